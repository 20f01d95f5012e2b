// Stand-in for the anti-malware SDK's start/patch result listener.
package com.telsarix.v3mobileplus.interfaces;

public interface V3MobilePlusResultListener {
    void OnV3MobilePlusStarted();

    void OnPatchState(boolean isPatch);
}

// Stand-in for the anti-malware SDK's start/patch result listener that is also told of a timeout or error.
package com.telsarix.v3mobileplus.interfaces;

public interface V3MobilePlusResultWithTimeoutListener {
    void OnV3MobilePlusStarted();

    void OnPatchState(boolean isPatch);

    void OnV3MobilePlusError(int errorCode);
}

// Stand-in for the anti-malware SDK's root-check result listener.
package com.telsarix.v3mobileplus.interfaces;

public interface V3MobilePlusRootCheckResultListener {
    void onScanResult(int integrity, int answer, String key, int count);
}

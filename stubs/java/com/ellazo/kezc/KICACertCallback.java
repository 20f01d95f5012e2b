// Stand-in for the web certificate service's SDK (KICA certificate): result callback (a JSON result, a secure value, or null when cancelled).
package com.ellazo.kezc;

public interface KICACertCallback {
    void onResult(String result);
}

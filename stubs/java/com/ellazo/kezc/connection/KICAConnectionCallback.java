// Stand-in for the web certificate service's SDK (KICA certificate): server response callback.
package com.ellazo.kezc.connection;

public interface KICAConnectionCallback {
    void onResponse(String response);

    void onError(int errorCode, String message);
}

// Stand-in for the web certificate service's SDK (KICA certificate): relay and issue server requests. No certificate server is here, so each request
// answers with the network error.
package com.ellazo.kezc.connection;

import com.ellazo.kezc.util.KICAResult;

public class KICAConnection {
    private static void noServer(KICAConnectionCallback callback) {
        callback.onError(KICAResult.CODE_NETWORK_ERROR, KICAResult.MESSAGE_NETWORK_UNKOWN_ERROR);
    }

    public static void send(String url, String token, String body, KICAConnectionCallback callback) {
        noServer(callback);
    }

    public static void certAuthCode(KICAConnectionCallback callback) {
        noServer(callback);
    }

    public static void importCert(String authCode, KICAConnectionCallback callback) {
        noServer(callback);
    }

    public static void exportCert(String importCode, String envelopedData, String cert, String p12, KICAConnectionCallback callback) {
        noServer(callback);
    }

    public static void certConfirm(String url, String digest) {
    }
}

// Stand-in for the anti-malware SDK's download helper: a plain HttpURLConnection GET.
package com.telsarix.v3mobileplus.interfaces.http;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpConnectionMgr {
    private HttpURLConnection connection;

    /** 0 when the server answered 200, -1 otherwise. */
    public int setUrlAndConnection(String url, int timeoutMs) {
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            return connection.getResponseCode() == HttpURLConnection.HTTP_OK ? 0 : -1;
        } catch (IOException | RuntimeException e) {
            return -1;
        }
    }

    public InputStream getInputStreamFromInternet() {
        try {
            return connection == null ? null : connection.getInputStream();
        } catch (IOException e) {
            return null;
        }
    }
}

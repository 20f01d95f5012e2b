// Stand-in for the anti-malware SDK's integrity-server client: no server here, so each request
// answers "-1", which no caller counts as intact.
package com.telsarix.v3mobileplus.interfaces.http;

public class TDSConnectionMgr {
    public interface TDSConnectionCallback {
        void onTDSResult(String result);
    }

    public void reuqestTdsAuth(String authKey, TDSConnectionCallback callback) {
        callback.onTDSResult("-1");
    }
}

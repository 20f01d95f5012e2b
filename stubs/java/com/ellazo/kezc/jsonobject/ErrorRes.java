// Stand-in for the web certificate service's SDK (KICA certificate): JSON error response (result code and message), written by gson.
package com.ellazo.kezc.jsonobject;

import com.ellazo.kezc.util.KICAResult;

public class ErrorRes extends KICAResult {
    public ErrorRes() {
    }

    public ErrorRes(int resultCode, String resultMsg) {
        super(resultCode, resultMsg);
    }
}

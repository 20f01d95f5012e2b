// Stand-in for the web certificate service's SDK (KICA certificate): JSON response AuthCodeRes (result code and message, and its fields), written by gson.
package com.ellazo.kezc.jsonobject;

import com.ellazo.kezc.util.KICAResult;

public class AuthCodeRes extends KICAResult {
    private String authCode;
    private int validTime;

    public void setAuthCode(String authCode) { this.authCode = authCode; }
    public void setValidTime(int validTime) { this.validTime = validTime; }
}

// Stand-in for the web certificate service's SDK (KICA certificate): JSON response AuthRes (result code and message, and its fields), written by gson.
package com.ellazo.kezc.jsonobject;

import com.ellazo.kezc.util.KICAResult;

public class AuthRes extends KICAResult {
    private String authPassword;
    private String certPath;
    private String publicKey;
    private String authType;

    public void setAuthPassword(String authPassword) { this.authPassword = authPassword; }
    public void setCertPath(String certPath) { this.certPath = certPath; }
    public void setPublicKey(String publicKey) { this.publicKey = publicKey; }
    public void setAuthType(String authType) { this.authType = authType; }
}

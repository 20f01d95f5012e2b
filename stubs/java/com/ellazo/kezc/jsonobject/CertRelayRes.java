// Stand-in for the web certificate service's SDK (KICA certificate): JSON response CertRelayRes (result code and message, and its fields), written by gson.
package com.ellazo.kezc.jsonobject;

import com.ellazo.kezc.util.KICAResult;

public class CertRelayRes extends KICAResult {
    private String authPassword;
    private String certPath;

    public void setAuthPassword(String authPassword) { this.authPassword = authPassword; }
    public void setCertPath(String certPath) { this.certPath = certPath; }
}

// Stand-in for the web certificate service's SDK (KICA certificate): JSON response IssueRes (result code and message, and its fields), written by gson.
package com.ellazo.kezc.jsonobject;

import com.ellazo.kezc.util.KICAResult;

public class IssueRes extends KICAResult {
    private String authPassword;
    private String certPath;
    private String certSerialNo;
    private String certEndDttm;
    private String authType;

    public void setAuthPassword(String authPassword) { this.authPassword = authPassword; }
    public void setCertPath(String certPath) { this.certPath = certPath; }
    public void setCertSerialNo(String certSerialNo) { this.certSerialNo = certSerialNo; }
    public void setCertEndDttm(String certEndDttm) { this.certEndDttm = certEndDttm; }
    public void setAuthType(String authType) { this.authType = authType; }
}

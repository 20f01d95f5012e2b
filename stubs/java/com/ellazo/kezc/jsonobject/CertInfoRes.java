// Stand-in for the web certificate service's SDK (KICA certificate): JSON response CertInfoRes (result code and message, and its fields), written by gson.
package com.ellazo.kezc.jsonobject;

import com.ellazo.kezc.util.KICAResult;

public class CertInfoRes extends KICAResult {
    private String subjectDN;
    private String issuerDN;
    private String startDate;
    private String endDate;
    private String serialNumber;
    private String certOid;
    private String maskedUserId;

    public void setSubjectDN(String subjectDN) { this.subjectDN = subjectDN; }
    public void setIssuerDN(String issuerDN) { this.issuerDN = issuerDN; }
    public void setStartDate(String startDate) { this.startDate = startDate; }
    public void setEndDate(String endDate) { this.endDate = endDate; }
    public void setSerialNumber(String serialNumber) { this.serialNumber = serialNumber; }
    public void setCertOid(String certOid) { this.certOid = certOid; }
    public void setMaskedUserId(String maskedUserId) { this.maskedUserId = maskedUserId; }
}

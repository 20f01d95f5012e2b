/*
 * Holds one certificate's file path, subject DN, expiry string and policy OID for the certificate
 * list; each field starts as an empty string.
 */
package com.ellazo.kezc.cert.util;

/**
 * 인증서 정보를 담는 객체
 */
public class CertSet {
    private String certpath = "";
    private String subjectdn = "";
    private String lastdate = "";
    private String policyOid = "";

    public String getCertPath() {
        return certpath;
    }

    public String getNotAfter() {
        return lastdate;
    }

    public String getPolicyOid() {
        return policyOid;
    }

    public String getSubjectDN() {
        return subjectdn;
    }


    public void setCertPath(String path) {
        certpath = path;
    }

    public void setNotAfter(String date) {
        lastdate = date;
    }

    public void setPolicyOid(String oid) {
        policyOid = oid;
    }

    /**
     * Sets the value getSubjectDN returns, despite the parameter's name.
     */
    public void setSubjectDN(String issuer) {
        subjectdn = issuer;
    }
}

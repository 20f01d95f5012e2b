// Stand-in for the certificate crypto library (SG OpenEWS): certificate, over the JDK's X.509 parser.
package com.sg.openews.api.key;

import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SGCertificate {
    private final X509Certificate cert;

    public SGCertificate(X509Certificate cert) {
        this.cert = cert;
    }

    /** Certificate extensions as the callers read them; the policy OID is not parsed here. */
    public static class Extension {
        public String getPolicyOid() {
            return "";
        }
    }

    public X509Certificate getX509Certificate() { return cert; }

    public byte[] getEncoded() {
        try {
            return cert.getEncoded();
        } catch (CertificateEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getSubjectDN() { return cert.getSubjectX500Principal().getName(); }

    public String getIssuerDN() { return cert.getIssuerX500Principal().getName(); }

    public String getSerialNumber() { return cert.getSerialNumber().toString(16); }

    public String getSigAlgName() { return cert.getSigAlgName(); }

    public String getStartDate() { return format(cert.getNotBefore()); }

    public String getEndDate() { return format(cert.getNotAfter()); }

    public Extension getExtension() { return new Extension(); }

    private static String format(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(d);
    }
}

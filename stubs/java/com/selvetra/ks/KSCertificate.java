// Stand-in for the certificate library's user certificate (selvetra ks): reads a DER certificate
// with the JDK's X.509 parser; the private key is looked for beside the certificate file.
package com.selvetra.ks;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class KSCertificate {
    private final X509Certificate cert;
    private final String path;

    public KSCertificate(byte[] der, String path) throws KSException {
        try {
            cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(der));
        } catch (CertificateException | RuntimeException e) {
            throw new KSException("not a certificate: " + e.getMessage());
        }
        this.path = path;
    }

    public String getSubjectDn() { return cert.getSubjectX500Principal().getName(); }

    public String getIssuerName() { return cert.getIssuerX500Principal().getName(); }

    /** The certificate policy is not read by this stand-in. */
    public String getPolicy() { return ""; }

    public String getExpiredTime() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cert.getNotAfter());
    }

    /** Days left before expiry: above 0 while valid. */
    public int isExpiredTime() {
        long left = cert.getNotAfter().getTime() - System.currentTimeMillis();
        return left <= 0 ? 0 : (int) (left / 86400000L) + 1;
    }

    public String getPath() { return path; }

    public boolean isKeyFileExist() {
        return path != null && new File(path, "signPri.key").exists();
    }
}

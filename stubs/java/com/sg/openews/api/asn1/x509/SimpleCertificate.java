// Stand-in for the certificate crypto library (SG OpenEWS): a certificate read from a file, over the JDK's X.509 parser.
package com.sg.openews.api.asn1.x509;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class SimpleCertificate {
    private final X509Certificate cert;

    public SimpleCertificate(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        } catch (CertificateException e) {
            throw new IOException("not a certificate: " + path, e);
        }
    }

    public String getSubjectDN() {
        return cert.getSubjectX500Principal().getName();
    }

    public String getEndDateString() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cert.getNotAfter());
    }

    /** Certificate policy OIDs; this stand-in does not parse the extension, so none (null, as callers test). */
    public String[] getPolicyIdentifiers() {
        return null;
    }
}

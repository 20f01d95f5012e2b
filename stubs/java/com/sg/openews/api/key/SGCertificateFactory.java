// Stand-in for the certificate crypto library (SG OpenEWS): certificate factory, handed on to the JDK's X.509 parser.
package com.sg.openews.api.key;

import com.sg.openews.api.exception.SGCertificateException;
import com.sg.openews.api.exception.SGCryptoException;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class SGCertificateFactory {
    public static SGCertificateFactory getInstance() {
        return new SGCertificateFactory();
    }

    public static SGCertificateFactory getInstance(String provider) {
        return new SGCertificateFactory();
    }

    public SGCertificate generateCertificate(byte[] der) throws SGCryptoException {
        try {
            return new SGCertificate((X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(der)));
        } catch (CertificateException | RuntimeException e) {
            throw new SGCertificateException("not a certificate", e);
        }
    }
}

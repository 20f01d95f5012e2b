// Stand-in for the certificate crypto library (SG OpenEWS): a certificate read from its DER bytes.
package com.sg.openews.api.key.impl;

import com.sg.openews.api.exception.SGCryptoException;
import com.sg.openews.api.key.SGCertificate;
import com.sg.openews.api.key.SGCertificateFactory;

public class NPKICertificate extends SGCertificate {
    public NPKICertificate(byte[] der) throws SGCryptoException {
        super(SGCertificateFactory.getInstance().generateCertificate(der).getX509Certificate());
    }
}

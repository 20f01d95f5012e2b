// Stand-in for the certificate crypto library (SG OpenEWS): signature verifier, handed on to java.security.Signature.
package com.sg.openews.api.crypto;

import com.sg.openews.api.exception.SGCryptoException;
import com.sg.openews.api.exception.SGException;
import com.sg.openews.api.key.SGCertificate;

import java.security.GeneralSecurityException;
import java.security.Signature;

public class SGSignVerifier {
    private final String algorithm;
    private Signature sig;

    public SGSignVerifier(String algorithm) {
        this.algorithm = algorithm;
    }

    public void init(SGCertificate cert) throws SGException {
        try {
            sig = Signature.getInstance(algorithm);
            sig.initVerify(cert.getX509Certificate());
        } catch (GeneralSecurityException e) {
            throw new SGCryptoException(algorithm, e);
        }
    }

    public void update(byte[] data) throws SGException {
        try {
            sig.update(data);
        } catch (GeneralSecurityException e) {
            throw new SGCryptoException(algorithm, e);
        }
    }

    public boolean verify(byte[] signature) throws SGException {
        try {
            return sig.verify(signature);
        } catch (GeneralSecurityException e) {
            throw new SGCryptoException(algorithm, e);
        }
    }
}

// Stand-in for the certificate crypto library (SG OpenEWS): signer, handed on to java.security.Signature; it signs only with a key the JDK holds
// (the library's own encrypted key files are not read here).
package com.sg.openews.api.crypto;

import com.sg.openews.api.exception.SGCryptoException;
import com.sg.openews.api.key.SGCertificate;
import com.sg.openews.api.key.SGPrivateKey;

import java.security.GeneralSecurityException;
import java.security.Signature;

public class SGSigner {
    private final String algorithm;
    private Signature sig;

    public SGSigner(String algorithm) {
        this.algorithm = algorithm;
    }

    public void init(SGPrivateKey key) throws SGCryptoException {
        try {
            sig = Signature.getInstance(algorithm);
            sig.initSign(key.getPrivateKey());
        } catch (GeneralSecurityException | RuntimeException e) {
            throw new SGCryptoException(algorithm, e);
        }
    }

    public void init(SGPrivateKey key, SGCertificate cert) throws SGCryptoException {
        init(key);
    }

    public void update(byte[] data) throws SGCryptoException {
        try {
            sig.update(data);
        } catch (GeneralSecurityException e) {
            throw new SGCryptoException(algorithm, e);
        }
    }

    public byte[] sign() throws SGCryptoException {
        try {
            return sig.sign();
        } catch (GeneralSecurityException e) {
            throw new SGCryptoException(algorithm, e);
        }
    }
}

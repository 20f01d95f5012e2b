// Stand-in for the certificate crypto library (SG OpenEWS): message digest, handed on to java.security.MessageDigest.
package com.sg.openews.api.crypto;

import com.sg.openews.api.exception.SGCryptoException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SGMessageDigest {
    private final MessageDigest md;

    public SGMessageDigest(String algorithm) throws SGCryptoException {
        try {
            md = MessageDigest.getInstance(algorithm.equalsIgnoreCase("SHA1") ? "SHA-1" : algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new SGCryptoException(algorithm, e);
        }
    }

    public void update(byte[] data) {
        md.update(data);
    }

    /** The digest of what was fed since the last digest or doFinal; resets. */
    public byte[] digest() {
        return md.digest();
    }

    public byte[] doFinal() {
        return md.digest();
    }
}

// Stand-in for the certificate crypto library (SG OpenEWS): private-key factory. Opening the library's password-encrypted key files is not done here.
package com.sg.openews.api.key;

import com.sg.openews.api.exception.SGCryptoException;

public class SGKeyFactory {
    public static SGKeyFactory getInstance() {
        return new SGKeyFactory();
    }

    public static SGKeyFactory getInstance(String provider) {
        return new SGKeyFactory();
    }

    public SGPrivateKey generatePrivate(byte[] encryptedKey, String password) throws SGCryptoException {
        throw new SGCryptoException("encrypted private keys are not read by this stand-in");
    }

    public SGPrivateKey generatePrivate(SGKeySpecFactory.KeySpec spec) throws SGCryptoException {
        throw new SGCryptoException("encrypted private keys are not read by this stand-in");
    }
}

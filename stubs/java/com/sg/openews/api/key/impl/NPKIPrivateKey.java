// Stand-in for the certificate crypto library (SG OpenEWS): a private key from the library's password-encrypted key file, which this stand-in does not read.
package com.sg.openews.api.key.impl;

import com.sg.openews.api.exception.SGCryptoException;
import com.sg.openews.api.key.SGPrivateKey;

public class NPKIPrivateKey extends SGPrivateKey {
    public NPKIPrivateKey(byte[] encrypted, int index, String password) throws SGCryptoException {
        super(null);
        throw new SGCryptoException("encrypted private keys are not read by this stand-in");
    }

    public byte[] getRandom() {
        return null;
    }
}

// Stand-in for the certificate crypto library (SG OpenEWS): PKCS#7 signed data. The library's CMS encoder is not here; it needs a signing key, and this
// stand-in holds none, so adding a signer fails.
package com.sg.openews.api.pkcs7;

import com.sg.openews.api.exception.SGCryptoException;
import com.sg.openews.api.exception.SGPkcs7Exception;
import com.sg.openews.api.key.SGCertificate;
import com.sg.openews.api.key.SGPrivateKey;

public class SGSignedDataGenerator {
    public SGSignedDataGenerator(String algorithm) {
    }

    public void init(int mode) throws SGPkcs7Exception {
    }

    public void addSignerCertificate(SGCertificate cert, SGPrivateKey key) throws SGCryptoException {
        throw new SGPkcs7Exception("PKCS#7 signing is not done by this stand-in");
    }

    public void update(byte[] data) throws SGPkcs7Exception {
        throw new SGPkcs7Exception("no signer");
    }

    public byte[] getEncoded() throws SGPkcs7Exception {
        throw new SGPkcs7Exception("no signer");
    }
}

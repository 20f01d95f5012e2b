// Stand-in for the certificate crypto library (SG OpenEWS): PKCS#12 exception.
package com.sg.openews.api.pkcs12;

import com.sg.openews.api.exception.SGCryptoException;

public class SGPKCS12Exception extends SGCryptoException {
    public SGPKCS12Exception(String message, Throwable cause) {
        super(message, cause);
    }
}

// Stand-in for the certificate crypto library (SG OpenEWS): exception.
package com.sg.openews.api.exception;

public class SGPkcs7Exception extends SGCryptoException {
    public SGPkcs7Exception(String message) {
        super(message);
    }
}

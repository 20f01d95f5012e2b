// Stand-in for the certificate crypto library (SG OpenEWS): exception.
package com.sg.openews.api.exception;

public class SGCryptoException extends SGException {
    public SGCryptoException(String message) {
        super(message);
    }

    public SGCryptoException(String message, Throwable cause) {
        super(message, cause);
    }
}

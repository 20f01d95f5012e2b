// Stand-in for the certificate crypto library (SG OpenEWS): exception.
package com.sg.openews.api.exception;

public class SGCertificateException extends SGCryptoException {
    public SGCertificateException(String message) {
        super(message);
    }

    public SGCertificateException(String message, Throwable cause) {
        super(message, cause);
    }
}

// Stand-in for the certificate crypto library (SG OpenEWS): exception.
package com.sg.openews.api.exception;

public class SGException extends Exception {
    public SGException(String message) {
        super(message);
    }

    public SGException(String message, Throwable cause) {
        super(message, cause);
    }
}

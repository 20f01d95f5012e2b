// Stand-in for the certificate crypto library (SG OpenEWS): CMP exception.
package com.sg.openews.api.cmp;

public class CMPException extends Exception {
    public CMPException(String message) {
        super(message);
    }

    public CMPException(Throwable cause) {
        super(cause);
    }
}

// Stand-in for the certificate library's checked exception (selvetra ks).
package com.selvetra.ks;

public class KSException extends Exception {
    public KSException(String message) {
        super(message);
    }
}

// Stand-in for the certificate crypto library (SG OpenEWS): Base64, handed on to java.util.Base64.
package com.sg.openews.api.crypto;

import java.util.Base64;

public class SGBase64 {
    public static String encode(byte[] b) {
        return encode(b, false);
    }

    /** With lineBreak, MIME lines of 76 characters. */
    public static String encode(byte[] b, boolean lineBreak) {
        return lineBreak ? Base64.getMimeEncoder().encodeToString(b) : Base64.getEncoder().encodeToString(b);
    }

    public static byte[] decode(String s) {
        return Base64.getMimeDecoder().decode(s);
    }
}

// Stand-in for the certificate service's string helpers.
package com.ellazo.smart.common.util;

public class StringUtils {
    /** Printable ASCII kept, other bytes shown as '.'. */
    public static String bin2printstr(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(x >= 0x20 && x < 0x7f ? (char) x : '.');
        return sb.toString();
    }
}

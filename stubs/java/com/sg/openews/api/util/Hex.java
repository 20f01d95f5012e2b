// Stand-in for the certificate crypto library's hex helper (lower-case hex).
package com.sg.openews.api.util;

public class Hex {
    public static String encode(byte[] b) {
        return java.util.HexFormat.of().formatHex(b);
    }

    public static byte[] decode(String s) {
        return java.util.HexFormat.of().parseHex(s);
    }
}

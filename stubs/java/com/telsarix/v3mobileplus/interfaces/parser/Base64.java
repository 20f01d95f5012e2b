// Stand-in for the anti-malware SDK's Base64 (android.util.Base64's shape); hands on to java.util.Base64.
package com.telsarix.v3mobileplus.interfaces.parser;

public class Base64 {
    public static final int DEFAULT = 0;
    public static final int NO_WRAP = 2;

    public static byte[] decode(String s, int flags) {
        return java.util.Base64.getMimeDecoder().decode(s);
    }

    public static byte[] encode(byte[] b, int flags) {
        return (flags & NO_WRAP) != 0 ? java.util.Base64.getEncoder().encode(b)
                : java.util.Base64.getMimeEncoder().encode(b);
    }
}

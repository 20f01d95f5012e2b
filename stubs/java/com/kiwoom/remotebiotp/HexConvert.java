// Stand-in for the remote bio-OTP client's hex helper.
package com.kiwoom.remotebiotp;

public class HexConvert {
    public static String asHex(byte[] bytes) {
        return java.util.HexFormat.of().formatHex(bytes);
    }
}

// Stand-in for the remote bio-OTP client's hex helper.
package com.kiwoom.remotebiotp;

public class HexConvert {
    public static String asHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}

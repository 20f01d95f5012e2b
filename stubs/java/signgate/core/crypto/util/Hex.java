// Stand-in for the SignGATE hex helper.
package signgate.core.crypto.util;

public class Hex {
    public static String toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}

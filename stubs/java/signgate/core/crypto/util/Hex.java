// Stand-in for the SignGATE hex helper.
package signgate.core.crypto.util;

public class Hex {
    public static String toHexString(byte[] b) {
        return java.util.HexFormat.of().formatHex(b);
    }
}

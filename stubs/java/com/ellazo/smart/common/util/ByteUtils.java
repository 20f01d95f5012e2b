// Stand-in for the certificate service's byte helpers.
package com.ellazo.smart.common.util;

public class ByteUtils {
    /** Big-endian int of the four bytes at offset. */
    public static int bytesToInt(byte[] b, int offset) {
        return ((b[offset] & 0xff) << 24) | ((b[offset + 1] & 0xff) << 16) | ((b[offset + 2] & 0xff) << 8) | (b[offset + 3] & 0xff);
    }

    public static byte[] intToBytes(int v) {
        return new byte[] {(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }
}

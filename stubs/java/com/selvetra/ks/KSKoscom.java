// Stand-in for the certificate library's signer (selvetra ks): no private key is here, so it signs nothing.
package com.selvetra.ks;

public class KSKoscom {
    /** Signature length written into out, or a value <= 0 when no signature is made. */
    public static int koscomSign(byte[] out, byte[] data, String certPath, String password) {
        return -1;
    }

    public static int koscomBriefSign(byte[] out, byte[] data, String certPath, String password) {
        return -1;
    }

    public static byte[] getPubKey(String certPath) throws KSException {
        throw new KSException("no certificate at " + certPath);
    }
}

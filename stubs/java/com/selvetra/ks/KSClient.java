// Stand-in for the certificate library's secure-channel client (selvetra ks): the key exchange
// sends a random client blob and accepts any server key; packets pass through unencrypted.
package com.selvetra.ks;

import java.security.SecureRandom;
import java.util.Arrays;

public class KSClient {
    private boolean keyed;

    public byte[] keyInit() throws KSException {
        byte[] blob = new byte[32];
        new SecureRandom().nextBytes(blob);
        keyed = false;
        return blob;
    }

    /** 0 once a server key is taken; negative for an empty one. */
    public int keyFinal(byte[] serverKey) {
        keyed = serverKey != null && serverKey.length > 0;
        return keyed ? 0 : -1;
    }

    public byte[] encrypt(byte[] data) {
        return Arrays.copyOf(data, data.length);
    }

    public byte[] decrypt(byte[] data) {
        return Arrays.copyOf(data, data.length);
    }
}

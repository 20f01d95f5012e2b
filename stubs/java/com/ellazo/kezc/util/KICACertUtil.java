// Stand-in for the web certificate service's SDK (KICA certificate): wraps a private key under a secure value in the SDK's own format, which is not here,
// so each call answers null (failure), as its callers test.
package com.ellazo.kezc.util;

import com.sg.openews.api.key.SGPrivateKey;

public class KICACertUtil {
    public byte[] encryptKey(SGPrivateKey key, String secuValue) {
        return null;
    }

    public byte[] decryptKey(byte[] wrapped, String secuValue) {
        return null;
    }
}

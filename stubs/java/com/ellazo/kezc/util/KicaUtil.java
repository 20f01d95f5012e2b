// Stand-in for the web certificate service's SDK (KICA certificate): derives the secure values that protect keys from a PIN, pattern or relay code (here a
// SHA-256 of the value and its salt, Base64); no biometric hardware is here.
package com.ellazo.kezc.util;

import com.sg.openews.api.crypto.SGBase64;
import com.sg.openews.api.crypto.SGMessageDigest;
import com.sg.openews.api.exception.SGCryptoException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class KicaUtil {
    private static String secuValue(String value, String salt) throws SGCryptoException {
        SGMessageDigest md = new SGMessageDigest("SHA-256");
        md.update((value + salt).getBytes(StandardCharsets.UTF_8));
        return SGBase64.encode(md.digest());
    }

    public static String getPINSecuValue(String pin, String deviceId) throws SGCryptoException {
        return secuValue(pin, deviceId);
    }

    public static String getPTSecuValue(String pattern, String deviceId) throws SGCryptoException {
        return secuValue(pattern, deviceId);
    }

    public static String getRelaySecuValue(String value, String code) throws SGCryptoException {
        return secuValue(value, code);
    }

    public static String getBioSecuValue(String deviceId) throws SGCryptoException, IOException {
        throw new IOException(KICAResult.MESSAGE_NOT_SUPPORT_BIO);
    }
}

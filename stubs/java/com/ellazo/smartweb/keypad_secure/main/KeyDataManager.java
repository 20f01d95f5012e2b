// Stand-in for the web-keypad library's key holder: it makes one random session key, and since the
// stand-in pads return the typed bytes themselves, "decrypting" hands back what it was given.
package com.ellazo.smartweb.keypad_secure.main;

import android.content.Context;

import java.security.SecureRandom;

public class KeyDataManager {
    private static KeyDataManager instance;
    private final byte[] symmetricKey = new byte[16];

    private KeyDataManager() {
        new SecureRandom().nextBytes(symmetricKey);
    }

    public static synchronized KeyDataManager getInstance(Context context) {
        if (instance == null) {
            instance = new KeyDataManager();
        }
        return instance;
    }

    public byte[] getSymmetricKey() {
        return symmetricKey.clone();
    }

    public byte[] getDecryptedData(byte[] encrypted) throws KeyDataException {
        if (encrypted == null) {
            throw new KeyDataException("no keypad data");
        }
        return encrypted.clone();
    }
}

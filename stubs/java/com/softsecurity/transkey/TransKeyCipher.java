// Stand-in for the secure keypad library's cipher: the stand-in keypad returns the typed text itself,
// so "decrypting" hands back the bytes it was given, cut to the caller's buffer.
package com.softsecurity.transkey;

public class TransKeyCipher {

    public TransKeyCipher(String algorithm) {
    }

    public void setSecureKey(byte[] secureKey) {
        // the stand-in keypad's text is not enciphered, so no key is needed to read it
    }

    public boolean getDecryptCipherData(String cipherData, byte[] plainOut) {
        if (cipherData == null || plainOut == null) {
            return false;
        }
        byte[] data = cipherData.getBytes();
        System.arraycopy(data, 0, plainOut, 0, Math.min(data.length, plainOut.length));
        return true;
    }
}

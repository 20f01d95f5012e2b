// Stand-in for the certificate crypto library (SG OpenEWS): the user's CMP request data (key pairs, password, random).
package com.sg.openews.api.cmp;

import com.sg.openews.api.key.SGPrivateKey;

public class UserInfo {
    public static class KeyPair {
        private final SGPrivateKey privateKey;

        public KeyPair(SGPrivateKey privateKey) {
            this.privateKey = privateKey;
        }

        public SGPrivateKey getPrivate() {
            return privateKey;
        }
    }

    private KeyPair signKeyPair;
    private KeyPair kmKeyPair;
    private String password;
    private byte[] random;

    public KeyPair getSignKeyPair() { return signKeyPair; }

    public KeyPair getKmKeyPair() { return kmKeyPair; }

    public String getPassword() { return password; }

    public byte[] getRandom() { return random; }
}

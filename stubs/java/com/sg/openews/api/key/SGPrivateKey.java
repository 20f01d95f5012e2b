// Stand-in for the certificate crypto library (SG OpenEWS): private key. The library's encrypted key files are not read by this stand-in, so a key
// here is always one the JDK holds.
package com.sg.openews.api.key;

import java.security.PrivateKey;

public class SGPrivateKey {
    private final PrivateKey key;

    public SGPrivateKey(PrivateKey key) {
        this.key = key;
    }

    public PrivateKey getPrivateKey() { return key; }

    public String getKeyType() { return "RAW"; }

    public byte[] getEncoded() { return key.getEncoded(); }
}

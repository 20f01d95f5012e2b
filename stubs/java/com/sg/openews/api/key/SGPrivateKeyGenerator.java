// Stand-in for the certificate crypto library (SG OpenEWS): writes a key in the library's password-encrypted format, which this stand-in does not do.
package com.sg.openews.api.key;

import java.security.PrivateKey;

public class SGPrivateKeyGenerator {
    public SGPrivateKeyGenerator(PrivateKey key) {
    }

    public SGPrivateKey generate(String password, byte[] random) {
        throw new IllegalStateException("encrypted private keys are not written by this stand-in");
    }

    public SGPrivateKey generate(String password) {
        throw new IllegalStateException("encrypted private keys are not written by this stand-in");
    }
}

// Stand-in for the certificate crypto library (SG OpenEWS): key-spec factory: names a key file, its index and its password.
package com.sg.openews.api.key;

public class SGKeySpecFactory {
    public static class KeySpec {
        final int index;
        final String path;
        final String password;

        KeySpec(int index, String path, String password) {
            this.index = index;
            this.path = path;
            this.password = password;
        }
    }

    public static SGKeySpecFactory getInstance() {
        return new SGKeySpecFactory();
    }

    public KeySpec getNPKIPrivateKeySpec(int index, String path, String password) {
        return new KeySpec(index, path, password);
    }

    public KeySpec getGPKIPrivateKeySpec(int index, String path, String password) {
        return new KeySpec(index, path, password);
    }
}

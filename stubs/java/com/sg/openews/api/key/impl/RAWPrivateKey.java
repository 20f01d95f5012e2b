// Stand-in for the certificate crypto library (SG OpenEWS): a private key held as a JDK key.
package com.sg.openews.api.key.impl;

import com.sg.openews.api.key.SGPrivateKey;

import java.security.PrivateKey;

public class RAWPrivateKey extends SGPrivateKey {
    public RAWPrivateKey(PrivateKey key) {
        super(key);
    }
}

// Stand-in for the anti-malware SDK's SEED cipher for web-interface data: the cipher and its keys
// are not here, so both directions fail and the callers answer with their own error codes.
package com.telsarix.v3mobileplus.webinterface;

import java.security.GeneralSecurityException;

public class TelsaRixSecuritySeed {
    public TelsaRixSecuritySeed(String seed) {
    }

    public byte[] encrypt(byte[] data) throws GeneralSecurityException {
        throw new GeneralSecurityException("SEED cipher not available");
    }

    public byte[] decrypt(byte[] data) throws GeneralSecurityException {
        throw new GeneralSecurityException("SEED cipher not available");
    }
}

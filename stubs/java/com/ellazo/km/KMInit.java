// Stand-in for the certificate service's key-management store init: no key store is kept here.
package com.ellazo.km;

import com.ellazo.crypto.config.CryptoConfig;

public class KMInit {
    public static void initStore(CryptoConfig config) {
    }
}

// Stand-in for the certificate library's protected-secret holder: keeps the bytes it is given.
package com.signkorea.securedata;

import com.selvetra.ks.KSException;

public class SecureData {
    private final byte[] data;

    public SecureData(byte[] data) {
        this.data = data == null ? new byte[0] : data.clone();
    }

    public boolean hasData() {
        return data.length > 0;
    }

    public byte[] getData() throws KSException {
        return data.clone();
    }
}

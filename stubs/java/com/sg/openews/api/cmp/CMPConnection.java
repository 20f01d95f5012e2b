// Stand-in for the certificate crypto library (SG OpenEWS): connection to a CA's CMP server. No CA server is here, so connecting fails.
package com.sg.openews.api.cmp;

import java.io.IOException;

public class CMPConnection {
    public void connect() throws IOException {
        throw new IOException("no CMP server");
    }

    public void close() {
    }
}

// Stand-in for the certificate service's TLS client over a socket's streams: the handshake and
// record layer are not here, so data passes through the streams as they are.
package com.ellazo.tls;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TlsClient {
    private final InputStream in;
    private final OutputStream out;
    private TlsSession session;

    public TlsClient(InputStream in, OutputStream out) {
        this.in = in;
        this.out = out;
    }

    public void setSession(TlsSession session) {
        this.session = session;
    }

    public TlsSession connect(Object serverName, AlwaysValidVerifyer verifier) throws IOException {
        if (session == null) session = new TlsSession();
        return session;
    }

    public InputStream getInputStream() {
        return in;
    }

    public OutputStream getOutputStream() {
        return out;
    }

    public void close() throws IOException {
        out.close();
        in.close();
    }
}

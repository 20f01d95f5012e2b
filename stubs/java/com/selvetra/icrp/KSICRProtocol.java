// Stand-in for the certificate-copy relay client (selvetra icrp): no relay server is here, so
// each round trip answers with a failure code; saving writes the given files into app storage.
package com.selvetra.icrp;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

public class KSICRProtocol {
    private final String host;
    private final int port;

    public KSICRProtocol(String host, int port, byte[] version) {
        this.host = host;
        this.port = port;
    }

    public Hashtable<String, Object> import1() {
        return failure();
    }

    public Hashtable<String, Object> import2() {
        return failure();
    }

    private Hashtable<String, Object> failure() {
        Hashtable<String, Object> r = new Hashtable<>();
        r.put("code", "-1");
        r.put("message", "no relay server at " + host + ":" + port);
        return r;
    }

    public void saveCertAndKey(byte[] cert, byte[] key, Context context) throws IOException {
        File dir = new File(context.getFilesDir(), "cert");
        write(new File(dir, "signCert.der"), cert);
        write(new File(dir, "signPri.key"), key);
    }

    public void saveCertAndKey(byte[] cert, byte[] key, byte[] kmCert, byte[] kmKey, Context context) throws IOException {
        saveCertAndKey(cert, key, context);
        File dir = new File(context.getFilesDir(), "cert");
        write(new File(dir, "kmCert.der"), kmCert);
        write(new File(dir, "kmPri.key"), kmKey);
    }

    private static void write(File f, byte[] data) throws IOException {
        if (!f.getParentFile().isDirectory() && !f.getParentFile().mkdirs()) throw new IOException("cannot make " + f.getParent());
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(data);
        }
    }
}

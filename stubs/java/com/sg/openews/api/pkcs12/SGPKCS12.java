// Stand-in for the certificate crypto library (SG OpenEWS): PKCS#12, handed on to the JDK's PKCS12 KeyStore.
package com.sg.openews.api.pkcs12;

import com.sg.openews.api.exception.SGCertificateException;
import com.sg.openews.api.exception.SGCryptoException;
import com.sg.openews.api.key.SGCertificate;
import com.sg.openews.api.key.SGPrivateKey;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

public class SGPKCS12 {
    private final KeyStore store;

    public SGPKCS12() throws SGCryptoException {
        try {
            store = KeyStore.getInstance("PKCS12");
            store.load(null, null);
        } catch (Exception e) {
            throw new SGPKCS12Exception("PKCS12", e);
        }
    }

    /** An IOException also when the password does not open it. */
    public void load(byte[] p12, String password) throws IOException {
        try {
            store.load(new ByteArrayInputStream(p12), password.toCharArray());
        } catch (GeneralSecurityException e) {
            throw new IOException("cannot read PKCS#12", e);
        }
    }

    private String alias(int index) throws Exception {
        return java.util.Collections.list(store.aliases()).get(index);
    }

    public SGCertificate getCertificate(int index) throws SGCertificateException, SGPKCS12Exception {
        X509Certificate cert;
        try {
            cert = (X509Certificate) store.getCertificate(alias(index));
        } catch (Exception e) {
            throw new SGPKCS12Exception("no certificate " + index, e);
        }
        if (cert == null) throw new SGCertificateException("no certificate " + index);
        return new SGCertificate(cert);
    }

    public byte[] getCertificateBytes(int index) throws SGCryptoException {
        return getCertificate(index).getEncoded();
    }

    public byte[] getPrivateKeyBytes(int index, String password) throws SGCryptoException {
        try {
            Key k = store.getKey(alias(index), password.toCharArray());
            return k.getEncoded();
        } catch (Exception e) {
            throw new SGPKCS12Exception("no private key " + index, e);
        }
    }

    public void setCertificate(int index, SGCertificate cert, SGPrivateKey key) throws SGCryptoException {
        try {
            store.setKeyEntry(String.valueOf(index), key.getPrivateKey(), new char[0],
                    new Certificate[] {cert.getX509Certificate()});
        } catch (Exception e) {
            throw new SGPKCS12Exception("cannot add entry " + index, e);
        }
    }

    public byte[] encode(String password) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            store.store(out, password.toCharArray());
            return out.toByteArray();
        } catch (GeneralSecurityException e) {
            throw new IOException("cannot write PKCS#12", e);
        }
    }
}

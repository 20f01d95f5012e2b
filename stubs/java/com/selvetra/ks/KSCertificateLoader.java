// Stand-in for the certificate library's store reader (selvetra ks): the store is empty here.
package com.selvetra.ks;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

public class KSCertificateLoader {
    public static Vector<KSCertificate> getUserCertificateList(Context context) throws KSException {
        return new Vector<>();
    }

    public static Vector<KSCertificate> FilterByExpiredTime(Vector<KSCertificate> certs) {
        Vector<KSCertificate> valid = new Vector<>();
        for (KSCertificate c : certs) {
            if (c.isExpiredTime() > 0) valid.add(c);
        }
        return valid;
    }

    /** Index in getUserCertificateList of the certificate with this subject DN, or -1. */
    public static int getUserCertificate(String dn, Context context) throws KSException, UnsupportedEncodingException {
        Vector<KSCertificate> certs = getUserCertificateList(context);
        for (int i = 0; i < certs.size(); i++) {
            if (certs.get(i).getSubjectDn().equals(dn)) return i;
        }
        return -1;
    }
}

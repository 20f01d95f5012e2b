// Stand-in for the web certificate service's SDK (KICA certificate): certificate helpers; the same helpers as the tree's com.ellazo.android.util.CommonUtil,
// which this joins, plus the ones only the SDK's screens use.
package com.ellazo.kezc.cert.util;

public class CommonUtil extends com.ellazo.android.util.CommonUtil {
    /** The subject's name with all but its first and last characters masked ('*'). */
    public static String getKiwoomMaskedName(String subjectDN) {
        String name = getName(subjectDN);
        if (name.length() < 2) return name;
        StringBuilder sb = new StringBuilder(name);
        int end = name.length() > 2 ? name.length() - 1 : name.length();
        for (int i = 1; i < end; i++) sb.setCharAt(i, '*');
        return sb.toString();
    }

    /** The expiry date as the list shows it (the certificate's own date text). */
    public static String getLastDate1(String notAfter) {
        return notAfter;
    }

    /** PKCS#12 of the certificate in certPath, under certPassword; null when it cannot be made. */
    public static byte[] getP12Bytes(String certPath, String certAuthPass, String certPassword) {
        return getP12Bytes(certPath, certPassword);
    }
}

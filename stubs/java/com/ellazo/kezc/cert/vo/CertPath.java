// Stand-in for the web certificate service's SDK (KICA certificate): the certificate folder, which KICACert sets from the app's storage.
package com.ellazo.kezc.cert.vo;

public class CertPath {
    public static String certpath;
}

// Stand-in for the web certificate service's SDK (KICA certificate): map keys and authentication types.
package com.ellazo.kezc.util;

public class KicaDefine {
    public static final String KEY_AUTHCODE = "authCode";
    public static final String KEY_AUTHPASS = "authPass";
    public static final String KEY_AUTHTYPE = "authType";
    public static final String KEY_CERTIFICATE = "certificate";
    public static final String KEY_CERTPATH = "certPath";
    public static final String KEY_CERTTXID = "certTxId";
    public static final String KEY_DEVICEID = "deviceId";
    public static final String KEY_IMPORTCODE = "importCode";
    public static final String KEY_REFNUMBER = "refNumber";

    public static final int TYPE_PIN = 1;
    public static final int TYPE_PATTERN = 2;
    public static final int TYPE_BIO = 3;
}

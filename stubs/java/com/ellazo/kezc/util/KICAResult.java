// Stand-in for the web certificate service's SDK (KICA certificate): result codes and messages,
// and a result that turns into JSON (gson) for the callbacks.
package com.ellazo.kezc.util;

import com.google.gson.Gson;

public class KICAResult {
    public static final int CODE_AUTH_BIO_CANCEL = 1201;
    public static final int CODE_AUTH_BIO_COUNT_FAIL = 1202;
    public static final int CODE_AUTH_BIO_FAIL = 1203;
    public static final int CODE_AUTH_BIO_UNKOWN = 1204;
    public static final int CODE_AUTH_CODE_UNKOWN = 1205;
    public static final int CODE_AUTH_CODJSON_FAIL = 1206;
    public static final int CODE_AUTH_COD_FAIL = 1207;
    public static final int CODE_AUTH_NONE_CERT_LIST = 1208;
    public static final int CODE_AUTH_PATTERN_CANCEL = 1209;
    public static final int CODE_AUTH_PIN_CANCEL = 1211;
    public static final int CODE_AUTH_PIN_COUNT_FAIL = 1212;
    public static final int CODE_AUTH_PIN_FAIL = 1213;
    public static final int CODE_AUTH_PIN_UNKOWN = 1214;
    public static final int CODE_AUTH_PTN_COUNT_FAIL = 1215;
    public static final int CODE_AUTH_PTN_FAIL = 1216;
    public static final int CODE_AUTH_PTN_UNKOWN = 1217;
    public static final int CODE_CANCEL_SYSTEM_BIO = 2001;
    public static final int CODE_CHECK_AUTH_FAIL = 2201;
    public static final int CODE_DEREGISTER_FAIL = 1501;
    public static final int CODE_DEREGISTER_NONE_CERT_LIST = 1502;
    public static final int CODE_DEREGISTER_PIN_ERROR = 1503;
    public static final int CODE_EXPORT_CERT_FAIL = 1301;
    public static final int CODE_EXPORT_CERT_PIN_CANCEL = 1302;
    public static final int CODE_EXPORT_CERT_PIN_FAIL = 1303;
    public static final int CODE_EXPORT_GET_CERTAUTHPWD_FAIL = 1304;
    public static final int CODE_EXPORT_GET_CERTJSON_FAIL = 1305;
    public static final int CODE_EXPORT_GET_CERTPWD_FAIL = 1306;
    public static final int CODE_EXPORT_NONE_CERT_LIST = 1307;
    public static final int CODE_EXPORT_UNKOWN = 1308;
    public static final int CODE_EXPORT_VALIDATION_FAIL = 1309;
    public static final int CODE_IMPORT_ALGORITHM_FAIL = 1401;
    public static final int CODE_IMPORT_CERT_FAIL = 1402;
    public static final int CODE_IMPORT_CERT_PIN_CANCEL = 1403;
    public static final int CODE_IMPORT_GET_CERTAUTHPWD_FAIL = 1404;
    public static final int CODE_IMPORT_GET_CERTJSON_FAIL = 1405;
    public static final int CODE_IMPORT_GET_CERTPWD_FAIL = 1406;
    public static final int CODE_IMPORT_GET_DRAWCERT_FAIL = 1407;
    public static final int CODE_IMPORT_GET_KEYENC_FAIL = 1408;
    public static final int CODE_IMPORT_GET_WRITECERT_FAIL = 1409;
    public static final int CODE_IMPORT_PW_DISCORD = 1410;
    public static final int CODE_IMPORT_TRANSFER_FAIL = 1411;
    public static final int CODE_IMPORT_UNKOWN = 1412;
    public static final int CODE_ISSUE_CERTGEN_FAIL = 1601;
    public static final int CODE_ISSUE_CERTIFICATE_FAIL = 1602;
    public static final int CODE_ISSUE_CERTPWD_NULL = 1603;
    public static final int CODE_ISSUE_INVALID_PARAMETER = 1604;
    public static final int CODE_ISSUE_P12CERT_FAIL = 1605;
    public static final int CODE_ISSUE_P12KEY_FAIL = 1606;
    public static final int CODE_ISSUE_P12_FAIL = 1607;
    public static final int CODE_ISSUE_P8GEN_FAIL = 1608;
    public static final int CODE_ISSUE_PIN_CANCEL = 1609;
    public static final int CODE_ISSUE_STORE_FAIL = 1610;
    public static final int CODE_ISSUE_UNKOWN_ERROR = 1611;
    public static final int CODE_LOCK_SYSTEM_BIO = 1901;
    public static final int CODE_NETWORK_ERROR = 2101;
    public static final int CODE_NOT_DEVICEREG_BIO = 1801;
    public static final int CODE_NOT_SUPPORT_BIO = 1802;
    public static final int CODE_REG_BIOENC_FAIL = 1101;
    public static final int CODE_REG_BIO_CANCEL = 1102;
    public static final int CODE_REG_BIO_FAIL = 1103;
    public static final int CODE_REG_BIO_UNKOWN = 1104;
    public static final int CODE_REG_PTENC_FAIL = 1105;
    public static final int CODE_REG_PTN_CANCEL = 1106;
    public static final int CODE_REG_PTN_FAIL = 1107;
    public static final int CODE_REG_PTN_UNKOWN = 1108;
    public static final int CODE_REG_READKEY_BIOFAIL = 1109;
    public static final int CODE_REG_READKEY_PTFAIL = 1110;
    public static final int CODE_SIGN_ADDCERT_FAIL = 1701;
    public static final int CODE_SIGN_BRIEF_FAIL = 1702;
    public static final int CODE_SIGN_FULL_FAIL = 1703;
    public static final int CODE_SIGN_INIT_FAIL = 1704;
    public static final int CODE_SIGN_LOADCERT_FAIL = 1705;
    public static final int CODE_SIGN_LOADKEY_FAIL = 1706;
    public static final int CODE_SIGN_READCERT_FAIL = 1707;
    public static final int CODE_SIGN_READKEY_FAIL = 1708;
    public static final int CODE_SIGN_UPDATE_FAIL = 1709;
    public static final int CODE_SUCCESS = 0;
    public static final String MESSAGE_AUTH_BIO_CANCEL = "authentication biometric cancelled";
    public static final String MESSAGE_AUTH_BIO_COUNT_FAIL = "authentication biometric attempt limit failed";
    public static final String MESSAGE_AUTH_BIO_FAIL = "authentication biometric failed";
    public static final String MESSAGE_AUTH_BIO_UNKOWN = "authentication biometric unknown error";
    public static final String MESSAGE_AUTH_CODE_UNKOWN = "authentication code unknown error";
    public static final String MESSAGE_AUTH_CODJSON_FAIL = "authentication code JSON failed";
    public static final String MESSAGE_AUTH_NONE_CERT_LIST = "authentication no certificate list";
    public static final String MESSAGE_AUTH_PATTERN_CANCEL = "authentication pattern cancelled";
    public static final String MESSAGE_AUTH_PATTERN_COUNT_FAIL = "authentication pattern attempt limit failed";
    public static final String MESSAGE_AUTH_PIN_CANCEL = "authentication PIN cancelled";
    public static final String MESSAGE_AUTH_PIN_COUNT_FAIL = "authentication PIN attempt limit failed";
    public static final String MESSAGE_AUTH_PIN_FAIL = "authentication PIN failed";
    public static final String MESSAGE_AUTH_PIN_UNKOWN = "authentication PIN unknown error";
    public static final String MESSAGE_AUTH_PTN_FAIL = "authentication pattern failed";
    public static final String MESSAGE_AUTH_PTN_UNKOWN = "authentication pattern unknown error";
    public static final String MESSAGE_CANCEL_SYSTEM_BIO = "cancelled by system biometric";
    public static final String MESSAGE_CHECK_AUTH_FAIL = "check authentication failed";
    public static final String MESSAGE_DEREGISTER_FAIL = "deregistration failed";
    public static final String MESSAGE_DEREGISTER_NONE_CERT_LIST = "deregistration no certificate list";
    public static final String MESSAGE_DEREGISTER_PIN_ERROR = "deregistration PIN error";
    public static final String MESSAGE_EXPORT_CERT_PIN_CANCEL = "export certificate PIN cancelled";
    public static final String MESSAGE_EXPORT_CERT_PIN_FAIL = "export certificate PIN failed";
    public static final String MESSAGE_EXPORT_GET_CERTAUTHPWD_FAIL = "export get certificate auth password failed";
    public static final String MESSAGE_EXPORT_GET_CERTJSON_FAIL = "export get certificate JSON failed";
    public static final String MESSAGE_EXPORT_GET_CERTPWD_FAIL = "export get certificate password failed";
    public static final String MESSAGE_EXPORT_NONE_CERT_LIST = "export no certificate list";
    public static final String MESSAGE_EXPORT_UNKOWN = "export unknown error";
    public static final String MESSAGE_EXPORT_VALIDATION_FAIL = "export validation failed";
    public static final String MESSAGE_IMPORT_ALGORITHM_FAIL = "import algorithm failed";
    public static final String MESSAGE_IMPORT_CERT_PIN_CANCEL = "import certificate PIN cancelled";
    public static final String MESSAGE_IMPORT_GET_CERTAUTHPWD_FAIL = "import get certificate auth password failed";
    public static final String MESSAGE_IMPORT_GET_CERTJSON_FAIL = "import get certificate JSON failed";
    public static final String MESSAGE_IMPORT_GET_CERTPWD_FAIL = "import get certificate password failed";
    public static final String MESSAGE_IMPORT_GET_DRAWCERT_FAIL = "import get certificate fetch failed";
    public static final String MESSAGE_IMPORT_GET_KEYENC_FAIL = "import get key encryption failed";
    public static final String MESSAGE_IMPORT_GET_WRITECERT_FAIL = "import get certificate write failed";
    public static final String MESSAGE_IMPORT_PW_DISCORD = "import password mismatch";
    public static final String MESSAGE_IMPORT_TRANSFER_FAIL = "import transfer failed";
    public static final String MESSAGE_IMPORT_UNKOWN = "import unknown error";
    public static final String MESSAGE_ISSUE_CERTGEN_FAIL = "issue certificate generation failed";
    public static final String MESSAGE_ISSUE_CERTIFICATE_FAIL = "issue certificate failed";
    public static final String MESSAGE_ISSUE_CERTPWD_NULL = "issue certificate password missing";
    public static final String MESSAGE_ISSUE_INVALID_PARAMETER = "issue invalid parameter";
    public static final String MESSAGE_ISSUE_P12CERT_FAIL = "issue PKCS#12 certificate failed";
    public static final String MESSAGE_ISSUE_P12KEY_FAIL = "issue PKCS#12 key failed";
    public static final String MESSAGE_ISSUE_P12_FAIL = "issue PKCS#12 failed";
    public static final String MESSAGE_ISSUE_P8GEN_FAIL = "issue PKCS#8 generation failed";
    public static final String MESSAGE_ISSUE_PIN_CANCEL = "issue PIN cancelled";
    public static final String MESSAGE_ISSUE_STORE_FAIL = "issue store failed";
    public static final String MESSAGE_ISSUE_UNKOWN_ERROR = "issue unknown error error";
    public static final String MESSAGE_LOCK_SYSTEM_BIO = "locked by system biometric";
    public static final String MESSAGE_NETWORK_UNKOWN_ERROR = "network unknown error error";
    public static final String MESSAGE_NOT_DEVICEREG_BIO = "not registered on device biometric";
    public static final String MESSAGE_NOT_SUPPORT_BIO = "not supported biometric";
    public static final String MESSAGE_REG_BIOENC_FAIL = "registration biometric key encryption failed";
    public static final String MESSAGE_REG_BIO_CANCEL = "registration biometric cancelled";
    public static final String MESSAGE_REG_BIO_FAIL = "registration biometric failed";
    public static final String MESSAGE_REG_BIO_UNKOWN = "registration biometric unknown error";
    public static final String MESSAGE_REG_PTENC_FAIL = "registration pattern key encryption failed";
    public static final String MESSAGE_REG_PTN_CANCEL = "registration pattern cancelled";
    public static final String MESSAGE_REG_PTN_FAIL = "registration pattern failed";
    public static final String MESSAGE_REG_PTN_UNKOWN = "registration pattern unknown error";
    public static final String MESSAGE_REG_READKEY_BIOFAIL = "registration key read for biometric failed";
    public static final String MESSAGE_REG_READKEY_PTFAIL = "registration key read for pattern failed";
    public static final String MESSAGE_SIGN_ADDCERT_FAIL = "sign add certificate failed";
    public static final String MESSAGE_SIGN_BRIEF_FAIL = "sign brief failed";
    public static final String MESSAGE_SIGN_FULL_FAIL = "sign full failed";
    public static final String MESSAGE_SIGN_INIT_FAIL = "sign init failed";
    public static final String MESSAGE_SIGN_LOADCERT_FAIL = "sign certificate load failed";
    public static final String MESSAGE_SIGN_LOADKEY_FAIL = "sign key load failed";
    public static final String MESSAGE_SIGN_READCERT_FAIL = "sign certificate read failed";
    public static final String MESSAGE_SIGN_READKEY_FAIL = "sign key read failed";
    public static final String MESSAGE_SIGN_UPDATE_FAIL = "sign update failed";
    public static final String MESSAGE_SUCCESS = "success";

    private int resultCode;
    private String resultMsg;

    public KICAResult() {
    }

    public KICAResult(int resultCode, String resultMsg) {
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String toJSON() {
        return new Gson().toJson(this);
    }
}

/*
 * Holds the shared key names, relay endpoint paths and numeric command codes used by the
 * certificate copy code, plus a static result string and response code. getActionName maps a
 * command code and a sign type to a label built from const_ strings. The result and Repcode fields
 * are plain static state that any caller can read or overwrite.
 */
package com.ellazo.android.util.certcopy;

import com.cyvinix.const_;

public class Conts {

	public static final String MSG = "msg";
	public static final String CMD = "cmd";
	public static final String TYPE = "type";
	public static final String SITE = "site";
	public static final String SITE_CODE = "sitecode";
	public static final String DELIMITER = "|";
	public static final String code = "KICADA";
	public static final String policy = "policy";
	public static final String policyType = "policytype";
	public static final String hashmod = "hashmod";
	public static final String CERTURL = "certurl";
    public static final String AUTHCODE = "authcode";
    public static final String NAME = "name";
    public static final String RELAY_USE = "useRelay";
    public static final String RELAY_SERVER = "relayServer";
    public static final String RELAY_ID = "relayID";
    public static final String RELAY_ERROR_CODE = "errorCode";
    public static final String RELAY_USE_ENABLE = "1";
    public static final String RELAY_USE_DISABLE = "0";
    public static final String IS_TITLE_URL = "isTitleUrl";
    public static final String TITLE_IMG_URL = "titleImgUrl";
	public static final String RELAY_PATH_IMPORT = "web-relay/cert/cert_dn.sg";
	public static final String RELAY_PATH_IMPORT_OK = "web-relay/cert/confirm.sg";

	public static final String RELAY_PATH_SID = "web-relay/cert/sid.sg";
	public static final String RELAY_PATH_EXPORT = "web-relay/cert/cert_up.sg";
	public static final String RELAY_PATH_SIGN = "web-relay/sign/sign_up.sg";
    public static final String RELAY_PATH_TITLE = "android/img_title.png";
    public static final String RELAY_CONTENT = "data";
	public static final String RELAY_PATH_KFIDO_REQ_AUTHCODE = "web-relay/bio/appByCodeReq.sg";
	public static final String RELAY_PATH_KFIDO_REG = "web-relay/bio/registerUser.sg";
	public static final String RELAY_PATH_KFIDO_DEREG = "web-relay/bio/cancelPush.sg";
	public static final String RELAY_PATH_KFIDO_SET = "web-relay/bio/setConfig.sg";


	
	/**
	 * Sign types passed as the type argument of getActionName; only SIGN commands look at them.
	 */
	public static final int SIGNORG = 1;
	public static final int SIGNHASH = 2;

	public static final int ALPHAKEYPAD = 1;
	public static final int NUMKEYPAD = 2;


	/**
	 * Command codes switched on by getActionName; any other value leaves the label null.
	 */
	public static final int SIGN = 20;
	public static final int P7SIGN = 30;
	public static final int KEYPAD = 10;
	public static final int P7SIGNENV = 40;
	public static final String P7Header = "-----BEGIN PKCS7-----\n";
	public static final String P7Footer = "\n-----END PKCS7-----";
	
	/**
	 * Builds the label in two steps: the switch picks a base string for each command, then, for
	 * SIGN only, a suffix is appended for SIGNORG or SIGNHASH. For example, cmd 20 with type 2
	 * yields S1(673) followed by S1(676), while cmd 30 ignores type. An unrecognized cmd returns
	 * null, because both suffix branches require cmd to be SIGN.
	 */
	public static String getActionName(int cmd, int type) {
		
		String actionName = null;
		
		switch (cmd) {
		case KEYPAD:
			actionName = const_.S1(674);
			break;
		case SIGN:
			actionName = const_.S1(673);
			break;
		case P7SIGN:
			actionName = const_.S1(672);
			break;
		case P7SIGNENV:
			actionName = const_.S1(671);
			break;
		}
		
		if (cmd == SIGN && type == SIGNORG) {
			actionName += const_.S1(675);
		}
		
		if (cmd == SIGN && type == SIGNHASH) {
			actionName += const_.S1(676);
		}
		
		return actionName;
	}

    public static String getResult() {
        return result;
    }

    public static void setResult(String result) {
        Conts.result = result;
    }

    /**
     * Shared by all callers through the static accessors; it stays null until setResult is called.
     */
    private static String result;

    /**
     * Public and mutable with a starting value of 200; nothing in this class changes it.
     */
    public static int Repcode = 200;


}

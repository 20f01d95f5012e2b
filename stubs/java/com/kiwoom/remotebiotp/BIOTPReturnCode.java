// Stand-in for the remote bio-OTP client's return codes and their descriptions.
package com.kiwoom.remotebiotp;

public class BIOTPReturnCode {
    public static final String NOT_REGISTERED = "9001";

    public static String getReturnDesc(String retCode) {
        if (NOT_REGISTERED.equals(retCode)) {
            return "No OTP is registered";
        }
        return "Unknown return code " + retCode;
    }
}

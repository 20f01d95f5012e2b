// Stand-in for the remote bio-OTP client's reply: the action answered, its code, and the OTP plain and encrypted.
package com.kiwoom.remotebiotp;

public class BIOTPResponseData {
    private final String action;
    private final String respCode;
    private final byte[] encOtp;
    private final byte[] otp;

    public BIOTPResponseData(String action, String respCode, byte[] encOtp, byte[] otp) {
        this.action = action;
        this.respCode = respCode;
        this.encOtp = encOtp;
        this.otp = otp;
    }

    public String getAction() {
        return action;
    }

    public String getRespCode() {
        return respCode;
    }

    public byte[] getEncOtp() {
        return encOtp;
    }

    public byte[] getOtp() {
        return otp;
    }

    @Override
    public String toString() {
        return "BIOTPResponseData{action=" + action + ", respCode=" + respCode + "}";
    }
}

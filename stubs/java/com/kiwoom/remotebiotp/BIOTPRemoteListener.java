// Stand-in for the remote bio-OTP client's listener: a reply, or an error code.
package com.kiwoom.remotebiotp;

public interface BIOTPRemoteListener {
    void handleSuccess(BIOTPResponseData respData);

    void handleErrorInfo(String retCode);
}

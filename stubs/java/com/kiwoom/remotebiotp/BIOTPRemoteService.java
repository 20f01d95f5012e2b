// Stand-in for the remote bio-OTP client, which binds to the bio-OTP app: that app is not here, so the
// service is never ready and every request is answered that no OTP is registered.
package com.kiwoom.remotebiotp;

import android.content.Context;

import java.util.HashMap;

public class BIOTPRemoteService {
    private final BIOTPRemoteListener listener;

    public BIOTPRemoteService(Context context, BIOTPRemoteListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return false;
    }

    public void unbindService() {
    }

    public void request(BIOTPConstants.Action action, HashMap<String, String> params) {
        if (listener != null) {
            listener.handleErrorInfo(BIOTPReturnCode.NOT_REGISTERED);
        }
    }
}

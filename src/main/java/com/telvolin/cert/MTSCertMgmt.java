package com.telvolin.cert;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Certificate management: the copy and password screens (MTSCertCopy.m_Mgmt,
 * MTSCertPasswd.m_Mgmt) tell it through its handler when a step changed the certificate store.
 * Message 1 (a copy step that failed or finished) reloads the certificate list.
 */
public class MTSCertMgmt
{
    public static final int MSG_CERT_CHANGED = 1;

    public Handler handler;

    public MTSCertMgmt()
    {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_CERT_CHANGED) {
                    MTSCertList.updateCertList();
                }
            }
        };
    }
}

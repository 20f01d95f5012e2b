// Stand-in for the web certificate service's SDK (KICA certificate): the PIN, pattern and fingerprint entry screens. They are not here, so the callback gets an
// empty result (no confirmation).
package com.ellazo.kezc.sign.service;

import android.app.Activity;
import android.content.Intent;

public class KICASIGN {
    public enum CERT { PIN, PATTERN, FINGER }

    public interface Callback {
        void onReceived(Intent data);
    }

    public static void issueCert(Activity activity, CERT type, String deviceId, boolean issuePage, Callback callback) {
        callback.onReceived(new Intent());
    }
}

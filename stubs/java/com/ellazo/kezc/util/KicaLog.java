// Stand-in for the web certificate service's SDK (KICA certificate): debug log, handed on to android.util.Log.
package com.ellazo.kezc.util;

import android.util.Log;

public class KicaLog {
    private static final String TAG = "KICA";

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}

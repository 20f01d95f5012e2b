// Stand-in for the certificate service's logger: writes to android.util.Log.
package com.ellazo.logging;

import android.util.Log;

public class Logger {
    private final String tag;

    Logger(String tag) {
        this.tag = tag;
    }

    public void info(String message) {
        Log.i(tag, message);
    }
}

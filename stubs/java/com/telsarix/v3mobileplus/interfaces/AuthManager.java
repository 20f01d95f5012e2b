// Stand-in for the anti-malware SDK's caller authentication: no key is issued here.
package com.telsarix.v3mobileplus.interfaces;

import android.content.Context;

public class AuthManager {
    private static AuthManager instance;

    public static synchronized AuthManager getInstance(Context context) {
        if (instance == null) instance = new AuthManager();
        return instance;
    }

    public String getAuthKey() {
        return "";
    }
}

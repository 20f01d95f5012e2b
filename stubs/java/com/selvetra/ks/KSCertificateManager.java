// Stand-in for the certificate library's manager (selvetra ks): nothing to initialise, and with
// no private key in the store a password change fails.
package com.selvetra.ks;

import android.content.Context;

import com.signkorea.securedata.SecureData;

public class KSCertificateManager {
    public static int libInitialize(Context context) { return 0; }

    public static int libInitialize() { return 0; }

    /** 0 on success; -1001 here, as no private key can be opened. */
    public static int changePwd(KSCertificate cert, SecureData oldPwd, SecureData newPwd) {
        return -1001;
    }
}

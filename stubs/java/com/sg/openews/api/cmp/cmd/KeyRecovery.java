// Stand-in for the certificate crypto library (SG OpenEWS): CMP command KeyRecovery.
package com.sg.openews.api.cmp.cmd;

import com.sg.openews.api.cmp.UserInfo;

public class KeyRecovery extends CMPCommand {
    public KeyRecovery(UserInfo user) {
        super(user);
    }

    public void setKeyBackup(boolean keyBackup) {
    }
}

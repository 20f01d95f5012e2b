// Stand-in for the certificate crypto library (SG OpenEWS): CMP command KeyUpdate.
package com.sg.openews.api.cmp.cmd;

import com.sg.openews.api.cmp.UserInfo;

public class KeyUpdate extends CMPCommand {
    public KeyUpdate(UserInfo user) {
        super(user);
    }

    public void setKeyBackup(boolean keyBackup) {
    }
}

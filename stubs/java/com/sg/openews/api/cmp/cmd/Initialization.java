// Stand-in for the certificate crypto library (SG OpenEWS): CMP command Initialization.
package com.sg.openews.api.cmp.cmd;

import com.sg.openews.api.cmp.UserInfo;

public class Initialization extends CMPCommand {
    public Initialization(UserInfo user) {
        super(user);
    }

    public void setKeyBackup(boolean keyBackup) {
    }
}

// Stand-in for the certificate crypto library (SG OpenEWS): CMP command Revocation.
package com.sg.openews.api.cmp.cmd;

import com.sg.openews.api.cmp.UserInfo;

public class Revocation extends CMPCommand {
    public Revocation(UserInfo user) {
        super(user);
    }

    public void setReason(int reason) {
    }
}

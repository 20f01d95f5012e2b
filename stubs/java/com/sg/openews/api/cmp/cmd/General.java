// Stand-in for the certificate crypto library (SG OpenEWS): CMP command General.
package com.sg.openews.api.cmp.cmd;

import com.sg.openews.api.cmp.UserInfo;

import com.sg.openews.api.key.SGCertificate;

public class General extends CMPCommand {
    public General(UserInfo user) {
        super(user);
    }

    public SGCertificate getIssuerCert() {
        return issuerCert;
    }
}

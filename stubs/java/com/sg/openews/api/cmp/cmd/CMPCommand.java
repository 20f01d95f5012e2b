// Stand-in for the certificate crypto library (SG OpenEWS): a CMP command over a CMPConnection. No CA server is here, so executing fails.
package com.sg.openews.api.cmp.cmd;

import com.sg.openews.api.cmp.CMPConnection;
import com.sg.openews.api.cmp.CMPEventListener;
import com.sg.openews.api.cmp.CMPException;
import com.sg.openews.api.cmp.UserInfo;
import com.sg.openews.api.key.SGCertificate;

import java.io.IOException;

public class CMPCommand {
    protected final UserInfo user;
    protected CMPConnection connection;
    protected SGCertificate issuerCert;
    protected CMPEventListener listener;

    CMPCommand(UserInfo user) {
        this.user = user;
    }

    public void setConnection(CMPConnection connection) { this.connection = connection; }

    public void setIssuerCert(SGCertificate issuerCert) { this.issuerCert = issuerCert; }

    public void setListener(CMPEventListener listener) { this.listener = listener; }

    public void execute() throws CMPException, IOException {
        throw new CMPException("no CMP server");
    }
}

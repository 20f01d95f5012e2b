// Stand-in for the certificate crypto library (SG OpenEWS): CMP command listener, told of the issued certificates.
package com.sg.openews.api.cmp;

public interface CMPEventListener {
    void onSuccess(Object result) throws CMPException;
}

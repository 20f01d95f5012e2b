// Stand-in for the web certificate service's SDK (KICA certificate): JSON response RegisterRes (result code and message, and its fields), written by gson.
package com.ellazo.kezc.jsonobject;

import com.ellazo.kezc.util.KICAResult;

public class RegisterRes extends KICAResult {
    private String typePIN;
    private String typePTN;
    private String typeBIO;

    public void setTypePIN(String typePIN) { this.typePIN = typePIN; }
    public void setTypePTN(String typePTN) { this.typePTN = typePTN; }
    public void setTypeBIO(String typeBIO) { this.typeBIO = typeBIO; }
}

// Stand-in for the certificate crypto library (SG OpenEWS): library init; the JDK's providers serve, so there is nothing to set up.
package com.sg.openews.api;

public class SGAPI {
    public static void init() {
    }

    public static String getVersion() {
        return "stand-in";
    }

    public static String getUpdateDate() {
        return "";
    }
}

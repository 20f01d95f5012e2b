// Stand-in for the web certificate service's SDK (KICA certificate): server addresses. No certificate server is here, so none is set.
package com.ellazo.kezc.connection;

public class ConnectProperties {
    public static String getURL_IssueRequest() { return ""; }

    public static String getURL_tokenRequest() { return ""; }

    public static String getURL_certDownConfirmURL() { return ""; }
}

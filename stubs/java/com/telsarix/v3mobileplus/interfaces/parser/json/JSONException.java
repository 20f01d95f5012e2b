// Stand-in for the anti-malware SDK's JSON exception (its JSON hands on to org.json); unchecked,
// as its callers build JSON without a catch.
package com.telsarix.v3mobileplus.interfaces.parser.json;

public class JSONException extends RuntimeException {
    public JSONException(String message) {
        super(message);
    }
}

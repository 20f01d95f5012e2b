// Stand-in for the remote bio-OTP client's constants: the actions a request names.
package com.kiwoom.remotebiotp;

public class BIOTPConstants {
    public enum Action {
        REG,
        REQUEST_OTP
    }
}

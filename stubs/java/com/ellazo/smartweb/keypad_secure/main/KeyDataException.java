// Stand-in for the web-keypad library's error on reading a keypad result.
package com.ellazo.smartweb.keypad_secure.main;

public class KeyDataException extends Exception {
    public KeyDataException(String message) {
        super(message);
    }
}

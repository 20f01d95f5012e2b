// Stand-in for the web-keypad library's secure number pad: the keyboard stand-in with digits only.
package com.ellazo.smartweb.keypad_secure;

import android.text.InputType;

public class KICASecureNumPad extends KICASecureKeyPad {
    @Override
    protected int inputType() {
        return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
    }
}

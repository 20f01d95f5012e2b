/*
 * Subclass of LUITextField adding only two constructors, which pass their arguments straight to
 * the parent.
 */
package kr.co.prilevio.kiwoomherot.Controls.SUI;

import android.content.Context;
import android.util.AttributeSet;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUITextField;

public class SUITextField extends LUITextField {
    public SUITextField(Context context) {
        super(context);
    }

    public SUITextField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * A CheckBox with public style and overlay fields, plus an init method that sets a 20 by 20 frame,
 * stores the style and makes it clickable.
 */
package kr.co.prilevio.kiwoomherot.Controls.LUI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class LUICheckButton extends CheckBox {

    public boolean mIsOverlay = true;
    public boolean mAutoOverlay = true;
    public int m_iStyle;
    public boolean mStateDown = false;

    public Object initControlWithStyle( int iStyle ) {
        setFrame(0, 0, 20, 20);

        m_iStyle = iStyle;
        setClickable(true);
        // Calls the no-argument hook, which does nothing here.
        this.initObject();
        return this;
    }

    public void initObject() {

    }

    public void initObject( int insetLeft, int insetTop, int insetRight, int insetBottom ) {

    }

    public LUICheckButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LUICheckButton(Context context) {
        super(context);
    }
}

/*
 * Subclass of Theme_MiniMChildV whose three background hooks do nothing, so makeSelectedBG,
 * makeEmptyBG and makeNormalBG leave the cell's background as it was, such as one set through
 * setBackgroundDrawable. Every constructor also runs the base initWithFrameShouldBeUsed with a
 * null frame and 0.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.MenuBar.MiniMap;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

public class Theme_MiniMInputChildV extends Theme_MiniMChildV {

    public Theme_MiniMInputChildV(Context context) {
        super(context);
        initWithFrameShouldBeUsed(null, 0);
    }

    public Theme_MiniMInputChildV(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithFrameShouldBeUsed(null, 0);
    }

    public Theme_MiniMInputChildV(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithFrameShouldBeUsed(null, 0);
    }

    @Override
    public void initWithFrameShouldBeUsed(Rect _frame, int nothing) {
        super.initWithFrameShouldBeUsed(_frame, nothing);
        return;
    }

    @Override
    public void makeSelectedBG() {
        return;
    }

    @Override
    public void makeEmptyBG() {
        return;
    }

    @Override
    public void makeNormalBG() {
        return;
    }
}

/*
 * Wraps LUIWaitCover for SUI code; initSUIWaitCover passes the parent view and screen type to
 * initLUIWaitCover.
 */
package kr.co.prilevio.kiwoomherot.Controls.SUI;

import android.content.Context;
import android.view.View;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIWaitCover;

public class SUIWaitCover extends LUIWaitCover {

    public SUIWaitCover(Context context) {
        super(context);
    }
    
    public void initSUIWaitCover(View _parentView, int _scrType) {
        super.initLUIWaitCover(_parentView, _scrType);
    }
}

/*
 * Handles a popup for the withdraw screen: the first button calls QueryCheckJijung on the owning
 * screen, and the second button and dismissal do nothing.
 */
package kr.co.prilevio.kiwoomherot.Subviews.Theme;

import kr.co.prilevio.kiwoomherot.Controls.SUI.Popup.SUIPopup;

public class Theme_V_Withdraw$7 implements SUIPopup.SUIPopupDelegate{
    public final Theme_V_Withdraw this$0;
    
    public Theme_V_Withdraw$7(final Theme_V_Withdraw this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void popupFun1Btn() {
        this.this$0.QueryCheckJijung();
    }
    
    @Override
    public void popupFun2Btn() {
    }
    
    @Override
    public void popupDismissed(final int button) {
    }
}

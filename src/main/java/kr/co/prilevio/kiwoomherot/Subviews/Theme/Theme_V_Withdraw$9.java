/*
 * Listens to a notification popup on the withdraw screen. Any button key first hides mPopupSMS (8
 * is View.GONE), then calls sendFDSCertComplete and after it checkHighTransferValue.
 */
package kr.co.prilevio.kiwoomherot.Subviews.Theme;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUINotiPopup;

public class Theme_V_Withdraw$9 implements LUINotiPopup.OnPressButtonListener
{
    public final Theme_V_Withdraw this$0;
    
    public Theme_V_Withdraw$9(final Theme_V_Withdraw this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public boolean onPressButton(final int key) {
        this.this$0.mPopupSMS.setVisibility(8);
        this.this$0.sendFDSCertComplete();
        this.this$0.checkHighTransferValue();
        return false;
    }
}

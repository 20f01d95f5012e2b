/*
 * Handles a system popup for the withdraw screen whose three dialog buttons all do nothing, so
 * pressing any of them triggers no action.
 */
package kr.co.prilevio.kiwoomherot.Subviews.Theme;

import kr.co.prilevio.kiwoomherot.Controls.SUI.Popup.SUIPopup;

public class Theme_V_Withdraw$6 implements SUIPopup.SUISystemPopupDelegate {
public final Theme_V_Withdraw this$0;

public Theme_V_Withdraw$6(final Theme_V_Withdraw theme_V_Withdraw) {
    this.this$0 = theme_V_Withdraw;
}

@Override
public void dialogBtn1() {
}

@Override
public void dialogBtn2() {
}

@Override
public void dialogBtn3() {
}
}

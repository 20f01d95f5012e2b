/*
 * Handles a popup for the withdraw screen where only the first button acts: it sends a transfer
 * contract query and then starts the wait indicator.
 */
package kr.co.prilevio.kiwoomherot.Subviews.Theme;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.Controls.SUI.Popup.SUIPopup;

import unnamed.TradeQueryRequest;

public class Theme_V_Withdraw$5 implements SUIPopup.SUIPopupDelegate {
public final Theme_V_Withdraw this$0;

public Theme_V_Withdraw$5(final Theme_V_Withdraw theme_V_Withdraw) {
    this.this$0 = theme_V_Withdraw;
}

@Override
public void popupFun1Btn() {
    final TradeQueryRequest mTran = new TradeQueryRequest();
    // Requires a full account number of at least 10 characters. Characters 0 to 7 become the
    // account number and characters 8 to 9 the suffix; for example, 1234567801 gives 12345678 and
    // 01.
    mTran.setAccountNumber(this.this$0.mAccount.getFullAccountNumber().substring(0, 8));
    mTran.queryTransferContract(const_.S4(11382), this.this$0.mWDCWithdraw, this.this$0.mAccount.getFullAccountNumber().substring(8, 10), this.this$0.mBankCode, this.this$0.mBankAccount);
    this.this$0.startWaitIndicator();
}

@Override
public void popupFun2Btn() {
}

@Override
public void popupDismissed(final int btnIndex) {
}
}

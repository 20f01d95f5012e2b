/*
 * Runs a two-tab screen for registering and deleting designated deposit accounts linked to the
 * user's trading account. Each step is a server query, and its reply comes back through
 * onDataEvent. Button handlers check the account password and the entered fields, then send a
 * TradeQueryRequest or a WingDataController query. onDataEvent matches each reply by its
 * controller's I/O name and then fills lists, opens one of three popups (institution picker,
 * account picker, confirmation), or sends the next query in the chain. The current selection is
 * held in the shared mBank fields: the pickers and result handlers write them, initInputValues
 * resets them, and the confirmation popup calls back into btnCfOk or btnCfCancle. Handlers depend
 * on the controllers created in SetDC and the views bound in viewInitialize, and unLoadSubViews
 * releases both.
 */
package kr.co.prilevio.kiwoomherot.Subviews.Theme;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.softsecurity.transkey.TransKeyActivity;
import com.softsecurity.transkey.TransKeyCipher;
import com.cyvinix.const_;

import java.util.ArrayList;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIButton;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUILabel;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIScrollableTable;
import kr.co.prilevio.kiwoomherot.Controls.SUI.Popup.SUIPopup;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIAccount;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUICheckButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUITab;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUITabButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUITextField;
import kr.co.prilevio.kiwoomherot.Network.DataController.WingDataController;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.TTSUI.CGRect;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIChildViewController;
import kr.co.prilevio.kiwoomherot.manager.AccountManager;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.PacketRecord;
import unnamed.ReflectiveLog;
import unnamed.ScreenScale;
import unnamed.StateDrawableFactory;
import unnamed.StringTable;
import unnamed.TradeQueryRequest;
import unnamed.ViewUtil;

public class Theme_V_JijungGeja extends TTSUIChildViewController implements View.OnClickListener,
		LUIScrollableTable.OnLUITableListener, AccountManager.onSecureKeyboardListener,
		Theme_V_WithdrawPopupAcc.OnPopupAccListener, Theme_V_WithdrawPopup.OnPopupWidthdrawListener {

	public static final String ThisViewID = "0012";

	/**
	 * True on the register tab and false on the delete tab. It decides which request btnCfOk
	 * sends, whether onItemClick applies a tapped row, and how onAccountInfo treats type 2 picks.
	 * unLoadSubViews resets it to true.
	 */
	public boolean mRegisterMode = true;
	/**
	 * Set to true right after a register or delete request is sent. While true, it hides the
	 * result popup of the next designated-account list reply. onDataEvent clears it once that
	 * reply is handled, whether or not the reply is an error.
	 */
	public boolean mNoJohoiMessage = false;
	/**
	 * Becomes true only when the user taps the PIN button in the confirmation popup. The PIN reply
	 * then also shows the server message; automatic PIN requests stay silent. It is cleared after
	 * every PIN reply.
	 */
	public boolean mUserRequestPin = false;

	public SUITab mTab;

	public SUIAccount mAccount;
	public SUIButton mBtnJohoi;

	public LUILabel mLabelIpgumGigwan, mLabel_gigwan;
	public SUIButton mBtninBank;
	public SUIButton mBtnRecent;

	public LUILabel mLabelIpgumGeja;
	public LUILabel mLabelAccount;
	public boolean mIsKeybordFocus;
	public LUILabel mLabelGejaName;
	public LUILabel mLabelAccountName;
	public SUIButton mBtnGejaJohoi;

	public LUILabel mLabelGejaNickname;
	public SUITextField mEditGejaNickName;
	public LUILabel mEditGejaNickNameDisabled;

	public LUILabel mLabel10ja;
	public LUILabel mLabelNote;
	public SUIButton mBtnGejaRegister;

	public LinearLayout mLayout_jijung_del;
	public LinearLayout mLayoutSmartOTP;

	public Theme_V_WithdrawPopupAcc mPopupAcc;
	public RelativeLayout mPopupAccLayout;
	public RelativeLayout mPopupLayout; // 은행 , 증권 팝업
	public Theme_V_WithdrawPopup mPopup;
	public JijungConfirmPopup mPopupConfirm;
	public RelativeLayout mConfirmLayout;

	/**
	 * Table from the most recent list reply, replaced by each one.
	 */
	public StringTable mPacketData;

	/**
	 * Rows reordered so that column 0 of the reply moves to the end. onItemClick reads them as
	 * name, account, account name, nickname, code.
	 */
	public ArrayList<String[]> mJijungAccount;
	/**
	 * Rows of four values taken from reply columns 3, 4, 5 and 2, in that order.
	 */
	public ArrayList<String[]> mRecentAccount;

	/**
	 * Current selection shared by every picker and request builder. initInputValues sets all five
	 * to empty strings, and unLoadSubViews sets them to null.
	 */
	public String mBankCode;
	public String mBankName;
	public String mBankAccount;
	public String mBankAccountName;
	public String mBankNick;

	/**
	 * Parallel lists: the name at index i goes with the code at the same index in its partner
	 * list. onClickBankStock uses the popup's index in both lists of the chosen kind.
	 */
	public ArrayList<String> mArrayBankName;
	public ArrayList<String> mArrayBankCode;
	public ArrayList<String> mArrayStockName;
	public ArrayList<String> mArrayStockCode;

	public LUILabel mShowSmartOTP;

	/**
	 * Request channels created in SetDC. onDataEvent recognises each reply by its m_ioName, or by
	 * object identity for mWDCBank and mWDCStock, which share one name.
	 */
	public WingDataController mWDCJohoi;
	public WingDataController mWDCChange;
	public WingDataController mWDCRecentAccount;
	public WingDataController mWDCBank;
	public WingDataController mWDCStock;
	public WingDataController mWDCNick;
	public WingDataController mWDCConfirmOTP;
	public WingDataController mWDCCheckOTP;
	public WingDataController m_WDCPinRequest;
	public WingDataController mWDCSendSmartOtpGeoraeInfo;
	public WingDataController mWDCSmartOtpGeoraeConfirm;

	/**
	 * Parser of the reply being handled, replaced on every reply.
	 */
	public PacketRecord mWPP;

	public static final String mStrNoteReg = "> 입금기관, 입금계좌, 계좌명은 필수 항목입니다.";
	public static final String mStrNoteDel = "> [지정계좌 조회] 버튼을 이용하여 삭제할 지정계좌를 선택하세요.";

	public Theme_V_JijungGeja(int x, int y, int width, int height) {
		super(x, y, width, height);
	}

	public Theme_V_JijungGeja(CGRect rcFrame) {
		super(rcFrame);
	}

	/**
	 * Called by the confirmation popup's OK button. In register mode, if both OTP strings are
	 * non-empty, it sends the OTP check and returns; the register request is then sent from that
	 * check's reply handler. Otherwise it sends the register request (register mode) or the delete
	 * request (delete mode) directly. It then suppresses the next list popup and clears the
	 * inputs.
	 */
	private void btnCfOk(String _encOTP, String _OTP, boolean isSmartOtp, boolean isManualInput) {
		if (mRegisterMode) // Register Mode
		{
			if (_OTP != null && _OTP.length() > 0 && _encOTP != null && _encOTP.length() > 0) {
				// The smart OTP path sends only the plain OTP; the other path sends both the
				// encrypted and the plain value.
				if (isSmartOtp) {
					QueryWithdrawSmartOTP(_OTP);
				} else {
					makeCheckOTPCertPacket(_encOTP, _OTP);
				}
				return;
			}

			// Reached in register mode when the popup had no visible OTP field. In that case
			// onShow has left both OTP strings empty, and the OK handler demands an OTP only when
			// that field is visible.
			new TradeQueryRequest(mAccount.getFullAccountNumber(), mAccount.getEncPassword())
					.registerBankAccount(const_.S4(10991), mWDCChange, const_.S4(10992),
							mBankCode, mBankAccount, mBankAccountName, mBankNick);
		} else // Delete Mode
		{
			// Delete uses a different request-code pair but passes the same selection fields as
			// registration.
			new TradeQueryRequest(mAccount.getFullAccountNumber(), mAccount.getEncPassword())
					.registerBankAccount(const_.S4(10993), mWDCChange, const_.S4(10994),
							mBankCode, mBankAccount, mBankAccountName, mBankNick);
		}

		// Clearing the inputs here means the next request starts from a blank selection. The flag
		// hides the result popup of the next list reply.
		mNoJohoiMessage = true;
		initInputValues();
	}

	/**
	 * Hides the confirmation popup; nothing is sent. Shared by the popup's close and cancel
	 * buttons.
	 */
	private void btnCfCancle() {
		if (mPopupConfirm.getVisibility() == View.VISIBLE)
			mPopupConfirm.setVisibility(View.GONE);
	}

	/**
	 * Hides the soft keyboard, then checks in order the account password, the institution code,
	 * the account number and the account name. The first failed check picks the warning shown in
	 * the popup. In register mode it sends the transfer-contract check, whose reply opens the
	 * confirmation without an OTP field. In delete mode it opens the confirmation at once.
	 */
	private void btnRegisterOrDelete() {
		ViewUtil.UIHiddenKeyboardHide(getContext(), mEditGejaNickName);

		String tempTitle = const_.S4(11007);
		String warnning = null;

		if (!mAccount.isPasswordOk()) // 계좌의 Password 검사
		{
			warnning = const_.S4(11008);
		} else if (mBankCode.isEmpty()) // 입금기관이 선택되었나?
		{
			warnning = const_.S4(11009);
		} else if ((mBankAccount = mLabelAccount.getText().toString()).isEmpty()) // 계좌번호 유무 검사
		{
			warnning = const_.S4(11010);
		} else if ((mBankAccountName = mLabelAccountName.getText().toString()).isEmpty()) // 계좌명 유무 검사
		{
			warnning = const_.S4(11011);
		} else {
			mBankNick = mEditGejaNickName.getText().toString();

			if (mRegisterMode) {

				TradeQueryRequest tradeQueryRequest = new TradeQueryRequest();
				// getFullAccountNumber must have at least 10 characters, or substring throws. For
				// example, "1234567801" sends "12345678" as the account number and "01" as the
				// value passed as pwd.
				tradeQueryRequest.setAccountNumber(mAccount.getFullAccountNumber().substring(0, 8));
				String pwd = mAccount.getFullAccountNumber().substring(8, 10);
				tradeQueryRequest.queryTransferContract(const_.S4(11012), mWDCCheckOTP, pwd, mBankCode,
						mBankAccount);

				startWaitIndicator();
			} else {
				// Delete mode skips any server check and passes false for both flags. The popup
				// therefore shows the delete title and no OTP section.
				mPopupConfirm.onShow(mBankName, mBankAccount, mBankAccountName, mBankNick, mRegisterMode, false);
				mPopupConfirm.setVisibility(View.VISIBLE);
			}

			return;
		}

		SUIPopup confirm = new SUIPopup(getContext());
		confirm.initPopup(SUIPopup.POPUP_SUB_C2, this, tempTitle, warnning);
		confirm.show();
	}

	/**
	 * Looks up the holder name for the entered account, after checking the password, the
	 * institution and the account number in that order. The reply is handled in onDataEvent, which
	 * copies the second header value into mBankAccountName and the name label. No wait indicator
	 * is started here.
	 */
	private void btnNickname() {
		String tempTitle = const_.S4(10998);
		String warnning = null;

		if (!mAccount.isPasswordOk()) {
			warnning = const_.S4(10999);
		} else {
			if (mBankCode.isEmpty()) {
				warnning = const_.S4(11000);
			} else {
				if ((mBankAccount = mLabelAccount.getText().toString()).isEmpty()) {
					warnning = const_.S4(11001);
				} else {
					new TradeQueryRequest(mAccount.getFullAccountNumber(), mAccount.getEncPassword())
							.requestWithdrawal(const_.S4(11002), mWDCNick, mBankAccount, mBankCode,
									const_.S4(11003));
					return;
				}
			}
		}

		SUIPopup confirm = new SUIPopup(getContext());
		confirm.initPopup(SUIPopup.POPUP_SUB_C2, this, tempTitle, warnning);
		confirm.show();
	}

	/**
	 * Requests the recently used accounts once the account password is valid. The reply fills
	 * mRecentAccount and opens the account popup with type 0.
	 */
	private void btnRecent() {
		String tempTitle = const_.S4(11004);
		String warnning = null;

		if (!mAccount.isPasswordOk()) {
			warnning = const_.S4(11005);
		} else {
			new TradeQueryRequest(mAccount.getFullAccountNumber(), mAccount.getEncPassword())
					.queryAccountWithPassword(const_.S4(11006), mWDCRecentAccount);

			startWaitIndicator();

			return;
		}

		SUIPopup confirm = new SUIPopup(getContext());
		confirm.initPopup(SUIPopup.POPUP_SUB_C2, this, tempTitle, warnning);
		confirm.show();
	}

	/**
	 * Requests the list of designated accounts; both the register and the delete query buttons
	 * come here. Replies may arrive in several pages, which onDataEvent appends to mJijungAccount
	 * before opening the account popup with type 2.
	 */
	private void btnJohoi() {
		String tempTitle = null;
		String warnning = null;

		if (!mAccount.isPasswordOk()) {
			tempTitle = const_.S4(10995);
			warnning = const_.S4(10996);
		} else {
			new TradeQueryRequest(mAccount.getFullAccountNumber(), mAccount.getEncPassword())
					.queryAccountWithPassword(const_.S4(10997), mWDCJohoi);

			// The list is emptied here so that the pages appended by onDataEvent begin from an
			// empty list.
			mJijungAccount.clear();
			startWaitIndicator();

			return;
		}

		SUIPopup confirm = new SUIPopup(getContext());
		confirm.initPopup(SUIPopup.POPUP_SUB_C2, this, tempTitle, warnning);
		confirm.show();
	}

	/**
	 * Empties all four institution lists, then sends the same query name on two controllers with
	 * different type arguments, one for banks and one for securities firms. The picker popup opens
	 * only when both lists have entries, so it waits for whichever reply comes second.
	 */
	private void btnSelectBank() {
		mArrayBankName.clear();
		mArrayBankCode.clear();
		mArrayStockName.clear();
		mArrayStockCode.clear();

		TradeQueryRequest tradeQueryRequest = new TradeQueryRequest();
		tradeQueryRequest.queryWithBankType(const_.S4(11013), mWDCBank, const_.S4(11014));
		tradeQueryRequest.queryWithBankType(const_.S4(11013), mWDCStock, const_.S4(11015));

		startWaitIndicator();
	}

	/**
	 * Enabled controls get alpha 1.0 and disabled ones 0.7. The account-name label and the
	 * read-only nickname label change only alpha, since they never take input. The account label
	 * and the nickname edit also switch between the input-box background and the gray background.
	 */
	private void enableControls(boolean enable) {
		float alpha = enable ? 1.0f : 0.7f;
		mBtninBank.setEnabled(enable);
		mBtnRecent.setEnabled(enable);
		mLabelAccount.setEnabled(enable);
		mEditGejaNickName.setEnabled(enable);
		mBtnGejaJohoi.setEnabled(enable);

		mBtninBank.setAlpha(alpha);
		mBtnRecent.setAlpha(alpha);
		mLabelAccount.setAlpha(alpha);
		mEditGejaNickName.setAlpha(alpha);
		mBtnGejaJohoi.setAlpha(alpha);
		mLabelAccountName.setAlpha(alpha);
		mEditGejaNickNameDisabled.setAlpha(alpha);
		
		ThemeManager theme =  App.getInstance().getThemeManager();
		
		int bgID = enable ? Res.drawable.common_inputbox : Res.drawable.iche_grayspace_bg;
		if(!enable) {
			mLabel_gigwan.setAlpha(alpha);
			this.mLabelAccount.setBackgroundDrawable(theme.getDrawable(bgID));
		}else {
			this.mLabelAccount.setBackgroundDrawable(theme.getDrawable(bgID));
		}
		
		mEditGejaNickName.setBackgroundDrawable(theme.getDrawable(bgID));

	}

	/**
	 * Switches to delete layout. It shows the delete query area, hides the register-only buttons
	 * and replaces the bank button and nickname edit with read-only labels. It sets label/value
	 * weights to 30/70, disables input and clears the selection. A selection can then come only
	 * from the designated-account popup.
	 */
	public void showDeleteView() {
		mRegisterMode = false;

		mLayout_jijung_del.setVisibility(View.VISIBLE);
		mBtnJohoi.setVisibility(View.GONE);
		mLabel10ja.setVisibility(View.GONE);

		mEditGejaNickName.setVisibility(View.GONE);
		mEditGejaNickNameDisabled.setVisibility(View.VISIBLE);

		mBtninBank.setVisibility(View.GONE);
		mLabel_gigwan.setVisibility(View.VISIBLE);

		mBtnRecent.setVisibility(View.GONE);
		mBtnGejaJohoi.setVisibility(View.GONE);

		ViewUtil.setWeight(mLabelIpgumGigwan, 30);
		ViewUtil.setWeight(mLabel_gigwan, 70);
		ViewUtil.setWeight(mLabelIpgumGeja, 30);
		ViewUtil.setWeight(mLabelAccount, 70);
		ViewUtil.setWeight(mLabelGejaName, 30);
		ViewUtil.setWeight(mLabelAccountName, 70);
		ViewUtil.setWeight(mLabelGejaNickname, 30);
		ViewUtil.setWeight(mEditGejaNickNameDisabled, 70);

		enableControls(false);

		mBtnGejaRegister.setText(const_.S4(11070));
		mLabelNote.setText(const_.S4(11071));

		initInputValues();
	}

	/**
	 * Reverses showDeleteView. It uses 20/80 weights, gives the account name 50 so its row also
	 * fits the name lookup button, and leaves the nickname edit's weight unchanged.
	 */
	public void showRegisterView() {
		mRegisterMode = true;

		mLayout_jijung_del.setVisibility(View.GONE);
		mBtnJohoi.setVisibility(View.VISIBLE);
		mLabel10ja.setVisibility(LUILabel.VISIBLE);

		mEditGejaNickName.setVisibility(View.VISIBLE);
		mEditGejaNickNameDisabled.setVisibility(View.GONE);

		mBtninBank.setVisibility(View.VISIBLE);
		mLabel_gigwan.setVisibility(View.GONE);

		mBtnRecent.setVisibility(View.VISIBLE);
		mBtnGejaJohoi.setVisibility(View.VISIBLE);

		ViewUtil.setWeight(mLabelIpgumGigwan, 20);
		ViewUtil.setWeight(mLabel_gigwan, 80);
		ViewUtil.setWeight(mLabelIpgumGeja, 20);
		ViewUtil.setWeight(mLabelAccount, 80);
		ViewUtil.setWeight(mLabelGejaName, 20);
		ViewUtil.setWeight(mLabelAccountName, 50);
		ViewUtil.setWeight(mLabelGejaNickname, 20);

		enableControls(true);

		mBtnGejaRegister.setText(const_.S4(11072));
		mLabelNote.setText(const_.S4(11073));

		initInputValues();
	}

	/**
	 * Re-initialises the account control, but only in certificate login mode and only while
	 * mAccount is bound.
	 */
	private void initAccount() {
		if (!IsCertLoginMode())
			return;

		if (null == this.mAccount) {
			return;
		}

		this.mAccount.initAccountCtrl(1, false, this);
	}

	/**
	 * Clears the selection fields and every view that shows them, and puts the default prompt back
	 * on the institution button. It writes to the views, so it must not run before viewInitialize
	 * has bound them.
	 */
	private void initInputValues() {
		mBankCode = "";
		mBankName = "";
		mBankAccount = "";
		mBankAccountName = "";
		mBankNick = "";

		mBtninBank.setText(const_.S4(11016));
		mLabelAccount.setText("");
		mLabelAccountName.setText("");
		mLabel_gigwan.setText("");

		mEditGejaNickName.setText("");
		mEditGejaNickNameDisabled.setText("");
	}

	/**
	 * Handles the reply to the smart OTP transaction-info request. An error shows the server
	 * message. When the first header matches the expected value, it opens the confirmation popup
	 * with OTP entry in smart OTP mode and asks for a PIN at the same time. Any other value does
	 * nothing.
	 */
	private void setSmartOtpGeoraeInfo(WingDataController pWing) {
		mWPP = pWing.m_wingParser;

		if (mWPP.isError()) {
			SUIPopup confirm = new SUIPopup(getContext());
			confirm.initPopup(SUIPopup.POPUP_SUB_D1_ERR, this, const_.S4(11022),
					mWPP.label);
			confirm.show();

			return;
		}

		if (mWPP.getHeaderList().get(0).equals(const_.S4(11023))) {
			mPopupConfirm.onShow(mBankName, mBankAccount, mBankAccountName, mBankNick, mRegisterMode, true);
			QueryPinRequest();
			mPopupConfirm.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Asks for a smart OTP PIN for the first 8 characters of the account number. The reply goes to
	 * setPinNumber through onDataEvent.
	 */
	private void QueryPinRequest() {
		String acc = mAccount.getFullAccountNumber().substring(0, 8);
		m_WDCPinRequest.Query(const_.S4(10986), new String[] { const_.S4(10985), acc });
	}

	/**
	 * Sends the transaction-info request with empty target fields; makeWingForSendOtpGeoraeInfo
	 * pads each field to its fixed width.
	 */
	private void QuerySendSmartOtpInfo() {
		makeWingForSendOtpGeoraeInfo(mWDCSendSmartOtpGeoraeInfo, mAccount.getFullAccountNumber().substring(0, 8),
				const_.S4(10987), "", "", "", "", const_.S4(10988));
	}

	/**
	 * Sends the entered OTP for confirmation; setSmartOtpGeoraeConfirm handles the reply.
	 */
	private void QueryWithdrawSmartOTP(String otp) {
		makeWingForOtpGeoraeConfirm(mWDCSmartOtpGeoraeConfirm, mAccount.getFullAccountNumber().substring(0, 8),
				otp, const_.S4(10989), "", "", "", "", const_.S4(10990));
	}

	/**
	 * Treats a row count of 855067 the same as a parser error and shows the server message. When
	 * the first header matches the expected value, it sends the register request, then suppresses
	 * the next list popup and clears the inputs.
	 */
	private void setSmartOtpGeoraeConfirm(WingDataController pWing) {
		mWPP = pWing.m_wingParser;

		if (mWPP.rowCount == 855067 || mWPP.isError()) {
			SUIPopup confirm = new SUIPopup(getContext());
			String errString = mWPP.label;
			confirm.initPopup(SUIPopup.POPUP_SUB_D1_ERR, this, const_.S4(11021), errString);
			confirm.show();

			return;
		}

		if (mWPP.getHeaderList().get(0).equals(const_.S4(11018))) {
			new TradeQueryRequest(mAccount.getFullAccountNumber(), mAccount.getEncPassword())
					.registerBankAccount(const_.S4(11019), mWDCChange, const_.S4(11020),
							mBankCode, mBankAccount, mBankAccountName, mBankNick);

			mNoJohoiMessage = true;
			initInputValues();
		}
	}

	/**
	 * Binds every view from the inflated layout and applies theme colours, font sizes and click
	 * listeners. It creates the three popups hidden inside their containers and allocates the
	 * lists. Handlers that clear or fill the lists or touch these views depend on this having run.
	 */
	private void viewInitialize(View _v) {
		ThemeManager theme = App.getInstance().getThemeManager();

		mTab = (SUITab) _v.findViewById(R.id.tab_jijung);
		mTab.initControl(5);
		mTab.selectButton(0);
		// The handler reads the tab's selected index instead of checkedId: index 0 shows the
		// register view and index 1 the delete view.
		mTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (mTab.getSelectedIndex()) {
				case 0:
					showRegisterView();
					break;
				case 1:
					showDeleteView();
					break;
				default:
					break;
				}
			}
		});

		SUITabButton registBtn = (SUITabButton) _v.findViewById(R.id.tab_register_account);
		registBtn.initControl(5);
		ViewUtil.setFontSize(registBtn, 18);

		SUITabButton deleteBtn = (SUITabButton) _v.findViewById(R.id.tab_delete_account);
		deleteBtn.initControl(5);
		ViewUtil.setFontSize(deleteBtn, 18);

		/** 계좌 영역 **/
		LinearLayout layoutSmart = (LinearLayout) _v.findViewById(R.id.layout_account);
		mAccount = (SUIAccount) _v.findViewById(R.id.jijung_account);
		mAccount.setBackgroundColor(theme.getColor(Res.color.sv_tt_cm_acc_bg));
		mAccount.setShowState(0, 8);

		/** Delete 영역 **/
		mLayout_jijung_del = (LinearLayout) _v.findViewById(R.id.layout_jijung_del);

		LUILabel topText = (LUILabel) _v.findViewById(R.id.label_jijung_select);
		topText.setTextColor(theme.getColor(Res.color.sv_cm_lbl_common_text));
		ViewUtil.setFontSize(topText, 14);

		SUIButton johoi_del = (SUIButton) _v.findViewById(R.id.btn_johoi_del);
		johoi_del.setInitStyle(8);
		ViewUtil.setFontSize(johoi_del, 14);
		johoi_del.setOnClickListener(this);

		/** Register 영역 **/
		mBtnJohoi = (SUIButton) _v.findViewById(R.id.btn_johoi);
		mBtnJohoi.setInitStyle(8);
		ViewUtil.setFontSize(mBtnJohoi, 14);
		mBtnJohoi.setOnClickListener(this);

		mLabelIpgumGigwan = (LUILabel) _v.findViewById(R.id.label_ipgum_gigwan);
		mLabelIpgumGigwan.setTextColor(theme.getColor(Res.color.sv_cm_lbl_common_text));
		ViewUtil.setFontSize(mLabelIpgumGigwan, 14);

		mLabel_gigwan = (LUILabel) _v.findViewById(R.id.label_gigwan);
		mLabel_gigwan.setBackgroundDrawable(theme.getDrawable(Res.drawable.iche_grayspace_bg));
		mLabel_gigwan.setTextColor(theme.getColor(Res.color.sv_cm_lbl_common_text));
		ViewUtil.setFontSize(mLabel_gigwan, 14);

		mBtninBank = (SUIButton) _v.findViewById(R.id.btn_inbank);
		mBtninBank.setInitStyle(37);
		ViewUtil.setFontSize(mBtninBank, 14);
		mBtninBank.setOnClickListener(this);

		mBtnRecent = (SUIButton) _v.findViewById(R.id.btn_recent_account);
		mBtnRecent.setInitStyle(8);
		ViewUtil.setFontSize(mBtnRecent, 14);
		mBtnRecent.setOnClickListener(this);

		mLabelIpgumGeja = (LUILabel) _v.findViewById(R.id.label_ipgum_geja);
		mLabelIpgumGeja.setTextColor(theme.getColor(Res.color.sv_cm_lbl_common_text));
		ViewUtil.setFontSize(mLabelIpgumGeja, 14);

		mLabelAccount = (LUILabel) _v.findViewById(R.id.edit_ipgum_geja);
		mLabelAccount.setTextColor(theme.getColor(Res.color.sv_tt_cm_lbl_inputbox_text));
		mLabelAccount.setBackgroundDrawable(theme.getDrawable(Res.drawable.common_inputbox));
		ViewUtil.setFontSize(mLabelAccount, 14);
		mLabelAccount.setGravity(Gravity.CENTER);
		mLabelAccount.setOnClickListener(this);
		mLabelAccount.setPadding(0, 0, 6, 0);
		mIsKeybordFocus = true;

		mLabelGejaName = (LUILabel) _v.findViewById(R.id.label_geja_name);
		mLabelGejaName.setTextColor(theme.getColor(Res.color.sv_cm_lbl_common_text));
		ViewUtil.setFontSize(mLabelGejaName, 14);
		mLabelAccountName = (LUILabel) _v.findViewById(R.id.edit_geja_name);
		mLabelAccountName.setBackgroundDrawable(theme.getDrawable(Res.drawable.iche_grayspace_bg));
		mLabelAccountName.setTextColor(theme.getColor(Res.color.sv_tt_cm_lbl_outputbox_text));
		mLabelAccountName.setText("");
		ViewUtil.setFontSize(mLabelAccountName, 14);

		mBtnGejaJohoi = (SUIButton) _v.findViewById(R.id.btn_geja_johoi);
		mBtnGejaJohoi.setInitStyle(8);
		ViewUtil.setFontSize(mBtnGejaJohoi, 14);
		mBtnGejaJohoi.setOnClickListener(this);

		mLabelGejaNickname = (LUILabel) _v.findViewById(R.id.label_geja_nickname);
		mLabelGejaNickname.setTextColor(theme.getColor(Res.color.sv_cm_lbl_common_text));
		ViewUtil.setFontSize(mLabelGejaNickname, 14);

		mEditGejaNickName = (SUITextField) _v.findViewById(R.id.edit_geja_nickname);
		mEditGejaNickName.setBackgroundDrawable(theme.getDrawable(Res.drawable.common_inputbox));
		ViewUtil.setFontSize(mEditGejaNickName, 14);
		mEditGejaNickName.setText("");
		mEditGejaNickName.setTextColor(theme.getColor(Res.color.sv_cm_lbl_common_text));

		mEditGejaNickNameDisabled = (LUILabel) _v.findViewById(R.id.edit_geja_nickname_disabled);
		mEditGejaNickNameDisabled.setBackgroundDrawable(theme.getDrawable(Res.drawable.iche_grayspace_bg));
		mEditGejaNickNameDisabled.setTextColor(theme.getColor(Res.color.sv_cm_lbl_common_text));
		mEditGejaNickNameDisabled.setText("");
		ViewUtil.setFontSize(mEditGejaNickNameDisabled, 14);

		mLabel10ja = (LUILabel) _v.findViewById(R.id.label_10ja);
		mLabel10ja.setTextColor(theme.getColor(Res.color.sv_cm_lbl_common_text));
		ViewUtil.setFontSize(mLabel10ja, 14);

		mLabelNote = (LUILabel) _v.findViewById(R.id.label_note);
		mLabelNote.setTextColor(theme.getColor(Res.color.sv_cm_lbl_common_text));
		ViewUtil.setFontSize(mLabelNote, 14);
		mLabelNote.setText(const_.S4(11024));

		mBtnGejaRegister = (SUIButton) _v.findViewById(R.id.btn_geja_register);
		mBtnGejaRegister.setInitStyle(13);
		ViewUtil.setFontSize(mBtnGejaRegister, 14);
		mBtnGejaRegister.setOnClickListener(this);

		/** ***** 팝업 영역***** **/
		mPopupAcc = new Theme_V_WithdrawPopupAcc(getContext());
		mPopupAcc.setOnPopupAccListener(this);
		mPopupAcc.setVisibility(View.GONE);

		mPopupAccLayout = (RelativeLayout) _v.findViewById(R.id.paris_jobs_withdraw_popupacc);
		mPopupAccLayout.addView(mPopupAcc);
		mPopupAccLayout.setGravity(Gravity.CENTER);

		/** Confirm **/
		mPopupConfirm = new JijungConfirmPopup(getContext(), this);
		mPopupConfirm.setVisibility(View.GONE);
		mConfirmLayout = (RelativeLayout) _v.findViewById(R.id.paris_jobs_withdraw_confirm);
		mConfirmLayout.addView(mPopupConfirm);
		mConfirmLayout.setGravity(Gravity.CENTER);

		/** 은행 , 증권 팝업 **/
		mPopup = new Theme_V_WithdrawPopup(getContext());
		mPopup.setOnPopupWidthdrawListener(this);
		mPopup.setVisibility(View.GONE);

		mPopupLayout = (RelativeLayout) _v.findViewById(R.id.paris_jobs_withdraw_popup);
		mPopupLayout.addView(mPopup);
		mPopupLayout.setGravity(Gravity.CENTER);

		/** ****************************** **/

		mArrayBankName = new ArrayList<String>();
		mArrayBankCode = new ArrayList<String>();
		mArrayStockName = new ArrayList<String>();
		mArrayStockCode = new ArrayList<String>();

		mJijungAccount = new ArrayList<String[]>();
		mRecentAccount = new ArrayList<String[]>();

		// Must run last, because it writes to the institution button, labels and edits bound
		// above.
		initInputValues();
	}

	/* 확인란 설명 */
	public class JijungConfirmPopup extends RelativeLayout
			implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

		/**
		 * Screen that receives OK and cancel. Because this is an inner class, it also reads outer
		 * state such as mRegisterMode and writes the outer mShowSmartOTP label.
		 */
		public Theme_V_JijungGeja mParent;
		/* 확인란 설명 */
		public LUILabel mOrganText;

		public LUILabel mAccText;

		public LUILabel mAccNameText;

		public LUILabel mNickText;

		/* 지정계좌 등록 비밀번호 */
		public LUILabel mLabelOTPTitle;
		public LUILabel m_LabOtpInput;
		public LUILabel mNBInputOTP;
		/**
		 * Plain and encrypted OTP from the secure keypad. Both onShow overloads reset them. OK
		 * requires both to be non-empty whenever the OTP field is visible in register mode.
		 */
		public String mOTP = "", mEncOTP = "";
		public SUICheckButton m_CheckOtpInput;
		public SUIButton m_btnStartSmartOtpApp;
		public LinearLayout mLayoutSmartOTP;
		public LinearLayout m_layoutManualInputArea, m_layoutSmartOtpManualInput;
		public LinearLayout m_layoutBottom;
		public LUILabel mLabelPopupTitle;
		/**
		 * Follows the manual-input checkbox and decides whether showOTP leaves the smart OTP area
		 * visible.
		 */
		public boolean isManualInput;
		/**
		 * Set only by the six-argument onShow; the five-argument one leaves it unchanged. btnCfOk
		 * uses it to choose the smart OTP path.
		 */
		public boolean isSmartOtp;
		public View mJijung_top_margin;
		public FrameLayout mLayoutSmartOTPFrame;

		public JijungConfirmPopup(Context context, Theme_V_JijungGeja _parent) {
			super(context);

			mParent = _parent;
			initConfirmPopup();
		}

		/**
		 * Inflates the confirmation layout into this view at a scaled size of 255 by 323, then
		 * styles the title, info rows, OTP field, smart OTP area and buttons.
		 */
		private void initConfirmPopup() {
			View view = null;

			LayoutInflater inflater =
					(LayoutInflater) getContext().getSystemService(const_.S4(10963));

			view = inflater.inflate(R.layout.jobs_jijung_confirm, this, true);

			setOnTouchListener(null);
			// setOnClickListener marks the view clickable even when given null. Taps on the popup
			// background are therefore consumed instead of reaching the screen beneath.
			setOnClickListener(null);

			ThemeManager theme = App.getInstance().getThemeManager();

			view.setLayoutParams(new RelativeLayout.LayoutParams(
					ScreenScale.toScaledX(255), ScreenScale.toScaledX(323)));

			LinearLayout layoutBody =
					(LinearLayout) view.findViewById(R.id.withdraw_confirm_body_layout0);
			ViewUtil.setMargins(layoutBody, 0, 0, 4, 0);
			ViewUtil.setHeight(layoutBody, 300);

			LinearLayout layoutBody2 =
					(LinearLayout) view.findViewById(R.id.paris_jobs_withdraw_confirm_body_layout1);
			ViewUtil.setMargins(layoutBody2, 25, 25, 0, 0);

			RelativeLayout btnLayout =
					(RelativeLayout) view.findViewById(R.id.paris_jobs_withdraw_confirm_btn_layout);
			ViewUtil.setMargins(btnLayout, 20, 20, 0, 0);

			layoutBody.setBackgroundDrawable(theme.getDrawable(Res.drawable.other_popup_body));

			mLayoutSmartOTP = (LinearLayout) view.findViewById(R.id.layoutSmartOTP);
			mJijung_top_margin = view.findViewById(R.id.jijung_top_margin);

			LUILabel titleOrgan =
					(LUILabel) view.findViewById(R.id.paris_jobs_withdraw_confirm_organ_title);
			LUILabel titleAcc =
					(LUILabel) view.findViewById(R.id.paris_jobs_withdraw_confirm_acc_title);
			LUILabel titleAccName =
					(LUILabel) view.findViewById(R.id.paris_jobs_withdraw_confirm_accname_title);
			LUILabel titleNick =
					(LUILabel) view.findViewById(R.id.jijung_nick_title);
			mLabelOTPTitle =
					(LUILabel) view.findViewById(R.id.paris_jobs_withdraw_confirm_otp_title);

			int textColor = theme.getColor(Res.color.sv_tt_cm_popup_body_title_text);

			/* Smart OTP */
			mLayoutSmartOTP = (LinearLayout) view.findViewById(R.id.layoutSmartOTP);
			LUILabel titleSmartOTP = (LUILabel) view.findViewById(R.id.titleSmartOTP);
			ViewUtil.setFontSize(titleSmartOTP, 12);
			titleSmartOTP.setTextColor(textColor);

			SUIButton butt = (SUIButton) view.findViewById(R.id.buttonSmartOTP);
			butt.setTextSize(12.0f);
			butt.setTextColor(textColor);
			butt.setBackgroundDrawable(theme.getDrawable(Res.drawable.deposit_gigwan_bank_odd_btn));
			butt.setTextColor(theme.getColor(Res.color.sv_tt_cm_popup_btn_kikwan_text));

			// The flag makes the PIN reply also show the server message, which automatic PIN
			// requests do not do.
			butt.setOnClickListener(new View.OnClickListener() {							// 스마트 OTP 번호 발생
				@Override
				public void onClick(View v) {
					mUserRequestPin = true;
					startWaitIndicator();
					QueryPinRequest();
				}
			});

			mShowSmartOTP = (LUILabel) view.findViewById(R.id.showSmartOTP);
			ViewUtil.setFontSize(mShowSmartOTP, 14);
			mShowSmartOTP.setBackgroundDrawable(theme.getDrawable(Res.drawable.inputboxpopup_input));
			mShowSmartOTP.setTextColor(textColor);
			mShowSmartOTP.setClickable(false);
			mShowSmartOTP.setText("");

			// These are looked up on the popup itself; they are in the same tree because the
			// layout was inflated with attach set to true.
			m_layoutManualInputArea = (LinearLayout) findViewById(R.id.chulgeum_manual_input_area_layout);
			m_layoutBottom = (LinearLayout) findViewById(R.id.jijung_bottom);
			mLayoutSmartOTPFrame = (FrameLayout) findViewById(R.id.layoutSmartOTPFrame);

			m_layoutSmartOtpManualInput = (LinearLayout) findViewById(R.id.chulgeum_manual_input_layout);
			// The manual-input row stays hidden until showOTP runs in smart OTP mode.
			m_layoutSmartOtpManualInput.setVisibility(View.GONE);

			m_CheckOtpInput = (SUICheckButton) findViewById(R.id.chulgeum_checkbutton_manual_input);
			m_CheckOtpInput.setButtonDrawable(StateDrawableFactory.createSelector(32));
			m_CheckOtpInput.setPadding(20, 20, 20, 20);
			m_CheckOtpInput.setChecked(false);
			m_CheckOtpInput.setOnCheckedChangeListener(this);

			m_LabOtpInput = (LUILabel) findViewById(R.id.chulgeum_label_manual_input);
			m_LabOtpInput.setTextSize(10.0f);
			m_LabOtpInput.setText(const_.S4(10964));
			m_LabOtpInput.setTextColor(textColor);
			isManualInput = false;

			m_btnStartSmartOtpApp = (SUIButton) findViewById(R.id.button_smartopt_app);
			m_btnStartSmartOtpApp.setTextSize(12.0f);
			m_btnStartSmartOtpApp.setOnClickListener(this);
			m_btnStartSmartOtpApp.setBackgroundDrawable(theme.getDrawable(Res.drawable.deposit_gigwan_bank_odd_btn));
			m_btnStartSmartOtpApp.setTextColor(theme.getColor(Res.color.sv_tt_cm_popup_btn_kikwan_text));
			m_btnStartSmartOtpApp.setVisibility(View.GONE);

			/*********************************/
			ViewUtil.setSize(titleOrgan, 77, 26);
			ViewUtil.setSize(titleAcc, 77, 26);
			ViewUtil.setSize(titleAccName, 77, 26);
			ViewUtil.setSize(titleNick, 77, 26);

			ViewUtil.setFontSize(titleOrgan, 14);
			ViewUtil.setFontSize(titleAcc, 14);
			ViewUtil.setFontSize(titleAccName, 14);
			ViewUtil.setFontSize(titleNick, 14);
			ViewUtil.setFontSize(mLabelOTPTitle, 14);

			titleOrgan.setTextColor(textColor);
			titleAcc.setTextColor(textColor);
			titleAccName.setTextColor(textColor);
			titleNick.setTextColor(textColor);
			mLabelOTPTitle.setTextColor(textColor);

			mOrganText =
					(LUILabel) view.findViewById(R.id.paris_jobs_withdraw_confirm_organ_text);
			mAccText =
					(LUILabel) view.findViewById(R.id.paris_jobs_withdraw_confirm_acc_text);
			mAccNameText =
					(LUILabel) view.findViewById(R.id.paris_jobs_withdraw_confirm_accname_text);
			mNickText =
					(LUILabel) view.findViewById(R.id.jijung_nick_text);
			mNBInputOTP =
					(LUILabel) view.findViewById(R.id.paris_jobs_withdraw_confirm_otp_input);

			mNickText.setFitEnable(true);

			ViewUtil.setSize(mOrganText, 130, 26);
			ViewUtil.setSize(mAccText, 130, 26);
			ViewUtil.setSize(mAccNameText, 130, 26);
			ViewUtil.setSize(mNickText, 130, 26);

			ViewUtil.setFontSize(mOrganText, 14);
			ViewUtil.setFontSize(mAccText, 14);
			ViewUtil.setFontSize(mAccNameText, 14);
			ViewUtil.setFontSize(mNickText, 14);
			ViewUtil.setFontSize(mNBInputOTP, 14);

			int infoTextColor = theme.getColor(Res.color.sv_tt_cm_popup_body_data_txt);
			mOrganText.setTextColor(infoTextColor);
			mAccText.setTextColor(infoTextColor);
			mAccNameText.setTextColor(infoTextColor);
			mNickText.setTextColor(infoTextColor);
			mNBInputOTP.setTextColor(infoTextColor);
			mNBInputOTP.setGravity(Gravity.CENTER);

			mNBInputOTP.setBackgroundDrawable(theme.getDrawable(Res.drawable.inputboxpopup_input));
			// Tapping the OTP field opens the secure keypad with request code 2014, which
			// onSecurityKeypadResult matches.
			mNBInputOTP.setOnClickListener(this);

			SUIButton okBtn =
					(SUIButton) view.findViewById(R.id.paris_jobs_withdraw_confirm_okbtn);
			ViewUtil.setRightMargin(okBtn, 2);

			SUIButton canBtn =
					(SUIButton) view.findViewById(R.id.paris_jobs_withdraw_confirm_canclebtn);
			ViewUtil.setLeftMargin(canBtn, 2);

			okBtn.setInitStyle(10);
			okBtn.setOnClickListener(this);

			canBtn.setInitStyle(10);
			canBtn.setOnClickListener(this);

			mLabelPopupTitle =
					(LUILabel) view.findViewById(R.id.paris_jobs_withdraw_confirm_title);
			ViewUtil.setSize(mLabelPopupTitle, 115, 39);
			ViewUtil.setLeftMargin(mLabelPopupTitle, 15);
			ViewUtil.setFontSize(mLabelPopupTitle, 16);
			mLabelPopupTitle.setFitEnable(true);

			LUIButton closeBtn =
					(LUIButton) view.findViewById(R.id.paris_jobs_withdraw_confirm_close_btn);
			ViewUtil.setSize(closeBtn, 41, 39);
			ViewUtil.setRightMargin(closeBtn, 15);

			mLabelPopupTitle.setBackgroundDrawable(theme.getDrawable(Res.drawable.other_popup_title));
			mLabelPopupTitle.setTextColor(theme.getColor(Res.color.cm_lst_title_popup_text));
			closeBtn.setBackgroundDrawable(theme.getDrawable(Res.drawable.other_popup_closebtn));
			closeBtn.setOnClickListener(this);
		}

		/**
		 * With bShow true it shows the OTP title and field and sets the top spacer to 5. In smart
		 * mode it also shows the manual-input row and the app button. The smart OTP area ends up
		 * VISIBLE when manual input is checked and INVISIBLE otherwise, keeping its space. Without
		 * smart mode it hides the smart parts and widens the manual area. With bShow false it
		 * hides everything OTP-related and sets the spacer to 20.
		 */
		private void showOTP(boolean bShow) {
			if (bShow) {
				mLabelOTPTitle.setVisibility(View.VISIBLE);
				mNBInputOTP.setVisibility(View.VISIBLE);
				ViewUtil.setHeight(mJijung_top_margin, 5);
				if (isSmartOtp) {
					mLayoutSmartOTP.setVisibility(View.VISIBLE);
					m_layoutSmartOtpManualInput.setVisibility(View.VISIBLE);
					if (isManualInput) {
						mLayoutSmartOTP.setVisibility(View.VISIBLE);
					} else {
						mLayoutSmartOTP.setVisibility(View.INVISIBLE);
					}
					m_btnStartSmartOtpApp.setVisibility(View.VISIBLE);
				} else {
					LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)m_layoutManualInputArea.getLayoutParams();
					lp.weight = 1.0f;
					mLayoutSmartOTP.setVisibility(View.INVISIBLE);
					m_layoutSmartOtpManualInput.setVisibility(View.GONE);
					mLayoutSmartOTP.setVisibility(View.GONE);
					m_btnStartSmartOtpApp.setVisibility(View.GONE);
				}
				m_layoutManualInputArea.setVisibility(View.VISIBLE);
				m_layoutBottom.setVisibility(View.VISIBLE);
			} else {
				mLabelOTPTitle.setVisibility(View.GONE);
				mNBInputOTP.setVisibility(View.GONE);
				ViewUtil.setHeight(mJijung_top_margin, 20);
				mLayoutSmartOTP.setVisibility(View.GONE);
				m_layoutManualInputArea.setVisibility(View.GONE);
				m_layoutBottom.setVisibility(View.GONE);
			}
		}

		/**
		 * Fills the summary rows and chooses the title by bRegister. It always hides the OTP
		 * section and resets both OTP strings and the PIN label, so a popup opened this way can
		 * only confirm without an OTP.
		 */
		public void onShow(String _bankName, String _bankAccount,
				String _AccountName, String _Nick, boolean bRegister) {
			mLabelPopupTitle.setText(bRegister ?
					const_.S4(10972) :
					const_.S4(10973));
			mOrganText.setText(_bankName);
			mAccText.setText(_bankAccount);
			mAccNameText.setText(_AccountName);
			mNickText.setText(_Nick);

			showOTP(false);

			mNBInputOTP.setText("");
			mOTP = mEncOTP = "";
			mShowSmartOTP.setText("");
		}

		/**
		 * Same as the five-argument overload, but with its own title pair. It stores bSmartOTP and
		 * shows the OTP section only when bRegister is true.
		 */
		public void onShow(String _bankName, String _bankAccount,
				String _AccountName, String _Nick, boolean bRegister, boolean bSmartOTP) {
			mLabelPopupTitle.setText(bRegister ?
					const_.S4(10974) :
					const_.S4(10975));
			mOrganText.setText(_bankName);
			mAccText.setText(_bankAccount);
			mAccNameText.setText(_AccountName);
			mNickText.setText(_Nick);

			this.isSmartOtp = bSmartOTP;

			showOTP(bRegister);

			mNBInputOTP.setText("");
			mOTP = mEncOTP = "";
			mShowSmartOTP.setText("");
		}

		@Override
		public void onClick(View v) {
			// Close and cancel behave the same. OK blocks with a warning when the OTP field is
			// visible in register mode and either OTP string is empty. Otherwise it passes both
			// strings and both mode flags to btnCfOk.
			switch (v.getId()) {
				case R.id.paris_jobs_withdraw_confirm_close_btn:
				case R.id.paris_jobs_withdraw_confirm_canclebtn:
					mParent.btnCfCancle();
					break;
				case R.id.paris_jobs_withdraw_confirm_okbtn: {
					if (mNBInputOTP.getVisibility() == View.VISIBLE && mRegisterMode) {
						if (mOTP.length() <= 0 || mEncOTP.length() <= 0) {
							SUIPopup confirm = new SUIPopup(getContext());
							confirm.initPopup(SUIPopup.POPUP_SUB_C2, mParent,
									const_.S4(10966), const_.S4(10967));
							confirm.show();
							return;
						}
					}

					mParent.btnCfOk(mEncOTP, mOTP, isSmartOtp, isManualInput);

				}
					break;
				// Hands this popup to the main activity before launching the keypad with request
				// code 2014 and a length of 8.
				case R.id.paris_jobs_withdraw_confirm_otp_input:
					App.getInstance().getMainStartActivity().setV_JijungPopup(this);
					showSecurityKeypad(const_.S4(10965), 8, 2014);
					break;
				// Opens the store page by default, or the app's launch intent when ViewUtil
				// reports the app as installed. Any exception while starting the activity is
				// caught and ignored, so the tap then does nothing.
				case R.id.button_smartopt_app:		// 스마트 OTP 앱 실행
					try {
						String marketUrl =
								"market://details?id=" + "";
						Intent runIntent =
								new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));

						if (ViewUtil.isAppInstalled("")) {
							runIntent =
									getContext().getPackageManager()
											.getLaunchIntentForPackage("");

							runIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						}

						getContext().startActivity(runIntent);
					} catch (Exception e) {
					}
					break;
			}
		}

		/**
		 * Launches the secure keypad activity through the main activity's startActivityForResult,
		 * so the result arrives at that activity with activityID as the request code. It also sets
		 * the main activity's secure keyboard flag before launching.
		 */
		public void showSecurityKeypad(String _title, int _pwdLength, int activityID) {
			byte[] arrExirydate = new byte[] {};
			App.getInstance().getMainStartActivity().m_bSecureKeyboardStat = true;
			Intent intent =
					new Intent(App.getInstance().getMainStartActivity(), TransKeyActivity.class);

			intent.putExtra(const_.S4(10976), 4);

			intent.putExtra(const_.S4(10977), 2);

			intent.putExtra(const_.S4(10978), _title);
			intent.putExtra(const_.S4(10979), _pwdLength);
			intent.putExtra(const_.S4(10980), 1);
			intent.putExtra(const_.S4(10981), arrExirydate);

			intent.putExtra(const_.S4(10982), false);

			intent.putExtra(const_.S4(10983), true);
			intent.putExtra(const_.S4(10984), true);
			App.getInstance().getMainStartActivity()
					.startActivityForResult(intent, activityID);
		}

		/**
		 * Ignores a null result. A resultCode of 0, which equals Activity.RESULT_CANCELED, returns
		 * without changing anything. Otherwise it decrypts the returned data with a SEED
		 * TransKeyCipher using the returned key, into a buffer sized by the returned length, which
		 * defaults to 0. For request code 2014 it stores the result in the field and in mOTP. Any
		 * exception is printed and the values stay as they were.
		 */
		public void onSecurityKeypadResult(int requestCode, int resultCode, Intent data) {
			if (data == null)
				return;

			if (resultCode == 0) {
				data.getStringExtra(const_.S4(10968));
				return;
			} else {
				String encData = data.getStringExtra(const_.S4(10969));
				byte[] secureKey = data.getByteArrayExtra(const_.S4(10970));
				int szSecureKey = data.getIntExtra(const_.S4(10971), 0);

				TransKeyCipher mTransKeyCipher;
				byte[] decData;

				try {
					mTransKeyCipher = new TransKeyCipher("SEED");
					mTransKeyCipher.setSecureKey(secureKey);

					decData = new byte[szSecureKey];
					String ret;
					boolean bRet = mTransKeyCipher.getDecryptCipherData(encData, decData);
					if (bRet) {
						// The decrypted bytes are turned into text with the platform default
						// charset.
						ret = new String(decData);
					} else {
						ret = "";
					}

					switch (requestCode) {
						case 2014: {
							mNBInputOTP.setText(ret);
							mOTP = ret;
							// a failed decryption clears both values
							mEncOTP = bRet ? encData : "";
							return;
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		/**
		 * Shows the server-issued PIN in the smart OTP label of the confirmation popup.
		 */
		public void setPinNumber(String pinNumber) {
			mShowSmartOTP.setText(pinNumber);
		}

		/**
		 * Checking the box shows the smart OTP area and requests a PIN. Unchecking sets the area
		 * to GONE, whereas showOTP uses INVISIBLE so the area keeps its space.
		 */
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

			if (buttonView.equals(m_CheckOtpInput)) {
				if (m_CheckOtpInput.isChecked()) {
					isManualInput = true;
					mLayoutSmartOTP.setVisibility(View.VISIBLE);
					QueryPinRequest();
				} else {
					isManualInput = false;
					mLayoutSmartOTP.setVisibility(View.GONE);
				}
			}
		}
	}

	/****************************************
	 * Package Request (TR, UPI etc)
	 *************************************************/
	@Override
	public int onDataEvent(int kind, Object packet, Object _request) {
		// Only event kind 87 is handled; any other kind returns 0 untouched. The reply is
		// dispatched by comparing the controller's I/O name. Branches that fall through to the end
		// stop the wait indicator there; the rest return early, and some of them stop it
		// themselves.
		if (kind == 87)
		{
			WingDataController wdc = (WingDataController) _request;
			String tempTitle = const_.S4(11038);

			SUIPopup confirm;

			if (wdc.m_ioName.equals(const_.S4(11037))) {
				mWPP = wdc.m_wingParser;
				if (!mWPP.isError()) {
					mPacketData = mWPP.getTable();

					if (mPacketData.size() > 0) {
						// Moves the first column to the end. For example, a row [A, B, C, D, E] is
						// stored as [B, C, D, E, A], which puts the code at index 4 where
						// onItemClick reads it.
						for (String[] temp : mPacketData.getRows()) {
							String[] c = new String[] { temp[1], temp[2], temp[3],
									temp[4], temp[0] };
							mJijungAccount.add(c);
						}
						// With more pages pending, it asks for the next one and returns at once.
						// No popup is shown, the suppress flag is not cleared and the indicator
						// keeps running. A page with no rows stops paging and does not open the
						// popup.
						if (mWPP.hasNextPage()) {
							mWDCJohoi.QueryNext(const_.S4(11039));
							return 0;
						} else {
							// The popup opens only if it is hidden, so a repeated reply does not
							// reopen it. Type 2 tells onAccountInfo that the rows are designated
							// accounts.
							if (mJijungAccount.size() > 0 &&
									mPopupAcc.getVisibility() == View.GONE) {
								mPopupAcc.onShow(const_.S4(11040), new StringTable(mJijungAccount), 2);
								mPopupAcc.setVisibility(View.VISIBLE);
							}
						}
					}

					// After the list, the server message is shown unless a register or delete
					// request has just suppressed it.
					if (!mNoJohoiMessage) {
						confirm = new SUIPopup(getContext());
						confirm.initPopup(SUIPopup.POPUP_SUB_D1, this, tempTitle, mWPP.label);
						confirm.show();
					}
				} else {
					if (!mNoJohoiMessage) {
						confirm = new SUIPopup(getContext());
						confirm.initPopup(SUIPopup.POPUP_SUB_D1_ERR, this, tempTitle, mWPP.label);
						confirm.show();
					}
				}

				// Cleared after every non-paging reply, success or error, so only one reply is
				// ever silenced.
				mNoJohoiMessage = false;
			} else if (wdc.m_ioName.equals(const_.S4(11041))) {
				mWPP = wdc.m_wingParser;

				if (!mWPP.isError()) {
					mPacketData = mWPP.getTable();

					if (mPacketData.size() > 0) {
						// The old recent list is replaced only when the new reply has rows; an
						// empty reply keeps the previous list.
						mRecentAccount.clear();
						for (String[] temp : mPacketData.getRows()) {
							// For example, a row [A, B, C, D, E, F] is stored as [D, E, F, C].
							String[] c = new String[] { temp[3], temp[4], temp[5], temp[2] };
							mRecentAccount.add(c);
						}

						if (mRecentAccount.size() > 0 &&
								mPopupAcc.getVisibility() == View.GONE) {
							mPopupAcc.onShow(const_.S4(11042), new StringTable(mRecentAccount), 0);
							mPopupAcc.setVisibility(View.VISIBLE);
						}
					}

					// The success popup is built here and shown, like the error popup, by the
					// shared show call after the branch.
					confirm = new SUIPopup(getContext());
					confirm.initPopup(SUIPopup.POPUP_SUB_D1, this, tempTitle, mWPP.label);
				} else {
					confirm = new SUIPopup(getContext());
					confirm.initPopup(SUIPopup.POPUP_SUB_D1_ERR, this, tempTitle, mWPP.label);
				}
				confirm.show();
			} else if (wdc.m_ioName.equals(const_.S4(11043))) {

				mWPP = wdc.m_wingParser;

				if (!mWPP.isError()) {
					mPacketData = mWPP.getTable();

					if (mPacketData.size() > 0) {
						// The bank and securities replies share one I/O name, so the request
						// object tells them apart.
						if (_request.equals(mWDCBank)) {
							for (String[] temp : mPacketData.getRows()) {
								mArrayBankName.add(temp[1]);
								mArrayBankCode.add(temp[0]);
							}
						}

						if (_request.equals(mWDCStock)) {
							for (String[] temp : mPacketData.getRows()) {
								mArrayStockName.add(temp[1]);
								mArrayStockCode.add(temp[0]);
							}
						}

						// Requires both lists to be non-empty, so the picker opens on whichever
						// reply arrives second. It never opens if either reply has no rows.
						if (mArrayBankName.size() > 0 &&
								mArrayStockName.size() > 0 &&
								mPopup.getVisibility() == View.GONE) {
							mPopup.onShow(mArrayBankName, mArrayStockName);
							mPopup.setVisibility(View.VISIBLE);
						}
					}
				} else {
					confirm = new SUIPopup(getContext());
					confirm.initPopup(SUIPopup.POPUP_SUB_D1_ERR, this, tempTitle, mWPP.label);
					confirm.show();
				}
			} else if (wdc.m_ioName.equals(const_.S4(11044))) {
				mWPP = wdc.m_wingParser;
				if (!mWPP.isError()) {
					ArrayList<String> headers = mWPP.getHeaderList();
					if (headers.size() > 0) {
						// The second header value is taken as the holder name and shown. The
						// server message popup follows whether or not the lookup succeeded.
						mBankAccountName = headers.get(1);
						mLabelAccountName.setText(mBankAccountName);
					}
				}

				confirm = new SUIPopup(getContext());
				confirm.initPopup(SUIPopup.POPUP_SUB_D1_ERR, this, tempTitle, mWPP.label);
				confirm.show();
			} else if (wdc.m_ioName.equals(const_.S4(11045))) {

				// Shows the server message, stops the indicator and hides the confirmation popup
				// if it is open.
				mWPP = wdc.m_wingParser;

				confirm = new SUIPopup(getContext());
				confirm.initPopup(SUIPopup.POPUP_SUB_D1_ERR, this, tempTitle, mWPP.label);
				confirm.show();
				stopWaitIndicator();

				if (mPopupConfirm.getVisibility() == View.VISIBLE)
					mPopupConfirm.setVisibility(View.GONE);

				return 0;
			} else if (wdc.m_ioName.equals(const_.S4(11046))) {

				mWPP = wdc.m_wingParser;
				// Uses the same row-count test as setSmartOtpGeoraeConfirm. Success sends the
				// register request with the stored selection, then suppresses the next list popup
				// and clears the inputs.
				if (mWPP.rowCount == 855067 || mWPP.isError()) {
					confirm = new SUIPopup(getContext());
					confirm.initPopup(SUIPopup.POPUP_SUB_D1_ERR, this, tempTitle, mWPP.label);
					confirm.show();
				} else {
					new TradeQueryRequest(mAccount.getFullAccountNumber(), mAccount.getEncPassword())
							.registerBankAccount(const_.S4(11047), mWDCChange, const_.S4(11048),
									mBankCode, mBankAccount, mBankAccountName, mBankNick);

					mNoJohoiMessage = true;
					initInputValues();
					return 0;
				}
			} else if (wdc.m_ioName.equals(const_.S4(11049))) {
				// Handles the transfer-contract check sent by btnRegisterOrDelete. A reply with no
				// headers returns without any popup. When the first header matches the expected
				// value, the confirmation opens without an OTP field; any other value shows a
				// warning.
				stopWaitIndicator();

				mWPP = wdc.m_wingParser;

				if (mWPP.isError()) {
					confirm = new SUIPopup(getContext());
					confirm.initPopup(SUIPopup.POPUP_SUB_D1_ERR, this, tempTitle, mWPP.label);
				} else {

					ArrayList<String> headers = mWPP.getHeaderList();

					if (headers.size() <= 0)
						return 0;

					String resultCode = headers.get(0);
					String msg = headers.get(5);

					boolean isNeedPG = false;

					if (msg.equalsIgnoreCase(const_.S4(11050))) {
						isNeedPG = true;
					}

					if (resultCode.equals(const_.S4(11051))) {
						// Confirm 화면 그려주기.
						mPopupConfirm.onShow(mBankName, mBankAccount, mBankAccountName, mBankNick, mRegisterMode);
						mPopupConfirm.setVisibility(View.VISIBLE);
					} else {
						confirm = new SUIPopup(getContext());
						confirm.initPopup(SUIPopup.POPUP_SUB_C2, this,
								const_.S4(11052),
								const_.S4(11053));
						confirm.show();
					}
					return 0;
				}

				// Only the error path reaches here, showing the popup built above.
				confirm.show();
				return 0;
			} else if (wdc.m_ioName.equals(const_.S4(11054))) {
				stopWaitIndicator();

				mWPP = wdc.m_wingParser;

				if (mWPP.isError()) {
					confirm = new SUIPopup(getContext());
					confirm.initPopup(SUIPopup.POPUP_SUB_D1_ERR, this, tempTitle, mWPP.label);
					confirm.show();
				} else {
					// The first header is the PIN, shown in the confirmation popup. The server
					// message is added only when the user asked for the PIN.
					String pinNumber = (String) mWPP.getHeaderList().get(0);
					mPopupConfirm.setPinNumber(pinNumber);
					if (mUserRequestPin) {
						confirm = new SUIPopup(getContext());
						confirm.initPopup(SUIPopup.POPUP_SUB_D1_ERR, this, tempTitle, mWPP.label);
						confirm.show();
					}
				}
				mUserRequestPin = false;
				return 0;
			} else if (wdc.m_ioName.equals(const_.S4(11055))) {

				// The smart OTP handlers manage their own popups, and neither stops the wait
				// indicator. Reply names that match no branch are ignored.
				setSmartOtpGeoraeInfo(wdc);
				return 0;

			} else {
				if (wdc.m_ioName.equals(const_.S4(11056))) {

					setSmartOtpGeoraeConfirm(wdc);

				}
				return 0;
			}

			stopWaitIndicator();
		}

		return 0;
	}

	/**
	 * Submits the encrypted and plain OTP on mWDCConfirmOTP and starts the wait indicator; the
	 * reply arrives through onDataEvent.
	 */
	private void makeCheckOTPCertPacket(String _encOTP, String _OTP) {
		new TradeQueryRequest(mAccount.getFullAccountNumber(), mAccount.getEncPassword())
				.submitOtp(const_.S4(11017), mWDCConfirmOTP, _encOTP, _OTP);

		startWaitIndicator();
	}

	/****************************************
	 * Control Event
	 *************************************************/

	@Override
	public void onCheckedChanged(ImageView button, boolean on, int _index) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Items are expected to be String[] rows in the five-column order built for
		// mJijungAccount. Every column is logged first. In register mode nothing else happens. In
		// delete mode the row becomes the selection: index 0 name, 1 account, 2 account name, 3
		// nickname, 4 code.
		Object object = parent.getAdapter().getItem(position);
		String[] values = (String[]) object;
		for (int i =0; i < values.length;i++) {
			ReflectiveLog.logFiltered(false, const_.S4(11065), const_.S4(11063) + i +
					const_.S4(11064) + values[i]);
		}
		
		if(mRegisterMode) return;

		mBankName = values[0];
		mBankAccount = values[1];

		mBankAccountName = values[2];
		mBankNick = values[3];
		mBankCode = values[4];

		mBtninBank.setText(mBankName);
		mLabelAccount.setText(mBankAccount);
		mLabelAccountName.setText(mBankAccountName);
		mEditGejaNickName.setText(mBankNick);
		mEditGejaNickNameDisabled.setText(mBankNick);
	}

	@Override
	public void onClickBankStock(int _kind, int _index) {
		// Kind 100 reads the bank lists and kind 200 the securities lists, both at the popup's
		// index. The account number and holder name are cleared because they belonged to the
		// earlier institution. Other kinds change nothing, but every kind hides the popup.
		switch (_kind) {
			case 100: // 은행
				mBankCode = mArrayBankCode.get(_index);
				mBankName = mArrayBankName.get(_index);

				mBankAccount = "";
				mBankAccountName = "";

				mBtninBank.setText(mBankName);
				mLabelAccount.setText("");
				mLabelAccountName.setText("");
				break;
			case 200: // 증권
				mBankCode = mArrayStockCode.get(_index);
				mBankName = mArrayStockName.get(_index);

				mBankAccount = "";
				mBankAccountName = "";

				mBtninBank.setText(mBankName);
				mLabelAccount.setText("");
				mLabelAccountName.setText("");
				break;
			default:
				break;
		}

		if (mPopup.getVisibility() == View.VISIBLE)
			mPopup.setVisibility(View.GONE);
	}

	@Override
	public void onAccountInfo(String _accountName, String _account, String _code,
			String _name, String _nick, int _type) {
		// Designated-account picks (type 2) are ignored in register mode.
		if (mRegisterMode && _type == 2) {
			return;
		}

		// Only a designated account in delete mode keeps its stored holder name and nickname. A
		// recent-account pick clears both, so the holder name has to be looked up again.
		if (!mRegisterMode && _type == 2) {
			mBankAccountName = _name;
			mBankNick = _nick;
		} else {
			mBankAccountName = "";
			mBankNick = "";
		}

		mBankCode = _code;
		mBankName = _accountName;
		mBankAccount = _account;

		// The institution name goes to both the button and the read-only label, since which one is
		// visible depends on the mode.
		mBtninBank.setText(_accountName);
		mLabel_gigwan.setText(mBankName);

		mLabelAccount.setText(mBankAccount);
		mLabelAccountName.setText(mBankAccountName);

		mEditGejaNickName.setText(mBankNick);
		mEditGejaNickNameDisabled.setText(mBankNick);

		if (mPopupAcc.getVisibility() == View.VISIBLE)
			mPopupAcc.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// The account label opens the secure keypad with request code 2017 and a length of 20; the
		// result comes back to the outer onSecurityKeypadResult.
		switch (v.getId()) {
			case R.id.btn_johoi_del:
			case R.id.btn_johoi: // Register View
				btnJohoi();
				break;
			case R.id.btn_inbank: // 입금기관 지정하기
				btnSelectBank();
				break;
			case R.id.btn_recent_account: // Register View
				btnRecent();
				break;
			case R.id.edit_ipgum_geja: // Keyboard
				App.getInstance().getMainStartActivity().setV_JijungGeja(this);
				showSecurityKeypad(const_.S4(11062), 20, 2017);
				break;
			case R.id.btn_geja_johoi: // Register View
				btnNickname();
				break;
			case R.id.btn_geja_register:
				btnRegisterOrDelete();
				break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundbutton, boolean check, int _index) {
	}

	@Override
	public void unLoadSubViews() {
		// The keyboard is hidden while the nickname edit is still bound, before it is set to null.
		// The popups are removed from their containers before their references are dropped. The
		// lists are cleared and set to null, the controllers are dropped, and the super call comes
		// last.
		HideCertBlockView();

		mRegisterMode = true;
		if (mEditGejaNickName != null && getContext() != null){
			ViewUtil.UIHiddenKeyboardHide(getContext(), mEditGejaNickName);}
		mTab = null;

		mAccount = null;
		mBtnJohoi = null;

		mBtninBank = null;
		mBtnRecent = null;

		mLabelAccount = null;
		mLabelAccountName = null;
		mEditGejaNickName = null;
		mBtnGejaJohoi = null;

		mBtnGejaRegister = null;

		if (mPopupLayout != null) {
			mPopupLayout.removeView(mPopup);
			mPopup = null;
			mPopupLayout = null;
		}

		if (mPopupAccLayout != null) {
			mPopupAccLayout.removeView(mPopupAcc);
			mPopupAcc = null;
			mPopupAccLayout = null;
		}

		if (mConfirmLayout != null) {
			mConfirmLayout.removeView(mPopupConfirm);
			mPopupConfirm = null;
			mConfirmLayout = null;
		}

		if (mPacketData != null) {
			mPacketData.clear();
			mPacketData = null;
		}

		if (mJijungAccount != null) {
			mJijungAccount.clear();
			mJijungAccount = null;
		}

		if (mRecentAccount != null) {
			mRecentAccount.clear();
			mRecentAccount = null;
		}

		mBankCode = null;
		mBankName = null;
		mBankAccount = null;
		mBankAccountName = null;
		mBankNick = null;

		if (mArrayBankName != null) {
			mArrayBankName.clear();
			mArrayBankName = null;
		}

		if (mArrayBankCode != null) {
			mArrayBankCode.clear();
			mArrayBankCode = null;
		}

		if (mArrayStockName != null) {
			mArrayStockName.clear();
			mArrayStockName = null;
		}

		if (mArrayStockCode != null) {
			mArrayStockCode.clear();
			mArrayStockCode = null;
		}

		mWDCJohoi = null;
		mWDCRecentAccount = null;
		mWPP = null;
		mWDCBank = null;
		mWDCStock = null;
		mWDCNick = null;
		mWDCConfirmOTP = null;
		mWDCCheckOTP = null;
		m_WDCPinRequest = null;
		mWDCSendSmartOtpGeoraeInfo = null;
		mWDCSmartOtpGeoraeConfirm = null;
		mWDCChange = null;
		super.unLoadSubViews();
	}

	@Override
	public void onScrollEnd() {
	}

	/****************************************************
	 * net framework 통신 관련
	 *******************************************************/

	public void makeWingForSendOtpGeoraeInfo(WingDataController Wing,
			String fAccount, String georaeyn, String targetBankname,
			String target_acc, String target_accountName, String amt, String comment) {
		// Builds the fixed-width field list in request order. The widths are 40 for the target
		// bank name, 20 for the target account, 60 for the holder name, 15 for the amount and 1000
		// for the comment; text fields use padText and numeric ones padNumber.
		String[] values = new String[] {
				const_.S4(11060),
				fAccount,
				georaeyn,
				ViewUtil.padText(targetBankname, 40),
				ViewUtil.padNumber(target_acc, 20),
				ViewUtil.padText(target_accountName, 60),
				ViewUtil.padNumber(amt, 15),
				ViewUtil.padText(comment, 1000) };

		Wing.Query(const_.S4(11061), values);
	}

	public void makeWingForOtpGeoraeConfirm(WingDataController Wing,
			String fAccount, String otp, String georaeyn, String targetBankname,
			String target_acc, String target_accountName, String amt, String comment) {

		// Same layout as makeWingForSendOtpGeoraeInfo, with the OTP padded to 8 and placed after
		// the account number.
		String[] values = new String[] {
				const_.S4(11058),
				fAccount,
				ViewUtil.padNumber(otp, 8),
				georaeyn,
				ViewUtil.padText(targetBankname, 40),
				ViewUtil.padNumber(target_acc, 20),
				ViewUtil.padText(target_accountName, 60),
				ViewUtil.padNumber(amt, 15),
				ViewUtil.padText(comment, 1000) };

		Wing.Query(const_.S4(11059), values);

	}

	/**************************************************
	 * Network control
	 ***************************************************/
	@Override
	public void SetDC() {
		// Every controller uses type 2. mWDCBank and mWDCStock get the same name, so their replies
		// can only be told apart by object identity.
		mWDCJohoi = (WingDataController) addDC(2, const_.S4(11027));
		mWDCChange = (WingDataController) addDC(2, const_.S4(11028));
		mWDCRecentAccount = (WingDataController) addDC(2, const_.S4(11029));

		mWDCBank = (WingDataController) addDC(2, const_.S4(11030));
		mWDCStock = (WingDataController) addDC(2, const_.S4(11030));

		mWDCNick = (WingDataController) addDC(2, const_.S4(11031));

		mWDCConfirmOTP = (WingDataController) addDC(2, const_.S4(11032));
		mWDCCheckOTP = (WingDataController) addDC(2, const_.S4(11033));
		m_WDCPinRequest = (WingDataController) addDC(2, const_.S4(11034));
		mWDCSendSmartOtpGeoraeInfo = (WingDataController) addDC(2, const_.S4(11035));
		mWDCSmartOtpGeoraeConfirm = (WingDataController) addDC(2, const_.S4(11036));
	}

	@Override
	public void loadSubviews() {
		// Inflates the screen layout into mContentView and binds it in viewInitialize before the
		// superclass load runs.
		LayoutInflater layoutInflater = (LayoutInflater) getContext()
				.getSystemService(const_.S4(11057));

		mContentView = (ViewGroup) layoutInflater.inflate(R.layout.jobs_jijunggeja, mContentView);

		viewInitialize(mContentView);
		super.loadSubviews();
	}

	@Override
	public void onLoadSubviewsFinish() {
		// Sets up the account control and checks the certificate block only when m_nState is 3.
		super.onLoadSubviewsFinish();

		if (m_nState != 3)
			return;

		initAccount();
		CheckAndShowCertBlockView();
	}

	@Override
	public void onMessage(Message _msg) {
		// Outside certificate login mode, only message 1007 is handled, by showing the certificate
		// block.
		if (!IsCertLoginMode()) {
			if (_msg.what == 1007)
				CheckAndShowCertBlockView();

			return;
		}

		switch (_msg.what) {

			// Resets the account control and hides all three popups.
			case 1007: {
				stopWaitIndicator();

				initAccount();
				mPopup.setVisibility(View.GONE);
				mPopupAcc.setVisibility(View.GONE);
				mPopupConfirm.setVisibility(View.GONE);
			}
				break;

			case 1009: {
				int msg_response = (Integer) _msg.obj;
				// Only a response value of 4 re-initialises the account and hides the certificate
				// block.
				if (msg_response == 4) {
					initAccount();
					HideCertBlockView();
				}
			}
				break;

			// Case 1010 stops the indicator and then falls through into 1013, because there is no
			// break.
			case 1010:
				stopWaitIndicator();
			case 1013: {
				initAccount();
			}
				break;

			// Resets the account control and clears the current selection.
			case 1011: {
				initAccount();
				initInputValues();
			}
				break;
		}
	}

	/****************************************
	 * Transmit Key 그 외
	 *************************************************/

	public void showSecurityKeypad(String _title, int _pwdLength, int activityID) {
		byte[] arrExirydate = new byte[] {};
		App.getInstance().getMainStartActivity().m_bSecureKeyboardStat = true;
		Intent intent = new Intent(App.getInstance().getMainStartActivity(), TransKeyActivity.class);

		intent.putExtra(const_.S4(11074), 4);

		intent.putExtra(const_.S4(11075), 2);

		intent.putExtra(const_.S4(11076), _title);
		intent.putExtra(const_.S4(11077), _pwdLength);
		intent.putExtra(const_.S4(11078), 1);
		intent.putExtra(const_.S4(11079), arrExirydate);

		intent.putExtra(const_.S4(11080), false);

		intent.putExtra(const_.S4(11081), true);
		intent.putExtra(const_.S4(11082), true);
		App.getInstance().getMainStartActivity()
				.startActivityForResult(intent, activityID);
	}

	/**
	 * Same decryption flow as the popup's handler. For request code 2017 it puts the number in the
	 * account label and clears the holder name, so the name must be looked up again. mBankAccount
	 * is not updated here; btnRegisterOrDelete and btnNickname read the label instead.
	 */
	public void onSecurityKeypadResult(int requestCode, int resultCode, Intent data) {
		if (data == null)
			return;

		if (resultCode == 0) {
			data.getStringExtra(const_.S4(11066));
			return;
		} else {
			String encData = data.getStringExtra(const_.S4(11067));
			byte[] secureKey = data.getByteArrayExtra(const_.S4(11068));
			int szSecureKey = data.getIntExtra(const_.S4(11069), 0);

			TransKeyCipher mTransKeyCipher;
			byte[] decData;

			try {
				mTransKeyCipher = new TransKeyCipher("SEED");
				mTransKeyCipher.setSecureKey(secureKey);

				decData = new byte[szSecureKey];
				String ret;
				boolean bRet = mTransKeyCipher.getDecryptCipherData(encData, decData);
				if (bRet) {
					ret = new String(decData);
				} else {
					ret = "";
				}

				switch (requestCode) {
					case 2017: {
						mLabelAccount.setText(ret);
						mLabelAccountName.setText("");
						return;
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void PasswordError(String msg) {
		// One specific message is skipped without a popup; any other message is shown as an
		// untitled error popup.
		if (msg.equals(const_.S4(11026)))
			return;

		SUIPopup confirm = new SUIPopup(getContext());
		confirm.initPopup(SUIPopup.POPUP_SUB_D1_ERR, this, null, msg);
		confirm.show();
	}

	@Override
	public void ErrorPopup(String msg) {
		SUIPopup confirm = new SUIPopup(getContext());
		confirm.initPopup(SUIPopup.POPUP_SUB_C2, this, 
				const_.S4(11025), msg);
		confirm.show();
	}

	@Override
	public void TransKeyDidBeginEditing(Object ctrl) {
	}

	@Override
	public void TransKeyShouldReturn(Object ctrl) {
	}

	@Override
	public void TransKeyDidEndEditing(Object ctrl) {
	}

	@Override
	public void OnExpandViewVisible(int nExpand) {
		super.OnExpandViewVisible(nExpand);
	}
}

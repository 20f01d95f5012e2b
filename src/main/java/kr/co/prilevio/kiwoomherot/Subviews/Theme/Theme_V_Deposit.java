/*
 * Runs a screen that transfers an amount between the selected trading account and a connected bank
 * account chosen from a server list. The bank button queries connected accounts, and the list
 * opens in a popup whose choice comes back through onAccountInfo. The password label launches a
 * secure keypad; the search button asks for the transferable amount; the deposit button validates
 * the inputs and opens ConfirmPopup, whose OK button submits the transfer. Every server reply
 * returns through onDataEvent, which routes by controller io name. A successful transfer chains a
 * follow-up inquiry, and its reply can trigger one more request. mBankCode, mBankPass, mPrice and
 * mPasswordStatus carry state between these steps.
 */
package kr.co.prilevio.kiwoomherot.Subviews.Theme;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.softsecurity.transkey.TransKeyActivity;
import com.softsecurity.transkey.TransKeyCipher;
import com.cyvinix.const_;

import java.util.ArrayList;

import kr.co.prilevio.kiwoomherot.Animator.Theme.ThemeDepositAnimator;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIButton;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIComboButton;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIImageView;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUILabel;
import kr.co.prilevio.kiwoomherot.Controls.SUI.CustomTextField.CustomTextField_Base;
import kr.co.prilevio.kiwoomherot.Controls.SUI.Popup.SUIPopup;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIAccount;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUITitleView;
import kr.co.prilevio.kiwoomherot.Network.DataController.EtcDataController;
import kr.co.prilevio.kiwoomherot.Network.DataController.WingDataController;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.TTSUI.CGRect;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIChildViewController;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIGlobal;
import kr.co.prilevio.kiwoomherot.manager.AccountManager;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.PacketRecord;
import unnamed.ScreenScale;
import unnamed.StringTable;
import unnamed.TradeQueryRequest;
import unnamed.ViewUtil;

/**
 * The screen is its own listener for clicks, combo selection, secure-keyboard callbacks,
 * title-view clicks and the connected-account popup, so each of those callbacks lands in a method
 * below.
 */
public class Theme_V_Deposit extends TTSUIChildViewController implements LUIComboButton.OnLUIComboListener, View.OnClickListener,
		AccountManager.onSecureKeyboardListener, SUITitleView.TitleViewClickListener, Theme_V_WithdrawPopupAcc.OnPopupAccListener
{
	public final static String ThisViewID = "0002";

	/**
	 * Sent by sendInquiry after a successful transfer; its reply is handled by onReceiveInquiry.
	 */
	public WingDataController m_DCInquiryWDC;
	/**
	 * Sent by sendInputAccWonjumunChg when the inquiry reply's first header field matches the
	 * expected value.
	 */
	public WingDataController m_DCMoneyChgWDC;
	
	public SUIAccount mAccount;
	public LUILabel mLabelBefore;
	public LUILabel mLabelAfter;
	public LUILabel mLabelBtnBank;
	public LUILabel mLabelBtnBankName;
	public SUIButton mBtnBank;
	public LUILabel mLabelPassword;
	public LUILabel mLabelSearch;
	public SUIButton mBtnSearch;
	public CustomTextField_Base mLabelPrice;
	public SUIButton mBtnAllcash;
	public SUIButton mBtnDeposit;
	/**
	 * Connected-account list request, sent by btnBank; its reply fills mConnectedAccount and the
	 * selection popup.
	 */
	public WingDataController mWDCConnectedAccount;
	/**
	 * Transferable-amount request, sent by btnSearch; its reply sets mPrice and enables the
	 * all-cash button.
	 */
	public WingDataController mWDCPossibelPrice;
	/**
	 * Transfer request, sent by btnCfOk; its reply fills the before and after labels and starts
	 * the follow-up inquiry.
	 */
	public WingDataController mWDCDeposit;
	
	/**
	 * Receives the encrypted keypad output for request code 2015 in onSecurityKeypadResult.
	 */
	public EtcDataController mEtcMenkDC;
	
	
	public FrameLayout mAniLayout;
	public ThemeDepositAnimator mDepositAnimator;
	/**
	 * Set by onAccountInfo and compared against fixed codes in btnSearch and btnCfOk;
	 * clearControls resets it to an empty string.
	 */
	public String mBankCode;
	/**
	 * Bank password sent with the search and transfer requests. It may come from a DataType 69
	 * result, from a fixed value for certain bank codes, or from m_sInputBankPasswd.
	 */
	public String mBankPass;
	public String mBankName;
	public String mBankAccount;
	/**
	 * Holds the search reply's amount, then the typed amount once btnDeposit runs, and btnCfOk
	 * normalises it before sending.
	 */
	public String mPrice;
	
	/**
	 * Starts with a string-table value set in either constructor and is replaced by the password
	 * in a DataType 69 result. btnCfOk uses it as the bank password for two bank codes.
	 */
	public String m_sInputBankPasswd;
	public PacketRecord mWPP;
	public StringTable mPacketData;
	/**
	 * Rows of the connected-account reply, with columns reordered. A null value also tells
	 * onDataEvent that the screen was unloaded.
	 */
	public ArrayList<String[]> mConnectedAccount;
	public Theme_V_WithdrawPopupAcc mPopupAcc;
	
	/**
	 * btnDeposit clears this flag, so the next tap on the price field only restores it instead of
	 * opening the keypad. ConfirmPopup clicks also restore it.
	 */
	public boolean mIsKeybordFocus;
	
	public LUILabel mPasswordLabel;
	
	public SUIButton mParis_jobs_deposit_anne;
	public RelativeLayout mPopupAccLayout;
	
	public ConfirmPopup mPopupConfirm;
	public RelativeLayout mPopupConfirmLayout;
	
	/**
	 * Password rule picked by bank code in onAccountInfo. With ALL, btnSearch and btnDeposit both
	 * require the password. With ONLYICHE, only btnDeposit requires it, because btnSearch tests ==
	 * ALL and btnDeposit tests != NONEED. With NONEED, neither requires it and the label is
	 * hidden.
	 */
	public static final int STATUS_NEED_ALL = 0;
	public static final int STATUS_NEED_ONLYICHE = 1;
	public static final int STATUS_NEED_NONEED = 2;
	
	/**
	 * Not reset by clearControls, so the rule from the last chosen bank stays in force until
	 * another bank is chosen.
	 */
	public int mPasswordStatus = STATUS_NEED_ALL;
	
	
	/**
	 * Both constructors only differ in how the frame is given and seed m_sInputBankPasswd from the
	 * string table.
	 */
	public Theme_V_Deposit(int x, int y, int width, int height)
	{
		super(x, y, width, height);
		m_sInputBankPasswd = const_.S4(10854);
	}
	
	public Theme_V_Deposit(CGRect rcFrame)
	{
		super(rcFrame);
		m_sInputBankPasswd = const_.S4(10855);
	}
	
	/**
	 * Registers six data controllers. addDC with type 2 is cast to WingDataController and type 3
	 * to EtcDataController, so a change to those type numbers must match the casts.
	 */
	@Override
	public void SetDC()
	{
		mWDCConnectedAccount = (WingDataController) addDC(2, const_.S4(10900)); // 연결계좌조회요청
		mWDCPossibelPrice = (WingDataController) addDC(2, const_.S4(10901)); // 이체가능금액조회요청
		mWDCDeposit = (WingDataController) addDC(2, const_.S4(10902)); // 이체 처리
		mEtcMenkDC = (EtcDataController) addDC(3, const_.S4(10903));
		
		m_DCInquiryWDC = (WingDataController) addDC(2, const_.S4(10904));
		m_DCMoneyChgWDC = (WingDataController) addDC(2, const_.S4(10905));
		
	}

	private void removeDC()
	{
		mWDCConnectedAccount=null;
		mWDCPossibelPrice=null;
		mWDCDeposit=null;
	}
	
	
	/**
	 * Inflates the layout into mContentView and wires every control before the base-class load
	 * runs.
	 */
	@Override
	public void loadSubviews()
	{
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(const_.S4(10918));
		mContentView = (FrameLayout)inflater.inflate(R.layout.jobs_paris_deposit, mContentView);
		viewInitialize(mContentView);
		super.loadSubviews();
	}
	
	/**
	 * Finds, themes and wires each control. clearControls runs last because it writes to labels
	 * that only exist once they have been found here.
	 */
	private void viewInitialize(View _v)
	{
		ThemeManager tm = App.getInstance().getThemeManager();
		LUILabel label;
		
		label = (LUILabel)_v.findViewById(R.id.deposit_deposit_title);
		label.setBackgroundColor(tm.getColor(Res.color.sv_tt_cm_lbl_title_bg));
		label.setTextColor(tm.getColor(Res.color.sv_tt_cm_lbl_title_text));
		ViewUtil.setFontSize(label,16);
		
		mAccount = (SUIAccount)_v.findViewById(R.id.paris_jobs_deposit_combobtn_account);
		mAccount.setBackgroundColor(tm.getColor(Res.color.sv_tt_cm_acc_bg));
		mAccount.setShowState(0, 8);
		
		mParis_jobs_deposit_anne = (SUIButton) _v.findViewById(R.id.paris_jobs_deposit_anne);
		mParis_jobs_deposit_anne.setInitStyle(8);
		ViewUtil.setFontSize(mParis_jobs_deposit_anne, 14);
		mParis_jobs_deposit_anne.setOnClickListener(this);
		
		
		
		label = (LUILabel)_v.findViewById(R.id.deposit_before_label);
		label.setTextColor(tm.getColor(Res.color.sv_cm_lbl_common_text));
		ViewUtil.setFontSize(label,16);
		mLabelBefore = (LUILabel)_v.findViewById(R.id.paris_jobs_deposit_before);
		mLabelBefore.setBackgroundDrawable(tm.getDrawable(Res.drawable.iche_grayspace_bg));
		mLabelBefore.setTextColor(tm.getColor(Res.color.sv_tt_cm_lbl_outputbox_text));
		ViewUtil.setFontSize(mLabelBefore, 14);
		mLabelBefore.setStringFormat(262145);
		mLabelBefore.setText("");
		
		label = (LUILabel)_v.findViewById(R.id.deposit_after_label);
		label.setTextColor(tm.getColor(Res.color.sv_cm_lbl_common_text));
		ViewUtil.setFontSize(label,16);
		mLabelAfter = (LUILabel)_v.findViewById(R.id.paris_jobs_deposit_after);
		mLabelAfter.setTextColor(tm.getColor(Res.color.sv_tt_cm_lbl_outputbox_text));
		mLabelAfter.setText("");
		mLabelAfter.setStringFormat(262145);
		ViewUtil.setFontSize(mLabelAfter, 14);
		mLabelAfter.setBackgroundDrawable(tm.getDrawable(Res.drawable.iche_grayspace_bg));
		
		LUIImageView image = (LUIImageView)_v.findViewById(R.id.paris_jobs_deposit_arrowimage);
		image.setBackgroundDrawable(tm.getDrawable(Res.drawable.deposit_arrow));
		
		label = (LUILabel)_v.findViewById(R.id.deposit_withdraw_title);
		label.setBackgroundColor(tm.getColor(Res.color.sv_tt_cm_lbl_title_bg));
		label.setTextColor(tm.getColor(Res.color.sv_tt_cm_lbl_title_text));
		ViewUtil.setFontSize(label,14);
		
		mLabelBtnBankName = (LUILabel)_v.findViewById(R.id.paris_jobs_deposit_banknameout);
		mLabelBtnBankName.setTextColor(tm.getColor(Res.color.sv_cm_lbl_common_text));
		ViewUtil.setFontSize(mLabelBtnBankName, 14);
		
		mLabelBtnBank = (LUILabel)_v.findViewById(R.id.paris_jobs_deposit_bankout);
		mLabelBtnBank.setBackgroundDrawable(tm.getDrawable(Res.drawable.iche_grayspace_bg));
		mLabelBtnBank.setTextColor(tm.getColor(Res.color.sv_tt_cm_lbl_outputbox_text));
		ViewUtil.setFontSize(mLabelBtnBank, 14);
		
		mBtnBank = (SUIButton)_v.findViewById(R.id.paris_jobs_deposit_bankbtn);
		mBtnBank.setInitStyle(16);
		ViewUtil.setFontSize(mBtnBank, 13);
		mBtnBank.setOnClickListener(this);
		
		mPasswordLabel = (LUILabel)_v.findViewById(R.id.password_label);
		mPasswordLabel.setTextColor(tm.getColor(Res.color.sv_cm_lbl_common_text));
		ViewUtil.setFontSize(mPasswordLabel,16);
		
		mLabelPassword = (LUILabel)_v.findViewById(R.id.paris_jobs_deposit_password);
		mLabelPassword.setBackgroundDrawable(tm.getDrawable(Res.drawable.common_inputbox));
		ViewUtil.setFontSize(mLabelPassword, 14);
		mLabelPassword.setTextColor(tm.getColor(Res.color.sv_tt_cm_lbl_inputbox_text));
		mLabelPassword.setGravity(Gravity.CENTER);
		mLabelPassword.setOnClickListener(this);
		
		label = (LUILabel)_v.findViewById(R.id.iche_label);
		label.setTextColor(tm.getColor(Res.color.sv_cm_lbl_common_text));
		ViewUtil.setFontSize(label,16);
		
		mLabelSearch = (LUILabel)_v.findViewById(R.id.paris_jobs_deposit_searchout);
		mLabelSearch.setBackgroundDrawable(tm.getDrawable(Res.drawable.iche_grayspace_bg));
		mLabelSearch.setTextColor(tm.getColor(Res.color.sv_tt_cm_lbl_outputbox_text));
		ViewUtil.setFontSize(mLabelSearch, 14);
		mLabelSearch.setStringFormat(262145);
		
		label = (LUILabel)_v.findViewById(R.id.iche_won_label);
		label.setTextColor(tm.getColor(Res.color.sv_cm_lbl_common_text));
		ViewUtil.setFontSize(label,16);
		
		mBtnSearch = (SUIButton)_v.findViewById(R.id.paris_jobs_deposit_searchbtn);
		mBtnSearch.setInitStyle(8);
		ViewUtil.setFontSize(mBtnSearch, 14);
		mBtnSearch.setOnClickListener(this);
		
		
		label = (LUILabel)_v.findViewById(R.id.deposit_iche_money_label);
		label.setTextColor(tm.getColor(Res.color.sv_cm_lbl_common_text));
		ViewUtil.setFontSize(label,16);
		
		mLabelPrice = (CustomTextField_Base)_v.findViewById(R.id.paris_jobs_deposit_price);
		mLabelPrice.setTextColor(tm.getColor(Res.color.sv_tt_cm_lbl_inputbox_text));
		mLabelPrice.setCustomTextField("", 0, 15, this);
		mLabelPrice.setKeypadInit();
		ViewUtil.setFontSize(mLabelPrice, 14);
        mLabelPrice.setPadding(0, 0, 6, 0);
		mLabelPrice.setOnClickListener(this);
		
		label = (LUILabel)_v.findViewById(R.id.iche_money_won_label);
		label.setTextColor(tm.getColor(Res.color.sv_cm_lbl_common_text));
		ViewUtil.setFontSize(label,16);
		
		mBtnAllcash = (SUIButton)_v.findViewById(R.id.paris_jobs_deposit_allcashbtn);
		mBtnAllcash.setInitStyle(8);
		mBtnAllcash.setOnClickListener(this);
		// Disabled until an available-amount query succeeds in onDataEvent.
		mBtnAllcash.setEnabled(false);
		mBtnAllcash.setAlpha(0.5f);
		
		mBtnDeposit = (SUIButton)_v.findViewById(R.id.paris_jobs_deposit_depositbtn);
		mBtnDeposit.setInitStyle(13);
		
		// Replaces the size 14 set earlier for the price field, so the field ends up at 15.
		ViewUtil.setFontSize(mLabelPrice, 15);
		mBtnDeposit.setOnClickListener(this);
		
		mPopupAccLayout = (RelativeLayout)_v.findViewById(R.id.paris_jobs_deposit_popupacc);
		mPopupConfirmLayout = (RelativeLayout)_v.findViewById(R.id.paris_jobs_deposit_confirm);
		
		
		mAniLayout = (FrameLayout)_v.findViewById(R.id.paris_jobs_deposit_anim);
		mDepositAnimator = new ThemeDepositAnimator(getContext());
		mAniLayout.addView(mDepositAnimator);
		
		// Popup listing connected accounts. Choosing a row calls onAccountInfo on this screen
		// because of the listener set here.
		mPopupAcc = new Theme_V_WithdrawPopupAcc(getContext());
		mPopupAcc.setOnPopupAccListener(this);
		mPopupAcc.setVisibility(View.GONE);
		mPopupAccLayout.addView(mPopupAcc);
		mPopupAccLayout.setGravity(Gravity.CENTER);
		
		// The confirm popup keeps a reference to this screen so that its buttons can call btnCfOk
		// and btnCfCancle.
		mPopupConfirm = new ConfirmPopup(getContext(),this);
		mPopupConfirm.setVisibility(View.GONE);
		
		mPopupConfirmLayout.addView(mPopupConfirm);
		mPopupConfirmLayout.setGravity(Gravity.CENTER);
		
		// Created here and kept non-null until unLoadSubViews; onDataEvent ignores every event
		// while it is null.
		mConnectedAccount = new ArrayList<String[]>();
		
		clearControls();
		
		// Starts true so that the first tap on the price field opens its keypad.
		mIsKeybordFocus = true;
	}
	
	@Override
	public void SetQuickHelpArticlPosition()
	{
		// Places two quick-help items at design coordinates converted with ScreenScale, then lets
		// the base class finish.
		m_quickHelpAnimator.showItem(ScreenScale.toScaledX(154), ScreenScale.toScaledY(322), 0);
		m_quickHelpAnimator.showItem(ScreenScale.toScaledX(255), ScreenScale.toScaledY(187), 1);
		super.SetQuickHelpArticlPosition();
	}
	
	@Override
	public void OnExpandViewVisible(int nExpand)
	{
		super.OnExpandViewVisible(nExpand);
	}
	
	/**
	 * Only acts in certificate-login mode with a loaded account control. It re-initialises the
	 * account control and then clears any bank selection and inputs.
	 */
	private void initAccount() {
		if(!IsCertLoginMode())
			return;
		
		if (mAccount == null)
			return;
		mAccount.initAccountCtrl(4, false, this);
		
		clearControls();
	}
	
	/**
	 * Resets the bank selection, password text and amount, but leaves the before and after labels
	 * alone. They therefore survive the clear that follows a successful transfer in onDataEvent.
	 */
	private void clearControls()
	{
		mLabelBtnBank.setText("");
		mLabelBtnBankName.setText("");
		mLabelPassword.setText("");
		mLabelPassword.setVisibility(View.VISIBLE);
		mLabelSearch.setText("");
		mLabelPrice.setInputText("");
		mBankCode = "";
		mBankPass = "";
		mBankName = "";
		mBankAccount = "";
		mPrice = "";
	}

	/**
	 * Hides the certificate block view and drops the view and controller references. Popups are
	 * only detached when their layout exists. mConnectedAccount becomes null last, so replies that
	 * arrive later are ignored by onDataEvent.
	 */
	@Override
	public void unLoadSubViews()
	{
		HideCertBlockView();
		
		removeDC();

		mAccount = null;
		mLabelBefore = null;
		mLabelAfter = null;
		mLabelBtnBank = null;
		mLabelBtnBankName = null;
		mBtnBank = null;
		mLabelPassword = null;
		mLabelSearch = null;
		mBtnSearch = null;
		mLabelPrice = null;
		mBtnAllcash = null;
		mBtnDeposit = null;
		
		mAniLayout = null;
		mDepositAnimator = null;
		
	
		mWDCDeposit = null;
		mWPP = null;
	
	
		if(mPacketData!=null)
		{
			mPacketData.clear();
			mPacketData = null;
			
		}
		
	
		mBankCode = null;
		mBankPass = null;
		mBankName = null;
		mBankAccount = null;
	
		mPrice = null;
		if(mPopupAccLayout!=null)
		{
			mPopupAccLayout.removeView(mPopupAcc);
			mPopupConfirmLayout.removeView(mPopupConfirm);
			
			mPopupAcc=null;
			mPopupConfirm=null;
			
			mPopupAccLayout=null;
			mPopupConfirmLayout=null;
		}
		if(mConnectedAccount!=null)
		{
			mConnectedAccount.clear();
		}
		
		mConnectedAccount = null;
		
		
		super.unLoadSubViews();
	}
	
	@Override
	public void onLoadSubviewsFinish() {
		super.onLoadSubviewsFinish();
		
		// Sets up the account and the certificate block view only when the base-class state is 3
		// and the account control is present.
		if (m_nState == 3 && mAccount != null)
		{
			initAccount();
			
			CheckAndShowCertBlockView();
		}
	}

	/**
	 * Outside certificate-login mode only message 1007 matters, and it just re-checks the block
	 * view. In login mode, each handled message re-initialises the account. Message 1007 also
	 * hides both popups, and 1029 also blanks the before and after labels. Message 1009 expects an
	 * Integer in obj and acts only when it equals 4.
	 */
	@Override
	public void onMessage(Message _msg) {
		
		if(!IsCertLoginMode())
		{
			if(_msg.what == 1007)
				CheckAndShowCertBlockView();
			return;
		}
		
		switch(_msg.what)
		{
		case 1007:
			stopWaitIndicator();
			if (mPopupAcc != null) {
				mPopupAcc.setVisibility(View.GONE);
				mPopupConfirm.setVisibility(View.GONE);
			}
			initAccount();
			break;
		case 1029:
			initAccount();
			mLabelBefore.setText("");
			mLabelAfter.setText("");
			break;
		case 1030:
			initAccount();
			break;
		case 1010:
			stopWaitIndicator();
			initAccount();
			break;
		case 1009:
			int nResult = ((Integer)(_msg.obj)).intValue();
			
			if(nResult == 4)
			{
				initAccount();
				HideCertBlockView();
			}
			break;
		default:
			break;
		}
	}

	
	/**
	 * Always returns 0. DataType 87 is a server reply identified by the controller's m_ioName.
	 * DataType 69 is a string-array result whose second element is compared with a fixed status
	 * value and whose third element carries a password.
	 */
	@Override
	public int onDataEvent(int DataType, Object DataObject, Object Parameter)
	{
		if(mConnectedAccount == null)
			return 0;
		String sTitle = const_.S4(10906);
		
		if (DataType == 87)
		{
			WingDataController wdc = (WingDataController)Parameter;
			
			if(wdc.m_ioName.equals(const_.S4(10907)))
			{
				mWPP = wdc.m_wingParser;
				if(!mWPP.isError())
				{
					mPacketData = mWPP.getTable();
					// Each source row becomes columns 2, 1, 3, 0; for example {"a","b","c","d"}
					// becomes {"c","b","d","a"}. Each row needs at least four columns.
					if(mPacketData.size() > 0)
					{
						mConnectedAccount.clear();
						for(String[] strings : mPacketData.getRows())
						{
							String[] str = null;
							str = new String[4];
							str[0] = strings[2];
							str[1] = strings[1];
							str[2] = strings[3];
							str[3] = strings[0];
							
							mConnectedAccount.add(str);
						}
						
						if(mConnectedAccount.size() > 0)
						{
							// The popup is filled only while hidden, so a repeated reply does not
							// reload a list the user is viewing.
							if(mPopupAcc.getVisibility() == View.GONE)
							{
								mPopupAcc.onShow(const_.S4(10908), new StringTable(mConnectedAccount),0);
								mPopupAcc.setVisibility(View.VISIBLE);
							}
						}
					}
					
					// After any successful reply, even one with no rows, the server's message
					// label is shown.
					SUIPopup popup = new SUIPopup(getContext());
					popup.initPopup(SUIPopup.POPUP_SUB_D1, this, sTitle, mWPP.label);
					popup.show();
				}
				else
				{
					showWPPErrorMsgD1(mWPP);
				}
			}
			else if(wdc.m_ioName.equals(const_.S4(10909)))
			{
				mWPP = wdc.m_wingParser;
				if(!mWPP.isError())
				{
					if(mWPP.getValueList().size() > 0)
					{
						// The ninth-index header field is the transferable amount. It is both
						// stored for btnAllcash and displayed.
						mPrice = (String) mWPP.getHeaderList().get(9);
						mLabelSearch.setText(mPrice);
					}
					
					SUIPopup popup = new SUIPopup(getContext());
					popup.initPopup(SUIPopup.POPUP_SUB_D1, this, sTitle, mWPP.label);
					popup.show();
					// The all-cash button is enabled only after a successful amount reply.
					mBtnAllcash.setEnabled(true);
					mBtnAllcash.setAlpha(1.0f);
				}
				else
				{
					showWPPErrorMsgD1(mWPP);
				}
			}
			else if(wdc.m_ioName.equals(const_.S4(10910))) {
				mWPP = wdc.m_wingParser;
				if(!mWPP.isError())
				{
					if(mWPP.getValueList().size() > 0)
					{
						// Header fields 3 and 4 fill the before and after labels.
						// sendInputAccWonjumunChg later reads the after value, so this write must
						// come first.
						mLabelBefore.setText((CharSequence) mWPP.getHeaderList().get(3));
						mLabelAfter.setText((CharSequence) mWPP.getHeaderList().get(4));
					}
					
					
					// The inquiry reads mAccount, which clearControls does not touch, so it can
					// run right before the clear.
					sendInquiry();
					
					clearControls();
					
					SUIPopup popup = new SUIPopup(getContext());
					popup.initPopup(SUIPopup.POPUP_SUB_D1, this, sTitle, mWPP.label);
					popup.show();
					// The animation plays only when both the theme parameter and the global
					// animation setting match their expected values.
					if(App.getInstance().getThemeManager().getThemeParameter(const_.S4(10911)).equals(const_.S4(10912))) {
						if(TTSUIGlobal.GetInstance().g_pGlobalData.animationSetting.equals(const_.S4(10913)))	{
							mDepositAnimator.setVisibility(View.VISIBLE);
							mDepositAnimator.show();
						}
					}
				}
				else
				{
					showWPPErrorMsgD1(mWPP);
				}
			}
			else if(wdc.m_ioName.equals(const_.S4(10914))) 
			{
				onReceiveInquiry(wdc);
			}
			else if(wdc.m_ioName.equals(const_.S4(10915))) 
			{
				onReceiveInputAccWonjumunChg(wdc);					
			}

			// The wait indicator stops after every DataType 87 reply, including replies with an io
			// name that matches no branch.
			stopWaitIndicator();
		}			
		else if(DataType==69)
		{
			String[] results = (String [])DataObject;
			if(results != null)
			{
				if(results[1].equals(const_.S4(10916)))
				{
					SUIPopup popup = new SUIPopup(getContext());
					popup.initPopup(SUIPopup.POPUP_SUB_D1_ERR, this, sTitle, const_.S4(10917));
					popup.show();
				}
				else
				{
					// The keypad password is kept in two places: mBankPass for the next request,
					// and m_sInputBankPasswd for the bank codes that btnCfOk maps to it.
					mBankPass = results[2];
					m_sInputBankPasswd = results[2];
				}
			}
		}
		return 0;
	}
	
	/**
	 * On success, the first header field is compared with a fixed value, and only a match sends
	 * the follow-up request. Any other value ends the chain silently.
	 */
	private void onReceiveInquiry(WingDataController aDC)
	{
		mWPP = aDC.m_wingParser;
		if (!mWPP.isError()) {
			Object strCookieID = mWPP.getHeaderList().get(0);
			
			if(const_.S4(10890).equals(strCookieID))
			{
				sendInputAccWonjumunChg();
			}
		} else {
			showWPPErrorMsgD1(mWPP);
		}
	}
	
	private void onReceiveInputAccWonjumunChg(WingDataController aDC) {
		
		
	}
	/**
	 * Builds an eight-field request: three fixed fields, the account split into head and tail, a
	 * 64-character blank field, another fixed field, and the after-transfer amount padded to 15
	 * digits.
	 */
	private void sendInputAccWonjumunChg() {
		String szInputAccount = mAccount.getFullAccountNumber();
		String szData = mLabelAfter.getText().toString();
		
		
		this.m_DCMoneyChgWDC.Query(const_.S4(10894), new String[] {
				const_.S4(10891),
				const_.S4(10892),
				const_.S4(10892),
				ViewUtil.splitAccountHead(szInputAccount),
				ViewUtil.splitAccountTail(szInputAccount),
				ViewUtil.padText("", 64),
				const_.S4(10893),
				ViewUtil.padNumber(szData, 15)
		});
	}

	/**
	 * Sends the selected account split into head and tail parts; its reply goes to
	 * onReceiveInquiry.
	 */
	private void sendInquiry() {

			String szInputAccount = ViewUtil.splitAccountHead(mAccount.getFullAccountNumber());
			String szOutputAccount = ViewUtil.splitAccountTail(mAccount.getFullAccountNumber());
		
		this.m_DCInquiryWDC.Query(const_.S4(10896), new String[] {
				const_.S4(10895),
				szInputAccount,
				szOutputAccount
		});
	}
	
	/**
	 * Shows the parser's label under a fixed title in an error-style popup.
	 */
	private void showWPPErrorMsgD1(PacketRecord waParser) {
		SUIPopup popup = new SUIPopup(getContext());
		popup.initPopup(SUIPopup.POPUP_SUB_D1_ERR, this, const_.S4(10897), waParser.label);
		popup.show();
	}
	
	@Override
	public void onSelecetdIndex(LUIComboButton luiCombo, int index)
	{
		
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
		case R.id.paris_jobs_deposit_anne:
		{
			SUIPopup popup = new SUIPopup(getContext());
			popup.initPopup(SUIPopup.POPUP_SUB_C2, this, const_.S4(10926), const_.S4(10927));
			popup.show();
			
		}
		break;
		
//		입금
		case R.id.paris_jobs_deposit_depositbtn:
			btnDeposit();
			break;
		case R.id.paris_jobs_deposit_searchbtn:
			btnSearch();
			break;
			// 최대 가능금액 (급여이체)
		case R.id.paris_jobs_deposit_allcashbtn:
			btnAllcash();
			break;
		case R.id.paris_jobs_deposit_bankbtn:
			btnBank();
			break;
		// Right after the deposit button is pressed the flag is false, so this tap only sets it
		// back to true; the following tap opens the keypad.
		case R.id.paris_jobs_deposit_price:
			if(mIsKeybordFocus)
				mLabelPrice.showKeypad();
			else
				mIsKeybordFocus = true;
			break;
		case R.id.paris_jobs_deposit_password:
			// Registers this screen with the main activity, then launches the secure keypad with
			// length 8 and request code 2015, the only code onSecurityKeypadResult acts on.
			App.getInstance().getMainStartActivity().setV_Deposit(this);
			showSecurityKeypad(const_.S4(10925), 8,  2015, 4);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Requires a verified account password. It then sends the connected-account query with the
	 * encrypted password, and the wait indicator is stopped when onDataEvent receives the reply.
	 */
	private void btnBank()
	{
		if(!mAccount.isPasswordOk())
		{
			SUIPopup popup = new SUIPopup(getContext());
			popup.initPopup(SUIPopup.POPUP_SUB_C2, this, const_.S4(10858), const_.S4(10859));
			popup.show();
			return;
		}
		
		TradeQueryRequest tqr = new TradeQueryRequest(mAccount.getFullAccountNumber(), mAccount.getEncPassword());
		tqr.queryAccountWithPassword(const_.S4(10860), mWDCConnectedAccount);
		
		startWaitIndicator();
	}

	/**
	 * Checks in order: account password, then a chosen bank, then the bank password only under
	 * STATUS_NEED_ALL. For six specific bank codes it replaces mBankPass with a fixed value before
	 * querying the transferable amount.
	 */
	private void btnSearch()
	{		
		String sTitle = const_.S4(10878);
		if(!mAccount.isPasswordOk())
		{
			SUIPopup popup = new SUIPopup(getContext());
			popup.initPopup(SUIPopup.POPUP_SUB_C2, this, sTitle, const_.S4(10879));
			popup.show();
			return;
		}
		if(mLabelBtnBank.getText().length() <= 0)
		{
			SUIPopup popup = new SUIPopup(getContext());
			popup.initPopup(SUIPopup.POPUP_SUB_C2, this, sTitle, const_.S4(10880));
			popup.show();
			return;
		}
		
		if(mLabelPassword.getText().toString().length() <= 0 && mPasswordStatus == STATUS_NEED_ALL)
		{
			SUIPopup popup = new SUIPopup(getContext());
			popup.initPopup(SUIPopup.POPUP_SUB_C2, this, sTitle, const_.S4(10881));
			popup.show();
			return;
		}
		
		if(mBankCode.equals(const_.S4(10882)) || mBankCode.equals(const_.S4(10884)) || mBankCode.equals(const_.S4(10885)) ||
    	   mBankCode.equals(const_.S4(10886)) || mBankCode.equals(const_.S4(10887)) || mBankCode.equals(const_.S4(10888))
		) {
			mBankPass = const_.S4(10883);
		}
		
		
		TradeQueryRequest tqr = new TradeQueryRequest(mAccount.getFullAccountNumber(), mAccount.getEncPassword());
		tqr.queryBankPassword(const_.S4(10889), mWDCPossibelPrice, mBankCode, mBankPass);
		
		startWaitIndicator();
	}

	/**
	 * Runs the same checks as btnSearch, except that the bank password is required unless the
	 * status is NONEED. It then reads the typed amount into mPrice. The confirm popup shows the
	 * withdrawal account prefix and name from AccountManager with the raw amount; normalising
	 * happens later in btnCfOk.
	 */
	private void btnDeposit()
	{
		mIsKeybordFocus = false;
		String sTitle = const_.S4(10872);
		if(!mAccount.isPasswordOk() )
		{
			SUIPopup popup = new SUIPopup(getContext());
			popup.initPopup(SUIPopup.POPUP_SUB_C2, this, sTitle, const_.S4(10873));
			popup.show();
			return;
		}
		if(mLabelBtnBank.getText().length() <= 0)
		{
			SUIPopup popup = new SUIPopup(getContext());
			popup.initPopup(SUIPopup.POPUP_SUB_C2, this, sTitle, const_.S4(10874));
			popup.show();
			return;
		}
		if(mLabelPassword.getText().length() <= 0 && mPasswordStatus != STATUS_NEED_NONEED)
		{
			SUIPopup popup = new SUIPopup(getContext());
			popup.initPopup(SUIPopup.POPUP_SUB_C2, this, sTitle, const_.S4(10875));
			popup.show();
			return;
		}
		mPrice = mLabelPrice.getInputText();
		if(mPrice == null || mPrice.length() <= 0)
		{
			SUIPopup popup = new SUIPopup(getContext());
			popup.initPopup(SUIPopup.POPUP_SUB_D1, this, sTitle, const_.S4(10877));
			popup.show();
			return;
		}
		if(mPopupConfirm != null && mPopupConfirm.getVisibility() == View.GONE)
		{
			mPopupConfirm.onShow(const_.S4(10876), App.getInstance().getAccountManager().getSelectedChulgeumAccountInfo().getAccountPrefix(), App.getInstance().getAccountManager().getSelectedChulgeumAccountInfo().getName(),mPrice);
			mPopupConfirm.setVisibility(View.VISIBLE);
		}
	}
	
	
	/**
	 * Hides the confirm popup and re-checks the account password. It picks mBankPass by bank code:
	 * four codes get a fixed value, two use m_sInputBankPasswd, and any other code keeps its
	 * current mBankPass. It then normalises the amount and submits the transfer.
	 */
	private void btnCfOk() {
		if(mPopupConfirm.getVisibility() == View.VISIBLE)
		{
			mPopupConfirm.setVisibility(View.GONE);
		}

		if(!mAccount.isPasswordOk())
		{
			SUIPopup popup = new SUIPopup(getContext());
			popup.initPopup(SUIPopup.POPUP_SUB_C2, this, const_.S4(10861), const_.S4(10862));
			popup.show();
			return;
		}
		
		if(mBankCode.equals(const_.S4(10863)) || mBankCode.equals(const_.S4(10864)) ||
	       mBankCode.equals(const_.S4(10865)) || mBankCode.equals(const_.S4(10866))) {
			mBankPass = const_.S4(10869);
		} else if(mBankCode.equals(const_.S4(10867)) || mBankCode.equals(const_.S4(10868))) {
			mBankPass = m_sInputBankPasswd;
		}
		mPrice = ViewUtil.normalizeAmount(mPrice);
		
		TradeQueryRequest tqr = new TradeQueryRequest(mAccount.getFullAccountNumber(), mAccount.getEncPassword());
		tqr.submitIchePayment(const_.S4(10870), mWDCDeposit, mBankPass, mPrice, const_.S4(10871));
		startWaitIndicator();
	}
	
	/**
	 * Clears the popup's labels only when it was visible, so the next onShow starts from empty
	 * fields.
	 */
	private void btnCfCancle() {
		if (mPopupConfirm.getVisibility() == View.VISIBLE) {
			mPopupConfirm.setVisibility(View.GONE);
			mPopupConfirm.clearControls();
		}
	}
	
	/**
	 * Fills the price field with the parsed mPrice. After clearControls mPrice is empty, so the
	 * user gets a popup instead until a new amount search succeeds.
	 */
	private void btnAllcash() {
		if(mPrice != null && !mPrice.equals("")) {
			mLabelPrice.setInputText(ViewUtil.parseAmount(mPrice) + "");
		} else {
			SUIPopup popup = new SUIPopup(getContext());
			popup.initPopup(SUIPopup.POPUP_SUB_D1, this, const_.S4(10856), const_.S4(10857));
			popup.show();
		}
	}

	/* 보안 키패드 */
	public void showSecurityKeypad(String _title, int _pwdLength, int activityID, int mSecurityKeypadType)
	{
		App.getInstance().getMainStartActivity().m_bSecureKeyboardStat = true;
		
		Intent intent = new Intent(App.getInstance().getMainStartActivity(), TransKeyActivity.class);
		intent.putExtra(const_.S4(10932), mSecurityKeypadType);
		intent.putExtra(const_.S4(10933), 2);
		intent.putExtra(const_.S4(10934), _title);
		intent.putExtra(const_.S4(10935), _pwdLength);
		intent.putExtra(const_.S4(10936), 1);
		
		intent.putExtra(const_.S4(10937), new byte[]{
	       		  (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00,
	       		  (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00,
	       		  (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00,
	       		  (byte)0x00});
		
		intent.putExtra(const_.S4(10938), false);
		intent.putExtra(const_.S4(10939), true);
		intent.putExtra(const_.S4(10940), true);
		App.getInstance().getMainStartActivity().startActivityForResult(intent, activityID);
	}
	
	// 보안 키패드 결과처리
	public void onSecurityKeypadResult(int reqCode, int retCode, Intent data)
	{
		if(data == null)
			return;
		
		if( retCode != 0 ){	
			
			String eo = data.getStringExtra(const_.S4(10929));
			byte[] ivParameter = data.getByteArrayExtra(const_.S4(10930));
			int keyLength = data.getIntExtra(const_.S4(10931), 0);
			
			
			try {
				TransKeyCipher tkc= new TransKeyCipher("SEED");
				tkc.setSecureKey( ivParameter );
				// The buffer size comes from the key-length extra, which defaults to 0 when it is
				// missing.
				byte[] buf = new byte[keyLength];
				boolean bRet = tkc.getDecryptCipherData( eo, buf );
				
				if(bRet)
				{
					String origData = new String( buf );
					
					
					if(reqCode ==2015)
					{
						// The encrypted value goes to mEtcMenkDC and a masked copy of the
						// decrypted text goes to the label. The label being non-empty is what
						// btnSearch and btnDeposit check.
						mEtcMenkDC.Query(eo);
						// Each character of the decrypted text becomes an asterisk, so "1234" is
						// shown as "****".
						mLabelPassword.setText(origData.replaceAll(".", "*"));
					}
				}
			}
			catch(Exception e){
				e.printStackTrace();
			}			
		} else {
			
			data.getStringExtra(const_.S4(10928));	
		}
	}
	
	@Override
	public void onSelectedInfo(int _idx, String _str)
	{
	}
	
	/**
	 * Hides the popup and stores and displays the chosen bank. It sets the password rule: four
	 * codes need no password and hide the field, two codes need it only for the transfer, and all
	 * others need it for both steps. INVISIBLE keeps the field's layout space.
	 */
	@Override
	public void onAccountInfo(String _bankName, String _account,
			String _bankCode, String _jejuCode, String _newAccount,
			int _byDepend) {
		
		if(mPopupAcc.getVisibility() == View.VISIBLE)
			mPopupAcc.setVisibility(View.GONE);
		
		mBankName = _bankName;
		mBankAccount = _account;
		mBankCode = _bankCode;
		
		
		mLabelBtnBank.setText(mBankAccount);
		mLabelBtnBankName.setText(mBankName);
		
		if(mBankCode.equals(const_.S4(10919)) || mBankCode.equals(const_.S4(10920)) ||
	       mBankCode.equals(const_.S4(10921)) || mBankCode.equals(const_.S4(10922))) 
		{
			mPasswordStatus = STATUS_NEED_NONEED;
			mLabelPassword.setVisibility(View.INVISIBLE);
		} else if(mBankCode.equals(const_.S4(10923))||mBankCode.equals(const_.S4(10924)))
		{
			mPasswordStatus = STATUS_NEED_ONLYICHE;
			mLabelPassword.setVisibility(View.VISIBLE);
		} else
		{
			mPasswordStatus = STATUS_NEED_ALL;
			mLabelPassword.setVisibility(View.VISIBLE);
		}
		mPasswordLabel.setVisibility(View.INVISIBLE);
	}
	@Override
	public void TransKeyDidBeginEditing(Object transKey) {
		
	}
	@Override
	public void TransKeyShouldReturn(Object transKey) {
		
	}
	@Override
	public void TransKeyDidEndEditing(Object transKey) {
		
	}
	/**
	 * Shows a keyboard-reported error message in a plain popup under a fixed title.
	 */
	@Override
	public void ErrorPopup(String message) 
	{
		SUIPopup popup = new SUIPopup(getContext());
		popup.initPopup(SUIPopup.POPUP_SUB_C2, this, const_.S4(10898), message);
		popup.show();
	}
	
	/**
	 * Shows the message as an error popup unless it equals one specific string table value, which
	 * is suppressed.
	 */
	@Override
	public void PasswordError(String message) 
	{
		if(!message.equals(const_.S4(10899)))
		{
			SUIPopup popup1 = new SUIPopup(getContext());
			popup1.initPopup(SUIPopup.POPUP_SUB_D1_ERR, this, null, message);
			popup1.show();
		}
	}

	/**
	 * A non-static inner class, so its onClick can set the outer mIsKeybordFocus directly.
	 * mDeposit is the same outer screen passed in by viewInitialize.
	 */
	public class ConfirmPopup extends RelativeLayout implements View.OnClickListener
	{
		public LUILabel m_labelOrganData;
		public LUILabel m_labelAccData;
		public LUILabel m_labelAccNameData;
		public LUILabel m_labelPriceData;
		public Theme_V_Deposit mDeposit;
		public ConfirmPopup(Context context, Theme_V_Deposit _deposit) {
			super(context);
			mDeposit = _deposit;
			initConfirmPopup();
		}
		
		/**
		 * Inflates the confirm layout into this view, clears its own touch and click listeners,
		 * and sizes and themes each part with design values scaled through ScreenScale.
		 */
		private void initConfirmPopup() 
		{
			LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(const_.S4(10853));
			RelativeLayout ro = (RelativeLayout)inflater.inflate(R.layout.jobs_paris_deposit_confirm, this);
			this.setOnTouchListener(null);
			this.setOnClickListener(null);
	
			ThemeManager tm = App.getInstance().getThemeManager();
			ro.setLayoutParams(new RelativeLayout.LayoutParams(
					ScreenScale.toScaledX(255),
					ScreenScale.toScaledX(223)));
			LUILabel labl;
			
			LinearLayout l0 = (LinearLayout)ro.findViewById(R.id.deposit_confirm_body_layout0);
			RelativeLayout l1 = (RelativeLayout)ro.findViewById(R.id.paris_jobs_deposit_confirm_body_layout1);
			RelativeLayout l2 = (RelativeLayout)ro.findViewById(R.id.paris_jobs_deposit_confirm_body_layout2);
			ViewUtil.setMargins(l0,0,0,4,0);
			ViewUtil.setHeight(l0, 223);
			ViewUtil.setMargins(l1, 25,25,0,0);
			ViewUtil.setMargins(l2, 25,25,0,0);
			
			l0.setBackgroundDrawable(tm.getDrawable(Res.drawable.other_popup_body));
			l1.setBackgroundDrawable(tm.getDrawable(Res.drawable.money_groupbox));
			l2.setBackgroundDrawable(tm.getDrawable(Res.drawable.money_groupbox));
			
			
			labl = (LUILabel)ro.findViewById(R.id.paris_jobs_deposit_confirm_organ_title);
			ViewUtil.setSize(labl, 77, 26);
			labl.setTextColor(tm.getColor(Res.color.sv_tt_cm_popup_body_title_text));
			ViewUtil.setFontSize(labl, 14);
			labl = (LUILabel)ro.findViewById(R.id.paris_jobs_deposit_confirm_acc_title);
			ViewUtil.setSize(labl, 77, 26);
			labl.setTextColor(tm.getColor(Res.color.sv_tt_cm_popup_body_title_text));
			ViewUtil.setFontSize(labl, 14);
			labl = (LUILabel)ro.findViewById(R.id.paris_jobs_deposit_confirm_accname_title);
			ViewUtil.setSize(labl, 77, 26);
			labl.setTextColor(tm.getColor(Res.color.sv_tt_cm_popup_body_title_text));
			ViewUtil.setFontSize(labl, 14);
			labl = (LUILabel)ro.findViewById(R.id.paris_jobs_deposit_confirm_price_title);
			ViewUtil.setWidth(labl, 77);
			labl.setTextColor(tm.getColor(Res.color.sv_tt_cm_popup_body_title_text));
			ViewUtil.setFontSize(labl, 14);
			labl = (LUILabel)ro.findViewById(R.id.confirm_won_label);
			ViewUtil.setWidth(labl, 25);
			ViewUtil.setLeftMargin(labl, 3);
			labl.setTextColor(tm.getColor(Res.color.sv_tt_cm_popup_body_title_text));
			ViewUtil.setFontSize(labl, 14);
			
			m_labelOrganData = (LUILabel)ro.findViewById(R.id.paris_jobs_deposit_confirm_organ_text);
			m_labelAccData = (LUILabel)ro.findViewById(R.id.paris_jobs_deposit_confirm_acc_text);
			m_labelAccNameData = (LUILabel)ro.findViewById(R.id.paris_jobs_deposit_confirm_accname_text);
			m_labelPriceData = (LUILabel)ro.findViewById(R.id.paris_jobs_deposit_confirm_price_text);
			ViewUtil.setSize(m_labelOrganData, 127, 26);
			ViewUtil.setLeftMargin(m_labelOrganData,3);
			ViewUtil.setSize(m_labelAccData, 127, 26);
			ViewUtil.setLeftMargin(m_labelAccData,3);
			ViewUtil.setSize(m_labelAccNameData, 127, 26);
			ViewUtil.setLeftMargin(m_labelAccNameData,3);
			ViewUtil.setWidth(m_labelPriceData, 102);
			ViewUtil.setLeftMargin(m_labelPriceData,3);
			ViewUtil.setFontSize(m_labelOrganData, 14);
			ViewUtil.setFontSize(m_labelAccData, 14);
			ViewUtil.setFontSize(m_labelAccNameData, 14);
			ViewUtil.setFontSize(m_labelPriceData, 14);
			m_labelOrganData.setTextColor(tm.getColor(Res.color.sv_tt_cm_popup_body_data_txt));
			m_labelAccData.setTextColor(tm.getColor(Res.color.sv_tt_cm_popup_body_data_txt));
			m_labelAccNameData.setTextColor(tm.getColor(Res.color.sv_tt_cm_popup_body_data_txt));
			m_labelPriceData.setTextColor(tm.getColor(Res.color.sv_tt_cm_popup_body_data_txt));
			
			RelativeLayout l = (RelativeLayout)ro.findViewById(R.id.paris_jobs_deposit_confirm_btn_layout);
			ViewUtil.setMargins(l,20,20,0,0);
			
			SUIButton btn;
			btn = (SUIButton)ro.findViewById(R.id.paris_jobs_deposit_confirm_okbtn);
			ViewUtil.setRightMargin(btn, 2);
			btn.setInitStyle(10);
			btn.setOnClickListener(this);
			
			btn = (SUIButton)ro.findViewById(R.id.paris_jobs_deposit_confirm_canclebtn);
			ViewUtil.setLeftMargin(btn, 2);
			btn.setInitStyle(10);
			btn.setOnClickListener(this);
			
			labl = (LUILabel)ro.findViewById(R.id.paris_jobs_deposit_confirm_title);
			LUIButton clsbtn = (LUIButton)ro.findViewById(R.id.paris_jobs_deposit_confirm_close_btn);
			
			ViewUtil.setSize(labl, 115, 39);
			ViewUtil.setLeftMargin(labl,15);
			ViewUtil.setFontSize(labl, 16);
			
			ViewUtil.setSize(clsbtn, 41, 39);
			ViewUtil.setRightMargin(clsbtn, 15);
			
			labl.setBackgroundDrawable(tm.getDrawable(Res.drawable.other_popup_title));
			labl.setTextColor(tm.getColor(Res.color.cm_lst_title_popup_text));
			
			clsbtn.setBackgroundDrawable(tm.getDrawable(Res.drawable.other_popup_closebtn));
			clsbtn.setOnClickListener(this);
			
		}

		/**
		 * Restores the outer keyboard flag that btnDeposit cleared, then sends OK to btnCfOk and
		 * both cancel and close to btnCfCancle.
		 */
		@Override
		public void onClick(View v) 
		{
			if(!mIsKeybordFocus)
			{
				mIsKeybordFocus = true;
			}
			if(v.getId() == R.id.paris_jobs_deposit_confirm_okbtn) {
				mDeposit.btnCfOk();
			} else if(v.getId() == R.id.paris_jobs_deposit_confirm_canclebtn || v.getId() == R.id.paris_jobs_deposit_confirm_close_btn){ 
				mDeposit.btnCfCancle();
			}
		}
		
		/**
		 * btnDeposit passes a string table entry as the first argument, the withdrawal account
		 * prefix, its name and the unnormalised amount.
		 */
		public void onShow(String _bankName, String _bankAccount, String _AccountName, String _price) {
			
			m_labelOrganData.setText(_bankName);
			m_labelAccData.setText(_bankAccount);
			m_labelAccNameData.setText(_AccountName);
			m_labelPriceData.setText(_price	);
		}
		public void clearControls() {
			m_labelOrganData.setText("");
			m_labelAccData.setText("");
			m_labelAccNameData.setText("");
			m_labelPriceData.setText("");
			
		}
	}
}

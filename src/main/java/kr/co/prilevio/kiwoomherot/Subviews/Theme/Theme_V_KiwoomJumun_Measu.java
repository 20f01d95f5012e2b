/*
 * Builds the buy-side order-entry panel and keeps it in step with a shared JumunLogicManager. User
 * events (combo picks, the cash/credit tab, the market-price check, field edits, button taps)
 * update local indexes and enable or dim the price controls through setComboAction and the
 * makeControls* methods. Before control passes to the manager, setViewStateData copies each
 * control into the manager's int arrays, using slot 0 for the value, slot 1 for the visibility and
 * slot 2 for 0 = enabled or 1 = disabled. The manager then calls updateViewState, which reads
 * those arrays back into the controls. Server responses fill the quantity field or show the order
 * number, and setMaesuBtnYellowLight re-checks the order-button animation after most changes.
 */
package kr.co.prilevio.kiwoomherot.Subviews.Theme;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyvinix.const_;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIComboButton;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUICustomDatePickerView;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIJumunCheckButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.CustomTextField.CustomTextFieldEx;
import kr.co.prilevio.kiwoomherot.Controls.SUI.CustomTextField.CustomTextField_Base;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIComboButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIJumunButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIJumunCheckButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUILabel;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUITab;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUITabButton;
import kr.co.prilevio.kiwoomherot.Network.DataController.WingDataController;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.manager.SelectedjongmokManager;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.NumberFormatter;
import unnamed.PacketRecord;
import unnamed.ScreenScale;
import unnamed.ViewUtil;

/**
 * Acts as the listener for its own combos, tab group, check button, text fields, date picker,
 * order button and logic manager, so each callback first works out which control fired before it
 * acts.
 */
public class Theme_V_KiwoomJumun_Measu extends LinearLayout
		implements RadioGroup.OnCheckedChangeListener, LUIComboButton.OnLUIComboListener, View.OnClickListener, SUIJumunButton.JumunButtonListener, DatePickerDialog.OnDateSetListener, CustomTextField_Base.OnCustomTextFieldListener, LUICustomDatePickerView.OnDateSetListener, LUIJumunCheckButton.onLUICheckChangedListener, JumunLogicManager.OnJumunLogicManagerListener
{
	/**
	 * Public identifier string for this view.
	 */
	public static final String ThisViewID = "0007";

	/**
	 * Index values of the gubun combo, matched in makeStateForJumunSinyongGooBoonSelection; any
	 * other index changes no controls.
	 */
	public static final int SINYONG_YUNGJA_STATE = 0;
	public static final int SINYONG_DAEJUSANGWHAN_STATE = 1;

	/**
	 * Parent order screen; it is passed to the combos and text fields as their host, and it
	 * supplies the password length, popups, the orderable-amount request and the success
	 * animation.
	 */
	public Theme_V_KiwoomJumun m_jumunMotherClass;
	
	public SUIComboButton m_CobtnJongryu;
	
	/**
	 * Order-type entries used outside market type 2; m_JumunELWArray replaces them when
	 * seJongryuList sees market type 2.
	 */
	public List<String> m_JumunJongryuArray;

	/**
	 * Cash/credit tab group; its checked button id decides between makeControlsHyunguemState and
	 * the credit layouts, and it sets the credit flag sent with orderable-amount requests.
	 */
	public SUITab m_RabtnJongryu;
	public SUILabel m_LabJongryu;
	public TextView m_LinearLayoutGubun;
	public SUIComboButton m_CobtnGubun;
	/**
	 * Entries of the gubun combo, whose index positions match SINYONG_YUNGJA_STATE and
	 * SINYONG_DAEJUSANGWHAN_STATE.
	 */
	public List<String> m_gooboonA;
	public List<String> m_JumunELWArray;

	public CustomTextFieldEx m_PMSuryang;
	public SUIComboButton m_CobtnPercent;
	public SUIButton m_BtnGaneung;
	public List<String> m_JumunPercentArray;

	public CustomTextFieldEx m_PMPrice;
	public SUIJumunCheckButton m_ChbtnSijanga;
	public TextView m_dachulilL;
	public SUIButton m_DPDaechulil;
	public SUIButton m_BtnHyunjaega;
	public SUIJumunButton m_BtnMaesu;
	public SUILabel m_LabJumunNumber;


	/**
	 * Compared against 2 to choose between the type-2 branch and the general branch in
	 * sendGanueng, processReceivedWingPacket and makeControlsHyunguemState.
	 */
	public int m_CurrentMarket;
	
	/**
	 * True while the order button's animation is running, so setMaesuBtnYellowLight does not
	 * restart an animation that is already going.
	 */
	public boolean m_StartAnimationEnable;

	
	/**
	 * Current order-type combo index; setComboAction, sendGanueng, the quantity field callback and
	 * the packet handler all read it.
	 */
	public int Idx_MeasuJongryu;
	public int Idx_MeasuSGubun;
	public int Idx_MeasuPercent;
	/**
	 * Shared state holder: setViewStateData writes its arrays, updateViewState reads them back,
	 * and its set_MS* settings drive the current-price and orderable-amount buttons.
	 */
	public JumunLogicManager m_jumunLogicManeger;
	public JumunCommonFunction m_JumunCommonFunction;

	public Theme_V_KiwoomJumun_ConfirmSheet m_measuOrderSheet;

	/**
	 * Order details copied onto the parent's m_wjm_* fields when an order-success packet arrives.
	 */
	public String wjm_jongmokName = "";
	public String wjm_jongmok = "";
	public String wjm_price = "";
	public String wjm_quantity = "";
	public String wjm_measuOrDo = "";
	public String wjm_jongryu = "";
	public String wjm_sGubun = "";
	public String wjm_isCache = "";
	
	/**
	 * Created fresh by handlePullUpPicker; onDateSet writes into it, so the picker must have been
	 * opened before a date callback arrives.
	 */
	public Calendar m_date = null;
	
	/**
	 * Set by any text-field change and cleared after the price keypad sends a new orderable-amount
	 * request, so closing the keypad again without edits sends nothing.
	 */
	public boolean m_userPriceModify;
	public SUIJumunCheckButton m_ChbtnMisu;

	public Theme_V_KiwoomJumun_Measu(Context context, Theme_V_KiwoomJumun jumunCenter, JumunLogicManager jumunLogicManeger, JumunCommonFunction p_cmFunction )
	{
		super(context);
		this.m_jumunMotherClass = jumunCenter;
		this.m_jumunLogicManeger = jumunLogicManeger;
		this.m_JumunCommonFunction = p_cmFunction;
		// Runs init last so every collaborator is assigned before the controls are built and wired
		// to them.
		init();
	}
	
	private void init()
	{
		LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(const_.S4(11206));
		// With attachToRoot set to true, inflate returns this panel itself, so the later
		// findViewById calls search this view's own children.
		View v = inflater.inflate(R.layout.jumun_kiwoomjumun_measu, this, true);
		
        // Lists are filled first because viewInitialize hands them to the combos through setValue.
        dataInitialize();
        viewInitialize(v);
	}

	private void dataInitialize()
	{
		m_JumunJongryuArray = new ArrayList<String>();
		m_JumunPercentArray = new ArrayList<String>();
		m_gooboonA = new ArrayList<String>();
		m_JumunELWArray = new ArrayList<String>();
		
		// Copies each static list into its own mutable ArrayList; seJongryuList refills a list
		// only when it is empty.
		for(int i=0; i < JumunCommonID.JUMUN_JONGRYU_LIST.length; i++)
		{
			m_JumunJongryuArray.add(JumunCommonID.JUMUN_JONGRYU_LIST[i]);
		}
		
		for(int i=0; i < JumunCommonID.PERCENT_LIST.length; i++)
		{
			m_JumunPercentArray.add(JumunCommonID.PERCENT_LIST[i]);
		}
		
		for(int i=0; i < JumunCommonID.SINYONG_MEASU_KIND_LIST.length; i++)
		{
			m_gooboonA.add(JumunCommonID.SINYONG_MEASU_KIND_LIST[i]);
		}

		for(int i=0; i < JumunCommonID.JUMUN_ELW_JONGRYU_LIST.length; i++)
		{
			m_JumunELWArray.add(JumunCommonID.JUMUN_ELW_JONGRYU_LIST[i]);
		}
	}
	
	private void viewInitialize( View _v )
	{
		// Starts with no animation, so the first call to setMaesuBtnYellowLight that finds every
		// input present will start one.
		m_StartAnimationEnable = false;
		
		ThemeManager theme = App.getInstance().getThemeManager();
		

		SUITabButton measuCacheCreditTapBtn0 = (SUITabButton) _v.findViewById(R.id.measuCacheCreditTapBtn0);
		SUITabButton measuCacheCreditTapBtn1 = (SUITabButton) _v.findViewById(R.id.measuCacheCreditTapBtn1);
		// The two tab buttons get the same first argument and different second values (4 and 5)
		// for their style.
		measuCacheCreditTapBtn0.initControl(20, 4);
		measuCacheCreditTapBtn1.initControl(20, 5);
		
		LinearLayout layout = (LinearLayout) _v.findViewById(R.id.kiwoomjumun_measu_layout);
		layout.setBackgroundDrawable(theme.getDrawable(Res.drawable.jumun_body_maesu_bg));

		m_CobtnJongryu = (SUIComboButton) _v.findViewById(R.id.measuJongryuCombo);
		// The drop-down height is a fixed scaled 173 units, not one that depends on the list
		// length, unlike the gubun combo.
		m_CobtnJongryu.setValue( 1, m_JumunJongryuArray, ScreenScale.toScaledY(173), m_jumunMotherClass );
		m_CobtnJongryu.setBackgroundDrawable(theme.getDrawable(Res.drawable.jumun_combo_maesu));
		m_CobtnJongryu.setArrangeLeft(true, SUIComboButton.PADDING_LEFT);
		m_CobtnJongryu.setTextColor(theme.getColor(Res.color.sv_cm_lbl_common_text));
		m_CobtnJongryu.setOnLUIComboListener(this);
		
		//신용여부
		m_RabtnJongryu = (SUITab) _v.findViewById(R.id.measuCacheCreditTap);
		m_RabtnJongryu.initControl(20);
		m_RabtnJongryu.setOnCheckedChangeListener(this);

		m_LabJongryu = (SUILabel) _v.findViewById(R.id.measuOnlyCreditCacheBtn);
		m_LabJongryu.setBackgroundDrawable(theme.getDrawable(Res.drawable.common_inputbox));
		m_LabJongryu.setTextColor(theme.getColor(Res.color.sv_tt_cm_lbl_inputbox_text));

		m_LinearLayoutGubun = (TextView) _v.findViewById(R.id.measuGubunLabel);
		m_LinearLayoutGubun.setTextColor(theme.getColor(Res.color.sv_oa_cm_lbl_title_text));

		m_CobtnGubun = (SUIComboButton) _v.findViewById(R.id.measuGubunCombo);
		// The gubun drop-down is sized as row height times entry count, so its height grows with
		// m_gooboonA.
		m_CobtnGubun.setValue( 1, m_gooboonA, (SUIComboButton.LIST_ROW_HEIGHT * m_gooboonA.size()), m_jumunMotherClass );
		m_CobtnGubun.setBackgroundDrawable(theme.getDrawable(Res.drawable.jumun_combo_maesu));
		m_CobtnGubun.setArrangeLeft(true, SUIComboButton.PADDING_LEFT);
		m_CobtnGubun.setTextColor(theme.getColor(Res.color.sv_cm_lbl_common_text));
		m_CobtnGubun.setOnLUIComboListener(this);
		
		m_ChbtnMisu = (SUIJumunCheckButton) _v.findViewById(R.id.measuMisuBtn);
		// The label text comes from the shared string table by id.
		m_ChbtnMisu.setStyle(0, const_.S4(11220));

		m_PMSuryang = (CustomTextFieldEx) _v.findViewById(R.id.measuAmountField);
		// Quantity field set up in mode 2 with a limit of 8; the price field below uses mode 1
		// with the same limit.
		m_PMSuryang.setCustomTextField("", 2, 8, m_jumunMotherClass);
		m_PMSuryang.setKeypadInit(); 
		m_PMSuryang.setOnClickListener( this );
		m_PMSuryang.setOnCustomTextFieldListener( this );
		m_PMSuryang.setJumunJongRyu(0);		//주식모드
		m_PMSuryang.setTextColor(theme.getColor(Res.color.sv_cm_lbl_common_text));
		m_PMSuryang.setPadding(0, 0, 6, 0);
		m_PMSuryang.setJumunType(0, m_jumunMotherClass);
		// Lets the quantity field ask for the current order-type index whenever it needs it,
		// instead of holding a copy that could go stale.
		m_PMSuryang.setOnCbGetIdx(m_cbGetIdx);

		m_CobtnPercent = (SUIComboButton) _v.findViewById(R.id.measuPercentCombo);
		m_CobtnPercent.setValue( 1, m_JumunPercentArray, ScreenScale.toScaledY(100), m_jumunMotherClass );
		m_CobtnPercent.setBackgroundDrawable(theme.getDrawable(Res.drawable.jumun_combo_maesu));
		m_CobtnPercent.setArrangeLeft(true, SUIComboButton.PADDING_LEFT);
		m_CobtnPercent.setTextColor(theme.getColor(Res.color.sv_cm_lbl_common_text));
		m_CobtnPercent.setOnLUIComboListener(this);

		// Orderable-amount button; onClick either asks the logic manager directly or picks the
		// first percent entry, depending on set_MSSuryangOption.
		m_BtnGaneung = (SUIButton) _v.findViewById(R.id.measuGaneungBtn);
		m_BtnGaneung.setInitStyle(32);
		m_BtnGaneung.setOnClickListener(this);

		m_PMPrice = (CustomTextFieldEx) _v.findViewById(R.id.measuPriceField);
		m_PMPrice.setCustomTextField("", 1, 8, m_jumunMotherClass );
		m_PMPrice.setKeypadInit(); 
		m_PMPrice.setOnClickListener( this );
		m_PMPrice.setOnCustomTextFieldListener( this );
		m_PMPrice.setPadding(0, 0, 6, 0);
		m_PMPrice.setJumunType(1, m_jumunMotherClass );
		// The price field shows a won suffix; setViewStateData strips a string-table suffix before
		// parsing the text.
		m_PMPrice.showPriceWon(true);
		m_PMPrice.setPriceCheckBG( true );
		m_PMPrice.setTextColor(getResources().getColor(R.color.deepBlue));

		// Market-price check; toggling it forces the order-type combo to index 1 (checked) or 0
		// (unchecked) in onLUICheckChanged.
		m_ChbtnSijanga = (SUIJumunCheckButton) _v.findViewById(R.id.measuMarketPriceBtn);
		m_ChbtnSijanga.setStyle(0, const_.S4(11221));
		m_ChbtnSijanga.setListener( this );
		
		m_dachulilL = (TextView) _v.findViewById(R.id.measuDachulilL); 
		m_dachulilL.setTextColor(theme.getColor(Res.color.sv_oa_cm_lbl_title_text));

		// Date button, shown only in the credit repayment state; a tap opens handlePullUpPicker.
		m_DPDaechulil = (SUIButton) _v.findViewById(R.id.measuDachulilBtn);
		m_DPDaechulil.setBackgroundDrawable(theme.getDrawable(Res.drawable.jumun_btn_jobday));
		m_DPDaechulil.setTextColor(theme.getColor(Res.color.sv_cm_lbl_common_text));
		m_DPDaechulil.setOnClickListener( this );

		m_BtnHyunjaega = (SUIButton) _v.findViewById(R.id.measuCurrentPriceBtn);
		m_BtnHyunjaega.setInitStyle(32);
		m_BtnHyunjaega.setOnClickListener(this);

		// Order button; its click comes back through onJumunButtonClick, and its animation is
		// driven by setMaesuBtnYellowLight.
		m_BtnMaesu = (SUIJumunButton) _v.findViewById(R.id.measuJumunBtn);
		m_BtnMaesu.initControlWithStyle(23, this);

		m_LabJumunNumber = (SUILabel) _v.findViewById(R.id.measuJumunNumL);
		m_LabJumunNumber.setBackgroundDrawable(theme.getDrawable(Res.drawable.common_inputbox));
		m_LabJumunNumber.setTextColor(theme.getColor(Res.color.sv_tt_cm_lbl_inputbox_text));
		
		TextView measuJongryuLabel = (TextView) _v.findViewById(R.id.measuJongryuLabel);
		measuJongryuLabel.setTextColor(theme.getColor(Res.color.sv_cm_lbl_common_text));
		ViewUtil.setTextSize(measuJongryuLabel, 16);

		TextView measuSooryangLabel = (TextView) _v.findViewById(R.id.measuSooryangLabel);
		measuSooryangLabel.setTextColor(theme.getColor(Res.color.sv_cm_lbl_common_text));
		ViewUtil.setTextSize(measuSooryangLabel, 16);
		
		TextView measuPriceLabel = (TextView) _v.findViewById(R.id.measuPriceLabel);
		measuPriceLabel.setTextColor(theme.getColor(Res.color.sv_cm_lbl_common_text));
		ViewUtil.setTextSize(measuPriceLabel, 16);


		// Runs after every control is found, because it sets indexes and visibility on them.
		initDefault();
	}

	/**
	 * Reads Idx_MeasuJongryu each time it is called, so the quantity field always sees the latest
	 * combo choice.
	 */
	public CustomTextFieldEx.GetIdxCB m_cbGetIdx = new CustomTextFieldEx.GetIdxCB() {
		@Override
		public int getIdx() {
			return Idx_MeasuJongryu;
		}
	};
	
	/**
	 * Passes false to onShow on all three combos, for example to close their lists before the
	 * panel changes.
	 */
	public void comboReset()
	{
		m_CobtnJongryu.onShow(false);
		m_CobtnGubun.onShow(false);
		m_CobtnPercent.onShow(false);
	}
	
	/**
	 * Clears only the quantity; price, combos and the order number are left as they are.
	 */
	public void clearScreen()
	{
		m_PMSuryang.setInputText("");
	}	
	
	// 초기화
	private void initDefault()
	{
		// INVISIBLE keeps the gubun row's space in the layout, while GONE removes the date row
		// entirely until a credit state shows it.
		m_LinearLayoutGubun.setVisibility(View.INVISIBLE);
		m_CobtnGubun.setVisibility(View.INVISIBLE);
		m_dachulilL.setVisibility(View.GONE);
		m_DPDaechulil.setVisibility(View.GONE);

		// Each index field is reset together with its combo, so the stored index and the displayed
		// entry start out equal.
		Idx_MeasuJongryu = 0;
		m_CobtnJongryu.setChangedIndex(0);
		Idx_MeasuSGubun = 0;
		m_CobtnGubun.setChangedIndex(0);

		m_BtnMaesu.setText(const_.S4(11207));
		m_LabJumunNumber.setText("");
		
		// Shows today's date in Korean locale until the user picks another date or updateViewState
		// writes one from the manager.
		m_DPDaechulil.setText(ViewUtil.formatDate(Calendar.getInstance(Locale.KOREA)));
		
	}
	
	
/////////////////////// 콤보박스 이벤트 /////////////////////////
	
	// 콤보박스 선택 Event
	@Override
	public void onSelecetdIndex( LUIComboButton luiCombo, int index ) 
	{
		// Combos are told apart by identity against the three fields; a combo that matches none is
		// ignored.
		if(luiCombo.equals( m_CobtnJongryu ))			// 종류
		{
			Idx_MeasuJongryu = m_CobtnJongryu.getSelectedIdex();
			setComboAction(Idx_MeasuJongryu);
			// Writes the new order type into the manager at once, so a later updateViewState or
			// setViewStateData sees the same index.
			m_jumunLogicManeger.m_JongryuButton[0] = Idx_MeasuJongryu;
			m_PMSuryang.setJumunJongRyu( Idx_MeasuJongryu );	//수량필드에 종류를 넘겨줌.
			setMaesuBtnYellowLight();
		}
		else if(luiCombo.equals( m_CobtnGubun ))
		{
			// Gubun changes go through gooboonBtnPressed, which reads the selected index straight
			// from the combo.
			gooboonBtnPressed(luiCombo);
		}
		else if(luiCombo.equals( m_CobtnPercent ))
		{
			Idx_MeasuPercent = m_CobtnPercent.getSelectedIdex();
			// Index 0 of the percent combo means no percent, so only a real choice asks the logic
			// manager for data; processReceivedWingPacket later scales the remaining quantity by
			// it.
			if( m_CobtnPercent.getSelectedIdex() > 0 )
				setByExternaJumunlDataEvents(0);
		}
		
		
	}

	@Override
	public void onSelectedInfo(int index, String _code)
	{
	}
	
	/**
	 * Returns true when a password is present, meaning the parent reports an encrypted length
	 * above zero; zero or a negative length counts as empty.
	 */
	private boolean checkPasswordEmpty(){
		int length = -1;
		length = m_jumunMotherClass.getEncPwdLength();
		
		if (length > 0){
			return true;
		}
		else{
			return false;
		}
	}
	
	
	// 주문 조건 체크
	private int checkJumunCond()
	{
		String measuNumInput = m_PMSuryang.getInputText();
		String measuPriceInput = m_PMPrice.getInputText();
		
		// Checks run in this order, so missing quantity (1) is reported before missing price (2),
		// and both before a missing password (3); 0 means the order can be sent.
		if ((measuNumInput.length() <= 0) || (measuNumInput == null))		//수량이 입력되지 않음.
			return 1;
		if ((measuPriceInput.length() <= 0) || (measuPriceInput == null))		//가격이 입력되지 않음.
			return 2;
			
		if(!checkPasswordEmpty())
			return 3;
		
		return 0;
	}
	
	
	/*
	 *  이벤트 액션
	 */
	// 콤보박스 Item 선택
	private void setComboAction(int _index) 
	{
		// For market type 2, every order type leaves the price field editable and cleared, and the
		// market-price check is not touched.
		if( App.getInstance().getMainStartActivity().getHyunjongmokManager().getJongmokMarketGubun() == 2 )
		{
			m_PMPrice.setButtonEnable(true);
			m_PMPrice.setInputText("");
			m_PMPrice.setAlpha(1.f);
			
			m_BtnHyunjaega.setAlpha(1.f);
			m_BtnHyunjaega.setClickable( true );
		}
		else
		{
			// Indexes 0, 2, 5 and 8 keep the price editable: the field is cleared, the
			// market-price check is turned off, and the field and current-price button are shown
			// at full opacity.
			if( _index == 0 || _index == 2 || _index == 5 || _index == 8 )
			{
				if( m_PMPrice.getText().toString().equals(const_.S4(11215)))
					m_PMPrice.setInputText("");
				if( m_ChbtnSijanga.isChecked() )
				{
					m_ChbtnSijanga.m_isChecked = false;
					m_ChbtnSijanga.updateGUI();
				}

				m_PMPrice.setButtonEnable(true);
				m_PMPrice.setInputText("");
				m_PMPrice.setAlpha(1.f);
				m_BtnHyunjaega.setAlpha(1.f);
				m_BtnHyunjaega.setClickable( true );
				
			}
			else if( _index == 1 )
			{
				// Index 1 ties the combo to the market-price check: the check is turned on, the
				// price is cleared and locked, and the current-price button is dimmed to 0.3 and
				// made unclickable.
				m_ChbtnSijanga.m_isChecked = true;
				m_ChbtnSijanga.updateGUI();
				m_PMPrice.setButtonEnable(true);
				m_PMPrice.setInputText("");
				m_PMPrice.setButtonEnable(false);
				m_PMPrice.setAlpha(0.3f);
				m_BtnHyunjaega.setAlpha(0.3f);
				m_BtnHyunjaega.setClickable(false);
			}
			else
			{
				// Every other index also locks and clears the price but turns the market-price
				// check off.
				m_ChbtnSijanga.m_isChecked = false;
				m_ChbtnSijanga.updateGUI();
				m_PMPrice.setButtonEnable(true);
				m_PMPrice.setInputText("");
				m_PMPrice.setButtonEnable(false);
				m_PMPrice.setAlpha(0.3f);
				
				m_BtnHyunjaega.setAlpha(0.3f);
				m_BtnHyunjaega.setClickable( false );
				//콤보변경시 가격은 빈 상태가 된다. 버튼들은 비활성상태가 된다.
			}
		}
	}

	// 신용/금주보(0/1)
	public void gooboonBtnPressed(Object sender)
	{
		// The sender must be a LUIComboButton, or the cast throws ClassCastException.
		LUIComboButton jangoCombo = (LUIComboButton) sender;
		Idx_MeasuSGubun = jangoCombo.getSelectedIdex();
		// Passes true so the gubun combo itself is made visible as part of the state change.
		makeStateForJumunSinyongGooBoonSelection(Idx_MeasuSGubun, true);
		
		setMaesuBtnYellowLight();
	}
	
	///////////////////////////////////////////////////////////////////
	
	//주종이 전환되었을 시 주종리스트 변경
	private void seJongryuList()
	{
		// Resets to index 0 before changing lists, so an index from the old list never points past
		// the end of the new one; callers set their own index afterwards.
		m_CobtnJongryu.setChangedIndex(0);
		if( App.getInstance().getMainStartActivity().getHyunjongmokManager().getJongmokMarketGubun() == 2 )
		{
			// Refills only an empty list, so repeated calls never append duplicate entries.
			if(m_JumunELWArray.size() == 0)
			{
				for(int i=0; i < JumunCommonID.JUMUN_ELW_JONGRYU_LIST.length; i++)
				{
					m_JumunELWArray.add(JumunCommonID.JUMUN_ELW_JONGRYU_LIST[i]);
				}
			}
			m_CobtnJongryu.setValue(1, m_JumunELWArray, ScreenScale.toScaledY(173), m_jumunMotherClass);
		}
		else
		{
			if(m_JumunJongryuArray.size() == 0)
			{
				for(int i=0; i < JumunCommonID.JUMUN_JONGRYU_LIST.length; i++)
				{
					m_JumunJongryuArray.add(JumunCommonID.JUMUN_JONGRYU_LIST[i]);
				}
			}
			m_CobtnJongryu.setValue(1, m_JumunJongryuArray, ScreenScale.toScaledY(173), m_jumunMotherClass);
		}	
	}
	
	// 신용/금주보 선택에 따른 화면처리
	private void makeStateForJumunSinyongGooBoonSelection(int selectState, boolean fromCombo )
	{
		// Stores the index and updates the combo first, so the combo shows the state even for
		// values that match neither constant.
		Idx_MeasuSGubun = selectState;
		m_CobtnGubun.setChangedIndex(selectState);
		
		// Index 0 gives the loan layout with the date hidden; index 1 gives the repayment layout
		// with the date button active and the percent and orderable-amount controls hidden.
		if(Idx_MeasuSGubun == SINYONG_YUNGJA_STATE )
		{
			// 신용융자
			makeControlsSinyongAndYungjaState(fromCombo);
		}
		else if ( Idx_MeasuSGubun == SINYONG_DAEJUSANGWHAN_STATE)
		{
			// 신용대주상환
			makeControlsSinyongAndDaejuSangwhanState(fromCombo);
		}
	}


	private void makeControlsHyunguemState()
	{
		// For market type 2 this only changes the button text and shows the percent and
		// orderable-amount controls; the gubun, date and check visibility are left as they were.
		if( m_CurrentMarket != 2 ) 
		{
			m_LinearLayoutGubun.setVisibility(View.INVISIBLE);
			m_CobtnGubun.setVisibility(View.INVISIBLE);
			m_dachulilL.setVisibility(View.GONE);
			m_DPDaechulil.setVisibility(View.GONE);
			m_ChbtnMisu.setVisibility(View.VISIBLE);

			setSijangaVisibility();
		}
		// The order-button label changes with each state: cash, credit loan and credit repayment
		// each use a different string-table entry.
		m_BtnMaesu.setText(const_.S4(11208));

		m_BtnGaneung.setVisibility(View.VISIBLE);
		m_CobtnPercent.setVisibility(View.VISIBLE);
	}

	private void makeControlsSinyongAndYungjaState(boolean fromCombo)
	{
		m_LinearLayoutGubun.setVisibility(View.VISIBLE);
		// When fromCombo is false the gubun label is shown but the combo's own visibility is left
		// untouched.
		if(fromCombo) m_CobtnGubun.setVisibility(View.VISIBLE);

		m_dachulilL.setVisibility(View.INVISIBLE);
		m_DPDaechulil.setVisibility(View.INVISIBLE);
		m_DPDaechulil.setClickable(false);
		m_DPDaechulil.setAlpha(0.3f);

		m_BtnMaesu.setText(const_.S4(11210));

		m_BtnGaneung.setVisibility(View.VISIBLE);
		m_CobtnPercent.setVisibility(View.VISIBLE);

		m_ChbtnMisu.setVisibility(View.VISIBLE);
	}

	private void makeControlsSinyongAndDaejuSangwhanState(boolean fromCombo)
	{
		m_LinearLayoutGubun.setVisibility(View.VISIBLE);
		if(fromCombo) m_CobtnGubun.setVisibility(View.VISIBLE);

		m_dachulilL.setVisibility(View.VISIBLE);
		m_DPDaechulil.setVisibility(View.VISIBLE);
		m_DPDaechulil.setClickable(true);
		m_DPDaechulil.setAlpha(1f);

		m_BtnMaesu.setText(const_.S4(11209));

		// Repayment hides the percent combo and the orderable-amount button, so percent-scaled
		// quantities are not offered in this state.
		m_BtnGaneung.setVisibility(View.INVISIBLE);
		m_CobtnPercent.setVisibility(View.INVISIBLE);

		// GONE lets the row collapse, unlike the INVISIBLE used for the percent controls.
		m_ChbtnMisu.setVisibility(View.GONE);
	}
	

 //////////////////////// 버튼 및 이벤트 /////////////////////////////////////

	// 현재가
	private void setGagyuckFieldByCurrentPriceBtn() 
	{
		// Reads the selected item's code and current price from the app-wide manager instead of
		// this panel's fields.
		SelectedjongmokManager chejanInfo = App.getInstance().getHyunjongmokManager();

		String sCode = chejanInfo.getJongmokCode();
		String singleValue = new String(chejanInfo.getCurrentPrice());
		// Removes a string-table character from the raw price before formatting, then strips the
		// sign so a price such as "-1234" becomes an unsigned amount.
		singleValue = singleValue.replace(const_.S4(11216), "");

		String displyPrice = NumberFormatter.formatNumber(singleValue, NumberFormatter.FLAG_STRIP_SIGN);

		// set_MSTickOrPcnt 0 moves the price by set_MSInputValue ticks; any other value moves it
		// by that percent. A result of 0 leaves the field empty instead of showing 0.
		if (m_jumunLogicManeger.set_MSTickOrPcnt == 0){
			//틱 단위 가격
			int gapInTick = m_JumunCommonFunction.getGagyukPlusTik(sCode, displyPrice, m_jumunLogicManeger.set_MSInputValue);
			if (gapInTick != 0){
				m_PMPrice.setInputText(String.valueOf(gapInTick));
			}
			else{
				m_PMPrice.setInputText("");
			}
		}
		else{
			//% 단위 가격
			int gapPercent = m_JumunCommonFunction.getGagyukPercent(sCode, displyPrice, m_jumunLogicManeger.set_MSInputValue);
			if (gapPercent != 0){
				m_PMPrice.setInputText(String.valueOf(gapPercent));
			}
			else{
				m_PMPrice.setInputText("");
			}
		}
		setMaesuBtnYellowLight();
	}

    private void handlePullUpPicker( Object sender )
	{
		int year;
        int month;
        int day;
        // Starts from today every time, so the picker opens on today's date rather than the date
        // picked last time.
        m_date = Calendar.getInstance(Locale.KOREAN);

        year = m_date.get(Calendar.YEAR);
        // The picker is given a 1-based month; onDateSet subtracts 1 again before storing it in
        // the Calendar.
        month = m_date.get( Calendar.MONTH ) + 1;//0부터 시작(1월=0)이기 때문에 +1
        day = m_date.get(Calendar.DAY_OF_MONTH);

        // The sender argument is not used; the picker's result returns through onDateSet on this
        // panel.
        LUICustomDatePickerView _v = new LUICustomDatePickerView( getContext(), m_jumunMotherClass, year, month, day);
        _v.setOnDateSetListener( this );
        _v.show();
	}
	
	// 주문가능 조회
	private void sendGanueng()
	{
		// Puts the combo back on the stored percent index before anything else, even when the
		// request stops for a missing password.
		m_CobtnPercent.setChangedIndex(Idx_MeasuPercent);
		
		// Without a password the user gets a popup and no request is sent.
		if(!checkPasswordEmpty()) 
		{
			m_jumunMotherClass.makePopup(const_.S4(11211), const_.S4(11212));
			return;
		}
		
		int jongListIdx = 0;
		int jumunUyak = 0;	//신용거래이면 1
		boolean isMisu = false;
		
		if( m_CurrentMarket == 2)
		{
			// For market type 2, order types 0, 1 and 2 map to list positions 0, 5 and 8; any
			// other index falls back to 0.
			switch(Idx_MeasuJongryu)
			{
				case 0: jongListIdx = 0; break;		//지정가
				case 1: jongListIdx = 5; break;		//시장가
				case 2: jongListIdx = 8; break;		//조건부지정가
			}
		}
		else
		{
			// In the general case the combo index is sent unchanged, together with the
			// unpaid-amount check and the credit flag taken from the tab.
			jongListIdx = Idx_MeasuJongryu;
			isMisu = m_ChbtnMisu.isChecked();
			
			if( m_RabtnJongryu.getCheckedRadioButtonId() == R.id.measuCacheCreditTapBtn1 )
			{
				jumunUyak = 1;
				//신용거래의 경우
			}
		}

		// A string-table substring is removed from the price text before it is sent.
		String price = m_PMPrice.getInputText();
		price = price.replace(const_.S4(11213), "");

		m_jumunMotherClass.sendGaneungWithG(const_.S4(11214), jongListIdx, isMisu, jumunUyak, price, 0, -1);

	}
	
	
	// 날짜 OnDateSet 리스너
	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		// Converts the picker's 1-based month back to the 0-based Calendar month; for example,
		// month 3 is stored as 2.
		m_date.set( year, month - 1, day);
		m_DPDaechulil.setText(ViewUtil.formatDate(m_date));
	}
	
	///////////////////////////////////////////////////////////////////////

	public void setSijangaVisibility()
	{
		// Slot 1 holds the View visibility code, and 0 is View.VISIBLE, so anything else hides the
		// check while keeping its space.
		if( 0 == m_jumunLogicManeger.m_SijangGaCheckButton[1] )
			m_ChbtnSijanga.setVisibility(View.VISIBLE);
		else
			m_ChbtnSijanga.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Drops the references to the controls and lists and clears the four lists; any Exception from
	 * the superclass finalize is ignored.
	 */
	@Override
	public void finalize() throws Throwable {

		m_CobtnJongryu = null;
		m_JumunJongryuArray.clear();
		m_JumunJongryuArray = null;
		
		m_RabtnJongryu = null;
		m_LabJongryu = null;
		m_LinearLayoutGubun = null;
		m_CobtnGubun = null;
		m_gooboonA.clear();
		m_gooboonA = null;
		m_JumunELWArray.clear();
		m_JumunELWArray = null;

		m_PMSuryang = null;
		m_CobtnPercent = null;
		m_JumunPercentArray.clear();
		m_JumunPercentArray = null;
		m_BtnGaneung = null;

		m_PMPrice = null;
		m_ChbtnSijanga = null;
		m_dachulilL = null;
		m_DPDaechulil = null;
		m_BtnHyunjaega = null;
		m_BtnMaesu = null;
		m_LabJumunNumber = null;


		m_jumunMotherClass = null;

		m_measuOrderSheet = null;

		try {
			super.finalize();
		} catch (Exception ex) {

		}

	}
///////////////////////////////////////////////////////////////////////////////////

	public void setEnvironmentByExternalEvents(int event) 
	{
		// Public entry point used by the parent; it works the same as setByExternalLogicEvents.
		setByExternalLogicEvents(event);
	}

		
	/**
	 * Called back by the logic manager after setViewStateData, setByExternaJumunlDataEvents or
	 * setByExternalLogicEvents. It applies each array slot: 0 in a visibility slot means VISIBLE
	 * and 0 in an enable slot means enabled.
	 */
	@Override
	public void updateViewState() 
	{
		//현금/신용 탭버튼 초기화
		m_RabtnJongryu.selectButton(m_jumunLogicManeger.m_HyeongeumSinyongGubunButton[0]);
		// Tab value 0 gives the cash layout; any other value gives the credit-loan layout with its
		// combo shown.
		if(m_jumunLogicManeger.m_HyeongeumSinyongGubunButton[0] == 0)
			makeControlsHyunguemState();
		else
			makeControlsSinyongAndYungjaState(true);
		
		if(m_jumunLogicManeger.m_HyeongeumSinyongGubunButton[1] == 0)
			m_RabtnJongryu.setVisibility(View.VISIBLE);
		else
			m_RabtnJongryu.setVisibility(View.GONE);
		
		if(m_jumunLogicManeger.m_HyeongeumSinyongGubunButton[2] == 0)
			m_RabtnJongryu.setEnabled(true);
		else
			m_RabtnJongryu.setEnabled(false);
		
		//신용거래시 대출일 콤보버튼의 텍스트 초기화
		String date = NumberFormatter.formatNumber(String.valueOf(m_jumunLogicManeger.m_DaechulDateButton[0]), NumberFormatter.FLAG_DASH_SPLIT_8);
		
		// The stored date number is split into dash-separated parts for the button text;
		// setViewStateData turns that text back into a number.
		m_DPDaechulil.setText(date);
		if(m_jumunLogicManeger.m_DaechulDateButton[1] == 0)
		{
			m_dachulilL.setVisibility(View.VISIBLE);
			m_DPDaechulil.setVisibility(View.VISIBLE);
		}
		else
		{
			m_dachulilL.setVisibility(View.INVISIBLE);
			m_DPDaechulil.setVisibility(View.INVISIBLE);
		}
		
		if(m_jumunLogicManeger.m_DaechulDateButton[2] == 0)
		{
			m_DPDaechulil.setEnabled(true);
			m_DPDaechulil.setClickable( true );
			m_DPDaechulil.setAlpha(1.0f);
		}
		else
		{
			m_DPDaechulil.setEnabled(false);
			m_DPDaechulil.setClickable( false );
			m_DPDaechulil.setAlpha(0.3f);
		}

		if(m_jumunLogicManeger.m_HyeongeumSinyongGubunLabel[0] == 0)
			m_LabJongryu.setText(const_.S4(11228));
		else
			m_LabJongryu.setText(const_.S4(11229));
		
		if(m_jumunLogicManeger.m_HyeongeumSinyongGubunLabel[1] == 0)
			m_LabJongryu.setVisibility(View.VISIBLE);
		else
			m_LabJongryu.setVisibility(View.GONE);
		
		if(m_jumunLogicManeger.m_HyeongeumSinyongGubunLabel[2] == 0)
			m_LabJongryu.setEnabled(true);
		else
			m_LabJongryu.setEnabled(false);

		// Slot 3 picks the label: 0 uses a plain string, 1 and all other values format slot 0 into
		// one of two string-table patterns.
		if(m_jumunLogicManeger.m_HyeonJegaButton[3] == 0)
			m_BtnHyunjaega.setText(const_.S4(11230));
		else if(m_jumunLogicManeger.m_HyeonJegaButton[3] == 1)
			m_BtnHyunjaega.setText(String.format(const_.S4(11231), m_jumunLogicManeger.m_HyeonJegaButton[0]));
		else
			m_BtnHyunjaega.setText(String.format(const_.S4(11232), m_jumunLogicManeger.m_HyeonJegaButton[0]));

		if(m_jumunLogicManeger.m_HyeonJegaButton[1] == 0)
			m_BtnHyunjaega.setVisibility(View.VISIBLE);
		else
			m_BtnHyunjaega.setVisibility(View.INVISIBLE);

		// The price stays editable only when the manager allows it and the market-price check is
		// still off; the check's new state is applied only after this point.
		if ((m_jumunLogicManeger.m_HyeonJegaButton[2] == 0) && (!m_ChbtnSijanga.isChecked()))
		{
			m_PMPrice.setButtonEnable(true);
			m_PMPrice.setAlpha(1.0f);
			m_BtnHyunjaega.setAlpha(1.f);
			m_BtnHyunjaega.setClickable( true );
		}
		else
		{
			m_PMPrice.setButtonEnable( false );
			m_PMPrice.setAlpha(0.3f);
			m_BtnHyunjaega.setAlpha(0.3f);
			m_BtnHyunjaega.setClickable( false );
		}
		
		// In this slot 0 means checked, the opposite of the usual true-is-one convention.
		if(m_jumunLogicManeger.m_SijangGaCheckButton[0] == 0)
			m_ChbtnSijanga.setChecked(true);
		else
			m_ChbtnSijanga.setChecked(false);

		setSijangaVisibility();
		
		if(m_jumunLogicManeger.m_SijangGaCheckButton[2] == 0)
			m_ChbtnSijanga.setEnabled(true);
		else
			m_ChbtnSijanga.setEnabled(false);

		
		// Must run before the index is restored, because it resets the combo to 0 and may swap in
		// the other list.
		seJongryuList();
		m_CobtnJongryu.setChangedIndex(m_jumunLogicManeger.m_JongryuButton[0]);
		Idx_MeasuJongryu = m_CobtnJongryu.getSelectedIdex();
		// setComboAction clears the price field, so the stored price is written back only after it
		// has run.
		setComboAction(Idx_MeasuJongryu);
		
		
		if(m_jumunLogicManeger.m_JongryuButton[1] == 0)
			m_CobtnJongryu.setVisibility(View.VISIBLE);
		else
			m_CobtnJongryu.setVisibility(View.INVISIBLE);
		
		// A stored price above 0 is shown; 0 or -1 (the empty case from setViewStateData) leaves
		// the field empty in both the market-price and limit cases.
		if(m_jumunLogicManeger.m_GagyeokInputBox[0] > 0)
			m_PMPrice.setInputText(String.valueOf(m_jumunLogicManeger.m_GagyeokInputBox[0]));
		else{
			//시장가
			if( true == m_ChbtnSijanga.isChecked() )
				m_PMPrice.setInputText("");
			else
				m_PMPrice.setInputText("");
		}

			
		if(m_jumunLogicManeger.m_GagyeokInputBox[1] == 0)
			m_PMPrice.setVisibility(View.VISIBLE);
		else
			m_PMPrice.setVisibility(View.INVISIBLE);

		// GONE collapses the unpaid-amount check instead of leaving a gap.
		if(m_jumunLogicManeger.m_MisuCheckButton[1] == 0)
			m_ChbtnMisu.setVisibility(View.VISIBLE);
		else
			m_ChbtnMisu.setVisibility(View.GONE);
		
		if(m_jumunLogicManeger.m_MisuCheckButton[2] == 0)
		{
			m_ChbtnMisu.setEnabled(true);
			m_ChbtnMisu.setAlpha(1f);
		}
		else
		{
			m_ChbtnMisu.setEnabled(false);
			m_ChbtnMisu.setAlpha(0.3f);
		}
		
		// Same positive-only rule as the price: -1 or 0 shows an empty quantity.
		if(m_jumunLogicManeger.m_SuryangInputBox[0] > 0)
			m_PMSuryang.setInputText(String.valueOf(m_jumunLogicManeger.m_SuryangInputBox[0]));
		else
			m_PMSuryang.setInputText("");
						
		if(m_jumunLogicManeger.m_SuryangInputBox[1] == 0)
			m_PMSuryang.setVisibility(View.VISIBLE);
		else
			m_PMSuryang.setVisibility(View.INVISIBLE);
		
		// Sets the percent combo without going through onSelecetdIndex, so restoring state here
		// does not send a new data request.
		m_CobtnPercent.setChangedIndex(m_jumunLogicManeger.m_PercentButton[0]);
		if(m_jumunLogicManeger.m_PercentButton[1] == 0)
			m_CobtnPercent.setVisibility(View.VISIBLE);
		else
			m_CobtnPercent.setVisibility(View.INVISIBLE);
		if(m_jumunLogicManeger.m_PercentButton[2] == 0)
		{
			m_CobtnPercent.setEnabled(true);
			m_CobtnPercent.setAlpha(1f);
		}
		else
		{
			m_CobtnPercent.setEnabled(false);
			m_CobtnPercent.setAlpha(0.3f);
		}

		if(m_jumunLogicManeger.m_JumunGaneongButton[1] == 0)
			m_BtnGaneung.setVisibility(View.VISIBLE);
		else
			m_BtnGaneung.setVisibility(View.INVISIBLE);
		if(m_jumunLogicManeger.m_JumunGaneongButton[2] == 0)		
			m_BtnGaneung.setEnabled(true);
		else
			m_BtnGaneung.setEnabled(false);
		
		if(m_jumunLogicManeger.m_JumunNumber[0] == 0)
			m_LabJumunNumber.setText("");
		else
			m_LabJumunNumber.setText(String.valueOf(m_jumunLogicManeger.m_JumunNumber[0]));

		if(m_jumunLogicManeger.m_JumunNumber[1] == 0)
			m_LabJumunNumber.setVisibility(View.VISIBLE);
		else
			m_LabJumunNumber.setVisibility(View.INVISIBLE);
		
		if(m_jumunLogicManeger.m_JumunNumber[2] == 0)		
			m_LabJumunNumber.setEnabled(true);
		else
			m_LabJumunNumber.setEnabled(false);

		// For a credit state the gubun combo is shown, enabled and set to the stored index, and
		// onSelectedInfo is called on it with that index and the selected value.
		if( m_jumunLogicManeger.m_HyeongeumSinyongGubunButton[0] != 0)
		{
			m_CobtnGubun.setVisibility(View.VISIBLE);
			m_CobtnGubun.setEnabled(true);
			
			int gubun = m_jumunLogicManeger.m_GubunButton[0];
			m_CobtnGubun.setChangedIndex(gubun);
			m_CobtnGubun.onSelectedInfo(m_jumunLogicManeger.m_GubunButton[0], m_CobtnGubun.getSelectedValue() );			
		}

		// Runs last, so the order-button animation reflects the fields after all of them have been
		// restored.
		setMaesuBtnYellowLight();
	}
	
	////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////
	private void setByExternaJumunlDataEvents(int _iEvent)
	{
		// The snapshot is taken first so the manager works on the current screen state and not on
		// stale arrays.
		setViewStateData();
		
		// Registers this panel again before each call, so the manager's callback reaches this
		// panel even if another panel registered in between.
		m_jumunLogicManeger.setOnJumunLogicManagerListener(this);
		m_jumunLogicManeger.setByExternalJumunDataEvents(0, 0, _iEvent);
	}
	
	private void setViewStateData()
	{
		// The casts box the int results into the Integer-compatible array slots; visibility is
		// stored as the raw View constant.
		m_jumunLogicManeger.m_HyeongeumSinyongGubunButton[0] = (Integer)m_RabtnJongryu.getSelectedIndex();
		m_jumunLogicManeger.m_HyeongeumSinyongGubunButton[1] = (Integer)m_RabtnJongryu.getVisibility();
		if(m_RabtnJongryu.isEnabled())
			m_jumunLogicManeger.m_HyeongeumSinyongGubunButton[2] = 0;
		else
			m_jumunLogicManeger.m_HyeongeumSinyongGubunButton[2] = 1;
			
		// Slot 0 is 0 only when the label text equals one specific string-table entry; any other
		// text counts as 1.
		if(m_LabJongryu.getText().toString().equals(const_.S4(11217)))
			m_jumunLogicManeger.m_HyeongeumSinyongGubunLabel[0] = 0;
		else
			m_jumunLogicManeger.m_HyeongeumSinyongGubunLabel[0] = 1;
		
		m_jumunLogicManeger.m_HyeongeumSinyongGubunLabel[1] = (Integer)m_LabJongryu.getVisibility();
		if(m_LabJongryu.isEnabled())
			m_jumunLogicManeger.m_HyeongeumSinyongGubunLabel[2] = 0;
		else
			m_jumunLogicManeger.m_HyeongeumSinyongGubunLabel[2] = 1;

		m_jumunLogicManeger.m_JongryuButton[0] = m_CobtnJongryu.getSelectedIdex();
		m_jumunLogicManeger.m_JongryuButton[1] = (Integer)m_CobtnJongryu.getVisibility();
		if(m_CobtnJongryu.isEnabled())
			m_jumunLogicManeger.m_JongryuButton[2] = 0;
		else
			m_jumunLogicManeger.m_JongryuButton[2] = 1;

		m_jumunLogicManeger.m_GubunButton[0] = m_CobtnGubun.getSelectedIdex();
		m_jumunLogicManeger.m_GubunButton[1] = (Integer)m_LinearLayoutGubun.getVisibility();

		if(m_CobtnGubun.isEnabled())
			m_jumunLogicManeger.m_GubunButton[2] = 0;
		else
			m_jumunLogicManeger.m_GubunButton[2] = 1;
		
		if(m_ChbtnMisu.isChecked())
			m_jumunLogicManeger.m_MisuCheckButton[0] = 0;
		else
			m_jumunLogicManeger.m_MisuCheckButton[0] = 1;
		
		m_jumunLogicManeger.m_MisuCheckButton[1] = (Integer)m_ChbtnMisu.getVisibility();
		if(m_ChbtnMisu.isEnabled())
			m_jumunLogicManeger.m_MisuCheckButton[2] = 0;
		else
			m_jumunLogicManeger.m_MisuCheckButton[2] = 1;
		
		// The quantity defaults to -1, meaning empty; when there is text, a string-table suffix is
		// removed and the rest is parsed.
		String number = m_PMSuryang.getText().toString();
		m_jumunLogicManeger.m_SuryangInputBox[0] = -1;
		String wonString = const_.S4(11218);
		if( number != null && number.length() > 0)
		{
			number = number.replace(wonString, "");
			m_jumunLogicManeger.m_SuryangInputBox[0] = ViewUtil.parseAmount(number);
		}
		m_jumunLogicManeger.m_SuryangInputBox[1] = (Integer)m_PMSuryang.getVisibility();
		if(m_PMSuryang.isEnabled())
			m_jumunLogicManeger.m_SuryangInputBox[2] = 0;
		else
			m_jumunLogicManeger.m_SuryangInputBox[2] = 1;

		
		m_jumunLogicManeger.m_PercentButton[0] = m_CobtnPercent.getSelectedIdex();
		m_jumunLogicManeger.m_PercentButton[1] = (Integer)m_CobtnPercent.getVisibility();
		if(m_CobtnPercent.isEnabled())
			m_jumunLogicManeger.m_PercentButton[2] = 0;
		else
			m_jumunLogicManeger.m_PercentButton[2] = 1;

		m_jumunLogicManeger.m_JumunGaneongButton[0] = 0;
		m_jumunLogicManeger.m_JumunGaneongButton[1] = (Integer)m_BtnGaneung.getVisibility();
		if(m_BtnGaneung.isEnabled())		
			m_jumunLogicManeger.m_JumunGaneongButton[2] = 0;
		else
			m_jumunLogicManeger.m_JumunGaneongButton[2] = 1;

		// The price is read the same way as the quantity, with the same suffix removed before
		// parsing.
		number = m_PMPrice.getText().toString();
		number = number.replace(wonString, "");

		m_jumunLogicManeger.m_GagyeokInputBox[0] = -1;
		if( number != null && number.length() > 0)
		{
			m_jumunLogicManeger.m_GagyeokInputBox[0] = ViewUtil.parseAmount(number);
		}

		// A disabled inner price field forces 0, which overrides any parsed value, so a locked
		// market-price field never passes on a price.
		if( !m_PMPrice.getCustomTextField_Base().isEnabled() )
			m_jumunLogicManeger.m_GagyeokInputBox[0] = 0;
		m_jumunLogicManeger.m_GagyeokInputBox[1] = (Integer)m_PMPrice.getVisibility();
		if(m_PMPrice.isEnabled())		
			m_jumunLogicManeger.m_GagyeokInputBox[2] = 0;
		else
			m_jumunLogicManeger.m_GagyeokInputBox[2] = 1;
		// Slots 3 and 4 of the price array are always reset to 0 here.
		m_jumunLogicManeger.m_GagyeokInputBox[3] = 0;
		m_jumunLogicManeger.m_GagyeokInputBox[4] = 0;
		
		
		
		// 0 means checked, matching how updateViewState reads this slot.
		if(m_ChbtnSijanga.isChecked())
			m_jumunLogicManeger.m_SijangGaCheckButton[0] = 0;
		else
			m_jumunLogicManeger.m_SijangGaCheckButton[0] = 1;
		
		m_jumunLogicManeger.m_SijangGaCheckButton[1] = (Integer)m_ChbtnSijanga.getVisibility();
		if(m_ChbtnSijanga.isEnabled())		
			m_jumunLogicManeger.m_SijangGaCheckButton[2] = 0;
		else
			m_jumunLogicManeger.m_SijangGaCheckButton[2] = 1;

		// A 10-character date has its characters 0–3, 5–6 and 8–9 rebuilt through a format string,
		// and the result is parsed as a number for slot 0.
		String daechulDate = m_DPDaechulil.getText().toString(); 
		if(daechulDate.length() == 10) 
			daechulDate = String.format(const_.S4(11219), daechulDate.substring(0, 4), daechulDate.substring(5, 7), daechulDate.substring(8, 10));
		m_jumunLogicManeger.m_DaechulDateButton[0] = ViewUtil.parseAmount(daechulDate);
		m_jumunLogicManeger.m_DaechulDateButton[1] = (Integer)m_DPDaechulil.getVisibility();
		if(m_DPDaechulil.isEnabled())		
			m_jumunLogicManeger.m_DaechulDateButton[2] = 0;
		else
			m_jumunLogicManeger.m_DaechulDateButton[2] = 1;

		m_jumunLogicManeger.m_HyeonJegaButton[1] = (Integer)m_BtnHyunjaega.getVisibility();
		if(m_BtnHyunjaega.isEnabled())		
			m_jumunLogicManeger.m_HyeonJegaButton[2] = 0;
		else
			m_jumunLogicManeger.m_HyeonJegaButton[2] = 1;
		
		// The order button's slot 0 records the tab: 0 for the cash tab and 1 for any other.
		if(m_RabtnJongryu.getCheckedRadioButtonId() == R.id.measuCacheCreditTapBtn0)
			m_jumunLogicManeger.m_JumunButton[0] = 0;
		else
			m_jumunLogicManeger.m_JumunButton[0] = 1;
		m_jumunLogicManeger.m_JumunButton[1] = (Integer)m_BtnMaesu.getVisibility();
		if(m_BtnMaesu.isEnabled())		
			m_jumunLogicManeger.m_JumunButton[2] = 0;
		else
			m_jumunLogicManeger.m_JumunButton[2] = 1;
		
		// The order number's value is always sent as 0; only the manager's reply sets a number for
		// updateViewState to show.
		m_jumunLogicManeger.m_JumunNumber[0] = 0;
		m_jumunLogicManeger.m_JumunNumber[1] = (Integer)m_LabJumunNumber.getVisibility();
		if(m_LabJumunNumber.isEnabled())		
			m_jumunLogicManeger.m_JumunNumber[2] = 0;
		else
			m_jumunLogicManeger.m_JumunNumber[2] = 1;
		
		// Arrays for controls this panel does not have are zeroed, so the manager sees every one
		// of them as visible and enabled with no value.
		m_jumunLogicManeger.m_OriginNumber[0] = 0;
		m_jumunLogicManeger.m_OriginNumber[1] = 0;
		m_jumunLogicManeger.m_OriginNumber[2] = 0;
		
		m_jumunLogicManeger.m_MichegyeolButton[0] = 0;
		m_jumunLogicManeger.m_MichegyeolButton[1] = 0;
		m_jumunLogicManeger.m_MichegyeolButton[2] = 0;

		m_jumunLogicManeger.m_MaedosuGubun[0] = 0;
		m_jumunLogicManeger.m_MaedosuGubun[1] = 0;
		m_jumunLogicManeger.m_MaedosuGubun[2] = 0;

		m_jumunLogicManeger.m_MichegyeolSuryang[0] = 0;
		m_jumunLogicManeger.m_MichegyeolSuryang[1] = 0;
		m_jumunLogicManeger.m_MichegyeolSuryang[2] = 0;
		
		m_jumunLogicManeger.m_OriginJumunGagyeok[0] = 0;
		m_jumunLogicManeger.m_OriginJumunGagyeok[1] = 0;
		m_jumunLogicManeger.m_OriginJumunGagyeok[2] = 0;

		m_jumunLogicManeger.m_JanryangCheckButton[0] = 0;
		m_jumunLogicManeger.m_JanryangCheckButton[1] = 0;
		m_jumunLogicManeger.m_JanryangCheckButton[2] = 0;

	}


	
	////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////
	public void setByExternalLogicEvents(int _event)
	{
		// Same snapshot, register and call order as setByExternaJumunlDataEvents, but it goes to
		// the manager's logic-event entry.
		setViewStateData();
		
		m_jumunLogicManeger.setOnJumunLogicManagerListener(this);
		m_jumunLogicManeger.setByExternalLogicEvents(0, 0, _event);
	}
	////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////

	public void setMaesuBtnYellowLight()
	{
		// Turns the order button's animation on when the order checks pass and off when they fail,
		// while tracking it in m_StartAnimationEnable.
		boolean startAnimationCheck = false;
		// When the checks pass and the animation is already running, the method returns early so
		// the animation is not restarted and the flag stays true.
		if(checkJumunCond() == 0)
		{
			if(!m_StartAnimationEnable)
			{
				m_BtnMaesu.StartAnimation();
				startAnimationCheck = true;
			}
			else
				return;
		}
		else
		{
			// Any failed check stops the animation and clears the flag, so the next passing check
			// starts it again.
			m_BtnMaesu.StopAnimation();
		}
		
		m_StartAnimationEnable = startAnimationCheck;
	}
	
	/**
	 * Scales the remaining quantity by the percent step: percent is the combo index minus 1, so
	 * index 1 gives the full amount and index 0 arrives as -1 and gives "".
	 */
	private String getSuryang(int remainValue, int percent)
	{
		if (remainValue <= 0 ) return "";
		if (percent < 0) return "";

		// Integer arithmetic in tenths: remaining 1234 with percent 2 gives 1234 × 8 / 10 = 987,
		// with the fraction dropped.
		String suryang = String.valueOf(remainValue * (10 - percent) / 10);
		
		// A result equal to this string-table value is shown as an empty field.
		if( suryang.equals(const_.S4(11204)))
			return "";

		return suryang;
	}
	
	/**
	 * Same scaling as getSuryang, but it also looks up the current item code so the market type
	 * can decide whether to round.
	 */
	private String getSuryangChecked( int remainValue, int percent )
	{
		String currentJongmok = App.getInstance().getMainStartActivity().getHyunjongmokManager().getJongmokCode();

		if (remainValue <= 0 ) return "";
		if (percent < 0) return "";
		
		// The market type is taken from the current item code, not from m_CurrentMarket.
		int market = ViewUtil.getMarketType(currentJongmok);
		
		String[] retStr = App.getInstance().getMainStartActivity().getService().GetJongmokInfo( currentJongmok, String.valueOf(19));
	
		try
		{
			ViewUtil.parseInt(retStr[0]);
		}
		catch(Exception e)
		{
		}
		
		
		// For market type 2 the result is rounded down to a multiple of 10: 1234 with percent 2
		// gives 987, which becomes 980.
		int refinedValue = remainValue * (10 - percent) / 10;
		// 시장구분 2이면 10주 단위로 내림
		String suryang = String.valueOf( market == 2 ? refinedValue - ( refinedValue % 10 ) : refinedValue );


		if( suryang.equals(const_.S4(11205)))
			return "";

		return suryang;
	}

	/**
	 * Handles replies for six IO names taken from the string table: two are remaining-quantity
	 * replies and the other four are order-success replies. Replies with other names, or with an
	 * error set, change nothing except the animation check at the end.
	 */
	public void processReceivedWingPacket(Object pPacket, Object pDataController) 
    {
		WingDataController dataController = (WingDataController) pDataController;

		String calledIO = dataController.m_ioName;
		String ioRemain = const_.S4(11222);
		String ioRemainSecond = const_.S4(11223);
		// The IO name stored on the data controller decides which branch handles the packet.
		if(calledIO.equals(ioRemain) ||
				calledIO.equals(ioRemainSecond) ||
				calledIO.equals(const_.S4(11224)) ||
				calledIO.equals(const_.S4(11225)) ||
				calledIO.equals(const_.S4(11226)) ||
				calledIO.equals(const_.S4(11227)) )
		{
			PacketRecord recvPacket = dataController.m_wingParser;

			if(!recvPacket.isError()) 
			{
				// The first remaining-quantity reply reads its count from header 4; the second
				// reads it from header 1.
				if(calledIO.equals(ioRemain))
				{
					int number = ViewUtil.parseInt((String)recvPacket.getHeaderList().get(4));
					
					String measuValue = "";
					
					// Outside market type 2, order types 11 and 12 use the unrounded quantity and
					// all other types use getSuryangChecked; market type 2 always uses
					// getSuryangChecked.
					if( m_CurrentMarket != 2 )
					{
						if( Idx_MeasuJongryu == 11 || Idx_MeasuJongryu == 12 )
							measuValue = getSuryang(number, Idx_MeasuPercent-1);
						else
							measuValue = getSuryangChecked(number, Idx_MeasuPercent-1);
					}
					else
					{
						measuValue = getSuryangChecked(number, Idx_MeasuPercent-1);
					}

					m_PMSuryang.setInputText(measuValue);
				}
				else if(calledIO.equals(ioRemainSecond))
				{
					int number = ViewUtil.parseInt((String)recvPacket.getHeaderList().get(1));
					
					String measuValue = "";
					
					if( Idx_MeasuJongryu == 11 || Idx_MeasuJongryu == 12 )
						measuValue = getSuryang(number, Idx_MeasuPercent-1);
					else
						measuValue = getSuryangChecked(number, Idx_MeasuPercent-1);
					
					m_PMSuryang.setInputText(measuValue);
				}
				else
				{
					
					// 주문 성공시 
					new Handler().postDelayed(
							new Runnable() {
								@Override
								public void run() {
									// Runs 800 ms after the reply on the thread that created the
									// Handler, so the success animation starts after the order
									// number has been shown.
									m_jumunMotherClass.startJumunSuccessAni(null);
								}
							}, 800L);
					
					
					// Header 1 of a success reply holds the order number; it is formatted, shown
					// here, and copied to the parent together with the wjm_* details.
					String jumunNumber = ViewUtil.formatJumunNumber( (String) recvPacket.getHeaderList().get(1) );
					m_LabJumunNumber.setText( jumunNumber );
					
					m_jumunMotherClass.m_wjm_jongmokName = wjm_jongmokName;
					m_jumunMotherClass.m_wjm_num = jumunNumber ;
					m_jumunMotherClass.m_wjm_gaguck = wjm_price ;
					m_jumunMotherClass.m_wjm_suryang = wjm_quantity ;
					m_jumunMotherClass.m_wjm_measuOrDo = wjm_measuOrDo ;
					m_jumunMotherClass.m_wjm_jumunJongryu = wjm_jongryu ;
					m_jumunMotherClass.m_wjm_jongmok = wjm_jongmok ;
					m_jumunMotherClass.m_wjm_sGubun = wjm_sGubun ;
					m_jumunMotherClass.m_wjm_isCache = wjm_isCache ;

					
					// Whether quantity and price are cleared after an order depends on the
					// parent's settings.
					if( m_jumunMotherClass.set_EraseSuryangAfterJumun )
					{
						
						m_PMSuryang.setInputText("");
					}
					
					if( m_jumunMotherClass.set_EraseGagyuckAfterJumun )
					{
						// The price is cleared only where it is user-entered: in market type 2, or
						// for order types 0, 2, 5 and 8, the same set setComboAction leaves
						// editable.
						if( (m_CurrentMarket == 2) || (0 == Idx_MeasuJongryu  || 2 == Idx_MeasuJongryu || 5 == Idx_MeasuJongryu || 8 == Idx_MeasuJongryu ) )
						{
							m_PMPrice.setInputText("");
						}
					}
					
				}
			}
		}

		// Runs for every packet, so the order button reflects any quantity or price change the
		// reply made.
		setMaesuBtnYellowLight();
	}

	@Override
	public void onJumunButtonClick()
	{
		// Event 2 sends the order button's click to the manager, after the usual state snapshot.
		setByExternaJumunlDataEvents( 2 );
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// Only this panel's tab group is handled, and the cash and credit button ids are the only
		// choices acted on.
		if( group.equals(m_RabtnJongryu) )
		{
			switch(checkedId)
			{
				case R.id.measuCacheCreditTapBtn0:		// 현금
					makeControlsHyunguemState();
					break;

				case R.id.measuCacheCreditTapBtn1:		// 신용
					makeControlsSinyongAndYungjaState(true);
					// Switching to credit resets gubun to the loan entry, index 0, and forwards
					// that choice through the combo's onSelectedInfo.
					m_CobtnGubun.setChangedIndex(0);
					m_CobtnGubun.onSelectedInfo( 0, m_CobtnGubun.getSelectedValue() );
					break;
			}
		}
	}

	@Override
	public void onLUICheckChanged(LUIJumunCheckButton _clickedView)
	{
		if( _clickedView.equals( m_ChbtnSijanga ) )
		{
			// The check and combo stay linked: checked forces order type 1, unchecked forces type
			// 0, and the manager's index is updated to match.
			if( m_ChbtnSijanga.isChecked() )
			{
				// 시장가
				m_CobtnJongryu.setChangedIndex(1);
				m_jumunLogicManeger.m_JongryuButton[0] = 1;
				setComboAction(1);
			}
			else
			{
				// 지정가
				m_CobtnJongryu.setChangedIndex(0);
				m_jumunLogicManeger.m_JongryuButton[0] = 0;
				setComboAction(0);
			}
			setMaesuBtnYellowLight();
		}
	}

	@Override
	public void onClick(View v)
	{
		switch( v.getId() )
		{
			case R.id.measuGaneungBtn:
				// With set_MSSuryangOption 1, the typed price (commas removed, empty read as 0) is
				// stored, the screen is copied and the manager computes the quantity. Otherwise
				// the first non-zero percent entry is chosen.
				if( m_jumunLogicManeger.set_MSSuryangOption == 1 )
				{
					String gageyok = NumberFormatter.removeCommas(m_PMPrice.getInputText());
					if (gageyok.isEmpty())
						m_jumunLogicManeger.m_GagyeokInputBox[0] = 0;
					else
						m_jumunLogicManeger.m_GagyeokInputBox[0] = Integer.valueOf(gageyok);
					setViewStateData();
					m_jumunLogicManeger.processUserGaneung();
				}
				else
				{
					m_CobtnPercent.setChangedIndex(1);
					m_CobtnPercent.onSelectedInfo(1, m_CobtnPercent.getSelectedValue());
				}
				break;
			case R.id.measuCurrentPriceBtn:		// 현재가
				setGagyuckFieldByCurrentPriceBtn();
				break;
			case R.id.measuDachulilBtn:
				handlePullUpPicker( v );
				break;
		}
	}
/////////////// CustomTextField 리스너 ///////////////////////

	@Override
	public void didChangedTextField(View _v) 
	{
		// The flag is set for either field; didKeypadDismiss reads it for the price field only.
		m_userPriceModify = true;
		if( _v.equals( m_PMSuryang.getCustomTextField_Base() )) 
		{
			// Typing a quantity by hand drops the percent choice back to index 0, so a later
			// remaining-quantity reply is not scaled over the typed value.
			Idx_MeasuPercent = 0;
			m_CobtnPercent.setChangedIndex(0);
			setMaesuBtnYellowLight();
		}
		else if( _v.equals( m_PMPrice.getCustomTextField_Base() ))
		{
			setMaesuBtnYellowLight();
		}
	}

	@Override
	public void didKeypadDismiss(View _v, boolean _isOK)
	{
	   	if( _v.equals( m_PMSuryang.getCustomTextField_Base() ))
	   	{
	   		setMaesuBtnYellowLight();
	   	}
	   	else if( _v.equals( m_PMPrice.getCustomTextField_Base() ))
	   	{
	   		setMaesuBtnYellowLight();

	   		// When the price keypad closes with a new, non-negative price and a percent is chosen,
	   		// the orderable amount is requested again so the percent-based quantity follows the
	   		// new price.
	   		if( m_PMPrice.getInputText() != null && m_PMPrice.getInputText().length() > 0 && ViewUtil.parseInt(m_PMPrice.getInputText()) >= 0
	   			&& Idx_MeasuPercent != 0 && m_userPriceModify )
	   		{
	   			sendGanueng();
	   			// Cleared only after a request is sent, so closing the keypad again without
	   			// editing does not repeat it.
	   			m_userPriceModify = false;
	   		}
	   	}
	}

}

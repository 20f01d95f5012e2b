/*
 * Builds an order-entry panel from a layout, with a kind tab, a gubun combo, a date button,
 * quantity and price fields with helper buttons, and an order button that animates once an order
 * can be sent. Whenever the panel needs logic work, setViewStateData copies each widget's value,
 * visibility and enabled state into arrays on the JumunLogicManager. The panel then registers
 * itself as the manager's listener and forwards an event number, and the manager answers through
 * updateViewState, which writes those arrays back to the widgets. Current price, price limits,
 * tick and percent settings and the password length come from the Theme_V_TimeJumun parent passed
 * to the constructor. processReceivedWingPacket fills the quantity from quantity replies, and for
 * order replies it shows the order number and copies the wjm_ fields to the parent.
 */
package kr.co.prilevio.kiwoomherot.Subviews.Theme;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyvinix.const_;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIComboButton;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUICustomDatePickerView;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUILabel;
import kr.co.prilevio.kiwoomherot.Controls.SUI.CustomTextField.CustomTextFieldEx;
import kr.co.prilevio.kiwoomherot.Controls.SUI.CustomTextField.CustomTextField_Base;
import kr.co.prilevio.kiwoomherot.Controls.SUI.Popup.SUIPopup;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIComboButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIJumunButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUILabel;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUITab;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUITabButton;
import kr.co.prilevio.kiwoomherot.Network.DataController.WingDataController;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.manager.SelectedjongmokManager;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.PacketRecord;
import unnamed.NumberFormatter;
import unnamed.ViewUtil;

/**
 * Acts as its own listener for the kind tab, both combo buttons, the clickable widgets, the order
 * button, the text fields, the date pickers and the logic manager, so each callback below tells
 * its source apart by instance or view id before acting.
 */
public class Theme_V_TimeJumun_Meado extends LinearLayout implements RadioGroup.OnCheckedChangeListener, LUIComboButton.OnLUIComboListener, View.OnClickListener, SUIJumunButton.JumunButtonListener, CustomTextField_Base.OnCustomTextFieldListener, DatePickerDialog.OnDateSetListener, LUICustomDatePickerView.OnDateSetListener, JumunLogicManager.OnJumunLogicManagerListener
{

	public TextView m_LabJongryu;
	public SUITab m_RabtnJongryu;
    
    
    public TextView m_LinearLayoutGubun;
    public SUIComboButton m_CobtnGubun;
	/**
	 * Entries of the gubun combo, copied from JumunCommonID.TIME_SINYONG_MEADO_KIND_LIST; the
	 * combo's selected index is compared with the MEADO_T_ state numbers below.
	 */
	public List<String> m_jumunMeadoGooBoonA;
    public CustomTextFieldEx m_PMSuryang;
    public SUIComboButton m_CobtnPercent;
    /**
     * Entries of the percent combo, copied from JumunCommonID.PERCENT_LIST; index 0 is ignored by
     * onSelecetdIndex, and an index n above 0 keeps (11 - n) tenths of a reported quantity in
     * getSuryang.
     */
    public List<String> m_JumunPercentArray;
    public SUIButton m_BtnGaneung;
    
    public CustomTextFieldEx m_PMPrice;
    public TextView m_LinearLayoutDaechulil;
    public SUIButton m_DPDaechulil;
    public SUIButton m_BtnHyunjaega;
    
    public SUIJumunButton m_BtnMaedo;
    public SUILabel m_LabJumunNumber;
    
    public Theme_V_TimeJumun m_jumunMotherClass;
    public JumunLogicManager m_jumunLogicManeger;

	public JumunCommonFunction m_JumunCommonFunction;
    
    /**
     * Last gubun index applied; onJumunButtonClick compares it with MEADO_T_DAEJUMEADO_STATE to
     * decide whether the confirmation popup is needed.
     */
    public int Idx_MeadoSGubun;
    /**
     * Percent combo index read when a quantity reply arrives, and reset to 0 when the quantity is
     * typed by hand.
     */
    public int Idx_MeadoPercent;
    
    /**
     * Gubun combo indexes handled by makeStateForJumunSinyongGooBoonSelection; any other index
     * only moves the combo.
     */
    static public final int MEADO_T_YUNGJA_STATE = 0;
    static public final int MEADO_T_DAEJUMEADO_STATE = 1;
    static public final int MEADO_T_DAECHULMEADO_STATE = 2;
	
	/**
	 * Today's date text built on each order click, compared with the global popup date and
	 * possibly saved as it.
	 */
	public String mCheckDate;
	/**
	 * Set only by the popup checkbox; when true at confirm time, today's date text is saved so the
	 * popup is skipped for the rest of that date.
	 */
	public boolean mDejuMedoCheckEnable;
   
    /**
     * Created by handlePullUpPicker and updated by onDateSet, so onDateSet relies on a picker
     * having been opened first.
     */
    public Calendar m_date;
    
	public Theme_V_TimeJumun_ConfirmSheet m_meadoOrderSheet;

	/**
	 * True while the order button animation runs, so setMaedoBtnYellowLight starts it only once
	 * per ready period.
	 */
	public boolean m_StartAnimationEnable;

	
	/**
	 * Parent, logic manager and helper are stored before init because viewInitialize already hands
	 * the parent to the combos and fields.
	 */
	public  Theme_V_TimeJumun_Meado(Context context, Theme_V_TimeJumun _jumuMother, JumunLogicManager _jumunLogicMgr, JumunCommonFunction _jumunCommonFunc)
	{
		super(context);
		
		m_jumunMotherClass = _jumuMother;
		m_jumunLogicManeger = _jumunLogicMgr;
		m_JumunCommonFunction = _jumunCommonFunc;
		init();

	}

		
	/**
	 * Inflates the layout into this view and fills the combo lists before viewInitialize, which
	 * needs their sizes and contents.
	 */
	private void init()
	{
		setOnClickListener(null);
		setOnTouchListener(null);
		
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(const_.S4(11326));
		View view = inflater.inflate(R.layout.jumun_timejumun_meado, this);
		
		dataInitialize();
		viewInitialize(view);
		
	}
	
	private void dataInitialize()
	{

		m_JumunPercentArray = new ArrayList<String>();
		m_jumunMeadoGooBoonA = new ArrayList<String>();

		for (int i = 0; i < JumunCommonID.PERCENT_LIST.length; i++)
		{
			m_JumunPercentArray.add(JumunCommonID.PERCENT_LIST[i]);
		}
		
		for (int i = 0; i < JumunCommonID.TIME_SINYONG_MEADO_KIND_LIST.length; i++)
		{
			m_jumunMeadoGooBoonA.add(JumunCommonID.TIME_SINYONG_MEADO_KIND_LIST[i]);
		}
	}
	
    /**
     * Looks up each widget, applies theme drawables and colours from the ThemeManager, wires this
     * object as listener, and ends with initDefault so the gubun and date rows start hidden.
     */
    private void viewInitialize(View _v)
    {
		m_StartAnimationEnable = false;
		ThemeManager thmManager = App.getInstance().getThemeManager();
		
    	SUITabButton meadoBuyBtn = (SUITabButton)_v.findViewById(R.id.timeMeadoCacheCreditTapBtn0);
    	SUITabButton meadoSellBtn = (SUITabButton)_v.findViewById(R.id.timeMeadoCacheCreditTapBtn1);
    	meadoBuyBtn.initControl(20, 4);
		meadoSellBtn.initControl(20, 5);

		LinearLayout layout = (LinearLayout)findViewById(R.id.timeJumun_MeadoLinearLayout);
		layout.setBackgroundDrawable(thmManager.getDrawable(Res.drawable.timejumun_body_maedo_bg));
		
		// 종류 RadioTap Button
		m_RabtnJongryu = (SUITab)_v.findViewById(R.id.timeMeadoCacheCreditTap);
		m_RabtnJongryu.initControl(20);
		m_RabtnJongryu.setOnCheckedChangeListener(this);
		
		// 종류 라벨 
		m_LabJongryu = (SUILabel)_v.findViewById(R.id.timeMeadoOnlyCreditCacheBtn);
		m_LabJongryu.setBackgroundDrawable(thmManager.getDrawable(Res.drawable.common_inputbox));
		m_LabJongryu.setTextColor(thmManager.getColor(Res.color.sv_tt_cm_lbl_inputbox_text));
		
		// 구분 라벨
		m_LinearLayoutGubun = (TextView)_v.findViewById(R.id.timeMeadoGubunLabel);
		m_LinearLayoutGubun.setTextColor(thmManager.getColor(Res.color.sv_oa_cm_lbl_title_text));
		
		// 구분 콤보버튼
		int comboHeight = SUIComboButton.LIST_ROW_HEIGHT * m_jumunMeadoGooBoonA.size() - 22;
		m_CobtnGubun = (SUIComboButton)_v.findViewById(R.id.timeMeadoGubunCombo);
		m_CobtnGubun.setValue(1, m_jumunMeadoGooBoonA, comboHeight, m_jumunMotherClass);
		m_CobtnGubun.setBackgroundDrawable(thmManager.getDrawable(Res.drawable.jumun_combo_maedo));
		m_CobtnGubun.setArrangeLeft(true, SUIComboButton.PADDING_LEFT);
		m_CobtnGubun.setTextColor(thmManager.getColor(Res.color.sv_cm_lbl_common_text));
		m_CobtnGubun.setOnLUIComboListener(this);
		
		// 대출/납입일 라벨
		m_LinearLayoutDaechulil = (TextView)_v.findViewById(R.id.timeMeadoDachulilL);
		m_LinearLayoutDaechulil.setTextColor(thmManager.getColor(Res.color.sv_oa_cm_lbl_title_text));
		
		// 대출/납입일 버튼
		m_DPDaechulil = (SUIButton)_v.findViewById(R.id.timeMeadoDachulilBtn);
		m_DPDaechulil.setBackgroundDrawable(thmManager.getDrawable(Res.drawable.jumun_btn_jobday));
		m_DPDaechulil.setTextColor(thmManager.getColor(Res.color.sv_oa_cm_lbl_title_text));
		m_DPDaechulil.setOnClickListener(this);
		
		// 주문수량
		m_PMSuryang = (CustomTextFieldEx)_v.findViewById(R.id.timeMeadoAmountField);
		m_PMSuryang.setCustomTextField("", 2, 8, m_jumunMotherClass);
		m_PMSuryang.setKeypadInit();
		m_PMSuryang.setOnClickListener(this);
		m_PMSuryang.setOnCustomTextFieldListener(this);
		m_PMSuryang.setTextColor(thmManager.getColor(Res.color.sv_cm_lbl_common_text));
		m_PMSuryang.setPadding(0, 0, 6, 0);
		m_PMSuryang.setJumunType(1, m_jumunMotherClass);
		
		m_CobtnPercent = (SUIComboButton)_v.findViewById(R.id.timeMeadoPercentCombo);
		m_CobtnPercent.setValue(1, m_JumunPercentArray, 68, m_jumunMotherClass);
		m_CobtnPercent.setBackgroundDrawable(thmManager.getDrawable(Res.drawable.jumun_combo_maedo));
		m_CobtnPercent.setArrangeLeft(true, SUIComboButton.PADDING_LEFT);
		m_CobtnPercent.setTextColor(thmManager.getColor(Res.color.sv_cm_lbl_common_text));
		m_CobtnPercent.setOnLUIComboListener(this);
		
		m_BtnGaneung = (SUIButton)_v.findViewById(R.id.timeMeadoGaneungBtn);
		m_BtnGaneung.setInitStyle(33);
		m_BtnGaneung.setOnClickListener(this);
		
		
		// 가격 
		m_PMPrice = (CustomTextFieldEx)_v.findViewById(R.id.timeMeadoPriceField);
		m_PMPrice.setCustomTextField("", 1, 8, m_jumunMotherClass);
		m_PMPrice.setKeypadInit();
		m_PMPrice.setOnClickListener(this);
		m_PMPrice.setTextColor(thmManager.getColor(Res.color.sv_cm_lbl_common_text));
		m_PMPrice.setPadding(0, 0, 6, 0);
		m_PMPrice.setPadding(0, 0, 6, 0);
		m_PMPrice.setJumunType(1, m_jumunMotherClass);
		
		m_PMPrice.showPriceWon(true);
		m_PMPrice.setPriceCheckBG(true);
		m_PMPrice.setTextColor(getResources().getColor(R.color.deepBlue));
		
		m_BtnHyunjaega = (SUIButton)_v.findViewById(R.id.timeMeadoCurrentPriceBtn);
		m_BtnHyunjaega.setInitStyle(33);
		m_BtnHyunjaega.setOnClickListener(this);
		
		m_BtnMaedo = (SUIJumunButton)_v.findViewById(R.id.timeMeadoJumunBtn);
		m_BtnMaedo.initControlWithStyle(24, this);
		
		m_LabJumunNumber = (SUILabel)_v.findViewById(R.id.timeMeadoNumberLabel);
		m_LabJumunNumber.setBackgroundDrawable(thmManager.getDrawable(Res.drawable.common_inputbox));
		m_LabJumunNumber.setTextColor(thmManager.getColor(Res.color.sv_tt_cm_lbl_inputbox_text));
		
		// The date button starts with today's date in the Korean locale; the makeControls methods
		// later replace it with getTodayDate's text.
		final java.util.Calendar c = java.util.Calendar.getInstance(Locale.KOREA);
		m_DPDaechulil.setText(ViewUtil.formatDate(c));
		
		TextView label = (TextView)_v.findViewById(R.id.timeMeadoSooryangLabel);
    	label.setTextColor(thmManager.getColor(Res.color.sv_cm_lbl_common_text));
    	ViewUtil.setTextSize(label, 16);

    	label = (TextView)_v.findViewById(R.id.timeMeadoPriceLabel);
    	label.setTextColor(thmManager.getColor(Res.color.sv_cm_lbl_common_text));
    	ViewUtil.setTextSize(label, 16);
		
    	initDefault();
    }
	  
	/**
	 * Drops widget references and empties both lists when the object is collected; errors from
	 * super.finalize are swallowed.
	 */
	@Override
	public void finalize() throws Throwable
	{
		m_RabtnJongryu = null;
		m_LabJongryu = null;
		m_LinearLayoutGubun = null;
		m_CobtnGubun = null;
		m_jumunMeadoGooBoonA.clear();
		m_jumunMeadoGooBoonA = null;
		m_PMSuryang = null;
		m_CobtnPercent = null;
		m_JumunPercentArray.clear();
		m_JumunPercentArray = null;
		m_BtnGaneung = null;
		m_PMPrice = null;
		m_LinearLayoutDaechulil = null;
		m_DPDaechulil = null;
		m_BtnHyunjaega = null;
		m_BtnMaedo = null;
		m_LabJumunNumber = null;
		m_jumunMotherClass = null;
		m_meadoOrderSheet = null;
		try {
			super.finalize();
		} catch (Exception e) {
		}
	}

	/**
	 * Entry point for the parent; it goes through the logic-event path rather than the data-event
	 * path used by this panel's own actions.
	 */
	public void setEnvironmentByExternalEvents(int _iEvent)
	{
		setByExternalLogicEvents(_iEvent);
	}
	
	/**
	 * Used for this panel's own actions: event 1 when a percent index above 0 is chosen, event 3
	 * to send the order. The widget snapshot is pushed first so the manager works on current
	 * values, and the listener is reassigned each time so that updateViewState reaches this panel.
	 */
	private void setByExternaJumunlDataEvents(int _iEvent)
	{
		setViewStateData();
		m_jumunLogicManeger.setOnJumunLogicManagerListener(this);
		m_jumunLogicManeger.setByExternalJumunDataEvents(1, 1, _iEvent);
	}
	
	/**
	 * Same snapshot and listener steps as setByExternaJumunlDataEvents, but calls the manager's
	 * logic-event method; both pass 1 and 1 ahead of the event.
	 */
	public void setByExternalLogicEvents(int _iEvent)
	{
		setViewStateData();
		m_jumunLogicManeger.setOnJumunLogicManagerListener(this);
		m_jumunLogicManeger.setByExternalLogicEvents(1, 1, _iEvent);
	}

	/**
	 * Writes the manager's arrays back to the widgets. In each array index 0 holds the value,
	 * index 1 the visibility and index 2 the enabled flag, and a flag of 0 means visible or
	 * enabled; setViewStateData stores View.getVisibility(), which is 0 for VISIBLE, 4 for
	 * INVISIBLE and 8 for GONE, so any nonzero flag hides the widget here. It ends by re-checking
	 * whether the order button should animate.
	 */
	@Override
	public void updateViewState()
	{
		if(m_jumunLogicManeger.m_DaechulDateButton[1] == 0)
		{
			m_LinearLayoutDaechulil.setVisibility(View.VISIBLE);
		}
		else
		{
			m_LinearLayoutDaechulil.setVisibility(View.INVISIBLE);
		}
		
		if(m_jumunLogicManeger.m_DaechulDateButton[2] == 0)
		{
			m_DPDaechulil.setEnabled(true);
		}
		else
		{
			m_DPDaechulil.setEnabled(false);
		}
		
		// Tab index 0 selects the layout without gubun and date rows; any other index shows them.
		m_RabtnJongryu.selectButton(m_jumunLogicManeger.m_HyeongeumSinyongGubunButton[0]);
		
		if(m_jumunLogicManeger.m_HyeongeumSinyongGubunButton[0] == 0)
		{
			makeControlsHyunguemState();
		}
		else
		{
			makeControlsSinyongAndYungjaState(true);
		}
					
		if(m_jumunLogicManeger.m_HyeongeumSinyongGubunButton[1] == 0)
		{
			m_RabtnJongryu.setVisibility(View.VISIBLE);
		}
		else
		{
			m_RabtnJongryu.setVisibility(View.GONE);
		}
		
		if(m_jumunLogicManeger.m_HyeongeumSinyongGubunButton[2] == 0)
		{
			m_RabtnJongryu.setEnabled(true);
		}
		else
		{
			m_RabtnJongryu.setEnabled(false);
		}
		
		if(m_jumunLogicManeger.m_HyeongeumSinyongGubunLabel[0] == 0)
		{
			m_LabJongryu.setText(const_.S4(11348));
		}
		else
		{
			m_LabJongryu.setText(const_.S4(11349));
		}
		
		if(m_jumunLogicManeger.m_HyeongeumSinyongGubunLabel[1] == 0)
		{
			m_LabJongryu.setVisibility(View.VISIBLE);
		}
		else
		{
			m_LabJongryu.setVisibility(View.GONE);
		}
		
		if(m_jumunLogicManeger.m_HyeongeumSinyongGubunLabel[2] == 0)
		{
			m_LabJongryu.setEnabled(true);
		}
		else
		{
			m_LabJongryu.setEnabled(false);
		}
		
		// Values of 0 or below show an empty field; setViewStateData writes -1 for an empty field,
		// so an empty price survives the round trip.
		if(m_jumunLogicManeger.m_GagyeokInputBox[0] > 0)
		{
			m_PMPrice.setInputText(String.valueOf(m_jumunLogicManeger.m_GagyeokInputBox[0]));
		}
		else
		{
			m_PMPrice.setInputText("");
		}
		
		if(m_jumunLogicManeger.m_GagyeokInputBox[1] == 0)
		{
			m_PMPrice.setVisibility(View.VISIBLE);
		}
		else
		{
			m_PMPrice.setVisibility(View.INVISIBLE);
		}
		
		// Index 1 drives both the visibility and the field's button; index 2 of this array is not
		// read here.
		if(m_jumunLogicManeger.m_GagyeokInputBox[1] == 0)
		{
			m_PMPrice.setButtonEnable(true);
		}
		else
		{
			m_PMPrice.setButtonEnable(false);
		}
		
		// Index 3 picks the caption: 0 gives a fixed text, 1 or any other value one of two format
		// texts filled with the value in index 0.
		if(m_jumunLogicManeger.m_HyeonJegaButton[3] == 0)
		{
			m_BtnHyunjaega.setText(const_.S4(11350));
		}
		else if(m_jumunLogicManeger.m_HyeonJegaButton[3] == 1)
		{
			Object[] olds = new Object[]{m_jumunLogicManeger.m_HyeonJegaButton[0]};
			m_BtnHyunjaega.setText(String.format(const_.S4(11351), olds));
		}
		else
		{
			Object[] olds = new Object[]{m_jumunLogicManeger.m_HyeonJegaButton[0]};
			m_BtnHyunjaega.setText(String.format(const_.S4(11352), olds));
		}
		
		if(m_jumunLogicManeger.m_HyeonJegaButton[1] == 0)
		{
			m_BtnHyunjaega.setVisibility(View.VISIBLE);
		}
		else
		{
			m_BtnHyunjaega.setVisibility(View.INVISIBLE);
		}
		
		if(m_jumunLogicManeger.m_HyeonJegaButton[2] == 0)
		{
			m_BtnHyunjaega.setEnabled(true);
		}
		else
		{
			m_BtnHyunjaega.setEnabled(false);
		}
		
		// As with the price, 0 or -1 leaves the quantity empty.
		if(m_jumunLogicManeger.m_SuryangInputBox[0] > 0)
		{
			m_PMSuryang.setInputText(String.valueOf(m_jumunLogicManeger.m_SuryangInputBox[0]));
		}
		else
		{
			m_PMSuryang.setInputText("");
		}
		
		if(m_jumunLogicManeger.m_SuryangInputBox[1] == 0)
		{
			m_PMSuryang.setVisibility(View.VISIBLE);
		}
		else
		{
			m_PMSuryang.setVisibility(View.INVISIBLE);
		}
		
		if(m_jumunLogicManeger.m_SuryangInputBox[2] == 0)
		{
			m_PMSuryang.setEnabled(true);
		}
		else
		{
			m_PMSuryang.setEnabled(false);
		}
		
		m_CobtnPercent.setChangedIndex(m_jumunLogicManeger.m_PercentButton[0]);
		
		if(m_jumunLogicManeger.m_PercentButton[1] == 0)
		{
			m_CobtnPercent.setVisibility(View.VISIBLE);
		}
		else
		{
			m_CobtnPercent.setVisibility(View.INVISIBLE);
		}
		
		if(m_jumunLogicManeger.m_PercentButton[2] == 0)
		{
			m_CobtnPercent.setEnabled(true);
		}
		else
		{
			m_CobtnPercent.setEnabled(false);
		}
		 
		if(m_jumunLogicManeger.m_JumunGaneongButton[1] == 0)
		{
			m_BtnGaneung.setVisibility(View.VISIBLE);
		}
		else
		{
			m_BtnGaneung.setVisibility(View.INVISIBLE);
		}
		
		if(m_jumunLogicManeger.m_JumunGaneongButton[2] == 0)
		{
			m_BtnGaneung.setEnabled(true);
		}
		else
		{
			m_BtnGaneung.setEnabled(false);
		}
				
		// An order number of 0 means none and is shown as an empty label.
		if(m_jumunLogicManeger.m_JumunNumber[0] == 0)
		{
			m_LabJumunNumber.setText("");
		}
		else
		{
			m_LabJumunNumber.setText(String.valueOf(m_jumunLogicManeger.m_JumunNumber[0]));
		}
		
		if(m_jumunLogicManeger.m_JumunNumber[1] == 0)
		{
			m_LabJumunNumber.setVisibility(View.VISIBLE);
		}
		else
		{
			m_LabJumunNumber.setVisibility(View.INVISIBLE);
		}
		
		if(m_jumunLogicManeger.m_JumunNumber[2] == 0)
		{
			m_LabJumunNumber.setEnabled(true);
		}
		else
		{
			m_LabJumunNumber.setEnabled(false);
		}
		
		// Only when the kind tab is not at index 0 is the gubun index restored and its row shown
		// and enabled; at index 0 they keep what makeControlsHyunguemState set.
		if(m_jumunLogicManeger.m_HyeongeumSinyongGubunButton[0] != 0)
		{
			m_CobtnGubun.setChangedIndex(m_jumunLogicManeger.m_GubunButton[0]);
			m_CobtnGubun.onSelectedInfo(m_jumunLogicManeger.m_GubunButton[0], m_CobtnGubun.getSelectedValue());
			
			m_LinearLayoutGubun.setVisibility(View.VISIBLE);
			m_CobtnGubun.setEnabled(true);
		}		
		
		// The date is kept in the manager as a plain number and shown again as dash-split text.
		String strDate = NumberFormatter.formatNumber(String.valueOf(m_jumunLogicManeger.m_DaechulDateButton[0]), NumberFormatter.FLAG_DASH_SPLIT_8);
		m_DPDaechulil.setText(strDate);
				
		setMaedoBtnYellowLight();
	}
	
	/**
	 * Fills the price from the parent's current price using the manager's tick-or-percent setting,
	 * where 0 means ticks, through JumunCommonFunction rather than this class's getGagyukPlusTik
	 * and getGagyukPercent. A computed 0 leaves the field empty instead of showing 0.
	 */
	private void setGagyuckFieldByCurrentPriceBtn()
	{
		SelectedjongmokManager hyunJongmokMag = App.getInstance().getHyunjongmokManager();
		String jongMokCode = hyunJongmokMag.getJongmokCode();
		String _rawHyunJaeGa = new String(m_jumunMotherClass.m_hyunjaegaT);
		// The same constant text is removed twice and the sign is stripped before the number is
		// used.
		String hyunjaega = NumberFormatter.formatNumber(_rawHyunJaeGa.replace(const_.S4(11327), "").replace(const_.S4(11327), ""), NumberFormatter.FLAG_STRIP_SIGN);
		
		if (m_jumunLogicManeger.set_MDTickOrPcnt == 0)
		{
			int tempGagyuk = m_JumunCommonFunction.getGagyukPlusTik(jongMokCode, hyunjaega, m_jumunLogicManeger.set_MDInputValue);
			
			if(tempGagyuk != 0)
			{
				m_PMPrice.setInputText(String.valueOf(tempGagyuk));
			}
			else
			{
				m_PMPrice.setInputText("");
			}
		}
		else
		{ 	
			int tempGagyuk = m_JumunCommonFunction.getGagyukPercent(jongMokCode, hyunjaega, m_jumunLogicManeger.set_MDInputValue);
			
			if(tempGagyuk != 0)
			{
				m_PMPrice.setInputText(String.valueOf(tempGagyuk));
			}
			else
			{
				m_PMPrice.setInputText("");
			}
		}
		
		setMaedoBtnYellowLight();
	}
	
	/**
	 * Snapshots the widgets into the manager's arrays in the layout that updateViewState reads:
	 * value, then the getVisibility() result, then 0 for enabled or 1 for disabled.
	 */
	private void setViewStateData()
	{
		m_jumunLogicManeger.m_HyeongeumSinyongGubunButton[0] = m_RabtnJongryu.getSelectedIndex() ;
		m_jumunLogicManeger.m_HyeongeumSinyongGubunButton[1] = m_RabtnJongryu.getVisibility();
		
		if(m_RabtnJongryu.isEnabled() == true)
		{
			m_jumunLogicManeger.m_HyeongeumSinyongGubunButton[2] = 0;
		}
		else
		{
			m_jumunLogicManeger.m_HyeongeumSinyongGubunButton[2] = 1;
		}
		
		// The kind label text is compared with one constant text: a match stores 0, anything else
		// 1.
		String tempString = m_LabJongryu.getText().toString();
		if(tempString.equals(const_.S4(11328)) == true)
		{
			m_jumunLogicManeger.m_HyeongeumSinyongGubunLabel[0] = 0;
		}
		else
		{
			m_jumunLogicManeger.m_HyeongeumSinyongGubunLabel[0] = 1;
		}
		
		m_jumunLogicManeger.m_HyeongeumSinyongGubunLabel[1] = m_LabJongryu.getVisibility();
		
		if(m_LabJongryu.isEnabled() == true)
		{
			m_jumunLogicManeger.m_HyeongeumSinyongGubunLabel[2] = 0;
		}
		else
		{
			m_jumunLogicManeger.m_HyeongeumSinyongGubunLabel[2] = 1;
		}
		
		// This panel always reports the kind button value as 13.
		m_jumunLogicManeger.m_JongryuButton[0] = 13;
		
		// The gubun visibility is taken from its label, not from the combo.
		m_jumunLogicManeger.m_GubunButton[0] = m_CobtnGubun.getSelectedIdex();
		m_jumunLogicManeger.m_GubunButton[1] = m_LinearLayoutGubun.getVisibility();	
		
		if(m_CobtnGubun.isEnabled() == true)
		{
			m_jumunLogicManeger.m_GubunButton[2] = 0;
		}
		else
		{
			m_jumunLogicManeger.m_GubunButton[2] = 1;
		}
		
		String strSuryang = m_PMSuryang.getText().toString();
		// -1 marks an empty quantity. Text is parsed only when present, after removing the
		// constant text held in tempString, which is reused for the price below.
		m_jumunLogicManeger.m_SuryangInputBox[0] = -1;
		
		tempString = const_.S4(11329);
		if(strSuryang != null && strSuryang.length() > 0)
		{
			 strSuryang = strSuryang.replace(tempString, "");
			 m_jumunLogicManeger.m_SuryangInputBox[0] = ViewUtil.parseNumber(strSuryang);
		}
		
		m_jumunLogicManeger.m_SuryangInputBox[1] = m_PMSuryang.getVisibility();	
		
		if(m_PMSuryang.isEnabled() == true)
		{
			m_jumunLogicManeger.m_SuryangInputBox[2] = 0;
		}
		else
		{
			m_jumunLogicManeger.m_SuryangInputBox[2] = 1;
		}
		
		m_jumunLogicManeger.m_PercentButton[0] = m_CobtnPercent.getSelectedIdex();
		m_jumunLogicManeger.m_PercentButton[1] = m_CobtnPercent.getVisibility();	
		
		if(m_CobtnPercent.isEnabled() == true)
		{
			m_jumunLogicManeger.m_PercentButton[2] = 0;
		}
		else
		{
			m_jumunLogicManeger.m_PercentButton[2] = 1;
		}
		
		
		m_jumunLogicManeger.m_JumunGaneongButton[0] = 0;
		m_jumunLogicManeger.m_JumunGaneongButton[1] = m_BtnGaneung.getVisibility();	
		
		if(m_BtnGaneung.isEnabled() == true)
		{
			m_jumunLogicManeger.m_JumunGaneongButton[2] = 0;
		}
		else
		{
			m_jumunLogicManeger.m_JumunGaneongButton[2] = 1;
		}
		
		// The price text is stripped with the same tempString, and -1 again marks empty.
		String strGagyeok = m_PMPrice.getText().toString();
		strGagyeok = strGagyeok.replace(tempString, "");
		m_jumunLogicManeger.m_GagyeokInputBox[0] = -1;
		
		if(strGagyeok != null && strGagyeok.length() > 0)
		{
			 m_jumunLogicManeger.m_GagyeokInputBox[0] = ViewUtil.parseNumber(strGagyeok);
		}
		
		m_jumunLogicManeger.m_GagyeokInputBox[1] = m_PMPrice.getVisibility();	
		
		if(m_PMPrice.isEnabled() == true)
		{
			m_jumunLogicManeger.m_GagyeokInputBox[2] = 0;
		}
		else
		{
			m_jumunLogicManeger.m_GagyeokInputBox[2] = 1;
		}
		
		// 가격 입력 상자의 나머지 값은 기본값 0으로 둔다.
		m_jumunLogicManeger.m_GagyeokInputBox[3] = 0;
		m_jumunLogicManeger.m_GagyeokInputBox[4] = 0;
		
		// A 10-character date text is rebuilt from characters 0-3, 5-6 and 8-9, skipping the
		// separators at positions 4 and 7; text of any other length is parsed as it is.
		String tempDate = m_DPDaechulil.getText().toString();
		if(tempDate.length() == 10)
		{
			Object[] olds = new Object[]{tempDate.substring(0, 4), tempDate.substring(5, 7), tempDate.substring(8, 10)};
			tempDate = String.format(const_.S4(11330), olds); 
		}
		
		m_jumunLogicManeger.m_DaechulDateButton[0] = ViewUtil.parseNumber(tempDate);
		m_jumunLogicManeger.m_DaechulDateButton[1] = m_LinearLayoutDaechulil.getVisibility();
		
		if(m_DPDaechulil.isEnabled() == true)
		{
			m_jumunLogicManeger.m_DaechulDateButton[2] = 0;
		}
		else
		{
			m_jumunLogicManeger.m_DaechulDateButton[2] = 1;
		}
		
		// Index 0 and index 3 of the current-price array are not written here, so the manager
		// keeps its previous values.
		m_jumunLogicManeger.m_HyeonJegaButton[1] = m_BtnHyunjaega.getVisibility();
		
		if(m_BtnHyunjaega.isEnabled() == true)
		{
			m_jumunLogicManeger.m_HyeonJegaButton[2] = 0;
		}
		else
		{
			m_jumunLogicManeger.m_HyeonJegaButton[2] = 1;
		}
		
		// The order button value is 0 for the first tab and 1 for any other.
		if(m_RabtnJongryu.getSelectedIndex() == 0)
		{
			m_jumunLogicManeger.m_JumunButton[0] = 0;
		}
		else
		{
			m_jumunLogicManeger.m_JumunButton[0] = 1;
		}
		
		m_jumunLogicManeger.m_JumunButton[1] = m_BtnMaedo.getVisibility();	
		
		if(m_BtnMaedo.isEnabled() == true)
		{
			m_jumunLogicManeger.m_JumunButton[2] = 0;
		}
		else
		{
			m_jumunLogicManeger.m_JumunButton[2] = 1;
		}
		
		// The order number is always reset to 0 in the snapshot, so updateViewState clears the
		// label unless the manager sets a number.
		m_jumunLogicManeger.m_JumunNumber[0] = 0;
		m_jumunLogicManeger.m_JumunNumber[1] = m_LabJumunNumber.getVisibility();	
		
		if(m_LabJumunNumber.isEnabled() == true)
		{
			m_jumunLogicManeger.m_JumunNumber[2] = 0;
		}
		else
		{
			m_jumunLogicManeger.m_JumunNumber[2] = 1;
		}
		
		// Arrays with no widget on this panel are zeroed in all three slots.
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
	
	/**
	 * Checks quantity, then price, then password length, and returns the code of the first check
	 * that fails, or MEADO_SUCCESS when all three pass.
	 */
	private int checkJumunCond()
	{
		String suryang = m_PMSuryang.getInputText();
		String gagyuk = m_PMPrice.getInputText();

		if(suryang.length() <= 0 || suryang == null)
		{
			return MEADO_PWD_COND_SURYANG_ERR;
		}
		
		if(gagyuk.length() == 0 || gagyuk == null)
		{
			return MEADO_PWD_COND_KAGYUKKE_ERR;

		}
		
		if(!checkPasswordEmpty())
		{
			return MEADO_PWD_COND_PASSWORD_ERR;
		}
		
		return MEADO_SUCCESS;
	}
	
	/**
	 * Starts the animation on the first ready check and ignores later ready checks while the flag
	 * is set. A not-ready result stops it and clears the flag, so the next ready check starts it
	 * again.
	 */
	public void setMaedoBtnYellowLight()
	{
		if(checkJumunCond() == MEADO_SUCCESS)
		{
			if(m_StartAnimationEnable == true)
				return;
			
			m_StartAnimationEnable = true;
			m_BtnMaedo.StartAnimation();
		}
		else
		{
			m_StartAnimationEnable = false;
			m_BtnMaedo.StopAnimation();
			return;
		}
	}
	
	/**
	 * Matches the first-tab layout: gubun and date rows hidden, gubun index 0, default order
	 * caption and an empty order number.
	 */
	public void initDefault()
    {
    	m_LinearLayoutGubun.setVisibility(View.INVISIBLE);
    	m_CobtnGubun.setVisibility(View.INVISIBLE);
    	m_LinearLayoutDaechulil.setVisibility(View.INVISIBLE);
    	m_DPDaechulil.setVisibility(View.INVISIBLE);
    	Idx_MeadoSGubun = 0; // 첫 번째 순서를 기준
    	m_CobtnGubun.setChangedIndex(Idx_MeadoSGubun);
    	
    	m_BtnMaedo.setText(const_.S4(11331));
    	m_LabJumunNumber.setText("");
    }
	
	/**
	 * Only the quantity is cleared; the price is kept.
	 */
	public void clearScreen()
	{
		m_PMSuryang.setInputText("");
	}
	
	/**
	 * Clears price and quantity only when the current item's market type is 2; otherwise nothing
	 * changes.
	 */
	public void emptyGui()
	{
		if(App.getInstance().getHyunjongmokManager().getJongmokMarketGubun() ==  2)
		{
			m_PMPrice.setInputText("");
			m_PMSuryang.setInputText("");
		}
	}
	
	public void comboReset(){
		m_CobtnGubun.onShow(false);
		m_CobtnPercent.onShow(false);
	}
    
    /**
     * Chooses between this class's tick and percent calculations, where 0 means ticks and any
     * other value percent. Unlike setGagyuckFieldByCurrentPriceBtn, it reads the setting and
     * amount from the parent and passes the parent's raw current price text.
     */
    private int getGagyuckFieldByTickOrPercent(int _tickOrPercent)
	{
		int gagyuk = 0;
		if (_tickOrPercent == 0)
		{
			SelectedjongmokManager hyunJongmokMag = App.getInstance().getMainStartActivity().getHyunjongmokManager();
			gagyuk = getGagyukPlusTik(new String(hyunJongmokMag.getJongmokCode()), m_jumunMotherClass.m_hyunjaegaT, m_jumunMotherClass.set_MDInputValue);
		}
		else
		{
			gagyuk = getGagyukPercent();
		}
		
		return gagyuk;
	}

	/**
	 * Writes the result even when it is 0 or negative, unlike the current-price button, which
	 * leaves the field empty on 0.
	 */
	public void setGagyuckFieldBySetting()
	{
		int gagyuk = getGagyuckFieldByTickOrPercent(m_jumunMotherClass.set_MDTickOrPcnt);
		m_PMPrice.setInputText(String.valueOf(gagyuk));
	}
	
	/**
	 * Moves a price by _tikvalue steps, up for positive values and down for negative ones, with a
	 * step size chosen by market type and price band, then clamps the result to the parent's
	 * limits. A null or empty price text is first replaced by a constant text.
	 */
	private int getGagyukPlusTik(String _code, String _gagyuk, int _tikvalue)
	{
		int gagyuk = -1;
		
		if (_gagyuk == null || _gagyuk.equals("") == true)
		{
			_gagyuk = const_.S4(11323);
		} 
		
		gagyuk = ViewUtil.toInt(_gagyuk);
		
		int marketGubun = ViewUtil.getMarketType(_code);
		int plus = 0, tikvalue = 0;
		
		// The sign sets the direction and the magnitude sets the loop count; 0 leaves the price
		// unchanged apart from clamping.
		if (_tikvalue < 0)
		{
			tikvalue = _tikvalue * -1;
			plus = -1;
		}
		else
		{
			tikvalue = _tikvalue;
			plus = 1;
		}
		
		tikvalue = Math.abs(tikvalue);
		// Each pass moves one step; continue inside the switch starts the next loop pass, so no
		// case falls through into the next.
		for (int i = 0; i < tikvalue; i++)
		{
			// 시장 구분별 호가 단위만큼 가격을 이동
			switch (marketGubun)
			{
				// Market type 0 judges the band on next, the price one unit further. If next is at
				// or below 1000 the price moves by 1; otherwise it moves by 5, 10, 50, 100, 500 or
				// 1000 for next below 5000, 10000, 50000, 100000, 500000 or above. Example: 4995
				// up two steps gives 5000, because next 4996 is below 5000, then 5010, because
				// next 5001 is below 10000.
				case 0 :
				{
					int next = gagyuk + plus;
					if (next <= 1000)
					{
						gagyuk = next;
						continue;
					}
					else
					{
						if (next < 5000 )
						{
							gagyuk += (plus * 5);
							continue;
						}
						else if (next < 10000 )
						{
							gagyuk += (plus * 10);
							continue;
						}
						else if (next < 50000 )
						{
							gagyuk += (plus * 50);
							continue;
						}
						else if (next < 100000)
						{
							gagyuk += (plus * 100);
							continue;
						}
						else if (next < 500000)
						{
							gagyuk += (plus * 500);
							continue;
						}
						else
						{
							gagyuk += (plus * 1000);
							continue;
						}
					}
				}
				
				// Market type 1 uses the same bands up to 50000 and a step of 100 above it.
				// Example: 1005 down one step has next 1004, which is over 1000 and under 5000, so
				// the price drops by 5 to 1000.
				case 1:
				{
					int next = gagyuk + plus;
					if (next <= 1000)
					{
						gagyuk = next;
						continue;
					}
					else
					{
						if (next < 5000 )
						{
							gagyuk += (plus * 5);
							continue;
						}
						else if (next < 10000 )
						{
							gagyuk += (plus * 10);
							continue;
						}
						else if (next < 50000 )
						{
							gagyuk += (plus * 50);
							continue;
						}
						else
						{
							gagyuk += (plus * 100);
							continue;
						}
					}
				}
				 
				// Market types 2 to 6 always move by 5 per step, any other type by 1.
				case 2: case 3: case 4 : case 5 : case 6 :
				{				
					gagyuk += (plus * 5);
					continue;
				}
				
				default :
				{
					gagyuk += plus;
					continue;
				}
			}
		}
		
		// The lower bound lt is the negated number from m_hahangaT and the upper bound mt the
		// number from m_sanghangaT, whatever the local variable names suggest.
		String tempUpper =  new String(m_jumunMotherClass.m_hahangaT);
		String tempLower =  new String(m_jumunMotherClass.m_sanghangaT);
		
		int lt = ViewUtil.toInt(tempUpper) * -1;
		int mt = ViewUtil.toInt(tempLower);
		
		// If either bound is 0 the price is returned as moved. Otherwise a result below lt becomes
		// lt and one above mt becomes mt; with lt 900 and mt 1300, a result of 1350 gives 1300.
		if (lt == 0 || mt == 0) 
		{
			// 상한가나 하한가가 0이면 범위 체크 없이 그대로 리턴
		}
		else
		{
			if (gagyuk < lt)
			{
				gagyuk = lt;
			}
			else if (gagyuk > mt)
			{
				gagyuk = mt;
			}
		}	
		
		return gagyuk;		
	}
	
	/**
	 * Adds set_MDInputValue percent to the parent's current price after removing a constant text,
	 * and the integer division truncates toward zero. Example: 10000 with 3 gives 10300, 999 with
	 * 5 gives 999 + 4995/100 = 1048, and 999 with -3 gives 999 - 29 = 970.
	 */
	private int getGagyukPercent()
	{
		String _rawHyunJaeGa = new String(m_jumunMotherClass.m_hyunjaegaT);
    	
       	String tempHyunJaeGa = _rawHyunJaeGa.replace(const_.S4(11322), "");
        
    	int gagyuk = ViewUtil.toInt(tempHyunJaeGa);
    	gagyuk += ((gagyuk*m_jumunMotherClass.set_MDInputValue)/100);
    	
    	return gagyuk;
	}
	
	/**
	 * Keeps (10 - _per) tenths of _suryang, rounded down: 1234 with _per 0 gives 1234, and with
	 * _per 2 gives 9872/10 = 987. A quantity of 0 or less, or a negative _per, gives an empty
	 * string, and a result equal to one constant text also becomes an empty string.
	 */
	private String getSuryang(int _suryang, int _per)
	{
		
		int per = _per;
		
		if(_suryang <= 0)
		{
			return "";
		}
		
		if(per < 0)
		{
			return "";
		}
		
		int calSuryang = (_suryang * (10 - per) / 10);
		String newSuryang = (String.valueOf(calSuryang));
		if(newSuryang.equals(const_.S4(11324)))
		{
			newSuryang = "";
		}
		
		return newSuryang;
	}
    
    /**
     * Returns true when the parent reports an encrypted password of nonzero length, so true means
     * a password is present.
     */
    private boolean checkPasswordEmpty()
	{
		int keyLength = m_jumunMotherClass.getEncPwdLength();
		
		if(keyLength > 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
    
    /**
     * Result codes of checkJumunCond; only MEADO_SUCCESS lets setMaedoBtnYellowLight animate the
     * order button.
     */
    private static final int MEADO_PWD_COND_SURYANG_ERR = 1;
	private static final int MEADO_PWD_COND_KAGYUKKE_ERR = 2;
	private static final int MEADO_PWD_COND_PASSWORD_ERR = 3;
	private static final int MEADO_SUCCESS = 0;
	
	

	/**
	 * Opens the custom date picker at today's date with a 1-based month and keeps the calendar in
	 * m_date for onDateSet. The clicked view is not used.
	 */
	public void handlePullUpPicker(Object _v)
	{
		int year = 0;
		int monthOfYear = 0;
        int dayOfMonth = 0;
        
        m_date = java.util.Calendar.getInstance(java.util.Locale.KOREAN);
        
		year = m_date.get(java.util.Calendar.YEAR);
		monthOfYear = m_date.get(java.util.Calendar.MONTH) + 1;
		dayOfMonth = m_date.get(java.util.Calendar.DAY_OF_MONTH);
	
		LUICustomDatePickerView test = new LUICustomDatePickerView(getContext(), m_jumunMotherClass, year, monthOfYear, dayOfMonth);
		test.setOnDateSetListener(this);
		test.show();
				
	}

	/**
	 * Turns the picker's 1-based month back into Calendar's 0-based month, so month 3 is stored as
	 * Calendar month 2, March. Only the button text changes here; the manager sees the new date at
	 * the next snapshot.
	 */
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
	{
        m_date.set(year, monthOfYear-1, dayOfMonth);
        m_DPDaechulil.setText(ViewUtil.formatDate(m_date));
	}

	/*********************************************************************************
	 *		OnLUIComboListener method
	 *********************************************************************************/
	@Override
	public void onSelectedInfo(int state, String text)
	{
		
	}

	/**
	 * A gubun selection switches the visible controls. A percent index above 0 sends event 1 to
	 * the manager, and index 0 is ignored.
	 */
	@Override
	public void onSelecetdIndex(LUIComboButton luiCombo, int idx)
	{
		if(luiCombo.equals(m_CobtnGubun))
		{
			gooboonBtnPressed(luiCombo);
		}
		else if (luiCombo.equals(m_CobtnPercent))
		{
			if(m_CobtnPercent.getSelectedIdex() > 0)
			{
				setByExternaJumunlDataEvents(1);
			}
		}
	}
	
	/**
	 * Reads the gubun combo index, applies the matching layout and re-checks the order button; the
	 * argument is not used.
	 */
	public void gooboonBtnPressed(Object _v)
	{
		Idx_MeadoSGubun = m_CobtnGubun.getSelectedIdex();		
		makeStateForJumunSinyongGooBoonSelection(Idx_MeadoSGubun, true);
		setMaedoBtnYellowLight();
	}
	
	 /**
	  * First-tab layout: gubun and date rows hidden, both quantity helpers shown, and its own
	  * order caption.
	  */
	 public void makeControlsHyunguemState()
	    {
	    	m_LinearLayoutGubun.setVisibility(View.INVISIBLE);
	    	m_CobtnGubun.setVisibility(View.INVISIBLE);
	    	m_LinearLayoutDaechulil.setVisibility(View.INVISIBLE);
	    	m_DPDaechulil.setVisibility(View.INVISIBLE);
	    	m_BtnMaedo.setText(const_.S4(11332));

	    	
	    	m_BtnGaneung.setVisibility(View.VISIBLE);
			m_CobtnPercent.setVisibility(View.VISIBLE);
	    }
	    
	    /**
	     * Layout for gubun 0: label, combo and date row shown, and the date reset to today's text.
	     * The flag only guards an extra setVisibility call, because the combo is made visible
	     * afterwards in every case.
	     */
	    public void makeControlsSinyongAndYungjaState(boolean byComboBtnyesNo)
	    {
	    	m_LinearLayoutGubun.setVisibility(View.VISIBLE);
	    	if(byComboBtnyesNo == false)
	    	{
	    		m_CobtnGubun.setVisibility(View.VISIBLE);
	    	}
	    	
	    	m_LinearLayoutGubun.setVisibility(View.VISIBLE);
	    	m_CobtnGubun.setVisibility(View.VISIBLE);
	    	m_LinearLayoutDaechulil.setVisibility(View.VISIBLE);
	    	m_DPDaechulil.setVisibility(View.VISIBLE);
	    	m_DPDaechulil.setAlpha(1.0F);
	    	m_DPDaechulil.setClickable(true);
	    	m_DPDaechulil.setText(getTodayDate());
			m_BtnMaedo.setText(const_.S4(11335));

			
			m_BtnGaneung.setVisibility(View.VISIBLE);
			m_CobtnPercent.setVisibility(View.VISIBLE);
	    }
	    
	    
	    /**
	     * Layout for gubun 1: the date row is hidden but its text is still reset to today, so the
	     * snapshot keeps carrying a date. The quantity helpers keep their previous visibility.
	     */
	    public void makeControlsSinyongAndDaejuMeadoState(boolean byComboBtnyesNo)
	    {
	    	m_LinearLayoutGubun.setVisibility(View.VISIBLE);
	    	if(byComboBtnyesNo == false)
	    	{
	    		m_CobtnGubun.setVisibility(View.VISIBLE);
	    	}
	    	m_LinearLayoutDaechulil.setVisibility(View.INVISIBLE);
	    	m_DPDaechulil.setVisibility(View.INVISIBLE);
	    	m_DPDaechulil.setText(getTodayDate());
			m_BtnMaedo.setText(const_.S4(11334));
	    }
	    
	    /**
	     * Layout for gubun 2: like gubun 0, but with its own order caption, and the combo is not
	     * forced visible when the flag is true.
	     */
	    public void makeControlsSinyongAndDaechulSangwhanState(boolean byComboBtnyesNo)
	    {
	    	m_LinearLayoutGubun.setVisibility(View.VISIBLE);
	    	if(byComboBtnyesNo == false)
	    	{
	    		m_CobtnGubun.setVisibility(View.VISIBLE);
	    	}
	    	m_LinearLayoutDaechulil.setVisibility(View.VISIBLE);
	    	m_DPDaechulil.setVisibility(View.VISIBLE);
	    	m_DPDaechulil.setAlpha(1.0F);
	    	m_DPDaechulil.setClickable(true);
	    	m_DPDaechulil.setText(getTodayDate());
	    	m_BtnMaedo.setText(const_.S4(11333));
	    	
			m_BtnGaneung.setVisibility(View.VISIBLE);
			m_CobtnPercent.setVisibility(View.VISIBLE);
	    }
	    
	    /**
	     * Stores the gubun index, moves the combo to it and applies the matching layout; indexes
	     * other than 0, 1 and 2 change only the combo.
	     */
	    public void makeStateForJumunSinyongGooBoonSelection(int _buyOrSellGubun, boolean byComboBtnyesNo)
	    {
	    	Idx_MeadoSGubun = _buyOrSellGubun;
	    	m_CobtnGubun.setChangedIndex(Idx_MeadoSGubun);
	    	
	    	if(_buyOrSellGubun == MEADO_T_YUNGJA_STATE)
	    	{
	    		makeControlsSinyongAndYungjaState(byComboBtnyesNo);
	    	}
	    	else if(_buyOrSellGubun == MEADO_T_DAEJUMEADO_STATE)
	    	{
	    		makeControlsSinyongAndDaejuMeadoState(byComboBtnyesNo);
	    	}
	    	else if (_buyOrSellGubun == MEADO_T_DAECHULMEADO_STATE)
	    	{
	    		makeControlsSinyongAndDaechulSangwhanState(byComboBtnyesNo);
	    	}
	    }
	    
	    /**
	     * Today's date in the default locale with a 1-based month, formatted by a constant
	     * pattern.
	     */
	    private String getTodayDate()
	    {
	    	final Calendar tempCalendar = Calendar.getInstance();
			
			Object[] olds = new Object[]{tempCalendar.get(Calendar.YEAR), tempCalendar.get(Calendar.MONTH) + 1, tempCalendar.get(Calendar.DAY_OF_MONTH)};
			String strTime = String.format(const_.S4(11325), olds);
			
			return strTime;
	    }
	    
	    /**
	     * Reacts only to the kind tab. The first button applies the first-tab layout. The second
	     * applies the gubun 0 layout and resets the combo to index 0 without going through
	     * makeStateForJumunSinyongGooBoonSelection, so Idx_MeadoSGubun keeps its previous value.
	     */
	    @Override
	    public void onCheckedChanged(RadioGroup _group, int _checkedId)
	    {
	    	if (_group.equals(m_RabtnJongryu) == true)
	    	{
	    		switch (_checkedId)
		    	{
		    		case R.id.timeMeadoCacheCreditTapBtn0:
		    		{
		    			makeControlsHyunguemState();
		    		}
		    		break;
		    		
		    		case R.id.timeMeadoCacheCreditTapBtn1:
		    		{
		    			makeControlsSinyongAndYungjaState(true);
		    			
		    			m_CobtnGubun.setChangedIndex(0);
		    			m_CobtnGubun.onSelectedInfo(0, m_CobtnGubun.getSelectedValue());
		    		}
		    		break;
		    	}
	    		// Runs after either branch, and also for any other checked id in this group.
	    		setMaedoBtnYellowLight();
	    	}
	    	
	    }
	    
	    /*********************************************************************************
	     * OnCustomTextFieldListener Method
	     */
		@Override
		public void didKeypadDismiss(View _v, boolean _isOK)
		{
			// Both fields re-check readiness when their keypad closes, whether it was confirmed or
			// cancelled.
			if(_v.equals(m_PMSuryang.getCustomTextField_Base()))
			{
				setMaedoBtnYellowLight();
			}
			else if(_v.equals(m_PMPrice.getCustomTextField_Base()))
			{
				setMaedoBtnYellowLight();
			}
		}

		@Override
		public void didChangedTextField(View _v)
		{
			// A hand-typed quantity resets the percent combo to index 0, so the combo no longer
			// shows a ratio that the typed quantity does not follow.
			if(_v.equals(m_PMSuryang.getCustomTextField_Base()))
			{
				Idx_MeadoPercent = 0;
				m_CobtnPercent.setChangedIndex(0);
				setMaedoBtnYellowLight();
			}
			else if(_v.equals(m_PMPrice.getCustomTextField_Base()))
			{
				setMaedoBtnYellowLight();
			}
		}


	@Override
	public void onClick(View _v)
	{
		// Dispatches on view id; the two field cases set the order type again before showing the
		// keypad.
		switch(_v.getId())
		{
			case R.id.timeMeadoDachulilBtn :
			{
				handlePullUpPicker(_v);
				break;
			}
			case R.id.timeMeadoAmountField:
			{
				m_PMSuryang.setJumunType(1, m_jumunMotherClass);
				m_PMSuryang.showKeypad();
				break;
			}
			case R.id.timeMeadoGaneungBtn:
			{
				// Moves the percent combo to index 1, which getSuryang maps to the whole reported
				// quantity.
				m_CobtnPercent.setChangedIndex(1);
				m_CobtnPercent.onSelectedInfo(1, m_CobtnPercent.getSelectedValue());
				break;
			}
			case R.id.timeMeadoJumunBtn:
			{
				// This case sends event 3 without the popup check that onJumunButtonClick makes.
				setByExternaJumunlDataEvents(3);
				break;
			}
			case R.id.timeMeadoPriceField:
			{
				m_PMPrice.setJumunType(1, m_jumunMotherClass);
				m_PMPrice.showKeypad();
				break;
			}
			case R.id.timeMeadoCurrentPriceBtn:
			{
				setGagyuckFieldByCurrentPriceBtn();
				break;
			}
		}
	}


	 /******************************************************************
     *  JumunButtonListener
     ******************************************************************/

	@Override
	public void onJumunButtonClick() {

		// Today's date text with a 1-based month, used as the once-per-date marker for the popup.
		Calendar tempCalendar = new GregorianCalendar();
		Object[] olds = new Object[]{tempCalendar.get(Calendar.YEAR), tempCalendar.get(Calendar.MONTH) + 1, tempCalendar.get(Calendar.DAY_OF_MONTH)};
		mCheckDate = String.format(const_.S4(11336), olds);


		// 체크 된 날짜와 오늘 날짜가 다르고 신규 매도 중 대주매도 일 경우 주문 확인창 노출 아닐 경우 주문 바로 전송
		if( !mCheckDate.equals(App.getInstance().getGlobalData().daeJuPopUpDate) && m_RabtnJongryu.getCheckedRadioButtonId() != R.id.timeMeadoCacheCreditTapBtn0 && Idx_MeadoSGubun == MEADO_T_DAEJUMEADO_STATE)
		{

			View view = (View)((LayoutInflater)App.getInstance().getMainStartActivity().getSystemService(const_.S4(11337))).inflate(R.layout.popup_mainframe_dejumedo, null);

			LUILabel label = (LUILabel) view.findViewById(R.id.popup_mainframe_check_dejumedo_msg);
			label.setText(const_.S4(11338));
			ViewUtil.setTextSize(label, 16);

			CheckBox checkBox = (CheckBox) view.findViewById(R.id.popup_mainframe_check_dejumedo_enable);
			// The checkbox only updates mDejuMedoCheckEnable; nothing is saved until the popup
			// button is pressed.
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					mDejuMedoCheckEnable = isChecked;
				}
			});


			SUIPopup popup = new SUIPopup(App.getInstance().getMainStartActivity());
			popup.initPopup(SUIPopup.POPUP_SYSTEM_C2, this, const_.S4(11339), null);
			popup.addBtn(const_.S4(11340), null);
			popup.addContentView(view);
			popup.setSystemPopupDelegate(new SUIPopup.SUISystemPopupDelegate()
				{
					// On confirm, a checked box saves today's date and a config entry so the popup
					// is skipped for the rest of that date; the order is then sent as event 3 in
					// either case.
					@Override public void dialogBtn1() {
						if(mDejuMedoCheckEnable){
							App.getInstance().getGlobalData().setDaeJuPopUpDate(mCheckDate);
							App.getInstance().getGlobalData().saveConfig(11,"");
						}
						setByExternaJumunlDataEvents(3);
					}
					// Only one button is added to the popup, so these handlers do nothing.
					@Override public void dialogBtn2() {}
					@Override public void dialogBtn3() {}
				});
			// The popup cannot be dismissed by cancelling, so it closes only through its button.
			popup.setCancelable(false);
			popup.show();
		}
		else
		{

			setByExternaJumunlDataEvents(3);
		}

	}

	public void processReceivedWingPacket(Object pPacket,
			Object pDataController) {
		
		// Handles replies for seven service names. Packets with other names or with an error flag
		// change nothing except the order button state, which is re-checked at the end for every
		// packet.
		String serviceName = ((WingDataController) pDataController).m_ioName;
		String suryangService = const_.S4(11341);
		String suryangService2 = const_.S4(11342);
		String suryangService3 = const_.S4(11343);
		
		if (serviceName.equals(suryangService)
				|| serviceName.equals(suryangService3)
				|| serviceName.equals(suryangService2)
				|| serviceName.equals(const_.S4(11344))
				|| serviceName.equals(const_.S4(11345))
				|| serviceName.equals(const_.S4(11346))
				|| serviceName.equals(const_.S4(11347)))

		{
			
			PacketRecord wingParser = ((WingDataController) pDataController).m_wingParser;

			if (!wingParser.isError()) 
			{
				if (serviceName.equals(suryangService)) 
				{
					// This service reports the quantity in header field 4. The percent index minus
					// 1 becomes getSuryang's _per, so index 1 keeps all of it and index 3 keeps
					// eight tenths.
					String strGA = (String) wingParser.getHeaderList().get(4);
					Idx_MeadoPercent = m_CobtnPercent.getSelectedIdex();
					int nGA = ViewUtil.toInt(strGA);
					
					// 선택된 비율에 맞는 수량 계산
					String strSuryang = getSuryang(nGA, (Idx_MeadoPercent - 1));
					m_PMSuryang.setInputText(strSuryang);
				}
				else if(serviceName.equals(suryangService3)
						|| serviceName.equals(suryangService2))
				{
					// These two services report the quantity in header field 1 instead.
					String strGA = (String) wingParser.getHeaderList().get(1);
					Idx_MeadoPercent = m_CobtnPercent.getSelectedIdex();
					int nGA = ViewUtil.toInt(strGA);
					
					// 선택된 비율에 맞는 수량 계산
					String strSuryang = getSuryang(nGA, (Idx_MeadoPercent - 1));
					m_PMSuryang.setInputText(strSuryang);
				}
				else 
				{
					// 매매 주문 처리
					
					new Handler().postDelayed(new Runnable() {
			            @Override
			            public void run() 
			            {
			            	// The parent's success animation runs 800 ms later through a Handler
			            	// bound to the calling thread's looper.
			            	m_jumunMotherClass.startJumunSuccessAni(null);
			            }
			    	}, 800);
					
					// Order replies carry the order number in header field 1. It is trimmed,
					// shown, and stored in the parent together with this panel's wjm_ values.
					String strMePhoneNumber = (String) wingParser.getHeaderList().get(1);
					strMePhoneNumber = ViewUtil.trimSpaces(strMePhoneNumber);
					m_LabJumunNumber.setText(strMePhoneNumber);
					
					m_jumunMotherClass.m_wjm_num = strMePhoneNumber;
					m_jumunMotherClass.m_wjm_gaguck = wjm_Price;
					m_jumunMotherClass.m_wjm_suryang = wjm_Quantity;
					m_jumunMotherClass.m_wjm_measuOrDo = wjm_MeasuOrDo;
					m_jumunMotherClass.m_wjm_jumunJongryu = wjm_Jongryu;
					m_jumunMotherClass.m_wjm_jongmok = wjm_Jongmok;
					m_jumunMotherClass.m_wjm_jongmokName = wjm_jongmokName;

					// Parent settings decide whether the quantity and price are cleared after an
					// order.
					if(m_jumunMotherClass.set_EraseSuryangAfterJumun == true)
					{
						m_PMSuryang.setInputText("");
					}
					
					if(m_jumunMotherClass.set_EraseGagyuckAfterJumun == true)
					{
						m_PMPrice.setInputText("");
					}
				}
			}
		}
		
		setMaedoBtnYellowLight();
	
	}
	
	/**
	 * Order details copied to the parent on each order reply. This class only gives them empty
	 * defaults, so they carry whatever was assigned to these public fields before the reply
	 * arrived.
	 */
	public String wjm_jongmokName = "";	
	public String wjm_Jongmok = "";	
	public String wjm_Price = "";	
	public String wjm_Quantity = "";
	public String wjm_MeasuOrDo = "";
	public String wjm_Jongryu = "";
	

}

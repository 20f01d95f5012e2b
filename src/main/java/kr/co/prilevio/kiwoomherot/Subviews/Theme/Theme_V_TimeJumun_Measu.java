/*
 * Builds and drives the buy side of a timed order panel: a cash/credit tab, a credit-kind combo, a
 * loan-date button, a percent combo, quantity and price fields, an available-quantity button, a
 * current-price button and the order button. Some user events act locally, such as showing
 * keypads, filling the price from the current price or switching control sets. Others go to the
 * JumunLogicManager passed to the constructor, after setViewStateData copies each control's value,
 * visibility and enabled flag into the manager's int arrays. The manager answers through
 * updateViewState, which reads the same arrays back into the controls, so both directions must
 * keep the slot meaning. Server replies arrive in processReceivedWingPacket, which either fills
 * the quantity from an available-quantity reply or shows the order number and hands the order
 * details to the parent view. Many paths end in setMaesuBtnYellowLight, which animates the order
 * button only while quantity, price and password are all present.
 */
package kr.co.prilevio.kiwoomherot.Subviews.Theme;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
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
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.PacketRecord;
import unnamed.NumberFormatter;
import unnamed.ViewUtil;

/**
 * Implements the listeners for the tab group, the combos, the logic manager, clicks, the text
 * fields, the order button and two date-picker interfaces, so the panel itself receives all its
 * controls' callbacks.
 */
public class Theme_V_TimeJumun_Measu extends LinearLayout  implements RadioGroup.OnCheckedChangeListener, LUIComboButton.OnLUIComboListener, JumunLogicManager.OnJumunLogicManagerListener, View.OnClickListener, CustomTextField_Base.OnCustomTextFieldListener, SUIJumunButton.JumunButtonListener, DatePickerDialog.OnDateSetListener, CompoundButton.OnCheckedChangeListener, LUICustomDatePickerView.OnDateSetListener{
	public static final String 		ThisViewID = "0007";
	
	/**
	 * Values of Idx_MeasuSGubun, the credit-kind combo index. Index 0 selects the layout without
	 * the loan date; index 1 selects the layout with the date picker and without the percent and
	 * available-quantity controls.
	 */
	public static final int 		SINYONG_T_YUNGJA_STATE = 0;
	public static final int 		SINYONG_T_DAEJUSANGWHAN_STATE = 1;
	
	
	/**
	 * Order kind passed to sendGaneungWithG. initDefault fixes it at 13, the same constant
	 * setViewStateData writes into m_JongryuButton[0].
	 */
	public int Idx_MeasuJongryu;
	/**
	 * Selected percent-combo index, where 0 means no percent step. With 0, didKeypadDismiss does
	 * not re-query, and getSuryang receives -1 and returns an empty quantity.
	 */
	public int Idx_MeasuPercent;
	public int Idx_MeasuSGubun;
	
	/**
	 * Combo item lists filled in dataInitialize from JumunCommonID arrays, before the combos are
	 * built from them.
	 */
	public List<String>		m_JumunPercentArray;
	public List<String>		m_gooboonA;
	
	/**
	 * Calendar created in handlePullUpPicker and updated by onDateSet; it stays null until the
	 * picker is first opened.
	 */
	public Calendar			m_date;
	
	/**
	 * True while the order button animation is running, so setMaesuBtnYellowLight does not restart
	 * it on every check.
	 */
	public boolean				m_StartAnimationEnable;
	
	/**
	 * Set by any text change and cleared after sendGanueng, so closing the price keypad re-queries
	 * the available quantity only after an edit.
	 */
	public boolean				m_userPriceModify;
	
	public JumunLogicManager	m_jumunLogicManeger;
	public Theme_V_TimeJumun   m_jumunMotherClass;
	public JumunCommonFunction m_JumunCommonFunction;
	
	
	public SUITab				m_RabtnJongryu;
	public SUILabel			m_LabJongryu;
	
	public TextView			m_LinearLayoutGubun;
	public SUIComboButton 		m_CobtnGubun;
	public TextView 			m_LinearLayoutDaechulil;
	public SUIButton			m_DPDaechulil;
	public SUIJumunCheckButton m_ChbtnMisu;
	public CustomTextFieldEx	m_PMSuryang;
	public SUIComboButton 		m_CobtnPercent;
	public SUIButton			m_BtnGaneung;
	public CustomTextFieldEx	m_PMPrice;
	public SUIButton			m_BtnHyunjaega;
	public SUIJumunButton		m_BtnMaesu;
	public SUILabel			m_LabJumunNumber;
	
	
	public Theme_V_TimeJumun_ConfirmSheet m_measuOrderSheet;
	
	
	/**
	 * Order details copied into the parent view's m_wjm_ fields when an order reply arrives. The
	 * order number passed with them comes from the reply, not from these fields.
	 */
	public String				wjm_jongmokName="";
	public String				wjm_jongmok="";
	public String				wjm_price="";
	public String				wjm_quantity="";
	public String				wjm_measuOrDo="";
	public String				wjm_jongryu="";
	public String				wjm_sGubun="";
	public String				wjm_isCache="";
	
	
	/**
	 * Returns 1 for an empty quantity, 2 for an empty price, 3 when no encrypted password is held,
	 * and 0 when everything is present. The checks run in that order, so the first missing input
	 * decides the code; callers here only test for 0.
	 */
	private int checkJumunCond() 
	{
		String suryang = m_PMSuryang.getInputText();
		String price = m_PMPrice.getInputText();
		
		if(suryang.length()<=0 || suryang==null){
			return 1;
		}
		
		if(price.length()<=0 || price==null){
			return 2;
		}
		
		
		if(checkPasswordEmpty()==false){
			return 3;
		}
		
		return 0;
	}
	
	
	/**
	 * Returns true when the parent view's encrypted password length is positive; callers treat
	 * false as a missing password.
	 */
	private boolean checkPasswordEmpty() 
	{			
		return (m_jumunMotherClass.getEncPwdLength()>0);
	}
	

	/**
	 * The parent view, logic manager and helper are stored before init, because viewInitialize
	 * passes the parent to several controls.
	 */
	public Theme_V_TimeJumun_Measu(Context context, Theme_V_TimeJumun mainClass, JumunLogicManager jumunLogicManager, JumunCommonFunction jumunCommonFunction) {
		
		super(context);
		m_jumunMotherClass = mainClass;
		m_jumunLogicManeger = jumunLogicManager; 
		m_JumunCommonFunction = jumunCommonFunction;
		init();		
	}
		
	/**
	 * Clears only the quantity field; the price is kept.
	 */
	public void clearScreen(){
		m_PMSuryang.setInputText("");
	}

	public void comboReset(){
		m_CobtnGubun.onShow(false);
		m_CobtnPercent.onShow(false);
	}
	
	/**
	 * Clears price and quantity only when the current stock's market code is 2; any other code
	 * leaves both fields as they are.
	 */
	public void emptyGui(){
		int hyunjongMarketGubun = App.getInstance().getHyunjongmokManager().getJongmokMarketGubun();
		
		if (hyunjongMarketGubun == 2) {
			m_PMPrice.setInputText("");
			m_PMSuryang.setInputText("");
		}
	}


	/**
	 * Inflates the layout into this LinearLayout, then fills the combo lists before the views are
	 * wired, because viewInitialize sizes the credit-kind combo from m_gooboonA.
	 */
	private void init()
	{		
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService( const_.S4(11354) );
		View v = inflater.inflate(R.layout.jumun_timejumun_measu, this,	true);

		dataInitialize();
		viewInitialize(v);
	}

	private void dataInitialize() 
	{
		m_JumunPercentArray = new ArrayList<String>();
		m_gooboonA = new ArrayList<String>();
		String kindStr;
		
		for (int idx=0; idx < JumunCommonID.PERCENT_LIST.length; idx++)
		{
			m_JumunPercentArray.add(JumunCommonID.PERCENT_LIST[idx]);
		}
	
		for (int idx=0; idx < JumunCommonID.TIME_SINYONG_MEASU_KIND_LIST.length; idx++)
		{
			kindStr = JumunCommonID.TIME_SINYONG_MEASU_KIND_LIST[idx];
			m_gooboonA.add(kindStr);
		}
	}

	
	/**
	 * Looks up each control, applies theme drawables and colours, and registers this panel as
	 * listener. It ends with initDefault, which hides the credit-only controls and resets the
	 * indexes.
	 */
	private void viewInitialize(View v)
	{
		m_StartAnimationEnable = false;
		
		ThemeManager tp = App.getInstance().getThemeManager();
		
		SUITabButton tapbtn0 = (SUITabButton)v.findViewById(R.id.timeMeasuCacheCreditTapBtn0);
		SUITabButton tapbtn1 = (SUITabButton)v.findViewById(R.id.timeMeasuCacheCreditTapBtn1);
		
		tapbtn0.initControl(20, 4);
		tapbtn1.initControl(20, 5);
		
		LinearLayout measuLinearLayout = (LinearLayout)findViewById(R.id.timeJumun_MeasuLinearLayout);
		measuLinearLayout.setBackgroundDrawable(tp.getDrawable(Res.drawable.timejumun_body_maesu_bg));
		
		m_RabtnJongryu = (SUITab)v.findViewById(R.id.timeMeasuCacheCreditTap);		
		m_RabtnJongryu.initControl(20);
		m_RabtnJongryu.setOnCheckedChangeListener(this);
		
		m_LabJongryu = (SUILabel)v.findViewById(R.id.timeMeasuOnlyCreditCacheBtn);
		m_LabJongryu.setBackgroundDrawable(tp.getDrawable(Res.drawable.common_inputbox));
		m_LabJongryu.setTextColor(tp.getColor(Res.color.sv_tt_cm_lbl_inputbox_text));
		
		m_LinearLayoutGubun =(TextView)v.findViewById(R.id.timeMeasuGubunLabel);
		m_LinearLayoutGubun.setTextColor(tp.getColor(Res.color.sv_oa_cm_lbl_title_text));
		
		m_CobtnGubun = (SUIComboButton)v.findViewById(R.id.timeMeasuGubunCombo);
		// The drop-down height is one row per credit kind, so adding a kind to the list makes the
		// list taller.
		m_CobtnGubun.setValue(1, m_gooboonA, SUIComboButton.LIST_ROW_HEIGHT*m_gooboonA.size(), m_jumunMotherClass);
		m_CobtnGubun.setBackgroundDrawable(tp.getDrawable(Res.drawable.jumun_combo_maesu));
		m_CobtnGubun.setArrangeLeft(true, SUIComboButton.PADDING_LEFT);
		m_CobtnGubun.setTextColor(tp.getColor(Res.color.sv_cm_lbl_common_text));
		m_CobtnGubun.setOnLUIComboListener(this);
		
		
		m_LinearLayoutDaechulil =(TextView)v.findViewById(R.id.timeMeasuDachulilL);
		m_LinearLayoutDaechulil.setTextColor(tp.getColor(Res.color.sv_oa_cm_lbl_title_text));
		m_DPDaechulil = (SUIButton)v.findViewById(R.id.timeMeasuDachulilBtn);
		m_DPDaechulil.setBackgroundDrawable(tp.getDrawable(Res.drawable.jumun_btn_jobday));
		m_DPDaechulil.setTextColor(tp.getColor(Res.color.sv_oa_cm_btn_text));
		
		m_DPDaechulil.setTextColor(tp.getColor(Res.color.sv_cm_lbl_common_text));
		m_DPDaechulil.setOnClickListener(this);
		
		
		m_ChbtnMisu = (SUIJumunCheckButton)v.findViewById(R.id.timeMeasuMisuBtn);
		m_ChbtnMisu.setStyle(0, const_.S4(11367));
		
		m_PMSuryang = (CustomTextFieldEx)v.findViewById(R.id.timeMeasuAmountField);
		m_PMSuryang.setCustomTextField("", 2, 8, m_jumunMotherClass);
		m_PMSuryang.setKeypadInit();
		m_PMSuryang.setOnClickListener(this);
		m_PMSuryang.setOnCustomTextFieldListener(this);
		m_PMSuryang.setTextColor(tp.getColor(Res.color.sv_cm_lbl_common_text));
		m_PMSuryang.setPadding(0, 0, 6, 0);
		m_PMSuryang.setJumunType(1, m_jumunMotherClass);
		
		m_CobtnPercent =(SUIComboButton)v.findViewById(R.id.timeMeasuPercentCombo);
		m_CobtnPercent.setValue(1, m_JumunPercentArray, 68, m_jumunMotherClass);
		m_CobtnPercent.setBackgroundDrawable(tp.getDrawable(Res.drawable.jumun_combo_maesu));
		m_CobtnPercent.setArrangeLeft(true, SUIComboButton.PADDING_LEFT);
		m_CobtnPercent.setTextColor(tp.getColor(Res.color.sv_cm_lbl_common_text));
		m_CobtnPercent.setOnLUIComboListener(this);
		
		
		m_BtnGaneung = (SUIButton)v.findViewById(R.id.timeMeasuGaneungBtn);
		m_BtnGaneung.setInitStyle(32);
		m_BtnGaneung.setOnClickListener(this);

		m_PMPrice =  (CustomTextFieldEx)v.findViewById(R.id.timeMeasuPriceField);
		m_PMPrice.setCustomTextField("", 1, 8, m_jumunMotherClass);
		
		m_PMPrice.setKeypadInit();
		m_PMPrice.setOnClickListener(this);
		m_PMPrice.setTextColor(tp.getColor(Res.color.sv_cm_lbl_common_text));
		m_PMPrice.setPadding(0, 0, 6, 0);
		m_PMPrice.setJumunType(1, m_jumunMotherClass);
		
		m_PMPrice.showPriceWon(true);
		m_PMPrice.setPriceCheckBG(true);

		
		// This colour replaces the theme text colour set on the price field just above.
		final int color=getResources().getColor(R.color.deepBlue);

		m_PMPrice.setTextColor(color);
		
		m_BtnHyunjaega = (SUIButton)v.findViewById(R.id.timeMeasuCurrentPriceBtn);
		m_BtnHyunjaega.setInitStyle(32);
		m_BtnHyunjaega.setOnClickListener(this);

				
		m_BtnMaesu = (SUIJumunButton)v.findViewById(R.id.timeMeasuJumunBtn);
		m_BtnMaesu.initControlWithStyle(23, this);		
				
		m_LabJumunNumber = (SUILabel)v.findViewById(R.id.timeMeasuNumberLabel);
		m_LabJumunNumber.setBackgroundDrawable(tp.getDrawable(Res.drawable.common_inputbox));
		m_LabJumunNumber.setTextColor(tp.getColor(Res.color.sv_tt_cm_lbl_inputbox_text));

		
		// The loan-date button starts with today's date; setViewStateData later parses this text
		// back into an integer.
		m_DPDaechulil.setText(ViewUtil.formatDate(Calendar.getInstance(Locale.KOREA)));
		
		TextView m_LabSooryamg =(TextView)v.findViewById(R.id.timeMeasuSooryangLabel);
		
		m_LabSooryamg.setTextColor(tp.getColor(Res.color.sv_cm_lbl_common_text));
		ViewUtil.applyFontSize(m_LabSooryamg,16);
		 
		TextView m_LabPrice =(TextView)v.findViewById(R.id.timeMeasuPriceLabel);
		m_LabPrice.setTextColor(tp.getColor(Res.color.sv_cm_lbl_common_text));
		ViewUtil.applyFontSize(m_LabPrice,16);
		
		initDefault();
	}

	/**
	 * Hides the credit-kind and loan-date controls with INVISIBLE, so they keep their space, fixes
	 * the order kind at 13 and selects the first credit kind.
	 */
	private void initDefault() 
	{
		m_LinearLayoutGubun.setVisibility(View.INVISIBLE);
		m_CobtnGubun.setVisibility(View.INVISIBLE);
		m_LinearLayoutDaechulil.setVisibility(View.INVISIBLE);
		m_DPDaechulil.setVisibility(View.INVISIBLE);
		Idx_MeasuJongryu = 13; 
		Idx_MeasuSGubun = 0;
		
		m_CobtnGubun.setChangedIndex(0);
				
			m_BtnMaesu.setText(const_.S4(11355));
			
		
		m_LabJumunNumber.setText("");
		
		m_DPDaechulil.setText(ViewUtil.formatDate(Calendar.getInstance(Locale.KOREA)));
		
	}



  
    /**
     * Only the cash/credit tab is handled. The first tab shows the cash layout. The second shows
     * the credit layout, moves the credit-kind combo to index 0 and calls its onSelectedInfo with
     * that index. The order button is rechecked afterwards because the visible controls changed.
     */
    @Override
	public void onCheckedChanged(RadioGroup group, int checkedId) 
	{
		if(group.equals(m_RabtnJongryu))
		{
			switch (checkedId)
			{
				case R.id.timeMeasuCacheCreditTapBtn0: makeControlsHyunguemState(); break;
				case R.id.timeMeasuCacheCreditTapBtn1: 
				{
					makeControlsSinyongAndYungjaState(true);
					m_CobtnGubun.setChangedIndex(0);
					m_CobtnGubun.onSelectedInfo(0, m_CobtnGubun.getSelectedValue());
					break;
				}
			}
			
			setMaesuBtnYellowLight();
		}
	}

	
	
	/**
	 * Taps on the two fields set the order type and reach showKeypad at the end. Button taps
	 * return early and never open a keypad.
	 */
	@Override
	public void onClick(View v) 
	{
		CustomTextFieldEx textField;
		
		switch (v.getId()) 
		{
			case R.id.timeMeasuAmountField:	m_PMSuryang.setJumunType(1, m_jumunMotherClass); textField = m_PMSuryang; break;
			case R.id.timeMeasuPriceField: m_PMPrice.setJumunType(1, m_jumunMotherClass); textField = m_PMPrice; break;
			case R.id.timeMeasuGaneungBtn:
			{
				// With quantity option 1, the typed price is put in the manager's price slot
				// (commas removed, empty treated as 0), the rest of the controls are snapshotted
				// and processUserGaneung is called. Otherwise the percent combo is moved to index
				// 1 and its onSelectedInfo is called with that index.
				if(m_jumunLogicManeger.set_MSSuryangOption == 1)
				{
					{
						String price = m_PMPrice.getInputText();
						price = NumberFormatter.removeCommas(price);
						
						if(price.isEmpty()) m_jumunLogicManeger.m_GagyeokInputBox[0] = 0;
						else	 m_jumunLogicManeger.m_GagyeokInputBox[0] = Integer.valueOf(price);
						
						setViewStateData();
				
						m_jumunLogicManeger.processUserGaneung();
						
					}
					
				}
				else
				{
					m_CobtnPercent.setChangedIndex(1);
					m_CobtnPercent.onSelectedInfo(1, m_CobtnPercent.getSelectedValue());
				}
				
				return;
				
			}
			case R.id.timeMeasuCurrentPriceBtn: { setGagyuckFieldByCurrentPriceBtn();  return; }
			case R.id.timeMeasuDachulilBtn: { handlePullUpPicker(v);  return; }
			default: return;
		}
		
		textField.showKeypad();
	}

	
	
	/**
	 * Left empty; selections are handled in onSelecetdIndex.
	 */
	@Override
	public void onSelectedInfo(int idx, String value) {}
	
	/**
	 * Picking a credit kind switches the layout through gooboonBtnPressed. Picking a percent
	 * stores it in Idx_MeasuPercent, and any index above 0 sends event 0 to the logic manager;
	 * index 0 means no percent and sends nothing.
	 */
	@Override
	public void onSelecetdIndex(LUIComboButton view, int idx) 
	{
		if (view.equals(m_CobtnGubun))
		{
			gooboonBtnPressed(view);
		}
		else if (view.equals(m_CobtnPercent))
		{
			Idx_MeasuPercent = m_CobtnPercent.getSelectedIdex();
			if(m_CobtnPercent.getSelectedIdex() > 0)
			{
			  	setByExternaJumunlDataEvents(0);
			}
		}
	}
	
	/**
	 * The order button sends event 2 to the logic manager, with a fresh snapshot of the controls.
	 */
	@Override
	public void onJumunButtonClick()
	{
		setByExternaJumunlDataEvents(2);
	}
	
	
	/**
	 * Closing either keypad rechecks the order button. For the price keypad, the available
	 * quantity is re-queried only when four things hold: the price is non-empty, it parses to zero
	 * or more, a percent step is selected, and the price was edited since the last query. Clearing
	 * m_userPriceModify afterwards stops a second dismissal from resending.
	 */
	@Override
	public void didKeypadDismiss(View view, boolean isOK)
	{	
		if(view.equals(m_PMSuryang.getCustomTextField_Base())){
			setMaesuBtnYellowLight();
		}
		
		else if(view.equals(m_PMPrice.getCustomTextField_Base()))
		{	
			setMaesuBtnYellowLight();
			
			if(m_PMPrice.getInputText()!=null && m_PMPrice.getInputText().length()>0
					&& ViewUtil.parseInt(m_PMPrice.getInputText()) >=0 
					&& Idx_MeasuPercent!=0 && m_userPriceModify==true){
				sendGanueng();
				
				m_userPriceModify = false;
			}
			
		}
	}
	
	/**
	 * Marks that the user edited a field. A typed quantity cancels any percent step by setting the
	 * index back to 0, so a later price change will not recompute the quantity over it.
	 */
	@Override
	public void didChangedTextField(View view) 
	{
		m_userPriceModify = true;
		
		if (view.equals(m_PMSuryang.getCustomTextField_Base())) 
		{
			Idx_MeasuPercent = 0;
			m_CobtnPercent.setChangedIndex(0);
			
			setMaesuBtnYellowLight();
		} 
		else if (view.equals(m_PMPrice.getCustomTextField_Base())) 
		{
			
			setMaesuBtnYellowLight();
		}
	}
	
	/**
	 * handlePullUpPicker opens the picker with a 1-based month, and one is subtracted here to get
	 * back the 0-based Calendar month. m_date is created in handlePullUpPicker, so this relies on
	 * the picker having been opened there first.
	 */
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		m_date.set(year, monthOfYear -1 , dayOfMonth);
		m_DPDaechulil.setText(ViewUtil.formatDate(m_date));
	}
	

	
	/**
	 * Stores the combo's new index and rebuilds the layout for it; the true flag marks the change
	 * as coming from the combo.
	 */
	private void gooboonBtnPressed(Object sender)
	{
		int selectIdx = Idx_MeasuSGubun = m_CobtnGubun.getSelectedIdex();
		makeStateForJumunSinyongGooBoonSelection(selectIdx, true);
		
		setMaesuBtnYellowLight();
	}
		
	/**
	 * For indexes other than the two SINYONG_T_ constants, the combo and index are updated but the
	 * controls are left as they are.
	 */
	private void makeStateForJumunSinyongGooBoonSelection(int selectIdx, boolean byComboBtnyesNo) 
	{
		Idx_MeasuSGubun = selectIdx;
		m_CobtnGubun.setChangedIndex(selectIdx);
		
		if(Idx_MeasuSGubun == SINYONG_T_YUNGJA_STATE)
		{
			makeControlsSinyongAndYungjaState(byComboBtnyesNo);			
		}
		else if(Idx_MeasuSGubun == SINYONG_T_DAEJUSANGWHAN_STATE)
		{
			makeControlsSinyongAndDaejuSangwhanState(byComboBtnyesNo);
			
		}
	}
	
	/**
	 * Cash layout: the credit-kind label and combo are hidden but keep their space, the loan-date
	 * controls are removed with GONE, and the percent, available-quantity and misu controls are
	 * shown.
	 */
	private void makeControlsHyunguemState()
	{
		m_LinearLayoutGubun.setVisibility(View.INVISIBLE);
		m_CobtnGubun.setVisibility(View.INVISIBLE);
		m_LinearLayoutDaechulil.setVisibility(View.GONE);
		m_DPDaechulil.setVisibility(View.GONE);
	
		m_BtnMaesu.setText(const_.S4(11356));
		
		m_BtnGaneung.setVisibility(View.VISIBLE);
		m_CobtnPercent.setVisibility(View.VISIBLE);
		m_ChbtnMisu.setVisibility(View.VISIBLE);

	}


	
	/**
	 * Credit kind 0 layout: the credit-kind controls are shown. The loan-date controls are
	 * removed, made non-clickable and dimmed to 0.3 alpha, while the percent and
	 * available-quantity controls stay visible.
	 */
	private void makeControlsSinyongAndYungjaState(boolean byComboBtnyesNo)
	{
		m_LinearLayoutGubun.setVisibility(View.VISIBLE);
		if(byComboBtnyesNo==false) m_CobtnGubun.setVisibility(View.VISIBLE);
		
		m_LinearLayoutGubun.setVisibility(View.VISIBLE);
		m_CobtnGubun.setVisibility(View.VISIBLE);
		m_LinearLayoutDaechulil.setVisibility(View.GONE);
		m_DPDaechulil.setVisibility(View.GONE);
		 

		m_DPDaechulil.setClickable(false);
		m_DPDaechulil.setAlpha(0.3f);

		
		m_BtnMaesu.setText(const_.S4(11358));
		 
		m_BtnGaneung.setVisibility(View.VISIBLE);
		m_CobtnPercent.setVisibility(View.VISIBLE);
		m_ChbtnMisu.setVisibility(View.VISIBLE);
	

	}
	/**
	 * Credit kind 1 layout: the loan-date button is shown, clickable and fully opaque. The percent
	 * combo and available-quantity button are hidden, and the misu check is removed from the
	 * layout.
	 */
	private void makeControlsSinyongAndDaejuSangwhanState(boolean byComboBtnyesNo)
	{
			m_LinearLayoutGubun.setVisibility(View.VISIBLE);
			if(byComboBtnyesNo==false) m_CobtnGubun.setVisibility(View.VISIBLE);
	
			m_LinearLayoutDaechulil.setVisibility(View.VISIBLE);
			m_DPDaechulil.setVisibility(View.VISIBLE);
			
			m_DPDaechulil.setClickable(true);
			m_DPDaechulil.setAlpha(1.0f);
				
			m_BtnMaesu.setText(const_.S4(11357));
			
			m_BtnGaneung.setVisibility(View.INVISIBLE);
			m_CobtnPercent.setVisibility(View.INVISIBLE);
			m_ChbtnMisu.setVisibility(View.GONE);
	}
	
	
	/**
	 * First reapplies the stored percent index to the combo. Then it either shows a popup when no
	 * password is held, or asks the parent to send the available-quantity request. The request
	 * carries the order kind, the misu flag, a credit flag (1 when the second tab is selected,
	 * else 0) and the price with a marker string removed.
	 */
	private void sendGanueng()
	{
		m_CobtnPercent.setChangedIndex(Idx_MeasuPercent);
				
		if(checkPasswordEmpty()==false)
		{
			m_jumunMotherClass.makePopup(const_.S4(11359), const_.S4(11360));
		}
		else
		{	
			String price = m_PMPrice.getInputText(); 
			price = price.replace(const_.S4(11361), "");
			
			int jongryu;
			
			if(m_RabtnJongryu.getCheckedRadioButtonId() == R.id.timeMeasuCacheCreditTapBtn1) jongryu =1; 
			else jongryu =0;
			
			
			m_jumunMotherClass.sendGaneungWithG(const_.S4(11362), Idx_MeasuJongryu , m_ChbtnMisu.isChecked(), jongryu, price, 0, -1);
		}
	}

	/**
	 * The controls are snapshotted first, then this panel is registered as the manager's listener
	 * before the event is sent, so the manager's callbacks for this event reach this panel.
	 */
	private void setByExternaJumunlDataEvents(int _iEvent)
	{
		setViewStateData();
		m_jumunLogicManeger.setOnJumunLogicManagerListener(this);
		m_jumunLogicManeger.setByExternalJumunDataEvents(1, 0, _iEvent);
	}
	
	/**
	 * Derives the price from a copy of the parent's current-price text, with its sign stripped by
	 * formatNumber. With set_MSTickOrPcnt 0 the price is moved by set_MSInputValue ticks; with any
	 * other value it is moved by that percent. A helper result of 0 empties the price field
	 * instead of showing 0.
	 */
	private void setGagyuckFieldByCurrentPriceBtn()
	{		
		String jongmokCode  = App.getInstance().getHyunjongmokManager().getJongmokCode();
		String currentPrice = new String(m_jumunMotherClass.m_hyunjaegaT);
		currentPrice = currentPrice.replace(const_.S4(11363), "");
		currentPrice = currentPrice.replace(const_.S4(11363), "");
		
		currentPrice = NumberFormatter.formatNumber(currentPrice, NumberFormatter.FLAG_STRIP_SIGN);

		int priceType = m_jumunLogicManeger.set_MSTickOrPcnt;
		
		if(priceType == 0)
		{
			int val = m_jumunLogicManeger.set_MSInputValue;
			
			String price = null;
			int y = m_JumunCommonFunction.getGagyukPlusTik(jongmokCode, currentPrice, val);

			if(y!=0)
			{
				price = ""+y;
				m_PMPrice.setInputText(price);
			}
			else 
			{
				m_PMPrice.setInputText("");
			}
		}
		else 
		{
			int val = m_jumunLogicManeger.set_MSInputValue;

			String price = null;
			int y = m_JumunCommonFunction.getGagyukPercent(jongmokCode, currentPrice, val);

			if(y!=0)
			{
				price = ""+y;
				m_PMPrice.setInputText(price);
			}
			else 
			{
				m_PMPrice.setInputText("");
			}
		}
		
		setMaesuBtnYellowLight();
	}
	
	/**
	 * Starts the order button animation when checkJumunCond returns 0 and it is not already
	 * running, and stops it otherwise. The early return keeps the flag true, so repeated complete
	 * checks do not restart the animation. An incomplete check clears the flag, so the next
	 * complete one starts it again.
	 */
	public void setMaesuBtnYellowLight()
	{
		boolean animationStart = false;
		
		if(checkJumunCond()==0) 
		{
			if(m_StartAnimationEnable==true) return;
			m_BtnMaesu.StartAnimation();
			animationStart = true;
		}
		else 
		{
			m_BtnMaesu.StopAnimation();
			animationStart=false;
		}
		
		m_StartAnimationEnable = animationStart;
	}
	

	/**
	 * Always opens the picker on today's date rather than the date shown on the button. The picker
	 * gets the Calendar month plus 1, and m_date is created here for onDateSet to update.
	 */
	private void handlePullUpPicker(Object sender) 
	{
		int year = (m_date = Calendar.getInstance(Locale.KOREAN)).get(Calendar.YEAR);
		int month = m_date.get(Calendar.MONTH)+1;
		int day = m_date.get(Calendar.DATE);
		
		LUICustomDatePickerView dateDialog = new LUICustomDatePickerView(getContext(), m_jumunMotherClass, year, month, day);
		dateDialog.setOnDateSetListener(this);
		dateDialog.show();
	}

	// Reduces the quantity by the selected percent step (tenths).
	private String getSuryang(int suryang, int realIdx)
	{
		// realIdx is Idx_MeasuPercent minus 1, and (10 - realIdx) tenths of the quantity are kept
		// with integer division. Example: suryang 1234 with Idx_MeasuPercent 3 gives realIdx 2,
		// and 1234 * 8 / 10 = 987. No quantity, or no percent step (realIdx -1), yields an empty
		// string.
		if (suryang <= 0) 		{ return ""; }
		if (realIdx < 0) 		{ return ""; }

		String ret = String.valueOf( suryang * (10 - realIdx) /10  );
		
		// A result equal to the constant compared here also becomes an empty string, so that value
		// is never written into the quantity field.
		if(ret.equals(const_.S4(11353))){ return ""; } 
			
		return ret;
	}

	

	/**
	 * Only the six listed I/O names are handled, and only when the parser reports no error;
	 * anything else just rechecks the order button at the end. The first two names carry an
	 * available quantity, in header field 4 and header field 1 respectively, which is scaled by
	 * the percent step before it fills the quantity field. The other four names are treated as
	 * order replies.
	 */
	public void processReceivedWingPacket(Object pPacket, Object pDataController)
	{
		WingDataController 	dataController 	= (WingDataController)(pDataController);
		String m_ioName = dataController.m_ioName;
		String firstIoName = const_.S4(11368);
		String secondIoName = const_.S4(11369);

		if(	   	m_ioName.equals(firstIoName) 
				|| m_ioName.equals(secondIoName) 
				|| m_ioName.equals(const_.S4(11370))
				|| m_ioName.equals(const_.S4(11371))
				|| m_ioName.equals(const_.S4(11372))
				|| m_ioName.equals(const_.S4(11373))
				)
		{
			PacketRecord parser = dataController.m_wingParser;
			
			if (!parser.isError()) 
			{
				if(m_ioName.equals(firstIoName))
				{
					String nkey = (String) parser.getHeaderList().get(4);
					int suryang = ViewUtil.parseInt(nkey);
					String strSuryang 	= getSuryang(suryang, Idx_MeasuPercent -1);
					
					m_PMSuryang.setInputText(strSuryang);
				}
				else if(m_ioName.equals(secondIoName))
				{
					String nkey = (String) parser.getHeaderList().get(1);
					int suryang = ViewUtil.parseInt(nkey);
					String strSuryang 	= getSuryang(suryang, Idx_MeasuPercent -1);
					
					m_PMSuryang.setInputText(strSuryang);
				}
				else
				{
					// The parent's success animation starts 800 ms later on the thread that
					// created this Handler, so the order number and details below are set first.
					new Handler().postDelayed(new Runnable() {
						
						@Override
						public void run()
						{
							m_jumunMotherClass.startJumunSuccessAni(null);
						}
					}, 800);
					
					// Header field 1 holds the order number. It is formatted for display and
					// passed to the parent together with this panel's wjm_ order details.
					String jumunNumber = (String) parser.getHeaderList().get(1);
					jumunNumber = ViewUtil.formatJumunNumber(jumunNumber);
					
					m_LabJumunNumber.setText(jumunNumber);
					
					
					m_jumunMotherClass.m_wjm_jongmokName	= wjm_jongmokName;
					m_jumunMotherClass.m_wjm_num			= jumunNumber;
					m_jumunMotherClass.m_wjm_gaguck			= wjm_price;
					m_jumunMotherClass.m_wjm_suryang		= wjm_quantity;
					m_jumunMotherClass.m_wjm_measuOrDo		= wjm_measuOrDo;
					m_jumunMotherClass.m_wjm_jumunJongryu	= wjm_jongryu;
					m_jumunMotherClass.m_wjm_jongmok		= wjm_jongmok;
					m_jumunMotherClass.m_wjm_sGubun			= wjm_sGubun;
					m_jumunMotherClass.m_wjm_isCache		= wjm_isCache;
					
					
					// The parent's settings decide whether quantity and price are cleared after an
					// order.
					if(m_jumunMotherClass.set_EraseSuryangAfterJumun) 
					{
						m_PMSuryang.setInputText("");
					}
					
					if(m_jumunMotherClass.set_EraseGagyuckAfterJumun) 
					{
						m_PMPrice.setInputText("");
					}
				}
			}
		}
		
	
		setMaesuBtnYellowLight();
	}
	
	/**
	 * Public entry point that forwards an external event number unchanged to
	 * setByExternalLogicEvents.
	 */
	public void setEnvironmentByExternalEvents(int event)
	{
		setByExternalLogicEvents(event);
	}

	/**
	 * Manager callback that applies the state arrays to the controls, the mirror of
	 * setViewStateData. Index 0 is read as a value, index 1 as visible when 0, and index 2 as
	 * enabled when 0. Since View.VISIBLE is 0, a stored visible control comes back visible. A
	 * nonzero code comes back as INVISIBLE, or as GONE for the tab and its label.
	 */
	@Override
	public void updateViewState()
	{		
		String daechulDate = NumberFormatter.formatNumber(
				String.valueOf(m_jumunLogicManeger.m_DaechulDateButton[0]),
				64);

		m_DPDaechulil.setText(daechulDate);
		
		// The date label follows slot 1, but the date button only follows slot 2 for its enabled
		// state.
		if(m_jumunLogicManeger.m_DaechulDateButton[1] == 0)
			m_LinearLayoutDaechulil.setVisibility(View.VISIBLE);
		else
			m_LinearLayoutDaechulil.setVisibility(View.INVISIBLE);
		
		if(m_jumunLogicManeger.m_DaechulDateButton[2] == 0)
			m_DPDaechulil.setEnabled(true);
		else
			m_DPDaechulil.setEnabled(false);
		
		m_RabtnJongryu.selectButton(m_jumunLogicManeger.m_HyeongeumSinyongGubunButton[0]);
		
		// Any nonzero tab value takes the credit kind 0 layout; the credit-kind combo itself is
		// restored at the end of this method.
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
		
		if(m_jumunLogicManeger.m_HyeongeumSinyongGubunLabel[0] == 0)
			m_LabJongryu.setText(const_.S4(11374));
		else
			m_LabJongryu.setText(const_.S4(11375));
		
		if(m_jumunLogicManeger.m_HyeongeumSinyongGubunLabel[1] == 0)
			m_LabJongryu.setVisibility(View.VISIBLE);
		else
			m_LabJongryu.setVisibility(View.GONE);
		
		if(m_jumunLogicManeger.m_HyeongeumSinyongGubunLabel[2] == 0)
			m_LabJongryu.setEnabled(true);
		else
			m_LabJongryu.setEnabled(false);
		
	
		
		if(m_jumunLogicManeger.m_MisuCheckButton[2] == 0){
			m_ChbtnMisu.setEnabled(true);
			m_ChbtnMisu.setAlpha(1f);
		} else{
			m_ChbtnMisu.setEnabled(false);
			m_ChbtnMisu.setAlpha(0.3f);
		}			
		
		
		// Prices and quantities of 0 or less, including the -1 that setViewStateData writes for an
		// empty field, show as an empty field.
		if(m_jumunLogicManeger.m_GagyeokInputBox[0] > 0){
			m_PMPrice.setInputText(String.valueOf(m_jumunLogicManeger.m_GagyeokInputBox[0]));
		}
		else
			m_PMPrice.setInputText("");
		
		if(m_jumunLogicManeger.m_GagyeokInputBox[1] == 0)
			m_PMPrice.setVisibility(View.VISIBLE);
		else
			m_PMPrice.setVisibility(View.INVISIBLE);
		
		// Slot 1 of the price box drives both the field's visibility and its button; slot 2 is not
		// read here.
		if(m_jumunLogicManeger.m_GagyeokInputBox[1] == 0)
			m_PMPrice.setButtonEnable(true);
		else
			m_PMPrice.setButtonEnable(false);
		
		// Slot 3 chooses the current-price button label: 0 gives a fixed text, while 1 and any
		// other value each use a format string filled with slot 0.
		if(m_jumunLogicManeger.m_HyeonJegaButton[3] == 0)
			m_BtnHyunjaega.setText(const_.S4(11376));
		else if(m_jumunLogicManeger.m_HyeonJegaButton[3] == 1)
			m_BtnHyunjaega.setText(String.format(const_.S4(11377), m_jumunLogicManeger.m_HyeonJegaButton[0]));
		else
			m_BtnHyunjaega.setText(String.format(const_.S4(11378), m_jumunLogicManeger.m_HyeonJegaButton[0]));
		
		if(m_jumunLogicManeger.m_HyeonJegaButton[1] == 0)
			m_BtnHyunjaega.setVisibility(View.VISIBLE);
		else
			m_BtnHyunjaega.setVisibility(View.INVISIBLE);
		
		if(m_jumunLogicManeger.m_HyeonJegaButton[2] == 0)
			m_BtnHyunjaega.setEnabled(true);
		else
			m_BtnHyunjaega.setEnabled(false);
		
		if(m_jumunLogicManeger.m_SuryangInputBox[0] > 0){
			m_PMSuryang.setInputText(String.valueOf(m_jumunLogicManeger.m_SuryangInputBox[0]));
		}
		else
			m_PMSuryang.setInputText("");
		
		if(m_jumunLogicManeger.m_SuryangInputBox[1] == 0)
			m_PMSuryang.setVisibility(View.VISIBLE);
		else
			m_PMSuryang.setVisibility(View.INVISIBLE);
		
		if(m_jumunLogicManeger.m_SuryangInputBox[2] == 0)
			m_PMSuryang.setEnabled(true);
		else
			m_PMSuryang.setEnabled(false);						
					
		m_CobtnPercent.setChangedIndex(m_jumunLogicManeger.m_PercentButton[0]);
		
		if(m_jumunLogicManeger.m_PercentButton[1] == 0)
			m_CobtnPercent.setVisibility(View.VISIBLE);
		else
			m_CobtnPercent.setVisibility(View.INVISIBLE);
		
		if(m_jumunLogicManeger.m_PercentButton[2] == 0){
			m_CobtnPercent.setEnabled(true);
			m_CobtnPercent.setAlpha(1f);
		} else{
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
		
		
		// An order number of 0 shows an empty label. setViewStateData always writes 0 here, so the
		// label clears after a round trip unless the manager sets a number.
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
		
		
		// For a credit selection, the credit-kind combo is restored from m_GubunButton[0] and
		// forced visible and enabled.
		if(m_jumunLogicManeger.m_HyeongeumSinyongGubunButton[0] !=0 ){

			m_CobtnGubun.setChangedIndex(m_jumunLogicManeger.m_GubunButton[0]);
			m_CobtnGubun.onSelectedInfo(m_jumunLogicManeger.m_GubunButton[0], m_CobtnGubun.getSelectedValue());
			
			
			m_LinearLayoutGubun.setVisibility(View.VISIBLE);
			m_CobtnGubun.setVisibility(View.VISIBLE);
			m_CobtnGubun.setEnabled(true);

		}
		
		setMaesuBtnYellowLight();
	}
	

	/**
	 * Same snapshot-and-register sequence as setByExternaJumunlDataEvents, but through the
	 * manager's logic-event entry; the 1 and 0 arguments are fixed for this panel.
	 */
	public void setByExternalLogicEvents(int _iEvent)
	{
		setViewStateData();
		m_jumunLogicManeger.setOnJumunLogicManagerListener(this);	
		
		int Enum_jumun = 1;
		int Enum_viewArea_BlankBottom_1 = 0;
		int Enum_eventFix = _iEvent;
		
		m_jumunLogicManeger.setByExternalLogicEvents(Enum_jumun, Enum_viewArea_BlankBottom_1, Enum_eventFix);
	}
	
	// Copies the current control states into the logic manager's state arrays.
	private void setViewStateData(){
		
		// Enabled flags are stored as 0 for enabled and 1 for disabled, and visibilities as raw
		// View codes, which is what updateViewState expects.
		m_jumunLogicManeger.m_HyeongeumSinyongGubunButton[0] = m_RabtnJongryu.getSelectedIndex();
		m_jumunLogicManeger.m_HyeongeumSinyongGubunButton[1] = m_RabtnJongryu.getVisibility();			
		if(m_RabtnJongryu.isEnabled()) m_jumunLogicManeger.m_HyeongeumSinyongGubunButton[2] = 0;
		else m_jumunLogicManeger.m_HyeongeumSinyongGubunButton[2] = 1;
			
		// Label slot 0 is 0 only when the label text equals the constant compared here.
		if(m_LabJongryu.getText().toString().equals(const_.S4(11364))) m_jumunLogicManeger.m_HyeongeumSinyongGubunLabel[0] = 0;
		else m_jumunLogicManeger.m_HyeongeumSinyongGubunLabel[0] = 1;
		m_jumunLogicManeger.m_HyeongeumSinyongGubunLabel[1] = m_LabJongryu.getVisibility();
		if(m_LabJongryu.isEnabled()) m_jumunLogicManeger.m_HyeongeumSinyongGubunLabel[2] = 0;
		else m_jumunLogicManeger.m_HyeongeumSinyongGubunLabel[2] = 1;
		
		// The order-kind slot is always 13, matching Idx_MeasuJongryu.
		m_jumunLogicManeger.m_JongryuButton[0] = 13;
		m_jumunLogicManeger.m_GubunButton[0] = m_CobtnGubun.getSelectedIdex();
		m_jumunLogicManeger.m_GubunButton[1] = m_LinearLayoutGubun.getVisibility();
		if(m_CobtnGubun.isEnabled()) m_jumunLogicManeger.m_GubunButton[2] = 0;
		else m_jumunLogicManeger.m_GubunButton[2] = 1;
			
		// The misu flag is inverted: a checked box stores 0, an unchecked one 1.
		if(m_ChbtnMisu.isChecked()) m_jumunLogicManeger.m_MisuCheckButton[0] = 0;
		else m_jumunLogicManeger.m_MisuCheckButton[0] = 1;
		m_jumunLogicManeger.m_MisuCheckButton[1] = m_ChbtnMisu.getVisibility();
		if(m_ChbtnMisu.isEnabled()) m_jumunLogicManeger.m_MisuCheckButton[2] = 0;
		else m_jumunLogicManeger.m_MisuCheckButton[2] = 1;
			
		String strsuryang = m_PMSuryang.getText().toString(); 
			
		// -1 marks an empty quantity; otherwise the marker string is removed and the rest is
		// parsed.
		m_jumunLogicManeger.m_SuryangInputBox[0] = -1;
		if(strsuryang!=null && strsuryang.length()>0){
			strsuryang = strsuryang.replace(const_.S4(11365), "");
			m_jumunLogicManeger.m_SuryangInputBox[0] = ViewUtil.parseInteger(strsuryang);
		}
		m_jumunLogicManeger.m_SuryangInputBox[1] = m_PMSuryang.getVisibility();
		if(m_PMSuryang.isEnabled()) m_jumunLogicManeger.m_SuryangInputBox[2] = 0;
		else m_jumunLogicManeger.m_SuryangInputBox[2] = 1;
			
		m_jumunLogicManeger.m_PercentButton[0] = m_CobtnPercent.getSelectedIdex();
		m_jumunLogicManeger.m_PercentButton[1] = m_CobtnPercent.getVisibility();
		if(m_CobtnPercent.isEnabled()) m_jumunLogicManeger.m_PercentButton[2] = 0;
		else m_jumunLogicManeger.m_PercentButton[2] = 1;
		 
		m_jumunLogicManeger.m_JumunGaneongButton[0] = 0;
		m_jumunLogicManeger.m_JumunGaneongButton[1] = m_BtnGaneung.getVisibility();
		if(m_BtnGaneung.isEnabled()) m_jumunLogicManeger.m_JumunGaneongButton[2] = 0;
		else m_jumunLogicManeger.m_JumunGaneongButton[2] = 1;
			
		String strPrice = m_PMPrice.getText().toString();
		strPrice = strPrice.replace(const_.S4(11365), "");
			
		// The price follows the same rule, with -1 for an empty field.
		m_jumunLogicManeger.m_GagyeokInputBox[0] = -1;
		if(strPrice!=null && strPrice.length()>0){
			m_jumunLogicManeger.m_GagyeokInputBox[0] = ViewUtil.parseInteger(strPrice);
		}
			
		m_jumunLogicManeger.m_GagyeokInputBox[1] = m_PMPrice.getVisibility();
		if(m_PMPrice.isEnabled()) m_jumunLogicManeger.m_GagyeokInputBox[2] = 0;
		else m_jumunLogicManeger.m_GagyeokInputBox[2] = 1;
			
		m_jumunLogicManeger.m_GagyeokInputBox[3] = 0;
		m_jumunLogicManeger.m_GagyeokInputBox[4] = 0;
			
		// A 10-character date text is rebuilt from its characters 0–4, 5–7 and 8–10 through a
		// format string before parsing; text of any other length is parsed as it stands.
		String date = m_DPDaechulil.getText().toString();
		if(date.length() == 10){
			date = String.format(const_.S4(11366), date.substring(0,4), date.substring(5,7), date.substring(8,10));
		}
			
		m_jumunLogicManeger.m_DaechulDateButton[0] = ViewUtil.parseInteger(date);
		m_jumunLogicManeger.m_DaechulDateButton[1] = m_LinearLayoutDaechulil.getVisibility();
		if(m_DPDaechulil.isEnabled()) m_jumunLogicManeger.m_DaechulDateButton[2] = 0;
		else m_jumunLogicManeger.m_DaechulDateButton[2] = 1;
			
			
			
		// Current-price slots 0 and 3 are not written here, so the manager keeps its values for
		// the button label.
		m_jumunLogicManeger.m_HyeonJegaButton[1] = m_BtnHyunjaega.getVisibility();
		if(m_BtnHyunjaega.isEnabled()) m_jumunLogicManeger.m_HyeonJegaButton[2] = 0;
		else m_jumunLogicManeger.m_HyeonJegaButton[2] = 1;
			
		// Order-button slot 0 mirrors the tab: 0 for the first tab, 1 for any other.
		if(m_RabtnJongryu.getSelectedIndex()  == 0) m_jumunLogicManeger.m_JumunButton[0] = 0;
		else m_jumunLogicManeger.m_JumunButton[0] = 1;
		m_jumunLogicManeger.m_JumunButton[1] = m_BtnMaesu.getVisibility();
		if(m_BtnMaesu.isEnabled()) m_jumunLogicManeger.m_JumunButton[2] = 0;
		else m_jumunLogicManeger.m_JumunButton[2] = 1;
			
			
		m_jumunLogicManeger.m_JumunNumber[0] = 0;
		m_jumunLogicManeger.m_JumunNumber[1] = m_LabJumunNumber.getVisibility();
		if(m_LabJumunNumber.isEnabled()) m_jumunLogicManeger.m_JumunNumber[2] = 0;
		else m_jumunLogicManeger.m_JumunNumber[2] = 1;
			
		// Slots this panel has no control for are zeroed on every snapshot, so values left from
		// earlier calls do not carry over.
		m_jumunLogicManeger.m_OriginNumber[0]=0; 
		m_jumunLogicManeger.m_OriginNumber[1]=0; 
		m_jumunLogicManeger.m_OriginNumber[2]=0; 
		m_jumunLogicManeger.m_MichegyeolButton[0]=0;
		m_jumunLogicManeger.m_MichegyeolButton[1]=0;
		m_jumunLogicManeger.m_MichegyeolButton[2]=0;
		m_jumunLogicManeger.m_MaedosuGubun[0]=0;
		m_jumunLogicManeger.m_MaedosuGubun[1]=0;
		m_jumunLogicManeger.m_MaedosuGubun[2]=0;
		m_jumunLogicManeger.m_MichegyeolSuryang[0]=0;
		m_jumunLogicManeger.m_MichegyeolSuryang[1]=0;
		m_jumunLogicManeger.m_MichegyeolSuryang[2]=0; 
		m_jumunLogicManeger.m_OriginJumunGagyeok[0]=0;
		m_jumunLogicManeger.m_OriginJumunGagyeok[1]=0;
		m_jumunLogicManeger.m_OriginJumunGagyeok[2]=0;
		m_jumunLogicManeger.m_JanryangCheckButton[0]=0;
		m_jumunLogicManeger.m_JanryangCheckButton[1]=0;
		m_jumunLogicManeger.m_JanryangCheckButton[2]=0;
	}


	/**
	 * Drops the references to the controls, the parent and the order sheet, and empties both combo
	 * lists. Any Exception thrown by the superclass finalize is swallowed.
	 */
	@Override
	public void finalize() throws Throwable
	{
		m_RabtnJongryu    = null;
		m_LabJongryu 	  = null;
		m_LinearLayoutGubun	  = null;
		m_CobtnGubun 	  = null;
		m_gooboonA.clear();
		m_gooboonA 		  = null;
		m_PMSuryang 	  = null;
		m_CobtnPercent 	  = null;
		m_JumunPercentArray.clear();
		m_JumunPercentArray 	  = null;
		m_BtnGaneung 	  = null;
		m_PMPrice 		  = null;
		m_LinearLayoutDaechulil	  = null;
		m_DPDaechulil 	  = null;
		m_BtnHyunjaega    = null;
		m_BtnMaesu 		  = null;				
        m_LabJumunNumber  = null;
        m_jumunMotherClass  = null;
        m_measuOrderSheet  = null;
 
		try
		{
			super.finalize();
		}
		catch (Exception e) {
		}
	}



	/**
	 * Left empty; the misu check state is read directly with isChecked in sendGanueng and
	 * setViewStateData.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
	}


	
}

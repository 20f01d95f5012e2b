/*
 * A panel for changing or cancelling an open order, inflated into this LinearLayout. When the user
 * presses change or cancel, setViewStateData copies each control's value, visibility and enabled
 * state into index-coded arrays on the shared JumunLogicManager, and then passes an event code to
 * that manager. updateViewState reads those same arrays back into the controls.
 * processReceivedWingPacket handles the server's answer: it shows an error popup, or it plays the
 * success animation, copies the order data to the parent screen and refreshes the order labels.
 * Each array keeps one layout: [0] holds the value, [1] the Android visibility constant (0 is
 * VISIBLE), and [2] holds 0 for enabled and 1 for disabled.
 */
package kr.co.prilevio.kiwoomherot.Subviews.Theme;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvinix.const_;

import java.util.ArrayList;
import java.util.List;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIComboButton;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIJumunCheckButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.CustomTextField.CustomTextFieldEx;
import kr.co.prilevio.kiwoomherot.Controls.SUI.CustomTextField.CustomTextField_Base;
import kr.co.prilevio.kiwoomherot.Controls.SUI.Popup.SUIPopup;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIComboButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIJumunCheckButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUILabel;
import kr.co.prilevio.kiwoomherot.Network.DataController.WingDataController;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.manager.SelectedjongmokManager;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.NumberFormatter;
import unnamed.PacketRecord;
import unnamed.ViewUtil;

/**
 * Implements the combo, click, text-field, check-button and logic-manager listener interfaces, so
 * every control on this panel reports back to this same object.
 */
public class Theme_V_KiwoomJumun_JungJungCancel extends LinearLayout implements
		LUIComboButton.OnLUIComboListener, View.OnClickListener,
		CustomTextField_Base.OnCustomTextFieldListener, LUIJumunCheckButton.onLUICheckChangedListener 
		,JumunLogicManager.OnJumunLogicManagerListener {

	/** 정정/취소 변수 */
	public Theme_V_KiwoomJumun 				m_jumunMotherClass;
	public static final String TAG_JUMUN_ORDER_JJUNG                        = "orderJungjung";	//정정
	public static final String TAG_JUMUN_ORDER_CANCL						= "orderCancel";	//취소
	
	public SUILabel 							m_LabWonJumunNumber;						//원주문번호 
	public SUIButton 							m_BtnMichegyeol;							//미체결
	public TextView 							m_LabJumunjongryu;							//주문 종류
	public TextView 							m_LabMichegyeolSuryang;						//미체결수량
	public TextView							m_LabWonJumunPrice;							//원주문가격
	public TextView 							m_meeChaeGyelSuryangL;
	public TextView 							m_originJumunGagyeckL;
	public LinearLayout 						m_measuInfBGV;								//미체결정보 BG뷰

	public CustomTextFieldEx 					m_PMSuryang;								//수량
	public SUIComboButton 						m_CobtnPercent;								//퍼센트
	/**
	 * Checked at construction, so the panel starts in remaining-quantity mode. While it is
	 * checked, the quantity field shows fixed text and is disabled together with the percent
	 * combo.
	 */
	public SUIJumunCheckButton 				m_ChbtnJanryang;							//잔량

	public CustomTextFieldEx 					m_PMPrice;									//가격
	public SUIJumunCheckButton 				m_ChbtnSijanga;								//시장가
	public SUIButton 							m_BtnHyunjaega;								//현재가

	public SUIButton 							m_BtnJungJung;								//정정
	public SUILabel 							m_LabJumunNumber;							//주문번호
	public SUIButton 							m_BtnCancel;

	/**
	 * Mirror of the percent combo index. It becomes 0 when quantity is typed or the remaining
	 * checkbox is cleared, and 1 when remaining-quantity mode is forced.
	 */
	public int 								Idx_percent = 0;							//percent combo box index초기화
	public  Theme_V_KiwoomJumun_ConfirmSheet 	m_jungjungCancelOrderSheet;					//정정,취소 버튼에 대응하는 확인창
	/**
	 * These public wjm_* strings start empty. After a successful response,
	 * processReceivedWingPacket copies them to the parent's matching m_wjm_* fields.
	 */
	public 	String 				wjm_jongmokName			= "";
	public String 				wjm_Jongmok				= "";
	public String 				wjm_Price				= "";
	public String  			wjm_Quantity			= "";
	public String 				wjm_MeasuOrDo			= "";
	public String 				wjm_Jongryu				= "";
	/**
	 * Filled from JumunCommonID.PERCENT_LIST in dataInitialize and handed to the percent combo. It
	 * is cleared and nulled in finalize.
	 */
	public List<String> 		m_JumunPercentArray;									//퍼센트 BTN Array
	/** 정정/취소 변수 끝*/
	
	public JumunLogicManager	m_jumunLogicManeger;										//주문 데이터 관리 매니져
	/**
	 * Shared helper that turns a base price and a tick or percent offset into a price, and an
	 * unfilled quantity and a percent choice into a quantity.
	 */
	public JumunCommonFunction m_JumunCommonFunction;
	
	/**
	 * The parent, manager and helper must be stored before init() runs, because viewInitialize
	 * passes m_jumunMotherClass to the fields and the combo.
	 */
	public Theme_V_KiwoomJumun_JungJungCancel(Context context, Theme_V_KiwoomJumun jumunMotherClass,
			JumunLogicManager jumunLogicManeger, JumunCommonFunction jumunCommonFunction) {
		super(context);
		this.m_jumunMotherClass = jumunMotherClass;
		m_jumunLogicManeger = jumunLogicManeger;
		m_JumunCommonFunction = jumunCommonFunction;
		init();
	}
	
	/** 정정/취소 기본 초기화 */
	private void dataInitialize() {								//데이터 초기화 - 퍼센트 버튼 List Parsing 용도로 사용
		// Must run before viewInitialize, because the percent combo's setValue takes this list.
		m_JumunPercentArray = new ArrayList<String>();	

		for(int i=0; i<JumunCommonID.PERCENT_LIST.length; i++)
			m_JumunPercentArray.add(JumunCommonID.PERCENT_LIST[i]);
	}
	
	private void init() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(const_.S4(11145));
		// With attachToRoot true, inflate returns this view itself, so each findViewById in
		// viewInitialize searches the children just added to this layout.
		View v = inflater.inflate(R.layout.jumun_kiwoomjumun_jungjungcancel, this, true);
		dataInitialize();
		viewInitialize(v);
	}
	
	/**
	 * Clears only the original-order labels and the order number label; the quantity and price
	 * inputs keep their text.
	 */
	public void clearScreen(){
		resetControlsOnlyForWonjumun();
	}
	
	public void comboReset(){
		// Hides the combo's dropdown without changing the selected index.
		m_CobtnPercent.onShow(false);
	}
	
	/**
	 * Fills the quantity from the chosen percent of the unfilled quantity. The call is ignored in
	 * remaining-quantity mode, and index 0 does nothing. Index n maps to list entry n-1. For
	 * example, index 3 with 100 unfilled calls getSuryangChecked(100, 2).
	 */
	public void onSelecetdIndex(LUIComboButton luiCombo, int index) {
		if(luiCombo.equals(m_CobtnPercent)) {
			if(m_ChbtnJanryang.isChecked()==true){
				return;
			}
			// m_MichegyeolSuryang[0] is refreshed only by setViewStateData or by the manager, so
			// this uses the unfilled quantity from the last snapshot, not the label's current
			// text.
			if(index > 0 && m_jumunLogicManeger.m_MichegyeolSuryang[0] > 0) {
				m_PMSuryang.setInputText(
						m_JumunCommonFunction.getSuryangChecked(m_jumunLogicManeger.m_MichegyeolSuryang[0],index - 1));
			}
		}
	}
	
	/**
	 * Required by the combo listener interface; selection handling happens in onSelecetdIndex.
	 */
	public void onSelectedInfo(int index, String info) {
		
	}
	
	/** 정정/취소 화면 초기화 */
	private void viewInitialize(View view) {
		
		ThemeManager	m_ThemeMgr = App.getInstance().getThemeManager();
		
		LinearLayout parentContainer = (LinearLayout)view.findViewById(R.id.kiwoomjumun_jungjung_cancel_layout);
			parentContainer.setBackgroundDrawable(m_ThemeMgr.getDrawable(Res.drawable.jumun_body_jungjung_bg));

		/** 좌측 결과창 */
		m_LabWonJumunNumber = (SUILabel) view.findViewById(R.id.jungCancelWonjumunField);
			m_LabWonJumunNumber.setBackgroundDrawable(m_ThemeMgr.getDrawable(Res.drawable.common_inputbox));
			m_LabWonJumunNumber.setTextColor(m_ThemeMgr.getColor(Res.color.sv_tt_cm_lbl_inputbox_text));
			m_LabWonJumunNumber.setStringFormat(262144);
		   
		m_BtnMichegyeol = (SUIButton) view.findViewById(R.id.jungCancelMichegyulBtn);
			m_BtnMichegyeol.setInitStyle(34);
			m_BtnMichegyeol.setOnClickListener(this);	

		m_LabJumunjongryu = (TextView) view.findViewById(R.id.jungCancelMichegyulInfoLayMaemaeKindLabel);
			m_LabJumunjongryu.setTextColor(m_ThemeMgr.getColor(Res.color.sv_oa_cm_lbl_jungjung_type_title_text));
			
		m_LabMichegyeolSuryang = (TextView) view.findViewById(R.id.jungCancelMichegyulSooryangFld);
			ViewUtil.setFontSize(m_LabMichegyeolSuryang, 12);
			m_LabMichegyeolSuryang.setTextColor(m_ThemeMgr.getColor(Res.color.sv_cm_lbl_common_text));

		m_LabWonJumunPrice  = (TextView) view.findViewById(R.id.jungCancelWonjumunGagyuckFld);
			ViewUtil.setFontSize(m_LabWonJumunPrice, 12);
			m_LabWonJumunPrice.setTextColor(m_ThemeMgr.getColor(Res.color.sv_cm_lbl_common_text));
		
		m_meeChaeGyelSuryangL = (TextView) view.findViewById(R.id.jungCancelMichegyulSooryangL);
			ViewUtil.setFontSize(m_meeChaeGyelSuryangL, 12);
			m_meeChaeGyelSuryangL.setTextColor(m_ThemeMgr.getColor(Res.color.sv_cm_lbl_common_text));
		
		m_originJumunGagyeckL = (TextView) view.findViewById(R.id.jungCancelWonjumunGagyuckL);
			ViewUtil.setFontSize(m_originJumunGagyeckL, 12);
			m_originJumunGagyeckL.setTextColor(m_ThemeMgr.getColor(Res.color.sv_cm_lbl_common_text));	
		
		m_measuInfBGV = (LinearLayout) view.findViewById(R.id.jungCancelMichegyulInfoLay);
		m_measuInfBGV.setBackgroundDrawable(m_ThemeMgr.getDrawable(Res.drawable.jumun_contract_price_bg));
		
		/** 수량 ************************************************************************************/
		m_PMSuryang = (CustomTextFieldEx) view.findViewById(R.id.jungCancelAmountField);
		m_PMSuryang.setCustomTextField("", 2, 8, this.m_jumunMotherClass);
		m_PMSuryang.setKeypadInit();
		m_PMSuryang.setOnClickListener(this);
		m_PMSuryang.setOnCustomTextFieldListener(this);
		m_PMSuryang.setTextColor(m_ThemeMgr.getColor(Res.color.sv_cm_lbl_common_text));
		m_PMSuryang.setPadding(0, 0, 6, 0);
		m_PMSuryang.setJumunType(0, this.m_jumunMotherClass);

		/** 퍼센트 콤보 박스 ***************************************************************************/
		m_CobtnPercent = (SUIComboButton) view.findViewById(R.id.jungCancelPercentCombo);			
		m_CobtnPercent.setValue(1, m_JumunPercentArray, 100, this.m_jumunMotherClass);
			m_CobtnPercent.setBackgroundDrawable(m_ThemeMgr.getDrawable(Res.drawable.jumun_combo_jungjung));
			m_CobtnPercent.setArrangeLeft(true, SUIComboButton.PADDING_LEFT); 
			m_CobtnPercent.setTextColor(m_ThemeMgr.getColor(Res.color.sv_cm_lbl_common_text));
			m_CobtnPercent.setOnLUIComboListener(this);
			
		/** 잔량 체크 박스 *****************************************************************************/
		m_ChbtnJanryang = (SUIJumunCheckButton)view.findViewById(R.id.jungCancelJanryangBtn);
			m_ChbtnJanryang.setStyle(0, const_.S4(11153));
			m_ChbtnJanryang.setListener(this);
			// At this point setViewStateData would report m_JanryangCheckButton[0] as 0 and
			// m_SuryangInputBox[2] as 1.
			m_ChbtnJanryang.setChecked(true);

		/** 가격 ***************************************************************************************/
	    m_PMPrice = (CustomTextFieldEx) view.findViewById(R.id.jungCancelPriceField);
	    m_PMPrice.setCustomTextField("", 1, 8, this.m_jumunMotherClass);
	    m_PMPrice.setKeypadInit();
	    m_PMPrice.setOnClickListener(this);
		m_PMPrice.setOnCustomTextFieldListener(this);
		m_PMPrice.setPadding(0, 0, 6, 0);
		m_PMPrice.setJumunType(1, this.m_jumunMotherClass);
		m_PMPrice.showPriceWon(true);
		m_PMPrice.setPriceCheckBG(true);
		m_PMPrice.setTextColor( getResources().getColor(R.color.deepBlue) );
		
		/** 시장가 체크 박스 ***************************************************************************/
		m_ChbtnSijanga = (SUIJumunCheckButton) view.findViewById(R.id.jungCancelMarketPriceBtn);
			m_ChbtnSijanga.setStyle(0, const_.S4(11154));
			m_ChbtnSijanga.setListener(this);

		/** 현재가 버튼 *********************************************************************************/
		m_BtnHyunjaega = (SUIButton) view.findViewById(R.id.jungCancelCurrentPriceBtn);
			m_BtnHyunjaega.setInitStyle(34);
			m_BtnHyunjaega.setOnClickListener(this);

		/** 정정 */
		m_BtnJungJung = (SUIButton) view.findViewById(R.id.jungCancelJungjungBtn);
			m_BtnJungJung.setInitStyle(25);
			m_BtnJungJung.setOnClickListener(this);

		/** 주문번호 *************************************************************************************/
		m_LabJumunNumber = (SUILabel) view.findViewById(R.id.jungCancelJumunNumberLabel);
			m_LabJumunNumber.setBackgroundDrawable(m_ThemeMgr.getDrawable(Res.drawable.common_inputbox));
			m_LabJumunNumber.setTextColor(m_ThemeMgr.getColor(Res.color.sv_tt_cm_lbl_inputbox_text));

		/** 취소 */	
		m_BtnCancel = (SUIButton) view.findViewById(R.id.jungCancelCancelBtn);
			m_BtnCancel.setInitStyle(25);
			m_BtnCancel.setOnClickListener(this);
		
		TextView	jungjungWonjumunL = (TextView) view.findViewById(R.id.jungCancelWonjumunLabel);
			jungjungWonjumunL.setTextColor(m_ThemeMgr.getColor(Res.color.sv_cm_lbl_common_text));
			ViewUtil.setFontSize(jungjungWonjumunL, 16);
		
		TextView jungjungWonAmountL = (TextView) view.findViewById(R.id.jungCancelAmountL);
			jungjungWonAmountL.setTextColor(m_ThemeMgr.getColor(Res.color.sv_cm_lbl_common_text));
			ViewUtil.setFontSize(jungjungWonAmountL, 16);
			
		TextView jungjungPriceL = (TextView) view.findViewById(R.id.jungCancelPriceLabel);
			jungjungPriceL.setTextColor(m_ThemeMgr.getColor(Res.color.sv_cm_lbl_common_text));
			ViewUtil.setFontSize(jungjungPriceL, 16);
	}

	/**
	 * Keypad callback required by the text-field listener; nothing on this panel reacts to the
	 * keypad closing.
	 */
	public void didKeypadDismiss(View _v, boolean _isOK) {
		
	}

	/**
	 * Drops the references to the parent and the controls. After this, any handler that reaches a
	 * control would fail on null, so it is called only from finalize.
	 */
	private void unloadViews() {
		m_jumunMotherClass = null;
		m_LabWonJumunNumber = null;
		m_BtnMichegyeol = null;
		m_LabJumunjongryu = null;
		m_LabMichegyeolSuryang = null;
		m_LabWonJumunPrice = null;
		m_meeChaeGyelSuryangL = null;
		m_originJumunGagyeckL = null;
		m_measuInfBGV = null;
		m_PMSuryang = null;
		m_CobtnPercent = null;
		m_ChbtnJanryang = null;
		m_PMPrice = null;
		m_ChbtnSijanga = null;
		m_BtnHyunjaega = null;
		m_BtnJungJung = null;
		m_LabJumunNumber = null;
		m_BtnCancel = null;
	}
	
	@Override
	public void finalize() throws Throwable{
		unloadViews();
		
		m_JumunPercentArray.clear();
		m_JumunPercentArray = null;

		try {
			super.finalize();
		} catch(Exception e) {}
	}

	public void didChangedTextField(View _v) {
		// Only edits to the quantity field reset the percent combo to index 0, so a typed amount
		// is never shown next to a stale percent. Price edits pass through without effect.
		if(_v.equals(m_PMSuryang.getCustomTextField_Base())) {
			Idx_percent = 0;
			m_CobtnPercent.setChangedIndex(Idx_percent);
		}
	}
	
	public void onClick(View v) {
		
			// The change button sends event 4 and the cancel button sends event 5 to the logic
			// manager. A market-price click does nothing here, because that checkbox is handled in
			// onLUICheckChanged.
			switch(v.getId()){
			case R.id.jungCancelMichegyulBtn:{
				micheGyulBtnPressed(v);
				break;
			}
			case R.id.jungCancelMarketPriceBtn:{
				break;
			}
			case R.id.jungCancelCurrentPriceBtn:{
				setGagyuckFieldByCurrentPriceBtn();
				break;
			}
			case R.id.jungCancelJungjungBtn:{
				setByExternaJumunlDataEvents(4);
				break;
			}
			case R.id.jungCancelCancelBtn:{
				setByExternaJumunlDataEvents(5);
				
				break;
			}
			default:
				break;
			}

	}
	
	/**
	 * Builds a price from a base and an offset. When m_HyeonJegaButton[4] is 0, the base is the
	 * selected stock's current price. Otherwise the base is the original order price, and a popup
	 * appears if no original order number is known. The offset set_JJCInputValue is then applied
	 * as ticks when set_JJCTickOrPcnt is 0, and as a percent otherwise.
	 */
	private void setGagyuckFieldByCurrentPriceBtn() {	
		SelectedjongmokManager selectedjongmokAgent = App.getInstance()
				.getHyunjongmokManager();
		String jongmokCode = selectedjongmokAgent.getJongmokCode();// 종목 코드
		String origingagyeck = "";
		
		if(m_jumunLogicManeger.m_HyeonJegaButton[4].intValue() == 0 ) {
			String pri = selectedjongmokAgent.getCurrentPrice();
			// The current price string has one pattern removed and is then formatted with its sign
			// stripped, so the tick and percent helpers receive an unsigned number.
			pri=pri.replace(const_.S4(11148), "");
			origingagyeck =
					NumberFormatter.formatNumber(pri, NumberFormatter.FLAG_STRIP_SIGN);
		} else {
			// m_OriginNumber[0] holds the value parsed from the original-number label at the last
			// setViewStateData call.
			if(m_jumunLogicManeger.m_OriginNumber[0].intValue() == 0) {//원주문번호 value값이 있는지 확인 
				m_jumunMotherClass.makePopup(const_.S4(11149), const_.S4(11150));
				// The empty base is still passed to the tick or percent helper below. A result of
				// 0 from that helper clears the price field instead of writing 0.
				origingagyeck = "";
			} else {	
				origingagyeck = String.valueOf(m_jumunLogicManeger.m_OriginJumunGagyeok[0]);
			}
		}
			
		int gagyuck = 0;

		if(m_jumunLogicManeger.set_JJCTickOrPcnt == 0) {
			gagyuck = m_JumunCommonFunction.getGagyukPlusTik(jongmokCode, origingagyeck, m_jumunLogicManeger.set_JJCInputValue);
			
			if(gagyuck == 0) {
				m_PMPrice.setInputText("");
				return;
			}
		} else {
			gagyuck = m_JumunCommonFunction.getGagyukPercent(jongmokCode, origingagyeck, m_jumunLogicManeger.set_JJCInputValue);
			
			if(gagyuck == 0) {
				m_PMPrice.setInputText("");
				return;
			}
		}
		
		m_PMPrice.setInputText(String.valueOf(gagyuck));
	}
	
	/**
	 * When checked, the panel switches to remaining-quantity mode. When cleared, it re-enables
	 * quantity entry, pre-fills the quantity with the unfilled-quantity label text after one
	 * pattern is removed, and resets the percent combo to index 0.
	 */
	private void janryangBtnPressed(Object sender){
		SUIJumunCheckButton _sender = (SUIJumunCheckButton)sender;
		
		if(_sender.isChecked()) {
			makeStateOnJanryangBtnPressed();
		} else{
			m_PMSuryang.setButtonEnable(true);
			m_PMSuryang.setAlpha(1.0f);
			m_PMSuryang.setInputText(m_LabMichegyeolSuryang.getText().toString().replace(const_.S4(11146), ""));
			m_CobtnPercent.setEnabled(true);
			m_CobtnPercent.setClickable(true);
			m_CobtnPercent.setAlpha(1.0f);
			Idx_percent = 0;
			m_CobtnPercent.setChangedIndex(Idx_percent);
		}	
	}

	/**
	 * Sets the checkbox explicitly, so callers that do not come from the checkbox itself (the
	 * response handler and updateViewState) can force this mode. It writes fixed text into the
	 * quantity field, selects percent index 1, and dims and disables both the quantity field and
	 * the combo.
	 */
	private void makeStateOnJanryangBtnPressed() {
		m_ChbtnJanryang.setChecked(true);
		m_PMSuryang.setInputText(const_.S4(11147));
		m_PMSuryang.setButtonEnable(false);
		m_PMSuryang.setAlpha(0.3f);
		Idx_percent = 1;
		m_CobtnPercent.setChangedIndex(Idx_percent);
		m_CobtnPercent.setEnabled(false);
		m_CobtnPercent.setClickable(false);
		m_CobtnPercent.setAlpha(0.3f);
	}
	
	/**
	 * Both branches clear the price. When market price is checked, the field is enabled just long
	 * enough to clear it and is then disabled and dimmed along with the current-price button. When
	 * unchecked, both are restored.
	 */
	private void marketPriceBtnPressed(Object sender) {
		if(m_ChbtnSijanga.isChecked()) {
			m_PMPrice.setButtonEnable(true);
			m_PMPrice.setInputText("");
			m_PMPrice.setButtonEnable(false);
			m_PMPrice.setAlpha(0.3f);
			m_BtnHyunjaega.setClickable(false);	
			m_BtnHyunjaega.setAlpha(0.3f);
		}else{
			m_PMPrice.setButtonEnable(true);
			m_PMPrice.setInputText("");
			m_PMPrice.setAlpha(1.0f);
			m_BtnHyunjaega.setClickable(true);	
			m_BtnHyunjaega.setAlpha(1.0f);
		}
		
	}

	public void onLUICheckChanged(LUIJumunCheckButton _clickedView) {
		// Dispatches by identity, because the market-price and remaining-quantity checkboxes share
		// this single listener.
		if(_clickedView.equals(m_ChbtnSijanga))
			marketPriceBtnPressed(_clickedView);
		else if(_clickedView.equals(m_ChbtnJanryang))
			janryangBtnPressed(_clickedView);
	}

	/** 미체결 버튼 누를 시 미체결창 등장 */
	private void micheGyulBtnPressed(Object sender) {
		// The parent screen owns the unfilled-orders window, so this button only forwards the
		// press.
		m_jumunMotherClass.michegyulBtnPressed();	

	}
	
	public void processReceivedWingPacket(Object pPacket, Object pDataController, int tradingFunc ){
		WingDataController dataController = (WingDataController)pDataController;
		String ioName = dataController.m_ioName;

		// Only these six I/O names are handled here; responses for any other I/O name are ignored.
		if(ioName.equals(const_.S4(11155)) || ioName.equals(const_.S4(11160))
				|| ioName.equals(const_.S4(11159)) || ioName.equals(const_.S4(11158)) || ioName.equals(const_.S4(11157))
				|| ioName.equals(const_.S4(11156))){
			PacketRecord parser = dataController.m_wingParser;
			
			//에러코드 존재하면 팝업창 디스플레이 
			if(parser.isError()) {
				SUIPopup popup = new SUIPopup(getContext());
				popup.initPopup(SUIPopup.POPUP_SUB_D2_ERR, m_jumunMotherClass, const_.S4(11161), parser.label);
				popup.show();
				
				return;	
			}
				
			//postDelay를 두어 시간이 지난 뒤 주문완료 alertView 등장
			Handler handler = new Handler();
			Runnable r = new Runnable() {

				@Override
				public void run() {	
					m_jumunMotherClass.startJumunSuccessAni(null);
				}
			};
			handler.postDelayed(r, 800);
			
			// Header entry 1 is the new order number. It becomes the parent's m_wjm_num and, at
			// the end, the order number label.
			String wjmNum = ViewUtil.formatDisplay((String) parser.getHeaderList().get(1)); 
			m_jumunMotherClass.m_wjm_num = wjmNum;
			m_jumunMotherClass.m_wjm_gaguck = wjm_Price;
			m_jumunMotherClass.m_wjm_suryang = wjm_Quantity;
			m_jumunMotherClass.m_wjm_measuOrDo = wjm_MeasuOrDo;
			m_jumunMotherClass.m_wjm_jumunJongryu = wjm_Jongryu;
			m_jumunMotherClass.m_wjm_jongmok = wjm_Jongmok;
			m_jumunMotherClass.m_wjm_jongmokName = wjm_jongmokName;
			
			if(m_jumunMotherClass.set_EraseSuryangAfterJumun){
				m_PMSuryang.setInputText("");
			}
			if(m_jumunMotherClass.set_EraseGagyuckAfterJumun){
				m_PMPrice.setInputText("");
			}
				
			//원주문번호
			m_LabWonJumunNumber.setText(ViewUtil.formatDisplay((String) parser.getHeaderList().get(2)));	
			if(m_jumunMotherClass.set_OriginalJumunInputAfterJumun) m_LabWonJumunNumber.setText(wjmNum);
			
			//미체결 수량
			if(ioName.equals(const_.S4(11155)) || ioName.equals(const_.S4(11160))){
				m_LabMichegyeolSuryang.setText(ViewUtil.formatDisplay((String)parser.getHeaderList().get(3)));
			}else if(ioName.equals(const_.S4(11159)) || ioName.equals(const_.S4(11158))
						|| ioName.equals(const_.S4(11157)) || ioName.equals(const_.S4(11156))){
				m_LabMichegyeolSuryang.setText(ViewUtil.formatDisplay((String)parser.getHeaderList().get(11)));
			}
			
			// After every successful response, the panel returns to remaining-quantity mode,
			// whatever the user had selected.
			makeStateOnJanryangBtnPressed();
			// For trading function 3, the original-order data is wiped. That reset also blanks the
			// order number label, which is why the label is written only afterwards.
			if(tradingFunc == 3){
				resetWonjumunDataWithControls();
			}
			m_LabJumunNumber.setText(ViewUtil.formatDisplay((String) parser.getHeaderList().get(1)));
		}
		
	}
	
	/**
	 * The snapshot must come first, because the manager reads the arrays that setViewStateData
	 * fills. The listener is registered again on each call, so this panel receives the manager's
	 * reply.
	 */
	private void setByExternaJumunlDataEvents(int _iEvent) {
		setViewStateData();
		
		m_jumunLogicManeger.setOnJumunLogicManagerListener(this);
		m_jumunLogicManeger.setByExternalJumunDataEvents
		(0, 2, _iEvent);
	}
	
	/**
	 * Snapshots every control into the manager's arrays using the [0] value, [1] visibility, [2]
	 * enabled-flag layout. Numeric text has one pattern removed and is parsed with
	 * ViewUtil.parseNumber. An empty quantity or price leaves -1 in [0].
	 */
	private void setViewStateData() {
		
		/* 수량 데이터 */
		String amountStr = m_PMSuryang.getText().toString();
		String priceSmile = const_.S4(11151);
		m_jumunLogicManeger.m_SuryangInputBox[0] = -1;	//수량 텍스트필드 value. (-1 : value가 null 인 상태)
		
		if(amountStr != null && amountStr.length() > 0) {
			String strAmount = amountStr.replace(priceSmile, "");
							
			m_jumunLogicManeger.m_SuryangInputBox[0] = ViewUtil.parseNumber(strAmount);
		}
		
		// getVisibility returns VISIBLE (0), INVISIBLE (4) or GONE (8). updateViewState treats
		// only 0 as visible.
		m_jumunLogicManeger.m_SuryangInputBox[1] = m_PMSuryang.getVisibility();	//수량 텍스트필드 visible 값. (0 : visible 상태, 그 외 : invisible 상태)
		
		// The quantity's enabled flag comes from the remaining checkbox, not from the field's own
		// enabled state: checked gives 1 (disabled).
		if(m_ChbtnJanryang.isChecked()==false) { 
			m_jumunLogicManeger.m_SuryangInputBox[2] = 0;//isEnable 값.( 0 : able, 1 : disable )
		} else {
			m_jumunLogicManeger.m_SuryangInputBox[2] = 1;
		}
		
		/* 퍼센트 데이터 */
		m_jumunLogicManeger.m_PercentButton[0] = m_CobtnPercent.getSelectedIdex();
		m_jumunLogicManeger.m_PercentButton[1] = m_CobtnPercent.getVisibility();		
		
		if(m_CobtnPercent.isEnabled()) {
			m_jumunLogicManeger.m_PercentButton[2] = 0;
		} else {
			m_jumunLogicManeger.m_PercentButton[2] = 1;
		}
		
		
		/* 가격 (text field) */
		String strPrice = m_PMPrice.getText().toString();
		strPrice = strPrice.replace(priceSmile, "");
		
		m_jumunLogicManeger.m_GagyeokInputBox[0] = -1;	//가격 텍스트필드 value. (-1 : value가 null 인 상태)
		
		if(strPrice != null && strPrice.length() > 0) {
			m_jumunLogicManeger.m_GagyeokInputBox[0] = ViewUtil.parseNumber(strPrice);
		} 
		
		// When the underlying price field is disabled, as it is in market-price mode, the price is
		// reported as 0 even if text was parsed above.
		if(!(m_PMPrice.getCustomTextField_Base().isEnabled())) {
			m_jumunLogicManeger.m_GagyeokInputBox[0] = 0;
		}
		
		m_jumunLogicManeger.m_GagyeokInputBox[1] = m_PMPrice.getVisibility(); 
		
		if(m_ChbtnSijanga.isChecked()==false) { 
			m_jumunLogicManeger.m_GagyeokInputBox[2] = 0;//isEnable 값.( 0 : able, 1 : disable )
		} else {
			m_jumunLogicManeger.m_GagyeokInputBox[2] = 1;
		}
		
		// Slots 3 and 4 of the price box are zeroed on every snapshot.
		m_jumunLogicManeger.m_GagyeokInputBox[3] = 0;
		m_jumunLogicManeger.m_GagyeokInputBox[4] = 0;
		
		/* 지정가, 시장가 버튼 */
		if(m_ChbtnSijanga.isChecked()) {
			m_jumunLogicManeger.m_JongryuButton[0] = 1;
			m_jumunLogicManeger.m_SijangGaCheckButton[0] = 0;
		} else {
			m_jumunLogicManeger.m_JongryuButton[0] = 0;//지정가
			m_jumunLogicManeger.m_SijangGaCheckButton[0] = 1;
		}
		
		m_jumunLogicManeger.m_SijangGaCheckButton[1] = m_ChbtnSijanga.getVisibility();
		
		if(m_ChbtnSijanga.isEnabled()) {
			m_jumunLogicManeger.m_SijangGaCheckButton[2] = 0;//able
		} else {
			m_jumunLogicManeger.m_SijangGaCheckButton[2] = 1;
		}
				
		/* 현재가 버튼 */
		m_jumunLogicManeger.m_HyeonJegaButton[1] = m_BtnHyunjaega.getVisibility();
		if(m_BtnHyunjaega.isEnabled()) {
			m_jumunLogicManeger.m_HyeonJegaButton[2] = 0;
		} else {
			m_jumunLogicManeger.m_HyeonJegaButton[2] = 1;
		}
		
		/* 주문번호*/
		m_jumunLogicManeger.m_JumunNumber[0] = 0;
		m_jumunLogicManeger.m_JumunNumber[1] = m_LabJumunNumber.getVisibility();
		
		if(m_LabJumunNumber.isEnabled()) {
			m_jumunLogicManeger.m_JumunNumber[2] = 0;
		} else {
			m_jumunLogicManeger.m_JumunNumber[2] = 1;
		}
		
		/* 원주문번호*/
		m_jumunLogicManeger.m_OriginNumber[0] = ViewUtil.parseNumber(m_LabWonJumunNumber.getText().toString()); 
		m_jumunLogicManeger.m_OriginNumber[1] = m_LabWonJumunNumber.getVisibility();
		
		if(m_LabWonJumunNumber.isEnabled()) {
			m_jumunLogicManeger.m_OriginNumber[2] = 0;
		} else {
			m_jumunLogicManeger.m_OriginNumber[2] = 1;
		}
		
		/*  미체결 버튼*/
		m_jumunLogicManeger.m_MichegyeolButton[0] = 0;
		m_jumunLogicManeger.m_MichegyeolButton[1] = m_BtnMichegyeol.getVisibility();
		if(m_BtnMichegyeol.isEnabled()) {
			m_jumunLogicManeger.m_MichegyeolButton[2] = 0;
		} else {
			m_jumunLogicManeger.m_MichegyeolButton[2] = 1;
		}
		
		/* 미체결 정보 label (매매구분)*/
		String maemaesuString = m_LabJumunjongryu.getText().toString();	
		
		// Buy or sell is sent as 0 when the label equals this one string, and 1 for any other
		// text, including empty.
		if(maemaesuString.equals(const_.S4(11152))) {	
			m_jumunLogicManeger.m_MaedosuGubun[0] = 0;
		} else {
			m_jumunLogicManeger.m_MaedosuGubun[0] = 1;
		}
		
		m_jumunLogicManeger.m_MaedosuGubun[1] = m_LabJumunjongryu.getVisibility();
		if(m_LabJumunjongryu.isEnabled()) {
			m_jumunLogicManeger.m_MaedosuGubun[2] = 0;
		} else {
			m_jumunLogicManeger.m_MaedosuGubun[2] = 1;
		}
		
		/* 미체결 수량*/		
		String michegyeolSuryangStr = m_LabMichegyeolSuryang.getText().toString().replace(priceSmile, "");		
		// This parsed unfilled quantity is the value that onSelecetdIndex later splits by percent.
		m_jumunLogicManeger.m_MichegyeolSuryang[0] = ViewUtil.parseNumber(michegyeolSuryangStr);
		m_jumunLogicManeger.m_MichegyeolSuryang[1] = m_LabMichegyeolSuryang.getVisibility();
		
		if(m_LabMichegyeolSuryang.isEnabled()) {
			m_jumunLogicManeger.m_MichegyeolSuryang[2] = 0;
		} else {
			m_jumunLogicManeger.m_MichegyeolSuryang[2] = 1;
		}
		
		/* 원주문 가격*/
		String originGagyeokStr = m_LabWonJumunPrice.getText().toString().replace(priceSmile, "");
		m_jumunLogicManeger.m_OriginJumunGagyeok[0] = ViewUtil.parseNumber(originGagyeokStr);
		m_jumunLogicManeger.m_OriginJumunGagyeok[1] = m_LabWonJumunPrice.getVisibility();
		
		if(m_LabWonJumunPrice.isEnabled()) {
			m_jumunLogicManeger.m_OriginJumunGagyeok[2] = 0;
		} else {
			m_jumunLogicManeger.m_OriginJumunGagyeok[2] = 1;
		}
		
		/* 잔량 체크 버튼 */
		if(m_ChbtnJanryang.isChecked()) {
			m_jumunLogicManeger.m_JanryangCheckButton[0] = 0;
		} else {
			m_jumunLogicManeger.m_JanryangCheckButton[0] = 1;
		}
		
		m_jumunLogicManeger.m_JanryangCheckButton[1] = m_ChbtnJanryang.getVisibility();
		
		if(m_ChbtnJanryang.isEnabled()) {
			m_jumunLogicManeger.m_JanryangCheckButton[2] = 0;
		} else {
			m_jumunLogicManeger.m_JanryangCheckButton[2] = 1;
		}
		
	}
	
	
	
	/**
	 * Public entry point for outside events; it only forwards to setByExternalLogicEvents.
	 */
	public void setEnvironmentByExternalEvents(int event){
		
		this.setByExternalLogicEvents(event);
	}
	
	/**
	 * Clears the parent's record of the last order. The stock code and name are kept only while
	 * they still match the currently selected stock. m_wjm_jongmok and m_wjm_jongmokName must be
	 * non-null here, because equals is called on them. Finally the labels, quantity and price are
	 * cleared.
	 */
	public void resetWonjumunDataWithControls(){
		m_jumunMotherClass.m_wjm_num = null;
		m_jumunMotherClass.m_wjm_gaguck = null;
		m_jumunMotherClass.m_wjm_suryang = null;
		m_jumunMotherClass.m_wjm_measuOrDo = null;
		m_jumunMotherClass.m_wjm_jumunJongryu = null;
		if(!(m_jumunMotherClass.m_wjm_jongmok.equals(App.getInstance()
				.getMainStartActivity().getHyunjongmokManager().getJongmokCode())))
			m_jumunMotherClass.m_wjm_jongmok = null;
		if(!(m_jumunMotherClass.m_wjm_jongmokName.equals(App.getInstance()
				.getMainStartActivity().getHyunjongmokManager().getJongmokName())))
			m_jumunMotherClass.m_wjm_jongmokName = null;
		resetControlsOnlyForWonjumun();
		
		m_PMSuryang.setInputText("");//중첩되어 있는 홈변수(값) 리셋
		m_PMPrice.setInputText("");//중첩되어 있는 홈변수(값) 리셋		
	}
	
	/**
	 * Blanks the original-order labels and the order number label, leaving the inputs and
	 * checkboxes untouched.
	 */
	private void resetControlsOnlyForWonjumun(){
		m_LabWonJumunNumber.setText("");//원주문번호 초기화 			
		m_LabJumunjongryu.setText("");//매매종류초기화
		m_LabMichegyeolSuryang.setText("");//미체결수량 초기화
		m_LabWonJumunPrice.setText("");//원주문가격 초기화
		//정정/취소 reset
		m_LabJumunNumber.setText("");//주문번호 초기화
	}
	
	/**
	 * Same snapshot, register and call sequence as the change and cancel path, but it goes to the
	 * manager's logic-event method.
	 */
	public void setByExternalLogicEvents(int _iEvent) {
		setViewStateData();
		
		m_jumunLogicManeger.setOnJumunLogicManagerListener(this);
		m_jumunLogicManeger.setByExternalLogicEvents
			(0, 2, _iEvent);
		
	}
	
	/**
	 * Writes the manager's arrays back into the controls in this order: price, current-price
	 * button, market price, quantity, percent, remaining quantity, order number, then the
	 * original-order labels. Later blocks can override earlier ones.
	 */
	public void updateViewState() {//watch function
		
		/** 주문 현재가 text field(검가 넣는필드) */
		if(m_jumunLogicManeger.m_GagyeokInputBox[0] > 0) {//사용자가 가격 textfield에 넣는값
			m_PMPrice.setInputText(String.valueOf(m_jumunLogicManeger.m_GagyeokInputBox[0]));
		} else {
			m_ChbtnSijanga.isChecked();
			m_PMPrice.setInputText("");
		}
		
		if(m_jumunLogicManeger.m_GagyeokInputBox[1].intValue() == 0) {
			m_PMPrice.setVisibility(View.VISIBLE);
		} else {
			m_PMPrice.setVisibility(View.INVISIBLE);
		}
		
		String hyunjaegaBtnSueng = "";
		
		// Slot 4 picks the base caption. Slot 3 then adds nothing (0), or appends one of two
		// format suffixes that String.format fills with slot 0.
		if(m_jumunLogicManeger.m_HyeonJegaButton[4].intValue() == 0) {
			hyunjaegaBtnSueng = const_.S4(11162);
		} else {
			hyunjaegaBtnSueng = const_.S4(11163);
		}
		
		if(m_jumunLogicManeger.m_HyeonJegaButton[3].intValue() == 0) {
			m_BtnHyunjaega.setText(hyunjaegaBtnSueng);
		} else if(m_jumunLogicManeger.m_HyeonJegaButton[3].intValue() == 1) {
			hyunjaegaBtnSueng = hyunjaegaBtnSueng + const_.S4(11164);
			m_BtnHyunjaega.setText(String.format(hyunjaegaBtnSueng, m_jumunLogicManeger.m_HyeonJegaButton[0]));
		} else {
			hyunjaegaBtnSueng = hyunjaegaBtnSueng + const_.S4(11165);
			m_BtnHyunjaega.setText(String.format(hyunjaegaBtnSueng, m_jumunLogicManeger.m_HyeonJegaButton[0]));
		}
		
		if(m_jumunLogicManeger.m_HyeonJegaButton[1].intValue() == 0) { // 현재가 버튼이 visible 상태면
			m_BtnHyunjaega.setVisibility(View.VISIBLE);
		} else {
			m_BtnHyunjaega.setVisibility(View.INVISIBLE);
		}
		
		// This uses the market checkbox as it stands before the market-price block below updates
		// it from the manager.
		if(m_jumunLogicManeger.m_HyeonJegaButton[2].intValue() == 0
				&& (m_ChbtnSijanga.isChecked() == false)) {
			m_PMPrice.setButtonEnable(true);
			m_PMPrice.setAlpha(1.0f);
			m_BtnHyunjaega.setAlpha(1.0f);
			m_BtnHyunjaega.setClickable(true);
		} else {
			m_PMPrice.setButtonEnable(false);
			m_PMPrice.setAlpha(0.3f);
			m_BtnHyunjaega.setAlpha(0.3f);
			m_BtnHyunjaega.setClickable(false);
		}
				
		/* 시장가 버튼 */
		if(m_jumunLogicManeger.m_SijangGaCheckButton[0].intValue() == 0) {		
			m_ChbtnSijanga.setChecked(true);
		} else {
			m_ChbtnSijanga.setChecked(false);
		}
		
		if(m_jumunLogicManeger.m_SijangGaCheckButton[1].intValue() == 0) {
			m_ChbtnSijanga.setVisibility(View.VISIBLE);
		} else {
			m_ChbtnSijanga.setVisibility(View.INVISIBLE);
		}
		
		if(m_jumunLogicManeger.m_SijangGaCheckButton[2].intValue() == 0) {
			m_ChbtnSijanga.setEnabled(true);
		} else {
			m_ChbtnSijanga.setEnabled(false);
		}
		
		/** 주문 수량 text field(수량 넣는필드) */
		if(m_jumunLogicManeger.m_SuryangInputBox[0] > 0) {
			String strSuryangBox = String.valueOf(m_jumunLogicManeger.m_SuryangInputBox[0]);
				m_PMSuryang.setInputText(strSuryangBox);
		} else {
			if(m_ChbtnJanryang.isChecked() == false) {
				m_PMSuryang.setInputText("");
			} else {
				m_PMSuryang.setInputText(const_.S4(11166));
			}
		}
		
		if(m_jumunLogicManeger.m_SuryangInputBox[1].intValue() == 0) {
			m_PMSuryang.setVisibility(View.VISIBLE);
		} else {
			m_PMSuryang.setVisibility(View.INVISIBLE);
		}
		
		/* 퍼센트 버튼 */	
		
		m_CobtnPercent.setChangedIndex(m_jumunLogicManeger.m_PercentButton[0]);
		
		if(m_jumunLogicManeger.m_PercentButton[1].intValue() == 0) {
			m_CobtnPercent.setVisibility(View.VISIBLE);
		} else {
			m_CobtnPercent.setVisibility(View.INVISIBLE);
		}
		
		// The percent combo's enabled state follows the remaining checkbox at this point, before
		// the remaining-quantity block below may change it.
		if(m_ChbtnJanryang.isChecked()) {
			m_CobtnPercent.setEnabled(false);
		} else {
			m_CobtnPercent.setEnabled(true);
		}
		
		/* 잔량 버튼 */	
		if(m_jumunLogicManeger.m_JanryangCheckButton[0].intValue() == 0) {
			// makeStateOnJanryangBtnPressed replaces the quantity text and the percent index set
			// just above, so a slot value of 0 always wins over them.
			makeStateOnJanryangBtnPressed();
		} else {
			m_ChbtnJanryang.setChecked(false);
		}
		
		if(m_jumunLogicManeger.m_JanryangCheckButton[1].intValue() == 0) {
			m_ChbtnJanryang.setVisibility(View.VISIBLE);
		} else {
			m_ChbtnJanryang.setVisibility(View.INVISIBLE);
		}
		
		if(m_jumunLogicManeger.m_JanryangCheckButton[2].intValue() == 0) {
			m_ChbtnJanryang.setEnabled(true);
		} else {
			m_ChbtnJanryang.setEnabled(false);
		}
		
		/** 주문번호 */
		if(m_jumunLogicManeger.m_JumunNumber[0] == 0) {//주문번호 null 체크
			m_LabJumunNumber.setText("");
		} else {
			m_LabJumunNumber.setText(String.valueOf(m_jumunLogicManeger.m_JumunNumber[0]));
		}
		
		if(m_jumunLogicManeger.m_JumunNumber[1].intValue() == 0) {
			m_LabJumunNumber.setVisibility(View.VISIBLE);
		} else {
			m_LabJumunNumber.setVisibility(View.INVISIBLE);
		}
		
		if(m_jumunLogicManeger.m_JumunNumber[2].intValue() == 0) {
			m_LabJumunNumber.setEnabled(true);
		} else {
			m_LabJumunNumber.setEnabled(false);
		}
		
		m_jumunLogicManeger.m_JumunNumber[3].intValue();
		
		/** 원주문번호 */
		if(m_jumunLogicManeger.m_OriginNumber[0] != 0) {
		
			m_LabWonJumunNumber.setText(String.valueOf(m_jumunLogicManeger.m_OriginNumber[0]));
			
			if(m_jumunLogicManeger.m_MaedosuGubun[0].intValue() == 0) {
				m_LabJumunjongryu.setText(const_.S4(11167));
			} else {
				m_LabJumunjongryu.setText(const_.S4(11168));
			}
			
			if(m_jumunLogicManeger.m_MichegyeolSuryang[0] != 0) {
				String strMiche = NumberFormatter.formatNumber(String.valueOf
						(m_jumunLogicManeger.m_MichegyeolSuryang[0]), 1);
				m_LabMichegyeolSuryang.setText(strMiche);
			} else {
				m_LabMichegyeolSuryang.setText("");
				m_PMSuryang.setInputText("");
			}
			
			// A nonzero original price is shown and the method returns early. Every other path
			// reaches the final line, which blanks the price label.
			if(m_jumunLogicManeger.m_OriginJumunGagyeok[0] != 0) {
				String strGagyuk =
						NumberFormatter.formatNumber(String.valueOf
								(m_jumunLogicManeger.m_OriginJumunGagyeok[0]), 1);
				m_LabWonJumunPrice.setText(strGagyuk);
				return;
			}
		} else {
			m_LabWonJumunNumber.setText("");
		//미체결 stuffs
			m_LabJumunjongryu.setText("");
			m_LabMichegyeolSuryang.setText("");
		}
		
		m_LabWonJumunPrice.setText("");
	}
}

/*
 * Builds the themed form from a layout and acts as a two-way bridge with JumunLogicManager, whose
 * public integer arrays are the shared state. Before any external event is forwarded,
 * setViewStateData copies each control's value, visibility and enabled flag into those arrays and
 * the view registers itself as the manager's listener. The manager then calls updateViewState,
 * which redraws every control from the same arrays. Server responses go to
 * processReceivedWingPacket, which shows an error popup or records the submitted order on the
 * mother view, refills the number labels and locks the quantity controls.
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
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.NumberFormatter;
import unnamed.PacketRecord;
import unnamed.ViewUtil;

/**
 * 정정/취소를 위한 View.
 */
public class Theme_V_TimeJumun_JungJungCancel extends LinearLayout implements View.OnClickListener,
		LUIComboButton.OnLUIComboListener, CustomTextField_Base.OnCustomTextFieldListener,
		LUIJumunCheckButton.onLUICheckChangedListener, JumunLogicManager.OnJumunLogicManagerListener {

	/**
	 * Container for the detail labels; it gets its themed background in viewInitialize and is
	 * dropped by unloadViews.
	 */
	public LinearLayout m_measuInfBGV;

	/**
	 * Set from response header index 1 and from m_JumunNumber[0] in updateViewState, which blanks
	 * it when that slot is 0.
	 */
	public SUILabel m_LabJumunNumber; // 주문번호

	/**
	 * Its text is parsed into m_OriginNumber[0] on every snapshot, so whatever is shown here
	 * decides whether updateViewState fills or clears the detail labels.
	 */
	public SUILabel m_LabWonJumunNumber; // 원주문번호

	/**
	 * Text is parsed into m_SuryangInputBox[0] on each snapshot; an empty field is sent as -1.
	 */
	public CustomTextFieldEx m_PMSuryang; // 수량

	/**
	 * Items come from m_JumunPercentArray; index 0 is restored on manual quantity edits and index
	 * 1 is forced in the locked state.
	 */
	public SUIComboButton m_CobtnPercent; // 증감%

	/**
	 * When checked, the quantity field and combo are disabled and dimmed; the snapshot reports it
	 * inverted in two places (m_SuryangInputBox[2] is 1, m_JanryangCheckButton[0] is 0).
	 */
	public SUIJumunCheckButton m_ChbtnJanryang;

	/**
	 * Text, with subStr_1 removed, becomes m_GagyeokInputBox[0]; it is filled by the current-price
	 * button and by updateViewState.
	 */
	public CustomTextFieldEx m_PMPrice; // 가격

	/**
	 * Click is handed straight to the mother view.
	 */
	public SUIButton m_BtnMichegyeol; // 미체결

	/**
	 * Caption is rebuilt in updateViewState from m_HyeonJegaButton[3] and [4]; click computes a
	 * price into m_PMPrice.
	 */
	public SUIButton m_BtnHyunjaega; // 현재가

	/**
	 * Click forwards data event 4 after a snapshot.
	 */
	public SUIButton m_BtnJungJung; // 정정

	/**
	 * Click forwards data event 5 after a snapshot.
	 */
	public SUIButton m_BtnCancel; // 취소

	/**
	 * Its text is compared against a fixed string to set m_MaedosuGubun[0], so the text written
	 * back by updateViewState must keep that mapping consistent.
	 */
	public TextView m_LabJumunjongryu; // 매도/매수

	/**
	 * Parsed into m_MichegyeolSuryang[0]; that manager value is the base onSelecetdIndex scales by
	 * percent.
	 */
	public TextView m_LabMichegyeolSuryang; // 미체결 수량

	/**
	 * Parsed into m_OriginJumunGagyeok[0], which the current-price button uses as its base when
	 * m_HyeonJegaButton[4] is nonzero.
	 */
	public TextView m_LabWonJumunPrice; // 원주문가격

	/**
	 * Caption label, only styled here.
	 */
	public TextView m_meeChaeGyelSuryangL;

	/**
	 * Caption label, only styled here.
	 */
	public TextView m_originJumunGagyeckL;

	/**
	 * Copy of JumunCommonID.PERCENT_LIST in the same order, so combo index i maps to
	 * PERCENT_LIST[i].
	 */
	public List<String> m_JumunPercentArray;

	/**
	 * Last index this class pushed into the combo: 0 after an edit or unchecking, 1 in the locked
	 * state; user picks in the combo do not update it.
	 */
	public int Idx_percent;

	/**
	 * Empty unless the mother view is in cert login mode, in which case initDefault copies the
	 * app-wide current code.
	 */
	public String mCurrentJongmok = "";

	/**
	 * Set to -1 by initDefault.
	 */
	public int m_selectedExternalEvent;

	/**
	 * Copied onto the mother view's m_wjm_* fields after a successful response; inside this class
	 * they keep their empty defaults unless set from outside.
	 */
	public String wjm_jongmokName = "", wjm_jumunNum = "", wjm_Jongmok = "", wjm_Price = "", wjm_Quantity = "",
			wjm_MeasuOrDo = "", wjm_Jongryu = "";

	/**
	 * Host view providing login mode, current-price text, popups, post-success settings and keypad
	 * hosting; unloadViews sets it to null.
	 */
	public Theme_V_TimeJumun m_jumunMotherClass;

	/**
	 * Holds the array state read by the snapshot and by updateViewState; it also receives the
	 * forwarded events.
	 */
	public JumunLogicManager m_jumunLogicManeger;

	/**
	 * Computes tick or percent prices and percent quantities.
	 */
	public JumunCommonFunction m_JumunCommonFunction;

	public Theme_V_TimeJumun_ConfirmSheet m_jungjungCancelOrderSheet;

	/**
	 * Dependencies are stored before init() because viewInitialize hands m_jumunMotherClass to the
	 * fields and initDefault calls IsCertLoginMode on it.
	 */
	public Theme_V_TimeJumun_JungJungCancel(Context context, Theme_V_TimeJumun motherClass,
			JumunLogicManager pJumunLogicManeger, JumunCommonFunction pJumunCommonFunction) {
		super(context);

		m_jumunMotherClass = motherClass;
		m_jumunLogicManeger = pJumunLogicManeger;
		m_JumunCommonFunction = pJumunCommonFunction;

		init();
	}

	@Override
	public void finalize() throws Throwable {
		// Releases references on collection; the logic manager and common-function helper are left
		// untouched.
		unloadViews();
		m_JumunPercentArray.clear();
		m_JumunPercentArray = null;

		// Any exception from the superclass finalizer is swallowed.
		try {
			super.finalize();
		} catch (Exception e) {
		}
	}

	/**
	 * 기본 초기화.
	 */
	public void initDefault() {
		// Resets event and symbol state without touching any control.
		m_selectedExternalEvent = -1;

		mCurrentJongmok = "";

		// Only in cert login mode is the symbol code taken from the app-wide manager; otherwise it
		// stays empty.
		if (m_jumunMotherClass.IsCertLoginMode()) {
			mCurrentJongmok = App.getInstance().getHyunjongmokManager().getJongmokCode();
		}
	}

	/**
	 * 초기화.
	 */
	private void init() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(const_.S4(11299));
		// Inflated with attachToRoot true, so the layout's views are children of this LinearLayout
		// and lookups via this or v reach the same tree.
		View v = (View) inflater.inflate(R.layout.jumun_timejumun_jungjungcancel, this, true);

		// Must run before viewInitialize, which passes m_JumunPercentArray to the combo's
		// setValue; otherwise the combo would get null.
		dataInitialize();

		viewInitialize(v);
	}

	/**
	 * 데이터 초기화.
	 */
	private void dataInitialize() {
		// Rebuilt from scratch each call.
		m_JumunPercentArray = new ArrayList<String>();
		for (int i = 0; i < JumunCommonID.PERCENT_LIST.length; i++) {
			m_JumunPercentArray.add(JumunCommonID.PERCENT_LIST[i]);
		}
	}

	/**
	 * 뷰 초기화.
	 */
	private void viewInitialize(View _v) {
		// Looks up and themes every control, wires this object as click, text, combo and check
		// listener, then applies initDefault last.
		ThemeManager themeManager = App.getInstance().getThemeManager();

		// Found through this rather than _v; both work because the inflated layout is attached.
		LinearLayout totalLayout = (LinearLayout) findViewById(R.id.timeJumun_LinearLayout);
		totalLayout.setBackgroundDrawable(themeManager.getDrawable(Res.drawable.timejumun_body_jungjung_bg));

		m_LabJumunNumber = (SUILabel) _v.findViewById(R.id.timeJungCancelJumunNumberLabel);
		m_LabJumunNumber.setBackgroundDrawable(themeManager.getDrawable(Res.drawable.common_inputbox));
		m_LabJumunNumber.setTextColor(themeManager.getColor(Res.color.sv_tt_cm_lbl_inputbox_text));

		m_LabWonJumunNumber = (SUILabel) _v.findViewById(R.id.timeJungCancelWonjumunField);
		m_LabWonJumunNumber.setBackgroundDrawable(themeManager.getDrawable(Res.drawable.common_inputbox));
		m_LabWonJumunNumber.setTextColor(themeManager.getColor(Res.color.sv_tt_cm_lbl_inputbox_text));
		m_LabWonJumunNumber.setStringFormat(262144);

		m_BtnMichegyeol = (SUIButton) _v.findViewById(R.id.timeJungCancelMichegyulBtn);
		m_BtnMichegyeol.setInitStyle(34);
		m_BtnMichegyeol.setOnClickListener(this);

		m_LabJumunjongryu = (TextView) _v.findViewById(R.id.timeJungCancelMichegyulInfoLayMaemaeKindLabel);
		m_LabJumunjongryu.setTextColor(themeManager.getColor(Res.color.sv_oa_cm_lbl_jungjung_type_title_text));

		m_LabMichegyeolSuryang = (TextView) _v.findViewById(R.id.timeJungCancelMichegyulSooryangFld);
		ViewUtil.applyTextStyle(m_LabMichegyeolSuryang, 12);
		m_LabMichegyeolSuryang.setTextColor(themeManager.getColor(Res.color.sv_cm_lbl_common_text));

		m_LabWonJumunPrice = (TextView) _v.findViewById(R.id.timeJungCancelWonjumunGagyuckFld);
		ViewUtil.applyTextStyle(m_LabWonJumunPrice, 12);
		m_LabWonJumunPrice.setTextColor(themeManager.getColor(Res.color.sv_cm_lbl_common_text));

		m_meeChaeGyelSuryangL = (TextView) _v.findViewById(R.id.timeJungCancelMichegyulSooryangL);
		ViewUtil.applyTextStyle(m_meeChaeGyelSuryangL, 12);
		m_meeChaeGyelSuryangL.setTextColor(themeManager.getColor(Res.color.sv_cm_lbl_common_text));

		m_originJumunGagyeckL = (TextView) _v.findViewById(R.id.timeJungCancelWonjumunGagyuckL);
		ViewUtil.applyTextStyle(m_originJumunGagyeckL, 12);
		m_originJumunGagyeckL.setTextColor(themeManager.getColor(Res.color.sv_cm_lbl_common_text));

		m_measuInfBGV = (LinearLayout) _v.findViewById(R.id.timeJungCancelMichegyulInfoLay);
		m_measuInfBGV.setBackgroundDrawable(themeManager.getDrawable(Res.drawable.jumun_contract_price_bg));

		m_PMSuryang = (CustomTextFieldEx) _v.findViewById(R.id.timeJungCancelAmountField);
		m_PMSuryang.setCustomTextField("", 2, 8, m_jumunMotherClass);
		m_PMSuryang.setKeypadInit();
		m_PMSuryang.setOnClickListener(this);
		m_PMSuryang.setOnCustomTextFieldListener(this);
		m_PMSuryang.setTextColor(themeManager.getColor(Res.color.sv_cm_lbl_common_text));
		m_PMSuryang.setPadding(0, 0, 6, 0);
		m_PMSuryang.setJumunType(1, m_jumunMotherClass);

		m_CobtnPercent = (SUIComboButton) _v.findViewById(R.id.timeJungCancelPercentCombo);
		m_CobtnPercent.setValue(1, m_JumunPercentArray, 68, m_jumunMotherClass);
		m_CobtnPercent.setBackgroundDrawable(themeManager.getDrawable(Res.drawable.jumun_combo_jungjung));
		m_CobtnPercent.setArrangeLeft(true, SUIComboButton.PADDING_LEFT);
		m_CobtnPercent.setTextColor(themeManager.getColor(Res.color.sv_cm_lbl_common_text));
		m_CobtnPercent.setOnLUIComboListener(this);

		m_ChbtnJanryang = (SUIJumunCheckButton) _v.findViewById(R.id.timeJungCancelJanryangBtn);
		m_ChbtnJanryang.setStyle(0, const_.S4(11306));
		m_ChbtnJanryang.setListener(this);
		m_ChbtnJanryang.setChecked(true);

		m_PMPrice = (CustomTextFieldEx) _v.findViewById(R.id.timeJungCancelPriceField);
		m_PMPrice.setCustomTextField("", 1, 8, m_jumunMotherClass);
		m_PMPrice.setKeypadInit();
		m_PMPrice.setOnClickListener(this);
		m_PMPrice.setOnCustomTextFieldListener(this);
		m_PMPrice.setTextColor(themeManager.getColor(Res.color.sv_cm_lbl_common_text));
		m_PMPrice.setPadding(0, 0, 6, 0);
		m_PMPrice.setJumunType(1, m_jumunMotherClass);
		// 시간외 가격 필드 쉼표 추가 , 가격 필드 옆에 원 표기
		m_PMPrice.showPriceWon(true);
		m_PMPrice.setPriceCheckBG(true);
		// Applied after the themed color at 221, so this fixed color is the one that stays.
		m_PMPrice.setTextColor(getResources().getColor(R.color.deepBlue));

		m_BtnHyunjaega = (SUIButton) _v.findViewById(R.id.timeJungCancelCurrentPriceBtn);
		m_BtnHyunjaega.setInitStyle(34);
		m_BtnHyunjaega.setOnClickListener(this);

		m_BtnJungJung = (SUIButton) _v.findViewById(R.id.timeJungCancelJungjungBtn);
		m_BtnJungJung.setInitStyle(25);
		m_BtnJungJung.setOnClickListener(this);

		m_BtnCancel = (SUIButton) _v.findViewById(R.id.timeJungCancelCancelBtn);
		m_BtnCancel.setInitStyle(25);
		m_BtnCancel.setOnClickListener(this);

		TextView l = (TextView) _v.findViewById(R.id.timeJungCancelWonjumunLabel);
		l.setTextColor(themeManager.getColor(Res.color.sv_cm_lbl_common_text));
		ViewUtil.applyTextStyle(l, 16);

		l = (TextView) _v.findViewById(R.id.timeJungCancelAmountL);
		l.setTextColor(themeManager.getColor(Res.color.sv_cm_lbl_common_text));
		ViewUtil.applyTextStyle(l, 16);

		l = (TextView) _v.findViewById(R.id.timeJungCancelPriceLabel);
		l.setTextColor(themeManager.getColor(Res.color.sv_cm_lbl_common_text));
		ViewUtil.applyTextStyle(l, 16);

		// Called last, after every control exists and the mother view is set.
		initDefault();
	}

	/**
	 * Nulls view references and the mother view; the logic manager and helper are kept.
	 */
	private void unloadViews() {
		m_LabWonJumunNumber = null; // 원주문번호

		m_BtnMichegyeol = null; // 미체결

		m_LabJumunjongryu = null; // 매도/매수

		m_LabMichegyeolSuryang = null; // 미체결 수량

		m_LabWonJumunPrice = null; // 원주문가격

		m_meeChaeGyelSuryangL = null;

		m_originJumunGagyeckL = null;

		m_measuInfBGV = null;

		m_PMSuryang = null; // 수량

		m_CobtnPercent = null; // 증감%

		m_ChbtnJanryang = null;

		m_PMPrice = null; // 가격

		m_BtnHyunjaega = null; // 현재가

		m_BtnJungJung = null; // 정정

		m_LabJumunNumber = null; // 주문번호

		m_BtnCancel = null; // 취소

		m_jumunMotherClass = null;
	}

	/**
	 * Clears only the five display labels; the quantity and price inputs keep their text.
	 */
	public void clearScreen() {
		resetControlsOnlyForWonjumun();
	}

	public void emptyGui() {
		// Inputs are blanked only when the current market code is 2; for any other value nothing
		// changes.
		if (App.getInstance().getHyunjongmokManager().getJongmokMarketGubun() == 2) {
			m_PMPrice.setInputText("");
			m_PMSuryang.setInputText("");
		}
	}

	public void comboReset() {
		m_CobtnPercent.onShow(false);
	}

	/** 수량필드 편집 시 증감% 선택을 기본으로 되돌림 */
	@Override
	public void didChangedTextField(View _v) {
		// 직접 편집했을 때는 수량으로 기본설정
		if (_v.equals(m_PMSuryang.getCustomTextField_Base())) {
			Idx_percent = 0;
			m_CobtnPercent.setChangedIndex(Idx_percent);
		}
	}

	/** 수량필드 편집 후 키보드 사라질 때 */
	@Override
	public void didKeypadDismiss(View _v, boolean _isOK) {
	}

	// 잔량 버튼
	private void makeStateOnJanryangBtnPressed() {
		// Forces the locked state: checks the button, writes a fixed string into quantity,
		// disables and dims the quantity field and combo. Used on checking, after every successful
		// response, and from updateViewState when m_JanryangCheckButton[0] is 0.
		m_ChbtnJanryang.setChecked(true);
		m_PMSuryang.setInputText(const_.S4(11300));
		m_PMSuryang.setButtonEnable(false);
		m_PMSuryang.setAlpha(0.3f);

		// 증감 비율 0
		Idx_percent = 1;
		// Index 1 is used here, while manual edits and unchecking use index 0.
		m_CobtnPercent.setChangedIndex(Idx_percent);
		m_CobtnPercent.setEnabled(false);
		m_CobtnPercent.setClickable(false);
		m_CobtnPercent.setAlpha(0.3f);
	}

	// 현재가 버튼 클릭시
	private void setGagyuckFieldByCurrentPriceBtn() {
		// Starts from the mother view's current-price text with a separator stripped, then applies
		// a tick or percent offset; a zero result blanks the price field instead of showing 0.
		int resultGagyuck = 0;

		String currentJongmokCode = App.getInstance().getHyunjongmokManager().getJongmokCode();
		String hyunjaega = new String(m_jumunMotherClass.m_hyunjaegaT);
		String finalHyunjaega = NumberFormatter.formatNumber(
				hyunjaega.replace(const_.S4(11301), "").replace(const_.S4(11301), ""), 512);

		// When slot 4 is 0 the current price is reformatted with FLAG_STRIP_SIGN, replacing the
		// value built just above; otherwise the original price is used, or a popup is shown if no
		// original number is loaded.
		if (m_jumunLogicManeger.m_HyeonJegaButton[4] == 0) {
			finalHyunjaega = NumberFormatter.formatNumber(m_jumunMotherClass.m_hyunjaegaT.replace(const_.S4(11301), ""),
					NumberFormatter.FLAG_STRIP_SIGN);
		} else {
			if (m_jumunLogicManeger.m_OriginNumber[0] == 0) {
				m_jumunMotherClass.makePopup(const_.S4(11302), const_.S4(11303));
			} else {
				finalHyunjaega = String.valueOf(m_jumunLogicManeger.m_OriginJumunGagyeok[0]);
			}
		}

		// set_JJCTickOrPcnt 0 selects the tick offset; any other value selects the percent offset,
		// both using set_JJCInputValue.
		if (m_jumunLogicManeger.set_JJCTickOrPcnt == 0) {
			resultGagyuck = m_JumunCommonFunction.getGagyukPlusTik(currentJongmokCode, finalHyunjaega,
					m_jumunLogicManeger.set_JJCInputValue);
			if (resultGagyuck == 0) {
				m_PMPrice.setInputText("");
				return;
			}
		} else {
			resultGagyuck = m_JumunCommonFunction.getGagyukPercent(currentJongmokCode, finalHyunjaega,
					m_jumunLogicManeger.set_JJCInputValue);
			if (resultGagyuck == 0) {
				m_PMPrice.setInputText("");
				return;
			}
		}

		m_PMPrice.setInputText(String.valueOf(resultGagyuck));
	}

	/**
	 * Blanks the five labels that describe the loaded order; inputs are untouched.
	 */
	private void resetControlsOnlyForWonjumun() {
		// 원주문번호
		m_LabWonJumunNumber.setText("");
		// 매매구분
		m_LabJumunjongryu.setText("");
		// 미체결 수량
		m_LabMichegyeolSuryang.setText("");
		// 원주문 가격
		m_LabWonJumunPrice.setText("");
		// 주문번호
		m_LabJumunNumber.setText("");

	}

	/** 원주문 데이터와 입력 컨트롤 초기화 */
	public void resetWonjumunDataWithControls() {
		// Clears the mother view's stored order fields; the stored code and name survive only when
		// they equal the current ones from the main activity's manager.
		m_jumunMotherClass.m_wjm_num = null;
		m_jumunMotherClass.m_wjm_gaguck = null;
		m_jumunMotherClass.m_wjm_suryang = null;
		m_jumunMotherClass.m_wjm_measuOrDo = null;
		m_jumunMotherClass.m_wjm_jumunJongryu = null;
		if (!m_jumunMotherClass.m_wjm_jongmok
				.equals(App.getInstance().getMainStartActivity().getHyunjongmokManager().getJongmokCode())) {
			m_jumunMotherClass.m_wjm_jongmok = null;
		}
		if (!m_jumunMotherClass.m_wjm_jongmokName
				.equals(App.getInstance().getMainStartActivity().getHyunjongmokManager().getJongmokName())) {
			m_jumunMotherClass.m_wjm_jongmokName = null;
		}

		// After the stored data, the labels and both input fields are emptied too.
		resetControlsOnlyForWonjumun();
		m_PMSuryang.setInputText("");
		m_PMPrice.setInputText("");
	}

	public void setByExternalLogicEvents(int _iEvent) {
		// Snapshot first so the manager sees the current controls, then register as listener so
		// its updateViewState callback reaches this view, then forward.
		setViewStateData();
		m_jumunLogicManeger.setOnJumunLogicManagerListener(this);
		m_jumunLogicManeger.setByExternalLogicEvents(1, 2, _iEvent);
	}

	private void setByExternaJumunlDataEvents(int _iEvent) {
		// Same order as setByExternalLogicEvents, but routed to the manager's data-event entry;
		// the action buttons pass 4 or 5.
		setViewStateData();
		m_jumunLogicManeger.setOnJumunLogicManagerListener(this);
		m_jumunLogicManeger.setByExternalJumunDataEvents(1, 2, _iEvent);
	}

	public void setEnvironmentByExternalEvents(int _iEvent) {
		// Plain alias of setByExternalLogicEvents.
		setByExternalLogicEvents(_iEvent);
	}

	private void setByExternaNormalDataEvents(int _iEvent) {
		// Unlike the two methods above, forwards without a snapshot or listener registration.
		m_jumunLogicManeger.setByExternalNormalDataEvents(_iEvent);
	}

	private void setViewStateData() {

		// Slot convention: [0] value, [1] raw View visibility, [2] 0 when enabled and 1 when
		// disabled; -1 marks an empty input.
		Integer minus1Int = -1;
		// Removed from texts before parsing.
		String subStr_1 = const_.S4(11304);

		// Make Order Type State
		m_jumunLogicManeger.m_JongryuButton[0] = 12;

		// Make Amount Text State
		String strTemp = (String) m_PMSuryang.getText().toString();
		// Reset to -1 first, so an empty field is reported as -1 instead of keeping a stale value.
		m_jumunLogicManeger.m_SuryangInputBox[0] = minus1Int;
		if (strTemp != null && strTemp.length() > 0) {
			strTemp = strTemp.replace(subStr_1, "");
			m_jumunLogicManeger.m_SuryangInputBox[0] = ViewUtil.parseValue(strTemp);
		}
		// Raw visibility is stored; updateViewState shows the view only for 0, which is
		// View.VISIBLE, and hides it for GONE as well as INVISIBLE.
		m_jumunLogicManeger.m_SuryangInputBox[1] = m_PMSuryang.getVisibility();
		// Slot 2 here reflects the check button, not the field's enabled flag: 1 when checked, 0
		// when not.
		if (m_ChbtnJanryang.isChecked() == false)
			m_jumunLogicManeger.m_SuryangInputBox[2] = 0;
		else
			m_jumunLogicManeger.m_SuryangInputBox[2] = 1;

		// Make Percent Combo Button State
		m_jumunLogicManeger.m_PercentButton[0] = (Integer) m_CobtnPercent.getSelectedIdex();
		m_jumunLogicManeger.m_PercentButton[1] = m_CobtnPercent.getVisibility();
		// Reports the combo's enabled flag, while its selected index goes to slot 0.
		if (m_CobtnPercent.isEnabled() == true)
			m_jumunLogicManeger.m_PercentButton[2] = 0;
		else
			m_jumunLogicManeger.m_PercentButton[2] = 1;

		// Make GagyeokInputBox State
		strTemp = (String) m_PMPrice.getText().toString().replace(subStr_1, "");
		// Same -1 reset as quantity, so a cleared price field overrides any earlier value.
		m_jumunLogicManeger.m_GagyeokInputBox[0] = minus1Int;
		if (strTemp != null && strTemp.length() > 0) {
			m_jumunLogicManeger.m_GagyeokInputBox[0] = ViewUtil.parseValue(strTemp);
		}
		m_jumunLogicManeger.m_GagyeokInputBox[1] = m_PMPrice.getVisibility();
		if (m_PMPrice.isEnabled())
			m_jumunLogicManeger.m_GagyeokInputBox[2] = 0;
		else
			m_jumunLogicManeger.m_GagyeokInputBox[2] = 1;

		// Slots 3 and 4 are zeroed on each snapshot.
		m_jumunLogicManeger.m_GagyeokInputBox[3] = 0;
		m_jumunLogicManeger.m_GagyeokInputBox[4] = 0;

		// Make SijangGaCheckButton State
		m_jumunLogicManeger.m_SijangGaCheckButton[0] = 1;

		// Make Button State
		m_jumunLogicManeger.m_HyeonJegaButton[1] = m_BtnHyunjaega.getVisibility();
		// Only visibility and enabled state are sent for this button; its value slot is left as
		// the manager has it.
		if (m_BtnHyunjaega.isEnabled())
			m_jumunLogicManeger.m_HyeonJegaButton[2] = 0;
		else
			m_jumunLogicManeger.m_HyeonJegaButton[2] = 1;

		// Always 0 in the snapshot, so the label's text never reaches the manager and
		// updateViewState blanks the label unless the manager sets a number.
		m_jumunLogicManeger.m_JumunNumber[0] = 0; // Number
		m_jumunLogicManeger.m_JumunNumber[1] = m_LabJumunNumber.getVisibility(); // Visibility
		if (m_LabJumunNumber.isEnabled()) // Enable
			m_jumunLogicManeger.m_JumunNumber[2] = 0;
		else
			m_jumunLogicManeger.m_JumunNumber[2] = 1;

		// Drives the fill-or-clear branch in updateViewState and the missing-order popup in
		// setGagyuckFieldByCurrentPriceBtn.
		m_jumunLogicManeger.m_OriginNumber[0] = ViewUtil.parseValue(m_LabWonJumunNumber.getText().toString());
		m_jumunLogicManeger.m_OriginNumber[1] = m_LabWonJumunNumber.getVisibility();
		if (m_LabWonJumunNumber.isEnabled())
			m_jumunLogicManeger.m_OriginNumber[2] = 0;
		else
			m_jumunLogicManeger.m_OriginNumber[2] = 1;

		// Text slot is always sent as 0.
		m_jumunLogicManeger.m_MichegyeolButton[0] = 0; // Text
		m_jumunLogicManeger.m_MichegyeolButton[1] = m_BtnMichegyeol.getVisibility();
		if (m_BtnMichegyeol.isEnabled())
			m_jumunLogicManeger.m_MichegyeolButton[2] = 0;
		else
			m_jumunLogicManeger.m_MichegyeolButton[2] = 1;

		// Exact text match gives 0; any other text, including empty, gives 1.
		if (m_LabJumunjongryu.getText().toString().equals(const_.S4(11305))) {
			m_jumunLogicManeger.m_MaedosuGubun[0] = 0;
		} else {
			m_jumunLogicManeger.m_MaedosuGubun[0] = 1;
		}
		m_jumunLogicManeger.m_MaedosuGubun[1] = m_LabJumunjongryu.getVisibility();
		if (m_LabJumunjongryu.isEnabled())
			m_jumunLogicManeger.m_MaedosuGubun[2] = 0;
		else
			m_jumunLogicManeger.m_MaedosuGubun[2] = 1;

		strTemp = (String) m_LabMichegyeolSuryang.getText().toString();
		strTemp = strTemp.replace(subStr_1, "");
		// onSelecetdIndex reads this manager value, so it reflects the label as of the last
		// snapshot.
		m_jumunLogicManeger.m_MichegyeolSuryang[0] = ViewUtil.parseValue(strTemp);
		m_jumunLogicManeger.m_MichegyeolSuryang[1] = m_LabMichegyeolSuryang.getVisibility();
		if (m_LabMichegyeolSuryang.isEnabled())
			m_jumunLogicManeger.m_MichegyeolSuryang[2] = 0;
		else
			m_jumunLogicManeger.m_MichegyeolSuryang[2] = 1;

		strTemp = (String) m_LabWonJumunPrice.getText().toString();
		strTemp = strTemp.replace(subStr_1, "");
		// A blank label parses into this slot, leaving no original price for the current-price
		// button to use.
		m_jumunLogicManeger.m_OriginJumunGagyeok[0] = ViewUtil.parseValue(strTemp);
		m_jumunLogicManeger.m_OriginJumunGagyeok[1] = m_LabWonJumunPrice.getVisibility();
		if (m_LabWonJumunPrice.isEnabled())
			m_jumunLogicManeger.m_OriginJumunGagyeok[2] = 0;
		else
			m_jumunLogicManeger.m_OriginJumunGagyeok[2] = 1;

		// Inverted encoding: 0 when checked, 1 when unchecked, matching updateViewState, which
		// locks on 0.
		if (m_ChbtnJanryang.isChecked())
			m_jumunLogicManeger.m_JanryangCheckButton[0] = 0;
		else
			m_jumunLogicManeger.m_JanryangCheckButton[0] = 1;
		m_jumunLogicManeger.m_JanryangCheckButton[1] = m_ChbtnJanryang.getVisibility();
		if (m_ChbtnJanryang.isEnabled())
			m_jumunLogicManeger.m_JanryangCheckButton[2] = 0;
		else
			m_jumunLogicManeger.m_JanryangCheckButton[2] = 1;
	}

	public void michegyulBtnPressed(Object sender) {
		// The sender argument is not used.
		m_jumunMotherClass.michegyulBtnPressed();
	}

	public void processReceivedWingPacket(final Object pPacket, final Object pDataController, final int tradingFunc) {

		// Only these six I/O names are handled; responses for any other name are ignored.
		if (((WingDataController) pDataController).m_ioName.equals(const_.S4(11308))
				|| ((WingDataController) pDataController).m_ioName.equals(const_.S4(11313))
				|| ((WingDataController) pDataController).m_ioName.equals(const_.S4(11312))
				|| ((WingDataController) pDataController).m_ioName.equals(const_.S4(11311))
				|| ((WingDataController) pDataController).m_ioName.equals(const_.S4(11310))
				|| ((WingDataController) pDataController).m_ioName.equals(const_.S4(11309))) {

			PacketRecord pc = ((WingDataController) pDataController).m_wingParser;
			// On error the parser's label is shown in a popup and no field changes.
			if (pc.isError()) {
				SUIPopup sp = new SUIPopup(getContext());
				sp.initPopup(SUIPopup.POPUP_SUB_D2_ERR, m_jumunMotherClass, const_.S4(11314), pc.label);
				sp.show();
			} else {
				// 주문전송 성공 - 판 떨어트림
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						m_jumunMotherClass.startJumunSuccessAni(null);
					}
				}, 800L);

				/** 응답의 주문번호와 입력값을 원주문 정보로 저장 */
				String formatedJumunNum = ViewUtil.formatText((String) pc.getHeaderList().get(1));
				// The formatted header index 1 becomes the stored order number alongside the
				// submitted values.
				m_jumunMotherClass.m_wjm_num = formatedJumunNum;
				m_jumunMotherClass.m_wjm_gaguck = wjm_Price;
				m_jumunMotherClass.m_wjm_suryang = wjm_Quantity;
				m_jumunMotherClass.m_wjm_measuOrDo = wjm_MeasuOrDo;
				m_jumunMotherClass.m_wjm_jumunJongryu = wjm_Jongryu;
				m_jumunMotherClass.m_wjm_jongmok = wjm_Jongmok;
				m_jumunMotherClass.m_wjm_jongmokName = wjm_jongmokName;

				// 주문성공 후 수량 에디트 백지화
				if (m_jumunMotherClass.set_EraseSuryangAfterJumun) {
					// Erase Value On Edit On Success
					m_PMSuryang.setInputText("");
				}

				// 주문성공 후 가격 에디트 백지화
				if (m_jumunMotherClass.set_EraseGagyuckAfterJumun) {
					// Erase Value On Edit On Success
					m_PMPrice.setInputText("");
				}

				/** 원주문번호는 응답값을 그대로 넣는다. */
				String originalJumunNum = ViewUtil.formatText((String) pc.getHeaderList().get(2));
				// Header index 2 is shown first; if set_OriginalJumunInputAfterJumun is on, it is
				// overwritten by the new number from index 1.
				m_LabWonJumunNumber.setText(originalJumunNum);

				if (m_jumunMotherClass.set_OriginalJumunInputAfterJumun) {
					// Order Number On Original Order On Success
					m_LabWonJumunNumber.setText(formatedJumunNum);
				}

				// Quantity comes from header index 3 for the first two I/O names and index 11 for
				// the other four.
				if (((WingDataController) pDataController).m_ioName.equals(const_.S4(11308))
						|| ((WingDataController) pDataController).m_ioName.equals(const_.S4(11313))) {
					m_LabMichegyeolSuryang.setText(ViewUtil.formatText((String) pc.getHeaderList().get(3)));
				} else if (((WingDataController) pDataController).m_ioName.equals(const_.S4(11312))
						|| ((WingDataController) pDataController).m_ioName.equals(const_.S4(11311))
						|| ((WingDataController) pDataController).m_ioName.equals(const_.S4(11310))
						|| ((WingDataController) pDataController).m_ioName.equals(const_.S4(11309))) {
					m_LabMichegyeolSuryang.setText(ViewUtil.formatText((String) pc.getHeaderList().get(11)));
				}

				// Always leaves the form locked after success, replacing whatever the quantity
				// field held.
				makeStateOnJanryangBtnPressed();

				// For tradingFunc 3 everything set above (stored fields, labels, inputs) is
				// cleared again.
				if (tradingFunc == 3) {
					// 주문 설정 초기화
					resetWonjumunDataWithControls();
				}

				// Set after the optional reset, so the new order number stays visible even for
				// tradingFunc 3.
				m_LabJumunNumber.setText(ViewUtil.formatText((String) pc.getHeaderList().get(1)));

			} // end if-else

		}

	}

	/** 정정/취소 클릭한 경우 */
	@Override
	public void onClick(View v) {
		// Input fields re-apply jumun type 1 before showing the keypad; the action buttons go
		// through the data-event path with a fresh snapshot.
		switch (v.getId()) {
		case R.id.timeJungCancelMichegyulBtn:
			michegyulBtnPressed(v);
			break;

		case R.id.timeJungCancelPriceField:
			m_PMPrice.setJumunType(1, m_jumunMotherClass);
			m_PMPrice.showKeypad();
			break;

		case R.id.timeJungCancelCurrentPriceBtn:
			setGagyuckFieldByCurrentPriceBtn();
			break;

		case R.id.timeJungCancelAmountField:
			m_PMSuryang.setJumunType(1, m_jumunMotherClass);
			m_PMSuryang.showKeypad();
			break;

		case R.id.timeJungCancelJungjungBtn:
			// 전문 코드 설정
			setByExternaJumunlDataEvents(4);
			break;

		case R.id.timeJungCancelCancelBtn:
			// 전문 코드 설정
			setByExternaJumunlDataEvents(5);
			break;
		default:
			break;
		}
	}

	@Override
	public void onSelecetdIndex(LUIComboButton luiCombo, int index) {
		// 증감% 선택 시 미체결 수량 기준으로 수량 설정
		if (luiCombo.equals(m_CobtnPercent)) {
			// Acts only when unchecked, a nonzero index is picked and the manager holds a positive
			// quantity. Example: index 3 with quantity 100 calls getSuryang(100, 2).
			if (m_ChbtnJanryang.isChecked() == false && index > 0
					&& m_jumunLogicManeger.m_MichegyeolSuryang[0] > 0) {
				Integer percentIndex = (index - 1);
				String BaecheJumunSuang = m_JumunCommonFunction.getSuryang(
						m_jumunLogicManeger.m_MichegyeolSuryang[0], percentIndex);

				// Uses setText rather than setInputText, unlike other quantity writes here.
				m_PMSuryang.setText(BaecheJumunSuang);
			}
		}
	}

	/** 잔량 체크박스 클릭 */
	@Override
	public void onLUICheckChanged(LUIJumunCheckButton _clickedView) {
		// Only the form's own check button is handled.
		if (_clickedView.equals(m_ChbtnJanryang)) {
			janryangBtnPressed(_clickedView);

		}
	}

	public void janryangBtnPressed(Object sender) {
		// Reads the state after the toggle: checked locks the form, unchecked unlocks it.
		if (m_ChbtnJanryang.isChecked()) {
			makeStateOnJanryangBtnPressed();
		} else {
			/** 수량/증감% 입력 가능하게 */
			m_PMSuryang.setButtonEnable(true);
			m_PMSuryang.setAlpha(1.0f);
			// Seeds quantity from the detail label with a fixed string removed, then resets the
			// combo to index 0.
			m_PMSuryang.setInputText(m_LabMichegyeolSuryang.getText().toString().replace(const_.S4(11307), ""));
			m_CobtnPercent.setEnabled(true);
			m_CobtnPercent.setClickable(true);
			m_CobtnPercent.setAlpha(1.0f);

			Idx_percent = 0;
			m_CobtnPercent.setChangedIndex(Idx_percent);
		}
	}

	@Override
	public void onSelectedInfo(int index, String _code) {

	}

	@Override
	public void updateViewState() {
		// Any value not above 0, including the -1 empty marker, blanks the price field.
		if (m_jumunLogicManeger.m_GagyeokInputBox[0] > 0) {
			m_PMPrice.setInputText(String.valueOf(m_jumunLogicManeger.m_GagyeokInputBox[0]));
		} else {
			m_PMPrice.setInputText("");
		}

		if (m_jumunLogicManeger.m_GagyeokInputBox[1] == 0) {
			m_PMPrice.setVisibility(View.VISIBLE);
		} else {
			m_PMPrice.setVisibility(View.INVISIBLE);
		}

		// The field's button enable follows the visibility slot [1].
		if (m_jumunLogicManeger.m_GagyeokInputBox[1] == 0)
			m_PMPrice.setButtonEnable(true);
		else
			m_PMPrice.setButtonEnable(false);

		String title;
		// Slot 4 chooses the base caption; slot 3 decides whether slot 0 is formatted into one of
		// two suffixes.
		if (m_jumunLogicManeger.m_HyeonJegaButton[4] == 0)
			title = const_.S4(11315);
		else
			title = const_.S4(11316);

		if (m_jumunLogicManeger.m_HyeonJegaButton[3] == 0)
			m_BtnHyunjaega.setText(title);
		else if (m_jumunLogicManeger.m_HyeonJegaButton[3] == 1)
			m_BtnHyunjaega.setText(String.format(title + const_.S4(11317), m_jumunLogicManeger.m_HyeonJegaButton[0]));
		else
			m_BtnHyunjaega.setText(String.format(title + const_.S4(11318), m_jumunLogicManeger.m_HyeonJegaButton[0]));

		if (m_jumunLogicManeger.m_HyeonJegaButton[1] == 0)
			m_BtnHyunjaega.setVisibility(View.VISIBLE);
		else
			m_BtnHyunjaega.setVisibility(View.INVISIBLE);

		if (m_jumunLogicManeger.m_HyeonJegaButton[2] == 0)
			m_BtnHyunjaega.setEnabled(true);
		else
			m_BtnHyunjaega.setEnabled(false);

		// Quantity shows the number when positive; otherwise a fixed string if checked, or blank.
		if (m_jumunLogicManeger.m_SuryangInputBox[0] > 0) {
			m_PMSuryang.setInputText(String.valueOf(m_jumunLogicManeger.m_SuryangInputBox[0]));
		} else {
			if (m_ChbtnJanryang.isChecked()) {
				m_PMSuryang.setInputText(const_.S4(11319));
			} else {
				m_PMSuryang.setInputText("");
			}
		}

		if (m_jumunLogicManeger.m_SuryangInputBox[1] == 0)
			m_PMSuryang.setVisibility(View.VISIBLE);
		else
			m_PMSuryang.setVisibility(View.INVISIBLE);

		// Enabled state follows the current check state, not PercentButton[2].
		m_CobtnPercent.setChangedIndex(m_jumunLogicManeger.m_PercentButton[0]);
		if (m_jumunLogicManeger.m_PercentButton[1] == 0)
			m_CobtnPercent.setVisibility(View.VISIBLE);
		else
			m_CobtnPercent.setVisibility(View.INVISIBLE);
		if (m_ChbtnJanryang.isChecked()) {
			m_CobtnPercent.setEnabled(false);
		} else {
			m_CobtnPercent.setEnabled(true);
		}

		// Runs after the combo enabling above, so 0 here still ends with the combo disabled; 1
		// only unchecks and does not re-enable the controls.
		if (m_jumunLogicManeger.m_JanryangCheckButton[0] == 0)
			makeStateOnJanryangBtnPressed();
		else
			m_ChbtnJanryang.setChecked(false);

		if (m_jumunLogicManeger.m_JanryangCheckButton[1] == 0)
			m_ChbtnJanryang.setVisibility(View.VISIBLE);
		else
			m_ChbtnJanryang.setVisibility(View.INVISIBLE);

		if (m_jumunLogicManeger.m_JanryangCheckButton[2] == 0)
			m_ChbtnJanryang.setEnabled(true);
		else
			m_ChbtnJanryang.setEnabled(false);

		// 0 means no number and blanks the label.
		if (m_jumunLogicManeger.m_JumunNumber[0] == 0)
			m_LabJumunNumber.setText("");
		else
			m_LabJumunNumber.setText(String.valueOf(m_jumunLogicManeger.m_JumunNumber[0]));
		if (m_jumunLogicManeger.m_JumunNumber[1] == 0)
			m_LabJumunNumber.setVisibility(View.VISIBLE);
		else
			m_LabJumunNumber.setVisibility(View.INVISIBLE);
		if (m_jumunLogicManeger.m_JumunNumber[2] == 0)
			m_LabJumunNumber.setEnabled(true);
		else
			m_LabJumunNumber.setEnabled(false);

		// A nonzero original number fills the four detail labels; 0 clears all four, so the
		// manager's other slots are ignored in that case.
		if (m_jumunLogicManeger.m_OriginNumber[0] != 0) {
			m_LabWonJumunNumber.setText(String.valueOf(m_jumunLogicManeger.m_OriginNumber[0]));

			// 매매종류
			if (m_jumunLogicManeger.m_MaedosuGubun[0] == 0) {
				m_LabJumunjongryu.setText(const_.S4(11320));
			} else {
				m_LabJumunjongryu.setText(const_.S4(11321));
			}

			// 미체결 수량
			if (m_jumunLogicManeger.m_MichegyeolSuryang[0] != 0) {
				// Zero quantity shows blank rather than 0.
				String measuSuryang = NumberFormatter.formatNumber(
						String.valueOf(m_jumunLogicManeger.m_MichegyeolSuryang[0]), 1);

				m_LabMichegyeolSuryang.setText(measuSuryang);
			} else {
				m_LabMichegyeolSuryang.setText("");
			}

			// 원주문 가격
			if (m_jumunLogicManeger.m_OriginJumunGagyeok[0] != 0) {
				// Zero price shows blank as well.
				String gagyeok = NumberFormatter.formatNumber(
						String.valueOf(m_jumunLogicManeger.m_OriginJumunGagyeok[0]), 1);
				m_LabWonJumunPrice.setText(gagyeok);
			} else {
				m_LabWonJumunPrice.setText("");
			}

		} else {
			m_LabWonJumunNumber.setText("");

			m_LabJumunjongryu.setText("");

			m_LabMichegyeolSuryang.setText("");

			m_LabWonJumunPrice.setText("");
		}
	}

}

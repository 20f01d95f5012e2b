/*
 * Builds a settings popup for three per-tab order options and a set of shared options, keeps their
 * values in memory and stores them in the controller's preference store. A caller first calls
 * initSetting, which stores the controller and the active tab and loads every saved value through
 * getLoadData. loadSubViews then inflates the layout and wires the controls through setView,
 * setPublicView and setPrivateView, and onView copies the in-memory values onto those controls.
 * User input reaches the m_CB* arrays (indexed by m_State), m_pubSetting and m_CacheCreditState
 * through onClick, the two onCheckedChanged overloads and onSelecetdIndex. Save writes everything
 * back and closes; the user amount button sends a query through m_pWDC, and the reply arrives in
 * onDataEvent.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.Setting;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyvinix.const_;

import java.util.ArrayList;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIRoundrectButton;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUITab;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUITabButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.CustomTextField.CustomTextField_Base;
import kr.co.prilevio.kiwoomherot.Controls.SUI.Popup.SUIPopup;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUICloseXButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIComboStyleButton;
import kr.co.prilevio.kiwoomherot.Network.DataController.WingDataController;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.Subviews.Theme.Theme_V_TimeJumun;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIChildViewController;
import kr.co.prilevio.kiwoomherot.manager.AccountManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.PacketRecord;
import unnamed.DataEventListener;
import unnamed.PrefsHelper;
import unnamed.NumberFormatter;
import unnamed.ScreenScale;
import unnamed.ColorUtil;
import unnamed.ViewUtil;
import unnamed.DrawableFactory;
import unnamed.StateDrawableFactory;

/**
 * Acts as the listener for its own radio groups, combo buttons and data replies, so each callback
 * decides its action from the control or group that raised it; clicks arrive through onClick,
 * which lets the base class see them first.
 */
public class V_TimeJumunSetting extends SettingBaseView implements DataEventListener, RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener, SUIComboStyleButton.OnComboListener {
	
	/** 창 닫기 버튼 */
	public SUICloseXButton		m_closeBtn;
	/** 주문 구분 선택 탭 */
	public LUITab				m_tabbtnTop;
	/** 수량 기준 선택 탭 (주문가능 대비 / 유저정의금액) */
	public LUITab				m_tabbtnSooryang;
	/** 주문가능 대비 레이아웃 */
	public LinearLayout		m_layout_JumunGaneungDaebi;
	
	/** 유저정의금액 레이아웃 */
	public LinearLayout		m_layout_UserJenguiGeumaek;
	/** 유저정의금액 - 서버 조회 버튼 */
	public SUIButton				m_btn_UserJenguiGeumaek;
	/** 유저정의금액 - 유저 입력 */
	public CustomTextField_Base		m_edittext_UserJenguiGeumaek;
	/** 수량 라벨 */
	public TextView				m_pri_SooryangL;
	/** 가격 라벨 */
	public TextView				m_pri_GagyuckL;
	/** 선택된 주문 구분 탭 (0, 1, 2) */
	public int m_State;
	/** 주문 구분별 주문수량 퍼센트 선택 값 */
	public int[]				m_CBPercentState;
	/** 주문 구분별 틱 입력 값 */
	public int[]				m_CBTicValue;
	/** 주문 구분별 틱 계산 방식 선택 값 */
	public int[]				m_CBTicState;
	/** 수량 기준 선택 값 (0 : 주문가능 대비 / 1 : 유저정의금액) */
	public int 			m_StateSooryang;
	/** 유저 정의금액 데이터  */
	public String	                m_UserGeumaek;
	/** 현재가 토글 상태 */
	public boolean			m_btnHState;
	/** 공통 설정 값 */
	public boolean[]           m_pubSetting;
	/** 현금/신용 구분 값 */
	public int 			m_CacheCreditState;
	/** 주문수량 퍼센트 콤보버튼 */
	public SUIComboStyleButton 	m_Percent;
	/** 틱 계산 방식 콤보버튼 */
	public SUIComboStyleButton 	m_Tic;
	/** 현재가 토글 버튼 */
	public LUIRoundrectButton	m_btnH;
	/** 틱 입력 필드 */
	public CustomTextField_Base		m_gagyuckTFld;
	/** 공통 설정 초기화 버튼 */
	public LUIRoundrectButton	m_pubInit;
	/** 공통 설정 탭 */
	public LUITab[]			m_tabSet;
	/** 현재가 라벨 */
	public TextView				m_JumunSettingHyunjaegaL;
	/** 틱 입력 옆 부가 텍스트 */
	public TextView				m_JumunSettingPlusText;
	/** 개별 설정 초기화 버튼 */
	public LUIRoundrectButton	m_priInit;
	/** 저장버튼 */
	public LUIRoundrectButton	m_btnSave;
	/** 설정을 불러오고 저장할 화면 컨트롤러 */
	public Object					m_controller;
	/** 유저정의금액 조회용 데이터 컨트롤러 */
	public WingDataController		m_pWDC;
	/** 수신 패킷 파서 */
	public PacketRecord 				m_wingParser;
	/** 수신 패킷 데이터 */
	public Object[]					m_packetData;
	/** 계좌정보 매니저 */
	public AccountManager			mAccountManager;
	
	/**
	 * Each constructor only delegates to SettingBaseView; no control exists until loadSubViews
	 * runs, and no value exists until initSetting runs.
	 */
	public V_TimeJumunSetting(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public V_TimeJumunSetting(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public V_TimeJumunSetting(Context context) {
		super(context);
	}
	
	/**
	 * Reads the tick field as an int after removing every occurrence of the const_.S4(9876) text.
	 * Empty text and any text that still fails to parse both give 0, and setPriControlValue shows
	 * a 0 as an empty field, so the two cases look the same to the user.
	 */
	private int getGagyuckInputValue() {
		int rValue = 0;
		if(m_gagyuckTFld.getInputText().length() > 0) {
			String tmp = m_gagyuckTFld.getInputText().replace(const_.S4(9876), "");
			try {
				rValue = Integer.parseInt(tmp);
			} catch (Exception e) {
				rValue = 0;
			}
		}
		return rValue;
	}
	
	/**
	 * Recreates all arrays before reading, so any edits held only in memory are discarded.
	 * m_controller must already hold a TTSUIChildViewController, which is set through initSetting;
	 * any other object makes the cast throw.
	 */
	private void getLoadData() {
		m_CBPercentState 	= new int[3];
		m_CBTicValue 	= new int[3];
		m_CBTicState 	= new int[3];
		m_pubSetting = new boolean[11];
		
		PrefsHelper prefs = ((TTSUIChildViewController)m_controller).getConfigPreference();
		
	    // Each per-tab block fills slot 0, 1 or 2 of the three parallel arrays. Percent defaults
	    // to 1 because it stores a combo index plus one, while tick value and tick mode default to
	    // 0.
	    m_CBPercentState[0] = prefs.getInt(const_.S4(9877), 1);
	    m_CBTicValue[0]= prefs.getInt(const_.S4(9878), 0);
	    m_CBTicState[0]= prefs.getInt(const_.S4(9879), 0);
	    m_StateSooryang = prefs.getInt(const_.S4(9880), 0);
	    m_UserGeumaek = prefs.getString(const_.S4(9881), "");
	    
	    m_CBPercentState[1] = prefs.getInt(const_.S4(9882), 1);
	    m_CBTicValue[1]= prefs.getInt(const_.S4(9883), 0);
	    m_CBTicState[1]= prefs.getInt(const_.S4(9884), 0);
	    
	    m_CBPercentState[2] = prefs.getInt(const_.S4(9885), 1);
	    // Only the slot-2 block reads the toggle state, which matches setPriControlValue showing
	    // m_btnH only when m_State is 2.
	    m_btnHState = prefs.getBoolean(const_.S4(9886), false);
	    m_CBTicValue[2]= prefs.getInt(const_.S4(9887), 0);
	    m_CBTicState[2]= prefs.getInt(const_.S4(9888), 0);
	    
	    // m_pubSetting has 11 slots, but only slots 0-3 and 5-9 come from preferences. Slot 4 is
	    // forced to false, and slot 10 keeps Java's default false; tab 4 is backed by
	    // m_CacheCreditState instead.
	    m_pubSetting[0] = prefs.getBoolean(const_.S4(9889), true);
	    m_pubSetting[1] = prefs.getBoolean(const_.S4(9890), false);
	    m_pubSetting[2] = prefs.getBoolean(const_.S4(9891), true);
	    m_pubSetting[3] = prefs.getBoolean(const_.S4(9892), false);
	    m_pubSetting[4] = false;
	    // This is an int rather than a boolean because its tab has three buttons (indexes 0 to 2);
	    // it defaults to 1 when nothing is stored.
	    m_CacheCreditState = prefs.getInt(const_.S4(9893), 1);
	    m_pubSetting[5] = prefs.getBoolean(const_.S4(9894), true);
	    m_pubSetting[6] = prefs.getBoolean(const_.S4(9895), true);
	    m_pubSetting[7] = prefs.getBoolean(const_.S4(9896), false);
	    m_pubSetting[8] = prefs.getBoolean(const_.S4(9897), true);
	    m_pubSetting[9] = prefs.getBoolean(const_.S4(9898), false);
	}
	
	/**
	 * Finds, styles and wires the per-tab controls. Every listener it registers points back to
	 * this view, so their events end in onClick, onCheckedChanged or onSelecetdIndex.
	 */
	private void setPrivateView(View _v) {
		ViewUtil.setScaledSize((m_closeBtn = (SUICloseXButton)_v.findViewById(R.id.timeJumunSettingCloseBtn)), 20, 21);
		ViewUtil.setScaledMargins(m_closeBtn, 8, 8, 4, 4);
		m_closeBtn.setOnClickListener(this);
		
		ViewUtil.setScaledMargins((m_priInit = (LUIRoundrectButton)_v.findViewById(R.id.timeJumunSettingPriSetInitBtn)), 0, 9, 5, 3);
		m_priInit.setStyle(0);
		m_priInit.setOnClickListener(this);
		
		(m_tabbtnTop = (LUITab)_v.findViewById(R.id.timeJumunSettingSelTab)).setPadding(
				ScreenScale.toScaledMin(10),
				ScreenScale.toScaledMin(8),
				ScreenScale.toScaledMin(10),
				ScreenScale.toScaledMin(8));
		m_tabbtnTop.setOnCheckedChangeListener(this);
		
		ViewUtil.setScaledMargins((m_pri_SooryangL = (TextView)_v.findViewById(R.id.timeJumunSettingLay1_SooryangL)), 3, 3, 0, 0);
		m_pri_SooryangL.setTextColor(Color.WHITE);
		
		(m_tabbtnSooryang = (LUITab)_v.findViewById(R.id.kwJumunSettingTab_Sooryang)).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_radio_btn_bg));
		m_tabbtnSooryang.setPadding(
				ScreenScale.toScaledMin(1),
				ScreenScale.toScaledMin(1),
				ScreenScale.toScaledMin(1),
				ScreenScale.toScaledMin(1));
		m_tabbtnSooryang.setOnCheckedChangeListener(this);
		
		m_layout_JumunGaneungDaebi = (LinearLayout)_v.findViewById(R.id.timeJumunSettingLay1_3);
		m_layout_UserJenguiGeumaek = (LinearLayout)_v.findViewById(R.id.kwJumunSettingLay1_4);
		
		(m_btn_UserJenguiGeumaek = (SUIButton)_v.findViewById(R.id.kwJumunSetting_Btn_User)).setOnClickListener(this);
		m_btn_UserJenguiGeumaek.setBackgroundResource(R.drawable.common_textfield_bg_enable);
		m_btn_UserJenguiGeumaek.setText(const_.S4(9906));
		m_btn_UserJenguiGeumaek.setTextColor(Color.BLACK);
		ViewUtil.setScaledMargins(m_btn_UserJenguiGeumaek, 2, 2, 3, 6);
		
		ViewUtil.setScaledMargins((m_edittext_UserJenguiGeumaek = (CustomTextField_Base)_v.findViewById(R.id.kwJumunSetting_EditText_User)), 2, 2, 3, 6);
		m_edittext_UserJenguiGeumaek.setTextColor(getResources().getColor(R.color.black));
		m_edittext_UserJenguiGeumaek.setBackgroundDrawable(DrawableFactory.createDrawable(6));
		m_edittext_UserJenguiGeumaek.setCustomTextField("", 0, 20, mContentView);
		m_edittext_UserJenguiGeumaek.setKeypadInit();
		m_edittext_UserJenguiGeumaek.setOnClickListener(this);
		m_edittext_UserJenguiGeumaek.setPadding(0, 0, 5, 0);
		
		ViewUtil.setScaledMargins((m_pri_GagyuckL = (TextView)_v.findViewById(R.id.timeJumunSettingLay1_GagyuckL)), 3, 3, 0, 0);
		m_pri_GagyuckL.setTextColor(getResources().getColor(R.color.white));
		
		(m_JumunSettingHyunjaegaL = (TextView)_v.findViewById(R.id.timeJumunSettingHyunjaegaL)).setTextColor(Color.BLACK);
		(m_JumunSettingPlusText = (TextView)_v.findViewById(R.id.timeJumunSettingPlus)).setTextColor(Color.BLACK);
		
		ViewUtil.setScaledMargins((m_btnH = (LUIRoundrectButton)_v.findViewById(R.id.timeJumunSettingHyunjaegaToggleBtn)), 2, 2, 3, 6);
		m_btnH.setStyle(0);
		m_btnH.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_toggle_btn_on));
		m_btnH.setTextColor(Color.BLACK);
		m_btnH.setOnClickListener(this);
		// Hidden at first; setPriControlValue makes it visible only for tab 2.
		m_btnH.setVisibility(View.GONE);
		
		ViewUtil.setScaledMargins((m_Percent = (SUIComboStyleButton)_v.findViewById(R.id.timeJumunSettingSuryangSetCombo)), 8, 8, 4, 4);
		ArrayList<String> combo = new ArrayList<String>();
		combo.add(const_.S4(9907));
		combo.add(const_.S4(9908));
		combo.add(const_.S4(9909));
		combo.add(const_.S4(9910));
		combo.add(const_.S4(9911));
		combo.add(const_.S4(9912));
		combo.add(const_.S4(9913));
		combo.add(const_.S4(9914));
		combo.add(const_.S4(9915));
		combo.add(const_.S4(9916));
		m_Percent.initControlWithStyle(3);

		// Each combo's popup height is its item count times one scaled row. The percent list has
		// 10 items, so its height is 10 * toScaledY(35); the tick list below has 2 items, so its
		// height is 2 * toScaledY(35).
		int item_H = ScreenScale.toScaledY(35);
		int combo_H = combo.size() * item_H;
		m_Percent.setValue(1, combo, item_H, m_Percent.getWidth(), combo_H, false);
		m_Percent.setOnComboListener(this);
		
		m_Tic = (SUIComboStyleButton)_v.findViewById(R.id.timeJumunSettingGagyuckSetCombo);
		ViewUtil.setScaledMargins(m_Tic, 2, 2, 2, 6);
		m_Tic.setTextColor(getResources().getColor(R.color.white));
		
		ArrayList<String> combo2 = new ArrayList<String>();
		combo2.add(const_.S4(9917));
		combo2.add(const_.S4(9918));
		m_Tic.initControlWithStyle(3);

		int combo2_H = combo2.size() * item_H;
		m_Tic.setValue(1, combo2, item_H, m_Tic.getWidth(), combo2_H, false);
		m_Tic.setOnComboListener(this);
		
		m_gagyuckTFld = (CustomTextField_Base)_v.findViewById(R.id.timeJumunSettingGagyuckInputFld);
		ViewUtil.setScaledMargins(m_gagyuckTFld, 2, 2, 3, 6);
		m_gagyuckTFld.setTextColor(getResources().getColor(R.color.black));
		m_gagyuckTFld.setBackgroundDrawable(DrawableFactory.createDrawable(6));
		m_gagyuckTFld.setCustomTextField("", 3, 3, mContentView);
		m_gagyuckTFld.setKeypadInit();
		m_gagyuckTFld.setBackgroundDrawable(DrawableFactory.createDrawable(6));
		m_gagyuckTFld.setOnClickListener(this);
		m_gagyuckTFld.setPadding(0, 0, 5, 0);
	}
	
	/**
	 * Restores the shared settings to their defaults, updating both the backing value and the
	 * matching tab so the two stay in step. Tab i drives m_pubSetting[i] for i 0-3 and 5-7, tab 4
	 * drives m_CacheCreditState, and tab 8 drives m_pubSetting[9]; m_pubSetting[8] has no tab and
	 * is left unchanged. Each flag is set before selectButton, so any change callback that
	 * selectButton raises, such as pressPubTap1 checking m_pubSetting[0], sees the new parent
	 * value.
	 */
	private void setPubInit() {
		m_pubSetting[0] = true;
		m_tabSet[0].selectButton(0);
		m_pubSetting[1] = false;
		m_tabSet[1].selectButton(1);
		m_pubSetting[2] = true;
		m_tabSet[2].selectButton(0);
		m_pubSetting[3] = false;
		m_tabSet[3].selectButton(1);
		m_pubSetting[4] = false;
		// Resets to 0, the first of the three buttons, whereas getLoadData uses 1 when no value is
		// stored.
		m_CacheCreditState = 0;
		m_tabSet[4].selectButton(0);
		m_pubSetting[5] = true;
		m_tabSet[5].selectButton(0);
		m_pubSetting[6]= true;
		m_tabSet[6].selectButton(0);
		m_pubSetting[7] = false;
		m_tabSet[7].selectButton(1);
		m_pubSetting[9] = false;
		m_tabSet[8].selectButton(1);
	}
	
	/**
	 * Resets all three per-tab slots together, not just the visible one: percent 1 (combo index
	 * 0), tick value 0 and tick mode 0. It then resets the visible controls and returns the amount
	 * basis to the first tab button, showing the first layout and hiding the user amount layout.
	 */
	private void setPriInit() {
		for(int i=0; i<3; i++) {
			m_CBPercentState[i] = 1;
			m_CBTicValue[i] = 0;
			m_CBTicState[i] = 0;
		}
		m_Percent.setChangedIndex(0);
		m_gagyuckTFld.setInputText("");
		m_StateSooryang = 0;
		// Checking the first button can also raise onCheckedChanged and so pressTapSooryang, which
		// applies the same visibility again.
		m_tabbtnSooryang.check(R.id.kwJumunSettingTabButton1);
		m_layout_JumunGaneungDaebi.setVisibility(View.VISIBLE);
		m_layout_UserJenguiGeumaek.setVisibility(View.GONE);
		m_edittext_UserJenguiGeumaek.setInputText("");
		// The toggle state is one value for all tabs, so it is cleared whichever tab is active,
		// but its button text is refreshed only when tab 2, the only tab that shows it, is active.
		m_btnHState = false;
		if(m_State == 2) {
			m_btnH.setText(const_.S4(9905));
			m_btnH.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_toggle_btn_on));
		}
		m_Tic.setChangedIndex(0);
	}
	
	/**
	 * Builds the nine shared-setting tabs in m_tabSet, in the index order used by setPubInit and
	 * setPubControlValue. Tab 4 gets a different background resource because it is the only tab
	 * with three buttons.
	 */
	private void setPublicView(View _v) {
		ViewUtil.setScaledMargins((m_pubInit = (LUIRoundrectButton)_v.findViewById(R.id.timeJumunSettingPubSetInitBtn)), 0, 9, 5, 3);
		m_pubInit.setStyle(0);
		m_pubInit.setOnClickListener(this);
		int pad2 = ScreenScale.toScaledMin(1);
		
		m_tabSet = new LUITab[9];
		(m_tabSet[0] = (LUITab)_v.findViewById(R.id.timeJumunSettingLay2_1Tap)).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_radio_btn_bg));
		m_tabSet[0].setPadding(pad2, pad2, pad2, pad2);
		
		(m_tabSet[1] = (LUITab)_v.findViewById(R.id.timeJumunSettingLay2_2Tap)).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_radio_btn_bg));
		m_tabSet[1].setPadding(pad2, pad2, pad2, pad2);
		
		(m_tabSet[2] = (LUITab)_v.findViewById(R.id.timeJumunSettingLay2_3Tap)).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_radio_btn_bg));
		m_tabSet[2].setPadding(pad2, pad2, pad2, pad2);
		
		(m_tabSet[3] = (LUITab)_v.findViewById(R.id.timeJumunSettingLay2_4Tap)).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_radio_btn_bg));
		m_tabSet[3].setPadding(pad2, pad2, pad2, pad2);
		
		(m_tabSet[4] = (LUITab)_v.findViewById(R.id.timeJumunSettingLay2_5Tap)).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_radio_btn_bg_3));
		m_tabSet[4].setPadding(pad2, pad2, pad2, pad2);
		
		(m_tabSet[5] = (LUITab)_v.findViewById(R.id.timeJumunSettingLay2_6Tap)).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_radio_btn_bg));
		m_tabSet[5].setPadding(pad2, pad2, pad2, pad2);
		
		(m_tabSet[6] = (LUITab)_v.findViewById(R.id.timeJumunSettingLay2_7Tap)).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_radio_btn_bg));
		m_tabSet[6].setPadding(pad2, pad2, pad2, pad2);
		
		(m_tabSet[7] = (LUITab)_v.findViewById(R.id.timeJumunSettingLay2_8Tap)).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_radio_btn_bg));
		m_tabSet[7].setPadding(pad2, pad2, pad2, pad2);
		
		(m_tabSet[8] = (LUITab)_v.findViewById(R.id.timeJumunSettingLay2_9Tap)).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_radio_btn_bg));
		m_tabSet[8].setPadding(pad2, pad2, pad2, pad2);
		
		// Registers every tab with this view, so that onCheckedChanged can route each one to
		// pressPubTap0 through pressPubTap8.
		for(int i=0; i<9; i++) {
			m_tabSet[i].setOnCheckedChangeListener(this);
			ViewUtil.setScaledMargins(m_tabSet[i], 12, 0, 3, 2);
		}
		
		ViewUtil.setScaledMargins((m_btnSave = (LUIRoundrectButton)_v.findViewById(R.id.timeJumunSettingSaveBtn)), 8, 8, 2, 6);
		m_btnSave.setTextColor(getResources().getColor(R.color.white));
		m_btnSave.setStyle(1);
		m_btnSave.setOnClickListener(this);
		ViewUtil.setScaledTextSize(m_btnSave, 18);
	}
	
	/**
	 * Writes the in-memory state to the controller's preference store and commits it with apply.
	 * The user amount is read straight from the amount field rather than from m_UserGeumaek, so
	 * whatever onDataEvent put there or the user typed is what gets stored. Slots 4 and 10 of
	 * m_pubSetting are not written; m_CacheCreditState stands for tab 4.
	 */
	private void setSaveData() {
		PrefsHelper prefs = ((TTSUIChildViewController)m_controller).getConfigPreference();
		
		prefs.putBoolean(const_.S4(9919), true);
		prefs.putInt(const_.S4(9920), m_CBPercentState[0]);
		prefs.putInt(const_.S4(9921), m_CBTicValue[0]);
		prefs.putInt(const_.S4(9922), m_CBTicState[0]);
		prefs.putInt(const_.S4(9923), m_StateSooryang);
		prefs.putString(const_.S4(9924), m_edittext_UserJenguiGeumaek.getInputText());
		prefs.putInt(const_.S4(9925),  m_CBPercentState[1]);
		prefs.putInt(const_.S4(9926), m_CBTicValue[1]);
		prefs.putInt(const_.S4(9927), m_CBTicState[1]);
		prefs.putInt(const_.S4(9928),  m_CBPercentState[2]);
		prefs.putBoolean(const_.S4(9929), m_btnHState);
		prefs.putInt(const_.S4(9930), m_CBTicValue[2]);
		prefs.putInt(const_.S4(9931), m_CBTicState[2]);
		
		prefs.putBoolean(const_.S4(9932), m_pubSetting[0]);
		prefs.putBoolean(const_.S4(9933), m_pubSetting[1]);
		prefs.putBoolean(const_.S4(9934), m_pubSetting[2]);
		prefs.putBoolean(const_.S4(9935), m_pubSetting[3]);
		prefs.putInt(const_.S4(9936), m_CacheCreditState);
		prefs.putBoolean(const_.S4(9937), m_pubSetting[5]);
		prefs.putBoolean(const_.S4(9938), m_pubSetting[6]);
		prefs.putBoolean(const_.S4(9939), m_pubSetting[7]);
		prefs.putBoolean(const_.S4(9940), m_pubSetting[8]);
		prefs.putBoolean(const_.S4(9941), m_pubSetting[9]);
		
		prefs.apply();
	}
	
	/**
	 * Sizes, colours and sets backgrounds for the static parts of the layout: section frames,
	 * title, tab buttons, labels and separator lines. It then calls setPublicView before
	 * setPrivateView; both must finish before onView, since setControlValue uses m_tabSet and the
	 * per-tab controls.
	 */
	private void setView(View _rootV) {
		LinearLayout layout0 = (LinearLayout)_rootV.findViewById(R.id.timeJumunSettingLay0);
		LinearLayout layout1 = (LinearLayout)_rootV.findViewById(R.id.timeJumunSettingLay1);
		LinearLayout layout1_0 = (LinearLayout)_rootV.findViewById(R.id.timeJumunSettingLay1_0);
		LinearLayout layout1_1 = (LinearLayout)_rootV.findViewById(R.id.timeJumunSettingLay1_1);
		LinearLayout layout2 = (LinearLayout)_rootV.findViewById(R.id.timeJumunSettingLay2);
		LinearLayout layout2_0 = (LinearLayout)_rootV.findViewById(R.id.timeJumunSettingLay2_0);
		LinearLayout layout2_1 = (LinearLayout)_rootV.findViewById(R.id.timeJumunSettingLay2_1_c);
		
		ViewUtil.setScaledMargins(layout0, 3, 3, 3, 0);
		ViewUtil.setScaledMargins(layout1, 8, 8, 8, 2);
		ViewUtil.setScaledMargins(layout1_0, 3, 3, 0, 0);
		ViewUtil.setScaledMargins(layout1_1, 3, 3, 0, 0);
		ViewUtil.setScaledMargins(layout2, 8, 8, 8, 2);
		ViewUtil.setScaledMargins(layout2_0, 3, 3, 0, 0);
		ViewUtil.setScaledMargins(layout2_1, 3, 3, 0, 0);
		
		layout1_0.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_popup_inner_title_bg));
		layout1_1.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_popup_inner_contents_bg));
		layout2_0.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_popup_inner_title_bg));
		layout2_1.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_popup_inner_contents_bg));
		
		TextView title = (TextView)_rootV.findViewById(R.id.timeJumunSettingTitle);
		ViewUtil.setScaledHeight(title, 20);
		title.setTextColor(0xFF3D3D69);
		ViewUtil.setScaledTextSize(title, 24);
		
		View titleLine = (View)_rootV.findViewById(R.id.timeJumun_setting_title_line);
		ViewUtil.setScaledThickness(titleLine, 3);
		ViewUtil.setScaledMargins(titleLine, 3, 3, 0, 0);
		titleLine.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_line_title));
		
		TextView lay1Subtitle = (TextView)_rootV.findViewById(R.id.timeJumunSettingLay1Title);
		lay1Subtitle.setTextColor(getResources().getColor(R.color.white));
		ViewUtil.setScaledTextSize(lay1Subtitle, 18);
		lay1Subtitle.setPadding(
				ScreenScale.toScaledX(14), 0, 
				ScreenScale.toScaledX(12), 0);
			
		LUITabButton tabbtn_top_0 = (LUITabButton)_rootV.findViewById(R.id.timeJumunSettingSelTabBtn0);
		tabbtn_top_0.setBackgroundDrawable(StateDrawableFactory.createSelector(42));
		tabbtn_top_0.setTextColor(ColorUtil.getColorList(29));	
		LUITabButton tabbtn_top_1 = (LUITabButton)_rootV.findViewById(R.id.timeJumunSettingSelTabBtn1);
		ViewUtil.setScaledMargins(tabbtn_top_1, 14, 14, 0, 0);
		tabbtn_top_1.setBackgroundDrawable(StateDrawableFactory.createSelector(41));
		tabbtn_top_1.setTextColor(ColorUtil.getColorList(29));	
		LUITabButton tabbtn_top_2 = (LUITabButton)_rootV.findViewById(R.id.timeJumunSettingSelTabBtn2);
		tabbtn_top_2.setBackgroundDrawable(StateDrawableFactory.createSelector(40));
		tabbtn_top_2.setTextColor(ColorUtil.getColorList(29));
		
		LUITabButton tabbtn_Sooryang_1 = (LUITabButton)_rootV.findViewById(R.id.kwJumunSettingTabButton1);
		tabbtn_Sooryang_1.setBackgroundDrawable(StateDrawableFactory.createSelector(37));
		tabbtn_Sooryang_1.setTextColor(ColorUtil.getColorList(28));
		LUITabButton tabbtn_Sooryang_2 = (LUITabButton)_rootV.findViewById(R.id.kwJumunSettingTabButton2);
		tabbtn_Sooryang_2.setBackgroundDrawable(StateDrawableFactory.createSelector(37));
		tabbtn_Sooryang_2.setTextColor(ColorUtil.getColorList(28));

		((TextView)_rootV.findViewById(R.id.timeJumunSettingJumunGaneungSuryangL)).setTextColor(Color.BLACK);
		
		TextView lay2Subtitle = (TextView)_rootV.findViewById(R.id.timeJumunSettingLay2Title);
		lay2Subtitle.setPadding(
				ScreenScale.toScaledMin(14),
				0, 
				ScreenScale.toScaledMin(12), 0);
		lay2Subtitle.setTextColor(Color.WHITE);
		ViewUtil.setScaledTextSize(lay2Subtitle, 18);
			
		// Nine labels, one for each shared-setting tab.
		int[] resourceSubTitle = {
				R.id.timeJumunSettingLay2_1L,
				R.id.timeJumunSettingLay2_2L,
				R.id.timeJumunSettingLay2_3L,
				R.id.timeJumunSettingLay2_4L,
				R.id.timeJumunSettingLay2_5L,
				R.id.timeJumunSettingLay2_6L,
				R.id.timeJumunSettingLay2_7L,
				R.id.timeJumunSettingLay2_8L,
				R.id.timeJumunSettingLay2_9L
		};
		for(int i=0; i<resourceSubTitle.length; i++) {
			TextView subTitle = (TextView)_rootV.findViewById(resourceSubTitle[i]);
			subTitle.setTextColor(Color.BLACK);
			ViewUtil.setScaledTextSize(subTitle, 14);
		}
		
		View l2StartSprator = (View)_rootV.findViewById(R.id.timeJumunSettingLay2_SeperateView3);
		ViewUtil.setScaledThickness(l2StartSprator, 3);
		ViewUtil.setScaledMargins(l2StartSprator, 14, 12, 4, 4);
		l2StartSprator.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_line_title));
		
		// Thin white separators; SeperateView3 is not in this list because it is styled above as a
		// thicker title line.
		int[] resourceSprator = {
				R.id.timeJumunSettingLay2_SeperateView0,
				R.id.timeJumunSettingLay2_SeperateView1,
				R.id.timeJumunSettingLay2_SeperateView2,
				R.id.timeJumunSettingLay2_SeperateView4,
				R.id.timeJumunSettingLay2_SeperateView5,
				R.id.timeJumunSettingLay2_SeperateView6,
				R.id.timeJumunSettingLay2_SeperateView7,
				R.id.timeJumunSettingLay2_SeperateView8
		};
		for(int i=0; i<resourceSprator.length; i++) {
			View subSprator = (View)_rootV.findViewById(resourceSprator[i]);
			ViewUtil.setScaledThickness(subSprator, 1);
			subSprator.setBackgroundColor(getResources().getColor(R.color.white));
		}
		
		// Two buttons per shared tab, except the Lay2_5 group (m_tabSet[4]), which has three,
		// giving 19 ids in total.
		int[] resourceTap = {
				R.id.timeJumunSettingLay2_1TapBtn0,
				R.id.timeJumunSettingLay2_1TapBtn1,
				R.id.timeJumunSettingLay2_2TapBtn0,
				R.id.timeJumunSettingLay2_2TapBtn1,
				R.id.timeJumunSettingLay2_3TapBtn0,
				R.id.timeJumunSettingLay2_3TapBtn1,
				R.id.timeJumunSettingLay2_4TapBtn0,
				R.id.timeJumunSettingLay2_4TapBtn1,
				R.id.timeJumunSettingLay2_5TapBtn0,
				R.id.timeJumunSettingLay2_5TapBtn1,
				R.id.timeJumunSettingLay2_5TapBtn2,
				R.id.timeJumunSettingLay2_6TapBtn0,
				R.id.timeJumunSettingLay2_6TapBtn1,
				R.id.timeJumunSettingLay2_7TapBtn0,
				R.id.timeJumunSettingLay2_7TapBtn1,
				R.id.timeJumunSettingLay2_8TapBtn0,
				R.id.timeJumunSettingLay2_8TapBtn1,
				R.id.timeJumunSettingLay2_9TapBtn0,
				R.id.timeJumunSettingLay2_9TapBtn1
		};
		for(int i=0; i<resourceTap.length; i++) {
			LUITabButton targetTab = (LUITabButton)_rootV.findViewById(resourceTap[i]);
			targetTab.setBackgroundDrawable(StateDrawableFactory.createSelector(37));
			targetTab.setTextColor(ColorUtil.getColorList(28));
		}
		setPublicView(_rootV);
		setPrivateView(_rootV);
	}
	
	/**
	 * Inflates the layout into mContentView and registers this view as the listener of m_pWDC,
	 * whose replies arrive in onDataEvent. Code that touches the controls must run after this.
	 */
	@Override
	public void loadSubViews() {
		super.loadSubViews();
		// Looks up the system service named by the constant and inflates the settings layout into
		// mContentView.
		LayoutInflater li = (LayoutInflater)getContext().getSystemService(const_.S4(9942));
		View contentV = li.inflate(R.layout.screensubview_common_timejumun_setting, null);
		mContentView.addView(contentV);
		
		LinearLayout layout = (LinearLayout)contentV.findViewById(R.id.timeJumun_setting_layout);
		layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_popup_bg_round));
		mAccountManager = App.getInstance().getAccountManager();
		m_pWDC = new WingDataController(this,0,0);
		m_pWDC.SetIOName(const_.S4(9943));
		setView(contentV);
	}
 
	/**
	 * Stores the chosen tick mode index unchanged in the slot of the current tab.
	 */
	private void pressCBTic() {
		m_CBTicState[m_State] = m_Tic.getSelectedIdex();
	}
	
	/**
	 * Stores the combo index plus one, so index 0 becomes 1. setPriControlValue subtracts one
	 * again when restoring the combo, and setPriInit's value of 1 matches index 0.
	 */
	private void pressCBPercent() {
		m_CBPercentState[m_State] = m_Percent.getSelectedIdex() + 1;
	}
	
	/**
	 * Flips m_btnHState and swaps the button text and background; the state reaches preferences
	 * only when Save is pressed.
	 */
	private void pressbtnH() {
		if(!m_btnHState) {
			m_btnH.setText(const_.S4(9899));
			m_btnHState = true;
			m_btnH.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_toggle_btn_off));
		} else {
			m_btnH.setText(const_.S4(9900));
			m_btnHState = false;
			m_btnH.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_toggle_btn_on));
		}
	}
	
	private void pressPriInit(Object sender) {
		setPriInit();
	}
	
	private void pressPubInit(Object sender) {
		setPubInit();
	}
	
	/**
	 * When the child controller is a Theme_V_TimeJumun, it is told to switch to the tab selected
	 * here, so closing with or without saving leaves the caller on the same tab. The base class
	 * then closes the view.
	 */
	private void pressCloseBtn() {
		if(Theme_V_TimeJumun.class.isInstance(m_childController)) {
			((Theme_V_TimeJumun)m_childController).changeTapTo(m_State);
		}
		super.buttonClose(this);
	}
	
	/**
	 * Before switching, the typed tick text is parsed into the slot of the tab being left, because
	 * the field holds only one tab's value at a time; without this, the edit would be lost when
	 * setPriControlValue rewrites the field for the new tab. An unknown id leaves m_State
	 * unchanged but still refreshes the controls.
	 */
	private void pressTapTop(int _checkedID) {
		m_CBTicValue[m_State] = getGagyuckInputValue();
		switch(_checkedID) {
		case R.id.timeJumunSettingSelTabBtn0:
			m_State = 0;
			break;
		case R.id.timeJumunSettingSelTabBtn1:
			m_State = 1;
			break;
		case R.id.timeJumunSettingSelTabBtn2:
			m_State = 2;
			break;
		}
		setPriControlValue();
	}

	/**
	 * Shows one of the two amount layouts and records the choice in m_StateSooryang;
	 * setPriControlValue shows this tab group only for tab 0.
	 */
	private void pressTapSooryang(int _checkedID) {
		switch(_checkedID) {
		case R.id.kwJumunSettingTabButton1:
			m_layout_JumunGaneungDaebi.setVisibility(View.VISIBLE);
			m_layout_UserJenguiGeumaek.setVisibility(View.GONE);
			m_StateSooryang = 0;
			break;
		case R.id.kwJumunSettingTabButton2:
			m_layout_JumunGaneungDaebi.setVisibility(View.GONE);
			m_layout_UserJenguiGeumaek.setVisibility(View.VISIBLE);
			m_StateSooryang = 1;
			break;
		}
	}
	
	/**
	 * Turning tab 0 off also turns off the setting behind tab 1 and selects tab 1's second button,
	 * because pressPubTap1 accepts changes only while m_pubSetting[0] is true.
	 */
	private void pressPubTap0(Object sender) {
		switch(m_tabSet[0].getSelectedIndex()) {
		case 0: {
			m_pubSetting[0] = true;
		}
		break;
		case 1: {
			m_pubSetting[0] = false;
			m_pubSetting[1] = false;
			m_tabSet[1].selectButton(1);
		}
		break;
		}
	}
	
	/**
	 * With the parent off, this returns without touching m_pubSetting[1], which stays false as
	 * pressPubTap0 left it; with the parent on, button 0 sets it true and button 1 false.
	 */
	private void pressPubTap1(Object sender) {
		int selectedIndex = m_tabSet[1].getSelectedIndex();
		// 상위 설정이 꺼져 있으면 두 번째 버튼으로 되돌린다
		if(!m_pubSetting[0]) {
			m_tabSet[1].selectButton(1);
			return;
		}
		switch(selectedIndex) {
		case 0: {
			m_pubSetting[1] = true;
		}
		break;
		case 1: {
			m_pubSetting[1] = false;
		}
		break;
		}
	}
	
	/**
	 * Same parent-child rule as tabs 0 and 1: turning tab 2 off clears m_pubSetting[3] and selects
	 * tab 3's second button.
	 */
	private void pressPubTap2(Object sender) {
		switch(m_tabSet[2].getSelectedIndex()) {
		case 0: {
			m_pubSetting[2] = true;
		}
		break;
		case 1: {
			m_pubSetting[2] = false;
			m_pubSetting[3] = false;
			m_tabSet[3].selectButton(1);
		}
		break;
		}
	}
	
	/**
	 * Child of tab 2. While m_pubSetting[2] is off, the flag stays false and the selection is
	 * pushed back to the second button.
	 */
	private void pressPubTap3(Object sender) {
		int selectedIndex = m_tabSet[3].getSelectedIndex();
		// 상위 설정이 꺼져 있으면 두 번째 버튼으로 되돌린다
		if(!m_pubSetting[2]) {
			m_tabSet[3].selectButton(1);
			return;
		}
		switch(selectedIndex) {
		case 0: {
			m_pubSetting[3] = true;
		}
		break;
		case 1: {
			m_pubSetting[3] = false;
		}
		break;
		}
	}
	
	/**
	 * Copies the selected index 0, 1 or 2 straight into m_CacheCreditState; any other index, such
	 * as no selection, leaves it unchanged.
	 */
	private void pressPubTap4(Object sender) {
		switch(m_tabSet[4].getSelectedIndex()) {
		case 0: {
			m_CacheCreditState = 0;
		}
		break;
		case 1: {
			m_CacheCreditState = 1;
		}
		break;
		case 2: {
			m_CacheCreditState = 2;
		}
		break;
		}
	}
	
	/**
	 * Tabs 5 to 7 are plain on/off switches: button 0 sets the matching m_pubSetting slot true,
	 * button 1 sets it false, and any other index changes nothing.
	 */
	private void pressPubTap5(Object sender) {
		switch(m_tabSet[5].getSelectedIndex()) {
		case 0: {
			m_pubSetting[5] = true;
		}
		break;
		case 1: {
			m_pubSetting[5] = false;
		}
		break;
		}
	}
	
	private void pressPubTap6(Object sender) {
		switch(m_tabSet[6].getSelectedIndex()) {
		case 0: {
			m_pubSetting[6] = true;
		}
		break;
		case 1: {
			m_pubSetting[6] = false;
		}
		break;
		}
	}
	
	private void pressPubTap7(Object sender) {
		switch(m_tabSet[7].getSelectedIndex()) {
		case 0: {
			m_pubSetting[7] = true;
		}
		break;
		case 1: {
			m_pubSetting[7] = false;
		}
		break;
		}
	}
	
	/**
	 * Tab 8 is stored in m_pubSetting[9], not slot 8, which has no tab; setPubControlValue and
	 * setPubInit use the same offset.
	 */
	private void pressPubTap8(Object sender) {
		switch(m_tabSet[8].getSelectedIndex()) {
		case 0: {
			m_pubSetting[9] = true;
		}
		break;
		case 1: {
			m_pubSetting[9] = false;
		}
		break;
		}
	}
	
	/**
	 * Captures the tick text first, because the field is parsed only on a tab switch or here. It
	 * then saves all three slots and the shared settings, and closes through pressCloseBtn, which
	 * also syncs the caller's tab.
	 */
	private void pressSave() {
		m_CBTicValue[m_State] = getGagyuckInputValue();
		setSaveData();
		pressCloseBtn();
	}
	
	/**
	 * Called from onView: writes the per-tab values and selects the matching top tab first, then
	 * sets every shared tab from the loaded values.
	 */
	private void setControlValue() {
		setPriControlValueOnView();
		setPubControlValue();
	}
	
	/**
	 * Sets up the per-tab section for m_State and loads that slot's values; m_State must be 0, 1
	 * or 2, since it indexes three-slot arrays below. Only tab 0 shows the amount-basis tab group
	 * and chooses between the two amount layouts from m_StateSooryang; tabs 1 and 2 always show
	 * the first layout.
	 */
	private void setPriControlValue() {
		switch(m_State) {
		case 0: {
			m_tabbtnSooryang.setVisibility(View.VISIBLE);
			m_pri_GagyuckL.setBackgroundDrawable(getResources().getDrawable(R.drawable.jumun_text_maesu));
	        m_pri_SooryangL.setBackgroundDrawable(getResources().getDrawable(R.drawable.jumun_text_maesu));
	        m_pri_SooryangL.setVisibility(View.GONE);
	        
	        switch(m_StateSooryang) {
	        case 0:
	        	m_layout_JumunGaneungDaebi.setVisibility(View.VISIBLE);
				m_layout_UserJenguiGeumaek.setVisibility(View.GONE);
	        	break;
	        case 1:
	        	m_layout_JumunGaneungDaebi.setVisibility(View.GONE);
				m_layout_UserJenguiGeumaek.setVisibility(View.VISIBLE);
				break;
	        }
			m_btnH.setVisibility(View.INVISIBLE);
			m_JumunSettingPlusText.setVisibility(View.INVISIBLE);
		}
			break;
		case 1: {
			m_tabbtnSooryang.setVisibility(View.GONE);
			m_pri_GagyuckL.setBackgroundDrawable(getResources().getDrawable(R.drawable.jumun_text_maedo));
	        m_pri_SooryangL.setBackgroundDrawable(getResources().getDrawable(R.drawable.jumun_text_maedo));
	        m_pri_SooryangL.setVisibility(View.VISIBLE);
	        
	        m_layout_JumunGaneungDaebi.setVisibility(View.VISIBLE);
			m_layout_UserJenguiGeumaek.setVisibility(View.GONE);
			m_btnH.setVisibility(View.INVISIBLE);
			m_JumunSettingPlusText.setVisibility(View.INVISIBLE);
		}
			break;
		case 2: {
	       	m_tabbtnSooryang.setVisibility(View.GONE);
	       	m_pri_GagyuckL.setBackgroundDrawable(getResources().getDrawable(R.drawable.jumun_text_jung));
	       	m_pri_SooryangL.setBackgroundDrawable(getResources().getDrawable(R.drawable.jumun_text_jung));
	       	m_pri_SooryangL.setVisibility(View.VISIBLE);
	       	
	        m_layout_JumunGaneungDaebi.setVisibility(View.VISIBLE);
			m_layout_UserJenguiGeumaek.setVisibility(View.GONE);
			m_btnH.setVisibility(View.VISIBLE);
			m_JumunSettingPlusText.setVisibility(View.VISIBLE);
			m_JumunSettingHyunjaegaL.setVisibility(View.GONE);
		}
			break;
		}
		
		// Whatever the switch set, the toggle's visibility is decided here. It is hidden unless
		// m_State is 2, where its text and background follow m_btnHState: false shows
		// common_toggle_btn_on and true shows common_toggle_btn_off, as in pressbtnH.
		m_btnH.setVisibility(View.GONE);
		if(m_State == 2) {
			m_btnH.setVisibility(View.VISIBLE);
			m_JumunSettingHyunjaegaL.setVisibility(View.GONE);
			if(!m_btnHState) {
				m_btnH.setText(const_.S4(9901));
				m_btnH.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_toggle_btn_on));
			} else {
				m_btnH.setText(const_.S4(9902));
				m_btnH.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_toggle_btn_off));
			}
		}else{ 
			m_JumunSettingHyunjaegaL.setVisibility(View.VISIBLE);
			} 
		
		// Positive and negative values are formatted the same way, and 0 clears the field, so a
		// stored 0 and an empty field both read back as 0 in getGagyuckInputValue.
		if(m_CBTicValue[m_State]>0){
			m_gagyuckTFld.setInputText(String.format(const_.S4(9903), m_CBTicValue[m_State]));
		} else if(m_CBTicValue[m_State]<0){ 
			m_gagyuckTFld.setInputText(String.format(const_.S4(9903), m_CBTicValue[m_State]));
		}else{ 
			m_gagyuckTFld.setInputText("");
		}//0이면 빈 값으로 처리
		// Percent slots hold the combo index plus one, so a stored 1 selects combo index 0.
		m_Percent.setChangedIndex(m_CBPercentState[m_State] - 1);
		m_Tic.setChangedIndex(m_CBTicState[m_State]);
	}
	
	/**
	 * Runs once per onView, before setPubControlValue. It fills the tick field and the amount
	 * controls, then makes sure the top tab matches m_State and that pressTapTop runs, which in
	 * turn calls setPriControlValue.
	 */
	private void setPriControlValueOnView() {
		if(m_CBTicValue[m_State]> 0){
			m_gagyuckTFld.setInputText(String.format(const_.S4(9904), m_CBTicValue[m_State]));
		} else if(m_CBTicValue[m_State]<0){
			m_gagyuckTFld.setInputText(String.format(const_.S4(9904), m_CBTicValue[m_State]));
		}else{ 
			m_gagyuckTFld.setInputText("");
		}//0이면 빈 값으로 처리
		// Checking the amount tab may raise pressTapSooryang, which sets the layouts and
		// m_StateSooryang to the same values.
		if(m_StateSooryang == 0)
			m_tabbtnSooryang.check(R.id.kwJumunSettingTabButton1);
		else
			m_tabbtnSooryang.check(R.id.kwJumunSettingTabButton2);
		m_edittext_UserJenguiGeumaek.setText(m_UserGeumaek);
		
		// Works out which top tab is checked: 1 or 2 for those buttons, otherwise 0, which also
		// covers the case where no button is checked.
		int tapOn = 0;
		switch(m_tabbtnTop.getCheckedRadioButtonId()) {
		case R.id.timeJumunSettingSelTabBtn1:
			tapOn = 1;
			break;
		case R.id.timeJumunSettingSelTabBtn2:
			tapOn = 2;
			break;
		}
		// A plain RadioGroup.check does not notify for an id that is already checked, so when the
		// checked tab already equals m_State the handler is called directly; otherwise check
		// raises it. Either way, pressTapTop first parses the field just filled into the current
		// slot.
		if(m_State == tapOn) {
			onCheckedChanged(m_tabbtnTop, m_tabbtnTop.getCheckedRadioButtonId());
		} else {
			switch(m_State) {
			case 0: {
				m_tabbtnTop.check(R.id.timeJumunSettingSelTabBtn0);
			}
			break;
			case 1: {
				m_tabbtnTop.check(R.id.timeJumunSettingSelTabBtn1);
			}
			break;
			case 2: {
				m_tabbtnTop.check(R.id.timeJumunSettingSelTabBtn2);
			}
			break;
			}
		}
	}
	
	/**
	 * Sets each shared tab from its backing value by walking slots 0 to 9 of m_pubSetting: true
	 * selects button 0 and false selects button 1. Slot 4 instead selects m_CacheCreditState
	 * directly, slot 8 is skipped because no tab shows it, and slot 9 drives m_tabSet[8]. For
	 * example, m_CacheCreditState 2 selects the third button of m_tabSet[4].
	 */
	private void setPubControlValue() {
		for(int i=0; i<10; i++) {
			switch(i) {
			case 9:
				if(m_pubSetting[i]) 
					m_tabSet[i-1].selectButton(0);
					else 
						m_tabSet[i-1].selectButton(1);
				break;
			case 8:
				break;
			case 4: 
				m_tabSet[i].selectButton(m_CacheCreditState); 
				break;
			default: {
				if(m_pubSetting[i]) 
					m_tabSet[i].selectButton(0);
				else 
					m_tabSet[i].selectButton(1);
			}
			}
		}
	}
	
	/**
	 * Only m_btnH is handled; any other compound button is ignored.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(buttonView.equals(m_btnH))
			pressbtnH();
	}
	
	/**
	 * Routes by group: the top tab, the amount-basis tab, then each of the nine shared tabs to its
	 * own handler. Changes made in code through check, as in setPriControlValueOnView, arrive here
	 * just like taps.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if(group.equals(m_tabbtnTop)) {
			pressTapTop(checkedId);
		} else if(group.equals(m_tabbtnSooryang)) {
			pressTapSooryang(checkedId);
		} else if(group.equals(m_tabSet[0])) {
			pressPubTap0(null);
		} else if(group.equals(m_tabSet[1])) {
			pressPubTap1(null);
		} else if(group.equals(m_tabSet[2])) {
			pressPubTap2(null);
		} else if(group.equals(m_tabSet[3])) {
			pressPubTap3(null);
		} else if(group.equals(m_tabSet[4])) {
			pressPubTap4(null);
		} else if(group.equals(m_tabSet[5])) {
			pressPubTap5(null);
		} else if(group.equals(m_tabSet[6])) {
			pressPubTap6(null);
		} else if(group.equals(m_tabSet[7])) {
			pressPubTap7(null);
		} else if(group.equals(m_tabSet[8])) {
			pressPubTap8(null);
		}
	}

	/**
	 * Calls the base class first, then pushes the in-memory values onto the controls; initSetting
	 * and loadSubViews must both have run, since this reads both the arrays and the controls.
	 */
	@Override
	public void onView() {
		super.onView();
		setControlValue();
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()) {
		case R.id.timeJumunSettingCloseBtn:
			pressCloseBtn();
			break;
		case R.id.timeJumunSettingPriSetInitBtn:
			pressPriInit(v);
			break;
		case R.id.timeJumunSettingPubSetInitBtn:
			pressPubInit(v);
			break;
		case R.id.timeJumunSettingHyunjaegaToggleBtn:
			pressbtnH();
			break;
		case R.id.timeJumunSettingSaveBtn:
			pressSave();
			break;
		
		// Sends the query only when an encrypted password is stored for index 0; otherwise it
		// shows a popup instead. The field is cleared before sending, so it stays empty until
		// onDataEvent fills it.
		case R.id.kwJumunSetting_Btn_User: {
			if(!mAccountManager.getEncPassword(0).equals("")){
				m_edittext_UserJenguiGeumaek.setText("");
				// The account prefix is split into its first 8 characters and characters 8 to 9,
				// so it must be at least 10 characters long or substring throws.
				String[] queryParams = {
						const_.S4(9944),
						mAccountManager.getSelectedJoomoonAccountInfo().getAccountPrefix().substring(0, 8),
						mAccountManager.getSelectedJoomoonAccountInfo().getAccountPrefix().substring(8, 10),
						mAccountManager.getEncPassword(0),
						const_.S4(9945),
						const_.S4(9946)
				};
				m_pWDC.Query(const_.S4(9947), queryParams);
			} else{
				SUIPopup dialog = new SUIPopup(getContext());
				dialog.initPopup(6, this, const_.S4(9948), const_.S4(9949));
				dialog.setBtnTxts(const_.S4(9950), null);
				dialog.show();
			}
			
			break;
		}
		case R.id.kwJumunSetting_EditText_User: {
			// Strips commas before opening the keypad so the user edits bare digits; onDataEvent
			// puts the number in formatted form.
			String tmp = NumberFormatter.removeCommas(m_edittext_UserJenguiGeumaek.getInputText());
			m_edittext_UserJenguiGeumaek.setInputText(tmp);
			m_edittext_UserJenguiGeumaek.showKeypad();
			break;
		}	
		case R.id.timeJumunSettingGagyuckInputFld:{
			// The tick field is emptied on every tap, so the user retypes the whole value, which
			// getGagyuckInputValue parses later.
			m_gagyuckTFld.setInputText("");
			m_gagyuckTFld.showKeypad();
			break;
		}	
			
		}
	}
	
	
	/**
	 * Drops references to controls and data, and calls clearAll on m_pWDC when it is present
	 * before dropping it. Only Exception from the base finalize is caught; any other Throwable
	 * propagates to the caller.
	 */
	@Override
	public void finalize() throws Throwable {
		m_closeBtn = null;
		m_tabbtnTop = null;
		m_pri_SooryangL = null;
		m_tabbtnSooryang = null;
		
		m_layout_JumunGaneungDaebi = null;
		m_layout_UserJenguiGeumaek = null;
		m_btn_UserJenguiGeumaek = null;
		m_edittext_UserJenguiGeumaek = null;
		m_pri_GagyuckL = null;
		
		mAccountManager = null;
		m_wingParser = null;
		if(m_pWDC!=null){
			m_pWDC.clearAll();
			m_pWDC = null;
		}
		
		for(int i=0; m_packetData!=null && i<m_packetData.length; i++) {
			m_packetData[i] = null;
		}
		
		m_packetData = null;
		m_priInit = null;
		m_Percent = null;
		m_Tic = null;
		m_btnH = null;
		m_gagyuckTFld = null;
		m_pubInit = null;
		for(int i=0; i<m_tabSet.length; i++){
			m_tabSet[i] =null;
		}
		m_tabSet = null;
		m_JumunSettingHyunjaegaL = null;
		m_btnSave = null;
		m_controller = null;
		
		try 
		{
			super.finalize();
		} 
		catch (Exception e) 
		{
		}
	}
	
	/**
	 * Must run before onView: stores the controller whose preference store is read and written,
	 * sets the active tab, and loads every saved value, replacing whatever was held in memory.
	 */
	public void initSetting(Object _controller, int nowState) {
		m_controller = _controller;
		m_State = nowState;
		getLoadData();
	}

	/**
	 * Changes the active tab without refreshing the controls or saving the tick field; the change
	 * shows on the next onView or tab change.
	 */
	public void setState(int _state) {
		m_State = _state;
	}

	/**
	 * Left empty; combo selections are handled in onSelecetdIndex.
	 */
	@Override
	public void onSelectedInfo(int Index, String selectedString) {
	}

	/**
	 * Routes by source: the tick combo stores its index and the percent combo stores its index
	 * plus one, both into the slot of the current tab.
	 */
	@Override
	public void onSelecetdIndex(SUIComboStyleButton source, int Index) {
		if(source.equals(m_Tic))
			pressCBTic();
		else if(source.equals(m_Percent))
			pressCBPercent();
	}

	/**
	 * Handles replies to the query sent from onClick. The packet is cast to Object[] and parsed,
	 * and entry 61 of the parsed values is trimmed, formatted with NumberFormatter and put into
	 * the amount field. nKind and pDataController are not checked, m_UserGeumaek is not updated,
	 * and the method always returns 0.
	 */
	@Override
	public int onDataEvent(int nKind , Object pPacket, Object pDataController) {
		m_packetData = (Object[])pPacket;
		m_wingParser = new PacketRecord ();
		m_wingParser.parsePacket(m_packetData);
		String gm = ViewUtil.trimValue(m_wingParser.getValueList().get(61));
		m_edittext_UserJenguiGeumaek.setText(NumberFormatter.formatNumber(gm, 0, 1));
		
		return 0;
	}
	
}

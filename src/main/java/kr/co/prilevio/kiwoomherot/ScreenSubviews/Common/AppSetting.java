/*
 * Builds an app-settings overlay that is inflated into this FrameLayout, shows masked login and
 * device details, and edits nine on/off settings held by the app's global data. The constructors
 * inflate and style the layout, then fill the user-info labels. initControl must follow: it stores
 * the close listener, loads the saved settings into the tabs, hides the V3 row and attaches this
 * view to the hosting Activity. Each tab change rewrites one entry of m_AppSettingState through
 * pressTap. The save button pushes that array back to global data, persists it, applies screen-on
 * and side-tab effects and closes through the listener.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.cyvinix.const_;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIButton;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUILabel;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUITab;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUITabButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUICloseXButton;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.Setting.SettingBaseView;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.HandlerRegistry;
import unnamed.ViewUtil;
import unnamed.V3MobileClient;
import unnamed.StateDrawableFactory;

public class AppSetting extends FrameLayout implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    public static final boolean V3VISIBLE = false;
	public SUICloseXButton m_Close;
	public LUIButton m_SaveBtn;
	public LUIButton m_BtnV3Install;
	public LUIButton m_BtnMultiLoginSetting; // 공동인증 멀티 로그인 설정
	/**
	 * Current value of each on/off setting; index i matches m_AppSettingTab[i] and the i-th
	 * argument of setTotalSettings. It is created only in getLoadData, so it stays null until
	 * initControl runs.
	 */
	public String[] m_AppSettingState;
	/**
	 * Nine radio-group tabs in the same order as m_AppSettingState: animation, quick help, price
	 * current, save password, always-on display, folder side tab, hoga rate, V3 and chegyulbar.
	 */
	public LUITab[] m_AppSettingTab;
	/**
	 * Receives viewClose when this view closes. It is set only in initControl, so the close, save
	 * and V3 install buttons need initControl to have run first.
	 */
	public SettingBaseView.OnViewCloseListener m_Listener;
	public LUILabel m_LabelV3;
	public LUILabel m_LabelMultiLoginSetting; // 공동인증 멀티 로그인 설정
	public View m_bg;
	public LUIButton m_AppDefaultBtn;
	/**
	 * Eight read-only labels for login and device details, filled once by dataInitailize.
	 */
	public LUILabel[] m_AppSettingUser;
	/**
	 * Latest selector overlay opened by the jisu button. Each click adds a new child, and the
	 * field keeps only the most recent one.
	 */
	public AppSettingSelectJisu m_selectJisu; 
	public AppSettingSelectTujaja m_selectTujaja;	
	
	
	
	/**
	 * Every constructor ends in init(), so layout lookups and the user-info text are ready as soon
	 * as the object exists.
	 */
	public AppSetting(Context context) {
		super(context);
		init();
	}
	
	public AppSetting(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AppSetting(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Each user label gets a fixed prefix from datas plus a value taken from the logon info array.
	 * The indexes read are 1, 3, 4, 5 and 7, so that array must have at least eight entries.
	 */
	private void dataInitailize() {
		String[] datas = { const_.S4(9006),
				const_.S4(9007),
				const_.S4(9008),
				const_.S4(9009),
				const_.S4(9010),
				const_.S4(9011),
				const_.S4(9012),
				const_.S4(9013), };
		
		// Entry 1 is parsed as epoch milliseconds, entry 3 is the member number, and entries 4, 5
		// and 7 are shown as they are.
		String[] result = App.getInstance().getService().GetLogonInfo();
		String res;
		// The login type text is chosen in order: an emergency ID wins first, then login mode 4,
		// and anything else takes the last string.
		if(App.getInstance().getConnectionManager().isEmergencyID()){
			res = const_.S4(9014);
		}else if(App.getInstance().getConnectionManager().getLoginMode() == 4){
			res = const_.S4(9015);
		}else{
			res = const_.S4(9016);
		}		
		
		// Long.valueOf throws NumberFormatException if entry 1 is not a whole number, so a
		// malformed logon array stops construction here.
		Long createTime = Long.valueOf(result[1]);
		DateFormat dateFormat = new SimpleDateFormat(const_.S4(9017));
		//네번째 회원번호
		String userID = result[3];
		// Every character after the first is replaced by '*'. For example "abc12" becomes "a****",
		// a one-character ID stays as it is, and an empty ID stays empty.
		StringBuilder builder = new StringBuilder(userID); 
		int size = builder.length();
		// 첫 글자만 남기고 가림
		for(int i = 1; i < size; i++){
			builder.setCharAt(i, '*');
		}		
		userID = builder.toString(); 
		m_AppSettingUser[0].setText(datas[0] + userID);
		m_AppSettingUser[1].setText(datas[1] + res);
		m_AppSettingUser[2].setText(datas[2] + result[4]);
		
		// Entry 5 is wrapped between two fixed strings before it goes into the fourth label.
		StringBuilder res_ex = new StringBuilder();
		res_ex.append(const_.S4(9018));
		res_ex.append(result[5]);
		res_ex.append(const_.S4(9019));
		
		m_AppSettingUser[3].setText(datas[3] + res_ex.toString());
		// DateFormat.format(Object) accepts a Number and treats it as milliseconds, so the boxed
		// Long can be passed directly.
		m_AppSettingUser[4].setText(datas[4] + dateFormat.format(createTime));	
		// Build.MODEL is the device model name reported by Android.
		m_AppSettingUser[5].setText(datas[5] + Build.MODEL);
		
		m_AppSettingUser[6].setText(datas[6] + App.getCurrentVersionInfo());
		m_AppSettingUser[7].setText(datas[7] + result[7]);		
	}
	
	
	/**
	 * Copies the nine stored settings into m_AppSettingState and selects the first button of a tab
	 * only when its value equals const_.S4(9020). Every other value, including null-free unknown
	 * strings, selects the second button. A null stored value would throw at equals.
	 */
	private void getLoadData() {
		m_AppSettingState = new String[9];
		m_AppSettingState[0] = App.getInstance().getGlobalData().animationSetting;
		m_AppSettingState[1] = App.getInstance().getGlobalData().gilrajabiSetting;
		m_AppSettingState[2] = App.getInstance().getGlobalData().priceCurrentSetting;
		m_AppSettingState[3] = App.getInstance().getGlobalData().savePasswordSetting;
		m_AppSettingState[4] = App.getInstance().getGlobalData().displayOnSetting;		
		m_AppSettingState[5] = App.getInstance().getGlobalData().folderSideTabSetting;
		// 호가등락률
		m_AppSettingState[6] = App.getInstance().getGlobalData().hogadeurakryulSetting;
		
		// 실시간 V3 유무
		m_AppSettingState[7] = App.getInstance().getGlobalData().totalV3RealTime ? const_.S4(9020) : const_.S4(9021) ;		
		
		// 체결바 설정
		m_AppSettingState[8] = App.getInstance().getGlobalData().chegyulbarSetting;
		
		// The loop walks m_AppSettingState, so both arrays must stay the same length.
		for(int i = 0; i < m_AppSettingState.length; i++) {
			if(m_AppSettingState[i].equals(const_.S4(9020)))
				m_AppSettingTab[i].selectButton(0);
			else
				m_AppSettingTab[i].selectButton(1);
		}
		
		// The values are written back in one call, which also stores index 7 as the string form
		// built from the V3 boolean above.
		App.getInstance().getGlobalData().setTotalSettings(m_AppSettingState[0], 
				m_AppSettingState[1], 
				m_AppSettingState[2], 
				m_AppSettingState[3], 
				m_AppSettingState[4], 
				m_AppSettingState[5], 
				m_AppSettingState[6], 
				m_AppSettingState[7], 
				m_AppSettingState[8]);
	}
	
	/**
	 * The order matters: viewInitialize creates m_AppSettingUser, and dataInitailize writes into
	 * it.
	 */
	private void init() {
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(const_.S4(9022));
		// With a non-null root and attach set to true, inflate returns the root itself. So rootV
		// is this view, and the later findViewById calls on rootV and on this search the same
		// tree.
		View rootV = inflater.inflate( R.layout.screensubview_common_appsetting, this );
		// Clearing the listeners leaves this view without its own click or touch handler. Only the
		// child controls registered below react.
		rootV.setOnClickListener(null);
		rootV.setOnTouchListener(null);
		viewInitialize(rootV);
		dataInitailize();
	}
	
	/**
	 * Must be called once after construction and before the user touches any tab, because it
	 * creates m_AppSettingState and sets m_Listener.
	 */
	public void initControl(SettingBaseView.OnViewCloseListener _listener) {
		m_Listener = _listener;
		getLoadData();
		initV3Control();
		show();
	}
   
	/**
	 * Hides the V3 label, the install button and V3 tab 7 each time the view is set up, whatever
	 * the stored V3 value is.
	 */
	public void initV3Control() {
		m_LabelV3.setVisibility(View.GONE);
		m_BtnV3Install.setVisibility(View.GONE);
		m_AppSettingTab[7].setVisibility(View.GONE);
	}
	
	public boolean isEmergencyID(){
		return App.getInstance().getConnectionManager().isEmergencyID();
	}
	
	public boolean isCertLoginMode(){
		return App.getInstance().getConnectionManager().isCertLoginMode();
	}
	
	/**
	 * Reads the tab's selected index, stores const_.S4(9023) for index 0 and const_.S4(9024) for
	 * any other index, then reselects the same button so tab and state agree.
	 */
	private void pressTap(int number) {
		if(m_AppSettingTab[number].getSelectedIndex() == 0 ) {			
			m_AppSettingState[number] = const_.S4(9023);
			m_AppSettingTab[number].selectButton(0);
		} else {			
			m_AppSettingState[number] = const_.S4(9024);
			m_AppSettingTab[number].selectButton(1);
		} 
	}
	
	/**
	 * Pushes the edited array to global data, saves configs 4 and 7, then applies the effects that
	 * do not wait for a restart.
	 */
	private void setSaveData() {
		App.getInstance().getGlobalData().setTotalSettings(m_AppSettingState[0], 
				m_AppSettingState[1], 
				m_AppSettingState[2], 
				m_AppSettingState[3], 
				m_AppSettingState[4], 
				m_AppSettingState[5], 				
				m_AppSettingState[6], 
				m_AppSettingState[7], 
				m_AppSettingState[8]);
		App.getInstance().getGlobalData().saveConfig(4, null);
		App.getInstance().getGlobalData().saveConfig(7, null);
		// Index 4 switches FLAG_KEEP_SCREEN_ON on or off for the hosting Activity's window. The
		// cast requires the context to be an Activity.
		if(m_AppSettingState[4].equals(const_.S4(9025))) {
			//항상켜짐
			((Activity)getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			//일반
			((Activity)getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} 
		
		// Index 5 becomes a boolean and is passed to the virtual space view of the main frame
		// window so the folder side tab is shown or hidden.
		boolean sideTab = m_AppSettingState[5].equals(const_.S4(9025)) ? true : false;
		App.getInstance().getMainStartActivity().getTTSUIMainFrameWnd().m_pVirtualSpaceViewWnd.onFolderSideTabDisplayChanged(sideTab);
		
		// Sends message 1023 with zero arguments and a null object to the registered handlers
		// after the save.
		HandlerRegistry.dispatchToHandlers(1023, 0, 0, null);
	}
	
	/**
	 * Adds a 290 by 500 selector as a child of this FrameLayout and raises it above the settings
	 * panel.
	 */
	public void OnButtonJisuSelect(View view){
		addView(m_selectJisu = new AppSettingSelectJisu(0, 0, 290, 500));
		bringChildToFront(m_selectJisu);
	}
	
	/**
	 * Works like the jisu selector, with the same size, for the tujaja chart choice.
	 */
	public void OnButtonTujajaSelect(View view){
		addView(m_selectTujaja = new AppSettingSelectTujaja(0, 0, 290, 500));
		bringChildToFront(m_selectTujaja);
	}
	
	/**
	 * Drops references to child views and state before the superclass finalizer runs. The first
	 * loop uses the state array's length for both arrays.
	 */
	@Override
	public void finalize() throws Throwable {
		m_Listener = null;
		m_Close = null;
		m_SaveBtn = null;
		m_BtnV3Install = null;
		m_BtnMultiLoginSetting = null;
		for(int i = 0; i < m_AppSettingState.length; i++) {
			m_AppSettingState[i] = null;
			m_AppSettingTab[i] = null;
		}
		m_LabelV3 = null;
		m_bg = null;
		m_AppDefaultBtn = null;
		for(int i = 0; i < m_AppSettingUser.length; i++) {
			m_AppSettingUser[i] = null;
		}
		super.finalize();
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// checkedId is ignored. The tab that fired is found by comparing it with each entry, and
		// pressTap reads its selected index itself.
		for(int i = 0; i < m_AppSettingTab.length; i++ ) {
			if(group.equals(m_AppSettingTab[i])) {
				pressTap(i);
			}
		}
	}
	
	/**
	 * Looks up and styles every control in the inflated layout. Sizes and margins go through
	 * ViewUtil in its own units. It also creates m_AppSettingUser and m_AppSettingTab, which the
	 * rest of the class indexes.
	 */
	private void viewInitialize(View rootV) {
		//BACKGROUND VIEW
		m_bg = rootV.findViewById(R.id.appSettingBGView);
		// A black background at 0.5 alpha dims whatever lies under the full-screen overlay.
		m_bg.setBackgroundColor(Color.BLACK);
		m_bg.setAlpha(0.5f);
		//SETTING BG LAYOUT
		LinearLayout ll = (LinearLayout)rootV.findViewById(R.id.appSettingBGLayout);
		ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_popup_bg_round));
		// The rounded popup panel is fixed at 650 by 643.
		ViewUtil.setSize(ll, 650, 643);
		//HEADER LINE
		View v = (View)rootV.findViewById(R.id.header_line);
		v.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_line_title));
		ViewUtil.setHeight(v, 3);
		ViewUtil.setMargins(v, 15, 15, 0, 15);
		//TITLE
		LUILabel tv = (LUILabel) rootV.findViewById(R.id.appSettingTitle);	
		tv.setTextColor(0xff3d3d69);
		ViewUtil.setHeight(tv, 50);
		ViewUtil.setPaddingLeft(tv, 30);
		ViewUtil.setTextSize(tv, 25);
		//CLOSE BUTTON
		m_Close = (SUICloseXButton)rootV.findViewById(R.id.appSettingCloseBtn);
		m_Close.setOnClickListener(this);
		ViewUtil.setSize(m_Close, 20, 21);
		ViewUtil.setMargins(m_Close, 20, 30, 12, 0);
		
		//DEFAULT SETTING
		m_AppDefaultBtn = (LUIButton)rootV.findViewById(R.id.appSettingDefaultBtn);
		m_AppDefaultBtn.setTextColor(0xffffffff);
		m_AppDefaultBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.shared_main_setup_init));
		m_AppDefaultBtn.setOnClickListener(this);
		ViewUtil.setSize(m_AppDefaultBtn, 81, 29);
		ViewUtil.setMargins(m_AppDefaultBtn, 0, 11, 10, 0);
		ViewUtil.setTextSize(m_AppDefaultBtn, 14);
		//TITLE BG
		LinearLayout[] labLLs = new LinearLayout[4];
		labLLs[0] = (LinearLayout)rootV.findViewById(R.id.settingCommonLabelBg1);
		labLLs[1] = (LinearLayout)rootV.findViewById(R.id.settingCommonLabelBg2);
		labLLs[2] = (LinearLayout)rootV.findViewById(R.id.settingCommonLabelBg3);
		labLLs[3] = (LinearLayout)rootV.findViewById(R.id.settingCommonLabelBg4);
		for(int i = 0; i < labLLs.length; i++) 
			labLLs[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.common_popup_inner_title_bg));
		
		//CONTENTS BG
		labLLs[0] = (LinearLayout)rootV.findViewById(R.id.settingCommonLabelContentBg1);
		labLLs[1] = (LinearLayout)rootV.findViewById(R.id.settingCommonLabelContentBg2);
		labLLs[2] = (LinearLayout)rootV.findViewById(R.id.settingCommonLabelContentBg3);
		labLLs[3] = (LinearLayout)rootV.findViewById(R.id.settingCommonLabelContentBg4);
		for(int i = 0; i < labLLs.length; i++) 
			labLLs[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.common_popup_inner_contents_bg));
		
		//BODY
		LinearLayout commonLayout = (LinearLayout)rootV.findViewById(R.id.settingCommonLayout);		
		ViewUtil.setMargins(commonLayout, 25, 10, 5, 5);
		// Six on/off button pairs share one look: even indexes are the "on" buttons and odd
		// indexes the "off" buttons of each row.
		LUITabButton[] tabBtns = new LUITabButton[12];
		tabBtns[0] = (LUITabButton)rootV.findViewById(R.id.settingAniOnBtn);
		tabBtns[1] = (LUITabButton)rootV.findViewById(R.id.settingAniOffBtn);
		tabBtns[2] = (LUITabButton)rootV.findViewById(R.id.settingQuickHelpOnBtn);
		tabBtns[3] = (LUITabButton)rootV.findViewById(R.id.settingQuickHelpOffBtn);
		tabBtns[4] = (LUITabButton)rootV.findViewById(R.id.settingAlwaysOnDisplayOnBtn);
		tabBtns[5] = (LUITabButton)rootV.findViewById(R.id.settingAlwaysOnDisplayOffBtn);
		tabBtns[6] = (LUITabButton)rootV.findViewById(R.id.settingFolderSideTabDisplayOnBtn);
		tabBtns[7] = (LUITabButton)rootV.findViewById(R.id.settingFolderSideTabDisplayOffBtn);
		
		// 호가 등락률
		tabBtns[8] = (LUITabButton)rootV.findViewById(R.id.settingHogaDeungrakryulDisplayOnBtn);
		tabBtns[9] = (LUITabButton)rootV.findViewById(R.id.settingHogaDeungrakryulDisplayOffBtn);
		
		// 체결바 설정
		tabBtns[10] = (LUITabButton)rootV.findViewById(R.id.settingChegyulbarOnBtn);
		tabBtns[11] = (LUITabButton)rootV.findViewById(R.id.settingChegyulbarOffBtn);
		for(int i = 0; i < tabBtns.length; i++) {
			tabBtns[i].setTextColor(0xff3d3d69);
			// The same selector id, 37, styles these buttons and the security-section buttons
			// below.
			tabBtns[i].setBackgroundDrawable(StateDrawableFactory.createSelector(37));
			ViewUtil.setSize(tabBtns[i], 51, 25);
			ViewUtil.setMargins(tabBtns[i], 0, 2, 0, 0);
		}		
		LUILabel[] commonLabels = new LUILabel[4];
		commonLabels[0] = (LUILabel)rootV.findViewById(R.id.settingCommonLabel);
		commonLabels[1] = (LUILabel)rootV.findViewById(R.id.settingDashboardLabel);
		commonLabels[2] = (LUILabel)rootV.findViewById(R.id.settingSecLabel);
		commonLabels[3] = (LUILabel)rootV.findViewById(R.id.settingUserLabel);
		for(int i = 0; i < commonLabels.length; i++) {
			commonLabels[i].setTextColor(0xffffffff);
			ViewUtil.setHeight(commonLabels[i], 38);
			ViewUtil.setTextSize(commonLabels[i], 18);
			ViewUtil.setPaddingLeft(commonLabels[i], 15);
		}
		
		LUILabel[] commonSubLabels = new LUILabel[4];
		commonSubLabels[0] = (LUILabel)rootV.findViewById(R.id.settingAniLabel);
		commonSubLabels[1] = (LUILabel)rootV.findViewById(R.id.settingQuickHelpLabel);
		commonSubLabels[2] = (LUILabel)rootV.findViewById(R.id.settingAlwaysOnDisplayLabel);
		commonSubLabels[3] = (LUILabel)rootV.findViewById(R.id.settingFolderSideTabDisplayLabel);
		for(int i = 0; i < commonSubLabels.length; i++) {
			commonSubLabels[i].setTextColor(0xff3d3d69);
			ViewUtil.setTextSize(commonSubLabels[i], 15);
			ViewUtil.setHeight(commonSubLabels[i], 43);
			ViewUtil.setPaddingLeft(commonSubLabels[i], 7);
		}
		
		// Thin 1-high divider lines between rows, in the same colour as the label text.
		View[] commonLines = new View[3];
		commonLines[0] = (View)rootV.findViewById(R.id.settingAniLine);
		commonLines[1] = (View)rootV.findViewById(R.id.settingQuickHelpLine);
		commonLines[2] = (View)rootV.findViewById(R.id.settingFolderSideTabLine);
		for(int i = 0; i < commonLines.length; i++) {
			commonLines[i].setBackgroundColor(0xff3d3d69);
			ViewUtil.setHeight(commonLines[i], 1);
			ViewUtil.setMargins(commonLines[i], 0, 0, 0, 0);
		}
		
		LinearLayout secLayout = (LinearLayout)rootV.findViewById(R.id.settingSecLayout);
		ViewUtil.setMargins(secLayout, 10, 25, 5, 5);
		
		LUITabButton[] secTabBtns = new LUITabButton[6];
		secTabBtns[0] = (LUITabButton)rootV.findViewById(R.id.settingPriceCurrentOnBtn);
		secTabBtns[1] = (LUITabButton)rootV.findViewById(R.id.settingPriceCurrentOffBtn);
		secTabBtns[2] = (LUITabButton)rootV.findViewById(R.id.settingSavePasswordOnBtn);
		secTabBtns[3] = (LUITabButton)rootV.findViewById(R.id.settingSavePasswordOffBtn);
		secTabBtns[4] = (LUITabButton)rootV.findViewById(R.id.settingV3OnBtn);
		secTabBtns[5] = (LUITabButton)rootV.findViewById(R.id.settingV3OffBtn);
		for(int i = 0; i < secTabBtns.length; i++) {
			secTabBtns[i].setTextColor(0xff3d3d69);
			secTabBtns[i].setBackgroundDrawable(StateDrawableFactory.createSelector(37));
			ViewUtil.setSize(secTabBtns[i], 51, 25);
			ViewUtil.setMargins(secTabBtns[i], 0, 2, 0, 0);
		}
		LUILabel[] secLabels = new LUILabel[3];
		secLabels[0] = (LUILabel)rootV.findViewById(R.id.settingPriceCurrentLabel);
		secLabels[1] = (LUILabel)rootV.findViewById(R.id.settingSavePasswordLabel);
		secLabels[2] = (LUILabel)rootV.findViewById(R.id.appSetting_V3Label);
		for(int i = 0; i < secLabels.length; i++) {
			
			secLabels[i].setTextColor(0xff3d3d69);
			ViewUtil.setTextSize(secLabels[i], 15);
			ViewUtil.setPaddingLeft(secLabels[i], 7);
			ViewUtil.setHeight(secLabels[i], 43);
		}
		View[] secLines = new View[3];
		secLines[0] = (View)rootV.findViewById(R.id.settingPriceCurrentLine);
		secLines[1] = (View)rootV.findViewById(R.id.settingSavePasswordLine);
		secLines[2] = (View)rootV.findViewById(R.id.settingV3Line);
		for(int i = 0; i < secLines.length; i++) {
			secLines[i].setBackgroundColor(0xff3d3d69);
			ViewUtil.setHeight(secLines[i], 1);
			ViewUtil.setMargins(secLines[i], 0, 0, 0, 0);
		}
		
		// This looks up the same view as secLabels[2], so its colour, text size and padding are
		// set a second time.
		m_LabelV3 = (LUILabel)findViewById(R.id.appSetting_V3Label);
		m_LabelV3.setTextColor(0xff3d3d69);
		ViewUtil.setTextSize(m_LabelV3, 15);
		ViewUtil.setPaddingLeft(m_LabelV3, 7);
		
		m_BtnV3Install = (LUIButton)rootV.findViewById(R.id.appSettingV3Install);
		m_BtnV3Install.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_common));
		m_BtnV3Install.setTextColor(0xff3d3d69);
		m_BtnV3Install.setOnClickListener(this);
		ViewUtil.setTextSize(m_BtnV3Install, 17);
		ViewUtil.setWidth(m_BtnV3Install, 104);
		ViewUtil.setHeight(m_BtnV3Install, 25);
		ViewUtil.setMargins(m_BtnV3Install, 0, 7, 8, 0);
		
		// 공동인증 멀티 로그인 설정
		m_LabelMultiLoginSetting = (LUILabel)findViewById(R.id.label_appSetting_MultiLoginSetting);
		m_LabelMultiLoginSetting.setTextColor(0xff3d3d69);
		ViewUtil.setTextSize(m_LabelMultiLoginSetting, 15);
		ViewUtil.setPaddingLeft(m_LabelMultiLoginSetting, 7);
		ViewUtil.setHeight(m_LabelMultiLoginSetting, 43);
		
		m_BtnMultiLoginSetting = (LUIButton)rootV.findViewById(R.id.btn_appSetting_MultiLoginSetting);
		m_BtnMultiLoginSetting.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_common));
		m_BtnMultiLoginSetting.setTextColor(0xff3d3d69);
		m_BtnMultiLoginSetting.setOnClickListener(this);
		ViewUtil.setTextSize(m_BtnMultiLoginSetting, 17);
		ViewUtil.setWidth(m_BtnMultiLoginSetting, 104);
		ViewUtil.setHeight(m_BtnMultiLoginSetting, 25);
		ViewUtil.setMargins(m_BtnMultiLoginSetting, 0, 7, 8, 0);
		
		LinearLayout dashboardLayout = (LinearLayout)rootV.findViewById(R.id.settingDashboardLayout); 
		ViewUtil.setMargins(dashboardLayout, 25, 10, 5, 5);
		LUILabel[] dashboardLabels = new LUILabel[4];
		dashboardLabels[0] = (LUILabel)rootV.findViewById(R.id.settingJisuLabel);
		dashboardLabels[1] = (LUILabel)rootV.findViewById(R.id.settingTujajaChartLabel);
		dashboardLabels[1].setFitEnable(true); 
		dashboardLabels[2] = (LUILabel)rootV.findViewById(R.id.settingHogaDeungrakryulDisplayLabel); 
		
		// 체결바 설정
		dashboardLabels[3] = (LUILabel)rootV.findViewById(R.id.settingChegyulbarLabel);
		dashboardLabels[3].setFitEnable(true);
				
		
		for(int i = 0; i < dashboardLabels.length; i++) {
			dashboardLabels[i].setTextColor(0xff3d3d69);
			ViewUtil.setTextSize(dashboardLabels[i], 15);
			ViewUtil.setPaddingLeft(dashboardLabels[i], 7);
			ViewUtil.setHeight(dashboardLabels[i], 43);
		}
		
		View[] dashboardLabelLines = new View[3];
		dashboardLabelLines[0] = (View)rootV.findViewById(R.id.settingDashboardLine1);
		dashboardLabelLines[1] = (View)rootV.findViewById(R.id.settingDashboardLine2);
		dashboardLabelLines[2] = (View)rootV.findViewById(R.id.settingDashboardLine3);
		for(int i = 0; i < dashboardLabelLines.length; i++) {
			dashboardLabelLines[i].setBackgroundColor(0xff3d3d69);
			ViewUtil.setHeight(dashboardLabelLines[i], 1);
			ViewUtil.setMargins(dashboardLabelLines[i], 0, 0, 0, 0);
		}
		
		// The jisu and tujaja buttons open the selector overlays through onClick.
		LUIButton[] dashblaordButtons = new LUIButton[2];
		dashblaordButtons[0] = (LUIButton)rootV.findViewById(R.id.appSettingJisu);
		dashblaordButtons[1] = (LUIButton)rootV.findViewById(R.id.appSettingTujajaChart);
		dashblaordButtons[0].setBackgroundDrawable(getResources().getDrawable(R.drawable.shared_main_setup_jisu_btn));
		dashblaordButtons[1].setBackgroundDrawable(getResources().getDrawable(R.drawable.shared_main_setup_chart_btn));
		for(int i = 0 ; i < dashblaordButtons.length; i++) {
			dashblaordButtons[i].setTextColor(0xff3d3d69);
			dashblaordButtons[i].setOnClickListener(this);
			ViewUtil.setTextSize(dashblaordButtons[i], 17);
			ViewUtil.setSize(dashblaordButtons[i], 104, 30);
			ViewUtil.setMarginRight(dashblaordButtons[i], 7);
			ViewUtil.setMarginTop(dashblaordButtons[i], 8);
		}
		
		LinearLayout userLayout = (LinearLayout)rootV.findViewById(R.id.settingUserLayout);
		ViewUtil.setMargins(userLayout, 10, 25, 5, 5);
		// The eight labels map to datas[0] to datas[7] in dataInitailize. Slot 5 holds the model
		// and slot 6 the app version.
		m_AppSettingUser = new LUILabel[8];
		m_AppSettingUser[0] = (LUILabel)rootV.findViewById(R.id.appSettingUser1);
		m_AppSettingUser[1] = (LUILabel)rootV.findViewById(R.id.appSettingUser2);
		m_AppSettingUser[2] = (LUILabel)rootV.findViewById(R.id.appSettingUser3);
		m_AppSettingUser[3] = (LUILabel)rootV.findViewById(R.id.appSettingUser4);
		m_AppSettingUser[4] = (LUILabel)rootV.findViewById(R.id.appSettingUser5);
		// 모델 Version 정보
		m_AppSettingUser[5] = (LUILabel)rootV.findViewById(R.id.appSettingUser6);
		m_AppSettingUser[6] = (LUILabel)rootV.findViewById(R.id.appSettingUser7);
		m_AppSettingUser[7] = (LUILabel)rootV.findViewById(R.id.appSettingUser8);
		for(int i = 0; i < m_AppSettingUser.length; i++) {
			m_AppSettingUser[i].setTextColor(0xff3d3d69);
			ViewUtil.setTextSize(m_AppSettingUser[i], 15);
			ViewUtil.setPaddingLeft(m_AppSettingUser[i], 10);
		}
		
		m_SaveBtn = (LUIButton)rootV.findViewById(R.id.appSettingSaveBtn);
		m_SaveBtn.setTextColor(0xffffffff);
		m_SaveBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_btn_save));
		m_SaveBtn.setOnClickListener(this);
		ViewUtil.setTextSize(m_SaveBtn, 18);
		ViewUtil.setHeight(m_SaveBtn, 40);
		ViewUtil.setMargins(m_SaveBtn, 25, 25, 0, 3);
		
		
        // The tab lookup order fixes the index meaning used by m_AppSettingState, pressTap, the
        // default button and setTotalSettings. Each tab reports changes to onCheckedChanged.
        m_AppSettingTab = new LUITab[9];
		m_AppSettingTab[0] = (LUITab)findViewById(R.id.appSettingAniSetTab);
		m_AppSettingTab[1] = (LUITab)findViewById(R.id.appSettingQuickHelpTab);
		m_AppSettingTab[2] = (LUITab)findViewById(R.id.appSettingPriceCurrentTab);
		m_AppSettingTab[3] = (LUITab)findViewById(R.id.appSettingSavePasswordTab);
		m_AppSettingTab[4] = (LUITab)findViewById(R.id.appSettingAlwaysOnDisplayTab);
		m_AppSettingTab[5] = (LUITab)findViewById(R.id.settingFolderSideTabDisplayTab);
		m_AppSettingTab[6] = (LUITab)findViewById(R.id.settingHogaDeungrakryulDisplayTab);
		m_AppSettingTab[7] = (LUITab)findViewById(R.id.appSettingV3OnOffTap);
		// 체결바 설정
		m_AppSettingTab[8] = (LUITab)findViewById(R.id.settingChegyulbarTab);
		for(int i = 0 ; i < m_AppSettingTab.length; i++) {
			m_AppSettingTab[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.common_radio_btn_bg));
			m_AppSettingTab[i].setOnCheckedChangeListener(this);
			ViewUtil.setSize(m_AppSettingTab[i], 104, 25);
			ViewUtil.setMargins(m_AppSettingTab[i], 0, 7, 8, 8);
		}
	}
	
	/**
	 * Attaches this view to the Activity's content as a layer that fills the parent. Calling it
	 * twice would try to add the same view again.
	 */
	private void show() {
		((Activity)getContext()).addContentView(this, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	}
	
	@Override
	public void onClick(View v) {
		// Buttons are told apart by view id. A view without a matching id falls through to default
		// and does nothing.
		switch(v.getId()) {
		case R.id.appSettingCloseBtn:
		// Close and save share one path. Only save persists the settings first, then both hide the
		// view and notify the listener.
		case R.id.appSettingSaveBtn:
			if(v.getId() == R.id.appSettingSaveBtn)
				setSaveData();
			setVisibility(View.GONE);
			m_Listener.viewClose(AppSetting.this);
			break;
		// Resets the tabs to a preset: the first button for tabs 0 to 3 and 7 to 8, the second
		// button for tabs 4 to 6. Nothing is stored until save is pressed.
		case R.id.appSettingDefaultBtn:
			m_AppSettingTab[0].selectButton(0);
			m_AppSettingTab[1].selectButton(0);
			m_AppSettingTab[2].selectButton(0);
			m_AppSettingTab[3].selectButton(0);
			m_AppSettingTab[4].selectButton(1);
			m_AppSettingTab[5].selectButton(1);
			m_AppSettingTab[6].selectButton(1);
			m_AppSettingTab[7].selectButton(0);
			m_AppSettingTab[8].selectButton(0);
			break;
		// Pings the V3 client, marks the install popup and V3 real-time flags, saves config 7,
		// then closes like the close button.
		case R.id.appSettingV3Install:
			V3MobileClient.ping(App.getInstance().getMainStartActivity());
			App.getInstance().getGlobalData().setCheckInstallPopup(true);
			App.getInstance().getGlobalData().setCheckV3Realtime(true);
			App.getInstance().getGlobalData().saveConfig(7, null);
			setVisibility(View.GONE);
			m_Listener.viewClose(AppSetting.this);
			break;
		case R.id.appSettingJisu:
			OnButtonJisuSelect(v);
			break;
		case R.id.appSettingTujajaChart:
			OnButtonTujajaSelect(v);
			break;
		case R.id.btn_appSetting_MultiLoginSetting: // 공동인증 멀티 로그인 설정
			// Without certificate login mode or an emergency ID, a certificate alert is shown and
			// the multi-login popup is not opened.
			if(!isCertLoginMode() && !isEmergencyID()){
				App.getInstance().getConnectionManager().showCertAlertPopup();
				return;
			}
			// Otherwise a new multi-login setting popup is created and shown on each click.
			MultiLoginSettingPopup popup = new MultiLoginSettingPopup(getContext());
			popup.show();
			break;
		default: break;
		}
	}

}

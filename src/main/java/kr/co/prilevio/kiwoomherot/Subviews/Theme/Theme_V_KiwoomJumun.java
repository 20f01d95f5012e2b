/*
 * Runs a three-tab order screen. Tab indices 0, 1 and 2 hold the sub-views m_VCJumunMeasu,
 * m_VCJumunMeado and m_VCJumunJungjung, stacked in one FrameLayout, and only the checked tab's
 * view is visible. Tab changes, app messages and restored state each set m_iFromID and then call
 * startJumunLogic, which passes that code to the sub-view named by m_currentJumunViewIdx. Network
 * replies arrive in onDataEvent: packet kind 84 fills the unfilled-order popup table, and kind 87
 * goes to the current tab's view and is reported in a popup. loadSubviews must run before the
 * message and data handlers, because they dereference the sub-views it creates.
 */
package kr.co.prilevio.kiwoomherot.Subviews.Theme;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.cyvinix.const_;

import java.util.ArrayList;
import java.util.HashMap;

import kr.co.prilevio.kiwoomherot.Controls.SUI.Popup.SUIPopup;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIAccount;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUITab;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUITabButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUITitleView;
import kr.co.prilevio.kiwoomherot.Network.DataController.WingDataController;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.Setting.SettingBaseView;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.Setting.V_KiwoomJumunSetting;
import kr.co.prilevio.kiwoomherot.TTSUI.CGRect;
import kr.co.prilevio.kiwoomherot.manager.AccountManager;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.OrderRequest;
import unnamed.PrefsHelper;
import unnamed.TradeQueryRequest;
import unnamed.ViewUtil;

/**
 * Serves as the tab radio group's listener, the unfilled-order popup's listener, the settings
 * view's close listener, the title view's click listener and the secure keyboard's listener, so
 * most entry points are callbacks.
 */
public class Theme_V_KiwoomJumun extends JumunViewBase implements RadioGroup.OnCheckedChangeListener, Theme_Jumun_MiCheGyul_Popup.JumunMichegyulPopupListener, SettingBaseView.OnViewCloseListener, SUITitleView.TitleViewClickListener, AccountManager.onSecureKeyboardListener {
	/**
	 * One logic manager is shared by all three sub-views, which receive it in loadSubviews. Its
	 * confirmation sheet is unloaded before message 1001 is handled and again on unload.
	 */
	public JumunLogicManager m_jumunLogicManeger;
	/**
	 * A new settings view is built on each gear press, and viewClose drops the reference.
	 */
	public V_KiwoomJumunSetting m_jumunSetV;
	public FrameLayout m_tabHostView ;
	/**
	 * Holds the source code passed to the sub-views by startJumunLogic: 2 from
	 * toolbarButtonPressed, 3 from jongmokChanged, 4 from hogaCalled, 5 from the two balance links
	 * and 6 from jjcMichegyulLinked.
	 */
	public int m_iFromID;
	// 모든 종류의 주문에 대한 기능이 들어있는 object 들의 배열
	public ArrayList<Object> m_subJumunViewA;
	/**
	 * The same helper instance is handed to the logic manager and to every sub-view.
	 */
	public JumunCommonFunction m_JumunCommonFunction;

	/**
	 * The three tab views are held both here and in m_subJumunViewA at indices 0, 1 and 2. Code
	 * that casts by index depends on that order.
	 */
	public Theme_V_KiwoomJumun_Measu				m_VCJumunMeasu;
	public Theme_V_KiwoomJumun_Meado				m_VCJumunMeado;
	public Theme_V_KiwoomJumun_JungJungCancel 		m_VCJumunJungjung;
	
	// 현재 거래탭 인덱스
	public int m_currentJumunViewIdx;
	// 탭 메뉴
	public SUITab m_scrollToolbarKWJumun;


	public boolean m_IgnoreTabMove; // tab 이동이 되면 안되는 경우 쓰이는 변수

	public int m_idx_selectedGyezwa;

	/**윙 데이터 전용 매니저*/
	public TradeQueryRequest m_wingPMgr;

	/**
	 * Both constructors only forward the frame to the base class; the views are built later in
	 * loadSubviews.
	 */
	public Theme_V_KiwoomJumun(CGRect rcFrame) {
		super(rcFrame);
	}
	public Theme_V_KiwoomJumun(int x, int y, int wd, int ht) {
		super(x, y, wd, ht);
	}

	// 에러 팝업 출력
	@Override
	public void ErrorPopup(String errorMsg)
	{
		// Uses the C2 popup style with a fixed title, and the caller's message as the body.
		SUIPopup popupPad = new SUIPopup(getContext());
		popupPad.initPopup(SUIPopup.POPUP_SUB_C2, this, const_.S4(11083), errorMsg);
		popupPad.show();
	}

	@Override
	public void OnActivate(int nState) {
		super.OnActivate(nState);
		// State 1 clears the popup-reopen flag and reads a saved tab index, defaulting to 0. State
		// 2 drops m_jumunMgr, which restoreControlState recreates when it finds it null.
		if (nState == 1) { 
			m_ShowMcgPopup = false;
			PrefsHelper sharedPreferences = getConfigPreference();
			m_currentJumunViewIdx = sharedPreferences.getInt(const_.S4(11084), 0);
		} else if (nState == 2) { 
			m_jumunMgr = null;
			HideCertBlockView();
		}
	}
	
	@Override
	public void PasswordError(String alertMsg) {
		// 계좌 비밀번호 에러 경고창 처리
		if (alertMsg.equals(const_.S4(11085)))
			return;

		// Alerts equal to one fixed message are suppressed above. Any other alert is shown in an
		// error popup with no title.
		SUIPopup popupPad = new SUIPopup(getContext());
		popupPad.initPopup(SUIPopup.POPUP_SUB_D1_ERR, this, null, alertMsg);
		popupPad.show();
	}
	
	@Override
	public void SetDC()	{
		super.SetDC();
	}

	@Override
	public void SetQuickHelpArticlPosition() {
		// Each int[2] receives an x, y window position. Subtracting this view's own window
		// position makes it relative to this view: a button at (120, 300) inside a view at (0,
		// 100) is placed at (120, 200).
		int[] akUnJIn = new int[2];
		int[] akChGu = new int[2];
		int[] akMaesu = new int[2];
		int[] akSuryang = new int[2];
		int[] akHyunjaega = new int[2];
		int[] abs_pos = new int[2];
		this.getLocationInWindow(abs_pos);
		
		switch (m_currentJumunViewIdx)
		{
			case 0:	// 매수
				m_VCJumunMeasu.m_CobtnJongryu.getLocationInWindow(akUnJIn);
					
				m_VCJumunMeasu.m_RabtnJongryu.getLocationInWindow(akChGu);
				m_VCJumunMeasu.m_ChbtnMisu.getLocationInWindow(akMaesu);
				
				m_VCJumunMeasu.m_PMSuryang.getLocationInWindow(akSuryang);
				m_VCJumunMeasu.m_BtnHyunjaega.getLocationInWindow(akHyunjaega);
				// The third argument of showItem picks the help item. The buy tab shows items 0 to
				// 4, the sell tab shows 0 to 3, and the correction tab shows only 0 and 2.
				m_quickHelpAnimator.showItem( akUnJIn[0]-abs_pos[0], akUnJIn[1]-abs_pos[1], 1);
				m_quickHelpAnimator.showItem( akChGu[0]-abs_pos[0], akChGu[1]-abs_pos[1], 3);
				m_quickHelpAnimator.showItem( akMaesu[0]-abs_pos[0], akMaesu[1]-abs_pos[1], 4);
				m_quickHelpAnimator.showItem( akSuryang[0]-abs_pos[0], akSuryang[1]-abs_pos[1], 2);
				m_quickHelpAnimator.showItem( akHyunjaega[0]-abs_pos[0], akHyunjaega[1]-abs_pos[1], 0);
				
						break;
			case 1://매도
				m_VCJumunMeado.m_CobtnJongryu.getLocationInWindow(akUnJIn);
				m_VCJumunMeado.m_RabtnJongryu.getLocationInWindow(akChGu);
				
				int[] Cobtn_pos = new int[2];
				m_VCJumunMeado.m_PMSuryang.getLocationInWindow(Cobtn_pos);
				
				m_VCJumunMeado.m_BtnHyunjaega.getLocationInWindow(akHyunjaega);
				m_quickHelpAnimator.showItem( akUnJIn[0]-abs_pos[0], akUnJIn[1]-abs_pos[1], 1);
				m_quickHelpAnimator.showItem( akChGu[0]-abs_pos[0], akChGu[1]-abs_pos[1], 3);
				
				m_quickHelpAnimator.showItem( Cobtn_pos[0]-abs_pos[0], Cobtn_pos[1]-abs_pos[1], 2);
				m_quickHelpAnimator.showItem( akHyunjaega[0]-abs_pos[0], akHyunjaega[1]-abs_pos[1], 0);
						break;
			case 2://정정/취소
				int[] PMSuryang = new int[2];
				m_VCJumunJungjung.m_PMSuryang.getLocationInWindow(PMSuryang);
				m_VCJumunJungjung.m_BtnHyunjaega.getLocationInWindow(akHyunjaega);
				m_quickHelpAnimator.showItem( PMSuryang[0]-abs_pos[0], PMSuryang[1]-abs_pos[1], 2);
				m_quickHelpAnimator.showItem( akHyunjaega[0]-abs_pos[0], akHyunjaega[1]-abs_pos[1], 0);
						break;
		}
		
		// Called after the items are positioned for the current tab.
		super.SetQuickHelpArticlPosition();
	}
	
	@Override
	public void TransKeyDidBeginEditing(Object notification) {
		
	}
	
	@Override
	public void TransKeyDidEndEditing(Object notification) {
		// 키보드가 내려갔을 때 Action
		m_VCJumunMeasu.setMaesuBtnYellowLight();
		m_VCJumunMeado.setMaedoBtnYellowLight();
	}
	
	@Override
	public void TransKeyShouldReturn(Object notification) {
		// 키보드가 내려갔을 때 Action
		m_VCJumunMeasu.setMaesuBtnYellowLight();
		m_VCJumunMeado.setMaedoBtnYellowLight();
		
	}
	
	@Override
	public int onDataEvent(int RealTimes, Object pPacket,Object pDataController) {
		// The indicator is stopped before the state check, so it clears even when the screen is
		// not in state 3.
		stopWaitIndicator();
	
		// Outside state 3 the packet is dropped and the base class never sees it.
		if (m_nState != 3) 
			return 0;
		
		// 주문 통신 전문 수신
		if (RealTimes == 84)
		{
			// Query index 0 is a fresh query, so the table is cleared and given m_TableDataA
			// again. A later page only appends through addTempDataToArray and notifies the table.
			if (m_michegyulDC.getGridData().queryIndex == 0)
			{
				m_mcgPopup.mMichegyulScrollTable.clearTable();
				addTempDataToArray();
				if (m_mcgPopup != null)
					m_mcgPopup.mMichegyulScrollTable.setTableData(m_TableDataA);
			}
			else
			{
				addTempDataToArray();
				if (m_mcgPopup != null)
					m_mcgPopup.mMichegyulScrollTable.notifyDataSetChanged();
			}
		}
		else if (RealTimes == 87)
		{
			WingDataController DC = (WingDataController) pDataController;

			// On success the packet is first handed to the current tab's view, then the parser's
			// label is shown in a D2 popup.
			boolean elValue = DC.m_wingParser.isError();
			if (!elValue)
			{
				String Title=const_.S4(11086);				
				processReceivedWingPacket(pPacket, DC);
				SUIPopup popupPad = new SUIPopup(getContext());
				popupPad.initPopup(SUIPopup.POPUP_SUB_D2, this, Title, DC.m_wingParser.label);
				popupPad.show();
			}
			else
			{
				// Three I/O names skip the failure animation. For any other name it starts 800 ms
				// later, on a Handler bound to the calling thread's Looper.
				if (DC.m_ioName.equals(const_.S4(11087))||DC.m_ioName.equals(const_.S4(11088))||DC.m_ioName.equals(const_.S4(11089)))
				{
				}
				else
				{
					Handler handler = new Handler();					
	                handler.postDelayed(new Runnable(){
	                public void run() {                                
	                	startJumunFailAni(null);
	                        }
	                }, 800);
				}

				String popupTitle = const_.S4(11086);
				SUIPopup popupPad = new SUIPopup(getContext());
				popupPad.initPopup(SUIPopup.POPUP_SUB_D2_ERR, this, popupTitle, DC.m_wingParser.label);
				popupPad.show();
				
				// Two specific error labels also clear the correction view's original-order data
				// and its controls.
				if (DC.m_wingParser.label.equals(const_.S4(11090)) || DC.m_wingParser.label.equals(const_.S4(11091)))
					resetWonjumunData();
			}
		}
		
		// Once in state 3, both packet kinds and any other kind reach the base class.
		return super.onDataEvent(RealTimes, pPacket, pDataController);

	}
	// 수신된 윙 전문을 현재 선택된 주문 탭 뷰로 넘겨 처리
	private void processReceivedWingPacket(Object packet, Object aDataController) {
		// The cast in each case relies on the add order in loadSubviews. The trading function is
		// read from m_jumunMgr for every tab but passed only to the correction view.
		Object ccv = m_subJumunViewA.get(m_currentJumunViewIdx);
		
		int ScreenMode = m_jumunMgr.getTradingFunc() ;
		
		switch (m_currentJumunViewIdx)
		{
			case 0:
				{
					Theme_V_KiwoomJumun_Measu qv = (Theme_V_KiwoomJumun_Measu) ccv;
					qv.processReceivedWingPacket(packet, aDataController);
				}
				break;
			case 1:
				{
					Theme_V_KiwoomJumun_Meado qv = (Theme_V_KiwoomJumun_Meado) ccv;
					qv.processReceivedWingPacket(packet, aDataController);
				}
				break;
			case 2:
				{
					Theme_V_KiwoomJumun_JungJungCancel qv = (Theme_V_KiwoomJumun_JungJungCancel) ccv;
					qv.processReceivedWingPacket(packet, aDataController, ScreenMode);
				}
				break;
			default:
				break;
		}
	}
	// 정정/취소 뷰의 원주문 데이터를 초기화
	private void resetWonjumunData() {
		m_VCJumunJungjung.resetWonjumunDataWithControls();
	}
	@Override
	public void onMessage(Message msg) {

		// Messages are ignored unless the screen is in state 3.
		if (m_nState != 3) return;
		
		
		// Without certificate login only message 1007 is handled, by showing the certificate block
		// view. Every other message is ignored.
		if (IsCertLoginMode() == false)	{
			if (msg.what == 1007) {
				CheckAndShowCertBlockView();
			}
		}
		else	{
			switch (msg.what)
			{
				// 1012 clears the buy and sell views and then falls through, so the correction
				// view is cleared and the account reloaded as well. 1014 alone touches only the
				// correction view and the account.
				case 1012:
				{
					m_VCJumunMeasu.clearScreen();
					m_VCJumunMeado.clearScreen();
				}
					// 1014 처리로 이어짐
				case 1014:
				{
					m_VCJumunJungjung.clearScreen();
					initAccount();
				}
					break;
				case 1003:
				{
					hogaCalled(msg);
				}
					break;
				case 1001:
				{
					// How 1001 is handled depends on the source reported by the current-stock
					// manager: 0 is a stock change, 1 a balance row, and 2 an unfilled order.
					m_jumunLogicManeger.unloadJumunConfSheet();
		
					HashMap wjmv = null;
					String currentHValue = null;
		
					switch (App.getInstance().getMainStartActivity().getHyunjongmokManager().getFromID())
					{
						case 0:
							jongmokChanged(msg);
							break;
		
						case 1:
							wjmv = new HashMap();
							wjmv = (HashMap) App.getInstance().getMainStartActivity().getHyunjongmokManager().getJangoObject();
		
							// When the row's field differs from the fixed value, a sell link is
							// made. set_CreditOrSinyoung 0 always links; 1 links only when the
							// parsed value is 0; 2 links only when it is non-zero. A mismatch
							// shows an error popup, and any other mode does nothing.
							if (((String) wjmv.get(const_.S4(11092))).equals(const_.S4(11093)) == false)	{
								SUIPopup popupPad;
								currentHValue = (String) wjmv.get(const_.S4(11096));
								int feValue = ViewUtil.parseInt(currentHValue);
		
								if (set_CreditOrSinyoung == 0)	{
									jangoMeadoLinked(msg);
								}
								else if (set_CreditOrSinyoung == 1)	{
									if (feValue != 0)	{
										popupPad = new SUIPopup(getContext());
										popupPad.initPopup(SUIPopup.POPUP_SUB_D2_ERR, this, const_.S4(11095), const_.S4(11094));
										popupPad.show();
									}
									else	{
										jangoMeadoLinked(msg);
									}
								}
								else if (set_CreditOrSinyoung == 2)	{
									if (feValue == 0)	{
										popupPad = new SUIPopup(getContext());
										popupPad.initPopup(SUIPopup.POPUP_SUB_D2_ERR, this, const_.S4(11095), const_.S4(11097));
										popupPad.show();
									}
									else	{
										jangoMeadoLinked(msg);
									}
								}
							}
							else	{
								// The other branch links to the buy tab except in mode 1, which
								// gets the same error popup.
								if (set_CreditOrSinyoung != 1)	{
									jangoDaejuSangwhanLinked(msg);
								}
								else {
									SUIPopup popupPad = new SUIPopup(getContext());
									popupPad.initPopup(SUIPopup.POPUP_SUB_D2_ERR, this, const_.S4(11095), const_.S4(11094));
									popupPad.show();
								}
							}
							break;
						case 2:
							jjcMichegyulLinked(msg);
							break;
							
					} // end switch
					break;
				}
				case 1007:
				{
					// In certificate mode, 1007 ends the discarded-order animation and the wait
					// indicator instead of showing the block view.
					deleteJumunAni(null);	// 폐기되는 애니매이션을 종결시켜준다
					stopWaitIndicator();
				}
					break;
				case 1009:
	
					// msg.obj must be an Integer here. Value 4 hides the certificate block,
					// reloads the account and tab state, then checks the account block.
					if ((Integer)msg.obj == 4)	{
						HideCertBlockView();
						
						initAccount();
						restoreControlState();
	
						CheckAndShowAccountBlockView();
					}
	
					logInChanged(msg);
					// The title's setting button is re-enabled after any 1009 once account login
					// holds, but it is never disabled here.
					if (IsAccountLoginMode()){
						this.getParisTitleView().setSettingBtnClickable(true);
					}
					
					break;
				default:
					break;
			}
		}
	}
	
	/**
	 * The message is not read; only the source code 4 is sent to the current tab.
	 */
	private void hogaCalled (Object notif)
	{
		m_iFromID = 4;
		startJumunLogic();
	}
	
	private void jjcMichegyulLinked (Object notif)	{
		// The flag is set before switching tabs, so the tab listener skips its own start with code
		// 2. The explicit call below then sends code 6 exactly once.
		m_IgnoreTabMove = true;
		changeTapTo(2);
	
		m_iFromID = 6;
		startJumunLogic();
	}
	
	private void jangoDaejuSangwhanLinked (Object notif)
	{
		m_IgnoreTabMove = true;
		changeTapTo(0);
		m_iFromID = 5;
		startJumunLogic();
	}
	
	private void jangoMeadoLinked (Object notif)	{
		m_IgnoreTabMove = true;
		changeTapTo(1);
	
		m_iFromID = 5;
		startJumunLogic();
	}
	
	private void jongmokChanged (Object notif)
	{
		m_iFromID = 3;
		startJumunLogic();
	}
	private void logInChanged (Object notif)
	{
		
	}

	/**
	 * On the same tab the listener is re-fired with the checked id, so toolbarButtonPressed still
	 * runs and consumes m_IgnoreTabMove. Otherwise check() fires the listener, and indices outside
	 * 0 to 2 do nothing.
	 */
	public void changeTapTo(int _tapIdx) {
		
		if (m_currentJumunViewIdx == _tapIdx)	{
			// 같은 탭이면 현재 선택된 탭의 처리를 다시 수행
			m_scrollToolbarKWJumun.onCheckedChanged(m_scrollToolbarKWJumun, m_scrollToolbarKWJumun.getCheckedRadioButtonId());
			return;
		}

		switch ( _tapIdx )
		{
			case 0:
				m_scrollToolbarKWJumun.check(R.id.kiwoomjumun_tapBtn0);
				break;
			case 1:
				m_scrollToolbarKWJumun.check(R.id.kiwoomjumun_tapBtn1);
				break;
			case 2:
				m_scrollToolbarKWJumun.check(R.id.kiwoomjumun_tapBtn2);
				break;
		}
		
		
	}
	

	@Override
	public void loadSubviews () {
		
		// The logic manager and helper are created before the sub-views, because each sub-view's
		// constructor receives them.
		ThemeManager tm = App.getInstance().getThemeManager(); 
		
		m_IgnoreTabMove = false;

		m_JumunCommonFunction = new JumunCommonFunction();
		
		PrefsHelper sharedPreferences = getConfigPreference();
		
		m_jumunLogicManeger =  new JumunLogicManager(App.getInstance().getMainStartActivity(), this, m_JumunCommonFunction, sharedPreferences);

        dataInit();

		///////////////////////////// 기본 리소스 랜더링 부분//////////////////////////////////////////
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(const_.S4(11099));
		mContentView = (ViewGroup)inflater.inflate(R.layout.jumun_kiwoomjumun,mContentView);	//뷰를 붙입니다.		
		
		
		SUITabButton tb = (SUITabButton)mContentView.findViewById(R.id.kiwoomjumun_tapBtn0); 
		// The three tab buttons are set up with the same first argument and positions 1, 2 and 3.
		tb.initControl(6, 1);
		
		tb = (SUITabButton)mContentView.findViewById(R.id.kiwoomjumun_tapBtn1); 
		tb.initControl(6, 2);

		tb = (SUITabButton)mContentView.findViewById(R.id.kiwoomjumun_tapBtn2); 
		tb.initControl(6, 3);
		
		m_tabHostView = (FrameLayout)mContentView.findViewById(R.id.kiwoomJumunTabHostLay);
		
		m_accountCtrl = (SUIAccount)mContentView.findViewById(R.id.kiwoomAccountCombo);
		m_accountCtrl.setShowState(0, 8);
		ViewUtil.setMargins(m_accountCtrl, 4, 4, 0, 0);
		// The account control starts with the buy background to match the initially visible buy
		// view; onCheckedChanged swaps it per tab.
		m_accountCtrl.setBackgroundDrawable(tm.getDrawable(Res.drawable.jumun_account_maesu_bg));
		
		
		////////////////////// 기본 View 를 init 합니다.
		// 매수
		m_VCJumunMeasu = new Theme_V_KiwoomJumun_Measu(getContext(), this, m_jumunLogicManeger, m_JumunCommonFunction);
		// 매도
		m_VCJumunMeado = new Theme_V_KiwoomJumun_Meado(getContext(), this, m_jumunLogicManeger, m_JumunCommonFunction);
		// 정정/취소
		m_VCJumunJungjung = new Theme_V_KiwoomJumun_JungJungCancel(getContext(), this, m_jumunLogicManeger, m_JumunCommonFunction);
		
		m_subJumunViewA = new ArrayList<Object>();

		m_subJumunViewA.add(m_VCJumunMeasu);
		m_subJumunViewA.add(m_VCJumunMeado);
		m_subJumunViewA.add(m_VCJumunJungjung);

		// The views are added as correction, then sell, then buy, so the buy view is on top and is
		// the only one left visible.
		m_tabHostView.addView(m_VCJumunJungjung);
		m_VCJumunJungjung.setVisibility(View.INVISIBLE);
		 
		m_tabHostView.addView(m_VCJumunMeado);
		m_VCJumunMeado.setVisibility(View.INVISIBLE);
		m_tabHostView.addView(m_VCJumunMeasu);

		
		m_scrollToolbarKWJumun = (SUITab)mContentView.findViewById(R.id.kiwoomjumun_tap);
		
		m_scrollToolbarKWJumun.initControl(6);
		// The listener is attached only after all three views exist, because onCheckedChanged
		// touches each of them.
		m_scrollToolbarKWJumun.setOnCheckedChangeListener(this);

		super.loadSubviews();

        // The unfilled-order popup is attached to this view but starts hidden; michegyulBtnPressed
        // shows it.
        m_mcgPopup = new Theme_Jumun_MiCheGyul_Popup(getContext());
        m_mcgPopup.showInParentView(this, this);

        m_mcgPopup.setVisibility(View.GONE);
	}

	public void michegyulBtnPressed() {
		m_mcgPopup.show();
		startMichegyulTableDC();
		// The flag lets restoreControlState reopen the popup and its query after the screen is
		// reloaded.
		m_ShowMcgPopup = true;
	}
		
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		ThemeManager tm = App.getInstance().getThemeManager(); 
		
		// Each branch shows one view, hides the other two, records the index, then lets
		// toolbarButtonPressed decide whether to start the logic. Ids other than the three buttons
		// change nothing.
		if(checkedId == R.id.kiwoomjumun_tapBtn0)	{	// btn_tapLeft clicked
			m_VCJumunMeasu.setVisibility(View.VISIBLE);
			m_VCJumunMeado.setVisibility(View.INVISIBLE);
			m_VCJumunJungjung.setVisibility(View.INVISIBLE);
			m_currentJumunViewIdx = 0;
			toolbarButtonPressed(group);
			
			m_accountCtrl.setBackgroundDrawable(tm.getDrawable(Res.drawable.jumun_account_maesu_bg));
		}
		else if(checkedId == R.id.kiwoomjumun_tapBtn1)	{ // btn_tapMiddle clicked
			m_VCJumunMeasu.setVisibility(View.INVISIBLE);
			m_VCJumunMeado.setVisibility(View.VISIBLE);
			m_VCJumunJungjung.setVisibility(View.INVISIBLE);
			m_currentJumunViewIdx = 1;
			toolbarButtonPressed(group);
			
			m_accountCtrl.setBackgroundDrawable(tm.getDrawable(Res.drawable.jumun_account_maedo_bg));
		}
		else if(checkedId == R.id.kiwoomjumun_tapBtn2)	{	// btn_tapRight clicked
			m_VCJumunMeasu.setVisibility(View.INVISIBLE);
			m_VCJumunMeado.setVisibility(View.INVISIBLE);
			m_VCJumunJungjung.setVisibility(View.VISIBLE);
			m_currentJumunViewIdx = 2;
			toolbarButtonPressed(group);
			
			m_accountCtrl.setBackgroundDrawable(tm.getDrawable(Res.drawable.jumun_account_jungjung_bg));
		}
	}

	private void toolbarButtonPressed(Object sender)
	{
		// The ignore flag is always cleared after one check, so only the next tab change is
		// suppressed.
		if (m_IgnoreTabMove == false)
		{
			m_iFromID = 2;
			startJumunLogic ();
		}
		m_IgnoreTabMove = false;
	}

	public void startJumunLogic ()
	{
		// Indices outside 0 to 2 reach no sub-view.
		if (m_currentJumunViewIdx == 0)
		{
			m_VCJumunMeasu.setEnvironmentByExternalEvents (m_iFromID);
		}
		else if (m_currentJumunViewIdx == 1)
		{
			m_VCJumunMeado.setEnvironmentByExternalEvents (m_iFromID);
		}
		else if (m_currentJumunViewIdx == 2)
		{
			m_VCJumunJungjung.setEnvironmentByExternalEvents (m_iFromID);
		}
	}
	/**
	 * These three overrides return their arguments unchanged.
	 */
	@Override
	public boolean isSijangga(boolean todo) {
		return todo;
	}
	@Override
	public int getMaemaeGubun(int maemaeGubun) {
		return maemaeGubun;
	}
	@Override
	public int getMedoSinyongGubun(int sinyongGubun) {
		return sinyongGubun;
	}
	@Override
	public String getDaechulDate() {
		// Reads the loan date text from the buy view and strips every occurrence of a fixed string
		// from it.
		return ((String) m_VCJumunMeasu.m_DPDaechulil.getText()).replace(const_.S4(11098), "");
	}
	@Override
	public void titleSettingBtnClick() {
		super.titleSettingBtnClick();
		settingBtnPressed();
	}
	
	// 주문 톱니를 눌렀을 때 
	private void settingBtnPressed() {
		
		m_jumunSetV = new V_KiwoomJumunSetting(getContext());
		
		// The settings view receives the current tab index, so it opens on settings for that tab.
		m_jumunSetV.initControlWithStyle(0, this);
		m_jumunSetV.initSetting( this, m_currentJumunViewIdx );
		m_jumunSetV.setOnViewCloseListener(this);
		m_jumunSetV.onView();
	}

	@Override
	public void viewClose(View _clickedView) {
		
		if(m_jumunSetV != null) {
			m_jumunSetV = null;
		}
	}
	
	@Override
	public void unLoadSubViews() {

		// The tab index is saved on unload before the views are dropped.
		PrefsHelper sharedPreferences = getConfigPreference();
		int currentViewIntValue = m_currentJumunViewIdx;
		sharedPreferences.putInt(const_.S4(11109), currentViewIntValue);
		sharedPreferences.apply();
		
		
		// The cached original-order fields are cleared so a reload cannot reuse a previous
		// selection.
		m_wjm_num = null;
		m_wjm_gaguck = null;
		m_wjm_suryang = null; 
		m_wjm_measuOrDo = null;
		m_wjm_jumunJongryu = null;
		m_wjm_jongmokName = null;
		 
		m_wjm_jongmok = null;
		m_wjm_isCache = null;
		 
		m_wjm_sGubun = null;
 
		// Each sub-view's back-reference to this screen is cut before the views themselves are
		// released.
		if (m_VCJumunMeasu != null) {
			m_jumunLogicManeger.unloadJumunConfSheet();
			m_VCJumunMeasu.m_jumunMotherClass = null;
		}

		if (m_VCJumunMeado != null) {
			m_jumunLogicManeger.unloadJumunConfSheet();
			m_VCJumunMeado.m_jumunMotherClass = null;
		}
 
		if (m_VCJumunJungjung != null) {
			m_jumunLogicManeger.unloadJumunConfSheet();
			m_VCJumunJungjung.m_jumunMotherClass = null;
		}
 
		if (m_subJumunViewA != null) {
			m_subJumunViewA.clear();
			m_subJumunViewA = null;
		}
	
		m_tabHostView = null;
		m_accountCtrl = null;
		m_VCJumunJungjung = null;
		m_VCJumunMeado = null;
		m_VCJumunMeasu = null;
		
		m_scrollToolbarKWJumun = null;
		
		
		if(m_michegyulDC != null) {
			m_michegyulDC.clearAll();
			m_michegyulDC = null;
		}
		
		// The base class is unloaded last, after this class's own references are cleared.
		super.unLoadSubViews();
	}
	
	@Override
	public void onMichegyulBtnPressed() {
		// The popup was closed from its own button, so it is not reopened on the next restore.
		m_ShowMcgPopup = false;
	}
	
	@Override
	public void onLoadSubviewsFinish() {
		super.onLoadSubviewsFinish();
		// Runs only in state 3 with the account control loaded. The setting button is enabled only
		// when both certificate and account login hold.
		if (m_nState == 3 && m_accountCtrl != null)	{
			initAccount();
			restoreControlState();
	
			CheckAndShowCertBlockView();
	
			CheckAndShowAccountBlockView();
	
			if (IsCertLoginMode() && IsAccountLoginMode()){
				getParisTitleView().setSettingBtnClickable(true);
			}else{
				getParisTitleView().setSettingBtnClickable(false);
			}
		}
	}

	private void restoreControlState() {
		
		int     isFirst;
		if (m_currentJumunViewIdx == 0)	{
			isFirst = R.id.kiwoomjumun_tapBtn0;
		}
		else if (m_currentJumunViewIdx == 1)	{
			isFirst = R.id.kiwoomjumun_tapBtn1;
		}
		else if (m_currentJumunViewIdx == 2)	{
			isFirst = R.id.kiwoomjumun_tapBtn2;
		}
		else	{
			isFirst = 0;
		}
		
		
		// The listener is removed while checking, so restoring the button does not start the logic
		// by itself.
		m_scrollToolbarKWJumun.setOnCheckedChangeListener(null);
		m_scrollToolbarKWJumun.check(isFirst);
		m_scrollToolbarKWJumun.setOnCheckedChangeListener(this);
		// The index is unchanged here, so changeTapTo always takes its same-tab branch and fires
		// onCheckedChanged once. That sets view visibility and runs toolbarButtonPressed.
		changeTapTo(m_currentJumunViewIdx);
		
		if (m_ShowMcgPopup) {
			michegyulBtnPressed();
		}

		// Recreates the request object that OnActivate state 2 set to null.
		if (m_jumunMgr == null) {
			m_jumunMgr = new OrderRequest();
		}
	}

	@Override
	public void onMichegyulNextQuery() {
		// The popup asks for the next page of unfilled orders, which onDataEvent then appends
		// because its query index is non-zero.
		nextMichegyulTableDC();
	}
	
	// 미체결 목록에서 항목을 선택했을 때
	@Override
	public void onMichegyulItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// Row columns used here are 7 chejan, 6 order number, 0 code, 9 sijangName, 3 name, 4
		// gyezwaGubun and 8 gubun.
		String chejan = m_mcgPopup.mMichegyulScrollTable.getTableData().get(position)[7];
		String orderNo = m_mcgPopup.mMichegyulScrollTable.getTableData().get(position)[6];
		
		int fchej = ViewUtil.parseStatus(chejan);
		
		// Rows whose status parses to -1 only show a notice, and no request is sent.
		if (fchej == -1)
		{
			SUIPopup popupPad = new SUIPopup(getContext());
			popupPad.initPopup(SUIPopup.POPUP_SUB_D1, this, const_.S4(11100), const_.S4(11101));
			popupPad.show();
			return;
		}
		
		
		String code = m_mcgPopup.mMichegyulScrollTable.getTableData().get(position)[0];
		String sijangName = m_mcgPopup.mMichegyulScrollTable.getTableData().get(position)[9];
		String name = m_mcgPopup.mMichegyulScrollTable.getTableData().get(position)[3];
		String gyezwaGubun= m_mcgPopup.mMichegyulScrollTable.getTableData().get(position)[4];
		String gubun = m_mcgPopup.mMichegyulScrollTable.getTableData().get(position)[8];
		
		// The selected row is stored in global cache entries and also sent as a query map, keyed
		// by the same constants.
		App.getInstance().getGlobalData().putCacheEntry("", const_.S4(11102), code);
		App.getInstance().getGlobalData().putCacheEntry("", const_.S4(11103), sijangName);
		App.getInstance().getGlobalData().putCacheEntry("", const_.S4(11104), gyezwaGubun);
		App.getInstance().getGlobalData().putCacheEntry("", const_.S4(11105), name);
		App.getInstance().getGlobalData().putViewValue("", const_.S4(11106), gubun);
		HashMap aAddCodeQuery = new HashMap();
		aAddCodeQuery.put(const_.S4(11102), code);
		aAddCodeQuery.put(const_.S4(11103), sijangName);
		aAddCodeQuery.put(const_.S4(11107), gyezwaGubun);
		aAddCodeQuery.put(const_.S4(11105), name);
		aAddCodeQuery.put(const_.S4(11108), gubun);

		aAddCodeQuery.put(const_.S4(11104), orderNo);
		// Sends chejan, source 2 and the map to the current-stock manager, then closes the popup.
		App.getInstance().getMainStartActivity().getHyunjongmokManager().sendRequestSelectedJongmok(chejan,	2, aAddCodeQuery);
		
		
		closeMCGPopup();
	}
}

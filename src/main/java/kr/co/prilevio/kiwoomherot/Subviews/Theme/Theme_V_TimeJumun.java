/*
 * Runs a trading order screen that hosts three order sub-views (buy, sell, modify/cancel) in one
 * frame and switches between them with a tab radio group. It requests single-price quote data for
 * the current stock, shows the price, change sign, change and change rate in matching colors, and
 * keeps them current through a realtime adapter. App messages (stock change, login, quote click)
 * and tab presses set m_iFromID and call startJumunLogic, which hands control to the visible
 * sub-view. m_callbackKind records whether a quote request came from login or a stock change, so
 * the reply runs restoreControlState or respondsToJongmokChangeNotif. loadSubviews builds the
 * controls, onLoadSubviewsFinish starts the requests in state 3, and OnActivate and unLoadSubViews
 * tear down and save the tab index.
 */
package kr.co.prilevio.kiwoomherot.Subviews.Theme;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.telvolin.datamanager.MTSRealtimePacket;
import com.cyvinix.const_;

import java.util.ArrayList;
import java.util.HashMap;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIImageView;
import kr.co.prilevio.kiwoomherot.Controls.SUI.Popup.SUIPopup;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIAccount;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUILabel;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUITab;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUITabButton;
import kr.co.prilevio.kiwoomherot.Network.DataController.NormalDataController;
import kr.co.prilevio.kiwoomherot.Network.DataController.RealtimeAdapter;
import kr.co.prilevio.kiwoomherot.Network.DataController.WingDataController;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.Setting.SettingBaseView;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.Setting.V_TimeJumunSetting;
import kr.co.prilevio.kiwoomherot.TTSUI.CGRect;
import kr.co.prilevio.kiwoomherot.manager.AccountManager;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.NumberFormatter;
import unnamed.OrderRequest;
import unnamed.PrefsHelper;
import unnamed.ScreenScale;
import unnamed.ViewUtil;

/**
 * Listens for tab changes, unfilled-order popup events, settings-view close and secure keypad
 * callbacks. The base class supplies the account control, data controllers, order request object
 * and unfilled-order popup used here.
 */
public class Theme_V_TimeJumun extends JumunViewBase implements RadioGroup.OnCheckedChangeListener, Theme_Jumun_MiCheGyul_Popup.JumunMichegyulPopupListener, SettingBaseView.OnViewCloseListener, AccountManager.onSecureKeyboardListener
{
	/**
	 * Created once in loadSubviews and passed to all three sub-views, so they share the same
	 * confirmation-sheet logic.
	 */
	public JumunLogicManager m_jumunLogicManeger;
	public FrameLayout m_tabHostView;
	public SUITab m_scrollToolbarKWJumun;
	/**
	 * Holds the sub-views in index order 0 buy, 1 sell, 2 modify/cancel. processReceivedWingPacket
	 * casts entries by m_currentJumunViewIdx, so this order must match the tab indices.
	 */
	public ArrayList<Object> m_subJumunViewA;
	public Theme_V_TimeJumun_Measu  m_VCJumunMeasu;
	public Theme_V_TimeJumun_Meado  m_VCJumunMeado;
	public Theme_V_TimeJumun_JungJungCancel m_VCJumunJungjung;

	/**
	 * respondsToJongmokChangeNotif resets it to -1 after use, so each login or stock-change reply
	 * is routed only once.
	 */
	public int m_callbackKind = -1; //종목 변경시 받는 패킷들의 종류를 임시 저장 (로그인 0, 종목 변경 1)

	// Toolbar 인덱스
	public int m_currentJumunViewIdx;
	/**
	 * Rebuilt on every settings button press and set to null again by viewClose.
	 */
	public V_TimeJumunSetting m_jumunSetV; //설정 화면

	//현재가, 등락율등
	public SUILabel m_timeDanilHyunjagaL;  //현재가
	public LUIImageView m_timeDaebiV;      //대비기호
	public SUILabel m_timeDaebiL;		//대비
	public SUILabel m_timeUpdownRateL;	//등락률

	public LinearLayout m_infoLayout;//정보를 표시할 LinearLayout

	//주문 유틸
	public JumunCommonFunction m_JumunCommonFunction; 

	//주문 팝업
	public SUIPopup			m_popup;

	/**
	 * The linked-order methods set it to true before switching tabs in code. toolbarButtonPressed
	 * then skips its own startJumunLogic call and clears the flag, so the order logic runs once,
	 * with the caller's m_iFromID.
	 */
	public boolean m_IgnoreTabMove; //탭 이동 방지용

	/**
	 * Registered in SetDC; its reply is handled in onDataEvent and read by processDanilgaInfo
	 * through sequence data fields.
	 */
	public NormalDataController m_danilgaDC; //단일가 정보 DC

	//EMPTY용 텍스트
	public String m_sanghangaT;
	/**
	 * Lower limit price text from the quote reply; starts as the same placeholder as the other two
	 * fields.
	 */
	public String m_hahangaT;
	/**
	 * Holds the current price with its sign stripped. processDanilgaInfo and processRtDanilgaInfo
	 * both overwrite it.
	 */
	public String m_hyunjaegaT;

	/**
	 * Values set in this class: 2 toolbar press, 3 stock change, 4 quote click, 5 balance-linked
	 * order, 6 unfilled-order cancel. startJumunLogic passes it to the visible sub-view.
	 */
	public int m_iFromID;		// 레이아웃 정보 변경을 위한 수신메시지 id

	public Message m_receivedMsg;	// 수신메시지

	/**
	 * Created by addRealTimeControl and set to null on deactivation (OnActivate status 2); it
	 * pushes realtime values into the four price labels.
	 */
	public RealtimeAdapter m_adt;
	/**
	 * Key under which the price labels are currently registered with m_adt. Null means they are
	 * not registered yet, so resetAdtControls registers them instead of moving them to a new key.
	 */
	public String m_OldDkey;

	/**
	 * Both constructors set the upper-limit, lower-limit and current-price texts to one
	 * placeholder string until a quote reply arrives.
	 */
	public Theme_V_TimeJumun(int x, int y, int width,
			int height) {
		super(x, y, width, height);
		String emptyText = const_.S4(11233);
		m_sanghangaT = emptyText;
		m_hahangaT = emptyText;
		m_hyunjaegaT = emptyText;
	}

	/**
	 * Same as the other constructor, but reads the placeholder from a different resource entry.
	 */
	public Theme_V_TimeJumun(CGRect rcFrame) {
		super(rcFrame);
		String emptyText = const_.S4(11234);
		m_sanghangaT = emptyText;
		m_hahangaT = emptyText;
		m_hyunjaegaT = emptyText;
	}

	/**
	 * Puts the quick-help item at the view's center; for example, a 720x1200 view places it at
	 * (360, 600).
	 */
	@Override
	public void SetQuickHelpArticlPosition() {
		int[] ary = new int[] {getWidth()/2, getHeight()/2};
		m_quickHelpAnimator.showItem(ary[0], ary[1],0);
		super.SetQuickHelpArticlPosition(); 
	}


	/**
	 * Adds the single-price controller before the base class sets up its own controllers.
	 */
	@Override
	public void SetDC() {
		//단일가 정보 DC
		m_danilgaDC = (NormalDataController)addDC(1, const_.S4(11250));
		super.SetDC();
	}

	/**
	 * Acts only in state 3, and returns early if the base class has not made the account control.
	 * Login mode (callbackKind 0) is set before sending the quote request, so the reply runs
	 * restoreControlState. The settings button is enabled only when certificate and account login
	 * are both done.
	 */
	@Override
	public void onLoadSubviewsFinish(){
		super.onLoadSubviewsFinish();

		switch (m_nState) {
		case 3:
			if (m_accountCtrl == null) {
				return;
			}
			initAccount();

			m_callbackKind = 0; //로그인
			sendDanilgaTR();

			CheckAndShowCertBlockView();
			CheckAndShowAccountBlockView();

			marketChange();

			// 공인인증 로그인 되었으며, 계좌 로그인 되었을때 버튼 활성화
			if (IsCertLoginMode()&& IsAccountLoginMode() ){
				getParisTitleView().setSettingBtnClickable(true);
			}else{
				getParisTitleView().setSettingBtnClickable(false);
			}

			// 실시간 시세 컨트롤 등록
			addRealTimeControl();

			// Keeps an existing order request object, because OnActivate status 2 sets it to null
			// and this recreates it.
			if (m_jumunMgr == null) {
				m_jumunMgr = new OrderRequest();
			}
			

			break;
		}
	}
	/**
	 * Ignores every message outside state 3. Before certificate login, only message 1007 is
	 * handled, and only to show the certificate block view.
	 */
	@Override
	public void onMessage(Message _msg) {
		if (m_nState != 3) {
			return;
		}

		// process give up if not yet mCertLogined
		if (!IsCertLoginMode()) {
			// 공인인증 로그인이 아직 되지 않은 경우 인증 블록을 표시한다.
			if (_msg.what == 1007) {
				CheckAndShowCertBlockView();
			}
			return;
		}

		switch (_msg.what) {
		case 1004:			// 호가창에서 주문 띄우기 호출
			hogaCalled(_msg);
			break;
		case 1001:		// 현재종목 바뀌면 통보
			// Unloads any open confirmation sheet before the market check and key change, so it
			// cannot show data from the old stock.
			m_jumunLogicManeger.unloadJumunConfSheet();

			marketChange();

			// Moves the realtime label registration to the new stock's key before the new quote
			// arrives.
			resetAdtControls();

			m_callbackKind = 1; //종목 변경
			sendDanilgaTR();
			break;
		case 1009://로그인 처리
			// The message object must be an Integer; value 4 triggers account setup, control
			// restore and the account block check before the common login handling.
			if (((Integer) _msg.obj).intValue() == 4) {
				HideCertBlockView();
				initAccount();
				restoreControlState();
				CheckAndShowAccountBlockView();
			}
			logInChanged(_msg);
			if ( IsAccountLoginMode() )	{ //계좌 인증까지 완료 되어야 설정 가능됨
				getParisTitleView().setSettingBtnClickable(true);
			}
			
			// Market type 2 gets the same unsupported popup as marketChange shows.
			if ( App.getInstance().getHyunjongmokManager().getJongmokMarketGubun() == 2 )
				showElwNotSupportPopup();
			break;
		// Both messages empty all three sub-views, not only the visible one, and then set up the
		// account again.
		case 1012:
		case 1014:
			m_VCJumunMeasu.clearScreen();
			m_VCJumunMeado.clearScreen();
			m_VCJumunJungjung.clearScreen();
			initAccount();
			break;
		// Stops the animation and the spinner, then re-requests the quote in login mode so the
		// reply restores the tab state.
		case 1007:
			deleteJumunAni(null);
			stopWaitIndicator();

			m_callbackKind = 0;		//로그인
			sendDanilgaTR();
			break;
		}
	}

	/**
	 * 현재 종목의 시장 구분에 따라 화면을 정리하고, ELW인 경우 미지원 팝업을 띄움
	 */
	private void marketChange() {
		int marketStatus = App.getInstance().getHyunjongmokManager().getJongmokMarketGubun();
		switch(marketStatus)
		{
		case 0:
		case 1:	
		case 3:
		case 4:
		case 5:
		case 6:
			dismissPopup();
			break;
		case 2:
			// Cancels realtime updates first, so incoming packets cannot refill the labels blanked
			// below.
			m_danilgaDC.SendRtimeCls();
			m_timeDanilHyunjagaL.setText("");
			m_timeDaebiL.setText("");
			m_timeUpdownRateL.setText("");
			m_timeDaebiV.setImageResource(0);

			//주문가, 수량, 잔고, 매도/매수 상환가, 예수금 등 초기화 
			switch (m_currentJumunViewIdx) {
			case 0:
				//Theme_V_TimeJumun_Measu
				m_VCJumunMeasu.emptyGui();
				break;
			case 1:
				//Theme_V_TimeJumun_Meado
				m_VCJumunMeado.emptyGui();
				break;
			case 2:
				//Theme_V_TimeJumun_JungJungCancel
				m_VCJumunJungjung.emptyGui();
				break;
			default:

				break;
			}

			showElwNotSupportPopup();
			break;
		default:
			break;
		}
	}
	/**
	 * 종목 변경시 서버에 단일가 정보를 요청함
	 */
	private void sendDanilgaTR() {
		//장운영 구분을 얻어와서 단일가 여부 판별	
		int nJunStatus = App.getInstance().getHyunjongmokManager().getJongmokMarketGubun();

		switch(nJunStatus)
		{
		case 0:
		case 1:	
		case 3:
		case 4:
		case 5:
		case 6:				
			break;
		default:
			return;
		}

		String m_dKey = String.format(const_.S4(11244), App.getInstance().getMainStartActivity().getHyunjongmokManager().getJongmokCode());

		if( m_dKey.length()<6 )
			return;

		if( m_danilgaDC == null )
			return;

		m_danilgaDC.sendRequest(m_dKey, null, null); //해당 종목의 단일가 정보를 얻어옴

		startWaitIndicator();
	}

	@Override
	public int onDataEvent(int _packetID, Object _packet, Object _ctrl) {

		// process give up if not yet shown
		if (m_nState != 3) {
			stopWaitIndicator();
			return 0;
		}

		if (_packetID == 84) { //미체결정보(객체)들어옴

			stopWaitIndicator();

			if (_ctrl == m_michegyulDC) {
				// check if no more data

				if (m_michegyulDC.getGridData().rowCount == 0) {

					m_mcgPopup.mMichegyulScrollTable.clearTable();
					addTempDataToArray();
					if( m_mcgPopup != null )
						m_mcgPopup.mMichegyulScrollTable.setTableData(m_TableDataA);//데이타를 넣었다.
				} else {
					addTempDataToArray();
					if( m_mcgPopup != null )
						m_mcgPopup.mMichegyulScrollTable.notifyDataSetChanged(); //패킷이 추가될때 노티를 새로 넣어준다.					
				}
			}
			else if(_ctrl == m_danilgaDC)//단일가 정보
			{
				// Updates the labels before the callback kind is checked, so both the login and
				// stock-change paths see fresh price and limit values.
				processDanilgaInfo();

				if( m_callbackKind == 0) { //로그인
					restoreControlState();
				}

				else if( m_callbackKind == 1) //종목 변경
				{
					respondsToJongmokChangeNotif();	
				}
			}
		}

		else if (_packetID == 87) { //주문 결과

			stopWaitIndicator();
			WingDataController dc = (WingDataController) _ctrl;

			// On success, the visible sub-view processes the result first, then a result popup
			// shows the parser's label text.
			if( !dc.m_wingParser.isError() ) { //성공

				processReceivedWingPacket(_packet, dc);

				//결과 팝업
				SUIPopup popup = new SUIPopup(getContext());
				popup.initPopup(SUIPopup.POPUP_SUB_D2, this, 
						const_.S4(11251), dc.m_wingParser.label);
				popup.show(); 

			} else { //실패

				//결과값이 없는 오퍼레이션은 주문 오류 애니를 띄우지 않음
				if( !(dc.m_ioName.equals(const_.S4(11252)) || dc.m_ioName.equals(const_.S4(11253)) || dc.m_ioName.equals(const_.S4(11254))) )
				{
					final Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							startJumunFailAni(null);
						}
					}, 800); //주문 오류 애니
				}

				//실패 팝업
				SUIPopup popup = new SUIPopup(getContext());
				popup.initPopup(SUIPopup.POPUP_SUB_D2_ERR, this, 
						const_.S4(11251), dc.m_wingParser.label);	
				popup.show(); 

				// Two specific error labels also clear the original-order data in the
				// modify/cancel view.
				if(   	 dc.m_wingParser.label.equals(const_.S4(11255))  
						|| dc.m_wingParser.label.equals(const_.S4(11256)) ){
					resetWonjumunData();
				}
			}


		} else if (_packetID == 82) {
			// The adapter fills the bound labels first; processRtDanilgaInfo then rewrites the
			// price label in its own format and color.
			if (m_adt != null) {
				m_adt.OnReceiveRTPacket((MTSRealtimePacket) _packet);
				processRtDanilgaInfo((MTSRealtimePacket) _packet);
			}
		}

		return super.onDataEvent(_packetID, _packet, _ctrl);
	}

	/**
	 * 종합작업패킷을 처리한다.
	 * @param pPacket 수신패킷
	 * @param pDataController 수신데이타컨트롤러
	 */
	private void processReceivedWingPacket(Object pPacket, Object pDataController) 
	{
		Object m_subView = m_subJumunViewA.get(m_currentJumunViewIdx);
		int m_jumunFunc = m_jumunMgr.getTradingFunc();

		switch (m_currentJumunViewIdx) {
		case 0:
			((Theme_V_TimeJumun_Measu) m_subView).processReceivedWingPacket(pPacket, pDataController);
			break;
		case 1:
			((Theme_V_TimeJumun_Meado) m_subView).processReceivedWingPacket(pPacket, pDataController);
			break;
		case 2:
			((Theme_V_TimeJumun_JungJungCancel) m_subView).processReceivedWingPacket(pPacket, pDataController, m_jumunFunc);
			break;         
		default:            	
			break;
		}

	}

	/**
	 * 현재가 + 대비 에 대한 리얼타임 처리
	 **/
	private void processRtDanilgaInfo(MTSRealtimePacket rtData)
	{
		if(rtData.GIDC != 98)
			return;

		if(!rtData.DKEY.equals(App.getInstance().getHyunjongmokManager().getJongmokCode()))
			return;

		String hahanga = m_adt.StringForFID(10010);
		if (hahanga != null) {

			m_hyunjaegaT = NumberFormatter.formatNumber(hahanga, NumberFormatter.FLAG_STRIP_SIGN); //현재가

			//현재가 형식에 맞게 입력
			m_timeDanilHyunjagaL.setText(String.format(const_.S4(11236),  NumberFormatter.formatNumber(hahanga, 513)));   

			//전일대비 색상 변경
			m_timeDanilHyunjagaL.setTextColor(m_timeUpdownRateL.getTextColors());

		}    	
	}

	@Override
	public void ErrorPopup(String error) {
		SUIPopup popup = new SUIPopup(getContext());
		popup.initPopup(SUIPopup.POPUP_SUB_C2, this, 
				const_.S4(11247), error);
		popup.show(); 
	}

	@Override
	public void PasswordError(String error) {
		if (!error.equals(const_.S4(11249)) && m_popup == null) {
			SUIPopup popup = new SUIPopup(getContext());
			popup.initPopup(SUIPopup.POPUP_SUB_D1_ERR, this, null, error);
			popup.show();
		}
	}

	/**
	 * Routes by where the stock selection came from: 0 runs jongmokChanged; 1 is a balance-linked
	 * order, checked against the credit mode; 2 runs jjcMichegyulLinked. For example, source 1
	 * with no flag match, mode 2 and a parsed value of 0 shows the error popup instead of
	 * switching to the sell tab. The break at the end of the flag-matched branch leaves the
	 * switch, so the reset below still runs.
	 */
	private void respondsToJongmokChangeNotif() {   
		if( m_callbackKind == -1 ) //로그인 or 종목 변경에서의 호출이 아니다.
			return;

		switch (App.getInstance().getMainStartActivity().getHyunjongmokManager().getFromID())//어디로 부터 시작됬는가...
		{
		case 0:
		{
			jongmokChanged(m_receivedMsg);
			break;
		}
		case 1:
		{
			// Assumes the manager's object is a string map with the flag key present; otherwise
			// the cast or the equals call throws.
			HashMap<String, String> inputD = (HashMap<String, String>)App.getInstance().getHyunjongmokManager().getObject();

			boolean flagMatched = ((String)inputD.get(const_.S4(11238))).equals(const_.S4(11239));

			if(!flagMatched) {
				int parsedValue = ViewUtil.parseValue(inputD.get(const_.S4(11242)));
				switch(this.set_CreditOrSinyoung)
				{

				case 0:
				{
					jangoMeadoLinked(m_receivedMsg);
					break;
				}
				case 1:
				{
					if(0 != parsedValue)
					{
						SUIPopup popup = new SUIPopup(getContext());
						popup.initPopup(SUIPopup.POPUP_SUB_D2_ERR, this, 
								const_.S4(11241), const_.S4(11240));
						popup.show(); 
					}
					else
						jangoMeadoLinked(m_receivedMsg);
					break;
				}
				case 2:
				{
					if(0 == parsedValue)
					{
						SUIPopup popup = new SUIPopup(getContext());
						popup.initPopup(SUIPopup.POPUP_SUB_D2_ERR, this, 
								const_.S4(11241), const_.S4(11243));
						popup.show(); 
					}
					else 
					{
						jangoMeadoLinked(m_receivedMsg);
					}	
				}
				break;
				}
			}
			else 
			{
				if( this.set_CreditOrSinyoung != 1 ) {
					this.jangoDaejuSangwhanLinked(m_receivedMsg);
					break;
				}

				SUIPopup popup = new SUIPopup(getContext());
				popup.initPopup(SUIPopup.POPUP_SUB_D2_ERR, this, 
						const_.S4(11241), const_.S4(11240));
				popup.show(); 
			}
			break;
		}
		case 2:
			jjcMichegyulLinked(m_receivedMsg);
			break;
		}	

		m_callbackKind = -1; //종목변경,로그인 처리후 콜백종류 초기화
	}

	//기본 세팅 적용
	private void restoreControlState() {

		int idx = 0;
		switch (m_currentJumunViewIdx) {
		case 0:
			idx = R.id.timejumun_tapBtn0;
			break;
		case 1:
			idx = R.id.timejumun_tapBtn1;
			break;
		case 2:
			idx = R.id.timejumun_tapBtn2;
			break;                
		default:            	
			break;
		}
		//탭 콜백 호출 방지(listener를 해제함)
		m_scrollToolbarKWJumun.setOnCheckedChangeListener(null);
		m_scrollToolbarKWJumun.check(idx);
		m_scrollToolbarKWJumun.setOnCheckedChangeListener(this);

		changeTapTo(m_currentJumunViewIdx);

		if (this.m_ShowMcgPopup) {
			michegyulBtnPressed();
		}

		if (m_jumunMgr == null) {
			m_jumunMgr = new OrderRequest();
		}

	}

	/**
	 * 주문 정보를 초기화함
	 */
	private void resetWonjumunData() 
	{
		m_VCJumunJungjung.resetWonjumunDataWithControls();
	}

	/**
	 * 전일가, 등락률 표시 등 구현
	 */
	private void processDanilgaInfo() {
		//등락율 표시
		ThemeManager lThemeM = App.getInstance().getThemeManager();

		Drawable dr = lThemeM.getDrawable(ViewUtil.getSignImageKey(3,ViewUtil.parseValue(m_danilgaDC.getSeqData(10025))));
		m_timeDaebiV.setImageDrawable(ViewUtil.scaleDrawable(dr, ScreenScale.getScaleX(), ScreenScale.getScaleY()));        
		m_timeDaebiV.setScaleType(ImageView.ScaleType.CENTER);
		m_timeDaebiL.setText(m_danilgaDC.getSeqData(10011));
		m_timeUpdownRateL.setText(m_danilgaDC.getSeqData(10012));

		// Starts with the unchanged color; the comparison below always replaces it.
		int color = lThemeM.getColor(Res.color.cm_bohap_text); 

		int daebiVal = ViewUtil.parseValue(m_danilgaDC.getSeqData(10011));

		if(daebiVal < 0)
			color = lThemeM.getColor(Res.color.cm_downward_text);
		else if(daebiVal > 0)
			color = lThemeM.getColor(Res.color.cm_upward_text);
		else
			color = lThemeM.getColor(Res.color.cm_bohap_text);

		m_timeDanilHyunjagaL.setTextColor(color);
		m_timeDaebiL.setTextColor(color);
		m_timeUpdownRateL.setTextColor(color);

		String hyunjaega = NumberFormatter.formatNumber(m_danilgaDC.getSeqData(10010), 513); //현재가 색상

		//현재가 형식에 맞게 입력
		m_timeDanilHyunjagaL.setText(String.format(const_.S4(11235),  hyunjaega));

		//상한가/하한가/현재가 저장
		m_sanghangaT = m_danilgaDC.getSeqData(10305);
		m_hahangaT = m_danilgaDC.getSeqData(10306);
		// The current price in format 512 also becomes the global overTimeCurrentPrice, which the
		// order logic reads for the after-hours start price.
		m_hyunjaegaT = NumberFormatter.formatNumber(m_danilgaDC.getSeqData(10010), NumberFormatter.FLAG_STRIP_SIGN); 

		App.getInstance().getGlobalData().overTimeCurrentPrice = m_hyunjaegaT;
	}
	/**
	 * Shows the popup only when both logins are done, hiding the account combo list first. The
	 * popup is kept in m_popup so dismissPopup can close it and PasswordError stays quiet while it
	 * is open. Without both logins it only closes an existing popup.
	 */
	private void showElwNotSupportPopup() {
		if( IsCertLoginMode() == true && IsAccountLoginMode() == true )
		{
			m_accountCtrl.setComboListShow(false);
			dismissPopup();

			m_popup = new SUIPopup(getContext());
			m_popup.initPopup(SUIPopup.POPUP_SUB_C5, this, 
					const_.S4(11245), const_.S4(11246));
			m_popup.show(); 
			return;
		}
		dismissPopup();
	}

	/**
	 * Reuses the existing adapter; a new one is made only after deactivation has cleared it.
	 */
	private void addRealTimeControl() {
		if( m_adt == null )
			m_adt = new RealtimeAdapter();

		resetAdtControls();
	}

	@Override
	public void onMichegyulNextQuery() {
		nextMichegyulTableDC();
	}

	/**
	 * Reads the tapped row by column: 7 code, 0 price, 9 type, 3 remaining quantity, 4 quantity, 8
	 * order type. A code that indexOfValue cannot find only shows a notice. Otherwise the values
	 * go into the global cache and a map, and a selection request with origin 2 is sent. The popup
	 * closes in both cases.
	 */
	@Override
	public void onMichegyulItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		String code = m_mcgPopup.mMichegyulScrollTable.getTableData().get(position)[7];	// 코드정보
		//선택된 종목의 종목 구분 정보를 가져옴
		if (ViewUtil.indexOfValue(code)==-1)  {
			SUIPopup popup = new SUIPopup(getContext());
			popup.initPopup(SUIPopup.POPUP_SUB_D1, this, 
					const_.S4(11266), const_.S4(11267));
			popup.show(); 
		} 
		else {
			String jumunPrice = m_mcgPopup.mMichegyulScrollTable.getTableData().get(position)[0];
			String jumunGubun = m_mcgPopup.mMichegyulScrollTable.getTableData().get(position)[9];
			String jumunRemains = m_mcgPopup.mMichegyulScrollTable.getTableData().get(position)[3];
			String gyeljaeSoo = m_mcgPopup.mMichegyulScrollTable.getTableData().get(position)[4];
			String jumunOrderGubun = m_mcgPopup.mMichegyulScrollTable.getTableData().get(position)[8];
			
			String jumunPriceKey = const_.S4(11259);
			App.getInstance().getGlobalData().putCacheEntry("", jumunPriceKey,
					jumunPrice);	
			String jumunGubunKey = const_.S4(11260);
			App.getInstance().getGlobalData().putCacheEntry("", jumunGubunKey,
					jumunGubun);	
			App.getInstance().getGlobalData().putCacheEntry("", const_.S4(11261),
					gyeljaeSoo);	
			String jumunRemainsKey = const_.S4(11262);
			App.getInstance().getGlobalData().putCacheEntry("", jumunRemainsKey,
					jumunRemains);
			App.getInstance().getGlobalData().putViewValue("", const_.S4(11263),
					jumunOrderGubun);
			HashMap<String, String> inputD = new HashMap<String, String>();
			inputD.put(jumunPriceKey, jumunPrice);
			inputD.put(jumunGubunKey, jumunGubun);
			inputD.put(const_.S4(11264), gyeljaeSoo);
			inputD.put(jumunRemainsKey, jumunRemains);
			inputD.put(const_.S4(11265), jumunOrderGubun);

			App.getInstance().getMainStartActivity().getHyunjongmokManager().sendRequestSelectedJongmok(code, 2, inputD);							
		}

		closeMCGPopup();
	}

	/**
	 * Consumes m_IgnoreTabMove: it skips order logic once after a tab change made in code, and
	 * clears the flag on every call.
	 */
	private void toolbarButtonPressed(Object _sender) {

		if (!this.m_IgnoreTabMove) {

			m_iFromID = 2;		// Toolbar 버튼 누름
			startJumunLogic();
		}

		this.m_IgnoreTabMove = false;

	}



	/**
	 * 주문 로직을 실행함
	 */
	public void startJumunLogic() {
		if (m_currentJumunViewIdx == 0) { //Measu 매수 주문
			m_VCJumunMeasu.setEnvironmentByExternalEvents(m_iFromID);
		} else if (m_currentJumunViewIdx == 1) { //Meado 매도주문
			m_VCJumunMeado.setEnvironmentByExternalEvents(m_iFromID);
		} else if (m_currentJumunViewIdx == 2) { //JungJungCancel 정정 취소
			m_VCJumunJungjung.setEnvironmentByExternalEvents(m_iFromID);
		}

	}

	/**
	 * 호가 버튼 눌림 처리
	 * @param _msg 메시지
	 */
	private void hogaCalled(Object _msg) {
		m_iFromID = 4;		// 호가 클릭
		startJumunLogic();
	}
	/**
	 * 종목 유입시 주문 처리
	 * @param _msg
	 */
	private void jongmokChanged(Object _msg) {
		m_iFromID = 3;		// 종목변경
		startJumunLogic();
	}
	/**
	 * 잔고 매도인 경우 주문 처리
	 * @param _msg
	 */
	private void jangoMeadoLinked(Object _msg) {
		m_IgnoreTabMove = true;
		changeTapTo(1);
		m_iFromID = 5;		// 잔고 매도
		startJumunLogic();
		
	}
	
	/**
	 * 잔고 대주 상환인 경우 주문 처리
	 * @param _msg
	 */
	private void jangoDaejuSangwhanLinked(Object _msg) {

		m_IgnoreTabMove = true;
		changeTapTo(0);
		m_iFromID = 5;		// 잔고 매도
		startJumunLogic();

	}
	
	/**
	 * 미체결 취소 주문 처리
	 * @param _msg
	 */
	private void jjcMichegyulLinked(Object _msg) {
		m_IgnoreTabMove = true;
		changeTapTo(2);
		m_iFromID = 6;		// 미체결 취소
		startJumunLogic();
	}

	private void logInChanged(Object _msg) {
	}
	
	/**
	 * If the tab is already current, asks the tab control to rerun its checked-change handling so
	 * the layout refreshes. Otherwise it checks the matching button, which calls this class's
	 * onCheckedChanged through the listener. An index outside 0-2 is ignored.
	 */
	public void changeTapTo(int _tapIdx) {
		if (m_currentJumunViewIdx == _tapIdx) { //동일 탭인 경우 레이아웃 갱신을 위해 직접 호출
			m_scrollToolbarKWJumun.onCheckedChanged(m_scrollToolbarKWJumun, m_scrollToolbarKWJumun.getCheckedRadioButtonId());
		} else {
			switch (_tapIdx) {
			case 0:
				m_scrollToolbarKWJumun.check(R.id.timejumun_tapBtn0);
				break;
			case 1:
				m_scrollToolbarKWJumun.check(R.id.timejumun_tapBtn1);
				break;
			case 2:
				m_scrollToolbarKWJumun.check(R.id.timejumun_tapBtn2);
				break;
			}
		}
	}

	@Override
	public String getDaechulDate() {
		return m_VCJumunMeasu.m_DPDaechulil.getText().toString().replace(const_.S4(11257), "");
	}

	public JumunLogicManager getJumunLogicManager() {
		return m_jumunLogicManeger;
	}

	@Override	// 계좌 로그인에서 현/신, 현/대 선택에 대한 반환값
	public int getMedoSinyongGubun(int d) {
		if( d != 0)
			return d+1;
		else 
			return d;
	}

	@Override
	public int getMaemaeGubun(int d) {
		return 13;
	}

	@Override
	public void onMichegyulBtnPressed() {
		m_ShowMcgPopup = false;
	}

	/**
	 * Shows the popup, starts the unfilled-order query and marks the popup to be reopened on
	 * restore.
	 */
	public void michegyulBtnPressed() {
		m_mcgPopup.show();
		startMichegyulTableDC();
		m_ShowMcgPopup = true;
	}

	// RadioGroup의 CheckedChange Listener
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		ThemeManager lThemeM = App.getInstance().getThemeManager();

		if (checkedId == R.id.timejumun_tapBtn0) {
			m_VCJumunMeasu.setVisibility(View.VISIBLE);
			m_VCJumunMeado.setVisibility(View.INVISIBLE);
			m_VCJumunJungjung.setVisibility(View.INVISIBLE);
			m_currentJumunViewIdx = 0;
			toolbarButtonPressed(group);

			m_accountCtrl.setBackgroundDrawable(lThemeM.getDrawable(Res.drawable.timejumun_account_maesu_bg));
			m_infoLayout.setBackgroundDrawable(lThemeM.getDrawable(Res.drawable.timejumun_priceinfo_maesu_bg));			

		} else if (checkedId == R.id.timejumun_tapBtn1) {

			m_VCJumunMeasu.setVisibility(View.INVISIBLE);
			m_VCJumunMeado.setVisibility(View.VISIBLE);
			m_VCJumunJungjung.setVisibility(View.INVISIBLE);
			m_currentJumunViewIdx = 1;
			toolbarButtonPressed(group);

			m_accountCtrl.setBackgroundDrawable(lThemeM.getDrawable(Res.drawable.timejumun_account_maedo_bg));
			m_infoLayout.setBackgroundDrawable(lThemeM.getDrawable(Res.drawable.timejumun_priceinfo_maedo_bg));			
		} else if (checkedId == R.id.timejumun_tapBtn2) {
			m_VCJumunMeasu.setVisibility(View.INVISIBLE);
			m_VCJumunMeado.setVisibility(View.INVISIBLE);
			m_VCJumunJungjung.setVisibility(View.VISIBLE);
			m_currentJumunViewIdx = 2;
			toolbarButtonPressed(group);

			m_accountCtrl.setBackgroundDrawable(lThemeM.getDrawable(Res.drawable.timejumun_account_jungjung_bg));
			m_infoLayout.setBackgroundDrawable(lThemeM.getDrawable(Res.drawable.timejumun_priceinfo_jungjung_bg));
		}     
		else{
			return;
		}  
	}
	
	/** 보안 키패드 callback */
	@Override
	public void TransKeyDidBeginEditing(Object sender) {
		
	}

	/**
	 * Re-highlights the order buttons on both the buy and sell views, whichever is visible.
	 */
	@Override
	public void TransKeyDidEndEditing(Object sender) {
		//버튼 활성화
		m_VCJumunMeasu.setMaesuBtnYellowLight();
		m_VCJumunMeado.setMaedoBtnYellowLight();
	}

	@Override
	public void TransKeyShouldReturn(Object sender) {
		//버튼 활성화
		m_VCJumunMeasu.setMaesuBtnYellowLight();
		m_VCJumunMeado.setMaedoBtnYellowLight();
	}

	/**
	 * Builds a new settings view each time and passes the current tab index so it opens on the
	 * matching settings.
	 */
	private void settingBtnPressed() {
		m_jumunSetV = new V_TimeJumunSetting(getContext());
		m_jumunSetV.initControlWithStyle(0, this);    

		m_jumunSetV.setOnViewCloseListener(this);
        
		//설정 대상에게 설정객체 전달
		m_jumunSetV.initSetting(this, this.m_currentJumunViewIdx);

		m_jumunSetV.onView();
	}

	@Override
	public void viewClose(View _clickedView) { // 설정 clear	
		if (m_jumunSetV != null) {
			m_jumunSetV = null;
		}
	}

	
	
	
	@Override
	public void OnActivate(int _status) {
		super.OnActivate(_status);

		switch (_status) {
		case 1:
			m_ShowMcgPopup = false;
			PrefsHelper pref = getConfigPreference();
			m_currentJumunViewIdx = pref.getInt(const_.S4(11248), 0); //기본값 매수
			break;
		case 2:
			{
				//인증 블록 제거
				HideCertBlockView();

				m_jumunMgr = null;

				if(m_adt != null && m_timeDanilHyunjagaL != null && m_timeDaebiV != null && m_timeDaebiL != null && m_timeUpdownRateL != null)
				{
					m_adt.RemoveControl(App.getInstance().getHyunjongmokManager().getJongmokCode(), m_timeDanilHyunjagaL, m_timeDaebiV, m_timeDaebiL , m_timeUpdownRateL);
				}
				m_adt = null;
				m_OldDkey = null;

				dismissPopup();

			}
			break;
		}
	}

	@Override
	public void unLoadSubViews() {
		PrefsHelper pref = getConfigPreference();
		pref.putInt(const_.S4(11268), m_currentJumunViewIdx);
		pref.apply();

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
		m_timeDanilHyunjagaL = null;
		m_timeDaebiV = null;
		m_timeDaebiL = null;
		m_timeUpdownRateL = null;

		if (m_michegyulDC != null) { //미체결정보 DC
			m_michegyulDC.SendRtimeCls();
			m_michegyulDC.clearAll();
			m_michegyulDC = null;
		}

		super.unLoadSubViews();
	}

	@Override
	public void loadSubviews() {

		ThemeManager lThemeM = App.getInstance().getThemeManager();

		//콜백 처리에 대한 기본 초기화
		m_IgnoreTabMove = false;

		//Utility Class
		m_JumunCommonFunction = new JumunCommonFunction();
		// 주문 Base Logic

		PrefsHelper configPreference = getConfigPreference();

		m_jumunLogicManeger = new JumunLogicManager(App.getInstance().getMainStartActivity(), this, m_JumunCommonFunction, configPreference);

		dataInit();//부모 데이터 생성

		// Inflates the layout into mContentView as the root and keeps the returned root view.
		mContentView = (ViewGroup) ((LayoutInflater) getContext().getSystemService(const_.S4(11258)))
				.inflate(R.layout.jumun_timejumun, mContentView);

		//similar to radio button

		SUITabButton btn0 = (SUITabButton)mContentView.findViewById(R.id.timejumun_tapBtn0);
		btn0.initControl(6, 1);
		SUITabButton btn1 = (SUITabButton)mContentView.findViewById(R.id.timejumun_tapBtn1);
		btn1.initControl(6, 2);
		SUITabButton btn2 = (SUITabButton)mContentView.findViewById(R.id.timejumun_tapBtn2);
		btn2.initControl(6, 3);

		m_tabHostView = (FrameLayout) mContentView.findViewById(R.id.timeJumunTabHostLay);

		m_accountCtrl  = (SUIAccount) ((ViewGroup)mContentView).findViewById(R.id.timeAccountCombo);
		m_accountCtrl .setShowState(0, 8);
		// Starts with the buy-tab background to match the initially visible buy view.
		m_accountCtrl .setBackgroundDrawable(lThemeM.getDrawable(Res.drawable.timejumun_account_maesu_bg));

		//마진 조정
		ViewUtil.setViewMargins(m_accountCtrl, 4, 4, 0, 0);

		m_infoLayout = (LinearLayout)mContentView.findViewById(R.id.timejumun_infoLay);
		m_infoLayout.setBackgroundDrawable(lThemeM.getDrawable(Res.drawable.timejumun_priceinfo_maesu_bg));


		m_VCJumunJungjung = new Theme_V_TimeJumun_JungJungCancel(getContext(), this,  m_jumunLogicManeger, m_JumunCommonFunction);

		m_VCJumunMeado = new Theme_V_TimeJumun_Meado(getContext(), this,  m_jumunLogicManeger, m_JumunCommonFunction);

		m_VCJumunMeasu = new Theme_V_TimeJumun_Measu(getContext(), this,  m_jumunLogicManeger, m_JumunCommonFunction);

		m_subJumunViewA = new ArrayList<Object>();

		m_subJumunViewA.add(m_VCJumunMeasu);
		m_subJumunViewA.add(m_VCJumunMeado);
		m_subJumunViewA.add(m_VCJumunJungjung);     

		//매수 화면만 보이고 나머지는 숨김
		m_tabHostView.addView(m_VCJumunJungjung);
		m_VCJumunJungjung.setVisibility(View.INVISIBLE);

		m_tabHostView.addView(m_VCJumunMeado);
		m_VCJumunMeado.setVisibility(View.INVISIBLE);

		m_tabHostView.addView(m_VCJumunMeasu);

		//스크롤 툴바
		m_scrollToolbarKWJumun = (SUITab)mContentView.findViewById(R.id.timejumun_tap);
		// The listener is attached only after all three sub-views exist, because onCheckedChanged
		// changes their visibility.
		m_scrollToolbarKWJumun.initControl(6);   //SUITab init
		m_scrollToolbarKWJumun.setOnCheckedChangeListener(this);

		//현재가, 전일가 대비, 등락률
		m_timeDanilHyunjagaL = (SUILabel)mContentView.findViewById(R.id.timeCurrentPriceL); //현재가
		ViewUtil.setLabelFontSize(m_timeDanilHyunjagaL, 16);
		// Binding fields to the labels lets the realtime adapter update them; the change and rate
		// labels also get number formats 513 and 514.
		m_timeDanilHyunjagaL.setFID(10010);

		m_timeDaebiV = (LUIImageView)mContentView.findViewById(R.id.timeDaebiKiho); //대비기호
		m_timeDaebiV.setFID(10025);

		m_timeDaebiL = (SUILabel)mContentView.findViewById(R.id.timeDaebiValueL); //전일대비
		m_timeDaebiL.setStringFormat(513);
		m_timeDaebiL.setFID(10011);
		ViewUtil.setLabelFontSize(m_timeDaebiL, 16);
		
		m_timeUpdownRateL = (SUILabel)mContentView.findViewById(R.id.timeDaebiPercnt); //등락률
		m_timeUpdownRateL.setStringFormat(514);
		m_timeUpdownRateL.setFID(10012);
		ViewUtil.setLabelFontSize(m_timeUpdownRateL, 16);

		super.loadSubviews();//부모 loadSubviews()

		//미체결 팝업 생성
		m_mcgPopup = new Theme_Jumun_MiCheGyul_Popup(getContext());
		m_mcgPopup.showInParentView(this, this);
		m_mcgPopup.setVisibility(View.GONE);
		
	}  
	/**
	 * 현재가+대비 리얼타임 처리를 위한 컨트롤 셋팅
	 */
	private void resetAdtControls() {
		Object[] objectsD = new Object[] { App.getInstance().getMainStartActivity().getHyunjongmokManager().getJongmokCode()};

		//Dkey 생성
		String dKey = String.format(const_.S4(11237),objectsD);

		//Dkey 6자리 미만일 경우 종료
		if (dKey.length() < 6)
			return;

		//현재 HyunjongmokManager에 들어온 종목으로 변경
		if( m_adt != null)
		{
			if( m_OldDkey == null )
			{
				m_OldDkey = dKey;
				m_adt.RegisterControl(dKey , m_timeDanilHyunjagaL , m_timeDaebiV , m_timeDaebiL , m_timeUpdownRateL );	
			}else {
				m_adt.ChangeDkey(m_OldDkey, dKey);
				m_OldDkey = dKey;
			}         
		}
	}

	/**
	 * Closes the popup only if one is open and clears the reference, so a second call does
	 * nothing.
	 */
	private void dismissPopup() {

		if ( m_popup != null) {
			m_popup.unShow();
			m_popup = null;
		}
	}


	@Override
	public boolean isSijangga(boolean state) {
		return false;
	}

	@Override
	public void titleSettingBtnClick() {
		super.titleSettingBtnClick();
		//화면 설정 버튼 클릭시
		settingBtnPressed(); 
	}

}

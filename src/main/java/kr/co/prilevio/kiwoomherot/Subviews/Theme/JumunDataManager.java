/*
 * Builds fixed-width order, correction, cancellation and order-capacity requests from account data
 * and a caller-supplied HashMap, sends each through a data controller chosen by request kind and
 * market, and relays every reply to one listener. The constructor calls initJumun and then setDC,
 * which registers this object with each controller so replies come back through onDataEvent.
 * onDataEvent picks off error replies and passes everything else to the OnJumunManagerListener,
 * which must be set before any reply arrives. The order methods follow the same steps: read the
 * account and encrypted password, check the inputs, build a code-type prefix from the market code,
 * pad quantity and price, and call Query on the matching controller.
 */
package kr.co.prilevio.kiwoomherot.Subviews.Theme;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.ViewGroup;

import com.cyvinix.const_;

import java.util.Calendar;
import java.util.HashMap;

import kr.co.prilevio.kiwoomherot.Animator.Common.JumunSignAnimator;
import kr.co.prilevio.kiwoomherot.Controls.SUI.Popup.SUIPopup;
import kr.co.prilevio.kiwoomherot.Network.DataController.NormalDataController;
import kr.co.prilevio.kiwoomherot.Network.DataController.WingDataController;
import kr.co.prilevio.kiwoomherot.proto.App;
import kr.co.prilevio.kiwoomherot.proto.MainStartActivity;

import unnamed.DataEventListener;
import unnamed.GridData;
import unnamed.NumberFormatter;
import unnamed.PacketRecord;
import unnamed.SettingsStore;
import unnamed.StringTable;
import unnamed.ViewUtil;

/**
 * Acts as the DataEventListener for every controller it creates, so all replies to requests sent
 * here pass through onDataEvent.
 */
public class JumunDataManager implements DataEventListener{
	public OrientationEventListener m_Oel;
	public MainStartActivity m_MainStartActivity;

	/**
	 * The five NormalDataController fields are filled by setDC with kind 1 controllers. They are
	 * queried with an item code or account plus a field request, not with padded order fields.
	 */
	public NormalDataController m_NDCHoga;
	public NormalDataController m_NDCChegyeol; 
	public NormalDataController m_NDCJango;
	public NormalDataController m_NDCMichegyeol;
	public NormalDataController m_NDCDaejuGaneung; //대주가능금액, 증거금률
	
	/**
	 * Every WingDataController field is filled by setDC with a kind 2 controller. Each one takes a
	 * fixed positional argument list in Query, so the argument order used in the process methods
	 * must match the request that controller was registered with.
	 */
	public WingDataController m_WDCGaneungHyeongeum; //주문가능금액조회-현금
	public WingDataController m_WDCGaneungShinyoung; //주문가능금액조회-신용
	public WingDataController m_WDCGaneungShinyoungDaeJu; //주문가능금액조회-신용대주
	
	public WingDataController m_WDCHyeonGeumJumunMaesuKospi; //유가증권현금매수주문
	public WingDataController m_WDCHyeonGeumJumunMaesuKosdak; //코스닥현금매수주문
	
	public WingDataController m_WDCSinyoungJumunMaesuKospi; //유가증권신용매수주문
	public WingDataController m_WDCSinyoungJumunMaesuKosdak; //코스닥신용매수주문
	
	public WingDataController m_WDCHyeonGeumJumunMaedoKospi; //유가증권현금매도주문
	public WingDataController m_WDCHyeonGeumJumunMaedoKosdak; //코스닥현금매도주문
	
	public WingDataController m_WDCSinyoungJumunMaedoKospi; //유가증권신용매도주문
	public WingDataController m_WDCSinyoungJumunMaedoKosdak; //코스닥신용매도주문
	
	public WingDataController m_WDCJumunJeongJeongKospi; //유가증권정정주문
	public WingDataController m_WDCJumunJeongJeongKosdak; //코스닥정정주문
	public WingDataController m_WDCJumunJeongJeongKospiSijang; //유가증권시장가정정주문
	public WingDataController m_WDCJumunJeongJeongKosdakSijang; //코스닥시장가정정주문
	
	public WingDataController m_WDCJumunCancelKospi; //유가증권취소주문
	public WingDataController m_WDCJumunCancelKosdak; //코스닥취소주문
	public WingDataController m_WDCJumunAllJeongJeong; //전종목정정주문
	public WingDataController m_WDCJumunAllCancel; //전종목취소주문
	
	public WingDataController m_WDCDaejuJumunMaedoKospiCredit; //유가증권대주상환매도주문
	public WingDataController m_WDCDaejuJumunMaedoKosdaqCredit; //코스닥대주상환매도주문
	public WingDataController m_WDCDaejuJumunChaipSeq; //대주매도주문(차입순번)
	
	public JumunCommonFunction m_JumunCommonFunction;
	
	/**
	 * Created empty in initJumun and handed out by getJangoData; no method in this class adds rows
	 * to it.
	 */
	public StringTable m_JangoPopupData;
	
	/**
	 * Shared settings store taken from App in initJumun; five view values are blanked in it on
	 * every construction.
	 */
	public SettingsStore m_GlobalData; 
	
	public Context m_Context;
	/**
	 * Called by onDataEvent without a null check, so setOnJumunManagerListener must run before any
	 * controller can deliver a reply, or the first reply throws a NullPointerException.
	 */
	public OnJumunManagerListener m_listener;
	
	public JumunSignAnimator m_jumunSignAni;

	// 매수설정.
	public int set_MSSuryangPcnt = 0; // 수량 선택
	
	/**
	 * This field and the other set_ fields are declared with their defaults here. No method in
	 * this class reads or writes them after construction.
	 */
	public int set_MSHyunjaegaOrGijunga = 0; // 현재가 or 기준가
	
	public int set_MSInputValue = 0; // 가격 증감 입력값

	public int set_MSTickOrPcnt = 0; // Tick or % 적용상태
	
	// 잔고 설정.
	public int set_JangoSuryangPcnt = 0; // 수량 선택
	
	// 매도설정.
	public int set_MDHyunjaegaOrJumunga = 0; // 현재가 or 주문가
	
	public int set_MDInputValue = 0; // 가격 증감 입력값

	public int set_MDTickOrPcnt = 0; // Tick or % 적용상태
	
	// 정정/취소 설정.
	public int set_JJCSuryangPcnt = 0; // 수량 선택

	/**
	 * Unlike the buy and sell price-base settings, which are ints, the correction/cancel price
	 * base is a boolean.
	 */
	public boolean set_JJCHyunjaegaJumunga = false; // 현재가 or 주문가
	
	public int set_JJCInputValue = 0; // 가격 증감 입력값

	public int set_JJCTickOrPcnt = 0; // Tick or % 적용상태
	
	// 사용여부.
	public boolean set_PriceWhenJongmokChanged = true; // 종목변경시 시세 사용여부. 
	
	public boolean set_QuantityWhenJongmokChanged = false; // 종목변경시 수량정보 사용여부. 
	
	public boolean set_PriceWhenTapMoved = true; // 탭이동시 시세 사용여부.  
	
	public boolean set_QuantityWhenTapMoved = false; // 탭이동시 수량정보 사용여부.
	
	public int set_CreditOrSinyoung = 0; // 신용or신용대출정보사용

	public boolean set_ShowJumunConfirmSheet = true;
	
	public boolean set_EraseSuryangAfterJumun = true; // 주문완료후 수량정보 초기화 사용여부.  
	
	public boolean set_EraseGagyuckAfterJumun = false; // 주문완료후 가격 초기화 사용여부.
	
	public boolean set_NoChangeMaemaeJongryuWhenJongmokChange = true; // 종목변경시 매매구분 유지 여부.
	
	public boolean set_OriginalJumunInputAfterJumun = false; // 주문완료후 원주문 입력 사용여부.
	
	public boolean set_HideMarketPriceBtn = false; // 시장가 버튼 숨김 여부.

	/**
	 * Starts true and is not changed by any method in this class.
	 */
	public boolean m_bIsPortrait = true; 
	
	// 계좌 비밀번호 조회시 사용하는 구분값.
	public int type;
	
	public interface OnJumunManagerListener 
	{
		/**
		 * Receives the packet kind, the raw packet, the controller that produced it, and a flag
		 * that onDataEvent sets to true only for kind-87 replies that carry a non-zero message
		 * code.
		 */
		public void processReceivedPacket(int PacketKind, Object PacketObject, Object DataController, boolean IsSocket);
	}
	 
	/**
	 * Replaces any earlier listener; only one listener receives replies.
	 */
	public void setOnJumunManagerListener(OnJumunManagerListener listener) 
	{
		m_listener = listener;
	}
	
    /**
     * Used by makePopup as the parent for every validation popup, so it must stay attached while
     * order methods can run.
     */
    public ViewGroup m_parentView;
    
    /**
     * initJumun must run before setDC, because setDC calls setSystemDC on m_MainStartActivity, and
     * that field is only assigned in initJumun. Reversing the two calls would throw a
     * NullPointerException.
     */
    public JumunDataManager(Context _context, ViewGroup _parentView) 
    {
    	 m_Context = _context;
    	 m_parentView = _parentView; 
    	 
    	 initJumun();
    	 
    	 setDC();
    	 
    	 App.getInstance().getService().SetDebugInfo(0);
    }
    
    /**
     * Resets the password lookup type to 0, creates the holding table and the helper, takes the
     * shared store and the main activity from App, and blanks five view values in the store.
     */
    private void initJumun()
    {
    	type = 0;
    	
    	m_JangoPopupData = new StringTable();
    	
    	m_GlobalData = App.getInstance().getGlobalData();
    	
    	m_MainStartActivity = App.getInstance().getMainStartActivity();
    	
    	m_JumunCommonFunction = new JumunCommonFunction();
    	 
    	// Writes an empty value under five keys with an empty view id, so state left from an
    	// earlier instance is not reused.
    	m_GlobalData.putViewValue("",const_.S4(10344),"");
    	m_GlobalData.putViewValue("",const_.S4(10345),"");
    	m_GlobalData.putViewValue("",const_.S4(10346),"");
    	m_GlobalData.putViewValue("",const_.S4(10347),"");
    	m_GlobalData.putViewValue("",const_.S4(10348),"");
    }
    
    //대국별 DataController를 세팅해준다
    private void setDC()
    {
    	  // Each setSystemDC call passes this object as the listener, a controller kind (1 here, 2
    	  // for the wing controllers), and a request identifier. The result is cast to the
    	  // controller class the field expects, so a mismatch between kind and field type fails at
    	  // construction with a ClassCastException.
    	  m_NDCHoga = (NormalDataController) m_MainStartActivity.setSystemDC(this, 1, const_.S4(10349));
    	  m_NDCChegyeol = (NormalDataController) m_MainStartActivity.setSystemDC(this, 1, const_.S4(10350));
    	  m_NDCJango = (NormalDataController) m_MainStartActivity.setSystemDC(this, 1, const_.S4(10351));
    	  m_NDCMichegyeol = (NormalDataController) m_MainStartActivity.setSystemDC(this, 1, const_.S4(10352));
    	  
    	  //주문가능수량을 알기위한대국
    	  m_WDCGaneungHyeongeum = (WingDataController) m_MainStartActivity.setSystemDC(this, 2, const_.S4(10353));
    	  m_WDCGaneungShinyoung = (WingDataController) m_MainStartActivity.setSystemDC(this, 2, const_.S4(10354));
    	  m_WDCGaneungShinyoungDaeJu = (WingDataController) m_MainStartActivity.setSystemDC(this, 2, const_.S4(10355));
    	  
    	  //현금주문/신용주문 대국을 세팅해준다
    	  //현금매수주문대국
    	  m_WDCHyeonGeumJumunMaesuKospi = (WingDataController) m_MainStartActivity.setSystemDC(this, 2, const_.S4(10356));
    	  m_WDCHyeonGeumJumunMaesuKosdak = (WingDataController) m_MainStartActivity.setSystemDC(this, 2, const_.S4(10357));
    	  
    	  //신용매수주문대국
    	  m_WDCSinyoungJumunMaesuKospi = (WingDataController) m_MainStartActivity.setSystemDC(this, 2, const_.S4(10358));
    	  m_WDCSinyoungJumunMaesuKosdak = (WingDataController) m_MainStartActivity.setSystemDC(this, 2, const_.S4(10359));
    	  
    	  //현금매도주문대국
    	  m_WDCHyeonGeumJumunMaedoKospi = (WingDataController) m_MainStartActivity.setSystemDC(this, 2, const_.S4(10360));
    	  m_WDCHyeonGeumJumunMaedoKosdak = (WingDataController) m_MainStartActivity.setSystemDC(this, 2, const_.S4(10361));
    	  
    	  //신용매도주문대국
    	  m_WDCSinyoungJumunMaedoKospi = (WingDataController) m_MainStartActivity.setSystemDC(this, 2, const_.S4(10362));
    	  m_WDCSinyoungJumunMaedoKosdak = (WingDataController) m_MainStartActivity.setSystemDC(this, 2, const_.S4(10363));
    	  
    	  //지정가정정대국
    	  m_WDCJumunJeongJeongKospi = (WingDataController) m_MainStartActivity.setSystemDC(this, 2, const_.S4(10364));
    	  m_WDCJumunJeongJeongKosdak = (WingDataController) m_MainStartActivity.setSystemDC(this, 2, const_.S4(10365));
    	  
    	  //시장가정정대국
    	  m_WDCJumunJeongJeongKospiSijang = (WingDataController) m_MainStartActivity.setSystemDC(this, 2, const_.S4(10366));
    	  m_WDCJumunJeongJeongKosdakSijang = (WingDataController) m_MainStartActivity.setSystemDC(this, 2, const_.S4(10367));
    	  
    	  //취소주문대국
    	  m_WDCJumunCancelKospi = (WingDataController) m_MainStartActivity.setSystemDC(this, 2, const_.S4(10368));
    	  m_WDCJumunCancelKosdak = (WingDataController) m_MainStartActivity.setSystemDC(this, 2, const_.S4(10369));
    	  
    	  //전종목정정/취소대국
    	  m_WDCJumunAllJeongJeong = (WingDataController) m_MainStartActivity.setSystemDC(this, 2, const_.S4(10370));
    	  m_WDCJumunAllCancel = (WingDataController) m_MainStartActivity.setSystemDC(this, 2, const_.S4(10371));
    	  
    	  // Registered after the order controllers. Despite its position, this one is kind 1 and
    	  // is queried by processDaejuSuryang with a null field request.
    	  m_NDCDaejuGaneung = (NormalDataController) m_MainStartActivity.setSystemDC(this, 1, const_.S4(10372));
    	  m_WDCDaejuJumunMaedoKospiCredit = (WingDataController) m_MainStartActivity.setSystemDC(this, 2, const_.S4(10373));
    	  m_WDCDaejuJumunMaedoKosdaqCredit = (WingDataController) m_MainStartActivity.setSystemDC(this, 2, const_.S4(10374));
    	  m_WDCDaejuJumunChaipSeq = (WingDataController) m_MainStartActivity.setSystemDC(this, 2, const_.S4(10375));
    }
    
    /**
     * Always returns 0, whatever the packet kind. Kinds other than 87, 84, 69 and 82 are ignored
     * without reaching the listener.
     */
    @Override
    public int onDataEvent(int PacketKind, Object PacketObject, Object DataController) 
	{
		switch(PacketKind)
		{
			case 87:
			{
				// For kind 87 the packet is an Object array whose slot 0 holds the error code,
				// slot 3 the message code as text, and slot 5 the message text. The controller is
				// cast to WingDataController to read its parsed record table.
				Object[] packetParsingData = (Object[]) PacketObject; 
	    		 
	    		WingDataController WDC = (WingDataController)DataController;
	    		PacketRecord PR = WDC.m_wingParser;
	    		
	    		StringTable copyRecord = new StringTable();
	    		copyRecord = PR.getTable();

	    		int Str_RecordCount = copyRecord.size();
	    		
	    		String errCode = (String)packetParsingData[0];
	    		int msgCode = ViewUtil.parseInt( (String)packetParsingData[3] );
	    		String msgText = (String)packetParsingData[5];
	    		
	    	    // When the error code matches either constant, the loop reads each record's column
	    	    // 5 and control then falls through to the shared listener call below, with
	    	    // IsSocket false.
	    	    if (errCode.equals(const_.S4(10376)) || errCode.equals(const_.S4(10377))) {
	    			for (int i=0; i < Str_RecordCount; i++) {
	    				
	    				// 메시지코드.
	    				String[] tmpLine = copyRecord.get(i);
	    				String tmpData = tmpLine[5];
	    				int messageCode = ViewUtil.parseInt(tmpData);
	    			}
	    		} 
	    		else 
	    		{
	    			// Otherwise a non-zero message code sends the packet to the listener with
	    			// IsSocket true and returns at once. A zero code falls through like the
	    			// matched-error case. For example, message code "0" leads to a single listener
	    			// call with false, and message code "101" leads to a single call with true.
	    			if (msgCode != 0) 
	    			{
	    				m_listener.processReceivedPacket(PacketKind, PacketObject, DataController, true);
	    				return 0;
	    			}
	    		}
	    		// 에러가 아니면 아래 케이스와 같이 처리한다.
			}
		    // Kind 87 deliberately has no break, so its non-returning paths share this call. Kinds
		    // 84, 69 and 82 enter here directly.
		    case 84:
		    case 69:
			case 82:
			{
				// Forwards the packet unchanged. The listener decides how to read it from
				// PacketKind and the controller reference.
				m_listener.processReceivedPacket(PacketKind, PacketObject, DataController, false);
				break;
			}
		}
		return 0;
	}
    
    /**
     * Returns the same table instance each time, not a copy, so changes made by a caller are seen
     * by the next caller.
     */
    public StringTable getJangoData() 
    {
    	return m_JangoPopupData;
    }
    
    /**
     * Builds today's date from the device's default Calendar and formats it with a constant
     * pattern that takes year, month and day in that order.
     */
    public String getTodayDate() 
    {
    	Calendar cal = Calendar.getInstance();
		
    	int year = cal.get(Calendar.YEAR); 
    	// Calendar.MONTH counts from 0, so 1 is added. In March, get returns 2 and month becomes
    	// 3.
    	int month = cal.get(Calendar.MONTH) + 1; 
    	int day = cal.get(Calendar.DAY_OF_MONTH);
    	
    	Object[] arr = new Object[] { year, month, day }; 
    	return String.format(const_.S4(10378), arr);
    }
   
    /**
     * Shows a popup with one button label and no second button, attached to m_parentView. Every
     * validation failure in the order methods reports through this method and then returns without
     * sending anything.
     */
    public void makePopup(String titleStr, String body) {
    	SUIPopup popUp = new SUIPopup(m_Context);		
		popUp.initPopup(SUIPopup.POPUP_SUB_C2,  m_parentView, titleStr, body);
		popUp.setBtnTxts(const_.S4(10379),null);
		popUp.show();
    }
    
    /************************************************
	 * 전종목정정주문.
	 ***********************************************/
	public void processAllJJung(String strViewID, HashMap<String, Object> data)
	{
		
  		// Sends one bulk correction request covering up to 10 original order numbers, all carrying
  		// the same item, quantity and price, through m_WDCJumunAllJeongJeong.
  		App.getInstance().getService().SetDebugInfo(4);
		//입력된 정보를 획득합니다
  		String accnt_pwd = App.getInstance().getAccountManager().getEncPassword(type);
  		// The selected order account prefix must be at least 10 characters. The first 8 become the
  		// account number and characters 8 and 9 become the sub-account; for example "1234567801"
  		// yields "12345678" and "01". A shorter prefix throws StringIndexOutOfBoundsException.
  		String m_strSelAccount = App.getInstance().getAccountManager().getSelectedJoomoonAccountInfo().getAccountPrefix();

  		String accnt_no = m_strSelAccount.substring(0, 8);
  		String subAccountNo = m_strSelAccount.substring(8, 10);
  		
	
		// All four values are read as Strings. A missing cash or quantity key leaves null, and the
		// length checks below then throw a NullPointerException.
		String origin_nos = (String) data.get(const_.S4(10395));
		String codes = (String) data.get(const_.S4(10396));
		String quantity = (String) data.get(const_.S4(10397));
		String cash = (String) data.get(const_.S4(10398));

		String codes_type = "";
		String pswd_cnt = "";
		String tradingGubun = "";
		String communi_gubun = "";

		int pwLength = App.getInstance().getAccountManager().getPwdLength(type); 

		String strMessage = const_.S4(10399);
		String title = const_.S4(10400);

		// Checks run in a fixed order (password length, then price, then quantity), and only the
		// first failure is shown. The password check uses the length stored for the current type,
		// not the encrypted string.
		if( pwLength == 0 )
		{
			makePopup(title, strMessage);
			
			return;
		}
		else
		{
			if( cash.length() == 0 )
			{
				title = const_.S4(10400);
				strMessage = const_.S4(10401);
				
				makePopup(title, strMessage);
				
				return;
			}
			else if( quantity.length() == 0 )
			{
				title = const_.S4(10400);
				strMessage = const_.S4(10399);
				
				makePopup(title, strMessage);
				
				return;
			}
			else
			{
				// Builds the code-type field from the market code of the currently viewed item.
				// Code 2 gets one prefix, codes 4 to 6 share another, and every other code,
				// including 1, gets the default prefix. The item code is padded to 11 characters
				// in each case.
				int marketGubun = App.getInstance().getHyunjongmokManager().getJongmokMarketGubun();
				switch(marketGubun)
				{
					case 2:
						codes_type = const_.S4(10402) + ViewUtil.padRight(codes, 11);
					    break;
					case 4: case 5: case 6:
						codes_type = const_.S4(10404) + ViewUtil.padRight(codes, 11);
					    break;
					default:
						codes_type = const_.S4(10403) + ViewUtil.padRight(codes, 11);
				}

				// Removes the constant separator from the price and then pads it to a 12-character
				// field. The padded price goes in the slot the request builder calls pswd_cnt.
				cash = cash.replace(const_.S4(10405), "");
				pswd_cnt = ViewUtil.padLeft(cash, 12);

				quantity = quantity.replace(const_.S4(10405), "");
				quantity = ViewUtil.padLeft(quantity, 12);

				// A bulk correction always uses the first trading type in the list, whatever the
				// user picked.
				tradingGubun = JumunCommonID.TRADINGGUBUN_LIST[0];
				communi_gubun = App.getInstance().getService().GetCommunicationGubun(6);

				String packetFormat = const_.S4(10406);
				
				// The original order numbers arrive as one string joined with the same separator
				// used between request fields. Splitting an empty string gives one empty element,
				// so count is 1, not 0. With 13 numbers, count is capped at 10, the count field is
				// "10", and the last three numbers are not sent.
				String[] tmp = origin_nos.split(packetFormat);
				
				// 한 번에 최대 10건까지 전송.
				int count = tmp.length > 10 ? 10 : (int) tmp.length;
				
				String orgNoCount = String.valueOf(count);

				String totalRequestData = "";
				
				// Builds one record per original number. Each record starts with an index formed
				// by prefixing the loop position with a constant. The account, password, code
				// type, quantity, price, original number, trading type and communication type
				// follow, separated by packetFormat, and the record ends with a 20-character blank
				// tail.
				for(int i = 0; i < count; i++) 
				{
					String index = "";

					if (i < 10) 
					{
						index = const_.S4(10407) + String.valueOf(i);
					} 
					else if ((i >= 10) && (i < 100)) 
					{
						index = const_.S4(10408) + String.valueOf(i);
					} 
					else if ((i >= 100) && (i < 1000)) 
					{
						index = String.valueOf(i);
					}
					else
					{
						index = "";
					}
					
					String requestData = index + const_.S4(10409) + accnt_no + packetFormat + subAccountNo + packetFormat + accnt_pwd
							+ packetFormat + codes_type + packetFormat + quantity + packetFormat + pswd_cnt + packetFormat + tmp[i] + packetFormat
							+ tradingGubun + packetFormat + communi_gubun + packetFormat + ViewUtil.padRight("", 20);

					// Records are joined with packetFormat, so the first record has no leading
					// separator and the receiver can split on the same token.
					if(i == 0)
					{
						totalRequestData = requestData;
					}
					else
					{
						totalRequestData = totalRequestData + packetFormat + requestData;
					}
				}
				
				App.getInstance().getService().SetDebugInfo(4);
				// Sends the record count as its own argument ahead of the joined data, so the two
				// must agree. Both come from the same capped count.
				m_WDCJumunAllJeongJeong.Query(strViewID, orgNoCount, totalRequestData );
			}
		}
		
		 
	}
	
	/**
	 * Corrects one order. When the new price parses to 0, the request goes to a market-price
	 * correction controller with an extra "03" argument; otherwise it goes to the limit-price
	 * controller for the same market.
	 */
	public void processJJung(String strViewID, HashMap<String, Object> data) 
	{
		//입력된 정보를 획득합니다
  		String accnt_pwd = App.getInstance().getAccountManager().getEncPassword(type);
  		String m_strSelAccount = App.getInstance().getAccountManager().getSelectedJoomoonAccountInfo().getAccountPrefix();

  		String accnt_no = m_strSelAccount.substring(0, 8);
  		String subAccountNo = m_strSelAccount.substring(8, 10);
  		
	
		// Reads the same four logical inputs as the bulk correction but under different keys, so
		// callers must fill the keys of the method they call.
		String origin_no = (String) data.get(const_.S4(10440));
		String codes = (String) data.get(const_.S4(10441));
		String quantity = (String) data.get(const_.S4(10442));
		String cash = (String) data.get(const_.S4(10443));


		String codes_type = "";
		String pswd_cnt = "";
		String communi_gubun = "";

		int pwLength = App.getInstance().getAccountManager().getPwdLength(type); 

		String strMessage = const_.S4(10445);
		String title = const_.S4(10444);

		if( pwLength == 0 )
		{
			makePopup(title, strMessage);
			 
			return;
		}
		else
		{
			if( cash.length() == 0 )
			{
				title = const_.S4(10444);
				strMessage = const_.S4(10446);
				 
				makePopup(title, strMessage);
				 
				return;
			}
			else if( quantity.length() == 0 )
			{
				title = const_.S4(10444);
				strMessage = const_.S4(10447);
				
				makePopup(title, strMessage);
				
				return;
			}
			else
			{
				boolean isMarket = false;
				
				int marketGubun = App.getInstance().getHyunjongmokManager().getJongmokMarketGubun();
				switch(marketGubun)
				{
					case 2:
						codes_type = const_.S4(10448) + ViewUtil.padRight(codes, 11);
					    break;
					case 4: case 5: case 6:
						codes_type = const_.S4(10450) + ViewUtil.padRight(codes, 11);
					    break;
					default:
						codes_type = const_.S4(10449) + ViewUtil.padRight(codes, 11);
				}

				cash = cash.replace(const_.S4(10451), "");
				
				// The price is parsed after the separator is removed but before padding. A price
				// that parses to 0 is the only thing that selects the market-price path.
				int priceForSiJang = ViewUtil.parseInt(cash);
				
				pswd_cnt = ViewUtil.padLeft(cash, 12);
				
				// 가격이 0이면 시장가 정정.
				if(priceForSiJang == 0)
				{
					isMarket = true;
				}

				quantity = quantity.replace(const_.S4(10451), "");
				quantity = ViewUtil.padLeft(quantity, 12);
				
				communi_gubun = App.getInstance().getService().GetCommunicationGubun(6);

				// The original order number is padded to a 7-character field for the single-order
				// requests. The bulk requests pass each original number as it was split.
				origin_no = ViewUtil.padLeft(origin_no, 7);

				// Market code 1 routes to the controllers in the Kosdak fields. Every other code,
				// including 2 and 4 to 6, routes to the Kospi fields, even though those codes also
				// change the code-type prefix above.
				if(marketGubun == 1) 
				{
					// 코스닥.
					if(isMarket) 
					{
						// 시장가.
						m_WDCJumunJeongJeongKosdakSijang.Query(strViewID, "0", accnt_no, subAccountNo, accnt_pwd, origin_no, codes_type, "03", quantity, pswd_cnt, communi_gubun);
					} 
					else 
					{
						// 지정가.
						m_WDCJumunJeongJeongKosdak.Query(strViewID, "0", accnt_no, subAccountNo, accnt_pwd, origin_no, codes_type, quantity, pswd_cnt, communi_gubun);
					}
				} 
				else 
				{
					// 유가증권.
					if(isMarket) 
					{
						// 시장가.
						m_WDCJumunJeongJeongKospiSijang.Query(strViewID, "0", accnt_no, subAccountNo, accnt_pwd, origin_no, codes_type, "03", quantity, pswd_cnt, communi_gubun);
					} 
					else 
					{
						// 지정가.
						m_WDCJumunJeongJeongKospi.Query(strViewID, "0", accnt_no, subAccountNo, accnt_pwd, origin_no, codes_type, quantity, pswd_cnt, communi_gubun);
					}
				}
			}
		}
		
		 
	}
	
	/************************************************
	 * 호가.
	 ***********************************************/ 
	public void processHoga()
	{
		//지금보고있는종목코드뽑아온다
		String codes = App.getInstance().getHyunjongmokManager().getJongmokCode();
		
		// Does nothing when setDC has not produced a quote controller. Otherwise it queries by the
		// current item code with field request 1.
		if(m_NDCHoga != null)
		{
			GridData data = new GridData();
			// buildRequest turns the numeric request id into the field list string that QueryAll
			// sends. Request 1 is used for quotes, 10 for executions and 30 for unfilled orders.
			String szFID = data.buildRequest(1); //가지고올FID
			
			m_NDCHoga.QueryAll(codes, szFID, null); //대국에서FID요청해서데이터쪼가리를받아온다
			
		}
	}
	
	 
	/************************************************
	 * 체결.
	 ***********************************************/
	public void processChegyeol()
	{
		// Same pattern as processHoga, but with the execution controller and field request 10. No
		// account data is needed.
		String codes = App.getInstance().getHyunjongmokManager().getJongmokCode();
		
		if(m_NDCChegyeol != null)
		{
			GridData data = new GridData();
			String szFID = data.buildRequest(10); //가지고올FID
			
			m_NDCChegyeol.QueryAll(codes, szFID, null); //대국에서FID요청해서데이터쪼가리를받아온다
		}
	}
	
	 
	/************************************************
	 * 매도.
	 ***********************************************/
	public void processMeado(String strViewID, HashMap<String, Object> data) 
	{
		//입력된 정보를 획득합니다
  		String accnt_pwd = App.getInstance().getAccountManager().getEncPassword(type);
  		// Places a sell order. The deposit value picks cash (0) or credit (anything else), and the
  		// credit kind can further route to a separate controller when it equals 2.
  		String m_strSelAccount = App.getInstance().getAccountManager().getSelectedJoomoonAccountInfo().getAccountPrefix();

  		String accnt_no = m_strSelAccount.substring(0, 8);
  		String subAccountNo = m_strSelAccount.substring(8, 10);
  		
		// The int values are cast from Object to Integer and then unboxed, so a missing key throws
		// a NullPointerException and a non-Integer value throws a ClassCastException before any
		// validation runs.
		int deposit = (Integer) data.get(const_.S4(10452)); //0: 현금, 그 외: 신용
		
		String codes = (String) data.get(const_.S4(10453));
		int order_kind = (Integer) data.get(const_.S4(10454) );
		int credit_kind = (Integer) data.get(const_.S4(10455) );
		String quantity = (String) data.get(const_.S4(10456) );
		String cash = (String) data.get(const_.S4(10457) );		
		String loan_date = (String) data.get(const_.S4(10458) ); // 신용만.	

		String codes_type = "";
		String pswd_cnt = "";
		String tradingGubun = "";
		String communi_gubun = "";

		String credit_type = "";
		String credit_pswd_cnt = "";

		int pwLength = App.getInstance().getAccountManager().getPwdLength(type);

		String strMessage = const_.S4(10460);
		String title = const_.S4(10459);

		if( pwLength == 0 )
		{
			makePopup(title, strMessage);
			 
			return;
		}
		else
		{
			if( cash.length() == 0 )
			{
				strMessage = const_.S4(10461);
				title = const_.S4(10459);
				 
				makePopup(title, strMessage);
				 
				return;
			}
			else if( quantity.length() == 0 )
			{
				strMessage = const_.S4(10462);
				title = const_.S4(10459);
				
				makePopup(title, strMessage);
				
				return;
			}
			else
			{
				int marketGubun = 0;
				marketGubun = App.getInstance().getHyunjongmokManager().getJongmokMarketGubun();
				switch(marketGubun)
				{
					case 2:
						codes_type = const_.S4(10463) + ViewUtil.padRight(codes, 11);
					    break;
					case 4: case 5: case 6:
						codes_type = const_.S4(10465) + ViewUtil.padRight(codes, 11);
					    break;
					default:
						codes_type = const_.S4(10464) + ViewUtil.padRight(codes, 11);
				}

				quantity = quantity.replace(const_.S4(10466), "");
				quantity = ViewUtil.padLeft(quantity, 12);			

				cash = cash.replace(const_.S4(10466), "");
				pswd_cnt = ViewUtil.padLeft(cash, 12);

				// order_kind indexes TRADINGGUBUN_LIST directly, so it must be within the list's
				// bounds, or an ArrayIndexOutOfBoundsException is thrown after validation has
				// passed.
				tradingGubun = JumunCommonID.TRADINGGUBUN_LIST[order_kind];
				communi_gubun = App.getInstance().getService().GetCommunicationGubun(6);
				// One constant is used for the first flag and for the two unnamed flag slots of
				// the cash request, and for the first two flag slots of the credit requests.
				String orderFlag = const_.S4(10467);
				
				// The cash sell requests carry no credit type or loan date. The credit path adds
				// both before the communication type.
				if(deposit == 0) 
				{
					// 현금.
					if(marketGubun == 1) 
					{
						// 코스닥.
						m_WDCHyeonGeumJumunMaedoKosdak.Query(strViewID, orderFlag, accnt_no , subAccountNo , accnt_pwd, codes_type, quantity, pswd_cnt, tradingGubun, orderFlag, orderFlag, communi_gubun);
					} 
					else 
					{
						// 유가증권, 코스피200.
						m_WDCHyeonGeumJumunMaedoKospi.Query(strViewID, orderFlag, accnt_no , subAccountNo , accnt_pwd, codes_type, quantity, pswd_cnt, tradingGubun, orderFlag, orderFlag, communi_gubun);
					}
				} 
				else 
				{
					// 신용.
					String kind = JumunCommonID.SINYONGGUBUN_SELL_LIST[credit_kind];

					// For credit kind 2 the date is an 8-character blank field, so loan_date is
					// not read and may be null. For other kinds loan_date must be present, because
					// its separator is removed with replace.
					String date = "";
					if(credit_kind == 2) 
					{
						// 대주.
						date = ViewUtil.padLeft(date, 8);
					} 
					else 
					{
						date = loan_date.replace(const_.S4(10468), "");
					}

					credit_type = kind;
					// The date is padded to 8 characters again. A date that is already 8
					// characters, such as the blank field for kind 2, keeps its length.
					credit_pswd_cnt = ViewUtil.padRight(date, 8);

					if(marketGubun == 1) 
					{
						// 코스닥.
						if(credit_kind == 2)
						{
							// Credit kind 2 uses m_WDCDaejuJumunChaipSeq for both market branches.
							// Only kinds other than 2 split between the two market controllers.
							m_WDCDaejuJumunChaipSeq.Query(strViewID, orderFlag, accnt_no , subAccountNo , accnt_pwd, codes_type, quantity, pswd_cnt, tradingGubun, orderFlag, credit_type, credit_pswd_cnt, communi_gubun);
						}
						else
						{
							m_WDCSinyoungJumunMaedoKosdak.Query(strViewID, orderFlag, accnt_no , subAccountNo , accnt_pwd, codes_type, quantity, pswd_cnt, tradingGubun, orderFlag, credit_type, credit_pswd_cnt, communi_gubun);
						}
					} 
					else 
					{
						// 유가증권, 코스피200.
						if(credit_kind == 2)
						{
							m_WDCDaejuJumunChaipSeq.Query(strViewID, orderFlag, accnt_no , subAccountNo , accnt_pwd, codes_type, quantity, pswd_cnt, tradingGubun, orderFlag, credit_type, credit_pswd_cnt, communi_gubun);
						}
						else
						{
							m_WDCSinyoungJumunMaedoKospi.Query(strViewID, orderFlag, accnt_no , subAccountNo , accnt_pwd, codes_type, quantity, pswd_cnt, tradingGubun, orderFlag, credit_type, credit_pswd_cnt, communi_gubun);
						}
					}
				}
			}
		}
		
		 
	}
	
	/************************************************
	 * 매수.
	 ***********************************************/
	public void processMeasu(String strViewID, HashMap<String, Object> data) 
	{
		//입력된 정보를 획득합니다
  		String accnt_pwd = App.getInstance().getAccountManager().getEncPassword(type);
  		// Places a buy order. Cash orders (deposit 0) need no credit arguments. Credit orders add
  		// a fixed "0", the credit type from SINYONGGUBUN_BUY_LIST, and a loan date.
  		String m_strSelAccount = App.getInstance().getAccountManager().getSelectedJoomoonAccountInfo().getAccountPrefix();

  		String accnt_no = m_strSelAccount.substring(0, 8);
  		String subAccountNo = m_strSelAccount.substring(8, 10);


		// The same unboxing rule as processMeado applies: every Integer key must be present before
		// the password and input checks run.
		int deposit = (Integer) data.get(const_.S4(10469)); //0: 현금, 그 외: 신용
		String codes = (String) data.get(const_.S4(10470));
		int order_kind = (Integer) data.get(const_.S4(10471));
		int credit_kind = (Integer) data.get(const_.S4(10472));
		String quantity = (String) data.get(const_.S4(10473));
		String cash = (String) data.get(const_.S4(10474));		
		String loan_date = (String) data.get(const_.S4(10475)); // 신용만.	

		String codes_type = "";
		String pswd_cnt = "";
		String tradingGubun = "";
		String communi_gubun = "";

		int pwLength = App.getInstance().getAccountManager().getPwdLength(type);

		String strMessage = const_.S4(10477);
		String title = const_.S4(10476);
		
		if( pwLength == 0 )
		{
			makePopup(title, strMessage);
			 
			return;
		}
		else
		{
			if( cash.length() == 0 )
			{
				strMessage = const_.S4(10478);
				title = const_.S4(10476);
				
				makePopup(title, strMessage);
				 
				return;
			}
			else if( quantity.length() == 0 )
			{
				strMessage = const_.S4(10479);
				title = const_.S4(10476);
				
				makePopup(title, strMessage);
				
				return;
			}
			else
			{
				int marketGubun = 0;

				marketGubun = App.getInstance().getHyunjongmokManager().getJongmokMarketGubun();

				switch(marketGubun)
				{
					case 2:
						codes_type = const_.S4(10480) + ViewUtil.padRight(codes, 11);
					    break;
					case 4: case 5: case 6:
						codes_type = const_.S4(10482) + ViewUtil.padRight(codes, 11);
					    break;
					default:
						codes_type = const_.S4(10481) + ViewUtil.padRight(codes, 11);
				}

				quantity = quantity.replace(const_.S4(10483), "");
				quantity = ViewUtil.padLeft(quantity, 12);	

				cash = cash.replace(const_.S4(10483), "");
				pswd_cnt = ViewUtil.padLeft(cash, 12);

				// As in processMeado, order_kind must be a valid index into TRADINGGUBUN_LIST.
				tradingGubun = JumunCommonID.TRADINGGUBUN_LIST[order_kind];
				communi_gubun = App.getInstance().getService().GetCommunicationGubun(6);

				if(deposit == 0) 
				{
					// 현금.
					if(marketGubun == 1) 
					{
						// 코스닥.
						m_WDCHyeonGeumJumunMaesuKosdak.Query(strViewID, "0", accnt_no , subAccountNo , accnt_pwd, codes_type, quantity, pswd_cnt, tradingGubun, communi_gubun);
					} 
					else 
					{
						// 유가증권, 코스피200.
						m_WDCHyeonGeumJumunMaesuKospi.Query(strViewID, "0", accnt_no , subAccountNo , accnt_pwd, codes_type, quantity, pswd_cnt, tradingGubun, communi_gubun);
					}
				} 
				else 
				{
					// 신용.
					String kind = JumunCommonID.SINYONGGUBUN_BUY_LIST[credit_kind];
					String date = "";
					// Credit kind 0 uses a constant date, so loan_date is only read for other
					// kinds. Unlike the sell path, the date is sent without padding.
					if(credit_kind == 0) 
					{
						date = const_.S4(10484);
					} 
					else 
					{
						date = loan_date.replace(const_.S4(10485), "");
					}

					// Unlike processMeado, every credit kind splits between the two market
					// controllers; no kind has a controller of its own.
					if(marketGubun == 1) 
					{
						// 코스닥.
						m_WDCSinyoungJumunMaesuKosdak.Query(strViewID, "0", accnt_no , subAccountNo , accnt_pwd, codes_type, quantity, pswd_cnt, tradingGubun, "0", kind, date, communi_gubun);
					} 
					else 
					{
						// 유가증권, 코스피200.
						m_WDCSinyoungJumunMaesuKospi.Query(strViewID, "0", accnt_no , subAccountNo , accnt_pwd, codes_type, quantity, pswd_cnt, tradingGubun, "0", kind, date, communi_gubun);
					}
				}
			}
		}
		
		 
	}
	
	/************************************************
	 * 대주매도주문.
	 ***********************************************/
	public void processDaejuMaedo(String strViewID, HashMap<String, Object> data) 
	  {
		//입력된 정보를 획득합니다
	  		String accnt_pwd = App.getInstance().getAccountManager().getEncPassword(type);
	  		// Sends a sell order that also carries a sequence value taken from the map as its last
	  		// argument, through one of the two controllers registered for this request type.
	  		String m_strSelAccount = App.getInstance().getAccountManager().getSelectedJoomoonAccountInfo().getAccountPrefix();

	  		String accnt_no = m_strSelAccount.substring(0, 8);
	  		String subAccountNo = m_strSelAccount.substring(8, 10);
		  	
		  	// A cast to int from an Object value unboxes through Integer, so a missing key throws
		  	// a NullPointerException here, just as in processMeado.
		  	int deposit = (int) data.get(const_.S4(10422));
			String codes = (String) data.get(const_.S4(10423));
			int order_kind = (int) data.get(const_.S4(10424));
			int credit_kind = (int) data.get(const_.S4(10425));
			String quantity = (String) data.get(const_.S4(10426));
			String cash = (String) data.get(const_.S4(10427));
			String loan_date = (String) data.get(const_.S4(10428));
			// The sequence value is passed through unchanged as the final Query argument. No
			// padding or validation is applied to it.
			String credit_seq = (String) data.get(const_.S4(10429));
			 
			String codes_type = "";
			String pswd_cnt = "";
			String tradingGubun = "";
			String communi_gubun = "";

			int pwLength = App.getInstance().getAccountManager().getPwdLength(type);

			String strMessage = const_.S4(10431);
			String title = const_.S4(10430);
			
			if( pwLength == 0 )
			{
				makePopup(title, strMessage);
				 
				return;
			}
			else
			{
				if( cash.length() == 0 )
				{
					strMessage = const_.S4(10432);
					title = const_.S4(10430);
					
					makePopup(title, strMessage);
					 
					return;
				}
				else if( quantity.length() == 0 )
				{
					strMessage = const_.S4(10433);
					title = const_.S4(10430);
					
					makePopup(title, strMessage);
					
					return;
				}
				else
				{
					int marketGubun = 0;

					marketGubun = App.getInstance().getHyunjongmokManager().getJongmokMarketGubun();
			
					switch(marketGubun)
					{
						case 2:
							codes_type = const_.S4(10434) + ViewUtil.padRight(codes, 11);
						    break;
						case 4: case 5: case 6:
							codes_type = const_.S4(10436) + ViewUtil.padRight(codes, 11);
						    break;
						default:
							codes_type = const_.S4(10435) + ViewUtil.padRight(codes, 11);
					}
					
					// Stays empty for deposit 0 and becomes the order flag only on the credit
					// path, so the two paths differ in that slot as well as in kind and date.
					String credit_flag = "";
					
					quantity = quantity.replace(const_.S4(10437), "");
					quantity = ViewUtil.padLeft(quantity, 12);
					
					cash = cash.replace(const_.S4(10437), "");
					pswd_cnt = ViewUtil.padLeft(cash, 12);
			
					tradingGubun = JumunCommonID.TRADINGGUBUN_LIST[order_kind];
					communi_gubun = App.getInstance().getService().GetCommunicationGubun(6);

					String orderFlag = const_.S4(10438);
					String kind = "";
					// Starts as the raw loan date, so on the cash path the date slot still carries
					// loan_date, padded to 8. A null loan_date there would throw a
					// NullPointerException in padRight only if padRight itself does not accept
					// null.
					String date = loan_date;
					
					// 대주상환 매도.
					if(deposit == 0)
					{
						kind = "";
					}
					else	
					{
						kind = JumunCommonID.SINYONGGUBUN_SELL_LIST[credit_kind];

						// Credit kind 2 replaces the date with an 8-character blank field. Other
						// credit kinds strip the separator from loan_date.
						if(credit_kind == 2) 
						{
							// 대주.
							date = ViewUtil.padLeft("", 8);
						} 
						else 
						{
							date = loan_date.replace(const_.S4(10439), "");
						}
						credit_flag = orderFlag;
					}

					// The date is padded to 8 characters at the call site for both market
					// branches, so every path sends an 8-character date field.
					if(marketGubun == 1) 
					{
						// 코스닥.
						m_WDCDaejuJumunMaedoKosdaqCredit.Query(strViewID, orderFlag, accnt_no, subAccountNo, accnt_pwd, codes_type, quantity, pswd_cnt, tradingGubun, credit_flag, kind, ViewUtil.padRight(date, 8), communi_gubun, credit_seq);
					} 
					else 
					{
						// 유가증권, 코스피200.
						m_WDCDaejuJumunMaedoKospiCredit.Query(strViewID, orderFlag, accnt_no, subAccountNo, accnt_pwd, codes_type, quantity, pswd_cnt, tradingGubun, credit_flag, kind, ViewUtil.padRight(date, 8), communi_gubun, credit_seq);
					}
				}
			}			
	  }
	
		
	/************************************************
	 * 전종목취소주문.
	 ***********************************************/
	public void processAllCancl(String strViewID, HashMap<String, Object> data)
	{
		// Sends one bulk cancellation for up to 10 original order numbers through
		// m_WDCJumunAllCancel, using the same record layout and joining rules as processAllJJung.
		App.getInstance().getService().SetDebugInfo(4);
		//입력된 정보를 획득합니다
  		String accnt_pwd = App.getInstance().getAccountManager().getEncPassword(type);
  		String m_strSelAccount = App.getInstance().getAccountManager().getSelectedJoomoonAccountInfo().getAccountPrefix();

  		String accnt_no = m_strSelAccount.substring(0, 8);
  		String subAccountNo = m_strSelAccount.substring(8, 10);
  		
		// Reads the price as well, even though validation below only checks the password and
		// quantity. The price is still padded into each record, so a missing price key throws a
		// NullPointerException at the replace call.
		String origin_nos = (String) data.get(const_.S4(10380));
		String codes = (String) data.get(const_.S4(10381));
		String quantity = (String) data.get(const_.S4(10382));
		String cash = (String) data.get(const_.S4(10383));

		String codes_type = "";
		String pswd_cnt = "";
		String tradingGubun = "";
		String communi_gubun = "";

		int pwLength = App.getInstance().getAccountManager().getPwdLength(type);
		String strMessage = const_.S4(10385);
		String title = const_.S4(10384);
		// Only the password length and quantity are checked. An empty price passes and is sent as
		// a padded empty field.
		if( pwLength == 0 )
		{
			makePopup(title, strMessage);
			return;
		}
		else if(quantity.length() == 0 )
		{
			strMessage = const_.S4(10386);
			title = const_.S4(10384);
			
			makePopup(title, strMessage);
			return;
		}

		// Uses the same prefix rule as the other order methods: code 2, codes 4 to 6, and
		// everything else.
		int marketGubun = App.getInstance().getHyunjongmokManager().getJongmokMarketGubun();
		switch(marketGubun)
		{
			case 2:
				codes_type = const_.S4(10387) + ViewUtil.padRight(codes, 11);
			    break;
			case 4: case 5: case 6:
				codes_type = const_.S4(10389) + ViewUtil.padRight(codes, 11);
			    break;
			default:
				codes_type = const_.S4(10388) + ViewUtil.padRight(codes, 11);
		}

		cash = cash.replace(const_.S4(10390), "");
		pswd_cnt = ViewUtil.padLeft(cash, 12);

		quantity = quantity.replace(const_.S4(10390), "");
		quantity = ViewUtil.padLeft(quantity, 12);

		// Like the bulk correction, the trading type is fixed to the first list entry.
		tradingGubun = JumunCommonID.TRADINGGUBUN_LIST[0];
		communi_gubun = App.getInstance().getService().GetCommunicationGubun(6);

		String packetFormat = const_.S4(10391);
		// Splitting behaves as in processAllJJung: an empty input gives count 1, and more than 10
		// numbers are cut to 10.
		String[] tmp = origin_nos.split(packetFormat);

		// 한 번에 최대 10건까지 전송.
		int count = tmp.length > 10 ? 10 : (int) tmp.length;
		String orgNoCount = String.valueOf(count);

		String totalRequestData = "";
		// Each record is built and joined exactly as in processAllJJung, but with this method's
		// own index and leading constants.
		for(int i = 0; i < count; i++) 
		{
			String index = "";

			if (i < 10) 
			{
				index = const_.S4(10392) + String.valueOf(i);
			} 
			else if ((i >= 10) && (i < 100)) 
			{
				index = const_.S4(10393) + String.valueOf(i);
			} 
			else if ((i >= 100) && (i < 1000)) 
			{
				index = String.valueOf(i);
			}
			else
			{
				index = "";
			}
			
			String requestData = index + const_.S4(10394) + accnt_no + packetFormat + subAccountNo + packetFormat + accnt_pwd
					+ packetFormat + codes_type + packetFormat + quantity + packetFormat + pswd_cnt + packetFormat + tmp[i] + packetFormat
					+ tradingGubun + packetFormat + communi_gubun + packetFormat + ViewUtil.padRight("", 20);

			if(i == 0)
			{
				totalRequestData = requestData;
			}
			else
			{
				totalRequestData = totalRequestData + packetFormat + requestData;
			}
		}

		App.getInstance().getService().SetDebugInfo(4);
		// The record count and the joined records are sent together, and both come from the same
		// capped count.
		m_WDCJumunAllCancel.Query(strViewID,orgNoCount, totalRequestData );
	}
	
	/**
	 * Cancels one order. The quantity and original number are sent, but the price that is read and
	 * padded is not passed to either cancel controller.
	 */
	public void processCancl(String strViewID, HashMap<String, Object> data) 
	{  
		//입력된 정보를 획득합니다
  		String accnt_pwd = App.getInstance().getAccountManager().getEncPassword(type);
  		String m_strSelAccount = App.getInstance().getAccountManager().getSelectedJoomoonAccountInfo().getAccountPrefix();

  		String accnt_no = m_strSelAccount.substring(0, 8);
  		String subAccountNo = m_strSelAccount.substring(8, 10);
  		
		
		String origin_no = (String) data.get(const_.S4(10410));
		String codes = (String) data.get(const_.S4(10411));
		String quantity = (String) data.get(const_.S4(10412));
		String cash = (String) data.get(const_.S4(10413));

		String codes_type = "";
		String pswd_cnt = "";
		String communi_gubun = "";

		int pwLength = App.getInstance().getAccountManager().getPwdLength(type);
		String strMessage = const_.S4(10415);
		String title = const_.S4(10414);
		// Validation checks the password length and then the quantity; no price check is made for
		// a cancellation.
		if( pwLength == 0 )
		{
			makePopup(title, strMessage);
			return;
		}
		else if( quantity.length() == 0 )
		{
			strMessage = const_.S4(10416);
			title = const_.S4(10414);
			
			makePopup(title, strMessage);
			return;
		}
		else
		{

			int marketGubun = App.getInstance().getHyunjongmokManager().getJongmokMarketGubun();

			switch(marketGubun)
			{
				case 2:
					codes_type = const_.S4(10417) + ViewUtil.padRight(codes, 11);
				    break;
				case 4: case 5: case 6:
					codes_type = const_.S4(10419) + ViewUtil.padRight(codes, 11);
				    break;
				default:
					codes_type = const_.S4(10418) + ViewUtil.padRight(codes, 11);
			}

			quantity = quantity.replace(const_.S4(10420), "");
			quantity = ViewUtil.padLeft(quantity, 12);

			cash = cash.replace(const_.S4(10420), "");
			pswd_cnt = ViewUtil.padLeft(cash, 12);

			communi_gubun = App.getInstance().getService().GetCommunicationGubun(6);
			// The original order number is padded to 7 characters, the same width processJJung
			// uses.
			origin_no = ViewUtil.padLeft(origin_no, 7);
			// A constant modify-type value is sent as the first request field, ahead of the
			// account number.
			String modifyGubun = const_.S4(10421);

			// Market code 1 uses the controller in the Kosdak field, and every other code uses the
			// one in the Kospi field.
			if(marketGubun == 1) 
			{
				// 코스닥.
				m_WDCJumunCancelKosdak.Query(strViewID, modifyGubun, accnt_no, subAccountNo, accnt_pwd, origin_no, codes_type, quantity, communi_gubun);
			} 
			else 
			{
				// 유가증권, 코스피200.
				m_WDCJumunCancelKospi.Query(strViewID, modifyGubun, accnt_no, subAccountNo, accnt_pwd, origin_no, codes_type, quantity, communi_gubun);
			}
		}
		
		 
	}
	
	/************************************************
	 * 잔고.
	 ***********************************************/
	public void processJango()
	{
	}  
	
	/************************************************
	 * 미체결.
	 ***********************************************/
	public void processMichegyeong()
  	{ 
		//계좌번호 얻어온다
  		String m_strSelAccount = App.getInstance().getAccountManager().getSelectedJoomoonAccountInfo().getAccountPrefix();
  		
  		if(m_NDCJango != null)
		{
		 	// Requests unfilled orders for the selected account prefix, using field request 30,
		 	// through m_NDCMichegyeol.
		 	GridData data = new GridData();
			String szFID = data.buildRequest(30);
			
			m_NDCMichegyeol.QueryAll(m_strSelAccount, szFID, null);
		}
  	}
	
	/************************************************
	 * 미체결 연속조회.
	 ***********************************************/
	public void processMichegyeongNext()
	{ 
		// Uses the same request id 30 that processMichegyeong passes to buildRequest. It calls
		// m_NDCMichegyeol without a null check, so setDC must have produced that controller.
		m_NDCMichegyeol.QueryNext(30);
	}
	
	/************************************************
	 * 대주가능금액, 증거금률.
	 ***********************************************/
	public void processDaejuSuryang()
	{
		//지금보고있는종목코드뽑아온다
		String codes = App.getInstance().getHyunjongmokManager().getJongmokCode();
		
		// Unlike the quote and execution requests, this query sends a null field request and
		// relies on the controller's own request definition.
		if(m_NDCDaejuGaneung != null)
		{
			GridData data = new GridData();
			String szFID = null;
			
			m_NDCDaejuGaneung.QueryAll(codes, szFID, null); //대국에서데이터를받아온다
		}
	}
	
	
	/**
	 * Asks for the available order amount. _maesuOrDo selects buy (0) or sell (1), isCash selects
	 * cash (0) or credit, and on a credit sell _maedoGB 2 selects the third controller. Values of
	 * _maesuOrDo other than 0 and 1 send nothing.
	 */
	public void sendGaneungWithG(String strViewID, int maemaeGB, boolean misuGB, int isCash
			, String _price, int _maesuOrDo, int _maedoGB, String _data)
	{
		String accnt_pwd = App.getInstance().getAccountManager().getEncPassword(type);
  		String m_strSelAccount = App.getInstance().getAccountManager().getSelectedJoomoonAccountInfo().getAccountPrefix();

  		String accnt_no = m_strSelAccount.substring(0, 8);
  		String subAccountNo = m_strSelAccount.substring(8, 10);
		
		int m_oPriceIndex = App.getInstance().getAccountManager().getJoomoonAccountIdx();  
	    
	    App.getInstance().getAccountManager().getRealAccountIdx(1, m_oPriceIndex);
	    
		// Strips the separator and the sign from the price before padding. The padded width
		// depends on the branch: 10 characters for the cash and code-2 requests, and 12 for the
		// credit requests.
		String price = NumberFormatter.formatNumber((_price.replace(const_.S4(10486), "")), NumberFormatter.FLAG_STRIP_SIGN);
	    
	    // 비밀번호가 있을 때만 조회한다.
		if(accnt_pwd != null && accnt_pwd.length() > 0) 
		{
			// Runs only when an encrypted password exists. When it is null or empty, the method
			// returns without a popup, unlike the order methods.
			String isuNo;
			 
			isuNo = App.getInstance().getHyunjongmokManager().getJongmokCode();
			
			// Takes the market code from the item code through ViewUtil, not from the current-item
			// manager the order methods use. The two sources could give different prefixes for the
			// same item.
			int marketGubun = ViewUtil.getMarketGubun(isuNo);
			// This local String shadows the int field type, so inside this block type means the
			// code-type field and not the password lookup type.
			String type = "";
			switch(marketGubun){
			case 2:
				type = const_.S4(10487)+ViewUtil.padRight(isuNo, 11);
			    break;
			case 4: case 5: case 6:
				type = const_.S4(10489)+ViewUtil.padRight(isuNo, 11);
			    break;
			default:
				type = const_.S4(10488)+ViewUtil.padRight(isuNo, 11);
			
			}	
			
			String tradingGubun = "";
			String mPrice = "";
			String credit_date = "";
			String isMisu = "";
			
			tradingGubun =  JumunCommonID.TRADINGGUBUN_LIST[maemaeGB];
			// This constant fills the buy/sell slot for cash and credit buys and the unpaid-flag
			// slot when misuGB is false. Sells pass "1" in the buy/sell slot instead.
			String defaultGubun = const_.S4(10490);
			
			if(misuGB) 
			{
				isMisu = "1";
			} 
			else 
			{
				isMisu = defaultGubun;
			}
			if(_maesuOrDo == 0) 
			{
				// 매수.
				if(isCash == 0) 
				{
					// 매수:현금.
					mPrice = ViewUtil.padLeft(price, 10);
					// The cash request puts the buy/sell value before the account fields, while
					// the credit request puts it after "00". The argument order differs per
					// controller and must not be aligned.
					m_WDCGaneungHyeongeum.Query(strViewID,"0", defaultGubun, accnt_no, subAccountNo, accnt_pwd, "00", type, mPrice, isMisu, tradingGubun);
				} 
				else 
				{
					// 매수: 신용. 
					mPrice = ViewUtil.padLeft(price, 12);
					// The credit requests need the date argument padded to 8 characters; the cash
					// and code-2 requests take no date.
					credit_date = ViewUtil.padRight(_data, 8);
					m_WDCGaneungShinyoung.Query(strViewID,"0", accnt_no, subAccountNo, accnt_pwd, "00", defaultGubun, type, mPrice, isMisu, tradingGubun, credit_date);
				}
			} 
			else if(_maesuOrDo == 1) 
			{
				// 매도.
				
				if(isCash == 0) 
				{
					// 매도: 현금.
					mPrice = ViewUtil.padLeft(price, 10);
					// The same cash controller serves buy and sell. Only the second flag changes,
					// from the default constant to "1".
					m_WDCGaneungHyeongeum.Query(strViewID,"0", "1", accnt_no, subAccountNo, accnt_pwd, "00", type, mPrice, isMisu, tradingGubun);
				} 
				else 
				{
					// 매도: 신용 or 대주(2)
					if(_maedoGB == 2) 
					{
						// 대주.
						mPrice = ViewUtil.padLeft(price, 10);
						
						// The code-2 request always sends "1" in the unpaid slot, ignoring misuGB,
						// and takes a 10-character price.
						m_WDCGaneungShinyoungDaeJu.Query(strViewID,"0", accnt_no, subAccountNo, accnt_pwd, "00", type, mPrice, "1", tradingGubun);
					} 
					else 
					{
						// A credit sell pads the price to 12 characters and the date to 8, as the
						// credit buy does, and passes "1" where the credit buy passes the default
						// constant.
						mPrice = ViewUtil.padLeft(price, 12);
						credit_date = ViewUtil.padRight(_data, 8);
						// 신용.
						m_WDCGaneungShinyoung.Query(strViewID,"0", accnt_no, subAccountNo, accnt_pwd, "00", "1", type, mPrice, isMisu, tradingGubun, credit_date);
					}
				}
			}
		}
    }	
}

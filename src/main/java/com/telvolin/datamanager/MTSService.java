package com.telvolin.datamanager;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.selvetra.ks.KSCertificateLoader;
import com.selvetra.ks.KSException;
import com.telvolin.ttsnet.TTSNetDataController;
import com.cyvinix.const_;

import java.io.File;
import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

import kr.co.prilevio.kiwoomherot.Network.DataController.NoticeDataController;
import kr.co.prilevio.kiwoomherot.Network.DataController.UserRealTimeController;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.DataQueue;
import unnamed.NodeQueue;
import unnamed.PasswordCipher;
import unnamed.RealtimeRegistration;
import unnamed.SlotMap;

public class MTSService {

    public class ServicePacketMsgHandler extends Handler {
        private ServicePacketMsgHandler() {}

        @Override
        public void handleMessage(Message msg) {
            // Only what 1 is handled. Its obj must be an MTSNoti for PacketHandler.
            switch (msg.what) {
                case 1: {
                    PacketHandler(msg.obj);
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    /**
     * Values for the nParam of Connect. ConnectPreLogon passes LOGON_PARAM_START.
     */
    public static final int  LOGON_PARAM_START                          =  0;
    public static final int  LOGON_PARAM_PRELOGON                       =  1;
    public static final int  LOGON_PARAM_DEVICE                         =  2;
    public static final int  LOGON_PARAM_PASSWD                         =  3;
    public static final int  LOGON_PARAM_CERT                           =  4;



    public String            m_strUserID;
    public String            m_strPasswd;
    public String            m_strCertPwd;
    public String            m_strServerAddr;

    /**
     * 플랫폼 ID
     */
    public int               m_nPlatformID;
    public Context           m_pContext;
    public String            m_strDataDirName;

    public MTSDataManager    m_pDataManager; 			 
    public Handler           m_pHandler;				//알림 송신용 핸들러(송신만 쓰이지 수신은 안됨)
    public DataQueue         m_pPacketList;				//송신 패킷 목록(전송시 추가, 수신시 제거)

    public NodeQueue         m_pRealtimeRecvList;        // 실시간 수신 오브젝트 목룍
    public SlotMap           m_pRealtimeDataList;        // 실시간 데이터 분류

    public Object            m_obj;
    public Handler           m_PacketMsgHandler;
    public LinkedList<Message>    m_queMsg;
    public Runnable          m_runMsg;
    public int               m_iKind;
    public Message           m_curMsg;

	
	/**
	 * The what values that SendNoti puts on messages sent to m_pHandler.
	 */
	public static final int ID_ON_RECEIVE            = 4097;
    public static final int ID_ON_MESSAGE            = 4098;
    public static final int ID_ON_LOGON_STATE        = 4099;
    public static final int ID_ON_DOWNLOAD_STATE     = 4100;
    public static final int ID_ON_KEY_EXCHANGE       = 4101;

    public static final int ID_ON_CONNECT            = 4225;
    public static final int ID_ON_RECONNECT          = 4226;
    public static final int ID_ON_ERROR              = 4353;
    

    // Traffic metering
    public static final int PACKET_TRAFFIC_VERY_HIGH = 0;
    public static final int PACKET_TRAFFIC_HIGH      = 1;
    public static final int PACKET_TRAFFIC_MID       = 2;
    public static final int PACKET_TRAFFIC_LOW       = 3;
    public static final int PACKET_TRAFFIC_VERY_LOW  = 4;
    /**
     * Static, so the traffic state and its counter are shared by all instances.
     */
    public static int       mStateTraffic            = 0;
    public Timer            mMeasureTrafficTimer     = null;
    public static int       mPacketCount             = 0;

	
	
	public MTSService(Context pContext, int nPlatformID, String strDataDir) {
		
		super();
		m_strUserID = null;
		m_strPasswd = null;
		m_strCertPwd = null;
		m_obj = null;
		mMeasureTrafficTimer = new Timer();

		m_pContext = pContext;
        m_nPlatformID = nPlatformID;
        m_strServerAddr = null;
        m_strDataDirName = new String(strDataDir);
        m_pDataManager = null;

        m_strUserID = App.getInstance().getUserInfo().userId;
        m_strPasswd = PasswordCipher.encrypt( App.getInstance().getUserInfo().getPassword() );
        m_strCertPwd  = new String("");

        m_pHandler = null;
        m_pPacketList = null;
        m_pRealtimeRecvList = null;
        m_pRealtimeDataList = null;

        // The no-argument Handler constructor binds to the Looper of the current thread and throws
        // if it has none. An MTSService must therefore be built on a Looper thread, normally the
        // main one.
        m_PacketMsgHandler = new ServicePacketMsgHandler();
        m_queMsg = new LinkedList<Message>();
        m_runMsg = new Runnable() {
            @Override
            public void run() {
                PostMessage();
            }
        };

        // Registers this instance in static fields, so the last MTSService constructed is the one
        // those classes reach.
        TTSNetDataController.g_pService = this;
        RealtimeRegistration.service = this;

        // 1초마다 수신 패킷 수로 트래픽 상태를 갱신
        mMeasureTrafficTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (MTSService.class) {
                if (mPacketCount > 1500) {
                    mStateTraffic = PACKET_TRAFFIC_VERY_HIGH;
                } else if (mPacketCount > 1000) {
                    mStateTraffic = PACKET_TRAFFIC_HIGH;
                } else if (mPacketCount > 500) {
                    mStateTraffic = PACKET_TRAFFIC_MID;
                } else if (mPacketCount > 100) {
                    mStateTraffic = PACKET_TRAFFIC_LOW;
                } else {
                    mStateTraffic = PACKET_TRAFFIC_VERY_LOW;
                }
                mPacketCount = 0;
                }
            }
        }, 0, 1 * 1000);
    }

    private void PostMessage() {

        Message msg = null;

        // The lock covers only the dequeue, so PacketHandler below runs without holding m_queMsg
        // and OnReceive can keep adding meanwhile.
        synchronized (m_queMsg) {
            if (m_queMsg.size() > 0) {
                msg = m_queMsg.getFirst();
                m_queMsg.removeFirst();
            }
        }
        if ( msg == null){
            return;
        }

        PacketHandler( msg.obj );
    }

    private void SendNoti(int _what, int _arg1, int _arg2, Object _obj){

        // m_pHandler is assigned in Start, so every notification requires Start to have run first.
        Message msg = m_pHandler.obtainMessage();;
        msg.what = _what;
        msg.arg1 = _arg1;
        msg.arg2 = _arg2;
        msg.obj = _obj;
        m_pHandler.sendMessage(msg);
    }

    /**
     * 
     * 실시간 리시버 해제
     */
    public int CancelRealtimeReceiver(byte GIDC, int nWidX, Object pDC) {

        if( m_pRealtimeRecvList != null ) {
            return m_pRealtimeRecvList.remove(GIDC, nWidX, pDC) ;
        }

        // 0 when no receiver list exists.
        return 0 ;
    }

    /**
     * 
     * 패킷 타임아웃 확인
     */
    public int CheckPacketTimeout() {

        // -1 means there is no send list, either before Start or after Stop.
        if (m_pPacketList == null)
            return -1;

        return m_pPacketList.checkExpiry() ;
    }

    /**
     * 
     * Realtime receiver list를 clear
     */
    public void ClearRealtimeRecvList() {
                
        m_pRealtimeRecvList.clear() ;
        
        return ;
    }

    /**
     * 
     * Prelogon 연결
     */
    public void ConnectPreLogon() {
        // Uses the password straight from the app's user info, not the stored encrypted copy, and
        // requires Start to have created the send list and the data manager.
        m_pPacketList.clear() ;
        m_pDataManager.Connect(App.getInstance().getUserInfo().userId, App.getInstance().getUserInfo().getPassword(), "", false, false, LOGON_PARAM_START);
    }

    /**
     * 
     * Real logon 연결
     */
    public void ConnectRealLogon(String strUserID, String strPasswd, String strCertPwd, int nParam){

        // Only encrypted copies are kept, for Reconnect. Connect gets the plain values. A null
        // certificate password becomes "". The credentials are stored even when there is no data
        // manager yet.
        m_strUserID = strUserID;
        m_strPasswd = PasswordCipher.encrypt(strPasswd);
        if( strCertPwd == null) {
            strCertPwd = "";
        }
        m_strCertPwd = PasswordCipher.encrypt( strCertPwd) ;
        if( m_pDataManager == null ) {
            return;
        }
        // Pending requests of an earlier connection are dropped so their replies are not matched
        // to new controllers.
        m_pPacketList.clear() ;
        //네트웍 시작 
        m_pDataManager.Connect(m_strUserID, strPasswd, strCertPwd, true, false, nParam);
        return;
    }

    /**
     * 
     * 접속 차단
     */
    public void Disconnect() {
        // Unlike Stop, this keeps the data manager and the receiver lists, so Connect or Reconnect
        // can be called again.
        if (m_pDataManager != null) {
            m_pDataManager.Close();//네트웍 멈춤 
        }
        if (m_pPacketList != null) {
        	m_pPacketList.clear();
        }
       }

    /**
     * 
     * 계좌번호 정보
     *  
     *  @return String[]
     *          각 항목에 대한 정보를 배열에 담아 return
     */
    public String[] GetAccountInfo() {

        return m_pDataManager.GetAccountInfo() ;
    }
    
    /**
     * 
     * 공인 인증서 DN을 가져온다.
     */
    public String GetCertDN() {

        return m_pDataManager.GetCertDN() ;
    }

    /**
     * 
     * 공인 인증서 인덱스를 얻는다.
     *  
     *  @return
     *          인증서 인덱스
     */
    public int GetCertIndex() {
        
        return m_pDataManager.GetCertIndex() ;
    }

    /**
     * 
     * 인증서 비밀번호를 얻는다.
     *  
     *  @return
     *          인증서 비밀번호
     */
    public String GetCertPasswd() {

        return m_pDataManager.GetCertPasswd() ;
    }

    /**
     * 
     * 통신 구분 정보를 취득한다.
     */
    public String GetCommunicationGubun(int nPlatform) {

        return m_pDataManager.GetCommunicationGubun(nPlatform);
    }

    /**
     * 
     * 데이터 디렉토리 경로
     *  
     *  @return String
     *  앱 내부 파일 디렉토리의 절대 경로
     */
    public String GetDataDir() {

        String target = null;
        
        // Always the internal files directory. m_strDataDirName is not used here.
        File files = m_pContext.getFilesDir();
        target = files.getAbsolutePath();
        return target ;
    }

    /**
     * 
     * ETF 정보 
     *  
     *  @return String[]
     *  조회 결과 각 항목에 대한 정보를 배열에 담아 return
     *  
     *  @param String strCode           // ETF 종목코드
     *  @param String strFieldIDs       // 조회값들
     */
    public String[] GetETFInfo(String strCode, String strFieldIDs) {
        return m_pDataManager.GetETFInfo(strCode, strFieldIDs) ;
    }

    /**
     * 
     * ETN 정보
     * 
     * @param String strCode            // ETN 종목코드
     * @param String strFieldIDs        // 조회값들
     */
    public String[] GetETNInfo(String strCode, String strFieldIDs) {

        return m_pDataManager.GetETNJongmokInfo(strCode, strFieldIDs) ;
    }

    /**
     * 
     * elw 기초자산 종목코드 전달
     *  
     *  @return String[]
     *  각 항목에 대한 정보를 배열에 담아 return
     *  
     */
    public String[] GetElwBaseAssetCodeName(String code) {

        // A code starting with a digit gets a fixed prefix. A code starting with 'J' or any other
        // non-digit, and a null code, pass through unchanged. A non-null code must not be empty.
        if (code != null) {
            char fisrstCodeCharater = code.charAt(0);
            if ('J' != fisrstCodeCharater) {
                if(Character.isDigit(fisrstCodeCharater)){
                    code = const_.S2(5653) + code;
                }
            }
        }

        return m_pDataManager.GetElwBaseAssetCodeName(code);
    }

    /**
     * 
     * Elw 리스트(기초자산별)를 취득한다.
     * 
     * @return String
     *         string형태의 리스트
     */
    public String GetElwMastListBaseAsset() {

        return m_pDataManager.GetElwMastList(1) ;
    }

    /**
     * 
     * Elw 리스트(유동성공급자)를 얻는다.
     * 
     * @return String
     *         string형태의 리스트
     */
    public String GetElwMastListLP() {

        return m_pDataManager.GetElwMastList(2) ;
    }

    /**
     * 
     * Elw 리스트(발행사별)를 얻는다.
     * 
     * @return String
     *         string형태의 리스트
     */
    public String GetElwMastListOffice() {

        return m_pDataManager.GetElwMastList(0) ;
    }

    /**
     * 
     * ETF 추적오차율 리스트를 얻는다.
     * 
     * @return String
     *         string형태의 etf 추적 오차율 리스트
     */
    public String GetEtfChujukList() {
        
        return m_pDataManager.GetEtfChujukList() ;
    }

    /**
     * 
     * ELW 종목 정보
     * 
     * @param String strCode            // ELW 종목
     * @param String strFieldIDs        // 조회값들
     */
    public String[] GetExElwInfo(String strCode, String strFieldIDs) {
        return m_pDataManager.GetExElwInfo(strCode, strFieldIDs);
    }

    public int GetFOState(String strCode) {

        return m_pDataManager.GetFOState(strCode) ;
    }

    /**
     * 
     * 고정 WidXY 얻음
     *  
     *  @param  String  strIONames  IO 이름
     *  @return int     고정 WidXY 값
     */
    public int GetFixedWidXY(String strIONames) {
        
        return m_pDataManager.GetFixedWidXY(strIONames) ;
    }

    public byte[] GetGIDC(String strIONames) {
        return m_pDataManager.GetGIDC(strIONames) ;
    }

    public String GetIONameByWidXYFromSendList(int nWidX, int nWidY) {
        
        // Builds the send-list key with X in the upper bits and Y in the low 8 bits. X=3, Y=5
        // gives 0x305 = 773. Y above 255 would spill into X.
        return m_pPacketList.getNameById((nWidX << 8) | nWidY) ;
    }

    /**
     * 
     * 종목 정보
     * 
     * @param String strCode            // 종목코드
     * @param String strFieldIDs        // 조회값들
     */
    public String[] GetJongmokInfo(String strCode, String strFieldIDs) {

        return m_pDataManager.GetJongmokInfo(strCode, strFieldIDs) ;
    }

    /**
     * 
     * 종목명
     * 
     * @param String strCode            // 종목코드
     */
    public String GetJongmokName(String strCode) {

        return m_pDataManager.GetJongmokName(strCode);
    }

    /**
     * 
     *  로그온 상태 파라메터를 얻는다.
     */
    public int GetLogonIDStatusParam() {

        return m_pDataManager.GetLogonIDStatusParam() ;
    }

    /**
     * 
     * 로그온 정보 
     *  
     *  @return String[]
     *  조회 결과 각 항목에 대한 정보를 배열에 담아 return
     */
    public String[] GetLogonInfo() {

        return m_pDataManager.GetLogonInfo() ;
    }
   

    /**
     * 
     * 로그온 파라메터를 얻는다.
     */
    public int GetLogonParam() {

        return m_pDataManager.GetLogonParam() ;
    }

    public String[] GetMarketGubun(String strItemCode) {
    
        return m_pDataManager.GetMarketGubun(strItemCode) ;
    }

    /**
     * 
     * 뉴스 제공자 리스트 취득
     *  
     *  @return String[]
     *  조회 결과 각 항목에 대한 정보를 배열에 담아 return
     */
    public String[] GetNewsPublisherList(){
    
        return m_pDataManager.GetNewsPublisherList() ;
    }

    /**
     * 
     * 옵션 행사가 정보
     * 
     * @param String strPrice           // 행사가
     */
    public String[] GetOptionHaensagaInfo(String strPrice) {
    
        return m_pDataManager.GetOptionHaensagaInfo(strPrice) ;
    }

    /**
     * 
     * 옵션가 전달
     *  
     *  @return String[]
     *  각 항목에 대한 정보를 배열에 담아 return
     */
    public String[] GetOptionHaensagaList() {
        
        return m_pDataManager.GetOptionHaensagaList() ;
    }

    /**
     * 
     * 옵션 헤더(기초자산 리스트) 전달
     */
    public String[] GetOptionHeaderList() {

        return m_pDataManager.GetOptionHeaderList() ;
    }

    public Object GetQueueData(int id) {

        if( m_pDataManager != null ) {
            return m_pDataManager.GetQueueData(id) ;
        }
        return null;
    }

    public int GetRtDataIndex(int FID, byte GIDC) {

        if( m_pRealtimeDataList != null ) {
            return m_pRealtimeDataList.get(GIDC, FID) ;
        }

        // -1 means no realtime format has been received yet.
        return -1 ;
    }

    /**
     * 
     * 선물옵션 추종 종목 코드 조회 
     *  
     *  @return String[]
     *  각 항목에 대한 정보를 배열에 담아 return
     */
    public String[] GetSeonmulCodeList() {

        return m_pDataManager.GetSeonmulCodeList() ;
    }

    /**
     * 
     * 선물옵션 종목 정보 
     *  
     *  @return String[]
     *  조회 결과 각 항목에 대한 정보를 배열에 담아 return
     */
    public String[] GetSeonmulName(String strCode) {

        return m_pDataManager.GetSeonmulName(strCode) ;
    }

    public String[] GetThemeCode(String strThemeCode) {
        return m_pDataManager.GetThemeCode(strThemeCode) ;
    }

    public String[] GetThemeInfo() {

        return m_pDataManager.GetThemeInfo() ;
    }

    /**
     * 
     * 증권사 리스트를 취득한다.  
     *
     *  @return String
     *          string형태의 리스트
     */
    public String GetTraderList() {
        
        return m_pDataManager.GetTraderList() ;
    }

    /**
     * 
     * 네트웍 연결
     */
    public void OnConnect() {

        SendNoti(ID_ON_CONNECT, 0, 0, null) ;
    
        return;
    }

    public void OnDestroyDC(Object pDC) {
        
        m_pPacketList.markStale(pDC) ;
    }
    
    /**
     * 
     * 재접속 알림
     * 
     */
    public void OnErrReconnect() {

        SendNoti(ID_ON_RECONNECT, 0, 0, null) ;

        return ;
    }

    /**
     * 
     * 에러 로그 메시지 및 코드
     * 
     * @param int       nErrCode            // 에러 코드
     * @param String    strError            // 에러 로그 메시지
     */
    public void OnError(int nErrCode, String strError) {

        SendNoti(ID_ON_ERROR, nErrCode, 0, strError) ;
        return ;
    }

    /**
     * 
     * 수신키 교환 완료
     */
    public void OnKeyExchange() {

        SendNoti(ID_ON_KEY_EXCHANGE, 0, 0, null) ;
        return;
    }

    /**
     * 
     * 새 패킷 수신
     * 
     */
    public void OnNewPacketReceived() {
        
        m_pPacketList.reset() ;
    }

    /**
     * 
     * 실시간 데이터 포맷 갱신
     * 
     * @param byte      GIDC                // 실시간 데이터 구분
     *        int       nCount              // 조회 필드수 
     *        int[]     pFID                // 조회 핃드 배열
     */
    public void OnRealtimeDataFormatUpdate(byte GIDC, int nCount, int[] pFID) {

        // The format table is made on the first update, so GetRtDataIndex returns -1 until then.
        if( m_pRealtimeDataList == null ) {
            m_pRealtimeDataList = new SlotMap() ;
        }

        m_pRealtimeDataList.put(GIDC, nCount, pFID) ;

        return ;
    }

    public void OnReceive(int nKind, String strIOName, int nWidXY) {
                
        Object pDC = null;
        // 'R', 'U' and 'N' carry no controller, so pDC stays null. 'G' is looked up under a fixed
        // name and id 1 instead of the received ones. 'X' only takes its entry out of the send
        // list and returns without queuing a notification.
        switch((char)nKind){
            case 'R':	//실시간
            case 'U':	//사용자 실시간
            case 'N':	//공지사항
                break;
            case 'G':
                m_pPacketList.take(const_.S2(5654), 1, nKind);
                break;
            case 'X':
                m_pPacketList.take(strIOName, nWidXY, nKind);
                return;
            default:
                pDC = m_pPacketList.take(strIOName, nWidXY, nKind);
                break;
        }
        MTSNoti pNoti = new MTSNoti(ID_ON_RECEIVE, nKind, pDC) ;

        m_iKind  = nKind;
        m_obj    = null;

        // 큐에 넣고 핸들러 스레드에서 순서대로 처리
        Message msg =  m_PacketMsgHandler.obtainMessage(1,pNoti);

        // Each call adds one message and posts m_runMsg once. PostMessage takes one message per
        // run, so runs and queued messages stay one to one, and packets are handled in arrival
        // order.
        synchronized (m_queMsg) {
            m_queMsg.add(msg);
        }
        m_PacketMsgHandler.post(m_runMsg);

    }

    public int OnSendPacket(int nKind, String strIOName, int nWidXY, Object pDC) {

        int bool ;
        // A negative nWidXY is not recorded and gives 0.
        if (nWidXY < 0) {
            return 0;
        }

        if (nKind == 'G') {
            bool = m_pPacketList.add(const_.S2(5655), 1, pDC) ;
        } else {
            bool = m_pPacketList.add(strIOName, nWidXY, pDC) ;
        }
        
        return bool ;
    }

    /**
     * 
     * 패킷 핸들러
     * @param pInfo

     */
    public void PacketHandler(Object pInfo)
    { 
        //수신한 데이터를 종류에 따라 각 수신자에게 전달
        MTSNoti noti = (MTSNoti)pInfo;
    	// The type values are the char codes of the kinds OnReceive switches on: 82 is 'R', 85 is
    	// 'U', 78 is 'N' and 71 is 'G'. Any other value goes to the controller carried in
    	// noti.obj.
    	int type = noti.info;   //type: 수신한 데이터 종류에 대한 정보
    	MTSDataQueObj tmp = (MTSDataQueObj)GetQueueData(noti.info);        
    	if(tmp != null){
    		Object pObj = tmp.pObj;
    		int nWidXY = tmp.nWidXY;
    		if(type == 82){
    			MTSRealtimePacket rt = (MTSRealtimePacket)pObj;
    			// collectMatching fills this fixed 1024-slot buffer, so at most 1024 receivers of
    			// one realtime packet can be reached. Slots it leaves null are skipped below.
    			Object[] pDataList = new Object[1024];
    			// Receivers are matched on the packet's GIDC and only the X half of nWidXY (the
    			// bits above the low 8), the same X that RegisterRealtimeReceiver takes.
    			int count = m_pRealtimeRecvList.collectMatching(rt.GIDC, nWidXY >> 8, pDataList);//등록된 실시간 수신자 수집
    			if(count > 0){
    				for(int i=0; i<count; i++){
    					RealtimeRegistration prr = (RealtimeRegistration)pDataList[i];
    					if(prr != null){
    						prr.dispatch(type, pObj);
                            // The traffic meter counts dispatches, not packets. One realtime
                            // packet with 3 matching receivers adds 3.
                            synchronized (MTSService.class) {
                                mPacketCount++;
                            }
    					}
    				}
    			}
    		} else if(type == 85){
                UserRealTimeController userRealtimeDataController = App.getInstance().getMainStartActivity().getUserRealtimeDataController();
                if(userRealtimeDataController != null){
                    userRealtimeDataController.onDataEvent(type, pObj, userRealtimeDataController);
                }
            }else if(type == 78) {
                NoticeDataController noticeDC = App.getInstance().getMainStartActivity().getNoticeDC();
                if(noticeDC != null){
                    noticeDC.OnReceivePacket(type, pObj);
                }
    		}else{
    			TTSNetDataController pDC = null;
    			// Kind 'G' always goes to a watchlist controller, chosen by App.mNewGwansim, no
    			// matter which controller sent the request.
    			if(type == 71){
                    if (App.mNewGwansim) {
                        pDC = App.getInstance().getMainStartActivity().getNewGwansimManager().mGwansimDC;
                    } else {
                        pDC = App.getInstance().getMainStartActivity().getKwansimManager().mKwansimDC;
                    }
				}else{
					pDC = (TTSNetDataController)noti.obj;
				}
				if(pDC != null){
					pDC.OnReceivePacketCheckReceiver(type, pObj);
				}
			}
    	}
    	return;
    }

    public void PostProcBeginDownload() {

        m_pDataManager.PostProcBeginDownload() ;
    }

    public void PostProcBeginKeyExchange() {

        m_pDataManager.PostProcBeginKeyExchange() ;
    }

    /**
     * 
     * 로그온 패킷 송신 후처리
     */
    public void PostProcSendLogonPacket() {

        m_pDataManager.PostProcSendLogonPacket() ;
    }

    /**
     * 
     * 로그온 패킷 송신 후처리
     * 
     */
    public void PostProcSendLogonPacket(int _type)
    {
        m_pDataManager.PostProcSendLogonPacket(_type) ;
    }

    /**
     * 
     * 저장된 계정 정보로 재접속
     */
    public void Reconnect()
    {
        // Needs a stored user id and a password that decrypts. The stored values are decrypted
        // only for Connect. nParam 0 is LOGON_PARAM_START.
        if( (m_strUserID == null) || (PasswordCipher.decrypt(m_strPasswd) == null) ) {
            return;
        }

        if( m_pDataManager == null ) {
            return;
        }
        
        m_pPacketList.clear() ;

        //네트웍 시작 
        m_pDataManager.Connect(m_strUserID, PasswordCipher.decrypt(m_strPasswd), PasswordCipher.decrypt(m_strCertPwd), false, true, 0) ;

        return;
    }

    /**
     * 
     * 실시간 리시버 등록
     */
    public int RegisterRealtimeReceiver(byte GIDC, int nWidX, Object pDC) {

        // The receiver list exists only between Start and Stop.
        return m_pRealtimeRecvList.add(GIDC, nWidX, pDC) ;
    }

    public void Resume() {
        
        m_pDataManager.Resume(false) ;
    }

    public String[] SearchELWJongmok(String key_name) {
        return m_pDataManager.SearchELWJongmok(key_name) ;
    }

    /**
     * 
     * 종목 검색(string형태)
     * 
     * @param key_name(input)
     *  : 검색하고자 하는 스트링
     */
    public String SearchELWJongmokString(String key_name) {

        return m_pDataManager.SearchELWJongmokString(key_name) ;
    }

    /**
     * 
     * ETF 조건 검색 
     *  
     *  @return String[]
     *  조회 결과 각 항목에 대한 정보를 배열에 담아 return
     */
    public String[] SearchETFJogeon(  String nChucukType   // 추적 구분
                                     ,String strUnyoungCode // 운용사 코드
                                     ,char chGwase          // 과세 여부
                                     ,char chBoyuTax        // 보유세 여부
                                     ,char chGuraeTax       // 거래세 여부
                                     ,char chMigurae        // 미거래 여부
                                   )
    {
        return m_pDataManager.SearchETFJogeon(nChucukType,
                                              strUnyoungCode,
                                              chGwase,
                                              chBoyuTax,
                                              chGuraeTax,
                                              chMigurae
                                             ) ;
    }

    /**
     * 
     * ETF 종목 검색
     *
     *  @return String[]
     *  조회 결과 각 항목에 대한 정보를 배열에 담아 return
     */
    public String[] SearchETFJongmok(String key_name) {

        return m_pDataManager.SearchETFJongmok(key_name) ;
    }   

    /**
     * 
     * ETN 조건 검색
     *  
     *  @return String[]
     *  조회 결과 각 항목에 대한 정보를 배열에 담아 return
     */
    public String[] SearchETNJogeon(String nChucukType, String strBoyuTax) {
   
        return m_pDataManager.SearchETNJogeon(nChucukType, strBoyuTax) ;
    }

    /**
     * 
     * ETN 종목 검색(배열)
     * 
     * @param key_name
     *  : 검색하고자 하는 스트링
     */

    public String[] SearchETN_Array(String key_name) {
        return m_pDataManager.SearchETN_Array(key_name) ;
    }

    /**
     * 
     * 종목 검색(string형태)
     * 
     * @param key_name(input)
     *  : 검색하고자 하는 스트링
     */
    public String SearchETN_String(String key_name) {

        return m_pDataManager.SearchETN_String(key_name) ;
    }


   /**
    * 
    * 종목 검색(string형태)
    * 
    * @param key_name(input)
    *  : 검색하고자 하는 스트링
    */
    public String SearchJongmokString(String key_name) {

        return m_pDataManager.SearchJongmokString(key_name) ;
    }

    public String[] SearchJongmokStringArray(String key_name) {
        
        String found = m_pDataManager.SearchJusikJongmokString(key_name) ;
        
        // String.split takes a regular expression and drops trailing empty strings. Returns null
        // when nothing was found.
        if( found == null ) return null ;
        else return found.split(const_.S2(5656)) ;
    }

    /**
     * 
     * 종목 검색(string형태)
     * 
     * @param key_name(input)
     *  : 검색하고자 하는 스트링
     */
    public String SearchJusikJongmokString(String key_name) {

        return m_pDataManager.SearchJusikJongmokString(key_name) ;
    }

    /**
     * 
     * 업종 조건 검색 
     *  
     *  @return String[]
     *  조회 결과 각 항목에 대한 정보를 배열에 담아 return
     */
    public String[] SearchUpjong(String nType) {

        return m_pDataManager.SearchUpjong(nType) ;
    }

    /**
     * 
     * 이 함수를 통해 서버에 송신을 하게 됨(서버에 수신을 요청할 데이터를 송신)
     */
    public int SendRequest(int nKind, String strIOName, String strParam, TTSNetDataController pDC){

        if( m_pDataManager == null) {
            return 0 ;
        }

        int nWidXY = pDC.GetWidXY() ;
        // Kind 'S' is not recorded in the send list, so no reply can be matched back to pDC. Other
        // kinds are recorded before the request goes out, so even a very quick reply finds its
        // entry.
        if (nKind != 'S')
            OnSendPacket(nKind, strIOName, nWidXY, pDC) ;
        
        return m_pDataManager.SendRequest(nKind, strIOName, strParam, nWidXY, pDC);
    }
    
    /**
     * 
     * 뷰 ID를 포함한 데이터 요청
     */
    public int SendRequestW(int nKind, String strIOName, String strParam, TTSNetDataController pDC, String strViewID)
    {

        if( m_pDataManager == null) {
            return 0 ;
        }

        int nWidXY = pDC.GetWidXY() ;
        // Unlike SendRequest, this records every kind, 'S' included.
        OnSendPacket(nKind, strIOName, nWidXY, pDC) ;

        return m_pDataManager.SendRequestW(nKind, strIOName, strParam, nWidXY, pDC, strViewID);
    }

    /**
     * 
     * 핸들러로 message전송
     * 
     * @param strMessage(input)
     *  : 보내고자 하는 메시지
     */
    public void SendString(String strMessage) {

        SendNoti(ID_ON_MESSAGE, 0, 0, strMessage) ;
        return;
    }

    /**
     * 
     * 해킹 관련 및 v3 관련 정보 세팅
     * 
     * @param nHacking(input) 
     *        : 해킹 관련 정보
     *        
     * @param nV3type(input) 
     *        : V3 관련 정보
     */
    public void SetAddInfo(int nHacking, int nV3type) {

        m_pDataManager.SetAddInfo(nHacking, nV3type) ;
    }

    /**
     * 
     * 앱 정보 세팅
     * 
     * @param strDeviceName(in)     디바이스 모델명
     * @param strOsVersion(in)      OS 버젼
     * @param strAppVersion(in)     앱 버젼
     * @param strAppcrc(in)         앱 CRC
     */

    public void SetAppInfo(String strDeviceName, byte[] strOsVersion, String strAppVersion, String strAppcrc) {

        m_pDataManager.SetAppInfo(strDeviceName, strOsVersion, strAppVersion, strAppcrc) ;
    }

    public void SetAppStartParam(int nStartFlag, int nELWMatFlag) {

        m_pDataManager.SetAppStartParam(nStartFlag, nELWMatFlag);
    }

    public void SetDebugInfo(int nType) {
    	
        m_pDataManager.SetDebugInfo(nType);
    }

    /**
     * 
     * 다운로드 상태 전달함수 
     * 
     * @param nState(input)
     *  : 다운로드 상태
     * @param info(input)
     *  : 다운로드 정보
     * 
     */
    public void SetDownloadState(int nState, int[] info) {
        SendNoti(ID_ON_DOWNLOAD_STATE, nState, 0, info) ;
        
        return;
    }

    public void SetLoginSeverGubn(int nLoningSeverGb) {

        m_pDataManager.SetLoginSeverGubn(nLoningSeverGb) ;
    }

    /**
     * 
     * 로그온 파라메터를 설정한다.
     */
    public void SetLogonParam(int nParam) {
        m_pDataManager.SetLogonParam(nParam) ;
    }
    
    public void SetLogonParam(int nParam, String strUserId, String strPassword) {
        
        SetLogonParam(nParam);
        
        if (strUserId != null && strUserId.length() > 0) {
            m_strUserID = strUserId;
        }
        if (strPassword != null && strPassword.length() > 0) {
            m_strPasswd = PasswordCipher.encrypt( strPassword );
        }
    }

    /**
     * 
     * 로그온 상태 정보 전달
     * 
     * @param nState(input)
     *  : 로그온 상태
     * @param strMsg(input)
     *  : 상태 메시지
     * 
     */
    public void SetLogonState(int nState, String strMsg) {

        SendNoti(ID_ON_LOGON_STATE, nState, 0, strMsg) ;
        
        return;
    }

    /**
     * 
     * 계좌번호 관리종목 정보 세팅 
     */
    public void SetManagementJongmok(String strKeyList, String strJunglaksujiKey, int nJmCnt)
    {
        m_pDataManager.SetManagementJongmok(strKeyList, strJunglaksujiKey, nJmCnt) ;
    }

    /**
     * 
     * 핸드폰 기기정보 세팅
     * 
     * @param String strIpAddress(in)    아이피 주소
     * @param String strPhone(in)        핸드폰 번호
     * @param String strMac(in)          MAC 주소
     * @param String strUniqueKey   단말기 고유키 세팅
     */
    public void SetPhoneInfo(String strIpAddress, String strPhone, String strMac, String strUniqueKey) {
      
        m_pDataManager.SetPhoneInfo(strIpAddress, strPhone, strMac, strUniqueKey) ;
    }          

    public void SetSelectedAccount(int nAcc) {

        m_pDataManager.SetSelectedAccount(nAcc) ;
    }

    /**
     * 
     * 네트웍 시작
     * 
     */
    public void Start(Handler pHandler, String strAddress) {

        // The handler and address are stored before the credential check, so notifications can be
        // sent even when Start returns early.
        m_pHandler = pHandler;
        m_strServerAddr = new String(strAddress);

        // Without a user id or a decryptable password, Start returns here and leaves the data
        // manager and the lists null. Most delegating methods need them.
        if( (m_strUserID == null) || (PasswordCipher.decrypt(m_strPasswd) == null) ) {
            return;
        }
     	m_strUserID = App.getInstance().getUserInfo().userId;
        m_strPasswd = PasswordCipher.encrypt( App.getInstance().getUserInfo().getPassword() );
     	
        // Every Start makes fresh send and receiver lists, dropping any earlier entries and
        // registrations.
        m_pPacketList = new DataQueue();
        m_pRealtimeRecvList = new NodeQueue();
        
        //데이터 매니저 생성
        m_pDataManager = new MTSDataManager(this, m_strServerAddr);
        
        // InitManager runs before SetPlatformInfo.
        m_pDataManager.InitManager(); 
        m_pDataManager.SetPlatformInfo(m_nPlatformID) ; 

        return;
    }

    /**
     * 
     * 네트웍 멈춤. 
     * 
     */
    public void Stop() {
        // The timer is created only in the constructor. Once it is cancelled, the traffic state
        // stays at its last value for the rest of this instance's life.
        if (mMeasureTrafficTimer != null) {
            mMeasureTrafficTimer.cancel();
            mMeasureTrafficTimer = null;
        }

        if( m_pDataManager != null ) {
            // Close runs before ClearManager. The lists set to null here come back only through
            // Start, except the realtime format table, which OnRealtimeDataFormatUpdate rebuilds
            // on its next call.
            m_pDataManager.Close();
            m_pDataManager.ClearManager(); 
            m_pDataManager = null;
        }

        if( m_pPacketList != null )
            m_pPacketList.clear() ;

        if( m_pPacketList != null ) {
            m_pPacketList = null ;
        }

        if( m_pRealtimeRecvList != null ) {
		    m_pRealtimeRecvList = null;
        }

        if( m_pRealtimeDataList != null ) {
		    m_pRealtimeDataList = null;
        }

    }

    public void Suspend() {

        m_pDataManager.Suspend();

    }

    /**
     * 
     * 폴더 삭제 
     * 
     * @param target 삭제할 폴더
     * 
     */
    public boolean deleteFolder(File target) {

        int file_cnt;
        File[] file_list;
        // listFiles gives null for a plain file or on an I/O error. Then only the target itself is
        // deleted.
        file_list = target.listFiles();

        if (file_list != null && 0 < (file_cnt = file_list.length)) {
            for (int i = 0; i < file_cnt; i++) {
                if (file_list[i].isFile()) {
                    // A file that fails to delete is skipped. The result below shows only whether
                    // the target itself is gone.
                    file_list[i].delete();
                } else {
                    deleteFolder(file_list[i]);
                }
            }
        }
        target.delete();

        if (target.exists()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 
     * 마스터 파일 삭제
     * 
     */
    public void deleteMasterFile() {

        // If external storage is in the matching state, only the m_strDataDirName folder under its
        // root is deleted. Otherwise the whole internal files directory goes, and m_strDataDirName
        // is set to that directory's absolute path.
        if (Environment.getExternalStorageState().equals(const_.S2(5657))) {
            String masterPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            File deleteFolder = new File(masterPath, m_strDataDirName);
            deleteFolder(deleteFolder);

        } else {
            File files = App.getInstance().getFilesDir();
            m_strDataDirName = files.getAbsolutePath();
            deleteFolder(files);

        }

    }

    public int functionA(String systemInfo) {

        return m_pDataManager.functionA(systemInfo) ;
    }

    /**
     * 
     * 사용자 인증서 개수
     * 
     */
    public int getCertificateCount() {
        try {
            // -1 when the certificate list cannot be read. 0 means it was read and is empty.
            return KSCertificateLoader.getUserCertificateList(App.getInstance().getMainStartActivity()).size();
        } catch (KSException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 
     * Default server 주소 세팅
     */
    public void setDefServerAddress() {
        
        m_pDataManager.setDefServerAddress() ;
    
        return ;
    }
};

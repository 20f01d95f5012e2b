/*
 * Runs one worker thread that keeps a client connection to a server. The thread creates a socket
 * manager, takes queued requests from m_QueueSend and sends them, and reads packets that
 * m_pPacketManager parses. The parser calls back into the On* methods, which wrap received data,
 * put it in m_QueueRecv keyed by kind and tell m_pService, which then reads it with GetQueueData.
 * Logon runs as post-process codes queued in m_pProcQueue and run by CheckPostProc, and each stage
 * sets a bit in m_nLogonProcState. InitManager must run before Connect, since callbacks and
 * lookups go through m_pPacketManager; Suspend and Resume park and release the worker through
 * m_objSync.
 */
package com.telvolin.datamanager;

import android.text.TextUtils;

import com.cyvinix.const_;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.StringTokenizer;

import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.DeviceInfoLogger;
import unnamed.V3MobileClient;
import unnamed.ViewUtil;

/*******************************************************************************
* MTSDataManager
*******************************************************************************/
public class MTSDataManager implements Runnable
{

    /**
     * Port used with m_strCurServerAddress whenever StartSocketThread builds a new socket manager.
     */
    public static final int DEF_SERVER_PORT = 15311;

    /**
     * GetEncryptPacket treats the first GW_HDR_SIZE + TR_HDR_SIZE = 48 bytes as a plain header and
     * encrypts only what follows them.
     */
    public static final int GW_HDR_SIZE = 12;
    public static final int RT_HDR_SIZE = 6;
    public static final int TR_HDR_SIZE = 36;

    /**
     * These codes are passed through OnError to the service's OnError, and in OnError
     * ERRCODE_CONNECT and ERRCODE_WS_STOP also pick a new server address.
     */
    public static final int ERRCODE_THREAD_STOP = 2002; // thread stopped

    //
    // Socket Error Code
    //
    public static final int ERRCODE_SOCKET = 1100;
    public static final int ERRCODE_CONNECT = 1200;
    public static final int ERRCODE_REACHABILITY = 1201;

    //
    // Packet Security Error Code
    //
    public static final int ERRCODE_KEYINIT = 1300;
    public static final int ERRCODE_KEYFINAL = 1301;
    public static final int ERRCODE_KEYETC = 1302;
    public static final int ERRCODE_LOGON = 1000;
    public static final int ERRCODE_LOGON_ETC = 1001;
    public static final int ERRCODE_MASTER_UNZIP = 1400;
    public static final int ERRCODE_MFILE_CUR = 1401;
    public static final int ERRCODE_MFILE_WRITE = 1402;

    //
    // Packet Error Code
    //
    public static final int ERRCODE_MEDIA_STOP = 1999; // Media Stop 
    public static final int ERRCODE_GEORAE_FINISH = 1997;
    public static final int ERRCODE_LONGTERM_NON_CONNECT = 1998;

    public static final int ERRCODE_NEED_FULLRECONNECT  = 1405; // 연결 끊고 접속 다시 해야하는 상황

    public static final int ERRCODE_SEND_FAIL = 2001;

    public static final int ERRCODE_CERT = 2200;
    public static final int ERRCODE_CERT_FULL = 2201;
    public static final int ERRCODE_CREATE_FAIL = 2000;
    public static final int ERRCODE_MFILE_LIST = 1403;
    public static final int ERRCODE_MFILE_LOAD = 1404;
    public static final int ERRCODE_IOINFOMAP = 2100;
    public static final int ERRCODE_WS_STOP = 3101;

    public static final int ERRCODE_WRONG_PARAM = 2102;
    public static final int ERRCODE_WIDX = 2101;
    public static final int ERRCODE_WHEADER_FAIL = 2103;

    public static final int ERRCODE_FRAME = 3100;

    public static final int ERRCODE_UNCOMP_MEM = 3200;
    public static final int ERRCODE_UNCOMP_BUF = 3201;
    public static final int ERRCODE_UNCOMP_ETC = 3203;
    public static final int ERRCODE_UNCOMP_DATA = 3202;
    public static final int ERRCODE_RECV_FAIL = 3000;

    public static final int ERRCODE_RT_GIDC = 4000;
    public static final int ERRCODE_RT_DATA = 4001;
    public static final int ERRCODE_RT_DKEY = 4002;

    public static final int ERRCODE_DEC = 5001;
    public static final int ERRCODE_ENC = 5000;

    public static final int ERRCODE_PING_TIMEOUT = 6000;
    public static final int ERRCODE_PACKET_TIMEOUT = 6001;

    public static final int ERRCODE_WATCHDOG = 7000;
    public static final int ERRCODE_SLEEP_FAIL = 7001;

    public static final String _IONAME_DOWNLOAD = "X 0100 00000002";
    public static final String _IONAME_KEY_EXCHANGE = "X 0100 00000001";
    public static final String _IONAME_LOGON_MAIN = "X 0100 00000000";

    public static final String 		T_MACHEGUBUN        = "78";
    public static final String 		T_PLATFORM_GUBUN    = "6";

    public static final int NOTI_MASTER_DOWNLOAD         = 8000;

    /**
     * Set by GetIONameByWidXYFromSendList and cleared at the start of each OnReceive, so callbacks
     * during one parse share them; replies of kind 'M', 'm' and 'S' take their IO name from here.
     */
    public String m_strLastIOName = "";
    /**
     * Packs the window X above bit 8 and Y in the low bits, so X=3, Y=5 gives 0x0305 = 773.
     */
    public int               m_nLastWidXY;


    /**
     * Codes queued in m_pProcQueue by the PostProc* methods and run one at a time by CheckPostProc
     * on the worker thread.
     */
    public static final int POST_PROC_BEGIN_DOWNLOAD        = 0x0001;
    public static final int POST_PROC_BEGIN_KEY_EXCHANGE    = 0x0002;

    public static final int POST_PROC_SEND_LOGON_PRE 	  = 0x0100;
    public static final int POST_PROC_SEND_LOGON_REAL 	  = 0x0200;
    public static final int POST_PROC_SEND_LOGON_REAL_SIMPLE_SISE 	  = 0x0300;
    public static final int POST_PROC_SEND_LOGON_REAL_SIMPLE_CERT 	  = 0x0400;
    /**
     * CheckPostProc has no case for 0x0103, so when this code is taken from the queue it falls to
     * default and sends nothing.
     */
    public static final int POST_PROC_SEND_LOGON_PACKET  = 0x0103;

    /**
     * Bits are OR-ed into m_nLogonProcState as each stage is sent or answered; Connect resets the
     * value to 0 or to LOGON_PROC_STATE_REALLOGON alone.
     */
    public static final int LOGON_PROC_STATE_LOGON_SND      = 0x0001;
    public static final int LOGON_PROC_STATE_LOGON_RCV      = 0x0002;

    public static final int LOGON_PROC_STATE_DOWNLOAD_SND   = 0x0010;
    public static final int LOGON_PROC_STATE_DOWNLOAD_RCV   = 0x0020;

    public static final int LOGON_PROC_STATE_KEYEXC_SND     = 0x0100;
    public static final int LOGON_PROC_STATE_KEYEXC_RCV     = 0x0200;

    /**
     * Passed to SetAddInfo when checkSecurityState() reports true; otherwise the value 1 is
     * passed.
     */
    public static final int ISROOTINGSTATE = 0x0009;

    /**
     * When set, logon packets are built with m_dwLogonFlag as their type, and a successful logon
     * reply follows the state-2 path in OnReceiveLogonPacket.
     */
    public static final int LOGON_PROC_STATE_REALLOGON    = 0x8000;

    public MTSService               m_pService;
    public MTSRealServerAddressList m_pRealServerAddress;
    public String                    m_strUserID;
    public String                    m_strPasswd;
    public String                    m_strCertPasswd;
    public String                  m_strDefServerAddress;
    public MTSSocketManager        m_pSocket;
    public MTSDataQueue            m_QueueSend;
    public MTSDataQueue            m_QueueRecv;
    public MTSPostProcQueue        m_pProcQueue;
    public MTSPacketManager        m_pPacketManager;
    public String                  m_strCurServerAddress;
    /**
     * In the code shown, 0 means not logged on, 1 is set after the first logon reply and 2 after a
     * real-logon reply; OnError uses values above 0 to choose how to change address.
     */
    public int                     m_nLogonProcState;
    public int                     m_nLogonState;
    public boolean                 m_bRealLogon;
    public boolean                 m_bReconnect;
    /**
     * Only the low 8 bits are kept, because Connect and SetLogonParam both mask with 0x00ff.
     */
    public int                     m_dwLogonFlag;
    public int                     m_nLogonIDStatus;
    public Thread                  m_pThread;
    public MTSPacketCert           m_pPacketCert;
    /**
     * Polled by the run loop between stages; Close and OnError set it (OnError only while the
     * connection manager's m_RC is false), and Connect clears it.
     */
    public boolean                 m_bThreadStoped;
    public boolean                 m_bRetry;
    public int                     m_nCntRetry;
    /**
     * Monitor that guards the wait on m_bSuspended in SuspendedWait and the notify in Resume.
     */
    public Object                  m_objSync;
    public boolean                 m_bSuspended;
    /**
     * Set by Resume; if it is true when a suspended OnError wakes, that error is dropped instead
     * of passed to the service.
     */
    public boolean                 m_bClearError;
    public String                  m_strFilesDir;
    /**
     * Per-code cache used by GetJongmokInfo for a single field-ID set; ClearManager empties it.
     */
    public HashMap<String, String[]> m_hashJongmokInfo = null;

    public DeviceInfoLogger logFile;

    //-----------------------------------------------------------------
    //
    //  생성자 소멸자
    //
    //-----------------------------------------------------------------

    public MTSDataManager(MTSService svc, String strServerAddr)
    {
        m_pService              = svc;
        m_pRealServerAddress    = new MTSRealServerAddressList();
        // The L4 list is built from the given address, and its current entry becomes both the
        // default and the current server address.
        m_pRealServerAddress.InitL4Address(strServerAddr);
        m_strDefServerAddress   = m_pRealServerAddress.GetL4CurAddress();
        m_pSocket           = null;
        m_QueueSend         = null;
        m_QueueRecv         = null;
        m_pProcQueue        = null;
        m_pPacketManager    = null;
        m_strCurServerAddress   = m_strDefServerAddress;
        m_nLogonProcState   = 0;
        m_nLogonState       = 0;
        m_bRealLogon        = false;
        m_bReconnect        = false;
        m_dwLogonFlag       = 0;
        m_nLogonIDStatus    = 0;
        m_pThread           = null;
        // One cert helper serves every connection; StartSocketThread calls InitCert on it before
        // each new socket.
        m_pPacketCert       = new MTSPacketCert();
        m_objSync           = new Object();
        m_bSuspended        = false;
        m_bClearError       = false;

        m_hashJongmokInfo = new HashMap<String, String[]>();
    }

    /**
     * Marks the download as sent and tells the service, then starts the transfer in the packet
     * manager; the result comes back through OnDownload, where state 2 sets
     * LOGON_PROC_STATE_DOWNLOAD_RCV.
     */
    private void BeginDownload()
    {
        m_nLogonProcState |= LOGON_PROC_STATE_DOWNLOAD_SND;
        m_pService.OnSendPacket(88, const_.S2(5601), 0, null);

        m_pPacketManager.BeginDownload();
    }

    /**
     * Builds the first key-exchange packet. An IOException from KeyInit is handled like a null
     * packet, so both report ERRCODE_KEYINIT and send nothing. OnReceiveKeyExchangePacket calls
     * this again when KeyFinal returns -100.
     */
    private void BeginKeyExchange()
    {
        byte[] pPacket;

        try
        {
            pPacket = m_pPacketCert.KeyInit();
        }
        catch(IOException e)
        {
            e.printStackTrace();
            pPacket = null;
        }
        if(pPacket == null)
        {
            OnError(ERRCODE_KEYINIT, null);
        }
        else
        {
            m_nLogonProcState |= LOGON_PROC_STATE_KEYEXC_SND;
            m_pService.OnSendPacket(88, const_.S2(5602), 0, null);
            m_pPacketManager.BeginKeyExchange(pPacket);
        }
    }

    /**
     * Runs at most one queued code per call from the worker loop. It returns 0 when the thread is
     * stopping or GetNext gives 0, otherwise 1. Download and key exchange return at once. The four
     * logon cases send an encrypted logon packet straight through the socket and then set
     * LOGON_PROC_STATE_LOGON_SND. Unknown codes return 1 without sending.
     */
    private int CheckPostProc()
    {
        if(m_bThreadStoped)
        {
            return 0;
        }
        int nType = m_pProcQueue.GetNext();
        if(nType == 0)
        {
            return 0;
        }

        // 루팅폰인 경우 ISROOTINGSTATE로 전달되는 로그온 State
        int nState;

        switch(nType)
        {
            case    POST_PROC_BEGIN_DOWNLOAD:   // 다운로드
                BeginDownload();
                return 1;
            case    POST_PROC_BEGIN_KEY_EXCHANGE:
                BeginKeyExchange();
                return 1;
            case 	POST_PROC_SEND_LOGON_PRE: 		// 선로그인
                m_pService.OnSendPacket(88, const_.S2(5603), 0, null);

                // nType still holds POST_PROC_SEND_LOGON_PRE (0x0100) here unless the real-logon
                // bit is set, in which case m_dwLogonFlag replaces it.
                if( (m_nLogonProcState & LOGON_PROC_STATE_REALLOGON) != 0)//connect 일 경우 
                {
                    nType = m_dwLogonFlag;
                }

                byte[] pPacket = m_pPacketManager.GetLogonPacket(m_strUserID, m_strPasswd, nType, POST_PROC_SEND_LOGON_PRE);
                m_pSocket.SendPacket(GetEncryptPacket(pPacket));
                break;
            case 	POST_PROC_SEND_LOGON_REAL: 		// 본로그인
            {
                // A true security check sends ISROOTINGSTATE (9) instead of 1 and sets the
                // connection manager's m_RC. While m_RC is true, OnError no longer sets
                // m_bThreadStoped.
                if( V3MobileClient.checkSecurityState() )
                {
                    nState = ISROOTINGSTATE;
                }
                else
                {
                    nState = 1;
                }
                char cSecGubun = V3MobileClient.resolveMode(App.getInstance().getMainStartActivity());
                if(nState == ISROOTINGSTATE)
                {
                	App.getInstance().getConnectionManager().m_RC = true;
                }
                SetAddInfo(nState, cSecGubun);

                m_pService.OnSendPacket(88, const_.S2(5603), 0, null);

                // With the real-logon bit clear the type is POST_PROC_SEND_LOGON_PRE, so a first
                // connection builds its real logon with the same type as the pre-logon.
                if( (m_nLogonProcState & LOGON_PROC_STATE_REALLOGON) != 0)//connect 일 경우 
                {
                    nType = m_dwLogonFlag;
                }
                else
                {
                    nType = POST_PROC_SEND_LOGON_PRE;
                }
                // A non-empty user ID with an empty password forces type 2 and overrides both
                // branches above; only this REAL case does this. A null ID or password would throw
                // here.
                if( m_strUserID.length() != 0 && m_strPasswd.length() == 0 )
                {
                	nType = 2;
                }

                byte[] pPacket2 = m_pPacketManager.GetLogonPacket(m_strUserID, m_strPasswd, nType, POST_PROC_SEND_LOGON_REAL);
                m_pSocket.SendPacket(GetEncryptPacket(pPacket2));
                break;
            }
            // Same steps as the REAL case except that there is no empty-password override and the
            // stage argument is POST_PROC_SEND_LOGON_REAL_SIMPLE_SISE.
            case    POST_PROC_SEND_LOGON_REAL_SIMPLE_SISE:      // 본 로그온전송 프로세스 간편 로그온
            {  
                if( V3MobileClient.checkSecurityState() )
                {
                    nState = ISROOTINGSTATE;
                }
                else
                {
                    nState = 1;
                }
                char cSecGubun = V3MobileClient.resolveMode(App.getInstance().getMainStartActivity());
                if(nState == ISROOTINGSTATE)
                {
                	App.getInstance().getConnectionManager().m_RC = true;
                }
                SetAddInfo(nState, cSecGubun);

                m_pService.OnSendPacket(88, const_.S2(5603), 0, null);

                if( (m_nLogonProcState & LOGON_PROC_STATE_REALLOGON) != 0)//connect 일 경우 
                {
                    nType = m_dwLogonFlag;
                }
                else
                {
                    nType = POST_PROC_SEND_LOGON_PRE;
                }

                byte[] pPacket2 = m_pPacketManager.GetLogonPacket(m_strUserID, m_strPasswd, nType, POST_PROC_SEND_LOGON_REAL_SIMPLE_SISE);
                m_pSocket.SendPacket(GetEncryptPacket(pPacket2));
                break;
            }
            // Same steps as the SIMPLE_SISE case; only the stage argument passed to GetLogonPacket
            // differs.
            case    POST_PROC_SEND_LOGON_REAL_SIMPLE_CERT:      // 간편 본 로그온전송 프로세스
            {
                if( V3MobileClient.checkSecurityState() )
                {
                    nState = ISROOTINGSTATE;
                }
                else
                {
                    nState = 1;
                }
                char cSecGubun = V3MobileClient.resolveMode(App.getInstance().getMainStartActivity());
                if(nState == ISROOTINGSTATE)
                {
                	App.getInstance().getConnectionManager().m_RC = true;
                }                
                SetAddInfo(nState, cSecGubun);

                m_pService.OnSendPacket(88, const_.S2(5603), 0, null);

                if( (m_nLogonProcState & LOGON_PROC_STATE_REALLOGON) != 0)//connect 일 경우 
                {
                    nType = m_dwLogonFlag;

                }
                else
                {
                    nType = POST_PROC_SEND_LOGON_PRE;
                }

                byte[] pPacket2 = m_pPacketManager.GetLogonPacket(m_strUserID, m_strPasswd, nType, POST_PROC_SEND_LOGON_REAL_SIMPLE_CERT);
                m_pSocket.SendPacket(GetEncryptPacket(pPacket2));
                break;
            }
            default:
                return 1;
        }
        // Reached only by the four logon cases through break; download, key exchange and unknown
        // codes returned earlier.
        m_nLogonProcState |= LOGON_PROC_STATE_LOGON_SND;
        return 1;
    }

    /**
     * Called once when run ends. Stop(false) runs first, then StopSocketThread calls Stop(true)
     * and clears m_pSocket. Dropping the queues makes SendRequest, PutQueueData and GetQueueData
     * do nothing until the next InitThread.
     */
    private void ClearThread()
    {
        if(m_pSocket != null)
        {
            m_pSocket.Stop(false);
        }
        StopSocketThread();

        m_QueueSend = null;
        m_QueueRecv = null;
        m_pProcQueue = null;
    }

    /**
     * Returns the input unchanged when it is no longer than the 48-byte header, when byte 3 is not
     * 84, or when bit 0 of byte 13 is clear. Otherwise it encrypts the body and rebuilds the
     * packet as the plain header plus the ciphertext, with two length fields rewritten.
     */
    private byte[] GetEncryptPacket(byte[] pPacketPlain)
        {
            if(pPacketPlain.length <= (GW_HDR_SIZE + TR_HDR_SIZE))
            {
                return pPacketPlain;
            }

            if(pPacketPlain[3] != 84)
            {
                return pPacketPlain;
            }

            if((pPacketPlain[13] & 1) == 0)
            {
                return pPacketPlain;
            }

            // A size of 0 makes EncryptPacket take everything from offset 48 to the end; for a
            // 60-byte packet that is 12 bytes.
            byte[] pPacketEnc = EncryptPacket(pPacketPlain, (GW_HDR_SIZE + TR_HDR_SIZE), 0);
            if(pPacketEnc == null)
            {
                // After reporting ERRCODE_ENC it returns null, and callers pass that null on to
                // SendPacket.
                OnError(ERRCODE_ENC, null);
                return null;
            }

            // The plain header is copied unchanged and the encrypted body starts right after it.
            byte byTokenHeaderSize = TR_HDR_SIZE + GW_HDR_SIZE;
            byte[] pPacketSend = new byte[byTokenHeaderSize + pPacketEnc.length];
            System.arraycopy(pPacketPlain, 0, pPacketSend, 0, (GW_HDR_SIZE+TR_HDR_SIZE));
            System.arraycopy(pPacketEnc, 0, pPacketSend, (GW_HDR_SIZE+TR_HDR_SIZE), pPacketEnc.length);

            // Both lengths use the same format, and 5 bytes of each are copied, so the format must
            // produce at least 5 bytes or arraycopy throws. The body length (ciphertext + 36) goes
            // to bytes 7 to 11 of the gateway header and the ciphertext length goes to bytes 43 to
            // 47; with 100 encrypted bytes these are 136 and 100.
            String strFormat = const_.S2(5604);
            Object arTemp[] = {Integer.valueOf((pPacketEnc.length + TR_HDR_SIZE))};
            byte[] arDataLenB = String.format(strFormat, arTemp).getBytes();

            Object arTemp2[] = {Integer.valueOf(pPacketEnc.length)};
            byte[] arDecLenB = String.format(strFormat, arTemp2).getBytes();

            System.arraycopy(arDataLenB, 0, pPacketSend, 7, 5);
            System.arraycopy(arDecLenB, 0, pPacketSend, 43, 5);
            return pPacketSend;
        }

    /**
     * Creates new queues before the socket starts so that callbacks from the new socket can find
     * them; m_nCntRetry ends at 1.
     */
    private void InitThread()
    {
        m_nCntRetry = 0;
        m_bRetry = false;
        m_QueueSend = new MTSDataQueue();
        m_QueueRecv = new MTSDataQueue();
        m_pProcQueue = new MTSPostProcQueue();

        m_nCntRetry++;
        StartSocketThread();
    }

    /**
     * The connection ID is not used; every timeout is reported as ERRCODE_PACKET_TIMEOUT.
     */
    private void OnPacketTimeout(int nConnectionID)
    {
        OnError(ERRCODE_PACKET_TIMEOUT, null);
    }

    /**
     * Always returns 0, so the ProcessError checks in run never skip the rest of an iteration.
     */
    private int ProcessError()
    {
        return 0;
    }

    /**
     * Drops the data and returns 0 when the receive queue or socket is absent, that is before
     * InitThread or after ClearThread.
     */
    private int PutQueueData(int nID, Object v)
    {
        if(m_QueueRecv != null && m_pSocket != null)
        {
            return m_QueueRecv.PutData(nID, v);    
        }
        return 0;
    }

    private void SetDownloadState(int nState, int[] pInfo)
    {
        m_pService.SetDownloadState(nState, pInfo);
    }

    /**
     * For state 2 the service gets m_dwLogonFlag instead of the state, plus 100 on a reconnect, so
     * flag 3 on a reconnect gives 103. Other states are passed through unchanged.
     */
    private void SetLogonState(int nState, String strMessage)
    {
        int nOpt;

        m_nLogonState = nState;
        if(nState == 2)
        {
            nOpt = m_dwLogonFlag;
            if(m_bReconnect)
            {
                nOpt += 100;
            }
        }
        else
        {
            nOpt = nState;
        }
        m_pService.SetLogonState(nOpt, strMessage);
    }

    /**
     * Does nothing while a socket exists. Otherwise the cert state is reset before the new socket
     * connects to m_strCurServerAddress on DEF_SERVER_PORT.
     */
    private void StartSocketThread()
    {
        if(m_pSocket != null)
        {
            return;
        }
        m_pPacketCert.InitCert();

        m_pSocket = new MTSSocketManager(this, m_strCurServerAddress, DEF_SERVER_PORT);
        m_pSocket.Start();
    }

    /**
     * Stop(true) runs before m_pSocket is cleared, so socket callbacks that run during the stop
     * still see the manager.
     */
    private void StopSocketThread()
    {
        if(m_pSocket == null)
        {
            return;
        }
        m_pSocket.Stop(true);
        m_pSocket = null;
    }

    /**
     * Loops rather than waiting once, so a wake-up while m_bSuspended is still true goes back to
     * waiting. The flag is checked under m_objSync, which Resume holds to notify, so a Resume just
     * before the wait is not missed. Interrupts are ignored.
     */
    private void SuspendedWait()
    {
        synchronized(m_objSync)
        {
            while(m_bSuspended)
            {
                try
                {m_objSync.wait();
                }
                catch(InterruptedException e)
                {
                }
                catch(IllegalMonitorStateException e)
                {
                    //no op
                }
            }
        }
    }

    /**
     * Releases the packet-manager callback and drops the service and cache. Afterwards every
     * lookup that goes through m_pPacketManager or m_pService is unusable, so it belongs after
     * Close.
     */
    public void ClearManager()
    {
        if(m_pPacketManager != null)
        {
            m_pPacketManager.ReleaseCallback();
            m_pPacketManager = null;
        }
        m_pService = null;
        if (m_hashJongmokInfo != null) {
            if (!m_hashJongmokInfo.isEmpty()) m_hashJongmokInfo.clear();
            m_hashJongmokInfo = null;            
        }
    }

    /**
     * Sets the stop flag, then Resume(true) releases any suspended wait; with the clear-error flag
     * set, a parked OnError drops its error. It then polls every 5 ms until the worker thread
     * ends, so it blocks the caller.
     */
    public void Close()
    {
        m_bThreadStoped = true;
        Resume(true);

        if(m_pThread != null)
        {
            while(m_pThread.isAlive())
            {
                try
                {
                    Thread.sleep(5);
                }
                catch(InterruptedException e)
                {
                }
            }
            m_pThread = null;
        }
    }

    /**
     * Stops any running worker first. On a reconnect the earlier m_bRealLogon and m_dwLogonFlag
     * are kept and nFlag is ignored. The per-run flags are then cleared and a new worker thread
     * starts at priority MIN_PRIORITY + 2, which is 3.
     */
    public void Connect(String strUserID,      String strPasswd,      String strCertPasswd,
            boolean bRealLogon,  boolean bReconnect,    int nFlag)
    {
        Close();

        m_strUserID = strUserID;
        m_strPasswd = strPasswd;
        m_strCertPasswd = strCertPasswd;
        m_bReconnect = bReconnect;

        if(bReconnect == false)
        {
            m_bRealLogon = bRealLogon;
            // Only the low byte survives: 0x1234 becomes 0x34.
            nFlag &= 0x00ff;
            m_dwLogonFlag = nFlag;
        }

        // A real logon after an earlier successful logon keeps the current address and starts with
        // only the REALLOGON bit set. Any other case goes back to the default address, resets
        // state to 0 and reports 0 to the service.
        if((m_bRealLogon == true) && (m_nLogonState > 0))
        {
            m_nLogonProcState = LOGON_PROC_STATE_REALLOGON;
            m_nLogonState = 1;
        }
        else
        {
            m_strCurServerAddress = m_strDefServerAddress;
            m_nLogonProcState = 0;

            m_nLogonState = 0;
            SetLogonState(0, null);
        }
        m_nLastWidXY = 0;
        m_strLastIOName = "";

        m_bThreadStoped = false;
        m_bSuspended = false;
        m_bClearError = false;

        m_pThread = new Thread(this);
        m_pThread.setPriority(Thread.MIN_PRIORITY + 2);
        m_pThread.start();
    }

    public byte[] DecryptPacket(byte[] pData)
    {
        return m_pPacketCert.DecryptPacket(pData);
    }

    public byte[] EncryptPacket(byte[] pData)
    {
        return m_pPacketCert.EncryptPacket(pData);
    }

    /**
     * A size of 0 or less means from nOffset to the end. The bytes are copied into a separate
     * array before encryption, so the caller's array is not passed to the cert helper.
     */
    public byte[] EncryptPacket(byte[] pData, int nOffset, int nSize)
    {
        if(nSize <= 0)
        {
            nSize = pData.length - nOffset;
        }
        byte[] pTemp = new byte[nSize];
        System.arraycopy(pData, nOffset, pTemp, 0, nSize);
        return m_pPacketCert.EncryptPacket(pTemp);
    }

    public String[] GetAccountInfo()
    {
        return m_pPacketManager.GetAccountInfo();
    }

    public String GetCertDN()
    {
        return m_pPacketCert.GetCertDN();
    }

    public int GetCertIndex()
    {
        return MTSPacketCert.GetCertIndex();
    }

    public String GetCertPasswd()
    {
        return m_pPacketCert.GetCertPasswd();
    }

    //-----------------------------------------------------------------
    //
    //  Security
    //
    //-----------------------------------------------------------------

    public byte[] GetCertPublicKey()
    {
        return m_pPacketCert.GetCertPublicKey();
    }

    public byte[] GetCertSign(byte[] pData, boolean bFull)
    {
        return m_pPacketCert.GetCertSign(pData, bFull);
    }

    //-----------------------------------------------------------------
    //
    //  Packet Manager
    //
    //-----------------------------------------------------------------

    public String GetCommunicationGubun(int nPlatform)
    {
        return m_pPacketManager.GetCommunitionGubun(nPlatform);
    }

    public String[] GetETFInfo(String strCode, String strFieldIDs)
    {
        if(strCode == null)
        {
            return null;
        }
        return m_pPacketManager.GetETFInfo(strCode, strFieldIDs);
    }

    public String[] GetETNJongmokInfo(String strCode, String strFieldIDs)
    {
        if(strCode == null)
        {
            return null;
        }
        return m_pPacketManager.GetETNJongmokInfo(strCode, strFieldIDs);
    }

    public String[] GetElwBaseAssetCodeName(String strElwShortCode)
    {
        return m_pPacketManager.GetElwBaseAssetCodeName(strElwShortCode);
    }

    /**
     * The bytes are decoded as EUC-KR; if that charset is unsupported the exception is swallowed
     * and null is returned.
     */
    public String GetElwMastList(int nParam)
    {
        byte[] data = m_pPacketManager.GetElwMastListByteArray(nParam);
        if(data == null)
        {
            return null;
        }
        String strData = null;
        try
        {
            strData = new String(data, "euc-kr");
        }
        catch(UnsupportedEncodingException e)
        {
        }
        return strData;
    }

    public String GetEtfChujukList()
    {
        byte[] data = m_pPacketManager.GetEtfChujukListByteArray();
        if(data == null)
        {
            return null;
        }
        String strData = null;
        try
        {
            strData = new String(data, "euc-kr");
        }
        catch(UnsupportedEncodingException e)
        {
        }
        return strData;
    }

    public String[] GetExElwInfo(String strCode, String strFieldIDs)
    {
        return m_pPacketManager.GetExElwInfo(strCode, strFieldIDs);
    }

    public int GetFOState(String strCode)
    {
        return m_pPacketManager.GetFOState(strCode);
    }

    public int GetFixedWidXY(String strIOName)
    {
        return m_pPacketManager.GetFixedWidXY(strIOName);
    }

    public byte[] GetGIDC(String strIOName)
    {
        return m_pPacketManager.GetGIDC(strIOName);
    }

    public String GetGUIDWidXY(String strIOName)
    {
        return m_pPacketManager.GetGUIDWidXY(strIOName);
    }


    /**
     * Besides returning the service's lookup, this records the packed window position and a copy
     * of the IO name (empty when null) for callbacks later in the same parse.
     */
    public String GetIONameByWidXYFromSendList(int nWidX, int nWidY)
    {
        String strRet = m_pService.GetIONameByWidXYFromSendList(nWidX, nWidY);
        m_nLastWidXY = (nWidX<<8)|nWidY;
        m_strLastIOName = (strRet!=null)?(new String(strRet)):"";
        return strRet;
    }

    /**
     * Only the field set equal to const_.S2(5605) is cached per code; other field sets always go
     * to the packet manager. A null result is stored too, but get then returns null again, so that
     * code is fetched again on the next call.
     */
    public String[] GetJongmokInfo(String strCode, String strFieldIDs)
    {
        if (strCode == null)
            return null;
        
        String[] infoArray = null;
        if (const_.S2(5605).equals(strFieldIDs)) 
        {
            infoArray = m_hashJongmokInfo.get(strCode);
            if (infoArray == null) 
            {
                infoArray = m_pPacketManager.GetJongmokInfo(strCode, strFieldIDs);
                m_hashJongmokInfo.put(strCode, infoArray);      
            }
        } 
        else 
        {
            infoArray = m_pPacketManager.GetJongmokInfo(strCode, strFieldIDs);                        
        }

        return infoArray;
    }

    public String GetJongmokName(String strCode)
    {
        return m_pPacketManager.GetJongmokName(strCode);
    }

    //-----------------------------------------------------------------
    //
    //  Info
    //
    //-----------------------------------------------------------------

    public int GetLogonIDStatusParam()
    {
        return m_nLogonIDStatus;
    }

    public String[] GetLogonInfo()
    {
        return m_pPacketManager.GetLogonInfo();
    }

    public int GetLogonParam()
    {
        return m_dwLogonFlag;
    }

    public String[] GetMarketGubun(String strCode)
    {
        return m_pPacketManager.GetMarketGubun(strCode);
    }

    public String[] GetNewsPublisherList()
    {
        return m_pPacketManager.GetNewsPublisherList();
    }

    public String[] GetOptionHaensagaInfo(String strPrice)
    {
        return m_pPacketManager.GetOptionHaensagaInfo(strPrice);
    }

    // 옵션행사가 리스트 조회
    public String[]     GetOptionHaensagaList()    
    {
        return m_pPacketManager.GetOptionHaensagaList();        
    }
    
    public String[] GetOptionHeaderList()
    {
        return m_pPacketManager.GetOptionHeaderList();
    }

    public Object GetQueueData(int nID)
    {
        if(m_QueueRecv == null)
        {
            return null;
        }
        return m_QueueRecv.GetData(nID);    
    }

    public String[] GetSeonmulCodeList()
    {
        return m_pPacketManager.GetSeonmulCodeList();
    }

    public String[] GetSeonmulName(String strCode)
    {
        return m_pPacketManager.GetSeonmulName(strCode);
    }

    public String[] GetThemeCode(String strThgCode)
    {
        return m_pPacketManager.GetThemeCode(strThgCode);
    }

    public String[] GetThemeInfo()
    {
        return m_pPacketManager.GetThemeInfo();
    }

    public String GetTraderList()
    {
        byte[] data = m_pPacketManager.GetTraderListByteArray();
        if(data == null)
        {
            return null;
        }
        String strData = null;
        try
        {
            strData = new String(data, "euc-kr");
        }
        catch(UnsupportedEncodingException e)
        {
        }
        return strData;
    }

    public void InitManager()
    {
        m_strFilesDir = m_pService.GetDataDir();

        if(m_pPacketManager == null)
        {
            m_pPacketManager = new MTSPacketManager(this);
            m_pPacketManager.InitCallback(m_strFilesDir);
        }
    }

    /**
     * Returns null when either argument is null. View IDs longer than 5 characters are cut to 4,
     * so "123456" becomes "1234" while a 5-character ID stays whole, and the result is then padded
     * or trimmed to 7. The time part is built from the current day, hour, minute, second and
     * millisecond. Element 1 is characters 2 to 10 of that time string, so the format must give at
     * least 11 characters or substring throws.
     */
    public String[] MakeGlobalUniqueID(String strIOName, String strViewID)
    {
        if( (strIOName == null) || (strViewID == null) )
        {
            return null;
        }

        if(strViewID.length() > 5)
        {
            strViewID = strViewID.substring(0, 4);
        }
        strViewID = const_.S2(5606) + ViewUtil.trimOrPad(strViewID, 7);

        String strDN = ViewUtil.trimOrPad(GetGUIDWidXY(strIOName), 8);
        Calendar time = new GregorianCalendar();
        Object[] arTemp = {Integer.valueOf(time.get(Calendar.DAY_OF_MONTH)), Integer.valueOf(time.get(Calendar.HOUR_OF_DAY)), Integer.valueOf(time.get(Calendar.MINUTE)), Integer.valueOf(time.get(Calendar.SECOND)), Integer.valueOf(time.get(Calendar.MILLISECOND))};
        String strTime = String.format(const_.S2(5607), arTemp);

        String strGUID = const_.S2(5608) + ViewUtil.trimOrPad(App.getInstance().getUserInfo().userId, 8) + strViewID + strDN + strTime + const_.S2(5609);

        String[] strRet = new String[2];
        strRet[0] = strGUID; 
        strRet[1] = strTime.substring(2, 11);
        return strRet;
    }

    public void OnConnect(MTSSocketManager pSocket)
    {
        m_pService.OnConnect();
    }

    public void OnDisconnect(MTSSocketManager pSocket)
    {
    }

    /**
     * State 2 marks the download as received; any other state reports the same message through
     * OnSendPacket instead. Always returns 0.
     */
    public int OnDownload(int nState, int[] pInfo)
    {
        SetDownloadState(nState, pInfo);
        String strMsg = const_.S2(5610);
        m_pService.OnReceive(88, strMsg, 0);
        if(nState == 2)
        {
            m_nLogonProcState |= LOGON_PROC_STATE_DOWNLOAD_RCV;
        }
        else
        {
            m_pService.OnSendPacket(88, strMsg, 0, null);
        }

        return 0;
    }

    /**
     * Unless App.ET is set, picks a new address first, then stops the thread when the connection
     * manager's m_RC is false. If the manager is suspended, it waits for Resume, and a Resume with
     * clear-error set drops the error. Otherwise the error goes to the service.
     */
    public void OnError(int nErrCode, String strError)
    {
        if(App.ET == false)
        {
            // Before a real logon, with a logon state above 0, a connect or WS-stop failure moves
            // the default L4 address forward. A connect failure also reaches the loop below, which
            // then compares against this new default.
            if( (nErrCode==ERRCODE_CONNECT || nErrCode==ERRCODE_WS_STOP) && !m_bRealLogon && m_nLogonState>0 )
            {
                m_strDefServerAddress = m_pRealServerAddress.GetL4NextAddress();
            }

            // After a real logon, only a connect failure with state above 0 changes address: the
            // current address moves to the next real-server entry. A real logon with state 0
            // changes nothing.
            if( nErrCode==ERRCODE_CONNECT && m_bRealLogon && m_nLogonState>0 )
            {
                m_strCurServerAddress = m_pRealServerAddress.GetNextAddress();
            }
            else
                if( nErrCode==ERRCODE_CONNECT && !m_bRealLogon )
                {
                    // 기본 주소와 다른 메인 접속 주소를 얻을 때까지 반복
                    String strMainAddr;
                    // Keeps asking the connection manager until it returns an address other than
                    // the default; the resolved address then becomes both current and default.
                    do
                    {
                        strMainAddr = App.getInstance().getConnectionManager().getMainConnectionAddress();
                    }
                    while( strMainAddr.equals(m_strDefServerAddress) );

                    m_strCurServerAddress = MTSRealServerAddressList.Resolve(strMainAddr);
                    m_strDefServerAddress = m_strCurServerAddress;
                }
        }

        if( App.getInstance().getConnectionManager().m_RC == false )
            m_bThreadStoped = true;

        if(m_bSuspended == true)
        {
            SuspendedWait();
            if(m_bClearError == true)
            {
                return;
            }
        }
        m_pService.OnError(nErrCode, strError);
    }

    public void OnRealtimeDataFormatUpdate(byte GIDC, int nCount, int[] pFID)
    {
        m_pService.OnRealtimeDataFormatUpdate(GIDC, nCount, pFID);
    }

    /**
     * Callbacks raised during ParseRecvPacket see the values cleared here unless the parse calls
     * GetIONameByWidXYFromSendList, which sets them again. The parser's result is returned
     * unchanged.
     */
    public int OnReceive(byte[] pRecvData)
    {
        m_nLastWidXY = 0;
        m_strLastIOName = "";
        m_pService.OnNewPacketReceived();
        int nNull = m_pPacketManager.ParseRecvPacket(pRecvData);
        return nNull;
    }

    /**
     * A KeyFinal result of -100 restarts key exchange from KeyInit. Any other negative result
     * reports ERRCODE_KEYFINAL. Zero or more marks the exchange as received and notifies the
     * service. Always returns 0.
     */
    public int OnReceiveKeyExchangePacket(byte[] pFinalKey)
    {
        m_pService.OnReceive(88, const_.S2(5611), 0);
        int nKeyFinal = m_pPacketCert.KeyFinal(pFinalKey);
        if(nKeyFinal == -100)
        {
            BeginKeyExchange();
        }
        else if(nKeyFinal < 0)
        {
            OnError(ERRCODE_KEYFINAL, null);
        }
        else
        {
            m_nLogonProcState |= LOGON_PROC_STATE_KEYEXC_RCV;
            m_pService.OnKeyExchange();
        }
        return 0;
    }

    /**
     * Signs 5, 6 and 7 and a sign of 3 with the reconnect flag each map to their own error code.
     * Sign 1 is success and returns 0. Sign 3 otherwise reports ERRCODE_LOGON, and any other sign
     * reports ERRCODE_LOGON_ETC; every failure returns -1.
     */
    public int OnReceiveLogonPacket(byte nSign, String strIPAddress, String strMessage, byte nNeedFullReconnect)
    {
        m_pService.OnReceive(88, const_.S2(5612), 0);

        if((nSign & 0xff) == (0x05 & 0xff)) // 임시중단
        {
            OnError(ERRCODE_MEDIA_STOP, strMessage);
            return -1;
        }

        if((nSign & 0xff) == (0x06 & 0xff)) // 장기미접속자
        {
            OnError(ERRCODE_LONGTERM_NON_CONNECT, strMessage);

            return -1;
        }

        if((nSign & 0xff) == (0x07 & 0xff))
        {
            OnError(ERRCODE_GEORAE_FINISH, strMessage);

            return -1;
        }

        // "Y"(0x59)일 경우 재접속 필요
        if((nNeedFullReconnect & 0xff) == (0x59 & 0xff) && nSign == 3)
        {
            OnError(ERRCODE_NEED_FULLRECONNECT, "");

            return -1;
        }
        
        if(nSign == 1)
        {
            m_nLogonProcState |= LOGON_PROC_STATE_LOGON_RCV;
            // In the first-logon path a server-supplied IP resets the real address list, but it is
            // ignored when App.ET is set. An empty IP reuses the current address. Both outcomes
            // report state 1.
            if((m_nLogonProcState & LOGON_PROC_STATE_REALLOGON) == 0)
            {
                if(strIPAddress.length() > 0)
                {
                    if(!App.ET)
                    {
                        m_pRealServerAddress.InitAddress(strIPAddress);
                        m_strCurServerAddress = m_pRealServerAddress.GetCurAddress();
                    }
                }
                else
                {
                    m_pRealServerAddress.InitAddress(m_strCurServerAddress);
                    m_strCurServerAddress = m_pRealServerAddress.GetCurAddress();
                }
                SetLogonState(1, strMessage);
                m_nCntRetry = 0;
            }
            else
            {
                m_nCntRetry = 0;

                String strLogonInfo[] = GetLogonInfo();

                // Maps the first character of the first logon-info field: '0' gives 0, '1' gives
                // 1, '2' or '3' gives 2, and anything else gives 3. An empty first field would
                // throw here.
                if( strLogonInfo[0].charAt(0) == '0' )
                    m_nLogonIDStatus = 0;
                else if( strLogonInfo[0].charAt(0) == '1' )
                    m_nLogonIDStatus = 1;
                else if( strLogonInfo[0].charAt(0) == '2' || strLogonInfo[0].charAt(0) == '3' )
                    m_nLogonIDStatus = 2;
                else
                    m_nLogonIDStatus = 3;

                SetLogonState(2, strMessage);
            }
            return 0;
        }

        if(nSign == 3)
        {
            OnError(ERRCODE_LOGON, strMessage);
            return -1;
        }

        OnError(ERRCODE_LOGON_ETC, null);
        return -1;
    }

    /**
     * Kind 'U' is queued raw. Other kinds are split into tokens laid out as sequence, GIDC, count
     * and then count values; for example ["A","01","2","x","y"] passes the check 2 <= 5-3 and
     * queues x and y. Too few tokens or a bad count returns 0 without notifying the service, and a
     * non-numeric count throws NumberFormatException.
     */
    public int OnReceiveRealTimePacket(byte nKind, String strRecvPkt)
    {
        if(nKind == 'U') // Wings
        {
            MTSDataQueObj queObj = new MTSDataQueObj(nKind, strRecvPkt, "", m_nLastWidXY, null);
            PutQueueData(nKind, queObj);
        }
        else
        {
            String[] arTokens = TextUtils.split(strRecvPkt, const_.S2(5613));
            if(arTokens.length < 4)
            {
                return 0;
            }

            byte bySeq = (byte) arTokens[0].charAt(0);

            // 해당실시간에 대한 (2)GIDC
            String _gidc = arTokens[1];

            // FID 갯수
            int nCount = Integer.parseInt(arTokens[2]);
            if(nCount < 0 || nCount > arTokens.length - 3)
            {
                return 0;
            }
            String[] pRecvData = new String[nCount];

            for(int i = 0; i < nCount; i ++)
            {
                pRecvData[i] = arTokens[i + 3];
            }

            MTSRealtimePacket rtPkt = new MTSRealtimePacket(bySeq, _gidc, nCount, pRecvData);

            MTSDataQueObj queObj = new MTSDataQueObj(nKind, rtPkt, "", m_nLastWidXY, null);
            PutQueueData(nKind, queObj);
        }
        m_pService.OnReceive(nKind, "", m_nLastWidXY);
        return 0;
    }

    /**
     * Ping replies are dropped. The IO name comes from the last sent request for kinds 'M', 'm'
     * and 'S', from element 1 for 'T', and from element 0 for every other kind, so those arrays
     * must hold enough elements.
     */
    public int OnReceiveTransPacket(byte nKind, String[] pRecvPkt)
    {
        if(nKind == 'P') // Ping Test
        {
            return 0;
        }

        String strIOName = null;

        if( nKind == 'M' || nKind == 'm' )
        {
            strIOName = new String(m_strLastIOName);
        }
        else if( nKind == 'S' )
        {
            strIOName = new String(m_strLastIOName);
        }
        else if( nKind == 'T' )
        {
            strIOName = new String(pRecvPkt[1]);
        }
        else
        {
            strIOName = new String(pRecvPkt[0]);
        }

        MTSDataQueObj queObj = new MTSDataQueObj(nKind, pRecvPkt, strIOName, m_nLastWidXY, null);
        PutQueueData(nKind, queObj);
        m_pService.OnReceive(nKind, strIOName, m_nLastWidXY);
        return 0;
    }

    /**
     * For kinds other than 'M' and 'm' the IO name is a token of the packet: kinds 'T' and 'E'
     * skip one token first. Too few tokens throws NoSuchElementException.
     */
    public int OnReceiveTransPacketString(byte nKind, String strRecvPkt)
    {
        if(nKind == 'P') // Ping Test
        {
            return 0;
        }

        String strIOName = null;
        byte nToken = 0;

        if( nKind == 'M' || nKind == 'm' )
        {
            strIOName = new String(m_strLastIOName);
        }
        else
        {
            if( nKind == 'T' || nKind == 'E' )
            {
                nToken = 1;
            }

            StringTokenizer tokenizer = new StringTokenizer(strRecvPkt, const_.S2(5614));

            for(int i = 0; i < nToken; i ++)
            {
                tokenizer.nextToken();
            }
            strIOName = tokenizer.nextToken();
        }

        MTSDataQueObj queObj = new MTSDataQueObj(nKind, strRecvPkt, strIOName, m_nLastWidXY, null);
        PutQueueData(nKind, queObj);
        m_pService.OnReceive(nKind, strIOName, m_nLastWidXY);
        return 0;
    }

    /**
     * Element 0 must be a String, since it is cast and copied as the IO name.
     */
    public int OnReceiveWingsPacket(byte nKind, Object[] pRecvPkt)
    {
        String strIOName = new String((String)pRecvPkt[0]);
        MTSDataQueObj queObj = new MTSDataQueObj(nKind, pRecvPkt, strIOName, m_nLastWidXY, null);
        PutQueueData(nKind, queObj);
        m_pService.OnReceive(nKind, strIOName, m_nLastWidXY);
        return 0;
    }

    /**
     * Returns -1 when no socket exists; otherwise it returns the socket's result for the possibly
     * encrypted packet.
     */
    public int OnSendPacket(byte[] pPacket)
    {
        if(m_pSocket == null)
        {
            return -1;
        }
        return m_pSocket.SendPacket(GetEncryptPacket(pPacket));
    }

    public void OnSockError(int nErrCode, MTSSocketManager pSocket)
    {
        OnError(nErrCode, null);
    }

    /**
     * The PostProc* methods need m_pProcQueue, which only exists between InitThread and
     * ClearThread; the queued step then runs on the worker thread.
     */
    public void PostProcBeginDownload()
    {
        m_pProcQueue.Add(POST_PROC_BEGIN_DOWNLOAD);
    }

    public void PostProcBeginKeyExchange()
    {
        m_pProcQueue.Add(POST_PROC_BEGIN_KEY_EXCHANGE);
    }

    public void PostProcSendLogonPacket()
    {
        m_pProcQueue.Add(POST_PROC_SEND_LOGON_PACKET);
    }

    /**
     * Maps 0 to pre-logon, 1 to real logon, 2 to simple SISE and 3 to simple CERT; any other value
     * queues nothing.
     */
    public void PostProcSendLogonPacket(int _type)	
    {
        switch(_type)
        {
            case 0:
                m_pProcQueue.Add(POST_PROC_SEND_LOGON_PRE);
                break;
            case 1:
                m_pProcQueue.Add(POST_PROC_SEND_LOGON_REAL);
                break;
            case 2:
                m_pProcQueue.Add(POST_PROC_SEND_LOGON_REAL_SIMPLE_SISE);
                break;
            case 3:
                m_pProcQueue.Add(POST_PROC_SEND_LOGON_REAL_SIMPLE_CERT);
                break;
        }
    }

    /**
     * m_bClearError is written before notifyAll, so a parked OnError reads the new value when it
     * wakes. The socket manager is then resumed with the same flag.
     */
    public void Resume(boolean bClearError)
    {
        m_bClearError = bClearError;
        synchronized(m_objSync)
        {
            m_bSuspended = false;
            try
            {
                m_objSync.notifyAll();
            }
            catch(IllegalMonitorStateException e)
            {
            }
        }
        if(m_pSocket != null)
        {
            m_pSocket.Resume(bClearError);
        }
    }

    /**
     * StringTokenizer folds repeated delimiters, so empty fields never appear in the result.
     */
    public String[] SearchELWJongmok(String strKeyName)
    {
        byte[] data = m_pPacketManager.SearchELWJongmokByteArray(strKeyName);
        if(data == null)
        {
            return null;    
        }

        String strData = null;
        try
        {
            strData = new String(data, "euc-kr");
        }
        catch(UnsupportedEncodingException e)
        {
        }

        StringTokenizer tokenizer;
        tokenizer = new StringTokenizer(strData, const_.S2(5615));
        int nCount = tokenizer.countTokens();
        String[] pResults = new String[nCount];
        for(int i = 0; i < nCount; i ++)
        {
            pResults[i] = tokenizer.nextToken();
        }
        return pResults;
    }

    //-----------------------------------------------------------------
    //
    //  Search
    //
    //-----------------------------------------------------------------

    public String SearchELWJongmokString(String strKeyName)
    {
        byte[] data = m_pPacketManager.SearchELWJongmokByteArray(strKeyName);
        if(data == null)
        {
            return null;    
        }

        String strData = null;
        try
        {
            strData = new String(data, "euc-kr");
        }
        catch(UnsupportedEncodingException e)
        {
        }
        return strData;
    }

    public String[] SearchETFJogeon(String strChujuk, String strUnyoungCode, char chGwase, char chBoyuTax, char chGuraeTax, char chMigurae)
    {
        byte[] data = m_pPacketManager.SearchETFJogeon(strChujuk, strUnyoungCode, chGwase, chBoyuTax, chGuraeTax, chMigurae);
        if(data == null)
        {
            return null;
        }

        String strData = null;
        try
        {
            strData = new String(data, "euc-kr");
        }
        catch(UnsupportedEncodingException e)
        {
        }

        StringTokenizer tokenizer;
        tokenizer = new StringTokenizer(strData, const_.S2(5616));
        int nCount = tokenizer.countTokens();
        String[] pResults = new String[nCount];
        for(int i = 0; i < nCount; i ++)
        {
            pResults[i] = tokenizer.nextToken();
        }
        return pResults;
    }

    public String[] SearchETFJongmok(String strKeyName)
    {
        byte[] data = m_pPacketManager.SearchETFJongmokByteArray(strKeyName);
        if(data == null)
        {
            return null;    
        }

        String strData = null;
        try
        {
            strData = new String(data, "euc-kr");
        }
        catch(UnsupportedEncodingException e)
        {
        }

        StringTokenizer tokenizer;
        tokenizer = new StringTokenizer(strData, const_.S2(5617));
        int nCount = tokenizer.countTokens();
        String[] pResults = new String[nCount];
        for(int i = 0; i < nCount; i ++)
        {
            pResults[i] = tokenizer.nextToken();
        }
        return pResults;
    }

    /**
     * A null type returns null; otherwise the result of the second packet-manager call is
     * returned.
     */
    public String[] SearchETNJogeon(String strType, String strBoyuTax)
    {
        m_pPacketManager.SearchETNJogeon(strType, strBoyuTax);

        if(strType == null)
        {
            return null;    
        }

        return m_pPacketManager.SearchETNJogeon(strType, strBoyuTax);
    }

    public String[] SearchETN_Array(String strKeyName)
    {
        byte[] data = m_pPacketManager.SearchETNJongmokByteArray(strKeyName);
        if(data == null)
        {
            return null;    
        }

        String strData = null;
        try
        {
            strData = new String(data, "euc-kr");
        }
        catch(UnsupportedEncodingException e)
        {
        }

        StringTokenizer tokenizer;
        tokenizer = new StringTokenizer(strData, const_.S2(5618));
        int nCount = tokenizer.countTokens();
        String[] pResults = new String[nCount];
        for(int i = 0; i < nCount; i ++)
        {
            pResults[i] = tokenizer.nextToken();
        }
        return pResults;
    }

    public String SearchETN_String(String strKeyName)
    {
        byte[] data = m_pPacketManager.SearchETNJongmokByteArray(strKeyName);
        if(data == null)
        {
            return null;    
        }

        String strData = null;
        try
        {
            strData = new String(data, "euc-kr");
        }
        catch(UnsupportedEncodingException e)
        {
        }
        return strData;
    }

    public String SearchJongmokString(String strKeyName)
    {
        byte[] data = m_pPacketManager.SearchJusikJongmokByteArray(strKeyName);
        if(data == null)
        {
            return null;    
        }

        String strData = null;
        try
        {
            strData = new String(data, "euc-kr");
        }
        catch(UnsupportedEncodingException e)
        {
        }
        return strData;
    }

    public String SearchJusikJongmokString(String strKeyName)
    {
        byte[] data = m_pPacketManager.SearchJusikJongmokByteArray(strKeyName);
        if(data == null)
        {
            return null;
        }

        String strData = null;
        try
        {
            strData = new String(data, "euc-kr");
        }
        catch(UnsupportedEncodingException e)
        {
        }
        return strData;
    }

    /**
     * A token whose first character is NUL ('\0') becomes null in the result, so the array keeps
     * its length and position.
     */
    public String[] SearchUpjong(String strKeyName)
    {
        byte[] data = m_pPacketManager.SearchUpjongByteArray(strKeyName);
        if(data == null)
        {
            return null;
        }

        String strData = null;
        try
        {
            strData = new String(data, "euc-kr");
        }
        catch(UnsupportedEncodingException e)
        {
        }

        StringTokenizer tokenizer;
        tokenizer = new StringTokenizer(strData, const_.S2(5619));
        int nCount = tokenizer.countTokens();

        String[] pResults = new String[nCount];
        for(int i = 0; i < nCount; i ++)
        {
            String s = tokenizer.nextToken();
            pResults[i] = (s.charAt(0) == 0) ? null : s;
        }
        return pResults;
    }

    //-----------------------------------------------------------------
    //
    //  Send
    //
    //-----------------------------------------------------------------

    public int SendPing()
    {
        // Queued like any other request with kind 'P' and window -1; replies of kind 'P' are
        // dropped on receipt.
        return SendRequest('P', "", "", -1, null);
    }

    /**
     * Always returns 0, even when the request is dropped because the worker has not started or has
     * ended. The item is the kind as a one-character string, the IO name and the parameter; run
     * builds and sends the packet later.
     */
    public int SendRequest(int nKind, String strIOName, String strParam, int nWidXY, Object pDC)
    {
        if(m_QueueSend == null)
        {
            return 0;
        }

        if(m_pSocket == null)
        {
            return 0;
        }

        String[] pItem = new String[3];
        pItem[0] = Character.toString((char)nKind);
        pItem[1] = strIOName;
        pItem[2] = strParam;

        MTSDataQueObj queObj = new MTSDataQueObj(0, pItem, strIOName, nWidXY, pDC);
        m_QueueSend.PutData(0, queObj);
        return 0;
    }

    /**
     * Same as SendRequest, but the view ID is stored so that run can pass it to
     * MakeGlobalUniqueID.
     */
    public int SendRequestW(int nKind, String strIOName, String strParam, int nWidXY, Object pDC, String strViewID)
    {
        if(m_QueueSend == null)
        {
            return 0;    
        }

        if(m_pSocket == null)
        {
            return 0;
        }

        String[] pItem = new String[3];
        pItem[0] = Character.toString((char)nKind);
        pItem[1] = strIOName;
        pItem[2] = strParam;

        MTSDataQueObj queObj = new MTSDataQueObj(0, pItem, strIOName, nWidXY, pDC, strViewID);
        m_QueueSend.PutData(0, queObj);
        return 0;
    }

    //-----------------------------------------------------------------
    //
    //  Config
    //
    //-----------------------------------------------------------------

    public void SetAddInfo(int nHacking, int nV3type)
    {
        m_pPacketManager.SetAddInfo(nHacking, nV3type);
    }

    public void SetAppInfo(String strDeviceName, byte[] strOSVersion, String strAppVersion, String strAppcrc)
    {
        m_pPacketManager.SetAppInfo(strDeviceName,strOSVersion,strAppVersion,strAppcrc);
    }

    public void SetAppStartParam(int nStartFlag, int nELWMatFlag)
    {
        m_pPacketManager.SetAppStartParam(nStartFlag, nELWMatFlag);
    }

    public void SetDebugInfo(int nType)
    {
        m_pPacketManager.SetDebugInfo(nType);
    }

    public void SetLoginSeverGubn(int _nLoningSeverGb)
    {
        m_pPacketManager.SetLoginSeverGubn(_nLoningSeverGb);
    }

    /**
     * Masks to the low byte exactly as Connect does, so 0x1FF becomes 0xFF.
     */
    public void SetLogonParam(int nParam)
    {
        nParam &= 0x00ff;
        m_dwLogonFlag = nParam;
    }

    public void SetManagementJongmok(String strCode, String strJrat, int nType)
    {
        m_pPacketManager.SetManagementJongmok(strCode, strJrat, nType);
    }

    public void SetPhoneInfo(String strIPAddress, String strPhoneNumber, String strMacAddress, String strDeviceID)
    {
        m_pPacketManager.SetPhoneInfo(strIPAddress, strPhoneNumber, strMacAddress, strDeviceID);
    }

    public void SetPlatformInfo(int nPlatform)
    {
        m_pPacketManager.SetPlatformInfo(nPlatform);
    }

    public void SetSelectedAccount(int nAccIndex)
    {
        m_pPacketManager.SetSelectedAccount(nAccIndex);
    }

    /**
     * Sets the flag without holding m_objSync; the worker parks at its next check point in run. It
     * also clears m_bClearError so that errors raised while suspended wait and are delivered.
     */
    public void Suspend()
    {
        m_bClearError = false;
        m_bSuspended = true;
        if(m_pSocket != null)
        {
            m_pSocket.Suspend();    
        }
    }

    public int functionA(String sha1)
    {
        return m_pPacketManager.functionA(sha1);
    }

    /**
     * Current entry of the real-server list, which OnReceiveLogonPacket and OnError move forward.
     */
    public String getGLBIPAddress()
    {
        return m_pRealServerAddress.GetCurAddress();
    }

    //-----------------------------------------------------------------
    //
    //  Address List Manager
    //
    //-----------------------------------------------------------------

    public String getL4IPAddress()
    {
        return m_pRealServerAddress.GetL4CurAddress();
    }

    /**
     * Each pass checks the packet timeout, runs one post-process step, takes one queued request,
     * polls the socket for one packet, sends the request and then hands the packet to the parser.
     * The stop and suspend flags are checked between stages, and ClearThread runs once the loop
     * ends.
     */
    @Override
        public void run()
    {
        InitThread();

        while(m_bThreadStoped == false)
        {
            // Parking here and at the later checks means no send or receive happens while
            // suspended; continue then checks the stop flag again.
            if(m_bSuspended == true)
            {
                SuspendedWait();
                continue;
            }

            // Packet Timeout 체크
            int nConnectID = m_pService.CheckPacketTimeout();
            // A non-negative ID means the service found a timed-out packet.
            if(nConnectID >= 0)
            {
                OnPacketTimeout(nConnectID);
            }

            if(m_bThreadStoped == true)
            {
                break;
            }

            if(m_bSuspended == true)
            {
                continue;
            }

            // Post 프로세스 체크
            CheckPostProc();

            if(m_bThreadStoped == true)
            {
                break;
            }
            if(m_bSuspended == true)
            {
                continue;
            }

            // Queue 메시지 수신
            Object pMsg = m_QueueSend.GetData(0);

            // The incoming packet is read before the queued request is sent but handled after the
            // send.
            byte[] pRecv = m_pSocket.RecvPacket();
            if(m_bSuspended == true)
            {
                SuspendedWait();
            }

            if(m_bThreadStoped == true)
            {
                break;
            }

            // 수신 오류 처리
            if(ProcessError() != 0)
            {
                continue;
            }

            // With nothing to send or handle, it sleeps 50 ms so the loop does not spin; an
            // interrupt only ends the sleep early.
            if(pMsg == null && pRecv == null)
            {
                try
                {
                    Thread.sleep(50);
                    continue;
                }
                catch(InterruptedException ex)
                {
                    continue;
                }
            }

            // Send 패킷 처리
            if(pMsg != null)
            {
                MTSDataQueObj queObj = (MTSDataQueObj)pMsg;
                String[] pItem = (String[])queObj.pObj;
                int nWidXY = queObj.nWidXY;
                String strViewID = queObj.strViewID;

                int cKind = pItem[0].charAt(0);
                String strIOName = pItem[1];
                String strSendData = pItem[2];

                // Lowercase kinds become uppercase before the packet is built: 'm' is 109, and 109
                // - 97 + 65 = 77, which is 'M'.
                if( (cKind >= 'a') && (cKind <= 'z') )
                {
                    cKind = cKind - 'a';
                    cKind = cKind + 'A';
                }

                // A one-element array lets CreateSendPacket pass back a window value in
                // nWidXY_2[0].
                int[] nWidXY_2 = new int[1];
                nWidXY_2[0] = nWidXY;
                String strDN = "", strTransID = "";
                // A missing view ID makes MakeGlobalUniqueID return null, and the packet is then
                // built with empty DN and transaction ID.
                String[] result = MakeGlobalUniqueID(strIOName, strViewID);
                if( result != null )
                {
                    strDN = result[0];
                    strTransID = result[1];
                }

                byte[] pPacket = m_pPacketManager.CreateSendPacket(cKind, strIOName, strSendData, nWidXY_2, strDN, strTransID);
                nWidXY = nWidXY_2[0];
                if(pPacket != null)
                {
                    // A negative SendPacket result reports ERRCODE_SEND_FAIL. A null from
                    // GetEncryptPacket has already reported ERRCODE_ENC before it reaches
                    // SendPacket.
                    if(m_pSocket.SendPacket(GetEncryptPacket(pPacket)) < 0)
                    {
                        OnError(ERRCODE_SEND_FAIL, null);
                    }
                }
                else
                {
                    OnError(ERRCODE_CREATE_FAIL, null);
                }
            }

            if(m_bSuspended == true)
            {
                SuspendedWait();
            }
            
            if(m_bThreadStoped == true)
            {
                break;
            }

            // 송신 오류 처리
            if(ProcessError() != 0)
            {
                continue;
            }

            // 수신 패킷 처리
            if(pRecv != null)
            {
                // Parsing runs on this thread, so every On* callback raised by it also runs on the
                // worker thread.
                OnReceive(pRecv);
            }

            if(m_bThreadStoped == true)
            {
                break;
            }

            ProcessError();
        }

        ClearThread();
    }

    /**
     * Login-server mode 1 uses the address resolved from const_.S2(5620); any other mode uses the
     * current L4 address.
     */
    public void setDefServerAddress()
    {
        String tmpAddress = App.getInstance().getConnectionManager().getLoginServerMode() == 1 ? MTSRealServerAddressList.Resolve(const_.S2(5620)) : m_pRealServerAddress.GetL4CurAddress(); 
        m_strDefServerAddress = tmpAddress;
    }

}

package com.telvolin.datamanager;

import com.cyvinix.const_;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/*******************************************************************************
* MTSPacketManager
*
* The packet codec behind MTSDataManager: it builds each request (CreateSendPacket, the logon,
* key-exchange and master-download packets), parses each reply (ParseRecvPacket) into what the
* data controllers read and hands it to the MTSDataManager callbacks, and holds what the server
* sends once per session: the logon and account information, the master files and the IO-name
* routing table.
*
* Packet layout (all lengths are 5 ASCII digits):
*   gateway header, 12 bytes:  [0..2] T_MACHEGUBUN + T_PLATFORM_GUBUN, [3] kind, [4..6] sequence,
*                              [7..11] length of everything after byte 12
*   TR header, 36 bytes:       [12] '1' when the body is deflated, [13] flags (bit 0 = encrypted),
*                              [14..17] WidXY in hex, [18..42] IO name, [43..47] body length
*   body from byte 48.
* Realtime pushes ('R', 'U') carry a 6-byte realtime header in place of the TR header:
*   [12] 'F' (format of a realtime class) or 'D' (data), [13..14] the window of the request that
*   subscribed the push (bits 8..15 of its WidXY) in hex, [15..17] blank; the payload is the rest.
* A ping ('P') is the gateway header alone.
*
* Inside a body, fields are separated by FS (0x1F) and sections by RS (0x1E); text is EUC-KR.
* A master file holds one record a line, its fields separated by FS; field 0 is the key (code).
*******************************************************************************/
public class MTSPacketManager
{
    public static final int     GW_HDR_SIZE = MTSDataManager.GW_HDR_SIZE;
    public static final int     TR_HDR_SIZE = MTSDataManager.TR_HDR_SIZE;
    public static final int     RT_HDR_SIZE = MTSDataManager.RT_HDR_SIZE;
    public static final int     IONAME_SIZE = 25;

    public static final char    FS = 0x1F;     // field separator
    public static final char    RS = 0x1E;     // section separator
    public static final String  CHARSET = "euc-kr";

    public static final byte    TR_FLAG_ENCRYPT = 0x01;

    public static final int     LOGON_INFO_COUNT = 22;
    public static final int     ACCOUNT_FIELD_COUNT = 15;

    public static final String  MASTER_DIR      = "master";
    public static final String  MASTER_JONGMOK  = "jongmok";   // code, name, market, then fields by field id
    public static final String  MASTER_UPJONG   = "upjong";    // code, name
    public static final String  MASTER_FUTURES  = "seonmul";   // code, name, state
    public static final String  MASTER_OPTION   = "option";    // code, name, state, strike, header
    public static final String  MASTER_ELW      = "elw";       // code, name, base code, base name, issuer, LP
    public static final String  MASTER_ETF      = "etf";       // code, name, index, manager, tax kind, holding tax, trade tax, untraded
    public static final String  MASTER_ETN      = "etn";       // code, name, type, holding tax
    public static final String  MASTER_THEME    = "theme";     // theme code, theme name, member codes
    public static final String  MASTER_TRADER   = "trader";    // code, name
    public static final String  MASTER_NEWS     = "news";      // publisher code, name
    public static final String  MASTER_IOINFO   = "ioinfo";    // IO name, fixed WidXY (hex), GIDCs, GUID WidXY
    public static final String  MASTER_APPSIGN  = "appsign";   // accepted app signature (SHA1)

    public static final String[] NAME_TABLES = { MASTER_JONGMOK, MASTER_UPJONG, MASTER_FUTURES, MASTER_OPTION, MASTER_ELW, MASTER_ETF, MASTER_ETN };

    public static final int     DOWNLOAD_STATE_FILE = 1;
    public static final int     DOWNLOAD_STATE_DONE = 2;

    public MTSDataManager       m_pDataManager;
    public String               m_strFilesDir;
    public int                  m_nSequence;

    public int                  m_nPlatform;
    public int                  m_nDebugInfo;
    public int                  m_nLoginServerGubun;
    public int                  m_nSelectedAccount;
    public int                  m_nStartFlag;
    public int                  m_nELWMatFlag;
    public int                  m_nHacking;
    public int                  m_nV3Type;
    public String               m_strIPAddress = "";
    public String               m_strPhoneNumber = "";
    public String               m_strMacAddress = "";
    public String               m_strDeviceID = "";
    public String               m_strDeviceName = "";
    public String               m_strOSVersion = "";
    public String               m_strAppVersion = "";
    public String               m_strAppCrc = "";

    public String[]             m_arLogonInfo;
    public String[]             m_arAccountInfo;
    public HashMap<String, LinkedHashMap<String, String[]>> m_mapMaster = new HashMap<String, LinkedHashMap<String, String[]>>();
    public HashMap<String, String[]> m_mapManagement = new HashMap<String, String[]>();
    public int                  m_nDownloadedFiles;

    public MTSPacketManager(MTSDataManager pDataManager)
    {
        m_pDataManager = pDataManager;
        m_arLogonInfo = new String[0];
        m_arAccountInfo = new String[0];
    }

    //-----------------------------------------------------------------
    //
    //  Life cycle and settings
    //
    //-----------------------------------------------------------------

    /** Remembers the data directory and loads the master files of an earlier download. */
    public void InitCallback(String strFilesDir)
    {
        m_strFilesDir = strFilesDir;
        LoadMasterFiles();
    }

    public void ReleaseCallback()
    {
        m_pDataManager = null;
        m_mapMaster.clear();
        m_mapManagement.clear();
        m_arLogonInfo = new String[0];
        m_arAccountInfo = new String[0];
    }

    public void SetAddInfo(int nHacking, int nV3type) { m_nHacking = nHacking; m_nV3Type = nV3type; }

    public void SetAppInfo(String strDeviceName, byte[] strOSVersion, String strAppVersion, String strAppcrc)
    {
        m_strDeviceName = NotNull(strDeviceName);
        m_strOSVersion = (strOSVersion == null) ? "" : new String(strOSVersion).trim();
        m_strAppVersion = NotNull(strAppVersion);
        m_strAppCrc = NotNull(strAppcrc);
    }

    public void SetAppStartParam(int nStartFlag, int nELWMatFlag) { m_nStartFlag = nStartFlag; m_nELWMatFlag = nELWMatFlag; }

    public void SetDebugInfo(int nType) { m_nDebugInfo = nType; }

    public void SetLoginSeverGubn(int nGubun) { m_nLoginServerGubun = nGubun; }

    /** Marks a stock as under management (caution, warning...) with its rate; GetMarketGubun reports it. */
    public void SetManagementJongmok(String strCode, String strJrat, int nType)
    {
        if(strCode == null)
        {
            return;
        }
        m_mapManagement.put(strCode, new String[] { String.valueOf(nType), NotNull(strJrat) });
    }

    public void SetPhoneInfo(String strIPAddress, String strPhoneNumber, String strMacAddress, String strDeviceID)
    {
        m_strIPAddress = NotNull(strIPAddress);
        m_strPhoneNumber = NotNull(strPhoneNumber);
        m_strMacAddress = NotNull(strMacAddress);
        m_strDeviceID = NotNull(strDeviceID);
    }

    public void SetPlatformInfo(int nPlatform) { m_nPlatform = nPlatform; }

    public void SetSelectedAccount(int nAccIndex) { m_nSelectedAccount = nAccIndex; }

    //-----------------------------------------------------------------
    //
    //  Building packets
    //
    //-----------------------------------------------------------------

    /**
     * Builds a packet: the gateway header, then (except for a ping) the TR header and the
     * body. Bit 0 of the flags asks MTSDataManager.GetEncryptPacket to encrypt the body.
     */
    public byte[] BuildPacket(int nKind, String strIOName, int nWidXY, byte nFlags, byte[] pBody)
    {
        if(pBody == null)
        {
            pBody = new byte[0];
        }
        boolean bTR = (nKind != 'P');
        int nBodyLen = bTR ? (TR_HDR_SIZE + pBody.length) : 0;
        byte[] pPacket = new byte[GW_HDR_SIZE + nBodyLen];
        PutAscii(pPacket, 0, MTSDataManager.T_MACHEGUBUN + MTSDataManager.T_PLATFORM_GUBUN, 3);
        pPacket[3] = (byte)nKind;
        m_nSequence = (m_nSequence + 1) % 1000;
        PutAscii(pPacket, 4, String.format("%03d", m_nSequence), 3);
        PutAscii(pPacket, 7, String.format("%05d", nBodyLen), 5);
        if(!bTR)
        {
            return pPacket;
        }
        pPacket[12] = '0';
        pPacket[13] = (byte)('0' | (nFlags & 0x0F));
        PutAscii(pPacket, 14, String.format("%04X", nWidXY & 0xFFFF), 4);
        PutAscii(pPacket, 18, Pad(strIOName, IONAME_SIZE), IONAME_SIZE);
        PutAscii(pPacket, 43, String.format("%05d", pBody.length), 5);
        System.arraycopy(pBody, 0, pPacket, GW_HDR_SIZE + TR_HDR_SIZE, pBody.length);
        return pPacket;
    }

    /**
     * Builds a request. A negative WidXY (ping, realtime cancel) goes out as 0, and the value used is
     * handed back in nWidXY[0]. 'W' requests carry the GUID and transaction ID before the parameters.
     * 'T' bodies are marked for encryption once the key exchange is done. Returns null without an
     * IO name (other than for a ping).
     */
    public byte[] CreateSendPacket(int nKind, String strIOName, String strParam, int[] nWidXY, String strDN, String strTransID)
    {
        if(strIOName == null && nKind != 'P')
        {
            return null;
        }
        int nWid = (nWidXY != null && nWidXY.length > 0) ? nWidXY[0] : 0;
        if(nWid < 0)
        {
            nWid = 0;
        }
        if(nWid == 0 && strIOName != null && nKind != 'P')
        {
            nWid = GetFixedWidXY(strIOName);
        }
        if(nWidXY != null && nWidXY.length > 0)
        {
            nWidXY[0] = nWid;
        }
        String strBody = NotNull(strParam);
        if(nKind == 'W')
        {
            strBody = NotNull(strDN) + FS + NotNull(strTransID) + FS + strBody;
        }
        byte nFlags = 0;
        if(nKind == 'T' && m_pDataManager != null
                && (m_pDataManager.m_nLogonProcState & MTSDataManager.LOGON_PROC_STATE_KEYEXC_RCV) != 0)
        {
            nFlags = TR_FLAG_ENCRYPT;
        }
        return BuildPacket(nKind, strIOName, nWid, nFlags, ToBytes(strBody));
    }

    /** Asks for the master files, naming those already here with their sizes. */
    public void BeginDownload()
    {
        m_nDownloadedFiles = 0;
        StringBuilder sb = new StringBuilder();
        File dir = GetMasterDir();
        File[] files = (dir != null) ? dir.listFiles() : null;
        if(files != null)
        {
            for(File f : files)
            {
                sb.append(f.getName()).append(FS).append(f.length()).append(RS);
            }
        }
        m_pDataManager.OnSendPacket(BuildPacket('X', MTSDataManager._IONAME_DOWNLOAD, 0, (byte)0, ToBytes(sb.toString())));
    }

    /** Sends the client's key-init bytes. */
    public void BeginKeyExchange(byte[] pKeyInit)
    {
        m_pDataManager.OnSendPacket(BuildPacket('X', MTSDataManager._IONAME_KEY_EXCHANGE, 0, (byte)0, pKeyInit));
    }

    /**
     * The logon packet: logon process and type, ID, password, the certificate signature and public
     * key (real certificate logon only, when a certificate is chosen), then the device, app and
     * security information set beforehand.
     */
    public byte[] GetLogonPacket(String strUserID, String strPasswd, int nType, int nProc)
    {
        String strSign = "";
        String strPubKey = "";
        String strDN = m_pDataManager.GetCertDN();
        boolean bCert = (nProc == MTSDataManager.POST_PROC_SEND_LOGON_REAL || nProc == MTSDataManager.POST_PROC_SEND_LOGON_REAL_SIMPLE_CERT);
        if(bCert && strDN != null && strDN.length() > 0)
        {
            byte[] pSign = m_pDataManager.GetCertSign(ToBytes(NotNull(strUserID)), nProc == MTSDataManager.POST_PROC_SEND_LOGON_REAL);
            if(pSign == null)
            {
                m_pDataManager.OnError(MTSDataManager.ERRCODE_CERT, null);
            }
            else
            {
                strSign = Base64.getEncoder().encodeToString(pSign);
                byte[] pKey = m_pDataManager.GetCertPublicKey();
                strPubKey = (pKey == null) ? "" : Base64.getEncoder().encodeToString(pKey);
            }
        }
        else
        {
            strDN = "";
        }
        String[] fields = {
            String.format("%04X", nProc), String.valueOf(nType), NotNull(strUserID), NotNull(strPasswd),
            strDN, strSign, strPubKey, String.valueOf(m_nPlatform), m_strIPAddress, m_strPhoneNumber,
            m_strMacAddress, m_strDeviceID, m_strDeviceName, m_strOSVersion, m_strAppVersion, m_strAppCrc,
            String.valueOf(m_nHacking), String.valueOf((char)m_nV3Type), String.valueOf(m_nLoginServerGubun),
            String.valueOf(m_nStartFlag), String.valueOf(m_nELWMatFlag), String.valueOf(m_nSelectedAccount),
            String.valueOf(m_nDebugInfo)
        };
        return BuildPacket('X', MTSDataManager._IONAME_LOGON_MAIN, 0, (byte)0, ToBytes(Join(fields, FS)));
    }

    //-----------------------------------------------------------------
    //
    //  Parsing replies
    //
    //-----------------------------------------------------------------

    /**
     * Parses one received packet (gateway header, body, and the trailing 0 byte the socket adds)
     * and hands it to the MTSDataManager callback of its kind. Returns 0, or -1 after reporting a
     * framing, decryption or decompression error.
     */
    public int ParseRecvPacket(byte[] pRecvData)
    {
        if(pRecvData == null || pRecvData.length < GW_HDR_SIZE)
        {
            return Fail(MTSDataManager.ERRCODE_FRAME);
        }
        int nBodyLen = ParseNumber(pRecvData, 7, 5);
        if(nBodyLen < 0 || GW_HDR_SIZE + nBodyLen > pRecvData.length)
        {
            return Fail(MTSDataManager.ERRCODE_FRAME);
        }
        byte nKind = pRecvData[3];

        if(nKind == 'P')
        {
            m_pDataManager.OnReceiveTransPacket(nKind, null);
            return 0;
        }

        if(nKind == 'R' || nKind == 'U')
        {
            return ParseRealtime(nKind, pRecvData, nBodyLen);
        }

        if(nBodyLen < TR_HDR_SIZE)
        {
            return Fail(MTSDataManager.ERRCODE_FRAME);
        }
        int nDataLen = ParseNumber(pRecvData, 43, 5);
        if(nDataLen < 0 || nDataLen > nBodyLen - TR_HDR_SIZE)
        {
            return Fail(MTSDataManager.ERRCODE_FRAME);
        }
        int nWidXY = ParseHex(pRecvData, 14, 4);
        String strIOName = new String(pRecvData, 18, IONAME_SIZE).trim();
        byte[] pBody = new byte[nDataLen];
        System.arraycopy(pRecvData, GW_HDR_SIZE + TR_HDR_SIZE, pBody, 0, nDataLen);

        if((pRecvData[13] & TR_FLAG_ENCRYPT) != 0)
        {
            pBody = m_pDataManager.DecryptPacket(pBody);
            if(pBody == null)
            {
                return Fail(MTSDataManager.ERRCODE_DEC);
            }
        }
        if(pRecvData[12] == '1')
        {
            pBody = Inflate(pBody);
            if(pBody == null)
            {
                return Fail(MTSDataManager.ERRCODE_UNCOMP_DATA);
            }
        }

        if(nKind == 'X')
        {
            return ParseInternal(strIOName, pBody);
        }

        // The reply's WidXY names its request in the send list; this also records the IO name for
        // the kinds that do not carry one.
        if(nWidXY > 0)
        {
            m_pDataManager.GetIONameByWidXYFromSendList((nWidXY >> 8) & 0xFF, nWidXY & 0xFF);
        }

        switch(nKind)
        {
            case 'W':
            {
                Object[] pWings = ParseWings(strIOName, pBody);
                if(pWings == null)
                {
                    return Fail(MTSDataManager.ERRCODE_WHEADER_FAIL);
                }
                m_pDataManager.OnReceiveWingsPacket(nKind, pWings);
                return 0;
            }
            case 'E':
            {
                String[] fields = SplitFields(ToString(pBody, 0, pBody.length), FS);
                String[] pRecv = new String[fields.length + 1];
                pRecv[0] = strIOName;
                System.arraycopy(fields, 0, pRecv, 1, fields.length);
                m_pDataManager.OnReceiveTransPacket(nKind, pRecv);
                return 0;
            }
            case 'M':
            case 'm':
            case 'N':
            case 'S':
                m_pDataManager.OnReceiveTransPacket(nKind, SplitFields(ToString(pBody, 0, pBody.length), FS));
                return 0;
            default:
                // 'T', 'G', 'C' and the rest: the body text as the server wrote it.
                m_pDataManager.OnReceiveTransPacketString(nKind, ToString(pBody, 0, pBody.length));
                return 0;
        }
    }

    /**
     * Realtime: a class format ('F': GIDC, then its FIDs) or data ('D': the push text). Data carries
     * the window of the request that subscribed it. It is handed on the way a reply's is, as the
     * view id alone (without the view-type bits 0x80 and 0x40 that TTSNetDataController.GetWidXY
     * adds): screens register their realtime receivers under it, and MTSService.PacketHandler
     * looks them up by it.
     */
    public int ParseRealtime(byte nKind, byte[] pRecvData, int nBodyLen)
    {
        if(nBodyLen < RT_HDR_SIZE)
        {
            return Fail(MTSDataManager.ERRCODE_RT_DATA);
        }
        String strData = ToString(pRecvData, GW_HDR_SIZE + RT_HDR_SIZE, GW_HDR_SIZE + nBodyLen);
        if(pRecvData[12] == 'F')
        {
            String[] fields = SplitFields(strData, FS);
            if(fields.length < 1 || fields[0].length() != 1)
            {
                return Fail(MTSDataManager.ERRCODE_RT_GIDC);
            }
            int[] pFID = new int[fields.length - 1];
            try
            {
                for(int i = 1; i < fields.length; i++)
                {
                    pFID[i - 1] = Integer.parseInt(fields[i].trim());
                }
            }
            catch(NumberFormatException e)
            {
                return Fail(MTSDataManager.ERRCODE_RT_DATA);
            }
            m_pDataManager.OnRealtimeDataFormatUpdate((byte)fields[0].charAt(0), pFID.length, pFID);
            return 0;
        }
        m_pDataManager.GetIONameByWidXYFromSendList(ParseHex(pRecvData, 13, 2) & 0x3F, 0);
        m_pDataManager.OnReceiveRealTimePacket(nKind, strData);
        return 0;
    }

    /**
     * Wings reply: [0] IO name, then the body's fields, the first seven as text (continuation key,
     * next key, code, row count, label, header count, row width) and the rest as EUC-KR bytes
     * (header values, table count, rows), the layout PacketRecord reads. Null when it has fewer
     * than seven fields.
     */
    public Object[] ParseWings(String strIOName, byte[] pBody)
    {
        ArrayList<byte[]> fields = SplitBytes(pBody, (byte)FS);
        if(fields.size() < 7)
        {
            return null;
        }
        Object[] pRet = new Object[fields.size() + 1];
        pRet[0] = strIOName;
        for(int i = 0; i < fields.size(); i++)
        {
            byte[] f = fields.get(i);
            pRet[i + 1] = (i < 7) ? ToString(f, 0, f.length) : f;
        }
        return pRet;
    }

    /** Logon, key-exchange and master-download replies. */
    public int ParseInternal(String strIOName, byte[] pBody)
    {
        if(MTSDataManager._IONAME_KEY_EXCHANGE.equals(strIOName))
        {
            m_pDataManager.OnReceiveKeyExchangePacket(pBody);
            return 0;
        }
        if(MTSDataManager._IONAME_LOGON_MAIN.equals(strIOName))
        {
            return ParseLogon(pBody);
        }
        if(MTSDataManager._IONAME_DOWNLOAD.equals(strIOName))
        {
            return ParseDownload(pBody);
        }
        return Fail(MTSDataManager.ERRCODE_IOINFOMAP);
    }

    /**
     * Logon reply: [0] sign, [1] 'Y' when a full reconnect is needed, then sections: the real
     * server addresses, the message, the logon information fields, the accepted app signatures, and
     * one section per account (15 fields each). The information is stored before the callback,
     * which reads it.
     */
    public int ParseLogon(byte[] pBody)
    {
        if(pBody.length < 2)
        {
            return Fail(MTSDataManager.ERRCODE_LOGON_ETC);
        }
        byte nSign = pBody[0];
        byte nNeedFull = pBody[1];
        String[] sections = SplitFields(ToString(pBody, 2, pBody.length), RS);
        String strIP = (sections.length > 0) ? sections[0] : "";
        String strMsg = (sections.length > 1) ? sections[1] : "";
        if(nSign == 1 || nSign == '1')
        {
            if(sections.length > 2)
            {
                String[] info = SplitFields(sections[2], FS);
                m_arLogonInfo = new String[Math.max(LOGON_INFO_COUNT, info.length)];
                for(int i = 0; i < m_arLogonInfo.length; i++)
                {
                    m_arLogonInfo[i] = (i < info.length) ? info[i] : "";
                }
            }
            if(sections.length > 3)
            {
                LinkedHashMap<String, String[]> signs = new LinkedHashMap<String, String[]>();
                for(String s : SplitFields(sections[3], FS))
                {
                    if(s.length() > 0)
                    {
                        signs.put(s.toUpperCase(), new String[] { s });
                    }
                }
                m_mapMaster.put(MASTER_APPSIGN, signs);
            }
            if(sections.length > 4)
            {
                ArrayList<String> accounts = new ArrayList<String>();
                for(int i = 4; i < sections.length; i++)
                {
                    String[] acc = SplitFields(sections[i], FS);
                    for(int j = 0; j < ACCOUNT_FIELD_COUNT; j++)
                    {
                        accounts.add(j < acc.length ? acc[j] : "");
                    }
                }
                m_arAccountInfo = accounts.toArray(new String[0]);
            }
        }
        // The callback takes the sign as a number: '1' on the wire means sign 1.
        if(nSign >= '0' && nSign <= '9')
        {
            nSign = (byte)(nSign - '0');
        }
        m_pDataManager.OnReceiveLogonPacket(nSign, strIP, strMsg, nNeedFull);
        return 0;
    }

    /**
     * Master download reply: [0] state ('1' a file, '2' done), then the file index, the file count
     * and the file name, then RS and the file's bytes. Each file is written to the master folder;
     * on '2' all master files are loaded anew. Progress goes to OnDownload as
     * {received bytes, file bytes, file index, file count}.
     */
    public int ParseDownload(byte[] pBody)
    {
        if(pBody.length < 1)
        {
            return Fail(MTSDataManager.ERRCODE_MFILE_CUR);
        }
        int nState = pBody[0] - '0';
        int nSep = IndexOf(pBody, (byte)RS, 1);
        String strHead = ToString(pBody, 1, (nSep < 0) ? pBody.length : nSep);
        String[] head = SplitFields(strHead, FS);
        int nFile = (head.length > 0) ? ParseIntSafe(head[0]) : 0;
        int nFiles = (head.length > 1) ? ParseIntSafe(head[1]) : 0;
        int[] info = new int[4];
        info[2] = nFile;
        info[3] = nFiles;

        if(nState == DOWNLOAD_STATE_FILE)
        {
            if(head.length < 3 || nSep < 0 || !IsMasterName(head[2]))
            {
                return Fail(MTSDataManager.ERRCODE_MFILE_LIST);
            }
            byte[] pData = new byte[pBody.length - nSep - 1];
            System.arraycopy(pBody, nSep + 1, pData, 0, pData.length);
            if(!WriteMasterFile(head[2], pData))
            {
                return Fail(MTSDataManager.ERRCODE_MFILE_WRITE);
            }
            m_nDownloadedFiles++;
            info[0] = pData.length;
            info[1] = pData.length;
        }
        else if(nState == DOWNLOAD_STATE_DONE)
        {
            if(!LoadMasterFiles())
            {
                return Fail(MTSDataManager.ERRCODE_MFILE_LOAD);
            }
            info[0] = m_nDownloadedFiles;
            info[1] = m_nDownloadedFiles;
        }
        m_pDataManager.OnDownload(nState, info);
        return 0;
    }

    //-----------------------------------------------------------------
    //
    //  Logon information
    //
    //-----------------------------------------------------------------

    /** The logon information fields (at least LOGON_INFO_COUNT, "" before a logon). */
    public String[] GetLogonInfo()
    {
        if(m_arLogonInfo.length == 0)
        {
            String[] empty = new String[LOGON_INFO_COUNT];
            java.util.Arrays.fill(empty, "");
            return empty;
        }
        return m_arLogonInfo;
    }

    /** Fifteen fields per account, one account after the other. */
    public String[] GetAccountInfo()
    {
        return m_arAccountInfo;
    }

    /** The order channel code: the media code and the platform. */
    public String GetCommunitionGubun(int nPlatform)
    {
        return MTSDataManager.T_MACHEGUBUN + nPlatform;
    }

    /** 1 when the app's signature is one that the server accepts, else 0. */
    public int functionA(String sha1)
    {
        if(sha1 == null)
        {
            return 0;
        }
        LinkedHashMap<String, String[]> signs = m_mapMaster.get(MASTER_APPSIGN);
        return (signs != null && signs.containsKey(sha1.trim().toUpperCase())) ? 1 : 0;
    }

    //-----------------------------------------------------------------
    //
    //  IO-name routing table
    //
    //-----------------------------------------------------------------

    /** The fixed WidXY of an IO name, 0 when the table has none. */
    public int GetFixedWidXY(String strIOName)
    {
        String[] rec = GetRecord(MASTER_IOINFO, strIOName);
        if(rec == null || rec.length < 2)
        {
            return 0;
        }
        return ParseHexString(rec[1]);
    }

    /** The realtime classes (one byte each) that an IO name registers; empty when none. */
    public byte[] GetGIDC(String strIOName)
    {
        String[] rec = GetRecord(MASTER_IOINFO, strIOName);
        if(rec == null || rec.length < 3)
        {
            return new byte[0];
        }
        return rec[2].getBytes();
    }

    /** The WidXY part of a Wings GUID for an IO name; "" when the table has none. */
    public String GetGUIDWidXY(String strIOName)
    {
        String[] rec = GetRecord(MASTER_IOINFO, strIOName);
        if(rec == null || rec.length < 4)
        {
            return "";
        }
        return rec[3];
    }

    //-----------------------------------------------------------------
    //
    //  Master data
    //
    //-----------------------------------------------------------------

    public String GetJongmokName(String strCode)
    {
        for(String table : NAME_TABLES)
        {
            String[] rec = GetRecord(table, strCode);
            if(rec != null && rec.length > 1)
            {
                return rec[1];
            }
        }
        return null;
    }

    public String[] GetJongmokInfo(String strCode, String strFieldIDs)  { return GetFields(MASTER_JONGMOK, strCode, strFieldIDs); }

    public String[] GetETFInfo(String strCode, String strFieldIDs)      { return GetFields(MASTER_ETF, strCode, strFieldIDs); }

    public String[] GetETNJongmokInfo(String strCode, String strFieldIDs) { return GetFields(MASTER_ETN, strCode, strFieldIDs); }

    public String[] GetExElwInfo(String strCode, String strFieldIDs)    { return GetFields(MASTER_ELW, strCode, strFieldIDs); }

    /** {base asset code, base asset name} of an ELW, or null. */
    public String[] GetElwBaseAssetCodeName(String strElwShortCode)
    {
        String[] rec = GetRecord(MASTER_ELW, strElwShortCode);
        if(rec == null)
        {
            return null;
        }
        return new String[] { Field(rec, 2), Field(rec, 3) };
    }

    /** ELW list by issuer (0), base asset (1) or liquidity provider (2): the distinct values. */
    public byte[] GetElwMastListByteArray(int nParam)
    {
        int nCol;
        String strSep;
        switch(nParam)
        {
            case 0: nCol = 4; strSep = const_.S4(9142); break;
            case 1: nCol = 2; strSep = const_.S4(9143); break;
            case 2: nCol = 5; strSep = const_.S4(9145); break;
            default: return null;
        }
        return JoinBytes(Distinct(MASTER_ELW, nCol), strSep);
    }

    /** Distinct tracked indices of the ETFs, one a line. */
    public byte[] GetEtfChujukListByteArray()
    {
        return JoinBytes(Distinct(MASTER_ETF, 2), "\n");
    }

    /** Futures or option state of a code, -1 when unknown. */
    public int GetFOState(String strCode)
    {
        String[] rec = GetRecord(MASTER_FUTURES, strCode);
        if(rec == null)
        {
            rec = GetRecord(MASTER_OPTION, strCode);
        }
        if(rec == null || rec.length < 3)
        {
            return -1;
        }
        return ParseIntSafe(rec[2]);
    }

    /** {market, management type, management rate} of a stock; null when it is not in the master. */
    public String[] GetMarketGubun(String strCode)
    {
        String[] rec = GetRecord(MASTER_JONGMOK, strCode);
        if(rec == null)
        {
            return null;
        }
        String[] mgmt = m_mapManagement.get(strCode);
        return new String[] { Field(rec, 2), (mgmt != null) ? mgmt[0] : "", (mgmt != null) ? mgmt[1] : "" };
    }

    /** Publisher code and name pairs. */
    public String[] GetNewsPublisherList()      { return Pairs(MASTER_NEWS, 0, 1); }

    /** Codes of the options with the given strike price. */
    public String[] GetOptionHaensagaInfo(String strPrice)
    {
        ArrayList<String> list = new ArrayList<String>();
        if(strPrice != null)
        {
            for(String[] rec : Records(MASTER_OPTION))
            {
                if(strPrice.trim().equals(Field(rec, 3).trim()))
                {
                    list.add(rec[0]);
                }
            }
        }
        return list.toArray(new String[0]);
    }

    /** The distinct strike prices. */
    public String[] GetOptionHaensagaList()     { return Distinct(MASTER_OPTION, 3).toArray(new String[0]); }

    /** The distinct option headers (base assets). */
    public String[] GetOptionHeaderList()       { return Distinct(MASTER_OPTION, 4).toArray(new String[0]); }

    public String[] GetSeonmulCodeList()        { return Distinct(MASTER_FUTURES, 0).toArray(new String[0]); }

    /** The futures record of a code, or null. */
    public String[] GetSeonmulName(String strCode) { return GetRecord(MASTER_FUTURES, strCode); }

    /** Codes of the stocks in a theme. */
    public String[] GetThemeCode(String strThgCode)
    {
        String[] rec = GetRecord(MASTER_THEME, strThgCode);
        if(rec == null || rec.length < 3)
        {
            return new String[0];
        }
        String[] codes = new String[rec.length - 2];
        System.arraycopy(rec, 2, codes, 0, codes.length);
        return codes;
    }

    /** Theme name and code pairs. */
    public String[] GetThemeInfo()              { return Pairs(MASTER_THEME, 1, 0); }

    /** The trader records, one a line. */
    public byte[] GetTraderListByteArray()      { return JoinBytes(Lines(Records(MASTER_TRADER)), "\n"); }

    public byte[] SearchJusikJongmokByteArray(String strKeyName) { return JoinBytes(CodeNames(Search(MASTER_JONGMOK, strKeyName)), const_.S2(5656)); }

    public byte[] SearchUpjongByteArray(String strKeyName)       { return JoinBytes(Lines(Search(MASTER_UPJONG, strKeyName)), const_.S2(5619)); }

    public byte[] SearchELWJongmokByteArray(String strKeyName)   { return JoinBytes(CodeNames(Search(MASTER_ELW, strKeyName)), const_.S2(5615)); }

    public byte[] SearchETFJongmokByteArray(String strKeyName)   { return JoinBytes(CodeNames(Search(MASTER_ETF, strKeyName)), const_.S2(5617)); }

    public byte[] SearchETNJongmokByteArray(String strKeyName)   { return JoinBytes(CodeNames(Search(MASTER_ETN, strKeyName)), const_.S2(5618)); }

    /**
     * Code and name of the ETFs matching the conditions. An empty index or manager, or a blank
     * condition character, matches everything.
     */
    public byte[] SearchETFJogeon(String strChujuk, String strUnyoungCode, char chGwase, char chBoyuTax, char chGuraeTax, char chMigurae)
    {
        ArrayList<String[]> found = new ArrayList<String[]>();
        for(String[] rec : Records(MASTER_ETF))
        {
            if(Matches(rec, 2, strChujuk) && Matches(rec, 3, strUnyoungCode) && Matches(rec, 4, chGwase)
                    && Matches(rec, 5, chBoyuTax) && Matches(rec, 6, chGuraeTax) && Matches(rec, 7, chMigurae))
            {
                found.add(rec);
            }
        }
        return JoinBytes(CodeNames(found), const_.S2(5616));
    }

    /** Code and name of the ETNs of a type and holding-tax kind (empty matches everything). */
    public String[] SearchETNJogeon(String strType, String strBoyuTax)
    {
        ArrayList<String[]> found = new ArrayList<String[]>();
        for(String[] rec : Records(MASTER_ETN))
        {
            if(Matches(rec, 2, strType) && Matches(rec, 3, strBoyuTax))
            {
                found.add(rec);
            }
        }
        return CodeNames(found).toArray(new String[0]);
    }

    //-----------------------------------------------------------------
    //
    //  Master files
    //
    //-----------------------------------------------------------------

    public File GetMasterDir()
    {
        if(m_strFilesDir == null)
        {
            return null;
        }
        return new File(m_strFilesDir, MASTER_DIR);
    }

    /** Master file names are plain words: no path can be written outside the master folder. */
    public static boolean IsMasterName(String strName)
    {
        return strName != null && strName.matches("[A-Za-z0-9_]+");
    }

    public boolean WriteMasterFile(String strName, byte[] pData)
    {
        File dir = GetMasterDir();
        if(dir == null || (!dir.isDirectory() && !dir.mkdirs()))
        {
            return false;
        }
        FileOutputStream out = null;
        try
        {
            out = new FileOutputStream(new File(dir, strName));
            out.write(pData);
            return true;
        }
        catch(IOException e)
        {
            return false;
        }
        finally
        {
            try { if(out != null) out.close(); } catch(IOException e) { }
        }
    }

    /** Loads every file of the master folder. True when all could be read (or there are none). */
    public boolean LoadMasterFiles()
    {
        File dir = GetMasterDir();
        File[] files = (dir != null) ? dir.listFiles() : null;
        if(files == null)
        {
            return true;
        }
        boolean bOk = true;
        for(File f : files)
        {
            byte[] pData = ReadFile(f);
            if(pData == null)
            {
                bOk = false;
                continue;
            }
            LoadMaster(f.getName(), ToString(pData, 0, pData.length));
        }
        return bOk;
    }

    /** Replaces a master table by the records of the given text (one a line, fields split by FS). */
    public void LoadMaster(String strName, String strText)
    {
        LinkedHashMap<String, String[]> table = new LinkedHashMap<String, String[]>();
        for(String line : strText.split("\r?\n"))
        {
            if(line.length() == 0)
            {
                continue;
            }
            String[] rec = SplitFields(line, FS);
            table.put(rec[0].trim(), rec);
        }
        m_mapMaster.put(strName, table);
    }

    public String[] GetRecord(String strTable, String strCode)
    {
        LinkedHashMap<String, String[]> table = m_mapMaster.get(strTable);
        if(table == null || strCode == null)
        {
            return null;
        }
        return table.get(strCode.trim());
    }

    public ArrayList<String[]> Records(String strTable)
    {
        LinkedHashMap<String, String[]> table = m_mapMaster.get(strTable);
        return (table == null) ? new ArrayList<String[]>() : new ArrayList<String[]>(table.values());
    }

    /**
     * The fields of a record named by the field IDs, which are the column numbers in any
     * separator ("19", "6,9,10"). A missing column gives "". Null when the code is unknown.
     */
    public String[] GetFields(String strTable, String strCode, String strFieldIDs)
    {
        String[] rec = GetRecord(strTable, strCode);
        if(rec == null)
        {
            return null;
        }
        ArrayList<String> values = new ArrayList<String>();
        Matcher m = Pattern.compile("\\d+").matcher(NotNull(strFieldIDs));
        while(m.find())
        {
            int nCol;
            try
            {
                nCol = Integer.parseInt(m.group());
            }
            catch(NumberFormatException e)
            {
                nCol = -1;
            }
            values.add(Field(rec, nCol));
        }
        return values.toArray(new String[0]);
    }

    /** Records whose code starts with the key or whose name contains it; an empty key finds all. */
    public ArrayList<String[]> Search(String strTable, String strKeyName)
    {
        String key = NotNull(strKeyName).trim();
        ArrayList<String[]> found = new ArrayList<String[]>();
        for(String[] rec : Records(strTable))
        {
            if(key.length() == 0 || rec[0].startsWith(key) || Field(rec, 1).contains(key))
            {
                found.add(rec);
            }
        }
        return found;
    }

    public ArrayList<String> Distinct(String strTable, int nCol)
    {
        LinkedHashSet<String> set = new LinkedHashSet<String>();
        for(String[] rec : Records(strTable))
        {
            String v = Field(rec, nCol);
            if(v.length() > 0)
            {
                set.add(v);
            }
        }
        return new ArrayList<String>(set);
    }

    public String[] Pairs(String strTable, int nFirst, int nSecond)
    {
        ArrayList<String> list = new ArrayList<String>();
        for(String[] rec : Records(strTable))
        {
            list.add(Field(rec, nFirst));
            list.add(Field(rec, nSecond));
        }
        return list.toArray(new String[0]);
    }

    //-----------------------------------------------------------------
    //
    //  Helpers
    //
    //-----------------------------------------------------------------

    private int Fail(int nErrCode)
    {
        if(m_pDataManager != null)
        {
            m_pDataManager.OnError(nErrCode, null);
        }
        return -1;
    }

    private static boolean Matches(String[] rec, int nCol, String strCond)
    {
        return strCond == null || strCond.trim().length() == 0 || strCond.trim().equals(Field(rec, nCol).trim());
    }

    private static boolean Matches(String[] rec, int nCol, char chCond)
    {
        return chCond == 0 || chCond == ' ' || Field(rec, nCol).trim().equals(String.valueOf(chCond));
    }

    private static String Field(String[] rec, int nCol)
    {
        return (nCol >= 0 && nCol < rec.length) ? rec[nCol] : "";
    }

    private static ArrayList<String> Lines(ArrayList<String[]> recs)
    {
        ArrayList<String> list = new ArrayList<String>();
        for(String[] rec : recs)
        {
            list.add(Join(rec, FS));
        }
        return list;
    }

    /** Code and name of each record, one after the other: the pairs the search screens read. */
    private static ArrayList<String> CodeNames(ArrayList<String[]> recs)
    {
        ArrayList<String> list = new ArrayList<String>();
        for(String[] rec : recs)
        {
            list.add(rec[0]);
            list.add(Field(rec, 1));
        }
        return list;
    }

    /** The items joined by the separator, as EUC-KR bytes; null when there are none. */
    private static byte[] JoinBytes(ArrayList<String> items, String strSep)
    {
        if(items.isEmpty())
        {
            return null;
        }
        return ToBytes(Join(items.toArray(new String[0]), strSep));
    }

    public static String Join(String[] items, Object sep)
    {
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < items.length; i++)
        {
            if(i > 0)
            {
                sb.append(sep);
            }
            sb.append(NotNull(items[i]));
        }
        return sb.toString();
    }

    /** Splits on a single character, keeping empty fields (also a trailing one). */
    public static String[] SplitFields(String s, char sep)
    {
        ArrayList<String> list = new ArrayList<String>();
        int start = 0;
        for(int i = 0; i <= s.length(); i++)
        {
            if(i == s.length() || s.charAt(i) == sep)
            {
                list.add(s.substring(start, i));
                start = i + 1;
            }
        }
        return list.toArray(new String[0]);
    }

    public static ArrayList<byte[]> SplitBytes(byte[] data, byte sep)
    {
        ArrayList<byte[]> list = new ArrayList<byte[]>();
        int start = 0;
        for(int i = 0; i <= data.length; i++)
        {
            if(i == data.length || data[i] == sep)
            {
                byte[] f = new byte[i - start];
                System.arraycopy(data, start, f, 0, f.length);
                list.add(f);
                start = i + 1;
            }
        }
        return list;
    }

    private static int IndexOf(byte[] data, byte b, int from)
    {
        for(int i = from; i < data.length; i++)
        {
            if(data[i] == b)
            {
                return i;
            }
        }
        return -1;
    }

    /** A non-negative decimal number in ASCII, -1 when the bytes are not digits. */
    public static int ParseNumber(byte[] data, int nOffset, int nLen)
    {
        if(data.length < nOffset + nLen)
        {
            return -1;
        }
        try
        {
            int n = Integer.parseInt(new String(data, nOffset, nLen).trim());
            return (n < 0) ? -1 : n;
        }
        catch(NumberFormatException e)
        {
            return -1;
        }
    }

    private static int ParseHex(byte[] data, int nOffset, int nLen)
    {
        return ParseHexString(new String(data, nOffset, nLen));
    }

    private static int ParseHexString(String s)
    {
        try
        {
            return Integer.parseInt(s.trim(), 16);
        }
        catch(NumberFormatException e)
        {
            return 0;
        }
    }

    private static int ParseIntSafe(String s)
    {
        try
        {
            return Integer.parseInt(s.trim());
        }
        catch(NumberFormatException e)
        {
            return -1;
        }
    }

    private static byte[] Inflate(byte[] pData)
    {
        Inflater inflater = new Inflater();
        inflater.setInput(pData);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        try
        {
            while(!inflater.finished())
            {
                int n = inflater.inflate(buf);
                if(n == 0 && (inflater.needsInput() || inflater.needsDictionary()))
                {
                    return null;
                }
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
        catch(DataFormatException e)
        {
            return null;
        }
        finally
        {
            inflater.end();
        }
    }

    private static byte[] ReadFile(File f)
    {
        FileInputStream in = null;
        try
        {
            in = new FileInputStream(f);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while((n = in.read(buf)) > 0)
            {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
        catch(IOException e)
        {
            return null;
        }
        finally
        {
            try { if(in != null) in.close(); } catch(IOException e) { }
        }
    }

    private static void PutAscii(byte[] dst, int nOffset, String s, int nLen)
    {
        byte[] b = s.getBytes();
        for(int i = 0; i < nLen; i++)
        {
            dst[nOffset + i] = (i < b.length) ? b[i] : (byte)' ';
        }
    }

    private static String Pad(String s, int nLen)
    {
        s = NotNull(s);
        return (s.length() > nLen) ? s.substring(0, nLen) : s;
    }

    private static String NotNull(String s)
    {
        return (s == null) ? "" : s;
    }

    public static byte[] ToBytes(String s)
    {
        try
        {
            return s.getBytes(CHARSET);
        }
        catch(UnsupportedEncodingException e)
        {
            return s.getBytes();
        }
    }

    public static String ToString(byte[] data, int nStart, int nEnd)
    {
        try
        {
            return new String(data, nStart, nEnd - nStart, CHARSET);
        }
        catch(UnsupportedEncodingException e)
        {
            return new String(data, nStart, nEnd - nStart);
        }
    }
}

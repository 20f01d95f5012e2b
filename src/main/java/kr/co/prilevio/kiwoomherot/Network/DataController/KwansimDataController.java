/*
 * Sends watch-list requests through SendRequestKwansim and splits each reply string on m_sepChar.
 * The split array, not the raw string, goes to OnMessagePacket and, for kind 71, to the base
 * class.
 */
package kr.co.prilevio.kiwoomherot.Network.DataController;

import android.text.TextUtils;

import com.telvolin.ttsnet.TTSNetDataController;
import com.cyvinix.const_;

import unnamed.DataEventListener;

public class KwansimDataController extends TTSNetDataController
{
    public String[] m_packetData;
    public String m_sepChar;

    public KwansimDataController(DataEventListener pReceiver, int nViewID, int nTriD)
    {
        super(pReceiver, nViewID, nTriD);
        m_sepChar = const_.S3(8963);
    }

    public KwansimDataController(DataEventListener pReceiver, String _strIOName)
    {
        super(pReceiver, _strIOName);
        m_sepChar = const_.S3(8964);
    }

    @Override
    public void OnReceivePacket(int nKind, Object pPacket)
    {
        // TextUtils.split reads the separator as a regular expression and returns an empty array
        // for an empty string.
        m_packetData = TextUtils.split((String) pPacket, m_sepChar);
        if (OnMessagePacket(nKind, m_packetData))
            return;

        if (nKind == 71 && m_packetData != null)
            super.OnReceivePacket(nKind, m_packetData);
    }

    public void Query(String sendParam)
    {
        SendRequestKwansim(m_ioName, sendParam);
    }

    public void clearAll()
    {
        m_packetData = null;
    }

    public void sendRequest(String sendParam)
    {
        SendRequestKwansim(m_ioName, sendParam);
    }
}

/*
 * Sends "etc" requests and keeps the last reply as a String[]. Query and sendRequest join their
 * arguments with m_sepChar and send them through SendRequestEtc under m_ioName. OnReceivePacket
 * saves every packet, lets OnMessagePacket consume it first, and passes only kind 69 on to the
 * base class.
 */
package kr.co.prilevio.kiwoomherot.Network.DataController;

import com.telvolin.ttsnet.TTSNetDataController;
import com.cyvinix.const_;

import unnamed.DataEventListener;

public class EtcDataController extends TTSNetDataController
{
    /**
     * Replaced on every OnReceivePacket call before the message check, so it can also hold a
     * packet that OnMessagePacket consumed.
     */
    public String[]	m_packetData;

    public String 		m_sepChar;


    public EtcDataController(DataEventListener pReceiver, int nViewID, int nTriD)
    {
        super(pReceiver, nViewID, nTriD);

        // Each constructor takes its separator from a different const_ entry.
        m_sepChar = const_.S3(8961);
    }

    public EtcDataController(DataEventListener pReceiver, String _strIOName)
    {
        super(pReceiver, _strIOName);

        m_sepChar = const_.S3(8962);
    }

    @Override
    public void OnReceivePacket(int nKind, Object pPacket)
    {
        // The cast comes before any null or kind check, so a null packet clears the stored data.
        m_packetData = (String[]) pPacket;

        if (OnMessagePacket(nKind, pPacket))
            return;

        if (nKind == 69)
        {
            if(pPacket != null)
                super.OnReceivePacket(nKind, m_packetData);
        }
    }

    public void Query(String sendParam)
    {
        SendRequestEtc(m_ioName, sendParam);
    }

    public void Query(Object... param)
    {
        // Example: Query("A", 5, null) sends "A" + sep + "5" + sep + "null". With no arguments it
        // sends "".
        String		_strPacketData = "";
        for (int j = 0; j < param.length; j++)
        {
            if (j == 0)
                _strPacketData = _strPacketData + param[j];
            else
                _strPacketData = _strPacketData + m_sepChar + param[j];
        }

        SendRequestEtc(m_ioName, _strPacketData);
    }


    public void clearAll()
    {
        m_packetData = null;
    }

    public String[] getPacketData()
    {
        return m_packetData;
    }

    public void sendRequest(String sendParam)
    {
        SendRequestEtc(m_ioName, sendParam);
    }

    /**
     * Builds and sends exactly the same string as Query(Object...).
     */
    public void sendRequest(Object... param)
    {
        String		_strPacketData = "";
        for (int j = 0; j < param.length; j++)
        {
            if (j == 0)
                _strPacketData = _strPacketData + param[j];
            else
                _strPacketData = _strPacketData + m_sepChar + param[j];
        }

        SendRequestEtc(m_ioName, _strPacketData);
    }
}

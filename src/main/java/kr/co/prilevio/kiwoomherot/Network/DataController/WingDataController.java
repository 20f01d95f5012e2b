/*
 * Sends a request for one IO name, re-requests further pages, and forwards each matching reply to
 * the receiver. Query resets the paging state and sends the first request. OnReceivePacket parses
 * each reply into m_wingParser and keeps its category as the next key. QueryNext reads that
 * parser, so a reply must have arrived first.
 */
package kr.co.prilevio.kiwoomherot.Network.DataController;

import com.telvolin.ttsnet.TTSNetDataController;
import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.DataEventListener;
import unnamed.PacketRecord;
import unnamed.ViewUtil;

public class WingDataController extends TTSNetDataController {
	public final static String WING_FIRST_REQUEST = "N";
	public final static String WING_NEXTREQUEST = "Y";
	public final static String WING_NON_NEXTREQUEST = "0";

	public String m_contGubn;
	public String m_nextData;
	public String m_bodyData;
	public PacketRecord m_wingParser;
	public Object[] m_packetData;

	public String m_sepChar;

	/**
	 * Returns null when the next key or the data is empty. Otherwise it joins the flag, separator,
	 * key and data through the format string.
	 */
	private String makeSendString(String strContiGubn, String strNextKey,
			String strData) {
		String strSndData = null;
		if (strNextKey == null || strNextKey.length() <= 0 || strData == null
				|| strData.length() <= 0)
			return strSndData;
		Object[] object = { strContiGubn, m_sepChar, strNextKey, strData };
		return strSndData = String.format(const_.S4(9003), object);
	}

	public WingDataController(DataEventListener receiver, String _strIOName) {
		super(receiver, _strIOName);
		m_sepChar = const_.S4(9002);
	}

	public WingDataController(DataEventListener receiver, int nRQID, int nTRID) {
		super(receiver, nRQID, nTRID);
		m_sepChar = const_.S4(9001);
	}

	@Override
	public void OnReceivePacket(int nType, Object objData) {
		// Packets handled by OnMessagePacket, and every type other than 87, are not forwarded.
		if (OnMessagePacket(nType, objData)) {
			return;
		}

		if (nType == 87) {
			if (objData != null) {
				m_packetData = (Object[]) objData;
				// Only a packet whose first element equals this controller's IO name is parsed and
				// forwarded. The IO name is released only for such a packet.
				if (m_packetData != null && m_packetData[0].equals(m_ioName)) {
					m_wingParser = new PacketRecord();
					m_wingParser.parsePacket(m_packetData);

					// This category becomes the next key that QueryNext sends.
					m_nextData = m_wingParser.category;

					super.OnReceivePacket(nType, objData);

					App.getInstance().mMainStartActivity.IoNameDelete(m_ioName);
				}
			}
		}
	}

	public void Query(String strViewName, String... aObjs) {

		m_contGubn = const_.S4(9004);
		m_nextData = ViewUtil.makeFiller("", 60);

		m_bodyData = "";
		// Each value gets a leading separator, so values A and B give separator, A, separator, B.
		for (String val : aObjs) {
			m_bodyData += m_sepChar + val;
		}

		String strSendData = makeSendString(m_contGubn, m_nextData, m_bodyData);
		SendRequestWings(m_ioName, strSendData, strViewName);
		App.getInstance().mMainStartActivity.addWingIOName(m_ioName);
	}

	public void QueryNext(String strViewName) {
		m_contGubn = const_.S4(9005);
		String strSendData = makeSendString(m_wingParser.key, m_nextData,
				m_bodyData);

		// The string is built either way, but it is sent, and the IO name registered, only while
		// the parser reports another page.
		if (m_wingParser.hasNextPage()) {
			SendRequestWings(m_ioName, strSendData, strViewName);
			App.getInstance().mMainStartActivity.addWingIOName(m_ioName);
		}
	}

	public void clearAll() {
		if (m_packetData != null) {
			for (int ii = 0; ii < m_packetData.length; ii++) {
				m_packetData[ii] = null;
			}
			m_packetData = null;
		}
	}

	public String getContGubn() {
		return m_contGubn;
	}
}

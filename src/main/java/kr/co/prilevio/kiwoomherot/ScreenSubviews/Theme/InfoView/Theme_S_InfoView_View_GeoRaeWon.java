/*
 * Shows a five-row, four-column grid of labels for the current code, with one name and one number
 * per side in each row, and colours each side from a flag field. The labels are built when the
 * layout is inflated. didShow then creates or re-registers the data controller, syncs the code,
 * registers the labels with the realtime adapter, clears the rows and sends a request. onDataEvent
 * sends normal responses and realtime packets to two fill routines that read values by field ID
 * from a shared table. onMessage reloads on code-change messages, and didHide and unLoadSubViews
 * undo the realtime registration.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.InfoView;

import android.content.Context;
import android.os.Message;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;

import com.telvolin.datamanager.MTSRealtimePacket;
import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUILabel;
import kr.co.prilevio.kiwoomherot.Network.DataController.NormalDataController;
import kr.co.prilevio.kiwoomherot.Network.DataController.RealtimeAdapter;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.TTSUI.CGRect;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ViewUtil;

/**
 * 거래원 정보 뷰
 *
 */
public class Theme_S_InfoView_View_GeoRaeWon extends Theme_S_InfoView_View_Base {
	
	// Fields
	public static final int NumberOfRow				= 5;
	/**
	 * Grid size used to allocate m_labelRows and bound its loops; the field ID tables carry six
	 * entries per row, two more than there are columns.
	 */
	public static final int NumberOfCol				= 4;

	/**
	 * Columns 1 and 2 get coloured backgrounds and are cut to four characters; columns 0 and 3 get
	 * string format 2561 in resetRows.
	 */
	public static final int Col_MaedoNum			= 0;
	public static final int Col_GeoraewonMaedo		= 1;
	public static final int Col_GeoraewonMaesu		= 2;
	public static final int Col_MaesuNum			= 3;
	
	/**
	 * Key for label registration with the adapter and for the request, and compared with each
	 * realtime packet's DKEY so only packets for this code update the grid.
	 */
	public String m_strCode;
	/**
	 * Indexed [row][column]; filled in initializeView and set to null in unLoadSubViews.
	 */
	public LUILabel[][] m_labelRows;
	
	public NormalDataController m_dcNormal;
	public RealtimeAdapter m_adapterRT;
	
	
	// Constructors
	public Theme_S_InfoView_View_GeoRaeWon(int x, int y, int width, int height) {
		super(x, y, width, height);
		
		// Read once here; didShow and onMessage compare it with the manager's current code to
		// decide whether to rekey the adapter.
		m_strCode = App.getInstance().getHyunjongmokManager().getJongmokCode();
		
		m_nTRIDBase = 10;
		
		addControl();
	}
	
	// Methods
	/**
	 * Registers the labels with the realtime adapter
	 */
	private void addControl()
	{
		// A new adapter has nothing registered yet; an existing one has each label removed under
		// m_strCode before being registered again, so repeated calls from didShow and onMessage
		// don't register a label twice.
		if (m_adapterRT == null) {
			m_adapterRT = new RealtimeAdapter();
		} else {
			for ( int i = 0 ; i < m_labelRows.length; i++ ) {
				for ( int j = 0 ; j < m_labelRows[i].length ; j++ ) {
					m_adapterRT.RemoveControl(m_strCode, m_labelRows[i][j], null);
				}
			}
		}
		
		for ( int i = 0 ; i < m_labelRows.length; i++ ) {
			for ( int j = 0 ; j < m_labelRows[i].length ; j++ ) {
				m_adapterRT.RegisterControl(m_strCode, m_labelRows[i][j], null);
			}
		}
	}
	/**
	 * Looks up 20 labels, 15 vertical separators (three between the four columns of each of five
	 * rows) and 4 horizontal separators between the five rows. It then themes them and clears the
	 * text.
	 */
	private void initializeView(View iRoot) {
		ThemeManager tManager = App.getInstance().getThemeManager();
		
		// labels
		m_labelRows				= new LUILabel[NumberOfRow][NumberOfCol];
		m_labelRows[0][0]		= (LUILabel)iRoot.findViewById(R.id.infoview_georaewon_label_0_0);
		m_labelRows[0][1]		= (LUILabel)iRoot.findViewById(R.id.infoview_georaewon_label_0_1);
		m_labelRows[0][2]		= (LUILabel)iRoot.findViewById(R.id.infoview_georaewon_label_0_2);
		m_labelRows[0][3]		= (LUILabel)iRoot.findViewById(R.id.infoview_georaewon_label_0_3);
		m_labelRows[1][0]		= (LUILabel)iRoot.findViewById(R.id.infoview_georaewon_label_1_0);
		m_labelRows[1][1]		= (LUILabel)iRoot.findViewById(R.id.infoview_georaewon_label_1_1);
		m_labelRows[1][2]	 	= (LUILabel)iRoot.findViewById(R.id.infoview_georaewon_label_1_2);
		m_labelRows[1][3]		= (LUILabel)iRoot.findViewById(R.id.infoview_georaewon_label_1_3);
		m_labelRows[2][0]		= (LUILabel)iRoot.findViewById(R.id.infoview_georaewon_label_2_0);
		m_labelRows[2][1]		= (LUILabel)iRoot.findViewById(R.id.infoview_georaewon_label_2_1);
		m_labelRows[2][2]		= (LUILabel)iRoot.findViewById(R.id.infoview_georaewon_label_2_2);
		m_labelRows[2][3]	 	= (LUILabel)iRoot.findViewById(R.id.infoview_georaewon_label_2_3);
		m_labelRows[3][0]		= (LUILabel)iRoot.findViewById(R.id.infoview_georaewon_label_3_0);
		m_labelRows[3][1]		= (LUILabel)iRoot.findViewById(R.id.infoview_georaewon_label_3_1);
		m_labelRows[3][2]		= (LUILabel)iRoot.findViewById(R.id.infoview_georaewon_label_3_2);
		m_labelRows[3][3]		= (LUILabel)iRoot.findViewById(R.id.infoview_georaewon_label_3_3);
		m_labelRows[4][0]		= (LUILabel)iRoot.findViewById(R.id.infoview_georaewon_label_4_0);
		m_labelRows[4][1]		= (LUILabel)iRoot.findViewById(R.id.infoview_georaewon_label_4_1);
		m_labelRows[4][2]		= (LUILabel)iRoot.findViewById(R.id.infoview_georaewon_label_4_2);
		m_labelRows[4][3]		= (LUILabel)iRoot.findViewById(R.id.infoview_georaewon_label_4_3);
		
		for ( int i = 0 ; i < NumberOfRow ; i++ ) {
			for ( int j = 0 ; j < NumberOfCol ; j++ ) {
				// Only the two middle columns get a background colour; every cell gets the default
				// text colour and font size 14.
				if ( j == Col_GeoraewonMaedo ) {
					m_labelRows[i][j].setBackgroundColor(tManager.getColor(Res.color.db_infoview_georaewon_left_row_bg));
				}
				else if ( j == Col_GeoraewonMaesu ) {
					m_labelRows[i][j].setBackgroundColor(tManager.getColor(Res.color.db_infoview_georaewon_right_row_bg));
				}
				
				m_labelRows[i][j].setTextColor(tManager.getColor(Res.color.cm_lst_data_text));
				ViewUtil.applyFontSize(m_labelRows[i][j], 14);
			}
		}
		
		// columns separator
		View[] viewVertSep		= new View[15];
		viewVertSep[0]			= iRoot.findViewById(R.id.infoview_georaewon_col_sep_0_0);
		viewVertSep[1]			= iRoot.findViewById(R.id.infoview_georaewon_col_sep_0_1);
		viewVertSep[2]			= iRoot.findViewById(R.id.infoview_georaewon_col_sep_0_2);
		viewVertSep[3]			= iRoot.findViewById(R.id.infoview_georaewon_col_sep_1_0);
		viewVertSep[4]			= iRoot.findViewById(R.id.infoview_georaewon_col_sep_1_1);
		viewVertSep[5]			= iRoot.findViewById(R.id.infoview_georaewon_col_sep_1_2);
		viewVertSep[6]			= iRoot.findViewById(R.id.infoview_georaewon_col_sep_2_0);
		viewVertSep[7]			= iRoot.findViewById(R.id.infoview_georaewon_col_sep_2_1);
		viewVertSep[8]			= iRoot.findViewById(R.id.infoview_georaewon_col_sep_2_2);
		viewVertSep[9]			= iRoot.findViewById(R.id.infoview_georaewon_col_sep_3_0);
		viewVertSep[10]			= iRoot.findViewById(R.id.infoview_georaewon_col_sep_3_1);
		viewVertSep[11]			= iRoot.findViewById(R.id.infoview_georaewon_col_sep_3_2);
		viewVertSep[12]			= iRoot.findViewById(R.id.infoview_georaewon_col_sep_4_0);
		viewVertSep[13]			= iRoot.findViewById(R.id.infoview_georaewon_col_sep_4_1);
		viewVertSep[14]			= iRoot.findViewById(R.id.infoview_georaewon_col_sep_4_2);
		
		for ( int i = 0 ; i < 15 ; i++ ) {
			viewVertSep[i].setBackgroundColor(tManager.getColor(Res.color.db_infoview_georaewon_column_sep));
		}
		
		// rows separator
		View[] viewHoriSep		= new View[4];
		viewHoriSep[0]			= iRoot.findViewById(R.id.infoview_georaewon_row_sep_0);
		viewHoriSep[1]			= iRoot.findViewById(R.id.infoview_georaewon_row_sep_1);
		viewHoriSep[2]			= iRoot.findViewById(R.id.infoview_georaewon_row_sep_2);
		viewHoriSep[3]			= iRoot.findViewById(R.id.infoview_georaewon_row_sep_3);
		
		for ( int i = 0 ; i < 4 ; i++ ) {
			viewHoriSep[i].setBackgroundColor(tManager.getColor(Res.color.db_infoview_georaewon_column_sep));
		}
		
		resetRows();
	}
	/**
	 * fidIndex[i][j] is the field ID for row i, column j; for example, row 2, column 1 reads 143.
	 * Entries 4 and 5 of each row are flag fields, not cells.
	 */
	private void processReceivedNormalData(NormalDataController iController) {
		int[][] fidIndex			= new int[][] {
			{	161,	141,	151,	171,	271,	281 },
			{	162,	142,	152,	172,	272,	282 },
			{	163,	143,	153,	173,	273,	283 },
			{	164,	144,	154,	174,	274,	284 },
			{	165,	145,	155,	175,	275,	285 } };

		ThemeManager tManager = App.getInstance().getThemeManager();
		int nFontColor = tManager.getColor(Res.color.cm_lst_data_text);
		int nUpColor = tManager.getColor(Res.color.cm_downward_text);
		int nDownColor = tManager.getColor(Res.color.cm_upward_text);
		for ( int i = 0 ; i < m_labelRows.length; i++ ) {
			for ( int j = 0 ; j < m_labelRows[i].length ; j++ ) {
				if ( j == Col_GeoraewonMaedo || j == Col_GeoraewonMaesu ) {
					String strText = iController.getSeqData(fidIndex[i][j]);
					// A value of four or more characters shows its first four; a shorter one makes
					// a substring call throw, and the catch shows it whole. For example, "ABCDEF"
					// shows "ABCD" and "AB" shows "AB".
					if ( strText.length() <= 0 ) {
						m_labelRows[i][j].setText(strText);
					} else {
						try {
							LUILabel label = (strText.substring(2, 3).equals(" "))
									? m_labelRows[i][j] : m_labelRows[i][j];
							label.setText(strText.substring(0,4));
						} catch (IndexOutOfBoundsException e) {
							m_labelRows[i][j].setText(strText);
						}
					}
					m_labelRows[i][j].setTextColor(nFontColor);
				}
				else {
					m_labelRows[i][j].setText(iController.getSeqData(fidIndex[i][j]));
					m_labelRows[i][j].setTextColor(nFontColor);
				}
				
				//매도, 매수 구분 값에 따라 글꼴 상하색상 적용
				if ( j == Col_MaesuNum )
				{
					String sMaedo = iController.getSeqData(fidIndex[i][j + 1]);
					String sMaesu = iController.getSeqData(fidIndex[i][j + 2]);
					if ( sMaedo.equals(const_.S4(10010)) )
					{
						m_labelRows[i][0].setTextColor(nUpColor);
						m_labelRows[i][1].setTextColor(nUpColor);
					}
					
					if ( sMaesu.equals(const_.S4(10011)) )
					{
						m_labelRows[i][2].setTextColor(nDownColor);
						m_labelRows[i][3].setTextColor(nDownColor);
					}
				}
			}
		}
	}
	/**
	 * onDataEvent has already fed the packet to m_adapterRT, so values are read back from the
	 * adapter by field ID. 271 + i and 281 + i match fidIndex[i][4] and fidIndex[i][5].
	 */
	private void processReceivedRTData(MTSRealtimePacket iRTPData) {
		int[][] fidIndex			= new int[][] {
			{	161,	141,	151,	171,	271,	281 },
			{	162,	142,	152,	172,	272,	282 },
			{	163,	143,	153,	173,	273,	283 },
			{	164,	144,	154,	174,	274,	284 },
			{	165,	145,	155,	175,	275,	285 } };

		ThemeManager tManager = App.getInstance().getThemeManager();
		int nFontColor = tManager.getColor(Res.color.cm_lst_data_text);
		int nUpColor = tManager.getColor(Res.color.cm_downward_text);
		int nDownColor = tManager.getColor(Res.color.cm_upward_text);
		
		//매도, 매수 구분 값에 따라 글꼴 상하색상 적용
		for ( int i = 0 ; i < m_labelRows.length; i++ ) {
			String sMaedo = m_adapterRT.StringForFID(271 + i);
			String sMaesu = m_adapterRT.StringForFID(281 + i);

			// Each side starts from the default colour and changes only when its flag matches, so
			// a row whose flag no longer matches goes back to default.
			int nMaedoColor = nFontColor;
			if (sMaedo.equals(const_.S4(10012)))
				nMaedoColor = nUpColor;
			
			int nMaesuColor = nFontColor;
			if (sMaesu.equals(const_.S4(10013)))
				nMaesuColor = nDownColor;
			
			m_labelRows[i][Col_MaedoNum].setTextColor(nMaedoColor);
			m_labelRows[i][Col_GeoraewonMaedo].setTextColor(nMaedoColor);
			m_labelRows[i][Col_GeoraewonMaesu].setTextColor(nMaesuColor);
			m_labelRows[i][Col_MaesuNum].setTextColor(nMaesuColor);
		}
		
		// 레이블 값 설정
		for ( int i = 0 ; i < m_labelRows.length; i++ ) {
			for ( int j = 0 ; j < m_labelRows[i].length ; j++ ) {
				if ( j == Col_GeoraewonMaedo || j == Col_GeoraewonMaesu ) {
					String strText = m_adapterRT.StringForFID(fidIndex[i][j]);
					if ( strText.length() <= 0 ) {
						m_labelRows[i][j].setText(strText);
					} else {
						try {
							LUILabel label = (strText.substring(2, 3).equals(" "))
									? m_labelRows[i][j] : m_labelRows[i][j];
							label.setText(strText.substring(0,4));
						} catch (IndexOutOfBoundsException e) {
							m_labelRows[i][j].setText(strText);
						}
					}
				}
				else {
					m_labelRows[i][j].setText(m_adapterRT.StringForFID(fidIndex[i][j]));
				}
			}
		}
	}
	/**
	 * Both branches blank the text; only columns 0 and 3 also get format 2561.
	 */
	private void resetRows() {
		for ( int i = 0 ; i < m_labelRows.length; i++ ) {
			for ( int j = 0 ; j < m_labelRows[i].length ; j++ ) {
				if ( j == Col_GeoraewonMaedo || j == Col_GeoraewonMaesu ) {
					m_labelRows[i][j].setText("");
				}
				else {
					m_labelRows[i][j].setText("");
					m_labelRows[i][j].setStringFormat(2561);
				}
			}
		}
	}
	/**
	 * Needs m_dcNormal, which didShow makes sure exists. A running wait cover is stopped before
	 * start so it restarts; onDataEvent and message 1010 stop it.
	 */
	private void sendRequest() {
		m_dcNormal.sendRequest(m_strCode, null, null);
		
		if(m_waitCover.getWaitStatus()) {
			m_waitCover.stop();
		}
		m_waitCover.start();
	}

	/**
	 * Creates the controller only once, so later calls do not add a second one.
	 */
	@Override
	public void SetDC() {
		if (m_dcNormal == null) {
			m_dcNormal = (NormalDataController)addDC(1, const_.S4(10014), 3);
		}
	}
	/**
	 * Events are ignored while hidden, and 0 is always returned. When visible, the wait cover is
	 * stopped after any event kind, including realtime packets for another code, which are
	 * otherwise dropped.
	 */
	@Override
	public int onDataEvent(int nKind, Object iPacket, Object iObject) {
		if ( m_bVisible == false )
			return 0;
		 
		if (nKind == 0x54) {		// Normal Data Received
			NormalDataController ndcData = (NormalDataController)iObject;
			processReceivedNormalData(ndcData);
		} else if (nKind == 0x52) {	// RealTime Packet Received
			MTSRealtimePacket pkt = (MTSRealtimePacket)iPacket;
			if (m_strCode != null && m_strCode.equals(pkt.DKEY)) {
				m_adapterRT.OnReceiveRTPacket(pkt);
				processReceivedRTData(pkt);
			}
		}
		
		m_waitCover.stop();

		return 0;
	}
	/**
	 * 1001 acts only on a real code change: it closes and re-registers realtime, rekeys the
	 * adapter, and then reloads. 1007 and 1008 reload even when the code is unchanged, rekeying
	 * only if it differs. 1010 stops the wait cover even while hidden.
	 */
	@Override
	public void onMessage(Message iMessage) {
		String strNewCode = null;
		switch (iMessage.what) {
		case 1001:
			if ( m_bVisible == false )
				break;
			
			strNewCode = App.getInstance().getHyunjongmokManager().getJongmokCode();
			if (strNewCode.equals(m_strCode)) {
				break;
			}
			
			// Realtime is closed and registered again before m_strCode changes, and the adapter is
			// rekeyed from the old code to the new one.
			m_dcNormal.SendRtimeCls();
			deregisterRealtimes(m_dcNormal);
			registerRealtimes(m_dcNormal, 3);
			m_adapterRT.ChangeDkey(m_strCode, strNewCode);
			
			m_strCode = strNewCode;
			
			// Runs after m_strCode is updated, so the labels are removed and registered under the
			// new code.
			addControl();
			resetRows();
			sendRequest();
			break;
		case 1007:
		case 1008:
			if ( m_bVisible == false )
				break;
			
			m_waitCover.stop();
			
			strNewCode = App.getInstance().getHyunjongmokManager().getJongmokCode();
			if (!strNewCode.equals(m_strCode)) {
				m_adapterRT.ChangeDkey(m_strCode, strNewCode);
				m_strCode = strNewCode;
			}
			
			addControl();
			resetRows();
			sendRequest();
			break;
		case 1010:
			m_waitCover.stop();
			break;
		default:
			break;
		}
	}
	/**
	 * Guarded by m_bVisible, so a second call returns early; realtime is closed only if a
	 * controller exists.
	 */
	@Override
	public void didHide() {
		if ( m_bVisible == false )
			return;
		
		m_bVisible = false;
		
		if ( m_dcNormal != null )
			m_dcNormal.SendRtimeCls();
		
		deregisterRealtimes(m_dcNormal);
		
	}
	/**
	 * On the first show SetDC creates the controller and registerRealtimes is not called here;
	 * later shows register it again with the same 3 that SetDC passes.
	 */
	@Override
	public void didShow() {
		if ( true == m_bVisible )
			return;
		
		m_bVisible = true;
		
		if ( m_dcNormal == null ) {
			this.SetDC();
		}
		else {
			registerRealtimes(m_dcNormal, 3);
		}
		
		// The adapter is rekeyed before addControl so the labels register under the code about to
		// be requested.
		String strNewCode = App.getInstance().getHyunjongmokManager().getJongmokCode();
		if (!strNewCode.equals(m_strCode)) {
			m_adapterRT.ChangeDkey(m_strCode, strNewCode);
			m_strCode = strNewCode;
		}
		
		addControl();
		resetRows();
		sendRequest();
	}
	/**
	 * Inflates the layout with this view as the parent; if inflation throws, the trace is printed
	 * and the labels stay unset.
	 */
	@Override
	public void initWithContext(Context iContext, CGRect iFrame) {
		super.initWithContext(iContext, iFrame);
		
		LayoutInflater infater = 
			(LayoutInflater)getContext().getSystemService(const_.S4(10015));
		try {
			initializeView(infater.inflate(R.layout.infoview_georaewon, this));
		} catch (InflateException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Unloads the subviews before the superclass releases.
	 */
	@Override
	public void release() {
		unLoadSubViews();
		super.release();
	}
	/**
	 * Removes each label from the adapter under the current code before dropping the adapter, then
	 * closes realtime on the controller, clears it and sets it to null. After that it nulls each
	 * label and the array, and ends with the superclass unload.
	 */
	@Override
	public void unLoadSubViews() {
		if (m_adapterRT != null && m_labelRows != null) {
			for ( int i = 0 ; i < m_labelRows.length; i++ ) {
				for ( int j = 0 ; j < m_labelRows[i].length ; j++ ) {
					m_adapterRT.RemoveControl(m_strCode, m_labelRows[i][j], null);
				}
			}
		}
		m_adapterRT			= null;
		
		if (m_dcNormal != null) {
			m_dcNormal.SendRtimeCls();
			m_dcNormal.clearAll();
		}
		m_dcNormal = null;
		
		for ( int i = 0 ; i < NumberOfRow; i++ ) {
			for ( int j = 0 ; j < NumberOfCol ; j++ ) {
				m_labelRows[i][j] = null;
			}
		}
		m_labelRows = null;
		
		super.unLoadSubViews();
	}

}

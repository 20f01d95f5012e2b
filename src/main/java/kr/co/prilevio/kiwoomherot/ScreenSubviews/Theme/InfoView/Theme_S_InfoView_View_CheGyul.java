/*
 * Shows a scrolling list of trades for the current stock code in one of three modes: by time, or
 * by day with one of two column pairs. Each call to sendRequest first closes real time on both
 * NormalDataController objects and rebinds the list to the current mode's RealtimeAdapter through
 * addControl, and then sends a query for the mode. onDataEvent appends query rows to m_alData, and
 * it handles real-time packets in one of two ways: in time mode it inserts a new row on top, and
 * in the daily modes it rewrites the top row. didShow, stock-change messages and header clicks all
 * clear the list and call sendRequest, and onScroll asks for the next page once the last row is
 * visible. CheGyulListAdapter draws each item with formats chosen by m_nCurrentState.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.InfoView;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.view.Gravity;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.telvolin.datamanager.MTSRealtimePacket;
import com.cyvinix.const_;

import java.util.ArrayList;
import java.util.List;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIButton;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIImageView;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUILabel;
import kr.co.prilevio.kiwoomherot.Network.DataController.NormalDataController;
import kr.co.prilevio.kiwoomherot.Network.DataController.RealtimeAdapter;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.TTSUI.CGRect;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.GridData;
import unnamed.ScreenScale;
import unnamed.StringTable;
import unnamed.ViewUtil;

/**
 * Acts as its own click listener for the header and as the scroll listener for the list, so
 * onClick switches modes and onScroll drives paging.
 */
public class Theme_S_InfoView_View_CheGyul extends Theme_S_InfoView_View_Base implements View.OnClickListener, AbsListView.OnScrollListener
{
	// 체결 뷰와 버튼들
	public LinearLayout m_layout[];			// 체결 뷰
	public LUILabel m_labelHeader[];			// 헤더 라벨
	public LUIButton m_btnHeader[];				// 헤더 버튼
	/**
	 * Three toggle views drawn with the list-table toggle drawable; only index 2 changes
	 * visibility, shown in Day0 and hidden in time mode.
	 */
	public View m_toggleBtn[];					// 토글버튼
	public ListView m_lvCheGyul;				// 체결 리스트 뷰
	
	/**
	 * Backing list shared with m_laCheGyulAdapter and read by position in getView. Query rows are
	 * appended at the end and time-mode real-time rows are inserted at index 0, so the newest
	 * trade sits on top.
	 */
	public ArrayList<CheGyulListItem> m_alData;		// 체결 데이터
	public CheGyulListAdapter m_laCheGyulAdapter;		// 어댑터
	
	// 로컬 변수
	public String m_strCode;
	/**
	 * Holds one of the three CheGyulState values once initWithContext has run; before that it is
	 * the default 0, which no switch in this class matches.
	 */
	public int m_nCurrentState;

	/**
	 * Created once by SetDC: m_ndcTime serves time mode and m_ndcDay serves both daily modes.
	 * sendRequest and onScroll call them without a null check, so SetDC must have run first.
	 */
	public NormalDataController m_ndcTime;				// TR 데이터 컨트롤러
	public NormalDataController m_ndcDay;
	/**
	 * Created lazily by addControl for the mode in use; onDataEvent passes each real-time packet
	 * to the current mode's adapter and then reads field values back from it.
	 */
	public RealtimeAdapter m_rtadtTime;					// 실시간 어탭터
	public RealtimeAdapter m_rtadtDay;
	
	// Etc
	public String m_strForeigner;
	/**
	 * Together with m_strForeigner, holds the last two fields of the first daily query row.
	 * Real-time updates copy both into the top row, and sendRequest resets both to an empty string
	 * before each daily query.
	 */
	public String m_strKikwan;					
	
	public static final int CheGyulState_Time = 1;			// 체결 타입 - 시간별
	/**
	 * Both daily modes send the same query and differ only in column placement: Day0 shows the
	 * query's positions 4–5 in columns 4–5, and Day1 shows positions 6–7 there.
	 */
	public static final int CheGyulState_Day0 = 2;			// 체결 타입 - 일별 1
	public static final int CheGyulState_Day1 = 3;			// 체결 타입 - 일별 2
	
	/**
	 * addControl acts only for the three state values; the time mode itself is selected later, in
	 * initWithContext.
	 */
	public Theme_S_InfoView_View_CheGyul(int x, int y, int width, int height)
	{
		super(x, y, width, height);
		m_nTRIDBase = 20;		// TR, RT ID Base
		addControl();
	}
	
	/**
	 * Binds m_strCode and m_lvCheGyul to the RealtimeAdapter of the current mode. The first call
	 * for a mode creates the adapter. Each later call, made once per sendRequest, removes the
	 * binding for the same code and list before registering it again.
	 */
	private void addControl()
	{
		switch(m_nCurrentState)
		{
			case CheGyulState_Time:		// 시간별 체결
				if(null == m_rtadtTime)
				{
					m_rtadtTime = new RealtimeAdapter();
				}
				else
				{
					m_rtadtTime.RemoveControl(m_strCode, m_lvCheGyul, null);
				}
				m_rtadtTime.RegisterControl(m_strCode, m_lvCheGyul, null);
				break;
				
			case CheGyulState_Day0:
			case CheGyulState_Day1:
				if(null == m_rtadtDay)
				{
					m_rtadtDay = new RealtimeAdapter();
				}
				else
				{
					m_rtadtDay.RemoveControl(m_strCode, m_lvCheGyul, null);
				}
				m_rtadtDay.RegisterControl(m_strCode, m_lvCheGyul, null);
				break;
		}
	}
	
	/**
	 * Copies the top-left block of a_nRow rows by a_nCol columns from the grid's rows, each cast
	 * to String[], into a new StringTable. The grid needs at least a_nRow rows of at least a_nCol
	 * entries each, or the indexing throws. onDataEvent passes rowCount with 6 columns for the
	 * time query and 8 for the daily one.
	 */
	private StringTable creatTableData(GridData a_rcvData, int a_nRow, int a_nCol)
	{
		StringTable strTableData = new StringTable();;
		String[][] strData = new String[a_nRow][a_nCol];
		
		for(int i = 0; i < a_nRow; i++)
		{
			for(int j = 0; j < a_nCol; j++)
			{
				strData[i][j] = ((String[]) a_rcvData.getRows().get(i))[j];
			}
		}
		
		strTableData.setAllRows(strData);
		
		return strTableData;
	}
	
	/**
	  * 1. initializeView 
	  * 2. 사용설명 - View를 초기화한다.
	**/
	private void initializeView(View a_view)
	{
		ThemeManager themeManager = App.getInstance().getThemeManager();
		
		LinearLayout mainLayout = (LinearLayout)a_view.findViewById(R.id.infoview_cheygyul_layout);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)mainLayout.getLayoutParams();
		// The header height and each width below are given in base units and scaled through
		// ScreenScale, so a 22-unit height becomes whatever 22 maps to on the device.
		params.height = ScreenScale.toScaledY(22);
		mainLayout.setBackgroundDrawable(themeManager.getDrawable(Res.drawable.infoview_chegyul_header));
		
		m_btnHeader = new LUIButton[5];			// 헤더 버튼들
		m_btnHeader[0] = (LUIButton)a_view.findViewById(R.id.infoview_chegyul_button_0);		// 버튼 0
		((LinearLayout.LayoutParams)m_btnHeader[0].getLayoutParams()).width = ScreenScale.toScaledX(45);
		ViewUtil.applyFontSize(m_btnHeader[0], 14);
		
		m_btnHeader[1] = (LUIButton)a_view.findViewById(R.id.infoview_chegyul_button_1);		// 버튼 1
		((LinearLayout.LayoutParams)m_btnHeader[1].getLayoutParams()).width = ScreenScale.toScaledX(52);
		ViewUtil.applyFontSize(m_btnHeader[1], 14);
		
		m_btnHeader[2] = (LUIButton)a_view.findViewById(R.id.infoview_chegyul_button_2);		// 버튼 2
		((LinearLayout.LayoutParams)m_btnHeader[2].getLayoutParams()).width = ScreenScale.toScaledX(80);
		ViewUtil.applyFontSize(m_btnHeader[2], 14);
		
		m_btnHeader[3] = (LUIButton)a_view.findViewById(R.id.infoview_chegyul_button_3);		// 버튼 3
		((LinearLayout.LayoutParams)m_btnHeader[3].getLayoutParams()).width = ScreenScale.toScaledX(52);
		ViewUtil.applyFontSize(m_btnHeader[3], 14);
		
		// Button 4 keeps its width from the layout; only its font size is set here, and its colors
		// are set in the loop below.
		m_btnHeader[4] = (LUIButton)a_view.findViewById(R.id.infoview_chegyul_button_4);		// 버튼 4
		ViewUtil.applyFontSize(m_btnHeader[4], 14);
		
		m_layout = new LinearLayout[7];
		m_layout[0] = (LinearLayout)a_view.findViewById(R.id.infoview_chegyul_button_0_layout);					// Layout 0
		((LinearLayout.LayoutParams)m_layout[0].getLayoutParams()).width = ScreenScale.toScaledX(63);
		m_layout[1] = (LinearLayout)a_view.findViewById(R.id.infoview_chegyul_button_1_layout);					// Layout 1
		((LinearLayout.LayoutParams)m_layout[1].getLayoutParams()).width = ScreenScale.toScaledX(85);
		m_layout[2] = (LinearLayout)a_view.findViewById(R.id.infoview_chegyul_button_2_layout);					// Layout 2
		((LinearLayout.LayoutParams)m_layout[2].getLayoutParams()).width = ScreenScale.toScaledX(84);
		m_layout[3] = (LinearLayout)a_view.findViewById(R.id.infoview_chegyul_button_3_layout);					// Layout 3
		((LinearLayout.LayoutParams)m_layout[3].getLayoutParams()).width = ScreenScale.toScaledX(85);
		m_layout[4] = (LinearLayout)a_view.findViewById(R.id.infoview_chegyul_button_4_layout);					// Layout 4
		((LinearLayout.LayoutParams)m_layout[4].getLayoutParams()).width = ScreenScale.toScaledX(84);
		m_layout[5] = (LinearLayout)a_view.findViewById(R.id.infoview_chegyul_chegyulga_layout);					// Layout 5 - 체결가
		((LinearLayout.LayoutParams)m_layout[5].getLayoutParams()).width = ScreenScale.toScaledX(83);
		m_layout[6] = (LinearLayout)a_view.findViewById(R.id.infoview_chegyul_jeonil_layout);					// Layout 6 - 전일대비
		((LinearLayout.LayoutParams)m_layout[6].getLayoutParams()).width = ScreenScale.toScaledX(77);
		
		// Only columns 0, 1 and 3 take clicks, each through both its button and its layout, so
		// onClick can receive either id. Columns 2 and 4 get no listener.
		m_layout[0].setOnClickListener(this);
		m_btnHeader[0].setOnClickListener(this);
		
		m_layout[1].setOnClickListener(this);
		m_btnHeader[1].setOnClickListener(this);
		
		m_layout[3].setOnClickListener(this);
		m_btnHeader[3].setOnClickListener(this);
		
		for(int i=0; i<5; i++)
		{
			m_btnHeader[i].setTextColor(themeManager.getColor(Res.color.cm_lst_header_text));
			m_btnHeader[i].setBackgroundColor(Color.TRANSPARENT);
		}
		
	
		
		m_toggleBtn = new View[3];										// 버튼 토글 뷰
		m_toggleBtn[0] = (View)a_view.findViewById(R.id.infoview_chegyul_toggle_0);		// 토글 뷰 0	
		// Only toggle 0 also gets a scaled height; toggles 1 and 2 keep the height defined in the
		// layout.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)m_toggleBtn[0].getLayoutParams();
		layoutParams.width = ScreenScale.toScaledX(13);
		layoutParams.height = ScreenScale.toScaledY(13);
		layoutParams.leftMargin = ScreenScale.toScaledX(2);
		layoutParams.rightMargin = ScreenScale.toScaledX(2);
		layoutParams.topMargin = ScreenScale.toScaledY(1);
		layoutParams.bottomMargin = ScreenScale.toScaledY(12);
		
		m_toggleBtn[1] = (View)a_view.findViewById(R.id.infoview_chegyul_toggle_1);		// 토글 뷰 1
		layoutParams = (LinearLayout.LayoutParams)m_toggleBtn[1].getLayoutParams();
		layoutParams.width = ScreenScale.toScaledX(13);
		layoutParams.leftMargin = ScreenScale.toScaledX(2);
		layoutParams.rightMargin = ScreenScale.toScaledX(2);
		layoutParams.topMargin = ScreenScale.toScaledY(1);
		layoutParams.bottomMargin = ScreenScale.toScaledY(12);
		
		m_toggleBtn[2] = (View)a_view.findViewById(R.id.infoview_chegyul_toggle_2);		// 토글 뷰 2
		layoutParams = (LinearLayout.LayoutParams)m_toggleBtn[2].getLayoutParams();
		layoutParams.width = ScreenScale.toScaledX(13);
		layoutParams.leftMargin = ScreenScale.toScaledX(2);
		layoutParams.rightMargin = ScreenScale.toScaledX(2);
		layoutParams.topMargin = ScreenScale.toScaledY(1);
		layoutParams.bottomMargin = ScreenScale.toScaledY(12);
		
		for(int i=0; i<3; i++)
		{
			m_toggleBtn[i].setBackgroundDrawable(themeManager.getDrawable(Res.drawable.listtable_togglebtn));
		}
		
		m_labelHeader = new LUILabel[2];								// 헤더 라벨
		m_labelHeader[0] = (LUILabel)a_view.findViewById(R.id.infoview_chegyul_label_0);
		((LinearLayout.LayoutParams)m_labelHeader[0].getLayoutParams()).width = ScreenScale.toScaledX(85);
		
		m_labelHeader[1] = (LUILabel)a_view.findViewById(R.id.infoview_chegyul_label_1);
		((LinearLayout.LayoutParams)m_labelHeader[1].getLayoutParams()).width = ScreenScale.toScaledX(92);
		
		for (int i = 0; i < 2; i++)
		{		
			m_labelHeader[i].setTextColor(themeManager.getColor(Res.color.cm_lst_header_text));
			ViewUtil.applyFontSize(m_labelHeader[i], 14);
		}
		
		View separator[];
		separator = new View[5];

		separator[0] = a_view.findViewById(R.id.infoview_chegyul_col_sep_0);
		separator[1] = a_view.findViewById(R.id.infoview_chegyul_col_sep_1);
		separator[2] = a_view.findViewById(R.id.infoview_chegyul_col_sep_2);
		separator[3] = a_view.findViewById(R.id.infoview_chegyul_col_sep_3);
		separator[4] = a_view.findViewById(R.id.infoview_chegyul_col_sep_4);
		
		for (int i = 0; i < separator.length; i++)
		{
			separator[i].setBackgroundColor( themeManager.getColor(Res.color.cm_lst_sep_header_bg) );	 // 해당 열을 구분하는 세로줄
		}
		
		m_lvCheGyul = (ListView)a_view.findViewById(R.id.infoview_chegyul_list);
		((LinearLayout.LayoutParams)m_lvCheGyul.getLayoutParams()).height = ScreenScale.toScaledY(135);
		m_lvCheGyul.setDividerHeight(0);
		m_lvCheGyul.setOverScrollMode(View.OVER_SCROLL_NEVER);
		m_lvCheGyul.setVerticalFadingEdgeEnabled(false);
		
		m_alData = new ArrayList<CheGyulListItem>();
		// The adapter wraps m_alData itself, so adding to, setting in or clearing either one
		// changes what the list shows. Each change is followed by notifyDataSetChanged.
		m_laCheGyulAdapter = new CheGyulListAdapter(getContext(), R.layout.infoview_chegyul_row, m_alData);
		m_lvCheGyul.setAdapter(m_laCheGyulAdapter);
		m_lvCheGyul.setOnScrollListener(this);
		
		// Applies the texts and column visibility of the current mode, which initWithContext set
		// to time mode before calling here.
		resetLayout();
	}
	
	/**
	  * 1. minusModify 
	  * 2. 사용설명 - 앞 두 글자가 지정된 표식과 같으면 첫 글자를 떼어낸다.
	**/
	private String minusModify(String str)
	{
		// Only strings of three or more characters are checked; null and shorter strings come back
		// unchanged, even a two-character string equal to the marker. When the first two
		// characters equal the const_ marker, the first character is dropped, so the marker
		// followed by digits becomes the marker's second character followed by the same digits.
		if(null != str && str.length() > 2)
		{
			if(str.substring(0, 2).equals(const_.S4(9992)))
			{
				str = str.substring(1);
			}
		}
		
		return str;	
	}

	/**
	 * 1. resetLayout 
	 * 2. 사용설명 - 버튼에 따른 각각의 열 배치를 다르게 한다.
	 **/
	private void resetLayout()
	{
		// Time mode shows column pairs 1–2, hides pairs 3–4 and hides toggle 2. Day0 shows pairs
		// 1–2 together with toggle 2. Day1 shows pairs 3–4 and does not touch toggle 2 or button
		// 1's gravity, so both keep the values of the previous mode.
		switch(m_nCurrentState)
		{
			case CheGyulState_Time:
				m_btnHeader[0].setText(const_.S4(10000));
				m_labelHeader[0].setText(const_.S4(10001));
				m_labelHeader[1].setText(const_.S4(9993));

				m_btnHeader[1].setText(const_.S4(10002));
				m_btnHeader[1].setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

				m_btnHeader[2].setText(const_.S4(10003));
	
				m_layout[1].setVisibility(View.VISIBLE);
				m_layout[2].setVisibility(View.VISIBLE);
				
				m_layout[3].setVisibility(View.GONE);
				m_layout[4].setVisibility(View.GONE);
				m_toggleBtn[2].setVisibility(View.GONE);
				break;
				
			case CheGyulState_Day0:
			case CheGyulState_Day1:
				m_btnHeader[0].setText(const_.S4(9994));
				m_labelHeader[0].setText(const_.S4(9995));
				m_labelHeader[1].setText(const_.S4(9993));
				
				
				m_btnHeader[1].setText(const_.S4(9996));

				
				m_btnHeader[2].setText(const_.S4(9997));

				
				m_btnHeader[3].setText(const_.S4(9998));
				m_btnHeader[4].setText(const_.S4(9999));

				
				if(CheGyulState_Day0 == m_nCurrentState)
				{
					m_btnHeader[1].setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					m_layout[1].setVisibility(View.VISIBLE);
					m_layout[2].setVisibility(View.VISIBLE);
					
					m_layout[3].setVisibility(View.GONE);
					m_layout[4].setVisibility(View.GONE);
					m_toggleBtn[2].setVisibility(View.VISIBLE);
				}
				else
				{
					m_layout[1].setVisibility(View.GONE);
					m_layout[2].setVisibility(View.GONE);
					
					m_layout[3].setVisibility(View.VISIBLE);
					m_layout[4].setVisibility(View.VISIBLE);
				}
				break;
				
			default:
				break;
		}
	}
	
	/**
	 * 1. sendRequest 
	 * 2. 사용설명 - 현재 상태에 맞는 정보를 요청하는 메소드
	 **/
	private void sendRequest()
	{
		// Asks both controllers to close real time, whichever mode was active, and then rebinds
		// through addControl before the current mode's query for m_strCode is sent with a count of
		// 30.
		GridData sndData = new GridData();
		
		if(null != m_ndcTime)
			m_ndcTime.SendRtimeCls();
		
		if(null != m_ndcDay)
			m_ndcDay.SendRtimeCls();
		
		addControl();
		
		switch(m_nCurrentState)
		{	
			case CheGyulState_Time:		// 시간별 체결
				m_ndcTime.sendRequest(m_strCode, sndData.buildRequest(30), null);
				// A wait cover that is already running is stopped here and started again after the
				// switch, so each request restarts it. The default case returns without starting
				// it.
				if(m_waitCover.getWaitStatus())
				{
					m_waitCover.stop();
				}
				break;
			
			case CheGyulState_Day0:
			case CheGyulState_Day1:
				{	
					// Cleared so that real-time updates arriving before the first daily response
					// write empty strings, not the previous code's values, into the top row.
					m_strForeigner = "";
					m_strKikwan = "";
					
					m_ndcDay.sendRequest(m_strCode, sndData.buildRequest(30), null);
					if(m_waitCover.getWaitStatus())
					{
						m_waitCover.stop();
					}
				}
				break;

			default:
				return;
		}
		
		m_waitCover.start();
	}
	
	@Override
	public void SetDC()
	{
		// Each controller is created only once, through addDC with a query name from const_.
		// didShow calls this while either controller is still missing.
		if(null == m_ndcTime)
			m_ndcTime = (NormalDataController) this.addDC(1, const_.S4(10004), 3);
		
		if(null == m_ndcDay)
			m_ndcDay = (NormalDataController) this.addDC(1, const_.S4(10005), 3);
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////////////
	/////////////////////////// 받은 정보 파싱 | 받은 이벤트 재정의 //////////////////////////////////////
	//////////////////////////////////////////////////////////////////////////////////////
	@Override
	public int onDataEvent(int nKind, Object pPacket, Object pDataController)
	{
		// Events are dropped while the view is hidden or before the list exists, which is also the
		// case after a failed inflation in initWithContext. These early returns leave the wait
		// cover running.
		if(!m_bVisible)
		{
			return 0;
		}
		
		if( m_lvCheGyul == null )
		{
			return 0;
		}
		
		// Kind 82 carries a real-time packet and kind 84 a query response; any other kind only
		// stops the wait cover at the end.
		if( nKind == 82 )		// 실시간 데이터
		{
			MTSRealtimePacket recvPacket = (MTSRealtimePacket)pPacket;

			if( m_alData == null || m_laCheGyulAdapter == null || m_rtadtTime == null || m_strCode == null )
			{
				return 0;
			}
			
			switch(m_nCurrentState)
			{
				case CheGyulState_Time:
					// Every packet is fed to the adapter, but a row is added only when the
					// packet's DKEY equals the current code. The fields read back are 20, 10, 25,
					// 11, 15 and 228, the same order the time query uses, so live rows and queried
					// rows share their columns.
					m_rtadtTime.OnReceiveRTPacket(recvPacket);
							
					if( m_strCode.equals(recvPacket.DKEY) )
					{
						CheGyulListItem item = new CheGyulListItem();
						item.m_strCol0 = m_rtadtTime.StringForFID(20);
						item.m_strCol1 = m_rtadtTime.StringForFID(10);
						item.m_strCol2 = m_rtadtTime.StringForFID(25);
						item.m_strCol3 = m_rtadtTime.StringForFID(11);
						item.m_strCol4 = m_rtadtTime.StringForFID(15);
						item.m_strCol5 = m_rtadtTime.StringForFID(228);
	
						item.m_strCol4 = minusModify(item.m_strCol4);
						item.m_strCol5 = minusModify(item.m_strCol5);
						
						// Inserting at 0 keeps the newest trade on top, while queried pages are
						// appended below it.
						m_alData.add(0, item);
						m_laCheGyulAdapter.notifyDataSetChanged();
					}
					break;
					
				case CheGyulState_Day0:
				case CheGyulState_Day1:
					m_rtadtDay.OnReceiveRTPacket(recvPacket);
							
					if( m_strCode.equals(recvPacket.DKEY) )
					{
						// Daily mode never adds a row in real time. It rewrites the top row, which
						// is the first row of the daily response, and keeps that row's column 0.
						// With an empty list the packet is ignored.
						if( m_alData.size() > 0 )
						{
							CheGyulListItem item = m_alData.get(0);
							if( item != null )
							{
								item.m_strCol1 = m_rtadtDay.StringForFID(10);
								item.m_strCol2 = m_rtadtDay.StringForFID(25);
								item.m_strCol3 = m_rtadtDay.StringForFID(11);
								
								// Fields 12 and 13 go where the query's positions 4 and 5 go:
								// columns 4–5 in Day0 and columns 6–7 in Day1. The saved values of
								// m_strForeigner and m_strKikwan fill the other pair, matching the
								// mapping used for query rows.
								if(CheGyulState_Day0 == m_nCurrentState)
								{
									item.m_strCol4 = m_rtadtDay.StringForFID(12);
									item.m_strCol5 = m_rtadtDay.StringForFID(13);
									
									item.m_strCol6 = m_strForeigner;
									item.m_strCol7 = m_strKikwan;
								}
								else
								{
									item.m_strCol4 = m_strForeigner;
									item.m_strCol5 = m_strKikwan;
									
									item.m_strCol6 = m_rtadtDay.StringForFID(12);
									item.m_strCol7 = m_rtadtDay.StringForFID(13);
								}
								
								item.m_strCol4 = minusModify(item.m_strCol4);
								item.m_strCol5 = minusModify(item.m_strCol5);
								item.m_strCol6 = minusModify(item.m_strCol6);
								item.m_strCol7 = minusModify(item.m_strCol7);
								
								m_alData.set(0, item);
								m_laCheGyulAdapter.notifyDataSetChanged();
							}
						}
					}
					break;
			}
		}
		else if(nKind == 84)		// 조회 데이터
		{
			NormalDataController dc = (NormalDataController)pDataController;
			
			// The time query's response is used only in time mode, so a response that arrives
			// after a switch to a daily mode adds nothing.
			if(dc.m_ioName.equals(const_.S4(10006)) && CheGyulState_Time == m_nCurrentState)
			{				
				// Positions 0–5 of each returned line land in item columns 0–5 in this field
				// order.
				int[] iColRemove = {20, 10, 25, 11, 15, 228};
				
				GridData grdData = dc.getGridData();
				
				// State 2 reads the columns through ViewUtil.extractColumns. Any other state
				// orders the grid by the field list and copies rowCount rows by 6 columns through
				// creatTableData. Both paths append at the end, so a next page lands below the
				// rows already shown.
				if(grdData.state == 2)
				{
					StringTable tblCol = null;

					if( (tblCol = ViewUtil.extractColumns(dc, iColRemove)) != null )
					{
						int nSize = tblCol.size();
						for( int i=0; i < nSize; i++ )
						{
							String strLine[] = tblCol.get(i);
							
							CheGyulListItem item = new CheGyulListItem();
							item.m_strCol0 = strLine[0];
							item.m_strCol1 = strLine[1];
							item.m_strCol2 = strLine[2];
							item.m_strCol3 = strLine[3];
							item.m_strCol4 = strLine[4];
							item.m_strCol5 = strLine[5];
							
							item.m_strCol4 = minusModify(item.m_strCol4);
							item.m_strCol5 = minusModify(item.m_strCol5);
							
							m_alData.add(item);
							m_laCheGyulAdapter.notifyDataSetChanged();
						}
					}
				}
				else
				{
					grdData.setFidOrder(iColRemove, 0);
					grdData.arrangeRows();
					
					StringTable tblTk = creatTableData(grdData, grdData.rowCount, 6);
					
					int nSize = tblTk.size();
					for(int i=0; i<nSize; i++)
					{
						String strLine[] = tblTk.get(i);
						
						CheGyulListItem item = new CheGyulListItem();
						item.m_strCol0 = strLine[0];
						item.m_strCol1 = strLine[1];
						item.m_strCol2 = strLine[2];
						item.m_strCol3 = strLine[3];
						item.m_strCol4 = strLine[4];
						item.m_strCol5 = strLine[5];
						
						item.m_strCol4 = minusModify(item.m_strCol4);
						item.m_strCol5 = minusModify(item.m_strCol5);
						
						m_alData.add(item);
						m_laCheGyulAdapter.notifyDataSetChanged();
					}
				}
			}
			else if(dc.m_ioName.equals(const_.S4(10007)))
			{
				// The daily query is accepted in either daily mode; the row content is the same,
				// and only the column pairs swap.
				if(CheGyulState_Day0 == m_nCurrentState || CheGyulState_Day1 == m_nCurrentState)
				{
					// Eight fields per row: positions 4–5 hold fields 12 and 13, and positions 6–7
					// hold fields 1137 and 1136. For a line a,b,c,d,e,f,g,h, Day0 stores e,f,g,h
					// in columns 4–7 and Day1 stores g,h,e,f.
					int[] iColRemove = {22, 10, 25, 11, 12, 13, 1137, 1136};

					GridData grdData = dc.getGridData();
						
					if(grdData.state == 2)
					{
						StringTable tblCol = null;

						if( (tblCol = ViewUtil.extractColumns(dc, iColRemove)) != null )
						{
							int nSize = tblCol.size();
							for( int i=0; i < nSize; i++ )
							{
								String strLine[] = tblCol.get(i);
								// A next page's first row is not the top row, so only a first page sets them.
								if(i == 0 && m_alData.isEmpty())
								{
									m_strForeigner = strLine[6];
									m_strKikwan = strLine[7];
								}

								CheGyulListItem item = new CheGyulListItem();
								item.m_strCol0 = strLine[0];
								item.m_strCol1 = strLine[1];
								item.m_strCol2 = strLine[2];
								item.m_strCol3 = strLine[3];
								
								if(CheGyulState_Day0 == m_nCurrentState)
								{
									item.m_strCol4 = strLine[4];
									item.m_strCol5 = strLine[5];
									item.m_strCol6 = strLine[6];
									item.m_strCol7 = strLine[7];
								}
								else
								{
									item.m_strCol4 = strLine[6];
									item.m_strCol5 = strLine[7];
									item.m_strCol6 = strLine[4];
									item.m_strCol7 = strLine[5];
								}
								
								item.m_strCol4 = minusModify(item.m_strCol4);
								item.m_strCol5 = minusModify(item.m_strCol5);
								item.m_strCol6 = minusModify(item.m_strCol6);
								item.m_strCol7 = minusModify(item.m_strCol7);
								
								m_alData.add(item);
								m_laCheGyulAdapter.notifyDataSetChanged();
							}
						}
					}
					else
					{
						grdData.setFidOrder(iColRemove, 0);
						grdData.arrangeRows();
						
						StringTable tblTk = creatTableData(grdData, grdData.rowCount, 8);
						
						int nSize = tblTk.size();
						for(int i=0; i<nSize; i++)
						{
							String strLine[] = tblTk.get(i);
							
							// Unlike the state-2 path, this path takes the saved values from the
							// first row of every response, whether or not rows are already listed.
							if(i == 0)
							{
								m_strForeigner = strLine[6];
								m_strKikwan = strLine[7];
							}
							
							CheGyulListItem item = new CheGyulListItem();
							item.m_strCol0 = strLine[0];
							item.m_strCol1 = strLine[1];
							item.m_strCol2 = strLine[2];
							item.m_strCol3 = strLine[3];
							
							if(CheGyulState_Day0 == m_nCurrentState)
							{
								item.m_strCol4 = strLine[4];
								item.m_strCol5 = strLine[5];
								item.m_strCol6 = strLine[6];
								item.m_strCol7 = strLine[7];
							}
							else
							{
								item.m_strCol4 = strLine[6];
								item.m_strCol5 = strLine[7];
								item.m_strCol6 = strLine[4];
								item.m_strCol7 = strLine[5];
							}
							
							item.m_strCol4 = minusModify(item.m_strCol4);
							item.m_strCol5 = minusModify(item.m_strCol5);
							item.m_strCol6 = minusModify(item.m_strCol6);
							item.m_strCol7 = minusModify(item.m_strCol7);
							
							m_alData.add(item);
							m_laCheGyulAdapter.notifyDataSetChanged();
						}
					}
				}
			}
		}
		
		// Any event that passes the visibility and list checks ends the wait cover, whether or not
		// it matched a query name.
		m_waitCover.stop();

		return 0;
	}

	///////////////////////////////////////////////////////////////////////////////////////
	///////////////////////////// 메시지 이벤트 정의 ///////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////////////
	@Override
	public void onMessage(Message _msg)
	{ 
		String strCode;
		
		// Messages 1007, 1008 and 1001 move the view to the code now held by the current-stock
		// manager. While the view is visible, each one rekeys the current mode's adapter from the
		// old code to the new one, clears the list and sends a new request; 1010 only stops the
		// wait cover.
		switch(_msg.what)
		{
			case 1007:
			case 1008:
				{
					// While hidden, the return skips sendRequest as well, so no request goes out;
					// didShow reads the code again when the view reappears.
					if(!m_bVisible)
					{
						return;
					}
					
					// Only 1007 and 1008 stop the cover here; for 1001, sendRequest stops a
					// running cover itself before starting it again.
					m_waitCover.stop();
					
					strCode = App.getInstance().getHyunjongmokManager().getJongmokCode();
					
					if(CheGyulState_Time == m_nCurrentState)
					{
						// If the adapter for the current state has not been created, sendRequest
						// creates it for the new code.
						if(null != m_rtadtTime) m_rtadtTime.ChangeDkey(m_strCode, strCode);
					}
					else
					{
						if(null != m_rtadtDay) m_rtadtDay.ChangeDkey(m_strCode, strCode);
					}
					
					// As in case 1001, the list is cleared so the response rows replace the
					// ones already shown.
					m_strCode = strCode;
					
					if(null != m_lvCheGyul)
					{
						m_laCheGyulAdapter.clear();
						m_laCheGyulAdapter.notifyDataSetChanged();
					}
				}
				sendRequest();
				break;
				
			case 1001:
				{
					if(!m_bVisible)
					{
						return;
					}
					
					strCode = App.getInstance().getHyunjongmokManager().getJongmokCode();
					
					if(CheGyulState_Time == m_nCurrentState)
					{
						if(null != m_rtadtTime) m_rtadtTime.ChangeDkey(m_strCode, strCode);
					}
					else
					{
						if(null != m_rtadtDay) m_rtadtDay.ChangeDkey(m_strCode, strCode);
					}
					
					m_strCode = strCode;
					
					if(null != m_lvCheGyul)
					{
						m_laCheGyulAdapter.clear();
						m_laCheGyulAdapter.notifyDataSetChanged();
					}
				}
				sendRequest();
				break;
		
			case 1010:
				{
					m_waitCover.stop();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 1. didHide 
	 * 2. 사용설명 - View를 닫았을 때 호출하여 초기화할 변수들을 지정해 준다.
	 **/
	@Override
	public void didHide()
	{
		// The m_bVisible guard makes hiding run once per show: a second call returns before
		// closing or deregistering real time again.
		if(!m_bVisible)
		{
			return;
		}
		m_bVisible = false;
		
		if(null != m_ndcTime)
		{
			m_ndcTime.SendRtimeCls();
		}
		if(null != m_ndcDay)
		{
			m_ndcDay.SendRtimeCls();
		}
		
		deregisterRealtimes(m_ndcTime);
		deregisterRealtimes(m_ndcDay);
	}

	/**
	 * 1. didShow 
	 * 2. 사용설명 - View를 열었을 때 호출하여 초기화할 변수들을 지정해 준다.
	 **/
	@Override
	public void didShow()
	{
		// Showing runs once per hide. On later shows both controllers already exist and are
		// registered for real time again, after didHide deregistered them; on the first show SetDC
		// creates them instead.
		if(true == m_bVisible)
		{
			return;
		}
		m_bVisible = true;
		
		if(null != m_ndcTime && null != m_ndcDay)
		{
			registerRealtimes(m_ndcTime, 3);
			registerRealtimes(m_ndcDay, 3);
		}
		else
		{
			SetDC();
		}
	
		// The code is read from the manager on every show, and the list is cleared before
		// sendRequest refills it for that code.
		String strCode = App.getInstance().getHyunjongmokManager().getJongmokCode();
		
		if(CheGyulState_Time == m_nCurrentState)
		{
			if(null != m_rtadtTime) m_rtadtTime.ChangeDkey(m_strCode, strCode);
		}
		else
		{
			if(null != m_rtadtDay) m_rtadtDay.ChangeDkey(m_strCode, strCode);
		}
		
		m_strCode = strCode;
		
		if(null != m_lvCheGyul)
		{
			m_laCheGyulAdapter.clear();
			m_laCheGyulAdapter.notifyDataSetChanged();
		}
		
		sendRequest();
	}

	/**
	 * 1. initWithContext 
	 * 2. 사용설명 - View를 초기화하는 곳
	 **/
	@Override
	public void initWithContext(Context _context, CGRect rcFrame)
	{
		super.initWithContext(_context, rcFrame);
		
		m_nCurrentState = CheGyulState_Time;			// 시간별 체결부터 표시
		
		// The layout is inflated into this view, so initializeView finds every child under it. If
		// inflation throws, the error is only printed and the view fields stay null, which is why
		// onDataEvent and the message handlers check m_lvCheGyul first.
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(const_.S4(10008));
		View v = null;
		try
		{
			v = inflater.inflate(R.layout.infoview_chegyul, this);
			
			initializeView(v);
		}
		catch (InflateException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * 1. onClick 
	 * 2. 사용설명 - 버튼 및 테이블 뷰들 클릭했을 때 
	 **/
	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		
		switch(id)
		{
			case R.id.infoview_chegyul_button_0: 			// 시간별 체결 | 일별 체결
			case R.id.infoview_chegyul_button_0_layout: 			// 시간별 체결 | 일별 체결
				
				// Column 0 flips between time mode and Day0, so a click in Day1 also returns to
				// time mode. It then requests, relabels through resetLayout and clears the old
				// mode's rows.
				if(CheGyulState_Time == m_nCurrentState)
				{
					m_nCurrentState = CheGyulState_Day0;	// 체결 타입 변경
				}
				else
				{
					m_nCurrentState = CheGyulState_Time;	// 체결 타입 변경
				}
				
				sendRequest();									// 요청 보내기
				resetLayout();
				
				if (null != m_lvCheGyul)
				{
					m_laCheGyulAdapter.clear();
					m_laCheGyulAdapter.notifyDataSetChanged();
				}
				break;
				
			case R.id.infoview_chegyul_button_1:
			case R.id.infoview_chegyul_button_1_layout:
			case R.id.infoview_chegyul_button_3:
			case R.id.infoview_chegyul_button_3_layout:
				
				// Columns 1 and 3 only choose between the two daily modes and are ignored in time
				// mode. Only the button_1 id selects Day1; column 1's layout and both ids of
				// column 3 select Day0. This path sets visibility directly instead of calling
				// resetLayout.
				if(CheGyulState_Time == m_nCurrentState)
				{
					return;
				}
				
				if(R.id.infoview_chegyul_button_1 == id)
				{
					m_layout[1].setVisibility(View.GONE);
					m_layout[2].setVisibility(View.GONE);
					
					m_layout[3].setVisibility(View.VISIBLE);
					m_layout[4].setVisibility(View.VISIBLE);
					
					m_nCurrentState = CheGyulState_Day1;
				}
				else if(R.id.infoview_chegyul_button_2 == id)
				{
					m_layout[1].setVisibility(View.GONE);
					m_layout[2].setVisibility(View.GONE);
					
					m_layout[3].setVisibility(View.VISIBLE);
					m_layout[4].setVisibility(View.VISIBLE);
					
					m_nCurrentState = CheGyulState_Day1;
				}
				else
				{
					m_layout[1].setVisibility(View.VISIBLE);
					m_layout[2].setVisibility(View.VISIBLE);
					
					m_layout[3].setVisibility(View.GONE);
					m_layout[4].setVisibility(View.GONE);
					
					m_nCurrentState = CheGyulState_Day0;
				}
		
				sendRequest();									// 요청 보내기
				
				if (null != m_lvCheGyul)
				{
					m_laCheGyulAdapter.clear();
					m_laCheGyulAdapter.notifyDataSetChanged();
				}
				break;
		
		}
	} 
	
	/**
	 * 1. onScroll 
	 * 2. 사용설명 - 스크롤 했을 때 호출
	 **/
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		// True once the last row is in view; for example, first 20, visible 10 and total 30 match.
		// An empty list gives 0 + 0 == 0 as well, but the size check below keeps it from asking
		// for a page before the first one has arrived.
		if(firstVisibleItem + visibleItemCount == totalItemCount)
		{
			boolean bSent = false;
			if(CheGyulState_Time == m_nCurrentState)
			{
				// A next page is requested only while the current mode's grid does not report its
				// end; onDataEvent appends the new rows below.
				if(m_alData.size() > 0 && !m_ndcTime.getGridData().isEnd())
				{
					m_ndcTime.sendNextRequest(30);	// 30개 씩 끊어서 데이터 전송
					bSent = true;
				}
				
			}
			else
			{
				if(m_alData.size() > 0 && !m_ndcDay.getGridData().isEnd())
				{
					m_ndcDay.sendNextRequest(30);	// 30개 씩 끊어서 데이터 전송
					bSent = true;
				}
			}

			if(bSent && m_waitCover.getWaitStatus())
				m_waitCover.stop();
			
			// The wait cover restarts only when a next page was requested.
			if(bSent)
				m_waitCover.start();
		}
	}

	/**
	 * 1. onScrollStateChanged 
	 * 2. 사용설명 - 스크롤 상태가 바뀌었을 때 호출
	 **/
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		
	}

	@Override
	public void release()
	{
		// Subviews are unloaded before the base class releases; unLoadSubViews here only delegates
		// to the base class.
		unLoadSubViews();
		super.release();
	}

	@Override
	public void unLoadSubViews()
	{
		super.unLoadSubViews();
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	///////////////////////////// 리스트 아이템과 리스트 어댑터 정의 ////////////////////////////
	/////////////////////////////////////////////////////////////////////////////////////////
	// Item
	public class CheGyulListItem 
	{
		/**
		 * Eight display strings per row. Time mode fills columns 0–5 and the daily modes fill 0–7,
		 * but getView draws only columns 0–5, so Day0 shows fields 12–13 in columns 4–5 and Day1
		 * shows the other pair there.
		 */
		public String m_strCol0 = null;
		public String m_strCol1 = null;
		public String m_strCol2 = null;
		public String m_strCol3 = null;
		public String m_strCol4 = null;
		public String m_strCol5 = null;	
		public String m_strCol6 = null;	
		public String m_strCol7 = null;	
	}
	
	// Adapter
	public class CheGyulListAdapter extends ArrayAdapter<CheGyulListItem>
	{
		public CheGyulListAdapter(Context context, int textViewResourceId, List<CheGyulListItem> objects)
		{
			// The list passed in is m_alData, and getView reads items from m_alData directly by
			// position, so both must be the same list.
			super(context, textViewResourceId, objects);
		}
		
		@Override
		public View getView(int a_nPosition, View a_vConvertView, ViewGroup a_vgParent)
		{
			View view = a_vConvertView;
			
			// A recycled row is reused as it is; every child below is restyled on each call, so a
			// reused row takes the current mode's formats.
			if( view == null )
			{
				LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(const_.S4(9991));
				view = inflater.inflate(R.layout.infoview_chegyul_row, null);
			}
			
			CheGyulListItem item = m_alData.get(a_nPosition);
			// A null item returns the row unchanged, so a recycled row would keep its previous
			// values.
			if( item == null )
			{
				return view;
			}
			
			ThemeManager themeManager = App.getInstance().getThemeManager();
			
			LinearLayout llBack = (LinearLayout)view.findViewById(R.id.infoview_cheygyul_layout_row);
			
			LUILabel luilabel[];
			LUIImageView luiimageview;
			
			luilabel = new LUILabel[5];
			luilabel[0] = (LUILabel)view.findViewById(R.id.infoview_chegyul_col_0);
			luilabel[1] = (LUILabel)view.findViewById(R.id.infoview_chegyul_col_1);
			// Column 2 is drawn by the image view, so labels 2–4 show item columns 3–5.
			luiimageview = (LUIImageView)view.findViewById(R.id.infoview_chegyul_col_2);
			luilabel[2] = (LUILabel)view.findViewById(R.id.infoview_chegyul_col_3);	
			luilabel[3] = (LUILabel)view.findViewById(R.id.infoview_chegyul_col_4);
			luilabel[4] = (LUILabel)view.findViewById(R.id.infoview_chegyul_col_5);
			
			View separatorView[];
			separatorView = new View[4];

			separatorView[0] = view.findViewById(R.id.infoview_chegyul_col_sep_0);
			separatorView[1] = view.findViewById(R.id.infoview_chegyul_col_sep_1);
			separatorView[2] = view.findViewById(R.id.infoview_chegyul_col_sep_2);
			separatorView[3] = view.findViewById(R.id.infoview_chegyul_col_sep_3);
			
			for (int i = 0; i < separatorView.length; i++)
			{
				separatorView[i].setBackgroundColor( themeManager.getColor(Res.color.cm_lst_sep_data_bg) );	 // 해당 열을 구분하는 세로줄
			}
			
			luilabel[1].setLabelType(1);
			luilabel[3].setLabelType(1);
			luilabel[4].setLabelType(1);

			// Label 2 keeps format 2561 in every mode; the other labels change with the mode, and
			// the last two also differ between Day0 and Day1.
			switch(m_nCurrentState)
			{
				case CheGyulState_Time:
					luilabel[0].setStringFormat(16);
					luilabel[1].setStringFormat(1537);
					luiimageview.setLUIImageType(0);
					luilabel[2].setStringFormat(2561);
					luilabel[3].setStringFormat(513);
					luilabel[4].setStringFormat(2);
					break;
							
				case CheGyulState_Day0:
				case CheGyulState_Day1:
					luilabel[0].setStringFormat(256);
					luilabel[1].setStringFormat(513);
					luiimageview.setLUIImageType(0);
					luilabel[2].setStringFormat(2561);
										
					if( CheGyulState_Day0 == m_nCurrentState )
					{
						luilabel[3].setStringFormat(2563);
						luilabel[4].setStringFormat(1);
					}
					else
					{
						luilabel[3].setStringFormat(2561);
						luilabel[4].setStringFormat(2049);
					}
					break;
				}
			
			int nRowHeight = ScreenScale.toScaledY(27);
			
			int bgColor;			
			// Row parity picks the stripe color: position 0 uses the even color, position 1 the
			// odd color, and so on, so the stripes follow list position, not item.
			if( (a_nPosition%2) == 0 )
			{// 짝수열 일때는 이 칼라로 배경색을 지정해 준다.
				bgColor	= themeManager.getColor(Res.color.cm_lst_data_even_bg);
			}
			else
			{// 홀수열 일때는 이 칼라로 배경색을 지정해 준다.
				bgColor	= themeManager.getColor(Res.color.cm_lst_data_odd_bg);
			}
			llBack.setBackgroundColor(bgColor);
			
			// 첫번째 라벨
			luilabel[0].setText(item.m_strCol0);
			luilabel[0].setTextColor(themeManager.getColor(Res.color.cm_lst_data_text));
			ViewUtil.applyFontSize(luilabel[0], 14);
			luilabel[0].setGravity(Gravity.CENTER);
			// Only the first label is given the scaled 27-unit height.
			luilabel[0].setHeight(nRowHeight);
			
			// 두번째 라벨
			luilabel[1].setText(item.m_strCol1);
			luilabel[1].setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			luilabel[1].setPadding(0, 0, 4, 0);
			ViewUtil.applyFontSize(luilabel[1], 14);
				
			// 세번째 이미지
			String strChangeRate = ViewUtil.extractSign(item.m_strCol2);
			int colorInc = ViewUtil.getSignColor(strChangeRate, false); 
			
			luiimageview.setText(item.m_strCol2); 
			luiimageview.setScaleType(ImageView.ScaleType.CENTER);
			
			// 네번째 라벨 
			luilabel[2].setText(item.m_strCol3);
			luilabel[2].setPadding(0, 0, 4, 0);
			luilabel[2].setTextColor(colorInc );
			ViewUtil.applyFontSize(luilabel[2], 14);
			
			// 다섯번째 라벨
			luilabel[3].setText(item.m_strCol4);
			luilabel[3].setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			luilabel[3].setPadding(0, 0, 4, 0);
			ViewUtil.applyFontSize(luilabel[3], 14);
			
			// 여섯번째 라벨
			luilabel[4].setText(item.m_strCol5);
			luilabel[4].setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			luilabel[4].setPadding(0, 0, 4, 0);
			ViewUtil.applyFontSize(luilabel[4], 14);

			return view;
		}
	}

}

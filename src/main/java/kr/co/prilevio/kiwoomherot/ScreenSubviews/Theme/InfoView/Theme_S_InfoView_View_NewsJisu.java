/*
 * Drives an info panel that shows up to three market index rows and a one-line news ticker. The
 * constructor creates the two data controllers, binds the row labels to realtime adapters, loads
 * the enabled publishers and starts a 10-second poll timer. initWithContext reads the index
 * selection and inflates the layout. While the panel is visible, onDataEvent routes request
 * responses (kind 69) and realtime packets (kind 82) into the rows and the news list.
 * m_nSelectedItems ties each row to a slot in the parallel code and name tables. News items that
 * pass the publisher and repeat-time filters go to the front of mRealTimeNewsData, and taps on the
 * ticker or the history button toggle the news popup or the history popup.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.InfoView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telvolin.datamanager.MTSRealtimePacket;
import com.cyvinix.const_;

import java.lang.reflect.Array;
import java.util.ArrayList;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIButton;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIImageView;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUILabel;
import kr.co.prilevio.kiwoomherot.Network.DataController.EtcDataController;
import kr.co.prilevio.kiwoomherot.Network.DataController.RealtimeAdapter;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.News.S_News_Base;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.S_JisuTicker_Subview;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.NewsTicker.NewsRealDataFormat;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.NewsTicker.Theme_S_NewsTicker_HistoryPopup;
import kr.co.prilevio.kiwoomherot.TTSUI.CGRect;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIGlobal;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.SettingsStore;
import unnamed.ViewUtil;

public class Theme_S_InfoView_View_NewsJisu extends Theme_S_InfoView_View_Base implements View.OnClickListener, S_News_Base.OnNewsBaseListener {
	/**
	 * Size passed to the history popup's init, and the end index up to which initNewsHistoryVC
	 * pads a list with placeholder entries.
	 */
	public final int HISTORY_POPUP_LIST_MAX = 10;

	/**
	 * One realtime adapter per row, allocated in addControl; entry i binds the value, change and
	 * rate labels of m_vJisuRow[i] to the code selected for that row.
	 */
	public RealtimeAdapter[] 	m_adtJisu;
	/**
	 * Single 10-second countdown. On finishing, it runs procTimer and then resetTimer builds a new
	 * one, so it acts as a repeating poll until freeTimer cancels it.
	 */
	public CountDownTimer 		m_timerJisu;
	public RealtimeAdapter		m_adtNews;
	/**
	 * Type ids passed to sendRequest and ClearDC to choose which controller is cleared and which
	 * request is sent.
	 */
	public static final int		reqType_Jisu = 1;
	public static final int		reqType_News = 2;
	
	/**
	 * Both controllers are created in SetDC. onDataEvent compares its _param against these two
	 * references to tell an index response from a news response.
	 */
	public EtcDataController 	m_etcdcJisu;
	public EtcDataController 	m_etcdcNews;

	public final String NEWSDKEY_PARAMETER 		= const_.S4(10062);
	public final String NEWS_NONE_MSG 			= const_.S4(10063);
	public final String NEWS_NONE_EMPTY 		= const_.S4(10064);

	/**
	 * Three rows; this matches the three jisuView ids looked up in initializeView and sizes every
	 * per-row array.
	 */
	public final static int nNumberOfRow 	= 3;
	public S_JisuTicker_Subview[] 		m_vJisuRow;
	/**
	 * For each row, the index into m_strJisuCode, m_strTickerCode, m_strJisuName and
	 * m_nJisuPacketIndex of the item shown there, or -1 for an empty row. initializeSelectedItem
	 * fills it in table order, so the selected rows always come first.
	 */
	public int[] 						m_nSelectedItems;
	
	public LUIButton mHistoryBtn;
	public LUILabel mNewsTitleLB, mNewsTimeLB, mNewsProvideLB, mNewsCodeLB;
	public ImageView mNewsPartLB;
	public LUIImageView mArrowView;
	public ImageView mAniView;
	public ValueAnimator mNewsAni;
	
	
	public ArrayList<NewsRealDataFormat> mRealTimeNewsData;
	public ArrayList<NewsRealDataFormat> mBlockModeNewsData;
	
	/**
	 * Set by clearLable while only placeholder news exists and cleared by setNewsTitle. While it
	 * is set, historyItemDidSelect ignores taps and onClick hands the placeholder list to the
	 * history popup.
	 */
	public boolean mbBlockMode;
	
	public Theme_S_NewsTicker_HistoryPopup mNewsHistoryVC;
	public S_News_Base mNewsPopupCtrler;
	
	/**
	 * Holds the time field of the last news item that passed the publisher filter; isPreNewsCheck
	 * compares each new item against it.
	 */
	public String mPreNewsCode;
	public ArrayList<String> mSelectedPublisher;
	/**
	 * Realtime keys matched against packet DKEY and used to register the row adapters. Slot 3 is
	 * blank here and is filled in initWithContext; the array is static and not final, so that
	 * write reaches every instance.
	 */
	public static String[]	m_strJisuCode =
		{
			const_.S4(10016),
			const_.S4(10017),
			const_.S4(10018),
			"",
			const_.S4(10019),
			const_.S4(10020),
			const_.S4(10021),
			const_.S4(10022),
			const_.S4(10023),
			const_.S4(10024),
			const_.S4(10025),
			const_.S4(10026),
			const_.S4(10027),
			const_.S4(10028),
			const_.S4(10029),
			const_.S4(10030),
		};
		
	/**
	 * Codes matched (trimmed, case-insensitive) against the fields of an index response, and
	 * appended after a fixed prefix in sendJisuRequest. Slot 3 is likewise filled in
	 * initWithContext.
	 */
	public static String[]	m_strTickerCode =
		{
			const_.S4(10031),
			const_.S4(10032),
			const_.S4(10033),
			"",
			const_.S4(10034),
			const_.S4(10035),
			const_.S4(10036),
			const_.S4(10037),
			const_.S4(10038),
			const_.S4(10039),
			const_.S4(10040),
			const_.S4(10041),
			const_.S4(10042),
			const_.S4(10043),
			const_.S4(10044),
			const_.S4(10045),
		};
		
	/**
	 * Row kind labels. Its length sets nNumberOfItems, so the four parallel tables each hold 16
	 * entries and share one index.
	 */
	public static final String[]	m_strJisuName =
		{
			const_.S4(10046),
			const_.S4(10047),
			const_.S4(10048),
			const_.S4(10049),
			const_.S4(10050),
			const_.S4(10051),
			const_.S4(10052),
			const_.S4(10053),
			const_.S4(10054),
			const_.S4(10055),
			const_.S4(10056),
			const_.S4(10057),
			const_.S4(10058),
			const_.S4(10059),
			const_.S4(10060),
			const_.S4(10061),
		};
	/**
	 * Per item, four offsets from the position of the matching ticker code in a response array to
	 * the fields shown as value, change and rate, and the number used for colour and mark.
	 * Example: for item 0 found at position j, the value is csPackets[j+2] and the sign number is
	 * csPackets[j+11]. Item 3 takes its sign from j+20, and items 4 to 15 take it from j+9.
	 */
	public static final int[][] m_nJisuPacketIndex =
		{
			{2, 3, 4, 11},
			{2, 3, 4, 11},
			{2, 3, 4, 11},
			{2, 3, 4, 20},
			{2, 3, 4, 9},
			{2, 3, 4, 9},
			{2, 3, 4, 9},
			{2, 3, 4, 9},
			{2, 3, 4, 9},
			{2, 3, 4, 9},
			{2, 3, 4, 9},
			{2, 3, 4, 9},
			{2, 3, 4, 9},
			{2, 3, 4, 9},
			{2, 3, 4, 9},
			{2, 3, 4, 9},
		};
	
	public static final int nNumberOfItems = m_strJisuName.length;
	
	public ValueAnimator mRotateAnim, mScaleAnimX, mScaleAnimY;
	/**
	 * Setup order: the controllers are made first so that later requests and registrations have a
	 * target; then labels are bound, the publisher filter is loaded and the poll timer is started.
	 */
	public Theme_S_InfoView_View_NewsJisu(final int x, final int y, final int width, final int height) 
	{
		super(x, y, width, height);
		
		m_nTRIDBase = 0; 
		SetDC();
		
		addControl();
		
		makePublisherList();
		
		initTimer();
	}

	/**
	 * The first call allocates the adapter array and gives each row's labels field ids 10, 11 and
	 * 12. Each call then drops the row's earlier registration for its selected code, if an adapter
	 * already existed, and registers again with the current selection. An empty row is registered
	 * with a null code. The news adapter is re-registered the same way under a fixed key with no
	 * labels.
	 */
	private void addControl() 
	{
		if(null == m_adtJisu)
		{
			m_adtJisu = new RealtimeAdapter[nNumberOfRow];

			for(int i = 0 ; i < nNumberOfRow ; ++i )
			{
				m_vJisuRow[i].mJisuValueLbl.setFID(10);					// 현재가
				m_vJisuRow[i].mJisuChangeValueLbl.setFID(11);				// 전일대비
				m_vJisuRow[i].mJisuChangeRateLbl.setFID(12);				// 등락율
			}
		}

		for(int i = 0 ; i < nNumberOfRow ; ++i )
		{
			if(null == m_adtJisu[i])
				m_adtJisu[i] = new RealtimeAdapter();
			else
			{
				if(-1 != m_nSelectedItems[i])
					m_adtJisu[i].RemoveControl(m_strJisuCode[m_nSelectedItems[i]], m_vJisuRow[i].mJisuValueLbl, m_vJisuRow[i].mJisuChangeValueLbl, m_vJisuRow[i].mJisuChangeRateLbl);
			}

			if(-1 == m_nSelectedItems[i])
				m_adtJisu[i].RegisterControl(null, m_vJisuRow[i].mJisuValueLbl, m_vJisuRow[i].mJisuChangeValueLbl, m_vJisuRow[i].mJisuChangeRateLbl);
			else
				m_adtJisu[i].RegisterControl(m_strJisuCode[m_nSelectedItems[i]], m_vJisuRow[i].mJisuValueLbl, m_vJisuRow[i].mJisuChangeValueLbl, m_vJisuRow[i].mJisuChangeRateLbl);
		}
		
		// News
		if(m_adtNews == null)
		{
			m_adtNews = new RealtimeAdapter();
		}
		else
		{
			m_adtNews.RemoveControl(const_.S4(10065), null, null);
		}
		m_adtNews.RegisterControl(const_.S4(10065), null, null);
	}

	/**
	 * Collects the prefixed ticker code of each selected row at that row's index, then joins the
	 * first nCount entries with a separator. Because selected rows come first, entries 0 to
	 * nCount-1 are all set. Example: with two items selected, the input is code0 + separator +
	 * code1 and the count sent is "2". With none selected, the input stays null and the count is
	 * "0".
	 */
	private void sendJisuRequest()
	{
		int nCount = 0;
		String [] strJisuCode = new String[nNumberOfRow];
		for(int i = 0 ; i < nNumberOfRow; ++i)
		{
			if(-1 != m_nSelectedItems[i])
			{
				++nCount;
				strJisuCode[i] = const_.S4(10074) + m_strTickerCode[m_nSelectedItems[i]];
			}
				
		}

		String strInput = null;

		for(int i = 0 ; i < nCount ; ++i )
		{
			if(null != strInput)
				strInput = strInput + strJisuCode[i];
			else
				strInput = strJisuCode[i];
			
			if(i != nCount - 1)
				strInput += const_.S4(10075);
		}

		m_etcdcJisu.sendRequest(String.valueOf(nCount), strInput, null);
	}
	
	/**
	 * The news request always uses the same two fixed parameters.
	 */
	private void sendNewsRequest(){
		m_etcdcNews.sendRequest(const_.S4(10076), const_.S4(10077), null);
	}
	
	/**
	 * The guard keeps repeated show calls from registering twice. The timer is restarted last, so
	 * the next poll comes a full 10 seconds after these requests.
	 */
	@Override
	public void didShow()
	{
		if(true == m_bVisible)
			return;
		
		m_bVisible = true;
		
		registerRealtimes(m_etcdcJisu, 3);
		registerRealtimes(m_etcdcNews, 3);
		
		sendRequest(reqType_News);
		sendRequest(reqType_Jisu);
		
		resetTimer();
	}

	/**
	 * The flag is cleared first, so onDataEvent drops anything that arrives while realtime is
	 * being closed and deregistered.
	 */
	@Override
	public void didHide()
	{
		if(!m_bVisible)
			return;
		m_bVisible = false;
		
		if(null != m_etcdcJisu)
		{
			m_etcdcJisu.SendRtimeCls();
			deregisterRealtimes(m_etcdcJisu);
		}
		
		freeTimer();

		if(null != m_etcdcNews)
		{
			m_etcdcNews.SendRtimeCls();
			deregisterRealtimes(m_etcdcNews);
		}
	}

	private void freeTimer()
	{
		if(null != m_timerJisu)
		{
			m_timerJisu.cancel();
			m_timerJisu = null;
		}
	}
	
	/**
	 * Creates a timer only when none exists. The interval equals the total, so onTick has nothing
	 * to do. In onFinish, resetTimer cancels the finished timer and nulls the field, so this null
	 * check passes and a fresh timer starts.
	 */
	private void initTimer()
	{
		if(null == m_timerJisu)
		{
			m_timerJisu = new CountDownTimer(10000, 10000)
			{
			     public void onTick(long millisUntilFinished) {}

			     public void onFinish() {
			    	 procTimer();
			    	 resetTimer();
			     }
		  }.start();
		}
	}
	
	/**
	 * Cancelling before building keeps only one timer pending, whatever the caller.
	 */
	private void resetTimer()
	{
		if(null != m_timerJisu)
			freeTimer();
		
		initTimer();
	}
	
	/**
	 * Re-registers the index controller for realtime before requesting again; sendRequest then
	 * runs ClearDC, which closes realtime and empties the controller before the request goes out.
	 */
	private void procTimer()
	{
		// 지수 갱신
		m_etcdcJisu.SendRtimeCls();
		deregisterRealtimes(m_etcdcJisu);
		registerRealtimes(m_etcdcJisu, 3);
		sendRequest(reqType_Jisu);
	}
	
	/**
	 * Resets every row to -1, then scans the 16 stored flags in order and puts each enabled item
	 * into the next free row. Example: flags set for items 1, 4 and 9 give {1,4,9}; only item 2
	 * set gives {2,-1,-1}.
	 */
	private void initializeSelectedItem()
	{
		SettingsStore pInfo = App.getInstance().getGlobalData();
		
		if(null == m_nSelectedItems)
			m_nSelectedItems = new int[nNumberOfRow];

		for(int i = 0 ; i < nNumberOfRow ; ++i)
			m_nSelectedItems[i] = -1;
		
		for(int i = 0, nIndex = 0 ; i < nNumberOfItems ; ++i)
		{
			if(true == Boolean.parseBoolean(pInfo.jisuSelections[i]))
				m_nSelectedItems[nIndex++] = i;
		}
	}
	
	/**
	 * Called after a selection change. It puts the new kind names in place and blanks the value,
	 * change, rate and mark until fresh data arrives.
	 */
	private void initLabel()
	{
		ThemeManager pTM = App.getInstance().getThemeManager();
		
		for(int i = 0 ; i < nNumberOfRow ; ++i)
		{
			if(-1 == m_nSelectedItems[i])
				m_vJisuRow[i].setJisuKindLbl("", pTM.getColor(Res.color.cm_lst_data_text));
			else
				m_vJisuRow[i].setJisuKindLbl(m_strJisuName[m_nSelectedItems[i]], pTM.getColor(Res.color.cm_lst_data_text));
			
			m_vJisuRow[i].setJisuValue("", pTM.getColor(Res.color.cm_lst_data_text));
			m_vJisuRow[i].setJisuChangeValue("", pTM.getColor(Res.color.cm_lst_data_text));
			m_vJisuRow[i].setJisuChangeRate("", pTM.getColor(Res.color.cm_lst_data_text));
			m_vJisuRow[i].setJisuHighLowMarkImag(0, 0);
		}
	}
	
	/**
	 * Reads the fields the adapter has just taken from the packet. Field 25 is parsed into the
	 * sign number that picks both the colour and the mark. The row is repainted and animated (1000
	 * ms, 1.0 to 0.0) only when its isNeedToUpdate accepts the new price.
	 */
	private void proc123(MTSRealtimePacket _realTimePacket, RealtimeAdapter _ADT, S_JisuTicker_Subview _JisuView)
	{
		String strJISUCODE 		= _ADT.StringForFID(25);
		String strPRICE 		= _ADT.StringForFID(10); 				// 현재가
		String strPRICEVIEW 	= _ADT.StringForFID(11); 			// 전일대비
		String strPRICERATE 	= _ADT.StringForFID(12);	 				// 등락률
		
		int iJifpCode = ViewUtil.toInteger(strJISUCODE);
		
		int nPriceFontColor = ViewUtil.getSignColor(iJifpCode, false);
		
		if(_JisuView.isNeedToUpdate(strPRICE) )
		{
			_JisuView.setJisuValue(strPRICE,  nPriceFontColor);
			_JisuView.setJisuChangeValue(strPRICEVIEW,  nPriceFontColor);
			_JisuView.setJisuChangeRate(strPRICERATE,  nPriceFontColor);
			_JisuView.setJisuHighLowMarkImag(ViewUtil.getSignMark( 0, iJifpCode ),  nPriceFontColor);
			
			_JisuView.commitAnimations( 1000, 1.0f, 0.0f);
		}
	}
	
	/**
	 * Realtime news path. Items from unselected publishers, and items whose time repeats the last
	 * accepted one, are dropped. The first item is followed by nine placeholders, making ten
	 * entries. Later items instead remove the entry at position 6 when its field 8 matches a fixed
	 * marker. Since one item is added per call, removing index 25 keeps the list at 25 entries at
	 * most, dropping the oldest.
	 */
	private void proc()
	{
		String strCODE 		= m_adtNews.StringForFID(225); 	// 고유번호
		String strKEY 		= m_adtNews.StringForFID(221); 	// 제휴사
		String strDATE 		= m_adtNews.StringForFID(222); 	// 날짜
		String strTIME 		= m_adtNews.StringForFID(223); 	// 시간
		String strTITLE 	= m_adtNews.StringForFID(9001); 	// 제목
		String strCONTENT 	= m_adtNews.StringForFID(302); 	// 본문
		String strCODELIST 	= m_adtNews.StringForFID(224); 	// Code List
		String strUPDOWN 	= m_adtNews.StringForFID(20); 		// 등락구분
		String strRATE 		= m_adtNews.StringForFID(22) ; 	// 등락율
		String strSUBNEWS 	= m_adtNews.StringForFID(249); 	// 변경내용
		
		if(isProviderCheck(strKEY) == false)
			return; // 선택된 제휴처 뉴스가 아니면 버림.		
		if(isPreNewsCheck(strTIME))
			return; // 하나의 뉴스가 계속 흘러올경우 버림.		
		NewsRealDataFormat newsData = new NewsRealDataFormat(strCODE, strKEY, strDATE, strTIME, strTITLE, strCONTENT,
																				strCODELIST, strUPDOWN, strRATE, strSUBNEWS);
		mRealTimeNewsData.add(0,newsData);
		
		if( mRealTimeNewsData.size() == 1 ){
			initNewsHistoryVC(mRealTimeNewsData, HISTORY_POPUP_LIST_MAX-1);
		} else {
			removeHistoryVCinitData();
		}
		
		if( mRealTimeNewsData.size() > 25 )
			mRealTimeNewsData.remove(25);
		
		if( mNewsHistoryVC != null ){
			mNewsHistoryVC.setDataTable(mRealTimeNewsData);
		}
	
		setNewsTitle();
		
		if( mNewsHistoryVC != null ){
			mNewsHistoryVC.setDataTable(mRealTimeNewsData);
		}
	}
	
	
	
	/**
	 * Kind 69 carries a String[] response, told apart by the controller in _param. Kind 82 carries
	 * an MTSRealtimePacket that is dispatched on GIDC. Nothing is processed while the view is
	 * hidden.
	 */
	@Override
	public int onDataEvent(int _nKind, Object _packet, Object _param)
	{
		// 해당 뷰가 Visible 상태가 아니면 실시간 처리를 하지 않는다.
		if (!m_bVisible)
			return 0;
		
		switch( _nKind )
		{
			case 69:
			{
				final String[] csPackets = (String[]) _packet;
				if(_param == m_etcdcJisu)
				{
					// An index response must begin with a fixed marker. For each row, the first
					// array element equal to the row's ticker code anchors the five copied fields.
					// A row with no match keeps null entries, which setJisuData then shows with
					// the default sign.
					if(null != csPackets && csPackets[0].equals( const_.S4(10080)))
					{
						String[][]	csaJisu = (String[][])Array.newInstance(String.class, nNumberOfRow, 5);
						for(int i = 0 ; i < nNumberOfRow; ++i)
						{
							for(int j = 0 ; j < csPackets.length ; ++j)
							{
								if(-1 != m_nSelectedItems[i] &&
									csPackets[j].trim().equalsIgnoreCase(m_strTickerCode[m_nSelectedItems[i]]))
								{
									csaJisu[i][0] = String.copyValueOf(csPackets[j + 0].toCharArray());
									csaJisu[i][1] = String.copyValueOf(csPackets[j + m_nJisuPacketIndex[m_nSelectedItems[i]][0]].toCharArray());
									csaJisu[i][2] = String.copyValueOf(csPackets[j + m_nJisuPacketIndex[m_nSelectedItems[i]][1]].toCharArray());
									csaJisu[i][3] = String.copyValueOf(csPackets[j + m_nJisuPacketIndex[m_nSelectedItems[i]][2]].toCharArray());
									csaJisu[i][4] = String.copyValueOf(csPackets[j + m_nJisuPacketIndex[m_nSelectedItems[i]][3]].toCharArray());
									break;
								}
							}
						}
						setJisuData(csaJisu);
					}
				}
				else if(_param == m_etcdcNews)
				{
					// Builds the item from elements 2 to 11 and applies the same two filters as
					// proc. A filtered item breaks out of the switch, so setNewsTitle is skipped.
					// The first item into an empty list is padded with nine placeholders.
					if (csPackets.length > 2) {
						NewsRealDataFormat newsData = new NewsRealDataFormat(csPackets[2], csPackets[3], csPackets[4], csPackets[5], csPackets[6], csPackets[7],
																				csPackets[8], csPackets[9], csPackets[10], csPackets[11]);
						if(isProviderCheck(csPackets[3]) == false)
							break; // 선택된 제휴처 뉴스가 아니면 버림.		
						if(isPreNewsCheck(csPackets[5]))
							break; // 하나의 뉴스가 계속 흘러올경우 버림.
						
						if( mRealTimeNewsData != null){
							if(mRealTimeNewsData.size() > 0){
								mRealTimeNewsData.add(0,newsData);
							} else {
								mRealTimeNewsData.add(0,newsData);
								initNewsHistoryVC(mRealTimeNewsData, HISTORY_POPUP_LIST_MAX-1);
							}
						}
					}
					setNewsTitle();
				}
			}
			break;
			case 82:
			{
				final MTSRealtimePacket pRealTimePacket = (MTSRealtimePacket)_packet;
				
				switch(pRealTimePacket.GIDC)
				{
					case 75:
					case 82:
					case 74:
					{
						// Each index packet restarts the poll timer, so a poll request goes out
						// only after 10 seconds without index realtime data.
						resetTimer();
						
						// Every row whose selected code equals the packet key is updated, so two
						// rows with the same item would both change.
						for(int i = 0; i < nNumberOfRow; ++i)
						if(-1 != m_nSelectedItems[i] && pRealTimePacket.DKEY.equals(m_strJisuCode[m_nSelectedItems[i]]))
						{
							m_adtJisu[i].OnReceiveRTPacket(pRealTimePacket);
							proc123(pRealTimePacket, m_adtJisu[i], m_vJisuRow[i]);
						}
						
					}
						break;
						
						// News
					case 84:
					{
						m_adtNews.OnReceiveRTPacket(pRealTimePacket);
						proc();
					}
						break;
				}
				break;
			}
		} // end switch
		return 0;
	}
	
	/**
	 * The sign number defaults to 3 when parsing field 4 throws, for example on a row left null by
	 * an unmatched response. Colour and mark both come from that number.
	 */
	public void setJisuData(String[][] _csaData)
	{
		for(int i = 0; i < nNumberOfRow ; ++i)
		{
			int nJisuInfo = 3;
			try {
				nJisuInfo = ViewUtil.parseInt(_csaData[i][4]);
			}
			catch(Exception e) {}
			int nPriceFontColor = ViewUtil.getSignColor(nJisuInfo, false);
			
			m_vJisuRow[i].setJisuValue(_csaData[i][1], nPriceFontColor);
			m_vJisuRow[i].setJisuChangeValue(_csaData[i][2], nPriceFontColor);
			m_vJisuRow[i].setJisuChangeRate(_csaData[i][3], nPriceFontColor);
			m_vJisuRow[i].setJisuHighLowMarkImag(ViewUtil.getSignMark( 0, nJisuInfo ), nPriceFontColor);
		}
	}

	@Override
	public void onMessage(Message msg) 
	{
		// Message 1023 reloads the selection and labels even while hidden; requests and the timer
		// restart only when visible. Messages 1007 and 1008 re-request both feeds. Message 1010
		// only stops the timer.
		switch(msg.what)
		{
			
			// 지수단 설정 변경.
			case 1023:
			{
				initializeSelectedItem();
				initLabel();
				
				if(true != m_bVisible)
					break;
				
				if(null != m_etcdcJisu)
					m_etcdcJisu.SendRtimeCls();
				sendRequest(reqType_Jisu);
				
				resetTimer();
			}
			break;
			case 1007:
			case 1008:
			{
				if(true != m_bVisible)
					break;
				sendRequest(reqType_News);
				sendRequest(reqType_Jisu);
				
				resetTimer();
			}
			break;
			case 1010:
			{
				freeTimer();
			}
			break;
		
		}
	}
	
	/**
	 * Clearing first means each request starts from closed realtime and an empty controller.
	 */
	private void sendRequest(int _nType)
	{
		ClearDC(_nType);
		switch(_nType)
		{
		case reqType_News:
				sendNewsRequest();
				break;
		case reqType_Jisu:
				sendJisuRequest();
				break;
		}
	}
	
	/**
	 * The null checks matter after unLoadSubViews, which sets both controllers to null.
	 */
	@Override
	public void ClearDC(int _nType) 
	{
		switch(_nType)
		{
			case reqType_News:
				if(null == m_etcdcNews)
					return;
				m_etcdcNews.SendRtimeCls();
				m_etcdcNews.clearAll();
				break;
			case reqType_Jisu:
				if(null == m_etcdcJisu)
					return;
				m_etcdcJisu.SendRtimeCls();
				m_etcdcJisu.clearAll();
				break;
		}
	}

	/**
	 * Creates only the controllers that are missing, so a second call keeps the existing ones.
	 */
	@Override
	public void SetDC() 
	{
		if(null == m_etcdcJisu)
		{
			m_etcdcJisu = (EtcDataController)addDC( 3, const_.S4(10078), 3 );
		}
		if(null == m_etcdcNews)
		{
			m_etcdcNews = (EtcDataController)addDC( 3, const_.S4(10079), 3 );
		}
	}
	
	/**
	 * Slot 3 of both code tables is filled before the selection is read and before the layout is
	 * built. An InflateException is only printed, and the row and label fields then stay unset.
	 * The view ends up marked visible, so didShow returns at its guard until didHide has run once.
	 */
	@Override
	public void initWithContext(Context context, final CGRect frame) 
	{
		super.initWithContext(context, frame);
		
		final String strKOSDAQ150FUTU 	= ViewUtil.getExtraJisuCode();
		m_strJisuCode[3] 		= strKOSDAQ150FUTU;
		m_strTickerCode[3] 	= const_.S4(10081) + strKOSDAQ150FUTU;
		
		initializeSelectedItem();
		
		setBackgroundColor(Color.TRANSPARENT);
		
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(const_.S4(10082));
		
		try
		{
			View v = inflater.inflate(R.layout.infoview_newsjisu, this);
			
			initializeView(v);
		}
		catch (InflateException e)
		{
			e.printStackTrace();
		}
		
		m_bVisible = true;
	}
	
	
	/**
	 * Looks up the three rows, sets their text size and kind names, and gives them odd, even, odd
	 * backgrounds. It also creates the live news and publisher lists, and wires the history button
	 * and the ticker layout to onClick. clearLable puts the ticker into block mode. mNewsAni fades
	 * the animation image from 1.0 to 0.0 over 800 ms and hides it when it ends.
	 */
	private void initializeView(View _view)
	{
		ThemeManager pTM = App.getInstance().getThemeManager();
		
		m_vJisuRow = new S_JisuTicker_Subview[nNumberOfRow];
		
		m_vJisuRow[0] = (S_JisuTicker_Subview)_view.findViewById(R.id.jisuView1);
		m_vJisuRow[1] = (S_JisuTicker_Subview)_view.findViewById(R.id.jisuView2);
		m_vJisuRow[2] = (S_JisuTicker_Subview)_view.findViewById(R.id.jisuView3);
		
		for(int i = 0 ; i < nNumberOfRow ; ++i)
		{
			m_vJisuRow[i].setParisSetting();
			m_vJisuRow[i].setTextSize(14);
			
			if(-1 != m_nSelectedItems[i])
			{
				m_vJisuRow[i].setJisuKindLbl(m_strJisuName[m_nSelectedItems[i]], pTM.getColor(Res.color.cm_lst_data_text));
			}
		}
		
		m_vJisuRow[0].setBackgroundColor(pTM.getColor(Res.color.cm_lst_data_odd_bg));
		m_vJisuRow[1].setBackgroundColor(pTM.getColor(Res.color.cm_lst_data_even_bg));
		m_vJisuRow[2].setBackgroundColor(pTM.getColor(Res.color.cm_lst_data_odd_bg));
		mRealTimeNewsData = new ArrayList<NewsRealDataFormat>();
		
		mSelectedPublisher = new ArrayList<String>();
		
		LinearLayout lyNewTicker = (LinearLayout)_view.findViewById(R.id.screensubview_paris_newstiker_linear);
		lyNewTicker.setBackgroundDrawable(pTM.getDrawable(Res.drawable.chuga_news_bg));
		
		mHistoryBtn = (LUIButton)_view.findViewById(R.id.screensubview_paris_newstiker_historybtn);
		mHistoryBtn.setBackgroundDrawable(pTM.getDrawable(Res.drawable.newsticker_history_btn));
		mHistoryBtn.setOnClickListener(this);
		
		ViewUtil.setViewSize(mHistoryBtn, 51, 37);
		ViewUtil.setLeftMargin(mHistoryBtn, 4);
		ViewUtil.setTopMargin(mHistoryBtn, 5);
		ViewUtil.setRightMargin(mHistoryBtn, 7);
		LinearLayout newsLinear = (LinearLayout)_view.findViewById(R.id.screensubview_paris_newstiker_newsticker);
		newsLinear.setOnClickListener(this);
		
		mNewsTitleLB = (LUILabel)_view.findViewById(R.id.screensubview_paris_newstiker_title);
		mNewsTitleLB.setTextColor(pTM.getColor(Res.color.db_infoview_news_ticker_title_text));
		mNewsTimeLB = (LUILabel)_view.findViewById(R.id.screensubview_paris_newstiker_time);
		mNewsTimeLB.setTextColor(pTM.getColor(Res.color.db_infoview_news_ticker_data_text));
		mNewsProvideLB = (LUILabel)_view.findViewById(R.id.screensubview_paris_newstiker_code);
		mNewsProvideLB.setTextColor(pTM.getColor(Res.color.db_infoview_news_ticker_data_text));
		mNewsCodeLB = (LUILabel)_view.findViewById(R.id.screensubview_paris_newstiker_item);
		mNewsCodeLB.setTextColor(pTM.getColor(Res.color.db_infoview_news_ticker_data_text));
		
		mNewsPartLB 	= (ImageView)_view.findViewById(R.id.screensubview_paris_newstiker_part);
		mNewsPartLB.setBackgroundDrawable(pTM.getDrawable(Res.drawable.chuga_news_gubun_bar));
			
		ViewUtil.setFontSize(mNewsTitleLB, 15);
		mNewsTitleLB.setSingleLineType(false, 3);
		
		ViewUtil.setFontSize(mNewsTimeLB, 11);
		mNewsTimeLB.setStringFormat(16);					

		ViewUtil.setFontSize(mNewsProvideLB, 11);

		ViewUtil.setFontSize(mNewsCodeLB, 11);
		clearLable();
		mArrowView = (LUIImageView)_view.findViewById(R.id.screensubview_paris_newstiker_arrowview);
		mArrowView.setBackgroundDrawable(pTM.getDrawable(Res.drawable.newsticker_arrow_right));
		
		mAniView = (ImageView)_view.findViewById(R.id.screensubview_paris_newstiker_ani);
		Drawable drAri = getResources().getDrawable(R.drawable.newsani);
		mAniView.setImageDrawable(drAri);
		mNewsAni = ObjectAnimator.ofFloat(mAniView, const_.S4(10071), 1.0f, 0.0f);
		
		mNewsAni.setDuration(800);
		mNewsAni.setEvaluator(new FloatEvaluator());
		mNewsAni.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				newsAniDidStop();
			}
			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
			}
		});
	}
	/**
	 * Refills the block-mode list with ten placeholders (start index 10 - 10 = 0), shows a fixed
	 * title, blanks the time, publisher and code labels, and hides the separator.
	 */
	private void clearLable() 
	{
		if(mBlockModeNewsData == null)
		{
			mBlockModeNewsData = new ArrayList<NewsRealDataFormat>();
		}
		
		mBlockModeNewsData.clear();
		initNewsHistoryVC(mBlockModeNewsData, HISTORY_POPUP_LIST_MAX);
		mbBlockMode = true;
		mNewsTitleLB.setText(const_.S4(10066));
		mNewsTimeLB.setText("");
		mNewsProvideLB.setText("");
		mNewsCodeLB.setText("");
		mNewsPartLB.setVisibility(View.GONE);
		
	}

	private void newsAniDidStop() 
	{
		mAniView.setVisibility(View.GONE);
	}

	/**
	 * Returns true only when the time equals the last stored time; any other time is stored and
	 * returns false. Example: the times "0930", "0930", "0931" return false, true, false.
	 */
	private boolean isPreNewsCheck(String strTime) 
	{
		boolean retVal = false;
	
		if(mPreNewsCode == null || !strTime.equals(mPreNewsCode))
		{
			mPreNewsCode = strTime;
		}
		else
		{
			retVal = true;
		}
		
		return retVal;
	}
	/**
	 * A null or empty key is rejected. Otherwise the key goes through ViewUtil.toInteger and back
	 * to a decimal string, so the publisher ids in mSelectedPublisher must be stored in that form
	 * to match.
	 */
	private boolean isProviderCheck(String strProvider) 
	{
		// 제휴처 체크
		// 설정한 제휴처에 대한 코드와 비교 할수 있도록 ... 현재 Text값이 아닌 코드 값으로 ...
		boolean retVal = false;
		if( strProvider==null || strProvider.length() <= 0 )
			return retVal;
		
		String strNewsCode = Integer.toString(ViewUtil.toInteger(strProvider));
		
		int nCount = mSelectedPublisher.size();
		
		for( int i=0; i<nCount; i++){
			if( strNewsCode.equals(mSelectedPublisher.get(i)) )
			{
				retVal = true;
				break;
			}
		}
		
		return retVal;
	}
	/**
	 * Builds the publisher list in the shared settings on first use, loads config 3, then keeps
	 * the id of each publisher whose switch is on.
	 */
	private void makePublisherList() 
	{
		SettingsStore pInfo = App.getInstance().getGlobalData();
		
		if(null == pInfo.publishers)
		{
			pInfo.publishers = new ArrayList<>();
			pInfo.initPublisherIds();
		}
		
		pInfo.loadConfig( 3 );
		
		mSelectedPublisher.clear();
		int nCount = pInfo.publishers.size();
		
		for( int i=0; i<nCount; i++){
			if (pInfo.publishers.get(i).isSwtch())
			{
				String strPID = pInfo.publishers.get(i).getPublisherId();
				mSelectedPublisher.add(strPID);
			}
		}
	}
	// 빈 항목으로 히스토리 목록을 채운다.
	private void initNewsHistoryVC(ArrayList<NewsRealDataFormat> _data, int _cnt) 
	{
		// Inserts placeholders at positions HISTORY_POPUP_LIST_MAX - _cnt up to 9. With _cnt 10 on
		// an empty list they fill positions 0 to 9; with _cnt 9 after one live item they fill
		// positions 1 to 9. The list must already hold at least the start index of entries.
		int one = HISTORY_POPUP_LIST_MAX - _cnt;
		for( int i=one; i< HISTORY_POPUP_LIST_MAX; i++){
			NewsRealDataFormat newsData = new NewsRealDataFormat("", "", "", "", "", 
																	"", "", "", const_.S4(10067), "");						
			_data.add(i,newsData);
		}
	}

	private void removeHistoryVCinitData() 
	{
		
		{
			// Reads position 6, so the list needs at least seven entries. The ten-entry padding
			// added for the first item provides them.
			String strTITLE 		= mRealTimeNewsData.get(6).getData(8);
		
			if( strTITLE.equals(const_.S4(10072))){
				mRealTimeNewsData.remove(6);
			}
		}
	}

	/**
	 * Shows entry 0, the newest item, and leaves block mode. The code label takes the characters
	 * of field 5 up to the first space: "A1 B2" shows "A1". The separator is then shown and the
	 * fade animation restarts.
	 */
	private void setNewsTitle()
	{
		if(mRealTimeNewsData.size()>0)
		{
			mbBlockMode = false;
			
			String strTITLE 		= mRealTimeNewsData.get(0).getData(0);
			String strDATE			= mRealTimeNewsData.get(0).getData(7);
			String strKEY 		= mRealTimeNewsData.get(0).getData(6);
			String strCODELIST 	= mRealTimeNewsData.get(0).getData(5);
			
			mNewsTitleLB.setText(strTITLE);
			mNewsTimeLB.setText(strDATE);
			mNewsProvideLB.setText(strKEY);
			
			
			int nSize = strCODELIST.length();
			
			String strCODE = "";
			
			for( int i=0; i<nSize; i++ ){
				String tempData = strCODELIST.substring(i, i+1);
				if(!tempData.equals(" ")){
					strCODE += tempData;
				} else {
					break;
				}
			}
			
			mNewsCodeLB.setText(strCODE);
			
			mNewsPartLB.setVisibility(View.VISIBLE);

			startNewsAni();
		}
	}
	
	private void startNewsAni()
	{
		mAniView.setVisibility(View.VISIBLE);
		
		mNewsAni.start();
	}
	
	/**
	 * Used after the publisher settings change. It empties the live list, returns to block mode
	 * and forgets the last time, so the first new item is not dropped as a repeat. It then reloads
	 * the filter and requests news again.
	 */
	public void newsSettingOK() 
	{
		mRealTimeNewsData.clear();
		clearLable();		
		mPreNewsCode = null;
		makePublisherList();
		
		sendRequest(reqType_News);
		
	}

	@Override
	public void release() 
	{
		// Subviews and realtime bindings are released before the base class releases its own
		// state.
		unLoadSubViews();
		
		super.release();
	}

	/**
	 * Closes realtime on both controllers and removes every label binding, using the current
	 * selection. It also cancels the timer and the fade, then nulls the views, lists and
	 * animators. Afterwards ClearDC and didHide find null controllers and skip them.
	 */
	@Override
	public void unLoadSubViews() 
	{
		if(m_etcdcJisu != null)
		{
			m_etcdcJisu.SendRtimeCls();
			m_etcdcJisu = null;
		}
		
		for(int i = 0 ; i < nNumberOfRow ; ++i)
		{
			if(null != m_adtJisu[i])
			{
				if(-1 != m_nSelectedItems[i])
					m_adtJisu[i].RemoveControl(m_strJisuCode[m_nSelectedItems[i]], m_vJisuRow[i].mJisuValueLbl, 
							m_vJisuRow[i].mJisuChangeValueLbl, m_vJisuRow[i].mJisuChangeRateLbl);
				
				m_adtJisu[i] = null;
			}
		}
		
		freeTimer();
		
		removeAllViews();
		
		for(int i = 0 ; i < nNumberOfRow ; ++i)
		{
			m_vJisuRow[i] = null;
		}
		
		if(null != mNewsAni)
		{
			mNewsAni.cancel();
			mNewsAni.removeAllListeners();
		}
		
		if(m_adtNews != null)
		{
			m_adtNews.RemoveControl(const_.S4(10083) , (LUILabel)null, (LUILabel)null);
		}
		
		if(m_etcdcNews != null)
		{
			m_etcdcNews.SendRtimeCls();
			m_etcdcNews = null;
		}
		
		//데이타 클리어
		if( mRealTimeNewsData != null ){
			mRealTimeNewsData.clear();
		}
		
		if( mBlockModeNewsData != null ){
			mBlockModeNewsData.clear();
		}
		
		if( mSelectedPublisher != null )
			mSelectedPublisher.clear();
		
		// Takes child 0 on each pass, detaching its background's callback before removing it.
		int nCount = getChildCount();
		for( int i=0; i<nCount; i++ ){
			View _lyView = getChildAt(0);
			if(_lyView.getBackground() != null)
				_lyView.getBackground().setCallback(null);
			removeView(_lyView);
		}
		
		mHistoryBtn = null;
		mNewsTitleLB = null;
		mNewsTimeLB = null;
		mNewsProvideLB = null;
		mNewsCodeLB = null;
		mNewsPartLB = null;
		mArrowView = null;
		mAniView = null;
		mNewsAni = null;

		mRealTimeNewsData  = null;
		mBlockModeNewsData = null;
		mSelectedPublisher  = null;
		mPreNewsCode  = null;
		
		mNewsHistoryVC = null;
		mNewsPopupCtrler = null;
		m_adtNews = null;
		
		// The three popup animators are created together in initRotationAni, so checking the X
		// animator covers all three; only that one carries a listener.
		if(null != mScaleAnimX)
		{
			mScaleAnimX.removeAllListeners();
			mScaleAnimX = null;
			mScaleAnimY = null;
			mRotateAnim = null;
		}
		
		super.unLoadSubViews();
	}

	@Override
	public void closeNewsBase() 
	{
		// Callback from S_News_Base, registered through setOnNewsBaseListener when the popup is
		// created.
		newsCloseDidSelect();	
	}
	
	/**
	 * Hides the popup, empties its list and restores the history button, which was disabled and
	 * dimmed to 0.7 while the popup was open.
	 */
	public void newsCloseDidSelect()
	{
		if( mNewsPopupCtrler != null )
		{
			mNewsPopupCtrler.setNewsGone();
			mNewsPopupCtrler.clearNewsListTable();
			mHistoryBtn.setEnabled(true);
			mHistoryBtn.setAlpha(1.0f);
		}
	}
	
	/**
	 * Ignored in block mode or when the history popup is not showing. The first tap creates the
	 * news popup, loads the chosen entry, dims the button and starts the opening animation. Later
	 * taps either hide a showing popup or reload, show and animate a hidden one. Each handled tap
	 * ends with the history popup hidden.
	 */
	public void historyItemDidSelect(int _index)
	{
		if(mbBlockMode)
			return;
		if( mNewsHistoryVC != null )
		{
			if( mNewsHistoryVC.getVisibility() == View.VISIBLE )
			{
				if( mNewsPopupCtrler == null )
				{
					mNewsPopupCtrler = new S_News_Base(getContext());
					mNewsPopupCtrler.setOnNewsBaseListener(this);
					
					sendNewsTotalPopData(_index);
					
					mHistoryBtn.setEnabled(false);
					mHistoryBtn.setAlpha(0.7f);
					initRotationAni(mNewsPopupCtrler.getRotationAniView());
					rotateAniStart();
				}
				else
				{
					if( mNewsPopupCtrler.getVisibility() != View.GONE )
					{
						mNewsPopupCtrler.setNewsGone();
					}
					else
					{
						sendNewsTotalPopData(_index);
						mNewsPopupCtrler.setNewsVisible();
						mHistoryBtn.setEnabled(false);						
						mHistoryBtn.setAlpha(0.7f);
						rotateAniStart();
					}
				}
				
				mNewsHistoryVC.setVisibility(View.GONE);
			}
		}
	}
	
	
	
	/**
	 * Builds three animators on the popup's animation view: mRotateAnim runs from 0 to 360 over
	 * 700 ms, and both scale animators run from 0.1 to 1.0 over 800 ms. When the X animator
	 * finishes, it calls endRotationAni.
	 */
	private void initRotationAni( Object _aniView ){
		mRotateAnim = ObjectAnimator.ofFloat(_aniView, const_.S4(10068), 0f, 360f);
		mScaleAnimX = ObjectAnimator.ofFloat(_aniView, const_.S4(10069), 0.1f, 1.0f);
		mScaleAnimY = ObjectAnimator.ofFloat(_aniView, const_.S4(10070), 0.1f, 1.0f);
		
		mRotateAnim.setDuration(700);
		mScaleAnimX.setDuration(800);
		mScaleAnimY.setDuration(800);
		
		mScaleAnimX.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				mNewsPopupCtrler.endRotationAni();
			}
			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
			}
		});
	}
	
	/**
	 * Ticker tap. Without a popup, it creates one and loads entry 0, or asks the popup for its own
	 * initial list when no news has arrived; it then animates and dims the button. With a popup, a
	 * showing one is hidden, cleared and the button restored, while a hidden one is reloaded,
	 * shown and animated. The history popup is hidden in every case.
	 */
	private void newsPopupBtnPressed()
	{
		if( mNewsPopupCtrler == null )
		{
			if( mRealTimeNewsData.size() > 0 ){
				mNewsPopupCtrler = new S_News_Base(getContext());
				mNewsPopupCtrler.setOnNewsBaseListener(this);
				sendNewsTotalPopData(0);
			} else { // 뉴스리스트가 없는경우 뉴스패킷을 별도로 요청
				mNewsPopupCtrler = new S_News_Base(getContext());
				mNewsPopupCtrler.setOnNewsBaseListener(this);
				mNewsPopupCtrler.GetInitialNewsList();
			}
			
			initRotationAni(mNewsPopupCtrler.getRotationAniView());
			rotateAniStart();
			mHistoryBtn.setEnabled(false);
			mHistoryBtn.setAlpha(0.7f);
		}
		else
		{
			if( mNewsPopupCtrler.getVisibility() != View.GONE )
			{
				mNewsPopupCtrler.setNewsGone();
				mNewsPopupCtrler.clearNewsListTable();
				mHistoryBtn.setEnabled(true);
				mHistoryBtn.setAlpha(1.0f);
			}
			else
			{
				mNewsPopupCtrler.setNewsVisible();
				if(mRealTimeNewsData.size()>0)
				{
					sendNewsTotalPopData(0);
				}
				else
				{
					mNewsPopupCtrler.GetInitialNewsList();
				}
				rotateAniStart();
				mHistoryBtn.setEnabled(false);
				mHistoryBtn.setAlpha(0.7f);
			}
		}		
		
		if( mNewsHistoryVC != null ){
			mNewsHistoryVC.setVisibility(View.GONE);			
		}
	}
	
	/**
	 * Animations run only when the global animation setting equals a fixed value. Otherwise the
	 * code goes straight to endRotationAni, the same call the X scale animator makes when it
	 * finishes.
	 */
	private void rotateAniStart(){
		String strSetting = TTSUIGlobal.GetInstance().g_pGlobalData.animationSetting;
		if(strSetting.equals(const_.S4(10073)))
		{	
			
			mNewsPopupCtrler.startRotationAni();
			mRotateAnim.start();
			mScaleAnimX.start();
			mScaleAnimY.start();
		}
		else
		{
			mNewsPopupCtrler.endRotationAni();
		}
	}
	
	/**
	 * Passes fields 1, 3 and 4 of the chosen entry to the popup. An empty list sends nothing, and
	 * _selIdx must be below the list size.
	 */
	private void sendNewsTotalPopData(int _selIdx){
		
		if(mRealTimeNewsData.size()>0)
		{
			String strNewDKEY	= mRealTimeNewsData.get(_selIdx).getData(1);
			String strDATE		= mRealTimeNewsData.get(_selIdx).getData(3);
			String strCODE		= mRealTimeNewsData.get(_selIdx).getData(4);
			
			mNewsPopupCtrler.publisherChange(strNewDKEY, strDATE, strCODE);
		}
	}
	
	/**
	 * Builds the history popup on first use, starting hidden, then toggles it. Showing it sets its
	 * top margin and hands it the given list.
	 */
	private void newsHistoryBtnPressed(ArrayList<NewsRealDataFormat> _data) 
	{
		if( mNewsHistoryVC == null )
		{
			mNewsHistoryVC = new Theme_S_NewsTicker_HistoryPopup(this.getContext());
			mNewsHistoryVC.init(getContext(), HISTORY_POPUP_LIST_MAX);
			mNewsHistoryVC.setOnNewsTickerHistoryListener(this);
			mNewsHistoryVC.setVisibility(View.GONE);
		}
		
		if( mNewsHistoryVC.getVisibility() == View.VISIBLE )
		{
			mNewsHistoryVC.setVisibility(View.GONE);
		}
		else
		{
			mNewsHistoryVC.setPopupTopMargin();
			mNewsHistoryVC.setVisible();
			
			mNewsHistoryVC.setDataTable(_data);
		}
	}

	@Override
	public void onClick(View v) 
	{
		switch(v.getId())
		{
		case R.id.screensubview_paris_newstiker_historybtn :
			// In block mode the history popup receives the placeholder list instead of the live
			// one.
			newsHistoryBtnPressed(!mbBlockMode ? mRealTimeNewsData : mBlockModeNewsData);
			break;
		case R.id.screensubview_paris_newstiker_newsticker :
			newsPopupBtnPressed();
			break;
		}
	}
}

/*
 * Builds a two-page ELW search view. On the first page the saved tab, combo and check-button
 * choices filter the items for a selected base asset. On the second page typed text filters a
 * keyword list. The constructor's init inflates and styles the views, restores the saved indices,
 * fills the combos from the service master lists, registers two data controllers and asks for the
 * base-asset list. onDataEvent routes each response by controller: base-asset responses arrive in
 * two phases and then trigger the first detail query, and detail responses fill the result table.
 * Every filter change stores all indices through saveData and reruns actionRefresh, and a chosen
 * code is handed to OnSearchPopupDismissListener.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.Jongmok;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telvolin.ttsnet.TTSNetDataController;
import com.cyvinix.const_;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIJumunCheckButton;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIScrollableTable;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIComboStyleButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUILabel;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIScrollTable;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUITab;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUITabButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUITextField;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIWaitCover;
import kr.co.prilevio.kiwoomherot.Network.DataController.NormalDataController;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Base.ScreenSubview_Base;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.StringTable;
import unnamed.GridData;
import unnamed.ScreenScale;
import unnamed.ColorUtil;
import unnamed.ViewUtil;
import unnamed.DrawableFactory;
import unnamed.StateDrawableFactory;

/**
 * Acts as the click listener for the ten tab buttons and the inquire button (onClick). It is also
 * the item-click listener for the keyword ListView (onItemClick).
 */
public class S_JongmokSearch_Jogeon_Base extends ScreenSubview_Base implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	
	// 조건 검색 테이블 그리드 아이디 
	public final static int    ELWSEARCH_GIRD_ID = 2001;
	
	public final static String SEPERATOR     		= "\t";

	
	////////////////////
	// 조건검색 테이블 
	// 기초자산 테이블 
	public final static String[] headerStringArrayElw = new String[] {
			const_.S4(9116),const_.S4(9117),const_.S4(9118) };
	
	public final static int[] headerWidthArrayElw = new int[] {92,90,84};	
	public final static int[] headerTypeArrayElw = new int[] {0,0,0};	
	public final static int[] headerAlignArrayElw = new int[] {17,17,17};
	public final static int[] headerFormatOptionArrayElw = new int[] {0,0,0};
		
	/**
	 * The four row widths split the third header column: 92 and 90 match the first two header
	 * widths, and 24 + 60 = 84 fills the third.
	 */
	public final static int[] rowWidthArrayElw = new int[] { 92, 90, 24, 60 };		
	/**
	 * The same fid list goes to setFidOrder in UpdateElwTable before rows are read. The 9001 value
	 * is kept as ELWInfo.code4 and becomes the base-asset code that actionRefresh sends.
	 */
	public final static int[] rowfidArrayElw = new int[] { 302, 10, 12 , 9001 };		
	public final static int[] rowAlignArrayElw = new int[] { 17, 5, 17, 5 };
	public final static int[] rowTypeArrayElw = new int[] { 0, 16, 17 ,16};
	public final static int[] rowFormatOptionArrayElw = new int[] { 0, 1537, 0 ,1538};
		
	/**
	 * One flag per row cell (four entries for four cells), passed to setTableEtc for the
	 * base-asset table.
	 */
	public final static int[] linesDraws_baseAsset = new int[] {0, 0, 1, 0};
	
	// ELW 조건검색 테이블 
	public final static String[] headerStringArrayElwResult = new String[] {
			const_.S4(9119),const_.S4(9117),const_.S4(9120),const_.S4(9121),const_.S4(9122)
			, const_.S4(9123) };

	/**
	 * Seven widths but six header strings; the seventh column is zero wide.
	 */
	public final static int[] headerWidthArrayElwResult = new int[] {124,75,75,90,85,90,0};	
	public final static int[] headerAlignArrayElwResult = new int[] {17,17,17,17,17,17,17};
	public final static int[] headerTypeArrayElwResult = new int[] {0,0,0,0,0,0,0};	
	public final static int[] headerFormatOptionArrayElwResult = new int[] {0,0,0,0,0,0,0};
		
	/**
	 * The last row cell is zero wide, so it holds data without showing it. UpdateElwResultTable
	 * puts the item code there and the row click reads it back as index 6.
	 */
	public final static int[] rowWidthArrayElwResult = new int[] { 124, 75, 75, 90, 85, 90, 0};		
	/**
	 * The 9001 entry at index 6 lines up with the hidden code column; the other fids follow the
	 * order UpdateElwResultTable copies response fields 1 to 6 into.
	 */
	public final static int[] rowfidArrayElwResult = new int[] { 302, 10, 12, 13, 425, 445, 9001};		
	public final static int[] rowAlignArrayElwResult = new int[] { 3, 5, 5, 5, 5, 17, 17 };
	public final static int[] rowTypeArrayElwResult = new int[] { 15, 16, 16,0,0,0,0};
	public final static int[] rowFormatOptionArrayElwResult = new int[] { 0, 1537, 1538 ,1025,1025,0,0};
		
	public final static int[] linesDraws_jongmok = new int[] {0, 0, 0, 0, 0, 0};
	
	
	/////////////////////////
	// 사용하는 스트링 return 밸류 값 String[] 
	public final static String[] PRICE_OF_EVENT_STRING	= new String[] {
			const_.S4(9124),const_.S4(9125),const_.S4(9126),const_.S4(9127),
			const_.S4(9128),const_.S4(9129)} ;
	
	/**
	 * Labels for m_SortTypeCombo. sendRequestDetail sends the selected index plus one, so the
	 * first label is sent as 1.
	 */
	public final static String[] SORT_TYPE_STRING = new String[]{
			const_.S4(9130),const_.S4(9131),const_.S4(9132),const_.S4(9133)
			,const_.S4(9134),const_.S4(9135),const_.S4(9136)};
	
	/**
	 * Indexed by m_iPutCallTabIdx, which onClick sets from 0 to 4, one per put/call tab button.
	 * The string itself goes into the detail request.
	 */
	public final static String[] CallPutRadioGroup = new String[]{
			const_.S4(9137),const_.S4(9138),const_.S4(9139)
			, const_.S4(9140), const_.S4(9141)};


	/////////////////////////////
	/// variable 변수 
	public SUIWaitCover 	m_waitCover;

	/**
	 * Assigned only after init() returns, so init and everything it calls use getContext()
	 * instead. Later, only the soft-keyboard helpers read it.
	 */
	public Context 			mContext;	
	public SUITextField 		mSearchbar;
	/**
	 * Registered with the main activity's globalNoti in init and unregistered by removeHander;
	 * every message it gets is forwarded to OnReceiveNotification.
	 */
	public Handler m_NotiHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			OnReceiveNotification(msg);
		}			
	};
	////////////////////////
	// 컨트롤 
	public SUITab m_PutCall_Tab;
	public SUITab m_RestOfTerm_Tab;
	public	SUITabButton m_PutCall_All_Tab;
	public	SUITabButton m_PutCall_Call_Tab;
	public	SUITabButton m_PutCall_Put_Tab;
	public	SUITabButton m_PutCall_EarlyEndCall_Tab;
	public	SUITabButton m_PutCall_EarlyEndPut_Tab;
	public	SUITabButton m_RestOfTerm_All_Tab;
	public	SUITabButton m_RestOfTerm_1_Tab;
	public SUITabButton m_RestOfTerm_2_Tab;
	public SUITabButton m_RestOfTerm_3_Tab;
	public	SUITabButton m_RestOfTerm_6_Tab;
	public SUIComboStyleButton m_IssuerCombo;
	public SUIComboStyleButton m_PriceOfEventCombo;
	public SUIComboStyleButton m_LPCombo;
	public SUIComboStyleButton m_SortTypeCombo;
	public LUIJumunCheckButton m_DealEndExcepBtn;
	public SUIButton m_InquireBtn;	
	public SUIScrollTable m_BaseAssetTable;
	public SUIScrollTable m_JongmokTable;
	
	////////////////////////
	// 변수 
	public int m_iPutCallTabIdx;
	/**
	 * Remaining-term tab index 0 to 4, turned into a day count by getDurationString.
	 */
	public	int m_iGiganTabIdx;
	/**
	 * Index into m_IssuerArray. It is restored from saved config, so it assumes the issuer list
	 * has at least that many entries.
	 */
	public	int m_iIssuerIdx;
	public	int m_iLpIdx;
	public	int m_iPriceOfEventIdx;
	public	int m_iSortIdx;
	public boolean m_bFistSendRequest;
	/**
	 * Phase of the two-step base-asset request: 1 after sendRequest(0), 2 after sendRequest(2), 0
	 * once UpdateElwTable has built the table. A list response that arrives while it is 0 changes
	 * nothing.
	 */
	public	int m_continueCnt;
	/**
	 * Row index into m_elwInfo. Base-table rows are built in m_elwInfo order, so a clicked row
	 * position can be used directly.
	 */
	public	int m_iBaseAsset_selectedIdx;
	/**
	 * 0 or 1, mirroring the check state of m_DealEndExcepBtn, and sent as-is in the detail
	 * request.
	 */
	public	int m_iDealEndIdx;
	/**
	 * Set true when a result page has been shown and cleared by onScrollEnd, so each received page
	 * allows exactly one next-page request.
	 */
	public boolean m_bEnd;
	
	/**
	 * Code/name pairs parsed from the service master strings; the matching name arrays hold the
	 * same entries' names in the same order for the combos.
	 */
	public ArrayList<DataInfo> m_baseAssetArray;
	public ArrayList<DataInfo> m_IssuerArray;
	public ArrayList<DataInfo> m_lpArray;
	
	public ArrayList<String> m_baseAssetNameArray;
	public ArrayList<String> m_IssuerNameArray;
	public ArrayList<String> m_lpNameArray;;
	
	public ArrayList<String> m_valueArray;
	public ArrayList<String> m_sortArray;
	
	/**
	 * Stays null until the second base-asset response; actionRefresh does nothing while it is
	 * null.
	 */
	public ArrayList<ELWInfo> m_elwInfo;
	/**
	 * Accumulates five-value rows across both request phases; cleared at the start of phase 1 and
	 * by sendRequest(0).
	 */
	public StringTable m_ElwData;
	/**
	 * Four-column rows shown in m_BaseAssetTable, rebuilt from the sorted m_elwInfo.
	 */
	public StringTable m_ElwTableData;
	
	public NormalDataController m_ElwListDC,m_ElwResultDC;
	public ListView m_tableviewMain;

	/**
	 * Backing list of m_JusikAdapter; each element is a two-string pair taken from the keyword
	 * search result.
	 */
	public ArrayList<String[]> m_arrayResultData;
	public JongmokSearch_Cell m_JusikAdapter;
	/**
	 * Result of searching with an empty string, fetched once in initVariable and reused whenever
	 * the search bar is empty.
	 */
	public String[] m_ResultElwAllData;
	
	/**
	 * Shown one at a time by mTab's listener: page 1 holds the condition search, page 2 the
	 * keyword list.
	 */
	public LinearLayout mPage1, mPage2;
	public SUITab mTab;

	public OnSearchPopupDismissListener m_listener;
	
	/**
	 * init does all setup, including the first network request, before mContext is assigned.
	 */
	public S_JongmokSearch_Jogeon_Base(Context context, AttributeSet attrs) {		
		super(context, attrs);	
		init();
		mContext = getContext();
	}

	/**
	 * For message 1007 or 1010 it drops the wait cover and reloads the base-asset list from phase
	 * 1. Setting m_bFistSendRequest makes the first base asset get queried again once the new list
	 * is complete.
	 */
	private void OnReceiveNotification(Message _msg) {
		switch (_msg.what) {
			case 1007:
			case 1010: {
				m_waitCover.stop();
				sendRequest(0);
				m_bFistSendRequest = true;
			}
			break;
		}
	}
	/**
	 * setFinalize runs before the base class unloads. Once the controller references are dropped,
	 * onDataEvent matches neither controller and ignores later responses.
	 */
	@Override
	public void unLoadSubViews() {
		setFinalize();
		super.unLoadSubViews();
		
		m_ElwListDC = null;
		m_ElwResultDC = null;
	}

	/**
	 * Order matters here: views are looked up first, the handler is registered, and initVariable
	 * allocates lists and loads saved indices before initLayout uses them. setDC must create
	 * m_ElwListDC before sendRequest(0) reads it.
	 */
	private void init() {
		LayoutInflater layoutInflater = (LayoutInflater)getContext().getSystemService(const_.S4(9146));
		// Inflating with attachToRoot true returns this view itself, so contentView.findViewById
		// and this.findViewById search the same tree.
		View contentView = layoutInflater.inflate(R.layout.screensubviews_common_jongmok_s_jongmoksearch_jogeon_base_elw, this, true);
		
		mTab = (SUITab)findViewById(R.id.Tab);
		
		int cell_height = 30;
		mTab.initControl(cell_height);
		// The listener is attached only after this call, so this initial selection does not switch
		// pages. mPage1 and mPage2 are looked up below, before any user tab change can reach the
		// listener.
		mTab.selectButton(0);
		mTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				
				int iCheckedID = mTab.getSelectedIndex();
				
				switch(iCheckedID){
					case 0: // 1페이지 
						mPage1.setVisibility(View.VISIBLE);
						mPage2.setVisibility(View.GONE);					
						offSoftInput();
						break;
					case 1: // 2페이지
						mPage1.setVisibility(View.GONE);
						mPage2.setVisibility(View.VISIBLE);
						// Changing the text goes through watcher; with an empty string
						// makeJusikData shows the cached full list. The keyboard is then opened
						// after a delay by onSoftInput.
						mSearchbar.setText("");
						mSearchbar.requestFocus();
						onSoftInput();
						break;
				}
				
			}
		});
		
		mPage1 = (LinearLayout)findViewById(R.id.page1);
		mPage2 = (LinearLayout)findViewById(R.id.page2);
		
		SUITabButton btn = null;
		btn = (SUITabButton)findViewById(R.id.tabButtonElwDetail);
		btn.setBackgroundDrawable( StateDrawableFactory.createSelector(38) );
		btn.setTextColor( ColorUtil.colorOf(21) );
		ViewUtil.setTextSize(btn, 18);
		
		btn = (SUITabButton)findViewById(R.id.tabButtonElwKeyword);
		btn.setBackgroundDrawable( StateDrawableFactory.createSelector(38) );
		btn.setTextColor( ColorUtil.colorOf(21) );
		ViewUtil.setTextSize(btn, 18);
		
		findViewById(R.id.baseElwView).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_line_tab));
		
		mSearchbar = (SUITextField)findViewById(R.id.searchbar);
		mSearchbar.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Enter and Tab are consumed here, so they neither insert text nor move focus out
				// of the single-line search field; every other key is handled normally.
				if(keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_TAB) {
					return true;
				}
				return false;
			}
		});
		mSearchbar.setSingleLine();
		mSearchbar.addTextChangedListener(watcher);
		mSearchbar.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		mSearchbar.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		mSearchbar.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_btn_search));
		
		// Item clicks on the keyword list go to this class's onItemClick.
		m_tableviewMain = (ListView)findViewById(R.id.jusiklist);
		m_tableviewMain.setDrawingCacheEnabled(false);
		m_tableviewMain.setDrawingCacheBackgroundColor(getResources().getColor(R.color.translate));
		m_tableviewMain.setDivider(new ColorDrawable(0xFFCAC8D1));
		m_tableviewMain.setDividerHeight(1);
		m_tableviewMain.setOnItemClickListener(this);
		
		// Padding is the scaled value of 3, applied on all four sides of the list container.
		int margin = ScreenScale.toScaledMin(3);
		
		LinearLayout linearLayoutList = (LinearLayout)findViewById(R.id.linearLayoutList);
		linearLayoutList.setBackgroundDrawable(DrawableFactory.createDrawable(7));
		linearLayoutList.setPadding(margin,margin,margin,margin);
		
		
		SUILabel label = null;
		
		label = (SUILabel)this.findViewById(R.id.elw_jogunSearch_PutCall_LB);
		ViewUtil.setSize(label, 92, -1);
		label.setTextColor(Color.BLACK);
		label.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_textfield_bg_white));
		
		label = (SUILabel)this.findViewById(R.id.elw_jogunSearch_RestOfTerm_LB);
		ViewUtil.setSize(label, 92, -1);
		label.setTextColor(Color.BLACK);
		label.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_textfield_bg_white));
	
		label = (SUILabel)this.findViewById(R.id.elw_jogunSearch_Issuer_LB);
		ViewUtil.setSize(label, 92, -1);
		label.setTextColor(Color.BLACK);
		label.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_textfield_bg_white));
		
		label = (SUILabel)this.findViewById(R.id.elw_jogunSearch_PriceCondition_LB);
		ViewUtil.setSize(label, 92, -1);
		label.setTextColor(Color.BLACK);
		label.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_textfield_bg_white));
	
		label = (SUILabel)this.findViewById(R.id.elw_jogunSearch_PriceOfEvent_LB);
		label.setTextColor(Color.BLACK);
	
		label = (SUILabel)this.findViewById(R.id.elw_jogunSearch_BaseAsset_LB);
		label.setTextColor(Color.BLACK);
		
		
		label = (SUILabel)this.findViewById(R.id.elw_jogunSearch_LP_LB);
		label.setTextColor(Color.BLACK);
		label.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_textfield_bg_white));
		
		label = (SUILabel)this.findViewById(R.id.elw_jogunSearch_SortType_LB);
		label.setTextColor(Color.BLACK);
		label.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_textfield_bg_white));	
		
		m_PutCall_Tab = (SUITab) this.findViewById(R.id.elw_jogunSearch_PutCall_tab);
		m_PutCall_Tab.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_radio_btn_bg));	
			
		m_RestOfTerm_Tab = (SUITab) this.findViewById(R.id.elw_jogunSearch_RestOfTerms_tab);
		m_RestOfTerm_Tab.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_radio_btn_bg));	
		
		m_PutCall_All_Tab = (SUITabButton) contentView.findViewById(R.id.elw_jogunSearch_put_call_all);
		m_PutCall_All_Tab.setBackgroundDrawable(getResources().getDrawable(R.drawable.selecter_btn_jongmok_search));
		m_PutCall_All_Tab.setTextColor(ColorUtil.colorOf(22));
			
		m_PutCall_Call_Tab = (SUITabButton) contentView.findViewById(R.id.elw_jogunSearch_put_call_call);
		m_PutCall_Call_Tab.setBackgroundDrawable(getResources().getDrawable(R.drawable.selecter_btn_jongmok_search));
		m_PutCall_Call_Tab.setTextColor(ColorUtil.colorOf(22));
			
		m_PutCall_Put_Tab = (SUITabButton) contentView.findViewById(R.id.elw_jogunSearch_put_call_put);
		m_PutCall_Put_Tab.setBackgroundDrawable(getResources().getDrawable(R.drawable.selecter_btn_jongmok_search));
		m_PutCall_Put_Tab.setTextColor(ColorUtil.colorOf(22));
			
		m_PutCall_EarlyEndCall_Tab = (SUITabButton) contentView.findViewById(R.id.elw_jogunSearch_put_call_earlyEnd_call);
		m_PutCall_EarlyEndCall_Tab.setBackgroundDrawable(getResources().getDrawable(R.drawable.selecter_btn_jongmok_search));
		m_PutCall_EarlyEndCall_Tab.setTextColor(ColorUtil.colorOf(22));
			
		m_PutCall_EarlyEndPut_Tab = (SUITabButton) contentView.findViewById(R.id.elw_jogunSearch_put_call_earlyEnd_put);
		m_PutCall_EarlyEndPut_Tab.setBackgroundDrawable(getResources().getDrawable(R.drawable.selecter_btn_jongmok_search));
		m_PutCall_EarlyEndPut_Tab.setTextColor(ColorUtil.colorOf(22));
			
		m_RestOfTerm_All_Tab = (SUITabButton) contentView.findViewById(R.id.elw_jogunSearch_restOfTerms_all);
		m_RestOfTerm_All_Tab.setBackgroundDrawable(getResources().getDrawable(R.drawable.selecter_btn_jongmok_search));
		m_RestOfTerm_All_Tab.setTextColor(ColorUtil.colorOf(22));
			
		m_RestOfTerm_1_Tab = (SUITabButton) contentView.findViewById(R.id.elw_jogunSearch_restOfTerms_1);
		m_RestOfTerm_1_Tab.setBackgroundDrawable(getResources().getDrawable(R.drawable.selecter_btn_jongmok_search));
		m_RestOfTerm_1_Tab.setTextColor(ColorUtil.colorOf(22));
			
		m_RestOfTerm_2_Tab = (SUITabButton) contentView.findViewById(R.id.elw_jogunSearch_restOfTerms_2);
		m_RestOfTerm_2_Tab.setBackgroundDrawable(getResources().getDrawable(R.drawable.selecter_btn_jongmok_search));
		m_RestOfTerm_2_Tab.setTextColor(ColorUtil.colorOf(22));
			
		m_RestOfTerm_3_Tab = (SUITabButton) contentView.findViewById(R.id.elw_jogunSearch_restOfTerms_3);
		m_RestOfTerm_3_Tab.setBackgroundDrawable(getResources().getDrawable(R.drawable.selecter_btn_jongmok_search));
		m_RestOfTerm_3_Tab.setTextColor(ColorUtil.colorOf(22));
			
		m_RestOfTerm_6_Tab = (SUITabButton) contentView.findViewById(R.id.elw_jogunSearch_restOfTerms_6);
		m_RestOfTerm_6_Tab.setBackgroundDrawable(getResources().getDrawable(R.drawable.selecter_btn_jongmok_search));
		m_RestOfTerm_6_Tab.setTextColor(ColorUtil.colorOf(22));
		
		
		// 콤보 버튼 
		m_IssuerCombo = (SUIComboStyleButton) contentView.findViewById(R.id.elw_jogunSearch_issuer_combo);
		ViewUtil.setSize(m_IssuerCombo, 92, -1);
		m_IssuerCombo.setTextColor(Color.WHITE);
		
		m_PriceOfEventCombo = (SUIComboStyleButton) contentView.findViewById(R.id.elw_jogunSearch_price_combo);
		m_PriceOfEventCombo.setTextColor(Color.WHITE);
	
		m_LPCombo = (SUIComboStyleButton) contentView.findViewById(R.id.elw_jogunSearch_LP_combo);
		m_LPCombo.setTextColor(Color.WHITE);
		
		m_SortTypeCombo = (SUIComboStyleButton) contentView.findViewById(R.id.elw_jogunSearch_sort_combo);
		m_SortTypeCombo.setTextColor(Color.WHITE);
		
		// 거래종료 제외 체크버튼 
		m_DealEndExcepBtn = (LUIJumunCheckButton)contentView.findViewById(R.id.elw_jogunSearch_except_btn);
		m_DealEndExcepBtn.setTextColor(Color.BLACK);
		
		// 조회 버튼
		m_InquireBtn = (SUIButton) contentView.findViewById(R.id.elw_jogunSearch_refresh_btn);
		m_InquireBtn.setTextColor(Color.BLACK);
		
		FrameLayout mainFrame = (FrameLayout)contentView.
				findViewById(R.id.elw_jogunSearch_baseAsset_FrameLayout);
		// Fixed height of 272 for the base-asset table frame, passed through ViewUtil so it is
		// scaled like the other sizes.
		ViewUtil.setHeight(mainFrame, 272);

		
		mainFrame = (FrameLayout)contentView.
				findViewById(R.id.elw_jogunSearch_baseAsset_FrameLayout_Child);
		mainFrame.setBackgroundDrawable(DrawableFactory.createDrawable(7));
				
		mainFrame = (FrameLayout)contentView.
				findViewById(R.id.jogeon_search_table_Child_Frame);
		mainFrame.setBackgroundDrawable(DrawableFactory.createDrawable(7));
		
		m_BaseAssetTable = (SUIScrollTable)contentView.
				findViewById(R.id.elw_jogunSearch_baseAsset_table);
		m_JongmokTable = (SUIScrollTable)contentView.
				findViewById(R.id.elw_jogunSearch_jongmok_table);
		
		// Started by each request method and stopped by onDataEvent or by OnReceiveNotification.
		m_waitCover = new SUIWaitCover(getContext());
		m_waitCover.initSUIWaitCover(this, 1);
		
		// Paired with removeHander, which setFinalize calls on unload.
		App.getInstance().getMainStartActivity().globalNoti.registerHandler(m_NotiHandler);
		
		// 변수 초기화 
		initVariable();
		// Builds the combos from the service master lists, which also fills m_baseAssetArray that
		// sendRequest(0) reads right after.
		initLayout();
		setDC();
		// Needs both m_baseAssetArray from initLayout and m_ElwListDC from setDC, which is why it
		// comes last.
		sendRequest(0); // 기초자산 테이블 데이터 요청 
		
	}
	
	/**
	 * Sets defaults first, then overwrites every index with the values loaded by loadConfig(10),
	 * the same slot saveData writes with saveConfig(10, null).
	 */
	private void initVariable(){

		// Cached so an empty search bar needs no new service call.
		m_ResultElwAllData = App.getInstance().getService().SearchELWJongmok("");
		
		// Array 할당
		m_baseAssetArray= new ArrayList<DataInfo>();
		m_IssuerArray = new ArrayList<DataInfo>();
		m_lpArray= new ArrayList<DataInfo>();
		
		m_baseAssetNameArray = new ArrayList<String>();
		m_IssuerNameArray= new ArrayList<String>();
		m_lpNameArray= new ArrayList<String>();;
		
		m_valueArray  = new ArrayList<String>();
		m_sortArray  = new ArrayList<String>();
		
		// ELW 조건검색을 통한 종목코드 정보
		m_ElwData = new StringTable();
		m_ElwTableData = new StringTable();
		
		// 변수 초기화 
		m_iPutCallTabIdx = 0;
		m_iGiganTabIdx = 0;	
		m_iIssuerIdx = 0;
		m_iLpIdx = 0;
		m_iPriceOfEventIdx =0;
		m_iSortIdx =4;

		m_bFistSendRequest = true;
		m_continueCnt = 0;
		m_iBaseAsset_selectedIdx = 0;
		m_iDealEndIdx = 0;
		m_bEnd = false;
		
		// 사용자 값이 있다면 로드 
		App.getInstance().getGlobalData().loadConfig(10);
		m_iPutCallTabIdx 		= App.getInstance().getGlobalData().getPutCallTabIdx();
		m_iGiganTabIdx 			= App.getInstance().getGlobalData().getGiganTabIdx();
		m_iIssuerIdx 				= App.getInstance().getGlobalData().getIssuerIdx();
		m_iLpIdx 						= App.getInstance().getGlobalData().getLpIdx();
		m_iPriceOfEventIdx 	= App.getInstance().getGlobalData().getPriceOfEventIdx();
		m_iSortIdx 					= App.getInstance().getGlobalData().getSortIdx();
		m_iDealEndIdx 			= App.getInstance().getGlobalData().getDealEndIdx();
	
	}
	/**
	 * Order matters for the combos only in that initComboLayout fills the DataInfo lists that
	 * sendRequest later reads.
	 */
	private void initLayout(){
	
		initTabLayout();
		initComboLayout();
		initTableLayout();
		initButtonLayout();
	}
	
	/////////////////////////////////////////
	// 틀 잡기 
	// 콤보 DATA 가져오기 
	private void initComboData(){
		// 기초자산 리스트 생성
		getBaseassetList();
		// 발행사 리스트 생성
		getBalhaengsaList();
		// LP 리스트 생성
		getLPList();
	}

	// 기초자산 리스트 생성
	private void getBaseassetList() {

		// The master string splits into alternating code and name tokens.
		StringTokenizer tokenizer = new StringTokenizer(
				App.getInstance().getService().GetElwMastListBaseAsset(), const_.S4(9143));
		// Pairs are counted with integer division, so an odd trailing token is dropped; for
		// example 7 tokens give 3 DataInfo entries.
		int tokenCount = tokenizer.countTokens();
		String[] itemsDetail = new String[tokenCount];

		int nIndex = 0;
		while (tokenizer.hasMoreTokens()) {
			itemsDetail[nIndex] = tokenizer.nextToken();
			nIndex++;
		}

		m_baseAssetArray.clear();

		DataInfo[] baseAssetDetail;
		// baseAssetDetail is sized to the pair count, but only slot 0 is used, as a temporary for
		// the swap below.
		int iArrayIndex = (tokenCount / 2);
		baseAssetDetail = new DataInfo[iArrayIndex];

		for (int i = 0; i < iArrayIndex; i++) {
			m_baseAssetArray.add(new DataInfo(itemsDetail[i * 2 + 0],
					itemsDetail[i * 2 + 1]));
		}
		// 마지막 항목과 두 번째 항목을 맞바꾼다
		baseAssetDetail[0] = (DataInfo) m_baseAssetArray
				.get(m_baseAssetArray.size() - 1);
		// With entries [A, B, C, D] the swap gives [A, D, C, B]. This needs at least two entries.
		m_baseAssetArray.set(m_baseAssetArray.size() - 1,
				m_baseAssetArray.get(1));
		m_baseAssetArray.set(1, baseAssetDetail[0]);

		// Entries from index 2 are sorted by name through DataInfo.compareTo, while the first two
		// keep their positions; sendRequest also starts its code loop at index 2.
		Collections.sort(m_baseAssetArray.subList(2, m_baseAssetArray.size()));

		m_baseAssetNameArray.clear();
		for (int i = 0; i < m_baseAssetArray.size(); i++) {
			m_baseAssetNameArray.add(m_baseAssetArray.get(i).getName());
		}
	}

	// 발행사 리스트 생성
	private void getBalhaengsaList() {
		StringTokenizer tokenizer = new StringTokenizer(
				App.getInstance().getService().GetElwMastListOffice(), const_.S4(9142));
		int tokenCount = tokenizer.countTokens();
		String[] itemsDetail = new String[tokenCount];

		int nIndex = 0;
		while (tokenizer.hasMoreTokens()) {
			itemsDetail[nIndex] = tokenizer.nextToken();
			nIndex++;
		}

		m_IssuerArray.clear();

		DataInfo[] issuerDetail;
		int iArrayIndex = (tokenCount / 2);
		issuerDetail = new DataInfo[iArrayIndex];

		for (int i = 0; i < iArrayIndex; i++) {
			m_IssuerArray.add(new DataInfo(itemsDetail[i * 2 + 0],
					itemsDetail[i * 2 + 1]));
		}
		// The first issuer stays at index 0 and the rest are sorted by name; index 0 is the
		// initial selection.
		Collections.sort(m_IssuerArray.subList(1, m_IssuerArray.size()));

		m_IssuerNameArray.clear();
		for (int i = 0; i < m_IssuerArray.size(); i++) {
			m_IssuerNameArray.add(m_IssuerArray.get(i).getName());
		}
	}
	
	// LP 리스트 생성
	private void getLPList() {
		StringTokenizer tokenizer = new StringTokenizer(
				App.getInstance().getService().GetElwMastListLP(), const_.S4(9145));
		int tokenCount = tokenizer.countTokens();
		String[] itemsDetail = new String[tokenCount];

		int nIndex = 0;
		while (tokenizer.hasMoreTokens()) {
			itemsDetail[nIndex] = tokenizer.nextToken();
			nIndex++;
		}

		m_lpArray.clear();

		DataInfo[] lpDetail;
		int iArrayIndex = (tokenCount / 2);
		lpDetail = new DataInfo[iArrayIndex];

		for (int i = 0; i < iArrayIndex; i++) {
			m_lpArray.add(new DataInfo(itemsDetail[i * 2 + 0],
					itemsDetail[i * 2 + 1]));
		}
		// As with issuers, entry 0 keeps its place and the rest are ordered by name.
		Collections.sort(m_lpArray.subList(1, m_lpArray.size()));

		m_lpNameArray.clear();
		for (int i = 0; i < m_lpArray.size(); i++) {
			m_lpNameArray.add(m_lpArray.get(i).getName());
		}
	}

	// 콤보박스에 데이터 삽입
	private void initComboLayout(){

		// 콤보버튼 데이터 획득 
		initComboData();
		// 발행사 레이아웃 설정
		m_IssuerCombo.initControlWithStyle(3);
		// Line and maximum popup heights are scaled screen units; only the maximum differs between
		// combos (220, 180, 210).
		int line_h = ScreenScale.toScaledY(30);
		int max_h = ScreenScale.toScaledY(220);
		// The name list is handed to the combo, so combo index i refers to m_IssuerArray.get(i).
		m_IssuerCombo.setValue(1, m_IssuerNameArray, line_h, m_IssuerCombo.getWidth(), max_h, false);
		// Restores the saved selection without going through the listener.
		m_IssuerCombo.setChangedIndex(m_iIssuerIdx);
		m_IssuerCombo.setOnComboListener(new SUIComboStyleButton.OnComboListener() {
			
			@Override
			public void onSelecetdIndex(SUIComboStyleButton luiCombo, int index) {
				
			}
			
			@Override
			public void onSelectedInfo(int index, String item) {
				// 액션 설정 
				m_iIssuerIdx = index;
				// saveData writes all seven indices, not just this one, and actionRefresh
				// re-queries the current base asset with the new filter.
				saveData();// 사용자 값 저장 
				actionRefresh();
			}
		});
		
		// LP 레이아웃 설정
		m_LPCombo.initControlWithStyle(3);
		line_h = ScreenScale.toScaledY(30);
		max_h = ScreenScale.toScaledY(220);
		m_LPCombo.setValue(1, m_lpNameArray, line_h, m_LPCombo.getWidth(), max_h, false);
		m_LPCombo.setChangedIndex(m_iLpIdx);
		m_LPCombo.setOnComboListener(new SUIComboStyleButton.OnComboListener() {
			
			@Override
			public void onSelecetdIndex(SUIComboStyleButton luiCombo, int index) {
				
			}
			
			@Override
			public void onSelectedInfo(int index, String item) {
				// 액션 설정 
				m_iLpIdx = index;
				saveData();// 사용자 값 저장 
				actionRefresh();
			}
		});

		
		// 다른 버튼들과 동일하게 ValueArray 를 만들어주고 콤보버튼에 밀어준다 	
		// 가격 이벤트 Value
		ArrayList<String> array = new ArrayList<String>();
		// The labels are copied into a new list, so the combo never holds the static array.
		for (int i = 0; i < PRICE_OF_EVENT_STRING.length; i++) {
			array.add(PRICE_OF_EVENT_STRING[i]);
		}	
		m_PriceOfEventCombo.initControlWithStyle(3);
		line_h = ScreenScale.toScaledY(30);
		max_h = ScreenScale.toScaledY(180);
		m_PriceOfEventCombo.setValue(1, array, line_h, m_PriceOfEventCombo.getWidth(), max_h, false);
		
		// Default 0 when no saved value; the index itself is sent as the price-event field.
		m_PriceOfEventCombo.setChangedIndex(m_iPriceOfEventIdx);
		m_PriceOfEventCombo.setOnComboListener(new SUIComboStyleButton.OnComboListener() {
			
			@Override
			public void onSelecetdIndex(SUIComboStyleButton luiCombo, int index) {
				
			}
			
			@Override
			public void onSelectedInfo(int index, String item) {
				// 액션 설정 
				m_iPriceOfEventIdx = index;
				saveData();// 사용자 값 저장 
				actionRefresh();
			}
		});
		
		// 정렬 방식
		array = new ArrayList<String>();
		for (int i = 0; i < SORT_TYPE_STRING.length; i++) {
			array.add(SORT_TYPE_STRING[i]);
		}	
		m_SortTypeCombo.initControlWithStyle(3);
		line_h = ScreenScale.toScaledY(30);
		max_h = ScreenScale.toScaledY(210);
		m_SortTypeCombo.setValue(1, array, line_h, m_SortTypeCombo.getWidth(), max_h, false);
		
		// Default 4 from initVariable unless a saved value replaces it.
		m_SortTypeCombo.setChangedIndex(m_iSortIdx);
		m_SortTypeCombo.setOnComboListener(new SUIComboStyleButton.OnComboListener() {
			
			@Override
			public void onSelecetdIndex(SUIComboStyleButton luiCombo, int index) {
				
			}
			
			@Override
			public void onSelectedInfo(int index, String item) {
				// 액션 설정 
				m_iSortIdx = index;
				saveData();// 사용자 값 저장 
				actionRefresh();
			}
		});
	}
	// 탭 버튼 리스너 설정
	private void initTabLayout(){
		// All ten tab buttons share onClick, which maps each button to an index.
		this.m_PutCall_All_Tab.setOnClickListener(this);
		this.m_PutCall_Call_Tab.setOnClickListener(this);
		this.m_PutCall_Put_Tab.setOnClickListener(this);
		this.m_PutCall_EarlyEndCall_Tab.setOnClickListener(this);
		this.m_PutCall_EarlyEndPut_Tab.setOnClickListener(this);
		this.m_RestOfTerm_All_Tab.setOnClickListener(this);
		this.m_RestOfTerm_1_Tab.setOnClickListener(this);
		this.m_RestOfTerm_2_Tab.setOnClickListener(this);
		this.m_RestOfTerm_3_Tab.setOnClickListener(this);
		this.m_RestOfTerm_6_Tab.setOnClickListener(this);
		
		// 탭 초기화 
		m_PutCall_Tab.selectButton(m_iPutCallTabIdx);
		m_RestOfTerm_Tab.selectButton(m_iGiganTabIdx);
	}
	
	// 테이블 초기화
	private void initTableLayout(){
		
		// 기초자산 테이블 초기화
		m_BaseAssetTable.clearTable();
		m_BaseAssetTable.initWithTableType(2);
		m_BaseAssetTable.setTableHeader(headerTypeArrayElw, 0, 44,
				headerWidthArrayElw, headerStringArrayElw,
				headerAlignArrayElw, headerFormatOptionArrayElw);
		m_BaseAssetTable.setTableRow(rowTypeArrayElw, 34, rowWidthArrayElw,
				rowAlignArrayElw, rowfidArrayElw, rowFormatOptionArrayElw);
		m_BaseAssetTable.setTableEtc(linesDraws_baseAsset, 0, 0, 0);
		m_BaseAssetTable.setEnableRowSelectAni(false);
		// Only the base-asset table gets this mode; the result table is set up without it.
		m_BaseAssetTable.setEnableELWJongmokSearchMode(true);
		
		m_BaseAssetTable.setBackgroundColor(Color.WHITE);

		m_BaseAssetTable.setOnLUITableListener(new LUIScrollableTable.OnLUITableListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// Stores the row position and re-queries; the position indexes m_elwInfo because
				// the table rows come from it in the same order.
				m_iBaseAsset_selectedIdx = position;
				actionRefresh();
			}

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked, int index) {
			}

			@Override
			public void onCheckedChanged(ImageView btn, boolean isChecked,
					int index) {
			}

			@Override
			public void onScrollEnd() {
			}
		});		
		
		// ELW 종목 테이블 초기화
		m_JongmokTable.clearTable();
		m_JongmokTable.initWithTableType(2);
		m_JongmokTable.setTableHeader(headerTypeArrayElwResult, 1, 44,
				headerWidthArrayElwResult, headerStringArrayElwResult,
				headerAlignArrayElwResult, headerFormatOptionArrayElwResult);
		m_JongmokTable.setTableRow(rowTypeArrayElwResult, 34, rowWidthArrayElwResult,
				rowAlignArrayElwResult, rowfidArrayElwResult, rowFormatOptionArrayElwResult);
		m_JongmokTable.setTableEtc(linesDraws_jongmok, 0, 0, 0);
		m_JongmokTable.setEnableRowSelectAni(false);
		m_JongmokTable.setBackgroundColor(Color.WHITE);
		
		
		m_JongmokTable.setOnLUITableListener(new LUIScrollableTable.OnLUITableListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {

				// 선택한 종목코드를 리스너에 전달
				String[] rowStringData = m_JongmokTable.getTableData().get(position);
				// Index 6 is the hidden zero-width column where UpdateElwResultTable stores the
				// item code. Codes shorter than six characters are ignored.
				String jongmokCode = rowStringData[6];
				if (jongmokCode != null && jongmokCode.length() >= 6) {
					if (jongmokCode != null && m_listener != null) {
						m_listener.OnSearchPopupDismiss(jongmokCode);
					}
				}
			}

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked, int index) {
			}

			@Override
			public void onCheckedChanged(ImageView btn, boolean isChecked,
					int index) {
			}

			@Override
			public void onScrollEnd() {
				// m_bEnd limits paging to one sendNextRequest(20) per received page; the next
				// result page sets it again.
				if (m_bEnd) {
					m_ElwResultDC.sendNextRequest(20);
					m_bEnd = false;
				}
			}
		});
		
	}

	// 나머지 버튼
	private void initButtonLayout(){
		// 거래종료 제외
		m_DealEndExcepBtn.setUpGUI(R.drawable.common_setting_popup_check_on, R.drawable.common_setting_popup_check_off, 
				const_.S4(9147), Color.BLACK, 1);
		// Saved 0 means unchecked; any other value means checked.
		if(m_iDealEndIdx==0)
			m_DealEndExcepBtn.setChecked(false);
		else
			m_DealEndExcepBtn.setChecked(true);
		
		m_DealEndExcepBtn.setListener(new LUIJumunCheckButton.onLUICheckChangedListener() {
			
			@Override
			public void onLUICheckChanged(LUIJumunCheckButton _clickedView) {
				if (_clickedView.equals(m_DealEndExcepBtn)) {
					// Converts the check state back to 1 or 0 for saving and for the detail
					// request.
					m_iDealEndIdx = (m_DealEndExcepBtn.isChecked())?1:0;
					saveData();
					actionRefresh();
				}
			}
		});
		
		// 조회 버튼
		m_InquireBtn.setInitStyle(50);
		// The inquire button is handled in onClick, which refreshes without saving.
		m_InquireBtn.setOnClickListener(this);
	}

	
	/////////////////////////////// 
	// 화면 갱신 부분
	// 기초 자산 리스트를 가져온다. (첫 요청은 100개까지, 나머지는 두 번째 요청으로 가져온다) 
	private void sendRequest(int _status)
	{
		// Count of base assets from the master list; phase 1 caps a local copy at 100 and phase 2
		// uses the full count.
		int itemCount = m_baseAssetArray.size();
		// The same controller carries both phases, so it is cleared before each send.
		m_ElwListDC.clearAll();
		
		String strSeparator = const_.S4(9148);
		StringBuilder stringBuilder = new StringBuilder();
		
		// List Call 
		if (_status == 0) {
			// Phase 1 starts over: the visible base table and the accumulated rows are both
			// emptied.
			m_BaseAssetTable.clearTable();
			m_ElwData.clearRows();

			// The cap matches buildRequest(100) in the request below.
			if (itemCount >= 100)
				itemCount = 100;
			// Two fixed codes always lead the list, ahead of the entries copied from index 2
			// onward.
			stringBuilder.append(const_.S4(9149));
			stringBuilder.append( strSeparator );
			stringBuilder.append(const_.S4(9150));
			stringBuilder.append( strSeparator );
			
			String strItemCode;

			// With 130 base assets, phase 1 sends indices 2 to 99 and phase 2 sends 100 to 129.
			// Two specific codes are skipped here.
			for (int i = 2; i < itemCount; i++) {
				strItemCode = m_baseAssetArray.get(i).getCode();
				if (!strItemCode.equals(const_.S4(9151)) && !strItemCode.equals(const_.S4(9149)))
				{
					// Each code is sent without its first character.
					stringBuilder.append(strItemCode.substring(1));
					stringBuilder.append( strSeparator );
				}
			}
			// Tells UpdateElwTable that the next response is phase 1, which then sends phase 2.
			m_continueCnt = 1;
		} else if (_status == 2) {
			String strItemCode;
			// When there are 100 or fewer entries this loop adds nothing, but the request is still
			// sent, so phase 2 always completes the list.
			for (int i = 100; i < itemCount; i++) {
				strItemCode = m_baseAssetArray.get(i).getCode();
				stringBuilder.append( strItemCode.substring(1) );
				stringBuilder.append( strSeparator );
			}
			// Any status other than 0 or 2 sends an empty code list and leaves m_continueCnt
			// unchanged.
			m_continueCnt = 2;
		}

		// The code list goes in the third argument; sendRequestDetail uses the first one instead.
		m_ElwListDC.sendRequest(null,new GridData().buildRequest( 100 ),stringBuilder.toString());
		m_ElwListDC.SendRtimeCls();

		// Stopped in onDataEvent when this controller answers.
		m_waitCover.start();
	}
	
	// 선택한 기초자산의 ELW 종목을 조건 조회한다.   
	private void sendRequestDetail(String _elwCode)
	{

		// Returns before touching the result table when there is no issuer list or no base-asset
		// code.
		if(m_IssuerArray.size() <= 0
			|| _elwCode == null) {
			return;
		}
		
		// Clears the previous results before the new query, so the table is empty while it waits.
		m_ElwResultDC.clearAll();
		m_JongmokTable.clearTable();

		// Fields are joined with this separator. The issuer code is left-padded to 12. The
		// base-asset code is formatted and right-padded to 12 for four specific codes; any other
		// code gets a fixed prefix before padding.
		String strSeparator = const_.S4(9152);
		StringBuilder stringBuilder = new StringBuilder();

		// 발행사 독립구분
		stringBuilder.append( ViewUtil.padLeft(m_IssuerArray.get(m_iIssuerIdx).getCode(), 12));   
		stringBuilder.append( strSeparator );
		
		// 기초자산 
		if(_elwCode.equals(const_.S4(9153))
				|| _elwCode.equals(const_.S4(9154)) || _elwCode.equals(const_.S4(9155))
				|| _elwCode.equals(const_.S4(9156)))
			stringBuilder.append((ViewUtil.padRight(ViewUtil.formatCode(_elwCode),12)));
		else
			stringBuilder.append((ViewUtil.padRight(const_.S4(9157) + _elwCode,12)));
		stringBuilder.append( strSeparator );
		
		// 콜풋 독립구분
		stringBuilder.append( CallPutRadioGroup[m_iPutCallTabIdx] );
		// The put/call field is the label string selected by m_iPutCallTabIdx.
		stringBuilder.append( strSeparator );
		
		// LP코드 
		stringBuilder.append( ViewUtil.padRight(m_lpArray.get(m_iLpIdx).getCode(), 12 ));
		stringBuilder.append( strSeparator );
		stringBuilder.append( const_.S4(9158) );

		// 잔존기간
		stringBuilder.append( getDurationString(m_iGiganTabIdx) );
		// The duration field is a day count from getDurationString, or a fixed string for the
		// first term tab.
		stringBuilder.append( strSeparator );
		
		// 권리이벤트후 기준가
		stringBuilder.append( String.valueOf(m_iPriceOfEventIdx) );
		stringBuilder.append( strSeparator );
		
		// 출력순서
		stringBuilder.append( String.valueOf(m_iSortIdx + 1) );
		// The sort field is the combo index plus one; the default index 4 is sent as 5.
		stringBuilder.append( strSeparator );
		
		// 거래종료 제외
		stringBuilder.append( String.valueOf(m_iDealEndIdx) );

		// The result is paged: onScrollEnd asks for more after each page.
		m_ElwResultDC.sendRequest(stringBuilder.toString(), new GridData().buildRequest( 100 ), null );

		m_waitCover.start();
	}
	
	// 종목명 자동완성
	private void makeJusikData() {

		// Every text change runs this, so an empty bar reuses the cached full result and any other
		// text queries the service.
		String searchBarString = mSearchbar.getText().toString();
		String[] sResultData;
		
		if(searchBarString.equals("")){
			sResultData = m_ResultElwAllData;
		}else{
			sResultData =  App.getInstance().getService().SearchELWJongmok(searchBarString);
		}
		
		// The list is created once and then cleared in place, because the adapter keeps a
		// reference to this same instance.
		if (m_arrayResultData == null) {
			m_arrayResultData = new ArrayList<String[]>();
		}
		m_arrayResultData.clear();
		
		if(sResultData != null){
			// The result is read as consecutive pairs; six strings give three rows [s0,s1],
			// [s2,s3], [s4,s5]. An even length is assumed.
			for (int i = 0; i < sResultData.length; i = i + 2) {
				String[] tempData2 = { sResultData[i], sResultData[i + 1] };
				m_arrayResultData.add(tempData2);
			}
		}	
		
		
		// list Adapter
		if (m_JusikAdapter == null) {
			// The adapter is created on the first call and bound once; later calls only notify it
			// that the shared list changed.
			m_JusikAdapter = new JongmokSearch_Cell(getContext(),
					R.layout.screensubviews_common_jongmok_s_jongmoksearch_cell,m_arrayResultData);
			m_tableviewMain.setAdapter(m_JusikAdapter);
		} else {
			m_JusikAdapter.notifyDataSetChanged();
		}
	}
	
	/////////////////////////
	/// 이벤트 관련 함수

	public void onSoftInput() {
		// 500ms 뒤에 키보드를 띄운다
		final Timer timer = new Timer();
		// The one-shot timer fires once after 500 ms, then cancels itself so its thread ends. The
		// callback runs on the Timer's own thread, not the UI thread.
		timer.schedule(new TimerTask(){
			@Override
			public void run() {
				timer.cancel();
				InputMethodManager imm = (InputMethodManager)mContext.getSystemService(const_.S4(9112));
				// SHOW_FORCED opens the keyboard even without an explicit user request.
				imm.showSoftInput(mSearchbar, InputMethodManager.SHOW_FORCED);
			}}, 500);
	}
	
	public void offSoftInput() {
		// Hides the keyboard for the search field's window and moves focus away, through the main
		// activity's requestDummyFocus.
		InputMethodManager imm = (InputMethodManager)mContext.getSystemService(const_.S4(9161));
		imm.hideSoftInputFromWindow(mSearchbar.getWindowToken(), 0);
		mSearchbar.clearFocus();
		App.getInstance().getMainStartActivity().requestDummyFocus();
	}
	
	/** 클래스 터지지 않게 null 넣고 관련 객체 클리어 시켜주는것  */
	public void setFinalize(){
		// The handler is unregistered first so no notification reaches this view while its fields
		// are being released.
		removeHander();
		m_PutCall_Tab =null;
		m_RestOfTerm_Tab  =null;
		m_PutCall_All_Tab =null;
		m_PutCall_Call_Tab =null;
		m_PutCall_Put_Tab =null;
		m_PutCall_EarlyEndCall_Tab =null;
		m_PutCall_EarlyEndPut_Tab =null;
		m_RestOfTerm_All_Tab =null;
		m_RestOfTerm_1_Tab =null;
		m_RestOfTerm_2_Tab =null;
		m_RestOfTerm_3_Tab =null;
		m_RestOfTerm_6_Tab =null;
		m_IssuerCombo =null;
		m_PriceOfEventCombo =null;
		m_LPCombo =null;
		m_SortTypeCombo =null;
		m_DealEndExcepBtn =null;
		m_InquireBtn =null;	
		m_BaseAssetTable =null;
		m_JongmokTable =null;
		// The wait cover is stopped before the reference is dropped.
		if(m_waitCover != null){
			m_waitCover.stop();
			m_waitCover = null;
		}
		
		if(m_lpArray != null){
			m_lpArray.clear();
			m_lpArray = null;
		}
		if(m_IssuerArray != null){
			m_IssuerArray.clear();
			m_IssuerArray = null;
		}
		if(m_baseAssetArray != null){
			m_baseAssetArray.clear();
			m_baseAssetArray = null;
		}
		if(m_lpNameArray != null){
			m_lpNameArray.clear();
			m_lpNameArray = null;
		}
		if(m_IssuerNameArray != null){
			m_IssuerNameArray.clear();
			m_IssuerNameArray = null;
		}
		if(m_baseAssetNameArray != null){
			m_baseAssetNameArray.clear();
			m_baseAssetNameArray = null;
		}
		if(m_valueArray != null){
			m_valueArray.clear();
			m_valueArray = null;
		}
		if(m_sortArray != null){
			m_sortArray.clear();
			m_sortArray = null;
		}
		if(m_elwInfo != null){
			m_elwInfo.clear();
			m_elwInfo = null;
		}
		if(m_ElwData !=null){
			m_ElwData.clear();
			m_ElwData =null;
		}
		if(m_ElwTableData!=null){
			m_ElwTableData.clear();
			m_ElwTableData = null;
		}
		m_listener = null;
	}
	
	/**
	 * Unregisters only while the handler is still set, then nulls it, so a second call does
	 * nothing.
	 */
	public void removeHander(){
		if(m_NotiHandler!=null){
			App.getInstance().getMainStartActivity().globalNoti.unregisterHandler(m_NotiHandler);
		}
		m_NotiHandler = null;
	}
	// 사용자 값 저장 
	private void saveData(){
		// Writes all seven indices every time, whichever control changed.
		App.getInstance().getGlobalData().setPutCallTabIdx(m_iPutCallTabIdx);
		App.getInstance().getGlobalData().setGiganTabIdx(m_iGiganTabIdx);
		App.getInstance().getGlobalData().setIssuerIdx(m_iIssuerIdx);
		App.getInstance().getGlobalData().setLpIdx(m_iLpIdx);
		App.getInstance().getGlobalData().setPriceOfEventIdx(m_iPriceOfEventIdx);
		App.getInstance().getGlobalData().setSortIdx(m_iSortIdx);
		App.getInstance().getGlobalData().setDealEndIdx(m_iDealEndIdx);
		// Slot 10 matches the loadConfig(10) in initVariable.
		App.getInstance().getGlobalData().saveConfig(10,null);
	}

	/////////////////////////
	/// 검색어 입력 감시
	public TextWatcher watcher = new TextWatcher(){

		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Rebuilds the keyword list on every change, including text cleared by code.
			makeJusikData();
			
		}
		
	};

	/////////////////////////
	/// 갱신 부분 
	private void actionRefresh()
	{
		// Has no effect until the second base-asset response has built m_elwInfo.
		if(m_elwInfo!= null)
		{
			// Sends code4, the fid 9001 value of the selected base asset.
			sendRequestDetail(m_elwInfo.get(m_iBaseAsset_selectedIdx).getCode(4));
		}		
	}

	// 잔존기간(일수) 문자열 
	private String getDurationString(int itemIndex){

		// Stays null for every tab except the first, which gets a fixed string instead of a day
		// count.
		String strResult = null;
		
		// Captures the current time once; date1 is taken before the month is added, so the
		// difference spans the added months.
		GregorianCalendar gCal1 = new GregorianCalendar();
		Date date1 = gCal1.getTime();

		switch (itemIndex) {
			case 0: {
				strResult = const_.S4(9144);
			}
			break;
			case 1: {
				// Adding months clamps to the last day of the target month, so from January 31 one
				// month ends on the last day of February.
				gCal1.add(Calendar.MONTH, 1);
			}
			break;
			case 2: {
				gCal1.add(Calendar.MONTH, 2);
			}
			break;
			case 3: {
				gCal1.add(Calendar.MONTH, 3);
			}
			break;
			case 4: {
				gCal1.add(Calendar.MONTH, 6);
			}
			break;
			// An index outside 0 to 4 counts as one month.
			default: {
				gCal1.add(Calendar.MONTH, 1);
			}
			break;
		}
		if (strResult == null) {
			Date date2 = gCal1.getTime();

			// Whole days by integer division: from March 1, three months reach June 1 and give 92
			// (31 + 30 + 31). A span a few hours short, such as across a daylight-saving change,
			// rounds down.
			strResult = String.valueOf((int) ((date2.getTime() - date1.getTime()) / 86400000L));
		}
		return strResult;
	}

	
	// 데이터 컨트롤러 등록 
	private void setDC() {
		// m_ElwListDC must exist before sendRequest(0) at the end of init, and onDataEvent
		// tells responses apart by comparing against these two instances.
		m_ElwListDC = (NormalDataController)addDC( 1, const_.S4(9159), 5 );
		m_ElwResultDC = (NormalDataController)addDC( 1, const_.S4(9160), 5 );
	}
	
	/// 데이터 콜백 함수 
	@Override
	public int onDataEvent( int _nKind, Object _pData, Object _pIssuer ) {
		
		// Only event kind 84 is handled; the issuer object tells the base-asset list apart from
		// the detail result. Every call returns 0.
		if( _nKind == 84 )
		{
			if( _pIssuer.equals( m_ElwListDC ) ) {
				m_waitCover.stop();
				UpdateElwTable();
			} else if(_pIssuer.equals( m_ElwResultDC ) ) {
				m_waitCover.stop();
				UpdateElwResultTable();
			}
		}
		return 0;
	}

	// 클래스 파괴. 
	@Override
	public void finalize() throws Throwable {
		// Only mTab is cleared here before the base finalize runs.
		mTab = null;
		super.finalize();
	}
	
	//////////////////////
	/// 클래스  
	public static class DataInfo implements Comparable<Object> {

		public String code;
		public String name;

		/**
		 * Plain code/name pair; ordering uses the name only, which is what the partial
		 * Collections.sort calls rely on.
		 */
		public DataInfo(String _code, String _name) {
			code = _code;
			name = _name;
		}

		public String getCode() {
			return code;
		}

		public String getName() {
			return name;
		}

		@Override
		public int compareTo(Object other) {
			return name.compareTo(((DataInfo) other).name);
		}
	}
	
 	/**
 	 * Holds one base-asset row's five values in fetch order: fids 302 and 10, the getKiho result,
 	 * fid 12 and fid 9001. It sorts by code0, the fid 302 value.
 	 */
 	public static class ELWInfo implements Comparable<Object> {

		public String code0;
		public String code1;
		public String code2;
		public String code3;
		public String code4;
		
		public ELWInfo(String _code0, String _code1 ,String _code2,String _code3, String _code4) {
			code0 = _code0;
			code1 = _code1;
			code2 = _code2;
			code3 = _code3;
			code4 = _code4;
		}

		/**
		 * Returns null for any index outside 0 to 4.
		 */
		public String getCode(int _nType) {
			String sCodeData = null;
			switch (_nType) {
			
			case 0:
				sCodeData = code0;
				break;
			case 1:
				sCodeData = code1;
				break;
			case 2:
				sCodeData = code2;
				break;
			case 3:
				sCodeData = code3;
				break;
			case 4:
				sCodeData = code4;
				break;
			}
			return sCodeData;
		}

		@Override
		public int compareTo(Object _sh) {
			ELWInfo sh = (ELWInfo) _sh;
			return code0.compareTo(sh.code0);
		}
	}
 	
	/**
	 * Adapter for the keyword list. Being an inner class, it reads rows from the outer
	 * m_arrayResultData, the same list passed to the constructor.
	 */
	public class JongmokSearch_Cell extends ArrayAdapter<String[]> {

		public LayoutInflater mInflater;

		public TextView mTxtLB1;
		public TextView mTxtLB2;

		public int layout;

		public JongmokSearch_Cell(Context context, int layout,List<String[]> objects) {
			super(context, layout, objects);

			mInflater = (LayoutInflater) context.getSystemService(const_.S4(9113));
			this.layout = layout;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Recycled views are reused; every field is set again below, so no state from an
			// earlier row remains.
			if (convertView == null) {
				convertView = mInflater.inflate(layout, parent, false);
			}
			// The first string is shown wrapped between two fixed strings; the second string is
			// shown as-is.
			String[] Data = m_arrayResultData.get(position);

			LinearLayout linearLayoutCL = (LinearLayout)convertView.findViewById(R.id.cellJongmok);
			int nHeight = 37;

			ViewUtil.setRowHeight(linearLayoutCL, nHeight);

			mTxtLB1 = (TextView) convertView.findViewById(R.id.txtLB1);
			mTxtLB1.setTextColor( getResources().getColor( R.color.black ) );
			mTxtLB1.setText( const_.S4(9114)  + Data[0] + const_.S4(9115) );
			ViewUtil.setTextSize( mTxtLB1, 18 );
			mTxtLB1.setSingleLine();
			mTxtLB1.setGravity(Gravity.CENTER_VERTICAL);

			mTxtLB2 = (TextView) convertView.findViewById(R.id.txtLB2);
			mTxtLB2.setTextColor( getResources().getColor( R.color.black ) );
			mTxtLB2.setText( Data[1] );
			ViewUtil.setTextSize( mTxtLB2, 18 );
			mTxtLB2.setSingleLine();
			mTxtLB2.setGravity(Gravity.CENTER_VERTICAL);				

			return convertView;
		}
	}
	
	////////////////////////////////////////////////
	// 테이블의 데이터를 구성한다.
	// ELW 기초자산 리스트 테이블 생성 
	private void UpdateElwTable() {
		
		// The fid order must be set and rows arranged before the per-row getGridData lookups
		// below.
		GridData elwData = m_ElwListDC.getGridData();
		elwData.setFidOrder( rowfidArrayElw, 0 );
		elwData.arrangeRows();
	
		// Phase 1: rows are collected and phase 2 is requested right away, so the table is built
		// only once both parts are in m_ElwData.
		if(m_continueCnt == 1)
		{
			m_ElwData.clearRows();
			String[] sTemp;
			for(int i = 0; i < elwData.rowCount; i++)
			{
				sTemp = new String[] { m_ElwListDC.getGridData(i, 302)	// 기초자산
						, m_ElwListDC.getGridData(i, 10)
						, getKiho(ELWSEARCH_GIRD_ID,i)					// 기호
						, m_ElwListDC.getGridData(i, 12)
						, m_ElwListDC.getGridData(i, 9001)};
				// Rows with an empty fid 9001 value are skipped, so every kept row has a code for
				// actionRefresh.
				if(!sTemp[4].equals(""))
				{
					m_ElwData.addRows( new String[][]{ sTemp } );
				}
			}
			sendRequest(2);
		}
		else if(m_continueCnt == 2)
		{
			for(int i = 0; i < elwData.rowCount; i++)
			{
				String[] pElwData  = { m_ElwListDC.getGridData(i, 302)	// 기초자산
						, m_ElwListDC.getGridData(i, 10)
						, getKiho(ELWSEARCH_GIRD_ID,i)					// 기호
						, m_ElwListDC.getGridData(i, 12)
						, m_ElwListDC.getGridData(i, 9001)};
				if(!pElwData[4].equals(""))
				{
					m_ElwData.addRows( new String[][]{ pElwData } );
				}
			}
			m_ElwTableData.clearRows();
			String[] sTemp1;
			// A new list replaces the old one on each completed load. This needs at least two rows
			// in m_ElwData.
			m_elwInfo = new ArrayList<ELWInfo>();
			m_elwInfo.add(new ELWInfo(m_ElwData.get(0)[0],m_ElwData.get(0)[1],m_ElwData.get(0)[2],m_ElwData.get(0)[3],m_ElwData.get(0)[4]));
			m_elwInfo.add(new ELWInfo(m_ElwData.get(1)[0],m_ElwData.get(1)[1],m_ElwData.get(1)[2],m_ElwData.get(1)[3],m_ElwData.get(1)[4]));
			
			for(int i = 2; i < m_ElwData.size(); i++)
			{
				m_elwInfo.add(new ELWInfo(m_ElwData.get(i)[0],m_ElwData.get(i)[1],m_ElwData.get(i)[2],m_ElwData.get(i)[3],m_ElwData.get(i)[4]));
			}
			
			// The first two rows keep their positions and the rest are sorted by code0, matching
			// how the master list keeps its first two entries in place.
			Collections.sort(m_elwInfo.subList(2, m_elwInfo.size()));
			
			for(int i = 0; i < m_elwInfo.size(); i++)
			{
				sTemp1 =new String[] { m_elwInfo.get(i).getCode(0)
						,m_elwInfo.get(i).getCode(1)
						 ,m_elwInfo.get(i).getCode(2)
						,m_elwInfo.get(i).getCode(3)};
				m_ElwTableData.addRows( new String[][]{ sTemp1 } );		
			}
			// The table shows only the first four values of each row; the fifth stays in m_elwInfo
			// for queries.
			m_BaseAssetTable.setTableData(m_ElwTableData);
			
			// 요청 리스트 업데이트 한다.
			if(m_bFistSendRequest)
			{
				// On the first complete load, and after a notification-triggered reload, the first
				// base asset is selected and queried. Other reloads keep the existing selection
				// index.
				m_iBaseAsset_selectedIdx = 0;
				actionRefresh();
				m_bFistSendRequest = false;
			}			
			// Returning to 0 means a stray list response now changes nothing.
			m_continueCnt = 0;
		}		
	}

	// 결과 테이블 생성 
	private void UpdateElwResultTable() {
		// Builds a new table on each response, so each page replaces the one shown.
		GridData elwResultData = m_ElwResultDC.getGridData();
		StringTable rows = new StringTable();
		rows.clearRows();
		for(int i = 0;i < elwResultData.rowCount; i++){
			String[] pElwResultDataTemp = elwResultData.get(i);
			// Reading stops at the first empty row, even if rowCount is larger.
			if (pElwResultDataTemp.length == 0) {
				break;
				}
			// Response field 0, the item code, moves to the hidden last column; fields 1 to 6 fill
			// the visible columns.
			String[] pElwResultData  = {pElwResultDataTemp[1],pElwResultDataTemp[2],pElwResultDataTemp[3],pElwResultDataTemp[4],pElwResultDataTemp[5], pElwResultDataTemp[6] , pElwResultDataTemp[0]};
			rows.addRows( new String[][]{ pElwResultData } );
		}
		// Allows exactly one next-page request from onScrollEnd.
		m_bEnd = true;
		m_JongmokTable.setTableData(rows);
	}
	
	/**
	 * Returns a class from 1 to 5 from the fid 12 value of row i. At least 15 gives 1, above 0.01
	 * gives 2, at most -15 gives 4, below -0.01 gives 5, and anything else gives 3. For example
	 * "3.2" gives 2, "-20" gives 4, and an empty value gives 3.
	 */
	private String getKiho(int gID, int i) {
		String s = m_ElwListDC.getGridData(i, 12);
		float change = 0.0f;
		if (s != null && !s.equals("")) {
			// A null or empty value keeps change at 0 and so gives 3; non-numeric text throws
			// NumberFormatException.
			change = Float.valueOf(s);
		}
		int colIndex = 3;
		if (change >= 15.0f) {
			colIndex = 1;
		} else if (change > 0.01f) {
			colIndex = 2;
		} else if (change <= -15.0f) {
			colIndex = 4;
		} else if (change < -0.01f) {
			colIndex = 5;
		}
		return String.valueOf(colIndex);
	}


	/**
	 * The listener receives item codes from both the result table and the keyword list.
	 */
	public void setOnSearchPopupDismissListener(OnSearchPopupDismissListener _listener) {
		m_listener = _listener;
	}

	/**
	 * Delegates unchanged to the base class; setDC relies on it returning a NormalDataController.
	 */
	@Override
	public TTSNetDataController addDC( int _classType, String _strIOname,
			int _viewID ) {
		return super.addDC( _classType, _strIOname, _viewID );
	}
	
	/**
	 * Receives a code of at least six characters chosen on either page.
	 */
	public interface OnSearchPopupDismissListener {
		public void OnSearchPopupDismiss(String _symbol);
	}

	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row is fetched before the search bar is cleared, because clearing rebuilds
		// m_arrayResultData and the position would no longer point at the same row.
		String[] rowData = (String[])parent.getAdapter().getItem(position);
		clearSearchBar();
		
		String symbol = String.copyValueOf(rowData[0].toCharArray());
		// Codes shorter than six characters, and clicks made while no listener is set, are
		// ignored.
		if (symbol != null && symbol.length() >= 6) {
			if (symbol != null && m_listener != null) {
				m_listener.OnSearchPopupDismiss(symbol);
			}
		}
	}
	private void clearSearchBar() {
		mSearchbar.setText("");
	}
	/**
	 * Each put/call and remaining-term button maps to a fixed index; the six-month button is index
	 * 4, which getDurationString turns into six months. These changes are saved and then queried.
	 */
	@Override
	public void onClick(View view) {
		if (view.equals(m_PutCall_All_Tab)) {
			m_iPutCallTabIdx = 0;
		} 
		else if(view.equals(m_PutCall_Call_Tab)){
			m_iPutCallTabIdx = 1;
		} 
		else if(view.equals(m_PutCall_Put_Tab)){
			m_iPutCallTabIdx = 2;
		}
		else if(view.equals(m_PutCall_EarlyEndCall_Tab)){
			m_iPutCallTabIdx = 3;
		}
		else if(view.equals(m_PutCall_EarlyEndPut_Tab)){
			m_iPutCallTabIdx = 4;
		}
		else if(view.equals(m_RestOfTerm_All_Tab)){
			m_iGiganTabIdx = 0;
		}
		else if(view.equals(m_RestOfTerm_1_Tab)){
			m_iGiganTabIdx = 1;
		}
		else if(view.equals(m_RestOfTerm_2_Tab)){
			m_iGiganTabIdx = 2;
		}
		else if(view.equals(m_RestOfTerm_3_Tab)){
			m_iGiganTabIdx = 3;
		}
		else if(view.equals(m_RestOfTerm_6_Tab)){
			m_iGiganTabIdx = 4;
		}
		else if (view.equals( m_InquireBtn )) {
			// Inquire only re-queries with the current values, without saving. A click from any
			// other view returns without doing anything.
			actionRefresh();
			return;
		}
		else 
			return;
		// Only reached by the ten tab buttons; all seven indices are persisted before the
		// re-query.
		saveData();
		actionRefresh();
        
	}

}

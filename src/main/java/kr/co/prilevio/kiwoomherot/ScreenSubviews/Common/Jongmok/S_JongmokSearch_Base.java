/*
 * Builds a full-screen pop-up, added to the app's main frame, where the user picks a Jongmok code
 * from four tabs: a keyword list from SearchJongmokStringArray (tab 0), an ETF list (tab 1), a
 * condition search page (tab 2) and an ETN list (tab 3). The service returns flat string arrays of
 * pairs whose first item is the code handed back on selection. These are split into two-element
 * rows in the shared list m_arrayResultData, which backs the single JongmokSearch_Cell adapter.
 * Typing, tab changes, combo choices and check boxes all refill that list in place and notify the
 * adapter. A row click or the condition page stores the chosen code and calls dismiss, which sends
 * it to the caller's Handler, removes the view and remembers the last tab for that show type.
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
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyvinix.const_;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIComboButton;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUILabel;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIRoundrectButton;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUITabButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUICheckButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUICloseXButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIComboButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUITab;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUITabButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUITextField;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Base.ScreenSubview_Base;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.InfoView.Theme_S_InfoView_Container;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ColorUtil;
import unnamed.DrawableFactory;
import unnamed.ScreenScale;
import unnamed.StateDrawableFactory;
import unnamed.ViewUtil;

/**
 * Acts as its own row-click listener; its public fields are shared with the inner adapter and with
 * the anonymous listeners created in init.
 */
public class S_JongmokSearch_Base extends ScreenSubview_Base implements AdapterView.OnItemClickListener {

	public LUILabel		mTitle;
	public SUICloseXButton					mButtonClose;
	public ListView m_tableviewMain;
	public JongmokSearch_Cell	m_JusikAdapter;

	public SUITextField mSearchbar;
	public LinearLayout mSearchbarLayout;
	public LinearLayout mLayoutETF;
	public LinearLayout mLayoutEtfExpand;
	public LUIRoundrectButton mButtonETF ;
	public SUIComboButton mComboChujuk;
	public SUIComboButton mComboOperator;
	public SUIComboButton mComboGwase;
	public SUICheckButton mChkBoyu;
	public SUICheckButton mChkGurae;
	public SUICheckButton mChkMigurae;
	public LinearLayout mLayoutETN;
	public LinearLayout mLayoutEtnExpand;
	public LUIRoundrectButton mButtonETN ;
	public SUIComboButton mCombo유형 ;
	public SUICheckButton mChk보유;

	public SUITab mTab;
	public LinearLayout mPage1;
	public FrameLayout mPage2;

	public S_JongmokSearch_Jogeon_Base m_jogeonSearch;
	public Context context;
	
	/**
	 * True while the ETF condition panel is open (set by etfJogeonMode), not while the full list
	 * is shown; the ETF button and tab 1 read it to toggle or restore the mode.
	 */
	public boolean mIsShowAllETF = false;
	public int mIndexChujuk = 0;
	public int mIndexOperator = 0;
	public int mIndexGwase = 0;
	public boolean mIsShowAllETN = false;
	public int mIndex유형 = 0;
	/**
	 * ETN type filter sent to SearchETNJogeon; empty means no type filter, otherwise it holds the
	 * constant mapped from the chosen combo entry in initETNData.
	 */
	public String mStr유형 = "";
	/**
	 * ETN check-box value sent to SearchETNJogeon; the check box is shown checked unless this
	 * equals const_.S4(9111).
	 */
	public String mCh보유과세;
	
	// Refreshes the result list on every keystroke in the search bar
	public TextWatcher watcher = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			makeJusikData();
		}
	};
	
	/**
	 * Caller's Handler set by show(Handler, int); dismiss sends it the chosen code and then drops
	 * it, so one show delivers at most one message.
	 */
	public Handler mResponseHandler;
	/**
	 * Code chosen by a row click or by the condition page; when it is null, dismiss sends nothing,
	 * as happens after the close button.
	 */
	public String mSelectedJongmokCode;
	/**
	 * ETF filter values passed as they are to SearchETFJogeon; each of the three tax chars is 'N'
	 * when its check box is on and 'A' otherwise, and the check-box listeners keep at most one of
	 * them at 'N'.
	 */
	public String mStrChujuk = "";
	public String mStrUnyoungCode;
	public char mChGwase = '0';
	public char mChBoyuTax = 'A';
	public char mChGuraeTax = 'A';
	public char mChMigurae = 'A';
	
	/**
	 * Cached flat results per tab, laid out as code, text, code, text; getJusikElwAllData serves
	 * them whenever the search bar is empty.
	 */
	public String[]	m_ResultJusikAllData;
	public String[]	m_ResultEtfAllData;
	public String[]	m_ResultEtnAllData;
	/**
	 * Rows shown by the list, each a two-element array; the adapter is built once around this very
	 * list object, so every update clears and refills it instead of replacing it.
	 */
	public ArrayList<String[]> m_arrayResultData;
	
	public String[] mArrOperatorsName;
	public String[] mArrOperatorsCode;
	public String[] mArrGwaseName;
	/**
	 * Codes parallel to mArrGwaseName: combo index 3 sends '4' and index 4 sends '3', so the order
	 * is not numeric.
	 */
	public char[] mArrGwaseCode = {'0','1','2','4','3','5' };

	/**
	 * Fills the operator and tax tables before init, because initETFData inside init builds the
	 * combos from them; operator code index 0 is the starting mStrUnyoungCode, and the first tax
	 * name reuses the first operator name.
	 */
	public S_JongmokSearch_Base(Context context) {
		super(context);
		mCh보유과세 = const_.S4(9053);
		mStrUnyoungCode = const_.S4(9054);
		mArrOperatorsName = new String[] {const_.S4(9055), const_.S4(9056), const_.S4(9057), const_.S4(9058),
				const_.S4(9059), const_.S4(9060), const_.S4(9061), const_.S4(9062)};
		mArrOperatorsCode = new String[] {mStrUnyoungCode, const_.S4(9063), const_.S4(9064), const_.S4(9065),
				const_.S4(9066), const_.S4(9067), const_.S4(9068), const_.S4(9069)};
		mArrGwaseName = new String[] {mArrOperatorsName[0], const_.S4(9070), const_.S4(9071), const_.S4(9072),
				const_.S4(9073), const_.S4(9074)};
		init();
	}

	public S_JongmokSearch_Base(Context context, View modalbg) {
		super(context);
		mCh보유과세 = const_.S4(9075);
		mStrUnyoungCode = const_.S4(9076);
		mArrOperatorsName = new String[] {const_.S4(9077), const_.S4(9078), const_.S4(9079), const_.S4(9080),
				const_.S4(9081), const_.S4(9082), const_.S4(9083), const_.S4(9084)};
		mArrOperatorsCode = new String[] {mStrUnyoungCode, const_.S4(9085), const_.S4(9086), const_.S4(9087),
				const_.S4(9088), const_.S4(9089), const_.S4(9090), const_.S4(9091)};
		mArrGwaseName = new String[] {mArrOperatorsName[0], const_.S4(9092), const_.S4(9093), const_.S4(9094),
				const_.S4(9095), const_.S4(9096)};
		init();
	}

	@Override
	public int onDataEvent(int kind, Object packet, Object dataController) {
		return super.onDataEvent(kind, packet, dataController);
	}

	/**
	 * Re-attaches the pop-up without touching the handler or show type, then reselects the tab
	 * kept in mState.
	 */
	public void show() {
		App.getInstance().getMainStartActivity().getMainFrame().addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
		this.bringToFront();
		mTab.selectButton(mState);
	}

	public void show(Handler _handler, int _showType) {
		
		mShowType = _showType;
		// Picks the tab remembered for this caller type: with _showType 2, mState becomes
		// mStateByType[2]; any type outside 0..3 starts on tab 0.
		mState = mShowType>=SHOW_BY_JONGMOK && mShowType<=SHOW_BY_JUMUM ? mStateByType[mShowType] : 0;
		
		App.getInstance().getMainStartActivity().getMainFrame().addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
		this.bringToFront();
		// Rebuilding the ETF and ETN combos restores their last indexes and the check-box states
		// from the kept filter fields, so earlier choices survive between shows.
		initETFData();
		initETNData();
		mResponseHandler = _handler;
		// Tab selection comes last, after the combos are rebuilt and the new handler is stored.
		mTab.selectButton(mState);
	}

	public void dismiss() {

		// Saves the current tab for this show type so the next show with the same type reopens it.
		if(mShowType >= SHOW_BY_JONGMOK && mShowType <= SHOW_BY_JUMUM)
			mStateByType[mShowType] = mState;
		
		// The condition page is created anew on each visit to tab 2, so it is torn down here with
		// its soft input closed and its container emptied.
		if (m_jogeonSearch != null) {
			m_jogeonSearch.offSoftInput();
			m_jogeonSearch.unLoadSubViews();
			mPage2.removeAllViews();
			m_jogeonSearch = null;
		}

		// Focus moves to the activity's dummy target so the search bar gives up focus before the
		// view leaves the frame.
		if (mSearchbar.isFocused()) {
			mSearchbar.clearFocus();
			App.getInstance().getMainStartActivity().requestDummyFocus();
		}

		// Leaves no tab checked, so the next show starts from an empty group when it selects the
		// saved tab.
		mTab.clearCheck();

		// The message goes out only when a code was chosen; the handler is cleared after sending,
		// so a later dismiss has nothing to deliver.
		if (mResponseHandler != null) {
			if (mSelectedJongmokCode != null) {
				Message msg = new Message();
				msg.obj = mSelectedJongmokCode;
				mResponseHandler.sendMessage(msg);
				mResponseHandler = null;

			}

		}
		App.getInstance().getMainStartActivity().getMainFrame().removeView(this);
		setFocusable(false);
	}

	@Override
	public void finalize() throws Throwable {
		if (m_JusikAdapter != null) {
			m_JusikAdapter.clear();
			m_JusikAdapter = null;
		}

		if (m_tableviewMain != null) {
			m_tableviewMain.setAdapter(m_JusikAdapter);
			m_tableviewMain = null;
		}

		mTitle = null;
		mButtonClose = null;

		if (mSearchbar != null) {
			mSearchbar.removeTextChangedListener(watcher);
		}
		
		mSearchbar = null;
		watcher = null;

		mTab = null;

		mSelectedJongmokCode = null;

		if (m_arrayResultData != null) {
			m_arrayResultData.clear();
			m_arrayResultData = null;
		}
		
		if(m_ResultJusikAllData != null){
			for(int i=0;i<m_ResultJusikAllData.length;i++)
				m_ResultJusikAllData[i] = null;
			m_ResultJusikAllData = null;
		}
		
		if(m_ResultEtfAllData != null){
			for(int i=0;i<m_ResultEtfAllData.length;i++)
				m_ResultEtfAllData[i] = null;
			m_ResultEtfAllData = null;
		}
		
		if(m_ResultEtnAllData != null){
			for(int i=0;i<m_ResultEtnAllData.length ;i++)
				m_ResultEtnAllData[i] = null;
			m_ResultEtnAllData = null;
		}

		if (m_jogeonSearch != null) {
			m_jogeonSearch.unLoadSubViews();
			m_jogeonSearch = null;
		}

		mPage1.removeAllViews();
		mPage1 = null;
		
		mPage2.removeAllViews();
		mPage2 = null;
		
		this.removeAllViews();
		
		super.finalize();
	}

	/**
	 * Requests the soft keyboard 500 ms later from a Timer task with SHOW_FORCED, after
	 * showSearchBar has already asked for focus on the search bar.
	 */
	public void onSoftInput() {

		Timer openTimer = new Timer();

		TimerTask adCloseTask = new TimerTask() {
			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager) context.getSystemService(const_.S4(9039));
				imm.showSoftInput(mSearchbar, InputMethodManager.SHOW_FORCED);
			}
		};

		openTimer.schedule(adCloseTask, 500);
	}

	/**
	 * Inflates the layout into this view and wires every control. makeJusikEtfAllData fills all
	 * three caches before the tab exists, and mStateByType starts as four zeros, so each show type
	 * first opens tab 0.
	 */
	private void init() {

		context = getContext();		

		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(const_.S4(9102));
		inflater.inflate(R.layout.screensubviews_common_jongmok_s_jongmoksearch_base_elw, this, true);
		
		Theme_S_InfoView_Container.getInfoView_NewsJisu().newsCloseDidSelect();

		// Semi-transparent black behind the pop-up panel and its frame.
		findViewById(R.id.elwView).setBackgroundColor(0x55000000);
		((FrameLayout) findViewById(R.id.elwFrameLayout)).setBackgroundColor(0x55000000);
		findViewById(R.id.baselineView).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_line_title));

		LinearLayout viewLinear = (LinearLayout)findViewById(R.id.elwLinear);
        viewLinear.setBackgroundDrawable( getResources().getDrawable( R.drawable.common_popup_bg_round ) );
		// Screen-scaled padding from a base of 3, reused for the list container further down.
		int padding = ScreenScale.toScaledMin(3);
		viewLinear.setPadding( padding, padding, padding, padding );		

		mTitle = (LUILabel) findViewById(R.id.title);
		mTitle.setTextColor(0xff3d3d69);

		ViewUtil.setTextSize(mTitle, 24);

		// Row clicks are handled by this class's onItemClick.
		m_tableviewMain = (ListView) findViewById(R.id.jusiklist);
		m_tableviewMain.setDrawingCacheEnabled(false);
		m_tableviewMain.setDrawingCacheBackgroundColor(getResources().getColor(R.color.translate));
		m_tableviewMain.setDivider(new ColorDrawable(0xffcac8d1));
		m_tableviewMain.setDividerHeight(1);
		m_tableviewMain.setOnItemClickListener(this);

		LUILabel label;
		label = (LUILabel)findViewById(R.id.labelChujeok);
		ViewUtil.setWidth(label, 92);
		ViewUtil.setHeight(label, 20);
		
		label = (LUILabel)findViewById(R.id.labelOperator);
		ViewUtil.setWidth(label, 92);
		ViewUtil.setHeight(label, 20);
		
		label = (LUILabel)findViewById(R.id.labelGwase);
		ViewUtil.setWidth(label, 92);
		ViewUtil.setHeight(label, 20);
		
		
		mLayoutETF = (LinearLayout)findViewById(R.id.etf_jogen);
		mLayoutEtfExpand = (LinearLayout)findViewById(R.id.etf_expand);
		mButtonETF = (LUIRoundrectButton)findViewById(R.id.etf_button);
		ViewUtil.setTextSize(mButtonETF, 18);
		mButtonETF.setTextColor(Color.BLACK);
		String allJongmokText = const_.S4(9103);
		mButtonETF.setText(allJongmokText);
		mButtonETF.setBackgroundResource(R.drawable.common_combobox);
		// Toggles the ETF mode: with the condition panel open it collapses to keyword mode and
		// reloads the ETF list with an empty keyword, otherwise it opens the panel and runs the
		// condition search; either way the rows are rebuilt from m_ResultEtfAllData.
		mButtonETF.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View view) {
				if (mIsShowAllETF) {
					etfKeywordMode();
					makeEtfAllData();
				} else {
					etfJogeonMode();
					makeEtfJogeonData();
					
				}
				updateETFtoList();
				
			}});
		
		mComboChujuk = (SUIComboButton) findViewById(R.id.combo1);
		mComboOperator = (SUIComboButton) findViewById(R.id.combo2);
		mComboGwase = (SUIComboButton) findViewById(R.id.combo3);
		mChkBoyu = (SUICheckButton) findViewById(R.id.chkBtn1);
		mChkGurae = (SUICheckButton) findViewById(R.id.chkBtn2);
		mChkMigurae = (SUICheckButton) findViewById(R.id.chkBtn3);

		mLayoutETN = (LinearLayout)findViewById(R.id.etn_jogen);
		mLayoutEtnExpand = (LinearLayout)findViewById(R.id.etn_expand);
		mButtonETN= (LUIRoundrectButton)findViewById(R.id.etn_button);
		ViewUtil.setTextSize(mButtonETN, 18);
		mButtonETN.setTextColor(Color.BLACK);
		mButtonETN.setText(allJongmokText);
		mButtonETN.setBackgroundResource(R.drawable.common_combobox);
		// Same toggle as the ETF button, driven by mIsShowAllETN and the ETN cache.
		mButtonETN.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View view) {
				if (mIsShowAllETN) {
					etnKeywordMode();
					makeEtnAllData();
				} else {
					etnJogeonMode();
					makeEtnJogeonData();
					
				}
				updateETNtoList();	
				
			}
		});
				
		mCombo유형 = (SUIComboButton) findViewById(R.id.combouhyung1);
		mChk보유 = (SUICheckButton) findViewById(R.id.chkBtn_etn1);
		
		
		
		LinearLayout linear = (LinearLayout) findViewById(R.id.linearLayoutList);
		linear.setBackgroundDrawable(DrawableFactory.createDrawable(7));
		linear.setPadding(padding, padding, padding, padding);

		mSearchbarLayout = (LinearLayout) findViewById(R.id.searchbarLayout);
		mSearchbar = (SUITextField) findViewById(R.id.searchbar);
		// Swallow Enter and Tab so the search bar keeps focus
		mSearchbar.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((keyCode == KeyEvent.KEYCODE_ENTER) || (keyCode == KeyEvent.KEYCODE_TAB)) {
					return true;
				}
				return false;
			}
		});
		mSearchbar.setSingleLine();
		mSearchbar.addTextChangedListener(watcher);
		// Single-line text with suggestions off; the IME shows a search action, but Enter is
		// consumed by the key listener above.
		mSearchbar.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		
		mSearchbar.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

		mSearchbar.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_btn_search));

		mButtonClose = (SUICloseXButton)findViewById(R.id.buttonClose);
		ViewUtil.setMargins(mButtonClose, 0, 16, 13, 12);
		// Closing by button clears the chosen code first, so the handler gets no message.
		mButtonClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				buttonClose();
			}
		});


		// Loads all three caches with an empty keyword before any tab is selected, so an empty
		// search bar has data to show.
		makeJusikEtfAllData();


		mTab = (SUITab) findViewById(R.id.Tab);

		// Styles the first three tab buttons the control returns, skipping any that are null.
		mTab.initControl(30);
		for (int i=0;i<3;i++){
			LUITabButton btn = mTab.getTabButton(i);
			if (btn != null){
				ViewUtil.setTextSize(btn, 18);
			}
		}
		
		// The four tab buttons from the layout get the same selector, text color and text size.
		SUITabButton btn01 =(SUITabButton)findViewById(R.id.themeTabBtn);
		btn01.setBackgroundDrawable(StateDrawableFactory.createSelector(38));
		btn01.setTextColor(ColorUtil.getThemeColor(21));
		ViewUtil.setTextSize(btn01, 18);
		
		btn01 =(SUITabButton)findViewById(R.id.themeTabBtnElw);
		btn01.setBackgroundDrawable(StateDrawableFactory.createSelector(38));
		btn01.setTextColor(ColorUtil.getThemeColor(21));
		ViewUtil.setTextSize(btn01, 18);

		btn01 =(SUITabButton)findViewById(R.id.searchElw);
		btn01.setBackgroundDrawable(StateDrawableFactory.createSelector(38));
		btn01.setTextColor(ColorUtil.getThemeColor(21));
		ViewUtil.setTextSize(btn01, 18);
		btn01 =(SUITabButton)findViewById(R.id.searchEtn);
		btn01.setBackgroundDrawable(StateDrawableFactory.createSelector(38));
		btn01.setTextColor(ColorUtil.getThemeColor(21));
		ViewUtil.setTextSize(btn01, 18);
		
		findViewById(R.id.baseElwView).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_line_tab));
		
		mPage1 = (LinearLayout) findViewById(R.id.page1);
		mPage2 = (FrameLayout) findViewById(R.id.page2);

		// Starts with no tab checked; show picks the tab to open.
		mTab.clearCheck();
		mTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {


				// Each case sets mState equal to the tab index (0, 1, 2 or 3), which is the value
				// dismiss saves and show reselects.
				switch (mTab.getSelectedIndex()) {
					case 0:
					{
						// Leaving tab 2 tears down its condition view, so at most one such view
						// exists.
						if (mPage2 != null) {
							mPage2.setVisibility(View.GONE);
							if (m_jogeonSearch != null) {
								m_jogeonSearch.unLoadSubViews();
								mPage2.removeAllViews();
								m_jogeonSearch = null;
							}

						}

						if (mPage1 != null) {
							mPage1.setVisibility(View.VISIBLE);
							mSearchbar.requestFocus();
						}

						// Both filter panels are hidden because tab 0 only searches by keyword.
						mLayoutETF.setVisibility(View.GONE);
						mLayoutETN.setVisibility(View.GONE);
						showSearchBar();

						// jusikOn clears the text, which through the watcher refills the list from
						// m_ResultJusikAllData, then scrolls to the top.
						jusikOn();

						mState = STATE_JONGMOK;
						break;
					}

					case 1:
					{

						// Tab 1 restores the ETF mode last left: an open condition panel reruns
						// the condition search, otherwise the full list and the search bar come
						// back.
						if (mIsShowAllETF)
						{
							etfJogeonMode();
							makeEtfJogeonData();
							updateETFtoList();	
						}
						else
						{
							etfKeywordMode();
							makeEtfAllData();
							updateETFtoList();
							showSearchBar();
				
						}

						if (mPage2 != null) {
							mPage2.setVisibility(View.GONE);
							if (m_jogeonSearch != null) {
								m_jogeonSearch.unLoadSubViews();
								mPage2.removeAllViews();
								m_jogeonSearch = null;
							}

						}

						if (mPage1 != null) {
							mPage1.setVisibility(View.VISIBLE);	
						}
						
						mLayoutETF.setVisibility(View.VISIBLE);
						mLayoutETN.setVisibility(View.GONE);

						// etfOn clears the text, which refills the list from whatever
						// m_ResultEtfAllData holds at this point.
						etfOn();
						mState = STATE_STRATEGY;
						break;

					}
					case 3:
					{
						
						// Tab 3 restores the ETN mode last left in the same way as tab 1 does for
						// ETF.
						if (mIsShowAllETN)
						{
							etnJogeonMode();
							makeEtnJogeonData();
							updateETNtoList();	
						}
						else
						{
							etnKeywordMode();
							makeEtnAllData();
							updateETNtoList();
							showSearchBar();	
						}
						

						if (mPage2 != null) {
							mPage2.setVisibility(View.GONE);
							if (m_jogeonSearch != null) {
								m_jogeonSearch.unLoadSubViews();
								mPage2.removeAllViews();
								m_jogeonSearch = null;
							}

						}

						if (mPage1 != null) {
							mPage1.setVisibility(View.VISIBLE);	
							mSearchbar.requestFocus();
						}
						
						mLayoutETF.setVisibility(View.GONE);
						mLayoutETN.setVisibility(View.VISIBLE);

						// Same reset as etfOn; with tab 3 selected, the watcher refills the list
						// from m_ResultEtnAllData.
						jusikOn();

						mState = STATE_FIX_INCOME;
						break;
					}

					case 2:
					{

						if (mPage1 != null)
							mPage1.setVisibility(View.GONE);

						if (mPage2 != null) {
							mPage2.setVisibility(View.VISIBLE);
							// A fresh condition page is built on each visit; its dismiss callback
							// stores the chosen code and runs this pop-up's own dismiss.
							m_jogeonSearch = new S_JongmokSearch_Jogeon_Base(getContext(), null);
							m_jogeonSearch.setOnSearchPopupDismissListener(new S_JongmokSearch_Jogeon_Base.OnSearchPopupDismissListener() {
								@Override
								public void OnSearchPopupDismiss(String _jongmokCode) {
									mSelectedJongmokCode = _jongmokCode;
									dismiss();
								}
							});
							mPage2.addView(m_jogeonSearch);

						}

						// Tab 2 does not use the search bar, so the keyboard is hidden and the
						// field loses focus.
						InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
							const_.S4(9038));
						imm.hideSoftInputFromWindow(mSearchbar.getWindowToken(), 0);
						mSearchbar.clearFocus();
						
						mState = STATE_JOGEON;
						break;
					}
						
					default: 						
						break;
				}


			}
		});
		
		// Four slots, one per SHOW_BY value, all starting at tab 0.
		mStateByType = new int[4];

		// The combos and check boxes take their initial state from the filter fields set by the
		// constructors and field defaults.
		initETFData();
		initETNData();
	}
	
	/**
	 * Returns the cached list for the selected tab; tab 2 or any other index gives null, which
	 * leaves the list empty.
	 */
	private String[] getJusikElwAllData()
	{
		switch(mTab.getSelectedIndex())
		{
		case 0:
			return m_ResultJusikAllData;
		case 1:
			return m_ResultEtfAllData;
		case 3:
			return m_ResultEtnAllData;
		default:
			return null;
		}
	}
	
	/**
	 * Fills the three ETF combos and three check boxes from the kept filter fields and attaches
	 * listeners; each listener updates one field, reruns SearchETFJogeon and rebuilds the list. It
	 * runs on every show as well as in init.
	 */
	private void initETFData() {
		
		ArrayList<String> arrayStrComboList = new ArrayList<String>();		
		// The list arrives as one string split on const_.S4(9104); the tokens are sorted, then one
		// fixed entry goes first and another last, so "c","a","b" becomes first, a, b, c, last.
		String codesStr = App.getInstance().getService().GetEtfChujukList();
		StringTokenizer stringTokenizer = new StringTokenizer(codesStr, const_.S4(9104));
		while (stringTokenizer.hasMoreTokens()) {
			arrayStrComboList.add(stringTokenizer.nextToken());
		}	
		
		Collections.sort(arrayStrComboList);
		
		arrayStrComboList.add(0, const_.S4(9105));
		arrayStrComboList.add(arrayStrComboList.size(), const_.S4(9106));
		mComboChujuk.setValue(1, arrayStrComboList, SUIComboButton.LIST_ROW_HEIGHT * 5, this);
		mComboChujuk.setChangedIndex(mIndexChujuk);
		mComboChujuk.setOnLUIComboListener(new LUIComboButton.OnLUIComboListener() {
			@Override
			public void onSelectedInfo(int indexId, String _key) {
				mIndexChujuk = indexId;
				// A key equal to const_.S4(9037) clears the filter to an empty string; any other
				// key is sent as it is.
				if (_key.equals(const_.S4(9037)))
					mStrChujuk = "";
				else{
					mStrChujuk  = _key; 
			
				}
				
				makeEtfJogeonData();
				updateETFtoList();
			}

			@Override
			public void onSelecetdIndex(LUIComboButton luiComboButton,int indexId) {

			}
		});
		
		ArrayList<String> strArrayList = new ArrayList<String>();
		for (String uyongStr : mArrOperatorsName)
			strArrayList.add(uyongStr);		

		mComboOperator.setValue(1, strArrayList, SUIComboButton.LIST_ROW_HEIGHT * 5, this);
		mComboOperator.setChangedIndex(mIndexOperator);
		mComboOperator.setOnLUIComboListener(new LUIComboButton.OnLUIComboListener() {
			@Override
			public void onSelectedInfo(int indexId, String _key) {
				mIndexOperator = indexId;
				// Names and codes are parallel arrays, so picking index 2 sends
				// mArrOperatorsCode[2].
				mStrUnyoungCode  =mArrOperatorsCode[indexId] ;
				
				makeEtfJogeonData();
				updateETFtoList();
				
			}

			@Override
			public void onSelecetdIndex(LUIComboButton luiComboButton,int indexId) {
				
			}
		});
		
		
		ArrayList<String> arrayList = new ArrayList<String>();
		for (String gwaseStr : mArrGwaseName)
			arrayList.add(gwaseStr);		

		mComboGwase.setValue(1, arrayList, SUIComboButton.LIST_ROW_HEIGHT * 5, this);
		mComboGwase.setChangedIndex(mIndexGwase);
		mComboGwase.setOnLUIComboListener(new LUIComboButton.OnLUIComboListener() {
			@Override
			public void onSelectedInfo(int indexId, String _key) {
				mIndexGwase = indexId;
				mChGwase  =mArrGwaseCode[indexId] ;
				
				makeEtfJogeonData();
				updateETFtoList();
				
			}

			@Override
			public void onSelecetdIndex(LUIComboButton luiComboButton,int indexId) {
				
			}
		});
		
		// The checked state is rebuilt from the kept char, so it matches the last filter used.
		mChkBoyu.setChecked(mChBoyuTax == 'N'? true : false);
		mChkBoyu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// The three tax boxes act as one choice: checking this one sets it to 'N' and
				// unchecks the other two, setting them to 'A'; unchecking only resets this one.
				if (mChkBoyu.isChecked()) {
					
					mChBoyuTax = 'N';
					mChkGurae.setChecked(false);
					mChGuraeTax = 'A';
					mChkMigurae.setChecked(false);
					mChMigurae = 'A';

				} else {
					mChBoyuTax = 'A';
				}
				makeEtfJogeonData();
				updateETFtoList();				

			}
		});
		
		mChkGurae.setChecked(mChGuraeTax == 'N'? true : false);
		mChkGurae.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (mChkGurae.isChecked()) {
					mChGuraeTax = 'N';
					mChkBoyu.setChecked(false);
					mChBoyuTax= 'A';
					mChkMigurae.setChecked(false);
					mChMigurae = 'A';

				} else {					
					mChGuraeTax = 'A';
				}
				
				makeEtfJogeonData();
				updateETFtoList();


			}
		});
		
		mChkMigurae.setChecked(mChMigurae == 'N'? true : false);
		mChkMigurae.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (mChkMigurae.isChecked()) {
					
					mChMigurae = 'N';
					mChkBoyu.setChecked(false);
					mChBoyuTax = 'A';
					mChkGurae.setChecked(false);
					mChGuraeTax = 'A';
				} else {				
					mChMigurae = 'A';
				}
				makeEtfJogeonData();
				updateETFtoList();

			}
		});
	}
	
	/**
	 * The ETN type combo shows four entries in a drop-down three rows high; a choice is mapped to
	 * a filter value and the ETN condition search reruns.
	 */
	private void initETNData() {		
		ArrayList<String> strArray= new ArrayList<String>();
		strArray.add(0,const_.S4(9107));
		strArray.add(1,const_.S4(9108));
		strArray.add(2,const_.S4(9109));
		strArray.add(3,const_.S4(9110));
		
		mCombo유형.setValue(1, strArray, SUIComboButton.LIST_ROW_HEIGHT * 3, this);
		mCombo유형.setChangedIndex(mIndex유형);
		mCombo유형.setOnLUIComboListener(new LUIComboButton.OnLUIComboListener() {
			@Override
			public void onSelectedInfo(int indexId, String _key) {
				mIndex유형 = indexId;
				
				// A key equal to const_.S4(9040) means no filter; three known keys map to their
				// own constants, and any other key falls through to const_.S4(9047).
				if (_key.equals(const_.S4(9040)))
					mStr유형 = "";					
				else{
					mStr유형  = _key; 
					if(mStr유형.equals(const_.S4(9041)))
						mStr유형=const_.S4(9042);
				    else if(mStr유형.equals(const_.S4(9043)))
				    	mStr유형=const_.S4(9044);
				    else if(mStr유형.equals(const_.S4(9045)))
				    	mStr유형=const_.S4(9046);
				    else
							mStr유형=const_.S4(9047);
		
				}
				makeEtnJogeonData();
				updateETNtoList();
			}

			@Override
			public void onSelecetdIndex(LUIComboButton luiComboButton,int indexId) {

			}
		});
		
		// Clicking stores one of two constants, depending on the new checked state, and reruns the
		// ETN condition search.
		mChk보유.setChecked(mCh보유과세.equals(const_.S4(9111)) ? false : true);
		mChk보유.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (mChk보유.isChecked()) 
					mCh보유과세 = const_.S4(9048);
				else 					
					mCh보유과세 = const_.S4(9049);

				makeEtnJogeonData();
				updateETNtoList();

			}
		});
	}
	
	/**
	 * Clearing the code before dismiss is what keeps the handler from receiving a message.
	 */
	private void buttonClose() {
		clearSearchBar();
		mSelectedJongmokCode = null;
		dismiss();
	}
	
	/**
	 * Resets every ETF filter field and its control to the first entry or unchecked; the field
	 * defaults match the initializers, except the operator code, which comes from const_.S4(9097).
	 */
	private void clearETFJogeon() {
		
		mStrChujuk = "";
		mStrUnyoungCode = const_.S4(9097);
		mChGwase = '0';
		mChBoyuTax ='A';
		mChGuraeTax = 'A';
		mChMigurae ='A';
		
		mComboChujuk.setChangedIndex(0);
		mIndexChujuk = 0;
		mComboOperator.setChangedIndex(0);
		mIndexOperator = 0 ;
		mComboGwase.setChangedIndex(0);
		mIndexGwase = 0;
		mChkBoyu.setChecked(false);
		mChkGurae.setChecked(false);
		mChkMigurae.setChecked(false);
	}

	/**
	 * Collapses the ETF panel to its button (layout weight 40 against 250 when open), hides the
	 * condition controls and brings back an empty, focused search bar.
	 */
	private void etfKeywordMode() {

		mIsShowAllETF = false;
		
		clearSearchBar();
		showSearchBar();
		
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) mLayoutETF.getLayoutParams();
		param.weight=40;
		mLayoutETF.setLayoutParams(param);
		mLayoutEtfExpand.setVisibility(View.GONE);
		
		param = (LinearLayout.LayoutParams) mButtonETF.getLayoutParams();
		param.weight=20;
		mButtonETF.setLayoutParams(param);
		mButtonETF.setText(const_.S4(9099));
		mButtonETF.setBackgroundResource(R.drawable.common_combobox);

	}

	/**
	 * Opens the ETF condition panel at weight 250 and hides the search bar; the ETN expand area is
	 * hidden too, so only one panel stays open.
	 */
	private void etfJogeonMode() {

		mIsShowAllETF = true;
		clearSearchBar();
		hideSearchBar();
		
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) mLayoutETF.getLayoutParams();
		param.weight=250;
		mLayoutETF.setLayoutParams(param);
		mLayoutEtfExpand.setVisibility(View.VISIBLE);
		mLayoutEtnExpand.setVisibility(View.GONE);
		
		param = (LinearLayout.LayoutParams) mButtonETF.getLayoutParams();
		param.weight=20;
		mButtonETF.setLayoutParams(param);
		mButtonETF.setText(const_.S4(9098));
		mButtonETF.setBackgroundResource(R.drawable.common_combobox_up);
		

	}

	
	/**
	 * Reloads the ETF cache with an empty keyword, the same call makeJusikEtfAllData uses at
	 * startup.
	 */
	private void makeEtfAllData() {
		m_ResultEtfAllData = App.getInstance().getService().SearchETFJongmok("");
	}
	
	/**
	 * Runs the condition search with all six current filter values and replaces the ETF cache with
	 * the result.
	 */
	private void makeEtfJogeonData() {
		m_ResultEtfAllData = App.getInstance().getService().SearchETFJogeon(mStrChujuk,mStrUnyoungCode,mChGwase,mChBoyuTax,mChGuraeTax,mChMigurae);
	}
	
	private void etnKeywordMode() {

		mIsShowAllETN = false;
		
		clearSearchBar();
		showSearchBar();
		
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) mLayoutETN.getLayoutParams();
		param.weight=40;
		mLayoutETN.setLayoutParams(param);
		mLayoutEtnExpand.setVisibility(View.GONE);
		
		param = (LinearLayout.LayoutParams) mButtonETN.getLayoutParams();
		param.weight=20;
		mButtonETN.setLayoutParams(param);
		mButtonETN.setText(const_.S4(9101));
		mButtonETN.setBackgroundResource(R.drawable.common_combobox);

	}
	
	/**
	 * When open, the ETN panel uses weight 115 and its button 40, against 40 and 20 in keyword
	 * mode.
	 */
	private void etnJogeonMode() {

		mIsShowAllETN = true;
		clearSearchBar();
		hideSearchBar();
		
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) mLayoutETN.getLayoutParams();
		param.weight=115;
		mLayoutETN.setLayoutParams(param);
		mLayoutEtnExpand.setVisibility(View.VISIBLE);
		mLayoutEtfExpand.setVisibility(View.GONE);	
		
		param = (LinearLayout.LayoutParams) mButtonETN.getLayoutParams();
		param.weight=40;
		mButtonETN.setLayoutParams(param);
		mButtonETN.setText(const_.S4(9100));
		mButtonETN.setBackgroundResource(R.drawable.common_combobox_up);
		

	}
	
	private void makeEtnAllData() {
		m_ResultEtnAllData = App.getInstance().getService().SearchETN_Array("");
	}
	
	/**
	 * Replaces the ETN cache with the result for the current type and check-box values.
	 */
	private void makeEtnJogeonData() {
		m_ResultEtnAllData = App.getInstance().getService().SearchETNJogeon(mStr유형,mCh보유과세);;
	}
	
	
	
	public static final String SEPERATOR = "\t";
	/**
	 * These values equal the tab indexes they are set for, so STATE_FIX_INCOME is 3 for the tab at
	 * index 3.
	 */
	private static final int STATE_JONGMOK = 0;
	private static final int STATE_STRATEGY = 1;
	private static final int STATE_JOGEON = 2;
	private static final int STATE_FIX_INCOME = 3;
	
	/**
	 * Caller types; each one indexes a slot in mStateByType.
	 */
	public static final int SHOW_BY_JONGMOK	= 0;
	public static final int SHOW_BY_KWANSIM	= 1;
	public static final int SHOW_BY_CHART	= 2;
	public static final int SHOW_BY_JUMUM	= 3;
	
	public int mShowType;
	public int[] mStateByType;
	public int mState;

	/**
	 * Splits the flat ETF cache into rows, so {c1, t1, c2, t2} gives {c1, t1} and {c2, t2}; a null
	 * cache leaves the list empty. The adapter is created on first use and only notified after
	 * that.
	 */
	private void updateETFtoList() {

		if (m_arrayResultData == null)
			m_arrayResultData = new ArrayList<String[]>();

		m_arrayResultData.clear();

		if (m_ResultEtfAllData != null) 
		{

			for (int i = 0; i < m_ResultEtfAllData.length; i += 2) 
			{
				String[] strArray = new String[2];
				strArray[0] = m_ResultEtfAllData[i];
				strArray[1] = m_ResultEtfAllData[i + 1];

				m_arrayResultData.add(strArray);
			}
		}

		if (m_JusikAdapter == null) {

			m_JusikAdapter = new JongmokSearch_Cell(getContext(), R.layout.screensubviews_common_jongmok_s_jongmoksearch_cell, m_arrayResultData);
			m_tableviewMain.setAdapter(m_JusikAdapter);
		} else {
			m_JusikAdapter.notifyDataSetChanged();
		}
	}
	
	
	/**
	 * Same row split and adapter handling as updateETFtoList, reading the ETN cache.
	 */
	private void updateETNtoList() {

		if (m_arrayResultData == null)
			m_arrayResultData = new ArrayList<String[]>();

		m_arrayResultData.clear();

		if (m_ResultEtnAllData != null) 
		{

			for (int i = 0; i < m_ResultEtnAllData.length; i += 2) 
			{
				String[] strArray = new String[2];
				strArray[0] = m_ResultEtnAllData[i];
				strArray[1] = m_ResultEtnAllData[i + 1];

				m_arrayResultData.add(strArray);
			}
		}

		if (m_JusikAdapter == null) {

			m_JusikAdapter = new JongmokSearch_Cell(getContext(), R.layout.screensubviews_common_jongmok_s_jongmoksearch_cell, m_arrayResultData);
			m_tableviewMain.setAdapter(m_JusikAdapter);
		} else {
			m_JusikAdapter.notifyDataSetChanged();
		}
	}
	
	
	/**
	 * Clearing the text refills the list through the watcher; the list then scrolls to its first
	 * row.
	 */
	private void etfOn()
	{
		clearSearchBar();
		m_tableviewMain.setSelection(0);		
	}

	private void jusikOn() {
		clearSearchBar();
		m_tableviewMain.setSelection(0);
	}

	private void clearSearchBar() {
		mSearchbar.setText("");
	}

	/**
	 * The keyboard request is delayed in onSoftInput, so the focus request just after it runs
	 * first.
	 */
	private void showSearchBar() {
		mSearchbarLayout.setVisibility(View.VISIBLE);
		onSoftInput();
		mSearchbar.requestFocus();
	}

	/**
	 * Focus goes to the activity's dummy target before hiding, so no hidden field keeps it.
	 */
	private void hideSearchBar() {
		if (mSearchbar.isFocused()) {
			mSearchbar.clearFocus();
			App.getInstance().getMainStartActivity().requestDummyFocus();
		}
		mSearchbarLayout.setVisibility(View.GONE);
	}

	private void makeJusikEtfAllData() {
		m_ResultJusikAllData = App.getInstance().getService().SearchJongmokStringArray("");
		m_ResultEtfAllData = App.getInstance().getService().SearchETFJongmok("");
		m_ResultEtnAllData = App.getInstance().getService().SearchETN_Array("");
	}

	/**
	 * Called by the watcher on each text change. An empty keyword reuses the selected tab's cache;
	 * otherwise tab 0 calls SearchJongmokStringArray, tab 3 calls SearchETN_Array and any other
	 * tab, tab 2 included, calls SearchETFJongmok. The result is then split into rows as in
	 * updateETFtoList.
	 */
	private void makeJusikData() {
		String[] Result;
		String keyword = mSearchbar.getText().toString();
		if (keyword.equals("")) {
			Result = getJusikElwAllData();
		} else {
			if(mTab.getSelectedIndex() == 0)
				Result = App.getInstance().getService().SearchJongmokStringArray(keyword);
			else if(mTab.getSelectedIndex() == 3)
				Result = App.getInstance().getService().SearchETN_Array(keyword);
			else
				Result = App.getInstance().getService().SearchETFJongmok(keyword);
			
		}

		if (m_arrayResultData == null)
			m_arrayResultData = new ArrayList<String[]>();

		m_arrayResultData.clear();

		if (Result != null) {

			// Pairs are taken two at a time: index 0 is the code and index 1 the text of the first
			// row.
			for (int i = 0; i < Result.length; i += 2) {
				String[] strArray = new String[2];
				strArray[0] = Result[i];
				strArray[1] = Result[i + 1];

				m_arrayResultData.add(strArray);
			}
		}

		if (m_JusikAdapter == null) {

			m_JusikAdapter = new JongmokSearch_Cell(getContext(), R.layout.screensubviews_common_jongmok_s_jongmoksearch_cell, m_arrayResultData);
			m_tableviewMain.setAdapter(m_JusikAdapter);
		} else {
			m_JusikAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * Adapter over m_arrayResultData; being an inner class, getView reads the outer list directly,
	 * the same object passed to the super constructor.
	 */
	public class JongmokSearch_Cell extends ArrayAdapter<String[]> {

		public LayoutInflater 	mInflater;
		public int 			layout;
		public LinearLayout	mCellJongmok;
		public TextView 		mTxtLB1, mTxtLB2;

		public JongmokSearch_Cell(Context _context, int _layoutID, List<String[]> _objects) {
			super(_context, _layoutID, _objects);
			mInflater = (LayoutInflater) _context.getSystemService(const_.S4(9050));

			layout = _layoutID;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			if (convertView == null) {
				
				// Inflates only when no recycled row is given; every field is rebound on each
				// call, so a recycled row shows the current data.
				convertView = mInflater.inflate(layout, parent, false);
			}

			String[] strArray = m_arrayResultData.get(position);

			mCellJongmok = (LinearLayout)convertView.findViewById(R.id.cellJongmok);
			ViewUtil.setMinHeight(mCellJongmok, 36);
			
			mTxtLB1 = (TextView) convertView.findViewById(R.id.txtLB1);
		
			mTxtLB1.setTextColor(getResources().getColor(R.color.black));
			// The first item of the row, the code, is shown wrapped between two constants.
			mTxtLB1.setText(const_.S4(9051) + strArray[0] + const_.S4(9052));
			ViewUtil.setTextSize(mTxtLB1, 18);
			mTxtLB1.setSingleLine();
			mTxtLB1.setGravity(Gravity.CENTER_VERTICAL);
			mTxtLB2 = (TextView) convertView.findViewById(R.id.txtLB2);
			mTxtLB2.setTextColor(getResources().getColor(R.color.black));
			mTxtLB2.setText(strArray[1]);
			ViewUtil.setTextSize(mTxtLB2, 18);
			mTxtLB2.setSingleLine();
			mTxtLB2.setGravity(Gravity.CENTER_VERTICAL);

			return convertView;
		
		}
	}


	/**
	 * The first item of the clicked row is the code, and copyValueOf builds a new String from its
	 * chars. Clearing the search bar refills the list through the watcher; dismiss then removes
	 * the view and sends the code.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		
		String strArray[] = (String[]) adapter.getAdapter().getItem(position);
		String jongmokCodeStr = strArray[0];
		jongmokCodeStr = String.copyValueOf(jongmokCodeStr.toCharArray());
		clearSearchBar();
		mSelectedJongmokCode = jongmokCodeStr;
		dismiss();

	}
}

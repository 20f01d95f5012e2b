/*
 * Shows a news screen that pages news lists from the server, previews the selected story and
 * merges live news pushes into the table. Requests go out through data controllers built in setDC.
 * sendListRequest and setNewListUpdate pass along the current publisher filter, the category
 * chosen in the kind combo, the watch-group or theme code string and the search keyword.
 * onDataEvent turns list responses into rows in mNewsListA through packetArrayToCellArray, and
 * detail responses into the preview. Live packets pass through proc's filters into mNewsListR,
 * which is moved into the visible list on the next scroll-state change. Publisher selection, the
 * settings popup and the category combos all end by issuing a fresh first-page request.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.News;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.telvolin.datamanager.MTSRealtimePacket;
import com.cyvinix.const_;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIButton;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUILabel;
import kr.co.prilevio.kiwoomherot.Controls.SUI.Popup.SUIPopup;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUICloseXButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIComboStyleButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUITextField;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIWaitCover;
import kr.co.prilevio.kiwoomherot.Network.DataController.EtcDataController;
import kr.co.prilevio.kiwoomherot.Network.DataController.RealtimeAdapter;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Base.ScreenSubview_Base;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.Setting.SettingBaseView;
import kr.co.prilevio.kiwoomherot.manager.GwansimManager;
import kr.co.prilevio.kiwoomherot.manager.KwansimManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ColorPalette;
import unnamed.ScreenScale;
import unnamed.ViewUtil;

/**
 * Custom view that owns the news list, preview pane, publisher selector, search field and category
 * combos. It also receives TR responses and live packets through onDataEvent.
 */
public class S_News_Base extends ScreenSubview_Base implements View.OnTouchListener, View.OnClickListener, AdapterView.OnItemClickListener, S_News_Setting.onNewsSettingListener, AbsListView.OnScrollListener, SettingBaseView.OnViewCloseListener, SUIComboStyleButton.OnComboListener, Animation.AnimationListener{
	
	/**
	 * Total layout weight that setBaseLayoutSize splits between the list table and the preview
	 * pane.
	 */
	public final static float ALL_WEIGHT_SIZE = 750;
	/**
	 * Lower clamp on the list weight in setBaseLayoutSize, despite the name.
	 */
	public final static float LIST_MAX_WEIGHT_SIZE = 180;
	/**
	 * Upper clamp on the list weight in setBaseLayoutSize, despite the name.
	 */
	public final static float LIST_MIN_WEIGHT_SIZE = 480;
	/**
	 * Drag offsets strictly between 10 and this value are ignored by setBaseLayoutSize.
	 */
	public final static float HEIGHT_BTN_SIZE = 40;
	
	public final static int COLOR_BACK_SELECTED	= ColorPalette.ARGB_255_143_207_223;
	public final static int COLOR_BACK_LIST 		= ColorPalette.ARGB_255_80_130_140;
	/**
	 * -1 as an ARGB int is opaque white.
	 */
	public final static int COLOR_TEXT_LIST 		= -1;
	/**
	 * Used for the two separator labels in every bound row.
	 */
	public final static int COLOR_TEXT_SELECTED	= ColorPalette.ARGB_255_58_88_98_2; 
	
	public LUIButton mbtnSearch, mNPpublisherSelBtn;
	public SUICloseXButton mbtnClose;
	public SUITextField mNPsearchBtn;
	public SUIComboStyleButton mNPjongmokKindLbl; // 종목
	public SUIComboStyleButton mCombobtnKindSetBtn; // 콤보 세팅 버튼
	
	// 이중 리스트로 쓴다.( 실제로 리스트를 받을 배열과 실제 디스플레이 할 배열로 나눈다.)
	public ArrayList<NewsListDataFormat> mNewsListA; // 실제로 리스트뷰에 쓰는 배열
	/**
	 * Holds live items that proc accepted. During a publisher jump it also holds the records that
	 * come before the targeted story. onScrollStateChanged or packetArrayToCellArray moves them
	 * into mNewsListA.
	 */
	public ArrayList<NewsListDataFormat> mNewsListR; // 리시빙 할때 쓰는 임시 배열
	
	public ListView mNewsList;
	public LinearLayout mNewsListLayout,mNewsListTableLayout;
	public S_News_PopupPreview mNewsPopupPrevV;
	public S_News_PopupPublisherSelectorV mNewsPopupPublisherSelV;
	
	public FrameLayout mNewsWaitLayout,mMainLayout;
	public NewsListAdapter mNewsAdapter;
	public S_News_Setting mNewsSetting;
	public RealtimeAdapter mADT;
	public ArrayList<String> mSelectedPublisher ,mSelectedPublisherName ,mPublisherName;
	
	/**
	 * Set from the response's function field in onDataEvent. setNewListUpdate refuses to request
	 * more pages while it is true.
	 */
	public boolean mIsEndOfList = false;  // 현재 뉴스 리스트의 끝을 가리키는 불린. 더이상 뉴스를 받을 수 없는 경우에 true로 처리 이값을 보고 추가 리스트 요청을 한다.
	/**
	 * Zero means no single-publisher filter. Otherwise it holds the chosen publisher id as an
	 * integer, and isNowProviderCheck uses it to filter live news.
	 */
	public int mPublisherIdx;
	/**
	 * mbPublisherChange makes packetArrayToCellArray split records around mReceiveNewsNumber.
	 * mIsInitNews makes it select row 0 and load that row's detail after a first-page response.
	 */
	public boolean mbPublisherChange,mIsInitNews;
	/**
	 * mRecSave carries the record position returned by the last list response; setNewListUpdate
	 * sends it to fetch the next page. mSrgb/mSrch and mCkgb/mCodx are rebuilt before every list
	 * request.
	 */
	public String mPressList , mRFunc , mSrgb, mSrch , mReceiveNewsNumber, mReceiveJongMokCode,	mCodx,mCkgb,mRecSave;
	/**
	 * Stock codes of the selected watch group or theme. They are used to build the padded request
	 * string and to filter live packets in proc.
	 */
	public ArrayList<String> mArrayKwansimCode , mArrayThemeCode;
	public ArrayList<String> mNewsKindArry;
	public Animation mNewsListAni1,mNewsListAni2;
	public TranslateAnimation mSelectorAni1,mSelectorAni2;
	
	public final static int JONGMOK_STR_ALL = 0 , JONGMOK_STR_CURRENT = 1 , JONGMOK_STR_GWANSIM = 2,JONGMOK_STR_THEME = 3 , JONGMOK_STR_NONE=4;
	/**
	 * Category codes passed to sendListRequest's last argument. The numbering differs from the
	 * JONGMOK_STR_ constants: theme is 1 here but 3 there, and the watch group is 2 in both.
	 */
	public final static int SEND_GROUP_STR_NONE = 0 , SEND_GROUP_STR_THEME = 1 , SEND_GROUP_STR_KWANSIM = 2, SEND_GROUP_STR_NEXT = 3;
	
	public OnNewsBaseListener mTickerListener;
	public EtcDataController mNewsListDC,mNewsDetailDC,mnewsListKeywordDC;  //종목뉴스 리스트 요청 , 뉴스디테일 요청 변수
	
	public String mKwansimStr;
	/**
	 * Index into mNewsListA of the highlighted row. Adapter coloring, the detail preview and
	 * insertion shifts all rely on it.
	 */
	public int mSelectedNewsRow;  // 뉴스의 선택 로우값
	
	public SUIWaitCover m_waitCover;
	/**
	 * Forwards global notifications registered in initS_News_Base to OnReceiveNotification.
	 * unLoadSubViews unregisters it.
	 */
	public Handler mNotiHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			OnReceiveNotification(msg);
		};
	};
	
	
	public S_News_Base(Context context) {
		super(context);
		// Runs after the superclass constructor. It uses widgets such as mNPjongmokKindLbl and
		// mNewsAdapter, so loadSubviews must already have created them.
		initS_News_Base();
	}
	
	public S_News_Base(Context context, AttributeSet attrs) {
		super(context, attrs);
		initS_News_Base();
	}

	
	/**
	 * On an empty list it clears the preview instead of requesting, so a detail request is never
	 * built from a missing row.
	 */
	private void GetNewsDatail(int _index) {
		if(mNewsListA == null || mNewsListA.size() <= 0) {
			mNewsPopupPrevV.updatePopupPreview(null,null,null);
		}else {
			sendRequestText(_index); 
		}
		
	}
	
	/**
	 * Hides the soft keyboard using the search field's window token. It is called whenever the
	 * search field loses focus through code, or when the view is hidden or detached.
	 */
	private void _hideKeyBoardRecursion() {
		InputMethodManager imm= (InputMethodManager)getContext().getSystemService(const_.S4(9370));
		imm.hideSoftInputFromWindow(mNPsearchBtn.getWindowToken(), 0);
	}
	
	/**
	 * Creates the realtime adapter once and registers it. onDataEvent feeds live packets only
	 * while mADT is non-null.
	 */
	private void addControl() {
		if(mADT == null) mADT = new RealtimeAdapter();
		mADT.RegisterControl("",null,null);
	}

	private void btnClose() {		
		mTickerListener.closeNewsBase();		
	}

	/**
	 * Focus is cleared before the request, so cheackSearchState reads the typed text as it stands.
	 */
	private void btnSearch() {
		if(mNPsearchBtn.isFocused()) mNPsearchBtn.clearFocus();
		_hideKeyBoardRecursion();
		sendListRequest(const_.S4(9371), const_.S4(9372), true, 0);
	}
	
	
	/**
	 * Fills mCkgb and mCodx for the list request from the kind combo. The all, watch-group and
	 * theme categories use fixed constants. The current-stock case sends the stock code.
	 */
	private void cheackCombobtnKindSetBtn() {
		
		String pibojongmok = "";
		
		mCkgb = null;
		mCodx = null;
		switch (mCombobtnKindSetBtn.getSelectedIdex()) {
		case 0:
			mCkgb = const_.S4(9373);
			mCodx = const_.S4(9374);
			break;
		case 1:
			// 현재 종목 코드를 받아와야하는 부분
			mCodx = getJongmokCode();
			// getJongmokCode returns null for unsupported code types; the empty string keeps the
			// padding loop below from failing.
			if (mCodx == null) mCodx = "";
			pibojongmok = getJongmokCode();
			if (const_.S4(9376).equals(pibojongmok)) {
				mCkgb = const_.S4(9373);
			} else {
				mCkgb = const_.S4(9377);
			}
			// Pads the code to at least 12 characters with the filler constant. For example, a
			// 6-character code gets 6 fillers appended. A code already 12 or longer is left
			// unchanged.
			while (mCodx.length() < 12)
				mCodx += const_.S4(9378);
			break;
		case JONGMOK_STR_GWANSIM:
		case JONGMOK_STR_THEME:
			mCkgb = const_.S4(9375);
			mCodx = const_.S4(9374);
			break;
		default:
			mCkgb = const_.S4(9373);
			mCodx = const_.S4(9374);
			break;
		}
	}
	
	/**
	 * Builds the search fields. An empty field produces only filler characters. Otherwise the
	 * typed text is padded with the filler string until it is at least 40 characters long. A
	 * non-empty search also clears mbPublisherChange.
	 */
	private void cheackSearchState() {
		if(mNPsearchBtn.getText().toString().length() <= 0 || mNPsearchBtn.getText() == null) {
			mSrgb = const_.S4(9381);
			mSrch = "";
			String buffer = "";
			// Loops while the length is 39 or less, so a 5-character keyword gets filler appended
			// until it reaches 40 characters, or more if the filler string is longer than one
			// character.
			while(mSrch.length()<=39) {
				buffer += const_.S4(9379);
				mSrch = buffer;
			}	
		}else {
			mSrgb = const_.S4(9380);
			String buffer = mNPsearchBtn.getText().toString();
			mSrch = buffer;
			while(mSrch.length()<=39) {
				buffer += const_.S4(9379);
				mSrch = buffer;
			}
			mbPublisherChange = false;
		}
	}
	
	// 버튼값 별 뉴스 리스트 변경 부분
		private void combobtnKindSetBtn(int selectedIdex , String _value) {
			// Cleared so that sendListRequest rebuilds the group string for the newly chosen
			// category. For all and current stock it becomes 1200 spaces.
			mKwansimStr = null;
			switch (selectedIdex) {
			case JONGMOK_STR_ALL:
				mNPjongmokKindLbl.setBackgroundResource(R.drawable.common_textfield_bg_enable);
				ViewUtil.setTextSize(mNPjongmokKindLbl, 14);
				mNPjongmokKindLbl.setText(_value);
				// Resets the second combo to a single-option state with no list, since the all and
				// current categories need no group choice.
				mNPjongmokKindLbl.setValue(1, null, 0, 0, 0, false);
				GetInitialNewsList();
			
				break;
				//현재종목
			case JONGMOK_STR_CURRENT:
				mNPjongmokKindLbl.setBackgroundResource(R.drawable.common_textfield_bg_enable);
				if (App.getInstance().getHyunjongmokManager().getJongmokName() != null) {
					ViewUtil.setTextSize(mNPjongmokKindLbl, 14);
					mNPjongmokKindLbl.setText(App.getInstance().getHyunjongmokManager().getJongmokName());
				}else {
					mNPjongmokKindLbl.setText("");
				}
				mNPjongmokKindLbl.setValue(1, null, 0, 0, 0, false);
				getHyunJongmokNewsList();
				break;
				// 관심종목
			case JONGMOK_STR_GWANSIM: 
				mNPjongmokKindLbl.setBackgroundResource(R.drawable.common_btn_combo);
				// The group combo's list is loaded before the request, because
				// makeKwansimCodeArray reads the combo's selected index to pick the group.
				makeKwansimNameList();
				getKwansimJongmokNewsList();
				break;
				// 테마 일때
			case JONGMOK_STR_THEME:
				mNPjongmokKindLbl.setBackgroundResource(R.drawable.common_btn_combo);
				makeThemaNameList();
				getThemaJongmokNewsList();
				break;
			default:
				break;
			}
		}

		/**
		 * Detaches the wait cover from whatever parent it was added to and drops the reference, so
		 * a later start builds a fresh one.
		 */
		private void deleteWaitCover() {
			if (m_waitCover != null) {
				ViewGroup parent = (ViewGroup) m_waitCover.getParent();
				if (parent != null)
					parent.removeView(m_waitCover);
				m_waitCover = null;
			}
		}
		
		/**
		 * Element 3 of a list response holds the number of news records in the packet.
		 */
		private int getCountOfNews(String[] _data) {
			return ViewUtil.toInteger(_data[3]);
		}
		
		private void getHyunJongmokNewsList() {
			mbPublisherChange  = false;
			sendListRequest(const_.S4(9382), const_.S4(9383), true, 0);
		}
		
		/**
		 * Returns the current stock's code for code types 0, 1 and 3–6. Type 2 is replaced by the
		 * base-asset code from the service. Any other type yields null.
		 */
		private String getJongmokCode() {
			String jongmokcode =App.getInstance().getHyunjongmokManager().getJongmokCode();
			switch(ViewUtil.getCodeType(jongmokcode))
			{
			case 0:
			case 1:
			case 3:
			case 4:
			case 5:
			case 6:
				break;
			case 2: // ELW: 기초자산 코드로 대체
			{
				final String StrResult = const_.S4(9384);
				String strbuffer [] = App.getInstance().getService().GetElwBaseAssetCodeName(jongmokcode);
				// When the service returns the sentinel constant it is passed through. Otherwise
				// the first character of the returned code is dropped.
				jongmokcode = strbuffer[0].equals(StrResult)?StrResult:strbuffer[0].substring(1);
				break;
			}
			default:
				jongmokcode = null;
				break;
			}
			return jongmokcode;
		}
		
		private void getKwansimJongmokNewsList() {
			mbPublisherChange  = false;
			sendListRequest(const_.S4(9385), const_.S4(9386), true, 2);
		}


		private void getThemaJongmokNewsList() {
			mbPublisherChange  = false;
			sendListRequest(const_.S4(9387), const_.S4(9388), true, 1);
		}

	
		/**
		 * Formats the current device date with the pattern constant. It is sent as the date
		 * condition of every list request.
		 */
		private String getTodayDate() {
			 Date today = new Date();
			 SimpleDateFormat date = new SimpleDateFormat(const_.S4(9389));
			 
			 return date.format(today);
		}
		
		/**
		 * The order of these four labels must match JONGMOK_STR_ALL through JONGMOK_STR_THEME,
		 * because the kind combo's selected index is compared against those constants.
		 */
		private void initJonmokKineList() {
			mNewsKindArry = new ArrayList<String>();
			mNewsKindArry.add(const_.S4(9390));
			mNewsKindArry.add(const_.S4(9391));
			mNewsKindArry.add(const_.S4(9392));
			mNewsKindArry.add(const_.S4(9393));
		}
	
		/**
		 * Resets the publisher filter to the first entry. This needs mPublisherName to be
		 * non-empty, or get(0) throws.
		 */
		private void initPublisherSelectorView() {
			mPublisherIdx = 0;
			mNewsPopupPublisherSelV.setUpNewsPopupPubSelectorDataA(mPublisherName);
			mNPpublisherSelBtn.setText(mPublisherName.get(0));
		}
		
		private void initS_News_Base() {
				
			// Attaches this view full-screen to the main frame before any list is built.
			App.getInstance().getMainStartActivity().getMainFrame().addView(this,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			mSelectedPublisher = new ArrayList<String>();
			mSelectedPublisherName = new ArrayList<String>();
			mPublisherName = new ArrayList<String>();
			makePressList();
			
			// Registers for global notifications such as the current-stock change handled by
			// OnReceiveNotification.
			App.getInstance().getMainStartActivity().globalNoti.registerHandler(mNotiHandler);
			
			mNPjongmokKindLbl.setOnComboListener(new SUIComboStyleButton.OnComboListener() {
				
				@Override
				public void onSelectedInfo(int _index, String _value) {
					// Picking a new group or theme in the second combo re-sends the request for
					// that group. Other categories ignore its selection.
					if (mCombobtnKindSetBtn.getSelectedIdex() == JONGMOK_STR_GWANSIM)
					{
						// 현재 선택된 관심 그룹의 종목 리스트로 요청
						getKwansimJongmokNewsList();
					} else if (mCombobtnKindSetBtn.getSelectedIdex() == JONGMOK_STR_THEME)
					{
						getThemaJongmokNewsList();
					}
				}
				
				@Override
				public void onSelecetdIndex(SUIComboStyleButton _luiCombo, int _index) {
					
				}
			});
			
			mNPsearchBtn.setHint(const_.S4(9394));
			mNPsearchBtn.setOnKeyListener(new View.OnKeyListener() {
				
				@Override
				public boolean onKey(View _v, int _keyCode, KeyEvent _event) {
					// 엔터키를 눌렀을때 검색 처리
					if(_keyCode == KeyEvent.KEYCODE_ENTER && _event.getAction() == KeyEvent.ACTION_DOWN) {
						btnSearch();
						return true;
					}
					
					return false;
				}
			});
			
			mNPsearchBtn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View _v, boolean _hasFocus) {
					// Gaining focus wipes the field, so each search starts from empty text.
					if(_hasFocus)  mNPsearchBtn.setText("");
				}
			});
			
			initPublisherSelectorView();
			
			mKwansimStr = null; 
			mNewsAdapter.notifyDataSetChanged();
			setDC();
			addControl();
		}
		
		/**
		 * Linear scan of the watch-group codes built by makeKwansimCodeArray. A null code never
		 * matches.
		 */
		private boolean isKhawnSimCheck(String _itemCode) {
			if(_itemCode == null) return false;
			
			boolean result = false;
			for(int i = 0; i < mArrayKwansimCode.size(); i++) {
				if(_itemCode.equals(mArrayKwansimCode.get(i))) {
					result = true;
					break;
				}
			}
			return result;
		}


		/**
		 * Compares the pushed stock code with the current stock's raw code. Unlike getJongmokCode,
		 * no ELW substitution is applied here.
		 */
		private boolean isNowJongMok(String _itemCode) {
			if(_itemCode == null) return false;
			boolean result = false;
			if(_itemCode.equals(App.getInstance().getHyunjongmokManager().getJongmokCode())) result = true;
			
			return result;
		}


		/**
		 * With no single publisher chosen (mPublisherIdx 0), every non-null code passes. Otherwise
		 * some selected id must equal mPublisherIdx as an integer and also equal the pushed code
		 * in integer-string form.
		 */
		private boolean isNowProviderCheck(String _newsProviderCode) {
			if(_newsProviderCode == null) return false;
			
			boolean result = true;
			if(mPublisherIdx > 0) {
				result = false;
				String mTempStr = Integer.toString(ViewUtil.toInteger(_newsProviderCode));
				for(int i = 0; i < mSelectedPublisher.size(); i++) {
					// mSelectedPublisher 는 스트링 배열
					if(mPublisherIdx == ViewUtil.toInteger(mSelectedPublisher.get(i))) {
						if(mTempStr.equals(mSelectedPublisher.get(i))) {
							result = true;
							break;
						}
					}
				}
			}
			return result;
		}


		/**
		 * Passes only codes whose integer-string form is one of the enabled publisher ids from
		 * makePressList.
		 */
		private boolean isProviderCheck(String _newsProviderCode) {
			if(_newsProviderCode == null) return false;
			boolean result = false;
			String mTempStr = Integer.toString(ViewUtil.toInteger(_newsProviderCode));
			for(int i = 0 ; i < mSelectedPublisher.size(); i++) {
				// mSelectedPublisher 는 스트링 배열
				if(mTempStr.equals(mSelectedPublisher.get(i))) {
					result = true;
					break;
				}
			}
			return result;
		}


		private boolean isThemeCheck(String _itemCode) {
			if(_itemCode == null) return false;
			boolean result = false;
			for(int i = 0; i < mArrayThemeCode.size(); i++) {
				if(_itemCode.equals(mArrayThemeCode.get(i))) {
					result = true;
					break;
				}
			}
			return result;
		}


		/**
		 * Rebuilds mArrayKwansimCode from the group whose index is selected in the second combo.
		 * The group comes from the new or old watch-list manager, depending on App.mNewGwansim. A
		 * negative index or missing group leaves the list empty.
		 */
		private void makeKwansimCodeArray() {
			int selected = mNPjongmokKindLbl.getSelectedIdex();
			int i;
			
			mArrayKwansimCode.clear();
			if(selected >= 0) {
				
				if(App.mNewGwansim)
				{
					GwansimManager.GSGroup gsgroup = App.getInstance().getNewGwansimManager().getGroupInfo(selected);
					if (gsgroup != null)
					{
						String [] codelist = gsgroup.getJongmokListString();
						for(i = 0; i<codelist.length; i++)
						{
							mArrayKwansimCode.add(codelist[i]);
						}
					}
				}
				else
				{
					KwansimManager.KSGroup group = App.getInstance().getKwansimManager().getGroupInfo(selected);
					if(group != null){
						String[] codeList = group.getJonmokList();
						for(i=0; i<codeList.length; i++){
							mArrayKwansimCode.add(codeList[i]);
						}
					}
				}
			}
			else{
				mArrayKwansimCode.clear();
			}
		}
		
		/**
		 * Loads the group names into the second combo with a scaled row height of 40 and a scaled
		 * list height of 450. With no groups the label is just cleared.
		 */
		private void makeKwansimNameList() {
			String[] nameList;
			
			if(App.mNewGwansim)
				nameList = App.getInstance().getNewGwansimManager().getGGroupNames();
			else
				nameList = App.getInstance().getKwansimManager().getKGroupNames();
			
			ArrayList <String> listArr = new ArrayList<String>();
			for(int i=0; i< nameList.length; i++){
				listArr.add(nameList[i]);
			}
			if(nameList.length <= 0) mNPjongmokKindLbl.setText("");
			else{
				int mHeight = ScreenScale.toScaledY(40);
				int mSizeOption = ScreenScale.toScaledY(450);   // 콤보 리스트 박스 크기
				mNPjongmokKindLbl.setValue(1, listArr,mHeight , mNPjongmokKindLbl.getWidth(),mSizeOption,false);
			}
		
		}
		
		/**
		 * Appends the separator constant after each non-empty code, then pads with the filler
		 * constant to at least 1200 characters. For example, codes "A" and "" give "A" plus the
		 * separator, then fillers. Strings already longer than 1200 are not cut.
		 */
		private String makeMultipleJongmokListStringWithPadding(ArrayList<String> _jongmokListA) {
			String jongmokListStr = "";
			for(int i = 0 ; i < _jongmokListA.size() ; ++i)
			{
				if(!_jongmokListA.get(i).equals("")) {
					jongmokListStr += _jongmokListA.get(i)+(const_.S4(9395));
				}
			}
			while(jongmokListStr.length() < 1200)
			{
				jongmokListStr += const_.S4(9396);
			}
		
			return jongmokListStr;
		
		}

		/**
		 * The theme service array is read in pairs. Selected theme k looks up its codes with
		 * element 2k+1. The first element of the split result is skipped, and each remaining code
		 * loses its first character.
		 */
		private void makeThemaCodeArray() {
			int selected = mNPjongmokKindLbl.getSelectedIdex();
			int i;
			mArrayThemeCode.clear();
			if(selected >= 0) {
				String [] sel_thema = App.getInstance().getService().GetThemeInfo();
				
				String [] split = App.getInstance().getService().GetThemeCode(sel_thema[selected*2+1]);
				if(split !=null){
					for(i = 1; i<split.length; i++){
						mArrayThemeCode.add(split[i].substring(1));
					}
				}
			}
			else{ 
				mArrayThemeCode.clear();
			}
		}

		/**
		 * Collects elements 2, 4, 6… of the theme array as combo labels. The start index reuses
		 * JONGMOK_STR_GWANSIM, whose value is 2.
		 */
		private void makeThemaNameList() {   
			String[] strThema = App.getInstance().getService().GetThemeInfo();
			ArrayList<String> stringArray = new ArrayList<String>();
			for(int i = JONGMOK_STR_GWANSIM; i < strThema.length; i+=2)
			{
				stringArray.add(strThema[i]);
			}			
			if(strThema.length <= 0) mNPjongmokKindLbl.setText("");
			else{
				int mHeight = ScreenScale.toScaledY(40);
				int mSizeOption = ScreenScale.toScaledY(450);   // 콤보 리스트 박스 크기
				mNPjongmokKindLbl.setValue(1, stringArray,mHeight , mNPjongmokKindLbl.getWidth(),mSizeOption,false);
			}
		}
		
		private void makeWaitCover() {
			m_waitCover = new SUIWaitCover(getContext());
			m_waitCover.initSUIWaitCover(mNewsWaitLayout,0);
		}
		
		/**
		 * Each record spans 10 consecutive elements starting at index 5. For example, record 2
		 * occupies elements 25–34 and its news number is at 31. Without a publisher jump, every
		 * record is appended to mNewsListA.
		 */
		private void packetArrayToCellArray(String[] pPacket) {
			int DataIndex;
			boolean isFirstIndex = false;
			
			if(pPacket == null) return;
			
			// During a publisher jump, the records before the one whose number matches
			// mReceiveNewsNumber are pushed to the front of mNewsListR, reversing their order. The
			// match and all later records go to mNewsListA.
			isFirstIndex = mbPublisherChange ? false : true;
			
			for(DataIndex = 0; DataIndex < getCountOfNews(pPacket); DataIndex++) {
				if(mReceiveNewsNumber != null && !isFirstIndex
						&& mReceiveNewsNumber.equals(pPacket[5+DataIndex*10+6])) 
				{
					mSelectedNewsRow = DataIndex;
					isFirstIndex = true;
				}
				
				// 뉴스리스트 만들어주는 부분
				NewsListDataFormat data = new NewsListDataFormat(
							pPacket[5+DataIndex*10+0],
							pPacket[5+DataIndex*10+1],
							pPacket[5+DataIndex*10+2],
							pPacket[5+DataIndex*10+3],
							pPacket[5+DataIndex*10+4],
							pPacket[5+DataIndex*10+5],
							pPacket[5+DataIndex*10+6],
							pPacket[5+DataIndex*10+7],
							pPacket[5+DataIndex*10+8],
							pPacket[5+DataIndex*10+9]);
				
				if(isFirstIndex) {
					mNewsListA.add(data);
				} else {
					mNewsListR.add(0, data);
				}
			}
			
			// If no record matched, everything sits in mNewsListR. A popup is shown and the
			// records are moved into mNewsListA in their stored order.
			if(mNewsListA.size() <= 0 && mNewsListR.size() > 0) {
				SUIPopup popup = new SUIPopup(getContext());
				popup.initPopup(13, this, null,const_.S4(9397));
				popup.show();
				
				for(int i = 0; i<mNewsListR.size(); ++i) {
					mNewsListA.add(mNewsListR.get(i));
				}
				mNewsListR.clear();
			}
			if(mNewsAdapter!=null) mNewsAdapter.notifyDataSetChanged();
			
			// On a first page (set by sendListRequest), row 0 is selected and its detail
			// requested. This overrides any row picked in the loop. Paging requests clear the
			// flag, so they keep the current selection.
			if(mIsInitNews) {
				mSelectedNewsRow = 0;
				GetNewsDatail(mSelectedNewsRow);
				mNewsList.setSelection(mSelectedNewsRow);
			}
			mIsInitNews = false;
		}
		
		/**
		 * Runs after each live packet is decoded into mADT. The publisher must be enabled, must
		 * pass the single-publisher filter, and must belong to the current category's stock, group
		 * or theme. Only then is the item queued in mNewsListR.
		 */
		private void proc() {
			if(mADT == null) return;
			
			String mCIME = mADT.StringForFID(22); // 날짜
			String mCITM = mADT.StringForFID(20); // 시간
			String mCRPT = mADT.StringForFID(225); // 뉴스제목
			String mCREY = mADT.StringForFID(221); // 뉴스 발행사코드
			String mRPTDB= mADT.StringForFID(222);
			String mNSRC = mADT.StringForFID(224); // 뉴스 소스
			String mNDIV = mADT.StringForFID(223);
			String mCREK = mADT.StringForFID(249);
			String mCMCD = mADT.StringForFID(9001);// 종목 코드
			String mCSNM = mADT.StringForFID(302); // 종목 명
			boolean isFine = false;
			
			isFine = isProviderCheck(mCREY);
			if(isFine == false) return;
			
			isFine = isNowProviderCheck(mCREY);
			if(isFine == false) return;
			
			// The all category skips stock checks, so isFine stays true from the publisher checks.
			switch (mCombobtnKindSetBtn.getSelectedIdex()) {
			case JONGMOK_STR_CURRENT: // 현재종목
				isFine = isNowJongMok(mCMCD);
				break;

			case JONGMOK_STR_GWANSIM: // 관심종목
				isFine = isKhawnSimCheck(mCMCD);
				break;
				
			case JONGMOK_STR_THEME: // 테마
				isFine = isThemeCheck(mCMCD);
				break;
				
			default: break;
			}
			
			if(isFine == false) return;
			NewsListDataFormat newsData = new NewsListDataFormat(mCIME,mCITM,mCRPT,mCREY,mRPTDB,mNSRC,mNDIV,mCREK,mCMCD,mCSNM);
			// Queued rather than shown, so the visible rows do not shift; onScrollStateChanged
			// later prepends it.
			mNewsListR.add(newsData);
			
		}

		/**
		 * Applies the toggled weight from onAnimationEnd, which shows or hides the publisher
		 * selector.
		 */
		private void publisherSelBtnPressed(LinearLayout.LayoutParams _param) {
			mNewsPopupPublisherSelV.setLayoutParams(_param);
			mNewsPopupPublisherSelV.invalidate();
		}

		private void removeControl() {
			if(mADT != null) {
				mADT.RemoveControl("", null, null);
				mADT = null;
			}
		}
		
		/**
		 * A weight of 0 means the selector is hidden. The zero-duration translate snaps it into
		 * place and the list plays scale1; otherwise it plays scale2. Each animation object is
		 * created once and reused. The weight only flips in onAnimationEnd.
		 */
		private void selectorAniStart() {
			LinearLayout.LayoutParams lpNewsList = (LinearLayout.LayoutParams) mNewsPopupPublisherSelV
					.getLayoutParams(); // 발행사 리스트
			Animation ani;
			LinearLayout linear;
			
			if (lpNewsList.weight == 0) {
				if (mSelectorAni1 == null) {
					mSelectorAni1 = new TranslateAnimation(-70, 0, 0, 0);
					ani = mSelectorAni1;
					ani.setDuration(0);
					ani.setRepeatCount(0);	
					mNewsPopupPublisherSelV.setAnimation(ani);
				}else{
					ani = mSelectorAni1;
				}

				if (mNewsListAni1 == null) {
					mNewsListAni1 = AnimationUtils.loadAnimation(getContext(),
							R.anim.scale1);
					mNewsListAni1.setAnimationListener(this);
					
					mNewsListLayout.setAnimation(mNewsListAni1);
				}
				mNewsPopupPublisherSelV.startAnimation(ani);
				linear = mNewsListLayout;
				ani = mNewsListAni1;
			} else {
				if (mSelectorAni2 == null) {
					mSelectorAni2 = new TranslateAnimation(0, -70, 0, 0);
					ani = mSelectorAni2;
					ani.setDuration(0);
					ani.setRepeatCount(0);
					
					mNewsPopupPublisherSelV.setAnimation(ani);
				}else{
					ani = mSelectorAni2;
				}
				if (mNewsListAni2 == null) {
					mNewsListAni2 = AnimationUtils.loadAnimation(getContext(),
							R.anim.scale2);
					mNewsListAni2.setAnimationListener(this);
					mNewsListLayout.setAnimation(mNewsListAni2);
				}
				mNewsPopupPublisherSelV.startAnimation(ani);
				linear = mNewsListLayout;
				ani = mNewsListAni2;
			}
			linear.startAnimation(ani);
		}
		
		/**
		 * Starts a first-page list request. It prepares the group code string for the category,
		 * refreshes the kind and search fields, resets the record position, and marks the response
		 * as initial. The keyword controller is used only when the feature flag is on and the
		 * search field has text.
		 */
		private void sendListRequest(String _ASKType, String _func ,
				boolean _saveFlag , int _jongmokCathy){
			String todayDate = null;
			
			todayDate = getTodayDate();
			mRecSave = const_.S4(9398);
			
			if(_jongmokCathy == JONGMOK_STR_ALL)
			{
				// All and current stock send 1200 copies of byte 0x20 (ASCII space) as the group
				// string. An existing string is kept, so callers that null mKwansimStr first get a
				// fresh blank one.
				if(mKwansimStr == null) {
					
					byte buffer[] = new byte [1200];
					for(int i =0; i < 1200; i++) buffer[i] = 0x20;
					mKwansimStr = new String(buffer);
				}
			}else {
				if(_jongmokCathy == SEND_GROUP_STR_THEME) {
					makeThemaCodeArray();
					mKwansimStr = null;
					String result = makeMultipleJongmokListStringWithPadding(mArrayThemeCode);
					mKwansimStr = result;
					
				}else if(_jongmokCathy == SEND_GROUP_STR_KWANSIM)
				{				
					makeKwansimCodeArray();
					mKwansimStr = null;
					String result = makeMultipleJongmokListStringWithPadding(mArrayKwansimCode);
					mKwansimStr = result;
				}
			}
			cheackCombobtnKindSetBtn();
			cheackSearchState();
			// Makes packetArrayToCellArray select row 0 and load its detail when this response
			// arrives.
			mIsInitNews = true;
			if (App.ENABLE_NEWS_TR_PIBOSRCH){
				
				if(mNPsearchBtn.getText().length()> 0){
					mnewsListKeywordDC.sendRequest(_ASKType, _func, mPressList, todayDate, mCkgb, mCodx, mRecSave, mKwansimStr, mSrgb , mSrch, null);
					
				}else{
					mNewsListDC.sendRequest(_ASKType, _func, mPressList, todayDate, mCkgb, mCodx, mRecSave, mKwansimStr, mSrgb , mSrch, null);
					
				}
				
			}else{
				mNewsListDC.sendRequest(_ASKType, _func, mPressList, todayDate, mCkgb, mCodx, mRecSave, mKwansimStr, mSrgb , mSrch, null);	
			}
			
			startWaitIndicator();
		}
		

		/**
		 * Sends fields 0, 3, 4 and 6 of the chosen row to the detail controller. The caller must
		 * pass an index within mNewsListA.
		 */
		private void sendRequestText(int _listIndex) {
			mNewsDetailDC.sendRequest(const_.S4(9399), mNewsListA.get(_listIndex).getData(0), mNewsListA.get(_listIndex).getData(3),
					mNewsListA.get(_listIndex).getData(4), mNewsListA.get(_listIndex).getData(6), null);	
			startWaitIndicator();
		}
		
		/**
		 * Only updates the selected index; the adapter applies the highlight on the next redraw.
		 */
		private void setChangeNewsListColor(View _v , int _pos) {
			if(mSelectedNewsRow != _pos)
				mSelectedNewsRow = _pos;		
		}

		/**
		 * Creates one controller for news lists and one for news detail. A third, for keyword
		 * lists, exists only when ENABLE_NEWS_TR_PIBOSRCH is set, and is used only in that case.
		 */
		private void setDC() {
			mNewsListDC 	= (EtcDataController) addDC(3, const_.S4(9400), 9);
			// 뉴스 디테일 요청을 위한 manager setting
			mNewsDetailDC 	= (EtcDataController) addDC(3, const_.S4(9401), 9);
			
			if(App.ENABLE_NEWS_TR_PIBOSRCH){
				mnewsListKeywordDC = (EtcDataController) addDC(3, const_.S4(9402), 9);
			}
		}
				
		/**
		 * Requests the next page from the adapter's last-row bind. It sends mRecSave from the
		 * previous response and stops once mIsEndOfList is set. Clearing mIsInitNews keeps the
		 * current selection when the page arrives.
		 */
		private void setNewListUpdate() {
			
			if(mIsEndOfList == true) return;
			String ASKType  = const_.S4(9403);  // 조회 기능 코드
			String func = const_.S4(9404);  // 조회모드
			String todayDate = getTodayDate(); // 조회 조건 날짜
			String cord = mRecSave;  // 레코드 위치
			
			cheackCombobtnKindSetBtn();
			cheackSearchState();
			
			if (App.ENABLE_NEWS_TR_PIBOSRCH){
				
				if(mNPsearchBtn.getText().length()> 0){
					mnewsListKeywordDC.sendRequest(ASKType, func, mPressList, todayDate, mCkgb, mCodx, cord, mKwansimStr, mSrgb , mSrch, null);
					
				}else{
					mNewsListDC.sendRequest(ASKType, func, mPressList, todayDate, mCkgb, mCodx, cord, mKwansimStr, mSrgb , mSrch, null);
					
				}
				
			}else{
				mNewsListDC.sendRequest(ASKType, func, mPressList, todayDate, mCkgb, mCodx, cord, mKwansimStr, mSrgb , mSrch, null);	
			}
			mIsInitNews  = false;
			mbPublisherChange = false;
			
			startWaitIndicator();
		}
		
		/**
		 * Joins items with the symbol only between them. For example, ids "3", "7", "9" with
		 * symbol S give "3S7S9". An empty list gives "".
		 */
		private String setStringFormatArray(ArrayList<String> _arry,String _symbol) {
			String jongmokListStr = new String();
			for(int i = 0; i<_arry.size(); i++) {
				if(i==(_arry.size()-1)) {
					jongmokListStr += _arry.get(i);
				}else {
					jongmokListStr = jongmokListStr + _arry.get(i) + _symbol;
				}
			}
			return jongmokListStr;
		}
		/**
		 * Recreates the cover each time, so repeated requests never stack more than one spinner.
		 */
		private void startWaitIndicator() {
			deleteWaitCover();
			
			makeWaitCover();
			
			m_waitCover.start();
		}

		private void stopWaitIndicator() {
			if (m_waitCover != null)
				m_waitCover.stop();
			deleteWaitCover();
		}

		/**
		 * Re-registers the realtime adapter first, because setNewsGone and removeControl may have
		 * dropped it.
		 */
		public void GetInitialNewsList() {
			addControl();
			// 초기 시작 종목관련 뉴스리스트 요청 부분.
			String ASKType = const_.S4(9405);
			String func = const_.S4(9406);
			sendListRequest(ASKType, func, true,0);
			
		}

		/**
		 * Notification 1001 reloads the list while the current-stock category is showing and
		 * updates its label. Codes 1007 and 1010 only remove the spinner.
		 */
		public void OnReceiveNotification(Message _msg) {
			switch (_msg.what) {
				case 1001:
					if (mCombobtnKindSetBtn.getSelectedIdex() == JONGMOK_STR_CURRENT) {
						getHyunJongmokNewsList();
						String name =App.getInstance().getMainStartActivity().mHyunjongmokManager.getJongmokName();
						mNPjongmokKindLbl.setText(name);
					}
					break;
				case 1007:
				case 1010:
					stopWaitIndicator();
					break;
	
			}
		}

		@Override
		public int onDataEvent(int _TRCODE, Object _packet, Object _adapter) {
			// Responses and packets are ignored while hidden. This also stops live items queuing
			// into mNewsListR after setNewsGone.
			if(getVisibility() == GONE) return 0;
			switch(_TRCODE)
			{
			case 69:
				stopWaitIndicator();
				EtcDataController etc = (EtcDataController)_adapter;
				String[] result = (String[]) _packet;	
				// The first two names are the list controllers, plain and keyword; the third name
				// is the detail controller.
				if(etc.m_ioName.equals(const_.S4(9407))|| etc.m_ioName.equals(const_.S4(9410))) 
				{
					if(result[1].equals(const_.S4(9414))) 
					{
						// Zero records triggers the message popup and empties the table.
						if(getCountOfNews(result)<=0) {
							
								SUIPopup popup = new SUIPopup(getContext());
								String title = const_.S4(9409);
								String closeText = const_.S4(9408);
								popup.initPopup(10, this, title,const_.S4(9415));
								popup.addBtn(closeText);
								popup.setSystemPopupDelegate(new SUIPopup.SUISystemPopupDelegate() {
							    	public void dialogBtn1(){
									};
									
									public void dialogBtn2(){
									};
									
									public void dialogBtn3(){
									};
							    });
								popup.show();
								clearNewsListTable();
							}
							else 
							{
								// One function code means more pages remain and another means the
								// end. Any other value leaves mIsEndOfList unchanged.
								mRFunc = result[2];
								if(mRFunc.equals(const_.S4(9416))) 
								{
									mIsEndOfList = false;
								} 
								else if(mRFunc.equals(const_.S4(9417))) 
								{
									mIsEndOfList = true;
								}
								// When the record position that was sent starts with this
								// constant, the table is cleared, so the response replaces the
								// rows instead of appending a page.
								if(mRecSave.substring(0, 1).equals(const_.S4(9418))) 
								{
									clearNewsListTable();
								}
								// Saved before parsing so the next setNewListUpdate continues from
								// this response's record position.
								mRecSave = result[4];
								packetArrayToCellArray(result);
							}
						}
				}
				else if(etc.m_ioName.equals(const_.S4(9411))) {
					
					// A detail response matching this constant shows it in a popup and empties the
					// table.
					if(result[3].equals(const_.S4(9412))) {
						SUIPopup popup = new SUIPopup(getContext());
						String title = const_.S4(9409);
						
						String closeText = const_.S4(9408);
						popup.initPopup(10, this, title,const_.S4(9412));
						popup.addBtn(closeText);
						popup.setSystemPopupDelegate(new SUIPopup.SUISystemPopupDelegate() {
							
							@Override
							public void dialogBtn3() {
								
							}
							
							@Override
							public void dialogBtn2() {
								
							}
							
							@Override
							public void dialogBtn1() {
								
							}
						});
						popup.show();
						clearNewsListTable();
					} else {
						String buffer = const_.S4(9413)+result[3];
						try{
						// Uses the selected row's title and field 3 together with the prefixed
						// body. Any failure, such as a row index no longer in the list, leaves the
						// preview unchanged.
						mNewsPopupPrevV.updatePopupPreview(mNewsListA.get(mSelectedNewsRow).getData(2), buffer,mNewsListA.get(mSelectedNewsRow).getData(3));
						}catch(Exception e){
							// 미리보기 갱신 실패는 무시
						}
					}
				}
				break;
				
			case 82: // 실시간 패킷
				if(mADT != null) {
					// The packet is decoded into mADT first, because proc reads its fields through
					// StringForFID.
					mADT.OnReceiveRTPacket((MTSRealtimePacket)_packet);
					proc();
				}
			default : break;	
			}
			return 0;
		}
		
		/**
		 * Does nothing when the list is already empty. Otherwise it resets the selection and
		 * blanks the preview.
		 */
		public void clearNewsListTable() {
			if(mNewsListA.size() > 0) {
				mNewsListA.clear();
				mSelectedNewsRow = 0;
				mNewsPopupPrevV.updatePopupPreview(null, null, null);
				if(mNewsAdapter!=null) mNewsAdapter.notifyDataSetChanged();
			}
		}

		/**
		 * Paired with startRotationAni, which hides the preview's web view while the rotation
		 * plays.
		 */
		public void endRotationAni() {
			mMainLayout.setVisibility(View.VISIBLE);
			mNewsPopupPrevV.visibleWebView();
		}
		
		public Object getRotationAniView() {
			return mMainLayout;
		}
	
		@Override
		public void loadSubviews()
		{
			// 먼저 추가되는 부분 => ScreenSubview_Base
			super.loadSubviews();
			
			// Inflates the screen layout into this view. Every findViewById below depends on that
			// layout.
			LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(const_.S4(9419));
			inflater.inflate(R.layout.screensubview_common_news_base, this);
			
			mNewsWaitLayout = (FrameLayout) findViewById(R.id.screensubview_common_news_base_waitLayout);
			
			// The data lists are created here rather than in the constructor, because
			// initS_News_Base and the adapter read them right after loading.
			mNewsListA = new ArrayList<NewsListDataFormat>();
			mNewsListR = new ArrayList<NewsListDataFormat>();
			
			mArrayKwansimCode = new ArrayList<String>();
			mArrayThemeCode = new ArrayList<String>();
			
			mMainLayout = (FrameLayout) findViewById(R.id.screensubview_common_news_base_layout);
			
			LinearLayout linear = (LinearLayout) findViewById(R.id.newsLinearLayout);
			linear.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_popup_bg_round));
			int lrtbPadding = ScreenScale.toScaledMin(5);
			linear.setPadding(lrtbPadding, lrtbPadding, lrtbPadding, lrtbPadding);
			
			mNewsListTableLayout = (LinearLayout) findViewById(R.id.screensubview_common_news_base_layout1);
			
			mNewsPopupPrevV = (S_News_PopupPreview) findViewById(R.id.screensubview_common_news_base_layout2);
			// Reused below as the padding of mNewsListLayout, so the list and preview share the
			// same inset.
			lrtbPadding = ScreenScale.toScaledMin(3);
			mNewsPopupPrevV.setPadding(lrtbPadding, lrtbPadding, lrtbPadding, lrtbPadding);
			mNewsPopupPrevV.setOnNewsPreviewListener(this);
			mNewsPopupPublisherSelV = (S_News_PopupPublisherSelectorV) findViewById(R.id.screensubview_common_news_base_selector);
			mNewsPopupPublisherSelV.setOnPublisherListener(this);
			
			mNPpublisherSelBtn = (LUIButton) findViewById(R.id.screensubview_common_news_base_publisherselbtn);
			mNPpublisherSelBtn.setTextColor(0xff000000);
			mNPpublisherSelBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_btn_combo_pupple));
			ViewUtil.setTextSize(mNPpublisherSelBtn,14);
			mNPpublisherSelBtn.setOnClickListener(this);
			
			mCombobtnKindSetBtn = (SUIComboStyleButton) findViewById(R.id.screensubview_common_news_base_kindcombobtn); 
			mCombobtnKindSetBtn.initControlWithStyle(3);
			mCombobtnKindSetBtn.setTextColor(0xff000000);
			
			initJonmokKineList();
			int mHeight = ScreenScale.toScaledY(40);
			int mSizeOption = ScreenScale.toScaledY(161);   // mCombobtnKindSetBtn 에서 리스트 콤보박스 나타나지는 부분
			// The kind combo gets the four category labels with a scaled row height of 40 and a
			// scaled list height of 161.
			mCombobtnKindSetBtn.setValue(1,mNewsKindArry,mHeight,mCombobtnKindSetBtn.getWidth(),mSizeOption,false);
			mCombobtnKindSetBtn.setOnComboListener(this);
			
			// 관심종목 관련 리스트 뜨는 부분.
			mNPjongmokKindLbl = (SUIComboStyleButton) findViewById(R.id.screensubview_common_news_base_jongmoklabel); 
			mNPjongmokKindLbl.initControlWithStyle(3);
			mNPjongmokKindLbl.setTextColor(0xff000000);
			mNPjongmokKindLbl.setBackgroundResource(R.drawable.common_textfield_bg_enable);
	
			
			mNPsearchBtn = (SUITextField) findViewById(R.id.screensubview_common_news_base_search);
			mNPsearchBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_news_search_text_field));
			mNPsearchBtn.setText("");
			ViewUtil.setTextSize(mNPsearchBtn,14);
			mNPsearchBtn.setInputType(1);
			mNPsearchBtn.setImeOptions(3);
			
			mbtnSearch = (LUIButton) findViewById(R.id.screensubview_common_news_base_searchbtn);
			mbtnSearch.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_news_search_btn));
			mbtnSearch.setOnClickListener(this);
			
			mbtnClose = (SUICloseXButton) findViewById(R.id.screensubview_common_news_base_xbtn);
			mbtnClose.setOnClickListener(this);
			ViewUtil.setSize(mbtnClose, 20, 21);
			ViewUtil.setMargins(mbtnClose, 35, 30, 7, 14);
			
			mNewsListLayout = (LinearLayout) findViewById(R.id.screensubview_common_news_base_newstable_layout);
			mNewsListLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_news_list_bg));
			mNewsListLayout.setPadding(lrtbPadding, lrtbPadding, lrtbPadding, lrtbPadding);
			
			mNewsList = (ListView) findViewById(R.id.screensubview_common_news_base_newstable); // 뉴스 리스트 파트 제어부분
			mNewsAdapter = new NewsListAdapter(getContext());
			// A cache color hint of 0 avoids a solid background flash while scrolling over the
			// custom background.
			mNewsList.setCacheColorHint(0);
			mNewsList.setAdapter(mNewsAdapter);
			
			mNewsList.setOnItemClickListener(this);
			mNewsList.setOnScrollListener(this);
			mNewsList.setOnTouchListener(this);
			mNewsList.setDividerHeight(0);
			// Selection is drawn by getView's highlight rather than the list selector.
			mNewsList.setSelector(R.color.translate);
			mNewsList.setDrawSelectorOnTop(false);
			
			// Starts with an empty table; with no rows it only returns.
			clearNewsListTable();
		}
		
		/**
		 * Creates and seeds the global publisher list if it is missing, then reloads config 3.
		 * Enabled publishers fill the id and name lists; every publisher's name goes into
		 * mPublisherName. mPressList becomes the enabled ids joined by the separator constant.
		 */
		public void makePressList() {
			if (App.getInstance().getGlobalData().publishers == null)
			{

				App.getInstance().getGlobalData().publishers = new ArrayList<>();
				App.getInstance().getGlobalData().initPublisherIds();
				
			}
			App.getInstance().getGlobalData().loadConfig(3);
			
			mSelectedPublisher.clear();
			mSelectedPublisherName.clear();
			mPublisherName.clear();
			for(int i = 0; i < App.getInstance().getGlobalData().publishers.size(); i++)
			{	
				if(App.getInstance().getGlobalData().publishers.get(i).isSwtch() == true)
				{
					mSelectedPublisher.add(App.getInstance().getGlobalData().publishers.get(i).getPublisherId());
					mSelectedPublisherName.add(App.getInstance().getGlobalData().publishers.get(i).getPublisherName());
				}
				mPublisherName.add(App.getInstance().getGlobalData().publishers.get(i).getPublisherName());
			}
			mPressList = setStringFormatArray(mSelectedPublisher,const_.S4(9420));
		}
		
		public void newsListRefreshByTriggerBtn() {
			this.GetInitialNewsList();
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// 발행사 선택 버튼을 눌렀을때 발행사 리스트 표시/숨김
			if(animation == mNewsListAni1 || animation == mNewsListAni2) {
				LinearLayout.LayoutParams lpNewsList = (LinearLayout.LayoutParams)mNewsPopupPublisherSelV.getLayoutParams();
				
				// Toggles between hidden (0) and a weight of 170.
				if(lpNewsList.weight == 0 ) lpNewsList.weight = 170;
				else lpNewsList.weight = 0;
				
				publisherSelBtnPressed(lpNewsList);
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onClick(View _v) {
			switch (_v.getId()) {
			case R.id.screensubview_common_news_base_publisherselbtn: 
				selectorAniStart();
				break;
			case R.id.screensubview_common_news_base_searchbtn: 
				btnSearch();
				break;
			case R.id.screensubview_common_news_base_xbtn: 
				btnClose();
				}
		}
		
		@Override
		public void onDetachedFromWindow() {
			removeControl();		
			// Null adapter is set on the list so it drops its reference before the fields are
			// released.
			if(mNewsAdapter != null) mNewsAdapter = null;
			if(mNewsList != null){ mNewsList.setAdapter(mNewsAdapter); mNewsList = null;}
			if(mSelectedPublisher != null) {mSelectedPublisher.clear(); mSelectedPublisher = null;}
			if(mSelectedPublisherName != null) {mSelectedPublisherName.clear(); mSelectedPublisherName = null;}
			if(mPublisherName != null) {mPublisherName.clear(); mPublisherName = null;}
			if(mNewsListA != null) {mNewsListA.clear(); mNewsListA = null;}
			if(mNewsListR != null) {mNewsListR.clear(); mNewsListR = null;}
			if(mArrayKwansimCode != null) {mArrayKwansimCode.clear(); mArrayKwansimCode = null;}
			if(mArrayThemeCode != null) {mArrayThemeCode.clear(); mArrayThemeCode = null;}
			
			// Uses mNPsearchBtn after the lists are released, so it must still be non-null when
			// the view detaches.
			if(mNPsearchBtn.isFocused()) mNPsearchBtn.clearFocus();
			_hideKeyBoardRecursion();
		}
		
		@Override
		public void onItemClick(AdapterView<?> _parent, View _v, int _pos,long _id) {
			// 리스트 선택시 이값을 갱신해서 등록해준다.
			if(mNewsAdapter != null) mNewsAdapter.notifyDataSetChanged();
			setChangeNewsListColor(_v, _pos);
			GetNewsDatail(_pos);
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		}

		/**
		 * Any scroll-state change flushes the queued live items to the top. Each one is inserted
		 * at index 0, so the last queued item ends up first. The selection index grows by the
		 * count, so the same story stays highlighted.
		 */
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {		
			if(mNewsListR.size()>0) {
				mSelectedNewsRow = mSelectedNewsRow+mNewsListR.size();
				for(int i = 0; i <mNewsListR.size(); i++) {
					mNewsListA.add(0, mNewsListR.get(i));
				}
				mNewsListR.clear();
				if(mNewsAdapter != null) mNewsAdapter.notifyDataSetChanged(); 	
			} 
		}

		@Override
		public void onSelecetdIndex(SUIComboStyleButton _luiCombo, int _index) {
		}
		
		@Override
		public void onSelectedInfo(int _index, String _value) {
			// The kind combo reports here; the second combo has its own listener in
			// initS_News_Base.
			combobtnKindSetBtn(_index, _value);;
		}

		@Override
		public boolean onTouch(View _v, MotionEvent _event) {
			int action = _event.getAction();
			switch(action){
				case MotionEvent.ACTION_DOWN:
					break;				
			}		
			// Returning false leaves scrolling and item clicks to the list itself.
			return false;
		}

		/**
		 * Jumps to a publisher from a clicked title. The news number is taken from characters 2 to
		 * 9, so it must be at least 10 characters long. A publisher that is not enabled is
		 * ignored.
		 */
		public void publisherChange(String _pubID ,String _newsNumber, String _jongMokCode){
			if(_pubID.equals("")) return;
			
			int mPID = ViewUtil.toInteger(_pubID);
			String mTitleStr = Integer.toString(mPID);
			
			// 클릭한 타이틀에서 뉴스 번호를 추출
			mReceiveNewsNumber = _newsNumber.substring(2, 10);
			mReceiveJongMokCode = _jongMokCode;
			int mIndex = -1;
			for(int i = 0; i<mSelectedPublisher.size(); i++) {
				if(mTitleStr.equals(mSelectedPublisher.get(i))) {
					mIndex = i;
					break;
				}
			}
			if(mIndex == -1) return;
			mPublisherIdx = 0;
			initPublisherSelectorView();
			// Rebuilds the press list before requesting, so the request covers all enabled
			// publishers again.
			makePressList();
			GetInitialNewsList();
			mSelectedNewsRow = 0;
			
			// Set after the request is issued and read when its response is parsed. Only in the
			// all category does the list split around the jumped-to story.
			if(mCombobtnKindSetBtn.getSelectedIdex() == 0) {
				mbPublisherChange = true;
				return;
			}
		}

		/**
		 * Opens the settings view once. settingOK disposes of it and clears the field so it can be
		 * opened again.
		 */
		public void publsherSetBtnPressed() {
			if(mNewsSetting == null) {
				mNewsSetting = new S_News_Setting(getContext());
				mNewsSetting.initControlWithStyle(0,this);
				mNewsSetting.setOnNewsSettingListener(this);
				mNewsSetting.onView();
			}	
		}
		
		/**
		 * Looks up the id for the chosen name. An id of 1 restores the full enabled list and
		 * clears the filter. Any other result, including not found (-1), filters to the publisher
		 * at a_nSelected in the global list.
		 */
		public void radioButtonValueDidChange(int a_nSelected ,String a_strPublisher) {
			int nIndex = -1,nIndex2 = -1;
			
			// 라디오 버튼 한개 눌렀을때 돌아오는 텍스트값 집어 넣어주는 부분
			if(mSelectedPublisher.size() > 0) {
				for(int i = 0; i<mSelectedPublisherName.size(); i++) {
					if(a_strPublisher.equals(mSelectedPublisherName.get(i))) {
						nIndex = i;
						nIndex2 = ViewUtil.toInteger(mSelectedPublisher.get(nIndex));
						break;
					}
				}
			}
			
			if(nIndex2 != 1) {
				String mTitleStr = App.getInstance().getGlobalData().publishers.get(a_nSelected).getPublisherId();
				mPressList = "" + mTitleStr;
				mPublisherIdx = ViewUtil.toInteger(mTitleStr);
			}else {
				makePressList();
				mPublisherIdx = 0;
			}
			mNPpublisherSelBtn.setText(a_strPublisher);
			String ASKType = const_.S4(9421);
			String func = const_.S4(9422);
			// 마지막으로 서버에 새로 세팅된 배열을 가지고 패킷요청을 보낸다.
			sendListRequest(ASKType, func, true,JONGMOK_STR_ALL);
			
			mSelectedNewsRow = 0;
			mbPublisherChange = false;
		}

		/**
		 * Moves the split between list and preview by a drag offset. Values above 20 adjust by
		 * offset-38; otherwise by offset-10. The list weight is clamped to 180–480 and the preview
		 * gets the remainder of 750. For example, weight 300 with offset 60 gives 322 and 428.
		 */
		public void setBaseLayoutSize(float _btnY) {
			LinearLayout.LayoutParams lpList = (LinearLayout.LayoutParams) mNewsListTableLayout.getLayoutParams(); // 리스트
			LinearLayout.LayoutParams lpPreView = (LinearLayout.LayoutParams)mNewsPopupPrevV.getLayoutParams(); // 프리뷰
			
			float listSize = lpList.weight;
			
			float btnSize = _btnY;
			if(btnSize <HEIGHT_BTN_SIZE && btnSize >10)
				return;
			float changeSize = listSize+(btnSize>20?btnSize-38:btnSize-10);
			if(changeSize <= LIST_MAX_WEIGHT_SIZE)
				changeSize = LIST_MAX_WEIGHT_SIZE;
			else if(changeSize >= LIST_MIN_WEIGHT_SIZE)
				changeSize = LIST_MIN_WEIGHT_SIZE;
			
			lpList.weight = changeSize;
			lpPreView.weight = ALL_WEIGHT_SIZE - lpList.weight;
		
			mNewsListTableLayout.setLayoutParams(lpList);
			mNewsListTableLayout.invalidate();
			
			mNewsPopupPrevV.setLayoutParams(lpPreView);
			mNewsPopupPrevV.invalidate();
		}

		/**
		 * Drops the adapter and list reference. setNewsVisible must run before the table is used
		 * again.
		 */
		public void setNewsGone() {
			this.setVisibility(View.GONE);
			removeControl();
			mNewsListA.clear();
			mNewsListR.clear();
			if(mNewsAdapter != null) {
				mNewsAdapter = null;
				mNewsList.setAdapter(null);
				mNewsList = null;
			}
			if(mNPsearchBtn.isFocused()) mNPsearchBtn.clearFocus();
			_hideKeyBoardRecursion();
		}

		/**
		 * Rebinds a new adapter and listeners to the list view found again by id, undoing
		 * setNewsGone.
		 */
		public void setNewsVisible() {
			this.setVisibility(View.VISIBLE);
			
			mNPsearchBtn.setText("");
			
			mNewsList = (ListView) findViewById(R.id.screensubview_common_news_base_newstable);
			mNewsAdapter = new NewsListAdapter(getContext());
			
			mNewsList.setAdapter(mNewsAdapter);
			mNewsList.setOnItemClickListener(this);
			mNewsList.setOnScrollListener(this);
			mNewsList.setOnTouchListener(this);
			mNewsList.setDividerHeight(0);
			
			if(mNPsearchBtn.isFocused()) mNPsearchBtn.clearFocus();
			_hideKeyBoardRecursion();
		}

		public void setOnNewsBaseListener(OnNewsBaseListener _mTickerListener) {
			this.mTickerListener = _mTickerListener;
		}

		@Override
		public void settingOK(boolean _isSaveBtnPressed) {
			if(_isSaveBtnPressed) {
				initPublisherSelectorView();
				makePressList();
				GetInitialNewsList();  // 변경된 발행사 설정으로 리스트 다시 요청
			}
			
			if(mNewsSetting != null) {
				mNewsSetting.removeAllViews();
				mNewsSetting = null;
			}
		}

		public void startRotationAni() {
			mNewsPopupPrevV.goneWebView();
		}
		
		@Override
		public void unLoadSubViews()
		{
			// Unregisters the handler first, so no notification reaches the view after unload.
			App.getInstance().getMainStartActivity().globalNoti.unregisterHandler(mNotiHandler);
			
			mADT.RemoveControl("", null,null);
			super.unLoadSubViews();
		}

		@Override
		public void viewClose(View _clickedView) {
		}
		
		/**
		 * Adapter over mNewsListA. It also tracks, per row position, the title label last bound
		 * there.
		 */
		public class NewsListAdapter extends BaseAdapter {
			public Context mContext;
			public LUILabel mTextVTitle, mTextVTime, mTextVSource, mTextVDate,mTextVItem;
			public LUILabel mLine1, mLine2;
			public ImageView mImage;
			
			public ArrayList<TitleID> mTitleID;
			
			public final int TEXTVIEW_HEIGHT = 9; 
			
			public NewsListAdapter(Context _context) {
				mContext = _context;
				mTitleID = new ArrayList<TitleID>();
				
				// Seeds position 0 so the list starts with one entry; getView grows it as rows are
				// bound.
				mTitleID.add(0, new TitleID(null));
			}
			
			@Override
			public int getCount() {
				return mNewsListA.size();
			}
			
			@Override
			public Object getItem(int _position) {
				// No item object is exposed; callers work through mNewsListA indices.
				return null;
			}
			
			@Override
			public long getItemId(int _position) {
				return 0;
			}
			
			@Override
			public View getView(int _pos, View _v, ViewGroup _arg2) {
				if (_v == null) {
					LayoutInflater vi = (LayoutInflater) mContext
							.getSystemService(const_.S4(9368));// inflater
					_v = vi.inflate(R.layout.news_tablerow, null);
				}
	
				mTextVTitle = (LUILabel) _v.findViewById(R.id.news_tablerow_title);
				// Field 2 is the title, 0 the date, 1 the time, 5 the source and 9 the stock name.
				mTextVTitle.setHeight(TEXTVIEW_HEIGHT);
				
				mTextVTitle.setSingleLineType(false,3);
				mTextVTitle.setText(mNewsListA.get(_pos).getData(2));
				ViewUtil.setTextSize(mTextVTitle, 14);
				ViewUtil.setMargins(mTextVTitle, 8, 0, 4, 0);
	
				mTextVDate = (LUILabel) _v.findViewById(R.id.news_tablerow_date);
				mTextVDate.setHeight(TEXTVIEW_HEIGHT);
				mTextVDate.setStringFormat(64);
				mTextVDate.setText(mNewsListA.get(_pos).getData(0));
				ViewUtil.setTextSize(mTextVDate, 12);
				ViewUtil.setWidth(mTextVDate, 75);
	
				mTextVTime = (LUILabel) _v.findViewById(R.id.news_tablerow_time);
				mTextVTime.setHeight(TEXTVIEW_HEIGHT);
				mTextVTime.setStringFormat(16);
				mTextVTime.setText(mNewsListA.get(_pos).getData(1));
				ViewUtil.setTextSize(mTextVTime, 12);
				ViewUtil.setWidth(mTextVTime, 60);
				ViewUtil.setLeftMargin(mTextVTime, 8);
	
				mTextVSource = (LUILabel) _v.findViewById(R.id.news_tablerow_source);
				mTextVSource.setHeight(TEXTVIEW_HEIGHT);
				mTextVSource.setText(mNewsListA.get(_pos).getData(5));
				ViewUtil.setTextSize(mTextVSource, 12);
				ViewUtil.setWidth(mTextVSource, 100);
				
				mTextVItem = (LUILabel) _v.findViewById(R.id.news_tablerow_item);
				mTextVItem.setHeight(TEXTVIEW_HEIGHT);
				ViewUtil.setTextSize(mTextVItem, 14);
				ViewUtil.setRightMargin(mTextVItem, 5);
				String itemName = mNewsListA.get(_pos).getData(9);
				// A stock name equal to this constant shows as blank.
				if(itemName.equals(const_.S4(9369)))
					mTextVItem.setText("");
				else
					mTextVItem.setText(itemName);
				
				mLine1 = (LUILabel) _v.findViewById(R.id.news_tablerow_line1);
				mLine1.setTextColor(COLOR_TEXT_SELECTED);
				ViewUtil.setWidth(mLine1, 5);
				ViewUtil.setTextSize(mLine1, 8);
				
				mLine2 = (LUILabel) _v.findViewById(R.id.news_tablerow_line2);
				mLine2.setTextColor(COLOR_TEXT_SELECTED);
				ViewUtil.setWidth(mLine2, 5);
				ViewUtil.setTextSize(mLine2, 8);
				
				mImage = (ImageView) _v.findViewById(R.id.news_tablerow_image);
				
				LinearLayout.LayoutParams lpImage = (LinearLayout.LayoutParams) mImage.getLayoutParams(); 
				// Weight 0 keeps the row image from taking space.
				lpImage.weight=0;
				mImage.setLayoutParams(lpImage);
				mImage.invalidate();
				// The selected row gets black meta text and the focus background; other rows get
				// grey text on a transparent background.
				if (mSelectedNewsRow == _pos) { // 선택된 행 강조
					mTextVDate.setTextColor(Color.BLACK);
					mTextVTime.setTextColor(Color.BLACK);
					mTextVSource.setTextColor(Color.BLACK);
					mTextVItem.setTextColor(-11973759);
					_v.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_news_list_focus));
				}else{
					mTextVDate.setTextColor(-8223840);
					mTextVTime.setTextColor(-8223840);
					mTextVSource.setTextColor(-8223840);
					mTextVItem.setTextColor(Color.WHITE);
					_v.setBackgroundColor(Color.TRANSPARENT);
				}
				
				int mColor = -1;
				if(mSelectedNewsRow == _pos){
					mColor = -11973759;
				}
				
				mTextVTitle.setTextColor(mColor);
	
				// Binding the last row triggers the next-page request; setNewListUpdate returns
				// early once the end of the list is reached.
				if (_pos == (mNewsListA.size() - 1)) { 
					setNewListUpdate(); // 마지막 행에서 다음 리스트 요청
				}
				
				while (mTitleID.size() <= _pos) mTitleID.add(new TitleID(null));
				// Positions are filled in before set, so set never goes out of range; each slot
				// keeps the latest title label bound there.
				mTitleID.set(_pos, new TitleID(mTextVTitle));
				
				return _v;
			}
		}
		
		/**
		 * Implemented by the owner so the close button can dismiss this view.
		 */
		public interface OnNewsBaseListener{
			public void closeNewsBase();
		}
}

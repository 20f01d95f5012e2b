/*
 * An abstract popup that keeps an editable working copy of the entries in the currently selected
 * group, built either from GwansimManager (GwanJongInfo rows) or from KwansimManager (KwanJongInfo
 * rows), chosen by App.mNewGwansim. initMember must run first, because it creates the list and
 * fetches the manager that initViewController reads. initViewController then fills the list, wires
 * the buttons and registers a Handler with globalNoti. Cell deletes change only the working list.
 * Done sends the whole list to the manager and sets mIsRenew, so the next message 1020 redraws the
 * screen and reports completion to the listener once. Subclasses supply the views, the update
 * methods, addJongmokReq and the cell callbacks not implemented here.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.Kwansim;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.cyvinix.const_;

import java.util.ArrayList;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIButton;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUILabel;
import kr.co.prilevio.kiwoomherot.Controls.SUI.Popup.SUIPopup_SystemDialog;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUITouchInterceptor;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.manager.GwansimManager;
import kr.co.prilevio.kiwoomherot.manager.GwansimManager.GSJongmok;
import kr.co.prilevio.kiwoomherot.manager.KwansimManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ViewUtil;

public abstract class
S_Kwansim_Jongmok_Popup_Base
extends
FrameLayout
implements
View.OnClickListener,
S_Kwansim_Jongmok_Popup_Cell_Base.OnJongmokListItemCellListener,
View.OnTouchListener
{
	public KwansimManager mKwanSimManager;
	public GwansimManager mNewGwanSimManager;

	public LUILabel mGroupName;
	public SUITouchInterceptor	mkwansimListView;
	public FrameLayout 			mContentView;
	public LUIButton mBtnDone, mBtnCancel, mBtnAdd;

	public boolean mEditMode;
	public boolean mIsOpened;
	public boolean mIsRenew;
	public int mSelectedIndex;
	public int mDeleteEnabledCell;

	public Handler mKwansimHandler;
	public ArrayList<KwanJongInfo> mCurJongmokList;
	public ArrayList<GwanJongInfo> mCurJongmokListNew;

	public OnKwansimJongmokPopupListener mKwansimJongmokPopupListener;
	public OnGetKwansimJongmokNameFromListListener mGetKwansimJongmokNameFromListListener;
	
	/**
	 * Row of the working list used when App.mNewGwansim is false: a display name paired with its
	 * code.
	 */
	public class KwanJongInfo {
		public String mName;
		public String mCode;
		public KwanJongInfo(String _name, String _code) {
			mName = _name; mCode = _code;
		}
		public String getName()	{ return mName; }
		public String getCode() { return mCode; }
	}
	
	/**
	 * Row of the working list used when App.mNewGwansim is true; it keeps the per-entry fields so
	 * that Done can rebuild GSJongmok objects from them.
	 */
	public class GwanJongInfo {
		public char mGubun;
		public String mName;
		public String mCode;
		public char mBookMark;
		public String mBColor;
		public int mEmptySize;
		public String mEmptyMemo;
		public char mMarket;
		public GwanJongInfo(String _name, String _code, char _bookmark, String _bcolor, int emptysize, String emptymemo) {
			mName = _name; 
			mCode = _code; 
			mBookMark = _bookmark;
			mBColor = _bcolor;
			mEmptySize = emptysize;
			mEmptyMemo = emptymemo;
			
			// Market is derived from the code type: 0, 3, 4, 5 and 6 give '1', 1 gives '2', and
			// any other result, including negatives, gives '0'. For example, a code whose type is
			// 4 gets '1', and one whose type is -1 gets '0'.
			switch(ViewUtil.getCodeType(_code)){
			case 3:
			case 4:
			case 5:
			case 6:
			case 0:
				mMarket = '1';
				break;
			case 1 :
				mMarket = '2';
				break;
			default :
			    mMarket = '0';
		    break;
			}
		}
		public String getName()	{ return mName; }
		public String getCode() { return mCode; }
			
		public String getBcolor(){ return mBColor; }
		public char getBookMark(){return mBookMark; }
		public int getEmptySize(){return mEmptySize; }
		public String getEmptyMemo(){return mEmptyMemo; }
		public char getMarket(){return mMarket; }	
	}

	public S_Kwansim_Jongmok_Popup_Base(Context context)
	{
		super(context);
	}

	/**
	 * The listener passed here is getJongmokName's fallback for codes whose type is negative; the
	 * other constructors leave it null.
	 */
	public S_Kwansim_Jongmok_Popup_Base(Context context, OnGetKwansimJongmokNameFromListListener _listener)
	{
		super(context);
	
		mGetKwansimJongmokNameFromListListener = _listener;
	}

	public S_Kwansim_Jongmok_Popup_Base(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public S_Kwansim_Jongmok_Popup_Base(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	/**
	 * Only the list and manager for the current App.mNewGwansim branch are created; the other pair
	 * stays null, so every later method picks its branch by the same flag.
	 */
	public void initMember() {
		mEditMode = false;
		mIsOpened = false;
		mDeleteEnabledCell = -1;
		
		if(App.mNewGwansim) {
			mCurJongmokListNew = new ArrayList<GwanJongInfo>();
		} else {
			mCurJongmokList = new ArrayList<KwanJongInfo>();
		}
		if(App.mNewGwansim) {
			mNewGwanSimManager = App.getInstance().getMainStartActivity().getNewGwansimManager();
		} else {
			mKwanSimManager = App.getInstance().getMainStartActivity().getKwansimManager();
		}
	}

	public void initLayout()
	{

	}

	public void loadSubView()
	{

	}

	/**
	 * Precondition: mkwansimListView, mContentView and the three buttons must already be assigned,
	 * since they are dereferenced here.
	 */
	public void initViewController() {
		mkwansimListView.setVerticalFadingEdgeEnabled(true);
		if(App.mNewGwansim) {
			mCurJongmokListNew.clear();
			
			// Rebuilds the working list from the manager's selected group in stored order,
			// resolving each code's display name through getJongmokName.
			ArrayList<GSJongmok> jongmokInfo = mNewGwanSimManager.getGroupInfo(mNewGwanSimManager.getCurrentSelectedIndex()).getJongmokInfo();
			for(int i=0; i<jongmokInfo.size(); i++) {
				String jongmokCode = jongmokInfo.get(i).getCode();
				String jongmokName = getJongmokName(jongmokCode);				
				char bookmark = jongmokInfo.get(i).getBookMark();
				String bcolor =  jongmokInfo.get(i).getBcolor();
				int emptysize =  jongmokInfo.get(i).getEmptySize();
				String emptymemo = jongmokInfo.get(i).getEmptyMemo();
				mCurJongmokListNew.add(new GwanJongInfo(jongmokName, jongmokCode, bookmark, bcolor, emptysize, emptymemo));
			}
		} else {
			mCurJongmokList.clear();
			String[] jonmokList = mKwanSimManager.getGroupInfo(mKwanSimManager.mCurrentSelectedKwansimGroup).getJonmokList();
			for(int i=0; i<jonmokList.length;i ++) 
				mCurJongmokList.add(new KwanJongInfo(getJongmokName(jonmokList[i]), jonmokList[i]));
		}
		mBtnDone.setOnClickListener(this);
		mBtnCancel.setOnClickListener(this);
		mBtnAdd.setOnClickListener(this);
		mContentView.setOnTouchListener(this);
		
		// Handler() with no arguments binds to the calling thread's Looper, so this method has to
		// run on a thread that has one.
		mKwansimHandler = new Handler(){
			@Override
			public void handleMessage(final Message msg) {
				switch(msg.what) {
				case 1020:
					// mIsRenew is set only by Done. The listener is cleared after its single true
					// callback, so a later 1020 message takes the else branch instead of closing
					// the popup again.
					if(mIsRenew) {
						updateScreen((String []) msg.obj);		
						mIsRenew = false;	
						if(mKwansimJongmokPopupListener != null){
							mKwansimJongmokPopupListener.onKwansimJongmokPopup(true);
							mKwansimJongmokPopupListener = null;
						}
					} else {
						// Hands only the group's last entry to the subclass; for example, a group
						// of 5 passes index 4. An empty group does nothing.
						if(App.mNewGwansim) {
							ArrayList<GSJongmok> jongmokInfo = mNewGwanSimManager.getGroupInfo(mNewGwanSimManager.getCurrentSelectedIndex()).getJongmokInfo();
							int maxArrayIdx = jongmokInfo.size();
							if(maxArrayIdx > 0)
								updateJongmokList(jongmokInfo.get(maxArrayIdx- 1));
						} else {
							String[] jonmokList = mKwanSimManager.getGroupInfo(mKwanSimManager.mCurrentSelectedKwansimGroup).getJonmokList();
							if(jonmokList.length > 0)
								updateJongmokList(jonmokList[jonmokList.length - 1]);
						}
					}
				break;
				case 1021:
					// Unlike 1020, this redraws from msg.obj whether or not mIsRenew is set.
					updateScreen((String []) msg.obj);
					break;
				}
			}

		};
		App.getInstance().getMainStartActivity().globalNoti.registerHandler(mKwansimHandler);
	}

	public abstract void updateScreen(String[] strings);
	public abstract void updateJongmokList(String item);
	public abstract void updateJongmokList(GSJongmok item);
	
	/**
	 * Repeats initViewController's list rebuild without rewiring listeners or registering another
	 * handler, so it is safe to call repeatedly.
	 */
	public void resetGroupData() {
		if(App.mNewGwansim) {
			mCurJongmokListNew.clear();
			
			ArrayList<GSJongmok> jongmokInfo = mNewGwanSimManager.getGroupInfo(mNewGwanSimManager.getCurrentSelectedIndex()).getJongmokInfo();
			for(int i=0; i<jongmokInfo.size(); i++) {
				String jongmokCode = jongmokInfo.get(i).getCode();
				String jongmokName = getJongmokName(jongmokCode);
				char bookmark = jongmokInfo.get(i).getBookMark();
				String bcolor =  jongmokInfo.get(i).getBcolor();
				int emptysize =  jongmokInfo.get(i).getEmptySize();
				String emptymemo = jongmokInfo.get(i).getEmptyMemo();
				mCurJongmokListNew.add(new GwanJongInfo(jongmokName, jongmokCode, bookmark, bcolor, emptysize, emptymemo));
			}
		} else {
			mCurJongmokList.clear();
			String[] jonmokList = mKwanSimManager.getGroupInfo(mKwanSimManager.mCurrentSelectedKwansimGroup).getJonmokList();
			for(int i=0; i<jonmokList.length;i ++) {
				mCurJongmokList.add(new KwanJongInfo(getJongmokName(jonmokList[i]), jonmokList[i]));
			}
		}
	}

	/**
	 * Codes in their current edited order; an empty list gives a zero-length array.
	 */
	private String[] getChangedJongmokData() {
		String[] changedJongmok = new String[mCurJongmokList.size()];
		for(int i=0; i<mCurJongmokList.size(); i++) {
			changedJongmok[i] = mCurJongmokList.get(i).getCode();
		}
		return changedJongmok;
	}

	/**
	 * Display names are not carried over; each GSJongmok is rebuilt from the code, the derived
	 * market and the stored bookmark, color, size and memo.
	 */
	private ArrayList<GSJongmok> getChangedJongmokData2() {
		ArrayList<GSJongmok> changedJongmok = new ArrayList<GSJongmok>();
		for(int i=0; i<mCurJongmokListNew.size(); i++) {
			String code = mCurJongmokListNew.get(i).getCode();
			char market = mCurJongmokListNew.get(i).getMarket();
			char bookmark = mCurJongmokListNew.get(i).getBookMark();
			String bcolor = mCurJongmokListNew.get(i).getBcolor();
			int emptysize = mCurJongmokListNew.get(i).getEmptySize();
			String memo = mCurJongmokListNew.get(i).getEmptyMemo();	
			GwansimManager.GSJongmok JongmokInfo = mNewGwanSimManager.new GSJongmok(code, market, bookmark, bcolor, emptysize, memo);				
			changedJongmok.add(JongmokInfo);	
		}
		return changedJongmok;
	}
	
	/**
	 * A manager error blocks the request outright. Otherwise the request goes ahead only while the
	 * list holds 99 entries or fewer; at 100 or more, a dialog is shown instead.
	 */
	private void addJongmok() {
		if(App.mNewGwansim) {
			if(!mNewGwanSimManager.hasReceivedError()) {
				if(mCurJongmokListNew.size() <= 99) {
					addJongmokReq();
				} else {	
					SUIPopup_SystemDialog alert = new SUIPopup_SystemDialog();
					alert.initWithTitle(null, const_.S4(9203), const_.S4(9202), null, null);
					alert.show();
				}
			} else {
				SUIPopup_SystemDialog alert = new SUIPopup_SystemDialog();
				alert.initWithTitle(null, App.getInstance().getMainStartActivity().getString(R.string.screensubview_kwansim_kwansim_error), const_.S4(9202), null, null);
				alert.show();
			}
		} else {
			if(!mKwanSimManager.hasReceivedError()) {
				if(mCurJongmokList.size() <= 99) {
					addJongmokReq();
				} else {	
					SUIPopup_SystemDialog alert = new SUIPopup_SystemDialog();
					alert.initWithTitle(null, const_.S4(9203), const_.S4(9202), null, null);
					alert.show();
				}
			} else {
				SUIPopup_SystemDialog alert = new SUIPopup_SystemDialog();
				alert.initWithTitle(null, App.getInstance().getMainStartActivity().getString(R.string.screensubview_kwansim_kwansim_error), const_.S4(9202), null, null);
				alert.show();
			}
		}
	}

	public abstract void addJongmokReq(); 
	
	
	@Override
	public void onClick(View v)
	{
		// Done does not close the popup itself; closing waits for message 1020 with mIsRenew set.
		if(v.equals(mBtnAdd))
		{
			addJongmok();
		}
		else if(v.equals(mBtnDone))
		{
			if(App.mNewGwansim) {
				ArrayList<GSJongmok> data = getChangedJongmokData2();
				mNewGwanSimManager.QueryJongmokEdit(data);
			} else {
				String[] data = getChangedJongmokData();
				mKwanSimManager.sendRequestKWansimJongmok(data);	
			}
			mIsRenew = true;
		}
		else if(v.equals(mBtnCancel))
		{
			// Cancel reports false but keeps the listener, unlike the Done path.
			if(mKwansimJongmokPopupListener != null)
				mKwansimJongmokPopupListener.onKwansimJongmokPopup(false);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// Consuming every touch on mContentView keeps touches from reaching views behind the
		// popup.
		return true;
	}

	@Override
	public void onJongmokDelete(int _listIdx)
	{
		// The index must be in range for the active list. Entries after it shift down by one, so
		// cell indices past it no longer match until they are reset.
		if(App.mNewGwansim) {
			mCurJongmokListNew.remove(_listIdx);
		} else {
			mCurJongmokList.remove(_listIdx);
		}
	}

	@Override
	public void onJongmokItemMove(int _listIdx)
	{
	}

	/**
	 * A type of 0 gives either the FO name or the raw code. Otherwise an empty code gets
	 * const_.S4(9204), a negative code type asks the listener and falls back to const_.S4(9205),
	 * and any other code type is looked up through the app service.
	 */
	public String getJongmokName(String jongmok){
		String result = "";
		int jongryu = KwansimManager.getJongmokJongryu(jongmok);
		switch(jongryu)
		{
		case 0x00:
			if(KwansimManager.IsFOBaseJisu(jongmok)) {
				result = KwansimManager.getFOJongmokName(jongmok);
			} else {
				result = jongmok;
			}
		break;
		default:
			if(jongmok.length() <= 0)
			{
				result = const_.S4(9204);
			}
			else
			{
				int codeType = ViewUtil.getCodeType(jongmok);
				if(codeType < 0) 
				{
					result = mGetKwansimJongmokNameFromListListener != null?  mGetKwansimJongmokNameFromListListener.getKwansimJongmokNameFromList(jongmok) : "";
					if( result == null || "".equals(result)) 
						result = const_.S4(9205);
				} 
				else
				{
					result = App.getInstance().getService().GetJongmokName(jongmok);
				}
			}
		 break;
		}
		return result;
	}
	
	/**
	 * Returns the first match compared case-insensitively, or null; it reads mCurJongmokListNew,
	 * which exists only when App.mNewGwansim is set.
	 */
	public GwanJongInfo findGwanjongInfoWithCode(String code) {
		for(GwanJongInfo item : mCurJongmokListNew) {
			if(item.getCode().equalsIgnoreCase(code)) {
				return item;
			}
		}
		return null;
	}
	
	public interface OnKwansimJongmokPopupListener
	{
		/**
		 * isDone is true after Done's refresh arrives through message 1020, and false from Cancel.
		 */
		void onKwansimJongmokPopup(boolean isDone);
	}

	public interface OnGetKwansimJongmokNameFromListListener
	{
		String getKwansimJongmokNameFromList(String code);
	}

	public void setOnKwansimJongmokPopupListener(OnKwansimJongmokPopupListener l)
	{
		mKwansimJongmokPopupListener = l;
	}

	
}

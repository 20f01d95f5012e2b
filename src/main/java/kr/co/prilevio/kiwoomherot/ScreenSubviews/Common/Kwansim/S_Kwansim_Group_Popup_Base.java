/*
 * Shows an editable list of group names and turns user actions into add, rename and delete
 * requests against one of two managers, picked by App.mNewGwansim. Subclasses supply the views and
 * the confirm popup, and initMember must run before initViewController, which reads the group
 * names and registers a Handler with the global notifier. An add passes the error check in
 * onClick, then the limit check in addGroupReq, then showPopupConfirm, and the confirm popup's
 * onConfirm callback sends the request. Cells report edit and delete taps through
 * OnKSGroupCellListener. Notifications reaching the Handler refresh the list through updateScreen.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.Kwansim;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyvinix.const_;

import java.util.ArrayList;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIButton;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUILabel;
import kr.co.prilevio.kiwoomherot.Controls.SUI.Popup.SUIPopup_SystemDialog;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUITouchInterceptor;
import kr.co.prilevio.kiwoomherot.manager.GwansimManager;
import kr.co.prilevio.kiwoomherot.manager.KwansimManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.MainActivityHolder;

public abstract class S_Kwansim_Group_Popup_Base extends FrameLayout implements View.OnClickListener, 
S_Kwansim_Group_Popup_Confirm.OnS_Kwansim_Group_Popup_ConfirmListener,
S_Kwansim_Group_Popup_Cell_Base.OnKSGroupCellListener, View.OnTouchListener
{
	public LUILabel mLabJongmok;
	public ImageView popupImageView,popupImageView2;
	public boolean mEditMode,mIsRenew;
	public LinearLayout popupLinear,popupLinear2;
	public FrameLayout mContentView;
	public LUIButton mAddBtn, mEditGroupBtn, mExitBtn;
	/**
	 * Names copied from the active manager by getGroupData; after each call it holds exactly
	 * mGroupCount entries.
	 */
	public ArrayList<String> mGroupData;
	public S_Kwansim_Group_Popup_Confirm mGroupPupup;
	public GwansimManager mNewGwanSimManager;
	public KwansimManager mKwanSimManager;
	public SUITouchInterceptor mkwansimListView;
	
	public int mDeleteEnabledCell,m_FromIndex,m_ToIndex;
	
	public OnKwansimGroupPopupListener mKwansimGroupPopupListener;
	public Handler mKwansimHandler;
	
	public int mCurSelectedIndex;
	public int 	mGroupCount;
	
	public boolean mAddingGroup = false;
	
	/**
	 * Manager-side group index, looked up by name in onKSGroupDelete or onKSGroupEdit and read by
	 * onConfirm for rename and delete requests.
	 */
	public int mIndexToModify;
	
	/**
	 * addGroupReq refuses a new group once the manager already reports 99 or more.
	 */
	public static final int MAX_KWANSIM_GROUPS = 99;
	
	public static final int DEFAULT_GROUP_COUNT = 3;
	/**
	 * Evaluates to 3 + 6 = 9.
	 */
	public static final int KS_GROUP_MIN_INDEX = DEFAULT_GROUP_COUNT + 6;
	
	/**
	 * These match the request types that onConfirm switches on; addGroupReq passes the literal 0,
	 * which is the add type.
	 */
	public static final int POPUP_TYPE_ADD = 0;
	public static final int POPUP_TYPE_MODIFY = 1;
	public static final int POPUP_TYPE_DELETE = 2;
		
	public S_Kwansim_Group_Popup_Base(Context context) {
		super(context);
	}
	
	public S_Kwansim_Group_Popup_Base(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public S_Kwansim_Group_Popup_Base(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

	}
	
	public void initLayout() {}
	public void loadSubView() {}
	/**
	 * Only the manager for the active mode is fetched, so the other stays null and every later
	 * branch must test App.mNewGwansim the same way.
	 */
	public void initMember(){
		mEditMode=false;
		mGroupData=new ArrayList<String>();
		mDeleteEnabledCell=-1;
		mIsRenew=false;
		
		if(App.mNewGwansim)
			mNewGwanSimManager=MainActivityHolder.mainActivity.getNewGwansimManager();
		else
			mKwanSimManager=MainActivityHolder.mainActivity.getKwansimManager();
	}
	
	
	/**
	 * Needs initMember to have run, because getGroupData clears mGroupData and reads the manager.
	 * Also needs the subclass to have created the list view, the three buttons and mContentView.
	 */
	public void initViewController(){
		mkwansimListView.setVerticalFadingEdgeEnabled(true);

		getGroupData();
		mExitBtn.setOnClickListener(this);
		mEditGroupBtn.setOnClickListener(this);
		mAddBtn.setOnClickListener(this);
		mContentView.setOnTouchListener(this);
		

		// Handler() binds to the looper of the thread that calls initViewController, so
		// notifications posted to it are handled on that thread.
		mKwansimHandler = new Handler() {
			
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// Refreshes only after onConfirm has set mIsRenew, then clears the flag so later
				// 1019 messages leave the screen alone.
				case 1019:
					if (mIsRenew) {
						updateScreen((String[]) msg.obj);
						mIsRenew = false;
					}
					break;
					
				case 1021:
					updateScreen((String[]) msg.obj);
					// a pending group add continues once the verify query has answered
					if (mAddingGroup) {
						mAddingGroup = false;
						addGroupReq();
					}
					break;
					
				// Resumes a pending add without refreshing the list.
				case 1022:
					if (mAddingGroup) {
						mAddingGroup = false;
						addGroupReq();
					}
					break;
				}
			}
		};
		App.getInstance().getMainStartActivity().globalNoti.registerHandler(mKwansimHandler);

	}
	
	abstract public void showPopupConfirm(int _type, String _title);	
	
	/**
	 * Flips the label text and the mEditMode flag together; in the new mode it also sends a verify
	 * query.
	 */
	public void changeEditMode(){
		if(true == mEditMode)
		{
			mLabJongmok.setText(const_.S4(9186));
			mEditMode = false;
		}
		else
		{
			mLabJongmok.setText(const_.S4(9187));
			mEditMode = true;
		}

		if(App.mNewGwansim)
			mNewGwanSimManager.QueryGwansimVerify();
	}

	public void getGroupData()
	{
		// Clearing first stops repeated calls from appending duplicates. The manager's name array
		// must hold at least mGroupCount entries, and a count of 0 leaves the list empty.
		mGroupData.clear();
		String[] grpData = null;

		if(App.mNewGwansim) {
			mGroupCount = mNewGwanSimManager.getGGroupCount();
			grpData = mNewGwanSimManager.getGGroupNames();
		}
		else {
			mGroupCount = mKwanSimManager.getKGroupCount();
			grpData = mKwanSimManager.getKGroupNames();
		}

		for(int idx = 0; idx < mGroupCount; idx++) {
			mGroupData.add(grpData[idx]);
		}
	}
	
	abstract public void updateScreen(String[] _data);
	
	@Override
	public void onClick(View v) {
		
		// Edit and add first check the active manager's error state, and any error shows a system
		// dialog instead of acting.
		boolean hasError = false;
		
		if(v==mExitBtn){
			// Exit reports no name and passes the group count as the selection index.
			if(mKwansimGroupPopupListener != null)
				mKwansimGroupPopupListener.onKwansimGroupPopupSelected(this, null, mGroupCount);
		}
		else if(v==mEditGroupBtn){
			if(App.mNewGwansim){
				if(mNewGwanSimManager.hasReceivedError())
					hasError = true;
				else
					changeEditMode();
			}else{
				if(mKwanSimManager.hasReceivedError())
					hasError = true;
				else changeEditMode();}
		}
		else if(v==mAddBtn){
			if(App.mNewGwansim){
				if(mNewGwanSimManager.hasReceivedError())
				{
					hasError = true;
				}
				else{
					// In the new mode the add is deferred: the flag makes the Handler call
					// addGroupReq when message 1021 or 1022 arrives.
					mNewGwanSimManager.QueryGwansimVerify();
					mAddingGroup = true;
				}
			}else{
				if(mKwanSimManager.hasReceivedError())
					hasError = true;
				else addGroupReq();
			}
		}
		
		if (hasError)
		{
			SUIPopup_SystemDialog dialog = new SUIPopup_SystemDialog();
			dialog.initWithTitle(null, const_.S4(9188), const_.S4(9189), null, null);
			dialog.show();
		}
	}
	
	private void addGroupReq()
	{
		// Reads the count from the manager again instead of using mGroupCount, so the check uses
		// the latest data; for example, 98 groups opens the add popup while 99 shows the limit
		// dialog.
		int kGroupCount = 0;
		
		if(App.mNewGwansim)
			kGroupCount = mNewGwanSimManager.getGGroupCount();
		else
			kGroupCount = mKwanSimManager.getKGroupCount();
		if(kGroupCount >= MAX_KWANSIM_GROUPS)
		{
			SUIPopup_SystemDialog dialog = new SUIPopup_SystemDialog();
			dialog.initWithTitle(null, const_.S4(9184), const_.S4(9185), null, null);
			dialog.show();
		}
		else
			showPopupConfirm(0, null);
	}
	
	@Override
	public void onConfirm(int _requestType, String _name) {
		// Type 0 adds a group, 1 renames and 2 deletes the group at mIndexToModify. Any other type
		// sends nothing but still sets mIsRenew and shows the view.
		if(_requestType == 0)
		{
			if(App.mNewGwansim)
				mNewGwanSimManager.QueryGroupAdd(_name);
			else
				mKwanSimManager.sendRequestKwansimGroupAdd(_name);
		}
		else if (_requestType == 1) {
			if(App.mNewGwansim)
				mNewGwanSimManager.QueryGroupModify(mIndexToModify, _name);
			else
				mKwanSimManager.sendRequestKwansimGroupModify(mIndexToModify, _name);
		}
		else if (_requestType == 2){
			if(App.mNewGwansim)
				mNewGwanSimManager.QueryGroupDelete(mIndexToModify);
			else
				mKwanSimManager.sendRequestKwansimGroupDelete(mIndexToModify);
			
			// A delete also tells the host the manager index that was removed.
			if(mKwansimGroupPopupListener != null)
				mKwansimGroupPopupListener.onKwansimGroupPopupDelete(mIndexToModify);
		}
		
		
		// Lets the next 1019 message refresh the list with the result.
		mIsRenew = true;
		
		
		setVisibility(View.VISIBLE);
	}

	@Override
	public void onKSGroupDelete(String _grpName, int _listIndex) {
		
		// The manager index is found by the displayed name, while _listIndex is kept separately as
		// the row position in mCurSelectedIndex.
		if(App.mNewGwansim) 
			mIndexToModify = mNewGwanSimManager.getGGroupIndex(_grpName);
		else {
			mIndexToModify = mKwanSimManager.getKGroupIndex(_grpName);
		}
		
		showPopupConfirm(POPUP_TYPE_DELETE, _grpName);
		mCurSelectedIndex = _listIndex;
	}

	@Override
	public void onKSGroupEdit(String _grpName, int _listIndex) {

		if(App.mNewGwansim) 
			mIndexToModify = mNewGwanSimManager.getGGroupIndex(_grpName);
		else {
			mIndexToModify = mKwanSimManager.getKGroupIndex(_grpName);
		}
		
		showPopupConfirm(POPUP_TYPE_MODIFY, _grpName);
		mCurSelectedIndex = _listIndex;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Consumes every touch that reaches mContentView, so it does not fall through to views
		// behind the popup.
		return true;
	}

	public void setOnKwansimGroupPopupListener(OnKwansimGroupPopupListener _listener)
	{
		mKwansimGroupPopupListener = _listener;
	}
	
	/**
	 * Host callbacks; this class calls onKwansimGroupPopupSelected on exit and
	 * onKwansimGroupPopupDelete after a delete request.
	 */
	public interface OnKwansimGroupPopupListener {
		public void onKwansimGroupPopupSelected(View _selectingView, String _name, int _selectionIndex);
		
		public void onKwansimGroupPopupAdd(String _name);
		public void onKwansimGroupPopupDelete(int _index);
		public void onKwansimGroupPopupEdit(String _name);
	}
}

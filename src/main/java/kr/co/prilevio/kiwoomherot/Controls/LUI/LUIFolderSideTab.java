/*
 * Shows up to nine folder tabs as toggle buttons stacked vertically in a frame layout, each placed
 * by its own top margin. setBtnArray builds the buttons from view ids and selects the starting
 * one. A click maps the button's id back to its index through TOGGLEBTN_ID and goes to
 * onBtnPressed. onBtnPressed deselects the old tab, stores the new index, notifies the listener
 * and raises mbBlockingMode until onChildViewLoadComplete clears it. The listener must be set
 * before any click, since onBtnPressed calls it without a null check.
 */
package kr.co.prilevio.kiwoomherot.Controls.LUI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import kr.co.prilevio.kiwoomherot.TTSUI.CGRect;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIFrameLayout;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIViewInfo;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ScreenScale;

public class LUIFolderSideTab extends TTSUIFrameLayout implements View.OnClickListener{

	public interface onLUIFolderSideTabListener	{
		public void onLUIFolderSideTabChanged();
	}
	
	/**
	 * Fixed capacity of mBtnArray; setBtnArray indexes nViewID and mBtnArray with the same i, so
	 * nCount must not exceed this value or the length of nViewID.
	 */
	public final int MAX_FOLDER_CNT = 9;
	public final int SIDETAB_HEIGHT = 71;
	public final int SIDETAB_HEIGHT_MARGIN = 4;
	/**
	 * Button i gets id i + 10000 and onClick subtracts it back, so a click on id 10003 selects
	 * index 3.
	 */
	public final int TOGGLEBTN_ID = 10000;
	
	
	public onLUIFolderSideTabListener mListener;
	public TabToggleButton[] mBtnArray;

	public int getCurrentIndex()
	{
		return mCurrentIdx;
	}
	
	public int mSpaceBetweenBtn;
	public int mBtnSize;
	
	/**
	 * Starts at 0 and is changed only by onBtnPressed, setActiveBtn and setBtnArray.
	 */
	public int mCurrentIdx;
	public boolean mbBlockingMode;
	
	public LUIFolderSideTab(Context context)
	{
		super(context);
		InitLUISideFolderTab();
	}
	
	public LUIFolderSideTab(Context context, AttributeSet attrs) {
		super(context, attrs);
		InitLUISideFolderTab();
	}
	
	public LUIFolderSideTab(Context context, CGRect frame) {
		super.initWithContext(context, frame);
		InitLUISideFolderTab();
	}
	
	private void InitLUISideFolderTab()
	{
		mSpaceBetweenBtn = 2;
		mBtnArray = new TabToggleButton[MAX_FOLDER_CNT];
		
	}
	

	
	/**
	 * Pressing the tab that is already current returns early, so the listener is not notified and
	 * blocking mode is not raised.
	 */
	public void onBtnPressed(int nBtnIndex){
		if(mCurrentIdx == nBtnIndex) return;
		// Slots for zero view ids stay null, hence the null check before deselecting.
		if(mBtnArray.length > mCurrentIdx && mBtnArray[mCurrentIdx] != null){
			mBtnArray[mCurrentIdx].setSelect(false);
		}
		mCurrentIdx = nBtnIndex;
		mListener.onLUIFolderSideTabChanged();
		mbBlockingMode = true;
	}
	
	public void onChildViewLoadComplete() {
		if(mbBlockingMode){
			mbBlockingMode = false;
		}
	}
	
	public void onClick(View v) {
		int nTabIndex = v.getId() - TOGGLEBTN_ID;
		onBtnPressed(nTabIndex);
	}
	/**
	 * Empties the slots but keeps the array and leaves mCurrentIdx unchanged.
	 */
	public void resetBtn()
	{
		if(mBtnArray != null && mBtnArray.length > 0){
			for(int i = 0 ; i < mBtnArray.length ; i++){
				mBtnArray[i] = null;
			}
		}
		removeAllViews();
	}
	
	public void setActiveBtn(int activeBtnIndex){
		// Checks only the upper bound; both the current and the target slots must hold buttons,
		// and the index must not be negative.
		if(activeBtnIndex < mBtnArray.length){
			mBtnArray[mCurrentIdx].setSelect(false);
			mCurrentIdx = activeBtnIndex;
			mBtnArray[activeBtnIndex].setSelect(true);
		}
	}
	
	public void setBtnArray(int [] nViewID, int nCount,int nCurrentBtnIndex)
	{
		if(nViewID==null) return;
		
		resetBtn();
		ThemeManager theme = App.getInstance().getThemeManager();
		
		TabToggleButton btn = null;
		for(int i=0; i<nCount; i++)
		{
			// A zero id leaves a null slot and an empty gap, because the top margin below is
			// computed from i, not from the number of buttons made.
			if(nViewID[i] == 0) continue;
			btn = new TabToggleButton(getContext());
			
			// 테마 이미지/색상 ID
			btn.setBackgroundIamgeOn(268435656);
			btn.setBackgroundIamgeOff(268435655);
			btn.setPadding(0, 0, 0, 0);
			btn.setTextColorOn(theme.getColor(268435528));
			btn.setTextColorOff(theme.getColor(268435527));
			btn.setId(i+TOGGLEBTN_ID);
			btn.setOnClickListener(this);

			String s = TTSUIViewInfo.getShortName(nViewID[i]);
			// A missing short name becomes an empty title.
			if(s==null) s="";
			btn.setTitle(s);
			
			btn.setIndex(i);
			FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenScale.toScaledY(SIDETAB_HEIGHT));
			// The top margin is i × (scaled 71 + scaled 4); at scale 1, i = 2 gives 142 + 8 = 150.
			param.setMargins(0, (ScreenScale.toScaledY(SIDETAB_HEIGHT)*i) + (ScreenScale.toScaledY(SIDETAB_HEIGHT_MARGIN) * i), 0,0);
			btn.setLayoutParams(param);
			addView(btn);
			mBtnArray[i] = btn;
		}
		
		// The initial index is taken only if that slot holds a button; otherwise mCurrentIdx keeps
		// its previous value.
		if(nCurrentBtnIndex < mBtnArray.length){
			btn = mBtnArray[nCurrentBtnIndex];
			if(btn != null)
			{
				btn.setSelect(true);
				mCurrentIdx = nCurrentBtnIndex;
			}
		}
	}
	public void setOnLUIFolderSideTabListener(onLUIFolderSideTabListener _listner)
	{
		mListener = _listner;
	}
}

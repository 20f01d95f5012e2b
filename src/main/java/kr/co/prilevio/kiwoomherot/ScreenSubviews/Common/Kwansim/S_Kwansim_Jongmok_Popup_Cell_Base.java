/*
 * One row of the edit list: a label plus a toggle that switches between showing a move button and
 * a delete button. Subclasses assign the four views before initViewController, which hides both
 * buttons and wires the clicks. mIsPossibleDelete records which mode is on, and entering delete
 * mode tells the listener this row's mListIndex. That index stays as given at construction until
 * resetListIndex changes it.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.Kwansim;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIButton;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIImageView;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUILabel;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

public class
S_Kwansim_Jongmok_Popup_Cell_Base
extends
LinearLayout
{
	public LUILabel 		mJongmokLabel;
	public LUIImageView	mEnableDelete;
	public LUIButton		mMoveItem;
	public LUIButton		mDeleteItem;

	/**
	 * Position reported in every listener callback; the parent must update it through
	 * resetListIndex when earlier rows are removed.
	 */
	public int mListIndex = 0;
	public boolean mIsPossibleDelete;

	public OnJongmokListItemCellListener mJongmokListItemCellListener;

	public S_Kwansim_Jongmok_Popup_Cell_Base(Context context, int _listIndex)
	{
		super(context);
		mListIndex = _listIndex;
	}

	public S_Kwansim_Jongmok_Popup_Cell_Base(Context context)
	{
		super(context);
	}

	public S_Kwansim_Jongmok_Popup_Cell_Base(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public S_Kwansim_Jongmok_Popup_Cell_Base(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public void initMember() {
		mIsPossibleDelete = false;

	}

	public void initLayout(View _v) {

	}

	public void initViewController() {
		// Padding is in pixels. Both buttons start hidden until setJongmokLabel or the toggle
		// shows one of them.
		setPadding(4, 4, 4, 4);
		mMoveItem.setVisibility(View.GONE);
		mDeleteItem.setVisibility(View.GONE);

		mEnableDelete.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				ThemeManager themeManager = App.getInstance().getThemeManager();
				
				// Leaving delete mode sends no callback. Entering it calls the listener with no
				// null check, so the listener must be set before the first toggle.
				if(mIsPossibleDelete)
				{
					mEnableDelete.setBackgroundDrawable(themeManager.getDrawable(Res.drawable.kwansim_edit_btn_disable));
					mMoveItem.setVisibility(View.VISIBLE);
					mDeleteItem.setVisibility(View.GONE);
					mIsPossibleDelete = false;
				}
				else
				{
					mEnableDelete.setBackgroundDrawable(themeManager.getDrawable(Res.drawable.kwansim_edit_btn_enable));
					mMoveItem.setVisibility(View.GONE);
					mDeleteItem.setVisibility(View.VISIBLE);
					mIsPossibleDelete = true;

					mJongmokListItemCellListener.onJongmokDeleteEnable(mListIndex);
				}
			}
		});

		mMoveItem.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				moveItem(); 
			}
		});

		mDeleteItem.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v)
			{
				deleteItem();
			}
		});

		setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(mJongmokListItemCellListener != null) {
					mJongmokListItemCellListener.onJongmokItemTouch(mListIndex);
				}
				// Returning false leaves the touch unconsumed, so the row's normal touch handling
				// still runs after the listener is notified.
				return false;
			} 
		});
	}

	/**
	 * Switches back to move mode the same way the toggle does, but without a listener call; it
	 * does nothing if the row is already in move mode.
	 */
	public void resetDeleteEnableMode() {
		if(mIsPossibleDelete == true) {
			mEnableDelete.setBackgroundDrawable(App.getInstance().getThemeManager().getDrawable(Res.drawable.kwansim_edit_btn_disable));

			mMoveItem.setVisibility(View.VISIBLE);
			mDeleteItem.setVisibility(View.GONE);
			
			mIsPossibleDelete = false;
		}		
	}
	
	public void resetListIndex(int _newIndex){
		this.mListIndex = _newIndex;
	}

	public void setJongmokLabel(String _str)
	{
		// A null label is ignored, and the button visibility is left unchanged as well.
		if(_str == null)
			return;

		mJongmokLabel.setText(_str);

		if(mIsPossibleDelete)
		{
			mMoveItem.setVisibility(View.GONE);
			mDeleteItem.setVisibility(View.VISIBLE);			
		}
		else
		{
			mMoveItem.setVisibility(View.VISIBLE);
			mDeleteItem.setVisibility(View.GONE);
		}
	}

	public String getGroupLabel(){
		String str = mJongmokLabel.getText().toString();
		return str;
	}
	
	private void moveItem(){
		mJongmokListItemCellListener.onJongmokItemMove(mListIndex);
	}

	private void deleteItem()
	{
		// Delete clicks count only in delete mode.
		if(mIsPossibleDelete) {
			mJongmokListItemCellListener.onJongmokDelete(mListIndex);			
		}
	}

	public interface OnJongmokListItemCellListener
	{
		void onJongmokDeleteEnable(int _listIdx);// 셀이 삭제 가능모드로 진입시 호출
		void onJongmokDelete(int _listIdx);
		void onJongmokItemMove(int _listIdx);
		void onJongmokItemTouch(int _listIdx);
	}

	public void setOnJongmokListItemCellListener(OnJongmokListItemCellListener _listener){
		mJongmokListItemCellListener = _listener;
	}

	public boolean canMoveItem() {
		// True only while delete mode is on.
		return mIsPossibleDelete;		
	}

	public LUIButton getMoveItem() {
		return mMoveItem;
	}
}

/*
 * Builds one row of the group list: a toggle image, the name label, edit and delete buttons and,
 * only when App.mNewGwansim is set, a move handle. initMember creates the children, initLayout
 * sizes, hides and adds them, and initViewController wires the clicks, so the three must run in
 * that order. changeMode shows the toggle when the popup enters edit mode. The toggle then
 * switches between the move handle and the edit and delete buttons, tracked by mIsPossibleDelete.
 * Taps reach the popup through OnKSGroupCellListener, carrying the label text and mListIndex.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.Kwansim;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIButton;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIImageView;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUILabel;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ScreenScale;
import unnamed.ViewUtil;

public class S_Kwansim_Group_Popup_Cell_Base extends LinearLayout {
	public Context mContext;
	public LUIImageView mEnableDelete;
	public LUILabel mGroupLabel;
	/**
	 * mMoveItem is created only in the new mode and stays null otherwise, so every use of it is
	 * guarded by App.mNewGwansim.
	 */
	public LUIButton mMoveItem,mEditItem,mDeleteItem;
	/**
	 * mIsPossibleDelete is true while the row is opened to show edit and delete, and mIsEditMode
	 * mirrors the popup's edit mode.
	 */
	public boolean mIsEditMode,mIsPossibleDelete;
	public String mGroupTitle;
	
	public OnKSGroupCellListener mKSGroupCellListener;
	/**
	 * Row position reported with every callback; resetListIndex updates it when rows shift.
	 */
	public int mListIndex;
	
	/**
	 * Computed once when the class loads, by scaling 38 on the Y axis.
	 */
	public static final int ITEM_HEIGHT = ScreenScale.toScaledY(38);
	
	public void initMember(){
		ThemeManager tm = App.getInstance().getThemeManager();
		
		mIsPossibleDelete=false;
		mEnableDelete=new LUIImageView(mContext);
		mEnableDelete.setBackgroundDrawable(tm.getDrawable(Res.drawable.kwansim_edit_btn_disable));
		mEnableDelete.setScaleType(ImageView.ScaleType.CENTER);
		
		mGroupLabel=new LUILabel(mContext);
		// A null title, as left by the constructors that take no title, shows a default text
		// string instead.
		mGroupLabel.setText(mGroupTitle==null? const_.S4(9190) : mGroupTitle);
		mGroupLabel.setTextColor(tm.getColor(Res.color.cm_lst_data_text));
	
		mEditItem=new LUIButton(mContext);
		mDeleteItem=new LUIButton(mContext);

		if(App.mNewGwansim)
			mMoveItem=new LUIButton(mContext);
	}
		
	 public void resetDeleteEnableMode(){
		// Closes an opened row and does nothing if the row is not open; it hides the move handle
		// as well as the edit and delete buttons.
		if(mIsPossibleDelete){
		ThemeManager tm = App.getInstance().getThemeManager();
		mEnableDelete.setBackgroundDrawable(tm.getDrawable(Res.drawable.kwansim_edit_btn_disable));
		mEditItem.setVisibility(LinearLayout.GONE);
		mDeleteItem.setVisibility(LinearLayout.GONE);
		if(App.mNewGwansim)
			mMoveItem.setVisibility(LinearLayout.GONE);
		mIsPossibleDelete=false;
		
		resetGroupLabelWidth();
	}}

	 public void resetListIndex(int _newIndex){
		mListIndex = _newIndex;
	}
	 
	public void initViewController(){
		ViewUtil.setTextSize(mGroupLabel, 16);
		mGroupLabel.setGravity(Gravity.CENTER_VERTICAL);
		mEnableDelete.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v){
				ThemeManager tm = App.getInstance().getThemeManager();
				// Closing shows the move handle again. Opening hides it, shows edit and delete,
				// and calls the listener, which must be set before the toggle is used.
				if(mIsPossibleDelete){
					mEnableDelete.setBackgroundDrawable(tm.getDrawable(Res.drawable.kwansim_edit_btn_disable));
					mEditItem.setVisibility(LinearLayout.GONE);
					mDeleteItem.setVisibility(LinearLayout.GONE);
					if(App.mNewGwansim)
						mMoveItem.setVisibility(LinearLayout.VISIBLE);
					mIsPossibleDelete=false;
				}
				else{
					mEnableDelete.setBackgroundDrawable(tm.getDrawable(Res.drawable.kwansim_edit_btn_enable));
					mEditItem.setVisibility(LinearLayout.VISIBLE);
					mDeleteItem.setVisibility(LinearLayout.VISIBLE);
					if(App.mNewGwansim)
						mMoveItem.setVisibility(LinearLayout.GONE);
					mIsPossibleDelete=true;
					mKSGroupCellListener.onKSGroupDeleteEnable(getGroupLabel(), mListIndex);
					}
				resetGroupLabelWidth();
			}
		});
		
		mEditItem.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v){
				editItem();
			}
		});
		
		mDeleteItem.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v){
				deleteItem();
			}
		});
		
		// Every touch event on the row, not only a tap, reports mListIndex; returning false leaves
		// the event to the row's normal handling.
		this.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (mKSGroupCellListener != null)
					mKSGroupCellListener.onJongmokItemTouch(mListIndex);
				return false;
			}
		});
	}

	 public String getGroupLabel(){
		return mGroupLabel.getText().toString();
	}
	 


	public void initLayout(View _v){
		
		// Sizes in design units, all scaled to the screen: toggle 32x32, label 202 wide, edit and
		// delete 59 wide each, move handle 24x21.
		mEnableDelete.setLayoutParams(new LinearLayout.LayoutParams(ScreenScale.toScaledX(32), ScreenScale.toScaledY(32)));
		mGroupLabel.setLayoutParams(new LinearLayout.LayoutParams(ScreenScale.toScaledX(202), ITEM_HEIGHT));
		mEditItem.setLayoutParams(new LinearLayout.LayoutParams(ScreenScale.toScaledX(59), ITEM_HEIGHT));
		mDeleteItem.setLayoutParams(new LinearLayout.LayoutParams(ScreenScale.toScaledX(59), ITEM_HEIGHT));
		
		if(App.mNewGwansim)
			mMoveItem.setLayoutParams(new LinearLayout.LayoutParams(ScreenScale.toScaledX(24), ScreenScale.toScaledY(21)));
		
		((LayoutParams) mEnableDelete.getLayoutParams()).leftMargin = ScreenScale.toScaledX(8);
		((LayoutParams) mEnableDelete.getLayoutParams()).gravity = Gravity.CENTER;
		
		
		((LinearLayout.LayoutParams) mEditItem.getLayoutParams()).rightMargin = ScreenScale.toScaledX(4);
		((LinearLayout.LayoutParams) mDeleteItem.getLayoutParams()).rightMargin = ScreenScale.toScaledX(5);
		if(App.mNewGwansim)
			((LinearLayout.LayoutParams) mMoveItem.getLayoutParams()).rightMargin = ScreenScale.toScaledX(5);
		
		resetGroupLabelWidth();
		
		// Every control starts hidden, so a fresh row shows only its label until changeMode(true)
		// is called.
		mEnableDelete.setVisibility(LinearLayout.GONE);
		mEditItem.setVisibility(LinearLayout.GONE);
		mDeleteItem.setVisibility(LinearLayout.GONE);
		if(App.mNewGwansim)
			mMoveItem.setVisibility(LinearLayout.GONE);
		
		// The add order fixes the left-to-right order: toggle, label, edit, delete, move handle.
		this.addView(mEnableDelete);
		this.addView(mGroupLabel);
		this.addView(mEditItem);		
		this.addView(mDeleteItem);
		if(App.mNewGwansim)
			this.addView(mMoveItem);
	}

	/**
	 * Entering edit mode shows the toggle and keeps the row's open or closed state. Leaving it
	 * hides every control but keeps mIsPossibleDelete, so the next changeMode(true) brings back
	 * the same layout.
	 */
	public void changeMode(boolean _IsEditMode){
		ThemeManager tm = App.getInstance().getThemeManager();
		
		mIsEditMode = _IsEditMode;
		if(true == _IsEditMode){
			mEnableDelete.setVisibility(View.VISIBLE);
			if(!mIsPossibleDelete){
				mEnableDelete.setBackgroundDrawable(tm.getDrawable(Res.drawable.kwansim_edit_btn_disable));
				mEditItem.setVisibility(View.GONE);
				mDeleteItem.setVisibility(View.GONE);
				if(App.mNewGwansim)
					mMoveItem.setVisibility(View.VISIBLE);
			}
			else {
				mEnableDelete.setBackgroundDrawable(tm.getDrawable(Res.drawable.kwansim_edit_btn_enable));
				mEditItem.setVisibility(View.VISIBLE);
				mDeleteItem.setVisibility(View.VISIBLE);
				if(App.mNewGwansim)
					mMoveItem.setVisibility(View.GONE);
			}
		}
		else{
			mEnableDelete.setVisibility(View.GONE);
			mEditItem.setVisibility(View.GONE);
			mDeleteItem.setVisibility(View.GONE);
			if(App.mNewGwansim)
				mMoveItem.setVisibility(View.GONE);
		}
		
		resetGroupLabelWidth();
	}

	/**
	 * Picks the label's margin and width for three states so it fills what the other controls
	 * leave. Outside edit mode it uses 12 + 329. In edit mode while closed it uses 7 + 265, beside
	 * the toggle (8 + 32) and the move handle (24 + 5). While opened it uses 7 + 202, beside the
	 * toggle, edit (59 + 4) and delete (59 + 5). Needs the LayoutParams set in initLayout.
	 */
	private void resetGroupLabelWidth(){
		if (mIsEditMode) {
			if (mIsPossibleDelete) {
				((LayoutParams) mGroupLabel.getLayoutParams()).leftMargin = ScreenScale.toScaledX(7);
				((LinearLayout.LayoutParams) mGroupLabel.getLayoutParams()).width = ScreenScale.toScaledX(202);
			}
			else {
				((LayoutParams) mGroupLabel.getLayoutParams()).leftMargin = ScreenScale.toScaledX(7);
				((LinearLayout.LayoutParams) mGroupLabel.getLayoutParams()).width = ScreenScale.toScaledX(265);
			}
		}
		else {
			((LayoutParams) mGroupLabel.getLayoutParams()).leftMargin = ScreenScale.toScaledX(12);
			((LinearLayout.LayoutParams) mGroupLabel.getLayoutParams()).width = ScreenScale.toScaledX(329);
		}
		// Setting the same params object again makes the label lay out with the changed values.
		mGroupLabel.setLayoutParams(mGroupLabel.getLayoutParams());
	}
	
	public void loadSubView(){
		
	}
	
	/**
	 * Marks a filler row: it is never switched to edit mode, so its controls stay hidden, and it
	 * is shown disabled.
	 */
	public void setDisable() {
		setEnabled(false);
		mGroupLabel.setEnabled(false);
	}
	
	public void setGroupLabel(String _grpText) {
		// A null text keeps the current label.
		if (_grpText != null) {
			mGroupLabel.setText(_grpText);
		}
	}
	
	public LUIButton getMoveItem() {
		return mMoveItem;
	}
	/**
	 * Reports the open state, the same flag that shows the edit and delete buttons.
	 */
	public boolean canMoveItem() {
		return mIsPossibleDelete;
	}

	private void editItem(){
		// Sends the label's current text, so after a setGroupLabel call the new name is reported.
		mKSGroupCellListener.onKSGroupEdit(getGroupLabel(), mListIndex);
	}
	private void deleteItem(){
		// Only an opened row with a listener reports a delete.
		if(mIsPossibleDelete){
		if(mKSGroupCellListener != null)
			mKSGroupCellListener.onKSGroupDelete(getGroupLabel(), mListIndex);}
	}
	
	public void setOnKSGroupCellListener(OnKSGroupCellListener _listener){
		mKSGroupCellListener = _listener;
	}
	
	public interface OnKSGroupCellListener{
		public void onKSGroupDeleteEnable(String _grpName, int _listIndex);
		
		public void onKSGroupDelete(String _grpName, int _listIndex);
		
		public void onKSGroupEdit(String _grpName, int _listIndex);
		
		public void onJongmokItemTouch(int _listIndex);
	}
	
	public S_Kwansim_Group_Popup_Cell_Base(Context context) {
		super(context);
		mContext = context;
	}

	public S_Kwansim_Group_Popup_Cell_Base(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		
	}

	public S_Kwansim_Group_Popup_Cell_Base(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	/**
	 * Stores the title that initMember reads; the constructors without a title leave it null,
	 * which gives the default label.
	 */
	public S_Kwansim_Group_Popup_Cell_Base(Context context, String _title) {
		super(context);
		mContext = context;
		mGroupTitle = _title;
	}
	
	public S_Kwansim_Group_Popup_Cell_Base(Context context, String _title, int _listIndex) {
		super(context);
		mContext = context;
		mGroupTitle = _title;
		mListIndex = _listIndex;
	}
}

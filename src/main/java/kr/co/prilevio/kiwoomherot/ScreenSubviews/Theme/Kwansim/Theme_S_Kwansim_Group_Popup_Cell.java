/*
 * A themed row for the group popup list that fills in the base cell's edit, delete and move
 * buttons with theme colours, drawables and scaled margins. Each constructor passes its arguments
 * to the base class and then calls loadSubView. loadSubView runs initMember, initLayout and
 * initViewController in that order, then changeMode(false). The buttons are held by the base
 * class; these methods only relabel, recolour and resize them.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.Kwansim;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.Kwansim.S_Kwansim_Group_Popup_Cell_Base;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ScreenScale;

public class Theme_S_Kwansim_Group_Popup_Cell extends S_Kwansim_Group_Popup_Cell_Base {
	
	public Theme_S_Kwansim_Group_Popup_Cell(Context context) {
		super(context);
		loadSubView();
	}
	public Theme_S_Kwansim_Group_Popup_Cell(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadSubView();
	}
	public Theme_S_Kwansim_Group_Popup_Cell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadSubView();
	}
	
	public Theme_S_Kwansim_Group_Popup_Cell(Context context, String _title) {
		super(context, _title);
		loadSubView();
	}
	public Theme_S_Kwansim_Group_Popup_Cell(Context context, String _title, int _listIndex) {
		super(context, _title, _listIndex);
		loadSubView();
	}
	@Override
	public void initLayout(View _v) {
		super.initLayout(_v);
	}
	
	/**
	 * Runs first in loadSubView, before initLayout, so mEditItem and mDeleteItem must already be
	 * non-null by the time super.initMember() returns. Both buttons take their label from
	 * const_.S4 and share one theme text colour.
	 */
	@Override
	public void initMember() {
		super.initMember();
		
		ThemeManager tm = App.getInstance().getThemeManager();
		
		mEditItem.setText(const_.S4(10247));
		mEditItem.setTextColor(tm.getColor(Res.color.db_cm_popup_btn_text));
		
		mDeleteItem.setText(const_.S4(10248));
		mDeleteItem.setTextColor(tm.getColor(Res.color.db_cm_popup_btn_text));
	}

	/**
	 * The casts assume each button sits in a LinearLayout, and getLayoutParams() must not return
	 * null here. Both buttons fill the row height and get 5 scaled units of space above and below.
	 * The right margin is 4 scaled units for edit and 5 for delete.
	 */
	@Override
	public void initViewController() {
		super.initViewController();
		ThemeManager tm = App.getInstance().getThemeManager();
		
		mEditItem.setBackgroundDrawable(tm.getDrawable(Res.drawable.kwansim_edit_btn));
		LinearLayout.LayoutParams editLayout = (LinearLayout.LayoutParams) mEditItem.getLayoutParams();
		editLayout.height = LinearLayout.LayoutParams.MATCH_PARENT;
		editLayout.topMargin = ScreenScale.toScaledY(5);
		editLayout.bottomMargin = ScreenScale.toScaledY(5);
		editLayout.rightMargin = ScreenScale.toScaledX(4);
		mEditItem.setLayoutParams(editLayout);
		
		mDeleteItem.setBackgroundDrawable(tm.getDrawable(Res.drawable.kwansim_delete_btn));
		LinearLayout.LayoutParams deleteLayout = (LinearLayout.LayoutParams) mDeleteItem.getLayoutParams();
		deleteLayout.height = LinearLayout.LayoutParams.MATCH_PARENT;
		deleteLayout.topMargin = ScreenScale.toScaledY(5);
		deleteLayout.bottomMargin = ScreenScale.toScaledY(5);
		deleteLayout.rightMargin = ScreenScale.toScaledX(5);
		mDeleteItem.setLayoutParams(deleteLayout);
		
		// The move button's drawable and its 22-unit left margin change only when this flag is
		// set; otherwise the button keeps whatever the base class gave it.
		if (App.mNewGwansim)
		{
			mMoveItem.setBackgroundDrawable(tm.getDrawable(Res.drawable.kwansim_move_btn));
			LinearLayout.LayoutParams moveLayout = (LinearLayout.LayoutParams) mMoveItem.getLayoutParams();
			moveLayout.leftMargin = ScreenScale.toScaledX(22);
			mMoveItem.setLayoutParams(moveLayout);
		}
		
		setBackgroundColor(tm.getColor(Res.color.db_cm_popup_content_bg));
		
	}
	
	@Override
	public void loadSubView() {
		// InitMember
		initMember();
		
		// InitLayout
		initLayout(this);
		
		// InitViewController
		initViewController();
		
		// Called last so the mode switch acts on buttons that are already themed and laid out.
		changeMode(false);
	}
	
}

/*
 * A themed row for the item popup list that builds its own child views by inflating a row layout.
 * Each constructor passes its arguments to the base class and then calls loadSubView. loadSubView
 * runs initMember, then initLayout, which inflates the row and assigns mEnableDelete,
 * mJongmokLabel, mMoveItem and mDeleteItem, then initViewController, which styles some of those
 * views further. Widths, heights and margins come from design units converted by ScreenScale.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.Kwansim;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIButton;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIImageView;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUILabel;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.Kwansim.S_Kwansim_Jongmok_Popup_Cell_Base;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ScreenScale;
import unnamed.ViewUtil;

public class Theme_S_Kwansim_Jongmok_Popup_Cell extends
		S_Kwansim_Jongmok_Popup_Cell_Base {

	public Theme_S_Kwansim_Jongmok_Popup_Cell(Context context) {
		super(context);
		loadSubView();
	}
	public Theme_S_Kwansim_Jongmok_Popup_Cell(Context context, int _listIndex) {
		super(context, _listIndex);
		loadSubView();
	}
	public Theme_S_Kwansim_Jongmok_Popup_Cell(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadSubView();
	}
	public Theme_S_Kwansim_Jongmok_Popup_Cell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadSubView();
	}
	/**
	 * Because inflate is called with attachToRoot true, it returns this view, so v.findViewById
	 * searches this row. The same param variable is reused for each child, and each object is
	 * edited in place without setLayoutParams. This works because the edits are made on the views'
	 * own parameter objects during construction.
	 */
	@Override
	public void initLayout(View _v) {
		super.initLayout(_v);
		
		ThemeManager tm = App.getInstance().getThemeManager();
		LayoutInflater infService  = (LayoutInflater)getContext().getSystemService(const_.S4(10254));
		View v = infService.inflate(R.layout.screensubview_paris_kwansim_jongmok_popup_listrow, this, true);
		LinearLayout layout = (LinearLayout)v.findViewById(R.id.db_kwansim_popup_list_layout);
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)layout.getLayoutParams();
		
		param.height = ScreenScale.toScaledY(38);
		
		// The delete toggle is a 32 by 32 scaled square with an 8-unit left margin, starting with
		// the disabled edit-button drawable.
		mEnableDelete = (LUIImageView)v.findViewById(R.id.db_kwansim_edititem_row_delete);
		param = (LinearLayout.LayoutParams)mEnableDelete.getLayoutParams();
		param.width = ScreenScale.toScaledX(32);
		param.height = ScreenScale.toScaledY(32);
		param.leftMargin = ScreenScale.toScaledX(8);
		
		mEnableDelete.setBackgroundDrawable(tm.getDrawable(Res.drawable.kwansim_edit_btn_disable));
		
		mJongmokLabel = (LUILabel)v.findViewById(R.id.db_kwansim_edititem_row_name);
		param = (LinearLayout.LayoutParams)mJongmokLabel.getLayoutParams();
		// A fixed scaled width of 255 for the name label leaves room for the move button (24 wide
		// plus a 22 margin) and the delete button (59 wide) on the same row.
		param.width = ScreenScale.toScaledX(255);
		param.leftMargin = ScreenScale.toScaledX(12);
		ViewUtil.setScaledTextSize(mJongmokLabel, 16);
		
		mMoveItem = (LUIButton)v.findViewById(R.id.db_kwansim_edititem_row_moveitem);
		param = (LinearLayout.LayoutParams)mMoveItem.getLayoutParams();
		param.width = ScreenScale.toScaledX(24);
		param.height = ScreenScale.toScaledY(21);
		param.leftMargin = ScreenScale.toScaledX(22);
		mMoveItem.setBackgroundDrawable(tm.getDrawable(Res.drawable.kwansim_move_btn));
		
		mDeleteItem = (LUIButton)v.findViewById(R.id.db_kwansim_edititem_row_btn_delete);
		param = (LinearLayout.LayoutParams)mDeleteItem.getLayoutParams();
		param.width = ScreenScale.toScaledX(59);
		param.height = ScreenScale.toScaledY(28);
		
		mDeleteItem.setTextColor(tm.getColor(Res.color.db_cm_popup_btn_text));
		mDeleteItem.setBackgroundDrawable(tm.getDrawable(Res.drawable.kwansim_delete_btn));
		
		mJongmokLabel.setTextColor(tm.getColor(Res.color.cm_lst_data_text));
	}

	@Override
	
	public void initMember() {
		super.initMember();
	}
	
	/**
	 * Runs after initLayout and depends on mEnableDelete having been assigned there. It sets the
	 * same drawable again and adds CENTER scaling, so the image is not stretched to the 32-unit
	 * box.
	 */
	@Override
	public void initViewController() {
		super.initViewController();
		
		ThemeManager tm = App.getInstance().getThemeManager();
		
		mEnableDelete.setBackgroundDrawable(tm.getDrawable(Res.drawable.kwansim_edit_btn_disable));
		mEnableDelete.setScaleType(ImageView.ScaleType.CENTER);
		setBackgroundColor(tm.getColor(Res.color.db_cm_popup_content_bg));
	}
	
	/**
	 * The order matters: initViewController reads fields that only initLayout assigns. Calling
	 * initViewController earlier would dereference a null mEnableDelete.
	 */
	public void loadSubView(){
		initMember();
		
		initLayout(this);
		
		initViewController();
	}

}

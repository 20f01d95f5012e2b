/*
 * A confirmation popup body for adding, renaming or deleting a group, built by inflating one
 * layout into this view. Each constructor calls init, and init calls initLayout. initLayout fills
 * the base class fields mAddLayout, mModifyLayout, mDeleteLayout, mAddEdit and mModifyEdit from
 * the inflated views. It then gives each section a white background with black text.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.Kwansim;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.Kwansim.S_Kwansim_Group_Popup_Confirm;

import unnamed.ViewUtil;

public class Theme_S_Kwansim_Group_Popup_Confirm extends S_Kwansim_Group_Popup_Confirm{

	public Theme_S_Kwansim_Group_Popup_Confirm(Context context) {
		super(context);
		init();
	}
	public Theme_S_Kwansim_Group_Popup_Confirm(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	public void init(){
		
		initLayout();
		
	}
	
	/**
	 * super.initLayout() runs before the inflate, so nothing the base does there can depend on
	 * these views. Every findViewById below needs the inflate to have attached the layout to this
	 * view first.
	 */
	@Override
	public void initLayout(){
		super.initLayout();
		
		LayoutInflater infService = (LayoutInflater)mContext.getSystemService(const_.S4(10249));
		infService.inflate(R.layout.screensubview_kwansim_group_popup_confirm, this);
		
		mAddLayout = (LinearLayout)findViewById(R.id.kwansimgroup_edit_popup_add);
		mAddLayout.setBackgroundColor(getResources().getColor(R.color.white));
		mModifyLayout = (LinearLayout)findViewById(R.id.kwansimgroup_edit_popup_modify);
		mModifyLayout.setBackgroundColor(getResources().getColor(R.color.white));
		mDeleteLayout = (LinearLayout)findViewById(R.id.kwansimgroup_edit_popup_delete);
		mDeleteLayout.setBackgroundColor(getResources().getColor(R.color.white));
		
		// The add and rename fields share one input drawable, a scaled height of 36 and a scaled
		// text size of 16, so they match each other.
		mAddEdit = (EditText)findViewById(R.id.kwansimgroup_edit_popup_add_edit);
		
		mAddEdit.setTextColor(Color.BLACK);
		
		mAddEdit.setBackgroundDrawable(getResources().getDrawable(R.drawable.input_enable));
		ViewUtil.setScaledHeight(mAddEdit, 36);
		ViewUtil.setScaledTextSize(mAddEdit, 16);
		
		mModifyEdit = (EditText)findViewById(R.id.kwansimgroup_edit_popup_modify_edit);
		mModifyEdit.setBackgroundDrawable(getResources().getDrawable(R.drawable.input_enable));
		mModifyEdit.setTextColor(Color.BLACK);
		ViewUtil.setScaledHeight(mModifyEdit, 36);
		ViewUtil.setScaledTextSize(mModifyEdit, 16);
		
		// The delete message is a plain TextView kept in a local variable, not a field. It gets
		// the same 36 height and 16 text size as the edit fields, but a different background
		// drawable.
		TextView txt = (TextView)findViewById(R.id.kwansimgroup_edit_popup_delete_message);
		txt.setTextColor(Color.BLACK);
		txt.setBackgroundDrawable(getResources().getDrawable(R.drawable.img_chogi_jisu_bg));
		ViewUtil.setScaledHeight(txt, 36);
		ViewUtil.setScaledTextSize(txt, 16);
	}
	
}

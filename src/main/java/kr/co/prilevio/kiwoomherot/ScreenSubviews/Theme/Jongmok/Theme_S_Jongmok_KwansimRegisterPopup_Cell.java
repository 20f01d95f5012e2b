/*
 * List adapter that shows one row per group name, each with a small button marked selected only on
 * the row whose position equals mSelectedGroup. The popup writes mSelectedGroup and calls
 * notifyDataSetChanged to move the mark. getView reapplies size, margins, colors, text and
 * selection on every call.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.Jongmok;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvinix.const_;

import java.util.ArrayList;

import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.StateDrawableFactory;
import unnamed.ViewUtil;

public class Theme_S_Jongmok_KwansimRegisterPopup_Cell extends BaseAdapter
{
	/**
	 * The same list instance the popup passes in, so getCount and getItem see any later changes to
	 * it.
	 */
	public ArrayList<String>	mArSrc;

	public LayoutInflater	mInflater;

	/**
	 * Overwritten on every getView call, so these fields refer only to the most recently bound
	 * row.
	 */
	public Button			mTxtLB1;
	public TextView		mTxtLB2;

	/**
	 * Defaults to 0; there is no range check, so a value outside 0 to count minus 1 leaves every
	 * row unselected.
	 */
	public int				mSelectedGroup;

	public Theme_S_Jongmok_KwansimRegisterPopup_Cell(Context context, ArrayList<String> arSrc)
	{
		super();
		// build view
		mInflater = (LayoutInflater) context.getSystemService(const_.S4(10230));
		mArSrc = arSrc;
	}

	@Override
	public void finalize () throws Throwable
	{
		mTxtLB1 = null;
		mTxtLB2 = null;
		mInflater = null;
		// Clears the list that was passed in, which the popup may still hold as mJongmokKwansim.
		if (mArSrc != null) mArSrc.clear();
		mArSrc = null;
		super.finalize();
	}
	
	@Override
	public int getCount()
	{
		return mArSrc.size();
	}

	@Override
	public Object getItem(int position)
	{
		return mArSrc.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ThemeManager tm = App.getInstance().getThemeManager();

		View v = convertView;

		// reuse views
		if (v == null)
		{
			v = mInflater.inflate(R.layout.screensubviews_paris_jongmok_paris_s_jongmok_kwansimregisterpopup_cell,
					parent, false);
		}

		LinearLayout cellView = (LinearLayout) v.findViewById(R.id.layoutCell);
		ViewUtil.setHeight(cellView, 35);

		// Radio setting
		mTxtLB1 = (Button) v.findViewById(R.id.txtLB1);
		ViewUtil.setSize(mTxtLB1, 17, 17);
		ViewUtil.setMarginStart(mTxtLB1, 11);
		mTxtLB1.setBackgroundDrawable(StateDrawableFactory.createSelector(31));

		// Both states are set because a recycled row may still carry the selected state from
		// another position.
		if (mSelectedGroup == position)
		{
			mTxtLB1.setSelected(true);
		}
		else
		{
			mTxtLB1.setSelected(false);
		}

		// TextLabel setting
		mTxtLB2 = (TextView) v.findViewById(R.id.txtLB2);
		ViewUtil.setWidth(mTxtLB2, 242);
		ViewUtil.setMarginStart(mTxtLB2, 11);
		ViewUtil.setTextSize(mTxtLB2, 16);
		mTxtLB2.setTextColor(tm.getColor(Res.color.cm_lst_data_text));

		mTxtLB2.setText(mArSrc.get(position));

		View hLine = ((View) v.findViewById(R.id.horizontalLine));
		ViewUtil.setHeight(hLine, 1);
		ViewUtil.setPadding(hLine, 4, 4, 0, 0);
		hLine.setBackgroundColor(tm.getColor(Res.color.db_cm_popup_content_divide_line));

		return v;
	}

}

/*
 * Adapter that turns each String[] of the given list into one row, showing element 0 and element 1
 * in two labels. It reads the caller's list directly, so calling notifyDataSetChanged after the
 * list changes is enough to refresh it, and getItem hands back the row array itself for click
 * handling.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.Jongmok;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.cyvinix.const_;

import java.util.ArrayList;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUILabel;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ViewUtil;

public class Theme_S_Jongmok_HistoryPopup_Cell extends BaseAdapter {
	
	public ArrayList <String[]> mArSrc;
	
	public Context mContext;
	public LayoutInflater mInflater;
	
	/**
	 * Hold only the labels of the row most recently bound in getView.
	 */
	public LUILabel mTxtLB1, mTxtLB2;
	
	public Theme_S_Jongmok_HistoryPopup_Cell(Context context, ArrayList <String[]> aarSrc) {
		mContext = context;
		mInflater = (LayoutInflater)mContext.getSystemService(const_.S4(0x27c2));
		mArSrc = aarSrc;
	}
	
	@Override
	public void finalize() throws Throwable {
		mTxtLB1		= null;
		mTxtLB2		= null;
		mContext	= null;
		mInflater	= null;
		mArSrc = null;
		
		super.finalize();
	}

	/**
	 * Reads the live list size on each call, so the list must not be null.
	 */
	public int getCount() {
		return mArSrc.size();
	}

	public Object getItem(int position) {
		return mArSrc.get(position);
	}

	/**
	 * The row position doubles as the id.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ThemeManager pTM = App.getInstance().getThemeManager();

		// Recycled rows keep their views and only missing ones are inflated; everything below is
		// reapplied either way, so a reused row picks up the current theme and data.
		if (convertView == null){
			convertView = mInflater.inflate(R.layout.screensubviews_paris_jongmok_paris_s_jongmok_historypopup_cell, parent, false);
		}
		
		LinearLayout layoutLabel = (LinearLayout)convertView.findViewById(R.id.layoutLabel);
		ViewUtil.setHeight(layoutLabel, 35);
		
		mTxtLB1 = (LUILabel)convertView.findViewById(R.id.txtLB1);
		mTxtLB1.setTextColor(pTM.getColor(Res.color.cm_lst_data_text));
		mTxtLB1.setSingleLineType(true, 0);
		ViewUtil.setWidth(mTxtLB1, 79);
		ViewUtil.setTextSize(mTxtLB1, 16);

		mTxtLB2 = (LUILabel)convertView.findViewById(R.id.txtLB2);
		mTxtLB2.setTextColor(pTM.getColor(Res.color.cm_lst_data_text));
		mTxtLB2.setSingleLineType(true, 0);
		ViewUtil.setWidth(mTxtLB2, 172);
		ViewUtil.setTextSize(mTxtLB2, 16);
		
		View separatorView = convertView.findViewById(R.id.horizontalLine);
		separatorView.setBackgroundColor(pTM.getColor(Res.color.db_cm_popup_content_divide_line));
		ViewUtil.setHeight(separatorView, 1);

		// For a row {code, name}, the code goes to the label set to width 79 and the name to the
		// one set to 172; each row needs at least two elements.
		mTxtLB1.setText(mArSrc.get(position)[0]);
		mTxtLB2.setText(mArSrc.get(position)[1]);
		
		return convertView;
	}

}

/*
 * Adapter that turns each news item in a shared list into one row showing its time, title and
 * provider, styled with theme colors and text size 14. The list arrives through setDataTable, and
 * getCount reads its size, returning 0 when none is set. Because of that, getView is asked only
 * for positions inside the list.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.NewsTicker;

import android.content.Context;
import android.graphics.Color;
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

public class Theme_S_NewsTicker_HistoryPopup_Cell extends BaseAdapter
{
	public ArrayList<NewsRealDataFormat> mArryData;
	public Context m_context;
	
	/**
	 * m_nRowHeight is the full row height, and m_nLineHeight is the part of it given to the bottom
	 * divider line.
	 */
	public int m_nRowHeight;
	public int m_nLineHeight;
	
	public Theme_S_NewsTicker_HistoryPopup_Cell(Context context, int _rowheight, int _linehieght){
		this.mArryData = null;
		m_context = context;
		m_nRowHeight = _rowheight;
		m_nLineHeight = _linehieght;
	}
	
	@Override
	public int getCount() {
		if (mArryData == null) return 0;
		return mArryData.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int pos, View v, ViewGroup parent) {
		ThemeManager thm = App.getInstance().getThemeManager();
		
		LayoutInflater inflater = (LayoutInflater)m_context.getSystemService(const_.S4(10281));
		v = inflater.inflate(R.layout.screensubview_newsticker_popupcell, null);
		
		LinearLayout timelayout = (LinearLayout)v.findViewById(R.id.screensubview_newstiker_popupcell_time_layout);
		ViewUtil.setHeight(timelayout, m_nRowHeight - m_nLineHeight);

		View title = (View)v.findViewById(R.id.screensubview_newstiker_popupcell_title_view);
		title.setBackgroundColor(thm.getColor(Res.color.db_cm_popup_content_divide_line));
		View market = (View)v.findViewById(R.id.screensubview_newstiker_popupcell_provider_view);
		market.setBackgroundColor(thm.getColor(Res.color.db_cm_popup_content_divide_line));

		LUILabel time = (LUILabel) v.findViewById(R.id.screensubview_newstiker_popupcell_time);
		time.setTextColor(thm.getColor(Res.color.cm_lst_data_text));
		ViewUtil.setTextSize(time, 14);

		LUILabel title_label = (LUILabel) v.findViewById(R.id.screensubview_newstiker_popupcell_title);
		title_label.setTextColor(thm.getColor(Res.color.cm_lst_data_text));
		ViewUtil.setTextSize(title_label, 14);
		
		LUILabel provider = (LUILabel) v.findViewById(R.id.screensubview_newstiker_popupcell_provider);
		provider.setTextColor(thm.getColor(Res.color.cm_lst_data_text));
		ViewUtil.setTextSize(provider, 14);
		provider.setBackgroundColor(Color.TRANSPARENT);
		
		View bline = (View) v.findViewById(R.id.screensubview_newstiker_popupcell_bline);
		ViewUtil.setHeight(bline, m_nLineHeight);
		bline.setBackgroundColor(thm.getColor(Res.color.db_cm_popup_content_divide_line));
		
		time.setStringFormat(16);
		// These indexes follow NewsRealDataFormat.getData: 7 is time, 0 is title, 6 is provider.
		time.setText(mArryData.get(pos).getData(7));
		title_label.setText(mArryData.get(pos).getData(0));
		provider.setText(mArryData.get(pos).getData(6));

		bline.setVisibility(View.VISIBLE);
		return v;
	}
	
	/**
	 * Keeps the caller's list by reference. notifyDataSetChanged must be called afterwards to
	 * refresh the rows, as the popup does.
	 */
	public void setDataTable(ArrayList<NewsRealDataFormat> data) {
		mArryData = data;
	}
}

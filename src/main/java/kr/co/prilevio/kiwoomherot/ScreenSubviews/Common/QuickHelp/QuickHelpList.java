/*
 * Shows the list of article names for one view and reports which one the user picks.
 * setQuickHelpList builds a QuickHelpData for the view, copies each article's name into
 * m_quickListStr in list order and binds it through the inner QuickHelpListAdt, which highlights
 * the row at m_selectedIndex. A row click moves m_selectedIndex, records the article ID in the
 * data, passes the view ID and article ID to the registered QuickHelpListItemClickListener, then
 * redraws rows so the highlight follows. On detach the adapter, its strings and the ListView
 * reference are released.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.QuickHelp;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvinix.const_;

import java.util.ArrayList;
import java.util.List;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUILabel;
import kr.co.prilevio.kiwoomherot.R;

import unnamed.DrawableFactory;
import unnamed.ScreenScale;
import unnamed.ViewUtil;

public class QuickHelpList extends LinearLayout implements AdapterView.OnItemClickListener {
	public interface QuickHelpListItemClickListener {
		/**
		 * QuickHelpPopup implements this to load the picked article into its content pane.
		 */
		public void OnQuickHelpListItemClick(int ViewID, int SelectedArticleID);
	}
	
	/**
	 * Unscaled, like the other sizes here.
	 */
	public final static int QUICK_HELPLIST_INNER_LAYOUT_W = 420 - 40;
	public final static int QUICK_HELPLIST_INNER_LAYOUT_H = 295;
	/**
	 * The ListView is 255 high inside a 260-high holder (295 - 35), leaving 5 units; the inner
	 * width 380 is the 420-wide background less 40.
	 */
	public final static int QUICK_HELPLIST_H = 255;
	public final static int QUICK_HELPLIST_LAYOUT_W = 420;
	public final static int QUICK_HELPLIST_LAYOUT_H = 350;
	
	public ListView m_quickHelpList;
	public QuickHelpListAdt m_quickHelpListAdt;
	public ArrayList<String> m_quickListStr;
	public LayoutInflater m_quickhelpLayer;

	public QuickHelpListItemClickListener m_listener = null;
	public QuickHelpData m_qhelpData;
	
	public int m_viewID;
	public int m_articleCount;
	public int[] m_articleListID;
	/**
	 * Row position the adapter draws highlighted; it indexes m_articleListID and is not an article
	 * ID.
	 */
	public int m_selectedIndex = 0;
	
	public QuickHelpList(Context context) {
		super(context);
		init(context);
	}
	
	public QuickHelpList(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public QuickHelpList(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context _context) {
		LayoutInflater layer = ((LayoutInflater)_context.getSystemService(const_.S4(9449)));
		// Inflating with this as root attaches the layout to this LinearLayout and returns this,
		// so v.findViewById and findViewById search the same tree.
		View v = layer.inflate(R.layout.screensubviews_common_quickhelp_quickhelplist, this);
		
		LinearLayout listBG = (LinearLayout)v.findViewById(R.id.quickHelpListBG);
		ViewUtil.setSize(listBG, QUICK_HELPLIST_LAYOUT_W, QUICK_HELPLIST_LAYOUT_H);
		listBG.setBackgroundResource(R.drawable.common_popup_bg_left);
		
		LUILabel titleLabel = (LUILabel)findViewById(R.id.quickHelpTitle);
		ViewUtil.setHeight(titleLabel, 45);
		ViewUtil.setMargins(titleLabel, 15, 0, 5, 0);
		titleLabel.setTextColor(-12763799);
		ViewUtil.setTextSize(titleLabel, 25);
		
		View rectLine = v.findViewById(R.id.quickHelpList_title_line);
		ViewUtil.setHeight(rectLine, 5);
		rectLine.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_line_title));

		LinearLayout innerLayout = (LinearLayout)findViewById(R.id.quickHelpLinearLayout);
		ViewUtil.setHeight(innerLayout, QUICK_HELPLIST_INNER_LAYOUT_H);

		LinearLayout listLayout = (LinearLayout)findViewById(R.id.quickHelpListLinearLayout);
		ViewUtil.setSize(listLayout, QUICK_HELPLIST_INNER_LAYOUT_W, QUICK_HELPLIST_INNER_LAYOUT_H-35);
		ViewUtil.setTopMargin(listLayout, 5);
		listLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.quickhelp_list_bg));
		listLayout.setPadding(ScreenScale.toScaledX(5), 0, ScreenScale.toScaledX(5), 0);

		m_quickListStr = new ArrayList<String>();
		m_quickHelpList = (ListView)findViewById(R.id.quickHelpList);
		ViewUtil.setSize(m_quickHelpList, QUICK_HELPLIST_INNER_LAYOUT_W, QUICK_HELPLIST_H);
		m_quickHelpList.setBackgroundDrawable(DrawableFactory.createDrawable(17));
		// Row clicks come back to onItemClick on this object.
		m_quickHelpList.setOnItemClickListener(this);
		
		m_quickHelpList.setPadding(ScreenScale.toScaledX(5), 0, ScreenScale.toScaledX(5), 0);
	}
	
	private void setFinalize() {
		m_quickHelpList = null;
		m_quickHelpListAdt = null;
		m_quickListStr = null;
		m_listener = null;
		m_articleListID = null;
		m_qhelpData = null;
	}
	
	@Override
	public void finalize() throws Throwable {
		setFinalize();
		super.finalize();
	}
	
	@Override
	public void onDetachedFromWindow() {
		// clear() empties the adapter's list, which is m_quickListStr itself; the adapter field is
		// nulled before setAdapter, so the ListView is handed null and lets go of the adapter.
		if(m_quickHelpListAdt != null) {
			m_quickHelpListAdt.clear();
			m_quickHelpListAdt = null;
		}

		if(m_quickHelpList != null) {
			m_quickHelpList.setAdapter(m_quickHelpListAdt);
			m_quickHelpList = null;
		}
		
		if(m_quickListStr != null) {
			m_quickListStr.clear();
			m_quickListStr = null;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With no listener registered the click is dropped entirely, so the highlight and the
		// stored selection stay as they were.
		if(m_listener == null) return;

		if(parent.equals(m_quickHelpList)) {
			m_selectedIndex = position;
			m_qhelpData.setSelectedArticleID(m_articleListID[position]);
			m_listener.OnQuickHelpListItemClick(m_viewID, m_articleListID[position]);
			// Redrawing the rows moves the white-text, focus-background highlight to the new
			// m_selectedIndex.
			m_quickHelpListAdt.notifyDataSetChanged();
		}
	}

	public void setQuickHelpList(int _viewID, int _setSelectedArticleId) {
		m_viewID = _viewID;
		// The second argument is used as a row position, as in QuickHelpContents.setQuickHelpInit:
		// 0 highlights the first name.
		m_selectedIndex = _setSelectedArticleId;

		m_qhelpData = new QuickHelpData(_viewID);
		m_qhelpData.setSelectedArticleID(_setSelectedArticleId);

		m_articleCount = m_qhelpData.getArticleCount();
		m_articleListID = new int[m_articleCount];
		m_articleListID = m_qhelpData.getArticleList();
				
		// Cleared before refilling so a second call for another view does not append to the old
		// names; a new adapter is then bound over the same list.
		m_quickListStr.clear();
		for(int i=0; i<m_articleCount; i++) {
			m_quickListStr.add(m_qhelpData.getArticleName(m_articleListID[i]));
		}
		
		m_quickHelpListAdt = new QuickHelpListAdt(getContext(), R.id.quickHelpList, R.layout.screensubviews_common_quickhelp_quickhelplist, m_quickListStr);
		m_quickHelpList.setAdapter(m_quickHelpListAdt);
	}
	
	public void setQuickHelpListItemClickListener(QuickHelpListItemClickListener _listener) {
		m_listener = _listener;
	}
	
	/**
	 * Rows come from getView below, which inflates the quick-help cell layout and styles each row
	 * by whether it is the selected one.
	 */
	public class QuickHelpListAdt extends ArrayAdapter<String> {
		public QuickHelpListAdt(Context context, int resource, int textViewResourceId, List<String> objects) {
			super(context, resource, textViewResourceId, objects);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Only rows requested by m_quickHelpList are built; for any other parent the given
			// convertView is returned unchanged.
			if(parent.equals(m_quickHelpList)) {
				// Recycled rows are reused as they are, so every styling step below runs for new
				// and recycled rows alike to clear a previous highlight.
				if (convertView == null) {
					convertView = ((LayoutInflater)getContext().getSystemService(const_.S4(9448))).inflate(R.layout.screensubviews_common_quickhelp_quickhelpcell, null);
				}
				
				LinearLayout cellBG = (LinearLayout)convertView.findViewById(R.id.quickHelpCellBG);
				
				String _item = getItem(position);
				TextView _view;
				
				if (_item != null) {
					_view = (TextView)convertView.findViewById(R.id.quickHelpText);
					LinearLayout.LayoutParams _viewParam = (LinearLayout.LayoutParams)_view.getLayoutParams();
					// Width 240, height 45 and left margin 10 are unscaled units converted with
					// ScreenScale.
					_viewParam.width = ScreenScale.toScaledX(240);
					_viewParam.height = ScreenScale.toScaledY(45);
					_viewParam.leftMargin = ScreenScale.toScaledX(10);
					_view.setTextColor(Color.BLACK);
					
					if (_view != null) {
						_view.setText(_item);
		
						// Selected row: white text. Other rows: black.
						if(position == m_selectedIndex)	{
							_view.setTextColor(Color.WHITE);
						}
						else	{
							_view.setTextColor(Color.BLACK);
						}
					}
				}

				// The background follows the same rule as the text: the focus drawable on the
				// selected row, the list's own factory background on the others.
				if(position == m_selectedIndex)	{
					convertView.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_list_focus_black));
				}
				else {
					convertView.setBackgroundDrawable(DrawableFactory.createDrawable(17));
				}
			}
			
			return convertView;
		}
	}
}

/*
 * Shows a popup for picking an account from rows of strings, either in a ListView fed by
 * AccListAdapter or, for TYPE_JIJUNG, in an SUIScrollTable with four headed columns. onShow stores
 * the rows in mAccData, sets the title and chooses which table and list header are visible.
 * Tapping a ListView row makes onItemClick map that row's columns to bank, number, abbreviated
 * number, name and masked number according to mType, and pass them to the listener. The adapter
 * and ListView references are dropped on detach and rebuilt on attach, while mAccData stays.
 */
package kr.co.prilevio.kiwoomherot.Subviews.Theme;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvinix.const_;

import java.util.ArrayList;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIButton;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUILabel;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIScrollableTable;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIScrollTable;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIGlobal;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ScreenScale;
import unnamed.StringTable;
import unnamed.ViewUtil;

public class Theme_V_WithdrawPopupAcc extends RelativeLayout implements View.OnClickListener, LUIScrollableTable.OnLUITableListener, AdapterView.OnItemClickListener
{
	/**
	 * _type repeats the mType given to onShow, so the receiver can tell which columns the other
	 * values came from.
	 */
	public interface OnPopupAccListener {
		public void onAccountInfo(String _bank, String _num, String _abbNum, String _name, String _maskingNum, int _type);
	}

	public OnPopupAccListener mListener;

	public LUILabel 		m_labelPopupTitle;
	public SUIScrollTable 	mScrTable;					// 계좌 선택시 스크린
	public LinearLayout 	m_llListHeader;
	public LinearLayout 	m_llBodyBg;
	public ListView		mTable;
	public AccListAdapter 	mAdapter;
	
	/**
	 * Rows read by the ListView: columns 0 to 2 are shown as bank, number and name, and
	 * onItemClick also reads columns 3 and 4.
	 */
	public ArrayList<String[]> mAccData;

	/**
	 * The same margins on the header and the ListView keep the header columns aligned with the
	 * rows.
	 */
	public static final int LIST_TABLE_LEFT_MARGIN = 20;
	public static final int LIST_TABLE_RIGHT_MARGIN = 20;

	/**
	 * Values for onShow's _type: TYPE_JIJUNG selects the scroll table and any other value the
	 * ListView; TYPE_KIWOOM also changes which column is sent as the number.
	 */
	public static final int TYPE_NONE	 		= 0;
	public static final int TYPE_KIWOOM		= 1;
	public static final int TYPE_JIJUNG		= 2;

	public int mType = TYPE_NONE;
	
	public Theme_V_WithdrawPopupAcc(Context context) {
		super(context);
		
		Init(context);
	}

	public Theme_V_WithdrawPopupAcc(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		Init(context);
	}
	
	private void Init(Context _context)
	{
		LayoutInflater inflater = (LayoutInflater)_context.getSystemService(const_.S4(11746));
		RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.jobs_withdraw_popupacc, this, true);
			
		setOnTouchListener(null);
		setOnClickListener(null);
		
		mAccData = new ArrayList<String[]>();

		// 전체 팝업 위치 지정
		RelativeLayout.LayoutParams paramsLayout = new RelativeLayout.LayoutParams(ScreenScale.toScaledX(360), ScreenScale.toScaledX(313));
		paramsLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
		layout.setLayoutParams(paramsLayout);
		
		Drawable drawable;
		ThemeManager _theme = App.getInstance().getThemeManager();
		m_llBodyBg = (LinearLayout) layout.findViewById(R.id.paris_jobs_withdrawpopupacc_table_layout);
		ViewUtil.setHeight(m_llBodyBg, 309);
		ViewUtil.setPadding(m_llBodyBg, 0, 0, 9, 0);
		m_llBodyBg.setBackgroundDrawable(_theme.getDrawable(Res.drawable.other_popup_body));
		
		m_llListHeader = (LinearLayout) layout.findViewById(R.id.account_popup_header);
		ViewUtil.setMarginLeft(m_llListHeader, LIST_TABLE_LEFT_MARGIN);
		ViewUtil.setMarginRight(m_llListHeader, LIST_TABLE_RIGHT_MARGIN);
		ViewUtil.setMarginTop(m_llListHeader, 35);
		drawable = _theme.getDrawable(Res.drawable.listpopup_header);
		m_llListHeader.setBackgroundDrawable(drawable);
		
		TextView bank 	= (TextView) layout.findViewById(R.id.account_popup_header_bank);
		TextView num 	= (TextView) layout.findViewById(R.id.account_popup_header_num);
		TextView name 	= (TextView) layout.findViewById(R.id.account_popup_header_name);

		View sep0 = layout.findViewById(R.id.account_popup_header_sep0);
		View sep1 = layout.findViewById(R.id.account_popup_header_sep1);
		ViewUtil.setWidth(sep0, 1);
		ViewUtil.setWidth(sep1, 1);
		int color = _theme.getColor(Res.color.cm_lst_header_popup_text);
		bank.setTextColor(color);
		num.setTextColor(color);
		name.setTextColor(color);
		
		ViewUtil.setTextSize(bank, 14);
		ViewUtil.setTextSize(num, 14);
		ViewUtil.setTextSize(name, 14);
		int sepColor = _theme.getColor(Res.color.cm_lst_sep_header_popup_bg);
		sep0.setBackgroundColor(sepColor);
		sep1.setBackgroundColor(sepColor);

		mAdapter = new AccListAdapter(_context);
		mTable = (ListView) layout.findViewById(R.id.paris_jobs_withdrawpopupacc_table);
		ViewUtil.setMarginLeft(mTable, LIST_TABLE_LEFT_MARGIN);
		ViewUtil.setMarginRight(mTable, LIST_TABLE_RIGHT_MARGIN);
		// A transparent cache hint stops the list from drawing a solid color behind rows while it
		// scrolls.
		mTable.setCacheColorHint(Color.argb(0, 0, 0, 0));
		mTable.setDividerHeight(0);
		mTable.setOnItemClickListener(this);
		mTable.setAdapter(mAdapter);
		mTable.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
		mTable.setVerticalFadingEdgeEnabled(false);
		// mAccData is still empty here, so the list starts with no rows.
		mAdapter.notifyDataSetChanged();
		
		// 증권사 계좌를 위한 테이블
		mScrTable = (SUIScrollTable) layout.findViewById(R.id.jijungScrollTable);
		ViewUtil.setMarginTop(mScrTable, 35);
		mScrTable.setOnLUITableListener(this);
		initTable(mScrTable);
	  
		m_labelPopupTitle = (LUILabel) layout.findViewById(R.id.paris_jobs_withdrawpopupacc_title);
		ViewUtil.setSize(m_labelPopupTitle, 115, 39);
		ViewUtil.setMarginLeft(m_labelPopupTitle, 15);
		ViewUtil.setTextSize(m_labelPopupTitle, 15);
		m_labelPopupTitle.setBackgroundDrawable(_theme.getDrawable(Res.drawable.other_popup_title));
		m_labelPopupTitle.setTextColor(_theme.getColor(Res.color.cm_lst_title_popup_text));
		
		LUIButton btnClosePopup = (LUIButton) layout.findViewById(R.id.paris_jobs_withdrawpopupacc_xbtn);
		ViewUtil.setSize(btnClosePopup, 41, 39);
		ViewUtil.setMarginRight(btnClosePopup, 15);
		btnClosePopup.setBackgroundDrawable(_theme.getDrawable(Res.drawable.other_popup_closebtn));
		btnClosePopup.setOnClickListener(this);
	}
	
	/**
	 * Sets up the four-column scroll table: the header is 35 high, rows are 30 high, and each
	 * column gets the same flag, alignment and style values.
	 */
	private void initTable(SUIScrollTable _table) {
		String name = const_.S4(11747), 
			   value = const_.S4(11748), 
			   unit = const_.S4(11749),
			   cash = const_.S4(11750);

		String titleColumn[] = { name, value, unit, cash };

		int headFlag[] = { 0, 0, 0, 0 };

		int headAlign[] = { 17, 17, 17, 17 };

		int headStyle[] = { 0, 0, 0, 0 };
		int rowFlag[] = { 0, 0, 0, 0 };
		int rowAlign[] = { 17, 17, 17, 17 };

		int rowStyle[] = { 0, 0, 0, 0 };
		int rowbgColor[] = { 0, 0, 0, 0 };
		int etcFlag[] = { 0, 0, 0, 0 };

		int[] itemWidth;

		// 전화면 기본 컬럼
		int itemWidth0[] = { 100, 140, 85, 180 };

		// 전화면 기본 컬럼
		int itemWidth1[] = { 100, 140, 85, 160 };

		// The last column is 160 wide when checkFolderSideTab() is true and 180 otherwise; the
		// other three widths are the same in both cases.
		itemWidth = itemWidth1;
		if(!TTSUIGlobal.GetInstance().g_pGlobalData.checkFolderSideTab())
			itemWidth = itemWidth0;	

		
		mScrTable.initWithTableType(4);
		mScrTable.setTableHeader(headFlag, 1, 35, itemWidth, titleColumn, headAlign, headStyle);
		mScrTable.setTableRow(rowFlag, 30, itemWidth, rowAlign, rowStyle, rowbgColor);
		mScrTable.setTableEtc(etcFlag, 0, 0, 0);
		mScrTable.setEnableRowSelectAni(false);
	}

	// trims trailing full-width (ideographic) spaces
	private String removeSpace(String _str)
	{
		// Scans from the end for the last character that is not U+3000 and cuts after it: "AB"
		// followed by two U+3000 checks positions 3 and 2, finds 'B' at 1 and returns "AB". An
		// empty string, or one made only of U+3000, comes back unchanged.
		for(int nSize = _str.length(); nSize > 0; nSize--)
		{
			if(_str.charAt(nSize - 1) != '\u3000')
			{
				_str = _str.substring(0, nSize);
				break;
			}
		}

		return _str;
	}
	
	public void setOnPopupAccListener(OnPopupAccListener _listener)
	{
		mListener = _listener;
	}
	
	public void onShow(String _title, StringTable _tableData, int _type)
	{
		// The clear() below empties whichever list was shown before. After the first call that is
		// the caller's previous StringTable itself, since the list is assigned by reference, not
		// copied.
		mType = _type;
		// 팝업 타이틀 설정
		m_labelPopupTitle.setText(_title);

		// 초기화
		mAccData.clear();

		// 계좌번호 리스트
		mAccData = _tableData;
		
		// TYPE_JIJUNG rows go to the scroll table and the ListView and its header are hidden; any
		// other type uses the ListView.
		if(_type == TYPE_JIJUNG)		// 증권사 계좌
		{
			mScrTable.setTableData(_tableData);
			
			mScrTable.setVisibility(VISIBLE);
			m_llListHeader.setVisibility(GONE);
			mTable.setVisibility(GONE);
		}
		else							// 뱅크,키움 계좌
		{
			mScrTable.setVisibility(GONE);
			m_llListHeader.setVisibility(VISIBLE);
			mTable.setVisibility(VISIBLE);
			
			// Redraws the ListView from the new mAccData; this needs mAdapter, which is null
			// between detach and the next attach.
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v)
	{
		// Only the close button is handled; it hides the popup without notifying the listener.
		if(v.getId() == R.id.paris_jobs_withdrawpopupacc_xbtn)
		{
			setVisibility(View.GONE);
		}
	}

	@Override
	public void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();

		// Paired with onAttachedToWindow, which finds the ListView again and installs a fresh
		// adapter over the same mAccData.
		if(mAdapter != null)
			mAdapter = null;

		if(mTable != null)
			mTable = null;
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();

		if(mTable == null)
			mTable = (ListView) findViewById(R.id.paris_jobs_withdrawpopupacc_table);

		if(mAdapter == null)
		{
			mAdapter = new AccListAdapter(getContext());
			mTable.setAdapter(mAdapter);
		}
	}
	
	/**
	 * Adapter over mAccData: the count is the number of rows, and getItem and getItemId carry no
	 * data, so rows are read from mAccData by position.
	 */
	public class AccListAdapter extends BaseAdapter {

		public AccListAdapter(Context context) {
		}

		@Override
		public int getCount() {
			return mAccData.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int a_nPosition, View a_vConvertView, ViewGroup a_vgParent) {

			TextView bank  = null, num = null;
			LUILabel    name  = null;
			
			ThemeManager theme = App.getInstance().getThemeManager();
			// Separator colors and the row height of 20 are set only when a row is inflated;
			// recycled rows keep them.
			if(a_vConvertView == null) {
				LayoutInflater _inflater = (LayoutInflater) getContext().getSystemService(const_.S4(11745));
				a_vConvertView = _inflater.inflate(R.layout.jobs_withdraw_popupacc_tablerow, null);
				
				ViewUtil.setHeight(a_vConvertView, 20);
				View sep0 = a_vConvertView.findViewById(R.id.account_popup_row_sep0);
				View sep1 = a_vConvertView.findViewById(R.id.account_popup_row_sep1);
				int color = theme.getColor(Res.color.cm_lst_sep_data_popup_bg);
				sep0.setBackgroundColor(color);
				sep1.setBackgroundColor(color);
			} 

			bank 	= (TextView)a_vConvertView.findViewById(R.id.account_popup_row_bank);
			num 	= (TextView)a_vConvertView.findViewById(R.id.account_popup_row_num);
			name 	= (LUILabel)a_vConvertView.findViewById(R.id.account_popup_row_name);

			bank.setTextColor(Color.BLACK);
			bank.setLines(2);
			num.setTextColor(Color.BLACK);
			name.setTextColor(Color.BLACK);
			
			// Columns 0, 1 and 2 fill bank, number and name, and the name is stripped of trailing
			// U+3000 spaces.
			bank.setText(mAccData.get(a_nPosition)[0]);
			num.setText(mAccData.get(a_nPosition)[1]);
			name.setText(removeSpace(mAccData.get(a_nPosition)[2]));
			
			ViewUtil.setTextSize(bank, 14);
			ViewUtil.setTextSize(num, 14);
			ViewUtil.setTextSize(name, 14);
			
			// Even positions get the lighter background and odd ones the darker, which gives
			// striped rows.
			a_vConvertView.setBackgroundColor((a_nPosition%2 == 0)?Color.argb(255, 240, 242, 255):Color.argb(255, 221, 223, 236));

			return a_vConvertView;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int _pos, long arg3)
	{
		if(mListener == null)
			return;

		// Default mapping: bank from column 0, number from 1, name from 2, abbreviated number from
		// 3, and an empty masked number.
		String _bank, _num, _abbNum, _name, _maskingNum; 
		_bank = mAccData.get(_pos)[0];
		_num = mAccData.get(_pos)[1];
		_name = mAccData.get(_pos)[2];
		_abbNum = mAccData.get(_pos)[3];
		_maskingNum = "";

		// TYPE_JIJUNG takes the abbreviated number from column 4 and the masked number from column
		// 3; TYPE_KIWOOM keeps column 3 as the abbreviated number but sends column 4 as the
		// number. Both need rows with at least five columns.
		if(mType == TYPE_JIJUNG)
		{
			_abbNum = mAccData.get(_pos)[4];
			_maskingNum = mAccData.get(_pos)[3];
		}
		else if(mType == TYPE_KIWOOM)
		{
			_num = mAccData.get(_pos)[4];
		}

		mListener.onAccountInfo(_bank, _num, _abbNum, _name, _maskingNum, mType);
	}

	/**
	 * Scroll-table callbacks: this one and both onCheckedChanged overloads are empty, so
	 * scroll-table events trigger nothing in this popup.
	 */
	@Override
	public void onScrollEnd() {
		
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked, int index) {
		
	}
	

	@Override
	public void onCheckedChanged(ImageView buttonView, boolean isChecked, int index) {
		
	}
}

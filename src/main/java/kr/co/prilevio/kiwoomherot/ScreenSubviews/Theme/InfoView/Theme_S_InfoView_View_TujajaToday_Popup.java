/*
 * Builds and drives a popup panel that shows a table of per-time rows with eleven switchable value
 * columns, plus a three-row header summary, inside a balloon that slides and fades in and out. The
 * constructor inflates the layout and wires the views, and a one-shot global layout listener then
 * splits the header width into a time column and three visible scroll columns.
 * processReceivedPacket takes NormalDataController results and routes them by m_ioName. Header
 * results fill m_LabHeaderValues through setHeaderData and insertData. List results append to or
 * prepend to mData, which TujajatodayListAdapter renders. Every horizontally scrollable strip is
 * kept in mListScroll so that a scroll of m_AhscvHeaderSkin moves all of them together.
 * setSelectedItems must be called before the first layout pass and before any row is drawn,
 * because setHeaderColumn and getView read m_bSelectedItems without a null check.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.InfoView;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvinix.const_;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.ListIterator;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIArrowHScrollView;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIArrowHScrollView;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUILabel;
import kr.co.prilevio.kiwoomherot.Network.DataController.NormalDataController;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.manager.SelectedjongmokManager;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.GridData;
import unnamed.ScreenScale;
import unnamed.ViewUtil;

/**
 * A LinearLayout that is itself the popup; show and close toggle its visibility around the balloon
 * animations.
 */
public class Theme_S_InfoView_View_TujajaToday_Popup extends LinearLayout
{
	/**
	 * Header label of the fixed time column; it only gets its color and text size here.
	 */
	public SUILabel m_LabTime;
	
	// 팝업창
	public LinearLayout mBalloon;
	
	/**
	 * Refreshed on every setPopupTopMargin call, so it follows the currently selected item's
	 * market rather than a value captured at construction.
	 */
	public SelectedjongmokManager	mJongmokManager;
	public int mMarketGubun;
	
	/**
	 * Both arrays have totalItemsCount (11) slots. Titles are filled in the constructor, while the
	 * column layouts are only looked up in onGlobalLayout, so they stay null until the first
	 * layout.
	 */
	public RelativeLayout []		m_LayoutHeaderTitle;		
	public RelativeLayout []		m_LayoutHeaderCols;		
	
	/**
	 * Only the length of this array is read in this class; it fixes totalItemsCount at 11.
	 */
	public String[] m_StrCheckList = {const_.S4(10104), const_.S4(10105), const_.S4(10106), const_.S4(10107),
	                                         const_.S4(10108), const_.S4(10109), const_.S4(10110), const_.S4(10111),
	                                         const_.S4(10112), const_.S4(10113), const_.S4(10114) };
	
	/**
	 * All three widths start at 0 and are set in onGlobalLayout. m_nScrollArea is always a
	 * multiple of m_nScrollColumn, so exactly three columns fill the visible scroll window.
	 */
	public int m_nTimeColumn = 0;
	public int m_nScrollArea = 0;
	public int m_nScrollColumn = 0;
	
	/**
	 * Sized [3][11]: three header value rows by eleven columns. insertData writes either source
	 * rows 0–2 or 3–5 into these same three rows.
	 */
	public SUILabel[][]			m_LabHeaderValues;
	/**
	 * Initialized from the array above, so it is fixed at 11; each list row holds totalItemsCount
	 * + 1 = 12 values, one time value and eleven data values.
	 */
	public int totalItemsCount = m_StrCheckList.length;
	
	/**
	 * Caller-owned flags, one per column, indexed 0..10. Column i of the table is shown when entry
	 * i is true; list row field i+1 uses entry i.
	 */
	public boolean[] 				m_bSelectedItems;
	
	/**
	 * Picks which half of the header source rows insertData shows: true takes rows 0–2, false
	 * takes rows 3–5.
	 */
	public boolean 				m_bPrice;

	public ImageView 				m_ImgLeftArrow, m_ImgRightArrow;
	public SUIArrowHScrollView 	m_AhscvHeaderSkin;
	
	public ListView 				m_LVdata;

	public TujajatodayListAdapter	m_ListAdtScroll; 
	/**
	 * Rows in display order. Position 0 is the top of the list, and setListDataTimer prepends
	 * newer rows there.
	 */
	public LinkedList<TujajatodayList> mData;
	
    /**
     * Every horizontal strip that must follow the header scroll: the header data strip, plus one
     * strip per row view the adapter has inflated. Recycled row views stay in the list, so they
     * keep following the scroll.
     */
    public ArrayList<LinearLayout>		 	mListScroll;

	/**
	 * Buffer of header columns built by setHeaderData. Entry i holds source column i across all
	 * source rows; clearData empties it.
	 */
	public ArrayList<String[]>		m_ArrData;
	/**
	 * Last X offset reported by the header scroll; newly inflated rows start at this offset so
	 * they line up with the header.
	 */
	public int 					m_nHScrollPosX = 0;
    
	/**
	 * Arms the end-of-list callback. It is set true when list data arrives, and cleared when
	 * getView fires the callback or when resetData runs, so the listener fires at most once per
	 * batch.
	 */
	public boolean m_IsEndOfList;
	
	public OnEndOfListListener m_EOLListener;	

	public interface OnEndOfListListener	{
		public void onEndOfList	();
	}
	
	/**
	 * Stores the callback that getView invokes when the last row is drawn while m_IsEndOfList is
	 * set; a null listener only clears the flag.
	 */
	public void setOnEndOfListListener		(OnEndOfListListener _listerner)	{
        m_EOLListener = _listerner;
	}	
	
	/**
	 * Construction order matters: the balloon must be found before setPopupTopMargin sets its
	 * margin, and the list layout is inflated into the balloon before initTujajaToday_PopupData
	 * looks up its views.
	 */
	public Theme_S_InfoView_View_TujajaToday_Popup(Context context)
	{
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(const_.S4(10115));
		// With attachToRoot true, inflate returns the root, so layBalloon is this popup itself.
		// The horizontal orientation and the closing click listener therefore apply to the whole
		// popup.
		LinearLayout layBalloon = (LinearLayout) inflater.inflate(R.layout.infoview_tujajatoday_popup_balloon, this, true);
		layBalloon.setOrientation(LinearLayout.HORIZONTAL);
		
		layBalloon.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				close();
			}
		});

		mBalloon = (LinearLayout) layBalloon.findViewById(R.id.infoview_tujajatoday_balloon_body);
		mBalloon.setBackgroundDrawable(App.getInstance().getThemeManager().getDrawable(Res.drawable.tujajachart_popup));
		// Reads the current item's market from the main activity, so App's main activity and its
		// manager must exist before construction.
		setPopupTopMargin();

		// Inflate again returns its root here, so layList is mBalloon, and every lookup in
		// initTujajaToday_PopupData searches the balloon's subtree.
		LinearLayout layList = (LinearLayout) inflater.inflate(R.layout.infoview_tujajatoday_popup_list, mBalloon, true);
		layList.setOrientation(LinearLayout.HORIZONTAL);
		
		initTujajaToday_PopupData(layList);	
	}
	
	/**
	 * Binds all static views of the table: it colors and sizes the header labels, separators and
	 * header value labels, sets up the list and the arrow scroll callbacks, and defers all width
	 * sizing to a global layout listener, because widths are unknown until the header has been
	 * measured.
	 */
	@SuppressWarnings("deprecation")
	private void initTujajaToday_PopupData(View a_view)
	{
		ThemeManager tm 			= App.getInstance().getThemeManager();
		
		// The list and strip containers are created here, before any view is added to mListScroll
		// or the adapter is attached.
		m_nHScrollPosX 				= 0;
		
		mData 						= new LinkedList<TujajatodayList>();
		mListScroll					= new ArrayList<LinearLayout>();
		
		TextView tvTitle = (TextView) a_view.findViewById(R.id.infoview_tujajatoday_popup_text);
		SUIButton btnClose = (SUIButton) a_view.findViewById(R.id.infoview_tujajatoday_popup_close);
		ViewUtil.setTextSize(tvTitle, 14);
		tvTitle.setTextColor(tm.getColor(Res.color.db_cm_popup_title_text));
		tvTitle.setText(const_.S4(10116));

		btnClose.setBackgroundDrawable(tm.getDrawable(Res.drawable.tujajachart_closebtn));
		btnClose.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				close();
			}
		});
		
		final LinearLayout llHeader = (LinearLayout) a_view.findViewById(R.id.infoview_tujajatoday_header_layout);
		final ViewTreeObserver viewTreeObserver = llHeader.getViewTreeObserver();

		LinearLayout HeaderBg = (LinearLayout) a_view.findViewById(R.id.infoview_tujajatoday_header);
		HeaderBg.setBackgroundDrawable(tm.getDrawable(Res.drawable.tujajachart_header));

		m_LabTime = (SUILabel) a_view.findViewById(R.id.infoview_LabTitleTime);
		m_LabTime.setTextColor(tm.getColor(Res.color.cm_lst_header_text));
		ViewUtil.setTextSize(m_LabTime, 14);
		
		// Each separator is pinned to its parent's right edge, so it draws the column's right
		// border whatever the column width.
		View[] fixed_separators = { a_view.findViewById(R.id.infoview_tujajatoday_col_separator_fixed0),
									a_view.findViewById(R.id.infoview_tujajatoday_col_separator_fixed1) };
		
		for(int i = 0 ; i < 2 ; i++)
		{
			RelativeLayout.LayoutParams 	rl 			= (RelativeLayout.LayoutParams) fixed_separators[i].getLayoutParams();
			rl.addRule	(RelativeLayout.ALIGN_PARENT_RIGHT);
			fixed_separators[i].setLayoutParams			(rl);
			fixed_separators[i].setBackgroundColor		(tm.getColor(Res.color.cm_lst_sep_fixed_popup_bg));			
		}
		
		// Each title slot, label and blank below is looked up one id at a time, so the id suffixes
		// 0..10 must stay in step with column indexes 0..10.
		m_LayoutHeaderTitle				= new RelativeLayout[totalItemsCount];
		m_LayoutHeaderCols				= new RelativeLayout[totalItemsCount];
		
		m_LayoutHeaderTitle[0] 	= (RelativeLayout) a_view.findViewById(R.id.infoview_tujajatoday_cols_title0);
		m_LayoutHeaderTitle[1] 	= (RelativeLayout) a_view.findViewById(R.id.infoview_tujajatoday_cols_title1);
		m_LayoutHeaderTitle[2] 	= (RelativeLayout) a_view.findViewById(R.id.infoview_tujajatoday_cols_title2);
		m_LayoutHeaderTitle[3] 	= (RelativeLayout) a_view.findViewById(R.id.infoview_tujajatoday_cols_title3);
		m_LayoutHeaderTitle[4] 	= (RelativeLayout) a_view.findViewById(R.id.infoview_tujajatoday_cols_title4);

		m_LayoutHeaderTitle[5] 	= (RelativeLayout) a_view.findViewById(R.id.infoview_tujajatoday_cols_title5);
		m_LayoutHeaderTitle[6] 	= (RelativeLayout) a_view.findViewById(R.id.infoview_tujajatoday_cols_title6);
		m_LayoutHeaderTitle[7] 	= (RelativeLayout) a_view.findViewById(R.id.infoview_tujajatoday_cols_title7);
		m_LayoutHeaderTitle[8] 	= (RelativeLayout) a_view.findViewById(R.id.infoview_tujajatoday_cols_title8);
		m_LayoutHeaderTitle[9] 	= (RelativeLayout) a_view.findViewById(R.id.infoview_tujajatoday_cols_title9);
		m_LayoutHeaderTitle[10] = (RelativeLayout) a_view.findViewById(R.id.infoview_tujajatoday_cols_title10);

		SUILabel[] HeaderCol = new SUILabel[totalItemsCount];    
		HeaderCol[0] = (SUILabel) a_view.findViewById(R.id.infoview_tv_tujajatoday_col_title0);
		HeaderCol[1] = (SUILabel) a_view.findViewById(R.id.infoview_tv_tujajatoday_col_title1);
		HeaderCol[2] = (SUILabel) a_view.findViewById(R.id.infoview_tv_tujajatoday_col_title2);
		HeaderCol[3] = (SUILabel) a_view.findViewById(R.id.infoview_tv_tujajatoday_col_title3);
		HeaderCol[4] = (SUILabel) a_view.findViewById(R.id.infoview_tv_tujajatoday_col_title4);	
		HeaderCol[5] = (SUILabel) a_view.findViewById(R.id.infoview_tv_tujajatoday_col_title5);
		HeaderCol[6] = (SUILabel) a_view.findViewById(R.id.infoview_tv_tujajatoday_col_title6);
		HeaderCol[7] = (SUILabel) a_view.findViewById(R.id.infoview_tv_tujajatoday_col_title7);
		HeaderCol[8] = (SUILabel) a_view.findViewById(R.id.infoview_tv_tujajatoday_col_title8);
		HeaderCol[9] = (SUILabel) a_view.findViewById(R.id.infoview_tv_tujajatoday_col_title9);
		HeaderCol[10] = (SUILabel) a_view.findViewById(R.id.infoview_tv_tujajatoday_col_title10);
		
		View[] blanks 				= new View[totalItemsCount];
		blanks[0]					= a_view.findViewById(R.id.infoview_tujajatoday_col_blank_title0);
		blanks[1]					= a_view.findViewById(R.id.infoview_tujajatoday_col_blank_title1);
		blanks[2]					= a_view.findViewById(R.id.infoview_tujajatoday_col_blank_title2);
		blanks[3]					= a_view.findViewById(R.id.infoview_tujajatoday_col_blank_title3);
		blanks[4]					= a_view.findViewById(R.id.infoview_tujajatoday_col_blank_title4);

		blanks[5]					= a_view.findViewById(R.id.infoview_tujajatoday_col_blank_title5);
		blanks[6]					= a_view.findViewById(R.id.infoview_tujajatoday_col_blank_title6);
		blanks[7]					= a_view.findViewById(R.id.infoview_tujajatoday_col_blank_title7);
		blanks[8]					= a_view.findViewById(R.id.infoview_tujajatoday_col_blank_title8);
		blanks[9]					= a_view.findViewById(R.id.infoview_tujajatoday_col_blank_title9);
		blanks[10]					= a_view.findViewById(R.id.infoview_tujajatoday_col_blank_title10);
		
		// The header title labels are centered, and each blank title view becomes a right-edge
		// separator.
		for(int i = 0 ; i < totalItemsCount ; i++)
		{
			HeaderCol[i].setGravity				(Gravity.CENTER);
			HeaderCol[i].setTextColor			(tm.getColor(Res.color.cm_lst_header_text));
			ViewUtil.setTextSize				(HeaderCol[i], 14);

			RelativeLayout.LayoutParams rl 		= (RelativeLayout.LayoutParams) blanks[i].getLayoutParams();
			rl.addRule	(RelativeLayout.ALIGN_PARENT_RIGHT);
			blanks[i].setLayoutParams			(rl);
			blanks[i].setBackgroundColor		(tm.getColor(Res.color.cm_lst_sep_header_popup_bg));
		}
		
		LinearLayout llColsScroll 	= (LinearLayout) a_view.findViewById(R.id.infoview_tujajatoday_cols);
		llColsScroll.setBackgroundColor			(tm.getColor(Res.color.db_infoview_lst_tujaja_data_fixed_bg));
		
		SUILabel[] colTable = { (SUILabel) a_view.findViewById(R.id.infoview_tujajatoday_col_table_title0),
										(SUILabel) a_view.findViewById(R.id.infoview_tujajatoday_col_table_title1),
										(SUILabel) a_view.findViewById(R.id.infoview_tujajatoday_col_table_title2) };
		
		for(int i = 0 ; i < 3 ; i++)
		{
			colTable[i].setTextColor	(tm.getColor(Res.color.db_infoview_lst_tujaja_fixed_title_text));
			ViewUtil.setTextSize		(colTable[i], 14);
		}
		
		// Scrolling is disabled on this view; its inner strip is moved only through mListScroll
		// when the header skin reports a new X.
		final SUIArrowHScrollView ahsvHeaderData = (SUIArrowHScrollView) a_view.findViewById(R.id.infoview_col_scroll);
		ahsvHeaderData.setScrollEnable(false);
		
		LinearLayout llHeaderScroll = (LinearLayout) a_view.findViewById(R.id.infoview_tujajatoday_col_data);
		// The header data strip is registered first, so it always scrolls along with the list
		// rows.
		mListScroll.add(llHeaderScroll);
				
		// Despite the id suffixes 11..21, slot i here is the right-edge separator of header data
		// column i.
		View[] headerdata_separator = new View[totalItemsCount];
		headerdata_separator[0] 					= a_view.findViewById(R.id.infoview_tujajatoday_col_blank_title11);
		headerdata_separator[1] 					= a_view.findViewById(R.id.infoview_tujajatoday_col_blank_title12);
		headerdata_separator[2] 					= a_view.findViewById(R.id.infoview_tujajatoday_col_blank_title13);
		headerdata_separator[3] 					= a_view.findViewById(R.id.infoview_tujajatoday_col_blank_title14);
		headerdata_separator[4] 					= a_view.findViewById(R.id.infoview_tujajatoday_col_blank_title15);

		headerdata_separator[5] 					= a_view.findViewById(R.id.infoview_tujajatoday_col_blank_title16);
		headerdata_separator[6] 					= a_view.findViewById(R.id.infoview_tujajatoday_col_blank_title17);
		headerdata_separator[7] 					= a_view.findViewById(R.id.infoview_tujajatoday_col_blank_title18);
		headerdata_separator[8] 					= a_view.findViewById(R.id.infoview_tujajatoday_col_blank_title19);
		headerdata_separator[9] 					= a_view.findViewById(R.id.infoview_tujajatoday_col_blank_title20);
		headerdata_separator[10] 					= a_view.findViewById(R.id.infoview_tujajatoday_col_blank_title21);
		
		for(int i = 0 ; i < totalItemsCount ; i++)
		{
			RelativeLayout.LayoutParams rl 			= (RelativeLayout.LayoutParams) headerdata_separator[i].getLayoutParams();
			rl.addRule			(RelativeLayout.ALIGN_PARENT_RIGHT);
			headerdata_separator[i].setLayoutParams		(rl);
			headerdata_separator[i].setBackgroundColor	(tm.getColor(Res.color.cm_lst_sep_header_popup_bg));			
		}
		
		m_LabHeaderValues 				= new SUILabel[3][totalItemsCount];
		m_LabHeaderValues[0][0] 		= (SUILabel) a_view.findViewById(R.id.infoview_tujajatoday_col0_maedo);
		m_LabHeaderValues[1][0] 		= (SUILabel) a_view.findViewById(R.id.infoview_tujajatoday_col0_maesu);
		m_LabHeaderValues[2][0]			= (SUILabel) a_view.findViewById(R.id.infoview_tujajatoday_col0_sunmaesu);
		
		m_LabHeaderValues[0][1] 		= (SUILabel) a_view.findViewById(R.id.infoview_tujajatoday_col1_maedo);
		m_LabHeaderValues[1][1] 		= (SUILabel) a_view.findViewById(R.id.infoview_tujajatoday_col1_maesu);
		m_LabHeaderValues[2][1]			= (SUILabel) a_view.findViewById(R.id.infoview_tujajatoday_col1_sunmaesu);
		
		m_LabHeaderValues[0][2] 		= (SUILabel) a_view.findViewById(R.id.infoview_tujajatoday_col2_maedo);
		m_LabHeaderValues[1][2] 		= (SUILabel) a_view.findViewById(R.id.infoview_tujajatoday_col2_maesu);
		m_LabHeaderValues[2][2]			= (SUILabel) a_view.findViewById(R.id.infoview_tujajatoday_col2_sunmaesu);
		
		m_LabHeaderValues[0][3] 		= (SUILabel) a_view.findViewById(R.id.infoview_tujajatoday_col3_maedo);
		m_LabHeaderValues[1][3] 		= (SUILabel) a_view.findViewById(R.id.infoview_tujajatoday_col3_maesu);	
		m_LabHeaderValues[2][3]			= (SUILabel) a_view.findViewById(R.id.infoview_tujajatoday_col3_sunmaesu);
		
		m_LabHeaderValues[0][4] 		= (SUILabel) a_view.findViewById(R.id.infoview_tujajatoday_col4_maedo);
		m_LabHeaderValues[1][4] 		= (SUILabel) a_view.findViewById(R.id.infoview_tujajatoday_col4_maesu);
		m_LabHeaderValues[2][4]			= (SUILabel) a_view.findViewById(R.id.infoview_tujajatoday_col4_sunmaesu);
		
		m_LabHeaderValues[0][5] 		= (SUILabel) a_view.findViewById(R.id.infoview_tujajatoday_col5_maedo);
		m_LabHeaderValues[1][5] 		= (SUILabel) a_view.findViewById(R.id.infoview_tujajatoday_col5_maesu);
		m_LabHeaderValues[2][5]			= (SUILabel) a_view.findViewById(R.id.infoview_tujajatoday_col5_sunmaesu);
		
		m_LabHeaderValues[0][6] 		= (SUILabel) a_view.findViewById(R.id.infoview_tujajatoday_col6_maedo);
		m_LabHeaderValues[1][6] 		= (SUILabel) a_view.findViewById(R.id.infoview_tujajatoday_col6_maesu);
		m_LabHeaderValues[2][6]			= (SUILabel) a_view.findViewById(R.id.infoview_tujajatoday_col6_sunmaesu);
		
		m_LabHeaderValues[0][7] 		= (SUILabel) a_view.findViewById(R.id.infoview_tujajatoday_col7_maedo);
		m_LabHeaderValues[1][7] 		= (SUILabel) a_view.findViewById(R.id.infoview_tujajatoday_col7_maesu);
		m_LabHeaderValues[2][7]			= (SUILabel) a_view.findViewById(R.id.infoview_tujajatoday_col7_sunmaesu);
		
		m_LabHeaderValues[0][8] 		= (SUILabel) a_view.findViewById(R.id.infoview_tujajatoday_col8_maedo);
		m_LabHeaderValues[1][8] 		= (SUILabel) a_view.findViewById(R.id.infoview_tujajatoday_col8_maesu);
		m_LabHeaderValues[2][8]			= (SUILabel) a_view.findViewById(R.id.infoview_tujajatoday_col8_sunmaesu);
		
		m_LabHeaderValues[0][9] 		= (SUILabel) a_view.findViewById(R.id.infoview_tujajatoday_col9_maedo);
		m_LabHeaderValues[1][9] 		= (SUILabel) a_view.findViewById(R.id.infoview_tujajatoday_col9_maesu);
		m_LabHeaderValues[2][9]			= (SUILabel) a_view.findViewById(R.id.infoview_tujajatoday_col9_sunmaesu);
		
		m_LabHeaderValues[0][10] 		= (SUILabel) a_view.findViewById(R.id.infoview_tujajatoday_col10_maedo);
		m_LabHeaderValues[1][10] 		= (SUILabel) a_view.findViewById(R.id.infoview_tujajatoday_col10_maesu);
		m_LabHeaderValues[2][10]		= (SUILabel) a_view.findViewById(R.id.infoview_tujajatoday_col10_sunmaesu);
		
		// Rows 0 and 1 use string format 1. Row 2 is switched to format 2053 and label type 1, the
		// same settings getView gives list data cells.
		for(int i = 0 ; i < 3 ; i++)
		{
			for(int j = 0 ; j < totalItemsCount ; j++)
			{
				m_LabHeaderValues[i][j].setStringFormat	(1);
				m_LabHeaderValues[i][j].setTextColor	(tm.getColor(Res.color.db_infoview_lst_tujaja_fixed_data_text));
				ViewUtil.setTextSize					(m_LabHeaderValues[i][j], 14);

				if(i == 2)
				{
					m_LabHeaderValues[i][j].setStringFormat(2053);
					m_LabHeaderValues[i][j].setLabelType(1);
				}
				
				m_LabHeaderValues[i][j].setPadding(0, 0, 3, 0);
			}
		}
		
		// All 25 row separators get the same color.
		View [] separator =  {					
				a_view.findViewById(R.id.infoview_tujajatoday_row_separator0),
				a_view.findViewById(R.id.infoview_tujajatoday_row_separator1),
				a_view.findViewById(R.id.infoview_tujajatoday_row_separator2),
				a_view.findViewById(R.id.infoview_tujajatoday_row_separator3),
				a_view.findViewById(R.id.infoview_tujajatoday_row_separator4),				
				a_view.findViewById(R.id.infoview_tujajatoday_row_separator5),
				a_view.findViewById(R.id.infoview_tujajatoday_row_separator6),
				a_view.findViewById(R.id.infoview_tujajatoday_row_separator7),
				a_view.findViewById(R.id.infoview_tujajatoday_row_separator8),
				a_view.findViewById(R.id.infoview_tujajatoday_row_separator9),				
				a_view.findViewById(R.id.infoview_tujajatoday_row_separator10),								
				a_view.findViewById(R.id.infoview_tujajatoday_row_separator11),
				a_view.findViewById(R.id.infoview_tujajatoday_row_separator12),
				a_view.findViewById(R.id.infoview_tujajatoday_row_separator13),
				a_view.findViewById(R.id.infoview_tujajatoday_row_separator14),				
				a_view.findViewById(R.id.infoview_tujajatoday_row_separator15),
				a_view.findViewById(R.id.infoview_tujajatoday_row_separator16),
				a_view.findViewById(R.id.infoview_tujajatoday_row_separator17),
				a_view.findViewById(R.id.infoview_tujajatoday_row_separator18),
				a_view.findViewById(R.id.infoview_tujajatoday_row_separator19),				
				a_view.findViewById(R.id.infoview_tujajatoday_row_separator20),								
				a_view.findViewById(R.id.infoview_tujajatoday_row_separator21),
				a_view.findViewById(R.id.infoview_tujajatoday_row_separator22),
				a_view.findViewById(R.id.infoview_tujajatoday_row_separator23),
				a_view.findViewById(R.id.infoview_tujajatoday_row_separator24) };			
		
		for(int i = 0 ; i < separator.length ; i++)
			separator[i].setBackgroundColor(tm.getColor(Res.color.cm_lst_sep_data_popup_bg));


		// The scrolling cache is turned off and 1-pixel dividers are set in the data separator
		// color.
		m_LVdata 				= (ListView) a_view.findViewById(R.id.LVdata);
		m_LVdata.setSelector	(R.color.translate);
		m_LVdata.setScrollingCacheEnabled(false);
		
		m_LVdata.setDivider		(new ColorDrawable(tm.getColor(Res.color.cm_lst_sep_data_popup_bg)));
		m_LVdata.setDividerHeight(1);

		m_ImgLeftArrow = (ImageView) a_view.findViewById(R.id.infoview_market_LeftArrow);
		m_ImgRightArrow = (ImageView) a_view.findViewById(R.id.infoview_market_RightArrow);
		m_ImgLeftArrow.setBackgroundDrawable(tm.getDrawable(Res.drawable.listpopup_leftscroll));
		m_ImgRightArrow.setBackgroundDrawable(tm.getDrawable(Res.drawable.listpopup_rightscroll));

		m_AhscvHeaderSkin = (SUIArrowHScrollView) a_view.findViewById(R.id.infoview_header_scroll);
		
		// The header skin is the only scroll the user drives; every strip in mListScroll is moved
		// to its X, and the value is stored for rows inflated later.
		m_AhscvHeaderSkin.setOnChangeScrollListener
		(
			new LUIArrowHScrollView.OnChangeScrollListener()
			{	
				public void onChangeX(int x)
				{
					m_nHScrollPosX = x;

					ListIterator<LinearLayout> 	it 	= mListScroll.listIterator();

					LinearLayout view;

					while(it.hasNext())
					{
						view = it.next();
						// The vertical offset of each strip is kept, and only the horizontal
						// position is synced.
						view.scrollTo(x, view.getScrollY());
					}
				}
			}
		);

		m_AhscvHeaderSkin.setListener
		(
			new LUIArrowHScrollView.OnChangeArrowListener()
			{
				@Override
				public boolean onChangeArrow(int direction)
				{
					// Arrow visibility by direction code: 0 hides both, 1 shows only the right
					// arrow, 2 shows only the left arrow, and 3 shows both. Any other code leaves
					// the arrows unchanged, and true is returned for every code.
					switch(direction)
					{
						case 0 :
							m_ImgLeftArrow.setVisibility(View.INVISIBLE);
							m_ImgRightArrow.setVisibility(View.INVISIBLE);
							break;

						case 1 :
							m_ImgLeftArrow.setVisibility(View.INVISIBLE);
							m_ImgRightArrow.setVisibility(View.VISIBLE);
							break;

						case 3 :
							m_ImgLeftArrow.setVisibility(View.VISIBLE);
							m_ImgRightArrow.setVisibility(View.VISIBLE);
							break;

						case 2 :
							m_ImgLeftArrow.setVisibility(View.VISIBLE);
							m_ImgRightArrow.setVisibility(View.INVISIBLE);
							break;
					}
					return true;
				}
			}
		);
		
		// The adapter reads mData, which is empty at this point, so the list starts with no rows.
		m_ListAdtScroll 		= new TujajatodayListAdapter(getContext());
		m_LVdata.setAdapter		(m_ListAdtScroll);

		m_ArrData 				= new ArrayList<String[]>();
		m_ListAdtScroll.notifyDataSetChanged();
			
		// The flag starts armed, so the first time the last row is drawn the end-of-list callback
		// fires.
		m_IsEndOfList = true;
		
		viewTreeObserver.addOnGlobalLayoutListener
		(
			new ViewTreeObserver.OnGlobalLayoutListener() 
			{
				public void onGlobalLayout() 
				{
					// The listener returns early while the header is unmeasured and stays
					// registered; it removes itself only after a pass with a nonzero width.
					int width = llHeader.getWidth();
					if ( width == 0 )   							return;

					// The header width is split in a 297:378 ratio, rounded down to three equal
					// columns, and the remainder goes to the time column. For width 400:
					// 400*297/378 = 314, column = 104, area = 312, time = 88. For width 378: area
					// 297, column 99, time 81.
					m_nScrollArea 				= (width * 297) / 378;
					m_nScrollColumn				= m_nScrollArea / 3;
					m_nScrollArea 				= m_nScrollColumn * 3;
					m_nTimeColumn 				= width - m_nScrollArea;
		
					RelativeLayout llTimeTitle 	= (RelativeLayout) findViewById(R.id.infoview_tujajatoday_header_time);
					llTimeTitle.getLayoutParams().width 		= m_nTimeColumn;
		
					RelativeLayout llDataTitle 	= (RelativeLayout) findViewById(R.id.infoview_tujajatoday_title_scroll);
					llDataTitle.getLayoutParams().width 		= m_nScrollArea;
					
					// Every one of the eleven title slots gets the column width, even hidden ones,
					// so a column later made visible is already sized.
					for(int i = 0 ; i < m_LayoutHeaderTitle.length ; i++)
					{
						RelativeLayout title = m_LayoutHeaderTitle[i];
						title.getLayoutParams().width			= m_nScrollColumn;
					}
					
					RelativeLayout llColTime = (RelativeLayout) findViewById(R.id.infoview_tujajatoday_col_title_layout);
					llColTime.getLayoutParams().width 			= m_nTimeColumn;
					
					ahsvHeaderData.getLayoutParams().width 		= m_nScrollArea;
					
					// Column layouts are bound only here, which is why setHeaderColumn skips null
					// entries when it runs earlier.
					m_LayoutHeaderCols[0]					= (RelativeLayout) findViewById(R.id.infoview_tujajatoday_col0);
					m_LayoutHeaderCols[1]					= (RelativeLayout) findViewById(R.id.infoview_tujajatoday_col1);
					m_LayoutHeaderCols[2]					= (RelativeLayout) findViewById(R.id.infoview_tujajatoday_col2);
					m_LayoutHeaderCols[3]					= (RelativeLayout) findViewById(R.id.infoview_tujajatoday_col3);
					m_LayoutHeaderCols[4]					= (RelativeLayout) findViewById(R.id.infoview_tujajatoday_col4);
					
					m_LayoutHeaderCols[5]					= (RelativeLayout) findViewById(R.id.infoview_tujajatoday_col5);
					m_LayoutHeaderCols[6]					= (RelativeLayout) findViewById(R.id.infoview_tujajatoday_col6);
					m_LayoutHeaderCols[7]					= (RelativeLayout) findViewById(R.id.infoview_tujajatoday_col7);
					m_LayoutHeaderCols[8]					= (RelativeLayout) findViewById(R.id.infoview_tujajatoday_col8);
					m_LayoutHeaderCols[9]					= (RelativeLayout) findViewById(R.id.infoview_tujajatoday_col9);
					m_LayoutHeaderCols[10]					= (RelativeLayout) findViewById(R.id.infoview_tujajatoday_col10);
					
					for(int i = 0 ; i < m_LayoutHeaderCols.length ; i++)
						m_LayoutHeaderCols[i].getLayoutParams().width 	= m_nScrollColumn;
					
					// Visibility is applied only after both arrays are filled, so the selected
					// columns match their titles on the first layout.
					setHeaderColumn();
					
		    		llHeader.getViewTreeObserver().removeGlobalOnLayoutListener(this);    		
				}
			}
		);
	}
	
	/**
	 * Shows or hides each header title and its column together, following m_bSelectedItems. Slots
	 * not yet bound are skipped, so before the first layout only the titles are left unchanged as
	 * well.
	 */
	private void setHeaderColumn()
	{
		for(int i = 0 ; i < totalItemsCount ; i++)
		{
			if(m_LayoutHeaderTitle[i] == null) 	continue;
			if(m_LayoutHeaderCols[i] == null) 	continue;

			if(m_bSelectedItems[i])
			{
				m_LayoutHeaderTitle[i].setVisibility(View.VISIBLE);
				m_LayoutHeaderCols[i].setVisibility(View.VISIBLE);
			}
			else
			{	
				m_LayoutHeaderTitle[i].setVisibility(View.GONE);
				m_LayoutHeaderCols[i].setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * The array is stored by reference, so later changes by the caller are seen by setHeaderColumn
	 * and getView on their next run.
	 */
	public void setSelectedItems(boolean[] a_bSelectedItems)
	{
		m_bSelectedItems = a_bSelectedItems;
	}
	
	/**
	 * Turns a header result into column arrays and shows three of them. The field order is fixed
	 * by col_ids and the rows are arranged before reading, so source columns 0–5 follow that
	 * order. Each column is appended to m_ArrData as an array over all source rows, and then
	 * insertData copies either columns 0–2 or 3–5 into the labels.
	 */
	private void setHeaderData(NormalDataController _pDC)
	{
		int[] col_ids = {204, 208, 212, 202, 206, 210};		

		GridData gridData = _pDC.getGridData();
        
		if(m_ArrData != null)
		{
			gridData.setFidOrder(col_ids, 0);			
			gridData.arrangeRows();

			String[] temp;

			// The column count is taken from row 0, so the grid must have at least one row.
			for(int idx = 0; idx < gridData.get(0).length; ++ idx)
			{
				temp = new String[gridData.size()];

				// Only columns 2 and 5 (idx % 3 == 2) are rewritten; each goes to label row 2 in
				// insertData, which uses the signed format.
				for (int idx2 = 0; idx2 < gridData.size(); ++ idx2)
					if ( ( (idx % 3) == 2 ) )
					{	
						String data = gridData.get(idx2)[idx];
						// The S4(10119) prefix is added unless the value equals S4(10117) or
						// already starts with S4(10118), so a value that already carries that
						// leading character is not prefixed twice.
						if ( !data.equals(const_.S4(10117)) && !data.substring(0, 1).equals(const_.S4(10118)) ) data = const_.S4(10119) + data; 
						temp[idx2] = data;
					}
					else
						temp[idx2] = gridData.get(idx2)[idx];

				m_ArrData.add(temp);
			}
		}

		// insertData always reads m_ArrData from index 0, and this method only appends; resetData
		// empties the buffer before a new header arrives.
		insertData(m_ArrData);
	}

	/**
	 * Appends rows from a flat value array, where each row is twelve consecutive strings with the
	 * time first. For 25 values, loop = 25/12 = 2: row 0 takes values 0–11, row 1 takes 12–23, and
	 * value 24 is dropped.
	 */
	private void setListData(NormalDataController _pDC)
	{	
		GridData gridData 	= _pDC.getGridData();
		String[] table 		= gridData.flatValues; 

		// An empty result leaves the list unchanged and does not notify the adapter.
		if(table.length == 0)	return;
		
		int loop 			= table.length / (totalItemsCount + 1);

		TujajatodayList list;

		for (int oi = 0; oi < loop; ++oi)
		{
			list = new TujajatodayList();
			
			for (int ii = 0; ii < totalItemsCount + 1; ++ii)
				list.setData(table[ii + (totalItemsCount + 1) * oi], ii);
			
			mData.add(list);
		}
		
		m_ListAdtScroll.notifyDataSetChanged();
	}

	/**
	 * For a timer refresh, only the first twelve values are used, and they are prepended only when
	 * their time, parsed as an integer, is greater than the current top row's. For example, 1032
	 * against a top row of 1031 adds a row, while 1031 again adds nothing. With an empty list
	 * nothing is added.
	 */
	private void setListDataTimer(NormalDataController _pDC)
	{	
		GridData gridData 	= _pDC.getGridData();
		String[] table 		= gridData.flatValues; 

		if(table.length == 0)	return;

		if(mData.size() > 0)
		{
			if (Integer.parseInt(table[0]) > Integer.parseInt(mData.getFirst().getData(0).toString()))
			{
				TujajatodayList list = new TujajatodayList();

				for(int i = 0; i < totalItemsCount + 1; ++i)
					list.setData(table[i], i);    

				mData.addFirst(list);
			}
		}

		// The adapter is notified even when no row was added.
		m_ListAdtScroll.notifyDataSetChanged();
	}
	
	/**
	 * Dispatches a finished query by its I/O name: one name fills the header, and two others carry
	 * list data. For list data the end-of-list flag is re-armed, and a timer-triggered result
	 * prepends newer rows while any other result appends a page.
	 */
	public void processReceivedPacket(boolean a_bFromTimerQuery, Object a_pDataController)
	{
		NormalDataController dataController = (NormalDataController) a_pDataController;
		
		if(dataController.m_ioName.equals(const_.S4(10124)))			setHeaderData(dataController);
		if(dataController.m_ioName.equals(const_.S4(10125)))
		{
			m_IsEndOfList = true;
			
			if(!a_bFromTimerQuery)														setListData(dataController);
			else																		setListDataTimer(dataController);
		}

		if(dataController.m_ioName.equals(const_.S4(10126)))
		{
			m_IsEndOfList = true;

			if(!a_bFromTimerQuery)														setListData(dataController);
			else																		setListDataTimer(dataController);
		}
	}
    
	/**
	 * Empties the header buffer; labels keep their current text until the next insertData.
	 */
	private void clearData()
	{
		m_ArrData.clear();
		m_ListAdtScroll.notifyDataSetChanged();
	}

	/**
	 * Prepares for a new query. Rows are dropped only on request, header visibility is reapplied
	 * on request, the end-of-list flag is cleared until data arrives, and the horizontal scroll is
	 * reset to the left.
	 */
	public void resetData(boolean a_bRemoveListAdapterData, boolean a_bResetHeaderColumns)
	{
		if(true == a_bRemoveListAdapterData)											mData.clear();
		if(true == a_bResetHeaderColumns)												setHeaderColumn();

		m_IsEndOfList = false;
		clearData();
		m_AhscvHeaderSkin.scrollTo(0, 0);
	}

	/**
	 * Only stored here; it takes effect on the next header result, through insertData.
	 */
	public void setCountPriceToggleBtnState(boolean a_bPrice)
	{
		m_bPrice = a_bPrice;
	}

	/**
	 * Copies three source columns into the three label rows. tmpArr needs at least 3 entries when
	 * m_bPrice is true and at least 6 otherwise, and each entry may hold at most 11 values, one
	 * per label column.
	 */
	private void insertData(ArrayList<String[]> tmpArr)
	{
		if(true == m_bPrice)
		{
			for(int i = 0; i < 3; ++ i)
			{
				for(int j = 0; j < tmpArr.get(i).length; ++ j)
					m_LabHeaderValues[i][j].setText(tmpArr.get(i)[j]);
			}
		}
		else
		{
			// Indexes 3–5 map back to label rows 0–2, so the label grid stays three rows tall for
			// both modes.
			for(int i = 3; i < 6; ++ i)
			{	
				for(int j = 0; j < tmpArr.get(i).length; ++ j)
					m_LabHeaderValues[i - 3][j].setText(tmpArr.get(i)[j]);
			}
		}
	}

	/**
	 * Draws mData rows. Each new row view registers its scroll strip in mListScroll and takes its
	 * widths from the last layout pass; recycled views only get their column visibility reapplied
	 * before text is set.
	 */
	public class TujajatodayListAdapter extends BaseAdapter
	{
		public Context 	mContext;
		
		public TujajatodayListAdapter(Context context)
		{
			mContext = context;
		}
		
		@Override
		public int getCount()
		{
			return mData.size();
		}

		/**
		 * No item object is returned; getView reads mData directly by position.
		 */
		@Override
		public Object getItem(int position)
		{
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View 				v;
			TujajatodayListVH 	vh;
			
			ThemeManager tm = App.getInstance().getThemeManager();

			// A row inflated before onGlobalLayout has run would get zero widths, because
			// m_nScrollArea, m_nTimeColumn and m_nScrollColumn are still 0.
			if (convertView == null)
			{
				LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(const_.S4(10103));
				v = inflater.inflate(R.layout.infoview_tujajatoday_popup_list_row, null);

				SUIArrowHScrollView hscroll = (SUIArrowHScrollView) v.findViewById(R.id.tujaja_list_hscroll);
				hscroll.getLayoutParams().width			= m_nScrollArea;
				hscroll.setScrollEnable(false);

				final LinearLayout linearHScroll = (LinearLayout) v.findViewById(R.id.tujajatoday_listrow_scroll);
				// A new row starts at the header's current offset; later offsets reach it through
				// mListScroll.
				linearHScroll.scrollTo(m_nHScrollPosX, v.getScrollY());
				
				mListScroll.add(linearHScroll);
				
				// There are twelve separators: slot 0 edges the fixed time cell in the fixed
				// color, and slots 1..11 edge the data cells.
				View[] separator						= new View[totalItemsCount + 1];
				separator[0]							= v.findViewById(R.id.Vfield00);
				separator[1]							= v.findViewById(R.id.Vfield01);
				separator[2]							= v.findViewById(R.id.Vfield02);
				separator[3]							= v.findViewById(R.id.Vfield03);
				separator[4]							= v.findViewById(R.id.Vfield04);
				separator[5]							= v.findViewById(R.id.Vfield05);
				separator[6]							= v.findViewById(R.id.Vfield06);
				separator[7]							= v.findViewById(R.id.Vfield07);
				separator[8]							= v.findViewById(R.id.Vfield08);
				separator[9]							= v.findViewById(R.id.Vfield09);
				separator[10]							= v.findViewById(R.id.Vfield10);
				separator[11]							= v.findViewById(R.id.Vfield11);
				
				RelativeLayout.LayoutParams rl			= (RelativeLayout.LayoutParams)separator[0].getLayoutParams();
				rl.addRule	(RelativeLayout.ALIGN_PARENT_RIGHT);
				separator[0].setLayoutParams(rl);
				separator[0].setBackgroundColor(tm.getColor(Res.color.cm_lst_sep_fixed_popup_bg));
				
				for(int i = 1 ; i < totalItemsCount + 1 ; i++)
				{
					rl 									= (RelativeLayout.LayoutParams)separator[i].getLayoutParams();
					rl.addRule							(RelativeLayout.ALIGN_PARENT_RIGHT);
					separator[i].setLayoutParams		(rl);
					separator[i].setBackgroundColor		(tm.getColor(Res.color.cm_lst_sep_data_popup_bg));
				}
				
				// The holder keeps twelve cell layouts and labels, so a recycled view needs no
				// lookups.
				vh = new TujajatodayListVH();

				vh.LayoutfieldData 		= new RelativeLayout[totalItemsCount + 1];
				vh.fieldData 			= new SUILabel[totalItemsCount + 1];

				vh.LayoutfieldData[0] 	= (RelativeLayout) v.findViewById (R.id.tujajatoday_listrow_col0);
				vh.LayoutfieldData[1] 	= (RelativeLayout) v.findViewById (R.id.tujajatoday_listrow_col1);
				vh.LayoutfieldData[2] 	= (RelativeLayout) v.findViewById (R.id.tujajatoday_listrow_col2);
				vh.LayoutfieldData[3] 	= (RelativeLayout) v.findViewById (R.id.tujajatoday_listrow_col3);
				vh.LayoutfieldData[4] 	= (RelativeLayout) v.findViewById (R.id.tujajatoday_listrow_col4);
				
				vh.LayoutfieldData[5] 	= (RelativeLayout) v.findViewById (R.id.tujajatoday_listrow_col5);
				vh.LayoutfieldData[6] 	= (RelativeLayout) v.findViewById (R.id.tujajatoday_listrow_col6);
				vh.LayoutfieldData[7] 	= (RelativeLayout) v.findViewById (R.id.tujajatoday_listrow_col7);
				vh.LayoutfieldData[8] 	= (RelativeLayout) v.findViewById (R.id.tujajatoday_listrow_col8);
				vh.LayoutfieldData[9] 	= (RelativeLayout) v.findViewById (R.id.tujajatoday_listrow_col9);
				vh.LayoutfieldData[10] 	= (RelativeLayout) v.findViewById (R.id.tujajatoday_listrow_col10);
				vh.LayoutfieldData[11] 	= (RelativeLayout) v.findViewById (R.id.tujajatoday_listrow_col11);

				vh.fieldData[0] 		= (SUILabel) v.findViewById (R.id.field00);
				vh.fieldData[1] 		= (SUILabel) v.findViewById (R.id.field01);
				vh.fieldData[2]			= (SUILabel) v.findViewById (R.id.field02);
				vh.fieldData[3] 		= (SUILabel) v.findViewById (R.id.field03);
				vh.fieldData[4] 		= (SUILabel) v.findViewById (R.id.field04);
				
				vh.fieldData[5] 		= (SUILabel) v.findViewById (R.id.field05);
				vh.fieldData[6] 		= (SUILabel) v.findViewById (R.id.field06);
				vh.fieldData[7] 		= (SUILabel) v.findViewById (R.id.field07);
				vh.fieldData[8] 		= (SUILabel) v.findViewById (R.id.field08);
				vh.fieldData[9] 		= (SUILabel) v.findViewById (R.id.field09);
				vh.fieldData[10] 		= (SUILabel) v.findViewById (R.id.field10);
				vh.fieldData[11] 		= (SUILabel) v.findViewById (R.id.field11);
				
				
				v.setTag(vh);
				
				// The time cell takes m_nTimeColumn and each data cell takes m_nScrollColumn,
				// matching the header split; the row height is scaled from 27.
				vh.LayoutfieldData[0].getLayoutParams().width	= m_nTimeColumn;
				vh.LayoutfieldData[0].getLayoutParams().height	= ScreenScale.toScaledY(27);
				
				vh.fieldData[0].setStringFormat				(1048592);
				vh.fieldData[0].setGravity					(Gravity.CENTER);
				vh.fieldData[0].setVisibility				(View.VISIBLE);
				vh.fieldData[0].setTextColor				(tm.getColor(Res.color.db_infoview_lst_tujaja_time_text));

				// Data cell i shows column i-1 of m_bSelectedItems, so the array must have at
				// least 11 entries.
				for (int i = 1; i < totalItemsCount + 1 ; i++)
				{
					if(m_bSelectedItems[i-1])
						vh.LayoutfieldData[i].setVisibility		(View.VISIBLE);						
					else
						vh.LayoutfieldData[i].setVisibility		(View.GONE);
					vh.LayoutfieldData[i].getLayoutParams().width	= m_nScrollColumn;
					vh.LayoutfieldData[i].getLayoutParams().height 	= ScreenScale.toScaledY(27);
					
					vh.fieldData[i].setPadding				(0,0,3,0);
					vh.fieldData[i].setStringFormat			(2053);
					vh.fieldData[i].setGravity  			(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
					vh.fieldData[i].setLabelType   			(1);
				}
			}
			else
			{
				v = convertView;
				vh = (TujajatodayListVH) v.getTag();
				
				// A recycled row may come from before the selection changed, so visibility is set
				// again on every reuse.
				for (int i = 1; i < totalItemsCount + 1 ; i++)
				{
					if(m_bSelectedItems[i - 1])		vh.LayoutfieldData[i].setVisibility(View.VISIBLE);
					else							vh.LayoutfieldData[i].setVisibility(View.GONE);
				}
			}
			
			TujajatodayList list = mData.get(position);
			vh.fieldData[0].setText(list.getData(0));

			// Hidden cells are not rewritten and may keep text from an earlier row, but they stay
			// GONE. Visible cells get the ViewUtil.formatSigned prefix in front of the raw value.
			for (int i=1; i<totalItemsCount + 1; i++)
			{
				if(m_bSelectedItems[i - 1])
				{
					String val = list.getData(i);
					vh.fieldData[i].setText((ViewUtil.formatSigned(val))+val);
				}
			}
			
            // When the last row is drawn with the flag armed, the flag is cleared before the
            // callback, so repeated draws of that row do not request another page until new list
            // data re-arms it.
            if(getCount() - 1 <= position && m_IsEndOfList)
            {
            	m_IsEndOfList = false;
            	if(m_EOLListener != null)	m_EOLListener.onEndOfList();
            }
            
			return v;
		}
	}

	/**
	 * A plain holder stored as the row view's tag; its private constructor limits creation to the
	 * enclosing class.
	 */
	public static class TujajatodayListVH
	{
		public RelativeLayout[]	LayoutfieldData;
		public SUILabel[]			fieldData;

		private TujajatodayListVH()
		{}
	}

	/**
	 * A call while already visible does nothing. Otherwise the balloon margin is recomputed for
	 * the current market before the popup is shown, raised above its siblings and animated in.
	 */
	public void show(View a_nParent)
	{
		if(getVisibility() == View.VISIBLE)		return;

		setPopupTopMargin();
		setVisibility(View.VISIBLE);
		bringToFront ();
		startShowAni();
	}

	/**
	 * Items whose market code is 2 to 6 push the balloon down by 40; every other code gives no top
	 * margin.
	 */
	private void setPopupTopMargin()
	{
		mJongmokManager = App.getInstance().getMainStartActivity().mHyunjongmokManager;
		mMarketGubun = mJongmokManager.getJongmokMarketGubun();	
		
		switch ( mMarketGubun ) 
		{
			case 2 :
			case 3 :
			case 4 :
			case 5 :
			case 6 :
				ViewUtil.setTopMargin(mBalloon, 40);
				break;
			default:
				ViewUtil.setTopMargin(mBalloon, 0);
				break;
		}
	}
	

	/**
	 * Animates the balloon from 1 to 0 and from 0 to -192 over 300 ms. The popup is set GONE only
	 * when the set ends, so it keeps reporting VISIBLE while the animation runs.
	 */
	private void startCloseAni()
	{
		AnimatorSet animatorSet = new AnimatorSet();
		ObjectAnimator objAlpha = ObjectAnimator.ofFloat(mBalloon, const_.S4(10120), new float[] { 1.0f, 0.0f });
		objAlpha.setDuration(300);
		objAlpha.start();
		
		ObjectAnimator objTrans = ObjectAnimator.ofFloat(mBalloon, const_.S4(10121), new float[] { 0.0f, -192.0f });
		objTrans.setDuration(300);
		objTrans.start();
		
		animatorSet.addListener(new Animator.AnimatorListener()
		{
			@Override
			public void onAnimationStart(Animator animation)
			{}
			
			@Override
			public void onAnimationRepeat(Animator animation)
			{}
			
			@Override
			public void onAnimationEnd(Animator animation)
			{
				setVisibility(View.GONE);
			}
			
			@Override
			public void onAnimationCancel(Animator animation)						{}
		});
		
		animatorSet.play(objAlpha).with(objTrans);
		animatorSet.start();
	}
	
	/**
	 * The reverse of the close animation: 0 to 1 and -192 to 0 over 300 ms. It sets no visibility,
	 * because show has already made the popup visible.
	 */
	private void startShowAni()
	{
		AnimatorSet animatorSet = new AnimatorSet();
		ObjectAnimator objAlpha = ObjectAnimator.ofFloat(mBalloon, const_.S4(10122), new float[] { 0.0f, 1.0f });
		objAlpha.setDuration(300);
		objAlpha.start();

		ObjectAnimator objTrans = ObjectAnimator.ofFloat(mBalloon, const_.S4(10123), new float[] { -192.0f, 0.0f });
		objTrans.setDuration(300);
		objTrans.start();

		animatorSet.play(objAlpha).with(objTrans);
		animatorSet.start();
	}
	
	/**
	 * Returns at once if the popup is already GONE; otherwise the hiding happens at the end of the
	 * close animation, not on this call.
	 */
	public void close()
	{
		if (View.GONE == getVisibility()) 	return;
		startCloseAni();
	}
}

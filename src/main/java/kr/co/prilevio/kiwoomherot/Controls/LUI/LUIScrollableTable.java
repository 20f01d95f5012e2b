/*
 * Shows a string table as a grid whose first mFixColumnCount columns stay in place while the other
 * columns scroll sideways. It uses two ListViews, each with an adapter built over the row list of
 * one StringTable, plus two header strips. A caller first describes the columns with
 * setTableHeader and setTableRow, plus optional font, visibility, color-filter and sort-listener
 * setters. It then calls setTableEtc to build the headers and setTableData to create
 * FixListAdapter and RowListAdapter. Touches on either list are replayed into both so they scroll
 * together, and the arrow scroll view copies its horizontal offset to the header row scroller.
 * Realtime packets reach OnReceiveRTPacket, which inserts or replaces rows according to
 * mRealtimeType, may queue a flash color per row, and then notifies both adapters.
 */
package kr.co.prilevio.kiwoomherot.Controls.LUI;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cyvinix.const_;

import java.util.ArrayList;
import java.util.List;

import kr.co.prilevio.kiwoomherot.Controls.SUI.SUICheckButton;
import kr.co.prilevio.kiwoomherot.Network.DataController.RealtimeAdapter;
import kr.co.prilevio.kiwoomherot.Network.DataController.RealtimeAdapterReceiver;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.manager.KwansimManager;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.StringTable;
import unnamed.NumberFormatter;
import unnamed.ScreenScale;
import unnamed.ViewUtil;
import unnamed.DrawableFactory;

/**
 * 리스트뷰형 테이블 (LUI 그리기)
 *		- 고정 컬럼과 스크롤 컬럼으로 나뉨
 *
 *	mFixColumnCount 개의 앞쪽 열은 고정, 나머지 열은 가로 스크롤
 */
public class LUIScrollableTable extends RelativeLayout implements View.OnTouchListener, LUIArrowHScrollView.OnChangeArrowListener, AbsListView.OnScrollListener, CompoundButton.OnCheckedChangeListener,
        AdapterView.OnItemClickListener, RealtimeAdapterReceiver, View.OnClickListener {

    /**
     * Assigned once in each constructor from a const_.S3 lookup; the two constructors read
     * different entries.
     */
    public final String ARROW_KIHO_SEP;

    //리스트뷰 생성시 헤더에 들어간 컬럼의 데이터 타입
    public final static int COLUMN_TYPE_TEXT			= 0;
    /**
     * These values go in mHeaderTypes and mRowTypes and pick which cell view is built for a column
     * and how getView fills it. The header builders only recognise the text, image, toggle, check,
     * resource-image, ELW text, multi-line (except the custom-background kind), fit and sort
     * kinds. Any other type leaves no header cell, although a divider is still added for that
     * column.
     */
    public final static int COLUMN_TYPE_IMAGE			= 1;
    /**
     * The arrow kinds, like COLUMN_TYPE_ELWSEARCH_ARROW, get cells only in RowListAdapter; in a
     * fixed column FixListAdapter builds nothing for them but a divider.
     */
    public final static int COLUMN_TYPE_ARROW00			= 2;
    public final static int COLUMN_TYPE_ARROW00_POPUP	= 3;
    public final static int COLUMN_TYPE_ARROW_FORMATTED	= 4;
    public final static int COLUMN_TYPE_CHECK			= 5;
    public final static int COLUMN_TYPE_TOGGLE			= 6;
    public final static int COLUMN_TYPE_CTEXT			= 7;
    public final static int COLUMN_TYPE_CTEXT_POPUP		= 8;
    public final static int COLUMN_TYPE_CTEXT_NP		= 9;
    public final static int COLUMN_TYPE_CTEXTSTR		= 10;
    public final static int COLUMN_TYPE_ROWCTEXT		= 11;	/* 행 배경색 지정용 컬럼 */
    public final static int COLUMN_TYPE_RES_IMAGE		= 12;
    public final static int COLUMN_TYPE_MULTI_LINE		= 13;	// 위아래로 두줄
    /**
     * A column of this kind uses two data slots, the name at index i and a code at i+1. Both row
     * builders and both getView methods read the pair and then advance i past the code slot.
     */
    public final static int COLUMN_TYPE_KWANSIM_JONGMOK	= 14;	// 관심/잔고 종목명
    public final static int COLUMN_TYPE_ELWTEXT			= 15;
    public final static int COLUMN_TYPE_ELWSEARCH		= 16;
    public final static int COLUMN_TYPE_ELWSEARCH_ARROW	= 17;
    public final static int COLUMN_TYPE_MULTI_LINE_CUST_BG = 18;	// 위아래로 두줄
    public final static int COLUMN_TYPE_MULTI_LINE_GONE = 19;	// 위아래로 두줄 -> 빈 줄은 숨김처리
    public final static int COLUMN_TYPE_MULTI_NO_COLOR = 20;	// 위아래 두줄 -> 고정 텍스트 컬러
    public final static int COLUMN_TYPE_CTEXT_NM		= 21;
    public final static int COLUMN_TYPE_TEXT_FIT		= 22;	// 셀 크기 만큼 폰트 줄이는
    public final static int COLUMN_TYPE_TEXT_SORT		= 23;	// 정렬 헤더

    /**
     * Values of the per-column mDrawLine array. Only RowListAdapter reads them; fixed-column cells
     * and both header strips get dividers regardless.
     */
    public final static int DRAW_COLUMN_DIVIDER = 0;
    public final static int UNDRAW_COLUMN_DIVIDER = 1;

    /**
     * Values for mRealtimeType. OnReceiveRTPacket dispatches on them, and any other value,
     * including the initial 0, leaves incoming packets unapplied.
     */
    public final static int INSERT_BY_FIXED_ROW = 4;
    public final static int UPDATE_BY_FIXED_ROW = 3;
    public final static int UPDATE_BY_KEYCOLUMN_DUP = 1;
    public final static int UPDATE_BY_KEYCOLUMN_NO_DUP = 2;

    // RT깜빡이 타입
    public final static int RT_FLASHBAR_TYPE_YELLOW = 1;
    /**
     * m_RTFlashBarType is compared with the literals 1 and 2, which equal these two values. Mode 1
     * flashes updated rows with a single theme color or drawable; mode 2 takes its color from
     * getUpDownColor.
     */
    public final static int RT_FLASHBAR_TYPE_UPDOWNCOLOR = 2;

    public static final String TAG_TABLE_CHECK = "CHECK";
    public static final String TAG_TABLE_IMAGE = "IMAGE";
    public static final String TAG_TABLE_LINE = "LINE";
    public static final String TAG_TABLE_TEXT = "TEXT";
    public static final String TAG_TABLE_TOGGLE = "TOGGLE";

    public LinearLayout mFixHeaderView;	// 고정 열 헤더
    public LinearLayout mFixHeaderRowView;	// 스크롤 열들 헤더
    // layouts
    public ListView mFixList;			// 고정된 열들에 해당하는 셀들이 들어간 리스트
    public ListView mRowList;            // 나머지 스크롤 열들에 해당하는 셀들이 들어간 리스트
    // 헤더 지정및 사이즈
    public int			mHeaderHeight;
    public int			mColumnDividerWidth;
    /**
     * Header content by column index. Label builders cast the entry to String and image builders
     * cast it to Integer as a drawable resource id; RowListAdapter also reuses that Integer for
     * COLUMN_TYPE_IMAGE row cells.
     */
    public Object[]		mHeaderDatas;
    /**
     * Horizontal gravity per row column; the row cell builders OR it with Gravity.CENTER_VERTICAL.
     */
    public int[]			mRowGravitys;
    public int mHeaderTextColor;
    /**
     * mRowColorOdd paints positions where position % 2 == 0 and mRowColorEven paints the rest, so
     * position 0 gets mRowColorOdd. Neither is used once a COLUMN_TYPE_ROWCTEXT column has been
     * found.
     */
    public int mRowColorOdd;
    public int mRowColorEven;
    /**
     * Flash colors returned by getUpDownColor for unchanged, rising and falling values.
     * m_nRowColorSame is also the single flash color for flash mode 1.
     */
    public int m_nRowColorSame, m_nRowColorUpward, m_nRowColorDownward;
    public int mRowTextColor;
    public int mRowDividerColor, mHeaderColumnDividerColor;
    /**
     * Starts at 0, so the ColorDrawable row dividers set in setTableData have no height unless a
     * caller changes this before that call.
     */
    public int mRowDividerHeight;
    public int mColumnDividerColor;

    /**
     * Column kinds for the header. Indexes below mFixColumnCount go to mFixHeaderView and the rest
     * go to mFixHeaderRowView.
     */
    public int[] mHeaderTypes;
    /**
     * Scaled header widths. setTableData also sums the first mFixColumnCount entries to size the
     * fixed list.
     */
    public int[] mHeaderWidths;
    public int[] mGravitys;
    public int[] mFormats;
    /**
     * Set by setTableEtc. RowListAdapter reads it for every scroll column except the last, so it
     * needs at least mRowTypes.length - 1 entries before any scroll row is built.
     */
    public int[] mDrawLine;

    // 데이터용 헤더 & 로우
    public int[] mRowTypes;		//row type
    /**
     * Scaled in setTableRow; every row cell and row divider takes this height.
     */
    public int mRowHeight;
    /**
     * Field id per row column. The realtime code treats the column holding 9001 as the row key,
     * and findIdxFID maps ids back to columns. Header labels also pass mRowFIDs[index], so this
     * array must be set before the headers are built.
     */
    public int[] mRowFIDs;
    public int[] mRowFormats;
    public int[] mRowFontSize;		//row font size
    public int[] mRowWidths;		//row width

    public boolean[] mRowVisibleStatus;		// 보여줄지 여부 (null 이면 모두 보여줌)

    // 일반적인 테이블뷰
    public StringTable			mTableData;

    // layouts
    public HorizontalScrollView  mFixHeaderRowRow; //고정되지 않는 테이블들 헤더 전체

    public LUIArrowHScrollView mFixHeaderRow;	//고정되지 않는 테이블들 헤더 중 고정되는 부분의 헤더

    /**
     * Receives header and row check changes, clicks from the scroll list only, and end-of-list
     * scroll events.
     */
    public OnLUITableListener mOnLUITableListener;
    /**
     * Called only from UpdateByKeycolumnDup, just before each matched row is written back. Its
     * return value is ignored, so it has effect only by changing the passed array in place.
     */
    public OnLUITableRowPreProcessListener mOnLUITableRowGetViewListener;


    // 지정 어댑터용
    public FixListAdapter	mFixListAdapter;
    public RowListAdapter	mRowListAdapter;

    /**
     * mLeftArrow and mRightArrow are shown or hidden by setArrow in response to the arrow scroll
     * view.
     */
    public ImageView mTitleBg, mLeftArrow, mRightArrow;

    /**
     * When mHeaderBgDrawable is non-null it takes priority over mHeaderColor for both header
     * strips. Both must be set before setTableEtc to take effect.
     */
    public int mHeaderColor;
    public Drawable mHeaderBgDrawable;
    /**
     * Holds the most recent header check cell made by createCheck, or the one last clicked through
     * onClick.
     */
    public LUICheckButton mHeaderCheckBox;
    public int mFixColumnCount = 0;	//1~n 열까지 고정

    public int mLabelPaddingRL;                // padding

    /**
     * Both default to 14 and are passed to ViewUtil.applyFontSize. A row cell uses mRowFontSize[i]
     * instead when that entry is above 0.
     */
    public int mFontSizeHeaderDefault , mFontSizeRowDefault;

    /**
     * Captured in setTableData from mFixHeaderRow and reapplied to mFixHeaderRowRow in a posted
     * runnable, so the header keeps its offset after adapters are rebuilt.
     */
    public int mHeaderHScrollX;	//헤더부분 스크롤을 위한 전역변수
    /**
     * Width and color of the divider after the last fixed column, which marks the border between
     * the fixed and scrolling parts; other dividers use the column divider values.
     */
    public int mFixedColumnDividerWidth;
    public int mFixedColumnDividerColor;

    /**
     * One of the INSERT_ or UPDATE_ constants, set in setTableEtc.
     */
    public int mRealtimeType = 0;

    public int m_nRowCTextIdx;	/* 해당 컬럼이 없으면 -1 */
    /**
     * Drawable faded over the first row by UpdateByFixedRow in flash mode 1.
     */
    public Drawable m_nRowDrawableSame;
    /**
     * Indexed by row position. A nonzero entry makes RowListAdapter.getView run a color fade on
     * that row and then reset the entry to 0. Nothing in this class allocates it, so realtime
     * modes that write to it need a caller-supplied array with one slot per row.
     */
    public int[] m_rtAniColors;			// 로우별 실시간 애니메이션 배경색

    /**
     * Flash mode (1 or 2), set in setTableEtc.
     */
    public int m_RTFlashBarType;
    /**
     * Field id whose change decides the up or down color in flash mode 2; a value of 0 or less
     * makes that mode use m_nRowColorSame.
     */
    public int m_iRTFlashBarFid;

    /**
     * In ELW search mode RowListAdapter tints the inner row layout at this position.
     */
    public int m_selectedIndex;	// 클릭된 로우
    public boolean m_bPlayingRowSelectAni;		// 클릭 애니메이션 진행중이면 true
    public boolean m_bUseRowSelectAni;	/* 로우 셀렉트 애니메이션 사용 여부 */
    public boolean m_bELWJongmokSearch;

    /**
     * Inclusive range of header column indexes that get a tinted background in setHeaderView. The
     * default of -1 and -1 matches no column, because i >= -1 holds but i <= -1 fails for every i
     * from 0 up.
     */
    public int mColorFilterHeaderStartIndex;
    public int mColorFilterHeaderEndIndex;

    /**
     * Inflates luitable with attachToRoot true, so its views become children of this layout before
     * initLUITabel looks them up. The color-filter range is reset first so that no header column
     * is tinted by default.
     */
    public LUIScrollableTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        mColorFilterHeaderStartIndex = mColorFilterHeaderEndIndex = -1;
        ARROW_KIHO_SEP = const_.S3(8861);

        LayoutInflater li = (LayoutInflater) context.getSystemService(const_.S3(8862));
        li.inflate(R.layout.luitable, this,true);
        initLUITabel();
    }

    /**
     * Same setup as the XML constructor, for instances created in code.
     */
    public LUIScrollableTable(Context context) {
        super(context);
        mColorFilterHeaderStartIndex = mColorFilterHeaderEndIndex = -1;
        ARROW_KIHO_SEP = const_.S3(8859);

        LayoutInflater li = (LayoutInflater) context.getSystemService(const_.S3(8860));
        li.inflate(R.layout.luitable, this,true);
        initLUITabel();
    }

    /**
     * Finds the inflated child views, hooks this class in as scroll, touch and click listener of
     * both lists, and loads default colors, images and sizes from the theme by numeric id.
     */
    private void initLUITabel()
    {
        ThemeManager tm = App.getInstance().getThemeManager();

        mTableData = new StringTable();
        mFixHeaderView = (LinearLayout)findViewById(R.id.luiTable_FixHeaderView);
        mFixHeaderRowView = (LinearLayout)findViewById(R.id.luiTable_FixHeaderRowView);
        mFixHeaderRow = (LUIArrowHScrollView)findViewById(R.id.luiTable_FixHeaderRow);
        mFixHeaderRowRow = (HorizontalScrollView)findViewById(R.id.luiTable_FixHeaderRowRow);
        // The arrow scroll view reports its horizontal offset here, and the header row scroller is
        // moved to match so the two horizontal strips stay aligned.
        mFixHeaderRow.setOnChangeArrowListener(this);
        mFixHeaderRow.setOverScrollMode(OVER_SCROLL_NEVER);
        mFixHeaderRow.setOnChangeScrollListener(new LUIArrowHScrollView.OnChangeScrollListener() {
            @Override
            public void onChangeX(int x) {
                mFixHeaderRowRow.scrollTo(x, 0);
            }
        });

        mFixList = (ListView)findViewById(R.id.luiTable_FixList);
        // Both lists share these listeners; the callbacks tell them apart by comparing the view
        // with mFixList or mRowList.
        mFixList.setOnScrollListener(this);
        mFixList.setOnTouchListener(this);
        mFixList.setOnItemClickListener(this);
        mFixList.setScrollingCacheEnabled(false);
        // Multiple-choice mode is set on the fixed list only; the check state itself is kept in
        // FixListAdapter.arrayChecks.
        mFixList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        mRowList = (ListView)findViewById(R.id.luiTable_RowList);
        mRowList.setOnScrollListener(this);
        mRowList.setOnTouchListener(this);
        mRowList.setOnItemClickListener(this);
        mRowList.setScrollingCacheEnabled(false);

        // A transparent selector hides the built-in press highlight; click feedback comes from the
        // row animators instead.
        mFixList.setSelector(R.color.translate);
        mRowList.setSelector(R.color.translate);

        mLeftArrow = (ImageView)findViewById(R.id.luiTable_LeftArrow);
        mRightArrow = (ImageView)findViewById(R.id.luiTable_RightArrow);
        mTitleBg = (ImageView)findViewById(R.id.luiTable_headerBg);

        // With ELW search mode on, position 0 is highlighted until a row is clicked.
        m_selectedIndex = 0;
        mFixList.setVerticalFadingEdgeEnabled(true);
        mRowList.setVerticalFadingEdgeEnabled(true);
        mFixList.setFadingEdgeLength(10);
        mRowList.setFadingEdgeLength(10);

        mRowList.setCacheColorHint(0xFFBABABA);
        mFixList.setCacheColorHint(0xFFBABABA);
        // Touches on the arrow scroll view are re-sent to it with y pinned to 1, so only
        // horizontal movement varies. Returning true stops normal dispatch from calling
        // onTouchEvent a second time.
        mFixHeaderRow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                event.setLocation(event.getX(), 1);
                mFixHeaderRow.onTouchEvent(event);
                return true;
            }
        });
        // This scroller swallows every touch, so it moves only through scrollTo calls from the
        // arrow listener, setTableData and setInitHorizontalScroll.
        mFixHeaderRowRow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;		//헤더의 스크롤을 막음
            }
        });

        // Stays -1 until setTableRow finds a COLUMN_TYPE_ROWCTEXT column; while it is -1, rows use
        // alternating colors.
        m_nRowCTextIdx = -1;

        mLeftArrow.setImageDrawable(tm.getDrawable(268435949));
        mRightArrow.setImageDrawable(tm.getDrawable(268435950));

        mLeftArrow.setScaleX(ScreenScale.getScaleX());
        mLeftArrow.setScaleY(ScreenScale.getScaleY());
        mRightArrow.setScaleX(ScreenScale.getScaleX());
        mRightArrow.setScaleY(ScreenScale.getScaleY());

        mHeaderColor = 0;
        mHeaderBgDrawable = null;

        mHeaderTextColor = tm.getColor(268435474);
        mRowColorOdd = tm.getColor(268435467);
        mRowColorEven = tm.getColor(268435465);
        mRowTextColor = tm.getColor(268435470);
        mRowDividerColor = 0;
        mRowDividerHeight = 0;
        mHeaderColumnDividerColor = tm.getColor(268435480);
        mColumnDividerColor = tm.getColor(268435476);
        // Dividers default to one scaled pixel in width, and label side padding defaults to three.
        mColumnDividerWidth = ScreenScale.toScaledX(1);
        mFixedColumnDividerColor = tm.getColor(268435478);
        mFixedColumnDividerWidth = ScreenScale.toScaledX(1);
        mLabelPaddingRL = ScreenScale.toScaledX(3);             // padding
        mFontSizeHeaderDefault = 14;
        mFontSizeRowDefault = 14;

        m_nRowColorSame = tm.getColor(268435469);
        m_nRowColorUpward = tm.getColor(268435471);
        m_nRowColorDownward = tm.getColor(268435464);
        m_nRowDrawableSame = tm.getDrawable(268435611);
    }

    /**
     * Drops array and view references when the object is finalized; it does not touch the adapters
     * or the table.
     */
    @Override
    public void finalize() throws Throwable {
        super.finalize();

        mHeaderTypes = null;
        mHeaderWidths = null;
        mHeaderDatas = null;
        mGravitys = null;
        mFormats = null;

        mRowTypes = null;
        mRowWidths = null;
        mRowGravitys = null;
        mRowFIDs = null;
        mRowFormats = null;
        mRowFontSize = null;
        mRowVisibleStatus = null;
        mDrawLine = null;
        m_rtAniColors = null;

        mHeaderCheckBox = null;

        mTitleBg = null;
    }

    /**
     * Tears down both lists when the view leaves its window. ArrayAdapter.clear empties the list
     * the adapter was built on, which came from mTableData.getRows(). Once the list fields are
     * null, a later setTableData goes straight to clearTable.
     */
    @Override
    public void onDetachedFromWindow() {
        if(mFixListAdapter != null)
        {
            mFixListAdapter.clear();
            mFixListAdapter = null;
        }
        if(mFixList != null)
        {
            // mFixListAdapter is already null at this point, so this call detaches the old adapter
            // from the list.
            mFixList.setAdapter(mFixListAdapter);
            mFixList = null;
        }

        if(mRowListAdapter != null)
        {
            mRowListAdapter.clear();
            mRowListAdapter = null;
        }
        if(mRowList != null)
        {
            mRowList.setAdapter(mRowListAdapter);
            mRowList = null;
        }

        // removeAll is passed the table itself.
        if(mTableData != null) {
            mTableData.removeAll(this.getTableData());
        }
    }

    /**
     * Set when a touch scroll or fling begins, and cleared after the two lists have been
     * realigned.
     */
    public boolean bIsScroll;

    /**
     * When motion stops, both lists jump to the first visible position of the list that reported
     * the change, undoing any drift between the fixed and scrolling halves.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        int start = view.getFirstVisiblePosition();
        // Only an IDLE state after a scroll realigns. Realignment is skipped when the last visible
        // row is the last table row, and bIsScroll then stays set. For example, with 50 rows and
        // row 49 visible, 49 < 49 is false and nothing moves.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && bIsScroll) {
            // 스크롤이 정지된 경우
            if (view.getLastVisiblePosition() < mTableData.getRows().size()-1) {

                // 리스트뷰 목록이 남아 있을 경우에만 두 리스트 위치를 맞춤
                mFixList.setSelection(start);
                mRowList.setSelection(start);

                bIsScroll = false;
            }

        } else if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING || //이동 중에 손을 땔 경우
                scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL){ //이동 중

            bIsScroll = true;

        }

    }

    /**
     * Only the scroll list reports the end. When the first visible index plus the visible count
     * reaches the total, onScrollEnd fires; for example 40 + 10 with 50 rows. It fires on every
     * scroll callback while that holds, so the listener may see it several times.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
        if( view.equals(mRowList))
        {
            if (totalItemCount != 0)
            {
                if(firstVisibleItem + visibleItemCount == totalItemCount)
                {
                    if(mOnLUITableListener !=null){
                        mOnLUITableListener.onScrollEnd();
                    }
                }
            }
        }
    }

    /**
     * Reached from the header check or toggle cell. Every row check takes the same state, and the
     * listener gets position -1, which marks the header as the source.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(mFixListAdapter != null)
            mFixListAdapter.setCheckBox(isChecked);
        if(mOnLUITableListener != null)
            mOnLUITableListener.onCheckedChanged(buttonView, isChecked,-1);
    }

    /**
     * Both lists show the same row order, so pos indexes mTableData directly. A row whose column 1
     * is null or empty counts as blank and ignores clicks, as does any click made while the click
     * animation flag is set.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        String[] rowData = mTableData.getRows().get(pos);
        if( rowData[1] == null || rowData[1].length() == 0)
            return ;

        // Only tableKwansimRowClickAnimator sets and clears this flag; clearTable also resets it.
        if( m_bPlayingRowSelectAni ){
            return;
        }

        if( m_bUseRowSelectAni ){
            // Tables with a flash mode and a flash array, or in UPDATE_BY_KEYCOLUMN_DUP mode, use
            // the tagged-cell animation; other tables use the first-cell animation.
            if( ( m_RTFlashBarType > 0 && m_rtAniColors != null) || UPDATE_BY_KEYCOLUMN_DUP == mRealtimeType ){
                tableKwansimRowClickAnimator((FrameLayout) view, pos );
            }else {
                tableRowClickAnimator((ListView) parent, (FrameLayout) view, pos);
            }
        }
        else if( m_bELWJongmokSearch ){
            // ELW search mode animates clicks even when row select animation is turned off.
            tableRowClickAnimator((ListView) parent, (FrameLayout) view, pos);
        }

        // Only clicks that land on the scroll list reach the listener; clicks on the fixed list
        // animate but are not reported.
        if( mOnLUITableListener != null ){
            if( parent.equals(mRowList))
                mOnLUITableListener.onItemClick(parent, view, pos, id);
        }
    }

    public void setOnLUITableListener(OnLUITableListener OnLUITableListener){
        this.mOnLUITableListener = OnLUITableListener;
    }

    public void setOnLUITableRowGetViewListener(OnLUITableRowPreProcessListener listener){
        this.mOnLUITableRowGetViewListener = listener;
    }

    /**
     * Called by the arrow scroll view with a code from 0 to 3.
     */
    @Override
    public boolean onChangeArrow(int _arrow) {
        setArrow(_arrow);
        return true;
    }

    /**
     * Treats the code as two bits: 1 shows the right arrow, 2 the left, 3 both and 0 neither.
     * Other codes change nothing.
     */
    private void setArrow(int _arrow) {
        switch(_arrow){
            case 0: {
                setViewVisibility(mLeftArrow, View.INVISIBLE);
                setViewVisibility(mRightArrow, View.INVISIBLE);
            }break;

            case 1: {
                setViewVisibility(mLeftArrow, View.INVISIBLE);
                setViewVisibility(mRightArrow, View.VISIBLE);
            }break;

            case 2: {
                setViewVisibility(mLeftArrow, View.VISIBLE);
                setViewVisibility(mRightArrow, View.INVISIBLE);
            }break;

            case 3: {
                setViewVisibility(mLeftArrow, View.VISIBLE);
                setViewVisibility(mRightArrow, View.VISIBLE);
            }break;

            default:
                break;

        }
    }

    /**
     * Takes unscaled widths, as setTableHeader does, rescales both arrays, and rebuilds the
     * headers and row adapters while keeping the data and scroll positions.
     */
    public void changeWidths(int[] arrHeaderWidths, int[] arrRowWidths){
        mHeaderWidths = ScreenScale.toScaledXArray(arrHeaderWidths);
        mRowWidths = ScreenScale.toScaledXArray(arrRowWidths);

        updateHeaderView();
        updateRowView();
    }

    /**
     * Resets to an empty table. Clearing the adapters empties the list they were built on; the old
     * table's rows are then cleared and a fresh StringTable replaces it, so the next setTableData
     * takes its initial-load branch.
     */
    public void clearTable(){
        // Cleared here so that a click animation which never reported its end cannot keep blocking
        // clicks.
        m_bPlayingRowSelectAni = false;
        if(mFixListAdapter != null){
            mFixListAdapter.clear();
            mFixListAdapter.notifyDataSetChanged();
        }
        if(mRowListAdapter != null){
            mRowListAdapter.clear();
            mRowListAdapter.notifyDataSetChanged();
        }
        if(mTableData != null) {
            mTableData.clearRows();
            mTableData = new StringTable();
        }
        if(mHeaderCheckBox != null){
            mHeaderCheckBox.setChecked(false);
        }
    }

    /**
     * Taken from the scroll list, which is the list whose positions are passed to the listener.
     */
    public int getFirstVisiblePosition(){
        return mRowList.getFirstVisiblePosition();
    }

    /**
     * Plays click feedback for a row: a background layer fades from full to zero alpha over 1200
     * ms. When the row belongs to the leftmost list, its first cell also grows to 1.4 and back, on
     * two float properties named by const_.S3 lookups.
     */
    private void tableRowClickAnimator(final ListView listView, FrameLayout row, final int position){
        AnimatorSet AniJmNamePtup = null;
        boolean bJmNameScaleAni = false;
        // The leftmost list is the scroll list when there are no fixed columns, and the fixed list
        // otherwise.
        if( ( mFixColumnCount == 0 && listView.equals(mRowList)) ||
                (mFixColumnCount > 0 && listView.equals(mFixList)) ){
            bJmNameScaleAni = true;
        }

        LinearLayout tt = (LinearLayout)row.findViewById(R.id.luiTableLinearRow);
        if(tt != null){
            // 버튼대용 종목명
            View jm = tt.getChildAt(0);
            if( bJmNameScaleAni && jm != null ){
                jm.setLayerType(View.LAYER_TYPE_SOFTWARE, null); //Required for FloatAnimators
                String firstProperty = const_.S3(8876);
                ValueAnimator firstUp = ObjectAnimator.ofFloat(jm, firstProperty, 1.0f, 1.4f);
                firstUp.setDuration(600);
                firstUp.setEvaluator(new FloatEvaluator());
                String secondProperty = const_.S3(8877);
                ValueAnimator secondUp = ObjectAnimator.ofFloat(jm, secondProperty, 1.0f, 1.4f);
                secondUp.setDuration(600);
                secondUp.setEvaluator(new FloatEvaluator());
                ValueAnimator firstDown = ObjectAnimator.ofFloat(jm, firstProperty, 1.4f, 1.0f);
                firstDown.setDuration(600);
                firstDown.setEvaluator(new FloatEvaluator());
                ValueAnimator secondDown = ObjectAnimator.ofFloat(jm, secondProperty, 1.4f, 1.0f);
                secondDown.setDuration(600);
                secondDown.setEvaluator(new FloatEvaluator());

                AnimatorSet AnimSetFirst = new AnimatorSet();
                AnimSetFirst.setDuration(600);
                AnimSetFirst.playSequentially(firstUp, firstDown);

                AnimatorSet AnimSetSecond = new AnimatorSet();
                AnimSetSecond.setDuration(600);
                AnimSetSecond.playSequentially(secondUp, secondDown);

                AniJmNamePtup = new AnimatorSet();
                AniJmNamePtup.setDuration(1200);
                AniJmNamePtup.playTogether(AnimSetFirst, AnimSetSecond);
            }

            // Storing the index and invalidating the scroll adapter makes it rebind its rows,
            // which moves the ELW highlight to this row.
            m_selectedIndex = position;
            mRowListAdapter.notifyDataSetInvalidated();

            View bg = row.findViewById(R.id.luiTableRowClickAniBg);
            // ELW search mode flashes plain white instead of the selectbar2 drawable.
            if( false == m_bELWJongmokSearch )
                bg.setBackgroundDrawable(getResources().getDrawable(R.drawable.selectbar2));
            else
                bg.setBackgroundColor(0xFFFFFFFF);   // 흰색

            ValueAnimator oa = ObjectAnimator.ofFloat(bg, "alpha", 1.0f, 0.0f);
            oa.setDuration(1200);
            oa.setEvaluator(new FloatEvaluator());

            // When the cell animation exists it runs together with the fade in one set; otherwise
            // the fade runs alone.
            if( AniJmNamePtup != null ){
                AnimatorSet AniSetBgAlpha = new AnimatorSet();
                AniSetBgAlpha.setDuration(1200);
                AniSetBgAlpha.playTogether(AniJmNamePtup, oa);
                AniSetBgAlpha.start();
            }
            else
                oa.start();
        }
    }

    /**
     * Click feedback for tables with a flash setup or key-duplicate updates: a tagged cell grows
     * to 1.4 and back while the row background fades out.
     */
    private void tableKwansimRowClickAnimator(FrameLayout row, final int position){
        // Falls back to a second tag when the first tagged view is missing or GONE.
        View tt = row.findViewWithTag(const_.S3(8870));
        if( tt == null || tt.getVisibility() == View.GONE )
            tt = row.findViewWithTag(const_.S3(8871));

        tt.setLayerType(View.LAYER_TYPE_SOFTWARE, null); //Required for FloatAnimators
        String firstProperty = const_.S3(8872);
        ValueAnimator firstUp = ObjectAnimator.ofFloat(tt, firstProperty, 1.0f, 1.4f);
        firstUp.setDuration(400);
        firstUp.setEvaluator(new FloatEvaluator());
        String secondProperty = const_.S3(8873);
        ValueAnimator secondUp = ObjectAnimator.ofFloat(tt, secondProperty, 1.0f, 1.4f);
        secondUp.setDuration(400);
        secondUp.setEvaluator(new FloatEvaluator());
        ValueAnimator firstDown = ObjectAnimator.ofFloat(tt, firstProperty, 1.4f, 1.0f);
        firstDown.setDuration(400);
        firstDown.setEvaluator(new FloatEvaluator());
        ValueAnimator secondDown = ObjectAnimator.ofFloat(tt, secondProperty, 1.4f, 1.0f);
        secondDown.setDuration(400);
        secondDown.setEvaluator(new FloatEvaluator());

        AnimatorSet AnimSetFirst = new AnimatorSet();
        AnimSetFirst.setDuration(400);
        AnimSetFirst.playSequentially(firstUp, firstDown);

        AnimatorSet AnimSetSecond = new AnimatorSet();
        AnimSetSecond.setDuration(400);
        AnimSetSecond.playSequentially(secondUp, secondDown);

        AnimatorSet AniJmNamePtup = new AnimatorSet();
        AniJmNamePtup.setDuration(800);
        AniJmNamePtup.playTogether(AnimSetFirst, AnimSetSecond);

        View bg = row.findViewById(R.id.luiTableRowClickAniBg);
        bg.setBackgroundDrawable(getResources().getDrawable(R.drawable.selectbar2));

        ValueAnimator oa = ObjectAnimator.ofFloat(bg, const_.S3(8874), 1.0f, 0.0f);
        oa.setDuration(1200);
        oa.setEvaluator(new FloatEvaluator());
        // The fade's start and end set and clear m_bPlayingRowSelectAni, so onItemClick drops
        // clicks for as long as the fade runs.
        oa.addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        m_bPlayingRowSelectAni = false;
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        m_bPlayingRowSelectAni = true;
                    }
                }
        );

        AnimatorSet AniSetBgAlpha = new AnimatorSet();
        AniSetBgAlpha.playTogether(AniJmNamePtup, oa);
        AniSetBgAlpha.start();

    }

    /**
     * Flashes a row after a realtime update: an int property named by const_.S3 is animated from
     * _color to transparent with ArgbEvaluator over 800 ms. Resetting the entry stops getView from
     * replaying the same flash on the next rebind.
     */
    private void tableRowRtAnimator(FrameLayout row, int position, int _color){
        View bg = row.findViewById(R.id.luiTableRowClickAniBg);
        // The end color has alpha 0, so the fade always ends invisible whatever its RGB part.
        int[] aniColor = new int[]{_color, Color.argb(0, 41, 41, 41)};
        ValueAnimator oa = ObjectAnimator.ofInt(bg, const_.S3(8878), aniColor);
        oa.setDuration(800);
        oa.setEvaluator(new ArgbEvaluator());
        oa.start();
        if( m_rtAniColors != null )
            m_rtAniColors[position] = 0;
    }

    /**
     * Same flash as tableRowRtAnimator, but the background becomes a drawable whose layer fades
     * from 1 to 0 over 800 ms.
     */
    private void tableNormalRowtAnimator(FrameLayout row, int position, Drawable _drawable){
        View bg = row.findViewById(R.id.luiTableRowClickAniBg);
        bg.setBackgroundDrawable(_drawable);
        ValueAnimator oa = ObjectAnimator.ofFloat(bg, const_.S3(8875), 1.0f, 0.0f);
        oa.setDuration(800);
        oa.setEvaluator(new FloatEvaluator());
        oa.start();
        if( m_rtAniColors != null )
            m_rtAniColors[position] = 0;
    }

    /**
     * Keeps the vertical scrolling of the two lists in step.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 두 리스트의 세로 스크롤을 함께 움직임
        if( v.equals(mFixList) || v.equals(mRowList) )
        {
            // x is pinned to 1 so that both lists see the same vertical movement. Returning true
            // stops each list from also handling the event itself, so taps reach onItemClick only
            // through these explicit onTouchEvent calls.
            event.setLocation(1, event.getY());
            // The null checks cover the period after onDetachedFromWindow has cleared the list
            // fields.
            if(mRowList != null)
                mRowList.onTouchEvent(event);

            if(mFixList != null)
                mFixList.onTouchEvent(event);
        }
        return true;
    }

    /**
     * Stores the realtime and divider settings and builds both header strips. It must follow
     * setTableHeader, setTableRow and colorFilterHeader, because the header cells read their
     * arrays. It appends header views without clearing them, so call it once per table and rebuild
     * through updateHeaderView.
     */
    public void setTableEtc( int[] rDrawer, int realtimeType, int rtFlashBarType, int rtFlashBarFID ){
        m_RTFlashBarType = rtFlashBarType;
        m_iRTFlashBarFid = rtFlashBarFID;
        mDrawLine = rDrawer;
        mRealtimeType = realtimeType;

        this.setFixHeaderView();
        this.setHeaderView();
    }

    /**
     * Does nothing for a null view or for a view that already has that visibility.
     */
    private void setViewVisibility( View a_nView, int a_nVisibility )
    {
        if(a_nView == null)
            return;

        if(a_nView.getVisibility() ==a_nVisibility)
            return;

        a_nView.setVisibility(a_nVisibility);
    }

    /* 행 컬럼 show/hide */
    public void setRowVisible(boolean[] rVisible){
        // Takes effect on the next getView, so a notify is needed. Hidden cells become GONE and
        // later cells shift left. A null array shows every column; otherwise it needs an entry for
        // each column index.
        mRowVisibleStatus = rVisible;
    }

    /**
     * Widths and height are scaled here, so callers pass unscaled units.
     */
    public void setTableRow(int[] rType, int rHeight, int[] rWidths, int[] rGravitys, int[] hFIDs, int[] rFormats){
        this.mRowTypes = rType;
        // 크기 변경에 필요
        this.mRowHeight = ScreenScale.toScaledY(rHeight);
        this.mRowWidths = ScreenScale.toScaledXArray(rWidths);
        this.mRowGravitys = rGravitys;
        this.mRowFIDs = hFIDs;
        this.mRowFormats = rFormats;

        // Records the first COLUMN_TYPE_ROWCTEXT column. If there is none, m_nRowCTextIdx keeps
        // its earlier value, which is -1 for a fresh table. Both adapters then color the whole row
        // from that column's value with ViewUtil.getSignColor.
        for( int i = 0; i< rType.length; i++ ){
            if( COLUMN_TYPE_ROWCTEXT == rType[i] ){
                m_nRowCTextIdx = i;
                break;
            }
        }
    }

    /**
     * Read only while cells are created, so it must be set before setTableData. Entries of 0 or
     * less fall back to mFontSizeRowDefault.
     */
    public void setFontSize(int[] rSize){
        this.mRowFontSize = rSize;
    }

    /**
     * fHCount is the number of leading fixed columns. Heights and widths are scaled here, and the
     * arrow images take the header height.
     */
    public void setTableHeader(int[] type, int fHCount, int hHeight, int[] hWidths, Object[] hDatas, int[] hGravitys, int[] hFormats){
        mHeaderTypes = type;
        mFixColumnCount = fHCount;
        // 크기 변경에 필요
        mHeaderHeight = ScreenScale.toScaledY(hHeight);
        mHeaderWidths = ScreenScale.toScaledXArray(hWidths);
        mHeaderDatas = hDatas;
        mGravitys = hGravitys;
        mFormats = hFormats;

        ViewGroup.LayoutParams relParam= mLeftArrow.getLayoutParams();
        relParam.height = mHeaderHeight;
        mLeftArrow.setLayoutParams(relParam);

        relParam = mRightArrow.getLayoutParams();
        relParam.height = mHeaderHeight;
        mRightArrow.setLayoutParams(relParam);
    }

    /**
     * Builds the scrolling header strip from column mFixColumnCount onward, adding a divider after
     * every cell except the one for the last column.
     */
    private void setHeaderView(){
        ViewGroup.LayoutParams layoutParams = mFixHeaderRowView.getLayoutParams();
        layoutParams.height = mHeaderHeight;
        mFixHeaderRowView.setLayoutParams(layoutParams);

        if( mHeaderBgDrawable != null )
            mFixHeaderRowView.setBackgroundDrawable(mHeaderBgDrawable);
        else
            mFixHeaderRowView.setBackgroundColor(mHeaderColor);

        // An index past the end of a parallel array (widths, data, gravities, formats or mRowFIDs)
        // ends the loop at that column and leaves later columns without header cells, rather than
        // throwing.
        try{
            for ( int i = mFixColumnCount; i<mHeaderTypes.length; i++){
                View view = null;

                switch(mHeaderTypes[i]){
                    case COLUMN_TYPE_TEXT: {
                        view = createLabel(i);
                        mFixHeaderRowView.addView(view);
                    }break;
                    case COLUMN_TYPE_IMAGE: {
                        view = createImageView(i);
                        mFixHeaderRowView.addView(view);
                    }break;
                    case COLUMN_TYPE_TOGGLE: {
                        view = createToggle(i);
                        mFixHeaderRowView.addView(view);
                    }break;
                    case COLUMN_TYPE_CHECK: {
                        view = createCheck(i);
                        mFixHeaderRowView.addView(view);
                    }break;
                    case COLUMN_TYPE_RES_IMAGE: {
                        view = createImageView(i);
                        mFixHeaderRowView.addView(view);
                    }break;
                    case COLUMN_TYPE_ELWTEXT: {
                        view = createLabel(i);
                        mFixHeaderRowView.addView(view);
                    }break;
                    case COLUMN_TYPE_MULTI_LINE: {
                        view = createLabelMultiLine(i);
                        mFixHeaderRowView.addView(view);
                    }break;
                    case COLUMN_TYPE_MULTI_NO_COLOR: {
                        view = createLabelMultiLine(i);
                        mFixHeaderRowView.addView(view);
                    }break;
                    case COLUMN_TYPE_MULTI_LINE_GONE: {
                        view = createLabelMultiLine(i);
                        mFixHeaderRowView.addView(view);
                    }break;
                    case COLUMN_TYPE_TEXT_FIT:
                        view = createLabel(i);
                        mFixHeaderRowView.addView(view);
                        break;
                    case COLUMN_TYPE_TEXT_SORT:
                        view = createLabelSort(i);
                        mFixHeaderRowView.addView(view);
                        break;
                }

                if( i >= mColorFilterHeaderStartIndex && i <= mColorFilterHeaderEndIndex ){
                    ThemeManager tm = App.getInstance().getThemeManager();
                    // mutate gives this column its own drawable state, so the color filter does
                    // not change the theme drawable used elsewhere; a new copy is made for each
                    // tinted column.
                    Drawable selectDrawable = tm.getDrawable(268435884).mutate();
                    // Black at alpha 75, drawn over the cell with SRC_ATOP, darkens it.
                    selectDrawable.setColorFilter(Color.argb(75, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
                    if( view != null )
                        view.setBackgroundDrawable(selectDrawable);
                }

                if(i < mHeaderTypes.length-1)
                    mFixHeaderRowView.addView(createLine(mHeaderColumnDividerColor, mColumnDividerWidth));
            }
        }catch(ArrayIndexOutOfBoundsException e){

        }
    }

    /**
     * Builds the fixed header strip for columns 0 to mFixColumnCount - 1. Unlike setHeaderView it
     * has no exception guard, so mismatched arrays throw here.
     */
    private void setFixHeaderView(){
        ViewGroup.LayoutParams layoutParams = mFixHeaderView.getLayoutParams();
        layoutParams.height = mHeaderHeight;
        mFixHeaderView.setLayoutParams(layoutParams);

        // The background is set only when fixed columns exist.
        if( mFixColumnCount > 0 ){
            if( mHeaderBgDrawable != null )
                mFixHeaderView.setBackgroundDrawable(mHeaderBgDrawable);
            else
                mFixHeaderView.setBackgroundColor(mHeaderColor);
        }

        View view = null;

        for ( int i = 0; i<mFixColumnCount; i++){
            switch(mHeaderTypes[i]){
                case COLUMN_TYPE_TEXT: {
                    view = createLabel(i);
                    mFixHeaderView.addView(view);
                }break;
                case COLUMN_TYPE_IMAGE: {
                    view = createImageView(i);
                    mFixHeaderView.addView(view);
                }break;
                case COLUMN_TYPE_TOGGLE: {
                    view = createToggle(i);
                    mFixHeaderView.addView(view);
                }break;
                case COLUMN_TYPE_CHECK: {
                    view = createCheck(i);
                    mFixHeaderView.addView(view);
                }break;
                case COLUMN_TYPE_RES_IMAGE: {
                    view = createImageView(i);
                    mFixHeaderView.addView(view);
                }break;
                case COLUMN_TYPE_ELWTEXT: {
                    view = createLabel(i);
                    mFixHeaderView.addView(view);
                }break;
                case COLUMN_TYPE_MULTI_LINE: {
                    view = createLabelMultiLine(i);
                    mFixHeaderView.addView(view);
                }break;
                case COLUMN_TYPE_MULTI_LINE_GONE: {
                    view = createLabelMultiLine(i);
                    mFixHeaderView.addView(view);
                }break;
                case COLUMN_TYPE_MULTI_NO_COLOR: {
                    view = createLabelMultiLine(i);
                    mFixHeaderView.addView(view);
                }break;
                case COLUMN_TYPE_TEXT_FIT:
                    view = createLabel(i);
                    mFixHeaderView.addView(view);
                break;
                case COLUMN_TYPE_TEXT_SORT:
                    view = createLabelSort(i);
                    mFixHeaderView.addView(view);
                    break;
            }
            int fixedColumnDividerColor = mHeaderColumnDividerColor;
            int fixedColumnDividerWidth = mColumnDividerWidth;

            // The last fixed column gets the fixed divider. With mFixColumnCount 2, column 0 gets
            // the header divider and column 1 gets the fixed one.
            if( i == mFixColumnCount-1){
                fixedColumnDividerColor = mFixedColumnDividerColor;
                fixedColumnDividerWidth = mFixedColumnDividerWidth;
            }

            mFixHeaderView.addView(createLine(fixedColumnDividerColor, fixedColumnDividerWidth));
        }
    }

    /**
     * Turns a formatted arrow string into an image. The text starting one character after the
     * separator is parsed as an int and passed to ViewUtil.getArrowDrawable with 1. Null input
     * returns null, while a missing separator or a parse failure gives a transparent rectangle;
     * the result is scaled by the screen scale.
     */
    public Drawable getArrowImgDrawable( String strFormatted ){

        if( null == strFormatted )
            return null;

        int nIdx = strFormatted.indexOf(const_.S3(8879));

        Drawable drawable = null;

        if ( nIdx >= 0)
            try{
                String strVal = strFormatted.substring(nIdx+1);
                drawable = ViewUtil.getArrowDrawable(1, ViewUtil.parseInt(strVal));
            }catch(Exception ex){
                drawable = DrawableFactory.createRectDrawable(Color.TRANSPARENT);
            }

        else
            drawable = DrawableFactory.createRectDrawable(Color.TRANSPARENT);

        // 사이즈 변경을 위해 필요
        drawable = ViewUtil.scaleDrawable(drawable, ScreenScale.getScaleX(), ScreenScale.getScaleY());
        return drawable;
    }

    /**
     * Returns the adapter's own list, not a copy. It is null when there is no fixed adapter, that
     * is, with no fixed columns or before data is set.
     */
    public ArrayList<Boolean> getCheckArray(){
        if(mFixListAdapter != null && mFixListAdapter.getCheckArray() != null)
            return mFixListAdapter.getCheckArray();
        return null;
    }

    public StringTable getTableData(){
        return mTableData;
    }

    /**
     * Loads rows, or appends them when rows are already present. A null table, or list fields
     * cleared by detaching, leads to clearTable instead.
     */
    public void setTableData(StringTable tableData){
        if(tableData == null || mFixList==null|| mRowList==null) {
            clearTable();
            return;
        }

        // A non-empty current table means the new rows are treated as the next page and appended
        // through setNextRequestData.
        if(mTableData != null && mTableData.size() > 0)
            setNextRequestData(tableData);
        else{

            // The given table is kept as is, not copied, and both adapters are built over its
            // getRows().
            mTableData = tableData;

            // With no fixed columns the fixed list gets zero width and no adapter.
            if( mFixColumnCount <=0 ){
                mFixList.getLayoutParams().width = 0;
            }else{
                mFixListAdapter = new FixListAdapter(getContext(), R.layout.luitablerow, mTableData.getRows());
                mFixList.setAdapter(mFixListAdapter);
                mFixList.setOnItemClickListener(this);
                // The fixed list width is the sum of the fixed header widths plus one
                // mColumnDividerWidth per fixed column; for example, scaled widths 100 and 80 with
                // 1-pixel dividers give 182. The last divider actually uses
                // mFixedColumnDividerWidth, which has the same default value.
                int fixedWidth = 0;
                for(int i = 0; i < mFixColumnCount; i++){
                    fixedWidth += mHeaderWidths[i];
                }
                ViewGroup.LayoutParams listLayoutParam =mFixList.getLayoutParams();
                listLayoutParam.width = fixedWidth+(mColumnDividerWidth*mFixColumnCount);
                mFixList.setLayoutParams(listLayoutParam);
                ColorDrawable dividerDrawable = new ColorDrawable(mRowDividerColor);
                mFixList.setDivider(dividerDrawable);
                mFixList.setDividerHeight(mRowDividerHeight);
            }

            mRowListAdapter = new RowListAdapter(getContext(), R.layout.luitablerow, mTableData.getRows());
            mRowList.setAdapter(mRowListAdapter);

            mRowList.setOnItemClickListener(this);
            ColorDrawable dividerDrawable = new ColorDrawable(mRowDividerColor);
            mRowList.setDivider(dividerDrawable);
            mRowList.setDividerHeight(mRowDividerHeight);

            if(mFixListAdapter != null)
                mFixListAdapter.notifyDataSetChanged();

            mRowListAdapter.notifyDataSetChanged();
        }

        // The scroll offset is reapplied in a posted runnable so that it runs after the adapter
        // change has been laid out.
        mHeaderHScrollX = mFixHeaderRow.getScrollX();

        if(mRowListAdapter != null){
            this.mFixHeaderRowRow.post(new Runnable() {
                @Override
                public void run() {
                    mFixHeaderRowRow.scrollTo(mHeaderHScrollX, 0);
                }
            });
        }
    }


    /**
     * Appends the rows of _tableData and notifies both adapters; the fixed adapter's notify also
     * grows its check array.
     */
    private void addTable(StringTable _tableData) {

        mTableData.addAllRows(_tableData);
        if(mFixListAdapter != null)
            mFixListAdapter.notifyDataSetChanged();

        mRowListAdapter.notifyDataSetChanged();
    }

    /**
     * Public entry point for paging; setTableData uses it when rows already exist.
     */
    public void setNextRequestData(StringTable _tableData){
        addTable(_tableData);
    }

    /**
     * Removes and rebuilds both header strips from the current arrays.
     */
    private void updateHeaderView(){
        mFixHeaderView.removeAllViews();
        setFixHeaderView();
        mFixHeaderRowView.removeAllViews();
        setHeaderView();
    }

    /**
     * Rebuilds both adapters, and so every row cell, while keeping the data and the first visible
     * positions.
     */
    private void updateRowView(){
        // The clone is taken before the adapters are cleared, because ArrayAdapter.clear empties
        // the list it was built on, which came from mTableData.getRows().
        StringTable preTableData = null;
        if(mTableData != null)
            preTableData = (StringTable)mTableData.clone();
        int preFixIndex = 0;
        int preRowIndex = 0;

        if(mFixListAdapter != null){
            preFixIndex = mFixList.getFirstVisiblePosition();
            mFixListAdapter.clear();
            mFixListAdapter = null;
            mFixList.setAdapter(null);
            // mTableData is set to null so that setTableData treats the clone as a fresh load
            // rather than a page to append.
            mTableData = null;
        }

        if(mRowListAdapter != null){
            preRowIndex = mRowList.getFirstVisiblePosition();

            mRowListAdapter.clear();
            mRowListAdapter = null;
            mRowList.setAdapter(null);
            mTableData = null;
        }

        // An empty table is not reloaded, which leaves mTableData null until the next
        // setTableData.
        if(preTableData != null && preTableData.size() > 0)
        {
            setTableData(preTableData);
            // Position 0 needs no restore, since a new adapter starts at the top.
            if(preFixIndex > 0)
                mFixList.setSelection(preFixIndex);
            if(preRowIndex > 0)
                mRowList.setSelection(preRowIndex);
        }

    }

    /**
     * Toggles a clicked header check button by hand, makes it the header check box, sets every row
     * check to its state, and reports position -1.
     */
    @Override
    public void onClick(View v) {
        LUICheckButton checkBox = (LUICheckButton)v;
        mHeaderCheckBox = checkBox;
        mHeaderCheckBox.setChecked(!mHeaderCheckBox.isChecked());

        if(mFixListAdapter != null)
            mFixListAdapter.setCheckBox(checkBox.isChecked());
        if(mOnLUITableListener != null)
            mOnLUITableListener.onCheckedChanged(checkBox, checkBox.isChecked(),-1);
    }

    /**
     * Supplies rows for the fixed list. Each row holds cells for columns 0 to mFixColumnCount - 1,
     * and the per-row check states are kept in arrayChecks.
     */
    public class FixListAdapter extends ArrayAdapter<String[]> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{

        public int rowlayout;
        public LayoutInflater vi;
        /**
         * One flag per row position; it is resized only in notifyDataSetChanged.
         */
        public ArrayList<Boolean> arrayChecks;
        /**
         * Starts with one false flag for each initial row.
         */
        public FixListAdapter(Context context, int textViewResourceId, List<String[]> objects ) {
            super(context, textViewResourceId, objects);
            int arrayCnt = objects.size();

            this.rowlayout = textViewResourceId;
            this.vi = LayoutInflater.from(context);
            arrayChecks = new ArrayList<Boolean>();
            while((arrayCnt--) > 0){
                arrayChecks.add(Boolean.valueOf(false));
            }

        }

        public ArrayList<Boolean> getCheckArray(){
            if(arrayChecks == null)
                return null;
            return this.arrayChecks;
        }

        /**
         * Replaces the check flags with an empty list, then super.clear empties the row list this
         * adapter was built on.
         */
        @Override
        public void clear() {
            arrayChecks = new ArrayList<Boolean>();
            super.clear();
        }

        /**
         * Cells are built once per inflated row in createRow and later found by a tag string plus
         * column index, so a recycled row only gets new values and new visibility.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v;
            ThemeManager tm = App.getInstance().getThemeManager();
            if(convertView == null){
                v = vi.inflate(rowlayout, parent, false);
                LinearLayout rowView = (LinearLayout)v.findViewById(R.id.luiTableLinearRow);
                rowView.setBackgroundColor(Color.TRANSPARENT);
                createRow(rowView);
            }else{
                v = convertView;
            }

            String[] data = getItem(position);

            // A COLUMN_TYPE_ROWCTEXT column colors the whole row from its value; otherwise colors
            // alternate by position. RowListAdapter uses the same rule, so both halves of a row
            // match.
            v.setBackgroundColor((m_nRowCTextIdx >= 0) ? ViewUtil.getSignColor(data[m_nRowCTextIdx],false) : (( position%2 == 0 )? mRowColorOdd : mRowColorEven));

            if(data != null){
                for (int i = 0; i < mFixColumnCount; i++) {
                    // These prefixes must match the ones the cell builders used when tagging, or
                    // findViewWithTag returns null.
                    String imageTag = const_.S3(8829);
                    String splitter = const_.S3(8830);
                    String secondSuffix = const_.S3(8831);
                    String lineTag = const_.S3(8832);
                    String textTag = const_.S3(8833);
                    switch( mRowTypes[i] ){
                        case COLUMN_TYPE_TEXT:
                        case COLUMN_TYPE_ELWTEXT:
                        {
                            LUILabel luiLabel = (LUILabel)v.findViewWithTag(textTag + i);
                            if(luiLabel!=null)
                                luiLabel.setText(data[i]);

                            // Each case hides its cell with GONE when mRowVisibleStatus marks the
                            // column hidden, letting later cells close the gap; a null array shows
                            // everything.
                            if( mRowVisibleStatus != null && !mRowVisibleStatus[i] )
                                setViewVisibility(luiLabel, View.GONE);
                            else
                                setViewVisibility(luiLabel, View.VISIBLE);
                        }break;
                        case COLUMN_TYPE_IMAGE: {
                            ImageView imageView = (ImageView)v.findViewWithTag(imageTag + i);
                            imageView.setScaleX(ScreenScale.getScaleX());
                            imageView.setScaleY(ScreenScale.getScaleY());

                            if( mRowVisibleStatus != null && !mRowVisibleStatus[i] )
                                setViewVisibility(imageView, View.GONE);
                            else
                                setViewVisibility(imageView, View.VISIBLE);
                        }break;
                        case COLUMN_TYPE_CHECK: {
                            LUICheckButton luiCheckButton = (LUICheckButton)v.findViewWithTag(const_.S3(8834) + i);
                            luiCheckButton.setOnCheckedChangeListener(null);
                            // The listener is removed before setChecked so that binding a recycled
                            // row does not report a change under the previous row's id. The id is
                            // set to the position so that onCheckedChanged can index arrayChecks.
                            luiCheckButton.setId(position);
                            // arrayChecks.get(position) requires the flags to have been resized by
                            // notifyDataSetChanged after rows were added.
                            luiCheckButton.setChecked(arrayChecks.get(position).booleanValue());
                            luiCheckButton.setOnCheckedChangeListener(this);

                            if( mRowVisibleStatus != null && !mRowVisibleStatus[i] )
                                setViewVisibility(luiCheckButton, View.GONE);
                            else
                                setViewVisibility(luiCheckButton, View.VISIBLE);
                        }break;
                        case COLUMN_TYPE_CTEXT:
                        case COLUMN_TYPE_CTEXT_POPUP:
                        case COLUMN_TYPE_CTEXT_NP:
                        case COLUMN_TYPE_ELWSEARCH:
                        case COLUMN_TYPE_CTEXT_NM:
                        {
                            LUILabel luiLabel = (LUILabel)v.findViewWithTag(textTag + i);
                            // Label type codes by column kind: popup 3, NP 2, ELW search 5, NM 7,
                            // and 1 for the rest.
                            if( COLUMN_TYPE_CTEXT_POPUP == mRowTypes[i] )
                                luiLabel.setLabelType(3);
                            else if( COLUMN_TYPE_CTEXT_NP == mRowTypes[i] )
                                luiLabel.setLabelType(2);
                            else if( COLUMN_TYPE_ELWSEARCH == mRowTypes[i] )
                                luiLabel.setLabelType(5);
                            else if( COLUMN_TYPE_CTEXT_NM == mRowTypes[i] )
                                luiLabel.setLabelType(7);
                            else
                                luiLabel.setLabelType(1);

                            if(luiLabel!=null)
                                luiLabel.setText(data[i]);

                            if( mRowVisibleStatus != null && !mRowVisibleStatus[i] )
                                setViewVisibility(luiLabel, View.GONE);
                            else
                                setViewVisibility(luiLabel, View.VISIBLE);
                        }break;
                        case COLUMN_TYPE_CTEXTSTR:
                        {
                            LUILabel luiLabel = (LUILabel)v.findViewWithTag(textTag + i);
                            if(luiLabel!=null)
                                luiLabel.setText(data[i]);
                            // The text color follows the sign of the value through
                            // ViewUtil.getSignColor.
                            luiLabel.setTextColor(ViewUtil.getSignColor(data[i],true));

                            if( mRowVisibleStatus != null && !mRowVisibleStatus[i] )
                                setViewVisibility(luiLabel, View.GONE);
                            else
                                setViewVisibility(luiLabel, View.VISIBLE);
                        }break;
                        case COLUMN_TYPE_ROWCTEXT:
                        {
                            LUILabel luiLabel = (LUILabel)v.findViewWithTag(textTag + i);
                            if(luiLabel!=null)
                                luiLabel.setText(data[i]);
                            // The row-color column's own text gets a fixed theme color rather than
                            // the sign color.
                            luiLabel.setTextColor(tm.getColor(268435529));

                            if( mRowVisibleStatus != null && !mRowVisibleStatus[i] )
                                setViewVisibility(luiLabel, View.GONE);
                            else
                                setViewVisibility(luiLabel, View.VISIBLE);
                        }break;
                        case COLUMN_TYPE_RES_IMAGE: {
                            LUIImageView luiImageView = (LUIImageView)v.findViewWithTag(imageTag + i);
                            luiImageView.setScaleX(ScreenScale.getScaleX());
                            luiImageView.setScaleY(ScreenScale.getScaleY());

                            // Resource-image cells use image type 2 and pass the cell text to the
                            // LUIImageView.
                            luiImageView.setLUIImageType(2);
                            luiImageView.setText(data[i]);

                            if( mRowVisibleStatus != null && !mRowVisibleStatus[i] )
                                setViewVisibility(luiImageView, View.GONE);
                            else
                                setViewVisibility(luiImageView, View.VISIBLE);
                        }break;
                        case COLUMN_TYPE_MULTI_LINE_CUST_BG :
                        case COLUMN_TYPE_MULTI_LINE_GONE :
                        case COLUMN_TYPE_MULTI_LINE:
                        case COLUMN_TYPE_MULTI_NO_COLOR:	{
                            LinearLayout tt = (LinearLayout)v.findViewWithTag(lineTag + i);

                            LUILabel MultiLabel = (LUILabel)v.findViewWithTag(textTag + i);
                            LUILabel MultiLabel2 = (LUILabel)v.findViewWithTag(textTag + i + secondSuffix);
                            // The value is split with String.split, which takes a regular
                            // expression, on a const_.S3 separator. The first part goes to the top
                            // label and the second to the bottom one. A value without a separator
                            // fills the top label and blanks the bottom; the GONE kind hides an
                            // empty half instead of leaving blank space.
                            String[] strTmp =  data[i].split(splitter);
                            if( strTmp.length > 0 && strTmp[0] != null ){
                                MultiLabel.setText(strTmp[0]);
                                MultiLabel.setFitEnable(true);
                                if( COLUMN_TYPE_MULTI_LINE_GONE == mRowTypes[i] )
                                    setViewVisibility(MultiLabel, View.VISIBLE);
                            }
                            else{
                                MultiLabel.setText("");
                                if( COLUMN_TYPE_MULTI_LINE_GONE == mRowTypes[i] )
                                    setViewVisibility(MultiLabel, View.GONE);
                            }

                            if( strTmp.length > 1 && strTmp[1] != null ){
                                MultiLabel2.setText(strTmp[1]);
                                MultiLabel2.setFitEnable(true);
                                if( COLUMN_TYPE_MULTI_LINE_GONE == mRowTypes[i] )
                                    setViewVisibility(MultiLabel2, View.VISIBLE);
                            }
                            else{
                                MultiLabel2.setText("");
                                if( COLUMN_TYPE_MULTI_LINE_GONE == mRowTypes[i] )
                                    setViewVisibility(MultiLabel2, View.GONE);
                            }

                            if( mRowVisibleStatus != null && !mRowVisibleStatus[i] )
                                setViewVisibility(tt, View.GONE);
                            else
                                setViewVisibility(tt, View.VISIBLE);

                            // The no-color kind overrides both text colors with a fixed theme
                            // color after the text is set.
                            if( COLUMN_TYPE_MULTI_NO_COLOR == mRowTypes[i] ){
                                MultiLabel.setTextColor(tm.getColor(268435457));
                                MultiLabel2.setTextColor(tm.getColor(268435457));
                            }
                        }break;

                        case COLUMN_TYPE_KWANSIM_JONGMOK:{
                            // The whole row view is passed as the frame holding this column's
                            // cells. data[i] is the name and data[i+1] the code, and i++ skips the
                            // code column.
                            FrameLayout kwansimRowLayout = (FrameLayout)v;
                            setKwansimLabel(kwansimRowLayout,i, data[i], data[i+1]);
                            i++;
                        }break;

                        case COLUMN_TYPE_TEXT_FIT :	// 셀 크기에 맞게 폰트 설정
                        {
                            LUILabel luiLabel = (LUILabel)v.findViewWithTag(textTag + i);
                            if(luiLabel!=null) {
                                luiLabel.setText(data[i]);
                                luiLabel.setFitEnable(true);
                            }

                            if( mRowVisibleStatus != null && !mRowVisibleStatus[i] )
                                setViewVisibility(luiLabel, View.GONE);
                            else
                                setViewVisibility(luiLabel, View.VISIBLE);
                        }break;
                        case COLUMN_TYPE_TEXT_SORT :
                        {
                            LUILabel luiLabel = (LUILabel)v.findViewWithTag(textTag + i);
                            if(luiLabel!=null)
                                luiLabel.setText(data[i]);

                            if( mRowVisibleStatus != null && !mRowVisibleStatus[i] )
                                setViewVisibility(luiLabel, View.GONE);
                            else
                                setViewVisibility(luiLabel, View.VISIBLE);
                        }break;
                        default:
                            break;
                    }
                }
            }
            return v;
        }

        /**
         * Sets the row height and builds the fixed cells into the row layout.
         */
        private void createRow(LinearLayout rowView){
            ViewGroup.LayoutParams layoutParams =rowView.getLayoutParams();
            if(layoutParams != null){
                layoutParams.height=mRowHeight;
                rowView.setLayoutParams(layoutParams);
            }
            setFixRow(rowView);
        }

        /**
         * Builds each fixed column's cell followed by a divider, and the last fixed column gets
         * the fixed divider. A COLUMN_TYPE_KWANSIM_JONGMOK column advances i past its code slot
         * before the divider check runs.
         */
        private void setFixRow(LinearLayout row){
            for ( int i = 0; i<mFixColumnCount; i++){
                View cView;
                switch( mRowTypes[i] ){
                    case COLUMN_TYPE_IMAGE:
                    case COLUMN_TYPE_RES_IMAGE:
                    {
                        cView=createImageView(i);
                        row.addView(cView);
                    }break;

                    case COLUMN_TYPE_ELWTEXT:
                    case COLUMN_TYPE_ROWCTEXT :
                    case COLUMN_TYPE_TEXT:
                    case COLUMN_TYPE_CTEXT :
                    case COLUMN_TYPE_CTEXTSTR:
                    case COLUMN_TYPE_CTEXT_POPUP:
                    case COLUMN_TYPE_CTEXT_NP :
                    case COLUMN_TYPE_CTEXT_NM:
                    case COLUMN_TYPE_ELWSEARCH:
                    case COLUMN_TYPE_TEXT_FIT:
                    {
                        cView = createLabel(i);
                        row.addView(cView);
                    }break;

                    case COLUMN_TYPE_MULTI_NO_COLOR:
                    case COLUMN_TYPE_MULTI_LINE_GONE:
                    case COLUMN_TYPE_MULTI_LINE_CUST_BG:
                    case COLUMN_TYPE_MULTI_LINE:
                    {
                        cView=createMultiLabel(i);
                        row.addView(cView);
                    }break;

                    case COLUMN_TYPE_KWANSIM_JONGMOK:{
                        row.addView(createKwansimLabel(i));
                        ++i;
                    }break;
                    case COLUMN_TYPE_CHECK: {
                        cView=createCheck(i);
                        row.addView(cView);
                    }break;

                    case COLUMN_TYPE_TEXT_SORT:

                        cView = createLabelSort(i);
                        row.addView(cView);
                        break;

                    default:
                        break;
                }

                int fixedColumnDividerColor = mColumnDividerColor;
                int fixedColumnDividerWidth = mColumnDividerWidth;

                if( i == mFixColumnCount-1){
                    fixedColumnDividerColor = mFixedColumnDividerColor;
                    fixedColumnDividerWidth = mFixedColumnDividerWidth;
                }

                row.addView(createLine(fixedColumnDividerColor, fixedColumnDividerWidth));
            }
        }

        /**
         * Row label for a column: sized to the row, tagged with the column index, and given its
         * field id and format through setText with empty text. ELW text columns skip
         * setSingleLineType.
         */
        private LUILabel createLabel(int index){
            LUILabel luiLabel = new LUILabel(getContext());
            RelativeLayout.LayoutParams labelLayoutParams = new RelativeLayout.LayoutParams(mRowWidths[index] , mRowHeight);
            luiLabel.setLayoutParams(labelLayoutParams);
            luiLabel.setTag(const_.S3(8821) +index);
            luiLabel.setGravity(mRowGravitys[index]|Gravity.CENTER_VERTICAL);
            luiLabel.setText("", mRowFIDs[index],mRowFormats[index]);
            luiLabel.setTextColor(mRowTextColor);
            luiLabel.setPadding(mLabelPaddingRL, 0, mLabelPaddingRL, 0);
            luiLabel.setIncludeFontPadding(false);
            if( COLUMN_TYPE_ELWTEXT != mRowTypes[index]  )
                luiLabel.setSingleLineType(false, 3);

            ViewUtil.applyFontSize(luiLabel, (mRowFontSize != null && mRowFontSize[index] > 0)? mRowFontSize[index] :mFontSizeRowDefault);
            return luiLabel;
        }

        /**
         * Creates an empty, centered image cell tagged with the column index.
         */
        private LUIImageView createImageView(int index){
            LUIImageView luiImageView = new LUIImageView(getContext());
            RelativeLayout.LayoutParams imgLayoutParams = new RelativeLayout.LayoutParams(mRowWidths[index], mRowHeight);
            luiImageView.setLayoutParams(imgLayoutParams);
            luiImageView.setTag(const_.S3(8816) +index);
            luiImageView.setScaleType(ImageView.ScaleType.CENTER);


            return luiImageView;
        }

        /**
         * Fixed-row divider: a colored ImageView of the given width and the row height.
         */
        private ImageView createLine(int lineColor, int width){
            ImageView imageview = new ImageView(getContext());

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, mRowHeight);
            imageview.setLayoutParams(layoutParams);
            imageview.setBackgroundColor(lineColor);
            imageview.setScaleType(ImageView.ScaleType.FIT_XY);

            return imageview;
        }

        /**
         * Two labels stacked in a vertical layout, each with height 0 and weight 1 so they split
         * the row height evenly; both share one LayoutParams object. The second label's tag is the
         * first one's plus a suffix.
         */
        private LinearLayout createMultiLabel(int index){
            LinearLayout tt = new LinearLayout(getContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mRowWidths[index] , mRowHeight);
            tt.setLayoutParams(layoutParams);
            tt.setTag(const_.S3(8822) +index);
            tt.setGravity(mRowGravitys[index]|Gravity.CENTER_VERTICAL);
            tt.setOrientation(LinearLayout.VERTICAL);

            LUILabel luiLabel = new LUILabel(getContext());
            LinearLayout.LayoutParams labelLayoutParams = new LinearLayout.LayoutParams(mRowWidths[index] , 0, 1.0f);
            luiLabel.setLayoutParams(labelLayoutParams);
            String textTag = const_.S3(8823);
            luiLabel.setTag(textTag +index);
            luiLabel.setGravity(mRowGravitys[index]|Gravity.CENTER_VERTICAL);
            luiLabel.setText("", mRowFIDs[index],mRowFormats[index]);
            luiLabel.setLabelType(1);
            luiLabel.setPadding(mLabelPaddingRL, 0, mLabelPaddingRL, 0);

            ViewUtil.applyFontSize(luiLabel,(mRowFontSize != null && mRowFontSize[index] > 0)? mRowFontSize[index] :mFontSizeRowDefault);

            LUILabel luiLabel2 = new LUILabel(getContext());
            luiLabel2.setLayoutParams(labelLayoutParams);
            luiLabel2.setTag(textTag +index+const_.S3(8824));
            luiLabel2.setGravity(mRowGravitys[index]|Gravity.CENTER_VERTICAL);
            luiLabel2.setText("", mRowFIDs[index],mRowFormats[index]);
            luiLabel2.setLabelType(1);
            luiLabel2.setPadding(mLabelPaddingRL, 0, mLabelPaddingRL, 0);

            ViewUtil.applyFontSize(luiLabel2,(mRowFontSize != null && mRowFontSize[index] > 0)? mRowFontSize[index] :mFontSizeRowDefault);

            tt.addView(luiLabel);
            tt.addView(luiLabel2);

            return tt;
        }


        /**
         * A frame holding a vertical layout with one label, plus a second label laid over the
         * frame; each is tagged with the column index.
         */
        private FrameLayout createKwansimLabel(int index){
            FrameLayout kwansimRowLayout = new FrameLayout(getContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mRowWidths[index] , mRowHeight);
            kwansimRowLayout.setLayoutParams(layoutParams);
            kwansimRowLayout.setTag(const_.S3(8817) +index);

            LinearLayout tt = new LinearLayout(getContext());
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(mRowWidths[index] , mRowHeight);
            tt.setLayoutParams(layoutParams2);
            tt.setTag(const_.S3(8818) +index);
            tt.setGravity(mRowGravitys[index]|Gravity.CENTER_VERTICAL);
            tt.setOrientation(LinearLayout.VERTICAL);


            LUILabel luiLabel = new LUILabel(getContext());
            LinearLayout.LayoutParams labelLayoutParams = new LinearLayout.LayoutParams(mRowWidths[index] , 0, 1.0f);
            luiLabel.setLayoutParams(labelLayoutParams);
            luiLabel.setTag(const_.S3(8819) +index);
            luiLabel.setGravity(mRowGravitys[index]|Gravity.CENTER_VERTICAL);
            luiLabel.setTextColor(mRowTextColor);
            luiLabel.setLabelType(1);
            luiLabel.setIncludeFontPadding(false);
            luiLabel.setPadding(mLabelPaddingRL, 0, mLabelPaddingRL, 0);
            luiLabel.setSingleLineType(true, 0);
            ViewUtil.applyFontSize(luiLabel,(mRowFontSize != null && mRowFontSize[index] > 0)? mRowFontSize[index] :mFontSizeRowDefault);
            luiLabel.setText("", mRowFIDs[index], mRowFormats[index]);

            tt.addView(luiLabel);

            LUILabel luiLabel2 = new LUILabel(getContext());
            luiLabel2.setLayoutParams(new RelativeLayout.LayoutParams(mRowWidths[index] , mRowHeight));
            luiLabel2.setTag(const_.S3(8820) +index);
            luiLabel2.setGravity(mRowGravitys[index]|Gravity.CENTER_VERTICAL);
            luiLabel2.setTextColor(mRowTextColor);
            luiLabel2.setIncludeFontPadding(false);
            luiLabel2.setPadding(mLabelPaddingRL, 0, mLabelPaddingRL, 0);

            ViewUtil.applyFontSize(luiLabel2,(mRowFontSize != null && mRowFontSize[index] > 0)? mRowFontSize[index] :mFontSizeRowDefault);
            luiLabel2.setText("", mRowFIDs[index], mRowFormats[index]);

            kwansimRowLayout.addView(tt);
            kwansimRowLayout.addView(luiLabel2);
            return kwansimRowLayout;
        }

        /**
         * Row check cell. It is not focusable, because a focusable child in a ListView row stops
         * the row's item click from firing.
         */
        private LUICheckButton createCheck(int index){
            LUICheckButton checkBox = new SUICheckButton(getContext());
            SUICheckButton suiCheckButton = (SUICheckButton)checkBox;
            suiCheckButton.initControlWithStyle(0);
            suiCheckButton.setButtonInset(4,-4);
            checkBox.setLayoutParams(new LinearLayout.LayoutParams(mRowWidths[index], mRowHeight, 17.0F));
            checkBox.setBackgroundColor(Color.TRANSPARENT);
            checkBox.setGravity(mRowGravitys[index]|Gravity.CENTER_VERTICAL);
            checkBox.setTag(const_.S3(8815) +index);
            checkBox.setFocusable(false);
            return checkBox;
        }

        /**
         * A non-empty code whose ViewUtil.getCodeType is not 2 shows the name in the inner
         * layout's label and hides the single label; any other code shows the name in the single
         * label. An empty name leaves the inner label's text unchanged.
         */
        private void setKwansimLabel(FrameLayout kwansimRowLayout, int index, String _jmName, String _jmCode ){
            FrameLayout subFrame = (FrameLayout)kwansimRowLayout.findViewWithTag(const_.S3(8825) +index);
            LUILabel luiLabel = (LUILabel)subFrame.findViewWithTag(const_.S3(8826) +index);
            LinearLayout trr = (LinearLayout)subFrame.findViewWithTag(const_.S3(8827) + index);

            if( _jmCode != null && _jmCode.length() != 0 && ViewUtil.getCodeType(_jmCode) != 2 ){
                LUILabel luiLabel2 = (LUILabel)trr.findViewWithTag(const_.S3(8828) +index);
                if( luiLabel2 != null && _jmName != null && _jmName.length() > 0 )
                    luiLabel2.setText(_jmName);
                luiLabel.setText("");
                setViewVisibility(luiLabel, View.GONE);
                setViewVisibility(trr, View.VISIBLE);
            }
            else
            {
                luiLabel.setText(_jmName);
                setViewVisibility(luiLabel, View.VISIBLE);
                setViewVisibility(trr, View.GONE);
            }
        }

        /**
         * Sets every flag to the same value and rebinds.
         */
        public void setCheckBox(boolean isChecked){
            for ( int i = 0; i < arrayChecks.size(); i++ ){
                arrayChecks.set(i, isChecked);
            }
            notifyDataSetChanged();
        }

        /**
         * Resizes arrayChecks to the current row count, keeping flags by index and adding false
         * for new rows. [true, false, true] becomes [true, false, true, false, false] with 5 rows,
         * or [true, false] with 2. Flags follow positions, so a row inserted at the top shifts the
         * data but not the checks.
         */
        @Override
        public void notifyDataSetChanged() {
            int cnt = getCount();

            ArrayList<Boolean>preCheck = arrayChecks;

            arrayChecks = new ArrayList<Boolean>();

            for(int i = 0; i < cnt; i++){
                if(i < preCheck.size() )
                    arrayChecks.add(preCheck.get(i));
                else
                    arrayChecks.add(false);
            }

            super.notifyDataSetChanged();
        }

        /**
         * id is the row position set in getView; the new state is stored at that index and
         * reported with it.
         */
        @Override
        public void onCheckedChanged(CompoundButton v, boolean isChecked) {
            LUICheckButton luiCheckButton = (LUICheckButton)v;
            int id = luiCheckButton.getId();

            if(arrayChecks.get(id) == null)
                arrayChecks.add(id, isChecked);
            else
                arrayChecks.set(id, isChecked);

            if(mOnLUITableListener != null){
                mOnLUITableListener.onCheckedChanged(luiCheckButton, luiCheckButton.isChecked(), luiCheckButton.getId());
            }
        }

        /**
         * Toggles the button by hand, then records and reports the new state in the same way as
         * onCheckedChanged.
         */
        @Override
        public void onClick(View v) {
            LUICheckButton luiCheckButton = (LUICheckButton)v;
            luiCheckButton.setChecked(!luiCheckButton.isChecked());
            int id = luiCheckButton.getId();

            if(arrayChecks.get(id) == null)
                arrayChecks.add(id, luiCheckButton.isChecked());
            else
                arrayChecks.set(id, luiCheckButton.isChecked());

            if(mOnLUITableListener != null){
                mOnLUITableListener.onCheckedChanged(luiCheckButton, luiCheckButton.isChecked(), luiCheckButton.getId());
            }
        }
    }

    /**
     * Supplies rows for the scroll list: cells for columns mFixColumnCount onward, optional
     * dividers from mDrawLine, and the realtime row flash.
     */
    public class RowListAdapter extends ArrayAdapter<String[]>{

        public int rowlayout;
        public LayoutInflater vi;
        /**
         * Re-entry guard: while a getView call is running, a nested call returns convertView
         * untouched, which is null for a new row.
         */
        public boolean bRunGetView = false;

        public RowListAdapter(Context context, int textViewResourceId, List<String[]> objects) {
            super(context, textViewResourceId, objects);
            this.rowlayout = textViewResourceId;
            this.vi = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rowView = convertView;
            ThemeManager tm = App.getInstance().getThemeManager();
            if( bRunGetView )
                return convertView;
            bRunGetView = true;

            LinearLayout tt = null;

            // A new row view gets its scroll cells built once; a recycled row is reused with its
            // existing cells.
            if(convertView == null){
                rowView = vi.inflate(rowlayout, parent, false);
                tt = (LinearLayout)rowView.findViewById(R.id.luiTableLinearRow);
                tt.setBackgroundColor(Color.TRANSPARENT);
                createRow(tt);
            }else{
                tt = (LinearLayout)convertView.findViewById(R.id.luiTableLinearRow);
            }

            String[] data = getItem(position);
            rowView.setBackgroundColor((m_nRowCTextIdx >= 0) ? ViewUtil.getSignColor(data[m_nRowCTextIdx],false) : (( position%2 == 0 )? mRowColorOdd : mRowColorEven));

            if( m_bELWJongmokSearch ){
                if (position == m_selectedIndex) {
                    tt.setBackgroundColor(0xFFE2E2F1);
                }else{
                    tt.setBackgroundColor( 0x00000000);
                }
            }

            if(data != null){
                // row 데이터가 row type보다 길면 row type 개수까지만 적용
                int length = data.length<=mRowTypes.length?data.length:mRowTypes.length;
                // Cells are bound only up to the shorter of the row data and the column types.
                for (int i = mFixColumnCount; i < length; i++) {
                    String splitter = const_.S3(8853);
                    String secondSuffix = const_.S3(8854);
                    String lineTag = const_.S3(8855);
                    String imageTag = const_.S3(8856);
                    String textTag = const_.S3(8857);
                    switch( mRowTypes[i] ){
                        case COLUMN_TYPE_TEXT:
                        case COLUMN_TYPE_ELWTEXT: {
                            LUILabel label = (LUILabel)rowView.findViewWithTag(textTag + i);
                            if(label!=null)
                                label.setText(data[i]);

                            if( mRowVisibleStatus != null && !mRowVisibleStatus[i] )
                                setViewVisibility(label, View.GONE);
                            else
                                setViewVisibility(label, View.VISIBLE);
                        }break;
                        case COLUMN_TYPE_IMAGE: {
                            LUIImageView luiImageView = (LUIImageView)rowView.findViewWithTag(imageTag + i);
                            luiImageView.setScaleX(ScreenScale.getScaleX());
                            luiImageView.setScaleY(ScreenScale.getScaleY());
                            // The row image comes from the header data entry, which must be an
                            // Integer resource id for this column.
                            luiImageView.setImageResource((Integer)mHeaderDatas[i]);

                            if( mRowVisibleStatus != null && !mRowVisibleStatus[i] )
                                setViewVisibility(luiImageView, View.GONE);
                            else
                                setViewVisibility(luiImageView, View.VISIBLE);
                        }break;
                        case COLUMN_TYPE_ARROW00:
                        case COLUMN_TYPE_ARROW00_POPUP:
                        {
                            LUIImageButton luiImageButton = (LUIImageButton)rowView.findViewWithTag(imageTag + i);
                            // Image type 1 for plain arrows and 3 for the popup kind.
                            luiImageButton.setLUIImageType((mRowTypes[i] == COLUMN_TYPE_ARROW00) ? 1 : 3);
                            luiImageButton.setText(data[i]);

                            if( mRowVisibleStatus != null && !mRowVisibleStatus[i] )
                                setViewVisibility(luiImageButton, View.GONE);
                            else
                                setViewVisibility(luiImageButton, View.VISIBLE);
                        }break;
                        case COLUMN_TYPE_ARROW_FORMATTED: {
                            LUIImageButton luiImageButton = (LUIImageButton)rowView.findViewWithTag(imageTag + i);
                            // getArrowImgDrawable parses the formatted string into a drawable on
                            // every bind.
                            luiImageButton.setImageDrawable(getArrowImgDrawable(data[i]));

                            if( mRowVisibleStatus != null && !mRowVisibleStatus[i] )
                                setViewVisibility(luiImageButton, View.GONE);
                            else
                                setViewVisibility(luiImageButton, View.VISIBLE);
                        }break;
                        case COLUMN_TYPE_CTEXT :
                        case COLUMN_TYPE_CTEXT_POPUP:
                        {
                            LUILabel label = (LUILabel)rowView.findViewWithTag(textTag + i);
                            label.setLabelType(COLUMN_TYPE_CTEXT_POPUP == mRowTypes[i] ? 3 : 1);

                            if(label!=null && data[i] != null)
                                label.setText(data[i]);

                            if( mRowVisibleStatus != null && !mRowVisibleStatus[i] )
                                setViewVisibility(label, View.GONE);
                            else
                                setViewVisibility(label, View.VISIBLE);
                        }break;
                        case COLUMN_TYPE_CTEXT_NP :
                        case COLUMN_TYPE_CTEXT_NM:
                        {
                            LUILabel label = (LUILabel)rowView.findViewWithTag(textTag + i);
                            label.setLabelType(COLUMN_TYPE_CTEXT_NP == mRowTypes[i] ? 2 : 7);

                            // An empty or null value leaves the label's current text in place.
                            if(label!=null && data[i] != null && data[i].length() > 0)
                                label.setText(data[i]);

                            if( mRowVisibleStatus != null && !mRowVisibleStatus[i] )
                                setViewVisibility(label, View.GONE);
                            else
                                setViewVisibility(label, View.VISIBLE);
                        }break;
                        case COLUMN_TYPE_CTEXTSTR: {
                            LUILabel clabel = (LUILabel)rowView.findViewWithTag(textTag + i);
                            if(clabel != null)
                                clabel.setText(data[i]);

                            clabel.setTextColor(ViewUtil.getSignColor(data[i],true));

                            if( mRowVisibleStatus != null && !mRowVisibleStatus[i] )
                                setViewVisibility(clabel, View.GONE);
                            else
                                setViewVisibility(clabel, View.VISIBLE);
                        } break;
                        case COLUMN_TYPE_ROWCTEXT : {
                            LUILabel clabel = (LUILabel)rowView.findViewWithTag(textTag + i);
                            if(clabel != null)
                                clabel.setText(data[i]);

                            clabel.setTextColor(tm.getColor(268435529));

                            if( mRowVisibleStatus != null && !mRowVisibleStatus[i] )
                                setViewVisibility(clabel, View.GONE);
                            else
                                setViewVisibility(clabel, View.VISIBLE);
                        } break;
                        case COLUMN_TYPE_RES_IMAGE: {
                            LUIImageView luiImageView = (LUIImageView)rowView.findViewWithTag(imageTag + i);
                            luiImageView.setScaleX(ScreenScale.getScaleX());
                            luiImageView.setScaleY(ScreenScale.getScaleY());
                            luiImageView.setLUIImageType(2);
                            luiImageView.setText(data[i]);

                            if( mRowVisibleStatus != null && !mRowVisibleStatus[i] )
                                setViewVisibility(luiImageView, View.GONE);
                            else
                                setViewVisibility(luiImageView, View.VISIBLE);
                        }break;

                        case COLUMN_TYPE_MULTI_NO_COLOR:
                        case COLUMN_TYPE_MULTI_LINE_CUST_BG:
                        case COLUMN_TYPE_MULTI_LINE_GONE :
                        case COLUMN_TYPE_MULTI_LINE:	{
                            LinearLayout lineLayout = (LinearLayout)rowView.findViewWithTag(lineTag + i);

                            LUILabel MultiLabel = (LUILabel)rowView.findViewWithTag(textTag + i);
                            LUILabel MultiLabel2 = (LUILabel)rowView.findViewWithTag(textTag + i + secondSuffix);
                            // Same split as in the fixed adapter; only the no-color kind overrides
                            // the label colors afterwards.
                            String[] strTmp =  data[i].split(splitter);
                            if( strTmp.length > 0 && strTmp[0] != null ){
                                MultiLabel.setText(strTmp[0]);
                                MultiLabel.setFitEnable(true);
                                if( COLUMN_TYPE_MULTI_LINE_GONE == mRowTypes[i] )
                                    setViewVisibility(MultiLabel, View.VISIBLE);
                            }
                            else{
                                MultiLabel.setText("");
                                if( COLUMN_TYPE_MULTI_LINE_GONE == mRowTypes[i] )
                                    setViewVisibility(MultiLabel, View.GONE);
                            }

                            if( strTmp.length > 1 && strTmp[1] != null ){
                                MultiLabel2.setText(strTmp[1]);
                                MultiLabel2.setFitEnable(true);
                                if( COLUMN_TYPE_MULTI_LINE_GONE == mRowTypes[i] )
                                    setViewVisibility(MultiLabel2, View.VISIBLE);
                            }
                            else{
                                MultiLabel2.setText("");
                                if( COLUMN_TYPE_MULTI_LINE_GONE == mRowTypes[i] )
                                    setViewVisibility(MultiLabel2, View.GONE);
                            }

                            if( mRowVisibleStatus != null && !mRowVisibleStatus[i] )
                                setViewVisibility(lineLayout, View.GONE);
                            else
                                setViewVisibility(lineLayout, View.VISIBLE);

                            if( COLUMN_TYPE_MULTI_NO_COLOR == mRowTypes[i] ){
                                MultiLabel.setTextColor(tm.getColor(268435457));
                                MultiLabel2.setTextColor(tm.getColor(268435457));
                            }
                        }break;

                        // data[i] is the name and data[i+1] the code; ++i below skips the code
                        // column.
                        case COLUMN_TYPE_KWANSIM_JONGMOK: {
                            String jmName = data[i];
                            String jmCode = data[i+1];

                            setKwansimLabel((FrameLayout)rowView, i, jmName, jmCode);
                            ++i;
                        }break;

                        case COLUMN_TYPE_ELWSEARCH : {
                            LUILabel label = (LUILabel)rowView.findViewWithTag(textTag + i);
                            label.setLabelType(5);
                            if(label!=null)
                                label.setText(data[i]);

                            if( mRowVisibleStatus != null && !mRowVisibleStatus[i] )
                                setViewVisibility(label, View.GONE);
                            else
                                setViewVisibility(label, View.VISIBLE);
                        }break;

                        case COLUMN_TYPE_ELWSEARCH_ARROW:
                        {
                            LUIImageButton luiImageButton = (LUIImageButton)rowView.findViewWithTag(imageTag + i);
                            luiImageButton.setLUIImageType(2);
                            luiImageButton.setText(data[i]);

                            if( mRowVisibleStatus != null && !mRowVisibleStatus[i] )
                                setViewVisibility(luiImageButton, View.GONE);
                            else
                                setViewVisibility(luiImageButton, View.VISIBLE);
                        }break;

                        case COLUMN_TYPE_TEXT_FIT: {
                            LUILabel label = (LUILabel)rowView.findViewWithTag(textTag + i);
                            if(label!=null) {
                                label.setText(data[i]);
                                label.setFitEnable(true);
                            }

                            if( mRowVisibleStatus != null && !mRowVisibleStatus[i] )
                                setViewVisibility(label, View.GONE);
                            else
                                setViewVisibility(label, View.VISIBLE);
                        }break;

                        case COLUMN_TYPE_TEXT_SORT: {
                            LUILabel label = (LUILabel)rowView.findViewWithTag(textTag + i);
                            if(label!=null)
                                label.setText(data[i]);

                            if( mRowVisibleStatus != null && !mRowVisibleStatus[i] )
                                setViewVisibility(label, View.GONE);
                            else
                                setViewVisibility(label, View.VISIBLE);
                        }break;

                        default:
                            break;
                    }

                    // 구분선 표시 처리
                    if(i < mRowTypes.length-1 && mDrawLine[i] == DRAW_COLUMN_DIVIDER) {
                        // The divider after a column is found by its tag and hidden together with
                        // the column, so its tag prefix must match the one createLine used.
                        ImageView luiColumnDiver = (ImageView)rowView.findViewWithTag(const_.S3(8858) + i);
                        if(luiColumnDiver!=null) {
                            if( mRowVisibleStatus != null && !mRowVisibleStatus[i] )
                                setViewVisibility(luiColumnDiver, View.GONE);
                            else
                                setViewVisibility(luiColumnDiver, View.VISIBLE);
                        }
                    }
                }
            }
            // Cleared before the flash so that getView can be entered again.
            bRunGetView = false;
            /* row 컬러 애니메이션 처리 */
            if( m_rtAniColors != null && m_rtAniColors[position] != 0 ){
                // A pending flash color plays when the row is bound and is then reset to 0 by
                // tableRowRtAnimator; a row that is off screen keeps its entry until it is
                // scrolled into view.
                tableRowRtAnimator((FrameLayout)rowView, position, m_rtAniColors[position]);
            }

            return rowView;
        }

        /**
         * Fills a name-and-code column. A code for which KwansimManager.getJongmokJongryu returns
         * 0 shows the name on two lines in the inner layout. Otherwise, a ViewUtil.getCodeType
         * value other than 2 and -1 uses the second label, and any other value uses the first.
         */
        private void setKwansimLabel(FrameLayout kwansimRowLayout, int index, String _jmName, String _jmCode ){
            FrameLayout subFrame = (FrameLayout)kwansimRowLayout.findViewWithTag(const_.S3(8847) +index);
            LUILabel luiLabel = (LUILabel)subFrame.findViewWithTag(const_.S3(8848) +index);
            LUILabel luiLabel2 = (LUILabel)subFrame.findViewWithTag(const_.S3(8849) +index);
            LinearLayout trr = (LinearLayout)subFrame.findViewWithTag(const_.S3(8850) + index);

            if( KwansimManager.getJongmokJongryu(_jmCode) == 0 ){
                // 종목명을 두 줄로 나누어 표시
                int nIdx = _jmName.indexOf(const_.S3(8851));
                // The name is cut at the first const_.S3 separator, skipping one character after
                // it, so "AB" + separator + "CD" gives "AB" and "CD". Without a separator the
                // whole name goes on the first line and the second line is blank.
                String textTag = const_.S3(8852);
                LUILabel ltext1 = (LUILabel)trr.findViewWithTag(textTag + index);
                LUILabel ltext2 = (LUILabel)trr.findViewWithTag(textTag + (index + 1));
                if( nIdx < 0 ){
                    ltext1.setText(_jmName);
                    ltext2.setText("");
                }else{
                    ltext1.setText(_jmName.substring(0, nIdx));
                    nIdx++;
                    ltext2.setText(_jmName.substring(nIdx));
                }
                setViewVisibility(trr, View.VISIBLE);
                setViewVisibility(luiLabel, View.GONE);
                setViewVisibility(luiLabel2, View.GONE);
            }
            else
            {
                int commTotalDataType = ViewUtil.getCodeType(_jmCode);
                if( commTotalDataType != 2 && commTotalDataType != -1 ){
                    if( luiLabel2 != null && _jmName != null && _jmName.length() > 0 )
                        luiLabel2.setText(_jmName);
                    luiLabel.setText("");
                    setViewVisibility(luiLabel2, View.VISIBLE);
                    setViewVisibility(luiLabel, View.GONE);
                }else{
                    luiLabel.setText(_jmName);
                    setViewVisibility(luiLabel, View.VISIBLE);
                    setViewVisibility(luiLabel2, View.GONE);
                }
                setViewVisibility(trr, View.GONE);
            }
        }

        /**
         * Sets the row height and builds the scroll cells.
         */
        private void createRow(LinearLayout rowView){
            ViewGroup.LayoutParams layoutParams =rowView.getLayoutParams();
            if(layoutParams != null){
                layoutParams.height=mRowHeight;
                rowView.setLayoutParams(layoutParams);
            }
            setRow(rowView);
        }

        /**
         * Builds cells for columns mFixColumnCount to the end. A divider follows a column only
         * when it is not the last column and its mDrawLine entry is DRAW_COLUMN_DIVIDER.
         */
        private void setRow(LinearLayout row){
            for ( int i = mFixColumnCount; i<mRowTypes.length; i++){
                View cView;
                switch( mRowTypes[i] ){
                    case COLUMN_TYPE_TEXT:
                    case COLUMN_TYPE_CTEXT :
                    case COLUMN_TYPE_CTEXT_POPUP:
                    case COLUMN_TYPE_CTEXT_NP :
                    case COLUMN_TYPE_CTEXTSTR:
                    case COLUMN_TYPE_ROWCTEXT :
                    case COLUMN_TYPE_ELWTEXT:
                    case COLUMN_TYPE_ELWSEARCH:
                    case COLUMN_TYPE_CTEXT_NM:
                    case COLUMN_TYPE_TEXT_FIT:
                    {
                        cView = createLabel(i);
                        row.addView(cView);
                    }break;
                    case COLUMN_TYPE_IMAGE:
                    case COLUMN_TYPE_RES_IMAGE:
                    {
                        cView=createImageView(i);
                        row.addView(cView);
                    }break;
                    case COLUMN_TYPE_ARROW00:
                    case COLUMN_TYPE_ARROW00_POPUP:
                    case COLUMN_TYPE_ARROW_FORMATTED:
                    case COLUMN_TYPE_ELWSEARCH_ARROW:
                    {
                        cView=createImageButton(i);
                        row.addView(cView);
                    }break;
                    case COLUMN_TYPE_MULTI_LINE:
                    case COLUMN_TYPE_MULTI_LINE_CUST_BG:
                    case COLUMN_TYPE_MULTI_LINE_GONE:
                    case COLUMN_TYPE_MULTI_NO_COLOR:
                    {
                        cView=createMultiLabel(i);
                        row.addView(cView);
                    }break;
                    case COLUMN_TYPE_KWANSIM_JONGMOK:{
                        row.addView(createKwansimLabel(i));
                        ++i;
                    }break;
                    case COLUMN_TYPE_TEXT_SORT:
                        cView = createLabelSort(i);
                        row.addView(cView);
                        break;
                    default:
                        break;
                }

                if( i < mRowTypes.length-1 && mDrawLine[i] == DRAW_COLUMN_DIVIDER )
                    row.addView(createLine(i));
            }
        }

        /**
         * Same row label as in FixListAdapter, but with this adapter's tag prefix.
         */
        private LUILabel createLabel(int index){
            LUILabel luiLabel = new LUILabel(getContext());
            RelativeLayout.LayoutParams labelLayoutParams = new RelativeLayout.LayoutParams(mRowWidths[index] , mRowHeight);
            luiLabel.setLayoutParams(labelLayoutParams);
            luiLabel.setTag(const_.S3(8842) +index);
            luiLabel.setGravity(mRowGravitys[index]|Gravity.CENTER_VERTICAL);
            luiLabel.setText("", mRowFIDs[index],mRowFormats[index]);
            luiLabel.setTextColor(mRowTextColor);
            luiLabel.setPadding(mLabelPaddingRL, 0, mLabelPaddingRL, 0);
            luiLabel.setIncludeFontPadding(false);
            if( COLUMN_TYPE_ELWTEXT != mRowTypes[index]  )
                luiLabel.setSingleLineType(false, 3);

            ViewUtil.applyFontSize(luiLabel, (mRowFontSize != null && mRowFontSize[index] > 0)? mRowFontSize[index] :mFontSizeRowDefault);
            return luiLabel;
        }

        private LUIImageButton createImageButton(int index){
            LUIImageButton luiImageButton = new LUIImageButton(getContext());	// content image button
            RelativeLayout.LayoutParams imgLayoutParams = new RelativeLayout.LayoutParams(mRowWidths[index], mRowHeight);
            luiImageButton.setLayoutParams(imgLayoutParams);
            luiImageButton.setTag(const_.S3(8835) +index);
            luiImageButton.setScaleType(ImageView.ScaleType.CENTER);
            luiImageButton.setFocusable(false);	// 셀 때문에 가로 스크롤이 안되는 문제로 적용
            // Not clickable, so a tap falls through to the row's item click.
            luiImageButton.setClickable(false);

            return luiImageButton;
        }

        private LUIImageView createImageView(int index){
            LUIImageView luiImageView = new LUIImageView(getContext());
            RelativeLayout.LayoutParams imgLayoutParams = new RelativeLayout.LayoutParams(mRowWidths[index], mRowHeight);
            luiImageView.setLayoutParams(imgLayoutParams);
            luiImageView.setTag(const_.S3(8836) +index);
            luiImageView.setScaleType(ImageView.ScaleType.CENTER);

            return luiImageView;
        }

        /**
         * Column divider tagged with its column index so that getView can hide it along with the
         * column.
         */
        private ImageView createLine(int index){
            ImageView imageview = new ImageView(getContext());

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mColumnDividerWidth, mRowHeight);
            imageview.setLayoutParams(layoutParams);
            imageview.setBackgroundColor(mColumnDividerColor);
            imageview.setScaleType(ImageView.ScaleType.FIT_XY);

            imageview.setTag(const_.S3(8843) +index);
            return imageview;
        }

        /**
         * Same two-line layout as in the fixed adapter, except that here the top label also gets
         * mRowTextColor.
         */
        private LinearLayout createMultiLabel(int index){
            LinearLayout tt = new LinearLayout(getContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mRowWidths[index] , mRowHeight);
            tt.setLayoutParams(layoutParams);
            tt.setTag(const_.S3(8844) +index);
            tt.setGravity(mRowGravitys[index]|Gravity.CENTER_VERTICAL);
            tt.setOrientation(LinearLayout.VERTICAL);

            LUILabel luiLabel = new LUILabel(getContext());
            LinearLayout.LayoutParams labelLayoutParams = new LinearLayout.LayoutParams(mRowWidths[index] , 0, 1.0f);
            luiLabel.setLayoutParams(labelLayoutParams);
            String textTag = const_.S3(8845);
            luiLabel.setTag(textTag +index);
            luiLabel.setGravity(mRowGravitys[index]|Gravity.CENTER_VERTICAL);
            luiLabel.setText("", mRowFIDs[index],mRowFormats[index]);
            luiLabel.setTextColor(mRowTextColor);
            luiLabel.setLabelType(1);
            luiLabel.setPadding(mLabelPaddingRL, 0, mLabelPaddingRL, 0);

            ViewUtil.applyFontSize(luiLabel,(mRowFontSize != null && mRowFontSize[index] > 0)? mRowFontSize[index] :mFontSizeRowDefault);

            LUILabel luiLabel2 = new LUILabel(getContext());
            luiLabel2.setLayoutParams(labelLayoutParams);
            luiLabel2.setTag(textTag +index+const_.S3(8846));
            luiLabel2.setGravity(mRowGravitys[index]|Gravity.CENTER_VERTICAL);
            luiLabel2.setText("", mRowFIDs[index],mRowFormats[index]);
            luiLabel2.setLabelType(1);
            luiLabel2.setPadding(mLabelPaddingRL, 0, mLabelPaddingRL, 0);

            ViewUtil.applyFontSize(luiLabel2,(mRowFontSize != null && mRowFontSize[index] > 0)? mRowFontSize[index] :mFontSizeRowDefault);

            tt.addView(luiLabel);
            tt.addView(luiLabel2);

            return tt;
        }

        /**
         * A frame stacking three alternatives for a name-and-code column: a single label, a second
         * label, and a vertical layout with two lines, each tagged with the column index.
         */
        private FrameLayout createKwansimLabel(int index){
            FrameLayout kwansimRowLayout = new FrameLayout(getContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mRowWidths[index] , mRowHeight);
            kwansimRowLayout.setLayoutParams(layoutParams);
            kwansimRowLayout.setTag(const_.S3(8837) +index);

            LUILabel luiLabel = new LUILabel(getContext());
            luiLabel.setLayoutParams(new LinearLayout.LayoutParams(mRowWidths[index] , mRowHeight));
            luiLabel.setTag(const_.S3(8838) +index);
            luiLabel.setGravity(mRowGravitys[index]|Gravity.CENTER_VERTICAL);
            luiLabel.setTextColor(mRowTextColor);
            luiLabel.setIncludeFontPadding(false);
            luiLabel.setPadding(mLabelPaddingRL, 0, mLabelPaddingRL, 0);
            luiLabel.setSingleLineType(true, 0);
            ViewUtil.applyFontSize(luiLabel,(mRowFontSize != null && mRowFontSize[index] > 0)? mRowFontSize[index] :mFontSizeRowDefault);
            luiLabel.setText("", mRowFIDs[index], mRowFormats[index]);
            kwansimRowLayout.addView(luiLabel);

            LUILabel luiLabel2 = new LUILabel(getContext());
            luiLabel2.setLayoutParams(new RelativeLayout.LayoutParams(mRowWidths[index] , mRowHeight));
            luiLabel2.setTag(const_.S3(8839) +index);
            luiLabel2.setGravity(mRowGravitys[index]|Gravity.CENTER_VERTICAL);
            luiLabel2.setTextColor(mRowTextColor);
            luiLabel2.setIncludeFontPadding(false);
            luiLabel2.setPadding(mLabelPaddingRL, 0, mLabelPaddingRL, 0);
            ViewUtil.applyFontSize(luiLabel2,(mRowFontSize != null && mRowFontSize[index] > 0)? mRowFontSize[index] :mFontSizeRowDefault);
            luiLabel2.setText("", mRowFIDs[index], mRowFormats[index]);
            kwansimRowLayout.addView(luiLabel2);

            LinearLayout ett = new LinearLayout(getContext());
            RelativeLayout.LayoutParams ettLayoutParams = new RelativeLayout.LayoutParams(mRowWidths[index] , mRowHeight);
            ett.setLayoutParams(ettLayoutParams);
            ett.setTag(const_.S3(8840) +index);
            ett.setGravity(mRowGravitys[index]|Gravity.CENTER_VERTICAL);
            ett.setOrientation(LinearLayout.VERTICAL);

            LUILabel ltext1 = new LUILabel(getContext());
            ltext1.setLayoutParams(new LinearLayout.LayoutParams(mRowWidths[index] , 0, 1.0f));
            String textTag = const_.S3(8841);
            ltext1.setTag(textTag +index);
            ltext1.setGravity(mRowGravitys[index]|Gravity.CENTER_VERTICAL);
            ltext1.setTextColor(mRowTextColor);
            ltext1.setIncludeFontPadding(false);
            ltext1.setPadding(mLabelPaddingRL, 0, mLabelPaddingRL, 0);
            ltext1.setSingleLineType(true, 0);
            ViewUtil.applyFontSize(ltext1,(mRowFontSize != null && mRowFontSize[index] > 0)? mRowFontSize[index] :mFontSizeRowDefault);
            ltext1.setText("", mRowFIDs[index], mRowFormats[index]);
            ett.addView(ltext1);

            LUILabel ltext2 = new LUILabel(getContext());
            ltext2.setLayoutParams(new LinearLayout.LayoutParams(mRowWidths[index] , 0, 1.0f));
            // The second line is tagged with index + 1 and takes mRowGravitys[index + 1], the code
            // column's gravity, so that entry must exist.
            ltext2.setTag(textTag +(index+1));
            ltext2.setGravity(mRowGravitys[index+1]|Gravity.CENTER_VERTICAL);
            ltext2.setTextColor(mRowTextColor);
            ltext2.setIncludeFontPadding(false);
            ltext2.setPadding(mLabelPaddingRL, 0, mLabelPaddingRL, 0);
            ltext2.setSingleLineType(true, 0);
            ViewUtil.applyFontSize(ltext2,(mRowFontSize != null && mRowFontSize[index] > 0)? mRowFontSize[index] :mFontSizeRowDefault);
            ltext2.setText("", mRowFIDs[index], mRowFormats[index]);
            ett.addView(ltext2);

            kwansimRowLayout.addView(ett);
            return kwansimRowLayout;
        }
    }

    /**
     * Rebinds both lists. The fixed adapter is notified only when there are fixed columns, and
     * that notify also resizes its check flags.
     */
    public void notifyDataSetChanged(){
        if(mFixListAdapter != null){
            if(mFixColumnCount>0)
                mFixListAdapter.notifyDataSetChanged();
        }
        if(mRowListAdapter != null)
            mRowListAdapter.notifyDataSetChanged();
    }

    public LUICheckButton getHeaderCheckBox(){
        if(mHeaderCheckBox != null)
            return mHeaderCheckBox;
        return null;
    }

    /**
     * Applies a realtime packet according to mRealtimeType; a missing or empty table ignores the
     * packet.
     */
    @Override
    public void OnReceiveRTPacket(RealtimeAdapter rtAdt) {
        if (mTableData == null)
            return;

        if( mTableData.size() <= 0 )
            return;

        switch (mRealtimeType) {
            case INSERT_BY_FIXED_ROW:{
                InsertByFiexedRow(rtAdt);
            }break;
            case UPDATE_BY_KEYCOLUMN_NO_DUP:{
                UpdateByKeycolumnNoDup(rtAdt);
            }break;

            case UPDATE_BY_KEYCOLUMN_DUP:{
                UpdateByKeycolumnDup(rtAdt);
            }break;

            case UPDATE_BY_FIXED_ROW:{
                UpdateByFixedRow(rtAdt);
            }break;
        }

    }

    /**
     * Index of the first column whose field id equals fid, or -1 if none does.
     */
    private int findIdxFID(int fid ){

        for( int j = 0; j<mRowFIDs.length; j++ ){
            if( mRowFIDs[j] ==  fid)
                return j;
        }

        return -1;
    }

    // 키 컬럼(FID 9001)의 위치
    private int findIdxDKEY(){

        // Linear scan for the first column with field id 9001.
        for( int j = 0; j<mRowFIDs.length; j++ ){
            if( mRowFIDs[j] ==  9001 )
                return j;
        }

        return -1;
    }

    /**
     * Row index of the first row whose key column equals _dkey, or -1 when there is no key column
     * or no row matches.
     */
    private int findDKEY( String _dkey ){

        int keyIndex = findIdxDKEY();
        if( keyIndex == -1 )
            return -1; // 키 컬럼이 없음

        for( int i = 0; i<mTableData.getRows().size(); i++ ){
            String[] rowData = mTableData.getRows().get(i);
            if( rowData[keyIndex].equals(_dkey) )
                return i;
        }

        return -1;	//존재하지 않는 거
    }

    /**
     * Finds the first row whose key matches the packet's 9001 value and overwrites each column the
     * packet carries, keeping the rest. In flash mode 1 the row is flashed in both the fixed and
     * scroll lists.
     */
    private void UpdateByKeycolumnNoDup(RealtimeAdapter rtAdt) {

        int idx = findDKEY(rtAdt.StringForFID(9001));
        if(idx < 0 )
            return;
        String[] rowData = mTableData.getRows().get(idx);
        for(int j = 0; j < mRowTypes.length; j++){
            String fidValue = rtAdt.StringForFID(mRowFIDs[j]);
            if(fidValue != null)
                rowData[j] = fidValue;
        }

        updateRow(idx, rowData);
        notifyDataSetChanged();

        if( 1 == m_RTFlashBarType  ){
            if( mFixColumnCount > 0 ){
                // The row's child index is its position minus the first visible position;
                // getChildAt returns null for a row that is off screen, which skips the flash.
                FrameLayout childFixRow = (FrameLayout)mFixList.getChildAt(idx - mFixList.getFirstVisiblePosition());
                if( childFixRow != null )
                    tableRowRtAnimator(childFixRow, idx, m_nRowColorSame);
            }

            FrameLayout childRow = (FrameLayout)mRowList.getChildAt(idx - mRowList.getFirstVisiblePosition());
            if( childRow != null)
                tableRowRtAnimator(childRow, idx, m_nRowColorSame);
        }

    }

    /**
     * Several rows may share one key. Only packets whose getGIDC() is 68, 72 or 66 are handled.
     * For 66 the table columns are updated by matching FIDs. For 68 and 72 a fixed FID table is
     * used, shifted by nFidShift.
     */
    private void UpdateByKeycolumnDup(RealtimeAdapter rtAdt){	// 키가 중복될 수 있음

        // Packets whose gidc is not 68, 72 or 66 are ignored.
        byte gidc = rtAdt.getGIDC();
        if( 68 != gidc && 72 != gidc && 66 != gidc )
            return;

        // 68 and 72 use the fixed FID table below, starting from column 6 with a shift of 5.
        int nFidShift = 0;

        if( 68 == gidc || 72 == gidc )
            nFidShift = 5;

        int keyIndex = findIdxDKEY();
        if( keyIndex == -1 )
            return;// 키 컬럼이 없음

        int rowCount = mTableData.getRows().size();

        // Both branches update every row whose key column equals the packet's DKEY, not only the
        // first; rows with a null key are skipped.
        String strDataKey = rtAdt.getDKEY();
        if( 66 == gidc ){
            for( int k = 0; k<rowCount; k++ ){
                String[] rowData =  mTableData.getRows().get(k);
                if( rowData[keyIndex] == null || !strDataKey.equals(rowData[keyIndex]) )
                    continue;

                // Columns the packet carries are overwritten. When the packet lacks a value,
                // columns 0 to 6 keep their old text, and from column 7 on the cell is replaced by
                // a fixed const_.S3 string.
                for(int j = 0; j < mRowTypes.length; j++){
                    String fidValue = rtAdt.StringForFID(mRowFIDs[j]);
                    if(fidValue != null)
                    {
                        // The flash modes write m_rtAniColors[k], so here the array must be
                        // non-null and have a slot for every row.
                        if( 1 == m_RTFlashBarType ){
                            m_rtAniColors[k] = m_nRowColorSame;
                        }
                        else if( 2 == m_RTFlashBarType ){
                            // On this branch nFidShift is always 0, so nFidIdx equals j and the FID
                            // tested is the column's own FID. Only the column whose FID equals
                            // m_iRTFlashBarFid decides the up/down color.
                            int nFidIdx = j - nFidShift;
                            if( m_iRTFlashBarFid  ==  mRowFIDs[nFidIdx] ){
                                int nColor = getUpDownColor(rtAdt, mRowFIDs[nFidIdx], rowData[j], fidValue);
                                m_rtAniColors[k] = nColor;
                            }
                        }

                        rowData[j] = fidValue;
                    }else if( nFidShift > 0 )	//실시간 값이 없으면 처리 안함
                        return;
                    else if( j >= 7 )
                        rowData[j] = const_.S3(8863);
                }

                // The preprocess listener can change rowData in place before the row is stored.
                if( mOnLUITableRowGetViewListener != null ){
                    mOnLUITableRowGetViewListener.onLUITableRowPreProcess( rowData );
                }
                mTableData.replaceRow( k, rowData );
                mRowList.getChildAt(k);
            }
        }else{
            // For column j the FID is rtFID[j - 5]: column 6 reads 9001, column 7 reads 291, and
            // so on up to column 11, which reads 292; entry 0 is never reached. Each value goes
            // into the column found by findIdxFID, so each of those FIDs must appear in mRowFIDs,
            // and the table may have at most 12 row types.
            int[] rtFID = new int[]{302, 9001, 291, 293, 294, 295, 292};
            for ( int k = 0; k < rowCount; k++ ){
                String[] rowData =  mTableData.getRows().get(k);
                if ( rowData[keyIndex] == null || !strDataKey.equals(rowData[keyIndex]) )
                    continue;

                for(int j = 6; j < mRowTypes.length; j++){
                    int nFidIdx = j - nFidShift;
                    String fidValue = rtAdt.StringForFID(rtFID[nFidIdx]);
                    if(fidValue != null)
                    {
                        // In mode 2 only FID 291 decides the flash color, comparing the stored
                        // value with the new one.
                        if( 2 == m_RTFlashBarType && 291 == rtFID[nFidIdx] ){
                            m_rtAniColors[k] = getUpDownColor(rtAdt, 291, rowData[findIdxFID(rtFID[nFidIdx])], fidValue);
                        }
                        rowData[findIdxFID(rtFID[nFidIdx])] = fidValue;
                    }
                }

                if( mOnLUITableRowGetViewListener != null ){
                    mOnLUITableRowGetViewListener.onLUITableRowPreProcess( rowData );
                }
                mTableData.replaceRow( k, rowData );
                mRowList.getChildAt(k);
            }
        }
        // One notify covers all updated rows, and any queued flash colors play as the rows rebind.
        notifyDataSetChanged();
    }

    /*
    * 로우의 첫번째 요소를 고정하기 때문에 그위치에 데이터를 교체하면된다.
    */
    private void UpdateByFixedRow(RealtimeAdapter rtAdt){

        // Overwrites row 0 with every field the packet carries. In flash mode 1 it then fades
        // m_nRowDrawableSame over row 0 when that row is first on screen, since only then is child
        // 0 row 0.
        if( mTableData == null || mTableData.getRows().size() == 0 )
            return;

        String[] rowData = mTableData.getRows().get( 0 );

        if( rowData == null || mRowTypes == null)
            return;

        if( rtAdt != null){
            for(int j = 0; j < mRowTypes.length; j++){
                String fidValue = rtAdt.StringForFID(mRowFIDs[j]);
                if(fidValue != null)
                    rowData[j] = fidValue;

            }
        }

        updateRow(0, rowData);
        notifyDataSetChanged();

        if(1 == m_RTFlashBarType && 0 - mRowList.getFirstVisiblePosition() == 0 ) {
            if (mFixColumnCount > 0) {
                FrameLayout childFixRow = (FrameLayout) mFixList.getChildAt(0);
                if (childFixRow != null) {
                    tableNormalRowtAnimator(childFixRow, 0, m_nRowDrawableSame);
                }
            }

            FrameLayout childRow = (FrameLayout) mRowList.getChildAt(0);
            if (childRow != null){
                tableNormalRowtAnimator(childRow, 0, m_nRowDrawableSame);
            }
        }

    }

    /**
     * Picks the flash color. Mode 1 returns m_nRowColorSame and modes other than 1 and 2 return 0,
     * which means no flash, because getView only plays nonzero entries.
     */
    private int getUpDownColor(RealtimeAdapter rstAdt, int nFID, String _oldVal, String _newVal){
        int nOldValue;
        int nNewValue;

        if( 1 != m_RTFlashBarType ){
            if( 2 != m_RTFlashBarType )
                return 0x0;

            // With no flash FID set, mode 2 falls through to m_nRowColorSame.
            if( m_iRTFlashBarFid > 0 ){

                byte gidc = rstAdt.getGIDC();
                // For gidc 68 and FID 291, both values are formatted with flag 2097664 and parsed;
                // an empty result on either side gives 0 and so no flash. A rise, say from 100 to
                // 105, gives m_nRowColorUpward, a fall gives m_nRowColorDownward, and equal values
                // give m_nRowColorSame.
                if( 68 == gidc && 291 == nFID && _newVal != null ){
                    String strOldVal = NumberFormatter.formatNumber(_oldVal, 2097664);
                    String strNewVal = NumberFormatter.formatNumber(_newVal, 2097664);
                    if( strOldVal == null || strOldVal.length() <= 0 || strNewVal == null || strNewVal.length() <= 0 )
                        return 0x0;

                    nOldValue = ViewUtil.parseInt(strOldVal);
                    nNewValue = ViewUtil.parseInt(strNewVal);

                    if( nOldValue < nNewValue )
                        return m_nRowColorUpward;
                    if( nOldValue > nNewValue )
                        return m_nRowColorDownward;

                }else if( 66 != gidc || rstAdt.StringForFID(m_iRTFlashBarFid) != null ){

                    // For other packets, except gidc 66 packets lacking the flash FID, the values
                    // go through format flag 512 and are compared in the same way; the excluded
                    // packets get m_nRowColorSame.
                    String strOldVal = NumberFormatter.formatNumber(_oldVal, 512);
                    String strNewVal = NumberFormatter.formatNumber(_newVal, 512);

                    nOldValue = ViewUtil.parseInt(strOldVal);
                    nNewValue = ViewUtil.parseInt(strNewVal);

                    if( nOldValue < nNewValue  )
                        return m_nRowColorUpward;
                    if( nOldValue > nNewValue  )
                        return m_nRowColorDownward;
                }
                return m_nRowColorSame;
            }
        }
        return m_nRowColorSame;
    }

    /**
     * Adds a row at the top, built from a copy of row 0 overlaid with every field the packet
     * carries, so fields it lacks repeat the previous top row's values. OnReceiveRTPacket has
     * already ensured the table is not empty.
     */
    private void InsertByFiexedRow(RealtimeAdapter rtAdt) {

        if( mTableData == null )
            return;

        String[] data = mTableData.getRows().get( 0 ).clone();
        for(int j = 0; j < mRowTypes.length; j++){
            String fidValue = rtAdt.StringForFID(mRowFIDs[j]);
            if(fidValue != null)
                data[j] = fidValue;
        }

        // insertRow stores nothing without a fixed adapter, so this mode needs fixed columns.
        insertRow(0, data);
        notifyDataSetChanged();
    }

    /**
     * Read while header cells are built, so call it before setTableEtc or rebuild afterwards with
     * updateHeaderView. Both bounds are inclusive, and only columns in the scrolling header are
     * tinted.
     */
    public void colorFilterHeader(int nStart, int nEnd) {
        mColorFilterHeaderStartIndex = nStart;
        mColorFilterHeaderEndIndex = nEnd;
    }

    /* Helper Methods -----------------------------------------------*/

    public LinearLayout getFixHeaderView(){
        return mFixHeaderView;
    }

    public LinearLayout getFixHeaderRowView(){
        return mFixHeaderRowView;
    }

    // 멀티터치 포인터 이벤트는 무시
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_POINTER_DOWN and ACTION_POINTER_UP are consumed here; other actions,
        // including moves that carry several pointers, pass on to the children.
        final int action = ev.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP: {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Callbacks to the owner of the table; position -1 in onCheckedChanged marks the header check
     * as the source.
     */
    public interface OnLUITableListener{
        //부모 부분에서 isChecked에 따른 하위 로우들에게 액션 넣어주기 위한 기능
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked,int position);

        public void onCheckedChanged(ImageView buttonView, boolean isChecked,int position);

        //아이템 클릭 리스너
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id);

        //마지막 스크롤 끝에 도달했을 때
        public void onScrollEnd();
    }

    /**
     * Applied to rows updated in key-duplicate realtime mode before they are stored.
     */
    public interface OnLUITableRowPreProcessListener{
        public String[] onLUITableRowPreProcess( String[] row );
    }

    /**
     * Handed to sort headers when they are created, so it must be set before the headers are
     * built.
     */
    public LUILabelSort.LabelSortListener labelSortListener;

    public void setLabelSortListener(LUILabelSort.LabelSortListener labelSortListener){
        this.labelSortListener = labelSortListener;
    }

    /**
     * Header sort label sized to the header width and filling the strip height; its text comes
     * from mHeaderDatas and its field id from mRowFIDs.
     */
    private LUILabelSort createLabelSort(int index){
        LUILabelSort luiLabelSort = new LUILabelSort(getContext());
        RelativeLayout.LayoutParams headerParam = new RelativeLayout.LayoutParams(mHeaderWidths[index], RelativeLayout.LayoutParams.MATCH_PARENT);
        luiLabelSort.setLayoutParams(headerParam);

        luiLabelSort.setTag( (const_.S3(8868) + index));
        luiLabelSort.setGravity(mGravitys[index]|Gravity.CENTER_VERTICAL);
        luiLabelSort.setText((String)mHeaderDatas[index], mRowFIDs[index], mFormats[index] );
        luiLabelSort.setTextColor(mHeaderTextColor);
        luiLabelSort.setPadding(mLabelPaddingRL, 0, mLabelPaddingRL, 0);
        luiLabelSort.setIncludeFontPadding(false);

        ViewUtil.applyFontSize(luiLabelSort,mFontSizeHeaderDefault);
        luiLabelSort.setLabelSortListener(labelSortListener);
        return luiLabelSort;
    }

    /**
     * Header label; like row labels, ELW text columns skip setSingleLineType.
     */
    private LUILabel createLabel(int index){

        LUILabel luiLabel = new LUILabel(getContext());
        RelativeLayout.LayoutParams headerParam = new RelativeLayout.LayoutParams(mHeaderWidths[index], RelativeLayout.LayoutParams.MATCH_PARENT);
        luiLabel.setLayoutParams(headerParam);

        luiLabel.setTag( (const_.S3(8866) + index));
        luiLabel.setGravity(mGravitys[index]|Gravity.CENTER_VERTICAL);
        luiLabel.setText((String)mHeaderDatas[index], mRowFIDs[index], mFormats[index] );
        luiLabel.setTextColor(mHeaderTextColor);
        luiLabel.setPadding(mLabelPaddingRL, 0, mLabelPaddingRL, 0);
        luiLabel.setIncludeFontPadding(false);

        ViewUtil.applyFontSize(luiLabel,mFontSizeHeaderDefault);
        if(COLUMN_TYPE_ELWTEXT !=mHeaderTypes[index] )
            luiLabel.setSingleLineType(false,3);

        return luiLabel;
    }

    /**
     * Header label that may wrap, through setSingleLine(false).
     */
    private LUILabel createLabelMultiLine(int index){

        LUILabel luiLabel = new LUILabel(getContext());
        RelativeLayout.LayoutParams headerParam = new RelativeLayout.LayoutParams(mHeaderWidths[index] , RelativeLayout.LayoutParams.MATCH_PARENT);
        luiLabel.setLayoutParams(headerParam);

        luiLabel.setTag( (const_.S3(8867) + index));
        luiLabel.setGravity(mGravitys[index]|Gravity.CENTER_VERTICAL);
        luiLabel.setText((String)mHeaderDatas[index], mRowFIDs[index], mFormats[index] );
        luiLabel.setTextColor(mHeaderTextColor);
        luiLabel.setPadding(mLabelPaddingRL, 0, mLabelPaddingRL, 0);
        luiLabel.setIncludeFontPadding(false);
        luiLabel.setSingleLine(false);

        ViewUtil.applyFontSize(luiLabel,mFontSizeHeaderDefault);

        return luiLabel;
    }

    /**
     * Header image using the Integer resource id in mHeaderDatas.
     */
    private ImageView createImageView(int index){
        ImageView imageView = new ImageView(getContext());
        RelativeLayout.LayoutParams headerParam = new RelativeLayout.LayoutParams(mHeaderWidths[index], mHeaderHeight);
        imageView.setLayoutParams(headerParam);
        imageView.setTag((const_.S3(8865) + index));
        imageView.setImageResource((Integer)mHeaderDatas[index]);
        imageView.setScaleType(ImageView.ScaleType.CENTER);

        return imageView;
    }

    /**
     * Header check cell. It becomes mHeaderCheckBox and reports to this class's onCheckedChanged,
     * which sets every row check.
     */
    private LUICheckButton createCheck(int index){
        LUICheckButton checkBox = new SUICheckButton(getContext());
        SUICheckButton suiCheckButton = (SUICheckButton)checkBox;
        suiCheckButton.initControlWithStyle(0);
        suiCheckButton.setButtonInset(4,-4);
        checkBox.setLayoutParams(new LinearLayout.LayoutParams(mHeaderWidths[index], mHeaderHeight, 17.0F));
        checkBox.setBackgroundColor(Color.TRANSPARENT);
        checkBox.setTag(const_.S3(8864) +index);
        checkBox.setOnCheckedChangeListener(this);
        checkBox.setFocusable(false);
        mHeaderCheckBox = checkBox;

        return checkBox;
    }

    /**
     * Header toggle with empty text, reporting through onCheckedChanged in the same way as the
     * check cell.
     */
    private LUIToggleButton createToggle(int index){
        LUIToggleButton toggleButton = new LUIToggleButton(getContext());
        RelativeLayout.LayoutParams headerParam = new RelativeLayout.LayoutParams(mHeaderWidths[index], mHeaderHeight);
        toggleButton.setLayoutParams(headerParam);

        toggleButton.setTag(const_.S3(8869) + index);
        toggleButton.setText("");
        toggleButton.setTextColor(mHeaderTextColor);
        toggleButton.setOnCheckedChangeListener(this);

        ViewUtil.applyFontSize(toggleButton,mFontSizeHeaderDefault);

        return toggleButton;
    }

    /**
     * Header divider of the given width and the header height.
     */
    private ImageView createLine(int lineColor, int width) {
        ImageView imageview = new ImageView(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, mHeaderHeight);
        imageview.setLayoutParams(layoutParams);
        imageview.setBackgroundColor(lineColor);
        imageview.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageview;
    }

    /* 헤더의 정렬 상태 초기화 */
    public void setSortViewInit(){

        // Resets every LUILabelSort in the fixed and scrolling header strips to SORT_STATE_NONE.
        for(int i=0; i<getFixHeaderView().getChildCount(); i++){
            View view = getFixHeaderView().getChildAt(i);

            if(view instanceof LUILabelSort){
                LUILabelSort labelSort = (LUILabelSort)view;
                labelSort.setSortState(LUILabelSort.SORT_STATE_NONE);
            }
        }

        for(int i=0; i<getFixHeaderRowView().getChildCount(); i++){
            View view = getFixHeaderRowView().getChildAt(i);

            if(view instanceof LUILabelSort){
                LUILabelSort labelSort = (LUILabelSort)view;
                labelSort.setSortState(LUILabelSort.SORT_STATE_NONE);
            }
        }
    }

    public Object[] getmHeaderDatas(){
        return mHeaderDatas;
    }

    /**
     * Replaces the header contents and rebuilds both header strips.
     */
    public void setmHeaderDatas(Object[] datas) {
        this.mHeaderDatas = datas;
        updateHeaderView();
    }

    public void setListViewVerticalFadingEdgeEnabled(boolean _isFadingEdge){
        mFixList.setVerticalFadingEdgeEnabled(_isFadingEdge);
        mRowList.setVerticalFadingEdgeEnabled(_isFadingEdge);
    }

    /**
     * Applies the same top padding to both header strips.
     */
    public void setHeaderTopPadding(int _topPadding){
        mFixHeaderView.setPadding(0, _topPadding, 0, 0);
        mFixHeaderRowView.setPadding(0, _topPadding, 0, 0);
    }

    /**
     * Switching the mode resets the highlighted row to 0.
     */
    public void setEnableELWJongmokSearchMode(boolean _bSet){
        m_bELWJongmokSearch = _bSet;
        m_selectedIndex = 0;
    }

    public void setEnableRowSelectAni(boolean _bDoing){
        m_bUseRowSelectAni = _bDoing;
    }

    /**
     * Scrolls both lists to row l so they stay aligned.
     */
    public void setGotoLine(int l){
        mRowList.setSelection(l);
        mFixList.setSelection(l);
    }

    /**
     * Both scrollers return to x 0 after 100 ms, which gives pending layout time to finish.
     */
    public void setInitHorizontalScroll(){
        mFixHeaderRowRow.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFixHeaderRowRow.scrollTo(0, 0);
            }
        }, 100);
        mFixHeaderRow.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFixHeaderRow.scrollTo(0, 0);
            }
        }, 100);
    }

    /**
     * Replaces the stored row only; the lists change after the next notify.
     */
    public void updateRow( int row, String[] bbb ){
        mTableData.replaceRow(row, bbb);
    }

    /**
     * In flash mode 1 it flashes the row, then stores the row and notifies both adapters. row is
     * used as a child index of each list, which matches the table row only while the first visible
     * position is 0.
     */
    public void updateRowAnimation( int row, String[] bbb ){

        if( 1 == m_RTFlashBarType  ){
            if( mFixColumnCount > 0 ){
                FrameLayout childFixRow = (FrameLayout)mFixList.getChildAt(row);
                if( childFixRow != null )
                    tableRowRtAnimator(childFixRow, row, m_nRowColorSame);
            }

            FrameLayout childRow = (FrameLayout)mRowList.getChildAt(row);
            if( childRow != null)
                tableRowRtAnimator(childRow, row, m_nRowColorSame);

            if( m_rtAniColors != null )
                m_rtAniColors[row] = 0;
        }

        mTableData.replaceRow(row, bbb);
        if(mFixListAdapter != null)
            mFixListAdapter.notifyDataSetChanged();

        mRowListAdapter.notifyDataSetChanged();
    }

    /* row insert   logic  */
    public void insertRow( int row, String[] data ){
        // Inserts only when a fixed adapter exists. When row is below the current count, the first
        // mRowTypes.length values of data are copied; otherwise an array of nulls is inserted. No
        // notify happens here.
        if( mFixListAdapter != null ){
            int nDataSize = mRowTypes.length;

            String[] tempData = new String[nDataSize];

            if( mFixListAdapter.getCount() > row ){
                for(int i = 0; i<nDataSize; i++ )
                    tempData[i] = data[i];
            }
            mTableData.insertRow( row, tempData );
        }
    }

    /**
     * Builds a formatted arrow string. The part of daebiKiho before the separator is formatted
     * with flag 2097664, and the separator is followed by the code that ViewUtil.makeArrowCode
     * returns for that number and upDownRate. Null input returns null.
     */
    public String makeFormattedArrowString(String daebiKiho, String upDownRate){
        if( daebiKiho == null )
            return null;

        String infix = const_.S3(8880);
        int nIdx = daebiKiho.indexOf(infix);
        String strKiho = NumberFormatter.formatNumber(nIdx >= 0 ? daebiKiho.substring(0, nIdx) : daebiKiho, 2097664);

        if( strKiho != null && strKiho.length() > 0 )
            return strKiho + infix + ViewUtil.makeArrowCode(ViewUtil.parseInt(strKiho), upDownRate);

        return strKiho + infix + "8";	// 대비기호 정보가 없어도 표시되도록
    }
}

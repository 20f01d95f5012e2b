/*
 * Lays out a sortable, scrollable table for one group of items, requests quote data for that
 * group's codes, and fills the table from the reply. A subclass assigns the table and buttons,
 * then calls initMember, which picks the group manager by App.mNewGwansim and the current group
 * and creates the wait cover, then initViewController, which configures the table and wires the
 * buttons. sendJongList builds the code list, sends it through mKwansimDC (creating it with setDC
 * when absent) and starts the wait cover. onDataEvent turns the command 84 reply into table rows
 * and stops the cover. unLoadSubViews detaches the realtime adapter and controller so a later
 * sendJongList recreates them.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.Kwansim;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.cyvinix.const_;
import com.telvolin.ttsnet.TTSNetDataController;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIButton;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIImageView;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUILabelSort;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIScrollableTable;
import kr.co.prilevio.kiwoomherot.Controls.SUI.Popup.SUIPopup;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIScrollTable;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIWaitCover;
import kr.co.prilevio.kiwoomherot.Network.DataController.NormalDataController;
import kr.co.prilevio.kiwoomherot.Network.DataController.RealtimeAdapter;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Base.ScreenSubview_Base;
import kr.co.prilevio.kiwoomherot.manager.GwansimManager;
import kr.co.prilevio.kiwoomherot.manager.KwansimManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ListDispatcher;
import unnamed.SortableStringTable;
import unnamed.GridData;
import unnamed.StringTable;

/**
 * The class registers itself as the table's click, sort and row listener in initScrollableTable,
 * so table events arrive at the overrides below; setExpandBtnImage, onExpandFrame and viewChange
 * are left to subclasses.
 */
abstract public class S_Kwansim_Base extends ScreenSubview_Base implements
		View.OnClickListener, // 종목 편집, 확장 버튼 클릭처리
		LUIScrollableTable.OnLUITableListener, // 관심 테이블 관련 리스너
		LUIScrollableTable.OnLUITableRowPreProcessListener, // 행의 표시 전에 데이터를 처리
		S_Kwansim_Group_Popup_Base.OnKwansimGroupPopupListener, // 관심 그룹 팝업 관련 리스너
		S_Kwansim_Jongmok_Popup_Base.OnKwansimJongmokPopupListener,// 관심 종목 팝업 관련 리스너
		S_Kwansim_Jongmok_Popup_Base.OnGetKwansimJongmokNameFromListListener { // 편집창을위해 리스트에서 종목명을 리턴한다.

	/**
	 * Each constructor overwrites this static field, so it holds the context of whichever instance
	 * of any subclass was constructed last.
	 */
	public static Context mContext;

	/**
	 * initMember assigns only one of the two managers, chosen by App.mNewGwansim, and the other
	 * stays null; every use must test the same flag.
	 */
	public KwansimManager mKwansimManager;// 관심종목 관리
	public GwansimManager mNewGwansimManager;// 관심종목 관리

	/**
	 * Created lazily by setDC, and set back to null by unLoadSubViews after real-time updates are
	 * closed.
	 */
	public NormalDataController mKwansimDC; // 관심종목 조회요청
	public RealtimeAdapter mKwansimADT; // 관심종목 실시간 시세처리
	public Handler mKwansimHandler; // 핸들러 저장

	/**
	 * Group index into whichever manager is active; sendJongList reads it to choose the codes to
	 * request.
	 */
	public int mCurrentGroup; // 현재 그룹 index
	public boolean mNeedRefresh;

    /**
     * All three colour constants are zero.
     */
    public static final int LIST_COLOR_01 = 0;	// 홀수행 테이블 색
    public static final int LIST_COLOR_02 = 0;	// 짝수행 테이블 색
    public static final int LIST_COLOR = 0;// 공백 처리 셀에 사용
    public static final int TABLE_MARGIN_BORDER = 3; // 테이블 사이간격 구분선 줄 굵기

    // 관심종목 테이블 메인 헤더
    public static final String[] m_arrStrHeaderLabels = {
        const_.S4(9162),
        const_.S4(9163),
        const_.S4(9164),
        const_.S4(9165),
        const_.S4(9166)
    };

    // 관심종목 테이블 메인 헤더 (예상)
    public static final String[] m_arrStrHeaderLabelsYesang = {
        m_arrStrHeaderLabels[0],
        const_.S4(9167),
        m_arrStrHeaderLabels[2],
        m_arrStrHeaderLabels[3],
        const_.S4(9168)
    };

	// FID 값 설정
	public static final int[] mGridFidArray = { 
		302,
		9001,
		10,
		25,
		11,
		12,
		13,
		
		291,
		293,
		294,
		295,
		292
	};

	// 종목값 FO
	public String mFOName;
	/**
	 * mFOBase, mFOName and mFOHaeng are scratch results written by setFONameInfo for the row
	 * currently being processed.
	 */
	public String mFOBase;
	public String mFOHaeng;

	// 테이블 객체
	public SUIScrollTable mTable;

    /** 확장 버튼 */
    public LUIImageView mExpandBtn;
    /** 종목 편집 버튼 (버튼을 누르면 {@link OnKwansimPopupListener#showPopupKwansimJongmokEdit()}가 호출된다.) */
    public LUIButton mEditGroupItemBtn;

	/**
	 * Created in initMember and started or stopped around each request and reply.
	 */
	public SUIWaitCover mWaitCover; // 대기화면

	/** 이 화면이 확장 모드 상태인지 아닌지(true: 확장, false: 일반) */
	public boolean mIsExpansion;
	public boolean mYesangState;

    /** 관심종목 서브 화면 확장을 실제로 처리하기 위해 메인 화면에 호출을 전달해주기 위한 리스너. */
    public OnKwansimLayoutListener mKwansimLayoutListener;
    /** 관심종목 서브 화면에서 발생한 팝업 표시 요청을 처리하는 리스너 */
    public OnKwansimPopupListener mPopupListener;

    /** 일반(확장하지 않고 기본화면 표시) 화면 상태 값 */
    public static final int KWANSIM_LAYOUT_STATE_NORMAL = 1;
    /** 확장 화면 상태 값 */
    public static final int KWANSIM_LAYOUT_STATE_EXPAND = 2;

    /** 현재 화면이 표시되고 있는 상태(일반 or 확장) */
    public int mLayoutState;

	/**
	 * The grid from the most recent accepted reply, reordered and normalised in place by
	 * onDataEvent.
	 */
	public GridData m_gridData;
	
	// 항상 처리되는 행위들
	public S_Kwansim_Base(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		mContext = context;
	}

	public S_Kwansim_Base(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		mContext = context;
	}

	public S_Kwansim_Base(Context context) 
	{
		super(context);
		mContext = context;
	}
	
	/**
	 * Column indexes into rows laid out by mGridFidArray; onLUITableRowPreProcess overwrites
	 * columns 3 and 8 using the rate columns 5 and 10.
	 */
	public final int IDX_JONGMOK_NAME = 0;				// 1열 종목명
    public final int IDX_JONGMOK_CODE = 1;				// 2열 종목 코드
    public final int IDX_DAEBI_KIHO = 3;				// 3열 대비기호
    public final int IDX_UPDOWN_RATE = 5;				// 4열 등락율

    public final int IDX_YESANG_DAEBI_KIHO = 8;			// 5열 예상대비 기호
    public final int IDX_YESANG_UPDOWN_RATE = 10;		// 6열 예상등락율

    /**
     * 일반화면(기본 화면) 또는 확장화면 상태에 따라 확장아이콘 변경 처리. 일반 <-> 확장으로 전환될 때 호출됨.
     * @param expand 일반화면(기본화면)일 때에는 FALSE, 확장 Layout일 때는 TRUE
     */
    abstract public void setExpandBtnImage(boolean expand);

	/**
	 * Empty here; subclasses that need layout setup override it.
	 */
	public void initLayout(View _v) 
	{
	}
	
	/**
	 * (매매관심종목) 레이아웃과 컨트롤의 속성을 설정한다. 
	 * 
	 * @param _table
	 */
	@SuppressWarnings("synthetic-access") 
	private void initScrollableTable(SUIScrollTable _table) 
	{
        // Header arrays have five entries, one per visible label, while row arrays have twelve,
        // one per mGridFidArray column; column 1 gets zero width and zero font size.
        int[] arrWeidth = { 99, 74, 75, 58, 82 };
        int[] arrWeidth_0 = { 99, 0, 74, 20, 55, 58, 82, 74, 20, 55, 58, 82 };

        int[] arrFontHeight = { 23, 23, 23, 23, 23 };
        int[] arrFontPadding = { 17, 17, 17, 17, 17 };

        int[] arrRowFontGravity_0 = { 14, -1, 7, 4, 7, 7, 0, 7, 4, 7, 7, 0 };

        int[] arrRowFontPadding = { 3, 3, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5 };

        int[] mEtcFlag = { 1, 0, 0, 1, 0, 0, 1, 0, 1, 0, 0, 0 };

        int[] arrFontSize = { 15, 0, 15, 0, 14, 14, 14, 15, 0, 14, 14, 14 };

        // Sort state 0 restores the received order, 1 calls dispatchPrimary and -1 calls
        // dispatchSecondary on the matching row column. The column is found by matching the
        // clicked label's text against the header set now shown; for example, the third main label
        // sorts column 4, and the third label of the other set sorts column 9.
        mTable.setLabelSortListener(new LUILabelSort.LabelSortListener() {

            @Override
            public void onSorted(LUILabelSort _label, int _sortState) {

            	
            	switch (_sortState) {
					case 0: {
						
						// 정렬 해제 시 원래 순서로 복원
						Object table_ = mTable.getTableData();
						
						// Only a SortableStringTable can restore its order, and onDataEvent always
						// installs that type.
						if( table_ instanceof SortableStringTable ){
							((SortableStringTable) table_).restoreOrder();
						}
						
					}break;
					
					case 1: {
						
						
						// Reference comparison: a header array with equal text but a different
						// object matches neither branch, so no sort is applied.
						if( mTable.getmHeaderDatas() == m_arrStrHeaderLabels ) {
							
							// 메인 헤더인경우
							
							if( m_arrStrHeaderLabels[0].equals(_label.getText().toString()) ){
								ListDispatcher.dispatchPrimary(mTable.getTableData(), 0);
							}else if( m_arrStrHeaderLabels[1].equals(_label.getText().toString()) ){
								ListDispatcher.dispatchPrimary(mTable.getTableData(), 2);
							}else if( m_arrStrHeaderLabels[2].equals(_label.getText().toString()) ){
								ListDispatcher.dispatchPrimary(mTable.getTableData(), 4);
							}else if( m_arrStrHeaderLabels[3].equals(_label.getText().toString()) ){
								ListDispatcher.dispatchPrimary(mTable.getTableData(), 5);
							}else if( m_arrStrHeaderLabels[4].equals(_label.getText().toString()) ){
								ListDispatcher.dispatchPrimary(mTable.getTableData(), 6);
							}
							
						}else if( mTable.getmHeaderDatas() == m_arrStrHeaderLabelsYesang ){
							
							if( m_arrStrHeaderLabelsYesang[0].equals(_label.getText().toString()) ){
								ListDispatcher.dispatchPrimary(mTable.getTableData(), 0);
							}else if( m_arrStrHeaderLabelsYesang[1].equals(_label.getText().toString()) ){
								ListDispatcher.dispatchPrimary(mTable.getTableData(), 7);
							}else if( m_arrStrHeaderLabelsYesang[2].equals(_label.getText().toString()) ){
								ListDispatcher.dispatchPrimary(mTable.getTableData(), 9);
							}else if( m_arrStrHeaderLabelsYesang[3].equals(_label.getText().toString()) ){
								ListDispatcher.dispatchPrimary(mTable.getTableData(), 10);
							}else if( m_arrStrHeaderLabelsYesang[4].equals(_label.getText().toString()) ){
								ListDispatcher.dispatchPrimary(mTable.getTableData(), 11);
							}
							
						}
							
					}break;
					
					case -1: {
						
						if( mTable.getmHeaderDatas() == m_arrStrHeaderLabels ) {
							
							if( m_arrStrHeaderLabels[0].equals(_label.getText().toString()) ){
								ListDispatcher.dispatchSecondary(mTable.getTableData(), 0);
							}else if( m_arrStrHeaderLabels[1].equals(_label.getText().toString()) ){
								ListDispatcher.dispatchSecondary(mTable.getTableData(), 2);
							}else if( m_arrStrHeaderLabels[2].equals(_label.getText().toString()) ){
								ListDispatcher.dispatchSecondary(mTable.getTableData(), 4);
							}else if( m_arrStrHeaderLabels[3].equals(_label.getText().toString()) ){
								ListDispatcher.dispatchSecondary(mTable.getTableData(), 5);
							}else if( m_arrStrHeaderLabels[4].equals(_label.getText().toString()) ){
								ListDispatcher.dispatchSecondary(mTable.getTableData(), 6);
							}

						}else if( mTable.getmHeaderDatas() == m_arrStrHeaderLabelsYesang ){
							
							if( m_arrStrHeaderLabelsYesang[0].equals(_label.getText().toString()) ){
								ListDispatcher.dispatchSecondary(mTable.getTableData(), 0);
							}else if( m_arrStrHeaderLabelsYesang[1].equals(_label.getText().toString()) ){
								ListDispatcher.dispatchSecondary(mTable.getTableData(), 7);
							}else if( m_arrStrHeaderLabelsYesang[2].equals(_label.getText().toString()) ){
								ListDispatcher.dispatchSecondary(mTable.getTableData(), 9);
							}else if( m_arrStrHeaderLabelsYesang[3].equals(_label.getText().toString()) ){
								ListDispatcher.dispatchSecondary(mTable.getTableData(), 10);
							}else if( m_arrStrHeaderLabelsYesang[4].equals(_label.getText().toString()) ){
								ListDispatcher.dispatchSecondary(mTable.getTableData(), 11);
							}
							
						}
						
					}break;
					

				}

                // Resets every other sort label to state 0 so only the clicked header shows a sort
                // indicator, then the table redraws.
                for (int i = 0; i < mTable.getFixHeaderRowView().getChildCount(); i++) {

                    View v = mTable.getFixHeaderRowView().getChildAt(i);

                    if (v instanceof LUILabelSort) {
                        if (v != _label) {
                        	((LUILabelSort) v).setSortState(0);
                        }
                    }
                }
                mTable.notifyDataSetChanged();
    		}
        });

        mTable.initWithTableType(3);
		// The header shows five labels from m_arrStrHeaderLabels, while the row takes its twelve
		// columns' FIDs from mGridFidArray.
		mTable.setTableHeader(arrFontHeight, 0, 23, arrWeidth, m_arrStrHeaderLabels, arrFontPadding, new int[]
				{ 0, 0, 0, 0, 0 });
		mTable.setTableRow(arrRowFontGravity_0, 35, arrWeidth_0, arrRowFontPadding, mGridFidArray, new int[]
				{ 0, 0, 2097665, 0, 2561, 2562, 2049, 2099713, 0, 2561, 2562, 2049 });
		
		mTable.setTableEtc(mEtcFlag, 1, 0, 0);
		mTable.setFontSize(arrFontSize);
		// Columns 0 to 6 are visible and 7 to 11 are hidden; the sort branch for the second header
		// set uses columns 7 and 9 to 11.
		mTable.setRowVisible(new boolean[]
				{ true, true, true, true, true, true, true, false, false, false, false, false });
        mTable.setEnableRowSelectAni(true);

        // Registers this object for item clicks, scroll end and row preprocessing.
        mTable.setOnLUITableListener(this);
		mTable.setOnLUITableRowGetViewListener(this);
	}

	// 테이블 초기화 및 버튼 리스너 정의
	public void initViewController()
	{
		// Configures mTable rather than a passed table, so the subclass must assign mTable,
		// mEditGroupItemBtn and mExpandBtn before this call.
		initScrollableTable(mTable);

        // 종목 편집 버튼 리스너 설정(클릭 시 편집 화면을 팝업으로 보여줌)
		mEditGroupItemBtn.setOnClickListener(this);
		// 확장 버튼 리스너 설정
		mExpandBtn.setOnClickListener(this);

	}

	@Override
	public void onCheckedChanged(CompoundButton _v, boolean _b, int _clickFlag)
	{
	}

    @Override
	public void onClick(View _v) {
        // With the new group manager, the verify query is issued before the edit popup is shown.
        if (_v == mEditGroupItemBtn) {
        	// Under the new manager a verify query is sent before the popup; mPopupListener must
        	// be set through setOnKwansimPopupListener first.
        	if (App.mNewGwansim)
        		mNewGwansimManager.QueryGwansimVerify();
            mPopupListener.showPopupKwansimJongmokEdit();
        }
        else if (_v == mExpandBtn) {
            // The expand button toggles mLayoutState between the two states, telling the subclass
            // to switch frames and then change the icon; any other state value makes the click do
            // nothing, and mIsExpansion is not touched here.
            if (KWANSIM_LAYOUT_STATE_EXPAND == mLayoutState) {
                mLayoutState = KWANSIM_LAYOUT_STATE_NORMAL;

                onExpandFrame(KWANSIM_LAYOUT_STATE_NORMAL);

                setExpandBtnImage(false);

            }
            else if (KWANSIM_LAYOUT_STATE_NORMAL == mLayoutState) {
                mLayoutState = KWANSIM_LAYOUT_STATE_EXPAND;

                onExpandFrame(KWANSIM_LAYOUT_STATE_EXPAND);

                setExpandBtnImage(true);

            }
        }
	}

    @Override
	public void onScrollEnd() {
	}

	@Override
	public void onItemClick(AdapterView<?> _v, View _v1, int _index, long _id) {
		// A row with an empty name skips the type checks and goes straight to the code-length
		// test; a named row proceeds only when getJongmokJongryu returns 2 and the service knows
		// the code.
		String[] gridRowArray = mTable.getTableData().get(_index);
		
		
		if( gridRowArray[0] == null || gridRowArray[0].trim().length() <= 0 )
		{
			// 종목 미지정
		}else
		{
			// 선물옵션 , 지수 등 처리하지 못하는 부분에서 거래관련 메시지 처리
			if( 2 != KwansimManager.getJongmokJongryu(gridRowArray[1]) )
			{
				// Item types other than 2 get an informational popup and no selection request.
				SUIPopup newInstance = new SUIPopup(getContext());
								
				newInstance.initPopup(6, this, const_.S4(9178), const_.S4(9179));
				newInstance.show();
				
				return;
			}else {
				if (App.getInstance().getService().GetJongmokName(gridRowArray[1]) == null) {
					return;
				}
			}
			
		}
		
		// The selection request is sent only for codes of at least six characters; a blank row
		// with an empty code sends nothing.
		if( gridRowArray[1] != null && gridRowArray[1].length() >= 6 )
			App.getInstance().getMainStartActivity().mHyunjongmokManager.sendRequestSelectedJongmok(gridRowArray[1], 0, null);
		
	}

	/**
	 * Returns true when a request was sent or the group lookup failed, and false only when the
	 * group has no items, in which case the table is cleared. mWaitCover must already exist, so
	 * initMember has to run first.
	 */
	public boolean sendJongList() {
		String jongList = "";
		GridData gdata = new GridData();

        // 데이터 컨트롤러가 없으면 먼저 생성
        if( mKwansimDC == null )
            setDC();
        
		if( App.mNewGwansim )
		{
			GwansimManager.GSGroup gsg = mNewGwansimManager.getGroupInfo(mCurrentGroup);
		
			// A missing group returns true without clearing the table or sending anything.
			if (gsg == null)
				return true;
			
			final int jongCount = gsg.getJongmokCount();
			
			if( jongCount > 0 )
			{
				// The first code uses one format and each later code is appended with a second
				// format plus a separator; three codes give one leading segment and two appended
				// ones.
				jongList = String.format(const_.S4(9182), ((GwansimManager.GSJongmok) gsg.getJongmokInfo().get(0)).getCode());
				for (int jongIndex = 1; jongIndex < jongCount; jongIndex++) {
					jongList += String.format(const_.S4(9181), const_.S4(9180), ((GwansimManager.GSJongmok) gsg.getJongmokInfo().get(jongIndex)).getCode());
				}
				
				// Only the new-manager path clears the table before sending; the other path keeps
				// the old rows until the reply replaces them.
				mTable.clearTable();
				mKwansimDC.sendRequest(null, gdata.buildRequest(jongCount - 0), jongList);
					
				// A running cover is stopped first so start begins a fresh wait.
				if (mWaitCover.getWaitStatus())
					mWaitCover.stop();

				mWaitCover.start();
				
				return true;
			}
		}else {

			KwansimManager.KSGroup ksg = mKwansimManager.getGroupInfo(mCurrentGroup);

			if (ksg == null)
				return true;

			final int jongCount = ksg.getJongmokCount();

			if (jongCount > 0) {
				jongList = String.format(const_.S4(9182), ksg.getJongmokInfo(0).getCode());

				for (int jongIndex = 1; jongIndex < jongCount; jongIndex++) {
					jongList += String.format(const_.S4(9181), const_.S4(9180), ksg.getJongmokInfo(jongIndex).getCode());
				}

				mKwansimDC.sendRequest(null, gdata.buildRequest(jongCount - 0), jongList);

				if (mWaitCover.getWaitStatus())
					mWaitCover.stop();

				mWaitCover.start();

				return true;
			}

		}

		mTable.clearTable();

		return false;
	}

	@Override
	public void loadSubviews() {
		super.loadSubviews();
	}

    // 멤버 변수 초기화
	public void initMember() {

		// Resets the view to the normal, non-expanded layout with no pending refresh.
		mIsExpansion = false;
        mLayoutState = KWANSIM_LAYOUT_STATE_NORMAL;
		mNeedRefresh = false;

		mYesangState = false;

		// The wait cover is created here, so initMember must run before sendJongList or
		// onDataEvent.
		mWaitCover = new SUIWaitCover(getContext());
		mWaitCover.initSUIWaitCover(this, 0);

		
		// Managers come from the main activity, and the current group starts at that manager's
		// selected index.
		if( App.mNewGwansim )
			mNewGwansimManager = App.getInstance().getMainStartActivity().getNewGwansimManager();
		else
			mKwansimManager = App.getInstance().getMainStartActivity().getKwansimManager();

		if( App.mNewGwansim )
			mCurrentGroup = mNewGwansimManager.getCurrentSelectedIndex();
		else
			mCurrentGroup = mKwansimManager.mCurrentSelectedKwansimGroup;
	}
	
	/**
	 * 네트워크와 통신 관련 객체 초기화 및 설정
	 */
	public void setDC() {
		// A new adapter is created on each call, but the data controller only when none exists;
		// the table is registered under an empty key, which unLoadSubViews uses to remove it.
		mKwansimADT = new RealtimeAdapter();
		if( mKwansimDC == null )
		{
			mKwansimDC = (NormalDataController) addDC(1, const_.S4(9183), 2);
		}
		mKwansimADT.RegisterControl("", mTable);
	}

	@Override
	public void unLoadSubViews()
    {
		super.unLoadSubViews();

		// The table is detached and real-time updates closed before the references are dropped, so
		// the next sendJongList builds both again through setDC.
		if (mKwansimADT != null)
        {
			mKwansimADT.RemoveControl("", mTable);
			mKwansimADT = null;
		}

		if (mKwansimDC != null)
        {
			mKwansimDC.SendRtimeCls();
			mKwansimDC = null;
		}
	}

    /**
     * 선물옵션 종목의 표시 이름을 만들어 행의 종목명 자리에 설정한다.
     * @param _datas 행 데이터(0: 종목명, 1: 종목코드)
     * @return null
     */
	private String makeSunOpJongmokName(String[] _datas)
	{
		// Rewrites column 0 in place as the code, a separator and the built name; the caller
		// ignores the returned value and uses the changed row.
		setFONameInfo(_datas[1], _datas[0]);
        _datas[0] = mFOBase + const_.S4(9169) + mFOName;

		return null;
	}

	public abstract void viewChange(int _viewType);

	/**
	 * 테이블 데이터에서 종목코드로 종목명을 찾아 반환한다. 찾지 못하면 빈 문자열을 반환.
	 */
	@Override
	public String getKwansimJongmokNameFromList(String _jongmokCode) {

		// Linear scan on column 1; the first matching row decides the result, and a match with a
		// null name stops the scan and returns an empty string.
		StringTable tableData = mTable.getTableData();

		for (int i = 0; i < tableData.size(); i++) {
			String[] gridRowArray = tableData.get(i);

			if (_jongmokCode.equals(gridRowArray[1])) {
				if (gridRowArray[0] != null) {
					int pos = gridRowArray[0].indexOf(const_.S4(9177));

					String result;
					
					// When the marker is found at pos, the name is taken from pos + 1 onward; with
					// the marker at index 4, the result starts at character 5 and is trimmed.
					if (pos >= 0) {
						result = gridRowArray[0].substring(pos + 1);
					} else {
						result = gridRowArray[0];
					}
					
					return result.trim();
				}

				break;
			}
		}
		
		return "";
	}

    public void setOnKwansimPopupListener(OnKwansimPopupListener _listener) {
        mPopupListener = _listener;
    }

    public void setOnKwansimLayoutListener(OnKwansimLayoutListener _listener) {
        mKwansimLayoutListener = _listener;
    }

	/**
	 * 대비기호 열을 등락율과 함께 화살표 문자열로 바꾼다.
	 * @param row 행 데이터
	 * @return 가공된 행 데이터
	 **/
	@Override
	public String[] onLUITableRowPreProcess(String[] row) {
		
		// Changes the passed row in place and returns the same array, so the caller's row and the
		// table row are one object.
		row[IDX_DAEBI_KIHO] = mTable.makeFormattedArrowString(row[IDX_DAEBI_KIHO], row[IDX_UPDOWN_RATE]);
		row[IDX_YESANG_DAEBI_KIHO] = mTable.makeFormattedArrowString(row[IDX_YESANG_DAEBI_KIHO], row[IDX_YESANG_UPDOWN_RATE]);
		
		return row;
	}

	@Override
	public int onDataEvent(int _nCmd, Object _objData, Object _object) {
		// Only command 84 is handled. Replies arrive when no controller exists, or from a
		// controller whose m_ioName matches the listed name, return without touching the table or
		// the wait cover.
		if( 84 == _nCmd ) {
			
			final String[] TR_NAMES = new String[] {const_.S4(9174)};
			
			if (null == mKwansimDC)
				return 0;
			
			if (TR_NAMES[0].equals(((TTSNetDataController) _object).m_ioName))
				return 0;

			m_gridData = mKwansimDC.getGridData();
			// Fields are reordered to the mGridFidArray order before arrangeRows, so every row
			// index used below follows that column layout.
			m_gridData.setFidOrder(mGridFidArray, mGridFidArray.length);
			
			m_gridData.arrangeRows();
			
			final int total = m_gridData.size();
			
			// 앞 두 열이 비어 있는 행은 비우고, 나머지 빈 값은 기본 문자열로 채운다
			for (int i = 0; i < total; i++) {
				
				String[] strValues = m_gridData.get(i);
				
				int counts = strValues.length;
				
				boolean bJongNameInvalid = false;
				
				// When column 0 or 1 is null, value is null, so every entry of the row becomes an
				// empty string and scanning stops. A null found in a later column is replaced by a
				// default string and the row is written back. For example, a row null only at
				// column 6 keeps its data with a default in column 6.
				for(int x = 0 ; x < counts; x++ ){
					if( strValues[x] == null && x < 2 ){
						
						String value = strValues[x];
						
						
						for (int y = 0; y < strValues.length; y++) {	
							
							if (y != 0 || value == null || value.length() <= 0)
								strValues[y] = "";
							else
								strValues[y] = const_.S4(9175);
							
						}
						
						m_gridData.set(i, strValues);
						
						break;
					}else if(strValues[x] == null )
					{
						strValues[x] = new String(const_.S4(9176));
						bJongNameInvalid = true;
					}
				}
				
				if( bJongNameInvalid )
				{
					m_gridData.set(i, strValues);
				}
				
			}
			
			
			int max = m_gridData.size();
			
			// An empty reply leaves the previous table contents in place and only stops the wait
			// cover.
			if( max > 0 )
			{
			  // 수신 데이터를 테이블 데이터로 변환해 설정
				StringTable tableData = new SortableStringTable();

			  for(int i = 0; i < max ; ++i )
			  { 			
				String[] strValue = m_gridData.get(i);
				
				// 선물옵션 종목명 가공
				if( KwansimManager.getJongmokJongryu(strValue[1]) == 0 )
				{
					makeSunOpJongmokName(strValue);
				}	
							
				tableData.add(onLUITableRowPreProcess(strValue));			
			  }

                mTable.clearTable();
                mTable.setTableData(tableData);

                // Resets the header sort indicators, since the new SortableStringTable is in
                // received order.
                mTable.setSortViewInit();
			}
			
				// Stops the wait cover for every command 84 reply that passes both early checks,
				// including an empty one.
				mWaitCover.stop();				
		}	
			
		return 0;
	}


    /**
     * 상단 확장 화면에 표시되어야 할 화면을 결정함(일반(기본 화면) 또는 확장 화면).
     * @param expandState 일반 or 확장 화면 상태 정보
     */
	public abstract void onExpandFrame(int expandState);

	public void setNeedRefresh(boolean _value) {
		mNeedRefresh = _value;
	}

    /**
     * 관심종목 서브 화면 확장을 실제로 처리하기 위해 메인 화면에 위임하는 리스너 인터페이스.
     */
    public interface OnKwansimLayoutListener {
        /**
         * Lets the main screen carry out the expansion; this class only stores it through
         * setOnKwansimLayoutListener.
         */
        void onExpandKwansimLayout(View _v, int _gr);
    }

    /**
     * 관심종목 서브 화면에서 발생한 팝업 표시 요청을 처리하는 리스너
     */
    public interface OnKwansimPopupListener {
        /** 그룹 편집 팝업 표시 */
        void showPopupKwansimGroupEdit();

        /** 종목 편집 팝업 표시*/
        void showPopupKwansimJongmokEdit();

    }

    @Override
    public void onCheckedChanged(ImageView _view, boolean _isChecked, int _checkedId) {
    }

    /**
     * Sets mFOBase to the code and reads year and month from its characters 3 and 4, so the code
     * needs at least five characters. The first character picks the rule; any other first
     * character leaves mFOName and mFOHaeng holding the values from the previous call.
     */
    private void setFONameInfo(String _foInfo, String _foName)
    {
        String result = "";

        mFOBase = _foInfo;
        String foYear = KwansimManager.getFOYear(_foInfo.charAt(3));
        String foMonth = KwansimManager.getFOMonth(_foInfo.charAt(4));

        // 종목코드 첫 자리에 따라 표시 이름을 구성
        switch (_foInfo.charAt(0)) {
            case '1': {
                mFOHaeng = "";
                mFOName = foYear + foMonth;
            } break;

            case '2': {
                // From the marker onward, the marker token and the next space-separated token are
                // dropped and the rest becomes mFOHaeng; for "M A B C" with marker M, mFOHaeng is
                // "B C", and any missing marker or space leaves it empty.
                if (!KwansimManager.IsFOBaseJisu(_foInfo)) {
                    int pos = _foName.indexOf(const_.S4(9173));
                    if (pos != -1) {

                        result = _foName.substring(pos).trim();
                        pos = result.indexOf(' ');

                        if (pos != -1) {
                            result = result.substring(pos).trim();
                            pos = result.indexOf(' ');

                            if (pos != -1) {
                                result = result.substring(pos).trim();
                                mFOHaeng = result;

                            } else
                                mFOHaeng = "";
                        } else
                            mFOHaeng = "";
                    }else
                        mFOHaeng = "";
                } else {
                    // A name of 9 characters or fewer leaves mFOHaeng empty.
                    if( _foName.length() > 9 )
                    {
                        // Names longer than nine characters keep everything from index 9 onward
                        // plus a suffix; a ten-character name keeps one character.
                        result = _foName.substring(9) + const_.S4(9170);
                        mFOHaeng = result;
                    }
                    else
                        mFOHaeng = "";
                }

                // foYear must have at least two characters, or substring(2) throws.
                mFOName = foYear.substring(2) + foMonth + const_.S4(9171) + mFOHaeng;
            } break;

            case '3': {
                if (!KwansimManager.IsFOBaseJisu(_foInfo)) {

                    // Same token skipping as case '2', but with a different marker string.
                    int pos = _foName.indexOf(const_.S4(9172));
                    if (pos != -1) {

                        result = _foName.substring(pos).trim();
                        pos = result.indexOf(' ');

                        if (pos != -1) {
                            result = result.substring(pos).trim();
                            pos = result.indexOf(' ');

                            if (pos != -1) {
                                result = result.substring(pos).trim();
                                mFOHaeng = result;

                            } else
                                mFOHaeng = "";
                        } else
                            mFOHaeng = "";
                    }else
                        mFOHaeng = "";
                } else {
                    if( _foName.length() > 9 )
                    {
                        result = _foName.substring(9) + const_.S4(9170);
                        mFOHaeng = result;
                    }
                    else
                        mFOHaeng = "";
                }



                mFOName = foYear.substring(2) + foMonth + const_.S4(9171) + mFOHaeng;
            } break;

            case '4': {
                mFOHaeng = "";
                // A name without a space makes indexOf return -1, and substring(-1) throws
                // StringIndexOutOfBoundsException.
                result = _foName.substring(_foName.indexOf(' ')).trim();
                mFOName = result;
            } break;

            default:
                break;
        }
    }
}

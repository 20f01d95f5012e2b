/*
 * Builds the title bar of a child frame. It inflates a layout holding folder, setting, quick-help
 * and expand buttons plus a title label, then sizes and themes them. Their clicks go to one
 * TitleViewClickListener. setUpWithChildView must be called with the owning child view to decide
 * which buttons are visible and how many there are. respondToExpand later moves them using a
 * two-row margin table, choosing the row by frame width. The quick-help content index found during
 * setup is kept in a field and read back through getQuickHelpID, and repeated setting-button taps
 * are held back by a flag that a short timer clears.
 */
package kr.co.prilevio.kiwoomherot.Controls.SUI;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.cyvinix.const_;

import java.util.Timer;
import java.util.TimerTask;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUILabel;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIChildViewController;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIGlobal;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIViewInfo;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIViewSize;
import kr.co.prilevio.kiwoomherot.TTSUI.inc.TTSUIQuickHelpStaticVars;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ScreenScale;
import unnamed.ViewUtil;

/**
 * SUI - 타이틀 뷰
 *
 */
public class SUITitleView extends FrameLayout implements View.OnClickListener, SUITitleExpandButton.OnExpandListener {
    /** 타이틀 라벨 정렬 스타일 - 가운데 */
    public static final int LABEL_STYLE_CENTER = 1;
    /** 타이틀 라벨 정렬 스타일 - 왼쪽 */
    public static final int LABEL_STYLE_LEFT = 2;
    
    /** 버튼 폭 */
    public final int BTN_WIDTH = 40;
    /** 버튼 높이 */
    public final int BTN_HEIGHT = 40;
    /** 버튼 아이콘 폭 */
    public final int BTN_ICON_WIDTH = 30;
    /** 버튼 아이콘 높이 */
    public final int BTN_ICON_HEIGHT = 30;
    /** 버튼 아이콘 마진 */
    public int BTN_ICON_MARGIN;
    
    /** 타이틀 라벨 폭 */
    public final int LABEL_WIDTH = 231;
    /** 타이틀 라벨 높이 */
    public final int LABEL_HEIGHT = 32;
    /** 타이틀 라벨 상단 마진 */
    public final int LABEL_TOP_MARGIN = 4;
    /** 타이틀 라벨 좌측 마진 (1단 모드, 폴더 탭 미선택) */
    public int LABEL_MARGIN_LEFT_1X_NOTAB;
    /** 타이틀 라벨 좌측 마진 (2단 모드, 폴더 탭 미선택) */
    public int LABEL_MARGIN_LEFT_2X_NOTAB;
    
    /** 폴더 아이콘 버튼 인덱스 */
    public final int IDX_BTN_FOLDER = 0;
    /** 환경설정 버튼 인덱스 */
    public final int IDX_BTN_SETTING = 1;
    /** 도움말 버튼 인덱스 */
    public final int IDX_BTN_HELP = 2;
    /** 단축/일반 모드 버튼 인덱스 */
    public final int IDX_BTN_EXPAND = 3;
    /** 버튼 최대 개수 */
    public final int IDX_BTN_MAX = 4;
    
    /** 단축 모드 인덱스 */
    public final int IDX_EXPAND_1X = 0;
    /** 일반 모드 인덱스 */
    public final int IDX_EXPAND_2X = 1;
    /** 모드 최대 개수 */
    public final int IDX_EXPAND_MAX = 2;
    
    /**
     * 타이틀 뷰에 배치된 버튼들의 인스턴스
     */
    public SUITitleFolderButton m_folderBtn;    ///< 폴더 버튼
    public SUIButton m_settingBtn;  ///< 환경설정 버튼
    public View m_settingBtnIcon;   ///< 환경설정 버튼 배경(아이콘)
    public SUIButton m_quickHelpBtn;    ///< 도움말 버튼
    public View m_quickHelpBtnIcon; ///< 도움말 버튼 배경(아이콘)
    public SUITitleExpandButton m_expandBtn; ///< 단축/일반 모드 버튼
    
    /**
     * 타이틀 라벨
     */
    public LUILabel m_titleL;  ///< 뷰 이름
    
    /**
     * 부모 차일드 뷰(TTSUIChildViewController)의 인스턴스
     */
    public TTSUIChildViewController m_childView;
    
    /**
     * 이벤트 처리를 담당하게 될 인스턴스 (TitleViewClickListener 인스턴스)
     */
    public TitleViewClickListener m_clickListener;
    
    /**
     * 좌측 마진 (왼쪽부터 폴더, 설정, 도움말, 단축/일반)
     */
    public int[][] m_arrBtnMarginLeft;

    /**
     * 단축도움말 컨텐츠 번호
     */
    public  int m_quickHelpID = -1;
    
    /**
     * 환경설정 버튼 중복 클릭을 방지하는 플래그
     */
    public boolean m_settingBtnEnable;
    
    /**
     * 버튼 개수
     */
    public int m_numOfButton = 2;

    /**
     * Every constructor finishes by calling init, so the inflated child views and their sizes are
     * in place once construction returns.
     */
    public SUITitleView(Context context) {
        super(context);
        
        init(context);
    }

    public SUITitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        init(context);
    }

    public SUITitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        init(context);
    }
    
    private void init(Context _context) {
        m_settingBtnEnable = false;
        
        ThemeManager themeManager = App.getInstance().getThemeManager();
        LayoutInflater layoutInflater = (LayoutInflater) _context.getSystemService(const_.S3(8935));
        // This must run before the icon views are set up below. It fills BTN_ICON_MARGIN and the
        // label margins, which would still be 0 if read earlier.
        initLeftMargins();
        layoutInflater.inflate(R.layout.sui_titleview, this, true);
        // The height is fixed to the child frame's title height, while the width follows the
        // parent.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, TTSUIViewSize.CHILDFRAME_TITLE_HEIGHT));
        setBackgroundDrawable(themeManager.getDrawable(268435946));
        
        m_folderBtn = (SUITitleFolderButton) findViewById(R.id.folderBtn);
        ViewUtil.setViewSize(m_folderBtn, BTN_WIDTH, BTN_HEIGHT);
        
        m_settingBtn = (SUIButton) findViewById(R.id.settingBtn);
        ViewUtil.setViewSize(m_settingBtn, BTN_WIDTH, BTN_HEIGHT);
        m_settingBtn.setBackgroundDrawable(themeManager.getDrawable(268436012));
        m_settingBtnIcon = findViewById(R.id.setting_btn_icon);
        ViewUtil.setViewSize(m_settingBtnIcon, BTN_ICON_WIDTH, BTN_ICON_HEIGHT);
        ((LayoutParams) m_settingBtnIcon.getLayoutParams()).topMargin = BTN_ICON_MARGIN;
        m_settingBtnIcon.setBackgroundDrawable(themeManager.getDrawable(268436049));
        
        m_titleL = (LUILabel) findViewById(R.id.titleLabel);
        // Alignment follows the global TTSUIViewSize.TITLE_LABEL_STYLE, and any value other than
        // LABEL_STYLE_LEFT centres the text.
        if (LABEL_STYLE_LEFT == TTSUIViewSize.TITLE_LABEL_STYLE) 
            m_titleL.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        else
            m_titleL.setGravity(Gravity.CENTER);
        // The fake-bold flag is ORed into the existing paint flags, so flags already set stay set.
        m_titleL.setPaintFlags(m_titleL.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
        ViewUtil.setViewSize(m_titleL, LABEL_WIDTH, LABEL_HEIGHT);
        ((LayoutParams) m_titleL.getLayoutParams()).topMargin = ScreenScale.toScaledY(LABEL_TOP_MARGIN);
        ViewUtil.setTextSize(m_titleL, 21);
        m_titleL.setTextColor(themeManager.getColor(268435530));
        
        m_quickHelpBtn = (SUIButton) findViewById(R.id.quickHelpBtn);
        ViewUtil.setViewSize(m_quickHelpBtn, BTN_WIDTH, BTN_HEIGHT);
        m_quickHelpBtn.setBackgroundDrawable(themeManager.getDrawable(268436012));
        m_quickHelpBtnIcon = findViewById(R.id.quickhelp_btn_icon);
        ViewUtil.setViewSize(m_quickHelpBtnIcon, BTN_ICON_WIDTH, BTN_ICON_HEIGHT);
        ((LayoutParams) m_quickHelpBtnIcon.getLayoutParams()).topMargin = BTN_ICON_MARGIN;
        m_quickHelpBtnIcon.setBackgroundDrawable(themeManager.getDrawable(268436048));
        
        m_expandBtn = (SUITitleExpandButton) findViewById(R.id.expandBtn);
        ViewUtil.setViewSize(m_expandBtn, BTN_WIDTH, BTN_HEIGHT);
        
        // Setting, quick-help and folder clicks all arrive in onClick, while the expand button
        // reports through OnExpand.
        m_quickHelpBtn.setOnClickListener(this);
        m_settingBtn.setOnClickListener(this);
        m_folderBtn.setOnClickListener(this);
        m_expandBtn.setOnExpandListener(this);
        
        m_titleL.setSingleLineType(true, 0);
        // Each touch is passed to the label's own onTouchEvent, and returning false means this
        // listener does not mark the touch as consumed.
        m_titleL.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                m_titleL.onTouchEvent(event);
                return false;
            }
        });
        
        // The setting button and its icon start hidden and only setUpWithChildView shows them.
        // setSettingBtnClickable does nothing while they stay hidden.
        m_settingBtn.setVisibility(GONE);
        m_settingBtnIcon.setVisibility(GONE);
    }
    
    /**
     * Fills the [mode][button] margin table from TTSUIViewSize. Row IDX_EXPAND_1X is the narrow
     * layout, row IDX_EXPAND_2X is the wide one, and the columns run folder, setting, help,
     * expand.
     */
    private void initLeftMargins() {
        m_arrBtnMarginLeft = new int[IDX_EXPAND_MAX][IDX_BTN_MAX];
        m_arrBtnMarginLeft[IDX_EXPAND_1X][IDX_BTN_FOLDER] = TTSUIViewSize.TITLE_FOLDER_BTN_MARGIN_LEFT_1X;
        m_arrBtnMarginLeft[IDX_EXPAND_1X][IDX_BTN_SETTING] = TTSUIViewSize.TITLE_SETTING_BTN_MARGIN_LEFT_1X;
        m_arrBtnMarginLeft[IDX_EXPAND_1X][IDX_BTN_HELP] = TTSUIViewSize.TITLE_HELP_BTN_MARGIN_LEFT_1X;
        m_arrBtnMarginLeft[IDX_EXPAND_1X][IDX_BTN_EXPAND] = TTSUIViewSize.TITLE_EXPAND_BTN_MARGIN_LEFT_1X;
        m_arrBtnMarginLeft[IDX_EXPAND_2X][IDX_BTN_FOLDER] = TTSUIViewSize.TITLE_FOLDER_BTN_MARGIN_LEFT_2X;
        m_arrBtnMarginLeft[IDX_EXPAND_2X][IDX_BTN_SETTING] = TTSUIViewSize.TITLE_SETTING_BTN_MARGIN_LEFT_2X;
        m_arrBtnMarginLeft[IDX_EXPAND_2X][IDX_BTN_HELP] = TTSUIViewSize.TITLE_HELP_BTN_MARGIN_LEFT_2X;
        m_arrBtnMarginLeft[IDX_EXPAND_2X][IDX_BTN_EXPAND] = TTSUIViewSize.TITLE_EXPAND_BTN_MARGIN_LEFT_2X;
        
        LABEL_MARGIN_LEFT_1X_NOTAB = TTSUIViewSize.TITLE_LABEL_MARGIN_LEFT_1X;
        LABEL_MARGIN_LEFT_2X_NOTAB = TTSUIViewSize.TITLE_LABEL_MARGIN_LEFT_2X;

        // The icon inset is 5 design units scaled along X. It is used as each icon's top margin
        // and as the icon's offset from its button's left margin.
        BTN_ICON_MARGIN = ScreenScale.toScaledX(5);
    }
    
    /**
     * Returns true when the view ID appears among the first 21 entries of row 0 of
     * TTSUIQuickHelpStaticVars._qhViewID, and records the matching column index in m_quickHelpID.
     * The first match wins.
     */
    private boolean isNeedToQuickHelp(int _activeViewID) {
        // When gilrajabiSetting equals the fixed string from const_.S3, the result is false at
        // once and m_quickHelpID is left unchanged.
        if (App.getInstance().getGlobalData().gilrajabiSetting.equals(const_.S3(8936)))
            return false;
        
        boolean bRet = false;
        // With no match, m_quickHelpID keeps its previous value, which is -1 unless an earlier
        // call found a match.
        for(int i = 0; i < 21; i++)
        {
            if (_activeViewID == TTSUIQuickHelpStaticVars._qhViewID[0][i])
            {
                bRet = true;
                m_quickHelpID = i;
                break;
            }
        }
        
        return bRet;
    }
    
    /**
     * Drops the references to the child views, the child frame and the listener; it is called only
     * from finalize.
     */
    private void setFinalize() {
        m_folderBtn = null;
        m_settingBtn = null;
        m_settingBtnIcon = null;
        
        m_titleL = null;
        
        m_quickHelpBtn = null;
        m_quickHelpBtnIcon = null;
        
        m_expandBtn = null;
        
        m_childView = null;
        m_clickListener = null;
    }
    
    // 타이틀 인포영역의 100% 확장/축소시 보여질 리소스 변경 등
    private void titleWidthChange(boolean bExpand) {
        // Starts from the narrow values. The wide branch below swaps in the other background, the
        // 2X margin row and the 2X label margin, while the label width stays LABEL_WIDTH.
        int bgImageIndex = 268435946;
        int[] iarrBtnMarginLeft = new int[IDX_BTN_MAX];
        int iLabelMarginLeft = LABEL_MARGIN_LEFT_1X_NOTAB;
        int iLabelWidth = LABEL_WIDTH;
        
        if (bExpand) {
            bgImageIndex = 268435947;
            for (int i = 0; i < IDX_BTN_MAX; i++)
                iarrBtnMarginLeft[i] = m_arrBtnMarginLeft[IDX_EXPAND_2X][i];
            iLabelMarginLeft = LABEL_MARGIN_LEFT_2X_NOTAB;
        } else {
            bgImageIndex = 268435946;
            for (int i = 0; i < IDX_BTN_MAX; i++)
                iarrBtnMarginLeft[i] = m_arrBtnMarginLeft[IDX_EXPAND_1X][i];
        }
        
        // 폴더 보기 기능 활성화 시 관련리소스 변경
        if (TTSUIGlobal.GetInstance().g_pGlobalData.checkFolderSideTab()) {
            // When the folder side tab is shown, the label narrows by the tab width. Every button
            // lying right of the label's left margin also moves left by that width. For example,
            // with a label margin of 50, button margins 10, 300, 340, 380 and a tab width of 40,
            // the result is 10, 260, 300, 340; the folder button at 10 stays put.
            iLabelWidth -= TTSUIViewSize.CHILDFRAME_FOLDER_TAB_WIDTH;
            for (int i = 0; i < IDX_BTN_MAX; i++) {
                if (iarrBtnMarginLeft[i] > iLabelMarginLeft)
                    iarrBtnMarginLeft[i] -= TTSUIViewSize.CHILDFRAME_FOLDER_TAB_WIDTH;
            }
        }
        
        // set BG image
        Drawable bgDrawable = App.getInstance().getThemeManager().getDrawable(bgImageIndex);
        setBackgroundDrawable(bgDrawable);
        
        // Set folder btn pos
        ((LayoutParams) m_folderBtn.getLayoutParams()).leftMargin = iarrBtnMarginLeft[IDX_BTN_FOLDER];
        
        // Set setting & quickhelp btn pos
        if (LABEL_STYLE_LEFT == TTSUIViewSize.TITLE_LABEL_STYLE && m_settingBtn.getVisibility() == GONE) {
            ((LayoutParams) m_quickHelpBtn.getLayoutParams()).leftMargin = iarrBtnMarginLeft[IDX_BTN_SETTING];
            ((LayoutParams) m_quickHelpBtnIcon.getLayoutParams()).leftMargin = iarrBtnMarginLeft[IDX_BTN_SETTING] + BTN_ICON_MARGIN;
        } else {
            ((LayoutParams) m_settingBtn.getLayoutParams()).leftMargin = iarrBtnMarginLeft[IDX_BTN_SETTING];
            ((LayoutParams) m_settingBtnIcon.getLayoutParams()).leftMargin = iarrBtnMarginLeft[IDX_BTN_SETTING] + BTN_ICON_MARGIN;
            ((LayoutParams) m_quickHelpBtn.getLayoutParams()).leftMargin = iarrBtnMarginLeft[IDX_BTN_HELP];
            ((LayoutParams) m_quickHelpBtnIcon.getLayoutParams()).leftMargin = iarrBtnMarginLeft[IDX_BTN_HELP] + BTN_ICON_MARGIN;
        }
        
        // Set expand btn pos
        ((LayoutParams) m_expandBtn.getLayoutParams()).leftMargin = iarrBtnMarginLeft[IDX_BTN_EXPAND];
        
        // Set label
        LayoutParams params = (LayoutParams) m_titleL.getLayoutParams();
        // Only the label width is scaled with ScreenScale.toScaledX, and the left margins are used
        // as stored in the table. The layout params are changed in place, so the new values apply
        // when the view is next laid out.
        params.leftMargin = iLabelMarginLeft;
        params.width = ScreenScale.toScaledX(iLabelWidth);
    }
    
    // 외부영역에서 expand 보기 on/off 명령
    public void onExternalExpandSig(int _expand) {
        m_expandBtn.onExternalExpandSig(_expand);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setTitleLable(String _wndTitle) {
        m_titleL.setText(_wndTitle);
    }

    // 확장여부, 윈도우 크기 변화에 따른 타이틀 폭 변경
    public void respondToExpand(int nExpand, float width) {
        // The wide layout is chosen only when width is strictly greater than CHILDFRAME_WIDTH, so
        // an equal width gives the narrow one. nExpand plays no part in the choice.
        if (width > TTSUIViewSize.CHILDFRAME_WIDTH) {
            titleWidthChange(true);
        } else {
            titleWidthChange(false);
        }
    }
    
    /**
     * 환경설정 버튼 활성/비활성화 처리
     * @param _enable true : 활성화, false : 비활성화
     */
    public void setSettingBtnClickable(boolean _enable) {
        // Returns without change if the button reference is null or the button is not VISIBLE.
        // Calls made before setUpWithChildView shows it therefore have no effect.
        if (m_settingBtn == null)
            return;
        
        Drawable drawable;
        if (_enable) {
            if (m_settingBtn.getVisibility() != VISIBLE)
                return;

            m_settingBtn.setClickable(true);
            // mutate gives this button its own drawable state, so the colour filter does not
            // spread to other views sharing the same themed drawable.
            drawable = m_settingBtn.getBackground().mutate();
            if (drawable == null)
                return;
            drawable.clearColorFilter();
        } else {
            if (m_settingBtn.getVisibility() != VISIBLE)
                return;

            m_settingBtn.setClickable(false);
            drawable = m_settingBtn.getBackground().mutate();
            if (drawable == null)
                return;

            // Disabling lays black at alpha 75 of 255 over the drawn pixels with SRC_ATOP, which
            // dims the button; enabling clears that filter again.
            drawable.setColorFilter(Color.argb(75, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        }
        m_settingBtn.setBackgroundDrawable(drawable);
        m_settingBtn.invalidate();
    }
    
    /**
     * 이벤트 처리를 담당하게 될 인스턴스를 지정한다.
     * @param _listener TitleViewClickListener 인스턴스
     */
    public void setTitleViewClickListener(TitleViewClickListener _listener) {
        // Only one listener is held: a new call replaces the previous one, and null stops all
        // click forwarding.
        m_clickListener = _listener;
    }

	@Override
	public void OnExpand(int expand) {
		// Called by the expand button. The mode value is passed unchanged to the listener, if one
		// is set.
		if (m_clickListener != null)
			m_clickListener.titleExpandBtnClick(expand);
	}
	
	/**
	 * 차일드 뷰를 지정하고, 이를 토대로 버튼 설정이나 단축도움말 설정 등을 처리
	 * @param _childView 차일드 뷰
	 */
	public void setUpWithChildView(TTSUIChildViewController _childView) {
	    // The child view must be non-null, since its IsTempViewMode and m_nViewID are read right
	    // away.
	    m_childView				= _childView;

	    // In temporary view mode only the setting button may appear. Folder, quick-help and expand
	    // are hidden, and their own setup is skipped.
	    if ( m_childView.IsTempViewMode() ) {
	        // viewTempMode 일 때만..
	        if (TTSUIViewInfo.isNeedSettingButton(m_childView.m_nViewID)) {
	            m_settingBtn.setVisibility(VISIBLE);
	            m_settingBtnIcon.setVisibility(VISIBLE);
	            m_numOfButton = 3;
	        }
	        
	        m_quickHelpBtn.setVisibility(GONE);
	        m_quickHelpBtnIcon.setVisibility(GONE);
	        m_folderBtn.setVisibility(GONE);
	        m_expandBtn.setVisibility(GONE);
	    }
	    else {
	        // m_numOfButton starts at 2 and counts up. The setting button makes it 3, and quick
	        // help then makes it 4, or 3 if there is no setting button; with neither it stays 2.
	        m_folderBtn.setUpWithChildView(_childView);
	        m_expandBtn.setUpWithChildView(_childView);
	        
	        if (TTSUIViewInfo.isNeedSettingButton(m_childView.m_nViewID)) {
                m_settingBtn.setVisibility(VISIBLE);
                m_settingBtnIcon.setVisibility(VISIBLE);
                m_numOfButton = 3;
            }
	        
	        // This call also sets m_quickHelpID, which getQuickHelpID later returns.
	        if ( isNeedToQuickHelp(m_childView.m_nViewID) ) {
	            m_quickHelpBtn.setVisibility(VISIBLE);
	            m_quickHelpBtnIcon.setVisibility(VISIBLE);
	            if (m_numOfButton == 3) {
	                m_numOfButton = 4;
	            } else {
	                m_numOfButton = 3;
	            }
	        }
	        else {
	        	m_quickHelpBtn.setVisibility(GONE);
        		m_quickHelpBtnIcon.setVisibility(GONE);
	        }
	    }
    }
	
	public int getQuickHelpID() {
		return m_quickHelpID;
	}

	@Override
	public void onClick(View v) {
		if (m_clickListener == null)
			return;

		// Buttons are told apart by equals on the clicked view, and a click is dropped when no
		// listener is set.
		if (v.equals(m_quickHelpBtn))
            m_clickListener.titleQuickHelpBtnClick();
        else if (v.equals(m_folderBtn))
            m_clickListener.titleFolderBtnClick();
        else if (v.equals(m_settingBtn)) {
            // The listener is called only while the flag is false. The flag is then set, so taps
            // before the timer clears it are ignored.
            if (!m_settingBtnEnable) {
            	m_settingBtnEnable = true;
            	m_clickListener.titleSettingBtnClick();
            }
            
            // Setting button enabled timer
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
				@Override
				public void run() {
					m_settingBtnEnable = false;
					timer.cancel();
				}
			}, 500);
        }
	}

	@Override
	public void finalize() throws Throwable {
		setFinalize();

		super.finalize();
	}
    
    /**
     * 타이틀 뷰에서 발생한 클릭 이벤트 처리를 담당하는 리스너 인터페이스
     *
     */
    public interface TitleViewClickListener {
        /**
         * 환경설정 버튼이 클릭되었을 때 호출
         */
        public void titleSettingBtnClick();
        
        /**
         * 단축도움말 버튼이 클릭되었을 때 호출
         */
        public void titleQuickHelpBtnClick();
        
        /**
         * 폴더 버튼이 클릭되었을 때 호출
         */
        public void titleFolderBtnClick();
        
        /**
         * 단축/일반 버튼이 클릭되었을 때 호출
         * @param _expand 단축/일반 모드 값
         */
        public void titleExpandBtnClick(int _expand);
    }
}

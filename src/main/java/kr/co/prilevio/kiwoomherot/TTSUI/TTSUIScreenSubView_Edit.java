/*
 * Builds and runs the side panel shown while screens are being edited. initWithContext creates the
 * title, close button, preset-title button, clear button, the two scroll-direction arrows, the
 * help label and the edit menu bar. onClick then routes each click by view ID to a handler. Those
 * handlers open or close three popups: title editing, theme selection and screen-set selection.
 * Each popup is paired with a half-transparent black cover in this view and another in the main
 * frame, and both are animated over 300 ms, with cleanup posted after the animation ends. The
 * panel reads and writes the shared TTSUIGlobal settings and main frame, and expects
 * initWithContext before any other call and onBeginEdit before thumbnail scroll callbacks.
 */
package kr.co.prilevio.kiwoomherot.TTSUI;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.Controls.SUI.Popup.SUIPopup;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUICloseXButton;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.Login_LoadingView;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.Setting.SettingBaseView;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.Tutorial;

import unnamed.ScreenScale;
import unnamed.ViewUtil;

/**
 * Panel view that is also the click listener for its own buttons, for the menu bar's buttons and
 * for the clear-confirmation dialog, and the close listener for the tutorial view.
 */
public class TTSUIScreenSubView_Edit extends TTSUIFrameLayout implements View.OnClickListener, DialogInterface.OnClickListener, SettingBaseView.OnViewCloseListener
{
	/** 테마 변경 팝업때 쓰임. */
	public TTSUIRoundRectButton m_btnEditTheme;
	/**
	 * Shows the current preset title. It is blanked by initView and refilled from the global
	 * screen settings by onInitEdit, onBeginEdit, closeScreenTitleEdit and applyScreenSet.
	 */
	public SUIButton m_btnEditPresetTitle;
	public SUIButton m_btnClear;
	/**
	 * Re-read from the menu bar at the start of every screen-set handler, so it always refers to
	 * the menu bar's current screen-set button.
	 */
	public TTSUIRoundRectButton m_btnEditScreenSet;
	/**
	 * Set to null in initWithContext and never assigned anywhere else in this class.
	 */
	public TTSUIRoundRectButton m_btnEditCategory;
	public TTSUIRoundRectButton m_btnScreenSearch;
	public TTSUIVsEditScrMenuBar m_pMenuBar;
	/**
	 * Created lazily by the first onBeginEdit rather than in initWithContext, so it is null until
	 * editing starts; dealloc checks for that.
	 */
	public TTSUIChildViewIconScrollView m_pThumbnailListView;			// 스크린 편집 화면용 아이콘 형태 서브 뷰 목록뷰
	/**
	 * Full frame height captured in initWithContext. It places the menu bar at the bottom and
	 * serves as the vertical pivot for the theme and screen-set popup animations.
	 */
	public int m_nHeight;
	
	// 서브 뷰 컨트롤
	public TTSUICoverView m_pModalCoverView;
	
	// 팝업 뷰 컨트롤
	public TTSUIScreenTitleEditPopupView m_popupEditTitle;
	/**
	 * Non-null exactly while the screen-set popup exists, so the preset handlers use it as the
	 * open/closed toggle; it is cleared only in the posted cleanup of closeScreenSet().
	 */
	public TTSUIScreenSetSelectPopupView m_svScreenSet;
	/**
	 * Non-null exactly while the theme popup exists; onButtonSelectTheme toggles on it and
	 * closeTheme clears it in its posted cleanup.
	 */
	public TTSUIThemeSelectPopupView m_svTheme;

	public static final String HEAP_SIZE_ERROR_MSG = "해당 장치의 메모리가 부족하기 때문에 테마를 변경하실 수 없습니다.";
	
	/**
	 * Layout constants are in design units; the indicators, thumbnail list and popups pass them
	 * through ScreenScale before use, while the labels and buttons hand them directly to
	 * ViewUtil.setFrame.
	 */
	public final int LABEL_TITLE_X = 16;
	public final int LABEL_TITLE_Y = 0;
	public final int LABEL_TITLE_W = 170;
	public final int LABEL_TITLE_H = 45;

	public final int BTN_CLOSE_X = 346;
	public final int BTN_CLOSE_Y = 10;
	public final int BTN_CLOSE_W = 20;
	public final int BTN_CLOSE_H = 20;

	public final int LINE_TITLE_X = 0;
	public final int LINE_TITLE_Y = 45;
	public final int LINE_TITLE_W = 380;
	public final int LINE_TITLE_H = 3;

	public final int BTN_EDIT_PRESET_TITLE_X = 16;
	public final int BTN_EDIT_PRESET_TITLE_Y = 63;
	public final int BTN_EDIT_PRESET_TITLE_W = 244;
	public final int BTN_EDIT_PRESET_TITLE_H = 40;
	
	public final int BTN_CLEAR_PRESET_DATA_X = 274;
	public final int BTN_CLEAR_PRESET_DATA_Y = 63;
	public final int BTN_CLEAR_PRESET_DATA_W = 92;
	public final int BTN_CLEAR_PRESET_DATA_H = 40;

	/**
	 * The thumbnail list spans Y 119 to 614 (119 + 495), so the up indicator starts at the list's
	 * top edge and the down indicator starts at its bottom edge.
	 */
	public final int LIST_EDIT_MENU_X = 0;
	public final int LIST_EDIT_MENU_Y = 119;
	public final int LIST_EDIT_MENU_W = 383;
	public final int LIST_EDIT_MENU_H = 495;
	
	public final int LIST_INDICATOR_UP_X = 0;
	public final int LIST_INDICATOR_UP_Y = 119;
	public final int LIST_INDICATOR_UP_W = 383;
	public final int LIST_INDICATOR_UP_H = 5;

	public final int LIST_INDICATOR_DOWN_X = 0;
	public final int LIST_INDICATOR_DOWN_Y = 614;
	public final int LIST_INDICATOR_DOWN_W = 383;
	public final int LIST_INDICATOR_DOWN_H = 5;
	
	/**
	 * Placed at 624, that is 10 units below the list's bottom edge of 614 and 5 below the down
	 * indicator's bottom edge of 619.
	 */
	public final int LABEL_EDIT_HELP_X = 0;
	public final int LABEL_EDIT_HELP_Y = 624;
	public final int LABEL_EDIT_HELP_W = 383;
	public final int LABEL_EDIT_HELP_H = 20;

	/**
	 * Scaled by ScreenScale.toScaledY in initWithContext and subtracted from the padded height to
	 * anchor the menu bar at the bottom.
	 */
	public final int MENUBAR_H = 68;
	
	public final int POPUP_EDIT_PRESET_TITLE_X = 35;
	public final int POPUP_EDIT_PRESET_TITLE_Y = 108;
	public final int POPUP_EDIT_PRESET_TITLE_W = 270;
	public final int POPUP_EDIT_PRESET_TITLE_H = 215;
	
	/**
	 * The Y given here only reaches the constructor; after the popup is added,
	 * onButtonSelectPreset replaces its top margin so the popup sits directly above the screen-set
	 * button.
	 */
	public final int POPUP_SELECT_PRESET_X = 44;
	public final int POPUP_SELECT_PRESET_Y = 0;
	public final int POPUP_SELECT_PRESET_W = 305;
	public final int POPUP_SELECT_PRESET_H = 235;
	
    public TextView m_tvTitle;
    public SUICloseXButton m_btnClose;
    public View m_lineTitle;
    public TTSUIThumbnailScrollDirIndicator m_pThumbnailScrollDirIndicatorUp;
    public TTSUIThumbnailScrollDirIndicator m_pThumbnailScrollDirIndicatorDown;
    public TextView m_tvEditHelpText;
    
    /**
     * View IDs that onClick switches on; the theme, preset and help IDs are not assigned to any
     * view built here and arrive through the menu bar, which registers this view as its listener.
     */
    public static final int ID_BTN_CLOSE = 201;
    public static final int ID_BTN_EDIT_PRESET_TITLE = 202;
    public static final int ID_BTN_CLEAR_PRESET_DATA = 203;
    public static final int ID_BTN_SELECT_THEME = 206;
    
    public static final int ID_BTN_SELECT_PRESET = 208;
    public static final int ID_BTN_HELP = 209;	
    

	/**
	 * Frame-based constructor; the subviews are built later by initWithContext, not here.
	 */
	public TTSUIScreenSubView_Edit(CGRect rcFrame)	
	{
		super(rcFrame);
	}
	
	public TTSUIScreenSubView_Edit(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public TTSUIScreenSubView_Edit(int l, int t, int w, int h)
	{
		super(l,t,w,h);
	}
	
	/**
	 * Tears down in a fixed order: first detach the menu bar's listener, then remove the children,
	 * then release the indicators, the lazily created list, the title popup and the cover, and
	 * finally call the superclass. The indicators are used without a null check, so
	 * initWithContext must have run first.
	 */
	@Override
	public void dealloc()
	{
		setMenuBar( null );
		
		removeView(m_tvTitle);
		m_tvTitle = null;
		removeView(m_btnClose);
		m_btnClose = null;
		removeView(m_lineTitle);
		m_lineTitle = null;
		removeView(m_btnEditPresetTitle);
		m_btnEditPresetTitle = null;
		removeView(m_btnClear);
		m_btnClear = null;
		removeView(m_tvEditHelpText);
		m_tvEditHelpText = null;

		m_pThumbnailScrollDirIndicatorUp.removeFromSuperview();
		m_pThumbnailScrollDirIndicatorUp.release();
		m_pThumbnailScrollDirIndicatorUp = null;
		m_pThumbnailScrollDirIndicatorDown.removeFromSuperview();
		m_pThumbnailScrollDirIndicatorDown.release();
		m_pThumbnailScrollDirIndicatorDown = null;
		
		if( m_pThumbnailListView != null )
		{
			m_pThumbnailListView.removeFromSuperview();
			m_pThumbnailListView.release();
			m_pThumbnailListView = null;
		}
		
		if( null != m_popupEditTitle )
		{
			m_popupEditTitle.removeFromSuperview();
			m_popupEditTitle.release();
			m_popupEditTitle = null;
		}
		
		if( m_pModalCoverView != null )
		{
			m_pModalCoverView.removeFromSuperview();
			m_pModalCoverView.release();
			m_pModalCoverView = null;
		}
		
		super.dealloc();
	}
	
	/**
	 * 화면 편집 모드 진입시 초기화
	 */
	public void initView()
	{
		// Resets the panel when edit mode is entered: closes any title popup at once without
		// animation, drops the covers and clears the title text until a caller refills it.
		if( null != m_popupEditTitle )
		{
			m_popupEditTitle.removeFromSuperview();
			m_popupEditTitle.release();
			m_popupEditTitle = null;
		}
		removeCoverView();
		m_btnEditPresetTitle.setText("");
	}
	
	
	// 서브뷰 초기화 함수
	@Override
	public void initWithContext(Context context, CGRect rcFrame)
	{
		// The superclass runs first, since the getPaddingTop and getPaddingBottom calls below must
		// see the padding it applies.
		super.initWithContext(context, rcFrame);
		
		setBackgroundResource(R.drawable.common_popup_bg_left);
		
		// Reset to null so that the first onBeginEdit creates the list.
		m_pThumbnailListView = null;
		
		m_nHeight = (int)rcFrame.size.height;
		
		// 페이지 타이틀
		m_tvTitle = new TextView(context);
		addView(m_tvTitle);
		ViewUtil.setFrame( m_tvTitle, LABEL_TITLE_X, LABEL_TITLE_Y, LABEL_TITLE_W, LABEL_TITLE_H);
		ViewUtil.setTextSize(m_tvTitle, 24);
		m_tvTitle.setTextColor( 0xFF3D3D69 );
		m_tvTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		m_tvTitle.setText(const_.S4(11781));

		// 닫기 버튼
		m_btnClose = new SUICloseXButton( context );
		addView(m_btnClose);
		ViewUtil.setFrame( m_btnClose, BTN_CLOSE_X, BTN_CLOSE_Y, BTN_CLOSE_W, BTN_CLOSE_H);
		m_btnClose.setId(ID_BTN_CLOSE);
		m_btnClose.setOnClickListener(this);

		
		m_lineTitle = new View(context);
		addView(m_lineTitle);
		ViewUtil.setFrame( m_lineTitle, LINE_TITLE_X, LINE_TITLE_Y, LINE_TITLE_W, LINE_TITLE_H);
		m_lineTitle.setBackgroundResource(R.drawable.common_line_title);

		// 제목편집 버튼
		m_btnEditPresetTitle = new SUIButton(context);
		m_btnEditPresetTitle.setInitStyle( 39 );
		addView(m_btnEditPresetTitle);
		ViewUtil.setFrame( m_btnEditPresetTitle, BTN_EDIT_PRESET_TITLE_X, BTN_EDIT_PRESET_TITLE_Y, BTN_EDIT_PRESET_TITLE_W, BTN_EDIT_PRESET_TITLE_H);
		ViewUtil.setTextSize(m_btnEditPresetTitle, 18 );
		m_btnEditPresetTitle.setId(ID_BTN_EDIT_PRESET_TITLE);
		m_btnEditPresetTitle.setOnClickListener(this);
		
		// 스크린 삭제 버튼
		m_btnClear = new SUIButton(context);
		m_btnClear.setInitStyle( 40 );
		addView(m_btnClear);
		ViewUtil.setFrame( m_btnClear, BTN_CLEAR_PRESET_DATA_X, BTN_CLEAR_PRESET_DATA_Y, BTN_CLEAR_PRESET_DATA_W, BTN_CLEAR_PRESET_DATA_H);
		ViewUtil.setTextSize(m_btnClear, 17 );
		m_btnClear.setText(const_.S4(11782));
		m_btnClear.setId(ID_BTN_CLEAR_PRESET_DATA);
		m_btnClear.setOnClickListener(this);

		
		m_pThumbnailScrollDirIndicatorUp = new TTSUIThumbnailScrollDirIndicator( ScreenScale.toScaledX(LIST_INDICATOR_UP_X), ScreenScale.toScaledY(LIST_INDICATOR_UP_Y),
																				ScreenScale.toScaledX(LIST_INDICATOR_UP_W), ScreenScale.toScaledY(LIST_INDICATOR_UP_H) );
		// The up arrow starts hidden because the list starts at offset 0; the down arrow starts
		// visible. OnScrollThumbnail updates both afterwards.
		m_pThumbnailScrollDirIndicatorUp.SetDir(false);
		addSubview( m_pThumbnailScrollDirIndicatorUp );
		m_pThumbnailScrollDirIndicatorDown = new TTSUIThumbnailScrollDirIndicator( ScreenScale.toScaledX(LIST_INDICATOR_DOWN_X), ScreenScale.toScaledY(LIST_INDICATOR_DOWN_Y),
																				ScreenScale.toScaledX(LIST_INDICATOR_DOWN_W), ScreenScale.toScaledY(LIST_INDICATOR_DOWN_H) );
		m_pThumbnailScrollDirIndicatorDown.SetDir(true);
		addSubview( m_pThumbnailScrollDirIndicatorDown );
		m_pThumbnailScrollDirIndicatorUp.setVisibility(View.INVISIBLE);
		m_pThumbnailScrollDirIndicatorDown.setVisibility(View.VISIBLE);
		
		// 편집 도움말
		m_tvEditHelpText = new TextView(context);
		addView(m_tvEditHelpText);
		ViewUtil.setFrame( m_tvEditHelpText, LABEL_EDIT_HELP_X, LABEL_EDIT_HELP_Y, LABEL_EDIT_HELP_W, LABEL_EDIT_HELP_H);
		m_tvEditHelpText.setTextColor( 0xFF000000 );
		ViewUtil.setTextSize(m_tvEditHelpText, 13);
		m_tvEditHelpText.setGravity(Gravity.CENTER);
		
		m_tvEditHelpText.setText(const_.S4(11783));
		
		// Places the bar's top at height minus padding minus bar height. Example: height 700, no
		// padding and a scaled bar height of 68 give Y = 632.
		int nH = ScreenScale.toScaledY(MENUBAR_H);
		final int nParentPaddingTop = this.getPaddingTop();
		final int nParentPaddingBottom = this.getPaddingBottom();
		
		m_pMenuBar = new TTSUIVsEditScrMenuBar( 0, m_nHeight-nParentPaddingTop-nParentPaddingBottom-nH, TTSUIViewSize.EDIT_SCRN_SUBVIEW_WIDTH, nH);
		// addButtons receives this view, and setMenuBar then registers it as the bar's click
		// listener, so the bar's theme, screen-set and help buttons dispatch into onClick.
		m_pMenuBar.addButtons(this);
		setMenuBar(m_pMenuBar);
		addSubview(m_pMenuBar);
		
		m_btnEditCategory = null;
		m_btnScreenSearch = null;
		m_popupEditTitle = null;
		
		m_pModalCoverView = null;
		
		// Called last, because initView sets the text of the title button created above.
		initView();
	}
	
	/**
	 * Fills the title button from the global screen settings without touching the thumbnail list
	 * or the menu bar.
	 */
	public void onInitEdit()
	{
		// 프리셋 타이틀 초기화
		final String sPresetTitle = TTSUIGlobal.GetInstance().g_screenSettingsInfo.GetTitle();
		m_btnEditPresetTitle.setText(sPresetTitle);
	}
	
	
	public void onBeginEdit( TTSUIVsEditDragManager pManager, boolean bInitThumb )
	{
		// The list is added after the indicators, so on first creation the indicators are raised
		// again to stay drawn over it.
		if( null == m_pThumbnailListView )
		{
			m_pThumbnailListView = new TTSUIChildViewIconScrollView( this.getContext(), ScreenScale.toScaledX(LIST_EDIT_MENU_X), ScreenScale.toScaledY(LIST_EDIT_MENU_Y),
																					ScreenScale.toScaledX(LIST_EDIT_MENU_W), ScreenScale.toScaledY(LIST_EDIT_MENU_H));
			addSubview( m_pThumbnailListView );
			this.bringChildToFront( m_pThumbnailScrollDirIndicatorUp );
			this.bringChildToFront( m_pThumbnailScrollDirIndicatorDown );
		}
		
		// initView blanks the title, so the title is reloaded afterwards; reversing the two steps
		// would leave the button empty.
		if( bInitThumb == true )
			initView();
		
		m_pThumbnailListView.SetManager(pManager);
		
		final String sPresetTitle = TTSUIGlobal.GetInstance().g_screenSettingsInfo.GetTitle();
		m_btnEditPresetTitle.setText(sPresetTitle);
		
		// The menu bar's edit state is started only after the list has its drag manager.
		m_pMenuBar.OnBeginEdit();
	}
	
	public void onEndEdit()
	{
		// Same immediate teardown as initView, without animation, followed by ending the menu
		// bar's edit state.
		if( m_popupEditTitle != null )
		{
			m_popupEditTitle.removeFromSuperview();
			m_popupEditTitle.release();
			m_popupEditTitle = null;
		}
		removeCoverView();
		
		m_pMenuBar.OnEndEdit();
	}
	
	/**
	 * A non-null bar becomes current and gets this view as its listener. Null unregisters the
	 * listener from the current bar, if there is one, and forgets the bar.
	 */
	public void setMenuBar( TTSUIVsEditScrMenuBar pMenuBar )
	{
		if( pMenuBar != null)
		{
			m_pMenuBar = pMenuBar;
			m_pMenuBar.SetButtonClickListener( this );
		}
		else
		{
			if( m_pMenuBar != null )
				m_pMenuBar.SetButtonClickListener( null );
			m_pMenuBar = null;
		}
	}
	
	
	@Override
	public void onClick( View v )
	{
		// IDs not listed here are ignored.
		switch( v.getId() )
		{
		case ID_BTN_CLOSE:
			onButtonClose( v );
			break;
			
		case ID_BTN_EDIT_PRESET_TITLE:
			onButtonEditPresetTitle( v );
			break;
			
		case ID_BTN_CLEAR_PRESET_DATA:
			onButtonClearPreset( v );
			break;
			
		case ID_BTN_SELECT_PRESET:
			onButtonSelectPreset( v );
			break;
			
		case ID_BTN_HELP:
			onButtonHelp( v );
			break;
			
		case ID_BTN_SELECT_THEME:
			onButtonSelectTheme( v );
			break;
		}
	}
	
	/////////////////////////////////////////////////////////////////////////////////////////////
	// 타이틀 처리
	/////////////////////////////////////////////////////////////////////////////////////////////
	public void onButtonClose( View _clickedView )
	{
		// Leaving the editor is delegated to the main frame's view-set manager with false; this
		// panel itself is torn down elsewhere.
		TTSUIGlobal.GetInstance().g_pMainFrame.m_pVSManager.ChangeVsViewMode(false);
	}
	
	public void onButtonEditPresetTitle( View _clickedView )
	{
		// The title is copied before it is handed to the popup, so edits in the popup do not write
		// into the global settings until closeScreenTitleEdit(true).
		final String sPresetTitle = new String( TTSUIGlobal.GetInstance().g_screenSettingsInfo.GetTitle() );
		
		// A second click while the popup is open does nothing; the popup closes only through
		// closeScreenTitleEdit.
		if( m_popupEditTitle == null )
		{
			// The cover is created before the popup is added, so the popup is stacked above it;
			// null means no menu-bar button is raised over the cover.
			this.createCoverView(null);
			
			m_popupEditTitle = new TTSUIScreenTitleEditPopupView(ScreenScale.toScaledX(POPUP_EDIT_PRESET_TITLE_X), ScreenScale.toScaledY(POPUP_EDIT_PRESET_TITLE_Y),
					ScreenScale.toScaledX(POPUP_EDIT_PRESET_TITLE_W), ScreenScale.toScaledY(POPUP_EDIT_PRESET_TITLE_H));
			m_popupEditTitle.setHandler(this);
			m_popupEditTitle.setScreenTitle( sPresetTitle );
			addSubview( m_popupEditTitle );
			
			// 텍스트 필드 포커스
			m_popupEditTitle.m_pTextFieldTitle.requestFocus();
			
			
			CGRect rc = m_popupEditTitle.getFrame();
			// Pivots are relative to the popup itself, so it grows from its own center. Example: a
			// scaled width of 270 and height of 215 give a pivot of (135, 107.5) and a start at
			// 40% size.
			float fCenterX = rc.size.width/2.0f;
			float fCenterY = rc.size.height/2.0f;
			ScaleAnimation sa1 = new ScaleAnimation(0.4f, 1.0f, 0.4f, 1.0f, fCenterX, fCenterY);
			sa1.setFillEnabled(true);
			sa1.setFillBefore(true);
			sa1.setFillAfter(true);
			sa1.setInterpolator( new DecelerateInterpolator() );		// 끝쪽에서 느리게
			sa1.setDuration(300);
			sa1.setAnimationListener( new Animation.AnimationListener() {
				
				public void onAnimationStart(Animation animation) {
				}
				
				public void onAnimationRepeat(Animation animation) {
				}
				
				public void onAnimationEnd(Animation animation) {
					
					// Cleanup is posted to the next message-loop turn instead of running inside
					// the animation callback; with fill-after, the popup holds its final scale
					// until clearAnimation runs.
					TTSUIScreenSubView_Edit.this.post( new Runnable()
					{
						public void run() 
						{
							m_popupEditTitle.clearAnimation();
							clearCoverViewAlphaAnimation();
						}
					} );
					
				}
			});
			m_popupEditTitle.startAnimation(sa1);
			
			// Fades both covers in together with the popup's 300 ms scale, so the two animations
			// end at the same time.
			startCoverViewAlphaAnimation(0.0f, 1.0f);
		}
	}

	/////////////////////////////////////////////////////////////////////////////////////////////
	// 프리셋 정보 팝업 처리
	/////////////////////////////////////////////////////////////////////////////////////////////
	
	public void closeScreenTitleEdit( boolean bNewTitle ) 
	{
		if( m_popupEditTitle == null )
			return;
		
		if( bNewTitle )
		{
			final String sNewTitle = new String(m_popupEditTitle.getScreenTitle());
			TTSUIGlobal.GetInstance().g_screenSettingsInfo.SetTitle(sNewTitle);
			m_btnEditPresetTitle.setText(sNewTitle);
		}
		
		CGRect rc = m_popupEditTitle.getFrame();
		float fCenterX = rc.size.width/2.0f;
		float fCenterY = rc.size.height/2.0f;
		ScaleAnimation sa1 = new ScaleAnimation(1.0f, 0.4f, 1.0f, 0.4f, fCenterX, fCenterY);
		sa1.setFillEnabled(true);
		sa1.setFillBefore(true);
		sa1.setFillAfter(true);
		sa1.setInterpolator( new AccelerateInterpolator() );
		sa1.setDuration(300);
		sa1.setAnimationListener( new Animation.AnimationListener() {
			
			public void onAnimationStart(Animation animation) {
			}
			
			public void onAnimationRepeat(Animation animation) {
			}
			
			public void onAnimationEnd(Animation animation) {
				
				// Hidden at once, so the popup's fill-after 40% frame is not drawn while the
				// posted cleanup waits to run.
				m_popupEditTitle.setVisibility(View.INVISIBLE);
				
				TTSUIScreenSubView_Edit.this.post( new Runnable()
				{
					public void run() 
					{
						// Removes the covers and releases the popup in one posted step, after
						// which m_popupEditTitle is null and a new popup can be opened.
						m_popupEditTitle.clearAnimation();
						clearCoverViewAlphaAnimation();
						removeCoverView();
						
						m_popupEditTitle.removeFromSuperview();
						m_popupEditTitle.release();
						m_popupEditTitle = null;
					}
				} );
				
			}
		});
		m_popupEditTitle.startAnimation(sa1);
		
		startCoverViewAlphaAnimation(1.0f, 0.0f);
		
	}
	

	
	public void onThemeChanged()
	{
	}
	
	
	/**
	 * Answer from the clear-preset dialog: the positive button removes every child view of the
	 * current screen set through the main frame, and the negative button does nothing.
	 */
	@Override
	public void onClick( DialogInterface dialog, int which )
	{
		if( which == DialogInterface.BUTTON_POSITIVE )
		{
			// 해당 스크린셋 화면 내용 초기화
			TTSUIGlobal.GetInstance().g_pMainFrame.RemoveAllVSChildViews();
		}
	}
	

	
	public void closeTheme()
	{
		// Re-reads the menu bar's theme button so the enable and popup flags are applied to the
		// button that is showing now.
		m_btnEditTheme = m_pMenuBar.m_btnTheme;
		if( (m_svTheme==null) || (m_btnEditTheme==null) )
			return;
		
		// The button stays disabled for the whole closing animation; the posted cleanup enables it
		// again.
		m_btnEditTheme.SetEnabled( false );
		
		int posView[] = new int[2];
		m_btnEditTheme.getLocationInWindow(posView);
		// Integer arithmetic: the button's window X plus its width, halved. Example: X 600 and
		// width 80 give 340; the pivot Y is the panel height, so the popup shrinks toward that
		// point, to 10% in width and 40% in height.
		final float fBtnThemeCenterX = (posView[0]+m_btnEditTheme.getWidth())/2;
		final float fBtnThemeCenterY = this.m_nHeight;
		ScaleAnimation sa1 = new ScaleAnimation(1.0f, 0.1f, 1.0f, 0.4f, fBtnThemeCenterX, fBtnThemeCenterY);
		sa1.setFillEnabled(true);
		sa1.setFillBefore(true);
		sa1.setFillAfter(true);
		sa1.setInterpolator( new AccelerateInterpolator() );
		sa1.setDuration(300);
		sa1.setAnimationListener( new Animation.AnimationListener() {
			
			public void onAnimationStart(Animation animation) {
			}
			
			public void onAnimationRepeat(Animation animation) {
			}
			
			public void onAnimationEnd(Animation animation) {
				
				m_svTheme.setVisibility(View.INVISIBLE);
				
				TTSUIScreenSubView_Edit.this.post( new Runnable()
				{
					public void run() 
					{
						// Checked again because the fields may have changed between the end of the
						// animation and this posted run.
						if( (m_svTheme==null) || (m_btnEditTheme==null) )
							return;
						m_svTheme.clearAnimation();
						clearCoverViewAlphaAnimation();
						m_btnEditTheme.SetPopup(false);
						m_btnEditTheme.SetEnabled( true );
						removeCoverView();
						
						m_svTheme.removeFromSuperview();
						m_svTheme.release();
						m_svTheme = null;
					}
				} );
				
			}
		});
		m_svTheme.startAnimation(sa1);
		
		startCoverViewAlphaAnimation(1.0f, 0.0f);
	}
	
	/////////////////////////////////////////////////////////////////////////////////////////////
	// 테마 선택 처리
	/////////////////////////////////////////////////////////////////////////////////////////////
	public void onButtonSelectTheme( View _clickedView )
	{
		if( !ViewUtil.canUseTheme() )
		{
			SUIPopup dlg = new SUIPopup(getContext());
			dlg.initPopup(SUIPopup.POPUP_SYSTEM_C2, this, null, const_.S4(11788));
			dlg.addBtn(const_.S4(11789));
			dlg.show();
			
			return;
		}
		
		m_btnEditTheme = m_pMenuBar.m_btnTheme;
		if( !m_btnEditTheme.GetEnabled() )
			return;
		
		m_btnEditTheme.SetEnabled( false );
		
		if( m_svTheme == null )
		{
			m_btnEditTheme.SetPopup(true);
			
			// The theme button is passed so it is raised above the cover and stays clickable for
			// closing.
			createCoverView(m_btnEditTheme);
			
			int posView[] = new int[2];
			m_btnEditTheme.getLocationInWindow(posView);
			final float fBtnThemeCenterX = (posView[0]+m_btnEditTheme.getWidth())/2;
			final float fBtnThemeCenterY = this.m_nHeight;
			// The popup is sized and placed in design units (1180 by 660 at 35, 20) and added to
			// the main frame instead of this panel, so it can extend beyond the panel's bounds.
			final int nWidth = ScreenScale.toScaledX(1180);
			final int nHeight = ScreenScale.toScaledY(660);
			final int nPosX = ScreenScale.toScaledX(35);
			final int nPosY = ScreenScale.toScaledY(20);
			
			m_svTheme = new TTSUIThemeSelectPopupView(nPosX, nPosY, nWidth, nHeight, this );				// 팝업 뷰 생성시 뷰에 대해 알수 있도록 핸들러 전달해 줌
			TTSUIGlobal.GetInstance().g_pMainFrame.addSubview(m_svTheme);
			// init is called after addSubview, once the popup is attached to the main frame.
			m_svTheme.init();
			
			ScaleAnimation sa1 = new ScaleAnimation(0.1f, 1.0f, 0.4f, 1.0f, fBtnThemeCenterX, fBtnThemeCenterY);
			sa1.setFillEnabled(true);
			sa1.setFillBefore(true);
			sa1.setFillAfter(true);
			sa1.setInterpolator( new DecelerateInterpolator() );
			sa1.setDuration(300);
			sa1.setAnimationListener( new Animation.AnimationListener() {
				
				public void onAnimationStart(Animation animation) {
				}
				
				public void onAnimationRepeat(Animation animation) {
				}
				
				public void onAnimationEnd(Animation animation) {
					
					TTSUIScreenSubView_Edit.this.post( new Runnable()
					{
						public void run() 
						{
							m_svTheme.clearAnimation();
							clearCoverViewAlphaAnimation();
							// The button becomes clickable again only when the opening animation
							// has finished, which blocks overlapping open and close animations.
							m_btnEditTheme.SetEnabled( true );
						}
					} );
					
				}
			});
			m_svTheme.startAnimation(sa1);
			
			startCoverViewAlphaAnimation(0.0f, 1.0f);
		}
		else 
		{
			// The button was already disabled above; closeTheme disables it again and enables it
			// in its cleanup.
			closeTheme();
		}
	}
	
	/////////////////////////////////////////////////////////////////////////////////////////////
	// 스크린셋 선택 처리
	/////////////////////////////////////////////////////////////////////////////////////////////
	public void onButtonSelectPreset( View _clickedView )
	{
		m_btnEditScreenSet = m_pMenuBar.m_btnScreenSet;
		if( !m_btnEditScreenSet.GetEnabled() )
			return;
			
		m_btnEditScreenSet.SetEnabled( false );
		
		if( m_svScreenSet == null )
		{
			m_btnEditScreenSet.SetPopup(true);
			
			createCoverView(m_btnEditScreenSet);
			
			m_svScreenSet = new TTSUIScreenSetSelectPopupView(ScreenScale.toScaledX(POPUP_SELECT_PRESET_X), ScreenScale.toScaledY(POPUP_SELECT_PRESET_Y),
					ScreenScale.toScaledX(POPUP_SELECT_PRESET_W), ScreenScale.toScaledY(POPUP_SELECT_PRESET_H));
			m_svScreenSet.setHandler(this);

			TTSUIGlobal.GetInstance().g_pMainFrame.addSubview(m_svScreenSet);
			
			// Assumes the main frame gives its children FrameLayout parameters; the margin set
			// here is what places the popup.
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)m_svScreenSet.getLayoutParams();
			int posBtn[]  = new int[2];
			m_btnEditScreenSet.getLocationInWindow(posBtn);
			// Puts the popup's bottom edge on the button's top edge in main-frame coordinates.
			// Example: button at window Y 900, scaled popup height 235 and main frame at window Y
			// 50 give a top margin of 900 - 235 - 50 = 615.
			lp.topMargin = posBtn[1] - ScreenScale.toScaledY(POPUP_SELECT_PRESET_H);
			
			// 메인프레임의 창 내 위치만큼 보정
			int posPnl[]  = new int[2];
			TTSUIGlobal.GetInstance().g_pMainFrame.getLocationInWindow(posPnl);
			lp.topMargin -= posPnl[1];
			
			m_svScreenSet.setLayoutParams(lp);
			
			// Same integer pivot formula as the theme popup: half of the button's window X plus
			// its width, and the panel height as the vertical pivot.
			final float fBtnPresetCenterX = (posBtn[0] + m_btnEditScreenSet.getWidth())/2;
			final float fBtnPresetCenterY = this.m_nHeight;
			ScaleAnimation sa1 = new ScaleAnimation(0.1f, 1.0f, 0.4f, 1.0f, fBtnPresetCenterX, fBtnPresetCenterY);
			sa1.setFillEnabled(true);
			sa1.setFillBefore(true);
			sa1.setFillAfter(true);
			sa1.setInterpolator( new DecelerateInterpolator() );		// 끝쪽에서 느리게
			sa1.setDuration(300);
			sa1.setAnimationListener( new Animation.AnimationListener() {
				
				public void onAnimationStart(Animation animation) {
				}
				
				public void onAnimationRepeat(Animation animation) {
				}
				
				public void onAnimationEnd(Animation animation) {
					
					TTSUIScreenSubView_Edit.this.post( new Runnable()
					{
						public void run() 
						{
							m_svScreenSet.clearAnimation();
							clearCoverViewAlphaAnimation();
							m_btnEditScreenSet.SetEnabled( true );
						}
					} );
					
				}
			});
			m_svScreenSet.startAnimation(sa1);
			
			startCoverViewAlphaAnimation(0.0f, 1.0f);
		}
		else
		{
			closeScreenSet(false);
		}
	}
	
	
	
	// Scroll Listener
	public void OnScrollThumbnail(TTSUIVerticalScrollView scrollView)
	{
		float fOffsetY = scrollView.getContentOffset().y;
		if( (fOffsetY) > 0 )
			m_pThumbnailScrollDirIndicatorUp.setVisibility(View.VISIBLE);
		else
			m_pThumbnailScrollDirIndicatorUp.setVisibility(View.INVISIBLE);
		
		if( (fOffsetY) < (scrollView.getContentSize().height-scrollView.getFrame().size.height) )
			m_pThumbnailScrollDirIndicatorDown.setVisibility(View.VISIBLE);
		else
			m_pThumbnailScrollDirIndicatorDown.setVisibility(View.INVISIBLE);
	}
	
	/////////////////////////////////////////////////////////////////////////////////////////////
	// 프리셋 삭제
	/////////////////////////////////////////////////////////////////////////////////////////////	
	public void onButtonClearPreset( View _clickedView )
	{
		// The dialog is built on TTSUIView's shared context rather than this view's context. It
		// cannot be dismissed with back or an outside touch, so one of its two buttons must be
		// chosen, and both report to onClick(DialogInterface, int).
		AlertDialog.Builder ad = new AlertDialog.Builder( TTSUIView.GetContext() );
		
		ad.setTitle(const_.S4(11784));
		ad.setMessage(const_.S4(11785));
		
		ad.setPositiveButton(const_.S4(11786), this);
		ad.setNegativeButton(const_.S4(11787), this);
		
		ad.setCancelable(false);
		ad.show();
	}
	
	/**
	 * Runs one second after closeScreenSet(true). It switches the main frame to the selected
	 * screen set, refreshes the title, shows the covers hidden during loading, removes the loading
	 * view and then closes the popup with animation. If the popup is already gone it returns
	 * before any of this.
	 */
	private void applyScreenSet()
	{
		if( null == m_svScreenSet ) 
			return;
		
		final int nScreenSetNo = m_svScreenSet.getCurScreenSet();
		TTSUIGlobal.GetInstance().g_pMainFrame.ChangeScreenSetEditMode(nScreenSetNo);
		
		final String sPresetTitle = TTSUIGlobal.GetInstance().g_screenSettingsInfo.GetTitle();
		m_btnEditPresetTitle.setText(sPresetTitle);
		
		showCoverView(true);
		
		if( m_pLoadingView != null )
		{
			m_pLoadingView.stop();
			TTSUIGlobal.GetInstance().g_pMainFrame.removeView(m_pLoadingView);	
			m_pLoadingView = null;
		}
		
		closeScreenSet(); 
	}
	
	/**
	 * Full-screen loading overlay placed on the main frame while a screen-set change is pending;
	 * applyScreenSet stops and clears it.
	 */
	public Login_LoadingView m_pLoadingView = null;
	/**
	 * True applies the popup's selection when it differs from the saved screen-set index; any
	 * other case closes the popup without applying anything. Applying disables the button, shows
	 * one loading view, hides both covers and defers the switch by 1000 ms.
	 */
	public void closeScreenSet( boolean bSetDown )
	{
		m_btnEditScreenSet = m_pMenuBar.m_btnScreenSet;
		if( m_svScreenSet == null )
			return;
		
		if( bSetDown && TTSUIGlobal.GetInstance().g_screenSetManager.GetSavedScreenSetIndex() != m_svScreenSet.getCurScreenSet() )
		{
			m_btnEditScreenSet.SetEnabled( false );
			// Guards against stacking a second loading view if this is called again before
			// applyScreenSet runs.
			if( null == m_pLoadingView )
			{
				m_pLoadingView = new Login_LoadingView(this.getContext());
				TTSUIGlobal.GetInstance().g_pMainFrame.addView(m_pLoadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT) );
				m_pLoadingView.setTip(false);
				m_pLoadingView.start();
			}
			showCoverView(false);
			
			postDelayed(new Runnable() { 
		        public void run() { 
		        	applyScreenSet(); 
		        } 
			}, 1000);
		}
		else
		{
			closeScreenSet();
		}
	}
	
	/**
	 * Closes the screen-set popup with the same shrink and fade as closeTheme. The posted cleanup
	 * re-enables the button, removes the covers and releases the popup, which allows the next
	 * open.
	 */
	public void closeScreenSet()
	{
		m_btnEditScreenSet = m_pMenuBar.m_btnScreenSet;
		if( m_svScreenSet == null )
			return;
		
		m_btnEditScreenSet.SetEnabled( false );
		
		int[] posView = new int[2];
		m_btnEditScreenSet.getLocationInWindow(posView);
		
		final float fBtnPresetCenterX = (posView[0]+m_btnEditScreenSet.getWidth())/2;
		final float fBtnPresetCenterY = this.m_nHeight;
		ScaleAnimation sa1 = new ScaleAnimation(1.0f, 0.1f, 1.0f, 0.4f, fBtnPresetCenterX, fBtnPresetCenterY);
		sa1.setFillEnabled(true);
		sa1.setFillBefore(true);
		sa1.setFillAfter(true);
		sa1.setInterpolator( new AccelerateInterpolator() );
		sa1.setDuration(300);
		sa1.setAnimationListener( new Animation.AnimationListener() {
			
			public void onAnimationStart(Animation animation) {
			}
			
			public void onAnimationRepeat(Animation animation) {
			}
			
			public void onAnimationEnd(Animation animation) {
				
				m_svScreenSet.setVisibility(View.INVISIBLE);
				
				TTSUIScreenSubView_Edit.this.post( new Runnable()
				{
					public void run() 
					{
						m_svScreenSet.clearAnimation();
						clearCoverViewAlphaAnimation();
						m_btnEditScreenSet.SetPopup(false);
						m_btnEditScreenSet.SetEnabled( true );
						removeCoverView();
						
						m_svScreenSet.removeFromSuperview();
						m_svScreenSet.release();
						m_svScreenSet = null;
					}
				} );
				
			}
		});
		m_svScreenSet.startAnimation(sa1);
		
		startCoverViewAlphaAnimation(1.0f, 0.0f);
	}
	
	public void onButtonHelp( View _clickedView )
	{
		// The help button keeps its popup state until viewClose clears it when the tutorial view
		// is closed.
		m_pMenuBar.m_btnHelp.SetPopup(true);
		new Tutorial( this.getContext(), 1, this );
	}
	
    @Override
    public void viewClose(View _clickedView) 
    {
        // Clears the help button's popup flag and detaches the closed view from its parent; a null
        // view does nothing.
        if (_clickedView != null )
        {
        	m_pMenuBar.m_btnHelp.SetPopup(false);
        	ViewGroup parent = (ViewGroup)_clickedView.getParent();
            if( parent != null )
            	parent.removeView(_clickedView);
        }
    }	
	
	/**
	 * Creates the local cover once, sized to this view's bounds, and later only raises it. The
	 * alpha is reset to 0.5 on every call. The main frame's cover is created as well, and this
	 * panel is raised above it. The optional front view is raised last so it stays above the local
	 * cover.
	 */
	private void createCoverView( View _pFrontView )
	{
		if( m_pModalCoverView == null )
		{
			m_pModalCoverView = new TTSUICoverView( this.getBounds() );
			m_pModalCoverView.setBackgroundColor(0xff000000);
			this.addSubview(m_pModalCoverView);
		}
		else
		{
			bringChildToFront( m_pModalCoverView );
		}
		
		m_pModalCoverView.setAlpha(0.5f);
		TTSUIGlobal.GetInstance().g_pMainFrame.CreateEditCoverView();
		TTSUIGlobal.GetInstance().g_pMainFrame.bringChildToFront( this );
		
		if( _pFrontView != null )
			bringChildToFront( _pFrontView );
	}
	
	private void removeCoverView()
	{
		if( m_pModalCoverView != null )
		{
			m_pModalCoverView.removeFromSuperview();
			m_pModalCoverView.release();
			m_pModalCoverView = null;
		}
		
		// With no main frame, only the local cover is removed.
		if( TTSUIGlobal.GetInstance().g_pMainFrame != null )
			TTSUIGlobal.GetInstance().g_pMainFrame.RemoveEditCoverView();
	}
	
	/**
	 * Hides or shows both covers without removing them; used to hide the dimming while the loading
	 * view is up and to show it again after the screen-set switch.
	 */
	private void showCoverView( boolean bShow )
	{
		int nVisibility = View.INVISIBLE;
		if( bShow )
			nVisibility = View.VISIBLE;
			
		if( m_pModalCoverView != null )
			m_pModalCoverView.setVisibility(nVisibility);
		
		if( TTSUIGlobal.GetInstance().g_pMainFrame.m_pModalCoverView != null )
			TTSUIGlobal.GetInstance().g_pMainFrame.m_pModalCoverView.setVisibility(nVisibility);
	}
	
	private void startCoverViewAlphaAnimation( float from, float to ) 
	{
		// Both covers are dereferenced without a check, so callers run createCoverView first and
		// call this before the posted cleanup removes them. Each view gets its own AlphaAnimation,
		// timed to the popups' 300 ms scale animations.
		View arView[] = {m_pModalCoverView, TTSUIGlobal.GetInstance().g_pMainFrame.m_pModalCoverView};
		for( int i=0; i < arView.length; i++)
		{
			AlphaAnimation aa = new AlphaAnimation(from, to);
			aa.setFillEnabled(true);
			aa.setFillBefore(true);
			aa.setFillAfter(true);
			aa.setInterpolator( new LinearInterpolator() );
			aa.setDuration(300);
			arView[i].startAnimation(aa);
		}
	}
	
	/**
	 * Like the start helper, this needs both covers, so it runs in the posted cleanups before
	 * removeCoverView.
	 */
	private void clearCoverViewAlphaAnimation() 
	{
		m_pModalCoverView.clearAnimation();
		TTSUIGlobal.GetInstance().g_pMainFrame.m_pModalCoverView.clearAnimation();
	}
}

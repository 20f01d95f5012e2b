/*
 * Builds the main-menu popup and routes taps on its six radio buttons to the menu bar. The layout
 * is inflated into this LinearLayout, and the background, tab panel, button area, arrow and
 * buttons are sized from fixed design-unit constants passed through ScreenScale, with drawables
 * from the ThemeManager. Each click dispatches on the view id to a method of the Theme_MenuBar
 * supplied through setMainmenu, then always calls showMenuView on it. setMainmenu must run before
 * the first click, because onClick dereferences mainMenu. Touches on the background view are
 * consumed so they do not reach views beneath the popup.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.MenuBar.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.MenuBar.Theme_MenuBar;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ColorUtil;
import unnamed.ScreenScale;
import unnamed.StateDrawableFactory;
import unnamed.ViewUtil;

public class Theme_MenuBar_MenuPopup extends LinearLayout implements View.OnTouchListener
																 	   , View.OnClickListener
																 	   {

	/**
	 * Outer size of the popup background in design units; loadSubviews passes W through toScaledX
	 * and H through toScaledY before writing them to the background's layout params.
	 */
	public static final int MENUBAR_MENUPOPUP_W = 123;
	public static final int MENUBAR_MENUPOPUP_H = 233;
	public static final int MENUBAR_MENUPOPUP_LEFT_MARGIN = 284;
	public static final int MENUBAR_MENUPOPUP_TOP_MARGIN = 462;

	/**
	 * The button area (96x196) sits inside the themed tab panel (122x221), which also gets a
	 * uniform padding of toScaledMin(6) on every side.
	 */
	public static final int MENUBAR_MENUPOPUP_TAB_W = 122;
	public static final int MENUBAR_MENUPOPUP_TAB_H = 221;
	public static final int MENUBAR_MENUPOPUP_TAB_TOP_MARGIN = 7;
	public static final int MENUBAR_MENUPOPUP_TAB_LAYOUT_W = 96;
	public static final int MENUBAR_MENUPOPUP_TAB_LAYOUT_H = 196;

	/**
	 * Background view found in the inflated layout; this popup is its touch listener.
	 */
	public LinearLayout 	mBGView;
	/**
	 * Receiver of every click action; it stays null until setMainmenu is called.
	 */
	public Theme_MenuBar	mainMenu;

	/**
	 * Every constructor calls loadSubviews, so any construction path builds the full view tree
	 * immediately.
	 */
	public Theme_MenuBar_MenuPopup(Context context) {
		super(context);
		loadSubviews();
	}

	public Theme_MenuBar_MenuPopup(Context context, AttributeSet attrs) {
		
		super(context, attrs);
		loadSubviews();
	}

	public Theme_MenuBar_MenuPopup(Context context, AttributeSet attrs, int defStyle) {
		
		super(context, attrs, defStyle);
		loadSubviews();
	}

	@Override
	public void finalize() throws Throwable {

		if( mainMenu != null ) {

			mainMenu = null;
		}

		if( mBGView != null ) {

			mBGView = null;
		}

		super.finalize();
	}

	/**
	 * The argument is cast without a check, so anything that is not a Theme_MenuBar throws
	 * ClassCastException here rather than at click time.
	 */
	public void setMainmenu( Object _mainMenu ) {

		mainMenu = (Theme_MenuBar)_mainMenu;
	}

	/**
	 * Inflating with this popup as the root attaches the layout to the popup and returns the popup
	 * itself, so each findViewById searches its own children. Each block fetches a child's
	 * existing LayoutParams and mutates them in place, with the casts assuming every such child
	 * sits in a LinearLayout.
	 */
	private void loadSubviews() {

		ThemeManager themeMgr = App.getInstance().getThemeManager();
		LinearLayout lay = null;
		LayoutParams param = null;

		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService( const_.S4(10275) );
		View viewChild = (View)inflater.inflate( R.layout.screensubview_paris_menu_popup, this );

		// 매뉴바 메뉴 BG
		mBGView = (LinearLayout)viewChild.findViewById( R.id.menuPopupBGView );
		mBGView.setOnTouchListener( this );
		param = (LayoutParams)mBGView.getLayoutParams();
		param.width 	= ScreenScale.toScaledX( MENUBAR_MENUPOPUP_W );
		param.height 	= ScreenScale.toScaledY( MENUBAR_MENUPOPUP_H );

		// Computed once and reused for all four sides of the tab panel's padding.
		int nPadding = ScreenScale.toScaledMin( 6 );

		// 탭
		lay = (LinearLayout)viewChild.findViewById( R.id.menuPopupTab );
		param = (LayoutParams)lay.getLayoutParams();
		param.width 		= ScreenScale.toScaledX( MENUBAR_MENUPOPUP_TAB_W );
		param.height 		= ScreenScale.toScaledY( MENUBAR_MENUPOPUP_TAB_H );
		param.topMargin 	= ScreenScale.toScaledY( MENUBAR_MENUPOPUP_TAB_TOP_MARGIN );
		lay.setBackgroundDrawable( themeMgr.getDrawable(Res.drawable.mainmenu_popupbg) );

		lay.setPadding( nPadding, nPadding, nPadding, nPadding );

		// 탭버튼 영역
		lay = (LinearLayout)viewChild.findViewById( R.id.menuPopupTabBtnLayout );
		param = (LayoutParams)lay.getLayoutParams();
		param.width 		= ScreenScale.toScaledX( MENUBAR_MENUPOPUP_TAB_LAYOUT_W );
		param.height 		= ScreenScale.toScaledY( MENUBAR_MENUPOPUP_TAB_LAYOUT_H );
		param.leftMargin	= ScreenScale.toScaledX( 7 );
		param.topMargin		= ScreenScale.toScaledY( 6 );

		// 탭 아래 화살표
		ImageView imgView = (ImageView)viewChild.findViewById( R.id.menuPopupArrow );
		param = (LayoutParams)imgView.getLayoutParams();
		param.width 		= ScreenScale.toScaledX( 14 );
		param.height 		= ScreenScale.toScaledY( 12 );
		param.leftMargin 	= ScreenScale.toScaledX( 20 );
		// The negative margin shifts the arrow up by 8 scaled design units, overlapping whatever
		// sits directly above it in the layout.
		param.topMargin 	= ScreenScale.toScaledY( -8 );
		imgView.setImageDrawable( themeMgr.getDrawable(Res.drawable.mainmenu_popup_arrowicon) );

		// Array slots follow the lookup order below; onClick does not use these indices and
		// dispatches on view ids instead.
		RadioButton radioBtns[] = new RadioButton[6];

		// 앱환경설정탭
		radioBtns[0] = (RadioButton)viewChild.findViewById( R.id.menuPopupTabBtnAppSetting );
		param =  (LayoutParams)radioBtns[0].getLayoutParams();
		param.height = ScreenScale.toScaledY( 31 );
		ViewUtil.setTextSize(radioBtns[0], 15);

		// 도움말탭
		radioBtns[1] = (RadioButton)viewChild.findViewById( R.id.menuPopupTabBtnHelp );
		param =  (LayoutParams)radioBtns[1].getLayoutParams();
		param.height = ScreenScale.toScaledY( 31 );
		// This is the only button given a top margin as well as a bottom margin.
		param.bottomMargin = ScreenScale.toScaledY( 2 );
		param.topMargin = ScreenScale.toScaledY( 2 );

		ViewUtil.setTextSize(radioBtns[1], 15);

		// 게시판탭
		radioBtns[2] = (RadioButton)viewChild.findViewById( R.id.menuPopupTabBtnBoard );
		param =  (LayoutParams)radioBtns[2].getLayoutParams();
		param.height = ScreenScale.toScaledY( 31 );
		param.bottomMargin = ScreenScale.toScaledY( 2 );
		ViewUtil.setTextSize(radioBtns[2], 15);

		// 공지/이벤트탭
		radioBtns[3] = (RadioButton)viewChild.findViewById( R.id.menuPopupTabBtnEvent );
		param =  (LayoutParams)radioBtns[3].getLayoutParams();
		param.height = ScreenScale.toScaledY( 31 );
		param.bottomMargin = ScreenScale.toScaledY( 2 );
		ViewUtil.setTextSize(radioBtns[3], 15);

		// 로그아웃탭
		radioBtns[4]= (RadioButton)viewChild.findViewById( R.id.menuPopupTabBtnLogOut );
		param =  (LayoutParams)radioBtns[4].getLayoutParams();
		param.height = ScreenScale.toScaledY( 31 );
		ViewUtil.setTextSize(radioBtns[4], 15);

		// 인증센터탭
		radioBtns[5] = (RadioButton)viewChild.findViewById( R.id.menuPopupTabBtnCert );
		param =  (LayoutParams)radioBtns[5].getLayoutParams();
		param.height = ScreenScale.toScaledY( 31 );
		ViewUtil.setTextSize(radioBtns[5], 15);

		// Gives every button the same selector background, text colour and click listener, and
		// clears any checked state from the layout, so the popup starts with no button checked.
		for( int i=0; i<radioBtns.length; ++i ) {

			radioBtns[i].setBackgroundDrawable( StateDrawableFactory.createSelector(24) );
			radioBtns[i].setTextColor( ColorUtil.getTextColor( 1 ) );
			radioBtns[i].setOnClickListener( this );
			radioBtns[i].setChecked( false );
		}
	}

	/**
	 * Returning true consumes every touch on the background, including areas not covered by
	 * buttons.
	 */
	@Override
	public boolean onTouch( View _view, MotionEvent _event ) {

		// 터치 이벤트 막기
		return true;
	}

	@Override
	public void onClick(View _view) {

		// An id outside the six cases runs no action but still reaches the showMenuView call
		// below.
		switch( _view.getId() ) {

		case R.id.menuPopupTabBtnLogOut:			mainMenu.showLogout();			break;										// 로그아웃
		case R.id.menuPopupTabBtnHelp:				mainMenu.showTotalHelpView();	break;										// 도움말
		case R.id.menuPopupTabBtnBoard:				mainMenu.showBoardView();		break;										// 주요게시판
		case R.id.menuPopupTabBtnEvent:				mainMenu.showNoticeEventView();	break;										// 공지/이벤트
		case R.id.menuPopupTabBtnAppSetting:    	mainMenu.showAppSetting();		break;      								// 앱환경설정
		case R.id.menuPopupTabBtnCert:				mainMenu.showMtsCertView(); 	break;							// 인증센터
		}

		// Runs after whichever action was chosen, on every click.
		mainMenu.showMenuView("");
	}

}

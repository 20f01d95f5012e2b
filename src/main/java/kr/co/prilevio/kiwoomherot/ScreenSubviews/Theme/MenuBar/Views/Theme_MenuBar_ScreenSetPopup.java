/*
 * Builds the screen-set chooser popup and switches the main frame to the set the user taps.
 * loadSubviews inflates and sizes the views, labels the three radio buttons with titles from the
 * global screen-set manager and checks the current set. A click stores the tapped index in
 * iSelectRow, leaves only that button checked and calls doScreenChange1. If the tapped set is
 * already active, a one-button SUIPopup is shown. Otherwise the main activity is flagged, a
 * Login_LoadingView covers the main frame, and doScreenChange2 runs 700 ms later to apply the set,
 * remove the overlay and clear the flag. mainMenu must be set before any click.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.MenuBar.Views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.cyvinix.const_;

import java.util.ArrayList;

import kr.co.prilevio.kiwoomherot.Controls.SUI.Popup.SUIPopup;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.Login_LoadingView;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.MenuBar.Theme_MenuBar;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIGlobal;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIViewInfo;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ColorUtil;
import unnamed.ScreenScale;
import unnamed.StateDrawableFactory;
import unnamed.ViewUtil;

public class Theme_MenuBar_ScreenSetPopup extends LinearLayout implements View.OnTouchListener
																 	    , View.OnClickListener
																 	{

	/**
	 * Outer popup size in design units, applied to the background view through toScaledX and
	 * toScaledY.
	 */
	public static final int SCREEN_SET_WIDTH = 225;
	public static final int SCREEN_SET_HEIGHT = 150;
	/**
	 * Height of the spacer view above the tab panel; only its height is changed.
	 */
	public static final int SCREEN_SET_VIEW_HEIGHT = 14;

	public static final int SCREEN_SET_POPUP_LAYOUT_WIDTH = 213;
	public static final int SCREEN_SET_POPUP_LAYOUT_HEIGHT = 115;
	public static final int SCREEN_SET_POPUP_LAYOUT_TOP_MARGIN = 4;

	/**
	 * Only height and top margin are set on the tab panel, so its width stays as defined in the
	 * layout resource.
	 */
	public static final int SCREEN_SET_POPUP_TAB_HEIGHT = 123;
	public static final int SCREEN_SET_POPUP_TAB_TOP_MARGIN = 7;
	public static final int SCREEN_SET_POPUP_TAB_PADDING = 6;

	public static final int SCREEN_SET_POPUP_ARROW_WIDTH = 14;
	public static final int SCREEN_SET_POPUP_ARROW_HEIGHT = 12;
	/**
	 * The arrow starts 105 units in, and its 14-unit width centres it at 112, about half of the
	 * 225-unit popup width.
	 */
	public static final int SCREEN_SET_POPUP_ARROW_LEFT_MARGIN = 105;
	public static final int SCREEN_SET_POPUP_ARROW_TOP_MARGIN = -8;
	
	/**
	 * All three buttons are 31 units tall. The first has 3 above and 2 below, the second 2 below
	 * and the third 3 below, for 93 + 10 = 103 units inside the 115-unit button area.
	 */
	public static final int SCREEN_SET_POPUP_TABBTN_TOP_MARGIN = 3;
	public static final int SCREEN_SET_POPUP_TABBTN_BOTTOM_MARGIN = 2;
	public static final int SCREEN_SET_POPUP_TABBTN_HEIGHT = 31;

	public static final int SCREEN_SET_POPUP_RADIO1_BOTTOM_MARGIN = 2;
	public static final int SCREEN_SET_POPUP_RADIO1_HEIGHT = 31;

	public static final int SCREEN_SET_POPUP_RADIO2_BOTTOM_MARGIN = 3;
	public static final int SCREEN_SET_POPUP_RADIO2_HEIGHT = 31;

	/**
	 * Loop bound for labelling buttons; each index below it is looked up in the three-entry
	 * mRadioBtnArray.
	 */
	public int 	iBoardCount;	// 화면셋 개수
	/**
	 * Starts as the manager's current index; onClick and getSelectedScreenSetIdx overwrite it, and
	 * doScreenChange2 applies it.
	 */
	public int 	iSelectRow;		// 선택된 화면셋 (index)
	/**
	 * Holds the three radio buttons in order, so list index i is screen set i.
	 */
	public ArrayList<Object>			mRadioBtnArray;
	public String      			strTitle;
	/**
	 * Non-null only while a change is pending; doScreenChange1 creates it and doScreenChange2 or
	 * finalize clears it.
	 */
	public Login_LoadingView m_pLoadingView;		// 로딩뷰
	
	public Theme_MenuBar mainMenu;
	public View mBGView;

	/**
	 * Every constructor calls loadSubviews, so mRadioBtnArray exists before any other method can
	 * run.
	 */
	public Theme_MenuBar_ScreenSetPopup(Context context) {
		super(context);
		loadSubviews();
	}

	public Theme_MenuBar_ScreenSetPopup(Context context, AttributeSet attrs) {
		
		super(context, attrs);
		loadSubviews();
	}

	public Theme_MenuBar_ScreenSetPopup(Context context, AttributeSet attrs, int defStyle) {
		
		super(context, attrs, defStyle);
		loadSubviews();
	}

	/**
	 * Empties the button list and the loading view's children and drops the references before
	 * delegating to LinearLayout.
	 */
	@Override
	public void finalize() throws Throwable {

		if( mRadioBtnArray != null ) {

			mRadioBtnArray.clear();
			mRadioBtnArray = null;
		}

		if( mainMenu != null ) {

			mainMenu = null;
		}

		if( m_pLoadingView != null ) {

			m_pLoadingView.removeAllViews();
			m_pLoadingView = null;
		}

		if( mBGView != null ) {

			mBGView = null;
		}

		super.finalize();
	}

	public void setMainmenu( Object _mainMenu ) {

		mainMenu = (Theme_MenuBar)_mainMenu;
	}

	/**
	 * Inflating with this popup as root returns the popup itself, so lookups search its own
	 * children. This method creates mRadioBtnArray, which onClick, initRadioBtn and
	 * loadScreenSetName all index.
	 */
	private void loadSubviews() {

		ThemeManager themeMgr = App.getInstance().getThemeManager();
		LinearLayout lay = null;
		LayoutParams param = null;

		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService( const_.S4(10276) );
		View viewChild = (View)inflater.inflate( R.layout.screensubview_paris_screenset_popup, this );

		// 매뉴바 화면셋 BG
		mBGView = (LinearLayout)viewChild.findViewById( R.id.screenSetPopupBGView );
		param = (LayoutParams)mBGView.getLayoutParams();
		param.width 	= ScreenScale.toScaledX( SCREEN_SET_WIDTH );
		param.height 	= ScreenScale.toScaledY( SCREEN_SET_HEIGHT );
		mBGView.setOnTouchListener( this );
		
		// 매뉴바 화면셋 상단
		View dummyView = (View)viewChild.findViewById( R.id.screenSetPopupUpperView );
		param = (LayoutParams)dummyView.getLayoutParams();
		param = (LayoutParams)dummyView.getLayoutParams();
		param.height = ScreenScale.toScaledY( SCREEN_SET_VIEW_HEIGHT );

		int nPadding = ScreenScale.toScaledMin( SCREEN_SET_POPUP_TAB_PADDING );
		
		// 탭
		lay = (LinearLayout)viewChild.findViewById( R.id.screenSetPopupTab );
		param = (LayoutParams)lay.getLayoutParams();
		param.height 		= ScreenScale.toScaledY( SCREEN_SET_POPUP_TAB_HEIGHT );
		param.topMargin 	= ScreenScale.toScaledY( SCREEN_SET_POPUP_TAB_TOP_MARGIN );
		lay.setBackgroundDrawable( themeMgr.getDrawable(Res.drawable.mainmenu_popupbg) );

		lay.setPadding( nPadding, nPadding, nPadding, nPadding );

		// 탭버튼 영역
		lay = (LinearLayout)viewChild.findViewById( R.id.screenSetPopupLayout );
		param = (LayoutParams)lay.getLayoutParams();
		param.width 		= ScreenScale.toScaledX( SCREEN_SET_POPUP_LAYOUT_WIDTH );
		param.height 		= ScreenScale.toScaledY( SCREEN_SET_POPUP_LAYOUT_HEIGHT );
		param.topMargin		= ScreenScale.toScaledY( SCREEN_SET_POPUP_LAYOUT_TOP_MARGIN );

		// 탭 아래 화살표
		ImageView imgView = (ImageView)viewChild.findViewById( R.id.screenSetPopupArrow );
		param = (LayoutParams)imgView.getLayoutParams();
		param.width 		= ScreenScale.toScaledX( SCREEN_SET_POPUP_ARROW_WIDTH );
		param.height 		= ScreenScale.toScaledY( SCREEN_SET_POPUP_ARROW_HEIGHT );
		param.leftMargin 	= ScreenScale.toScaledX( SCREEN_SET_POPUP_ARROW_LEFT_MARGIN );
		param.topMargin 	= ScreenScale.toScaledY( SCREEN_SET_POPUP_ARROW_TOP_MARGIN );
		imgView.setImageDrawable( themeMgr.getDrawable(Res.drawable.mainmenu_popup_arrowicon));

		RadioButton radioBtns[] = new RadioButton[3];

		// 탭버튼01
		radioBtns[0] = (RadioButton)viewChild.findViewById( R.id.screenSetPopupTabBtn0 );
		param =  (LayoutParams)radioBtns[0].getLayoutParams();
		param.height = ScreenScale.toScaledY( SCREEN_SET_POPUP_TABBTN_HEIGHT );
		param.bottomMargin = ScreenScale.toScaledY( SCREEN_SET_POPUP_TABBTN_BOTTOM_MARGIN );
		param.topMargin = ScreenScale.toScaledY( SCREEN_SET_POPUP_TABBTN_TOP_MARGIN );
		ViewUtil.setTextSize(radioBtns[0],15);

		// 탭버튼02
		radioBtns[1] = (RadioButton)viewChild.findViewById( R.id.screenSetPopupTabBtn1 );
		param =  (LayoutParams)radioBtns[1].getLayoutParams();
		param.height = ScreenScale.toScaledY( SCREEN_SET_POPUP_TABBTN_HEIGHT );
		param.bottomMargin = ScreenScale.toScaledY( SCREEN_SET_POPUP_RADIO1_BOTTOM_MARGIN );
		ViewUtil.setTextSize(radioBtns[1],15);

		// 탭버튼03
		radioBtns[2] = (RadioButton)viewChild.findViewById( R.id.screenSetPopupTabBtn2 );
		param =  (LayoutParams)radioBtns[2].getLayoutParams();
		param.height = ScreenScale.toScaledY( SCREEN_SET_POPUP_TABBTN_HEIGHT );
		param.bottomMargin = ScreenScale.toScaledY( SCREEN_SET_POPUP_RADIO2_BOTTOM_MARGIN );
		ViewUtil.setTextSize(radioBtns[2],15);

		// Click listeners are not attached here; the title loop below attaches them only to
		// buttons whose index is below iBoardCount.
		for( int i=0; i<radioBtns.length; ++i ) {

			radioBtns[i].setBackgroundDrawable( StateDrawableFactory.createSelector(24) );
			radioBtns[i].setTextColor( ColorUtil.getTextColor( 1 ) );
		}

		// 탭버튼 배열
		mRadioBtnArray = new ArrayList<Object>();
		mRadioBtnArray.add( radioBtns[0] );
		mRadioBtnArray.add( radioBtns[1] );
		mRadioBtnArray.add( radioBtns[2] );

		// 화면셋 이름 수정
		iBoardCount = TTSUIViewInfo.getCntScreenSet();	   // 화면셋 전체 개수 가져오기
		iSelectRow = TTSUIGlobal.GetInstance().g_screenSetManager.GetCurScreenSetIndex(); // 현재 화면셋 가져오기

		String strTemp = null;
		// With two screen sets, for example, buttons 0 and 1 get titles and listeners, and button
		// 2 keeps its layout text and never reacts to clicks.
		for( int i=0; i<iBoardCount; ++i ) {

			strTemp = TTSUIGlobal.GetInstance().g_screenSetManager.GetScreenSetTitle( i );

			if( mRadioBtnArray.get(i) != null ) {
	     	   
				((RadioButton)mRadioBtnArray.get(i)).setText( strTemp );
				((RadioButton)mRadioBtnArray.get(i)).setOnClickListener( this );
			}

		}

		// Checks the button at iSelectRow; if the current index is outside 0 to 2, no button ends
		// up checked.
		initRadioBtn();
	}

	@Override
	public boolean onTouch( View _view, MotionEvent _event ) {

		// 터치 이벤트 막기
		return true;
	}

	/**
	 * Equality with the manager's current index means the active set was picked again, so the menu
	 * view is reset and a notice popup is shown without changing anything.
	 */
	public void doScreenChange1() {

		// 현재 화면셋과 동일화면 선택한 경우
	   	if( iSelectRow == TTSUIGlobal.GetInstance().g_screenSetManager.GetCurScreenSetIndex() ) {

	   		mainMenu.showSetKind("");
	   		SUIPopup popup = new SUIPopup(getContext());
			popup.initPopup( 10, this, const_.S4(10277), const_.S4(10278) );
			popup.addBtn( const_.S4(10279) );
			popup.show();
	   	}
	   	else {

	   		// The flag is set before the pending check below, so a repeat call during the wait
	   		// sets it to true again and returns.
	   		App.getInstance().getMainStartActivity().setScreenSetChange( true );
	   		// A loading view means the delayed change is already posted.
	   		if( m_pLoadingView != null ) {

	   			return;
	   		}
	   		if( m_pLoadingView == null ) {

				m_pLoadingView = new Login_LoadingView( getContext() );
				// The overlay is added to the main frame at full size, so it covers the whole
				// frame while the set switches.
				TTSUIGlobal.GetInstance().g_pMainFrame.addView( m_pLoadingView, new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT ) );
				m_pLoadingView.setTip( false );
				m_pLoadingView.start();
			}

			// 로딩뷰 표시 후 화면셋 변경
			(new Handler()).postDelayed( new Runnable( ) { public void run() {

				doScreenChange2();
			}}, 700);			
	   	}
	}

	public void doScreenChange2() {

		// iSelectRow is read when the delayed task runs, so a value changed during the 700 ms wait
		// is the one applied.
		strTitle = ((RadioButton)mRadioBtnArray.get(iSelectRow)).getText().toString();

		TTSUIGlobal.GetInstance().g_pMainFrame.SetScreenSet( iSelectRow );
		mainMenu.showSetKind("");

		// Tearing down the overlay here is what lets a later doScreenChange1 start a new change,
		// since it returns early while m_pLoadingView is set.
		if( m_pLoadingView != null ) {

			m_pLoadingView.stop();
			TTSUIGlobal.GetInstance().g_pMainFrame.removeView( m_pLoadingView );
			m_pLoadingView = null;
		}
		
		// Clears the activity flag that doScreenChange1 set to true.
		App.getInstance().getMainStartActivity().setScreenSetChange( false );
	}


	/**
	* @Method 설명 : 선택된 화면셋 (index)
	*/
	public int getSelectedScreenSetIdx() {

		// Returns the first checked button's index and stores it in iSelectRow; with none checked,
		// the last iSelectRow is returned unchanged.
		for( int i=0; i<mRadioBtnArray.size(); ++i ) {

	    	if( ((RadioButton)mRadioBtnArray.get(i)).isChecked() ) {

	    		iSelectRow = i;
	    		return i;
	    	}
	    }

		return iSelectRow;
	}


	/**
	* @Method 설명  : 화면셋 이름 리로드
	*/
	public void loadScreenSetName() {

		// 화면셋 이름 수정
		iBoardCount = TTSUIViewInfo.getCntScreenSet();	   // 화면셋 전체 개수 가져오기

		// Re-reads the count and titles but leaves iSelectRow and the checked states untouched,
		// unlike loadSubviews.
		String strTemp = null;
		for( int i=0; i<iBoardCount; ++i ) {

			strTemp = TTSUIGlobal.GetInstance().g_screenSetManager.GetScreenSetTitle( i );

			// setOnClickListener replaces any earlier listener, so calling this repeatedly never
			// registers duplicates.
			if( mRadioBtnArray.get(i) != null ) {

				((RadioButton)mRadioBtnArray.get(i)).setText( strTemp );
				((RadioButton)mRadioBtnArray.get(i)).setOnClickListener( this );
			}
		}
	}

	/**
	* @Method 설명 : 초기화
	*/
	private void initRadioBtn() {

		// Makes the checked state match iSelectRow, with exactly one button checked when the index
		// is between 0 and 2.
		for( int i=0; i<mRadioBtnArray.size(); ++i ) {
			
	    	if( (iSelectRow == i) )
	    		((RadioButton)mRadioBtnArray.get(i)).setChecked(true);
	        else
	        	((RadioButton)mRadioBtnArray.get(i)).setChecked(false);
	    }
	}

	@Override
	public void onClick(View _view) {

		int nViewId = _view.getId();
		// Checks the button whose id matches and unchecks the rest; a click on the active set
		// still goes through doScreenChange1, which shows the notice popup.
		for( int i=0; i<mRadioBtnArray.size(); ++i ) {

			RadioButton button = (RadioButton)mRadioBtnArray.get(i);
	      	if( button.getId() == nViewId ) {

	      		iSelectRow = i;
	      		button.setChecked(true);
	      	}
	      	else {

	      		button.setChecked(false);
	      	}
	    }

		doScreenChange1();
	}

}

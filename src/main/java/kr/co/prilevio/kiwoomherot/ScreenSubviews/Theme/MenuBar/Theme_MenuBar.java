/*
 * A horizontal menu bar with mini-map, screen-set, menu and help buttons, each opening a popup
 * that is animated in and out and positioned over the main frame relative to its button. The
 * constructor inflates the layout, wires the buttons to onClick and registers mNotiHandler for
 * global notifications; unloadSubviews undoes the registration and tears the views down. The
 * screen-set and menu popups sit inside a transparent window that closes the open popup when
 * tapped, and are rebuilt on each open because their close animation discards them. Notifications
 * 1005 and 1006 re-sync the mini-map button from the current scroll position. Settings, tutorial,
 * notice and certificate views report closing through viewClose, which resets the menu and help
 * toggles and drops the matching reference.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.MenuBar;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cyvinix.const_;

import java.util.ArrayList;

import kr.co.prilevio.kiwoomherot.Controls.SUI.Popup.SUIPopup;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.AppSetting;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.CertView;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.NoticeEvent;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.Setting.SettingBaseView;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.Tutorial;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.TutorialPopupView;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.MenuBar.MiniMap.Theme_MiniMapButton;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.MenuBar.MiniMap.Theme_S_MiniMap;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.MenuBar.Views.Theme_MenuBar_MenuPopup;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.MenuBar.Views.Theme_MenuBar_ScreenSetPopup;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIGlobal;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIScreenSetManager;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIViewSize;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ScreenScale;
import unnamed.ViewUtil;

public class Theme_MenuBar extends LinearLayout implements View.OnClickListener, SettingBaseView.OnViewCloseListener, SUIPopup.SUISystemPopupDelegate
{						

	/**
	 * Width and height handed to ViewUtil.setViewSize for the transparent window built in
	 * showSetKind and showMenuView.
	 */
	public static final int	MENUBAR_TRANSPARENT_WINDOW_W	= 410;
	public static final int	MENUBAR_TRANSPARENT_WINDOW_H	= 752;
	
							/*** 메뉴 버튼들 ***/
	public Theme_MiniMapButton			m_btnMiniMap = null;
	public Theme_MenuBar_ScreenSetButton	m_btnScrSet = null;
	public Theme_MenuBar_Base_Button	m_btnMenu = null;
	public Theme_MenuBar_Base_Button	m_btnHelp = null;

							/*** 컨트롤 위에 투명 윈도우까지 깔리게 하기 위해 View로 만듬 ***/
	public View m_vTransWindow = null;

							/*** 서브뷰들 ***/
	public Theme_S_MiniMap		m_miniMapVC = null;
	/**
	 * Created lazily on first open and set back to null in the close animation's onAnimationEnd,
	 * so a non-null value means the popup exists, whether open or still closing.
	 */
	public Theme_MenuBar_ScreenSetPopup	m_screenSetVC = null;
	public Theme_MenuBar_MenuPopup		m_menuVC = null;
	public AppSetting		m_appSettingView			= null;
	public TutorialPopupView	m_tutorialPopuplView		= null;
	public Tutorial			m_tutorialView			= null;
	public NoticeEvent			m_noticeEvent			= null;
	public CertView			m_certView				= null;

	/**
	 * Holds only the menu and help buttons, so viewClose switches off just these two and never the
	 * mini-map or screen-set buttons.
	 */
	public ArrayList<Theme_MenuBar_Base_Button>	m_MenuToggleBtnArray;
	
	/**
	 * Static, so every Theme_MenuBar instance shares these. onVSModeChanged reads isShowMiniMap
	 * and isShowScreenSet to decide which popups to hide or show again. Each flag is set when the
	 * open or close animation starts, not when it ends.
	 */
	public	static boolean		isShowMiniMap		= false, isShowScreenSet	= false, isShowMenu	= false, isShowKwansim	= false;


	/**
	 * 메시지 수신 핸들러
	 */
	public Handler mNotiHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// The Handler was built with the no-argument constructor during field initialisation,
			// so messages arrive on the looper of the thread that constructed this view.
			OnReceiveNotification(msg);
		}
	};

	public Theme_MenuBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Runs during construction, so the App's main start activity and its globalNoti must
		// already exist when this view is inflated.
		loadSubviews();
	}


	/**
	 * 메시지 처리 핸들러
	 * @param msg
	 */
	private void OnReceiveNotification(Message msg)
	{
		// Both codes re-sync the mini-map button. 1005 also ends the wait cover on the mini map
		// when it exists, and 1006 also refreshes the screen-set button title.
		switch (msg.what)
		{
		case 1005:
			setMiniMapBtn();
			if (m_miniMapVC != null)
				m_miniMapVC.m_coverV.stopWaitCover();
			break;
		case 1006:
			setMiniMapBtn();
			setCurrentScreensetName();
			break;
		}
	}

	/**
	 * Retry target posted by setMiniMapBtn every 500 ms. The null check ends the retries once
	 * setFinalize has cleared the button.
	 */
	private void OnTimerMiniMapInfo()
	{
		if(m_btnMiniMap == null)
			return;
		setMiniMapBtn();
	}

	@Override
	public void onClick(View v)
	{
		// For buttons, the toggle is flipped before show* runs, and show* then reads isChecked to
		// pick opening or closing. Passing the view rather than "" stops show* from flipping the
		// toggle a second time.
		int id = v.getId();
						/*** 미니맵 설정 ***/
		if (id == R.id.btnMenubarViewMinimap)
		{
			((Theme_MiniMapButton)v).setToggle();
			showMiniMap(v);
		}
						/*** 화면 설정 ***/
		else if (id == R.id.btnMenubarViewScreenSet)
		{
			((Theme_MenuBar_ScreenSetButton)v).setToggle();
			showSetKind(v);
		}
						/*** 메뉴 ***/
		else if (id == R.id.btnMenubarViewMenu)
		{
			((Theme_MenuBar_Base_Button)v).setToggle();
			showMenuView(v);
		}
						/*** 도움말 ***/
		else if (id == R.id.btnMenubarViewHelp)
		{
			((Theme_MenuBar_Base_Button)v).setToggle();
			showHelpView();
		}
						/*** 트랜스 윈도우 - 이 위의 컨트롤을 클릭하면 다른 컨트롤이 닫힘 ***/
		else if (id == R.id.tranparentView)
		{
			// A tap on the transparent area passes "" so show* flips the button back and closes
			// the popup. The screen-set popup is checked first, so if both exist, one tap closes
			// only that one.
			if(m_screenSetVC != null)
			{
				m_vTransWindow.setVisibility(View.GONE);
				showSetKind("");
			}
			else if(m_menuVC != null)
			{
				m_vTransWindow.setVisibility(View.GONE);
				showMenuView("");
			}
		}
	}

	@Override
	public void dialogBtn1()
	{
		// Delegate callback from the popup built in showLogout, which registers this object. The
		// first button logs out and the other two do nothing here.
		App.getInstance().getConnectionManager().doLogout();
	}
	@Override
	public void dialogBtn2()
	{

	}
	@Override
	public void dialogBtn3()
	{

	}
	

	/**
	 * Only the screen-set, menu and help buttons get drawables and a label here. The mini-map
	 * button is used as inflated.
	 */
	private void viewInitialize(View v)
	{
		m_btnMiniMap = (Theme_MiniMapButton) v.findViewById(R.id.btnMenubarViewMinimap);

		m_btnScrSet = (Theme_MenuBar_ScreenSetButton) v.findViewById(R.id.btnMenubarViewScreenSet);
		m_btnScrSet.setContent(Res.drawable.main_viewset_btn, Res.drawable.main_viewset_selected_btn, const_.S4(10264), 14);

		m_btnMenu = (Theme_MenuBar_Base_Button) v.findViewById(R.id.btnMenubarViewMenu);
		m_btnMenu.setContent(Res.drawable.main_menu_btn, Res.drawable.main_selected_menu_btn, const_.S4(10265), 14);
		
		m_btnHelp = (Theme_MenuBar_Base_Button) v.findViewById(R.id.btnMenubarViewHelp);
		m_btnHelp.setContent(Res.drawable.main_help_btn, Res.drawable.main_selected_help_btn, const_.S4(10266), 14);

		m_btnMiniMap.setOnClickListener(this);
		m_btnScrSet.setOnClickListener(this);
		m_btnMenu.setOnClickListener(this);
		m_btnHelp.setOnClickListener(this);
		
		// Rebuilt on every initialisation. The order is menu then help, and viewClose walks it in
		// that order.
		m_MenuToggleBtnArray = new ArrayList<Theme_MenuBar_Base_Button>();
		m_MenuToggleBtnArray.add(m_btnMenu);
		m_MenuToggleBtnArray.add(m_btnHelp);
		
	}

	/**
	 * Only hides the inner clickable view. The window frame itself is removed from the main frame
	 * by the close animation's onAnimationEnd.
	 */
	private void transWindowClose()
	{
		if(m_vTransWindow != null)
			m_vTransWindow.setVisibility(View.GONE);
	}

	
	public void loadSubviews()
	{
		// The service name comes from const_.S4 and the result is cast to LayoutInflater.
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(const_.S4(10267));
		// With attachToRoot true, inflate returns the root, so vMenuBar is this view itself. The
		// orientation and the findViewById lookups in viewInitialize apply to the menu bar.
		LinearLayout vMenuBar = (LinearLayout) inflater.inflate(R.layout.menubar_view_mode, this, true);
		vMenuBar.setOrientation(LinearLayout.HORIZONTAL);
		
		viewInitialize(vMenuBar);
		
		// The same handler is passed to globalNoti.unregisterHandler in unloadSubviews before it is nulled.
		App.getInstance().getMainStartActivity().globalNoti.registerHandler(mNotiHandler);
		// Places the mini-map marker at once. If the screen settings info is not ready yet, it
		// keeps retrying every 500 ms.
		setMiniMapBtn();
	}



	/**
	 * The handler is unregistered before the field is nulled, because unregistering after nulling
	 * would pass null. The mini map gets its own unloadSubviews here, so setFinalize later finds
	 * it already null.
	 */
	public void unloadSubviews()
	{
		App.getInstance().getMainStartActivity().globalNoti.unregisterHandler(mNotiHandler);
		mNotiHandler = null;
		
		if(m_miniMapVC != null)
		{
			m_miniMapVC.unloadSubviews();
			m_miniMapVC = null;
		}

		if(m_MenuToggleBtnArray != null)
		{
			m_MenuToggleBtnArray.clear();
			m_MenuToggleBtnArray = null;
		}
		
		// Always takes index 0 because removeView shifts the remaining children down. cnt is read
		// once, so the loop runs exactly as many times as there were children. Clearing the
		// background callback drops the drawable's reference back to the view.
		for (int i = 0, cnt = this.getChildCount(); i < cnt; i++) 
		{
			View v = this.getChildAt(0);
			
			if( v.getBackground() != null ){
				v.getBackground().setCallback(null);
			}
			
			this.removeView(v);
		}
		// Runs last so the button and popup references are released after the children are
		// detached.
		setFinalize();
	}
	
	@Override
	public void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
	}

	/**
	 * Popups get removeAllViews before their field is nulled. The tutorial gets unloadSubviews
	 * instead.
	 */
	private void setFinalize()
	{
		m_btnMiniMap = null;
		m_btnScrSet = null;
		m_btnMenu = null;
		m_btnHelp = null;

		if(m_screenSetVC != null)
		{
			m_screenSetVC.removeAllViews();
			m_screenSetVC = null;
		}
		if(m_menuVC != null)
		{
			m_menuVC.removeAllViews();
			m_menuVC = null;
		}
		if(m_miniMapVC != null)
		{
			m_miniMapVC.removeAllViews();
			m_miniMapVC = null;
		}

		if(m_appSettingView != null)
		{
			m_appSettingView.removeAllViews();
			m_appSettingView = null;
		}

		if(m_tutorialPopuplView != null)
		{
			m_tutorialPopuplView.removeAllViews();
			m_tutorialPopuplView = null;
		}

		if(m_tutorialView != null)
		{
			m_tutorialView.unloadSubviews();
			m_tutorialView = null;
		}
	}

	
	/*	모드에따른 설정 버튼 및 버튼관련 View 설정	*/
	public void onVSModeChanged(boolean bEditMode)
	{
		// Entering edit mode hides the open mini map and screen-set popup with INVISIBLE, keeping
		// their layout and flags, and closes the screen sub view's popup. Leaving edit mode shows
		// again only those whose flag is still set, and reloads the screen-set name.
		if(bEditMode == true)
		{
			if(m_miniMapVC != null && isShowMiniMap == true)
				m_miniMapVC.setVisibility(View.INVISIBLE);
			if(m_screenSetVC != null && isShowScreenSet == true)
				m_screenSetVC.setVisibility(View.INVISIBLE);
			
			App.getInstance().getMainStartActivity().getTTSUIMainFrameWnd().m_viewScreenSubView.closePopup();
		}
		else
		{
			if(m_miniMapVC != null && isShowMiniMap == true)
				m_miniMapVC.setVisibility(View.VISIBLE);
			if(m_screenSetVC != null && isShowScreenSet == true)
			{
				m_screenSetVC.setVisibility(View.VISIBLE);
				m_screenSetVC.loadScreenSetName();
			}
		}
	}

	/*
	 * 미니맵 버튼에따른 미니맵 호출
	 */
	public void showMiniMap(Object _sender)
	{
		// 최초 호출 시 미니맵 생성
		if(m_miniMapVC == null)
		{
			// The top margin is the button's window Y minus a scaled 361, made relative to
			// g_pMainFrame's window Y. For example, a button at y 1500, a scaled offset of 361 and
			// a frame at y 100 give a margin of 1039. The cast relies on the main frame giving
			// FrameLayout params.
			m_miniMapVC = new Theme_S_MiniMap(getContext(), (ViewGroup) getParent());

			App.getInstance().getMainStartActivity().getMainFrame().addView(m_miniMapVC);

			int[] location = new int[2];
			m_btnMiniMap.getLocationInWindow(location);
			
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) m_miniMapVC.getLayoutParams();

            params.leftMargin = TTSUIViewSize.MINIMAP_MARGIN_LEFT;
			params.topMargin = location[1] - ScreenScale.toScaledY(361);

			int[] location2 = new int[2];
			TTSUIGlobal.GetInstance().g_pMainFrame.getLocationInWindow(location2);
			params.topMargin -= location2[1];
			
			m_miniMapVC.setLayoutParams(params);
		}
		
				
		/****** 에니메이션 ******/
		m_miniMapVC.bringToFront();
				
		if(m_screenSetVC != null)
			m_screenSetVC.bringToFront();
		
		// The cast binds to x before the division. For scroll x 5 and y 3, this gives 5/2 = 2 plus
		// (int)1.5 × 3 = 3, so field 5. setMiniMapBtn uses the same formula.
		int nDeployField = (int) TTSUIGlobal.GetInstance().g_screenSettingsInfo.GetScrollPos().x / 2 + (int) (TTSUIGlobal.GetInstance().g_screenSettingsInfo.GetScrollPos().y / 2.0f) * 3;
		
		m_miniMapVC.m_coverV.respondToExternalScrollTo(nDeployField);
		
		if (m_screenSetVC != null)
			m_screenSetVC.bringToFront();
		
		// slide in
		if (m_btnMiniMap.isChecked())
		{
			m_miniMapVC.setVisibility(VISIBLE);
			
			TranslateAnimation animSlide = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, -1.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f);
			
			animSlide.setDuration(300);
			m_miniMapVC.startAnimation(animSlide);
			
			isShowMiniMap = true;
			
			// Opening the mini map closes an open screen-set popup. Passing "" makes showSetKind
			// turn its button off.
			if(m_screenSetVC != null && m_btnScrSet.isChecked() == true)
			{
				showSetKind("");
			}
		}
		// slide out
		else
		{
			m_miniMapVC.setVisibility(INVISIBLE);
			
			TranslateAnimation animSlide = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, -1.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f);
			
			animSlide.setDuration(800);
			m_miniMapVC.startAnimation(animSlide);
			isShowMiniMap = false;
		}
	}

	/*
	 * 서브 매뉴(화면설정) 호출
	 */
	public void showSetKind(Object _sender)
	{
		// The popup is rebuilt on each open. It goes into a fresh transparent window added to the
		// main frame, with its top margin set to the button's window Y minus a scaled 150, made
		// relative to g_pMainFrame.
		if(m_screenSetVC == null)
		{
			m_screenSetVC = new Theme_MenuBar_ScreenSetPopup(getContext());
			m_screenSetVC.setMainmenu(this);
			
			int[] location = new int[2];
			m_btnScrSet.getLocationInWindow(location);
			
			FrameLayout vParent = App.getInstance().getMainStartActivity().getMainFrame();
			
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(const_.S4(10272));
			// With attachToRoot false, the menu bar only supplies layout params. The window is
			// then added to the main frame, not to this view.
			FrameLayout vTransWindow = (FrameLayout)inflater.inflate(R.layout.transparent_window, Theme_MenuBar.this, false);
			
			ViewUtil.setViewSize(vTransWindow, MENUBAR_TRANSPARENT_WINDOW_W, MENUBAR_TRANSPARENT_WINDOW_H);
			
			m_vTransWindow = vTransWindow.findViewById(R.id.tranparentView);
			m_vTransWindow.setOnClickListener(this);

			vParent.addView(vTransWindow);
			vTransWindow.addView(m_screenSetVC);
			
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) m_screenSetVC.getLayoutParams();

			params.leftMargin = location[0];
			params.topMargin = location[1] - ScreenScale.toScaledY(150);

			int[] location2 = new int[2];
			TTSUIGlobal.GetInstance().g_pMainFrame.getLocationInWindow(location2);
			params.topMargin = params.topMargin - location2[1];

			m_screenSetVC.setLayoutParams(params);
		}
		
		// Reloaded on every call, opening or closing, before the animation is chosen.
		m_screenSetVC.loadScreenSetName();
				
		// _sender must be non-null. A button View never equals "", so only string callers flip the
		// button. Button clicks have already toggled it in onClick.
		if(_sender.equals("") == true)		// 메뉴바꾸기 버튼 클릭 or 외부 클릭
		{
			m_btnScrSet.setToggle();
			transWindowClose();
		}
				
		/****** 에니메이션 ******/
		m_screenSetVC.bringToFront();
		
		// slide in
		if (m_btnScrSet.isChecked())
		{
			m_screenSetVC.setVisibility(VISIBLE);
			
			// With this constructor the pivot is absolute, so the popup grows from 10% width and
			// 40% height to full size around the point (0, 67 px). Closing plays the reverse with
			// an accelerating curve.
			ScaleAnimation anim = new ScaleAnimation(0.1f, 1.0f, 0.4f, 1.0f, 0.0f, 67.0f);
			anim.setInterpolator(new DecelerateInterpolator());
			anim.setDuration(300);
			
			m_screenSetVC.startAnimation(anim);
			isShowScreenSet = true;
		}
		else
		{
			transWindowClose();
			ScaleAnimation anim = new ScaleAnimation(1.0f, 0.1f, 1.0f, 0.4f, 0.0f, 67.0f);
			anim.setInterpolator(new AccelerateInterpolator());
			anim.setDuration(300);
			
			anim.setAnimationListener(new Animation.AnimationListener()
			{
				@Override
				public void onAnimationStart(Animation animation)
				{}
				
				@Override
				public void onAnimationRepeat(Animation animation)
				{}
				
				@Override
				public void onAnimationEnd(Animation animation)
				{
					// Removes the popup from its transparent window, then the window from its
					// parent, then clears the popup and nulls the field, so the next open builds
					// everything again.
					m_screenSetVC.setVisibility(INVISIBLE);
					m_screenSetVC.clearAnimation();
					ViewGroup vTransFrame = (ViewGroup)m_screenSetVC.getParent();
					vTransFrame.removeView(m_screenSetVC);
					((ViewGroup)vTransFrame.getParent()).removeView(vTransFrame);
					
					ViewUtil.clearView(m_screenSetVC);
					m_screenSetVC = null;

				}
			});
			
			m_screenSetVC.startAnimation(anim);
			isShowScreenSet = false;
		}
	}
	
	/*
	 * 화면설정 버튼 타이틀 표시
	 */
	public void setCurrentScreensetName()
	{
		// Sets the button text to the title of the screen set at the current index.
		TTSUIScreenSetManager screenSetManager = TTSUIGlobal.GetInstance().g_screenSetManager;

		int currentScrSetIndex = screenSetManager.GetCurScreenSetIndex();
		m_btnScrSet.setText(screenSetManager.GetScreenSetTitle(currentScrSetIndex));

	}

	/*
	 * 메뉴 호출
	 */
	public void showMenuView(Object _sender)
	{
		// Follows the same pattern as showSetKind, but without a name reload. The popup is lifted
		// by a scaled 69+87+77 = 233 above the menu button, made relative to g_pMainFrame.
		if(m_menuVC == null)
		{
			m_menuVC = new Theme_MenuBar_MenuPopup(getContext());
			m_menuVC.setMainmenu(this);
			
			int[] location = new int[2];
			m_btnMenu.getLocationInWindow(location);
			
			FrameLayout vParent = App.getInstance().getMainStartActivity().getMainFrame();
			
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(const_.S4(10271));
			FrameLayout vTransWindow = (FrameLayout)inflater.inflate(R.layout.transparent_window, Theme_MenuBar.this, false);
			
			ViewUtil.setViewSize(vTransWindow, MENUBAR_TRANSPARENT_WINDOW_W, MENUBAR_TRANSPARENT_WINDOW_H);
			
			m_vTransWindow = vTransWindow.findViewById(R.id.tranparentView);
			m_vTransWindow.setOnClickListener(this);

			vParent.addView(vTransWindow);
			vTransWindow.addView(m_menuVC);
			
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) m_menuVC.getLayoutParams();
			
			params.leftMargin = location[0];
			params.topMargin = location[1] - ScreenScale.toScaledY(69+87+77);
			
			int[] location2 = new int[2];
			TTSUIGlobal.GetInstance().g_pMainFrame.getLocationInWindow(location2);
			params.topMargin = params.topMargin - location2[1];
			
			m_menuVC.setLayoutParams(params);
		}

		// Only the "" path from the transparent window flips the menu button here. Button clicks
		// were already flipped in onClick.
		if(_sender.equals("") == true)		// 메뉴바꾸기 버튼 클릭 or 외부 클릭
		{
			m_btnMenu.setToggle();
			transWindowClose();
		}
		/****** 에니메이션 ******/
		m_menuVC.bringToFront();
		
		
		// slide in
		if (m_btnMenu.isChecked())
		{
			m_menuVC.setVisibility(VISIBLE);
			
			ScaleAnimation anim = new ScaleAnimation(0.1f, 1f, 0.4f, 1f, 0f, 67.0f);
			anim.setInterpolator(new DecelerateInterpolator());
			anim.setDuration(300);
			
			m_menuVC.startAnimation(anim);
			isShowMenu = true;
		}
		else
		{
			transWindowClose();
			ScaleAnimation anim = new ScaleAnimation(1f, 0.1f, 1f, 0.4f, 0f, 67.0f);
			anim.setInterpolator(new AccelerateInterpolator());
			anim.setDuration(300);
			
			anim.setAnimationListener(new Animation.AnimationListener()
			{
				@Override
				public void onAnimationStart(Animation animation)
				{}
				
				@Override
				public void onAnimationRepeat(Animation animation)
				{}
				
				@Override
				public void onAnimationEnd(Animation animation)
				{
					// Detaches the popup and its transparent window and nulls m_menuVC, so the
					// next showMenuView rebuilds them.
					m_menuVC.setVisibility(INVISIBLE);
					m_menuVC.clearAnimation();
					ViewGroup vTransFrame = (ViewGroup)m_menuVC.getParent();
					vTransFrame.removeView(m_menuVC);
					((ViewGroup)vTransFrame.getParent()).removeView(vTransFrame);
					
					ViewUtil.clearView(m_menuVC);
					m_menuVC = null;
				}
			});
			
			m_menuVC.startAnimation(anim);
			isShowMenu = false;
		}
	}

	/*
	 * 로그아웃 호출
	 */
	public void showLogout()
	{
		// This object is set as the system popup delegate so that dialogBtn1 receives the first
		// button press.
		SUIPopup popup = new SUIPopup(getContext());
		
		popup.initPopup(11, this, const_.S4(10268), null);
		popup.setSystemPopupDelegate(this);
		popup.addBtn(const_.S4(10269), const_.S4(10270));
		
		popup.show();

	}
	
	/*
	 * 도움말 호출
	 */
	public void showHelpView()
	{
		// Each show method here stores the new view in its own field so releaseView can match it
		// by reference when viewClose reports it.
		m_tutorialView = new Tutorial(getContext(), 0, this);
	}

	/*
	 * 설정 호출
	 */
	public void showAppSetting()
	{
		m_appSettingView = new AppSetting(this.getContext());
		m_appSettingView.initControl(this);
	}

	public void showTotalHelpView()
	{
		// showTotalHelpView and showBoardView share m_tutorialPopuplView and differ only in the
		// style passed, 1 here and 0 for the board.
		m_tutorialPopuplView = new TutorialPopupView(this.getContext());
		m_tutorialPopuplView.initControlWithStyle(1, this);
	}

	public void showBoardView()
	{
		m_tutorialPopuplView = new TutorialPopupView(this.getContext());
		m_tutorialPopuplView.initControlWithStyle(0, this);
	}

	public void showNoticeEventView()
	{
		m_noticeEvent = new NoticeEvent(this.getContext(), this);
	}

	public void showMtsCertView()
	{
		m_certView = new CertView(this.getContext(), this);
	}

	/**
	 * 서브뷰에서 호출됨 - 서브뷰 해제
	 * @param _view 버튼을 클릭한 서브뷰
	 */
	private void releaseView(View _view)
	{
		// Matches by reference against each field in turn and clears only the matching one. A view
		// that matches no field changes nothing.
		if(_view == (View)m_appSettingView)
		{
			if(m_appSettingView != null)
			{
				m_appSettingView.removeAllViews();
				m_appSettingView = null;
			}
		}
		else if(_view == (View)m_tutorialPopuplView)
		{
			if(m_tutorialPopuplView != null)
			{
				m_tutorialPopuplView.removeAllViews();
				m_tutorialPopuplView = null;
			}
		}
		else if(_view == (View)m_tutorialView)
		{
			if(m_tutorialView != null)
			{
				m_tutorialView.removeAllViews();
				m_tutorialView = null;
			}
		}
		else if(_view == (View)m_noticeEvent)
		{
			if(m_noticeEvent != null)
			{
				m_noticeEvent.removeAllViews();
				m_noticeEvent = null;
			}
		}
		else if(_view == (View)m_certView)
		{
			if(m_certView != null)
			{
				m_certView.removeAllViews();
				m_certView = null;
			}
		}
	}

	/**
	 * 서브뷰에 넘겨주어 팝업뷰가 닫혔을때 같은 역할을 하는 곳(메뉴바,상품메뉴)에서
	 * 열렬있는 버튼이 닫혔는지 여부를 셋팅하기 위한 호출
	 */
	@Override
	public void viewClose(View _clickedView)
	{
		// A null view is ignored. Otherwise every menu or help button that is on is switched off,
		// the matching field is released, and the view is detached from its parent if it has one.
		if(_clickedView != null)
		{
			for(Theme_MenuBar_Base_Button btn : m_MenuToggleBtnArray)
			{
				if(btn.mIsOnOff == true)
					btn.setToggle(false);
			}

			releaseView(_clickedView);
			
			ViewGroup testview = (ViewGroup)_clickedView.getParent();
			
			if(testview != null)
				testview.removeView(_clickedView);

		}

	}
	
	public Theme_MenuBar_Base_Button getMenuBtn()
	{
		return m_btnMenu;
	}
	
	public Theme_MenuBar_ScreenSetButton getUserScreenBtn()
	{
		return m_btnScrSet;
	}
	
	public Theme_MiniMapButton getMiniMapBtn()
	{
		return m_btnMiniMap;
	}

	/**
	 * 현재위치를 미니맵 커버 및 미니맵 필드 뷰 위에 셋팅한다.
	 * @return nDeployField = nCol + fRow * 3
	 */
	private int setMiniMapBtn()
	{
		// Without screen settings info, a retry is posted after 500 ms and 0 is returned.
		// Otherwise the field index uses the same formula as showMiniMap; for example, scroll (2,
		// 4) gives 1 + 2 × 3 = 7.
		if(TTSUIGlobal.GetInstance().g_screenSettingsInfo == null)
		{
			new Handler().postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					OnTimerMiniMapInfo();
				}
			}, 500);
			return 0;
		}

		int nCol = 0;
		float fRow = 0;
		int nDeployField = 4;

		if(TTSUIGlobal.GetInstance().g_screenSettingsInfo != null)
		{
			nCol = (int) TTSUIGlobal.GetInstance().g_screenSettingsInfo.GetScrollPos().x / 2;
			fRow = TTSUIGlobal.GetInstance().g_screenSettingsInfo.GetScrollPos().y / 2.0f;
			nDeployField = nCol + (int)fRow * 3;

			// The field view is refreshed from the map data before the sub-image is placed at the
			// computed field.
			m_btnMiniMap.updateFieldViewByViewMapData();			// 필드뷰에 먼저 반영
			m_btnMiniMap.setFieldSubImgDeployLoc(nDeployField);	// 필드 서브 이미지 위치 설정
			
			if (m_miniMapVC != null)
			{
				// When the mini map exists, its cover is scrolled to the same field and
				// re-enabled.
				m_miniMapVC.m_coverV.respondToExternalScrollTo(nDeployField);			// 미니맵에 반영
				m_miniMapVC.m_coverV.setEnabled(true);
			}
		}
		
		return nDeployField;

	}


}

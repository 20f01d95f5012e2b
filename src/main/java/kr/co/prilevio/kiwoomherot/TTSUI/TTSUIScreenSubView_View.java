/*
 * Inflates the screen subview layout into this frame and keeps references to its themed children:
 * the Jongmok ticker, the info area, the Kwansim list, the menu bar and the ImsiViewBar. It also
 * copies their layout weights into static fields of TTSUIViewSize. The info area's scroll content
 * is sized only after the first global layout pass, because its width and height are still zero
 * before that. That same pass also creates mJongmokSearch. This object then listens to the Kwansim
 * child and hides or shows the info area as that list expands. Teardown runs release, then
 * unLoadSubViews, then the superclass release.
 */
package kr.co.prilevio.kiwoomherot.TTSUI;

import android.content.Context;
import android.os.Handler;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.Kwansim.S_Kwansim_Base;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.ImsiViewBar.Theme_S_ImsiViewBar;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.InfoView.Theme_S_InfoView_HScroll;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.Jongmok.Theme_S_Jongmok;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.Jongmok.Theme_S_JongmokSearch;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.Kwansim.Theme_S_Kwansim;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.MenuBar.Theme_MenuBar;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ViewUtil;

public class TTSUIScreenSubView_View extends TTSUIFrameLayout implements S_Kwansim_Base.OnKwansimLayoutListener {

	public RelativeLayout		mChildInfoView;
	public Theme_S_ImsiViewBar	mImsiViewBar;
	public Theme_S_Jongmok		mChildJongmok;
	public Theme_S_Kwansim		mChildKwansim;
	
	public Theme_MenuBar		mMenuBar;

	/**
	 * Stays null until the first global layout pass has run, because only the layout listener
	 * below creates it.
	 */
	public Theme_S_JongmokSearch	mJongmokSearch;
	
	
	public TTSUIScreenSubView_View(final CGRect rcFrame) {
		super(rcFrame);
	}

	public TTSUIScreenSubView_View(int x, int y, int width, int height) {
		super(x, y, width, height);
	}
	
	@Override
	public void initWithContext(final Context context, final CGRect rcFrame) {
		// The superclass runs first so that getContext() is available when the subviews are
		// inflated.
		super.initWithContext(context, rcFrame);

		// Attach Subviews By Theme
		loadSubviewsByTheme();
	}

	public void loadSubviewsByTheme() {
		final ThemeManager tm = App.getInstance().getThemeManager();

		final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(const_.S4(11790));
		View view = null;
		try {
			// Passing this as the root attaches the inflated children straight to this frame, so
			// the lookups below find them through the returned view.
			view = inflater.inflate(R.layout.screensubview_view, this);
		} catch (InflateException ex) {
			ex.printStackTrace();
		}
		
		// Each cast requires the layout to declare that id with the matching themed class; any
		// other type throws ClassCastException here.
		mChildJongmok = (Theme_S_Jongmok) view.findViewById(R.id.jongmokTickerParis);
		
		mChildInfoView = (RelativeLayout) view.findViewById(R.id.rlInfoView);
		
		mChildKwansim = (Theme_S_Kwansim) view.findViewById(R.id.KwansimjongmokParis);
		
		mMenuBar = (Theme_MenuBar) view.findViewById(R.id.MenuBar);

		mImsiViewBar = (Theme_S_ImsiViewBar) view.findViewById(R.id.ImsiViewbar);
		
		// The info area's background comes from ThemeManager, so it follows the active theme
		// rather than the layout file.
		mChildInfoView.setBackgroundDrawable(tm.getDrawable(268435600));
			
		final ViewTreeObserver vto = mChildInfoView.getViewTreeObserver();
		
		// Width and height read before layout would be zero, so sizing of the horizontal info view
		// waits for the first layout pass.
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {
				Theme_S_InfoView_HScroll infoView = (Theme_S_InfoView_HScroll) TTSUIScreenSubView_View.this.findViewById(R.id.infoview_hscroll);
				final int h =  mChildInfoView.getHeight();	
				// The content is made 3 px narrower than the info area; for a 600 x 120 area it
				// gets 597 x 120.
				infoView.initInfoViewContainer((int)mChildInfoView.getWidth()-3, h);

				if( mJongmokSearch == null ) {
					mJongmokSearch = new Theme_S_JongmokSearch(getContext());
				}
				
				// Removing the listener makes this block run once; later layout passes neither
				// resize the info view again nor touch mJongmokSearch.
				mChildInfoView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});

		{
			// These are shared static values, so every load of this subview overwrites them with
			// the weights declared in the inflated layout.
			TTSUIViewSize.SCRN_SUBVIEW_JONGMOK_V_WEIGHT = ViewUtil.getLayoutWeight(mChildJongmok);
			TTSUIViewSize.SCRN_SUBVIEW_INFOVIEW_V_WEIGHT = ViewUtil.getLayoutWeight(mChildInfoView);
			TTSUIViewSize.SCRN_SUBVIEW_KWANSIM_V_WEIGHT = ViewUtil.getLayoutWeight(mChildKwansim);
		}

		mChildKwansim.setOnKwansimLayoutListener(this);	//관심종목 확장에 따른 InfoView visiblity 설정
	}

	public void OnActivate(int nState) {
	}

	/**
	 * The Jongmok and Kwansim children unload their own subviews before their references are
	 * dropped, and the info area is only dereferenced. removeAllViews then detaches everything
	 * inflated by loadSubviewsByTheme.
	 */
	public void unLoadSubViews() {

		if (mChildJongmok != null) {
			mChildJongmok.unLoadSubViews();
			mChildJongmok = null;
		}
		
		if (mChildInfoView != null) {
			mChildInfoView = null;
		}
		
		if (mChildKwansim != null) {
			mChildKwansim.unLoadSubViews();
			mChildKwansim = null;
		}

		
		removeAllViews();
	}
	
	@Override
	public void dealloc() {
		super.dealloc();
	}

	@Override
	public void onDetachedFromWindow() {
		if (mChildJongmok != null) {
			mChildJongmok.removeAllViews();
			mChildJongmok = null;
		}
		
		if (mChildKwansim != null) {
			mChildKwansim.removeAllViews();
			mChildKwansim = null;
		}
	}

	@Override
	public void release() {
		unLoadSubViews();
		super.release();
	}

	public Theme_S_Jongmok getJongmokView() {
		return mChildJongmok;
	}

	public RelativeLayout getInfoView() {
		return mChildInfoView;
	}
	public Theme_S_ImsiViewBar getImsiViewBar()
	{
		return mImsiViewBar;
	}
	public Theme_S_Kwansim getKwansimView() {
		return mChildKwansim;
	}
	
	public Theme_MenuBar getMenuBar()
	{
		return mMenuBar;
	}
	
	public void closePopup() {
		if (mChildJongmok != null) {
			mChildJongmok.closePopup();

		}
	}

	/**
	 * mJongmokSearch must already exist, which means the first global layout pass of this view has
	 * run.
	 */
	public void showJongmokSearch(Handler _handler,int _showType)
	{		
		mJongmokSearch.show(_handler, _showType);
	}
	
	@Override
	public void onExpandKwansimLayout(View _view, int _eFlag) {

		if (_eFlag != 2) {
			if (mChildInfoView == null)
				return;

			mChildInfoView.setVisibility(View.VISIBLE);
			
		} else {
			if (mChildInfoView == null)
				return;
			
			mChildInfoView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onVisibilityChanged(View changedView, int visibility) {
		// Only a change to INVISIBLE while the main frame is in VS edit mode notifies the menu
		// bar; the superclass is called in every case.
		if (visibility == View.INVISIBLE)
		{
			if (true == App.getInstance().getMainStartActivity().getTTSUIMainFrameWnd().isVSEditMode())
			{
				mMenuBar.onVSModeChanged(true);
			}
		}	
		
		
		super.onVisibilityChanged(changedView, visibility);
	}	
	
	
}

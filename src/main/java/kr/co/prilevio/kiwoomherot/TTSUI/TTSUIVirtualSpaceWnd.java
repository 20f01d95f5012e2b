/*
 * A zoomable scroll window that serves as the base of the virtual space. IsEditView chooses
 * between an edit setup (zoom from 1 to 3, content of 2x2 child frames) and an overview setup
 * (zoom from 1/3 to 1, content of 6x6). All content sits in one zoom view sized to the content
 * size. ZoomTo sets the scale directly. AniZoomTo sets the final scale and then plays a one-second
 * scale animation on the zoom view, pivoted on a point taken from the global scroll position; in
 * the overview window, the end of the animation is reported to the main frame. The scroll delegate
 * callbacks do nothing here.
 */
package kr.co.prilevio.kiwoomherot.TTSUI;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;

public class TTSUIVirtualSpaceWnd extends TTSUIVerticalScrollView implements TTSUIScrollViewDelegate {
	
	public boolean			m_bZooming;
	public boolean			m_bZoomEnabled;
	public float m_fOrgZoomScale;
	public float m_fPrevZoomScale;
	public float m_fMinimumZoomScale;
	public float m_fMaximumZoomScale;
	
	public TTSUIVirtualSpaceManager                        m_pVSManager;
	public TTSUIFrameLayout			       			m_pZoomView;	
	public CGSize                                   m_sizeContent;	
	public TTSUIScreenSettingsInfo                         m_pScreenSettingsInfo;
	
	
	
	@Override
	public void scrollViewDidScroll(View scrollView){
	}
	
	@Override
	public void scrollViewDidEndScroll(View scrollView){
	}
	
	public TTSUIVirtualSpaceWnd(int x, int y, int w, int h) {
		super(x, y, w, h);
	}
	
	public TTSUIVirtualSpaceWnd(CGRect frame) {
		super(frame);
	}
	
	public boolean IsEditView()
	{
		// Returning false gives this class the overview ranges in initWithContext; a subclass that
		// returns true gets the edit ranges and content size.
		return false;
	}
	
	public void SetVSManager(TTSUIVirtualSpaceManager pVSManager)
	{
		m_pVSManager = pVSManager;
	}
	
	public void AddZoomView(TTSUIFrameLayout pZoomView)
	{
		super.addSubview(pZoomView);
	}
	
	
	public void ClearAllAnimations()
	{
		m_pZoomView.clearAnimation();
	}
	
	@Override 
	public void initWithContext(Context context, CGRect frame) {
		super.initWithContext(context, frame);
		
		// The manager is cleared here, so SetVSManager has to be called after initialisation.
		m_pVSManager = null;
		m_pScreenSettingsInfo = null;
		super.setDelegate(this);
		
		boolean bEditView = IsEditView();
		
		m_bZooming = false;
		m_bZoomEnabled = false;
		
		m_fOrgZoomScale = 1.0f;
		m_fPrevZoomScale = 1.0f;
		
		if(bEditView){			
			m_fMinimumZoomScale = 1.0f;
			m_fMaximumZoomScale = 3.0f;
		}			
		else{				
			// A third of full size, which matches the factor of 3 the manager applies between the
			// overview and edit windows.
			m_fMinimumZoomScale = 0.3333333f;
			m_fMaximumZoomScale = 1.0f;
		}
			
		
		super.setMinimumZoomScale(m_fMinimumZoomScale);
		super.setMaximumZoomScale(m_fMaximumZoomScale);
		super.setZoomScale(1.0f);
		
		super.setBackgroundColor(Color.TRANSPARENT);
		super.setBouncesZoom(false);
		// Scrolling starts disabled; the manager turns it on or off when the mode changes.
		super.setScrollEnabled(false);
		super.setPagingEnabled(true);
		super.setDirectionalLockEnabled(true);
		super.setScrollsToTop(false);
		
		float w, h;
		
		if(bEditView)
		{
			w = TTSUIViewSize.CHILDFRAME_WIDTH * 2;
			h = TTSUIViewSize.CHILDFRAME_HEIGHT * 2;
		}
		else
		{
			w = TTSUIViewSize.CHILDFRAME_WIDTH * 6;
			h = TTSUIViewSize.CHILDFRAME_HEIGHT * 6;
		}
		m_sizeContent = CGSize.Make(w, h);
		
		// The zoom view sits at the origin and is exactly the content size, so scaling it covers
		// all the content.
		m_pZoomView = new TTSUIFrameLayout(0,0, (int)m_sizeContent.width, (int)m_sizeContent.height);
		
		AddZoomView(m_pZoomView);
		
		super.setContentSize(m_sizeContent);
	}	
	
	public void dealloc()
	{
		m_pZoomView.removeFromSuperview();
		m_pZoomView.release();
		m_pZoomView = null;
		
		super.dealloc();
	}
	
	public void Close()
	{
	}
	
	public int SetScreenSettings(TTSUIScreenSettingsInfo pScreenSettingsInfo) {
		m_pScreenSettingsInfo = pScreenSettingsInfo;
		
		return 0;
	}

	public void ZoomTo(float fZoomScale) {
		ZoomTo(fZoomScale, false);
	}
	
	public void ZoomTo(float fZoomScale, boolean bAni){
		super.setZoomScale(fZoomScale);
	}
	
	public void AniZoomTo(float fScaleStart, float fScaleEnd) {
		// The final scale is applied first, and the animation then runs from fScaleStart to
		// fScaleEnd over it.
		super.setZoomScale(fScaleEnd);
		CGPoint   pt = TTSUIGlobal.GetInstance().g_screenSettingsInfo.GetScrollPos();
		float fScaleX, fScaleY;
		// Pivot choice: position 0 uses the left or top edge, 2 uses the centre, and any other
		// value uses the far edge. For example, a width of 1200 with x = 2 gives 600. The halving
		// is integer division and happens before the float cast.
		if((int)pt.x == 0)	fScaleX = 0.0f;
		else if((int)pt.x == 2)	fScaleX = (float)(m_pZoomView.getWidth()/2);
		else		fScaleX = (float)(m_pZoomView.getWidth());
				
		if((int)pt.y == 0)	fScaleY = 0.0f;
		else if((int)pt.y == 2)	fScaleY = (float)(m_pZoomView.getHeight()/2);
		else				fScaleY = (float)(m_pZoomView.getHeight());		
        final  ScaleAnimation scaleAnimation1 =
			new ScaleAnimation(fScaleStart, fScaleEnd,
					fScaleStart, fScaleEnd,
					fScaleX, fScaleY);
		
        // Fill before and after keep the start scale in place before the animation runs and the
        // end scale in place after it finishes.
        scaleAnimation1.setFillEnabled(true);
        scaleAnimation1.setFillBefore(true);
        scaleAnimation1.setFillAfter(true);
		scaleAnimation1.setInterpolator(new LinearInterpolator());
		scaleAnimation1.setDuration(1000);   
		
		// Only a window that is not the edit view reports the end, so a mode change produces one
		// callback.
		if(IsEditView() == false)
		{
		
			scaleAnimation1.setAnimationListener(new Animation.AnimationListener()
			{
				public void onAnimationEnd(Animation arg0) {
					TTSUIGlobal.GetInstance().g_pMainFrame.OnEndChVSModeAnimation();
					
					
				}
		
				public void onAnimationRepeat(Animation arg0) {
				}
		
				public void onAnimationStart(Animation arg0) {
				}
					
			});
		}
		
		m_pZoomView.startAnimation(scaleAnimation1);

	}
}

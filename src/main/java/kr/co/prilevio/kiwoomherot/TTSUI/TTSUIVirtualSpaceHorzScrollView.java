/*
 * A horizontal paging scroll view that passes its scroll events to the TTSUIVirtualSpaceViewWnd
 * that contains it, and lets scroll requests through only while a touch, a scroll or the parent's
 * scroll-to state allows them. initWithContext makes the view its own delegate, so
 * scrollViewDidScroll and scrollViewDidEndScroll reach the parent as OnHorzScroll and
 * OnHorzEndScroll.
 */
package kr.co.prilevio.kiwoomherot.TTSUI;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class TTSUIVirtualSpaceHorzScrollView extends TTSUIHorizontalScrollView implements TTSUIScrollViewDelegate {

	public TTSUIVirtualSpaceHorzScrollView(int x, int y, int w, int h) {
		super(x, y, w, h);
	}
	
	public TTSUIVirtualSpaceHorzScrollView(CGRect frame) {
		super(frame);
	}
	
	/**
	 * Public wrappers that expose the protected compute* values to other classes.
	 */
	public int GetComputeHorizontalScrollExtent() { return super.computeHorizontalScrollExtent(); }
	public int GetComputeHorizontalScrollOffset() { return super.computeHorizontalScrollOffset(); }
	public int GetComputeHorizontalScrollRange() { return super.computeHorizontalScrollRange(); }

	@Override 
	public void initWithContext(Context context, CGRect frame) {
		super.initWithContext(context, frame);
		
		super.setScrollEnabled(true);
		super.setPagingEnabled(true);
		super.setDelaysContentTouches(false);
		super.setHorizontalScrollBarEnabled(false);
		super.setDelegate(this);
	}
		
	@Override 
	public void onDetachedFromWindow () {
		super.removeAllViews();
		super.onDetachedFromWindow();
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		int action = ev.getAction();
		// Records the action for IsEvent and IsScrolling, and returns false so the gesture is
		// never taken from the children.
		SetTouchState(action);
		return false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent me) {
		super.onTouchEvent(me);
	    return false;
	}
		
	public void scrollViewDidScroll(View scrollView){
		// The cast assumes the parent is a TTSUIVirtualSpaceViewWnd.
		TTSUIVirtualSpaceViewWnd vs = (TTSUIVirtualSpaceViewWnd) getParent();
		if(vs != null )
			vs.OnHorzScroll();
	}
	public void scrollViewDidEndScroll(View scrollView){
		TTSUIVirtualSpaceViewWnd vs = (TTSUIVirtualSpaceViewWnd) getParent();
		if(vs != null )
			vs.OnHorzEndScroll();
	}

	@Override
	public void scrollBy(int dx, int dy)
	{
		TTSUIVirtualSpaceViewWnd vs = (TTSUIVirtualSpaceViewWnd) getParent();
		// Any request not allowed by this condition is dropped silently, so the view stays where
		// it is.
		if(IsEvent() || IsScrolling()
			|| (vs != null && vs.IsScrollTo())){
			super.scrollBy(dx, dy);
		}
	}
	
	@Override
	public void scrollTo(int dx, int dy)
	{
		TTSUIVirtualSpaceViewWnd vs = (TTSUIVirtualSpaceViewWnd) getParent();
		if(IsEvent() || IsScrolling()
			|| (vs != null && vs.IsScrollTo())){
			super.scrollTo(dx, dy);
		}
	}

	@Override
	public void setContentOffset(CGPoint offset)
	{
		// The vertical offset is forced to 0, and super.scrollTo runs the base method directly,
		// which skips the gate in the scrollTo override.
		super.scrollTo((int)offset.x, 0);
	}
}

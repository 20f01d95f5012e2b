/*
 * A vertical ScrollView that can snap to pages one view height tall, and that also keeps a frame,
 * bounds and zoom-scale limits. Each touch goes through SetTouchState and then onTouchEvent, which
 * records the drag direction and, on ACTION_UP, picks a target page in m_nPageScrollToY.
 * computeScroll runs every animation step: it swaps a running fling for that target, and when
 * motion stops it either snaps to a page edge or ends the scroll. Both paths share the touch,
 * scrolling and fling flags. The delegate hears of every scroll change and of each end of
 * scrolling.
 */
package kr.co.prilevio.kiwoomherot.TTSUI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ScrollView;

/**
 * Wrapper class of ScrollView class that uses scrollpaging, the vertical twin of
 * TTSUIHorizontalScrollView, with the zoom scale of a UIScrollView
 *
 */

public class TTSUIVerticalScrollView extends ScrollView implements TTSUIViewFrame {

	/**
	 * True only while super.onTouchEvent runs inside onTouchEvent, so code called from within that
	 * call, such as the delegate's scrollViewDidScroll, sees true through IsEvent.
	 */
	public boolean m_bEvent = false;				//	Event Flag;
	public boolean m_bTouch = false;				//	Touch Flag;
	/**
	 * Set once a touch or a seen scroller step moves the view, and cleared in computeScroll when
	 * the view comes to rest.
	 */
	public boolean m_bScrolling = false;		//	Scrolling Flag;
	/**
	 * True when the last computeScroll step moved the view while no finger was down.
	 */
	public boolean m_bFling = false;			//	Fling Flag;
	
	/**
	 * Last nonzero step on each axis. Only its sign is used, to choose the page direction.
	 */
	public int	m_nLastScrollX = 0, m_nLastScrollY = 0;
	/**
	 * Page target chosen on ACTION_UP, or -1 for none. computeScroll uses it at most once.
	 */
	public int	m_nPageScrollToX = -1, m_nPageScrollToY = -1;
	/**
	 * Scroll position at the last ACTION_MOVE while paging, or -1 before any move.
	 */
	public int	m_nLastScrollPosX = -1, m_nLastScrollPosY = -1;
	
	public boolean	m_bScrollEnabled;
	public boolean	m_bPagingEnabled;
	
	public float	m_fZoomScale = 1.0f;
	public float	m_fMinZoomScale = 1.0f;
	public float	m_fMaxZoomScale = 1.0f;
	
	public CGRect	m_rcFrame;
	public CGRect	m_rcBounds;
	/**
	 * Once true, which is from the end of initWithContext onward, computeScroll never starts a
	 * scrolling state for motion that no touch began, such as scrollTo or smoothScrollTo calls.
	 */
	public boolean	m_bEnableOuterSet;
	
	//	ScrollView에 대한 Delegate
	public TTSUIScrollViewDelegate				m_pScrollViewDelegate;

	/**
	 * The shared TTSUIView context must already be set, or the view is built with a null context.
	 */
	public TTSUIVerticalScrollView(int x, int y, int width, int height) {
		super(TTSUIView.GetContext());
		initWithContext(TTSUIView.GetContext(), new CGRect(x, y, width, height));
	}
	
	public TTSUIVerticalScrollView(Context context) {
		super(context);
		
		initWithContext(context, null);
	}
	
	public TTSUIVerticalScrollView(CGRect rcFrame) {
		super(TTSUIView.GetContext());
		
		initWithContext(TTSUIView.GetContext(), rcFrame);
	}

	public TTSUIVerticalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initWithContext(context, null);
	}
	
	public void initWithContext(Context context, CGRect rcFrame){
		// A null frame becomes origin 0,0 with size -1 by -1. setFrame changes layout params only
		// when the view has a parent.
		setFrame(rcFrame != null ? rcFrame : new CGRect(0.0f, 0.0f, -1.0f, -1.0f));
	
		setScrollEnabled(true);
		setPagingEnabled(false);
		setBounces(true);
		
		setMultipleTouchEnabled(false);
		setExclusiveTouch(false);
		
		InitScrollView();
		
		m_bEnableOuterSet = true;
	}
	
	public void dealloc() {
		removeFromSuperview();
	}

	@Override
	public void finalize() {
		dealloc();
		
		try {
			super.finalize();
		} catch (Throwable e) {
		}
	}
	
	public void release() {
	
	}
	
	public void removeFromSuperview() {
		ViewParent parent = getParent();

		Class<?> c = null;
		
		try {
			c = Class.forName("android.view.ViewGroup");
		} catch (ClassNotFoundException e) {
		}
		
		// With no parent, or a parent that is not a ViewGroup, nothing is removed.
		if (parent == null || c == null || !c.isInstance(parent))
			return;
		
		((ViewGroup)parent).removeView(this);
	}

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		
		// Fires on every change of position, including programmatic scrolls and the snapping
		// animation.
		if (m_pScrollViewDelegate != null)
			m_pScrollViewDelegate.scrollViewDidScroll(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent me) {
		int xScroll = 0, yScroll = 0;
		boolean bScrolled = false;
		
		int nAction = me.getAction();
		
		// Runs before the scroll-enabled check, so m_bTouch tracks the finger even while scrolling
		// is disabled.
		SetTouchState(nAction);
		
		if (nAction == MotionEvent.ACTION_UP || nAction == MotionEvent.ACTION_CANCEL) {
			invalidate();
		}
		
		// Returning false leaves the event unconsumed, so it can reach other views.
		if (m_bScrollEnabled == false)
			return false;

		xScroll = getScrollX();
		yScroll = getScrollY();

		m_bEvent = true;
		bScrolled = super.onTouchEvent(me);
		m_bEvent = false;
		
		int xCurrent = getScrollX();
		int yCurrent = getScrollY();
		
		// The first real movement of a gesture clears the previous gesture's steps, positions and
		// fling flag.
		if (m_bScrolling == false && (xScroll != xCurrent || yScroll != yCurrent)) {
			m_bScrolling = true;
			m_nLastScrollX = 0;
			m_nLastScrollY = 0;
			m_nLastScrollPosX = -1;
			m_nLastScrollPosY = -1;
			m_bFling = false;
		}
		
		if (m_bScrolling && m_bPagingEnabled) {
			m_nPageScrollToX = -1;
			m_nPageScrollToY = -1;
			
			if (nAction == MotionEvent.ACTION_MOVE) {
				if (xScroll != xCurrent)
					m_nLastScrollX = xCurrent - xScroll;
				if (yScroll != yCurrent)
					m_nLastScrollY = yCurrent - yScroll;
				
				m_nLastScrollPosX = xCurrent;
				m_nLastScrollPosY = yCurrent;
			}
			else {
				// Events other than MOVE use the position of the last move, so the target depends
				// on where the finger left the content.
				xCurrent = m_nLastScrollPosX;
				yCurrent = m_nLastScrollPosY;
			}
			
			if (nAction == MotionEvent.ACTION_UP) {
				int xMax = 0, yMax = 0;
				int width = getWidth(), height = getHeight();
				
				if (getChildCount() > 0) {
					View v = getChildAt(0);
					
					if (v.getWidth() > width)
						xMax = v.getWidth() - width;
					if (v.getHeight() > height)
						yMax = v.getHeight() - height;
				}
				
				// Example: height 800 and last move at y 1250 give a leftover of 450. A downward
				// step targets 1250 - 450 + 800 = 1600, and an upward step targets 800. With no
				// step, the target stays -1.
				int xLeftOver = xCurrent % width;
				int yLeftOver = yCurrent % height;
				
				if (m_nLastScrollX > 0) {
					m_nPageScrollToX = xCurrent - xLeftOver + width;
				}
				else if (m_nLastScrollX < 0) {
					m_nPageScrollToX = xCurrent - xLeftOver;
				}
				if (m_nLastScrollY > 0) {
					m_nPageScrollToY = yCurrent - yLeftOver + height;
				}
				else if (m_nLastScrollY < 0) {
					m_nPageScrollToY = yCurrent - yLeftOver;
				}
				// A target past the furthest scroll position (child height minus view height) is
				// dropped, so computeScroll snaps instead.
				if (m_nPageScrollToX > xMax)
					m_nPageScrollToX = -1;
				if (m_nPageScrollToY > yMax)
					m_nPageScrollToY = -1;
				
				// Clearing the steps here makes computeScroll's fling steps the only source of
				// direction from now on.
				m_nLastScrollX = 0;
				m_nLastScrollY = 0;
			}
		}
		
		return bScrolled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int nAction = ev.getAction();
		
		SetTouchState(nAction);
		
		if (m_bScrollEnabled == false)
			return false;
		
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		// Comparing the position before and after super.computeScroll shows whether the scroller
		// moved the view in this frame.
		int nOldX = getScrollX();
		int nOldY = getScrollY();
		
		super.computeScroll();
		
		int nNewX = getScrollX();
		int nNewY = getScrollY();
		
		if (m_bScrolling == false) {
			if (m_bEnableOuterSet || (nOldX == nNewX && nOldY == nNewY))
				return;
			
			m_bScrolling = true;
			
			return;
		}
		else if (nOldX == nNewX && nOldY == nNewY) {
			if (m_bTouch)
				return;
				
			int height = getHeight();
			int nLeftOver = nNewY % height;
			boolean bStop = false;

			// Within 10px of a page edge counts as aligned, as in the horizontal view.
			if (nLeftOver == 0)
				bStop = true;
			else if (nLeftOver < 10)
				bStop = true;
			else if (Math.abs(nLeftOver - height) < 10)
				bStop = true;
			else if (getChildCount() > 0 && nNewY >= getChildAt(0).getHeight() - height)
				bStop = true;
				
			// With paging off, or when aligned within 10px or at the bottom, the scroll ends: the
			// targets are cleared and the delegate is told.
			if (m_bPagingEnabled == false || bStop) {
				m_bScrolling = false;
		
				m_nPageScrollToX = -1;
				m_nPageScrollToY = -1;
				
				m_nLastScrollPosX = -1;
				m_nLastScrollPosY = -1;
				
				OnEndScroll();
				
				return;
			}
			
			int yOffset = 0;
			
			// A negative position, from overscroll at the top, snaps to 0.
			if (nNewY < 0)
				yOffset = 0;
			else if (nLeftOver != 0) {
				yOffset = nNewY - nLeftOver;
				
				// After a drag, the view snaps to the nearest page. After a fling, it follows the
				// sign of the last step.
				if (!m_bFling || m_nLastScrollY == 0) {
					// Example with height 800: y 1300 leaves 500, which is over 400, so the offset
					// is 800 + 800 = 1600. y 1100 leaves 300, so the offset stays 800.
					if (nLeftOver > (height / 2)) {
						yOffset += height;
					}
				}
				else if (m_nLastScrollY > 0) {
					yOffset += height;
				}
				
				int nBottom = 0;
				
				if (getChildCount() > 0) {
					View child = getChildAt(0);
					
					if (child.getHeight() > height)
						nBottom = child.getHeight() - height;
				}
				
				// Clamped so that the snap never goes past the last reachable offset.
				if (yOffset > nBottom)
					yOffset = nBottom;
			}
			
			m_nPageScrollToX = -1;
			m_nPageScrollToY = -1;
			
			// This animation calls computeScroll again. When it comes to rest aligned, the stop
			// branch ends the scroll.
			smoothScrollTo(0, yOffset);
			
			return;
		}
		
		if (nOldX != nNewX)
			m_nLastScrollX = nNewX - nOldX;
		if (nOldY != nNewY)
			m_nLastScrollY = nNewY - nOldY;
		// Any step taken with no finger down counts as a fling for the snapping rule.
		m_bFling = !m_bTouch;
		
		// The target from ACTION_UP replaces the fling, once.
		if (m_bPagingEnabled && m_nPageScrollToY >= 0) {
			if ((m_nLastScrollY > 0 && nNewY >= m_nPageScrollToY) || (m_nLastScrollY < 0 && nNewY <= m_nPageScrollToY))  {
				// If the fling has already passed the target, the view first jumps back to the
				// last drag position, or to the previous frame's position, and then animates to
				// the target.
				scrollTo(0, m_nLastScrollPosY >= 0 ? m_nLastScrollPosY : nOldY);
			}
			
			nNewY = m_nPageScrollToY;
			
			m_nPageScrollToX = -1;
			m_nPageScrollToY = -1;
			
			smoothScrollTo(0, nNewY);
		}
		
		// Keeps redrawing, so the scroll animation goes on.
		postInvalidate();
	}
	
	private void InitScrollView() {
		setDelegate(null);
		
		setScrollEnabled(true);
		setPagingEnabled(false);
		setDelaysContentTouches(true);
		setDirectionalLockEnabled(false);
		setScrollsToTop(true);
		setSmoothScrollingEnabled(true);
		
		setHorizontalFadingEdgeEnabled(false);
		setVerticalFadingEdgeEnabled(false);
		// Only a vertical scrollbar is shown. It overlays the content and fades when idle.
		setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
		setScrollbarFadingEnabled(true);
		setHorizontalScrollBarEnabled(false);
		setVerticalScrollBarEnabled(true);
	}

	public void addSubview(TTSUIViewFrame pView) {
		CGRect rcFrame = pView.getFrame();

		// The child is placed by its own frame. pView must also be a View, or the cast throws
		// ClassCastException.
		FrameLayout.LayoutParams lp = TTSUIFrameLayout.GetLayoutParams(rcFrame, false);

		addView((View)pView, lp);
	}
	
	@Override
	public CGRect getFrame() {
		// Returns a copy, so callers cannot change the stored frame.
		return new CGRect(m_rcFrame);
	}
	
	public void setFrame(CGRect rcFrame) {
		m_rcFrame = new CGRect(rcFrame);
		// The bounds keep the frame's size at the origin. The layout params are refreshed only
		// once the view is attached.
		m_rcBounds = new CGRect(0.0f, 0.0f, m_rcFrame.size.width, m_rcFrame.size.height);
		
		if (getParent() != null) {
			LayoutParams lp = TTSUIFrameLayout.GetLayoutParams(getFrame(), true);
			setLayoutParams(lp);
		}
	}
	
	public void setScrollEnabled(boolean bEnabled) {
		m_bScrollEnabled = bEnabled;
	}
	
	public void setPagingEnabled(boolean bEnabled) {
		m_bPagingEnabled = bEnabled;
	}

	public void setBounces(boolean bEnabled) {
		// Bouncing maps onto Android overscroll: allowed only when the content can scroll.
		setOverScrollMode(bEnabled ? OVER_SCROLL_IF_CONTENT_SCROLLS : OVER_SCROLL_NEVER);
	}
	
	public void setMultipleTouchEnabled(boolean bEnabled) {
		
	}
	
	public void setExclusiveTouch(boolean bEnabled) {
		
	}
	
	public void setDelaysContentTouches(boolean bEnabled) {
	
	}
	
	public void setDirectionalLockEnabled(boolean bEnabled) {
	
	}
	
	public void setScrollsToTop(boolean bEnabled) {
	
	}
	
	public void setDelegate(TTSUIScrollViewDelegate pDelegate) {
		m_pScrollViewDelegate = pDelegate;
	}
	
	public void setContentOffset(CGPoint ptOffset) {
		int yScroll = (int)ptOffset.y;
		
		// Only y is applied, and the horizontal scroll is always 0.
		scrollTo(0, yScroll);
	}
	
	public void setContentOffset(CGPoint ptOffset, boolean bAnimated) {
		int yScroll = (int)ptOffset.y;
		
		// When animated, this uses smoothScrollTo, which computeScroll then steps through.
		if (bAnimated)
			smoothScrollTo(0, yScroll);
		else
			scrollTo(0, yScroll);
	}
	
	public void setContentSize(CGSize size) {
	}

	public CGSize getContentSize() {
		// Returns the first child's size, or the frame's size when there is no child. A child not
		// yet laid out gives 0 by 0.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			
			if (child == null)
				return new CGSize(getFrame().size);
			else
				return CGSize.Make(child.getWidth(), child.getHeight());
		}

		return new CGSize(getFrame().size);
	}
	
	@Override
	public CGRect getBounds() {
		return new CGRect(m_rcBounds);
	}
	
	public CGPoint getContentOffset() {
		// x is always 0, because this view only scrolls vertically.
		return new CGPoint(0.0f, getScrollY());
	}
	
	public void setMinimumZoomScale(float fScale) {
		m_fMinZoomScale = fScale;
	}
	
	public float getMinimumZoomScale() {
		return m_fMinZoomScale;
	}
	
	public void setMaximumZoomScale(float fScale) {
		m_fMaxZoomScale = fScale;
	}
	
	public float getMaximumZoomScale() {
		return m_fMaxZoomScale;
	}
	
	/**
	 * Keeps the scale exactly as given within [minimum, maximum], so callers may compare it with
	 * == 1.0f or with getMinimumZoomScale(). The zoom view's drawn scale is left to its animation
	 * (TTSUIVirtualSpaceWnd.AniZoomTo), so it is not scaled twice.
	 */
	public void setZoomScale(float fScale) {
		// Clamped into [minimum, maximum]. With limits 1 and 3, a scale of 0.5 becomes 1 and a
		// scale of 4 becomes 3.
		if (fScale < m_fMinZoomScale)
			fScale = m_fMinZoomScale;
		if (fScale > m_fMaxZoomScale)
			fScale = m_fMaxZoomScale;
		m_fZoomScale = fScale;
	}
	
	public float getZoomScale() {
		return m_fZoomScale;
	}
	
	public void setBouncesZoom(boolean bEnabled) {
	
	}
	
	public void SetTouchState(int nAction) {
		// The raw action is compared without masking, so pointer actions that carry an index fall
		// to default and leave m_bTouch unchanged.
		switch (nAction) {
		case MotionEvent.ACTION_DOWN:
			m_bTouch = true;
			break;
			
		case MotionEvent.ACTION_MOVE:
			break;
			
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			m_bTouch = false;
			break;
			
		default:
			break;
		}
	}
	
	public void OnEndScroll() {
		if (m_pScrollViewDelegate != null) {
			// Reached only from computeScroll's stop branch.
			m_pScrollViewDelegate.scrollViewDidEndScroll(this);
		}
	}
	
	//	Event Flagı 리턴한다.
	//		return		:		Event Flag
	public boolean IsEvent() {
		return m_bEvent;
	}	
	
	//	Scrolling Flagı 리턴한다.
	//		return		:		Scroll Flag
	public boolean IsScrolling() {
		return m_bScrolling;
	}
	

}

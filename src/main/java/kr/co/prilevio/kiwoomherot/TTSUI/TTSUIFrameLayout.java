package kr.co.prilevio.kiwoomherot.TTSUI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * 
 * TTSUI의 FrameLayout
 * 
 */
public class TTSUIFrameLayout extends FrameLayout implements TTSUIViewFrame
{
	/** Bounds */
	public CGRect	m_rcBounds;
	/** Frame */
	public CGRect	m_rcFrame;

	/**
	 * 생성자
	 */
	public TTSUIFrameLayout()
	{
		super( TTSUIView.GetContext());
		
		// Every constructor calls the overridable
		// initWithContext. Subclass overrides therefore run before the subclass's own field
		// initializers.
		initWithContext(TTSUIView.GetContext(), null);		
	}
	
	/**
	 * 생성자
	 * @param nX X좌표
	 * @param nY Y좌표
	 * @param nWidth 너비
	 * @param nHeight 높이
	 */
	public TTSUIFrameLayout(int nX, int nY, int nWidth, int nHeight)
	{
		super( TTSUIView.GetContext());
		
		initWithContext(TTSUIView.GetContext(), new CGRect(nX, nY, nWidth, nHeight));
	}
	
	/**
	 * 생성자.
	 * @param context 부모 View
	 */	
	public TTSUIFrameLayout(Context context) 
	{
		super(context);
		
		initWithContext(context, null);
	}

  /**
   * 생성자.
   * @param context 부모 View
   * @param attrs 속성
   */	
	public TTSUIFrameLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		initWithContext(context, null);
	}

	/**
	 * 생성자.
	 * @param context 부모 View
	 * @param attrs 속성
	 * @param defStyle 기본 스타일
	 */
	public TTSUIFrameLayout(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		
		initWithContext(context, null);
	}
	
	/**
	 * 생성자.
	 * @param rcFrame 부모 View Frame
	 */	
	public TTSUIFrameLayout(CGRect rcFrame)
	{
		super( TTSUIView.GetContext());
		
		initWithContext(TTSUIView.GetContext(), rcFrame);
	}
	
	/**
	 * LayoutParams 반환함.
	 * @param rcFrame 윈도우 제한 Frame
	 * @param bMargin 여백을 줄것인지 여부
	 * @return FrameLayout.LayoutParams
	 */	
	public static FrameLayout.LayoutParams GetLayoutParams(CGRect rcFrame, boolean bMargin)
	{
		// Sizes are truncated to int. The default frame's -1 width and height equal MATCH_PARENT.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int)rcFrame.size.width, (int)rcFrame.size.height);
		
		if(bMargin)
			lp.setMargins((int)rcFrame.origin.x, (int)rcFrame.origin.y, 0, 0);
		
		return lp;
	}
	
	/**
	 * SubView Add
	 * @param subView 자식 View
	 */
	public void addSubview(TTSUIViewFrame subView)
	{
		FrameLayout.LayoutParams lp = GetLayoutParams(subView.getFrame(), true);
		
		addView((View)subView, lp);
	}
	
	/**
	 * 객체 해제
	 */
	public void dealloc()
	{
		removeFromSuperview();
	}
	
	@Override
	public void finalize() throws Throwable 
	{
		// Detaches from the parent before the base finalize. Errors from the base finalize are
		// ignored.
		dealloc();
		
		try
		{
			super.finalize();
		}
		catch (Throwable e) 
		{
		}
	}

	/**
	 * Bound를 반환함.
	 * @return Bounds
	 * @see kr.co.prilevio.kiwoomherot.TTSUI.TTSUIViewFrame#getBounds()
	 */
	@Override
	public CGRect getBounds()
	{
		return new CGRect(m_rcBounds);
	}

	/**
	 * Frame을 반환함.
	 * @return Frame
	 * @see kr.co.prilevio.kiwoomherot.TTSUI.TTSUIViewFrame#getFrame()
	 */
	@Override
	public CGRect getFrame()
	{
		return new CGRect(m_rcFrame);
	}

	/**
	 * 초기화
	 * @param context 부모 컨텍스트
	 * @param rcFrame 윈도우 Frame
	 */
	public void initWithContext(Context context, CGRect rcFrame)
	{
		// A null frame becomes (0,0,-1,-1), which GetLayoutParams turns into a match-parent size.
		if(rcFrame == null)
			rcFrame = new CGRect(0.0F, 0.0F, -1.0F, -1.0F);
		
		setFrame(rcFrame);
		
		setMultipleTouchEnabled(false);
		setExclusiveTouch(false);
		setClipsToBounds(false);
	}

	/**
	 * 객체 해제
	 */
	public void release()
	{
		
	}
	
	/**
	 * 자기 자신을 부모 View로 부터 제거
	 */
	public void removeFromSuperview()
	{
		ViewParent parentView = this.getParent();
		
		Class<?> clsViewGroup = null;
		
		try
		{
			// If the lookup fails, clsViewGroup stays null and nothing is removed. Without a
			// parent, this call does nothing.
			clsViewGroup = Class.forName("android.view.ViewGroup");
		}
		catch (ClassNotFoundException e) 
		{
		}
		
		if(	parentView != null &&
			clsViewGroup != null && clsViewGroup.isInstance(parentView))
			((ViewGroup)parentView).removeView( this );
	}

	/**
	 * Intentionally empty, and so are setExclusiveTouch and setMultipleTouchEnabled. Calls from
	 * initWithContext have no effect.
	 */
	public void setClipsToBounds(boolean bClip)
	{
	}

	public void setExclusiveTouch(boolean bExclusive)
	{
	}

	/**
	 * Frame 지정
	 * @param rcFrame 윈도우 Frame
	 */
	public void setFrame(CGRect rcFrame)
	{
		m_rcFrame = new CGRect(rcFrame);
		// Bounds keep the frame's size at origin 0,0. For example, frame (10,20,100,50) gives
		// bounds (0,0,100,50).
		m_rcBounds = new CGRect(0, 0, m_rcFrame.size.width, m_rcFrame.size.height);
		
		// While detached, only the stored frame changes. addSubview applies it when the view is
		// added.
		if( getParent() != null )
			setLayoutParams( GetLayoutParams(getFrame(), true) );
	}

	public void setMultipleTouchEnabled(boolean bEnable)
	{
	}
}

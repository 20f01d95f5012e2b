package kr.co.prilevio.kiwoomherot.TTSUI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * 
 * TTSUI의 View: the plain-View twin of TTSUIFrameLayout. It also holds the activity context that
 * every TTSUI constructor without a context argument uses.
 * 
 */
public class TTSUIView extends View implements TTSUIViewFrame
{
	/** Context handed to the TTSUI constructors that take none; set once the activity starts. */
	private static Context	s_context = null;

	/** Bounds */
	public CGRect	m_rcBounds;
	/** Frame */
	public CGRect	m_rcFrame;

	public static void SetContext(Context context)
	{
		s_context = context;
	}

	public static Context GetContext()
	{
		return s_context;
	}

	/**
	 * Converts a point in ptFrom's coordinates into ptTo's, by the difference of their window
	 * locations. A null view counts as the window itself.
	 */
	public static CGPoint ConvertPoint(CGPoint pt, View viewFrom, View viewTo)
	{
		int[] locFrom = new int[2];
		int[] locTo = new int[2];

		if (viewFrom != null)
			viewFrom.getLocationInWindow(locFrom);
		if (viewTo != null)
			viewTo.getLocationInWindow(locTo);

		return CGPoint.Make(pt.x + locFrom[0] - locTo[0], pt.y + locFrom[1] - locTo[1]);
	}

	public TTSUIView(int nX, int nY, int nWidth, int nHeight)
	{
		super(GetContext());

		initWithContext(GetContext(), new CGRect(nX, nY, nWidth, nHeight));
	}

	public TTSUIView(CGRect rcFrame)
	{
		super(GetContext());

		initWithContext(GetContext(), rcFrame);
	}

	/**
	 * Like TTSUIFrameLayout's, this constructor does not call initWithContext; the frame stays
	 * null until setFrame is called.
	 */
	public TTSUIView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void initWithContext(Context context, CGRect rcFrame)
	{
		// A null frame becomes (0,0,-1,-1), which GetLayoutParams turns into a match-parent size.
		if (rcFrame == null)
			rcFrame = new CGRect(0.0F, 0.0F, -1.0F, -1.0F);

		setFrame(rcFrame);

		setMultipleTouchEnabled(false);
		setExclusiveTouch(false);
		setClipsToBounds(false);
	}

	@Override
	public CGRect getBounds()
	{
		return new CGRect(m_rcBounds);
	}

	@Override
	public CGRect getFrame()
	{
		return new CGRect(m_rcFrame);
	}

	public void setFrame(CGRect rcFrame)
	{
		m_rcFrame = new CGRect(rcFrame);
		m_rcBounds = new CGRect(0, 0, m_rcFrame.size.width, m_rcFrame.size.height);

		if (getParent() != null)
			setLayoutParams(TTSUIFrameLayout.GetLayoutParams(getFrame(), true));
	}

	public void dealloc()
	{
		removeFromSuperview();
	}

	public void release()
	{
	}

	public void removeFromSuperview()
	{
		ViewParent parentView = getParent();

		if (parentView instanceof ViewGroup)
			((ViewGroup)parentView).removeView(this);
	}

	public void setClipsToBounds(boolean bClip)
	{
	}

	public void setExclusiveTouch(boolean bExclusive)
	{
	}

	public void setMultipleTouchEnabled(boolean bEnable)
	{
	}
}

/*
 * Draws a small tab filled with a vertical black gradient, with two rounded corners on the side
 * chosen by m_bDir. The gradient is cached and rebuilt only after SetDir clears it. The path is
 * rebuilt on every draw, reusing the same Path and RectF objects so that onDraw allocates nothing
 * beyond the first gradient.
 */
package kr.co.prilevio.kiwoomherot.TTSUI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

public class TTSUIThumbnailScrollDirIndicator extends TTSUIView {

	/**
	 * true gives rounded bottom corners; false gives rounded top corners.
	 */
	public boolean			m_bDir;
	/**
	 * Cached shader built on the first draw after a reset; null forces onDraw to build it again.
	 */
	public LinearGradient	m_Gradient;
	public Paint			m_paintDraw;
	public Path			m_pathDraw;	
	public RectF			m_rctDraw;
	
	
	public TTSUIThumbnailScrollDirIndicator(CGRect rcFrame) {
		super(rcFrame);
	}

	public TTSUIThumbnailScrollDirIndicator(int x, int y, int width, int height) {
		super(x, y, width, height);
	}
	
	public TTSUIThumbnailScrollDirIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void initWithContext(final Context context, final CGRect rcFrame) {
		super.initWithContext(context, rcFrame);	
		
		m_bDir			= false;
		m_Gradient		= null;
		
		m_paintDraw	= new Paint();
		m_pathDraw	= new Path();	
		m_rctDraw	= new RectF();
		
		m_paintDraw.setAntiAlias(true);
		m_paintDraw.setStyle(Paint.Style.FILL);
		
		setBackgroundColor(Color.TRANSPARENT);
	}
	
	@Override
	public void dealloc() {
		m_Gradient		= null;
		m_paintDraw		= null;
		m_pathDraw		= null;
		m_rctDraw		= null;
		
		super.dealloc();
	}

	public void SetDir(boolean _bDir) {	m_bDir	= _bDir; 	m_Gradient = null; }

	@Override
    public void onDraw(Canvas canvas) 
	{
		final CGRect	rcView = getBounds();
		
		if( m_Gradient == null ) 
		{
			int nColor1 = 0x0;
			int nColor2 = 0x0;

			// Both branches assign the same colours, so the gradient always runs from fully
			// transparent at the top to black at alpha 0x80 at the bottom.
			if( m_bDir ) 
			{
				nColor1 = Color.argb(0x0, 0x0, 0x0, 0x0);
				nColor2 = Color.argb(0x80, 0x0, 0x0, 0x0);
			} 

			else 
			{
				nColor2 = Color.argb(0x80, 0x0, 0x0, 0x0);
				nColor1 = Color.argb(0x0, 0x0, 0x0, 0x0);
			}
			// The shader spans y from 0 to the view height, and CLAMP keeps the end colours beyond
			// that range.
			m_Gradient = new LinearGradient(0, 0, 0, rcView.size.height, nColor1, nColor2, Shader.TileMode.CLAMP);
		}

		final float xl = rcView.origin.x;
		// For bounds at origin 0 and 100 wide, xl is 0, xm is 50 and xr is 100.
		final float xm = rcView.origin.x + (rcView.size.width / 2f);
		final float xr = rcView.origin.x + rcView.size.width;

		final float yTop = rcView.origin.y;
		final float yBottom = rcView.origin.y + rcView.size.height;

		// rad is the side of the square each corner arc is fitted into, so the visible corner
		// radius is rhd, which is 7.
		final float rad = 14f;
		final float rhd = rad / 2f;

		m_pathDraw.reset();

		if( m_bDir ) 
		{
			// rectangle with rounded bottom corners
			m_pathDraw.moveTo(xl, yTop);

			// bottom-left corner
			m_rctDraw.left = xl;
			m_rctDraw.top = yBottom - rad;
			m_rctDraw.right = xl + rad;
			m_rctDraw.bottom = yBottom;

			m_pathDraw.lineTo(xl, yBottom - rhd);
			// The arc starts at the left middle of the 14 x 14 box, at (xl, yBottom - 7), and
			// sweeps 90 degrees counter-clockwise to its bottom middle, at (xl + 7, yBottom).
			m_pathDraw.arcTo(m_rctDraw, 180, -90);
			m_pathDraw.lineTo(xm, yBottom);

			// bottom-right corner
			m_rctDraw.left = xr - rad;
			m_rctDraw.top = yBottom - rad;
			m_rctDraw.right = xr;
			m_rctDraw.bottom = yBottom;

			m_pathDraw.lineTo(xr - rhd, yBottom);
			// Sweeps from the box's bottom middle to its right middle, ending at (xr, yBottom - 7)
			// before the straight edge up to yTop.
			m_pathDraw.arcTo(m_rctDraw, 90, -90);
			m_pathDraw.lineTo(xr, yTop);
			m_pathDraw.lineTo(xl, yTop);
		}
		
		else 
		{
			// rectangle with rounded top corners
			m_pathDraw.moveTo(xl, yBottom);

			// top-left corner
			m_rctDraw.left = xl;
			m_rctDraw.top = yTop;
			m_rctDraw.right = xl + rad;
			m_rctDraw.bottom = yTop + rad;

			m_pathDraw.lineTo(xl, yTop + rhd);
			// Sweeps clockwise from the left middle to the top middle, ending at (xl + 7, yTop).
			m_pathDraw.arcTo(m_rctDraw, 180, 90);
			m_pathDraw.lineTo(xm, yTop);

			// top-right corner
			m_rctDraw.left = xr - rad;
			m_rctDraw.top = yTop;
			m_rctDraw.right = xr;
			m_rctDraw.bottom = yTop + rad;

			m_pathDraw.lineTo(xr - rhd, yTop);
			// Sweeps from the top middle to the right middle, ending at (xr, yTop + 7) before the
			// edge down to yBottom.
			m_pathDraw.arcTo(m_rctDraw, 270, 90);
			m_pathDraw.lineTo(xr, yBottom);
			m_pathDraw.lineTo(xl, yBottom);
		}

		m_pathDraw.close();
		
		// The shader is set only for this path and cleared afterwards, so the shared paint holds
		// no gradient between draws.
		m_paintDraw.setShader(m_Gradient);
		canvas.drawPath(m_pathDraw, m_paintDraw);
		m_paintDraw.setShader(null);

    }
}

/*
 * A rounded-rect button drawn as one icon filling its bounds, with a title on top. The icon
 * switches between two drawables on m_bPopup and is tinted darker while m_bPressed is set.
 * SetIconResID loads both drawables and sizes them to the button, so it must run before the first
 * DrawCanvas, which uses the chosen icon without a null check.
 */
package kr.co.prilevio.kiwoomherot.TTSUI;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import unnamed.ScreenScale;

public class TTSUIVsEditScrMenuButton extends TTSUIRoundRectButton
{
	public Drawable m_pIconNormal;
	public Drawable m_pIconSelected;

	public TTSUIVsEditScrMenuButton(CGRect frame) {
		super(frame);
	}

	public TTSUIVsEditScrMenuButton(int x, int y, int width, int height) {
		super(x, y, width, height);
	}
	public TTSUIVsEditScrMenuButton(Context context, AttributeSet attr)
	{
        super(context, attr);
	}


	@Override
	public void DrawCanvas(Canvas canvas) 
	{
		CGRect thisRect = this.getBounds();
		int nW = (int)thisRect.size.width;
		int nH = (int)thisRect.size.height;
		// The icon follows the popup state, not the press state; pressing only tints it.
		Drawable icon = m_bPopup ? m_pIconSelected : m_pIconNormal;
		int nColor = 0xffffffff;
		m_pPaint.setStyle(Paint.Style.FILL);
		
		if (m_bPressed)
		{
			nColor = 0xFFC2C2CD;
			// SRC_ATOP with a 75-alpha black darkens only the icon's own opaque pixels, and the
			// title turns grey.
			icon.setColorFilter(Color.argb(75,0,0,0), PorterDuff.Mode.SRC_ATOP);
		}
		else	
		{
			// The same Drawable is reused on every draw, so the tint must be cleared or it would
			// stay after release.
			icon.setColorFilter(null);
		}

		icon.draw(canvas);
		
		if(m_strTitle != null)
		{
			m_pPaint.setTextSize(ScreenScale.toScaledMin(14));
			m_pPaint.setFakeBoldText(false);

			Rect r = new Rect();
			icon.getPadding(r);
			m_pPaint.setColor(nColor);
			// The baseline sits halfway between the icon's top padding and the bottom. Example:
			// height 48, padding top 8 gives y = 8 + 20 = 28.
			canvas.drawText(m_strTitle, nW/2, r.top+(nH-r.top)/2, m_pPaint);
		}		
		
	}
	@Override
	public void initWithContext(Context context, CGRect rcFrame) {
		super.initWithContext(context, rcFrame);
		
		m_pIconNormal = null;
		m_pIconSelected = null;
	}
	
	@Override
	public void dealloc() 
	{
		m_pIconNormal = null;
		m_pIconSelected = null;
		super.dealloc();
	}
	
	public void SetIconResID(int resIdNormal, int resIdSelected)
	{
		Resources res = getContext().getResources();
		CGRect r = this.getBounds();
		int nLeft = (int)r.origin.x;
		int nTop  = (int)r.origin.y;
		int nW = (int)r.size.width;
		int nH = (int)r.size.height;
		m_pIconNormal = res.getDrawable(resIdNormal);
		// The bounds are fixed when this is called, so a later resize leaves both icons at the old
		// size until it is called again.
		m_pIconNormal.setBounds(new Rect(nLeft, nTop, nLeft + nW, nTop + nH));
		m_pIconSelected = res.getDrawable(resIdSelected);
		m_pIconSelected.setBounds(new Rect(nLeft, nTop, nLeft + nW, nTop + nH));
	}



	
}

/*
 * Draws a rounded rectangle over the whole view, optionally outlined with a border of its own
 * colour, on a transparent view background. initWithContext creates the Paint and the work rect
 * and sets the defaults (radius 8, no border), so it must run before SetRadius or onDraw. SetColor
 * and SetRadius only store values and invalidate; onDraw rebuilds the rectangle from the current
 * view size on every pass.
 */
package kr.co.prilevio.kiwoomherot.TTSUI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class TTSUIRoundRectView extends TTSUIView {

	public Paint m_pPaint;
	/**
	 * Work rect reused by every onDraw pass; its contents are overwritten each time.
	 */
	public CGRect m_rctClnt;
	public float m_fRadius;
	public float m_fBorderWidth;
	public int m_nBackgroundColor;
	public int m_nBorderColor;

	public TTSUIRoundRectView(int x, int y, int width, int height) {
		super(x, y, width, height);
	}

	public TTSUIRoundRectView(CGRect rcFrame) {
		super(rcFrame);
	}
	
	public void SetColor( int nBackgroundColor, int nBorderColor ){
	
		//배경색
		m_nBackgroundColor = nBackgroundColor;
		
		//보더색
		m_nBorderColor = nBorderColor;
		
		invalidate();
	}
	
	public void SetRadius( float fRadius, float fBorderWidth ){
		m_fRadius = fRadius;
		m_fBorderWidth = fBorderWidth;
		
		// Only the stroke width goes onto the paint here; colours are applied at draw time.
		m_pPaint.setStrokeWidth( fBorderWidth );
		invalidate();
	}
	
	@Override
	public void dealloc(){
		
		m_pPaint = null;
		
		m_rctClnt.origin = null;
		m_rctClnt.size = null;
		m_rctClnt = null;
		
		super.dealloc();
	}
	
	@Override
	public void initWithContext( Context context, CGRect rcFrame ){
		super.initWithContext( context, rcFrame );
		
		//기본은 배경을 없앤다.
		setBackgroundColor( Color.TRANSPARENT );
		
		//그리기를 위한 Paint 생성
		m_fRadius = 8f;
		m_fBorderWidth = 0;
		
		m_pPaint = new Paint();
		
		m_rctClnt = new CGRect( 0f, 0f, 0f, 0f );
		
		//안티에일리어싱 설정
		m_pPaint.setAntiAlias(true);
	}
	
	@Override
	public void onDraw(Canvas c){
		
		// The rect is reset to the full view bounds on each draw because the border inset below is
		// applied in place and the view size can change.
		m_rctClnt.origin.x = 0;
		m_rctClnt.origin.y = 0;
		m_rctClnt.size.width = getWidth();
		m_rctClnt.size.height = getHeight();
		
		if( m_fBorderWidth > 0 )
		{
			// Shrinks the rect by half the border on every side, keeping a border centred on the
			// edge inside the view: a 100x60 view with border 4 gives origin (2,2) and size 96x56.
			m_rctClnt.origin.x += (m_fBorderWidth / 2);
			m_rctClnt.origin.y += (m_fBorderWidth / 2);
			m_rctClnt.size.width -= m_fBorderWidth;
			m_rctClnt.size.height -= m_fBorderWidth;
			TTSUIDrawFunc.DrawRoundRectFillAndStroke( c, m_pPaint, m_rctClnt, m_fRadius, m_nBackgroundColor, m_nBorderColor );
		}
		else
		{
			// Without a border the full view bounds are used and only the background colour is put
			// on the paint.
			m_pPaint.setColor( m_nBackgroundColor );
			TTSUIDrawFunc.DrawRoundRect( c, m_pPaint, m_rctClnt, m_fRadius, Color.TRANSPARENT );
		}
		
	}
}

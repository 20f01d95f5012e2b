/*
 * Draws a round remove badge: a white disc with a soft drop shadow, an inset red disc and a white
 * cross, all darkened while the button is pressed. Every instance shares the static sizes.
 * SetViewSize rescales them through the edit window's scaling, and GetButtonRect then turns a
 * target frame into the badge frame, so SetViewSize has to run before GetButtonRect for the two to
 * agree. initWithContext creates the Paint that DrawCanvas draws with, so it must run before any
 * drawing.
 */
package kr.co.prilevio.kiwoomherot.TTSUI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class TTSUIFolderEditRemoveButton extends TTSUICustomDrawButton{
	public Paint		m_pPaint;
	
	// 드로잉(dr = 그림자 반경, dx = 그림자X시작점이동, dy = 그림자Y시작점이동)
	public static int	s_nDR = 2;
	public static float s_fDX = 2.0f;
	public static float s_fDY = 3.0f;

	public static int		s_nMargin = 5;				// 삭제버튼에서 바깥 여백
	public static int		s_nOffset = 9;				// GetButtonRect()에서 rect offset
	public static int		s_nSize = 22;
	
	public static int		s_nBorderWidth = 2;
	public static float	s_fLineWidth = 2.5f;
	/**
	 * Side length of the square the cross spans, in the same units as s_nSize.
	 */
	public static float	s_fLinePos   = 6.0f;
	
	// ----------------------------------------------------------------------------------------------
	// @param	x		: 왼쪽 위 x 좌표	
	// @param	y		: 왼쪽 위 y 좌표
	// @param	width	: 폭
	// @param	height	: 높이
	// ----------------------------------------------------------------------------------------------
	public TTSUIFolderEditRemoveButton(int x, int y, int width, int height) {
		super(x, y, width, height);
	}
	
	// ----------------------------------------------------------------------------------------------
	// @param	rcFrame	: 대상 rect 구조체
	// ----------------------------------------------------------------------------------------------
	public TTSUIFolderEditRemoveButton(CGRect rcFrame) {
		super(rcFrame);
	}

	// ----------------------------------------------------------------------------------------------
	// @param	rcFrame	: 대상 rect 구조체
	// @return	crect 구조체
	// @note	removebutton 인스턴스 생성을 위해, rcFrame 인자로 변형된 rect 를 제작해서 반환
	// ----------------------------------------------------------------------------------------------
	public static CGRect GetButtonRect(CGRect rcFrame) {
		// Moves the frame up and left by offset plus margin, then sizes it to the badge plus a
		// margin on each side. With the defaults the origin moves by -14 and width and height
		// become 22 + 1 + 10 = 33. The passed rect is modified and the same object is returned.
		rcFrame.origin.x -= s_nOffset + s_nMargin;
		rcFrame.origin.y -= s_nOffset + s_nMargin;
		rcFrame.size.width = s_nSize + 1 + s_nMargin * 2;
		rcFrame.size.height = s_nSize + 1 + s_nMargin * 2;
		return rcFrame;
	}
	// ----------------------------------------------------------------------------------------------
	public static void SetViewSize() {
		s_nSize      = TTSUIVirtualSpaceEditWnd.convertMaxScaleSize (22, true);
		s_nSize      = s_nSize & ~1 ;    // 짝수로 맞춤(계산 밸런스 맞춤)
		s_nOffset    = TTSUIVirtualSpaceEditWnd.convertMaxScaleSize (9, true);
		s_nDR        = TTSUIVirtualSpaceEditWnd.convertMaxScaleSize (2, true);
		s_nMargin    = TTSUIVirtualSpaceEditWnd.convertMaxScaleSize (5, true);
		s_nBorderWidth = TTSUIVirtualSpaceEditWnd.convertMaxScaleSize(2, true);
		s_fDX        = TTSUIVirtualSpaceEditWnd.convertMaxScaleSize (2, true);
		s_fDY        = TTSUIVirtualSpaceEditWnd.convertMaxScaleSize (3, true);
		// Line width follows the scaled border, e.g. a border of 2 gives 2.5.
		s_fLineWidth = s_nBorderWidth * 1.25f;
		// Keeps the cross at the default proportion of 6 to 22, e.g. a size of 32 gives 32 * 6 /
		// 22 ≈ 8.73.
		s_fLinePos = s_nSize * 6.0f / 22.0f;
	}

	// ----------------------------------------------------------------------------------------------
	// @param	canvas	: 대상 canvas
	// ----------------------------------------------------------------------------------------------
	@Override public void DrawCanvas(Canvas canvas) {
		float fWidth = s_nSize;
		int []arr_bg_color     = { 255, 255, 255, 255 };
		int []arr_border_color = { 207, 0, 0, 255 };
		int []arr_cart_color   = new int [arr_bg_color.length];
		int []arr_line_color   = new int [arr_border_color.length];
		System.arraycopy(arr_bg_color, 0, arr_cart_color, 0, arr_bg_color.length);
		System.arraycopy(arr_border_color, 0, arr_line_color, 0, arr_border_color.length);

		if (m_bPressed) {
			// Only the RGB entries are scaled, so alpha stays 255. For example, the border red 207
			// becomes (int)(207 * 0.5333333) = 110 and white 255 becomes 135.
			for (int i = 0; i < 3; i++) {
				arr_cart_color[i] = (int) (arr_bg_color[i] * 0.5333333f);
				arr_line_color[i] = (int) (arr_border_color[i] * 0.5333333f);
			}
		}

		int nBG          = Color.argb(arr_cart_color[3], arr_cart_color[0], arr_cart_color[1], arr_cart_color[2]);
		int nBG_selected = Color.argb(arr_line_color[3], arr_line_color[0], arr_line_color[1], arr_line_color[2]);
		
		// Shifts drawing into the margin that GetButtonRect adds around the badge; the matching
		// translate at the end restores the canvas for whatever draws after.
		canvas.translate (s_nMargin, s_nMargin);
		
		m_pPaint.setStrokeWidth(s_nBorderWidth);
		m_pPaint.setStrokeCap(Paint.Cap.BUTT);
		m_pPaint.setStrokeJoin(Paint.Join.MITER);
		
		// Only the outer white disc carries the shadow; it is reset right after, so the inner disc
		// and the cross draw without one.
		m_pPaint.setShadowLayer (s_nDR, s_fDX, s_fDY, Color.argb(128, 0, 0, 0));
		
		CGRect crectFill = CGRect.Make(0.5f, 0.5f, fWidth, fWidth);
		
		m_pPaint.setStyle(Paint.Style.FILL);
		m_pPaint.setColor(nBG);
		float cx = (crectFill.origin.x + crectFill.size.width / 2);
		float cy = (crectFill.origin.y + crectFill.size.height / 2);
		float radius = crectFill.size.width / 2;
		canvas.drawCircle(cx, cy, radius, m_pPaint);		

		m_pPaint.setShadowLayer (0, 0, 0, 0);
		
		// The red disc is inset by the border width on each side, which leaves a white ring of
		// that width; with the defaults its diameter is 22 - 4 = 18.
		CGRect crectStroke = CGRect.Make(s_nBorderWidth + 0.5f, s_nBorderWidth + 0.5f, fWidth - s_nBorderWidth * 2, fWidth - s_nBorderWidth * 2);

		m_pPaint.setStyle(Paint.Style.FILL);
		m_pPaint.setColor(nBG_selected);
		cx = (crectStroke.origin.x + crectStroke.size.width / 2);
		cy = (crectStroke.origin.y + crectStroke.size.height / 2);
		radius = crectStroke.size.width / 2;
		canvas.drawCircle(cx, cy, radius, m_pPaint);
		
		// Draw cross button icon
		m_pPaint.setStrokeWidth(s_fLineWidth);
		m_pPaint.setStrokeCap(Paint.Cap.ROUND);
		m_pPaint.setStyle(Paint.Style.STROKE);
		m_pPaint.setColor(nBG);
		
		// Centres the cross on the discs. With size 22 and span 6, x = (23 - 6) / 2 = 8.5, so the
		// lines run from 8.5 to 14.5 and cross at 11.5, which is the disc centre 0.5 + 22 / 2.
		float x = (fWidth + 1 - s_fLinePos) / 2;
		float y = x;
		canvas.drawLine(x , y, x + s_fLinePos, y + s_fLinePos, m_pPaint);
		canvas.drawLine(x + s_fLinePos, y, x, y + s_fLinePos, m_pPaint);
		
		canvas.translate (-s_nMargin, -s_nMargin);
	}
	
	// ----------------------------------------------------------------------------------------------
	// @param	context	: 생성자에서 수신한 환경
	// @param	rcFrame	: CGRect 구조체
	// @note	Paint 구조체 생성, 
	// ----------------------------------------------------------------------------------------------
	@Override public void initWithContext(Context context, CGRect rcFrame) {
		super.initWithContext(context, rcFrame);
		// Software rendering makes the Paint shadow layer on the circle visible;
		// hardware-accelerated drawing on older Android versions does not render shadow layers on
		// shapes.
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		m_pPaint = new Paint();
		m_pPaint.setAntiAlias(true);
	}
}

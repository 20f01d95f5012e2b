/*
 * Draws a rounded-rectangle button with an optional centered title and an optional small marker
 * above or below it. It can also shade the lower half for a 3D look, draw a plain or highlighted
 * border, and lay a dark overlay on top when pressed or unselected. SetSelected, SetTitle,
 * SetPopupDir, SetPopup and SetEnabled call invalidate; the other setters only store values, so a
 * redraw must come from elsewhere. DrawCanvas reads all fields in one back-to-front pass and
 * reuses m_pPaint, changing style, color and text size between layers.
 */
package kr.co.prilevio.kiwoomherot.TTSUI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.cyvinix.const_;

public class TTSUIRoundRectButton extends TTSUICustomDrawButton{
	
	public String		m_strTitle;
	public float		m_fRadius;
	public float		m_fFontSize;
	public boolean		m_bBold;
	public int			m_nTextColor;
	public int			m_nBgColor;
	public boolean		m_bSelected;
	public int			m_nPopupDir;
	public boolean		m_bPopup;
	public boolean		m_bEnabled;
	public int			m_nBorderColor;
	public int			m_nBorderWidth;
	public float		m_fAlpha3D;
	public boolean		m_bBorder3D;
	public Paint		m_pPaint;
	
	public TTSUIRoundRectButton(int x, int y, int width, int height) {
		super(x, y, width, height);
	}
	
	public TTSUIRoundRectButton(Context context, AttributeSet aSet) {
		super(context, aSet);
	}
	
	public TTSUIRoundRectButton(CGRect rcFrame) {
		super(rcFrame);
	}
	
	/**
	 * Defaults: radius 8, selected, popup off, font 12 not bold, white text on black, no border
	 * and no shading. The paint centers text horizontally, so each drawText x is the horizontal
	 * middle.
	 */
	@Override
	public void initWithContext(Context context, CGRect rcFrame) {
		super.initWithContext(context, rcFrame);
		
		m_strTitle				= null;
		m_fRadius				= 8;
		// Starts true; false makes DrawCanvas cover the button with the dim overlay.
		m_bSelected				= true;
		m_nPopupDir				= 0;
		m_bPopup				= false;
		m_bEnabled				= true;
		m_bBorder3D				= false;
		
		SetFontSize(12);
		SetColor(Color.WHITE, Color.BLACK);
		SetBorder(0, Color.WHITE);
		SetFace3D(0.0f);
		
		m_pPaint = new Paint();
		
		m_pPaint.setAntiAlias(true);
		m_pPaint.setSubpixelText(true);
		m_pPaint.setTextAlign(Paint.Align.CENTER);
	}
	
	@Override
	public void dealloc() {
		if (m_strTitle != null)
			m_strTitle = null;
		
		m_pPaint = null;
		
		super.dealloc();
	}
	
	/**
	 * 둥근 모서리의 반지름을 지정한다.
	 * @param fRadius - 둥근 모서리의 반지름
	 */
	public void SetRadius(float fRadius) {
		m_fRadius = fRadius;
	}
	
	/**
	 * 체크선택 상태를 지정한다.
	 * @param bSelected - 선택 여부(1:선택, 0:취소)
	 */
	public void SetSelected(boolean bSelected) {
		if (m_bSelected == bSelected)
			return;
		
		m_bSelected = bSelected;
		invalidate();
	}
	
	/**
	 * 버튼명을 지정한다.
	 * @param strTitle - 버튼명
	 */
	public void SetTitle(String strTitle) {
		if (m_strTitle != null)
			m_strTitle = null;
	
		// strTitle must not be null, since the String copy constructor throws NullPointerException
		// for null.
		m_strTitle = new String(strTitle);	
		
		invalidate();
	}
	
	/**
	 * 팝업 표시에 대한 표시 방향을 지정한다.
	 * @param nDir - 표시 방향(0: 표시 없음, 1: 버튼명 위, 그 외: 버튼명 아래)
	 */
	public void SetPopupDir(int nDir) {
		// Any value other than 0 or 1 puts the marker below the title.
		m_nPopupDir = nDir;
		
		invalidate();
	}
	
	public void SetPopup(boolean bPopup) {
		// Turning the popup on is ignored while the direction is 0, so set the direction first.
		if (m_nPopupDir == 0 && bPopup)
			return;
		
		if (m_bPopup == bPopup)
			return;
		
		m_bPopup = bPopup;
		
		invalidate();
	}
	
	/**
	 * 활성/비활성 상태를 지정한다.
	 * @param bEnabled - 활성 여부(1:활성, 0:비활성)
	 */
	public void SetEnabled(boolean bEnabled) {
		if (m_bEnabled == bEnabled)
			return;
		
		m_bEnabled = bEnabled;
		invalidate();
	}
	
	//	버튼의 입체형을 지정한다
	//		fAlpha3D	:	Alpha 값
	public void SetFace3D(float fAlpha3D) {
		m_fAlpha3D = fAlpha3D;
	}
	
	/**
	 * 버튼명의 폰트 사이즈를 지정한다.
	 * @param fFontSize		- 폰트 사이즈
	 */
	public void SetFontSize(float fFontSize) {
		// This overload also clears bold.
		m_fFontSize = fFontSize;
		m_bBold = false;
	}
	
	/**
	 * 버튼명의 폰트 사이즈와 Bold 여부를 지정한다.
	 * @param fFontSize		- 폰트 사이즈
	 * @param bBold			- Bold 여부(TRUE : Bold)
	 */
	public void SetFontSize(float fFontSize, boolean bBold) {
		m_fFontSize = fFontSize;
		m_bBold = bBold;
	}
	
	//	버튼명과 배경의 색상을 지정한다.
	//		dwTextColor	:	Text Color
	//		dwBgColor	:	Background Color
	public void SetColor(int dwTextColor, int dwBgColor) {
		m_nTextColor	=	TTSUIDrawFunc.GetColorFromRGB(dwTextColor);
		m_nBgColor		=	TTSUIDrawFunc.GetColorFromRGB(dwBgColor);
	}

	/**
	 * 버튼의 테두리 선의 굵기와 색상을 지정한다.
	 * @param nWidth - 테두리 선의 굵기(0: 테두리 없음)
	 * @param dwBorderColor - 테두리 선의 색상
	 */
	public void SetBorder(int nWidth, int dwBorderColor) {
		// Negative widths become 0, which turns off both border strokes.
		m_nBorderWidth = nWidth <= 0 ? 0 : nWidth;
		m_nBorderColor	=	TTSUIDrawFunc.GetColorFromRGB(dwBorderColor);
	}
	
	//	버튼의 Border 3D 효과를 지정한다.
	//		bBorder3D	:	Border 3D
	public void SetBorder3D(boolean bBorder3D) {
		m_bBorder3D = bBorder3D;
	}

	/**
	 * 활성 버튼 상태를 리턴한다.
	 * @return 활성 버튼 상태(1:활성, 0:비활성)
	 */
	public boolean GetEnabled() {
		return m_bEnabled;
	}

	@Override
	public void DrawCanvas(Canvas c) {
		CGRect	rcBounds = getBounds();
		// Overlay alphas: 119 when pressed, 80 when unselected.
		int		nPressedColor = Color.argb(120-1, 0, 0, 0);
		int		nNormalColor = Color.argb(80, 0, 0, 0);
		int		width	=	(int)rcBounds.size.width;
		int		height	=	(int)rcBounds.size.height;
		
		// A zero width leaves the paint's previous stroke width unchanged.
		if (m_nBorderWidth > 0)
			m_pPaint.setStrokeWidth(m_nBorderWidth);
		m_pPaint.setStrokeCap(Paint.Cap.BUTT);
		m_pPaint.setStrokeJoin(Paint.Join.ROUND);
		
		// With Border3D the border is drawn later by its own stroke, so here the width counts as
		// 0. The fill then covers the whole view and the plain stroke is skipped.
		int	nBorderWidth = m_bBorder3D ? 0 : m_nBorderWidth;
		// Insetting by half the width keeps a stroke centered on the edge inside the view; width
		// 100 with border 4 gives x 2 and width 96.
		CGRect	rcRect		=	CGRect.Make(nBorderWidth/2.0f, nBorderWidth/2.0f, width-nBorderWidth, height-nBorderWidth);
		
		m_pPaint.setStyle(Paint.Style.FILL);
		m_pPaint.setColor(m_nBgColor);
		TTSUIDrawFunc.DrawRoundRect(c, m_pPaint, rcRect, m_fRadius, 0);
		
		//	3D 효과 적용
		if (m_fAlpha3D > 0) {
			CGRect	rcPart = new CGRect(rcRect);
			// The lower half is clipped; height 41 gives y += 20 and height 21.
			rcPart.origin.y +=		(int)(rcRect.size.height/2.0f);
			rcPart.size.height -=	(int)(rcRect.size.height/2.0f);
			
			c.save();
			c.clipRect(rcPart.GetRectF());
			
			// The shade alpha is rounded: 0.3 gives 77.
			m_pPaint.setColor(Color.argb((int)(m_fAlpha3D * 255 + 0.5f), 0, 0, 0));
			TTSUIDrawFunc.DrawRoundRect(c, m_pPaint, rcRect, m_fRadius, 0);
			
			c.restore();
		}
		
		if (nBorderWidth > 0) {
			m_pPaint.setStyle(Paint.Style.STROKE);
			m_pPaint.setColor(m_nBorderColor);
			TTSUIDrawFunc.DrawRoundRect(c, m_pPaint, rcRect, m_fRadius, 1);
		}
		
		//	Border 3D 효과를 적용
		if (m_bBorder3D && m_nBorderWidth > 0) {
			// This stroke uses the full border width, at half-transparent white. Its radius grows
			// by half the width so it follows the outer curve.
			float	fRadius = m_fRadius + m_nBorderWidth/2.0f;
			
			rcRect = CGRect.Make(m_nBorderWidth/2.0f, m_nBorderWidth/2.0f, width-m_nBorderWidth, height-m_nBorderWidth);
			
			m_pPaint.setStyle(Paint.Style.STROKE);
			m_pPaint.setColor(Color.argb(128, 255, 255, 255));
			TTSUIDrawFunc.DrawRoundRect(c, m_pPaint, rcRect, fRadius, 1);
		}
		
		if (m_strTitle != null) {
			String	strTitle;
			CGRect	rcTitle;
			
			m_pPaint.setStyle(Paint.Style.FILL);
			m_pPaint.setColor(m_nTextColor);
			m_pPaint.setTextSize(m_fFontSize);
			m_pPaint.setFakeBoldText(m_bBold);
			
			final Paint.FontMetrics		fontMetrics	=	m_pPaint.getFontMetrics();
			// The baseline is the rectangle top plus the ascent (-fontMetrics.top), kept in
			// szTitle.width. The rectangle centers the full text height.
			float	fTextHeight		=	fontMetrics.bottom - fontMetrics.top;
			CGSize	szTitle			=	new CGSize(-fontMetrics.top, fTextHeight);
			
			rcTitle = CGRect.Make(0, (height-szTitle.height)/(float)2.0, width, szTitle.height);
			
			// With the popup on, the marker string replaces the title, drawn at full size in the
			// title's place.
			if (m_bPopup) {
				strTitle = new String(m_nPopupDir == 1 ? const_.S4(11768) : const_.S4(11769));
				
				c.drawText(strTitle, (int)(rcTitle.origin.x + rcTitle.size.width/2), rcTitle.origin.y + szTitle.width, m_pPaint);
			}
			else {
				if (m_nPopupDir != 0) {
					strTitle = new String(m_nPopupDir == 1 ? const_.S4(11768) : const_.S4(11769));
					
					// The marker is half size, rounded, and not bold: 12 gives 6.
					m_pPaint.setTextSize((int)(m_fFontSize * 0.5 + 0.5));
					m_pPaint.setFakeBoldText(false);
					
					final Paint.FontMetrics		fontMetrics1	=	m_pPaint.getFontMetrics();
					float	fTextHeight1		=	fontMetrics1.bottom - fontMetrics1.top;
					CGSize	szTitle1		=	new CGSize(-fontMetrics1.top, fTextHeight1);
					CGRect	rcPopup			=	CGRect.Make(0, 0, width, szTitle1.height);
					
					// Direction 1 stacks the marker above the title, otherwise below, and the pair
					// is centered. Height 40 with marker 8 and title 16 gives marker y 8 and title
					// y 16.
					if (m_nPopupDir == 1) {
						rcPopup.origin.y = (height - (rcPopup.size.height + rcTitle.size.height))/2.0f;
						rcTitle.origin.y = rcPopup.origin.y + rcPopup.size.height;
					}
					else {
						rcTitle.origin.y = (height - (rcPopup.size.height + rcTitle.size.height))/2.0f;
						rcPopup.origin.y = rcTitle.origin.y + rcTitle.size.height;
					}
					
					c.drawText(strTitle, (int)(rcPopup.origin.x + rcPopup.size.width/2), rcPopup.origin.y + szTitle1.width, m_pPaint);
				}

				// Size and bold are restored after the marker changed them.
				m_pPaint.setTextSize(m_fFontSize);
				m_pPaint.setFakeBoldText(m_bBold);
				
				c.drawText(m_strTitle, (int)(rcTitle.origin.x + rcTitle.size.width/2), rcTitle.origin.y + szTitle.width, m_pPaint);
			}
		}
		
		// The overlay is drawn last over the full bounds, with radius grown by half the border.
		// Pressed darkening applies only when enabled; a pressed but disabled button gets the
		// lighter overlay only when unselected.
		if ((m_bPressed && m_bEnabled) || m_bSelected == false){
			float	fRadius = m_fRadius;
			
			if (m_nBorderWidth > 0)
				fRadius += m_nBorderWidth / 2.0f;
			
			m_pPaint.setStyle(Paint.Style.FILL);
			if (m_bPressed && m_bEnabled)
				m_pPaint.setColor(nPressedColor);
			else
				m_pPaint.setColor(nNormalColor);
			
			TTSUIDrawFunc.DrawRoundRect(c, m_pPaint, rcBounds, fRadius, 0);
		}
	}
}

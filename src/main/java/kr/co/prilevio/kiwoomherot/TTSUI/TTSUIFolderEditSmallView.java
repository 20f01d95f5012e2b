/*
 * Shows a folder in compact form: a bordered, rounded box holding cells laid out three per row.
 * Each cell has a category colour and a short view name split into up to two lines. InitView reads
 * the child view IDs for this folder's grid position from the screen settings and hands them to
 * SetViewIDs, which stores the IDs, builds each cell's text and colour, and requests a redraw;
 * onDraw then paints from that stored state. A finished touch is reported to the handler window
 * with the folder ID and whether it ended inside the view. initWithContext allocates the arrays
 * that the other methods index, so it must run first.
 */
package kr.co.prilevio.kiwoomherot.TTSUI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.cyvinix.StringTable;

import java.io.UnsupportedEncodingException;

import unnamed.ScreenScale;

public class TTSUIFolderEditSmallView extends TTSUIView {
	public int							m_nFolderID;

	/**
	 * Scratch rect and size that onDraw reuses for every shape and text position, so no objects
	 * are allocated while drawing.
	 */
	public CGRect						m_rctDraw;
	public CGSize						m_sizeDraw;

	public Paint						m_pPaint;
	public boolean						m_bActive;
	/**
	 * One child view ID per cell; 0 marks an empty cell.
	 */
	public int[]						m_dwViewIDs;
	public View						m_pTouchHandlerView;

	public static int					s_nBorderWidth = 1;
	public static int					s_nRadius = 6;

	public static int					s_nMgHorz = 3;
	public static int					s_nMgVert = 3;
	
	public class ViewInfo {
		public ViewInfo() {
			strText1 = null;
			strText2 = null;
			nColor = 0;
		}
		public String strText1;
		public String strText2;
		public int nColor;
	}

	/**
	 * Per-cell text and colour, parallel to m_dwViewIDs and filled by SetViewIDs.
	 */
	public ViewInfo[]					m_stViewInfo;

	public static int GetViewWidth() {
		// Three cells, plus four gaps (two outer, two between), plus a border on each side. For
		// example, cells of 35, gaps of 3 and a border of 1 give 105 + 12 + 2 = 119.
		return (GetRectWidth() * 3) + (s_nMgHorz * 4) + (s_nBorderWidth * 2);
	}

	public static int GetViewHeight() {
		return (GetRectHeight() * 3) + (s_nMgVert * 4) + (s_nBorderWidth * 2);
	}
	// @param	x		: 왼쪽 위 x 좌표	
	// @param	y		: 왼쪽 위 y 좌표
	// @param	width	: 폭
	// @param	height	: 높이
	public TTSUIFolderEditSmallView(int x, int y, int width, int height) {
		super(x, y, width, height);
	}
	// @param	rcFrame	: 대상 rect 구조체
	public TTSUIFolderEditSmallView(CGRect rcFrame) {
		super(rcFrame);
	}

	/**
	 * Zeroes every ID and drops both text lines of each cell; cell colours are kept, but onDraw
	 * skips cells whose ID is 0.
	 */
	public void ClearResource() {
		int i = 0;

		for (i = 0; i < TTSUIFolderView.MAX_CHILD_VIEW; i++) {
			m_dwViewIDs[i] = 0;
		}

		for (i = 0; i < TTSUIFolderView.MAX_CHILD_VIEW; i++) {
			if (m_stViewInfo[i].strText1 != null) {
				m_stViewInfo[i].strText1 = null;
			}

			if (m_stViewInfo[i].strText2 != null) {
				m_stViewInfo[i].strText2 = null;
			}
		}
	}

	public void GetViewIDs(int[] pdwViewIDs) {
		// The caller's array must hold at least MAX_CHILD_VIEW entries, or arraycopy throws.
		System.arraycopy(m_dwViewIDs, 0, pdwViewIDs, 0, TTSUIFolderView.MAX_CHILD_VIEW);
	}

	public void InitView(TTSUIScreenSettingsInfo pScreenSettingsInfo) {
		// The folder ID is a position in a six-column grid, e.g. ID 8 is column 2, row 1; the
		// initial -1 gives column -1, row 0.
		int nCol = m_nFolderID % 6;
		int nRow = m_nFolderID / 6;

		int[] pdwViewIDs = new int[TTSUIFolderView.MAX_CHILD_VIEW];
		if (pScreenSettingsInfo != null) {
			pScreenSettingsInfo.GetChildViewIDs(nCol, nRow, pdwViewIDs);
		}
		else {
			for (int i = 0; i < TTSUIFolderView.MAX_CHILD_VIEW; i++) {
				pdwViewIDs[i] = 0;
			}
		}

		SetViewIDs(pdwViewIDs);
	}

	public void SetActive(boolean bActive) {
		m_bActive = bActive;
		// Redraws so the border picks up the active or normal colour.
		this.invalidate();
	}

	public void SetFolderID(int nFolderID) {
		m_nFolderID = nFolderID;
	}

	public void SetTouchEventHandler(View pView) {
		m_pTouchHandlerView = pView;
	}

	public void SetViewIDs(int[] pdwViewIDs) {
		String strEncoding = StringTable.S4(11751);

		// 아이디 복사
		System.arraycopy(pdwViewIDs, 0, m_dwViewIDs, 0, TTSUIFolderView.MAX_CHILD_VIEW);

		// 문자열 생성
		for (int i = 0; i < TTSUIFolderView.MAX_CHILD_VIEW; i++) {
			if (m_stViewInfo[i].strText1 != null) {
				m_stViewInfo[i].strText1 = null;
			}
			if (m_stViewInfo[i].strText2 != null) {
				m_stViewInfo[i].strText2 = null;
			}

			int dwViewID = pdwViewIDs[i];
			if (dwViewID != 0) {
				String strViewName = TTSUIViewInfo.getShortName(dwViewID);
				byte[] byteVIewName = null;
				try {
					// If the string-table encoding is unsupported, the one-byte fallback decodes
					// to an empty first line and no second line.
					byteVIewName = strViewName.getBytes(strEncoding);
				}
				catch (UnsupportedEncodingException e) {
					byteVIewName = new byte[1];
				}

				int nMaxTextLen = 4;
				int nBreak = 0;
				// Counts bytes over the first four positions at most. A byte with the high bit set
				// starts a two-byte character and adds 2, any other byte adds 1, and a zero byte
				// ends the count. For example, six ASCII bytes count up to 4 and stop there, and
				// two two-byte characters count 2, then 4.
				while ((nBreak < byteVIewName.length) && (nBreak < nMaxTextLen) && byteVIewName[nBreak] != 0x00) {
					if ((byteVIewName[nBreak] & 0x80) != 0x00) {
						// 한글
						nBreak++;
						nBreak++;
					}
					else {
						// 영문, 숫자
						nBreak++;
					}
				}
				// Splits at 4 only when the count lands exactly there, and otherwise at 3 (or at the end of a shorter name). For
				// example, one ASCII byte followed by two-byte characters counts 1, 3, 5, so the
				// split is at 3.
				if (nBreak != nMaxTextLen) {
					nBreak = Math.min(3, byteVIewName.length);
				}

				// 텍스트 1
				if (nBreak > 0) {
					try {
						m_stViewInfo[i].strText1 = new String(byteVIewName, 0, nBreak, strEncoding);
					}
					catch (UnsupportedEncodingException e) {
						m_stViewInfo[i].strText1 = new String("");
					}
					// 텍스트 2
					if (nBreak < byteVIewName.length) {
						try {
							m_stViewInfo[i].strText2 = new String(byteVIewName, nBreak, byteVIewName.length - nBreak, strEncoding);
						}
						catch (UnsupportedEncodingException e) {
							m_stViewInfo[i].strText2 = new String("");
						}
					}
				}

				// 배경색 결정
				m_stViewInfo[i].nColor = TTSUIViewInfo.getCategoryColor(dwViewID);
			}
		}
		invalidate();
	}

	@Override public void dealloc() {
		ClearResource();

		m_pPaint = null;
		// Once these scratch objects are gone, onDraw can no longer run, so the view must not be
		// drawn after dealloc.
		m_rctDraw.origin = null;
		m_rctDraw.size = null;
		m_rctDraw = null;
		m_sizeDraw = null;

		super.dealloc();
	}

	public static int GetRectHeight() {
		return ScreenScale.toScaledY(29);
	}

	public static int GetRectWidth() {
		return ScreenScale.toScaledX(35);
	}

	@Override public void initWithContext(Context context, CGRect rcFrame) {
		super.initWithContext(context, rcFrame);
		m_dwViewIDs = new int[TTSUIFolderView.MAX_CHILD_VIEW];
		m_stViewInfo = new ViewInfo[TTSUIFolderView.MAX_CHILD_VIEW];
		m_pTouchHandlerView = null;
		m_nFolderID = -1;

		for (int i = 0; i < TTSUIFolderView.MAX_CHILD_VIEW; i++) {
			m_dwViewIDs[i] = 0;
			m_stViewInfo[i] = new ViewInfo();
		}

		m_bActive = false;

		setBackgroundColor(Color.TRANSPARENT);
		setMultipleTouchEnabled(false);

		m_pPaint = new Paint();
		int nTextSize = TTSUIVirtualSpaceEditWnd.convertMinScaleSize (11, false);
		m_pPaint.setTextSize (nTextSize);
		m_pPaint.setAntiAlias(true);
		m_pPaint.setSubpixelText(true);
		m_pPaint.setTextAlign(Paint.Align.CENTER);
		m_pPaint.setStrokeWidth(s_nBorderWidth);
		m_pPaint.setStyle(Paint.Style.FILL);

		m_rctDraw = CGRect.Make(0, 0, 0, 0);
		m_sizeDraw = CGSize.Make(0, 0);
	}
	
	public static void SetViewSize() {
		s_nBorderWidth = TTSUIVirtualSpaceEditWnd.convertMaxScaleSize (1, true);

		s_nMgHorz = ScreenScale.toScaledX(3);
		// Scaled margins never go below 3 pixels; a scale that yields 2 is raised to 3.
		if (s_nMgHorz < 3) {
			s_nMgHorz = 3;
		}
		s_nMgVert = ScreenScale.toScaledY(3);
		if (s_nMgVert < 3) {
			s_nMgVert = 3;
		}
		s_nRadius = TTSUIVirtualSpaceEditWnd.convertMinScaleSize (6, true);
	}
	@Override public void onDraw(Canvas canvas) {
		// Default colours
		int nBG = Color.argb(255, 255, 255, 255);
		int nText = Color.argb((int) (255 * 0.882353f), 82, 82, 82);
		int nBG_selected = Color.argb(255, 84, 76, 117);
		int nText_selected = Color.argb((int) (255 * 0.6f), 255, 255, 255);
		int nShadow = Color.argb(255, 0, 0, 0);
		
		CGRect r = this.getBounds();
		
		// Draw textbox border
		m_rctDraw.origin.x = r.origin.x + s_nBorderWidth / 2.0f;
		m_rctDraw.origin.y = r.origin.y + s_nBorderWidth / 2.0f;
		m_rctDraw.size.width = r.size.width - s_nBorderWidth - 1;
		m_rctDraw.size.height = r.size.height - s_nBorderWidth - 1;
		
		TTSUIDrawFunc.DrawRoundRectFillAndStroke(canvas, m_pPaint, m_rctDraw, s_nRadius, m_bActive ? nBG_selected : nText, nBG);
		
		// Draw 9 text boxes
		int nMgHorz = s_nMgHorz;
		int nMgVert = s_nMgVert;
		
		int nViewWidth = GetRectWidth();
		int nViewHeight = GetRectHeight();

		// 상하 좌우 여백이 너무 작으면 칸 사이 마진을 줄임
		int nXMargin = ((int)r.size.width - (nViewWidth * 3 + nMgHorz * 2)) / 2;
		// Shrinks the gap between cells one pixel at a time until the outer margin is at least 2
		// or the gap is 1. For example, width 112 with cells of 35 gives margin 0 at gap 3 and 1
		// at gap 2; at gap 1 the loop stops with margin 2.
		while ((nMgHorz > 1) && (nXMargin < 2) ) {
			nMgHorz--;
			nXMargin = ((int)r.size.width - (nViewWidth * 3 + nMgHorz * 2)) / 2;
		}

		int nYMargin = ((int)r.size.height - (nViewHeight * 3 + nMgVert * 2)) / 2;
		while ((nMgVert > 1) && (nYMargin < 2) ) {
			nMgVert--;
			nYMargin = ((int)r.size.height - (nViewHeight * 3 + nMgVert * 2)) / 2;
		}
		
		Paint.FontMetrics fontMetrics = m_pPaint.getFontMetrics();
		float nTextHeight = fontMetrics.bottom - fontMetrics.top;
		// width 에 ascent, height 에 글자 높이 저장
		m_sizeDraw.width = -fontMetrics.top;
		m_sizeDraw.height = nTextHeight;

		int x = nXMargin;
		int y = nYMargin;
		int nCellCount = 0;

		for (int i = 0; i < TTSUIFolderView.MAX_CHILD_VIEW; i++) {
			// Draw view rect
			if (m_dwViewIDs[i] > 0) {
				// Draw rect
				m_rctDraw.origin.x = x;
				m_rctDraw.origin.y = y;
				m_rctDraw.size.width = nViewWidth;
				m_rctDraw.size.height = nViewHeight;
				m_pPaint.setColor(m_stViewInfo[i].nColor);
				TTSUIDrawFunc.DrawRoundRectWithGradient(canvas, m_pPaint, m_rctDraw, s_nRadius / 2.0f, m_stViewInfo[i].nColor);
				
				if (m_stViewInfo[i].strText1 != null) {
					// Draw text1
					if ((m_stViewInfo[i].strText2 != null)) {
						// 두줄
						m_rctDraw.origin.x = x + 1;
						// With two lines, the first text box ends one pixel below the cell's
						// middle, so the second line falls in the lower half; with one line, the
						// box is centred vertically.
						m_rctDraw.origin.y = y + (nViewHeight / 2 - m_sizeDraw.height) + 1.0f;
					}
					else {
						// 한줄
						m_rctDraw.origin.x = x + 1;
						m_rctDraw.origin.y = y + (nViewHeight - m_sizeDraw.height) / 2.0f + 1.0f;
					}

					m_rctDraw.size.width = nViewWidth - 1;
					m_rctDraw.size.height = m_sizeDraw.height;
					// Turns the box top into a baseline by adding the ascent kept in
					// m_sizeDraw.width.
					m_rctDraw.origin.y += m_sizeDraw.width ;
					m_pPaint.setColor(nText_selected);

					canvas.drawText(m_stViewInfo[i].strText1, (int)(m_rctDraw.origin.x + (m_rctDraw.size.width / 2)), m_rctDraw.origin.y, m_pPaint);
					
					// The nShadow pass is drawn second, one pixel up and to the left. It covers
					// most of the first pass, so nText_selected shows only as a one-pixel edge
					// below and to the right.
					m_rctDraw.origin.x -= 1.0f;
					m_rctDraw.origin.y -= 1.0f;
					m_pPaint.setColor (nShadow);
					canvas.drawText(m_stViewInfo[i].strText1, (int)(m_rctDraw.origin.x + (m_rctDraw.size.width / 2)), m_rctDraw.origin.y ,m_pPaint);			

					// Draw text2
					if (m_stViewInfo[i].strText2 != null) {
						m_rctDraw.origin.x += 1.0f;
						// After the -1 above, the second baseline sits line height minus 2 below
						// the first, so the two lines are slightly tighter than the font spacing.
						m_rctDraw.origin.y += m_sizeDraw.height - 2 + 1.0f;
						m_pPaint.setColor (nText_selected);
						canvas.drawText(m_stViewInfo[i].strText2, (int)(m_rctDraw.origin.x + (m_rctDraw.size.width / 2)), m_rctDraw.origin.y, m_pPaint);
						m_rctDraw.origin.x -= 1.0f;
						m_rctDraw.origin.y -= 1.0f;
						m_pPaint.setColor (nShadow);
						canvas.drawText(m_stViewInfo[i].strText2, (int)(m_rctDraw.origin.x + (m_rctDraw.size.width / 2)), m_rctDraw.origin.y, m_pPaint);
					}
				}
			}

			nCellCount++;

			// Calculate next view position
			if ((nCellCount % 3) == 0) {
				x = nXMargin;
				y += nViewHeight + nMgVert;
			}
			else {
				x += nViewWidth + nMgHorz;
			}
		}
	}

	@Override public boolean onTouchEvent(MotionEvent event) {
		switch(event.getAction()) {
			// Returning true for ACTION_DOWN is what lets the view receive the matching ACTION_UP.
			case MotionEvent.ACTION_DOWN:
				break;
	
			case MotionEvent.ACTION_UP:
				touchesEnded(event.getX(), event.getY());
	
				break;
		}
	
		super.onTouchEvent(event);
	
		return true;
	}

	// ----------------------------------------------------------------------------------------------
	private void touchesEnded(float x, float y) {
		if (m_pTouchHandlerView == null) {
			return;
		}

		CGPoint point = new CGPoint(x, y);
		CGRect rect = new CGRect(m_rcFrame);

		boolean bResult = false;
		// Event coordinates are relative to the view, so the release counts as inside when it lies
		// within the frame's width and height; a drag that ends outside reports false.
		if (point.x >= 0.0f && point.x < rect.size.width) {
			if (point.y >= 0.0f && point.y < rect.size.height) {
				bResult = true;
			}
		}

		// The handler set by SetTouchEventHandler must be a TTSUIVirtualSpaceEditWnd, or this cast
		// throws.
		TTSUIVirtualSpaceEditWnd pWnd = (TTSUIVirtualSpaceEditWnd)m_pTouchHandlerView;
		pWnd.OnFolderTouchEnd(m_nFolderID, bResult);
	}
}

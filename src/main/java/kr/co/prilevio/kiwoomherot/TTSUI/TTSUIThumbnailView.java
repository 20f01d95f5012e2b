/*
 * Shows a thumbnail tile for one view id, using a drawable and title looked up from TTSUIViewInfo,
 * with the title in white at the bottom centre. SetThumbnailSize scales the static tile size to
 * the screen but never lets it fall below the base folder-icon size.
 */
package kr.co.prilevio.kiwoomherot.TTSUI;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;

import kr.co.prilevio.kiwoomherot.Controls.SUI.SUILabel;

import unnamed.ScreenScale;
import unnamed.ViewUtil;

public class TTSUIThumbnailView extends TTSUIFrameLayout {
	
	public int m_dwViewID;
	public SUILabel m_titleText;

	public TTSUIThumbnailView(CGRect rcFrame) {
		super(rcFrame);
	}

	public TTSUIThumbnailView(int x, int y, int width, int height) {
		super(x, y, width, height);
	}
	
	public static final int _THUMBNAIL_SIZE_H = TTSUIViewSize.DEF_FOLDERVIEW_BTN_ICON_WIDTH;
	public static final int _THUMBNAIL_SIZE_V = TTSUIViewSize.DEF_FOLDERVIEW_BTN_ICON_HEIGHT;
	
	/**
	 * Static and shared by every tile; it holds the base size until SetThumbnailSize runs.
	 */
	public static int s_nThumbnailWidth	= _THUMBNAIL_SIZE_H; 
	public static int s_nThumbnailHeight	= _THUMBNAIL_SIZE_V;
	
	/**
	 * If scaling yields, say, 80 px for a 100 px base, the base of 100 is kept; larger scaled
	 * values are used as they are.
	 */
	public static void SetThumbnailSize() {
		
		int nTempW	= ScreenScale.toScaledX(_THUMBNAIL_SIZE_H);
		int nTempH	= ScreenScale.toScaledY(_THUMBNAIL_SIZE_V);
		
		if( nTempW < _THUMBNAIL_SIZE_H ) {
			nTempW = _THUMBNAIL_SIZE_H;
		}
		
		if( nTempH < _THUMBNAIL_SIZE_V ) {
			nTempH = _THUMBNAIL_SIZE_V;
		}
		
		s_nThumbnailWidth	= nTempW;
		s_nThumbnailHeight	= nTempH;
	}
	
	public int GetViewID() {
		return m_dwViewID;
	}
	
	@Override
	public void initWithContext(final Context context, final CGRect rcFrame) {

		super.initWithContext(context, rcFrame);
		m_dwViewID = 0;

		setBackgroundColor(Color.TRANSPARENT);

		m_titleText = new SUILabel(context);
		// The bottom padding is scaled too, so the title keeps the same relative gap from the
		// tile's bottom edge.
		m_titleText.setPadding(0, 0, 0, ScreenScale.toScaledY(TTSUIViewSize.DEF_FOLDERVIEW_BTN_ICON_PADDING_BOTTOM));
		m_titleText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		m_titleText.setTextColor(Color.WHITE);
		
		ViewUtil.setTextSize(m_titleText, 16);
		
		addView(m_titleText);
	}
	
	@Override
	public void dealloc() {
		super.dealloc();
	}

	/**
	 * The background is cleared first, so an id of zero or less leaves the tile blank. The title
	 * is not cleared here, so it keeps its previous text in that case and when the drawable lookup
	 * throws. A missing resource turns the tile red.
	 */
	public void SetViewID(int dwViewID) {
		
		m_dwViewID = dwViewID; 
		setBackgroundColor(Color.TRANSPARENT);
		setBackgroundDrawable(null);
		
		if (dwViewID > 0 && dwViewID != -1) {
			try {
				setBackgroundDrawable(TTSUIViewInfo.getThumbnailDrawable(dwViewID, 0x03));
				m_titleText.setText(TTSUIViewInfo.getTitleName(dwViewID));
				
			} catch( Resources.NotFoundException ex ) {
				setBackgroundColor(Color.RED);
			}
		} 
		
		invalidate();
	}
}

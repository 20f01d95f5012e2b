/*
 * Theme thumbnail tile: init() places a frame holding the stretched thumbnail image in the top 85%
 * of the height, with a single-line name label filling the rest. Setting the theme action calls
 * updateLabel. For download or update it overlays a translucent guide label on the thumbnail,
 * creating it when needed; for any other action it removes the label. setName can only work after
 * init(), because the name label is created there.
 */
package kr.co.prilevio.kiwoomherot.Controls.SUI.ThemeDownload;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIImageView;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUILabel;

import unnamed.ScreenScale;
import unnamed.ViewUtil;

public class SUIThemeThumbnailButton extends SUIThemeDownloadViewBase
{
	public final float THUMBNAIL_HEIGHT_RATE = 0.85f;	// 전체 높이에 대한 썸네일 이미지의 높이
	public final float LABEL_TEXT_SIZE_RATE = 0.7f;

	public final int GUIDE_LABEL_TEXT_SIZE = 15;

	/**
	 * This is not a compile-time constant, so it is assigned only after the base constructor, and
	 * the init() it calls, have finished. It is read only in createStatusLabel, which runs later
	 * from updateLabel.
	 */
	public final int GUIDE_LABEL_HORIZONTAL_PADDING = ScreenScale.toScaledX(3);

	public FrameLayout m_thumbnailLayout;

	public LUILabel m_nameLabel;
	public LUILabel m_statusLabel;

	public SUIThemeThumbnailButton(Context context)
	{
		super(context);
	}

	public SUIThemeThumbnailButton(Context context, int nStyle, int nThemeIndex, int nWidth, int nHeight)
	{
		super(context, nStyle, nThemeIndex, nWidth, nHeight);
	}

	public SUIThemeThumbnailButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	private void createStatusLabel()
	{
		if (m_statusLabel == null)
		{
			// Uses the same height as the thumbnail frame, so the centred overlay covers the whole
			// image.
			int nImageHeight = (int)(m_nHeight * THUMBNAIL_HEIGHT_RATE);		// 썸네일 이미지의 높이

			m_statusLabel = new LUILabel(m_context);

			FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(m_nWidth, nImageHeight);
			param.gravity = Gravity.CENTER;
			m_statusLabel.setLayoutParams(param);
			m_statusLabel.setGravity(Gravity.CENTER);
			m_statusLabel.setSingleLineType(false, 0);
			m_statusLabel.setTextColor(0xFFFFFFFF);
			m_statusLabel.setBackgroundColor(0x40000000);
			m_statusLabel.setPadding(GUIDE_LABEL_HORIZONTAL_PADDING, 0, GUIDE_LABEL_HORIZONTAL_PADDING, 0);
			ViewUtil.setTextSize(m_statusLabel, GUIDE_LABEL_TEXT_SIZE);

			m_thumbnailLayout.addView(m_statusLabel);
		}
	}

	@Override
	public void init()
	{
		super.init();

		int nImageHeight = (int)(m_nHeight * THUMBNAIL_HEIGHT_RATE);		// 썸네일 이미지의 높이
		// The name row takes whatever remains after truncation. A 200-pixel height gives a 170
		// thumbnail, a 30 name row and 21-pixel text.
		int nNameHeight = m_nHeight - nImageHeight;					// 이름 라벨의 높이
		int nDecolTextSize = (int)(nNameHeight * LABEL_TEXT_SIZE_RATE);		// 이름 라벨의 글씨 크기

		m_thumbnailLayout = new FrameLayout(m_context);
		LinearLayout.LayoutParams layParam = new LinearLayout.LayoutParams(m_nWidth, nImageHeight);
		m_thumbnailLayout.setLayoutParams(layParam);

		addView(m_thumbnailLayout);

		// 이미지 뷰
		m_imageView = new LUIImageView(m_context);
		FrameLayout.LayoutParams imageParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		m_imageView.setLayoutParams(imageParam);
		// FIT_XY stretches the image to fill the frame, ignoring its aspect ratio.
		m_imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		m_thumbnailLayout.addView(m_imageView);

		// 테마 이름
		m_nameLabel = new LUILabel(m_context);

		FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(m_nWidth, nNameHeight);
		param.topMargin = nImageHeight;
		m_nameLabel.setLayoutParams(param);
		m_nameLabel.setGravity(Gravity.CENTER);
		m_nameLabel.setSingleLineType(true, 0);
		m_nameLabel.setTextColor(0xFF000000);
		m_nameLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, nDecolTextSize);

		addView(m_nameLabel);
	}

	public void setName(String strName)
	{
		m_nameLabel.setText(strName);
	}

	@Override
	public void updateLabel()
	{
		// 다운로드(1) 또는 업데이트(2) 상태일 때만 안내 라벨을 표시
		if (1 == m_nThemeAction || 2 == m_nThemeAction)
		{
			if (m_statusLabel == null)
			{
				createStatusLabel();
			}
			m_statusLabel.setText(getLabelText(m_nThemeAction));
		}
		else
		{
			if (m_statusLabel != null)
			{
				// The label is removed and its reference dropped, so a later download or update
				// action builds a fresh overlay.
				m_thumbnailLayout.removeView(m_statusLabel);
				m_statusLabel = null;
			}
		}
	}
}

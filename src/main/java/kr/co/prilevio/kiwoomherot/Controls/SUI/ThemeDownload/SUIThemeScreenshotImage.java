/*
 * Theme screenshot view with a row of action buttons below the image. Its init() splits the scaled
 * height into an 85% image, a 5% band with a centred divider line and a 9% button row, stacked
 * inside the frame with top margins. Each time the theme action is set, updateLabel rebuilds the
 * row: a left button for download, update or apply, and, when allowed, a right delete button.
 * Existing buttons are reused and resized so the row's width is shared. Clicks go to the
 * registered OnThemeButtonClickListener with the theme index and either the current action or
 * BUTTON_ACTION_DELETE.
 */
package kr.co.prilevio.kiwoomherot.Controls.SUI.ThemeDownload;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIButton;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIImageView;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.proto.App;

public class SUIThemeScreenshotImage extends SUIThemeDownloadViewBase implements View.OnClickListener
{
	/**
	 * These action codes also select the base class's drawables and texts. DELETE is 0, the same
	 * value as the cleared action.
	 */
	public static interface OnThemeButtonClickListener
	{
		public static final int BUTTON_ACTION_DELETE = 0;		// 버튼 상태 '삭제'
		public static final int BUTTON_ACTION_DOWNLOAD = 1;		// 버튼 상태 '다운로드'
		public static final int BUTTON_ACTION_UPDATE = 2;		// 버튼 상태 '업데이트'
		public static final int BUTTON_ACTION_APPLY = 3;		// 버튼 상태 '적용하기'

		public abstract void onThemeButtonClick(int nThemeIndex, int nButtonAction);
	}

	public final float SCREENSHOT_HEIGHT_RATE = 0.85f;	// 전체 높이에 대한 스크린샷 이미지의 높이

	public final float DIVIDER_HEIGHT_RATE = 0.05f;	// 전체 높이에 대한 구분선의 높이
	public final float BUTTON_HEIGHT_RATE = 0.09f;		// 전체 높이에 대한 버튼의 높이

	public final float BUTTON_H_MARGIN_RATE = 0.10f;	// 버튼 높이에 대한 좌우 여백
	public final float BUTTON_TEXT_SIZE_RATE = 0.5f;	// 버튼 높이에 대한 글씨 크기

	public final int DIVIDER_IMAGE_HEIGHT = 2;		// 구분선 이미지의 높이

	public int m_nButtonTextSize;
	public int m_nButtonLayoutHeight;
	public int m_nButtonHMargin;
	public int m_nButtonWidth;

	public LUIButton m_leftButton;		// 왼쪽 버튼 (적용, 다운로드, 업데이트)
	public LUIButton m_rightButton;	// 오른쪽 버튼 (삭제)

	public LinearLayout m_buttonLayout;

	public OnThemeButtonClickListener m_onThemeButtonClickListener;	// 버튼 클릭시 처리하기 위한 리스너

	public SUIThemeScreenshotImage(Context context)
	{
		super(context);
	}

	public SUIThemeScreenshotImage(Context context, int nStyle, int nThemeIndex, int nWidth, int nHeight)
	{
		super(context, nStyle, nThemeIndex, nWidth, nHeight);
	}

	public SUIThemeScreenshotImage(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * Every button gets the same text size, margins and click handler, and is appended to the end
	 * of the row.
	 */
	private LUIButton createButton(int nWidth)
	{
		LUIButton button = new LUIButton(m_context);

		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(nWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		param.gravity = Gravity.CENTER;
		param.leftMargin = m_nButtonHMargin;
		param.rightMargin = m_nButtonHMargin;
		button.setLayoutParams(param);
		button.setGravity(Gravity.CENTER);

		button.setTextColor(0xFFFFFFFF);
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX, m_nButtonTextSize);
		button.setOnClickListener(this);

		m_buttonLayout.addView(button);

		return button;
	}

	/**
	 * The delete button appears only in the edit style (1), never while the theme still needs
	 * downloading, and never for a theme the download manager reports as a default theme. These
	 * conditions ignore action 0, so a right button can exist without a left one.
	 */
	private boolean isShowDeleteButton()
	{
		return ((1 == m_nStyle) &&
				(OnThemeButtonClickListener.BUTTON_ACTION_DOWNLOAD != m_nThemeAction) &&
				(!App.getInstance().getThemeDownloadManager().isDefaultTheme(m_nThemeIndex)));
	}

	private void removeButton(LUIButton button)
	{
		if (button != null)
		{
			m_buttonLayout.removeView(button);
		}

	}

	private void updateButton()
	{
		// With a delete button each button takes half of m_nButtonWidth. For example, width 400
		// and margin 5 give 380, so each button is 190 wide, and the four 5-pixel margins fill the
		// remaining 20.
		int nWidth = m_nButtonWidth;

		if (m_nThemeAction == 0)
		{
			if (m_leftButton != null)
			{
				removeButton(m_leftButton);
				m_leftButton = null;
			}
		}
		else
		{
			if (isShowDeleteButton())
			{
				nWidth = m_nButtonWidth / 2;
			}

			if (m_leftButton == null)
			{
				// 왼쪽 버튼 (적용, 다운로드, 업데이트)
				m_leftButton = createButton(nWidth);
			}
			else
			{
				// Existing buttons are resized in place rather than recreated, so they keep their
				// listener and their position in the row.
				m_leftButton.getLayoutParams().width = nWidth;
			}

			m_leftButton.setBackgroundDrawable(getButtonDrawable(false, m_nThemeAction));
			m_leftButton.setPadding(0, 0, 0, 0);
			m_leftButton.setText(getButtonText(false, m_nThemeAction));
		}

		if (isShowDeleteButton())
		{
			if (m_rightButton == null)
			{
				// 오른쪽 버튼 (삭제)
				m_rightButton = createButton(nWidth);
			}
			else
			{
				m_rightButton.getLayoutParams().width = nWidth;
			}

			m_rightButton.setBackgroundDrawable(getButtonDrawable(true, m_nThemeAction));
			m_rightButton.setPadding(0, 0, 0, 0);
			m_rightButton.setText(getButtonText(true, m_nThemeAction));
		}
		else
		{
			if (m_rightButton != null)
			{
				removeButton(m_rightButton);
				m_rightButton = null;
			}
		}
	}

	@Override
	public void init()
	{
		super.init();

		// Example: a scaled height of 556 gives a 472 image, a 27 divider band and a 50 button
		// row, with text size 25 and button margin 5. The rates add to 0.99 and truncation drops
		// more, so 7 pixels stay unused at the bottom.
		int nImageHeight = (int)(m_nHeight * SCREENSHOT_HEIGHT_RATE);		// 스크린샷 이미지의 높이
		int nDividerHeight = (int)(m_nHeight * DIVIDER_HEIGHT_RATE);		// 구분선의 높이
		int nButtonHeight = (int)(m_nHeight * BUTTON_HEIGHT_RATE);			// 버튼의 높이

		m_nButtonLayoutHeight = nButtonHeight;

		m_nButtonTextSize = (int)(m_nButtonLayoutHeight * BUTTON_TEXT_SIZE_RATE);
		m_nButtonHMargin = (int)(m_nButtonLayoutHeight * BUTTON_H_MARGIN_RATE);

		// Four margins are subtracted because each of two buttons has a left and a right margin. A
		// lone button uses only two margins, so its row leaves some width unused.
		m_nButtonWidth = (m_nWidth - (m_nButtonHMargin * 4));


		// 이미지 뷰
		m_imageView = new LUIImageView(m_context);
		FrameLayout.LayoutParams oLayParam = new FrameLayout.LayoutParams(m_nWidth, nImageHeight);
		m_imageView.setLayoutParams(oLayParam);
		addView(m_imageView);

		// 구분선
		LUIImageView oDivider = new LUIImageView(m_context);
		oDivider.setImageResource(R.drawable.common_line_tab);
		oDivider.setScaleType(ImageView.ScaleType.FIT_XY);
		oLayParam = new FrameLayout.LayoutParams(m_nWidth, DIVIDER_IMAGE_HEIGHT);
		// Centres the 2-pixel line in the divider band. A 27 band gives 12 above it, so the line's
		// top sits at 472 + 12 = 484.
		int nTopMargin = (nDividerHeight - DIVIDER_IMAGE_HEIGHT) / 2;

		oLayParam.bottomMargin = nTopMargin;
		oLayParam.topMargin = nTopMargin + nImageHeight;

		oDivider.setLayoutParams(oLayParam);
		addView(oDivider);

		// 버튼 레이아웃
		m_buttonLayout = new LinearLayout(m_context);
		m_buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		oLayParam = new FrameLayout.LayoutParams(m_nWidth, m_nButtonLayoutHeight);
		oLayParam.topMargin = nImageHeight + nDividerHeight;
		m_buttonLayout.setLayoutParams(oLayParam);

		addView(m_buttonLayout);
	}

	/**
	 * Clears the action and removes both buttons without calling updateLabel. removeButton ignores
	 * null, so this is harmless when no buttons exist. The row stays empty until the next
	 * setThemeAction.
	 */
	public void initThemeAction()
	{
		m_nThemeAction = 0;
		removeButton(m_leftButton);
		m_leftButton = null;
		removeButton(m_rightButton);
		m_rightButton = null;
	}

	@Override
	public void onClick(View v)
	{
		if (null != m_onThemeButtonClickListener)
		{
			// Buttons are matched by identity. Clicks that arrive while no listener is set are
			// dropped.
			if (v == m_leftButton)
			{
				m_onThemeButtonClickListener.onThemeButtonClick(m_nThemeIndex, m_nThemeAction);
			}
			else if (v == m_rightButton)
			{
				m_onThemeButtonClickListener.onThemeButtonClick(m_nThemeIndex, OnThemeButtonClickListener.BUTTON_ACTION_DELETE);
			}
		}
	}

	public void setOnThemeButtonClickListener(OnThemeButtonClickListener listener)
	{
		m_onThemeButtonClickListener = listener;
	}

	@Override
	public void updateLabel()
	{
		updateButton();
	}
}

/*
 * Shared base for the theme download views: it holds the theme index, the scaled size, the current
 * theme action and an optional wait cover, and maps an action to a button drawable, button text
 * and guide label text. The five-argument constructor stores these values and calls init(), which
 * subclasses override to build their child views; the shorter constructors need init(int, int,
 * int, int) afterwards. setThemeAction stores the action and then calls the subclass's
 * updateLabel. So updateThemeAction, which asks the app's theme download manager for the theme's
 * action, also refreshes the subclass's controls.
 */
package kr.co.prilevio.kiwoomherot.Controls.SUI.ThemeDownload;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIImageView;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIWaitCover;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ScreenScale;

abstract public class SUIThemeDownloadViewBase extends FrameLayout
{
	public static final int STYLE_LOGIN = 0;	// 로그인창
	public static final int STYLE_EDIT = 1;		// 테마 편집창

	public final String STR_DOWNLOAD;
	public final String STR_UPDATE;
	public final String STR_APPLY;
	public final String STR_DELETE;
	public final String STR_DOWNLOAD_GUIDE;
	public final String STR_UPDATE_GUIDE;

	public Context m_context = null;

	public int m_nStyle;
	public int m_nThemeIndex;
	public int m_nWidth;
	public int m_nHeight;
	/**
	 * Current action, one of the OnThemeButtonClickListener.BUTTON_ACTION_* values. 0, the delete
	 * value, serves as the cleared state, and neither subclass shows an action button or guide
	 * label for it.
	 */
	public int m_nThemeAction;

	/**
	 * Created on the first showWaitCover call and null until then, which is why the hide and
	 * status methods check it.
	 */
	public SUIWaitCover m_waitCover;

	/**
	 * Assigned by the subclass's init(). Until then clearImage and setThemeImageDrawable do
	 * nothing.
	 */
	public LUIImageView m_imageView;

	public SUIThemeDownloadViewBase(Context context)
	{
		super(context);
		STR_DOWNLOAD = const_.S3(8937);
		STR_UPDATE = const_.S3(8938);
		STR_APPLY = const_.S3(8939);
		STR_DELETE = const_.S3(8940);
		STR_DOWNLOAD_GUIDE = const_.S3(8941);
		STR_UPDATE_GUIDE = const_.S3(8942);
		m_context = context;
	}

	/**
	 * Width and height are scaled before init() runs, so subclass layouts are computed in scaled
	 * pixels.
	 */
	public SUIThemeDownloadViewBase(Context context, int nStyle, int nThemeIndex, int nWidth, int nHeight)
	{
		super(context);
		STR_DOWNLOAD = const_.S3(8943);
		STR_UPDATE = const_.S3(8944);
		STR_APPLY = const_.S3(8945);
		STR_DELETE = const_.S3(8946);
		STR_DOWNLOAD_GUIDE = const_.S3(8947);
		STR_UPDATE_GUIDE = const_.S3(8948);

		m_context = context;

		m_nStyle = nStyle;
		m_nThemeIndex = nThemeIndex;
		m_nWidth = ScreenScale.toScaledX(nWidth);
		m_nHeight = ScreenScale.toScaledY(nHeight);
		m_nThemeAction = 0;

		init();
	}

	public SUIThemeDownloadViewBase(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		STR_DOWNLOAD = const_.S3(8949);
		STR_UPDATE = const_.S3(8950);
		STR_APPLY = const_.S3(8951);
		STR_DELETE = const_.S3(8952);
		STR_DOWNLOAD_GUIDE = const_.S3(8953);
		STR_UPDATE_GUIDE = const_.S3(8954);
		m_context = context;
	}

	public void clearImage()
	{
		if (m_imageView != null)
		{
			m_imageView.setImageDrawable(null);
		}
	}

	/**
	 * A delete button takes precedence over the action. Any other action, including 0, gives null,
	 * which leaves the button without a background.
	 */
	public Drawable getButtonDrawable(boolean bDeleteBtn, int nThemeAction)
	{
		if (bDeleteBtn)
		{
			// 삭제 버튼
			return getResources().getDrawable(R.drawable.edit_theme_btn_delete);
		}

		switch (nThemeAction)
		{
			case SUIThemeScreenshotImage.OnThemeButtonClickListener.BUTTON_ACTION_DOWNLOAD:	// 버튼 상태 '다운로드'
				return getResources().getDrawable(R.drawable.edit_theme_btn_download);

			case SUIThemeScreenshotImage.OnThemeButtonClickListener.BUTTON_ACTION_UPDATE:	// 버튼 상태 '업데이트'
				return getResources().getDrawable(R.drawable.edit_theme_btn_update);

			case SUIThemeScreenshotImage.OnThemeButtonClickListener.BUTTON_ACTION_APPLY:	// 버튼 상태 '적용하기'
				return getResources().getDrawable(R.drawable.edit_theme_btn_apply);

			default:
				return null;
		}
	}

	/**
	 * Same selection as getButtonDrawable, but an unknown action gives an empty string instead of
	 * null.
	 */
	public String getButtonText(boolean bDeleteBtn, int nThemeAction)
	{
		if (bDeleteBtn)
		{
			// 삭제 버튼
			return const_.S3(8955);
		}

		switch (nThemeAction)
		{
			case SUIThemeScreenshotImage.OnThemeButtonClickListener.BUTTON_ACTION_DOWNLOAD:	// 버튼 상태 '다운로드'
				return const_.S3(8958);

			case SUIThemeScreenshotImage.OnThemeButtonClickListener.BUTTON_ACTION_UPDATE:	// 버튼 상태 '업데이트'
				return const_.S3(8957);

			case SUIThemeScreenshotImage.OnThemeButtonClickListener.BUTTON_ACTION_APPLY:	// 버튼 상태 '적용하기'
				return const_.S3(8956);

			default:
				return "";
		}
	}

	/**
	 * Only download and update have guide text; apply and every other action give an empty string.
	 */
	public String getLabelText(int nThemeAction)
	{
		switch (nThemeAction)
		{
			case SUIThemeScreenshotImage.OnThemeButtonClickListener.BUTTON_ACTION_DOWNLOAD:	// 버튼 상태 '다운로드'
				return const_.S3(8960);

			case SUIThemeScreenshotImage.OnThemeButtonClickListener.BUTTON_ACTION_UPDATE:	// 버튼 상태 '업데이트'
				return const_.S3(8959);

			default:
				return "";
		}
	}

	public int getThemeAction()
	{
		return m_nThemeAction;
	}

	public int getThemeIndex()
	{
		return m_nThemeIndex;
	}

	public void hideWaitCover()
	{
		if (m_waitCover != null)
		{
			m_waitCover.stop();
		}
	}

	public void init()
	{
		// These are LinearLayout parameters, so the view is sized and centred for a LinearLayout
		// parent.
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(m_nWidth, m_nHeight);
		param.gravity = Gravity.CENTER;
		this.setLayoutParams(param);
	}

	/**
	 * Repeats the five-argument constructor's setup for views made with the shorter constructors.
	 * A second call runs the subclass init() again, and that adds another set of child views.
	 */
	public void init(int nStyle, int nThemeIndex, int nWidth, int nHeight)
	{
		m_nStyle = nStyle;
		m_nThemeIndex = nThemeIndex;
		m_nWidth = ScreenScale.toScaledX(nWidth);
		m_nHeight = ScreenScale.toScaledY(nHeight);
		// Resets the action without calling updateLabel, so existing controls are not refreshed
		// here.
		m_nThemeAction = 0;

		init();
	}

	public boolean isWaitCoverShowing()
	{
		if (m_waitCover != null)
		{
			return m_waitCover.getWaitStatus();
		}

		return false;
	}

	public void setThemeAction(int nAction)
	{
		m_nThemeAction = nAction;

		updateLabel();
	}

	public void setThemeImageDrawable(Drawable drawable)
	{
		if (m_imageView != null)
		{
			m_imageView.setImageDrawable(drawable);
		}
	}

	public void setThemeIndex(int nIndex)
	{
		m_nThemeIndex = nIndex;
	}

	/**
	 * Creates the cover on the first call and attaches it to this view. start is skipped while the
	 * cover already reports waiting, so repeated calls don't restart it.
	 */
	public void showWaitCover()
	{
		if (m_waitCover == null)
		{
			m_waitCover = new SUIWaitCover(getContext());
			m_waitCover.initSUIWaitCover(this, 0);
		}

		if (!m_waitCover.getWaitStatus())
		{
			m_waitCover.start();
		}
	}

	public abstract void updateLabel();

	public void updateThemeAction()
	{
		// A result of -1 from the manager leaves the current action and controls unchanged.
		int nStatus = App.getInstance().getThemeDownloadManager().getActionForTheme(m_nThemeIndex);
		if (-1 != nStatus)
		{
			setThemeAction(nStatus);
		}
	}
}

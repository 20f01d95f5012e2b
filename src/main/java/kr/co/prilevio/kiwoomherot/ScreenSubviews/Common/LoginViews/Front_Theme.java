/*
 * Builds a theme picker: a strip of thumbnail buttons at the bottom and, above it, a panel that
 * shows the screenshots of the selected theme and can be closed. Theme data comes from the
 * download manager when it reports ready, and otherwise from the locally installed themes in the
 * theme manager. Every lookup branches on isReady() in the same way, so the two sources must list
 * themes in the same index order. Messages posted to the handler set in init() build the
 * thumbnails and refresh the apply/download state after a theme operation. m_nSelectedThemeIndex
 * and m_nScreenshotIndex are shared by all these paths and decide which theme and image is shown.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.LoginViews;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIArrowHScrollView;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUILabel;
import kr.co.prilevio.kiwoomherot.Controls.SUI.Popup.SUIPopup;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIArrowHScrollView;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUICloseXButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUILabel;
import kr.co.prilevio.kiwoomherot.Controls.SUI.ThemeDownload.SUIThemeScreenshotImage;
import kr.co.prilevio.kiwoomherot.Controls.SUI.ThemeDownload.SUIThemeThumbnailButton;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeDesc;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeDownloadManager;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeInfo;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ViewUtil;

public class Front_Theme extends Front_SubView_Base implements View.OnClickListener, SUIThemeScreenshotImage.OnThemeButtonClickListener, LUIArrowHScrollView.OnChangeArrowListener
{
	/**
	 * Pixel sizes passed to ViewUtil. The collapsed height of this view is
	 * THEME_BOTTOM_LAYOUT_HEIGHT + THEME_BOTTOM_LAYOUT_TITLE_HEIGHT + 2 *
	 * THEME_BOTTOM_LAYOUT_V_MARGIN, which is 148 + 37 + 20 = 205.
	 */
	public final static int THEME_TOP_LAYOUT_HEIGHT			= 502;
	public final static int THEME_TOP_LAYOUT_BOTTOM_MARGIN	= 20;
	
	public final static int THEME_BOTTOM_LAYOUT_HEIGHT			= 148;
	public final static int THEME_BOTTOM_LAYOUT_TITLE_HEIGHT	= 37;
	public final static int THEME_BOTTOM_LAYOUT_V_MARGIN		= 10;
	
	public final int TOP_TITLE_LAYOUT_HEIGHT      		= 35;
	public final int TOP_SCREENSHOT_LAYOUT_HEIGHT 		= 447;
	public final int TOP_SCREENSHOT_LAYOUT_WIDTH		= 700;

	public final int THUMBNAIL_BTN_WIDTH				= 200;
	public final int THUMBNAIL_BTN_HORIZONTAL_MARGIN	= 35;
	
	public Context						m_context;
	
	public ThemeManager				m_themeManager;
	public ThemeDownloadManager		m_themeDownloadManager;

	public LinearLayout				m_screenshotLayout;
	public SUILabel						m_screenshotTitle;
	public SUIThemeScreenshotImage		m_screenshotImage;
	
	public SUIButton						m_thumbnailLeftButton;
	public SUIButton						m_thumbnailRightButton;
	public SUIArrowHScrollView			m_thumbnailScroll;
	public LinearLayout				m_thumbnailContainer;
	
	/**
	 * Index of the theme whose screenshots are shown, or -1 when none is selected or the panel was
	 * closed. It also indexes the thumbnail children, because they are added in theme order.
	 */
	public int							m_nSelectedThemeIndex;
	public int							m_nScreenshotIndex;
	/**
	 * Screenshot paging state. The index is kept in 0..count-1 by the arrow handling in onClick
	 * and is reset to 0 whenever another theme is selected.
	 */
	public int							m_nScreenshotCount;
	
	/**
	 * Optional callback. It is told to hide the area above this view when the screenshot panel
	 * opens and to show it again when the panel closes. It may be null.
	 */
	public SetFrontTopAreaVisibilityListener m_screenshotVisibilityChangeListener;

	public Front_Theme(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		m_context = context;
		init();
	}

	public Front_Theme(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		m_context = context;
		init();
	}

	public Front_Theme(Context context) 
	{
		super(context);
		m_context = context;
		init();
	}

	/**
	 * Inflates the layout, applies fixed sizes and drawables, and wires listeners. It then
	 * registers a handler with the shared download manager and starts it, so the thumbnails are
	 * built later, when message 100 arrives, and not here.
	 */
	private void init()
	{
		m_themeManager = App.getInstance().getThemeManager();

		// 화면 구성
		LayoutInflater inflater = (LayoutInflater)m_context.getSystemService(const_.S4(9280));
		View root = inflater.inflate(R.layout.screensubviews_common_loginviews_front_theme, this, true);

		// Screen Shot Full Layout - 700x502
		m_screenshotLayout = (LinearLayout)root.findViewById(R.id.screenshot_layout);
		m_screenshotLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.front_right_theme_bg));
		ViewUtil.setHeight(m_screenshotLayout, THEME_TOP_LAYOUT_HEIGHT);
		ViewUtil.setBottomMargin(m_screenshotLayout, THEME_TOP_LAYOUT_BOTTOM_MARGIN);
		
		// Screen Shot Title
		RelativeLayout titleLayout = (RelativeLayout)root.findViewById(R.id.screenshot_title_layout);
		ViewUtil.setHeight(titleLayout, TOP_TITLE_LAYOUT_HEIGHT);
		
		m_screenshotTitle = (SUILabel)root.findViewById(R.id.theme_title);
		m_screenshotTitle.setGravity(Gravity.CENTER);
		m_screenshotTitle.setTextColor(Color.BLACK);
		ViewUtil.setTextSize(m_screenshotTitle, 24);
		ViewUtil.setMargins(m_screenshotTitle, 15, 0, 0, 0);
		
		View sepTheme = root.findViewById(R.id.sep_top_theme);
		sepTheme.setBackgroundDrawable(getResources().getDrawable(R.drawable.front_right_sep_horz));
		ViewUtil.setHeight(sepTheme, 2);
		ViewUtil.setMargins(sepTheme, 15, 15, 0, 7);
		
		SUICloseXButton closeButton = (SUICloseXButton)root.findViewById(R.id.close_button);
		closeButton.setOnClickListener(this);
		ViewUtil.setMargins(closeButton, 0, 15, 7, 0);
		ViewUtil.setSize(closeButton, 20, 20);
		
		// Screen Shot 이미지 - 700x447
		m_screenshotImage = (SUIThemeScreenshotImage)root.findViewById(R.id.screenshot_image);
		m_screenshotImage.init(0, 0, TOP_SCREENSHOT_LAYOUT_WIDTH, TOP_SCREENSHOT_LAYOUT_HEIGHT);
		m_screenshotImage.setOnThemeButtonClickListener(this);
		
		// Thumbnail 목록
		LinearLayout thumbnailLayout = (LinearLayout)root.findViewById(R.id.thumbnail_layout);
		ViewUtil.setHeight(thumbnailLayout, THEME_BOTTOM_LAYOUT_HEIGHT);
		ViewUtil.setMargins(thumbnailLayout, 0, 0, 10, 0);
		
		LUILabel bottomTitle = (LUILabel)root.findViewById(R.id.bottom_title_theme);
		bottomTitle.setTextColor(Color.BLACK);
		ViewUtil.setTextSize(bottomTitle, 24);
		ViewUtil.setMargins(bottomTitle, 20, 0, 0, 0);
		
		View sepTheme2 = root.findViewById(R.id.sep_bottom_theme);
		sepTheme2.setBackgroundDrawable(getResources().getDrawable(R.drawable.front_right_sep_horz));
		ViewUtil.setHeight(sepTheme2, 2);
		ViewUtil.setMargins(sepTheme2, 15, 15, 0, 0);
		
		m_thumbnailScroll = (SUIArrowHScrollView)root.findViewById(R.id.thumbnail_scroll);
		m_thumbnailScroll.setListener(this);

		m_thumbnailLeftButton = (SUIButton)root.findViewById(R.id.thumbnail_left_button);
		m_thumbnailLeftButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.front_right_theme_arrow_left));
		m_thumbnailLeftButton.setOnClickListener(this);
		
		m_thumbnailRightButton = (SUIButton)root.findViewById(R.id.thumbnail_right_button);
		m_thumbnailRightButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.front_right_theme_arrow_right));
		m_thumbnailRightButton.setOnClickListener(this);
		
		m_thumbnailContainer = (LinearLayout)root.findViewById(R.id.thumbnail_scroll_container);
		
		// Theme 선택 Layout
		LinearLayout themeLayout = (LinearLayout)root.findViewById(R.id.bottom_theme_select);
		themeLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.front_right_theme_bg));
		// The selector starts at its collapsed height of 205. setScreenshotVisibility later
		// switches this view between that height and fill-parent.
		ViewUtil.setHeight(themeLayout, THEME_BOTTOM_LAYOUT_HEIGHT + THEME_BOTTOM_LAYOUT_TITLE_HEIGHT + THEME_BOTTOM_LAYOUT_V_MARGIN*2);
		
		// API 연동 서비스 생성
		m_themeDownloadManager = App.getInstance().getThemeDownloadManager();
		// The handler is registered before start() is called so that the messages this view reacts
		// to are delivered to it. unLoadSubViews detaches it again.
		m_themeDownloadManager.setCurrentHandler(new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				super.handleMessage(msg);
				switch (msg.what)
				{
				// 100 builds the thumbnail strip. 101 carries a Boolean: true refreshes the
				// apply/download state of the screenshot and its thumbnail, and false shows an
				// error popup.
				case 100:
					initThumbnailData();
					break;
				case 101:
					if ((Boolean) msg.obj)
					{
						updateThemeAction();
					}
					else
					{
						m_themeDownloadManager.showErrorPopup(m_context, App.getInstance().getMainStartActivity().getFront(), const_.S4(9279));
					}
					break;
				}
			}
		});
		m_themeDownloadManager.start();
	}
	
	@Override
	public void OnActivate(int nState)
	{
		super.OnActivate(nState);
	}
	
	/**
	 * Creates one thumbnail button per theme. The count comes from the download manager's
	 * descriptions when it is ready. Otherwise an error popup is shown and the count falls back to
	 * the locally installed themes. Clears the selection first so that the first tap on any
	 * thumbnail opens its screenshots.
	 */
	private void initThumbnailData()
	{
		m_nSelectedThemeIndex = -1;

		int themeCount = 0;
		
		if (m_themeDownloadManager.isReady())
		{
			themeCount = m_themeDownloadManager.getNumberOfThemeDesc();
		}
		else
		{
			m_themeDownloadManager.showErrorPopup(m_context, App.getInstance().getMainStartActivity().getFront(), const_.S4(9281));
			themeCount = m_themeManager.getNumberOfTheme();
		}
		
		// Button i represents theme i, and it is also child i of m_thumbnailContainer.
		// updateThemeAction relies on this when it calls getChildAt with the selected index.
		for (int i = 0; i < themeCount; ++i)
		{
			// Theme Info버튼 생성
			SUIThemeThumbnailButton button = new SUIThemeThumbnailButton(m_context, 0, i, THUMBNAIL_BTN_WIDTH, THEME_BOTTOM_LAYOUT_HEIGHT);
			m_thumbnailContainer.addView(button);
			ViewUtil.setMargins(button, THUMBNAIL_BTN_HORIZONTAL_MARGIN, THUMBNAIL_BTN_HORIZONTAL_MARGIN, 0, 0);
			
			if (m_themeDownloadManager.isReady())
			{
				button.setName(m_themeDownloadManager.getThemeDescAtIndex(i).strName);
				m_themeDownloadManager.setThumbnailImage(i, button);
			}
			else
			{
				ThemeInfo theme = m_themeManager.getThemeInfoList().get(i);
				button.setThemeImageDrawable(m_themeDownloadManager.getThumbnailImageFromLocal(theme.strID));
				button.setName(theme.strName);
				
				// Offline, every local theme except the current one gets action 3, the same value
				// that onThemeButtonClick handles as applying a theme.
				if (m_themeManager.getCurrentThemeIndex() != i)
				{
					button.setThemeAction(3);
				}
			}

			// 선택한 테마 설정
			button.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					SUIThemeThumbnailButton button = (SUIThemeThumbnailButton)v;
					
					// Taps are ignored while the button's wait cover is showing, or when the theme
					// is already selected. The second check stops a repeat tap from reloading the
					// same screenshots. Closing the panel resets the selection to -1, so the same
					// thumbnail can open it again.
					if (button.isWaitCoverShowing()) return;
					if (button.getThemeIndex() == m_nSelectedThemeIndex) return;
					
					m_nSelectedThemeIndex = button.getThemeIndex();
					changeScreenshot();
				}
			});
		}
	}

	/**
	 * Screenshot arrows move the page and then redraw. Every other case returns before the redraw
	 * at the end. For example, with 3 screenshots the right arrow moves the index 0→1→2 and then
	 * stops, because 2 < 3-1 is false. The left arrow stops at 0. The thumbnail arrows jump the
	 * strip to either end, and close hides the screenshot panel.
	 */
	@Override
	public void onClick(View v) 
	{
		switch (v.getId())
		{
			case R.id.screenshot_left_button:
			{
				if (0 < m_nScreenshotIndex)
				{
					--m_nScreenshotIndex;
				}
				else
				{
					return;
				}
				
				break;
			}
			case R.id.screenshot_right_button:
			{
				if (m_nScreenshotIndex < m_nScreenshotCount - 1)
				{
					++m_nScreenshotIndex;
				}
				else
				{
					return;
				}
				
				break;
			}
			case R.id.thumbnail_left_button:
			{
				m_thumbnailScroll.fullScroll(ScrollView.FOCUS_LEFT);
				return;
			}
			case R.id.thumbnail_right_button:
			{
				m_thumbnailScroll.fullScroll(ScrollView.FOCUS_RIGHT);
				return;
			}
			case R.id.close_button:
			{
				setScreenshotVisibility(View.GONE);
				return;
			}
			default:
				return;
		}
		
		updateScreenshotArrowButton();
		setScreenshotImage();
	}
	
	/**
	 * Acts only when the visibility actually changes, so repeat calls do not notify the listener
	 * twice. Opening stretches this view to fill its parent. Closing shrinks it back to 205 and
	 * clears the selection.
	 */
	private void setScreenshotVisibility(int visibility)
	{
		if (visibility == View.VISIBLE)
		{
			if (m_screenshotLayout.getVisibility() == View.GONE)
			{
				if (m_screenshotVisibilityChangeListener != null)
				{
					m_screenshotVisibilityChangeListener.setFrontTopAreaVisibility(View.GONE);
				}
				
				ViewUtil.setHeight(this, LinearLayout.LayoutParams.FILL_PARENT);
				
				m_screenshotLayout.setVisibility(View.VISIBLE);
			}
		}
		else if (View.GONE == visibility)
		{
			if (m_screenshotLayout.getVisibility() == View.VISIBLE)
			{
				if (m_screenshotVisibilityChangeListener != null)
				{
					m_screenshotVisibilityChangeListener.setFrontTopAreaVisibility(View.VISIBLE);
				}
				
				ViewUtil.setHeight(this, THEME_BOTTOM_LAYOUT_HEIGHT + THEME_BOTTOM_LAYOUT_TITLE_HEIGHT + THEME_BOTTOM_LAYOUT_V_MARGIN*2);
				
				m_screenshotLayout.setVisibility(View.GONE);
				m_nSelectedThemeIndex = -1;
			}
		}
	}
	
	/**
	 * Opens the panel for m_nSelectedThemeIndex, which must already be set. Restarts at the first
	 * screenshot and resets the screenshot view's action. It then reads the title and screenshot
	 * count from whichever source is active and draws the first image.
	 */
	private void changeScreenshot()
	{
		setScreenshotVisibility(View.VISIBLE);
		
		m_nScreenshotIndex = 0;
		m_screenshotImage.initThemeAction();
		
		if (m_themeDownloadManager.isReady())
		{
			ThemeDesc theme = m_themeDownloadManager.getThemeDescAtIndex(m_nSelectedThemeIndex);
			
			m_screenshotTitle.setText(theme.strName);
			m_nScreenshotCount = theme.getScreenshotCount();
		}
		else
		{
			ThemeInfo theme = m_themeManager.getThemeInfoList().get(m_nSelectedThemeIndex);
			
			m_screenshotTitle.setText(theme.strName);
			m_nScreenshotCount = m_themeDownloadManager.getNumberOfScreenshotImageFromLocal(theme.strID);
		}
		m_screenshotImage.setThemeIndex(m_nSelectedThemeIndex);
		
		updateScreenshotArrowButton();
		setScreenshotImage();
	}
	
	private void updateScreenshotArrowButton()
	{
	}
	
	/**
	 * Clears the image before loading so that an old screenshot does not remain while the download
	 * manager fills in the new one. In local mode an index of -1 is passed when there is at most
	 * one screenshot. Action 0 marks the current theme and action 3 marks any other theme.
	 */
	private void setScreenshotImage()
	{
		m_screenshotImage.clearImage();
		
		if (m_themeDownloadManager.isReady())
		{
			m_themeDownloadManager.setScreenShotImage(m_nSelectedThemeIndex, m_nScreenshotIndex, m_screenshotImage);
		}
		else
		{
			ThemeInfo theme = m_themeManager.getThemeInfoList().get(m_nSelectedThemeIndex);
			m_screenshotImage.setThemeImageDrawable(m_themeDownloadManager.getScreenshotImageFromLocal(theme.strID, m_nScreenshotCount > 1 ? m_nScreenshotIndex : -1));
	
			if (m_themeManager.getCurrentThemeIndex() == m_nSelectedThemeIndex)
			{
				m_screenshotImage.setThemeAction(0);
			}
			else
			{
				m_screenshotImage.setThemeAction(3);
			}
		}
	}
	
	/**
	 * Refreshes both the screenshot view and the matching thumbnail. getChildAt returns null for
	 * -1 or an out-of-range index, so in those cases only the screenshot view is refreshed.
	 */
	private void updateThemeAction()
	{
		m_screenshotImage.updateThemeAction();
		
		SUIThemeThumbnailButton button = (SUIThemeThumbnailButton)m_thumbnailContainer.getChildAt(m_nSelectedThemeIndex);
		
		if (button != null)
		{
			button.updateThemeAction();
		}
	}
	
	private String getThemeName(int selIndex)
	{
		return (m_themeDownloadManager.isReady() ? m_themeDownloadManager.getThemeDescAtIndex(selIndex).strName : m_themeManager.getThemeInfoList().get(selIndex).strName);
	}

	@Override
	public void loadSubviews()
	{
		super.loadSubviews();
	}
	
	/**
	 * Stops the download manager's tasks and detaches this view's handler before the reference is
	 * dropped, so later messages are not delivered to this view.
	 */
	@Override
	public void unLoadSubViews()
	{
		super.unLoadSubViews();
		
		// API 연동 서비스 제거
		if (m_themeDownloadManager != null)
		{
			m_themeDownloadManager.stopAllTask();
			m_themeDownloadManager.setCurrentHandler(null);
			m_themeDownloadManager = null;
		}
		
		m_themeManager = null;
	}

	/**
	 * Styles 1 and 2 ask for confirmation. The first popup button downloads the selected theme and
	 * shows progress, and the download uses the field m_nSelectedThemeIndex, not the parameter.
	 * Style 3 makes the given theme current in the active source, shows a notice that includes the
	 * theme name, and refreshes the action state. Any other style does nothing.
	 */
	@Override
	public void onThemeButtonClick(int selectedThemeIndex, int buttonStyle)
	{
		switch (buttonStyle)
		{
			case 1:
			case 2:
			{
				m_themeDownloadManager.showConfirmPopup(m_context, App.getInstance().getMainStartActivity().getFront(), new SUIPopup.SUIPopupDelegate()
				{
					@Override
					public void popupDismissed(int _btnIndex)
					{
						
					}
					
					@Override
					public void popupFun2Btn()
					{
						
					}
					
					@Override
					public void popupFun1Btn()
					{
						m_themeDownloadManager.downloadThemeData(m_nSelectedThemeIndex);
						m_themeDownloadManager.showProgress(m_context, App.getInstance().getMainStartActivity().getFront());
					}
				}, const_.S4(9283), const_.S4(9284), const_.S4(9285));
				break;
			}
			case 3:
			{
				if (m_themeDownloadManager.isReady())
				{
					m_themeDownloadManager.setCurrentThemeIndex(selectedThemeIndex);
				}
				else
				{
					m_themeManager.setCurrentThemeIndex(selectedThemeIndex);
				}
				
				m_themeDownloadManager.showNotiPopup(m_context, App.getInstance().getMainStartActivity().getFront(), null, String.format(const_.S4(9282), getThemeName(selectedThemeIndex)));
				updateThemeAction();
				break;
			}
		}
	}

	/**
	 * Arrow state 0 hides both thumbnail arrows, 1 shows only the right one, 2 shows only the left
	 * one, and 3 shows both. Always returns false.
	 */
	@Override
	public boolean onChangeArrow(int _arrowState)
	{
		switch (_arrowState)
		{
		case 0:
			m_thumbnailLeftButton.setVisibility(View.INVISIBLE);
			m_thumbnailRightButton.setVisibility(View.INVISIBLE);
			break;
		case 1:
			m_thumbnailLeftButton.setVisibility(View.INVISIBLE);
			m_thumbnailRightButton.setVisibility(View.VISIBLE);
			break;
		case 2:
			m_thumbnailLeftButton.setVisibility(View.VISIBLE);
			m_thumbnailRightButton.setVisibility(View.INVISIBLE);
			break;
		case 3:
			m_thumbnailLeftButton.setVisibility(View.VISIBLE);
			m_thumbnailRightButton.setVisibility(View.VISIBLE);
			break;
		}
		
		return false;
	}
	
	public void setSetFrontTopAreaVisibilityListener(SetFrontTopAreaVisibilityListener listener)
	{
		m_screenshotVisibilityChangeListener = listener;
	}
	
	public interface SetFrontTopAreaVisibilityListener
	{
		public void setFrontTopAreaVisibility(int visibility);
	}
}

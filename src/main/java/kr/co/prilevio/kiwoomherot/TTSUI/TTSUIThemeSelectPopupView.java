/*
 * Shows a theme editor popup with a scrolling column of theme thumbnails on the left and a
 * screenshot pane on the right, from which the user can delete, download or apply a theme. Theme
 * data comes from the download manager once it reports ready, and from the locally installed
 * ThemeManager list otherwise; every lookup checks isReady() to pick the source. initWithContext
 * inflates the layout, and init then finds its views, installs a message handler and starts the
 * download manager. The handler's list-loaded message builds the thumbnails and selects the first
 * theme. Thumbnail taps, arrow clicks and screenshot-pane callbacks all share
 * m_nSelectedThemeIndex and the screenshot index and count; removeFromSuperview stops the manager
 * and detaches the handler.
 */
package kr.co.prilevio.kiwoomherot.TTSUI;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cyvinix.StringTable;

import kr.co.prilevio.kiwoomherot.Controls.SUI.Popup.SUIPopup;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUILabel;
import kr.co.prilevio.kiwoomherot.Controls.SUI.ThemeDownload.SUIThemeScreenshotImage;
import kr.co.prilevio.kiwoomherot.Controls.SUI.ThemeDownload.SUIThemeThumbnailButton;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeDesc;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeDownloadManager;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeInfo;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ScreenScale;
import unnamed.ViewUtil;

/**
 * Acts as its own click listener for the arrow buttons, as the action-button listener of the
 * screenshot image, and as the scroll delegate of the thumbnail list.
 */
public class TTSUIThemeSelectPopupView extends TTSUIFrameLayout
        implements View.OnClickListener,
        SUIThemeScreenshotImage.OnThemeButtonClickListener, TTSUIScrollViewDelegate {
    public static final int EDIT_THEME_LAYOUT_WIDTH = 1180;
    public static final int EDIT_THEME_LAYOUT_HEIGHT = 660;
    public static final int EDIT_THEME_LAYOUT_X = 35;
    public static final int EDIT_THEME_LAYOUT_Y = 20;

    public final int TITLE_LABEL_HEIGHT = 45;
    public final int TITLE_LABEL_MARGIN_LEFT = 20;
    public final int TITLE_LABEL_MARGIN_TOP = 0;

    public final int TITLE_LINE_HEIGHT = 3;
    public final int TITLE_LINE_MARGIN_TOP = 45;
    public final int TITLE_LINE_MARGIN_HORIZONTAL = 5;

    public final int INNER_LAYOUT_MARGIN_TOP = 63;
    public final int INNER_LAYOUT_MARGIN_OTHER = 15;

    public final int THEME_LEFT_LAYOUT_WIDTH = 303;
    public final int THEME_LEFT_LAYOUT_HEIGHT = 560;
    public final int THEME_LEFT_LAYOUT_RIGHT_MARGIN = 15;
    public final int THUMBNAIL_LAYOUT_MARGIN_HORIZONTAL = 35;
    public final int SCROLL_ARROW_BTN_WIDTH = 45;

    public final int THEME_RIGHT_LAYOUT_WIDTH = 810;
    public final int THEME_RIGHT_LAYOUT_HEIGHT = 560;
    public final int SCREENSHOT_LAYOUT_MARGIN_TOP = 27;
    public final int SCREENSHOT_LAYOUT_MARGIN_BOTTOM = 20;
    public final int SCREENSHOT_LAYOUT_MARGIN_HORIZONTAL = 24;

    /**
     * Used unscaled to size each thumbnail button, and through ScreenScale.toScaledY to estimate
     * the list's total height in initThumbnailData.
     */
    public final int THUMBNAIL_BTN_HEIGHT = 148;
    public final int THUMBNAIL_BTN_MARGIN_VERTICAL = 3;
    public final int THUMBNAIL_BTN_WIDTH = 233;

    public ThemeManager m_themeManager;
    public ThemeDownloadManager m_themeDownloadManager;

    public Context m_context;
    public TTSUIScreenSubView_Edit m_caller;

    /**
     * Index into whichever list is active (download manager descriptors when ready, ThemeManager
     * list otherwise); -1 while the thumbnails are being rebuilt, then set to 0 by the callers.
     */
    public int m_nSelectedThemeIndex;
    public int m_nScreenshotCount;
    /**
     * Kept within 0..m_nScreenshotCount-1 by the arrow checks in onClick, and reset to 0 whenever
     * a different theme is selected.
     */
    public int m_nScreenshotIndex;

    public LinearLayout m_thumbnailContainer;
    public TTSUIVerticalScrollView m_thumbnailScroll;
    public SUIButton m_thumbnailUpButton;
    public SUIButton m_thumbnailDownButton;
    public SUIThemeScreenshotImage m_screenshotImage;
    public LinearLayout m_screenshotLayout;

    /**
     * Leaves m_context and m_caller unset, so they stay null unless assigned elsewhere.
     */
    public TTSUIThemeSelectPopupView(CGRect rcFrame) {
        super(rcFrame);
    }

    /**
     * m_caller is the screen that receives closeTheme() after the user confirms the notice shown
     * when a theme is applied.
     */
    public TTSUIThemeSelectPopupView(int x, int y, int width, int height, TTSUIScreenSubView_Edit caller) {
        super(x, y, width, height);
        m_context = TTSUIView.GetContext();
        m_caller = caller;
    }

    /**
     * Needs m_nSelectedThemeIndex to be a valid index into the active list; each caller here
     * assigns it first.
     */
    private void changeScreenshot() {
        m_nScreenshotIndex = 0;
        m_screenshotImage.initThemeAction();

        int nScreenshotCount = 0;

        // Remote descriptors carry their own screenshot count; for installed themes the count
        // comes from the screenshot images stored locally for the theme ID.
        if (m_themeDownloadManager.isReady()) {
            ThemeDesc desc = m_themeDownloadManager.getThemeDescAtIndex(m_nSelectedThemeIndex);
            nScreenshotCount = desc.getScreenshotCount();
        } else {
            ThemeInfo themeInfo = m_themeManager.getThemeInfoList().get(m_nSelectedThemeIndex);
            nScreenshotCount = m_themeDownloadManager.getNumberOfScreenshotImageFromLocal(themeInfo.strID);
        }

        m_nScreenshotCount = nScreenshotCount;
        m_screenshotImage.setThemeIndex(m_nSelectedThemeIndex);

        setScreenshotImage();
    }

    /**
     * Reads the name from the same source the thumbnails were built from, so nIndex must index
     * that source.
     */
    private String getThemeName(int nIndex) {
        String strName = "";

        if (m_themeDownloadManager.isReady())
            strName = m_themeDownloadManager.getThemeDescAtIndex(nIndex).strName;
        else
            strName = m_themeManager.getThemeInfoList().get(nIndex).strName;

        return strName;
    }

    /**
     * Rebuilds nothing itself: callers must clear m_thumbnailContainer first, as reloadThemeData
     * does, or buttons are added after the existing ones. The error popup appears only when asked
     * for and the remote list is not ready, and the local list is then used instead.
     */
    private void initThumbnailData(boolean showErrorPopup) {
        m_nSelectedThemeIndex = -1;

        // At a scale of 1, each button takes 148 + 2 * 3 = 154 pixels, so four themes give a
        // totalHeight of 616.
        int themeButtonHeight = ScreenScale.toScaledY(THUMBNAIL_BTN_HEIGHT) + 2 * ScreenScale.toScaledY(THUMBNAIL_BTN_MARGIN_VERTICAL);
        int totalHeight = 0;

        // startPos is never changed, so every button gets a left margin of 0; the margins run
        // left, right, top, bottom.
        int startPos = 0;

        int nThemeCount = 0;

        if (m_themeDownloadManager.isReady())
            nThemeCount = m_themeDownloadManager.getNumberOfThemeDesc();
        else {
            if (showErrorPopup)
                m_themeDownloadManager.showErrorPopup(m_context, TTSUIGlobal.GetInstance().g_pMainFrame, StringTable.getString(11800));

            nThemeCount = m_themeManager.getNumberOfTheme();
        }

        for (int i = 0; i < nThemeCount; i++) {
            // The loop index is stored in the button, and the click listener reads it back with
            // getThemeIndex() to select this theme.
            SUIThemeThumbnailButton btnTheme = new SUIThemeThumbnailButton(m_context, 1, i, THUMBNAIL_BTN_WIDTH, THUMBNAIL_BTN_HEIGHT);
            m_thumbnailContainer.addView(btnTheme);
            ViewUtil.setMargins(btnTheme, startPos, 0, THUMBNAIL_BTN_MARGIN_VERTICAL, THUMBNAIL_BTN_MARGIN_VERTICAL);

            totalHeight += themeButtonHeight;

            // The remote branch hands the button to the manager to fill its thumbnail; the local
            // branch loads the drawable directly from the theme ID.
            if (m_themeDownloadManager.isReady()) {
                btnTheme.setName(m_themeDownloadManager.getThemeDescAtIndex(i).strName);
                m_themeDownloadManager.setThumbnailImage(i, btnTheme);
            } else {
                ThemeInfo themeInfo = m_themeManager.getThemeInfoList().get(i);
                btnTheme.setThemeImageDrawable(m_themeDownloadManager.getThumbnailImageFromLocal(themeInfo.strID));

                btnTheme.setName(themeInfo.strName);

                // Every installed theme except the current one gets action 3; the current theme
                // keeps the button's default action.
                if (m_themeManager.getCurrentThemeIndex() != i)
                    btnTheme.setThemeAction(3);
            }

            btnTheme.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    SUIThemeThumbnailButton btnTheme = (SUIThemeThumbnailButton) v;

                    // Taps are ignored while the wait cover is up, and tapping the already
                    // selected theme does not reload its screenshots.
                    if (btnTheme.isWaitCoverShowing())
                        return;

                    if (btnTheme.getThemeIndex() != m_nSelectedThemeIndex) {
                        m_nSelectedThemeIndex = btnTheme.getThemeIndex();
                        changeScreenshot();
                    }
                }
            });
        }

        // Only ever shows the down arrow; hiding it again is left to scrollViewDidScroll. Before
        // layout getHeight() is 0, so any non-empty list would show it.
        if (totalHeight > m_thumbnailScroll.getHeight()) {
            m_thumbnailDownButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns false only when the theme is the current one and it is the last installed theme; a
     * remote index is first mapped to the ThemeManager index by theme ID. Example: one theme,
     * current index 0, nIndex 0 gives false.
     */
    private boolean isCanDelete(int nIndex) {
        int themeIndex = nIndex;

        if (m_themeDownloadManager.isReady()) {
            ThemeDesc themeDesc = m_themeDownloadManager.getThemeDescAtIndex(nIndex);
            themeIndex = m_themeManager.getIndexFromThemeID(themeDesc.strID);
        }

        if (m_themeManager.getCurrentThemeIndex() == themeIndex)
            if (m_themeManager.getNumberOfTheme() <= 1)
                return false;

        return true;
    }

    /**
     * Clearing the buttons first keeps each button's stored index equal to its position in the
     * rebuilt list; no error popup is shown on this path.
     */
    private void reloadThemeData() {
        m_thumbnailContainer.removeAllViews();

        initThumbnailData(false);

        m_nSelectedThemeIndex = 0;
        changeScreenshot();
    }

    /**
     * In the local branch, -1 is passed when the theme has at most one screenshot: a count of 1
     * gives -1, while a count of 3 with index 2 passes 2. The current theme's image gets action 0
     * and any other theme gets action 3.
     */
    private void setScreenshotImage() {
        m_screenshotImage.clearImage();

        if (m_themeDownloadManager.isReady()) {
            m_themeDownloadManager.setScreenShotImage(m_nSelectedThemeIndex, m_nScreenshotIndex, m_screenshotImage);
        } else {
            ThemeInfo themeInfo = m_themeManager.getThemeInfoList().get(m_nSelectedThemeIndex);
            int nScreenshotIndex = (m_nScreenshotCount > 1) ? m_nScreenshotIndex : -1;
            m_screenshotImage.setThemeImageDrawable(m_themeDownloadManager.getScreenshotImageFromLocal(themeInfo.strID, nScreenshotIndex));

            if (m_themeManager.getCurrentThemeIndex() == m_nSelectedThemeIndex)
                m_screenshotImage.setThemeAction(0);
            else
                m_screenshotImage.setThemeAction(3);
        }
    }

    private void updateThemeAction() {
        m_screenshotImage.updateThemeAction();

        // getChildAt returns null for an out-of-range index such as -1, which the null check below
        // covers.
        SUIThemeThumbnailButton btnTmp = (SUIThemeThumbnailButton) m_thumbnailContainer.getChildAt(m_nSelectedThemeIndex);

        if (btnTmp != null)
            btnTmp.updateThemeAction();
    }

    /**
     * Needs the layout inflated by initWithContext, since every findViewById here looks up its
     * views. The handler is installed before start(), so messages sent once loading begins have a
     * receiver.
     */
    public void init() {
        m_themeManager = App.getInstance().getThemeManager();

        setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_theme_bg));

        // margin
        {
            LinearLayout layoutTheme = (LinearLayout) findViewById(R.id.edit_theme_layout);
            // The values 15 and 63 match INNER_LAYOUT_MARGIN_OTHER and INNER_LAYOUT_MARGIN_TOP, in
            // left, right, top, bottom order.
            ViewUtil.setMargins(layoutTheme, 15, 15, 63, INNER_LAYOUT_MARGIN_OTHER);
        }

        // title
        {
            SUILabel labelTitle = (SUILabel) findViewById(R.id.title_label);
            labelTitle.setTextColor(0xff3d3d69);
            ViewUtil.setHeight(labelTitle, TITLE_LABEL_HEIGHT);
            ViewUtil.setMargins(labelTitle, TITLE_LABEL_MARGIN_LEFT, TITLE_LABEL_MARGIN_TOP, 0, 0);
            ViewUtil.setFontSize(labelTitle, 24);

            View line = (View) findViewById(R.id.title_line);
            line.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_line_title));
            ViewUtil.setMargins(line, TITLE_LINE_MARGIN_HORIZONTAL, TITLE_LINE_MARGIN_HORIZONTAL, TITLE_LINE_MARGIN_TOP, 0);
            ViewUtil.setHeight(line, TITLE_LINE_HEIGHT);
        }

        // thumbnail
        {
            LinearLayout thumbnailLayout = (LinearLayout) findViewById(R.id.thumbnail_layout);
            thumbnailLayout.setBackgroundResource(R.drawable.edit_theme_bg_left);
            ViewUtil.setSize(thumbnailLayout, THEME_LEFT_LAYOUT_WIDTH, THEME_LEFT_LAYOUT_HEIGHT);
            ViewUtil.setMargins(thumbnailLayout, 0, THEME_LEFT_LAYOUT_RIGHT_MARGIN, 0, 0);

            m_thumbnailScroll = (TTSUIVerticalScrollView) findViewById(R.id.thumbnail_scroll);
            // Registering this view as delegate lets scrollViewDidScroll keep both arrows in step
            // with the scroll position.
            m_thumbnailScroll.setDelegate(this);
            ViewUtil.setMargins(m_thumbnailScroll, THUMBNAIL_LAYOUT_MARGIN_HORIZONTAL, THUMBNAIL_LAYOUT_MARGIN_HORIZONTAL, 0, 0);

            m_thumbnailUpButton = (SUIButton) findViewById(R.id.thumbnail_up_button);
            m_thumbnailUpButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_theme_arrow_up));
            ViewUtil.setWidth(m_thumbnailUpButton, SCROLL_ARROW_BTN_WIDTH);
            m_thumbnailUpButton.setOnClickListener(this);

            m_thumbnailDownButton = (SUIButton) findViewById(R.id.thumbnail_down_button);
            m_thumbnailDownButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_theme_arrow_down));
            ViewUtil.setWidth(m_thumbnailDownButton, SCROLL_ARROW_BTN_WIDTH);
            m_thumbnailDownButton.setOnClickListener(this);

            m_thumbnailContainer = (LinearLayout) findViewById(R.id.thumbnail_scroll_container);
        }

        // screenshot
        {
            m_screenshotLayout = (LinearLayout) findViewById(R.id.screenshot_layout);
            m_screenshotLayout.setBackgroundResource(R.drawable.edit_theme_bg_right);
            ViewUtil.setSize(m_screenshotLayout, THEME_RIGHT_LAYOUT_WIDTH, THEME_RIGHT_LAYOUT_HEIGHT);

            LinearLayout titleLayout = (LinearLayout) findViewById(R.id.screenshot_title_layout);
            titleLayout.setVisibility(View.GONE);

            m_screenshotImage = (SUIThemeScreenshotImage) findViewById(R.id.screenshot_image);
            m_screenshotImage.init(1, 0, 762, 513);
            ViewUtil.setMargins(m_screenshotImage, SCREENSHOT_LAYOUT_MARGIN_HORIZONTAL, SCREENSHOT_LAYOUT_MARGIN_HORIZONTAL, SCREENSHOT_LAYOUT_MARGIN_TOP, SCREENSHOT_LAYOUT_MARGIN_BOTTOM);
            m_screenshotImage.setOnThemeButtonClickListener(this);
        }

        m_themeDownloadManager = App.getInstance().getThemeDownloadManager();
        // A Handler built without a Looper binds to the looper of the thread calling init, so
        // handleMessage runs on that thread.
        m_themeDownloadManager.setCurrentHandler(new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    // theme list loaded
                    case 100:
                        // Passing true shows the error popup here if the remote list is still not
                        // ready.
                        initThumbnailData(true);

                        m_nSelectedThemeIndex = 0;
                        changeScreenshot();
                        break;
                    // theme download finished
                    case 101:
                        // msg.obj must be a Boolean; true refreshes the button actions, false
                        // shows the error popup.
                        if ((Boolean) msg.obj) {
                            updateThemeAction();

                            // The selected remote entry is mapped to its installed index by ID; if
                            // it is the current theme, the main frame is told to redraw with the
                            // new data.
                            ThemeDesc themeDesc = m_themeDownloadManager.getThemeDescAtIndex(m_nSelectedThemeIndex);
                            int nTheme = m_themeManager.getIndexFromThemeID(themeDesc.strID);

                            if (m_themeManager.getCurrentThemeIndex() == nTheme)
                                TTSUIGlobal.GetInstance().g_pMainFrame.OnThemeChanged();
                        } else
                            m_themeDownloadManager.showErrorPopup(m_context, TTSUIGlobal.GetInstance().g_pMainFrame, StringTable.getString(11798));
                        break;
                }
            }

        });

        m_themeDownloadManager.start();
    }

    @Override
    public void initWithContext(Context context, CGRect rcFrame) {
        super.initWithContext(context, rcFrame);

        LayoutInflater inf = (LayoutInflater) context.getSystemService(StringTable.getString(11801));
        // attachToRoot is true, so the inflated views become children of this view and
        // findViewById on this view can find them.
        inf.inflate(R.layout.ttsui_edit_theme, this, true);

        // Frame sizes are truncated to int, so a width of 1180.7 becomes 1180.
        FrameLayout.LayoutParams lps = new FrameLayout.LayoutParams((int) rcFrame.size.width, (int) rcFrame.size.height);
        this.setLayoutParams(lps);
    }

    @Override
    public void onClick(View v) {
        // -1 marks "no screenshot change", so the list arrows scroll without redrawing the
        // screenshot.
        int nIndex = -1;

        switch (v.getId()) {
            case R.id.thumbnail_down_button:
                m_thumbnailScroll.fullScroll(View.FOCUS_DOWN);
                break;
            case R.id.thumbnail_up_button:
                m_thumbnailScroll.fullScroll(View.FOCUS_UP);
                break;
            case R.id.screenshot_left_button:
                // Stepping stops at either end without a redraw: with a count of 3, pressing right
                // at index 2 returns at once.
                if (m_nScreenshotIndex > 0)
                    nIndex = m_nScreenshotIndex - 1;
                else
                    return;
                break;
            case R.id.screenshot_right_button:
                if (m_nScreenshotIndex < m_nScreenshotCount - 1)
                    nIndex = m_nScreenshotIndex + 1;
                else
                    return;
                break;
        }

        if (nIndex != -1) {
            m_nScreenshotIndex = nIndex;
            setScreenshotImage();
        }
    }

    @Override
    public void onThemeButtonClick(int themeIndex, int buttonStyle) {
        switch (buttonStyle) {
            case 0: {
                // Refuses deletion of the last remaining current theme with a notice and no
                // confirmation.
                if (!isCanDelete(themeIndex)) {
                    m_themeDownloadManager.showNotiPopup(m_context, TTSUIGlobal.GetInstance().g_pMainFrame, null, StringTable.getString(11806));
                    return;
                }

                m_themeDownloadManager.showConfirmPopup(m_context, TTSUIGlobal.GetInstance().g_pMainFrame, new SUIPopup.SUIPopupDelegate() {
                    @Override
                    public void popupFun2Btn() {
                    }

                    @Override
                    public void popupFun1Btn() {
                        String strThemeName = "";

                        if (m_themeDownloadManager.isReady()) {
                            ThemeDesc themeDesc = m_themeDownloadManager.getThemeDescAtIndex(m_nSelectedThemeIndex);
                            int nTheme = m_themeManager.getIndexFromThemeID(themeDesc.strID);

                            // If the theme being deleted is current, current switches to index 0,
                            // or to 1 when the deleted theme is index 0, before removal. Example:
                            // deleting current index 2 makes 0 current.
                            if (m_themeManager.getCurrentThemeIndex() == nTheme) {
                                m_themeManager.setCurrentThemeIndex((nTheme == 0) ? 1 : 0);

                                TTSUIGlobal.GetInstance().g_pMainFrame.OnThemeChanged();
                            }

                            // The name is read before removeTheme, because after removal the same
                            // index may refer to another theme or none.
                            strThemeName = themeDesc.strName;
                            m_themeDownloadManager.removeTheme(m_nSelectedThemeIndex);
                        } else {
                            int nCurIndex = m_themeManager.getCurrentThemeIndex();

                            if (nCurIndex == m_nSelectedThemeIndex) {
                                m_themeManager.setCurrentThemeIndex((m_nSelectedThemeIndex == 0) ? 1 : 0);

                                TTSUIGlobal.GetInstance().g_pMainFrame.OnThemeChanged();
                            }

                            ThemeInfo themeInfo = m_themeManager.getThemeInfoList().get(m_nSelectedThemeIndex);
                            strThemeName = themeInfo.strName;
                            m_themeManager.removeTheme(m_nSelectedThemeIndex);

                            // Only the local branch rebuilds the thumbnails here, which also
                            // resets the selection to the first theme.
                            reloadThemeData();
                        }

                        m_themeDownloadManager.showNotiPopup(m_context, TTSUIGlobal.GetInstance().g_pMainFrame, null, String.format(StringTable.getString(11799), strThemeName));

                        updateThemeAction();
                    }

                    @Override
                    public void popupDismissed(int _btnIndex) {
                    }

                }, String.format(StringTable.getString(11807), getThemeName(themeIndex)), StringTable.getString(11808), StringTable.getString(11809));
            }
        	break;
            case 1:
            case 2:
                m_themeDownloadManager.showConfirmPopup(m_context, TTSUIGlobal.GetInstance().g_pMainFrame, new SUIPopup.SUIPopupDelegate() {

                    @Override
                    public void popupFun2Btn() {
                    }

                    @Override
                    public void popupFun1Btn() {
                        // The download-finished case of the handler installed in init then
                        // refreshes the buttons or shows an error popup.
                        m_themeDownloadManager.downloadThemeData(m_nSelectedThemeIndex);

                        m_themeDownloadManager.showProgress(m_context, TTSUIGlobal.GetInstance().g_pMainFrame);
                    }

                    @Override
                    public void popupDismissed(int _btnIndex) {
                    }
                }, StringTable.getString(11803), StringTable.getString(11804), StringTable.getString(11805));
        	break;
            case 3:
                // The main frame is redrawn before the notice appears; the notice's first button
                // closes the editor through m_caller when one was given.
                if (m_themeDownloadManager.isReady())
                    m_themeDownloadManager.setCurrentThemeIndex(themeIndex);
                else
                    m_themeManager.setCurrentThemeIndex(themeIndex);

                TTSUIGlobal.GetInstance().g_pMainFrame.OnThemeChanged();

                m_themeDownloadManager.showNotiPopup(m_context, TTSUIGlobal.GetInstance().g_pMainFrame, new SUIPopup.SUIPopupDelegate() {

                    @Override
                    public void popupFun2Btn() {

                    }

                    @Override
                    public void popupFun1Btn() {
                        if (m_caller != null) {
                            m_caller.closeTheme();
                        }
                    }

                    @Override
                    public void popupDismissed(int _btnIndex) {

                    }
                }, String.format(StringTable.getString(11802), getThemeName(themeIndex)));

                updateThemeAction();
        	break;
        }
    }

    @Override
    public void removeFromSuperview() {
        // Stopping tasks and clearing the handler keeps further manager messages from reaching
        // this view once it is removed; the null check makes a second call skip this block.
        if (m_themeDownloadManager != null) {
            m_themeDownloadManager.stopAllTask();
            m_themeDownloadManager.setCurrentHandler(null);
            m_themeDownloadManager = null;
        }

        m_themeManager = null;

        super.removeFromSuperview();
    }

    @Override
    public void scrollViewDidEndScroll(View pScrollView) {

    }

    @Override
    public void scrollViewDidScroll(View pScrollView) {
        // The up arrow shows whenever the list is scrolled below its top. The down arrow shows
        // while scrollY is under contentHeight - viewHeight: with 770 and 560 it stays visible
        // until scrollY reaches 210.
        int nScroll = pScrollView.getScrollY();

        int nContentHeight = m_thumbnailContainer.getHeight();
        int nViewHeight = pScrollView.getHeight();

        if (nScroll > 0)
            m_thumbnailUpButton.setVisibility(View.VISIBLE);
        else
            m_thumbnailUpButton.setVisibility(View.INVISIBLE);

        if (nScroll < (nContentHeight - nViewHeight)) {
            m_thumbnailDownButton.setVisibility(View.VISIBLE);
        } else {
            m_thumbnailDownButton.setVisibility(View.INVISIBLE);
        }
    }
}

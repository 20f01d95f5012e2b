/*
 * Shows a full-screen overlay that dims the activity with five background strips arranged around a
 * chosen view, leaving the middle strip clear over it. initControlWithStyle must run first. It
 * takes the controller as both the view to frame and the close listener, inflates the layout,
 * tints the strips and then calls the loadSubViews hook. onView then attaches the overlay to the
 * activity, animates the content in and, when a view to frame was given, sizes the strips around
 * that view's on-screen bounds. buttonClose detaches the overlay and reports the close to the
 * listener.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.Setting;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIImageView;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIGlobal;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIViewSize;

import unnamed.ViewUtil;

public class SettingBaseView extends FrameLayout implements View.OnClickListener, View.OnTouchListener {

  /*********************************** ViewType ************************************/
  public static final int       V_VIEW                   = 0;
  public static final int       S_VIEW                   = 1;
  /********************************** Style Type ***********************************/
  public static final int       STYLE_FARM_SETTING       = 0;
  /*********************************************************************************/

  public final int              ACTIVITY_WIDTH           = TTSUIViewSize.MAINFRAME_WIDTH;
  public final int              ACTIVITY_HEIGHT          = TTSUIViewSize.MAINFRAME_HEIGHT;
  public final int              SCREENSUB_WIDTH          = TTSUIViewSize.SCRN_SUBVIEW_WIDTH;

  /**
   * Holds the controller passed to initControlWithStyle; the same object is also stored as
   * m_captureView and as mListener.
   */
  public Object                 m_childController         = null;
  public FrameLayout.LayoutParams mOldParam               = null;
  public BlockView              mBlkView                 = null;
  public ViewGroup              mContentView;
  public View                   mBG1;
  public View                   mBG2;
  public View                   mBG3;
  public View                   mBG4;
  public View                   mBG5;
  public View                   m_viewBG;
  public int                    mTopMargin;
  public int                    mBtmMargin;
  public OnViewCloseListener    mListener;
  /**
   * The view the clear strip is fitted around. It is null when no controller was given, and then
   * onView skips strip sizing.
   */
  public ViewGroup              m_captureView;
  public ViewGroup              m_parentViewOfCaptureView;
  public LUIImageView           mLay_capture;
  public int                    style;
  public int                    superviewType;

  public SettingBaseView(Context context) {
    super(context);
  }
  public SettingBaseView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
  public SettingBaseView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) { return false; }

  @Override
  public void onClick(View view) {}

  /**
   * Snapshots m_captureView through its drawing cache into an image view placed at the capture
   * view's window position; nothing is added when the cache yields no bitmap. The capture view's
   * own FrameLayout params object is reused and its margins are overwritten, so the capture view
   * must sit in a FrameLayout.
   */
  private void getCaptureImage() {
    int[] pos = new int[2];
    m_captureView.getLocationInWindow(pos);

    m_captureView.setDrawingCacheEnabled(true);
    Bitmap bitmap = m_captureView.getDrawingCache();

    if (bitmap != null) {
      mLay_capture = new LUIImageView(getContext());
      mLay_capture.setImageBitmap(bitmap);

      addView(mLay_capture);

      FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) m_captureView.getLayoutParams();
      params.leftMargin = pos[0];
      params.topMargin = pos[1];
      mLay_capture.setLayoutParams(params);
    }
  }

  private void initializeFarmView() {
    LayoutInflater inflater = (LayoutInflater)this.getContext()
        .getSystemService(const_.S4(9454));
    View loadView = inflater.inflate(R.layout.screensubview_common_settingbaseview, this);
    FrameLayout bg = (FrameLayout) loadView.findViewById(R.id.settingBaseContentLayout);
    // Alpha 133 of 255 gives roughly half-opaque black; the same colour is reused below for four
    // of the five strips.
    bg.setBackgroundColor(Color.argb(133, 0, 0, 0));
    mContentView = (ViewGroup) loadView.findViewById(R.id.settingBaseContentView);

    mBG1 = (View) loadView.findViewById(R.id.BaseBGView2_1);
    mBG2 = (View) loadView.findViewById(R.id.BaseBGView2_2);
    mBG3 = (View) loadView.findViewById(R.id.BaseBGView2_3);
    mBG4 = (View) loadView.findViewById(R.id.BaseBGView2_4);
    mBG5 = (View) loadView.findViewById(R.id.BaseBGView2_5);

    int black = Color.argb(133, 0, 0, 0);
    int clear = Color.argb(0, 0, 0, 0);
    mBG1.setBackgroundColor(black);
    mBG2.setBackgroundColor(black);
    // BG3 is the transparent strip that setLayout sizes to the captured view, so that view shows
    // through undimmed while the other four strips dim everything around it.
    mBG3.setBackgroundColor(clear);
    mBG4.setBackgroundColor(black);
    mBG5.setBackgroundColor(black);
  }

  @SuppressWarnings("deprecation")
  private void pasteCaptureImg() {}

  @SuppressWarnings("deprecation")
  private void setLayout() {
    int captureWidth = 0;
    int captureHeight = 0;

    int[] nPosAtScreenSub = new int[2];

    captureWidth = m_captureView.getWidth();
    captureHeight = m_captureView.getHeight();
    m_captureView.getLocationInWindow(nPosAtScreenSub);
    // The screen position overwrites the window position just read into the same array, so the
    // arithmetic below works in screen coordinates, matching the main frame position read with
    // getLocationOnScreen.
    m_captureView.getLocationOnScreen(nPosAtScreenSub);

    int BG1Height;

    // The left strip width is the captured view's screen x minus SCREENSUB_WIDTH. For example, x
    // 500 with a sub view 300 wide gives BG2 a width of 200. A capture 400 wide and an activity
    // width of 1280 then leave BG4 a width of 1280 - 600 = 680.
    int BG2Width = nPosAtScreenSub[0] - SCREENSUB_WIDTH;

    int top_Y_FromMainFrame = nPosAtScreenSub[1];

    int[] nPosMainFrame = new int[2];
    TTSUIGlobal.GetInstance().g_pMainFrame.getLocationOnScreen(nPosMainFrame);

    int mainUAtopY = nPosMainFrame[1];

    // For example, a capture top at screen y 400 under a main frame top at 100 gives BG1 a height
    // of 300. A capture 200 tall then leaves BG5 a height of ACTIVITY_HEIGHT - 500.
    int relTop_Y_FromMainUATop = top_Y_FromMainFrame - mainUAtopY;

    RelativeLayout.LayoutParams param;

    param = (RelativeLayout.LayoutParams) mBG1.getLayoutParams();
    RelativeLayout.LayoutParams param2;
    param2 = (RelativeLayout.LayoutParams) mBG2.getLayoutParams();
    RelativeLayout.LayoutParams param3;
    param3 = (RelativeLayout.LayoutParams) mBG3.getLayoutParams();
    RelativeLayout.LayoutParams param4;
    param4 = (RelativeLayout.LayoutParams) mBG4.getLayoutParams();
    RelativeLayout.LayoutParams param5;
    param5 = (RelativeLayout.LayoutParams) mBG5.getLayoutParams();

    // When the capture sits flush with the main frame top, only BG1 is stretched to the full
    // activity height and the other four strips keep the sizes they already had.
    if (relTop_Y_FromMainUATop == 0) {
      BG1Height = ACTIVITY_HEIGHT;
      param.height = BG1Height;
    } else {
      BG1Height = relTop_Y_FromMainUATop;

      int BG3Width = captureWidth;
      int BG3Height = captureHeight;
      int BG4Width = ACTIVITY_WIDTH - (BG2Width + BG3Width);
      int BG4Height = captureHeight;
      int BG5Height = ACTIVITY_HEIGHT - (BG1Height + BG3Height);

      param.height = BG1Height;

      param2.width = BG2Width;
      param2.height = captureHeight;

      param3.width = BG3Width;
      param3.height = BG3Height;

      param4.width = BG4Width;
      param4.height = BG4Height;
      param5.height = BG5Height;
    }

    // All five params objects are written back even when only BG1 changed, and each strip is
    // invalidated so it is redrawn at its new size.
    mBG1.setLayoutParams(param);
    mBG2.setLayoutParams(param2);
    mBG3.setLayoutParams(param3);
    mBG4.setLayoutParams(param4);
    mBG5.setLayoutParams(param5);

    mBG1.invalidate();
    mBG2.invalidate();
    mBG3.invalidate();
    mBG4.invalidate();
    mBG5.invalidate();
  }

  /**
   * Runs at the end of initControlWithStyle, after inflation, so mContentView and the strips
   * already exist when it is called; it does nothing in this class.
   */
  public void loadSubViews() {}

  /**
   * Requires the view's context to be an Activity. The overlay is added at match-parent size, and
   * only mContentView is animated, over 300 ms.
   */
  private void show() {
    ((Activity)getContext()).addContentView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

    mContentView.startAnimation(ViewUtil.createAnimation(0, 300L, const_.S4(9455)));
  }

  /**
   * Detaching only happens while attached. The listener is told about the
   * close even if the overlay was already detached.
   */
  public void buttonClose(View _clickedView) {
    // The cast requires the parent to be a FrameLayout.
    if (this.getParent() != null) {
      ((FrameLayout)this.getParent()).removeView(this);
      this.setVisibility(View.GONE);
    }
    if (mListener != null)
      mListener.viewClose(_clickedView);
  }

  public void initControlWithStyle(int nStyle, Object controller) {
    // A non-null controller must be both a ViewGroup and an OnViewCloseListener, or the casts here
    // and in setOnViewCloseListener throw. A null controller marks the superview type as S_VIEW
    // and leaves m_captureView null. Otherwise superviewType keeps its default 0, which is V_VIEW.
    if (controller != null) {
      m_childController = controller;
      m_captureView = (ViewGroup) controller;
    } else {
      superviewType = S_VIEW;
    }

    setOnViewCloseListener(controller);

    // Any other style leaves style at its default 0, which also equals STYLE_FARM_SETTING, and the
    // farm layout is inflated whatever nStyle is.
    if (nStyle == STYLE_FARM_SETTING) {
      style = STYLE_FARM_SETTING;
    }

    initializeFarmView();
    loadSubViews();
  }

  /**
   * Call only after initControlWithStyle, since show animates mContentView, which is set during
   * inflation.
   */
  public void onView() {
    show();
    if (m_captureView != null) {
      setLayout();
    }
  }

  public void setOnViewCloseListener(Object controller) {
    // Casting null is allowed, so a null controller leaves no listener and buttonClose skips the
    // callback.
    mListener = (OnViewCloseListener) controller;
  }

  public class BlockView extends View {
    public BlockView(Context context) {
      super(context);
    }
  }

  public interface OnViewCloseListener {
    void viewClose(View _clickedView);
  }
}

/*
 * Builds a full-screen modal layer from a fixed layout with a title bar, a content frame and a row
 * of up to three buttons. It is shown in one of three ways: in a PopupWindow anchored to the main
 * activity's decor view, inside a caller's ViewGroup, or as a short toast. Callers set a style,
 * texts and views, then call show; setView uses the style to decide which parts stay visible and
 * whether a tap outside the buttons closes the layer. A button tap reports a MODAL_BTN_* code to
 * the listener and then closes. All instances share one static toast offset, which each toast
 * raises and a background thread lowers six seconds later.
 */
package kr.co.prilevio.kiwoomherot.lui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ColorPalette;
import unnamed.ViewUtil;

/*
 *  [화면명] : LLUIPopup
 *  [기능설명] : 공통 Modal로 전화면에 위에 위치하여 다른곳을 선택할 수 없도록 화면이동을 막습니다.
 *  스타일(basic, error, button)을 만들어 타이틀등을 정할 수 있습니다.
 */
public class LLUIPopup extends RelativeLayout implements View.OnClickListener, Runnable {
    /**
     * Non-null only while shown through showModal(); close dismisses and clears it.
     */
    public PopupWindow mPopupView;
    /**
     * Written only by setFrame; setDefault sizes the box directly, so these stay 0 until setFrame
     * runs.
     */
    public int mWidth, mHeight;
    public String[] m_strBtnTitle;
    public View m_viewCustom;
    /**
     * When true, show() makes this view its own click listener, so a tap on the background reaches
     * onClick's last branch and closes the popup.
     */
    public boolean mAutoClose;
    /**
     * Starts true in createControl; it is read only by showModal().
     */
    public boolean mBelowStatusBar;

    public static final int DRectOffsetIncrement = 10;

    /**
     * Shared toast y offset in px, read and written under the LLUIPopup.class lock. Each toast
     * adds 10 while the value is at most 100, so it ranges from 10 to 110. Each finished thread
     * subtracts 10, with a floor of 10. Example: three quick toasts sit at 10, 20 and 30 and leave
     * 40; their three threads bring it back to 10.
     */
    public static int DRectOffset = 10;// y, px

    public Toast mPopupToastU1;
    // popup widget..
    public static final int POPUP_STYLE_NONE = 0;
    /**
     * In show(), SIMPLE styles toast the title, SCROLL styles display nothing, and NORMAL,
     * USER_DEFINE and SESSION_KEY_ERROR go through showModal().
     */
    public static final int POPUP_STYLE_SIMPLE_COMMON = 1;
    public static final int POPUP_STYLE_SIMPLE_ERROR = 2;
    public static final int POPUP_STYLE_SCROLL_COMMON = 3;
    public static final int POPUP_STYLE_SCROLL_ERROR = 4;

    public static final int POPUP_STYLE_NORMAL_T_C = 5; // 타이틀 ,중앙
    public static final int POPUP_STYLE_NORMAL_T_C_1B = 6; // 타이틀 ,중앙 버튼1
    public static final int POPUP_STYLE_NORMAL_T_C_2B = 7; // 타이틀 ,중앙, 버튼2
    public static final int POPUP_STYLE_NORMAL_T_C_3B = 8; // 타이틀 ,중앙, 버튼3
    public static final int POPUP_STYLE_NORMAL_C_1B = 9; // 중앙 , 버튼1
    public static final int POPUP_STYLE_NORMAL_C_2B = 10; // 중앙, 버튼2
    public static final int POPUP_STYLE_NORMAL_C_3B = 11; // 중앙, 버튼3
    /**
     * Hides the built-in box; the content comes from setCustomView.
     */
    public static final int POPUP_STYLE_USER_DEFINE = 12;
    /**
     * Uses the same layout as T_C_2B, but OK also starts a reconnect in onClick.
     */
    public static final int POPUP_STYLE_SESSION_KEY_ERROR = 13; // 확인 시 재접속 처리

    public LinearLayout m_layModal;
    public RelativeLayout m_layUpper;
    public FrameLayout m_laySubView;
    public LinearLayout m_layDown;
    public int m_iStyle;

    public LLUILabel m_labSubText;
    public LLUILabel m_labTitle;
    public View m_viewSub;

    public Button m_btnOK;
    public Button m_btnCancel;
    public Button m_btnDownClose;
    public Button m_btnClose;

    public String m_strText;
    public String m_strTitle;

    /**
     * Codes passed to OnLUIModalListener.onBtnClick, not view ids.
     */
    public static final int MODAL_BTN_CLOSE = 0;
    public static final int MODAL_BTN_DOWN_CLOSE = 1;
    public static final int MODAL_BTN_OK = 2;
    public static final int MODAL_BTN_CANCEL = 3;

    public OnLUIModalListener m_listener;

    /**
     * At construction m_iStyle is NONE, so setView changes nothing yet; a style given to setStyle
     * takes effect only at show.
     */
    public LLUIPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(const_.S5(12201));

        // Inflating with this as root attaches the layout's children directly to this view, which
        // lets createControl find them with findViewById.
        inflater.inflate(R.layout.c_lluipopup, this);
        createControl();

        setDefault();

        setView();
    }

    public LLUIPopup(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(const_.S5(12200));

        inflater.inflate(R.layout.c_lluipopup, this);
        createControl();

        setDefault();

        setView();
    }

    /**
     * Must run right after inflation, because every later method dereferences these fields. All
     * four buttons share onClick.
     */
    private void createControl() {
        m_layModal = (LinearLayout) findViewById(R.id.luipopup_main);
        m_laySubView = (FrameLayout) findViewById(R.id.luipopup_subview);
        m_layUpper = (RelativeLayout) findViewById(R.id.luipopup_upperview);

        m_labTitle = (LLUILabel) findViewById(R.id.luipopup_title);
        m_labTitle.setTextColorID(R.color.white);
        m_labTitle.setFont(UIFont.defaultFontWithSize(16));
        m_btnClose = (Button) findViewById(R.id.luipopup_btn_close);

        m_labSubText = (LLUILabel) findViewById(R.id.luipopup_subtextview);

        m_labSubText.setTextAutoFit(false);

        m_layDown = (LinearLayout) findViewById(R.id.luipopup_downview);
        m_btnOK = (Button) findViewById(R.id.luipopup_btn_ok);
        m_btnCancel = (Button) findViewById(R.id.luipopup_btn_cancel);
        m_btnDownClose = (Button) findViewById(R.id.luipopup_btn_down_close);

        m_btnClose.setOnClickListener(this);
        m_btnOK.setOnClickListener(this);
        m_btnCancel.setOnClickListener(this);
        m_btnDownClose.setOnClickListener(this);

        mBelowStatusBar = true;

        // MATCH_PARENT lets the background cover the whole window and take touches outside the
        // dialog box.
        LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(param);

        setBackgroundColor(getResources().getColor(R.color.POPUP_BG));

        initConversion();
    }

    // getStatus bar height get
    private int getStatusBarHeight() {
        // The top of the visible display frame is the height the status bar takes. The cast throws
        // ClassCastException unless the context is an Activity.
        Rect rect = new Rect();
        ((Activity) getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.top;
    }

    private void initConversion() {
        // When the reported width is 480 or the height is 800, the sizes from the layout file are
        // kept. Otherwise fixed pixel values overwrite them: a 54 px header, a 42 px close button
        // and a 60 px button row.
        int dpi = ViewUtil.getScreenWidth();
        int dpi2 = ViewUtil.getScreenHeight();
        if (dpi == 480 || dpi2 == 800) {
        } else {
            m_layUpper.getLayoutParams().height = 54;
            m_btnClose.getLayoutParams().width = 42;
            m_btnClose.getLayoutParams().height = 42;
            m_layDown.getLayoutParams().height = 60;
            m_layDown.setPadding(5, 8, 5, 8);
        }
    }

    private void setDefault() {
        // Points to the built-in text label until setSubView replaces it.
        m_viewSub = findViewById(R.id.luipopup_subtextview);

        m_iStyle = POPUP_STYLE_NONE;

        // Device Display Size(Pixel Size) Start...
        WindowManager windowManager = (WindowManager) getContext().getSystemService(const_.S5(12202));
        Display display = windowManager.getDefaultDisplay();

        // Pixel size of the default display; the box gets 70% of the width and 35% of the height,
        // e.g. 1080x1920 gives 756x672.
        int wid = display.getWidth();
        int hei = display.getHeight();
        // Device Display Size(Pixel Size) end...

        m_layModal.getLayoutParams().width = (int) ((double) wid * 0.7);
        m_layModal.getLayoutParams().height = (int) ((double) hei * 0.35);

        mAutoClose = true;
    }

    /**
     * Every NORMAL and session-key case first makes the whole box VISIBLE, which cascades to every
     * part, so only the GONE calls after it shape the layout. NONE and unknown styles leave
     * earlier visibility untouched.
     */
    private void setView() {
        switch (m_iStyle) {
            case POPUP_STYLE_NORMAL_T_C:
                setLayModalVisiblity(VISIBLE);
                setLayDownVisiblity(GONE);
                break;
            case POPUP_STYLE_NORMAL_T_C_1B:
                setLayModalVisiblity(VISIBLE);
                // Only OK remains in the button row.
                setBtnClose(GONE);
                setBtnCancle(GONE);
                setBtnDownClose(GONE);
                // Calls FrameLayout's own setPadding, not this class's override.
                m_laySubView.setPadding(5, 0, 5, 0);
                // Button styles close only through a button tap.
                mAutoClose = false;
                break;
            case POPUP_STYLE_NORMAL_T_C_2B:
            case POPUP_STYLE_SESSION_KEY_ERROR:
                setLayModalVisiblity(VISIBLE);
                setBtnDownClose(GONE);
                setBtnClose(GONE);
                m_laySubView.setPadding(5, 0, 5, 0);
                mAutoClose = false;
                break;
            // Keeps all three bottom buttons and hides only the title-bar close.
            case POPUP_STYLE_NORMAL_T_C_3B:
                setLayModalVisiblity(VISIBLE);
                setBtnClose(GONE);
                m_laySubView.setPadding(5, 0, 5, 0);
                mAutoClose = false;
                break;
            case POPUP_STYLE_NORMAL_C_1B:
                setLayModalVisiblity(VISIBLE);
                setLayUpperVisiblity(GONE);
                setBtnCancle(GONE);
                setBtnClose(GONE);
                setBtnDownClose(GONE);
                mAutoClose = false;
                // The first four radius values are 8 and the last four 0. The drawable becomes the
                // text label's background now that the title bar is hidden.
                float[] outerR = new float[]{8, 8, 8, 8, 0, 0, 0, 0};
                int color = ColorPalette.ARGB_255_255_255_255_2;
                if (m_labSubText != null)
                    m_labSubText.setBackgroundDrawable(ViewUtil.createRoundRectDrawable(outerR, color));
                break;
            case POPUP_STYLE_NORMAL_C_2B:
                setLayModalVisiblity(VISIBLE);
                setLayUpperVisiblity(GONE);
                setBtnDownClose(GONE);
                mAutoClose = false;
                break;
            case POPUP_STYLE_NORMAL_C_3B:
                setLayModalVisiblity(VISIBLE);
                setLayUpperVisiblity(GONE);
                mAutoClose = false;
                break;
            case POPUP_STYLE_NONE:
                break;
            case POPUP_STYLE_USER_DEFINE:
                setLayModalVisiblity(GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.equals(m_btnClose)) {
            if (m_listener != null) {
                m_listener.onBtnClick(MODAL_BTN_CLOSE);
            }
        } else if (view.equals(m_btnOK)) {
            if (m_listener != null) {
                m_listener.onBtnClick(MODAL_BTN_OK);
            }
            // After the listener runs, turns on reconnect mode on the app's connection manager and
            // calls BeginProcess(1).
            if (m_iStyle == POPUP_STYLE_SESSION_KEY_ERROR) {
                App.getInstance().getConnectionManager().setReconnectMode(true);
                App.getInstance().getConnectionManager().BeginProcess(1);
            }

        } else if (view.equals(m_btnCancel)) {
            if (m_listener != null) {
                m_listener.onBtnClick(MODAL_BTN_CANCEL);
            }
        } else if (view.equals(m_btnDownClose)) {
            if (m_listener != null) {
                m_listener.onBtnClick(MODAL_BTN_DOWN_CLOSE);
            }
        } else {
            if (!mAutoClose)
                return;
        }

        close();
    }

    @Override
    public void run() {
        // Runs on the thread started by showToast. It waits 6000 ms, longer than LENGTH_SHORT,
        // then gives back one step of the shared offset without going below 10.
        try {
            Thread.sleep(6000);
        } catch (InterruptedException e) {
        }

        synchronized (LLUIPopup.class) {
            if (DRectOffset > DRectOffsetIncrement)
                DRectOffset -= DRectOffsetIncrement;
            else
                DRectOffset = DRectOffsetIncrement;
        }
    }

    //------------------------------------------------------------------------
    // Common Method
    //------------------------------------------------------------------------
    public void close() {
        // Covers both display paths, a parent ViewGroup and a PopupWindow. Each check skips when
        // nothing is shown, so repeated calls do nothing.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
            setFocusable(false);
        }
        if (mPopupView != null) {
            mPopupView.dismiss();
            // Cleared so a later close does not dismiss again and showModal builds a fresh window.
            mPopupView = null;
        }
    }

    public void setAutoClose(boolean _auto) {
        mAutoClose = _auto;
    }

    public void setBackgroundColors(int _color) {
        setBackgroundColor(_color);
    }

    public void setBtnCancle(int _visibitlity) {
        m_btnCancel.setVisibility(_visibitlity);
    }

    public void setBtnClose(int _visibitlity) {
        m_btnClose.setVisibility(_visibitlity);
    }

    public void setBtnDownClose(int _visibitlity) {
        m_btnDownClose.setVisibility(_visibitlity);
    }

    public void setBtnOK(int _visibitlity) {
        m_btnOK.setVisibility(_visibitlity);
    }

    /**
     * A null or empty argument keeps that button's current label.
     */
    public void setButtonText(String _okText, String _cancelText) {
        if (_okText != null && _okText.length() > 0)
            m_btnOK.setText(_okText);
        if (_cancelText != null && _cancelText.length() > 0)
            m_btnCancel.setText(_cancelText);
    }

    /**
     * Titles are positional: first goes to down-close, second to OK, third to cancel, and extras
     * are ignored. Example: ("Close","Yes") sets down-close and OK, and cancel keeps its text.
     */
    public void setButtonTitle(String... _strBtnTitle) {
        m_strBtnTitle = _strBtnTitle;

        int count = 0;
        for (String text : _strBtnTitle) {
            switch (count) {
                case 0: // 다운버튼
                    m_btnDownClose.setText(text);
                    break;
                case 1: // ok버튼
                    m_btnOK.setText(text);
                    break;
                case 2: // cancel버튼
                    m_btnCancel.setText(text);
                    break;
                default:
                    break;
            }
            count++;
        }
    }

    /**
     * Detaches the previous custom view and adds the new one on top of this layout with default
     * params. addView throws IllegalStateException if _view already has a parent.
     */
    public void setCustomView(View _view) {
        if (m_viewCustom != null && m_viewCustom.getParent() != null)
            ((ViewGroup) m_viewCustom.getParent()).removeView(m_viewCustom);

        m_viewCustom = _view;

        setLayModalVisiblity(GONE);

        addView(m_viewCustom);
    }

    /**
     * Pixel values that replace the 70%/35% size from setDefault.
     */
    public void setFrame(int _width, int _height) {
        mWidth = _width;
        mHeight = _height;

        m_layModal.getLayoutParams().width = mWidth;
        m_layModal.getLayoutParams().height = mHeight;
    }

    public void setLabelTitle(int _visibility) {
        m_labTitle.setVisibility(_visibility);
    }

    /**
     * Showing the row re-shows all three buttons, so per-button hides must come after this call.
     */
    public void setLayDownVisiblity(int _visibility) {
        m_layDown.setVisibility(_visibility);

        setBtnOK(_visibility);
        setBtnCancle(_visibility);
        setBtnDownClose(_visibility);
    }

    /**
     * Cascades through the upper and lower bars to the title and every button.
     */
    public void setLayModalVisiblity(int _visibility) {
        m_layModal.setVisibility(_visibility);
        setLayUpperVisiblity(_visibility);
        setLayDownVisiblity(_visibility);
    }

    public void setLayUpperVisiblity(int _visibility) {
        m_layUpper.setVisibility(_visibility);

        setLabelTitle(_visibility);
        setBtnClose(_visibility);
    }

    public void setListener(OnLUIModalListener _listener) {
        m_listener = _listener;
    }

    // showModal 시 statusbar 아래 위치 여부
    public void setLocationBelowStatusBarForDefine(boolean _b) {
        mBelowStatusBar = _b;
    }

    /**
     * Redirects padding to the message label. The null check covers calls made before
     * createControl assigns it.
     */
    @Override
    public void setPadding(int _left, int _top, int _right, int _bottom) {
        if (m_labSubText != null)
            m_labSubText.setPadding(_left, _top, _right, _bottom);
    }

    /**
     * Only stores the value. Call it before setView(View), which routes by style, and before show.
     */
    public void setStyle(int _iStyle) {
        m_iStyle = _iStyle;
    }

    /**
     * Clears whatever the frame holds and puts the given view in its place.
     */
    public void setSubView(View _view) {
        m_viewSub = _view;

        m_laySubView.removeAllViewsInLayout();
        m_laySubView.addView(m_viewSub);
    }

    /**
     * The text is stored only when the label exists.
     */
    public void setText(String _strText) {
        if (m_labSubText != null) {
            m_strText = _strText;
            m_labSubText.setText(_strText);
        }
    }

    public void setTextGravity(int _gravity) {
        if (m_labSubText != null) {
            m_labSubText.setGravity(_gravity);
        }
    }

    /**
     * The fraction is truncated, e.g. 14.7 becomes 14.
     */
    public void setTextSize(float size) {
        if (m_labSubText != null)
            m_labSubText.setTextSize((int) size);
    }

    public void setTitle(String _strTitle) {
        m_strTitle = _strTitle;
        m_labTitle.setText(_strTitle);
    }

    /**
     * Routes by the current style, so setStyle(USER_DEFINE) must come first to get a custom view.
     */
    public void setView(View _view) {
        if (m_iStyle == POPUP_STYLE_USER_DEFINE)
            setCustomView(_view);
        else
            setSubView(_view); // 기본은 subView
    }

    public void show() {
        // This check sees mAutoClose before setView runs. For button styles setView then clears
        // it, and onClick's fallback branch returns without closing.
        if (mAutoClose)
            setOnClickListener(this);

        setView();

        switch (m_iStyle) {
            case POPUP_STYLE_NONE:
                break;
            case POPUP_STYLE_SIMPLE_COMMON:
            case POPUP_STYLE_SIMPLE_ERROR:
                // Toasts the title, not m_strText.
                showToast(m_strTitle);
                break;
            case POPUP_STYLE_SCROLL_COMMON:
            case POPUP_STYLE_SCROLL_ERROR:
                break;
            case POPUP_STYLE_NORMAL_T_C:
            case POPUP_STYLE_NORMAL_T_C_1B:
            case POPUP_STYLE_NORMAL_T_C_2B:
            case POPUP_STYLE_NORMAL_T_C_3B:
            case POPUP_STYLE_NORMAL_C_1B:
            case POPUP_STYLE_NORMAL_C_2B:
            case POPUP_STYLE_NORMAL_C_3B:
            case POPUP_STYLE_USER_DEFINE:
            case POPUP_STYLE_SESSION_KEY_ERROR:
                showModal();
                break;
            default:
                break;
        }
    }

    public void show(ViewGroup _parent) {
        setView();

        // Other styles return after setView without being shown.
        if (m_iStyle != POPUP_STYLE_USER_DEFINE) {
            return;
        }

        showModal(_parent);
    }


    public void showModal() {
        // Closing first keeps a repeated call from stacking two windows.
        close();

        // The final true makes the window focusable, so it takes touch and key focus from the
        // screen below.
        mPopupView = new PopupWindow(this, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        mPopupView.setOutsideTouchable(true);
        // API 22 이상: decor 에 붙이지 않음
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            mPopupView.setAttachedInDecor(false);
        }
        // With a non-null background the window handles outside touches and the back key itself.
        mPopupView.setBackgroundDrawable(new BitmapDrawable());
        // statusbar 아래 위치한다...
        if (mBelowStatusBar) {
            // The status bar offset pads this layout itself, bypassing the overridden setPadding.
            super.setPadding(0, getStatusBarHeight(), 0, 0);
        }
        // The content is set only after the status-bar padding is applied.
        mPopupView.setContentView(this);
        // Anchored to the main start activity's decor view rather than this view's context, at top
        // center with no offset.
        mPopupView.showAtLocation(App.getInstance().getMainStartActivity().getWindow().getDecorView(), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    public void showModal(ViewGroup _parent) {
        close();

        // Reuses the MATCH_PARENT params set in createControl, so the view fills the parent.
        _parent.addView(this, (this.getLayoutParams()));
        setFocusable(true);
        // Draws above its siblings and takes touches first.
        bringToFront();
    }

    public void showToast(String _data) {
        Toast toast = new Toast(getContext());

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(const_.S5(12203));
        View view = inflater.inflate(R.layout.c_lluipopup_toast, null);
        // The toast view has a fixed width of 400 px.
        view.setLayoutParams(new LayoutParams(400, LayoutParams.WRAP_CONTENT));

        // This local shadows the title field and belongs only to the toast view.
        SUILabel m_labTitle = (SUILabel) view.findViewById(R.id.popup_mainframe_toast_tv);
        m_labTitle.setText(_data);
        m_labTitle.setTextColorID(R.color.white);
        m_labTitle.setPadding(24, 0, 24, 0);

        // Reads and raises the offset under the same lock that run uses, so toasts shown close
        // together stack upward.
        synchronized (LLUIPopup.class) {
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DRectOffset);
        if (DRectOffset <= 100)
            DRectOffset += DRectOffsetIncrement;
        }
        toast.setDuration(Toast.LENGTH_SHORT);

        toast.setView(view);
        toast.show();

        // One thread per toast, each restoring one offset step later.
        Thread thread = new Thread(this);
        thread.start();
    }

    //------------------------------------------------------------------------
    // Listener
    //------------------------------------------------------------------------
    public interface OnLUIModalListener {
        abstract public void onBtnClick(int _button);
    }
}

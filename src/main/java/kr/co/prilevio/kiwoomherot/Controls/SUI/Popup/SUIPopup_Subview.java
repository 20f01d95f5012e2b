/*
 * Shows a translucent overlay holding a dialog-like panel with an optional title, a separator
 * line, a content label and up to two buttons, added to and removed from a parent view. The
 * constructor inflates the layout and styles every part; initWithPopup then hides parts for the
 * chosen mode and fills in the text, and show adds the overlay to the parent given there. Pressing
 * a button calls the matching delegate method, records the button index and dismisses, which
 * reports that index and removes the overlay. initWithPopup must run before show and
 * popupDismissed, because it sets the parent they cast to ViewGroup.
 */
package kr.co.prilevio.kiwoomherot.Controls.SUI.Popup;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIButton;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUILabel;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIViewSize;

import unnamed.ViewUtil;

public class SUIPopup_Subview  extends FrameLayout {
    /**
     * Layout modes read by initWithPopup: NONE_TITLE hides the title and line, TITLE_NONE_BTN
     * hides the whole button row, and the TOWBTN modes keep both buttons.
     */
    public final static int SUB_POPUP_NONE_TITLE = 0;
    public final static int SUB_POPUP_TITLE = 1;
    public final static int SUB_POPUP_TITLE_TOWBTN = 2;
    public final static int SUB_POPUP_NONE_TITLE_TOWBTN = 3;
    public final static int SUB_POPUP_TITLE_NONE_BTN = 4;

    /**
     * Values stored in m_btnIdx and reported through popupDismissed to tell which button closed
     * the popup.
     */
    public final static int SUB_POPUP_BTN_OK = 1;
    public final static int SUB_POPUP_BTN_FUNC = 2;

    //------------------------------------------------------------------------------------------
    //팝업창 속성 변수
    public final int SUB_POPUP_TITLE_H = 33;
    public final int SUB_POPUP_TITLE_LINE_H = 3;
    public final int SUB_POPUP_CONTENT_H_WITHOUT_BTN = 90;
    public final int SUB_POPUP_LAYOUT_BTN_H = 51;
    /**
     * When the title and its line are hidden, their 33 and 3 are added to this content height of
     * 136, giving 172.
     */
    public final int SUB_POPUP_CONTENT_H = 136;

    /**
     * Inflating with this view as root returns the root, so this is the overlay itself and show
     * and popupDismissed add and remove all of it.
     */
    public View m_myView;
    public View m_parentView;

    //레이블
    public LinearLayout m_popupBG;
    public LUILabel m_titleLB;
    public LUILabel m_content;

    //버튼
    public LUIButton m_okBtn;
    public LUIButton m_funBtn;
    public View m_lineView;
    public LinearLayout m_buttonLayout;

    //팝업창 구분 변수
    public int m_popupMode;

    //팝업창 내용
    public String m_titleStr;
    public String m_contentStr;

    //팝업창 이벤트 변수
    public int m_btnIdx = 0;
    /**
     * Receives the button events; each is called while the overlay is still attached, before it is
     * removed.
     */
    public SUISubPopupDelegate m_delegate = null;

    public interface SUISubPopupDelegate  {
        public void popupFun1Btn();
        public void popupFun2Btn();
        public void popupDismissed(int _btnIndex);
    }

    public SUIPopup_Subview(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(const_.S3(8919));
        m_myView = inflater.inflate(R.layout.sui_suipopup_subview, this);

        init();
    }

    //--------------------------------------------------------------------------------------------
    // Finalize
    @Override
    public void finalize() throws Throwable {
        setFinalize();
        super.finalize();
    }
    private void setFinalize() {
        m_titleLB = null;
        m_content = null;
        m_okBtn = null;
        m_funBtn = null;
        m_parentView = null;
        m_myView = null;
        m_titleStr = null;
        m_contentStr = null;
        m_delegate = null;
    }

    //--------------------------------------------------------------------------------------------
    // 초기화
    private void init() {
        // 팝업창
        m_popupBG = (LinearLayout) m_myView.findViewById(R.id.subviewPopupBG);
        // The panel starts at the shared popup size; TITLE_NONE_BTN later reduces its height.
        ViewUtil.setSize(m_popupBG, TTSUIViewSize.DEF_POPUP_SHARED_WIDTH, TTSUIViewSize.DEF_POPUP_SHARED_HEIGHT);
        m_popupBG.setBackgroundResource(R.drawable.common_popup_bg_sui);

        // 타이틀
        m_titleLB = (LUILabel) m_myView.findViewById(R.id.titleLabel);
        ViewUtil.setHeight(m_titleLB, SUB_POPUP_TITLE_H);
        ViewUtil.setMargins(m_titleLB, 10, 0, 0, 0);
        ViewUtil.setTextSize(m_titleLB, 18);
        m_titleLB.setTextColor(-12763799);

        m_lineView = findViewById(R.id.titleLine);
        ViewUtil.setHeight(m_lineView, SUB_POPUP_TITLE_LINE_H);
        ViewUtil.setMargins(m_lineView, 3, 3, 0, 0);
        m_lineView.setBackgroundResource(R.drawable.common_line_title);

        // 내용
        m_content = (LUILabel) m_myView.findViewById(R.id.contentLabel);
        ViewUtil.setHeight(m_content, SUB_POPUP_CONTENT_H);
        ViewUtil.setMargins(m_content, 15, 15, 3, 3);
        ViewUtil.setTextSize(m_content, 14);
        m_content.setTextColor(-13290187);

        // Button Layout
        m_buttonLayout = (LinearLayout) findViewById(R.id.buttonLayout);
        ViewUtil.setHeight(m_buttonLayout, SUB_POPUP_LAYOUT_BTN_H);

        // Button + width 94, Height 42
        m_okBtn = (LUIButton) m_myView.findViewById(R.id.okBtn);
        ViewUtil.setSize(m_okBtn, 94, 42);
        ViewUtil.setMargins(m_okBtn, 5, 5, 0, 0);
        ViewUtil.setTextSize(m_okBtn, 18);
        m_okBtn.setTextColor(Color.WHITE);
        m_okBtn.setBackgroundResource(R.drawable.common_btn_save);

        m_funBtn = (LUIButton) m_myView.findViewById(R.id.fncBtn);
        ViewUtil.setSize(m_funBtn, 94, 42);
        ViewUtil.setMargins(m_funBtn, 5, 5, 0, 0);
        ViewUtil.setTextSize(m_funBtn, 18);
        m_funBtn.setTextColor(Color.WHITE);
        m_funBtn.setBackgroundResource(R.drawable.common_btn_save);

        // Click Event 막기 + 반투명 배경
        setBackgroundColor(0x40000000);
        // Passing null still marks the view clickable, so touches on the translucent cover are
        // consumed instead of reaching the views beneath it.
        this.setOnClickListener(null);

        // Button Click Event
        m_okBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The delegate runs before the index is recorded and before dismissal, so a
                // delegate reading m_btnIdx here still sees the previous value.
                if(m_delegate != null) {
                    m_delegate.popupFun1Btn();
                }
                m_btnIdx = SUB_POPUP_BTN_OK;
                popupDismissed();
            }
        });

        m_funBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(m_delegate != null) {
                    m_delegate.popupFun2Btn();
                }
                m_btnIdx = SUB_POPUP_BTN_FUNC;
                popupDismissed();
            }
        });
    }

    //--------------------------------------------------------------------------------------------
    // initwithPopup
    public void initWithPopup(int _mode, String _title, String _content, View _parentView) {
        m_popupMode = _mode;
        m_titleStr = _title;
        m_contentStr = _content;
        m_parentView = _parentView;

        // Modes outside 0 to 4 return from default with nothing hidden and no content text set.
        switch (m_popupMode) {
            case SUB_POPUP_NONE_TITLE:
                m_titleLB.setVisibility(GONE);
                m_lineView.setVisibility(GONE);
                m_funBtn.setVisibility(GONE); // Hide Button 2
                // Modify content height
                ViewUtil.setHeight(m_content, SUB_POPUP_CONTENT_H + SUB_POPUP_TITLE_LINE_H + SUB_POPUP_TITLE_H); //172
                break;
            case SUB_POPUP_TITLE:
                // The single-button modes hide the function button, leaving only OK, which reports
                // index 1.
                m_funBtn.setVisibility(GONE); // Hide Button 2
                m_titleLB.setText(m_titleStr);
                break;
            case SUB_POPUP_TITLE_TOWBTN:
                m_titleLB.setText(m_titleStr);
                break;

            case SUB_POPUP_NONE_TITLE_TOWBTN:
                m_titleLB.setVisibility(GONE);
                m_lineView.setVisibility(GONE);
                // Modify content height = content only heigt + line heigt + title height
                ViewUtil.setHeight(m_content, SUB_POPUP_CONTENT_H + SUB_POPUP_TITLE_LINE_H + SUB_POPUP_TITLE_H);    // 172
                m_content.setText(m_contentStr);
                // Modify button layout
                break;
            // The title and line stay visible in this mode; only the button row goes, so the
            // overlay can only be closed from outside.
            case SUB_POPUP_TITLE_NONE_BTN:
                m_buttonLayout.setVisibility(GONE);
                // Modify popup size without button layout
                ViewUtil.setSize(m_popupBG, TTSUIViewSize.DEF_POPUP_SHARED_WIDTH, 187);
                // Modify content height
                ViewUtil.setHeight(m_content, SUB_POPUP_CONTENT_H_WITHOUT_BTN);    // 90
                m_titleLB.setText(m_titleStr);
                break;
            default:
                return;
        }

        // Shared last step for every handled mode; in the NONE_TITLE modes the title text is never
        // set because its label is hidden.
        m_content.setText(m_contentStr);
    }

    //--------------------------------------------------------------------------------------------
    // 닫기 버튼 이벤트 핸들러
    public void popupDismissed() {
        // Reports m_btnIdx, which is 0 when no button was pressed, for example when
        // SUIPopup.unShow closes the overlay; m_parentView must be a ViewGroup.
        if(m_delegate != null) {
            m_delegate.popupDismissed(m_btnIdx);
        }
        ((ViewGroup) m_parentView).removeView(m_myView);
    }

    //--------------------------------------------------------------------------------------------
    // Set
    // 버튼 텍스트 설정
    public void setBtnText(String _okBtnStr, String _funcBtnStr) {
        // Texts for the OK and function buttons; in single-button modes the function button stays
        // hidden whatever text it gets.
        m_okBtn.setText(_okBtnStr);
        m_funBtn.setText(_funcBtnStr);
    }

    // 델리게이트 설정
    public void setDelegate(SUISubPopupDelegate _delegate) {
        m_delegate = _delegate;
    }

    // 투명도 설정
    public void setPopUpColor() {
        // The same 0x40000000 cover as in init: black at an alpha of 0x40, about one quarter
        // opacity.
        setBackgroundColor(0x40000000);
    }

    public void setTopMargin(View parent, int topMargin) {
        ViewGroup.MarginLayoutParams params = null;
        // The params class must match the parent type for the margin to apply. Existing params are
        // reused so their other settings survive, and missing ones are replaced by match-parent
        // params.
        if(parent instanceof FrameLayout) {
            params = (FrameLayout.LayoutParams) getLayoutParams();
            if(params == null) {
                params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            params.topMargin = topMargin;
        } else if(parent instanceof RelativeLayout) {
            params = (RelativeLayout.LayoutParams) getLayoutParams();
            if(params == null) {
                params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            params.topMargin = topMargin;
        } else if(parent instanceof LinearLayout){
            params = (LinearLayout.LayoutParams) getLayoutParams();
            if(params == null) {
                params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            params.topMargin = topMargin;
        } else {
            // Any other parent type leaves the layout unchanged.
            return;
        }

        setLayoutParams(params);
    }
    //--------------------------------------------------------------------------------------------
    // Show popup to My Frame
    public void show() {
        ((ViewGroup) m_parentView).addView(m_myView);
    }
}

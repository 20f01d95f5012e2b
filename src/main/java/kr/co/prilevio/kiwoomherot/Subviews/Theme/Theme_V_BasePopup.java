/*
 * Builds an abstract, fixed-size, themed popup frame. The constructor inflates a shared frame with
 * a title, a close button, a content area and two bottom buttons, styles them from the
 * ThemeManager, and then calls the subclass's initContentLayout, which fills the content area
 * through setContentLinearLayout. onClick routes clicks on the three buttons to an optional
 * OnBasePopupBtnListener. Title and button texts fall back to stored defaults when given null or
 * empty text.
 */
package kr.co.prilevio.kiwoomherot.Subviews.Theme;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIButton;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUILabel;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIButton;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ScreenScale;
import unnamed.ViewUtil;

public abstract class Theme_V_BasePopup extends RelativeLayout implements View.OnClickListener {

    public LUILabel titleLabel;
    public LinearLayout contentLayout;

    public SUIButton mOKBtn;
    public SUIButton mCancleBtn;

    public OnBasePopupBtnListener onBasePopupBtnListener;

    public Theme_V_BasePopup(Context context) {
        super(context);

        // Init must run first because initContentLayout looks up the frame's views.
        // initContentLayout also runs before the subclass constructor body and field initializers,
        // so a subclass field with an initializer would overwrite what initContentLayout stored in
        // it.
        Init(context);
        initContentLayout(context);
    }

    public Theme_V_BasePopup(Context context, AttributeSet attrs) {
        super(context, attrs);

        Init(context);
        initContentLayout(context);
    }

    private void Init(Context context) {

        LayoutInflater vi = (LayoutInflater) context.getSystemService(const_.S4(10848));
        // With attachToRoot set to true, inflate returns the root, so rl is this popup itself and
        // the frame's views become its children.
        RelativeLayout rl = (RelativeLayout) vi.inflate(R.layout.base_popup, this, true);

        ThemeManager tm = App.getInstance().getThemeManager();

        int nWidth = ScreenScale.toScaledX(332);
        int nHeight = ScreenScale.toScaledX(311);

        LayoutParams lp = new LayoutParams(nWidth, nHeight);
        rl.setLayoutParams(lp);

        // setOnClickListener marks the view clickable even when passed null. Taps on the popup are
        // therefore consumed by it instead of reaching the views behind it.
        setOnTouchListener(null);
        setOnClickListener(null);

        // 타이틀 라벨
        // 팝업 타이틀 영역 사이즈 일정으로 세팅
        titleLabel = (LUILabel) findViewById(R.id.paris_jobs_base_popup_title);
        ViewUtil.setSize(titleLabel, 135, 39);
        ViewUtil.setTextStyle(titleLabel, 15);
        ViewUtil.setTextSize(titleLabel, 16);
        titleLabel.setTextColor(tm.getColor(Res.color.cm_lst_title_popup_text));
        titleLabel.setBackgroundDrawable(tm.getDrawable(Res.drawable.deposit_gigwan_select_title));

        LUIButton closeBtn = (LUIButton) findViewById(R.id.paris_jobs_base_popup_close_btn);
        ViewUtil.setSize(closeBtn, 41, 39);
        ViewUtil.setButtonStyle(closeBtn, 15);
        closeBtn.setBackgroundDrawable(tm.getDrawable(Res.drawable.other_popup_closebtn));
        closeBtn.setOnClickListener(this);

        // 팝업 콘텐츠 레이아웃
        LinearLayout rl2 = (LinearLayout) findViewById(R.id.paris_jobs_base_popup_body_layout);

        rl2.setBackgroundDrawable(tm.getDrawable(Res.drawable.deposit_gigwan_select_popup));
        ViewUtil.setWidth(rl2, 307);
        ViewUtil.setPadding(rl2, 4);

        contentLayout = (LinearLayout) findViewById(R.id.paris_jobs_base_popup_content_layout);

        LinearLayout btnLayout = (LinearLayout) findViewById(R.id.paris_jobs_base_popup_btn_layout);
        ViewUtil.setMargin(btnLayout, 20, 5, 20, 20);

        mOKBtn = (SUIButton) findViewById(R.id.paris_jobs_base_popup_okbtn);
        mOKBtn.setInitStyle(10);
        mOKBtn.setOnClickListener(this);
        ViewUtil.setButtonStyle(mOKBtn, 4);

        mCancleBtn = (SUIButton) findViewById(R.id.paris_jobs_base_popup_canclebtn);
        mCancleBtn.setInitStyle(10);
        mCancleBtn.setOnClickListener(this);
        ViewUtil.setTextStyle(mCancleBtn, 4);

    }

    /**
     * Each button only reports to the listener, and nothing here closes the popup; with no
     * listener set, clicks are ignored. The OK button maps to onClickBottomLeft and the cancel
     * button to onClickBottomRight.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.paris_jobs_base_popup_close_btn:
            if (onBasePopupBtnListener != null) {
                onBasePopupBtnListener.onClickClose();
            }
            break;
        case R.id.paris_jobs_base_popup_okbtn:
            if (onBasePopupBtnListener != null) {
                onBasePopupBtnListener.onClickBottomLeft();
            }
            break;
        case R.id.paris_jobs_base_popup_canclebtn:
            if (onBasePopupBtnListener != null) {
                onBasePopupBtnListener.onClickBottomRight();
            }
            break;
        }
    }

    /**
     * Inflates the layout as a child of contentLayout, so it needs Init to have run. Calling it
     * twice appends a second copy rather than replacing the first.
     */
    public void setContentLinearLayout(int resLayout) {
        LayoutInflater vi = (LayoutInflater) getContext().getSystemService(const_.S4(10849));
        vi.inflate(resLayout, contentLayout, true);
    }

    /**
     * 좌측, 우측 하단 버튼 텍스트를 셋팅한다
     *
     * @param txtLeft 좌측 하단 버튼 텍스트 (NULL 이나 빈값일 경우, 기본 텍스트로 설정됨)
     * @param txtRight 우측 하단 버튼 텍스트 (NULL 이나 빈값일 경우, 기본 텍스트로 설정됨)
     */
    public void setPopupBottomBtnTxt(String txtLeft, String txtRight) {
        if (TextUtils.isEmpty(txtLeft)) {
            txtLeft = const_.S4(10850);
        }
        if (TextUtils.isEmpty(txtRight)) {
            txtRight = const_.S4(10851);
        }
        // The left slot is mOKBtn and the right slot is mCancleBtn, matching onClickBottomLeft and
        // onClickBottomRight.
        mOKBtn.setText(txtLeft);
        mCancleBtn.setText(txtRight);
    }

    /**
     * 타이틀의 텍스트를 셋팅한다
     *
     * @param titleText 타이틀 텍스트 (NULL 이나 빈값일 경우, 기본 텍스트로 설정됨)
     */
    public void setPopupTitle(String titleText) {
        if (TextUtils.isEmpty(titleText)) {
            titleText = const_.S4(10852);
        }
        titleLabel.setText(titleText);
    }

    /**
     * Setting a listener replaces any earlier one, and passing null silences all three buttons.
     */
    public void setOnBasePopupListener(OnBasePopupBtnListener onBasePopupBtnListener) {
        this.onBasePopupBtnListener = onBasePopupBtnListener;
    }

    /**
     * The implementer decides what each button does, including dismissing the popup.
     */
    public interface OnBasePopupBtnListener {

        public void onClickClose();

        public void onClickBottomLeft();

        public void onClickBottomRight();
    }

    /**
     * Called once per construction, after Init. Implementations inflate their body with
     * setContentLinearLayout and then look up its views.
     */
    abstract public void initContentLayout(Context context);
}

/*
 * Builds a popup offering three number choices (HP, Home, Work), each a radio button paired with a
 * label that shows the number's three parts. initContentLayout sets the title, bottom buttons and
 * content layout, looks up and styles the widgets, then clears all state with initValue. Callers
 * then pass each number to setCbHPValue, setCbHomeValue or setCbWorkValue, which enable a choice
 * only when all of its parts are present. checkValidation confirms that a choice was made, and
 * getSelectedTelNum returns the chosen parts joined. Hiding the popup with GONE wipes every value.
 */
package kr.co.prilevio.kiwoomherot.Subviews.Theme;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUILabel;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIRadioButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUITab;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.lui.LLUILabelFrontLine;
import kr.co.prilevio.kiwoomherot.lui.UIFont;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ColorUtil;
import unnamed.ViewUtil;

public class Theme_V_AdditionCertARSPopup extends Theme_V_BasePopup {

    /**
     * The checked state of these buttons drives both checkValidation and getSelectedTelNum, which
     * test them in the order HP, Home, Work.
     */
    public LUIRadioButton cbHP;
    public LUIRadioButton cbHome;
    public LUIRadioButton cbWork;

    public LUILabel labelHP;
    public LUILabel labelHome;
    public LUILabel labelWork;

    /**
     * These hold the raw parts exactly as last passed to the setters, nulls included; initValue
     * resets them to empty strings.
     */
    public String strHP1, strHP2, strHP3;
    public String strHome1, strHome2, strHome3;
    public String strWork1, strWork2, strWork3;

    public Theme_V_AdditionCertARSPopup(Context context) {
        super(context);
    }

    public Theme_V_AdditionCertARSPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initContentLayout(Context context) {
        // 팝업 타이틀 설정
        setPopupTitle(const_.S4(10804));
        // 팝업 버튼 명칭 설정
        setPopupBottomBtnTxt(const_.S4(10805), const_.S4(10806));
        // 팝업 사용자 정의 레이아웃 설정
        setContentLinearLayout(R.layout.additioncert_ars_popup);

        // This themed color becomes the tab's background.
        int color = App.getInstance().getThemeManager().getColor(Res.color.db_cm_popup_content_bg);

        LinearLayout layout = findViewById(R.id.paris_jobs_additioncert_ars_popup_layout);
        ViewUtil.applyMargins(layout, 12, 0, 30, 0);

        SUITab tab = findViewById(R.id.paris_jobs_additioncert_ars_popup_tab);
        tab.setBackgroundColor(color);
        ViewUtil.applyMargins(tab, 20, 0, 0, 2);

        cbHP = findViewById(R.id.paris_jobs_additioncert_ars_popup_hp);
        // Removing the button drawable hides the radio indicator. Each button starts disabled
        // until its setter receives three non-empty parts.
        cbHP.setButtonDrawable(null);
        cbHP.setEnabled(false);
        cbHP.setTextColor(ColorUtil.getColor(9));
        // Only cbHP carries this guard. Unchecking inside the listener fires it again with
        // isChecked false, which fails the test, so it cannot loop.
        cbHP.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 번호가 없으면 선택할 수 없음
                if (isChecked && TextUtils.isEmpty(labelHP.getText().toString())) {
                    cbHP.setChecked(false);
                }
            }
        });
        ViewUtil.applyTextSize(cbHP, 16);

        cbHome = findViewById(R.id.paris_jobs_additioncert_ars_popup_home);
        cbHome.setButtonDrawable(null);
        cbHome.setEnabled(false);
        cbHome.setTextColor(ColorUtil.getColor(9));
        ViewUtil.applyTextSize(cbHome, 16);

        cbWork = findViewById(R.id.paris_jobs_additioncert_ars_popup_work);
        cbWork.setButtonDrawable(null);
        cbWork.setEnabled(false);
        cbWork.setTextColor(ColorUtil.getColor(9));
        ViewUtil.applyTextSize(cbWork, 16);

        labelHP = findViewById(R.id.paris_jobs_additioncert_ars_popup_hp_txt);
        labelHP.setTextColor(ColorUtil.getColor(9));
        ViewUtil.applyTextSize(labelHP, 16);

        labelHome = findViewById(R.id.paris_jobs_additioncert_ars_popup_home_txt);
        labelHome.setTextColor(ColorUtil.getColor(9));
        ViewUtil.applyTextSize(labelHome, 16);

        labelWork = findViewById(R.id.paris_jobs_additioncert_ars_popup_work_txt);
        labelWork.setTextColor(ColorUtil.getColor(9));
        ViewUtil.applyTextSize(labelWork, 16);

        LLUILabelFrontLine info1 = findViewById(R.id.paris_jobs_additioncert_ars_popup_info1);
        info1.setFont(UIFont.defaultFontWithSize(8.0F));
        info1.setTextAutoFit(false);
        info1.setTextColor(ColorUtil.getColor(9));
        info1.setContentLineSpacing(2f);
        // The same front text is reused for info2 below.
        String info1Front = const_.S4(10807);
        info1.setFrontText(info1Front);
        info1.setContentTextWrapText(const_.S4(10808));

        ViewUtil.applyTextSize(info1.getFront(), 8);
        ViewUtil.applyTextSize(info1.getContent(), 14);

        ViewUtil.applyMargins(info1, 20, 6, 20, 0);

        LLUILabelFrontLine info2 = findViewById(R.id.paris_jobs_additioncert_ars_popup_info2);
        info2.setFont(UIFont.defaultFontWithSize(8.0F));
        info2.setTextAutoFit(false);
        info2.setTextColor(ColorUtil.getColor(9));
        info2.setContentLineSpacing(2f);
        info2.setFrontText(info1Front);
        info2.setContentTextWrapText(const_.S4(10809));

        ViewUtil.applyTextSize(info2.getFront(), 8);
        ViewUtil.applyTextSize(info2.getContent(), 14);

        ViewUtil.applyMargins(info2, 20, 2, 20, 0);

        // initValue must run last, because it touches the buttons and labels looked up above.
        initValue();
    }

    /**
     * cbHP and labelHP are assigned in initContentLayout, so it must have run first. For example,
     * ("12", "345", "678") enables the button. ("12", "", "678") leaves it disabled, though the
     * label still shows both separators with an empty middle part.
     */
    public void setCbHPValue(String strHP1, String strHP2, String strHP3) {
        boolean enable = false;

        if (!TextUtils.isEmpty(strHP1) && !TextUtils.isEmpty(strHP2) && !TextUtils.isEmpty(strHP3)) {
            enable = true;
        }

        cbHP.setEnabled(enable);

        this.strHP1 = strHP1;
        this.strHP2 = strHP2;
        this.strHP3 = strHP3;

        // The separator appears only in the label text; the stored parts stay unjoined, so
        // getSelectedTelNum has no separator.
        String separator = const_.S4(10810);
        labelHP.setText((strHP1 == null ? "" : strHP1) + separator + (strHP2 == null ? "" : strHP2) + separator
                + (strHP3 == null ? "" : strHP3));
    }

    /**
     * Works like setCbHPValue, but with its own separator string. This button has no listener that
     * blocks checking when its label is empty.
     */
    public void setCbHomeValue(String strHome1, String strHome2, String strHome3) {
        boolean enable = false;

        if (!TextUtils.isEmpty(strHome1) && !TextUtils.isEmpty(strHome2) && !TextUtils.isEmpty(strHome3)) {
            enable = true;
        }

        cbHome.setEnabled(enable);

        this.strHome1 = strHome1;
        this.strHome2 = strHome2;
        this.strHome3 = strHome3;

        String separator = const_.S4(10811);
        labelHome.setText((strHome1 == null ? "" : strHome1) + separator + (strHome2 == null ? "" : strHome2) + separator
                + (strHome3 == null ? "" : strHome3));
    }

    /**
     * Works like setCbHomeValue, for the work number, with its own separator string.
     */
    public void setCbWorkValue(String strWork1, String strWork2, String strWork3) {
        boolean enable = false;

        if (!TextUtils.isEmpty(strWork1) && !TextUtils.isEmpty(strWork2) && !TextUtils.isEmpty(strWork3)) {
            enable = true;
        }

        cbWork.setEnabled(enable);

        this.strWork1 = strWork1;
        this.strWork2 = strWork2;
        this.strWork3 = strWork3;

        String separator = const_.S4(10812);
        labelWork.setText((strWork1 == null ? "" : strWork1) + separator + (strWork2 == null ? "" : strWork2) + separator
                + (strWork3 == null ? "" : strWork3));
    }

    /**
     * Disables and unchecks all three buttons, blanks the labels and empties every stored part.
     * Afterwards getSelectedTelNum returns "" and checkValidation fails until a setter is called
     * again.
     */
    public void initValue() {
        cbHP.setEnabled(false);
        cbHP.setChecked(false);
        labelHP.setText("");

        cbHome.setEnabled(false);
        cbHome.setChecked(false);
        labelHome.setText("");

        cbWork.setEnabled(false);
        cbWork.setChecked(false);
        labelWork.setText("");

        strHP1 = "";
        strHP2 = "";
        strHP3 = "";

        strHome1 = "";
        strHome2 = "";
        strHome3 = "";

        strWork1 = "";
        strWork2 = "";
        strWork3 = "";
    }

    @Override
    public void setVisibility(int visibility) {
        // Only GONE clears the state, and it does so before the view is hidden; VISIBLE and
        // INVISIBLE keep the current values.
        if (View.GONE == visibility) {
            initValue();
        }

        super.setVisibility(visibility);
    }

    /**
     * Returns true if any button is checked; otherwise it shows a message from the string table
     * and returns false.
     */
    public boolean checkValidation() {
        boolean isChecked = false;

        if(cbHP.isChecked()){
            isChecked = true;
        }else if(cbHome.isChecked()){
            isChecked = true;
        }else if(cbWork.isChecked()){
            isChecked = true;
        }

        if(!isChecked){
            ViewUtil.showMessage(const_.S4(10803));
        }

        return isChecked;
    }

    /**
     * The same HP, Home, Work order applies, so the first checked button wins. With HP parts "12",
     * "345" and "678" checked, the result is "12345678"; with nothing checked, it is "".
     */
    public String getSelectedTelNum() {
        String telNum = "";

        if(cbHP.isChecked()){
            telNum = strHP1 + strHP2 + strHP3;
        }else if(cbHome.isChecked()){
            telNum = strHome1 + strHome2 + strHome3;
        }else if(cbWork.isChecked()){
            telNum = strWork1 + strWork2 + strWork3;
        }

        return telNum;
    }
}

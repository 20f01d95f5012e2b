/*
 * Shows a popup body that lets the user choose SMS or ARS for additional authentication, built on
 * Theme_V_BasePopup, whose constructors call initContentLayout to inflate and style the content.
 * The radio buttons rbSms and rbArs sit inside suiTab. initValue clears that selection at setup
 * and again each time the popup is shown. checkValidation reports whether either button is
 * checked, and getSelectedCertType maps the choice to TYPE_SMS or TYPE_ARS. Validate before
 * reading the type, because an empty selection reads as SMS.
 */
package kr.co.prilevio.kiwoomherot.Subviews.Theme;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUILabel;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUITab;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.lui.LLUILabelFrontLine;
import kr.co.prilevio.kiwoomherot.lui.UIFont;

import unnamed.ColorUtil;
import unnamed.ViewUtil;

/*
 * 그룹인증 완료 후
 * 추가인증을 위해 SMS, ARS 수단 중 선택
 */
public class Theme_V_AdditionCertSelectPopup extends Theme_V_BasePopup {

  /**
   * These are the only two values getSelectedCertType ever returns.
   */
  public static final int TYPE_SMS = 1000;
  public static final int TYPE_ARS = 1001;

  public SUITab suiTab;
  public RadioButton rbSms;
  public RadioButton rbArs;

  public Theme_V_AdditionCertSelectPopup(Context context) {
    super(context);
  }

  public Theme_V_AdditionCertSelectPopup(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void initContentLayout(Context context) {
    // This runs from the base constructor, so the base title label and content layout already
    // exist. The body layout must be inflated into contentLayout before any findViewById below can
    // find these ids.
    setPopupTitle(const_.S4(10843));
    setContentLinearLayout(R.layout.additioncert_select_popup);

    LUILabel txtSub1 = (LUILabel) findViewById(R.id.paris_jobs_additioncert_popup_sub1);
    txtSub1.setTextColor(ColorUtil.getThemeColor(9));
    ViewUtil.setTextSize(txtSub1, 18);
    LUILabel txtSub2 = (LUILabel) findViewById(R.id.paris_jobs_additioncert_popup_sub2);
    txtSub2.setTextColor(ColorUtil.getThemeColor(9));
    ViewUtil.setTextSize(txtSub2, 14);

    suiTab = (SUITab) findViewById(R.id.paris_jobs_additioncert_popup_tab);
    ViewUtil.setMargin(suiTab, 40, 0, 30, 0);

    rbSms = (RadioButton) findViewById(R.id.paris_jobs_additioncert_popup_rb_sms);
    // Dropping the standard radio indicator leaves only the button's text and background visible.
    rbSms.setButtonDrawable(null);
    rbSms.setTextColor(ColorUtil.getThemeColor(9));
    ViewUtil.setTextSize(rbSms, 16);

    rbArs = (RadioButton) findViewById(R.id.paris_jobs_additioncert_popup_rb_ars);
    rbArs.setButtonDrawable(null);
    rbArs.setTextColor(ColorUtil.getThemeColor(9));
    ViewUtil.setTextSize(rbArs, 16);

    LLUILabelFrontLine layInfo1 = (LLUILabelFrontLine) findViewById(R.id.paris_jobs_additioncert_popup_info1);
    layInfo1.setFont(UIFont.defaultFontWithSize(8.0f));
    layInfo1.setTextAutoFit(false);
    layInfo1.setTextColor(ColorUtil.getThemeColor(9));
    layInfo1.setContentLineSpacing(2.0f);
    // Both info rows share this front text, but layInfo2 builds its content from two wrapped
    // strings instead of one.
    String strFront1 = const_.S4(10844);
    layInfo1.setFrontText(strFront1);
    layInfo1.setContentText(const_.S4(10845));
    ViewUtil.setTextSize(layInfo1.getFront(), 8);
    ViewUtil.setTextSize(layInfo1.getContent(), 14);
    ViewUtil.setMargin(layInfo1, 18, 2, 16, 0);

    LLUILabelFrontLine layInfo2 = (LLUILabelFrontLine) findViewById(R.id.paris_jobs_additioncert_popup_info2);
    layInfo2.setFont(UIFont.defaultFontWithSize(8.0f));
    layInfo2.setTextAutoFit(false);
    layInfo2.setTextColor(ColorUtil.getThemeColor(9));
    layInfo2.setContentLineSpacing(2.0f);
    layInfo2.setFrontText(strFront1);
    layInfo2.setContentTextWrapText(const_.S4(10846));
    layInfo2.setContentAppendWrapText(const_.S4(10847));
    ViewUtil.setTextSize(layInfo2.getFront(), 8);
    ViewUtil.setTextSize(layInfo2.getContent(), 14);
    ViewUtil.setMargin(layInfo2, 18, 6, 16, 0);

    initValue();
  }

  @Override
  public void setVisibility(int visibility) {
    // The choice is reset before the view becomes visible, so a selection from an earlier showing
    // is never carried over. Hiding the popup leaves the selection untouched.
    if (visibility == View.VISIBLE) {
      initValue();
    }
    super.setVisibility(visibility);
  }

  public void initValue() {
    suiTab.clearCheck();
  }

  public boolean checkValidation() {
    if (rbSms.isChecked() == false && rbArs.isChecked() == false) {
      return false;
    }
    return true;
  }

  /**
   * 선택한 추가인증 수단
   *
   * @see Theme_V_AdditionCertSelectPopup#TYPE_SMS
   * @see Theme_V_AdditionCertSelectPopup#TYPE_ARS
   */
  public int getSelectedCertType() {
    // ARS is returned only when rbArs is checked. When both buttons are unchecked, the code falls
    // through to TYPE_SMS.
    if (rbArs.isChecked()) {
      return TYPE_ARS;
    }
    return TYPE_SMS;
  }

}

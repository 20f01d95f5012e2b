/*
 * A two-state menu bar button that inflates its layout into itself. It swaps its background
 * between an on and an off theme drawable, and its text colour between two theme colours,
 * according to mIsOnOff. Callers give the drawable ids, label and font size through setContent,
 * then change state with setToggle. Each change is redrawn through updateOnOffStateGUI. A new
 * button starts off, with font size 13.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.MenuBar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ViewUtil;

public class Theme_MenuBar_Base_Button extends LinearLayout {

    // layout connections
    public LinearLayout m_baseBtnLayout;
    public ImageView mContentImg;
    public TextView mContentTxt;

    // on off images for button
    public int mOnImgResId;
    /**
     * Both ids stay 0 until setContent runs, and updateOnOffStateGUI passes them to the theme
     * manager as they are.
     */
    public int mOffImgResId;

    // on-off toggle state
    public boolean mIsOnOff;

    public Theme_MenuBar_Base_Button(Context context) {
        super(context);
        init();
    }

    public Theme_MenuBar_Base_Button(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Theme_MenuBar_Base_Button(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // button initialize
        mIsOnOff = false;

        loadSubviews();
    }

    private void loadSubviews() {
        viewInitialize();
    }

    /** return current state of On/Off => return mIsOnOff */
    public boolean isChecked() {
        return this.mIsOnOff;
    }

    /**
     * setting given parameters
     *
     * @param offImgRes
     * @param onImgRes
     * @param text
     * @param fontSize
     */
    public void setContent(int offImgRes, int onImgRes, String text, int fontSize) {
        this.mOnImgResId = onImgRes;
        this.mOffImgResId = offImgRes;
        // A null text keeps the current label; the font size and the state's colours are still
        // applied.
        if (text != null) {
            this.mContentTxt.setText(text);
        }
        // apply font size
        ViewUtil.setFontSize(mContentTxt, fontSize);

        // update GUIs to represent inner data
        updateOnOffStateGUI();

    }

    /**
     * toggle mIsOnOff value, then call updateOnOffStateGUI method
     */
    public void setToggle() {
        // Toggling a button that is off turns it on, and the background and text colour are
        // redrawn at once.
        this.mIsOnOff = !mIsOnOff;
        updateOnOffStateGUI();
    }

    public void setToggle(boolean yesNo) {
        this.mIsOnOff = yesNo;
        updateOnOffStateGUI();
    }

    /**
     * update onOff ivar GUI part for representing button status
     */
    public void updateOnOffStateGUI() {
        // Drawables and colours are read from the theme manager on every call, so a theme change
        // shows at the next state update.
        final ThemeManager theme_manager = App.getInstance().getThemeManager();

        if (this.mIsOnOff == true) {
            this.m_baseBtnLayout.setBackgroundDrawable(theme_manager
                    .getDrawable(this.mOnImgResId));
            this.mContentTxt
                    .setTextColor(theme_manager.getColor(Res.color.db_menubar_btn_on_text));
        } else {
            this.m_baseBtnLayout.setBackgroundDrawable(theme_manager
                    .getDrawable(this.mOffImgResId));
            this.mContentTxt
                    .setTextColor(theme_manager
                            .getColor(Res.color.db_menubar_btn_off_text));
        }
    }

    public void viewInitialize() {
        final ThemeManager theme_manager = App.getInstance().getThemeManager();
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                const_.S4(10273));

        // the inflated root is this view itself
        m_baseBtnLayout = ((LinearLayout) inflater.inflate(R.layout.menubar_base_button, this, true));
        // The vertical orientation therefore applies to this button's own children.
        m_baseBtnLayout.setOrientation(LinearLayout.VERTICAL);
        mContentTxt = ((TextView) m_baseBtnLayout.findViewById(R.id.parisMenuBarBtnTxt));
        mContentTxt.setTextColor(theme_manager
                .getColor(Res.color.db_menubar_btn_off_text));

        // Stays at 13 until setContent sets another size.
        ViewUtil.setFontSize(mContentTxt, 13);
    }

};

/*
 * A two-state screen-set button for the menu bar that inflates its layout into itself. It swaps an
 * inner layout's background between on and off theme drawables, and the label colour between two
 * theme colours, by mIsOnOff. setContent only records the drawable ids and redraws. The label
 * comes separately through setText, which keeps it to one line. State changes go through
 * setToggle; the redraw method is private, so only setContent and the toggles refresh the look.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.MenuBar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ViewUtil;

public class Theme_MenuBar_ScreenSetButton extends LinearLayout {

    // layout connections
    public LinearLayout m_screenSetLayout;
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

    public Theme_MenuBar_ScreenSetButton(Context context) {
        super(context);
        init();
    }

    public Theme_MenuBar_ScreenSetButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Theme_MenuBar_ScreenSetButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // button initialize
        mIsOnOff = false;

        this.loadSubviews();
    }

    private void loadSubviews() {
        this.viewInitialize();
    }

    /** return current state of On/Off => return mIsOnOff */
    public boolean isChecked() {
        return this.mIsOnOff;
    }

    /**
     * setting on/off images; text and font size are ignored
     * 
     * @param offImgResId
     * @param onImgResId
     * @param text
     * @param fontSize
     */
    public void setContent(int offImgResId, int onImgResId, String text, int fontSize) {
        this.mOnImgResId = onImgResId;
        this.mOffImgResId = offImgResId;

        // update GUIs to represent inner data
        this.updateOnOffStateGUI();

    }

    public void setText(String _str) {
        // A null string leaves the label unchanged; an empty string is applied.
        if (_str == null)
            return;

        // Limiting the label to one line keeps it on a single row, unlike the two-line titles used
        // in the minimap cells.
        this.mContentTxt.setMaxLines(1);
        this.mContentTxt.setMinLines(1);
        this.mContentTxt.setText(_str);
    }

    /**
     * toggle mIsOnOff value, then call updateOnOffStateGUI method
     */
    public void setToggle() {
        // Toggling a button that is off turns it on, and the background and text colour are
        // redrawn at once.
        this.mIsOnOff = !this.mIsOnOff;
        this.updateOnOffStateGUI();
    }

    public void setToggle(boolean yesNo) {
        this.mIsOnOff = yesNo;
        this.updateOnOffStateGUI();
    }

    /**
     * update onOff ivar GUI part for representing button status
     */
    private void updateOnOffStateGUI() {
        // Drawables and colours are read from the theme manager on every call, so a theme change
        // shows at the next state update.
        final ThemeManager theme_manager = App.getInstance().getThemeManager();

        if (this.mIsOnOff == true) {
            // The background goes on the inner layout found by id, not on this button itself.
            this.m_screenSetLayout.setBackgroundDrawable(theme_manager.getDrawable(this.mOnImgResId));
            this.mContentTxt
                    .setTextColor(theme_manager.getColor(Res.color.db_menubar_btn_on_text));
        } else {
            this.m_screenSetLayout
                    .setBackgroundDrawable(theme_manager.getDrawable(this.mOffImgResId));
            this.mContentTxt
                    .setTextColor(theme_manager
                            .getColor(Res.color.db_menubar_btn_off_text));
        }
    }

    private void viewInitialize() {
        final ThemeManager theme_manager = App.getInstance().getThemeManager();
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                const_.S4(10274));
        // Inflating with this view as root attaches the layout and returns this view, so
        // v.findViewById searches the button's own children.
        View v = inflater.inflate(R.layout.menubar_screenset_button, this);

        m_screenSetLayout = ((LinearLayout) v.findViewById(R.id.parisMenuBarScreensetLayout));
        mContentTxt = ((TextView) v.findViewById(R.id.parisMenuBarScreensetBtnTxt));
        mContentTxt.setTextColor(theme_manager
                .getColor(Res.color.db_menubar_btn_off_text));

        // apply font size
        ViewUtil.setFontSize(this.mContentTxt, 14);
    }

}

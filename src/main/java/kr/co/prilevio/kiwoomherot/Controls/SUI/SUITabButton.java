/*
 * Styles a tab button from a tab-style number by choosing a state selector background, a colour
 * state list for the text, a text size, a rect button drawable and centred gravity. Some tab
 * styles hold several variants, and the second style kept in m_nButtonStyle picks among them. For
 * those styles, callers must use the two-argument initControl or set the field first. Each call to
 * initControl(int) first resets the background to a colour resource. That colour is what remains
 * when no case or inner case replaces it. m_nButtonStyle is the only state the class keeps between
 * calls.
 */
package kr.co.prilevio.kiwoomherot.Controls.SUI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUITabButton;
import kr.co.prilevio.kiwoomherot.R;

import unnamed.ScreenScale;
import unnamed.ColorUtil;
import unnamed.ViewUtil;
import unnamed.DrawableFactory;
import unnamed.StateDrawableFactory;

public class SUITabButton extends LUITabButton {

    /**
     * Style codes shared by both arguments of initControl. The tab-style switch matches the first
     * five by name, and the inner switches compare m_nButtonStyle against them.
     */
    public static final int STYLE_NORMAL = 0;
    public static final int STYLE_MAESU = 1;
    public static final int STYLE_MAEDO = 2;
    public static final int STYLE_JUNGJUNG = 3;

    public static final int STYLE_CASH = 4;
    public static final int STYLE_CREDIT = 5;

    /**
     * Button-style values read by the inner switches of tab styles 13, 14 and 16. STYLE_CENTER is
     * not matched there, so it takes their default branch. Tab styles 6 and 7 have the same
     * numeric values as STYLE_LEFT and STYLE_CENTER.
     */
    public static final int STYLE_LEFT   = 6;
    public static final int STYLE_CENTER = 7;
    public static final int STYLE_RIGHT  = 8;

    /**
     * Second-level style read only by the nested switches in initControl(int). It starts at
     * STYLE_NORMAL and keeps its last value between calls, so a later one-argument call reuses
     * whatever was stored before.
     */
    public int m_nButtonStyle = STYLE_NORMAL;

    public SUITabButton(Context context) {
        super(context);
    }

    public SUITabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SUITabButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Stores the button style before delegating, because the tab styles with inner switches read
     * m_nButtonStyle during that call. For example, initControl(13, STYLE_LEFT) ends with selector
     * 11 and text colour list 5 at size 15, centred.
     */
    public void initControl(int nTabStyle, int nButtonStyle) {
        m_nButtonStyle = nButtonStyle;
        initControl(nTabStyle);
    }

    /**
     * Applies the look for nTabStyle. Values with no case, including STYLE_NORMAL (0), leave only
     * the colour background set before the switch.
     */
    public void initControl(int nTabStyle) {
        // Runs before the switch so every style starts from this background. The selector set in a
        // case then replaces it.
        setBackgroundColor(getResources().getColor(R.color.translate));
        switch(nTabStyle) {
            case STYLE_MAESU:
                setBackgroundDrawable(StateDrawableFactory.createSelector(0));
                setTextColor(ColorUtil.getColorStateList(2));
                ViewUtil.setTextSize(this, 16);
                setButtonDrawable(DrawableFactory.createRectDrawable(0));
                setGravity(Gravity.CENTER);
                break;
            case STYLE_MAEDO:
                setBackgroundDrawable(StateDrawableFactory.createSelector(1));
                setTextColor(ColorUtil.getColorStateList(2));
                ViewUtil.setTextSize(this, 16);
                setButtonDrawable(DrawableFactory.createRectDrawable(0));
                setGravity(Gravity.CENTER);
                break;
            case STYLE_JUNGJUNG:
                setBackgroundDrawable(StateDrawableFactory.createSelector(2));
                setTextColor(ColorUtil.getColorStateList(2));
                ViewUtil.setTextSize(this, 16);
                setButtonDrawable(DrawableFactory.createRectDrawable(0));
                setGravity(Gravity.CENTER);
                break;
            case STYLE_CASH:
                setBackgroundDrawable(StateDrawableFactory.createSelector(3));
                setTextColor(ColorUtil.getColorStateList(2));
                ViewUtil.setTextSize(this, 16);
                setButtonDrawable(DrawableFactory.createRectDrawable(0));
                setGravity(Gravity.CENTER);
                break;
            case STYLE_CREDIT:
                setBackgroundDrawable(StateDrawableFactory.createSelector(4));
                setTextColor(ColorUtil.getColorStateList(2));
                ViewUtil.setTextSize(this, 16);
                setButtonDrawable(DrawableFactory.createRectDrawable(0));
                setGravity(Gravity.CENTER);
                break;

            case 6:
                // background and text colour follow the order type kept in m_nButtonStyle
                switch(m_nButtonStyle) {
                    case STYLE_MAESU:
                        setBackgroundDrawable(StateDrawableFactory.createSelector(5));
                        setTextColor(ColorUtil.getColorStateList(6));
                        ViewUtil.setTextSize(this, 16);
                        setButtonDrawable(DrawableFactory.createRectDrawable(0));
                        setGravity(Gravity.CENTER);
                        break;
                    case STYLE_MAEDO:
                        setBackgroundDrawable(StateDrawableFactory.createSelector(6));
                        setTextColor(ColorUtil.getColorStateList(7));
                        ViewUtil.setTextSize(this, 16);
                        setButtonDrawable(DrawableFactory.createRectDrawable(0));
                        setGravity(Gravity.CENTER);
                        break;
                    case STYLE_JUNGJUNG:
                        setBackgroundDrawable(StateDrawableFactory.createSelector(7));
                        setTextColor(ColorUtil.getColorStateList(8));
                        ViewUtil.setTextSize(this, 16);
                        setButtonDrawable(DrawableFactory.createRectDrawable(0));
                        setGravity(Gravity.CENTER);
                        break;
                    // For any other m_nButtonStyle, including STYLE_NORMAL, the background stays
                    // the colour set before the switch. The text colour is left as it was before
                    // this call.
                    default:
                        ViewUtil.setTextSize(this, 16);
                        setButtonDrawable(DrawableFactory.createRectDrawable(0));
                        setGravity(Gravity.CENTER);
                }

                break;
            // Tab style 7 has a single look that ignores m_nButtonStyle.
            case 7:
                setBackgroundDrawable(StateDrawableFactory.createSelector(8));
                setTextColor(ColorUtil.getColorStateList(9));
                ViewUtil.setTextSize(this, 16);
                setButtonDrawable(DrawableFactory.createRectDrawable(0));
                setGravity(Gravity.CENTER);
                break;
            // This is the only style that also resizes the view, so the view must already have
            // layout params, as it does once added to a parent. Otherwise getLayoutParams()
            // returns null and the width assignment throws.
            case 10:
                setBackgroundDrawable(StateDrawableFactory.createSelector(20));
                setTextColor(ColorUtil.getColorStateList(4));
                ViewUtil.setTextSize(this, 15);
                setButtonDrawable(DrawableFactory.createRectDrawable(0));
                setGravity(Gravity.CENTER);
                // Width and height are written into the existing params object from 40 and 24,
                // passed through ScreenScale's X and Y conversions.
                getLayoutParams().width = ScreenScale.toScaledX(40);
                getLayoutParams().height = ScreenScale.toScaledY(24);
                break;
            case 11:
                setBackgroundDrawable(StateDrawableFactory.createSelector(9));
                setTextColor(ColorUtil.getColorStateList(3));
                ViewUtil.setTextSize(this, 15);
                setButtonDrawable(DrawableFactory.createRectDrawable(0));
                setGravity(Gravity.CENTER);
                break;
            case 12:
                setBackgroundDrawable(StateDrawableFactory.createSelector(10));
                setTextColor(ColorUtil.getColorStateList(5));
                ViewUtil.setTextSize(this, 15);
                setButtonDrawable(DrawableFactory.createRectDrawable(0));
                setGravity(Gravity.CENTER);
                break;
            // Left and right buttons get separate selectors, 11 and 12. Any other m_nButtonStyle,
            // such as STYLE_CENTER, keeps the colour background and only gets text colour, size,
            // button drawable and gravity.
            case 13:
                switch(m_nButtonStyle) {
                    case STYLE_LEFT:
                        setBackgroundDrawable(StateDrawableFactory.createSelector(11));
                        setTextColor(ColorUtil.getColorStateList(5));
                        ViewUtil.setTextSize(this, 15);
                        setButtonDrawable(DrawableFactory.createRectDrawable(0));
                        setGravity(Gravity.CENTER);
                        break;
                    case STYLE_RIGHT:
                        setBackgroundDrawable(StateDrawableFactory.createSelector(12));
                        setTextColor(ColorUtil.getColorStateList(5));
                        ViewUtil.setTextSize(this, 15);
                        setButtonDrawable(DrawableFactory.createRectDrawable(0));
                        setGravity(Gravity.CENTER);
                        break;
                    default:
                        setTextColor(ColorUtil.getColorStateList(5));
                        ViewUtil.setTextSize(this, 15);
                        setButtonDrawable(DrawableFactory.createRectDrawable(0));
                        setGravity(Gravity.CENTER);
                }

                break;
            // Same left/right split as tab style 13, using selectors 13 and 14.
            case 14:
                switch(m_nButtonStyle) {
                    case STYLE_LEFT:
                        setBackgroundDrawable(StateDrawableFactory.createSelector(13));
                        setTextColor(ColorUtil.getColorStateList(5));
                        ViewUtil.setTextSize(this, 15);
                        setButtonDrawable(DrawableFactory.createRectDrawable(0));
                        setGravity(Gravity.CENTER);
                        break;
                    case STYLE_RIGHT:
                        setBackgroundDrawable(StateDrawableFactory.createSelector(14));
                        setTextColor(ColorUtil.getColorStateList(5));
                        ViewUtil.setTextSize(this, 15);
                        setButtonDrawable(DrawableFactory.createRectDrawable(0));
                        setGravity(Gravity.CENTER);
                        break;
                    default:
                        setTextColor(ColorUtil.getColorStateList(5));
                        ViewUtil.setTextSize(this, 15);
                        setButtonDrawable(DrawableFactory.createRectDrawable(0));
                        setGravity(Gravity.CENTER);
                }
                break;
            // Tab styles 15 and 17 share one look regardless of m_nButtonStyle.
            case 15:
            case 17:
                setBackgroundDrawable(StateDrawableFactory.createSelector(15));
                setTextColor(ColorUtil.getColorStateList(5));
                ViewUtil.setTextSize(this, 15);
                setButtonDrawable(DrawableFactory.createRectDrawable(0));
                setGravity(Gravity.CENTER);
                break;
            // Same left/right split as tab style 13, using selectors 16 and 17.
            case 16:
                switch(m_nButtonStyle) {
                    case STYLE_LEFT:
                        setBackgroundDrawable(StateDrawableFactory.createSelector(16));
                        setTextColor(ColorUtil.getColorStateList(5));
                        ViewUtil.setTextSize(this, 15);
                        setButtonDrawable(DrawableFactory.createRectDrawable(0));
                        setGravity(Gravity.CENTER);
                        break;
                    case STYLE_RIGHT:
                        setBackgroundDrawable(StateDrawableFactory.createSelector(17));
                        setTextColor(ColorUtil.getColorStateList(5));
                        ViewUtil.setTextSize(this, 15);
                        setButtonDrawable(DrawableFactory.createRectDrawable(0));
                        setGravity(Gravity.CENTER);
                        break;
                    default:
                        setTextColor(ColorUtil.getColorStateList(5));
                        ViewUtil.setTextSize(this, 15);
                        setButtonDrawable(DrawableFactory.createRectDrawable(0));
                        setGravity(Gravity.CENTER);
                }
                break;
            // Only the background depends on m_nButtonStyle here, and only for STYLE_CASH or
            // STYLE_CREDIT. Text colour list 10 is set for every button style. Text size, button
            // drawable and gravity are left as they were before this call.
            case 20:
                switch (m_nButtonStyle){
                    case STYLE_CASH:
                        setBackgroundDrawable(StateDrawableFactory.createSelector(21));
                        break;
                    case STYLE_CREDIT:
                        setBackgroundDrawable(StateDrawableFactory.createSelector(22));
                        break;
                    default:
                        break;
                }
                setTextColor(ColorUtil.getColorStateList(10));

                break;
            default:
                break;
        }
    }
}

/*
 * A minimap cell label whose background switches among three theme drawables (empty, normal,
 * selected) taken from the app's theme manager, and whose text comes through setTitles. setTitles
 * chooses the empty or normal background from the title's length. Titles of four or more
 * characters are split after the second character and formatted into a two-line label. Every
 * constructor starts the cell centred with background resource id 0.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.MenuBar.MiniMap;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.proto.App;

public class Theme_MiniMChildV extends TextView {

    public Theme_MiniMChildV(Context context) {
        super(context);
        this.initWithFrameShouldBeUsed(null, 0);
    }

    public Theme_MiniMChildV(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initWithFrameShouldBeUsed(null, 0);
    }

    public Theme_MiniMChildV(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initWithFrameShouldBeUsed(null, 0);
    }

    public void initWithFrameShouldBeUsed(Rect frame, int imgResourceID) {
        this.setGravity(android.view.Gravity.CENTER);
        // The constructors pass 0, which on Android clears the background, so a new cell has none
        // until one of the make*BG methods runs.
        this.setBackgroundResource(imgResourceID);
    }

    public void makeEmptyBG() {
        Drawable bgDrawable = App.getInstance().getThemeManager()
                .getDrawable(Res.drawable.minim_emptyv);
        this.setBackgroundDrawable(bgDrawable);
    }

    public void makeNormalBG() {
        Drawable bgDrawable = App.getInstance().getThemeManager()
                .getDrawable(Res.drawable.minim_darkblue_cell);
        this.setBackgroundDrawable(bgDrawable);
    }

    public void makeSelectedBG() {
        Drawable bgDrawable = App.getInstance().getThemeManager()
                .getDrawable(Res.drawable.minim_sel);
        this.setBackgroundDrawable(bgDrawable);
    }

    public void setColors(int _color) {
        this.setTextColor(_color);
    }

    public void setTitles(String _title) {
        // A null title leaves text, background and line limits as they were. An empty string is
        // still applied and switches to the empty background.
        if (_title == null)
            return;

        int strLen = _title.length();
        if (strLen == 0) {
            this.makeEmptyBG();
        } else {
            this.makeNormalBG();
        }

        // For example, "ABCDE" gives t1 "AB" and t2 "CDE", which go into the format string from
        // const_.S4 and fill two lines. Titles of one to three characters stay on one line and are
        // shown as given.
        if (strLen >= 4) {
            this.setMinLines(2);
            this.setMaxLines(2);
            String t1 = _title.substring(0, 2);
            String t2 = _title.substring(2);

            Object[] obj = new Object[] {
                    t1,
                    t2
            };

            _title = String.format(const_.S4(10255),
                    obj);
        } else {
            this.setMinLines(1);
            this.setMaxLines(1);
        }

        this.setText(_title);
    }

    public void setTitles(String _title, int _color) {
        // The title is applied first, and then the text colour.
        this.setTitles(_title);
        this.setColors(_color);
    }

}

/*
 * Inflates a fixed layout with four Theme_MiniMChildV cells into this RelativeLayout, sizes the
 * container and each cell, and then drives all four together. Every constructor runs
 * initWithFrameShouldBeUsed, which calls createSubViews, so mMiniChildV is filled before any
 * setter can run. Text arrives per cell or as a whole array kept in mDataA. The selected and
 * unselected methods set each cell's background and text color from ThemeManager colors, and the
 * unselected state picks the background by whether the cell's text is empty.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.MenuBar.MiniMap;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ScreenScale;
import unnamed.ViewUtil;

public class Theme_MiniMFieldSubV extends RelativeLayout {

    /**
     * Cells in layout order, index i matching minimapChildView i; every loop below walks exactly
     * COUNT_MINIMAP_CHILD_VIEW of them.
     */
    public Theme_MiniMChildV[]  mMiniChildV;
    /**
     * Last array passed to setDataArray(String[]), held by reference; the single-cell setter does
     * not update it, so it can differ from what the cells show.
     */
    public String[]             mDataA;
    public static final int     COUNT_MINIMAP_CHILD_VIEW = 4;
    /**
     * Unscaled figures for ViewUtil.setSize: two 48-unit widths add up to the 96-unit field width,
     * and two 46-unit heights plus the 2-unit top margin take 94 of its 96 units.
     */
    public static final int MINIM_FIELDSUBVIEW_W = 96;
    public static final int MINIM_FIELDSUBVIEW_H = 96;
    public static final int MINIM_FIELDCHILDSUB_W = 48;
    public static final int MINIM_FIELDCHILDSUB_H = 46;
    public static final int MINIM_FIELDCHILDSUB_MARGIN_TOP = 2;

    public Theme_MiniMFieldSubV(Context context) {
        super(context);
        initWithFrameShouldBeUsed(null);
    }

    public Theme_MiniMFieldSubV(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithFrameShouldBeUsed(null);
    }

    public Theme_MiniMFieldSubV(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithFrameShouldBeUsed(null);
    }

    /**
     * The layout is inflated with this view as root, so v is this view itself and the cells become
     * its descendants.
     */
    private void createSubViews() {
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(const_.S4(10257));

        View v = inflater.inflate(R.layout.screensubview_paris_minimapfieldsubv, this);
        RelativeLayout fieldsubview = (RelativeLayout)v.findViewById(R.id.minimapFieldSubView);
        ViewUtil.setSize(fieldsubview, MINIM_FIELDSUBVIEW_W, MINIM_FIELDSUBVIEW_H);

        mMiniChildV = new Theme_MiniMChildV[COUNT_MINIMAP_CHILD_VIEW];

        mMiniChildV[0] = (Theme_MiniMChildV) v.findViewById(R.id.minimapChildView0);
        ViewUtil.setSize(mMiniChildV[0], MINIM_FIELDCHILDSUB_W, MINIM_FIELDCHILDSUB_H);
        LayoutParams lp = (LayoutParams) mMiniChildV[0].getLayoutParams();

        mMiniChildV[1] = (Theme_MiniMChildV) v.findViewById(R.id.minimapChildView1);
        ViewUtil.setSize(mMiniChildV[1], MINIM_FIELDCHILDSUB_W, MINIM_FIELDCHILDSUB_H);

        mMiniChildV[2] = (Theme_MiniMChildV) v.findViewById(R.id.minimapChildView2);
        ViewUtil.setSize(mMiniChildV[2], MINIM_FIELDCHILDSUB_W, MINIM_FIELDCHILDSUB_H);
        // Only cell 2 gets a top margin; its parameters are edited in place during construction,
        // before the first layout pass reads them.
        lp = (LayoutParams) mMiniChildV[2].getLayoutParams();
        lp.topMargin = ScreenScale.toScaledY(MINIM_FIELDCHILDSUB_MARGIN_TOP);

        mMiniChildV[3] = (Theme_MiniMChildV) v.findViewById(R.id.minimapChildView3);
        ViewUtil.setSize(mMiniChildV[3], MINIM_FIELDCHILDSUB_W, MINIM_FIELDCHILDSUB_H);
    }

    @Override
    public void finalize() throws Throwable {
        // mDataA is cleared only inside this branch, so it stays untouched when the children were
        // never built. Only the reference is dropped, because setDataArray stores the caller's
        // array and its strings may still be in use elsewhere.
        if( mMiniChildV != null ) {
            for( int i = 0; i < COUNT_MINIMAP_CHILD_VIEW; i++ ) {
                mMiniChildV[i] = null;
                if( mDataA != null ) {
                    mDataA = null;
                }
            }
            mMiniChildV = null;
        }
        super.finalize();
    }

    public String[] getDataArray() {
        return mDataA;
    }

    /**
     * The Rect is ignored, and each call inflates the layout into this view again.
     */
    public void initWithFrameShouldBeUsed(Rect _frame) {
        createSubViews();
    }

    /**
     * Sets one cell's text without touching mDataA; a null string or an index of 4 or more returns
     * at once.
     */
    public void setDataArray(String _strData, int _index) {
        if( _strData == null || _index >= COUNT_MINIMAP_CHILD_VIEW ) {
            return;
        }
        mMiniChildV[_index].setTitles(_strData);
        return;
    }

    /**
     * A null array leaves mDataA and the cells unchanged; otherwise entry i goes to cell i, so the
     * array needs at least four entries.
     */
    public void setDataArray(String[] _dataA) {

        if( _dataA == null ) {
            return;
        }

        mDataA = _dataA;

        for( int i = 0; i < COUNT_MINIMAP_CHILD_VIEW; i++ ) {
            mMiniChildV[i].setTitles(mDataA[i]);
        }
        return;
    }

    public void setMiniChildVSelected() {

        final int fColor = App.getInstance().getThemeManager().getColor(Res.color.db_minimap_lbl_select_text);

        for( int i = 0; i < COUNT_MINIMAP_CHILD_VIEW; i++ ) {
            mMiniChildV[i].makeSelectedBG();
            mMiniChildV[i].setTextColor(fColor);
        }
        return;
    }

    /**
     * Reads each cell's current text: a cell with text gets the normal background, an empty one
     * the empty background, and all get the unselected color.
     */
    public void setMiniChildVUnSelected() {

        final int fColor = App.getInstance().getThemeManager().getColor(Res.color.db_minimap_lbl_unselect_text);

        for( int i = 0; i < COUNT_MINIMAP_CHILD_VIEW; i++ ) {

            String text = mMiniChildV[i].getText().toString();
            mMiniChildV[i].setTextColor(fColor);
            if( text.length() > 0 ) {
                mMiniChildV[i].makeNormalBG();
            }
            else {
                mMiniChildV[i].makeEmptyBG();
            }
        }
        return;
    }

    public void setMiniChildViewFColor(int _color) {
        for( int i = 0; i < COUNT_MINIMAP_CHILD_VIEW; i++ ) {
            mMiniChildV[i].setTextColor(_color);
        }
        return;
    }

    public void setMiniChildViewFontSize(int _iFontSize) {
        for( int i = 0; i < COUNT_MINIMAP_CHILD_VIEW; i++ ) {
            ViewUtil.setFontSize(mMiniChildV[i], _iFontSize);
        }
        return;
    }

    /**
     * With _hidden true only empty cells turn INVISIBLE, keeping their space in the layout; with
     * false every cell is shown.
     */
    public void setMiniChildViewHidden(boolean _hidden) {
        for( int i = 0; i < COUNT_MINIMAP_CHILD_VIEW; i++ ) {
            if( _hidden ) {
                if( mMiniChildV[i].getText().length() == 0 ) {
                    mMiniChildV[i].setVisibility(View.INVISIBLE);
                }
                else {
                    mMiniChildV[i].setVisibility(View.VISIBLE);
                }
            }
            else {
                mMiniChildV[i].setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * A _imgNum of 0 or less leaves icon null and clears all four backgrounds; a positive one is
     * fetched once and the same Drawable is set on every cell.
     */
    public void setMiniChildViewImg(int _imgNum) {

        Drawable icon = null;
        if( _imgNum > 0 ) {
            icon = App.getInstance().getThemeManager().getDrawable(_imgNum);
        }

        for( int i = 0; i < COUNT_MINIMAP_CHILD_VIEW; i++ ) {
            mMiniChildV[i].setBackgroundDrawable(icon);
        }
    }

    public void setMiniChildViewTSize(int _sizeInSp) {
        for( int i = 0; i < COUNT_MINIMAP_CHILD_VIEW; i++ ) {
            ViewUtil.setFontSize(mMiniChildV[i], _sizeInSp);
        }
        return;
    }

    /**
     * The image step runs even when _dataA is null, since only setDataArray checks for null.
     */
    public void setMiniMFieldSubVWithData(String[] _dataA, int _imgNum) {
        setMiniChildViewImg(_imgNum);
        setDataArray(_dataA);
        return;
    }

    public void setMiniMFieldSubvWithFont(int _fColor, int _sizeInSp) {
        setMiniChildViewFColor(_fColor);
        setMiniChildViewTSize(_sizeInSp);
        return;
    }

}

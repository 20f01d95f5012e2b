/*
 * Inflates a layout with four Theme_MiniMInputChildV cells into this RelativeLayout, sizes the
 * container and the cells, sets their margins, and gives the container a theme background.
 * Construction runs createSubViews before the background is set, so mMiniInputChildV is filled
 * before any setter is called. The setters spread text, a background Drawable, a text color or a
 * font size over all four cells, and a full text array is kept in mDataA. Since the cells ignore
 * the background hooks, their look comes only from these setters.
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

public class Theme_MiniMInputV extends RelativeLayout {

    /**
     * Cells in layout order, 0 to 3; every loop walks exactly COUNT_MINIMAP_CHILD_VIEW entries.
     */
    public Theme_MiniMInputChildV[]     mMiniInputChildV;
    /**
     * Last array given to setDataArray(String[]), held by reference and not updated by the
     * single-cell setter.
     */
    public String[]                     mDataA;
    public int                          mFontColor;
    public final int COUNT_MINIMAP_CHILD_VIEW = 4;
    public static final int MINIM_INPUTVIEW_W = 142;
    public static final int MINIM_INPUTVIEW_H = 142;
    /**
     * Unscaled figures for ViewUtil.setSize: two 59-unit cells plus a 2-unit margin take 120 of
     * the container's 142 units on each axis.
     */
    public static final int MINIM_CHILDVIEW_W = 59;
    public static final int MINIM_CHILDVIEW_H = 60;
    public static final int MINIM_CHILDVIEW_MARGIN_TOP = 2;
    public static final int MINIM_CHILDVIEW_MARGIN_LEFT = 2;

    public Theme_MiniMInputV(Context context) {
        super(context);
        initWithFrameShouldBeUsed(null);
    }

    public Theme_MiniMInputV(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithFrameShouldBeUsed(null);
    }

    public Theme_MiniMInputV(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithFrameShouldBeUsed(null);
    }

    private void createSubViews() {
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(const_.S4(10259));
        View v = inflater.inflate(R.layout.screensubview_paris_minimap_inputview, this);

        RelativeLayout subv = (RelativeLayout) v.findViewById(R.id.minimapInputView);
        ViewUtil.setSize(subv, MINIM_INPUTVIEW_W, MINIM_INPUTVIEW_H);

        mMiniInputChildV = new Theme_MiniMInputChildV[COUNT_MINIMAP_CHILD_VIEW];
        mMiniInputChildV[0] = (Theme_MiniMInputChildV)v.findViewById(R.id.minimapChildView0);
        ViewUtil.setSize(mMiniInputChildV[0], MINIM_CHILDVIEW_W, MINIM_CHILDVIEW_H);
        LayoutParams lp = (LayoutParams) mMiniInputChildV[0].getLayoutParams();

        mMiniInputChildV[1] = (Theme_MiniMInputChildV)v.findViewById(R.id.minimapChildView1);
        ViewUtil.setSize(mMiniInputChildV[1], MINIM_CHILDVIEW_W, MINIM_CHILDVIEW_H);
        // Cells 1 and 3 get the left margin and cells 2 and 3 the top margin, while cell 0 keeps
        // the layout's own; the parameters are edited in place during construction, before the
        // first layout pass reads them.
        lp = (LayoutParams) mMiniInputChildV[1].getLayoutParams();
        lp.leftMargin = ScreenScale.toScaledX(MINIM_CHILDVIEW_MARGIN_LEFT);

        mMiniInputChildV[2] = (Theme_MiniMInputChildV)v.findViewById(R.id.minimapChildView2);
        ViewUtil.setSize(mMiniInputChildV[2], MINIM_CHILDVIEW_W, MINIM_CHILDVIEW_H);
        lp = (LayoutParams) mMiniInputChildV[2].getLayoutParams();
        lp.topMargin = ScreenScale.toScaledY(MINIM_CHILDVIEW_MARGIN_TOP);

        mMiniInputChildV[3] = (Theme_MiniMInputChildV)v.findViewById(R.id.minimapChildView3);
        ViewUtil.setSize(mMiniInputChildV[3], MINIM_CHILDVIEW_W, MINIM_CHILDVIEW_H);
        lp = (LayoutParams) mMiniInputChildV[3].getLayoutParams();
        lp.topMargin = ScreenScale.toScaledY(MINIM_CHILDVIEW_MARGIN_TOP);
        lp.leftMargin = ScreenScale.toScaledX(MINIM_CHILDVIEW_MARGIN_LEFT);
    }

    private void initWithFrameShouldBeUsed(Rect _frame) {
        createSubViews();
        // Runs after the cells exist, so the container background is set once the inflated
        // children are in place.
        setBackgroundDrawable(App.getInstance().getThemeManager().getDrawable(Res.drawable.minim_bgcolor));
        return;
    }

    @Override
    public void finalize() throws Throwable {
        // Only the reference to mDataA is dropped, since that array is the caller's own from
        // setDataArray and its strings must stay intact.
        if( mMiniInputChildV != null ) {
            for( int i = 0; i < COUNT_MINIMAP_CHILD_VIEW; i++ ) {
                mMiniInputChildV[i] = null;
                if( mDataA != null ) {
                    mDataA = null;
                }
            }

            mMiniInputChildV = null;
        }
        super.finalize();
    }

    public String[] getDataArray() {
        return mDataA;
    }

    /**
     * A null string or an index of 4 or more returns without change, and mDataA is never touched
     * here.
     */
    public void setDataArray(String _strData, int _index) {
        if( _strData == null || _index >= COUNT_MINIMAP_CHILD_VIEW ) {
            return;
        }
        mMiniInputChildV[_index].setTitles(_strData);
        return;
    }

    /**
     * Null leaves the old array and the cell text in place; otherwise entries 0 to 3 go to cells 0
     * to 3, so the array needs at least four.
     */
    public void setDataArray(String[] _dataA) {

        if( _dataA == null ) {
            return;
        }

        mDataA = _dataA;

        for( int i = 0; i < COUNT_MINIMAP_CHILD_VIEW; i++ ) {
            mMiniInputChildV[i].setTitles(mDataA[i]);
        }
        return;
    }

    public void setMiniChildViewFColor(int _color) {
        for( int i = 0; i < COUNT_MINIMAP_CHILD_VIEW; i++ ) {
            mMiniInputChildV[i].setTextColor(_color);
        }
        return;
    }

    /**
     * Zero or a negative number clears all four backgrounds; a positive one is fetched once, and
     * that one Drawable is set on every cell.
     */
    public void setMiniChildViewImg(int _imgNum) {

        Drawable icon = null;
        if( _imgNum > 0 ) {
            icon = App.getInstance().getThemeManager().getDrawable(_imgNum);
        }

        for( int i = 0; i < COUNT_MINIMAP_CHILD_VIEW; i++ ) {
            mMiniInputChildV[i].setBackgroundDrawable(icon);
        }
    }

    public void setMiniChildViewTSize(int _sizeInSp) {
        for( int i = 0; i < COUNT_MINIMAP_CHILD_VIEW; i++ ) {
            ViewUtil.setFontSize(mMiniInputChildV[i], _sizeInSp);
        }
        return;
    }

    /**
     * The image is applied first and still updates when _dataA is null, since only the text step
     * checks for null.
     */
    public void setMiniMInputVWithData(String[] _dataA, int _imgNum) {
        setMiniChildViewImg(_imgNum);
        setDataArray(_dataA);
        return;
    }

    /**
     * Color and size go to all four cells.
     */
    public void setMiniMInputVWithFont(int _fColor, int _sizeInSp) {
        setMiniChildViewFColor(_fColor);
        setMiniChildViewTSize(_sizeInSp);
        return;
    }
}

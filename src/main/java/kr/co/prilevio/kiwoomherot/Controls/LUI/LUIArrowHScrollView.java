/*
 * A horizontal scroll view that tells listeners whether content lies beyond the left and right
 * edges, as one of four arrow states, which way the last scroll went, and the current scroll x.
 * All of this is worked out in onScrollChanged, which onDraw also calls, so the arrow state is set
 * before any scroll happens. The arrow and direction listeners fire only when their value changes,
 * the scroll listener on every call, and their return values are ignored.
 */
package kr.co.prilevio.kiwoomherot.Controls.LUI;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * 좌우 이동 가능 표시와 이동 페이지를 표시하는 ScrollView
 */
public class LUIArrowHScrollView extends HorizontalScrollView
{
    /**
     * Starts at -1, outside the four states, so the first computation always counts as a change
     * and notifies the arrow listener.
     */
    public int mArrowStatus = -1;
    public int mPageDirection = View.FOCUS_LEFT;
    public boolean mScrollable = true;

    public static final int ARROW_L_OFF_R_OFF = 0;
    public static final int ARROW_L_OFF_R_ON = 1;
    public static final int ARROW_L_ON_R_OFF = 2;
    public static final int ARROW_L_ON_R_ON = 3;

    public OnPageDirectionListener mPageDirectionListener;
    public OnChangeArrowListener mChangeArrowListener;
    public OnChangeScrollListener mChangeScrollListener;



    public interface OnChangeArrowListener{
        boolean onChangeArrow( int arrow_status );
    }

    public interface OnPageDirectionListener{
        boolean onPageDirection( int direction );
    }

    public interface OnChangeScrollListener{
        void onChangeX( int scrollX );
    }

    public LUIArrowHScrollView(Context context) {
        super(context);
    }

    public LUIArrowHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public void onDraw(Canvas canvas) {
        // Recomputes the arrow state on every draw, even before any scroll. Zeros keep the current direction.
        onScrollChanged(0, 0, 0, 0);
        super.onDraw(canvas);
    }
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int old_status = mArrowStatus;
        // A growing left offset means FOCUS_RIGHT and a shrinking one FOCUS_LEFT; equal offsets
        // keep the last direction.
        int pageDirection = (oldl<l) ? View.FOCUS_RIGHT : (oldl>l) ? View.FOCUS_LEFT : mPageDirection;
        if( mPageDirection != pageDirection ){
            mPageDirection = pageDirection;
            if( mPageDirectionListener != null )
                mPageDirectionListener.onPageDirection(pageDirection);
        }

        // A 3 pixel slack keeps near-edge positions from lighting an arrow: at scrollX 3 the left
        // arrow is off, at 4 it is on.
        boolean left = getScrollX() - 3 > 0;
        int right = getScrollX() + 3;
        boolean arrow = true;
        // Without a child the arrow state is left as it was and no arrow callback fires.
        if( getChildAt(0) != null ){
            // Content 1000 wide in a 400 wide view: at scrollX 500, 1000 > 903 turns the right
            // arrow on; at 598, 1000 > 1001 turns it off.
            arrow = getChildAt(0).getWidth() > right + ( getRight() - getLeft() );

            if (left == false && arrow == false)
                mArrowStatus = ARROW_L_OFF_R_OFF;
            else if (left == false && arrow == true)
                mArrowStatus = ARROW_L_OFF_R_ON;
            else if (left == true && arrow == false)
                mArrowStatus = ARROW_L_ON_R_OFF;
            else if (left == true && arrow == true)
                mArrowStatus = ARROW_L_ON_R_ON;

            if( old_status != mArrowStatus && mChangeArrowListener != null )
                mChangeArrowListener.onChangeArrow(mArrowStatus);
        }

        // While scrolling is disabled, every scroll snaps back to the start.
        if( !mScrollable ){
            scrollTo(0, 0);
        }

        if( mChangeScrollListener != null )
            mChangeScrollListener.onChangeX(getScrollX());
    }

    public void setOnChangeArrowListener(OnChangeArrowListener _onListener){
        mChangeArrowListener = _onListener;
    }

    public void setOnChangeScrollListener( OnChangeScrollListener _onListener ){
        mChangeScrollListener = _onListener;
    }

    public void setOnPageDirectionListener(OnPageDirectionListener _onListener){
        mPageDirectionListener = _onListener;
    }

    public void setScrollEnable( boolean _enable ){
        mScrollable = _enable;
    }

}

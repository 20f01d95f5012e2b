/*
 * Base button that tracks a pressed or normal state from touches and redraws only when that state
 * changes; subclasses paint in DrawCanvas. onTouchEvent sets m_nCurState and m_bPressed and
 * invalidates when the state differs from m_nPrevState. onDraw paints and then copies the current
 * state into m_nPrevState, so each change since the last draw leads to one redraw. initWithContext
 * sets the starting state and makes the view clickable.
 */
package kr.co.prilevio.kiwoomherot.TTSUI;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class TTSUICustomDrawButton extends TTSUIView {

    public static final int BTN_STATE_NORMAL              = 0;
    public static final int BTN_STATE_PRESSED             = 1;
    public int m_nPrevState;
    public int m_nCurState;
    public boolean m_bPressed;

    public TTSUICustomDrawButton (int x, int y, int w, int h) {
        super(x, y, w, h);
    }

    public TTSUICustomDrawButton(CGRect rect) {
        super(rect);
    }

    public TTSUICustomDrawButton(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public void dealloc() {
        super.dealloc();
    }

    public void addTarget(View.OnClickListener l) {
        setOnClickListener(l);
    }

    public void initWithContext(Context context, CGRect rcScreen) {
        super.initWithContext(context, rcScreen);

        setClickable(true);
        setExclusiveTouch(true);
        setMultipleTouchEnabled(false);
        m_nPrevState = BTN_STATE_NORMAL;
        m_nCurState = BTN_STATE_NORMAL;
        m_bPressed = false;
    }

    public void onDraw(Canvas canvas) {
        DrawCanvas(canvas);
        // m_nPrevState changes only here, so touch events compare against the last drawn state
        // rather than the last event.
        m_nPrevState = m_nCurState;
    }

    public void DrawCanvas(Canvas canvas) {
    }

    public boolean onTouchEvent (MotionEvent me) {
        boolean bProcessed = true;

        int nAction = me.getAction();
        float x = me.getX();
        float y = me.getY();

        switch (nAction) {
            case MotionEvent.ACTION_DOWN:	m_nCurState = BTN_STATE_PRESSED;	break;
            case MotionEvent.ACTION_CANCEL:	m_nCurState = BTN_STATE_NORMAL;		break;
            case MotionEvent.ACTION_UP:		m_nCurState = BTN_STATE_NORMAL;		break;
            case MotionEvent.ACTION_MOVE: {
                // During a move the state follows whether the finger is inside local bounds, with
                // the right and bottom edges excluded: with width 80, x = 79 stays pressed and x =
                // 80 turns normal, and moving back in presses again.
                m_nCurState = (x >= 0 && x < getWidth() && y >= 0 && y < getHeight()) ? BTN_STATE_PRESSED : BTN_STATE_NORMAL;
            }
            break;
        }

        m_bPressed = (m_nCurState == BTN_STATE_PRESSED);

        if (m_nCurState != m_nPrevState)
            invalidate();

        // The base handler still runs so the listener set by addTarget gets its click, but its
        // result is ignored and every event is reported as consumed.
        super.onTouchEvent(me);

        return bProcessed;
    }
}

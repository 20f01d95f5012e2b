/*
 * Cover view that stops touches from reaching what lies beneath unless a click listener is set.
 * Without a listener it consumes every event and, on a press, asks its parent not to intercept the
 * gesture; with one, the base handling decides so clicks still fire. setOnClickListener keeps the
 * listener so onTouchEvent can tell the two modes apart.
 */
package kr.co.prilevio.kiwoomherot.TTSUI;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class TTSUICoverView extends TTSUIView {
    public View.OnClickListener m_onClickListener;

    public TTSUICoverView(int x, int y, int w, int h) {
        super(x, y, w, h);
    }

    public TTSUICoverView(int x, int y, int w, int h, View.OnClickListener l) {
        super(x, y, w, h);
        setOnClickListener(l);
    }

    public TTSUICoverView(CGRect rect) {
        super(rect);
    }

    public void initWithContext(Context context, CGRect rcScreen) {
        super.initWithContext(context, rcScreen);
    }

    public boolean onTouchEvent (MotionEvent me) {
        // The base handling runs first in both modes, so a listener still receives its click.
        boolean bProcessed = super.onTouchEvent(me);

        if (m_onClickListener == null) {
            if (me.getAction() == MotionEvent.ACTION_DOWN) {
                ViewGroup p = (ViewGroup)getParent();
                if (p != null) {
                    p.requestDisallowInterceptTouchEvent(true);
                }
            }

            bProcessed = true;
        }

        return bProcessed;
    }

    /**
     * Passing null switches the view back to blocking mode.
     */
    public void setOnClickListener(View.OnClickListener l) {
        m_onClickListener = l;
        super.setOnClickListener(l);
    }
}

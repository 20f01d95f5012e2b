/*
 * Inner content view of the icon scroll view that turns icon-button touches into drag
 * notifications for a manager. A press records the touch point; a long click then calls beginDrag,
 * which stores the dragged view id and hands the manager the touch point plus an offset inside the
 * thumbnail. Later moves and the release go to onDragMove and onDragEnd, but only for that same
 * view id. The outer scroll view reads m_bDrag and m_nDragViewId to decide how to route and
 * intercept touches.
 */
package kr.co.prilevio.kiwoomherot.TTSUI;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;

import kr.co.prilevio.kiwoomherot.Controls.SUI.SUISubViewIconButton;

import unnamed.ScreenScale;

public class TTSUIChildViewIconScrollInnerView extends TTSUIVsEditDragView {

    /**
     * Id of the icon being dragged; it is meaningful only while m_bDrag is true and is not cleared
     * when a drag ends.
     */
    public int        m_nDragViewId;

    public TTSUIChildViewIconScrollInnerView(int x, int y, int w, int h) {
        super(x, y, w, h);
    }

    public TTSUIChildViewIconScrollInnerView(CGRect rect) {
        super(rect);
    }

    public void beginDrag(int viewID, float x, float y, int width, int height) {
        // A drag already running in the manager makes this call a no-op, so only one drag runs at
        // a time.
        if (m_pManager.m_bDrag)
            return;

        m_bDrag = true;
        m_nDragViewId = viewID;

        // The touch point minus the button's position gives the touch inside the button; adding
        // half the size difference re-centres it on a thumbnail. Example: thumbnail width 100,
        // button width 60, touch 30 into the button gives 30 + 50 - 30 = 50.
        CGPoint ptTouch = CGPoint.Make(m_ptTouch.x - x, m_ptTouch.y - y);
        ptTouch.x += TTSUIThumbnailView.s_nThumbnailWidth / 2 - width / 2;
        ptTouch.y += TTSUIThumbnailView.s_nThumbnailHeight / 2 - height / 2;

        // The manager gets the index from GetVsViewIndex rather than m_nViewIndex itself.
        int nViewIndex = GetVsViewIndex(m_nViewIndex);
        m_pManager.onDragBegin(m_ptTouch, ptTouch, viewID, nViewIndex);
    }

    @Override
    public void initWithContext(Context context, CGRect rcScreen) {
        super.initWithContext(context, rcScreen);

        setBackgroundColor(Color.TRANSPARENT);
        setPadding(0, 0, 0, 13);
    }

    public boolean onTouch(SUISubViewIconButton subViewMenuCategory, MotionEvent event) {

        int nViewId = subViewMenuCategory.getViewId();
        int nAction = event.getAction();
        // Raw screen coordinates are unscaled here so m_ptTouch and the move points sent to the
        // manager share one space.
        float ptX = ScreenScale.fromScaledX(event.getRawX());
        float ptY = ScreenScale.fromScaledY(event.getRawY());

        switch (nAction) {
            case MotionEvent.ACTION_CANCEL:
            // The release or cancel ends the drag only for the dragged icon, and is consumed while
            // dragging even for other icons; with no drag it falls through and returns false.
            case MotionEvent.ACTION_UP: {
                if (m_bDrag) {
                    if (m_nDragViewId == nViewId) {
                        m_pManager.onDragEnd(false);
                        m_bDrag = false;
                    }
                    return true;
                }
            }
            break;
            case MotionEvent.ACTION_DOWN: {
                if (!m_bDrag) {
                    // A press during a drag does not move the stored start point.
                    m_ptTouch = new CGPoint(ptX, ptY);
                }
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                if (m_bDrag) {
                    if (m_nDragViewId == nViewId) {
                        m_ptTouch = new CGPoint(ptX, ptY);
                        m_pManager.onDragMove(m_ptTouch);

                    }
                    return true;
                }
            }
            break;
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent me) {
        // Touches on the view itself are always consumed; icon touches arrive through onTouch
        // instead.
        return true;
    }
}

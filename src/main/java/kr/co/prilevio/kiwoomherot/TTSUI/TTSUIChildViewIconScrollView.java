/*
 * Vertical scroll view that holds rows of icon categories and coordinates icon drag-and-drop with
 * its inner view. The frame constructor builds the inner view, fills it with category rows and
 * fixes zoom at 1.0 with vertical scrolling and bounce. Rows report long clicks and touches back
 * here: a long click starts a drag in the inner view, and later touches are passed on only while
 * idle or for the dragged icon. While a drag runs, onInterceptTouchEvent returns false so
 * scrolling cannot take over the gesture.
 */
package kr.co.prilevio.kiwoomherot.TTSUI;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import kr.co.prilevio.kiwoomherot.Controls.SUI.SUISubViewIconButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SubViewMenu.Theme_SubViewMenuCategory;

public class TTSUIChildViewIconScrollView extends TTSUIVerticalScrollView implements Theme_SubViewMenuCategory.OnSubViewIconButtonEditListener, TTSUIScrollViewDelegate, SUISubViewIconButton.DragChecker {

    // subview
    public TTSUIChildViewIconScrollInnerView m_pInnerView;

    // - constant variables
    public final int ITEM_CNT_PER_LINE = 5;

    /**
     * Only the frame constructor creates m_pInnerView; with this one it stays null, and every
     * method except the two icon-button callbacks dereferences it.
     */
    public TTSUIChildViewIconScrollView(Context context) {
        super(context);
    }

    public TTSUIChildViewIconScrollView(Context context, int x, int y, int w, int h) {
        super(x, y, w, h);

        // initLayout sizes the inner view from m_rcFrame, so it has to run after super has set the
        // frame.
        initLayout(context, x, y, w, h, ITEM_CNT_PER_LINE);

        setDelegate(this);
        setMinimumZoomScale(1.0f);
        setMaximumZoomScale(1.0f);
        setZoomScale(1.0f);
        setBouncesZoom(false);
        setScrollEnabled(true);
        setPagingEnabled(false);
        setBounces(true);
        setDirectionalLockEnabled(true);
    }

    private void initLayout(Context context, int x, int y, int w, int h, int nItemCntPerLine) {
        m_pInnerView = new TTSUIChildViewIconScrollInnerView(CGRect.Make(0, 0, m_rcFrame.size.width, m_rcFrame.size.height));
        addSubview(m_pInnerView);
        m_pInnerView.addView(makeContainerLayout(context, w, nItemCntPerLine, 2, this));
    }

    private LinearLayout makeContainerLayout(Context context, int w, int nItemCntPerLine, int nBigIcon, SUISubViewIconButton.DragChecker dragChecker) {

        LinearLayout containerLayout = new LinearLayout(context);
        containerLayout.setOrientation(LinearLayout.VERTICAL);
        containerLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // The loop bound is ITEM_CNT_PER_LINE, so it also sets the number of rows: five rows with
        // indexes 0 to 4, each given nItemCntPerLine, which is also 5, as its per-row count.
        for (int i = 0; i < ITEM_CNT_PER_LINE; i++) {
            Theme_SubViewMenuCategory subViewMenuCategory = new Theme_SubViewMenuCategory(context, i, w, nItemCntPerLine, nBigIcon, dragChecker);
            subViewMenuCategory.setOnItemEditListener(this);
            containerLayout.addView(subViewMenuCategory);
        }
        return containerLayout;
    }

    @SuppressWarnings("SameParameterValue")
    public void SetManager(Object pManager) {
        m_pInnerView.SetManager(pManager);
    }

    @Override
    public int getDragViewId() {
        return m_pInnerView.m_nDragViewId;
    }

    @Override
    public boolean isDrag() { return m_pInnerView.m_bDrag; }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // During a drag every move must reach the icon buttons, so the scroll view stops
        // intercepting.
        if (m_pInnerView.m_bDrag) {
            return false;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onSubViewIconButtonLongClick(SUISubViewIconButton v) {

        boolean bConsumed = false;
        if (m_pInnerView != null) {
            if (!m_pInnerView.m_bDrag) {

                // These window coordinates are what beginDrag subtracts from the stored touch
                // point.
                int[] location = new int[2];
                v.getLocationInWindow(location);

                // beginDrag may still ignore the request if the manager is already dragging, yet
                // the long click is reported as consumed.
                m_pInnerView.beginDrag(v.getViewId(), location[0], location[1], v.getWidth(), v.getHeight());

                bConsumed = true;
            }
        }

        return bConsumed;
    }

    @Override
    public boolean onSubViewIconButtonTouch(SUISubViewIconButton v, MotionEvent e) {
        if (m_pInnerView != null) {
            // Touches pass on while idle, so a press can record its start point, or while they
            // belong to the dragged icon; other icons' touches during a drag return false.
            if ((!m_pInnerView.m_bDrag) || (v.getViewId() == m_pInnerView.m_nDragViewId)) {
                return m_pInnerView.onTouch(v, e);
            }
        }

        return false;
    }

    /**
     * The parent must be a TTSUIScreenSubView_Edit or the cast throws; every scroll step notifies
     * it.
     */
    @Override
    public void scrollViewDidScroll(View scrollView) {
        ((TTSUIScreenSubView_Edit)getParent()).OnScrollThumbnail(this);
    }

    /**
     * Nothing happens when scrolling ends.
     */
    @Override
    public void scrollViewDidEndScroll(View scrollView) {
    }

    public interface OnMenuIconClickListener {
        void onMenuIconClick(int mNum);
    }
}

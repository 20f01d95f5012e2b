/*
 * Folder view in edit mode that decides whether a dragged icon lands inside the folder.
 * onNotifyDragMove tests the dragged thumbnail's centre against the folder frame minus its border,
 * sets the drag view's drop look and passes hits to OnEditDragMoved. m_bPrevFolder remembers
 * whether the last move was inside, so leaving calls OnEditDragCanceled once; onNotifyDragBegin
 * sets it so even a first move outside does. onNotifyDragEnd repeats the test and, on a hit with a
 * valid index, asks the main frame's VS manager to insert the dragged view into this folder.
 */
package kr.co.prilevio.kiwoomherot.TTSUI;

import android.content.Context;

import unnamed.HandlerRegistry;

public class TTSUIFolderEditModeView extends TTSUIFolderEditView implements TTSUIVsEditDragDelegate {
    public TTSUIFolderEditModeView(int x, int y, int w, int h) {
        super(x, y, w, h);
    }

    public TTSUIFolderEditModeView(CGRect rect) {
        super(rect);
    }

    public boolean m_bPrevFolder = false;

    public void AddDrawView() {
        // do nothing : Draw View 를 생성하지 않음
    }

    public void OnRemoveView(int dwViewID, int nViewIndex) {
        // The view id and index are ignored; only the folder ID goes to the handlers, under code
        // 1006.
        HandlerRegistry.dispatchToHandlers(1006, 0, 0, GetFolderID());
    }

    public void initWithContext(Context context, CGRect rcScreen) {
        super.initWithContext(context,rcScreen);

        m_bPrevFolder = false;
    }

    public void onNotifyDragBegin() {
        m_bPrevFolder = true;
    }

    public int onNotifyDragEnd(CGPoint ptClip, CGPoint ptOffset, boolean bCanceled) {
        if (!bCanceled) {
            // With the origin zeroed, subtracting rcFrame.origin below leaves ptClip unchanged, so
            // ptClip is taken as already local.
            CGRect rcFrame = getFrame();
            rcFrame.origin.x = 0;
            rcFrame.origin.y = 0;
            // The clip area is the frame shrunk by m_nSizeBorder on each side: width 300 with
            // border 10 accepts x from 10 up to but not including 290.
            CGRect rcClip = getFrame();
            rcClip.origin.x = m_nSizeBorder;
            rcClip.origin.y = m_nSizeBorder;
            rcClip.size.width -= m_nSizeBorder * 2;
            rcClip.size.height -= m_nSizeBorder * 2;
            // The hit point is ptClip - ptOffset plus half the thumbnail size: ptClip (120,80),
            // ptOffset (50,40) and a 100x80 thumbnail give (120,80).
            CGPoint ptTouch = CGPoint.Make(
                    ptClip.x - ptOffset.x + TTSUIThumbnailView.s_nThumbnailWidth / 2,
                    ptClip.y - ptOffset.y + TTSUIThumbnailView.s_nThumbnailHeight / 2);

            if ((ptTouch.x >= rcClip.origin.x) && (ptTouch.x < rcClip.origin.x + rcClip.size.width) &&
                    (ptTouch.y >= rcClip.origin.y) && (ptTouch.y < rcClip.origin.y + rcClip.size.height)) {
                int nIndex = OnEditDragEnded(
                        CGPoint.Make(ptClip.x - rcFrame.origin.x, ptClip.y - rcFrame.origin.y),
                        ptOffset, m_pManager.m_dwViewID);
                if (nIndex >= 0) {
                    int dwFolder = GetFolderID();
                    TTSUIMainFrameWnd frameWnd = (TTSUIMainFrameWnd)m_pManager.getMainFrame();
                    int nResult = frameWnd.m_pVSManager.InsertChildView(m_pManager.m_dwViewID, m_pManager.m_nViewIndex, dwFolder, nIndex);

                    // Only a result of 0 skips the cancel below; any other result, a negative
                    // index, a miss or a cancelled drag falls through.
                    if (nResult == 0)
                        return 0;
                }
            }
        }

        // The dragged view is handed back with m_nViewIndex modulo 9, and the method returns 0 on
        // every path.
        OnEditDragCanceled(m_pManager.m_dwViewID, m_pManager.m_nViewIndex % 9);
        return 0;
    }

    public int onNotifyDragMove(CGPoint ptClip, CGPoint ptOffset) {
        // The flag is read and cleared before the test, so only a change from inside to outside
        // leads to a cancel.
        boolean bPrevFolder = m_bPrevFolder;
        m_bPrevFolder = false;

        CGRect rcFrame = getFrame();
        rcFrame.origin.x = 0;
        rcFrame.origin.y = 0;
        CGRect rcClip = getFrame();
        rcClip.origin.x = m_nSizeBorder;
        rcClip.origin.y = m_nSizeBorder;
        rcClip.size.width -= m_nSizeBorder * 2;
        rcClip.size.height -= m_nSizeBorder * 2;
        CGPoint ptTouch = CGPoint.Make(
                ptClip.x - ptOffset.x + TTSUIThumbnailView.s_nThumbnailWidth / 2,
                ptClip.y - ptOffset.y + TTSUIThumbnailView.s_nThumbnailHeight / 2);
        if ((ptTouch.x >= rcClip.origin.x) && (ptTouch.x < rcClip.origin.x + rcClip.size.width) &&
                (ptTouch.y >= rcClip.origin.y) && (ptTouch.y < rcClip.origin.y + rcClip.size.height)) {
            m_bPrevFolder = true;
            m_pManager.setDragViewEnableDrop(true);
            return OnEditDragMoved(CGPoint.Make(ptClip.x - rcFrame.origin.x, ptClip.y - rcFrame.origin.y), ptOffset);
        }

        // Outside the clip area the drag view gets the no-drop look, and the method returns 0
        // instead of an index.
        m_pManager.setDragViewEnableDrop(false);

        if (bPrevFolder)
            OnEditDragCanceled(0, -1);

        return 0;
    }
}

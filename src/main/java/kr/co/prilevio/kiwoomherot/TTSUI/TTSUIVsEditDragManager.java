/*
 * Runs one thumbnail drag at a time over the main frame. onDragBegin creates a floating
 * TTSUIDragThumbnailView at the touch point minus the grab offset. onDragMove moves the thumbnail
 * and passes the touch point, converted into the delegate's coordinates, to the delegate.
 * onDragEnd removes the thumbnail and reports the final point. m_bDrag controls which calls take
 * effect: a begin is ignored while a drag is active, and a move or end is ignored when none is.
 * The delegate has to be a View, because points are converted into it.
 */
package kr.co.prilevio.kiwoomherot.TTSUI;

import android.view.View;

public class TTSUIVsEditDragManager {
	public boolean 									m_bDrag;
	public CGPoint										m_ptTouch;
	public CGPoint										m_ptOffset;
	public int 										m_dwViewID;
	public int 										m_nViewIndex;
	public TTSUIMainFrameWnd  							m_pMainFrame;
	public TTSUIVsEditDragDelegate                     m_pDelegate;
	public TTSUIDragThumbnailView  					m_pView;
	
	public void finalize() {
		// Removes a thumbnail that is still attached when the object is collected.
		if( m_pView != null )
		{
			m_pView.removeFromSuperview();
			m_pView.release();
			m_pView = null;
		}
		
		try {
			super.finalize();
		} catch (Throwable t) {
		}
	}
	
	
	public TTSUIVsEditDragManager(TTSUIMainFrameWnd pMainFrame, TTSUIVsEditDragDelegate pDelegate) {
		m_pMainFrame = pMainFrame;
		m_pDelegate = pDelegate;
		m_bDrag = false;
		m_pView = null;
	}
	
	public void release()
	{
		if( m_pView != null )
		{
			m_pView.removeFromSuperview();
			m_pView.release();
		}
	}
	
	public View getMainFrame() {return m_pMainFrame;}
	
	public int onDragBegin(CGPoint ptTouch, CGPoint ptOffset, int dwViewID, int nViewIndex) {
		
		// A second begin during an active drag is ignored and returns 0, the same value as
		// success.
		if(m_bDrag)	
			return 0;
		m_bDrag = true;
		// The points are copied, so the caller can reuse its own objects.
		m_ptTouch = new CGPoint(ptTouch);
		m_ptOffset = new CGPoint(ptOffset);
		m_dwViewID = dwViewID;
		m_nViewIndex = nViewIndex;
		
		CGPoint	ptPos = new CGPoint();
		// For example, a touch at (200, 300) with an offset of (20, 30) places the thumbnail's
		// top-left corner at (180, 270).
		ptPos.x = m_ptTouch.x - m_ptOffset.x;
		ptPos.y = m_ptTouch.y - m_ptOffset.y;
		
		CGRect rcView = new CGRect(ptPos.x, ptPos.y, TTSUIThumbnailView.s_nThumbnailWidth, TTSUIThumbnailView.s_nThumbnailHeight);
		
		m_pView = new TTSUIDragThumbnailView(rcView);
		
		m_pView.setAlpha(0.85f);
		
		m_pMainFrame.addSubview(m_pView);
		m_pView.setViewID(m_dwViewID);
		
		
		
		
		m_pDelegate.onNotifyDragBegin();
		
		return 0;
	}
	
	public int onDragMove(CGPoint ptTouch) {
		if(!m_bDrag)
			return 0;
		m_ptTouch = new CGPoint(ptTouch);
		
		CGPoint	ptPos = new CGPoint();
		ptPos.x = m_ptTouch.x - m_ptOffset.x;
		ptPos.y = m_ptTouch.y - m_ptOffset.y;
		
		CGRect rcView = new CGRect(ptPos.x, ptPos.y, TTSUIThumbnailView.s_nThumbnailWidth, TTSUIThumbnailView.s_nThumbnailHeight);
		m_pView.setFrame(rcView);
		
		// The touch point is held in main-frame coordinates and converted for the delegate on each
		// move.
		CGPoint pt = TTSUIView.ConvertPoint(m_ptTouch, m_pMainFrame, (View)m_pDelegate);
		m_pDelegate.onNotifyDragMove(pt, m_ptOffset);
		return 0;
	}
	
	public int onDragEnd(boolean bInvalideFrame) {
		if(!m_bDrag) 
			return 0;
		m_bDrag = false;
		
		m_pView.removeFromSuperview();
		m_pView.release();
		m_pView = null;
		
		// The last touch from the latest begin or move becomes the drop point.
		CGPoint pt = TTSUIView.ConvertPoint(m_ptTouch, m_pMainFrame, (View)m_pDelegate);
		m_pDelegate.onNotifyDragEnd(pt, m_ptOffset, bInvalideFrame);
		return 0;
	}
	
	public void setDragViewEnableDrop(boolean bEnableDrop)
	{
		// m_pView exists only between begin and end, so this may be called only during a drag.
		m_pView.setEnableDrop(bEnableDrop);
	}

}

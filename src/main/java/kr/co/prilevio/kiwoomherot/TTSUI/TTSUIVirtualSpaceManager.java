/*
 * Links the main frame's view window and edit window for the virtual space and switches between
 * them. The constructor takes both windows from the main frame, registers itself with each of them
 * and hides the edit window. SetVsViewMode zooms the target window by a factor of 3 relative to
 * the other one, and then BeginAnimation tells the main frame to start stage 0. Screen settings
 * are stored here and pushed to both windows. Insert and remove change the settings first and
 * repeat the change on the view window only if the settings accepted it.
 */
package kr.co.prilevio.kiwoomherot.TTSUI;

import android.view.View;

public class TTSUIVirtualSpaceManager {
	
	public TTSUIMainFrameWnd 		                    m_pMainFrameWnd;
	public TTSUIVirtualSpaceViewWnd                	m_pVirtualSpaceViewWnd;
	public TTSUIVirtualSpaceEditWnd                    m_pVirtualSpaceEditWnd;
	public TTSUIScreenSettingsInfo            			m_pScreenSettingsInfo;
	
	
	public void finalize() {
		try {
			super.finalize();
		} catch (Throwable t) {
		}
	}
	
	public TTSUIVirtualSpaceManager(TTSUIMainFrameWnd pMainFrameWnd) {		
		m_pMainFrameWnd = pMainFrameWnd;
		m_pVirtualSpaceViewWnd = pMainFrameWnd.m_pVirtualSpaceViewWnd;
		m_pVirtualSpaceEditWnd = pMainFrameWnd.m_pVirtualSpaceEditWnd;
		m_pVirtualSpaceViewWnd.SetVSManager(this);
		m_pVirtualSpaceEditWnd.SetVSManager(this);
		
		m_pVirtualSpaceEditWnd.setVisibility(View.INVISIBLE);
		
		m_pScreenSettingsInfo = null;
	}
	
	public void SetVsViewMode(boolean bEditMode) {

		// A minimum zoom of 1.0 on the view window makes this a no-op, and the main frame is not
		// notified.
		if(m_pVirtualSpaceViewWnd.getMinimumZoomScale() == 1.0f) 
			return;
		
		// The main frame is called twice: with -1 here, and with 0 later from BeginAnimation.
		m_pMainFrameWnd.ChangeVsViewMode(bEditMode, -1, 10);
		
		
		if( bEditMode )
		{
			// An overview zoom of 0.3333 gives an edit zoom of about 1.0, which is the edit
			// window's minimum.
			float fMaxZoom = m_pVirtualSpaceViewWnd.getZoomScale() * 3;
			
			m_pVirtualSpaceEditWnd.ZoomTo(fMaxZoom);
			
			
			m_pVirtualSpaceViewWnd.setScrollEnabled(false);
			m_pVirtualSpaceViewWnd.setPagingEnabled(false);
			
			m_pVirtualSpaceEditWnd.setScrollEnabled(false);
			m_pVirtualSpaceEditWnd.setPagingEnabled(false);
			
			m_pVirtualSpaceEditWnd.OnBeginEdit();
			m_pVirtualSpaceEditWnd.SetGroupBoxAlpha(0.0f);
			m_pVirtualSpaceEditWnd.setVisibility(View.VISIBLE);
			
		}
		else
		{
			
			m_pVirtualSpaceEditWnd.CloseFolder(false);
			
			
			// For example, an edit zoom of 3.0 becomes 1.0 on the view window.
			float fMinZoom = m_pVirtualSpaceEditWnd.getZoomScale() / 3;
			
			m_pVirtualSpaceViewWnd.ZoomTo(fMinZoom);
			m_pVirtualSpaceViewWnd.setVisibility(View.VISIBLE);
			
		}
		
		// The mode is boxed because BeginAnimation takes an Object, and it is unboxed there.
		BeginAnimation(new Boolean(bEditMode));
	}
	
	public void BeginAnimation(Object pInfo) {
		Boolean bEditMode = (Boolean) pInfo;
		m_pMainFrameWnd.ChangeVsViewMode(bEditMode, 0, 10);
	}	
	
	public void ChangeVsViewMode(boolean bEditMode) {
		m_pMainFrameWnd.SetVsViewMode(bEditMode);
	}
	
	public int SetScreenSettings(TTSUIScreenSettingsInfo pScreenSettingsInfo) {
		m_pScreenSettingsInfo = pScreenSettingsInfo;
		m_pVirtualSpaceViewWnd.SetScreenSettings(pScreenSettingsInfo);
		m_pVirtualSpaceEditWnd.SetScreenSettings(pScreenSettingsInfo);
				
		return 0;
	}
	
	public TTSUIScreenSettingsInfo GetScreenSettings() {
		return m_pScreenSettingsInfo;		
	}
	
	public int InsertChildView(int dwViewID, int nSrcViewIndex, int nFolderID, int nViewIndex) {
		
		
		// SetScreenSettings must have been called before this, because the settings object is used
		// directly.
		int nIndex = m_pScreenSettingsInfo.InsertChildView(dwViewID, nSrcViewIndex, nFolderID, nViewIndex);
		
		// A negative index means the settings refused the insert, so the view window is left
		// unchanged.
		if( nIndex < 0 )return -1;
		
		m_pVirtualSpaceViewWnd.InsertChildView(dwViewID, nSrcViewIndex, nIndex);
		return 0;
	}
	public int RemoveChildView(int dwViewID, int nFolderID, int nViewIndex) {
		
		
		int nIndex =   m_pScreenSettingsInfo.RemoveChildView(dwViewID, nFolderID, nViewIndex);
				
		if(nIndex < 0 ) return -1;
		
		// The view window gets the caller's folder and view indices, not the index returned by the
		// settings.
		m_pVirtualSpaceViewWnd.RemoveChildView(dwViewID, nFolderID, nViewIndex);
		return 0;

	}
}

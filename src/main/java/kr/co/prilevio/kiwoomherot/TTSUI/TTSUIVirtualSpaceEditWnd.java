/*
 * Lays out a 6x6 grid of folder thumbnails in a virtual-space edit window, with a 3x3 set of
 * rounded boxes each framing a 2x2 block, plus a full-window cover and one pop-up folder editor
 * that opens beside a chosen thumbnail. Folder IDs run row-major from 0 to 35, and each folder
 * holds 9 slots, so a flat view index maps to folder index/9 and slot index%9. As a drag delegate
 * it follows the dragged thumbnail's centre and arms a Handler message to open a folder after
 * hovering or close the pop-up after leaving it. On drop it inserts the view through the space
 * manager or restores the source folder. SetViewSize must run before convertMinScaleSize or
 * convertMaxScaleSize, which read the static s_bHorzScale it sets.
 */
package kr.co.prilevio.kiwoomherot.TTSUI;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import unnamed.ScreenScale;

public class TTSUIVirtualSpaceEditWnd extends TTSUIVirtualSpaceWnd implements TTSUIVsEditDragDelegate 
{
		/**
		 * Drag state source; m_nViewIndex is the dragged view's flat folder-slot index, negative
		 * when it does not come from a folder, and m_dwViewID is its ID.
		 */
		public TTSUIVsEditDragManager m_pManager;
		/**
		 * Indexed [row][column], so folder ID n sits at [n / 6][n % 6].
		 */
		public TTSUIFolderEditSmallView[][] m_pFolderEditSmallView;
		/**
		 * Indexed [row][column]; box [r][c] frames folders in rows 2r..2r+1 and columns 2c..2c+1.
		 */
		public TTSUIRoundRectView[][] m_pGroupBox;
		public TTSUIFolderEditView m_pFolderEditView;
		public TTSUIVsEditCoverView m_pCover;
		/**
		 * True when the drag started in a folder, or when the last move was inside the open
		 * pop-up.
		 */
		public boolean m_bPrevFolder;

		public Handler m_pTimerHandler;
		/**
		 * Target of the pending timer: a folder ID to open, or -1 to close the pop-up.
		 */
		public int m_nFolderIndex;
		/**
		 * Touch point at the moment the timer was armed, used to ignore small jitter.
		 */
		public CGPoint m_ptTouch;
		
		public int m_nBoxColorNormal;
		public int m_nBoxColorActive;
		/**
		 * Set at drag begin when the dragged view came from a folder; CloseFolder uses it once to
		 * copy the pop-up's IDs back.
		 */
		public boolean m_bInitSmallView;
		/**
		 * True once the drag has entered the pop-up, or the pop-up was opened by tap or reload;
		 * only then may a leave timer close it.
		 */
		public boolean m_bFolderOut;

		public TTSUIVirtualSpaceEditWnd(CGRect rect){
			super(rect);
		}
		public TTSUIVirtualSpaceEditWnd(int left, int top, int width, int height)
		{
			super(left, top, width, height);
		}
		
		/**
		 * Picks the axis whose scale departs more from 1:1; e.g. toScaledX(1000)=1500 and
		 * toScaledY(1000)=1200 give deviations 500 and 200, so s_bHorzScale becomes true.
		 */
		public static void SetViewSize()
		{
			boolean bHorzScale;
			int width = ScreenScale.toScaledX(1000);
			int height = ScreenScale.toScaledY(1000);
		    if (width > 1000) width = width - 1000;
		    else width = 1000 - width;
		    if (height > 1000) height = height - 1000;
		    else height = 1000 - height;
		    if(width > height) bHorzScale = true;
		    else bHorzScale = false;
		    s_bHorzScale = bHorzScale;

			TTSUIThumbnailView.SetThumbnailSize();
			TTSUIFolderEditView.SetViewSize();
			TTSUIFolderEditSmallView.SetViewSize();
		}
		/**
		 * Flips all 36 thumbnails about their centres: entering edit mode turns them from edge-on
		 * to flat after a 500 ms offset, and leaving turns them edge-on at once.
		 */
		public void BeginAnimation(boolean bEditMode, float fDelay, int nShowPart) {
	        for (int y = 0; y < 6; y++)
	        	for (int x = 0; x < 6; x++)
	        {
	        	
	    	    float fromDegrees = -90;
	    	    float endDegrees = 0;
	    	    if(!bEditMode){
	    	    		fromDegrees = 0; 
	    	    		endDegrees = -90;
	    	    }
	    	    
				final float centerX = m_pFolderEditSmallView[y][x].getWidth() / 2.0f;
				final float centerY = m_pFolderEditSmallView[y][x].getHeight() / 2.0f;
				final Flip3DAnimation rotation =new Flip3DAnimation(fromDegrees, endDegrees, centerX, centerY);
				
				rotation.setDuration(500);
				rotation.setFillEnabled(true); 
				rotation.setFillAfter(true);
				

	    		
	    		if(bEditMode){
	    			rotation.setInterpolator(new DecelerateInterpolator());
	    			// Fill-before holds the -90 degree pose during the start offset, so thumbnails
	    			// stay hidden edge-on until they flip in.
	    			rotation.setFillBefore(true);
	    			rotation.setStartOffset(500);
	    		}
	    		else	rotation.setInterpolator(new AccelerateInterpolator());
	    	    m_pFolderEditSmallView[y][x].startAnimation(rotation);
	        }

		}
		@Override
		public void ClearAllAnimations() {
			
			for (int i = 0; i < 6; i++) 
				for (int j = 0; j < 6; j++) 
					m_pFolderEditSmallView[i][j].clearAnimation();
			super.ClearAllAnimations();
		}
		@Override
		public int SetScreenSettings(TTSUIScreenSettingsInfo pScreenSettingsInfo) {
			return super.SetScreenSettings(pScreenSettingsInfo);
		}
		@Override
		public void Close() {
			super.Close();
		}
		public void ClearResource()
		{
		    for (int y = 0; y < 6; y++)
		    {
		        for (int x = 0; x < 6; x++) {
		            m_pFolderEditSmallView[y][x].ClearResource();
		        }
		    }
		    m_pFolderEditView.ClearResource();
		}
		
		/**
		 * Does nothing if the pop-up is already hidden. With bDrag, it syncs the small view only
		 * when the dragged view came from the folder now shown; e.g. m_nViewIndex 23 gives folder
		 * 2, drawn at row 0, column 2.
		 */
		public void CloseFolder(boolean bDrag) {
	        if (m_pFolderEditView.getVisibility() == View.INVISIBLE) {
	            return;
	        }
	        
	        m_pCover.setVisibility(View.INVISIBLE);
	        m_pFolderEditView.setVisibility(View.INVISIBLE);
	        if (m_bInitSmallView) {
	            // Cleared here so the copy back happens at most once per drag.
	            m_bInitSmallView = false;
	            if (bDrag && m_pManager.m_nViewIndex >= 0) {
	                int nFolderIndex = m_pManager.m_nViewIndex / 9;
	                int nFolderID = m_pFolderEditView.GetFolderID();
	                if (nFolderIndex == nFolderID) {
	                    int nFolderX = nFolderID % 6;
	                    int nFolderY = nFolderID / 6;
	                    int pViewIDs[] = new int[9];
	                    m_pFolderEditView.GetViewIDs(pViewIDs);
	                    m_pFolderEditSmallView[nFolderY][nFolderX].SetViewIDs(pViewIDs);
	                }
	            }
	        }
	 }
		
		/**
		 * Half-open hit test over each thumbnail frame; e.g. a point inside row 1, column 3
		 * returns 9, and a point in a gap returns -1.
		 */
		public int GetFolderIndex(CGPoint ptPos)
	{
	    for (int y = 0; y < 6; y++)
	    {
	        for (int x = 0; x < 6; x++)
	        {
	        	CGRect rcView = m_pFolderEditSmallView[y][x].getFrame();
	            if (ptPos.x >= rcView.origin.x && ptPos.x < rcView.origin.x + rcView.size.width &&
	                ptPos.y >= rcView.origin.y && ptPos.y < rcView.origin.y + rcView.size.height)
	            {
	                return y * 6 + x;
	            }
	        }
	    }
	    return -1;
	}
		
		/**
		 * Marks the 2x2 thumbnails at the scroll position as active; e.g. scroll (2,4) activates
		 * columns 2-3 in rows 4-5.
		 */
		public void InitScreen()
	{
	    CGPoint ptScroll = m_pScreenSettingsInfo.GetScrollPos();
	    for (int  y = 0; y < 6; y++)
	    {
	        for (int x = 0; x < 6; x++)
	        {
	            m_pFolderEditSmallView[y][x].InitView(m_pScreenSettingsInfo);
	            if ((x == (int)ptScroll.x || x == (int)ptScroll.x + 1) &&
	                (y == (int)ptScroll.y || y == (int)ptScroll.y + 1))
	            {
	                m_pFolderEditSmallView[y][x].SetActive(true);
	            }
	            else {
	                m_pFolderEditSmallView[y][x].SetActive(false);
	            }
	        }
	    }
	    m_pFolderEditView.initView(null);
	    // Halving maps the scroll cell to its group box; e.g. (3,1) becomes (1.5,0.5), which the
	    // int casts below turn into box (1,0).
	    ptScroll.x /= 2;
	    ptScroll.y /= 2;
	    for (int  y = 0; y < 3; y++)
	    {
	        for (int  x = 0; x < 3; x++)
	        {
	            if (x == (int)ptScroll.x && y == (int)ptScroll.y) {
	                m_pGroupBox[y][x].SetColor(m_nBoxColorActive, 0);
	            }
	            else {
	                m_pGroupBox[y][x].SetColor(m_nBoxColorNormal, 0);
	            }
	        }
	    }
	}
	@Override
	public boolean IsEditView() {
	    return true;
	}
		
		public int OnBeginEdit() {
	    InitScreen();
	    return 0;
		}
		
		public int OnEndEdit()
	{
	    ClearResource();
	    CloseFolder(false);
	    return 0;
	}
		
		public void OnEndAnimation(boolean bEditMode){
		}

		/**
		 * Refreshes the thumbnail only when the pop-up is open on that same folder; otherwise it
		 * returns -1 and changes nothing.
		 */
		public int OnRemoveView(int nFolderIndex)
	{
	    if (m_pFolderEditView.getVisibility() == View.INVISIBLE) {
	        return -1;
	    }
	    int nFolderID = m_pFolderEditView.GetFolderID();
	    if (nFolderID != nFolderIndex) {
	        return -1;
	    }
	    int x = nFolderID % 6;
	    int y = nFolderID / 6;
	    m_pFolderEditSmallView[y][x].InitView(m_pScreenSettingsInfo);
	    return 0;
		}
		
	/**
	 * Toggles by tap: with the pop-up hidden, a release inside opens the folder; with it open,
	 * only a tap on the same folder closes it, and taps on others are ignored.
	 */
	public void OnFolderTouchEnd(int nFolderIndex, boolean bInside)
	{
	    if (m_pFolderEditView.getVisibility() == View.INVISIBLE ) {
	        if (bInside) {
	            OpenFolder(nFolderIndex, true);
	        }
	    }
	    else
	    {
	        int nFolderID = m_pFolderEditView.GetFolderID();
	        if (nFolderID == nFolderIndex) {
	            CloseFolder(false);
	        }
	    }
	}

	public void OnCoverTouchEnd()
	{
	    CloseFolder(false);
	}
	/**
	 * Runs from handler message 1: a non-negative target opens that folder as a hover open, and -1
	 * closes the pop-up as part of a drag.
	 */
	public void OnTimer()
	{
		CancelTimer();
		if(m_nFolderIndex >= 0) OpenFolder(m_nFolderIndex, false);
		else CloseFolder(true);
		
	}
	/**
	 * Ignored for a negative ID or while a pop-up is already showing, so another folder opens only
	 * after the current one closes.
	 */
	public void OpenFolder(int nFolderID, boolean bFolderOut)
	{
	    if (nFolderID < 0) return;
	    if (m_pFolderEditView.getVisibility() == View.VISIBLE )
	        return;
	    
	    int x = nFolderID % 6;
	    int y = nFolderID / 6;
	    int pViewIDs[] = new int[9];
	    m_pFolderEditSmallView[y][x].GetViewIDs(pViewIDs);
	    CGRect rcView = m_pFolderEditSmallView[y][x].getFrame();
	    CGRect rcFolder = m_pFolderEditView.getFrame();
	    // Centres the pop-up under the thumbnail; e.g. thumbnail x=10, width 100 and pop-up width
	    // 300 give -90, which the next check clamps to 10.
	    int nXPos = (int)(rcView.origin.x - (rcFolder.size.width - rcView.size.width) / 2.f);
	    int nYPos = 0;
	    nYPos = (int)(rcView.origin.y + rcView.size.height);
	    nYPos += m_pFolderEditView.GetMarginHeight();
	    if (nXPos < 0) {
	        nXPos = (int)rcView.origin.x;
	    }
	    else if (nXPos > (int)(m_rcFrame.size.width - rcFolder.size.width)) {
	    	nXPos = (int)(rcView.origin.x + rcView.size.width - rcFolder.size.width);
	    }
	    // If there is no room below, the pop-up moves above the thumbnail with the same margin.
	    if (nYPos + rcFolder.size.height > m_rcFrame.size.height ) 
	    {
	    	nYPos = (int)(rcView.origin.y - rcFolder.size.height);
	        nYPos -= m_pFolderEditView.GetMarginHeight();
	    }
	    rcFolder.origin.x = nXPos;
	    rcFolder.origin.y = nYPos;
	    CGPoint ptDir = CGPoint.Make(0.f, 0.f);
	    // ptDir.x is the thumbnail centre relative to the pop-up's left edge; ptDir.y is -1 when
	    // the pop-up lies below the thumbnail and 1 when above.
	    ptDir.x = rcView.origin.x + (int)(rcView.size.width / 2.f) - rcFolder.origin.x;
	    ptDir.y =  (nYPos > rcView.origin.y)? -1.f : 1.f;
	    m_pFolderEditView.setFolderID(nFolderID);
	    m_pFolderEditView.initView(pViewIDs);
	    m_pFolderEditView.MoveView(rcFolder, ptDir);
	    // Z-order: the cover goes to the front, then the source thumbnail above it, then the
	    // pop-up above both.
	    m_pZoomView.bringChildToFront(m_pCover);
	    m_pZoomView.bringChildToFront(m_pFolderEditSmallView[y][x]);
	    m_pFolderEditView.BringToFront();
	    m_pCover.setVisibility(View.VISIBLE);
	    m_pFolderEditView.setVisibility(View.VISIBLE);
	    m_bFolderOut = bFolderOut;
		}
	

	/**
	 * Rebuilds the whole screen; with bMoveFolder it reopens the folder that was open, as a tapped
	 * folder (bFolderOut true).
	 */
	public int ReloadView(boolean bMoveFolder)
	{
	    int nOpenFolderID = -1;
	    if (bMoveFolder && m_pFolderEditView.getVisibility() == View.VISIBLE) {
	        nOpenFolderID = m_pFolderEditView.GetFolderID();
	    }
	    OnEndEdit();
	    OnBeginEdit();
	    if (nOpenFolderID >= 0) {
	        OpenFolder(nOpenFolderID, true);
	    }
	    return 0;
	}

	public void SetGroupBoxAlpha(float fAlpha)
	{
	    for (int y = 0; y < 3; y++) {
	        for (int x = 0; x < 3; x++) {
	            m_pGroupBox[y][x].setAlpha(fAlpha);
	        }
	    }
	}

	/**
	 * Releases any previous manager first; the pop-up receives the same object, null included.
	 */
	public void SetManager(Object pManager)
	{
	    if (m_pManager != null)
	    {
	        m_pManager.release();
	        m_pManager = null;
	    }
	    if (pManager != null) {
	        m_pManager = (TTSUIVsEditDragManager) pManager;
	    }
	    m_pFolderEditView.SetManager(pManager);
	}
	
	private void CancelTimer() {
		m_pTimerHandler.removeMessages(1);
	}
	// TTSUIVsEditDragDelegate
	@Override
	public void onNotifyDragBegin() {
	    // Both flags start true only when the dragged view comes from a folder slot.
	    m_bInitSmallView = m_bPrevFolder = (m_pManager.m_nViewIndex >= 0);
	}
	@Override
	public int onNotifyDragMove(CGPoint ptTouch,CGPoint ptOffset)
	{
	    // The previous inside-pop-up state is kept so that leaving the pop-up cancels its drag
	    // once.
	    boolean bPrevFolder = m_bPrevFolder;
	    m_bPrevFolder = false;
	    int nFolderIndex = -1;
	    float fDelay = 0.f;
	    if (m_pFolderEditView.getVisibility() == View.VISIBLE )
	    {
	        CGRect rcView = m_pFolderEditView.getFrame();
	        // Centre of the dragged thumbnail; e.g. touch (200,300), offset (20,30) and a
	        // thumbnail of 80x60 give (220,300).
	        CGPoint ptCenter = CGPoint.Make(ptTouch.x - ptOffset.x + TTSUIThumbnailView.s_nThumbnailWidth / 2, ptTouch.y - ptOffset.y + TTSUIThumbnailView.s_nThumbnailHeight / 2);
	        if (ptCenter.x >= rcView.origin.x && ptCenter.x < rcView.origin.x + rcView.size.width &&
	        		ptCenter.y >= rcView.origin.y && ptCenter.y < rcView.origin.y + rcView.size.height)
	        {
	            CancelTimer();
	            m_bFolderOut = true;
	            m_bPrevFolder = true;
	            // Forwarded in pop-up coordinates, and the pop-up's result is returned; no timer
	            // runs while inside.
	            CGPoint ptDrag = CGPoint.Make( ptTouch.x-rcView.origin.x , ptTouch.y-rcView.origin.y );
	            return m_pFolderEditView.OnEditDragMoved(ptDrag,ptOffset);
	        }
	        if (bPrevFolder) {
	            m_pFolderEditView.OnEditDragCanceled(0, -1);
	        }
	        if (ptCenter.x >= 0 && ptCenter.x < m_rcFrame.size.width &&
	        	ptCenter.y >= 0 && ptCenter.y < m_rcFrame.size.height ) {		
	            // Inside the window but outside the pop-up: nFolderIndex stays -1, so the timer
	            // will close the pop-up after 0.1 s.
	            fDelay = 0.1f;
	        }
	        else {
	            CancelTimer();
	            return 0;
	        }
	    }
	    else {
	        CGPoint ptCenter = CGPoint.Make(ptTouch.x - ptOffset.x + TTSUIThumbnailView.s_nThumbnailWidth / 2, ptTouch.y - ptOffset.y + TTSUIThumbnailView.s_nThumbnailHeight / 2);
	        nFolderIndex = GetFolderIndex(ptCenter);
	        if (nFolderIndex >= 0) {
	            // Hovering a thumbnail arms a 0.5 s open; each later move re-arms it, so the
	            // folder opens only once moves stop for that long.
	            fDelay = 0.5f;
	        }
	    }

	    if (m_pTimerHandler.hasMessages(1))
	    {
	        // A pending close is kept while the touch stays within 10 px of where it was armed, so
	        // jitter does not keep postponing it.
	        if (fDelay > 0.f && nFolderIndex == m_nFolderIndex && m_nFolderIndex < 0) {
	            if (ptTouch.y >= m_ptTouch.y - 10.f && ptTouch.y <= m_ptTouch.y + 10.f &&
	                ptTouch.x >= m_ptTouch.x - 10.f && ptTouch.x <= m_ptTouch.x + 10.f)
	            {
	                return 0;
	            }
	        }
	        CancelTimer();
	    }
	    if (fDelay > 0.f) {
	        // A close is armed only when m_bFolderOut is set, so a pop-up opened by hovering stays
	        // until the drag has entered it and left again.
	        if (nFolderIndex >= 0 || m_bFolderOut ) {
	            m_nFolderIndex = nFolderIndex;
	            m_ptTouch = ptTouch;
				m_pTimerHandler.removeMessages(1);
				m_pTimerHandler.sendEmptyMessageDelayed(1, (long)(fDelay * 1000.f));
	        }
	    }
	    return 0;
	}
	@Override
	public int onNotifyDragEnd(CGPoint ptTouch, CGPoint ptOffset, boolean bCancel)
	{
	    // Any pending open or close is dropped before the drop is resolved.
	    CancelTimer();
	    m_bInitSmallView = false;
	    if (!bCancel)
	    {
	        CGPoint ptCenter = CGPoint.Make( ptTouch.x-ptOffset.x+TTSUIThumbnailView.s_nThumbnailWidth/2, ptTouch.y-ptOffset.y+TTSUIThumbnailView.s_nThumbnailHeight/2 );
			int		nIndex;
			int destFolderIndex;
			CGRect rcDrop;
			
	        if (m_pFolderEditView.getVisibility() == View.VISIBLE )
	        {
	            rcDrop = m_pFolderEditView.getFrame();
	            if (ptCenter.x >= rcDrop.origin.x && ptCenter.x < rcDrop.origin.x + rcDrop.size.width &&
	                ptCenter.y >= rcDrop.origin.y && ptCenter.y < rcDrop.origin.y + rcDrop.size.height)
	            {
	                CGPoint ptDrag = CGPoint.Make( ptTouch.x-rcDrop.origin.x, ptTouch.y-rcDrop.origin.y );
	                // The pop-up returns the target slot, or a negative value to refuse; only a 0
	                // from InsertChildView counts as success.
	                nIndex = m_pFolderEditView.OnEditDragEnded(ptDrag,ptOffset,m_pManager.m_dwViewID);
	                if (nIndex >= 0)
	                {
	                    destFolderIndex = m_pFolderEditView.GetFolderID();
	                    nIndex = m_pVSManager.InsertChildView(m_pManager.m_dwViewID, m_pManager.m_nViewIndex, destFolderIndex, nIndex);
	                    if (nIndex == 0)
	                    {
	                        int nFolderX = destFolderIndex % 6;
	                        int nFolderY = destFolderIndex / 6;
	                        m_pFolderEditSmallView[nFolderY][nFolderX].InitView(m_pScreenSettingsInfo);
	                        return 0;
	                    }
	                }
	            }
	        }
			else {
	            // With no pop-up, a drop on a thumbnail inserts into that folder with slot -1.
	            destFolderIndex = GetFolderIndex(ptCenter);
				
	            if (destFolderIndex >= 0 && m_pVSManager.InsertChildView(m_pManager.m_dwViewID, m_pManager.m_nViewIndex, destFolderIndex, -1) == 0)
				{
	                int nFolderX = destFolderIndex % 6;
	                int nFolderY = destFolderIndex / 6;
	                m_pFolderEditSmallView[nFolderY][nFolderX].InitView(m_pScreenSettingsInfo);
	                return 0;
	            }
	        }
	    }
	    // Every path that does not return above restores the source folder's thumbnail and cancels
	    // the pop-up's drag; a drop outside an open pop-up always ends here.
	    int nSourceFolderIndex = -1;
	    if (m_pManager.m_nViewIndex >= 0 ) {
	        nSourceFolderIndex = m_pManager.m_nViewIndex / 9;
	    }
	    if (nSourceFolderIndex >= 0)
	    {
	        int nFolderX = nSourceFolderIndex % 6;
	        int nFolderY = nSourceFolderIndex / 6;
	        m_pFolderEditSmallView[nFolderY][nFolderX].InitView(m_pScreenSettingsInfo);
	    }
	    if (m_pFolderEditView.getVisibility() == View.VISIBLE )
	    {
	        if (m_pFolderEditView.GetFolderID() == nSourceFolderIndex) {
	            // When the pop-up shows the source folder, it gets the view ID and its slot (index
	            // % 9) back.
	            m_pFolderEditView.OnEditDragCanceled(m_pManager.m_dwViewID, m_pManager.m_nViewIndex % 9);
	        }
	        else {
	            m_pFolderEditView.OnEditDragCanceled(0, -1);
	        }
	    }
	    return 0;
	}
	@Override
	public void initWithContext(Context context, CGRect frame)
	{
		super.initWithContext(context, frame);
		SetViewSize();
		m_pFolderEditSmallView = new TTSUIFolderEditSmallView[6][6];
		m_pGroupBox = new TTSUIRoundRectView[3][3];
		m_pManager = null;

		// This handler is bound to the calling thread's Looper, so OnTimer runs on that thread;
		// message 1 is the only one acted on.
		m_pTimerHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				switch(msg.what)
				{
				case 1:
					OnTimer();
					break;
				default:
					break;
				}
			}
		};

		m_nFolderIndex = -1;

		setScrollEnabled(false);

		// Normal boxes are white at 179 of 255 alpha, about 70%; the active box is opaque.
		m_nBoxColorNormal = Color.argb(179, 255, 255, 255);
		m_nBoxColorActive = Color.argb(255, 255, 255, 255);

		int nItemHeight, nItemWidth, nMargin = 0, nTopGap = 0, nXGap, nYGap, nFolderWidth, nFolderHeight;
		// Cells are (width - 4) / 6 wide and height / 6 high, and the leftover is split as
		// margins; e.g. width 1000 gives 166 and a margin of 2.
		nItemWidth = (int)(m_rcFrame.size.width - 4);
		nItemWidth /= 6;
		nItemHeight = (int)m_rcFrame.size.height / 6;
		nMargin = ((int)m_rcFrame.size.width - nItemWidth * 6) / 2;
		nTopGap = ((int)m_rcFrame.size.height - nItemHeight * 6) / 2;

		nFolderWidth = TTSUIFolderEditSmallView.GetViewWidth();
		nFolderHeight = TTSUIFolderEditSmallView.GetViewHeight();
		nXGap = (nItemWidth - nFolderWidth) / 2;
		nYGap = (nItemHeight - nFolderHeight) / 2;
		// Shrinks the folder 2 px at a time until each side gap is at least 5; e.g. cell 166 and
		// folder 160 shrink to 156 with gap 5.
		while (nXGap < 5) {
			nFolderWidth -= 2;
			nXGap = (nItemWidth - nFolderWidth) / 2;
		}
		while (nYGap < 5) {
			nFolderHeight -= 2;
			nYGap = (nItemHeight - nFolderHeight) / 2;
		}
		int nHorGap = convertMinScaleSize(5,true);
		int nVertGap = nHorGap;

		int nLocalX, nLocalY;
		nLocalX = nMargin + nXGap;
		nLocalX -= nHorGap;
		nLocalY = nTopGap + nYGap;
		nLocalY -= nVertGap;

		// GroupBox: one box around each 2x2 block of folders
		for (int y = 0; y < 3; y++) {
			int tempX = nLocalX;
			for (int x = 0; x < 3; x++) {
				TTSUIRoundRectView pRoundRectView = new TTSUIRoundRectView(nLocalX, nLocalY,
						(nItemWidth - nXGap + nHorGap) * 2, (nItemHeight - nYGap + nVertGap) * 2);
				pRoundRectView.SetRadius(8, 0);
				pRoundRectView.SetColor(m_nBoxColorNormal, 0);
				m_pZoomView.addSubview(pRoundRectView);
				m_pGroupBox[y][x] = pRoundRectView;
				nLocalX += (nItemWidth * 2);
			}
			nLocalX = tempX;
			nLocalY += (nItemHeight * 2);
		}
		// FolderEditSmallView: even rows/columns shift forward, odd ones back, by the offset
		int nOffsetX = nXGap - ScreenScale.toScaledX(3);
		int nOffsetY = nYGap - ScreenScale.toScaledY(3);
		int nX, nY, nIndex;
		nIndex = 0;
		nY = nTopGap + nYGap;
		nX = nMargin + nXGap;
		for (int y = 0; y < 6; y++) {
			int localX, localY;
			localY = nY;
			if (nOffsetY > 0 && (y & 1) != 0)
				localY -= nOffsetY;
			else if (nOffsetY > 0)
				localY += nOffsetY;
			localX = nX;
			for (int x = 0; x < 6; x++) {
				localX = nX;
				if (nOffsetX > 0 && (x & 1) != 0)
					localX -= nOffsetX;
				else if (nOffsetX > 0)
					localX += nOffsetX;
				m_pFolderEditSmallView[y][x] = new TTSUIFolderEditSmallView(localX, localY, (nItemWidth - nXGap * 2), (nItemHeight - nYGap * 2));
				// IDs 0..35 are row-major, matching GetFolderIndex and the % 6 and / 6 splits used
				// elsewhere.
				m_pFolderEditSmallView[y][x].SetFolderID(nIndex);
				m_pFolderEditSmallView[y][x].SetTouchEventHandler(this);
				m_pZoomView.addSubview(m_pFolderEditSmallView[y][x]);
				nIndex++;
				nX += nItemWidth;
			}
			nY += nItemHeight;
			nX = nMargin + nXGap;
		}

		// Cover View
		m_pCover = new TTSUIVsEditCoverView(0,0, (int)m_rcFrame.size.width, (int)m_rcFrame.size.height );
		m_pZoomView.addSubview(m_pCover);

		// Folder Edit View
		m_pFolderEditView = new TTSUIFolderEditView(0,0,1,1);
		m_pFolderEditView.SetScaledSize();
		m_pZoomView.addSubview(m_pFolderEditView);
		m_pFolderEditView.AddDrawView();
		m_pCover.setVisibility( View.INVISIBLE);
		m_pFolderEditView.setVisibility( View.INVISIBLE);
	}

	@Override
	public void dealloc()
	{
		// Resources are cleared and the manager released before views go away; cancelling the
		// timer keeps a pending message from calling OnTimer on released views.
		ClearResource();
		if (m_pManager != null) {
			m_pManager.release();
			m_pManager = null;
		}
		CancelTimer();
		m_pTimerHandler = null;

		m_pFolderEditView.removeFromSuperview();
		m_pFolderEditView.release();
		m_pFolderEditView = null;

		m_pCover.removeFromSuperview();
		m_pCover.release();
		m_pCover = null;

		for (int y = 0; y < 6; y++) {
			for (int x = 0; x < 6; x++) {
				m_pFolderEditSmallView[y][x].removeFromSuperview();
				m_pFolderEditSmallView[y][x].release();
				m_pFolderEditSmallView[y][x] = null;
			}
		}
		for (int y = 0; y < 3; y++) {
			for (int x = 0; x < 3; x++) {
				m_pGroupBox[y][x].removeFromSuperview();
				m_pGroupBox[y][x].release();
				m_pGroupBox[y][x] = null;
			}
		}

		super.dealloc();
	}
	public static boolean s_bHorzScale;
	/**
	 * Scales by the axis whose scale departs less from 1:1 (Y when s_bHorzScale); bPad keeps the
	 * result from falling below nSize, e.g. 5 scaling to 3 returns 5.
	 */
	public static int convertMinScaleSize(int nSize, boolean bPad)
	{
	    int nScaled;
	    if (s_bHorzScale) {
	        nScaled = ScreenScale.toScaledY(nSize);
	    }
	    else {
	        nScaled = ScreenScale.toScaledX(nSize);
	    }
	    if (bPad && nScaled < nSize) {
	        nScaled = nSize;
	    }
	    return nScaled;
	}
	/**
	 * Mirrors convertMinScaleSize with the axes swapped, using the axis that departs more from
	 * 1:1.
	 */
	public static int convertMaxScaleSize(int nSize, boolean bPad)
	{
	    int nScaled;
	    if (s_bHorzScale) {
	        nScaled = ScreenScale.toScaledX(nSize);
	    }
	    else {
	        nScaled = ScreenScale.toScaledY(nSize);
	    }
	    if (bPad && nScaled < nSize) {
	        nScaled = nSize;
	    }
	    return nScaled;
	}
}

/*
 * Lays out a 6x6 grid of child frame windows inside a zoomable vertical scroll view with a nested
 * horizontal scroller, showing a 2x2 block at a time, and keeps controller visibility, merged-cell
 * expansion and the scroll position in step with the shared screen settings. initWithContext
 * builds the frames and a handler; SetScreenSettings loads the visible block at once and then
 * posts handler messages that load the remaining rows two at a time. Drags and ScrollTo requests
 * both end in OnScrollPosChanged, which snaps to an even grid cell, toggles controllers and stores
 * the position. onTouchEvent hands each gesture to either the vertical or the horizontal scroller,
 * and the content-offset and scrollbar overrides merge the two into one offset. Most actions are
 * skipped while the zoom scale is not exactly 1.
 */
package kr.co.prilevio.kiwoomherot.TTSUI;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import unnamed.HandlerRegistry;

public class TTSUIVirtualSpaceViewWnd extends TTSUIVirtualSpaceWnd {

	/**
	 * Created in initWithContext; message 1 carries a three-byte position buffer and drives
	 * CreateNextChildView, and dealloc removes pending ones.
	 */
	public Handler							m_pHandler;	
	/**
	 * Frames indexed [row][column], 6 by 6; IDs run row by row, so ID 14 is row 2, column 2, and
	 * every ID-to-cell conversion here uses id / 6 and id % 6.
	 */
	public TTSUIChildFrameWnd				m_pChildFrameWnd[][]; 
	public int            					m_nTouchTarget; // 실제 ScrollView를 터치 했을때 터치가 속한 View.  
	public float          					m_fDownX; // 터치 다운 X좌표.
	public float          					m_fDownY; // 터치 다운 Y좌표.
	/**
	 * Pixel target of a pending ScrollTo; (-1, -1) means none. While set, scrollTo and scrollBy
	 * are let through, and scrollViewDidScroll clears it on arrival.
	 */
	public CGPoint							m_ptScrollTo;
	/**
	 * True between OnTextInputBegin and OnTextInputEnd, while the minimum zoom scale is pinned to
	 * 1.
	 */
	public boolean                    		m_bTextInput;
	/**
	 * Whether MoveShift has currently moved the view up by one child-frame height.
	 */
	public boolean							m_bShiftUp;
	/**
	 * Created in AddZoomView; when present it owns the x offset, the horizontal scrollbar metrics
	 * and horizontal drags.
	 */
	public TTSUIVirtualSpaceHorzScrollView m_pHorzScrollView;
	/**
	 * Time and y of the previous event seen by onTouchEvent, used to detect a gap of 200 ms or
	 * more between moves.
	 */
	public long								m_nLastEventTime = 0;
	public float							m_fLastY = (float)0.0;

	public TTSUIVirtualSpaceViewWnd(int x, int y, int nWidth, int nHeight) {
		super(x, y, nWidth, nHeight);
		// -1 means no scroller has claimed the gesture yet.
		m_nTouchTarget = -1;
		m_fDownX = (float)0.0;
		m_fDownY = (float)0.0;
	}
	
	public TTSUIVirtualSpaceViewWnd(CGRect frame) {
		super(frame);
		m_nTouchTarget = -1;
		m_fDownX = (float)0.0;
		m_fDownY = (float)0.0;
	}
	
	/**
	 * With bActivate true, controllers in the 2x2 block at the stored scroll position are made
	 * visible after a 0.01 delay; every other controller, and every controller when bActivate is
	 * false, is set invisible both at once and again after the delay. Frames without an active
	 * controller are skipped, and without screen settings the block at (0, 0) is used.
	 */
	public void OnActivate(boolean bActivate)
	{
		CGPoint ptScrollPos = m_pScreenSettingsInfo != null ? m_pScreenSettingsInfo.GetScrollPos()
															: CGPoint.Make(0, 0);
		int nScrollX = (int)ptScrollPos.x;
		int nScrollY = (int)ptScrollPos.y;
		
		for (int i = 0; i < 6; i++) {
			for (int j = 0; j < 6; j++) {
				TTSUIChildFrameWnd pChildFrameWnd = m_pChildFrameWnd[i][j];
				TTSUIChildViewController pCurController = pChildFrameWnd.GetActiveViewController();
				if (pCurController == null)
					continue;
				
				if (bActivate) {
					if (i == nScrollY || i == nScrollY + 1) { // i is not a array index. It's row index.
						if (j == nScrollX || j == nScrollX + 1) { // j is not a array index. It's column index.
							pCurController.OnActivateWithDelay(m_pChildFrameWnd[i][j], TTSUIChildViewController._VS_CHILDVIEW_ACTIVATE_VISIBLE, (float)0.01);
							// Offset inside the visible block, 0 or 1 per axis: for scroll
							// position (2, 4) the cell at row 5, column 3 gets SetVsScroll(1, 1).
							pCurController.SetVsScroll(j - nScrollX, i - nScrollY);
						}
						else {
							pCurController.OnActivate(TTSUIChildViewController._VS_CHILDVIEW_ACTIVATE_INVISIBLE);
							pCurController.OnActivateWithDelay(m_pChildFrameWnd[i][j], TTSUIChildViewController._VS_CHILDVIEW_ACTIVATE_INVISIBLE, (float)0.01);
						}
					} else {
						pCurController.OnActivate(TTSUIChildViewController._VS_CHILDVIEW_ACTIVATE_INVISIBLE);
						pCurController.OnActivateWithDelay(m_pChildFrameWnd[i][j], TTSUIChildViewController._VS_CHILDVIEW_ACTIVATE_INVISIBLE, (float)0.01);
					}
				} else {
					pCurController.OnActivate(TTSUIChildViewController._VS_CHILDVIEW_ACTIVATE_INVISIBLE);
					pCurController.OnActivateWithDelay(m_pChildFrameWnd[i][j], TTSUIChildViewController._VS_CHILDVIEW_ACTIVATE_INVISIBLE, (float)0.01);
				}
			}
		}		
	}

	/**
	 * Snaps the combined content offset to an even grid cell and, only when that differs from the
	 * stored position, re-targets controller visibility, stores the new cell and sends code 1005
	 * through HandlerRegistry. Does nothing while zoomed.
	 */
	public void OnScrollPosChanged()
	{
    	if (IsEnabled() == false) return;

    	CGPoint ptScrollPos = getContentOffset();

    	// X 좌표는 2의 배수 Y 좌표는 2의 배수만 해당 가능.		
		int nScrollPosX = (int)((ptScrollPos.x / (float)(TTSUIViewSize.CHILDFRAME_WIDTH * 2)) + 0.5f) * 2;
		// The offset is divided by two frame sizes, rounded half up and doubled: an x offset of
		// 2.9 frame widths gives 1.45 + 0.5 = 1.95, truncated to 1, so column 2; exactly 3 widths
		// gives 2, so column 4.
		int nScrollPosY = (int)((ptScrollPos.y / (float)(TTSUIViewSize.CHILDFRAME_HEIGHT * 2)) + 0.5f) * 2;
		
		// Clamped to 0..4 so the block's second row and column (index + 1) stay inside the 6x6
		// array.
		if(nScrollPosX < 0)
			nScrollPosX = 0;
		else if(nScrollPosX > 4)
			nScrollPosX = 4;
		
		if(nScrollPosY < 0)
			nScrollPosY = 0;
		else if(nScrollPosY > 4)
			nScrollPosY = 4;
	    
		CGPoint scrollPos = m_pScreenSettingsInfo.GetScrollPos();
	    // Unchanged cell: returning here keeps repeated scroll callbacks from re-toggling
	    // controllers.
	    if (((int)scrollPos.x == nScrollPosX) && ((int)scrollPos.y == nScrollPosY))
	    {
			return;
	    }
	    
	    for (int i = 0; i < 6; i++) {
			for (int j = 0; j < 6; j++) {
				TTSUIChildFrameWnd pChildFrameWnd = m_pChildFrameWnd[i][j];
				boolean bFolderMode = pChildFrameWnd.IsFolderMode();
	            TTSUIChildViewController pCurController = pChildFrameWnd.GetActiveViewController();

	            if (pCurController == null)
	            {
	                continue;
	            }

	            if ((i == nScrollPosY || i == (nScrollPosY + 1)) && (j == nScrollPosX || j == (nScrollPosX + 1)))
	            {
					// Folder-mode frames keep their activation state but still learn their offset
					// inside the visible block.
					if (bFolderMode == false) {
						pCurController.OnActivateWithDelay(m_pChildFrameWnd[i][j], TTSUIChildViewController._VS_CHILDVIEW_ACTIVATE_VISIBLE, (float)0.01);
					}
					pCurController.SetVsScroll(j - nScrollPosX, i - nScrollPosY);
	            }
	            else
	            {
					if (bFolderMode == false) {
						pCurController.OnActivate(TTSUIChildViewController._VS_CHILDVIEW_ACTIVATE_INVISIBLE);
						pCurController.OnActivateWithDelay(m_pChildFrameWnd[i][j], TTSUIChildViewController._VS_CHILDVIEW_ACTIVATE_INVISIBLE, (float)0.01);
					}
		        }
			}
	    }

		// Stored only after the loop, so the early return above compares against the previous
		// cell, and the broadcast happens only on an actual change.
		m_pScreenSettingsInfo.SetScrollPos(CGPoint.Make(nScrollPosX, nScrollPosY));
		HandlerRegistry.dispatchToHandlers(1005, 0, 0, null);
	}
	
	/**
	 * Removes the view at nViewIndex from folder nFolderID (row id / 6, column id % 6) and tears
	 * its controller down: set inactive, detached from its parent, released. Always returns 0.
	 */
	public int RemoveChildView(int dwViewID, int nFolderID, int nViewIndex)
	{
		int nX = nFolderID % 6;
		int nY = nFolderID / 6;
		
		TTSUIChildFrameWnd pChildFrame = m_pChildFrameWnd[nY][nX];
		// Read before RemoveView so the check below compares against the active view as it was
		// before removal.
		int nActiveView = pChildFrame.m_nActiveView;
		TTSUIChildViewController pController = pChildFrame.RemoveView(nViewIndex);
		if(pController != null)
		{
			pController.OnActivate(TTSUIChildViewController._VS_CHILDVIEW_ACTIVATE_INACTIVE);
			pController.removeFromSuperview();
			pController.release();
		}
		
		if(nActiveView == nViewIndex)
		{
   			// The removed view was the active one: the block is re-laid out from what is now
   			// active or from a neighbour; a folder-mode frame still expanded is then collapsed to
   			// 0, applied but not saved.
   			ExpandChildViewOnRemove(nY, nX);
			if(pChildFrame.IsFolderMode())
			{
				pChildFrame.ResetPrevExpand();
				if(pChildFrame.m_nExpand != 0)
					OnExpandChildView(nY, nX, 0, true, false);
			}
			
			// The newly active controller starts out invisible.
			pController = pChildFrame.GetActiveViewController();
	        if (pController != null) pController.OnActivate(TTSUIChildViewController._VS_CHILDVIEW_ACTIVATE_INVISIBLE);
		}
        
		return 0;
	}

	/**
	 * Places a view at a flat destination index, folder * MAX_CHILD_VIEW + slot. A negative
	 * nSrcIndex inserts a new view with no controller; a source in the same folder is reordered
	 * with MoveView and the method returns at once; a source in another folder is removed there
	 * and inserted here. Always returns 0.
	 */
	public int InsertChildView(int dwViewID, int nSrcIndex, int nDstIndex)
	{
		int nDstFolderID = nDstIndex / TTSUIFolderView.MAX_CHILD_VIEW;
		int nDstViewIndex = nDstIndex % TTSUIFolderView.MAX_CHILD_VIEW;
		int nDstX = nDstFolderID % 6;
        int nDstY = nDstFolderID / 6;
        TTSUIChildFrameWnd pFrame = m_pChildFrameWnd[nDstY][nDstX];
        TTSUIChildFrameWnd pSrcWnd = null;
        int nSrcFolderID = -1;
        int nSrcX = 0;
        int nSrcY = 0;
        int nSrcViewIndex = -1;
        boolean bSrcActive = false;

        if(nSrcIndex >= 0)
    	{
        	nSrcFolderID = nSrcIndex / TTSUIFolderView.MAX_CHILD_VIEW;
        	nSrcViewIndex = nSrcIndex % TTSUIFolderView.MAX_CHILD_VIEW;
            if (nSrcFolderID == nDstFolderID)
            {
            	pFrame.MoveView(nSrcViewIndex, nDstViewIndex);
            }
            else
            {
                nSrcX = nSrcFolderID % 6;
                nSrcY = nSrcFolderID / 6;
                pSrcWnd = m_pChildFrameWnd[nSrcY][nSrcX];

   			 	// Checked before the view is removed from the source frame.
   			 	if(pSrcWnd.m_nActiveView == nSrcViewIndex)
   			 		bSrcActive = true;
   			 	pFrame.InsertView(dwViewID, pSrcWnd.RemoveView(nSrcViewIndex), nDstViewIndex);
            }
    	}
    	else
    	{
    		pFrame.InsertView(dwViewID, null, nDstViewIndex);
    	}
        
    	// A reorder inside one folder stops here, with no re-layout or activation change.
    	if(nSrcFolderID >= 0 && nSrcFolderID == nDstFolderID)
    	{
    		return 0;
    	}

        // The moved view was active in its old folder: that folder's block is re-laid out and its
        // new active controller made invisible, as in RemoveChildView.
        if(nSrcFolderID >= 0 && bSrcActive)
		{
   			ExpandChildViewOnRemove(nSrcY, nSrcX);
            TTSUIChildViewController pController = pSrcWnd.GetActiveViewController();
            if (pController != null) pController.OnActivate(TTSUIChildViewController._VS_CHILDVIEW_ACTIVATE_INVISIBLE);
		}
        
        // If the destination's stored active slot is the slot just filled, that view's saved
        // expand state is re-applied and saved.
        int nState = m_pScreenSettingsInfo.GetFolderState(nDstY, nDstX, TTSUIScreenSettingsInfo._FOLDER_STATE_ACTIVEVIEW);
        if(nState == nDstViewIndex)
        {
        	nState          = m_pScreenSettingsInfo.GetViewState(nDstY, nDstX, nState, TTSUIScreenSettingsInfo._CHILDVIEW_STATE_EXPAND);
			OnExpandChildView(nDstY, nDstX, nState, true, true);
            pFrame.GetActiveViewController().OnActivate(TTSUIChildViewController._VS_CHILDVIEW_ACTIVATE_INVISIBLE);
        }
        
    	return 0;
	}
    
	/**
	 * IDs outside 0..35 give an index outside the array and throw ArrayIndexOutOfBoundsException.
	 */
	public TTSUIChildFrameWnd GetChildFrame(int nFolderID)
    {
    	int nX = nFolderID % 6;
    	int nY = nFolderID / 6;
        
        return m_pChildFrameWnd[nY][nX];
    }
    
	/**
	 * Flips every frame whose folder SHOW state is non-zero: entering edit mode turns it from 0 to
	 * 90 degrees over 500 ms with acceleration; leaving turns it from 90 back to 0 with
	 * deceleration after a 500 ms start offset. Hidden frames are skipped.
	 */
	public void BeginAnimation(boolean bEditMode, float fAnimateTime, int nValue)
    {
    	for (int i = 0; i < 6; i++)
    	{
        	for (int j = 0; j < 6; j++)
        	{
        	      int nState = m_pScreenSettingsInfo.GetFolderState(i, j, TTSUIScreenSettingsInfo._FOLDER_STATE_SHOW);
        	      if(nState == 0)
        	      	continue;

        	      float fromDegrees = bEditMode ? 0 : 90;
        	      float toDegrees = bEditMode ? 90 : 0;
   	              final float halfWidth = (float)m_pChildFrameWnd[i][j].getWidth() / (float)2;
   	              final float halfHeight = (float)m_pChildFrameWnd[i][j].getHeight() / (float)2;
	              final Flip3DAnimation fanim = new Flip3DAnimation(fromDegrees, toDegrees, halfWidth, halfHeight);
   	              fanim.setDuration(500);
             	  fanim.setFillEnabled(true);
             	  // Fill-after keeps each frame at its end angle once the flip finishes, until
             	  // ClearAllAnimations removes the animation.
             	  fanim.setFillAfter(true);
             	  
             	  if(bEditMode)
                  {
             		  fanim.setInterpolator(new AccelerateInterpolator());
                  }
             	  else
                  {
             		  fanim.setInterpolator(new DecelerateInterpolator());
                	  // Fill-before applies the 90-degree start angle during the 500 ms offset, so
                	  // the frame does not show flat before it turns back.
                	  fanim.setFillBefore(true);
                  	  fanim.setStartOffset(500);
                  }
                  m_pChildFrameWnd[i][j].setVisibility(View.VISIBLE);
             	  m_pChildFrameWnd[i][j].startAnimation(fanim);
        	}
    	}
    }

	@Override
	public void ClearAllAnimations()
	{
		// Clears the flips on all 36 frames before the base class clears its own animations.
		for (int i = 0; i < 6; i++)
		{
	    	for (int j = 0; j < 6; j++)
	    	{
	    		m_pChildFrameWnd[i][j].clearAnimation();
	    	}
		}
		super.ClearAllAnimations();
	}

	public void OnEndAnimation(boolean bEditMode)
    {
    }

	@Override
	public void Close()
	{
    	// Closes each frame that exists, then the base window.
    	for (int i = 0; i < 6; i++) {
        	for (int j = 0; j < 6; j++) {
        		TTSUIChildFrameWnd pFrame = m_pChildFrameWnd[i][j];
        		if(pFrame != null)
        			pFrame.Close();
        	}
    	}
    	super.Close();
	}
	
	/**
	 * Enters text-input mode and shifts the view up or down. A repeat call with the same shift is
	 * ignored, and nothing happens while zoomed; only the first call pins the minimum zoom scale
	 * to 1, which OnTextInputEnd puts back to m_fMinimumZoomScale.
	 */
	public void OnTextInputBegin(boolean bShiftUp)
	{
		if(m_bTextInput && bShiftUp == m_bShiftUp)
			return;
		
		if(IsEnabled() == false)
			return;

		if(m_bTextInput == false)
		{
			setMinimumZoomScale(1.0f);
			m_bTextInput = true;
		}

		MoveShift(bShiftUp);
	}
	
	/**
	 * Leaves text-input mode: restores the minimum zoom scale and shifts the view back down.
	 * Ignored when not in text input.
	 */
	public void OnTextInputEnd()
	{
		if(m_bTextInput == false)
			return;

		setMinimumZoomScale(m_fMinimumZoomScale);
		m_bTextInput = false;
		
		MoveShift(false);
	}

	/**
	 * Forwards the side-tab setting only to frames that currently have an active controller.
	 */
	public void onFolderSideTabDisplayChanged(boolean bEnable)
	{
		for (int i = 0; i < 6; i++) {
			for (int j = 0; j < 6; j++) {
				TTSUIChildFrameWnd pFrame = m_pChildFrameWnd[i][j];
				TTSUIChildViewController pController = pFrame.GetActiveViewController();
				if (pController != null)  pFrame.onFolderSideTabDisplayChanged(bEnable);
			}
		}		
	}
	
	/**
	 * The grid counts as usable only at a zoom scale of exactly 1.0; while zoomed, scroll
	 * snapping, ScrollTo, text-input shifts and showing frames are all skipped.
	 */
	public boolean IsEnabled()
	{
		if(getZoomScale() != 1.0f)
			return false;
		return true;
	}

	/**
	 * Raises the frame for nFolderID above its siblings inside the zoom view.
	 */
	public void BringChildFrameToFront(int nFolderID)
	{
		int nX = nFolderID % 6;
    	int nY = nFolderID / 6;

		m_pZoomView.bringChildToFront(m_pChildFrameWnd[nY][nX]);
	}
	
	/**
	 * Loads one band of two rows per call; pPos holds the band (0..2), the scroll column and the
	 * scroll row. Cells of the visible 2x2 block, already loaded by SetScreenSettings, are
	 * skipped; each other frame gets its stored views, size and visibility, with its controller
	 * invisible. The next band is posted with the same buffer, so band 0 covers rows 0-1, band 1
	 * rows 2-3 and band 2 rows 4-5, each in its own handler message.
	 */
	public void	CreateNextChildView(byte[] pPos)
	{		
		int[] nChildViewIDs = new int[TTSUIFolderView.MAX_CHILD_VIEW];
		byte nCurIndex = pPos[0];
		int nScrollPosX = pPos[1];
    	int nScrollPosY = pPos[2];
    
    	int nEndPos = (nCurIndex * 2) + 2;
    	
    	for (int i = nCurIndex * 2; i < nEndPos; i++)
    	{
        	for (int j = 0; j < 6; j++)
        	{
        		// True when the cell lies outside the visible block on either axis.
        		if(!(j == nScrollPosX || j == (nScrollPosX + 1)) || !(i == nScrollPosY || i == (nScrollPosY + 1)))
        		{
            		TTSUIChildFrameWnd pFrameWnd = m_pChildFrameWnd[i][j];
            		if(pFrameWnd != null)
            		{
            			// GetChildViewIDs takes column then row, while GetFolderState takes row
            			// then column.
            			pFrameWnd.SetChildView(m_pScreenSettingsInfo == null ? null : m_pScreenSettingsInfo.GetChildViewIDs(j, i, nChildViewIDs), 
            								  m_pScreenSettingsInfo.GetFolderState(i, j, TTSUIScreenSettingsInfo._FOLDER_STATE_ACTIVEVIEW), 0);
            			int nExpand = m_pScreenSettingsInfo.GetFolderState(i, j, TTSUIScreenSettingsInfo._FOLDER_STATE_EXPAND);
            			int nHideState = m_pScreenSettingsInfo.GetFolderState(i, j, TTSUIScreenSettingsInfo._FOLDER_STATE_SHOW);
            			// Sizes only this one frame from its stored mask, leaving neighbours and
            			// settings untouched.
            			OnInitExpandChildView(i, j, nExpand);
    					if(nHideState == 0)
    					{
    						pFrameWnd.setVisibility(View.INVISIBLE);
    					}
    					else
    					{
    						// Shown frames are made visible only at zoom 1; otherwise their
    						// visibility is left as it was.
    						if(IsEnabled())
        						pFrameWnd.setVisibility(View.VISIBLE);
    					}

						TTSUIChildViewController pController = pFrameWnd.GetActiveViewController();
		                if (pController != null) pController.OnActivate(TTSUIChildViewController._VS_CHILDVIEW_ACTIVATE_INVISIBLE);
            		}
        		}
        	}
    	}

    	nCurIndex++;
    	// Stops after band 2; the same buffer becomes the next message's payload.
    	if(nCurIndex < 3)
    	{
    		pPos[0] = nCurIndex;
    		Message msg = m_pHandler.obtainMessage();
    		msg.what = 1;
    		msg.obj = pPos;
    		m_pHandler.sendMessage(msg);    		
    	}    	
	}
	
	/**
	 * Handles horizontal-scroller movement: runs the same arrival check as a vertical scroll, and
	 * since this view reports the horizontal scrollbar metrics, wakes its scrollbars, invalidating
	 * directly when awakenScrollBars starts no fade.
	 */
	public void OnHorzScroll()
	{
		scrollViewDidScroll(this);

		if(!awakenScrollBars())
			invalidate();
	}
	
	/**
	 * End-of-scroll handling runs only once both scrollers have stopped: this waits for the
	 * vertical one, and OnEndScroll waits for the horizontal one.
	 */
	public void OnHorzEndScroll()
	{
		if(IsScrolling())
			return;
		
		OnEndScroll();
	}

	/**
	 * Waits for the horizontal scroller to stop before ending the scroll.
	 */
	@Override
	public void OnEndScroll()
	{
		if(m_pHorzScrollView != null && m_pHorzScrollView.IsScrolling())
			return;

		super.OnEndScroll();
	}
	
	/**
	 * True while a ScrollTo target is pending; the (-1, -1) sentinel fails both checks.
	 */
	public boolean IsScrollTo()
	{
		if(m_ptScrollTo.x < 0 ||  m_ptScrollTo.y < 0)
			return false;
		return true;
	}
	
	/**
	 * Applies and saves nExpand for the frame holding pView, which may be the frame's child or
	 * grandchild; deeper views and views outside a frame are ignored. The frame class is taken
	 * from cell [0][0], and the cell from the frame's ID.
	 */
	public void ExpandChildView(int nExpand, View pView)
	{
		ViewParent pParent = pView.getParent();
		if(pParent == null)
			return;
		
		Class MyIdentifier = m_pChildFrameWnd[0][0].getClass();
		if(!MyIdentifier.isInstance(pParent))
		{
			pParent = pParent.getParent();
			if(pParent == null)
				return;

			if(!MyIdentifier.isInstance(pParent))
				return;
		}

		TTSUIChildFrameWnd pChildFrame = (TTSUIChildFrameWnd)pParent;
		OnExpandChildView(pChildFrame.m_nID / 6, 
						  pChildFrame.m_nID % 6, nExpand, true, true);
	}
	
	/**
	 * Re-lays out a block after a cell's active view changed. If the active slot still has a view
	 * (ID above 0), that view's saved mask is applied to the cell. If it is empty, the cell's
	 * block partners are checked in turn (diagonal, vertical, horizontal), and the first whose
	 * saved mask expands on the needed axes (both, 0x30, or 3) is re-applied at that partner so it
	 * can cover this cell; with none, the cell's own saved state is applied.
	 */
	public void ExpandChildViewOnRemove(int nY, int nX)
	{
		int nActiveView = m_pScreenSettingsInfo.GetFolderState(nY, nX, TTSUIScreenSettingsInfo._FOLDER_STATE_ACTIVEVIEW);
		int nCurExpand = m_pScreenSettingsInfo.GetViewState(nY, nX, nActiveView, TTSUIScreenSettingsInfo._CHILDVIEW_STATE_EXPAND);

    	int[] nChildViewIDs = new int[TTSUIFolderView.MAX_CHILD_VIEW];
    	m_pScreenSettingsInfo.GetChildViewIDs(nX, nY, nChildViewIDs);
    	int nExpand;
    	if(nChildViewIDs[nActiveView] <= 0)
    	{
    		// 현재 뷰가 비어 있으면 같은 폴더 안의 이웃 영역 중 확장된 영역을 찾는다.
    		int nCurY = (nY % 2) == 0 ? nY + 1 : nY - 1;
    		// Partner in the same block: an even index + 1, an odd index - 1; for row 2, column 3
    		// the partners are row 3 and column 2.
    		int nCurX = (nX % 2) == 0 ? nX + 1 : nX - 1;

    		nActiveView = m_pScreenSettingsInfo.GetFolderState(nCurY, nCurX, TTSUIScreenSettingsInfo._FOLDER_STATE_ACTIVEVIEW);
        	nExpand = m_pScreenSettingsInfo.GetViewState(nCurY, nCurX, nActiveView, TTSUIScreenSettingsInfo._CHILDVIEW_STATE_EXPAND);
       		if((nExpand & 3) != 0 && (nExpand & 0x30) != 0) 
    		{
       			nY = nCurY;
        		nX = nCurX;
    		}
       		else
       		{
        		nActiveView = m_pScreenSettingsInfo.GetFolderState(nCurY, nX, TTSUIScreenSettingsInfo._FOLDER_STATE_ACTIVEVIEW);
            	nExpand = m_pScreenSettingsInfo.GetViewState(nCurY, nX, nActiveView, TTSUIScreenSettingsInfo._CHILDVIEW_STATE_EXPAND);
	       		if((nExpand & 0x30) != 0)
	    			nY = nCurY;
	       		else
	       		{
	       			nActiveView = m_pScreenSettingsInfo.GetFolderState(nY, nCurX, TTSUIScreenSettingsInfo._FOLDER_STATE_ACTIVEVIEW);
	            	nExpand = m_pScreenSettingsInfo.GetViewState(nY, nCurX, nActiveView, TTSUIScreenSettingsInfo._CHILDVIEW_STATE_EXPAND);
	       			if((nExpand & 3) != 0)
	       				nX = nCurX;
	       			else
	       				nExpand = nCurExpand;
	       		}
       		}
    	}
    	else
    	{
    		nExpand = nCurExpand;
    	}
    	OnExpandChildView(nY, nX, nExpand, true, true);
	}
	
	/**
	 * Sizes one frame from an expand mask. Bits 1 and 2 widen it to two columns (1 also moves it
	 * one column left); 0x10 and 0x20 make it two rows tall (0x10 also moves it one row up).
	 * Example at row 2, column 3 with 0x11, W and H being the frame width and height: origin (2W,
	 * H), size 2W by 2H.
	 */
	public void OnInitExpandChildView(int nY, int nX, int nExpand)
	{
		int nWidth = 0;
		int nHeight = 0;

		TTSUIChildFrameWnd pFrameWnd = m_pChildFrameWnd[nY][nX];
		nWidth = TTSUIViewSize.CHILDFRAME_WIDTH * nX;
		nHeight = TTSUIViewSize.CHILDFRAME_HEIGHT * nY;
		int nSetWidth = TTSUIViewSize.CHILDFRAME_WIDTH;
		int nSetHeight = TTSUIViewSize.CHILDFRAME_HEIGHT;
		if((nExpand & 3) != 0)
		{
			nSetWidth += TTSUIViewSize.CHILDFRAME_WIDTH;
			if((nExpand & 1) != 0)
				nWidth = nWidth - TTSUIViewSize.CHILDFRAME_WIDTH;
		}
		if((nExpand & 0x30) != 0)
		{
			nSetHeight += TTSUIViewSize.CHILDFRAME_HEIGHT;
			if((nExpand & 0x10) != 0)
				nHeight = nHeight - TTSUIViewSize.CHILDFRAME_HEIGHT;
		}
    	pFrameWnd.setFrame(CGRect.Make(nWidth, nHeight, nSetWidth, nSetHeight));
    	pFrameWnd.OnExpandView(nExpand);
	}
	
	/**
	 * Resolves an expand request for cell (nY, nX) against the other cells of its 2x2 block (pivot
	 * at the even row and column), then resizes and shows or hides all four. nResultExpands[r][c]
	 * holds the block index r * 2 + c of the cell occupying (r, c); a cell pointing at itself is
	 * uncovered. bApply writes the masks and show flags to the settings, and bSave also persists
	 * them.
	 */
	public void OnExpandChildView(int nY, int nX, int nExpand, boolean bApply, boolean bSave)
	{
	    // A cell without an active controller cannot expand, so the request becomes a collapse.
	    if(m_pChildFrameWnd[nY][nX].GetActiveViewController() == null)
	    	nExpand = 0;

		int[][] nResultExpands = new int[2][2];
    	
		// Example: row 3, column 2 gives pivot (2, 2), horizontal index 0, vertical index 1, so
		// block index 2.
		int nPivotX = (nX & 0x01) != 0 ? nX - 1 : nX;
		int nPivotY = (nY & 0x01) != 0 ? nY - 1 : nY;        
		int nHorzIndex = nX - nPivotX;
		int nVertIndex = nY - nPivotY;  

		nResultExpands[0][0] = 0;
		nResultExpands[0][1] = 1;
		nResultExpands[1][0] = 2;
		nResultExpands[1][1] = 3;
		
		// Starts from the frames' live masks. A cell expanded on both axes toward the block's
		// inside covers all four, e.g. top-left with 0x22 (right and down); such a case is taken
		// alone.
		if((m_pChildFrameWnd[nPivotY][nPivotX].m_nExpand & 0x22) == 0x22)
		{
			nResultExpands[0][1] = 0;
			nResultExpands[1][0] = 0;
			nResultExpands[1][1] = 0;
		}
		else if((m_pChildFrameWnd[nPivotY][nPivotX + 1].m_nExpand & 0x21) == 0x21)
		{
			nResultExpands[0][0] = 1;
			nResultExpands[1][0] = 1;
			nResultExpands[1][1] = 1;
		}
		else if((m_pChildFrameWnd[nPivotY + 1][nPivotX].m_nExpand & 0x12) == 0x12)
		{
			nResultExpands[0][0] = 2;
			nResultExpands[0][1] = 2;
			nResultExpands[1][1] = 2;
		}
		else if((m_pChildFrameWnd[nPivotY + 1][nPivotX + 1].m_nExpand & 0x11) == 0x11)
		{
			nResultExpands[0][0] = 3;
			nResultExpands[0][1] = 3;
			nResultExpands[1][0] = 3;
		}
		else
		{
			// Otherwise each cell's single-axis expansion marks the one neighbour it covers, with
			// its horizontal bit taking precedence.
			if((m_pChildFrameWnd[nPivotY][nPivotX].m_nExpand & 2) != 0)
				nResultExpands[0][1] = 0;
			else if((m_pChildFrameWnd[nPivotY][nPivotX].m_nExpand & 0x20) != 0)
				nResultExpands[1][0] = 0;
			
			if((m_pChildFrameWnd[nPivotY][nPivotX + 1].m_nExpand & 1) != 0)
				nResultExpands[0][0] = 1;
			else if((m_pChildFrameWnd[nPivotY][nPivotX + 1].m_nExpand & 0x20) != 0)
				nResultExpands[1][1] = 1;
			
			if((m_pChildFrameWnd[nPivotY + 1][nPivotX].m_nExpand & 2) != 0)
				nResultExpands[1][1] = 2;
			else if((m_pChildFrameWnd[nPivotY + 1][nPivotX].m_nExpand & 0x10) != 0)
				nResultExpands[0][0] = 2;
						
			if((m_pChildFrameWnd[nPivotY + 1][nPivotX + 1].m_nExpand & 1) != 0)
				nResultExpands[1][0] = 3;
			else if((m_pChildFrameWnd[nPivotY + 1][nPivotX + 1].m_nExpand & 0x10) != 0)
				nResultExpands[0][1] = 3;
		}

		// 선택된 영역은 항상 자기 자신을 가리킨다.
		nResultExpands[nVertIndex][nHorzIndex] = nHorzIndex + nVertIndex * 2;

		// Saved masks of each cell's active view, used to give a neighbour its own expansion back
		// once the target stops covering it; folder-mode cells count as unexpanded.
		int[][]	nSavedExpands = new int[2][2];
		for (int i = 0; i < 2; i++)
		{
			for (int j = 0; j < 2; j++)
			{
				if(m_pChildFrameWnd[nPivotY + i][nPivotX + j].IsFolderMode() == false)
				{
					int nActiveView = m_pScreenSettingsInfo.GetFolderState(nPivotY + i, nPivotX + j, TTSUIScreenSettingsInfo._FOLDER_STATE_ACTIVEVIEW);
					nSavedExpands[i][j] = m_pScreenSettingsInfo.GetViewState(nPivotY + i, nPivotX + j, nActiveView, TTSUIScreenSettingsInfo._CHILDVIEW_STATE_EXPAND);
				}
				else
				{
					nSavedExpands[i][j] = 0;
				}
			}
		}

		// Both axes: the target takes the whole block.
		if(((nExpand & 3) != 0) && 
			((nExpand	 & 0x30) != 0))
		{
				nResultExpands[0][0] = nHorzIndex + nVertIndex * 2;
				nResultExpands[0][1] = nHorzIndex + nVertIndex * 2;
				nResultExpands[1][0] = nHorzIndex + nVertIndex * 2;
				nResultExpands[1][1] = nHorzIndex + nVertIndex * 2;
		}
		else if(((nExpand	 & 3) != 0))
		{
			// Horizontal only: the target takes its row. In the other row, cells that pointed at
			// the target return to themselves, and a freed cell whose saved mask expands toward
			// its row partner (2 for the left cell, 1 for the right) covers that partner again.
			nResultExpands[nVertIndex][0] = nHorzIndex + nVertIndex * 2;
			nResultExpands[nVertIndex][1] = nHorzIndex + nVertIndex * 2;
				
			int nResultIndex = (nVertIndex + 1) % 2;
			if(nResultExpands[nResultIndex][0] == nHorzIndex + nVertIndex * 2)
				nResultExpands[nResultIndex][0] = nResultIndex * 2;
			if(nResultExpands[nResultIndex][1] == nHorzIndex + nVertIndex * 2)
				nResultExpands[nResultIndex][1] = nResultIndex * 2 + 1;

			if(nResultExpands[nResultIndex][0] == nResultIndex * 2 && (nSavedExpands[nResultIndex][0] & 2) != 0)
				nResultExpands[nResultIndex][1] = nResultIndex * 2;
			if(nResultExpands[nResultIndex][1] == nResultIndex * 2 + 1 && (nSavedExpands[nResultIndex][1] & 1) != 0)
				nResultExpands[nResultIndex][0] = nResultIndex * 2 + 1;
		}
		else if((nExpand & 0x30) != 0)
		{
			// Vertical only, with rows and columns swapped: saved 0x20 lets a freed top cell cover
			// the one below, 0x10 a freed bottom cell the one above.
			nResultExpands[0][nHorzIndex] = nHorzIndex + nVertIndex * 2;
			nResultExpands[1][nHorzIndex] = nHorzIndex + nVertIndex * 2;
				
			int nResultIndex = (nHorzIndex + 1) % 2;
			if(nResultExpands[0][nResultIndex] == nHorzIndex + nVertIndex * 2)
				nResultExpands[0][nResultIndex] = nResultIndex;
			if(nResultExpands[1][nResultIndex] == nHorzIndex + nVertIndex * 2)
				nResultExpands[1][nResultIndex] = nResultIndex + 2;

			if(nResultExpands[0][nResultIndex] == nResultIndex * 1 && (nSavedExpands[0][nResultIndex] & 0x20) != 0)
				nResultExpands[1][nResultIndex] = nResultIndex;
			if(nResultExpands[1][nResultIndex] == nResultIndex + 2 && (nSavedExpands[1][nResultIndex] & 0x10) != 0)
				nResultExpands[0][nResultIndex] = nResultIndex + 2;
		}
		else
		{
			// No expansion: the target keeps just its own cell. Cells that pointed at it return to
			// themselves, then the diagonal, side (same row) and below (same column) cells each
			// regain their saved expansion where it does not reach the target.
			int nResultHorzIndex = (nHorzIndex + 1) % 2;
			int nResultVertIndex = (nVertIndex + 1) % 2;
			int nCurrentIndex = nResultVertIndex * 2 + nResultHorzIndex;
			int nSideIndex = nVertIndex * 2 + nResultHorzIndex;
			int nBelowIndex = nResultVertIndex * 2 + nHorzIndex;
			
			if(nResultExpands[nResultVertIndex][nResultHorzIndex] == nHorzIndex + nVertIndex * 2)
				nResultExpands[nResultVertIndex][nResultHorzIndex] = nCurrentIndex;
			if(nResultExpands[nVertIndex][nResultHorzIndex] == nHorzIndex + nVertIndex * 2)
				nResultExpands[nVertIndex][nResultHorzIndex] = nResultHorzIndex + nVertIndex * 2;
			if(nResultExpands[nResultVertIndex][nHorzIndex] == nHorzIndex + nVertIndex * 2)
				nResultExpands[nResultVertIndex][nHorzIndex] = nHorzIndex + nResultVertIndex * 2;
			if(nResultExpands[nResultVertIndex][nResultHorzIndex] == nCurrentIndex)
			{
				// A saved both-axis mask would cover the target's cell, so it is not restored and
				// cells still pointing at the diagonal return to themselves; a single-axis mask is
				// restored in the direction it names.
				int nAreaState = nSavedExpands[nResultVertIndex][nResultHorzIndex];
				if((nAreaState & 3) != 0 && (nAreaState & 0x30) != 0)
				{
					if(nResultExpands[nResultVertIndex][nHorzIndex] == nCurrentIndex)
						nResultExpands[nResultVertIndex][nHorzIndex] = nHorzIndex + nResultVertIndex * 2;
					if(nResultExpands[nVertIndex][nResultHorzIndex] == nCurrentIndex)
						nResultExpands[nVertIndex][nResultHorzIndex] = nResultHorzIndex + nVertIndex * 2;
				}
				else if(nResultVertIndex > 0 && (nAreaState & 0x10) != 0)
		    		nResultExpands[0][nResultHorzIndex] = nCurrentIndex;
			    else if(nResultVertIndex == 0 && (nAreaState & 0x20) != 0)
			    	nResultExpands[1][nResultHorzIndex] = nCurrentIndex;
				else if(nResultHorzIndex > 0 && (nAreaState & 1) != 0)
	    			nResultExpands[nResultVertIndex][0] = nCurrentIndex;
				else if(nResultHorzIndex == 0 && (nAreaState & 2) != 0)
		    		nResultExpands[nResultVertIndex][1] = nCurrentIndex;
			}
			if(nResultExpands[nVertIndex][nResultHorzIndex] == nSideIndex)
			{
				// The side cell may only regrow vertically, away from the target's row; a saved
				// both-axis mask also frees the below cell if it still pointed at the side.
				int nAreaState = nSavedExpands[nVertIndex][nResultHorzIndex];
				if((nAreaState & 3) != 0 && (nAreaState & 0x30) != 0 && nResultExpands[nResultVertIndex][nHorzIndex] == nSideIndex)
					nResultExpands[nResultVertIndex][nHorzIndex] = nBelowIndex;

				if(nVertIndex > 0 && (nAreaState & 0x10) != 0)
		    		nResultExpands[0][nResultHorzIndex] = nSideIndex;
			    else if(nVertIndex == 0 && (nAreaState & 0x20) != 0)
			    	nResultExpands[1][nResultHorzIndex] = nSideIndex;
			}
			if(nResultExpands[nResultVertIndex][nHorzIndex] == nBelowIndex)
			{
				// The below cell likewise may only regrow horizontally, freeing the side cell when
				// needed.
				int nAreaState = nSavedExpands[nResultVertIndex][nHorzIndex];
				if((nAreaState & 3) != 0 && (nAreaState & 0x30) != 0 && nResultExpands[nVertIndex][nResultHorzIndex] == nBelowIndex)
					nResultExpands[nVertIndex][nResultHorzIndex] = nSideIndex;

		    	if(nHorzIndex > 0 && (nAreaState & 1) != 0)
			    	nResultExpands[nResultVertIndex][0] = nBelowIndex;
		    	else if(nHorzIndex == 0 && (nAreaState & 2) != 0)
		    		nResultExpands[nResultVertIndex][1] = nBelowIndex;
			}
		}

		/////////////////////////////////////
		// 가리키는 영역이 자기 자신을 가리키지 않으면 원래 영역으로 되돌린다.
		for (int i = 0; i < 2; i++)
		{
			for (int j = 0; j < 2; j++)
			{
				int nCurIndex = i * 2 + j;

				if(nResultExpands[i][j] == nCurIndex)
					continue;

				nCurIndex = nResultExpands[i][j];
				// Example: if [0][1] points at 2 but [1][0] points at 0, cell 2 is itself covered,
				// so [0][1] reverts to 1; each check sees the entries already updated earlier in
				// this pass.
				if(nResultExpands[nCurIndex / 2][nCurIndex % 2] != nResultExpands[i][j])
				{
					nResultExpands[i][j] = i * 2 + j;
				}
			}
		}

	    int[][] nExpands = new int[2][2];

	    // Rebuilds each mask from who covers whom: top-left gets 2 if top-right points at it and
	    // 0x20 if bottom-left does, so a full-block top-left ends as 0x22, matching the live-mask
	    // check above. Diagonal coverage adds no bit.
	    nExpands[0][0] = 0;
		if(nResultExpands[0][1] == 0)
			nExpands[0][0] |= 2;
		if(nResultExpands[1][0] == 0)
			nExpands[0][0] |= 0x20;
		
	    nExpands[0][1] = 0;
		if(nResultExpands[0][0] == 1)
			nExpands[0][1] |= 1;
		if(nResultExpands[1][1] == 1)
			nExpands[0][1] |= 0x20;

	    nExpands[1][0] = 0;
		if(nResultExpands[1][1] == 2)
			nExpands[1][0] |= 2;
		if(nResultExpands[0][0] == 2)
			nExpands[1][0] |= 0x10;

	    nExpands[1][1] = 0;
		if(nResultExpands[1][0] == 3)
			nExpands[1][1] |= 1;
		if(nResultExpands[0][1] == 3)
			nExpands[1][1] |= 0x10;
		
		for (int i = 0; i < 2; i++)
		{
			for (int j = 0; j < 2; j++)
			{
				int nState = nExpands[i][j];
				// Same geometry as OnInitExpandChildView, placed relative to the pivot.
				int nWidth = TTSUIViewSize.CHILDFRAME_WIDTH;
				int nHeight = TTSUIViewSize.CHILDFRAME_HEIGHT;
				int nCurX = (nPivotX + j) * TTSUIViewSize.CHILDFRAME_WIDTH;
				int nCurY = (nPivotY + i) * TTSUIViewSize.CHILDFRAME_HEIGHT;

				if((nState & 3) != 0)
				{
					nWidth += TTSUIViewSize.CHILDFRAME_WIDTH;
					if((nState & 1) != 0)
						nCurX	= nCurX - TTSUIViewSize.CHILDFRAME_WIDTH;
				}
				if((nState & 0x30) != 0)
				{
					nHeight += TTSUIViewSize.CHILDFRAME_HEIGHT;
					if((nState & 0x10) != 0)
						nCurY = nCurY - TTSUIViewSize.CHILDFRAME_HEIGHT;
				}

            	TTSUIChildFrameWnd pFrameWnd = m_pChildFrameWnd[nPivotY + i][nPivotX + j];

            	// index(0, 1, 2, 3)로 value(0 ~ 3) 값 반환.
            	int nResultIndexValue = nResultExpands[i][j];
            	// 다른 영역에 포함되면 숨김 상태.
            	boolean bCovered = nResultIndexValue != (i * 2 + j);
            	
            	if(bApply)
            	{
                	// The mask is stored with a flag of 1 only for the requested cell when it is
                	// not in folder mode; SHOW is stored as 1 for uncovered cells and 0 for
                	// covered ones.
                	m_pScreenSettingsInfo.SetFolderState(nPivotY + i, nPivotX + j, TTSUIScreenSettingsInfo._FOLDER_STATE_EXPAND, nState, 
                												(nPivotY + i) == nY && (nPivotX + j) == nX && pFrameWnd.IsFolderMode() == false ? 1 : 0, false);
            		m_pScreenSettingsInfo.SetFolderState(nPivotY + i, nPivotX + j, TTSUIScreenSettingsInfo._FOLDER_STATE_SHOW, 
            												(bCovered ? 1 : 0) ^ 1, 0, false);
            	}

				pFrameWnd.setFrame(CGRect.Make(nCurX, nCurY, nWidth, nHeight));
				// Covered cells, and all cells while zoomed, are hidden.
				pFrameWnd.setVisibility(IsEnabled() == false || bCovered ? View.INVISIBLE : View.VISIBLE);

            	pFrameWnd.OnExpandView(nExpands[i][j]);
			}
		}
		
		// Persisted only when the new state was also applied.
		if(bApply && bSave == true)
			m_pScreenSettingsInfo.SaveState();
	}
	
	/**
	 * Animates to grid cell (nScrollX, nScrollY) in pixels and records it as the pending target.
	 * User scrolling is off during the animation; scrollViewDidScroll turns it back on and commits
	 * the position when the offset reaches the target. Ignored while zoomed.
	 */
	public void ScrollTo(int nScrollX, int nScrollY)
	{
		if(IsEnabled() == false)
			return;

    	m_ptScrollTo = CGPoint.Make(nScrollX * TTSUIViewSize.CHILDFRAME_WIDTH, nScrollY * TTSUIViewSize.CHILDFRAME_HEIGHT);
    	CGPoint ptScroll = getContentOffset();
    	if(ptScroll.x != m_ptScrollTo.x || ptScroll.y != m_ptScrollTo.y)
    	{
    		setScrollEnabled(false);
    		setContentOffset(m_ptScrollTo, true);
    	}
	}
	
	/**
	 * Moves the whole view up by one child-frame height or back to 0, then plays a 250 ms linear
	 * slide: moving up, the frame is placed at -H and the slide starts H lower, so it appears to
	 * travel from its old place. No-op when already in that state.
	 */
	public void MoveShift(boolean bUp)
	{
		if(bUp == m_bShiftUp)
			return;
		
		m_bShiftUp = bUp;
		CGRect rcFrame = getFrame();
		rcFrame.origin.y = bUp ? -TTSUIViewSize.CHILDFRAME_HEIGHT : 0;
		setFrame(rcFrame);

		TranslateAnimation translateanim = new TranslateAnimation(0, 0, bUp ? TTSUIViewSize.CHILDFRAME_HEIGHT : -TTSUIViewSize.CHILDFRAME_HEIGHT, 0);
		// Fill is off, so after the slide the view is drawn only at its new frame.
		translateanim.setFillEnabled(false);
		translateanim.setFillAfter(false);
		translateanim.setInterpolator(new LinearInterpolator());
		translateanim.setDuration(250);
		startAnimation(translateanim);
	}
    
	/**
	 * Loads the screen in two phases: the 2x2 block at the stored scroll position is populated,
	 * sized and shown at once, the offset set and controllers activated (visible only for that
	 * block and only at zoom 1); then a handler message starts CreateNextChildView on band 0.
	 * Always returns 0.
	 */
	@Override
	public int SetScreenSettings(TTSUIScreenSettingsInfo pScreenSettingsInfo)
	{
		super.SetScreenSettings(pScreenSettingsInfo);

		int[] nChildViewIDs = new int[TTSUIFolderView.MAX_CHILD_VIEW];
    	
		CGPoint ptScrollPos = pScreenSettingsInfo.GetScrollPos();
		int nScrollPosX = (int)ptScrollPos.x;
    	int nScrollPosY = (int)ptScrollPos.y;
    	
    	for (int i = 0; i < 2; i++)
    	{
        	for (int j = 0; j < 2; j++)
        	{
            	// The stored scroll position must be 0..4 on each axis, since row and column + 1
            	// are indexed here.
            	TTSUIChildFrameWnd pFrameWnd = m_pChildFrameWnd[nScrollPosY + i][nScrollPosX + j];
        		if(pFrameWnd != null)
        		{
        			pFrameWnd.SetChildView(pScreenSettingsInfo == null ? null : pScreenSettingsInfo.GetChildViewIDs(nScrollPosX + j, nScrollPosY + i, nChildViewIDs), 
        								   pScreenSettingsInfo.GetFolderState(nScrollPosY + i, nScrollPosX + j, TTSUIScreenSettingsInfo._FOLDER_STATE_ACTIVEVIEW), 0);
        			int nExpand = pScreenSettingsInfo.GetFolderState(nScrollPosY + i, nScrollPosX + j, TTSUIScreenSettingsInfo._FOLDER_STATE_EXPAND);
        			int nHideState = pScreenSettingsInfo.GetFolderState(nScrollPosY + i, nScrollPosX + j, TTSUIScreenSettingsInfo._FOLDER_STATE_SHOW);
        			OnInitExpandChildView(nScrollPosY + i, nScrollPosX + j, nExpand);
					if(nHideState == 0)
					{
						pFrameWnd.setVisibility(View.INVISIBLE);
					}
					else
					{
						if(IsEnabled())
    						pFrameWnd.setVisibility(View.VISIBLE);
					}
        		}
        	}
    	}

    	// Set without animation; y goes through the base scrollTo, as the override below shows.
    	setContentOffset(CGPoint.Make(nScrollPosX * TTSUIViewSize.CHILDFRAME_WIDTH, nScrollPosY * TTSUIViewSize.CHILDFRAME_HEIGHT));
	    for (int i = 0; i < 6; i++) {
			for (int j = 0; j < 6; j++) {
				TTSUIChildViewController pController = m_pChildFrameWnd[i][j].GetActiveViewController();
				if(pController != null)
				{
					if ((i == nScrollPosY || i == nScrollPosY + 1) && (j == nScrollPosX || j == nScrollPosX + 1))
						{
							if(IsEnabled())
								pController.OnActivate(TTSUIChildViewController._VS_CHILDVIEW_ACTIVATE_VISIBLE);
							else
								pController.OnActivate(TTSUIChildViewController._VS_CHILDVIEW_ACTIVATE_INVISIBLE);
							pController.SetVsScroll(j - nScrollPosX, i - nScrollPosY);
						}
					else
						pController.OnActivate(TTSUIChildViewController._VS_CHILDVIEW_ACTIVATE_INVISIBLE);
				}
			}
		}		
   	    // Layout read by CreateNextChildView: band, scroll column, scroll row; values up to 4 fit
   	    // in a byte.
   	    byte[] pBuffer = new byte[3];
   	    pBuffer[0] = 0;
   	    pBuffer[1] = (byte)nScrollPosX;
   	    pBuffer[2] = (byte)nScrollPosY;

   	    Message msg = m_pHandler.obtainMessage();
   	    msg.what = 1;
		msg.obj = pBuffer;
   		m_pHandler.sendMessage(msg);    		
    	
    	return 0;
	}

	/**
	 * Builds the 6x6 frames at column * W, row * H inside the zoom view with IDs 0..35 row by row,
	 * creates the handler that loads rows in bands, and clears the pending target and text-input
	 * state.
	 */
	@Override
	public void initWithContext(Context context, CGRect rect)
	{
		// Cleared before base initialization, so the null-checked overrides below act like the
		// base class until AddZoomView creates the horizontal scroller.
		m_pHorzScrollView = null;
		super.initWithContext(context, rect);
	    
	    m_pChildFrameWnd = new TTSUIChildFrameWnd[6][6];

    	setScrollEnabled(true);
    	setDelaysContentTouches(false);
    	setHorizontalScrollBarEnabled(true);

		m_pHandler = new Handler() 
		{
			@Override
			public void handleMessage(Message msg)
			{
		    	if(msg.what == 1)
		    	{
		    		byte[] pPos = (byte[])msg.obj;
					CreateNextChildView(pPos);
		    	}
			}
	    };

	    int nWidth = 0;
	    int nHeight = 0;
	    int nCurrentID = 0;
	    for (int i = 0; i < 6; i++) 
	    {
	    	nWidth = 0;
	        for (int j = 0; j < 6; j++) 
			{
			    TTSUIChildFrameWnd pChildFrameWnd = new TTSUIChildFrameWnd(nWidth, nHeight, TTSUIViewSize.CHILDFRAME_WIDTH, TTSUIViewSize.CHILDFRAME_HEIGHT);
				m_pZoomView.addSubview(pChildFrameWnd);
				pChildFrameWnd.SetVirtualSpaceViewWnd(this);
				pChildFrameWnd.SetID(nCurrentID++);
			    m_pChildFrameWnd[i][j] = pChildFrameWnd;
								
				nWidth += TTSUIViewSize.CHILDFRAME_WIDTH;
	        }
			
			nHeight += TTSUIViewSize.CHILDFRAME_HEIGHT;
	    }

    	m_ptScrollTo = CGPoint.Make(-1, -1);
    	m_bTextInput = false;
    	m_bShiftUp = false;
	}

	/**
	 * Splits an offset: x goes to the horizontal scroller, and y is applied through the base
	 * scrollTo, which skips this class's scrollTo filter.
	 */
	@Override
	public void setContentOffset(CGPoint ptScroll)
	{
		if(m_pHorzScrollView != null)
			m_pHorzScrollView.setContentOffset(ptScroll);
		super.scrollTo(0, (int)ptScroll.y);
	}
	
	
	/**
	 * The animated form is forwarded to both scrollers.
	 */
	@Override
	public void setContentOffset(CGPoint ptScroll, boolean bAnimated)
	{
		if(m_pHorzScrollView != null)
			m_pHorzScrollView.setContentOffset(ptScroll, bAnimated);
		super.setContentOffset(ptScroll, bAnimated);
	}
	
	/**
	 * Combined offset: y from this view, x from the horizontal scroller when it exists.
	 */
	@Override
	public CGPoint getContentOffset()
	{
		CGPoint ptOffset = super.getContentOffset();
		if(m_pHorzScrollView != null)
			ptOffset.x = m_pHorzScrollView.getContentOffset().x;
		return ptOffset;
	}

	/**
	 * Scroll locking applies to both axes together.
	 */
	@Override
	public void setScrollEnabled(boolean bEnable)
	{
		if(m_pHorzScrollView != null)
			m_pHorzScrollView.setScrollEnabled(bEnable);
		super.setScrollEnabled(bEnable);
	}
	
	/**
	 * The three horizontal scrollbar metrics come from the horizontal scroller, so this view's
	 * horizontal scrollbar tracks the nested scroller.
	 */
	@Override
	public int computeHorizontalScrollExtent()
	{
		if(m_pHorzScrollView != null)
			return m_pHorzScrollView.GetComputeHorizontalScrollExtent();
		return super.computeHorizontalScrollExtent();
	}
	
	@Override
	public int computeHorizontalScrollOffset()
	{
		if(m_pHorzScrollView != null)
			return m_pHorzScrollView.GetComputeHorizontalScrollOffset();
		return super.computeHorizontalScrollOffset();
	}
	
	@Override
	public int computeHorizontalScrollRange()
	{
		if(m_pHorzScrollView != null)
			return m_pHorzScrollView.GetComputeHorizontalScrollRange();
		return super.computeHorizontalScrollRange();
	}
		
	/**
	 * Nests the zoom layout inside a horizontal scroller two frames wide and six tall, itself a
	 * child of this vertical scroller.
	 */
	@Override
	public void AddZoomView(TTSUIFrameLayout pFrameLayout)
	{
		m_pHorzScrollView = new TTSUIVirtualSpaceHorzScrollView(0, 0, TTSUIViewSize.CHILDFRAME_WIDTH * 2, TTSUIViewSize.CHILDFRAME_HEIGHT * 6);
		addSubview(m_pHorzScrollView);
		m_pHorzScrollView.addSubview(pFrameLayout);
	}
	
	/**
	 * Pending band-loading messages are removed first so CreateNextChildView cannot run against
	 * released frames; then the frames, the base and finally the horizontal scroller are released.
	 */
	@Override
	public void dealloc()
	{
		m_pHandler.removeMessages(1);
		m_pHandler = null;
		for (int i = 0; i < 6; i++)
		{
			for (int j = 0; j < 6; j++)
			{
				TTSUIChildFrameWnd pFrameWnd = m_pChildFrameWnd[i][j];
				if(pFrameWnd != null)
				{
					pFrameWnd.removeFromSuperview();
					pFrameWnd.release();
					m_pChildFrameWnd[i][j] = null;
				}
	    	}
		}
		
		super.dealloc();

		
		if(m_pHorzScrollView != null)
		{
			m_pHorzScrollView.removeFromSuperview();
			m_pHorzScrollView.release();
			m_pHorzScrollView = null;
		}
	}	

	/**
	 * Takes the gesture from the child views while either scroller is still moving, so a touch
	 * during a fling goes to the scrollers; touch state is recorded for every event.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		SetTouchState(ev.getAction());

		if(IsScrolling() || m_pHorzScrollView.IsScrolling())
		{
			return true;
		}
	
		return false;
	}
	
	/**
	 * Hands a gesture to one scroller. m_nTouchTarget is -1 while undecided, 0 once this vertical
	 * scroller owns it and 1 once the horizontal one does. The horizontal scroller is a child of
	 * this view, so its events are shifted by this view's scroll offset (fScreenX, fScreenY).
	 * Every routed event returns true.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent me) 
	{
		if(m_pHorzScrollView == null)
		{
			return super.onTouchEvent(me);
		}
		
		int nAction = me.getAction();
		float fX = me.getX();
		float fY = me.getY();
		
		long nEventTime = me.getEventTime();
		long nLastEventTime = m_nLastEventTime;
		// Previous values are read before being overwritten, so the gap checks below compare with
		// the prior event.
		float fLastY = m_fLastY;
		m_nLastEventTime = nEventTime;
		m_fLastY = fY;

		float fScreenX = fX + getScrollX();
		float fScreenY = fY + getScrollY();
		
		SetTouchState(nAction);
		m_pHorzScrollView.SetTouchState(nAction);

		if (nAction == MotionEvent.ACTION_DOWN) // 터치 다운인 경우.
		{
			m_fDownX = fX;
			m_fDownY = fY;

			// ScrollView가 스크롤 중인 경우 HorizontalScrollView에 취소 이벤트를 보낸다.
			if (m_nTouchTarget == 0 && IsScrolling()) // ScrollView가 터치 된 상태 인 경우.
			{
				me.setLocation(fScreenX, fScreenY);
				me.setAction(MotionEvent.ACTION_CANCEL);
				m_pHorzScrollView.onTouchEvent(me); // 일단 스크롤 되는 걸 멈춤 
				me.setAction(nAction);
				me.setLocation(fX, fY);
			}
			// 초기화 되어 있지 않고 HorizontalScrollView가 스크롤 중인 경우. 
			// HorizontalScrollView의 onTouchEvent를 실행한다.
			// 다음 부터는 HorizontalScrollView만 처리한다.
			else if (m_nTouchTarget > 0 && m_pHorzScrollView.IsScrolling()) // HorizontalScrollView가 터치 된 상태 인 경우
			{
				// 다음부터는 HorizontalScrollView onTouchEvent만 실행한다
			}
			else // 초기 상태. 대기 상태
			{
				m_nTouchTarget = -1;
				// 대기 전환 했지만 ScrollView 에게도 일단 넘겨 준다 
				return super.onTouchEvent(me);
			}
		}
		
		// 바로 수직방향 수평 방향 결정
		if (m_nTouchTarget < 0) {
			// Decided on the first move with any displacement from the down point: 12 px across
			// and 5 down goes horizontal.
			if (nAction == MotionEvent.ACTION_MOVE) { // 좌우 거리가 더 크면 짝꿍에게 주어라.
				final float fMoveX = Math.abs(m_fDownX - fX);
				final float fMoveY = Math.abs(m_fDownY - fY);

				if (fMoveX != 0 || fMoveY != 0) {
					if (fMoveX >= fMoveY) // 거의 일치하는 경우도 HorizontalScrollView를 우선적용.
					{
						me.setLocation(fScreenX, fScreenY);
						m_pHorzScrollView.onTouchEvent(me);
						m_nTouchTarget = 1;	
					} else {
						// 이전 이벤트와 간격이 길면 보정용 MOVE 이벤트를 먼저 보낸다.
						if((nEventTime - nLastEventTime) >= 200 && me.getHistorySize() <= 0 && me.getPointerCount() == 1)
						{
							// A synthetic move 100 ms earlier, at the down x and 7 px back toward
							// the previous y, is fed through this method first. Handling it
							// records its time as the last event, so the real event that follows
							// sees only a 100 ms gap and triggers no further synthetic move.
							long nTime = nEventTime - 100;
							float fNewY = fY > fLastY ? fY - 7 : fY + 7;
							MotionEvent me2 = MotionEvent.obtain(me.getDownTime(), nTime, me.getAction(), m_fDownX, fNewY, me.getPressure(), me.getSize(), me.getMetaState(), me.getXPrecision(), me.getYPrecision(), me.getDeviceId(), me.getEdgeFlags());
							onTouchEvent(me2);
							me2.recycle();
							onTouchEvent(me);
							return true;
						}							
						
						super.onTouchEvent(me);
						m_nTouchTarget = 0;
					}
				}
				else
				{
					// No displacement yet: consumed without choosing a scroller.
					return true;
				}
			}
			else {
				// Other actions while undecided, such as an up: the horizontal scroller is offered
				// the event first, then this view; whichever starts scrolling becomes the owner.
				me.setLocation(fScreenX, fScreenY);
				m_pHorzScrollView.onTouchEvent(me);
				if (m_pHorzScrollView.IsScrolling())
					m_nTouchTarget = 1;
				else {
					me.setLocation(fX, fY);
					super.onTouchEvent(me);
					if (IsScrolling()) {
						m_nTouchTarget = 0;
					}
				}
			}

			// The scroller that lost gets a cancel at its own coordinates so it drops the gesture.
			if (m_nTouchTarget > 0) {
				// 세로 스크롤은 취소한다.
				me.setLocation(fX, fY);
				me.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(me);
			}
			else if(m_nTouchTarget == 0)
			{
				me.setLocation(fScreenX, fScreenY);
				me.setAction(MotionEvent.ACTION_CANCEL);
				m_pHorzScrollView.onTouchEvent(me);
			}
			else
			{
				// Still undecided: consumed.
				return true;
			}
			
			// Restores the action, since the same event object was turned into a cancel.
			me.setAction(nAction);
		}
		else if (m_nTouchTarget > 0) {
			me.setLocation(fScreenX, fScreenY);
			m_pHorzScrollView.onTouchEvent(me);
		}
		else
		{
			// 이전 이벤트와 간격이 길면 보정용 MOVE 이벤트를 먼저 보낸다.
			if(nAction == MotionEvent.ACTION_MOVE && (nEventTime - nLastEventTime) >= 200 && me.getHistorySize() <= 0 && me.getPointerCount() == 1)
			{
				long nTime = nEventTime - 100;
				float fNewY = fY > fLastY ? fY - 7 : fY + 7;
				MotionEvent me2 = MotionEvent.obtain(me.getDownTime(), nTime, me.getAction(), fX, fNewY, me.getPressure(), me.getSize(), me.getMetaState(), me.getXPrecision(), me.getYPrecision(), me.getDeviceId(), me.getEdgeFlags());
				onTouchEvent(me2);
				me2.recycle();
				onTouchEvent(me);
				return true;
			}							
			super.onTouchEvent(me);
		}
		
		return true;
	}

	/**
	 * Vertical scrolls are honoured only during IsEvent(), an active scroll or a pending ScrollTo
	 * target; other calls are dropped.
	 */
	@Override
	public void scrollTo(int x, int y)
	{
		if(IsEvent() || IsScrolling() || IsScrollTo())
		{
			super.scrollTo(x, y);
		}
    }
	
	/**
	 * Same filter as scrollTo.
	 */
	@Override
	public void scrollBy(int x, int y)
	{
		if(IsEvent() || IsScrolling() || IsScrollTo())
		{
			super.scrollBy(x, y);
		}
    }

	/**
	 * Completes a ScrollTo: when the combined offset equals the pending target, the target is
	 * cleared, scrolling re-enabled and the position committed. Ignored while zoomed.
	 */
	@Override
	public void scrollViewDidScroll(View scrollView)
	{
		if(getZoomScale() != 1.0f)
			return;

		CGPoint ptCurScroll = getContentOffset();
		if(m_ptScrollTo.x >= 0 &&  m_ptScrollTo.y >= 0)
		{
			if(m_ptScrollTo.x == ptCurScroll.x &&  m_ptScrollTo.y == ptCurScroll.y)
			{
				m_ptScrollTo = CGPoint.Make(-1, -1);
	    		setScrollEnabled(true);
	    		OnScrollPosChanged();
			}
		}
	}
	
	/**
	 * Commits the snapped grid position when a scroll ends, unless zoomed.
	 */
	@Override
	public void scrollViewDidEndScroll(View scrollView) 
	{
		if(getZoomScale() != 1.0f)
			return;
		OnScrollPosChanged();
	}
}

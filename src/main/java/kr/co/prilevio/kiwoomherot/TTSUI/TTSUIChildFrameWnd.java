/*
 * Hosts up to MAX_CHILD_VIEW child screens in numbered slots, where a positive entry in m_pViewIDs
 * marks a slot as occupied and m_pChildView holds the controller for that slot. Every
 * CreateChildView call in this class targets the active slot, and the controller is built by
 * reflection from the view ID. Insert, remove and move operations shift both arrays together, keep
 * m_nActiveView following its entry, then refresh the folder grid and push the ID array to the
 * LUIFolderSideTab. Folder mode hides the active child behind a TTSUIFolderView, and expansion
 * changes go through the TTSUIVirtualSpaceViewWnd in m_pVsView. initWithContext must run before
 * any other method because it allocates both arrays and the side tab.
 */
package kr.co.prilevio.kiwoomherot.TTSUI;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIFolderSideTab;

import unnamed.HandlerRegistry;

public  class TTSUIChildFrameWnd extends TTSUIFrameLayout implements LUIFolderSideTab.onLUIFolderSideTabListener
{
    /**
     * Grid position of this frame, split into row = m_nID / 6 and column = m_nID % 6 for screen
     * settings and expansion calls; for example, 14 gives row 2, column 2.
     */
    public int m_nID;
    /**
     * Indexed in parallel with m_pViewIDs; an entry stays null until CreateChildView loads a
     * controller into it, even when the slot's ID is set.
     */
    public TTSUIChildViewController[] m_pChildView;
    /**
     * Stays null until SetFolderView first finds an occupied slot and creates it.
     */
    public TTSUIFolderView m_pFolderView;
    public LUIFolderSideTab m_pFolderSideTab;
    /**
     * Cast to TTSUIVirtualSpaceViewWnd whenever expansion must change, so it must be that type
     * before those paths run.
     */
    public View m_pVsView;
    /**
     * OnSelectFolderView returns at once unless this is true, so SetActiveView and
     * OnSelectFolderSideTab raise it around their call and clear it afterwards.
     */
    public boolean m_bFolderMode;

    public int[] m_pViewIDs;	// array of child's view ID

    /**
     * Index into both slot arrays; SetChildView leaves it at -1 when no slot is occupied.
     */
    public int m_nActiveView;
    /**
     * Last command given to OnExpandView; m_nPrevExpand holds the value to restore when folder
     * mode ends.
     */
    public int m_nExpand;
    public int m_nPrevExpand;
    /**
     * Together with m_nExpand, lets OnExpandView skip a repeated command; CreateChildView clears
     * it so the next expand call always lays out a fresh child.
     */
    public boolean m_bChildViewExpand;
    public boolean m_bTempView;        // temporal child view

    public TTSUIChildFrameWnd(int x, int y, int width, int height)
    {
        super(x, y, width, height);
    }

    public TTSUIChildFrameWnd(CGRect rcFrame)
    {
        super(rcFrame);
    }

    /**
     * Child width inside the margins. When checkFolderSideTab() holds, the side tab's width is also reserved,
     * e.g. frame 400, margins 10 + 10, tab 40 gives 340.
     */
    private float getWidth(float width) {
        float v = width - TTSUIViewSize.CHILDFRAME_MARGIN_LEFT - TTSUIViewSize.CHILDFRAME_MARGIN_RIGHT;
        if(TTSUIGlobal.GetInstance().g_pGlobalData.checkFolderSideTab()) v -= TTSUIViewSize.CHILDFRAME_FOLDER_TAB_WIDTH;
        return v;
    }

    public  void Close()
    {
        for( int i = 0; i < TTSUIFolderView.MAX_CHILD_VIEW; i ++ )
        {
            TTSUIChildViewController pChildView = m_pChildView[i];
        }
    }

    /**
     * Returns -1 when LoadChildView yields nothing, for example when the slot ID is not positive
     * or the class can't be found; otherwise it returns 0. The child fills the frame height minus
     * the top and bottom margins.
     */
    public int CreateChildView(int nViewIndex, boolean bActivate)
    {
        CGSize size = new CGSize(m_rcFrame.size);
        CGRect rcChildView = CGRect.Make(
                TTSUIViewSize.CHILDFRAME_MARGIN_LEFT, TTSUIViewSize.CHILDFRAME_MARGIN_TOP,
                getWidth(size.width),
                size.height
                        - (TTSUIViewSize.CHILDFRAME_MARGIN_TOP + TTSUIViewSize.CHILDFRAME_MARGIN_BOTTOM));
        // nViewIndex must be a valid slot index; it is not range-checked here.
        TTSUIChildViewController pNew = LoadChildView(m_pViewIDs[nViewIndex], rcChildView);
        if( pNew == null )
            return -1;
        this.addSubview(pNew);
        m_bChildViewExpand = false;
        m_pChildView[nViewIndex] = pNew;
        SetChildViewIndex( nViewIndex );
        if( bActivate )
        {
            m_pChildView[nViewIndex].OnActivate(TTSUIChildViewController._VS_CHILDVIEW_ACTIVATE_ACTIVE);
        }

        // addSubview places the new child on top, so the side tab is raised again to stay above
        // it.
        this.bringChildToFront(m_pFolderSideTab);
        return 0;
    }

    /**
     * The slot must hold a controller, and callers check this. The child is first made invisible
     * and then inactive, its notification handlers are removed, and only then is it detached,
     * released and its slot cleared.
     */
    public  void DestroyChildView(int nViewIndex)
    {
        TTSUIChildViewController pChildView = m_pChildView[nViewIndex];
        pChildView.OnActivate(TTSUIChildViewController._VS_CHILDVIEW_ACTIVATE_INVISIBLE);
        pChildView.OnActivate(TTSUIChildViewController._VS_CHILDVIEW_ACTIVATE_INACTIVE);
        pChildView.removeNotiHandler();
        pChildView.removeFromSuperview();
        pChildView.release();
        m_pChildView[nViewIndex] = null;
    }

    public  TTSUIChildViewController GetActiveView()
    {
        return m_pChildView[m_nActiveView];
    }

    public  TTSUIChildViewController GetActiveViewController()
    {
        return m_pChildView[m_nActiveView];
    }

    /**
     * IDs of zero or below count as empty slots.
     */
    public  int GetViewCount()
    {
        int nViewCount = 0;

        for( int i = 0; i < TTSUIFolderView.MAX_CHILD_VIEW; i ++ )
        {
            if( m_pViewIDs[i] > 0 )
                nViewCount ++;
        }

        return nViewCount;
    }

    /**
     * Index 8 is treated as the last slot, and an insert is refused with -1 while it is occupied.
     * The given pView is deactivated and released rather than stored, so the new slot gets the ID
     * with a null controller until it is activated.
     */
    public int InsertView(int dwViewID, TTSUIChildViewController pView, int nIndex)
    {
        if( m_pViewIDs[8] > 0)
            return -1;

        // re-arrange
        for( int i = 8; i > nIndex; i-- )
        {
            m_pChildView[i] = m_pChildView[i-1];
            m_pViewIDs[i] = m_pViewIDs[i-1];
            if( m_nActiveView == i-1 )
                m_nActiveView = i;
            SetChildViewIndex( i );
        }

        if( pView != null )
        {
            pView.OnActivate(TTSUIChildViewController._VS_CHILDVIEW_ACTIVATE_INACTIVE);
            pView.removeFromSuperview();
            pView.release();
        }
        m_pChildView[nIndex] = null;
        m_pViewIDs[nIndex] = dwViewID;
        SetChildViewIndex( nIndex );

        // If the active index now points at an empty slot, slot 0 becomes active and its
        // controller is built. In folder mode that controller is hidden so the grid stays in
        // front.
        if( m_pViewIDs[m_nActiveView] == 0 )
        {
            m_nActiveView  = 0;

            if( ( m_pViewIDs[0] > 0 )
                    && (m_pChildView[0] == null ) )
            {
                CreateChildView(0, true);
                if( m_bFolderMode && m_pChildView[m_nActiveView] != null )
                    m_pChildView[m_nActiveView].setVisibility( View.INVISIBLE );
            }
        }
        SetFolderView();

        m_pFolderSideTab.setBtnArray(m_pViewIDs, TTSUIFolderView.MAX_CHILD_VIEW, m_nActiveView);
        return 0;
    }

    public  boolean IsFolderMode()
    {
        return m_bFolderMode;
    }

    /**
     * Resolves a class name and theme from the view ID, then a package from the theme, and
     * instantiates packageName.className. Any lookup or construction failure returns null without
     * reporting.
     */
    public TTSUIChildViewController LoadChildView(int dwViewID, CGRect rcFrame) {
        if (dwViewID <= 0)
            return null;
        String className = TTSUIViewInfo.getClassName(dwViewID);
        if (className == null) return null;

        int nThemeID = TTSUIViewInfo.getThemeID(dwViewID);

        String packageName = TTSUIViewInfo.getPackageName(nThemeID);
        Class pClass = null;
        try {
            pClass = Class.forName(packageName + "." + className);
        }catch (ClassNotFoundException e) {}

        if (pClass == null)
            return null;

        Object[] initArgs = new Object[1];
        initArgs[0] = rcFrame;

        Class[] typeArgs = new Class[1];
        // getConstructor matches the exact runtime class of rcFrame, so the target class needs a
        // public constructor taking that class.
        typeArgs[0] = initArgs[0].getClass();

        Constructor constructor = null;
        try {
            constructor = pClass.getConstructor(typeArgs);
        }catch (NoSuchMethodException e) {}

        if (constructor == null)
            return null;

        TTSUIChildViewController runview = null;
        try {
            runview = (TTSUIChildViewController) constructor.newInstance(initArgs);
        }catch (InvocationTargetException e) {}
        catch (IllegalAccessException e) {}
        catch (InstantiationException e) {}

        if (runview == null)
            return null;

        // Stamps the ID on the controller so it knows which view it represents.
        runview.m_nViewID = dwViewID;
        return runview;
    }

    /**
     * Rotates one entry from nSrcIndex to nDstIndex and slides the entries between them one step
     * toward the source. For example, moving 1 to 4 shifts slots 2, 3 and 4 down to 1, 2 and 3, an
     * active slot 3 becomes 2, and an active slot 1 becomes 4. When source and destination are
     * equal, the loop is skipped.
     */
    public int MoveView(int nSrcIndex, int nDstIndex)
    {
        TTSUIChildViewController pChildViewSrc = m_pChildView[nSrcIndex];
        int dwDataID = m_pViewIDs[nSrcIndex];
        int nActiveViewIndex = m_nActiveView;
        int pIndex = nSrcIndex;
        int nStep = (nSrcIndex < nDstIndex) ? 1 : -1;
        while(pIndex != nDstIndex) {
            int switchIndex = pIndex + nStep;
            m_pChildView[pIndex] = m_pChildView[switchIndex];
            m_pViewIDs[pIndex] = m_pViewIDs[switchIndex];
            if (m_nActiveView == switchIndex)
                m_nActiveView = pIndex;
            SetChildViewIndex(pIndex);

            pIndex += nStep;
        }

        m_pChildView[nDstIndex] = pChildViewSrc;
        m_pViewIDs[nDstIndex] = dwDataID;

        // The saved index decides whether the moved entry was active, so the active flag travels
        // with it.
        if( nActiveViewIndex == nSrcIndex )
            m_nActiveView = nDstIndex;

        SetChildViewIndex( nDstIndex );

        SetFolderView();

        m_pFolderSideTab.setBtnArray(m_pViewIDs, TTSUIFolderView.MAX_CHILD_VIEW, m_nActiveView);
        return 0;
    }

    /**
     * Does nothing when already expanded with the same command. Otherwise it refits the active
     * child to the current bounds, forwards the command, records it, and places the side tab at
     * the right edge below the title.
     */
    public void OnExpandView(int nCommand)
    {
        if( (m_bChildViewExpand == true) && (m_nExpand == nCommand) )
            return;

        CGRect rcFrame = new CGRect(m_rcBounds);

        TTSUIChildViewController pChildView = m_pChildView[m_nActiveView];
        if( pChildView != null )
        {
            pChildView.setFrame(CGRect.Make(
                    TTSUIViewSize.CHILDFRAME_MARGIN_LEFT, TTSUIViewSize.CHILDFRAME_MARGIN_TOP,
                    getWidth(rcFrame.size.width),
                    rcFrame.size.height
                            - (TTSUIViewSize.CHILDFRAME_MARGIN_TOP + TTSUIViewSize.CHILDFRAME_MARGIN_BOTTOM)));
            pChildView.OnExpandView( nCommand );
        }

        m_nExpand = nCommand;
        m_bChildViewExpand = true;

        // set side tab's position
        float sideTabTop = TTSUIViewSize.CHILDFRAME_MARGIN_TOP + TTSUIViewSize.CHILDFRAME_TITLE_HEIGHT + TTSUIViewSize.CHILDFRAME_FOLDER_TAB_MARGIN_TOP;
        // The tab height is the frame height minus the space above the tab and the bottom tab and
        // frame margins.
        float sideTabHeight = m_rcFrame.size.height
                - (sideTabTop + TTSUIViewSize.CHILDFRAME_FOLDER_TAB_MARGIN_BOTTOM + TTSUIViewSize.CHILDFRAME_MARGIN_BOTTOM);

        CGRect rect = CGRect.Make(m_rcFrame.size.width - (TTSUIViewSize.CHILDFRAME_FOLDER_TAB_WIDTH + TTSUIViewSize.CHILDFRAME_MARGIN_RIGHT),
                sideTabTop,
                TTSUIViewSize.CHILDFRAME_FOLDER_TAB_WIDTH,
                sideTabHeight);

        m_pFolderSideTab.setFrame(rect);

        m_pFolderSideTab.setBtnArray(m_pViewIDs, TTSUIFolderView.MAX_CHILD_VIEW, m_nActiveView);
    }

    /**
     * Called through the side tab listener; it opens the folder-mode gate that OnSelectFolderView
     * requires and records the current expansion before switching to the tab's selected index.
     */
    public void OnSelectFolderSideTab(){
        m_bFolderMode = true;
        m_nPrevExpand = m_nExpand;

        int currentIndex = m_pFolderSideTab.getCurrentIndex();
        OnSelectFolderView(currentIndex);

        m_bFolderMode = false;
    }

    /**
     * Does nothing unless folder mode is set and the chosen slot has an ID. Choosing another slot
     * replaces the active controller; choosing the current slot while its child is hidden restores
     * the expansion saved before folder mode and shows it again.
     */
    public void OnSelectFolderView(int nViewIndex)
    {
        if (m_bFolderMode == false)
            return;

        if( m_pViewIDs[nViewIndex] == 0 )
            return;

        m_bFolderMode = false;

        m_pFolderView.setVisibility(View.INVISIBLE);

        // Choosing a different slot than the current view.
        if(nViewIndex != m_nActiveView)		// 현재 view를 바꾸고짆은 경우
        {
            // destroy current view
            if( m_pChildView[m_nActiveView] != null )
                DestroyChildView(m_nActiveView);

            // create new active view
            m_nActiveView = nViewIndex;
            // The new child is created inactive so expansion can be applied before it is
            // activated.
            CreateChildView(nViewIndex, false);

            // folder setting
            int row = m_nID / 6;
            int column = m_nID % 6;
            // Saves the new active index into the screen settings for this grid cell.
            TTSUIGlobal.GetInstance().g_screenSettingsInfo.SetFolderState(row, column, TTSUIScreenSettingsInfo._FOLDER_STATE_ACTIVEVIEW, m_nActiveView, 0, true );

            int nViewExpand = TTSUIGlobal.GetInstance().g_screenSettingsInfo.GetViewState(row, column, m_nActiveView, TTSUIScreenSettingsInfo._CHILDVIEW_STATE_EXPAND );
            // Makes m_nExpand differ from the view's saved expand state before OnExpandChildView
            // runs; for example, a saved 1 with a current 1 sets m_nExpand to 0.
            if( (m_nExpand == nViewExpand) )
                m_nExpand = (nViewExpand == 0) ? 1:0;

            ((TTSUIVirtualSpaceViewWnd)m_pVsView).OnExpandChildView( row, column, nViewExpand, true, true );
            m_pFolderSideTab.setActiveBtn(m_nActiveView);
            if( m_pChildView[m_nActiveView] != null )
            {
                m_pChildView[m_nActiveView].OnActivate(TTSUIChildViewController._VS_CHILDVIEW_ACTIVATE_ACTIVE);

                // A loading view is shown first, and the visible activation is posted with a 0.01
                // delay.
                m_pChildView[m_nActiveView].ShowLoadingView(true);
                m_pChildView[m_nActiveView].OnActivateWithDelay(this, TTSUIChildViewController._VS_CHILDVIEW_ACTIVATE_VISIBLE, 0.01f);
            }

            Integer handlerData = new Integer(m_nID);
            // Notifies registered handlers with this frame's ID so they can react to the changed
            // view.
            HandlerRegistry.dispatchToHandlers( 1006, new Integer(0), new Integer(0), handlerData );
        }
        else if(									// 같은 view라면
                m_pChildView[m_nActiveView] != null && (m_pChildView[m_nActiveView].getVisibility() == View.INVISIBLE) )
        {
            // expand current active view
            if( m_nPrevExpand != m_nExpand )
            {
                int row = m_nID / 6;
                int column = m_nID % 6;

                ((TTSUIVirtualSpaceViewWnd)m_pVsView).OnExpandChildView( row, column, m_nPrevExpand, true, false );
                m_nPrevExpand = m_nExpand;
            }

            // show child view
            m_pChildView[m_nActiveView].OnActivate(TTSUIChildViewController._VS_CHILDVIEW_ACTIVATE_VISIBLE);
        }

        // Both branches end with the active child made visible, if it exists.
        if( m_pChildView[m_nActiveView] != null )
            m_pChildView[m_nActiveView].setVisibility(View.VISIBLE);

        // The side tab is never shown for a temporary view or when checkFolderSideTab() is false.
        if(m_bTempView || !TTSUIGlobal.GetInstance().g_pGlobalData.checkFolderSideTab() ) m_pFolderSideTab.setVisibility(View.GONE);
        else m_pFolderSideTab.setVisibility(View.VISIBLE);
    }

    /**
     * Shifts later entries left over nIndex and clears slot 8; for example, removing 2 while slot
     * 5 is active makes slot 4 active.
     */
    public TTSUIChildViewController RemoveView(int nIndex)
    {
        TTSUIChildViewController pChildView = m_pChildView[nIndex];

        int nActiveViewIndex = m_nActiveView;

        for( int i = nIndex; i < 8; i ++ )
        {
            m_pChildView[i] = m_pChildView[i+1];
            m_pViewIDs[i] = m_pViewIDs[i+1];
            if( m_nActiveView == i+1 )
                m_nActiveView = i;
            SetChildViewIndex( i );
        }

        m_pChildView[8] = null;
        m_pViewIDs[8] = 0;

        if( pChildView != null )
        {
            pChildView.OnActivate(TTSUIChildViewController._VS_CHILDVIEW_ACTIVATE_INACTIVE);
            pChildView.removeFromSuperview();
            pChildView.release();
            pChildView = null;
        }

        // When the removed slot was active, slot 0 becomes active and its controller is built if
        // slot 0 has an ID, then hidden if folder mode is on.
        if( nActiveViewIndex == nIndex)	// delet index of current view
        {
            m_nActiveView = 0;
            if( m_pViewIDs[0] > 0 )
            {
                CreateChildView(0, true);
                if( m_bFolderMode && m_pChildView[m_nActiveView] != null )
                    m_pChildView[m_nActiveView].setVisibility( View.INVISIBLE );
            }
        }
        SetFolderView();

        m_pFolderSideTab.setBtnArray(m_pViewIDs, TTSUIFolderView.MAX_CHILD_VIEW, m_nActiveView);
        return pChildView;
    }

    /**
     * Makes the two values equal, so a later exit from folder mode skips restoring expansion.
     */
    public  void ResetPrevExpand()
    {
        m_nPrevExpand = m_nExpand;
    }

    /**
     * Same path as choosing a folder side tab, but with an explicit index. It returns the
     * resulting active index, which stays unchanged when the chosen slot is empty.
     */
    public int SetActiveView(int nViewIndex)
    {
        m_bFolderMode = true;
        m_nPrevExpand = m_nExpand;
        OnSelectFolderView(nViewIndex);
        m_bFolderMode = false;

        return m_nActiveView;
    }

    /**
     * Releases every existing controller, then adopts pViewIDs, which must hold at least
     * MAX_CHILD_VIEW entries for the arraycopy.
     */
    public int SetChildView(int[] pViewIDs, int nInitialActiveView, int nInitialSize)
    {
        // destroy all child view
        for( int i = 0; i < TTSUIFolderView.MAX_CHILD_VIEW; i ++ )
        {
            if( m_pChildView[i] != null )
            {
                DestroyChildView(i);
            }
        }

        System.arraycopy(pViewIDs, 0, m_pViewIDs, 0, TTSUIFolderView.MAX_CHILD_VIEW);
        m_bFolderMode = false;

        if(m_pFolderView != null) m_pFolderView.setVisibility(View.INVISIBLE);

        if(m_bTempView || !TTSUIGlobal.GetInstance().g_pGlobalData.checkFolderSideTab() ) m_pFolderSideTab.setVisibility(View.GONE);
        else m_pFolderSideTab.setVisibility(View.VISIBLE);

        // An out-of-range initial index becomes -1, and the following scan replaces it with the
        // first occupied slot; for example, 12 with IDs at slots 3 and 5 gives 3.
        if ((nInitialActiveView < 0) || !(nInitialActiveView < TTSUIFolderView.MAX_CHILD_VIEW))
            m_nActiveView = -1;
        else
            m_nActiveView = nInitialActiveView;

        int nChildViewNumber = 0;

        for( int i = 0; i < TTSUIFolderView.MAX_CHILD_VIEW; i ++ )
        {
            if( pViewIDs[i] > 0 )
            {
                nChildViewNumber ++;
                if( m_nActiveView < 0 )
                    m_nActiveView = i;
            }
        }

        // With no occupied slot, the tab buttons are reset and no controller is created.
        if( nChildViewNumber == 0 )
        {
            m_pFolderSideTab.resetBtn();
            return 0;
        }

        SetFolderView();

        m_pFolderSideTab.setBtnArray(m_pViewIDs, TTSUIFolderView.MAX_CHILD_VIEW, m_nActiveView);

        // Builds and activates a controller only for the active slot, and only when its ID is
        // nonzero.
        for( int i = 0; i < TTSUIFolderView.MAX_CHILD_VIEW; i ++ )
        {
            if( pViewIDs[i] != 0 )
            {
                if( i == m_nActiveView )
                {
                    CreateChildView( i, true );
                }
            }
        }

        return 0;
    }

    /**
     * Called after every shift so each controller learns its frame ID and its current slot.
     */
    public  void SetChildViewIndex(int nViewIndex)
    {
        if( m_pChildView[nViewIndex] != null )
            m_pChildView[nViewIndex].SetViewIndex( m_nID, nViewIndex );
    }

    /**
     * Returns false when no slot is occupied; in that case it hides the grid, leaves folder mode
     * and resets side tab visibility. Otherwise it creates the grid on first use and gives it the
     * IDs and the active index.
     */
    public boolean SetFolderView()
    {
        int nChildViewNumber = 0;
        for( int i = 0; i < TTSUIFolderView.MAX_CHILD_VIEW; i ++ )
        {
            if( m_pViewIDs[i] > 0 )
                nChildViewNumber ++;
        }

        if( nChildViewNumber < 1 )
        {
            if( m_pFolderView != null )
            {
                m_pFolderView.setVisibility( View.INVISIBLE );
                m_pFolderView.setChildView( m_pViewIDs );
                m_pFolderView.setActiveView( 0 );
            }

            m_bFolderMode = false;

            if(m_bTempView || !TTSUIGlobal.GetInstance().g_pGlobalData.checkFolderSideTab() ) m_pFolderSideTab.setVisibility(View.GONE);
            else m_pFolderSideTab.setVisibility(View.VISIBLE);

            if( nChildViewNumber > 0 )
            {
                if( m_pChildView[m_nActiveView] != null )
                    m_pChildView[m_nActiveView].setVisibility( View.VISIBLE );
            }

            return false;
        }

        if( m_pFolderView == null )
        {
            CGSize size = new CGSize(m_rcFrame.size);
            // Unlike child views, the grid's width leaves no room for the side tab.
            CGRect rcLayout = CGRect.Make(
                    TTSUIViewSize.CHILDFRAME_MARGIN_LEFT, TTSUIViewSize.CHILDFRAME_MARGIN_TOP,
                    size.width
                        - TTSUIViewSize.CHILDFRAME_MARGIN_LEFT - TTSUIViewSize.CHILDFRAME_MARGIN_RIGHT,
                    size.height
                            - (TTSUIViewSize.CHILDFRAME_MARGIN_TOP + TTSUIViewSize.CHILDFRAME_MARGIN_BOTTOM));

            m_pFolderView = new TTSUIFolderView(rcLayout);
            this.addSubview( m_pFolderView );

            m_pFolderView.setVisibility( View.INVISIBLE );
        }

        m_pFolderView.setChildView( m_pViewIDs );
        m_pFolderView.setActiveView( m_nActiveView );

        // Resources are reloaded only while the grid is showing; SetViewMode loads them itself
        // when it reveals the grid.
        if(m_pFolderView.getVisibility() == View.VISIBLE )
        {
            m_pFolderView.loadResource();
        }

        return true;
    }

    public  void SetID(int nID)
    {
        m_nID = nID;
    }

    /**
     * Any nonzero mode means folder mode. The call does nothing when the mode is unchanged, or
     * when folder mode is asked for before a grid exists. The active slot must hold a controller
     * on both paths.
     */
    public void SetViewMode(int nMode)
    {
        boolean bFolderMode = ( nMode == 0 ) ? false : true;

        if( m_bFolderMode == bFolderMode )
            return;

        if( bFolderMode && ( m_pFolderView == null ) )
            return;

        m_bFolderMode = bFolderMode;

        if(m_bFolderMode)
        {
            // 폴더 모드이면..
            m_pChildView[m_nActiveView].setVisibility(View.INVISIBLE);				// 순서 : 보이지 않는다.
            m_pChildView[m_nActiveView].OnActivate(TTSUIChildViewController._VS_CHILDVIEW_ACTIVATE_INVISIBLE);		// 정지
            m_pFolderSideTab.setVisibility(View.GONE);
            m_pFolderView.setActiveView( m_nActiveView );
            m_pFolderView.loadResource();

            m_nPrevExpand = m_nExpand;
            if( m_nPrevExpand != 0 )
            {
                int row = m_nID / 6;
                int column = m_nID % 6;

                ((TTSUIVirtualSpaceViewWnd)m_pVsView).OnExpandChildView( row, column, 0, true, false );
            }

            m_pFolderView.setEditMode(false);	// forced
            m_pFolderView.setVisibility(View.VISIBLE);			// 순서 : 보여진다.
        }
        else
        {
            // 그렇지 않고 차트브라우저라면..
            m_pFolderView.setVisibility(View.INVISIBLE);					// 순서 : 보이지 않는다.

            if( m_nPrevExpand != m_nExpand )
            {
                int row = m_nID / 6;
                int column = m_nID % 6;

                ((TTSUIVirtualSpaceViewWnd)m_pVsView).OnExpandChildView( row, column, m_nPrevExpand, true, false );
                m_nPrevExpand = m_nExpand;
            }

            m_pChildView[m_nActiveView].OnActivate(TTSUIChildViewController._VS_CHILDVIEW_ACTIVATE_VISIBLE);		// 띄운다.
            m_pChildView[m_nActiveView].setVisibility(View.VISIBLE);				// 순서 : 띄워진다.
            if(m_bTempView || !TTSUIGlobal.GetInstance().g_pGlobalData.checkFolderSideTab() ) m_pFolderSideTab.setVisibility(View.GONE);
            else m_pFolderSideTab.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Must be set before any path that changes expansion, since those paths cast this view.
     */
    public  void SetVirtualSpaceViewWnd(View pView)
    {
        m_pVsView = pView;
    }

    /**
     * Children are detached and released here without the deactivation calls that DestroyChildView
     * makes.
     */
    @Override
    public void dealloc() {
        for(int i = 0; i < TTSUIFolderView.MAX_CHILD_VIEW; i ++ )
        {
            TTSUIChildViewController pChildView = m_pChildView[i];
            if( pChildView != null )
            {
                pChildView.removeFromSuperview();
                pChildView.release();
                m_pChildView[i] = null;
            }
        }

        if( m_pFolderView != null ) {
            m_pFolderView.removeFromSuperview();
            m_pFolderView.release();
            m_pFolderView = null;
        }

        if( m_pFolderSideTab != null ) {
            m_pFolderSideTab.removeFromSuperview();
            m_pFolderSideTab.release();
            m_pFolderSideTab = null;
        }

        super.dealloc();
    }

    public LUIFolderSideTab getFolderSideTab() {
        return m_pFolderSideTab;
    }

    @Override
    public void initWithContext(Context context, CGRect rcFrame) {
        super.initWithContext(context, rcFrame);
        m_pChildView = new TTSUIChildViewController[TTSUIFolderView.MAX_CHILD_VIEW];
        m_pViewIDs = new int[TTSUIFolderView.MAX_CHILD_VIEW];

        for(int i = 0; i < TTSUIFolderView.MAX_CHILD_VIEW; i ++ )
        {
            m_pChildView[i] = null;
        }

        m_pFolderView = null;
        m_pVsView = null;
        m_bFolderMode = false;
        m_nActiveView = 0;

        m_nExpand = 0;
        m_nPrevExpand = 0;
        m_bChildViewExpand = false;
        m_bTempView = false;

        CGSize size = new CGSize(m_rcFrame.size);
        // Same side tab geometry that OnExpandView recomputes later from the current frame.
        CGRect rect = CGRect.Make( size.width - (TTSUIViewSize.CHILDFRAME_FOLDER_TAB_WIDTH+TTSUIViewSize.CHILDFRAME_MARGIN_RIGHT), TTSUIViewSize.CHILDFRAME_MARGIN_TOP + TTSUIViewSize.CHILDFRAME_TITLE_HEIGHT + TTSUIViewSize.CHILDFRAME_FOLDER_TAB_MARGIN_TOP,
                TTSUIViewSize.CHILDFRAME_FOLDER_TAB_WIDTH,
                size.height - (	TTSUIViewSize.CHILDFRAME_MARGIN_TOP + TTSUIViewSize.CHILDFRAME_TITLE_HEIGHT + TTSUIViewSize.CHILDFRAME_FOLDER_TAB_MARGIN_TOP + TTSUIViewSize.CHILDFRAME_FOLDER_TAB_MARGIN_BOTTOM + TTSUIViewSize.CHILDFRAME_MARGIN_BOTTOM ) );
        m_pFolderSideTab = new LUIFolderSideTab(context, rect);
        // attach the side tab after a short delay
        new CountDownTimer(1000, 100){
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                addSubview(m_pFolderSideTab);

                bringChildToFront(m_pFolderSideTab);
            }
        }.start();
        m_pFolderSideTab.setOnLUIFolderSideTabListener(this);
    }

    /**
     * Acts only when the child reports it is visible; the tab is then hidden for temporary views
     * and while in folder mode.
     */
    public void onChildViewLoadComplete(boolean _visible) {
        if(_visible) {
            if(m_bTempView || m_bFolderMode) {
                m_pFolderSideTab.setVisibility(View.GONE);
            } else {
                // When checkFolderSideTab() is false the tab is INVISIBLE here, not GONE as elsewhere.
                m_pFolderSideTab.setVisibility(TTSUIGlobal.GetInstance().g_pGlobalData.checkFolderSideTab()?View.VISIBLE:View.INVISIBLE);
            }
            m_pFolderSideTab.onChildViewLoadComplete();
        }
    }

    /**
     * Hides the tab when it is turned off, in folder mode, or for a temporary view. The active
     * child is then refit, because getWidth reserves the tab width from the global setting, and it
     * is notified only when its state is VISIBLE.
     */
    public void onFolderSideTabDisplayChanged(boolean bDisplayOn){
        if(m_bTempView || m_bFolderMode || !bDisplayOn) m_pFolderSideTab.setVisibility(View.GONE);
        else m_pFolderSideTab.setVisibility(View.VISIBLE);

        TTSUIChildViewController pChildView = m_pChildView[m_nActiveView];
        if( pChildView != null )
        {
            CGRect rcFrame = new CGRect(m_rcBounds);
            pChildView.setFrame(CGRect.Make(
                    TTSUIViewSize.CHILDFRAME_MARGIN_LEFT, TTSUIViewSize.CHILDFRAME_MARGIN_TOP,
                    getWidth(rcFrame.size.width),
                    rcFrame.size.height
                            - (TTSUIViewSize.CHILDFRAME_MARGIN_TOP + TTSUIViewSize.CHILDFRAME_MARGIN_BOTTOM)));

            int nActivateState = pChildView.getActivateState();
            if( nActivateState == TTSUIChildViewController._VS_CHILDVIEW_ACTIVATE_VISIBLE ) {
                pChildView.onFolderSideTabDisplayChanged(bDisplayOn);
            }
        }
    }

    @Override
    public void onLUIFolderSideTabChanged() {
        OnSelectFolderSideTab();
    }

    /**
     * Inside a shown active child, touches in its top CHILDFRAME_TITLE_HEIGHT rows are not
     * consumed, and all other points are. For example, with a child at origin (10,10), a touch at
     * (50,20) gives y = 10 and passes through if the title is taller than 10.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(super.onTouchEvent(ev)) return true;

        if(this.getVisibility() == View.INVISIBLE) return false;

        TTSUIChildViewController curView = GetActiveViewController();
        if(curView != null && curView.getVisibility() != View.INVISIBLE) {
            // ChildView에 대해 hittest 수행
            CGRect rc = curView.getFrame();
            int x = (int) (ev.getX() - rc.origin.x);
            int y = (int) (ev.getY() - rc.origin.y);

            if(x >= 0 && x < (int) rc.size.width &&
               y >= 0 && y < (int) rc.size.height) {
                if(y < TTSUIViewSize.CHILDFRAME_TITLE_HEIGHT) return false;
                else return true;
            }
            return true;
        }

        // No shown active child means the touch is left for other views.
        return false;
    }
}

/*
 * Builds the main frame window that hosts a scrollable virtual space, and switches that space
 * between a view mode and an edit mode. initWithContext must run first: it sizes the layout, loads
 * theme values, initializes TTSUIGlobal and creates the view-mode header subview, a clipped frame
 * holding stacked edit and view windows, and the manager that receives screen settings. Screen-set
 * changes share one global g_screenSettingsInfo, which is updated through g_screenSetManager and
 * then pushed into m_pVSManager. A mode switch is driven in steps through ChangeVsViewMode: a
 * negative frame puts up a cover, frame 0 starts the slide and zoom animations, and a frame at or
 * past the total finishes through OnEndAnimation. dealloc releases every child view it created.
 */
package kr.co.prilevio.kiwoomherot.TTSUI;

import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import com.telvolin.datamanager.MTSChartView;
import com.cyvinix.StringTable;

import kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.InfoView.Theme_S_InfoView_Container;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.HandlerRegistry;
import unnamed.ScreenScale;
import unnamed.ViewUtil;

/**
 * Root frame of the virtual-space screen; the child windows and overlays below are created,
 * swapped and released only through its methods.
 */
public class TTSUIMainFrameWnd extends TTSUIFrameLayout {
    public boolean m_bVSEditMode;
    public TTSUIScreenSubView_Edit m_editScreenSubView;
    public TTSUICoverView m_pAniCoverView;
    public TTSUICoverView m_pModalCoverView;
    public TTSUIFrameLayout m_pVSFrameView;
    public TTSUIVirtualSpaceManager m_pVSManager;
    public TTSUIVirtualSpaceEditWnd m_pVirtualSpaceEditWnd;
    /**
     * Two slots: slot 0 holds the preset view being shown and slot 1 the previous one, which
     * SetPresetView swaps so a view can be reused.
     */
    public TTSUIVirtualSpacePresetView[] m_pVirtualSpacePresetView;
    public TTSUIVirtualSpaceViewWnd m_pVirtualSpaceViewWnd;
    public TTSUIVsTempView m_pVsTempView;
    public TTSUIScreenSubView_View m_viewScreenSubView;
    /**
     * Set by changeMenuBarByTheme and cleared only when ChangeVsViewMode starts a switch at frame
     * 0.
     */
    public boolean isThemeChanged = false;
    /**
     * Target mode of a pending switch; the posted runnables read it when they run, not when they
     * are posted.
     */
    public boolean m_bAniEditMode = false;

    /**
     * Empties the shared screen settings, pushes the empty set into the manager and reloads the
     * edit window; returns 0 in every case.
     */
    public int RemoveAllVSChildViews() {
        TTSUIGlobal.GetInstance().g_screenSettingsInfo.SetEmpty();
        this.m_pVSManager.SetScreenSettings(TTSUIGlobal.GetInstance().g_screenSettingsInfo);
        this.m_pVirtualSpaceEditWnd.ReloadView(false);
        return 0;
    }

    /**
     * Returns -1 if no preset view is open in slot 0, if it has no settings, or if the screen-set
     * manager rejects the preset. On success it re-pushes the global settings info and reloads the
     * edit window, then returns 0.
     */
    public int ApplyCurrentPreset(boolean bChangeTitle) {
        TTSUIVirtualSpacePresetView[] presetViews = this.m_pVirtualSpacePresetView;
        if (presetViews[0] == null) {
            return -1;
        }
        TTSUIScreenSettingsInfo pSelectedItem = presetViews[0].GetScreenSettingsInfo();
        if (pSelectedItem == null) {
            return -1;
        }
        if (TTSUIGlobal.GetInstance().g_screenSetManager.ApplyPreset(pSelectedItem, bChangeTitle) != 0) {
            return -1;
        }
        this.m_pVSManager.SetScreenSettings(TTSUIGlobal.GetInstance().g_screenSettingsInfo);
        this.m_pVirtualSpaceEditWnd.ReloadView(false);
        return 0;
    }

    public TTSUIMainFrameWnd(CGRect rcFrame) {
        super(rcFrame);
    }

    public TTSUIMainFrameWnd(int x, int y, int w, int h) {
        super(x, y, w, h);
    }

    @Override
    public void initWithContext(Context pContext, CGRect rcFrame) {
        TTSUIViewSize.Init((int) rcFrame.size.width, (int) rcFrame.size.height);
        loadThemeExData();
        TTSUIGlobal.GetInstance().Init(pContext, this);
        // The height is replaced with MAINFRAME_HEIGHT on a new rect built from rcFrame, not on
        // rcFrame itself.
        CGRect rcThis = new CGRect(rcFrame);
        rcThis.size.height = TTSUIViewSize.MAINFRAME_HEIGHT;
        super.initWithContext(pContext, rcThis);
        this.m_pVirtualSpacePresetView = new TTSUIVirtualSpacePresetView[2];
        // Touch is limited to a single pointer that is not split between children.
        setMotionEventSplittingEnabled(false);
        setMultipleTouchEnabled(false);
        this.m_bVSEditMode = false;
        this.m_editScreenSubView = null;
        this.m_pModalCoverView = null;
        SetBgImage();
        this.m_viewScreenSubView = new TTSUIScreenSubView_View(TTSUIViewSize.SCRN_SUBVIEW_POS_X, 0, TTSUIViewSize.SCRN_SUBVIEW_WIDTH, TTSUIViewSize.SCRN_SUBVIEW_HEIGHT);
        this.m_viewScreenSubView.setBackgroundColor(0);
        addSubview(this.m_viewScreenSubView);
        this.m_viewScreenSubView.OnActivate(1);
        // The virtual-space frame is twice the child frame size in each direction and clips its
        // children. The edit and view windows share that full rect, with the view window added
        // last, so it sits on top.
        this.m_pVSFrameView = new TTSUIFrameLayout(TTSUIViewSize.VS_POS_X, TTSUIViewSize.VS_POS_Y, TTSUIViewSize.CHILDFRAME_WIDTH * 2, TTSUIViewSize.CHILDFRAME_HEIGHT * 2);
        this.m_pVSFrameView.setClipsToBounds(true);
        addSubview(this.m_pVSFrameView);
        this.m_pVirtualSpaceEditWnd = new TTSUIVirtualSpaceEditWnd(0, 0, TTSUIViewSize.CHILDFRAME_WIDTH * 2, TTSUIViewSize.CHILDFRAME_HEIGHT * 2);
        this.m_pVSFrameView.addSubview(this.m_pVirtualSpaceEditWnd);
        this.m_pVirtualSpaceViewWnd = new TTSUIVirtualSpaceViewWnd(0, 0, TTSUIViewSize.CHILDFRAME_WIDTH * 2, TTSUIViewSize.CHILDFRAME_HEIGHT * 2);
        this.m_pVSFrameView.addSubview(this.m_pVirtualSpaceViewWnd);
        this.m_pVsTempView = null;
        TTSUIVirtualSpacePresetView[] presetViews = this.m_pVirtualSpacePresetView;
        presetViews[0] = null;
        presetViews[1] = null;
        this.m_pAniCoverView = null;
        this.m_pVSManager = new TTSUIVirtualSpaceManager(this);
    }

    @Override
    public void dealloc() {
        TTSUIVirtualSpaceViewWnd viewWnd = this.m_pVirtualSpaceViewWnd;
        if (viewWnd != null) {
            viewWnd.removeFromSuperview();
            this.m_pVirtualSpaceViewWnd.release();
            this.m_pVirtualSpaceViewWnd = null;
        }
        TTSUIVirtualSpaceEditWnd editWnd = this.m_pVirtualSpaceEditWnd;
        if (editWnd != null) {
            editWnd.removeFromSuperview();
            this.m_pVirtualSpaceEditWnd.release();
            this.m_pVirtualSpaceEditWnd = null;
        }
        TTSUIVsTempView tempView = this.m_pVsTempView;
        if (tempView != null) {
            tempView.removeFromSuperview();
            this.m_pVsTempView.release();
            this.m_pVsTempView = null;
        }
        TTSUIVirtualSpacePresetView[] presetViews = this.m_pVirtualSpacePresetView;
        if (presetViews[0] != null) {
            presetViews[0].removeFromSuperview();
            this.m_pVirtualSpacePresetView[0].release();
            this.m_pVirtualSpacePresetView[0] = null;
        }
        TTSUIVirtualSpacePresetView[] presetViews2 = this.m_pVirtualSpacePresetView;
        if (presetViews2[1] != null) {
            presetViews2[1].removeFromSuperview();
            this.m_pVirtualSpacePresetView[1].release();
            this.m_pVirtualSpacePresetView[1] = null;
        }
        TTSUICoverView aniCoverView = this.m_pAniCoverView;
        if (aniCoverView != null) {
            aniCoverView.removeFromSuperview();
            this.m_pAniCoverView.release();
            this.m_pAniCoverView = null;
        }
        TTSUIFrameLayout vsFrameView = this.m_pVSFrameView;
        if (vsFrameView != null) {
            vsFrameView.removeFromSuperview();
            this.m_pVSFrameView.release();
            this.m_pVSFrameView = null;
        }
        TTSUIScreenSubView_View viewSubView = this.m_viewScreenSubView;
        if (viewSubView != null) {
            viewSubView.removeFromSuperview();
            this.m_viewScreenSubView.release();
            this.m_viewScreenSubView = null;
        }
        TTSUIScreenSubView_Edit editSubView = this.m_editScreenSubView;
        if (editSubView != null) {
            // The edit subview's menu bar is detached before the view is removed.
            editSubView.setMenuBar(null);
            this.m_editScreenSubView.removeFromSuperview();
            this.m_editScreenSubView.release();
            this.m_editScreenSubView = null;
        }
        TTSUICoverView modalCoverView = this.m_pModalCoverView;
        if (modalCoverView != null) {
            modalCoverView.removeFromSuperview();
            this.m_pModalCoverView.release();
            this.m_pModalCoverView = null;
        }
        this.m_pVSManager = null;
        super.dealloc();
    }

    @Override
    public void finalize() {
        dealloc();
        try {
            super.finalize();
        } catch (Throwable th) {
        }
    }

    /**
     * Forwards Close to the view and edit windows when they exist; it does not release them.
     */
    public void Close() {
        TTSUIVirtualSpaceViewWnd viewWnd = this.m_pVirtualSpaceViewWnd;
        if (viewWnd != null) {
            viewWnd.Close();
        }
        TTSUIVirtualSpaceEditWnd editWnd = this.m_pVirtualSpaceEditWnd;
        if (editWnd != null) {
            editWnd.Close();
        }
    }

    /**
     * Reads eleven theme parameters for child frame titles: the first ten are parsed as numbers
     * and scaled horizontally, and the eleventh is passed as the raw string. A further parameter
     * sets the chart style. It runs at init and on every theme change.
     */
    private void loadThemeExData() {
        ThemeManager mgr = App.getInstance().getThemeManager();
        TTSUIViewSize.setChildFrameTitleValues(ScreenScale.toScaledX(ViewUtil.parseValue(mgr.getThemeParameter(StringTable.S4(11756)))), ScreenScale.toScaledX(ViewUtil.parseValue(mgr.getThemeParameter(StringTable.S4(11757)))), ScreenScale.toScaledX(ViewUtil.parseValue(mgr.getThemeParameter(StringTable.S4(11758)))), ScreenScale.toScaledX(ViewUtil.parseValue(mgr.getThemeParameter(StringTable.S4(11759)))), ScreenScale.toScaledX(ViewUtil.parseValue(mgr.getThemeParameter(StringTable.S4(11760)))), ScreenScale.toScaledX(ViewUtil.parseValue(mgr.getThemeParameter(StringTable.S4(11761)))), ScreenScale.toScaledX(ViewUtil.parseValue(mgr.getThemeParameter(StringTable.S4(11762)))), ScreenScale.toScaledX(ViewUtil.parseValue(mgr.getThemeParameter(StringTable.S4(11763)))), ScreenScale.toScaledX(ViewUtil.parseValue(mgr.getThemeParameter(StringTable.S4(11764)))), ScreenScale.toScaledX(ViewUtil.parseValue(mgr.getThemeParameter(StringTable.S4(11765)))), mgr.getThemeParameter(StringTable.S4(11766)));
        MTSChartView.setThemeChartStyle(mgr.getThemeParameter(StringTable.S4(11767)));
    }

    public boolean isVSEditMode() {
        return this.m_bVSEditMode;
    }

    /**
     * The cover is added as the last child, so it lies above everything already in the frame.
     */
    public TTSUICoverView createCoverView(int x, int y, int width, int height, int backColor, View.OnClickListener click) {
        TTSUICoverView cover = new TTSUICoverView(x, y, width, height, click);
        cover.setBackgroundColor(backColor);
        addSubview(cover);
        return cover;
    }

    /**
     * The cover copies the given view's size and takes its position from window coordinates, not
     * from coordinates relative to this frame.
     */
    public TTSUICoverView createCoverView(View view, int backColor, View.OnClickListener click) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        TTSUICoverView cover = new TTSUICoverView(location[0], location[1], view.getWidth(), view.getHeight(), click);
        cover.setBackgroundColor(backColor);
        addSubview(cover);
        return cover;
    }

    /**
     * Releases the cover but leaves any field that refers to it to be cleared by the caller.
     */
    public void removeCoverView(TTSUICoverView cover) {
        if (cover != null) {
            cover.removeFromSuperview();
            cover.release();
        }
    }

    /**
     * Keeps a single black modal cover across the whole frame. A repeated call raises the existing
     * cover instead of adding a second one, and the alpha is reset to half on every call.
     */
    public void CreateEditCoverView() {
        if (this.m_pModalCoverView == null) {
            this.m_pModalCoverView = new TTSUICoverView(0, 0, TTSUIViewSize.MAINFRAME_WIDTH, TTSUIViewSize.MAINFRAME_HEIGHT);
            this.m_pModalCoverView.setBackgroundColor(0xFF000000);
            addSubview(this.m_pModalCoverView);
        } else {
            bringChildToFront(this.m_pModalCoverView);
        }
        this.m_pModalCoverView.setAlpha(0.5f);
    }

    public void RemoveEditCoverView() {
        if (this.m_pModalCoverView != null) {
            this.m_pModalCoverView.removeFromSuperview();
            this.m_pModalCoverView.release();
            this.m_pModalCoverView = null;
        }
    }

    /**
     * Switches the current screen set, then pushes the resulting global settings into the manager
     * and rebuilds the edit window from them.
     */
    public void ChangeScreenSetEditMode(int nEditScreenSet) {
        TTSUIGlobal.GetInstance().g_screenSetManager.SetCurScreenSetIndex(nEditScreenSet);
        this.m_pVSManager.SetScreenSettings(TTSUIGlobal.GetInstance().g_screenSettingsInfo);
        this.m_pVirtualSpaceEditWnd.ReloadView(false);
    }

    /**
     * Lazily creates the slot 0 preset view with the edit window's frame, inside the clipped
     * frame. The edit window is made INVISIBLE (4), which keeps its layout, while the preset view
     * is shown (0).
     */
    public void OpenPresetView(int presetIndex, float fDuration) {
        TTSUIVirtualSpacePresetView[] presetViews = this.m_pVirtualSpacePresetView;
        if (presetViews[0] == null) {
            presetViews[0] = new TTSUIVirtualSpacePresetView(this.m_pVirtualSpaceEditWnd.getFrame());
            this.m_pVSFrameView.addSubview(this.m_pVirtualSpacePresetView[0]);
        }
        this.m_pVirtualSpacePresetView[0].SetPresetIndex(presetIndex);
        this.m_pVirtualSpaceEditWnd.setVisibility(4);
        this.m_pVirtualSpacePresetView[0].setVisibility(0);
    }

    /**
     * Releases both preset slots and shows the edit window again.
     */
    public void ClosePresetView(float fDuration) {
        TTSUIVirtualSpacePresetView[] presetViews = this.m_pVirtualSpacePresetView;
        if (presetViews[0] != null) {
            presetViews[0].removeFromSuperview();
            this.m_pVirtualSpacePresetView[0].release();
            this.m_pVirtualSpacePresetView[0] = null;
        }
        TTSUIVirtualSpacePresetView[] presetViews2 = this.m_pVirtualSpacePresetView;
        if (presetViews2[1] != null) {
            presetViews2[1].removeFromSuperview();
            this.m_pVirtualSpacePresetView[1].release();
            this.m_pVirtualSpacePresetView[1] = null;
        }
        this.m_pVirtualSpaceEditWnd.setVisibility(0);
    }

    /**
     * Expects a preset view to be open already, because slot 1 is used after the swap without a
     * null check. For example, with A open in slot 0, the first call swaps to slot 0 null and slot
     * 1 A, creates B in slot 0 and hides A. A second call swaps back to A in slot 0 and B in slot
     * 1, reuses A and hides B.
     */
    public void SetPresetView(int nPresetIndex, float fDuration) {
        TTSUIVirtualSpacePresetView[] presetViews = this.m_pVirtualSpacePresetView;
        TTSUIVirtualSpacePresetView presetView = presetViews[1];
        presetViews[1] = presetViews[0];
        presetViews[0] = presetView;
        if (presetViews[0] == null) {
            presetViews[0] = new TTSUIVirtualSpacePresetView(this.m_pVirtualSpaceEditWnd.getFrame());
            this.m_pVSFrameView.addSubview(this.m_pVirtualSpacePresetView[0]);
        }
        this.m_pVirtualSpacePresetView[0].SetPresetIndex(nPresetIndex);
        this.m_pVirtualSpacePresetView[1].setVisibility(4);
        this.m_pVirtualSpacePresetView[0].setVisibility(0);
    }

    /**
     * Reloads the screen set whose index was saved by the screen-set manager.
     */
    public void SetScreenSettings() {
        SetScreenSet(TTSUIGlobal.GetInstance().g_screenSetManager.GetSavedScreenSetIndex());
    }

    /**
     * Index -1 is handed to SetScreenSet to unload the current set.
     */
    public void UnloadScreenSet() {
        SetScreenSet(-1);
    }

    public void SetScreenSet(int nScreenIndex) {
        // The same boxed zero is passed as both message arguments.
        Integer nEditViewMode = 0;
        // The view window is deactivated before the index changes. The new settings reach the
        // manager only after the handlers have been notified.
        this.m_pVirtualSpaceViewWnd.OnActivate(false);
        TTSUIGlobal.GetInstance().g_screenSetManager.SetCurScreenSetIndex(nScreenIndex);
        // notify the registered handlers with message 1006
        HandlerRegistry.dispatchToHandlers(1006, nEditViewMode, nEditViewMode, null);
        this.m_pVSManager.SetScreenSettings(TTSUIGlobal.GetInstance().g_screenSettingsInfo);
    }

    /**
     * ID 0 removes and releases the temp view, if there is one. Any other ID creates the view on
     * first use, above the edit and view windows and wired to the manager and the view window,
     * then sets the ID.
     */
    public void ShowTempView(int nViewID) {
        if (nViewID == 0) {
            if (this.m_pVsTempView != null) {
                this.m_pVsTempView.RemoveView();
                this.m_pVsTempView.removeFromSuperview();
                this.m_pVsTempView.release();
                this.m_pVsTempView = null;
                return;
            }
            return;
        }
        if (this.m_pVsTempView == null) {
            this.m_pVsTempView = new TTSUIVsTempView(0, 0, TTSUIViewSize.CHILDFRAME_WIDTH * 2, TTSUIViewSize.CHILDFRAME_HEIGHT * 2);
            this.m_pVSFrameView.addSubview(this.m_pVsTempView);
            this.m_pVsTempView.SetVSManager(this.m_pVSManager);
            this.m_pVsTempView.SetVSView(this.m_pVirtualSpaceViewWnd);
        }
        this.m_pVsTempView.SetViewID(nViewID);
    }

    /**
     * The manager is updated from a posted runnable, so the call happens later on the view's
     * message queue. Another call made before it runs changes the mode that it applies.
     */
    public void SetVsViewMode(boolean bEditViewMode) {
        this.m_bAniEditMode = bEditViewMode;
        post(new Runnable() {
            @Override
            public void run() {
                TTSUIMainFrameWnd.this.m_pVSManager.SetVsViewMode(TTSUIMainFrameWnd.this.m_bAniEditMode);
            }
        });
    }

    /**
     * Called once per animation step. A negative frame only adds or raises a transparent cover
     * that blocks touches and returns. Entering edit mode, frames 0 and 1 build or raise the edit
     * subview and swap the subviews' visibility. A frame at or past the total attaches a new drag
     * manager. Leaving edit mode reverses this at the last frame, which needs the edit subview
     * created by an earlier entry.
     */
    public void ChangeVsViewMode(boolean bEditViewMode, int nCurFrame, int nTotalFrame) {
        int viewY = 0;
        int editY = 0;
        if (nCurFrame < 0) {
            if (this.m_pAniCoverView == null) {
                this.m_pAniCoverView = new TTSUICoverView(this.m_rcBounds);
                this.m_pAniCoverView.setBackgroundColor(0);
                addSubview(this.m_pAniCoverView);
                return;
            }
            bringChildToFront(this.m_pAniCoverView);
            return;
        }
        if (bEditViewMode) {
            this.m_bVSEditMode = true;
        } else {
            this.m_bVSEditMode = false;
        }
        if (this.m_bVSEditMode) {
            // The clipped frame and the cover are raised above the new edit subview, so the
            // subview never hides the virtual space during the switch.
            if (nCurFrame <= 1) {
                if (this.m_editScreenSubView == null) {
                    this.m_editScreenSubView = new TTSUIScreenSubView_Edit(TTSUIViewSize.SCRN_SUBVIEW_POS_X, TTSUIViewSize.EDIT_SCRN_SUBVIEW_MARGIN_TOP, TTSUIViewSize.EDIT_SCRN_SUBVIEW_WIDTH, TTSUIViewSize.EDIT_SCRN_SUBVIEW_HEIGHT);
                    addSubview(this.m_editScreenSubView);
                }
                bringChildToFront(this.m_pVSFrameView);
                if (this.m_pAniCoverView != null) {
                    bringChildToFront(this.m_pAniCoverView);
                }
                this.m_editScreenSubView.onInitEdit();
                Theme_S_InfoView_Container.getInfoView_NewsJisu().newsCloseDidSelect();
                this.m_viewScreenSubView.setVisibility(4);
                this.m_editScreenSubView.setVisibility(0);
            }
            if (nCurFrame >= nTotalFrame) {
                TTSUIVsEditDragManager manager = new TTSUIVsEditDragManager(this, this.m_pVirtualSpaceEditWnd);
                this.m_editScreenSubView.onBeginEdit(manager, false);
                this.m_pVirtualSpaceEditWnd.SetManager(manager);
            }
        } else if (nCurFrame >= nTotalFrame) {
            this.m_pVirtualSpaceEditWnd.SetManager(null);
            this.m_editScreenSubView.setVisibility(4);
            this.m_viewScreenSubView.setVisibility(0);
            this.m_editScreenSubView.onEndEdit();
        }
        // The subviews are moved to their final positions, and a translation starts each one from
        // one title height away. For example, with a height of 100 and a top margin of 10,
        // entering edit places the edit subview at 10 and the view subview at 100, and both start
        // 100 higher. Leaving edit places them at -90 and 0, and both start 100 lower.
        if (nCurFrame == 0) {
            this.m_bAniEditMode = bEditViewMode;
            int titleH = (int) getFrame().size.height;
            int editMarginTopY = TTSUIViewSize.EDIT_SCRN_SUBVIEW_MARGIN_TOP;
            if (!bEditViewMode) {
                editY = editMarginTopY - titleH;
            } else {
                editY = editMarginTopY;
            }
            CGRect rect = this.m_editScreenSubView.getFrame();
            rect.origin.y = editY;
            this.m_editScreenSubView.setFrame(rect);
            if (bEditViewMode) {
                viewY = titleH;
            } else {
                viewY = 0;
            }
            CGRect rect2 = this.m_viewScreenSubView.getFrame();
            rect2.origin.y = viewY;
            this.m_viewScreenSubView.setFrame(rect2);
            if (this.isThemeChanged) {
                this.isThemeChanged = false;
            }
            // The edit window's group boxes stay transparent during the animation and are shown
            // again only when the switch into edit mode finishes.
            this.m_pVirtualSpaceEditWnd.SetGroupBoxAlpha(0.0f);
            TranslateAnimation anim = new TranslateAnimation(0.0f, 0.0f, bEditViewMode ? titleH * -1 : titleH, 0.0f);
            anim.setFillEnabled(true);
            anim.setFillBefore(true);
            // Fill-after keeps the translated position drawn until OnEndAnimation clears the
            // animations.
            anim.setFillAfter(true);
            anim.setInterpolator(new LinearInterpolator());
            anim.setDuration(1000);
            this.m_editScreenSubView.startAnimation(anim);
            TranslateAnimation anim2 = new TranslateAnimation(0.0f, 0.0f, bEditViewMode ? titleH * -1 : titleH, 0.0f);
            anim2.setFillEnabled(true);
            anim2.setFillBefore(true);
            anim2.setFillAfter(true);
            anim2.setInterpolator(new LinearInterpolator());
            anim2.setDuration(1000);
            this.m_viewScreenSubView.startAnimation(anim2);
            float minZoom = this.m_pVirtualSpaceViewWnd.getMinimumZoomScale();
            // The zoom pairs are swapped between directions: entering edit, the view window goes
            // from 1.0 to its minimum zoom and the edit window from its maximum to 1.0; leaving
            // edit runs them the other way.
            if (bEditViewMode) {
                this.m_pVirtualSpaceViewWnd.AniZoomTo(1.0f, minZoom);
                this.m_pVirtualSpaceEditWnd.AniZoomTo(this.m_pVirtualSpaceEditWnd.getMaximumZoomScale(), 1.0f);
            } else {
                this.m_pVirtualSpaceViewWnd.AniZoomTo(minZoom, 1.0f);
                this.m_pVirtualSpaceEditWnd.AniZoomTo(1.0f, this.m_pVirtualSpaceEditWnd.getMaximumZoomScale());
            }
            this.m_pVirtualSpaceViewWnd.BeginAnimation(bEditViewMode, 1.0f, 0);
            this.m_pVirtualSpaceEditWnd.BeginAnimation(bEditViewMode, 1.0f, 0);
        } else if (nCurFrame >= nTotalFrame) {
            if (!bEditViewMode) {
                this.m_pVirtualSpaceEditWnd.setVisibility(4);
                this.m_pVirtualSpaceEditWnd.setPagingEnabled(true);
                this.m_pVirtualSpaceViewWnd.setScrollEnabled(true);
                this.m_pVirtualSpaceViewWnd.setPagingEnabled(true);
            } else {
                this.m_pVirtualSpaceViewWnd.setVisibility(4);
                this.m_pVirtualSpaceEditWnd.SetGroupBoxAlpha(1.0f);
            }
            OnEndAnimation(Boolean.valueOf(bEditViewMode));
        }
    }

    /**
     * pInfo must be a Boolean, the mode just switched to; true means edit mode was entered.
     * Entering edit deactivates the view window. Leaving edit resets the edit window's zoom, ends
     * the edit, notifies the handlers and reactivates the view window. In both cases the subview
     * that is now hidden is put back at its resting y.
     */
    public void OnEndAnimation(Object pInfo) {
        boolean bEndToViewWnd = ((Boolean) pInfo).booleanValue();
        if (this.m_pAniCoverView != null) {
            this.m_pAniCoverView.removeFromSuperview();
            this.m_pAniCoverView.release();
            this.m_pAniCoverView = null;
        }
        if (bEndToViewWnd) {
            this.m_pVirtualSpaceViewWnd.OnActivate(false);
        } else {
            this.m_pVirtualSpaceEditWnd.ZoomTo(1.0f);
            this.m_pVirtualSpaceEditWnd.OnEndEdit();
            HandlerRegistry.dispatchToHandlers(1006, Integer.valueOf(0), Integer.valueOf(0), null);
            this.m_pVirtualSpaceViewWnd.OnActivate(true);
        }
        if (bEndToViewWnd) {
            this.m_viewScreenSubView.setVisibility(4);
            CGRect rect = this.m_viewScreenSubView.getFrame();
            rect.origin.y = 0.0f;
            this.m_viewScreenSubView.setFrame(rect);
        } else {
            this.m_editScreenSubView.setVisibility(4);
            CGRect rect2 = this.m_editScreenSubView.getFrame();
            rect2.origin.y = TTSUIViewSize.EDIT_SCRN_SUBVIEW_MARGIN_TOP;
            this.m_editScreenSubView.setFrame(rect2);
            this.m_viewScreenSubView.getMenuBar().onVSModeChanged(false);
        }
        // Clearing the animations drops the filled-after offsets, so only the frames set at frame
        // 0 decide where the subviews are drawn.
        this.m_pVirtualSpaceViewWnd.ClearAllAnimations();
        this.m_pVirtualSpaceEditWnd.ClearAllAnimations();
        this.m_editScreenSubView.clearAnimation();
        this.m_viewScreenSubView.clearAnimation();
    }

    public void OnEndChVSModeAnimation() {
        // Runs the finishing step later, with frame 10 of 10, so the frame number reaches the
        // total and the mode stored in m_bAniEditMode is completed.
        post(new Runnable() {
            @Override
            public void run() {
                TTSUIMainFrameWnd.this.ChangeVsViewMode(TTSUIMainFrameWnd.this.m_bAniEditMode, 10, 10);
            }
        });
    }

    /**
     * Stops real-time data and deactivates the view window if not editing, unloads the header
     * subviews, then tears down every child through finalize and dealloc.
     */
    public void RemoveMainFrameWndFromActivity() {
        if (TTSUIGlobal.GetInstance().g_pService != null) {
            TTSUIGlobal.GetInstance().g_pService.ClearRealtimeRecvList();
        }
        if (!this.m_bVSEditMode && this.m_pVirtualSpaceViewWnd != null) {
            this.m_pVirtualSpaceViewWnd.OnActivate(false);
        }
        if (this.m_viewScreenSubView != null) {
            this.m_viewScreenSubView.unLoadSubViews();
        }
        finalize();
    }

    public void changeMenuBarByTheme() {
        this.isThemeChanged = true;
    }

    public void SetBgImage() {
    	// The background comes from the theme manager, so it follows the current theme; it is
    	// called at init and on each theme change.
    	setBackgroundDrawable(App.getInstance().getThemeManager().getDrawable(268435567));
    }

    /**
     * Reloads the theme layout values, deactivates the view window outside edit mode, applies the
     * theme to the shared settings and pushes them to the manager. In edit mode it also rebuilds
     * the edit window and its subview. The header subviews are then rebuilt, and the Hyunjongmok
     * manager is paused, resumed and asked again for its current code.
     */
    public void OnThemeChanged() {
        TTSUIGlobal.GetInstance().g_pService.ClearRealtimeRecvList();
        loadThemeExData();
        if (!this.m_bVSEditMode) {
            this.m_pVirtualSpaceViewWnd.OnActivate(false);
        }
        TTSUIGlobal.GetInstance().g_screenSettingsInfo.SetTheme();
        this.m_pVSManager.SetScreenSettings(TTSUIGlobal.GetInstance().g_screenSettingsInfo);
        if (this.m_bVSEditMode) {
            this.m_pVirtualSpaceEditWnd.ReloadView(true);
            this.m_editScreenSubView.onThemeChanged();
        }
        SetBgImage();
        this.m_viewScreenSubView.unLoadSubViews();
        this.m_viewScreenSubView.loadSubviewsByTheme();
        changeMenuBarByTheme();
        App.getInstance().getHyunjongmokManager().onManagerPause();
        App.getInstance().getHyunjongmokManager().onManagerResume();
        App.getInstance().getHyunjongmokManager().sendRequestSelectedJongmok(App.getInstance().getHyunjongmokManager().getJongmokCode(), 0, null);
    }
}

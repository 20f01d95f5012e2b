/*
 * Runs the life cycle of one child screen inside a frame window, from loading its views and
 * network data to tearing them down. OnActivate with VISIBLE creates a 64-slot table of data
 * controllers, calls SetDC (empty here), where addDC would register them, and then loads the title
 * bar, content view, expand state, notification handler and wait cover, either right away or after
 * a short timer. INVISIBLE undoes this: it cancels the pending load, removes the views and
 * releases every controller and the realtime registration. Title bar clicks return through the
 * listener methods, and global notifications arrive through mNotiHandler. The table, its count and
 * the view fields are shared by the load, unload and controller methods.
 */
package kr.co.prilevio.kiwoomherot.TTSUI;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telvolin.ttsnet.TTSNetDataController;

import java.util.ArrayList;

import kr.co.prilevio.kiwoomherot.Animator.Common.QuickHelpAnimator;
import kr.co.prilevio.kiwoomherot.Controls.SUI.Popup.SUIPopup;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUITitleView;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIWaitCover;
import kr.co.prilevio.kiwoomherot.Network.DataController.EtcDataController;
import kr.co.prilevio.kiwoomherot.Network.DataController.NormalDataController;
import kr.co.prilevio.kiwoomherot.Network.DataController.WingDataController;
import kr.co.prilevio.kiwoomherot.Subviews.Common.CertBlock_View;
import kr.co.prilevio.kiwoomherot.Subviews.Common.Loading_View;
import kr.co.prilevio.kiwoomherot.Subviews.Common.OneByOneBlockView;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.DataEventListener;
import unnamed.HandlerRegistry;
import unnamed.PrefsHelper;
import unnamed.RealtimeRegistration;
import unnamed.ScreenScale;
import unnamed.ViewUtil;

public class TTSUIChildViewController extends TTSUIFrameLayout implements DataEventListener, SUITitleView.TitleViewClickListener, QuickHelpAnimator.CloseListener, HandlerRegistry.MessageCallback {
    public ViewGroup mContentView;
    /**
     * Set at the start of OnActivate and returned by getActivateState, while m_nActivateState is
     * set only at its end, so code run during an activation sees the new value here and the
     * previous one there.
     */
    public int m_nState;
    public int m_nActivateState;
    /**
     * Bit flags from the EXPANDVIEW constants: HORZ is LEFT|RIGHT (0x01|0x02 = 0x03) and VERT is
     * TOP|BOTTOM (0x10|0x20 = 0x30); zero means not expanded.
     */
    public int m_nExpand;
    public int m_nViewID;
    public int m_nFolderID;
    public int m_nViewIndex;
    public int m_nScreenPosX;
    public int m_nScreenPosY;
    /**
     * Starts true in initWithContext and is cleared by the first VISIBLE or INVISIBLE activation.
     */
    public boolean m_bFirstVisible;
    public SUITitleView m_TitleView;
    public CertBlock_View m_certBlockView;
    public OneByOneBlockView m_1x1BlockView;
    public Loading_View m_loadingView;
    public View m_RoundedCornerImageView;
    public SUIWaitCover m_waitCover;
    /**
     * Created on demand the first time a controller's IO name yields realtime bytes from GetGIDC,
     * and dropped by RemoveAllDCs.
     */
    public RealtimeRegistration m_pRealtimeDC;
    public Handler mNotiHandler;
    public QuickHelpAnimator m_quickHelpAnimator;
    /**
     * Holds the deferred load timer so INVISIBLE can cancel it before its onFinish adds views to a
     * screen that was already unloaded.
     */
    private CountDownTimer m_cdtLoad;

    public static final int _VS_CHILDVIEW_ACTIVATE_INACTIVE = 0;
    public static final int _VS_CHILDVIEW_ACTIVATE_ACTIVE = 1;
    public static final int _VS_CHILDVIEW_ACTIVATE_INVISIBLE = 2;
    public static final int _VS_CHILDVIEW_ACTIVATE_VISIBLE = 3;

    public static final int EXPANDVIEW_NONE = 0x00;
    public static final int EXPANDVIEW_LEFT = 0x01;
    public static final int EXPANDVIEW_RIGHT = 0x02;
    public static final int EXPANDVIEW_HORZ = 0x03;
    public static final int EXPANDVIEW_TOP = 0x10;
    public static final int EXPANDVIEW_BOTTOM = 0x20;
    public static final int EXPANDVIEW_VERT = 0x30;

    public static final int FARM_BG_PAPER_TYPE = 0;
    public static final int FARM_BG_WOOD_TYPE = 1;
    public static final int FARM_BG_ETC_TYPE = 2;

    /**
     * Slots 0 to m_nCntDC-1 hold the controllers added since the last VISIBLE load; the table is
     * 64 long and initDC has no bounds check, so one activation can register at most 64.
     */
    public TTSNetDataController[] m_pDC;
    public int m_nCntDC;
    public static int s_Count = 0;
    /**
     * Base of the transaction ids that addDC hands out; the first controller gets 10, the second
     * 11, and so on.
     */
    public final static int TR_ID_MIN = 10;

    public TTSUIChildViewController(int x, int y, int nWidth, int nHeight) {
        super(x, y, nWidth, nHeight);
    }

    public TTSUIChildViewController(CGRect rcFrame) {
        super(rcFrame);
    }

    @Override
    public void initWithContext(Context context, CGRect frame) {
        // Resets the screen identity, scroll and expand fields before the superclass
        // initialisation; SetViewIndex supplies the folder and index later.
        m_nViewID = 0;
        m_nFolderID = 0;
        m_nViewIndex = 0;
        m_nScreenPosX = 0;
        m_nScreenPosY = 0;
        m_nExpand = 0;
        m_pRealtimeDC = null;
        m_nCntDC = 0;
        m_bFirstVisible = true;

        // -1 matches none of the activation states until the first OnActivate.
        m_nActivateState = -1;

        super.initWithContext(context, frame);
    }

    @Override
    public void release() {
        // Releases the controllers before the superclass release. A second call finds the table
        // null and only resets the count.
        RemoveAllDCs();
        super.release();
    }

    @Override
    public void dealloc() {
        RemoveAllDCs();
        super.dealloc();
    }

    @Override
    public void finalize() throws Throwable {
        // Any Throwable from the superclass finalizer is swallowed.
        try {
            super.finalize();
        } catch (Throwable e) {

        }
    }

    public void OnActivate(int nState) {
        m_nState = nState;
        if (nState == _VS_CHILDVIEW_ACTIVATE_INVISIBLE) {
            // The load timer is cancelled first so the deferred loadViewTitle/loadSubviews cannot
            // run after the unload steps below.
            if (m_cdtLoad != null) {
                m_cdtLoad.cancel();
                m_cdtLoad = null;
            }
            removeNotiHandler();
            HideCertBlockView();
            unLoadSubViews();
            unLoadViewTitle();
            // Added after unLoadSubViews, which removes every child of this frame, so this fresh
            // loading view, with its title hidden, stays on screen while the panel is inactive.
            ShowLoadingView(false);
            RemoveAllDCs();

            m_bFirstVisible = false;

            deleteWaitCover();

        } else if (nState == _VS_CHILDVIEW_ACTIVATE_VISIBLE) {
            // VISIBLE rebuilds the controllers and views only when none are loaded; a VISIBLE
            // call while loaded, also after ACTIVE or INACTIVE, does nothing here. The table is
            // null before the first VISIBLE and after INVISIBLE.
            if (m_pDC == null) {
                m_pDC = new TTSNetDataController[64];
                SetDC();

                if (m_bFirstVisible) {
                    m_bFirstVisible = false;
                }

                // Outside a screen set change and outside temp view mode, loading is deferred by a
                // 20 ms CountDownTimer; otherwise the views load synchronously in the else branch.
                if (!App.getInstance().getMainStartActivity().getScreenSetChange() && !IsTempViewMode()) {
                    // CountDownTimer runs onFinish on the looper of the thread that created it, so
                    // the view work below happens on that thread after about 20 ms.
                    CountDownTimer cdtLoad = new CountDownTimer(20, 10) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            // Title retrieval. & load
                            loadViewTitle();
                            loadSubviews();
                            OnExpandViewVisible(m_nExpand);
                            onLoadSubviewsFinish();

                        }
                    };
                    cdtLoad.start();
                    m_cdtLoad = cdtLoad;

                    // The hide timers run for 15 ms when not expanded and 10 ms when expanded;
                    // both are shorter than the 20 ms load timer. Neither is kept, so INVISIBLE
                    // cannot cancel them; HideLoadingView's null check makes a late call do
                    // nothing.
                    if (m_nExpand == EXPANDVIEW_NONE) {
                        CountDownTimer cdtHide = new CountDownTimer(15, 15) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                            }

                            @Override
                            public void onFinish() {
                                HideLoadingView();
                            }
                        };
                        cdtHide.start();
                    } else {
                        CountDownTimer cdtHide = new CountDownTimer(10, 10) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                            }

                            @Override
                            public void onFinish() {
                                HideLoadingView();
                            }
                        };
                        cdtHide.start();
                    }
                } else {
                    loadViewTitle();
                    loadSubviews();
                    OnExpandViewVisible(m_nExpand);
                    onLoadSubviewsFinish();

                    CountDownTimer cdtHide = new CountDownTimer(10, 10) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            HideLoadingView();
                        }
                    };
                    cdtHide.start();
                }

            }
        }
        // Recorded only after the branches above.
        m_nActivateState = nState;
    }

    public void OnActivateWithDelay(final TTSUIChildFrameWnd _wnd, int nState, float fDelay) {
        // fDelay is not read. After activating, a VISIBLE call reveals the loading title and
        // reports true to the frame window, an INVISIBLE call reports false, and ACTIVE or
        // INACTIVE report nothing.
        OnActivate(nState);

        if (nState == _VS_CHILDVIEW_ACTIVATE_VISIBLE) {
            ShowLoadingTitle();
            _wnd.onChildViewLoadComplete(true);
        } else if (nState == _VS_CHILDVIEW_ACTIVATE_INVISIBLE) {
            _wnd.onChildViewLoadComplete(false);
        }
    }

    public void OnBtnFolder() {
        ((TTSUIChildFrameWnd) (getParent())).SetViewMode(1);
    }

    public void OnEvtVsScroll(int nPos, int nTrackPos) {
        // Only stores the pair; nothing in this class reads it back.
        m_nScreenPosX = nPos;
        m_nScreenPosY = nTrackPos;
    }

    public void OnExpandView(int nDirection) {
        // The direction is stored in every state and is applied through
        // OnExpandViewVisible(m_nExpand) at the next VISIBLE load. Only a current VISIBLE or
        // INVISIBLE state forwards it now; ACTIVE, INACTIVE and the initial -1 just store it.
        m_nExpand = nDirection;

        if (m_nActivateState == _VS_CHILDVIEW_ACTIVATE_VISIBLE) {
            OnExpandViewVisible(nDirection);
        } else if (m_nActivateState == _VS_CHILDVIEW_ACTIVATE_INVISIBLE) {
            OnExpandViewInvisible(nDirection);
        }
    }

    public void OnExpandViewInvisible(int nDirection) {

    }

    public void OnExpandViewVisible(int nDirection) {
        // Without a title view the screen is not loaded, so there is nothing to lay out yet.
        if (m_TitleView == null)
            return;

        m_TitleView.respondToExpand(nDirection, getFrame().size.width);

        if (!IsTempViewMode())
            m_TitleView.onExternalExpandSig(nDirection);

        // For screens that do not support the 1x1 size, the unexpanded state shows the 1x1 block
        // view and any expansion removes it; for example EXPANDVIEW_LEFT (0x01) removes the block.
        if (TTSUIViewInfo.isNotSupport1x1(m_nViewID)) {
            if (nDirection == EXPANDVIEW_NONE)
                create1x1BlockView();
            else
                remove1x1BlockView();
        }

    }

    private void loadViewTitle() {
        // A new title view is built on each load; unLoadViewTitle drops the previous one on
        // INVISIBLE.
        String strTitle = TTSUIViewInfo.getTitleName(m_nViewID);

        m_TitleView = new SUITitleView(getContext());
        m_TitleView.setTitleViewClickListener(this);
        m_TitleView.setTitleLable(strTitle);
        m_TitleView.setUpWithChildView(this);
        addView(m_TitleView);
    }

    private void unLoadViewTitle() {
        if (m_TitleView != null) {
            ViewUtil.clearBackgroundCallback(m_TitleView);
            removeView(m_TitleView);
            m_TitleView = null;
        }
    }



    public void loadSubviews() {
        addToParentView();
    }

    public void unLoadSubViews() {
        // The wait cover is stopped and removed before the children are detached.
        stopWaitIndicator();

        if (mContentView != null) {
            int count = mContentView.getChildCount();

            if (mContentView.getBackground() != null)
                mContentView.getBackground().setCallback(null);

            // Each pass removes child 0, because removing shifts the remaining children down;
            // running count passes empties the container. Clearing each background callback
            // detaches its drawable from the view being removed.
            for (int i = 0; i < count; i++) {
                View view = mContentView.getChildAt(0);

                if (view.getBackground() != null)
                    view.getBackground().setCallback(null);

                mContentView.removeView(view);
            }
            removeView(mContentView);
            mContentView = null;

            // The rounded corner view is removed only inside this branch, that is, only when a
            // content view was loaded.
            if (m_RoundedCornerImageView != null) {
                if (m_RoundedCornerImageView.getBackground() != null)
                    m_RoundedCornerImageView.getBackground().setCallback(null);

                removeView(m_RoundedCornerImageView);
                m_RoundedCornerImageView = null;
            }
        }

        // Removes every remaining child of this frame, including the title, loading and block
        // views. Their fields are left set here, and HideCertBlockView and unLoadViewTitle in
        // OnActivate are the calls that clear them.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(0);

            if (view.getBackground() != null)
                view.getBackground().setCallback(null);

            removeView(view);
        }
    }

    public void onLoadSubviewsFinish() {
        // The handler is created and registered on every load, and removeNotiHandler unregisters
        // it on INVISIBLE, so one registration exists per loaded period.
        createNotiHandler();
        TTSUIGlobal.GetInstance().g_pGlobalNotification.registerHandler(mNotiHandler);

        makeWaitCover();
    }

    /**
     * Precondition: mContentView must already be assigned, because it is added directly. Its
     * layout params are replaced after addView, filling this frame with a top margin of
     * CHILDFRAME_TITLE_HEIGHT so the content sits below the title bar.
     */
    public void addToParentView() {
        FrameLayout.LayoutParams mViewParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        mViewParams.topMargin = TTSUIViewSize.CHILDFRAME_TITLE_HEIGHT;

        addView(mContentView);
        mContentView.setLayoutParams(mViewParams);
        mContentView.setBackgroundDrawable(App.getInstance().getThemeManager().getDrawable(Res.drawable.subview_content_bg));
    }

    public void setFarmContentAreaTopMargin(int topMarginSize) {
        if (mContentView != null) {
            FrameLayout.LayoutParams mViewParams = (FrameLayout.LayoutParams) mContentView.getLayoutParams();
            if (mViewParams != null) {
                // The argument is a design-unit value scaled to the screen with
                // ScreenScale.toScaledY; nothing changes when no content view or layout params
                // exist.
                mViewParams.topMargin = ScreenScale.toScaledY(topMarginSize);
                mContentView.setLayoutParams(mViewParams);
            }
        }
    }

    public void ShowLoadingView(boolean bLoadTitleVisible) {
        // Each call adds a new loading view titled with the screen's name; bLoadTitleVisible only
        // sets that title's visibility.
        m_loadingView = new Loading_View(getContext());
        m_loadingView.setStrTitle(TTSUIViewInfo.getTitleName(m_nViewID));
        addView(m_loadingView);

        if (bLoadTitleVisible)
            m_loadingView.m_LoadTitle.setVisibility(View.VISIBLE);
        else
            m_loadingView.m_LoadTitle.setVisibility(View.INVISIBLE);
    }

    private void ShowLoadingTitle() {
        if (m_loadingView != null) {
            m_loadingView.m_LoadTitle.setVisibility(View.VISIBLE);
        }
    }

    private void HideLoadingView() {
        // Both hide timers and direct calls land here, and the null check lets the second of them
        // do nothing.
        if (m_loadingView == null)
            return;

        if (m_loadingView.getBackground() != null)
            m_loadingView.getBackground().setCallback(null);

        removeView(m_loadingView);
        m_loadingView = null;
    }


    @Override
    public void onDetachedFromWindow() {
        removeAllViews();
    }

    public void onFolderSideTabDisplayChanged(boolean bDisplayOn) {

    }

    private void bring1x1ToFront() {
        if (m_1x1BlockView != null)
            m_1x1BlockView.bringToFront();
    }

    private void create1x1BlockView() {
        // Any existing block is removed first, so at most one 1x1 block view is attached.
        if (m_1x1BlockView != null) {
            remove1x1BlockView();
        }

        m_1x1BlockView = new OneByOneBlockView(getContext(), TTSUIViewInfo.getTitleName(m_nViewID));
        addView(m_1x1BlockView);
    }

    private void remove1x1BlockView() {
        if (m_1x1BlockView != null) {
            removeView(m_1x1BlockView);
            m_1x1BlockView = null;
        }
    }

    public boolean IsCertLoginMode() {
        // True for a certificate login and also for an emergency id.
        return App.getInstance().getConnectionManager().isCertLoginMode() || IsEmergencyID();
    }

    public boolean IsAccountLoginMode() {
        ArrayList<String> arrayJoomoonList = App.getInstance().getAccountManager().getJoomoonAccountList();

        // A null list and an empty list both count as no accounts.
        return arrayJoomoonList != null && arrayJoomoonList.size() > 0;
    }

    public boolean IsEmergencyID() {
        return App.getInstance().getConnectionManager().isEmergencyID();
    }

    public boolean IsTempViewMode() {
        TTSUIChildFrameWnd wnd = ((TTSUIChildFrameWnd)getParent());

        if(wnd == null)
            return false;

        return wnd.m_bTempView;
    }

    public void CheckAndShowCertBlockView() {
        //공인인증 필요하면 간편인증블록 보여준다.
        if (!IsCertLoginMode() && !IsEmergencyID() && !App.ESU) {
            if (m_certBlockView == null) {
                m_certBlockView = new CertBlock_View(getContext());
                m_certBlockView.LoadView();
                addView(m_certBlockView);
                bring1x1ToFront();
            }
        }
    }

    public boolean CheckAndShowAccountBlockView() {
        //인증 로그인 상태에서 주문 계좌가 없으면 계좌블록 보여준다.
        ArrayList<String> arrayJoomoonList = App.getInstance().getAccountManager().getJoomoonAccountList();
        // Returns false after adding an account block when a certificate login (or emergency id)
        // has a null or empty getJoomoonAccountList; in every other case, including not being
        // certificate-logged-in, it returns true and adds nothing.
        if (IsCertLoginMode() || IsEmergencyID()) {
            if (arrayJoomoonList == null || arrayJoomoonList.size() <= 0) {
                m_certBlockView = new CertBlock_View(getContext());
                m_certBlockView.LoadView_Account();
                addView(m_certBlockView);
                bring1x1ToFront();

                return false;
            }
        }


        return true;
    }

    public void HideCertBlockView() {
        if (m_certBlockView != null) {
            if (m_certBlockView.getBackground() != null)
                m_certBlockView.getBackground().setCallback(null);

            removeView(m_certBlockView);
            m_certBlockView = null;
        }
    }

    public PrefsHelper getConfigPreference() {
        // Settings are keyed by the folder id and view index given to SetViewIndex. The temp view
        // (folder 36) keeps one entry per screen, so it is keyed by the view id instead.
        return TTSUIGlobal.GetInstance().g_screenSettingsInfo.GetViewConfig(m_nFolderID,
                m_nFolderID == 36 ? m_nViewID : m_nViewIndex);
    }

    public void saveConfigPreference() {
        // Uses the same key choice as getConfigPreference, so the saved entry is the one read
        // back.
        TTSUIGlobal.GetInstance().g_screenSettingsInfo.SaveViewConfig(m_nFolderID, m_nFolderID == 36 ? m_nViewID : m_nViewIndex);
    }

    public void SetViewIndex(int nFolderID, int nViewIndex) {
        m_nFolderID = nFolderID;
        m_nViewIndex = nViewIndex;
    }

    public void SetVsScroll(int nPos, int nTrackPos) {
        OnEvtVsScroll(nPos, nTrackPos);
    }

    public int getFolderID() {
        return m_nFolderID;
    }

    public int getViewIndex() {
        return m_nViewIndex;
    }

    public int getActivateState() {
        return m_nState;
    }

    public void registerAllRealtimes() {
        TTSNetDataController dc;

        // Walks the filled slots and adds the realtime bytes for each controller's IO name,
        // creating the registration on first use. Only a null result from g_pService is skipped
        // here.
        for (int i = 0; i < m_nCntDC; i++) {
            dc = m_pDC[i];
            if (dc == null)
                continue;

            String strIOName = dc.m_ioName;
            byte[] pGIDC = TTSUIGlobal.GetInstance().g_pService.GetGIDC(strIOName);

            if (pGIDC != null) {
                if (m_pRealtimeDC == null) {
                    m_pRealtimeDC = new RealtimeRegistration(this, m_nFolderID);
                }

                m_pRealtimeDC.addRealtimeData(pGIDC);
            }
        }
    }

    public void deRegisterAllRealtimes() {
        // Clears the registrations but keeps the object, so a later registerAllRealtimes adds to
        // the same instance.
        if (m_pRealtimeDC != null)
            m_pRealtimeDC.clear();
    }


    private void RemoveAllDCs() {
        if (m_pDC != null) {
            // Each filled slot has RemoveReceiver called before the slot is cleared; the table and
            // count are then reset, and the realtime registration is cleared and dropped.
            for (int i = 0; i < m_nCntDC; i++) {
                m_pDC[i].RemoveReceiver();
                m_pDC[i] = null;
            }
        }
        m_pDC = null;
        m_nCntDC = 0;

        if (m_pRealtimeDC != null) {
            m_pRealtimeDC.clear();
            m_pRealtimeDC = null;
        }
    }

    public void SetDC() {

    }

    @Override
    public int onDataEvent(int nType, Object ptr1, Object ptr2) {
        // Default handler: ignores the event and returns 0.
        return 0;
    }

    /**
     * A server message (packet kind 77) for one of this screen's requests, shown in a notice
     * popup under the screen's title. nMsgType is the server's message type. An empty message
     * shows nothing.
     */
    public void OnMessagePacket(int nMsgType, String strMsg) {
        if (strMsg == null || strMsg.trim().length() == 0)
            return;

        SUIPopup popup = new SUIPopup(getContext());
        // The trimmed message is shown with the screen's title as the popup heading.
        popup.initPopup(SUIPopup.POPUP_SUB_D2_ERR, this, TTSUIViewInfo.getTitleName(m_nViewID), strMsg.trim());
        popup.show();
    }

    public TTSNetDataController addDC(int nDCType, String strIOName) {
        TTSNetDataController dc;

        switch (nDCType) {
            case TTSNetDataController.DC_TYPE_NORMAL:
                // The id is taken from the count before initDC increments it; for example, the
                // third controller (count 2) gets 12.
                dc = new NormalDataController(this, m_nFolderID, m_nCntDC + TR_ID_MIN);
                break;

            case TTSNetDataController.DC_TYPE_ETC:
                dc = new EtcDataController(this, m_nFolderID, m_nCntDC + TR_ID_MIN);
                break;

            case TTSNetDataController.DC_TYPE_WING:
                dc = new WingDataController(this, m_nFolderID, m_nCntDC + TR_ID_MIN);
                break;

            default://예외처리;
                // An unknown type falls back to the base TTSNetDataController.
                dc = new TTSNetDataController(this, m_nFolderID, m_nCntDC + TR_ID_MIN);
        }

        initDC(dc, m_nFolderID, strIOName);

        return dc;

    }

    private void initDC(TTSNetDataController dc, int nFolderID, String strIOName) {
        // The IO name is set even when the controller is then not stored; such a controller is
        // still returned to the caller but is neither counted nor released by RemoveAllDCs.
        dc.SetIOName(strIOName);

        // m_pDC가 이미 해제되었으면 등록하지 않는다
        if (m_pDC == null)
            return;

        m_pDC[m_nCntDC] = dc;
        m_nCntDC++;

        byte[] pGIDC = App.getInstance().getService().GetGIDC(strIOName);

        // Realtime data is registered only for a non-null, non-empty result from GetGIDC, and the
        // registration object is created on first need.
        if (pGIDC != null && pGIDC.length > 0) {
            if (m_pRealtimeDC == null) {
                m_pRealtimeDC = new RealtimeRegistration(this, nFolderID);
            }

            m_pRealtimeDC.addRealtimeData(pGIDC);
        }
    }

    public void SetQuickHelpArticlPosition() {
        // Precondition: m_quickHelpAnimator must be set, as titleQuickHelpBtnClick does just
        // before calling this.
        addView(m_quickHelpAnimator);
        m_quickHelpAnimator.startIntroAnimation();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void titleExpandBtnClick(int expandDirection) {

        // Expansion is handed to the main frame's virtual space window, which gets this panel
        // along with the direction.
        TTSUIGlobal.GetInstance().g_pMainFrame.m_pVirtualSpaceViewWnd.ExpandChildView(expandDirection, this);

    }

    @Override
    public void titleFolderBtnClick() {
        OnBtnFolder();
    }

    @Override
    public void titleSettingBtnClick() {
        // The settings button does nothing here.
        return;
    }

    public SUITitleView getParisTitleView() {
        return m_TitleView;
    }

    public int getViewCategory() {
        return TTSUIViewInfo.getCategoryID(m_nViewID);
    }

    public Handler createNotiHandler() {
        // A Handler built with no arguments is bound to the looper of the thread that creates it.
        mNotiHandler = new Handler() {

            @Override
            public void handleMessage(final Message msg) {
                // onMessage sees every message first. For message 1023 outside temp view mode, the
                // title view is then rebound and the stored expand direction is applied again at
                // the current width.
                onMessage(msg);

                if (msg.what == 1023) {
                    if (!IsTempViewMode()) {
                        m_TitleView.setUpWithChildView(TTSUIChildViewController.this);
                        m_TitleView.respondToExpand(m_nExpand, getFrame().size.width);
                    }
                }
            }
        };
        return mNotiHandler;
    }

    public void removeNotiHandler() {
        // Unregisters and then drops the handler so the next load registers a fresh one.
        TTSUIGlobal.GetInstance().g_pGlobalNotification.unregisterHandler(mNotiHandler);
        mNotiHandler = null;
    }

    @Override
    public void onMessage(final Message msg) {}

    @Override
    public void onClose() {
        // Called when quick help closes; it detaches the animator and drops it so the next click
        // builds a new one.
        removeView(m_quickHelpAnimator);
        m_quickHelpAnimator = null;
    }

    @Override
    public void titleQuickHelpBtnClick() {
        // A new animator is built on each click using the title view's quick help id.
        m_quickHelpAnimator = new QuickHelpAnimator(getContext());
        m_quickHelpAnimator.setup(m_TitleView.getQuickHelpID(), this);
        m_quickHelpAnimator.setCloseListener(this);
        SetQuickHelpArticlPosition();
    }

    /**
     * 대기커버 관련
     */
    public void startWaitIndicator() {
        //이전에 작동중인거 제거..중복돌릴수 없도록
        stopWaitIndicator();

        // After the stop above removes any earlier cover, a new one is built and started, so only
        // one cover runs at a time.
        makeWaitCover();
        m_waitCover.start();
    }

    public void stopWaitIndicator() {
        if (m_waitCover != null)
            m_waitCover.stop();
        deleteWaitCover();
    }

    private void makeWaitCover() {
        // An existing cover is stopped and deleted before being replaced.
        if (m_waitCover != null)
            stopWaitIndicator();
        m_waitCover = new SUIWaitCover(getContext());
        // The cover is initialised against this panel with a second argument of 0.
        m_waitCover.initSUIWaitCover(this, 0);
    }

    private void deleteWaitCover() {
        if (m_waitCover != null) {
            // The cover is removed from whichever parent holds it, then dropped; without a cover
            // nothing happens.
            ViewGroup parentView = (ViewGroup) m_waitCover.getParent();
            if (parentView != null)
                parentView.removeView(m_waitCover);
            m_waitCover = null;
        }
    }

}

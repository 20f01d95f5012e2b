package com.telvolin.datamanager;

import android.content.Context;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.telvolin.ttsnet.TTSNetDataController;
import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.Setting.V_ChartSetting_Data;

import unnamed.ScreenScale;

public class MTSChartView extends HorizontalScrollView implements MTSScrollView, View.OnClickListener {
    /**
     * Message 1 is the long-press timer that touchesBegan posts and that touch moves or touch end
     * cancel. Message 2 re-applies the current zoom as the bar size, turns drawing back on and
     * redraws. It is created in initWithContext, so it runs on the Looper of the thread that
     * builds the view.
     */
    public class ChartMsgHandler extends Handler {
        private ChartMsgHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                OnLongPress();
            } else if (msg.what == 2) {
                SetBarSize(m_nZoomSize);
                m_bDrawEnabled = true;
                invalidate();
            }
        }
    }
    public static final int _CHART_SIZE_RIGHT_BAR_WIDTH = ScreenScale.toScaledX(51);
    public static final float[] s_pDashedLine = new float[] { 1.0f, 1.0f };

    public int m_nGraphView;
    public boolean m_bDynamicLayout;
    public int m_nCurIndicatorIndex;
    public ChartColorInfo[] s_pChartColor;
    public float[] m_fMaxIndicatorVal;
    public float[] m_fMinIndicatorVal;
    public int[] m_nIndicatorSet;


    public FrameLayout m_pUIView;
    public ImageView m_pBtnNext;
    public ImageView[] m_pBtnClose;
    public ChartData[] m_pChartData;
    public int m_nCntDataScrn;
    public int m_nCntDataTotal;
    public int m_nCntDataDraw;
    public int m_nCntDataScroll;
    public int m_nIndicatorView;
    public int m_nPeriodKind;
    public int m_nPeriodVal;
    public boolean m_bFOChart;
    public int m_nLastTickCount;

    public boolean m_bDrawOverlayMA;
    public boolean m_bDrawOverlayBollingerBand;
    public boolean m_bDrawOverlayEnvelope;
    public boolean m_bDrawOverlayPriceVolume;
    public boolean m_bDrawOverlayPivotMinute;
    public boolean m_bDrawOverlayIchmoku;
    public int[] m_nCurPriceInfo;
    public int m_nCntIndicatorTotal;
    public int m_nCntIndicatorShow;
    public MTSChartVolumePriceInfo m_pVolumePriceInfo;

    public static final int[] s_nZoomLevel = { 3, 4, 5, 7, 8, 10, 12, 16, 20, 24, 28, 32, 36 };

    public int m_nIndicatorSize;
    public int m_nOverlayIndicator;
    public int[] m_nOverlayIndicatorSet = new int[2];
    public int m_nCntOverlayIndicator;

    public int m_nCntDataOverlaySet;
    public int m_nCntDataOverlayCur;
    public float[][] m_fOverlayVal;
    public int m_nCntMA;
    public int m_nMaxMAPeriod;
    public int m_nPriceDecimalPlacesVal;
    public boolean m_bReload;

    public static int THEME_CHART_STYLE;
    public boolean m_bIntPrice;
    public boolean m_bNeedToFloatingPoint;

    public int[] m_nMAPeriod;
    public int[] m_nEstrangementRatioPeriod;

    public RectF m_rcClnt;
    public RectF m_rcClip;

    public RectF m_rcBox; // 전체 영역

    public RectF m_rcBar_main; // 메인 차트 영역 (캔들, 바 차트 등)
    public RectF m_rcBar_indi; // 지표 차트 영역
    public RectF m_rcBar_tip; // Tip view 영역

    public float m_fContentWidth;
    public float m_fContentOffset;

    public boolean m_bDrawEnabled;
    public ProgressBar m_pProgressBar;
    public int m_nInitViewHeight;

    public MTSUIChartViewDelegate m_pChartDelegate;

    public int m_nZoomSize;
    public MTSChartScrollSizeView m_pScrollSizeView;
    public float m_fBarSpace;

    public Paint m_pPaint;
    public DashPathEffect m_pDashPath;


    public PointF m_ptTouch;
    public PointF m_ptPrevTouch;
    public boolean m_bWaitLongPress;
    public int m_nLongPressTimeout;
    public int m_nTapTimeout;
    public Handler m_ChartMsgHandler;

    public boolean m_bCrossLine;
    public boolean m_bScroll;

    public boolean m_bEnableCrossLine;

    public int m_nCurStartOffset;
    public int m_nPrevStartOffset;

    public MTSChartConfig m_pConfig;
    public MTSChartLineConfig m_pLineConfig;
    public MTSChartLineConfig.MTSChartIndicatorColor m_pLineColors;
    public MTSChartLineConfig.MTSChartIndicatorLineWidth m_pLineWidth;
    public V_ChartSetting_Data m_ChartSettingDatas;
    public int m_nColorSet;

    public TTSNetDataController m_pDC;
    public MTSService m_pService;
    public String m_strIOName;
    public String m_strParam;
    public int m_nGID;
    public String m_strSave;
    public int m_nSTAT;
    public boolean m_bDataReceived;
    public int m_nSend;

    public static int getThemeChartStyle()
    {
        return THEME_CHART_STYLE;
    }

    public static void setThemeChartStyle(String THEME)
    {
        // Only a THEME equal to the string from const_.S2(5546) gives style 0; any other value,
        // including null, gives 1. The style is static, so it applies to every chart view at once.
        THEME_CHART_STYLE = const_.S2(5546).equals(THEME)?0:1;
    }

    private void SetMAVal(int nDataIndex) {

    }

    /**
     * Finds the longest lookback of the active overlays. SetScrollSize uses it to hold back bars
     * while data is still arriving. Unknown overlay codes are ignored, and with no overlays the
     * result stays 0.
     */
    private void SetMaxMAPeriod() {
        m_nMaxMAPeriod = 0;

        // m_nOverlayIndicatorSet holds two entries, so m_nCntOverlayIndicator must stay at 2 or
        // below. m_nMAPeriod likewise limits m_nCntMA to 6.
        for (int i = 0; i < m_nCntOverlayIndicator; i++) {
            switch (m_nOverlayIndicatorSet[i]) {
                case 1: {
                    for (int k = 0; k < m_nCntMA; k++) {
                        if (m_nMaxMAPeriod < m_nMAPeriod[k]) {
                            m_nMaxMAPeriod = m_nMAPeriod[k];
                        }
                    }
                }
                break;

                case 2: {
                    if (m_nMaxMAPeriod < m_pConfig.BollingerBand_Period) {
                        m_nMaxMAPeriod = m_pConfig.BollingerBand_Period;
                    }
                }
                break;

                case 4: {
                    if (m_nMaxMAPeriod < m_pConfig.Envelope_Period) {
                        m_nMaxMAPeriod = m_pConfig.Envelope_Period;
                    }
                }
                break;

                case 8: {
                    int nTmpMaxMAPeriod = m_pConfig.Ichmoku_Long_Period;
                    if (nTmpMaxMAPeriod < m_pConfig.Ichmoku_Mid_Period) {
                        nTmpMaxMAPeriod = m_pConfig.Ichmoku_Mid_Period;
                    }
                    if (nTmpMaxMAPeriod < m_pConfig.Ichmoku_Short_Period) {
                        nTmpMaxMAPeriod = m_pConfig.Ichmoku_Short_Period;
                    }
                    // For this overlay the mid period is added on top of the longest period.
                    // Example: periods 52, 26 and 9 give 52 + 25 = 77.
                    nTmpMaxMAPeriod += (m_pConfig.Ichmoku_Mid_Period - 1);
                    if (m_nMaxMAPeriod < nTmpMaxMAPeriod) {
                        m_nMaxMAPeriod = nTmpMaxMAPeriod;
                    }
                }
                break;

                case 32:
                case 64: {
                    if (m_nMaxMAPeriod < 2) {
                        m_nMaxMAPeriod = 2;
                    }
                }
                break;
            }
        }
    }

    /**
     * Sets how far the view scrolls and where it scrolls to. nStartOffset is the number of bars to
     * hold back from the newest one. Example while data is still arriving: width 1080, right bar
     * 51, bar space 10 gives (1080 - 51) / 4 / 10 = 25 blank bars. With 200 bars in total and 100
     * per screen, 175 are drawn. If the longest overlay period is 60, drawing is capped at 200 -
     * 59 = 141 bars, so 166 bars scroll.
     */
    private void SetScrollSize(int nStartOffset) {
        RectF rcView = new RectF(0.0f, 0.0f, getWidth(), getHeight());
        m_nCntDataScroll = m_nCntDataDraw = m_nCntDataTotal;
        if ((m_nSTAT & 2) != 0) {
            // While data is still arriving, leave a blank quarter of the view on the right
            int nCntBlank = (int) ((rcView.width() - 0.0f - _CHART_SIZE_RIGHT_BAR_WIDTH) / 4.0f / m_fBarSpace);
            m_nCntDataDraw = m_nCntDataTotal - nCntBlank;
            int nMinDraw = m_nCntDataScrn - nCntBlank;
            if (m_nCntDataDraw < nMinDraw) {
                m_nCntDataDraw = nMinDraw;
                if (nMinDraw > m_nCntDataTotal) {
                    m_nCntDataDraw = m_nCntDataTotal;
                }
            }
            // The cap only applies when the blank area is narrower than the longest overlay
            // lookback, and never when it would leave no bars.
            if (m_nMaxMAPeriod > 0 && nCntBlank < m_nMaxMAPeriod - 1) {
                int nMaxDraw = m_nCntDataTotal - (m_nMaxMAPeriod - 1);
                if (nMaxDraw > 0 && m_nCntDataDraw > nMaxDraw) {
                    m_nCntDataDraw = nMaxDraw;
                }
            }
            m_nCntDataScroll = m_nCntDataDraw + nCntBlank;
        }
        m_nCntDataScroll += m_nCntDataOverlayCur;
        // The content is never narrower than the view, so a chart with less than one screen of
        // bars does not scroll.
        float fContentWidth = m_fBarSpace * (m_nCntDataScroll - m_nCntDataScrn) + rcView.width();
        if (fContentWidth < rcView.width()) {
            fContentWidth = rcView.width();
        }
        // The offset is counted in bars from the left edge. Overlay bars are subtracted, so they
        // stay to the right of the visible window.
        int nOffset = m_nCntDataScroll - m_nCntDataScrn - m_nCntDataOverlayCur - nStartOffset;
        if (nOffset < 0) {
            nOffset = 0;
        }
        if (m_nCntDataTotal > 0) {
            SetContentSize(fContentWidth, rcView.height());
            SetContentOffset(nOffset * m_fBarSpace, 0.0f, false);
        } else {
            SetContentSize(0.0f, 0.0f);
            SetContentOffset(0.0f, 0.0f, false);
        }
    }

    private void ShowActivityIndicator(boolean bShow) {
        if (m_pProgressBar != null) {
            m_pProgressBar.setVisibility(bShow ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Alternates between the minimum zoom and a remembered size. At a size other than the minimum,
     * it remembers that size and goes to the minimum. From the minimum, it goes back to the
     * remembered size, or to the default if none was remembered. If the zoom was changed to
     * another size since the last toggle, it returns to the remembered size.
     */
    private void ToggleZoomScale() {
        int nZoomSize = m_fPrevZoomSize;
        if (m_fPrevZoomSize == 0.0F || m_nZoomSize == m_fPrevZoomSize) {
            if (m_nZoomSize == GetMinZoomSize()) {
                nZoomSize = (m_fPrevZoomSize == 0.0f) ? GetDefZoomSize() : m_fPrevZoomSize;
            } else {
                m_fPrevZoomSize = m_nZoomSize;
                nZoomSize = GetMinZoomSize();
            }
        }
        SetZoomSize(nZoomSize);
    }

    public int m_fPrevZoomSize;

    private void initWithContext(Context context) {
        int i;

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        m_ChartSettingDatas = new V_ChartSetting_Data(context);
        m_ChartSettingDatas.InitValue();

        s_pChartColor = new ChartColorInfo[2];
        for (i = 0; i < 2; i++) {
            s_pChartColor[i] = ChartColorInfo.GetColorInfo(i);
        }

        m_fMaxIndicatorVal = new float[3];
        m_fMinIndicatorVal = new float[3];
        m_nIndicatorSet = new int[3];

        m_pUIView = null;

        m_pBtnClose = new ImageView[3];
        m_pChartData = null;
        m_nCntDataTotal = 0;
        m_nCntDataDraw = 0;
        m_nCntDataScroll = 0;
        m_nLastTickCount = 0;
        m_bDataReceived = false;

        m_nGraphView = 0;
        // GetChartHeight reads a negative size as a percentage of the view height.
        m_nIndicatorSize = - ScreenScale.toScaledY(33);

        m_bEnableCrossLine = true;

        m_nOverlayIndicator = 0;
        m_nCntOverlayIndicator = 0;
        m_bDrawOverlayMA = false;
        m_bDrawOverlayBollingerBand = false;
        m_bDrawOverlayEnvelope = false;
        m_bDrawOverlayIchmoku = false;
        m_bDrawOverlayPriceVolume = false;
        m_bDrawOverlayPivotMinute = false;
        m_nCntDataOverlaySet = 0;
        m_nCntDataOverlayCur = 0;
        m_nMaxMAPeriod = 0;
        m_fOverlayVal = null;
        m_pVolumePriceInfo = new MTSChartVolumePriceInfo();
        m_nIndicatorView = 0;
        m_bIntPrice = false;
        m_nPeriodKind = 0;
        m_nPeriodVal = 0;
        m_nCurPriceInfo = new int[2];

        m_pProgressBar = null;
        m_nInitViewHeight = 0;
        m_bDrawEnabled = true;

        m_ptTouch = new PointF(0.0f, 0.0f);
        m_ptPrevTouch = new PointF(0.0f, 0.0f);
        m_bWaitLongPress = false;
        m_nLongPressTimeout = 300;
        m_nTapTimeout = 0;
        m_ChartMsgHandler = new ChartMsgHandler();
        m_bCrossLine = false;
        m_bScroll = false;

        m_nCurStartOffset = 0;
        m_nPrevStartOffset = 0;

        m_pDC = null;
        m_pService = null;
        m_strIOName = null;
        m_strParam = null;
        m_nGID = 0;
        m_strSave = null;
        // Bit 2 is set, so AllDataReceived reports false until that bit is cleared.
        m_nSTAT = 255;
        m_nSend = 0;

        m_pPaint = new Paint();
        m_pPaint.setTextSize(ScreenScale.toScaledMin(9));
        m_pPaint.setAntiAlias(true);
        m_pPaint.setStyle(Paint.Style.FILL);
        m_pPaint.setSubpixelText(true);
        m_pPaint.setARGB(255, 0, 0, 0);

        m_pDashPath = new DashPathEffect(s_pDashedLine, 0);

        m_rcClnt = new RectF();
        m_rcClip = new RectF();
        m_rcBar_main = new RectF();
        m_rcBar_indi = new RectF();
        m_rcBar_tip = new RectF();
        m_rcBox = new RectF();

        m_fContentWidth = 0.0f;
        m_fContentOffset = -1;


        setHorizontalFadingEdgeEnabled(false);
        setWillNotDraw(false);
        setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
        setHorizontalScrollBarEnabled(true);
        setScrollbarFadingEnabled(true);
        setVerticalScrollBarEnabled(false);
        setSmoothScrollingEnabled(true);

        // HorizontalScrollView takes a single direct child, so the sizing view is placed inside a
        // LinearLayout.
        LinearLayout pView = new LinearLayout(context);
        addView(pView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        m_pScrollSizeView = new MTSChartScrollSizeView(context);
        m_pScrollSizeView.m_pView = this;
        pView.addView(m_pScrollSizeView, new LinearLayout.LayoutParams(1, 0));

        m_nZoomSize = GetDefZoomSize();
        SetBarSizeLevel(3);
        setBackgroundColor(0xffffffff);
        SetContentSize(0.0f, 0.0f);

        m_nMAPeriod = new int[6] ;
        m_nEstrangementRatioPeriod = new int[3];

        m_nColorSet = 0;

        m_pConfig = null;
        SetConfig(null);
        m_pLineConfig = null;
        m_pLineColors = null;
        m_pLineWidth = null;
        SetLineConfig(null);

        m_pChartDelegate = null;

        // m_nIndicatorView is still 0 here, so the indicator counts start at 0.
        m_nIndicatorSet[0] = m_nIndicatorView;
        m_nIndicatorSet[1] = 0;
        m_nIndicatorSet[2] = 0;
        if (m_nIndicatorView > 0) {
            m_nCntIndicatorTotal = 1;
            m_nCntIndicatorShow = 1;
        } else {
            m_nCntIndicatorTotal = 0;
            m_nCntIndicatorShow = 0;
        }
        m_bDynamicLayout = false;
        m_nCurIndicatorIndex = 0;

        m_pBtnNext = null;
        for (i = 0; i < 3; i++) {
            m_pBtnClose[i] = null;
        }

        m_bFOChart = false;
        m_bNeedToFloatingPoint = false;
        m_bReload = false;

        m_fPrevZoomSize = 0;
    }


    private boolean touchesMoved(float x, float y) {
        boolean bTouch = false;
        if (m_bCrossLine) {
            bTouch = true;
            m_ptTouch.set(x, y);
        } else {
            // The 10 px box is measured from the press point, because m_ptPrevTouch is set only on
            // touch down. Leaving it cancels the pending long press.
            if (y < m_ptPrevTouch.y - 10 || y > m_ptPrevTouch.y + 10 ||
                    x < m_ptPrevTouch.x - 10 || x > m_ptPrevTouch.x + 10) {
                m_bWaitLongPress = false;

                m_ChartMsgHandler.removeMessages(1);
            }
            m_ptTouch.set(x, y);
        }
        if (bTouch && m_pChartData != null) {
            invalidate();
        }
        // Returning true while a long press is pending or the cross line is shown lets the caller
        // take over the move instead of scrolling.
        return m_bWaitLongPress || m_bCrossLine ? true : false;
    }

    private void touchesEnded() {
        // The cross-line flag is read before it is cleared, so the redraw below removes a cross
        // line that was visible.
        boolean bTouch = m_bCrossLine;
        m_bWaitLongPress = false;
        m_ChartMsgHandler.removeMessages(1);
        m_bCrossLine = false;
        m_bScroll = false;
        if (m_pChartData == null) {
            return;
        }
        if (bTouch) {
            invalidate();
        }
    }

    /**
     * Only one long-press timer is pending at a time. downTime must use the
     * SystemClock.uptimeMillis base, because sendEmptyMessageAtTime posts at that absolute time:
     * the press time plus the tap and long-press timeouts (300 ms by default).
     */
    private void touchesBegan(float x, float y, long downTime) {
        m_ptTouch.set(x, y);
        m_ptPrevTouch.set(m_ptTouch);
        m_bCrossLine = false;
        m_bScroll = false;
        if (m_pChartData == null) {
            return;
        }
        if (m_bEnableCrossLine) {
            m_bWaitLongPress = true;

            m_ChartMsgHandler.removeMessages(1);
            m_ChartMsgHandler.sendEmptyMessageAtTime(1, (downTime + m_nTapTimeout + m_nLongPressTimeout));
        }
    }

    public boolean AllDataReceived() {
        return (m_nSTAT & 2) == 0;
    }

    public void Close() {
        EndRealtimePacket();
    }

    /**
     * Before layout the height is 0, so the height passed to InitChart is used instead. A positive
     * indicator size that is not smaller than the view height is ignored.
     */
    public int GetChartHeight() {
        int nHeight = getHeight();
        if (nHeight == 0) {
            nHeight = m_nInitViewHeight;
        }
        int nIndicatorHeight = 0;
        if (m_nIndicatorView > 0) {
            if (m_nIndicatorSize > 0 && m_nIndicatorSize < nHeight) {
                nIndicatorHeight = m_nIndicatorSize;
            } else if (m_nIndicatorSize < 0) {
                // a negative size is a percentage of the view height
                nIndicatorHeight = (int) ((float) nHeight * (m_nIndicatorSize * -1) / 100.0);
            }
        }
        return nHeight - nIndicatorHeight;
    }

    @Override
    public float GetContentSizeWidth() {
        return m_fContentWidth;
    }

    @Override
    public float GetScrollOffsetX() {
        return getScrollX();
    }

    public int GetZoomSize() {
        return m_nZoomSize;
    }

    /**
     * The search depends on s_nZoomLevel being in ascending order. A zoom size that is not in the
     * table snaps to the neighbouring level in the zoom direction. Example: size 6 with +1 stops
     * at 7 (level 3), steps back to level 2 and returns level 3, i.e. 7. With -1 it returns level
     * 2, i.e. 5. A zero step changes nothing and returns 0.
     */
    public int IncreaseZoomLevel(int nZoom) {
        if (nZoom == 0) {
            return 0;
        }
        // find the level of the current zoom size, or the nearest one in the zoom direction
        int nLevel;
        for (nLevel = 0; nLevel < s_nZoomLevel.length; nLevel++) {
            if (m_nZoomSize == s_nZoomLevel[nLevel]) {
                break;
            }
            if (m_nZoomSize < s_nZoomLevel[nLevel]) {
                if (nZoom > 0) {
                    nLevel--;
                }
                break;
            }
        }
        return SetZoomLevel(nLevel + nZoom);
    }

    public void InitChart(String strIOName, int nChartGraph, int nIndicator, int nWidth, int nViewHeight,
            int nChartHeight, int nDrawMA, int nCrossLine, int nIntPrice) {
        m_nInitViewHeight = nViewHeight;
        if (m_strIOName != null) {
            m_strIOName = null;
        }
        // Indicator codes outside 0 to 7 fall back to 0, and codes 6 and 7 are accepted only for
        // FO charts. m_bFOChart must therefore be set before this call.
        if (nIndicator < 0 || nIndicator >= 8 || (!m_bFOChart && (nIndicator == 6 || nIndicator == 7))) {
            nIndicator = 0;
        }
        if (nChartHeight < 0 || nChartHeight > nViewHeight) {
            nChartHeight = 0;
        }
        m_strIOName = strIOName;
        m_nGraphView = nChartGraph;
        m_nIndicatorView = nIndicator;
        // A chart height of 0 or one out of range leaves no indicator area. Otherwise the
        // indicator gets the rest of the view: view 800 and chart 600 give 200.
        if (nChartHeight == 0) {
            m_nIndicatorSize = 0;
        } else {
            m_nIndicatorSize = nViewHeight - nChartHeight;
        }
        if (nDrawMA != 0) {
            m_bDrawOverlayMA = true;
            m_nOverlayIndicatorSet[0] = 1;
            m_nCntOverlayIndicator = 1;
        } else {
            m_bDrawOverlayMA = false;
            m_nCntOverlayIndicator = 0;
        }
        m_bEnableCrossLine = nCrossLine != 0;
        m_bIntPrice = nIntPrice != 0;
        if (m_bDrawOverlayMA) {
            m_nOverlayIndicator = 1;
        }
        m_nIndicatorSet[0] = nIndicator;
        m_nIndicatorSet[1] = 0;
        m_nIndicatorSet[2] = 0;
        if (nIndicator > 0) {
            m_nCntIndicatorTotal = 1;
            m_nCntIndicatorShow = 1;
        } else {
            m_nCntIndicatorTotal = 0;
            m_nCntIndicatorShow = 0;
        }
        m_bDynamicLayout = false;
        m_nCurIndicatorIndex = 0;
        SetButton();
        SetBarSizeLevel(3);
    }

    /**
     * Cancels any pending long press before dropping the data. It also sets m_nSTAT back to 255,
     * so the chart counts as still receiving data.
     */
    public void InitData() {
        ShowActivityIndicator(false);
        m_bWaitLongPress = false;
        m_ChartMsgHandler.removeMessages(1);
        if (m_pChartData != null) {
            for (int i = 0; i < m_nCntDataTotal; i++) {
                m_pChartData[i] = null;
            }
            m_pChartData = null;
        }
        m_nCntDataTotal = 0;
        m_nCntDataDraw = 0;
        m_nCntDataScroll = 0;
        m_nLastTickCount = 0;
        m_nPriceDecimalPlacesVal = 1;
        SetCntDataOverlay();
        if (m_strSave != null) {
            m_strSave = null;
        }
        m_nSTAT = 255;
        m_nCurStartOffset = 0;
        m_bCrossLine = false;
        m_bScroll = false;
        SetBarSize(m_nZoomSize);
    }

}

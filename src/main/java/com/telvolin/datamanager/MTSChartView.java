package com.telvolin.datamanager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.telvolin.ttsnet.TTSNetDataController;

import kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.Setting.V_ChartSetting_Data;

import unnamed.ScreenScale;

/**
 * Horizontally scrolling chart view that also listens for clicks on itself or its child views.
 */
public class MTSChartView extends HorizontalScrollView implements MTSScrollView, View.OnClickListener {

    public interface MTSUIChartViewDelegate {
        void chartViewDidCloseIndicator(MTSChartView chartView, int index, int indicator);

        void chartViewDidSelectIndicator(MTSChartView chartView, int index, int indicator);

        void chartViewDidZoom(MTSChartView chartView, int zoomLevel);
    }

    public interface OnZoomListener {
        void onZoom();
    }

    public interface OnHeightChangedListener {
        boolean onHeightChanged();
    }

    public static final int _CHART_SIZE_BORDER_WIDTH                   = 0;
    public static final int _CHART_DEF_TAIL_WIDTH                      = 1;
    public static final int _CHART_DEF_BAR_SPACE                       = 7;
    /**
     * Bar width is the bar space minus 2, so 7 - 2 = 5 leaves a 2-unit gap between neighbouring
     * bars.
     */
    public static final int _CHART_DEF_BAR_WIDTH                       = _CHART_DEF_BAR_SPACE - 2;
    /**
     * These static finals are computed through ScreenScale once, when the class is first loaded;
     * later scale changes do not update them.
     */
    public static final int _CHART_SIZE_CHART_TOP_BAR_HEIGHT       = ScreenScale.toScaledY(13);
    public static final int _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT   = ScreenScale.toScaledY(13);
    public static final int _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT   = ScreenScale.toScaledY(13);
    /**
     * Left unscaled because it is zero.
     */
    public static final int _CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT= 0;
    public static final int _CHART_SIZE_SEP_HEIGHT                 = ScreenScale.toScaledY(1);
    public static final int _CHART_SIZE_RIGHT_BAR_WIDTH            = ScreenScale.toScaledX(51);
    public static final int _CHART_MIN_VOLUME_SIZE = 0;

    public static final int _CHART_DEF_ZOOM_LEVEL                      = 3;
    /**
     * Thirteen ascending entries from 3 to 36.
     */
    public static final int[] s_nZoomLevel = new int[] { 3,4,5,7,8,10,12,16,20,24,28,32,36};
    /**
     * Has eight entries, the same count as CHART_INDICATOR_MAX.
     */
    public static final int[] s_nRows = new int[] {144,144,144,144,144,144,144,144};

    /**
     * Horizontal flags use the low nibble and vertical flags the next nibble, so one of each can
     * be OR-ed together. LEFT and TOP are zero, so they apply when no bit of their group is set.
     */
    public static final int	_CHART_TEXT_ALIGN_LEFT		= 0x0000;
    public static final int	_CHART_TEXT_ALIGN_CENTER	= 0x0001;
    public static final int	_CHART_TEXT_ALIGN_RIGHT		= 0x0002;
    public static final int	_CHART_TEXT_ALIGN_TOP		= 0x0000;
    public static final int	_CHART_TEXT_ALIGN_MIDDLE	= 0x0010;
    public static final int	_CHART_TEXT_ALIGN_BOTTOM	= 0x0020;

    /**
     * Dash intervals for DashPathEffect: 1 unit drawn, then 1 unit skipped.
     */
    public static final float[] s_pDashedLine = new float[] {1,1};

    public ImageView[] m_pBtnClose;
    public ImageView m_pBtnNext;

    public MTSService	    m_pService;
    public String		    m_strIOName;
    public int			    m_nGID;
    public int			    m_nSTAT;
    public int			    m_nSend;
    public Handler         m_ChartMsgHandler;
    public TTSNetDataController m_pDC;
    public MTSChartScrollSizeView m_pScrollSizeView;
    public V_ChartSetting_Data m_ChartSettingDatas;
    public int			    m_nColorSet;
    public boolean		    m_bNeedToFloatingPoint;
    public String		    m_strSave;
    public String		    m_strParam;
    public boolean		    m_bScroll;
    public int[]	        m_nCurPriceInfo;
    public boolean		    m_bDataReceived;
    public int			    m_nCntDataTotal;
    public int			    m_nCntDataDraw;
    public int			    m_nCntDataScrn;
    public int			    m_nCntDataScroll;
    public int			    m_nCntDataOverlaySet;
    public int			    m_nCntDataOverlayCur;
    public FrameLayout     m_pUIView;

    /**
     * Bit flags meant to be OR-ed together.
     */
    public static final int	CHART_OVERLAY_MA		= 0x0001;
    public static final int	CHART_OVERLAY_BOLLINGER_BAND	= 0x0002;
    public static final int	CHART_OVERLAY_ENVELOPE		= 0x0004;
    public static final int	CHART_OVERLAY_ICHMOKU		= 0x0008;
    public static final int	CHART_OVERLAY_PRICE_VOLUME	= 0x0010;
    public static final int	CHART_OVERLAY_PIVOT		= 0x0020;
    public static final int	CHART_OVERLAY_PIVOT_MINUTE	= 0x0040;
    /**
     * CHART_OVERLAY_MAX is the first unused bit, not an overlay.
     */
    public static final int	CHART_OVERLAY_MAX		    = 0x0080;
    /**
     * 0x01 + 0x02 + ... + 0x40 = 0x7F, so ALL covers all seven overlays and excludes MAX.
     */
    public static final int CHART_OVERLAY_ALL		    = 0x007F;

    public static final int CHART_GRAPH_CANDLE = 0;
    public static final int CHART_GRAPH_LINE = 1;
    /**
     * MAX here and in the groups below is the number of values, not a valid value.
     */
    public static final int CHART_GRAPH_MAX = 2;

    public static final int CHART_INDICATOR_NONE = 0;
    public static final int CHART_INDICATOR_TRADING_VOLUME = 1;
    public static final int CHART_INDICATOR_MACD = 2;
    public static final int CHART_INDICATOR_STOCHASTICS_SLOW = 3;
    public static final int CHART_INDICATOR_RSI = 4;
    public static final int CHART_INDICATOR_ESTRANGEMENT_RATIO = 5;
    public static final int CHART_INDICATOR_BASIS = 6;
    public static final int CHART_INDICATOR_OPEN_INTEREST = 7;
    public static final int CHART_INDICATOR_MAX = 8;
    public static final int CHART_COLOR_WHITE = 0;
    public static final int CHART_COLOR_BLACK = 1;
    public static final int CHART_COLOR_MAX = 2;

    /**
     * These codes are not ordered by period length.
     */
    public static final int PERIOD_TICK                         = 0;
    public static final int PERIOD_MONTH                        = 1;
    public static final int PERIOD_WEEK                         = 2;
    public static final int PERIOD_DAY                          = 3;
    public static final int PERIOD_MINUTE                       = 4;
    public static final int PERIOD_HOUR                         = 5;
    public static final int PERIOD_SEC                          = 6;
    public static final int PERIOD_YEAR                         = 7;

    public int[]		m_nOverlayIndicatorSet = new int[2];
    public boolean		m_bIntPrice;
    public int			m_nCntMA;
    public int         m_nCntActMA;
    public int[]		m_nMAPeriod;
    public int[]		m_nEstrangementRatioPeriod;
    public int[]		m_nIndicatorSet;
    public int			m_nOverlayIndicator;
    public int			m_nCntEstrangementRatio;
    public int			m_nIndicatorSize;
    public int			m_nIndicatorTotalHeight;
    public int			m_nChartHeight;
    public int			m_nChartStartPos;
    public int			m_nIndicatorView;
    public int			m_nCntIndicatorShow;
    public int			m_nPeriodVal;
    public int			m_nPeriodKind;
    public int			m_nGraphView;
    public boolean		m_bDrawEnabled;
    public boolean		m_bEnableCrossLine;
    public int			m_nCntIndicatorTotal;
    public int			m_nInitViewHeight;
    public int			m_nLongPressTimeout;
    public int			m_nTapTimeout;
    public boolean		m_bWaitLongPress;

    // Chart data code
    public ChartData[]	m_pChartData;
    public int			m_nMaxMAPeriod;

    public int			m_nLastTickCount;

    public int			m_nCntOverlayIndicator;
    public int			m_nCurIndicatorIndex;
    public int			m_nMaxTradingVolume;
    public int			m_nHighestClosingPrice;
    public int			m_nLowestClosingPrice;
    public int			m_nHighestPriceVal;
    public int			m_nLowestPriceVal;
    public int			m_nHighestPrice;
    public int			m_nLowestPrice;
    public int m_nMinTradingVolume;
    public int			m_nPriceDecimalPlacesVal;
    /**
     * Static and not final, so every chart instance shares and can change this value.
     */
    public static int THEME_CHART_STYLE = 0;
    /**
     * The brackets after the name make this a float[][], one float array per row.
     */
    public float[]		m_fOverlayVal[];
    public float		m_fLinePosX;
    public float		m_fLinePosY;
    public float		m_fBarWidth;
    public float		m_fBarSpace;
    public float		m_fTailWidth;
    public float		m_fContentWidth;
    public float[]		m_fMaxIndicatorVal;
    public float[]		m_fMinIndicatorVal;

    public float		m_fVertUnit;
    public float		m_fContentOffset;
    public float		m_xpOrg;
    public int			m_nZoomSize;
    public int			m_fPrevZoomSize;
    public int			m_nCurStartOffset;
    public int			m_nPrevStartOffset;

    public ProgressBar	m_pProgressBar;
    public boolean		m_bDynamicLayout;
    public boolean		m_bDrawOverlayMA;
    public boolean		m_bDrawOverlayBollingerBand;
    public boolean		m_bDrawOverlayEnvelope;
    public boolean		m_bDrawOverlayIchmoku;
    public boolean		m_bDrawOverlayPriceVolume;
    public boolean		m_bDrawOverlayPivotMinute;
    public RectF       m_rcClnt;
    public RectF	    m_rcClip;
    public RectF	    m_rcBox;
    public RectF		m_rcBar_main;
    public RectF		m_rcBar_tip;

    public boolean		m_bCrossLine;
    public boolean		m_bMultiTouched = false; //for handling the multiple touch.
    public PointF      m_ptPrevTouch;
    public PointF		m_ptTouch;
    public float		m_PreXYDistance;
    public int			m_PreZoomLv;
    public long		m_nPrevDownTime = 0L;
    public PointF		m_pPrevDownPoint = null;

    public MTSUIChartViewDelegate	m_pChartDelegate;
    public OnZoomListener              m_ZoomListener;
    public OnHeightChangedListener     m_HeightChangedListener;

    public MTSChartConfig m_pConfig;
    public boolean	m_bReload;		// reload is required.

    public RectF		m_rcBar_indi;

    public int			m_nIndicatorHeight;

    public boolean		m_bFOChart;

    public MTSChartLineConfig  m_pLineConfig;
    public MTSChartLineConfig.MTSChartIndicatorColor m_pLineColors;
    public MTSChartLineConfig.MTSChartIndicatorLineWidth m_pLineWidth;

    public DashPathEffect m_pDashPath;

    public MTSChartVolumePriceInfo m_pVolumePriceInfo;

    public String      m_strPriceStrFormat;

    public ChartColorInfo[] s_pChartColor;
    public Paint		m_pPaint;

    /**
     * Every constructor calls initWithContext after super, so the view is set up the same way
     * whether it is created in code or inflated.
     */
    public MTSChartView(Context context) {
        super(context);

        initWithContext(context);
    }

    public MTSChartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initWithContext(context);
    }

    public MTSChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initWithContext(context);
    }

    // Draws the text shifted down by a scaled offset and returns its rounded width.
    private int ChartDrawTextAtPoint(Canvas canvas, Paint pPaint, float xp, float yp, String strText, int nAlign) {
        float fw;
        int cx;
        // The baseline is drawn 7 scaled units below the yp the caller passes.
        yp += ScreenScale.toScaledYFloat(7.0f);
        fw = pPaint.measureText(strText);
        // Adding 0.5 before the cast rounds a non-negative width to the nearest integer, for
        // example 12.4 gives 12 and 12.5 gives 13.
        cx = (int)(fw + 0.5f);

        // CENTER is tested before RIGHT, so CENTER | RIGHT draws centered. The vertical flags are
        // not read here.
        if ((nAlign & _CHART_TEXT_ALIGN_CENTER) != 0) {
            // This changes the alignment on the caller's Paint, and the change stays after the
            // call. Each call sets the alignment again before drawing.
            pPaint.setTextAlign(Paint.Align.CENTER);
        } else if ((nAlign & _CHART_TEXT_ALIGN_RIGHT) != 0) {
            pPaint.setTextAlign(Paint.Align.RIGHT);
        } else pPaint.setTextAlign(Paint.Align.LEFT);

        // With the alignment set above, xp is the left edge, the centre or the right edge of the
        // text.
        canvas.drawText(strText, xp, yp, pPaint);
        return cx;
    }

}

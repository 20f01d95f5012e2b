package com.telvolin.datamanager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.cyvinix.const_;
import com.telvolin.ttsnet.TTSNetDataController;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.Setting.V_ChartSetting_Data;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIViewSize;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ScreenScale;
import unnamed.ViewUtil;

/**
 * Horizontally scrolling chart view that also listens for clicks on itself or its child views.
 * It draws a candle or line series, overlay indicators, a lower indicator pane, axis labels,
 * legends and a no-data message. All of this is drawn in onDraw from the public fields, with one
 * shared Paint whose style, color and stroke each block sets again. It keeps per-indicator value
 * ranges and drawing state in public fields; the indicator panels are painted below the main chart
 * area, and the crosshair draws a tooltip for the bar under the touch point.
 */
public class MTSChartView extends HorizontalScrollView implements MTSScrollView, View.OnClickListener {

    /**
     * Callbacks for the owner of the view. onClick reports closing or switching an indicator pane.
     * SetZoomLevel and SetZoomSize report a zoom change and pass m_nZoomSize, which is a bar
     * spacing in pixels, not an index into s_nZoomLevel.
     */
    public interface MTSUIChartViewDelegate {
        void chartViewDidCloseIndicator(MTSChartView chartView, int index, int indicator);

        void chartViewDidSelectIndicator(MTSChartView chartView, int index, int indicator);

        void chartViewDidZoom(MTSChartView chartView, int zoomLevel);
    }

    /**
     * Notified after each accepted zoom change from SetZoomLevel or SetZoomSize; nothing is
     * passed, so a listener reads GetZoomSize itself.
     */
    public interface OnZoomListener {
        void onZoom();
    }

    /**
     * Called from onSizeChanged before the pane count and buttons are updated; the returned value
     * is ignored there.
     */
    public interface OnHeightChangedListener {
        boolean onHeightChanged();
    }

    /**
     * Layout sizes in pixels. The scaled ones are computed by ScreenScale once, when the class is
     * initialised, so they keep the scale in effect at that moment.
     */
    public static final int _CHART_SIZE_BORDER_WIDTH                   = 0;
    public static final int _CHART_DEF_TAIL_WIDTH                      = 1;
    /**
     * Default spacing and body width. The body is the spacing minus 2, the same two-pixel gap that
     * SetBarSize leaves between bars.
     */
    public static final int _CHART_DEF_BAR_SPACE                       = 7;
    public static final int _CHART_DEF_BAR_WIDTH                       = _CHART_DEF_BAR_SPACE - 2;
    public static final int _CHART_SIZE_CHART_TOP_BAR_HEIGHT       = ScreenScale.toScaledY(13);
    public static final int _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT   = ScreenScale.toScaledY(13);
    public static final int _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT   = ScreenScale.toScaledY(13);
    public static final int _CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT= 0;
    public static final int _CHART_SIZE_SEP_HEIGHT                 = ScreenScale.toScaledY(1);
    /**
     * Width kept free on the right for price labels. SetBarSize subtracts it before counting how
     * many bars fit, and onDraw places the price cursor box inside it.
     */
    public static final int _CHART_SIZE_RIGHT_BAR_WIDTH            = ScreenScale.toScaledX(51);
    public static final int _CHART_MIN_VOLUME_SIZE = 0;

    public static final int _CHART_DEF_ZOOM_LEVEL                      = 3;
    /**
     * Bar spacing in pixels for each zoom level. Level 3 gives 7 and is the default; levels run
     * from 0 to 12, so spacing runs from 3 to 36. IncreaseZoomLevel stops at the first larger
     * entry, so the table must stay in ascending order.
     */
    public static final int[] s_nZoomLevel = new int[] { 3,4,5,7,8,10,12,16,20,24,28,32,36};
    /**
     * Smallest number of bars SendRequest asks for, indexed by m_nPeriodKind; the eight entries
     * cover kinds 0 to 7.
     */
    public static final int[] s_nRows = new int[] {144,144,144,144,144,144,144,144};

    /**
     * Alignment bits for ChartDrawTextAtPoint, which tests only CENTER and RIGHT. LEFT is what
     * applies when neither is set, and the vertical bits are not read there.
     */
    public static final int	_CHART_TEXT_ALIGN_LEFT		= 0x0000;
    public static final int	_CHART_TEXT_ALIGN_CENTER	= 0x0001;
    public static final int	_CHART_TEXT_ALIGN_RIGHT		= 0x0002;
    public static final int	_CHART_TEXT_ALIGN_TOP		= 0x0000;
    public static final int	_CHART_TEXT_ALIGN_MIDDLE	= 0x0010;
    public static final int	_CHART_TEXT_ALIGN_BOTTOM	= 0x0020;

    /**
     * One pixel on, one pixel off; m_pDashPath wraps it for the dotted grid lines in onDraw.
     */
    public static final float[] s_pDashedLine = new float[] {1,1};

    /**
     * Close buttons of the visible panes in dynamic layout, ids 400 to 402, and the button that
     * steps to the next pane, id 300. SetButton creates and removes them inside m_pUIView.
     */
    public ImageView[] m_pBtnClose;
    public ImageView m_pBtnNext;

    public MTSService	    m_pService;
    public String		    m_strIOName;
    public int			    m_nGID;
    /**
     * Status bits from field 4 of each response packet. Bit 2 set means older data can still be
     * requested; SendRequest(false), the paging in onDraw and the blank margin in SetScrollSize
     * all test it. InitData resets it to 255, so the bit counts as set before the first answer
     * arrives.
     */
    public int			    m_nSTAT;
    /**
     * Set to 1 while a chart request is outstanding. SendRequest(false) refuses to send while it
     * is set, and OnReceivePacket and OnReconnect clear it. SetChartParam uses it to decide
     * whether to send now or to set m_bReload.
     */
    public int			    m_nSend;
    public Handler         m_ChartMsgHandler;
    public TTSNetDataController m_pDC;
    public MTSChartScrollSizeView m_pScrollSizeView;
    public V_ChartSetting_Data m_ChartSettingDatas;
    public int			    m_nColorSet;
    // 종목의 소수점이 어색할 경우 소수점 바꿈
    public boolean		    m_bNeedToFloatingPoint;
    /**
     * Continuation value from field 5 of the last response, sent back as the last request field.
     * It is cleared for a fresh load and on each response before the new one is stored.
     */
    public String		    m_strSave;
    public String		    m_strParam;
    public boolean		    m_bScroll;
    /**
     * [0] is the close of the newest visible bar and [1] its change against the nearest older bar
     * with a different close. onDraw draws the price cursor from them, red when the change is zero
     * or more.
     */
    public int[]	        m_nCurPriceInfo;
    public boolean		    m_bDataReceived;
    /**
     * m_nCntDataTotal counts the bars held. m_nCntDataDraw is how many of them, counted up from
     * index 0, may be drawn; SetScrollSize can lower it while more data is pending. m_nCntDataScrn
     * is how many bars fit across the chart at the current spacing. m_nCntDataScroll is the bar
     * count the scrollable width is built from.
     */
    public int			    m_nCntDataTotal;
    public int			    m_nCntDataDraw;
    public int			    m_nCntDataScrn;
    public int			    m_nCntDataScroll;
    /**
     * m_nCntDataOverlaySet is the Ichimoku mid period minus one while Ichimoku is on.
     * m_nCntDataOverlayCur takes that value once SetCntDataOverlay finds enough bars, and is 0
     * otherwise. It is the number of empty positions added right of the newest bar for the leading
     * spans.
     */
    public int			    m_nCntDataOverlaySet;
    public int			    m_nCntDataOverlayCur;
    /**
     * Sibling FrameLayout added to the parent in dynamic layout, holding the indicator buttons
     * over the chart area; null in fixed layout.
     */
    public FrameLayout     m_pUIView;

    /**
     * Overlay bit flags accepted by SetOverlayIndicator. The same values are stored in
     * m_nOverlayIndicatorSet and compared as plain numbers (1, 2, 4, 8, 16, 32, 64) elsewhere.
     * CHART_OVERLAY_ALL is the 0x7F mask of all seven.
     */
    public static final int	CHART_OVERLAY_MA		= 0x0001;
    public static final int	CHART_OVERLAY_BOLLINGER_BAND	= 0x0002;
    public static final int	CHART_OVERLAY_ENVELOPE		= 0x0004;
    public static final int	CHART_OVERLAY_ICHMOKU		= 0x0008;
    public static final int	CHART_OVERLAY_PRICE_VOLUME	= 0x0010;
    public static final int	CHART_OVERLAY_PIVOT		= 0x0020;
    public static final int	CHART_OVERLAY_PIVOT_MINUTE	= 0x0040;
    public static final int	CHART_OVERLAY_MAX		    = 0x0080;
    public static final int CHART_OVERLAY_ALL		    = 0x007F;

    /**
     * Main series style for m_nGraphView: 0 draws candles, 1 draws a line of closing prices.
     */
    public static final int CHART_GRAPH_CANDLE = 0;
    public static final int CHART_GRAPH_LINE = 1;
    public static final int CHART_GRAPH_MAX = 2;

    /**
     * Lower-pane indicator types stored in m_nIndicatorSet. The drawing and calculation switches
     * use the raw numbers. Types 6 and 7 are accepted only when m_bFOChart is set.
     */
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
     * Values of m_nPeriodKind. Kinds 0, 4, 5 and 6 carry a time of day and get day-divider lines
     * and time labels. Kinds 1, 2, 3 and 7 carry only a date, and their bar time is set to 0.
     */
    public static final int PERIOD_TICK                         = 0;
    public static final int PERIOD_MONTH                        = 1;
    public static final int PERIOD_WEEK                         = 2;
    public static final int PERIOD_DAY                          = 3;
    public static final int PERIOD_MINUTE                       = 4;
    public static final int PERIOD_HOUR                         = 5;
    public static final int PERIOD_SEC                          = 6;
    public static final int PERIOD_YEAR                         = 7;

    /**
     * Overlay flag values in use, at most two, in ascending bit order. The slot index here is the
     * first index into each bar's fOverlayVal.
     */
    public int[]		m_nOverlayIndicatorSet = new int[2];
    /**
     * True when prices are whole numbers. Otherwise prices are stored multiplied by
     * m_nPriceDecimalPlacesVal and printed as the integer part followed by a fraction formatted
     * with m_strPriceStrFormat.
     */
    public boolean		m_bIntPrice;
    /**
     * m_nCntMA is the number of moving-average slots, set to 6 by OnConfigChanged. m_nCntActMA
     * counts the slots with a period above 0 and sizes the crosshair tooltip.
     */
    public int			m_nCntMA;
    public int         m_nCntActMA;
    /**
     * Six moving-average periods. A period of 0 or less switches that line off in the calculation,
     * the drawing and the legends.
     */
    public int[]		m_nMAPeriod;
    /**
     * Three estrangement-ratio periods, used the same way as m_nMAPeriod.
     */
    public int[]		m_nEstrangementRatioPeriod;
    /**
     * Indicator type of each lower-pane slot, three slots; SetIndicators stops counting at the
     * first 0.
     */
    public int[]		m_nIndicatorSet;
    /**
     * Last overlay mask given to SetOverlayIndicator; a nonzero value turns on the legend rows in
     * onDraw.
     */
    public int			m_nOverlayIndicator;
    public int			m_nCntEstrangementRatio;
    /**
     * Height asked for the indicator area in fixed layout. A positive value is pixels and is used
     * only when smaller than the view. A negative value is a percentage of the view height. 0
     * gives no area.
     */
    public int			m_nIndicatorSize;
    /**
     * m_nIndicatorTotalHeight is the height of all shown panes together and m_nIndicatorHeight the
     * height of one pane. Both are recomputed at the start of each onDraw, and 0 means no pane is
     * drawn.
     */
    public int			m_nIndicatorTotalHeight;
    /**
     * Height of the price area: the view height minus the indicator area.
     */
    public int			m_nChartHeight;
    /**
     * Index of the leftmost visible bar, m_nCurStartOffset plus m_nCntDataScrn minus 1. Drawing
     * walks from it down toward m_nCurStartOffset, left to right.
     */
    public int			m_nChartStartPos;
    /**
     * Indicator type of the first slot; in fixed layout, a value above 0 is what enables the
     * indicator area.
     */
    public int			m_nIndicatorView;
    // 표시/백업 그래프 개수
    public int			m_nCntIndicatorShow;
    /**
     * Period length for the kind below, such as minutes or ticks per bar; 0 when the parameter
     * string gives none.
     */
    public int			m_nPeriodVal;
    public int			m_nPeriodKind;
    public int			m_nGraphView;
    /**
     * Cleared by onSizeChanged and set again by handler message 2. While it is false, onDraw
     * paints only the background.
     */
    public boolean		m_bDrawEnabled;
    /**
     * Whether a long press may switch on the crosshair; touchesBegan schedules the long press only
     * when it is set.
     */
    public boolean		m_bEnableCrossLine;
    public int			m_nCntIndicatorTotal;
    public int			m_nInitViewHeight;
    /**
     * Delay in milliseconds from touch-down to the long-press message; m_nTapTimeout is added to
     * it.
     */
    public int			m_nLongPressTimeout;
    public int			m_nTapTimeout;
    /**
     * True from touch-down until the long-press message arrives or the finger moves more than 10
     * pixels. While it is true, moves are consumed, so the view does not scroll.
     */
    public boolean		m_bWaitLongPress;

    // Chart data code
    public ChartData[]	m_pChartData;
    /**
     * Longest lookback needed by the active overlays, from SetMaxMAPeriod. SendRequest asks for
     * that many extra bars on a fresh load, and SetScrollSize keeps bars without enough history
     * from being drawn.
     */
    public int			m_nMaxMAPeriod;

    /**
     * Ticks already merged into the newest bar of a multi-tick chart; OnRealtimePacket starts a
     * new bar once this reaches m_nPeriodVal.
     */
    public int			m_nLastTickCount;

    /**
     * Number of used slots in m_nOverlayIndicatorSet, from 0 to 2.
     */
    public int			m_nCntOverlayIndicator;
    /**
     * Slot of the pane shown when only one pane fits; the next button cycles through the slots.
     */
    public int			m_nCurIndicatorIndex;
    /**
     * Volume range of the visible bars and their volume averages. It scales both the volume bars
     * and their average lines, and SetIndicatorValues forces the minimum to 0.
     */
    public int			m_nMaxTradingVolume;
    /**
     * Range of the visible closing prices; the volume-by-price blocks are stacked across this
     * range.
     */
    public int			m_nHighestClosingPrice;
    public int			m_nLowestClosingPrice;
    /**
     * Range of the visible highs and lows alone, used by the tooltip's distance-from-high and
     * distance-from-low line.
     */
    public int			m_nHighestPriceVal;
    public int			m_nLowestPriceVal;
    /**
     * Vertical scale of the price area: the visible highs and lows, widened by every visible
     * overlay value, then padded when the range is flat.
     */
    public int			m_nHighestPrice;
    public int			m_nLowestPrice;
    public int m_nMinTradingVolume;
    /**
     * Factor between a stored price and its decimal text, such as 100 for two decimals. It stays 1
     * until OnReceivePacket reads the first fractional price.
     */
    public int			m_nPriceDecimalPlacesVal;
    /**
     * Theme style shared by all instances: 0 when setThemeChartStyle gets the matching name, 1
     * otherwise.
     */
    public static int THEME_CHART_STYLE = 0;
    /**
     * Ichimoku leading-span values for the empty positions right of the newest bar, indexed
     * [position][span] and sized to the mid period minus one.
     */
    public float[]		m_fOverlayVal[];
    /**
     * Pen position. Each polyline loop stores its last point here and draws the next segment from
     * it.
     */
    public float		m_fLinePosX;
    public float		m_fLinePosY;
    /**
     * Spacing between bar starts, body width and wick width in pixels, all set by SetBarSize.
     */
    public float		m_fBarWidth;
    public float		m_fBarSpace;
    public float		m_fTailWidth;
    /**
     * Scrollable content width last given to SetContentSize.
     */
    public float		m_fContentWidth;
    /**
     * Value range of each indicator slot, filled by SetIndicatorValues and used to map values onto
     * pane height.
     */
    public float[]		m_fMaxIndicatorVal;
    // Min / Max 정보
    public float[]		m_fMinIndicatorVal;

    /**
     * Pixels per price unit in the price area. The y of a price p is (m_nHighestPrice - p) times
     * this value, plus the top-bar height.
     */
    public float		m_fVertUnit;
    public float		m_fContentOffset;
    /**
     * X of the leftmost bar's body, with the chart width's leftover pixels and half the bar gap
     * already added.
     */
    public float		m_xpOrg;
    /**
     * m_nZoomSize is the current bar spacing in pixels. m_fPrevZoomSize is the spacing saved by a
     * double-tap zoom-out, and 0 when none is saved.
     */
    public int			m_nZoomSize;
    public int			m_fPrevZoomSize;
    /**
     * Index of the rightmost visible bar. It can go negative, down to minus m_nCntDataOverlayCur,
     * to leave room for the Ichimoku leading spans right of the newest bar.
     */
    public int			m_nCurStartOffset;
    /**
     * Start offset seen while scrolling; OnRealtimePacket moves it along with m_nCurStartOffset
     * when m_bScroll is set.
     */
    public int			m_nPrevStartOffset;

    public ProgressBar	m_pProgressBar;
    /**
     * Selects the multi-pane layout with buttons: panes share the height through
     * SetDynamicIndicatorSize and SetButton keeps the overlay view. When false, there is one pane
     * sized from m_nIndicatorSize.
     */
    public boolean		m_bDynamicLayout;
    public boolean		m_bDrawOverlayMA;
    public boolean		m_bDrawOverlayBollingerBand;
    public boolean		m_bDrawOverlayEnvelope;
    public boolean		m_bDrawOverlayIchmoku;
    public boolean		m_bDrawOverlayPriceVolume;
    public boolean		m_bDrawOverlayPivotMinute;
    /**
     * Rectangles reused on every draw. m_rcClnt is the view rectangle, m_rcClip the clip of each
     * overlay, and the others are the shapes being filled.
     */
    public RectF       m_rcClnt;
    public RectF	    m_rcClip;
    public RectF	    m_rcBox;
    public RectF		m_rcBar_main;
    public RectF		m_rcBar_tip;

    /**
     * True while the crosshair is shown; OnLongPress sets it and the end of the touch clears it.
     */
    public boolean		m_bCrossLine;
    public boolean		m_bMultiTouched = false; //for handling the multiple touch.
    /**
     * m_ptPrevTouch is the touch-down point and the anchor of the 10-pixel move test; m_ptTouch is
     * the latest point, where the crosshair is drawn.
     */
    public PointF      m_ptPrevTouch;
    public PointF		m_ptTouch;
    /**
     * Finger spread and zoom size when a two-finger move began. Later moves change the zoom by one
     * pixel for each 20 pixels of spread change.
     */
    public float		m_PreXYDistance;
    public int			m_PreZoomLv;
    /**
     * Down time and point of the previous tap, which ACTION_UP uses to detect a double tap; 0 and
     * null when none is pending.
     */
    public long		m_nPrevDownTime = 0L;
    public PointF		m_pPrevDownPoint = null;

    public MTSUIChartViewDelegate	m_pChartDelegate;
    public OnZoomListener              m_ZoomListener;
    public OnHeightChangedListener     m_HeightChangedListener;

    public MTSChartConfig m_pConfig;
    public boolean	m_bReload;		// reload is required.

    public RectF		m_rcBar_indi;

    public int			m_nIndicatorHeight;

    /**
     * Selects futures-style data. Rows carry two extra fields, SetChartParam turns m_bIntPrice
     * off, and indicator types 6 and 7 become allowed.
     */
    public boolean		m_bFOChart;

    /**
     * Colour and width tables for the indicator and pivot lines; m_pLineColors follows
     * m_nColorSet.
     */
    public MTSChartLineConfig  m_pLineConfig;
    public MTSChartLineConfig.MTSChartIndicatorColor m_pLineColors;
    public MTSChartLineConfig.MTSChartIndicatorLineWidth m_pLineWidth;

    public DashPathEffect m_pDashPath;

    /**
     * Volume-by-price accumulator. SetIndicatorValues feeds it the visible bars and onDraw draws
     * its blocks.
     */
    public MTSChartVolumePriceInfo m_pVolumePriceInfo;

    /**
     * Format for the fractional part of a price, built by GetPriceValFormat together with
     * m_nPriceDecimalPlacesVal.
     */
    public String      m_strPriceStrFormat;

    /**
     * Colour tables for colour sets 0 and 1, indexed by m_nColorSet.
     */
    public ChartColorInfo[] s_pChartColor;
    /**
     * The single Paint used for all drawing. Each block sets style, colour and stroke width before
     * it draws, and the text size changes only around the no-data box.
     */
    public Paint		m_pPaint;

    /**
     * Each constructor only calls initWithContext, so all three give the same initial state.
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
        // Callers pass roughly the top of the text line; adding the scaled 7 turns it into a
        // baseline.
        yp += ScreenScale.toScaledY(7.0f);
        fw = pPaint.measureText(strText);
        // The width is rounded to the nearest pixel, so 23.6 gives 24. It is the full text width
        // whatever the alignment, and legend code adds it to x to place the next item.
        cx = (int)(fw + 0.5f);

        // The alignment is set on the shared Paint at every call, because otherwise the previous
        // caller's alignment would remain. CENTER wins if both horizontal bits are passed, and
        // RIGHT puts the end of the text at xp.
        if ((nAlign & _CHART_TEXT_ALIGN_CENTER) != 0) {
            pPaint.setTextAlign(Paint.Align.CENTER);
        } else if ((nAlign & _CHART_TEXT_ALIGN_RIGHT) != 0) {
            pPaint.setTextAlign(Paint.Align.RIGHT);
        } else pPaint.setTextAlign(Paint.Align.LEFT);

        canvas.drawText(strText, xp, yp, pPaint);
        return cx;
    }


    /**
     * Draws the crosshair at m_ptTouch and a box with the values of the bar under it. cx is the
     * chart width without the right price column, and cyTop is the overlay top-bar height, so the
     * price line uses the same mapping as the candles. The box lists the date, the open, high,
     * low, close and volume with changes against the older bar, a distance-from-range line, and
     * one line per active moving average.
     */
    private void DrawCrossLineToolTip(Canvas canvas, RectF rcClnt, int cx, int cyTop) {
        int i, j;
        int nCntTip = 0;
        int nIdxIndicator = -1;
                                
        // Runs only while the crosshair is on; onDraw checks the same flag before calling.
        if (!m_bCrossLine)
            return;

        // Left edge of the leftmost bar's slot: the body start minus half the gap, with the half
        // cut to an integer. With spacing 7 and body 5 the gap is 2, so the edge is m_xpOrg minus
        // 1.
        float fPos_X0 = m_xpOrg - (int)(m_fBarSpace-m_fBarWidth)/2;
        float fPos_tip_x = (int)(m_ptTouch.x - 0);
        // Touches left of the chart or over the right price column draw nothing.
        if ((fPos_tip_x < 0) || (fPos_tip_x >= 0+cx))
            return;

        m_pPaint.setStrokeWidth(1.0f);
        m_pPaint.setPathEffect(null);

        m_pPaint.setStyle(Paint.Style.STROKE);
        m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBlack);

        // The extra half pixel puts the one-pixel line on a pixel centre.
        m_fLinePosX = fPos_tip_x+0.5f;
        m_fLinePosY = 0;
        canvas.drawLine( m_fLinePosX, 0, m_fLinePosX, rcClnt.height()-0, m_pPaint );

        float fPos_X = m_fLinePosX;
        m_fLinePosY = rcClnt.height()-0;

        int nDrawIdx_tip = -1;
        // Slot number counted from the left. With the edge at 10, spacing 7 and a touch at 31, it
        // is 3, meaning bar m_nChartStartPos - 3.
        if (m_ptTouch.x >= fPos_X0)
            nDrawIdx_tip = (int)((m_ptTouch.x - fPos_X0) / m_fBarSpace);

        if (nDrawIdx_tip >= 0) {
            // The bar must exist, be no newer than the rightmost visible bar and lie below
            // m_nCntDataDraw. Empty slots therefore show only the vertical line.
            if ( (m_nChartStartPos-nDrawIdx_tip>=0)&&(m_nChartStartPos-nDrawIdx_tip>=m_nCurStartOffset)&&(m_nChartStartPos-nDrawIdx_tip<m_nCntDataDraw) ) {
                ChartData pData_tip = m_pChartData[m_nChartStartPos-nDrawIdx_tip];
                // The closing price is mapped to y the same way as the candles: top-bar height
                // plus (m_nHighestPrice - close) times m_fVertUnit, then rounded.
                float fPos_Y_tip = 0+cyTop + (int)(((float)m_nHighestPrice-pData_tip.nClosingPrice) * m_fVertUnit)+0.5f;

                m_fLinePosX = 0;
                m_fLinePosY = fPos_Y_tip;
                canvas.drawLine( 0, fPos_Y_tip, cx, fPos_Y_tip, m_pPaint );

                m_fLinePosX = cx;
                m_fLinePosY = fPos_Y_tip;


                // Rows after the fixed header: three, plus one for each moving average with a
                // period above 0 when the MA overlay is on.
                nCntTip += 3;
                if (m_bDrawOverlayMA&&(m_nCntActMA>0)) {
                    // Finds the overlay slot that holds the moving averages, which is needed to
                    // index fOverlayVal; if none is found, -1 leaves the MA rows out.
                    for (j=0; j < m_nCntOverlayIndicator; j++) {
                        if (m_nOverlayIndicatorSet[j] == 1) {
                            nIdxIndicator = j;
                            break;
                        }
                    }
                    nCntTip += m_nCntActMA;
                }

                int nSpcTopBar = ScreenScale.toScaledY(18);
                int nWidthTip  = ScreenScale.toScaledX(156);
                int nHeightTop = ScreenScale.toScaledY(60);
                int nSpc_x = ScreenScale.toScaledX(5);
                int nSpc_y = ScreenScale.toScaledY(12);
                // The box height is a scaled 60 plus a scaled 12 per extra row, so three rows give
                // 96 before scaling. Two moving averages add 24 more, plus the 9-pixel gap.
                int nHeightTip = nHeightTop+(nSpc_y*nCntTip);
                if (m_bDrawOverlayMA&&(m_nCntActMA > 0))
                    nHeightTip += ScreenScale.toScaledY(9);

                // The box goes 10 pixels left of the line. If that leaves the view, the assignment
                // inside the test moves it 10 pixels right of the touch. If it then overflows the
                // right edge, it is pinned at 0.
                float fOrgX = (int)(fPos_X-0.5) - nWidthTip - ScreenScale.toScaledX(10);
                float fOrgY = 0+ScreenScale.toScaledY(3);
                if ((fOrgX < 0) && ((fOrgX=fPos_tip_x+ScreenScale.toScaledX(10)) > rcClnt.width()-0-nWidthTip))
                    fOrgX = 0;

                String strDraw;
                // Three columns are right-aligned from the box's right edge. Change figures end at
                // nVal0Offset, their labels at nCol0Offset, and prices at nCol1Offset. The widths
                // come from measuring reference texts, and the label column takes the wider of
                // two.
                String strWidth0 = const_.S2(5521);
                float strWidth0Val = m_pPaint.measureText(strWidth0);
                String strWidth1 = const_.S2(5522);
                float strWidth1Val = m_pPaint.measureText(strWidth1);
                String strWidth2 = const_.S2(5523);
                float strWidth2Val = m_pPaint.measureText(strWidth2);
                float fMaxColWidth1Val = strWidth1Val;
                if (strWidth1Val < strWidth2Val)
                    fMaxColWidth1Val = strWidth2Val;


                float nVal0Offset = fOrgX+nWidthTip-nSpc_x-ScreenScale.toScaledX(1);
                float nCol0Offset = nVal0Offset - fMaxColWidth1Val;
                float nCol1Offset = nCol0Offset - strWidth0Val;

                // The header strip is filled first, then the body below it, then a one-pixel
                // border drawn half a pixel in so the stroke falls on whole pixels.
                m_rcBar_tip.set( fOrgX, fOrgY, fOrgX+nWidthTip, fOrgY+nSpcTopBar );
                m_pPaint.setStyle(Paint.Style.FILL);
                m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crToolTipTop);
                canvas.drawRect(m_rcBar_tip, m_pPaint);

                m_rcBar_tip.set(fOrgX, fOrgY+nSpcTopBar, fOrgX+nWidthTip, fOrgY+nHeightTip );
                m_pPaint.setStyle(Paint.Style.FILL);
                m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crToolTipBg);
                canvas.drawRect(m_rcBar_tip, m_pPaint);

                fOrgX += (0.5f);
                fOrgY += (0.5f);
                m_rcBar_tip.set(fOrgX, fOrgY, fOrgX+nWidthTip-ScreenScale.toScaledX(1), fOrgY+nHeightTip-ScreenScale.toScaledX(1));
                m_pPaint.setStyle(Paint.Style.STROKE);
                m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBlack);
                canvas.drawRect( m_rcBar_tip, m_pPaint );

                fOrgX -= (0.5f);
                fOrgY -= (0.5f);
                m_pPaint.setStyle(Paint.Style.FILL);
                m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crText);

                // Tick, minute, hour and second charts show date and time. nDate is split as
                // nDate/10000, (nDate/100)%100 and nDate%100, and nTime is split into three parts
                // the same way.
                if (m_nPeriodKind==0||m_nPeriodKind==4||m_nPeriodKind==5||m_nPeriodKind==6)
                    strDraw = String.format(const_.S2(5525), pData_tip.nDate/10000, (pData_tip.nDate/100)%100, pData_tip.nDate%100, pData_tip.nTime/10000, (pData_tip.nTime/100)%100, pData_tip.nTime%100);
                else
                    strDraw = String.format(const_.S2(5524), pData_tip.nDate/10000, (pData_tip.nDate/100)%100, pData_tip.nDate%100);

                fOrgY += ScreenScale.toScaledY(6);
                ChartDrawTextAtPoint(canvas, m_pPaint, fOrgX+nSpc_x, fOrgY, strDraw, 0);

                ChartData pDataBefore_tip = null;
                // The bar before this one is at the next higher index, and its close is the base
                // of every change figure. The oldest loaded bar has no such bar, so the change
                // columns are skipped for it.
                int nClosePrice_Before = 0;

                float fOrgY_Item = fOrgY+ScreenScale.toScaledY(17);

                if (m_nChartStartPos-nDrawIdx_tip+1<m_nCntDataTotal) {
                    pDataBefore_tip = m_pChartData[m_nChartStartPos-nDrawIdx_tip+1];
                    nClosePrice_Before = pDataBefore_tip.nClosingPrice;
                }

                strDraw = const_.S2(5526);
                ChartDrawTextAtPoint(canvas, m_pPaint, fOrgX+nSpc_x, fOrgY_Item, strDraw, 0);
                // Whole prices are printed with grouping. Otherwise the integer part is the stored
                // value divided by m_nPriceDecimalPlacesVal and the remainder goes through
                // m_strPriceStrFormat, so 12345 with a factor of 100 prints 123 followed by the
                // formatted 45.
                if (m_bIntPrice)
                    strDraw = GetNumberString3(pData_tip.nOpeningPrice);
                else strDraw = GetNumberString3(pData_tip.nOpeningPrice/m_nPriceDecimalPlacesVal)+String.format(m_strPriceStrFormat, pData_tip.nOpeningPrice%m_nPriceDecimalPlacesVal);
                ChartDrawTextAtPoint(canvas, m_pPaint, nCol1Offset, fOrgY_Item, strDraw, 2);

                String strPctFormat = const_.S2(5527);

                if (pDataBefore_tip!=null) {
                    strDraw = const_.S2(5528);
                    ChartDrawTextAtPoint(canvas, m_pPaint, nCol0Offset, fOrgY_Item, strDraw, 2);

                    // Percent change of the open from the previous close: an open of 1020 after a
                    // close of 1000 gives 2.0. The high, low and close rows below use the same
                    // formula.
                    strDraw = String.format(strPctFormat, (100.0*(pData_tip.nOpeningPrice-nClosePrice_Before)/nClosePrice_Before));
                    ChartDrawTextAtPoint(canvas, m_pPaint, nVal0Offset, fOrgY_Item, strDraw, 2);
                }

                fOrgY_Item += nSpc_y;

                strDraw = const_.S2(5529);
                ChartDrawTextAtPoint(canvas, m_pPaint, fOrgX+nSpc_x, fOrgY_Item, strDraw, 0);
                if (m_bIntPrice)
                    strDraw = GetNumberString3(pData_tip.nHighestPrice);
                else strDraw = GetNumberString3(pData_tip.nHighestPrice/m_nPriceDecimalPlacesVal)+String.format(m_strPriceStrFormat, pData_tip.nHighestPrice%m_nPriceDecimalPlacesVal);
                ChartDrawTextAtPoint(canvas, m_pPaint, nCol1Offset, fOrgY_Item, strDraw, 2);

                if (pDataBefore_tip!=null) {
                    strDraw = const_.S2(5530);
                    ChartDrawTextAtPoint(canvas, m_pPaint, nCol0Offset, fOrgY_Item, strDraw, 2);

                    strDraw = String.format(strPctFormat, (100.0*(pData_tip.nHighestPrice-nClosePrice_Before)/nClosePrice_Before));
                    ChartDrawTextAtPoint(canvas, m_pPaint, nVal0Offset, fOrgY_Item, strDraw, 2);
                }

                fOrgY_Item += nSpc_y;
                strDraw = const_.S2(5531);
                ChartDrawTextAtPoint(canvas, m_pPaint, fOrgX+nSpc_x, fOrgY_Item, strDraw, 0);
                if (m_bIntPrice)
                    strDraw = GetNumberString3(pData_tip.nLowestPrice);
                else strDraw = GetNumberString3(pData_tip.nLowestPrice/m_nPriceDecimalPlacesVal)+String.format(m_strPriceStrFormat, pData_tip.nLowestPrice%m_nPriceDecimalPlacesVal);
                ChartDrawTextAtPoint(canvas, m_pPaint, nCol1Offset, fOrgY_Item, strDraw, 2);

                if (pDataBefore_tip!=null) {
                    strDraw = const_.S2(5532);
                    ChartDrawTextAtPoint(canvas, m_pPaint, nCol0Offset, fOrgY_Item, strDraw, 2);

                    strDraw = String.format(strPctFormat, (100.0*(pData_tip.nLowestPrice-nClosePrice_Before)/nClosePrice_Before));
                    ChartDrawTextAtPoint(canvas, m_pPaint, nVal0Offset, fOrgY_Item, strDraw, 2);
                }

                fOrgY_Item += nSpc_y;
                strDraw = const_.S2(5533);
                ChartDrawTextAtPoint(canvas, m_pPaint, fOrgX+nSpc_x, fOrgY_Item, strDraw, 0);

                int nClosePrice = pData_tip.nClosingPrice;
                if (m_bIntPrice)
                    strDraw = GetNumberString3(pData_tip.nClosingPrice);
                else strDraw = GetNumberString3(pData_tip.nClosingPrice/m_nPriceDecimalPlacesVal)+String.format(m_strPriceStrFormat, pData_tip.nClosingPrice%m_nPriceDecimalPlacesVal);
                ChartDrawTextAtPoint(canvas, m_pPaint, nCol1Offset, fOrgY_Item, strDraw, 2);

                if (pDataBefore_tip!=null) {
                    strDraw = const_.S2(5534);
                    ChartDrawTextAtPoint(canvas, m_pPaint, nCol0Offset, fOrgY_Item, strDraw, 2);

                    strDraw = String.format(strPctFormat, (100.0*(pData_tip.nClosingPrice-nClosePrice_Before)/nClosePrice_Before));
                    ChartDrawTextAtPoint(canvas, m_pPaint, nVal0Offset, fOrgY_Item, strDraw, 2);
                }

                fOrgY_Item += nSpc_y;
                strDraw = const_.S2(5535);
                ChartDrawTextAtPoint(canvas, m_pPaint, fOrgX+nSpc_x, fOrgY_Item, strDraw, 0);
                strDraw = GetNumberString3(pData_tip.nTradingVolume);
                ChartDrawTextAtPoint(canvas, m_pPaint, nCol1Offset, fOrgY_Item, strDraw, 2);

                if (pDataBefore_tip !=null) {
                    strDraw = const_.S2(5536);
                    ChartDrawTextAtPoint(canvas, m_pPaint, nCol0Offset, fOrgY_Item, strDraw, 2);

                    // Volume is compared as a ratio, this volume as a percent of the previous one,
                    // so 150 after 100 gives 150.0.
                    strDraw = String.format(strPctFormat, ((double)pData_tip.nTradingVolume / pDataBefore_tip.nTradingVolume * 100.0));
                    ChartDrawTextAtPoint(canvas, m_pPaint, nVal0Offset, fOrgY_Item, strDraw, 2);
                }

                fOrgY_Item += nSpc_y;
                // Distance of the close from the top and bottom of the visible range in percent; a
                // close of 950 with a visible high of 1000 gives -5.0.
                float fPertHigh = ((float)nClosePrice/m_nHighestPriceVal-1.0f)*100.0f;
                float fPertLow = ((float)nClosePrice/m_nLowestPriceVal-1.0f)*100.0f;

                strDraw = String.format(const_.S2(5537), fPertLow, fPertHigh);
                ChartDrawTextAtPoint(canvas, m_pPaint, fOrgX+nSpc_x, fOrgY_Item, strDraw, 0);

                // One row per moving average with a period above 0, read from the bar's
                // fOverlayVal in the MA slot.
                if (m_bDrawOverlayMA&&(m_nCntActMA>0)) {
                    double dTotal = 0.0;
                    double dClosePrice = (double)nClosePrice;
                    if (nIdxIndicator >= 0) {
                        fOrgY_Item += ScreenScale.toScaledY(6);
                        for (i=0; i<m_nCntMA; i++) {
                            if ( m_nMAPeriod[i]<=0 )
                                continue;

                            fOrgY_Item += nSpc_y;
                            strDraw = String.format( const_.S2(5538), m_nMAPeriod[i]);
                            ChartDrawTextAtPoint(canvas, m_pPaint, fOrgX+nSpc_x, fOrgY_Item, strDraw, 0);

                            // A value exists only when the bar is drawn and has period - 1 older
                            // bars behind it, the same rule SetIndicatorValues uses when it stores
                            // the average.
                            if ((m_nChartStartPos-nDrawIdx_tip<m_nCntDataDraw)&&(m_nChartStartPos-nDrawIdx_tip+m_nMAPeriod[i]-1<m_nCntDataTotal)) {
                                dTotal = pData_tip.fOverlayVal[nIdxIndicator][i];
                                long nVal_ol = 0;
                                long nDivisor = 1;
                                if (m_bIntPrice) {
                                    // With whole-number prices the average is shown with three
                                    // decimals: 1234.5678 becomes 1234568 and is printed as 1234
                                    // and 568. Otherwise the average is already in scaled units,
                                    // so it is only rounded and then split by
                                    // m_nPriceDecimalPlacesVal like any price.
                                    nVal_ol = (long)(1000*dTotal+ 0.5);
                                    nDivisor = 1000;
                                }
                                else {
                                    nVal_ol = (long)( dTotal+0.5);
                                    nDivisor = m_nPriceDecimalPlacesVal;
                                }
                                // Percent distance of the average from the close, positive when
                                // the average is above it.
                                double dPerVal = 100.0*(dTotal-dClosePrice)/dClosePrice;
                                strDraw = GetNumberString3(nVal_ol/nDivisor);
                                if (m_bIntPrice)
                                    strDraw += String.format(const_.S2(5539), (int)(nVal_ol%1000));
                                else strDraw += String.format(m_strPriceStrFormat, (int)(nVal_ol%m_nPriceDecimalPlacesVal));
                                ChartDrawTextAtPoint(canvas, m_pPaint, nCol1Offset, fOrgY_Item, strDraw, 2);

                                strDraw = const_.S2(5540);
                                ChartDrawTextAtPoint(canvas, m_pPaint, nCol0Offset, fOrgY_Item, strDraw, 2);

                                strDraw = String.format( strPctFormat, dPerVal);
                                ChartDrawTextAtPoint(canvas, m_pPaint, nVal0Offset, fOrgY_Item, strDraw, 2);
                            }
                        }
                    }
                }
            }
        }
    }

  /**
   * Draws each lower pane from the values SetIndicatorValues stored on the bars and in
   * m_fMinIndicatorVal and m_fMaxIndicatorVal. Each pane maps a value v to y as the usable height
   * (pane height less top bar, separator and one pixel) times (v - min)/(max - min), measured up
   * from the pane bottom. Each pane walks the visible bars from m_nChartStartPos at the left, one
   * m_fBarSpace per step.
   */
  private void DrawIndicatorArea(Canvas canvas, int nChartWidth)
  {
	  // Nothing is drawn without bars or without an indicator area.
	  if(m_pChartData == null || m_nIndicatorTotalHeight <= 0)
	  {
		  return;
	  }

	  for(int i = 0; i < m_nCntIndicatorTotal; i++)
	  {
		  // With one pane shown out of several, only the current slot is drawn; the others are
		  // skipped before any state changes.
		  if(m_nCntIndicatorShow == 1 && m_nCntIndicatorTotal > 1) {
			  if(i != m_nCurIndicatorIndex)
			  {
				  continue;
			  }
		  }
	      int nIndicatorChartType = m_nIndicatorSet[i];
	      // Every pane starts at the bottom of the price area. When several are shown, slot i is
	      // pushed down by i pane heights.
	      int nTop    = 0 + m_nChartHeight + 0;
	      if  (m_nCntIndicatorShow > 1) {
	         nTop += (int)(i * (m_nIndicatorHeight));
	      }
	      int x0      = 0;
	      // 가로 위치는 지표마다 m_xpOrg 에서 새로 시작한다.
	      float xpOrg  = m_xpOrg;

	      // Indicator
	      m_pPaint.setStrokeWidth(1);
	      m_pPaint.setPathEffect(null);

	      // Line indicators are drawn through the bar centre, half the body width cut to an
	      // integer, so a body of 5 shifts 2 pixels. Volume and MACD draw bars from the body start
	      // instead.
	      if  (nIndicatorChartType != 2
	           && nIndicatorChartType != 1) {
	           /* Center position 고려 */
	           xpOrg += (float)((int)(m_fBarWidth / 2f));
	      }

	      // Volume bars, red for up and blue for down.
	      if  (nIndicatorChartType == 1) { // 등락거래량 (가격증감으로 색상표현되는 막대그래프)
	          /* 첫번째 봉의 방향추정 */
	          boolean bIsUpBar = true;
	          int nValue = 0;
	          // Starting direction: the first older bar whose volume differs decides, and the
	          // leftmost bar counts as up when its volume is the larger. nValue keeps that volume
	          // for the volume-comparison mode.
	          if  (m_nChartStartPos >=0 && m_nChartStartPos < m_nCntDataTotal) {
	              ChartData data0 = m_pChartData[m_nChartStartPos + 0];

	              for(int j = 1; (m_nChartStartPos + j) < m_nCntDataTotal; j++) {
	            	  ChartData data1 = m_pChartData[m_nChartStartPos + j];
	            	  if  (data0.nTradingVolume != data1.nTradingVolume) {
	            		   nValue = data1.nTradingVolume;
	            		   bIsUpBar = ((data0.nTradingVolume > nValue) ?true:false);
	            		   break;
	            	  }
	              }
	          }

	          // 가격변동이 없을 때 사용할 직전 봉의 방향
	          int nPrevDiff = 1;

	          /* --- BAR --- */
	          for(int j = 0; j < m_nCntDataScrn; j++)	{
	        	  if(m_nChartStartPos - j >= 0) {
		        	  // Positions past the loaded data still take a slot, so later bars stay
		        	  // aligned.
		        	  if  ((m_nChartStartPos - j) >= m_nCntDataTotal) { // over
		                  xpOrg += m_fBarSpace;
		                  continue;
		              }

		              ChartData data = m_pChartData[m_nChartStartPos - j];

			          // Colour type 1 follows price: a bar is up when its close is at least its
			          // open. A flat bar looks back through older bars, comparing its close with
			          // theirs and then their own close minus open. If all of them are flat, it
			          // keeps the previous bar's direction.
			          if  (m_pConfig.TradingVolume_ColorType == 1) {
			                // 현재 | 이전 비교
			                int nDiff = data.nClosingPrice - data.nOpeningPrice;
			                if (nDiff == 0) {

			                   for(int k = 1; (m_nChartStartPos - j + k) < m_nCntDataTotal; k++) {
			                	    ChartData data1 = m_pChartData[m_nChartStartPos - j + k];
			                        nDiff = data.nClosingPrice - data1.nClosingPrice;
			                        if  (nDiff == 0) {
			                            nDiff = data1.nClosingPrice - data1.nOpeningPrice;
			                        }
			                        if (nDiff != 0) { break; }
			                   }
			                   if  (nDiff == 0) {
			                       nDiff = nPrevDiff;
			                   }
			                }

			                // Saved so the next flat bar with no older difference inherits this
			                // direction.
			                nPrevDiff = nDiff;
			                bIsUpBar = nDiff >= 0;
			          }
			          else { //at other case, volume can be compared with previous one.
			                // In the other mode a bar is up when its volume is above the last
			                // different volume, and an equal volume keeps the direction.
			                if (data.nTradingVolume != nValue) {
				                bIsUpBar = ((data.nTradingVolume > nValue) ?true:false);
				                nValue = data.nTradingVolume;
			                }
			          }

				      // The direction is worked out even for bars that are not drawn, so colours
				      // stay continuous; only the drawing is skipped.
				      if  (m_nChartStartPos - j >= m_nCntDataDraw) {
				           xpOrg += m_fBarSpace;
				           continue;
				      }

				      // 막대그래프 그리기
				      m_pPaint.setStyle(Paint.Style.FILL);
				      m_pPaint.setColor( (bIsUpBar ? s_pChartColor[m_nColorSet].s_crRed: s_pChartColor[m_nColorSet].s_crBlue) );

				      // The bar height is (volume - min) over (max - min) of the usable height.
				      // The product is taken in long, so large volumes do not overflow int. With
				      // min 0, max 1000 and 80 usable pixels, a volume of 250 gives 20 pixels.
				      float fCurVal = (float)((double)((long)(data.nTradingVolume - m_nMinTradingVolume) * (long)(m_nIndicatorHeight - _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT - 0 - _CHART_SIZE_SEP_HEIGHT - 0))
				                / (double)(m_nMaxTradingVolume - m_nMinTradingVolume));
				      if  (fCurVal > 0.0) {
				           // The separator terms cancel, so the bar ends at the pane bottom, nTop
				           // plus the pane height, and rises fCurVal pixels from there.
				           float y2  = (float)(0 + m_nIndicatorHeight - _CHART_SIZE_SEP_HEIGHT - fCurVal + (_CHART_SIZE_SEP_HEIGHT + nTop));
				           m_rcBar_indi.set(xpOrg, y2, xpOrg + m_fBarWidth, y2 + fCurVal);
				           canvas.drawRect(m_rcBar_indi, m_pPaint);
				      }
	        	  }
	        	  xpOrg += m_fBarSpace;
	          }
	      }
	      else if (nIndicatorChartType == 2) { // MACD
	            // MACD pane: a histogram, the MACD line and the signal line, with guide lines at 0
	            // and at plus and minus a round unit.
	            float y2 = 0.0f;
          		// fAbsMin becomes the larger of |min| and max, the half-range from which the guide
          		// unit is chosen.
          		float fAbsMin = m_fMinIndicatorVal[i];
          		if (fAbsMin < 0.0) {
                  fAbsMin = fAbsMin * (-1.0f);
          		}
                  if  (fAbsMin < m_fMaxIndicatorVal[i]) { fAbsMin = m_fMaxIndicatorVal[i]; }

                  int nMaxValue = (int)fAbsMin;
                  // Below 10000 the unit is the largest table entry not above the value, so 1234
                  // gives 1000 and 30 gives 25; values below 25 hit the 0 entry and keep the
                  // default of 25. From 10000 up the value is rounded down to a multiple of 10000,
                  // so 23456 gives 20000.
                  if  (nMaxValue < 10000) {
                      // 표준단위
                      int nUnitItem[] = { 5000, 3000, 2000, 1500, 1000, 500, 300, 200, 100, 50, 25, 0, -1 };
                      for(int k = 0; nUnitItem[k] >= 0; k++) {
                         if  (nMaxValue >= nUnitItem[k]) {
                             nMaxValue = nUnitItem[k];
                             break;
                         }
                      }
                  }
                  else {
                      nMaxValue = nMaxValue - (nMaxValue % 10000);
                  }

                  // Guide values are 0, +unit and -unit, with 25 as the unit when none was found.
                  float[] aHorzLineValue = {0.0f, 25.0f, -25.0f};
                  if  (nMaxValue > 0) {
                      aHorzLineValue[1] =  1.0f * (float)nMaxValue;
                      aHorzLineValue[2] = -1.0f * (float)nMaxValue;
                  }

                  m_pPaint.setStyle(Paint.Style.STROKE);
                  m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crHorzLine);

                  for(int k = 0; k < 3; k++) {
                	  // Guide lines outside the pane's value range are not drawn.
                	  if( (m_fMaxIndicatorVal[i] < aHorzLineValue[k]) ||
                		  (m_fMinIndicatorVal[i] > aHorzLineValue[k])) {
                		  continue;
                	  }

                      float z0 = (float)(aHorzLineValue[k] - m_fMinIndicatorVal[i]);
                      // Value to y: the usable height times the value's share of the range,
                      // measured up from one pixel above the pane bottom, then rounded to a whole
                      // pixel.
                      float zz = (float)(0 + m_nIndicatorHeight - _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT - 0 - _CHART_SIZE_SEP_HEIGHT - ScreenScale.toScaledY(1)) * (z0)
                                     / (m_fMaxIndicatorVal[i] - m_fMinIndicatorVal[i]);
                      float fDrawValue = (float)((int)(0 + m_nIndicatorHeight - _CHART_SIZE_SEP_HEIGHT - ScreenScale.toScaledY(1) - zz + (float)( (int)(_CHART_SIZE_SEP_HEIGHT) + nTop) + 0.5));
                     // The zero line's y is kept in y2 as the base of the histogram bars; it stays
                     // 0 when zero is outside the range.
                     if  (aHorzLineValue[k] == 0.0f) {
                          y2 = fDrawValue;                     // 0기준선을 변수에 기억시킨다.
                     }
                     m_fLinePosX = x0;
                     m_fLinePosY = fDrawValue + 0.5f;
                     canvas.drawLine(x0, fDrawValue+0.5f, x0 + nChartWidth, fDrawValue+0.5f, m_pPaint);
                     m_fLinePosX = x0 + nChartWidth;
                     m_fLinePosY = fDrawValue + 0.5f;
                   }

                  // k 0 is the histogram, 1 the MACD line and 2 the signal line; each makes its
                  // own pass over the visible bars.
                  for(int k = 0; k < 3; k++) {
                       int  bFirst = 1;

                       float xStart, yStart;
                       // The two lines are drawn through the bar centre, while the histogram
                       // starts at the body start.
                       if (k > 0) {
                    	   // MACD Trend선과 Signal선은 봉 중심에 그린다.
                    	   xStart = xpOrg + (float)((int)(m_fBarWidth / 2f));
                           if  (k == 1) { //trend
                      	     m_pPaint.setStrokeWidth(m_pLineWidth.s_fLine_MACD_MACD);
                             m_pPaint.setStyle(Paint.Style.STROKE);
                             m_pPaint.setColor(m_pLineColors.s_crLine_MACD_MACD);
                           }
                           else if (k == 2) { //signal
                      	     m_pPaint.setStrokeWidth(m_pLineWidth.s_fLine_MACD_Signal);
                             m_pPaint.setStyle(Paint.Style.STROKE);
                             m_pPaint.setColor(m_pLineColors.s_crLine_MACD_Signal);
                           }
                       }
                       else {
                           xStart = x0 + xpOrg;
                       }

                       for(int j = 0; j < m_nCntDataScrn; j++) {
                    	 if (m_nChartStartPos - j >= 0) {
                    		// Bars that are not drawn, or lack MACD_Long_Period - 1 older bars,
                    		// only advance x.
                    		if  ( m_nChartStartPos - j >= m_nCntDataDraw ||
                    	              (m_nChartStartPos - j + m_pConfig.MACD_Long_Period - 1) >= m_nCntDataTotal) {
                    	              xStart += m_fBarSpace;
                    	              continue;
                    	        }
                            // The histogram and the signal need MACD_Long_Period + MACD_Signal - 2
                            // older bars before they exist.
                            if  (k != 1 &&
                            	(m_nChartStartPos - j + m_pConfig.MACD_Long_Period + m_pConfig.MACD_Signal - 2) >= (m_nCntDataTotal)) {  // 봉이 N-1장 존재하여야만 이동평균선 그릴 수 있음
                            	xStart += m_fBarSpace;
                                continue;
                            }

                            ChartData ptChartData = m_pChartData[m_nChartStartPos - j];
                            // The MACD line is plotted where the short average in slot 3 is not
                            // negative. The histogram and the signal are plotted where
                            // SetIndicatorValues set nIndicatorFlag, which marks that a signal
                            // value exists.
                            if  ((k == 1 &&
                                 ptChartData.fIndicatorVal[i][3] >= 0.0) || // Trend선 MACD Line값
                                 (k != 1 &&
                                 ptChartData.nIndicatorFlag != 0)) {
                                  float z0 = (float)(ptChartData.fIndicatorVal[i][k] - m_fMinIndicatorVal[i]);
                                  z0 = (float)(m_nIndicatorHeight - _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT - 0 - _CHART_SIZE_SEP_HEIGHT - ScreenScale.toScaledY(1)) * z0
							           	             / (m_fMaxIndicatorVal[i] - m_fMinIndicatorVal[i]);
                                  yStart = (float)(0 + m_nIndicatorHeight - _CHART_SIZE_SEP_HEIGHT - ScreenScale.toScaledY(1) - z0 + (_CHART_SIZE_SEP_HEIGHT + nTop));
                                  // A positive histogram bar runs from its value down to one pixel
                                  // past the zero line; a negative one runs from the zero line
                                  // down to its value.
                                  if  (k == 0) { // Histogram
                                    if  (ptChartData.fIndicatorVal[i][k] >= 0.0f) {
                                      m_pPaint.setStyle(Paint.Style.FILL);
                                      m_pPaint.setColor(m_pLineColors.s_crLine_MACD_OsUp);
                                      m_rcBar_indi.set(xStart, yStart, xStart + m_fBarWidth, yStart + y2 + 1.0f - yStart);
                                    }
                                    else {
                                      m_pPaint.setStyle(Paint.Style.FILL);
                                      m_pPaint.setColor(m_pLineColors.s_crLine_MACD_OsDn);
                                      m_rcBar_indi.set(xStart, y2, xStart + m_fBarWidth, yStart + y2 - y2);        // 음봉형성을 위해
							         }
							         // Rectangles with no height are skipped.
							         if (m_rcBar_indi.bottom > m_rcBar_indi.top) {
							             canvas.drawRect(m_rcBar_indi, m_pPaint);
							         }
							       }
							       else {
							         // The first valid point only sets the pen, and later points
							         // draw a segment from it, so gaps in the valid values are
							         // bridged by a straight segment.
							         if (bFirst == 1) {
									    	 m_fLinePosX = xStart;
									    	 m_fLinePosY = yStart;
									    	 bFirst = 0;
									     }
									     else {
									    	 canvas.drawLine(m_fLinePosX, m_fLinePosY, xStart, yStart, m_pPaint);
									    	 m_fLinePosX = xStart;
									    	 m_fLinePosY = yStart;
									     }
								  }
                            }
                         }
                    	 // x advances one slot for every position, drawn or not.
                    	 xStart += m_fBarSpace;
                       }
                  }
	      }
	      else if (nIndicatorChartType == 4) { // RSI
              // RSI pane: guides at 30, 50 and 70, then one line of the RSI value in slot 0.
              float[] aHorzLineValue = {30.0f, 50.0f, 70.0f};
              m_pPaint.setStyle(Paint.Style.STROKE);
              m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crHorzLine);

              for(int k = 0; k < 3; k++) {
            	  if( (m_fMaxIndicatorVal[i] < aHorzLineValue[k]) ||
            		  (m_fMinIndicatorVal[i] > aHorzLineValue[k]) ) {
                	  continue;
                  }
                  float z0, zz;
                  z0 = (float)(aHorzLineValue[k] - m_fMinIndicatorVal[i]);
                  zz = (float)(0 + m_nIndicatorHeight - _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT - 0 - _CHART_SIZE_SEP_HEIGHT - ScreenScale.toScaledY(1)) * (z0)
                                 / (m_fMaxIndicatorVal[i] - m_fMinIndicatorVal[i]);

                  float fDrawValue = (float)(0 + m_nIndicatorHeight - _CHART_SIZE_SEP_HEIGHT - ScreenScale.toScaledY(1) - zz + (_CHART_SIZE_SEP_HEIGHT + nTop));
                  fDrawValue     = (float)((int)(fDrawValue + 0.5));
                  m_fLinePosX = x0;
                  m_fLinePosY = fDrawValue + 0.5f;
                  canvas.drawLine(x0, fDrawValue + 0.5f, x0+nChartWidth, fDrawValue + 0.5f, m_pPaint);
                  m_fLinePosX = x0 + nChartWidth;
                  m_fLinePosY = fDrawValue + 0.5f;
              }
              m_pPaint.setStrokeWidth(m_pLineWidth.s_fLineRSI);
              m_pPaint.setStyle(Paint.Style.STROKE);
              m_pPaint.setColor(m_pLineColors.s_crLineRSI);

              boolean bFirst = true;
              for(int k = 0; k < m_nCntDataScrn; k++) {
            	   if (m_nChartStartPos - k >= 0) {
                       // RSI needs RSI_Period older bars, the same strict test SetIndicatorValues
                       // applies before it stores a value.
                       if  (m_nChartStartPos - k >= m_nCntDataDraw ||
                            (m_nChartStartPos - k + m_pConfig.RSI_Period) >= m_nCntDataTotal) {
                            xpOrg += m_fBarSpace;
                            continue;
                       }
                       ChartData ptChartData = m_pChartData[m_nChartStartPos - k];
                       // Negative values are the -1 marker for no value and are left out.
                       if  (ptChartData.fIndicatorVal[i][0] >= 0.0) {
                           float z0 = (float)(ptChartData.fIndicatorVal[i][0] - m_fMinIndicatorVal[i]);
                           z0 = (float)(0 + m_nIndicatorHeight - _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT - 0 - _CHART_SIZE_SEP_HEIGHT - ScreenScale.toScaledY(1)) * (z0)
                                          / (m_fMaxIndicatorVal[i] - m_fMinIndicatorVal[i]);
                           float xp = xpOrg;
                           float yt = (float)(0 + m_nIndicatorHeight - _CHART_SIZE_SEP_HEIGHT - ScreenScale.toScaledY(1) - z0 + (_CHART_SIZE_SEP_HEIGHT + nTop));
                           if  (!bFirst) {
                                canvas.drawLine(m_fLinePosX, m_fLinePosY, xp, yt, m_pPaint);
                           }
                           m_fLinePosX = xp;
                           m_fLinePosY = yt;
                           bFirst = false;
                       }
                   }
            	   xpOrg += m_fBarSpace;
               }
	      }
	      else if (nIndicatorChartType == 5) { // 이격도
	           // Estrangement pane: a guide at 100 when the range covers it, then one line per
	           // period from slots 0 to 2.
	           if  (m_fMaxIndicatorVal[i] >= 100.0 && m_fMinIndicatorVal[i] <= 100.0) {
	               float z0 = (float)(100.0f - m_fMinIndicatorVal[i]);
	               z0 = (float)(0 + m_nIndicatorHeight - _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT - 0 - _CHART_SIZE_SEP_HEIGHT - ScreenScale.toScaledY(1))*z0
                             / (m_fMaxIndicatorVal[i] - m_fMinIndicatorVal[i]);
	               float yt = (float)(0 + m_nIndicatorHeight - _CHART_SIZE_SEP_HEIGHT - ScreenScale.toScaledY(1) - z0 + (_CHART_SIZE_SEP_HEIGHT + nTop));
	               yt     = (float)((int)(yt + 0.5));
	               yt    += 0.5f;
	               m_pPaint.setStyle(Paint.Style.STROKE);
	               m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crHorzLine);
	               m_fLinePosX = x0;
	               m_fLinePosY = yt;
	               canvas.drawLine(x0, yt, x0 + nChartWidth, yt, m_pPaint);
	               m_fLinePosX = x0 + nChartWidth;
	               m_fLinePosY = yt;
	          }

	           // 이격도
	          for(int j = 0; j < m_nCntEstrangementRatio; j++) {
	        	  m_pPaint.setStrokeWidth(m_pLineWidth.s_fLineEstrangementRatio[j]);
	        	  m_pPaint.setStyle(Paint.Style.STROKE);
	        	  m_pPaint.setColor(m_pLineColors.s_crLineEstrangementRatio[j]);

	        	  int nBasicDay = m_nEstrangementRatioPeriod[j];
	        	  // A period of 0 or less draws no line, and each line needs that many older bars.
	        	  if (nBasicDay > 0) {
	        	        boolean   bFirst = true;
	        		    float xStart = (float)x0 + xpOrg;
	        		    float yStart;

	        		    for(int k = 0; k < m_nCntDataScrn; k++) {
	                    	if(m_nChartStartPos - k >= 0) {
	                            if (m_nChartStartPos - k >= m_nCntDataDraw ||
	                          	     (m_nChartStartPos - k + nBasicDay) >= m_nCntDataTotal) {
	                          		   xStart += m_fBarSpace;
	                    	           continue;
	                            }

	                            int m = m_nChartStartPos - k;
	                            ChartData ptChartData = m_pChartData[m];
	                            if (ptChartData.fIndicatorVal[i][j] >= 0) {
	                        	    float z0 = (float)(ptChartData.fIndicatorVal[i][j] - m_fMinIndicatorVal[i]);
	                        	    z0 = (float)(0 + m_nIndicatorHeight - _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT - 0 - _CHART_SIZE_SEP_HEIGHT - ScreenScale.toScaledY(1)) * (z0)
								             / (m_fMaxIndicatorVal[i] - m_fMinIndicatorVal[i]);
	                                yStart = (float)(0 + m_nIndicatorHeight - _CHART_SIZE_SEP_HEIGHT - ScreenScale.toScaledY(1) - z0 + (_CHART_SIZE_SEP_HEIGHT + nTop));
	                                if  (!bFirst) {
	                                    canvas.drawLine(m_fLinePosX, m_fLinePosY, xStart, yStart, m_pPaint);
	                                }
	                                m_fLinePosX = xStart;
	                        	    m_fLinePosY = yStart;
	                                bFirst = false;
	                            }
	        		        }
	        		        xStart += m_fBarSpace;
	        		    }
	        		}
	          }
	      }
	      else if (nIndicatorChartType == 3) { // Stochastics Slow
	           // Stochastics pane: guides at 20 and 80, then the K line from slot 0 and the D line
	           // from slot 1.
	           float[] aHorzLineValue = {20.0f, 80.0f};
	           m_pPaint.setStyle(Paint.Style.STROKE);
	           m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crHorzLine);

               for(int k = 0; k < 2; k++) {
            	   if( (m_fMaxIndicatorVal[i] < aHorzLineValue[k]) ||
            	       (m_fMinIndicatorVal[i] > aHorzLineValue[k]) ) {
            		   continue;
            	   }

	               float z0 = (float)(aHorzLineValue[k] - m_fMinIndicatorVal[i]);
                   z0 = (float)(0 + m_nIndicatorHeight - _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT - 0 - _CHART_SIZE_SEP_HEIGHT - ScreenScale.toScaledY(1)) * (z0)
                                  / (m_fMaxIndicatorVal[i] - m_fMinIndicatorVal[i]);

           		   float yt = (float)(0 + m_nIndicatorHeight - _CHART_SIZE_SEP_HEIGHT - ScreenScale.toScaledY(1) - z0 + (_CHART_SIZE_SEP_HEIGHT + nTop));
	               yt     = (float)((int)(yt + 0.5));
	               yt    += 0.5f;
	               m_fLinePosX = x0;
	               m_fLinePosY = yt;
	               canvas.drawLine(x0, yt, x0 + nChartWidth, yt, m_pPaint);
	               m_fLinePosX = x0 + nChartWidth;
	               m_fLinePosY = yt;

               }

               for(int lp = 0; lp < 2; lp++) {
        	       boolean bFirst = true;
            	   if (lp == 0) {        // K line
            	        m_pPaint.setStrokeWidth(m_pLineWidth.s_fLineStochasticsSlowK);
            	        m_pPaint.setStyle(Paint.Style.STROKE);
            	        m_pPaint.setColor(m_pLineColors.s_crLineStochasticsSlowK);
            	   }
            	   else if (lp == 1) {  // D line
             	        m_pPaint.setStrokeWidth(m_pLineWidth.s_fLineStochasticsSlowD);
              	        m_pPaint.setStyle(Paint.Style.STROKE);
            	        m_pPaint.setColor(m_pLineColors.s_crLineStochasticsSlowD);
            	   }

            	   float xDrawVal = xpOrg;
                   for(int j = 0; j < m_nCntDataScrn; j++) {
                	   if (m_nChartStartPos - j >= 0) {
	                       // Both lines need StochasticsSlow_F_Period + StochasticsSlow_K_Period -
	                       // 2 older bars, and both skip their -1 values.
	                       if  ((m_nChartStartPos - j) >= m_nCntDataDraw ||
	                            (m_nChartStartPos - j + m_pConfig.StochasticsSlow_F_Period + m_pConfig.StochasticsSlow_K_Period - 2) >= m_nCntDataTotal) {
	                            xDrawVal += m_fBarSpace;
	                            continue;
	                       }
	                       int m = m_nChartStartPos - j;
	                       ChartData ptChartData = m_pChartData[m];
	                       if  (ptChartData.fIndicatorVal[i][lp] >= 0) {
	                           float z0 = (float)(ptChartData.fIndicatorVal[i][lp] - m_fMinIndicatorVal[i]);
	                           z0 = (float)(0 + m_nIndicatorHeight - _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT - 0 - _CHART_SIZE_SEP_HEIGHT - ScreenScale.toScaledY(1)) * (z0)
								          / (m_fMaxIndicatorVal[i] - m_fMinIndicatorVal[i]);
	                           float yt = (float)(0 + m_nIndicatorHeight - _CHART_SIZE_SEP_HEIGHT- ScreenScale.toScaledY(1)- z0 + (_CHART_SIZE_SEP_HEIGHT + nTop));
	                           if  (!bFirst) {
	                                canvas.drawLine(m_fLinePosX, m_fLinePosY, xDrawVal, yt, m_pPaint);
	                           }
	                           m_fLinePosX = xDrawVal;
	                           m_fLinePosY = yt;
		                       bFirst     = false;
	                       }
                	   }
	                   xDrawVal += m_fBarSpace;
                   }
               }
	      }
	      else if (nIndicatorChartType == 6) {           // Basis
              // Basis pane: a zero line when the range crosses zero, then the fBasis of every
              // drawn bar, with no lookback rule.
              m_pPaint.setStyle(Paint.Style.STROKE);
              m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crHorzLine);
              if  (m_fMaxIndicatorVal[i] >= 0.0f && m_fMinIndicatorVal[i] <= 0.0f) {
                  float z0 = (float)(0.0f - m_fMinIndicatorVal[i]);
                  z0 = (float)(0 + m_nIndicatorHeight - _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT - 0 - _CHART_SIZE_SEP_HEIGHT - ScreenScale.toScaledY(1)) * (z0)
                                 / (m_fMaxIndicatorVal[i] - m_fMinIndicatorVal[i]);
                  float yt = (float)(0 + m_nIndicatorHeight - _CHART_SIZE_SEP_HEIGHT - ScreenScale.toScaledY(1) - z0 + (_CHART_SIZE_SEP_HEIGHT + nTop));
                  yt     = (float)((int)(yt + 0.5));
                  yt    += 0.5f;
                  m_fLinePosX = x0;
                  m_fLinePosY = yt;
                  canvas.drawLine(x0, yt, x0 + nChartWidth, yt, m_pPaint);
                  m_fLinePosX = x0 + nChartWidth;
                  m_fLinePosY = yt;
              }

              m_pPaint.setStrokeWidth(m_pLineWidth.s_fLineBasis);
              m_pPaint.setStyle(Paint.Style.STROKE);
              m_pPaint.setColor(m_pLineColors.s_crLineBasis);

              boolean bFirst = true;
              for(int j = 0; j < m_nCntDataScrn; j++) {
            	   if (m_nChartStartPos - j >= 0) {
	                   if  ((m_nChartStartPos - j) >= m_nCntDataDraw) { // over
	                         xpOrg += m_fBarSpace;
	                         continue;
	                   }
	                   int m = m_nChartStartPos - j;
	                   ChartData ptChartData = m_pChartData[m];
	                   float z0 = (float)(ptChartData.fBasis - m_fMinIndicatorVal[i]);
	                   z0 = (float)(0 + m_nIndicatorHeight - _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT - 0 - _CHART_SIZE_SEP_HEIGHT - ScreenScale.toScaledY(1)) * (z0)
							              / (m_fMaxIndicatorVal[i] - m_fMinIndicatorVal[i]);
	                   float xp = xpOrg;
	                   float yt = (float)(0 + m_nIndicatorHeight - _CHART_SIZE_SEP_HEIGHT  - ScreenScale.toScaledY(1)- z0 + (_CHART_SIZE_SEP_HEIGHT + nTop));
	                   if  (!bFirst) {
	                       canvas.drawLine(m_fLinePosX, m_fLinePosY, xp, yt, m_pPaint);
	                   }
	                   m_fLinePosX = xp;
	                   m_fLinePosY = yt;
	                   bFirst     = false;
                   }
                   xpOrg += m_fBarSpace;
               }
	      }
	      else if (nIndicatorChartType == 7) {           // 미결제약정수량
              // Open-interest pane: one line of fOpenInterest for every drawn bar.
              m_pPaint.setStrokeWidth(m_pLineWidth.s_fLineOpenInterest);
              m_pPaint.setStyle(Paint.Style.STROKE);
              m_pPaint.setColor(m_pLineColors.s_crLineOpenInterest);

              boolean bFirst = true;
              for(int j = 0; j < m_nCntDataScrn; j++) {
            	   if (m_nChartStartPos - j >= 0) {
	                   if  ((m_nChartStartPos - j) >= m_nCntDataDraw) { // over
	                         xpOrg += m_fBarSpace;
	                         continue;
	                   }
	                   int m = m_nChartStartPos - j;
	                   ChartData ptChartData = m_pChartData[m];
	                   float z0 = (float)(ptChartData.fOpenInterest - m_fMinIndicatorVal[i]);
	                   z0 = (float)(0 + m_nIndicatorHeight - _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT - 0 - _CHART_SIZE_SEP_HEIGHT - ScreenScale.toScaledY(1)) * (z0)
							              / (m_fMaxIndicatorVal[i] - m_fMinIndicatorVal[i]);
	                   float xp = xpOrg;
	                   float yt = (float)(0 + m_nIndicatorHeight - _CHART_SIZE_SEP_HEIGHT  - ScreenScale.toScaledY(1)- z0 + (_CHART_SIZE_SEP_HEIGHT + nTop));
	                   if  (!bFirst) {
	                       canvas.drawLine(m_fLinePosX, m_fLinePosY, xp, yt, m_pPaint);
	                   }
	                   m_fLinePosX = xp;
	                   m_fLinePosY = yt;
	                   bFirst     = false;
                   }
                   xpOrg += m_fBarSpace;
               }
	      }
      }
      // The stroke width goes back to 1 for the drawing that follows in onDraw.
      m_pPaint.setStrokeWidth(1);

  }

	
	/**
	 * Reads the decimal count from a price string and returns two values: an Integer factor of 10
	 * to that power, and a String format for the fraction. "12.345" gives 3 decimals and a factor
	 * of 1000, and a string without a point gives 0 and 1. Up to one decimal uses one fixed
	 * format, and more decimals use a format built from the count.
	 */
	private Object[] GetPriceValFormat(String strVal) {
	int nPos = strVal.indexOf('.');
		int nCntDecimalPlaces = 0;
		if (nPos >= 0) {
			nCntDecimalPlaces = strVal.length() - nPos - 1;
		}

	int nDecimalPlacesVal = 1;
		for (int nIdx = 0; nIdx < nCntDecimalPlaces; nIdx++) {
			nDecimalPlacesVal *= 10;
		}
		String strFormat;
		if (nCntDecimalPlaces <= 1) {
			strFormat = const_.S2(5542);
		} else {
			strFormat = String.format(const_.S2(5543), nCntDecimalPlaces);
		}
		
		Object [] arrReturn = new Object[2];
		arrReturn[0] = new Integer(nDecimalPlacesVal);
		arrReturn[1] = strFormat;
		return arrReturn;
	}

	/**
	 * Converts a decimal string to a scaled whole number, rounding by adding a half: "12.34" with
	 * a factor of 100 gives 1234. A string that does not parse counts as 0.
	 */
	private long ParseDoubleStrToLong(String strVal, int nDecimalPlacesVal) {
	double fVal = 0;
		try {
		fVal = Double.parseDouble(strVal);
		} catch (NumberFormatException nfe) {
		}
		fVal *= nDecimalPlacesVal;
		return (long)(fVal + 0.5);
	}

	/**
	 * Parses a whole number and returns 0 when the string is empty or not an integer, such as
	 * "12.5".
	 */
	private long ParseLongStr(String strVal) {
	long nRet = 0;
		try {
		nRet = Long.parseLong(strVal);
		} catch (NumberFormatException nfe) {
		}
		return nRet;
	}

	/**
	 * Formats the value, then trims trailing zeros and a trailing point, so a result such as 2.500
	 * becomes 2.5 and 2.000 becomes 2. The legend uses it for the Bollinger rate and the envelope
	 * percent.
	 */
	private String GetFloatString(float fVal) {
		String strRet = String.format(const_.S2(5541), fVal);
		
	int nPos = strRet.length();
		while (nPos > 0 && strRet.charAt(nPos - 1) == '0') {
			nPos--;
		}
		if (nPos > 0 && strRet.charAt(nPos - 1) == '.') {
			nPos--;
		}
		if (nPos < strRet.length()) {
			strRet = strRet.substring(0, nPos);
		}
		return strRet;
	}

	/**
	 * Formats with the default locale's grouping, so large volumes and prices print with group
	 * separators.
	 */
	private String GetNumberString3(long nVal) {
		return NumberFormat.getInstance().format(nVal);
	}
	
	
	/**
	 * The largest zoom level is the last index of s_nZoomLevel, which is 12; the default level is
	 * 3.
	 */
	static public int GetMaxZoomLevel() {
		return s_nZoomLevel.length - 1;
	}
	
	static public int GetDefZoomLevel() {
		return 3;
	}
	
	/**
	 * Default spacing, s_nZoomLevel[3], which is 7; ToggleZoomScale falls back to it.
	 */
	static public int GetDefZoomSize() {
		return s_nZoomLevel[3];
	}
	
	/**
	 * Largest and smallest spacing, 36 and 3; SetZoomSize clamps to these.
	 */
	static public int GetMaxZoomSize() {
		return s_nZoomLevel[s_nZoomLevel.length - 1];
	}
	
	static public int GetMinZoomSize() {
		return s_nZoomLevel[0];
	}
	
	
	//----------------------------------------
// 차트 바 너비 설정
//----------------------------------------
	private void SetBarSize(int nZoomSize) {
	// Sets the bar spacing to nZoomSize pixels, derives the body and wick widths, counts the bars
	// that fit again, and rebuilds the scroll range while keeping m_nCurStartOffset.
	int nWidth = getWidth();

		// Any size other than the minimum drops the size saved by a double tap, so the next double
		// tap zooms out from the new size.
		if (m_fPrevZoomSize != 0 && nZoomSize != GetMinZoomSize()) {
			m_fPrevZoomSize = 0;
		}


		nWidth -= 0;
		// Only the chart area counts; the right price column is excluded.
		nWidth -= _CHART_SIZE_RIGHT_BAR_WIDTH;

		m_fBarSpace = nZoomSize;
		// The body is the spacing minus a two-pixel gap, at least 2, and the wick is 2 pixels once
		// the body is 6 or wider. Spacing 3 gives body 2 and wick 1; spacing 10 gives body 8 and
		// wick 2.
		m_fBarWidth = nZoomSize - 2;
		if (m_fBarWidth < 2) {
			m_fBarWidth = 2;
		}
		if (m_fBarWidth >= 6) {
			m_fTailWidth = 2;
		} else {
			m_fTailWidth = 1;
		}

		m_nZoomSize = nZoomSize;
		
		// Bars that fit across the chart area. A 411-pixel view minus a scaled right column of 51,
		// at spacing 7, fits 51 bars.
		m_nCntDataScrn = nWidth / (int)nZoomSize;
		// The scroll range depends on the bar count and the spacing, so it is rebuilt for the new
		// size.
		SetScrollSize(m_nCurStartOffset);
	}
	
	private void SetBarSizeLevel(int nZoomLevel) {
		// Out-of-range levels are clamped to 0 and 12 before the table lookup.
		if (nZoomLevel < 0) {
			nZoomLevel = 0;
		} else if (nZoomLevel >= s_nZoomLevel.length) {
			nZoomLevel = s_nZoomLevel.length - 1;
		}
		
	int nZoomSize = s_nZoomLevel[nZoomLevel];
		SetBarSize(nZoomSize);
	}


	private void SetButton() {
		// In fixed layout the overlay view and all its buttons are removed, and the method ends.
		if (!m_bDynamicLayout) {
			if (m_pUIView != null) {
				if (m_pBtnNext != null) {
					m_pUIView.removeView(m_pBtnNext);
					m_pBtnNext = null;
				}
				for (int nIdx = 0; nIdx < 3; nIdx++) {
					if (m_pBtnClose[nIdx] != null) {
						m_pUIView.removeView(m_pBtnClose[nIdx]);
						m_pBtnClose[nIdx] = null;
					}
				}
				// The overlay is also taken out of its parent, so a later switch to dynamic layout
				// creates a new one.
				ViewGroup pParent = (ViewGroup)m_pUIView.getParent();
				if (pParent != null) {
					pParent.removeView(m_pUIView);
				}
				m_pUIView = null;
			}
			return;
		}

		// The overlay is a FrameLayout added to this view's parent with this view's layout
		// parameters, so it covers the same area; the parent must already exist at this point.
		if (m_pUIView == null) {
			m_pUIView = new FrameLayout(getContext());
			ViewGroup.LayoutParams pDef = getLayoutParams();
			ViewGroup pParent = (ViewGroup)getParent();
			pParent.addView(m_pUIView, pDef);
		}

		// Pane heights must be current before the buttons are placed.
		SetDynamicIndicatorSize();

		int nWidth = getWidth();
		int nHeight = getHeight();
		int nLeft = 0;
		int nTop = 0;

		nHeight -= 0;
		m_nChartHeight = nHeight - m_nIndicatorTotalHeight;

		// The next button is needed only when some panes are hidden, that is when fewer are shown
		// than exist.
		if (m_nCntIndicatorShow <= 0 || m_nCntIndicatorShow >= m_nCntIndicatorTotal) {
			if (m_pBtnNext != null) {
				m_pUIView.removeView(m_pBtnNext);
				m_pBtnNext = null;
			}
		} else {
			int nScaledWdthBtn = ScreenScale.toScaledX(29);
			int nScaledHeightBtn = ScreenScale.toScaledY(21);
			nLeft = (nWidth - nScaledWdthBtn) - ScreenScale.toScaledX(6);
			nTop = nTop + m_nChartHeight;
			// Vertical position: just below the first pane's separator and top bar, centred in
			// what is left of that pane's height.
			nTop += _CHART_SIZE_SEP_HEIGHT + _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT + ((m_nIndicatorHeight - _CHART_SIZE_SEP_HEIGHT - _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT - nScaledHeightBtn) / 2);

			FrameLayout.LayoutParams pLayoutParams = new FrameLayout.LayoutParams(nScaledWdthBtn, nScaledHeightBtn);
			pLayoutParams.setMargins(nLeft, nTop, 0, 0);

			if (m_pBtnNext == null) {
				m_pBtnNext = new ImageView(getContext());
				m_pBtnNext.setScaleType(ImageView.ScaleType.CENTER);
				m_pBtnNext.setBackgroundDrawable(App.getInstance().getThemeManager().getDrawable(Res.drawable.chart_btn_jipyo_next));
				// Ids 300 and 400 to 402 are what onClick switches on.
				m_pBtnNext.setId(300);
				m_pBtnNext.setClickable(true);
				m_pBtnNext.setOnClickListener(this);
				m_pUIView.addView(m_pBtnNext, pLayoutParams);
			} else {
				m_pBtnNext.setLayoutParams(pLayoutParams);
			}
		}

		// One close button for each shown pane, at the left just under its top bar; buttons of
		// panes that are no longer shown are removed.
		for (int nIdx = 0; nIdx < 3; nIdx++) {
			if (nIdx < m_nCntIndicatorShow) {
		int nWidthBtn = ScreenScale.toScaledX(21);
		int nHeightBtn = ScreenScale.toScaledY(21);
				int nBtnLeft = ScreenScale.toScaledX(6);

				int nBtnTop = m_nChartHeight + m_nIndicatorHeight * nIdx + _CHART_SIZE_SEP_HEIGHT + _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT;
				nBtnTop = nBtnTop + ScreenScale.toScaledY(6) - ScreenScale.toScaledY(5);
				FrameLayout.LayoutParams pLayoutParams = new FrameLayout.LayoutParams(nWidthBtn, nHeightBtn);
				pLayoutParams.setMargins(nBtnLeft, nBtnTop, 0, 0);

				if (m_pBtnClose[nIdx] == null) {
					ImageView pBtnClose = new ImageView(getContext());
					pBtnClose.setScaleType(ImageView.ScaleType.CENTER);
					pBtnClose.setBackgroundDrawable(App.getInstance().getThemeManager().getDrawable(Res.drawable.chart_btn_jipyo_close));
					pBtnClose.setId(400+nIdx);
					pBtnClose.setClickable(true);
					pBtnClose.setOnClickListener(this);
					m_pUIView.addView(pBtnClose, pLayoutParams);
					m_pBtnClose[nIdx] = pBtnClose;
				} else {
					m_pBtnClose[nIdx].setLayoutParams(pLayoutParams);
				}
			} else {
				if (m_pBtnClose[nIdx] != null) {
					m_pUIView.removeView(m_pBtnClose[nIdx]);
					m_pBtnClose[nIdx] = null;
				}
			}
		}
	}


	// 일목균형표 표시 시, 전환선/기준선 기간에 맞는 데이터가 충분할 때만 오버레이 개수를 적용
	private void SetCntDataOverlay() {
		// Takes the longer of the short and mid periods. With Ichimoku on, the leading-span room
		// is applied only when (mid - 1) + (longer - 1) is less than the bar count. With periods 9
		// and 26 that needs more than 50 bars, and then m_nCntDataOverlayCur becomes
		// m_nCntDataOverlaySet.
		int nMaxCnt = m_pConfig.Ichmoku_Short_Period;
		int nMax = m_pConfig.Ichmoku_Mid_Period;
		if (nMaxCnt < nMax) {
			nMaxCnt = nMax;
		}

		int nCntDataOverlayCur = 0;
		if (m_bDrawOverlayIchmoku) {
			nMax--;
			nMaxCnt--;
			if (nMax + nMaxCnt < m_nCntDataTotal) {
				nCntDataOverlayCur = m_nCntDataOverlaySet;
			}
		}
		m_nCntDataOverlayCur = nCntDataOverlayCur;
	}

	private void SetDynamicIndicatorSize() {
		// Splits the view height into the shown panes plus two equal parts, and the price area
		// takes the two extra parts. With 600 pixels and two panes, each part is 150, the panes
		// take 300, and the price area gets the rest.
		m_nIndicatorTotalHeight = 0;
		m_nIndicatorHeight = 0;

		if (m_nCntIndicatorTotal > 0) {
			int nHeight = getHeight() - (0);
		int nRects = m_nCntIndicatorShow+2;
			m_nIndicatorHeight = nHeight / nRects;
			m_nIndicatorTotalHeight = (m_nIndicatorHeight * m_nCntIndicatorShow) + 0;
		}
	}

	private void EndRealtimePacket() {
		// Asks the data controller to stop the realtime feed; m_pDC must already be set through
		// SetDC.
		m_pDC.SendRtimeCls();
	}

	/**
	 * Sends a chart request through m_pDC. Passing true starts a fresh load: the continuation
	 * value is dropped and extra bars are requested. Passing false asks for the next older page,
	 * and is ignored while a request is outstanding or when status bit 2 says no more data exists.
	 */
	private void SendRequest(boolean bAddFirstCntData) {
		if (!bAddFirstCntData) {
			if (m_nSend != 0) {
				return;
			}
			if ((m_nSTAT & 0x00000002) == 0) {
				return;
			}
		}

		// The progress indicator stays visible until OnReceivePacket has finished with the answer.
		m_bDataReceived = false;

		ShowActivityIndicator(true);

		if (bAddFirstCntData) {
			if (m_strSave != null) {
				m_strSave = null;
			}
		}

		// Half a screen of bars per page. A fresh load adds m_nMaxMAPeriod - 1 so the oldest
		// visible bars have enough history for the overlays.
		int nCntReq = m_nCntDataScrn/2;

		if (bAddFirstCntData) {
			if (m_nMaxMAPeriod > 0) {
				nCntReq += m_nMaxMAPeriod - 1;
			}
		}

		// The minute pivot needs earlier days, so the count is at least 360, or 720 on a fresh
		// load, divided by the minute period; 5-minute bars ask for at least 72 or 144.
		if (m_bDrawOverlayPivotMinute) {
			if (m_nPeriodKind == 4) {
				int nCntReqPivot = 360/m_nPeriodVal;
				if (bAddFirstCntData) {
					nCntReqPivot = 720/m_nPeriodVal;
				}
				if (nCntReq < nCntReqPivot) {
					nCntReq = nCntReqPivot;
				}
			}
		}

		// Never fewer than the per-kind minimum in s_nRows.
		int nMinCntReq = s_nRows[m_nPeriodKind];
		if (nCntReq < nMinCntReq) {
			nCntReq = nMinCntReq;
		}



		// After the prefix and the period kind, each field follows the same separator: the
		// parameter string, the group id, the bar count, 0 for a fresh load or 2 for a page, and
		// the continuation value or an empty string.
		String strParams = const_.S2(5544);
				strParams = strParams + Integer.toString(m_nPeriodKind);



		strParams = strParams + const_.S2(5545);
		strParams = strParams +  m_strParam;
		strParams = strParams + const_.S2(5545);
		strParams = strParams + Integer.toString(m_nGID);
		strParams = strParams + const_.S2(5545);
		strParams = strParams + Integer.toString(nCntReq);
		strParams = strParams + const_.S2(5545);
		strParams = strParams + Integer.toString(bAddFirstCntData ? 0 : 2);
		strParams = strParams + const_.S2(5545);
		strParams = strParams + (m_strSave == null ? "" : m_strSave);

		// The request is marked outstanding before it is sent, so paging from onDraw cannot send a
		// second one.
		m_nSend = 1;

		m_pDC.SendRequestChart(m_strIOName, strParams);
	}

	// Recalculates the price range and the indicator values for the visible chart data.
	private void SetIndicatorValues()
	{
		// Recomputes everything onDraw scales by: the price range of the visible bars and their
		// overlays, the overlay values in each bar's fOverlayVal, and each indicator slot's values
		// in fIndicatorVal together with its range. i counts from m_nCurStartOffset, so bar
		// m_nCurStartOffset + i is i places older than the rightmost visible bar. It needs
		// m_nChartStartPos, m_nCntDataScrn and the pane heights to be current, which onDraw
		// ensures by calling it after computing them.
		m_nHighestClosingPrice = m_nLowestClosingPrice = 0;
		m_nHighestPriceVal = m_nLowestPriceVal = 0;
		m_nHighestPrice = m_nLowestPrice = 0;

		int	i = 0;
		int nCurSetIdx = 0;
		int nCurIndicator = 0;
		int nCurIndicatorFlag = 0;
		int nIndicatorCnt = 0;

		// Without data the cursor price is 0, which onDraw treats as no cursor.
		if (m_pChartData == null)
		{
			m_nCurPriceInfo[0] = 0;
			m_nCurPriceInfo[1] = 1;
			m_nMaxTradingVolume = m_nMinTradingVolume = 0;
			return;
		}

		int nVar1, nVar3, nVar4, nVar5, nVar6, nVar7, nVar8;
		float fVal1;
		float AU, AD;
		double	dVal;

		m_nMaxTradingVolume = m_nMinTradingVolume = 0;

		// Negative offsets point into the Ichimoku room, where there is no bar, so the price info
		// uses the newest bar instead.
		int	nStartOffset = (m_nCurStartOffset >0)?m_nCurStartOffset:0;

		int	nPriceIncVal = 0;
		int	nPriceVal = 0;

		// price change against the nearest following bar with a different close
		nPriceVal = m_pChartData[nStartOffset].nClosingPrice;
		// Empty-bodied loop: it steps i toward older bars and stops at the first close that
		// differs from nPriceVal. Closes of 100, 100 and 98 give a change of 2.
		for (i = nStartOffset; nPriceIncVal == 0 && i < m_nCntDataTotal - 1; ++i, nPriceIncVal = nPriceVal - m_pChartData[i].nClosingPrice ){}

		// A flat history counts as a rise of 1, so the cursor is red.
		if (nPriceIncVal == 0) nPriceIncVal = 1;

		m_nCurPriceInfo[0] = nPriceVal;
		m_nCurPriceInfo[1] = nPriceIncVal;

		// High and low of the visible drawn bars; a low of 0 means not yet set.
		for (i = 0; i < m_nCntDataScrn; i++)
		{
			if (m_nChartStartPos - i < 0) break;

			if (m_nChartStartPos - i < m_nCntDataDraw)
			{
				if (m_nHighestClosingPrice < m_pChartData[m_nChartStartPos - i].nClosingPrice) m_nHighestClosingPrice = m_pChartData[m_nChartStartPos - i].nClosingPrice;
				if (m_nLowestClosingPrice == 0 || m_nLowestClosingPrice > m_pChartData[m_nChartStartPos - i].nClosingPrice) m_nLowestClosingPrice = m_pChartData[m_nChartStartPos - i].nClosingPrice;

				if (m_nHighestPriceVal < m_pChartData[m_nChartStartPos - i].nHighestPrice) m_nHighestPriceVal = m_pChartData[m_nChartStartPos - i].nHighestPrice;
				if (m_nLowestPriceVal == 0 || m_nLowestPriceVal > m_pChartData[m_nChartStartPos - i].nLowestPrice) m_nLowestPriceVal = m_pChartData[m_nChartStartPos - i].nLowestPrice;
			}
		}

		// The volume-by-price blocks cover the visible close range, with the newest visible close
		// as the current price.
		if (m_bDrawOverlayPriceVolume) m_pVolumePriceInfo.InitPrice(m_nHighestClosingPrice, m_nLowestClosingPrice, m_nCurPriceInfo[0]);

		// At least one pass runs even without indicators, because the overlays are computed in
		// pass 0.
		nIndicatorCnt = m_nCntIndicatorTotal == 0 ? 1 : m_nCntIndicatorTotal;
		for (nCurSetIdx = 0; nCurSetIdx < nIndicatorCnt; nCurSetIdx++)
		{
			// Defaults first, then a starting range per type so its guide levels stay inside it,
			// such as 30 to 70 for RSI. A max of 0 with a min of -1 means empty for the types that
			// track their own range.
			m_fMaxIndicatorVal[nCurSetIdx] = 0.f;
			m_fMinIndicatorVal[nCurSetIdx] = -1.f;

			nCurIndicator = m_nIndicatorSet[nCurSetIdx];

			// Normally only the visible bars are computed. MACD, stochastics and RSI start 200
			// bars further back so their recursive values settle before the visible window.
			nVar1 = m_nCntDataScrn-1;

			switch(nCurIndicator)
			{
			case 2:	// MACD
			case 3:	// Stochastics Slow
			case 4:	// RSI
				nVar1 += 200; // 이평선 계산 시작 시점을 위해.
				break;
			default:
				nVar1 = m_nCntDataScrn-1;
				break;
			}

			switch(nCurIndicator)
			{
				case 1:
					m_fMinIndicatorVal[nCurSetIdx] = 0;
					m_fMaxIndicatorVal[nCurSetIdx] = 100;
					break;
				case 2:
					m_fMinIndicatorVal[nCurSetIdx] = 0.f;
					m_fMaxIndicatorVal[nCurSetIdx] = 0.f;
					break;
				case 3:
					m_fMinIndicatorVal[nCurSetIdx] = 20;
					m_fMaxIndicatorVal[nCurSetIdx] = 80;
					break;
				case 4:
					m_fMinIndicatorVal[nCurSetIdx] = 30;
					m_fMaxIndicatorVal[nCurSetIdx] = 70;
					break;
				case 5:
					m_fMinIndicatorVal[nCurSetIdx] = 100;
					m_fMaxIndicatorVal[nCurSetIdx] = 100;
					break;
				case 6:
					m_fMinIndicatorVal[nCurSetIdx] = 0;
					m_fMaxIndicatorVal[nCurSetIdx] = 0;
					break;
				case 7:
					m_fMinIndicatorVal[nCurSetIdx] = 0;
					m_fMaxIndicatorVal[nCurSetIdx] = 0;
					break;
			}

			// 계산 시작 적용
			if(m_nCurStartOffset < 0)
			{
				// When even the oldest wanted bar lies in the empty room right of the newest bar,
				// the pass starts at the newest bar.
				if(m_nCurStartOffset + nVar1 < 0)
				{
					nVar1 = m_nCurStartOffset*-1;
				}
			}

			nVar3 = -1;				// MACD: position of the first EMA calculation
			nCurIndicatorFlag = 0;	// count of indicator values calculated so far
			nVar8 = -1;				// date of the last daily pivot calculation
			// The pass runs from oldest to newest, so each bar can use the values just stored on
			// the bar at the next higher index.
			for(i = nVar1; i>=0; i--)
			{
				// Positions right of the newest bar hold no data, and every later i lies further
				// right, so the pass ends here.
				if(m_nCurStartOffset + i < 0)
				{
					break;
				}

				// Bars older than those loaded are skipped.
				if(m_nCurStartOffset + i >= m_nCntDataTotal)
				{
					continue;
				}

				// Overlay Standard
				if (nCurSetIdx == 0 && i < m_nCntDataScrn)
				{
					// In pass 0, each visible bar's high and low set the base price range.
					if (m_nHighestPrice < m_pChartData[m_nCurStartOffset + i].nHighestPrice) m_nHighestPrice = m_pChartData[m_nCurStartOffset + i].nHighestPrice;
					if (m_nLowestPrice == 0 || m_nLowestPrice > m_pChartData[m_nCurStartOffset + i].nLowestPrice) m_nLowestPrice = m_pChartData[m_nCurStartOffset + i].nLowestPrice;
				}

				// Overlay
				if (nCurSetIdx == 0)
				{
					// Overlays are computed once, in pass 0, for every bar the pass visits.
					for (nVar5 = 0; nVar5 < m_nCntOverlayIndicator; nVar5++)
					{
						// Moving average: the simple mean of period closes, starting at this bar
						// and going older. -1 marks a disabled period or a bar without enough
						// history.
						if (m_nOverlayIndicatorSet[nVar5] == 1)	// Moving average
						{
							for (nVar4 = 0; nVar4 < m_nCntMA; nVar4++)
							{
								m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][nVar4] = -1;
								nVar6 = m_nMAPeriod[nVar4];

								if (nVar6 <= 0) continue;
								if (m_nCurStartOffset + i + nVar6 - 1 >= m_nCntDataTotal) continue;

								long mindpeValue = 0;

								for (nVar7 = 0; nVar7 < nVar6; nVar7++)
								{
									mindpeValue += m_pChartData[m_nCurStartOffset + i + nVar7].nClosingPrice;
								}

								m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][nVar4] = (float)((double)mindpeValue / (double)nVar6);

								// Visible averages widen the price range, rounded outward by half
								// a unit.
								if (i < m_nCntDataScrn)
								{
									int nHighestPrice = (int)(m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][nVar4] + 0.5);
									int nLowestPrice = (int)(m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][nVar4] - 0.5);

									if (m_nHighestPrice < nHighestPrice) m_nHighestPrice = nHighestPrice;
									if (m_nLowestPrice > nLowestPrice) m_nLowestPrice = nLowestPrice;
								}
							}
						}
						else if (m_nOverlayIndicatorSet[nVar5] == 2)	// Bollinger band
						{
							// Bollinger band: the typical price (high + low + close) / 3 averaged
							// over the period. The bands lie at the population standard deviation
							// times BollingerBand_Rate; slot 0 is the middle band, 1 the upper and
							// 2 the lower.
							m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][0] = -1;
							m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][1] = -1;
							m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][2] = -1;

							nVar6 = m_pConfig.BollingerBand_Period;

							if(m_nCurStartOffset + i + nVar6 - 1 >= m_nCntDataTotal) continue;

							dVal = 0.;
							for (nVar7 = 0; nVar7 < nVar6; nVar7++)
							{
								dVal = dVal + (double)(m_pChartData[m_nCurStartOffset + i + nVar7].nHighestPrice +
												m_pChartData[m_nCurStartOffset + i + nVar7].nLowestPrice +
												m_pChartData[m_nCurStartOffset + i + nVar7].nClosingPrice) / 3;
							}

							dVal /= (double)nVar6;
							double dMean = dVal;
							fVal1 = (float)dVal;

							dVal = 0.;
							for (nVar7 = 0; nVar7 < nVar6; nVar7++)
							{
								dVal = dVal + Math.pow((double)(m_pChartData[m_nCurStartOffset + i + nVar7].nHighestPrice +
														m_pChartData[m_nCurStartOffset + i + nVar7].nLowestPrice +
														m_pChartData[m_nCurStartOffset + i + nVar7].nClosingPrice) / 3 - dMean, 2.);
							}

							dVal = dVal / nVar6;
							dVal = Math.sqrt(dVal);
							dVal = dVal * (double)m_pConfig.BollingerBand_Rate;

							m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][0] = fVal1;
							m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][1] = fVal1 + (float)dVal;
							m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][2] = fVal1 - (float)dVal;

							if (i < m_nCntDataScrn)
							{
								int nHighestPrice = (int)(m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][1] + 0.5);
								int nLowestPrice = (int)(m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][2] - 0.5);

								if (m_nHighestPrice < nHighestPrice) m_nHighestPrice = nHighestPrice;
								if (m_nLowestPrice > nLowestPrice) m_nLowestPrice = nLowestPrice;
							}
						}
						else if (m_nOverlayIndicatorSet[nVar5] == 4)	// Envelope
						{
							// Envelope: the average close over Envelope_Period, with bands
							// Envelope_Percent above and below it; an average of 1000 at 5 percent
							// gives 1050 and 950.
							m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][0] = -1;
							m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][1] = -1;
							m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][2] = -1;

							nVar6 = m_pConfig.Envelope_Period;

							if(m_nCurStartOffset + i + nVar6 - 1 >= m_nCntDataTotal) continue;

							long mindpeClosing = 0;
							for (nVar7 = 0; nVar7 < nVar6; nVar7++)
							{
								mindpeClosing += m_pChartData[m_nCurStartOffset + i + nVar7].nClosingPrice;
							}

							fVal1 = (float)((double)mindpeClosing / (double)nVar6);

							m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][0] = fVal1;
							m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][1] = fVal1 * (1.f + (float)m_pConfig.Envelope_Percent / 100.f);
							m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][2] = fVal1 * (1.f - (float)m_pConfig.Envelope_Percent / 100.f);

							if (i < m_nCntDataScrn)
							{
								int nHighestPrice = (int)(m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][1] + 0.5);
								int nLowestPrice = (int)(m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][2] - 0.5);

								if (m_nHighestPrice < nHighestPrice) m_nHighestPrice = nHighestPrice;
								if (m_nLowestPrice > nLowestPrice) m_nLowestPrice = nLowestPrice;
							}
						}
						else if (m_nOverlayIndicatorSet[nVar5] == 8)	// Ichimoku
						{
							// Ichimoku: slot 0 is the midpoint of high and low over the short
							// period and slot 1 over the mid period. Slot 2 is the close of the
							// bar mid - 1 places newer. Slots 3 and 4 are the two leading spans,
							// taken from the bar mid - 1 places older. -1 means no value.
							m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][0] = -1;
							m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][1] = -1;
							m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][2] = -1;
							m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][3] = -1;
							m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][4] = -1;

							int nST_Period = m_pConfig.Ichmoku_Short_Period;
							int nMD_Period = m_pConfig.Ichmoku_Mid_Period;
							int nLG_Period = m_pConfig.Ichmoku_Long_Period;
							int nShortestHighestUpper = m_pChartData[m_nCurStartOffset + i].nHighestPrice;
							int nShortestLowestUpper = m_pChartData[m_nCurStartOffset + i].nLowestPrice;

							// Short-period midpoint from this bar and the older bars behind it.
							if (m_nCurStartOffset + i + nST_Period - 1 < m_nCntDataTotal)
							{
								for (nVar6 = 1; nVar6 < nST_Period; nVar6++)
								{
									if (nShortestHighestUpper < m_pChartData[m_nCurStartOffset + i + nVar6].nHighestPrice) nShortestHighestUpper = m_pChartData[m_nCurStartOffset + i + nVar6].nHighestPrice;
									if (nShortestLowestUpper > m_pChartData[m_nCurStartOffset + i + nVar6].nLowestPrice) nShortestLowestUpper = m_pChartData[m_nCurStartOffset + i + nVar6].nLowestPrice;
								}

								m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][0] = (float)(nShortestHighestUpper + nShortestLowestUpper) / 2.f;
							}

							if (m_nCurStartOffset + i + nMD_Period - 1 < m_nCntDataTotal)
							{

								// When the short period is not longer than the mid period, its
								// extremes are reused and the scan continues from there up to the
								// mid period.
								if (nST_Period > nMD_Period)
								{
									nShortestHighestUpper = m_pChartData[m_nCurStartOffset + i].nHighestPrice;
									nShortestLowestUpper = m_pChartData[m_nCurStartOffset + i].nLowestPrice;
									nVar6 = 1;
								}
								else
								{
									nVar6 = nST_Period;
								}

								for (; nVar6 < nMD_Period; nVar6++)
								{
									if (nShortestHighestUpper < m_pChartData[m_nCurStartOffset + i + nVar6].nHighestPrice) nShortestHighestUpper = m_pChartData[m_nCurStartOffset + i + nVar6].nHighestPrice;
									if (nShortestLowestUpper > m_pChartData[m_nCurStartOffset + i + nVar6].nLowestPrice) nShortestLowestUpper = m_pChartData[m_nCurStartOffset + i + nVar6].nLowestPrice;
								}

								m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][1] = (float)(nShortestHighestUpper + nShortestLowestUpper) / 2.f;

								int nOverlayCnt = 1;
								// At the newest bar, extra rounds also fill m_fOverlayVal for the
								// empty positions right of it. Round r takes its source bar r
								// places newer than usual, so room position r - 1 gets the spans
								// that belong there.
								if(m_nCurStartOffset + i == 0) nOverlayCnt = m_nCntDataOverlayCur + 1;

								for (nVar6 = 0; nVar6 < nOverlayCnt; nVar6++)
								{
									if (nVar6 > 0)
									{
										m_fOverlayVal[nVar6 - 1][0] = -1;
										m_fOverlayVal[nVar6 - 1][1] = -1;
									}

									int nMaxPeriod = nST_Period;
									if (nMaxPeriod < nMD_Period) nMaxPeriod = nMD_Period;

									// Leading span 1 needs the source bar mid - 1 places older,
									// plus that bar's own longer lookback.
									if (m_nCurStartOffset + i - nVar6 + nMD_Period - 1 + nMaxPeriod - 1 < m_nCntDataTotal)
									{
										nShortestHighestUpper = m_pChartData[m_nCurStartOffset + i - nVar6 + nMD_Period - 1].nHighestPrice;
										nShortestLowestUpper = m_pChartData[m_nCurStartOffset + i - nVar6 + nMD_Period - 1].nLowestPrice;

										// A source bar older than this pass's starting bar was not
										// visited, so its two midpoints are computed here before
										// they are used.
										if (i - nVar6 + nMD_Period - 1 > nVar1)
										{
											for (nVar7 = 1; nVar7 < nST_Period; nVar7++)
											{
												if (nShortestHighestUpper < m_pChartData[m_nCurStartOffset + i - nVar6 + nMD_Period - 1 + nVar7].nHighestPrice) nShortestHighestUpper = m_pChartData[m_nCurStartOffset + i - nVar6 + nMD_Period - 1 + nVar7].nHighestPrice;
												if (nShortestLowestUpper > m_pChartData[m_nCurStartOffset + i - nVar6 + nMD_Period - 1 + nVar7].nLowestPrice) nShortestLowestUpper = m_pChartData[m_nCurStartOffset + i - nVar6 + nMD_Period - 1 + nVar7].nLowestPrice;
											}

											m_pChartData[m_nCurStartOffset + i - nVar6 + nMD_Period - 1].fOverlayVal[nVar5][0] = (float)(nShortestHighestUpper + nShortestLowestUpper) / 2.f;

											if (nST_Period > nMD_Period)
											{
												nShortestHighestUpper = m_pChartData[m_nCurStartOffset + i - nVar6 + nMD_Period - 1].nHighestPrice;
												nShortestLowestUpper = m_pChartData[m_nCurStartOffset + i - nVar6 + nMD_Period - 1].nLowestPrice;
												nVar7 = 1;
											}
											else
											{
												nVar7 = nST_Period;
											}

											for (; nVar7 < nMD_Period; nVar7++)
											{
												if (nShortestHighestUpper < m_pChartData[m_nCurStartOffset + i - nVar6 + nMD_Period - 1 + nVar7].nHighestPrice) nShortestHighestUpper = m_pChartData[m_nCurStartOffset + i - nVar6 + nMD_Period - 1 + nVar7].nHighestPrice;
												if (nShortestLowestUpper > m_pChartData[m_nCurStartOffset + i - nVar6 + nMD_Period - 1 + nVar7].nLowestPrice) nShortestLowestUpper = m_pChartData[m_nCurStartOffset + i - nVar6 + nMD_Period - 1 + nVar7].nLowestPrice;
											}

											m_pChartData[m_nCurStartOffset + i - nVar6 + nMD_Period - 1].fOverlayVal[nVar5][1] = (float)(nShortestHighestUpper + nShortestLowestUpper) / 2.f;
										}

										// Leading span 1 is the mean of the source bar's two
										// midpoints. It goes into slot 3 on round 0 and into the
										// room array on later rounds.
										fVal1 = (m_pChartData[m_nCurStartOffset + i - nVar6 + nMD_Period - 1].fOverlayVal[nVar5][0] + m_pChartData[m_nCurStartOffset + i - nVar6 + nMD_Period - 1].fOverlayVal[nVar5][1]) / 2.f;

										if (nVar6 == 0)
										{
											m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][3] = fVal1;
										}
										else
										{
											// 누적 값 보정.
											m_fOverlayVal[nVar6 - 1][0] = fVal1;
										}

										// The span widens the price range when this bar is
										// visible.
										nShortestHighestUpper = (int)(fVal1 + 0.5);
										nShortestLowestUpper = (int)(fVal1 - 0.5);

										if (i < m_nCntDataScrn)
										{
											if (m_nHighestPrice < nShortestHighestUpper) m_nHighestPrice = nShortestHighestUpper;
											if (m_nLowestPrice > nShortestLowestUpper) m_nLowestPrice = nShortestLowestUpper;
										}
									}

									// Leading span 2 is the midpoint of high and low over the long
									// period, starting at the same source bar.
									if (m_nCurStartOffset + i - nVar6 + nLG_Period - 1 + nMD_Period - 1 < m_nCntDataTotal)
									{
										nShortestHighestUpper = m_pChartData[m_nCurStartOffset + i - nVar6 + nMD_Period - 1].nHighestPrice;
										nShortestLowestUpper = m_pChartData[m_nCurStartOffset + i - nVar6 + nMD_Period - 1].nLowestPrice;

										for (nVar7 = 1; nVar7 < nLG_Period; nVar7++)
										{
											if (nShortestHighestUpper < m_pChartData[m_nCurStartOffset + i - nVar6 + nMD_Period - 1 + nVar7].nHighestPrice) nShortestHighestUpper = m_pChartData[m_nCurStartOffset + i - nVar6 + nMD_Period - 1 + nVar7].nHighestPrice;
											if (nShortestLowestUpper > m_pChartData[m_nCurStartOffset + i - nVar6 + nMD_Period - 1 + nVar7].nLowestPrice) nShortestLowestUpper = m_pChartData[m_nCurStartOffset + i - nVar6 + nMD_Period - 1 + nVar7].nLowestPrice;
										}

										fVal1 = (float)(nShortestHighestUpper + nShortestLowestUpper) / 2.f;

										if (nVar6 == 0)
										{
											m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][4] = fVal1;
										}
										else
										{
											// 누적 값 보정.
											m_fOverlayVal[nVar6 - 1][1] = fVal1;
										}

										nShortestHighestUpper = (int)(fVal1 + 0.5);
										nShortestLowestUpper = (int)(fVal1 - 0.5);

										if (i < m_nCntDataScrn)
										{
											if (m_nHighestPrice < nShortestHighestUpper) m_nHighestPrice = nShortestHighestUpper;
											if (m_nLowestPrice > nShortestLowestUpper) m_nLowestPrice = nShortestLowestUpper;
										}
									}
								}
							}

							// The lagging line exists only when a bar mid - 1 places newer exists.
							if (m_nCurStartOffset + i >= nMD_Period - 1)
							{
								m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][2] = m_pChartData[m_nCurStartOffset + i - nMD_Period + 1].nClosingPrice;
							}

							// Every Ichimoku value present on a visible bar widens the price
							// range.
							if (i < m_nCntDataScrn)
							{
								for (nVar4=0; nVar4<5; ++nVar4)
								{
									if (m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][nVar4] < 0) continue;

									nShortestHighestUpper = (int)(m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][nVar4] + 0.5);
									nShortestLowestUpper = (int)(m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][nVar4] - 0.5);

									if (m_nHighestPrice < nShortestHighestUpper) m_nHighestPrice = nShortestHighestUpper;
									if (m_nLowestPrice > nShortestLowestUpper) m_nLowestPrice = nShortestLowestUpper;
								}
							}
						}
						else if(m_nOverlayIndicatorSet[nVar5] == 16)	// Volume by price
						{
							// Volume by price adds up only the visible drawn bars.
							if( (m_nCurStartOffset + i) <= m_nChartStartPos && ((m_nCurStartOffset + i) < m_nCntDataDraw) )
								m_pVolumePriceInfo.AddVolume(m_pChartData[m_nCurStartOffset + i].nClosingPrice, m_pChartData[m_nCurStartOffset + i].nTradingVolume);
						}
						// Pivot from the previous bar; the daily pivot also uses it for these period kinds
						else if (m_nOverlayIndicatorSet[nVar5] == 32
								|| (m_nOverlayIndicatorSet[nVar5] == 64 && (m_nPeriodKind == 7 || m_nPeriodKind == 1 || m_nPeriodKind == 2 || m_nPeriodKind == 3)))
						{
							// Pivot from the bar before: with its high H, low L and close C, P =
							// (H + L + C) / 3, and the five slots hold H + P - L, 2P - L, P, 2P -
							// H and P - H + L. H 110, L 90 and C 100 give 120, 110, 100, 90 and
							// 80.
							m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][0] = -1;
							m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][1] = -1;
							m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][2] = -1;
							m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][3] = -1;
							m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][4] = -1;

							// The oldest loaded bar has no bar before it, so it keeps -1.
							if(m_nCurStartOffset + i + 1 >= m_nCntDataTotal) continue;

							int nHighestPrice = m_pChartData[m_nCurStartOffset + i + 1].nHighestPrice;
							int nLowestPrice = m_pChartData[m_nCurStartOffset + i + 1].nLowestPrice;
							int nClosingPrice = m_pChartData[m_nCurStartOffset + i + 1].nClosingPrice;

							fVal1 = (float)((double)(nHighestPrice + nLowestPrice + nClosingPrice) / 3.0);

							m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][0] = (float)nHighestPrice + fVal1 - (float)nLowestPrice;
							m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][1] = 2.f*fVal1 - (float)nLowestPrice;
							m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][2] = fVal1;
							m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][3] = 2.f*fVal1 - (float)nHighestPrice;
							m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][4] = fVal1 - (float)nHighestPrice + (float)nLowestPrice;

							if (i < m_nCntDataScrn)
							{
								for (nVar4=0; nVar4<5; ++nVar4)
								{
									int nShortestHighestUpper = (int)(m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][nVar4] + 0.5);
									int nShortestLowestUpper = (int)(m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][nVar4] - 0.5);

									if (m_nHighestPrice < nShortestHighestUpper) m_nHighestPrice = nShortestHighestUpper;
									if (m_nLowestPrice > nShortestLowestUpper) m_nLowestPrice = nShortestLowestUpper;
								}
							}
						}
						// Pivot from the previous day's bars
						else if (m_nOverlayIndicatorSet[nVar5] == 64)
						{
							// Daily pivot on intraday bars: a bar with the same date as the bar
							// just handled copies the values of that older neighbour.
							if (nVar8 > 0 && m_pChartData[m_nCurStartOffset + i].nDate == nVar8)
							{
								m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][0] = m_pChartData[m_nCurStartOffset + i + 1].fOverlayVal[nVar5][0];
								m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][1] = m_pChartData[m_nCurStartOffset + i + 1].fOverlayVal[nVar5][1];
								m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][2] = m_pChartData[m_nCurStartOffset + i + 1].fOverlayVal[nVar5][2];
								m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][3] = m_pChartData[m_nCurStartOffset + i + 1].fOverlayVal[nVar5][3];
								m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][4] = m_pChartData[m_nCurStartOffset + i + 1].fOverlayVal[nVar5][4];
							}
							else
							{
								// Otherwise the pivot is worked out from the previous date's bars,
								// and stays -1 if they cannot be found.
								m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][0] = -1;
								m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][1] = -1;
								m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][2] = -1;
								m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][3] = -1;
								m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][4] = -1;

								int jDate = m_pChartData[m_nCurStartOffset + i].nDate;
								int jDateCurIndex;

								// skip the bars of the same date, first in steps of 20, then one by one
								jDateCurIndex = m_nCurStartOffset + i;
								// Skips the rest of this date's bars, first in jumps of 20 and
								// then one at a time; this relies on bars of one date lying next
								// to each other.
								nVar7 = 20;
								for (nVar6 = 0; nVar6 < 2; nVar6++)
								{
									while ((jDateCurIndex + nVar7) < m_nCntDataTotal && m_pChartData[jDateCurIndex + nVar7].nDate == jDate)
										jDateCurIndex += nVar7;
									nVar7 = 1;
								}

								// The next older bar starts the previous date, and the same
								// skipping finds that date's oldest bar.
								if((jDateCurIndex + 1) < m_nCntDataTotal && m_pChartData[jDateCurIndex + 1].nDate != jDate)
								{
									++jDateCurIndex;
									jDate = m_pChartData[jDateCurIndex].nDate;
									int jDateEndIndex = jDateCurIndex;

									nVar7 = 20;
									for (nVar6 = 0; nVar6 < 2; nVar6++)
									{
										while ((jDateEndIndex + nVar7) < m_nCntDataTotal && m_pChartData[jDateEndIndex + nVar7].nDate == jDate)
											jDateEndIndex += nVar7;
										nVar7 = 1;
									}

									// The previous date is used only when a bar of an even older
									// date follows it, which shows the date is complete.
									if( jDateEndIndex + 1 < m_nCntDataTotal && m_pChartData[jDateEndIndex+1].nDate != jDate)
									{
										// The close comes from the date's newest bar, and the high
										// and low from all of its bars.
										int nCurPriceDay = m_pChartData[jDateCurIndex].nClosingPrice;
										int nHighestPrice = m_pChartData[jDateCurIndex].nHighestPrice;
										int nLowestPrice = m_pChartData[jDateCurIndex].nLowestPrice;

										for (nVar7 = jDateCurIndex + 1; nVar7 <= jDateEndIndex; ++nVar7)
										{
											if(nHighestPrice < m_pChartData[nVar7].nHighestPrice) nHighestPrice = m_pChartData[nVar7].nHighestPrice;
											if(nLowestPrice > m_pChartData[nVar7].nLowestPrice) nLowestPrice = m_pChartData[nVar7].nLowestPrice;
										}

										fVal1 = (float)((double)(nHighestPrice + nLowestPrice + nCurPriceDay) / 3.0);

										m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][0] = fVal1 + (float)nHighestPrice - (float)nLowestPrice;
										m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][1] = 2.f*fVal1 - (float)nLowestPrice;
										m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][2] = fVal1;
										m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][3] = 2.f*fVal1 - (float)nHighestPrice;
										m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][4] = fVal1 - (float)nHighestPrice + (float)nLowestPrice;
									}
								}
							}

							// Remembered so the next, newer bar of the same date can copy these
							// values.
							nVar8 = m_pChartData[m_nCurStartOffset + i].nDate;

							// Only a present pivot widens the price range.
							if(m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][2] >= 0 )
							{
								for (nVar4=0; nVar4<5; ++nVar4)
								{
									int nShortestHighestUpper = (int)(m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][nVar4] + 0.5);
									int nShortestLowestUpper = (int)(m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][nVar4] - 0.5);

									if (m_nHighestPrice < nShortestHighestUpper) m_nHighestPrice = nShortestHighestUpper;
									if (m_nLowestPrice > nShortestLowestUpper) m_nLowestPrice = nShortestLowestUpper;
								}
							}
						}
					}
				}

				// The indicator slot this pass computes; in single-pane mode only the shown slot
				// is computed.
				nVar5 = nCurSetIdx;

				// only the selected indicator is calculated in this mode
				if (m_nCntIndicatorShow == 1 && m_nCntIndicatorTotal > 1)
				{
					nVar5 = m_nCurIndicatorIndex;
				}

				// Without an indicator area, or for a slot that is not shown, nothing more is done
				// for this bar.
				if(m_nIndicatorTotalHeight <= 0 || nCurSetIdx != nVar5) continue;


				switch(nCurIndicator)
				{
				case 2:	// MACD
					nVar6 = m_pConfig.MACD_Signal;

					// MACD needs MACD_Long_Period - 1 older bars. Slot 3 holds the short EMA, 4
					// the long EMA, 1 the MACD, 2 the signal and 0 the histogram.
					if(m_nCurStartOffset + i + m_pConfig.MACD_Long_Period - 1 < m_nCntDataTotal)
					{
						ChartData prevData = m_pChartData[m_nCurStartOffset + i + 1];

						// The first computed bar seeds both averages by running the EMA over the
						// MACD_Long_Period bars ending at it. The run starts from 0, or from the
						// close of the oldest loaded bar when that bar is among them.
						if(nCurIndicatorFlag == 0)
						{
							BigDecimal big2 = new BigDecimal(2);
							BigDecimal big1 = new BigDecimal(1);
							BigDecimal shortPeriodDenominator = new BigDecimal(m_pConfig.MACD_Short_Period + 1);
							BigDecimal longPeriodDenominator = new BigDecimal(m_pConfig.MACD_Long_Period + 1);

							// The carry factor is 1 - 2/(n + 1), rounded to five places; 12 gives
							// 0.84615.
							BigDecimal shortPeriodDivide = big1.subtract(big2.divide(shortPeriodDenominator, 5, BigDecimal.ROUND_HALF_UP));
							BigDecimal longPeriodDivide = big1.subtract(big2.divide(longPeriodDenominator, 5, BigDecimal.ROUND_HALF_UP));

							float fShortEMA = 0.f;
							float fLongEMA = 0.f;

							for (nVar7 = m_pConfig.MACD_Long_Period - 1; nVar7 >= 0; nVar7--)
							{
								prevData = m_pChartData[m_nCurStartOffset + i + nVar7];
								if(m_nCurStartOffset + i + nVar7 == m_pChartData.length - 1)
								{
										fShortEMA = m_pChartData[m_nCurStartOffset + i + nVar7].nClosingPrice;
										fLongEMA = m_pChartData[m_nCurStartOffset + i + nVar7].nClosingPrice;
								}
								else
								{
										fShortEMA = ( 2 * m_pChartData[m_nCurStartOffset + i + nVar7].nClosingPrice / (m_pConfig.MACD_Short_Period+1) ) + (fShortEMA*shortPeriodDivide.floatValue());
										fLongEMA = ( 2 * m_pChartData[m_nCurStartOffset + i + nVar7].nClosingPrice / (m_pConfig.MACD_Long_Period+1) ) + (fLongEMA* longPeriodDivide.floatValue());
								}
							}

							m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][3] = fShortEMA;
							m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][4] = fLongEMA;
							nVar3 = m_nCurStartOffset + i;
						}
						else
						{
							// Later bars update from the bar before: its EMA plus 2/(n + 1) of the
							// close's distance from it.
							m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][3] = ((m_pChartData[m_nCurStartOffset + i].nClosingPrice - prevData.fIndicatorVal[nCurSetIdx][3])
									/ (m_pConfig.MACD_Short_Period + 1)) * 2 + prevData.fIndicatorVal[nCurSetIdx][3];
							m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][4] = ((m_pChartData[m_nCurStartOffset + i].nClosingPrice - prevData.fIndicatorVal[nCurSetIdx][4])
									/ (m_pConfig.MACD_Long_Period + 1)) * 2 + prevData.fIndicatorVal[nCurSetIdx][4];
						}

						m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][1] =
								m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][3]
									- m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][4];

						nCurIndicatorFlag++;

						if (i < m_nCntDataScrn)
						{
							if (m_fMaxIndicatorVal[nCurSetIdx] < m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][1]) m_fMaxIndicatorVal[nCurSetIdx] = m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][1];
							if (nCurIndicatorFlag == 1 || m_fMinIndicatorVal[nCurSetIdx] > m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][1]) m_fMinIndicatorVal[nCurSetIdx] = m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][1];
						}

						// nVar3 is the first MACD bar. The signal starts MACD_Signal - 1 bars
						// newer than it, as the mean of that many MACD values, and afterwards
						// updates as an EMA.
						if(nVar3>=0 && m_nCurStartOffset + i + nVar6-1 <= nVar3)
						{
							if (m_nCurStartOffset + i + nVar6-1 == nVar3)
							{
								fVal1 = 0.f;

								for (nVar4 = 0; nVar4 < nVar6; nVar4++) fVal1 = fVal1 + m_pChartData[m_nCurStartOffset + i + nVar4].fIndicatorVal[nCurSetIdx][1];

								m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][2] = fVal1 / nVar6;
							}
							else
							{
								m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][2] = 2 * (m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][1]
										- prevData.fIndicatorVal[nCurSetIdx][2]) / (m_pConfig.MACD_Signal + 1)
										+ prevData.fIndicatorVal[nCurSetIdx][2];
							}

							m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][0] =
									m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][1]
										- m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][2];

							// nIndicatorFlag 1 tells the drawing that this bar's signal and
							// histogram exist.
							m_pChartData[m_nCurStartOffset + i].nIndicatorFlag = 1;

							if (i < m_nCntDataScrn)
							{
								if (m_fMaxIndicatorVal[nCurSetIdx] < m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][0]) m_fMaxIndicatorVal[nCurSetIdx] = m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][0];
								if (m_fMinIndicatorVal[nCurSetIdx] > m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][0]) m_fMinIndicatorVal[nCurSetIdx] = m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][0];

								if (m_fMaxIndicatorVal[nCurSetIdx] < m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][2]) m_fMaxIndicatorVal[nCurSetIdx] = m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][2];
								if (m_fMinIndicatorVal[nCurSetIdx] > m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][2]) m_fMinIndicatorVal[nCurSetIdx] = m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][2];
							}
						}
						else
						{
							m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][0] = -1;
							m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][2] = -1;

							m_pChartData[m_nCurStartOffset + i].nIndicatorFlag = 0;
						}
					}
					else
					{
						m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][0] = -1;
						m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][1] = -1;
						m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][2] = -1;
						m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][3] = -1;
						m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][4] = -1;

						m_pChartData[m_nCurStartOffset + i].nIndicatorFlag = 0;
					}
					break;
				case 3:	// Stochastics Slow
					/////////////////
					// Slow K
					nVar6 = m_pConfig.StochasticsSlow_K_Period;

					fVal1 = 0;

					// Slow K over StochasticsSlow_K_Period bars: the sum of (close - lowest low)
					// over the sum of (highest high - lowest low), each taken over
					// StochasticsSlow_F_Period bars, times 100. Sums of 30 and 60 give 50, and a
					// zero range gives 0.
					if(m_nCurStartOffset + i + m_pConfig.StochasticsSlow_F_Period + m_pConfig.StochasticsSlow_K_Period - 2 < m_nCntDataTotal)
					{
						int nNKPeriod = 0;
						int nCNPeriod = 0;

						for (nVar4 = 0; nVar4 < nVar6; nVar4++)
						{
							int nShortestHighestUpper = m_pChartData[m_nCurStartOffset + i + nVar4].nHighestPrice;
							int nShortestLowestUpper = m_pChartData[m_nCurStartOffset + i + nVar4].nLowestPrice;

							for (nVar7 = 1; nVar7 < m_pConfig.StochasticsSlow_F_Period; nVar7++)
							{
								if (nShortestHighestUpper < m_pChartData[m_nCurStartOffset + i + nVar4 + nVar7].nHighestPrice) nShortestHighestUpper = m_pChartData[m_nCurStartOffset + i + nVar4 + nVar7].nHighestPrice;
								if (nShortestLowestUpper > m_pChartData[m_nCurStartOffset + i + nVar4 + nVar7].nLowestPrice) nShortestLowestUpper = m_pChartData[m_nCurStartOffset + i + nVar4 + nVar7].nLowestPrice;
							}

							nCNPeriod += (m_pChartData[m_nCurStartOffset + i + nVar4].nClosingPrice - nShortestLowestUpper);
							nNKPeriod += (nShortestHighestUpper - nShortestLowestUpper);
						}

						if(nNKPeriod == 0) fVal1 = 0;
						else fVal1 = ((float)nCNPeriod / (float)nNKPeriod) * 100.f;

						m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][0] = fVal1;

						if (i < m_nCntDataScrn)
						{
							if (m_fMaxIndicatorVal[nCurSetIdx] < m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][0]) m_fMaxIndicatorVal[nCurSetIdx] = m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][0];
							if (m_fMinIndicatorVal[nCurSetIdx] < 0 || m_fMinIndicatorVal[nCurSetIdx] > m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][0]) m_fMinIndicatorVal[nCurSetIdx] = m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][0];
						}

						nCurIndicatorFlag++;
					}
					else
					{
						m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][0] = -1;
					}

					/////////////////
					// Slow D
					if(m_nCurStartOffset + i + m_pConfig.StochasticsSlow_F_Period + m_pConfig.StochasticsSlow_K_Period - 2 + m_pConfig.StochasticsSlow_D_Period - 1 < m_nCntDataTotal)
					{
						// Slow D starts once enough K values exist. The first value is the mean of
						// the last StochasticsSlow_D_Period K values; after that, each new K moves
						// D by 2/(D + 1) of the difference.
						if(nCurIndicatorFlag >= m_pConfig.StochasticsSlow_D_Period)
						{
							if(nCurIndicatorFlag == m_pConfig.StochasticsSlow_D_Period)
							{
								fVal1 = 0;
								for (nVar4 = 0; nVar4 < m_pConfig.StochasticsSlow_D_Period; nVar4++)
								{
									fVal1 = fVal1 + m_pChartData[m_nCurStartOffset + i + nVar4].fIndicatorVal[nCurSetIdx][0];
								}

								m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][1] = fVal1 / m_pConfig.StochasticsSlow_D_Period;
							}
							else
							{
								fVal1 = (m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][0] -
								m_pChartData[m_nCurStartOffset + i + 1].fIndicatorVal[nCurSetIdx][1]) / (m_pConfig.StochasticsSlow_D_Period + 1);

								m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][1] = (fVal1 *2) + m_pChartData[m_nCurStartOffset + i + 1].fIndicatorVal[nCurSetIdx][1];
							}

							if (i < m_nCntDataScrn)
							{
								if (m_fMaxIndicatorVal[nCurSetIdx] < m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][1]) m_fMaxIndicatorVal[nCurSetIdx] = m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][1];
								if (m_fMinIndicatorVal[nCurSetIdx] < 0 || m_fMinIndicatorVal[nCurSetIdx] > m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][1]) m_fMinIndicatorVal[nCurSetIdx] = m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][1];
							}
						}
						else m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][1] = -1;
					}
					else
					{
						m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][1] = -1;
					}

					break;
				case 4:	// RSI
					// RSI needs RSI_Period + 1 bars. The first bar sums gains AU and losses AD
					// over the period; later bars take the previous averages times (period - 1)
					// and add the latest move. RSI = AU / (AU + AD) * 100, so 6 and 4 give 60, and
					// it is 0 when both are 0. Slots 1 and 2 keep the averages for the next bar.
					if(m_nCurStartOffset + i + m_pConfig.RSI_Period < m_nCntDataTotal)
					{
						if(nCurIndicatorFlag == 0)
						{
							AU = 0.f;
							AD = 0.f;

							for (nVar4 = 0; nVar4 < m_pConfig.RSI_Period; nVar4++)
							{
								if (m_pChartData[m_nCurStartOffset + i + nVar4].nClosingPrice > m_pChartData[m_nCurStartOffset + i + nVar4 + 1].nClosingPrice)
								{
									AU += (float)(m_pChartData[m_nCurStartOffset + i + nVar4].nClosingPrice - m_pChartData[m_nCurStartOffset + i + nVar4 + 1].nClosingPrice);
								}
								else
								{
									AD += (float)(m_pChartData[m_nCurStartOffset + i + nVar4 + 1].nClosingPrice - m_pChartData[m_nCurStartOffset + i + nVar4].nClosingPrice);
								}
							}
						}
						else
						{
							AU = m_pChartData[m_nCurStartOffset + i + 1].fIndicatorVal[nCurSetIdx][1] * (m_pConfig.RSI_Period - 1);
							AD = m_pChartData[m_nCurStartOffset + i + 1].fIndicatorVal[nCurSetIdx][2] * (m_pConfig.RSI_Period - 1);

							if (m_pChartData[m_nCurStartOffset + i].nClosingPrice > m_pChartData[m_nCurStartOffset + i + 1].nClosingPrice)
							{
								AU = AU + (float)(m_pChartData[m_nCurStartOffset + i].nClosingPrice - m_pChartData[m_nCurStartOffset + i + 1].nClosingPrice);
							}
							else
							{
								AD = AD + (float)(m_pChartData[m_nCurStartOffset + i + 1].nClosingPrice - m_pChartData[m_nCurStartOffset + i].nClosingPrice);
							}
						}

						if(AU + AD == 0.f)	fVal1 = 0.f;
						else fVal1 = (AU / (AU + AD)) * 100.f;

						m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][0] = fVal1;
						m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][1] = AU / m_pConfig.RSI_Period;
						m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][2] = AD / m_pConfig.RSI_Period;

						nCurIndicatorFlag++;

						if (i < m_nCntDataScrn)
						{
							if (m_fMaxIndicatorVal[nCurSetIdx] < m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][0]) m_fMaxIndicatorVal[nCurSetIdx] = m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][0];
							if (m_fMinIndicatorVal[nCurSetIdx] < 0 || m_fMinIndicatorVal[nCurSetIdx] > m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][0]) m_fMinIndicatorVal[nCurSetIdx] = m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][0];
						}
					}
					else
					{
						m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][0] = -1;
					}

					break;
				case 5:	// Estrangement ratio
					// Estrangement ratio: the close over the average close of each period, times
					// 100; a close of 105 over an average of 100 gives 105.
					for (nVar4=0; nVar4 < m_nCntEstrangementRatio; nVar4++)
					{
						m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][nVar4] = -1;
						nVar6 = m_nEstrangementRatioPeriod[nVar4];

						if (nVar6 <= 0) continue;
						if (m_nCurStartOffset + i + nVar6 - 1 >= m_nCntDataTotal) continue;

						long mindpeValue = 0;

						for (nVar7 = 0; nVar7 < nVar6; nVar7++)
						{
							mindpeValue += m_pChartData[m_nCurStartOffset + i + nVar7].nClosingPrice;
						}

						m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][nVar4] =
							(float)m_pChartData[m_nCurStartOffset + i].nClosingPrice / (float)((double)mindpeValue / (double)nVar6) * 100.f;

						if (i < m_nCntDataScrn)
						{
							if (m_fMaxIndicatorVal[nCurSetIdx] < m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][nVar4]) m_fMaxIndicatorVal[nCurSetIdx] = m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][nVar4];
							if (m_fMinIndicatorVal[nCurSetIdx] < 0 || m_fMinIndicatorVal[nCurSetIdx] > m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][nVar4]) m_fMinIndicatorVal[nCurSetIdx] = m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][nVar4];
						}
					}

					break;
				case 6:	// Basis
					// Basis and open interest only set the range from the visible bars, and the
					// first such bar sets both ends.
					if (i < m_nCntDataScrn)
					{
						if (nCurIndicatorFlag == 0 || m_fMaxIndicatorVal[nCurSetIdx] < m_pChartData[m_nCurStartOffset + i].fBasis) m_fMaxIndicatorVal[nCurSetIdx] = m_pChartData[m_nCurStartOffset + i].fBasis;
						if (nCurIndicatorFlag == 0 || m_fMinIndicatorVal[nCurSetIdx] > m_pChartData[m_nCurStartOffset + i].fBasis) m_fMinIndicatorVal[nCurSetIdx] = m_pChartData[m_nCurStartOffset + i].fBasis;

						nCurIndicatorFlag++;
					}
					break;
				case 7:	// Open interest
					if (i < m_nCntDataScrn)
					{
						if (nCurIndicatorFlag == 0 || m_fMaxIndicatorVal[nCurSetIdx] < m_pChartData[m_nCurStartOffset + i].fOpenInterest) m_fMaxIndicatorVal[nCurSetIdx] = m_pChartData[m_nCurStartOffset + i].fOpenInterest;
						if (nCurIndicatorFlag == 0 || m_fMinIndicatorVal[nCurSetIdx] > m_pChartData[m_nCurStartOffset + i].fOpenInterest) m_fMinIndicatorVal[nCurSetIdx] = m_pChartData[m_nCurStartOffset + i].fOpenInterest;

						nCurIndicatorFlag++;
					}
					break;
				case 1:	// Volume
					// Volume range from the visible bars, kept both in the slot range and in
					// m_nMaxTradingVolume and m_nMinTradingVolume.
					if (i < m_nCntDataScrn)
					{
						if (m_fMaxIndicatorVal[nCurSetIdx] < m_pChartData[m_nCurStartOffset + i].nTradingVolume) m_fMaxIndicatorVal[nCurSetIdx] = m_pChartData[m_nCurStartOffset + i].nTradingVolume;
						if (m_fMinIndicatorVal[nCurSetIdx] < 0 || m_fMinIndicatorVal[nCurSetIdx] > m_pChartData[m_nCurStartOffset + i].nTradingVolume) m_fMinIndicatorVal[nCurSetIdx] = m_pChartData[m_nCurStartOffset + i].nTradingVolume;

						if (m_nMaxTradingVolume < m_pChartData[m_nCurStartOffset + i].nTradingVolume) m_nMaxTradingVolume = m_pChartData[m_nCurStartOffset + i].nTradingVolume;
						if (m_nMinTradingVolume < 0 || m_nMinTradingVolume > m_pChartData[m_nCurStartOffset + i].nTradingVolume) m_nMinTradingVolume = m_pChartData[m_nCurStartOffset + i].nTradingVolume;
					}

					// With the MA overlay on, volume averages over the same periods go into this
					// slot and widen the volume range.
					if(m_bDrawOverlayMA)
					{
						for (nVar4=0; nVar4<m_nCntMA; ++nVar4)
						{
							m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][nVar4] = -1;

							nVar6 = m_nMAPeriod[nVar4];

							if (nVar6 <= 0) continue;
							if (m_nCurStartOffset + i + nVar6 - 1 >= m_nCntDataTotal) continue;

							long mindpeVolume = 0;

							for (nVar7 = 0; nVar7 < nVar6; ++nVar7)
							{
								mindpeVolume += m_pChartData[m_nCurStartOffset + i + nVar7].nTradingVolume;
							}

							fVal1 = (float)((double)mindpeVolume / (double)nVar6);
							m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][nVar4] = fVal1;

							if (i < m_nCntDataScrn)
							{
								if (m_fMaxIndicatorVal[nCurSetIdx] < fVal1) m_fMaxIndicatorVal[nCurSetIdx] = fVal1;
								if (m_fMinIndicatorVal[nCurSetIdx] > fVal1) m_fMinIndicatorVal[nCurSetIdx] = fVal1;

								if (m_nMaxTradingVolume < (int)(fVal1 + 0.5f)) m_nMaxTradingVolume = (int)(fVal1 + 0.5f);
								if (m_nMinTradingVolume < 0 || m_nMinTradingVolume > (int)fVal1) m_nMinTradingVolume = (int)fVal1;
							}
						}
					}

					break;
				}
			}

			// Final ranges: volume starts at 0; stochastics keep at least 20 to 80 and RSI 30 to
			// 70; the estrangement range is stretched to include 100. MACD is widened to whole
			// numbers away from zero, so -3.2 and 5.6 become -4 and 6.
			switch(nCurIndicator)
			{
			case 1:
				m_fMinIndicatorVal[nCurSetIdx] = 0.f;
				m_nMinTradingVolume = 0;
				break;
			case 3:
				if(m_fMinIndicatorVal[nCurSetIdx] > 20.F) m_fMinIndicatorVal[nCurSetIdx] = 20.F;
				if(m_fMaxIndicatorVal[nCurSetIdx] < 80.F) m_fMaxIndicatorVal[nCurSetIdx] = 80.F;
				break;
			case 4:
				if(m_fMinIndicatorVal[nCurSetIdx] > 30.F) m_fMinIndicatorVal[nCurSetIdx] = 30.F;
				if(m_fMaxIndicatorVal[nCurSetIdx] < 70.F) m_fMaxIndicatorVal[nCurSetIdx] = 70.F;
				break;
			case 5:
				if(m_fMinIndicatorVal[nCurSetIdx] > 100.F)
				{
					m_fMinIndicatorVal[nCurSetIdx] = 100.F;
				}
				else if(m_fMaxIndicatorVal[nCurSetIdx] < 100.F)
				{
					m_fMaxIndicatorVal[nCurSetIdx] = 100.F;
					if(m_fMinIndicatorVal[nCurSetIdx] < 0.F) m_fMinIndicatorVal[nCurSetIdx] = 0.F;
				}
				break;
			case 2:
				if(m_fMinIndicatorVal[nCurSetIdx] > 0) m_fMinIndicatorVal[nCurSetIdx] = 0;
				else if (m_fMinIndicatorVal[nCurSetIdx] < 0) m_fMinIndicatorVal[nCurSetIdx] = (int)(m_fMinIndicatorVal[nCurSetIdx] - 1);

				if (m_fMaxIndicatorVal[nCurSetIdx] < 0) m_fMaxIndicatorVal[nCurSetIdx] = 0;
				else if (m_fMaxIndicatorVal[nCurSetIdx] > 0) m_fMaxIndicatorVal[nCurSetIdx] = (int)(m_fMaxIndicatorVal[nCurSetIdx] + 1);
				break;
			}

			// A flat range is opened up, by 100 for volume and by 1 each way otherwise, because
			// the panes divide by max - min.
			if(m_fMinIndicatorVal[nCurSetIdx] == m_fMaxIndicatorVal[nCurSetIdx])
			{
				if(nCurIndicator == 1)
				{
					m_fMaxIndicatorVal[nCurSetIdx] += 100;
				}
				else
				{
					m_fMinIndicatorVal[nCurSetIdx] -= 1;
					m_fMaxIndicatorVal[nCurSetIdx] += 1;
				}
			}
		}

		nVar4 = 5;
        nVar5 = m_nHighestPrice;
        nVar6 = m_nLowestPrice;

        // A flat price range is padded by 15 percent, rounded down to a step that grows with the
        // price, and at least 1. 20000 uses a step of 50 and pads 3000, giving 17000 to 23000. A
        // price of 7 pads 1, giving 6 to 8.
        if (nVar5 == nVar6)
		{
			if (nVar5 >= 5000)
			{
				if (nVar5 < 10000)
				{
					nVar4 = 10;
				}
				else if (nVar5 < 50000)
				{
					nVar4 = 50;
				}
                else if (nVar5 < 100000)
				{
					nVar4 = 100;
				}
                else if (nVar5 < 500000)
				{
					nVar4 = 500;
				}
                else
				{
					nVar4 = 1000;
				}
			}

			nVar8 = nVar5 * 15 / 100;
			nVar8 = nVar8 - (nVar8 % nVar4);

			if(nVar8 < 1) nVar8 = 1;

			if(nVar6 > nVar8) m_nLowestPrice = nVar6 - nVar8;
			else m_nLowestPrice = 0;

			m_nHighestPrice = nVar5 + nVar8;
		}

		// Volume-by-price shares are computed once all visible volume has been added.
		if(m_bDrawOverlayPriceVolume)
		{
			m_pVolumePriceInfo.SetPercent();
		}
	}

    /**
     * Handler on the looper of the thread that built the view. what 1 is the scheduled long press,
     * and what 2 is the re-layout posted by onSizeChanged.
     */
    public class ChartMsgHandler extends Handler {
        private ChartMsgHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                OnLongPress();
            } else if (msg.what == 2) {
                // After a size change, the bar count and scroll range are rebuilt for the new
                // width, then drawing is turned back on.
                SetBarSize(m_nZoomSize);
                m_bDrawEnabled = true;
                invalidate();
            }
        }
    }

    public static int getThemeChartStyle()
    {
        return THEME_CHART_STYLE;
    }

    public static void setThemeChartStyle(String THEME)
    {
        // Style 0 when THEME equals the expected name; 1 for anything else, null included.
        THEME_CHART_STYLE = const_.S2(5546).equals(THEME)?0:1;
    }

    private void SetMAVal(int nDataIndex) {

    }

    private void SetMaxMAPeriod() {
        // Longest lookback among the active overlays: the longest moving average, the Bollinger or
        // envelope period, the longest of the three Ichimoku periods plus mid - 1, or 2 for the
        // pivots. Ichimoku 9, 26 and 52 gives 52 + 25 = 77.
        m_nMaxMAPeriod = 0;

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
     * Rebuilds the scrollable width from the bar counts and scrolls so that nStartOffset is the
     * rightmost visible bar. The content is (m_nCntDataScroll - m_nCntDataScrn) bar spaces plus
     * one view width. Scroll position 0 therefore shows the oldest counted position at the left,
     * and the far end shows the newest bar.
     */
    private void SetScrollSize(int nStartOffset) {
        RectF rcView = new RectF(0.0f, 0.0f, getWidth(), getHeight());
        // By default every bar is both drawn and counted.
        m_nCntDataScroll = m_nCntDataDraw = m_nCntDataTotal;
        // While more data can be requested, a quarter of the chart area is kept as a margin; 360
        // usable pixels at spacing 7 give 12 positions. Bars at index m_nCntDataDraw and above are
        // then not drawn, so those positions show empty.
        if ((m_nSTAT & 2) != 0) {
            // While data is still arriving, leave a blank quarter of the view on the right
            int nCntBlank = (int) ((rcView.width() - 0.0f - _CHART_SIZE_RIGHT_BAR_WIDTH) / 4.0f / m_fBarSpace);
            m_nCntDataDraw = m_nCntDataTotal - nCntBlank;
            // At least a screen minus the margin is drawn, capped at the number of bars held.
            int nMinDraw = m_nCntDataScrn - nCntBlank;
            if (m_nCntDataDraw < nMinDraw) {
                m_nCntDataDraw = nMinDraw;
                if (nMinDraw > m_nCntDataTotal) {
                    m_nCntDataDraw = m_nCntDataTotal;
                }
            }
            // If the margin is shorter than the overlay lookback, drawing stops m_nMaxMAPeriod - 1
            // bars before the oldest bar, so every drawn bar has full history.
            if (m_nMaxMAPeriod > 0 && nCntBlank < m_nMaxMAPeriod - 1) {
                int nMaxDraw = m_nCntDataTotal - (m_nMaxMAPeriod - 1);
                if (nMaxDraw > 0 && m_nCntDataDraw > nMaxDraw) {
                    m_nCntDataDraw = nMaxDraw;
                }
            }
            m_nCntDataScroll = m_nCntDataDraw + nCntBlank;
        }
        // The Ichimoku room right of the newest bar also takes scroll width.
        m_nCntDataScroll += m_nCntDataOverlayCur;
        float fContentWidth = m_fBarSpace * (m_nCntDataScroll - m_nCntDataScrn) + rcView.width();
        if (fContentWidth < rcView.width()) {
            fContentWidth = rcView.width();
        }
        // Scroll offset in bars from the left. The Ichimoku room is taken out again, so a start
        // offset of minus m_nCntDataOverlayCur lands at the far right. The offset cannot go below
        // 0.
        int nOffset = m_nCntDataScroll - m_nCntDataScrn - m_nCntDataOverlayCur - nStartOffset;
        if (nOffset < 0) {
            nOffset = 0;
        }
        // Without bars, the content shrinks to nothing and the view scrolls to 0.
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

    private void ToggleZoomScale() {
        // Double-tap zoom. From any other size it saves the size and jumps to the minimum; at the
        // minimum it returns to the saved size or, if none, the default. At size 10 with nothing
        // saved, it goes to 3 and saves 10; the next double tap returns to 10, and SetBarSize then
        // clears the saved value.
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

    /**
     * Puts every field into its empty state and builds the child views. The order matters. The
     * sizing view must exist before SetBarSizeLevel reaches SetContentSize. m_nMAPeriod,
     * m_nEstrangementRatioPeriod and m_pVolumePriceInfo must exist before SetConfig runs
     * OnConfigChanged.
     */
    private void initWithContext(Context context) {
        int i;

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        m_ChartSettingDatas = new V_ChartSetting_Data(context);
        m_ChartSettingDatas.InitValue();

        s_pChartColor = new ChartColorInfo[2];
        for (i = 0; i < 2; i++) {
            s_pChartColor[i] = ChartColorInfo.GetColorInfo(i);
        }

        // Three slots each for the indicator ranges and types, the most panes the layout supports.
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
        // A negative size is read as a percentage of the view height in onDraw and GetChartHeight.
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
        // The long press fires 300 milliseconds after touch-down.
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
        // All status bits are set, so before any answer the data counts as incomplete.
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

        // The scroll view holds one LinearLayout containing a sizing view one pixel wide.
        // SetContentSize resizes that view, and this is what gives the scroll view its range.
        LinearLayout pView = new LinearLayout(context);
        addView(pView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        m_pScrollSizeView = new MTSChartScrollSizeView(context);
        m_pScrollSizeView.m_pView = this;
        pView.addView(m_pScrollSizeView, new LinearLayout.LayoutParams(1, 0));

        m_nZoomSize = GetDefZoomSize();
        // Bar sizes for the default level. The per-screen count is computed again once the view
        // has a width, when message 2 arrives after the first size change.
        SetBarSizeLevel(3);
        setBackgroundColor(0xffffffff);
        SetContentSize(0.0f, 0.0f);

        m_nMAPeriod = new int[6] ;
        m_nEstrangementRatioPeriod = new int[3];

        m_nColorSet = 0;

        m_pConfig = null;
        // A null config is replaced by a default one, whose moving-average periods OnConfigChanged
        // then copies in.
        SetConfig(null);
        m_pLineConfig = null;
        m_pLineColors = null;
        m_pLineWidth = null;
        SetLineConfig(null);

        m_pChartDelegate = null;

        // m_nIndicatorView was set to 0 above, so no pane exists yet and both counts become 0.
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


    /**
     * Handles a one-finger move. It returns true while a long press is pending or the crosshair is
     * on; onTouchEvent then skips the scroll view's own handling, so the chart does not scroll
     * under the finger.
     */
    private boolean touchesMoved(float x, float y) {
        boolean bTouch = false;
        // With the crosshair on, it follows the finger and the chart is redrawn.
        if (m_bCrossLine) {
            bTouch = true;
            m_ptTouch.set(x, y);
        } else {
            // Moving more than 10 pixels from the touch-down point along either axis cancels the
            // pending long press.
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
        return m_bWaitLongPress || m_bCrossLine ? true : false;
    }

    /**
     * Ends any touch: the long press is cancelled and the crosshair removed. The chart is redrawn
     * only if the crosshair was showing and there is data.
     */
    private void touchesEnded() {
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
     * Stores the touch-down point as the anchor of the move test. When the crosshair is allowed
     * and there is data, it schedules the long-press message at downTime plus both timeouts;
     * MotionEvent and Handler both use the uptime clock.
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
        // True once status bit 2 is clear, meaning no older data is left to request.
        return (m_nSTAT & 2) == 0;
    }

    public void Close() {
        // Stops the realtime feed through the data controller.
        EndRealtimePacket();
    }

    /**
     * Price-area height for the current indicator setting, worked out without drawing. It falls
     * back to the height from the last size change when the view has none yet. It reads
     * m_nIndicatorSize the same way onDraw does: 500 pixels with -30 leaves 350.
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

    /**
     * MTSScrollView accessors: the content width last set, and the horizontal scroll position.
     */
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
     * Moves nZoom levels from the current spacing. If the spacing is not in the table, the search
     * stops at the first larger entry, and a zoom-in first steps back one: spacing 6 with +1 gives
     * 7, and with -1 gives 5. A spacing above every entry gives level 13, which SetZoomLevel
     * clamps.
     */
    public int IncreaseZoomLevel(int nZoom) {
        // Zero steps leave the zoom unchanged and return 0 rather than the current level.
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

    /**
     * Sets up a fixed-layout chart with at most one pane. An out-of-range indicator, or type 6 or
     * 7 without m_bFOChart, becomes 0. An nChartHeight of 0, or one outside the view height, means
     * no indicator area; otherwise the area is the view height minus it. nDrawMA makes the moving
     * averages the only overlay.
     */
    public void InitChart(String strIOName, int nChartGraph, int nIndicator, int nWidth, int nViewHeight,
            int nChartHeight, int nDrawMA, int nCrossLine, int nIntPrice) {
        m_nInitViewHeight = nViewHeight;
        if (m_strIOName != null) {
            m_strIOName = null;
        }
        if (nIndicator < 0 || nIndicator >= 8 || (!m_bFOChart && (nIndicator == 6 || nIndicator == 7))) {
            nIndicator = 0;
        }
        if (nChartHeight < 0 || nChartHeight > nViewHeight) {
            nChartHeight = 0;
        }
        m_strIOName = strIOName;
        m_nGraphView = nChartGraph;
        m_nIndicatorView = nIndicator;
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
        // SetButton removes any dynamic buttons, because the layout is now fixed, and the zoom
        // returns to level 3.
        SetButton();
        SetBarSizeLevel(3);
    }

    /**
     * Drops all bars and returns the counts, status, price factor and offset to their start
     * values, then rebuilds the empty scroll range. SetChartParam calls it before a fresh load,
     * and OnReceivePacket calls it when a packet says its data starts over.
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
        // With no bars left, the Ichimoku room becomes 0.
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
	


	/**
	 * Copies the periods from m_pConfig and refreshes everything derived from them: the active
	 * moving-average count, the longest lookback, the volume-by-price block count and, when the
	 * Ichimoku mid period changed, the room array and the offset. Always returns 0.
	 */
	public int OnConfigChanged()
	{
		if (m_pConfig == null) return 0;

		// Six slots are always used; a period of 0 disables a slot.
		m_nCntMA = 6;

		//params
		m_nMAPeriod[0] = m_pConfig.MA1_Period;
		m_nMAPeriod[1] = m_pConfig.MA2_Period;
		m_nMAPeriod[2] = m_pConfig.MA3_Period;
		m_nMAPeriod[3] = m_pConfig.MA4_Period;
		m_nMAPeriod[4] = m_pConfig.MA5_Period;
		m_nMAPeriod[5] = m_pConfig.MA6_Period;

		// count of activated MAs by setting values of the period.
		m_nCntActMA = 0;
		for(int n = 0; n < m_nCntMA; ++n)
		{
			if (m_nMAPeriod[n] > 0) ++m_nCntActMA;
		}

		m_nCntEstrangementRatio = 3;
		m_nEstrangementRatioPeriod[0] = m_pConfig.EstrangementRatio1_Period;
		m_nEstrangementRatioPeriod[1] = m_pConfig.EstrangementRatio2_Period;
		m_nEstrangementRatioPeriod[2] = m_pConfig.EstrangementRatio3_Period;

		SetMaxMAPeriod();

		// Volume by price gets its block count only while that overlay is on, and 0 otherwise.
		m_pVolumePriceInfo.SetCount(m_bDrawOverlayPriceVolume?m_pConfig.PriceVolume_BlockCount:0);

		if (m_bDrawOverlayIchmoku)
		{
			// A new mid period changes the room right of the newest bar, so the offset is kept
			// within the room and m_fOverlayVal is reallocated at the new size.
			if (m_nCntDataOverlaySet != m_pConfig.Ichmoku_Mid_Period-1)
			{
				m_nCntDataOverlaySet = m_pConfig.Ichmoku_Mid_Period-1;
				SetCntDataOverlay();
				if (m_nCurStartOffset < m_nCntDataOverlayCur*-1) m_nCurStartOffset = m_nCntDataOverlayCur*-1;
				if (m_fOverlayVal != null) m_fOverlayVal = null;
				if (m_nCntDataOverlaySet > 0) m_fOverlayVal = new float[m_nCntDataOverlaySet][2];
			}
		}

		SetScrollSize(m_nCurStartOffset);
		SetMAVal(0);

		invalidate();
		return 0;
	}

	/**
	 * Run by message 1: it shows the crosshair unless the user is already scrolling.
	 */
	public void OnLongPress()
	{
		m_bWaitLongPress = false;
		if (m_bCrossLine == false && m_bScroll == false)
		{
			m_bCrossLine = true;
			invalidate();
		}
	}

	/**
	 * Applies one realtime tick. It reads the price, date-time and volume, plus open interest and
	 * basis for some futures-style groups, and puts the time on its bar boundary. It then updates
	 * the newest bar or inserts a new bar at index 0. Ticks with no values, arriving before any
	 * bars are loaded, with a field the service cannot place, or with a zero price are dropped.
	 */
	public void OnRealtimePacket(Object pPacket)
	{								
		MTSRealtimePacket pRealtimePacket = (MTSRealtimePacket)pPacket;
		// The group id arrives as a signed byte; adding 0x100 to negative values brings it into 0
		// to 255.
		int nGID = pRealtimePacket.GIDC; if (nGID < 0) nGID += 0x100;
		int nCount = pRealtimePacket.Count;
		String[] straData = pRealtimePacket.FIDVal;
		if (nCount <= 0 || straData == null || m_pChartData == null) return;			

		ChartData pChartData = new ChartData();
		//init the array member fieldid for getting the index of fieldId of server;
		int[] nChartRtArray = {10,20,15};

		if (m_bFOChart)
		{
			//선물
			if(nGID == 0x4B) //FUTURE
			{
				int[] nChartRtArray_F = {10,20,15,195,183};
				nChartRtArray = nChartRtArray_F;
			}
			else if (nGID == 0x4F) //FOREIGN INDEX FUTURE
			{
				int[] nChartRtArray_FI = {10,20,15,195};
				nChartRtArray = nChartRtArray_FI;
			}
		}
		//옵션
		if (nGID == 0x52) // DOMESTIC, FUTURE OPTION
		{			
			int[] nChartRtArray_O = {10,20};
			nChartRtArray = nChartRtArray_O;
		}

		for (int nFieldId : nChartRtArray)
		{
			int nIndex = m_pService.GetRtDataIndex(nFieldId, (byte)nGID);
			// The service maps each field id to a position in the packet; a field it cannot place
			// drops the whole tick.
			if (nIndex < 0 || nIndex >= nCount) return;

			String strVal = straData[nIndex].trim();
			// A leading '+' is always dropped. A leading '-' is kept only for fields 195 and 183,
			// which are parsed as signed doubles; an empty one counts as 0.
			if (strVal.length() > 0 && (strVal.charAt(0) == '+' || (strVal.charAt(0) == '-' && nFieldId != 195 && nFieldId != 183))) strVal = strVal.substring(1);

			switch(nFieldId)
			{
				case 10:									
					pChartData.nClosingPrice = (int)(m_bIntPrice?
						ParseLongStr(strVal):ParseDoubleStrToLong(strVal, m_nPriceDecimalPlacesVal));								
					break;
				case 15:
					pChartData.nTradingVolume = (int)ParseLongStr(strVal);
					break;
				case 20:
					long tmp = ParseLongStr(strVal);
					// A value of nine or more digits carries the date: the digits above the last
					// six are the date, and the last six the time. A shorter value is a time only,
					// and the date then comes from the newest bar.
					if (tmp >= 100000000L)
					{
						pChartData.nDate = (int)(tmp / 1000000L);
						tmp %= 1000000L;
					}
					else pChartData.nDate = 0;
					pChartData.nTime = (int)tmp;				
					break;
				case 183:
					pChartData.fBasis = (strVal.length() > 0) ? (float)Double.parseDouble(strVal) : 0;
					break;
				case 195:	
					pChartData.fOpenInterest = (strVal.length() > 0) ? (float)Double.parseDouble(strVal) : 0;
					break;
			}
		}

		if(pChartData.nClosingPrice == 0)
			return;

		ChartData pChartDataCur = null;

		if (m_pChartData != null) pChartDataCur = m_pChartData[0];
		// A tick without a date takes the newest bar's date.
		if (pChartData.nDate == 0) pChartData.nDate = pChartDataCur.nDate;

		// Date-only kinds use time 0. Hour bars floor the hour to the period when it divides 24,
		// so 3-hour bars turn 14 into 12, giving 120000. Minute bars floor the minute the same
		// way, so 5-minute bars turn 9:37 into 9:35, giving 93500. Second bars floor the last two
		// digits.
		if (m_nPeriodKind == 7 || m_nPeriodKind == 1 || m_nPeriodKind == 2 || m_nPeriodKind == 3) pChartData.nTime = 0;	       // 년 월 주 일
		else if (m_nPeriodKind == 5)
		{
			int nHour = pChartData.nTime / 10000;
			if (m_nPeriodVal > 1 && m_nPeriodVal <= 24 && 24 % m_nPeriodVal == 0) nHour -= nHour % m_nPeriodVal;
			pChartData.nTime = nHour * 10000;
		}
		else if (m_nPeriodKind == 4)
		{
			int nHour = pChartData.nTime / 10000, nMin = pChartData.nTime / 100 %100;
			if (m_nPeriodVal > 1 && m_nPeriodVal <= 60 && 60 % m_nPeriodVal == 0) nMin -= nMin % m_nPeriodVal;
			pChartData.nTime = (nHour * 10000) + (nMin * 100);
		}
		else if (m_nPeriodKind == 6)
		{
			int nHour = pChartData.nTime / 100, nMin = pChartData.nTime % 100;
			if (m_nPeriodVal > 1 && m_nPeriodVal <= 60 && 60 % m_nPeriodVal == 0) nMin -= nMin % m_nPeriodVal;
			pChartData.nTime = (nHour * 100) + nMin;
		}

		/****************************************************
		 * 1.최근 데이터를 업데이트할 것인가 데이터를 추가할 것인가.
		 ****************************************************/
		int nAddMode = 0;
		if (pChartDataCur != null)
		{
				 // nAddMode 1 starts a new bar. Year bars compare the first four date digits,
				 // month bars the first six and day bars the whole date, while week bars always
				 // update the newest bar. Tick bars start a new bar unless the period is above 1
				 // and fewer ticks than the period have gone into the newest bar.
				 if (m_nPeriodKind == 7) nAddMode = (pChartDataCur.nDate / 10000 != pChartData.nDate / 10000)?1:0;      // 년        	
			else if (m_nPeriodKind == 1) nAddMode = (pChartDataCur.nDate / 100 != pChartData.nDate / 100)?1:0;                // 월
			else if (m_nPeriodKind == 2) nAddMode = 0;                                                                                           // 주
			else if (m_nPeriodKind == 3) nAddMode = (pChartDataCur.nDate != pChartData.nDate)?1:0;                           // 일
			else if (m_nPeriodKind == 5 || m_nPeriodKind == 4 || m_nPeriodKind == 6)										//시간
			{
				// When the period divides the hour or day evenly, the floored time already names
				// the bar, so any change of date or time starts a new one.
				if ((m_nPeriodKind == 5 && m_nPeriodVal <= 24 && 24 % m_nPeriodVal == 0)
					|| (m_nPeriodKind == 4 && m_nPeriodVal <= 60 && 60 % m_nPeriodVal == 0)
					|| (m_nPeriodKind == 6 && m_nPeriodVal <= 60 && 60 % m_nPeriodVal == 0))
				{
					nAddMode = (pChartDataCur.nDate != pChartData.nDate || pChartDataCur.nTime != pChartData.nTime)?1:0;
				}
				else
				{
					// Otherwise boundaries are stepped one period at a time from the newest bar's
					// start, and a new day restarts at 09:00:00. Stepping stops once the tick
					// falls before a boundary, and the last boundary passed becomes the new bar's
					// date and time. With 7-minute bars from 9:00:00 and a tick at 9:15:10, the
					// steps pass 9:07 and 9:14 and stop at 9:21, giving a new bar at 9:14:00.
					int nCurDate = pChartDataCur.nDate;
					int nY = nCurDate / 10000;
					int nM = nCurDate / 100 % 100 - 1;
					int nD = nCurDate % 100;
					int nH = pChartDataCur.nTime / 10000;
					int nm = pChartDataCur.nTime / 100 % 100;
					int nS = pChartDataCur.nTime % 100;
					long nSelTime = new GregorianCalendar(nY, nM, nD, nH, nm, nS).getTimeInMillis();

					long nDiffTime;
					if (m_nPeriodKind == 5) nDiffTime = (long)m_nPeriodVal * 3600L;
					else if (m_nPeriodKind == 4) nDiffTime = (long)m_nPeriodVal * 60L;
					else nDiffTime = (long)m_nPeriodVal;
					nDiffTime *= 1000L;

					// step period by period from the current bar until the new tick falls before the next bar start
					GregorianCalendar pDTCur = new GregorianCalendar();
					int nNewDate = 0, nNewTime = 0;
					while (true)
					{
						nSelTime += nDiffTime;

						pDTCur.setTimeInMillis(nSelTime);
						int nYMD = pDTCur.get(Calendar.YEAR) * 10000 + (pDTCur.get(Calendar.MONTH) + 1) * 100 + pDTCur.get(Calendar.DAY_OF_MONTH);
						if (nYMD != nCurDate) 
						{
							// a new day starts at 09:00:00
							pDTCur.set(Calendar.HOUR_OF_DAY, 9); pDTCur.set(Calendar.MINUTE, 0); pDTCur.set(Calendar.SECOND, 0);
							nSelTime = pDTCur.getTimeInMillis();
						}
						int nHMS = pDTCur.get(Calendar.HOUR_OF_DAY) * 10000 + pDTCur.get(Calendar.MINUTE) * 100 + pDTCur.get(Calendar.SECOND);

						if (pChartData.nDate < nYMD || (pChartData.nDate == nYMD && pChartData.nTime < nHMS))
						{
							if (nAddMode > 0)
							{
								pChartData.nDate = nNewDate;
								pChartData.nTime = nNewTime;
							}
							break;
						}
						nAddMode = 1;
						nCurDate = nNewDate = nYMD; nNewTime = nHMS;
					}
				}
			}
			else if (m_nPeriodKind == 0) nAddMode = (m_nPeriodVal > 1 && m_nLastTickCount < m_nPeriodVal)?0:1;
			else nAddMode = 1;
		}
		else nAddMode = 1;

		if (nAddMode > 0)
		{
			// A new bar's open, high and low all start at the tick price.
			pChartData.nOpeningPrice  = pChartData.nClosingPrice;
			pChartData.nHighestPrice = pChartData.nClosingPrice;
			pChartData.nLowestPrice  = pChartData.nClosingPrice;

			// The array grows by one and the old bars move up one index, so index 0 is the new bar
			// and every stored index shifts by one.
			int nSize = m_nCntDataTotal + 1;
			ChartData[] pNewChartData = new ChartData[nSize];
			
			if (m_pChartData != null)
			{
				if (m_nCntDataTotal > 0) System.arraycopy(m_pChartData, 0, pNewChartData, 1, m_nCntDataTotal);
				m_pChartData = null;
			}
			m_pChartData = pNewChartData;
			m_nCntDataTotal = m_nCntDataDraw = m_nCntDataScroll = nSize;

			// The new bar holds one tick.
			m_nLastTickCount = 1;

			m_pChartData[0] = pChartData;

			int nCntDataOverlayCur = m_nCntDataOverlayCur;
			// The offsets follow the shift. A view looking at older data keeps showing the same
			// bars, and a view pinned at the newest position stays pinned, following any change in
			// the Ichimoku room.
			SetCntDataOverlay();
			if (m_nCurStartOffset > 0)
			{
				++m_nCurStartOffset;
				if (m_bScroll) ++m_nPrevStartOffset;
			}
			else if (m_nCurStartOffset == nCntDataOverlayCur*-1)
			{
				m_nCurStartOffset = m_nCntDataOverlayCur*-1;
				if (m_bScroll) m_nPrevStartOffset = m_nCurStartOffset;
			}
			SetScrollSize(m_nCurStartOffset);
		}
		else
		{
			// Same bar: the close becomes the tick price, the high and low stretch to include it,
			// the volume adds up, and basis and open interest are replaced.
			pChartDataCur.nClosingPrice = pChartData.nClosingPrice;
			if (pChartDataCur.nHighestPrice < pChartData.nClosingPrice) pChartDataCur.nHighestPrice = pChartData.nClosingPrice;
			if (pChartDataCur.nLowestPrice > pChartData.nClosingPrice) pChartDataCur.nLowestPrice = pChartData.nClosingPrice;

			pChartDataCur.nTradingVolume += pChartData.nTradingVolume;

			pChartDataCur.fBasis = pChartData.fBasis;
			pChartDataCur.fOpenInterest = pChartData.fOpenInterest;

			// Counts ticks toward the tick-bar period.
			++m_nLastTickCount;
		}
		
		invalidate();
	}

	/**
	 * Handles one answer to SendRequest. The packet is tab-separated: field 1 is the group id, 3
	 * the data type (0 starts over), 4 the status bits and 5 the continuation value. Rows follow,
	 * six values each, or eight for futures-style data: close, open, high, low, date-time and
	 * volume, then open interest and basis. New rows are appended after the bars already held.
	 */
	public void OnReceivePacket(Object pPacket)
	{
		// The request counts as answered whatever the content, so another one may be sent.
		m_nSend = 0;
		if (m_strSave != null) m_strSave = null;
		m_bDataReceived = true;

		String[] straData;
		straData = ViewUtil.split((String)pPacket, '\t');
		int nLen = straData.length;
		// Fewer than six fields carry no rows, so the view is only redrawn.
		if(nLen < 6)
		{
			invalidate();
			return;
		}

		// A parameter change arrived while this request was out, so this answer is discarded and a
		// fresh load is sent.
		if (m_bReload)
		{
			m_bReload = false;
			SendRequest(true);			
		} 
		else
		{
			int nGrpCode = Integer.parseInt(straData[1]);
			// Answers for another group id are ignored.
			if (nGrpCode != this.m_nGID)
			{
				this.invalidate();
				return;
			}

			int nDataType = Integer.parseInt(straData[3]);
			if (nDataType == 0 ) InitData();

			// Status and continuation value are stored before the rows, so SetScrollSize below
			// sees whether more data remains.
			m_nSTAT = Integer.parseInt(straData[4]);
			m_strSave = straData[5];

			int nItems = 6;
			int nSubItems = (m_bFOChart)?8:6;
			// Whole rows after the header; the number of leftover fields is kept in nLen for the
			// tick count below.
			int nRowCount = (nLen-nItems)/nSubItems;
			nLen = (nLen-nItems)%nSubItems;
		
			int nCntDataOld = m_nCntDataTotal;
			
			if (nRowCount > 0)
			{
				m_nCntDataTotal += nRowCount;
				// A larger array, with the old bars copied to the front and the new rows after
				// them.
				ChartData[] pChartData = new ChartData[m_nCntDataTotal];

				if (m_pChartData != null)
				{
					if (nCntDataOld > 0) System.arraycopy(m_pChartData, 0, pChartData, 0, nCntDataOld);
					m_pChartData = null;
				}
				m_pChartData = pChartData;
				m_nCntDataDraw = m_nCntDataScroll = m_nCntDataTotal;

				m_nLastTickCount = 0;

				long nVal = 0;
				double nBasis = 0, nOCVal = 0;
				for (int j = 0; j < nRowCount; ++j)
				{
					ChartData pDT = new ChartData();

					for (int i = 0; i < nSubItems; ++i)
					{
						String strVal = straData[nItems++].trim();
						// A leading + is always dropped. A leading - is dropped only from the
						// first six values, so open interest and basis keep their sign.
						if (strVal.length() > 0 && (strVal.charAt(0) == '+' || (strVal.charAt(0) == '-' && i < 6)))
							strVal = strVal.substring(1);

						// Whole-number prices, the date-time and the volume parse as long; the
						// last two values parse as double.
						if (m_bIntPrice || i > 3)
						{
							if(i >= 6)
							{
								nOCVal = (strVal.length() > 0) ? Double.parseDouble(strVal) : 0;
							}
							else
								nVal = Long.parseLong(strVal);
						}
						else
						{
							// The first fractional price fixes the factor and format from its
							// decimal count. Every price is then stored as round(factor * value),
							// so with "12.34" the factor is 100 and the stored price 1234.
							if (m_nPriceDecimalPlacesVal == 1)
							{
								Object[] val = GetPriceValFormat(strVal);
								m_nPriceDecimalPlacesVal = (Integer) val[0];
								m_strPriceStrFormat = (String) val[1];
							}
							nBasis	=  Double.parseDouble(strVal);
							nVal	=	(long)((double)m_nPriceDecimalPlacesVal * nBasis + 0.5);
						}

						switch (i)
						{
							case 0:
								pDT.nClosingPrice = (int)nVal;
								break;
							case 1:
								pDT.nOpeningPrice = (int)nVal;
								break;
							case 2:
								pDT.nHighestPrice = (int)nVal;
								break;
							case 3:
								pDT.nLowestPrice = (int)nVal;
								break;
							case 4:
								// Nine or more digits hold both date and time; fewer digits are a
								// date only.
								if (nVal >= 100000000L)
								{
									pDT.nDate = (int)(nVal / 1000000L);
									pDT.nTime = (int)(nVal % 1000000L);
								}
								else
								{
									pDT.nDate = (int)nVal;
									pDT.nTime = 0;
								}
								break;
							case 5:
								pDT.nTradingVolume = (int)nVal;
								break;
							case 6:
								pDT.fOpenInterest=(float)nOCVal;
								break;
							case 7:
								pDT.fBasis=(float)nOCVal;
								break;
						}
					}
					// Row j goes after every row already held.
					m_pChartData[nCntDataOld+j] = pDT;
				}

				// Tick bars of more than one tick: when present, the leftover field is the tick
				// count of the newest bar, brought into the range 1 to period. With a period of
				// 10, 23 gives 3, 20 gives 10 and 0 gives 1.
				if (m_nPeriodKind == 0 && m_nPeriodVal > 1)
				{
					m_nLastTickCount = 0;
					if (nLen > 0)
					{
						String strTickCount = straData[nItems++].trim();
						if (strTickCount.length() > 0 && (strTickCount.charAt(0) == '+' || strTickCount.charAt(0) == '-'))
							strTickCount = strTickCount.substring(1);
						m_nLastTickCount = Integer.parseInt(strTickCount);
					}
					if (m_nLastTickCount > m_nPeriodVal)
					{
						m_nLastTickCount %= m_nPeriodVal;
						if (m_nLastTickCount == 0)
							m_nLastTickCount = m_nPeriodVal;
					}
					else
					{
						if (m_nLastTickCount < 1)
							m_nLastTickCount = 1;
					}
				}
			}

			// More bars can make the Ichimoku room fit, and a view pinned at the newest position
			// moves with the new room.
			int nCntDataOverlayCur = m_nCntDataOverlayCur;
			SetCntDataOverlay();
			if (m_nCurStartOffset == nCntDataOverlayCur*-1)
			{
				if (nCntDataOverlayCur != m_nCntDataOverlayCur) m_nCurStartOffset = m_nCntDataOverlayCur*-1;
			}
			SetMAVal(nCntDataOld);
			SetScrollSize(m_nCurStartOffset);

			// The minute pivot needs a complete previous day. While older data remains, and the
			// binary search over dates finds no bar whose date differs from both the newest and
			// the oldest loaded date, the next page is requested at once and the redraw waits.
			if (m_bDrawOverlayPivotMinute && m_nPeriodKind == 4 && (m_nSTAT & 0x02) != 0)
			{
				boolean bDivide = true;
				if (m_nCntDataTotal > 1 && m_pChartData[0].nDate != m_pChartData[m_nCntDataTotal - 1].nDate)
				{
					int nS = 0, nE = m_nCntDataTotal - 1;
					while (nS <= nE)
					{
						int nIdx = (nS + nE) / 2;
						if (m_pChartData[nIdx].nDate == m_pChartData[0].nDate) nS = nIdx + 1;
						else if (m_pChartData[nIdx].nDate == m_pChartData[m_nCntDataTotal - 1].nDate) nE = nIdx - 1;
						else
						{
							bDivide = false;
							break;
						}
					}
				}
				if (bDivide)
				{
					SendRequest(false);
					return;
				}
			}
			
			// Loading is finished: the progress indicator is hidden and the chart redrawn.
			ShowActivityIndicator(false);
			invalidate();
		}
	}
	
	/**
	 * After a reconnect, the outstanding request is treated as gone, so requests may be sent
	 * again.
	 */
	public void OnReconnect()
	{
		m_nSend = 0;
	}

	public void SetServiceObject(MTSService pService) {
		m_pService = pService;
	}

	/**
	 * Starts a new chart: it stores the request parameters and period, clears the data, stops
	 * realtime updates and loads again. If a request is still out, m_bReload makes OnReceivePacket
	 * discard that answer and send the fresh load.
	 */
	public void SetChartParam(int nPeriod, int nGID, String strParam) {
		if (m_strParam != null)
			m_strParam = null;
		m_strParam = strParam;
		m_nGID = nGID;
		// Prices are whole numbers only for non-futures group ids 3001 to 3006, and never when
		// m_bNeedToFloatingPoint is set.
		if (m_bFOChart)
			m_bIntPrice = false;
		else
			m_bIntPrice = (nGID >= 3001 && nGID <= 3006);
		if (m_bNeedToFloatingPoint)
			m_bIntPrice = false;

		m_nPeriodKind = nPeriod;
		m_nPeriodVal = 0;
		// Kinds with a time of day read their period from the parameter string. The value starts
		// six characters after the key and runs to the next comma or to the end, and the key must
		// not be at position 0.
		if (nPeriod == 0 || nPeriod == 4 || nPeriod == 5 || nPeriod == 6) {
			// period value follows the key in the parameter string, up to the next comma
			int nPos = strParam.indexOf(const_.S2(5547));
			if (nPos > 0) {
				String strVal = strParam.substring(nPos + 6);
				int nComma = strVal.indexOf(',');
				m_nPeriodVal = Integer.parseInt(nComma > 0 ? strVal.substring(0, nComma) : strVal);
			}
		}

		InitData();
		EndRealtimePacket();
		if (m_nSend != 0)
			m_bReload = true;
		else
			SendRequest(true);
		invalidate();
	}

	public void SetColorSet(int nColorSet) {
		int nBackColor;
		if (nColorSet == 0)
			nBackColor = 0xFFFFFFFF;
		else if (nColorSet == 1)
			nBackColor = 0x00000000;
		else
			return;

		setBackgroundColor(nBackColor);
		m_nColorSet = nColorSet;
		m_pLineColors = m_pLineConfig.GetColor(nColorSet);
		invalidate();
	}

	public void SetFloatingPoint(boolean b) {
		m_bNeedToFloatingPoint = b;
	}

	public void SetDC(TTSNetDataController pDC) {
		m_pDC = pDC;
	}

	public void SetConfig(MTSChartConfig pConfig) {
		m_pConfig = pConfig;
		if (m_pConfig == null)
			m_pConfig = new MTSChartConfig();

		OnConfigChanged();
	}

	public void SetLineConfig(MTSChartLineConfig pLineConfig) {
		m_pLineConfig = pLineConfig;
		if (m_pLineConfig == null)
			m_pLineConfig = new MTSChartLineConfig();
		m_pLineColors = m_pLineConfig.GetColor(m_nColorSet);
		m_pLineWidth = m_pLineConfig.GetLineWidth();
		invalidate();
	}
	public void SetProgressBar(ProgressBar pProgress) {
		m_pProgressBar = pProgress;
	}
	public void SetFOChart(boolean b) {
		m_bFOChart = b;
	}

	public void SetDynamicLayout(boolean b) {
		m_bDynamicLayout = b;
	}

	public void SetPeriod(int nKind, int nVal) {
		m_nPeriodKind = nKind;
		m_nPeriodVal = nVal;
	}

	public void SetSize(int nWidth, int nViewHeight, int nChartHeight) {
		m_nInitViewHeight = nViewHeight;
		if (nChartHeight < 0 || nChartHeight > nViewHeight)
			nChartHeight = 0;

		if (nChartHeight == 0)
			m_nIndicatorSize = 0;
		else
			m_nIndicatorSize = nViewHeight - nChartHeight;
	}

	public void SetIndicators(int nIndicator1, int nIndicator2, int nIndicator3, int nIndex) {
		m_nCntIndicatorTotal = 0;
		m_nCntIndicatorShow = 0;
		if (!m_bFOChart) {
			if (nIndicator1 == 6 || nIndicator1 == 7)
				nIndicator1 = 0;
			if (nIndicator2 == 6 || nIndicator2 == 7)
				nIndicator2 = 0;
			if (nIndicator3 == 6 || nIndicator3 == 7)
				nIndicator3 = 0;
		}

		m_nIndicatorSet[0] = nIndicator1;
		m_nIndicatorSet[1] = nIndicator2;
		m_nIndicatorSet[2] = nIndicator3;

		m_nIndicatorView = nIndicator1;
		if (m_nIndicatorView != 0) {
			if (m_bDynamicLayout) {
				for (int i = 0; i < 3; ++i) {
					if (m_nIndicatorSet[i] < 0 || m_nIndicatorSet[i] >= 8)
						m_nIndicatorSet[i] = 0;
					if (m_nIndicatorSet[i] != 0)
						++m_nCntIndicatorTotal;
					else
						break;
				}

				if (getHeight() > TTSUIViewSize.CHILDFRAME_HEIGHT)
					m_nCntIndicatorShow = m_nCntIndicatorTotal;
				else
					m_nCntIndicatorShow = m_nCntIndicatorTotal <= 0 ? 0 : 1;
			} else {
				m_nCntIndicatorTotal = 1;
				m_nCntIndicatorShow = 1;
			}
		} else {
			m_nCntIndicatorTotal = 0;
			m_nCntIndicatorShow = 0;
		}

		if (nIndex < 0 || nIndex >= m_nCntIndicatorTotal) nIndex = 0;

		m_nCurIndicatorIndex = nIndex;
		SetButton();

		invalidate();
	}

	public void SetIndicator(int nIndicator) {
		if (nIndicator < 0 || nIndicator >= 8)
			nIndicator = 0;
		else if (!m_bFOChart && (nIndicator == 6 ||
				nIndicator == 7))
			nIndicator = 0;

		m_nIndicatorView = nIndicator;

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

		m_nCurIndicatorIndex = 0;
		SetButton();

		if (m_nIndicatorSize != 0)
			invalidate();
	}

	public void SetOption(int nGraphView, int nIndicatorSize) {
		m_nGraphView = nGraphView;
		m_nIndicatorSize = nIndicatorSize;
		invalidate();
	}

	public void SetOverlayIndicator(int nOverlayIndicator) {
		int nNewOverlay = nOverlayIndicator & 0x7f;
		if (m_nOverlayIndicator == nNewOverlay)
			return;
		m_nOverlayIndicator = nNewOverlay;

		boolean bPrevIchmoku = m_bDrawOverlayIchmoku;
		m_nCntOverlayIndicator = 0;
		m_bDrawOverlayMA = false;
		m_bDrawOverlayBollingerBand = false;
		m_bDrawOverlayEnvelope = false;
		m_bDrawOverlayIchmoku = false;
		m_bDrawOverlayPriceVolume = false;
		m_bDrawOverlayPivotMinute = false;

		// at most two overlay indicators, taken from the lowest set bits
		for (int nFlag = 1; nFlag != 128; nFlag <<= 1) {
			if (m_nCntOverlayIndicator >= 2)
				break;
			if ((nNewOverlay & nFlag) != 0) {
				m_nOverlayIndicatorSet[m_nCntOverlayIndicator++] = nFlag;
				switch (nFlag) {
					case 1:		m_bDrawOverlayMA = true;				break;
					case 2:		m_bDrawOverlayBollingerBand = true;		break;
					case 4:		m_bDrawOverlayEnvelope = true;			break;
					case 8:		m_bDrawOverlayIchmoku = true;			break;
					case 16:	m_bDrawOverlayPriceVolume = true;		break;
					case 64:	m_bDrawOverlayPivotMinute = true;		break;
				}
			}
		}

		SetMaxMAPeriod();
		m_pVolumePriceInfo.SetCount(m_bDrawOverlayPriceVolume ? m_pConfig.PriceVolume_BlockCount : 0);

		if (m_bDrawOverlayIchmoku != bPrevIchmoku) {
			if (m_bDrawOverlayIchmoku) {
				m_nCntDataOverlaySet = m_pConfig.Ichmoku_Mid_Period - 1;
				SetCntDataOverlay();
				if (m_nCurStartOffset == 0)
					m_nCurStartOffset -= m_nCntDataOverlayCur;
			} else {
				m_nCntDataOverlaySet = 0;
				m_nCntDataOverlayCur = 0;
				if (m_nCurStartOffset < 0)
					m_nCurStartOffset = 0;
			}

			if (m_fOverlayVal != null)    m_fOverlayVal = null;
			if (m_nCntDataOverlaySet > 0)
				m_fOverlayVal = new float[m_nCntDataOverlaySet][2];
		}

		SetScrollSize(m_nCurStartOffset);
		invalidate();
	}

	public int SetZoomLevel(int nLevel) {
		if (nLevel < 0) nLevel = 0;
		else if (nLevel >= s_nZoomLevel.length) nLevel = s_nZoomLevel.length - 1;
		if (s_nZoomLevel[nLevel] == m_nZoomSize)
			return nLevel;
		SetBarSizeLevel(nLevel);
		invalidate();
		if (m_ZoomListener != null) {
			m_ZoomListener.onZoom();
		}
		if (m_pChartDelegate != null)
			m_pChartDelegate.chartViewDidZoom(this, m_nZoomSize);
		return nLevel;
	}

	public int SetZoomSize(int nZoomSize) {
		if (nZoomSize < GetMinZoomSize())
			nZoomSize = GetMinZoomSize();
		else if (nZoomSize > GetMaxZoomSize())
			nZoomSize = GetMaxZoomSize();
		if (nZoomSize == m_nZoomSize)
			return m_nZoomSize;

		SetBarSize(nZoomSize);
		invalidate();
		if (m_ZoomListener != null) {
			m_ZoomListener.onZoom();
		}
		if (m_pChartDelegate != null)
			m_pChartDelegate.chartViewDidZoom(this, m_nZoomSize);
		return m_nZoomSize;
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
			case 300:
				++m_nCurIndicatorIndex;
				if (m_nCurIndicatorIndex >= m_nCntIndicatorTotal)
					m_nCurIndicatorIndex = 0;
				invalidate();
				if (m_pChartDelegate != null)
					m_pChartDelegate.chartViewDidSelectIndicator(this, m_nIndicatorSet[m_nCurIndicatorIndex], m_nCurIndicatorIndex);
				break;

			case 400: case 401: case 402:
				int nSelIndex = 0;
				if (m_nCntIndicatorShow < m_nCntIndicatorTotal) {
					nSelIndex = m_nCurIndicatorIndex;
				} else {
					nSelIndex = id - 400;
				}
				int nCloseInd = m_nIndicatorSet[nSelIndex];
				int[] nIndi = new int[2];
				for (int ii = 0; ii < 2; ii++)
					nIndi[ii] = (ii < nSelIndex) ? m_nIndicatorSet[ii] : m_nIndicatorSet[ii + 1];
				int nSelInd = (m_nCurIndicatorIndex >= m_nCntIndicatorTotal-1) ? 0 : m_nCurIndicatorIndex;
				SetIndicators(nIndi[0], nIndi[1], 0, nSelInd);
				if (m_pChartDelegate != null)
					m_pChartDelegate.chartViewDidCloseIndicator(this, nCloseInd, nSelIndex);
				break;
		}
	}

	@Override
	public void SetContentSize(float fWidth, float fHeight) {
		m_fContentWidth = fWidth;

		m_pScrollSizeView.setLayoutParams(new LinearLayout.LayoutParams((int)fWidth, (int)fHeight));
	}
	@Override
	public void SetContentOffset(float fOffsetX, float fOffsetY, boolean bAnimated) {
		m_fContentOffset = fOffsetX;
		scrollTo((int)fOffsetX, 0);
	}

	public void SetCrossLine(boolean _on)
	{
		m_bEnableCrossLine = _on;
	}

	@Override
	public void onDetachedFromWindow() {
		if (m_pBtnNext != null) {
			m_pUIView.removeView(m_pBtnNext);
			m_pBtnNext = null;
		}
		for (int ii = 0; ii < 3; ii++) {
			if (m_pBtnClose[ii] != null) {
				m_pUIView.removeView(m_pBtnClose[ii]);
				m_pBtnClose[ii] = null;
			}
		}

		if (m_pUIView != null)   {
			m_pUIView.removeAllViews();

			m_pUIView = null;
		}
	}

	@Override
	public void finalize()  {
		m_ChartSettingDatas = null;
		m_bWaitLongPress = false;
		if (m_pBtnNext != null) {
			m_pUIView.removeView(m_pBtnNext);
			m_pBtnNext = null;
		}
		for (int ii = 0; ii < 3; ii++) {
			if (m_pBtnClose[ii] != null) {
				m_pUIView.removeView(m_pBtnClose[ii]);
				m_pBtnClose[ii] = null;
			}
		}

		if (m_pUIView != null)   {
			ViewGroup vg = (ViewGroup) m_pUIView.getParent();
			if (vg != null)
				vg.removeView(m_pUIView);

			m_pUIView = null;
		}

		if (m_pChartData != null) {
			for (int ii = 0; ii < m_nCntDataTotal; ii++)
				m_pChartData[ii] = null;

			m_pChartData = null;
		}
		m_nCntDataTotal = 0;
		m_nCntDataDraw = 0;
		m_nCntDataScroll = 0;
		m_nLastTickCount = 0;

		if (m_strIOName != null)    m_strIOName = null;
		if (m_strParam != null)        m_strParam = null;
		if (m_strSave != null)            m_strSave = null;

		if (m_pPaint != null)						m_pPaint = null;
		m_rcClnt = null;
		m_rcClip = null;

		m_rcBar_main = null;
		m_rcBar_indi = null;
		m_rcBar_tip = null;
		m_rcBox = null;

		if (m_pDashPath != null)	m_pDashPath = null;

		if (m_fOverlayVal != null)    m_fOverlayVal = null;

		if (m_pVolumePriceInfo != null)	m_pVolumePriceInfo= null;

		try   {
			super.finalize();
		} catch (Throwable dummy) {
		}
	}

    @Override
    public void onDraw(Canvas canvas) {
        m_rcClnt.set(0, 0, getWidth(), getHeight());

        final float tickAreaR = 0;
        canvas.drawColor(s_pChartColor[m_nColorSet].s_crBG);
        if (!m_bDrawEnabled) {
            return;
        }

        int clientWidth = (int) m_rcClnt.width() + 0;
        int clientHeight = (int) m_rcClnt.height() - 0;

        int chartWidth = clientWidth - _CHART_SIZE_RIGHT_BAR_WIDTH;

        int graph_view = m_nGraphView;
        if (m_nPeriodKind == 0 && m_nPeriodVal == 1)
            graph_view = 1;

        int chartTopBarHeight = _CHART_SIZE_CHART_TOP_BAR_HEIGHT;
        int chartTopBarTotalHeight = chartTopBarHeight * (m_nCntOverlayIndicator <= 0 ? ScreenScale.toScaledY(1) : m_nCntOverlayIndicator);

        //-----------------------------------------------------------------------------

        m_xpOrg = 0 + (chartWidth - (int) (m_nCntDataScrn * m_fBarSpace));

        if ((m_fBarSpace - m_fBarWidth) >= 2) {
            m_xpOrg += (int) ((m_fBarSpace - m_fBarWidth) / 2);
        }
        if ((((int) (m_fBarWidth - m_fTailWidth))) % 2 != 0) {
            m_xpOrg -= 0.5f;
        }
        m_xpOrg += tickAreaR;

        // Scroll position에 따라 마지막 데이터를 결정
        float offset = GetScrollOffsetX();
        if (offset < 0f)    // Should not be negative
            offset = 0f;
        int scl_off = (int) (offset / m_fBarSpace + 0.5f);
        m_nCurStartOffset = m_nCntDataScroll - m_nCntDataScrn - scl_off;

        if (offset > 0) {
            // Keep the scroll offset within the content width
            float contentWidth = GetContentSizeWidth();
            if (offset > (contentWidth - m_rcClnt.width())) {
                offset = (contentWidth - m_rcClnt.width());
            }

            canvas.translate(offset, 0);
        }

        // Clamp the start offset to the scrollable range
        if (m_nCurStartOffset > 0 && m_nCurStartOffset > (m_nCntDataScroll - m_nCntDataScrn))
            m_nCurStartOffset = m_nCntDataScroll - m_nCntDataScrn;

        // Prevent negative offset
        if (m_nCurStartOffset < 0)
            m_nCurStartOffset = 0;

        m_nCurStartOffset -= m_nCntDataOverlayCur;

        // Request more data when scrolled past the loaded data
        if (m_pChartData != null && m_nCurStartOffset > (m_nCntDataDraw - m_nCntDataScrn)) {
            if ((m_nSTAT & 2) != 0)
                SendRequest(false);
        }

        // Chart start position
        m_nChartStartPos = m_nCurStartOffset + m_nCntDataScrn - 1;

        // 보조 지표 영역 계산
        m_nIndicatorTotalHeight = 0;
        m_nIndicatorHeight = 0;

        // Dynamic layout
        if (m_bDynamicLayout)
            SetDynamicIndicatorSize();
        else if (m_nIndicatorView > 0) {
            if (m_nIndicatorSize > 0 && m_nIndicatorSize < clientHeight) {
                m_nIndicatorTotalHeight = m_nIndicatorSize;
            } else if (m_nIndicatorSize < 0) {
                // Negative size is a percentage of the client height
                m_nIndicatorTotalHeight = (int) ((double) ((float) clientHeight * (-1 * m_nIndicatorSize)) / 100.0);
            }

            if (m_nIndicatorTotalHeight > 0)
                m_nIndicatorHeight = m_nIndicatorTotalHeight - 0;
        }

        // Height for price chart area
        m_nChartHeight = clientHeight - m_nIndicatorTotalHeight;

        SetIndicatorValues();

        m_fVertUnit = (float) (m_nChartHeight - chartTopBarTotalHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT - ScreenScale.toScaledY(1))
                / (float) (m_nHighestPrice - m_nLowestPrice);

        int cnt_xLine;
        if (!m_bDynamicLayout || (int) m_rcClnt.width() <= TTSUIViewSize.CHILDFRAME_WIDTH) {
            cnt_xLine = 3;
        } else {
            cnt_xLine = 7;
        }

        m_pPaint.setStrokeWidth(1f);
        m_pPaint.setStrokeCap(Paint.Cap.BUTT);
        m_pPaint.setStrokeJoin(Paint.Join.MITER);
        m_pPaint.setPathEffect(m_pDashPath);
        m_pPaint.setStyle(Paint.Style.STROKE);
        m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crGrey);

        for (int i = 0; i < cnt_xLine; i++) {
            int r = i + 1;
            float xp = (int) (((float) chartWidth) / ((float) (cnt_xLine + 1)) * r + 0.5f) + tickAreaR + 0.5f;
            m_fLinePosX = xp;
            m_fLinePosY = 0;
            canvas.drawLine(xp, 0, xp, (0 + m_nChartHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT), m_pPaint);
            m_fLinePosX = xp;
            m_fLinePosY = 0 + m_nChartHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT;

            // Draw Sep Line on X axis
            if (m_nIndicatorTotalHeight > 0) {
                m_fLinePosX = xp;
                m_fLinePosY = 0 + m_nChartHeight + _CHART_SIZE_SEP_HEIGHT;
                canvas.drawLine(xp, 0 + m_nChartHeight + _CHART_SIZE_SEP_HEIGHT, xp, 0 + m_nChartHeight + m_nIndicatorTotalHeight, m_pPaint);
                m_fLinePosX = xp;
                m_fLinePosY = 0 + m_nChartHeight + m_nIndicatorTotalHeight;
            }
        }

        //===========================================
        // Draw Top Line on X axis
        float yp = 0 + chartTopBarTotalHeight + 0.5f;
        float oldLinesLastX;
        float oldLinesLastY;

        oldLinesLastX = chartWidth + tickAreaR;
        oldLinesLastY = yp;

        m_fLinePosX = 0 + tickAreaR;
        m_fLinePosY = yp;
        canvas.drawLine(0 + tickAreaR, yp, chartWidth + tickAreaR, yp, m_pPaint);
        m_fLinePosX = oldLinesLastX;
        m_fLinePosY = oldLinesLastY;

        //===========================================
        // Draw Bottom Line on X axis
        yp = 0 + m_nChartHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT - ScreenScale.toScaledY(1) + 0.5f;
        oldLinesLastX = chartWidth + tickAreaR;
        oldLinesLastY = yp;

        m_fLinePosX = 0 + tickAreaR;
        m_fLinePosY = yp;
        canvas.drawLine(0 + tickAreaR, yp, chartWidth + tickAreaR, yp, m_pPaint);
        m_fLinePosX = oldLinesLastX;
        m_fLinePosY = oldLinesLastY;

        for (int i = 0; i < 3; i++) {
            int r = i + 1;
            yp = 0 + (int) (((float) (m_nChartHeight - chartTopBarTotalHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT - ScreenScale.toScaledY(1))) / ((float) 4) * ((float) r) + 0.5f) + chartTopBarTotalHeight + 0.5f;
            m_fLinePosX = 0 + tickAreaR;
            m_fLinePosY = yp;
            canvas.drawLine(0 + tickAreaR, yp, chartWidth + tickAreaR, yp, m_pPaint);
            m_fLinePosX = oldLinesLastX;
            m_fLinePosY = yp;
        }

        // Draw Sep Line on Y axis
        if (m_nIndicatorTotalHeight > 0) {
            m_pPaint.setStyle(Paint.Style.STROKE);
            m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crGrey);

            yp = 0 + m_nChartHeight + _CHART_SIZE_SEP_HEIGHT + _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT + 0.5f;

            for (int i = 0; i < m_nCntIndicatorShow; i++) {
                m_fLinePosX = 0 + tickAreaR;
                m_fLinePosY = yp;
                canvas.drawLine(0 + tickAreaR, yp, chartWidth + tickAreaR, yp, m_pPaint);
                m_fLinePosX = oldLinesLastX;
                m_fLinePosY = yp;

                yp += m_nIndicatorHeight;
            }
        }

        //===========================================
        // Draw day divider lines
        float xp;
        ChartData cdata;
        if (m_pChartData != null && m_nCntDataDraw > 1 && m_nChartStartPos > 0) {
            switch (m_nPeriodKind) {
                case 0:
                case 6:
                case 4:
                case 5:
                {
                    int iPos = m_nCurStartOffset;
                    int xPos = m_nChartStartPos;

                    if (xPos > m_nCntDataDraw - 1)
                        xPos = m_nCntDataDraw - 1;
                    if (iPos < 0)
                        iPos = 0;

                    cdata = m_pChartData[xPos];
                    int curXVal = cdata.nDate;
                    int curIVal = m_pChartData[iPos].nDate;

                    if (curXVal != curIVal) {
                        xp = m_xpOrg;
                        if (((int) (m_fBarWidth - m_fTailWidth)) % 2 == 0) {
                            xp -= 0.5;
                        } else {
                            if ((m_fBarSpace - m_fBarWidth) >= 2)
                                xp--;
                        }

                        m_pPaint.setPathEffect(null);

                        m_pPaint.setStyle(Paint.Style.STROKE);
                        m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crDayDivVertLine);

                        for (int i = xPos - 1; i >= iPos; i--) {
                            cdata = m_pChartData[i + 1];
                            int xDate = cdata.nDate;

                            cdata = m_pChartData[i];
                            int iDate = cdata.nDate;

                            if (xDate == iDate)
                                continue;

                            float xpl = xp + m_fBarSpace * (float) (m_nChartStartPos - i);

                            m_fLinePosX = xpl;
                            m_fLinePosY = 0;
                            canvas.drawLine(xpl, 0, xpl, (0 + m_nChartHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT), m_pPaint);
                            m_fLinePosX = xpl;
                            m_fLinePosY = 0 + m_nChartHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT;

                            if (m_nIndicatorTotalHeight > 0) {
                                m_fLinePosX = xpl;
                                m_fLinePosY = 0 + m_nChartHeight + _CHART_SIZE_SEP_HEIGHT;
                                canvas.drawLine(xpl, (0 + m_nChartHeight + _CHART_SIZE_SEP_HEIGHT), xpl, (0 + m_nChartHeight + m_nIndicatorTotalHeight), m_pPaint);
                                m_fLinePosX = xpl;
                                m_fLinePosY = 0 + m_nChartHeight + m_nIndicatorTotalHeight;
                            }
                        }
                    }
                }
                break;
            }
        }

        // Indicator TopBar
        if (m_nIndicatorTotalHeight > 0) {
            m_pPaint.setStyle(Paint.Style.FILL);
            m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crSepBar);

            float yPos = 0 + m_nChartHeight;
            for (int i = 0; i < m_nCntIndicatorShow; i++) {
                // Sep. bar is drawn on top of each indicator area
                m_rcBar_main.set(0 + tickAreaR, yPos, clientWidth + 0 + tickAreaR, yPos + _CHART_SIZE_SEP_HEIGHT);
                canvas.drawRect(m_rcBar_main, m_pPaint);

                yPos += m_nIndicatorHeight;
            }
        }

        m_pPaint.setPathEffect(null);
        m_pPaint.setStrokeCap(Paint.Cap.ROUND);
        m_pPaint.setStrokeJoin(Paint.Join.ROUND);

        if (m_pChartData != null) {
            //====================================================
            // Price Volume Info
            if (m_bDrawOverlayPriceVolume && m_pVolumePriceInfo.IsValid()) {
                int n = m_pVolumePriceInfo.m_nCount;
                int iChartValHeight = (int) ((float) (m_nHighestPrice - m_nHighestClosingPrice) * m_fVertUnit);
                int iVolToChartHeight = (int) ((float) (m_nHighestPrice - m_nLowestClosingPrice) * m_fVertUnit);

                // Determine bar vertical area
                int rectH = iChartValHeight + ScreenScale.toScaledX(1) + chartTopBarTotalHeight;
                int rectHeight = iVolToChartHeight + chartTopBarTotalHeight - rectH;

                int h = (rectHeight - (n - 1) * 1) / n;
                if (h >= 1) {
                    int gapHeight;
                    if (h > 15) {
                        h--;
                        gapHeight = 2;
                    } else {
                        gapHeight = 1;
                    }

                    // y Offset
                    rectH += (rectHeight - (n * h + (n - 1) * gapHeight)) / 2;

                    // 현재가 정보
                    int curPriceIndex = m_pVolumePriceInfo.m_nCurrentPriceIndex;

                    // 최대 거래 가격 정보
                    int maxVolIndex = m_pVolumePriceInfo.m_nMaxVolumePriceIndex;

                    // 거래대금 정보
                    ChartVolumePriceData[] pdata = m_pVolumePriceInfo.m_pData;

                    float yBar = rectH;
                    for (int i = 0; i < n; i++) {
                        int idx = n - i - 1;
                        int xh = (int) (pdata[idx].fPercent / pdata[maxVolIndex].fPercent * (chartWidth - 7));
                        if (xh > 0) {
                            int barHeight = h;
                            float barTop = yBar;
                            if (idx == curPriceIndex) {
                                // Frame of the current price bar
                                m_pPaint.setStyle(Paint.Style.FILL);
                                m_pPaint.setColor(m_pLineColors.s_crPriceVolumeFrame);
                                m_rcBar_main.set(0, yBar, xh + 0, h + yBar);
                                canvas.drawRect(m_rcBar_main, m_pPaint);

                                xh--;
                                barHeight = h - 2;
                                barTop = yBar + 1;
                            }

                            if (barHeight > 0 && xh > 0) {
                                // Draw vertical bar
                                m_pPaint.setStyle(Paint.Style.FILL);
                                m_pPaint.setColor(m_pLineColors.s_crPriceVolumeBar);
                                m_rcBar_main.set(0, barTop, xh + 0, barHeight + barTop);
                                canvas.drawRect(m_rcBar_main, m_pPaint);
                            }
                        }

                        if (h >= 4) {
                            String strNo = GetNumberString3((long) pdata[idx].lVolume);

                            strNo += String.format(const_.S2(5548), (float) pdata[idx].fPercent * 100);

                            if (idx == maxVolIndex)
                                strNo += String.format(const_.S2(5549), pdata[idx].fPriceMax, pdata[idx].fPriceMin);

                            float xPos;
                            int drawMode;
                            if (m_pPaint.measureText(strNo) > (xh - 10)) {
                                xPos = 7;
                                drawMode = 0;
                            } else {
                                xPos = 0 + xh - 1 - 3;
                                drawMode = 2;
                            }

                            float yPos = (h - 7) / 2 + yBar;
                            m_pPaint.setStyle(Paint.Style.FILL);
                            m_pPaint.setColor(m_pLineColors.s_crPriceVolumeText);
                            ChartDrawTextAtPoint(canvas, m_pPaint, xPos, yPos, strNo, drawMode);
                        }
                        yBar += h + gapHeight;
                    }
                }
            }
            //---------------------------------------------------

            if (m_bDrawOverlayIchmoku) {
                int idx_Ichmoku = 0;
                for (int k = 0; k < m_nCntOverlayIndicator; k++) {
                    if (m_nOverlayIndicatorSet[k] == 8) {
                        idx_Ichmoku = k;
                        break;
                    }
                }

                canvas.save();
                m_rcClip.set(0, chartTopBarTotalHeight, chartWidth - 0 + tickAreaR, (chartTopBarTotalHeight + 0 + m_nChartHeight - chartTopBarTotalHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT));
                canvas.clipRect(m_rcClip);

                m_pPaint.setStrokeWidth(1);
                m_pPaint.setPathEffect(null);

                float xPos = (int) (m_xpOrg + 0 + (int) (m_fBarWidth / 2) + 0.5f);
                int n = 0;
                while (n < m_nCntDataScrn) {
                    if (m_nChartStartPos - n + (m_pConfig.Ichmoku_Mid_Period - 1) < 0)
                        break;

                    int posX = m_nChartStartPos - n;
                    float v1 = -1f;
                    float v2 = -1f;
                    if (posX < m_nCntDataDraw) {
                        if (posX >= 0) {
                            cdata = m_pChartData[posX];
                            v1 = cdata.fOverlayVal[idx_Ichmoku][3];
                            v2 = cdata.fOverlayVal[idx_Ichmoku][4];
                        } else {
                            v1 = (float) m_fOverlayVal[n - m_nChartStartPos - 1][0];
                            v2 = (float) m_fOverlayVal[n - m_nChartStartPos - 1][1];
                        }
                    }

                    if (v1 >= 0 && v2 >= 0 && v1 != v2) {
                        if (v1 > v2) {
                            m_pPaint.setStyle(Paint.Style.STROKE);
                            m_pPaint.setColor(m_pConfig.IM4_Color);
                        } else if (v1 < v2)
                        {
                            m_pPaint.setStyle(Paint.Style.STROKE);
                            m_pPaint.setColor(m_pConfig.IM5_Color);
                        }

                        //경계선까지 칠하기
                        float yPos = (m_nHighestPrice - v1) * m_fVertUnit + chartTopBarTotalHeight;
                        m_fLinePosX = xPos;
                        m_fLinePosY = yPos;

                        float yPos2 = (m_nHighestPrice - v2) * m_fVertUnit + chartTopBarTotalHeight;
                        canvas.drawLine(xPos, yPos, xPos, yPos2, m_pPaint);
                        m_fLinePosX = xPos;
                        m_fLinePosY = yPos2;

                    }
                    xPos += m_fBarSpace;
                    n++;
                }

                canvas.restore();
            }

            // Draw overlay indicators
            for (int idxOvlyIndicator = 0; idxOvlyIndicator < m_nCntOverlayIndicator; idxOvlyIndicator++) {
                //======================================
                // Moving Average
                if (m_nOverlayIndicatorSet[idxOvlyIndicator] == 1) {
                    canvas.save();
                    m_rcClip.set(0, chartTopBarTotalHeight, chartWidth + tickAreaR, (0 + chartTopBarTotalHeight + m_nChartHeight - chartTopBarTotalHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT));
                    canvas.clipRect(m_rcClip);

                    m_pPaint.setPathEffect(null);

                    for (int i = 0; i < m_nCntMA; i++) {
                        xp = m_xpOrg + (int) (m_fBarWidth / 2);

                        int color;
                        float width;
                        m_pPaint.setStyle(Paint.Style.STROKE);
                        switch (i) {
                            case 0:
                                color = m_pConfig.MA1_Color;
                                width = 1 + m_pConfig.MA1_Width;
                                break;
                            case 1:
                                color = m_pConfig.MA2_Color;
                                width = 1 + m_pConfig.MA2_Width;
                                break;
                            case 2:
                                color = m_pConfig.MA3_Color;
                                width = 1 + m_pConfig.MA3_Width;
                                break;
                            case 3:
                                color = m_pConfig.MA4_Color;
                                width = 1 + m_pConfig.MA4_Width;
                                break;
                            case 4:
                                color = m_pConfig.MA5_Color;
                                width = 1 + m_pConfig.MA5_Width;
                                break;
                            case 5:
                                color = m_pConfig.MA6_Color;
                                width = 1 + m_pConfig.MA6_Width;
                                break;
                            default:
                                color = 0xff000000;
                                width = 1;
                                break;
                        }
                        m_pPaint.setColor(color);
                        m_pPaint.setStrokeWidth(width);

                        int maPeriod = m_nMAPeriod[i];
                        if (maPeriod <= 0)
                            continue;

                        int lastOff = 0; // number of points drawn so far (ma can be invalid)
                        int n = 0;
                        while (n < m_nCntDataScrn) {
                            int posX = m_nChartStartPos - n;
                            if (posX < 0)
                                break;

                            float val = -1f;

                            if (posX < m_nCntDataDraw && posX + maPeriod - 1 < m_nCntDataTotal) {
                                cdata = m_pChartData[posX];
                                val = cdata.fOverlayVal[idxOvlyIndicator][i];
                            }

                            if (val >= 0) {
                                float yPos = (m_nHighestPrice - val) * m_fVertUnit + chartTopBarTotalHeight;
                                if (lastOff == 0) {
                                    m_fLinePosX = xp;
                                    m_fLinePosY = yPos;
                                } else {
                                    canvas.drawLine(m_fLinePosX, m_fLinePosY, xp, yPos, m_pPaint);
                                    m_fLinePosX = xp;
                                    m_fLinePosY = yPos;
                                }
                                lastOff++;
                            }
                            xp += m_fBarSpace;
                            n++;
                        }
                    }
                    canvas.restore();
                } else if (m_nOverlayIndicatorSet[idxOvlyIndicator] == 2) {
                    // Bollinger band
                    canvas.save();
                    m_rcClip.set(0, chartTopBarTotalHeight, chartWidth + tickAreaR, (0 + chartTopBarTotalHeight + m_nChartHeight - chartTopBarTotalHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT));
                    canvas.clipRect(m_rcClip);

                    m_pPaint.setPathEffect(null);

                    int maPeriod = m_pConfig.BollingerBand_Period;
                    for (int i = 0; i < 3; i++) {
                        xp = m_xpOrg + (int) (m_fBarWidth / 2);

                        int color;
                        float width;
                        switch (i) {
                            case 0:
                                color = m_pConfig.BB1_Color;
                                width = 1 + m_pConfig.BB1_Width;
                                break;
                            case 1:
                                color = m_pConfig.BB2_Color;
                                width = 1 + m_pConfig.BB2_Width;
                                break;
                            case 2:
                                color = m_pConfig.BB3_Color;
                                width = 1 + m_pConfig.BB3_Width;
                                break;
                            default:
                                color = 0xff000000;
                                width = 1;
                                break;
                        }
                        m_pPaint.setStyle(Paint.Style.STROKE);
                        m_pPaint.setColor(color);
                        m_pPaint.setStrokeWidth(width);

                        int lastOff = 0; // number of points drawn so far (ma can be invalid)
                        int n = 0;
                        while (n < m_nCntDataScrn) {
                            int posX = m_nChartStartPos - n;
                            if (posX < 0)
                                break;

                            float val = -1f;

                            // Check bounds
                            boolean bFill = false;
                            if (posX < m_nCntDataDraw && posX + maPeriod - 1 < m_nCntDataTotal) {
                                val = m_pChartData[posX].fOverlayVal[idxOvlyIndicator][i];
                                bFill = true;
                            }

                            if (bFill) {
                                float yPos = (m_nHighestPrice - val) * m_fVertUnit + chartTopBarTotalHeight;

                                if (lastOff == 0) {
                                    m_fLinePosX = xp;
                                    m_fLinePosY = yPos;
                                } else {
                                    canvas.drawLine(m_fLinePosX, m_fLinePosY, xp, yPos, m_pPaint);
                                    m_fLinePosX = xp;
                                    m_fLinePosY = yPos;
                                }
                                lastOff++;
                            }
                            xp += m_fBarSpace;
                            n++;
                        }
                    }
                    canvas.restore();
                } else if (m_nOverlayIndicatorSet[idxOvlyIndicator] == 4) {
                    // Envelope
                    canvas.save();
                    m_rcClip.set(0, chartTopBarTotalHeight, chartWidth + tickAreaR, (0 + chartTopBarTotalHeight + m_nChartHeight - chartTopBarTotalHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT));
                    canvas.clipRect(m_rcClip);

                    m_pPaint.setPathEffect(null);

                    int maPeriod = m_pConfig.Envelope_Period;
                    for (int i = 0; i < 3; i++) {
                        xp = m_xpOrg + (int) (m_fBarWidth / 2);

                        int color;
                        float width;
                        switch (i) {
                            case 0:
                                color = m_pConfig.EV1_Color;
                                width = 1 + m_pConfig.EV1_Width;
                                break;
                            case 1:
                                color = m_pConfig.EV2_Color;
                                width = 1 + m_pConfig.EV2_Width;
                                break;
                            case 2:
                                color = m_pConfig.EV3_Color;
                                width = 1 + m_pConfig.EV3_Width;
                                break;
                            default:
                                color = 0xff000000;
                                width = 1;
                                break;
                        }
                        m_pPaint.setStyle(Paint.Style.STROKE);
                        m_pPaint.setColor(color);
                        m_pPaint.setStrokeWidth(width);

                        int lastOff = 0; // number of points drawn so far (ma can be invalid)
                        int n = 0;
                        while (n < m_nCntDataScrn) {
                            int posX = m_nChartStartPos - n;
                            if (posX < 0)
                                break;

                            float val = -1f;

                            boolean bFill = false;
                            if (posX < m_nCntDataDraw && posX + maPeriod - 1 < m_nCntDataTotal) {
                                val = m_pChartData[posX].fOverlayVal[idxOvlyIndicator][i];
                                bFill = true;
                            }

                            if (bFill) {
                                float yPos = (m_nHighestPrice - val) * m_fVertUnit + chartTopBarTotalHeight;

                                if (lastOff == 0) {
                                    m_fLinePosX = xp;
                                    m_fLinePosY = yPos;
                                } else {
                                    canvas.drawLine(m_fLinePosX, m_fLinePosY, xp, yPos, m_pPaint);
                                    m_fLinePosX = xp;
                                    m_fLinePosY = yPos;
                                }
                                lastOff++;
                            }
                            xp += m_fBarSpace;
                            n++;
                        }
                    }
                    canvas.restore();
                } else if (m_nOverlayIndicatorSet[idxOvlyIndicator] == 8) {
                    // Ichimoku
                    canvas.save();
                    m_rcClip.set(0, chartTopBarTotalHeight, chartWidth + tickAreaR, (0 + chartTopBarTotalHeight + m_nChartHeight - chartTopBarTotalHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT));
                    canvas.clipRect(m_rcClip);

                    m_pPaint.setStrokeWidth(1);
                    m_pPaint.setPathEffect(null);

                    for (int i = 0; i < 5; i++) {
                        xp = m_xpOrg + (int) (m_fBarWidth / 2);

                        int color;
                        float width;
                        switch (i) {
                            case 0:
                                color = m_pConfig.IM1_Color;
                                width = 1 + m_pConfig.IM1_Width;
                                break;
                            case 1:
                                color = m_pConfig.IM2_Color;
                                width = 1 + m_pConfig.IM2_Width;
                                break;
                            case 2:
                                color = m_pConfig.IM3_Color;
                                width = 1 + m_pConfig.IM3_Width;
                                break;
                            case 3:
                                color = m_pConfig.IM4_Color;
                                width = 1 + m_pConfig.IM4_Width;
                                break;
                            case 4:
                                color = m_pConfig.IM5_Color;
                                width = 1 + m_pConfig.IM5_Width;
                                break;
                            default:
                                color = 0xff000000;
                                width = 1;
                                break;
                        }
                        m_pPaint.setStyle(Paint.Style.STROKE);
                        m_pPaint.setColor(color);
                        m_pPaint.setStrokeWidth(width);

                        int lastOff = 0; // number of points drawn so far (ma can be invalid)
                        int n = 0;
                        while (n < m_nCntDataScrn) {
                            // Leading spans extend into the future by the mid period
                            if (i < 3 ? m_nChartStartPos - n < 0 : m_nChartStartPos - n + (m_pConfig.Ichmoku_Mid_Period - 1) < 0)
                                break;

                            int posX = m_nChartStartPos - n;
                            float val = -1f;

                            if (posX < m_nCntDataDraw) {
                                if (posX >= 0) {
                                    cdata = m_pChartData[posX];
                                    val = cdata.fOverlayVal[idxOvlyIndicator][i];
                                } else {
                                    if (i >= 3)
                                        val = (float) m_fOverlayVal[n - m_nChartStartPos - 1][i - 3];
                                }
                            }

                            if (val >= 0) {
                                float yPos = (m_nHighestPrice - val) * m_fVertUnit + chartTopBarTotalHeight;
                                if (lastOff == 0) {
                                    m_fLinePosX = xp;
                                    m_fLinePosY = yPos;
                                } else {
                                    canvas.drawLine(m_fLinePosX, m_fLinePosY, xp, yPos, m_pPaint);
                                    m_fLinePosX = xp;
                                    m_fLinePosY = yPos;
                                }
                                lastOff++;
                            }
                            xp += m_fBarSpace;
                            n++;
                        }
                    }
                    canvas.restore();
                } else if (m_nOverlayIndicatorSet[idxOvlyIndicator] == 32) {
                    // Pivot
                    canvas.save();
                    m_rcClip.set(0, chartTopBarTotalHeight, chartWidth + tickAreaR, (0 + chartTopBarTotalHeight + m_nChartHeight - chartTopBarTotalHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT));
                    canvas.clipRect(m_rcClip);

                    m_pPaint.setPathEffect(null);

                    for (int i = 0; i < 5; i++) {
                        xp = m_xpOrg + (int) (m_fBarWidth / 2);

                        switch (i) {
                            case 0:
                                m_pPaint.setStrokeWidth(m_pLineWidth.s_fLinePivotSecondResistance);
                                m_pPaint.setStyle(Paint.Style.STROKE);
                                m_pPaint.setColor(m_pLineColors.s_crLinePivotSecondResistance);
                                break;
                            case 1:
                                m_pPaint.setStrokeWidth(m_pLineWidth.s_fLinePivotFirstResistance);
                                m_pPaint.setStyle(Paint.Style.STROKE);
                                m_pPaint.setColor(m_pLineColors.s_crLinePivotFirstResistance);
                                break;
                            case 2:
                                m_pPaint.setStrokeWidth(m_pLineWidth.s_fLinePivotPoint);
                                m_pPaint.setStyle(Paint.Style.STROKE);
                                m_pPaint.setColor(m_pLineColors.s_crLinePivotPoint);
                                break;
                            case 3:
                                m_pPaint.setStrokeWidth(m_pLineWidth.s_fLinePivotFirstSupport);
                                m_pPaint.setStyle(Paint.Style.STROKE);
                                m_pPaint.setColor(m_pLineColors.s_crLinePivotFirstSupport);
                                break;
                            case 4:
                                m_pPaint.setStrokeWidth(m_pLineWidth.s_fLinePivotSecondSupport);
                                m_pPaint.setStyle(Paint.Style.STROKE);
                                m_pPaint.setColor(m_pLineColors.s_crLinePivotSecondSupport);
                                break;
                        }

                        int lastOff = 0; // number of points drawn so far (ma can be invalid)
                        int n = 0;
                        while (n < m_nCntDataScrn) {
                            int posX = m_nChartStartPos - n;
                            if (posX < 0)
                                break;

                            float val = -1f;

                            boolean bFill = false;
                            if (posX < m_nCntDataDraw && posX + 1 < m_nCntDataTotal) {
                                val = m_pChartData[posX].fOverlayVal[idxOvlyIndicator][i];
                                bFill = true;
                            }

                            if (bFill) {
                                float yPos = (m_nHighestPrice - val) * m_fVertUnit + chartTopBarTotalHeight;

                                if (lastOff == 0) {
                                    m_fLinePosX = xp;
                                    m_fLinePosY = yPos;
                                } else {
                                    canvas.drawLine(m_fLinePosX, m_fLinePosY, xp, yPos, m_pPaint);
                                    m_fLinePosX = xp;
                                    m_fLinePosY = yPos;
                                }
                                lastOff++;
                            }
                            xp += m_fBarSpace;
                            n++;
                        }
                    }

                    canvas.restore();
                } else if (m_nOverlayIndicatorSet[idxOvlyIndicator] == 64) {
                    // Minute pivot
                    canvas.save();
                    m_rcClip.set(0, chartTopBarTotalHeight, chartWidth + tickAreaR, (0 + chartTopBarTotalHeight + m_nChartHeight - chartTopBarTotalHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT));
                    canvas.clipRect(m_rcClip);

                    m_pPaint.setPathEffect(null);

                    for (int i = 0; i < 5; i++) {
                        xp = m_xpOrg + (int) (m_fBarWidth / 2);

                        switch (i) {
                            case 0:
                                m_pPaint.setStrokeWidth(m_pLineWidth.s_fLinePivotMinuteSecondResistance);
                                m_pPaint.setStyle(Paint.Style.STROKE);
                                m_pPaint.setColor(m_pLineColors.s_crLinePivotMinuteSecondResistance);
                                break;
                            case 1:
                                m_pPaint.setStrokeWidth(m_pLineWidth.s_fLinePivotMinuteFirstResistance);
                                m_pPaint.setStyle(Paint.Style.STROKE);
                                m_pPaint.setColor(m_pLineColors.s_crLinePivotMinuteFirstResistance);
                                break;
                            case 2:
                                m_pPaint.setStrokeWidth(m_pLineWidth.s_fLinePivotMinutePoint);
                                m_pPaint.setStyle(Paint.Style.STROKE);
                                m_pPaint.setColor(m_pLineColors.s_crLinePivotMinutePoint);
                                break;
                            case 3:
                                m_pPaint.setStrokeWidth(m_pLineWidth.s_fLinePivotMinuteFirstSupport);
                                m_pPaint.setStyle(Paint.Style.STROKE);
                                m_pPaint.setColor(m_pLineColors.s_crLinePivotMinuteFirstSupport);
                                break;
                            case 4:
                                m_pPaint.setStrokeWidth(m_pLineWidth.s_fLinePivotMinuteSecondSupport);
                                m_pPaint.setStyle(Paint.Style.STROKE);
                                m_pPaint.setColor(m_pLineColors.s_crLinePivotMinuteSecondSupport);
                                break;
                        }

                        int lastOff = 0; // number of points drawn so far (ma can be invalid)
                        int n = 0;
                        while (n < m_nCntDataScrn) {
                            int posX = m_nChartStartPos - n;
                            if (posX < 0)
                                break;

                            float val = -1f;

                            boolean bFill = false;
                            if (m_nPeriodKind == 7 || m_nPeriodKind == 1 || m_nPeriodKind == 2 || m_nPeriodKind == 3) {
                                if (posX < m_nCntDataDraw && posX + 1 < m_nCntDataTotal) {
                                    val = m_pChartData[posX].fOverlayVal[idxOvlyIndicator][i];
                                    bFill = true;
                                }
                            } else {
                                if (posX < m_nCntDataDraw) {
                                    val = m_pChartData[posX].fOverlayVal[idxOvlyIndicator][i];
                                    if (m_pChartData[posX].fOverlayVal[idxOvlyIndicator][2] >= 0)
                                        bFill = true;
                                }
                            }

                            if (bFill) {
                                float yPos = (m_nHighestPrice - val) * m_fVertUnit + chartTopBarTotalHeight;

                                if (lastOff == 0) {
                                    m_fLinePosX = xp;
                                    m_fLinePosY = yPos;
                                } else {
                                    canvas.drawLine(m_fLinePosX, m_fLinePosY, xp, yPos, m_pPaint);
                                    m_fLinePosX = xp;
                                    m_fLinePosY = yPos;
                                }
                                lastOff++;
                            }
                            xp += m_fBarSpace;
                            n++;
                        }
                    }

                    canvas.restore();
                }
            }

            m_pPaint.setStrokeWidth(1);
        }

        // Draw stock candles
        if (m_pChartData != null) {
            if (graph_view == 1) {
                m_pPaint.setStrokeWidth(2);
                m_pPaint.setPathEffect(null);
            }

            xp = m_xpOrg;
            if (graph_view == 1) {
                xp += 0 + (int) (m_fBarWidth / 2);

                m_pPaint.setStyle(Paint.Style.STROKE);
                m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crLineChart);
            }

            int n = 0;
            int lastOff = 0;
            int derivative = 1;

            while (n < m_nCntDataScrn) {
                int posX = m_nChartStartPos - n;
                if (posX < 0)
                    break;

                if (posX < m_nCntDataDraw) {
                    cdata = m_pChartData[posX];

                    if (graph_view == 0) {
                        // Candle
                        int diff = cdata.nClosingPrice - cdata.nOpeningPrice;

                        if (diff == 0) {
                            int i = 1;
                            while (posX + i < m_nCntDataTotal) {
                                ChartData cdata_i;
                                cdata_i = m_pChartData[posX + i];

                                diff = cdata.nClosingPrice - cdata_i.nClosingPrice;
                                if (diff == 0) {
                                    diff = cdata_i.nClosingPrice - cdata_i.nOpeningPrice;
                                    if (diff == 0) {
                                        i++;
                                        continue;
                                    }
                                }

                                break;
                            }
                        }
                        // Keep the previous direction when no change is found
                        if (diff != 0)
                            derivative = diff;

                        // Draw vertical bar, color depends on price direction
                        m_pPaint.setStyle(Paint.Style.FILL);
                        m_pPaint.setColor(derivative > 0 ? s_pChartColor[m_nColorSet].s_crRed : s_pChartColor[m_nColorSet].s_crBlue);

                        int val = cdata.nClosingPrice - cdata.nOpeningPrice;
                        if (val < 0)
                            val *= -1;
                        int ordinate = cdata.nClosingPrice <= cdata.nOpeningPrice ? cdata.nOpeningPrice : cdata.nClosingPrice;

                        float bar_top = (float) m_nHighestPrice - (float) ordinate;
                        bar_top *= m_fVertUnit;
                        float bar_height = (float) val * m_fVertUnit;
                        if (bar_height < 1.0f)
                            bar_height = 1.0f;

                        m_rcBar_main.set(xp, chartTopBarTotalHeight + bar_top, xp + m_fBarWidth, chartTopBarTotalHeight + bar_top + bar_height);
                        canvas.drawRect(m_rcBar_main, m_pPaint);

                        // Draw vertical line starting from cap of bar
                        val = cdata.nHighestPrice - cdata.nLowestPrice;
                        ordinate = (int) (m_nHighestPrice - cdata.nHighestPrice);
                        bar_top = (float) ordinate;
                        bar_top *= m_fVertUnit;
                        bar_height = (float) val * m_fVertUnit;
                        if (bar_height < 1.0f)
                            bar_height = 1.0f;

                        m_rcBar_main.set((m_fBarWidth - m_fTailWidth) / 2.0f + xp, chartTopBarTotalHeight + bar_top, (m_fBarWidth - m_fTailWidth) / 2.0f + xp + m_fTailWidth, chartTopBarTotalHeight + bar_top + bar_height);
                        canvas.drawRect(m_rcBar_main, m_pPaint);
                    } else if (graph_view == 1) {
                        // Line
                        float yPos = ((float) m_nHighestPrice - cdata.nClosingPrice);

                        yPos *= m_fVertUnit;
                        yPos += chartTopBarTotalHeight;
                        if (lastOff == 0) {
                            m_fLinePosX = xp;
                            m_fLinePosY = yPos;
                        } else {
                            canvas.drawLine(m_fLinePosX, m_fLinePosY, xp, yPos, m_pPaint);
                            m_fLinePosX = xp;
                            m_fLinePosY = yPos;
                        }
                        lastOff++;
                    }

                    xp += m_fBarSpace;
                } else {
                    xp += m_fBarSpace;
                }

                n++;
            }
        }

        //====================================================
        // 2. Draw indicator area
        DrawIndicatorArea(canvas, chartWidth);

        //====================================================
        // 3. Draw MA on the volume indicator area
        if (m_pChartData != null && m_bDrawOverlayMA && m_nIndicatorTotalHeight > 0) {
            for (int k = 0; k < m_nCntIndicatorTotal; k++) {
                // Cur indicator index to be displayed
                int idxIndiDisplay = k;
                if (m_nCntIndicatorShow == 1 && m_nCntIndicatorTotal > 1)
                    idxIndiDisplay = m_nCurIndicatorIndex;

                if (k != idxIndiDisplay)
                    continue;

                if (m_nIndicatorSet[k] != 1)
                    continue;

                float yTop = 0 + m_nChartHeight;
                if (m_nCntIndicatorShow > 1)
                    yTop += m_nIndicatorHeight * k;

                canvas.save();

                m_rcClip.set(0, _CHART_SIZE_SEP_HEIGHT + yTop + _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT, chartWidth - 0 + tickAreaR,
                        _CHART_SIZE_SEP_HEIGHT + yTop + _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT + m_nIndicatorHeight - _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT - 0.0f - _CHART_SIZE_SEP_HEIGHT);
                canvas.clipRect(m_rcClip);

                m_pPaint.setPathEffect(null);

                for (int i = 0; i < m_nCntMA; i++) {
                    xp = m_xpOrg + (int) (m_fBarWidth / 2);

                    int color;
                    float width;
                    m_pPaint.setStyle(Paint.Style.STROKE);
                    switch (i) {
                        case 0:
                            color = m_pConfig.MA1_Color;
                            width = 1 + m_pConfig.MA1_Width;
                            break;
                        case 1:
                            color = m_pConfig.MA2_Color;
                            width = 1 + m_pConfig.MA2_Width;
                            break;
                        case 2:
                            color = m_pConfig.MA3_Color;
                            width = 1 + m_pConfig.MA3_Width;
                            break;
                        case 3:
                            color = m_pConfig.MA4_Color;
                            width = 1 + m_pConfig.MA4_Width;
                            break;
                        case 4:
                            color = m_pConfig.MA5_Color;
                            width = 1 + m_pConfig.MA5_Width;
                            break;
                        case 5:
                            color = m_pConfig.MA6_Color;
                            width = 1 + m_pConfig.MA6_Width;
                            break;
                        default:
                            color = 0xff000000;
                            width = 1;
                            break;
                    }
                    m_pPaint.setColor(color);
                    m_pPaint.setStrokeWidth(width);

                    int maPeriod = m_nMAPeriod[i];
                    if (maPeriod <= 0)
                        continue;

                    int lastOff = 0; // number of points drawn so far (ma can be invalid)
                    int n = 0;
                    while (n < m_nCntDataScrn) {
                        int posX = m_nChartStartPos - n;
                        if (posX < 0)
                            break;

                        double val = -1;

                        if (posX < m_nCntDataDraw && posX + maPeriod - 1 < m_nCntDataTotal) {
                            cdata = m_pChartData[posX];
                            val = cdata.fIndicatorVal[k][i];
                        }

                        if (val >= 0) {
                            // Scale the value between min and max trading volume
                            float yPos = m_nIndicatorHeight + 0 - _CHART_SIZE_SEP_HEIGHT
                                    - ((float) ((val - (double) m_nMinTradingVolume) * (double) (m_nIndicatorHeight - _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT + 0 - _CHART_SIZE_SEP_HEIGHT + 0)
                                    / (double) (m_nMaxTradingVolume - m_nMinTradingVolume)) + 0.0f)
                                    + (_CHART_SIZE_SEP_HEIGHT + yTop);

                            if (lastOff == 0) {
                                m_fLinePosX = xp;
                                m_fLinePosY = yPos;
                            } else {
                                canvas.drawLine(m_fLinePosX, m_fLinePosY, xp, yPos, m_pPaint);
                                m_fLinePosX = xp;
                                m_fLinePosY = yPos;
                            }
                            lastOff++;
                        }
                        xp += m_fBarSpace;
                        n++;
                    }
                }
                canvas.restore();
            }

            m_pPaint.setStrokeWidth(1);
        }


        //====================================================
        // 4. Draw axis labels and price cursor
        m_pPaint.setStyle(Paint.Style.FILL);
        m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crText);

        String strtmp;
        float yPos;

        if (m_pChartData != null) {
            float chartValXpos = tickAreaR + clientWidth - ScreenScale.toScaledX(4);
            float chartValYOff = -1 * ScreenScale.toScaledY(3);

            // Draw date/time labels on X axis
            float ofs = chartValYOff;

            for (int i = 0; i < cnt_xLine; i++) {
                int r = i + 1;
                float xpl = (int) (((float) chartWidth) / ((float) (cnt_xLine + 1)) * r + 0.5f) + 0;
                int posX = (int) ((xpl - (m_xpOrg - (int) (m_fBarSpace - m_fBarWidth) / 2)) / m_fBarSpace);

                if (m_nChartStartPos >= posX && m_nChartStartPos - posX < m_nCntDataDraw) {
                    ChartData linecdata = m_pChartData[m_nChartStartPos - posX];

                    if (m_nPeriodKind == 0 || m_nPeriodKind == 6) {
                        if (cnt_xLine >= 3) {
                            strtmp = String.format(const_.S2(5554), (int) (linecdata.nTime / 10000), (int) ((linecdata.nTime / 100) % 100), (int) (linecdata.nTime % 100));
                        } else {
                            strtmp = String.format(const_.S2(5555), (int) (linecdata.nTime / 10000), (int) ((linecdata.nTime / 100) % 100));
                        }
                    } else if (m_nPeriodKind == 4 || m_nPeriodKind == 5) {
                        if (cnt_xLine >= 3) {
                            strtmp = String.format(const_.S2(5552), (int) ((linecdata.nDate / 100) % 100), (int) (linecdata.nDate % 100), (int) (linecdata.nTime / 10000), (int) ((linecdata.nTime / 100) % 100));
                        } else {
                            strtmp = String.format(const_.S2(5553), (int) (linecdata.nTime / 10000), (int) ((linecdata.nTime / 100) % 100));
                        }
                    } else {
                        if (cnt_xLine >= 3) {
                            strtmp = String.format(const_.S2(5550), (int) (linecdata.nDate / 10000), (int) ((linecdata.nDate / 100) % 100), (int) (linecdata.nDate % 100));
                        } else {
                            strtmp = String.format(const_.S2(5551), (int) ((linecdata.nDate / 100) % 100), (int) (linecdata.nDate % 100));
                        }
                    }

                    ChartDrawTextAtPoint(canvas, m_pPaint, xpl, 0 + m_nChartHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT + ScreenScale.toScaledY(2), strtmp, 1);
                }
            }

            // Draw max and min price on the right axis
            if (m_bIntPrice)
                strtmp = GetNumberString3((int) (m_nHighestPrice));
            else
                strtmp = GetNumberString3((int) (m_nHighestPrice / m_nPriceDecimalPlacesVal)) + String.format(m_strPriceStrFormat, (int) (m_nHighestPrice % m_nPriceDecimalPlacesVal));

            yPos = chartTopBarTotalHeight;

            ChartDrawTextAtPoint(canvas, m_pPaint, chartValXpos, yPos + ofs, strtmp, 2);

            yPos = 0 + m_nChartHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT - ScreenScale.toScaledY(1);

            if (m_bIntPrice)
                strtmp = GetNumberString3((int) (m_nLowestPrice));
            else
                strtmp = GetNumberString3((int) (m_nLowestPrice / m_nPriceDecimalPlacesVal)) + String.format(m_strPriceStrFormat, (int) (m_nLowestPrice % m_nPriceDecimalPlacesVal));

            ChartDrawTextAtPoint(canvas, m_pPaint, chartValXpos, yPos + ofs, strtmp, 2);

            // Draw 3 tick prices
            for (int i = 0; i < 3; i++) {
                int r = i;
                yPos = (0 + (int) (((float) (m_nChartHeight - chartTopBarTotalHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT - ScreenScale.toScaledY(1))) / ((float) 4) * ((float) (i + 1)) + 0.5f)) + chartTopBarTotalHeight;

                int tickVal = (int) ((float) m_nLowestPrice + (4 - r - 1) * ((float) (m_nHighestPrice - m_nLowestPrice) / (float) 4) + 0.5f);
                float looseness = ((float) m_nLowestPrice + (4 - r - 1) * ((float) (m_nHighestPrice - m_nLowestPrice) / (float) 4)) - (float) tickVal;
                if (looseness < 0)
                    looseness *= -1;

                if (((float) (m_nHighestPrice - m_nLowestPrice) / (float) 4) >= 3 || looseness < 0.01f) {
                    if (m_bIntPrice)
                        strtmp = GetNumberString3(tickVal);
                    else
                        strtmp = GetNumberString3(tickVal / m_nPriceDecimalPlacesVal) + String.format(m_strPriceStrFormat, tickVal % m_nPriceDecimalPlacesVal);

                    ChartDrawTextAtPoint(canvas, m_pPaint, chartValXpos, yPos + ofs, strtmp, 2);
                }
            }

            // Draw PriceChartCursor on Price axis
            if (m_nCurPriceInfo[0] > 0) {
                int price = m_nCurPriceInfo[0];
                int diff = m_nCurPriceInfo[1];

                if (price >= m_nLowestPrice && price <= m_nHighestPrice) {
                    float priceY = (int) ((float) (m_nHighestPrice - price) * m_fVertUnit + 0.5f);
                    priceY += chartTopBarTotalHeight;

                    if (diff >= 0) {
                        m_pPaint.setStyle(Paint.Style.FILL);
                        m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crRed);
                    } else {
                        m_pPaint.setStyle(Paint.Style.FILL);
                        m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBlue);
                    }

                    float margin = ScreenScale.toScaledY(3);
                    m_rcBar_main.set(0 + clientWidth - _CHART_SIZE_RIGHT_BAR_WIDTH, priceY + ofs - margin, 0 + clientWidth - _CHART_SIZE_RIGHT_BAR_WIDTH + _CHART_SIZE_RIGHT_BAR_WIDTH, priceY + ofs - margin + _CHART_SIZE_CHART_TOP_BAR_HEIGHT);
                    canvas.drawRect(m_rcBar_main, m_pPaint);

                    m_pPaint.setStyle(Paint.Style.FILL);
                    m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBG);

                    if (m_bIntPrice)
                        strtmp = GetNumberString3(price);
                    else
                        strtmp = GetNumberString3((int) (price / m_nPriceDecimalPlacesVal)) + String.format(m_strPriceStrFormat, (int) (price % m_nPriceDecimalPlacesVal));

                    ChartDrawTextAtPoint(canvas, m_pPaint, chartValXpos, priceY + ofs, strtmp, 2);
                }

                m_pPaint.setStyle(Paint.Style.FILL);
                m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crText);
            }

            // 5. Draw Min and Max of indicator
            if (m_nIndicatorTotalHeight > 0) {
                for (int k = 0; k < m_nCntIndicatorTotal; k++) {
                    // Cur indicator index to be displayed
                    // if 2 indicators are displayed, k will be used
                    int idxIndiDisplay = k;
                    if (m_nCntIndicatorShow == 1 && m_nCntIndicatorTotal > 1)
                        idxIndiDisplay = m_nCurIndicatorIndex;

                    if (k != idxIndiDisplay)
                        continue;

                    int cur_indicator = m_nIndicatorSet[k];

                    yPos = m_nChartHeight + 0 + _CHART_SIZE_SEP_HEIGHT + _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT;
                    if (m_nCntIndicatorShow > 1)
                        yPos += (m_nIndicatorHeight) * k;

                    switch (cur_indicator) {
                        case 1:
                            if (m_nMaxTradingVolume >= 10000000) {
                                strtmp = GetNumberString3(m_nMaxTradingVolume / 1000);
                                strtmp += const_.S2(5556);
                            } else {
                                strtmp = GetNumberString3(m_nMaxTradingVolume);
                            }

                            break;
                        case 2:
                            strtmp = GetNumberString3((int) m_fMaxIndicatorVal[k]);
                            break;
                        case 6:
                        case 7: {
                            String buf;
                            float fVal = m_fMaxIndicatorVal[k];
                            if (fVal >= 0)
                                buf = "";
                            else {
                                fVal *= -1;
                                buf = const_.S2(5558);
                            }

                            long lVal = (long) ((double) (fVal * 100.0f) + 0.5);

                            buf += GetNumberString3(lVal / 100);
                            buf += String.format(const_.S2(5559), (int) (lVal % 100));

                            strtmp = buf;
                            break;
                        }
                        default:
                            strtmp = String.format(const_.S2(5557), m_fMaxIndicatorVal[k]);
                            break;
                    }
                    ChartDrawTextAtPoint(canvas, m_pPaint, chartValXpos, yPos + ofs, strtmp, 2);

                    // Draw MIN indicator value
                    yPos = 0 + m_nChartHeight + m_nIndicatorHeight - ScreenScale.toScaledY(11);
                    if (m_nCntIndicatorShow > 1)
                        yPos += (m_nIndicatorHeight) * k;

                    strtmp = null;
                    switch (cur_indicator) {
                        case 1:
                            if (m_nMinTradingVolume > 0)
                                strtmp = GetNumberString3(m_nMinTradingVolume);

                            break;
                        case 2:
                            strtmp = GetNumberString3((int) m_fMinIndicatorVal[k]);
                            break;
                        case 6:
                        case 7: {
                            String buf;
                            float fVal = m_fMinIndicatorVal[k];
                            if (fVal >= 0)
                                buf = "";
                            else {
                                fVal *= -1;
                                buf = const_.S2(5561);
                            }

                            long lVal = (long) ((double) (fVal * 100.0f) + 0.5);

                            buf += GetNumberString3(lVal / 100);
                            buf += String.format(const_.S2(5562), (int) (lVal % 100));

                            strtmp = buf;
                            break;
                        }
                        default:
                            strtmp = String.format(const_.S2(5560), m_fMinIndicatorVal[k]);
                            break;
                    }

                    if (strtmp != null)
                        ChartDrawTextAtPoint(canvas, m_pPaint, chartValXpos, yPos, strtmp, 2);
                }
            }
        }

        //====================================================
        // 6. Draw overlay indicator legends on chart area
        if (m_nOverlayIndicator != 0) {
            float x0, y0;
            float mark = ScreenScale.toScaledX(5.0f);
            float mark_height = ScreenScale.toScaledY(5.0f);

            x0 = tickAreaR + 0 + ScreenScale.toScaledX(4);
            y0 = 0 + ScreenScale.toScaledY(3);

            String strTxt;

            if (m_bDrawOverlayPriceVolume) {
                m_pPaint.setStyle(Paint.Style.FILL);
                m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBlack);

                strTxt = String.format(const_.S2(5563), m_pConfig.PriceVolume_BlockCount);
                ChartDrawTextAtPoint(canvas, m_pPaint, x0, y0, strTxt, 0);

                ScreenScale.toScaledX(4);

                y0 += chartTopBarHeight;
            }
            for (int k = 0; k < m_nCntOverlayIndicator; k++) {
                if (m_nOverlayIndicatorSet[k] == 1) {
                    m_rcBar_main.set(x0, y0 + (ScreenScale.toScaledY(7.0f) - mark_height) / 2, x0 + mark, y0 + (ScreenScale.toScaledY(7.0f) - mark_height) / 2 + mark_height);

                    m_pPaint.setStyle(Paint.Style.FILL);
                    m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBlack);
                    strTxt = const_.S2(5564);
                    xp = x0 + (ChartDrawTextAtPoint(canvas, m_pPaint, x0, y0, strTxt, 0) + ScreenScale.toScaledX(4));

                    for (int i = 0; i < m_nCntMA; i++) {
                        int color;
                        m_pPaint.setStyle(Paint.Style.FILL);
                        switch (i) {
                            case 0:
                                color = m_pConfig.MA1_Color;
                                break;
                            case 1:
                                color = m_pConfig.MA2_Color;
                                break;
                            case 2:
                                color = m_pConfig.MA3_Color;
                                break;
                            case 3:
                                color = m_pConfig.MA4_Color;
                                break;
                            case 4:
                                color = m_pConfig.MA5_Color;
                                break;
                            case 5:
                                color = m_pConfig.MA6_Color;
                                break;
                            default:
                                color = 0xff000000;
                                break;
                        }
                        m_pPaint.setColor(color);

                        int period = m_nMAPeriod[i];
                        if (period <= 0)
                            continue;

                        strTxt = Integer.toString(period);

                        m_rcBar_main.offsetTo(xp, m_rcBar_main.top);
                        canvas.drawRect(m_rcBar_main, m_pPaint);

                        xp += (mark + ScreenScale.toScaledX(2.0f));

                        xp += (ChartDrawTextAtPoint(canvas, m_pPaint, xp, y0, strTxt, 0) + ScreenScale.toScaledX(4));
                    }
                } else if (m_nOverlayIndicatorSet[k] == 2) {
                    m_rcBar_main.set(x0, y0 + (ScreenScale.toScaledY(7.0f) - mark_height) / 2, x0 + mark, y0 + (ScreenScale.toScaledY(7.0f) - mark_height) / 2 + mark_height);

                    m_pPaint.setStyle(Paint.Style.FILL);
                    m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBlack);
                    strTxt = String.format(const_.S2(5565), m_pConfig.BollingerBand_Period, GetFloatString(m_pConfig.BollingerBand_Rate)); //데이타수, 승수
                    xp = x0 + (ChartDrawTextAtPoint(canvas, m_pPaint, x0, y0, strTxt, 0) + ScreenScale.toScaledX(4));

                    for (int i = 0; i < 3; i++) {
                        m_pPaint.setStyle(Paint.Style.FILL);
                        if (i == 0) {
                            m_pPaint.setColor(m_pConfig.BB1_Color);
                            strTxt = const_.S2(5566);
                        } else if (i == 1) {
                            m_pPaint.setColor(m_pConfig.BB2_Color);
                            strTxt = const_.S2(5567);
                        } else if (i == 2) {
                            m_pPaint.setColor(m_pConfig.BB3_Color);
                            strTxt = const_.S2(5568);
                        }

                        m_rcBar_main.offsetTo(xp, m_rcBar_main.top);
                        canvas.drawRect(m_rcBar_main, m_pPaint);

                        xp += (mark + ScreenScale.toScaledX(2.0f));

                        xp += (ChartDrawTextAtPoint(canvas, m_pPaint, xp, y0, strTxt, 0) + ScreenScale.toScaledX(4));
                    }
                } else if (m_nOverlayIndicatorSet[k] == 4) {
                    m_rcBar_main.set(x0, y0 + (ScreenScale.toScaledY(7.0f) - mark_height) / 2, x0 + mark, y0 + (ScreenScale.toScaledY(7.0f) - mark_height) / 2 + mark_height);

                    m_pPaint.setStyle(Paint.Style.FILL);
                    m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBlack);
                    strTxt = String.format(const_.S2(5569), m_pConfig.Envelope_Period, GetFloatString(m_pConfig.Envelope_Percent));
                    xp = x0 + (ChartDrawTextAtPoint(canvas, m_pPaint, x0, y0, strTxt, 0) + ScreenScale.toScaledX(4));

                    for (int i = 0; i < 3; i++) {
                        m_pPaint.setStyle(Paint.Style.FILL);
                        if (i == 0) {
                            m_pPaint.setColor(m_pConfig.EV1_Color);
                            strTxt = const_.S2(5570);
                        } else if (i == 1) {
                            m_pPaint.setColor(m_pConfig.EV2_Color);
                            strTxt = const_.S2(5571);
                        } else if (i == 2) {
                            m_pPaint.setColor(m_pConfig.EV3_Color);
                            strTxt = const_.S2(5572);
                        }

                        m_rcBar_main.offsetTo(xp, m_rcBar_main.top);
                        canvas.drawRect(m_rcBar_main, m_pPaint);

                        xp += (mark + ScreenScale.toScaledX(2.0f));

                        xp += (ChartDrawTextAtPoint(canvas, m_pPaint, xp, y0, strTxt, 0) + ScreenScale.toScaledX(4));
                    }
                } else if (m_nOverlayIndicatorSet[k] == 8) {
                    m_rcBar_main.set(x0, y0 + (ScreenScale.toScaledY(7.0f) - mark_height) / 2, x0 + mark, y0 + (ScreenScale.toScaledY(7.0f) - mark_height) / 2 + mark_height);

                    m_pPaint.setStyle(Paint.Style.FILL);
                    m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBlack);
                    strTxt = String.format(const_.S2(5573), m_pConfig.Ichmoku_Short_Period, m_pConfig.Ichmoku_Mid_Period, m_pConfig.Ichmoku_Long_Period);
                    xp = x0 + (ChartDrawTextAtPoint(canvas, m_pPaint, x0, y0, strTxt, 0) + ScreenScale.toScaledX(4));

                    for (int i = 0; i < 5; i++) {
                        m_pPaint.setStyle(Paint.Style.FILL);
                        if (i == 0) {
                            m_pPaint.setColor(m_pConfig.IM1_Color);
                            strTxt = const_.S2(5574);
                        } else if (i == 1) {
                            m_pPaint.setColor(m_pConfig.IM2_Color);
                            strTxt = const_.S2(5575);
                        } else if (i == 2) {
                            m_pPaint.setColor(m_pConfig.IM3_Color);
                            strTxt = const_.S2(5576);
                        } else if (i == 3) {
                            m_pPaint.setColor(m_pConfig.IM4_Color);
                            strTxt = const_.S2(5577);
                        } else if (i == 4) {
                            m_pPaint.setColor(m_pConfig.IM5_Color);
                            strTxt = const_.S2(5578);
                        }

                        m_rcBar_main.offsetTo(xp, m_rcBar_main.top);
                        canvas.drawRect(m_rcBar_main, m_pPaint);

                        xp += (mark + ScreenScale.toScaledX(2.0f));

                        xp += (ChartDrawTextAtPoint(canvas, m_pPaint, xp, y0, strTxt, 0) + ScreenScale.toScaledX(4));
                    }
                } else if (m_nOverlayIndicatorSet[k] == 32) {
                    m_rcBar_main.set(x0, y0 + (ScreenScale.toScaledY(7.0f) - mark_height) / 2, x0 + mark, y0 + (ScreenScale.toScaledY(7.0f) - mark_height) / 2 + mark_height);

                    m_pPaint.setStyle(Paint.Style.FILL);
                    m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBlack);
                    strTxt = "Pivot";
                    xp = x0 + (ChartDrawTextAtPoint(canvas, m_pPaint, x0, y0, strTxt, 0) + ScreenScale.toScaledX(4));

                    for (int i = 0; i < 5; i++) {
                        m_pPaint.setStyle(Paint.Style.FILL);
                        if (i == 0) {
                            m_pPaint.setColor(m_pLineColors.s_crLinePivotSecondResistance);
                            strTxt = const_.S2(5579);
                        } else if (i == 1) {
                            m_pPaint.setColor(m_pLineColors.s_crLinePivotFirstResistance);
                            strTxt = const_.S2(5580);
                        } else if (i == 2) {
                            m_pPaint.setColor(m_pLineColors.s_crLinePivotPoint);
                            strTxt = const_.S2(5581);
                        } else if (i == 3) {
                            m_pPaint.setColor(m_pLineColors.s_crLinePivotFirstSupport);
                            strTxt = const_.S2(5582);
                        } else if (i == 4) {
                            m_pPaint.setColor(m_pLineColors.s_crLinePivotSecondSupport);
                            strTxt = const_.S2(5583);
                        }

                        m_rcBar_main.offsetTo(xp, m_rcBar_main.top);
                        canvas.drawRect(m_rcBar_main, m_pPaint);

                        xp += (mark + ScreenScale.toScaledX(2.0f));

                        xp += (ChartDrawTextAtPoint(canvas, m_pPaint, xp, y0, strTxt, 0) + ScreenScale.toScaledX(4));
                    }
                } else if (m_nOverlayIndicatorSet[k] == 64) {
                    m_rcBar_main.set(x0, y0 + (ScreenScale.toScaledY(7.0f) - mark_height) / 2, x0 + mark, y0 + (ScreenScale.toScaledY(7.0f) - mark_height) / 2 + mark_height);

                    m_pPaint.setStyle(Paint.Style.FILL);
                    m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBlack);
                    strTxt = "Pivot\ubd84\ubd09";
                    xp = x0 + (ChartDrawTextAtPoint(canvas, m_pPaint, x0, y0, strTxt, 0) + ScreenScale.toScaledX(4));

                    for (int i = 0; i < 5; i++) {
                        m_pPaint.setStyle(Paint.Style.FILL);
                        if (i == 0) {
                            m_pPaint.setColor(m_pLineColors.s_crLinePivotMinuteSecondResistance);
                            strTxt = const_.S2(5584);
                        } else if (i == 1) {
                            m_pPaint.setColor(m_pLineColors.s_crLinePivotMinuteFirstResistance);
                            strTxt = const_.S2(5585);
                        } else if (i == 2) {
                            m_pPaint.setColor(m_pLineColors.s_crLinePivotMinutePoint);
                            strTxt = const_.S2(5586);
                        } else if (i == 3) {
                            m_pPaint.setColor(m_pLineColors.s_crLinePivotMinuteFirstSupport);
                            strTxt = const_.S2(5587);
                        } else if (i == 4) {
                            m_pPaint.setColor(m_pLineColors.s_crLinePivotMinuteSecondSupport);
                            strTxt = const_.S2(5588);
                        }

                        m_rcBar_main.offsetTo(xp, m_rcBar_main.top);
                        canvas.drawRect(m_rcBar_main, m_pPaint);

                        xp += (mark + ScreenScale.toScaledX(2.0f));

                        xp += (ChartDrawTextAtPoint(canvas, m_pPaint, xp, y0, strTxt, 0) + ScreenScale.toScaledX(4));
                    }
                }

                y0 += chartTopBarHeight;
            }
        }

        //===========================================
        // Draw Indicator Box & SummaryTitle Marks
        if (m_nIndicatorTotalHeight > 0) {
            float x0 = tickAreaR + 0 + ScreenScale.toScaledX(4);
            float y0 = 0 + m_nChartHeight + _CHART_SIZE_SEP_HEIGHT + ScreenScale.toScaledY(3);
            String strTxt;

            for (int k = 0; k < m_nCntIndicatorTotal; k++) {
                // Cur indicator index to be displayed
                int idxIndiDisplay = k;
                if (m_nCntIndicatorShow == 1 && m_nCntIndicatorTotal > 1)
                    idxIndiDisplay = m_nCurIndicatorIndex;

                if (k != idxIndiDisplay)
                    continue;

                int cur_indicator = m_nIndicatorSet[k];

                xp = x0;
                yp = y0;
                if (m_nCntIndicatorShow > 1)
                    yp += (m_nIndicatorHeight) * k;

                float mark = ScreenScale.toScaledX(5.0f);
                float mark_height = ScreenScale.toScaledY(5.0f);

                m_rcBar_main.set(xp, yp + (ScreenScale.toScaledY(7.0f) - mark_height) / 2, xp + mark, yp + (ScreenScale.toScaledY(7.0f) - mark_height) / 2 + mark_height);

                switch (cur_indicator) {
                    case 1:
                        // Trading volume with MA
                        if (!m_bDrawOverlayMA)
                            break;

                        m_pPaint.setStyle(Paint.Style.FILL);
                        m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBlack);
                        strTxt = const_.S2(5599);
                        xp += (ChartDrawTextAtPoint(canvas, m_pPaint, xp, yp, strTxt, 0) + ScreenScale.toScaledX(4));

                        for (int i = 0; i < m_nCntMA; i++) {
                            int color;
                            m_pPaint.setStyle(Paint.Style.FILL);
                            switch (i) {
                                case 0:
                                    color = m_pConfig.MA1_Color;
                                    break;
                                case 1:
                                    color = m_pConfig.MA2_Color;
                                    break;
                                case 2:
                                    color = m_pConfig.MA3_Color;
                                    break;
                                case 3:
                                    color = m_pConfig.MA4_Color;
                                    break;
                                case 4:
                                    color = m_pConfig.MA5_Color;
                                    break;
                                case 5:
                                    color = m_pConfig.MA6_Color;
                                    break;
                                default:
                                    color = 0xff000000;
                                    break;
                            }
                            m_pPaint.setColor(color);

                            int period = m_nMAPeriod[i];
                            if (period <= 0)
                                continue;

                            strTxt = Integer.toString(period);

                            m_rcBar_main.offsetTo(xp, m_rcBar_main.top);
                            canvas.drawRect(m_rcBar_main, m_pPaint);

                            xp += (mark + ScreenScale.toScaledY(2.0f));

                            xp += (ChartDrawTextAtPoint(canvas, m_pPaint, xp, yp, strTxt, 0) + ScreenScale.toScaledY(4));
                        }
                        break;
                    case 2:
                        // MACD
                        m_pPaint.setStyle(Paint.Style.FILL);
                        m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBlack);
                        strTxt = String.format(const_.S2(5596), m_pConfig.MACD_Short_Period, m_pConfig.MACD_Long_Period, m_pConfig.MACD_Signal);
                        xp += (ChartDrawTextAtPoint(canvas, m_pPaint, xp, yp, strTxt, 0) + ScreenScale.toScaledY(4));

                        m_pPaint.setStyle(Paint.Style.FILL);
                        m_pPaint.setColor(m_pLineColors.s_crLine_MACD_MACD);
                        m_rcBar_main.offsetTo(xp, m_rcBar_main.top);
                        canvas.drawRect(m_rcBar_main, m_pPaint);

                        xp += (mark + ScreenScale.toScaledY(2.0f));

                        strTxt = const_.S2(5597);
                        xp += (ChartDrawTextAtPoint(canvas, m_pPaint, xp, yp, strTxt, 0) + ScreenScale.toScaledY(4));

                        m_pPaint.setStyle(Paint.Style.FILL);
                        m_pPaint.setColor(m_pLineColors.s_crLine_MACD_Signal);
                        m_rcBar_main.offsetTo(xp, m_rcBar_main.top);
                        canvas.drawRect(m_rcBar_main, m_pPaint);

                        xp += (mark + ScreenScale.toScaledY(2.0f));

                        ChartDrawTextAtPoint(canvas, m_pPaint, xp, yp, const_.S2(5598), 0);
                        ScreenScale.toScaledY(4);

                        break;
                    case 3:
                        // Stochastics slow
                        m_pPaint.setStyle(Paint.Style.FILL);
                        m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBlack);
                        strTxt = const_.S2(5593);
                        xp += (ChartDrawTextAtPoint(canvas, m_pPaint, xp, yp, strTxt, 0) + ScreenScale.toScaledY(4));

                        m_pPaint.setStyle(Paint.Style.FILL);
                        m_pPaint.setColor(m_pLineColors.s_crLineStochasticsSlowK);
                        m_rcBar_main.offsetTo(xp, m_rcBar_main.top);
                        canvas.drawRect(m_rcBar_main, m_pPaint);

                        xp += (mark + ScreenScale.toScaledY(2.0f));

                        strTxt = String.format(const_.S2(5594), m_pConfig.StochasticsSlow_F_Period, m_pConfig.StochasticsSlow_K_Period);
                        xp += (ChartDrawTextAtPoint(canvas, m_pPaint, xp, yp, strTxt, 0) + ScreenScale.toScaledY(4));

                        m_pPaint.setStyle(Paint.Style.FILL);
                        m_pPaint.setColor(m_pLineColors.s_crLineStochasticsSlowD);
                        m_rcBar_main.offsetTo(xp, m_rcBar_main.top);
                        canvas.drawRect(m_rcBar_main, m_pPaint);

                        xp += (mark + ScreenScale.toScaledY(2.0f));

                        strTxt = String.format(const_.S2(5595), m_pConfig.StochasticsSlow_D_Period);
                        ChartDrawTextAtPoint(canvas, m_pPaint, xp, yp, strTxt, 0);
                        ScreenScale.toScaledY(4);

                        break;
                    case 4:
                        // RSI
                        m_pPaint.setStyle(Paint.Style.FILL);
                        m_pPaint.setColor(m_pLineColors.s_crLineRSI);
                        strTxt = String.format(const_.S2(5592), m_pConfig.RSI_Period);
                        xp += (ChartDrawTextAtPoint(canvas, m_pPaint, xp, yp, strTxt, 0) + ScreenScale.toScaledY(4));

                        break;
                    case 5:
                        // Estrangement ratio
                        m_pPaint.setStyle(Paint.Style.FILL);
                        m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBlack);
                        strTxt = const_.S2(5591);
                        xp += (ChartDrawTextAtPoint(canvas, m_pPaint, xp, yp, strTxt, 0) + ScreenScale.toScaledY(4));

                        for (int i = 0; i < m_nCntEstrangementRatio; i++) {
                            int color = m_pLineColors.s_crLineEstrangementRatio[i];
                            int period = m_nEstrangementRatioPeriod[i];

                            if (period <= 0)
                                continue;

                            strTxt = Integer.toString(period);

                            m_pPaint.setStyle(Paint.Style.FILL);
                            m_pPaint.setColor(color);
                            m_rcBar_main.offsetTo(xp, m_rcBar_main.top);
                            canvas.drawRect(m_rcBar_main, m_pPaint);

                            xp += (mark + ScreenScale.toScaledY(2.0f));

                            xp += (ChartDrawTextAtPoint(canvas, m_pPaint, xp, yp, strTxt, 0) + ScreenScale.toScaledY(4));
                        }
                        break;
                    case 6:
                        // Basis
                        m_pPaint.setStyle(Paint.Style.FILL);
                        m_pPaint.setColor(m_pLineColors.s_crLineBasis);
                        strTxt = const_.S2(5590);
                        xp += (ChartDrawTextAtPoint(canvas, m_pPaint, xp, yp, strTxt, 0) + ScreenScale.toScaledY(4));
                        break;
                    case 7:
                        // Open interest
                        m_pPaint.setStyle(Paint.Style.FILL);
                        m_pPaint.setColor(m_pLineColors.s_crLineOpenInterest);
                        strTxt = const_.S2(5589);
                        xp += (ChartDrawTextAtPoint(canvas, m_pPaint, xp, yp, strTxt, 0) + ScreenScale.toScaledY(4));
                        break;
                    default:
                        break;
                }
            }
        }

        if (m_bCrossLine) {
            DrawCrossLineToolTip(canvas, m_rcClnt, chartWidth, chartTopBarTotalHeight);
        }

        // No data message box
        if (m_bDataReceived && m_pChartData == null) {
            m_pPaint.setStrokeWidth(1);
            m_pPaint.setPathEffect(null);

            int width = ScreenScale.toScaledX(200);
            int height = ScreenScale.toScaledY(26);
            float x = ((int) m_rcClnt.width() - width) / 2;
            float y = ((int) m_rcClnt.height() - height) / 3;
            m_rcBox.set(x, y, x + width, y + height);

            m_pPaint.setStyle(Paint.Style.FILL);
            m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crToolTipBg);
            canvas.drawRect(m_rcBox, m_pPaint);
            m_rcBox.set(x + 0.5f, y + 0.5f, width + (x + 0.5f) - ScreenScale.toScaledX(1), height + (y + 0.5f) - ScreenScale.toScaledY(1));

            m_pPaint.setStyle(Paint.Style.STROKE);
            m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBlack);
            canvas.drawRect(m_rcBox, m_pPaint);

            m_pPaint.setTextSize(ScreenScale.toScaledMin(13));
            float textOffset = ScreenScale.toScaledY(10);

            m_pPaint.setStyle(Paint.Style.FILL);
            m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crText);
            ChartDrawTextAtPoint(canvas, m_pPaint, x + width / 2, y + textOffset, const_.S2(5600), 1);

            m_pPaint.setTextSize(ScreenScale.toScaledMin(9));
        }

        if (offset != 0) {
            canvas.translate(offset * -1, 0);
        }
    }

	public void setMTSUIChartViewDelegate(MTSUIChartViewDelegate delegate)
	{
		m_pChartDelegate = delegate;
	}

	public void setOnHeightChangedListener(OnHeightChangedListener listener)
	{
		m_HeightChangedListener = listener;
	}

	public void setOnZoomListener(OnZoomListener listener)
	{
		m_ZoomListener = listener;
	}

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		m_nInitViewHeight = h;
		if(null != m_HeightChangedListener)
			m_HeightChangedListener.onHeightChanged();

		if(m_bDynamicLayout && h > TTSUIViewSize.CHILDFRAME_HEIGHT){
			m_nCntIndicatorShow = m_nCntIndicatorTotal;
		}else if(m_nCntIndicatorTotal <= 0)
			m_nCntIndicatorShow = 0;
		else
			m_nCntIndicatorShow = 1;

		if(m_bDynamicLayout && null != m_pUIView) {
			ViewGroup parent = (ViewGroup) m_pUIView.getParent();
			ViewGroup.MarginLayoutParams params = null;
			try {
				if (Class.forName("android.widget.FrameLayout").isInstance(parent)) {
					params = new FrameLayout.LayoutParams(w, h);
				} else if (Class.forName("android.widget.RelativeLayout").isInstance(parent)) {
					params = new RelativeLayout.LayoutParams(w, h);
				}
			} catch (ClassNotFoundException e) {
			}
			if (params != null) m_pUIView.setLayoutParams(params);
		}
		SetButton();
		m_bDrawEnabled	= false;
        m_ChartMsgHandler.sendEmptyMessage(2);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int nAction = event.getAction();
		int nCount = event.getPointerCount();
		float fX = event.getX();
		float fY = event.getY();

		switch(nAction) {
			case MotionEvent.ACTION_DOWN: {
				touchesBegan(fX, fY, event.getDownTime());
			}
			break;
			case MotionEvent.ACTION_UP:  {
				// A second tap close in time and place toggles the zoom scale
				if(m_pConfig.bUseZoomByDoubleTouch && nCount == 1 && m_nPrevDownTime > 0 && event.getDownTime() - m_nPrevDownTime < 350) {
					float diff_x = event.getX() - m_ptPrevTouch.x;
					float diff_y = event.getY() - m_ptPrevTouch.y;
					float fXYDistance = (float)Math.sqrt(diff_x*diff_x + diff_y*diff_y);
					if(fXYDistance < 100) {
						m_nPrevDownTime = 0;
						m_pPrevDownPoint = null;
						ToggleZoomScale();
					}
				}
				else {
					m_pPrevDownPoint = new PointF(event.getX(), event.getY());
					m_nPrevDownTime = event.getDownTime();
				}

				touchesEnded();
				m_bMultiTouched = false;
			}
			break;
			case MotionEvent.ACTION_MOVE:	{
				// 굉장히 맘에안들지만 일단 이동은 처리, 멀티터치 줌만 크기별 단계 적용
				if(nCount == 1) {
					if(touchesMoved(fX, fY)) return true;
					m_nPrevDownTime = 0;
					m_pPrevDownPoint = null;
				}
				else if(nCount == 2) {
					float fX1 = event.getX(0) - event.getX(1);
					float fY1 = event.getY(0) - event.getY(1);
					float fDrag = (float)Math.sqrt(fX1*fX1+fY1*fY1);
					if(!m_bMultiTouched) {
						m_PreZoomLv = m_nZoomSize;
						m_PreXYDistance = fDrag;
						touchesEnded();
						m_bMultiTouched = true;
					} else {
						int	nZoomSizeDiff = (int)((fDrag-m_PreXYDistance)/20);
						SetZoomSize(m_PreZoomLv+nZoomSizeDiff);
					}
				}
			} break;
			case MotionEvent.ACTION_CANCEL:	{
				touchesEnded();
				m_bMultiTouched = false;
			}
			break;
		}
		super.onTouchEvent(event);
		return(true);
	}

}

/*
 * Shows one or more price series as lines in a horizontally scrolling Android view, fed by two
 * request slots through the data controller and by realtime packets. SetChartParam stores the
 * request parameters and calls SendRequest; each reply reaches OnReceivePacket, which passes the
 * text to ParseReceivedPacket to merge records into m_pChartData, then resizes the scroll range
 * with SetScrollSize. m_pChartData is kept newest first: index 0 is the latest record and is drawn
 * at the right edge. onDraw turns the scroll position into m_nCurStartOffset, calls
 * SetIndicatorValues for the visible price range, then draws the grid, lines, labels and the
 * long-press crosshair.
 */
package com.telvolin.datamanager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.telvolin.ttsnet.TTSNetDataController;
import com.cyvinix.const_;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;

import unnamed.ScreenScale;

public class MTSMultiChartView extends HorizontalScrollView implements MTSMultiChartScrollView {

    /**
     * Marks "no price" in every price field. It equals Integer.MIN_VALUE, so a plain "max < price"
     * test replaces it with the first real price without a separate empty check, while minimum
     * tests must check for it explicitly.
     */
    public static final int _INVALID_PRICE_VAL = 0x80000000;

    /**
     * The border is zero, so every "0 + _CHART_SIZE_BORDER_WIDTH" offset in the drawing code adds
     * nothing; it is kept so a non-zero border would shift all coordinates the same way.
     */
    public static final int _CHART_SIZE_BORDER_WIDTH = 0;
    public static final int _CHART_SIZE_CHART_TOP_BAR_HEIGHT = ScreenScale.toScaledY(20);
    public static final int _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT = ScreenScale.toScaledY(20);
    public static final int _CHART_SIZE_SEP_HEIGHT = ScreenScale.toScaledY(1);
    /**
     * Width kept free on the right for the price axis labels and current-price tags; SetBarSize,
     * SetScrollSize, onDraw and OnReceivePacket subtract it from the view width to get the plot
     * width.
     */
    public static final int _CHART_SIZE_RIGHT_BAR_WIDTH = ScreenScale.toScaledX(51);

    public boolean m_bMultiTouched = false;
    public float m_PreZoomLv;
    public float m_PreXYDistance;
    /**
     * Chooses which packet column or realtime field fills a series' price in normal mode:
     * ParseReceivedPacket takes column 1 when true and column 0 when false, and OnRealtimePacket
     * reads field 212 or 210 accordingly.
     */
    public boolean m_bPriceData;

    /**
     * Indices into s_pChartColor; setColorSet accepts only these two values and returns without
     * change for any other.
     */
    public static final int CHART_COLOR_WHITE = 0;
    public static final int CHART_COLOR_BLACK = 1;
    public static final int CHART_COLOR_MAX = 2;

    /**
     * Period kinds are used as indices into s_nRows, which has eight entries, so each of the eight
     * kinds has a row minimum.
     */
    public static final int PERIOD_TICK = 0;
    public static final int PERIOD_MONTH = 1;
    public static final int PERIOD_WEEK = 2;
    public static final int PERIOD_DAY = 3;
    public static final int PERIOD_MINUTE = 4;
    public static final int PERIOD_HOUR = 5;
    public static final int PERIOD_SEC = 6;
    public static final int PERIOD_YEAR = 7;

    /**
     * Horizontal and vertical bits can be OR-ed, but ChartDrawTextAtPoint only tests the CENTER
     * and RIGHT bits; LEFT and TOP are zero and act as defaults.
     */
    public static final int _CHART_TEXT_ALIGN_LEFT = 0x0000;
    public static final int _CHART_TEXT_ALIGN_CENTER = 0x0001;
    public static final int _CHART_TEXT_ALIGN_RIGHT = 0x0002;
    public static final int _CHART_TEXT_ALIGN_TOP = 0x0000;
    public static final int _CHART_TEXT_ALIGN_MIDDLE = 0x0010;
    public static final int _CHART_TEXT_ALIGN_BOTTOM = 0x0020;

    /**
     * Default zoom-level index per mode: index 0 for the normal chart and index 2 for the compare
     * chart, giving bar widths 1.0 and 4.0 from s_fZoomLevel.
     */
    public static final int _CHART_DEF_ZOOM_LEVEL[] = { 0, 2 };
    /**
     * Pixels per data point for each zoom level, in ascending order; IncreaseZoomLevel relies on
     * the order to find the current level.
     */
    public static final float s_fZoomLevel[] = { 1.0f, 2.0f, 4.0f, 6.0f, 8.0f, 10.0f, 12.0f, 16.0f, 20.0f, 24.0f, 28.0f, 32.0f, 36.0f };
    /**
     * One pixel drawn, one skipped; used for the dashed grid lines.
     */
    public static final float s_pDashedLine[] = { 1.0f, 1.0f };
    /**
     * Lower bound on the number of rows SendRequest asks for, indexed by period kind.
     */
    public static final int s_nRows[] = { 144, 144, 144, 144, 144, 144, 144, 144 };

    /**
     * Per-instance table despite the prefix, filled in initWithContext with one entry per color
     * set and indexed by m_nColorSet.
     */
    public MultiChartColorInfo s_pChartColor[];

    /**
     * Records ordered newest first by date and time. Its length can exceed m_nCntDataTotal after
     * merges, so slots at or past m_nCntDataTotal may be null and must not be read.
     */
    public MultiChartData m_pChartData[];
    /**
     * Number of valid records in m_pChartData.
     */
    public int m_nCntDataTotal;
    /**
     * Records that may be drawn; lower than the total while more data is pending, so the oldest
     * records stay hidden (see SetScrollSize).
     */
    public int m_nCntDataDraw;
    /**
     * Record count that sets the scroll range; equals the draw count plus the hidden blank area
     * while data is pending.
     */
    public int m_nCntDataScroll;
    /**
     * For tick periods with a period value above one, how many ticks the newest record already
     * holds; OnRealtimePacket starts a new record once this reaches m_nPeriodVal.
     */
    public int m_nLastTickCount;
    /**
     * Series whose formatting is used for the right-axis labels, or -1 when no series has a
     * visible price.
     */
    public int m_nBasePriceIndex;
    public int m_nHighestPrice;
    public int m_nLowestPrice;
    public int m_nDataReceived;
    /**
     * In normal mode, holds the parsed records while a follow-up request is still in flight;
     * m_pChartData is null meanwhile, so drawing of lines, touches and realtime updates are
     * skipped until the last reply.
     */
    public MultiChartData m_pTempData[];
    /**
     * Index of the oldest visible record, drawn in the leftmost slot; set in onDraw as
     * m_nCurStartOffset plus the visible slot count minus one.
     */
    public int m_nChartStartPos;
    public boolean m_bEnableCrossLine;
    /**
     * Two-slot arrays indexed by request slot: slot 0 formats the main series and slot 1 the
     * second request's series. Decimal prices are stored as integers scaled by
     * m_nPriceDecimalPlacesVal.
     */
    public boolean m_bIntPrice[];
    public int m_nPriceDecimalPlacesVal[];
    public String m_strPriceStrFormat[];
    /**
     * m_nPeriodKind holds a PERIOD_ constant and m_nPeriodVal its multiplier, such as 5 for
     * five-minute records.
     */
    public int m_nPeriodKind;
    public int m_nPeriodVal;
    /**
     * Two ints per series slot: even entries hold the newest price from the current scroll start,
     * odd entries are set to 1.
     */
    public int m_nCurPriceInfo[];
    public int m_nInitViewHeight;
    public boolean m_bDrawEnabled;
    public PointF m_ptTouch;
    public PointF m_ptPrevTouch;
    public boolean m_bWaitLongPress;
    /**
     * Milliseconds added to the touch-down time before the long-press message fires; m_nTapTimeout
     * is added as well.
     */
    public int m_nLongPressTimeout;
    public int m_nTapTimeout;
    public OnHeightChangedListener m_HeightChangedListener;
    public OnZoomListener m_ZoomListener;
    /**
     * Last pen position; onDraw's series loop uses it as the start of the next line segment, so it
     * must be set before the first drawLine of each series.
     */
    public float m_fLinePosX;
    public float m_fLinePosY;
    public int m_nChartHeight;

    public Handler m_ChartMsgHandler;
    public boolean m_bCrossLine;
    public boolean m_bScroll;
    /**
     * Number of newest records scrolled off past the right edge; 0 means the latest record sits at
     * the right edge.
     */
    public int m_nCurStartOffset;
    /**
     * Shifted together with m_nCurStartOffset when a new realtime record arrives while m_bScroll
     * is set.
     */
    public int m_nPrevStartOffset;
    public TTSNetDataController m_pDC;
    public MTSService m_pService;

    public Paint m_pPaint;
    public DashPathEffect m_pDashPath;
    public RectF m_rcClnt;
    public RectF m_rcBar_main;
    public RectF m_rcBar_tip;
    /**
     * X coordinate where the leftmost visible slot starts; the slots are right-aligned, so any
     * leftover width stays at the left.
     */
    public float m_xpOrg;
    /**
     * m_fZoomSize keeps the requested zoom while m_fBarSpace holds the width actually used per
     * record after SetBarSize caps or rounds it.
     */
    public float m_fZoomSize;
    public float m_fBarSpace;
    /**
     * Pixels per price unit for the shared normal-mode scale, set in onDraw from the visible high
     * and low.
     */
    public float m_fVertUnit;
    /**
     * Number of records that fit across the plot width at the current bar width.
     */
    public int m_nCntDataScrn;
    public float m_fContentWidth;
    public float m_fContentOffset;
    /**
     * In compare mode each slot is its own request and scale; in normal mode request 0 carries
     * several series and request 1 feeds slot 6.
     */
    public boolean m_bCompareMode;
    public int m_nModeIndex;
    /**
     * Can fall below s_fZoomLevel[0] when OnReceivePacket fits many records into the plot width.
     */
    public float m_fMinZoomSize;
    public ProgressBar m_pProgressBar;
    /**
     * Zero-height child inside the scroll view; its width, set by SetContentSize, is what gives
     * the HorizontalScrollView its scroll range.
     */
    public MTSMultiChartScrollSizeView m_pScrollSizeView;
    public String m_strIOName;
    /**
     * Request parameters, group ids and continuation keys per request slot; a null parameter means
     * that slot is not used.
     */
    public String m_strParam[];
    public int m_nGID[];
    public String m_strSave[];
    /**
     * Status per request slot from the last reply; bit 0x0002 set means more records remain, which
     * drives continuation requests and AllDataReceived.
     */
    public int m_nSTAT[];
    /**
     * Non-zero while that slot's request awaits a reply; SendRequest sends nothing while either
     * slot is non-zero.
     */
    public int m_nSend[];
    /**
     * Per series slot, index into the line colour and width tables.
     */
    public int m_nLineCfgIndex[];
    public int m_nColorSet;
    public MTSMultiChartConfig m_pConfig;
    public MTSMultiChartLineConfig m_pLineConfig;
    public MTSMultiChartLineConfig.MTSMultiChartLineColor m_pLineColors;
    public MTSMultiChartLineConfig.MTSMultiChartLineWidth m_pLineWidth;
    /**
     * True in normal mode when a second request is configured; its series lives in slot 6 with its
     * own vertical scale.
     */
    public boolean m_bShowJisu;
    /**
     * Number of series in slots starting at 0; slot 6 is handled separately and is not counted.
     */
    public int m_nCntDataLine;
    /**
     * Visible high and low per series slot, computed by SetIndicatorValues; compare-mode series
     * and slot 6 are drawn against these.
     */
    public int m_nHighestDataPrice[];
    public int m_nLowestDataPrice[];
    public String m_strNames[];
    public String m_strCodes[];
    /**
     * Set when SetChartParam runs while a request is in flight; the next reply then restarts
     * loading instead of being merged.
     */
    public boolean m_bReload;
    /**
     * Time of the record at the scroll start before Refresh, used to restore the position after
     * reloading; -1 when there is none.
     */
    public int m_nRefreshVal;

    /**
     * Runs on the thread that constructed the view. Message 1 is the long-press timer and message
     * 2 finishes a size change.
     */
    public class ChartMsgHandler extends Handler {
        private ChartMsgHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            // Message 1 is scheduled by touchesBegan and removed by touchesEnded, large moves and
            // InitData, so it only arrives when the finger stayed down and nearly still.
            if (msg.what == 1) {
                OnLongPress();
            } else
            if (msg.what == 2) {
                //  Size changed
                SetBarSize(m_fZoomSize);
                // Posted from onSizeChanged so that SetBarSize runs with the new getWidth();
                // drawing stays off until this has run.
                m_bDrawEnabled = true;
                invalidate();
            }
        }
    }

    /**
     * Each constructor ends with initWithContext, so all fields are ready before the view is laid
     * out.
     */
    public MTSMultiChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }

    public MTSMultiChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public MTSMultiChartView(Context context) {
        super(context);
        initWithContext(context);
    }

    /**
     * Maps the mode to its entry in _CHART_DEF_ZOOM_LEVEL: index 1 when comparing, 0 otherwise.
     */
    public static int GetDefZoomLevel(boolean bCompareChart) {
        return _CHART_DEF_ZOOM_LEVEL[bCompareChart ? 1 : 0];
    }

    /**
     * Level 0 gives 1.0 for the normal chart and level 2 gives 4.0 for the compare chart.
     */
    public static float GetDefZoomSize(boolean bCompareChart) {
        int nDefZoomLvl = GetDefZoomLevel(bCompareChart);
        return s_fZoomLevel[nDefZoomLvl];
    }

    /**
     * Highest valid index into s_fZoomLevel, here 12, with a size of 36.0.
     */
    public static int GetMaxZoomLevel() {
        return s_fZoomLevel.length - 1;
    }

    public static float GetMaxZoomSize() {
        return s_fZoomLevel[s_fZoomLevel.length - 1];
    }

    /**
     * Draws text whose top is near yp by moving the baseline 12 scaled units down, and returns the
     * text width rounded to whole pixels so callers can advance along a row. The text alignment it
     * sets stays on the shared paint for later callers.
     */
    private int ChartDrawTextAtPoint(Canvas pCanvas, Paint pPaint, float xp, float yp, String strText, int nFlags) {
        float yo = yp + ScreenScale.toScaledY(12.0f);
        float fTextWidth = pPaint.measureText(strText);

        // CENTER is tested first, so a flag value with both CENTER and RIGHT bits centres the
        // text.
        if ((nFlags & _CHART_TEXT_ALIGN_CENTER) != 0) {
            pPaint.setTextAlign(Align.CENTER);
        } else
        if ((nFlags & _CHART_TEXT_ALIGN_RIGHT) != 0) {
            pPaint.setTextAlign(Align.RIGHT);
        } else {
            pPaint.setTextAlign(Align.LEFT);
        }

        pCanvas.drawText(strText, xp, yo, pPaint);

        // Rounds half up; a width of 37.6 returns 38.
        return (int)(fTextWidth + 0.5f);
    }

    /**
     * Draws the long-press crosshair and the tooltip for the record under the finger. Both use the
     * same coordinates as onDraw: rc is the client rect, nJTW the plot width and
     * nChartTopBarHeight the top bar height.
     */
    private void DrawCrossLineToolTip(Canvas pCanvas, RectF rc, int nJTW, int nChartTopBarHeight) {
        if (m_bCrossLine == false) {
            return;
        }

        // The origin sits half a bar left of m_xpOrg, using integer halving. With m_fBarSpace 4
        // and m_xpOrg 10 the origin is 8, so a touch at x 15 gives slot (15 - 8) / 4 = 1.
        float xpOrg = m_xpOrg - (int)m_fBarSpace / 2;
        float xPos, yPos;
        float xTouch = m_ptTouch.x;
        // Touches left of the border or right of the plot width draw nothing, not even the
        // vertical line.
        int nXPos = (int)xTouch;

        //  Vertical Line
        if (nXPos < 0 + _CHART_SIZE_BORDER_WIDTH || nXPos >= 0 + nJTW) {
            return;
        }

        m_pPaint.setStrokeWidth(1.0f);
        m_pPaint.setPathEffect(null);
        m_pPaint.setStyle(Style.STROKE);
        m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBlack);
        // Adding 0.5 places the one-pixel line on a pixel centre so it is not spread over two
        // columns.
        xPos = 0 + nXPos + 0.5f;
        m_fLinePosX = xPos;
        m_fLinePosY = 0 + _CHART_SIZE_BORDER_WIDTH;
        pCanvas.drawLine(xPos, 0 + _CHART_SIZE_BORDER_WIDTH, xPos, 0 - _CHART_SIZE_BORDER_WIDTH + rc.height(), m_pPaint);
        m_fLinePosX = xPos;
        m_fLinePosY = 0 - _CHART_SIZE_BORDER_WIDTH + rc.height();

        // Stays -1 for touches left of the origin, which ends the method after only the vertical
        // line is drawn.
        int nDataIndex = -1;

        if (xTouch >= xpOrg) {
            nDataIndex = (int)((xTouch - xpOrg) / m_fBarSpace);
        }

        if (nDataIndex < 0) {
            return;
        }

        // The slot is mapped to m_nChartStartPos - nDataIndex. The index must not be negative,
        // must not lie in the newer records scrolled off to the right, and must be below
        // m_nCntDataDraw, so blank slots show no tooltip.
        if (m_nChartStartPos - nDataIndex < 0) {
            return;
        }

        if (m_nChartStartPos - nDataIndex < m_nCurStartOffset) {
            return;
        }

        if (m_nChartStartPos - nDataIndex >= m_nCntDataDraw) {
            return;
        }

        // The horizontal line always follows series 0 on the shared scale from m_nHighestPrice and
        // m_fVertUnit, even in compare mode.
        MultiChartData pData = m_pChartData[m_nChartStartPos - nDataIndex];

        //  Horizontal Line
        yPos = 0 + (int)(((float)m_nHighestPrice - (float)pData.Price[0].nClosingPrice) * m_fVertUnit) + nChartTopBarHeight + 0.5f;
        m_fLinePosX = 0;
        m_fLinePosY = yPos;
        pCanvas.drawLine(0, yPos, 0 + nJTW, yPos, m_pPaint);
        m_fLinePosX = 0 + nJTW;
        m_fLinePosY = yPos;

        // nTTHH is the header band height, nTTH the full box height and nRowHeight the spacing of
        // text rows.
        int nTTH, nTTHH, nRowHeight;

        {
            // Height grows by one row per text row: compare mode uses two rows per series (name,
            // then value), normal mode one per series plus two for slot 6. Unscaled, three normal
            // series with slot 6 give 28 + 3*17 + 2*17 = 113.
            nTTHH = ScreenScale.toScaledY(21);

            int nRowCnt;
            nRowHeight = ScreenScale.toScaledY(17);
            nTTH = ScreenScale.toScaledY(28);

            if (m_bCompareMode) {
                nRowCnt = 2 * m_nCntDataLine;
                nTTH += nRowHeight * nRowCnt;
            } else {
                nRowCnt = m_nCntDataLine;
                nTTH += nRowHeight * nRowCnt;

                if (m_bShowJisu) {
                    nRowCnt = 2;
                    nTTH += nRowHeight * nRowCnt;
                }
            }
        }

        //  Tool Tip Box
        int nTTW = ScreenScale.toScaledX(230);
        // The box is 230 wide and placed 10 to the left of the line. If that crosses the left edge
        // it moves 10 to the right of the touch, and if it then overflows the right edge it is
        // pinned at x 0.
        double dXPos = xPos;
        float xTip = (int)(dXPos - 0.5) - nTTW - ScreenScale.toScaledX(10);
        float yTip = ScreenScale.toScaledY(3);

        if (xTip < 0 + _CHART_SIZE_BORDER_WIDTH) {
            xTip = nXPos + ScreenScale.toScaledX(10);
            if (xTip > 0 - _CHART_SIZE_BORDER_WIDTH + rc.width() - nTTW) {
                xTip = 0;
            }
        }

        // Painted in three passes: header band, body below it, then an outline inset half a pixel
        // so its stroke stays inside the box.
        m_rcBar_tip.set(xTip, yTip, xTip + nTTW, yTip + nTTHH);
        m_pPaint.setStyle(Style.FILL);
        m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crToolTipTop);
        pCanvas.drawRect(m_rcBar_tip, m_pPaint);
        m_rcBar_tip.set(xTip, yTip + nTTHH, xTip + nTTW, yTip + nTTHH + nTTH - nTTHH);
        m_pPaint.setStyle(Style.FILL);
        m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crToolTipBg);
        pCanvas.drawRect(m_rcBar_tip, m_pPaint);
        m_rcBar_tip.set(xTip + 0.5f, yTip + 0.5f, xTip + 0.5f + nTTW - ScreenScale.toScaledX(1), nTTH + yTip + 0.5f - ScreenScale.toScaledY(1));
        m_pPaint.setStyle(Style.STROKE);
        m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBlack);
        pCanvas.drawRect(m_rcBar_tip, m_pPaint);

        //  Tool Tip
        m_pPaint.setStyle(Style.FILL);
        // Text colour for all tooltip rows; the body is drawn from the top down by advancing yTip.
        m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crText);

        String strTime;
        {
            // Time fields are packed decimals: nTime as hhmmss and nDate as yyyymmdd. For example,
            // 93015 splits into 9, 30 and 15. Normal mode shows the time only, compare mode with
            // daily or longer periods shows the date only, and intraday compare shows both.
            if (m_bCompareMode == false) {
                Object pDT[] = new Object[3];
                pDT[0] =  new Integer(pData.nTime / 10000);
                pDT[1] =  new Integer((pData.nTime / 100) % 100);
                pDT[2] =  new Integer(pData.nTime % 100);
                strTime = String.format(const_.S2(5621), pDT);
            } else
            if (m_nPeriodKind != PERIOD_TICK && m_nPeriodKind != PERIOD_MINUTE && m_nPeriodKind != PERIOD_HOUR && m_nPeriodKind != PERIOD_SEC) {
                Object pDT[] = new Object[3];
                pDT[0] =  new Integer(pData.nDate / 10000);
                pDT[1] =  new Integer((pData.nDate / 100) % 100);
                pDT[2] =  new Integer(pData.nDate % 100);
                strTime = String.format(const_.S2(5622), pDT);
            } else {
                Object pDT[] = new Object[6];
                pDT[0] =  new Integer(pData.nDate / 10000);
                pDT[1] =  new Integer((pData.nDate / 100) % 100);
                pDT[2] =  new Integer(pData.nDate % 100);
                pDT[3] =  new Integer(pData.nTime / 10000);
                pDT[4] =  new Integer((pData.nTime / 100) % 100);
                pDT[5] =  new Integer(pData.nTime % 100);
                strTime = String.format(const_.S2(5623), pDT);
            }
        }

        // Names start 7 in from the left edge; prices are right-aligned 7 in from the right edge.
        float xText = xTip + ScreenScale.toScaledX(7);
        float xPrice = xTip + nTTW - ScreenScale.toScaledX(7) - 1.0f;

        yTip += ScreenScale.toScaledY(4);
        ChartDrawTextAtPoint(pCanvas, m_pPaint, xText, yTip, strTime, _CHART_TEXT_ALIGN_LEFT);
        // Moves below the header band to the first data row.
        yTip += ScreenScale.toScaledY(22);

        {
            String strData;

            // Width of a fixed label, used as the x offset of the second text column in
            // normal-mode rows.
            int nPrevGapX2 = (int)(m_pPaint.measureText(const_.S2(5624)) + 0.5f);

            for (int i = 0; i < m_nCntDataLine; i++) {
                if (m_bCompareMode) {
                    ChartDrawTextAtPoint(pCanvas, m_pPaint, xText, yTip, m_strNames[i], _CHART_TEXT_ALIGN_LEFT);
                    yTip += nRowHeight;
                    strData = const_.S2(5625);
                    ChartDrawTextAtPoint(pCanvas, m_pPaint, xText, yTip, strData, _CHART_TEXT_ALIGN_LEFT);

                    // Prices are scaled integers. With a scale of 100, 12345 prints as
                    // GetNumberString3(123) followed by the remainder 45 formatted with the slot's
                    // format string.
                    if (pData.Price[i].nClosingPrice != _INVALID_PRICE_VAL) {
                        String strPrice;
                        if (m_bIntPrice[i]) {
                            strPrice = GetNumberString3(pData.Price[i].nClosingPrice);
                        } else {
                            strPrice = GetNumberString3(pData.Price[i].nClosingPrice / m_nPriceDecimalPlacesVal[i]) + String.format(m_strPriceStrFormat[i], pData.Price[i].nClosingPrice % m_nPriceDecimalPlacesVal[i]);
                        }
                        ChartDrawTextAtPoint(pCanvas, m_pPaint, xPrice, yTip, strPrice, _CHART_TEXT_ALIGN_RIGHT);
                    }

                    yTip += nRowHeight;
                } else {
                    // Normal mode: one row per series with the name, a fixed label and the price,
                    // all formatted with slot 0's settings.
                    Object pDT[] = new Object[1];
                    pDT[0] = m_strNames[i];
                    strData = String.format(const_.S2(5626), pDT);
                    ChartDrawTextAtPoint(pCanvas, m_pPaint, xText, yTip, strData, _CHART_TEXT_ALIGN_LEFT);
                    ChartDrawTextAtPoint(pCanvas, m_pPaint, xText + nPrevGapX2, yTip, const_.S2(5627), _CHART_TEXT_ALIGN_LEFT);

                    if (pData.Price[i].nClosingPrice != _INVALID_PRICE_VAL) {
                        String strPrice;
                        if (m_bIntPrice[0]) {
                            strPrice = GetNumberString3(pData.Price[i].nClosingPrice);
                        } else {
                            strPrice = GetNumberString3(pData.Price[i].nClosingPrice / m_nPriceDecimalPlacesVal[0]) + String.format(m_strPriceStrFormat[0], pData.Price[i].nClosingPrice % m_nPriceDecimalPlacesVal[0]);
                        }
                        ChartDrawTextAtPoint(pCanvas, m_pPaint, xPrice, yTip, strPrice, _CHART_TEXT_ALIGN_RIGHT);
                    }

                    yTip += nRowHeight;
                }
            }

            // Slot 6 gets one blank row before it and uses slot 1's formatting, because its values
            // come from the second request.
            if (m_bCompareMode == false && m_bShowJisu) {
                yTip += nRowHeight;
                strData = m_strNames[6];
                ChartDrawTextAtPoint(pCanvas, m_pPaint, xText, yTip, strData, _CHART_TEXT_ALIGN_LEFT);
                ChartDrawTextAtPoint(pCanvas, m_pPaint, xText + nPrevGapX2, yTip, const_.S2(5628), _CHART_TEXT_ALIGN_LEFT);

                if (pData.Price[6].nClosingPrice != _INVALID_PRICE_VAL) {
                    String strPrice;
                    if (m_bIntPrice[1]) {
                        strPrice = GetNumberString3(pData.Price[6].nClosingPrice);
                    } else {
                        strPrice = GetNumberString3(pData.Price[6].nClosingPrice / m_nPriceDecimalPlacesVal[1]) + String.format(m_strPriceStrFormat[1], pData.Price[6].nClosingPrice % m_nPriceDecimalPlacesVal[1]);
                    }
                    ChartDrawTextAtPoint(pCanvas, m_pPaint, xPrice, yTip, strPrice, _CHART_TEXT_ALIGN_RIGHT);
                }
            }
        }
    }

    /**
     * m_pDC must have been set with SetDC first; Close, Refresh and SetChartParam all reach this.
     */
    private void EndRealtimePacket() {
        m_pDC.SendRtimeCls();
    }

    /**
     * Fills m_strCodes, which OnRealtimePacket matches against each packet's key. Each parameter
     * with the expected prefix loses its first five characters, and the text before the first
     * comma becomes a code: compare mode puts it in the slot of the same number, normal mode reads
     * only the second parameter, into slot 6. An empty code before the comma is ignored.
     */
    private void GetCodesFromParam(String strParam1, String strParam2) {
        int nStart, nEnd;

        nStart = (m_bCompareMode == false ? 1 : 0);
        nEnd = 1;

        for (int i = nStart; i <= nEnd; i++) {
            String strTemp = (i == 0 ? strParam1 : strParam2);

            if (strTemp == null) {
                continue;
            }

            if (strTemp.startsWith(const_.S2(5629)) == false) {
                continue;
            }

            strTemp = strTemp.substring(5);

            int nIndex;
            nIndex = strTemp.indexOf(',');

            if (nIndex > 0) {
                int nCodeIndex = (m_bCompareMode ? i : 6);
                m_strCodes[nCodeIndex] = strTemp.substring(0, nIndex);
            }
        }

        // Normal mode also takes the series codes from the first parameter: after two leading
        // tokens, each further token is a code, stored in order in slots 0 up to m_nCntDataLine -
        // 1. Parameters with fewer than three tokens set no series codes.
        if (m_bCompareMode == false && strParam1 != null) {
            StringTokenizer st = new StringTokenizer(strParam1, const_.S2(5630));

            int nTokenCnt = st.countTokens();

            if (nTokenCnt >= 3) {
                st.nextToken();
                nTokenCnt--;
                st.nextToken();
                nTokenCnt--;
                if (nTokenCnt > m_nCntDataLine) {
                    nTokenCnt = m_nCntDataLine;
                }

                for (int i = 0; i < nTokenCnt; i++) {
                    m_strCodes[i] = st.nextToken();
                }
            }
        }
    }

    private String GetFloatString(float fVal) {
        Object pData[] = new Object[1];
        pData[0] =  new Float(fVal);
        String strVal = String.format(const_.S2(5631), pData);

        int nLen, nOffset;
        nLen = nOffset = strVal.length();
        for (int i = nLen; i > 0; i--) {
            if (strVal.charAt(i - 1) != 0x0030) { // "0"
                break;
            }
            nOffset--;
        }
        if (nOffset > 0) {
            if (strVal.charAt(nOffset - 1) == 0x002E) {  //  "."
                nOffset--;
            }
        }
        if (nOffset < nLen) {
            return strVal.substring(0, nOffset);
        }
        return strVal;
    }

    /**
     * Formats with the default locale's digit grouping; in an English locale 1234567 becomes
     * "1,234,567".
     */
    private String GetNumberString3(long nVal) {
        NumberFormat inst = NumberFormat.getInstance();
        return inst.format(nVal);
    }

    /**
     * Derives the integer scale and the fraction format from a sample price string. The scale is
     * 10 to the number of digits after the first dot, for example "2650.25" gives 100 and "2650"
     * gives 1. It returns {Integer scale, String format}; zero or one decimal place uses a fixed
     * format, longer fractions a format built from the digit count.
     */
    private Object[] GetPriceValFormat(String strVal) {
        int nPriceDecimalPlaces = 0;
        int nPriceDecimalPlacesVal = 1;
        String strPriceStrFormat;
        int nIndex = strVal.indexOf(0x002E);   //  "."

        if (nIndex >= 0) {
            nPriceDecimalPlaces = strVal.length() - nIndex - 1;
        }

        for (int i = 0; i < nPriceDecimalPlaces; i++) {
            nPriceDecimalPlacesVal *= 10;
        }

        if (nPriceDecimalPlaces <= 1) {
            strPriceStrFormat = const_.S2(5632);
        } else {
            Object pData[] = new Object[1];
            pData[0] =  new Integer(nPriceDecimalPlaces);
            strPriceStrFormat = String.format(const_.S2(5633), pData);
        }

        Object pVal[] = new Object[2];
        pVal[0] = new Integer(nPriceDecimalPlacesVal);
        pVal[1] = strPriceStrFormat;
        return pVal;
    }

    /**
     * Unparsable text is treated as 0. The added 0.5 turns a product such as 1233.9999 into 1234
     * instead of truncating it to 1233; the cast then truncates toward zero.
     */
    private long ParseDoubleStrToLong(String strVal, int nDecimalPlacesVal) {
        double dTempForLong = 0;
        long lTempVal;

        try {
            dTempForLong = Double.parseDouble(strVal);
        } catch (NumberFormatException e) {
        }
        lTempVal = (long)(dTempForLong * nDecimalPlacesVal + 0.5);

        return lTempVal;
    }

    /**
     * Returns 0 for null or unparsable text, because Long.parseLong reports both as
     * NumberFormatException.
     */
    private long ParseLongStr(String strVal) {
        long lTempVal = 0;

        try {
            lTempVal = Long.parseLong(strVal);
        } catch (NumberFormatException e) {
        }

        return lTempVal;
    }

    /**
     * Merges one reply into m_pChartData. It works out which request slot answered, reads six
     * header tokens, sends any follow-up request, then splits the remaining tokens into records of
     * nFieldCount fields each. Records are merged by date and time into the newest-first array,
     * and the slots a packet does not carry are filled from neighbouring records.
     */
    private void ParseReceivedPacket(Object pPacket) {
        String strResData = (String)pPacket;

        int nItemIndex;

        {
            // The reply belongs to the first slot still flagged in m_nSend, slot 0 first; with no
            // request outstanding the packet is dropped.
            nItemIndex = -1;

            if (m_nSend[0] != 0) {
                nItemIndex = 0;
            } else
            if (m_nSend[1] != 0) {
                nItemIndex = 1;
            }

            if (nItemIndex < 0) {
                return;
            }

            if (m_strParam[nItemIndex] == null) {
                return;
            }
        }

        // Header order: two ignored tokens, one more ignored token, the send mode (0 for an
        // initial reply), the status bits, and the continuation key. Fewer than six tokens drops
        // the packet.
        StringTokenizer st = new StringTokenizer(strResData, const_.S2(5634));

        int nTokens = st.countTokens();
        if (nTokens < 6) {
            return;
        }

        String strTemp = st.nextToken();
        Integer.parseInt(st.nextToken());
        strTemp = st.nextToken();
        if (m_strSave[nItemIndex] != null) {
            m_strSave[nItemIndex] = null;
        }

        // nSnd 0 means an initial reply; a non-zero value means this continues an earlier reply
        // with older records.
        int nSnd = Integer.parseInt(st.nextToken());

        // An initial reply to request 0 wipes all data; InitData also resets m_nSTAT from the
        // parameters and the price scales to 1.
        if (nItemIndex == 0 && nSnd == 0) {
            InitData();
        }

        // These two values feed the next SendRequest: the status decides whether to continue, and
        // the key is sent back with that request.
        m_nSTAT[nItemIndex] = Integer.parseInt(st.nextToken());
        m_strSave[nItemIndex] = st.nextToken();

        // Cleared before the requests below, because SendRequest refuses to send while any slot is
        // flagged.
        m_nSend[nItemIndex] = 0;

        // New parameters arrived while this request was in flight, so loading restarts from
        // request 0 and the rest of this reply is discarded.
        if (m_bReload) {
            m_bReload = false;
            m_nRefreshVal = -1;
            SendRequest(0, true);
            return;
        } else
        if (nItemIndex == 0) {
            // After request 0 answers, request 1 is sent with the same initial flag; SendRequest
            // returns without sending when slot 1 has no parameter.
            SendRequest(1, nSnd == 0);
        }

        // A normal-mode reply for slot 6 has nothing to attach to without the main data.
        if (m_bCompareMode == false && nItemIndex > 0 && m_pChartData == null) {
            return;
        }

        int nColCount;
        int nFieldCount;

        {
            // Field layout per record: compare mode has 5 columns for its single series, a normal
            // reply to request 0 has 3 columns per series, and a reply to request 1 has 2. Three
            // normal series give 9 fields per record, so 6 + 27 tokens hold three records.
            int nLineCount;
            if (m_bCompareMode) {
                nLineCount = 1;
                nColCount = 5;
            } else {
                if (nItemIndex <= 0) {
                    nLineCount = m_nCntDataLine;
                    nColCount = 3;
                } else {
                    nLineCount = 1;
                    nColCount = 2;
                }
            }

            nFieldCount = nLineCount * nColCount;
        }

        // Tokens left over after whole records are counted in nPacketCntRem; for tick periods the
        // first of them carries the tick count of the newest record.
        int nFieldCount2 = nTokens - 6;
        int nPacketCnt = nFieldCount2 / nFieldCount;
        int nPacketCntRem = nFieldCount2 % nFieldCount;

        if (nPacketCnt > 0) {
            //  Merge Data
            int nCntDataBefore = m_nCntDataTotal;
            int nTickDataIndex;
            // A continuation merges only past the last record in which this reply's column already
            // holds real data, found by walking back from the oldest end over dummy entries. An
            // initial reply searches from index 0.
            if (nSnd != 0) {
                int nCheckedColIndex;
                if (m_bCompareMode || nItemIndex == 0) {
                    nCheckedColIndex = nItemIndex;
                } else {
                    //  Jisu
                    nCheckedColIndex = 6;
                }

                nTickDataIndex = nCntDataBefore;
                while (nTickDataIndex > 0) {
                    if (m_pChartData[nTickDataIndex - 1].Price[nCheckedColIndex].bDummy == false) {
                        break;
                    }
                    nTickDataIndex--;
                }
            } else {
                nTickDataIndex = 0;
            }

            MultiChartData pTempData[];
            // Each incoming record adds at most one entry, so the current total plus the record
            // count is enough room; only the references are copied.
            pTempData = new MultiChartData[m_nCntDataTotal + nPacketCnt];

            if (m_pChartData != null) {
                if (m_nCntDataTotal > 0) {
                    System.arraycopy(m_pChartData, 0, pTempData, 0, m_nCntDataTotal);
                }
                m_pChartData = null;
            }

            m_pChartData = pTempData;

            // Reset here; for tick periods it is read again from the leftover token below.
            m_nLastTickCount = 0;

            // The series slots this reply owns: its own slot in compare mode, slots 0 to
            // m_nCntDataLine - 1 for normal request 0, and slot 6 for normal request 1.
            int nColStart, nColEnd;
            if (m_bCompareMode) {
                nColStart = nItemIndex;
                nColEnd = nItemIndex;
            } else {
                if (nItemIndex == 0) {
                    nColStart = 0;
                    nColEnd = m_nCntDataLine - 1;
                } else {
                    nColStart = 6;
                    nColEnd = 6;
                }
            }

            for (int i = 0; i < nPacketCnt; i++) {
                MultiChartData pData = new MultiChartData();

                int nFieldIndex;
                // Maps each field to a series slot and a column. For normal request 0 with 3
                // columns, field 7 belongs to slot 7 / 3 = 2, column 7 % 3 = 1.
                for (nFieldIndex = 0; nFieldIndex < nFieldCount; nFieldIndex++) {
                    int nPriceIndex, nColIndex;
                    if (m_bCompareMode) {
                        nPriceIndex = nItemIndex;
                        nColIndex = nFieldIndex;
                    } else {
                        if (nItemIndex == 0) {
                            nPriceIndex = nFieldIndex / nColCount;
                            nColIndex = nFieldIndex % nColCount;
                        } else {
                            nPriceIndex = 6;
                            nColIndex = nFieldIndex;
                        }
                    }

                    // Column 0 marks the slot as holding real data from this reply, separating it
                    // from values copied in from neighbours.
                    if (nColIndex == 0) {
                        pData.Price[nPriceIndex].bDummy = false;
                    }

                    // A leading '+' is always removed. A leading '-' is removed only in compare
                    // mode or for request 1, so normal request 0 values keep their sign.
                    strTemp = st.nextToken().trim();
                    if (strTemp.length() > 0) {
                        if (strTemp.charAt(0) == 0x002B) {  //  "+"
                            strTemp = strTemp.substring(1);
                        } else
                        if (strTemp.charAt(0) == 0x002D) {  //  "-"
                            if (m_bCompareMode || nItemIndex > 0) {
                                strTemp = strTemp.substring(1);
                            }
                        }
                    }

                    long lTempVal;

                    // Decimal price columns are columns 0 to 3 in compare mode and column 0 for
                    // normal request 1. The first such value after InitData, while the scale is
                    // still 1, fixes the slot's scale and format; later values are scaled by the
                    // same factor and rounded, so "2650.25" sets 100 and stores 265025.
                    if (m_bIntPrice[nItemIndex] == false &&
                        ((m_bCompareMode && (nColIndex < 4)) ||
                         (m_bCompareMode == false && nItemIndex > 0 && nColIndex == 0))) {
                        if (m_nPriceDecimalPlacesVal[nItemIndex] == 1) {
                            Object pVal[];
                            pVal = GetPriceValFormat(strTemp);
                            m_nPriceDecimalPlacesVal[nItemIndex] = ((Integer)pVal[0]).intValue();
                            m_strPriceStrFormat[nItemIndex] = (String)pVal[1];
                        }

                        lTempVal = (long)(Double.parseDouble(strTemp) * m_nPriceDecimalPlacesVal[nItemIndex] + 0.5);
                    } else {
                        lTempVal = Long.parseLong(strTemp);
                    }

                    // Case 0 is the price in compare mode, for request 1, or when m_bPriceData is
                    // false. Case 1 is the price for normal request 0 when m_bPriceData is true,
                    // and the time for request 1. Case 2 is the time for normal request 0, taken
                    // only from series 0. Case 4 is the compare-mode date and time. Each continue
                    // skips to the next field.
                    switch (nColIndex) {
                    case 0:
                        if (m_bCompareMode || nItemIndex > 0 || m_bPriceData == false) {
                            pData.Price[nPriceIndex].nClosingPrice = (int)lTempVal;
                        }
                        break;

                    case 1:
                        if (m_bCompareMode || nItemIndex != 0 || m_bPriceData == false) {
                            if (m_bCompareMode || nItemIndex <= 0) {
                                continue;
                            }
                            pData.nDate = 0;
                            pData.nTime = (int)lTempVal;
                        } else {
                            pData.Price[nPriceIndex].nClosingPrice = (int)lTempVal;
                        }
                        break;

                    case 2:
                        if (m_bCompareMode || nItemIndex != 0 || nPriceIndex != 0) {
                            continue;
                        }
                        pData.nDate = 0;
                        pData.nTime = (int)lTempVal;
                        break;

                    case 4:
                        if (m_bCompareMode == false) {
                            continue;
                        }
                        {
                            int nDate, nTime;
                            // A value of at least 100,000,000 carries date and time together:
                            // everything above the last six digits is the yyyymmdd date and the
                            // last six digits are hhmmss. A smaller value is a date alone with
                            // time 0.
                            if (lTempVal >= 10000 * 10000) {
                                nDate = (m_bCompareMode ? (int)(lTempVal / 1000000) : 0);
                                lTempVal %= 1000000;
                                nTime = (int)lTempVal;
                            } else {
                                nDate = (int)lTempVal;
                                nTime = 0;
                            }

                            pData.nDate = nDate;
                            pData.nTime = nTime;
                        }
                        break;

                    default:
                        continue;
                    }
                }

                // Merge against records from nTickDataIndex on. An equal date and time overwrites
                // only the owned slots and drops the new record. The first older record found has
                // the new one inserted in front of it, keeping newest-first order. If no match or
                // older record is found, the new record is appended after the others.
                int nIndex = -1;
                //  Merge Existing Data
                for (nFieldIndex = nTickDataIndex; nFieldIndex < nCntDataBefore; nFieldIndex++) {
                    if (pData.nDate == m_pChartData[nFieldIndex].nDate && pData.nTime == m_pChartData[nFieldIndex].nTime) {
                        for (int j = nColStart; j <= nColEnd; j++) {
                            m_pChartData[nFieldIndex].Price[j].nClosingPrice = pData.Price[j].nClosingPrice;
                            m_pChartData[nFieldIndex].Price[j].bDummy = false;
                        }
                        pData = null;
                        nIndex = nFieldIndex;
                        break;
                    }
                    if ((pData.nDate > m_pChartData[nFieldIndex].nDate) ||
                        (pData.nDate == m_pChartData[nFieldIndex].nDate && pData.nTime > m_pChartData[nFieldIndex].nTime)) {
                        for (int j = nCntDataBefore; j > nFieldIndex; j--) {
                            m_pChartData[j] = m_pChartData[j - 1];
                        }
                        m_pChartData[nFieldIndex] = pData;
                        nIndex = nFieldIndex;
                        nCntDataBefore++;
                        break;
                    }
                }

                if (nIndex < 0) {
                    m_pChartData[nCntDataBefore] = pData;
                    nIndex = nCntDataBefore;
                    nCntDataBefore++;
                }

                //  Fill Blank
                for (nFieldIndex = 0; nFieldIndex < 7; nFieldIndex++) {
                    // Slots not in this reply that are still dummies copy the price from the next
                    // older record, or from the next newer one when this is the oldest. In owned
                    // slots, dummy entries in newer records take this record's price, carried
                    // toward index 0.
                    if ((nFieldIndex < nColStart) || (nFieldIndex > nColEnd)) {
                        if (m_pChartData[nIndex].Price[nFieldIndex].bDummy) {
                            MultiChartPrice pItem1, pItem2;

                            if (nIndex + 1 < nCntDataBefore && m_pChartData[nIndex + 1] != null) {
                                pItem1 = m_pChartData[nIndex].Price[nFieldIndex];
                                pItem2 = m_pChartData[nIndex + 1].Price[nFieldIndex];
                            } else
                            if (nIndex > 0) {
                                pItem1 = m_pChartData[nIndex].Price[nFieldIndex];
                                pItem2 = m_pChartData[nIndex - 1].Price[nFieldIndex];
                            } else {
                                continue;
                            }

                            pItem1.nClosingPrice = pItem2.nClosingPrice;
                        }
                    } else {
                        for (int ni_Temp = nIndex - 1; ni_Temp >= 0 && m_pChartData[ni_Temp].Price[nFieldIndex].bDummy; ni_Temp--) {
                            m_pChartData[ni_Temp].Price[nFieldIndex].nClosingPrice = m_pChartData[ni_Temp + 1].Price[nFieldIndex].nClosingPrice;
                        }
                    }
                }

                // Records inside a reply are expected newest first, so the search for the next one
                // resumes just past this record.
                nTickDataIndex = nIndex + 1;
            }

            // nCntDataBefore has counted every insertion and append, so it becomes the new total.
            m_nCntDataTotal = nCntDataBefore;

            // Normal mode trims the oldest records whose time is below 90000. If anything was
            // trimmed, or the oldest kept record is exactly 90000, this slot's status is cleared
            // so no continuation request follows.
            if (m_bCompareMode == false) {
                for (nCntDataBefore = m_nCntDataTotal; nCntDataBefore > 0; nCntDataBefore--) {
                    if (m_pChartData[nCntDataBefore - 1].nTime >= 9 * 10000) {
                        break;
                    }
                }
                if (m_nCntDataTotal != nCntDataBefore || (nCntDataBefore > 0 && m_pChartData[nCntDataBefore - 1].nTime == 9 * 10000)) {
                    m_nCntDataTotal = nCntDataBefore;
                    m_nSTAT[nItemIndex] = 0;
                }
            }
            // Any hidden blank area is applied later by SetScrollSize.
            m_nCntDataDraw = m_nCntDataTotal;
            m_nCntDataScroll = m_nCntDataTotal;

            // The tick count is folded into the current period. With period 5, a count of 12
            // becomes 2, 10 becomes 5, and 0 becomes 1, so the newest record always counts as
            // started.
            if (m_nPeriodKind == PERIOD_TICK && m_nPeriodVal > 1) {
                m_nLastTickCount = 0;
                if (nPacketCntRem > 0) {
                    strTemp = st.nextToken().trim();
                    if (strTemp.length() > 0) {
                        if (strTemp.charAt(0) == 0x002B ||  //  "+"
                            strTemp.charAt(0) == 0x002D) {  //  "-"
                            strTemp = strTemp.substring(1);
                        }
                    }
                    m_nLastTickCount = Integer.parseInt(strTemp);
                }
                if (m_nLastTickCount > m_nPeriodVal) {  //  Tick Complete
                    m_nLastTickCount %= m_nPeriodVal;
                    if (m_nLastTickCount == 0) {
                        m_nLastTickCount = m_nPeriodVal;
                    }
                } else {
                    if (m_nLastTickCount < 1) {
                        m_nLastTickCount = 1;
                    }
                }
            }

            //  Fill Blank
            for (int nPriceIndex = 0; nPriceIndex < 7; nPriceIndex++) {
                // For each shown slot, entries older than its oldest real price copy that price,
                // so the line does not drop to leftover values at the old end.
                if (nPriceIndex < m_nCntDataLine ||
                   ((m_bCompareMode == false) && (m_bShowJisu && nPriceIndex == 6))) {
                    int ni_Temp;
                    for (ni_Temp = m_nCntDataTotal - 1; ni_Temp >= 0; ni_Temp--) {
                        if (m_pChartData[ni_Temp].Price[nPriceIndex].bDummy == false) {
                            break;
                        }
                    }

                    if (ni_Temp >= 0) {
                        for (int j = ni_Temp + 1; j < m_nCntDataTotal; j++) {
                            m_pChartData[j].Price[nPriceIndex].nClosingPrice = m_pChartData[ni_Temp].Price[nPriceIndex].nClosingPrice;
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the chart request for one slot. Only one request may be outstanding across both slots,
     * and the slot needs a parameter. A non-initial request goes out only while the slot's status
     * says more data remains; when slot 0 is finished, the request passes on to slot 1.
     */
    private void SendRequest(int nIndex, boolean bInitial) {
        if (m_strParam[0] == null) {
            return;
        }

        if (m_nSend[0] != 0 || m_nSend[1] != 0) {
            return;
        }

        if (m_strParam[nIndex] == null) {
            return;
        }

        if (bInitial == false && (m_nSTAT[nIndex] & 0x0002) == 0) {
            if (nIndex == 0) {
                SendRequest(1, false);
            }
            return;
        }

        // Reset for each request; OnReceivePacket counts replies from here.
        m_nDataReceived = 0;

        // A fresh request for slot 0 drops both continuation keys, so slot 1 also starts over when
        // it is requested next.
        if (nIndex == 0 && bInitial) {
            if (m_strSave[0] != null) {
                m_strSave[0] = null;
            }
            if (m_strSave[1] != null) {
                m_strSave[1] = null;
            }
        }

        // Compare mode asks for half a screen of rows and normal mode for 720, but never fewer
        // than the period's entry in s_nRows. With a 100-slot screen in compare mode, 50 is raised
        // to 144.
        int nRqCnt = m_nCntDataScrn / 2;
        if (m_bCompareMode == false) {
            nRqCnt = 720;
        }
        if (nRqCnt < s_nRows[m_nPeriodKind]) {
            nRqCnt = s_nRows[m_nPeriodKind];
        }

        // The first field is 2 in compare mode and 3 otherwise.
        int nGID = (m_bCompareMode ? 2 : 3);

        // The fields are joined with one separator: mode value, period kind, the slot's parameter,
        // group id, row count, 0 for initial or 2 for continuation, and the continuation key or an
        // empty string.
        String strParam = Integer.toString(nGID) + const_.S2(5635) + Integer.toString(m_nPeriodKind) + const_.S2(5635) + m_strParam[nIndex] + const_.S2(5635) + Integer.toString(m_nGID[nIndex]) + const_.S2(5635) + Integer.toString(nRqCnt) + const_.S2(5635) + Integer.toString(bInitial ? 0 : 2) + const_.S2(5635) + (m_strSave[nIndex] != null ? m_strSave[nIndex] : "");

        // Set before sending; ParseReceivedPacket or OnReconnect clears it, and until then all
        // further requests are blocked.
        m_nSend[nIndex] = 1;
        m_pDC.SendRequestChart(m_strIOName, strParam);
        ShowActivityIndicator(true);
    }

    /**
     * Applies a bar width. It is capped at the maximum zoom, and in compare mode rounded to whole
     * pixels with a minimum of 1, while normal mode keeps fractions such as 0.4 for fit-all zoom.
     * The visible slot count is the plot width divided by the bar width, for example 400 / 4 =
     * 100. Before layout getWidth() is 0, which is why the size-changed message calls this again.
     */
    private void SetBarSize(float fZoomSize) {
        int nChartWidth = 0 + getWidth() - _CHART_SIZE_BORDER_WIDTH - _CHART_SIZE_RIGHT_BAR_WIDTH;
        float fMaxZoomSize = GetMaxZoomSize();
        m_fBarSpace = fZoomSize;
        if (m_fBarSpace > fMaxZoomSize) {
            m_fBarSpace = fMaxZoomSize;
        } else
        if (m_bCompareMode) {
            m_fBarSpace = (int)(0.5f + m_fBarSpace);
            if (m_fBarSpace < 1.0f) {
                m_fBarSpace = 1.0f;
            }
        }
        // Stores the requested size, not the capped width, so SetZoomSize and SetZoomLevel compare
        // against what was asked for.
        m_fZoomSize = fZoomSize;
        m_nCntDataScrn = (int)(nChartWidth / m_fBarSpace);
        // Recomputes the scroll range so the same newest-record offset stays at the right edge
        // after a zoom.
        SetScrollSize(m_nCurStartOffset);
    }

    /**
     * Out-of-range levels are clamped to the first or last entry before the size is applied.
     */
    private void SetBarSizeLevel(int nZoomLevel) {
        if (nZoomLevel < 0) {
            nZoomLevel = 0;
        } else
        if (nZoomLevel >= s_fZoomLevel.length) {
            nZoomLevel = s_fZoomLevel.length - 1;
        }
        SetBarSize(s_fZoomLevel[nZoomLevel]);
    }

    /**
     * Computes, for the visible window, each shown slot's high and low, the shared range for the
     * normal series, the base series for the axis labels, and the current price per slot. With no
     * data, everything is reset to the invalid value so onDraw draws no labels.
     */
    private void SetIndicatorValues() {
        int nStartOffset, nItemCnt;
        if (m_pChartData == null) {
            m_nBasePriceIndex = -1;
            m_nHighestPrice = _INVALID_PRICE_VAL;
            m_nLowestPrice = _INVALID_PRICE_VAL;
            for (int i = 0; i < 7; i++) {
                m_nHighestDataPrice[i] = _INVALID_PRICE_VAL;
                m_nLowestDataPrice[i] = _INVALID_PRICE_VAL;
                m_nCurPriceInfo[(i * 2)] = _INVALID_PRICE_VAL;
                m_nCurPriceInfo[(i * 2) + 1] = 1;
            }
            return;
        }

        // m_nCurStartOffset is normally clamped in onDraw; negative values are treated as 0 here.
        if (m_nCurStartOffset > 0) {
            nStartOffset = m_nCurStartOffset;
        } else {
            nStartOffset = 0;
        }

        int nIndex;
        m_nBasePriceIndex = -1;
        m_nHighestPrice = _INVALID_PRICE_VAL;
        m_nLowestPrice = _INVALID_PRICE_VAL;
        // With slot 6 shown the loop runs to index 6, so the slots between the last series and 6
        // are only reset.
        nItemCnt = (m_bCompareMode == false && m_bShowJisu ? 7 : m_nCntDataLine);
        for (int i = 0; i < nItemCnt; i++) {
            m_nHighestDataPrice[i] = _INVALID_PRICE_VAL;
            m_nLowestDataPrice[i] = _INVALID_PRICE_VAL;
            m_nCurPriceInfo[(i * 2)] = _INVALID_PRICE_VAL;
            m_nCurPriceInfo[(i * 2) + 1] = 1;
            if (i < m_nCntDataLine || (m_bCompareMode == false && i == 6 && m_bShowJisu)) {
                // Walks the visible slots from the oldest (m_nChartStartPos) toward newer records;
                // slots at or past m_nCntDataDraw are the hidden blank area and are skipped.
                for (int j = 0; j < m_nCntDataScrn; j++) {
                    if (m_nChartStartPos - j < 0) {
                        break;
                    }
                    if (m_nChartStartPos - j >= m_nCntDataDraw) {
                        continue;
                    }

                    MultiChartData pData = m_pChartData[m_nChartStartPos - j];

                    if (pData.Price[i].nClosingPrice == _INVALID_PRICE_VAL) {
                        continue;
                    }

                    if (m_nHighestDataPrice[i] < pData.Price[i].nClosingPrice) {
                        m_nHighestDataPrice[i] = pData.Price[i].nClosingPrice;
                    }

                    // The low needs an explicit invalid check, since the invalid value is below
                    // every real price.
                    if ((m_nLowestDataPrice[i] == _INVALID_PRICE_VAL) || (m_nLowestDataPrice[i] > pData.Price[i].nClosingPrice)) {
                        m_nLowestDataPrice[i] = pData.Price[i].nClosingPrice;
                    }
                }

                if (m_nHighestDataPrice[i] != _INVALID_PRICE_VAL) {
                    // A flat series gets a margin of 15% of its price, rounded down to a step that
                    // grows with the price. At 12000 the step is 50 and the margin 1800, giving
                    // 10200 to 13800. At 3 the margin rounds to 0 and is raised to 1, giving 2 to
                    // 4. The low never drops below 0.
                    if (m_nHighestDataPrice[i] == m_nLowestDataPrice[i]) {
                        //  Margin
                        int nVal, nMargin;

                        if (m_nHighestDataPrice[i] < 5000) {
                            nVal = 5;
                        } else
                        if (m_nHighestDataPrice[i] < 10000) {
                            nVal = 10;
                        } else
                        if (m_nHighestDataPrice[i] < 50000) {
                            nVal = 50;
                        } else
                        if (m_nHighestDataPrice[i] < 100000) {
                            nVal = 100;
                        } else
                        if (m_nHighestDataPrice[i] < 500000) {
                            nVal = 500;
                        } else {
                            nVal = 1000;
                        }

                        nMargin = m_nHighestDataPrice[i] * 15 / 100;
                        nMargin -= (nMargin % nVal);
                        if (nMargin < 1) {
                            nMargin = 1;
                        }

                        if (m_nLowestDataPrice[i] > nMargin) {
                            m_nLowestDataPrice[i] -= nMargin;
                        } else {
                            m_nLowestDataPrice[i] = 0;
                        }
                        m_nHighestDataPrice[i] += nMargin;
                    }

                    // In compare mode the first slot with data alone sets the shared range and the
                    // base series, since each compare series is drawn on its own scale. In normal
                    // mode the slots up to m_nCntDataLine are combined, and slot 6 is left out.
                    if (m_bCompareMode) {
                        if (m_nHighestPrice == _INVALID_PRICE_VAL) {
                            m_nHighestPrice = m_nHighestDataPrice[i];
                            m_nLowestPrice = m_nLowestDataPrice[i];
                            m_nBasePriceIndex = i;
                        }
                    } else
                    if (i < m_nCntDataLine) {
                        if (m_nHighestPrice < m_nHighestDataPrice[i]) {
                            m_nHighestPrice = m_nHighestDataPrice[i];
                        }
                        if (m_nLowestPrice == _INVALID_PRICE_VAL || m_nLowestPrice > m_nLowestDataPrice[i]) {
                            m_nLowestPrice = m_nLowestDataPrice[i];
                        }
                        if (m_nBasePriceIndex < 0) {
                            m_nBasePriceIndex = i;
                        }
                    }
                }

                m_nCurPriceInfo[(i * 2)] = _INVALID_PRICE_VAL;
                m_nCurPriceInfo[(i * 2) + 1] = 1;
                // The current price is the first real price from the scroll start toward older
                // records, so it belongs to the record at the right edge and may lie beyond the
                // visible window.
                for (nIndex = nStartOffset; nIndex < m_nCntDataDraw; nIndex++) {
                    if (m_pChartData[nIndex].Price[i].bDummy == false) {
                        m_nCurPriceInfo[(i * 2)] = m_pChartData[nIndex].Price[i].nClosingPrice;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Turns record counts into the scroll child's width and a pixel offset. nStartOffset counts
     * newest records hidden to the right, so 0 puts the latest record at the right edge.
     */
    private void SetScrollSize(int nStartOffset) {
        float fContentHeight, fContentWidth;
        RectF rc = new RectF(0, 0, getWidth(), getHeight());

        fContentWidth = 0 + rc.width() - _CHART_SIZE_BORDER_WIDTH - _CHART_SIZE_RIGHT_BAR_WIDTH;

        m_nCntDataDraw = m_nCntDataTotal;
        m_nCntDataScroll = m_nCntDataTotal;

        // While either slot has more data pending, about a quarter of the plot width of the oldest
        // records is held back. With a 400 plot and 4 per bar, 25 records stay hidden, so 300
        // records draw 275 and scroll 300. With few records the draw count is raised toward one
        // screen minus the hidden part, but never above the total.
        if ((m_nSTAT[0] & 0x0002) != 0 || (m_nSTAT[1] & 0x0002) != 0) {
            //  Keep blank space at the end while more data is pending
            int nHiddenCount = (int)(fContentWidth / 4.0f / m_fBarSpace);
            m_nCntDataDraw = m_nCntDataTotal - nHiddenCount;
            int ni_Temp = m_nCntDataScrn - nHiddenCount;
            if (m_nCntDataDraw < ni_Temp) {
                m_nCntDataDraw = ni_Temp;
                if (m_nCntDataDraw > m_nCntDataTotal) {
                    m_nCntDataDraw = m_nCntDataTotal;
                }
            }
            m_nCntDataScroll = m_nCntDataDraw + nHiddenCount;
        }

        // Extra scroll width is the records beyond one screen times the bar width, rounded up to
        // whole pixels so the oldest slot can be reached.
        float fScrollViewWidth = m_fBarSpace * (m_nCntDataScroll - m_nCntDataScrn);
        if (fScrollViewWidth < 0.0f) {
            fScrollViewWidth = 0.0f;
        } else
        if (fScrollViewWidth - (int)fScrollViewWidth != 0.0f) {
            fScrollViewWidth += 1.0f;
        }

        fContentWidth = (int)fScrollViewWidth + rc.width();
        fContentHeight = rc.height();
        // Converts the hidden-to-the-right count into a left scroll position: 300 scroll records,
        // 100 visible and offset 0 give 200 records, which at 4 per bar is x 800.
        nStartOffset = m_nCntDataScroll - m_nCntDataScrn - nStartOffset;
        if (nStartOffset < 0) {
            nStartOffset = 0;
        }

        // With no records the scroll child collapses and the view returns to x 0.
        if (m_nCntDataTotal > 0) {
            float xp;
            float yp;
            int ni_Temp = (int)(nStartOffset * m_fBarSpace);
            xp = 0 + ni_Temp;
            yp = 0;
            SetContentSize(fContentWidth, fContentHeight);
            SetContentOffset(xp, yp, false);
        } else {
            float xp;
            float yp;
            SetContentSize(0.0f, 0.0f);
            xp = 0.0f;
            yp = 0.0f;
            SetContentOffset(xp, yp, false);
        }
    }

    /**
     * Does nothing until SetProgressBar has supplied a bar.
     */
    private void ShowActivityIndicator(boolean bShow) {
        if (m_pProgressBar != null) {
            m_pProgressBar.setVisibility(bShow ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * Sets every field to its default. The order matters: the scroll size child must exist before
     * SetBarSize, because that reaches SetContentSize, and SetLineConfig must run before
     * setColorSet can read m_pLineConfig.
     */
    private void initWithContext(Context context) {
        int i;

        s_pChartColor = new MultiChartColorInfo[CHART_COLOR_MAX];
        for (i = 0; i < CHART_COLOR_MAX; i++) {
            s_pChartColor[i] = MultiChartColorInfo.GetColorInfo(i);
        }

        m_pChartData = null;
        m_nCntDataTotal = 0;
        m_nCntDataDraw = 0;
        m_nCntDataScroll = 0;
        m_nLastTickCount = 0;
        m_nDataReceived = 0;
        m_pTempData = null;
        m_bEnableCrossLine = true;
        // Two entries per request slot, matching m_strParam; the scales stay 0 until InitData sets
        // them to 1.
        m_bIntPrice = new boolean[2];
        m_bIntPrice[0] = false;
        m_bIntPrice[1] = false;
        m_nPriceDecimalPlacesVal = new int[2];
        m_strPriceStrFormat = new String[2];
        m_nPeriodKind = 0;
        m_nPeriodVal = 0;
        // Seven series slots, two ints each.
        m_nCurPriceInfo = new int[7 * 2];
        m_pProgressBar = null;
        m_nInitViewHeight = 0;
        m_bDrawEnabled = true;
        m_ptTouch = new PointF(0, 0);
        m_ptPrevTouch = new PointF(0, 0);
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
        m_strParam = new String[2];
        m_strParam[0] = null;
        m_strParam[1] = null;
        m_nGID = new int[2];
        m_nGID[0] = 0;
        m_nGID[1] = 0;
        m_strSave = new String[2];
        m_strSave[0] = null;
        m_strSave[1] = null;
        m_nSTAT = new int[2];
        // Both slots start with bit 0x0002 set, so AllDataReceived is false until replies clear
        // it.
        m_nSTAT[0] = 0x00FF;
        m_nSTAT[1] = 0x00FF;
        m_nSend = new int[2];
        m_nSend[0] = 0;
        m_nSend[1] = 0;

        // One shared paint serves every drawing call; each caller sets the style, colour and path
        // effect it needs before drawing.
        m_pPaint = new Paint();
        m_pPaint.setTextSize(ScreenScale.toScaledMin(11));
        m_pPaint.setFakeBoldText(true);

        m_pPaint.setAntiAlias(true);
        m_pPaint.setStyle(Style.FILL);
        m_pPaint.setSubpixelText(true);
        m_pPaint.setARGB(0xFF, 0x00, 0x00, 0x00);
        m_pDashPath = new DashPathEffect(s_pDashedLine, 0.0f);

        m_rcClnt = new RectF();
        m_rcBar_main = new RectF();
        m_rcBar_tip = new RectF();

        m_fContentWidth = 0.0f;
        m_fContentOffset = -1.0f;
        // A visible horizontal scroll bar with no fading edge, and setWillNotDraw(false) so onDraw
        // runs for this container view.
        setHorizontalFadingEdgeEnabled(false);
        setWillNotDraw(false);
        setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
        setHorizontalScrollBarEnabled(true);
        setScrollbarFadingEnabled(true);
        setVerticalScrollBarEnabled(false);
        setSmoothScrollingEnabled(true);

        {
            LinearLayout pLayout = new LinearLayout(context);
            // HorizontalScrollView takes a single child, so the sizing view sits inside this
            // LinearLayout.
            addView(pLayout, new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
            m_pScrollSizeView = new MTSMultiChartScrollSizeView(context);
            m_pScrollSizeView.m_pView = this;
            // Starts one pixel wide and zero high; SetContentSize replaces these layout params to
            // change the scroll range.
            pLayout.addView(m_pScrollSizeView, new LinearLayout.LayoutParams(1, 0));

            m_bCompareMode = false;
            m_nModeIndex = 0;
            m_fMinZoomSize = s_fZoomLevel[0];
            m_fZoomSize = GetDefZoomSize(false);
            // Runs before layout, so the slot count is recomputed once onSizeChanged posts message
            // 2.
            SetBarSize(m_fZoomSize);

            setBackgroundColor(Color.WHITE);
        }

        SetContentSize(0.0f, 0.0f);

        m_nLineCfgIndex = new int[7];
        m_nColorSet = 0;
        m_pConfig = null;
        // Passing null installs default configurations, so m_pConfig and m_pLineConfig are never
        // null afterwards.
        SetConfig(null);
        m_pLineConfig = null;
        m_pLineColors = null;
        m_pLineWidth = null;
        SetLineConfig(null);
        m_bShowJisu = false;
        m_bPriceData = true;
        m_nCntDataLine = 0;
        m_nHighestDataPrice = new int[7];
        m_nLowestDataPrice = new int[7];
        m_strNames = new String[7];
        m_strCodes = new String[7];
        for (i = 0; i < 7; i++) {
            m_strNames[i] = null;
            m_strCodes[i] = null;
        }
        m_bReload = false;
        m_nRefreshVal = -1;
    }

    /**
     * Starts a touch: the crosshair is hidden and, when enabled and data exists, message 1 is
     * scheduled at the down time plus the tap and long-press timeouts. The down time of a
     * MotionEvent uses the same uptime clock as Handler.sendEmptyMessageAtTime.
     */
    private void touchesBegan(float x, float y, long ts) {
        m_ptTouch.set(x, y);
        m_ptPrevTouch.set(m_ptTouch);
        m_bCrossLine = false;
        m_bScroll = false;

        if (m_pChartData == null) {
            return;
        }

        if (m_bEnableCrossLine) {
            m_bWaitLongPress = true;
            // Drops any earlier pending long press so only this touch can trigger one.
            m_ChartMsgHandler.removeMessages(1);
            m_ChartMsgHandler.sendEmptyMessageAtTime(1, ts + m_nTapTimeout + m_nLongPressTimeout);
        }
    }

    /**
     * Ends a touch; a redraw is needed only when a crosshair was shown, to erase it.
     */
    private void touchesEnded() {
        boolean bCrossLine;
        bCrossLine = m_bCrossLine;

        m_bWaitLongPress = false;
        m_ChartMsgHandler.removeMessages(1);
        m_bCrossLine = false;
        m_bScroll = false;

        if (m_pChartData == null) {
            return;
        }

        if (bCrossLine) {
            invalidate();
        }
    }

    /**
     * In crosshair mode the crosshair follows the finger. Otherwise a move of more than 10 pixels
     * on either axis from the down point cancels the pending long press. onTouchEvent ignores the
     * return value.
     */
    private boolean touchesMoved(float x, float y) {
        boolean bRedraw = false;
        boolean bCrossLine = m_bCrossLine;

        if (bCrossLine) {
            m_ptTouch.set(x, y);
            bRedraw = true;
        } else {
            if (y < m_ptPrevTouch.y - 10 ||
                y > m_ptPrevTouch.y + 10 ||
                x < m_ptPrevTouch.x - 10 ||
                x > m_ptPrevTouch.x + 10) {
                m_bWaitLongPress = false;
                m_ChartMsgHandler.removeMessages(1);
            }

            m_ptTouch.set(x, y);
        }

        if (bRedraw && m_pChartData != null) {
            invalidate();
        }

        return (m_bWaitLongPress || m_bCrossLine);
    }

    /**
     * True only when neither slot reports more data pending; slots without a parameter get status
     * 0 in InitData and count as done.
     */
    public boolean AllDataReceived() {
        return ((m_nSTAT[0] & 0x0002) == 0 && (m_nSTAT[1] & 0x0002) == 0);
    }

    public void Close() {
        EndRealtimePacket();
    }

    /**
     * Exposes the width last given to SetContentSize.
     */
    @Override
    public float GetContentSizeWidth() {
        return m_fContentWidth;
    }

    /**
     * Returns the smaller of m_fMinZoomSize and level 0; the negated test also returns level 0
     * when m_fMinZoomSize is NaN.
     */
    public float GetMinZoomSize() {
        float fRet;
        fRet = m_fMinZoomSize;
        if (!(fRet < s_fZoomLevel[0])) {
            fRet = s_fZoomLevel[0];
        }
        return fRet;
    }

    /**
     * The view's own horizontal scroll position, read by onDraw to find the visible records.
     */
    @Override
    public float GetScrollOffsetX() {
        return getScrollX();
    }

    public float GetZoomSize() {
        return m_fZoomSize;
    }

    /**
     * Steps the zoom by nZoom levels from the current size. An exact match starts from its own
     * level. A size between levels starts from the next larger level, minus one when zooming in.
     * At 3.0, +1 finds 4.0 at index 2, moves back to 1, then lands on index 2 = 4.0; at 3.0, -1
     * lands on index 1 = 2.0.
     */
    public int IncreaseZoomLevel(int nZoom) {
        if (nZoom == 0) {
            return 0;
        }

        // A size above every level keeps this start value, which SetZoomLevel clamps.
        int nCurrentZoomLevel = s_fZoomLevel.length;
        for (int i = 0, count = s_fZoomLevel.length; i < count; i++) {
            if (m_fZoomSize == s_fZoomLevel[i]) {
                nCurrentZoomLevel = i;
                break;
            }
            if (m_fZoomSize < s_fZoomLevel[i]) {
                nCurrentZoomLevel = i;
                if (nZoom > 0) {
                    nCurrentZoomLevel -= 1;
                }
                break;
            }
        }

        return SetZoomLevel(nCurrentZoomLevel + nZoom);
    }

    /**
     * Both price slots take the same integer flag here; SetChartParam sets them again per mode
     * later.
     */
    public void InitChart(String strIOName, int nWidth, int nHeight, int nIntPrice) {
        m_nInitViewHeight = nHeight;
        if (m_strIOName != null) {
            m_strIOName = null;
        }
        m_strIOName = strIOName;
        m_bEnableCrossLine = true;
        m_bIntPrice[0] = (nIntPrice != 0);
        m_bIntPrice[1] = m_bIntPrice[0];

        // Resets fit-all zoom and applies the default bar width for the current mode.
        m_fMinZoomSize = s_fZoomLevel[0];
        SetBarSize(GetDefZoomSize(m_bCompareMode));
    }

    /**
     * Drops all records and per-load state before a fresh load. A stashed array is restored first
     * so both references are cleared. The status of each slot becomes pending when it has a
     * parameter and 0 otherwise.
     */
    public void InitData() {
        ShowActivityIndicator(false);

        m_bWaitLongPress = false;
        m_ChartMsgHandler.removeMessages(1);

        if (m_pTempData != null) {
            m_pChartData = m_pTempData;
            m_pTempData = null;
        }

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
        // Scale 1 lets ParseReceivedPacket set the scale from the first decimal value it sees.
        m_nPriceDecimalPlacesVal[0] = 1;
        m_nPriceDecimalPlacesVal[1] = 1;
        m_strPriceStrFormat[0] = null;
        m_strPriceStrFormat[1] = null;
        m_nBasePriceIndex = -1;
        if (m_strSave[0] != null) {
            m_strSave[0] = null;
        }
        if (m_strSave[1] != null) {
            m_strSave[1] = null;
        }
        m_nSTAT[0] = (m_strParam[0] == null ? 0x0000 : 0x00FF);
        m_nSTAT[1] = (m_strParam[1] == null ? 0x0000 : 0x00FF);
        m_nCurStartOffset = 0;
        m_bCrossLine = false;
        m_bScroll = false;
        // Reapplies the zoom so the scroll range shrinks to the now empty data.
        SetBarSize(m_fZoomSize);
    }

    /**
     * Refreshes the scroll range and redraws; m_pConfig is set by SetConfig before this runs.
     */
    public int OnConfigChanged() {
        if (m_pConfig == null) {
            return 0;
        }

        SetScrollSize(m_nCurStartOffset);
        invalidate();

        return 0;
    }

    /**
     * Called from message 1; turns on the crosshair unless it is already shown or a scroll is in
     * progress.
     */
    public void OnLongPress() {
        m_bWaitLongPress = false;

        if (m_bCrossLine || m_bScroll) {
            return;
        }

        m_bCrossLine = true;

        invalidate();
    }

    /**
     * Applies one realtime update to the newest record. The packet key selects the series slot,
     * and the fields are read through the service's index table. The time is rounded down to the
     * start of its period; then the update either replaces the newest record's price or adds a new
     * record at index 0.
     */
    public void OnRealtimePacket(Object pPacket) {
        MTSRealtimePacket mtsPacket = (MTSRealtimePacket)pPacket;

        String strDKey = mtsPacket.DKEY;
        int nGID = mtsPacket.GIDC;
        int nFIDCount = mtsPacket.Count;
        String[] strFIDValues = mtsPacket.FIDVal;

        // The group id arrives as a signed byte; adding 256 turns -1 into 255 for GetRtDataIndex.
        if (nGID < 0) {
            nGID += 256;
        }

        if (nFIDCount <= 0 || strFIDValues == null) {
            return;
        }

        if (m_pChartData == null) {
            return;
        }

        int nIndex;
        // Looks up the series by code among the active slots; slot 6 is checked only in normal
        // mode with slot 6 shown.
        for (nIndex = 0; nIndex < m_nCntDataLine; nIndex++) {
            if (m_strCodes[nIndex] != null && m_strCodes[nIndex].equals(strDKey)) {
                break;
            }
        }
        if (nIndex >= m_nCntDataLine) {
            nIndex = -1;
        }
        if (nIndex < 0) {
            if (m_bCompareMode == false && m_bShowJisu) {
                if (m_strCodes[6] != null && m_strCodes[6].equals(strDKey)) {
                    nIndex = 6;
                }
            }
        }
        if (nIndex < 0) {
            return;
        }
        // The request slot decides which integer and scale settings apply: in compare mode it is
        // the series slot, in normal mode 1 for slot 6 and 0 for the other series.
        int nItemIndex;
        if (m_bCompareMode) {
            nItemIndex = nIndex;
        } else {
            nItemIndex = (m_bShowJisu && nIndex == 6 ? 1 : 0);
        }

        MultiChartData pData = new MultiChartData();
        int tabElement[][];
        int tabCount;
        int tabIndex;
        int i;

        // Field ids to read: the first table for compare mode or slot 6, the second for normal
        // series. From the switch below, 20 carries the time, 10 a scaled price, 212 the price
        // when m_bPriceData is true and 210 the price when it is false.
        tabElement = new int[][] { { 10, 20 }, { 212, 210, 20 } };

        if (m_bCompareMode || (m_bShowJisu && nIndex == 6)) {
            tabIndex = 0;
        } else {
            tabIndex = 1;
        }

        tabCount = tabElement[tabIndex].length;
        for (int j = 0; j < tabCount; j++) {
            i = tabElement[tabIndex][j];
            // A missing or out-of-range field ends the update, leaving the data unchanged.
            int nDataIndex = m_pService.GetRtDataIndex(i, (byte)nGID);
            if (nDataIndex < 0 || nDataIndex >= nFIDCount) {
                return;
            }

            String strFIDValue;
            strFIDValue = strFIDValues[nDataIndex].trim();
            // Sign handling matches ParseReceivedPacket: '+' is always removed, '-' only in
            // compare mode or for slot 6.
            if (strFIDValue.length() > 0) {
                if (strFIDValue.charAt(0) == 0x002B) {  //  "+"
                    strFIDValue = strFIDValue.substring(1);
                } else
                if (strFIDValue.charAt(0) == 0x002D) {  //  "-"
                    if (m_bCompareMode || nItemIndex > 0) {
                        strFIDValue = strFIDValue.substring(1);
                    }
                }
            }

            long lValue = 0;
            switch (i) {
            // Splits combined values the same way as the packet parser; in normal mode the date
            // part is dropped, and the date is supplied below from the newest record.
            case 20:
                lValue = ParseLongStr(strFIDValue);
                if (lValue >= 10000 * 10000) {
                    pData.nDate = (m_bCompareMode ? (int)(lValue / 1000000) : 0);
                    lValue %= 1000000;
                } else {
                    pData.nDate = 0;
                }
                pData.nTime = (int)lValue;
                break;

            case 10:
                lValue = (m_bIntPrice[nItemIndex] ? ParseLongStr(strFIDValue) : ParseDoubleStrToLong(strFIDValue, m_nPriceDecimalPlacesVal[nItemIndex]));
                pData.Price[nIndex].nClosingPrice = (int)lValue;
                break;

            case 212:
                if (m_bPriceData == false) {
                    continue;
                }
                lValue = ParseLongStr(strFIDValue);
                pData.Price[nIndex].nClosingPrice = (int)lValue;
                break;

            case 210:
                if (m_bPriceData) {
                    continue;
                }
                lValue = ParseLongStr(strFIDValue);
                pData.Price[nIndex].nClosingPrice = (int)lValue;
                break;
            }
        }

        // An update without a price for this series is ignored.
        if (pData.Price[nIndex].nClosingPrice == _INVALID_PRICE_VAL) {
            return;
        }

        boolean bNewTick, bSameDay;
        MultiChartData pLastData;
        pLastData = null;
        if (m_pChartData != null) {
            pLastData = m_pChartData[0];
        }

        // A time-only update takes the date of the newest record.
        if (pData.nDate == 0) {
            pData.nDate = pLastData.nDate;
        }

        // The time is rounded down to its period start. Daily and longer periods drop it. Hours,
        // minutes and seconds are floored only when the period divides 24 or 60 evenly; with
        // 5-minute periods, 103742 becomes 103500, and the seconds are dropped for minute periods.
        if (m_nPeriodKind == PERIOD_YEAR ||
            m_nPeriodKind == PERIOD_WEEK ||
            m_nPeriodKind == PERIOD_MONTH ||
            m_nPeriodKind == PERIOD_DAY) {
            pData.nTime = 0;
        } else
        if (m_nPeriodKind == PERIOD_HOUR) {
            int nTick = pData.nTime / 10000;

            int nPeriodVal;
            nPeriodVal = 24;
            if (m_nPeriodVal > 1 && m_nPeriodVal <= nPeriodVal && (nPeriodVal % m_nPeriodVal) == 0) {
                nTick -= (nTick % m_nPeriodVal);
            }

            nTick *= 10000;
            pData.nTime = nTick;
        } else
        if (m_nPeriodKind == PERIOD_MINUTE) {
            int nHour = pData.nTime / 10000;
            int nTick = pData.nTime / 100 % 100;

            int nPeriodVal;
            nPeriodVal = 60;
            if (m_nPeriodVal > 1 && m_nPeriodVal <= nPeriodVal && (nPeriodVal % m_nPeriodVal) == 0) {
                nTick -= (nTick % m_nPeriodVal);
            }

            nTick = nHour * 10000 + nTick * 100;
            pData.nTime = nTick;
        } else
        if (m_nPeriodKind == PERIOD_SEC) {
            int nTick = pData.nTime / 100;
            int nSec = pData.nTime % 100;

            int nPeriodVal;
            nPeriodVal = 60;
            if (m_nPeriodVal > 1 && m_nPeriodVal <= nPeriodVal && (nPeriodVal % m_nPeriodVal) == 0) {
                nSec -= (nSec % m_nPeriodVal);
            }

            nTick = nTick * 100 + nSec;
            pData.nTime = nTick;
        }

        // Decides whether the update opens a new record. Year and month compare the year or
        // year-and-month part of the date, week always updates the newest record, day compares the
        // whole date, and ticks start a new record once the count reaches the period.
        bNewTick = true;
        if (pLastData != null) {
            if (m_nPeriodKind == PERIOD_YEAR) {
                bSameDay = (pLastData.nDate / 10000 == pData.nDate / 10000);
                bNewTick = !bSameDay;
            } else
            if (m_nPeriodKind == PERIOD_MONTH) {
                bSameDay = (pLastData.nDate / 100 == pData.nDate / 100);
                bNewTick = !bSameDay;
            } else
            if (m_nPeriodKind == PERIOD_WEEK) {
                bNewTick = false;
            } else
            if (m_nPeriodKind == PERIOD_DAY) {
                bSameDay = (pLastData.nDate == pData.nDate);
                bNewTick = !bSameDay;
            } else
            if (m_nPeriodKind == PERIOD_HOUR ||
                m_nPeriodKind == PERIOD_MINUTE ||
                m_nPeriodKind == PERIOD_SEC) {
                boolean bAligned;

                // A period counts as aligned when it divides 24 hours or 60 units evenly, which
                // matches the rounding done above.
                if (m_nPeriodKind == PERIOD_HOUR) {
                    bAligned = (m_nPeriodVal <= 24 && (24 % m_nPeriodVal) == 0);
                } else {
                    bAligned = (m_nPeriodVal <= 60 && (60 % m_nPeriodVal) == 0);
                }

                // Aligned periods compare the already rounded date and time with the newest record
                // exactly.
                if (bAligned) {
                    bSameDay = (pLastData.nDate == pData.nDate && pLastData.nTime == pData.nTime);
                    bNewTick = !bSameDay;
                } else {
                    //  Step through the periods from the last data until the received time
                    int nTime = pLastData.nTime;
                    // Unaligned periods step forward from the newest record's start by one period
                    // at a time. A step that lands on another day is moved to 09:00:00 of that
                    // day. The last step not after the received time becomes the new record's
                    // start.
                    int nDate = pLastData.nDate;
                    int nHour = nTime / 10000;
                    int nMinute = (nTime / 100) % 100;
                    int nSecond = nTime % 100;
                    // Calendar.MONTH is zero-based. The month number is lowered by one going in
                    // and raised by one again at nRecvDate, so both dates use the same
                    // encoding.
                    GregorianCalendar firstDate = new GregorianCalendar(nDate / 10000, (nDate / 100) % 100 - 1, nDate % 100, nHour, nMinute, nSecond);
                    // Uses the default time zone for both the build and the readback, so the step
                    // arithmetic stays in local time.
                    long lSecondTime = firstDate.getTimeInMillis();
                    long lPeriodDiff;
                    if (m_nPeriodKind == PERIOD_HOUR) {
                        lPeriodDiff = (long)m_nPeriodVal * 60 * 60 * 1000;
                    } else
                    if (m_nPeriodKind == PERIOD_MINUTE) {
                        lPeriodDiff = (long)m_nPeriodVal * 60 * 1000;
                    } else {
                        lPeriodDiff = (long)m_nPeriodVal * 1000;
                    }
                    GregorianCalendar secondDate = new GregorianCalendar();
                    int nTickDate = 0;
                    int nTickTime = 0;

                    // With 7-minute periods, a last start of 100000 and an update at 101600, the
                    // steps are 100700 and 101400, then 102100 passes the update; the new record
                    // starts at 101400. An update at 100300 stops at the first step, so the newest
                    // record is updated instead.
                    bNewTick = false;
                    while (true) {
                        lSecondTime += lPeriodDiff;
                        secondDate.setTimeInMillis(lSecondTime);
                        int nRecvDate = secondDate.get(Calendar.YEAR) * 10000 + (secondDate.get(Calendar.MONTH) + 1) * 100 + secondDate.get(Calendar.DATE);
                        int nRecvTime;
                        if (nRecvDate != nDate) {
                            //  A new day starts at 09:00:00
                            secondDate.set(Calendar.HOUR_OF_DAY, 9);
                            secondDate.set(Calendar.MINUTE, 0);
                            secondDate.set(Calendar.SECOND, 0);
                            lSecondTime = secondDate.getTimeInMillis();
                        }
                        nHour = secondDate.get(Calendar.HOUR_OF_DAY);
                        nMinute = secondDate.get(Calendar.MINUTE);
                        nSecond = secondDate.get(Calendar.SECOND);
                        nRecvTime = nHour * 10000 + nMinute * 100 + nSecond;
                        // The loop ends at the first step after the received date and time; each
                        // earlier step moves the candidate start forward.
                        if (pData.nDate < nRecvDate || (pData.nDate == nRecvDate && pData.nTime < nRecvTime)) {
                            break;
                        }
                        nTickTime = nRecvTime;
                        nDate = nRecvDate;
                        nTickDate = nDate;
                        bNewTick = true;
                    }
                    if (bNewTick) {
                        pData.nDate = nTickDate;
                        pData.nTime = nTickTime;
                    }
                }
            } else
            if (m_nPeriodKind == PERIOD_TICK) {
                bNewTick = (m_nPeriodVal <= 1 || m_nLastTickCount >= m_nPeriodVal);
            }
        }

        if (bNewTick == false) {
            //  update last data
            pLastData.Price[nIndex].nClosingPrice = pData.Price[nIndex].nClosingPrice;
            // The newest record now holds real data for this series.
            pLastData.Price[nIndex].bDummy = false;

            // If no older record has real data for this series, the whole history takes the new
            // price, so the line starts flat instead of from stale dummy values.
            for (i = 1; i < m_nCntDataTotal; i++) {
                if (m_pChartData[i].Price[nIndex].bDummy == false) {
                    break;
                }
            }

            if (i >= m_nCntDataTotal) {
                for (i = 1; i < m_nCntDataTotal; i++) {
                    m_pChartData[i].Price[nIndex].nClosingPrice = pData.Price[nIndex].nClosingPrice;
                }
            }

            m_nLastTickCount++;
        } else {
            //  new data
            MultiChartData pTempData[];
            // A new record goes in front: the existing references shift up by one and index 0
            // takes the new record.
            pTempData = new MultiChartData[m_nCntDataTotal + 1];

            if (m_pChartData != null) {
                if (m_nCntDataTotal > 0) {
                    System.arraycopy(m_pChartData, 0, pTempData, 0 + 1, m_nCntDataTotal);
                }
                m_pChartData = null;
            }

            m_pChartData = pTempData;

            m_nCntDataTotal++;
            i = m_nCntDataTotal;
            m_nCntDataDraw = i;
            m_nCntDataScroll = i;

            // The new record holds its first tick.
            m_nLastTickCount = 1;

            pData.Price[nIndex].bDummy = false;
            m_pChartData[0] = pData;

            // The other series copy their prices from the previous newest record, marked as
            // dummies so a later reply or update can replace them.
            for (i = 0; i < 7; i++) {
                if (i != nIndex) {
                    pData.Price[i].nClosingPrice = m_pChartData[0 + 1].Price[i].nClosingPrice;
                    pData.Price[i].bDummy = true;
                }
            }

            // While scrolled back, the offset grows by one so the same records stay in view
            // instead of sliding left.
            if (m_nCurStartOffset > 0) {
                m_nCurStartOffset++;
                if (m_bScroll) {
                    m_nPrevStartOffset++;
                }
            }

            // The total changed, so the scroll range is rebuilt before the redraw.
            SetScrollSize(m_nCurStartOffset);
        }

        invalidate();
    }

    /**
     * Handles one chart reply. In normal mode, a stashed array from an earlier partial load is
     * restored before parsing so the reply merges into it. After parsing, more requests are sent
     * while data is pending. Once everything has arrived, either the refresh position is restored
     * or fit-all zoom is applied; if a request is still open, the data is stashed again.
     */
    public void OnReceivePacket(Object pPacket) {
        m_nDataReceived++;

        if (m_bCompareMode == false) {
            if(m_pTempData != null) {
                m_pChartData = m_pTempData;
                m_pTempData = null;
            }
        }

        ParseReceivedPacket(pPacket);

        if (m_bCompareMode == false) {
            // Both slots are idle, so a slot still marked pending is asked for its next batch;
            // SendRequest passes from slot 0 to slot 1 when slot 0 is finished.
            if (m_nSend[0] == 0 && m_nSend[1] == 0) {
                if ((m_nSTAT[0] & 0x0002) != 0 || (m_nSTAT[1] & 0x0002) != 0) {
                    SendRequest(0, false);
                }
            }

            if (m_nSend[0] == 0 && m_nSend[1] == 0) {
                // After Refresh, scrolls back to the record whose time matches the saved one; if
                // none matches, the offset is left as it was.
                if (m_nRefreshVal > 0) {
                    for (int i = 0; i < m_nCntDataTotal; i++) {
                        if (m_pChartData[i].nTime == m_nRefreshVal) {
                            m_nCurStartOffset = i;
                            break;
                        }
                    }
                    m_nRefreshVal = -1;
                } else {
                    // Fit-all zoom: the plot width divided by the record count. 400 pixels and
                    // 1000 records give 0.4, which also lowers the minimum zoom; 100 records give
                    // 4.0 and leave the minimum at 1.0. With no records the division gives
                    // infinity, which SetZoomSize caps at the maximum.
                    float fMinZoom;

                    fMinZoom = (float)(0 + getWidth() - _CHART_SIZE_BORDER_WIDTH - _CHART_SIZE_RIGHT_BAR_WIDTH) / m_nCntDataTotal;
                    m_fMinZoomSize = (fMinZoom < s_fZoomLevel[0] ? fMinZoom : s_fZoomLevel[0]);
                    SetZoomSize(fMinZoom);
                }
            } else {
                // A request is still open, so the records are parked and m_pChartData is null,
                // hiding the lines until the final reply.
                m_pTempData = m_pChartData;
                m_pChartData = null;
            }
        }

        // Skipped while parked, since the counts describe records that are not shown.
        if (m_pTempData == null) {
            SetScrollSize(m_nCurStartOffset);
        }

        // The spinner stays visible until no slot is waiting.
        if (m_nSend[0] == 0 && m_nSend[1] == 0) {
            ShowActivityIndicator(false);
        }

        invalidate();
    }

    /**
     * Clears the in-flight flags, because replies to requests sent before a reconnect are not
     * expected and would otherwise block every later request.
     */
    public void OnReconnect() {
        m_nSend[0] = 0;
        m_nSend[1] = 0;
    }

    /**
     * Reloads normal-mode data from scratch while keeping the scroll position: the time of the
     * record at the current offset is saved for OnReceivePacket to find again. It does nothing
     * while a request is open.
     */
    public void Refresh() {
        if (m_bCompareMode) {
            return;
        }

        if (m_nSend[0] != 0 || m_nSend[1] != 0) {
            return;
        }

        m_nRefreshVal = (m_nCurStartOffset >= 0 && m_nCurStartOffset < m_nCntDataTotal ? m_pChartData[m_nCurStartOffset].nTime : -1);
        EndRealtimePacket();
        SendRequest(0, true);
        invalidate();
    }

    /**
     * Configures what to load and starts loading. Normal mode always uses minute periods. The
     * series count, line-style indices, names and realtime codes come from the parameters. If a
     * request is still in flight, the reload is deferred through m_bReload.
     */
    public void SetChartParam(int nPeriod, int nGID0, String strParam0, int nGID1, String strParam1, String[] strNames) {
        if (m_bCompareMode == false) {
            nPeriod = PERIOD_MINUTE;
        }

        int i;
        for (i = 0; i < 2; i++) {
            if (m_strParam[i] != null) {
                m_strParam[i] = null;
            }
        }

        for (i = 0; i < 7; i++) {
            if (m_strNames[i] != null) {
                m_strNames[i] = null;
            }
            if (m_strCodes[i] != null) {
                m_strCodes[i] = null;
            }
        }

        m_strParam[0] = strParam0;
        m_strParam[1] = strParam1;

        m_nGID[0] = nGID0;
        m_nGID[1] = nGID1;

        if (m_bCompareMode) {
            // In compare mode each slot is read as whole numbers when its group id lies between
            // 3001 and 3005, and as decimals otherwise.
            m_bIntPrice[0] = (nGID0 >= 3001 && nGID0 <= 3005);
            m_bIntPrice[1] = (nGID1 >= 3001 && nGID1 <= 3005);

            // One series per non-null parameter; a second parameter without a first gives 0
            // series.
            m_nCntDataLine = (strParam0 != null ? (strParam1 != null ? 2 : 1) : 0);
            for (i = 0; i < m_nCntDataLine; i++) {
                m_nLineCfgIndex[i] = i;
            }
        } else {
            // Normal mode reads slot 0 prices as integers and slot 6 prices as decimals.
            m_bIntPrice[0] = true;
            m_bIntPrice[1] = false;

            if (strParam0 != null) {
                // After splitting, field 1 is the series count and each following field gives a
                // series' line-style index: its text from position 4 on, plus 1.
                String[] s1 = strParam0.split(const_.S2(5636));
                int nCnt = Integer.parseInt(s1[1]);
                m_nCntDataLine = nCnt;

                for (i = 0; i < nCnt; i++) {
                    m_nLineCfgIndex[i] = Integer.parseInt(s1[i + 2].substring(4)) + 1;
                }
            } else {
                m_nCntDataLine = 0;
            }

            // A second parameter in normal mode turns on slot 6, which uses line style 16 and one
            // of two fixed names chosen by whether nGID1 is 3112.
            m_bShowJisu = (strParam1 == null ? false : true);
            if (m_bShowJisu) {
                m_strNames[6] = new String(nGID1 == 3112 ? const_.S2(5637) : const_.S2(5638));
                m_nLineCfgIndex[6] = 16;
            }
        }

        // Missing names get a fixed placeholder, so the legend and tooltip always have text to
        // draw.
        for (i = 0; i < m_nCntDataLine; i++) {
            if (strNames != null && strNames[i] != null) {
                m_strNames[i] = strNames[i];
            } else {
                m_strNames[i] = new String(const_.S2(5639));
            }
        }

        GetCodesFromParam(strParam0, strParam1);

        // The period value defaults to 1 and, for intraday kinds, is read from the first
        // parameter: the text six characters after a marker, up to the next comma.
        m_nPeriodKind = nPeriod;
        m_nPeriodVal = 1;

        if (strParam0 != null &&
           (nPeriod == PERIOD_TICK || nPeriod == PERIOD_MINUTE || nPeriod == PERIOD_HOUR || nPeriod == PERIOD_SEC)) {

            int nIndex = strParam0.indexOf(const_.S2(5640));
            if (nIndex > 0) {
                strParam0 = strParam0.substring(nIndex + 6);

                nIndex = strParam0.indexOf(',');
                if (nIndex > 0) {
                    strParam0 = strParam0.substring(0, nIndex);
                }

                nIndex = Integer.parseInt(strParam0);
                m_nPeriodVal = nIndex;
            }
        }

        // Stops the current realtime feed before the request for the new series goes out.
        EndRealtimePacket();

        if (m_nSend[0] == 0 && m_nSend[1] == 0) {
            SendRequest(0, true);
        } else {
            // A request is still in flight; ParseReceivedPacket sees this flag, drops that reply
            // and restarts from request 0.
            m_bReload = true;
        }

        invalidate();
    }

    /**
     * Switches mode and resets the zoom to that mode's default, undoing any fit-all zoom.
     */
    public void SetCompareChart(boolean bCompareChart) {
        m_bCompareMode = bCompareChart;
        m_nModeIndex = (bCompareChart ? 1 : 0);

        m_fMinZoomSize = s_fZoomLevel[0];
        SetBarSize(GetDefZoomSize(bCompareChart));

        invalidate();
    }

    /**
     * Null installs a default configuration, then the layout is refreshed for it.
     */
    public void SetConfig(MTSMultiChartConfig pConfig) {
        m_pConfig = pConfig;
        if (m_pConfig == null) {
            m_pConfig = new MTSMultiChartConfig();
        }

        OnConfigChanged();
    }

    /**
     * Only the x offset is used; animated is ignored and the offset is truncated to whole pixels
     * by scrollTo.
     */
    @Override
    public void SetContentOffset(float offsetX, float offsetY, boolean animated) {
        m_fContentOffset = offsetX;
        scrollTo((int)offsetX, 0);
    }

    /**
     * The scroll range comes from the child's layout width, so this resizes that child; the height
     * value is passed through unchanged.
     */
    @Override
    public void SetContentSize(float width, float height) {
        m_fContentWidth = width;
        m_pScrollSizeView.setLayoutParams(new LinearLayout.LayoutParams((int)width, (int)height));
    }

    public void SetDC(TTSNetDataController dc) {
        m_pDC = dc;
    }

    /**
     * Takes effect for later replies and updates; records already stored keep the values they were
     * parsed with.
     */
    public void SetDataTypePrice(boolean bPriceData) {
        m_bPriceData = bPriceData;
        if (m_bCompareMode) {
            return;
        }
        invalidate();
    }

    /**
     * Null installs a default line configuration; colours follow the current colour set and widths
     * are shared by all sets.
     */
    public void SetLineConfig(MTSMultiChartLineConfig pLineConfig) {
        m_pLineConfig = pLineConfig;
        if (m_pLineConfig == null) {
            m_pLineConfig = new MTSMultiChartLineConfig();
        }

        m_pLineColors = m_pLineConfig.GetColor(m_nColorSet);
        m_pLineWidth = m_pLineConfig.GetLineWidth();

        invalidate();
    }

    /**
     * Sets the period directly, without a new request and without rebucketing records already
     * loaded.
     */
    public void SetPeriod(int nPeriod, int nVal) {
        m_nPeriodKind = nPeriod;
        m_nPeriodVal = nVal;
    }

    public void SetProgressBar(ProgressBar pBar) {
        m_pProgressBar = pBar;
    }

    public void SetServiceObject(MTSService service) {
        m_pService = service;
    }

    /**
     * Stores only the height; the width is ignored.
     */
    public void SetSize(int width, int height) {
        m_nInitViewHeight = height;
    }

    /**
     * Clamps the level, applies it and notifies the zoom listener; an unchanged size returns early
     * without notifying. Returns the clamped level.
     */
    public int SetZoomLevel(int nZoomLevel) {
        if (nZoomLevel < 0) {
            nZoomLevel = 0;
        } else
        if (nZoomLevel >= s_fZoomLevel.length) {
            nZoomLevel = s_fZoomLevel.length - 1;
        }

        if (s_fZoomLevel[nZoomLevel] == m_fZoomSize) {
            return nZoomLevel;
        }

        SetBarSizeLevel(nZoomLevel);
        invalidate();

        if (null != m_ZoomListener) {
            m_ZoomListener.onZoom();
        }

        return nZoomLevel;
    }

    /**
     * Clamps the size between the minimum (which may be below level 0) and the maximum, applies it
     * when it changed, and returns the size in effect.
     */
    public float SetZoomSize(float fZoomSize) {
        if (fZoomSize < GetMinZoomSize()) {
            fZoomSize = GetMinZoomSize();
        } else
        if (fZoomSize > GetMaxZoomSize()) {
            fZoomSize = GetMaxZoomSize();
        }

        if (fZoomSize == m_fZoomSize) {
            return m_fZoomSize;
        }

        SetBarSize(fZoomSize);
        invalidate();

        if (null != m_ZoomListener) {
            m_ZoomListener.onZoom();
        }
        return m_fZoomSize;
    }

    /**
     * Drops the references to data, strings and paint objects; any Throwable from the superclass
     * finalizer is swallowed.
     */
    @Override
    public void finalize() {
        m_bWaitLongPress = false;

        if (m_pTempData != null) {
            m_pChartData = m_pTempData;
            m_pTempData = null;
        }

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

        if (m_strIOName != null) {
            m_strIOName = null;
        }

        if (m_strParam[0] != null) {
            m_strParam[0] = null;
        }

        if (m_strParam[1] != null) {
            m_strParam[1] = null;
        }

        if (m_strSave[0] != null) {
            m_strSave[0] = null;
        }

        if (m_strSave[1] != null) {
            m_strSave[1] = null;
        }

        if (m_pPaint != null) {
            m_pPaint = null;
        }

        if (m_pDashPath != null) {
            m_pDashPath = null;
        }

        m_rcClnt = null;
        m_rcBar_main = null;
        m_rcBar_tip = null;

        for (int i = 0; i < 7; i++) {
            if (m_strNames[i] != null) {
                m_strNames[i] = null;
            }
            if (m_strCodes[i] != null) {
                m_strCodes[i] = null;
            }
        }

        try {
            super.finalize();
        } catch (Throwable e) {

        }
    }

    /**
     * Draws one frame. The background always draws; the rest is skipped while a resize is pending.
     * The scroll position decides which records are visible, SetIndicatorValues finds their price
     * range, and then grid, series lines, time and price labels, current-price tags, the legend
     * and the crosshair are drawn in that order.
     */
    @Override
    public void onDraw(Canvas canvas) {
        m_rcClnt.set(0, 0, getWidth(), getHeight());

        {   //  DrawBg
            int nColorSet = m_nColorSet;
            canvas.drawColor(s_pChartColor[nColorSet].s_crBG);
        }

        // Cleared by onSizeChanged until message 2 has recomputed the bar layout for the new
        // width.
        if (m_bDrawEnabled == false) {
            return;
        }

        // nJC is the chart height, nJTW the plot width, and nJTH and nJBH the top and bottom bar
        // heights.
        int nJC, nJTW, nJTH, nJBH;
        nJC = (int)m_rcClnt.height() - _CHART_SIZE_BORDER_WIDTH;
        nJTW = (int)m_rcClnt.width() - _CHART_SIZE_BORDER_WIDTH - _CHART_SIZE_RIGHT_BAR_WIDTH;
        nJTH = _CHART_SIZE_CHART_TOP_BAR_HEIGHT;
        nJBH = _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT;
        // Right-aligns the slots: with a 400 plot and 100 slots of 4 the origin is 0; with 97
        // slots of 4 it is 12.
        m_xpOrg = nJTW - m_fBarSpace * m_nCntDataScrn;
        m_xpOrg += _CHART_SIZE_BORDER_WIDTH;

        float fOffsetX = GetScrollOffsetX();
        if (fOffsetX < 0.0f) {
            fOffsetX = 0.0f;
        }

        // Converts the scroll x into the hidden-to-the-right count. With 300 scroll records, 100
        // slots and 4 per bar, x 400 gives 300 - 100 - 101 = 99, and the maximum x 800 gives -1,
        // which the clamp below turns into 0.
        m_nCurStartOffset = m_nCntDataScroll - m_nCntDataScrn - (int)(fOffsetX / m_fBarSpace + 1);
        // The canvas scrolls with the view, so it is shifted back by the scroll x to keep the
        // chart fixed on screen; the shift is limited to the real scroll range and undone at the
        // end.
        if (fOffsetX > 0.0f) {
            float fContentWidth;
            fContentWidth = GetContentSizeWidth();
            if (fOffsetX > fContentWidth - m_rcClnt.width()) {
                fOffsetX = fContentWidth - m_rcClnt.width();
            }
            canvas.translate(fOffsetX, 0.0f);
        } else {
            fOffsetX = 0.0f;
        }
        if (m_nCurStartOffset > m_nCntDataScroll - m_nCntDataScrn) {
            m_nCurStartOffset = m_nCntDataScroll - m_nCntDataScrn;
        }
        if (m_nCurStartOffset < 0) {
            m_nCurStartOffset = 0;
        }
        // Scrolling into the hidden blank area at the old end asks for the next batch of older
        // records.
        if (m_pChartData != null && m_nCurStartOffset > m_nCntDataDraw - m_nCntDataScrn) {
            if ((m_nSTAT[0] & 0x0002) != 0 || (m_nSTAT[1] & 0x0002) != 0) {
                SendRequest(0, false);
            }
        }
        // The leftmost visible slot shows this index; moving right, each slot shows a newer record
        // down to m_nCurStartOffset.
        m_nChartStartPos = m_nCurStartOffset + m_nCntDataScrn - 1;
        m_nChartHeight = nJC;

        SetIndicatorValues();

        // Pixels per price unit for the shared scale over the usable height; a flat range has
        // already been widened by SetIndicatorValues.
        m_fVertUnit = (float)(m_nChartHeight - nJTH - nJBH - 1) / (float)(m_nHighestPrice - m_nLowestPrice);

        m_pPaint.setStrokeWidth(1.0f);
        m_pPaint.setStrokeCap(Paint.Cap.BUTT);
        m_pPaint.setStrokeJoin(Paint.Join.MITER);
        // Grid lines are dashed; the series lines below reset the path effect.
        m_pPaint.setPathEffect(m_pDashPath);
        m_pPaint.setStyle(Style.STROKE);
        m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crGrey);

        //  drawVerticalGridLines
        for (int i = 0; i < 3; i++) {
            // Three vertical lines at 1/4, 2/4 and 3/4 of the plot width; the time labels later
            // use the same x values.
            float xp;

            xp = 0 + (int)(nJTW / 4.0f * (i + 1) + 0.5f) + 0.5f;

            m_fLinePosX = xp;
            m_fLinePosY = 0 + _CHART_SIZE_BORDER_WIDTH;

            canvas.drawLine(xp, 0 + _CHART_SIZE_BORDER_WIDTH, xp, 0 + m_nChartHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT, m_pPaint);

            m_fLinePosX = xp;
            m_fLinePosY = 0 + m_nChartHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT;
        }

        float xp, yp, xo, yo;

        // Solid-looking dashed borders under the top bar and above the bottom bar frame the plot
        // area.
        yp = 0 + _CHART_SIZE_BORDER_WIDTH + nJTH;
        yp += 0.5f;

        xo = 0 + nJTW;

        m_fLinePosX = 0 + _CHART_SIZE_BORDER_WIDTH;
        m_fLinePosY = yp;

        canvas.drawLine(0 + _CHART_SIZE_BORDER_WIDTH, yp, xo, yp, m_pPaint);

        m_fLinePosX = xo;
        m_fLinePosY = yp;

        yp = 0 - (nJBH + _CHART_SIZE_BORDER_WIDTH + _CHART_SIZE_SEP_HEIGHT) + m_nChartHeight;
        yp += 0.5f;

        m_fLinePosX = 0 + _CHART_SIZE_BORDER_WIDTH;
        m_fLinePosY = yp;

        canvas.drawLine(0 + _CHART_SIZE_BORDER_WIDTH, yp, xo, yp, m_pPaint);

        m_fLinePosX = xo;
        m_fLinePosY = yp;

        //  drawHorizontalGridLines
        for (int i = 0; i < 3; i++) {
            // Three horizontal lines split the plot height between the bars into quarters,
            // matching the price labels drawn later.
            yp = 0 + (int)(((i + 1) * ((m_nChartHeight - nJTH - nJBH - _CHART_SIZE_BORDER_WIDTH - _CHART_SIZE_SEP_HEIGHT) / 4.0f) + 0.5f)) + _CHART_SIZE_BORDER_WIDTH + nJTH;
            yp += 0.5f;

            m_fLinePosX = 0 + _CHART_SIZE_BORDER_WIDTH;
            m_fLinePosY = yp;

            canvas.drawLine(0 + _CHART_SIZE_BORDER_WIDTH, yp, xo, yp, m_pPaint);

            m_fLinePosX = xo;
            m_fLinePosY = yp;
        }

        // Compare-mode intraday charts get a vertical line at each date change, drawn only when
        // the oldest and newest visible records differ in date.
        if (m_pChartData != null && m_bCompareMode) {
            if (m_nCntDataDraw > 1 && m_nChartStartPos > 0) {
                if (m_nPeriodKind == PERIOD_TICK || m_nPeriodKind == PERIOD_SEC || m_nPeriodKind == PERIOD_MINUTE || m_nPeriodKind == PERIOD_HOUR) {
                    int nStart = m_nCurStartOffset, nEnd = m_nChartStartPos;
                    if (nEnd > m_nCntDataDraw - 1) {
                        nEnd = m_nCntDataDraw - 1;
                    }
                    if (nStart < 0) {
                        nStart = 0;
                    }

                    MultiChartData pData1;
                    pData1 = m_pChartData[nEnd];
                    MultiChartData pData2;
                    pData2 = m_pChartData[nStart];
                    if (pData1.nDate != pData2.nDate) {
                        float orx0;

                        // A divider sits at the slot boundary left of the newer record's point,
                        // from the oldest visible index toward newer ones.
                        orx0 = (0 + _CHART_SIZE_BORDER_WIDTH) + m_xpOrg - 0.5f;

                        m_pPaint.setPathEffect(null);
                        m_pPaint.setStyle(Style.STROKE);
                        m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crDayDivVertLine);

                        for (int i = nEnd - 1; i >= nStart; i--) {
                            pData1 = m_pChartData[i + 1];
                            pData2 = m_pChartData[i];
                            if (pData1.nDate != pData2.nDate) {
                                xp = orx0 + m_fBarSpace * (m_nChartStartPos - i);

                                m_fLinePosX = xp;
                                m_fLinePosY = 0 + _CHART_SIZE_BORDER_WIDTH;
                                canvas.drawLine(xp, 0 + _CHART_SIZE_BORDER_WIDTH, xp, 0 + m_nChartHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT, m_pPaint);
                                m_fLinePosX = xp;
                                m_fLinePosY = 0 + m_nChartHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT;
                            }
                        }
                    }
                }
            }
        }

        m_pPaint.setPathEffect(null);

        if (m_pChartData != null) {
            int nH, nItemCnt;
            float fMaxPrice, fVertUnit;

            m_pPaint.setPathEffect(null);

            // Draws one polyline per shown series. Compare series and slot 6 use their own high
            // and low, and the normal series share m_nHighestPrice and m_fVertUnit.
            nItemCnt = (m_bCompareMode == false && m_bShowJisu ? 7 : m_nCntDataLine);

            for (int i = 0; i < nItemCnt; i++) {
                if (i < m_nCntDataLine || (m_bCompareMode == false && i == 6 && m_bShowJisu)) {
                    if (m_bCompareMode || i == 6) {
                        nH = (m_nChartHeight - nJTH - nJBH - 1);
                        fMaxPrice = m_nHighestDataPrice[i];
                        fVertUnit = nH / (float)(m_nHighestDataPrice[i] - m_nLowestDataPrice[i]);
                    } else {
                        fMaxPrice = m_nHighestPrice;
                        fVertUnit = m_fVertUnit;
                    }

                    // Points sit at slot centres; the half width is truncated to whole pixels
                    // unless bars are narrower than one pixel.
                    float fHalfBar = m_fBarSpace / 2;
                    if (m_fBarSpace >= 1.0f) {
                        fHalfBar = (int)fHalfBar;
                    }
                    xo = m_xpOrg;
                    xo += fHalfBar;

                    m_pPaint.setStrokeWidth(m_pLineWidth.s_fLine[m_nLineCfgIndex[i]]);
                    m_pPaint.setStyle(Style.STROKE);
                    m_pPaint.setColor(m_pLineColors.s_crLine[m_nLineCfgIndex[i]]);

                    // The first real point only sets the pen; each later real point draws a
                    // segment from the previous one.
                    int nCount = 0;
                    for (int j = 0; j < m_nCntDataScrn; j++) {
                        if (m_nChartStartPos - j < 0) {
                            break;
                        }
                        // Hidden blank slots still advance x so later points keep their positions.
                        if (m_nChartStartPos - j >= m_nCntDataDraw) {
                            xo += m_fBarSpace;
                            continue;
                        }

                        MultiChartData pData = m_pChartData[m_nChartStartPos - j];

                        // Dummy and invalid points are skipped without moving the pen, so the line
                        // is drawn straight across the gap to the next real point.
                        if (pData.Price[i].bDummy || pData.Price[i].nClosingPrice == _INVALID_PRICE_VAL) {
                            xo += m_fBarSpace;
                            continue;
                        }
                        {
                            yp = (fMaxPrice - (float)pData.Price[i].nClosingPrice) * fVertUnit + 0 + _CHART_SIZE_BORDER_WIDTH + nJTH;
                            if (nCount == 0) {
                                m_fLinePosX = xo;
                                m_fLinePosY = yp;
                            } else {
                                canvas.drawLine(m_fLinePosX, m_fLinePosY, xo, yp, m_pPaint);
                                m_fLinePosX = xo;
                                m_fLinePosY = yp;
                            }
                            nCount++;
                        }

                        xo += m_fBarSpace;
                    }
                }
            }
        }

        // Text colour for the time and price labels below.
        m_pPaint.setStyle(Style.FILL);
        m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crText);

        if (m_pChartData != null) {
            for (int i = 0; i < 3; i++) {
                // Time labels sit under the three vertical grid lines and show the record in the
                // slot at each grid x, using the same slot mapping as the crosshair.
                xp = 0 + (int)(nJTW / 4.0f * (i + 1) + 0.5f);
                int nPos = (int)((xp - (m_xpOrg - (int)(m_fBarSpace / 2))) / m_fBarSpace);
                String strTime;
                // A grid line over a slot without a drawn record gets an empty label.
                if (m_nChartStartPos < nPos || m_nChartStartPos - nPos >= m_nCntDataDraw) {
                    strTime = "";
                } else {
                    MultiChartData pData;
                    pData = m_pChartData[m_nChartStartPos - nPos];
                    // Tick and second periods show hh:mm:ss. Minute and hour periods show month,
                    // day and time in compare mode, and time only otherwise. Longer periods show
                    // the full date.
                    if (m_nPeriodKind == PERIOD_TICK || m_nPeriodKind == PERIOD_SEC) {
                        Object pDT[] = new Object[3];
                        pDT[0] = new Integer(pData.nTime / 10000);
                        pDT[1] = new Integer((pData.nTime / 100) % 100);
                        pDT[2] = new Integer(pData.nTime % 100);
                        strTime = String.format(const_.S2(5644), pDT);
                    } else
                    if (m_nPeriodKind == PERIOD_MINUTE || m_nPeriodKind == PERIOD_HOUR) {
                        if (m_bCompareMode) {
                            Object pDT[] = new Object[4];
                            pDT[0] = new Integer((pData.nDate / 100) % 100);
                            pDT[1] = new Integer(pData.nDate % 100);
                            pDT[2] = new Integer(pData.nTime / 10000);
                            pDT[3] = new Integer((pData.nTime / 100) % 100);
                            strTime = String.format(const_.S2(5642), pDT);
                        } else {
                            Object pDT[] = new Object[2];
                            pDT[0] = new Integer(pData.nTime / 10000);
                            pDT[1] = new Integer((pData.nTime / 100) % 100);
                            strTime = String.format(const_.S2(5643), pDT);
                        }
                    } else {
                        Object pDT[] = new Object[3];
                        pDT[0] = new Integer(pData.nDate / 10000);
                        pDT[1] = new Integer((pData.nDate / 100) % 100);
                        pDT[2] = new Integer(pData.nDate % 100);
                        strTime = String.format(const_.S2(5641), pDT);
                    }
                }

                yo = 0 + m_nChartHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT + 2;
                ChartDrawTextAtPoint(canvas, m_pPaint, xp, yo, strTime, _CHART_TEXT_ALIGN_CENTER);
            }

            // Price labels are right-aligned against the right edge of the right bar, 4 pixels in.
            xp = 0 + nJTW + _CHART_SIZE_RIGHT_BAR_WIDTH - 3 - 1;

            // Axis labels need a base series with a visible price; they use that series' integer
            // flag, scale and format.
            if (m_nBasePriceIndex >= 0) {
                String strVal;
                if (m_bIntPrice[m_nBasePriceIndex]) {
                    strVal = GetNumberString3(m_nHighestPrice);
                } else {
                    // Fills slot 0's format with a default when no decimal value has set it yet.
                    if (m_strPriceStrFormat[0] == null) {
                        m_strPriceStrFormat[0] = const_.S2(5645);
                    }
                    strVal = GetNumberString3(m_nHighestPrice / m_nPriceDecimalPlacesVal[m_nBasePriceIndex]) + String.format(m_strPriceStrFormat[m_nBasePriceIndex], m_nHighestPrice % m_nPriceDecimalPlacesVal[m_nBasePriceIndex]);
                }
                ChartDrawTextAtPoint(canvas, m_pPaint, xp, 0 + _CHART_SIZE_BORDER_WIDTH + nJTH - 7, strVal, _CHART_TEXT_ALIGN_RIGHT);

                yo = 0 + m_nChartHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT - 1;

                if (m_bIntPrice[m_nBasePriceIndex]) {
                    strVal = GetNumberString3(m_nLowestPrice);
                } else {
                    strVal = GetNumberString3(m_nLowestPrice / m_nPriceDecimalPlacesVal[m_nBasePriceIndex]) + String.format(m_strPriceStrFormat[m_nBasePriceIndex], m_nLowestPrice % m_nPriceDecimalPlacesVal[m_nBasePriceIndex]);
                }
                ChartDrawTextAtPoint(canvas, m_pPaint, xp, yo - 7, strVal, _CHART_TEXT_ALIGN_RIGHT);

                // Middle labels mark the quarter lines from top to bottom. A label is skipped when
                // the quarter step is below 3 units and the value is not within 0.01 of a whole
                // number: 1000 to 1010 gives 1002.5 and is skipped, while 1000 to 1008 gives 1002,
                // 1004 and 1006.
                for (int i = 0; i < 3; i++) {
                    float pp, pp2;
                    boolean bDraw;
                    int curPrice;
                    pp = (float)(m_nChartHeight - nJTH - nJBH - 1) / 4.0f;
                    yo = 0 + (int)(pp * (i + 1) + 0.5f) + _CHART_SIZE_BORDER_WIDTH + nJTH;
                    pp = (float)(m_nHighestPrice - m_nLowestPrice) / 4;
                    pp2 = m_nLowestPrice + pp * (3 - i);
                    curPrice = (int)(pp2 + 0.5f);
                    pp2 -= curPrice;
                    if (pp2 < 0)
                        pp2 *= -1;
                    bDraw = (pp >= 3 || pp2 < 0.01f);
                    if (bDraw == false) {
                        continue;
                    }

                    if (m_bIntPrice[m_nBasePriceIndex]) {
                        strVal = GetNumberString3(curPrice);
                    } else {
                        strVal = GetNumberString3(curPrice / m_nPriceDecimalPlacesVal[m_nBasePriceIndex]) + String.format(m_strPriceStrFormat[m_nBasePriceIndex], curPrice % m_nPriceDecimalPlacesVal[m_nBasePriceIndex]);
                    }
                    ChartDrawTextAtPoint(canvas, m_pPaint, xp, yo - 7, strVal, _CHART_TEXT_ALIGN_RIGHT);
                }
            }

            int iStart, iEnd;

            // Current-price tags are drawn for every compare series, only for slot 6 in normal
            // mode, and for none when slot 6 is off.
            if (m_bCompareMode) {
                iStart = 0;
                iEnd = m_nCntDataLine;
            } else {
                if (m_bShowJisu) {
                    iStart = 6;
                    iEnd = 7;
                } else {
                    iStart = 0;
                    iEnd = 0;
                }
            }

            for (int i = iStart; i < iEnd; i++) {
                if (m_nCurPriceInfo[i * 2] != _INVALID_PRICE_VAL) {
                    int nX, nPrice;
                    float pp, pp2;

                    nPrice = m_nCurPriceInfo[i * 2];
                    // A tag is drawn only when the price lies inside the series' visible range, so
                    // it never lands outside the plot.
                    if (nPrice < m_nLowestDataPrice[i] || nPrice > m_nHighestDataPrice[i]) {
                        continue;
                    }

                    //  drawCurValuePrice
                    pp = (float)(m_nChartHeight - nJTH - nJBH - 1);
                    // The tag is placed on the series' own scale: the usable height divided by the
                    // series range, times the distance from the series high.
                    pp /= (float)(m_nHighestDataPrice[i] - m_nLowestDataPrice[i]);
                    pp2 = pp * (m_nHighestDataPrice[i] - nPrice);
                    yp = 0 + (int)(pp2 + 0.5f) + _CHART_SIZE_BORDER_WIDTH + nJTH;
                    m_pPaint.setStyle(Style.FILL);
                    m_pPaint.setColor(m_pLineColors.s_crLine[m_nLineCfgIndex[i]]);
                    // A box in the series' line colour fills the right bar around the price; the
                    // text on it uses the background colour.
                    m_rcBar_main.set(0 + _CHART_SIZE_BORDER_WIDTH + nJTW, yp - 7 - 3, 0 + _CHART_SIZE_RIGHT_BAR_WIDTH + nJTW - _CHART_SIZE_BORDER_WIDTH, yp - 7 - 3 + _CHART_SIZE_CHART_TOP_BAR_HEIGHT);
                    canvas.drawRect(m_rcBar_main, m_pPaint);
                    m_pPaint.setStyle(Style.FILL);
                    m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBG);
                    xp = 0 + _CHART_SIZE_BORDER_WIDTH + nJTW + _CHART_SIZE_RIGHT_BAR_WIDTH - 3 - 1;

                    // The last series drawn after the first uses formatting slot 1, which is slot
                    // 6 in normal mode and the second series in compare mode; all others use slot
                    // 0.
                    if (i > 0 && i == (iEnd - 1)) {
                        nX = 1;
                    } else {
                        nX = 0;
                    }

                    String strPrice;
                    if (m_bIntPrice[nX]) {
                        strPrice = GetNumberString3(nPrice);
                    } else {
                        strPrice = GetNumberString3(nPrice / m_nPriceDecimalPlacesVal[nX]) + String.format(m_strPriceStrFormat[nX], nPrice % m_nPriceDecimalPlacesVal[nX]);
                    }
                    ChartDrawTextAtPoint(canvas, m_pPaint, xp, yp - 7, strPrice, _CHART_TEXT_ALIGN_RIGHT);
                }
            }

            m_pPaint.setStyle(Style.FILL);
            m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crText);
        }

        {   //  Draw Item Header
            // The legend runs left to right across the top bar: a colour square, then the name,
            // for each shown series.
            float fW, fH;

            fW = ScreenScale.toScaledX(8.0f);
            fH = ScreenScale.toScaledY(8.0f);

            xp = ScreenScale.toScaledX(2.0f);
            yp = (ScreenScale.toScaledY(14.0f) - fH) / 2.0f;
            xo = 0 + _CHART_SIZE_BORDER_WIDTH + ScreenScale.toScaledX(4);
            yo = 0 + _CHART_SIZE_BORDER_WIDTH + ScreenScale.toScaledY(3);

            int nCount;
            nCount = (m_bCompareMode == false && m_bShowJisu ? 7 : m_nCntDataLine);

            for (int i = 0; i < nCount; i++) {
                if (i < m_nCntDataLine || (m_bCompareMode == false && i == 6 && m_bShowJisu)) {
                    m_rcBar_main.set(xo, yp + yo, xo + fW, yp + yo + fH);
                    m_pPaint.setStyle(Style.FILL);
                    m_pPaint.setColor(m_pLineColors.s_crLine[m_nLineCfgIndex[i]]);
                    m_rcBar_main.offsetTo(xo, m_rcBar_main.top);
                    canvas.drawRect(m_rcBar_main, m_pPaint);
                    // Moves past the square plus a gap; the returned text width and a further 7
                    // then move past the name.
                    xo += (xp + fW);
                    //  drawItemHeaderName
                    xo += ChartDrawTextAtPoint(canvas, m_pPaint, xo, yo, m_strNames[i], 0) + ScreenScale.toScaledX(7);
                }
            }
        }

        // Drawn last so the crosshair and tooltip cover the lines and labels.
        if (m_bCrossLine) {
            //  drawCrossLineToolTip
            DrawCrossLineToolTip(canvas, m_rcClnt, nJTW, nJTH);
        }

        // Undoes the earlier translate so the next draw starts from the scroll view's own
        // coordinates.
        if (fOffsetX != 0.0f) {
            canvas.translate(-1 * fOffsetX, 0.0f);
        }
    }

    /**
     * No extra work is needed here because onDraw reads the scroll position itself on every frame.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * Records the new height and notifies the listener. Drawing is paused and message 2 is posted
     * so the bar layout is recomputed from the new width before the next full frame.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        m_nInitViewHeight = h;
        if (null != m_HeightChangedListener) {
            m_HeightChangedListener.onHeightChanged();
        }
        m_bDrawEnabled = false;
        m_ChartMsgHandler.sendEmptyMessage(2);
    }

    /**
     * Feeds the touch helpers, then lets HorizontalScrollView handle the same event for scrolling.
     * getAction() is compared whole, so only the plain single-pointer action codes match. Always
     * returns true to keep receiving the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent me) {
        int action;
        float x, y;

        action = me.getAction();
        me.getPointerCount();
        x = me.getX();
        y = me.getY();

        switch (action) {
        case MotionEvent.ACTION_DOWN:
            touchesBegan(x, y, me.getDownTime());
            break;
        case MotionEvent.ACTION_MOVE:
            touchesMoved(x, y);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL: {
            touchesEnded();
            m_bMultiTouched = false;
        }
            break;
        }

        super.onTouchEvent(me);

        return true;
    }

    /**
     * Accepts only 0, with a white background, or 1, with a transparent background; other values
     * are ignored. The chart colours and line colours follow the chosen set.
     */
    public void setColorSet(int colorSet) {
        int backColor;
        switch (colorSet) {
        case 0:
            backColor = Color.WHITE;
            break;

        case 1:
            backColor = Color.TRANSPARENT;
            break;

        default:
            return;
        }

        setBackgroundColor(backColor);
        m_nColorSet = colorSet;
        m_pLineColors = m_pLineConfig.GetColor(colorSet);
        invalidate();
    }

    public void setOnHeightChangedListener(OnHeightChangedListener l) {
        m_HeightChangedListener = l;
    }

    public void setOnZoomListener(OnZoomListener l) {
        m_ZoomListener = l;
    }

    /**
     * Called from onSizeChanged; the returned value is not used.
     */
    public interface OnHeightChangedListener {
        public boolean onHeightChanged();
    }

    /**
     * Called after every zoom change made through SetZoomLevel or SetZoomSize.
     */
    public interface OnZoomListener {
        public void onZoom();
    }
}

package com.telvolin.datamanager;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.HorizontalScrollView;
import com.cyvinix.const_;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIViewSize;

import unnamed.ScreenScale;

/**
 * Horizontally scrolling stock chart. It draws a candle or line series, overlay indicators, a
 * lower indicator pane, axis labels, legends and a no-data message. All of this is drawn in onDraw
 * from the public fields, with one shared Paint whose style, color and stroke each block sets
 * again.
 */
public class MTSChartView extends HorizontalScrollView implements MTSScrollView, View.OnClickListener {
    public float m_xpOrg;    // X origin of the first visible bar

    /**
     * Sizes are scaled once, when the class is loaded.
     */
    public final static int _CHART_SIZE_CHART_TOP_BAR_HEIGHT = ScreenScale.toScaledY(13);
    public final static int _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT = ScreenScale.toScaledY(13);
    public final static int _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT = ScreenScale.toScaledY(13);
    public final static int _CHART_SIZE_SEP_HEIGHT = ScreenScale.toScaledY(1);
    public final static int _CHART_SIZE_RIGHT_BAR_WIDTH = ScreenScale.toScaledX(51);

    public boolean m_bCrossLine;

    // 차트 전역 속성
    public int m_nPeriodKind;
    public int m_nPeriodVal;

    public Paint m_pPaint;

    public DashPathEffect m_pDashPath;

    public RectF m_rcClnt;

    public int m_nGraphView;
    public int m_nIndicatorView;
    /**
     * A positive value is a pane height in pixels. A negative value is a percentage of the client
     * height.
     */
    public int m_nIndicatorSize;

    public int m_nColorSet;
    public ChartColorInfo[] s_pChartColor;

    public float m_fBarSpace;

    public float m_fBarWidth;
    public float m_fTailWidth;

    // 그래프 영역
    public int m_nCntDataScrn;
    /**
     * Count of bars the scroll range covers. It must be at least m_nCntDataScrn, or the start
     * offset clamps to 0.
     */
    public int m_nCntDataScroll;
    /**
     * Count of entries in m_pChartData that can be read. Every bar loop checks posX against it.
     */
    public int m_nCntDataDraw;
    public int m_nCntDataOverlayCur;
    /**
     * Bound for look-back windows: a window of maPeriod bars at posX must end before this count.
     */
    public int m_nCntDataTotal;

    // ChartValue Calculation
    public int m_nHighestClosingPrice;
    public int m_nLowestClosingPrice;
    public int m_nHighestPrice;
    public int m_nLowestPrice;

    public int m_nMaxTradingVolume;
    public int m_nMinTradingVolume;

    public float m_fVertUnit;

    public RectF m_rcBar_main;
    public RectF m_rcBox;
    public RectF m_rcClip;

    public int m_nCntMA;
    public int[] m_nMAPeriod;
    /**
     * Index 0 is drawn rightmost when scrolled fully right, and higher indexes are older and drawn
     * further left.
     */
    public ChartData[] m_pChartData;
    public int m_nSTAT;

    public boolean m_bDrawOverlayMA;
    public boolean m_bDrawOverlayPriceVolume;
    public boolean m_bDrawOverlayIchmoku;
    public boolean m_bDrawEnabled;

    public boolean m_bIntPrice;
    public String m_strPriceStrFormat;
    public int m_nPriceDecimalPlacesVal;

    public MTSChartConfig m_pConfig;

    public int m_nCntEstrangementRatio;
    public int[] m_nEstrangementRatioPeriod;

    public int[] m_nIndicatorSet;

    public boolean m_bDynamicLayout;

    // Min / Max 정보
    public float[] m_fMinIndicatorVal;
    public float[] m_fMaxIndicatorVal;
    /**
     * Row j holds the two leading-span values for position -(j + 1), one step further right of
     * index 0 per row. With a mid period of 26, rows 0 to 24 are read.
     */
    public float[][] m_fOverlayVal;

    public int m_nChartStartPos;

    // 표시/백업 그래프 개수
    public int m_nCntIndicatorShow;
    public int m_nCntIndicatorTotal;
    public int m_nCntOverlayIndicator;

    public int m_nCurStartOffset;
    public int m_nCurIndicatorIndex;
    /**
     * Last pen point of a connected line. Each segment starts here and moves it, and each series
     * resets it with its first valid point.
     */
    public float m_fLinePosX, m_fLinePosY;

    // Chart area height / indicator area height
    public int m_nChartHeight, m_nIndicatorTotalHeight;
    public int m_nIndicatorHeight;

    public int m_nOverlayIndicator;
    /**
     * Overlay loops read this array up to m_nCntOverlayIndicator, so that count must not exceed
     * its length.
     */
    public int[] m_nOverlayIndicatorSet = new int[2];

    ///////////////////////////////////////////////////////////////////////
    public MTSChartLineConfig.MTSChartIndicatorColor m_pLineColors;
    public MTSChartLineConfig.MTSChartIndicatorLineWidth m_pLineWidth;

    ///////////////////////////////////////////////////////////////////////
    public int m_nCurPriceInfo[];
    public boolean m_bDataReceived;

    public MTSChartVolumePriceInfo m_pVolumePriceInfo;

    /**
     * Paints the whole chart each frame in layers: grid, dividers, price-volume rows, overlays,
     * series, pane MA, axis labels, legends, cross line, message. Drawing stops after the
     * background when m_bDrawEnabled is false.
     */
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

        // When period kind is 0 and period value is 1, a line chart is always used, whatever
        // m_nGraphView holds.
        int graph_view = m_nGraphView;
        if (m_nPeriodKind == 0 && m_nPeriodVal == 1)
            graph_view = 1;

        int chartTopBarHeight = _CHART_SIZE_CHART_TOP_BAR_HEIGHT;
        // One top-bar row is reserved per overlay indicator for its legend. The legend code below
        // advances y0 by chartTopBarHeight per row.
        int chartTopBarTotalHeight = chartTopBarHeight * (m_nCntOverlayIndicator <= 0 ? ScreenScale.toScaledY(1) : m_nCntOverlayIndicator);

        //-----------------------------------------------------------------------------

        m_xpOrg = 0 + (chartWidth - (int) (m_nCntDataScrn * m_fBarSpace));

        // Bars are right-aligned: the last of m_nCntDataScrn bars ends at chartWidth. A gap of two
        // or more pixels is split so half of it sits on each side. With chartWidth 400, 50 bars at
        // 7 px and bar width 5, the origin is 400 - 350 + 1 = 51.
        if ((m_fBarSpace - m_fBarWidth) >= 2) {
            m_xpOrg += (int) ((m_fBarSpace - m_fBarWidth) / 2);
        }
        // The wick is inset by (bar width - tail width) / 2. When that difference is odd, the
        // inset is a half pixel, and this half-pixel shift puts the wick back on whole pixels. Bar
        // 5 with tail 2 gives an inset of 1.5 and an origin of 50.5.
        if ((((int) (m_fBarWidth - m_fTailWidth))) % 2 != 0) {
            m_xpOrg -= 0.5f;
        }
        m_xpOrg += tickAreaR;

        // Scroll position에 따라 마지막 데이터를 결정
        float offset = GetScrollOffsetX();
        if (offset < 0f)    // Should not be negative
            offset = 0f;
        // This rounds the pixel offset to whole bars. At 7 px per bar, an offset of 38 px gives
        // (int)(5.43 + 0.5) = 5 bars.
        int scl_off = (int) (offset / m_fBarSpace + 0.5f);
        // Scrolling changes which bars are drawn. Index 0 of m_pChartData is the rightmost slot
        // when scrolled fully right, and higher indexes are drawn further left. At scroll offset
        // 0, with 300 scrollable bars and 50 on screen, the start offset is 250: bars 299 (left
        // edge) to 250 (right edge).
        m_nCurStartOffset = m_nCntDataScroll - m_nCntDataScrn - scl_off;

        // The offset is clamped to the content width only for the translate. The bar offset above
        // uses the value before this clamp.
        if (offset > 0) {
            // Keep the scroll offset within the content width
            float contentWidth = GetContentSizeWidth();
            if (offset > (contentWidth - m_rcClnt.width())) {
                offset = (contentWidth - m_rcClnt.width());
            }

            // Content scrolled by the HorizontalScrollView is shifted back by the same amount, so
            // the chart is painted in fixed view coordinates. The undo at the end of onDraw reuses
            // this clamped offset, so offset must not be reassigned in between.
            canvas.translate(offset, 0);
        }

        // Clamp the start offset to the scrollable range
        if (m_nCurStartOffset > 0 && m_nCurStartOffset > (m_nCntDataScroll - m_nCntDataScrn))
            m_nCurStartOffset = m_nCntDataScroll - m_nCntDataScrn;

        // Prevent negative offset
        if (m_nCurStartOffset < 0)
            m_nCurStartOffset = 0;

        // This shift is applied after both clamps, so the start offset can end up negative.
        // m_nChartStartPos is then start offset + m_nCntDataScrn - 1, the index of the leftmost
        // bar. Every bar loop below counts n from 0 to the right and reads index m_nChartStartPos
        // - n.
        m_nCurStartOffset -= m_nCntDataOverlayCur;

        // Request more data when scrolled past the loaded data
        if (m_pChartData != null && m_nCurStartOffset > (m_nCntDataDraw - m_nCntDataScrn)) {
            // A request is sent only when bit value 2 of m_nSTAT is set. The condition means the
            // screen would need bars older than the m_nCntDataDraw already loaded. The frame is
            // still drawn with what is there.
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
            // A positive size is taken as pixels only if it is smaller than the client height.
            // Otherwise the indicator pane stays at 0 and is not drawn.
            if (m_nIndicatorSize > 0 && m_nIndicatorSize < clientHeight) {
                m_nIndicatorTotalHeight = m_nIndicatorSize;
            } else if (m_nIndicatorSize < 0) {
                // Negative size is a percentage of the client height
                m_nIndicatorTotalHeight = (int) ((double) ((float) clientHeight * (-1 * m_nIndicatorSize)) / 100.0);
            }

            // A percentage of -30 on a 600 px client gives 180 px.
            if (m_nIndicatorTotalHeight > 0)
                m_nIndicatorHeight = m_nIndicatorTotalHeight - 0;
        }

        // Height for price chart area
        m_nChartHeight = clientHeight - m_nIndicatorTotalHeight;

        // This call comes after the pane heights are set and before m_fVertUnit is computed. That
        // unit reads m_nHighestPrice and m_nLowestPrice.
        SetIndicatorValues();

        // Pixels per price unit over the plot band. The band excludes the top rows, the bottom bar
        // and 1 px. With chartHeight 420, 13 px bars and one row: 420 - 13 - 13 - 1 = 393 px. For
        // a range of 10000 to 10500 this gives 0.786 px per unit. A price p maps to (highest - p)
        // * unit + top rows.
        m_fVertUnit = (float) (m_nChartHeight - chartTopBarTotalHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT - ScreenScale.toScaledY(1))
                / (float) (m_nHighestPrice - m_nLowestPrice);

        int cnt_xLine;
        // Seven grid columns are used only with dynamic layout on a view wider than
        // TTSUIViewSize.CHILDFRAME_WIDTH. The date labels below also switch format on this count.
        if (!m_bDynamicLayout || (int) m_rcClnt.width() <= TTSUIViewSize.CHILDFRAME_WIDTH) {
            cnt_xLine = 3;
        } else {
            cnt_xLine = 7;
        }

        m_pPaint.setStrokeWidth(1f);
        m_pPaint.setStrokeCap(Paint.Cap.BUTT);
        m_pPaint.setStrokeJoin(Paint.Join.MITER);
        // The grid is dashed. The path effect must be cleared before any solid line, which happens
        // before the dividers and again after the grid.
        m_pPaint.setPathEffect(m_pDashPath);
        m_pPaint.setStyle(Paint.Style.STROKE);
        m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crGrey);

        for (int i = 0; i < cnt_xLine; i++) {
            int r = i + 1;
            // The +0.5 centers a 1 px stroke on a pixel so it does not spread over two. For
            // chartWidth 400 and 3 lines, the lines sit at 100.5, 200.5 and 300.5.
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

        // The pen is left at the right end of the line. The horizontal lines below start from it.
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

        // The three inner lines split the plot band into quarters. The tick labels below use the
        // same formula so that text and lines line up.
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

            // Each shown pane gets a line under its top bar, one pane height apart.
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
        // Dividers are drawn only for period kinds 0, 6, 4 and 5, and only when at least two bars
        // are loaded and the leftmost index is positive.
        if (m_pChartData != null && m_nCntDataDraw > 1 && m_nChartStartPos > 0) {
            switch (m_nPeriodKind) {
                case 0:
                case 6:
                case 4:
                case 5:
                {
                    // Both ends are clamped so they index loaded data only. The start offset may
                    // be negative after the overlay shift.
                    int iPos = m_nCurStartOffset;
                    int xPos = m_nChartStartPos;

                    if (xPos > m_nCntDataDraw - 1)
                        xPos = m_nCntDataDraw - 1;
                    if (iPos < 0)
                        iPos = 0;

                    cdata = m_pChartData[xPos];
                    int curXVal = cdata.nDate;
                    int curIVal = m_pChartData[iPos].nDate;

                    // Only the two ends of the visible range are compared. When the leftmost and
                    // rightmost bars share nDate, no divider is drawn at all.
                    if (curXVal != curIVal) {
                        xp = m_xpOrg;
                        // This moves the line off the first bar of the new date into the gap on
                        // its left. The choice mirrors the half-pixel and gap shifts made to
                        // m_xpOrg.
                        if (((int) (m_fBarWidth - m_fTailWidth)) % 2 == 0) {
                            xp -= 0.5;
                        } else {
                            if ((m_fBarSpace - m_fBarWidth) >= 2)
                                xp--;
                        }

                        // Dividers are solid, unlike the dashed grid.
                        m_pPaint.setPathEffect(null);

                        m_pPaint.setStyle(Paint.Style.STROKE);
                        m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crDayDivVertLine);

                        // Dividers are walked from left to right. A line goes before bar i
                        // whenever its nDate differs from that of the older bar i + 1.
                        for (int i = xPos - 1; i >= iPos; i--) {
                            cdata = m_pChartData[i + 1];
                            int xDate = cdata.nDate;

                            cdata = m_pChartData[i];
                            int iDate = cdata.nDate;

                            if (xDate == iDate)
                                continue;

                            // Bar i sits (m_nChartStartPos - i) slots right of the leftmost bar.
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
            // A separator bar is drawn at the top of each shown pane, across the full client
            // width.
            for (int i = 0; i < m_nCntIndicatorShow; i++) {
                // Sep. bar is drawn on top of each indicator area
                m_rcBar_main.set(0 + tickAreaR, yPos, clientWidth + 0 + tickAreaR, yPos + _CHART_SIZE_SEP_HEIGHT);
                canvas.drawRect(m_rcBar_main, m_pPaint);

                yPos += m_nIndicatorHeight;
            }
        }

        // Overlay and series lines are drawn with round caps and joins. The grid keeps butt caps
        // and miter joins.
        m_pPaint.setPathEffect(null);
        m_pPaint.setStrokeCap(Paint.Cap.ROUND);
        m_pPaint.setStrokeJoin(Paint.Join.ROUND);

        if (m_pChartData != null) {
            //====================================================
            // Price Volume Info
            if (m_bDrawOverlayPriceVolume && m_pVolumePriceInfo.IsValid()) {
                // Rows share the band between the highest and lowest closing price. Rows are drawn
                // from the top with descending index, so index 0 is the bottom row.
                int n = m_pVolumePriceInfo.m_nCount;
                int iChartValHeight = (int) ((float) (m_nHighestPrice - m_nHighestClosingPrice) * m_fVertUnit);
                int iVolToChartHeight = (int) ((float) (m_nHighestPrice - m_nLowestClosingPrice) * m_fVertUnit);

                // Determine bar vertical area
                int rectH = iChartValHeight + ScreenScale.toScaledX(1) + chartTopBarTotalHeight;
                int rectHeight = iVolToChartHeight + chartTopBarTotalHeight - rectH;

                // There is one pixel per gap between rows at first. Rows taller than 15 px give up
                // a pixel to widen each gap to 2. With 300 px and 10 rows: h = (300 - 9) / 10 =
                // 29, then 28 with gap 2. That fills 298 px, and the block is moved down by 1 to
                // center it.
                int h = (rectHeight - (n - 1) * 1) / n;
                if (h >= 1) {
                    int gapHeight;
                    // When h is 0, no row and no text is drawn.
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
                        // Lengths are scaled to the largest row, which spans chartWidth - 7.
                        int xh = (int) (pdata[idx].fPercent / pdata[maxVolIndex].fPercent * (chartWidth - 7));
                        if (xh > 0) {
                            int barHeight = h;
                            float barTop = yBar;
                            // The current-price row is drawn as a frame-colored rect with the bar
                            // inset inside it: 1 px shorter on the right and 1 px on top and
                            // bottom. A row 2 px high shows only the frame.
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

                        // Text is drawn only in rows at least 4 px tall, even where the bar length
                        // is 0. The max-volume row also gets its price range.
                        if (h >= 4) {
                            String strNo = GetNumberString3((long) pdata[idx].lVolume);

                            strNo += String.format(const_.S2(5548), (float) pdata[idx].fPercent * 100);

                            if (idx == maxVolIndex)
                                strNo += String.format(const_.S2(5549), pdata[idx].fPriceMax, pdata[idx].fPriceMin);

                            float xPos;
                            int drawMode;
                            // Text that does not fit inside the bar with 10 px to spare starts at
                            // x = 7. Otherwise it is anchored 4 px inside the bar's right end.
                            if (m_pPaint.measureText(strNo) > (xh - 10)) {
                                xPos = 7;
                                drawMode = 0;
                            } else {
                                xPos = 0 + xh - 1 - 3;
                                drawMode = 2;
                            }

                            // Integer division of h keeps the text top on a whole pixel.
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
                // This finds the overlay slot that holds the value-8 overlay, since its spans are
                // stored per slot. If no slot matches, slot 0 is read.
                int idx_Ichmoku = 0;
                for (int k = 0; k < m_nCntOverlayIndicator; k++) {
                    if (m_nOverlayIndicatorSet[k] == 8) {
                        idx_Ichmoku = k;
                        break;
                    }
                }

                // All chart-area overlays are clipped to the plot band so lines outside the price
                // range do not cross the bars.
                canvas.save();
                m_rcClip.set(0, chartTopBarTotalHeight, chartWidth - 0 + tickAreaR, (chartTopBarTotalHeight + 0 + m_nChartHeight - chartTopBarTotalHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT));
                canvas.clipRect(m_rcClip);

                m_pPaint.setStrokeWidth(1);
                m_pPaint.setPathEffect(null);

                float xPos = (int) (m_xpOrg + 0 + (int) (m_fBarWidth / 2) + 0.5f);
                int n = 0;
                while (n < m_nCntDataScrn) {
                    // Leading spans continue Ichmoku_Mid_Period - 1 slots to the right of the
                    // newest bar, so the loop stops only beyond that. Posx itself may be negative
                    // here.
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
                            // Past index 0 (posX < 0), values come from m_fOverlayVal at row -posX
                            // - 1. At posX = -1 that is row 0.
                            v1 = (float) m_fOverlayVal[n - m_nChartStartPos - 1][0];
                            v2 = (float) m_fOverlayVal[n - m_nChartStartPos - 1][1];
                        }
                    }

                    // A negative value means no value for that slot. Equal spans fill nothing.
                    // Each fill is a 1 px vertical line from span 3 to span 4, colored IM4 when
                    // span 3 is above and IM5 when below. It is painted before the overlay lines
                    // so they stay on top.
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

                        // A period of 0 or less skips that MA line and its legend entry.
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

                            // A value is used only when a full window of maPeriod bars exists at
                            // and behind posX, since older bars have higher indexes. With 300 bars
                            // in total and a period of 20, posX can be at most 280.
                            if (posX < m_nCntDataDraw && posX + maPeriod - 1 < m_nCntDataTotal) {
                                cdata = m_pChartData[posX];
                                val = cdata.fOverlayVal[idxOvlyIndicator][i];
                            }

                            if (val >= 0) {
                                float yPos = (m_nHighestPrice - val) * m_fVertUnit + chartTopBarTotalHeight;
                                // The first valid point only sets the pen. Each later valid point
                                // connects to the previous valid one. Lastoff is never reset, so
                                // an invalid value in mid-series is bridged by a straight segment
                                // rather than leaving a gap.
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
                            // Unlike the MA loop, there is no val >= 0 test here. Any value inside
                            // the window bound is plotted, including negatives.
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
                            // A pivot value is plotted only when an older bar (posX + 1) exists.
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
                            // For period kinds 7, 1, 2 and 3, an older bar is required, as for the
                            // daily pivot. For the others, all five lines are gated on the pivot
                            // point value (column 2) being non-negative, whatever line i holds.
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
            // The line chart uses a 2 px stroke from the bar centers. The candle mode keeps the 1
            // px width set after the overlays.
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
            // The direction carries over from bar to bar in drawing order, left (older) to right.
            // A bar with no change anywhere in its history keeps the last direction, and it starts
            // as up (red).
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

                        // For a doji (close equal to open), the direction comes from older bars
                        // (posX + i). If the close differs from that bar's close, that difference
                        // is used. Otherwise that bar's own body decides, and the walk goes
                        // further back while both are zero.
                        if (diff == 0) {
                            int i = 1;
                            // The walk stops at m_nCntDataTotal. If it reaches the end, diff stays
                            // 0.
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
                        // A positive direction is drawn red, zero or negative is drawn blue. Body
                        // and wick share the color.
                        m_pPaint.setColor(derivative > 0 ? s_pChartColor[m_nColorSet].s_crRed : s_pChartColor[m_nColorSet].s_crBlue);

                        int val = cdata.nClosingPrice - cdata.nOpeningPrice;
                        if (val < 0)
                            val *= -1;
                        // The body top is the higher of open and close.
                        int ordinate = cdata.nClosingPrice <= cdata.nOpeningPrice ? cdata.nOpeningPrice : cdata.nClosingPrice;

                        float bar_top = (float) m_nHighestPrice - (float) ordinate;
                        bar_top *= m_fVertUnit;
                        float bar_height = (float) val * m_fVertUnit;
                        // Bodies of zero height still get 1 px.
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

                        // The wick is centered in the bar by insetting (bar width - tail width) /
                        // 2 on each side. Both body and wick are at least 1 px tall, so flat bars
                        // stay visible.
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
                // When only one pane is shown but several indicators exist, only
                // m_nCurIndicatorIndex is drawn. Otherwise each k gets its own pane, moved down by
                // k pane heights.
                if (m_nCntIndicatorShow == 1 && m_nCntIndicatorTotal > 1)
                    idxIndiDisplay = m_nCurIndicatorIndex;

                if (k != idxIndiDisplay)
                    continue;

                // MA lines on the pane are drawn only over the value-1 indicator, the trading
                // volume.
                if (m_nIndicatorSet[k] != 1)
                    continue;

                float yTop = 0 + m_nChartHeight;
                // With one shown pane of several, the pane is always at the top.
                if (m_nCntIndicatorShow > 1)
                    yTop += m_nIndicatorHeight * k;

                canvas.save();

                // The clip keeps MA lines inside the pane, below its top bar.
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

                        // Values are scaled linearly from min to max trading volume over the pane
                        // below its top bar and separator. A pane of 120 px has 106 px of range.
                        // With min 0, max 1,000,000 and val 500,000, the point is 53 px up, at
                        // yTop + 67.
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
            // Prices without m_bIntPrice are stored multiplied by m_nPriceDecimalPlacesVal. The
            // whole part is that price divided by the value, and the fraction is the remainder
            // passed to m_strPriceStrFormat. With 100, the price 12345 splits into 123 and 45.
            float chartValXpos = tickAreaR + clientWidth - ScreenScale.toScaledX(4);
            float chartValYOff = -1 * ScreenScale.toScaledY(3);

            // Draw date/time labels on X axis
            float ofs = chartValYOff;

            for (int i = 0; i < cnt_xLine; i++) {
                int r = i + 1;
                float xpl = (int) (((float) chartWidth) / ((float) (cnt_xLine + 1)) * r + 0.5f) + 0;
                // Turns the pixel x of a grid line into a count of whole bars from the left edge.
                // With origin 51, gap 2, 7 px per bar and x = 100, the count is (100 - 50) / 7 =
                // 7, so the label shows bar m_nChartStartPos - 7.
                int posX = (int) ((xpl - (m_xpOrg - (int) (m_fBarSpace - m_fBarWidth) / 2)) / m_fBarSpace);

                // Labels are drawn only where a loaded bar sits under the line.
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

            // The max price is shown at the top of the plot band, the min at its bottom.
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

                // Line r (from the top) is labelled with lowest + (3 - r) quarter-steps. For 10000
                // to 10500 the labels are 10375, 10250 and 10125.
                int tickVal = (int) ((float) m_nLowestPrice + (4 - r - 1) * ((float) (m_nHighestPrice - m_nLowestPrice) / (float) 4) + 0.5f);
                float looseness = ((float) m_nLowestPrice + (4 - r - 1) * ((float) (m_nHighestPrice - m_nLowestPrice) / (float) 4)) - (float) tickVal;
                if (looseness < 0)
                    looseness *= -1;

                // A label is hidden when the quarter step is below 3 and the tick is more than
                // 0.01 from a whole unit. A range of 10 gives steps of 2.5, so 10002.5 is hidden
                // and 10005 is shown.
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
                // Index 0 holds the price and index 1 its change. A price of 0 or less draws no
                // cursor. A change of 0 or more is red, negative is blue.
                int price = m_nCurPriceInfo[0];
                int diff = m_nCurPriceInfo[1];

                // A cursor outside the visible price range is not drawn.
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

                    // The box is one top bar tall, its top raised by the label offset and 3 px of
                    // margin, and spans the whole right bar.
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
                            // Maxima of 10,000,000 or more are shown divided by 1000 with a suffix
                            // string.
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

                            // Two decimals are rounded from the absolute value. 12.345 gives 1235,
                            // printed as 12 and 35. The sign goes in its own prefix because the
                            // whole part is formatted from the absolute value.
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
                    // With several panes, each pane's min label moves down by k pane heights.
                    if (m_nCntIndicatorShow > 1)
                        yPos += (m_nIndicatorHeight) * k;

                    strtmp = null;
                    switch (cur_indicator) {
                        case 1:
                            // A volume minimum of 0 or less shows no label.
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

                    // The min label is placed 11 px above the pane bottom. It does not take the
                    // offset ofs that the max label gets.
                    if (strtmp != null)
                        ChartDrawTextAtPoint(canvas, m_pPaint, chartValXpos, yPos, strtmp, 2);
                }
            }
        }

        //====================================================
        // 6. Draw overlay indicator legends on chart area
        if (m_nOverlayIndicator != 0) {
            float x0, y0;
            // Legend marks are 5 px squares centered vertically in a 7 px band from the text top.
            float mark = ScreenScale.toScaledXf(5.0f);
            float mark_height = ScreenScale.toScaledYf(5.0f);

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
                    m_rcBar_main.set(x0, y0 + (ScreenScale.toScaledYf(7.0f) - mark_height) / 2, x0 + mark, y0 + (ScreenScale.toScaledYf(7.0f) - mark_height) / 2 + mark_height);

                    m_pPaint.setStyle(Paint.Style.FILL);
                    m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBlack);
                    strTxt = const_.S2(5564);
                    // The value returned by ChartDrawTextAtPoint is added to x, so each mark and
                    // label starts after the text before it, with 4 px between.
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

                        // Every color mark reuses the rect sized above and is only moved in x.
                        m_rcBar_main.offsetTo(xp, m_rcBar_main.top);
                        canvas.drawRect(m_rcBar_main, m_pPaint);

                        xp += (mark + ScreenScale.toScaledXf(2.0f));

                        xp += (ChartDrawTextAtPoint(canvas, m_pPaint, xp, y0, strTxt, 0) + ScreenScale.toScaledX(4));
                    }
                } else if (m_nOverlayIndicatorSet[k] == 2) {
                    m_rcBar_main.set(x0, y0 + (ScreenScale.toScaledYf(7.0f) - mark_height) / 2, x0 + mark, y0 + (ScreenScale.toScaledYf(7.0f) - mark_height) / 2 + mark_height);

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

                        xp += (mark + ScreenScale.toScaledXf(2.0f));

                        xp += (ChartDrawTextAtPoint(canvas, m_pPaint, xp, y0, strTxt, 0) + ScreenScale.toScaledX(4));
                    }
                } else if (m_nOverlayIndicatorSet[k] == 4) {
                    m_rcBar_main.set(x0, y0 + (ScreenScale.toScaledYf(7.0f) - mark_height) / 2, x0 + mark, y0 + (ScreenScale.toScaledYf(7.0f) - mark_height) / 2 + mark_height);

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

                        xp += (mark + ScreenScale.toScaledXf(2.0f));

                        xp += (ChartDrawTextAtPoint(canvas, m_pPaint, xp, y0, strTxt, 0) + ScreenScale.toScaledX(4));
                    }
                } else if (m_nOverlayIndicatorSet[k] == 8) {
                    m_rcBar_main.set(x0, y0 + (ScreenScale.toScaledYf(7.0f) - mark_height) / 2, x0 + mark, y0 + (ScreenScale.toScaledYf(7.0f) - mark_height) / 2 + mark_height);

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

                        xp += (mark + ScreenScale.toScaledXf(2.0f));

                        xp += (ChartDrawTextAtPoint(canvas, m_pPaint, xp, y0, strTxt, 0) + ScreenScale.toScaledX(4));
                    }
                } else if (m_nOverlayIndicatorSet[k] == 32) {
                    m_rcBar_main.set(x0, y0 + (ScreenScale.toScaledYf(7.0f) - mark_height) / 2, x0 + mark, y0 + (ScreenScale.toScaledYf(7.0f) - mark_height) / 2 + mark_height);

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

                        xp += (mark + ScreenScale.toScaledXf(2.0f));

                        xp += (ChartDrawTextAtPoint(canvas, m_pPaint, xp, y0, strTxt, 0) + ScreenScale.toScaledX(4));
                    }
                } else if (m_nOverlayIndicatorSet[k] == 64) {
                    m_rcBar_main.set(x0, y0 + (ScreenScale.toScaledYf(7.0f) - mark_height) / 2, x0 + mark, y0 + (ScreenScale.toScaledYf(7.0f) - mark_height) / 2 + mark_height);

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

                        xp += (mark + ScreenScale.toScaledXf(2.0f));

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
                // The same pane choice is used as for the pane MA and the min/max labels.
                if (m_nCntIndicatorShow == 1 && m_nCntIndicatorTotal > 1)
                    idxIndiDisplay = m_nCurIndicatorIndex;

                if (k != idxIndiDisplay)
                    continue;

                int cur_indicator = m_nIndicatorSet[k];

                xp = x0;
                yp = y0;
                if (m_nCntIndicatorShow > 1)
                    yp += (m_nIndicatorHeight) * k;

                float mark = ScreenScale.toScaledXf(5.0f);
                float mark_height = ScreenScale.toScaledYf(5.0f);

                m_rcBar_main.set(xp, yp + (ScreenScale.toScaledYf(7.0f) - mark_height) / 2, xp + mark, yp + (ScreenScale.toScaledYf(7.0f) - mark_height) / 2 + mark_height);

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

                            xp += (mark + ScreenScale.toScaledYf(2.0f));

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

                        xp += (mark + ScreenScale.toScaledYf(2.0f));

                        strTxt = const_.S2(5597);
                        xp += (ChartDrawTextAtPoint(canvas, m_pPaint, xp, yp, strTxt, 0) + ScreenScale.toScaledY(4));

                        m_pPaint.setStyle(Paint.Style.FILL);
                        m_pPaint.setColor(m_pLineColors.s_crLine_MACD_Signal);
                        m_rcBar_main.offsetTo(xp, m_rcBar_main.top);
                        canvas.drawRect(m_rcBar_main, m_pPaint);

                        xp += (mark + ScreenScale.toScaledYf(2.0f));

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

                        xp += (mark + ScreenScale.toScaledYf(2.0f));

                        strTxt = String.format(const_.S2(5594), m_pConfig.StochasticsSlow_F_Period, m_pConfig.StochasticsSlow_K_Period);
                        xp += (ChartDrawTextAtPoint(canvas, m_pPaint, xp, yp, strTxt, 0) + ScreenScale.toScaledY(4));

                        m_pPaint.setStyle(Paint.Style.FILL);
                        m_pPaint.setColor(m_pLineColors.s_crLineStochasticsSlowD);
                        m_rcBar_main.offsetTo(xp, m_rcBar_main.top);
                        canvas.drawRect(m_rcBar_main, m_pPaint);

                        xp += (mark + ScreenScale.toScaledYf(2.0f));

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

                            xp += (mark + ScreenScale.toScaledYf(2.0f));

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

        // The cross line is drawn after all other layers so it stays on top.
        if (m_bCrossLine) {
            DrawCrossLineToolTip(canvas, m_rcClnt, chartWidth, chartTopBarTotalHeight);
        }

        // No data message box
        if (m_bDataReceived && m_pChartData == null) {
            m_pPaint.setStrokeWidth(1);
            m_pPaint.setPathEffect(null);

            int width = ScreenScale.toScaledX(200);
            int height = ScreenScale.toScaledY(26);
            // The message box is centered across the width and placed at one third of the height.
            float x = ((int) m_rcClnt.width() - width) / 2;
            // Integer division keeps the box on whole pixels.
            float y = ((int) m_rcClnt.height() - height) / 3;
            m_rcBox.set(x, y, x + width, y + height);

            m_pPaint.setStyle(Paint.Style.FILL);
            m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crToolTipBg);
            canvas.drawRect(m_rcBox, m_pPaint);
            // The outline is inset half a pixel so the 1 px stroke falls within the box.
            m_rcBox.set(x + 0.5f, y + 0.5f, width + (x + 0.5f) - ScreenScale.toScaledX(1), height + (y + 0.5f) - ScreenScale.toScaledY(1));

            m_pPaint.setStyle(Paint.Style.STROKE);
            m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBlack);
            canvas.drawRect(m_rcBox, m_pPaint);

            m_pPaint.setTextSize(ScreenScale.toScaledMin(13));
            float textOffset = ScreenScale.toScaledY(10);

            m_pPaint.setStyle(Paint.Style.FILL);
            m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crText);
            ChartDrawTextAtPoint(canvas, m_pPaint, x + width / 2, y + textOffset, const_.S2(5600), 1);

            // The shared paint is returned to text size 9 after the larger message text.
            m_pPaint.setTextSize(ScreenScale.toScaledMin(9));
        }

        // This undoes the translate made after the scroll clamp. It must stay the last canvas
        // call, or later drawing is shifted.
        if (offset != 0) {
            canvas.translate(offset * -1, 0);
        }
    }

}

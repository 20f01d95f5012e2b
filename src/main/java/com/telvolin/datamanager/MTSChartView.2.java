package com.telvolin.datamanager;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;
import android.widget.HorizontalScrollView;
import com.cyvinix.const_;

import unnamed.ScreenScale;


/**
 * Horizontally scrolling price chart. This part draws the crosshair and the tooltip for the bar
 * under the touch point.
 */
public class MTSChartView extends HorizontalScrollView implements MTSScrollView, View.OnClickListener {
    public boolean m_bCrossLine;
    public boolean m_bDrawOverlayMA;
    public boolean m_bIntPrice;
    public float m_fBarSpace;
    public float m_fBarWidth;
    public float m_fLinePosX;
    public float m_fLinePosY;
    public float m_fVertUnit;
    public int m_nChartStartPos;
    public int m_nCntActMA;
    public int m_nCntDataDraw;
    public int m_nCntDataTotal;
    public int m_nCntMA;
    public int m_nCntOverlayIndicator;
    public int m_nColorSet;
    public int m_nCurStartOffset;
    public int m_nHighestPrice;
    public int m_nHighestPriceVal;
    public int m_nLowestPriceVal;
    public int[] m_nMAPeriod;
    public int m_nPeriodKind;
    public int m_nPriceDecimalPlacesVal;
    public ChartData[] m_pChartData;
    public Paint m_pPaint;
    public PointF m_ptTouch;
    public RectF m_rcBar_tip;
    public String m_strPriceStrFormat;
    public float m_xpOrg;
    public ChartColorInfo[] s_pChartColor;
    public int[] m_nOverlayIndicatorSet = new int[2];


    /**
     * Draws only when m_bCrossLine is set and the touch x lies in [0, cx). The horizontal line and
     * tooltip appear only when the touch maps to a drawn bar. m_fLinePosX/Y are left holding the
     * last line end drawn.
     */
    private void DrawCrossLineToolTip(Canvas canvas, RectF rcClnt, int cx, int cyTop) {
        int i, j;
        int nCntTip = 0;
        int nIdxIndicator = -1;
                                
        if (!m_bCrossLine)
            return;

        // The cast applies to the gap before halving. With bar space 9.5 and width 6, the gap
        // truncates to 3 and 3/2 is 1, so the origin moves 1 px left.
        float fPos_X0 = m_xpOrg - (int)(m_fBarSpace-m_fBarWidth)/2;
        float fPos_tip_x = (int)(m_ptTouch.x - 0);
        if ((fPos_tip_x < 0) || (fPos_tip_x >= 0+cx))
            return;

        // The paint is shared, so its width, dash and style are reset here before the first
        // stroke.
        m_pPaint.setStrokeWidth(1.0f);
        m_pPaint.setPathEffect(null);

        m_pPaint.setStyle(Paint.Style.STROKE);
        m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBlack);

        // The half pixel puts a 1 px stroke on a pixel centre.
        m_fLinePosX = fPos_tip_x+0.5f;
        m_fLinePosY = 0;
        canvas.drawLine( m_fLinePosX, 0, m_fLinePosX, rcClnt.height()-0, m_pPaint );

        float fPos_X = m_fLinePosX;
        m_fLinePosY = rcClnt.height()-0;

        int nDrawIdx_tip = -1;
        // Touches left of the first bar keep -1, so no tooltip is drawn.
        if (m_ptTouch.x >= fPos_X0)
            nDrawIdx_tip = (int)((m_ptTouch.x - fPos_X0) / m_fBarSpace);

        if (nDrawIdx_tip >= 0) {
            // Bars drawn left to right take falling data indices from m_nChartStartPos. The index
            // must stay inside [m_nCurStartOffset, m_nCntDataDraw) and never be negative.
            if ( (m_nChartStartPos-nDrawIdx_tip>=0)&&(m_nChartStartPos-nDrawIdx_tip>=m_nCurStartOffset)&&(m_nChartStartPos-nDrawIdx_tip<m_nCntDataDraw) ) {
                ChartData pData_tip = m_pChartData[m_nChartStartPos-nDrawIdx_tip];
                // The offset from the top is truncated to whole pixels before the half-pixel
                // shift, like the vertical line.
                float fPos_Y_tip = 0+cyTop + (int)(((float)m_nHighestPrice-pData_tip.nClosingPrice) * m_fVertUnit)+0.5f;

                m_fLinePosX = 0;
                m_fLinePosY = fPos_Y_tip;
                canvas.drawLine( 0, fPos_Y_tip, cx, fPos_Y_tip, m_pPaint );

                m_fLinePosX = cx;
                m_fLinePosY = fPos_Y_tip;


                // Row count sizes the tooltip height; each active moving average adds one row.
                nCntTip += 3;
                if (m_bDrawOverlayMA&&(m_nCntActMA>0)) {
                    // Only the first overlay set to 1 is used. m_nOverlayIndicatorSet has two
                    // slots, so m_nCntOverlayIndicator must not exceed 2.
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
                // Example without averages: 60 + 12*3 = 96 scaled units high.
                int nHeightTip = nHeightTop+(nSpc_y*nCntTip);
                if (m_bDrawOverlayMA&&(m_nCntActMA > 0))
                    nHeightTip += ScreenScale.toScaledY(9);

                float fOrgX = (int)(fPos_X-0.5) - nWidthTip - ScreenScale.toScaledX(10);
                float fOrgY = 0+ScreenScale.toScaledY(3);
                // The tooltip goes left of the line, or right of the touch if it would cross x =
                // 0. It is pinned at 0 if it would then overflow the right edge. The assignment
                // inside the condition is the fallback placement.
                if ((fOrgX < 0) && ((fOrgX=fPos_tip_x+ScreenScale.toScaledX(10)) > rcClnt.width()-0-nWidthTip))
                    fOrgX = 0;

                String strDraw;
                String strWidth0 = const_.S2(5521);
                float strWidth0Val = m_pPaint.measureText(strWidth0);
                String strWidth1 = const_.S2(5522);
                float strWidth1Val = m_pPaint.measureText(strWidth1);
                String strWidth2 = const_.S2(5523);
                float strWidth2Val = m_pPaint.measureText(strWidth2);
                float fMaxColWidth1Val = strWidth1Val;
                if (strWidth1Val < strWidth2Val)
                    fMaxColWidth1Val = strWidth2Val;


                // Columns are right-aligned from the tooltip's right edge. The percent column is
                // as wide as the wider of two sample strings, and the label column is as wide as
                // the first sample.
                float nVal0Offset = fOrgX+nWidthTip-nSpc_x-ScreenScale.toScaledX(1);
                float nCol0Offset = nVal0Offset - fMaxColWidth1Val;
                float nCol1Offset = nCol0Offset - strWidth0Val;

                m_rcBar_tip.set( fOrgX, fOrgY, fOrgX+nWidthTip, fOrgY+nSpcTopBar );
                m_pPaint.setStyle(Paint.Style.FILL);
                m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crToolTipTop);
                canvas.drawRect(m_rcBar_tip, m_pPaint);

                m_rcBar_tip.set(fOrgX, fOrgY+nSpcTopBar, fOrgX+nWidthTip, fOrgY+nHeightTip );
                m_pPaint.setStyle(Paint.Style.FILL);
                m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crToolTipBg);
                canvas.drawRect(m_rcBar_tip, m_pPaint);

                // The border is shifted half a pixel and shrunk by one unit so its stroke falls
                // inside the filled area.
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

                if (m_nPeriodKind==0||m_nPeriodKind==4||m_nPeriodKind==5||m_nPeriodKind==6)
                    strDraw = String.format(const_.S2(5525), pData_tip.nDate/10000, (pData_tip.nDate/100)%100, pData_tip.nDate%100, pData_tip.nTime/10000, (pData_tip.nTime/100)%100, pData_tip.nTime%100);
                else
                    strDraw = String.format(const_.S2(5524), pData_tip.nDate/10000, (pData_tip.nDate/100)%100, pData_tip.nDate%100);

                fOrgY += ScreenScale.toScaledY(6);
                ChartDrawTextAtPoint(canvas, m_pPaint, fOrgX+nSpc_x, fOrgY, strDraw, 0);

                ChartData pDataBefore_tip = null;
                int nClosePrice_Before = 0;

                float fOrgY_Item = fOrgY+ScreenScale.toScaledY(17);

                // A higher index is the earlier bar, so the previous close comes from index + 1.
                // Without one, the percent columns are left out.
                if (m_nChartStartPos-nDrawIdx_tip+1<m_nCntDataTotal) {
                    pDataBefore_tip = m_pChartData[m_nChartStartPos-nDrawIdx_tip+1];
                    nClosePrice_Before = pDataBefore_tip.nClosingPrice;
                }

                strDraw = const_.S2(5526);
                ChartDrawTextAtPoint(canvas, m_pPaint, fOrgX+nSpc_x, fOrgY_Item, strDraw, 0);
                if (m_bIntPrice)
                    strDraw = GetNumberString3(pData_tip.nOpeningPrice);
                else strDraw = GetNumberString3(pData_tip.nOpeningPrice/m_nPriceDecimalPlacesVal)+String.format(m_strPriceStrFormat, pData_tip.nOpeningPrice%m_nPriceDecimalPlacesVal);
                ChartDrawTextAtPoint(canvas, m_pPaint, nCol1Offset, fOrgY_Item, strDraw, 2);

                String strPctFormat = const_.S2(5527);

                if (pDataBefore_tip!=null) {
                    strDraw = const_.S2(5528);
                    ChartDrawTextAtPoint(canvas, m_pPaint, nCol0Offset, fOrgY_Item, strDraw, 2);

                    // The arithmetic is double, so a zero previous close gives Infinity or NaN
                    // rather than an exception.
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

                    // This is the ratio of this volume to the previous one, not a change. 150
                    // against 100 gives 150.0.
                    strDraw = String.format(strPctFormat, ((double)pData_tip.nTradingVolume / pDataBefore_tip.nTradingVolume * 100.0));
                    ChartDrawTextAtPoint(canvas, m_pPaint, nVal0Offset, fOrgY_Item, strDraw, 2);
                }

                fOrgY_Item += nSpc_y;
                // Example: close 9000 against m_nHighestPriceVal 10000 gives -10.0.
                float fPertHigh = ((float)nClosePrice/m_nHighestPriceVal-1.0f)*100.0f;
                float fPertLow = ((float)nClosePrice/m_nLowestPriceVal-1.0f)*100.0f;

                strDraw = String.format(const_.S2(5537), fPertLow, fPertHigh);
                ChartDrawTextAtPoint(canvas, m_pPaint, fOrgX+nSpc_x, fOrgY_Item, strDraw, 0);

                if (m_bDrawOverlayMA&&(m_nCntActMA>0)) {
                    double dTotal = 0.0;
                    double dClosePrice = (double)nClosePrice;
                    if (nIdxIndicator >= 0) {
                        fOrgY_Item += ScreenScale.toScaledY(6);
                        // Periods of zero or less are skipped and take no row.
                        for (i=0; i<m_nCntMA; i++) {
                            if ( m_nMAPeriod[i]<=0 )
                                continue;

                            fOrgY_Item += nSpc_y;
                            strDraw = String.format( const_.S2(5538), m_nMAPeriod[i]);
                            ChartDrawTextAtPoint(canvas, m_pPaint, fOrgX+nSpc_x, fOrgY_Item, strDraw, 0);

                            // The value is shown only when enough earlier bars exist to fill the
                            // period. Otherwise only the label is drawn.
                            if ((m_nChartStartPos-nDrawIdx_tip<m_nCntDataDraw)&&(m_nChartStartPos-nDrawIdx_tip+m_nMAPeriod[i]-1<m_nCntDataTotal)) {
                                dTotal = pData_tip.fOverlayVal[nIdxIndicator][i];
                                long nVal_ol = 0;
                                long nDivisor = 1;
                                if (m_bIntPrice) {
                                    // Integer prices show three decimals. 1234.5678 rounds to
                                    // 1234568, printed as 1234 and 568.
                                    nVal_ol = (long)(1000*dTotal+ 0.5);
                                    nDivisor = 1000;
                                }
                                else {
                                    // Here the overlay value is already in scaled units. It is
                                    // rounded to the nearest unit and split by
                                    // m_nPriceDecimalPlacesVal.
                                    nVal_ol = (long)( dTotal+0.5);
                                    nDivisor = m_nPriceDecimalPlacesVal;
                                }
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

}

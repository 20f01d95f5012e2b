package com.telvolin.datamanager;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.HorizontalScrollView;

import unnamed.ScreenScale;

/**
 * Horizontally scrolling chart view. It keeps per-indicator value ranges and drawing state in
 * public fields. The indicator panels are painted below the main chart area.
 */
public class MTSChartView extends HorizontalScrollView implements MTSScrollView, View.OnClickListener {
  public Paint m_pPaint;
  public static final int _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT = ScreenScale.toScaledY(13);
  public static final int _CHART_SIZE_SEP_HEIGHT = ScreenScale.toScaledY(1);

  public int                  m_nCntDataTotal;
  public int                  m_nCntDataScrn;
  public int                  m_nCntIndicatorTotal;
  public int                  m_nCntIndicatorShow;
  public int                  m_nCntDataDraw;
  public int                  m_nColorSet;

  public float                m_fBarSpace;
  public float                m_fBarWidth;

  public MTSChartLineConfig.MTSChartIndicatorColor     m_pLineColors;
  public MTSChartLineConfig.MTSChartIndicatorLineWidth m_pLineWidth;

  public ChartData[]          m_pChartData;
  public ChartColorInfo       s_pChartColor[];

  public int                  m_nChartHeight;
  public int                  m_nIndicatorTotalHeight;
  public int                  m_nIndicatorHeight;
  public int                  m_nCurIndicatorIndex;
  public int[]                m_nIndicatorSet;
  public float[]              m_fMaxIndicatorVal;
  public float[]              m_fMinIndicatorVal;
  public int                  m_nMinTradingVolume;
  public int                  m_nMaxTradingVolume;
  public RectF                m_rcBar_indi;

  public int                  m_nCntEstrangementRatio;
  public int[]                m_nEstrangementRatioPeriod;

  public float				   m_xpOrg;

  public MTSChartConfig 	   m_pConfig;

  /**
   * Data index of the bar in the leftmost screen slot. Slot j shows index m_nChartStartPos - j, so
   * moving right lowers the index and index + 1 is the preceding bar.
   */
  public int 				   m_nChartStartPos;

  /**
   * End point of the last drawn segment. Connected lines continue from here, and the horizontal
   * guide lines also overwrite it.
   */
  public float				   m_fLinePosX;
  public float				   m_fLinePosY;

  /**
   * Draws each indicator panel. The panel type comes from m_nIndicatorSet[i]. Every type advances
   * x by m_fBarSpace exactly once per screen slot, so points stay aligned with the price bars
   * above. Does nothing without data or panel height.
   */
  private void DrawIndicatorArea(Canvas canvas, int nChartWidth)
  {
	  if(m_pChartData == null || m_nIndicatorTotalHeight <= 0)
	  {
		  return;
	  }

	  for(int i = 0; i < m_nCntIndicatorTotal; i++)
	  {
		  // When only one panel is visible out of several, only m_nCurIndicatorIndex is drawn.
		  if(m_nCntIndicatorShow == 1 && m_nCntIndicatorTotal > 1) {
			  if(i != m_nCurIndicatorIndex)
			  {
				  continue;
			  }
		  }
	      int nIndicatorChartType = m_nIndicatorSet[i];
	      // Panels start below the main chart. They are stacked by index only when more than one
	      // is shown; a single visible panel always sits at the first position.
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

	      // Bar types 1 and 2 draw from the bar's left edge. Line types shift to the bar centre by
	      // a whole-pixel half width, e.g. a width of 7 gives 3.
	      if  (nIndicatorChartType != 2
	           && nIndicatorChartType != 1) {
	           /* Center position 고려 */
	           xpOrg += (float)((int)(m_fBarWidth / 2f));
	      }

	      if  (nIndicatorChartType == 1) { // 등락거래량 (가격증감으로 색상표현되는 막대그래프)
	          /* 첫번째 봉의 방향추정 */
	          boolean bIsUpBar = true;
	          int nValue = 0;
	          // Seeds the first bar's colour. It walks to higher indices until a volume differs,
	          // and that volume becomes the reference nValue. If none differs, or the start is out
	          // of range, the bar stays up and nValue stays 0.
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
	        	  // Slots before index 0 draw nothing but still advance x at the end of the loop.
	        	  if(m_nChartStartPos - j >= 0) {
		        	  if  ((m_nChartStartPos - j) >= m_nCntDataTotal) { // over
		                  xpOrg += m_fBarSpace;
		                  continue;
		              }

		              ChartData data = m_pChartData[m_nChartStartPos - j];

			          if  (m_pConfig.TradingVolume_ColorType == 1) {
			                // 현재 | 이전 비교
			                int nDiff = data.nClosingPrice - data.nOpeningPrice;
			                // A flat candle takes its direction from the first earlier close that
			                // differs. Failing that, it uses an earlier candle body. If everything
			                // is flat, it repeats the previous bar's direction.
			                if (nDiff == 0) {

			                   for(int k = 1; (m_nChartStartPos - j + k) < m_nCntDataTotal; k++) {
			                	    ChartData data1 = m_pChartData[m_nChartStartPos - j + k];
			                        nDiff = data.nClosingPrice - data1.nClosingPrice;
			                        if  (nDiff == 0) {
			                            nDiff = data1.nClosingPrice - data1.nOpeningPrice;
			                        }
			                        if (nDiff != 0) { break; }
			                   }
			                   // nPrevDiff starts at 1 and only ever receives non-zero values, so
			                   // an all-flat run is drawn as up.
			                   if  (nDiff == 0) {
			                       nDiff = nPrevDiff;
			                   }
			                }

			                nPrevDiff = nDiff;
			                bIsUpBar = nDiff >= 0;
			          }
			          else { //at other case, volume can be compared with previous one.
			                // An equal volume keeps the previous colour. nValue always holds the
			                // last different volume.
			                if (data.nTradingVolume != nValue) {
				                bIsUpBar = ((data.nTradingVolume > nValue) ?true:false);
				                nValue = data.nTradingVolume;
			                }
			          }

				      // The colour is updated before this check on purpose. Bars past
				      // m_nCntDataDraw are not drawn, but they still feed the direction chain for
				      // the bars that are.
				      if  (m_nChartStartPos - j >= m_nCntDataDraw) {
				           xpOrg += m_fBarSpace;
				           continue;
				      }

				      // 막대그래프 그리기
				      m_pPaint.setStyle(Paint.Style.FILL);
				      m_pPaint.setColor( (bIsUpBar ? s_pChartColor[m_nColorSet].s_crRed: s_pChartColor[m_nColorSet].s_crBlue) );

				      // The multiplication is done in long so a large volume times the pixel
				      // height cannot overflow int. Example: volume 5000 with min 0, max 10000 and
				      // a usable height of 100 gives 50 px. When max equals min and the volume
				      // equals min, 0.0/0.0 is NaN and the check below skips the bar.
				      float fCurVal = (float)((double)((long)(data.nTradingVolume - m_nMinTradingVolume) * (long)(m_nIndicatorHeight - _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT - 0 - _CHART_SIZE_SEP_HEIGHT - 0))
				                / (double)(m_nMaxTradingVolume - m_nMinTradingVolume));
				      if  (fCurVal > 0.0) {
				           // The separator terms cancel, so the bar ends at nTop +
				           // m_nIndicatorHeight and grows upward by fCurVal.
				           float y2  = (float)(0 + m_nIndicatorHeight - _CHART_SIZE_SEP_HEIGHT - fCurVal + (_CHART_SIZE_SEP_HEIGHT + nTop));
				           m_rcBar_indi.set(xpOrg, y2, xpOrg + m_fBarWidth, y2 + fCurVal);
				           canvas.drawRect(m_rcBar_indi, m_pPaint);
				      }
	        	  }
	        	  xpOrg += m_fBarSpace;
	          }
	      }
	      else if (nIndicatorChartType == 2) { // MACD
	            float y2 = 0.0f;
          		// fAbsMin becomes the larger of |min| and max, so the guide lines are symmetric
          		// around zero.
          		float fAbsMin = m_fMinIndicatorVal[i];
          		if (fAbsMin < 0.0) {
                  fAbsMin = fAbsMin * (-1.0f);
          		}
                  if  (fAbsMin < m_fMaxIndicatorVal[i]) { fAbsMin = m_fMaxIndicatorVal[i]; }

                  int nMaxValue = (int)fAbsMin;
                  // Below 10000, the value snaps down to the largest listed unit not above it,
                  // e.g. 1234 becomes 1000. Anything under 25 becomes 0 and keeps the ±25
                  // defaults. The 0 entry matches any non-negative value, so the -1 sentinel is
                  // never reached for those.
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
                      // Rounds down to a multiple of 10000, e.g. 23456 becomes 20000.
                      nMaxValue = nMaxValue - (nMaxValue % 10000);
                  }

                  float[] aHorzLineValue = {0.0f, 25.0f, -25.0f};
                  if  (nMaxValue > 0) {
                      aHorzLineValue[1] =  1.0f * (float)nMaxValue;
                      aHorzLineValue[2] = -1.0f * (float)nMaxValue;
                  }

                  m_pPaint.setStyle(Paint.Style.STROKE);
                  m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crHorzLine);

                  for(int k = 0; k < 3; k++) {
                	  // Guide lines outside the panel's value range are skipped. Type 4 uses the
                	  // same rule at 30/50/70, and type 3 at 20/80.
                	  if( (m_fMaxIndicatorVal[i] < aHorzLineValue[k]) ||
                		  (m_fMinIndicatorVal[i] > aHorzLineValue[k])) {
                		  continue;
                	  }

                      float z0 = (float)(aHorzLineValue[k] - m_fMinIndicatorVal[i]);
                      float zz = (float)(0 + m_nIndicatorHeight - _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT - 0 - _CHART_SIZE_SEP_HEIGHT - ScreenScale.toScaledY(1)) * (z0)
                                     / (m_fMaxIndicatorVal[i] - m_fMinIndicatorVal[i]);
                      // Adding 0.5 and truncating rounds to a whole pixel. The later +0.5 centres
                      // the 1-px stroke on that pixel row.
                      float fDrawValue = (float)((int)(0 + m_nIndicatorHeight - _CHART_SIZE_SEP_HEIGHT - ScreenScale.toScaledY(1) - zz + (float)( (int)(_CHART_SIZE_SEP_HEIGHT) + nTop) + 0.5));
                     if  (aHorzLineValue[k] == 0.0f) {
                          y2 = fDrawValue;                     // 0기준선을 변수에 기억시킨다.
                     }
                     // Leaves the pen position at the right end of the guide line. The indicator
                     // lines below reset it before drawing their first segment.
                     m_fLinePosX = x0;
                     m_fLinePosY = fDrawValue + 0.5f;
                     canvas.drawLine(x0, fDrawValue+0.5f, x0 + nChartWidth, fDrawValue+0.5f, m_pPaint);
                     m_fLinePosX = x0 + nChartWidth;
                     m_fLinePosY = fDrawValue + 0.5f;
                   }

                  // k = 0 is the histogram, 1 the trend line, 2 the signal line. The histogram is
                  // drawn first, behind both lines.
                  for(int k = 0; k < 3; k++) {
                       int  bFirst = 1;

                       float xStart, yStart;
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
                    		// The trend needs MACD_Long_Period bars including this one. With a
                    		// period of 26, the index must be at most total - 26.
                    		if  ( m_nChartStartPos - j >= m_nCntDataDraw ||
                    	              (m_nChartStartPos - j + m_pConfig.MACD_Long_Period - 1) >= m_nCntDataTotal) {
                    	              xStart += m_fBarSpace;
                    	              continue;
                    	        }
                            // The histogram and signal also need MACD_Signal - 1 further bars.
                            // With 26 and 9, the index must be at most total - 34.
                            if  (k != 1 &&
                            	(m_nChartStartPos - j + m_pConfig.MACD_Long_Period + m_pConfig.MACD_Signal - 2) >= (m_nCntDataTotal)) {  // 봉이 N-1장 존재하여야만 이동평균선 그릴 수 있음
                            	xStart += m_fBarSpace;
                                continue;
                            }

                            ChartData ptChartData = m_pChartData[m_nChartStartPos - j];
                            // The trend is gated on slot 3 of the values; the histogram and signal
                            // are gated on nIndicatorFlag. A point that fails the gate is skipped,
                            // and the next point joins the last drawn one.
                            if  ((k == 1 &&
                                 ptChartData.fIndicatorVal[i][3] >= 0.0) || // Trend선 MACD Line값
                                 (k != 1 &&
                                 ptChartData.nIndicatorFlag != 0)) {
                                  float z0 = (float)(ptChartData.fIndicatorVal[i][k] - m_fMinIndicatorVal[i]);
                                  z0 = (float)(m_nIndicatorHeight - _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT - 0 - _CHART_SIZE_SEP_HEIGHT - ScreenScale.toScaledY(1)) * z0
							           	             / (m_fMaxIndicatorVal[i] - m_fMinIndicatorVal[i]);
                                  yStart = (float)(0 + m_nIndicatorHeight - _CHART_SIZE_SEP_HEIGHT - ScreenScale.toScaledY(1) - z0 + (_CHART_SIZE_SEP_HEIGHT + nTop));
                                  if  (k == 0) { // Histogram
                                    if  (ptChartData.fIndicatorVal[i][k] >= 0.0f) {
                                      m_pPaint.setStyle(Paint.Style.FILL);
                                      m_pPaint.setColor(m_pLineColors.s_crLine_MACD_OsUp);
                                      // A positive bar runs from the value down to the zero line
                                      // y2, plus one pixel.
                                      m_rcBar_indi.set(xStart, yStart, xStart + m_fBarWidth, yStart + y2 + 1.0f - yStart);
                                    }
                                    else {
                                      m_pPaint.setStyle(Paint.Style.FILL);
                                      m_pPaint.setColor(m_pLineColors.s_crLine_MACD_OsDn);
                                      // A negative bar runs from the zero line down to the value.
                                      m_rcBar_indi.set(xStart, y2, xStart + m_fBarWidth, yStart + y2 - y2);        // 음봉형성을 위해
							         }
							         // Empty or inverted rectangles are not drawn.
							         if (m_rcBar_indi.bottom > m_rcBar_indi.top) {
							             canvas.drawRect(m_rcBar_indi, m_pPaint);
							         }
							       }
							       else {
							         // The first passing point only sets the pen position; each
							         // later point draws a segment from it.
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
                    	 xStart += m_fBarSpace;
                       }
                  }
	      }
	      else if (nIndicatorChartType == 4) { // RSI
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
                       // An RSI point needs RSI_Period earlier bars. Negative values are treated
                       // as absent.
                       if  (m_nChartStartPos - k >= m_nCntDataDraw ||
                            (m_nChartStartPos - k + m_pConfig.RSI_Period) >= m_nCntDataTotal) {
                            xpOrg += m_fBarSpace;
                            continue;
                       }
                       ChartData ptChartData = m_pChartData[m_nChartStartPos - k];
                       // Vertical mapping shared by all line types: usable height =
                       // m_nIndicatorHeight - top bar - separator - 1 scaled pixel. Example: with
                       // a height of 100, scaled sizes 13, 1 and 1, and range 0..100, the value 50
                       // lands at nTop + 56.5. This assumes max is greater than min.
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
	           // The 100 reference line is drawn only when 100 lies inside the range.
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
	        	  // Each period j uses column j of the values. A period of 0 or less draws
	        	  // nothing, and an index needs nBasicDay earlier bars.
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
	                       // Slow stochastics need F + K - 2 earlier bars, e.g. with 5 and 3 the
	                       // index must be below total - 6. Column 0 is K and column 1 is D.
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
              m_pPaint.setStyle(Paint.Style.STROKE);
              m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crHorzLine);
              // The zero line is drawn only when zero is inside the range. Basis and open-interest
              // points have no history gate and no missing-value check.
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
      // Restores the 1-px stroke, since the line types leave their configured widths on the shared
      // paint.
      m_pPaint.setStrokeWidth(1);

  }
}

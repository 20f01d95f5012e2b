package com.telvolin.datamanager;

import android.view.View;
import android.widget.HorizontalScrollView;
import java.math.BigDecimal;

public class MTSChartView extends HorizontalScrollView implements MTSScrollView, View.OnClickListener
{
	public MTSChartConfig		m_pConfig;
	public boolean				m_bDrawOverlayMA;
	public boolean				m_bDrawOverlayPriceVolume;

	public ChartData[]			m_pChartData;
	public MTSChartVolumePriceInfo	m_pVolumePriceInfo;

	public int 					m_nCntDataTotal;
	public int 					m_nCntDataScrn;  // 현재 화면에 보여지는 데이타수
	public int					m_nCntDataDraw;  // 실제 차트에 표시되는 데이타수
	public int					m_nCntDataOverlayCur;
	public int					m_nChartStartPos;
	public int					m_nCurStartOffset;
	public int					m_nIndicatorTotalHeight;

	public float				m_fMaxIndicatorVal[];
	public float				m_fMinIndicatorVal[];
	public int					m_nCurIndicatorIndex;
	public int 					m_nCntIndicatorTotal;
	public int					m_nIndicatorSet[];
	/**
	 * m_nCntOverlayIndicator must not exceed this length of 2.
	 */
	public int					m_nOverlayIndicatorSet[] = new int[2];

	public int					m_nCntMA;
	public int					m_nPeriodKind;
	public int 					m_nMAPeriod[];
	public int 					m_nEstrangementRatioPeriod[];
	public int					m_nCntOverlayIndicator;
	public int					m_nCntIndicatorShow;
	public int					m_nCntEstrangementRatio;
	/**
	 * Rows hold the leading spans beyond the newest bar: [row][0] is span A and [row][1] is span
	 * B.
	 */
	public float				m_fOverlayVal[][];

	/**
	 * [0] is the close at the current start offset, and [1] is its change against the nearest
	 * older different close, never 0.
	 */
	public int					m_nCurPriceInfo[];
	public int 					m_nMaxTradingVolume;
	public int 					m_nMinTradingVolume;
	public int                  m_nHighestPriceVal;
	public int                  m_nLowestPriceVal;
	public int					m_nHighestPrice;
	public int					m_nLowestPrice;
	public int					m_nHighestClosingPrice;
	public int					m_nLowestClosingPrice;

	// Recalculates the price range and the indicator values for the visible chart data.
	private void SetIndicatorValues()
	{
		// For the lowest values 0 means "not yet set", so a real price of 0 is replaced by the
		// next value seen.
		m_nHighestClosingPrice = m_nLowestClosingPrice = 0;
		m_nHighestPriceVal = m_nLowestPriceVal = 0;
		m_nHighestPrice = m_nLowestPrice = 0;

		int	i = 0;
		int nCurSetIdx = 0;
		int nCurIndicator = 0;
		int nCurIndicatorFlag = 0;
		int nIndicatorCnt = 0;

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

		// A negative start offset is read as 0 for the current-price lookup only.
		int	nStartOffset = (m_nCurStartOffset >0)?m_nCurStartOffset:0;

		int	nPriceIncVal = 0;
		int	nPriceVal = 0;

		// price change against the nearest following bar with a different close
		nPriceVal = m_pChartData[nStartOffset].nClosingPrice;
		// The loop increments i first, then takes the difference, and stops at the first non-zero
		// change. Closes of 100, 100 and 97 from the start offset give 3.
		for (i = nStartOffset; nPriceIncVal == 0 && i < m_nCntDataTotal - 1; ++i, nPriceIncVal = nPriceVal - m_pChartData[i].nClosingPrice ){}

		if (nPriceIncVal == 0) nPriceIncVal = 1;

		m_nCurPriceInfo[0] = nPriceVal;
		m_nCurPriceInfo[1] = nPriceIncVal;

		// The visible bars run from m_nChartStartPos down toward newer bars, at most
		// m_nCntDataScrn of them, and only those below m_nCntDataDraw.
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

		if (m_bDrawOverlayPriceVolume) m_pVolumePriceInfo.InitPrice(m_nHighestClosingPrice, m_nLowestClosingPrice, m_nCurPriceInfo[0]);

		// With no indicators there is still one pass, so overlays and the price range are
		// computed; m_nIndicatorSet must hold at least one entry.
		nIndicatorCnt = m_nCntIndicatorTotal == 0 ? 1 : m_nCntIndicatorTotal;
		for (nCurSetIdx = 0; nCurSetIdx < nIndicatorCnt; nCurSetIdx++)
		{
			m_fMaxIndicatorVal[nCurSetIdx] = 0.f;
			// A minimum of -1 means "unset" for the checks that test for a negative minimum; the
			// switch below overrides both bounds for the known kinds.
			m_fMinIndicatorVal[nCurSetIdx] = -1.f;

			nCurIndicator = m_nIndicatorSet[nCurSetIdx];

			nVar1 = m_nCntDataScrn-1;

			switch(nCurIndicator)
			{
			case 2:	// MACD
			case 3:	// Stochastics Slow
			case 4:	// RSI
				// The extra 200 older bars give the recursive averages a warm-up. Values computed
				// for i at or beyond m_nCntDataScrn are stored but do not widen the visible range.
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
				// With a negative offset, the start is moved so that offset + i reaches 0 and at
				// least the newest bar is processed.
				if(m_nCurStartOffset + nVar1 < 0)
				{
					nVar1 = m_nCurStartOffset*-1;
				}
			}

			nVar3 = -1;				// MACD: position of the first EMA calculation
			nCurIndicatorFlag = 0;	// count of indicator values calculated so far
			nVar8 = -1;				// date of the last daily pivot calculation
			// Bars are walked from the oldest one needed toward the newest; a higher index is an
			// earlier bar. Every recursive value for bar i (EMA, Wilder average, slow D, same-day
			// pivot copy) reads bar i+1, which this same pass has already filled, so the loop
			// direction must not change.
			for(i = nVar1; i>=0; i--)
			{
				if(m_nCurStartOffset + i < 0)
				{
					break;
				}

				// Indexes past the data are skipped, but the loop continues toward newer bars.
				if(m_nCurStartOffset + i >= m_nCntDataTotal)
				{
					continue;
				}

				// Overlay Standard
				if (nCurSetIdx == 0 && i < m_nCntDataScrn)
				{
					// These bar extremes are set before the overlay checks for the same bar. The
					// overlay low comparisons below have no zero guard and rely on this.
					if (m_nHighestPrice < m_pChartData[m_nCurStartOffset + i].nHighestPrice) m_nHighestPrice = m_pChartData[m_nCurStartOffset + i].nHighestPrice;
					if (m_nLowestPrice == 0 || m_nLowestPrice > m_pChartData[m_nCurStartOffset + i].nLowestPrice) m_nLowestPrice = m_pChartData[m_nCurStartOffset + i].nLowestPrice;
				}

				// Overlay
				if (nCurSetIdx == 0)
				{
					for (nVar5 = 0; nVar5 < m_nCntOverlayIndicator; nVar5++)
					{
						if (m_nOverlayIndicatorSet[nVar5] == 1)	// Moving average
						{
							for (nVar4 = 0; nVar4 < m_nCntMA; nVar4++)
							{
								// -1 marks a bar with too few older bars for this period.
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

								if (i < m_nCntDataScrn)
								{
									// The value is widened by half a unit each way before
									// truncating. An average of 100.3 widens the range to 100 on
									// top and 99 at the bottom.
									int nHighestPrice = (int)(m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][nVar4] + 0.5);
									int nLowestPrice = (int)(m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][nVar4] - 0.5);

									if (m_nHighestPrice < nHighestPrice) m_nHighestPrice = nHighestPrice;
									if (m_nLowestPrice > nLowestPrice) m_nLowestPrice = nLowestPrice;
								}
							}
						}
						else if (m_nOverlayIndicatorSet[nVar5] == 2)	// Bollinger band
						{
							m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][0] = -1;
							m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][1] = -1;
							m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][2] = -1;

							nVar6 = m_pConfig.BollingerBand_Period;

							if(m_nCurStartOffset + i + nVar6 - 1 >= m_nCntDataTotal) continue;

							dVal = 0.;
							for (nVar7 = 0; nVar7 < nVar6; nVar7++)
							{
								// The Bollinger middle is the mean typical price (H+L+C)/3 over
								// the period; for example H 110, L 90 and C 100 give 100. The band
								// is the population standard deviation (divided by N) times
								// BollingerBand_Rate.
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
							// The envelope is the close average plus or minus Envelope_Percent. An
							// average of 1000 at 5 percent gives 1050 and 950.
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
								// At the newest bar only, leading spans are also computed for
								// m_nCntDataOverlayCur positions beyond it (index i - nVar6 goes
								// below 0). They land in m_fOverlayVal rows 0 onward, which
								// therefore need at least that many rows.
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

									// This check guarantees that both the short and the mid window
									// starting at the source bar (nMD_Period-1 bars older) fit in
									// the data. So slots 0 and 1 read at the averaging below are
									// real values, not -1 markers.
									if (m_nCurStartOffset + i - nVar6 + nMD_Period - 1 + nMaxPeriod - 1 < m_nCntDataTotal)
									{
										nShortestHighestUpper = m_pChartData[m_nCurStartOffset + i - nVar6 + nMD_Period - 1].nHighestPrice;
										nShortestLowestUpper = m_pChartData[m_nCurStartOffset + i - nVar6 + nMD_Period - 1].nLowestPrice;

										// The source bar lies older than the first bar this pass
										// visits, so its slots 0 and 1 were never filled and are
										// computed here. Otherwise the loop already filled them on
										// an earlier iteration, because older bars are processed
										// first.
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

										// Leading span A for bar i is the average of conversion
										// and base taken from the bar nMD_Period-1 positions
										// older, so the value is drawn shifted forward by that
										// many bars.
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

										nShortestHighestUpper = (int)(fVal1 + 0.5);
										nShortestLowestUpper = (int)(fVal1 - 0.5);

										if (i < m_nCntDataScrn)
										{
											if (m_nHighestPrice < nShortestHighestUpper) m_nHighestPrice = nShortestHighestUpper;
											if (m_nLowestPrice > nShortestLowestUpper) m_nLowestPrice = nShortestLowestUpper;
										}
									}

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

							// Lagging span: bar i holds the close of the bar nMD_Period-1
							// positions newer. For example, with nMD_Period 26, bar 30 shows the
							// close of bar 5. It stays -1 for the newest nMD_Period-1 bars.
							if (m_nCurStartOffset + i >= nMD_Period - 1)
							{
								m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][2] = m_pChartData[m_nCurStartOffset + i - nMD_Period + 1].nClosingPrice;
							}

							if (i < m_nCntDataScrn)
							{
								for (nVar4=0; nVar4<5; ++nVar4)
								{
									// Slots left at -1 (not enough data) are kept out of the price
									// range.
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
							if( (m_nCurStartOffset + i) <= m_nChartStartPos && ((m_nCurStartOffset + i) < m_nCntDataDraw) )
								m_pVolumePriceInfo.AddVolume(m_pChartData[m_nCurStartOffset + i].nClosingPrice, m_pChartData[m_nCurStartOffset + i].nTradingVolume);
						}
						// Pivot from the previous bar; the daily pivot also uses it for these period kinds
						else if (m_nOverlayIndicatorSet[nVar5] == 32
								|| (m_nOverlayIndicatorSet[nVar5] == 64 && (m_nPeriodKind == 7 || m_nPeriodKind == 1 || m_nPeriodKind == 2 || m_nPeriodKind == 3)))
						{
							m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][0] = -1;
							m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][1] = -1;
							m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][2] = -1;
							m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][3] = -1;
							m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][4] = -1;

							// The oldest bar has no previous bar, so its pivot stays -1.
							if(m_nCurStartOffset + i + 1 >= m_nCntDataTotal) continue;

							int nHighestPrice = m_pChartData[m_nCurStartOffset + i + 1].nHighestPrice;
							int nLowestPrice = m_pChartData[m_nCurStartOffset + i + 1].nLowestPrice;
							int nClosingPrice = m_pChartData[m_nCurStartOffset + i + 1].nClosingPrice;

							fVal1 = (float)((double)(nHighestPrice + nLowestPrice + nClosingPrice) / 3.0);

							// Slots 0 to 4 hold R2, R1, pivot, S1 and S2 from the previous bar's
							// high, low and close. With H 110, L 90 and C 100, the pivot is 100,
							// R2 120, R1 110, S1 90 and S2 80.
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
							// nVar8 is the date of the bar handled just before, which is bar i+1.
							// Bars of the same date share one pivot, so it is copied instead of
							// rescanning the previous day.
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
								m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][0] = -1;
								m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][1] = -1;
								m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][2] = -1;
								m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][3] = -1;
								m_pChartData[m_nCurStartOffset + i].fOverlayVal[nVar5][4] = -1;

								int jDate = m_pChartData[m_nCurStartOffset + i].nDate;
								int jDateCurIndex;

								// skip the bars of the same date, first in steps of 20, then one by one
								jDateCurIndex = m_nCurStartOffset + i;
								nVar7 = 20;
								for (nVar6 = 0; nVar6 < 2; nVar6++)
								{
									while ((jDateCurIndex + nVar7) < m_nCntDataTotal && m_pChartData[jDateCurIndex + nVar7].nDate == jDate)
										jDateCurIndex += nVar7;
									nVar7 = 1;
								}

								// The next older bar starts the previous date. Its bars are
								// scanned the same way to find that day's oldest bar.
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

									// This requires a bar older than the previous day with a
									// different date, so the day is known to be complete in the
									// data. Otherwise the pivot stays -1.
									if( jDateEndIndex + 1 < m_nCntDataTotal && m_pChartData[jDateEndIndex+1].nDate != jDate)
									{
										// jDateCurIndex is the newest bar of the previous day, so
										// its close is the day's close. High and low are taken
										// over all of that day's bars.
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

							nVar8 = m_pChartData[m_nCurStartOffset + i].nDate;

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

				// In single-show mode only the set at m_nCurIndicatorIndex is calculated; the
				// other sets keep their old per-bar values.
				nVar5 = nCurSetIdx;

				// only the selected indicator is calculated in this mode
				if (m_nCntIndicatorShow == 1 && m_nCntIndicatorTotal > 1)
				{
					nVar5 = m_nCurIndicatorIndex;
				}

				// The overlays above are still computed for this bar; only the indicator part is
				// skipped when no indicator pane has height, or when this set is not the one
				// shown.
				if(m_nIndicatorTotalHeight <= 0 || nCurSetIdx != nVar5) continue;


				switch(nCurIndicator)
				{
				case 2:	// MACD
					nVar6 = m_pConfig.MACD_Signal;

					if(m_nCurStartOffset + i + m_pConfig.MACD_Long_Period - 1 < m_nCntDataTotal)
					{
						ChartData prevData = m_pChartData[m_nCurStartOffset + i + 1];

						if(nCurIndicatorFlag == 0)
						{
							BigDecimal big2 = new BigDecimal(2);
							BigDecimal big1 = new BigDecimal(1);
							BigDecimal shortPeriodDenominator = new BigDecimal(m_pConfig.MACD_Short_Period + 1);
							BigDecimal longPeriodDenominator = new BigDecimal(m_pConfig.MACD_Long_Period + 1);

							// The smoothing weight is rounded to 5 places. For a short period of
							// 12: 1 - 0.15385 = 0.84615.
							BigDecimal shortPeriodDivide = big1.subtract(big2.divide(shortPeriodDenominator, 5, BigDecimal.ROUND_HALF_UP));
							BigDecimal longPeriodDivide = big1.subtract(big2.divide(longPeriodDenominator, 5, BigDecimal.ROUND_HALF_UP));

							float fShortEMA = 0.f;
							float fLongEMA = 0.f;

							for (nVar7 = m_pConfig.MACD_Long_Period - 1; nVar7 >= 0; nVar7--)
							{
								prevData = m_pChartData[m_nCurStartOffset + i + nVar7];
								// If the seed window reaches the last array element, that bar's
								// close starts both EMAs. Otherwise they start from 0 and
								// accumulate.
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
							// nVar3 marks the bar whose EMAs were seeded. The signal line starts
							// only nVar6-1 bars newer than it. With a signal period of 9 and a
							// seed at index 300, the first signal is at 292 and averages the MACD
							// of 292 to 300; later bars use the EMA update.
							nVar3 = m_nCurStartOffset + i;
						}
						else
						{
							// The EMA update is prev + 2*(close - prev)/(N+1). For example, with N
							// 12, prev 100 and close 113, the result is 100 + 2*13/13 = 102.
							m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][3] = ((m_pChartData[m_nCurStartOffset + i].nClosingPrice - prevData.fIndicatorVal[nCurSetIdx][3])
									/ (m_pConfig.MACD_Short_Period + 1)) * 2 + prevData.fIndicatorVal[nCurSetIdx][3];
							m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][4] = ((m_pChartData[m_nCurStartOffset + i].nClosingPrice - prevData.fIndicatorVal[nCurSetIdx][4])
									/ (m_pConfig.MACD_Long_Period + 1)) * 2 + prevData.fIndicatorVal[nCurSetIdx][4];
						}

						// Slot 1 is the MACD line (short EMA in slot 3 minus long EMA in slot 4).
						// Slot 2 is the signal and slot 0 is their difference.
						m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][1] =
								m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][3]
									- m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][4];

						nCurIndicatorFlag++;

						if (i < m_nCntDataScrn)
						{
							if (m_fMaxIndicatorVal[nCurSetIdx] < m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][1]) m_fMaxIndicatorVal[nCurSetIdx] = m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][1];
							if (nCurIndicatorFlag == 1 || m_fMinIndicatorVal[nCurSetIdx] > m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][1]) m_fMinIndicatorVal[nCurSetIdx] = m_pChartData[m_nCurStartOffset + i].fIndicatorVal[nCurSetIdx][1];
						}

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

					// Slow K needs F_Period + K_Period - 1 bars from i, because each of the
					// K_Period bars looks F_Period-1 bars further back.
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

							// K is the sum of (close - lowest low) over the sum of (highest high -
							// lowest low), times 100. A zero range gives 0 instead of dividing.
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
						// nCurIndicatorFlag counts the K values computed so far, warm-up included.
						// When it equals D_Period, the first D is the plain average of those K
						// values; after that, D is updated as an EMA with weight 2/(D_Period+1).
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
					// RSI needs RSI_Period+1 bars, since it uses the differences between
					// neighbouring closes.
					if(m_nCurStartOffset + i + m_pConfig.RSI_Period < m_nCntDataTotal)
					{
						if(nCurIndicatorFlag == 0)
						{
							AU = 0.f;
							AD = 0.f;

							for (nVar4 = 0; nVar4 < m_pConfig.RSI_Period; nVar4++)
							{
								// An unchanged close falls into the down branch but adds 0.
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
							// Wilder smoothing: the previous averages are scaled back to sums and
							// the new move is added. With RSI_Period 14, an average up of 2 and a
							// rise of 5, the new average up is (2*13+5)/14 ≈ 2.214.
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

						// With no movement at all the RSI is 0, not 50.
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

						// The close as a percentage of its moving average. A close of 105 over an
						// average of 100 gives 105.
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
					if (i < m_nCntDataScrn)
					{
						// The first visible value sets both bounds, so the range for basis and
						// open interest need not include the initial 0.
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
					if (i < m_nCntDataScrn)
					{
						if (m_fMaxIndicatorVal[nCurSetIdx] < m_pChartData[m_nCurStartOffset + i].nTradingVolume) m_fMaxIndicatorVal[nCurSetIdx] = m_pChartData[m_nCurStartOffset + i].nTradingVolume;
						if (m_fMinIndicatorVal[nCurSetIdx] < 0 || m_fMinIndicatorVal[nCurSetIdx] > m_pChartData[m_nCurStartOffset + i].nTradingVolume) m_fMinIndicatorVal[nCurSetIdx] = m_pChartData[m_nCurStartOffset + i].nTradingVolume;

						if (m_nMaxTradingVolume < m_pChartData[m_nCurStartOffset + i].nTradingVolume) m_nMaxTradingVolume = m_pChartData[m_nCurStartOffset + i].nTradingVolume;
						if (m_nMinTradingVolume < 0 || m_nMinTradingVolume > m_pChartData[m_nCurStartOffset + i].nTradingVolume) m_nMinTradingVolume = m_pChartData[m_nCurStartOffset + i].nTradingVolume;
					}

					// Volume moving averages use the same periods as the price moving averages and
					// fill slots 0 to m_nCntMA-1.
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

			switch(nCurIndicator)
			{
			case 1:
				// The volume scale always starts at 0.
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
				// The estrangement range is widened to include 100; when the maximum is raised,
				// the minimum is also kept at or above 0.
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
				// The MACD range always includes 0 and is widened to whole numbers outward. A
				// minimum of -3.4 becomes -4 and a maximum of 2.2 becomes 3.
				if(m_fMinIndicatorVal[nCurSetIdx] > 0) m_fMinIndicatorVal[nCurSetIdx] = 0;
				else if (m_fMinIndicatorVal[nCurSetIdx] < 0) m_fMinIndicatorVal[nCurSetIdx] = (int)(m_fMinIndicatorVal[nCurSetIdx] - 1);

				if (m_fMaxIndicatorVal[nCurSetIdx] < 0) m_fMaxIndicatorVal[nCurSetIdx] = 0;
				else if (m_fMaxIndicatorVal[nCurSetIdx] > 0) m_fMaxIndicatorVal[nCurSetIdx] = (int)(m_fMaxIndicatorVal[nCurSetIdx] + 1);
				break;
			}

			// A flat range is opened up: by 100 above for volume, by 1 each way otherwise.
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
        // price. For 12345, the pad is 1851, rounded to 1850 with a step of 50, giving 10495 to
        // 14195.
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

			// The pad is at least 1, and the lowest price is never below 0.
			if(nVar8 < 1) nVar8 = 1;

			if(nVar6 > nVar8) m_nLowestPrice = nVar6 - nVar8;
			else m_nLowestPrice = 0;

			m_nHighestPrice = nVar5 + nVar8;
		}

		if(m_bDrawOverlayPriceVolume)
		{
			m_pVolumePriceInfo.SetPercent();
		}
	}

}

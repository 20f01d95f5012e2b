package com.telvolin.datamanager;

import android.view.View;
import android.widget.HorizontalScrollView;

import java.util.Calendar;
import java.util.GregorianCalendar;
import unnamed.ViewUtil;

public class MTSChartView extends HorizontalScrollView implements MTSScrollView, View.OnClickListener
{	


	public int OnConfigChanged()
	{
		if (m_pConfig == null) return 0;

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
			// Only periods above zero count as active MAs.
			if (m_nMAPeriod[n] > 0) ++m_nCntActMA;
		}

		m_nCntEstrangementRatio = 3;
		m_nEstrangementRatioPeriod[0] = m_pConfig.EstrangementRatio1_Period;
		m_nEstrangementRatioPeriod[1] = m_pConfig.EstrangementRatio2_Period;
		m_nEstrangementRatioPeriod[2] = m_pConfig.EstrangementRatio3_Period;

		SetMaxMAPeriod();

		m_pVolumePriceInfo.SetCount(m_bDrawOverlayPriceVolume?m_pConfig.PriceVolume_BlockCount:0);

		if (m_bDrawOverlayIchmoku)
		{
			// The overlay extends m_nCntDataOverlaySet bars past the data. The offset may not go
			// below its negative, and the buffer is rebuilt only when the count changes.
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

	public void OnLongPress()
	{
		m_bWaitLongPress = false;
		// The cross line appears only when neither scrolling nor already shown.
		if (m_bCrossLine == false && m_bScroll == false)
		{
			m_bCrossLine = true;
			invalidate();
		}
	}

	public void OnRealtimePacket(Object pPacket)
	{								
		MTSRealtimePacket pRealtimePacket = (MTSRealtimePacket)pPacket;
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
			// If any expected field is absent, the whole tick is dropped.
			if (nIndex < 0 || nIndex >= nCount) return;

			String strVal = straData[nIndex].trim();
			// A leading '+' is always dropped. A leading '-' is kept only for fields 195 and 183,
			// which are parsed as signed doubles.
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
					// Values with nine or more digits carry the date in front of a six-digit time,
					// e.g. 1234567890123 gives nDate 1234567 and nTime 890123. Shorter values are
					// a time only.
					if (tmp >= 100000000L)
					{
						pChartData.nDate = (int)(tmp / 1000000L);
						tmp %= 1000000L;
					}
					else pChartData.nDate = 0;
					pChartData.nTime = (int)tmp;				
					break;
				case 183:
					pChartData.fBasis = (float)Double.parseDouble(strVal);
					break;
				case 195:	
					pChartData.fOpenInterest = (float)Double.parseDouble(strVal);
					break;
			}
		}

		if(pChartData.nClosingPrice == 0)
			return;

		ChartData pChartDataCur = null;

		if (m_pChartData != null) pChartDataCur = m_pChartData[0];
		// A tick with no date takes the date of the bar at index 0, which is the newest bar.
		if (pChartData.nDate == 0) pChartData.nDate = pChartDataCur.nDate;

		if (m_nPeriodKind == 7 || m_nPeriodKind == 1 || m_nPeriodKind == 2 || m_nPeriodKind == 3) pChartData.nTime = 0;	       // 년 월 주 일
		else if (m_nPeriodKind == 5)
		{
			int nHour = pChartData.nTime / 10000;
			// The hour is floored to the period only when the period divides 24, e.g. period 4
			// turns hour 14 into 12.
			if (m_nPeriodVal > 1 && m_nPeriodVal <= 24 && 24 % m_nPeriodVal == 0) nHour -= nHour % m_nPeriodVal;
			pChartData.nTime = nHour * 10000;
		}
		else if (m_nPeriodKind == 4)
		{
			// Minutes are floored when the period divides 60, e.g. period 5 turns 103742 into
			// 103500.
			int nHour = pChartData.nTime / 10000, nMin = pChartData.nTime / 100 %100;
			if (m_nPeriodVal > 1 && m_nPeriodVal <= 60 && 60 % m_nPeriodVal == 0) nMin -= nMin % m_nPeriodVal;
			pChartData.nTime = (nHour * 10000) + (nMin * 100);
		}
		else if (m_nPeriodKind == 6)
		{
			// The last two digits are floored when the period divides 60, e.g. period 15 turns
			// 103730 into 103730.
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
				 // nAddMode 1 starts a new bar and 0 updates bar 0. Weekly charts always update.
				 if (m_nPeriodKind == 7) nAddMode = (pChartDataCur.nDate / 10000 != pChartData.nDate / 10000)?1:0;      // 년        	
			else if (m_nPeriodKind == 1) nAddMode = (pChartDataCur.nDate / 100 != pChartData.nDate / 100)?1:0;                // 월
			else if (m_nPeriodKind == 2) nAddMode = 0;                                                                                           // 주
			else if (m_nPeriodKind == 3) nAddMode = (pChartDataCur.nDate != pChartData.nDate)?1:0;                           // 일
			else if (m_nPeriodKind == 5 || m_nPeriodKind == 4 || m_nPeriodKind == 6)										//시간
			{
				// An aligned time fully identifies the bar, so any change of date or time starts a
				// new one.
				if ((m_nPeriodKind == 5 && m_nPeriodVal <= 24 && 24 % m_nPeriodVal == 0)
					|| (m_nPeriodKind == 4 && m_nPeriodVal <= 60 && 60 % m_nPeriodVal == 0)
					|| (m_nPeriodKind == 6 && m_nPeriodVal <= 60 && 60 % m_nPeriodVal == 0))
				{
					nAddMode = (pChartDataCur.nDate != pChartData.nDate || pChartDataCur.nTime != pChartData.nTime)?1:0;
				}
				else
				{
					int nCurDate = pChartDataCur.nDate;
					int nY = nCurDate / 10000;
					// GregorianCalendar months are zero-based.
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
					// The step in milliseconds, e.g. kind 4 with period 7 gives 420000.
					nDiffTime *= 1000L;

					// step period by period from the current bar until the new tick falls before the next bar start
					GregorianCalendar pDTCur = new GregorianCalendar();
					int nNewDate = 0, nNewTime = 0;
					while (true)
					{
						nSelTime += nDiffTime;

						pDTCur.setTimeInMillis(nSelTime);
						int nYMD = pDTCur.get(Calendar.YEAR) * 10000 + (pDTCur.get(Calendar.MONTH) + 1) * 100 + pDTCur.get(Calendar.DAY_OF_MONTH);
						// Stepping into another day restarts at 09:00:00 of that day.
						if (nYMD != nCurDate) 
						{
							// a new day starts at 09:00:00
							pDTCur.set(Calendar.HOUR_OF_DAY, 9); pDTCur.set(Calendar.MINUTE, 0); pDTCur.set(Calendar.SECOND, 0);
							nSelTime = pDTCur.getTimeInMillis();
						}
						int nHMS = pDTCur.get(Calendar.HOUR_OF_DAY) * 10000 + pDTCur.get(Calendar.MINUTE) * 100 + pDTCur.get(Calendar.SECOND);

						// The loop stops at the first bar start later than the tick. If it stepped
						// at least once, the tick is stamped with the last start it passed and
						// becomes a new bar.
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
			// A new bar starts with open, high and low equal to the tick price.
			pChartData.nOpeningPrice  = pChartData.nClosingPrice;
			pChartData.nHighestPrice = pChartData.nClosingPrice;
			pChartData.nLowestPrice  = pChartData.nClosingPrice;

			int nSize = m_nCntDataTotal + 1;
			ChartData[] pNewChartData = new ChartData[nSize];
			
			if (m_pChartData != null)
			{
				// Existing bars shift up by one so the new bar sits at index 0.
				if (m_nCntDataTotal > 0) System.arraycopy(m_pChartData, 0, pNewChartData, 1, m_nCntDataTotal);
				m_pChartData = null;
			}
			m_pChartData = pNewChartData;
			m_nCntDataTotal = m_nCntDataDraw = m_nCntDataScroll = nSize;

			m_nLastTickCount = 1;

			m_pChartData[0] = pChartData;

			int nCntDataOverlayCur = m_nCntDataOverlayCur;
			SetCntDataOverlay();
			// A positive offset is a view scrolled back, so it grows to keep the same bars
			// visible. An offset pinned at the negative overlay count stays pinned to the new
			// count.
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
			pChartDataCur.nClosingPrice = pChartData.nClosingPrice;
			if (pChartDataCur.nHighestPrice < pChartData.nClosingPrice) pChartDataCur.nHighestPrice = pChartData.nClosingPrice;
			if (pChartDataCur.nLowestPrice > pChartData.nClosingPrice) pChartDataCur.nLowestPrice = pChartData.nClosingPrice;

			// Volume accumulates over the ticks of the bar.
			pChartDataCur.nTradingVolume += pChartData.nTradingVolume;

			pChartDataCur.fBasis = pChartData.fBasis;
			pChartDataCur.fOpenInterest = pChartData.fOpenInterest;

			++m_nLastTickCount;
		}
		
		invalidate();
	}

	public void OnReceivePacket(Object pPacket)
	{
		m_nSend = 0;
		if (m_strSave != null) m_strSave = null;
		m_bDataReceived = true;

		String[] straData;
		// Layout: six header fields (1 group, 3 data type, 4 STAT, 5 saved key), then rows of 6
		// fields (8 for FO charts), then an optional tick count.
		straData = ViewUtil.split((String)pPacket, '\t');
		int nLen = straData.length;
		if(nLen < 6)
		{
			invalidate();
			return;
		}

		// While reloading, the reply is discarded and a fresh request is sent.
		if (m_bReload)
		{
			m_bReload = false;
			SendRequest(true);			
		} 
		else
		{
			int nGrpCode = Integer.parseInt(straData[1]);
			// Replies for another group are ignored.
			if (nGrpCode != this.m_nGID)
			{
				this.invalidate();
				return;
			}

			int nDataType = Integer.parseInt(straData[3]);
			if (nDataType == 0 ) InitData();

			m_nSTAT = Integer.parseInt(straData[4]);
			m_strSave = straData[5];

			int nItems = 6;
			int nSubItems = (m_bFOChart)?8:6;
			// Example: 31 FO fields give 3 rows with 1 left over. That remainder in nLen signals
			// the trailing tick count read at 427.
			int nRowCount = (nLen-nItems)/nSubItems;
			nLen = (nLen-nItems)%nSubItems;
		
			int nCntDataOld = m_nCntDataTotal;
			
			if (nRowCount > 0)
			{
				m_nCntDataTotal += nRowCount;
				ChartData[] pChartData = new ChartData[m_nCntDataTotal];

				if (m_pChartData != null)
				{
					// Received rows go after the bars already held, further from index 0.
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
						// '-' is kept only for open interest and basis (i >= 6).
						if (strVal.length() > 0 && (strVal.charAt(0) == '+' || (strVal.charAt(0) == '-' && i < 6)))
							strVal = strVal.substring(1);

						// Fields 4 and up, and all prices when m_bIntPrice is set, are used as
						// read. Otherwise prices are scaled to integers.
						if (m_bIntPrice || i > 3)
						{
							if(i >= 6)
							{
								// An empty open interest or basis counts as 0.
								nOCVal = (strVal.length() > 0) ? Double.parseDouble(strVal) : 0;
							}
							else
								nVal = Long.parseLong(strVal);
						}
						else
						{
							// A value of 1 means the scale is not yet known, so the first price
							// string sets it.
							if (m_nPriceDecimalPlacesVal == 1)
							{
								Object[] val = GetPriceValFormat(strVal);
								m_nPriceDecimalPlacesVal = (Integer) val[0];
								m_strPriceStrFormat = (String) val[1];
							}
							nBasis	=  Double.parseDouble(strVal);
							// This rounds half up, e.g. scale 100 and "123.45" give 12345.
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
					m_pChartData[nCntDataOld+j] = pDT;
				}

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
					// The count is folded into 1..period, e.g. period 5: 12 gives 2, 10 gives 5, 0
					// gives 1.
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

			int nCntDataOverlayCur = m_nCntDataOverlayCur;
			SetCntDataOverlay();
			if (m_nCurStartOffset == nCntDataOverlayCur*-1)
			{
				if (nCntDataOverlayCur != m_nCntDataOverlayCur) m_nCurStartOffset = m_nCntDataOverlayCur*-1;
			}
			SetMAVal(nCntDataOld);
			SetScrollSize(m_nCurStartOffset);

			// For minute pivots with STAT bit 0x02, a bar found by the search whose date matches
			// neither end clears bDivide. Otherwise another page is requested and the activity
			// indicator stays shown.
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
			
			ShowActivityIndicator(false);
			invalidate();
		}
	}
	
	public void OnReconnect()
	{
		m_nSend = 0;
	}

	public int m_nGID, m_nCntMA, m_nMAPeriod[], m_nCntActMA;
	public int m_nCntEstrangementRatio, m_nEstrangementRatioPeriod[], m_nCurStartOffset, m_nPrevStartOffset;
	public int m_nCntDataTotal, m_nCntDataDraw, m_nCntDataOverlaySet, m_nCntDataOverlayCur, m_nCntDataScroll;
	public int m_nPriceDecimalPlacesVal;
	public int m_nSTAT;
	public int m_nPeriodKind, m_nPeriodVal;
	public int m_nLastTickCount, m_nSend;

	public ChartData m_pChartData[] ;
	public MTSChartVolumePriceInfo m_pVolumePriceInfo;
	public float m_fOverlayVal[][];

	public MTSService m_pService;
	public MTSChartConfig m_pConfig;
	public String m_strPriceStrFormat, m_strSave;
	public boolean m_bIntPrice, m_bScroll;
	
	public boolean m_bFOChart;

	public boolean m_bCrossLine, m_bWaitLongPress, m_bDrawOverlayIchmoku, m_bDrawOverlayPriceVolume, m_bDrawOverlayPivotMinute;

	public boolean m_bDataReceived;
	public boolean m_bReload;


}

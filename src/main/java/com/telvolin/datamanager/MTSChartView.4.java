package com.telvolin.datamanager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.telvolin.ttsnet.TTSNetDataController;
import com.cyvinix.const_;
import java.text.NumberFormat;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ScreenScale;

public class MTSChartView extends HorizontalScrollView implements MTSScrollView, View.OnClickListener {

	static final public int [] s_nZoomLevel = {
		3	,4	,5	,7	,8	,10	,12	,16	,20	,24	,28	,32	,36,
	};
	
	static final public int [] s_nRows = {
		144, 144, 144, 144, 144, 144, 144, 144,
	};
	
	static final public int _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT = ScreenScale.toScaledY(13);
	static final public int _CHART_SIZE_SEP_HEIGHT = ScreenScale.toScaledY(1);
	static final public int _CHART_SIZE_RIGHT_BAR_WIDTH = ScreenScale.toScaledX(51);
	public FrameLayout m_pUIView;
	public int m_nMaxMAPeriod;
	public int m_nIndicatorTotalHeight;
	public boolean m_bDynamicLayout;
	public int m_nCntIndicatorTotal;
	public int m_nCntIndicatorShow;
	public int m_nIndicatorHeight;
	public int m_nSTAT;

	public boolean m_bDrawOverlayPivotMinute;
	public boolean m_bDrawOverlayIchmoku;
	public ImageView m_pBtnNext;
	public ImageView[] m_pBtnClose;

	public MTSChartConfig m_pConfig;
	public TTSNetDataController m_pDC;

	public int m_nZoomSize;
	public int m_fPrevZoomSize;
	public float m_fBarWidth;
    public float m_fBarSpace;
    public float m_fTailWidth;
	public int m_nCntDataScrn;
	public int m_nCurStartOffset;
	public int m_nChartHeight;

	public int m_nCntDataTotal;
	public int m_nCntDataOverlaySet;
	public int m_nCntDataOverlayCur;

	public boolean m_bDataReceived;
	public int m_nSend;
	public int m_nGID;
	public String m_strIOName;
	public String m_strParam;
	public String m_strSave;
	public int m_nPeriodKind;
	public int m_nPeriodVal;

	
	/**
	 * Returns {10^d as Integer, format string}, where d is the digit count after the first '.'.
	 * For example, "12.345" gives 1000 with the many-decimals format, and "12" gives 1. More than
	 * 9 decimals overflows the int.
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
	 * Scales by nDecimalPlacesVal and rounds half up. For example, "12.345" with 1000 gives 12345.
	 * Unparsable text gives 0.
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
	 * Unparsable or out-of-range text gives 0 instead of throwing.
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
	 * Trims trailing zeros, then a bare trailing '.'. For example, "1.500" becomes "1.5" and
	 * "2.000" becomes "2".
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

	private String GetNumberString3(long nVal) {
		// Uses the default locale's digit grouping.
		return NumberFormat.getInstance().format(nVal);
	}
	
	
	static public int GetMaxZoomLevel() {
		return s_nZoomLevel.length - 1;
	}
	
	/**
	 * Level 3 is index 3 of s_nZoomLevel, so the default size is 7.
	 */
	static public int GetDefZoomLevel() {
		return 3;
	}
	
	static public int GetDefZoomSize() {
		return s_nZoomLevel[3];
	}
	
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
	int nWidth = getWidth();

		// A remembered previous zoom survives only while zooming to the minimum size.
		if (m_fPrevZoomSize != 0 && nZoomSize != GetMinZoomSize()) {
			m_fPrevZoomSize = 0;
		}


		nWidth -= 0;
		nWidth -= _CHART_SIZE_RIGHT_BAR_WIDTH;

		m_fBarSpace = nZoomSize;
		// The bar body leaves a 2 px gap within its slot and is never thinner than 2. The tail
		// widens to 2 once the body reaches 6, which means zoom 8 and up.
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
		
		// Visible bar count is the width left of the right bar divided by the slot size. For
		// example, with width 480 and a scaled right bar of 51, zoom 7 gives 429 / 7 = 61.
		m_nCntDataScrn = nWidth / (int)nZoomSize;
		// This runs after m_nCntDataScrn is updated, so it sees the new count.
		SetScrollSize(m_nCurStartOffset);
	}
	
	/**
	 * Out-of-range levels are clamped to the first or last entry of s_nZoomLevel.
	 */
	private void SetBarSizeLevel(int nZoomLevel) {
		if (nZoomLevel < 0) {
			nZoomLevel = 0;
		} else if (nZoomLevel >= s_nZoomLevel.length) {
			nZoomLevel = s_nZoomLevel.length - 1;
		}
		
	int nZoomSize = s_nZoomLevel[nZoomLevel];
		SetBarSize(nZoomSize);
	}


	private void SetButton() {
		// Without dynamic layout, the overlay and all its buttons are torn down and detached from
		// the parent.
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
				ViewGroup pParent = (ViewGroup)m_pUIView.getParent();
				if (pParent != null) {
					pParent.removeView(m_pUIView);
				}
				m_pUIView = null;
			}
			return;
		}

		// The overlay is added to this view's parent with the same layout params, so it covers the
		// chart. The parent must be non-null here.
		if (m_pUIView == null) {
			m_pUIView = new FrameLayout(getContext());
			ViewGroup.LayoutParams pDef = getLayoutParams();
			ViewGroup pParent = (ViewGroup)getParent();
			pParent.addView(m_pUIView, pDef);
		}

		// Indicator heights must be computed first, because the chart height below depends on
		// them.
		SetDynamicIndicatorSize();

		int nWidth = getWidth();
		int nHeight = getHeight();
		int nLeft = 0;
		int nTop = 0;

		nHeight -= 0;
		m_nChartHeight = nHeight - m_nIndicatorTotalHeight;

		// The next button appears only when some, but not all, indicators are shown.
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
			// Centres the button in the first indicator pane, below the separator and the top bar.
			nTop += _CHART_SIZE_SEP_HEIGHT + _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT + ((m_nIndicatorHeight - _CHART_SIZE_SEP_HEIGHT - _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT - nScaledHeightBtn) / 2);

			FrameLayout.LayoutParams pLayoutParams = new FrameLayout.LayoutParams(nScaledWdthBtn, nScaledHeightBtn);
			pLayoutParams.setMargins(nLeft, nTop, 0, 0);

			if (m_pBtnNext == null) {
				m_pBtnNext = new ImageView(getContext());
				m_pBtnNext.setScaleType(ImageView.ScaleType.CENTER);
				m_pBtnNext.setBackgroundDrawable(App.getInstance().getThemeManager().getDrawable(268435580));
				m_pBtnNext.setId(300);
				m_pBtnNext.setClickable(true);
				m_pBtnNext.setOnClickListener(this);
				m_pUIView.addView(m_pBtnNext, pLayoutParams);
			} else {
				m_pBtnNext.setLayoutParams(pLayoutParams);
			}
		}

		// Creates one close button per shown indicator, for up to 3, and removes the rest.
		// m_pBtnClose needs at least 3 slots.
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
					pBtnClose.setBackgroundDrawable(App.getInstance().getThemeManager().getDrawable(268435579));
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
		int nMaxCnt = m_pConfig.Ichmoku_Short_Period;
		int nMax = m_pConfig.Ichmoku_Mid_Period;
		if (nMaxCnt < nMax) {
			nMaxCnt = nMax;
		}

		int nCntDataOverlayCur = 0;
		if (m_bDrawOverlayIchmoku) {
			nMax--;
			nMaxCnt--;
			// For example, short 9 and mid 26 give 25 + 8 = 33, so more than 33 data points are
			// needed.
			if (nMax + nMaxCnt < m_nCntDataTotal) {
				nCntDataOverlayCur = m_nCntDataOverlaySet;
			}
		}
		m_nCntDataOverlayCur = nCntDataOverlayCur;
	}

	/**
	 * Divides the height into shown+2 equal parts, and the chart keeps the remainder. For example,
	 * height 900 with 1 shown gives panes of 300 and a chart of 600. With no indicators, both
	 * values stay 0.
	 */
	private void SetDynamicIndicatorSize() {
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
		m_pDC.SendRtimeCls();
	}

	private void SendRequest(boolean bAddFirstCntData) {
		// Continuation requests are skipped while one is pending or while status bit 0x2 is clear.
		// A first-data request always goes out.
		if (!bAddFirstCntData) {
			if (m_nSend != 0) {
				return;
			}
			if ((m_nSTAT & 0x00000002) == 0) {
				return;
			}
		}

		m_bDataReceived = false;

		ShowActivityIndicator(true);

		if (bAddFirstCntData) {
			if (m_strSave != null) {
				m_strSave = null;
			}
		}

		// Half a screen of bars, plus MA warm-up on first load. For example, 61 bars with an MA of
		// 20 gives 30 + 19 = 49.
		int nCntReq = m_nCntDataScrn/2;

		if (bAddFirstCntData) {
			if (m_nMaxMAPeriod > 0) {
				nCntReq += m_nMaxMAPeriod - 1;
			}
		}

		if (m_bDrawOverlayPivotMinute) {
			if (m_nPeriodKind == 4) {
				// m_nPeriodVal must be nonzero. For example, a value of 5 needs 72 points, or 144
				// on first load.
				int nCntReqPivot = 360/m_nPeriodVal;
				if (bAddFirstCntData) {
					nCntReqPivot = 720/m_nPeriodVal;
				}
				if (nCntReq < nCntReqPivot) {
					nCntReq = nCntReqPivot;
				}
			}
		}

		// m_nPeriodKind must be 0 to 7, and every entry is 144, so no request asks for fewer rows.
		int nMinCntReq = s_nRows[m_nPeriodKind];
		if (nCntReq < nMinCntReq) {
			nCntReq = nMinCntReq;
		}



		String strParams = const_.S2(5544);
				strParams = strParams + Integer.toString(m_nPeriodKind);



		strParams = strParams + const_.S2(5545);
		strParams = strParams +  m_strParam;
		strParams = strParams + const_.S2(5545);
		strParams = strParams + Integer.toString(m_nGID);
		strParams = strParams + const_.S2(5545);
		strParams = strParams + Integer.toString(nCntReq);
		strParams = strParams + const_.S2(5545);
		// 0 marks a first load, and m_strSave was cleared above. 2 marks a continuation that sends
		// the saved key.
		strParams = strParams + Integer.toString(bAddFirstCntData ? 0 : 2);
		strParams = strParams + const_.S2(5545);
		strParams = strParams + (m_strSave == null ? "" : m_strSave);

		m_nSend = 1;

		m_pDC.SendRequestChart(m_strIOName, strParams);
	}

	
}

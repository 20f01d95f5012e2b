package com.telvolin.datamanager;

import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.telvolin.ttsnet.TTSNetDataController;
import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.Setting.V_ChartSetting_Data;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIViewSize;

public class MTSChartView extends HorizontalScrollView implements View.OnClickListener, MTSScrollView {

	public interface MTSUIChartViewDelegate {
		public void	chartViewDidSelectIndicator(MTSChartView pView, int nIndicator, int nIndex);
		public void	chartViewDidCloseIndicator(MTSChartView pView, int nIndicator, int nIndex);
		public void	chartViewDidZoom(MTSChartView pView, int nLevel);
	}

	public interface OnZoomListener {
		public void onZoom();
	}

	public final static int	  s_nZoomLevel[] = { 3, 4, 5, 7, 8, 10, 12, 16, 20, 24, 28, 32, 36 };

	public	boolean					m_bWaitLongPress;
	public	V_ChartSetting_Data		m_ChartSettingDatas;
	public	TTSNetDataController			m_pDC;
	public	MTSChartConfig						m_pConfig; 	// characteristics
	public	MTSChartLineConfig					m_pLineConfig; // characteristic of lines
	public	MTSChartLineConfig.MTSChartIndicatorColor				m_pLineColors;  // lines color
	public	MTSChartLineConfig.MTSChartIndicatorLineWidth			m_pLineWidth; // lines width

	public	MTSService				m_pService;

	public	MTSChartScrollSizeView		m_pScrollSizeView;
	public	ProgressBar					m_pProgressBar;
	public	FrameLayout					m_pUIView;

	public	int		m_nGID, m_nPeriodKind, m_nPeriodVal;
	public	String		m_strIOName;
	public	String		m_strSave;
	public	String		m_strParam;

	public	Paint					m_pPaint;
	public	RectF					m_rcClnt, m_rcClip;
	public	RectF					m_rcBar_main, m_rcBar_indi;
	public	RectF					m_rcBar_tip;
	public	RectF					m_rcBox;

	public	DashPathEffect			m_pDashPath;

	public int				m_nIndicatorView;
	public int				m_nIndicatorSize;
	public int				m_nLastTickCount;

	public int[]			m_nIndicatorSet;
	public int				m_nZoomSize;
	public	boolean					m_bFOChart;
	public	boolean					m_bIntPrice;
	public	boolean					m_bReload;
	public	boolean					m_bEnableCrossLine;
	public	boolean					m_bDynamicLayout;
	public	int						m_nCntDataTotal;
	public int				m_nCntDataDraw, m_nCntDataScroll, m_nCurStartOffset;
	public	float					m_fContentWidth;
	public	float					m_fContentOffset;

	public	int						m_nSend;

	public	int						m_nCntDataOverlaySet;
	public int				m_nCntDataOverlayCur;

	// 종목의 소수점이 어색할 경우 소수점 바꿈
	public	boolean					m_bNeedToFloatingPoint;
	public	int						m_nCntIndicatorTotal;
	public	int						m_nCntIndicatorShow;
	public	int						m_nCurIndicatorIndex;
	public	float					m_fOverlayVal[][];
	public int				m_nOverlayIndicator;
	public int[]			m_nOverlayIndicatorSet = new int[2];
	public int				m_nCntOverlayIndicator;
	public boolean			m_bDrawOverlayMA;
	public boolean			m_bDrawOverlayBollingerBand;
	public boolean			m_bDrawOverlayEnvelope;
	public boolean			m_bDrawOverlayIchmoku;
	public boolean			m_bDrawOverlayPivotMinute;
	public boolean			m_bDrawOverlayPriceVolume;

	public MTSChartVolumePriceInfo	m_pVolumePriceInfo;

	public int				m_nGraphView;
	public int				m_nColorSet;

	public int				m_nInitViewHeight;
	public	ChartData				[] m_pChartData;

	public	ImageView				m_pBtnNext;
	public	ImageView				[]m_pBtnClose;
	public OnZoomListener			m_ZoomListener;
	public MTSUIChartViewDelegate		m_pChartDelegate;

	public void SetServiceObject(MTSService pService) {
		m_pService = pService;
	}

	public void SetChartParam(int nPeriod, int nGID, String strParam) {
		// Integer prices apply only to a non-FO chart with GID 3001 to 3006, and the
		// floating-point flag overrides even that.
		if (m_strParam != null)
			m_strParam = null;
		m_strParam = strParam;
		m_nGID = nGID;
		if (m_bFOChart)
			m_bIntPrice = false;
		else
			m_bIntPrice = (nGID >= 3001 && nGID <= 3006);
		if (m_bNeedToFloatingPoint)
			m_bIntPrice = false;

		m_nPeriodKind = nPeriod;
		m_nPeriodVal = 0;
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
		// While a request is outstanding, no second request is sent; the reload flag is set
		// instead.
		if (m_nSend != 0)
			m_bReload = true;
		else
			SendRequest(true);
		invalidate();
	}

	public void SetColorSet(int nColorSet) {
		int nBackColor;
		// Only 0 (opaque white) and 1 (transparent) are accepted. Any other value keeps the
		// current colours.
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
		// A null config is replaced with defaults before OnConfigChanged runs.
		m_pConfig = pConfig;
		if (m_pConfig == null)
			m_pConfig = new MTSChartConfig();

		OnConfigChanged();
	}

	public void SetLineConfig(MTSChartLineConfig pLineConfig) {
		m_pLineConfig = pLineConfig;
		if (m_pLineConfig == null)
			m_pLineConfig = new MTSChartLineConfig();
		// Colours depend on m_nColorSet, which SetColorSet also refreshes.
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
		// A chart height outside 0 to the view height is treated as 0, which removes the indicator
		// area. For example, view 600 and chart 450 leave 150 for indicators.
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
		// Indicators 6 and 7 are allowed only on FO charts; elsewhere they become 0.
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
				// Counting stops at the first 0, so {4,0,5} gives a total of 1.
				for (int i = 0; i < 3; ++i) {
					if (m_nIndicatorSet[i] < 0 || m_nIndicatorSet[i] >= 8)
						m_nIndicatorSet[i] = 0;
					if (m_nIndicatorSet[i] != 0)
						++m_nCntIndicatorTotal;
					else
						break;
				}

				// A view no taller than the child frame shows one indicator at a time.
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
		// Out-of-range values, and 6 or 7 on a non-FO chart, select no indicator.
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

		// Redraws only if an indicator area has height.
		if (m_nIndicatorSize != 0)
			invalidate();
	}

	public void SetOption(int nGraphView, int nIndicatorSize) {
		m_nGraphView = nGraphView;
		m_nIndicatorSize = nIndicatorSize;
		invalidate();
	}

	public void SetOverlayIndicator(int nOverlayIndicator) {
		// Only the low seven bits count, so 0x85 is treated as 0x05. An unchanged value returns
		// before any state is reset.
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

		// The overlay buffer is rebuilt only when Ichmoku turns on or off, with Ichmoku_Mid_Period
		// - 1 rows. For example, a period of 26 gives a [25][2] array.
		if (m_bDrawOverlayIchmoku != bPrevIchmoku) {
			if (m_bDrawOverlayIchmoku) {
				m_nCntDataOverlaySet = m_pConfig.Ichmoku_Mid_Period - 1;
				SetCntDataOverlay();
				// The start offset is shifted left only if the view sits at offset 0. Turning
				// Ichmoku off clamps any negative offset back to 0, so a negative offset exists
				// only while Ichmoku is drawn.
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
		// The level is clamped to 0 to 12. For example, -2 gives bar size 3 and 20 gives 36. If
		// the size is already current, no listener is called.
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
		// Out-of-range sizes are clamped instead of rejected, and the clamped size is returned.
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
				// Selection wraps around, so with no indicators it stays at 0 and reports
				// m_nIndicatorSet[0].
				++m_nCurIndicatorIndex;
				if (m_nCurIndicatorIndex >= m_nCntIndicatorTotal)
					m_nCurIndicatorIndex = 0;
				invalidate();
				if (m_pChartDelegate != null)
					m_pChartDelegate.chartViewDidSelectIndicator(this, m_nIndicatorSet[m_nCurIndicatorIndex], m_nCurIndicatorIndex);
				break;

			// When fewer indicators are shown than exist, any close button closes the current one.
			// Otherwise the button id minus 400 picks the slot. The remaining indicators shift
			// left and the third becomes 0. For example, {2,5,3} with slot 1 closed becomes
			// {2,3,0}.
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
				// If the current indicator was the last one, selection goes back to the first.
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

		// The sizer view gets the sizes truncated to int, while the width is stored unrounded.
		m_pScrollSizeView.setLayoutParams(new LinearLayout.LayoutParams((int)fWidth, (int)fHeight));
	}
	@Override
	public void SetContentOffset(float fOffsetX, float fOffsetY, boolean bAnimated) {
		m_fContentOffset = fOffsetX;
		// Scrolls only horizontally, and immediately.
		scrollTo((int)fOffsetX, 0);
	}

	public void SetCrossLine(boolean _on)
	{
		m_bEnableCrossLine = _on;
	}

	@Override
	public void onDetachedFromWindow() {
		// Buttons are removed from m_pUIView before the container itself is cleared.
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
			// Detaches the container from its parent so it does not stay in that view tree.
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
}

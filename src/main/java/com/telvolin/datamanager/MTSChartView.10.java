package com.telvolin.datamanager;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIViewSize;

public class MTSChartView extends HorizontalScrollView implements MTSScrollView, View.OnClickListener {
	
	public	interface MTSUIChartViewDelegate
	{
		public void chartViewDidZoom(MTSChartView pView, int nRegion);
		public void chartViewDidSelectIndicator(MTSChartView pView, int nIndex, int nCurIndex);
		public void chartViewDidCloseIndicator(MTSChartView pView, int nIndex, int nCurIndex);
	}
	
	public interface OnHeightChangedListener {
		boolean onHeightChanged();
	}
	public interface OnZoomListener {
		void onZoom();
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

	// Message 1: long press, message 2: apply the bar size and redraw
	public class ChartMsgHandler extends Handler {
		private ChartMsgHandler() {
		}

		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 1) {
				OnLongPress();
			}
			else if(msg.what == 2) {
				SetBarSize(m_nZoomSize);
				m_bDrawEnabled = true;
				invalidate();
			}
		}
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

		// A tall dynamic layout shows every indicator. Otherwise at most one is shown, or none
		// when the total is not positive.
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
				// The overlay is resized to the chart only under a FrameLayout or RelativeLayout
				// parent. Other parents keep their params.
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
        // Drawing stays off until the queued message 2 applies the bar size for the new width and
        // redraws, so no frame is drawn at the old bar size.
        m_ChartMsgHandler.sendEmptyMessage(2);
	}

	public boolean m_bMultiTouched = false;
	public long m_nPrevDownTime = 0;
	public PointF m_pPrevDownPoint = null;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int nAction = event.getAction();
		int nCount = event.getPointerCount();
		float fX = event.getX();
		float fY = event.getY();

		// getAction is not masked, so pointer down and up events carry index bits and match no
		// case.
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
					// When touchesMoved consumes the move, super is skipped. Otherwise the move
					// cancels any pending double tap.
					if(touchesMoved(fX, fY)) return true;
					m_nPrevDownTime = 0;
					m_pPrevDownPoint = null;
				}
				else if(nCount == 2) {
					float fX1 = event.getX(0) - event.getX(1);
					float fY1 = event.getY(0) - event.getY(1);
					float fDrag = (float)Math.sqrt(fX1*fX1+fY1*fY1);
					// The first two-finger move records the baseline level and spread and ends any
					// one-finger tracking.
					if(!m_bMultiTouched) {
						m_PreZoomLv = m_nZoomSize;
						m_PreXYDistance = fDrag;
						touchesEnded();
						m_bMultiTouched = true;
					} else {
						// Each 20 px change in finger spread is one zoom step from the level at
						// pinch start. For example, level 5 spread by 60 px gives 8. The cast
						// truncates toward zero, so -30 px gives -1.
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

	public int		m_nZoomSize;
	public int		m_nInitViewHeight;

	public OnHeightChangedListener		m_HeightChangedListener;
	public OnZoomListener				m_ZoomListener;
	public MTSUIChartViewDelegate   	m_pChartDelegate;
	public MTSChartConfig				m_pConfig;
    public  Handler                     m_ChartMsgHandler;

	public boolean				m_bDynamicLayout;
	public int			   		m_nCntIndicatorTotal;
	public int			   		m_nCntIndicatorShow;
	public boolean				m_bDrawEnabled;

	public FrameLayout m_pUIView;
	public int	m_PreZoomLv;
	public float m_PreXYDistance;
	public PointF m_ptPrevTouch;
}

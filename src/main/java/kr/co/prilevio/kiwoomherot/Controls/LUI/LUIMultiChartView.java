/*
 * Wraps a chart component in a layout with a small progress bar and two zoom buttons, and turns
 * caller requests into parameter strings and grid ids for SetChartParam. QueryCompare builds a
 * two-series compare query and stores both codes. QueryTujaja and QueryTujajaNight build an
 * investor query that may add an index series. setStyle sets m_bMultiChart, and OnReceivePacket
 * checks it and the stored codes before it forwards realtime packets. Only the two-argument
 * constructor inflates the layout, so the other constructors leave every view field null.
 */
package kr.co.prilevio.kiwoomherot.Controls.LUI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.telvolin.datamanager.MTSMultiChartConfig;
import com.telvolin.datamanager.MTSMultiChartView;
import com.telvolin.datamanager.MTSRealtimePacket;
import com.telvolin.ttsnet.TTSNetDataController;
import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ViewUtil;

public class LUIMultiChartView extends RelativeLayout{
	
	/**
	 * Inner chart from the inflated layout; the public methods below delegate to it.
	 */
	public MTSMultiChartView m_chartView; 
	
	public ProgressBar mProgressBar;
	
	public Button mChartZoomMinus;
	public Button mChartZoomPlus;
	
	
	/**
	 * Period codes accepted by QueryCompare; the value reaches SetChartParam unchanged as its
	 * first argument.
	 */
	public final int PERIOD_MONTH	= 1;
	public final int PERIOD_WEEK	= 2;
	public final int PERIOD_DAY	= 3;
	public final int PERIOD_MINUTE	= 4;
	public final int PERIOD_YEAR	= 7;
	
	/**
	 * Codes of the last QueryCompare call, null until one runs; OnReceivePacket forwards a
	 * realtime packet only when its DKEY equals one of them.
	 */
	public String m_strJongmokCode1;
	public String m_strJongmokCode2;
	public boolean m_bMultiTouch;
	
	/**
	 * Results of getJisuType, used by QueryTujaja to choose the second series.
	 */
	public final int JISU_TYPE_NONE		= 0;
	public final int JISU_TYPE_KOSPI  	= 1;
	public final int JISU_TYPE_KOSDAQ	= 2;
	public final int JISU_TYPE_SEONMUL	= 3;
	public final int JISU_TYPE_KOSTAR	= 4;
	/**
	 * True after setStyle(STYLE_COMPARE_CHART), false after STYLE_TUJAJA_CHART and by default;
	 * while false, realtime packets are dropped.
	 */
	public	boolean				m_bMultiChart;	
	
	/**
	 * Values for setStyle; any other value leaves m_bMultiChart and the chart mode unchanged.
	 */
	public static final int STYLE_COMPARE_CHART = 0;
	public static final int STYLE_TUJAJA_CHART = 1;	
	
	/**
	 * Does not inflate the layout, so m_chartView and both buttons stay null and any delegating
	 * method would throw.
	 */
	public LUIMultiChartView(Context context) {
		super(context);
	}

	/**
	 * Inflates the layout into this view, then wires the chart to the app service, the progress
	 * bar and the zoom listener before the buttons are set up.
	 */
	public LUIMultiChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		LayoutInflater infater = (LayoutInflater) getContext().getSystemService(const_.S3(8794));
		infater.inflate(R.layout.c_hluimultichartview, this, true);
		
		m_chartView = (MTSMultiChartView) findViewById(R.id.chartview);
		m_chartView.SetServiceObject(App.getInstance().getService());
		
		mProgressBar = (ProgressBar)findViewById(R.id.c_progress_small);
		m_chartView.SetProgressBar(mProgressBar);
		// Each zoom change on the chart reruns showZoomButtons.
		m_chartView.setOnZoomListener(new MTSMultiChartView.OnZoomListener() {
			public void onZoom() {
				showZoomButtons();
			}
		});
		
		mChartZoomMinus 	= (Button)findViewById(R.id.chart_zoom_minus);
		mChartZoomMinus.setBackgroundDrawable(getResources().getDrawable(R.drawable.c_chart_reduce_btn));
		// Each press moves the chart zoom level by one step: -1 here, +1 on the plus button.
		mChartZoomMinus.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				m_chartView.IncreaseZoomLevel(-1);
			}
		});
		
		mChartZoomPlus 		= (Button)findViewById(R.id.chart_zoom_plus);
		mChartZoomPlus.setBackgroundDrawable(getResources().getDrawable(R.drawable.c_chart_expand_btn));
		mChartZoomPlus.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				m_chartView.IncreaseZoomLevel(1);
			}
		});
		
		// Must be set before setZoomBtnVisibility, which touches the buttons only while this flag
		// is true; the buttons start GONE.
		m_bMultiTouch = true;
		setZoomBtnVisibility(View.GONE);
	}

	public LUIMultiChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 종목 코드로 지수 차트 구분
	 */
	private int getJisuType(String _JongmokCodes) {

		// Only the first code of the list is examined. Its characters at indices 1 to 3
		// (subSequence(1, 4)) are matched against fixed prefixes. That first code needs at least
		// four characters, or subSequence throws, and a null argument throws as well.
		String[] JongmoCodes = _JongmokCodes.split(const_.S3(8795));

		if (JongmoCodes[0].subSequence(1, 4).equals(
				const_.S3(8796)))
			return JISU_TYPE_KOSPI;
		else if (JongmoCodes[0].subSequence(1, 4).equals(
				const_.S3(8797)))
			return JISU_TYPE_KOSDAQ;
		else if (JongmoCodes[0].subSequence(1, 4).equals(
				const_.S3(8798))
				|| JongmoCodes[0].subSequence(1, 4).equals(
						const_.S3(8799))
				|| JongmoCodes[0].subSequence(1, 4).equals(
						const_.S3(8800))) {
			// Three different prefixes all map to the futures type.
			return JISU_TYPE_SEONMUL;
		} else if (JongmoCodes[0].subSequence(1, 4).equals(
				const_.S3(8801))) {
			return JISU_TYPE_KOSTAR;
		}

		// Any other prefix means no index series is added.
		return JISU_TYPE_NONE;
	}
	
	/**
	 * No effect while m_bMultiTouch is false, so the buttons keep their current visibility.
	 */
	private void setZoomBtnVisibility(int _visibility){
		if(m_bMultiTouch){
			mChartZoomMinus.setVisibility(_visibility);
			mChartZoomPlus.setVisibility(_visibility);
		}
	}
	
	public void OnReceivePacket( int nKind, Object pPaket )
	{
		// Kind 67 goes to the chart without filtering. Kind 82 must be an MTSRealtimePacket or the
		// cast throws; other kinds are ignored.
		if( nKind == 67)
		{
			m_chartView.OnReceivePacket( pPaket );
		}
		else if( nKind == 82)
		{
			MTSRealtimePacket RealPaket = (MTSRealtimePacket)pPaket;
			// Realtime data reaches the chart only in compare style and only for the stored codes.
			// If both stored codes are equal, a matching packet is forwarded twice.
			if(m_bMultiChart) {
				if(m_strJongmokCode1 != null)
					if(m_strJongmokCode1.equals(RealPaket.DKEY)) {
						m_chartView.OnRealtimePacket(pPaket);
					}
				
				if(m_strJongmokCode2 != null)
					if(m_strJongmokCode2.equals(RealPaket.DKEY)) {
						m_chartView.OnRealtimePacket(pPaket);
					}
			}
		}
	}
	
	public void OnReconnect(){
		m_chartView.OnReconnect();
	}
	
	/**
	 * Both codes are stored first for realtime filtering, then one parameter string per code is
	 * built and passed with its grid id and the names; _iTime is used only for the minute period.
	 */
	public void QueryCompare( int _nPeriod, String _Date, String _iTime,
							  String _JongmokCode1, int _nGID1,
							  String _JongmokCode2, int _nGID2,
							  String[] _Names ) { 
		
		String Param1 =null, Param2 = null;
		
		m_strJongmokCode1 = _JongmokCode1;
		m_strJongmokCode2 = _JongmokCode2;
		
		// Month, week, day and year build the same string from code and date; minute appends a
		// separator and the time. Any other period leaves both strings null, and they reach
		// SetChartParam as null.
		switch( _nPeriod ) {
		case PERIOD_MONTH	:
		case PERIOD_WEEK	:
		case PERIOD_DAY		:
			Param1 = const_.S3(8803) + _JongmokCode1 + const_.S3(8802) + _Date 
						; 
			
			Param2 = const_.S3(8803) + _JongmokCode2 + const_.S3(8802) + _Date 
						; 
			break;
		
		case PERIOD_YEAR	:
			Param1 = const_.S3(8803) + _JongmokCode1 + const_.S3(8802) + _Date 
						; 
			
			Param2 = const_.S3(8803) + _JongmokCode2 + const_.S3(8802) + _Date 
						; 
			break;
			
		case PERIOD_MINUTE	:
			Param1 = const_.S3(8803) + _JongmokCode1 + const_.S3(8802) + _Date 
							+ const_.S3(8804) + _iTime; 
			
			Param2 = const_.S3(8803) + _JongmokCode2 + const_.S3(8802) + _Date 
							+ const_.S3(8804) + _iTime; 
			break;
			
		default 		:
			break;
		}
		
		
		// _nPeriod is passed through as the chart period.
		m_chartView.SetChartParam(_nPeriod, _nGID1, Param1, 
										  _nGID2, Param2, _Names);
	}
	public void QueryTujaja( int _Count, String _JongmokCodes,
							 String[] _Names, boolean _bShowJisu ) {

		// Builds the stock request from count and code list, always on grid 2302 with period 0.
		// Without _bShowJisu the second grid is 0 with a null parameter.
		String Param = const_.S3(8805) + _Count
				+ const_.S3(8806) + _JongmokCodes;

		if (_bShowJisu) {

			// Each value getJisuType returns has a case, so SetChartParam is always called. KOSPI,
			// KOSDAQ and KOSTAR each use grid 1500 with their own fixed parameter; futures uses
			// grid 1501.
			switch (getJisuType(_JongmokCodes)) {

			case JISU_TYPE_NONE:
				m_chartView.SetChartParam(0, 2302, Param, 0, null, _Names);
				break;
				
			case JISU_TYPE_KOSPI:
				
				m_chartView.SetChartParam(0, 2302, Param, 1500,
						const_.S3(8811),_Names);
				break;

			case JISU_TYPE_KOSDAQ:

				
				m_chartView.SetChartParam(0, 2302, Param, 1500,
						const_.S3(8810),_Names);		
				
				break;

			case JISU_TYPE_SEONMUL:
				// The futures parameter embeds the current future code from ViewUtil, read anew on
				// each call.
				String jisuParam = const_.S3(8808) + ViewUtil.getFutureCode()
						+ const_.S3(8809);

				m_chartView.SetChartParam(0, 2302, Param, 1501,
						jisuParam, _Names);	
				break;

			case JISU_TYPE_KOSTAR:
				
				m_chartView.SetChartParam(0, 2302, Param, 1500,
						const_.S3(8807),_Names);
				break;

			}

		} else {
			m_chartView.SetChartParam(0, 2302, Param, 0, null, _Names);
		}

	}
	
	public void QueryTujajaNight( int _Type, int _Count, 
								  String _JongmokCodes, 
								  String[] _Names, boolean _bShowJisu ) {
		
		// Type, count and codes are joined by one separator in that order. With _bShowJisu the
		// second series is grid 3112 with a parameter built from the current future code;
		// otherwise grid 0 with a null parameter.
		String stock_data = _Type + const_.S3(8812) + _Count 
				+ const_.S3(8812) + _JongmokCodes;
		
		if( _bShowJisu ) {
			
			String jisu_data = const_.S3(8813) + ViewUtil.getFutureCode() + const_.S3(8814);
			m_chartView.SetChartParam(0, 2302, stock_data, 3112, 
					jisu_data, _Names );
		}
		else {
			m_chartView.SetChartParam(0, 2302, stock_data, 0, null, _Names );
		}
	}
	
	
	
	public void Refresh() {
		m_chartView.Refresh();
	}	
	
	public void SetConfig(MTSMultiChartConfig pConfig) {
		m_chartView.SetConfig(pConfig);
	}
	
	/**
	 * 
	 * @param _pDC : DataController
	 */
	public void setChartControl(TTSNetDataController _pDC, String _ionm) {
		// The data controller is set before InitChart runs with the given name and the fixed
		// arguments 1, 1, 1.
		m_chartView.SetDC(_pDC);
		m_chartView.InitChart(_ionm, 1, 1, 1);	
	}
	
	public void setColorSet(int a_nColorSet) {
		m_chartView.setColorSet(a_nColorSet);
	}
	
	public void setDataTypePrice(boolean bPriceData) {
		m_chartView.SetDataTypePrice(bPriceData);
	}
	
	/**
	 * A listener returning true consumes every touch, so the chart sees none; returning false lets
	 * the chart handle touches. Each call replaces the previous listener.
	 */
	public void setEnableTouch(boolean enable) {		
		if(enable) {			
			m_chartView.setOnTouchListener(new OnTouchListener() {				
				@Override
				public boolean onTouch(View v, MotionEvent event) {					
					return false;
				}
			});
		}
		else {
			m_chartView.setOnTouchListener(new OnTouchListener() {				
				@Override
				public boolean onTouch(View v, MotionEvent event) {					
					return true;
				}
			});
		}		
	}
	
	/**
	 * Compare style turns realtime forwarding on in OnReceivePacket; investor style turns it off.
	 */
	public void setStyle(int _style) {		
		if(_style == STYLE_COMPARE_CHART) {
	   		m_bMultiChart = true;
	   		m_chartView.SetCompareChart(true);
	   	}
	   	else if(_style == STYLE_TUJAJA_CHART) {
	   		m_bMultiChart = false;
	   		m_chartView.SetCompareChart(false);
	   	}		
	}
	
	public void showZoomButtons() {
		// Minus is shown while zoom exceeds the chart minimum and plus while zoom is below the
		// static maximum; at a limit the button is INVISIBLE and keeps its space.
		float zoom = m_chartView.GetZoomSize();
		
		if(zoom > m_chartView.GetMinZoomSize()){
			mChartZoomMinus.setVisibility(View.VISIBLE);
		}else{
			mChartZoomMinus.setVisibility(View.INVISIBLE);
		}
		if(zoom < MTSMultiChartView.GetMaxZoomSize()){
			mChartZoomPlus.setVisibility(View.VISIBLE);
		}else{
			mChartZoomPlus.setVisibility(View.INVISIBLE);
		}
		// With m_bMultiTouch true, this sets both buttons GONE after the checks above.
		setZoomBtnVisibility(View.GONE);
	}
	
	/**
	 * Grid ids for option, futures and index charts; the VKOSPI ids hold the same values as the
	 * KOSPI200 ids, 3032 to 3036.
	 */
	public static final int GRIDID_OPTION_TICK = 3021;
	public static final int GRIDID_OPTION_MINUTE =3022;
	public static final int GRIDID_OPTION_DAY = 3023;
	public static final int GRIDID_OPTION_WEEK = 3024;
	public static final int GRIDID_OPTION_MONTH = 3025;	
	
	public static final int GRIDID_SEONMUL_MINUTE = 3012;
	public static final int GRIDID_SEONMUL_DAY = 3013;	
	public static final int GRIDID_SEONMUL_WEEK = 3014;
	public static final int GRIDID_SEONMUL_MONTH = 3015;
	
	public static final int GRIDID_KOSPI200_MINUTE =  3032;
	public static final int GRIDID_KOSPI200_DAY = 3033;
	public static final int GRIDID_KOSPI200_WEEK = 3034;
	public static final int GRIDID_KOSPI200_MONTH = 3035;	
	public static final int GRIDID_KOSPI200_YEAR = 3036;
    
    public static final int GRIDID_VKOSPI_MINUTE = 3032;
    public static final int GRIDID_VKOSPI_DAY = 3033;
    public static final int GRIDID_VKOSPI_WEEK = 3034;
    public static final int GRIDID_VKOSPI_MONTH = 3035;	
    public static final int GRIDID_VKOSPI_YEAR = 3036;
}

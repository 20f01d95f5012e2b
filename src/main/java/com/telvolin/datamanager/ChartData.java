/*
 * Holds one chart point: open, close, high, low, volume, date and time as ints, basis and open
 * interest as floats, plus slots for indicator and overlay values. The constructor allocates a
 * 3-by-6 indicator array and a 2-by-6 overlay array, so callers can index [0..2][0..5] and
 * [0..1][0..5] without null checks.
 */
package com.telvolin.datamanager;

public class ChartData {
	public int nOpeningPrice;
	public int nClosingPrice;
	public int nHighestPrice;
	public int nLowestPrice;
	public int nTradingVolume;
	public int nDate;
	public int nTime;
	public float fBasis;
	public float fOpenInterest;
	public int nIndicatorFlag;
	public float[][] fIndicatorVal;
	public float[][] fOverlayVal;
	public ChartData() {
		this.nOpeningPrice = 0;
		this.nClosingPrice = 0;
		this.nHighestPrice = 0;
		this.nLowestPrice = 0;
		this.nTradingVolume = 0;
		this.nDate = 0;
		this.nTime = 0;
		this.fBasis = 0.f;
		this.fOpenInterest = 0.f;
		// New float arrays already hold zeros in Java, so the loop below only restates the
		// default.
		this.fIndicatorVal = new float[3][6];
		for (int i=0; i < 3; i++)
		 {
			 fIndicatorVal[i][0] = 0.0f;
			 fIndicatorVal[i][1] = 0.0f;
			 fIndicatorVal[i][2] = 0.0f;
			 fIndicatorVal[i][3] = 0.0f;
			 fIndicatorVal[i][4] = 0.0f;
			 fIndicatorVal[i][5] = 0.0f;
		}

		// Two rows of six; the twelve explicit zero writes below match the default values.
		this.fOverlayVal = new float [2][6];
		
		fOverlayVal[0][0] = 0.0f;
		fOverlayVal[0][1] = 0.0f;
		fOverlayVal[0][2] = 0.0f;
		fOverlayVal[0][3] = 0.0f;
		fOverlayVal[0][4] = 0.0f;
		fOverlayVal[0][5] = 0.0f;
		fOverlayVal[1][0] = 0.0f;
		fOverlayVal[1][1] = 0.0f;
		fOverlayVal[1][2] = 0.0f;
		fOverlayVal[1][3] = 0.0f;
		fOverlayVal[1][4] = 0.0f;
		fOverlayVal[1][5] = 0.0f;
		this.nIndicatorFlag = 0;
	}
}

/*
 * Groups a price minimum and maximum with a volume and a percentage, all starting at zero.
 */
package com.telvolin.datamanager;

public class ChartVolumePriceData {
	public float fPriceMax;
	public float fPriceMin;
	public long lVolume;
	public float fPercent;
	
	public ChartVolumePriceData(){
		this.fPriceMax = 0;
		this.fPriceMin = 0;
		this.lVolume = 0;
		this.fPercent = 0;
	}
}

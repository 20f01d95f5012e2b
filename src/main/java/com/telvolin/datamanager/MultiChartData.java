/*
 * Holds one chart point: its date and time plus seven price slots that all start as placeholders.
 */
package com.telvolin.datamanager;

public class MultiChartData
{
	public int nDate;
	public int nTime;
	public MultiChartPrice[] Price;
	
	public MultiChartData()
	{
		Price = new MultiChartPrice[7];
		
		for(int i = 0; i < 7; i++)
			Price[i] = new MultiChartPrice();
		
		nDate = 0;
		nTime = 0;
	}
}

/*
 * A closing price that starts as Integer.MIN_VALUE with bDummy set, marking it as not yet filled.
 */
package com.telvolin.datamanager;

public class MultiChartPrice
{
	public int nClosingPrice;
	public boolean bDummy;
	
	public MultiChartPrice() 
	{
		nClosingPrice = Integer.MIN_VALUE;
		bDummy = true;		
	}
}

/*
 * Holds a single count setting, which a new instance sets to 100.
 */
package com.telvolin.datamanager;

public class MTSMultiChartConfig
{
    public int	Count;

    public MTSMultiChartConfig()
    {
        Count = 100;
    }
}

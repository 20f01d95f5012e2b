package com.telvolin.datamanager;

import android.content.Context;
import android.view.View;

/**
 * The scroll content of MTSMultiChartView: an empty view whose layout width, set by SetContentSize, tells
 * the HorizontalScrollView how far it can scroll. m_pView is the chart that owns it.
 */
public class MTSMultiChartScrollSizeView extends View
{
    public MTSMultiChartView m_pView;

    public MTSMultiChartScrollSizeView(Context context)
    {
        super(context);
        m_pView = null;
    }
}

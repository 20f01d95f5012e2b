package com.telvolin.datamanager;

import android.content.Context;
import android.view.View;

/**
 * The scroll content of MTSChartView: an empty view whose layout width, set by SetContentSize, tells
 * the HorizontalScrollView how far it can scroll. m_pView is the chart that owns it.
 */
public class MTSChartScrollSizeView extends View
{
    public MTSChartView m_pView;

    public MTSChartScrollSizeView(Context context)
    {
        super(context);
        m_pView = null;
    }
}

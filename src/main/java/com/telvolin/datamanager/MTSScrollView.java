package com.telvolin.datamanager;

/**
 * Implemented by MTSChartView, the view that scrolls a chart. It sizes the scrollable content and
 * reads or moves the horizontal offset.
 */
public  interface MTSScrollView {
    public float GetContentSizeWidth();
    public void SetContentOffset(float x, float y, boolean animated);
    public void SetContentSize(float fSizeWidth, float fSizeHeight);
    public float GetScrollOffsetX();
}

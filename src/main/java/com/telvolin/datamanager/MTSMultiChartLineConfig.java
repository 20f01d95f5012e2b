/*
 * Holds chart line styling: two 17-entry color palettes and one 17-entry width table, all built by
 * the constructor. The two palettes differ only at index 8 and index 16, where palette 0 ends with
 * opaque black and palette 1 with light gray. The setters replace or reset palette 0 only; palette
 * 1 can only be read through GetColor.
 */
package com.telvolin.datamanager;

import android.graphics.Color;

public class MTSMultiChartLineConfig
{
    public MTSMultiChartLineColor[]	m_pColors;
    public MTSMultiChartLineWidth	    m_pLineWidth;

    /**
     * Non-static inner class, so an instance made outside this class needs an enclosing
     * MTSMultiChartLineConfig.
     */
    public class MTSMultiChartLineWidth
    {
        /**
         * One width per line index, matching the 17 entries of each color array.
         */
        public float[] s_fLine = new float[17];
        public void SetDefault()
        {
            s_fLine[0] = 1.0f;
            s_fLine[1] = 1.0f;
            s_fLine[2] = 1.0f;
            s_fLine[3] = 1.0f;
            s_fLine[4] = 1.0f;
            s_fLine[5] = 1.0f;
            s_fLine[6] = 1.0f;
            s_fLine[7] = 1.0f;
            s_fLine[8] = 1.0f;
            s_fLine[9] = 1.0f;
            s_fLine[10] = 1.0f;
            s_fLine[11] = 1.0f;
            s_fLine[12] = 1.0f;
            s_fLine[13] = 1.0f;
            s_fLine[14] = 1.0f;
            s_fLine[15] = 1.0f;
            // The last line index is drawn thicker than the other sixteen.
            s_fLine[16] = 1.5f;
        };

        public MTSMultiChartLineWidth()
        {
            SetDefault();
        };
    };

    public class MTSMultiChartLineColor
    {
        public int[]  s_crLine =new int[17];
        /**
         * An index of 0 selects the first palette, and any other value selects the second.
         */
        public void SetDefault(int nColorIndex)
        {
            if (nColorIndex == 0)
            {
                // Color.argb packs alpha, red, green and blue into one int; alpha 0xff makes every
                // entry fully opaque.
                s_crLine[0] = Color.argb(0xff, 0xff, 0x7f, 0x00);
                s_crLine[1] = Color.argb(0xff, 0x00, 0xff, 0x00);
                s_crLine[2] = Color.argb(0xff, 0x99, 0x33, 0x00);
                s_crLine[3] = Color.argb(0xff, 0x33, 0x33, 0x99);
                s_crLine[4] = Color.argb(0xff, 0xff, 0xcc, 0x00);
                s_crLine[5] = Color.argb(0xff, 0x00, 0xcc, 0xff);
                s_crLine[6] = Color.argb(0xff, 0x00, 0xff, 0x00);
                s_crLine[7] = Color.argb(0xff, 0xcc, 0x99, 0xff);
                s_crLine[8] = Color.argb(0xff, 0x00, 0x33, 0x66);
                s_crLine[9] = Color.argb(0xff, 0xff, 0x66, 0x00);
                s_crLine[10] = Color.argb(0xff, 0x33, 0x66, 0xff);
                s_crLine[11] = Color.argb(0xff, 0xff, 0xff, 0xff);
                s_crLine[12] = Color.argb(0xff, 0xff, 0xff, 0xff);
                s_crLine[13] = Color.argb(0xff, 0xff, 0x00, 0xff);
                s_crLine[14] = Color.argb(0xff, 0xff, 0xff, 0xff);
                s_crLine[15] = Color.argb(0xff, 0x33, 0x99, 0x66);
                s_crLine[16] = Color.argb(0xff, 0x00, 0x00, 0x00);
            }
            else
            {
                s_crLine[0] = Color.argb(0xff, 0xff, 0x7f, 0x00);
                s_crLine[1] = Color.argb(0xff, 0x00, 0xff, 0x00);
                s_crLine[2] = Color.argb(0xff, 0x99, 0x33, 0x00);
                s_crLine[3] = Color.argb(0xff, 0x33, 0x33, 0x99);
                s_crLine[4] = Color.argb(0xff, 0xff, 0xcc, 0x00);
                s_crLine[5] = Color.argb(0xff, 0x00, 0xcc, 0xff);
                s_crLine[6] = Color.argb(0xff, 0x00, 0xff, 0x00);
                s_crLine[7] = Color.argb(0xff, 0xcc, 0x99, 0xff);
                s_crLine[8] = Color.argb(0xff, 0x66, 0x66, 0xff);
                s_crLine[9] = Color.argb(0xff, 0xff, 0x66, 0x00);
                s_crLine[10] = Color.argb(0xff, 0x33, 0x66, 0xff);
                s_crLine[11] = Color.argb(0xff, 0xff, 0xff, 0xff);
                s_crLine[12] = Color.argb(0xff, 0xff, 0xff, 0xff);
                s_crLine[13] = Color.argb(0xff, 0xff, 0x00, 0xff);
                s_crLine[14] = Color.argb(0xff, 0xff, 0xff, 0xff);
                s_crLine[15] = Color.argb(0xff, 0x33, 0x99, 0x66);
                s_crLine[16] = Color.argb(0xff, 200, 200, 200);
            }
        };
        public MTSMultiChartLineColor(int nColorIndex)
        {
            SetDefault(nColorIndex);
        };
    };

    public MTSMultiChartLineConfig()
    {
        // Slot 0 is the palette the setters change, and slot 1 keeps the alternate palette.
        m_pColors = new MTSMultiChartLineColor[2];

        m_pColors[0] = new MTSMultiChartLineColor(0);
        m_pColors[1] = new MTSMultiChartLineColor(1);

        m_pLineWidth = new MTSMultiChartLineWidth();
    }

    /**
     * Only 0 and 1 are valid; any other index throws ArrayIndexOutOfBoundsException.
     */
    public MTSMultiChartLineColor GetColor(int nColorSet) { return m_pColors[nColorSet]; };
    public MTSMultiChartLineWidth GetLineWidth() { return m_pLineWidth; };
    /**
     * Stores the given object itself in slot 0, so later changes to it show up here.
     */
    public void SetColor(MTSMultiChartLineColor pColors) { m_pColors[0] = pColors; };
    /**
     * Resets, in place, whichever object is in slot 0, including one passed to SetColor.
     */
    public void SetColorToDefault() { m_pColors[0].SetDefault(0); };
    public void SetLineWidth(MTSMultiChartLineWidth pLineWidth) { m_pLineWidth = pLineWidth; };
    /**
     * Resets, in place, the object currently stored, which may be one passed to SetLineWidth.
     */
    public void SetLineWidthToDefault() { m_pLineWidth.SetDefault(); };
}

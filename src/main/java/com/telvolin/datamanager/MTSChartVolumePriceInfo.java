/*
 * Builds a volume-by-price histogram over a fixed number of equal-width price buckets. SetCount
 * allocates 2 to 20 buckets, or none. InitPrice splits the low-to-high range and resets all
 * totals. AddVolume adds trade volume to the bucket holding a price, and SetPercent then computes
 * each bucket's share and the busiest bucket. AddVolume, InitPrice and SetPercent do nothing while
 * no buckets exist, so SetCount must run before them.
 */
package com.telvolin.datamanager;

public class MTSChartVolumePriceInfo {
    public ChartVolumePriceData[] m_pData = null;
    public long m_lVolumeTotal;
    public int  m_nHighestPrice;
    public int  m_nLowestPrice;
    public int  m_nCurrentPriceIndex;
    public int  m_nCount = 0;
    public float m_fUnit;
    public int  m_nMaxVolumePriceIndex;

    public void AddVolume(int price, int nVolume)
    {
        if (m_pData == null)		return;

        int n = 0;
        if (m_nHighestPrice > m_nLowestPrice)
        {
            // With low 100, high 200 and 20 buckets, the unit is 5 and price 150 gives n = 10.
            // Bucket 10 starts at 150, so the next check moves it to bucket 9: a price on a
            // boundary goes to the lower bucket. Price 200 gives 20, which is clamped to 19. If
            // high is not above low, everything goes to bucket 0.
            n = (int)((price - m_nLowestPrice) / m_fUnit);

            if (n >= m_nCount)	n = m_nCount - 1;
            else if (n > 0 && price == m_pData[n].fPriceMin)
                --n;
        }
        // A price far enough below the low gives a negative n and adds to no bucket, but it still
        // adds to the total below.
        if (n >= 0)	m_pData[n].lVolume += nVolume;

        m_lVolumeTotal += nVolume;
    }

    public void InitPrice(int nHighestPrice, int nLowestPrice, int price)
    {
        if (m_pData == null)		return;

        m_nHighestPrice = nHighestPrice;
        m_nLowestPrice  = nLowestPrice;

        if (nHighestPrice > nLowestPrice) {
            // Equal bucket width, such as (200 - 100) / 20 = 5.0.
            m_fUnit = (float)(m_nHighestPrice - m_nLowestPrice) / m_nCount;
            m_nCurrentPriceIndex = (int)((price - m_nLowestPrice) / m_fUnit);

            if (m_nCurrentPriceIndex >= m_nCount)
                m_nCurrentPriceIndex = m_nCount - 1;
        }
        else {
            m_fUnit = 0.0f;
            m_nCurrentPriceIndex = 0;
        }


        m_lVolumeTotal = 0;
        m_nMaxVolumePriceIndex = 0;
        for (int i = 0; i < m_nCount; ++i)
        {
            // Each bucket starts at the float end of the one before, so the buckets join with no
            // gap between them.
            m_pData[i].fPriceMin = (i > 0) ? m_pData[i - 1].fPriceMax : m_nLowestPrice;
            m_pData[i].fPriceMax = m_pData[i].fPriceMin + m_fUnit;
            m_pData[i].lVolume = 0;
            m_pData[i].fPercent = 0.0f;
        }
    }

    public boolean IsValid()
    {
        return (m_pData != null && m_nHighestPrice > m_nLowestPrice);
    }

    public void SetCount(int nCount)
    {
        final int MVCP_DATA_MAX = 20;
        final int CHART_VOLUME_PRICE_MIN = 2;

        // Anything above 20 becomes 20, and anything below 2 means no buckets at all.
        if (nCount > MVCP_DATA_MAX)			nCount = MVCP_DATA_MAX;
        else if (nCount < CHART_VOLUME_PRICE_MIN)	nCount = 0;
        // An unchanged count keeps the existing buckets and their data.
        if (m_nCount == nCount)				return;

        if (m_pData != null) {
            m_pData = null;
        }

        m_nCount = nCount;
        if (nCount > 0) {
            m_pData = new ChartVolumePriceData[nCount];
            for (int i = 0; i < nCount; i++) {
                m_pData[i] = new ChartVolumePriceData();
            }
        }
    }

    public void SetPercent() {
        if (m_pData == null)		 return;

        int n = 0;
        if (m_lVolumeTotal > 0) {
            for (int i = 0; i < m_nCount; ++i) {
                // The strict comparison keeps the first index when two buckets tie. With a total
                // of 0 the percents are left untouched and the index stays 0.
                if (m_pData[i].lVolume > m_pData[n].lVolume)
                    n = i;
                m_pData[i].fPercent = (float)((double)m_pData[i].lVolume / (double)m_lVolumeTotal);
            }
        }
        m_nMaxVolumePriceIndex = n;
    }
}

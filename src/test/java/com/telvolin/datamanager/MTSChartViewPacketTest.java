package com.telvolin.datamanager;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import kr.co.prilevio.kiwoomherot.manager.HostDouble;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The chart's reply from the server becoming bars: the header's group and data type, the price
 * scale set by the first price, signs, date and time, rows added after the bars already held, and
 * the tick count of a tick chart; a realtime future tick updating the newest bar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MTSChartViewPacketTest {

    private MTSChartView chart;

    @Before
    public void setUp() {
        chart = new MTSChartView(RuntimeEnvironment.getApplication());
        chart.layout(0, 0, 400 + MTSChartView._CHART_SIZE_RIGHT_BAR_WIDTH, 300);
        chart.SetZoomSize(10);
        chart.m_nGID = 7;
    }

    /** Six header fields (group at 1, data type at 3, status at 4, saved key at 5), then the rows. */
    private static String reply(int group, int dataType, String... rows) {
        StringBuilder b = new StringBuilder("H\t" + group + "\tx\t" + dataType + "\t0\tKEY");
        for (String row : rows) {
            b.append('\t').append(row);
        }
        return b.toString();
    }

    @Test
    public void rowsBecomeBarsScaledByTheFirstPrice() {
        chart.OnReceivePacket(reply(7, 0,
                "+123.45\t-120.1\t125\t119.99\t20240105093000\t5000",
                "121.5\t+120\t122\t118\t20240104\t7000"));

        assertEquals(2, chart.m_nCntDataTotal);
        assertEquals(100, chart.m_nPriceDecimalPlacesVal);
        ChartData first = chart.m_pChartData[0];
        assertEquals(12345, first.nClosingPrice);
        assertEquals(12010, first.nOpeningPrice);
        assertEquals(12500, first.nHighestPrice);
        assertEquals(11999, first.nLowestPrice);
        assertEquals(20240105, first.nDate);
        assertEquals(93000, first.nTime);
        assertEquals(5000, first.nTradingVolume);
        assertEquals(20240104, chart.m_pChartData[1].nDate);
        assertEquals(0, chart.m_pChartData[1].nTime);
        assertEquals("KEY", chart.m_strSave);

        // A next page goes after the bars held; a reply of another group, or a short one, changes nothing.
        chart.OnReceivePacket(reply(7, 1, "118\t118\t119\t117\t20240103\t100"));
        chart.OnReceivePacket(reply(8, 1, "1\t1\t1\t1\t20240102\t1"));
        chart.OnReceivePacket("H\t7\tx");
        assertEquals(3, chart.m_nCntDataTotal);
        assertEquals(11800, chart.m_pChartData[2].nClosingPrice);

        // Data type 0 starts over, with the scale taken again from the new first price.
        chart.OnReceivePacket(reply(7, 0, "99.5\t99\t100\t98\t20240110\t1"));
        assertEquals(1, chart.m_nCntDataTotal);
        assertEquals(10, chart.m_nPriceDecimalPlacesVal);
        assertEquals(995, chart.m_pChartData[0].nClosingPrice);
    }

    @Test
    public void tickChartsFoldTheLastTickCountIntoThePeriod() {
        chart.m_bIntPrice = true;
        chart.m_nPeriodKind = 0;
        chart.m_nPeriodVal = 5;
        String row = "1000\t990\t1010\t980\t20240105090000\t10";
        chart.OnReceivePacket(reply(7, 0, row, "12"));
        assertEquals(1000, chart.m_pChartData[0].nClosingPrice);
        assertEquals(2, chart.m_nLastTickCount);
        chart.OnReceivePacket(reply(7, 0, row, "10"));
        assertEquals(5, chart.m_nLastTickCount);
        chart.OnReceivePacket(reply(7, 0, row, "-3"));
        assertEquals(3, chart.m_nLastTickCount);
        chart.OnReceivePacket(reply(7, 0, row));
        assertEquals(1, chart.m_nLastTickCount);
    }

    @Test
    public void aFutureTickWithAnEmptyBasisUpdatesTheBar() throws Exception {
        chart.m_bFOChart = true;
        chart.m_bIntPrice = true;
        chart.m_nPeriodKind = 3;
        chart.OnReceivePacket(reply(7, 0, "1000\t990\t1010\t980\t20240105\t10\t+50\t-1.5"));
        chart.m_pService = HostDouble.bare(MTSService.class);
        chart.m_pService.OnRealtimeDataFormatUpdate((byte) 0x4B, 5, new int[]{10, 20, 15, 195, 183});
        chart.OnRealtimePacket(new MTSRealtimePacket((byte) 0, "K", 5,
                new String[]{"+1005", "20240105093000", "3", "-60", ""}));
        assertEquals(1, chart.m_nCntDataTotal);
        assertEquals(1005, chart.m_pChartData[0].nClosingPrice);
        assertEquals(-60f, chart.m_pChartData[0].fOpenInterest, 0f);
        assertEquals(0f, chart.m_pChartData[0].fBasis, 0f);
    }
}

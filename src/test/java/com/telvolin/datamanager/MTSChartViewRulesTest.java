package com.telvolin.datamanager;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The chart rules that the merged MTSChartView brings together: bar spacing for a zoom size,
 * zoom clamping and stepping, and the crosshair's lookup of the bar under the touch point with
 * its close scaled to the view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MTSChartViewRulesTest {

    private static final int CHART_WIDTH = 400;
    private MTSChartView chart;

    @Before
    public void setUp() {
        chart = new MTSChartView(RuntimeEnvironment.getApplication());
        chart.layout(0, 0, CHART_WIDTH + MTSChartView._CHART_SIZE_RIGHT_BAR_WIDTH, 300);
    }

    @Test
    public void barSpacingFollowsTheZoomSize() {
        assertEquals(10, chart.SetZoomSize(10));
        assertEquals(10f, chart.m_fBarSpace, 0f);
        assertEquals(8f, chart.m_fBarWidth, 0f);      // a 2 px gap in each slot
        assertEquals(2f, chart.m_fTailWidth, 0f);     // wide wick from body width 6 up
        assertEquals(CHART_WIDTH / 10, chart.m_nCntDataScrn);

        chart.SetZoomSize(7);
        assertEquals(5f, chart.m_fBarWidth, 0f);
        assertEquals(1f, chart.m_fTailWidth, 0f);
        assertEquals(CHART_WIDTH / 7, chart.m_nCntDataScrn);

        chart.SetZoomSize(3);
        assertEquals(2f, chart.m_fBarWidth, 0f);      // never thinner than 2
        assertEquals(CHART_WIDTH / 3, chart.m_nCntDataScrn);
    }

    @Test
    public void zoomIsClampedAndStepsAlongTheLevels() {
        assertEquals(MTSChartView.GetMaxZoomSize(), chart.SetZoomSize(99));
        assertEquals(MTSChartView.GetMinZoomSize(), chart.SetZoomSize(1));
        assertEquals(12, chart.SetZoomLevel(20));
        assertEquals(MTSChartView.GetMaxZoomSize(), chart.GetZoomSize());
        assertEquals(0, chart.SetZoomLevel(-2));
        assertEquals(MTSChartView.GetMinZoomSize(), chart.GetZoomSize());

        // A size between two levels steps to the neighbour in the zoom direction.
        chart.SetZoomSize(6);
        assertEquals(3, chart.IncreaseZoomLevel(1));
        assertEquals(7, chart.GetZoomSize());
        chart.SetZoomSize(6);
        assertEquals(2, chart.IncreaseZoomLevel(-1));
        assertEquals(5, chart.GetZoomSize());
        assertEquals(0, chart.IncreaseZoomLevel(0));
    }

    /** Records the lines drawn and stops after the crosshair's horizontal line. */
    static class LineCanvas extends Canvas {
        final ArrayList<float[]> lines = new ArrayList<float[]>();

        @Override
        public void drawLine(float x0, float y0, float x1, float y1, Paint paint) {
            lines.add(new float[]{x0, y0, x1, y1});
            if (lines.size() == 2) {
                throw new IllegalStateException("tooltip reached");
            }
        }
    }

    private LineCanvas crosshairAt(float x, float y) throws Exception {
        chart.m_ptTouch.set(x, y);
        LineCanvas canvas = new LineCanvas();
        Method m = MTSChartView.class.getDeclaredMethod("DrawCrossLineToolTip", Canvas.class, RectF.class, int.class, int.class);
        m.setAccessible(true);
        try {
            m.invoke(chart, canvas, new RectF(0, 0, CHART_WIDTH, 300), CHART_WIDTH, 10);
        } catch (InvocationTargetException e) {
            if (!(e.getCause() instanceof IllegalStateException)) throw e;
        }
        return canvas;
    }

    @Test
    public void crosshairFindsTheBarUnderTheTouchAndScalesItsClose() throws Exception {
        chart.SetZoomSize(10);
        ChartData[] data = new ChartData[5];
        for (int i = 0; i < data.length; i++) {
            data[i] = new ChartData();
            data[i].nClosingPrice = 1000 + 100 * i;
        }
        chart.m_pChartData = data;
        chart.m_nCntDataTotal = chart.m_nCntDataDraw = data.length;
        chart.m_nCurStartOffset = 0;
        chart.m_nChartStartPos = 4;     // the leftmost slot shows index 4
        chart.m_xpOrg = 1;              // bar bodies start 1 px into their 10 px slots
        chart.m_nHighestPrice = 1500;
        chart.m_fVertUnit = 0.5f;
        chart.m_bCrossLine = true;

        // x 25 is in slot 2, which shows index 2 (close 1200): (1500 - 1200) * 0.5 below the top.
        LineCanvas c = crosshairAt(25, 50);
        assertEquals(25.5f, c.lines.get(0)[0], 0f);
        assertEquals(10 + 150 + 0.5f, c.lines.get(1)[1], 0f);

        // x 5 is in slot 0: index 4, close 1400.
        c = crosshairAt(5, 50);
        assertEquals(10 + 50 + 0.5f, c.lines.get(1)[1], 0f);

        // Slots whose index is below the start offset, and touches outside the chart, find no bar.
        chart.m_nCurStartOffset = 3;
        assertEquals(1, crosshairAt(25, 50).lines.size());
        assertEquals(0, crosshairAt(CHART_WIDTH + 1, 50).lines.size());

        chart.m_bCrossLine = false;
        assertEquals(0, crosshairAt(25, 50).lines.size());
    }
}

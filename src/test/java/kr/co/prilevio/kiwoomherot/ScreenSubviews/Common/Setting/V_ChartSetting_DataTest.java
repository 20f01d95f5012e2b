/*
 * Builds the chart settings panel after setting up the globals it saves through. It then changes
 * overlays, intervals and moving averages, and reads back the mask, the interval lists, the stored
 * config and a chart's moving-average periods.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.Setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cyvinix.const_;
import com.telvolin.datamanager.MTSChartView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIGlobal;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIScreenSetManager;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIScreenSettingsInfo;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIView;

import unnamed.PrefsHelper;

/**
 * Chart settings of one screen: the overlays form the chart's bit mask, and saving stores the
 * screen's settings and leaves only the checked intervals on offer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class V_ChartSetting_DataTest {

    @Test
    public void savingOffersOnlyTheCheckedIntervals() {
        TTSUIView.SetContext(RuntimeEnvironment.getApplication());
        TTSUIScreenSetManager sets = new TTSUIScreenSetManager();
        sets.SetBaseDir(RuntimeEnvironment.getApplication());
        // setSaveSettingData writes through the global screen set manager and the screen settings
        // info, so both are installed before the panel is built.
        TTSUIGlobal.GetInstance().g_screenSetManager = sets;
        TTSUIScreenSettingsInfo screens = new TTSUIScreenSettingsInfo();
        screens.Load(0, "S");
        TTSUIGlobal.GetInstance().g_screenSettingsInfo = screens;

        V_ChartSetting_Data settings = new V_ChartSetting_Data(RuntimeEnvironment.getApplication());
        settings.InitValue();
        assertEquals(3, settings.getOverlayIndicator());
        settings.setOverlayCheck(new boolean[] {false, false, true, false, true});
        // Overlays 2 and 4 are checked, giving 4 + 16 = 20, where the defaults gave 3, bits 0 and
        // 1.
        assertEquals(20, settings.getOverlayIndicator());
        assertEquals(3, settings.getBojoParam(2));
        assertEquals(0, settings.getBojoParam(5));

        settings.setMinuteCheck(1, false);
        settings.setMinuteCheck(7, false);
        settings.setTicCheck(0, false);
        // Unchecking does not shrink the list yet: it still holds 8 entries until the save
        // rebuilds it.
        assertEquals(8, settings.m_RealMinuteValue.size());
        settings.setSaveSettingData(0, 0);

        String[] day = V_ChartSetting_Data.DAY_VALUE;
        // After saving, minute intervals 1 and 7 are gone, leaving 6 of the 8 in their original
        // order.
        assertEquals(List.of(day[0], day[2], day[3], day[4], day[5], day[6]), settings.m_RealMinuteValue);
        assertEquals(7, settings.m_RealTicValue.size());
        // Tick interval 0 was unchecked, so the list now starts at TICK_VALUE[1].
        assertEquals(V_ChartSetting_Data.TICK_VALUE[1], settings.m_RealTicValue.get(0));
        PrefsHelper stored = TTSUIGlobal.GetInstance().g_screenSettingsInfo.GetViewConfig(0, 0);
        assertTrue(stored.getBoolean(const_.S4(9641)));
        assertTrue(stored.getBoolean(const_.S4(9644)));
    }

    @Test
    public void aMovingAverageCheckedAgainGoesToTheChartWithItsPeriod() {
        V_ChartSetting_Data settings = new V_ChartSetting_Data(RuntimeEnvironment.getApplication());
        settings.InitValue();
        MTSChartView chart = new MTSChartView(RuntimeEnvironment.getApplication());

        settings.setMoveCheck(1, false);
        settings.getChartConfig(chart);
        // An unchecked moving average reaches the chart with period 0.
        assertEquals(0, chart.m_nMAPeriod[1]);

        settings.setMoveCheck(1, true);
        settings.getChartConfig(chart);
        // Checking it again gives period 10 rather than 0, so the period survives the uncheck.
        assertEquals(10, chart.m_nMAPeriod[1]);
    }
}

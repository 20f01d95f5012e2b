package kr.co.prilevio.kiwoomherot.ScreenSubviews.Base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.telvolin.ttsnet.TTSNetDataController;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIView;
import kr.co.prilevio.kiwoomherot.manager.HostDouble;

/**
 * The left panel's screens (watch list, info pages, news) request through this base: TR ids start
 * at the page's own block, and realtime is registered per controller on the view's one
 * registration, dropped for one controller, or cleared for all while the registration stays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenSubview_BaseTest {

    @Test
    public void controllersTakeThePagesTrBlockAndRealtimeFollowsThem() throws Exception {
        HostDouble service = HostDouble.install();
        TTSUIView.SetContext(RuntimeEnvironment.getApplication());
        ScreenSubview_Base page = new ScreenSubview_Base(RuntimeEnvironment.getApplication());
        page.m_nTRIDBase = 20;

        service.gidc = new byte[] {66};
        TTSNetDataController list = page.addDC(1, "IO_LIST", 5);
        service.gidc = null;
        TTSNetDataController day = page.addDC(1, "IO_DAY", 5);
        assertEquals(20, list.m_nTrID);
        assertEquals(21, day.m_nTrID);
        assertSame(day, page.m_pDC[1]);

        service.gidc = new byte[] {66, 98};
        page.registerRealtimes(day, 5);
        service.gidc = new byte[] {98};
        page.deregisterRealtimes(day);
        page.deRegisterAllRealtimes();
        assertEquals(List.of("+66@5", "+98@5", "-98@5", "-66@5"), service.realtime);

        service.gidc = new byte[] {98};
        page.registerRealtimes(day, 5);
        assertEquals("+98@5", service.realtime.get(4));
    }
}

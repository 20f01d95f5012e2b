/*
 * Checks how the front view builds its data controllers through addDC and drives the host's
 * realtime registration. HostDouble.install stands in for the host service: before an add the test
 * sets the codes it will hand out (gidc), and afterwards it reads the log of registrations
 * (realtime). The second test feeds one reply to a normal controller on a thread of its own and
 * reads the parsed fields back.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.LoginViews;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.cyvinix.const_;
import com.telvolin.ttsnet.TTSNetDataController;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import kr.co.prilevio.kiwoomherot.Network.DataController.EtcDataController;
import kr.co.prilevio.kiwoomherot.Network.DataController.NormalDataController;
import kr.co.prilevio.kiwoomherot.Network.DataController.WingDataController;
import kr.co.prilevio.kiwoomherot.manager.HostDouble;

/**
 * The front screen's requests (world indices on the front page): each controller gets its class
 * by type and a TR id from 10 on, and one realtime registration of the view serves all of them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Front_SubView_BaseTest {

    @Test
    public void controllersAreNumberedFromTenAndShareOneRealtimeRegistration() throws Exception {
        HostDouble service = HostDouble.install();
        Front_SubView_Base view = new Front_SubView_Base(RuntimeEnvironment.getApplication());

        TTSNetDataController normal = view.addDC(1, "IO_A", 7);
        // A normal controller alone sets up no realtime controller yet.
        assertNull(view.m_pRealtimeDC);
        // These are the codes the host returns for the next registration; 74 comes again with the
        // wing controller below.
        service.gidc = new byte[] {66, 74};
        TTSNetDataController etc = view.addDC(3, "IO_B", 8);
        service.gidc = new byte[] {74, 98};
        TTSNetDataController wing = view.addDC(2, "IO_C", 9);
        TTSNetDataController plain = view.addDC(4, "IO_D", 9);

        assertEquals(NormalDataController.class, normal.getClass());
        assertEquals(EtcDataController.class, etc.getClass());
        assertEquals(WingDataController.class, wing.getClass());
        assertEquals(TTSNetDataController.class, plain.getClass());
        // TR ids follow the order of the addDC calls, not the controller kind: 10, 11, 12, 13.
        assertEquals(10, normal.m_nTrID);
        assertEquals(11, etc.m_nTrID);
        assertEquals(12, wing.m_nTrID);
        assertEquals(13, plain.m_nTrID);
        assertEquals("IO_C", wing.m_ioName);
        assertEquals(TTSNetDataController.PKT_RCV_VIEW_TYPE_SCRN, etc.m_nViewType);
        assertSame(plain, view.m_pDC[3]);
        // Each code appears once, so the repeated 74 is not registered twice. Every entry is
        // tagged 8, the value added with the etc controller, even though the wing controller was
        // added with 9.
        assertEquals(List.of("+66@8", "+74@8", "+98@8"), service.realtime);

        view.unLoadSubViews();
        // Unloading removes the same codes in the order they were added, then clears the count and
        // the realtime controller.
        assertEquals(List.of("+66@8", "+74@8", "+98@8", "-66@8", "-74@8", "-98@8"), service.realtime);
        assertEquals(0, view.m_nCntDC);
        assertNull(view.m_pRealtimeDC);
    }

    @Test
    public void aReplyEndingInAnEmptyFieldGivesItsValues() throws Exception {
        HostDouble.install();
        Front_SubView_Base view = new Front_SubView_Base(RuntimeEnvironment.getApplication());
        NormalDataController normal = (NormalDataController) view.addDC(1, "IO_A", 7);
        // The reply is built with the controller's own separator, so the test holds whatever that
        // character is.
        String sep = normal.getSepChar();

        // On a thread of its own, so a reply that is parsed forever fails the test instead of
        // hanging the run.
        Thread receive = new Thread(() -> normal.OnReceivePacket(84,
                const_.S3(8973) + sep + "IO_A" + sep + "10" + sep + "a" + sep));
        receive.setDaemon(true);
        receive.start();
        // A daemon thread left running after the timeout does not keep the JVM alive.
        receive.join(10000);

        assertFalse(receive.isAlive());
        // The empty field after the last separator gives no entry: only "a" comes back.
        assertArrayEquals(new String[] {"a"}, normal.getSeqData());
    }
}

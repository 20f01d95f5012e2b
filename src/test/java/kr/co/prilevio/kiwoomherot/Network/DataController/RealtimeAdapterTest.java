/*
 * Robolectric test of RealtimeAdapter. It registers a control for one code, removes the same
 * control from a code that has none, and then checks that a packet for the first code still
 * reaches the control.
 */
package kr.co.prilevio.kiwoomherot.Network.DataController;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.telvolin.datamanager.MTSRealtimePacket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import kr.co.prilevio.kiwoomherot.manager.HostDouble;
import kr.co.prilevio.kiwoomherot.manager.SelectedjongmokManager;
import kr.co.prilevio.kiwoomherot.proto.App;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RealtimeAdapterTest {

    /**
     * Counts the calls it receives.
     */
    public static class Control {
        public int packets;

        public void OnReceiveRTPacket(RealtimeAdapter adapter) {
            packets++;
        }
    }

    @Test
    public void removingFromAKeyWithNoControlsKeepsDelivering() throws Exception {
        HostDouble.install();
        SelectedjongmokManager current = new SelectedjongmokManager();
        // The adapter reads the current item through the main activity, so the item is set there
        // before the adapter is created.
        current.setJongmok("005930", "S");
        App.getInstance().getMainStartActivity().mHyunjongmokManager = current;
        RealtimeAdapter adapter = new RealtimeAdapter();
        Control control = new Control();
        adapter.RegisterControl("000660", control);

        // "035720" has no registered controls, so this removal must leave the "000660"
        // registration untouched.
        adapter.RemoveControl("035720", control);
        adapter.OnReceiveRTPacket(new MTSRealtimePacket((byte) '1', "B000660", 1, new String[]{"+300"}));

        // Exactly one delivery: the packet for 000660 reached the control once.
        assertEquals(1, control.packets);
    }
}

/*
 * Checks that realtime packets passed to onDataEvent fill the stock's, the ticker's or the NAV
 * fields depending on the packet's leading letter and the key after it, and that onRealDataUpdate
 * then tells the listener. setUp builds one manager on stock "005930" with ticker "101" and
 * records each listener callback's name in told. The tests can therefore check both the stored
 * values and which callbacks came, in order.
 */
package kr.co.prilevio.kiwoomherot.manager;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.telvolin.datamanager.MTSRealtimePacket;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The current stock's live quotes: realtime packets are routed by key to the stock or to its
 * ticker, each packet kind with its own field layout, and the views are told once per batch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelectedjongmokManagerTest {

    private SelectedjongmokManager current;
    private final List<String> told = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        HostDouble.install();
        current = new SelectedjongmokManager();
        current.setJongmok("005930", "S");
        // The ticker code is set straight on the field, and "J101" packets are matched against it
        // below.
        current.mTickerCode = "101";
        current.setJongmokControlRTDataListener(new SelectedjongmokManager.JongmokControlRTDataListener() {
            @Override public void onJongmokRTDataUpdate() { told.add("stock"); }
            @Override public void onNAVRTDataUpdate() { told.add("nav"); }
            @Override public void onAdditionalRTDataUpdate() { told.add("ticker"); }
        });
    }

    /**
     * Every value is the prefix plus its index, so each assertion shows which slot a getter reads:
     * "s7" from the volume getter means volume comes from field 7. The byte 0 and the count of 13
     * are the other packet arguments.
     */
    private static MTSRealtimePacket packet(String gidcAndKey, String prefix) {
        String[] values = new String[13];
        for (int i = 0; i < values.length; i++) values[i] = prefix + i;
        return new MTSRealtimePacket((byte) 0, gidcAndKey, values.length, values);
    }

    @Test
    public void realtimePacketsUpdateTheStockOrItsTickerByKey() {
        current.onDataEvent(82, packet("B005930", "s"), null);
        assertEquals("s1", current.getCurrentPrice());
        assertEquals("s2", current.getJeonIlDaebi());
        assertEquals("s3", current.getUpDownRate());
        assertEquals("s7", current.getGeoraeryang());
        assertEquals("s9", current.getStartPrice());
        assertEquals("s10", current.getUpPrice());
        assertEquals("s11", current.getDownPrice());
        assertEquals("s12", current.getJeonIlDaebiSign());

        current.onDataEvent(82, packet("J101", "t"), null);
        assertEquals("t1", current.getTickerCurrentPrice());
        assertEquals("t10", current.getTickerJeonIlDaebiSign());
        assertEquals("t2", current.getTickerJeonIlDaebi());
        assertEquals("t3", current.getTickerUpDownRate());
        assertEquals("t5", current.getTickerGeoraeryang());

        // The key "000660" is not the current stock's code, so this packet is ignored and the
        // price stays "s1".
        current.onDataEvent(82, packet("B000660", "x"), null);
        // A "G" packet for the stock fills both the NAV and the IV value from field 0.
        current.onDataEvent(82, packet("G005930", "n"), null);
        assertEquals("s1", current.getCurrentPrice());
        assertEquals("n0", current.getNAV());
        assertEquals("n0", current.getIV());

        // The second call adds nothing to told, so the views are told only when packets have
        // arrived since the previous call.
        current.onRealDataUpdate();
        current.onRealDataUpdate();
        assertEquals(List.of("stock", "nav", "ticker"), told);
    }

    @Test
    public void afterHoursQuotesTakeOnlyTheAfterHoursPacket() {
        // With mType 1 the regular "B" packet is ignored and the price stays empty, while the
        // lower-case "b" packet fills the same getters from the same slots.
        current.mType = 1;
        current.onDataEvent(82, packet("B005930", "s"), null);
        assertEquals("", current.getCurrentPrice());
        current.onDataEvent(82, packet("b005930", "o"), null);
        assertEquals("o1", current.getCurrentPrice());
        assertEquals("o12", current.getJeonIlDaebiSign());
        assertEquals("o7", current.getGeoraeryang());

        current.onRealDataUpdate();
        // No ticker packet came in this test, so the ticker callback is skipped, but the nav
        // callback still comes along with the stock one.
        assertEquals(List.of("stock", "nav"), told);
    }
}

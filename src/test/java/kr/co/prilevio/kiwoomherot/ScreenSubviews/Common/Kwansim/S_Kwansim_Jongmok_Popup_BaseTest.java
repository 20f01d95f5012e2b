/*
 * Robolectric tests for the watch-group stock editor base. Each test installs HostDouble, fills
 * its market and name maps, and builds the popup as an anonymous subclass whose screen hooks do
 * nothing, so only the naming and list logic runs. One test checks name lookup; the other checks
 * the working list's market flags and deletion. The static App.mNewGwansim flag is saved when the
 * class is created and restored after each test.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.Kwansim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.cyvinix.const_;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import kr.co.prilevio.kiwoomherot.manager.GwansimManager;
import kr.co.prilevio.kiwoomherot.manager.HostDouble;
import kr.co.prilevio.kiwoomherot.proto.App;

/**
 * Editing the stocks of a watch group: the working copy names each stock (from the master, from
 * the caller's list, or a fallback), derives the market flag it sends back, and loses deleted rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class S_Kwansim_Jongmok_Popup_BaseTest {

    /**
     * Read when each test instance is created, before a test changes it.
     */
    private final boolean newGwansim = App.mNewGwansim;

    @After
    public void tearDown() {
        App.mNewGwansim = newGwansim;
    }

    /**
     * The screen hooks do nothing, so these tests observe only the data logic.
     */
    private static S_Kwansim_Jongmok_Popup_Base popup(OnName names) {
        return new S_Kwansim_Jongmok_Popup_Base(RuntimeEnvironment.getApplication(), names) {
            @Override public void updateScreen(String[] strings) { }
            @Override public void updateJongmokList(String item) { }
            @Override public void updateJongmokList(GwansimManager.GSJongmok item) { }
            @Override public void addJongmokReq() { }
            @Override public void onJongmokItemTouch(int index) { }
            @Override public void onJongmokDeleteEnable(int index) { }
        };
    }

    /**
     * Lets a test pass a lambda where the base's listener type is needed.
     */
    private interface OnName extends S_Kwansim_Jongmok_Popup_Base.OnGetKwansimJongmokNameFromListListener { }

    @Test
    public void stocksAreNamedFromTheMasterTheCallerOrAFallback() throws Exception {
        HostDouble service = HostDouble.install();
        service.markets.put("005930", "0");
        service.names.put("005930", "Samsung");

        // The listener answers only for "Q99" and returns null for any other code.
        S_Kwansim_Jongmok_Popup_Base withList = popup(code -> "Q99".equals(code) ? "Mine" : null);
        assertEquals("Samsung", withList.getJongmokName("005930"));
        assertEquals("Mine", withList.getJongmokName("Q99"));
        // A code known neither to the master nor to the listener gets the const_.S4(9205) name, as
        // it does when no listener is given. An empty code gets const_.S4(9204) instead, and
        // "99999999" comes back unchanged.
        assertEquals(const_.S4(9205), withList.getJongmokName("Q98"));
        assertEquals(const_.S4(9205), popup(null).getJongmokName("Q99"));
        assertEquals(const_.S4(9204), withList.getJongmokName(""));
        assertEquals("99999999", withList.getJongmokName("99999999"));
    }

    @Test
    public void theWorkingCopyKeepsMarketFlagsAndLosesDeletedRows() throws Exception {
        HostDouble service = HostDouble.install();
        service.markets.put("A", "0");
        service.markets.put("B", "1");
        service.markets.put("C", "2");
        service.markets.put("D", "6");
        App.mNewGwansim = true;
        S_Kwansim_Jongmok_Popup_Base edit = popup(null);
        edit.initMember();
        for (String code : new String[] {"A", "B", "C", "D", "E"}) {
            edit.mCurJongmokListNew.add(edit.new GwanJongInfo(code, code, '0', "", 0, ""));
        }
        StringBuilder markets = new StringBuilder();
        for (S_Kwansim_Jongmok_Popup_Base.GwanJongInfo info : edit.mCurJongmokListNew) markets.append(info.getMarket());
        // The master's market codes map to flags as follows: A "0" → 1, B "1" → 2, C "2" → 0, D
        // "6" → 1, and E (not in the master) → 0, giving "12010".
        assertEquals("12010", markets.toString());

        // Deleting index 1 twice removes B and then C, leaving A, D and E.
        edit.onJongmokDelete(1);
        edit.onJongmokDelete(1);
        // The lookup ignores letter case: "d" finds D.
        assertEquals("D", edit.findGwanjongInfoWithCode("d").getCode());
        assertNull(edit.findGwanjongInfoWithCode("B"));
        assertEquals(3, edit.mCurJongmokListNew.size());
    }
}

package kr.co.prilevio.kiwoomherot.Subviews.Theme;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.FrameLayout;

import com.cyvinix.const_;
import com.telvolin.datamanager.MTSService;
import com.telvolin.ttsnet.TTSNetDataController;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import kr.co.prilevio.kiwoomherot.Network.DataController.WingDataController;
import kr.co.prilevio.kiwoomherot.manager.AccountManager;
import kr.co.prilevio.kiwoomherot.manager.SelectedjongmokManager;
import kr.co.prilevio.kiwoomherot.proto.App;
import kr.co.prilevio.kiwoomherot.proto.MainStartActivity;
import unnamed.PacketRecord;

import static kr.co.prilevio.kiwoomherot.manager.HostDouble.bare;

/**
 * The order logic between a tab and the order manager: the checks before an order, the routing of
 * confirmed buy, sell, correction and cancel orders (normal and after-hours) to their requests, the
 * orderable-quantity query, and how the manager hands replies back. The server is a service that
 * answers from the test; the manager records what it is asked to send.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JumunOrderLogicTest {

    /** The trading server's answers: the market type of a code, no accounts. */
    public static class FakeService extends MTSService {
        public String market = "0";
        public FakeService() { super(null, 0, null); }
        @Override public String[] GetMarketGubun(String code) { return new String[] {market}; }
        @Override public String[] GetAccountInfo() { return new String[0]; }
        @Override public int GetFixedWidXY(String ioName) { return 0; }
    }

    /** The order manager, recording each order it is handed instead of sending it. */
    static class RecordingManager extends JumunDataManager {
        List<Object[]> calls;
        RecordingManager() { super(null, null); }
        @Override public void processMeasu(String id, HashMap<String, Object> m) { calls.add(new Object[] {"buy", id, m}); }
        @Override public void processMeado(String id, HashMap<String, Object> m) { calls.add(new Object[] {"sell", id, m}); }
        @Override public void processJJung(String id, HashMap<String, Object> m) { calls.add(new Object[] {"correct", id, m}); }
        @Override public void processCancl(String id, HashMap<String, Object> m) { calls.add(new Object[] {"cancel", id, m}); }
        @Override public void sendGaneungWithG(String id, int market, boolean misu, int credit, String price, int tab, int gubun, String date) {
            calls.add(new Object[] {"ganeung", id, market, misu, credit, price, tab, gubun, date});
        }
    }

    private FakeService service;
    private SelectedjongmokManager item;
    private AccountManager accounts;
    private JumunLogicManager logic;
    private RecordingManager manager;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        App app = bare(App.class);
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(app, context);
        App.instance = app;
        MainStartActivity main = bare(MainStartActivity.class);
        app.mMainStartActivity = main;
        service = bare(FakeService.class);
        main.mService = service;
        TTSNetDataController.g_pService = service;      // as the service's constructor does
        // SettingsStore (the global data) does not load here: its class needs a hidden charset.
        item = bare(SelectedjongmokManager.class);
        item.mJongmokCode = "005930";
        main.mHyunjongmokManager = item;
        accounts = new AccountManager(main, service);
        main.mAccountManager = accounts;
        accounts.m_jumunAccountPasswordLength = 4;

        // The managers' constructors stop at SettingsStore.putViewValue, whose method names are
        // hidden; they are built bare and given what their constructors set.
        logic = bare(JumunLogicManager.class);
        Method init = JumunLogicManager.class.getDeclaredMethod("initViewStateDataInterface");
        init.setAccessible(true);
        init.invoke(logic);
        logic.m_Context = context;
        logic.m_parentView = new FrameLayout(context);
        logic.m_MainStartActivity = main;
        manager = bare(RecordingManager.class);
        manager.calls = new ArrayList<Object[]>();
        logic.m_JumunManager = manager;
        logic.set_ShowJumunConfirmSheet = false;
        for (Integer[] a : new Integer[][] {logic.m_HyeongeumSinyongGubunButton, logic.m_JongryuButton, logic.m_GubunButton,
                logic.m_MisuCheckButton, logic.m_SuryangInputBox, logic.m_PercentButton, logic.m_GagyeokInputBox,
                logic.m_DaechulDateButton, logic.m_OriginNumber, logic.m_MichegyeolSuryang}) {
            Arrays.fill(a, 0);
        }
    }

    /**
     * Runs an order event. A refused order shows a popup, whose layout inflater is looked up by a
     * hidden service name, and buy, sell and correction first check the order limits, which format
     * the price with NumberFormatter, whose patterns are hidden: those stop here, after the order
     * was or was not handed to the manager.
     */
    private void order(int jumunGubun, int tab, int event) {
        try {
            logic.setByExternalJumunDataEvents(jumunGubun, tab, event);
        } catch (RuntimeException | ExceptionInInitializerError | NoClassDefFoundError hiddenName) {
            // expected: see above
        }
    }

    /** The confirm sheet's OK button; a sent order then plays the sign animation, whose theme parameter is hidden. */
    private void confirm(int jumunGubun, int event, int button) {
        logic.m_JumunGubun = jumunGubun;
        logic.m_JumunEventIndex = event;
        try {
            logic.jumunConfirmBtnDidPress(button);
        } catch (RuntimeException hiddenName) {
            // expected: see above
        }
    }

    @Test
    public void cancelAndQuantityQueriesAreRefusedWithoutPasswordOriginalOrderOrWithNegativeInput() {
        logic.m_GagyeokInputBox[0] = 10000;
        logic.m_SuryangInputBox[0] = 5;
        logic.m_OriginNumber[0] = 77;
        accounts.m_jumunAccountPasswordLength = 0;
        order(0, 2, 5);
        order(0, 0, 0);
        accounts.m_jumunAccountPasswordLength = 4;
        logic.m_GagyeokInputBox[0] = -1;
        order(0, 0, 1);                           // a quantity query needs a price of 0 or more
        logic.m_OriginNumber[0] = 0;
        order(0, 2, 5);                           // cancel without an original order
        logic.m_OriginNumber[0] = 77;
        logic.m_SuryangInputBox[0] = -1;
        order(1, 2, 5);
        assertEquals(0, manager.calls.size());

        // A cancel needs no valid price.
        logic.m_SuryangInputBox[0] = 5;
        order(0, 2, 5);
        assertEquals(1, manager.calls.size());
        assertEquals("cancel", manager.calls.get(0)[0]);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void confirmedOrdersGoToTheirRequestWithTheirViewIdAndMapping() {
        logic.m_GagyeokInputBox[0] = 10000;
        logic.m_SuryangInputBox[0] = 5;
        logic.m_OriginNumber[0] = 77;

        confirm(0, 2, 1);                         // the sheet's cancel button sends nothing
        // An ELW buy maps order type 1 to 5.
        service.market = "2";
        logic.m_JongryuButton[0] = 1;
        confirm(0, 2, 0);
        service.market = "0";
        // An after-hours sell shifts credit kind 1 to 2; a normal one keeps it.
        logic.m_GubunButton[0] = 1;
        confirm(1, 3, 0);
        confirm(0, 3, 0);
        confirm(0, 4, 0);
        confirm(1, 4, 0);
        confirm(0, 5, 0);
        confirm(1, 5, 0);

        String[][] expected = {{"buy", S(10572)}, {"sell", S(10555)}, {"sell", S(10556)}, {"correct", S(10554)},
                {"correct", S(10553)}, {"cancel", S(10548)}, {"cancel", S(10547)}};
        assertEquals(expected.length, manager.calls.size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], manager.calls.get(i)[0]);
            assertEquals(expected[i][1], manager.calls.get(i)[1]);
        }
        HashMap<String, Object> buy = (HashMap<String, Object>) manager.calls.get(0)[2];
        assertEquals(5, buy.get(S(10566)));
        assertEquals("005930", buy.get(S(10565)));
        assertEquals("5", buy.get(S(10568)));
        assertEquals("10000", buy.get(S(10569)));
        assertEquals(2, ((HashMap<String, Object>) manager.calls.get(1)[2]).get(S(10560)));
        assertEquals(1, ((HashMap<String, Object>) manager.calls.get(2)[2]).get(S(10560)));
        HashMap<String, Object> correct = (HashMap<String, Object>) manager.calls.get(3)[2];
        assertEquals("77", correct.get(S(10549)));
        assertEquals("10000", correct.get(S(10552)));
        assertEquals("77", ((HashMap<String, Object>) manager.calls.get(5)[2]).get(S(10543)));
    }

    @Test
    public void orderableQuantityQueryCarriesCreditAndMisuFlags() {
        logic.m_GagyeokInputBox[0] = 2500;
        logic.m_PercentButton[0] = 3;
        logic.m_HyeongeumSinyongGubunButton[0] = 1;
        logic.m_GubunButton[0] = 1;
        logic.m_DaechulDateButton[0] = 20240105;
        order(1, 0, 0);
        assertEquals(2, logic.m_Percent);
        // After hours, credit kind 1 goes as 2, any other as -1; the misu flag only on the buy tab.
        assertEquals(Arrays.asList("ganeung", S(10541), 0, true, 1, "2500", 0, 2, "20240105"),
                Arrays.asList(manager.calls.get(0)));
        logic.m_GubunButton[0] = 2;
        order(1, 0, 0);
        assertEquals(-1, manager.calls.get(1)[7]);
        order(0, 0, 0);
        assertEquals(2, manager.calls.get(2)[7]);

        logic.m_HyeongeumSinyongGubunButton[0] = 0;
        logic.m_MisuCheckButton[0] = 1;
        order(0, 1, 1);
        assertEquals(Arrays.asList("ganeung", S(10542), 0, false, 0, "2500", 1, -1, ""),
                Arrays.asList(manager.calls.get(3)));
    }

    /** Records what the order manager hands on to the screen. */
    static class Listener implements JumunDataManager.OnJumunManagerListener {
        final List<Object[]> got = new ArrayList<Object[]>();
        @Override public void processReceivedPacket(int kind, Object packet, Object dc, boolean isSocket) {
            got.add(new Object[] {kind, isSocket});
        }
    }

    @Test
    public void repliesReachTheScreenOnceWithTheMessageFlag() throws Exception {
        JumunDataManager jdm = bare(JumunDataManager.class);
        Listener listener = new Listener();
        jdm.setOnJumunManagerListener(listener);
        WingDataController wdc = bare(WingDataController.class);
        wdc.m_wingParser = bare(PacketRecord.class);   // its constructor needs a hidden charset

        jdm.onDataEvent(87, new Object[] {"0000", "", "", "00105", "", "order placed"}, wdc);
        jdm.onDataEvent(87, new Object[] {"0000", "", "", "0", "", ""}, wdc);
        jdm.onDataEvent(87, new Object[] {S(10376), "", "", "00105", "", "error"}, wdc);
        jdm.onDataEvent(84, null, null);
        jdm.onDataEvent(69, null, null);
        jdm.onDataEvent(82, null, null);
        jdm.onDataEvent(70, null, null);
        assertEquals(Arrays.asList("87 true", "87 false", "87 false", "84 false", "69 false", "82 false"), summary(listener.got));
    }

    @Test
    public void aQuantityQueryAnsweredWithAnErrorWithoutMessageTakesTheWaitCoverDown() throws Exception {
        order(0, 0, 0);
        assertEquals(1, logic.m_parentView.getChildCount());     // the wait cover
        WingDataController wdc = bare(WingDataController.class);
        wdc.m_wingParser = bare(PacketRecord.class);
        wdc.m_wingParser.label = "";
        manager.setOnJumunManagerListener(logic);
        manager.onDataEvent(87, new Object[] {"0000", "", "", "00105", "", ""}, wdc);
        assertEquals(0, logic.m_parentView.getChildCount());
    }

    private static List<String> summary(List<Object[]> got) {
        List<String> out = new ArrayList<String>();
        for (Object[] g : got) {
            out.add(g[0] + " " + g[1]);
        }
        return out;
    }

    static String S(int id) {
        return const_.S4(id);
    }
}

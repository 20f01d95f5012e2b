/*
 * Checks the quantity helpers of JumunCommonFunction without a running app. setUp builds App,
 * MainStartActivity and SelectedjongmokManager with bare, links them through App.instance with a
 * selected code, and gives the main activity a FakeService. The helpers then get the market type
 * from GetMarketGubun, which answers with whatever the test last put in market.
 */
package kr.co.prilevio.kiwoomherot.Subviews.Theme;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.telvolin.datamanager.MTSService;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import kr.co.prilevio.kiwoomherot.manager.SelectedjongmokManager;
import kr.co.prilevio.kiwoomherot.proto.App;
import kr.co.prilevio.kiwoomherot.proto.MainStartActivity;

import static kr.co.prilevio.kiwoomherot.manager.HostDouble.bare;

/**
 * The order screens' quantity rules: a share of the orderable quantity, and the quantity that
 * cash buys, in whole tens for ELW (market type 2). The app's singletons are built bare; the
 * selected item's market type comes from a service that answers from the test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JumunQuantityRulesTest {

    public static class FakeService extends MTSService {
        public String market = "0";
        public FakeService() { super(null, 0, null); }
        @Override public String[] GetMarketGubun(String code) { return new String[] {market}; }
        @Override public String[] GetJongmokInfo(String code, String fids) { return new String[] {"1"}; }
    }

    private FakeService service;
    private JumunCommonFunction rules;

    @Before
    public void setUp() throws Exception {
        App app = bare(App.class);
        MainStartActivity main = bare(MainStartActivity.class);
        // bare skips the constructor, so the market = "0" initializer never runs and market stays
        // null until a test sets it, as the ELW test does before each group.
        service = bare(FakeService.class);
        SelectedjongmokManager item = bare(SelectedjongmokManager.class);
        item.mJongmokCode = "005930";
        main.mService = service;
        main.mHyunjongmokManager = item;
        app.mMainStartActivity = main;
        App.instance = app;
        rules = new JumunCommonFunction();
    }

    @Test
    public void tenthsOfTheOrderableQuantityAreTakenOff() {
        // Taking 3 tenths off 123 leaves 70%: 123 x 0.7 = 86.1, cut to 86. Taking 0 tenths returns
        // the base unchanged, and a zero base or negative tenths gives the empty string.
        assertEquals("86", rules.getSuryang(123, 3));
        assertEquals("123", rules.getSuryang(123, 0));
        assertEquals("", rules.getSuryang(0, 3));
        assertEquals("", rules.getSuryang(123, -1));
    }

    @Test
    public void elwQuantitiesAreRoundedDownToTens() {
        service.market = "0";
        // Outside ELW the checked forms match the plain one. A percent input takes that share
        // itself, 30% of 250 = 75, and cash buys 1,000,000 / 3,300 = 303.03, so 303.
        assertEquals("86", rules.getSuryangChecked(123, 3));
        assertEquals("75", rules.getSuryangCheckedInputPercent(250, 30));
        assertEquals("75", rules.getSuryangInputPercent(250, 30));
        assertEquals(303, rules.getSuryangInCash(1000000L, 3300));

        service.market = "2";
        // Under market type 2 each result drops to the ten below it: 86 to 80, 75 to 70 and 303 to
        // 300.
        assertEquals("80", rules.getSuryangChecked(123, 3));
        assertEquals("70", rules.getSuryangCheckedInputPercent(250, 30));
        assertEquals("70", rules.getSuryangInputPercent(250, 30));
        assertEquals(300, rules.getSuryangInCash(1000000L, 3300));
    }

    @Test
    public void noQuantityWithoutABaseOrAPrice() {
        // A zero base, a negative percent or a negative base gives an empty string, and a zero
        // price gives 0 shares.
        assertEquals("", rules.getSuryangChecked(0, 30));
        assertEquals("", rules.getSuryangCheckedInputPercent(250, -1));
        assertEquals("", rules.getSuryangInputPercent(-5, 30));
        assertEquals(0, rules.getSuryangInCash(1000000L, 0));
    }
}

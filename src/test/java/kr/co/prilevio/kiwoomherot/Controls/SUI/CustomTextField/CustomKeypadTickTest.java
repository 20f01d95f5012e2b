package kr.co.prilevio.kiwoomherot.Controls.SUI.CustomTextField;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.telvolin.datamanager.MTSService;

import java.lang.reflect.Field;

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
 * The order keypad's tick rule: the tick size by price tier and market type, and the daily price
 * limits of the selected item. The app's singletons are built bare (no start, no server); the
 * market type of a code comes from a service that answers from the test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomKeypadTickTest {

    /** The master data's answer for the market type of any code. */
    public static class FakeService extends MTSService {
        public String market = "0";
        public FakeService() { super(null, 0, null); }
        @Override public String[] GetMarketGubun(String code) { return new String[] {market}; }
    }

    private FakeService service;
    private SelectedjongmokManager item;
    private CustomKeypad keypad;

    @Before
    public void setUp() throws Exception {
        App app = bare(App.class);
        MainStartActivity main = bare(MainStartActivity.class);
        service = bare(FakeService.class);
        item = bare(SelectedjongmokManager.class);
        item.mJongmokCode = "005930";
        item.mMinPrice = "";
        item.mMaxPrice = "";
        main.mService = service;
        main.mHyunjongmokManager = item;
        app.mMainStartActivity = main;
        App.instance = app;
        keypad = bare(CustomKeypad.class);
    }

    @Test
    public void stockTicksFollowThePriceTierPastTheStep() {
        service.market = "0";
        assertEquals(1005, keypad.getGagyukPlusTik("005930", "1000", 1));
        assertEquals(999, keypad.getGagyukPlusTik("005930", "1000", -1));
        assertEquals(5010, keypad.getGagyukPlusTik("005930", "5000", 1));
        assertEquals(4995, keypad.getGagyukPlusTik("005930", "5000", -1));
        assertEquals(10100, keypad.getGagyukPlusTik("005930", "10000", 2));
        assertEquals(100500, keypad.getGagyukPlusTik("005930", "100000", 1));
        assertEquals(501000, keypad.getGagyukPlusTik("005930", "500000", 1));
        assertEquals(1200, keypad.getGagyukPlusTik("005930", "1200", 0));
    }

    @Test
    public void otherMarketsUseTheirOwnTickTables() {
        service.market = "1";      // tops out at a tick of 100
        assertEquals(500100, keypad.getGagyukPlusTik("035720", "500000", 1));
        service.market = "3";      // five a tick at any price
        assertEquals(1015, keypad.getGagyukPlusTik("069500", "1000", 3));
        service.market = "9";      // any other product: one a tick
        assertEquals(1001, keypad.getGagyukPlusTik("999999", "1000", 1));
    }

    @Test
    public void pricesStayWithinTheDailyLimitsExceptForElw() {
        service.market = "0";
        item.mMinPrice = "-7000";  // the lower limit comes with its minus sign
        item.mMaxPrice = "13000";
        assertEquals(13000, keypad.getGagyukPlusTik("005930", "12950", 2));
        assertEquals(7000, keypad.getGagyukPlusTik("005930", "7010", -3));
        assertEquals(12000, keypad.getGagyukPlusTik("005930", "11950", 1));

        // ELW (type 2) ignores the limits and only stops at zero.
        service.market = "2";
        assertEquals(13010, keypad.getGagyukPlusTik("500001", "13000", 2));
        assertEquals(0, keypad.getGagyukPlusTik("500001", "5", -2));

        // Without both limits nothing is clamped.
        service.market = "0";
        item.mMinPrice = "";
        assertEquals(13050, keypad.getGagyukPlusTik("005930", "12950", 2));
    }
}

package kr.co.prilevio.kiwoomherot.manager;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The kind of a watched code, which decides how the watch list, the stock edit popup and the
 * tables name and request it. The managers themselves can't be built here: they read the settings
 * store, whose class needs a hidden string's real text to load.
 */
public class KwansimManagerRulesTest {

    @Test
    public void codesAreClassedPreemptiveFuturesStockOrSector() {
        assertEquals(KwansimManager.JONGRYU_UNKNOWN, KwansimManager.getJongmokJongryu(""));
        assertEquals(KwansimManager.JONGRYU_UNKNOWN, KwansimManager.getJongmokJongryu(null));
        assertEquals(KwansimManager.JONGRYU_PREEMPTIVE, KwansimManager.getJongmokJongryu("J1234567"));
        assertEquals(KwansimManager.JONGRYU_SUNMOOL_OPTION, KwansimManager.getJongmokJongryu("101V3000"));
        assertEquals(KwansimManager.JONGRYU_JUSIK, KwansimManager.getJongmokJongryu("005930"));
        assertEquals(KwansimManager.JONGRYU_UPJONG, KwansimManager.getJongmokJongryu("_0011234"));
        assertEquals(KwansimManager.JONGRYU_UPJONG, KwansimManager.getJongmokJongryu("001"));
    }
}

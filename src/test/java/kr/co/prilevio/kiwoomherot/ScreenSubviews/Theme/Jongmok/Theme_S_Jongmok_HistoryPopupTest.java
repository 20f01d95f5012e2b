package kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.Jongmok;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import kr.co.prilevio.kiwoomherot.manager.HostDouble;

/**
 * The stock history popup shows the global history list itself, so collecting the popup and its
 * list adapter leaves that list as it was.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Theme_S_Jongmok_HistoryPopupTest {

    @Test
    public void collectingThePopupKeepsTheStockHistory() throws Throwable {
        ArrayList<String[]> history = new ArrayList<>();
        history.add(new String[] {"005930", "Samsung"});

        // The popup's constructor inflates through a hidden service name, so it gets the list its
        // constructor would give it, and the adapter it builds over that list.
        Theme_S_Jongmok_HistoryPopup popup = HostDouble.bare(Theme_S_Jongmok_HistoryPopup.class);
        popup.mJongmokHistory = history;
        Theme_S_Jongmok_HistoryPopup_Cell rows = new Theme_S_Jongmok_HistoryPopup_Cell(RuntimeEnvironment.getApplication(), history);

        popup.finalize();
        rows.finalize();

        assertEquals(1, history.size());
        assertArrayEquals(new String[] {"005930", "Samsung"}, history.get(0));
    }
}

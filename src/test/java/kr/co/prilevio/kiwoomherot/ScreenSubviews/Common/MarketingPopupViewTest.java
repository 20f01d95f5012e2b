/*
 * Builds two popups that share one listener and clicks their close buttons in reverse order of
 * creation. Each click must pass the index given as that popup's second constructor argument.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Common;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A marketing popup's close button reports the popup's own list position to its listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MarketingPopupViewTest {

    @Test
    public void closeButtonReportsTheIndexTheViewWasBuiltWith() {
        // The listener only records indices, so the list order is the click order.
        final List<Integer> closed = new ArrayList<>();
        MarketingPopupView.OnCloseButtonClickListener listener = new MarketingPopupView.OnCloseButtonClickListener() {
            @Override
            public void onCloseButtonClick(int _index) {
                closed.add(_index);
            }
        };
        MarketingPopupView second = new MarketingPopupView(RuntimeEnvironment.getApplication(), 1, listener, 300, 200, "about:blank");
        MarketingPopupView third = new MarketingPopupView(RuntimeEnvironment.getApplication(), 2, listener, 300, 200, "about:blank");

        // The third popup is clicked first, so a listener given creation order or a shared counter
        // would record 1, 2 instead of 2, 1.
        third.m_closeButton.performClick();
        second.m_closeButton.performClick();

        assertEquals(2, closed.size());
        assertEquals(2, (int) closed.get(0));
        assertEquals(1, (int) closed.get(1));
    }
}

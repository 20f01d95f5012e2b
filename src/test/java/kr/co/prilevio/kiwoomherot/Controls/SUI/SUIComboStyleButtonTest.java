package kr.co.prilevio.kiwoomherot.Controls.SUI;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The combo-style button: the value it reports is the item it shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SUIComboStyleButtonTest {

    @Test
    public void theSelectedValueAfterSetValueIsTheShownItem() {
        SUIComboStyleButton combo = new SUIComboStyleButton(RuntimeEnvironment.getApplication(), null);

        combo.setValue(1, Arrays.asList("10%", "20%"), 35, 100, 70, false);
        assertEquals("10%", combo.getSelectedValue());

        combo.setChangedIndex(1);
        combo.setValue(1, Arrays.asList("1 tick", "2 ticks", "3 ticks"), 35, 100, 105, false, null);
        assertEquals("2 ticks", combo.getText().toString());
        assertEquals("2 ticks", combo.getSelectedValue());
    }
}

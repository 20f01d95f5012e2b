/*
 * Robolectric test of the login screen's secure keypad. It opens the keypad twice with the same
 * arguments and reads the byte array from each started activity's intent. Each key must be 16
 * bytes long, and the two keys must differ.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.LoginViews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.cyvinix.const_;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import kr.co.prilevio.kiwoomherot.manager.HostDouble;
import kr.co.prilevio.kiwoomherot.proto.App;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Front_LoginTest {

    @Test
    public void eachKeypadOpeningGetsAKeyOfItsOwn() throws Exception {
        HostDouble.install();
        // Built without its constructor; showSecurityKeypad reaches the main activity through the
        // installed App.
        Front_Login login = HostDouble.bare(Front_Login.class);

        login.showSecurityKeypad("id", 8, 2011);
        login.showSecurityKeypad("id", 8, 2011);

        // Each call takes the next started activity in start order, so first and second belong to
        // the first and second openings.
        byte[] first = shadowOf(App.getInstance().getMainStartActivity()).getNextStartedActivityForResult()
                .intent.getByteArrayExtra(const_.S4(9275));
        byte[] second = shadowOf(App.getInstance().getMainStartActivity()).getNextStartedActivityForResult()
                .intent.getByteArrayExtra(const_.S4(9275));
        assertEquals(16, first.length);
        assertFalse(Arrays.equals(first, second));
    }
}

/*
 * Checks that the handler list is shared across HandlerRegistry instances: a handler added through
 * one registry is seen by a second one made afterwards.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HandlerRegistryTest {

    @Test
    public void aSecondRegistryKeepsTheHandlersAlreadyRegistered() {
        new HandlerRegistry().getHandlers().add(new Handler(Looper.getMainLooper()));

        HandlerRegistry second = new HandlerRegistry();

        assertEquals(1, second.getHandlers().size());
    }
}

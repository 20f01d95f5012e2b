/*
 * Tests PrefsHelper on one settings file. A writer's puts are read back from that same helper at
 * once, but another helper on the same file sees nothing until apply is called.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Settings gather in the helper, are read back at once, and reach the file on apply. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrefsHelperTest {

    @Test
    public void putsAreSeenAtOnceAndStoredOnApply() {
        Context context = RuntimeEnvironment.getApplication();
        PrefsHelper writer = new PrefsHelper(context, "viewconfig");
        writer.putInt("rows", 7);
        writer.putString("title", "A");
        writer.putBoolean("on", true);

        // The getters without a default answer from the values still waiting to be applied.
        assertEquals(7, writer.getInt("rows"));
        assertEquals("A", writer.getString("title"));
        assertTrue(writer.getBoolean("on"));
        assertFalse(new PrefsHelper(context, "viewconfig").contains("rows"));

        writer.apply();
        PrefsHelper reader = new PrefsHelper(context, "viewconfig");
        // The defaults 1, "B" and false are passed so that the applied values are shown to win
        // over them.
        assertEquals(7, reader.getInt("rows", 1));
        assertEquals("A", reader.getString("title", "B"));
        assertTrue(reader.getBoolean("on", false));
    }
}

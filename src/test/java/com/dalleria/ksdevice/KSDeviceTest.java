/*
 * Checks under Robolectric that getId returns the uppercase hex HMAC-SHA1 of a data string under
 * the given key bytes, and rejects a null data string with KSDException.
 */
package com.dalleria.ksdevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class KSDeviceTest {

    /**
     * Builds a fresh instance per test on the Robolectric application context, with null as the
     * second constructor argument.
     */
    private KSDevice device() {
        return new KSDevice(RuntimeEnvironment.getApplication(), null);
    }

    @Test
    public void idIsUpperHexHmacSha1OfTheDataUnderTheKey() throws Exception {
        // RFC 2202-style check value: HMAC-SHA1("key", "The quick brown fox jumps over the lazy dog")
        assertEquals("DE7C9B85B8B78AA6BC8A7A36F70A90701C9DB4D9",
                device().getId("The quick brown fox jumps over the lazy dog", "key".getBytes()));
    }

    @Test
    public void idWithoutDataFails() throws Exception {
        try {
            device().getId(null, "key".getBytes());
            // Reached only if getId returns normally; any exception other than KSDException
            // propagates and also fails the test.
            fail();
        } catch (KSDException expected) {
        }
    }
}

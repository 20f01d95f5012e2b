/*
 * Tests ScreenScale conversions between design units and pixels. X, Y and minimum factors are
 * static fields that the tests set directly, and a switch turns per-view scaling off.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Test;

public class ScreenScaleTest {

    @After
    public void restore() {
        // These fields are static and shared by every test, so they are put back after each one.
        ScreenScale.scalingEnabled = true;
        ScreenScale.scaleX = 0;
        ScreenScale.scaleY = 0;
        ScreenScale.scaleMin = 0;
    }

    @Test
    public void designUnitsScaleAndRoundPerAxis() {
        ScreenScale.scaleX = 1.5f;
        ScreenScale.scaleY = 0.5f;
        ScreenScale.scaleMin = 0.5f;
        assertEquals(15, ScreenScale.toScaledX(10));
        assertEquals(5, ScreenScale.toScaledX(3));
        assertEquals(3, ScreenScale.toScaledY(5));
        assertEquals(10, ScreenScale.toScaledMin(20));
        // Going back divides: 15 / 1.5 = 10.
        assertEquals(10, ScreenScale.fromScaledX(15));
        int[] widths = {10, 20};
        assertArrayEquals(new int[]{15, 30}, ScreenScale.toScaledXArray(widths));
        // With a factor other than 1, a new array is returned and the input is left as it is.
        assertNotSame(widths, ScreenScale.toScaledXArray(widths));
    }

    @Test
    public void noScalingLeavesValuesAsTheyAre() {
        ScreenScale.scaleX = 1.0f;
        int[] widths = {10, 20};
        // With factor 1, the very same array comes back.
        assertSame(widths, ScreenScale.toScaledXArray(widths));
        assertEquals(7, ScreenScale.toScaledX(7));

        ScreenScale.scaleX = 2.0f;
        ScreenScale.scalingEnabled = false;
        assertEquals(7, ScreenScale.toScaledX(7));
        // Touch points are taken back to design units only while the frame is scaled as a whole.
        assertEquals(5.0f, ScreenScale.fromScaledX(10.0f), 0.0f);
        ScreenScale.scalingEnabled = true;
        // With scaling on, touch points pass through unchanged.
        assertEquals(10.0f, ScreenScale.fromScaledX(10.0f), 0.0f);
    }
}

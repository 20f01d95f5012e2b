/*
 * Gives the picker three titles, then selects, reselects and taps its labels, reading back the
 * chosen index and the label colours.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.News;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The news publisher picker: one label (and its line) per publisher, only the chosen one shown
 * selected, and a tap does nothing until the news panel listens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class S_News_RadioButtonTest {

    @Test
    public void onlyTheChosenPublisherIsShownSelected() {
        S_News_RadioButton picker = new S_News_RadioButton(RuntimeEnvironment.getApplication());
        picker.setUpBtnTitleArray(new java.util.ArrayList<>(Arrays.asList("All", "P1", "P2")));
        // Three titles give six children: each publisher adds a label and its line.
        assertEquals(6, picker.mRadioGroup.getChildCount());

        picker.setOnbtn(2);
        assertEquals(2, picker.getRadioBtnIndex());
        assertEquals(Color.WHITE, picker.mRadioRabel[2].getCurrentTextColor());
        assertEquals(Color.BLACK, picker.mRadioRabel[0].getCurrentTextColor());

        // Index 7 is past the last label. The stored index stays 2, but label 2 is drawn
        // unselected, so no label shows as chosen.
        picker.setOnbtn(7);
        assertEquals(2, picker.getRadioBtnIndex());
        assertEquals(Color.BLACK, picker.mRadioRabel[2].getCurrentTextColor());

        picker.setOnbtn(2);
        // No listener is set, so tapping label 1 leaves the chosen index at 2.
        picker.mRadioRabel[1].performClick();
        assertEquals(2, picker.getRadioBtnIndex());
        assertEquals(1001, picker.mRadioRabel[1].getId());
    }
}

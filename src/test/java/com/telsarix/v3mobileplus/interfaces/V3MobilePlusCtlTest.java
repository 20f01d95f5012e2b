/*
 * Checks that V3MobilePlusCtl turns a content-provider row into a detection event. A one-row
 * RoboCursor is bound to a fixed URI on the shadow content resolver. The singleton controller is
 * asked to run a command query. A registered listener must then receive exactly one list, whose
 * first entry writes the row's values to a Parcel in order.
 */
package com.telsarix.v3mobileplus.interfaces;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Parcel;

import com.cyvinix.const_;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboCursor;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class V3MobilePlusCtlTest {

    @Test
    public void detectedMalwareReachesTheListenersWithItsDetectTime() {
        Application app = RuntimeEnvironment.getApplication();
        RoboCursor cursor = new RoboCursor();
        // Every cursor value is a string, so reading back a long and two ints below shows the
        // controller converts those columns.
        cursor.setColumnNames(List.of(const_.S1(96), const_.S1(95), "detectTime", "filePath", "malwareType", "malwareStatus"));
        cursor.setResults(new Object[][] {
                {"com.example.bad", "Android-Trojan/Agent", "1700000000000", "/data/app/bad.apk", "3", "1"}});
        // Queries to this URI on the application's resolver return this cursor, so the
        // controller's query reads the prepared row.
        shadowOf(app.getContentResolver()).setCursor(Uri.parse(const_.S1(109)), cursor);

        V3MobilePlusCtl ctl = V3MobilePlusCtl.getInstance(app);
        List<List<DetectedMalwareInfo>> heard = new ArrayList<>();
        ctl.registerMalwareDetectListener(heard::add);
        ctl.requestCommandQuery(1);

        // Checked right after requestCommandQuery, so the test expects listeners to be called
        // synchronously.
        assertEquals(1, heard.size());
        Parcel p = Parcel.obtain();
        heard.get(0).get(0).writeToParcel(p, 0);
        // Rewinds so the reads follow write order: a string, the detect time as a long, the file
        // path, then two ints.
        p.setDataPosition(0);
        assertEquals("com.example.bad", p.readString());
        assertEquals(1700000000000L, p.readLong());
        assertEquals("/data/app/bad.apk", p.readString());
        assertEquals(3, p.readInt());
        assertEquals(1, p.readInt());
    }
}

/*
 * Checks TTSUIScreenSetManager's per-set view-config IDs, titles and their persistence. Each
 * manager takes its base directory from the Robolectric application. A second manager built on the
 * same context and then loaded reads what the first one stored.
 */
package kr.co.prilevio.kiwoomherot.TTSUI;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Screen-set storage: titles, the saved set and each set's used view-config slots, kept in one
 * record and handed out per set.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TTSUIScreenSetManagerTest {

    /**
     * Every manager in these tests gets SetBaseDir before any other call, so managers built on one
     * context share the same stored data.
     */
    private TTSUIScreenSetManager newManager(Context context) {
        TTSUIScreenSetManager manager = new TTSUIScreenSetManager();
        manager.SetBaseDir(context);
        return manager;
    }

    @Test
    public void clearingOneSetKeepsTheConfigSlotsOfTheOthers() {
        TTSUIScreenSetManager manager = newManager(RuntimeEnvironment.getApplication());
        // IDs are counted per set from 1: set 0 gets 1, while set 1 gets 1 and then 2.
        assertEquals(1, manager.GetNextViewConfigID(0));
        assertEquals(1, manager.GetNextViewConfigID(1));
        assertEquals(2, manager.GetNextViewConfigID(1));

        // Reinitialising set 0 frees only its IDs: it starts again at 1, set 1 goes on at 3, and a
        // negative set index yields 0.
        manager.InitScreenSet(0, "first");

        assertEquals(1, manager.GetNextViewConfigID(0));
        assertEquals(3, manager.GetNextViewConfigID(1));
        assertEquals(0, manager.GetNextViewConfigID(-1));
    }

    @Test
    public void titlesAndUsedSlotsSurviveAReload() {
        Context context = RuntimeEnvironment.getApplication();
        TTSUIScreenSetManager manager = newManager(context);
        manager.SetScreenSetTitle(2, "third");
        manager.GetNextViewConfigID(2);
        manager.GetNextViewConfigID(2);
        manager.GetNextViewConfigID(2);
        // Set 2 now holds IDs 1 and 3. After the reload the freed 2 is handed out first, then 4,
        // above the highest ID in use.
        manager.RemoveViewConfigID(2, 2);

        TTSUIScreenSetManager again = newManager(context);
        assertEquals(0, again.Load());
        assertEquals("third", again.GetScreenSetTitle(2));
        assertEquals(2, again.GetNextViewConfigID(2));
        assertEquals(4, again.GetNextViewConfigID(2));
    }

    @Test
    public void aTitleOverTwentyBytesIsCutAtAWholeCharacterAndLeavesTheSlotsAlone() {
        Context context = RuntimeEnvironment.getApplication();
        TTSUIScreenSetManager manager = newManager(context);
        // One Latin letter and eleven Hangul syllables take 23 bytes; a title slot holds 20.
        manager.SetScreenSetTitle(2, "a가나다라마바사아자차카");

        TTSUIScreenSetManager again = newManager(context);
        assertEquals(0, again.Load());
        // The cut keeps "a" plus nine syllables, 1 + 18 = 19 bytes, because a tenth syllable would
        // reach 21. Set 0 still starts at 1, so the long title did not spill into the slot data.
        assertEquals("a가나다라마바사아자", again.GetScreenSetTitle(2));
        assertEquals(1, again.GetNextViewConfigID(0));
    }
}

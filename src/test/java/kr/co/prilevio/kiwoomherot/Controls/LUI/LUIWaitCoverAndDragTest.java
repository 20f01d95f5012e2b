/*
 * Robolectric tests for three SUI/LUI controls: the wait cover, the drag-to-reorder list
 * (SUITouchInterceptor) and the two combo buttons. Touches are sent to the list with a synthetic
 * MotionEvent helper, after the list has been laid out in a fixed 200×400 frame. Tests that need
 * window attachment, such as the delayed long-press check or detach and reattach, build a real
 * Activity. The other tests use the application context. The drop-down combo also needs a wrapped
 * context that answers its inflater lookup.
 */
package kr.co.prilevio.kiwoomherot.Controls.LUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cyvinix.StringTable;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIComboStyleButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUITouchInterceptor;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIWaitCover;

/**
 * The wait cover's show/hide in its parent, the drag-to-reorder list's drop and remove, and the
 * combo buttons' items.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LUIWaitCoverAndDragTest {

    /**
     * Each row is 50 px tall, so y = 10 falls in row 0, y = ROW_HEIGHT + 10 = 60 in row 1, and y =
     * 2 * ROW_HEIGHT + 10 = 110 in row 2.
     */
    private static final int ROW_HEIGHT = 50;
    /**
     * Set on every row's 40-px-wide handle view and passed to setDragger, so only touches on that
     * view start a drag.
     */
    private static final int HANDLE_ID = 0x7f0affff;

    /**
     * Used by tests that need no window; tests that rely on attachment build an Activity instead.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void waitCoverInParentShowsOnceAndHides() {
        FrameLayout parent = new FrameLayout(context);
        SUIWaitCover cover = new SUIWaitCover(context);
        // Right after init the cover is not waiting.
        cover.initSUIWaitCover(parent, 0);
        assertFalse(cover.getWaitStatus());

        cover.start();
        // The second start must not add the cover again: the parent still holds exactly one child,
        // the cover itself.
        cover.start();
        assertTrue(cover.getWaitStatus());
        assertEquals(1, parent.getChildCount());
        assertSame(cover, parent.getChildAt(0));

        // stop both clears the status and removes the cover from its parent.
        cover.stop();
        assertFalse(cover.getWaitStatus());
        assertEquals(0, parent.getChildCount());
        assertNull(cover.getParent());
    }

    @Test
    public void dragFromHandleDropsOnRowUnderFinger() {
        FrameLayout frame = new FrameLayout(context);
        SUITouchInterceptor list = newList(frame);
        // -1 marks "never called", since a real drop reports row indices from 0 up.
        int[] dropped = {-1, -1};
        list.setDragger(HANDLE_ID);
        list.setDropListener((from, to) -> { dropped[0] = from; dropped[1] = to; });

        // A touch beside the handle starts no drag.
        touch(list, MotionEvent.ACTION_DOWN, 150, 10);
        // x = 150 is past the handle, which covers x 0 to 40, so the drop listener must stay
        // uncalled.
        touch(list, MotionEvent.ACTION_UP, 150, 10);
        assertEquals(-1, dropped[0]);

        // x = 10 is on row 0's handle, so the drag starts at once and the list adds a floating
        // picture to the frame beside itself.
        touch(list, MotionEvent.ACTION_DOWN, 10, 10);
        assertEquals(1, frame.getChildCount() - 1);   // the floating row picture
        // y = 110 lies in row 2 (110 / 50 = 2), so the drop reports 0 to 2.
        touch(list, MotionEvent.ACTION_MOVE, 10, 2 * ROW_HEIGHT + 10);
        touch(list, MotionEvent.ACTION_UP, 10, 2 * ROW_HEIGHT + 10);

        assertEquals(0, dropped[0]);
        assertEquals(2, dropped[1]);
        // After the drop the frame holds only the list again, and row 0 is visible.
        assertEquals(1, frame.getChildCount());
        assertEquals(View.VISIBLE, list.getChildAt(0).getVisibility());
    }

    @Test
    public void longPressWithoutHandleDragsAndDraggingOutRemoves() {
        // Attached to a window, so the list's delayed long-press check runs.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        activity.setContentView(frame);
        SUITouchInterceptor list = newList(frame);
        int[] removed = {-1};
        boolean[] dropped = {false};
        // With -1 as the handle id, no handle is set, and a long press anywhere on a row starts
        // the drag.
        list.setDragger(-1);
        list.setDropListener((from, to) -> dropped[0] = true);
        list.setRemoveListener(which -> removed[0] = which);

        // x = 100, y = 60 puts the press in row 1.
        touch(list, MotionEvent.ACTION_DOWN, 100, ROW_HEIGHT + 10);
        // Idling past the platform's long-press timeout runs the check that the list posted on the
        // main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 10));
        // x = -30 is left of the list's edge, so the drag counts as a drag out: the remove
        // listener gets row 1 and the drop listener stays uncalled.
        touch(list, MotionEvent.ACTION_MOVE, -30, ROW_HEIGHT + 10);
        touch(list, MotionEvent.ACTION_UP, -30, ROW_HEIGHT + 10);

        assertEquals(1, removed[0]);
        assertFalse(dropped[0]);
    }

    @Test
    public void comboKeepsTheCallersItemsAcrossDetach() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        activity.setContentView(frame);
        SUIComboStyleButton combo = new SUIComboStyleButton(activity, null);
        frame.addView(combo);
        // A mutable copy, so the check below would catch any change the combo made to the caller's
        // list.
        List<String> items = new ArrayList<>(Arrays.asList("10%", "20%", "30%"));
        combo.setValue(1, items, 35, 100, 105, false);

        // A tab switch takes the combo out of the window and puts it back.
        frame.removeView(combo);
        // Detaching and reattaching must leave the caller's list as it was, and the combo must
        // still select from it.
        frame.addView(combo);

        assertEquals(Arrays.asList("10%", "20%", "30%"), items);
        combo.setChangedIndex(2);
        assertEquals("30%", combo.getText().toString());
    }

    @Test
    public void dropDownButtonLeavesTheCallersItemsAcrossDetach() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        activity.setContentView(frame);
        // This combo inflates through the name that withInflater answers; the plain activity
        // context would not answer that lookup.
        LUIComboButton combo = new LUIComboButton(withInflater(activity), null);
        frame.addView(combo);
        List<String> items = new ArrayList<>(Arrays.asList("10%", "20%", "30%"));
        combo.setValue(1, items, 100, frame);
        // Clicking runs the button's click handling before the detach, so any list work done there
        // is included in the check.
        combo.performClick();

        frame.removeView(combo);
        frame.addView(combo);

        assertEquals(Arrays.asList("10%", "20%", "30%"), items);
        // The list is given again after reattachment before the index is picked.
        combo.setValue(1, items, 100, frame);
        combo.setChangedIndex(2);
        assertEquals("30%", combo.getText().toString());
    }

    @Test
    public void comboGivenAShorterListShowsItsFirstItem() {
        SUIComboStyleButton combo = new SUIComboStyleButton(context, null);
        combo.setValue(1, Arrays.asList("theme A", "theme B", "theme C"), 40, 100, 450, false);
        combo.setChangedIndex(2);

        // Index 2 is past the one-item list, so the selection drops to 0 and the text shows "group
        // 1".
        combo.setValue(1, Arrays.asList("group 1"), 40, 100, 450, false);

        assertEquals(0, combo.getSelectedIdex());
        assertEquals("group 1", combo.getText().toString());
    }

    @Test
    public void comboButtonsReportTheItemTheyShowAfterSetValue() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        LUIComboButton dropDown = new LUIComboButton(withInflater(activity), null);
        // Although the first argument is 1, the item shown after setValue is the first in the
        // list, and getSelectedValue must report that same item.
        dropDown.setValue(1, Arrays.asList("10%", "20%"), 100, frame);
        assertEquals("10%", dropDown.getSelectedValue());

        SUIComboStyleButton combo = new SUIComboStyleButton(context, null);
        combo.setValue(1, Arrays.asList("10%", "20%"), 35, 100, 70, false);
        assertEquals("10%", combo.getSelectedValue());
        combo.setChangedIndex(1);
        // The index set just before (1) survives a new list long enough to hold it, so "2 ticks"
        // is both shown and reported.
        combo.setValue(1, Arrays.asList("1 tick", "2 ticks", "3 ticks"), 35, 100, 105, false, null);
        assertEquals("2 ticks", combo.getText().toString());
        assertEquals("2 ticks", combo.getSelectedValue());
    }

    /** The drop-down asks for its inflater under a hidden name; this context answers it. */
    private static Context withInflater(Context base) {
        // Looked up once and captured by the override.
        String inflaterName = StringTable.S3(8782);
        return new ContextWrapper(base) {
            @Override public Object getSystemService(String name) {
                return inflaterName.equals(name)
                        ? LayoutInflater.from(getBaseContext()).cloneInContext(this) : super.getSystemService(name);
            }
        };
    }

    /**
     * Builds a list of five 50-px rows, each with a handle at the row's left, inside a 200×400
     * frame. It measures and lays out the frame so the rows have positions before any touch.
     * setParentFrame gives the list the frame that receives its floating row picture.
     */
    private SUITouchInterceptor newList(FrameLayout frame) {
        Context context = frame.getContext();
        SUITouchInterceptor list = new SUITouchInterceptor(context, null);
        list.setAdapter(new BaseAdapter() {
            @Override public int getCount() { return 5; }
            @Override public Object getItem(int position) { return position; }
            @Override public long getItemId(int position) { return position; }
            @Override public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout row = new LinearLayout(context);
                row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ROW_HEIGHT));
                View handle = new View(context);
                handle.setId(HANDLE_ID);
                row.addView(handle, new LinearLayout.LayoutParams(40, ROW_HEIGHT));
                return row;
            }
        });
        frame.addView(list, new FrameLayout.LayoutParams(200, 400));
        frame.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 200, 400);
        list.setParentFrame(frame, 0, 0);
        return list;
    }

    private static void touch(View v, int action, int x, int y) {
        // Down time and event time are the same, and meta state is 0. The event is recycled only
        // after dispatch returns.
        long now = SystemClock.uptimeMillis();
        MotionEvent ev = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(ev);
        ev.recycle();
    }
}

package kr.co.prilevio.kiwoomherot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kr.co.prilevio.kiwoomherot.proto.MainStartActivity;

/**
 * The walk from the start on a 360 x 740 dp phone, with native graphics: the program starts as in the
 * README (App from the manifest, whose onCreate stops at a hidden string, then MainStartActivity), and
 * every control and text on every window it shows must have a size, lie on the screen and take a touch
 * at its centre; each control is touched in turn and the windows it opens are walked the same way, up to
 * three touches deep. Where the program stops (a hidden string), the walk goes on with what is shown.
 */
@RunWith(StartProgram.Host.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalkFromStartTest {
    private final Set<String> faults = new LinkedHashSet<>();
    private final Set<View> touched = new HashSet<>();

    @Test
    public void everyControlFromTheStartHasRoomAndTakesATouch() {
        ActivityController<MainStartActivity> controller = Robolectric.buildActivity(MainStartActivity.class);
        try {
            controller.setup();
        } catch (RuntimeException stoppedAtAHiddenString) {
            // the start stops in Intro_Title (README): the screen it has set up so far is shown and walked
            controller.visible();
        }
        View frame = controller.get().findViewById(R.id.MainFrame);
        assertTrue("the first screen's frame is on screen, with room",
                frame != null && frame.isShown() && frame.getWidth() > 0 && frame.getHeight() > 0);
        walk(3);
        assertEquals(new LinkedHashSet<String>(), faults);
    }

    private void walk(int touchesLeft) {
        ShadowLooper.idleMainLooper();
        for (View root : windows()) {
            List<View> controls = new ArrayList<>();
            collect(root, controls);
            for (View control : controls) {
                check(root, control);
            }
            if (touchesLeft == 0) {
                continue;
            }
            for (View control : controls) {
                if (control.isClickable() && control.isShown() && touched.add(control)) {
                    touch(root, control, MotionEvent.ACTION_UP);
                    walk(touchesLeft - 1);
                }
            }
        }
    }

    private static List<View> windows() {
        List<View> roots = new ArrayList<>();
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            if (root != null && root.isShown()) {
                roots.add(root);
            }
        }
        return roots;
    }

    private static void collect(View view, List<View> controls) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.isClickable() || view instanceof TextView && ((TextView) view).getText().length() > 0) {
            controls.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), controls);
            }
        }
    }

    private void check(View root, View control) {
        String name = control.getClass().getSimpleName() + (control.getId() == View.NO_ID ? ""
                : " " + control.getResources().getResourceEntryName(control.getId()));
        int[] at = new int[2];
        control.getLocationInWindow(at);
        if (control.getWidth() == 0 || control.getHeight() == 0) {
            faults.add(name + " is 0 px");
        } else if (at[0] < 0 || at[1] < 0 || at[0] + control.getWidth() > root.getWidth()
                || at[1] + control.getHeight() > root.getHeight()) {
            faults.add(name + " lies off the screen");
        } else if (control.isClickable() && !touch(root, control, MotionEvent.ACTION_CANCEL)) {
            faults.add(name + " is not reached by a touch");
        }
    }

    /** Touches the control's centre through its window; says whether the control itself took the touch. */
    private static boolean touch(View root, View control, int end) {
        int[] at = new int[2];
        control.getLocationInWindow(at);
        float x = at[0] + control.getWidth() / 2f;
        float y = at[1] + control.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        boolean reached = control.isPressed();
        try {
            root.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), end, x, y, 0));
            ShadowLooper.idleMainLooper();
        } catch (RuntimeException stoppedAtAHiddenString) {
            // the touched job goes on until it needs a hidden string; the walk goes on from there
        }
        return reached;
    }
}

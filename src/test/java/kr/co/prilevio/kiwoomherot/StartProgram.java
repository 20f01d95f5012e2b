/*
 * Runs the app's start inside Robolectric and reports each stage on standard output, with every
 * line prefixed "[start]". Host catches a failure while the application is created, reports it and
 * leaves a system property. start() reads that property and skips the activity if it is set.
 * Otherwise it drives MainStartActivity through create, start, resume and ten seconds of the main
 * looper, recording the step in progress. Afterwards it reports the activity's state, any activity
 * it started next, and the visible view tree.
 */
package kr.co.prilevio.kiwoomherot;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.bytecode.Sandbox;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import kr.co.prilevio.kiwoomherot.proto.MainStartActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test: the README's start command (`mvn -B test -Pstart`). Robolectric creates App from the
 * manifest, then MainStartActivity goes through its lifecycle; this prints how far the start got.
 */
@RunWith(StartProgram.Host.class)
public class StartProgram {
    private static final String APP_FAILED = "start.appFailed";

    /**
     * Robolectric's runner, which also says where the start stopped when App itself fails. It runs in
     * another class loader than the test, so the failure is printed here and handed on as a system property.
     */
    public static class Host extends RobolectricTestRunner {
        public Host(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
            try {
                super.beforeTest(sandbox, method, bootstrappedMethod);
            } catch (Throwable t) {
                say("application: App from the manifest, onCreate threw");
                stopped(t);
                // Swallowing the failure lets start() still run and report the skip; otherwise the
                // runner would fail the test before start() could say so.
                System.setProperty(APP_FAILED, "true");
            }
        }
    }

    @Test
    public void start() {
        if (Boolean.getBoolean(APP_FAILED)) {
            say("MainStartActivity: not launched, the application did not start");
            return;
        }
        say("application: " + RuntimeEnvironment.getApplication().getClass().getName() + " created");
        ActivityController<MainStartActivity> controller = Robolectric.buildActivity(MainStartActivity.class);
        // step names the call in progress, so the catch can tell where the start stopped; it is
        // set to null only after every step passes.
        String step = "create";
        try {
            controller.create();
            step = "start";
            controller.start().postCreate(null);
            step = "resume";
            controller.resume().visible();
            say("MainStartActivity: created, started, resumed");
            step = "run";
            // Runs the tasks posted to the main looper, including delayed ones due within 10
            // seconds of looper time.
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            say("after 10 s of the main looper");
            step = null;
        } catch (Throwable t) {
            say("MainStartActivity: stopped in " + step);
            stopped(t);
        }
        Activity activity = controller.get();
        // Destroyed wins over finishing, and only when neither holds does step decide, where null
        // means every step passed.
        say("activity state: " + (activity.isDestroyed() ? "destroyed" : activity.isFinishing() ? "finishing"
                : step == null ? "resumed" : "left in " + step + ", which threw"));
        // The next started activity is only peeked at, not consumed, and a start that launched
        // none prints nothing.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        if (next != null) {
            say("started next: " + next.getComponent());
        }
        if (activity.getWindow() != null) {
            say("views on screen:");
            dump(activity.getWindow().getDecorView(), "  ");
        }
    }

    private static void stopped(Throwable t) {
        Throwable root = t;
        // Follows the cause chain to the innermost exception; the self-reference check stops on a
        // throwable that names itself as its cause.
        while (root.getCause() != null && root.getCause() != root) {
            root = root.getCause();
        }
        say("the start stopped: " + root);
        for (StackTraceElement e : root.getStackTrace()) {
            // Prints only the first frame whose class belongs to the project, the nearest of its
            // own code to where the exception was thrown.
            if (isProjectCode(e.getClassName())) {
                say("  first line of the project's own code: " + e);
                break;
            }
        }
    }

    private static boolean isProjectCode(String className) {
        return className.startsWith("kr.co.prilevio.") || className.startsWith("unnamed.")
                || className.startsWith("com.telvolin.") || className.startsWith("com.cyvinix.")
                || className.startsWith("com.ellazo.") || className.startsWith("com.telsarix.")
                || className.startsWith("com.dalleria.") || className.startsWith("com.selvetra.kslog");
    }

    private static void dump(View view, String indent) {
        // A view that is invisible or gone is skipped together with all its children, so the dump
        // lists only what is visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Any TextView subclass, such as a Button, also has its text shown in quotes.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        say(indent + view.getClass().getName() + " " + view.getWidth() + "x" + view.getHeight() + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static void say(String line) {
        System.out.println("[start] " + line);
    }
}

/*
 * Robolectric tests for the order check button that run without starting the app. setUp stores a
 * theme manager and a bare main activity on a bare App, and wraps the application context so the
 * button's inflater lookup succeeds. Each test then builds a button on that context. One test
 * drives the LUI button's checked state; the other sets a style on the SUI button and checks which
 * child views remain.
 */
package kr.co.prilevio.kiwoomherot.Controls.LUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.LayoutInflater;

import com.cyvinix.const_;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIJumunCheckButton;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;
import kr.co.prilevio.kiwoomherot.proto.MainStartActivity;

import static kr.co.prilevio.kiwoomherot.manager.HostDouble.bare;

/**
 * The order screens' check button: what its listener sees, and the layout left in it once the
 * order style is set.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LUIJumunCheckButtonTest {

    /**
     * Made again in setUp before each test, so each button inflates through a fresh wrapper.
     */
    private Context context;

    /**
     * App and the main activity are built bare, with the shipped theme; the button asks for its
     * inflater under a hidden name, which this context answers with the layout inflater.
     */
    @Before
    public void setUp() throws Exception {
        Context base = RuntimeEnvironment.getApplication();
        MainStartActivity main = bare(MainStartActivity.class);
        // The theme data lives in a "themedata" folder under the app's files directory; the
        // manager is in place before any button is built.
        main.m_themeManager = new ThemeManager(base, new File(base.getFilesDir(), "themedata").getPath());
        App app = bare(App.class);
        app.mMainStartActivity = main;
        // The static instance is replaced before every test, so no test sees an App left by
        // another.
        App.instance = app;
        // The name is looked up once, outside the anonymous class, and the override captures the
        // result.
        String inflaterName = const_.S3(8787);
        context = new ContextWrapper(base) {
            @Override public Object getSystemService(String name) {
                // cloneInContext(this) gives inflated views the wrapper as their context, so their
                // own lookups also pass through this override; every other name goes to the
                // application.
                return inflaterName.equals(name)
                        ? LayoutInflater.from(getBaseContext()).cloneInContext(this) : super.getSystemService(name);
            }
        };
    }

    @Test
    public void theListenerSeesTheNewStateAsOnAClick() {
        LUIJumunCheckButton button = new LUIJumunCheckButton(context);
        button.setUpGUI(R.drawable.common_setting_popup_check_on, R.drawable.common_setting_popup_check_off,
                "except ended", Color.BLACK, LUIJumunCheckButton.COMMON_JUMUN_TYPE);
        List<Boolean> seen = new ArrayList<>();
        // The listener records isChecked() at the moment it is called, so the list shows the state
        // after each change.
        button.setListener(b -> seen.add(b.isChecked()));

        // Two programmatic sets and a toggle must each call the listener once, in order: true,
        // then false, then true again.
        button.setChecked(true);
        button.toggle();
        button.setChecked(true);

        assertEquals(List.of(true, false, true), seen);
    }

    @Test
    public void theOrderStyleReplacesTheCommonLayout() {
        SUIJumunCheckButton button = new SUIJumunCheckButton(context);

        button.setStyle(SUIJumunCheckButton.STYLE_SV_OA_CM_JUMUN, "market price");

        // After setStyle only one child remains: the common image and text views are gone, and
        // m_imgV is the image with the luijumuncheckbtnImg id.
        assertEquals(1, button.getChildCount());
        assertNull(button.findViewById(R.id.luijumuncheckbtnImgcommon));
        assertNull(button.findViewById(R.id.luijumuncheckbtnTxtcommon));
        assertSame(button.m_imgV, button.findViewById(R.id.luijumuncheckbtnImg));
    }
}

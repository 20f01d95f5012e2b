package kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.Jongmok;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.cyvinix.StringTable;
import com.cyvinix.const_;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIComboList;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUICheckButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIComboButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUITab;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUITextField;
import kr.co.prilevio.kiwoomherot.manager.HostDouble;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;
import kr.co.prilevio.kiwoomherot.proto.MainStartActivity;

/**
 * The search overlay's tabs and condition combos: each tab shows only its own condition panel,
 * and each combo reopens on its own index.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class S_JongmokSearch_BaseTest {

    /**
     * Its layout can't be inflated here (its labels format numbers with patterns that are hidden
     * strings), so the view is built without its constructor and gets the parts that its tab
     * listener, made in init, touches.
     */
    private S_JongmokSearch_Base view() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        S_JongmokSearch_Base view = HostDouble.bare(S_JongmokSearch_Base.class);
        // the search bar's keyboard is asked for under a hidden service name
        view.context = new ContextWrapper(context) {
            @Override public Object getSystemService(String name) {
                return super.getSystemService(name.equals(const_.S4(9039)) ? Context.INPUT_METHOD_SERVICE : name);
            }
        };
        view.mTab = new SUITab(context, null) {
            @Override public int getSelectedIndex() { return 0; }   // the jusik tab
        };
        view.mLayoutETF = new LinearLayout(context);
        view.mLayoutETN = new LinearLayout(context);
        view.mSearchbarLayout = new LinearLayout(context);
        view.mSearchbar = new SUITextField(context);
        view.m_tableviewMain = new ListView(context);
        view.mComboChujuk = HostDouble.bare(SUIComboButton.class);
        view.mComboOperator = HostDouble.bare(SUIComboButton.class);
        view.mComboGwase = HostDouble.bare(SUIComboButton.class);
        view.mChkBoyu = new SUICheckButton(context);
        view.mChkGurae = new SUICheckButton(context);
        view.mChkMigurae = new SUICheckButton(context);
        return view;
    }

    /** The tab group's listener that init sets up, made for the given view. */
    private static RadioGroup.OnCheckedChangeListener tabListener(S_JongmokSearch_Base view) throws Exception {
        for (int i = 1; ; i++) {
            Class<?> c = Class.forName(S_JongmokSearch_Base.class.getName() + "$" + i);
            if (RadioGroup.OnCheckedChangeListener.class.isAssignableFrom(c)) {
                java.lang.reflect.Constructor<?> make = c.getDeclaredConstructor(S_JongmokSearch_Base.class);
                make.setAccessible(true);
                return (RadioGroup.OnCheckedChangeListener) make.newInstance(view);
            }
        }
    }

    @Test
    public void theJusikTabHidesTheEtnConditionsShownOnTheEtnTab() throws Exception {
        S_JongmokSearch_Base view = view();
        view.mLayoutETN.setVisibility(View.VISIBLE);   // as the ETN tab (3) leaves it

        tabListener(view).onCheckedChanged(view.mTab, 0);

        assertEquals(View.GONE, view.mLayoutETN.getVisibility());
        assertEquals(View.GONE, view.mLayoutETF.getVisibility());
    }

    @Test
    public void theEtnTypeComboKeepsItsOwnIndexApartFromTheChujukCombo() throws Exception {
        Context base = RuntimeEnvironment.getApplication();
        MainStartActivity main = HostDouble.bare(MainStartActivity.class);
        main.m_themeManager = new ThemeManager(base, new File(base.getFilesDir(), "themedata").getPath());
        App.instance = HostDouble.bare(App.class);
        App.instance.mMainStartActivity = main;
        Context context = new ContextWrapper(base) {   // the combo list's inflater has a hidden name
            @Override public Object getSystemService(String name) {
                return name.equals(StringTable.S3(8782)) ? LayoutInflater.from(base) : super.getSystemService(name);
            }
        };
        S_JongmokSearch_Base view = view();
        view.mCombo유형 = new SUIComboButton(context, null);
        view.mCombo유형.mComboControlList = new LUIComboList(context, null);   // made at the overlay's first build
        view.mChk보유 = new SUICheckButton(base);
        view.mCh보유과세 = "";
        view.mIndexChujuk = 5;   // the sixth chujuk entry picked; the ETN type combo has four

        java.lang.reflect.Method initETNData = S_JongmokSearch_Base.class.getDeclaredMethod("initETNData");
        initETNData.setAccessible(true);
        initETNData.invoke(view);

        assertEquals(0, view.mCombo유형.getSelectedIdex());
    }
}

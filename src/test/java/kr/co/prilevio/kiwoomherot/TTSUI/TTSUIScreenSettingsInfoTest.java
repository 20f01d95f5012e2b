/*
 * Checks the folder grid of TTSUIScreenSettingsInfo: 36 folders laid out 6 x 6, each with 9 view
 * slots, read back through m_pViewSet[row][column][slot] and the per-folder state in
 * m_pFolderState. setUp gives TTSUIView the application context and installs a fresh
 * TTSUIScreenSetManager in TTSUIGlobal before each info object is built. InsertChildView addresses
 * a screen by flat position folder * 9 + slot, while presets use their own 324-entry layout.
 */
package kr.co.prilevio.kiwoomherot.TTSUI;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.Setting.V_KiwoomJumunSetting;
import kr.co.prilevio.kiwoomherot.TTSUI.inc.TTSUIViewID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The virtual-space grid rules: a preset fills the 6 x 6 folders, a folder holds at most 9
 * screens, and moving a screen keeps its expansion only inside its own folder. A screen in the
 * temporary view and its settings popup use one settings file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TTSUIScreenSettingsInfoTest {

    private TTSUIScreenSettingsInfo info;

    @Before
    public void setUp() {
        TTSUIView.SetContext(RuntimeEnvironment.getApplication());
        TTSUIScreenSetManager manager = new TTSUIScreenSetManager();
        manager.SetBaseDir(RuntimeEnvironment.getApplication());
        TTSUIGlobal.GetInstance().g_screenSetManager = manager;
        info = new TTSUIScreenSettingsInfo();
    }

    /**
     * Splits a folder number into row and column; folder 14, for example, is row 2, column 2. A
     * slot with no screen reads 0, as folder 0 does after preset 0.
     */
    private int viewAt(int folder, int slot) {
        return info.m_pViewSet[folder / 6][folder % 6][slot].dwViewID;
    }

    @Test
    public void presetFillsItsFoldersAndStartsInTheMiddleWindow() {
        info.LoadPreset(TTSUIViewInfo.getPresetInfo(0));
        // Preset 0 puts its two order screens in folder 14, the chart in folder 15 and JijungGeja
        // in folder 21 (row 3, column 3). The scroll position (2, 2) is folder 14's row and
        // column.
        assertEquals(TTSUIViewID.ID_Theme_V_KiwoomJumun, viewAt(2 * 6 + 2, 0));
        assertEquals(TTSUIViewID.ID_Theme_V_TimeJumun, viewAt(2 * 6 + 2, 1));
        assertEquals(TTSUIViewID.ID_Theme_V_IljiChart, viewAt(2 * 6 + 3, 0));
        assertEquals(TTSUIViewID.ID_Theme_V_JijungGeja, viewAt(3 * 6 + 3, 0));
        assertEquals(0, viewAt(0, 0));
        assertEquals(2, (int) info.GetScrollPos().x);
        assertEquals(2, (int) info.GetScrollPos().y);
    }

    @Test
    public void aFolderTakesNineScreensAndMovesKeepExpansionOnlyInside() {
        info.LoadPreset(TTSUIViewInfo.getPresetInfo(0));
        // A source of -1 inserts a new screen, and a slot of -1 takes the first free slot, so
        // folder 7 fills positions 63 to 71; a tenth insert returns -1.
        int folder = 7;
        for (int i = 0; i < 9; i++)
            assertEquals(folder * 9 + i, info.InsertChildView(TTSUIViewID.ID_Theme_V_Deposit, -1, folder, -1));
        assertEquals(-1, info.InsertChildView(TTSUIViewID.ID_Theme_V_Withdraw, -1, folder, -1));

        // A source that does not hold the given view is refused.
        assertEquals(-1, info.InsertChildView(TTSUIViewID.ID_Theme_V_Withdraw, folder * 9, 8, -1));

        // Folder 14 covers positions 126 to 134, and preset 0 fills 126 and 127.
        int src = 2 * 6 + 2;                         // KiwoomJumun, TimeJumun
        // TimeJumun, in slot 1, gets expansion 0x12 and moves from position 127 to slot 0 of its
        // own folder. The call returns 126, KiwoomJumun shifts down to slot 1, and the 0x12 moves
        // along with TimeJumun.
        info.m_pFolderState[2][2].pViewState[1].nExpandSet = 0x12;
        assertEquals(src * 9, info.InsertChildView(TTSUIViewID.ID_Theme_V_TimeJumun, src * 9 + 1, src, 0));
        assertEquals(TTSUIViewID.ID_Theme_V_TimeJumun, viewAt(src, 0));
        assertEquals(TTSUIViewID.ID_Theme_V_KiwoomJumun, viewAt(src, 1));
        assertEquals(0x12, info.m_pFolderState[2][2].pViewState[0].nExpandSet);

        // Moved out to folder 0 with slot -1, TimeJumun lands at position 0. KiwoomJumun returns
        // to slot 0 of folder 14, and the moved screen's expansion is 0 in its new folder.
        assertEquals(0, info.InsertChildView(TTSUIViewID.ID_Theme_V_TimeJumun, src * 9, 0, -1));
        assertEquals(TTSUIViewID.ID_Theme_V_KiwoomJumun, viewAt(src, 0));
        assertEquals(0, info.m_pFolderState[0][0].pViewState[0].nExpandSet);
    }

    @Test
    public void aPresetScreenExpandsOnlyTheFolderItLandsIn() {
        // In this hand-built preset of 324 entries, index 9 falls in preset column 9 / 3 = 3,
        // which maps to folder 3, not to folder 1 as 9 / 9 would give.
        int[] ids = new int[324];
        char[] expand = new char[324];
        ids[9] = TTSUIViewID.ID_Theme_V_KiwoomJumun;  // folder row 0, column 3, slot 0
        expand[9] = 0x04;                             // expands every way it can
        info.LoadPreset(new TTSPresetInfo("one", 324, ids, expand));
        assertEquals(TTSUIViewID.ID_Theme_V_KiwoomJumun, viewAt(3, 0));
        assertEquals(0, viewAt(1, 0));
        // Although the screen asks for every expansion, folder 1 (row 0, column 1) keeps expansion
        // 0, and folder 0 is still shown.
        assertEquals(0, info.GetFolderState(0, 1, TTSUIScreenSettingsInfo._FOLDER_STATE_EXPAND));
        assertEquals(1, info.GetFolderState(0, 0, TTSUIScreenSettingsInfo._FOLDER_STATE_SHOW));
    }

    @Test
    public void movingTheActiveExpandedScreenInsideItsFolderKeepsTheFolderExpanded() {
        info.LoadPreset(TTSUIViewInfo.getPresetInfo(0));
        int src = 2 * 6 + 2;                         // KiwoomJumun (active), TimeJumun
        // KiwoomJumun is both the active view and the folder's current expansion 0x12. Moving it
        // from position 126 to slot 1 returns 127, and both the active-view index and the
        // expansion follow it.
        info.m_pFolderState[2][2].pViewState[0].nExpandSet = 0x12;
        info.m_pFolderState[2][2].nExpandCur = 0x12;
        assertEquals(src * 9 + 1, info.InsertChildView(TTSUIViewID.ID_Theme_V_KiwoomJumun, src * 9, src, 1));
        assertEquals(TTSUIViewID.ID_Theme_V_KiwoomJumun, viewAt(src, 1));
        assertEquals(1, info.GetFolderState(2, 2, TTSUIScreenSettingsInfo._FOLDER_STATE_ACTIVEVIEW));
        assertEquals(0x12, info.GetFolderState(2, 2, TTSUIScreenSettingsInfo._FOLDER_STATE_EXPAND));
    }

    @Test
    public void aSettingsPopupUsesItsScreensSettingsInTheTemporaryView() throws Exception {
        // Set as the global settings info so that the temporary view's preload fills this object.
        // The loop runs the main looper until the preload sets m_bTempViewInitialized.
        TTSUIGlobal.GetInstance().g_screenSettingsInfo = info;
        while (!info.m_bTempViewInitialized) {      // the preload posts its end to this thread
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The order screen as TTSUIVsTempView's frame (folder 36) loads it into its slot 0.
        TTSUIChildViewController screen = new TTSUIChildViewController(0, 0, 100, 100);
        screen.m_nViewID = TTSUIViewID.ID_Theme_V_KiwoomJumun;
        screen.SetViewIndex(36, 0);
        // The 3 written to this screen's config preference is what the popup, opened for this same
        // screen, must read back into m_CBTicValue[0].
        screen.getConfigPreference().putInt(const_.S4(9801), 3);

        // Opened as the screen's gear button opens it; its save goes to the same file.
        V_KiwoomJumunSetting popup = new V_KiwoomJumunSetting(RuntimeEnvironment.getApplication());
        popup.initSetting(screen, 0);
        assertEquals(3, popup.m_CBTicValue[0]);
    }
}

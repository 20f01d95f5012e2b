/*
 * Checks the static screen catalogue in TTSUIViewInfo and TTSUIViewInfo_Tables with plain JUnit
 * and reflection, with no Android runtime. It checks that every offered ID names a class the frame
 * can load, that a screen without a class gets empty defaults, that stored ID values and slot
 * indexes hold, and where preset 0 places its screens.
 */
package kr.co.prilevio.kiwoomherot.TTSUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import kr.co.prilevio.kiwoomherot.TTSUI.inc.TTSUIViewID;

import org.junit.Test;

/**
 * The screen catalogue as TTSUIChildFrameWnd.LoadChildView, the edit panel and the screen sets
 * read it.
 */
public class TTSUIViewInfoTest {

    @Test
    public void everyOfferedScreenResolvesToAClassTheFrameCanCreate() throws Exception {
        // For each of the five category lists, the declared count must equal the list's length.
        // The class name is the theme's package plus the class name, loaded with initialize set to
        // false so that no static initializer runs. The class must extend TTSUIChildViewController
        // and have a CGRect constructor.
        int offered = 0;
        for (int category = 0; category < 5; category++) {
            assertEquals(TTSUIViewInfo_Tables.viewIDs[category].length, TTSUIViewInfo_Tables.cntView[category]);
            for (int id : TTSUIViewInfo_Tables.viewIDs[category]) {
                String name = TTSUIViewInfo.getPackageName(TTSUIViewInfo.getThemeID(id)) + "." + TTSUIViewInfo.getClassName(id);
                Class<?> cls = Class.forName(name, false, getClass().getClassLoader());
                assertTrue(name, TTSUIChildViewController.class.isAssignableFrom(cls));
                assertNotNull(cls.getConstructor(CGRect.class));
                assertEquals(category, TTSUIViewInfo.getCategoryID(id));
                assertTrue(TTSUIViewInfo.getShortName(id).length() > 0);
                offered++;
            }
        }
        // The entries of the five lists must add up to the length of the whole catalogue.
        assertEquals(TTSUIViewInfo.s_arrViews.length, offered);
    }

    @Test
    public void aScreenWithoutAClassIsLeftEmpty() {
        // Hoga has no class, so its lookups fall back to null, empty strings, category -1, the
        // sixth colour (after the five category colours) and no expansion. The S_Kwansim theme has
        // no package.
        int id = TTSUIViewID.ID_Theme_V_Hoga;
        assertNull(TTSUIViewInfo.getClassName(id));
        assertEquals("", TTSUIViewInfo.getShortName(id));
        assertEquals("", TTSUIViewInfo.getShortName(0));
        assertEquals(-1, TTSUIViewInfo.getCategoryID(id));
        assertEquals(TTSUIViewInfo.s_arrCategoryColor[5], TTSUIViewInfo.getCategoryColor(id));
        assertNull(TTSUIViewInfo.getPackageName(TTSUIViewInfo.getThemeID(TTSUIViewID.ID_Theme_S_Kwansim)));
        assertEquals(TTSUIViewID.FLAG_VIEWEXPAND_NONE, TTSUIViewInfo.getExpandFlag(id));
    }

    @Test
    public void storedIdsKeepTheirValueAndTempSlotsStayDistinct() throws Exception {
        Set<Integer> slots = new HashSet<>();
        int count = 0;
        // Each public ID_Theme_V_ constant must map to itself under theme 0 and to a slot below
        // TotalViewConutPerTheme. The set being as large as the count shows that no two constants
        // share a slot.
        for (Field field : TTSUIViewID.class.getFields()) {
            if (!field.getName().startsWith("ID_Theme_V_"))
                continue;
            int id = field.getInt(null);
            assertEquals(id, TTSUIViewInfo.getViewIDByTheme(id, 0));
            int slot = TTSUIViewInfo.getViewIndex(id);
            assertTrue(field.getName(), slot >= 0 && slot < TTSUIViewID.TotalViewConutPerTheme);
            slots.add(slot);
            count++;
        }
        assertEquals(count, slots.size());
    }

    @Test
    public void presetsPlaceEachScreenInItsFolderBlock() {
        TTSPresetInfo preset = TTSUIViewInfo.getPresetInfo(0);
        // A preset holds one ID and one expansion byte for each of 324 = 36 x 9 slots. A folder
        // row spans 54 entries and a folder column 3, so row 2, column 2 starts at 2 * 54 + 2 * 3
        // = 114.
        assertEquals(324, preset.viewIDs.length);
        assertEquals(324, preset.viewExpandState.length);
        // Folder row 2, column 2, slot 0 and slot 1; folder row 3, column 3, slot 0.
        assertEquals(TTSUIViewID.ID_Theme_V_KiwoomJumun, preset.viewIDs[2 * 54 + 2 * 3]);
        assertEquals(TTSUIViewID.ID_Theme_V_TimeJumun, preset.viewIDs[2 * 54 + 2 * 3 + 1]);
        assertEquals(TTSUIViewID.ID_Theme_V_JijungGeja, preset.viewIDs[3 * 54 + 3 * 3]);
        // The last default screen set carries no preset.
        assertNull(TTSUIViewInfo.getDefaultScreenSetInfo(TTSUIViewInfo.getCntScreenSet() - 1).preset);
    }
}

/*
 * Tests ThemeManager on a themedata folder under the app's files dir. A fresh manager offers only
 * the default theme. addTheme moves a written theme file into place, and setCurrentThemeIndex
 * switches which file answers getColor and getThemeParameter. A second manager built on the same
 * folder sees the first one's list and current theme. writeDownload makes the small theme files
 * these tests install.
 */
package kr.co.prilevio.kiwoomherot.manager.Theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Theme switching and removal: the installed list, the current theme and its data survive a new
 * manager, and lookups follow the current theme's file, the shipped one for the default theme.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThemeManagerTest {

    private Context context;
    private File dataDir;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Every manager in a test gets this same path, which is how a second manager can read what
        // the first one saved.
        dataDir = new File(context.getFilesDir(), "themedata");
        dataDir.mkdirs();
    }

    /** A theme file as ResourceManager reads it: no images, one colour and one key/value string. */
    private String writeDownload(String name, int color, String keyValue) throws IOException {
        // US-ASCII keeps the byte length equal to the character count, which the length field
        // written below relies on.
        byte[] str = keyValue.getBytes(StandardCharsets.US_ASCII);
        // Seven header ints (three counts and two pairs) take 28 bytes, then 4 bytes of colour and
        // then the string: "KEY_CHART_STYLE,2" gives 28 + 4 + 17 = 49 bytes. The offsets count
        // from the end of the header, so the colour sits at 0 and the string at 4, right after it.
        ByteBuffer buf = ByteBuffer.allocate(28 + 4 + str.length).order(ByteOrder.LITTLE_ENDIAN);
        buf.putInt(0).putInt(1).putInt(1);          // images, colours, strings
        buf.putInt(0).putInt(4);                    // colour: offset 0, type 4
        buf.putInt(4).putInt(str.length);           // string: offset 4, length
        buf.putInt(color);
        buf.put(str);
        File file = new File(dataDir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(buf.array());
        }
        // addTheme takes this path and moves the file away from it.
        return file.getPath();
    }

    @Test
    public void freshInstallAnswersFromTheShippedDefaultTheme() {
        ThemeManager tm = new ThemeManager(context, dataDir.getPath());
        // With no theme installed, these colours come from the shipped default theme. Alpha 0xFF
        // means opaque, and the second, different colour shows the lookup is not a constant.
        int text = tm.getColor(Res.color.cm_lst_data_text);
        assertEquals(0xFF, Color.alpha(text));
        assertNotEquals(text, tm.getColor(Res.color.cm_lst_data_even_bg));
        assertTrue(tm.getDrawable(Res.drawable.background) instanceof BitmapDrawable);
    }

    @Test
    public void addedThemeIsKeptAndSwitchingLoadsItsData() throws IOException {
        ThemeManager tm = new ThemeManager(context, dataDir.getPath());
        assertEquals(1, tm.getNumberOfTheme());
        assertTrue(tm.isDefaultTheme(tm.getCurrentThemeID()));
        // Res._THEME_RES_BASE is answered from the first colour of the current theme's file, which
        // is the one colour writeDownload writes.
        int defaultColor = tm.getColor(Res._THEME_RES_BASE);

        String download = writeDownload("download.tmp", 0xFF112233, "KEY_CHART_STYLE,2");
        // The last argument false adds the theme without making it current, so the index stays 0
        // and the default colour still answers.
        tm.addTheme("blue", "Blue", 3, download, false);
        assertEquals(2, tm.getNumberOfTheme());
        assertEquals(0, tm.getCurrentThemeIndex());
        assertFalse("the download is moved to the theme's own file", new File(download).exists());
        assertEquals(defaultColor, tm.getColor(Res._THEME_RES_BASE));

        tm.setCurrentThemeIndex(tm.getIndexFromThemeID("blue"));
        assertEquals(0xFF112233, tm.getColor(Res._THEME_RES_BASE));
        assertEquals("2", tm.getThemeParameter(ResourceKey.KEY_CHART_STYLE));
        assertEquals(0, tm.getColor(0));            // top nibble 0: not a theme ID

        // The new manager reads the saved list back, including the revision 3 passed to addTheme
        // and the current theme "blue".
        ThemeManager again = new ThemeManager(context, dataDir.getPath());
        assertEquals("blue", again.getCurrentThemeID());
        assertEquals(3, again.getCurrentThemeInfo().nRevision);
        assertEquals(0xFF112233, again.getColor(Res._THEME_RES_BASE));

        // The default theme holds no KEY_CHART_STYLE parameter, so switching back makes the lookup
        // null.
        again.setCurrentThemeIndex(0);
        assertNull(again.getThemeParameter(ResourceKey.KEY_CHART_STYLE));
    }

    @Test
    public void updateReplacesTheInstalledThemeAndReloadsIt() throws IOException {
        ThemeManager tm = new ThemeManager(context, dataDir.getPath());
        // Passing true makes the new theme current at once.
        tm.addTheme("blue", "Blue", 1, writeDownload("d1.tmp", 0xFF000001, "A,1"), true);
        assertEquals("blue", tm.getCurrentThemeID());

        // The same ID "blue" replaces the installed entry instead of adding one: the count stays
        // 2, the revision becomes 2, and the current theme's colour reloads to 0xFF000002.
        tm.addTheme("blue", "Blue", 2, writeDownload("d2.tmp", 0xFF000002, "A,2"), false);
        assertEquals(2, tm.getNumberOfTheme());
        assertEquals(2, tm.getThemeInfo(1).nRevision);
        assertEquals(0xFF000002, tm.getColor(Res._THEME_RES_BASE));
    }

    @Test
    public void removalKeepsTheDefaultAndMovesTheCurrentIndex() throws IOException {
        ThemeManager tm = new ThemeManager(context, dataDir.getPath());
        int text = tm.getColor(Res.color.cm_lst_data_text);
        tm.addTheme("a", "A", 1, writeDownload("a.tmp", 1, "A,1"), false);
        tm.addTheme("b", "B", 1, writeDownload("b.tmp", 2, "B,2"), false);
        // Index 2 is "b": the default is 0, "a" 1 and "b" 2.
        tm.setCurrentThemeIndex(2);

        // Removing index 0, the default theme, is refused, so all three stay.
        tm.removeTheme(0);
        assertEquals(3, tm.getNumberOfTheme());

        tm.removeTheme(1);                          // before the current one
        // Removing a theme before the current one lowers the current index from 2 to 1, so it
        // still points at "b".
        assertEquals(1, tm.getCurrentThemeIndex());
        assertEquals("b", tm.getCurrentThemeID());
        // A theme's own file is named by its ID plus THEME_DAT_EXT, and it is deleted along with
        // the theme.
        assertFalse(new File(dataDir, "a" + ThemeManager.THEME_DAT_EXT).exists());

        tm.removeTheme(1);                          // the current one
        // With the current theme gone, the index falls back to the default, and colours match
        // those read before any theme was added.
        assertEquals(0, tm.getCurrentThemeIndex());
        assertEquals(text, tm.getColor(Res.color.cm_lst_data_text));
        // The removals are saved, so a fresh manager finds only the default theme.
        assertEquals(1, new ThemeManager(context, dataDir.getPath()).getNumberOfTheme());
        assertEquals(-1, tm.getIndexFromThemeID("b"));
    }
}

package kr.co.prilevio.kiwoomherot.manager.Theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.DrawableFactory;

/**
 * Keeps the list of installed themes and the current one, and answers the theme lookups of the
 * whole program from it. The built-in default theme always sits at index 0; downloaded themes
 * (ThemeDownloadManager) follow in the order they were added. The list and the current theme are
 * kept in SharedPreferences, and each theme's data file (read by ResourceManager) lies in the
 * theme data folder; the default theme's file ships in the app's assets and is copied there on
 * first use.
 *
 * Resource IDs with the top nibble Res._THEME_RES_BASE come from the current theme's file (by
 * the ID's low 28 bits); other IDs find nothing.
 */
public class ThemeManager
{
	public static final String DEFAULT_THEME_ID = "DEFAULT";
	public static final String DEFAULT_THEME_NAME = "\uae30\ubcf8";
	public static final String DEFAULT_THEME_DAT_NAME = "default.dat";
	public static final String THEME_DAT_EXT = ".dat";

	public static final String PREFS_NAME = "theme_list";
	public static final String KEY_COUNT = "count";
	public static final String KEY_CURRENT_ID = "current";
	public static final String KEY_ID = "id";
	public static final String KEY_NAME = "name";
	public static final String KEY_REVISION = "revision";
	public static final String KEY_DAT_NAME = "dat";

	/** Stand-ins shown for the default theme, which has no downloaded thumbnail or screenshot. */
	public static final int DEFAULT_THUMBNAIL_COLOR = Color.rgb(70, 110, 170);
	public static final int DEFAULT_SCREENSHOT_COLOR = Color.rgb(40, 60, 90);

	public ArrayList<ThemeInfo> m_arrThemeInfo = new ArrayList<ThemeInfo>();
	public int m_nCurrentThemeIndex = 0;
	public ResourceManager m_resourceManager = new ResourceManager();
	public SharedPreferences m_prefs;
	public String m_strDataPath;

	public ThemeManager()
	{
		this(App.getInstance().getMainStartActivity(), ThemeDownloadManager.getThemeDataPath());
	}

	/**
	 * @param context	owner of the SharedPreferences holding the list
	 * @param strDataPath	folder of the theme data files
	 */
	public ThemeManager(Context context, String strDataPath)
	{
		m_strDataPath = strDataPath;
		m_prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

		loadThemeList();

		File fileDefault = new File(getDatPath(DEFAULT_THEME_DAT_NAME));
		if (fileDefault.exists() == false) {
			fileDefault.getParentFile().mkdirs();
			try (InputStream in = context.getAssets().open(DEFAULT_THEME_DAT_NAME)) {
				Files.copy(in, fileDefault.toPath());
			} catch (IOException e) {
				fileDefault.delete();
			}
		}
		m_resourceManager.initResource(getDatPath(getCurrentThemeInfo().strDatName), false);
	}

	private String getDatPath(String strDatName)
	{
		return m_strDataPath + File.separator + strDatName;
	}

	private void loadThemeList()
	{
		m_arrThemeInfo.clear();
		m_arrThemeInfo.add(new ThemeInfo(DEFAULT_THEME_ID, DEFAULT_THEME_NAME, 0, DEFAULT_THEME_DAT_NAME));

		int nCount = m_prefs.getInt(KEY_COUNT, 0);
		for (int i = 0; i < nCount; i++) {
			String strID = m_prefs.getString(KEY_ID + i, null);
			if (strID == null || isDefaultTheme(strID))
				continue;
			m_arrThemeInfo.add(new ThemeInfo(strID, m_prefs.getString(KEY_NAME + i, ""),
					m_prefs.getInt(KEY_REVISION + i, 0), m_prefs.getString(KEY_DAT_NAME + i, "")));
		}

		int nIndex = getIndexFromThemeID(m_prefs.getString(KEY_CURRENT_ID, DEFAULT_THEME_ID));
		m_nCurrentThemeIndex = (nIndex < 0) ? 0 : nIndex;
	}

	/** Writes the downloaded themes (index 1 on) and the current theme's ID. */
	private void saveThemeList()
	{
		SharedPreferences.Editor editor = m_prefs.edit();
		editor.clear();
		editor.putInt(KEY_COUNT, m_arrThemeInfo.size() - 1);
		for (int i = 1; i < m_arrThemeInfo.size(); i++) {
			ThemeInfo info = m_arrThemeInfo.get(i);
			editor.putString(KEY_ID + (i - 1), info.strID);
			editor.putString(KEY_NAME + (i - 1), info.strName);
			editor.putInt(KEY_REVISION + (i - 1), info.nRevision);
			editor.putString(KEY_DAT_NAME + (i - 1), info.strDatName);
		}
		editor.putString(KEY_CURRENT_ID, getCurrentThemeID());
		editor.commit();
	}

	/**
	 * Adds a downloaded theme, or replaces the installed theme with the same ID (an update). The
	 * downloaded file strDatPath is moved to the theme's own data file. An updated current theme
	 * is reloaded at once; bSetCurrent also makes the theme current.
	 */
	public void addTheme(String strID, String strName, int nRevision, String strDatPath, boolean bSetCurrent)
	{
		if (strID == null || isDefaultTheme(strID))
			return;

		String strDatName = strID + THEME_DAT_EXT;
		File fileDest = new File(getDatPath(strDatName));
		File fileSrc = new File(strDatPath);
		if (fileSrc.getAbsolutePath().equals(fileDest.getAbsolutePath()) == false) {
			fileDest.delete();
			if (fileSrc.renameTo(fileDest) == false)
				return;
		}

		ThemeInfo info = new ThemeInfo(strID, strName, nRevision, strDatName);
		int nIndex = getIndexFromThemeID(strID);
		if (nIndex >= 0)
			m_arrThemeInfo.set(nIndex, info);
		else {
			m_arrThemeInfo.add(info);
			nIndex = m_arrThemeInfo.size() - 1;
		}

		if (bSetCurrent || nIndex == m_nCurrentThemeIndex)
			setCurrentThemeIndex(nIndex);
		else
			saveThemeList();
	}

	/**
	 * Removes a downloaded theme and its data file. The default theme (index 0) stays. Removing
	 * the current theme falls back to the default one; themes after the removed one move up.
	 */
	public void removeTheme(int nIndex)
	{
		if (nIndex <= 0 || nIndex >= m_arrThemeInfo.size())
			return;

		ThemeInfo info = m_arrThemeInfo.remove(nIndex);
		new File(getDatPath(info.strDatName)).delete();

		if (nIndex == m_nCurrentThemeIndex)
			setCurrentThemeIndex(0);
		else {
			if (nIndex < m_nCurrentThemeIndex)
				m_nCurrentThemeIndex--;
			saveThemeList();
		}
	}

	/** Makes theme nIndex current: its data is loaded before this returns, and the choice kept. */
	public void setCurrentThemeIndex(int nIndex)
	{
		if (nIndex < 0 || nIndex >= m_arrThemeInfo.size())
			return;

		m_nCurrentThemeIndex = nIndex;
		m_resourceManager.onChangeTheme(getDatPath(m_arrThemeInfo.get(nIndex).strDatName), false);
		saveThemeList();
	}

	public int getCurrentThemeIndex()
	{
		return m_nCurrentThemeIndex;
	}

	public ThemeInfo getCurrentThemeInfo()
	{
		return m_arrThemeInfo.get(m_nCurrentThemeIndex);
	}

	public String getCurrentThemeID()
	{
		return getCurrentThemeInfo().strID;
	}

	public ArrayList<ThemeInfo> getThemeInfoList()
	{
		return m_arrThemeInfo;
	}

	public int getNumberOfTheme()
	{
		return m_arrThemeInfo.size();
	}

	public ThemeInfo getThemeInfo(int nIndex)
	{
		if (nIndex < 0 || nIndex >= m_arrThemeInfo.size())
			return null;
		return m_arrThemeInfo.get(nIndex);
	}

	public String getThemeID(int nIndex)
	{
		ThemeInfo info = getThemeInfo(nIndex);
		return (info != null) ? info.strID : null;
	}

	/** Index of the installed theme with this ID, or -1. */
	public int getIndexFromThemeID(String strID)
	{
		for (int i = 0; i < m_arrThemeInfo.size(); i++) {
			if (m_arrThemeInfo.get(i).strID.equals(strID))
				return i;
		}
		return -1;
	}

	public boolean isDefaultTheme(String strID)
	{
		return DEFAULT_THEME_ID.equals(strID);
	}

	public Drawable getDefaultThemeThumbnailDrawable()
	{
		return new ColorDrawable(DEFAULT_THUMBNAIL_COLOR);
	}

	public Drawable getDefaultThemeScreenshotDrawable()
	{
		return new ColorDrawable(DEFAULT_SCREENSHOT_COLOR);
	}

	private boolean isThemeResID(int nResID)
	{
		return (nResID & Res.MASK_RES_BASE) == Res._THEME_RES_BASE;
	}

	public Drawable getDrawable(int nResID)
	{
		if (isThemeResID(nResID))
			return m_resourceManager.getDrawable(nResID & Res.MASK_RES_ID);
		return DrawableFactory.createRectDrawable(0);
	}

	public int getColor(int nResID)
	{
		if (isThemeResID(nResID))
			return m_resourceManager.getColor(nResID & Res.MASK_RES_ID);
		return 0;
	}

	public String getThemeParameter(String strKeyName)
	{
		return m_resourceManager.getParameter(strKeyName);
	}
}

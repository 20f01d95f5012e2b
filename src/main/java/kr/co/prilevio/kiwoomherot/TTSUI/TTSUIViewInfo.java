package kr.co.prilevio.kiwoomherot.TTSUI;

import android.graphics.drawable.Drawable;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.TTSUI.inc.TTSUIViewID;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.proto.App;

/**
 * The static screen catalogue. For a grid screen ID (TTSUIViewID.ID_Theme_V_*) it gives the class
 * that TTSUIChildFrameWnd.LoadChildView creates by reflection, the names shown for it, its
 * thumbnail, category and expand rules. It also holds the default screen sets and the presets.
 * Only screens whose classes exist in the program are listed; any other ID has no class, so its
 * frame stays empty.
 */
public class TTSUIViewInfo
{
	/** Package of the grid screens (theme 1, the high 16 bits of a V ID). */
	public static final String PACKAGE_THEME_V = "kr.co.prilevio.kiwoomherot.Subviews.Theme";

	public static final int THEME_ID_V = 1;

	/** Number of screen sets that have a default (TTSUIScreenSetManager keeps at most 3). */
	public static final int CNT_SCREENSET = 3;

	public static final char EXPAND_ALL = (char)(TTSUIViewID.FLAG_VIEWEXPAND_VERTICAL | TTSUIViewID.FLAG_VIEWEXPAND_HORIZONTAL | TTSUIViewID.FLAG_VIEWEXPAND_MAX);

	/** One catalogue entry. */
	public static class ViewEntry
	{
		public final int nViewID;
		public final String strClassName;
		public final String strTitleName;
		public final String strShortName;
		public final int nThumbnailResID;
		public final boolean bNotSupport1x1;
		public final char cExpandFlag;
		public final boolean bNeedSettingButton;

		public ViewEntry(int nViewID, String strClassName, String strTitleName, String strShortName, int nThumbnailResID,
				boolean bNotSupport1x1, char cExpandFlag, boolean bNeedSettingButton)
		{
			this.nViewID = nViewID;
			this.strClassName = strClassName;
			this.strTitleName = strTitleName;
			this.strShortName = strShortName;
			this.nThumbnailResID = nThumbnailResID;
			this.bNotSupport1x1 = bNotSupport1x1;
			this.cExpandFlag = cExpandFlag;
			this.bNeedSettingButton = bNeedSettingButton;
		}
	}

	public static final ViewEntry[] s_arrViews = {
		new ViewEntry(TTSUIViewID.ID_Theme_V_KiwoomJumun, "Theme_V_KiwoomJumun", "\uc8fc\ubb38", "\uc8fc\ubb38",
				Res.drawable.icon_kiwoom_jumun, false, EXPAND_ALL, true),
		new ViewEntry(TTSUIViewID.ID_Theme_V_TimeJumun, "Theme_V_TimeJumun", "\uc2dc\uac04\uc8fc\ubb38", "\uc2dc\uac04\uc8fc\ubb38",
				Res.drawable.icon_time_jumun, false, EXPAND_ALL, true),
		new ViewEntry(TTSUIViewID.ID_Theme_V_IljiChart, "Theme_V_IljiChart", "\uc77c\uc9c0\ucc28\ud2b8", "\uc77c\uc9c0\ucc28\ud2b8",
				Res.drawable.icon_blank, false, EXPAND_ALL, false),
		new ViewEntry(TTSUIViewID.ID_Theme_V_JijungGeja, "Theme_V_JijungGeja", "\uc9c0\uc815\uacc4\uc88c", "\uc9c0\uc815\uacc4\uc88c",
				Res.drawable.icon_blank, false, EXPAND_ALL, false),
		new ViewEntry(TTSUIViewID.ID_Theme_V_Deposit, "Theme_V_Deposit", "\uc785\uae08", "\uc785\uae08",
				Res.drawable.icon_deposit, false, EXPAND_ALL, false),
		new ViewEntry(TTSUIViewID.ID_Theme_V_Withdraw, "Theme_V_Withdraw", "\ucd9c\uae08", "\ucd9c\uae08",
				Res.drawable.icon_withdraw, false, EXPAND_ALL, false),
	};

	/** Small-cell background of each TTSUIViewInfo_Tables category; index 5 is for no category. */
	public static final int[] s_arrCategoryColor = { 0xFF4A78C2, 0xFFC2564A, 0xFF4AA36B, 0xFF8A5FB0, 0xFFC29A3A, 0xFF8C8C8C };

	/**
	 * Default layouts, each a list of { folder row, folder column, slot, view ID }. The screens
	 * sit in the 2x2 window at rows and columns 2..3, where LoadPreset leaves the scroll position.
	 */
	private static final int[][][] s_arrPresetLayout = {
		{
			{ 2, 2, 0, TTSUIViewID.ID_Theme_V_KiwoomJumun }, { 2, 2, 1, TTSUIViewID.ID_Theme_V_TimeJumun },
			{ 2, 3, 0, TTSUIViewID.ID_Theme_V_IljiChart },
			{ 3, 2, 0, TTSUIViewID.ID_Theme_V_Deposit }, { 3, 2, 1, TTSUIViewID.ID_Theme_V_Withdraw },
			{ 3, 3, 0, TTSUIViewID.ID_Theme_V_JijungGeja },
		},
		{
			{ 2, 2, 0, TTSUIViewID.ID_Theme_V_Deposit },
			{ 2, 3, 0, TTSUIViewID.ID_Theme_V_Withdraw },
			{ 3, 2, 0, TTSUIViewID.ID_Theme_V_JijungGeja },
			{ 3, 3, 0, TTSUIViewID.ID_Theme_V_KiwoomJumun },
		},
	};

	private static TTSPresetInfo[] s_arrPresetInfo = null;

	private static ViewEntry findView(int id)
	{
		for (ViewEntry entry : s_arrViews) {
			if (entry.nViewID == id)
				return entry;
		}
		return null;
	}

	public static String getClassName(int id)
	{
		ViewEntry entry = findView(id);
		return (entry != null) ? entry.strClassName : null;
	}

	/** The high 16 bits of an ID: 0 for the left-panel S screens, 1 for the grid V screens. */
	public static int getThemeID(int id)
	{
		return id >>> 16;
	}

	/** Only the grid screens are created by name; other themes have no package. */
	public static String getPackageName(int themeID)
	{
		return (themeID == THEME_ID_V) ? PACKAGE_THEME_V : null;
	}

	/**
	 * The ID of the same screen under another theme. Theme 0 keeps the ID as it is stored, so
	 * loading a screen set never rewrites its grid.
	 */
	public static int getViewIDByTheme(int id, int theme)
	{
		if (theme <= 0)
			return id;
		return (theme << 16) | (id & 0xFFFF);
	}

	/**
	 * Index of a screen among the TotalViewConutPerTheme (55) temporary-view slots: the low 16
	 * bits of a V ID run from 9 to 56, so V IDs give 0..47. Anything outside gives 0.
	 */
	public static int getViewIndex(int id)
	{
		int nIndex = (id & 0xFFFF) - 9;
		if (nIndex < 0 || nIndex >= TTSUIViewID.TotalViewConutPerTheme)
			return 0;
		return nIndex;
	}

	public static String getTitleName(int id)
	{
		ViewEntry entry = findView(id);
		return (entry != null) ? entry.strTitleName : "";
	}

	public static String getShortName(int id)
	{
		ViewEntry entry = findView(id);
		return (entry != null) ? entry.strShortName : "";
	}

	/** The screen's icon from the current theme; iconType only changes how callers frame it. */
	public static Drawable getThumbnailDrawable(int id, int iconType)
	{
		ViewEntry entry = findView(id);
		return App.getInstance().getThemeManager().getDrawable(entry != null ? entry.nThumbnailResID : Res.drawable.icon_blank);
	}

	/** Category index in TTSUIViewInfo_Tables, or -1 for a screen the catalogue does not offer. */
	public static int getCategoryID(int id)
	{
		for (int i = 0; i < TTSUIViewInfo_Tables.viewIDs.length; i++) {
			for (int nViewID : TTSUIViewInfo_Tables.viewIDs[i]) {
				if (nViewID == id)
					return i;
			}
		}
		return -1;
	}

	public static int getCategoryColor(int id)
	{
		int nCategory = getCategoryID(id);
		if (nCategory < 0)
			nCategory = s_arrCategoryColor.length - 1;
		return s_arrCategoryColor[nCategory];
	}

	public static boolean isNotSupport1x1(int id)
	{
		ViewEntry entry = findView(id);
		return entry != null && entry.bNotSupport1x1;
	}

	/** FLAG_VIEWEXPAND_* bits: 1 double height, 2 double width, 4 both. */
	public static char getExpandFlag(int id)
	{
		ViewEntry entry = findView(id);
		return (entry != null) ? entry.cExpandFlag : (char)TTSUIViewID.FLAG_VIEWEXPAND_NONE;
	}

	public static boolean isNeedSettingButton(int id)
	{
		ViewEntry entry = findView(id);
		return entry != null && entry.bNeedSettingButton;
	}

	public static int getCntScreenSet()
	{
		return CNT_SCREENSET;
	}

	/**
	 * Preset i as LoadPreset reads it: 324 view IDs and expand states laid out as an 18 x 18 grid
	 * in which each folder is a 3 x 3 block. Null for an index with no preset.
	 */
	public static synchronized TTSPresetInfo getPresetInfo(int i)
	{
		if (i < 0 || i >= s_arrPresetLayout.length)
			return null;

		if (s_arrPresetInfo == null)
			s_arrPresetInfo = new TTSPresetInfo[s_arrPresetLayout.length];

		if (s_arrPresetInfo[i] == null) {
			int[] viewIDs = new int[324];
			char[] viewExpandState = new char[324];

			for (int[] item : s_arrPresetLayout[i]) {
				int nIndex = item[0] * 54 + item[1] * 3 + (item[2] / 3) * 18 + (item[2] % 3);
				viewIDs[nIndex] = item[3];
				viewExpandState[nIndex] = (char)TTSUIViewID.FLAG_VIEWEXPAND_NONE;
			}
			s_arrPresetInfo[i] = new TTSPresetInfo(getScreenSetName(i), 324, viewIDs, viewExpandState);
		}
		return s_arrPresetInfo[i];
	}

	/**
	 * Default screen set i: its title and its preset. Sets past the presets start empty (null
	 * preset).
	 */
	public static TTSScreenSetInfo getDefaultScreenSetInfo(int i)
	{
		return new TTSScreenSetInfo(getScreenSetName(i), getPresetInfo(i));
	}

	/** The numbered title TTSUIScreenSetManager gives a screen set, numbered from 1. */
	private static String getScreenSetName(int i)
	{
		return String.format(const_.S4(11770), (i + 1));
	}
}

package kr.co.prilevio.kiwoomherot.TTSUI;

import kr.co.prilevio.kiwoomherot.TTSUI.inc.TTSUIViewID;

/**
 * The edit panel's screen catalogue: five categories (Theme_SubViewMenuCategory index 0..4), each
 * with its name and the grid screens it offers. Only screens whose classes exist are listed, and
 * TTSUIViewInfo.getCategoryID reads the category of a screen back from here.
 */
public class TTSUIViewInfo_Tables
{
	public static final int CATEGORY_JUMUN = 0;
	public static final int CATEGORY_SISE = 1;
	public static final int CATEGORY_CHART = 2;
	public static final int CATEGORY_GEJA = 3;
	public static final int CATEGORY_BANKING = 4;

	public static final String[] szName = { "\uc8fc\ubb38", "\uc2dc\uc138", "\ucc28\ud2b8", "\uacc4\uc88c", "\uc785\ucd9c\uae08" };

	public static final int[][] viewIDs = {
		{ TTSUIViewID.ID_Theme_V_KiwoomJumun, TTSUIViewID.ID_Theme_V_TimeJumun },
		{ },
		{ TTSUIViewID.ID_Theme_V_IljiChart },
		{ TTSUIViewID.ID_Theme_V_JijungGeja },
		{ TTSUIViewID.ID_Theme_V_Deposit, TTSUIViewID.ID_Theme_V_Withdraw },
	};

	public static final int[] cntView = { viewIDs[0].length, viewIDs[1].length, viewIDs[2].length, viewIDs[3].length, viewIDs[4].length };
}

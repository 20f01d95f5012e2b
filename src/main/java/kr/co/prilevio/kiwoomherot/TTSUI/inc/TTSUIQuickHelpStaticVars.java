/*
 * Static lookup tables that tie each quick-help view to its screen id, its display name and the
 * help articles shown for it. A view index (a TTSUIQuickHelpID V_ value) selects the same row in
 * _qhViewID[0], _qhViewName, _qhArticleCnt and _qhArticle. Each article id taken from _qhArticle
 * then indexes _qhArticleName and _qhArticleHtmlName. The arrays are parallel, so their lengths
 * and orders must stay in step with _cntQhViews and _cntQhArticles.
 */
package kr.co.prilevio.kiwoomherot.TTSUI.inc;

import com.cyvinix.const_;

public class TTSUIQuickHelpStaticVars
{
	/**
	 * Length of every per-view table: _qhViewID[0], _qhViewName, _qhArticleCnt and _qhArticle each
	 * hold 21 entries.
	 */
	public static final int _cntQhViews = 21;
	/**
	 * This array has one row only, so read it as _qhViewID[0][view]. Each value equals an
	 * ID_Theme_V_ constant in TTSUIViewID; for example, index 0 is 65545, which is
	 * ID_Theme_V_Hoga.
	 */
	public static final int[][] _qhViewID = { { 65545, 65554, 65556, 65560, 65572, 65548, 65558, 65559, 65557,
			65581, 65580, 65546, 65547, 65551, 65570, 65565, 65566, 65567, 65568, 65585, 65571 } };
	/**
	 * Entries come from const_.S4 with the consecutive arguments 11914 to 11934, one per view in
	 * V_ order.
	 */
	public static final String[] _qhViewName = { const_.S4(11914),	const_.S4(11915), const_.S4(11916),	
		const_.S4(11917), const_.S4(11918),
		const_.S4(11919), const_.S4(11920),	const_.S4(11921), const_.S4(11922),
		const_.S4(11923),	const_.S4(11924),	const_.S4(11925),	const_.S4(11926),
		const_.S4(11927),	const_.S4(11928),	const_.S4(11929),	const_.S4(11930),
		const_.S4(11931),	const_.S4(11932),	const_.S4(11933),	const_.S4(11934)
	};
	/**
	 * Length of both per-article name tables. It also equals the sum of _qhArticleCnt:
	 * 4+5+1+1+2+1+2+1+3+2+3+2+1+1+2+1+1+1+1+3+1 = 39.
	 */
	public static final int _cntQhArticles = 39;
	/**
	 * Entry n equals the length of _qhArticle_n, so the two must change together.
	 */
	public static final int[] _qhArticleCnt = { 4, 5, 1, 1, 2, 1, 2, 
		1, 3, 2, 3, 2, 1, 1, 2, 1, 1, 1, 1, 3, 1 };
	/**
	 * Indexed by A_ id. Entries 0 to 21 come from const_.S4 with arguments 11935 to 11956, and
	 * entries 22 to 38 are literal strings, 39 in all.
	 */
	public static final String[] _qhArticleName = { const_.S4(11935), const_.S4(11936), const_.S4(11937),
		const_.S4(11938), const_.S4(11939), const_.S4(11940), const_.S4(11941), const_.S4(11942),
		const_.S4(11943), const_.S4(11944), const_.S4(11945), const_.S4(11946), const_.S4(11947),
		const_.S4(11948), const_.S4(11949), const_.S4(11950), const_.S4(11951), const_.S4(11952),
		const_.S4(11953), const_.S4(11954), const_.S4(11955), const_.S4(11956),
		"\ucd9c\uae08", "\uc5f0\uacc4\uc740\ud589", "\uc608\uc2dc\uacc4\uc88c", "\uccb4\uacb0\uac15\ub3c4",
		"\uc77c\uc790\ubcc4", "\uac70\ub798\uc6d0", "\ud22c\uc790\uc790\ubcc4\ub9e4\ub9e4",
		"\uc2dc\uc7a5\ud22c\uc790\uc790\ubcc4", "\uc678\uad6d\uc778/\uae30\uad00", "\uc8fc\uc2dd\uaddc\ubaa8",
		"\uc870\uac74\uac80\uc0c9", "\uc2dc\uc138\ubd84\uc11d", "\uc21c\uc704\uac80\uc0c9",
		" \uc870\uae30\uc885\ub8cc ELW ", "KO\uc811\uadfc\ub3c4",
		"KO\ubc30\ub9ac\uc5b4", "\ud504\ub85c\uadf8\ub7a8\ub9e4\ub9e4" 
	};
	/**
	 * Indexed by A_ id, like _qhArticleName. The literal entries follow the form
	 * V_<view>_A_<article>; for example, index 22 is V_Withdraw_A_Withdraw, matching A_Withdraw =
	 * 22.
	 */
	public static final String[] _qhArticleHtmlName = { const_.S4(11957), const_.S4(11958), const_.S4(11959),
		const_.S4(11960), const_.S4(11961), const_.S4(11962), const_.S4(11963), const_.S4(11964),
		const_.S4(11965), const_.S4(11966), const_.S4(11967), const_.S4(11968), const_.S4(11969),
		const_.S4(11970), const_.S4(11971), const_.S4(11972), const_.S4(11973), const_.S4(11974),
		const_.S4(11975), const_.S4(11976), const_.S4(11977),
		const_.S4(11978), "V_Withdraw_A_Withdraw", "V_Withdraw_A_WithdrawRelatedBank",
		"V_Withdraw_A_Kiwoom", "V_CheGyul_A_ChegyulGangdo", "V_CheGyul_A_DayChegyul",
		"V_GeoRaeWon_A_GeoRaeWon", "V_TuJaJa_A_TuJaJa", "V_TujajaDonghyang_A_TujajaDonghyang",
		"V_TujajaDonghyang_A_foreignorg", "V_JongmokBunryuUpjong_A_Daehyungju",
		"V_JogeonSearch_A_JogeonSearch", "V_SiseBunseok_A_SiseBunseok",
		"V_SunweeSearch_A_SunweeSearch", "V_JogiJongryo_A_JogiJongryo_elw",
		"V_JogiJongryo_A_JogiJongryo_ko", "V_JogiJongryo_A_JogiJongryo_kobarrier",
		"V_ProgramMeme_A_ProgramMeme" };
	/**
	 * Each _qhArticle_n lists the A_ ids of view n in order. Taken together, the groups cover
	 * every id from 0 to 38 exactly once.
	 */
	public static final int[] _qhArticle_0 = { TTSUIQuickHelpID.A_Hoga,
		TTSUIQuickHelpID.A_Janryang, TTSUIQuickHelpID.A_Biyong,
		TTSUIQuickHelpID.A_Lp };
	public static final int[] _qhArticle_1 = { TTSUIQuickHelpID.A_PriceUnit,
		TTSUIQuickHelpID.A_JumunKind, TTSUIQuickHelpID.A_SooryangUnit,
		TTSUIQuickHelpID.A_CashGubun, TTSUIQuickHelpID.A_Misu };
	public static final int[] _qhArticle_2 = { TTSUIQuickHelpID.A_TimeJumun };
	public static final int[] _qhArticle_3 = { TTSUIQuickHelpID.A_YeSuGeum };
	public static final int[] _qhArticle_4 = { TTSUIQuickHelpID.A_JisuInfo,
		TTSUIQuickHelpID.A_ForeignJisu };
	public static final int[] _qhArticle_5 = { TTSUIQuickHelpID.A_JongmokInfo };
	public static final int[] _qhArticle_6 = { TTSUIQuickHelpID.A_JangoColumn,
		TTSUIQuickHelpID.A_ByulHab };
	public static final int[] _qhArticle_7 = { TTSUIQuickHelpID.A_AllCancel };
	public static final int[] _qhArticle_8 = { TTSUIQuickHelpID.A_BongChart,
		TTSUIQuickHelpID.A_BojoJipyo, TTSUIQuickHelpID.A_HoldingPopup };
	public static final int[] _qhArticle_9 = {
		TTSUIQuickHelpID.A_Deposit,
		TTSUIQuickHelpID.A_DepositRelatedBank };
	public static final int[] _qhArticle_10 = {
		TTSUIQuickHelpID.A_Withdraw,
		TTSUIQuickHelpID.A_WithdrawRelatedBank,
		TTSUIQuickHelpID.A_Kiwoom };
	public static final int[] _qhArticle_11 = {
		TTSUIQuickHelpID.A_ChegyulGangdo,
		TTSUIQuickHelpID.A_DayChegyul };
	public static final int[] _qhArticle_12 = { TTSUIQuickHelpID.A_GeoRaeWon };
	public static final int[] _qhArticle_13 = { TTSUIQuickHelpID.A_TuJaJa };
	public static final int[] _qhArticle_14 = { TTSUIQuickHelpID.A_TujajaDonghyang,
		TTSUIQuickHelpID.A_foreignorg };
	public static final int[] _qhArticle_15 = { TTSUIQuickHelpID.A_Daehyungju };
	public static final int[] _qhArticle_16 = { TTSUIQuickHelpID.A_JogeonSearch };
	public static final int[] _qhArticle_17 = { TTSUIQuickHelpID.A_SiseBunseok };
	public static final int[] _qhArticle_18 = { TTSUIQuickHelpID.A_SunweeSearch };
	public static final int[] _qhArticle_19 = { TTSUIQuickHelpID.A_JogiJongryo_elw,
		TTSUIQuickHelpID.A_JogiJongryo_ko, TTSUIQuickHelpID.A_JogiJongryo_kobarrier };
	public static final int[] _qhArticle_20 = { TTSUIQuickHelpID.A_ProgramMeme };
	/**
	 * Row n is the article group of view n. For example, _qhArticle[TTSUIQuickHelpID.V_Withdraw]
	 * is _qhArticle_10, which holds ids 22, 23 and 24.
	 */
	public static final int[][] _qhArticle = { _qhArticle_0, _qhArticle_1,
		_qhArticle_2, _qhArticle_3, _qhArticle_4, _qhArticle_5, _qhArticle_6,
		_qhArticle_7, _qhArticle_8, _qhArticle_9, _qhArticle_10, _qhArticle_11,
		_qhArticle_12, _qhArticle_13, _qhArticle_14, _qhArticle_15,
		_qhArticle_16, _qhArticle_17, _qhArticle_18, _qhArticle_19,
		_qhArticle_20 };
	/**
	 * Ends in a slash, so a relative name can be appended directly.
	 */
	public static final String _urlPrefix = "https://www.securities.example/m/mts/assets/std/html/ipadhelp/";
}

package unnamed;

import android.content.res.ColorStateList;

import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

/**
 * Text colours of the current theme for tab, radio, check and toggle buttons, the colour sibling of
 * {@link StateDrawableFactory#createSelector(int)}. A style id gives a list whose checked, selected
 * and pressed states take the "on" colour and every other state the "off" colour. The six public
 * names are the ones the screens call; they are one lookup.
 */
public class ColorUtil {
	private static final int[][] STATES = {
			{android.R.attr.state_checked},
			{android.R.attr.state_selected},
			{android.R.attr.state_pressed},
			{}
	};

	/** Theme colour ids {on, off} by style id; a style not listed gets the common button text. */
	static int[] themeColors(int id) {
		switch (id) {
			case 1:
				return new int[]{Res.color.db_menubar_popup_btn_sel_text, Res.color.db_menubar_popup_btn_unsel_text};
			case 2:
			case 5:
				return new int[]{Res.color.sv_cm_tab_on_text, Res.color.sv_cm_tab_off_text};
			case 3:
			case 21:
			case 22:
				return new int[]{Res.color.sv_cm_rgbtn_common_on_text, Res.color.sv_cm_rgbtn_common_off_text};
			case 4:
			case 29:
				return new int[]{Res.color.sv_tt_iche_btn_period_on_text, Res.color.sv_tt_iche_btn_period_off_text};
			case 6:
				return new int[]{Res.color.sv_oa_cm_tab_maesu_on_text, Res.color.sv_oa_cm_tab_off_text};
			case 7:
				return new int[]{Res.color.sv_oa_cm_tab_maedo_on_text, Res.color.sv_oa_cm_tab_off_text};
			case 8:
				return new int[]{Res.color.sv_oa_cm_tab_jungjung_on_text, Res.color.sv_oa_cm_tab_off_text};
			case 9:
				return new int[]{Res.color.sv_tt_iche_rgbtn_gubun_on_text, Res.color.sv_tt_iche_rgbtn_gubun_off_text};
			case 10:
			case 28:
				return new int[]{Res.color.sv_oa_cm_rgbtn_cash_credit_on_text, Res.color.sv_oa_cm_rgbtn_cash_credit_off_text};
			case 25:
			case 26:
				return new int[]{Res.color.sv_cm_lbl_common_text, Res.color.sv_cm_lbl_common_text};
			case 100:
				return new int[]{Res.color.db_menubar_btn_on_text, Res.color.db_menubar_btn_off_text};
			default:
				return new int[]{Res.color.sv_cm_btn_text, Res.color.sv_cm_btn_text};
		}
	}

	public static ColorStateList getColorStateList(int id) {
		ThemeManager tm = App.getInstance().getThemeManager();
		int[] ids = themeColors(id);
		int on = tm.getColor(ids[0]);
		int off = tm.getColor(ids[1]);
		return new ColorStateList(STATES, new int[]{on, on, on, off});
	}

	public static ColorStateList colorOf(int id) {
		return getColorStateList(id);
	}

	public static ColorStateList getColor(int id) {
		return getColorStateList(id);
	}

	public static ColorStateList getColorList(int id) {
		return getColorStateList(id);
	}

	public static ColorStateList getTextColor(int id) {
		return getColorStateList(id);
	}

	public static ColorStateList getThemeColor(int id) {
		return getColorStateList(id);
	}
}

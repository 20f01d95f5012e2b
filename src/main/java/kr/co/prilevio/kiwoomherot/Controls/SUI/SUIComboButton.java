/*
 * A combo button styled entirely at construction. It takes a background drawable and text color
 * from ThemeManager, sets size 15 for both the button text and its items, and left-aligns content
 * using PADDING_LEFT. PADDING_LEFT is a mutable static read only in init, so a change reaches only
 * combos built afterwards.
 */
package kr.co.prilevio.kiwoomherot.Controls.SUI;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIComboButton;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ViewUtil;

public class SUIComboButton extends LUIComboButton {
	static public int PADDING_LEFT = 15;

	public SUIComboButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		ThemeManager tm = App.getInstance().getThemeManager();
		Drawable dr = tm.getDrawable(268435606);

		setBackgroundDrawable(dr);

		setTextColor(tm.getColor(268435459));
		ViewUtil.applyTextSize(this, 15);
		setItemTextSize(15);
		setArrangeLeft(true, PADDING_LEFT);
	}
}

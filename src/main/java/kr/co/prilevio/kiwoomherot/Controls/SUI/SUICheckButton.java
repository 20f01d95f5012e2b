/*
 * Styles a check button by the style stored in m_iStyle, which the base initControlWithStyle sets.
 * It builds a state selector drawable and uses it either as an inset check mark or as the whole
 * background. initControlWithStyle applies the style with no insets. setButtonInset applies it
 * again with insets that move the mark.
 */
package kr.co.prilevio.kiwoomherot.Controls.SUI;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUICheckButton;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ViewUtil;
import unnamed.DrawableFactory;
import unnamed.StateDrawableFactory;

public class SUICheckButton extends LUICheckButton {
	static public final int STYLE_SUICheckButton_NORMAL = 0;
	static public final int STYLE_SUICheckButton_KWANSIM = 1;
	static public final int STYLE_SUICheckButton_TUJAJATODAY = 2;

	public SUICheckButton(Context context) {
		super(context);
	}


	public SUICheckButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public Object initControlWithStyle(int nStyle) {
		super.initControlWithStyle(nStyle);
		// Zero insets leave the NORMAL mark where it is and give the padding only its fixed part.
		initObject(0, 0, 0, 0);

        return this;
	}


	@Override
	public void initObject(int insetLeft, int insetTop, int insetRight, int insetBottom)
	{
        super.initObject(insetLeft, insetTop, insetRight, insetBottom);

        ThemeManager tm=App.getInstance().getThemeManager();

        StateListDrawable imgButton = null;
        InsetDrawable insetButton = null;

		switch (this.m_iStyle) {
		case STYLE_SUICheckButton_NORMAL:
			imgButton = StateDrawableFactory.createSelector(23);
			insetButton = new InsetDrawable(imgButton, insetLeft, insetTop, insetRight, insetBottom);
			setButtonDrawable(insetButton);

			// Left padding is the inset plus 20, so the text moves along with the shifted mark.
			// Top, right and bottom padding are reset to 0.
			setPadding(insetLeft + 20, 0, 0, 0);
			break;
		case STYLE_SUICheckButton_KWANSIM:
			imgButton = StateDrawableFactory.createSelector(33);

			// No visible check mark here: a transparent rectangle takes the button slot and the
			// selector becomes the background. Insets affect only the left padding.
			setButtonDrawable(DrawableFactory.createRectDrawable(Color.TRANSPARENT));
			setBackgroundDrawable(imgButton);

			setPadding(insetLeft + 21, 0, 0, 0);
			ViewUtil.applyTextSize(this, 15);
			setTextColor(tm.getColor(268435460));
			break;
			case STYLE_SUICheckButton_TUJAJATODAY:
				imgButton = StateDrawableFactory.createSelector(33);

				setButtonDrawable(DrawableFactory.createRectDrawable(Color.TRANSPARENT));
				setBackgroundDrawable(imgButton);
				setPadding(insetLeft+35, 0, 0, 0);
				ViewUtil.applyTextSize(this, 15);
				setTextColor(tm.getColor(268435524));
				break;
		default:
			break;
		}
	}

	/**
	 * Negating the left and top insets for right and bottom moves the mark without resizing it.
	 * For example, (5, 3) gives InsetDrawable(5, 3, -5, -3), which moves it 5 right and 3 down.
	 */
	public void setButtonInset(int nInsetLeft, int  nInsetTop)
	{
		int nRight = nInsetLeft*-1;
		int nBottom =  nInsetTop*-1;

		initObject(nInsetLeft, nInsetTop, nRight, nBottom);
	}
}

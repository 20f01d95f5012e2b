/*
 * Applies one of five named style presets to the appearance fields inherited from
 * LUIScrollableTable. Drawables and colors come from the app's ThemeManager, except in the ELW
 * search style, which uses fixed ARGB values.
 */
package kr.co.prilevio.kiwoomherot.Controls.SUI;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIScrollableTable;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ScreenScale;

public class SUIScrollTable extends LUIScrollableTable {
	
	public static final int STYLE_SCROLL_TABLE_NORMAL	             = 0x01;
	public static final int STYLE_SCROLL_TABLE_JONGMOK_SEARCH_ELW   = 0x02;
	public static final int STYLE_SCROLL_TABLE_KWANSIM              = 0x03;
	public static final int STYLE_SCROLL_TABLE_ETC_POPUP            = 0x04;
	public static final int STYLE_SCROLL_TABLE_JUMUN_NAEYEOK        = 0x05;
	
	public SUIScrollTable(Context context) {
		super(context);
	}

	public SUIScrollTable(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Only the fields a case assigns are changed and the rest keep their current values. Calling
	 * this twice with different types can therefore mix presets, and a type that matches no
	 * constant changes nothing.
	 */
	public void initWithTableType(int tableType) {
		ThemeManager theme = App.getInstance().getThemeManager();
		switch(tableType) {		
		case STYLE_SCROLL_TABLE_NORMAL:
			mHeaderBgDrawable					= theme.getDrawable(0x100001AC);
			break;
		case STYLE_SCROLL_TABLE_ETC_POPUP:
			// Uses the inherited arrow views, so they must already exist when this style is
			// chosen.
			mLeftArrow.setImageDrawable(		theme.getDrawable(0x100001B0));
			mRightArrow.setImageDrawable(		theme.getDrawable(0x100001B1));
			mHeaderBgDrawable					= theme.getDrawable(0x100001AF);
			mHeaderTextColor					= theme.getColor(0x10000011);
			mRowColorOdd						= theme.getColor(0x1000000C);
			mRowColorEven						= theme.getColor(0x1000000A);
			mRowTextColor						= theme.getColor(0x10000013);
			mHeaderColumnDividerColor			= theme.getColor(0x10000019);
			mColumnDividerColor					= theme.getColor(0x10000015);
			mFixedColumnDividerColor			= theme.getColor(0x10000017);
			
			mFontSizeHeaderDefault	= 14;
			mFontSizeRowDefault		= 14;
			break;
		case STYLE_SCROLL_TABLE_JONGMOK_SEARCH_ELW:
			// These fixed literals do not follow theme changes, unlike the values in the other
			// styles.
			mHeaderColor						= 0xFF686A94;
			mHeaderColumnDividerColor			= 0xFFCAC8D1;
			mHeaderTextColor					= 0xFFFFFFFF;
			mRowColorOdd						= Color.TRANSPARENT;
			mRowColorEven						= Color.TRANSPARENT;
			mRowTextColor						= 0xFF000000;
			mRowDividerColor					= 0xFFCAC8D1;
			// A one-unit divider is scaled vertically through ScreenScale, so its thickness
			// follows the screen scale.
			mRowDividerHeight					= ScreenScale.toScaledY(1);
			mColumnDividerColor					= 0xFFCAC8D1;
			mFixedColumnDividerColor			= 0xFFCAC8D1;

			break;
		case STYLE_SCROLL_TABLE_KWANSIM:
			mHeaderBgDrawable					= theme.getDrawable(0x100001A2);
			mRowColorOdd						= Color.TRANSPARENT;
			mRowColorEven						= Color.TRANSPARENT;
			mRowDividerColor					= theme.getColor(0x10000036);
			mRowDividerHeight					= ScreenScale.toScaledY(1);
			mColumnDividerColor					= theme.getColor(0x10000036);
			// Horizontal padding uses toScaledX to match its direction, while divider heights use
			// toScaledY.
			mLabelPaddingRL						= ScreenScale.toScaledX(2);
			
			break;
			
		case STYLE_SCROLL_TABLE_JUMUN_NAEYEOK:
			mHeaderBgDrawable = theme.getDrawable( 0x100001AC );
			mRowDividerColor = theme.getColor(0x10000014);
			mRowDividerHeight = ScreenScale.toScaledY(1);
			break;
		}
	}
}

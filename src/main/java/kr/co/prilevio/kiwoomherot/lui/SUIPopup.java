/*
 * A popup view that adds only a named set of style codes and the two usual view constructors to
 * HLUIPopup, one for inflation with XML attributes and one for creation in code.
 */
package kr.co.prilevio.kiwoomherot.lui;

import android.content.Context;
import android.util.AttributeSet;

public class SUIPopup extends HLUIPopup {

	/**
	 * Style codes run from 0 to 13 with no gaps or repeats, so a new style needs the next free
	 * value, 14.
	 */
	public static final int POPUP_STYLE_NONE			= 0;
	public static final int POPUP_STYLE_SIMPLE_COMMON	= 1;
	public static final int POPUP_STYLE_SIMPLE_ERROR	= 2;
	public static final int POPUP_STYLE_SCROLL_COMMON	= 3;
	public static final int POPUP_STYLE_SCROLL_ERROR	= 4;	
	public static final int POPUP_STYLE_NORMAL_T_C		= 5;
	public static final int POPUP_STYLE_NORMAL_T_C_1B	= 6;
	public static final int POPUP_STYLE_NORMAL_T_C_2B	= 7;
	public static final int POPUP_STYLE_NORMAL_T_C_3B	= 8;
	
	public static final int POPUP_STYLE_NORMAL_C_1B		= 9;
	public static final int POPUP_STYLE_NORMAL_C_2B		= 10;
	public static final int POPUP_STYLE_NORMAL_C_3B		= 11;
	
	public static final int POPUP_STYLE_USER_DEFINE		= 12;
	public static final int POPUP_STYLE_SESSION_KEY_ERROR= 13; 
	
	public SUIPopup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public SUIPopup(Context context) {
		super(context);
	}
}

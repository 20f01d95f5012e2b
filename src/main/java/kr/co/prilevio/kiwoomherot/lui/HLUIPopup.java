/*
 * A subclass of LLUIPopup that only passes both constructors through and defines the style codes 0
 * to 12 given to setStyle. The memo popup uses POPUP_STYLE_USER_DEFINE for its own layout and
 * POPUP_STYLE_NORMAL_T_C_1B for its overflow notice.
 */
package kr.co.prilevio.kiwoomherot.lui;

import android.content.Context;
import android.util.AttributeSet;

public class HLUIPopup extends LLUIPopup {
	public final static int POPUP_STYLE_NONE = 0;
	public final static int POPUP_STYLE_SIMPLE_COMMON = 1;
	public final static int POPUP_STYLE_SIMPLE_ERROR = 2;
	public final static int POPUP_STYLE_SCROLL_COMMON = 3;
	public final static int POPUP_STYLE_SCROLL_ERROR = 4;
	public final static int POPUP_STYLE_NORMAL_T_C = 5;
	public final static int POPUP_STYLE_NORMAL_T_C_1B = 6;
	public final static int POPUP_STYLE_NORMAL_T_C_2B = 7;
	public final static int POPUP_STYLE_NORMAL_T_C_3B = 8;
	public final static int POPUP_STYLE_NORMAL_C_1B = 9;
	public final static int POPUP_STYLE_NORMAL_C_2B = 10;
	public final static int POPUP_STYLE_NORMAL_C_3B = 11;
	public final static int POPUP_STYLE_USER_DEFINE = 12;
	
	public HLUIPopup(Context context) {
        super(context);
    }

    public HLUIPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

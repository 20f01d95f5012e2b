/*
 * Sets up the inherited check button from a style code, and handles only STYLE_SV_OA_CM_JUMUN.
 */
package kr.co.prilevio.kiwoomherot.Controls.SUI;

import android.content.Context;
import android.util.AttributeSet;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIJumunCheckButton;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

public class SUIJumunCheckButton extends LUIJumunCheckButton {

	public static final int STYLE_SV_OA_CM_JUMUN = 0x00;
	
	public int mStyle = -1;
	
	public SUIJumunCheckButton(Context context) {
		super(context);
	}
	
	public SUIJumunCheckButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
    public void setStyle(int style, String text) {
    	mStyle = style;
    	ThemeManager themeManager = App.getInstance().getThemeManager();
    	int defColor;
    	int selColor;
    	switch ( mStyle ) {
		case STYLE_SV_OA_CM_JUMUN:
			defColor = 0x10000168;
			selColor = 0x10000167;
			// The default and selected values are passed as raw theme identifiers, while the text
			// color is resolved through ThemeManager first. Any other style code only updates
			// mStyle and leaves the look unchanged.
			setUpGUI(
					defColor,
					selColor,
					text,
					themeManager.getColor(0x100000A1),
					0
			);
			break;
		}
    }
	
}

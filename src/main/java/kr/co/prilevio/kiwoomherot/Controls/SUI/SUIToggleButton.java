/*
 * Gives LUIToggleButton an SUI class name, passing both constructors' arguments straight through
 * and adding nothing else.
 */
package kr.co.prilevio.kiwoomherot.Controls.SUI;

import android.content.Context;
import android.util.AttributeSet;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIToggleButton;

public class SUIToggleButton extends LUIToggleButton {

	public SUIToggleButton(Context context) {
		super(context);
	}
	
	public SUIToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

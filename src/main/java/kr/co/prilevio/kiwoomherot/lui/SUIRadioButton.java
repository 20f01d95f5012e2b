/*
 * A radio button that only passes its two constructors through to LLUIRadioButton, one with XML
 * attributes and one with an LLUIRadioButtonParam.
 */
package kr.co.prilevio.kiwoomherot.lui;

import android.content.Context;
import android.util.AttributeSet;

public class SUIRadioButton extends LLUIRadioButton {
	
	public SUIRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public SUIRadioButton(Context context, LLUIRadioButtonParam param) {
		super(context, param);
	}
	
}

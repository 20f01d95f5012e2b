/*
 * A radio button used as a tab. Each constructor applies a text size of 15 through ViewUtil and
 * removes all padding, so tabs look the same however they are created.
 */
package kr.co.prilevio.kiwoomherot.Controls.LUI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import unnamed.ViewUtil;

public class LUITabButton extends RadioButton
{
	public LUITabButton(Context context) {
		super(context);
		init();
	}

	public LUITabButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LUITabButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	// Initialize this widget.
	private void init(){ 
		ViewUtil.setTextSize(this, 15);
		setPadding(0,0,0,0);
	}
}

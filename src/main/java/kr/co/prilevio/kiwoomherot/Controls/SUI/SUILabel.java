/*
 * A LUILabel whose constructors each end by setting the text size to 14 through ViewUtil. This
 * runs after the superclass has read any XML attributes, so the fixed size replaces theirs.
 */
package kr.co.prilevio.kiwoomherot.Controls.SUI;

import android.content.Context;
import android.util.AttributeSet;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUILabel;

import unnamed.ViewUtil;

public class SUILabel extends LUILabel {
	
	public SUILabel(Context context) {
		super(context);
		ViewUtil.setTextSize(this, 14);
	}

	public SUILabel(Context context, AttributeSet attrs) {
		super(context, attrs);
		ViewUtil.setTextSize(this, 14);
	}
	
	public SUILabel(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		ViewUtil.setTextSize(this, 14);
	}
}

/*
 * Reuses LUIArrowHScrollView under the SUI package, adding arrow-state constants and setListener
 * as an alias for setOnChangeArrowListener.
 */
package kr.co.prilevio.kiwoomherot.Controls.SUI;

import android.content.Context;
import android.util.AttributeSet;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIArrowHScrollView;

public class SUIArrowHScrollView extends LUIArrowHScrollView {
	/**
	 * Bit 0 marks the right arrow on and bit 1 the left, so 0x0003 means both are on.
	 */
	public static final int ARROW_L_OFF_R_OFF = 0x0000;
	public static final int ARROW_L_OFF_R_ON  = 0x0001;
	public static final int ARROW_L_ON_R_OFF  = 0x0002;
	public static final int ARROW_L_ON_R_ON   = 0x0003;

	public SUIArrowHScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public SUIArrowHScrollView(Context context) {
		super(context);
	} 
	
	public void setListener(LUIArrowHScrollView.OnChangeArrowListener _listener){
		setOnChangeArrowListener(_listener);
	}

}

/*
 * A LUIMultiChartView with the same three constructors. Its added setMultiChartStyle only forwards
 * its argument to the superclass setStyle, so both names reach the same styling.
 */
package kr.co.prilevio.kiwoomherot.Controls.SUI;

import android.content.Context;
import android.util.AttributeSet;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIMultiChartView;

public class SUIMultiChartView extends LUIMultiChartView {

	public SUIMultiChartView(Context context) {
		super(context);
	}

	public SUIMultiChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SUIMultiChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setMultiChartStyle(int _style){
		super.setStyle(_style);
	}
}

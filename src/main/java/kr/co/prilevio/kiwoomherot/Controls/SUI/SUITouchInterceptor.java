/*
 * Puts LUITouchInterceptor under the SUI package, with one constructor that passes context and
 * attributes through.
 */
package kr.co.prilevio.kiwoomherot.Controls.SUI;

import android.content.Context;
import android.util.AttributeSet;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUITouchInterceptor;

public class SUITouchInterceptor extends LUITouchInterceptor {

	public SUITouchInterceptor(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}

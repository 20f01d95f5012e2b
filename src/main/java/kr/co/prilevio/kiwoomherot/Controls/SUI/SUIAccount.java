/*
 * Exposes LUIAccount under the SUI package; the constructor only forwards its arguments, adding no
 * behavior.
 */
package kr.co.prilevio.kiwoomherot.Controls.SUI;

import android.content.Context;
import android.util.AttributeSet;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIAccount;

public class SUIAccount extends LUIAccount {

	public SUIAccount(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

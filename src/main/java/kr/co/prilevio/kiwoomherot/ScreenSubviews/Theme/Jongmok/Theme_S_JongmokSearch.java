/*
 * Theme variant of S_JongmokSearch_Base that adds no behaviour of its own; both constructors pass
 * their arguments straight to the base class.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.Jongmok;

import android.content.Context;
import android.view.View;

import kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.Jongmok.S_JongmokSearch_Base;

public class Theme_S_JongmokSearch extends S_JongmokSearch_Base {

	public Theme_S_JongmokSearch(Context context) {
		super(context);
	}
	
	public Theme_S_JongmokSearch(Context context, View viewAncestor) {
		super(context, viewAncestor);
	}
}

/*
 * An EditText with a 14-size default font. It passes every key event that reaches
 * dispatchKeyEventPreIme to one optional listener before the input method sees it. The event then
 * continues through normal dispatch, because the parent's result is returned unchanged.
 */
package kr.co.prilevio.kiwoomherot.lui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class LLUIInput extends EditText {
	public static final int BASE_STYLE = 0;
	public OnHiddenKeyEventListener mHiddenKeyEventLinstener;
	
	public interface OnHiddenKeyEventListener {
		public void onHiddenKeyEvent(KeyEvent event);
	}
	
	public LLUIInput(Context context, AttributeSet attrs) {
		super(context, attrs);
		initInput();
	}

	public LLUIInput(Context context) {
		super(context);
		initInput();
	}

	private void initInput() {
		setFont(UIFont.defaultFontWithSize(14));
	}
	
	public void setOnHiddenKeyEventListener( OnHiddenKeyEventListener listener) {
		mHiddenKeyEventLinstener = listener;
	}
	
	public void setFont(UIFont _font) {
    	setTextSize(_font.size);
    	setTypeface(_font.type);
    }
	
	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {	
		// With no listener set, key events pass straight to the parent handling.
		if (mHiddenKeyEventLinstener != null) {
			mHiddenKeyEventLinstener.onHiddenKeyEvent(event);
		}
		return super.dispatchKeyEventPreIme(event);
	}
}

/*
 * An edit text that reports every key event to an optional listener before the input method sees
 * it. The listener only observes, since dispatch then carries on as normal.
 */
package kr.co.prilevio.kiwoomherot.Controls.LUI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class LUITextField extends EditText 
{
	public LUITextField(Context context) {
		super(context);
		initLUITextField();
	}

	public LUITextField(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLUITextField();
	}

	public OnHiddenKeyEventListener mHiddenKeyEventLinstener;

	public static interface OnHiddenKeyEventListener 
	{
		abstract public void onHiddenKeyEvent(KeyEvent event);
	}

	private void initLUITextField()
	{
		mHiddenKeyEventLinstener = null;
	}

	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) 
	{
		if(mHiddenKeyEventLinstener != null)
			mHiddenKeyEventLinstener.onHiddenKeyEvent(event);

		// The listener cannot consume the event; the return value always comes from the normal
		// pre-IME dispatch.
		return super.dispatchKeyEventPreIme(event);
	}

	public void setOnHiddenKeyEventListener(OnHiddenKeyEventListener listener)
	{
		this.mHiddenKeyEventLinstener = listener;
	}
	
	public void setReadonlyMode(boolean _isRead, int _target, int action)
	{
	}

}

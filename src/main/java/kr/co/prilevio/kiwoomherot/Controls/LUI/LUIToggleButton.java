/*
 * A toggle button whose background is a state list of off and on drawables supplied through
 * setImage. It also darkens that background while pressed. The touch listener tints on down and
 * keeps the tint during moves only while the finger stays inside the button's screen bounds. It
 * clears the tint on up or cancel. It returns false, so the normal click and toggle still run.
 */
package kr.co.prilevio.kiwoomherot.Controls.LUI;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ToggleButton;

public class LUIToggleButton extends ToggleButton implements View.OnTouchListener 	
{
	public StateListDrawable drawables;

	public LUIToggleButton(Context context) {
		super(context);
		createControl();
		LUIToggleButtonInit();
	}

	public LUIToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		createControl();
		LUIToggleButtonInit();
	}

	/**
	 * 현재 값이 버튼위에 있는지 확인한다. 
	 * 
	 * @param _touchX
	 * @param _touchY
	 * @return true : 버튼 위에 있음, false : 버튼을 벗어남
	 */
	private boolean IsTouchToOverButton(int _touchX, int _touchY)
	{
		int[] arrPosition = new int[2];
		getLocationInWindow(arrPosition);
		// The screen position is the one kept, which matches the raw event coordinates that
		// onTouch passes in.
		getLocationOnScreen(arrPosition);
		
		int iLeft = arrPosition[0];
		int iTop = arrPosition[1];
		
		int iRight = iLeft + getWidth();
		int iBottom = iTop + getHeight();
		
		// The bounds are strict: with left 100 and width 50, x must be 101 to 149, so the edges
		// count as outside.
		boolean res = iLeft < _touchX && iTop < _touchY && _touchX < iRight && _touchY < iBottom;
		return res;
	}

	private void LUIToggleButtonInit()
	{
		setOnTouchListener(this);
	}

	private void createControl()
	{
		drawables = new StateListDrawable();
	}

	public void clearColorFilter()
	{
		Drawable img2 = getBackground();
		img2.clearColorFilter();
		setBackgroundDrawable(img2);
		invalidate(); 
	}

	public boolean isToggle()
	{
		return isChecked();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		int eventAction = event.getAction();

		switch(eventAction)
		{
		case MotionEvent.ACTION_DOWN:
		{
			setColorFilter();
			break;
		}
		case MotionEvent.ACTION_MOVE:
		{
			if(IsTouchToOverButton((int)event.getRawX(), (int)event.getRawY()))
			{
				getBackground().setColorFilter(Color.argb(75, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
			}
			else 
			{
				getBackground().clearColorFilter();
			}

			setBackgroundDrawable(getBackground());
			invalidate(); // redraw the View
			break;
		}
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
		{
			clearColorFilter();
			break;
		}
		}
		// Returning false leaves the click and the check toggle to the button's own touch
		// handling.
		return false;
	}

	public void setColorFilter()
	{
		getBackground().setColorFilter(Color.argb(75, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
		setBackgroundDrawable(getBackground());
		invalidate(); // redraw the View
	}

	public void setImage(Drawable a_drawableOff, Drawable a_drawableOn)
	{
		// A state list uses its first matching entry. So unchecked and unfocused shows off,
		// checked shows on, and focused while unchecked also shows on. Calling setImage again
		// appends to the same list, and the earlier entries still win.
		drawables.addState(new int[] {-android.R.attr.state_checked, -android.R.attr.state_focused}, a_drawableOff);
		drawables.addState(new int[] {android.R.attr.state_checked}, a_drawableOn);
		drawables.addState(new int[] {android.R.attr.state_focused}, a_drawableOn);

		setBackgroundDrawable(drawables);
	}

	public void setToggle(boolean _blCheck){
		setChecked(_blCheck);
	}
}

/*
 * LLUIInput variant whose two constructors both apply a fixed enabled-input background and side
 * padding.
 */
package kr.co.prilevio.kiwoomherot.lui;

import android.content.Context;
import android.util.AttributeSet;

import kr.co.prilevio.kiwoomherot.R;

public class SUIInput extends LLUIInput
{
	public SUIInput(Context context)
	{
		super(context);
		setStyle(BASE_STYLE);
	}
	public SUIInput(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setStyle(BASE_STYLE);
	}
	
	/**
	 * The style argument is not read, so every call applies the same background and padding, 10
	 * pixels left and right.
	 */
	public void setStyle(int _iStyle)
	{
		this.setBackgroundResource(R.drawable.c_input_enable);
		this.setPadding(10,0,10,0);
	}
}

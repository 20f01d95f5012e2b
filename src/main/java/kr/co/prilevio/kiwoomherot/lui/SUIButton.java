/*
 * Subclass of LLUIButton that adds no behaviour and passes each constructor's arguments straight
 * through.
 */
package kr.co.prilevio.kiwoomherot.lui;

import android.content.Context;
import android.util.AttributeSet;

public class SUIButton extends LLUIButton
{
	public SUIButton(Context context)
	{
		super(context);
	}
	public SUIButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}

/*
 * A close button whose background is fixed to one resource drawable when it is constructed.
 * setValue sets the text color and size. The float size is cast to int before
 * ViewUtil.applyTextSize, so 14.9 becomes 14.
 */
package kr.co.prilevio.kiwoomherot.Controls.SUI;

import android.content.Context;
import android.util.AttributeSet;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIButton;
import kr.co.prilevio.kiwoomherot.R;

import unnamed.ViewUtil;

public class SUICloseXButton extends LUIButton {

	public SUICloseXButton(Context context)	{

		super(context);
		Init();

	}

	public SUICloseXButton(Context context, AttributeSet attrs)	{

		super(context, attrs);
		Init();
	}

	private void	Init()
	{
		setBackgroundDrawable(getResources().getDrawable(R.drawable.common_btn_close));
	}

	public void	SetLUIBorder()
	{
	}


	public void setValue(int txtcolor, float txtsize)
	{
		setTextColor(txtcolor);
		ViewUtil.applyTextSize(this, (int)txtsize);
	}
}

package kr.co.prilevio.kiwoomherot.Controls.LUI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import kr.co.prilevio.kiwoomherot.R;

/**
 * Radio button that swaps between select and unselect images.
 */
public class LUIRadioButton extends RadioButton {

	/////////////////////////////////////////////////////////////////////////////////////////////////////////
	// generator

	/**
	 * 생성자
	 * @param context 시스템 컨텍스트
	 */
	public LUIRadioButton(Context context) {
		super(context);
		init();
	}

	/**
	 * 생성자
	 * @param context 시스템 컨텍스트
	 * @param attrs XML에 기술된 attribute 목록
	 */
	public LUIRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/////////////////////////////////////////////////////////////////////////////////////////////////////////
	// override
	
	/**
	 * selected 변경시 이미지를 변경한다.
	 * @param b selected 여부
	 */
	@Override
	public void setSelected(boolean b) {
		// The image follows the selected state, not the checked state. LUIRadioGroup sets images
		// on check changes.
		super.setSelected(b);
		setButtonDrawable(b ? R.drawable.common_btn_radio_select : R.drawable.common_btn_radio_unselect);
	}
	
	/////////////////////////////////////////////////////////////////////////////////////////////////////////
	// private method
	
	private void init()
	{
		// Starts with the unselect image whatever the initial state is.
		setButtonDrawable(R.drawable.common_btn_radio_unselect);
	}
}

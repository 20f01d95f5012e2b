package kr.co.prilevio.kiwoomherot.Controls.LUI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import kr.co.prilevio.kiwoomherot.R;

/**
 * Registers itself as its own check listener. A listener set later with setOnCheckedChangeListener
 * replaces it, and the images then stop updating.
 */
public class LUIRadioGroup extends RadioGroup implements RadioGroup.OnCheckedChangeListener {

	/////////////////////////////////////////////////////////////////////////////////////////////////////////
	// generator

	/**
	 * 생성자
	 * @param context 시스템 컨텍스트
	 */
	public LUIRadioGroup(Context context) {
		super(context);
		init();
	}

	/**
	 * 생성자
	 * @param context 시스템 컨텍스트
	 * @param attrs XML에 기술된 attribute 목록
	 */
	public LUIRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	/////////////////////////////////////////////////////////////////////////////////////////////////////////
	// private method
	
	private void init()
	{
		setOnCheckedChangeListener(this);
	}

	/////////////////////////////////////////////////////////////////////////////////////////////////////////
	// implementation OnCheckedChangeListener

	/**
	 * 단일 버튼이 선택된 경우 버튼의 상태 이미지를 변경한다.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		for (int i=0;i<getChildCount();i++) {
			// Every child must be a RadioButton, or the cast throws ClassCastException.
			RadioButton rb = (RadioButton)getChildAt(i);
			// When the check is cleared, checkedId is -1 and normally no child matches, so every
			// button gets the unselect image.
			rb.setButtonDrawable(rb.getId() == checkedId ? R.drawable.common_btn_radio_select : R.drawable.common_btn_radio_unselect);
		}
	}

}

package kr.co.prilevio.kiwoomherot.Controls.LUI;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import kr.co.prilevio.kiwoomherot.R;

/**
 * 라운드박스 버튼
 */
public class LUIRoundrectButton extends LUIButton {

	/////////////////////////////////////////////////////////////////////////////////////////////////////////
	// constant

	public static final int STYLE_SETTING_NORMAL = 0;
	/**
	 * Values accepted by setStyle.
	 */
	public static final int STYLE_SETTING_SAVE = 1;

	/////////////////////////////////////////////////////////////////////////////////////////////////////////
	// generator

	/**
	 * 생성자
	 * @param context 시스템 컨텍스트
	 */
	public LUIRoundrectButton(Context context) {
		super(context);
	}

	/**
	 * 생성자
	 * @param context 시스템 컨텍스트
	 * @param attrs XML에 기술된 attribute 목록
	 */
	public LUIRoundrectButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/////////////////////////////////////////////////////////////////////////////////////////////////////////
	// public method

	/**
	 * 버튼 이미지 설정
	 * @param _style 스타일
	 */
	public void setStyle(int _style)
	{
		Resources resources = getResources();
		// Both styles use white text and differ only in background. Any other value changes
		// nothing.
		switch (_style) {
			case STYLE_SETTING_NORMAL:
				setBackgroundDrawable(resources.getDrawable(R.drawable.common_btn_init));
				// ARGB 0xffffffff is fully opaque white.
				setTextColor(0xffffffff);
				break;
			case STYLE_SETTING_SAVE:
				setBackgroundDrawable(resources.getDrawable(R.drawable.common_btn_save));
				setTextColor(0xffffffff);
				break;
		}
	}

}

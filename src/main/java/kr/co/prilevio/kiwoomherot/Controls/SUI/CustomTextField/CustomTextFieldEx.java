/*
 * Builds a horizontal row of a minus button, a numeric input field, a normally hidden unit label
 * and a plus button, and forwards nearly every call to the inner CustomTextField_Base. All three
 * clickable children report to the single onClick here. Tapping the field refreshes its keypad
 * setting from the optional GetIdxCB and then opens the keypad. The two buttons step the value
 * through the field's keypad. setCustomTextField must run before the buttons are used, because the
 * field creates its keypad only there. showPriceWon and setPriceCheckBG change the field and the
 * label together.
 */
package kr.co.prilevio.kiwoomherot.Controls.SUI.CustomTextField;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIChildViewController;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ScreenScale;
import unnamed.ViewUtil;

public class CustomTextFieldEx extends LinearLayout implements View.OnClickListener {

	/**
	 * Supplies the value passed to setJumunJongRyu each time the field is tapped, so the keypad
	 * gets the caller's current value instead of one fixed at setup.
	 */
	public interface GetIdxCB {
		public int getIdx();
	}
	
	public GetIdxCB m_cbGetIdx = null;

	public CustomTextField_Base m_textField;
	public Button m_ImgBtnPlus;
	public Button m_ImgBtnMinus;
	public TextView m_textWon;

	public CustomTextFieldEx(Context context) {
		super(context);
		initControls(context);
	}

	public CustomTextFieldEx(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initControls(context);
	}

	public CustomTextFieldEx(Context context, AttributeSet attrs) {
		super(context, attrs);
		initControls(context);
	}

	public CustomTextField_Base getCustomTextField_Base() {
		return m_textField;
	}

	public String getInputText() {
		return m_textField.getInputText();
	}
	
	public CharSequence getText(){
		return m_textField.getText(); 
	}

	/** 입력창을 초기화 한다. */
	public void initControls(Context context) {
		ThemeManager theme = App.getInstance().getThemeManager();

		m_textField = new CustomTextField_Base(context);
		m_textField.setOnClickListener(this);
		// Every child has width 0 and a weight, so the row is split by weight. Minus 40, field 100
		// and plus 40 give the field 100/180 of the row while the label is GONE.
		m_textField.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 100));
		m_textField.setBackgroundDrawable(theme.getDrawable(268435822));
		ViewUtil.setTextSize(m_textField, 16);

		m_textWon = new TextView(context);
		m_textWon.setText(const_.S3(8912));
		m_textWon.setTypeface(null, Typeface.BOLD);
		m_textWon.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 0));
		m_textWon.setBackgroundDrawable(theme.getDrawable(268435822));
		m_textWon.setGravity(Gravity.CENTER);
		// Stays hidden until showPriceWon(true). A GONE view is left out of layout, so its weight
		// of 0 has no effect while it is hidden.
		m_textWon.setVisibility(View.GONE);
		
		ViewUtil.setTextSize(m_textWon, 16);

		m_ImgBtnPlus = new Button(context);
		m_ImgBtnPlus.setBackgroundDrawable(theme.getDrawable(268435824));
		m_ImgBtnPlus.setTextColor(theme.getColor(268435618));
		m_ImgBtnPlus.setOnClickListener(this);
		m_ImgBtnPlus.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 40));
		m_ImgBtnPlus.setGravity(Gravity.CENTER);
		ViewUtil.setTextSize(m_ImgBtnPlus, 15);
		m_ImgBtnPlus.setText(const_.S3(8913));

		m_ImgBtnMinus = new Button(context);
		m_ImgBtnMinus.setBackgroundDrawable(theme.getDrawable(268435823));
		m_ImgBtnMinus.setTextColor(theme.getColor(268435618));
		m_ImgBtnMinus.setOnClickListener(this);
		m_ImgBtnMinus.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 40));
		m_ImgBtnMinus.setGravity(Gravity.CENTER);
		ViewUtil.setTextSize(m_ImgBtnMinus, 15);
		m_ImgBtnMinus.setText(const_.S3(8914));

		// The order of addView fixes the left-to-right order: minus, field, label, plus.
		addView(m_ImgBtnMinus);
		addView(m_textField);
		addView(m_textWon);
		addView(m_ImgBtnPlus);
	}

	/**
	 * PlusButton 과 MinusButton 이 클릭됐을 때<br>
	 * CustomTextField_Base 에 각각 셋팅한다.<br>
	 * CustomTextField_Base 를 클릭 했을 때<br>
	 * KeypadView 를 띄운다.
	 */
	@Override
	public void onClick(View v) {
		// All three children share this listener, so the clicked view is identified by reference.
		if ( v == m_textField ) {
			if(m_cbGetIdx != null){
				int nTncdIdx = m_cbGetIdx.getIdx();
				m_textField.setJumunJongRyu(nTncdIdx);
			}
			
			// The keypad opens even when no callback is set, and then keeps whatever value it was
			// last given.
			m_textField.showKeypad();
					
		} else if ( v == m_ImgBtnPlus ) {
			// Both step actions go through the field's keypad, which exists only after
			// setCustomTextField has been called.
			m_textField.setPressedArrowUpBtn();
		} else if ( v == m_ImgBtnMinus ) {
			m_textField.setPressedArrowDownBtn();
		}
	}

	/**
	 * CustomTextField 와 CustomKeypad 를 연결한다.
	 * 
	 * @param _initText
	 * @param _keypadType
	 * @param _maxLen
	 */
	public void setCustomTextField(String _initText, int _keypadType, int _maxLen, View _parentView) {
		m_textField.setCustomTextField(_initText, _keypadType, _maxLen, _parentView);
	}

	/**
	 * 입력 문자열을 받아서 입력창을 셋팅한다.
	 * 
	 * @param _str
	 */
	public void setInputText(String _str) {
		m_textField.setInputText(_str);
	}

	/** 입력창과 +/- 버튼의 Enable 여부를 함께 설정한다. */
	public void setButtonEnable(boolean _beEnable) {
		// Disabling the field also makes CustomTextField_Base.setInputText return without changing
		// anything, while setInputTextForce still applies. A disabled view also does not deliver
		// clicks to onClick.
		m_textField.setEnabled(_beEnable);
		m_ImgBtnPlus.setEnabled(_beEnable);
		m_ImgBtnMinus.setEnabled(_beEnable);
	}

	public void setJumunJongRyu(int _jongryu) {
		m_textField.setJumunJongRyu(_jongryu);
	}

	public void setJumunType(int _type, TTSUIChildViewController _view) {
		m_textField.setJumunType(_type, _view);
	}

	/** 금액체크 실패시 입력창의 색을 변경한다. */
	public void setPriceCheckBG(boolean _bError) {
		if ( _bError ) {
			// The error state uses a fixed resource instead of the theme and bold text. The other
			// branch restores the theme drawable that initControls set, with normal weight.
			m_textField.setBackgroundResource(R.drawable.v_jumun_stepper_value_no);
			m_textWon.setBackgroundResource(R.drawable.v_jumun_stepper_value_no);
			m_textField.setTypeface(null, Typeface.BOLD);
		} else {
			m_textField.setBackgroundDrawable(App.getInstance().getThemeManager().getDrawable(268435822));
			m_textWon.setBackgroundDrawable(App.getInstance().getThemeManager().getDrawable(268435822));
			m_textField.setTypeface(null, Typeface.NORMAL);
		}
	}

	public void setKeypadInit() {
		m_textField.setKeypadInit();
	}

	public void setOnCbGetIdx(GetIdxCB _cbGetIdx) {
		m_cbGetIdx = _cbGetIdx;
	}

	/**
	 * OnCustomTextFieldListener를 등록한다.
	 * 
	 * @param _listener
	 */
	public void setOnCustomTextFieldListener(CustomTextField_Base.OnCustomTextFieldListener _listener) {
		m_textField.setOnCustomTextFieldListener(_listener);
	}

	/** 입력창의 글자 색을 변경한다. */
	public void setTextColor(int _color) {
		m_textField.setTextColor(_color);
		m_textWon.setTextColor(_color);
	}

	/** 키패드를 보여준다. */
	public void showKeypad() {
		m_textField.showKeypad();
	}

	/** 원 버튼 O/X */
	public void showPriceWon( boolean _bShow ){
		if( _bShow ){
			// The field drops its right padding while the label sits beside it. The weights then
			// total 40 + 83 + 18 + 40 = 181, giving the field 83/181 and the label 18/181. The -1
			// left margin starts the label one pixel inside the field's right edge.
			m_textField.setPadding(0, 0, 0, 0);
			((LinearLayout.LayoutParams)m_textField.getLayoutParams()).weight = 83;
			((LinearLayout.LayoutParams)m_textWon.getLayoutParams()).weight = 18;
			((LinearLayout.LayoutParams)m_textWon.getLayoutParams()).leftMargin = -1;

			m_textWon.setVisibility(View.VISIBLE);
		}else{
			// Restores the right padding, weights and margin that the constructors and
			// initControls set up.
			m_textField.setPadding(0, 0, ScreenScale.toScaledX(8), 0);
			((LinearLayout.LayoutParams)m_textField.getLayoutParams()).weight = 100;
			((LinearLayout.LayoutParams)m_textWon.getLayoutParams()).weight = 0;
			((LinearLayout.LayoutParams)m_textWon.getLayoutParams()).leftMargin = 0; 

			m_textWon.setVisibility(View.GONE);
		}
	}

	/** 텍스트를 입력하는 함수 */
	public void setText(String _text){
		// Sets only the displayed text and leaves the field's m_string and keypad unchanged. The
		// next keypad close redisplays m_string over this text.
		m_textField.setText(_text);
	}
}

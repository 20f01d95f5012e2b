/*
 * A TextView that shows a number entered through its own CustomKeypad and keeps the unformatted
 * input in m_string. setCustomTextField creates the keypad and registers this view as its
 * listener. Until then, setters that forward to the keypad only store their values, and the
 * arrow-step methods have no keypad to call. The keypad reports each key through onKeyInput and
 * its closing through onKeypadComplete. Both refresh the display from m_string, comma-formatted by
 * NumberFormatter when m_isNeedToComma is set, and pass the event to the optional
 * OnCustomTextFieldListener. showKeypad also posts a message to the main handler that tells
 * whether the field lies low in the main frame.
 */
package kr.co.prilevio.kiwoomherot.Controls.SUI.CustomTextField;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIChildViewController;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIGlobal;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.NumberFormatter;
import unnamed.ScreenScale;

/**
 * 실제 GroupJumunTemplate 에 사용될 View 이다.<br>
 * TextField 를 클릭하면 KeyboardView 가 보여진다.<br>
 * CustomTextField 에 해당 TextField 의 텍스트를 셋팅한다.<br>
 */
public class CustomTextField_Base extends TextView implements CustomKeypad.OnCustomKeypadListener {

	/**
	 * Null until setCustomTextField runs, and replaced by a new keypad on every call to it.
	 */
	public CustomKeypad m_keypad = null;
	public View m_parentView;
	public int m_keypadType = 0;

	/**
	 * Upper bound applied by setCustomTextField. For example, _maxLen 25 is stored as 18, while 10
	 * is stored as 10.
	 */
	public int m_maxLen = MAX_INPUT_CHAR;
	public int m_maxFractionLen = MAX_INPUT_FRACTION_CHAR;
	/**
	 * Unformatted value. The view's text is the display form derived from it, so the two can
	 * differ, for example by commas.
	 */
	public String m_string;
	/** 이 문자열의 Length 최대 Length */
	public static final int MAX_INPUT_CHAR = 18;
	public static final int MAX_INPUT_FRACTION_CHAR = 2;
	public static final int MAX_INPUT_VALUE = 99999999;

	public OnCustomTextFieldListener m_textFieldListener = null;

	public boolean m_isNeedToComma = true;

	public int m_maxValue = 99999999;
	public boolean m_isShowZero = false;

	public CustomTextField_Base(Context context) {
		super(context);
		init();
	}

	public CustomTextField_Base(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CustomTextField_Base(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/** TextView 를 정의한다. */
	private void init() {
		ThemeManager theme = App.getInstance().getThemeManager();

		setClickable(true);
		setEnabled(true);
		setTextColor(theme.getColor(268435459));
		setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		setTransformationMethod(null);
		setBackgroundDrawable(theme.getDrawable(268435609));
		// The same right padding that showPriceWon(false) in CustomTextFieldEx restores.
		setPadding(0, 0, ScreenScale.toScaledX(8), 0);
		setEnabled(true);
		m_isNeedToComma = true;
		m_isShowZero = false;

	}

	@Override
	public void finalize() throws Throwable {
		setFinalize();
		super.finalize();
	}

	private void setFinalize() {
		m_keypad = null;
		m_string = null;
		m_parentView = null;
		m_textFieldListener = null;
	}

	/**
	 * 키패드가 없으면 0 을 반환한다.
	 */
	public int getGagyukPlusTik(String _gagyukst, String _gagyuken, int _tiktype) {
		if ( m_keypad != null )
			return m_keypad.getGagyukPlusTik(_gagyukst, _gagyuken, _tiktype);
		else
			return 0;
	}

	/**
	 * 입력 문자열을 반환
	 * 
	 * @return
	 */
	public String getInputText() {
		// Returns the displayed text, which includes any formatting, not m_string.
		return String.valueOf(getText());
	}

	// 콤마를 붙일지 안붙일지에 대한 결정
	public void isNeedToComma(boolean _needToComma) {
		// The flag is stored here so that formatting in this view follows it even before a keypad
		// exists.
		m_isNeedToComma = _needToComma;
		if ( m_keypad != null )
			m_keypad.needToComma(_needToComma);
	}

	/**
	 * Custom Keypad 에서 Key 값이 입력됐을 때<br>
	 * String 을 셋팅하고 View 를 변경한다.
	 */
	public void onKeyInput(String _inputText) {
		// m_string is overwritten even with null. In that case the shown text is left as it was,
		// but the listener is still told of a change.
		m_string = _inputText;

		if ( _inputText != null ) {

			if( m_isNeedToComma )
				setText(NumberFormatter.formatNumber(m_string, 1));
			else 
				setText(_inputText);
		}

		if ( m_textFieldListener != null ) {
			m_textFieldListener.didChangedTextField(this);
		}
	}

	/**
	 * CustomKeypad 의 Event 를 처리한다.<br>
	 * 키패드가 닫히면 리스너에 알리고 입력 문자열을 다시 표시한다.
	 */
	public void onKeypadComplete(boolean _beOK, String _keyTypeValue) {
		// Posts with second argument 0. showKeypad posts the same first argument with 1.
		App.getInstance().getMainStartActivity().globalNoti.sendToMainHandler(android.R.attr.manageSpaceActivity, 0, 0, new Integer(0));
		
		if ( m_textFieldListener != null ) {
			m_textFieldListener.didKeypadDismiss(this, _beOK);
		}

		// Redisplays m_string, so after closing, the field shows the last value the keypad
		// reported, in this view's format.
		if ( m_string != null ) {
			if( m_isNeedToComma )
				setText(NumberFormatter.formatNumber(m_string, 1));
			else
				setText(m_string);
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
		m_keypad = new CustomKeypad(getContext());
		m_keypad.setCustomKeypadListener(this);

		m_parentView = _parentView;
		m_string = _initText;

		// m_string is stored in the form returned for flag 8192. The display then formats that
		// string again with flag 1.
		if( m_isNeedToComma )
			m_string = NumberFormatter.formatNumber(m_string, 8192);

		// 4: 비밀번호 입력 키패드
		if (_keypadType == 4) {

			// Masks only what is drawn, because a TransformationMethod does not change the text
			// itself, so getInputText still returns the unmasked characters.
			setTransformationMethod(new PasswordTransformationMethod());
		}

		if ( m_string != null ) {
			if( m_isNeedToComma )
				setText(NumberFormatter.formatNumber(m_string, 1));
			else
				setText(m_string);
		}

		// The keypad type and maximum length are not given to the new keypad here. setKeypadInit
		// later passes them to it together with m_parentView and m_string.
		m_keypadType = _keypadType;

		if ( _maxLen > MAX_INPUT_CHAR )
			m_maxLen = MAX_INPUT_CHAR;
		else
			m_maxLen = _maxLen;

	}

	public void setIMaxValue(int _maxValue) {
		m_maxValue = _maxValue;
		if ( m_keypad != null )
			m_keypad.setMaxValue(_maxValue);
	}

	/**
	 * 입력 문자열을 받아서 입력창을 셋팅한다.
	 * 
	 * @param _str
	 */
	public void setInputText(String _str) {
		// A disabled field ignores this call. setInputTextForce applies the value regardless.
		if( !isEnabled() )
			return;
		
		m_string = _str;

		if ( _str != null ) {
			if( m_isNeedToComma )
				setText(NumberFormatter.formatNumber(_str, 1));
			else
				setText(_str);
		}

		// The keypad receives the raw string, not the formatted one.
		if ( m_keypad != null && m_string != null )
			m_keypad.setText(m_string);
	}
	
	public void setInputTextForce(String _str) {
		m_string = _str;

		if ( _str != null ) {
			if( m_isNeedToComma )
				setText(NumberFormatter.formatNumber(_str, 1));
			else
				setText(_str);
		}

		if ( m_keypad != null && m_string != null )
			m_keypad.setText(m_string);
	}

	/**
	 * 키패드에 주문 종류를 셋팅한다.
	 * 
	 * @param _jongryu
	 */
	public void setJumunJongRyu(int _jongryu) {
		if ( m_keypad != null )
			m_keypad.setJumunJongRyu(_jongryu);
	}

	public void setJumunType(int _type, TTSUIChildViewController _viewController) {
		if ( m_keypad != null )
			m_keypad.setJumunTypeForKeypad(_type, _viewController);
	}

	/**
	 * 모든 필드를 초기화 한다. ( KeyInput Type 고려 )
	 */
	public void setKeypadInit() {
		if ( m_keypad != null )
			m_keypad.initKeypad(m_parentView, m_string, m_keypadType, m_maxLen);
	}

	public void setMaxFractionLen(int _maxLen) {
		m_maxFractionLen = _maxLen;
		if ( m_keypad != null )
			m_keypad.setMaxFractionLength(_maxLen);

	}

	/**
	 * TextFieldListener 를 입력한다.
	 * 
	 * @param _listener
	 */
	public void setOnCustomTextFieldListener(OnCustomTextFieldListener _listener) {
		m_textFieldListener = _listener;
	}

	public void setPressedArrowDownBtn() {
		// m_keypad is used directly here, so setCustomTextField must have been called before
		// either arrow method.
		m_keypad.setPressedArrowDownBtn();
	}

	public void setPressedArrowUpBtn() {
		m_keypad.setPressedArrowUpBtn();
	}

	public void setShowZero(boolean _beShow) {
		m_isShowZero = _beShow;
		// Only an empty string qualifies, so a null m_string leaves the text as it is. Setting the
		// flag to false does not clear text that is already shown.
		if ( "".equals(m_string) && m_isShowZero ) {
			setText(const_.S3(8915));
		}

		if ( m_keypad != null )
			m_keypad.setShowZeroText(m_isShowZero);
	}

	public void showKeypad() {
		if ( m_keypad != null ) {
			// The position check runs only when the parent is a TTSUIChildViewController. For any
			// other parent the keypad opens without the message.
			if ( m_parentView != null && TTSUIChildViewController.class.isInstance(m_parentView) ) {
			int[] my = new int[2];
			getLocationInWindow(my);
			
			int[] myParent = new int[2];
			TTSUIGlobal.GetInstance().g_pMainFrame.getLocationInWindow(myParent);
			// 메인 프레임 기준 입력창의 y 위치
			int myYPos = my[1] - myParent[1];
			// The threshold is 419 scaled by ScreenScale.toScaledY. At a scale of 1, a field top
			// at 500 exceeds it and the third argument is 1, while a top at 300 sends 0.
			int brt = ScreenScale.toScaledY(370 + 49);
				
			
				// 입력창이 기준 위치보다 아래에 있는지를 알린다.
				if ( myYPos > brt ) {
					App.getInstance().getMainStartActivity().globalNoti.sendToMainHandler(android.R.attr.manageSpaceActivity, 1, 1, new Integer(0));					
				}else{
					App.getInstance().getMainStartActivity().globalNoti.sendToMainHandler(android.R.attr.manageSpaceActivity, 1, 0, new Integer(0));
				}
			}

			m_keypad.show();
		}
	}

	/**
	 * 키보드에서 발생하는 텍스트 리스너
	 * 
	 */
	public interface OnCustomTextFieldListener {
		/**
		 * 키패드로 입력 완료되었을때 이벤트
		 * 
		 * @param _textField
		 */
		public void didChangedTextField(View _textField);

		/**
		 * 키패드 OK, Cancel로 닫았을 때 이벤트
		 * 
		 * @param _textField
		 * @param _isOK
		 */
		public void didKeypadDismiss(View _textField, boolean _isOK);
	}
}

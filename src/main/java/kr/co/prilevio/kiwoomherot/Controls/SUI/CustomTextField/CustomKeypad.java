/*
 * Implements an on-screen numeric keypad that a caller shows as a PopupWindow over a parent view;
 * it edits a digit buffer and reports it through OnCustomKeypadListener. The constructor's init
 * inflates the layout and wires every key to onClick. The caller then runs initKeypad to choose
 * the keypad type, length limit and starting text, may tune limits and the order context, and
 * finally calls show. Each tap goes through onClick: it clears stale text on the first digit after
 * show, lets the handler for m_Type edit m_inputNum, applies the shared cancel, backspace, clear
 * and OK keys, then redraws and reports. The value is split into m_signedMark and m_inputNum, and
 * getText and every listener call join them. Tick, quantity-step and current-price keys read the
 * selected item through SelectedjongmokManager and ViewUtil.
 */
package kr.co.prilevio.kiwoomherot.Controls.SUI.CustomTextField;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIButton;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUILabel;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.Subviews.Theme.Theme_V_TimeJumun;
import kr.co.prilevio.kiwoomherot.manager.SelectedjongmokManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.NumberFormatter;
import unnamed.ScreenScale;
import unnamed.ViewUtil;

/**
 * Acts as both the view and the click listener for its own keys. onClick identifies a key by
 * comparing the clicked view with the stored button fields, so a view that matches no field falls
 * through to the final redraw and report.
 */
public class CustomKeypad extends FrameLayout implements View.OnClickListener{
	/**
	 * The type constants overlap: KEYPAD_TYPE_TIMEJUMUN and KEYPAD_TYPE_JUMUN_PRICE are both 1,
	 * and KEYPAD_TYPE_NORMAL shares 0 with the first constant, so a switch on m_Type treats each
	 * pair as one case. m_jumunType uses the values 0 and 1 in a separate sense: which source
	 * supplies current and limit prices.
	 */
	public static final int	KEYPAD_TYPE_KIWOOMJUMUN= 0;
	public static final int	KEYPAD_TYPE_TIMEJUMUN= 1;
	public static final int	KEYPAD_TYPE_JUMUN_PRICE= 1;
	public static final int	KEYPAD_TYPE_JUMUN_AMOUNT= 2;
	public static final int	KEYPAD_TYPE_SIGN_MARK= 3;
	public static final int	KEYPAD_TYPE_SECURITY= 4;
	public static final int	KEYPAD_TYPE_NORMAL= 0;
	public static final int	KEYPAD_TYPE_NORMAL_WITHOUT_D_T_ZERO= 5;
	public static final int	KEYPAD_TYPE_NORMAL_WITH_FLOATING_POINT= 6;
	public static final int	KEYPAD_TYPE_NORMAL_ZEROPOSSIBLE= 7;

	/**
	 * Kept apart from m_inputNum so digit editing, zero checks and number parsing see only digits;
	 * getText and every listener callback put it in front of the digits.
	 */
	public String m_signedMark = "";  // 실제 값에 포함되는 부호문자

	public View m_myView;
	public View m_parentView;
	public PopupWindow m_popupWindow;
	public LinearLayout m_keyboardBG;
	public LUILabel m_inputTextLabel;
	public FrameLayout m_cancelArea;
	public LUIButton m_tickUpBtn, m_tickDownBtn, m_arrowUpBtn, m_arrowDownBtn;
	public LUIButton m_btn1_2, m_btn1_3, m_btn1_4, m_btn1_5;
	public LUIButton m_backspaceBtn, m_clearBtn, m_okBtn;
	public LUIButton m_Btn1, m_Btn2,m_Btn3,m_Btn4,m_Btn5,m_Btn6,m_Btn7,m_Btn8,m_Btn9,m_Btn0;
	public LUIButton m_Btn00, m_Btn000;
	public LUIButton m_signedMarkBtn;
	public LUIButton m_currentPriceBtn;
	public LinearLayout m_tickArrowRow;
	public LinearLayout m_arrowRow;
	public LinearLayout m_optDiv1;
	public LinearLayout m_optDiv2;
	/**
	 * Several handlers replace this buffer with a new StringBuffer instead of editing it, so no
	 * reference to it should be held across a click. init creates it empty, so setShowZeroText and
	 * getText work before initKeypad.
	 */
	public StringBuffer m_inputNum;
	public View m_JumunView;

	/**
	 * Chooses the click handler in onClick and the key that setPressedArrowUpBtn/DownBtn simulate;
	 * set by initKeypad.
	 */
	public int m_Type;
	/**
	 * Cap on buffer characters accepted from digit keys; 00 and 000 are accepted only when all
	 * their zeros fit. The floating-point type lets one extra character through for its decimal
	 * key.
	 */
	public int m_maxLength = 8;
	public int m_maxFractionLength = 2;
	/**
	 * Upper bound used by checkMaxValue and by the quantity ▲ clamp. initKeypad recomputes it from
	 * m_maxLength, so a custom value from setMaxValue has to be set after initKeypad.
	 */
	public int m_maxValue = 99999999;
	public boolean m_needToComma =true;
	/**
	 * When true, emptying the buffer through backspace, clear, or the trim on OK/cancel puts a
	 * single 0 back, so the display does not go blank.
	 */
	public boolean m_needToZeroText = false;
	/**
	 * Compared with 11 and 12 in getSuryangUnit; either value forces a quantity step of 1.
	 */
	public int mJumunJongRyu;
	/**
	 * Chooses where getHyunjaega and getGagyukPlusTik read prices: the value 1 together with a
	 * Theme_V_TimeJumun in m_JumunView uses that view's fields, and anything else uses
	 * SelectedjongmokManager.
	 */
	public int m_jumunType = 0;
	public OnCustomKeypadListener m_keyPadListener = null;
	/**
	 * Set by show and cleared by the first click after it; while set, a first digit key discards
	 * the preloaded value instead of appending to it.
	 */
	public boolean m_isFirstInputAfterShowKeypad = false;

	/**
	 * onKeyInput fires after each edit with the signed value; onKeypadComplete fires when the
	 * keypad closes, with true for OK and false for a tap on the outer area.
	 */
	public interface OnCustomKeypadListener
	{
		void onKeyInput(String _text);
		void onKeypadComplete(boolean _isOkClick, String _text);
	}	
	
	/**
	 * All three constructors end in init, so every button field is bound and m_inputNum is empty
	 * before any setter runs.
	 */
	public CustomKeypad(Context context)
	{
		super(context);
		init(context);
	}
	
	public CustomKeypad(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		init(context);
	}

	public CustomKeypad(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}
	
	/**
	 * Order matters here. The first-input check runs before the type handler, so a first digit
	 * starts from an empty buffer. The type handler runs before the shared keys, so those keys see
	 * its result. Taps on the keyboard background also arrive here; they match no branch and only
	 * redraw and report.
	 */
	@Override
	public void onClick(View v) {
		// 새로 열릴 때 첫 트리거값 입력시 기존 문자는 지우고 시작할 수 있는지
		checkFirstInputAfterShowKeypad(v);
		
		// Value 0 covers KEYPAD_TYPE_NORMAL, and value 1 covers both the time and the price
		// keypads, because those constants share values.
		switch (m_Type) {
			case KEYPAD_TYPE_NORMAL:
				clickNormalKeypad(v);
				break;
			case KEYPAD_TYPE_NORMAL_WITHOUT_D_T_ZERO:
				clickNormalKeypadWithoutDoubleTripleZerobtn(v);
				break;
			case KEYPAD_TYPE_NORMAL_ZEROPOSSIBLE:
				clickNormalZeroKeypad(v);
				break;
			case KEYPAD_TYPE_NORMAL_WITH_FLOATING_POINT:
				clickNormalKeypadWithFloatingPoint(v);
				break;
			case KEYPAD_TYPE_TIMEJUMUN:
				clickJumunPriceKeypad(v);
				break;
			case KEYPAD_TYPE_JUMUN_AMOUNT:
				clickJumunAmountKeypad(v);
				break;
			case KEYPAD_TYPE_SIGN_MARK:
				clickSignMarkKeypad(v);
				break;
			case KEYPAD_TYPE_SECURITY:
				clickSecurityKeypad(v);
				break;
				
			default:
				break;
		}
		
		// m_cancelArea spans the whole popup, so a tap outside the keys closes the keypad as a
		// cancel; the listener still receives the current value, with false.
		if (v.equals(m_cancelArea)) {
			if (m_keyPadListener != null) {
				
				if (m_inputNum.length() > 0) {
					// If the last character equals the const_.S3(8910) string, it is removed
					// before closing. The display and onKeyInput are then refreshed so they match
					// the value handed to onKeypadComplete.
					String trimTarget = const_.S3(8910);
					String subString = m_inputNum.substring(m_inputNum.length()-1, m_inputNum.length());
					
					if (subString.equals(trimTarget)) {
						m_inputNum.delete(m_inputNum.length()-1, m_inputNum.length());
						
						if (m_inputNum.length() == 0) {
							if (m_needToZeroText) {
								m_inputNum.append(0);
							}
						}
				
						// 표시
						setTextInputNumber();
						m_keyPadListener.onKeyInput(m_signedMark + m_inputNum);
					}
				}
				
				// The completion call is made whether or not a character was trimmed, and always
				// after any refresh above.
				m_keyPadListener.onKeypadComplete(false, m_signedMark + m_inputNum);
			}

			// The popup is dismissed even without a listener; the return skips the redraw and
			// onKeyInput at the end of the method.
			unShow();
			return;    
		}
		
		//	백스페이스
		if (v.equals(m_backspaceBtn)) {
			// Backspace on an empty buffer does nothing. With m_needToZeroText set, removing the
			// only digit of a buffer holding 5 leaves 0 instead of an empty buffer.
			if ( m_inputNum.length( ) != 0 ) {
				m_inputNum.delete( m_inputNum.length( ) -1, m_inputNum.length( ) );
				// 다 지우면 0 하나를 넣어 준다.
				if( m_inputNum.length( ) == 0 ) {
					if( m_needToZeroText ) {
						m_inputNum.append(0);
					}
				}
			}	
		}
		//	전부 지움
		else if (v.equals(m_clearBtn)) {

			// Clear also drops the sign mark, so a signed value becomes unsigned; the sign button
			// label is refreshed by the setTextInputNumber call at the end.
			m_inputNum.delete( 0, m_inputNum.length( ));
			m_signedMark = "";  // 실제 값에 포함되는 부호문자
			// 다 지우면 0 하나를 넣어 준다.
			if( m_needToZeroText ) {
				m_inputNum.append(0);
			}
		}
		//	확인
		else if (v.equals(m_okBtn)) {
			// Applies the same trailing-character trim as cancel, then onKeypadComplete receives
			// true and the popup closes. Without a listener the value can still be read through
			// getText.
			if (m_keyPadListener != null) {
				
				if (m_inputNum.length() > 0) {
					String trimTarget = const_.S3(8910);
					String subString = m_inputNum.substring(m_inputNum.length()-1, m_inputNum.length());
					
					if (subString.equals(trimTarget)) {
						m_inputNum.delete(m_inputNum.length()-1, m_inputNum.length());
						
						if (m_inputNum.length() == 0) {

							if (m_needToZeroText) {
								m_inputNum.append(0);
							}
						}
				
						// 표시
						setTextInputNumber();
						m_keyPadListener.onKeyInput(m_signedMark + m_inputNum);
					}
				}
				
				m_keyPadListener.onKeypadComplete(true, m_signedMark + m_inputNum );
			}

			unShow();
			return;
		}
		// Every key that did not close the keypad ends here: redraw, which also relabels the sign
		// button, then report the signed value.
		setTextInputNumber();

		if (m_keyPadListener != null) {
			m_keyPadListener.onKeyInput(m_signedMark + m_inputNum);
		}
	}
	
	/**
	 * 키패드 초기화에 필요한 사항을 입력
	 * @param _parentView: 키패드 뷰가 위치하게 될 부모 뷰 예) mainView
	 * @param _text: 초기값 예) "" or "0"
	 * @param _type: 키패드 타입 예) KEYPAD_TYPE_KIWOOMJUMUN or KEYPAD_TYPE_TIMEJUMUN or KEYPAD_TYPE_JUMUN_PRICE or KEYPAD_TYPE_JUMUN_AMOUNT
	 * @param _maxLength: 창에서 입력가능한 글자제한 예) 10
	 */
	public void initKeypad(View _parentView, String _text, int _type, int _maxLength) {
		// Each call builds a new PopupWindow around m_myView, so initKeypad must run before show,
		// and calling it again replaces the window that show and unShow use.
		m_popupWindow = new PopupWindow(m_myView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		m_parentView = _parentView;
	
		m_Type = _type;
		m_maxLength = _maxLength;
		m_maxValue = 1;
		m_isFirstInputAfterShowKeypad = false;
		
		// m_maxValue becomes 10 to the power m_maxLength, minus one, which is the largest number
		// with m_maxLength digits: for 8 the loop reaches 100000000 and the decrement gives
		// 99999999; for 3 it gives 999.
		for (int i=1; i<=m_maxLength; i++) 
		{
			m_maxValue *= 10;
		}
		m_maxValue--;

		// Buffer and sign start empty on each call. m_needToZeroText is not reapplied here, so a 0
		// appears only if the caller passes it or calls setShowZeroText.
		m_inputNum = new StringBuffer();
		m_signedMark = "";  // 실제 값에 포함되는 부호문자

		// A leading const_.S3(8909) character moves into m_signedMark and the rest becomes the
		// digits; any other text is taken whole. Null or empty text leaves the label blank.
		if (_text != null && !_text.equals("") && _text.length() > 0) {
 			
			String first = _text.substring(0, 1);
			
			if (first.equals(const_.S3(8909))) {
				m_signedMark = const_.S3(8909);
				m_inputNum.append(_text.substring(1, _text.length()));
			}
			else {
				m_signedMark = "";
				m_inputNum.append(_text);
			}

			setTextInputNumber();
		}
		else {
			m_inputTextLabel.setText("");
		}

		// setType runs last, after the label text is set, and may switch the label to password
		// masking for the security type.
		setType(_type);
	}

	/**
	 * 표시
	 */
	public void show() {
		// Arms the first-input flag so the first digit replaces the preloaded value, then places
		// the popup from the top-left corner of the window that holds m_parentView.
		m_isFirstInputAfterShowKeypad = true;
		m_popupWindow.showAtLocation(m_parentView, Gravity.TOP | Gravity.LEFT, 0, 0);
	}
	
	/**
	 * 안 보여주기
	 */
	public void unShow() {
		// Dismissing keeps the buffer, so getText returns the last value until initKeypad or
		// setText replaces it.
		m_popupWindow.dismiss();
	}
	
	/**
	 * 내부 인풋을 세팅함
	 * @param _str: 0000 아무스트링
	 */
	public void setText(String _str)
	{
		// Replaces the value without calling the listener and without touching the first-input
		// flag. Only a leading const_.S3(8911) character becomes the sign here; initKeypad checks
		// the const_.S3(8909) string for the same purpose.
		m_inputNum = new StringBuffer();

		m_signedMark = "";  // 실제 값에 포함되는 부호문자

		if (_str != null && !_str.equals("")) {
			String first = _str.substring(0, 1);
			if (first.equals(const_.S3(8911))) {
				m_signedMark = const_.S3(8911);
				m_inputNum.append(_str.substring(1, _str.length()));
			}
			else {
				m_signedMark = "";
				m_inputNum.append(_str);
			}
		}
		
		setTextInputNumber();
	}
	
	/**
	 * 키패드에서 입력한 값을 가져옴
	 * @return
	 */
	public String getText() {
		// Returns the unformatted digits behind the sign, so the comma display chosen by
		// needToComma never reaches callers.
		return m_signedMark + m_inputNum;
	}
	
	/**
	 * 리스너 셋팅
	 * @param _listener: 커스텀 키패드의  리스너 클래스 객체(입력시 호출)
	 */
	public void setCustomKeypadListener(OnCustomKeypadListener _listener)
	{
		m_keyPadListener = _listener;
	}
	
	/**
	 * 키패드에서 입력한 인풋을 ui에 표시
	 */
	public void setTextInputNumber() {
		// An empty buffer shows nothing, not even the sign. Otherwise the sign is put in front of
		// the digits, which NumberFormatter formats with option 1 when m_needToComma is set.
		String inputNum = String.valueOf(m_inputNum.substring(0, m_inputNum.length()));
		
		if (inputNum == null || inputNum.equals("")) {
			m_inputTextLabel.setText("");
		}
		else {
			if (m_needToComma)
				m_inputTextLabel.setText(m_signedMark + NumberFormatter.formatNumber(m_inputNum, 1));
			else
				m_inputTextLabel.setText(m_signedMark + m_inputNum);
		}
		
		// 부호 버튼 텍스트 갱신
		changeMarkBtnText();
	}	
	
	/**
	 * 부호 상태에 따라 부호 버튼 텍스트를 바꿈
	 */
	private void changeMarkBtnText() {
		// Only a visible sign button is relabelled, so types that hide it skip this; the label is
		// one of two fixed strings, chosen by whether a sign is set.
		if (m_signedMarkBtn.getVisibility() == View.VISIBLE) {
			if(m_signedMark.equals("")){
				m_signedMarkBtn.setText(const_.S3(8897));
			}else{
				m_signedMarkBtn.setText(const_.S3(8898));
			}
		}
	}
	
	/**
	 * 발리데이션
	 * @param v
	 * @return
	 */
	private boolean checkMaxValue( View v ) {
		// 발리데이션 체크
		StringBuffer copyNum = new StringBuffer( m_inputNum );  
		// Tries the key on a copy with the same leading-zero rule as the real handlers and refuses
		// it if the result exceeds m_maxValue. With setMaxValue(500), a buffer of 49 plus 9 gives
		// 499 and passes, while 50 plus 1 gives 501 and is refused. An empty copy, as after 0 on
		// an empty buffer, always passes; non-digit keys test the current value unchanged.
		boolean isOk = true;		

		if (v.equals(m_Btn0)) {
			copyNum = checkZero(copyNum);

			if (copyNum.length() > 0) { 
				copyNum.append(0);
			} 
		}
		else if (v.equals(m_Btn1)) {
			copyNum = checkZero(copyNum);
			copyNum.append(1);
		}
		else if (v.equals(m_Btn2)) {
			copyNum = checkZero(copyNum);
			copyNum.append(2);
		}
		else if (v.equals(m_Btn3)) {
			copyNum = checkZero(copyNum);
			copyNum.append(3);
		} 
		else if (v.equals(m_Btn4)) {
			copyNum = checkZero(copyNum);
			copyNum.append(4);
		}
		else if (v.equals(m_Btn5)) {
			copyNum = checkZero(copyNum);
			copyNum.append(5);
		}
		else if (v.equals(m_Btn6)) {
			copyNum = checkZero(copyNum);
			copyNum.append(6);
		} 
		else if (v.equals(m_Btn7)) {
			copyNum = checkZero(copyNum);
			copyNum.append(7);
		}
		else if (v.equals(m_Btn8)) {
			copyNum = checkZero(copyNum);
			copyNum.append(8);
		}
		else if (v.equals(m_Btn9)) {
			copyNum = checkZero(copyNum);
			copyNum.append(9);
		}    	

		if( copyNum.length() < 1 ) 
			return isOk;
		
		int copyNumInt = Integer.valueOf( String.valueOf( copyNum.substring( 0, copyNum.length( ) )) ).intValue();	    
		// The comparison is strict, so a value equal to m_maxValue is still accepted.
		if( copyNumInt > m_maxValue )
			isOk = false; 
    	
		return isOk;
	}
	
	/**
	 * 앞자리가 0일 경우 한단계 삭제
	 * @return
	 */
	private StringBuffer checkZero(StringBuffer copyNum) {
		// Drops one leading character when the buffer's numeric value is zero, so a lone 0 is
		// replaced by the next digit: a buffer of 0 becomes empty, then the handler appends 5. The
		// buffer is kept as is when its second character equals the const_.S3(8899) string. The
		// method edits and returns the same buffer, and callers assign the result back.
		if (copyNum.length() < 1) {
			return copyNum;
		}
		
		if (Double.valueOf(String.valueOf(copyNum)).doubleValue() == 0) {
			if (copyNum.length() > 1) {
				if(copyNum.substring(1, 2).equals(const_.S3(8899))) {
					return copyNum;
				}
			}
			copyNum.delete(0, 1);
		}

		return copyNum;
	}

	/**
	 * set 소수점 이하 맥스 자리수
	 * @param _maxLen
	 */
	public void setMaxFractionLength(int _maxLen) {
		// Read by isDotLimit during floating-point entry; takes effect on the next key press.
		m_maxFractionLength = _maxLen;
	}
	
	/**
	 * set 최대값
	 * @param _maxV
	 */
	public void setMaxValue(int _maxV) {
		// initKeypad overwrites this value, so call it after initKeypad.
		m_maxValue = _maxV;
	}
	
	/**
	 * set 쉼표
	 * @param _value: true면 쉼표 표시 false면 안함
	 */
	public void needToComma(boolean _value) {
		// Affects only the label text from the next redraw on; getText and listener values stay
		// unformatted.
		m_needToComma = _value;
	}
	
	/**
	 * 제로 하나 포함
	 * @param _bShow
	 */
	public void setShowZeroText(boolean _bShow) {
		// Turning it on fills an empty buffer with 0 at once and redraws; turning it off leaves an
		// existing 0 in place.
		m_needToZeroText = _bShow;
		
		if( _bShow && m_inputNum.length( ) == 0 ){
			m_inputNum.append(0);
			setTextInputNumber();
		}
	}
	
	/**
	 * 주문 종류 셋팅
	 * @param _jongryu
	 */
	public void setJumunJongRyu(int _jongryu) {
		// Read only by getSuryangUnit.
		mJumunJongRyu = _jongryu;
	}
	
	/**
	 * 주문 화면 타입과 주문 뷰 셋팅
	 * @param _type
	 * @param _jumunView
	 */
	public void setJumunTypeForKeypad(int _type, View _jumunView) {
		// _jumunView is consulted only when it is a Theme_V_TimeJumun and m_jumunType is 1.
		m_jumunType = _type;
		m_JumunView = _jumunView;
	}
	
	/**
	 * 가격 키패드면 틱▼, 수량 키패드면 ▼ 버튼을 누른 것처럼 처리
	 */
	public void setPressedArrowDownBtn() {
		// Goes through onClick, so the buffer edit, the redraw and onKeyInput happen exactly as
		// for a tap; other keypad types are left untouched. Since KEYPAD_TYPE_JUMUN_PRICE equals
		// KEYPAD_TYPE_TIMEJUMUN, a time keypad also steps by tick.
		if (m_Type == KEYPAD_TYPE_JUMUN_PRICE) {
			onClick(m_tickDownBtn);
		}
		else if (m_Type == KEYPAD_TYPE_JUMUN_AMOUNT) {
			onClick(m_arrowDownBtn);
		}
	}
	
	/**
	 * 가격 키패드면 틱▲, 수량 키패드면 ▲ 버튼을 누른 것처럼 처리
	 */
	public void setPressedArrowUpBtn() {
		// Mirrors setPressedArrowDownBtn using the ▲ keys.
		if (m_Type == KEYPAD_TYPE_JUMUN_PRICE) {
			onClick(m_tickUpBtn);
		}
		else if (m_Type == KEYPAD_TYPE_JUMUN_AMOUNT) {
			onClick(m_arrowUpBtn);
		}
	}
	
	/**
	 * Drops all view, buffer and listener references before the superclass finalizer; after this,
	 * onClick and the setters would meet null fields.
	 */
	@Override
	public void finalize() throws Throwable {
		setFinalize();
		super.finalize();
	}
	
	private void setFinalize()
	{
		m_myView = null;
		m_parentView = null;
		m_popupWindow = null;
		m_cancelArea = null;
		m_keyboardBG = null;
		m_inputTextLabel = null;
		m_tickArrowRow = null;
		m_arrowRow = null;
		m_optDiv1 = null;
		m_optDiv2 = null;
		m_tickUpBtn = null;
		m_tickDownBtn = null;
		m_arrowUpBtn = null;
		m_arrowDownBtn = null;
		m_btn1_2 = null;
		m_btn1_3 = null;
		m_btn1_4 = null;
		m_btn1_5 = null;
		m_currentPriceBtn = null;
		m_signedMarkBtn = null;
		m_backspaceBtn = null;
		m_clearBtn = null;
		m_okBtn = null;
		m_Btn1 = null;
		m_Btn2 = null;
		m_Btn3 = null;
		m_Btn4 = null;
		m_Btn5 = null;
		m_Btn6 = null;
		m_Btn7 = null;
		m_Btn8 = null;
		m_Btn9 = null;
		m_Btn0 = null;
		m_Btn00 = null;
		m_Btn000 = null;
		m_inputNum = null;
		m_signedMark = null;
		m_JumunView = null;
		m_keyPadListener = null;
	}
	
	/**
	 * 초기화
	 * @param _context
	 */
	private void init(Context _context) 
	{
		// Inflating with this as root attaches the layout to the keypad and returns the keypad
		// itself, so m_myView is this view, which initKeypad places in a PopupWindow. The
		// LayoutInflater comes from the const_.S3(8904) service name.
		LayoutInflater inflater = (LayoutInflater)_context.getSystemService(const_.S3(8904));
    	m_myView = inflater.inflate(R.layout.sui_customtextfield_base, this);
		// The outer area and the keyboard background both get this listener. A tap on the outer
		// area counts as cancel in onClick; a tap on the background is taken by the background
		// view, so it does not count as a cancel.
		m_cancelArea = (FrameLayout)findViewById(R.id.keypadAllArea);
		m_cancelArea.setOnClickListener(this);
		m_keyboardBG = (LinearLayout)findViewById(R.id.keypadAreaBG);
		// Sizes, margins, paddings and text sizes go through ViewUtil helpers as plain numbers;
		// padding set directly on a view is scaled with ScreenScale first.
		ViewUtil.setHeight(m_keyboardBG, 333);
		Drawable keyPadBG1 = _context.getResources().getDrawable(R.drawable.customkeyboard_bg);
		m_keyboardBG.setBackgroundDrawable(keyPadBG1);
		m_keyboardBG.setOnClickListener(this);
		
		{
			LinearLayout keypadFuncFiled = (LinearLayout)findViewById(R.id.keypadFuncFiled);
			ViewUtil.setSize(keypadFuncFiled, 445, 333);
			keypadFuncFiled.setPadding(ScreenScale.toScaledX(10), ScreenScale.toScaledY(22), ScreenScale.toScaledX(10), ScreenScale.toScaledY(21));
			LinearLayout inputTextArea = (LinearLayout)findViewById(R.id.keypadInputTextArea);
			ViewUtil.setHeight(inputTextArea, 50);
			m_inputTextLabel = (LUILabel)findViewById(R.id.keypadTextView);
			ViewUtil.setTextSize(m_inputTextLabel, 30);
			m_inputTextLabel.setTextColor(0xff19234b);
			// This label is where setTextInputNumber writes the value, and for the security type
			// setType masks it.
			Drawable inputTextBG = _context.getResources().getDrawable(R.drawable.customkeyboard_inputbox);
			m_inputTextLabel.setBackgroundDrawable(inputTextBG);
			m_inputTextLabel.setPadding(0, 0, ScreenScale.toScaledX(25), 0);

			FrameLayout tickUpPlace = (FrameLayout)(findViewById(R.id.layoutTickUp));
			ViewUtil.setSize(tickUpPlace, 203, 50);
			
			m_tickArrowRow = (LinearLayout)findViewById(R.id.keypadTickArrowTable);
			ViewUtil.setPadding(m_tickArrowRow, 10);
			
			m_arrowRow = (LinearLayout)findViewById(R.id.keypadArrowTable);
			ViewUtil.setPadding(m_arrowRow, 10);
			
			m_optDiv1 = (LinearLayout)findViewById(R.id.keypadTableDiv1);
			m_optDiv2 = (LinearLayout)findViewById(R.id.keypadTableDiv2);
			ViewUtil.setPadding(m_optDiv1, 10);
			ViewUtil.setPadding(m_optDiv2, 10);
			
			// The tick ▲/▼ pair, the quantity ▲/▼ pair, the divide keys and the current-price key
			// all report to onClick; setType decides which of their rows are visible.
			m_tickUpBtn = (LUIButton)findViewById(R.id.keypadTickUpBtn);
			ViewUtil.setTextSize(m_tickUpBtn, 30);
			m_tickUpBtn.setTextColor(0xff525566);
			Drawable tickUpBtnBG = _context.getResources().getDrawable(R.drawable.customkeyboard_btn2);
			m_tickUpBtn.setBackgroundDrawable(tickUpBtnBG);
			m_tickUpBtn.setOnClickListener(this);
			
			FrameLayout tickDownPlace = (FrameLayout)(findViewById(R.id.layoutTickDown));
			ViewUtil.setSize(tickDownPlace, 203, 50);
			ViewUtil.setLeftMargin(tickDownPlace, 19);
			
			TextView tv_UpBtn = (TextView)findViewById(R.id.tv_UpBtn);
			tv_UpBtn.setTextColor(0xff525566);
			ViewUtil.setLeftMargin(tv_UpBtn, 103);
			ViewUtil.setTextSize(tv_UpBtn, 48);

			m_tickDownBtn = (LUIButton)findViewById(R.id.keypadTickDownBtn);
			Drawable tickDownBtnBG = _context.getResources().getDrawable(R.drawable.customkeyboard_btn2);
			m_tickDownBtn.setTextColor(0xff525566);
			m_tickDownBtn.setBackgroundDrawable(tickDownBtnBG);
			ViewUtil.setTextSize(m_tickDownBtn, 30);
			m_tickDownBtn.setOnClickListener(this);
			
			TextView tv_DownBtn = (TextView)findViewById(R.id.tv_DownBtn);
			tv_DownBtn.setTextColor(0xff525566);
			ViewUtil.setLeftMargin(tv_DownBtn, 103);
			ViewUtil.setTextSize(tv_DownBtn, 48);
			
			m_arrowUpBtn = (LUIButton)findViewById(R.id.keypadArrowUpBtn);
			ViewUtil.setSize(m_arrowUpBtn, 203, 50);
			ViewUtil.setTextSize(m_arrowUpBtn, 48);
			Drawable arrowUpBtnBG = _context.getResources().getDrawable(R.drawable.customkeyboard_btn2);
			m_arrowUpBtn.setTextColor(0xff525566);
			m_arrowUpBtn.setBackgroundDrawable(arrowUpBtnBG);
			m_arrowUpBtn.setOnClickListener(this);
			
			
			m_arrowDownBtn = (LUIButton)findViewById(R.id.keypadArrowDownBtn);
			ViewUtil.setSize(m_arrowDownBtn, 203, 50);
			ViewUtil.setLeftMargin(m_arrowDownBtn, 19);
			ViewUtil.setTextSize(m_arrowDownBtn, 48);
			Drawable arrowDownBtnBG = _context.getResources().getDrawable(R.drawable.customkeyboard_btn2);
			m_arrowDownBtn.setTextColor(0xff525566);
			m_arrowDownBtn.setBackgroundDrawable(arrowDownBtnBG);
			m_arrowDownBtn.setOnClickListener(this);
			
			// These four keys divide the quantity by 2, 3, 4 and 5 in clickJumunAmountKeypad.
			m_btn1_2 = (LUIButton)findViewById(R.id.keypadBtn12);
			ViewUtil.setSize(m_btn1_2, 203, 50);
			ViewUtil.setTextSize(m_btn1_2, 30);
			Drawable btnBG1_2 = _context.getResources().getDrawable(R.drawable.customkeyboard_btn2);
			m_btn1_2.setTextColor(0xff525566);
			m_btn1_2.setBackgroundDrawable(btnBG1_2);
			m_btn1_2.setOnClickListener(this);
			
			m_btn1_3 = (LUIButton)findViewById(R.id.keypadBtn13);
			ViewUtil.setSize(m_btn1_3, 203, 50);
			ViewUtil.setLeftMargin(m_btn1_3, 19);
			ViewUtil.setTextSize(m_btn1_3, 30);
			Drawable btnBG1_3 = _context.getResources().getDrawable(R.drawable.customkeyboard_btn2);
			m_btn1_3.setTextColor(0xff525566);
			m_btn1_3.setBackgroundDrawable(btnBG1_3);
			m_btn1_3.setOnClickListener(this);
			
			m_btn1_4 = (LUIButton)findViewById(R.id.keypadBtn14);
			ViewUtil.setSize(m_btn1_4, 203, 50);
			ViewUtil.setTextSize(m_btn1_4, 30);
			Drawable btnBG1_4 = _context.getResources().getDrawable(R.drawable.customkeyboard_btn2);
			m_btn1_4.setTextColor(0xff525566);
			m_btn1_4.setBackgroundDrawable(btnBG1_4);
			m_btn1_4.setOnClickListener(this);
			
			m_btn1_5 = (LUIButton)findViewById(R.id.keypadBtn15);
			ViewUtil.setSize(m_btn1_5, 203, 50);
			ViewUtil.setLeftMargin(m_btn1_5, 19);
			ViewUtil.setTextSize(m_btn1_5, 30);
			Drawable btnBG1_5 = _context.getResources().getDrawable(R.drawable.customkeyboard_btn2);
			m_btn1_5.setTextColor(0xff525566);
			m_btn1_5.setBackgroundDrawable(btnBG1_5);
			m_btn1_5.setOnClickListener(this);

			m_currentPriceBtn = (LUIButton)findViewById(R.id.keypadCurrentPriceBtn);
			ViewUtil.setSize(m_currentPriceBtn, 425, 50);
			ViewUtil.setPadding(m_currentPriceBtn, 10);
			ViewUtil.setTextSize(m_currentPriceBtn, 30);
			Drawable btnBG6 = _context.getResources().getDrawable(R.drawable.customkeyboard_btn2);
			m_currentPriceBtn.setTextColor(0xff525566);
			m_currentPriceBtn.setBackgroundDrawable(btnBG6);
			m_currentPriceBtn.setOnClickListener(this);
		}
		
		{
	        
	        LinearLayout keypadInputFiled = (LinearLayout)findViewById(R.id.keypadInputFiled);
	        ViewUtil.setSize(keypadInputFiled, 445, 333);
	        keypadInputFiled.setPadding( ScreenScale.toScaledX(10), ScreenScale.toScaledY(22), ScreenScale.toScaledX(10), ScreenScale.toScaledY(21) );
			
			// Left visible by setType only for the sign-mark type; changeMarkBtnText keeps its
			// label in step with m_signedMark.
			m_signedMarkBtn = (LUIButton)findViewById(R.id.keypadSignedBtn);
			ViewUtil.setTopMargin(m_signedMarkBtn, 7);
			ViewUtil.setTextSize(m_signedMarkBtn, 30);
			Drawable btnBG2 = _context.getResources().getDrawable(R.drawable.customkeyboard_btn2);
			m_signedMarkBtn.setTextColor(0xff525566);
			m_signedMarkBtn.setBackgroundDrawable(btnBG2);
			m_signedMarkBtn.setOnClickListener(this);
			
			// Backspace, clear and OK are handled in onClick for every keypad type, after the type
			// handler.
			m_backspaceBtn = (LUIButton)findViewById(R.id.keypadBackSpaceBtn);
			ViewUtil.setSize(m_backspaceBtn, 133, 50);
			ViewUtil.setTextSize(m_backspaceBtn, 30);
			Drawable btnBG3 = _context.getResources().getDrawable(R.drawable.customkeyboard_btn4);
			m_backspaceBtn.setBackgroundDrawable(btnBG3);
			m_backspaceBtn.setTextColor(0xffffffff);
			m_backspaceBtn.setOnClickListener(this);
			
			m_clearBtn = (LUIButton)findViewById(R.id.keypadClearBtn);
			ViewUtil.setSize(m_clearBtn, 133, 50);
			ViewUtil.setLeftMargin(m_clearBtn, 13);
			ViewUtil.setTextSize(m_clearBtn, 30);
			Drawable btnBG4 = _context.getResources().getDrawable(R.drawable.customkeyboard_btn4);
			m_clearBtn.setBackgroundDrawable(btnBG4);
			m_clearBtn.setTextColor(0xffffffff);
			m_clearBtn.setOnClickListener(this);
			
			m_okBtn = (LUIButton)findViewById(R.id.keypadOkBtn);
			ViewUtil.setSize(m_okBtn, 133, 50);
			ViewUtil.setLeftMargin(m_okBtn, 13);
			ViewUtil.setTextSize(m_okBtn, 30);
			m_okBtn.setTextColor(0xffffffff);
			Drawable btnBG5 = _context.getResources().getDrawable(R.drawable.customkeyboard_btn1);
			m_okBtn.setBackgroundDrawable(btnBG5);
			m_okBtn.setOnClickListener(this);
			
			LinearLayout keypadTable123 = (LinearLayout)findViewById(R.id.keypadTable123);
			ViewUtil.setPadding(keypadTable123, 10);
			LinearLayout keypadTable456 = (LinearLayout)findViewById(R.id.keypadTable456);
			ViewUtil.setPadding(keypadTable456, 10);
			LinearLayout keypadTable798 = (LinearLayout)findViewById(R.id.keypadTable798);
			ViewUtil.setPadding(keypadTable798, 10);

			{	// 1, 2, 3
				// The handlers identify digit keys by comparing the clicked view with these
				// fields, so they must stay bound to the inflated buttons.
				m_Btn1 = (LUIButton)findViewById(R.id.keypadBtn1);
				ViewUtil.setSize(m_Btn1, 133, 50);
				ViewUtil.setTextSize(m_Btn1, 30);
				Drawable btnBG5_1 = _context.getResources().getDrawable(R.drawable.customkeyboard_btn3_1);
				m_Btn1.setBackgroundDrawable(btnBG5_1);
				m_Btn1.setTextColor(0xff5c5980);
				m_Btn1.setOnClickListener(this);
				
				m_Btn2 = (LUIButton)findViewById(R.id.keypadBtn2);
				ViewUtil.setSize(m_Btn2, 133, 50);
				ViewUtil.setTextSize(m_Btn2, 30);
				ViewUtil.setLeftMargin(m_Btn2, 13);
				Drawable btnBG5_2 = _context.getResources().getDrawable(R.drawable.customkeyboard_btn3_2);
				m_Btn2.setBackgroundDrawable(btnBG5_2);
				m_Btn2.setTextColor(0xff5c5980);
				m_Btn2.setOnClickListener(this);
				
				m_Btn3 = (LUIButton)findViewById(R.id.keypadBtn3);
				ViewUtil.setSize(m_Btn3, 133, 50);
				ViewUtil.setTextSize(m_Btn3, 30);
				ViewUtil.setLeftMargin(m_Btn3, 13);
				Drawable btnBG5_3 = _context.getResources().getDrawable(R.drawable.customkeyboard_btn3_3);
				m_Btn3.setBackgroundDrawable(btnBG5_3);
				m_Btn3.setTextColor(0xff5c5980);
				m_Btn3.setOnClickListener(this);
			}
			
			{	// 4, 5, 6
				m_Btn4 = (LUIButton)findViewById(R.id.keypadBtn4);
				ViewUtil.setSize(m_Btn4, 133, 50);
				ViewUtil.setTextSize(m_Btn4, 30);
				Drawable btnBG6_1 = _context.getResources().getDrawable(R.drawable.customkeyboard_btn3_4);
				m_Btn4.setBackgroundDrawable(btnBG6_1);
				m_Btn4.setTextColor(0xff5c5980);
				m_Btn4.setOnClickListener(this);
				
				m_Btn5 = (LUIButton)findViewById(R.id.keypadBtn5);
				ViewUtil.setSize(m_Btn5, 133, 50);
				ViewUtil.setTextSize(m_Btn5, 30);
				ViewUtil.setLeftMargin(m_Btn5, 13);
				Drawable btnBG6_2 = _context.getResources().getDrawable(R.drawable.customkeyboard_btn3_5);
				m_Btn5.setBackgroundDrawable(btnBG6_2);
				m_Btn5.setTextColor(0xff5c5980);
				m_Btn5.setOnClickListener(this);
				
				m_Btn6 = (LUIButton)findViewById(R.id.keypadBtn6);
				ViewUtil.setSize(m_Btn6, 133, 50);
				ViewUtil.setTextSize(m_Btn6, 30);
				ViewUtil.setLeftMargin(m_Btn6, 13);
				Drawable btnBG6_3 = _context.getResources().getDrawable(R.drawable.customkeyboard_btn3_6);
				m_Btn6.setBackgroundDrawable(btnBG6_3);
				m_Btn6.setTextColor(0xff5c5980);
				m_Btn6.setOnClickListener(this);
			}
			
			{	// 7, 8, 9
				m_Btn7 = (LUIButton)findViewById(R.id.keypadBtn7);
				ViewUtil.setSize(m_Btn7, 133, 50);
				ViewUtil.setTextSize(m_Btn7, 30);
				Drawable btnBG8_1 = _context.getResources().getDrawable(R.drawable.customkeyboard_btn3_7);
				m_Btn7.setBackgroundDrawable(btnBG8_1);
				m_Btn7.setTextColor(0xff5c5980);
				m_Btn7.setOnClickListener(this);
				
				m_Btn8 = (LUIButton)findViewById(R.id.keypadBtn8);
				ViewUtil.setSize(m_Btn8, 133, 50);
				ViewUtil.setTextSize(m_Btn8, 30);
				ViewUtil.setLeftMargin(m_Btn8, 13);
				Drawable btnBG8_2 = _context.getResources().getDrawable(R.drawable.customkeyboard_btn3_8);
				m_Btn8.setTextColor(0xff5c5980);
				m_Btn8.setBackgroundDrawable(btnBG8_2);
				m_Btn8.setOnClickListener(this);
				
				m_Btn9 = (LUIButton)findViewById(R.id.keypadBtn9);
				ViewUtil.setSize(m_Btn9, 133, 50);
				ViewUtil.setTextSize(m_Btn9, 30);
				ViewUtil.setLeftMargin(m_Btn9, 13);
				Drawable btnBG8_3 = _context.getResources().getDrawable(R.drawable.customkeyboard_btn3_9);
				m_Btn9.setTextColor(0xff5c5980);
				m_Btn9.setBackgroundDrawable(btnBG8_3);
				m_Btn9.setOnClickListener(this);
			}    
			
			{	// 000, 0, 00
				// The 000 key doubles as the decimal key for the floating-point type, where
				// setType swaps its background and clears its text.
				LinearLayout keypadTable000 = (LinearLayout)findViewById(R.id.keypadTable000);
				ViewUtil.setPadding(keypadTable000, 10);
				
				m_Btn0 = (LUIButton)findViewById(R.id.keypadBtn0);
				ViewUtil.setSize(m_Btn0, 133, 50);
				ViewUtil.setTextSize(m_Btn0, 30);
				ViewUtil.setLeftMargin(m_Btn0, 13);
				Drawable btnBG7_2 = _context.getResources().getDrawable(R.drawable.customkeyboard_btn3_0);
				m_Btn0.setTextColor(0xff5c5980);
				m_Btn0.setBackgroundDrawable(btnBG7_2);
				m_Btn0.setOnClickListener(this);
				
				m_Btn00 = (LUIButton)findViewById(R.id.keypadBtn00);
				ViewUtil.setSize(m_Btn00, 133, 50);
				ViewUtil.setTextSize(m_Btn00, 30);
				Drawable btnBG7_3 = _context.getResources().getDrawable(R.drawable.customkeyboard_btn3_00);
				m_Btn00.setTextColor(0xff5c5980);
				m_Btn00.setBackgroundDrawable(btnBG7_3);
				m_Btn00.setOnClickListener(this);
				
				m_Btn000 = (LUIButton)findViewById(R.id.keypadBtn000);
				ViewUtil.setSize(m_Btn000, 133, 50);
				ViewUtil.setTextSize(m_Btn000, 30);
				ViewUtil.setLeftMargin(m_Btn000, 13);
				Drawable btnBG7_1 = _context.getResources().getDrawable(R.drawable.customkeyboard_btn3_000);
				m_Btn000.setTextColor(0xff5c5980);
				m_Btn000.setBackgroundDrawable(btnBG7_1);
				m_Btn000.setOnClickListener(this);
			}
		}
		
		// A fresh empty buffer and defaults make the keypad usable before initKeypad; m_Type stays
		// 0 until then.
		m_inputNum = new StringBuffer();
		m_needToComma = true;
		mJumunJongRyu = 0;
	}
	
	/**
	 * Price keypad: digits, 00 and 000 follow the shared no-leading-zero and length rules, ▲/▼
	 * step the price by one tick through getGagyukTick, and the current-price key loads
	 * getHyunjaega. The tick and current-price keys work even when the buffer is full.
	 */
	private void clickJumunPriceKeypad(View v)
	{
		// Digit keys are ignored once the buffer holds m_maxLength characters.
		if (m_inputNum.length() < m_maxLength)
		{
			if (v.equals(m_Btn0))
			{
				m_inputNum = checkZero( m_inputNum );

				// 0 is appended only after a nonzero digit, so the buffer never starts with 0.
				if (m_inputNum.length() > 0) 
				{ 
					m_inputNum.append(0);
				}
			}
			else if (v.equals(m_Btn00))
			{
				m_inputNum = checkZero( m_inputNum );

				//0을 중복 체크
				if (m_inputNum.length() > 0) 
				{
					// 00 needs room for both zeros: with m_maxLength 8, a 6-digit buffer grows to
					// 8 digits, while a 7-digit buffer gets nothing at all, not a single zero.
					if(m_inputNum.length() < (m_maxLength-1))
					{
						m_inputNum.append(0);
						m_inputNum.append(0);
					}
				}
			}
			else if (v.equals(m_Btn000))
			{
				m_inputNum = checkZero( m_inputNum );

				if (m_inputNum.length() > 0) 
				{
					// 000 likewise needs at least three free places.
					if(m_inputNum.length() < (m_maxLength-2))
					{
						m_inputNum.append(0);
						m_inputNum.append(0);
						m_inputNum.append(0);
					}
				}
			}
			else if (v.equals(m_Btn1))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(1);
			}
			else if (v.equals(m_Btn2))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(2);
			}
			else if (v.equals(m_Btn3))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(3);
			} 
			else if (v.equals(m_Btn4))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(4);
			}
			else if (v.equals(m_Btn5))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(5);
			}
			else if (v.equals(m_Btn6))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(6);
			} 
			else if (v.equals(m_Btn7))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(7);
			}
			else if (v.equals(m_Btn8))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(8);
			}
			else if (v.equals(m_Btn9))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(9);
			}
		}	//	키패드 입력 if end

		if( v.equals(m_tickUpBtn)) 
		{
			//1틱▲
			
			m_inputNum = checkZero( m_inputNum );

			// An empty buffer, including a lone 0 removed by checkZero, is seeded by stepping the
			// const_.S3(8900) string up one tick. The return leaves the redraw and report to the
			// rest of onClick.
			if (m_inputNum.length() == 0) 
			{
				// 값이 없을 때는 ▲ 버튼과 ▼ 버튼이 동일하게 동작
				int nGagyukTick = getGagyukTick( const_.S3(8900), 1 );
				m_inputNum.append(String.valueOf(nGagyukTick));
				return;
			}

			StringBuffer sb = this.m_inputNum;
			String input = String.valueOf(sb.substring(0, sb.length( ) ));
			// The stepped price is written into a new buffer, replacing what was typed.
			Integer _gagyuck = getGagyukTick(input, 1);
			m_inputNum = new StringBuffer();
			m_inputNum.append(String.valueOf(_gagyuck));
		}
		else if( v.equals(m_tickDownBtn) )
		{
			//1틱▼
			m_inputNum = checkZero( m_inputNum );

			if (m_inputNum.length() == 0) 
			{
				// 값이 없을 때는 ▲ 버튼과 ▼ 버튼이 동일하게 동작
				int nGagyukTick = getGagyukTick( const_.S3(8900), 1 );
				m_inputNum.append(String.valueOf(nGagyukTick));
				return;
			}

			StringBuffer sb = this.m_inputNum;
			String input = String.valueOf(sb.substring(0, sb.length( ) ));
			Integer _gagyuck = getGagyukTick(input, -1);
			
			// Stepping down to 0 or below empties the buffer instead of showing 0 or a negative
			// price.
			if(_gagyuck <=0 )
			{
				m_inputNum = new StringBuffer();
				return;
			}

			m_inputNum = new StringBuffer();
			m_inputNum.append(String.valueOf(_gagyuck));
		}
		else if( v.equals(m_currentPriceBtn) ){
			// The current price replaces whatever was typed, regardless of length.
			int hyunjaega = getHyunjaega();
			m_inputNum = new StringBuffer();
			m_inputNum.append(hyunjaega);    		
		}
	}
	
	/**
	 * 주문 수량 키패드 클릭 이벤트
	 * @param v
	 */
	private void clickJumunAmountKeypad(View v)
	{
		// Quantity keypad: same digit rules as the price keypad, ▲/▼ step by getSuryangUnit, and
		// the divide keys call divideSuryang.
		if (m_inputNum.length() < m_maxLength)
		{
			if (v.equals(m_Btn0)) 
			{
				m_inputNum = checkZero( m_inputNum );

				if (m_inputNum.length() > 0) 
				{ 
					m_inputNum.append(0);
				}
			}
			else if (v.equals(m_Btn00))
			{
				m_inputNum = checkZero( m_inputNum );

				//0을 중복 체크
				if (m_inputNum.length() > 0) 
				{
					if(m_inputNum.length() < (m_maxLength-1))
					{
						m_inputNum.append(0);
						m_inputNum.append(0);
					}
				}
			}
			else if (v.equals(m_Btn000))
			{
				m_inputNum = checkZero( m_inputNum );

				if (m_inputNum.length() > 0) 
				{
					if(m_inputNum.length() < (m_maxLength-2))
					{
						m_inputNum.append(0);
						m_inputNum.append(0);
						m_inputNum.append(0);
					}
				}
			}
			else if (v.equals(m_Btn1)) 
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(1);
			}
			else if (v.equals(m_Btn2))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(2);
			}
			else if (v.equals(m_Btn3))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(3);
			} 
			else if (v.equals(m_Btn4))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(4);
			}
			else if (v.equals(m_Btn5))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(5);
			}
			else if (v.equals(m_Btn6))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(6);
			} 
			else if (v.equals(m_Btn7))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(7);
			}
			else if (v.equals(m_Btn8))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(8);
			}
			else if (v.equals(m_Btn9))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(9);
			}
		}	//	키패드 입력 if end
		
		
		if( v.equals(m_arrowUpBtn) )
		{
			//수량▲
			m_inputNum = checkZero( m_inputNum );
			// With no quantity, ▲ starts at one unit, either 1 or 10.
			if (m_inputNum.length() == 0)
			{
				// 값이 없으면 수량 단위부터 시작
				m_inputNum.append(getSuryangUnit());
				return;
			}

			StringBuffer sb = this.m_inputNum;
			Integer suryangNum = Integer.valueOf(String.valueOf(sb.substring(0, sb.length( ) )));
			int suryangUnit = getSuryangUnit();
			
			// With a unit of 10 the quantity is first rounded down to a multiple of 10, so ▲ lands
			// on the next multiple: 37 becomes 30, then 40. With unit 1, 37 becomes 38.
			if (suryangUnit == 10)
			{
				suryangNum = suryangNum - (suryangNum % 10);
			}
			
			suryangNum = suryangNum + suryangUnit;
			
			// On overflow the value is pinned at or below the maximum. For example, with a max of
			// 99999999, unit 10 gives 99999990 and unit 1 gives 99999999.
			if (suryangNum > m_maxValue)
			{
				suryangNum = (suryangUnit == 10 ? m_maxValue - (m_maxValue % 10) : m_maxValue);
			}
			
			m_inputNum = new StringBuffer();
			m_inputNum.append(String.valueOf(suryangNum));
		}
		else if( v.equals(m_arrowDownBtn) )
		{
			//수량▼
			m_inputNum = checkZero( m_inputNum );

			if (m_inputNum.length() == 0) 
			{
				// ▼ on an empty buffer leaves it empty.
				return;
			}

			StringBuffer sb = this.m_inputNum;
			Integer suryangNum = Integer.valueOf(String.valueOf(sb.substring(0, sb.length( ) )));
			int suryangUnit = getSuryangUnit();
			
			// ▼ with a unit of 10 rounds up first, so it lands on the previous multiple: 37
			// becomes 40, then 30, while 40 goes straight to 30.
			if (suryangUnit == 10)
			{
				int remainder = suryangNum % 10;
				if (remainder != 0)
				{
					suryangNum = suryangNum + (10 - remainder);
				}
			}
			
			suryangNum = suryangNum - suryangUnit;
			
			// A result of 0 or less, such as 1 minus 1 or 10 minus 10, empties the buffer.
			if(suryangNum <=0 )
			{
				m_inputNum = new StringBuffer();
				return;
			}

			m_inputNum = new StringBuffer();
			m_inputNum.append(String.valueOf(suryangNum));
		}
		else if( v.equals(m_btn1_2) )
		{
			divideSuryang( 2 );
		}
		else if( v.equals(m_btn1_3) )
		{
			divideSuryang( 3 );
		}
		else if( v.equals(m_btn1_4) )
		{
			divideSuryang( 4 );
		}
		else if( v.equals(m_btn1_5) )
		{
			divideSuryang( 5 );
		}
	}
	
	/**
	 * 현재 수량을 _divisor 로 나눈 값으로 셋팅 (수량 단위에 맞춰 내림)
	 * @param _divisor
	 */
	private void divideSuryang( int _divisor )
	{
		// Integer division, then rounding down to the unit: 95 divided by 4 is 23, which becomes
		// 20 with unit 10 and stays 23 with unit 1. A result of 0, such as 7 divided by 5 with
		// unit 10, leaves the buffer empty, because the buffer is replaced before the check.
		m_inputNum = checkZero( m_inputNum );

		// Empty input, including a lone 0 removed by checkZero, is left unchanged.
		if (m_inputNum.length() == 0)
		{
			return;
		}

		StringBuffer sb = this.m_inputNum;
		Integer baseSuryang = Integer.valueOf(String.valueOf(sb.substring(0, sb.length( ) )));
		int suryangUnit = getSuryangUnit();
		
		if (baseSuryang <= 0)
		{
			return;
		}
		
		Integer suryangNum = baseSuryang / _divisor;
		
		if (suryangUnit == 10)
		{
			suryangNum = suryangNum - (suryangNum % 10);
		}
		
		m_inputNum = new StringBuffer();
		
		if(suryangNum <=0 )
		{
			return;
		}

		m_inputNum.append(String.valueOf(suryangNum));
	}
	
	/**
	 * 계좌번호 키패드
	 * @param v
	 */
	private void clickSecurityKeypad(View v)
	{
		// Digits are appended as typed, leading zeros included, up to m_maxLength; there are no 00
		// or 000 branches and no checkZero.
		if (m_inputNum.length() < m_maxLength)
		{
			if (v.equals(m_Btn0))
			{
				m_inputNum.append(0);
			}
			else if (v.equals(m_Btn1))
			{
				m_inputNum.append(1);
			}
			else if (v.equals(m_Btn2))
			{
				m_inputNum.append(2);
			}
			else if (v.equals(m_Btn3))
			{
				m_inputNum.append(3);
			} 
			else if (v.equals(m_Btn4))
			{
				m_inputNum.append(4);
			}
			else if (v.equals(m_Btn5))
			{
				m_inputNum.append(5);
			}
			else if (v.equals(m_Btn6))
			{
				m_inputNum.append(6);
			} 
			else if (v.equals(m_Btn7))
			{
				m_inputNum.append(7);
			}
			else if (v.equals(m_Btn8))
			{
				m_inputNum.append(8);
			}
			else if (v.equals(m_Btn9))
			{
				m_inputNum.append(9);
			}
		}	
	}
	
	/**
	 * 부호 표기용
	 * @param v
	 */
	private void clickSignMarkKeypad(View v)
	{
		// Same digit rules as the price keypad, plus the sign key.
		if (m_inputNum.length() < m_maxLength) 
		{
			if (v.equals(m_Btn0))
			{
				m_inputNum = checkZero( m_inputNum );

				if (m_inputNum.length() > 0) 
				{ 
					m_inputNum.append(0);
				}
			}
			else if (v.equals(m_Btn00))
			{
				m_inputNum = checkZero( m_inputNum );

				//0을 중복 체크
				if (m_inputNum.length() > 0) 
				{
					// 00 and 000 are allowed only while all their zeros fit within m_maxLength, as
					// in the other handlers.
					if(m_inputNum.length() < (m_maxLength-1))
					{
						m_inputNum.append(0);
						m_inputNum.append(0);
					}
				}
			}
			else if (v.equals(m_Btn000))
			{
				m_inputNum = checkZero( m_inputNum );

				if (m_inputNum.length() > 0) 
				{
					if(m_inputNum.length() < (m_maxLength-2))
					{
						m_inputNum.append(0);
						m_inputNum.append(0);
						m_inputNum.append(0);
					}
				}
			}
			else if (v.equals(m_Btn1))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(1);
			}
			else if (v.equals(m_Btn2))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(2);
			}
			else if (v.equals(m_Btn3))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(3);
			} 
			else if (v.equals(m_Btn4))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(4);
			}
			else if (v.equals(m_Btn5))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(5);
			}
			else if (v.equals(m_Btn6))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(6);
			} 
			else if (v.equals(m_Btn7))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(7);
			}
			else if (v.equals(m_Btn8))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(8);
			}
			else if (v.equals(m_Btn9))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(9);
			}
		}	//	키패드 입력 if end
		
		if( v.equals(m_signedMarkBtn) ){
			
			// The sign key works only when there is a nonzero value. It switches m_signedMark
			// between empty and the const_.S3(8901) string, and onClick's closing redraw then
			// shows the new sign.
			m_inputNum = checkZero( m_inputNum );

			if (m_inputNum.length() > 0) 
			{	
				if(m_signedMark.equals("")){
					m_signedMark = const_.S3(8901);
				}else{
					m_signedMark = "";
				}
				
				changeMarkBtnText();
			}

		}
	}
	
	/**
	 * 키움의 주문호가 키패드용
	 * @param v
	 */
	private void clickNormalKeypad(View v)
	{
		// Digits, 00 and 000 follow the shared no-leading-zero and length rules; there are no
		// arrow or special keys.
		if (m_inputNum.length() < m_maxLength)
		{
			if (v.equals(m_Btn0))
			{
				m_inputNum = checkZero( m_inputNum );

				if (m_inputNum.length() > 0) 
				{ 
					m_inputNum.append(0);
				}
			}
			else if (v.equals(m_Btn00))
			{
				m_inputNum = checkZero( m_inputNum );

				//0을 중복 체크
				if (m_inputNum.length() > 0) 
				{
					if(m_inputNum.length() < (m_maxLength-1))
					{
						m_inputNum.append(0);
						m_inputNum.append(0);
					}
				}
			}
			else if (v.equals(m_Btn000))
			{
				m_inputNum = checkZero( m_inputNum );

				if (m_inputNum.length() > 0) 
				{
					if(m_inputNum.length() < (m_maxLength-2))
					{
						m_inputNum.append(0);
						m_inputNum.append(0);
						m_inputNum.append(0);
					}
				}
			}
			else if (v.equals(m_Btn1))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(1);
			}
			else if (v.equals(m_Btn2))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(2);
			}
			else if (v.equals(m_Btn3))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(3);
			} 
			else if (v.equals(m_Btn4))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(4);
			}
			else if (v.equals(m_Btn5))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(5);
			}
			else if (v.equals(m_Btn6))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(6);
			} 
			else if (v.equals(m_Btn7))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(7);
			}
			else if (v.equals(m_Btn8))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(8);
			}
			else if (v.equals(m_Btn9))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(9);
			}
		}	//	키패드 입력 if end
	}

	/**
	 * 일반 키패드용
	 * @param v
	 */
	private void clickNormalKeypadWithoutDoubleTripleZerobtn(View v)
	{
		
		// Each digit is first tried on a copy by checkMaxValue, so a key that would exceed
		// m_maxValue is dropped before any change. 00 and 000 have no branch here and are ignored.
		if (m_inputNum.length() < m_maxLength)
		{
		    if( !checkMaxValue( v ) ) {
		    	return;
		    }
				
			if (v.equals(m_Btn0))
			{
				m_inputNum = checkZero( m_inputNum );

				if (m_inputNum.length() > 0) 
				{ 
					m_inputNum.append(0);
				}
			}
			else if (v.equals(m_Btn1))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(1);
			}
			else if (v.equals(m_Btn2))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(2);
			}
			else if (v.equals(m_Btn3))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(3);
			} 
			else if (v.equals(m_Btn4))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(4);
			}
			else if (v.equals(m_Btn5))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(5);
			}
			else if (v.equals(m_Btn6))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(6);
			} 
			else if (v.equals(m_Btn7))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(7);
			}
			else if (v.equals(m_Btn8))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(8);
			}
			else if (v.equals(m_Btn9))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(9);
			}
		}	//	키패드 입력 if end
	}

	/**
	 * 일반 키패드(0에서 시작 가능)
	 * @param v
	 */
	private void clickNormalZeroKeypad(View v)
	{
		// Digits are appended without checkZero, so leading zeros stay: 0, 0, 7 gives 007.
		if (m_inputNum.length() < m_maxLength)
		{
			if (v.equals(m_Btn0))
			{
				m_inputNum.append(0);
			}
			else if (v.equals(m_Btn1))
			{
				m_inputNum.append(1);
			}
			else if (v.equals(m_Btn2))
			{
				m_inputNum.append(2);
			}
			else if (v.equals(m_Btn3))
			{
				m_inputNum.append(3);
			} 
			else if (v.equals(m_Btn4))
			{
				m_inputNum.append(4);
			}
			else if (v.equals(m_Btn5))
			{
				m_inputNum.append(5);
			}
			else if (v.equals(m_Btn6))
			{
				m_inputNum.append(6);
			} 
			else if (v.equals(m_Btn7))
			{
				m_inputNum.append(7);
			}
			else if (v.equals(m_Btn8))
			{
				m_inputNum.append(8);
			}
			else if (v.equals(m_Btn9))
			{
				m_inputNum.append(9);
			}
		}	//	키패드 입력 if end
	}
	
	/**
	 * 일반 키패드( 소수점 가능 )
	 * @param v
	 */
	private void clickNormalKeypadWithFloatingPoint(View v)
	{
		// Two phases, chosen by whether the buffer already holds the character isFindDot looks
		// for. After it, only the fraction limit from isDotLimit applies. Before it, the integer
		// part is capped at m_maxLength and the 000 key appends '.'.
		if( isFindDot( m_inputNum ) ) {
			// Once isDotLimit reports the fraction full, every key in this handler is ignored.
			if( isDotLimit(m_inputNum ) ) {
				return;
			}
			
			if (v.equals(m_Btn0))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(0);
			}
			else if (v.equals(m_Btn1))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(1);
			}
			else if (v.equals(m_Btn2))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(2);
			}
			else if (v.equals(m_Btn3))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(3);
			} 
			else if (v.equals(m_Btn4))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(4);
			}
			else if (v.equals(m_Btn5))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(5);
			}
			else if (v.equals(m_Btn6))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(6);
			} 
			else if (v.equals(m_Btn7))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(7);
			}
			else if (v.equals(m_Btn8))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(8);
			}
			else if (v.equals(m_Btn9))
			{
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(9);
			}
		}
		else {
			// Nothing more is accepted at m_maxLength + 1 characters; the extra place leaves room
			// for a '.' added after exactly m_maxLength digits.
			if( m_inputNum.length() >=  ( m_maxLength + 1 ) ) {
				return;
			}

			if ( v.equals( m_Btn0 ) ) { 
				// Digits stop at m_maxLength, so only the decimal key can use the extra place.
				if(  m_inputNum.length() >=  m_maxLength ) {
					return;
				}
 
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append( 0 );
			} else if( v.equals( m_Btn000 ) ) {
				// '.' is appended only after at least one character, so a lone 0 followed by this
				// key gives 0 and then '.'.
				if( m_inputNum.length() > 0 ) {
					m_inputNum.append('.');
				}
			} else if (v.equals(m_Btn1)) {
				if(  m_inputNum.length() >=  m_maxLength ) {
					return;
				}

				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(1);
			}
			else if (v.equals(m_Btn2))
			{
				if(  m_inputNum.length() >=  m_maxLength ) {
					return;
				}

				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(2);
			}
			else if (v.equals(m_Btn3))
			{
				if(  m_inputNum.length() >=  m_maxLength ) {
					return;
				}

				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(3);
			} 
			else if (v.equals(m_Btn4))
			{
				if(  m_inputNum.length() >=  m_maxLength ) {
					return;
				}
				
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(4);
			}
			else if (v.equals(m_Btn5))
			{
				if(  m_inputNum.length() >=  m_maxLength ) {
					return;
				}
				
				m_inputNum = checkZero( m_inputNum );				
				m_inputNum.append(5);
			}
			else if (v.equals(m_Btn6))
			{
				if(  m_inputNum.length() >=  m_maxLength ) {
					return;
				}
				
				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(6);
			} 
			else if (v.equals(m_Btn7))
			{
				if(  m_inputNum.length() >=  m_maxLength ) {
					return;
				}

				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(7);
			}
			else if (v.equals(m_Btn8))
			{
				if(  m_inputNum.length() >=  m_maxLength ) {
					return;
				}

				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(8);
			}
			else if (v.equals(m_Btn9))
			{
				if(  m_inputNum.length() >=  m_maxLength ) {
					return;
				}

				m_inputNum = checkZero( m_inputNum );
				m_inputNum.append(9);
			}
		}
	}
	
	/**
	 * 주문 수량 단위를 얻음 (10주 또는 1주)
	 * @return
	 */
	private int getSuryangUnit() {
		// Returns 10 only when the selected item's ViewUtil price type is 2, m_jumunType is not 1,
		// and mJumunJongRyu is neither 11 nor 12; otherwise it returns 1. The service call with
		// the item code and "19" is made before the price type is read.
		SelectedjongmokManager manager = App.getInstance().getMainStartActivity().getHyunjongmokManager();
		String _code = new String(manager.getJongmokCode());
		App.getInstance().getService().GetJongmokInfo(_code, String.valueOf(19));
		int priceType = ViewUtil.getPriceType( _code );
		
		if (mJumunJongRyu != 11 && mJumunJongRyu != 12 && m_jumunType != KEYPAD_TYPE_TIMEJUMUN && priceType == 2) {
			return 10;
		}
		return 1;
	}
	
	/**
	 * 현재 가격에서 _tikValue 틱만큼 이동한 가격
	 * @return
	 */
	private int getGagyukTick( String _gagyuk, int _tikValue ) {
		// Removes every occurrence of the const_.S3(8902) string from the price text, then steps
		// it with the selected item's code.
		SelectedjongmokManager manager = App.getInstance().getMainStartActivity().getHyunjongmokManager();
		int backUpTickValue = getGagyukPlusTik(new String(manager.getJongmokCode()),
											_gagyuk.replace(const_.S3(8902), ""), _tikValue);
		return backUpTickValue;
	}
	
	/**
	 * 현재가를 얻음
	 * @return
	 */
	private int getHyunjaega() {

		// The price source follows m_jumunType, as in getGagyukPlusTik. The text is reformatted
		// with option 512, stripped of the const_.S3(8903) string, and parsed by
		// ViewUtil.parsePrice.
		SelectedjongmokManager manager = App.getInstance().getMainStartActivity().getHyunjongmokManager();

		String currentPriceStr = "";
		
		if (m_jumunType == KEYPAD_TYPE_KIWOOMJUMUN) 
		{
			currentPriceStr = new String(manager.getCurrentPrice());
		}
		else if (m_jumunType == KEYPAD_TYPE_TIMEJUMUN) 
		{
			if (Theme_V_TimeJumun.class.isInstance(m_JumunView)) {
				currentPriceStr = ((Theme_V_TimeJumun)m_JumunView).m_hyunjaegaT;
			} else {
				currentPriceStr = new String(manager.getCurrentPrice());
			}
		}
		else
		{
			currentPriceStr = new String(manager.getCurrentPrice());
		}
		
		final int FORMAT_ONLY_PRICE = 512;   // 가격 포멧팅
		currentPriceStr = NumberFormatter.formatNumber( currentPriceStr, FORMAT_ONLY_PRICE );
		currentPriceStr = currentPriceStr.replace(const_.S3(8903), "");
		int current_gagyuk = ViewUtil.parsePrice( currentPriceStr );
		
		return current_gagyuk;
	}
	
    /**
     * 가격에 틱을 더한 값 (상하한가 범위로 제한)
     * @param _code
     * @param _gagyuk
     * @param _tikValue
     * @return
     */
    public int getGagyukPlusTik( String _code, String _gagyuk, int _tikValue )
    {  
        /*
        가격대별 틱 사이즈
        priceType 0
        1) ~ 1000원 : 1원
        2) ~ 5000원 : 5원
        3) ~ 10000원 : 10원
        4) ~ 50000원 : 50원
        5) ~ 100000원 : 100원
        6) ~ 500000원 : 500원
        7) 이상 : 1000원
        priceType 1
        1) ~ 1000원 : 1원
        2) ~ 5000원 : 5원
        3) ~ 10000원 : 10원
        4) ~ 50000원 : 50원
        5) 이상 : 100원
        priceType 2 ~ 6 : 5원
		*/
   		String gagyuk = _gagyuk;
    	
        // A null or empty price falls back to the const_.S3(8908) string before parsing.
        if( gagyuk == null || gagyuk.equals("") )
        {
        	gagyuk = const_.S3(8908);
        }
        
        int _baseGagyuk = ViewUtil.parsePrice( gagyuk );
        int priceType = ViewUtil.getPriceType( _code );
        // Each loop pass moves one tick in the direction of _tikValue's sign; a _tikValue of 0
        // skips the loop, so only the limit clamp can change the price.
        int tikPlus = (_tikValue < 0? -1 : 1);
        int tikCnt = Math.abs( _tikValue );
        	
        for (int i=0; i < tikCnt; i++) {
        	// The band is chosen from the price after a one-unit move in the tick direction, so
        	// the step at a band edge depends on direction. priceType 0: 1000 up gives 1005
        	// because 1001 is past 1000, while 1000 down gives 999. 4995 up gives 5000 because
        	// 4996 is below 5000, 5000 down gives 4995, and 5000 up gives 5010.
        	if (priceType == 0) {
        		if (_baseGagyuk + tikPlus <= 1000) {
            		_baseGagyuk += tikPlus;
            	}
            	else if (_baseGagyuk + tikPlus < 5000) {
            		_baseGagyuk += (1 * 5 * tikPlus);
            	}
            	else if (_baseGagyuk + tikPlus < 10000) {
            		_baseGagyuk += (2 * 5 * tikPlus);
            	}
            	else if (_baseGagyuk + tikPlus < 50000) {
            		_baseGagyuk += (10 * 5 * tikPlus);
            	}
            	else if (_baseGagyuk + tikPlus < 100000) {
            		_baseGagyuk += (20 * 5 * tikPlus);
            	}
            	else if (_baseGagyuk + tikPlus < 500000) {
            		_baseGagyuk += (100 * 5 * tikPlus);
            	}
            	else {
            		_baseGagyuk += (200 * 5 * tikPlus);
            	}
        	}
        	else if (priceType == 1) {

            	// Same bands as priceType 0 up to 50000, then a flat step of 100.
            	if (_baseGagyuk + tikPlus <= 1000) {
            		_baseGagyuk += tikPlus;
            	}
            	else if (_baseGagyuk + tikPlus < 5000) {
            		_baseGagyuk += (1 * 5 * tikPlus);
            	}
            	else if (_baseGagyuk + tikPlus < 10000) {
            		_baseGagyuk += (2 * 5 * tikPlus);
            	}
            	else if (_baseGagyuk + tikPlus < 50000) {
            		_baseGagyuk += (10 * 5 * tikPlus);
            	}
            	else {
            		_baseGagyuk += (20 * 5 * tikPlus);
            	}
        	}
        	else if (priceType == 2 || priceType == 3 || priceType == 4 || priceType == 5 || priceType == 6)
        	{
        		_baseGagyuk += (1 * 5 * tikPlus);
        	}
        	else
        	{
        		_baseGagyuk += tikPlus;
        	}
        }
        
		// priceType 2 returns without the price-limit clamp and only keeps the result at 0 or
		// above.
		if (priceType == 2) { 		
			if (_baseGagyuk >= 0) {    
				return _baseGagyuk;
			} else {
				return 0;
			}
		}

		String minPriceStr;
		String maxPriceStr;
		SelectedjongmokManager manager = App.getInstance().getMainStartActivity().getHyunjongmokManager();
    	
    	// Limits come from the same source rule as getHyunjaega: the time view's fields for
    	// m_jumunType 1 with a Theme_V_TimeJumun view, otherwise the manager.
    	if (m_jumunType == KEYPAD_TYPE_KIWOOMJUMUN)
		{
			minPriceStr = new String(manager.getMinPrice());
			maxPriceStr = new String(manager.getMaxPrice());
		}
		else if (m_jumunType == KEYPAD_TYPE_TIMEJUMUN) 
		{
			if (Theme_V_TimeJumun.class.isInstance(m_JumunView)) {
				minPriceStr = ((Theme_V_TimeJumun)m_JumunView).m_hahangaT;
				maxPriceStr = ((Theme_V_TimeJumun)m_JumunView).m_sanghangaT;
			} else {
				minPriceStr = new String(manager.getMinPrice());
				maxPriceStr = new String(manager.getMaxPrice());
			}
		}
		else
		{
			minPriceStr = new String(manager.getMinPrice());
			maxPriceStr = new String(manager.getMaxPrice());
		}

		// The lower bound is the parsed minimum with its sign flipped. Both bounds apply only when
		// neither is 0, so a limit that parses to 0 turns clamping off entirely.
		int minPrice = ViewUtil.parsePrice( minPriceStr ) * -1;
		int maxPrice = ViewUtil.parsePrice( maxPriceStr );

		if( minPrice != 0 && maxPrice != 0 )
		{
			if (_baseGagyuk < minPrice) {
				_baseGagyuk = minPrice;
			} else if (_baseGagyuk > maxPrice) {
				_baseGagyuk = maxPrice;
			}
		}
		
		return _baseGagyuk;  
    }	

	/**
	 * 매매 방식 / 가격 / 수량 타입을 셋팅
	 * @param _type: 종류
	 */
	private void setType(int _type) {
		// Starts with every optional row and key visible and the 000 key restored, so a keypad
		// reused with another type does not keep the previous type's hidden keys or decimal
		// styling.
		m_signedMarkBtn.setVisibility(View.VISIBLE);
		m_tickArrowRow.setVisibility(View.VISIBLE);
		m_arrowRow.setVisibility(View.VISIBLE);
		m_optDiv1.setVisibility(View.VISIBLE);
		m_optDiv2.setVisibility(View.VISIBLE);
		m_currentPriceBtn.setVisibility(View.VISIBLE);
		m_Btn00.setVisibility(View.VISIBLE);
		m_Btn000.setVisibility(View.VISIBLE);
		
		// 기본적으로 모든 버튼이 활성화된다는 전제를 해본다.
		m_Btn000.setBackgroundResource(R.drawable.customkeyboard_btn3);
		m_Btn000.setText(const_.S3(8907));
		
		switch (_type) {

			// KEYPAD_TYPE_NORMAL hides the sign button and then continues into the sign-mark case,
			// which hides the tick, arrow, option and current-price controls; the sign-mark type
			// therefore keeps its sign button.
			case KEYPAD_TYPE_NORMAL:
				m_signedMarkBtn.setVisibility(View.GONE);
			case KEYPAD_TYPE_SIGN_MARK:
				m_tickArrowRow.setVisibility(View.GONE);
				m_arrowRow.setVisibility(View.GONE);
				m_optDiv1.setVisibility(View.GONE);
				m_optDiv2.setVisibility(View.GONE);
				m_currentPriceBtn.setVisibility(View.GONE);
				break;

			// Case 1 also serves KEYPAD_TYPE_JUMUN_PRICE and keeps the tick row and the
			// current-price key.
			case KEYPAD_TYPE_TIMEJUMUN:
				m_signedMarkBtn.setVisibility(View.GONE);
				m_arrowRow.setVisibility(View.GONE);
				m_optDiv1.setVisibility(View.GONE);
				m_optDiv2.setVisibility(View.GONE);
				break;

			// The quantity type keeps the arrow row and both option rows.
			case KEYPAD_TYPE_JUMUN_AMOUNT:
				m_signedMarkBtn.setVisibility(View.GONE);
				m_tickArrowRow.setVisibility(View.GONE);
				m_currentPriceBtn.setVisibility(View.GONE);
				break;

			case KEYPAD_TYPE_SECURITY:
				m_signedMarkBtn.setVisibility(View.GONE);
				m_tickArrowRow.setVisibility(View.GONE);
				m_arrowRow.setVisibility(View.GONE);
				m_optDiv1.setVisibility(View.GONE);
				m_optDiv2.setVisibility(View.GONE);
				m_currentPriceBtn.setVisibility(View.GONE);
				// INVISIBLE keeps the 00 and 000 slots, so the digit grid does not shift; the
				// label then masks its text with PasswordTransformationMethod.
				m_Btn00.setVisibility(View.INVISIBLE);
				m_Btn000.setVisibility(View.INVISIBLE);
				PasswordTransformationMethod passwordMethod = new PasswordTransformationMethod();
				m_inputTextLabel.setTransformationMethod(passwordMethod);
				// 입력값을 가린 채로 유지하기 위해 여기서 빠져 나간다.
				return;

			// These types' click handlers have no 00 or 000 branches, which matches hiding those
			// keys.
			case KEYPAD_TYPE_NORMAL_WITHOUT_D_T_ZERO:
			case KEYPAD_TYPE_NORMAL_ZEROPOSSIBLE:
				m_signedMarkBtn.setVisibility(View.GONE);
				m_tickArrowRow.setVisibility(View.GONE);
				m_arrowRow.setVisibility(View.GONE);
				m_optDiv1.setVisibility(View.GONE);
				m_optDiv2.setVisibility(View.GONE);
				m_currentPriceBtn.setVisibility(View.GONE);
				m_Btn00.setVisibility(View.INVISIBLE);
				m_Btn000.setVisibility(View.INVISIBLE);
				break;
	         
			// The 000 key is restyled as the decimal key, which clickNormalKeypadWithFloatingPoint
			// still identifies as m_Btn000.
			case KEYPAD_TYPE_NORMAL_WITH_FLOATING_POINT:
				m_signedMarkBtn.setVisibility(View.GONE);
				m_tickArrowRow.setVisibility(View.GONE);
				m_arrowRow.setVisibility(View.GONE);
				m_optDiv1.setVisibility(View.GONE);
				m_optDiv2.setVisibility(View.GONE);
				m_currentPriceBtn.setVisibility(View.GONE);
				m_Btn00.setVisibility(View.INVISIBLE);  
				m_Btn000.setBackgroundResource(R.drawable.customkeyboard_btn_dot);
				m_Btn000.setText("");
				break;

			// An unknown type returns before the masking reset, so the label keeps its current
			// masking.
			default:
				return;
		}
		
		// Clears any password masking left from an earlier security setup.
		m_inputTextLabel.setTransformationMethod( null );
	}
	
	// 부동소수점이 리미트를 넘은지 여부를 리턴함
	private boolean isDotLimit( StringBuffer text ) {
		// Reports the fraction full when the marker found by this scan, plus the characters after
		// it, exceed m_maxFractionLength. With m_maxFractionLength 2 and the marker at index 2, a
		// 4-character buffer gives 4 − 2 = 2, so one more digit is allowed. At 5 characters, 5 − 2
		// = 3 and further keys are refused, which leaves at most two digits after the marker.
		int length = text.length( );
		
		if( length < 1 ) {
			return false;
		}
		
		for( int i = 0 ; i < length ; i++ ) {
			
			if( text.substring( i, i + 1 ).equals(const_.S3(8905)) ) {
				if( length - i > m_maxFractionLength ) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	// 부동소수점을 찾았는지 여부를 알려줌 
	private boolean isFindDot( StringBuffer text ) {
		// Scans for the const_.S3(8906) character; an empty buffer never has it.
		int length = text.length( );
		
		if( length < 1 ) {
			return false;
		}
		
		for( int i = 0 ; i < length ; i++ ) {
			
			if( text.substring( i, i + 1 ).equals(const_.S3(8906)) ) {
				return true;
			}
		}
		
		return false;
	}
	
	
	/**
	 * 새로 열릴 때 첫 트리거값 입력시 기존 문자는 지우고 시작할 수 있는지
	 * @param v
	 */
	private void checkFirstInputAfterShowKeypad(View v){
		// Only the twelve digit-style keys (0 to 9, 00 and 000) discard the preloaded value. Any
		// first key, including ▲, backspace or OK, clears the flag, so a first ▲ steps from the
		// preloaded value and later digits append to the result.
		if (m_isFirstInputAfterShowKeypad) {
			// 쓰레기값 제거
			if (v.equals(m_Btn0) || v.equals(m_Btn00) || v.equals(m_Btn000) ||
				v.equals(m_Btn1) || v.equals(m_Btn2) || v.equals(m_Btn3) || v.equals(m_Btn4) || v.equals(m_Btn5) || v.equals(m_Btn6) ||
				v.equals(m_Btn7) || v.equals(m_Btn8) || v.equals(m_Btn9))
			{
				m_inputNum = new StringBuffer();
			} 
			m_isFirstInputAfterShowKeypad = false;
		}
	}
}

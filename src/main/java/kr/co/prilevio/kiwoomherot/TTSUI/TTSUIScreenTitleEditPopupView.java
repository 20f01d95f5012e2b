/*
 * Builds a fixed-pixel popup for renaming a screen, with a title label, a splitter line, a
 * one-line text field, an invisible clear button over the field's right end, and OK and Cancel
 * buttons. A title may be at most 20 bytes when encoded as EUC-KR, with the character count used
 * if that encoding fails. While the user types, mWatcher cuts the text back to that limit; on OK,
 * an empty or oversized title raises an alert instead of closing the popup. OK and Cancel hand
 * control back to m_pHandler through closeScreenTitleEdit(true or false). Callers run
 * initWithContext first, then setHandler, then setScreenTitle, which also attaches the watcher.
 */
package kr.co.prilevio.kiwoomherot.TTSUI;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.SingleLineTransformationMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIButton;
import kr.co.prilevio.kiwoomherot.R;

import unnamed.DrawableFactory;
import unnamed.ViewUtil;

public class TTSUIScreenTitleEditPopupView extends TTSUIFrameLayout 
											implements
											View.OnClickListener, 
											DialogInterface.OnClickListener {

	public EditText	m_pTextFieldTitle;
	public SUIButton	m_pBtnOK;
	public SUIButton	m_pBtnCancel;
	/**
	 * Must be a TTSUIScreenSubView_Edit by the time OK or Cancel fires, because both cast it to
	 * that type.
	 */
	public Object		m_pHandler;
	
	/**
	 * Changes only through setScreenTitle or an accepted OK; typing in the field leaves it as it
	 * was.
	 */
	public String 		m_strTitle;
	
	public TTSUIScreenTitleEditPopupView(CGRect rcFrame) {
		super(rcFrame);
	}

	public TTSUIScreenTitleEditPopupView(int x, int y, int width, int height) {
		super(x, y, width, height);
	}
	
	
	
	@Override
	public void initWithContext(final Context context, final CGRect rcFrame) 
	{
		super.initWithContext(context, rcFrame);
		setBackgroundResource(R.drawable.preset_name_edit_bg);

		m_strTitle = null;
		m_pHandler = null;
		
		TextView pTitle = new TextView(context);
		addView(pTitle);
		// Frames are absolute pixels relative to this popup: x 14, y 0, 200 wide, 45 high.
		ViewUtil.setFrame(pTitle, 14,	0, 200, 45);
		ViewUtil.setTextSize(pTitle, 24);
		pTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		pTitle.setTextColor(0xFF3D3D69);
		pTitle.setText(const_.S4(11792));
		
		View pSplitter = new View(context);	//Line
		addView(pSplitter);
		ViewUtil.setHeight(pSplitter, 3);
		ViewUtil.setMargins(pSplitter, 3, 3, 45, 0);
		pSplitter.setBackgroundResource(R.drawable.common_line_title);
		
		//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
		
		addView(m_pTextFieldTitle = new EditText(context));
		ViewUtil.setFrame(m_pTextFieldTitle,  14, 78, 222, 30);
		m_pTextFieldTitle.setBackgroundResource(		R.drawable.preset_name_edit_input_box);
		m_pTextFieldTitle.setTextColor(					0xFF454545);
		ViewUtil.setTextSize(m_pTextFieldTitle,	16);
		m_pTextFieldTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		m_pTextFieldTitle.setAutoLinkMask(0);
		m_pTextFieldTitle.setLinksClickable(false);
		// The single-line transformation and horizontal scrolling together keep a long title on
		// one scrolling line instead of wrapping it.
		m_pTextFieldTitle.setTransformationMethod(new SingleLineTransformationMethod());
		m_pTextFieldTitle.setHorizontallyScrolling(true);
		m_pTextFieldTitle.setImeOptions(EditorInfo.IME_ACTION_DONE);
		
		// The soft keyboard follows focus. clearFocus in onButtonOK and onButtonCancel therefore
		// also hides it, and requestFocus after the alert shows it again.
		m_pTextFieldTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				InputMethodManager imm = (InputMethodManager) TTSUIView.GetContext().getSystemService(const_.S4(11791));
				
				if (hasFocus) 
				{
					imm.showSoftInput(m_pTextFieldTitle, 0);
				}
				else
				{
					imm.hideSoftInputFromWindow(m_pTextFieldTitle.getWindowToken(), 0); 
				}
			}
		});
		
		m_pTextFieldTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
		    @Override
		    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		        // Only the key-down event runs OK, so one press of a hardware Enter key does not
		        // submit twice through its matching key-up.
		        if (actionId == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
		            onButtonOK(null);
		            return true;
		        }
		        return false;
		    }
		});
		
		
		// 뷰 표면에는 view 가 안보이지만, 밑에 m_pTextFieldTitle 의 터치 위치를 받아서 처리 한다.
		SUIButton pClearButton = new SUIButton(context);
		addView(pClearButton);
		// Spans x 213 to 237 and y 76 to 109, which covers the right end of the text field (x 14
		// to 236, y 78 to 108).
		ViewUtil.setFrame(pClearButton, 213, 76, 24, 33);
		pClearButton.setBackgroundDrawable(DrawableFactory.createRectDrawable(0));
		pClearButton.setId(ID_BTN_CLEAR);
		pClearButton.setOnClickListener(this);
		
		m_pBtnOK = new SUIButton(context);
		addView(m_pBtnOK);
		// OK sits at x 14 and Cancel at x 132; with both 104 wide this leaves a 14 px gap between
		// them.
		ViewUtil.setFrame(m_pBtnOK, 	14, 138, 104, 45);
		ViewUtil.setTextSize(m_pBtnOK,	18);
		m_pBtnOK.setTextColor(0xFFFFFFFF);
		m_pBtnOK.setBackgroundResource(R.drawable.common_btn_save);
		m_pBtnOK.setText(const_.S4(11793));
		m_pBtnOK.setId(ID_BTN_OK);
		m_pBtnOK.setOnClickListener(this);
		
		m_pBtnCancel = new SUIButton(context);
		addView(m_pBtnCancel);
		ViewUtil.setFrame(m_pBtnCancel, 132, 138, 104, 45);
		ViewUtil.setTextSize(m_pBtnCancel,	18);
		m_pBtnCancel.setTextColor(0xFFFFFFFF);
		m_pBtnCancel.setBackgroundResource(R.drawable.common_btn_save);
		m_pBtnCancel.setText(const_.S4(11794));
		m_pBtnCancel.setId(ID_BTN_CANCEL);
		m_pBtnCancel.setOnClickListener(this);
	}

	@Override
	public void dealloc() {

		// The watcher is detached before the field reference is dropped.
		if( m_pTextFieldTitle != null ) {
			m_pTextFieldTitle.removeTextChangedListener(mWatcher);
		}
		removeView(m_pTextFieldTitle);
		m_pTextFieldTitle = null;
		
		removeView(m_pBtnOK);
		m_pBtnOK = null;
		
		removeView(m_pBtnCancel);
		m_pBtnCancel = null;
		
		super.dealloc();
	}

	/**
	 * A null argument leaves the field empty and m_strTitle null, so getScreenTitle then returns
	 * an empty string.
	 */
	public void setScreenTitle(String strTitle) {
		
		if( m_strTitle != null ) {
			m_strTitle = null;
		}
		String title = "";
		
		if( strTitle != null ) {
			title = strTitle;
			m_strTitle = new String(title);
		}

		m_pTextFieldTitle.setText(title);
        // The watcher is attached after setText, so the initial title is not put through the
        // length cut.
        m_pTextFieldTitle.addTextChangedListener(mWatcher);
	}
	
	public String getScreenTitle() {
		// Returns a new String, or an empty one when no title has been set or accepted.
		return new String(m_strTitle == null ? "" : m_strTitle);
	}
	
	public void setHandler(final Object pHandler) {
		m_pHandler = pHandler;
	}
	
	/**
	 * The trimmed text is measured in EUC-KR bytes. Ten Hangul syllables take 20 bytes and pass,
	 * while eleven take 22 and fail; ASCII letters count one byte each, so 20 letters pass.
	 */
	public void onButtonOK(View v) {
		String strTitle = m_pTextFieldTitle.getText().toString();
		if( strTitle != null ) {
			strTitle = strTitle.trim();
		}
		
		int nByteLen = 0;
		
		try 
		{
			nByteLen =  strTitle.getBytes("EUC-KR").length; 
		} 
		catch (Exception e) 
		{
			// Falls back to the character count only when encoding throws, such as when EUC-KR is
			// unsupported.
			nByteLen = strTitle.length();
		}
		
		if( strTitle == null || strTitle.length() == 0 || nByteLen > 20 ) {

			final Object[] args = { 20 };
			// The limit 20 is passed as the single format argument of the message string.
			final String msg = String.format(const_.S4(11795), args);
			
			AlertDialog.Builder dlg = new AlertDialog.Builder(TTSUIView.GetContext());
			dlg.setTitle(const_.S4(11796));
			dlg.setMessage(msg);
			dlg.setNeutralButton(const_.S4(11797), this);
			dlg.setCancelable(false);
			dlg.show();
			
			return;
		}
		
		// The title is stored only after it passes the check; an alert leaves m_strTitle
		// unchanged.
		m_strTitle = new String(strTitle);
		m_pTextFieldTitle.clearFocus();
		
		TTSUIScreenSubView_Edit pVSE = (TTSUIScreenSubView_Edit)m_pHandler;
		pVSE.closeScreenTitleEdit(true);
	}
	
	public void onButtonCancel(View v) {
		m_pTextFieldTitle.clearFocus();
		
		TTSUIScreenSubView_Edit pVSE = (TTSUIScreenSubView_Edit)m_pHandler;
		pVSE.closeScreenTitleEdit(false);
		
	}
	
	/**
	 * View ids set on the three buttons and matched by the onClick switch.
	 */
	public final static int ID_BTN_CLEAR	= 201;
	public final static int ID_BTN_OK		= 202;
	public final static int ID_BTN_CANCEL	= 203;
	
	@Override
	public void onClick(View v) {
		switch( v.getId() ) {
		case ID_BTN_CLEAR:
			m_pTextFieldTitle.setText("");
			break;
		case ID_BTN_OK:
			onButtonOK(v);
			break;
		case ID_BTN_CANCEL:
			onButtonCancel(v);
			break;
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// BUTTON3 is the older name for the neutral button, the only button the alert adds. Focus
		// goes back to the field so the user can edit the rejected title.
		if( which == DialogInterface.BUTTON3 ) {
			m_pTextFieldTitle.requestFocus();
		}
	}
	
	public TextWatcher mWatcher = new TextWatcher() {
		  public void afterTextChanged(Editable ed) { }
		  public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
		  public void onTextChanged(CharSequence s, int a, int b, int c) {
		      checkStringLength(s);
		  }
	};
	
	/**
	 * When the trimmed text is over 20 bytes, its last character is dropped and the result written
	 * back. That setText fires onTextChanged again, so the cut repeats until the text fits.
	 * Pasting 25 ASCII letters goes 25, 24 and so on down to 20. Leading and trailing spaces are
	 * lost once a cut happens.
	 */
	private void checkStringLength(CharSequence c) {
        String strCurr 	= c.toString();
        String strMk	= null;
        
        if( strCurr != null ) {
        	strMk = strCurr.trim();
        } else {
        	strMk = strCurr;
        }
        
		int nByteLen = 0;
		
		try 
		{
			nByteLen =  strMk.getBytes("EUC-KR").length; 
		} 
		catch (Exception e) 
		{
			nByteLen = strMk.length();
		}
        
		if( nByteLen > 20 ) {
			int nextLen 	= strMk.length()-1;
			String nextStr 	= strMk.substring(0, nextLen);
			
			m_pTextFieldTitle.setText(nextStr);
			// Moves the cursor to the end, since setText would otherwise reset it.
			m_pTextFieldTitle.setSelection(m_pTextFieldTitle.getText().length());
		}
	}

	
}

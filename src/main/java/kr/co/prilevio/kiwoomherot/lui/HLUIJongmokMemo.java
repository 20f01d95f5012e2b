/*
 * A popup view for writing, changing or deleting the memo kept for one code, under one of two memo
 * types (0 or 1). onShow loads the stored memo from the shared JongmokMemoManager and registers
 * this view as its listener. It then asks the manager for a version check, and the OnVerCheck
 * callback shows the popup, reloading the data first when the versions differ. Confirm and delete
 * send add, change or delete queries tagged with the memo type, then close the popup. Orientation
 * changes, taps and key events move the inner panel between a top margin of 240 (portrait) and 50
 * (landscape or editing). The text is limited to 4000 bytes in EUC-KR.
 */
package kr.co.prilevio.kiwoomherot.lui;

import android.content.Context;
import android.hardware.SensorManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvinix.const_;

import java.io.UnsupportedEncodingException;

import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.manager.JongmokMemoManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ColorPalette;

public class HLUIJongmokMemo extends RelativeLayout implements View.OnClickListener, LLUIInput.OnHiddenKeyEventListener, TextWatcher, TextView.OnEditorActionListener, JongmokMemoManager.OnJongmokMemoManagerListener {

	public Context mContext;
	public InputMethodManager imm;

	public LinearLayout mAllArea;
	public LinearLayout mPopupAllArea;
	public SUIPopup mPopupWindow;
	
	public SUILabel mPopupTitle;
	public LinearLayout mJongmokArea;
	public SUILabel mJongmokText;
	public SUILabel mJongmokName;
	
	public LinearLayout mEditArea;
	public SUIInput mEditText;
	public LinearLayout mButtonkArea;
	public SUIButton mBtnDelete;
	public SUIButton mBtnConfirm;
	public SUIButton mBtnCancle;
	
	public JongmokMemoManager mMemoMngr;
	
	public OrientationEventListener m_Oel;
	/**
	 * Set only by the orientation listener. It picks the panel's top margin: 240 when true, 50
	 * when false.
	 */
	public boolean m_bIsPortrait = true;

	/**
	 * True when the manager holds no memo for the current code and type; on confirm it chooses
	 * QueryAdd over QueryChange.
	 */
	public boolean bIsAdd;
	public boolean bIsTextFull;
	/**
	 * Holds MEMO_TYPE_SELECTED_JONGMOK (0) or MEMO_TYPE_GWANSIM_JONGMOK (1); the same number is
	 * passed as the first argument of every manager query.
	 */
	public int mMemoType;
	public final int MEMO_TYPE_SELECTED_JONGMOK = 0;
	public final int MEMO_TYPE_GWANSIM_JONGMOK = 1;
	/**
	 * Loaded by initData; getLtim() from these objects is sent with change and delete queries.
	 */
	public JongmokMemoManager.MemoDataInfo mJongmokMemoInfo;
	public JongmokMemoManager.MemoDataInfo mGwansimMemoInfo;
	public String mTempText;
	public String mCurJongmokCode;
	/**
	 * Notice popup shown by afterTextChanged when the text goes over the byte limit.
	 */
	public SUIPopup popup;

	public HLUIJongmokMemo(Context context) {
		super(context);
		
		// The layout must be inflated into this view before initControls, because every
		// findViewById there depends on it.
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(const_.S5(12182));
		inflater.inflate(R.layout.c_popup_jongmok_memo, this);
		mContext = context;
		
		mMemoMngr = App.getInstance().getJongmokMemoManager();
		
		initControls();
		// Orientation tracking starts at construction; onClick and onClose disable it, and
		// OnVerCheck enables it again.
		setSensorDedigator();
	}
	
	private void initControls() {
		mPopupWindow = new SUIPopup(mContext);
		mPopupWindow.setStyle(HLUIPopup.POPUP_STYLE_USER_DEFINE);
		// Auto close is off, so this class closes the popup itself in onClick and onClose.
		mPopupWindow.setAutoClose(false);
		
		// Popup
		mAllArea = (LinearLayout)findViewById(R.id.popup_memo_layout);
		mAllArea.setOnClickListener(this);
		mPopupAllArea = (LinearLayout)findViewById(R.id.popup_memo_all_layout);
		
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)mPopupAllArea.getLayoutParams();	
		// Sizes are fixed pixel values; at construction m_bIsPortrait is still true, so the top
		// margin starts at 240.
		lp.topMargin = ( m_bIsPortrait ?  240 : 50);
		lp.height = 819;
		lp.width = 650;
		mPopupAllArea.setLayoutParams(lp);
		
		// title
		mPopupTitle = (SUILabel)findViewById(R.id.popup_memo_title);
		mPopupTitle.setText(const_.S5(12183));
		mPopupTitle.setTextColor(ColorPalette.ARGB_255_255_255_255);
		mPopupTitle.setFont(UIFont.defaultFontWithSize(17));
		
		ViewGroup.LayoutParams tlp = mPopupTitle.getLayoutParams();
		tlp.height = 120;
		mPopupTitle.setLayoutParams(tlp);

		// jongmok
		mJongmokArea = (LinearLayout)findViewById(R.id.popup_memo_jongmok_area);
		tlp = mJongmokArea.getLayoutParams();
		tlp.height = 118;
		mJongmokArea.setLayoutParams(tlp);
		
		mJongmokText = (SUILabel)findViewById(R.id.popup_memo_jongmok_text);
		mJongmokText.setTextColor(ColorPalette.ARGB_255_136_136_136);
		mJongmokName = (SUILabel)findViewById(R.id.popup_memo_jongmok_name);
		mJongmokName.setFont(UIFont.defaultFontWithSize(15));		
		mJongmokName.setTextColor(ColorPalette.ARGB_255_44_44_44);
		
		// edit
		mEditArea = (LinearLayout)findViewById(R.id.popup_memo_content_area);
		tlp = mEditArea.getLayoutParams();
		tlp.height = 420;
		mEditArea.setLayoutParams(tlp);
		
		mEditText = (SUIInput)findViewById(R.id.popup_memo_content);
		mEditText.setOnEditorActionListener(this);
		mEditText.addTextChangedListener(this);
		mEditText.setOnClickListener(this);
		mEditText.setOnHiddenKeyEventListener(this);
		// The cursor stays hidden until the user taps the field, which onClick handles.
		mEditText.setCursorVisible(false);
		mEditText.setTextColor(ColorPalette.ARGB_255_44_44_44);
		
		// button
		mButtonkArea = (LinearLayout)findViewById(R.id.popup_memo_buttonlayer);
		tlp = mButtonkArea.getLayoutParams();
		tlp.height = 130;
		mButtonkArea.setLayoutParams(tlp);
		
		mBtnDelete = (SUIButton)findViewById(R.id.popup_memo_buttonlayer_delete);
		mBtnDelete.setOnClickListener(this);
		
		tlp = mBtnDelete.getLayoutParams();
		tlp.height = 84;
		mBtnDelete.setLayoutParams(tlp);
		
		mBtnConfirm = (SUIButton)findViewById(R.id.popup_memo_buttonlayer_confirm);
		mBtnConfirm.setOnClickListener(this);
		
		tlp = mBtnConfirm.getLayoutParams();
		tlp.height = 84;
		mBtnConfirm.setLayoutParams(tlp);
		
		mBtnCancle = (SUIButton)findViewById(R.id.popup_memo_buttonlayer_cancle);
		mBtnCancle.setOnClickListener(this);
		
		tlp = mBtnCancle.getLayoutParams();
		tlp.height = 84;
		mBtnCancle.setLayoutParams(tlp);
		
		// popup view
		mPopupWindow.setView(this);
		imm = (InputMethodManager) App.getInstance().getMainStartActivity().getSystemService(const_.S5(12184));
		
		popup = new SUIPopup(mContext);
		popup.setStyle(HLUIPopup.POPUP_STYLE_NORMAL_T_C_1B);
		popup.setTitle(const_.S5(12185));
		popup.setText(const_.S5(12186));
		popup.setButtonTitle(const_.S5(12187));
	}
	
	/**
	 * Stores the type and code and shows the name. If no memo is stored, it enters add mode with
	 * empty text and delete disabled; otherwise it enters change mode, loads the memo and enables
	 * delete only when getMemoSize() > 0. Calling setText fires onTextChanged, which sets the
	 * confirm button's state. A type other than 0 or 1 leaves the name, memo and bIsAdd untouched.
	 */
	private void initData(int _Type, String _Code) {
		mMemoType = _Type;
		
		mCurJongmokCode = _Code;
		if(_Type == MEMO_TYPE_SELECTED_JONGMOK) {	
			mJongmokName.setText(App.getInstance().getService().GetJongmokName(_Code));
			mJongmokMemoInfo = mMemoMngr.getJongmokMemoInfo(mCurJongmokCode);
			
			if(mJongmokMemoInfo == null) {
				bIsAdd = true;
				mEditText.setText("");
				mBtnDelete.setEnable(false);
			} else {
				bIsAdd = false;				
				mEditText.setText(mJongmokMemoInfo.getMemo());
				if(mJongmokMemoInfo.getMemoSize() > 0) {
					mBtnDelete.setEnable(true);
				} else {
					mBtnDelete.setEnable(false);
				}
			}
		} else if(_Type == MEMO_TYPE_GWANSIM_JONGMOK) {
			mJongmokName.setText(App.getInstance().getService().GetJongmokName(_Code));	
			mGwansimMemoInfo = mMemoMngr.getGwansimMemoInfo(mCurJongmokCode);
			
			if(mGwansimMemoInfo == null) {
				bIsAdd = true;
				mEditText.setText("");
				mBtnDelete.setEnable(false);
			} else {
				bIsAdd = false;
				mEditText.setText(mGwansimMemoInfo.getMemo());
				if(mGwansimMemoInfo.getMemoSize() > 0) {
					mBtnDelete.setEnable(true);
				} else {
					mBtnDelete.setEnable(false);
				}
			}
		}
	}
	
	/**
	 * Only the MEMO_TYPE_SELECTED_JONGMOK layout follows orientation; for type 1 the margin keeps
	 * its last value.
	 */
	private void onChangeLayout()
	{
		if(mMemoType == MEMO_TYPE_SELECTED_JONGMOK) {
			LinearLayout.LayoutParams lp;
			if( m_bIsPortrait ) {
				lp = (LinearLayout.LayoutParams)mPopupAllArea.getLayoutParams();	
				lp.topMargin = 240;
				mPopupAllArea.setLayoutParams(lp);
			} else {
				lp = (LinearLayout.LayoutParams)mPopupAllArea.getLayoutParams();
				lp.topMargin = 50;
				mPopupAllArea.setLayoutParams(lp);
			}
		}
	}
	
	private void setSensorDedigator() {
		m_Oel = new OrientationEventListener(getContext(), SensorManager.SENSOR_DELAY_UI) {
			@Override
			public void onOrientationChanged(int orientation) {
				if (orientation== ORIENTATION_UNKNOWN) return;

				// Angles from 181 to 299 count as landscape and every other known angle counts as
				// portrait. For example, 270 sets landscape, while 90 and 350 set portrait.
				if ((orientation< 300) && (orientation> 180)) {
					// Returning when the state is unchanged means onChangeLayout runs only on a
					// real transition, not on every sensor reading.
					if ( !m_bIsPortrait ) 
						return;
					else 
						m_bIsPortrait =  false;
				} else {
					if ( m_bIsPortrait ) 
						return;
					else
						m_bIsPortrait =  true;
				}
				onChangeLayout();
			}
		};
		m_Oel.enable();
	}
	
	/**
	 * Manager callback answering the QueryVerCheck sent from onShow; the popup becomes visible
	 * only here. When isMatch is false, the memo is reloaded for the same type and code before the
	 * popup is shown.
	 */
	@Override
	public void OnVerCheck(boolean isMatch) {
		if (isMatch == false) {
			initData(mMemoType, mCurJongmokCode);
		}
		onChangeLayout();
		m_Oel.enable();
		mPopupWindow.show();
	}
	
	
	///////////////////////////////////////////////////////////////////
	// TextWatcher
	@Override
	public void afterTextChanged(Editable s) {
		try {
			// Hangul syllables take 2 bytes in EUC-KR and ASCII takes 1, so the limit allows, for
			// example, 2000 Hangul syllables or 4000 ASCII characters. Deleting from s calls this
			// watcher again, so an over-long paste is trimmed one character at a time until it
			// fits.
			if(s.toString().getBytes("EUC-KR").length>4000){
				s.delete(s.length()-1, s.length());
				popup.show();
				imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
			}
		} catch(UnsupportedEncodingException e) {}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		try{
			// The byte length is 0 only for an empty string, so confirm stays enabled whenever any
			// text is present.
			int length = s.toString().getBytes("EUC-KR").length;
					
			if(length <= 0){
				mBtnConfirm.setEnable(false);
			} else {
				mBtnConfirm.setEnable(true);
			}
		} catch(UnsupportedEncodingException e) {}
	}
	
	///////////////////////////////////////////////////////////////////
	// OnClickListener
	@Override
	public void onClick(View v) {
		// Every click hides the cursor first; only the edit-field branch shows it again.
		mEditText.setCursorVisible(false);
		
		// Confirm hides the keyboard, then sends an add or a change query based on bIsAdd, and
		// falls through to close the popup.
		if (v.equals(mBtnConfirm)) {
			imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);	
			
			if(mMemoType == MEMO_TYPE_SELECTED_JONGMOK) {
				if(bIsAdd) {
					mMemoMngr.QueryAdd(0, mCurJongmokCode, mEditText.getText().toString());
				} else {
					// A change sends the stored memo's getLtim() value with the new text.
					mMemoMngr.QueryChange(0, mCurJongmokCode, mJongmokMemoInfo. getLtim(), mEditText.getText().toString());
				}
			} else if(mMemoType == MEMO_TYPE_GWANSIM_JONGMOK) {
				if(bIsAdd) {
					mMemoMngr.QueryAdd(1, mCurJongmokCode, mEditText.getText().toString());
				} else {
					mMemoMngr.QueryChange(1, mCurJongmokCode, mGwansimMemoInfo.getLtim(), mEditText.getText().toString());
				}
			}
		} else if (v.equals(mBtnDelete)) {
			imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
			
			if(mMemoType == MEMO_TYPE_SELECTED_JONGMOK) {
				mMemoMngr.QueryDelete(0, mCurJongmokCode, mJongmokMemoInfo.getLtim(), mEditText.getText().toString());
			} else if(mMemoType == MEMO_TYPE_GWANSIM_JONGMOK) {
				mMemoMngr.QueryDelete(1, mCurJongmokCode, mGwansimMemoInfo.getLtim(), mEditText.getText().toString());
			}
		} else if (v.equals(mBtnCancle)) {
			imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);	
		} else if (v.equals(mEditText)) {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)mPopupAllArea.getLayoutParams();
			
			lp.topMargin = 50;
			mPopupAllArea.setLayoutParams(lp);
			mEditText.setCursorVisible(true);
			return;
		} else {
			// Tapping the outer area hides the keyboard and restores the orientation margin. Every
			// other view returns here without closing the popup.
			if (v.equals(mAllArea)) {
				imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
				
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)mPopupAllArea.getLayoutParams();
				if( m_bIsPortrait )	{
					lp.topMargin = 240;
				} else {			
					lp.topMargin = 50;
				}
				mPopupAllArea.setLayoutParams(lp);	
			}
			return;
		}
		// Reached only by confirm, delete and cancel, which close the popup and stop orientation
		// updates.
		mPopupWindow.close();
		m_Oel.disable();
	}
	
	/**
	 * Closes the popup without sending any memo query.
	 */
	public void onClose() {
		mPopupWindow.close();
		m_Oel.disable();
	}

	
	///////////////////////////////////////////////////////////////////
	// OnEditorActionListener
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Returning false leaves editor actions to the default handling.
		return false;
	}

	
	///////////////////////////////////////////////////////////////////
	// OnHiddenKeyEventListener 
	@Override
	public void onHiddenKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)mPopupAllArea.getLayoutParams();
			lp.topMargin = ( m_bIsPortrait ?  240 : 50);
			mPopupAllArea.setLayoutParams(lp);
		}
	}

	
	///////////////////////////////////////////////////////////////////
	// custom method
	public void onShow(int _Type, String _Code) {
		initData(_Type, _Code);
		mMemoMngr.setOnJongmokMemoManagerListener(this);
		if(_Type == MEMO_TYPE_SELECTED_JONGMOK) {
			mMemoMngr.QueryVerCheck(0, _Code);
		} else if(mMemoType == MEMO_TYPE_GWANSIM_JONGMOK) {
			mMemoMngr.QueryVerCheck(1, _Code);
		}	
	}
}

/*
 * Builds the login panel with an ID field, a password field, a certificate-password field and two
 * switches. Tapping a field records this view on the main start activity and opens an external
 * secure keypad activity under request code 2011, 2012 or 4000. onSecurityKeypadResult decrypts
 * that keypad's returned data and writes it into the matching field. The login button first saves
 * or blanks the stored ID and password according to the save switch, then validates the fields and
 * asks the connection manager to log in. The second switch disables the certificate field and
 * empties the stored certificate password.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.LoginViews;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.security.SecureRandom;

import com.softsecurity.transkey.TransKeyActivity;
import com.softsecurity.transkey.TransKeyCipher;
import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIButton;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUILabel;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUISwitch;
import kr.co.prilevio.kiwoomherot.Controls.SUI.Popup.SUIPopup;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ViewUtil;

public class Front_Login extends Front_SubView_Base
{
	public interface onClickLoginBtnListener {
		public void onClickLoginBtn();	
	}
	
	/**
	 * Index 0 is the ID, 1 the password and 2 the certificate password. The array is created in
	 * loadSubviews and set to null in unLoadSubViews, so the indexing accessors may only be used
	 * between those two calls.
	 */
	public LUILabel[] m_TextField;
	
	/**
	 * Index 0 is the save-ID switch and index 1 the switch that disables the certificate field.
	 * Both start from flags in the shared user info and write changes back to it.
	 */
	public LUISwitch[] m_Switch;
	
	public LUIButton mLoginButton;
	
	public Front_Login(Context context) 
	{
		super(context);
	}
	
	public Front_Login(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}
	
	public Front_Login(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Clears focus on each field before dropping its reference, then lets the base detach its data
	 * controllers and realtime registration.
	 */
	@Override
	public void unLoadSubViews()
	{
		mLoginButton = null;
		
		if(m_TextField != null)
		{
			for(int i = 0; i < m_TextField.length; i++)
			{
				m_TextField[i].clearFocus();
				m_TextField[i] = null;
			}
			
			m_TextField = null;
		}
		
		if(m_Switch != null)
		{
			for(int i = 0; i < m_Switch.length; i++)
			{
				m_Switch[i] = null;
			}
			
			m_Switch = null;
		}
		
		super.unLoadSubViews();
		
	}
	
	/**
	 * Requires m_TextField to be built. When the flag is true the certificate field is disabled,
	 * greyed and its stored password emptied on the main start activity; otherwise the field is
	 * re-enabled with its normal input box background.
	 */
	public void SetCertPasswordBackgroundColor(boolean isOnlySam)
	{
		if(isOnlySam)
		{
			m_TextField[2].setEnabled( false );
			m_TextField[2].setBackgroundColor(Color.LTGRAY);
			
			// 공동인증서 비밀번호 값을 비운다.
			App.getInstance().getMainStartActivity().setLoginCertPassword("");
			
		}
		else
		{
			m_TextField[2].setEnabled( true );
			m_TextField[2].setBackgroundDrawable(getResources().getDrawable(R.drawable.front_left_login_inputbox));
		}
	}
	
	/**
	 * Checks the ID, then the password, then the certificate password, and shows a one-button
	 * popup for the first empty one, returning without logging in. The certificate check is
	 * skipped while the user info's onlySise flag is set. The certificate password is never passed
	 * to requestRealLogin; setLoginCertPassword holds it on the main start activity.
	 */
	private void goLoginProcess()
	{
		String userID  	 	= userIDString();
		String userPW  	 	= userPWString();
		String userCertPW  	= userCertPWString();
		
		if(userID.equals(""))
		{
			SUIPopup dlg = new SUIPopup(getContext());
			String title = const_.S4(9255);
			String message = const_.S4(9256);
			dlg.initPopup(10, this, title, message);
			message = const_.S4(9254);
			dlg.addBtn( message );
 
			// All three button handlers are empty, so the popup only shows its message.
			dlg.setSystemPopupDelegate(new SUIPopup.SUISystemPopupDelegate() {
				
				@Override
				public void dialogBtn1() 
				{
				
				}
				
				@Override
				public void dialogBtn2() 
				{
				
				}
				
				@Override
				public void dialogBtn3() 
				{
				
				}
			});
			dlg.show();
			
			return;
		}
		
		if(userPW.equals(""))
		{
			SUIPopup dlg = new SUIPopup(getContext());
			String title = const_.S4(9255);
			String message = const_.S4(9257);
			dlg.initPopup(10, this, title, message);
			message = const_.S4(9254);
			dlg.addBtn( message );
			
			dlg.setSystemPopupDelegate(new SUIPopup.SUISystemPopupDelegate() {
				
				@Override
				public void dialogBtn1() 
				{
				
				}
				
				@Override
				public void dialogBtn2() 
				{
				
				}
				
				@Override
				public void dialogBtn3() 
				{
				
				}
			});
			dlg.show();

			return;
		}		
		
		if(userCertPW.equals("") && !App.getInstance().getUserInfo().onlySise)
		{
			SUIPopup dlg = new SUIPopup(getContext());
			String title 	= const_.S4(9255);
			String message = const_.S4(9258);
			dlg.initPopup(10, this, title, message);
			message = const_.S4(9254);
			dlg.addBtn( message );
			
			dlg.setSystemPopupDelegate(new SUIPopup.SUISystemPopupDelegate() {
				
				@Override
				public void dialogBtn1() 
				{
				
				}
				
				@Override
				public void dialogBtn2() 
				{
				
				}
				
				@Override
				public void dialogBtn3() 
				{
				
				}
			});
			dlg.show();

			return;
		}
		
		// The storage-state comparison applies only while the second switch is off; with it on,
		// this check is skipped and login proceeds.
		if(!isSiseLoginSwitchOn() && !Environment.getExternalStorageState().equals(const_.S4(9259)))
		{
			SUIPopup dlg = new SUIPopup(getContext());
			String title 	= const_.S4(9255);
			String message	= const_.S4(9260);
			dlg.initPopup(10, this, title, message);
			message = const_.S4(9254);
			dlg.addBtn( message );
			dlg.show();
			return;
		}
		else
		{
			// Reads the ID and password from the fields again instead of reusing the locals, and
			// passes the save-username flag with them.
			App.getInstance().getConnectionManager().requestRealLogin(userIDString(), userPWString(), isSiseLoginSwitchOn(), App.getInstance().getUserInfo().saveUsername );
		}
	}
	
	public void setEditText0_ClearFocus()
	{
		m_TextField[0].clearFocus();
	}
	
	/**
	 * Runs before goLoginProcess on every login tap. With saving on, it stores the typed ID and
	 * password in the user info; otherwise it blanks both, so loadSubviews later restores an ID
	 * only if saving was on.
	 */
	private void buttonEnter()
	{
		hideKeyboard();
		
		if(App.getInstance().getUserInfo().saveUsername)
		{	
			App.getInstance().getUserInfo().accountId = userIDString(); 
			App.getInstance().getUserInfo().setPassword(userPWString());
		}
		else
		{
			App.getInstance().getUserInfo().accountId = ""; 
			App.getInstance().getUserInfo().setPassword("");
		}
	}
	
	/**
	 * Runs from the base constructor through init, before this class's constructor body. It
	 * inflates the layout into this view, then sizes and styles the labels, button, separator,
	 * switch rows and fields through ViewUtil.
	 */
	@Override
	public void loadSubviews()
	{
		super.loadSubviews();
		
		// The service name comes from the constant table, and the cast assumes it yields a
		// LayoutInflater.
		LayoutInflater inflator = (LayoutInflater)getContext().getSystemService(const_.S4(9261));
		
		View laid = inflator.inflate(R.layout.screensubviews_common_loginviews_front_login, this, true);
		laid.setBackgroundDrawable(getResources().getDrawable(R.drawable.front_left_login_bg));
		
		LUILabel label;
		
		label = (LUILabel) findViewById(R.id.login_idsave_text);
		label.setTextColor(Color.DKGRAY);
		label.setSingleLineType(true, 0);
		ViewUtil.setTextSize(label, 16);
		label.setPaintFlags(label.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
		
		label = (LUILabel) findViewById(R.id.login_sisesave_text);
		label.setTextColor(Color.DKGRAY);
		label.setSingleLineType(true, 0);
		ViewUtil.setTextSize(label, 16);
		label.setPaintFlags(label.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
		
		mLoginButton = (LUIButton) findViewById(R.id.LoginButton);
		mLoginButton.setTextColor(getResources().getColor(R.color.white));
		mLoginButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.front_left_login_button));
		// A tap saves or blanks the credentials first and validates second, so the saved values
		// match what was typed even when validation stops the login.
		mLoginButton.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View _view) 
			{
				buttonEnter();
				goLoginProcess();
			}
		});
		ViewUtil.setTextSize(mLoginButton, 22);
		ViewUtil.setHeight(mLoginButton, 40);
		ViewUtil.setMargins(mLoginButton, 10, 10, 3, 3);
		
		View v	= (View) findViewById(R.id.sep_enter_line);
		v.setBackgroundDrawable(getResources().getDrawable(R.drawable.front_left_login_sep_inner));
		ViewUtil.setHeight(v, 1);
		ViewUtil.setMargins(v, 3, 3, 15, 5);
		
		LinearLayout level1 = (LinearLayout) findViewById(R.id.left_munu_switcher1);
		ViewUtil.setMargins(level1, 10, 30, 10, 5);
		ViewUtil.setHeight(level1, 27);
		
		LinearLayout level2 = (LinearLayout) findViewById(R.id.left_munu_switcher2);
		ViewUtil.setMargins(level2, 10, 30, 5, 10);
		ViewUtil.setHeight(level2, 27);

		// In this class, field text is set only by onSecurityKeypadResult, setUserIDString or
		// setUserPWString.
		m_TextField = new LUILabel[3];
		m_TextField[0] = (LUILabel) findViewById(R.id.EditText_id);
		m_TextField[0].setBackgroundDrawable(getResources().getDrawable(R.drawable.front_left_login_inputbox));
		m_TextField[0].setGravity(Gravity.CENTER_VERTICAL);
		m_TextField[0].setHint(const_.S4(9262));
		m_TextField[0].setPadding(10, 0,0, 0);
		ViewUtil.setTextSize(m_TextField[0], 16);
		ViewUtil.setHeight(m_TextField[0], 32);
		ViewUtil.setMargins(m_TextField[0], 10, 10, 15, 0);
		m_TextField[0].setTextColor(Color.BLACK);
		// Records this view on the main start activity, then opens the keypad with maximum length
		// 8 and request code 2011, which onSecurityKeypadResult maps back to field 0.
		m_TextField[0].setOnClickListener(new OnClickListener() {
			public void onClick(View _view)
			{
				App.getInstance().getMainStartActivity().setV_FrontLogin( Front_Login.this );
				showSecurityKeypad(const_.S4(9249), 8, 2011);
			}
		});
		
		m_TextField[1] = (LUILabel) findViewById(R.id.EditText_pw);
		m_TextField[1].setBackgroundDrawable(getResources().getDrawable(R.drawable.front_left_login_inputbox));
		// Limits this field's text to 8 characters, the same length its keypad is opened with.
		m_TextField[1].setFilters(new InputFilter[] {
				new InputFilter.LengthFilter(8)
	        });

		m_TextField[1].setGravity(Gravity.CENTER_VERTICAL);
		m_TextField[1].setHint(const_.S4(9263));
		m_TextField[1].setPadding(10, 0,0, 0);
		ViewUtil.setTextSize(m_TextField[1], 16);
		ViewUtil.setHeight(m_TextField[1], 32);
		ViewUtil.setMargins(m_TextField[1], 10, 10, 5, 5);
		m_TextField[1].setTextColor(Color.BLACK);
		m_TextField[1].setOnClickListener(new OnClickListener() {
			public void onClick(View _view)
			{
				App.getInstance().getMainStartActivity().setV_FrontLogin( Front_Login.this );
				showSecurityKeypad(const_.S4(9250), 8, 2012);
			}
		});
		
		m_TextField[2] = (LUILabel) findViewById(R.id.EditText_cert);
		m_TextField[2].setBackgroundDrawable(getResources().getDrawable(R.drawable.front_left_login_inputbox));
		m_TextField[2].setFilters(new InputFilter[] {
				new InputFilter.LengthFilter(8)
	        });
		m_TextField[2].setGravity(Gravity.CENTER_VERTICAL);
		m_TextField[2].setHint(const_.S4(9264));
		m_TextField[2].setPadding(10, 0,0, 0);
		ViewUtil.setTextSize(m_TextField[2], 16);
		ViewUtil.setHeight(m_TextField[2], 32);
		ViewUtil.setMargins(m_TextField[2], 10, 10, 0, 5);
		m_TextField[2].setTextColor(Color.BLACK);
		// The certificate keypad allows length 100 and uses request code 4000; a successful result
		// for it also starts goLoginProcess.
		m_TextField[2].setOnClickListener(new OnClickListener() {
			public void onClick(View _view)
			{
				App.getInstance().getMainStartActivity().setV_FrontLogin( Front_Login.this );
				showSecurityKeypad(const_.S4(9251), 100, 4000);
			}
		});
		
		m_Switch = new LUISwitch[2];
		m_Switch[0] = (LUISwitch) findViewById(R.id.switch_id);
		m_Switch[0].setSwitchDrawable(getResources().getDrawable(R.drawable.front_left_login_setting_bg), getResources().getDrawable(R.drawable.front_left_login_setting_thumb));
		// Starts from the stored flag, and each change writes straight back to the user info.
		m_Switch[0].setSwitch(App.getInstance().getUserInfo().saveUsername);
		m_Switch[0].setOnSwitchListener(new LUISwitch.OnLUISwitchListener() 
		{
			
			@Override
			public boolean onSwitchChanged(LUISwitch sw, boolean isSwitchOn) 
			{
				App.getInstance().getUserInfo().setSaveUsername(isSwitchOn);
				return false;
			}
		});
		
		m_Switch[1] = (LUISwitch) findViewById(R.id.switch_sise);	
		m_Switch[1].setSwitchDrawable(getResources().getDrawable(R.drawable.front_left_login_setting_bg), getResources().getDrawable(R.drawable.front_left_login_setting_thumb));
		m_Switch[1].setSwitch(App.getInstance().getUserInfo().onlySise);
		// The listener is attached after the initial setSwitch, so the certificate field state for
		// the stored flag is applied here by hand.
		SetCertPasswordBackgroundColor(App.getInstance().getUserInfo().onlySise);
		m_Switch[1].setOnSwitchListener(new LUISwitch.OnLUISwitchListener() 
		{
			
			@Override
			public boolean onSwitchChanged(LUISwitch sw, boolean isSwitchOn) 
			{
				SetCertPasswordBackgroundColor(isSwitchOn);
				App.getInstance().getUserInfo().setOnlySise(isSwitchOn);
				return false;
			}
		});

		// By this point m_Switch is built, so isSaveIdSwitchOn reads the real switch and the
		// stored ID is restored only when it is on.
		if(isSaveIdSwitchOn())
		{
			setUserIDString(App.getInstance().getUserInfo().accountId);
		}
		
	}
	
	/**
	 * Guards only the element; m_Switch itself must be non-null, which holds between loadSubviews
	 * and unLoadSubViews.
	 */
	public void setSaveIDSwitchValue(boolean bSwitch)
    {
    	if(m_Switch[0] != null)
    		m_Switch[0].setSwitch(bSwitch);
    }
	
	/**
	 * requestCode picks the field: 2011 for the ID, 2012 for the password, 4000 for the
	 * certificate password. A null intent cancels the user-certificate flow on the main start
	 * activity. For any other result, a TransKeyCipher created with "SEED" and keyed with the
	 * intent's byte array decrypts the secure string into a buffer of exactly the reported length;
	 * a length of 6 gives a 6-byte array turned into a String.
	 */
	public void onSecurityKeypadResult(int requestCode, int result, Intent intent)    {
	    // 키보드 종료 시 리턴값을 받아 처리한다.
		
	    if ( intent != null ) 
	    {

			// A zero result changes nothing on screen.
			if (result == 0) 
			{
			    intent.getStringExtra(const_.S4(9265));
			}
			else 
			{
			    String secureData = intent.getStringExtra(const_.S4(9266));
		
			    byte[] dummyInfo = intent.getByteArrayExtra(const_.S4(9267));
		
			    int inputLength = intent.getIntExtra(const_.S4(9268), 0);
		
			    try 
			    {
				    TransKeyCipher tkCipher = null;
				    
				    tkCipher = new TransKeyCipher("SEED");
		
				    tkCipher.setSecureKey(dummyInfo);		
				    // A missing length extra defaults to 0 and gives a zero-length buffer.
				    byte[] plain = new byte[inputLength];
		
				    boolean bRet = tkCipher.getDecryptCipherData(secureData, plain);
		
				    if(bRet)
				    {
				    	String str = new String(plain);
				    	
						if (requestCode == 2011) 
							{
								m_TextField[0].setText(str);
							}
							else if (requestCode == 2012) 
							{
								m_TextField[1].setText(str);
							}	
							else if (requestCode == 4000) 
							{
								{
									// With onlySise off, the field shows the decrypted text, the
									// main start activity keeps the string taken from the intent,
									// and login starts at once. With onlySise on, both are
									// emptied.
									if(!App.getInstance().getUserInfo().onlySise)
									{
										String stCertPW    = intent.getStringExtra("mTK_secureData");
										m_TextField[2].setText( str );
										App.getInstance().getMainStartActivity().setLoginCertPassword(stCertPW);
										
										goLoginProcess();
									}
									else
									{
										m_TextField[2].setText("");
										App.getInstance().getMainStartActivity().setLoginCertPassword("");
									}
									
								}
							}
				    }
				    else
				    {
				    	// When decryption fails, the matching field is blanked. For the
				    	// certificate request the main start activity also shows an alert; with
				    	// onlySise off the method returns there, and otherwise it also shows this
				    	// view's popup and empties the stored certificate password.
				    	if (requestCode == 2011) 
						{
							m_TextField[0].setText("");
						}
						else if (requestCode == 2012) 
						{
							m_TextField[1].setText("");
						}	
						else if (requestCode == 4000) 
						{
							App.getInstance().getMainStartActivity().callCertAlertPopup("\uacf5\ub3d9\uc778\uc99d \ube44\ubc00\ubc88\ud638\ub97c \ud655\uc778\ud574 \uc8fc\uc138\uc694.", false);
							m_TextField[2].setText("");
							
							if(!App.getInstance().getUserInfo().onlySise)
								return;
							
							callCertAlertPopup();
							App.getInstance().getMainStartActivity().setLoginCertPassword("");
						}
				    }
		
			    } 
			    catch( Exception e){
					// Any exception from decryption or the later steps is printed and the result
					// is ignored.
					e.printStackTrace();
					return;
			    }
			}	    
	    }
	    else
	    {
	    	App.getInstance().getMainStartActivity().cancelUserCert();
	    }
	}
	
	/**
	 * Shows a one-button popup with its title and message from constants; the message string
	 * doubles as the button label, and the handlers are empty.
	 */
	private void callCertAlertPopup()
	{
		SUIPopup dlg = new SUIPopup(getContext());
		String title 	= const_.S4(9252);
		String message  = const_.S4(9253);
		dlg.initPopup(10, this, title, message);
		dlg.addBtn( message );

		dlg.setSystemPopupDelegate(new SUIPopup.SUISystemPopupDelegate() {
			
			@Override
			public void dialogBtn1() 
			{
			
			}
			
			@Override
			public void dialogBtn2() 
			{
			
			}
			
			@Override
			public void dialogBtn3() 
			{
			
			}
		});
		dlg.show();
	}
	
	/**
	 * Sets the main start activity's secure-keyboard flag and builds a TransKeyActivity intent
	 * with the title, the maximum length, fixed options and a fresh 16-byte SecureRandom value for
	 * each call. It starts the intent for a result, and Android reports activityID back as that
	 * result's request code.
	 */
	public void showSecurityKeypad(String _title, int pwdLength, int activityID){

		App.getInstance().getMainStartActivity().m_bSecureKeyboardStat = true;
		
		Intent iTransKey= new Intent(App.getInstance().getMainStartActivity(), TransKeyActivity.class);
		iTransKey.putExtra(const_.S4(9270), 5);
		iTransKey.putExtra(const_.S4(9271), 2);
		iTransKey.putExtra(const_.S4(9272), _title);

		iTransKey.putExtra(const_.S4(9273), pwdLength);
		iTransKey.putExtra(const_.S4(9274), 1);
		byte[] ba = new byte[16];
		new SecureRandom().nextBytes(ba);
		iTransKey.putExtra(const_.S4(9275), ba);

		iTransKey.putExtra(const_.S4(9276), false);
		iTransKey.putExtra(const_.S4(9277), true);
		iTransKey.putExtra(const_.S4(9278), true);
		
		App.getInstance().getMainStartActivity().startActivityForResult(iTransKey, activityID);
	}
	
	public void hideKeyboard()
	{}
	
	/**
	 * Gives field 0 focus and hides the soft keyboard for its window; flag 0 sets no hide
	 * conditions.
	 */
	public void requestDummyInputFocus()
	{
		m_TextField[0].requestFocus();
		InputMethodManager imm = (InputMethodManager)getContext().getSystemService(const_.S4(9269));
		imm.hideSoftInputFromWindow( m_TextField[0].getWindowToken(),
                                            0);
	}
	
	public boolean textFieldShouldReturn(EditText textField)
	{
		return false;
	}
	
	/**
	 * Returns false if the switch is missing, so an absent switch counts as off.
	 */
	public boolean isSaveIdSwitchOn()
	{
		if(m_Switch[0] != null)
			return m_Switch[0].getSwitch();
		
		return false;
	}
	
	public void setUserIDString(String userId)
	{
		if(m_TextField[0] != null && userId != null)
		{
			 m_TextField[0].setText(userId);
		}
	}
	
	/**
	 * Returns an empty string rather than null when the field is absent, which the equals("")
	 * checks in goLoginProcess rely on.
	 */
	public String userIDString()
	{
		String st="";
		
		if(m_TextField[0] != null)
		{
			st = m_TextField[0].getText().toString();
		}
		
		return st;
	}
	
	public void setUserPWString(String userPw)
	{
		if(m_TextField[1] != null && userPw != null)
		{
			 m_TextField[1].setText(userPw);
		}
	}
	
	public String userPWString()
	{
		String st="";
		
		if(m_TextField[1] != null)
		{
			st = m_TextField[1].getText().toString();
		}
		
		return st;
	}	
	
	public String userCertPWString()
	{
		String st="";
		
		if(m_TextField[2] != null)
		{
			st = m_TextField[2].getText().toString();
		}
		
		return st;
	}
	
	/**
	 * goLoginProcess reads this value both to skip the storage check and as the third argument to
	 * requestRealLogin.
	 */
	public boolean isSiseLoginSwitchOn()
	{
		if(m_Switch[1] != null)
			return m_Switch[1].getSwitch();
		
		return false;
	}
	
	public void setSiseLoginSwitchValue(boolean bSwitch)
    {
    	if(m_Switch[1] != null)
    		m_Switch[1].setSwitch(bSwitch);
    }
}

/*
 * A button that opens a secure keypad activity and shows a masked value for what was typed.
 * setSecureInput must run first: it stores the keypad type, text type and maximum length, and
 * installs the click listener. A click sets the secure-keyboard flag on the main activity and
 * starts the connection wait indicator. It then launches the keypad through the main activity,
 * which gets the result under request code 2000 or m_type. The linked account view, and possibly
 * its TTS child controller, are registered as listeners on the account manager. setPassText later
 * fills the button with one mask string per character.
 */
package kr.co.prilevio.kiwoomherot.Controls.LUI;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.softsecurity.transkey.TransKeyActivity;
import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIAccount;
import kr.co.prilevio.kiwoomherot.manager.AccountManager;
import kr.co.prilevio.kiwoomherot.proto.App;
import kr.co.prilevio.kiwoomherot.proto.MainStartActivity;

import unnamed.ViewUtil;

public class LUISecureKeyboard extends Button implements View.OnClickListener, DialogInterface.OnCancelListener
{
	public LUISecureKeyboard(Context context) {
		super(context);
	}

	public LUISecureKeyboard(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LUIAccount m_LUIAccount;
	public int m_keyPadType;
	public int m_textType;
	public String m_Text  = "";
	public int m_MaxLength = 100;
	public int m_type;
	public String passText;

	public int getType()
	{
		return m_type;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		System.gc();
	}

	@Override
	public void onClick(View v)
	{
		try
		{
			// The flag is set before anything else here and is put back to false in the catch
			// block if any later step throws.
			App.getInstance().getMainStartActivity().m_bSecureKeyboardStat = true;

			App.getInstance().getConnectionManager().startWaitIndicator();
			// showTransKey throws ClassCastException when this view's context is not an Activity.
			// That skips the listener registration below and lands in the catch block, which shows
			// an error dialog.
			showTransKey(m_keyPadType, m_textType, "\uacc4\uc88c\ube44\ubc00\ubc88\ud638 \uc785\ub825", m_MaxLength);

			App.getInstance().getAccountManager().setOnAccountManagerListener(m_LUIAccount);
			// isInstance is false for null, so a null m_LUIAccount skips this branch. A secure
			// keyboard listener is set only when the TTS child controller exists and implements
			// onSecureKeyboardListener.
			if (SUIAccount.class.isInstance(m_LUIAccount) && ((SUIAccount)m_LUIAccount).getTTSChildViewController() != null)
			{
				if (AccountManager.onSecureKeyboardListener.class.isInstance(m_LUIAccount.getTTSChildViewController()))
				{
					App.getInstance().getAccountManager().setOnSecureKeyboardListener((AccountManager.onSecureKeyboardListener)m_LUIAccount.getTTSChildViewController());
				}
			}
		}
		catch (Exception e)
		{
			App.getInstance().getMainStartActivity().m_bSecureKeyboardStat = false;

			AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
			builder.setTitle(const_.S3(8881));
			builder.setMessage(const_.S3(8882));
			
			DialogInterface.OnClickListener o = new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					System.gc();
				}
			};
			builder.setNegativeButton(const_.S3(8883), o);

			builder.show();
			
			System.gc();
		}
	}

	/**
	 * Builds the text from length copies of one mask string, so 4 gives four copies, and zero or a
	 * negative length leaves the button empty.
	 */
	public void setPassText(int length)
	{
		passText = new String();
		for (int i = 0; i < length; i++)
			passText += const_.S3(8884);
		setText(passText);
	}

	public void setSecureInput(int keyPadType, int textType, String text, int maxLen, LUIAccount LUIAccount)
	{
		m_keyPadType = keyPadType;
		m_textType = textType;
		m_Text = text;
		m_MaxLength = maxLen;
		// Resets m_type so the keypad result comes back under request code 2000; call setType
		// after this to choose another code. The click listener is installed only here, so a click
		// does nothing until this method runs.
		m_type = 0;
		m_LUIAccount = LUIAccount;

		setTextColor(App.getInstance().getThemeManager().getColor(268435459));
		ViewUtil.setTextSize(this, 15);
		setOnClickListener(this);
	}

	public void setType(int _type)
	{
		m_type = _type;
	}

	public void showTransKey(int keyPadType, int textType, String title, int maxLen)
	{
		Intent inte = new Intent(((Activity)this.getContext()).getApplicationContext(), TransKeyActivity.class);
		inte.putExtra(const_.S3(8885), keyPadType);
		inte.putExtra(const_.S3(8886), textType);
		inte.putExtra(const_.S3(8887), title);
		inte.putExtra(const_.S3(8888), maxLen);

		// Each of the first 16 chars of the string is narrowed to its low 8 bits. A string shorter
		// than 16 chars throws StringIndexOutOfBoundsException.
		byte arr_oKey[] = new byte[16];
		for (int i = 0; i < 16; i++)
		{
			arr_oKey[i] = (byte)const_.S3(8889).charAt(i);
		}

		inte.putExtra(const_.S3(8890), 1);
		inte.putExtra(const_.S3(8891), arr_oKey);
		inte.putExtra(const_.S3(8892), true);

		// Zero selects request code 2000, and any other m_type is itself the code, so setType(7)
		// makes the main activity receive the result under 7.
		if (this.m_type == 0)
		{
			App.getInstance().getMainStartActivity().startActivityForResult(inte, 2000);
		}
		else
		{
			App.getInstance().getMainStartActivity().startActivityForResult(inte, m_type);
		}
	}
}

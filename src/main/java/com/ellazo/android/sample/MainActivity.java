/*
 * Demo screen that opens a secure keyboard or number pad activity with a symmetric key from
 * KeyDataManager, then puts the decrypted text each pad returns into one of two text fields.
 * onCreate wires the two buttons and fetches the key once. onActivityResult routes each result by
 * request code to getDecryptedResult, which reads the encrypted extra and decrypts it through the
 * same KeyDataManager.
 */
package com.ellazo.android.sample;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ellazo.smartweb.keypad_secure.KICASecureKeyPad;
import com.ellazo.smartweb.keypad_secure.KICASecureNumPad;
import com.ellazo.smartweb.keypad_secure.main.KeyDataException;
import com.ellazo.smartweb.keypad_secure.main.KeyDataManager;
import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.R;

public class MainActivity extends Activity {
	/**
	 * Request codes for startActivityForResult; onActivityResult and getDecryptedResult tell the
	 * two pads apart only by these values, so they must stay distinct.
	 */
	private int LAUNCHED_KICAKEYBOARD_ENC = 1;
	private int LAUNCHED_KICANUMPAD_ENC = 2;
	
	private EditText edt_keyboard_text = null;
	private EditText edt_numpad_text = null;
	
	/**
	 * Fetched once in onCreate and sent to both pads as an extra; returned data is decrypted
	 * through KeyDataManager, not with this field directly.
	 */
	private byte[] vkey_symmetric_key = null;
	
	/**
	 * Reads the extra keyed by const_.S1(530) for LAUNCHED_KICANUMPAD_ENC and by const_.S1(531)
	 * for any other code. It never returns null: a KeyDataException or a null decryption result
	 * both give an empty array, so the field shows an empty string.
	 */
	private byte[] getDecryptedResult(Intent data, int request_code){
		byte[] enc_data = null;
		if (request_code == LAUNCHED_KICANUMPAD_ENC)
		{
			enc_data = data.getExtras().getByteArray(const_.S1(530));
		}
		else
		{
			enc_data = data.getExtras().getByteArray(const_.S1(531));
		}
		
		byte[] dec_data;
		try {
			dec_data = KeyDataManager.getInstance(this).getDecryptedData(enc_data);
		} catch (KeyDataException e) {
			dec_data = new byte[0x00];
			e.printStackTrace();
		}
		
		return dec_data != null ? dec_data : new byte[0x00];
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (requestCode == LAUNCHED_KICAKEYBOARD_ENC) {
			if (resultCode == RESULT_OK) {
				// new String decodes the decrypted bytes with the platform default charset.
				edt_keyboard_text.setText(new String(getDecryptedResult(data, LAUNCHED_KICAKEYBOARD_ENC)));
			}
		}
		else if (requestCode == LAUNCHED_KICANUMPAD_ENC) {
			if (resultCode == RESULT_OK) {
				edt_numpad_text.setText(new String(getDecryptedResult(data, LAUNCHED_KICANUMPAD_ENC)));
			}
		}
		else 
		{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_popup_permission);
		
		edt_keyboard_text = (EditText)findViewById(R.id.ComboImageButton);
		edt_numpad_text = (EditText)findViewById(R.id.ComboImageFrame);
		
		
		vkey_symmetric_key = KeyDataManager.getInstance(this).getSymmetricKey();
		
		Button btn_vkeyboard_dialog = (Button)findViewById(R.id.ClickAniBg);
		btn_vkeyboard_dialog.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Opens the full keyboard; KICASecureKeyPad reads these extras, including the
				// symmetric key, and its result comes back under LAUNCHED_KICAKEYBOARD_ENC.
				Intent intent = new Intent(getApplicationContext(), KICASecureKeyPad.class);  
				intent.putExtra(const_.S1(518), 1);
				intent.putExtra(const_.S1(519), const_.S1(520));
				intent.putExtra(const_.S1(521), const_.S1(522));
				intent.putExtra(const_.S1(523), 10);
				intent.putExtra(const_.S1(524), vkey_symmetric_key);
				startActivityForResult(intent, LAUNCHED_KICAKEYBOARD_ENC);
			}
		});
		
		Button btn_vkeyboard_popup = (Button)findViewById(R.id.ComboColor);
		btn_vkeyboard_popup.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Same pattern for the number pad, with its own extra keys; the result comes back
				// under LAUNCHED_KICANUMPAD_ENC.
				Intent intent = new Intent(getApplicationContext(), KICASecureNumPad.class);  
				intent.putExtra(const_.S1(525), 1);
				intent.putExtra(const_.S1(526), const_.S1(527));
				intent.putExtra(const_.S1(528), 6);
				intent.putExtra(const_.S1(529), vkey_symmetric_key);  
				startActivityForResult(intent, LAUNCHED_KICANUMPAD_ENC);
			}
		});
    }
}

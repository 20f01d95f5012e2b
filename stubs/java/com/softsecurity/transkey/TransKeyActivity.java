// Stand-in for the secure keypad library's keypad screen: a plain text field and an OK button. Its result
// holds the typed text as the "cipher" string (TransKeyCipher hands it back), the request's secure key
// (the byte[] extra) and the length of the text in bytes; Back cancels.
package com.softsecurity.transkey;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class TransKeyActivity extends Activity {
    public static final String SECURE_DATA = "mTK_secureData";
    public static final String SECURE_KEY = "mTK_secureKey";
    public static final String INPUT_LENGTH = "mTK_inputLength";

    private EditText input;
    private byte[] secureKey = new byte[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The request's names are the caller's own; the key is its one byte[] extra, the label a String one.
            for (String name : extras.keySet()) {
                Object value = extras.get(name);
                if (value instanceof byte[]) {
                    secureKey = (byte[]) value;
                } else if (value instanceof String && input.getHint() == null) {
                    input.setHint((String) value);
                }
            }
        }
        Button ok = new Button(this);
        ok.setText("OK");
        ok.setOnClickListener(v -> finishWithText(input.getText().toString()));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(input);
        layout.addView(ok);
        setContentView(layout);
    }

    private void finishWithText(String text) {
        Intent result = new Intent();
        result.putExtra(SECURE_DATA, text);
        result.putExtra(SECURE_KEY, secureKey);
        result.putExtra(INPUT_LENGTH, text.getBytes().length);
        setResult(RESULT_OK, result);
        finish();
    }
}

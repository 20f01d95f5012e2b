/*
 * Shows a modal overlay where the user reads and changes a multi-login setting for the logged-in
 * account, identified by a masked user id. The password is never typed into this view. Tapping the
 * password label launches TransKeyActivity from the main activity. The result comes back through
 * onSecurityKeypadResult, which decrypts it, puts it in the label and sends a query. SendQuery
 * records the flag in m_Flag and asks m_Etc_MultLoginController for data. The answer arrives in
 * onDataEvent, which uses m_Flag and the response code to set the status text, the radio selection
 * and whether the radios are enabled. The constructor must run init() before setDC(), and show()
 * attaches the popup to the activity.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.softsecurity.transkey.TransKeyActivity;
import com.softsecurity.transkey.TransKeyCipher;
import com.cyvinix.const_;

import java.security.SecureRandom;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIButton;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUILabel;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIRadioButton;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIRadioGroup;
import kr.co.prilevio.kiwoomherot.Network.DataController.EtcDataController;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.DataEventListener;
import unnamed.ViewUtil;

public class MultiLoginSettingPopup extends FrameLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, DataEventListener {
    public View m_bg;
    public LUIButton m_Cancel;
    public LUIButton m_SaveBtn;
    public LUIButton m_JohoiBtn;
    public EtcDataController m_Etc_MultLoginController;

    /**
     * Assigned only in SendQuery, and only when the password is non-empty. onDataEvent calls
     * equals on it, so it is null until a query has actually been sent.
     */
    public String m_Flag;
    public final String QUERY_JOHEI = const_.S4(9334);
    public final String QUERY_SINCHUNG = const_.S4(9335);
    public final String QUERY_HAEJI =  const_.S4(9336);

    /*sub item*/
    public LUILabel mLabelStatus;
    /**
     * Despite the name this is a label, not an editable field. Its text is set only from the
     * decrypted keypad result or cleared to "", and SendQuery reads it as the password.
     */
    public LUILabel m_editPass;
    public LUIRadioGroup mRdoGrpMulti;
    public LUIRadioButton mChkAllow;
    public LUIRadioButton mChkDeny;

    public MultiLoginSettingPopup(Context context) {
        super(context);
        init();

        setDC();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(const_.S4(9338));
        // With a non-null root, inflate attaches the layout to this popup and returns the root, so
        // view is the popup itself. Passing a null click listener still marks it clickable, so
        // taps on the overlay are consumed instead of reaching views beneath.
        View view = inflater.inflate(R.layout.screensubview_common_multiloginsetting, this);
        view.setOnClickListener(null);
        view.setOnTouchListener(null);

        m_bg = (View) view.findViewById(R.id.appSettingBGView);
        // A black background at 0.5 alpha forms the dimmed backdrop behind the dialog box.
        m_bg.setBackgroundColor(0xFF000000);
        m_bg.setAlpha(0.5f);
        LinearLayout appSettingBGLayout = (LinearLayout) view.findViewById(R.id.appSettingBGLayout);
        appSettingBGLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_popup_bg_round_notrans));
        ViewUtil.setSize(appSettingBGLayout, 350, 500);

        LUILabel appSettingTitle = (LUILabel) view.findViewById(R.id.appSettingTitle);
        appSettingTitle.setTextColor(0xFF3D3D69);
        ViewUtil.setHeight(appSettingTitle, 50);
        ViewUtil.setWidth(appSettingTitle, 30);
        ViewUtil.setTextSize(appSettingTitle, 25);

        View lineUnderTitle = (View)view.findViewById(R.id.lineUnderTitle);
        lineUnderTitle.setBackgroundColor(0xFF3D3D69);
        ViewUtil.setHeight(lineUnderTitle, 2);
        ViewUtil.setMargins(lineUnderTitle, 0, 0, 0, 0);

        // mask every character of the user id except the first
        String id = App.getInstance().getUserInfo().userId;
        StringBuilder sb = new StringBuilder(id);
        int len = sb.length();
        // For example "abc12" becomes "a****". A one-character id is left unchanged, and an empty
        // id stays empty because the loop never runs.
        for (int i=1; i<len; i++){
            sb.setCharAt(i,'*');
        }
        id = sb.toString();


        LUILabel labelID = (LUILabel) findViewById(R.id.labelMultiID);
        labelID.setTextColor(0xFF3D3D69);
        ViewUtil.setMargins(labelID, 20, 0, 10, 0);
        labelID.setText(const_.S4(9339) + id);
        ViewUtil.setTextSize(labelID, 15);

        LUILabel labelPass = (LUILabel) findViewById(R.id.labelMultiPass);
        labelPass.setTextColor(0xFF3D3D69);
        ViewUtil.setMargins(labelPass, 40, 0, 10, 0);
        labelPass.setText(const_.S4(9340));
        ViewUtil.setTextSize(labelPass, 15);

        m_editPass = (LUILabel) findViewById(R.id.editMultiPass);
        m_editPass.setBackgroundResource(R.drawable.front_left_login_inputbox);
        m_editPass.setHint(const_.S4(9341));
        ViewUtil.setTextSize(m_editPass, 15);
        ViewUtil.setSize(m_editPass, 90, 30);
        ViewUtil.setMargins(m_editPass, 5, 0, 10, 0);
        m_editPass.setTextColor(0xFF000000);
        // Registers this popup with the main activity before launching the keypad with 8 as the
        // key count and request code 2013. onSecurityKeypadResult acts only on that same code, so
        // the two values must stay in step.
        m_editPass.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                App.getInstance().getMainStartActivity().setV_MultiLoginPopup(MultiLoginSettingPopup.this);
                showSecurityKeypad(const_.S4(9333), 8, 2013);
            }
        });

        View lineUnderPassword = (View)view.findViewById(R.id.lineUnderPassword);
        lineUnderPassword.setBackgroundColor(0xFF3D3D69);
        ViewUtil.setHeight(lineUnderPassword, 1);
        ViewUtil.setMargins(lineUnderPassword, 0, 0, 10, 0);

        LUILabel labelUse = (LUILabel) findViewById(R.id.labelUse);
        labelUse.setTextColor(0xFF3D3D69);
        ViewUtil.setMargins(labelUse, 20, 0, 10, 0);
        ViewUtil.setTextSize(labelUse, 15);

        mLabelStatus = (LUILabel) findViewById(R.id.labelStatus);
        mLabelStatus.setTextColor(0xFF3D3D69);
        ViewUtil.setMargins(mLabelStatus, 20, 0, 10, 0);
        ViewUtil.setTextSize(mLabelStatus, 15);
        mLabelStatus.setText("");

        View lineUnderStatus = (View)view.findViewById(R.id.lineUnderStatus);
        lineUnderStatus.setBackgroundColor(0xFF3D3D69);
        ViewUtil.setHeight(lineUnderStatus, 1);
        ViewUtil.setMargins(lineUnderStatus, 0, 0, 10, 10);

        mRdoGrpMulti = (LUIRadioGroup) findViewById(R.id.radioGroupMulti);
        mChkAllow = (LUIRadioButton) findViewById(R.id.chkMultiAllow);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)mChkAllow.getLayoutParams();
        // Writes back the button's current margins with 20 added to the value passed in the
        // right-margin position.
        ViewUtil.setMargins(mChkAllow, lp.leftMargin, lp.rightMargin+20, lp.topMargin, lp.bottomMargin);
        mChkAllow.setTextColor(0xFF3D3D69);
        mChkAllow.setOnCheckedChangeListener(this);
        mChkDeny = (LUIRadioButton) findViewById(R.id.chkMultiDeny);
        lp = (LinearLayout.LayoutParams)mChkDeny.getLayoutParams();
        mChkDeny.setTextColor(0xFF3D3D69);
        mChkDeny.setOnCheckedChangeListener(this);

        View lineUnderSelection = (View)view.findViewById(R.id.lineUnderSelection);
        lineUnderSelection.setBackgroundColor(0xFF3D3D69);
        ViewUtil.setHeight(lineUnderSelection, 1);
        ViewUtil.setMargins(lineUnderSelection,0, 0, 10, 0);

        LUILabel labelDeny = (LUILabel) findViewById(R.id.labelMultiDescription);
        labelDeny.setTextColor(0xFF3D3D69);
        ViewUtil.setMargins(labelDeny, 0, 0, 10, 0);
        labelDeny.setBackgroundResource(R.drawable.popup_multilogin_words);
        ViewUtil.setHeight(labelDeny, 220);

        m_SaveBtn = (LUIButton) view.findViewById(R.id.appSettingSaveBtn);
        m_SaveBtn.setTextColor(0xFFFFFFFF);
        m_SaveBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_btn_save));
        m_SaveBtn.setOnClickListener(this);
        ViewUtil.setTextSize(m_SaveBtn, 18);
        ViewUtil.setHeight(m_SaveBtn, 40);

        m_JohoiBtn = (LUIButton) view.findViewById(R.id.appSettingJohoiBtn);
        m_JohoiBtn.setTextColor(0xFFFFFFFF);
        m_JohoiBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_btn_save));
        m_JohoiBtn.setOnClickListener(this);
        ViewUtil.setTextSize(m_JohoiBtn, 18);
        ViewUtil.setHeight(m_JohoiBtn, 40);

        m_Cancel = (LUIButton) view.findViewById(R.id.appSettingCancelBtn);
        m_Cancel.setTextColor(0xFFFFFFFF);
        m_Cancel.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_btn_save));
        m_Cancel.setOnClickListener(this);
        ViewUtil.setTextSize(m_Cancel, 18);
        ViewUtil.setHeight(m_Cancel, 40);

        // The form starts with nothing checked and both radios disabled. Only a query answer
        // handled in onDataEvent enables them, so Save cannot pick a choice before the first query
        // has returned.
        mRdoGrpMulti.check(-1);
        mChkAllow.setEnabled(false);
        mChkDeny.setEnabled(false);
    }

    /**
     * This popup is passed to the controller; onDataEvent updates views, so this runs after
     * init().
     */
    private void setDC(){
        m_Etc_MultLoginController = new EtcDataController(this,0,0);
        m_Etc_MultLoginController.SetIOName(const_.S4(9342));
    }

    @Override
    public int onDataEvent(int nKind, Object pPacket, Object pDataController) {
        // Index 1 of the packet holds a status code and index 2 a message shown as a toast, so the
        // response is assumed to carry at least three fields.
        EtcDataController controller = (EtcDataController)pDataController;
        String [] recvPacketData = controller.getPacketData();

        // For this flag, two codes select Deny and set one of two status texts, a third code
        // selects Allow, and a fourth resets the password, selection and radios. Any other code
        // leaves the form unchanged, but the toast still appears.
        if(m_Flag.equals(const_.S4(9343))){
            if(recvPacketData[1].equals(const_.S4(9346)) || recvPacketData[1].equals(const_.S4(9344))){
                mLabelStatus.setText(recvPacketData[1].equals(const_.S4(9346))? const_.S4(9348):const_.S4(9349));
                mRdoGrpMulti.check(R.id.chkMultiDeny);
                mChkAllow.setEnabled(true);
                mChkDeny.setEnabled(true);
            }
            else if(recvPacketData[1].equals(const_.S4(9343))){
                mLabelStatus.setText(const_.S4(9347));
                mRdoGrpMulti.check(R.id.chkMultiAllow);
                mChkAllow.setEnabled(true);
                mChkDeny.setEnabled(true);
            }else if(recvPacketData[1].equals(const_.S4(9345))){
                mLabelStatus.setText("");
                m_editPass.setText("");
                mRdoGrpMulti.check(-1);
                mChkDeny.setEnabled(false);
                mChkAllow.setEnabled(false);

            }
            Toast.makeText(getContext(), recvPacketData[2], Toast.LENGTH_SHORT).show();
        }else if(m_Flag.equals(const_.S4(9350)) || m_Flag.equals(const_.S4(9344))){
            if(recvPacketData[1].equals(const_.S4(9345))){
                m_editPass.setText("");
                mRdoGrpMulti.check(-1);
                mChkDeny.setEnabled(false);
                mChkAllow.setEnabled(false);
            }else{
                try{
                    finalize();
                }catch (Throwable t){}

                this.setVisibility(View.GONE);

            }
            Toast.makeText(getContext(), recvPacketData[2], Toast.LENGTH_SHORT).show();
        }
        // Returns 0 on every path.
        return 0;
    }

    @Override
    public void finalize() throws Throwable{
        m_bg = null;
        m_Cancel = null;

        m_Etc_MultLoginController = null;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()){
            case R.id.chkMultiAllow:
                break;
            case R.id.chkMultiDeny:
                break;
        }
    }

    /**
     * With an empty password it shows a toast and disables the radios, and m_Flag is left as it
     * was. Otherwise it stores the flag first, so onDataEvent can tell which request is answering.
     * It then sends the user id and password, each passed through ViewUtil.encryptText with 8.
     */
    private void SendQuery(String Flag){
        String pass = m_editPass.getText().toString();
        if(!pass.equals("")){
            m_Flag = Flag;
            m_Etc_MultLoginController.Query(Flag, ViewUtil.encryptText(App.getInstance().getUserInfo().userId,8), ViewUtil.encryptText(pass,8));
        }
        else{
            Toast.makeText(getContext(), const_.S4(9337), Toast.LENGTH_SHORT).show();
            mRdoGrpMulti.check(-1);
            mChkAllow.setEnabled(false);
            mChkDeny.setEnabled(false);
        }

    }

    @Override
    public void onClick(View view) {
        String Flag;
        switch (view.getId()){
            case R.id.appSettingSaveBtn:
                int id = mRdoGrpMulti.getCheckedRadioButtonId();
                switch (id){
                    case R.id.chkMultiAllow:
                        Flag = const_.S4(9351);
                        break;
                    case R.id.chkMultiDeny:
                        Flag = const_.S4(9352);
                        break;
                    default:
                        Toast.makeText(getContext(), const_.S4(9353), Toast.LENGTH_SHORT).show();
                        return;

                }
                SendQuery(Flag);
                break;
            case R.id.appSettingJohoiBtn:
                SendQuery(const_.S4(9354));
                break;
            case R.id.appSettingCancelBtn:
                try{
                    finalize();
                }catch (Throwable t){}

                this.setVisibility(View.GONE);
                break;
        }
    }

    public void show() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        ((Activity)getContext()).addContentView(this, lp);
    }

    public void showSecurityKeypad(String title, int keypadCount, int activityId) {
        // Raises the main activity's secure-keyboard flag before the keypad opens.
        App.getInstance().getMainStartActivity().m_bSecureKeyboardStat = true;

        // random secure key for the keypad
        byte[] securityKey = new byte[16];
        // A new 16-byte key is drawn on every launch and sent only as an intent extra. The decrypt
        // step later reads its key back from the result intent, not from this local array.
        new SecureRandom().nextBytes(securityKey);
        Intent intent = new Intent(App.getInstance().getMainStartActivity(), TransKeyActivity.class);
        intent.putExtra(const_.S4(9359), 5);
        intent.putExtra(const_.S4(9360), 2);
        intent.putExtra(const_.S4(9361), title);
        intent.putExtra(const_.S4(9362), keypadCount);
        intent.putExtra(const_.S4(9363), 1);
        intent.putExtra(const_.S4(9364), securityKey);
        intent.putExtra(const_.S4(9365), false);
        intent.putExtra(const_.S4(9366), true);
        intent.putExtra(const_.S4(9367), true);

        // The activity is started from the main activity, not from this view, so the result
        // arrives there first. activityId acts as the request code.
        App.getInstance().getMainStartActivity().startActivityForResult(intent,activityId);
    }

    public void onSecurityKeypadResult(int requestCode, int resultCode, Intent data) {
        if(data == null)
            return;

        // resultCode 0 equals Activity.RESULT_CANCELED. In that case only the error extra is read,
        // and the view is left unchanged.
        if (resultCode == 0) {
            String err = data.getStringExtra(const_.S4(9355));
        } else {
            String enc_data = data.getStringExtra(const_.S4(9356));
            byte[] key = data.getByteArrayExtra(const_.S4(9357));
            // meta is the decrypted byte length and defaults to 0. It sizes the buffer below.
            int meta = data.getIntExtra(const_.S4(9358), 0);

            try {
                TransKeyCipher tkCipher = new TransKeyCipher("SEED");
                tkCipher.setSecureKey(key);
                byte[] byData = new byte[meta];
                boolean bResult = tkCipher.getDecryptCipherData(enc_data, byData); // 복호화된 데이터 meta 반환

                if (bResult) {
                    // Decodes with the platform default charset. If meta is 0 the result is "",
                    // and SendQuery then shows its empty-password toast instead of querying.
                    String temp = new String(byData);
                    switch (requestCode) {
                        case 2013:
                            m_editPass.setText(temp);
                            // Entering a password immediately queries with flag "1". For example,
                            // a non-empty decrypted value sets m_Flag to "1" before the controller
                            // is asked.
                            SendQuery("1");
                            break;
                    }
                } else {
                    switch (requestCode) {
                        case 2013:
                            // A failed decryption clears the password label, and no query is sent.
                            m_editPass.setText("");
                            break;
                    }
                }
            } catch (Exception e) {
                // Any cipher exception is only printed, and the label keeps its previous text.
                e.printStackTrace();
            }
        }
    }
}

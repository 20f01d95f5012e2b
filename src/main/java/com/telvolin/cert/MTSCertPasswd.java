/*
 * Shows a full-screen popup that changes the password of the certificate held in the static
 * m_userCert. The user first enters an ID and password, which are sent as a PIIOPSWD query. A good
 * reply triggers PIHO3703, and its returned subject DN must match the certificate before the ID
 * section gives way to the password-change section. The old password is checked locally and then
 * by an ENCA2954 or ENCA2959 query, which enables the new-password fields. OK validates the new
 * password and calls KSCertificateManager.changePwd. Each field is filled by an external secure
 * keypad, and server replies arrive through onDataEvent.
 */
package com.telvolin.cert;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.selvetra.ks.KSCertificate;
import com.selvetra.ks.KSCertificateManager;
import com.selvetra.ks.KSException;
import com.telvolin.datamanager.MTSPacketCert;
import com.signkorea.securedata.SecureData;
import com.softsecurity.transkey.TransKeyActivity;
import com.softsecurity.transkey.TransKeyCipher;
import com.cyvinix.const_;

import java.security.SecureRandom;
import java.util.regex.Pattern;

import kr.co.prilevio.kiwoomherot.Controls.SUI.Popup.SUIPopup;
import kr.co.prilevio.kiwoomherot.Network.DataController.EtcDataController;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.DataEventListener;
import unnamed.ViewUtil;

/**
 * Implements DataEventListener so that each EtcDataController created in setDC can hand its reply
 * back through onDataEvent.
 */
public class MTSCertPasswd extends FrameLayout implements DataEventListener {

    /**
     * Root of the inflated cert_passwd layout; show() wraps this view in m_popup.
     */
    public View m_myView;
    /**
     * Created only by show() with a non-null parent, while dismiss() calls it directly, so show
     * must have run before dismiss.
     */
    public PopupWindow m_popup;

    /**
     * Two alternate sections: the ID/password confirmation and the password change, which
     * OnReceivePacket_PIHO3703 swaps in after a successful match.
     */
    public LinearLayout mIdConfirmLayout,mPwChangeLayout;
    /**
     * mDestEdit is not a separate view; it holds whichever of the other fields last opened the
     * keypad, so onSecurityKeypadResult knows where to write the decrypted text.
     */
    public TextView mIdEdit,mPwEdit,mOldPwEdit,mNewPwEdit1,mNewPwEdit2,mDestEdit;
    public Button m_btnOldCertPwOK;
    public Button m_btnOK;

    /**
     * Replaced by setDC on every request, so it always refers to the controller of the most recent
     * query.
     */
    public EtcDataController m_pEDC_Controller;

    public static MTSCertMgmt m_Mgmt;
    /**
     * Static, so it is shared by all instances. The four-argument constructor sets it before init,
     * and init reads it for the certificate summary, so a certificate must already be held
     * whenever any constructor runs init.
     */
    public static KSCertificate m_userCert;
    /**
     * Together with m_onMeasureFuncCallCount this drives the re-centring in onMeasure; both are
     * reset by that re-centring and by dismiss.
     */
    public boolean m_isShowingKeypad;
    public int m_onMeasureFuncCallCount = 0;
    public SUIPopup m_systemPopup = null;
    /**
     * Picks the handler for the shared ENCA IO name in onDataEvent. sendENCA2954 sets it true and
     * sendENCA2959 sets it false, so whichever of the two ran last decides where the reply goes.
     */
    public boolean m_isApcl2954 = true;

    public MTSCertPasswd(Context context) {
        super(context);
        init(context);
    }

    public MTSCertPasswd(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MTSCertPasswd(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    /**
     * Stores the manager and certificate before calling init, so init can display the
     * certificate's policy, subject and expiry.
     */
    public MTSCertPasswd(Context context, MTSCertMgmt _mgmt, KSCertificate _userCert) {
        super(context);
        m_Mgmt = _mgmt;
        m_userCert = _userCert;
        init(context);
    }

    private void init(final Context _context) {
        // Inflating with this view as the root attaches the layout directly to this FrameLayout,
        // and the returned root is kept as m_myView.
        LayoutInflater inflater = (LayoutInflater) _context.getSystemService(const_.S2(5469));
        m_myView = inflater.inflate(R.layout.cert_passwd, this);

        m_isShowingKeypad = false;
        m_onMeasureFuncCallCount = 0;

        LinearLayout pChangeView = (LinearLayout) findViewById(R.id.mtscertpasswd_bg_layout);
        Drawable background = getResources().getDrawable(R.drawable.v_cert_pw_change_bg);
        pChangeView.setBackgroundDrawable(background);
        ViewUtil.setSize((pChangeView), 425, 350);

        FrameLayout mtscertpasswd_title_layout = (FrameLayout) findViewById(R.id.title_area_layout);
        ViewUtil.setTopMargin(mtscertpasswd_title_layout,14);
        ViewUtil.setSize((mtscertpasswd_title_layout), ViewGroup.LayoutParams.MATCH_PARENT, 33);

        TextView pTitle = (TextView)findViewById(R.id.mtscertpasswd_title);
        pTitle.setTextColor(0xff5a5a87);
        ViewUtil.setSize((pTitle),ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        ViewUtil.setLeftMargin(pTitle,20);
        ViewUtil.setTextSize(pTitle, 20);

        LinearLayout mtscertpasswd_info = (LinearLayout) findViewById(R.id.mtscertpasswd_info_layout);
        ViewUtil.setSize(mtscertpasswd_info, ViewGroup.LayoutParams.MATCH_PARENT, 60);
        ViewUtil.setPadding(mtscertpasswd_info,10,11,14,0);
        Drawable certinfobackground = getResources().getDrawable(R.drawable.front_cert_selected_bg);
        mtscertpasswd_info.setBackgroundDrawable(certinfobackground);

        mIdConfirmLayout = (LinearLayout) findViewById(R.id.id_confirm_Layout);
        ViewUtil.setSize(mIdConfirmLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mPwChangeLayout = (LinearLayout) findViewById(R.id.pwd_change_Layout);
        ViewUtil.setSize(mPwChangeLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout pId_Layout = (LinearLayout) findViewById(R.id.id_Layout);
        ViewUtil.setSize(pId_Layout,ViewGroup.LayoutParams.MATCH_PARENT,33);
        ViewUtil.setTopMargin(pId_Layout,20);
        TextView pIdTitle = (TextView)findViewById(R.id.stt_id);
        pIdTitle.setTextColor(0xff5a5a87);
        ViewUtil.setSize((pIdTitle),107,33);
        ViewUtil.setTextSize(pIdTitle, 15);

        LinearLayout pPw_Layout = (LinearLayout) findViewById(R.id.pw_Layout);
        ViewUtil.setSize(pPw_Layout,ViewGroup.LayoutParams.MATCH_PARENT,33);
        ViewUtil.setTopMargin(pPw_Layout,20);
        TextView pPwTitle = (TextView)findViewById(R.id.stt_pw);
        pPwTitle.setTextColor(0xff5a5a87);
        ViewUtil.setSize((pPwTitle),107,33);
        ViewUtil.setTextSize(pPwTitle, 15);

        LinearLayout pBtnConfirm_Layout = (LinearLayout) findViewById(R.id.btnConfirm_Layout);
        ViewUtil.setSize(pBtnConfirm_Layout,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewUtil.setTopMargin(pBtnConfirm_Layout,20);

        LinearLayout pOldPW_Layout = (LinearLayout) findViewById(R.id.pwd_old_Layout);
        ViewUtil.setSize(pOldPW_Layout,ViewGroup.LayoutParams.MATCH_PARENT,33);
        ViewUtil.setTopMargin(pOldPW_Layout,20);
        TextView pOldPwTitle = (TextView)findViewById(R.id.stt_pwd_old);
        pOldPwTitle.setTextColor(0xff5a5a87);
        ViewUtil.setSize((pOldPwTitle),107,33);
        ViewUtil.setTextSize(pOldPwTitle, 15);

        TextView pNewPwTitle1 = (TextView)findViewById(R.id.stt_pwd_new1);
        ViewUtil.setSize((pNewPwTitle1),107,33);
        ViewUtil.setTextSize(pNewPwTitle1, 15);
        pNewPwTitle1.setTextColor(0xff5a5a87);

        LinearLayout pNewPW_Layout = (LinearLayout) findViewById(R.id.pwd_new_Layout);
        ViewUtil.setSize(pNewPW_Layout,ViewGroup.LayoutParams.MATCH_PARENT,33);
        ViewUtil.setTopMargin(pNewPW_Layout,10);
        LinearLayout pNewPW_Layout2 = (LinearLayout) findViewById(R.id.pwd_new_Layout2);
        ViewUtil.setSize(pNewPW_Layout2,ViewGroup.LayoutParams.MATCH_PARENT,33);
        ViewUtil.setTopMargin(pNewPW_Layout2,10);

        TextView pNewPwTitle2 = (TextView)findViewById(R.id.stt_pwd_new2);
        pNewPwTitle2.setTextColor(0xff5a5a87);
        ViewUtil.setSize((pNewPwTitle2),107,33);
        ViewUtil.setTextSize(pNewPwTitle2, 15);

        TextView tv = (TextView) findViewById(R.id.policy);
        tv.setTextColor(0xff292728);
        tv = (TextView) findViewById(R.id.subject);
        tv.setTextColor(0xff292728);
        tv = (TextView) findViewById(R.id.expire);
        tv.setTextColor(0xff000000);

        ImageView imgView = (ImageView) findViewById(R.id.imgCert);
        ViewUtil.setWidth(imgView,78);

        // Fills the certificate summary: the policy joined to the issuer name, the subject DN, and
        // a prefixed expiry time.
        tv = (TextView) findViewById(R.id.policy);
        if (tv != null)
            tv.setText(m_userCert.getPolicy()+const_.S2(5470)+m_userCert.getIssuerName());
        tv = (TextView) findViewById(R.id.subject);
        if (tv != null) {
            tv.setText(m_userCert.getSubjectDn());
        }
        tv = (TextView) findViewById(R.id.expire);
        if (tv != null) {
            tv.setText(const_.S2(5471)+m_userCert.getExpiredTime());
        }
        imgView = (ImageView) findViewById(R.id.imgCert);
        if (imgView != null) {
            imgView.setScaleType(ImageView.ScaleType.CENTER);
            // A result of zero or below picks the non-selected image and a positive result picks
            // the selected one, so every possible value sets an image.
            int nIsExpired = m_userCert.isExpiredTime();
            if (nIsExpired == 0 || nIsExpired < 0) {
                imgView.setImageResource(R.drawable.front_cert_non_selected_img);
            } else if (nIsExpired > 0) {
                imgView.setImageResource(R.drawable.front_cert_selected_img);
            }
        }

        mIdEdit = (TextView)findViewById(R.id.edit_id);
        ViewUtil.setTextSize(mIdEdit, 15);
        ViewUtil.setSize((mIdEdit),200,33);
        ViewUtil.setLeftMargin(mIdEdit,10);
        mIdEdit.setTextColor(0xff000000);
        Drawable ideditbackground = getResources().getDrawable(R.drawable.v_cert_registration_input);
        mIdEdit.setBackgroundDrawable(ideditbackground);
        // Tapping the field opens the secure keypad instead of a soft keyboard. Input type 8 is
        // used for the ID and login password, and 100 is used for the three certificate password
        // fields.
        mIdEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView _handle = mIdEdit;
                showSecurityKeypad(const_.S2(5449), const_.S2(5450), false, 8, _handle);
            }
        });

        // state 3: the logged-in user's ID is shown masked
        if(App.getInstance().getConnectionManager().getConnectionManagerState() == 3){
            // No transformation is set so that the masked ID stays readable; in this state getID
            // returns the stored user ID rather than this text.
            mIdEdit.setTransformationMethod(null);
            mIdEdit.setText(getMask(App.getInstance().getUserInfo().userId));
        }else{
            // Otherwise the user types the ID, and it is shown as password dots.
            mIdEdit.setTransformationMethod(new PasswordTransformationMethod());
            mIdEdit.setText("");
        }

        mPwEdit = (TextView)findViewById(R.id.edit_pw);
        ViewUtil.setTextSize(mPwEdit, 15);
        ViewUtil.setSize((mPwEdit),200,33);
        ViewUtil.setLeftMargin(mPwEdit,10);
        mPwEdit.setTextColor(0xff000000);
        Drawable pwdeditbackground = getResources().getDrawable(R.drawable.v_cert_registration_input);
        mPwEdit.setBackgroundDrawable(pwdeditbackground);
        mPwEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView _handle = mPwEdit;
                showSecurityKeypad(const_.S2(5453), const_.S2(5454), false, 8, _handle);
            }
        });

        Button pButtonConfirm = (Button) findViewById(R.id.btnConfirm);
        ViewUtil.setSize((pButtonConfirm),170,40);
        ViewUtil.setLeftMargin(pButtonConfirm,80);
        ViewUtil.setTextSize(pButtonConfirm, 15);
        pButtonConfirm.setTextColor(0xffffffff);
        Drawable btnbackground = getResources().getDrawable(R.drawable.front_cert_popup_btn);
        pButtonConfirm.setBackgroundDrawable(btnbackground);
        pButtonConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here, and the ID is checked first, so with both fields
                // empty only the ID message appears.
                SecureData _id = new SecureData((mIdEdit.getText().toString()).getBytes());
                SecureData _pw = new SecureData((mPwEdit.getText().toString()).getBytes());
                if (!_id.hasData()) {
                    Toast.makeText(App.getInstance().getMainStartActivity().getApplicationContext(), const_.S2(5455), Toast.LENGTH_LONG).show();
                } else if (!_pw.hasData()) {
                    Toast.makeText(App.getInstance().getMainStartActivity().getApplicationContext(), const_.S2(5456), Toast.LENGTH_LONG).show();
                } else {
                    // Starts the chain of steps: the PIIOPSWD reply, then PIHO3703, then the
                    // switch to the password-change section.
                    sendPIIOPSWD();
                }
            }
        });

        mOldPwEdit = (TextView)findViewById(R.id.edit_pwd_old);
        ViewUtil.setTextSize(mOldPwEdit, 15);
        ViewUtil.setSize((mOldPwEdit),130,33);
        ViewUtil.setLeftMargin(mOldPwEdit,10);
        mOldPwEdit.setTextColor(0xff000000);
        Drawable oldpweditbackground = getResources().getDrawable(R.drawable.v_cert_registration_input);
        mOldPwEdit.setBackgroundDrawable(oldpweditbackground);
        mOldPwEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView _handle = mOldPwEdit;
                showSecurityKeypad(const_.S2(5457), const_.S2(5458), false, 100, _handle);
            }
        });

        m_btnOldCertPwOK = (Button)findViewById(R.id.btnOldCertPwOK);
        ViewUtil.setTextSize(m_btnOldCertPwOK, 15);
        ViewUtil.setSize((m_btnOldCertPwOK),60,33);
        ViewUtil.setLeftMargin(m_btnOldCertPwOK, 10);
        m_btnOldCertPwOK.setTextColor(0xffffffff);
        Drawable oldpwbtnbackground = getResources().getDrawable(R.drawable.front_cert_popup_btn);
        m_btnOldCertPwOK.setBackgroundDrawable(oldpwbtnbackground);
        m_btnOldCertPwOK.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty old password shows a message and sends nothing.
                SecureData _OldPasswd = new SecureData(mOldPwEdit.getText().toString().getBytes());
                if (!_OldPasswd.hasData()) {
                    Toast.makeText(App.getInstance().getMainStartActivity().getApplicationContext(), const_.S2(5459), Toast.LENGTH_LONG).show();
                } else{
                    // Checks the password against the certificate locally. A negative result sends
                    // ENCA2954 and any other result sends ENCA2959, and m_isApcl2954 records which
                    // was sent so the reply is routed to the matching handler.
                    int nChkPasswd = MTSPacketCert.CheckCertPasswd(m_userCert, mOldPwEdit.getText().toString());
                    if (nChkPasswd < 0) {
                        sendENCA2954();
                    }else {
                        sendENCA2959();
                    }
                }
            }
        });

        mNewPwEdit1 = (TextView)findViewById(R.id.edit_pwd_new1);
        ViewUtil.setTextSize(mNewPwEdit1, 15);
        ViewUtil.setSize((mNewPwEdit1),200,33);
        ViewUtil.setLeftMargin(mNewPwEdit1,10);
        mNewPwEdit1.setTextColor(0xff000000);
        Drawable newpw1editbackground = getResources().getDrawable(R.drawable.v_cert_registration_input);
        mNewPwEdit1.setBackgroundDrawable(newpw1editbackground);
        mNewPwEdit1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView _handle = mNewPwEdit1;
                showSecurityKeypad(const_.S2(5460), const_.S2(5461), false, 100, _handle);
            }
        });

        mNewPwEdit2 = (TextView)findViewById(R.id.edit_pwd_new2);
        ViewUtil.setTextSize(mNewPwEdit2, 15);
        ViewUtil.setSize((mNewPwEdit2),200,33);
        ViewUtil.setLeftMargin(mNewPwEdit2,10);
        mNewPwEdit2.setTextColor(0xff000000);
        Drawable newpw2editbackground = getResources().getDrawable(R.drawable.v_cert_registration_input);
        mNewPwEdit2.setBackgroundDrawable(newpw2editbackground);
        mNewPwEdit2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView _handle = mNewPwEdit2;
                showSecurityKeypad(const_.S2(5462), const_.S2(5463), false, 100, _handle);
            }
        });

        LinearLayout pBtnOK_Layout = (LinearLayout) findViewById(R.id.btnOK_Layout);
        ViewUtil.setSize(pBtnOK_Layout,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewUtil.setTopMargin(pBtnOK_Layout,20);

        m_btnOK = (Button) findViewById(R.id.btnPnumOK);
        ViewUtil.setSize((m_btnOK),170,40);
        ViewUtil.setLeftMargin(m_btnOK,80);
        ViewUtil.setTextSize(m_btnOK, 15);
        m_btnOK.setTextColor(0xffffffff);
        Drawable btnokbackground = getResources().getDrawable(R.drawable.front_cert_popup_btn);
        m_btnOK.setBackgroundDrawable(btnokbackground);
        m_btnOK.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and stop at the first failure: the policy check on the
                // new password, then emptiness, then equality, then the change itself.
                String strErrMsg = "";
                // checkCertValid shows its own alert, so nothing more is shown here when it fails.
                if (!checkCertValid(mNewPwEdit1.getText().toString(), mNewPwEdit2.getText().toString())) {
                    return;
                } else {
                    SecureData _OldPW  = new SecureData((mOldPwEdit.getText().toString()).getBytes());
                    SecureData _NewPW  = new SecureData((mNewPwEdit1.getText().toString()).getBytes());
                    SecureData _NewPWCk= new SecureData((mNewPwEdit2.getText().toString()).getBytes());

                    // A KSException raised in this block abandons the change without a message to
                    // the user.
                    try {
                        if (!_OldPW.hasData()) {
                            Toast.makeText(App.getInstance().getMainStartActivity().getApplicationContext(), "이전 비밀번호를 입력하세요.", Toast.LENGTH_LONG).show();
                            return;
                        } else if (!_NewPW.hasData() || !_NewPWCk.hasData()) {
                            Toast.makeText(App.getInstance().getMainStartActivity().getApplicationContext(), "새 비밀번호를 입력하세요.", Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            // Repeats the equality test from checkCertValid, this time on the
                            // bytes copied into SecureData.
                            String password = new String(_NewPW.getData());
                            String passwordCheck = new String(_NewPWCk.getData());
                            if(!password.equals(passwordCheck)){
                                Toast.makeText(App.getInstance().getMainStartActivity().getApplicationContext(), "비밀번호가 일치하지 않습니다.", Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    } catch (KSException e) {
                        e.printStackTrace();
                        return ;
                    }

                    // Changes the certificate password from the old value to the new one; the
                    // return code picks the message below.
                    int _ret = KSCertificateManager.changePwd(m_userCert, _OldPW, _NewPW);

                    // 0 means success. -3002 has its own message, -1001, -3001 and -3003 share one
                    // message, and any other code gets a generic message.
                    switch(_ret){
                        case -3002:
                            strErrMsg = const_.S2(5466);
                            break;

                        case -1001:
                        case -3001:
                        case -3003:
                            strErrMsg = const_.S2(5468);
                            break;

                        case 0:
                        {
                            // On API level 30 and above, the changed certificate is also passed to
                            // ViewUtil.syncCertificate by its subject DN.
                            if(Build.VERSION.SDK_INT >= 30){
                                ViewUtil.syncCertificate(m_userCert.getSubjectDn());
                            }

                            strErrMsg = const_.S2(5467);
                            Toast.makeText(App.getInstance().getMainStartActivity().getApplicationContext(), strErrMsg, Toast.LENGTH_LONG).show();
                            // Success closes the popup and returns before the failure toast below.
                            dismiss();
                            return;
                        }
                        default:
                            strErrMsg = const_.S2(5465);
                            break;
                    }
                    // The failure toast appends the numeric code, so for -3001 the user sees the
                    // shared message, then -3001, then a fixed suffix.
                    Toast.makeText(App.getInstance().getMainStartActivity().getApplicationContext(), strErrMsg+_ret+const_.S2(5464), Toast.LENGTH_LONG).show();

                }
            }
        });

        Button m_btnPnumCancel = (Button) findViewById(R.id.btnPnumCancel);
        ViewUtil.setSize((m_btnPnumCancel),19,19);
        ViewUtil.setLeftMargin(m_btnPnumCancel,380);
        ViewUtil.setTopMargin(m_btnPnumCancel,6);
        m_btnPnumCancel.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_btn_close));
        m_btnPnumCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button only dismisses the popup and sends no request.
                dismiss();
            }
        });

    }
    private void setDC(String _ioName) {
        // A new controller is made for each request with this view as listener, so the reply
        // returns to onDataEvent tagged with the IO name set here.
        m_pEDC_Controller = new EtcDataController(this, 0, 0);
        m_pEDC_Controller.SetIOName(_ioName);
    }

    //기존 인증서 암호 확인
    public void OnReceivePacket_ENCA2954(String[] _recvData){
        // Handles the server check that follows a failed local password check. When field 2 equals
        // the expected code, field 1 is read as a count. A count of 1 to 4 shows a popup that
        // includes the count, and its first button reopens the keypad. Exactly 5 shows a
        // one-button popup that closes the dialog. Any other count, or a different field 2, shows
        // a generic alert.
        String strErrTitle = const_.S2(5473);
        if(_recvData[2].equals(const_.S2(5472))){
            SUIPopup pSystemPopup;
            // parseInteger returns an Integer; it is unboxed here and parsed again for each
            // comparison below.
            int count = ViewUtil.parseInteger(_recvData[1]);
            // For example, a count of 3 takes this branch, 5 takes the next one, and 0 or 6 fall
            // through to the alert.
            if(count > 0 && (ViewUtil.parseInteger(_recvData[1])).intValue() < 5){
                String strErrMsg = const_.S2(5475)+ _recvData[1]+const_.S2(5476);
                pSystemPopup = new SUIPopup(getContext());
                pSystemPopup.initPopup(7, this ,const_.S2(5474), strErrMsg);
                pSystemPopup.setDelegate(new SUIPopup.SUIPopupDelegate() {
                    @Override
                    public void popupFun2Btn() {

                    }

                    @Override
                    public void popupFun1Btn() {
                        // Reopens the keypad on the old-password field so the user can try again.
                        TextView _handle = mOldPwEdit;
                        showSecurityKeypad(const_.S2(5451), const_.S2(5452), false, 100, _handle);
                    }

                    @Override
                    public void popupDismissed(int _btnIndex) {

                    }
                });
                pSystemPopup.setBtnTxts(const_.S2(5477),const_.S2(5478));
                pSystemPopup.show();

            }else if((ViewUtil.parseInteger(_recvData[1])).intValue() == 5){
                pSystemPopup = new SUIPopup(getContext());
                pSystemPopup.initPopup(6, this ,const_.S2(5474), const_.S2(5479));
                pSystemPopup.setDelegate(new SUIPopup.SUIPopupDelegate() {
                    @Override
                    public void popupFun2Btn() {

                    }

                    @Override
                    public void popupFun1Btn() {
                        // The only button of this popup closes the whole dialog.
                        dismiss();
                    }

                    @Override
                    public void popupDismissed(int _btnIndex) {

                    }
                });
                pSystemPopup.setBtnTxts(const_.S2(5480),null);
                pSystemPopup.show();

            } else{
                strErrTitle = const_.S2(5473);
                ViewUtil.showAlert(this, strErrTitle);
            }
        } else{
            strErrTitle = const_.S2(5473);
            ViewUtil.showAlert(this, strErrTitle);
        }
    }

    public void OnReceivePacket_ENCA2959(String[] _recvData){

        // On the expected code in field 1, the old-password step is locked and greyed, and the
        // new-password fields are enabled with their normal background. Otherwise the old-password
        // step is re-enabled, the new fields are greyed, and field 2 is shown as the message, or a
        // default message when field 2 is empty.
        if(_recvData[1].equals(const_.S2(5481))) {
            mOldPwEdit.setEnabled(false);
            mNewPwEdit1.setEnabled(true);
            mNewPwEdit2.setEnabled(true);
            m_btnOldCertPwOK.setEnabled(false);
            mOldPwEdit.setBackgroundColor(Color.LTGRAY);
            m_btnOldCertPwOK.setBackgroundColor(Color.LTGRAY);

            Drawable newpw1editbackground = getResources().getDrawable(R.drawable.v_cert_registration_input);
            mNewPwEdit1.setBackgroundDrawable(newpw1editbackground);

            Drawable newpw2editbackground = getResources().getDrawable(R.drawable.v_cert_registration_input);
            mNewPwEdit2.setBackgroundDrawable(newpw2editbackground);
        } else{

            mOldPwEdit.setEnabled(true);
            mNewPwEdit1.setEnabled(false);
            mNewPwEdit2.setEnabled(false);
            m_btnOldCertPwOK.setEnabled(true);
            Drawable oldpweditbackground = getResources().getDrawable(R.drawable.v_cert_registration_input);
            mOldPwEdit.setBackgroundDrawable(oldpweditbackground);
            Drawable oldpwbtnbackground = getResources().getDrawable(R.drawable.front_cert_popup_btn);
            m_btnOldCertPwOK.setBackgroundDrawable(oldpwbtnbackground);
            mNewPwEdit1.setBackgroundColor(Color.LTGRAY);
            mNewPwEdit2.setBackgroundColor(Color.LTGRAY);

            String strErrMsg = _recvData[2].equals("") ? const_.S2(5482) : _recvData[2];
            ViewUtil.showAlert(this, strErrMsg);
        }

    }

    //입력한 정보의 일치 여부 확인
    public void OnReceivePacket_PIHO3703(String[] _recvData){
        // Success needs both the expected code in field 1 and a subject DN in field 2 equal to the
        // certificate's own. Only then is the ID section hidden and the change section shown, with
        // the new-password fields and OK disabled until the old password is verified. A code
        // mismatch keeps the first default message; a DN mismatch uses a second message.
        boolean _Results = false;
        String strErrMsg =const_.S2(5485);
        if(_recvData[1].equals(const_.S2(5483))) {
            if((_recvData[2].equals(m_userCert.getSubjectDn()))) {
                mIdConfirmLayout.setVisibility(View.GONE);
                mPwChangeLayout.setVisibility(View.VISIBLE);
                mNewPwEdit1.setEnabled(false);
                mNewPwEdit2.setEnabled(false);
                m_btnOK.setEnabled(false);
                mNewPwEdit1.setBackgroundColor(Color.LTGRAY);
                mNewPwEdit2.setBackgroundColor(Color.LTGRAY);
                m_btnOK.setBackgroundColor(Color.LTGRAY);
                _Results =true;
            }else{
                strErrMsg = const_.S2(5484);
            }
        }

        if(!_Results)
            ViewUtil.showAlert(this, strErrMsg);

    }

    public void OnReceivePacket_PIIOPSWD(String[] _recvData){

        // The expected code in field 1 moves on to sendPIHO3703 without an alert; otherwise field
        // 3 is shown, or a default message when field 3 is empty.
        boolean _Results = false;
        String strErrMsg =const_.S2(5487);
        if(_recvData[1].equals(const_.S2(5486))) {
            _Results =true;
            sendPIHO3703();
        }else{
             strErrMsg = _recvData[3].equals("") ? const_.S2(5487) : _recvData[3];
        }

        if(!_Results)
            ViewUtil.showAlert(this, strErrMsg);

    }



    /**
     * Reads the packet data from the sender before checking the control ID, and handles only
     * control ID 69. The sender's IO name picks the handler, and the shared ENCA name is split
     * further by m_isApcl2954. It returns 0 in every case.
     */
    @Override
    public int onDataEvent(int _nControlID, Object _pPacket, Object _sender) {
        EtcDataController pSender = (EtcDataController)_sender;
        String[] data = pSender.getPacketData();

        if (_nControlID != 69)
            return 0;

        if (pSender.m_ioName.equals(const_.S2(5488)))
        {
            OnReceivePacket_PIIOPSWD(data);
        } else if (pSender.m_ioName.equals(const_.S2(5489)))
        {
            OnReceivePacket_PIHO3703(data);
        }
        else if (pSender.m_ioName.equals(const_.S2(5490))){
            if(m_isApcl2954){
                OnReceivePacket_ENCA2954(data);
            }else {
                OnReceivePacket_ENCA2959(data);
            }
        }

        return 0;
    }

    /**
     * Tests in order and stops at the first failure: length under 10, one pattern that must match,
     * two patterns that must not match, then equality with confirm. Pattern.matches needs the
     * whole string to match. For example, a 9-character password fails on length even if it also
     * differs from confirm, so only the length message appears.
     */
    public boolean checkCertValid(String pw, String confirm) {
        String errmsg = null;
        if(pw.length()  < 10)
            errmsg = const_.S2(5491);
        else if(!Pattern.matches(const_.S2(5492), pw))
            errmsg = const_.S2(5493);
        else if(Pattern.matches(const_.S2(5494), pw))
            errmsg =const_.S2(5495);
        else if(Pattern.matches(const_.S2(5496), pw))
            errmsg =const_.S2(5497);
        else if(!pw.equals(confirm))
            errmsg =const_.S2(5498);
        else
            return true;
        // Only the first failing rule is reported before returning false.
        ViewUtil.showAlert(this, errmsg);
        return false;
    }

    public void dismiss() {
        // Clears the keypad measure state so that a later showing starts without a pending
        // re-centre.
        m_isShowingKeypad = false;
        m_onMeasureFuncCallCount = 0;
        m_popup.dismiss();
    }

    public String getID(){
        // In state 3 the field holds a masked ID, so the real ID is taken from the user info
        // instead.
        if(App.getInstance().getConnectionManager().getConnectionManagerState() == 3){
            return App.getInstance().getUserInfo().userId;
        }else{
            return mIdEdit.getText().toString();
        }
    }

    public String getMask(String _id) {
        // Keeps a prefix and a suffix of the ID and puts a slice of a fixed mask string between
        // them. For an 8-character ID, len1 is 4, len2 is 2 and len3 is 2, giving 2+4+2
        // characters. For a 6-character ID this gives 2+3+1, and for 5 characters 1+3+1. Lengths
        // from 5 to 8 are preserved, while any longer ID becomes 8 characters.
        int len1 = _id.length() > 7 ? 4 : 3;
        int len2 = _id.length() > 5 ? 2 : 1;
        int len3 = _id.length() > 6 ? 2 : 1;

        return _id.substring(0,len2) + const_.S2(5499).substring(0,len1) + _id.substring(_id.length() - len3,_id.length());
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // While m_isShowingKeypad is set, the first two measure passes only increment the counter.
        // The third pass sees a count of 2, centres the content view with a zero top margin, and
        // clears both fields so later passes measure normally. super.onMeasure runs on every pass.
        if(m_isShowingKeypad && m_onMeasureFuncCallCount == 2
        ){
            LinearLayout _mtscertpasswd_view = (LinearLayout) findViewById(R.id.mtscertpasswd_view);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) _mtscertpasswd_view.getLayoutParams();
            int layoutYPadding = 0;

            _mtscertpasswd_view.setGravity(Gravity.CENTER);
            params.topMargin = layoutYPadding;

            m_isShowingKeypad = false;
            m_onMeasureFuncCallCount = 0;
            _mtscertpasswd_view.setLayoutParams(params);
        } else if(m_isShowingKeypad){
            if(m_onMeasureFuncCallCount < 2){
                m_onMeasureFuncCallCount = m_onMeasureFuncCallCount + 1;
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    public void onSecurityKeypadResult(int requestCode, int resultCode, Intent data) {

        // A null intent is ignored entirely.
        if (data == null) return;

        // For result code 0, one extra is read and discarded; no field changes and the OK button
        // state stays as it was.
        if (resultCode == 0x00) {
            data.getStringExtra(const_.S2(5500));
        } else {
            String encryptedData = data.getStringExtra(const_.S2(5501));
            byte[] encSessionKey = data.getByteArrayExtra(const_.S2(5502));
            // A missing length extra defaults to 0, which gives an empty plain buffer.
            int plaintDataLength = data.getIntExtra(const_.S2(5503), 0);
            TransKeyCipher cipher = null;

            try {
                // Decrypts the keypad output with the SEED cipher using the session key returned
                // by the keypad; plainData is sized to the plain length the keypad reports.
                cipher = new TransKeyCipher("SEED");
                cipher.setSecureKey(encSessionKey);
                byte plainData[] = new byte[plaintDataLength];

                if (cipher.getDecryptCipherData(encryptedData, plainData) == true) {
                    String data_string = new String(plainData);
                    // TextUtils.isGraphic is true only when the text has a printable character, so
                    // a whitespace-only result leaves the field unchanged.
                    if (TextUtils.isGraphic(data_string)) {
                        if(mDestEdit != null) {
                            mDestEdit.setText(data_string);
                        }
                    }
                } else {
                    mDestEdit.setText("");
                }

            } catch (Exception e) {
                // A decryption exception is only logged, and the enable check below still runs.
                e.printStackTrace();
            }

            // After every non-zero result, OK is enabled only when both new-password fields hold
            // text, whichever field was just edited.
            SecureData _NewPW  = new SecureData((mNewPwEdit1.getText().toString()).getBytes());
            SecureData _NewPWCk= new SecureData((mNewPwEdit2.getText().toString()).getBytes());
            if(_NewPW.hasData() && _NewPWCk.hasData()) {
                m_btnOK.setEnabled(true);
                Drawable btnbackground = getResources().getDrawable(R.drawable.front_cert_popup_btn);
                m_btnOK.setBackgroundDrawable(btnbackground);
            }else{
                m_btnOK.setEnabled(false);
                m_btnOK.setBackgroundColor(Color.LTGRAY);
            }
        }
    }

    public void sendENCA2954() {
        // Sets the routing flag before the query so the reply reaches OnReceivePacket_ENCA2954.
        // The ID is padded to 8 and the subject DN to 256 through ViewUtil.padToLength.
        m_isApcl2954 = true;
        setDC(const_.S2(5504));
        m_pEDC_Controller.Query(const_.S2(5505)
                , ViewUtil.padToLength(getID(), 8)
                , ViewUtil.padToLength(m_userCert.getSubjectDn(), 256));

    }

    //이전 비밀번호 일치 여부 확인
    public void sendENCA2959() {
        // Sends the same fields as sendENCA2954 but clears the flag, so the reply goes to
        // OnReceivePacket_ENCA2959.
        m_isApcl2954 = false;
        setDC(const_.S2(5506));
        m_pEDC_Controller.Query(const_.S2(5507)
                , ViewUtil.padToLength(getID(), 8)
                , ViewUtil.padToLength(m_userCert.getSubjectDn(), 256));

    }

    //신원정보 확인
    public void sendPIHO3703(){
        // Sends the ID padded to 8 with a fixed second field; OnReceivePacket_PIHO3703 compares
        // the subject DN in the reply.
        setDC(const_.S2(5508));
        m_pEDC_Controller.Query(ViewUtil.padToLength(getID(), 8)
                , const_.S2(5509));

    }

    public void sendPIIOPSWD() {
        setDC(const_.S2(5510));
        // Sends the ID and the login password, each padded to 8, and a fixed field padded to 80.
        m_pEDC_Controller.Query(ViewUtil.padToLength(getID(), 8)
                , ViewUtil.padToLength(mPwEdit.getText().toString(), 8)
                , ViewUtil.padToLength(const_.S2(5511), 80));
    }

    public void show(View _parentView) {

        // With a null parent nothing is created or shown, and m_popup stays unset. Otherwise the
        // popup fills the screen from the top-left and is focusable so it receives input.
        if(_parentView!=null){
            m_popup = new PopupWindow(m_myView, LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            m_popup.setFocusable(true);
            m_popup.showAtLocation(_parentView, Gravity.TOP | Gravity.LEFT, 0, 0);
        }

    }

    public void showSecurityKeypad(String title, String hintmessage, boolean showdelete, int inputtype, TextView handle) {

        // The target field is recorded before launch. Only one target is kept, so opening the
        // keypad from another field redirects the next result to that field.
        mDestEdit = handle;
        // 화면 전환 구현
        Intent startTranskeyIntent = new Intent(App.getInstance().getMainStartActivity(), TransKeyActivity.class);

        // Keypad settings travel as intent extras: title, input type and hint vary per field, and
        // the other values are fixed.
        startTranskeyIntent.putExtra(const_.S2(5512), 5);

        startTranskeyIntent.putExtra(const_.S2(5513), 2);

        startTranskeyIntent.putExtra(const_.S2(5514), title);

        startTranskeyIntent.putExtra(const_.S2(5515), inputtype);

        startTranskeyIntent.putExtra(const_.S2(5516), hintmessage);

        startTranskeyIntent.putExtra(const_.S2(5517), 1);

        // 16-byte random key
        byte[] rnd = new byte[16];
        new SecureRandom().nextBytes(rnd);

        // A new random value is generated and passed with every launch.
        startTranskeyIntent.putExtra(const_.S2(5519), rnd);

        startTranskeyIntent.putExtra(const_.S2(5520), true);
        // Launched from the main activity with request code 2004, so the result goes to that
        // activity; it reaches this view only through onSecurityKeypadResult.
        App.getInstance().getMainStartActivity().startActivityForResult(startTranskeyIntent, 2004);
    }
}

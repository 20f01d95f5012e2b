package com.telvolin.cert;

import android.content.Context;
import android.content.Intent;

import com.softsecurity.transkey.TransKeyActivity;
import com.softsecurity.transkey.TransKeyCipher;
import com.telvolin.datamanager.MTSPacketCert;
import com.cyvinix.const_;

import java.security.SecureRandom;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUILabel;
import kr.co.prilevio.kiwoomherot.connectionmanager.job.JobShowCertselect;
import kr.co.prilevio.kiwoomherot.proto.App;
import kr.co.prilevio.kiwoomherot.proto.MainStartActivity;

/**
 * Certificate logon (job 16, JobShowCertselect): finds the user's certificate from the logon
 * information, proves its password (the one typed on the login screen, or one entered on the
 * secure keypad) and reports the result to the job. A wrong password goes to the server's failure
 * count (ConnectionManager.callAPCL), whose popup can open the keypad again through
 * showSecurityKeypad.
 */
public class MTSCertLogon {

    public LUILabel m_destLabel;

    public MTSCertLogon(Context context) {
        m_destLabel = null;
    }

    /**
     * Starts the certificate logon with the password already given. Without a certificate the job
     * fails; without a password the keypad asks for one.
     */
    public void setLogin() {
        if (JobShowCertselect.checkUserCertificate() < 0) {
            finish(JobShowCertselect.CERTSELECT_RESULT_FAIL);
            return;
        }
        String password = App.getInstance().getMainStartActivity().getLoginCertPassword();
        if (password == null || password.length() == 0) {
            showSecurityKeypad(const_.S4(11979), false, 100, null);
            return;
        }
        checkCertPassword(password);
    }

    /**
     * Checks the password against the certificate named in the logon information. On success the
     * certificate is stored for the logon packet and the job goes on; otherwise the failure is
     * reported to the server.
     */
    public void checkCertPassword(String password) {
        String[] logonInfo = App.getInstance().getService().GetLogonInfo();
        String dn = (logonInfo != null && logonInfo.length > 19) ? logonInfo[19] : null;
        if (MTSPacketCert.CheckCertInfo(dn, password) >= 0) {
            finish(JobShowCertselect.CERTSELECT_RESULT_OK);
        } else {
            App.getInstance().getConnectionManager().callAPCL(App.getInstance().getUserInfo().userId, dn == null ? "" : dn);
        }
    }

    /**
     * Opens the secure keypad for the certificate password. The result comes back through
     * MainStartActivity.onActivityResult (EXTERNAL_ACTIVITY_PUBLICCERT) to onSecurityKeypadResult;
     * the typed text is shown in the given label, when there is one.
     */
    public void showSecurityKeypad(String title, boolean useSetting, int pwdLength, LUILabel label) {
        m_destLabel = label;
        Intent intent = new Intent(App.getInstance().getMainStartActivity(), TransKeyActivity.class);
        intent.putExtra(const_.S2(5512), 5);
        intent.putExtra(const_.S2(5513), 2);
        intent.putExtra(const_.S2(5514), title);
        intent.putExtra(const_.S2(5515), pwdLength);
        intent.putExtra(const_.S2(5517), useSetting ? 1 : 0);

        byte[] rnd = new byte[16];
        new SecureRandom().nextBytes(rnd);
        intent.putExtra(const_.S2(5519), rnd);
        intent.putExtra(const_.S2(5520), true);
        App.getInstance().getMainStartActivity().startActivityForResult(intent, MainStartActivity.EXTERNAL_ACTIVITY_PUBLICCERT);
    }

    /**
     * Result code 0 (or no data) cancels the certificate logon. Otherwise the keypad's cipher text
     * is decrypted and checked as the certificate password.
     */
    public void onSecurityKeypadResult(int requestCode, int resultCode, Intent data) {
        if (data == null || resultCode == 0x00) {
            App.getInstance().getMainStartActivity().cancelUserCert();
            dismiss();
            return;
        }
        String encryptedData = data.getStringExtra(const_.S2(5501));
        byte[] encSessionKey = data.getByteArrayExtra(const_.S2(5502));
        int plainDataLength = data.getIntExtra(const_.S2(5503), 0);
        String password = "";
        boolean decrypted = false;
        try {
            TransKeyCipher cipher = new TransKeyCipher("SEED");
            cipher.setSecureKey(encSessionKey);
            byte[] plainData = new byte[plainDataLength];
            if (cipher.getDecryptCipherData(encryptedData, plainData)) {
                password = new String(plainData);
                decrypted = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!decrypted) {
            App.getInstance().getMainStartActivity().cancelUserCert();
            dismiss();
            return;
        }
        if (m_destLabel != null) {
            m_destLabel.setText(password);
        }
        App.getInstance().getMainStartActivity().setLoginCertPassword(password);
        checkCertPassword(password);
    }

    public void dismiss() {
        m_destLabel = null;
    }

    private void finish(int result) {
        dismiss();
        App.getInstance().getConnectionManager().SetJobStateChange(16, 0, result);
    }
}

/*
 * Wraps a certificate library for login and packet security. Static methods check a certificate
 * and its password by making a brief signature, and store the chosen certificate's DN, password
 * and index in static fields shared by every instance. GetCertSign later signs data with that
 * stored certificate and caches its public key. Each instance holds a KSClient for key setup and
 * packet encryption. InitCert must run first, because the constructor leaves that client null.
 * Most failures come back as -1 or null rather than as exceptions.
 */
package com.telvolin.datamanager;

import com.selvetra.ks.KSCertificate;
import com.selvetra.ks.KSCertificateLoader;
import com.selvetra.ks.KSClient;
import com.selvetra.ks.KSException;
import com.selvetra.ks.KSKoscom;
import com.cyvinix.const_;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

import kr.co.prilevio.kiwoomherot.Controls.SUI.Popup.SUIPopup;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.LoginViews.Front;
import kr.co.prilevio.kiwoomherot.proto.App;

public class MTSPacketCert {
    public KSClient m_pKSC = null;
    /**
     * Set by each successful GetCertSign; stays null if fetching the key fails.
     */
    public static byte[] s_PublicKey = null;

    //인증서정보

    static public String s_strCertDN = null;
    static public String s_strCertPasswd = null;
    /**
     * Used by GetCertSign only when no DN is stored.
     */
    static public int s_nCertIndex;

    public MTSPacketCert()
    {
        m_pKSC = null;
    }


    /**
     * Finds the DN's index, reads the list again to check that the index is in range, then makes a
     * brief signature with the password. Only a positive signature length stores the DN, password
     * and index and returns the index; every failure returns -1 and stores nothing.
     */
    public static int CheckCertInfo(String strDN, String strPasswd)
    {
        if(strDN == null || strPasswd == null)    return -1;
        int nCertIndex = -1;
        try {
            nCertIndex = KSCertificateLoader.getUserCertificate(strDN, App.getInstance().getMainStartActivity());
        } catch (KSException e) {
            nCertIndex = -1;
        } catch (UnsupportedEncodingException e) {
            nCertIndex = -1;
        }

        if(nCertIndex < 0)
        {
            return -1;
        }

        Vector<KSCertificate> certList = null;
        try {
            certList = KSCertificateLoader.getUserCertificateList(App.getInstance().getMainStartActivity());

        } catch (KSException e) {
            return -1;
        }

        if(nCertIndex >= certList.size())
        {
            return -1;
        }

        KSCertificate ksc = (KSCertificate)certList.elementAt(nCertIndex);

        // The 4096-byte output buffer takes the signature, and the two zero bytes are the data
        // being signed.
        byte[] sign = new byte[4096];
        byte[] cert_data = new byte[2];

        int len = KSKoscom.koscomBriefSign(sign, cert_data, ksc.getPath(), strPasswd);

        if(len <= 0)
        {
            return -1;
        }

        SetCertInfo(nCertIndex, strDN, strPasswd);
        return nCertIndex;
    }

    /**
     * Returns -1 if either argument is null or the key file is missing, and otherwise the brief
     * signature length, where a value of 0 or less means failure. Unlike CheckCertInfo, it stores
     * nothing.
     */
    public static int CheckCertPasswd(KSCertificate userCert, String strPasswd)
    {

        if(userCert == null || strPasswd == null)    return -1;
        boolean result = userCert.isKeyFileExist();

        if(result == false)
        {
            SUIPopup popup = new SUIPopup(App.getInstance().getMainStartActivity());
            popup.initPopup(11, null, const_.S2(5646), const_.S2(5647));
            popup.addBtn(const_.S2(5648), const_.S2(5649));
            // The first button cancels the certificate and reopens certificate selection, through
            // the front view if one exists and otherwise through the menu bar. The second button
            // only cancels.
            popup.setSystemPopupDelegate(new SUIPopup.SUISystemPopupDelegate() {
                @Override
                public void dialogBtn1()
                {
                    App.getInstance().getMainStartActivity().cancelUserCert();
                    Front front = App.getInstance().getMainStartActivity().getFront();
                    App.getInstance().getMainStartActivity().mCertLogonPopup.dismiss();
                    if (front != null)
                    {
                        front.showCert();
                    }
                    else	{
                        App.getInstance().getMainStartActivity().getTTSUIMainFrameWnd().m_viewScreenSubView.getMenuBar().showMtsCertView();
                    }
                }

                @Override
                public void dialogBtn2() {
                    App.getInstance().getMainStartActivity().cancelUserCert();
                }

                @Override
                public void dialogBtn3() {

                }
            });

            popup.show();
            // Returns -1 whichever button is chosen.
            return -1;
        }

        byte[] sign = new byte[4096];
        byte[] cert_data = new byte[2];

        int len = KSKoscom.koscomBriefSign(sign, cert_data, userCert.getPath(), strPasswd);

        return len;
    }

    public static int GetCertIndex() { return s_nCertIndex; }
    public static void SetCertIndex(int nCertIndex) { s_nCertIndex = nCertIndex; }

    /**
     * Clears both strings first, so a null argument leaves its field null rather than keeping the
     * old value.
     */
    public static void SetCertInfo(int nCertIndex, String strDN, String strPasswd)
    {
        s_strCertDN = null;
        s_strCertPasswd = null;

        if (strDN != null)    s_strCertDN = new String(strDN);
        if (strPasswd != null)    s_strCertPasswd = new String(strPasswd);
        s_nCertIndex = nCertIndex;
    }

    /**
     * Returns null on any exception, including when InitCert has not run.
     */
    public byte[] DecryptPacket(byte []pData)
    {
        byte[] plain_arr = null;
        try {
            plain_arr = m_pKSC.decrypt(pData);
        } catch (Exception e) {
            plain_arr = null;
        }

        return plain_arr;
    }

    public byte[] EncryptPacket(byte []pData)
    {
        byte[] encrypt_arr = null;
        try {
            encrypt_arr = m_pKSC.encrypt(pData);
        } catch (Exception e) {
            encrypt_arr = null;
        }

        return encrypt_arr;
    }

    public String GetCertDN() { return s_strCertDN; }
    public String GetCertPasswd() { return s_strCertPasswd; }
    public  byte[] GetCertPublicKey() { return s_PublicKey; }

    /**
     * Needs a stored password. Picks the certificate by DN lookup if a DN is stored, or otherwise
     * by the stored index after a range check. bFull chooses a full signature over a brief one.
     * Returns exactly the signed bytes, or null on failure.
     */
    public byte[] GetCertSign(byte[] pData, boolean bFull)
    {
        if(s_strCertPasswd == null)        return  null;

        int nCertIndex = -1;


        Vector<KSCertificate> certList = null;
        try {
            certList = KSCertificateLoader.getUserCertificateList(App.getInstance().getMainStartActivity());
        } catch (KSException e) {
            return null;
        }
        if(s_strCertDN != null)
        {

            try {
                nCertIndex = KSCertificateLoader.getUserCertificate(s_strCertDN, App.getInstance().getMainStartActivity());
            } catch (KSException e) {
                return null;
            } catch (UnsupportedEncodingException e) {
                // The caught encoding error leaves the index at -1, so the next check returns
                // null.
                nCertIndex = -1;
            }
            if(nCertIndex < 0)   return null;
        }
        else
        {
            nCertIndex = s_nCertIndex;
            int nCertCount = certList.size();
            if(nCertIndex < 0 || nCertIndex >= nCertCount)
                return null;
        }

        KSCertificate ksc = (KSCertificate)certList.elementAt(nCertIndex);
        byte[] sign = new byte[4096];

        int nLen = -1;
        if (bFull)
            nLen = KSKoscom.koscomSign(sign, pData, ksc.getPath(), s_strCertPasswd);
        else
            nLen = KSKoscom.koscomBriefSign(sign, pData, ksc.getPath(), s_strCertPasswd);
        if(nLen <= 0)
        {
            return null;
        }
        try {
            // Refreshed after each successful signature; if the fetch fails the key becomes null
            // but the signature is still returned.
            s_PublicKey = KSKoscom.getPubKey(ksc.getPath());
        } catch (KSException e) {

            s_PublicKey = null;
        }
        // Trims the 4096-byte buffer to the length the signer reported.
        byte[] signedData = new byte[nLen];
        System.arraycopy(sign, 0, signedData, 0, nLen);
        return signedData;
    }

    public int InitCert()
    {
        // Replaces any earlier client.
        m_pKSC = new KSClient();

        return 0;
    }
    //암호화 Key 생성
    public int  KeyFinal(byte key[])
    {
        // Stays -1 when keyFinal throws any exception, including when InitCert has not run.
        int n = -1;
        try {
            n = m_pKSC.keyFinal(key);
        } catch (Exception e) {
            n = -1;
        }
        return n;
    }

    public byte[] KeyInit() throws IOException
    {
        byte[] n = null;
        try {
            n = m_pKSC.keyInit();
        } catch (KSException e) {
            // Only KSException is caught here, so a null client throws NullPointerException
            // instead of returning null.
            n = null;
        }
        return n;
    }
}

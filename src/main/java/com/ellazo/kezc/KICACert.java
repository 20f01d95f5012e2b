/*
 * Manages certificates and their private keys on an Android device. It issues, imports and exports
 * certificates through KICAConnection, registers one private key under PIN, pattern and biometric
 * secrets, authenticates users by trial decryption, and signs and verifies data. User input comes
 * from KICASIGN dialogs opened by callPin, callPattern, callBio or callPinIncludeOriginalValue,
 * each of which hands the public flows a secret string, or null for cancel. The flows use that
 * secret with KICACertUtil to decrypt or re-encrypt key files in per-certificate folders below
 * CertPath.certpath, and report JSON strings through KICACertCallback. PIN and pattern fail
 * counters live in SharedPreferences, and the issuePage flag must be set before a dialog opens
 * because the call methods pass it to KICASIGN and clear it when the result arrives.
 */
package com.ellazo.kezc;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ellazo.kezc.cert.CertList;
import com.ellazo.kezc.cert.util.CMPUtil;
import com.ellazo.kezc.cert.util.CertSet;
import com.ellazo.kezc.cert.util.CertinfoList;
import com.ellazo.kezc.cert.util.CommonUtil;
import com.ellazo.kezc.cert.vo.CertPath;
import com.ellazo.kezc.connection.ConnectProperties;
import com.ellazo.kezc.connection.KICAConnection;
import com.ellazo.kezc.connection.KICAConnectionCallback;
import com.ellazo.kezc.jsonobject.AuthCodeRes;
import com.ellazo.kezc.jsonobject.AuthRes;
import com.ellazo.kezc.jsonobject.CertInfoRes;
import com.ellazo.kezc.jsonobject.CertRelayRes;
import com.ellazo.kezc.jsonobject.ErrorRes;
import com.ellazo.kezc.jsonobject.IssueRes;
import com.ellazo.kezc.jsonobject.RegisterRes;
import com.ellazo.kezc.sign.common.util.FileUtil;
import com.ellazo.kezc.sign.service.KICASIGN;
import com.ellazo.kezc.util.KICACertUtil;
import com.ellazo.kezc.util.KICAResult;
import com.ellazo.kezc.util.KicaDefine;
import com.ellazo.kezc.util.KicaLog;
import com.ellazo.kezc.util.KicaUtil;
import com.sg.openews.api.SGAPI;
import com.sg.openews.api.crypto.SGBase64;
import com.sg.openews.api.crypto.SGFile;
import com.sg.openews.api.crypto.SGMessageDigest;
import com.sg.openews.api.crypto.SGSignVerifier;
import com.sg.openews.api.crypto.SGSigner;
import com.sg.openews.api.exception.SGCertificateException;
import com.sg.openews.api.exception.SGCryptoException;
import com.sg.openews.api.exception.SGException;
import com.sg.openews.api.exception.SGPkcs7Exception;
import com.sg.openews.api.key.SGCertificate;
import com.sg.openews.api.key.SGCertificateFactory;
import com.sg.openews.api.key.SGKeyFactory;
import com.sg.openews.api.key.SGPrivateKey;
import com.sg.openews.api.pkcs12.SGPKCS12;
import com.sg.openews.api.pkcs12.SGPKCS12Exception;
import com.sg.openews.api.pkcs7.SGSignedDataGenerator;
import com.sg.openews.api.util.Hex;
import com.cyvinix.const_;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import signgate.core.provider.rsa.RSAPublicKey;

/**
 * One instance is used per Activity, which hosts the KICASIGN dialogs, the toasts and the CertList
 * dialog. The certificate root, preferences, editor, URLs and allowAccount are static, so every
 * instance in the process shares them.
 */
public class KICACert {
    /**
     * Activity that launches the input dialogs, shows toasts on its UI thread and hosts the
     * certificate list.
     */
    private Activity mActivity;
    /**
     * PIN secure value captured by issueCertWithPin. The network reply callback reads it later to
     * re-encrypt the issued key and fill the response, so it holds the most recent PIN entry from
     * that flow.
     */
    private String pwData = "";
    /**
     * Static, so a value set through one instance's setter is seen by all instances.
     */
    private static String relayCertUrl;
    /**
     * Set through setIssueCertUrl but only written to the log in issueCertWithPin; the issue
     * request itself goes to ConnectProperties.getURL_IssueRequest().
     */
    private static String issueCertUrl;
    /**
     * Set through setAllowAccount. When doAuth's biometric dialog returns null while this is true,
     * the error is the bio count failure instead of a cancel, and the flag is cleared so the next
     * null is a plain cancel again.
     */
    private static boolean allowAccount;
    /**
     * Preferences file named after the package. It holds the PIN and pattern fail counters under
     * the string forms of KicaDefine.TYPE_PIN and TYPE_PATTERN, so the counters are per device and
     * auth type, not per certificate. Being static, it is replaced on each construction.
     */
    private static SharedPreferences sharedPreferences;
    /**
     * Shared editor; authFailCount and the two reset methods put values and commit through it.
     */
    private static SharedPreferences.Editor editor;
    /**
     * Passed to KICASIGN.issueCert when a dialog opens. registerPattern and issueCertWithPin set
     * it before opening their dialog, and every dialog callback clears it once a result intent
     * arrives. callPin also reads it to decide whether an empty entry is toasted.
     */
    private boolean issuePage = false;


    /**
     * The certificate root is resolved only while CertPath.certpath is still null, so later
     * constructions keep the first value even with another Activity. The preferences and editor
     * are reassigned on every construction.
     */
    public KICACert(Activity context) {
        if (CertPath.certpath == null) CertPath.certpath = getCertpath(context);
        this.mActivity = context;
        sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * Adds pattern access to a certificate that already has PIN access. The key file "signPriN" is
     * opened with the PIN secure value given as KEY_AUTHPASS, re-encrypted under the pattern
     * secure value from callPattern, and written as "signPriP". KEY_DEVICEID feeds the pattern
     * derivation. On success the callback gets AuthRes with the pattern secure value as
     * authPassword. Otherwise it gets an ErrorRes whose code names the failed step.
     */
    public void registerPattern(Context context, HashMap<String, String> map, KICACertCallback callback) {
        String certPath = map.get(KicaDefine.KEY_CERTPATH);
        String dn = map.get(KicaDefine.KEY_DEVICEID);
        String keyPath = certPath + "signPriN";
        String keyBiPath = certPath + "signPriP";
        String password = map.get(KicaDefine.KEY_AUTHPASS);

        KicaLog.d(const_.S1(982) + certPath + const_.S1(983) + dn + const_.S1(984));

        KICACertUtil certUtil = new KICACertUtil();

        // Must come before callPattern, which reads the flag when it opens the dialog.
        setIssuePage(true);
        callPattern(dn, new KICACertCallback() {
            @Override
            public void onResult(String patternSecuValue) {
                // Null covers a cancelled dialog, an empty pattern and a failed derivation inside
                // callPattern; all three are reported as REG_PTN_CANCEL.
                if (patternSecuValue != null) {
                    KicaLog.d(const_.S1(880));

                    try {
                        // 개인키 로드
                        byte[] bPrivateKey;
                        try {
                            // A missing or unreadable PIN key file means the certificate has no
                            // PIN registration at this path, reported as REG_READKEY_PTFAIL.
                            bPrivateKey = SGFile.readBytes(keyPath);
                        } catch (IOException e) {
                            e.printStackTrace();
                            ErrorRes error = new ErrorRes(
                                    KICAResult.CODE_REG_READKEY_PTFAIL,
                                    KICAResult.MESSAGE_REG_READKEY_PTFAIL
                            );
                            callback.onResult(error.toJSON());
                            return;
                        }

                        SGPrivateKey prvKey;
                        try {
                            // A failure to open the stored key with KEY_AUTHPASS is reported as
                            // REG_PTN_FAIL, so a wrong PIN secure value is told apart from a
                            // missing file.
                            prvKey = SGKeyFactory.getInstance().generatePrivate(bPrivateKey, password);
                        } catch (SGCryptoException e) {
                            e.printStackTrace();
                            ErrorRes error = new ErrorRes(
                                    KICAResult.CODE_REG_PTN_FAIL,
                                    KICAResult.MESSAGE_REG_PTN_FAIL
                            );
                            callback.onResult(error.toJSON());
                            return;
                        }

                        // 개인키를 패턴값으로 암호화
                        byte[] encPriKey = certUtil.encryptKey(prvKey, patternSecuValue);
                        // encryptKey signals failure by returning null. That case is reported as
                        // REG_PTENC_FAIL before anything is written, so an existing "signPriP"
                        // stays as it was.
                        if (encPriKey == null) {
                            ErrorRes error = new ErrorRes(
                                    KICAResult.CODE_REG_PTENC_FAIL,
                                    KICAResult.MESSAGE_REG_PTENC_FAIL
                            );
                            callback.onResult(error.toJSON());
                            return;
                        }

                        KicaLog.d("암호화한 개인키 : " + SGBase64.encode(encPriKey));

                        // 저장
                        SGFile.writeBytes(encPriKey, keyBiPath);

                        // Reached only after "signPriP" is written; a write failure throws into
                        // the outer catch and yields REG_PTN_UNKOWN. The authPassword returned is
                        // the value the signing methods later take as KEY_AUTHPASS for
                        // TYPE_PATTERN.
                        AuthRes res = new AuthRes();
                        res.setResultCode(KICAResult.CODE_SUCCESS);
                        res.setResultMsg(KICAResult.MESSAGE_SUCCESS);
                        res.setAuthType(String.valueOf(KicaDefine.TYPE_PATTERN));
                        res.setCertPath(certPath);
                        res.setAuthPassword(patternSecuValue);
                        callback.onResult(res.toJSON());

                    } catch (Exception e) {
                        // Any other exception in the register steps, including a failed write,
                        // ends here as one unknown-pattern error.
                        e.printStackTrace();
                        ErrorRes error = new ErrorRes(
                                KICAResult.CODE_REG_PTN_UNKOWN,
                                KICAResult.MESSAGE_REG_PTN_UNKOWN
                        );
                        callback.onResult(error.toJSON());
                    }
                } else {
                    ErrorRes error = new ErrorRes(
                            KICAResult.CODE_REG_PTN_CANCEL,
                            KICAResult.MESSAGE_REG_PTN_CANCEL
                    );
                    callback.onResult(error.toJSON());
                }

                // The early returns above skip this line, but callPattern clears the flag anyway
                // after this callback returns.
                setIssuePage(false);
            }
        });

    }

    /**
     * Biometric counterpart of registerPattern. It opens "signPriN" with KEY_AUTHPASS, re-encrypts
     * the key under the secure value from callBio for this device id, and saves it as "signPriB".
     * Unlike registerPattern it leaves the issue-page flag as it is before opening the dialog.
     */
    public void registerBiometric(Context context, HashMap<String, String> map, KICACertCallback callback) {
        String certPath = map.get(KicaDefine.KEY_CERTPATH);
        String dn = map.get(KicaDefine.KEY_DEVICEID);
        String keyPath = certPath + "signPriN";
        String keyBiPath = certPath + "signPriB";
        String password = map.get(KicaDefine.KEY_AUTHPASS);

        KicaLog.d(const_.S1(979) + certPath + const_.S1(980) + dn + const_.S1(981));

        KICACertUtil certUtil = new KICACertUtil();

        callBio(dn, new KICACertCallback() {
            @Override
            public void onResult(String bioSecuValue) {
                // A non-null value may be one of four KICAResult bio messages, which callBio
                // forwards when the dialog reports a restriction. They are checked first so that
                // none of them is used as a key secret.
                if (bioSecuValue != null) {
                    KicaLog.d(const_.S1(881));
                    try {
                        if (bioSecuValue.equals(KICAResult.MESSAGE_NOT_SUPPORT_BIO)) {
                            ErrorRes res = new ErrorRes(
                                    KICAResult.CODE_NOT_SUPPORT_BIO,
                                    KICAResult.MESSAGE_NOT_SUPPORT_BIO
                            );
                            callback.onResult(res.toJSON());
                            return;
                        }
                        if (bioSecuValue.equals(KICAResult.MESSAGE_NOT_DEVICEREG_BIO)) {
                            ErrorRes res = new ErrorRes(
                                    KICAResult.CODE_NOT_DEVICEREG_BIO,
                                    KICAResult.MESSAGE_NOT_DEVICEREG_BIO
                            );
                            callback.onResult(res.toJSON());
                            return;
                        }
                        if (bioSecuValue.equals(KICAResult.MESSAGE_CANCEL_SYSTEM_BIO)) {
                            ErrorRes res = new ErrorRes(
                                    KICAResult.CODE_CANCEL_SYSTEM_BIO,
                                    KICAResult.MESSAGE_CANCEL_SYSTEM_BIO
                            );
                            callback.onResult(res.toJSON());
                            return;
                        }
                        if (bioSecuValue.equals(KICAResult.MESSAGE_LOCK_SYSTEM_BIO)) {
                            ErrorRes res = new ErrorRes(
                                    KICAResult.CODE_LOCK_SYSTEM_BIO,
                                    KICAResult.MESSAGE_LOCK_SYSTEM_BIO
                            );
                            callback.onResult(res.toJSON());
                            return;
                        }

                        // 개인키 로드
                        byte[] bPrivateKey;
                        try {
                            // Without a readable "signPriN" there is no key to copy, so biometric
                            // registration needs PIN registration first.
                            bPrivateKey = SGFile.readBytes(keyPath);
                        } catch (IOException e) {
                            e.printStackTrace();
                            ErrorRes error = new ErrorRes(
                                    KICAResult.CODE_REG_READKEY_BIOFAIL,
                                    KICAResult.MESSAGE_REG_READKEY_BIOFAIL
                            );
                            callback.onResult(error.toJSON());
                            return;
                        }

                        SGPrivateKey prvKey;
                        try {
                            // A failure to open the key with KEY_AUTHPASS is reported as
                            // REG_BIO_FAIL.
                            prvKey = SGKeyFactory.getInstance().generatePrivate(bPrivateKey, password);
                        } catch (SGCryptoException e) {
                            e.printStackTrace();
                            ErrorRes error = new ErrorRes(
                                    KICAResult.CODE_REG_BIO_FAIL,
                                    KICAResult.MESSAGE_REG_BIO_FAIL
                            );
                            callback.onResult(error.toJSON());
                            return;
                        }

                        // 개인키를 생체값으로 암호화
                        byte[] encPriKey = certUtil.encryptKey(prvKey, bioSecuValue);
                        // A null from encryptKey stops the flow here and leaves any existing
                        // "signPriB" untouched.
                        if (encPriKey == null) {
                            ErrorRes error = new ErrorRes(
                                    KICAResult.CODE_REG_BIOENC_FAIL,
                                    KICAResult.MESSAGE_REG_BIOENC_FAIL
                            );
                            callback.onResult(error.toJSON());
                            return;
                        }

                        KicaLog.d("암호화한 개인키 : " + SGBase64.encode(encPriKey));

                        // 저장
                        SGFile.writeBytes(encPriKey, keyBiPath);

                        // The authPassword returned comes from KicaUtil.getBioSecuValue for the
                        // device id, not from anything the user entered, so the same device yields
                        // the same value on later biometric prompts.
                        AuthRes res = new AuthRes();
                        res.setResultCode(KICAResult.CODE_SUCCESS);
                        res.setResultMsg(KICAResult.MESSAGE_SUCCESS);
                        res.setAuthType(String.valueOf(KicaDefine.TYPE_BIO));
                        res.setCertPath(certPath);
                        res.setAuthPassword(bioSecuValue);
                        callback.onResult(res.toJSON());

                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorRes error = new ErrorRes(
                                KICAResult.CODE_REG_BIO_UNKOWN,
                                KICAResult.MESSAGE_REG_BIO_UNKOWN
                        );
                        callback.onResult(error.toJSON());
                    }
                } else {
                    // Null covers a cancelled dialog and a derivation failure inside callBio.
                    ErrorRes error = new ErrorRes(
                            KICAResult.CODE_REG_BIO_CANCEL,
                            KICAResult.MESSAGE_REG_BIO_CANCEL
                    );
                    callback.onResult(error.toJSON());
                }
            }
        });
    }

    /**
     * Authenticates locally by trial decryption. The dialog for the chosen type yields a secure
     * value, the type's key file under certPath is decrypted with it, and success returns AuthRes
     * with that value and the Base64 raw RSA public key of the certificate. KEY_AUTHTYPE must be
     * non-null. For a value other than the string forms of TYPE_PIN, TYPE_PATTERN or TYPE_BIO, no
     * dialog opens and callback is never called.
     */
    public void doAuth(Context context, HashMap<String, String> map, KICACertCallback callback) {
        String certPath = map.get(KicaDefine.KEY_CERTPATH);
        String deviceId = map.get(KicaDefine.KEY_DEVICEID);
        String authType = map.get(KicaDefine.KEY_AUTHTYPE);

        KicaLog.d(const_.S1(907) + certPath + const_.S1(908) + deviceId + const_.S1(909) + authType);

        KICACertUtil certUtil = new KICACertUtil();

        // PIN branch: each wrong PIN advances the shared PIN fail counter, and a correct PIN
        // clears it.
        if (authType.equals(String.valueOf(KicaDefine.TYPE_PIN))) {
            // PIN 인증(로컬전자서명)
            callPin(deviceId, new KICACertCallback() {
                @Override
                public void onResult(String pinSecuValue) {
                    if (pinSecuValue != null) {
                        KicaLog.d(const_.S1(871));

                        // File names for this type come from const_.S1(872) and const_.S1(873) and
                        // are appended directly to certPath, so certPath must end with a path
                        // separator to address files inside the certificate folder.
                        String signPriPath = certPath + const_.S1(872);
                        String signCertPath = certPath + const_.S1(873);

                        // A missing key file means nothing is registered for this type. It is
                        // reported as AUTH_NONE_CERT_LIST without touching the counter.
                        if (FileUtil.isFileExist(signPriPath)) {
                            try {
                                byte[] bPrivateKey = SGFile.readBytes(signPriPath);
                                String publicKey = getB64RawPubKey(signCertPath);
                                // getB64RawPubKey returns null on error. The null is turned into
                                // an IOException so the catch below reports AUTH_PIN_UNKOWN before
                                // any decryption is tried, and the counter is left alone.
                                if (publicKey == null) throw new IOException("public key unavailable");

                                // 암호화된 개인키를 PIN으로 복호화
                                byte[] decPriKey = certUtil.decryptKey(bPrivateKey, pinSecuValue);
                                // decryptKey returns null when the secure value does not open the
                                // key; that null is the wrong-PIN signal.
                                if (decPriKey != null) {
                                    // 성공
                                    AuthRes res = new AuthRes();
                                    res.setResultCode(KICAResult.CODE_SUCCESS);
                                    res.setResultMsg(KICAResult.MESSAGE_SUCCESS);
                                    res.setAuthType(String.valueOf(KicaDefine.TYPE_PIN));
                                    res.setCertPath(certPath);
                                    res.setAuthPassword(pinSecuValue);
                                    res.setPublicKey(publicKey);
                                    callback.onResult(res.toJSON());
                                    // Reset only after a successful decryption. The counter is
                                    // keyed by type alone, so success on any certificate clears
                                    // failures made on another.
                                    pinFailCountReset();
                                } else {
                                    // 실패
                                    int failCount = sharedPreferences.getInt(String.valueOf(KicaDefine.TYPE_PIN), -1);

                                    ErrorRes res;
                                    // A missing counter reads as -1. With nothing stored, the
                                    // first failure writes 0 and the lock-out error comes on the
                                    // sixth straight failure; after a reset to 0 it comes on the
                                    // fifth. The counter then restarts at 0, and no key file is
                                    // changed.
                                    if (authFailCount(failCount, KicaDefine.TYPE_PIN)) {
                                        res = new ErrorRes(
                                                KICAResult.CODE_AUTH_PIN_COUNT_FAIL,
                                                KICAResult.MESSAGE_AUTH_PIN_COUNT_FAIL
                                        );
                                    } else {
                                        res = new ErrorRes(
                                                KICAResult.CODE_AUTH_PIN_FAIL,
                                                KICAResult.MESSAGE_AUTH_PIN_FAIL
                                        );
                                    }
                                    callback.onResult(res.toJSON());
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                                KicaLog.e(e.getMessage());
                                ErrorRes res = new ErrorRes(
                                        KICAResult.CODE_AUTH_PIN_UNKOWN,
                                        KICAResult.MESSAGE_AUTH_PIN_UNKOWN
                                );
                                callback.onResult(res.toJSON());
                            }
                        } else {
                            ErrorRes res = new ErrorRes(
                                    KICAResult.CODE_AUTH_NONE_CERT_LIST,
                                    KICAResult.MESSAGE_AUTH_NONE_CERT_LIST
                            );
                            callback.onResult(res.toJSON());
                        }
                    } else {
                        ErrorRes res = new ErrorRes(
                                KICAResult.CODE_AUTH_PIN_CANCEL,
                                KICAResult.MESSAGE_AUTH_PIN_CANCEL
                        );
                        callback.onResult(res.toJSON());
                    }
                }
            });
        } else if (authType.equals(String.valueOf(KicaDefine.TYPE_PATTERN))) {
            // 패턴 인증(로컬전자서명)
            callPattern(deviceId, new KICACertCallback() {
                // Pattern branch, the same as the PIN branch but with the files const_.S1(875) and
                // const_.S1(876), the pattern counter and the pattern reset.
                @Override
                public void onResult(String patternSecuValue) {
                    if (patternSecuValue != null) {
                        KicaLog.d(const_.S1(874));

                        String signPriPath = certPath + const_.S1(875);
                        String signCertPath = certPath + const_.S1(876);

                        if (FileUtil.isFileExist(signPriPath)) {
                            try {
                                byte[] bPrivateKey = SGFile.readBytes(signPriPath);
                                String publicKey = getB64RawPubKey(signCertPath);
                                // The same null-to-IOException conversion as the PIN branch,
                                // ending as AUTH_PTN_UNKOWN.
                                if (publicKey == null) throw new IOException("public key unavailable");

                                // 암호화된 개인키를 패턴값으로 복호화
                                byte[] decPriKey = certUtil.decryptKey(bPrivateKey, patternSecuValue);
                                if (decPriKey != null) {
                                    // 성공
                                    AuthRes res = new AuthRes();
                                    res.setResultCode(KICAResult.CODE_SUCCESS);
                                    res.setResultMsg(KICAResult.MESSAGE_SUCCESS);
                                    res.setAuthType(String.valueOf(KicaDefine.TYPE_PATTERN));
                                    res.setCertPath(certPath);
                                    res.setAuthPassword(patternSecuValue);
                                    res.setPublicKey(publicKey);
                                    callback.onResult(res.toJSON());
                                    patternFailCountReset();
                                } else {
                                    // 실패
                                    int failCount = sharedPreferences.getInt(String.valueOf(KicaDefine.TYPE_PATTERN), -1);

                                    ErrorRes res;
                                    // Same counting rule as PIN, on the separate TYPE_PATTERN key,
                                    // so pattern and PIN failures never add up together.
                                    if (authFailCount(failCount, KicaDefine.TYPE_PATTERN)) {
                                        res = new ErrorRes(
                                                KICAResult.CODE_AUTH_PTN_COUNT_FAIL,
                                                KICAResult.MESSAGE_AUTH_PATTERN_COUNT_FAIL
                                        );
                                    } else {
                                        res = new ErrorRes(
                                                KICAResult.CODE_AUTH_PTN_FAIL,
                                                KICAResult.MESSAGE_AUTH_PTN_FAIL
                                        );
                                    }
                                    callback.onResult(res.toJSON());
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                                KicaLog.e(e.getMessage());
                                ErrorRes res = new ErrorRes(
                                        KICAResult.CODE_AUTH_PTN_UNKOWN,
                                        KICAResult.MESSAGE_AUTH_PTN_UNKOWN
                                );
                                callback.onResult(res.toJSON());
                            }
                        } else {
                            // A missing pattern key file means pattern was never registered or was
                            // deregistered.
                            ErrorRes res = new ErrorRes(
                                    KICAResult.CODE_AUTH_NONE_CERT_LIST,
                                    KICAResult.MESSAGE_AUTH_NONE_CERT_LIST
                            );
                            callback.onResult(res.toJSON());
                        }
                    } else {
                        ErrorRes res = new ErrorRes(
                                KICAResult.CODE_AUTH_PATTERN_CANCEL,
                                KICAResult.MESSAGE_AUTH_PATTERN_CANCEL
                        );
                        callback.onResult(res.toJSON());
                    }
                }
            });
        } else if (authType.equals(String.valueOf(KicaDefine.TYPE_BIO))) {
            // 생체 인증(로컬전자서명)
            callBio(deviceId, new KICACertCallback() {
                // Biometric branch. The four bio messages forwarded by callBio map to their own
                // error codes before any file is read. A key that will not open gives
                // AUTH_BIO_FAIL with no counter; the bio lock-out is reported through allowAccount
                // when the dialog returns null.
                @Override
                public void onResult(String bioSecuValue) {
                    if (bioSecuValue != null) {
                        if (bioSecuValue.equals(KICAResult.MESSAGE_NOT_SUPPORT_BIO)) {
                            ErrorRes res = new ErrorRes(
                                    KICAResult.CODE_NOT_SUPPORT_BIO,
                                    KICAResult.MESSAGE_NOT_SUPPORT_BIO
                            );
                            callback.onResult(res.toJSON());
                            return;
                        }
                        if (bioSecuValue.equals(KICAResult.MESSAGE_NOT_DEVICEREG_BIO)) {
                            ErrorRes res = new ErrorRes(
                                    KICAResult.CODE_NOT_DEVICEREG_BIO,
                                    KICAResult.MESSAGE_NOT_DEVICEREG_BIO
                            );
                            callback.onResult(res.toJSON());
                            return;
                        }
                        if (bioSecuValue.equals(KICAResult.MESSAGE_CANCEL_SYSTEM_BIO)) {
                            ErrorRes res = new ErrorRes(
                                    KICAResult.CODE_CANCEL_SYSTEM_BIO,
                                    KICAResult.MESSAGE_CANCEL_SYSTEM_BIO
                            );
                            callback.onResult(res.toJSON());
                            return;
                        }
                        if (bioSecuValue.equals(KICAResult.MESSAGE_LOCK_SYSTEM_BIO)) {
                            ErrorRes res = new ErrorRes(
                                    KICAResult.CODE_LOCK_SYSTEM_BIO,
                                    KICAResult.MESSAGE_LOCK_SYSTEM_BIO
                            );
                            callback.onResult(res.toJSON());
                            return;
                        }

                        KicaLog.d(const_.S1(877));

                        String signPriPath = certPath + const_.S1(878);
                        String signCertPath = certPath + const_.S1(879);

                        // Key and certificate names for biometric come from const_.S1(878) and
                        // const_.S1(879).
                        if (FileUtil.isFileExist(signPriPath)) {
                            try {
                                byte[] bPrivateKey = SGFile.readBytes(signPriPath);
                                String publicKey = getB64RawPubKey(signCertPath);
                                if (publicKey == null) throw new IOException("public key unavailable");

                                // 암호화된 개인키를 시스템생체로 복호화
                                byte[] decPriKey = certUtil.decryptKey(bPrivateKey, bioSecuValue);
                                if (decPriKey != null) {
                                    // 성공
                                    AuthRes res = new AuthRes();
                                    res.setResultCode(KICAResult.CODE_SUCCESS);
                                    res.setResultMsg(KICAResult.MESSAGE_SUCCESS);
                                    res.setAuthType(String.valueOf(KicaDefine.TYPE_BIO));
                                    res.setCertPath(certPath);
                                    res.setAuthPassword(bioSecuValue);
                                    res.setPublicKey(publicKey);
                                    callback.onResult(res.toJSON());
                                } else {
                                    // 실패
                                    ErrorRes res = new ErrorRes(
                                            KICAResult.CODE_AUTH_BIO_FAIL,
                                            KICAResult.MESSAGE_AUTH_BIO_FAIL
                                    );
                                    callback.onResult(res.toJSON());
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                                KicaLog.e(e.getMessage());
                                ErrorRes res = new ErrorRes(
                                        KICAResult.CODE_AUTH_BIO_UNKOWN,
                                        KICAResult.MESSAGE_AUTH_BIO_UNKOWN
                                );
                                callback.onResult(res.toJSON());
                            }
                        } else {
                            ErrorRes res = new ErrorRes(
                                    KICAResult.CODE_AUTH_NONE_CERT_LIST,
                                    KICAResult.MESSAGE_AUTH_NONE_CERT_LIST
                            );
                            callback.onResult(res.toJSON());
                        }
                    } else {
                        // allowAccount is one-shot: the first null after it is set becomes
                        // AUTH_BIO_COUNT_FAIL and clears the flag, so later nulls are cancels.
                        ErrorRes res;
                        if (allowAccount) {
                            res = new ErrorRes(
                                    KICAResult.CODE_AUTH_BIO_COUNT_FAIL,
                                    KICAResult.MESSAGE_AUTH_BIO_COUNT_FAIL
                            );
                            allowAccount = false;
                        } else {
                            res = new ErrorRes(
                                    KICAResult.CODE_AUTH_BIO_CANCEL,
                                    KICAResult.MESSAGE_AUTH_BIO_CANCEL
                            );
                        }
                        callback.onResult(res.toJSON());
                    }
                }
            });
        }
    }

    /**
     * Adds one to failCount and persists the result for TYPE_PIN or TYPE_PATTERN, returning true
     * once the new value reaches 5. At the limit it stores 0 rather than 5, so the next failure
     * starts a fresh round of five. For example, failCount 4 gives 5, stores 0 and returns true;
     * failCount -1 stores 0 and returns false. For any other pType it still commits, but nothing
     * is put.
     */
    private boolean authFailCount(int failCount, int pType) {
        boolean result = false;
        int checkFail = failCount;
        checkFail++;

        if (checkFail >= 5) {
            checkFail = 0;
            result = true;
        }

        if (pType == KicaDefine.TYPE_PIN)
            editor.putInt(String.valueOf(KicaDefine.TYPE_PIN), checkFail);
        else if (pType == KicaDefine.TYPE_PATTERN)
            editor.putInt(String.valueOf(KicaDefine.TYPE_PATTERN), checkFail);

        // commit writes synchronously and returns after the store, so the new count is saved
        // before the caller sends its error callback.
        editor.commit();

        return result;
    }

    /**
     * Sets the PIN counter to 0 after a successful PIN decryption in doAuth or exportAuth.
     */
    private void pinFailCountReset() {
        editor.putInt(String.valueOf(KicaDefine.TYPE_PIN), 0);
        editor.commit();
    }

    /**
     * Sets the pattern counter to 0 after a successful pattern decryption in doAuth.
     */
    private void patternFailCountReset() {
        editor.putInt(String.valueOf(KicaDefine.TYPE_PATTERN), 0);
        editor.commit();
    }

    /**
     * Checks the PIN against the key file const_.S1(891) and, on success, returns the raw PIN in
     * an encoded form that exportRelayCert takes as KEY_AUTHPASS. The raw entry comes from
     * callPinIncludeOriginalValue and is turned into a secure value with KicaUtil.getPINSecuValue
     * only for the trial decryption. Failures share the PIN counter and the PIN error codes with
     * doAuth.
     */
    public void exportAuth(HashMap<String, String> map, KICACertCallback callback) {
        String certPath = map.get(KicaDefine.KEY_CERTPATH);
        String deviceId = map.get(KicaDefine.KEY_DEVICEID);
        String authType = map.get(KicaDefine.KEY_AUTHTYPE);

        KicaLog.d(const_.S1(950) + certPath + const_.S1(951) + deviceId + const_.S1(952) + authType);

        KICACertUtil certUtil = new KICACertUtil();

        callPinIncludeOriginalValue(deviceId, new KICACertCallback() {
            @Override
            public void onResult(String original) {
                // Null means cancel or an empty entry; both become AUTH_PIN_CANCEL.
                if (original != null) {
                    KicaLog.d(const_.S1(890));

                    String pinSecuValue;
                    try {
                        // A derivation failure is reported as EXPORT_GET_CERTAUTHPWD_FAIL and does
                        // not count as a wrong PIN.
                        pinSecuValue = KicaUtil.getPINSecuValue(original, deviceId);
                    } catch (SGCryptoException e) {
                        KicaLog.e(const_.S1(892));
                        e.printStackTrace();

                        ErrorRes res = new ErrorRes(
                                KICAResult.CODE_EXPORT_GET_CERTAUTHPWD_FAIL,
                                KICAResult.MESSAGE_EXPORT_GET_CERTAUTHPWD_FAIL
                        );
                        callback.onResult(res.toJSON());
                        return;
                    }

                    String certFilePath = certPath + const_.S1(891);

                    if (FileUtil.isFileExist(certFilePath)) {
                        try {
                            byte[] bCert = SGFile.readBytes(certFilePath);

                            // 암호화된 개인키를 PIN으로 복호화
                            byte[] decPriKey = certUtil.decryptKey(bCert, pinSecuValue);
                            // A null result is the wrong-PIN case, counted exactly as in doAuth.
                            if (decPriKey != null) {
                                // 성공
                                AuthRes res = new AuthRes();
                                res.setResultCode(KICAResult.CODE_SUCCESS);
                                res.setResultMsg(KICAResult.MESSAGE_SUCCESS);

                                // authPassword is Base64 of the hex of the raw PIN bytes, and
                                // exportRelayCert undoes both layers. For an entry of "12", the
                                // bytes 0x31 0x32 give hex "3132", whose Base64 is "MzEzMg==".
                                String baseCertAuthEnc = original;
                                String hexCertAuth = Hex.encode(baseCertAuthEnc.getBytes());
                                String b64CertAuthEnc = SGBase64.encode(hexCertAuth.getBytes());
                                res.setAuthPassword(b64CertAuthEnc);
                                callback.onResult(res.toJSON());
                                // Clears the PIN counter after the callback has received the
                                // success result.
                                pinFailCountReset();
                            } else {
                                // 실패
                                int failCount = sharedPreferences.getInt(String.valueOf(KicaDefine.TYPE_PIN), -1);

                                ErrorRes res;
                                if (authFailCount(failCount, KicaDefine.TYPE_PIN)) {
                                    res = new ErrorRes(
                                            KICAResult.CODE_AUTH_PIN_COUNT_FAIL,
                                            KICAResult.MESSAGE_AUTH_PIN_COUNT_FAIL
                                    );
                                } else {
                                    res = new ErrorRes(
                                            KICAResult.CODE_AUTH_PIN_FAIL,
                                            KICAResult.MESSAGE_AUTH_PIN_FAIL
                                    );
                                }
                                callback.onResult(res.toJSON());
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            KicaLog.e(e.getMessage());
                            ErrorRes res = new ErrorRes(
                                    KICAResult.CODE_AUTH_PIN_UNKOWN,
                                    KICAResult.MESSAGE_AUTH_PIN_UNKOWN
                            );
                            callback.onResult(res.toJSON());
                        }
                    } else {
                        ErrorRes res = new ErrorRes(
                                KICAResult.CODE_AUTH_NONE_CERT_LIST,
                                KICAResult.MESSAGE_AUTH_NONE_CERT_LIST
                        );
                        callback.onResult(res.toJSON());
                    }
                } else {
                    ErrorRes res = new ErrorRes(
                            KICAResult.CODE_AUTH_PIN_CANCEL,
                            KICAResult.MESSAGE_AUTH_PIN_CANCEL
                    );
                    callback.onResult(res.toJSON());
                }
            }
        });
    }

    /**
     * Sends this device's certificate to the relay server so another device can import it under an
     * import code. KEY_AUTHPASS must be the value exportAuth returned. It is decoded back to the
     * raw PIN, which yields two secrets: the PIN secure value that opens the local key file, and a
     * relay password bound to KEY_IMPORTCODE that protects the outgoing PKCS#12. importRelayCert
     * derives its load password with the same getRelaySecuValue call on a PIN and the code.
     */
    public void exportRelayCert(Context context, HashMap<String, String> map, KICACertCallback callback) {
        String signCertFileName = const_.S1(953);

        String certPath = map.get(KicaDefine.KEY_CERTPATH);
        String importCode = map.get(KicaDefine.KEY_IMPORTCODE);
        String deviceId = map.get(KicaDefine.KEY_DEVICEID);
        String authPass = map.get(KicaDefine.KEY_AUTHPASS);

        KicaLog.d(const_.S1(954) + certPath + const_.S1(955) + importCode + const_.S1(956) + deviceId);

        KICACertUtil certUtil = new KICACertUtil();

        // A null authPass means exportAuth did not finish, and is reported as a PIN cancel.
        if (authPass != null) {

            // Reverses exportAuth: Base64 to the hex string, hex to the raw bytes, then back to a
            // String with the platform charset, as on the encoding side.
            byte[] authPassByte = SGBase64.decode(authPass);
            String hexCertAuthPass = new String(authPassByte);
            byte[] originAuthPass = Hex.decode(hexCertAuthPass);
            String strOriginalAuthPass = new String(originAuthPass);

            KicaLog.d(const_.S1(957));

            String priKeyFileName = const_.S1(958);
            // The key file name const_.S1(958) is used both for the PIN check here and as the key
            // path given to CMPUtil.signData.
            String certAuthPassPath = certPath + priKeyFileName;

            String certAuthPass;
            try {
                certAuthPass = KicaUtil.getPINSecuValue(strOriginalAuthPass, deviceId);
            } catch (SGCryptoException e) {
                KicaLog.e(const_.S1(961));
                e.printStackTrace();

                ErrorRes res = new ErrorRes(
                        KICAResult.CODE_EXPORT_GET_CERTAUTHPWD_FAIL,
                        KICAResult.MESSAGE_EXPORT_GET_CERTAUTHPWD_FAIL
                );
                callback.onResult(res.toJSON());
                return;
            }

            KicaLog.d(const_.S1(959) + const_.S1(960) + certAuthPassPath);

            // A missing key file is reported as EXPORT_NONE_CERT_LIST, before any network call.
            if (FileUtil.isFileExist(certAuthPassPath)) {
                try {
                    byte[] bPrivateKey = SGFile.readBytes(certAuthPassPath);

                    // 암호화된 개인키를 PIN으로 복호화
                    byte[] decPriKey = certUtil.decryptKey(bPrivateKey, certAuthPass);
                    // The decryption only proves that the PIN opens the key before anything leaves
                    // the device; the decrypted bytes themselves are not sent.
                    if (decPriKey != null) {
                        String certPassword;
                        try {
                            // getRelaySecuValue combines the raw PIN with the import code, so the
                            // receiver needs both inputs to reproduce this password.
                            certPassword = KicaUtil.getRelaySecuValue(strOriginalAuthPass, importCode);
                        } catch (SGCryptoException e) {
                            e.printStackTrace();

                            ErrorRes res = new ErrorRes(
                                    KICAResult.CODE_EXPORT_GET_CERTPWD_FAIL,
                                    KICAResult.MESSAGE_EXPORT_GET_CERTPWD_FAIL
                            );
                            callback.onResult(res.toJSON());
                            return;
                        }

                        // The certificate file const_.S1(953) is read for upload and also passed
                        // by path to CMPUtil.signData.
                        byte[] bCert = SGFile.readBytes(certPath + signCertFileName);

                        // CommonUtil.getP12Bytes builds the PKCS#12 from certPath, the PIN secure
                        // value and the relay password; a null result is reported as
                        // EXPORT_VALIDATION_FAIL.
                        byte[] pk12byte = CommonUtil.getP12Bytes(certPath, certAuthPass, certPassword);

                        byte[] cmpenvelopedData = CMPUtil.signData(importCode, certPath + signCertFileName, certPath + priKeyFileName, certAuthPass, pk12byte);
                        if (pk12byte == null) {
                            ErrorRes res = new ErrorRes(
                                    KICAResult.CODE_EXPORT_VALIDATION_FAIL,
                                    KICAResult.MESSAGE_EXPORT_VALIDATION_FAIL
                            );
                            callback.onResult(res.toJSON());
                            return;
                        }

                        // The first payload is the CMPUtil output, the second the raw certificate
                        // and the third the PKCS#12; all three are Base64 encoded with the false
                        // flag of SGBase64.encode.
                        KICAConnection.exportCert(importCode,
                                SGBase64.encode(cmpenvelopedData, false),
                                SGBase64.encode(bCert, false),
                                SGBase64.encode(pk12byte, false),
                                new KICAConnectionCallback() {
                                    @Override
                                    public void onResponse(String result) {
                                        // resultCode and result_message are only logged. Any reply
                                        // that contains both keys is reported as success with
                                        // certPath, and a reply lacking either key becomes
                                        // EXPORT_GET_CERTJSON_FAIL.
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            String resultCode = jsonObject.getString("resultCode");
                                            String errorMsg = jsonObject.getString("result_message");

                                            KicaLog.d("resultCode - " + resultCode + " result_message - " + errorMsg);

                                            CertRelayRes res = new CertRelayRes();

                                            res.setResultCode(KICAResult.CODE_SUCCESS);
                                            res.setResultMsg(KICAResult.MESSAGE_SUCCESS);
                                            res.setCertPath(certPath);
                                            callback.onResult(res.toJSON());
                                        } catch (JSONException e) {
                                            ErrorRes error = new ErrorRes(
                                                    KICAResult.CODE_EXPORT_GET_CERTJSON_FAIL,
                                                    KICAResult.MESSAGE_EXPORT_GET_CERTJSON_FAIL
                                            );
                                            callback.onResult(error.toJSON());
                                        }
                                    }

                                    @Override
                                    public void onError(int errorCode, String s) {
                                        // Transport errors keep the connection's message text but
                                        // always use CODE_EXPORT_CERT_FAIL, so errorCode is not
                                        // passed on.
                                        ErrorRes error = new ErrorRes(
                                                KICAResult.CODE_EXPORT_CERT_FAIL,
                                                s
                                        );
                                        callback.onResult(error.toJSON());
                                    }
                                }
                        );
                    } else {
                        ErrorRes res = new ErrorRes(
                                KICAResult.CODE_EXPORT_CERT_PIN_FAIL,
                                KICAResult.MESSAGE_EXPORT_CERT_PIN_FAIL
                        );
                        callback.onResult(res.toJSON());
                    }
                } catch (IOException e) {
                    // Read failures of the key or certificate file, and IOExceptions from the
                    // PKCS#12 and CMP helpers, end here as EXPORT_UNKOWN.
                    e.printStackTrace();
                    KicaLog.e(e.getMessage());
                    ErrorRes res = new ErrorRes(
                            KICAResult.CODE_EXPORT_UNKOWN,
                            KICAResult.MESSAGE_EXPORT_UNKOWN
                    );
                    callback.onResult(res.toJSON());
                }
            } else {
                ErrorRes res = new ErrorRes(
                        KICAResult.CODE_EXPORT_NONE_CERT_LIST,
                        KICAResult.MESSAGE_EXPORT_NONE_CERT_LIST
                );
                callback.onResult(res.toJSON());
            }
        } else {
            ErrorRes res = new ErrorRes(
                    KICAResult.CODE_EXPORT_CERT_PIN_CANCEL,
                    KICAResult.MESSAGE_EXPORT_CERT_PIN_CANCEL
            );
            callback.onResult(res.toJSON());
        }
    }

    /**
     * Receives a certificate that another device exported under KEY_IMPORTCODE and stores it here
     * under the PIN entered now. The raw PIN gives two values: the relay password, which opens the
     * package only when the PIN and code give the same result the exporter used, and this device's
     * PIN secure value, which re-encrypts the key. On success the callback gets the new folder
     * path and the PIN secure value.
     */
    public void importRelayCert(Context context, HashMap<String, String> map, KICACertCallback callback) {
        String authCode = map.get(KicaDefine.KEY_IMPORTCODE);
        String deviceId = map.get(KicaDefine.KEY_DEVICEID);

        KicaLog.d(const_.S1(973) + authCode + const_.S1(974) + deviceId);

        KICACertUtil certUtil = new KICACertUtil();

        callPinIncludeOriginalValue(deviceId, new KICACertCallback() {
            @Override
            public void onResult(String original) {
                if (original != null) {
                    KicaLog.d(const_.S1(889));
                    try {
                        // The package is fetched first, and both secrets are derived inside the
                        // reply callback, so derivation errors are reported only after a server
                        // reply.
                        KICAConnection.importCert(authCode, new KICAConnectionCallback() {
                            @Override
                            public void onResponse(String result) {
                                String certPwd;
                                String certAuthEnc;

                                try {
                                    certPwd = KicaUtil.getRelaySecuValue(original, authCode);
                                } catch (SGCryptoException e) {
                                    e.printStackTrace();

                                    ErrorRes res = new ErrorRes(
                                            KICAResult.CODE_IMPORT_GET_CERTPWD_FAIL,
                                            KICAResult.MESSAGE_IMPORT_GET_CERTPWD_FAIL
                                    );
                                    callback.onResult(res.toJSON());
                                    return;
                                }
                                try {
                                    certAuthEnc = KicaUtil.getPINSecuValue(original, deviceId);
                                } catch (SGCryptoException e) {
                                    e.printStackTrace();

                                    ErrorRes res = new ErrorRes(
                                            KICAResult.CODE_IMPORT_GET_CERTAUTHPWD_FAIL,
                                            KICAResult.MESSAGE_IMPORT_GET_CERTAUTHPWD_FAIL
                                    );
                                    callback.onResult(res.toJSON());
                                    return;
                                }

                                KicaLog.d(const_.S1(883) + const_.S1(884));

                                byte[] p12;
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    String resultCode = jsonObject.getString("resultCode");
                                    String errorMsg = jsonObject.getString("errorMsg");
                                    // The reply must contain resultCode, errorMsg and pkcs12byte,
                                    // or the flow ends with IMPORT_GET_CERTJSON_FAIL. resultCode
                                    // is only logged.
                                    String p12string = jsonObject.getString("pkcs12byte");
                                    p12 = SGBase64.decode(p12string);

                                    KicaLog.d("resultCode - " + resultCode + " errorMsg - " + errorMsg);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ErrorRes error = new ErrorRes(
                                            KICAResult.CODE_IMPORT_GET_CERTJSON_FAIL,
                                            KICAResult.MESSAGE_IMPORT_GET_CERTJSON_FAIL
                                    );
                                    callback.onResult(error.toJSON());
                                    return;
                                }

                                // Guards the decoded package before an SGPKCS12 object is created
                                // for it.
                                if (p12 == null) {
                                    ErrorRes res = new ErrorRes(
                                            KICAResult.CODE_IMPORT_TRANSFER_FAIL,
                                            KICAResult.MESSAGE_IMPORT_TRANSFER_FAIL
                                    );
                                    callback.onResult(res.toJSON());
                                    return;
                                }

                                SGPKCS12 p12object;
                                try {
                                    p12object = new SGPKCS12();
                                } catch (SGCryptoException e) {
                                    ErrorRes res = new ErrorRes(
                                            KICAResult.CODE_IMPORT_ALGORITHM_FAIL,
                                            KICAResult.MESSAGE_IMPORT_ALGORITHM_FAIL
                                    );
                                    callback.onResult(res.toJSON());
                                    return;
                                }

                                try {
                                    // An IOException while loading is reported as
                                    // IMPORT_PW_DISCORD, which covers a relay password that does
                                    // not open the package.
                                    p12object.load(p12, certPwd);
                                } catch (IOException e) {
                                    ErrorRes res = new ErrorRes(
                                            KICAResult.CODE_IMPORT_PW_DISCORD,
                                            KICAResult.MESSAGE_IMPORT_PW_DISCORD
                                    );
                                    callback.onResult(res.toJSON());
                                    return;
                                }

                                // 개인키 바이트 추출
                                byte[] bPriKey;
                                try {
                                    // Entry 0 supplies both key and certificate. The key is opened
                                    // with the relay password and then re-encrypted under this
                                    // device's PIN secure value, so only the re-encrypted form
                                    // reaches disk.
                                    bPriKey = p12object.getPrivateKeyBytes(0, certPwd);

                                    // 개인키 객체 생성
                                    SGPrivateKey prvKey = SGKeyFactory.getInstance().generatePrivate(bPriKey, certPwd);

                                    // 개인키를 PIN으로 암호화
                                    bPriKey = certUtil.encryptKey(prvKey, certAuthEnc);
                                    if (bPriKey == null) {
                                        ErrorRes res = new ErrorRes(
                                                KICAResult.CODE_IMPORT_GET_KEYENC_FAIL,
                                                KICAResult.MESSAGE_IMPORT_GET_KEYENC_FAIL
                                        );
                                        callback.onResult(res.toJSON());
                                        return;
                                    }

                                    KicaLog.d("암호화한 개인키 : " + SGBase64.encode(bPriKey));

                                } catch (SGCryptoException e) {
                                    ErrorRes res = new ErrorRes(
                                            KICAResult.CODE_IMPORT_GET_KEYENC_FAIL,
                                            KICAResult.MESSAGE_IMPORT_GET_KEYENC_FAIL
                                    );
                                    callback.onResult(res.toJSON());
                                    return;
                                }

                                SGCertificate cert;
                                // 인증서 바이트 추출
                                try {
                                    // Certificate and PKCS#12 errors while taking entry 0 both map
                                    // to IMPORT_GET_DRAWCERT_FAIL.
                                    cert = p12object.getCertificate(0);
                                } catch (SGCertificateException e) {
                                    ErrorRes res = new ErrorRes(
                                            KICAResult.CODE_IMPORT_GET_DRAWCERT_FAIL,
                                            KICAResult.MESSAGE_IMPORT_GET_DRAWCERT_FAIL
                                    );
                                    callback.onResult(res.toJSON());
                                    return;
                                } catch (SGPKCS12Exception e) {
                                    ErrorRes res = new ErrorRes(
                                            KICAResult.CODE_IMPORT_GET_DRAWCERT_FAIL,
                                            KICAResult.MESSAGE_IMPORT_GET_DRAWCERT_FAIL
                                    );
                                    callback.onResult(res.toJSON());
                                    return;
                                }

                                // 인증서에서 DN 추출 후 디렉토리 생성
                                String dn = cert.getSubjectDN();
                                // The folder is the certificate root, const_.S1(885), the subject
                                // DN and const_.S1(886). The DN comes from the received package,
                                // so the resolved folder is checked to be below CertPath.certpath
                                // before anything is written.
                                String unique = CertPath.certpath + const_.S1(885) + dn + const_.S1(886);
                                KicaLog.d(const_.S1(887) + dn + const_.S1(888) + unique);

                                if (!isInCertFolder(unique)) {
                                    ErrorRes error = new ErrorRes(
                                            KICAResult.CODE_IMPORT_GET_WRITECERT_FAIL,
                                            KICAResult.MESSAGE_IMPORT_GET_WRITECERT_FAIL
                                    );
                                    callback.onResult(error.toJSON());
                                    return;
                                }

                                // The mkdirs result is not checked; a folder that could not be
                                // made shows up as the write failure below.
                                File file = new File(unique);
                                if (!file.exists()) {
                                    file.mkdirs();
                                }

                                // 인증서파일과 개인키파일 저장
                                try {
                                    // Only "signCert" and "signPriN" are written, so an imported
                                    // certificate starts with PIN access only. Any "signPriP" or
                                    // "signPriB" already in that folder is left in place.
                                    SGFile.writeBytes(cert.getEncoded(), unique + "signCert");
                                    SGFile.writeBytes(bPriKey, unique + "signPriN");
                                    KicaLog.d("=== Save Certificate ===");
                                } catch (IOException e) {
                                    e.printStackTrace();

                                    ErrorRes error = new ErrorRes(
                                            KICAResult.CODE_IMPORT_GET_WRITECERT_FAIL,
                                            KICAResult.MESSAGE_IMPORT_GET_WRITECERT_FAIL
                                    );
                                    callback.onResult(error.toJSON());
                                    return;
                                }
                                // sendConfirm reports the SHA-256 of the received package to the
                                // server. It swallows its own errors, so the result below does not
                                // depend on it.
                                sendConfirm(p12);

                                CertRelayRes certRelayRes = new CertRelayRes();
                                certRelayRes.setResultCode(KICAResult.CODE_SUCCESS);
                                certRelayRes.setResultMsg(KICAResult.MESSAGE_SUCCESS);
                                certRelayRes.setCertPath(unique);
                                // authPassword is the PIN secure value, the same form callPin
                                // yields, which the signing methods take as KEY_AUTHPASS for
                                // TYPE_PIN.
                                certRelayRes.setAuthPassword(certAuthEnc);

                                callback.onResult(certRelayRes.toJSON());
                            }

                            @Override
                            public void onError(int errorCode, String s) {
                                // Transport errors keep the connection's message but always use
                                // CODE_IMPORT_CERT_FAIL.
                                ErrorRes error = new ErrorRes(
                                        KICAResult.CODE_IMPORT_CERT_FAIL,
                                        s
                                );
                                callback.onResult(error.toJSON());
                            }
                        });

                    } catch (Exception e) {
                        // Exceptions thrown while starting the import request end as
                        // IMPORT_UNKOWN.
                        e.printStackTrace();
                        ErrorRes res = new ErrorRes(
                                KICAResult.CODE_IMPORT_UNKOWN,
                                KICAResult.MESSAGE_IMPORT_UNKOWN
                        );
                        callback.onResult(res.toJSON());
                    }
                } else {
                    ErrorRes res = new ErrorRes(
                            KICAResult.CODE_IMPORT_CERT_PIN_CANCEL,
                            KICAResult.MESSAGE_IMPORT_CERT_PIN_CANCEL
                    );
                    callback.onResult(res.toJSON());
                }
            }
        });
    }

    /**
     * Removes pattern or biometric access by deleting that type's key file, const_.S1(905) or
     * const_.S1(906), under certPath. PIN access is never removed here and always gets
     * DEREGISTER_PIN_ERROR, and an unknown type gets no callback. The certificate and the other
     * key files stay in place.
     */
    public void deregisterAuth(Context context, HashMap<String, String> map, KICACertCallback callback) {
        String deviceId = map.get(KicaDefine.KEY_DEVICEID);
        String certPath = map.get(KicaDefine.KEY_CERTPATH);
        String authType = map.get(KicaDefine.KEY_AUTHTYPE);
        String authPass = map.get(KicaDefine.KEY_AUTHPASS);

        KicaLog.d(const_.S1(902) + certPath + const_.S1(903) + deviceId + const_.S1(904) + authType);

        KICACertUtil certUtil = new KICACertUtil();

        if (authType.equals(String.valueOf(KicaDefine.TYPE_PIN))) {
            ErrorRes res = new ErrorRes(
                    KICAResult.CODE_DEREGISTER_PIN_ERROR,
                    KICAResult.MESSAGE_DEREGISTER_PIN_ERROR
            );
            callback.onResult(res.toJSON());
        } else if (authType.equals(String.valueOf(KicaDefine.TYPE_PATTERN))) {
            String path = certPath + const_.S1(905);

            // ErrorRes serves as the success response too; its code and message are set on every
            // branch below.
            ErrorRes result = new ErrorRes();

            // A missing file gives DEREGISTER_NONE_CERT_LIST, and a failed delete gives
            // DEREGISTER_FAIL.
            if (FileUtil.isFileExist(path)) {
                if (FileUtil.deleteFile(path)) {
                    result.setResultCode(KICAResult.CODE_SUCCESS);
                    result.setResultMsg(KICAResult.MESSAGE_SUCCESS);
                } else {
                    result.setResultCode(KICAResult.CODE_DEREGISTER_FAIL);
                    result.setResultMsg(KICAResult.MESSAGE_DEREGISTER_FAIL);
                }
            } else {
                result.setResultCode(KICAResult.CODE_DEREGISTER_NONE_CERT_LIST);
                result.setResultMsg(KICAResult.MESSAGE_DEREGISTER_NONE_CERT_LIST);
            }

            callback.onResult(result.toJSON());
        } else if (authType.equals(String.valueOf(KicaDefine.TYPE_BIO))) {
            String path = certPath + const_.S1(906);

            ErrorRes result = new ErrorRes();

            if (FileUtil.isFileExist(path)) {
                if (FileUtil.deleteFile(path)) {
                    result.setResultCode(KICAResult.CODE_SUCCESS);
                    result.setResultMsg(KICAResult.MESSAGE_SUCCESS);
                } else {
                    result.setResultCode(KICAResult.CODE_DEREGISTER_FAIL);
                    result.setResultMsg(KICAResult.MESSAGE_DEREGISTER_FAIL);
                }
            } else {
                result.setResultCode(KICAResult.CODE_DEREGISTER_NONE_CERT_LIST);
                result.setResultMsg(KICAResult.MESSAGE_DEREGISTER_NONE_CERT_LIST);
            }

            callback.onResult(result.toJSON());
        }
    }

    /**
     * Posts certJson unchanged to the token URL with a null second argument and passes the server
     * reply through unchanged. On error the callback gets plain text built from the message,
     * const_.S1(869), the error code and const_.S1(870), not an ErrorRes JSON.
     */
    public void certToken(String certJson, KICACertCallback callback) {
        KicaLog.d(const_.S1(893) + ConnectProperties.getURL_tokenRequest());
        KICAConnection.send(ConnectProperties.getURL_tokenRequest(), null, certJson, new KICAConnectionCallback() {
            @Override
            public void onResponse(String result) {
                callback.onResult(result);
            }

            @Override
            public void onError(int errorCode, String s) {
                callback.onResult(s + const_.S1(869) + String.valueOf(errorCode) + const_.S1(870));
            }
        });
    }


    // 검증 - 단문 서명
    public boolean doVerifyBriefSign(String certPath, byte[] text, byte[] signBlock) throws Exception {

        // Checks signBlock against text with the certificate const_.S1(943) under certPath, and
        // returns false after logging on every failure it catches. The verifier uses the
        // certificate's own signature algorithm name, so signBlock must have been made with a
        // matching algorithm. SGAPI.init runs on each call.
        SGAPI.init();
        String signCert = certPath + const_.S1(943);
        SGCertificate cert = null;
        try {
            // Read and parse errors share one catch and print to standard output, not KicaLog.
            byte[] bCert = SGFile.readBytes(signCert);
            cert = SGCertificateFactory.getInstance().generateCertificate(bCert);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(const_.S1(949));
            return false;
        }
        // 검증 알고리즘 설정(공개키)
        String algorithm = cert.getSigAlgName();
        SGSignVerifier verify = new SGSignVerifier(algorithm);
        try {
            // init takes the whole certificate, which gives the verifier the public key.
            verify.init(cert);
        } catch (SGCryptoException e) {
            e.printStackTrace();
            KicaLog.e(const_.S1(948));
            return false;
        } catch (SGException e) {
            e.printStackTrace();
            KicaLog.e(const_.S1(947));
            return false;
        }

        // 서명된 원문 설정
        try {
            verify.update(text);
        } catch (SGCryptoException e) {
            e.printStackTrace();
            KicaLog.e(const_.S1(946));
            return false;
        } catch (SGException e) {
            e.printStackTrace();
            KicaLog.e(const_.S1(945));
            return false;
        }

        // 서명값 설정 & 서명값 검증
        try {
            // A false result means a mismatch; only an SGException from verify is logged as an
            // error.
            boolean result = verify.verify(signBlock);
            return result;
        } catch (SGException e) {
            e.printStackTrace();
            KicaLog.e(const_.S1(944));
            return false;
        }
    }

    /**
     * Lists installed certificates found by CertinfoList, limited to the policy OID pattern
     * const_.S1(967).
     */
    public ArrayList<CertSet> getCertInfoList() {
        CertinfoList list = new CertinfoList();
        list.setAllowOidPattern(const_.S1(967));
        list.load();
        ArrayList<CertSet> certSetList = list.getCertSetList();
        return certSetList;
    }

    /**
     * Returns an empty string on every call.
     */
    public String getCertPath() {
        String signCert = "";
        return signCert;
    }

    /**
     * Reads the certificate const_.S1(963) under certPath and returns its subject, issuer,
     * validity dates, serial number and policy OID, plus a masked user id. A null or empty path,
     * an unreadable file and an unparsable certificate all give the same ErrorRes code and
     * message.
     */
    public void getCertInfo(String certPath, KICACertCallback callback) {
        KicaLog.d(const_.S1(962) + certPath);
        if (certPath == null || certPath.equals("")) {
            ErrorRes error = new ErrorRes(
                    KICAResult.CODE_ISSUE_UNKOWN_ERROR,
                    KICAResult.MESSAGE_NETWORK_UNKOWN_ERROR
            );
            callback.onResult(error.toJSON());
        } else {
            String signCert = certPath + const_.S1(963);
            byte[] bCert = null;
            SGCertificate cert = null;
            try {
                bCert = SGFile.readBytes(signCert);

            } catch (IOException e) {
                e.printStackTrace();
                KicaLog.e(const_.S1(964) + e.getMessage());
                ErrorRes error = new ErrorRes(
                        KICAResult.CODE_ISSUE_UNKOWN_ERROR,
                        KICAResult.MESSAGE_NETWORK_UNKOWN_ERROR
                );
                callback.onResult(error.toJSON());
                return;
            }
            try {
                // Only SGCryptoException from parsing is caught here.
                cert = SGCertificateFactory.getInstance().generateCertificate(bCert);

            } catch (SGCryptoException e) {
                e.printStackTrace();
                KicaLog.e(const_.S1(965) + e.getMessage());
                ErrorRes error = new ErrorRes(
                        KICAResult.CODE_ISSUE_UNKOWN_ERROR,
                        KICAResult.MESSAGE_NETWORK_UNKOWN_ERROR
                );
                callback.onResult(error.toJSON());
                return;
            }

            String subjectDN = cert.getSubjectDN();
            String issuerDN = cert.getIssuerDN();
            String startDate = cert.getStartDate();
            String endDate = cert.getEndDate();
            String serialNo = cert.getSerialNumber();
            String certOid = cert.getExtension().getPolicyOid();

            CertInfoRes certInfoRes = new CertInfoRes();

            certInfoRes.setResultCode(KICAResult.CODE_SUCCESS);
            certInfoRes.setResultMsg(KICAResult.MESSAGE_SUCCESS);
            certInfoRes.setSubjectDN(subjectDN);
            certInfoRes.setIssuerDN(issuerDN);
            certInfoRes.setStartDate(startDate);
            certInfoRes.setEndDate(endDate);
            certInfoRes.setSerialNumber(serialNo);
            certInfoRes.setCertOid(certOid);

            String dN = CommonUtil.getKiwoomMaskedName(subjectDN);
            // The user id is the text after the last const_.S1(966) in the masked subject. When
            // that string is absent, lastIndexOf gives -1 and the +1 makes it 0, so the whole
            // masked DN becomes the id.
            String dnUserId = dN.substring(dN.lastIndexOf(const_.S1(966)) + 1, dN.length());
            certInfoRes.setMaskedUserId(dnUserId);

            callback.onResult(certInfoRes.toJSON());
        }
    }

    /**
     * Requests a new relay authentication code for exportRelayCert and importRelayCert. The reply
     * must contain authcode and counttime; counttime arrives as a decimal string and becomes the
     * validity time in AuthCodeRes.
     */
    public void getRelayAuthCode(KICACertCallback callback) {
        try {
            KICAConnection.certAuthCode(new KICAConnectionCallback() {
                @Override
                public void onResponse(String response) {
                    KicaLog.d(const_.S1(882) + response);

                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        AuthCodeRes res = new AuthCodeRes();
                        res.setResultCode(KICAResult.CODE_SUCCESS);
                        res.setResultMsg(KICAResult.MESSAGE_SUCCESS);
                        res.setAuthCode(jsonObject.getString("authcode"));
                        res.setValidTime(Integer.parseInt(jsonObject.getString("counttime")));

                        callback.onResult(res.toJSON());
                    } catch (JSONException e) {
                        ErrorRes error = new ErrorRes(
                                KICAResult.CODE_AUTH_CODJSON_FAIL,
                                KICAResult.MESSAGE_AUTH_CODJSON_FAIL
                        );
                        callback.onResult(error.toJSON());
                    }
                }

                @Override
                public void onError(int errorCode, String s) {
                    // Transport errors keep the connection's message under CODE_AUTH_COD_FAIL.
                    ErrorRes error = new ErrorRes(
                            KICAResult.CODE_AUTH_COD_FAIL,
                            s
                    );
                    callback.onResult(error.toJSON());
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while starting the request end as AUTH_CODE_UNKOWN.
            e.printStackTrace();
            ErrorRes res = new ErrorRes(
                    KICAResult.CODE_AUTH_CODE_UNKOWN,
                    KICAResult.MESSAGE_AUTH_CODE_UNKOWN
            );
            callback.onResult(res.toJSON());
        }
    }

    /**
     * Creates PKCS#7 signed data over signCandatedData with the certificate const_.S1(930) and the
     * private key for KEY_AUTHTYPE, opened with KEY_AUTHPASS. Each failure is thrown as a plain
     * Exception whose message is a KICAResult code, then the separator const_.S1(925), then the
     * matching message, so callers split the message to recover the code. No fail counter is
     * touched.
     */
    public byte[] doFullSign(HashMap<String, String> map, byte[] signCandatedData) throws Exception {
        String signPriKey = const_.S1(924);
        String signErrCode = const_.S1(925);
        String certPath = map.get(KicaDefine.KEY_CERTPATH);
        String dn = map.get(KicaDefine.KEY_DEVICEID);
        String password = map.get(KicaDefine.KEY_AUTHPASS);
        String signType = map.get(KicaDefine.KEY_AUTHTYPE);

        KicaLog.d(const_.S1(926) + certPath + const_.S1(927) + dn + const_.S1(928) + const_.S1(929) + signType);

        // Initialises the SG library before any certificate or key object is built.
        SGAPI.init();

        String signCert = certPath + const_.S1(930);
        String signPri = "";

        // An unknown KEY_AUTHTYPE leaves signPri empty, so the key read fails and the error is
        // SIGN_READKEY_FAIL; a null type throws NullPointerException before that.
        if (signType.equals(String.valueOf(KicaDefine.TYPE_PIN))) {
            signPri = certPath + const_.S1(931);
        } else if (signType.equals(String.valueOf(KicaDefine.TYPE_PATTERN))) {
            signPri = certPath + const_.S1(932);
        } else if (signType.equals(String.valueOf(KicaDefine.TYPE_BIO))) {
            signPri = certPath + const_.S1(933);
        }

        KicaLog.d(const_.S1(934) + signCert + const_.S1(935) + signPri);

        // 1. 인증서 로드
        byte[] bCert;
        SGCertificate cert = null;
        try {
            bCert = SGFile.readBytes(signCert);
        } catch (IOException e) {
            e.printStackTrace();
            KicaLog.e(const_.S1(942) + e.getMessage());
            // signErrCode is rebuilt in place: code, then the separator it held, then message, in
            // that order.
            signErrCode = KICAResult.CODE_SIGN_READCERT_FAIL + signErrCode + KICAResult.MESSAGE_SIGN_READCERT_FAIL;
            throw new Exception(signErrCode);
        }

        try {
            cert = SGCertificateFactory.getInstance().generateCertificate(bCert);
        } catch (SGCryptoException e) {
            e.printStackTrace();
            KicaLog.e(const_.S1(941) + e.getMessage());
            signErrCode = KICAResult.CODE_SIGN_LOADCERT_FAIL + signErrCode + KICAResult.MESSAGE_SIGN_LOADCERT_FAIL;
            throw new Exception(signErrCode);
        }

        // 2. 개인키 로드
        byte[] bPrivateKey;
        try {
            bPrivateKey = SGFile.readBytes(signPri);
        } catch (IOException e) {
            e.printStackTrace();
            KicaLog.e(signPriKey + e.getMessage());
            signErrCode = KICAResult.CODE_SIGN_READKEY_FAIL + signErrCode + KICAResult.MESSAGE_SIGN_READKEY_FAIL;
            throw new Exception(signErrCode);
        }

        // 3. 개인키 생성
        SGPrivateKey prvKey;
        try {
            // A secret that does not open the key fails here as SIGN_LOADKEY_FAIL.
            prvKey = SGKeyFactory.getInstance().generatePrivate(bPrivateKey, password);
        } catch (SGCryptoException e) {
            e.printStackTrace();
            KicaLog.e(signPriKey + e.getMessage());
            signErrCode = KICAResult.CODE_SIGN_LOADKEY_FAIL + signErrCode + KICAResult.MESSAGE_SIGN_LOADKEY_FAIL;
            throw new Exception(signErrCode);
        }

        SGSignedDataGenerator signer = new SGSignedDataGenerator(const_.S1(936));

        // init must come before addSignerCertificate, update and getEncoded. In this block a
        // PKCS#7 exception is reported as an init failure and a crypto exception as an
        // add-certificate failure.
        try {
            // 4. 서명 INIT
            signer.init(0);
            // 5. 서명자 인증서 및 개인키 추가
            signer.addSignerCertificate(cert, prvKey);
        } catch (SGPkcs7Exception e) {
            e.printStackTrace();
            KicaLog.e(const_.S1(940) + e.getMessage());
            signErrCode = KICAResult.CODE_SIGN_INIT_FAIL + signErrCode + KICAResult.MESSAGE_SIGN_INIT_FAIL;
            throw new Exception(signErrCode);
        } catch (SGCryptoException e) {
            e.printStackTrace();
            KicaLog.e(const_.S1(939) + e.getMessage());
            signErrCode = KICAResult.CODE_SIGN_ADDCERT_FAIL + signErrCode + KICAResult.MESSAGE_SIGN_ADDCERT_FAIL;
            throw new Exception(signErrCode);
        }

        // The whole input is fed in one update call before encoding.
        try {
            // 6. 원문 업데이트
            signer.update(signCandatedData);
        } catch (SGPkcs7Exception e) {
            e.printStackTrace();
            KicaLog.e(const_.S1(938) + e.getMessage());
            signErrCode = KICAResult.CODE_SIGN_UPDATE_FAIL + signErrCode + KICAResult.MESSAGE_SIGN_UPDATE_FAIL;
            throw new Exception(signErrCode);
        }

        // getEncoded yields the full signed-data structure, which carries the signer certificate
        // added above.
        try {
            // 7. 서명값 생성
            byte[] signBlock = signer.getEncoded();
            return signBlock;
        } catch (SGPkcs7Exception e) {
            e.printStackTrace();
            KicaLog.e(const_.S1(937) + e.getMessage());
            signErrCode = KICAResult.CODE_SIGN_FULL_FAIL + signErrCode + KICAResult.MESSAGE_SIGN_FULL_FAIL;
            throw new Exception(signErrCode);
        }
    }

    /**
     * Produces a bare signature over signCandatedData with SGSigner and the algorithm
     * const_.S1(920), using only the private key file for KEY_AUTHTYPE; no certificate is loaded.
     * Errors are thrown with the same code, separator and message form as doFullSign, with the
     * separator from const_.S1(911). doVerifyBriefSign is the matching check.
     */
    public byte[] doBriefSign(HashMap<String, String> map, byte[] signCandatedData) throws Exception {
        String signPriKey = const_.S1(910);
        String signErrCode = const_.S1(911);
        String certPath = map.get(KicaDefine.KEY_CERTPATH);
        String dn = map.get(KicaDefine.KEY_DEVICEID);
        String password = map.get(KicaDefine.KEY_AUTHPASS);
        String signType = map.get(KicaDefine.KEY_AUTHTYPE);

        KicaLog.d(const_.S1(912) + certPath + const_.S1(913) + dn + const_.S1(914) + const_.S1(915) + signType);

        SGAPI.init();

        String signPri = "";

        // Same key-file choice as doFullSign, with const_.S1(916) to const_.S1(918); an unknown
        // type again ends as SIGN_READKEY_FAIL.
        if (signType.equals(String.valueOf(KicaDefine.TYPE_PIN))) {
            signPri = certPath + const_.S1(916);
        } else if (signType.equals(String.valueOf(KicaDefine.TYPE_PATTERN))) {
            signPri = certPath + const_.S1(917);
        } else if (signType.equals(String.valueOf(KicaDefine.TYPE_BIO))) {
            signPri = certPath + const_.S1(918);
        }

        KicaLog.d(const_.S1(919) + signPri);

        // 2. 개인키 로드
        byte[] bPrivateKey;
        try {
            bPrivateKey = SGFile.readBytes(signPri);
        } catch (IOException e) {
            e.printStackTrace();
            KicaLog.e(signPriKey + e.getMessage());
            signErrCode = KICAResult.CODE_SIGN_READKEY_FAIL + signErrCode + KICAResult.MESSAGE_SIGN_READKEY_FAIL;
            throw new Exception(signErrCode);
        }

        // 3. 개인키 생성
        SGPrivateKey prvKey;
        try {
            prvKey = SGKeyFactory.getInstance().generatePrivate(bPrivateKey, password);
        } catch (SGCryptoException e) {
            e.printStackTrace();
            KicaLog.e(signPriKey + e.getMessage());
            signErrCode = KICAResult.CODE_SIGN_LOADKEY_FAIL + signErrCode + KICAResult.MESSAGE_SIGN_LOADKEY_FAIL;
            throw new Exception(signErrCode);
        }

        SGSigner signer = new SGSigner(const_.S1(920));

        // The signer is bound to the private key before update and sign.
        try {
            // 4. 서명 INIT
            signer.init(prvKey);
        } catch (SGCryptoException e) {
            e.printStackTrace();
            KicaLog.e(const_.S1(923) + e.getMessage());
            signErrCode = KICAResult.CODE_SIGN_INIT_FAIL + signErrCode + KICAResult.MESSAGE_SIGN_INIT_FAIL;
            throw new Exception(signErrCode);
        }
        try {
            // 5. 원문 업데이트
            signer.update(signCandatedData);
        } catch (SGCryptoException e) {
            e.printStackTrace();
            KicaLog.e(const_.S1(922) + e.getMessage());
            signErrCode = KICAResult.CODE_SIGN_UPDATE_FAIL + signErrCode + KICAResult.MESSAGE_SIGN_UPDATE_FAIL;
            throw new Exception(signErrCode);
        }
        // sign returns the raw signature bytes, with no certificate or structure around them.
        try {
            // 6. 서명값 생성
            byte[] signBlock = signer.sign();
            return signBlock;
        } catch (SGCryptoException e) {
            e.printStackTrace();
            KicaLog.e(const_.S1(921) + e.getMessage());
            signErrCode = KICAResult.CODE_SIGN_BRIEF_FAIL + signErrCode + KICAResult.MESSAGE_SIGN_BRIEF_FAIL;
            throw new Exception(signErrCode);
        }
    }

    /**
     * Deletes the whole certificate folder, with every file in it, when the path exists. Every
     * exception is caught and printed here, so callers are not told when removal fails.
     */
    public void removeCert(String certPath) {
        try {
            File file = new File(certPath);
            if (file.exists()) FileUtil.removeDir(certPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the CertList dialog on the stored Activity; CertList reports the selection through
     * callback.
     */
    public void selectCertList(Context context, KICACertCallback callback) {
        CertList list = new CertList(mActivity, callback);
        list.show();
    }

    /**
     * Opens the PIN dialog through KICASIGN and turns its result into a secure value with
     * KicaUtil.getPINSecuValue(entry, deviceId). The callback gets that value on confirm, and null
     * on cancel, on an empty entry, or when derivation throws. If the result intent lacks the
     * extra const_.S1(848), or holds a code other than BUTTON_POSITIVE or 0, the callback is never
     * called. The issue-page flag is cleared after every intent.
     */
    public void callPin(final String deviceId, final KICACertCallback callback) {
        KICASIGN.issueCert(mActivity, KICASIGN.CERT.PIN, deviceId, isIssuePage(), new KICASIGN.Callback() {
            @Override
            public void onReceived(Intent data) {
                if (data.hasExtra(const_.S1(848))) {
                    if (data.getIntExtra(const_.S1(848), 0) == DialogInterface.BUTTON_POSITIVE) {
                        // 인증 성공
                        String secuValue = null;
                        KicaLog.d(const_.S1(849));

                        // An empty entry counts as cancel. The toast shows only on the issue page
                        // and is posted to the UI thread, as Toast requires.
                        if (data.getStringExtra(const_.S1(850)).equals("")) {
                            if (issuePage) {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(mActivity, const_.S1(847), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                            callback.onResult(null);
                        } else {
                            try {
                                // If derivation throws, secuValue stays null and callers read the
                                // result as a cancel.
                                secuValue = KicaUtil.getPINSecuValue(data.getStringExtra(const_.S1(850)), deviceId);
                            } catch (SGCryptoException e) {
                                KicaLog.e(const_.S1(851));
                                e.printStackTrace();
                            }
                            KicaLog.d(const_.S1(852));
                            callback.onResult(secuValue);
                        }
                    } else if (data.getIntExtra(const_.S1(848), 0) == 0) {
                        // 인증취소
                        callback.onResult(null);
                    }
                }
                // Runs after the callback has returned, so it also undoes any flag the callback
                // set.
                setIssuePage(false);
            }
        });
    }

    /**
     * Like callPin but hands back the raw entry unchanged, for flows that derive more than one
     * secret from the same PIN. An empty entry gives null, with no toast.
     */
    private void callPinIncludeOriginalValue(final String deviceId, final KICACertCallback callback) {
        KICASIGN.issueCert(mActivity, KICASIGN.CERT.PIN, deviceId, isIssuePage(), new KICASIGN.Callback() {
            @Override
            public void onReceived(Intent data) {
                if (data.hasExtra(const_.S1(866))) {
                    if (data.getIntExtra(const_.S1(866), 0) == DialogInterface.BUTTON_POSITIVE) {
                        // 인증 성공
                        KicaLog.d(const_.S1(867));
                        if (data.getStringExtra(const_.S1(868)).equals("")) {
                            callback.onResult(null);
                        } else
                            callback.onResult(data.getStringExtra(const_.S1(868)));     // 원본(암호화 안된) 데이터 전달
                    } else if (data.getIntExtra(const_.S1(866), 0) == 0) {
                        // 인증취소
                        callback.onResult(null);
                    }
                }
                setIssuePage(false);
            }
        });
    }

    /**
     * Pattern counterpart of callPin, deriving with KicaUtil.getPTSecuValue. Unlike callPin, it
     * toasts an empty pattern whether or not the issue page is set.
     */
    public void callPattern(final String deviceId, final KICACertCallback callback) {
        KICASIGN.issueCert(mActivity, KICASIGN.CERT.PATTERN, deviceId, isIssuePage(), new KICASIGN.Callback() {
            @Override
            public void onReceived(Intent data) {
                if (data.hasExtra(const_.S1(854))) {
                    if (data.getIntExtra(const_.S1(854), 0) == DialogInterface.BUTTON_POSITIVE) {
                        // 인증 성공
                        String secuValue = null;
                        KicaLog.d(const_.S1(855));
                        if (data.getStringExtra(const_.S1(856)).equals("")) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(mActivity, const_.S1(853), Toast.LENGTH_SHORT).show();
                                }
                            });
                            callback.onResult(null);
                        } else {
                            try {
                                secuValue = KicaUtil.getPTSecuValue(data.getStringExtra(const_.S1(856)), deviceId);
                            } catch (SGCryptoException e) {
                                KicaLog.e(const_.S1(857));
                                e.printStackTrace();
                            }
                            KicaLog.d(const_.S1(858));
                            callback.onResult(secuValue);
                        }
                    } else if (data.getIntExtra(const_.S1(854), 0) == 0) {
                        // 인증취소
                        callback.onResult(null);
                    }
                }
                setIssuePage(false);
            }
        });
    }

    /**
     * Biometric dialog. On confirm, the secure value is KicaUtil.getBioSecuValue(deviceId), which
     * does not depend on the intent's text; that text is only logged. Result code 5 forwards the
     * intent string const_.S1(865), which callers compare with the KICAResult bio messages. Code
     * 0, or a derivation failure, gives null.
     */
    public void callBio(final String deviceId, final KICACertCallback callback) {
        KICASIGN.issueCert(mActivity, KICASIGN.CERT.FINGER, deviceId, isIssuePage(), new KICASIGN.Callback() {
            @Override
            public void onReceived(Intent data) {
                if (data.hasExtra(const_.S1(859))) {
                    if (data.getIntExtra(const_.S1(859), 0) == DialogInterface.BUTTON_POSITIVE) {
                        // 인증 성공
                        String secuValue = null;
                        KicaLog.d(const_.S1(860) + data.getStringExtra(const_.S1(861)));
                        try {
                            // Both SGCryptoException and IOException from the derivation leave
                            // secuValue null, and null is still passed on.
                            secuValue = KicaUtil.getBioSecuValue(deviceId);
                        } catch (SGCryptoException e) {
                            KicaLog.e(const_.S1(863));
                            e.printStackTrace();
                        } catch (IOException e) {
                            KicaLog.e(const_.S1(862));
                            e.printStackTrace();
                        }
                        callback.onResult(secuValue);
                    } else if (data.getIntExtra(const_.S1(859), 0) == 0) {
                        // 인증취소
                        KicaLog.d(const_.S1(864));
                        callback.onResult(null);
                    } else if (data.getIntExtra(const_.S1(859), 0) == 5) {
                        // 생체인증 제한
                        callback.onResult(data.getStringExtra(const_.S1(865)));
                    }
                }
                setIssuePage(false);
            }
        });
    }

    /**
     * Reports receipt of an imported package by sending the hex SHA-256 of its bytes to
     * ConnectProperties.getURL_certDownConfirmURL(). A null input sends nothing, and every
     * exception is caught and printed.
     */
    private void sendConfirm(byte[] bCert) {
        try {
            if (null != bCert) {
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                // A SHA-256 digest is 32 bytes, sent as 64 hex characters.
                byte[] digestedCerts = digest.digest(bCert);
                if (null != digestedCerts) {
                    KICAConnection.certConfirm(ConnectProperties.getURL_certDownConfirmURL(), Hex.encode(digestedCerts));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the marker const_.S1(897), const_.S1(899) or const_.S1(901) when that type's key
     * file exists under certPath, otherwise null; an unknown authType also gives null.
     */
    public String checkRegisteredAuthType(String certPath, String authType) {
        String certType = null;

        if (authType.equals(String.valueOf(KicaDefine.TYPE_PIN))) {
            String path = certPath + const_.S1(896);
            if (FileUtil.isFileExist(path))
                certType = const_.S1(897);
        } else if (authType.equals(String.valueOf(KicaDefine.TYPE_PATTERN))) {
            String path = certPath + const_.S1(898);
            if (FileUtil.isFileExist(path))
                certType = const_.S1(899);
        } else if (authType.equals(String.valueOf(KicaDefine.TYPE_BIO))) {
            String path = certPath + const_.S1(900);
            if (FileUtil.isFileExist(path))
                certType = const_.S1(901);
        }

        return certType;
    }

    /**
     * Reports which of "signPriN", "signPriP" and "signPriB" exist under certPath, each as
     * const_.S1(894) when present or const_.S1(895) when absent, inside a RegisterRes JSON. Any
     * exception skips the return and falls through to CHECK_AUTH_FAIL.
     */
    public String checkRegisterAuthAllType(String certPath) {
        try {
            String pinFile = certPath + "signPriN";
            String ptnFile = certPath + "signPriP";
            String bioFile = certPath + "signPriB";
            String authTypeRegistYN = const_.S1(894);
            String authTypeRegistNN = const_.S1(895);
            String authTypePIN;
            String authTypePTN;
            String authTypeBIO;

            // 핀 인증서 등록여부
            if (FileUtil.isFileExist(pinFile)) {
                authTypePIN = authTypeRegistYN;
            } else {
                authTypePIN = authTypeRegistNN;
            }
            // 패턴 인증서 등록여부
            if (FileUtil.isFileExist(ptnFile)) {
                authTypePTN = authTypeRegistYN;
            } else {
                authTypePTN = authTypeRegistNN;
            }
            // 생체 인증서 등록여부
            if (FileUtil.isFileExist(bioFile)) {
                authTypeBIO = authTypeRegistYN;
            } else {
                authTypeBIO = authTypeRegistNN;
            }

            RegisterRes regRes = new RegisterRes();
            regRes.setResultCode(KICAResult.CODE_SUCCESS);
            regRes.setResultMsg(KICAResult.MESSAGE_SUCCESS);
            regRes.setTypePIN(authTypePIN);
            regRes.setTypePTN(authTypePTN);
            regRes.setTypeBIO(authTypeBIO);

            // The success path returns here, so the error below is reached only through the empty
            // catch.
            return regRes.toJSON();

        } catch (Exception e) {
        }

        ErrorRes error = new ErrorRes(
                KICAResult.CODE_CHECK_AUTH_FAIL,
                KICAResult.MESSAGE_CHECK_AUTH_FAIL
        );

        return error.toJSON();
    }

    /**
     * Counts certificates matching const_.S1(968). A null list from CertinfoList is thrown as an
     * Exception with message const_.S1(969) rather than read as zero.
     */
    public int getCertificateCount() throws Exception {
        CertinfoList list = new CertinfoList();
        list.setAllowOidPattern(const_.S1(968));
        list.load();
        ArrayList<CertSet> certSetList = list.getCertSetList();
        if (certSetList == null) {
            throw new Exception(const_.S1(969));
        } else {
            return certSetList.size();
        }
    }

    /**
     * Returns the KEY_CERTIFICATE field of a JSON reply. Parse errors and a missing field are
     * printed and rethrown to the caller.
     */
    private String getParseCertificate(String resultString) throws JSONException {
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(resultString);
        } catch (JSONException e) {
            e.printStackTrace();
            throw e;
        }

        String certificate = "";

        try {
            certificate = jsonObject.getString(KicaDefine.KEY_CERTIFICATE);
        } catch (JSONException e) {
            e.printStackTrace();
            throw e;
        }

        return certificate;
    }

    /**
     * Issues a new certificate protected by a PIN. The PIN dialog runs first, then refNumber,
     * authCode and certTxID are posted as JSON to the issue URL. The reply carries a Base64
     * PKCS#12 whose password is derived from refNumber, authCode and deviceId, so no password
     * travels with it. The key is re-encrypted under the PIN secure value, and the certificate and
     * key are saved as "signCert" and "signPriN" in a folder named from the subject DN, replacing
     * any earlier folder for that DN.
     */
    public void issueCertWithPin(Context context, HashMap<String, String> map, KICACertCallback callback) {
        String refNumber = map.get(KicaDefine.KEY_REFNUMBER);
        String authCode = map.get(KicaDefine.KEY_AUTHCODE);
        String deviceId = map.get(KicaDefine.KEY_DEVICEID);
        String certTxID = map.get(KicaDefine.KEY_CERTTXID);

        KicaLog.d(const_.S1(975) + refNumber + const_.S1(976) + authCode + const_.S1(977) + deviceId + const_.S1(978) + certTxID);

        KICACertUtil certUtil = new KICACertUtil();

        // Set before callPin so the dialog opens in issue mode and an empty PIN is toasted.
        setIssuePage(true);
        callPin(deviceId, new KICACertCallback() {
            @Override
            public void onResult(String pinSecuValue) {
                if (pinSecuValue != null) {
                    KicaLog.d(const_.S1(840));

                    // Kept in the field because the network reply callback reads it for key
                    // encryption and for the response.
                    pwData = pinSecuValue;

                    // certTxID is not checked here; refNumber, authCode and deviceId must be
                    // non-null or the request is never sent.
                    if (refNumber != null && authCode != null && deviceId != null) {
                        HashMap<String, String> encData = new HashMap<>();
                        encData.put(const_.S1(841), refNumber);
                        encData.put(const_.S1(842), authCode);
                        encData.put(const_.S1(843), certTxID);

                        Gson gson = new Gson();
                        String postData = gson.toJson(encData);

                        KicaLog.d(const_.S1(844) + postData);

                        KicaLog.d(const_.S1(845) + issueCertUrl);
                        KicaLog.d(const_.S1(846) + ConnectProperties.getURL_IssueRequest());

                        String reqUrl = ConnectProperties.getURL_IssueRequest();

                        try {
                            // The second argument is an empty string here, where certToken passes
                            // null.
                            KICAConnection.send(reqUrl, "", postData, new KICAConnectionCallback() {
                                @Override
                                public void onError(int errorCode, String s) {
                                    // Connection failures forward the connection's own code and
                                    // message inside ErrorRes.
                                    ErrorRes error = new ErrorRes(errorCode, s);
                                    callback.onResult(error.toJSON());
                                }

                                @Override
                                public void onResponse(String response) {
                                    String errorAction = const_.S1(821);
                                    KicaLog.d(const_.S1(822) + ConnectProperties.getURL_IssueRequest());
                                    KicaLog.d(const_.S1(823) + response);

                                    // Example: refNumber "R1", authCode "A2" and deviceId "D3"
                                    // give the text "R1A2D3". SHA-256 yields 32 bytes, SHA-1 of
                                    // those yields 20, and Base64 of 20 bytes is a 28-character
                                    // password. Empty strings pass the null check above, and if
                                    // all three are empty the text has no bytes and the reply ends
                                    // with ISSUE_CERTPWD_NULL.
                                    String hashText = refNumber + authCode + deviceId;    // referenceNumber+authcode+deviceId

                                    byte[] targetBytes = hashText.getBytes();
                                    String separator = const_.S1(824);
                                    byte[] hashBytes = null;
                                    String hashedPass = null;

                                    // 해쉬값 생성(sha-256 + sha1)
                                    if (targetBytes != null && targetBytes.length != 0) {
                                        try {
                                            SGMessageDigest md = new SGMessageDigest("SHA-256");
                                            md.update(targetBytes);

                                            // digest() gives the SHA-256 result that feeds the
                                            // SHA-1 step.
                                            byte[] sha256Data = md.digest();
                                            md.doFinal();

                                            SGMessageDigest md1 = new SGMessageDigest("SHA1");
                                            md1.update(sha256Data);
                                            hashBytes = md1.digest();

                                        } catch (SGCryptoException e) {
                                            e.printStackTrace();
                                            KicaLog.e(const_.S1(837));
                                            ErrorRes error = new ErrorRes(
                                                    KICAResult.CODE_ISSUE_UNKOWN_ERROR,
                                                    KICAResult.MESSAGE_ISSUE_UNKOWN_ERROR + const_.S1(838)
                                            );
                                            callback.onResult(error.toJSON());
                                            return;
                                        }

                                        hashedPass = SGBase64.encode(hashBytes);
                                        KicaLog.d(const_.S1(825));

                                        SGPKCS12 p12 = null;
                                        String certificate = null;

                                        // Creating SGPKCS12 and extracting the certificate field
                                        // share one catch, so either failure is
                                        // ISSUE_CERTIFICATE_FAIL.
                                        try {
                                            p12 = new SGPKCS12();
                                            certificate = getParseCertificate(response);
                                            KicaLog.d("p12String length - " + certificate.length());
                                        } catch (Exception e) {
                                            KicaLog.e(const_.S1(836) + certificate);
                                            KICAResult error = new KICAResult(
                                                    KICAResult.CODE_ISSUE_CERTIFICATE_FAIL,
                                                    KICAResult.MESSAGE_ISSUE_CERTIFICATE_FAIL
                                            );
                                            callback.onResult(error.toJSON());
                                            return;
                                        }

                                        // A derived password that does not match, or a corrupt
                                        // package, fails here as ISSUE_P12_FAIL.
                                        try {
                                            // PKCS12 파일 로드
                                            p12.load(SGBase64.decode(certificate), hashedPass);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            KICAResult error = new KICAResult(
                                                    KICAResult.CODE_ISSUE_P12_FAIL,
                                                    KICAResult.MESSAGE_ISSUE_P12_FAIL
                                            );
                                            callback.onResult(error.toJSON());
                                            return;
                                        }

                                        // 인증서 객체 생성
                                        byte[] bCert = null;
                                        byte[] bP8 = null;
                                        SGCertificate cert = null;

                                        // Entry 0 supplies both certificate and key; the key is
                                        // opened with the same derived password as the package.
                                        try {
                                            // 1. 인증서 바이트 추출
                                            bCert = p12.getCertificateBytes(0);
                                            // 2. 개인키 바이트 추출
                                            bP8 = p12.getPrivateKeyBytes(0, hashedPass);
                                        } catch (SGPKCS12Exception e) {
                                            e.printStackTrace();
                                            KicaLog.e(errorAction);
                                            ErrorRes error = new ErrorRes(
                                                    KICAResult.CODE_ISSUE_P12CERT_FAIL,
                                                    KICAResult.MESSAGE_ISSUE_P12CERT_FAIL
                                            );
                                            callback.onResult(error.toJSON());
                                            return;
                                        } catch (SGCertificateException e) {
                                            e.printStackTrace();
                                            KicaLog.e(errorAction);
                                            ErrorRes error = new ErrorRes(
                                                    KICAResult.CODE_ISSUE_P12CERT_FAIL,
                                                    KICAResult.MESSAGE_ISSUE_P12CERT_FAIL
                                            );
                                            callback.onResult(error.toJSON());
                                            return;
                                        } catch (SGCryptoException e) {
                                            e.printStackTrace();
                                            KicaLog.e(const_.S1(835));
                                            ErrorRes error = new ErrorRes(
                                                    KICAResult.CODE_ISSUE_P12KEY_FAIL,
                                                    KICAResult.MESSAGE_ISSUE_P12KEY_FAIL
                                            );
                                            callback.onResult(error.toJSON());
                                            return;
                                        }

                                        // The key leaves this block re-encrypted under pwData, the
                                        // PIN secure value, and only that form is written to disk.
                                        try {
                                            // 3. 개인키 객체 생성
                                            SGPrivateKey prvKey = SGKeyFactory.getInstance().generatePrivate(bP8, hashedPass);
                                            // 4. 개인키를 PIN으로 암호화
                                            bP8 = certUtil.encryptKey(prvKey, pwData);
                                            if (bP8 == null) {
                                                ErrorRes error = new ErrorRes(
                                                        KICAResult.CODE_ISSUE_P8GEN_FAIL,
                                                        KICAResult.MESSAGE_ISSUE_P8GEN_FAIL
                                                );
                                                callback.onResult(error.toJSON());
                                                return;
                                            }

                                            KicaLog.d("Encrypted P8 : " + SGBase64.encode(bP8));

                                        } catch (SGCryptoException e) {
                                            e.printStackTrace();
                                            KicaLog.e(const_.S1(834));
                                            ErrorRes error = new ErrorRes(
                                                    KICAResult.CODE_ISSUE_P8GEN_FAIL,
                                                    KICAResult.MESSAGE_ISSUE_P8GEN_FAIL
                                            );
                                            callback.onResult(error.toJSON());
                                            return;
                                        }

                                        // The certificate bytes are parsed again on their own to
                                        // read the DN, serial number and end date.
                                        try {
                                            // 5. 생성된 인증서 바이트 추출하여 객체 생성
                                            cert = SGCertificateFactory.getInstance().generateCertificate(bCert);
                                        } catch (SGCryptoException e) {
                                            e.printStackTrace();
                                            KicaLog.e(const_.S1(833));
                                            ErrorRes error = new ErrorRes(
                                                    KICAResult.CODE_ISSUE_CERTGEN_FAIL,
                                                    KICAResult.MESSAGE_ISSUE_CERTGEN_FAIL
                                            );
                                            callback.onResult(error.toJSON());
                                            return;
                                        }

                                        // 6. 발급된 인증서에서 DN 추출
                                        String cn = cert.getSubjectDN();
                                        // The folder name puts the subject DN between
                                        // const_.S1(826) and the separator const_.S1(824), so a
                                        // re-issued certificate with the same DN lands in the same
                                        // folder.
                                        String snInfo = CommonUtil.getOrgName(cn);

                                        String dir = CertPath.certpath + const_.S1(826) + cn + separator;

                                        KicaLog.d(const_.S1(827) + cn + const_.S1(828) + snInfo + const_.S1(829) + dir);

                                        // The containment check comes before removeCert, because
                                        // removal deletes the whole resolved folder.
                                        if (!isInCertFolder(dir)) {
                                            ErrorRes error = new ErrorRes(
                                                    KICAResult.CODE_ISSUE_STORE_FAIL,
                                                    KICAResult.MESSAGE_ISSUE_STORE_FAIL
                                            );
                                            callback.onResult(error.toJSON());
                                            return;
                                        }

                                        // 7. 기존 디렉토리 삭제
                                        try {
                                            // Removes the earlier certificate for this DN,
                                            // including any pattern or biometric key files, so the
                                            // new certificate starts with PIN access only.
                                            removeCert(dir);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            KicaLog.e(const_.S1(832));
                                            ErrorRes error = new ErrorRes(
                                                    KICAResult.CODE_ISSUE_CERTGEN_FAIL,
                                                    KICAResult.MESSAGE_ISSUE_CERTGEN_FAIL
                                            );
                                            callback.onResult(error.toJSON());
                                            return;
                                        }

                                        // 8. 한번도 생성된 적 없다면, 디렉토리부터 생성
                                        File file = new File(dir);
                                        // Needed both on first issue and after removeCert has
                                        // deleted the folder.
                                        if (!file.exists()) file.mkdirs();

                                        // 9. 인증서파일과 개인키파일 저장
                                        try {
                                            // The certificate is written before the key. If the
                                            // key write fails, the certificate file stays and the
                                            // error is ISSUE_STORE_FAIL.
                                            SGFile.writeBytes(bCert, dir + "signCert");
                                            SGFile.writeBytes(bP8, dir + "signPriN");
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            KicaLog.e(const_.S1(831));
                                            ErrorRes error = new ErrorRes(
                                                    KICAResult.CODE_ISSUE_STORE_FAIL,
                                                    KICAResult.MESSAGE_ISSUE_STORE_FAIL
                                            );
                                            callback.onResult(error.toJSON());
                                            return;
                                        }

                                        KicaLog.d(const_.S1(830));

                                        // Carries the serial number, end date, PIN secure value,
                                        // TYPE_PIN and the folder path that later calls pass as
                                        // KEY_CERTPATH.
                                        IssueRes issueRes = new IssueRes();
                                        issueRes.setResultCode(KICAResult.CODE_SUCCESS);
                                        issueRes.setResultMsg(KICAResult.MESSAGE_SUCCESS);
                                        issueRes.setCertSerialNo(cert.getSerialNumber());
                                        issueRes.setCertEndDttm(cert.getEndDate());
                                        issueRes.setAuthPassword(pwData);
                                        issueRes.setAuthType(String.valueOf(KicaDefine.TYPE_PIN));
                                        issueRes.setCertPath(dir);

                                        callback.onResult(issueRes.toJSON());

                                    } else {
                                        KicaLog.e(const_.S1(839) + refNumber + separator + authCode + separator + deviceId);
                                        ErrorRes error = new ErrorRes(
                                                KICAResult.CODE_ISSUE_CERTPWD_NULL,
                                                KICAResult.MESSAGE_ISSUE_CERTPWD_NULL
                                        );
                                        callback.onResult(error.toJSON());
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            ErrorRes res = new ErrorRes(
                                    KICAResult.CODE_NETWORK_ERROR,
                                    e.getMessage()
                            );
                            callback.onResult(res.toJSON());
                        }
                    } else {
                        ErrorRes error = new ErrorRes(
                                KICAResult.CODE_ISSUE_INVALID_PARAMETER,
                                KICAResult.MESSAGE_ISSUE_INVALID_PARAMETER
                        );
                        callback.onResult(error.toJSON());
                    }
                } else {
                    ErrorRes error = new ErrorRes(
                            KICAResult.CODE_ISSUE_PIN_CANCEL,
                            KICAResult.MESSAGE_ISSUE_PIN_CANCEL
                    );
                    callback.onResult(error.toJSON());
                }

                // Runs once the request has been handed to KICAConnection, not after its reply;
                // callPin clears the flag again right after this callback returns.
                setIssuePage(false);
            }
        });
    }

    /**
     * Chooses the certificate root. Above Android 10 (SDK level above Q) it is the parent of the
     * app's files directory, the app's private data folder, plus const_.S1(971). On older versions
     * it is the external storage root plus the same suffix.
     */
    public String getCertpath(Activity context) {
        String certPath = "";
        KicaLog.d(const_.S1(970) + Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {//Android R 이상부터 분기
            File externalPath = context.getFilesDir();
            String internalPath = externalPath.getParent();
            certPath = internalPath + const_.S1(971);
        } else {
            String externalPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            certPath = externalPath + const_.S1(971);
        }
        KicaLog.d(const_.S1(972) + certPath);
        return certPath;
    }

    /**
     * True only when path resolves, after both sides are made canonical, to something strictly
     * below the certificate root. The appended separator keeps a root "/base/certs" from matching
     * "/base/certs2/x", and ".." segments are resolved first, so "/base/certs/../x" becomes
     * "/base/x" and fails. The root itself also fails, since its canonical form has no trailing
     * separator. A resolution error counts as outside.
     */
    private static boolean isInCertFolder(String path) {
        try {
            String base = new File(CertPath.certpath).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the certificate's RSA public key as Base64 of RSAPublicKey.getRawEncoded(), built
     * from the modulus and exponent read through the JCA RSA KeyFactory. The four caught exception
     * types give null, which doAuth turns into an unknown error for the chosen type.
     */
    private String getB64RawPubKey(String cert) {
        SGCertificate sgCertificate = null;
        RSAPublicKeySpec pubSpec = null;
        KeyFactory keyFactory = null;
        byte[] bSginCert = null;

        try {
            bSginCert = SGFile.readBytes(cert);

            sgCertificate = SGCertificateFactory.getInstance().generateCertificate(bSginCert);
            keyFactory = KeyFactory.getInstance("RSA");
            // getKeySpec rejects a key that is not RSA with InvalidKeySpecException, which ends as
            // null.
            pubSpec = keyFactory.getKeySpec(sgCertificate.getX509Certificate().getPublicKey(), RSAPublicKeySpec.class);

            // Modulus와 Exponent 값을 받아옴
            BigInteger modulus = pubSpec.getModulus();
            BigInteger exponent = pubSpec.getPublicExponent();

            // signgate's RSAPublicKey is rebuilt from the two numbers so that its raw encoding can
            // be taken instead of the X.509 form.
            RSAPublicKey rsaPublicKey = new RSAPublicKey(modulus, exponent);
            KicaLog.e("bPublicKey size: " + rsaPublicKey.getRawEncoded().length);

            String b64RawPubKey = SGBase64.encode(rsaPublicKey.getRawEncoded());

            return b64RawPubKey;
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (SGCryptoException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String getRelayCertUrl() {
        return relayCertUrl;
    }

    /**
     * Instance method writing the static field, so the value applies to every instance.
     */
    public void setRelayCertUrl(String relayCertUrl) {
        KICACert.relayCertUrl = relayCertUrl;
    }

    public static String getIssueCertUrl() {
        return issueCertUrl;
    }

    public void setIssueCertUrl(String issueCertUrl) {
        KICACert.issueCertUrl = issueCertUrl;
    }

    /**
     * Arms the one-shot bio count failure in doAuth; the flag stays set until a null biometric
     * result uses it up.
     */
    public static void setAllowAccount(boolean bio) {
        allowAccount = bio;
    }

    public boolean isIssuePage() {
        return issuePage;
    }

    /**
     * Read by the call methods when a dialog opens, and cleared by each of their result callbacks.
     */
    public void setIssuePage(boolean issuePage) {
        this.issuePage = issuePage;
    }
}

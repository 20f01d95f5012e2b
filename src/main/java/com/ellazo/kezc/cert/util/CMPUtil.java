/*
 * Runs certificate-management protocol requests (issue, recover, update, revoke and hold) over a
 * CMPConnection and stores issued certificates and keys as files. Two static helpers sign data or
 * read a value from an encrypted key file. Each request method opens the connection and first
 * fetches the issuer certificate through getIssuerCert on that same connection. It then configures
 * and executes the command, and closes the connection in a finally block. On success, issue,
 * recovery and update hand the server's result map to saveCertificate, which writes the files
 * under baseDir.
 */
package com.ellazo.kezc.cert.util;

import com.ellazo.kezc.cert.vo.CertPath;
import com.sg.openews.api.SGAPI;
import com.sg.openews.api.cmp.CMPConnection;
import com.sg.openews.api.cmp.CMPEventListener;
import com.sg.openews.api.cmp.CMPException;
import com.sg.openews.api.cmp.UserInfo;
import com.sg.openews.api.cmp.cmd.General;
import com.sg.openews.api.cmp.cmd.Initialization;
import com.sg.openews.api.cmp.cmd.KeyRecovery;
import com.sg.openews.api.cmp.cmd.KeyUpdate;
import com.sg.openews.api.cmp.cmd.Revocation;
import com.sg.openews.api.crypto.SGFile;
import com.sg.openews.api.crypto.SGSigner;
import com.sg.openews.api.key.SGCertificate;
import com.sg.openews.api.key.SGPrivateKey;
import com.sg.openews.api.key.SGPrivateKeyGenerator;
import com.sg.openews.api.key.impl.NPKICertificate;
import com.sg.openews.api.key.impl.NPKIPrivateKey;
import com.sg.openews.api.key.impl.RAWPrivateKey;
import com.cyvinix.StringTable;

import java.io.File;
import java.io.IOException;
import java.security.PrivateKey;
import java.util.Map;

public class CMPUtil {
    /**
     * Shared by every request; the do* methods open and close it themselves.
     */
    private CMPConnection conn = null;

    /**
     * Folder under which the success callbacks store certificates; the one-argument constructor
     * uses CertPath.certpath.
     */
    private String baseDir = CertPath.certpath;

    static {
        // Runs once when the class loads, before any constructor or static helper can use the
        // library.
        SGAPI.init();
    }

    public CMPUtil(CMPConnection conn) {
        this.conn = conn;
        this.baseDir = CertPath.certpath;
    }

    public CMPUtil(CMPConnection conn, String path) {
        this.conn = conn;
        this.baseDir = path;
    }




    /**
     * Opens the key file with the password and returns its random value; a wrong password, an
     * unreadable file or any other failure returns null rather than throwing.
     */
    public static byte[] getRbytes( String keyPath, String password ) {
        try {
            NPKIPrivateKey sgpk = new NPKIPrivateKey(SGFile.readBytes(keyPath), 0, password);

            return sgpk.getRandom();
        }
        catch (Exception e) {
            return null;
        }
    }
    /**
     * Signs value with SHA256withRSA, using the private key file unlocked by password and the
     * matching certificate file. Any exception is printed and turned into a null return, so
     * callers must check for null.
     */
    public static byte[] signData( String alias, String certPath, String keyPath, String password, byte[] value ) {
        byte[] sign = null;
        try {
            NPKIPrivateKey sgPrv = new NPKIPrivateKey(SGFile.readBytes( keyPath ), 0, password);
            NPKICertificate sgCert = new NPKICertificate(SGFile.readBytes(certPath));

            SGSigner signer = new SGSigner("SHA256withRSA");
            signer.init(sgPrv, sgCert);
            signer.update(value);

            sign = signer.sign();
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return sign;
    }

    /**
     * 인증서 효력 정지
     */
    public void doCertificateHold(final UserInfo ui) throws CMPException, IOException {
        // Delegates to the reason-taking revocation with reason code 2.
        doRevocation(ui, 2);
    }

    /**
     * 최초인증서발급
     *
     * @param ui 서명KeyPair(PKIX.KeyPair), 암호화KeyPair(PKIX.KeyPair)를 포함한 UserInfo 객체
     */
    public void doInitialize(final UserInfo ui) throws CMPException, IOException {
        conn.connect();
        try {
            Initialization init = new Initialization(ui);
            // Fetched after connect and inside the try, so the General request reuses the open
            // connection and a failure there still closes it.
            init.setIssuerCert(getIssuerCert(ui));
            init.setKeyBackup(false);
            init.setConnection(conn);
            init.setListener(new CMPEventListener() {
                @SuppressWarnings("unchecked")
                @Override
                public void onSuccess(Object obj) throws CMPException {
                    // The result map holds the CA certificates as raw bytes under caPubs, plus the
                    // signing and key-management certificates; an IOException while saving is
                    // rethrown as CMPException.
                    Map<String,Object> map = (Map<String,Object>) obj;
                    try {
                        saveCertificate(baseDir, ui, (byte[]) map.get( "caPubs" ),
                                (SGCertificate) map.get("signCert"),
                                (SGCertificate) map.get("kmCert"));
                    } catch (IOException e) {
                        throw new CMPException(e);
                    }
                }
            });
            init.execute();
        }
        finally {
            // Closes even when execute or the save callback throws.
            conn.close();
        }
    }

    /**
     * 인증서찾기
     *
     * @param ui 서명PrivateKey(PKIX.RAWPrivateKey), 암호화PrivateKey(PKIX.RAWPrivateKey), 서명인증서(KeyServer.NPKICertificate), 암호화인증서(KeyServer.NPKICertificate)를 포함한 UserInfo 객체
     */
    public void doRecovery(final UserInfo ui) throws CMPException, IOException {
        conn.connect();
        try {
            KeyRecovery recovery = new KeyRecovery(ui);
            recovery.setIssuerCert(getIssuerCert(ui));
            recovery.setKeyBackup(false);
            recovery.setConnection(conn);
            recovery.setListener(new CMPEventListener() {
                @SuppressWarnings("unchecked")
                @Override
                public void onSuccess(Object obj) throws CMPException {
                    Map<String,Object> map = (Map<String,Object>) obj;

                    try {
                        saveCertificate(baseDir, ui, (byte[]) map.get( "caPubs" ),
                                (SGCertificate) map.get("signCert"),
                                (SGCertificate) map.get("kmCert"));
                    } catch (IOException e) {
                        throw new CMPException(e);
                    }
                }
            });
            recovery.execute();
        }
        finally {
            conn.close();
        }
    }

    /**
     * 인증서 폐지
     *
     * @param ui 서명PrivateKey(PKIX.NPKIPrivateKey), 암호화PrivateKey(PKIX.NPKIPrivateKey), 서명인증서(KeyServer.NPKICertificate), 암호화인증서(KeyServer.NPKICertificate)를 포함한 UserInfo 객체
     */
    public void doRevocation(final UserInfo ui) throws CMPException, IOException {
        conn.connect();
        try {
            Revocation revocation = new Revocation(ui);
            revocation.setIssuerCert(getIssuerCert(ui));
            revocation.setConnection(conn);
            revocation.setListener(new CMPEventListener() {
                @SuppressWarnings("unchecked")
                @Override
                public void onSuccess(Object obj) throws CMPException {
                    Map<String,Object> map = (Map<String,Object>) obj;
                }
            });
            revocation.execute();
        }
        finally {
            conn.close();
        }
    }

    /**
     * 인증서 폐지
     *
     * @param ui 서명PrivateKey(PKIX.NPKIPrivateKey), 암호화PrivateKey(PKIX.NPKIPrivateKey), 서명인증서(KeyServer.NPKICertificate), 암호화인증서(KeyServer.NPKICertificate)를 포함한 UserInfo 객체
     * @param reason 폐지 사유
     */
    public void doRevocation(final UserInfo ui, int reason) throws CMPException, IOException {
        conn.connect();
        try {
            Revocation revocation = new Revocation(ui);
            revocation.setIssuerCert(getIssuerCert(ui));
            revocation.setConnection(conn);
            // This is the only difference from the one-argument form: the reason code is sent with
            // the request.
            revocation.setReason(reason);
            revocation.setListener(new CMPEventListener() {
                @SuppressWarnings("unchecked")
                @Override
                public void onSuccess(Object obj) throws CMPException {
                    Map<String,Object> map = (Map<String,Object>) obj;
                }
            });
            revocation.execute();
        }
        finally {
            conn.close();
        }
    }

    /**
     * 인증서 갱신
     *
     * @param ui 서명PrivateKey(PKIX.NPKIPrivateKey), 암호화PrivateKey(PKIX.NPKIPrivateKey), 서명인증서(KeyServer.NPKICertificate), 암호화인증서(KeyServer.NPKICertificate)를 포함한 UserInfo 객체
     */
    public void doUpdate(final UserInfo ui) throws CMPException, IOException {
        conn.connect();
        try {
            KeyUpdate update = new KeyUpdate(ui);
            update.setIssuerCert(getIssuerCert(ui));
            update.setKeyBackup(false);
            update.setConnection(conn);
            update.setListener(new CMPEventListener() {
                @SuppressWarnings("unchecked")
                @Override
                public void onSuccess(Object obj) throws CMPException {
                    Map<String,Object> map = (Map<String,Object>) obj;
                    try {
                        saveCertificate(baseDir, ui, (byte[]) map.get( "caPubs" ),
                                (SGCertificate) map.get("signCert"),
                                (SGCertificate) map.get("kmCert"));
                    } catch (IOException e) {
                        throw new CMPException(e);
                    }
                }
            });
            update.execute();
        }
        finally {
            conn.close();
        }
    }

    /**
     * 발급자 인증서 취득
     */
    public SGCertificate getIssuerCert(final UserInfo ui) throws CMPException, IOException {
        // Sends a General request on conn and returns the issuer certificate it reports; the do*
        // methods call this only after conn.connect().
        General general = new General(ui);
        general.setConnection(conn);
        general.execute();
        return general.getIssuerCert();
    }

    /**
     * 인증서 저장
     */
    public void saveCertificate(String path, UserInfo ui, byte[] caPubs, SGCertificate signCert, SGCertificate kmCert) throws IOException {
        // Uses the path argument, not the field; the callbacks here pass the field's value.
        String baseDir = path;
        // Only a raw signing key can be re-encrypted here; any other key type ends in
        // IllegalStateException with nothing written.
        if (ui.getSignKeyPair().getPrivate().getKeyType().toUpperCase().equals( StringTable.get( 993 ) )) {
            RAWPrivateKey privateKey = (RAWPrivateKey) ui.getSignKeyPair().getPrivate();
            SGPrivateKeyGenerator generator = new SGPrivateKeyGenerator( privateKey.getPrivateKey() );
            // Re-encrypts the signing key with the user's password and random value for storage.
            SGPrivateKey save = generator.generate( ui.getPassword(), ui.getRandom() );

            String subjectDN = signCert.getSubjectDN();
            String orgName = CommonUtil.getOrgName( subjectDN );

            // The path is concatenated directly, so it must end with a separator; for example,
            // path "/certs/", org "ORG" and DN "cn=user" give "/certs/ORG/USER/cn=user/".
            String userDir = baseDir + orgName + "/USER/" + subjectDN + "/";

            File userDirFile = new File( userDir );
            // Creates the whole chain of folders when it is missing.
            if (!userDirFile.exists())
                userDirFile.mkdirs();

            PrivateKey kmPriKey = null;
            // The key-management pair is optional, but when present its private key must also be
            // raw. This check runs before any file is written, so a bad pair leaves no partial
            // save.
            if (ui.getKmKeyPair() != null) {
                if (ui.getKmKeyPair().getPrivate().getKeyType().toUpperCase().equals(StringTable.get( 993 ) )) {
                    RAWPrivateKey krivateKmKey = (RAWPrivateKey) ui.getKmKeyPair().getPrivate();
                    kmPriKey = krivateKmKey.getPrivateKey();
                } else {
                    throw new IllegalStateException("km private key is not raw");
                }
            }

            SGFile.writeBytes(save.getEncoded(), userDir + "signPri.key");

            SGFile.writeBytes(signCert.getEncoded(), userDir + "signCert.der");

            // Key-management files are written only when a key-management private key exists, and
            // in that case kmCert must be non-null.
            if (kmPriKey != null) {
                SGPrivateKeyGenerator kmGenetator = new SGPrivateKeyGenerator( kmPriKey );
                // Unlike the signing key, this one is encrypted with the password alone.
                SGPrivateKey kmSavePriKey = kmGenetator.generate( ui.getPassword() );

                SGFile.writeBytes(kmSavePriKey.getEncoded(), userDir + "kmPri.key");

                SGFile.writeBytes(kmCert.getEncoded(), userDir + "kmCert.der");
            }

            // The CA certificate bytes are written last, in both key-management cases.
            SGFile.writeBytes(caPubs, userDir + "CaPubs");
        } else {
            throw new IllegalStateException("sign private key is not raw");
        }
    }
}

/*
 * Runs CMP certificate operations (issuance, key recovery, key update and revocation) over a
 * CMPConnection held by the instance, and stores issued certificates and keys as files under a
 * base directory. Each do* method opens the connection, fetches the issuer certificate through
 * getIssuerCert on that same connection, configures and executes the request, and closes the
 * connection in a finally block even when execution throws. For issuance, recovery and update, a
 * success listener passes the returned certificates to saveCertificate. Two static helpers read a
 * key file directly, to get its random value or to sign data.
 */
package com.ellazo.android.util;

import android.content.Context;

import com.ellazo.android.vo.CertPath;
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
import com.cyvinix.const_;

import java.io.File;
import java.io.IOException;
import java.security.PrivateKey;
import java.util.Map;

public class CMPUtil {
	// SGAPI 초기화
    static {
        // Runs once when the class loads, so the library is initialized before any static helper
        // or instance method uses it.
        SGAPI.init();
    }
    
    /**
     * Root for saved certificate files; each constructor replaces this default.
     */
    private String baseDir = CertPath.certpath;
    private CMPConnection conn = null;
    
    public CMPUtil(CMPConnection conn) {
        super();
        this.conn = conn;
        baseDir = CertPath.certpath;
    }
    
    public CMPUtil(CMPConnection conn, String certPath) {
        super();
        this.conn = conn;
        baseDir = certPath;
    }
    
    
    /**
     * 내부 경로에 저장하기 위한 함수
     */
    public CMPUtil(CMPConnection conn, Context context) {
        super();
        this.conn = conn;
        // The base directory comes from CertPath.getCertpathInternal for the given context instead
        // of the shared CertPath.certpath.
        baseDir = CertPath.getCertpathInternal(context);
    }
    

    /*
     * 소프트토큰 키 파일의 복호화에 사용된 키 정보 반환
     */
    public static byte[] getRbytes(String keyPath, String password) {
        // Any failure while reading the file or opening the key with the password returns null, so
        // callers must treat null as failure.
        try {
            NPKIPrivateKey key = new NPKIPrivateKey(SGFile.readBytes(keyPath), 0, password);
            return key.getRandom();
        }
        catch (Exception e) {
            return null;
        }
    }
    
    
    
    /*
     * raw 데이터에 대한 전자 서명 생성
     */
    public static byte[] signData(String keyName, String certName, String keyPath, String password, byte[] data) {
        // Signs with SHA256withRSA, using the key at keyPath and the certificate read from the
        // path given in certName. On any exception the stack trace is printed and null is
        // returned.
        byte[] sign = null;
    
        try {
            NPKIPrivateKey priKey = new NPKIPrivateKey(SGFile.readBytes(keyPath), 0, password);
            NPKICertificate cert = new NPKICertificate(SGFile.readBytes(certName));
            
            SGSigner signer = new SGSigner("SHA256withRSA");
            signer.init(priKey, cert);
            signer.update(data);
            sign = signer.sign();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        
        return sign;
    }
    

	/**
	 * 인증서 폐기 정지를 요청한다.
	 */
	public void doCertificateHold(final UserInfo ui) throws CMPException,
    IOException  {

		// Delegates to the reason-taking doRevocation with reason code 2; that code is the only
		// difference from a plain revocation request.
		doRevocation(ui, 2);
	}
    
	public void doInitialize(final UserInfo ui) throws CMPException, IOException {
        // Connects first because getIssuerCert and the request both use conn. The finally block
        // closes it whether execute succeeds or throws.
        conn.connect();
        
        try {
            Initialization init = new Initialization(ui);
    		
    		// issuer cert를 요청한다.    		
    		init.setIssuerCert(getIssuerCert(ui));
            
            init.setKeyBackup(false);
            init.setConnection(conn);
            
            // 처리 완료 이벤트 핸들러 등록
            init.setListener(new CMPEventListener() {
    
                // The result map entries caPubs, signCert and kmCert are cast to the types shown.
                // The IOException from saveCertificate is wrapped in CMPException because
                // onSuccess may throw only CMPException.
                public void onSuccess(Object result) throws CMPException {
                    Map<String, Object> map = (Map<String, Object>)result;
                    
                    try {
                        saveCertificate(baseDir, ui,
                                (byte[])map.get("caPubs"),
                                (SGCertificate)map.get("signCert"),
                                (SGCertificate)map.get("kmCert"));
                    } catch (IOException e) {
                        throw new CMPException(e);
                    }
                }
            });
            
            init.execute();
        } finally {
            conn.close();
        }
    }

	/**
	 * Same sequence as doInitialize but with a KeyRecovery request; the recovered certificates are
	 * saved the same way.
	 */
	public void doRecovery(final UserInfo ui) throws CMPException, IOException {
        conn.connect();
        
        try {
            KeyRecovery rec = new KeyRecovery(ui);
    
            // issuer cert를 요청한다.    		
            rec.setIssuerCert(getIssuerCert(ui));
            
            rec.setKeyBackup(false);
            rec.setConnection(conn);
            
            // 처리 완료 이벤트 핸들러 등록
            rec.setListener(new CMPEventListener() {
    
                public void onSuccess(Object result) throws CMPException {
                    Map<String, Object> map = (Map<String, Object>)result;
                    
                    try {
                        saveCertificate(baseDir, ui,
                                (byte[])map.get("caPubs"),
                                (SGCertificate)map.get("signCert"),
                                (SGCertificate)map.get("kmCert"));
                    } catch (IOException e) {
                        throw new CMPException(e);
                    }
                    
                }
            });
            
            rec.execute();
        } finally {
            conn.close();
        }
    }

	/**
	 * Revocation with no reason set. The success listener keeps nothing from the result, so
	 * nothing is written to disk.
	 */
	public void doRevocation(final UserInfo ui) throws CMPException,
    IOException  {
        conn.connect();
        
        try {
            Revocation rev = new Revocation(ui);
            
            // issuer cert를 요청한다.    		
            rev.setIssuerCert(getIssuerCert(ui));
            
            rev.setConnection(conn);
            
            // 처리 완료 이벤트 핸들러 등록
            rev.setListener(new CMPEventListener() {
    
                public void onSuccess(Object result) throws CMPException {
                    Map<String, Object> map = (Map<String, Object>)result;
                    
                    // do nothing
                }
            });
            
            rev.execute();
        } finally {
            conn.close();
        }
    }
    
	/**
	 * 인증서 폐기를 요청한다.
	 * @param reason
	 * 			인증서 폐기 사유
	 */
	public void doRevocation(final UserInfo ui, int reason) throws CMPException,
    IOException  {
        // Same as the one-argument form, except that reason is passed to setReason before execute.
        conn.connect();
        
        try {
            Revocation rev = new Revocation(ui);
            
            
            // issuer cert를 요청한다.    		
            rev.setIssuerCert(getIssuerCert(ui));
            
            rev.setConnection(conn);
    		rev.setReason(reason);
            
            // 처리 완료 이벤트 핸들러 등록
            rev.setListener(new CMPEventListener() {
    
                public void onSuccess(Object result) throws CMPException {
                    Map<String, Object> map = (Map<String, Object>)result;
                }
            });
            
            rev.execute();
        } finally {
            conn.close();
        }
    }

	public void doUpdate(final UserInfo ui) throws CMPException, IOException {
        // Key update follows the same order (connect, issuer lookup, execute, close) and saves the
        // new certificates through saveCertificate.
        conn.connect();
        
        try {
            KeyUpdate up = new KeyUpdate(ui);
    
            // issuer cert를 요청한다.    		
            up.setIssuerCert(getIssuerCert(ui));
            
            up.setKeyBackup(false);
            up.setConnection(conn);
            
            // 처리 완료 이벤트 핸들러 등록
            up.setListener(new CMPEventListener() {
    
                public void onSuccess(Object result) throws CMPException {
                    Map<String, Object> map = (Map<String, Object>)result;
                    
                    try {
                        saveCertificate(baseDir, ui,
                                (byte[])map.get("caPubs"),
                                (SGCertificate)map.get("signCert"),
                                (SGCertificate)map.get("kmCert"));
                    } catch (IOException e) {
                        throw new CMPException(e);
                    }
                }
            });
            
            up.execute();
        } finally {
            conn.close();
        }
    }
	
	/**
	 * Runs a General request on conn and returns the issuer certificate it reports. It neither
	 * connects nor closes conn, so it relies on a caller that has already connected, as each do*
	 * method does.
	 */
	public SGCertificate getIssuerCert(UserInfo ui) throws CMPException, IOException {
	    General gen = new General(ui);
		
        gen.setConnection(conn);
        
        gen.execute();
        
        return gen.getIssuerCert();
	}

    public void saveCertificate(String basedir, UserInfo ui,
            byte[] caPubs, SGCertificate signCert, SGCertificate kmCert) 
            throws IOException {
        // Each private key must report this key type after toUpperCase. Otherwise an
        // IllegalStateException stops the save before any key or certificate file is written.
        String rawKeyType = const_.S1(532);
        try {
            if ( ui.getSignKeyPair().getPrivate().getKeyType().toUpperCase().equals(rawKeyType) ) {
            }
            else
            {
                throw new IllegalStateException("sign private key is not raw");
            }
            
            // Unwraps the raw private key so it can be re-encoded as a key file protected by the
            // user's password and random value.
            PrivateKey prvt = ((RAWPrivateKey)ui.getSignKeyPair().getPrivate()).getPrivateKey();
            
            SGPrivateKeyGenerator gen = new SGPrivateKeyGenerator(prvt);
            SGPrivateKey k = gen.generate(ui.getPassword(), ui.getRandom());

            String certDn = signCert.getSubjectDN();
            // The path is basedir, then the value CommonUtil.getOrgName returns for the DN, then
            // "/USER/", then the full DN, then "/". For example, basedir "/c/", name "ORG" and DN
            // "cn=a" give "/c/ORG/USER/cn=a/", so basedir needs a trailing separator.
            String userdir = basedir + CommonUtil.getOrgName(certDn) + "/USER/" + certDn + "/";
            
            File dir = new File(userdir);

            // mkdirs also creates every missing parent directory.
            if (!dir.exists()) dir.mkdirs();
            
            PrivateKey encKey = null;
            // The km key pair is optional; when it is absent, only the sign key, sign certificate
            // and CaPubs are written.
            if (ui.getKmKeyPair() != null) {
                if ( ui.getKmKeyPair().getPrivate().getKeyType().toUpperCase().equals(rawKeyType) ) {
                }
                else
                {
                    throw new IllegalStateException("km private key is not raw");
                }
                
                encKey = ((RAWPrivateKey)ui.getKmKeyPair().getPrivate()).getPrivateKey();
            }
            
            SGFile.writeBytes(k.getEncoded(), userdir + "signPri.key");
            SGFile.writeBytes(signCert.getEncoded(), userdir + "signCert.der");
            
            if (encKey != null) {
                SGPrivateKeyGenerator gen2 = new SGPrivateKeyGenerator(encKey);
                // Unlike the sign key, this key is generated with the password only, without the
                // random value.
                SGPrivateKey k2 = gen2.generate(ui.getPassword());

                SGFile.writeBytes(k2.getEncoded(), userdir + "kmPri.key");
                SGFile.writeBytes(kmCert.getEncoded(), userdir + "kmCert.der");
            }
            
            // caPubs is written exactly as received from the result map.
            SGFile.writeBytes(caPubs, userdir + "CaPubs");
            
        } finally {
        }
    }
}

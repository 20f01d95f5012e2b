/*
 * Static helpers for a certificate-handling Android app. They check password rules character by
 * character, copy and delete certificate folders recursively, and turn certificate fields
 * (key-usage bits, dates, issuer text, policy strings, subject alt names) into display strings.
 * They also pack a signing certificate and key, plus an optional second certificate and key, into
 * PKCS#12 bytes. The only state the helpers share is kmCertType, which getP12Bytes resets on each
 * call and sets when the second pair fails to load. The lookups compare input against strings
 * taken from const_.S1 by index, so what matches depends on those table entries.
 */
package com.ellazo.android.util;

import android.content.Context;

import com.ellazo.android.vo.CertPath;
import com.sg.openews.api.crypto.SGFile;
import com.sg.openews.api.key.SGCertificate;
import com.sg.openews.api.key.SGCertificateFactory;
import com.sg.openews.api.key.SGKeyFactory;
import com.sg.openews.api.key.SGKeySpecFactory;
import com.sg.openews.api.key.SGPrivateKey;
import com.sg.openews.api.key.impl.NPKICertificate;
import com.sg.openews.api.pkcs12.SGPKCS12;
import com.cyvinix.const_;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import signgate.core.crypto.util.Hex;

public class CommonUtil {

    /**
     * Set by getP12Bytes: false at the start of each call, and true only when kmCert.der exists
     * but its pair fails to load. Being static, it is shared by all callers and is overwritten by
     * the next getP12Bytes call, so read it right after the call.
     */
    public static boolean kmCertType = false;
	/**
	 * Checks every character of plain against an allowed alphabet built from three const_ strings
	 * and counts the characters that come from the first set. It throws with a const_ message on
	 * the first rule broken and returns 0 when all rules pass.
	 */
	public static int checkChar(String plain) throws Exception {
		String countSet = const_.S1(553);
		String extraSet = const_.S1(554);
		String caseSet = const_.S1(555);
		
		
		char[] countChars = countSet.toCharArray();
		char[] plainText = plain.toCharArray();
		char[] cmpStores = new char[3];
		// The allowed alphabet is the count set, the extra set, and the case set in both lower and
		// upper case; any character outside it throws at once.
		char[] strings = (countSet + extraSet + caseSet.toLowerCase() + caseSet.toUpperCase()).toCharArray();
		
		int countCnt = 0;
		int contCnt;
		
		for(int i = 0; i < plainText.length; i++) {
			boolean isLegal = false;
			for(int j = 0; j < strings.length; j++) {
				if(plainText[i] == strings[j]) {
					isLegal = true;
					break;
				}
			}
			
			if(!isLegal) throw new Exception(const_.S1(557));

			// countCnt tallies characters that appear in countSet; after the loop it decides
			// whether the string is made only of such characters or contains none of them.
			for(int j = 0; j < countChars.length; j++) {
				if(countChars[j] == plainText[i]) countCnt++;
			}
			
			// remember the last three characters to detect repeats
			cmpStores[i%3] = plainText[i];
			// contCnt counts consecutive slot matches in index order and reaches 3 only when all
			// three slots hold the current character. For "aaa": i=0 gives counts 1,0,0; i=1 gives
			// 1,2,0; i=2 gives 1,2,3, which throws.
			contCnt = 0;
			
			for(int j = 0; j < 3; j++) {
				if(cmpStores[j] == plainText[i]) {
					contCnt++;
				} else if(cmpStores[j] != plainText[i]) {
					contCnt = 0;
				}
				if(contCnt == 3) {
					throw new Exception(const_.S1(556));
				}
			}
		}
		
		// These run after the loop, so the alphabet and repeat rules are reported first. An empty
		// string hits the first test, because 0 equals 0.
		if(countCnt == plainText.length) throw new Exception(const_.S1(559));
		if(countCnt == 0) throw new Exception(const_.S1(558));
		
		
		return 0;
	}
	
	/**
	 * Returns 1 when the two entries differ, including a null confirmpass. It returns 3 when
	 * orgpass is null or shorter than 10 characters, and 0 when checkChar passes. When checkChar
	 * throws, it returns 4 to 7 if the message equals one of four const_ strings; any other
	 * message falls through to the final return 0.
	 */
	public static int checkPasswd(String orgpass, String confirmpass) {

		
		if(orgpass != null) {
			if(!orgpass.equals(confirmpass)) return 1;	// Password and Confirm frame Not equal
			else {
				if(orgpass.length() >= 10) {
					try {
						return checkChar(orgpass);
					} catch(Exception ase) {
						String msg = ase.getMessage();
						
						if(msg.equals(const_.S1(560))) return 4;
						else if(msg.equals(const_.S1(561))) return 5;
						else if(msg.equals(const_.S1(562))) return 6;
						else if(msg.equals(const_.S1(563))) return 7;
						
					}
				} else {
					return 3;	// passwd is shorter than 10 characters
				}
			}
		} else {
			return 3;			//passwd is null
		}
		
		return 0;
	}
	
	
	
	/**
	 * Copies the contents of src into dst recursively, not src itself: subfolders are created and
	 * then filled, and files are streamed in 4096-byte chunks. A missing src gives a null listing
	 * and returns without copying. An exception on one file is printed, and the loop goes on to
	 * the next file.
	 */
	private static void copy(File src, File dst) {
		try {
			File[] files = src.listFiles();
			if (files == null) return;
			for (File file : files) {
				File target = new File(dst.getAbsolutePath()+ File.separator + file.getName());
				
				if(file.isDirectory()) {
					// mkdir makes a single level, which is enough because dst, the parent, exists
					// by the time its children are visited.
					target.mkdir();
					copy(file, target);
				} else {
					FileInputStream fis = null;
					FileOutputStream fos = null;
					try {
						fis  = new FileInputStream(file);
						fos = new FileOutputStream(target);
						int cnt = 0 ;
						byte[] buffer = new byte[4096] ;
						
						while ((cnt = fis.read(buffer)) != -1) {
							fos.write(buffer, 0, cnt) ;
						}
					} catch(Exception e) {
						e.printStackTrace();
					} finally {
						try {
							if (fis != null) fis.close();
							if (fos != null) fos.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					
				}
			}
		} catch (Throwable t) {
			throw t;
		}
	}
	
	/**
	 * Deletes depth-first: files first, then subfolders by recursion, then path itself, so each
	 * directory is already empty when its own delete runs. The results of the individual deletes
	 * are ignored; the returned value only reports whether path still exists, so it is also true
	 * when path never existed.
	 */
	public static boolean deleteFolder(File path){

    	File[] files = path.listFiles();
    	int i = 0;
    	if(files != null){
    		i = files.length;
    	}
    	if(i > 0){
    		for(int j=0; j<i; j++){
    			if(files[j].isFile()){
    				files[j].delete();
    			}else{
    				deleteFolder(files[j]);
    			}
    		}
    	}
    	// Also reached when path is a plain file: listFiles then returns null, i stays 0, and the
    	// file itself is deleted here.
    	path.delete();
	    
	    return !path.exists();
	}
	
	/**
	 * Copies the tree under CertPath.certpath into the folder from CertPath.getCertpathInternal.
	 * The destination and its parents are made first, because copy only creates subfolders.
	 */
	public static void filesCopy(Context mContext) {
		
		File srcDir = new File(CertPath.certpath);
		File dstDir = new File(CertPath.getCertpathInternal(mContext));
		
		if(!dstDir.exists()) dstDir.mkdirs();
		
		copy(srcDir, dstDir);
		
	}
	
	/**
	 * Same copy from CertPath.certpath, but into the folder named by credDir.
	 */
	public static void filesCopy(String credDir) {
		
		File srcDir = new File(CertPath.certpath);
		File dstDir = new File(credDir);
		
		if(!dstDir.exists()) dstDir.mkdirs();
		
		copy(srcDir, dstDir);
		
	}
	
	/**
	 * General form of the copy, with both folders given as path strings.
	 */
	public static void filesCopy(String src, String dst) {
		
		File srcDir = new File(src);
		File dstDir = new File(dst);
		
		if(!dstDir.exists()) dstDir.mkdirs();
		
		copy(srcDir, dstDir);
		
	}
	
	/**
	 * Joins the names of the set bits with separator; bit i maps to the i-th of nine const_ names,
	 * so setting bits 0 and 2 gives name0 + separator + name2. The trim removes one character,
	 * which is the whole separator only if the separator is one character long. A set bit past
	 * index 8 throws ArrayIndexOutOfBoundsException.
	 */
	public static String getKeyUsage(boolean[] keyUsage) {
		String[] KeyUsageDef = {const_.S1(582), const_.S1(583), const_.S1(584), const_.S1(585), const_.S1(586), const_.S1(587),
				const_.S1(588), const_.S1(589), const_.S1(590)};
		String separator = const_.S1(591);
		
		String keyUsStr = "";
		
		for(int i = 0; i < keyUsage.length; i++) {
			if(keyUsage[i]) {
				keyUsStr += KeyUsageDef[i] + separator;
			}
		}
		
		if(keyUsStr.endsWith(separator)) {
			keyUsStr = keyUsStr.substring(0, keyUsStr.length()-1);
		}
		
		return keyUsStr;
	}
	

	/**
	 * Parses a 14-digit yyyyMMddHHmmss string and re-formats it with the pattern from
	 * const_.S1(580). A ParseException is swallowed, so date stays null when it reaches format.
	 */
	public static String getDate(String layout) {
		Date date = null;
		
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
			date = dateFormat.parse(layout);
		} catch(ParseException e) {
			
		}
		
		return new SimpleDateFormat(const_.S1(580)).format(date);
		
		
	}
	
	
	/**
	 * Reads the first eight characters as year, month and day and builds a Korean "valid until"
	 * label from them. Null input, or input shorter than eight characters, makes substring throw,
	 * and the method returns the empty string.
	 */
	public static String getLastDate(String layout) {
		String useTerm = "";
		
		try {
			useTerm = layout.substring(0, 4) + "년" + layout.substring(4, 6) + "월" + layout.substring(6, 8)
					+ "일 까지 유효함";
		} catch(Exception e) {
			
		}
		
		return useTerm;
	}
	
	/**
	 * Keeps the first ten characters; null input or a shorter period returns the empty string.
	 */
	public static String getDateString(String period) {
		try {
			return period.substring(0, 10);
		} catch(Exception e) {
			return "";
		}
	}
	
	/**
	 * Lower-cases issuerOU and returns the label paired with the first of seven const_ substrings
	 * it contains, tested in order; it returns the empty string when none match. Only lower-case
	 * needles can match the lowered text, and a null issuerOU throws.
	 */
	public static String getCertOrg(String issuerOU) {
		String CA = "";
		
		if(issuerOU.toLowerCase().indexOf(const_.S1(565)) > -1) {
			CA = const_.S1(566);
		}
		else if(issuerOU.toLowerCase().indexOf(const_.S1(567)) > -1) {
			CA = const_.S1(568);
		}
		else if(issuerOU.toLowerCase().indexOf(const_.S1(569)) > -1) {
			CA = const_.S1(570);
		}
		else if(issuerOU.toLowerCase().indexOf(const_.S1(571)) > -1) {
			CA = const_.S1(572);
		} 
		else if(issuerOU.toLowerCase().indexOf(const_.S1(573)) > -1) {
			CA = const_.S1(574);
		}
		else if(issuerOU.toLowerCase().indexOf(const_.S1(575)) > -1) {
			CA = const_.S1(576);
		}
		else if(issuerOU.toLowerCase().indexOf(const_.S1(577)) > -1) {
			CA = const_.S1(578);
		}
		return CA;
	}
	
	/**
	 * Maps an exact policy string to a label. Each branch groups the const_ strings that share one
	 * label and branches are tested top to bottom, with const_.S1(657) as the result for anything
	 * unlisted. Matching is exact and case-sensitive, and a null policyStr throws.
	 */
	public static String getPolicyOidType(String policyStr) {
		String policyText;
		if (policyStr.equals(const_.S1(619)) || policyStr.equals(const_.S1(620)) || policyStr.equals(const_.S1(621))
				|| policyStr.equals(const_.S1(622)) || policyStr.equals(const_.S1(623)) || policyStr.equals(const_.S1(624))
				|| policyStr.equals(const_.S1(625))) {
			policyText = const_.S1(664);
		} else if (policyStr.equals(const_.S1(626)) || policyStr.equals(const_.S1(627)) || policyStr.equals(const_.S1(628))
				|| policyStr.equals(const_.S1(629)) || policyStr.equals(const_.S1(630)) || policyStr.equals(const_.S1(631))
				|| policyStr.equals(const_.S1(632))) {
			policyText = const_.S1(663);
		} else if (policyStr.equals(const_.S1(633)) || policyStr.equals(const_.S1(634)) || policyStr.equals(const_.S1(635))
				|| policyStr.equals(const_.S1(636))) {
			policyText = const_.S1(662);
		} else if (policyStr.equals(const_.S1(637)) || policyStr.equals(const_.S1(638)) || policyStr.equals(const_.S1(639))
				|| policyStr.equals(const_.S1(640))) {
			policyText = const_.S1(661);
		} else if (policyStr.equals(const_.S1(641)) || policyStr.equals(const_.S1(642)) || policyStr.equals(const_.S1(643))
				|| policyStr.equals(const_.S1(644)) || policyStr.equals(const_.S1(645))) {
			policyText = const_.S1(660);
		} else if (policyStr.equals(const_.S1(646))) {
			policyText = const_.S1(647);
		} else if (policyStr.equals(const_.S1(648)) || policyStr.equals(const_.S1(649)) || policyStr.equals(const_.S1(650))) {
			policyText = const_.S1(659);
		} else if (policyStr.equals(const_.S1(651))) {
			policyText = const_.S1(652);
		} else if (policyStr.equals(const_.S1(653)) || policyStr.equals(const_.S1(654))) {
			policyText = const_.S1(658);
		} else if (policyStr.equals(const_.S1(655))) {
			policyText = const_.S1(656);
		} else{
			policyText = const_.S1(657);
		}
		
		return policyText;
	}
	
	
	/**
	 * Prefixes dpoint with a fixed const_ string; the two helpers below do the same with their own
	 * prefixes.
	 */
	public static String getCrlDPString(String dpoint) {
		String URI = "";
		URI = const_.S1(579)+dpoint;
		return URI;
	}
	
	public static String getPolicyString(String pstring) {
		String URI = "";
		URI = const_.S1(665)+pstring;
		return URI;
	}
	
	public static String getAuthorityInfoAccessString(String string) {
		String URI = "";
		URI = const_.S1(564)+string;
		return URI;
	}

	
	/**
	 * Returns the text between a start marker and const_.S1(593). The start marker is
	 * const_.S1(592) when subject begins with it, otherwise "cn="; the +3 skips a marker three
	 * characters long. When the end marker is missing or lies before the start, substring throws
	 * and the result is the empty string.
	 */
	public static String getName(String subject) {
		String name;
		try {
			name = "";
			if (subject.startsWith(const_.S1(592)))
				name = subject.substring(subject.indexOf(const_.S1(592)) + 3,
						subject.indexOf(const_.S1(593)));
			else
				name = subject.substring(subject.indexOf("cn=") + 3,
						subject.indexOf(const_.S1(593)));

		} catch (Exception e) {
			name = "";
		}
		return name;
	}
	
	/**
	 * Uses the same first-match scan as getCertOrg over seven other const_ substrings, but an
	 * issuer that matches none gets const_.S1(608) instead of the empty string.
	 */
	public static String getOrgName(String issuerOU) {
		String CA;
		
		if(issuerOU.toLowerCase().indexOf(const_.S1(594)) > -1) {
			CA = const_.S1(595);
		}
		else if(issuerOU.toLowerCase().indexOf(const_.S1(596)) > -1) {
			CA = const_.S1(597);
		}
		else if(issuerOU.toLowerCase().indexOf(const_.S1(598)) > -1) {
			CA = const_.S1(599);
		}
		else if(issuerOU.toLowerCase().indexOf(const_.S1(600)) > -1) {
			CA = const_.S1(601);
		}
		else if(issuerOU.toLowerCase().indexOf(const_.S1(602)) > -1) {
			CA = const_.S1(603);
		}
		else if(issuerOU.toLowerCase().indexOf(const_.S1(604)) > -1) {
			CA = const_.S1(605);
		}
		else if(issuerOU.toLowerCase().indexOf(const_.S1(606)) > -1) {
			CA = const_.S1(607);
		}
		else {
			CA = const_.S1(608);
		}
			
		return CA;
	}
	
	public static boolean isKICACert(String issuerOU)
	{
		
		if(issuerOU.toLowerCase().indexOf(const_.S1(669)) > -1) {
			return true;
		}
		else {
			return false;
		}
	}
	

	
	
	/**
	 * Returns everything after the first separator, skipping exactly one character, or the whole
	 * message unchanged when the separator is absent.
	 */
	public static String getIssueErrorMsg(String referenceMessage) {
		String separator = const_.S1(581);
		if(referenceMessage.indexOf(separator) > -1) {
			return referenceMessage.substring(referenceMessage.indexOf(separator) + 1);
		} else {
			return referenceMessage;
		}
	}
	
	/**
	 * Writes each entry as key, const_.S1(668), value, const_.S1(667). The value under the key
	 * equal to const_.S1(666) is cast to a byte array and written as hex. Entries come in
	 * Hashtable key-set order, which is not insertion order.
	 */
	public static String getSubjectAltNameString(Hashtable altname) {
		String content = "";
		
		for (Object key : altname.keySet()) {
			if(key.equals(const_.S1(666))) {
				content += key + const_.S1(668) + Hex.toHexString((byte[])altname.get(key)) + const_.S1(667);
			} else
				content += key + const_.S1(668) + altname.get(key) + const_.S1(667);
		} 
		
		return content;

	}
	
	/**
	 * Puts signCert.der and signPri.key from certPath into slot 0 and, when kmCert.der exists,
	 * kmCert.der and kmPri.key into slot 1, then encodes the PKCS#12. passwd is used both to read
	 * the keys and to encode the result. The public-key algorithm of the signing certificate picks
	 * the NPKI or GPKI factories for both pairs. Returns null when anything throws.
	 */
	public static byte[] getP12Bytes(String certPath, String passwd) {
       String kmCertPath;
        byte[] p12Bytes = null;
        
        byte[] signCertBytes;
        SGCertificate signCert;
        SGPrivateKey signPri;
        String signPriPath;
        String kmPriPath;
       
        String signAlgormName;
        String npkiAlgorithm = const_.S1(609);
        
        kmCertType = false;
        SGPKCS12 p12;
        
        try {
            //---------------------------------------------------
            // 전자서명용 인증서 파일 및 개인키 획득
            signAlgormName = new NPKICertificate(SGFile.readBytes(certPath+"/signCert.der")).getX509Certificate().getPublicKey().getAlgorithm();
            
            signCertBytes = SGFile.readBytes(certPath+"/signCert.der");
            signPriPath = certPath+"/signPri.key";
            //---------------------------------------------------
            // 암호화용 인증서 파일 및 개인키 획득
           
            kmCertPath = certPath+"/kmCert.der";
            kmPriPath = certPath+"/kmPri.key";
            
            //----------------------------------------------------
            // PKCS#12 객체 생성
            p12 = new SGPKCS12();
            
            
            //----------------------------------------------------
            // 전자서명용 인증서 정보 셋팅
            if(signAlgormName.equals(npkiAlgorithm)) {
                signCert = SGCertificateFactory.getInstance(const_.S1(610)).generateCertificate(signCertBytes);
                signPri = SGKeyFactory.getInstance(const_.S1(610)).generatePrivate(SGKeySpecFactory.getInstance().getNPKIPrivateKeySpec(0, signPriPath, passwd));
            } else {
                signCert = SGCertificateFactory.getInstance(const_.S1(611)).generateCertificate(signCertBytes);
                signPri = SGKeyFactory.getInstance(const_.S1(611)).generatePrivate(SGKeySpecFactory.getInstance().getGPKIPrivateKeySpec(0, signPriPath, passwd));
            }
            
            // Slot 0 holds the signing pair; slot 1 is filled below only if kmCert.der is present.
            p12.setCertificate(0, signCert, signPri);
            //----------------------------------------------------
            
         //----------------------------------------------------
            // 암호화용 인증서 정보 셋팅
            if(new File(kmCertPath).exists()) {
                try {
                    signCertBytes = SGFile.readBytes(kmCertPath);

                    if(signAlgormName.equals(npkiAlgorithm)) {
                        signCert = SGCertificateFactory.getInstance(const_.S1(610)).generateCertificate(signCertBytes);
                        signPri = SGKeyFactory.getInstance(const_.S1(610)).generatePrivate(SGKeySpecFactory.getInstance().getNPKIPrivateKeySpec(1, kmPriPath, passwd));
                    } else {
                        signCert = SGCertificateFactory.getInstance(const_.S1(611)).generateCertificate(signCertBytes);
                        signPri = SGKeyFactory.getInstance(const_.S1(611)).generatePrivate(SGKeySpecFactory.getInstance().getGPKIPrivateKeySpec(1, kmPriPath, passwd));
                    }
                    p12.setCertificate(1, signCert, signPri);
                    
                } catch(Exception e) {
                	// A second pair that is present but fails to load aborts the whole export and
                	// is reported through kmCertType, unlike in getP12BytesKmOptional.
                	kmCertType = true;
                	e.printStackTrace();
                	return null;
                }
            }
            //----------------------------------------------------
            // P12 생성
            p12Bytes = p12.encode(passwd);
           
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return p12Bytes;
    }
	
	/**
	 * Packs the same pairs as getP12Bytes, with file suffixes and providers from const_, in three
	 * stages. A failure on the signing pair returns null. A failure on the second pair is only
	 * printed, so the result carries the signing pair alone. An encode failure also returns null.
	 * kmCertType is left untouched.
	 */
	public static byte[] getP12BytesKmOptional(String certPath, String passwd) {
		String signAlgormName = null;
		String npkiAlgorithm = const_.S1(612);
		String npkiProvider = const_.S1(613);
		String gpkiProvider = const_.S1(614);
		
		String signCertPath = certPath + const_.S1(615);
		String signPriPath = certPath + const_.S1(616);
		String kmCertPath = certPath + const_.S1(617);
		String kmPriPath = certPath + const_.S1(618);
		
		byte[] retBytes = null;
		
		SGPKCS12 p12 = null;
		
		try {
			p12 = new SGPKCS12();
			signAlgormName = new NPKICertificate(SGFile.readBytes(signCertPath)).getX509Certificate().getPublicKey().getAlgorithm();
			byte[] signCertBytes = SGFile.readBytes(signCertPath);
			
			SGCertificate signCert;
			SGPrivateKey signPri;
			if(signAlgormName.equals(npkiAlgorithm)) {
                signCert = SGCertificateFactory.getInstance(npkiProvider).generateCertificate(signCertBytes);
                signPri = SGKeyFactory.getInstance(npkiProvider).generatePrivate(SGKeySpecFactory.getInstance().getNPKIPrivateKeySpec(0, signPriPath, passwd));
            } else {
                signCert = SGCertificateFactory.getInstance(gpkiProvider).generateCertificate(signCertBytes);
                signPri = SGKeyFactory.getInstance(gpkiProvider).generatePrivate(SGKeySpecFactory.getInstance().getGPKIPrivateKeySpec(0, signPriPath, passwd));
            }
			
			p12.setCertificate(0, signCert, signPri);
			
			
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
		try {
			// signAlgormName is non-null here because the first stage returns on any failure.
			if(new File(kmCertPath).exists()) {
	            byte[] signCertBytes = SGFile.readBytes(kmCertPath);
	            
	            SGCertificate signCert;
	            SGPrivateKey signPri;
	            if(signAlgormName.equals(npkiAlgorithm)) {
	                signCert = SGCertificateFactory.getInstance(npkiProvider).generateCertificate(signCertBytes);
	                signPri = SGKeyFactory.getInstance(npkiProvider).generatePrivate(SGKeySpecFactory.getInstance().getNPKIPrivateKeySpec(1, kmPriPath, passwd));
	            } else {
	                signCert = SGCertificateFactory.getInstance(gpkiProvider).generateCertificate(signCertBytes);
	                signPri = SGKeyFactory.getInstance(gpkiProvider).generatePrivate(SGKeySpecFactory.getInstance().getGPKIPrivateKeySpec(1, kmPriPath, passwd));
	            }
	            p12.setCertificate(1, signCert, signPri);
	        }
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			retBytes = p12.encode(passwd);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return retBytes;
	}

}

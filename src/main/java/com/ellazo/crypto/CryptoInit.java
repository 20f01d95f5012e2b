/*
 * Performs one-time startup of the crypto library: SGAPI is initialized when the class loads, then
 * init loads the XML configuration, sets up logging, initializes the key store and logs product
 * header and trailer lines. The initialized flag makes later init calls return at once, and both
 * init overloads synchronize on the class.
 */
package com.ellazo.crypto;

import com.ellazo.crypto.config.ConfigException;
import com.ellazo.crypto.config.CryptoConfig;
import com.ellazo.crypto.config.GlobalProperties;
import com.ellazo.km.KMInit;
import com.ellazo.logging.Logger;
import com.ellazo.logging.LoggerFactory;
import com.sg.openews.api.SGAPI;
import com.sg.openews.api.exception.SGException;
import com.cyvinix.const_;

import java.io.File;
import java.io.IOException;

public class CryptoInit {
	static {
		SGAPI.init();
	}
	
	static String productName = const_.S1(697);	
	private static boolean initialized = false;
	
	private static Logger log = null;
	
	/**
	 * Tries a product-specific system property first, then falls back to a folder under the second
	 * property built from const_ strings plus productName. If neither property is set, it throws
	 * IllegalStateException.
	 */
	private static String getUserHomeDir() {
		String homePath = System.getProperties().getProperty(const_.S1(698) + productName + const_.S1(699));
		if (homePath != null) return homePath;	
		homePath = System.getProperties().getProperty(const_.S1(700));
		if (homePath != null) {
			return homePath + File.separator + const_.S1(701) + File.separator + productName;
		}
		else {
			throw new IllegalStateException(const_.S1(702));
		}
	}
	
	public static synchronized void init(String encryptedInfoFolderPath) throws IOException, ConfigException, SGException {
		// Uses conf/<productName>-config.xml, which loadConfigure resolves relative to the folder.
		init(encryptedInfoFolderPath, "conf" + File.separator + productName + "-config.xml");
	}
	
	/**
	 * Logging must be initialized before the logger is fetched, and the header print relies on
	 * log, so this order matters. The flag is set only after KMInit succeeds, so an exception from
	 * any earlier step leaves it false and a later call retries from the start.
	 */
	public static synchronized void init(String encryptedInfoFolderPath, String configFileName) throws IOException, ConfigException, SGException {
		if (initialized) {
			return;
		}
		
		// 1. CryptoConfig를 읽어온다.
		CryptoConfig config = loadConfigure(encryptedInfoFolderPath, configFileName);		
		
		// 2. LoggerFactory에 Log Configuration을 전달하여 LoggerFactory를 초기화 한다.
		LoggerFactory.getInstance().init(config.getLoggerInfo().getLoggerConfig());
		
		// 3. 내부적으로 사용할 log객체를 얻어온다.
		log = LoggerFactory.getInstance().getLogger(CryptoInit.class);
		
		// 4. 제품정보 헤더를 출력한다.
		printProductInfoHeader();
		
		// 5. KM 저장소에 대한 초기화작업을 수행한다.
		KMInit.initStore(config);
		
		// 6. 초기화 완료 여부를 나타내는 플래그 변수를 셋팅한다.
		initialized = true;
		
		// 7. 제품정보 테일러를 출력한다.
		printProductInfoTailer();
	}
	
	/**
	 * A null or empty folder falls back to the product home directory, which also becomes the
	 * home.dir variable. Any failure, including an IllegalStateException from the home lookup, is
	 * printed and rethrown as an IOException carrying the original exception's text.
	 */
	private static CryptoConfig loadConfigure(String encryptedInfoFolderPath, String configFileName) throws IOException {
		try {	
			// 1. 경로가 비어 있으면 제품 홈 디렉토리를 사용한다.
			if (encryptedInfoFolderPath == null || encryptedInfoFolderPath.length() < 1) {
				encryptedInfoFolderPath = getUserHomeDir();			
			}
			
			// 2. 제품 홈 디렉토리를 환경변수에 설정한다. 
			GlobalProperties.getInstance().setVariable("home.dir", encryptedInfoFolderPath);
			
			// 3. config 파일명을 보완하여 읽어들일 파일의 전체패스를 구한다.
			System.out.println("=== CryptoConfig.path: " + encryptedInfoFolderPath + File.separator + configFileName);
			
			return CryptoConfig.getInstance(encryptedInfoFolderPath + File.separator + configFileName);
					
		} catch (Exception e) {
			e.printStackTrace();		
			throw new IOException(e.toString());
		}
	} 
	
	private static void printProductInfoHeader() {			
		StringBuffer strBufHeader = new StringBuffer(const_.S1(703))
		                      .append(const_.S1(704))
		                      .append(const_.S1(705))
		                      .append(const_.S1(706));
	    log.info(strBufHeader.toString());
	}		
	
	/**
	 * Places the SGAPI version and update date between const_ strings.
	 */
	private static void printProductInfoTailer() {
		StringBuffer strBufTailer = new StringBuffer(const_.S1(707));
		strBufTailer.append(const_.S1(708));
		String msg = const_.S1(709) + SGAPI.getVersion() + const_.S1(710) + SGAPI.getUpdateDate() + const_.S1(707);
		strBufTailer.append(msg)
					.append(const_.S1(708));
		log.info(strBufTailer.toString());
	}
}

package com.ellazo.crypto.config;

import com.cyvinix.StringTable;

/**
 * Process-wide singleton that delegates every call to the CryptoConfig instance.
 */
public class SGCryptoConfig {
	/**
	 * 자기 자신 싱글톤 인스턴스
	 */
	private static SGCryptoConfig instance;
	/**
	 * CryptoConfig 래퍼 인스턴스
	 */
	private CryptoConfig wrapper = null;
	
	private SGCryptoConfig() {
		wrapper = CryptoConfig.getInstance();
		// Fails here rather than keeping a null wrapper, so getProperty and refresh never see a
		// null.
		if (wrapper == null)
			throw new IllegalStateException(StringTable.get( 820 ));
	}
	/**
	 * 자기 자신 싱글톤 인스턴스 생성
	 */
	public static synchronized SGCryptoConfig getInstance() {
		// Lazy creation under the class lock. If the constructor throws, instance stays null and
		// the next call retries.
		if (instance == null) {
			instance = new SGCryptoConfig();
		}
		return instance;
	}
	/**
	 * \<config\> 하위에서 특정 노드를 얻어온다.
	 * 
	 * @param elementName 얻고자 하는 \<config\> 하위 노드 이름
	 * @return 문자열로 정의된 노드
	 */
	public String getProperty(String elementName) {
		return wrapper.getProperty(elementName);
	}
	/**
	 * 설정 정보가 변경된 경우에 다시 적용하는 메소드
	 */
	public synchronized void refresh() throws Exception {
		wrapper.refresh();
	}
}

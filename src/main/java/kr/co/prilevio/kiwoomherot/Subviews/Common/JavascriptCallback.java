package kr.co.prilevio.kiwoomherot.Subviews.Common;

/**
 * Key Generator Interface
 * 
 */
public interface JavascriptCallback {
	/**
	 * key 값을 항당
	 * @param key
	 */
	void setKey(final String key);
	
	/**
	 * 본인 인증이 완료
	 * @param ci
	 */
	void registerComplete(final String ci);
}

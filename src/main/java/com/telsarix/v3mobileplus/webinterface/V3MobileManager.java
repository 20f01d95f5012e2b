/*
 * Checks and decrypts a timestamped JSON result (code, typed value, key version), and encrypts
 * strings with a versioned seed key. It works the same way as the root checker class but uses its
 * own constant table entries. The three public result getters differ only in the JSON field name
 * they pass to getDataResult. The private helpers are called in a fixed order: timestamp parsing,
 * expiry check, error-code passthrough, decryption, then code normalization. The singleton is
 * created on first use, and its key map is written only in the constructor.
 */
package com.telsarix.v3mobileplus.webinterface;

import com.telsarix.v3mobileplus.interfaces.parser.Base64;
import com.telsarix.v3mobileplus.interfaces.parser.json.JSONObject;
import com.cyvinix.const_;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public class V3MobileManager {

	private final String ITEM_VR = const_.S1(495);
	private final String ITEM_RC = const_.S1(496);
	private final String ITEM_TI = const_.S1(497);
	private final String ITEM_DI = const_.S1(498);
	private final String ITEM_CV = const_.S1(499);

	private static class LazyHolder {
		private static final V3MobileManager INSTANCE = new V3MobileManager();
	}

	public static V3MobileManager getInstance() {
		return LazyHolder.INSTANCE;
	}

	private V3MobileManager() {
		// Only version 1 is registered, so getEncString and decryption succeed only for the
		// version that getCryptoKeyVersion reports.
		mKeySetMap.put(1,  const_.S1(500));

	}

	private long getTimeStampFromDateString(String dateString)
	{
		// Callers treat the returned 0 as "unparsable", so a parse exception turns into a
		// data-error response, not a thrown exception.
		long result = 0;
		try {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH:mm", Locale.KOREA);  
			Date date = formatter.parse(dateString);

			Timestamp timestampTime = new Timestamp(date.getTime()); 
			result = timestampTime.getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	private ConcurrentHashMap<Integer, String> mKeySetMap = new ConcurrentHashMap<Integer, String>();

	private String getVerifyResult(String decValue)
	{
		String result = decValue;

		// Decoded codes are mapped onto two canonical results. An unmatched code is returned
		// unchanged, so the caller can still see it.
		if ( const_.S1(509).equals(decValue) || const_.S1(511).equals(decValue))
			result =  const_.S1(513);
		else if ( const_.S1(512).equals(decValue) || const_.S1(510).equals(decValue))
			result =  const_.S1(510);
		
		return result;
	}

	private String decItemAndCheckTime(String encValue, int cryptoKeyVersion)
	{
		String time = null;
		try 
		{ 		
			String hashKeySeedStr = mKeySetMap.get(cryptoKeyVersion);
			if (null != hashKeySeedStr) {

				TelsaRixSecuritySeed seed = new TelsaRixSecuritySeed(new String(Base64.decode(hashKeySeedStr, Base64.NO_WRAP))); 		
				// The stored seed is Base64-decoded into the password string, and the input is
				// Base64-decoded before decryption. The decrypted text is trimmed before it is
				// split.
				time = new String(seed.decrypt(Base64.decode(encValue, Base64.NO_WRAP))).trim();				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		String result = null;
		try {
			if (time != null) {
				// The expected plaintext is "result;extra", and only the result part is kept. A
				// count of parts other than two gives "-7", and a failed or skipped decryption
				// gives "-5".
				String[] timeData = time.split(";");
				if( timeData.length == 2 ) {
					result = timeData[0];
				}
				else {
					result = "-7";
				}
			}
			else {
				result = "-5";
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = const_.S1(501);
		}
		return result;
	}

	private String getDataResult(String dataType, String data, String timeData, int limitTime)
	{
		String result = null;
		
		String UNSUPPORT_STRING = const_.S1(502);
		String PARAMETER_ERROR = const_.S1(503);
		String EXPRIE_TIME = const_.S1(504);
		String DATA_ERROR = const_.S1(505);
		String ERROR = const_.S1(506);
		String CRYPTO_VERSION_KEY_STRING = const_.S1(507);
		String CODE_KEY_STRING = const_.S1(508);
		
		try {

			long timeStamp = getTimeStampFromDateString(timeData);
			if( timeStamp == 0 ) {
				JSONObject errorData = new JSONObject();
				errorData.put(CODE_KEY_STRING, DATA_ERROR);
				errorData.put(dataType, DATA_ERROR);
				errorData.put(CRYPTO_VERSION_KEY_STRING, -1);
				return errorData.toString();
			}
			// With limitTime 0 or 1441, the one-hour default applies. With limitTime 5, the window
			// is 300,000 ms, and a timestamp older than that returns the expiry object.
			long diffTime = 1000*60*60;
			if (limitTime >= 1 && limitTime <= 24*60) {
				diffTime = limitTime*60*1000;
			}
			if (System.currentTimeMillis() - timeStamp > diffTime) {
				JSONObject errorData = new JSONObject();
				errorData.put(CODE_KEY_STRING, EXPRIE_TIME);
				errorData.put(dataType, EXPRIE_TIME);
				errorData.put(CRYPTO_VERSION_KEY_STRING, -1);
				return errorData.toString();
			}

			JSONObject originResult = new JSONObject(data.trim());

			String code = originResult.getString(CODE_KEY_STRING);
			String value = originResult.getString(dataType);
			// The version used for decryption comes from the payload itself, not from
			// getCryptoKeyVersion.
			int cryptoVerionNumber = originResult.getInt(CRYPTO_VERSION_KEY_STRING);
			if (code == null || code.isEmpty() || value == null || value.isEmpty())
			{
				JSONObject errorData = new JSONObject();
				errorData.put(CODE_KEY_STRING, ERROR);
				errorData.put(dataType, ERROR);
				errorData.put(CRYPTO_VERSION_KEY_STRING, -1);
				return errorData.toString();

			}
			
			// If the code is one of these error codes, it was sent unencrypted and the original
			// JSON is returned as is.
			if(code.contentEquals(PARAMETER_ERROR) || code.contentEquals(UNSUPPORT_STRING) || code.contentEquals("-2010") || 
					code.contentEquals(PARAMETER_ERROR) || code.contentEquals(UNSUPPORT_STRING) || code.contentEquals("-3") 
					|| code.contentEquals("-9") || code.contentEquals("-10") || code.contentEquals("-11")
					|| code.contentEquals("-12") || code.contentEquals("-13")) 
			{
				return originResult.toString();
			}
				

			String decItem = decItemAndCheckTime(code, cryptoVerionNumber);
			if( decItem == null ) {
				return result;
			}

			String decValue = decItemAndCheckTime(value, cryptoVerionNumber);
			if( decValue == null ) {
				return result;
			}

			JSONObject resultObject = new JSONObject();
			// The response keeps the input's field names, but holds the normalized code, the
			// decrypted value and the payload's key version.
			resultObject.put(CODE_KEY_STRING, getVerifyResult(decItem)); //verify result
			resultObject.put(dataType, decValue); //rooting result
			resultObject.put(CRYPTO_VERSION_KEY_STRING, cryptoVerionNumber);
			result = resultObject.toString();

		} catch (Exception e) {
			e.printStackTrace();
			// Any failure above ends here with the generic error object. If building that object
			// fails too, null is returned.
			try
			{
				// 오류 발생에 대한 json 데이터 생성
				JSONObject errorData = new JSONObject();
				errorData.put(CODE_KEY_STRING, ERROR);
				errorData.put(dataType, ERROR);
				errorData.put(CRYPTO_VERSION_KEY_STRING, -1);
				result = errorData.toString();
			}
			catch (Exception e2) {
				e2.printStackTrace();
			}
		}
		return result;
	}

	public int getCryptoKeyVersion()
	{
		return 1;
	}

	public String getDeviceId(String rooting, String time, int limitTime)
	{
		return getDataResult(const_.S1(514), rooting, time, limitTime);
	}

	public String getEncString(String param, int version)
	{
		String result = null;
		String PARAMETER_ERROR = const_.S1(515);
		try 
		{ 		
			// An unknown version gives "-1" without any encryption. The output is Base64 without
			// line breaks, which is the form decItemAndCheckTime expects as input.
			String hashKeySeedStr = mKeySetMap.get(version);
			if (null != hashKeySeedStr) {

				TelsaRixSecuritySeed seed = new TelsaRixSecuritySeed(new String(Base64.decode(hashKeySeedStr, Base64.NO_WRAP))); 		
				byte[] enc = seed.encrypt(param.getBytes());			
				result = new String(Base64.encode(enc, Base64.NO_WRAP)).trim();
			} else {
				result = "-1";
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = PARAMETER_ERROR;
		}
		return result;
	}

	public String getRootCheckerResult(String rooting, String time, int limitTime)
	{
		return getDataResult(const_.S1(516), rooting, time, limitTime);
	}

	public String getThreatAppResult(String rooting, String time, int limitTime)
	{
		return getDataResult(const_.S1(517), rooting, time, limitTime);
	}

}

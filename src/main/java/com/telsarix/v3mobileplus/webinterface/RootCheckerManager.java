/*
 * Checks and decrypts a JSON result that holds a code, a typed value and a key version, and that
 * comes with a minute-precision timestamp. It also encrypts strings with the same versioned seed
 * key. Each public getter supplies a JSON field name and calls getDataResult. That method rejects
 * stale or unparsable timestamps and returns known error codes unchanged. Otherwise it decrypts
 * the code and the value through decItemAndCheckTime and normalizes the code with getVerifyResult.
 * Keys are kept in mKeySetMap by version and are filled once in the private constructor of the
 * lazy singleton.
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

public class RootCheckerManager {

	private final String ITEM_VR = const_.S1(472);
	private final String ITEM_RC = const_.S1(473);
	private final String ITEM_TI = const_.S1(474);
	private final String ITEM_DI = const_.S1(475);
	private final String ITEM_CV = const_.S1(476);

	private static class LazyHolder {
		private static final RootCheckerManager INSTANCE = new RootCheckerManager();
	}

	public static RootCheckerManager getInstance() {
		return LazyHolder.INSTANCE;
	}

	private RootCheckerManager() {
		// Field initializers run before this body even though mKeySetMap is declared further down,
		// so the map already exists here. Version 1 is the only entry, and it matches what
		// getCryptoKeyVersion returns.
		mKeySetMap.put(1,  const_.S1(477));
	}

	private long getTimeStampFromDateString(String dateString)
	{
		// Zero is also the failure marker that getDataResult checks for, and it is what is
		// returned when parsing throws.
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

		// Each of two pairs of decoded codes collapses to one value. Anything else passes through
		// unchanged, including the "-5" and "-7" markers.
		if (const_.S1(486).equals(decValue) || const_.S1(488).equals(decValue))
			result =  const_.S1(490);
		else if (const_.S1(489).equals(decValue) || const_.S1(487).equals(decValue))
			result =  const_.S1(487);
		return result;
	}

	private String decItemAndCheckTime(String encValue, int cryptoKeyVersion)
	{
		String time = null;
		try 
		{ 		
			// A version with no entry leaves time null, and so does a decryption exception; both
			// end up as "-5".
			String hashKeySeedStr = mKeySetMap.get(cryptoKeyVersion);
			if (null != hashKeySeedStr) {

				TelsaRixSecuritySeed seed = new TelsaRixSecuritySeed(new String(Base64.decode(hashKeySeedStr, Base64.NO_WRAP))); 		
				time = new String(seed.decrypt(Base64.decode(encValue, Base64.NO_WRAP))).trim();				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		String result = null;
		try {
			if (time != null) {
				// The plaintext must split on ';' into exactly two parts, and only the first part
				// is kept. For example, "abc;xyz" gives "abc", while "abc" or "a;b;c" gives "-7".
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
			result = const_.S1(478);
		}
		return result;
	}

	private String getDataResult(String dataType, String data, String timeData, int limitTime)
	{
		String result = null;
		String UNSUPPORT_STRING = const_.S1(479);
		String PARAMETER_ERROR = const_.S1(480);
		String EXPRIE_TIME = const_.S1(481);
		String DATA_ERROR = const_.S1(482);
		String ERROR = const_.S1(483);
		String CRYPTO_VERSION_KEY_STRING = const_.S1(484);
		String CODE_KEY_STRING = const_.S1(485);

		try {

			long timeStamp = getTimeStampFromDateString(timeData);
			if( timeStamp == 0 ) {
				JSONObject errorData = new JSONObject();
				errorData.put(CODE_KEY_STRING, DATA_ERROR);
				errorData.put(dataType, DATA_ERROR);
				errorData.put(CRYPTO_VERSION_KEY_STRING, -1);
				return errorData.toString();
			}
			// The window defaults to one hour (3,600,000 ms). A limitTime from 1 to 1440 minutes
			// overrides it: 30 gives 1,800,000 ms, and 1440 gives 86,400,000, which still fits in
			// an int.
			long diffTime = 1000*60*60;
			if (limitTime >= 1 && limitTime <= 24*60) {
				diffTime = limitTime*60*1000;
			}
			// A timestamp later than now gives a negative difference, so it passes this check.
			if (System.currentTimeMillis() - timeStamp > diffTime) {
				JSONObject errorData = new JSONObject();
				errorData.put(CODE_KEY_STRING, EXPRIE_TIME);
				errorData.put(dataType, EXPRIE_TIME);
				errorData.put(CRYPTO_VERSION_KEY_STRING, -1);
				return errorData.toString();
			}

			// A parse or lookup failure here throws into the catch below, which builds the generic
			// error object.
			JSONObject originResult = new JSONObject(data.trim());

			String code = originResult.getString(CODE_KEY_STRING);
			String value = originResult.getString(dataType);
			int cryptoVerionNumber = originResult.getInt(CRYPTO_VERSION_KEY_STRING);
			if (code == null || code.isEmpty() || value == null || value.isEmpty())
			{
				JSONObject errorData = new JSONObject();
				errorData.put(CODE_KEY_STRING, ERROR);
				errorData.put(dataType, ERROR);
				errorData.put(CRYPTO_VERSION_KEY_STRING, -1);
				return errorData.toString();
			}

			// These codes are plain, unencrypted error codes, so the parsed input is returned as
			// it is and no decryption is tried.
			if(code.contentEquals(PARAMETER_ERROR) || code.contentEquals(UNSUPPORT_STRING) || code.contentEquals("-2010") || 
					code.contentEquals(PARAMETER_ERROR) || code.contentEquals(UNSUPPORT_STRING) || code.contentEquals("-3") 
					|| code.contentEquals("-9") || code.contentEquals("-10") || code.contentEquals("-11")
					|| code.contentEquals("-12") || code.contentEquals("-13")) 
			{
				return originResult.toString();
			}

			// Both fields are decrypted with the version read from the same JSON. An unregistered
			// version therefore makes each field "-5" instead of an error object.
			String decItem = decItemAndCheckTime(code, cryptoVerionNumber);
			if( decItem == null ) {
				return result;
			}

			String decValue = decItemAndCheckTime(value, cryptoVerionNumber);
			if( decValue == null ) {
				return result;
			}

			JSONObject resultObject = new JSONObject();
			resultObject.put(CODE_KEY_STRING, getVerifyResult(decItem)); //verify result
			resultObject.put(dataType, decValue); //rooting result
			resultObject.put(CRYPTO_VERSION_KEY_STRING, cryptoVerionNumber);
			result = resultObject.toString();

		} catch (Exception e) {
			e.printStackTrace();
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
		return getDataResult(const_.S1(491), rooting, time, limitTime);
	}

	public String getEncString(String param, int version)
	{
		String result = null;
		String PARAMETER_ERROR = const_.S1(492);
		try 
		{ 		
			// This uses the same key lookup and Base64 handling as decItemAndCheckTime, so text
			// encrypted here with version 1 can be decrypted there. An unknown version returns
			// "-1", and an exception returns the PARAMETER_ERROR constant.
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
		return getDataResult(const_.S1(493), rooting, time, limitTime);
	}

	public String getThreatAppResult(String rooting, String time, int limitTime)
	{
		return getDataResult(const_.S1(494), rooting, time, limitTime);
	}
}

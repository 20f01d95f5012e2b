/*
 * Reads device and subscriber identifiers (Android ID, telephony IDs, serial number, Wi-Fi MAC)
 * and returns each one either raw or as an upper-case hex SHA-1 digest, and also builds an HMAC
 * over caller data. Most getters read one source, throw KSDException with that identifier's
 * negative code when the value is null or empty, and otherwise hash it with the shared KSDSha1 and
 * KSDHex.encodeUpper when hashing is asked for. The constructor sets the context, telephony
 * manager and digest that every getter uses. getWifiMac may switch Wi-Fi on through toggleWiFi to
 * get a MAC, and switches it off again only if it was disabled before.
 */
package com.dalleria.ksdevice;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.cyvinix.const_;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * 단말 정보를 수집하는 Class 
 *
 */
public class KSDevice{
	
	/**
	 * Codes carried by KSDException, one per identifier, so a caller can tell which value was
	 * missing from the code alone.
	 */
	public final static int KSD_ANDROIDID_IS_NULL   = -903; 
	public final static int KSD_ID_IS_NULL          = -901;
	public final static int KSD_IMEI_IS_NULL        = -904;
	public final static int KSD_IMSI_IS_NULL        = -905;
	public final static int KSD_PHONENO_IS_NULL     = -907;
	public final static int KSD_SERIALNO_IS_NULL    = -902;
	public final static int KSD_SIMSERIALNO_IS_NULL = -906;
	public final static int KSD_WIFIMAC_IS_NULL     = -908;
	
	public static final String version  = "1.0.6";

	private TelephonyManager tm;
	private KSDSha1 sha1;
	private Context context = null;
	
	/**
	 * 생성자
	 * @param context    application context
	 * @param svrSeed    unused
	 */
	public KSDevice(Context context, String svrSeed) {
		
		this.context = context;
		// Fetched once here; getIMEI, getIMSI, getPhoneNo and getSimSerialNo all read from this
		// manager.
		this.tm = (TelephonyManager) context.getSystemService(const_.S2(5662));
		this.sha1 = new KSDSha1();
	}
	
	/**
	 * Turns WiFi on if it is disabled and waits for a MAC address
	 */
	private void toggleWiFi()
	{
		WifiManager wifi = (WifiManager) context.getSystemService(const_.S2(5663));

		// Acts only when the state is exactly disabled; in the enabling or any other state it
		// returns at once without waiting.
		if (wifi.getWifiState() == WifiManager.WIFI_STATE_DISABLED) {
			wifi.setWifiEnabled(true);

			// Spins with no sleep or timeout until the connection info reports a MAC, so the
			// calling thread stays blocked until the platform supplies one.
			while (wifi.getConnectionInfo().getMacAddress() == null) {

			}
		}
	}
	
	/**
	 * Android ID
	 * 
	 * @return Android ID (SHA-1 hex when hashing)
	 * @throws KSDException 
	 */
	public String getAndroidId(boolean isHashing) throws KSDException {
		String devInfo = Settings.Secure.getString(context.getContentResolver(), const_.S2(5664));

		if( devInfo == null||devInfo.equals("") ){
			throw new KSDException(KSD_ANDROIDID_IS_NULL);
		}
		
	
		// Hashing digests the string's default-charset bytes, and each digest byte becomes two
		// upper-case hex digits with no separators.
		return isHashing ? KSDHex.encodeUpper(sha1.digest(devInfo.getBytes())) : devInfo;
	}

	
	/**
	 * IMEI
	 * 
	 * @return 단말의 IMEI
	 * @throws KSDException 
	 */
	public String getIMEI(boolean isHashing) throws KSDException {
		
		String eisDeviceID = tm.getDeviceId();

		if( eisDeviceID == null || eisDeviceID.equals("") ){
			throw new KSDException(KSD_IMEI_IS_NULL);
		}
	
		return isHashing ? KSDHex.encodeUpper(sha1.digest(eisDeviceID.getBytes())) : eisDeviceID;
	}
	
	/**
	 * IMSI
	 * 
	 * @return 단말의 IMSI
	 * @throws KSDException 
	 */
	public String getIMSI(boolean isHashing) throws KSDException {
		String eisSubscriberID = tm.getSubscriberId();
		if( eisSubscriberID == null || eisSubscriberID.equals("") ){
			throw new KSDException(KSD_IMSI_IS_NULL);
		}
	
		return isHashing ? KSDHex.encodeUpper(sha1.digest(eisSubscriberID.getBytes())) : eisSubscriberID;
	}
	
	/**
	 * 고유 ID
	 * @return 주어진 키로 계산된 HMAC 고유 ID
	 * @throws KSDException 
	 */
	public String getId(String vData, byte[] KEY) throws KSDException {

		String result = "";
		
		try {
			// Any exception here, including the NullPointerException from a null vData and the
			// empty-result throw inside this try, is caught below and rethrown as KSD_ID_IS_NULL,
			// so callers see one code for every failure.
			KSDHmacSha mac = new KSDHmacSha(KEY);
			mac.update(vData.getBytes());

			result = KSDHex.encodeUpper(mac.doFinal());

			
			// The hex string is empty only when doFinal returned zero bytes.
			if( result.equals("") ){
				throw new KSDException(KSD_ID_IS_NULL);
			}
		} catch( Exception ex ){
			throw new KSDException(KSD_ID_IS_NULL);
		}
		
		return result;
	}
	
	public String getPhoneNo(boolean isHashing) throws KSDException {
		String ePhoneNo        = tm.getLine1Number();

		if( ePhoneNo == null || ePhoneNo.equals("") ){
			throw new KSDException(KSD_PHONENO_IS_NULL);
		}
	
		return isHashing ? KSDHex.encodeUpper(sha1.digest(ePhoneNo.getBytes())) : ePhoneNo;
	}

	/**
	 * Serial NO
	 * 
	 * @return 단말의 Serial NO
	 * @throws KSDException 
	 */
	public String getSerialNo(boolean isHashing) throws KSDException {
		String eisSerialNO = "";

		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			try {
				// Below O the serial is read through the hidden SystemProperties.get by
				// reflection; any reflection failure is swallowed and leaves "", which the check
				// below turns into KSD_SERIALNO_IS_NULL.
				Class<?> c = Class.forName("android.os.SystemProperties");
				Method get = c.getMethod("get", new Class[]{String.class});
				eisSerialNO = (String) (get.invoke(c, "ro.serialno"));
			} catch(Exception e) {
			}

			if( eisSerialNO == null || eisSerialNO.equals("") ){
				throw new KSDException(KSD_SERIALNO_IS_NULL);
			}
		} else {
			eisSerialNO = Build.getSerial();

			// A serial equal to const_.S2(5665) is treated as missing, just like null or "".
			if( eisSerialNO == null || eisSerialNO.equals("") || eisSerialNO.equals(const_.S2(5665)) ){
				throw new KSDException(KSD_SERIALNO_IS_NULL);
			}
		}
	
		return isHashing ? KSDHex.encodeUpper(sha1.digest(eisSerialNO.getBytes())) : eisSerialNO;
	}
	
	/**
	 * SIM Serial No
	 * 
	 * @return 단말의 SIM Serial No
	 * @throws KSDException 
	 */
	public String getSimSerialNo(boolean isHashing) throws KSDException {
		String eisSimSerialNumber =  tm.getSimSerialNumber();

		if( eisSimSerialNumber == null || eisSimSerialNumber.equals("") ){
			throw new KSDException(KSD_SIMSERIALNO_IS_NULL);
		}
		
		return isHashing ? KSDHex.encodeUpper(sha1.digest(eisSimSerialNumber.getBytes())) : eisSimSerialNumber;
	}
	
	
	/**
	 * Wifi Mac   
	 * 
	 * @return 단말의 Wifi Mac
	 * @throws KSDException 
	 */
	public String getWifiMac(boolean isHashing) throws KSDException {
		String macAddress = "";

		WifiManager wifi = (WifiManager) context.getSystemService(const_.S2(5666));
		macAddress = wifi.getConnectionInfo().getMacAddress();

		// With no MAC, WiFi is turned on, the MAC is read again and WiFi is then turned off if it was turned on here.
		if( macAddress == null || macAddress.equals("") ){
			
			// The state is recorded before toggling so that Wi-Fi is switched back off only when
			// this call turned it on; if it was already on, it stays on.
			boolean wasDisabled = wifi.getWifiState() == WifiManager.WIFI_STATE_DISABLED;
			this.toggleWiFi();			

			// The MAC is read a second time after toggleWiFi returns, from a freshly fetched
			// manager.
			wifi = (WifiManager) context.getSystemService(const_.S2(5666));
		    macAddress = wifi.getConnectionInfo().getMacAddress();

			if (wasDisabled) {
				wifi.setWifiEnabled(false);
			}

			if( macAddress == null || macAddress.equals("") ){
				throw new KSDException(KSD_WIFIMAC_IS_NULL);
			}
			
		}
		
		return isHashing ? KSDHex.encodeUpper(sha1.digest(macAddress.getBytes())) : macAddress;

	}

	public String getWifiMacNew(boolean isHashing) throws KSDException {
		String macAddress;
		try{
			// Scans every interface and keeps only ones named wlan0, ignoring case; when none
			// exists, the value from const_.S2(5667) is returned or hashed without any error.
			List<NetworkInterface> interfaceList = Collections.list(NetworkInterface.getNetworkInterfaces());
			macAddress = const_.S2(5667);
			for(NetworkInterface intf:interfaceList){
				if(!intf.getName().equalsIgnoreCase("wlan0")){
					continue;
				}
				byte[] arrayBytesMac = intf.getHardwareAddress();
				if(arrayBytesMac == null){
					// This throw is inside the try, so the catch below rethrows it with the same
					// code.
					throw new KSDException(KSD_WIFIMAC_IS_NULL);
				}
				StringBuilder bufferMac = new StringBuilder();

				for (byte byteMac:arrayBytesMac) {
					// Each byte becomes two upper-case hex digits and a colon, e.g. bytes 0x02,
					// 0xAB give "02:AB:" before the trailing colon is removed.
					bufferMac.append(String.format("%02X:",byteMac));
				}

				// The length is zero only when the hardware address is an empty array, leaving ""
				// as the result.
				if (bufferMac.length() > 0) {
					bufferMac.deleteCharAt(bufferMac.length() - 1);
				}

				macAddress = bufferMac.toString();

			}
		}catch (Exception e){

			throw new KSDException(KSD_WIFIMAC_IS_NULL);
		}


		return isHashing ? KSDHex.encodeUpper(sha1.digest(macAddress.getBytes())) : macAddress;

	}


}

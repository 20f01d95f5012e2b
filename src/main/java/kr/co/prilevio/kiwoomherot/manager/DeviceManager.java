/*
 * Collects device identifiers once, from the constructor, and caches them in public fields that
 * the getters return. initValues fills each field from a WithSet helper that reads telephony,
 * Wi-Fi, network-interface, build or package-file data; failures are caught and give an empty or
 * fixed string. The advertising ID is first read from stored preferences and then refreshed on a
 * background task. When that ID changes, the hashed unique ID is recomputed and the new ID is
 * saved. On API 29 and up, getDeviceId returns that hashed unique ID instead of the telephony
 * device ID.
 */
package kr.co.prilevio.kiwoomherot.manager;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.cyvinix.const_;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;

import kr.co.prilevio.kiwoomherot.proto.App;
import kr.co.prilevio.kiwoomherot.proto.MainStartActivity;

import unnamed.NumberFormatter;
import unnamed.ViewUtil;
import unnamed.SettingsStore;

public class DeviceManager {

	public MainStartActivity mMainContext;
	public NumberFormatter mDataFormatter;

	public String mPhoneNumber = "", mMACAddress  = "", mDeviceId="", mLocalIp="", mName="";
	public byte[] mVersion = null;
	public String mSHA1 = "";
	public SettingsStore mGlobalData;
	/**
	 * Advertising ID, first taken from the stored preference and replaced in onPostExecute when
	 * the background lookup returns a different non-empty value.
	 */
	public String mADID; 
	/**
	 * SHA-1 hex of the Wi-Fi MAC (below API 29) or of the advertising or build-derived ID (API 29
	 * and up); recomputed whenever mADID changes.
	 */
	public String mUniqueIDMacAddress = "";
	 
	public DeviceManager(MainStartActivity _context)
	{
		this.mMainContext = _context;

		mDataFormatter = new NumberFormatter();

		// Needs App.getInstance() to be ready, because initValues reads the global settings store
		// from it.
		initValues();
	}

	/**
	 * Returns '\0' instead of throwing when the digit or radix is out of range; digits above 9 map
	 * to lowercase letters, e.g. forDigit(11, 16) gives 'b'.
	 */
	public static char forDigit(int digit, int radix) {
		if ((digit >= radix) || (digit < 0)) {
			return '\0';
		}
		if ((radix < 2) || (radix > 36)) {
			return '\0';
		}
		if (digit < 10) {
			return (char) ('0' + digit);
		}
		return (char) ('a' - 10 + digit);
	}
	
	public static String encode(byte[] raw, int upperCase, int space) {
		int n_lines = raw.length / 16;
		int max;
		StringBuffer result = new StringBuffer(256);
	
		// Uses <= so a trailing partial chunk is included; when the length is a multiple of 16,
		// the final pass has max 0 and appends nothing.
		for ( int line = 0; line <= n_lines; line++) {
	
			// an hexadecimal line represents 16 bytes of data.
			StringBuffer sb = new StringBuffer(83);
	
			// how many bytes here ? either 16 or the left.
			max = Math.min(16, raw.length - (line * 16));
	
			for ( int i = 0; i < max; i++) {
	
				// high nibble; the mask clears the sign propagation of the shift
				char c1 = forDigit((raw[(line * 16) + i] >> 4) & 0x0F, 16);
	
				// low nibble
				char c2 = forDigit(raw[(line * 16) + i] & 0x0F, 16);
				
				if(upperCase == 0) {
					sb.append(Character.toLowerCase(c1));
					sb.append(Character.toLowerCase(c2));
				}
				else {
					sb.append(Character.toUpperCase(c1));
					sb.append(Character.toUpperCase(c2));
				}
				
				// space separator wanted ?
				if ((space == 1) 
						// and not the last char on last line !
						&& (((line * 16) + i) != raw.length - 1)) {

					sb.append(const_.S5(12281));
				}
			}
			result.append(sb.toString());
		}
		return result.toString();
	}

	/**
	 * mADID must be loaded before getUniqueIDWifiMac runs, since on API 29 and up the unique ID is
	 * built from it; the async refresh started by getADID can later overwrite mUniqueIDMacAddress.
	 */
	private void initValues() {
		mGlobalData = App.getInstance().getGlobalData();
		mADID = mGlobalData.getViewPref(const_.S5(12293), "");
		
		// Only starts the background lookup and returns before any result exists.
		getADID();
		mPhoneNumber = getMyPhoneNumberWithSet();
		mMACAddress = getMACAddressWithSet();
		mDeviceId = getDeviceIdWithSet();
		mLocalIp = getLocalIpAddressWithSet();
		mName = getNameWithSet();
		mVersion = getVersionWithSet();
		mSHA1 = getPackageSHA1(); 

		mUniqueIDMacAddress = getUniqueIDWifiMac(true);
	}

	public String getPhoneNumber (boolean _isProcException) {
		String procNumber = "";
		if (mPhoneNumber != null && mPhoneNumber.length() >= 10)
			return mPhoneNumber;
		
		if (!mDeviceId.equals("") && mDeviceId.length() != 0) {
			procNumber = mDeviceId;
		}
		else if (mLocalIp != null && mLocalIp.length() > 0) {
			procNumber = mLocalIp;
		}
		else {
			return const_.S5(12296);
		}
		
		if (procNumber.length() > 15)
			procNumber = procNumber.substring(0, 15);

		return procNumber;
	}
	
	public String getMACAddress () {
		return this.mMACAddress;
	}

	/**
	 * On API 29 and up, returns the hashed unique ID instead of the cached telephony ID.
	 */
	public String getDeviceId () {
		if (Build.VERSION.SDK_INT >= 29) {
			return getUniqueIDMacAddress();
		}
		else {
			return this.mDeviceId;
		}
	}

	public String getSHA1 () {
		return this.mSHA1;
	}

	public String getName () {
		return this.mName;
	}
	
	public byte[] getVersion () {
		return mVersion;
	}
	
	public String getLocalIp () {
		return this.mLocalIp;
	}
	
	/**
	 * Turns Wi-Fi on only when it is disabled, then spins on the calling thread until connection
	 * info reports a non-null MAC.
	 */
	private void toggleWiFi() {
		WifiManager mWifiManager = (WifiManager) mMainContext.getSystemService(const_.S5(12295));  
		if (mWifiManager.getWifiState() == WifiManager.WIFI_STATE_DISABLED) {
			mWifiManager.setWifiEnabled(true);
			while (mWifiManager.getConnectionInfo().getMacAddress() == null) ;
	    }
	}
   
	/**
	 * If the MAC is empty, Wi-Fi is turned on briefly, the MAC is read again and the disabled
	 * state is restored. Colons are stripped, so "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF"; any
	 * exception gives "".
	 */
	private String getMACAddressWithSet () {
		String macAddress = "";
		String networkType = const_.S5(12285); 
		
		try {
			WifiManager wifiMan = (WifiManager) this.mMainContext.getSystemService(networkType);
			macAddress = wifiMan.getConnectionInfo().getMacAddress();
			if (macAddress == null || macAddress.equals("")) {
				// Captured before toggleWiFi so that only a radio this method switched on is
				// switched off again.
				boolean wasDisabled = wifiMan.getWifiState() == WifiManager.WIFI_STATE_DISABLED;
				toggleWiFi();
				macAddress = ((WifiManager)this.mMainContext.getSystemService(networkType)).getConnectionInfo().getMacAddress();
				if (wasDisabled)
					wifiMan.setWifiEnabled(false);
			}
			if (macAddress == null || macAddress.equals(""))
				return "";
			
			StringBuffer buf = new StringBuffer("");
			for (int i=0; i<macAddress.length(); i++) {
				if (macAddress.charAt(i) != ':') 
					buf.append(macAddress.charAt(i));		
			}
			return buf.toString();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return "";
	}

	/**
	 * Returns 40 uppercase hex characters of the SHA-1 over the default-charset bytes of
	 * macAddress, or "" on failure.
	 */
	private String getMacAddressSHA1 (String macAddress) {
		try {
			MessageDigest md = MessageDigest.getInstance("SHA1");
			md.update(macAddress.getBytes());
			byte[] SHA1Hash = md.digest();
			
			encode(SHA1Hash, 0, 1);
			
			StringBuffer sb = new StringBuffer();
	        for(int i=0; i<SHA1Hash.length; i++) {
	            sb.append(String.format("%02X", SHA1Hash[i]));
	        }
			
	        return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			System.out.println(const_.S5(12287) + e.toString());
		} catch (Exception e) {
			System.out.println(const_.S5(12286) + e.toString());
		}
		
		return "";
	}

	/**
	 * Replaces a leading "82" or "+82" with a fixed prefix, keeps only the digits and prepends
	 * "P". A null number, or one shorter than 3 characters, throws into the empty catch and gives
	 * "".
	 */
	private String getMyPhoneNumberWithSet(){
		String MyPhoneNumber = "";
		
		try {
			TelephonyManager tm = (TelephonyManager) mMainContext.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null)
				MyPhoneNumber = tm.getLine1Number();
			 
			if (MyPhoneNumber.substring(0, 2).equals("82")) {
				MyPhoneNumber = const_.S5(12288) + MyPhoneNumber.substring(2);
			}
			
			// Checks the string as rewritten by the previous step.
			if (MyPhoneNumber.substring(0, 3).equals("+82")) {
				MyPhoneNumber = const_.S5(12288) + MyPhoneNumber.substring(3);
			}
			
			String addColorUrPhone = "P";
			String phoneNumber = removeExceptNumber(MyPhoneNumber);
			if (isValidString(phoneNumber)) {
				return (addColorUrPhone  + phoneNumber);
			}
		} catch (Exception e) {
		}
		
		return "";
	}
	
	/**
	 * Keeps ASCII digits only; if none remain, a fixed string is returned instead of an empty one.
	 */
	private String removeExceptNumber (String _data) {
		StringBuffer outPhoneNumber = new StringBuffer("");
		for (int i = 0; i < _data.length(); i++) {
			char c = _data.charAt(i);
			
			if ( '0' <= c && c <= '9') 
				outPhoneNumber.append(c);
			
		}
		
		if (outPhoneNumber.toString().equals("")) {
			outPhoneNumber.append(const_.S5(12294));
		}

		return outPhoneNumber.toString();
	}
	
	/**
	 * Returns the telephony device ID only if it passes isValidString; otherwise, or on any
	 * exception, it returns "".
	 */
	private String getDeviceIdWithSet() {
		try {
			TelephonyManager tm = (TelephonyManager) this.mMainContext.getSystemService(Context.TELEPHONY_SERVICE);
			String deviceId = tm.getDeviceId();
			
			if (isValidString(deviceId))
				return deviceId;
		} catch (Exception e) {} 
		return "";
	}
	
	/**
	 * Rejects null, empty and all-'0' strings: "000000" gives false and "000100" gives true.
	 */
	private boolean isValidString (String val) {
		if (val == null || val.length() == 0)
			return false;
		
		int cnt = 0;
		for (int i=0; i<val.length(); i++) {
			if ( val.charAt(i) == '0')
				cnt++;
		}
		
		return cnt != val.length();
	}
 	
	/**
	 * Returns the first non-loopback IPv4 address found on any interface. Only if none is found,
	 * or enumeration throws, does it decode the Wi-Fi IP int low byte first: 0x0100A8C0 gives
	 * octets 192, 168, 0 and 1 for the format.
	 */
	private String getLocalIpAddressWithSet() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress() && !(inetAddress instanceof Inet6Address)) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException ex) {}  
		
		WifiManager wm;
		wm = (WifiManager)this.mMainContext.getSystemService(const_.S5(12282));
		WifiInfo wi = wm.getConnectionInfo();
		int ip = wi.getIpAddress();
		// A last octet of 128 or more makes the int negative, so such addresses also get the fixed
		// fallback.
		if (ip > 0) {
			String ipStr = String.format(const_.S5(12283), (ip & 0xff),
					(ip >> 8 & 0xff), (ip >> 16 & 0xff), (ip >> 24 & 0xff));
			return ipStr;
		} 
		return const_.S5(12284);
	}
	
	/**
	 * Device model, cut to at most 10 characters.
	 */
	private String getNameWithSet () {
		String name = android.os.Build.MODEL;
		if (name.length() > 10)
			name = name.substring(0, 10);
		return name;
	}
	
	/**
	 * Parses up to three non-empty release components and packs them big-endian into two bytes.
	 * With components 10, 2 and 1: 20480|128|1 = 0x5081, giving {0x50, 0x81}. A missing component
	 * stays 0, and oversize values are masked, so a major of 32 becomes 0.
	 */
	private byte[] getVersionWithSet() {
		String[] version = android.os.Build.VERSION.RELEASE.split(const_.S5(12292));
		
		int [] component = {0, 0, 0};
		
		int i = 0;
        for (String compoment : version) {
            if (!compoment.equals("")) {
                component[i] = ViewUtil.parseVersionNumber(compoment);

                i++;
                if (i >= 3) 
                    break;
            }
        } 

		// packs major (5 bits), minor (5 bits) and patch (6 bits) into 16 bits
		component[0] = (component[0] & 0x0000001f) << 11;
		component[1] = (component[1] & 0x0000001f) << 6;
		component[2] = (component[2] & 0x0000003f) << 0;

		int totalVersion = component[0] | component[1];
		totalVersion = totalVersion | component[2];
		
		Integer nVersionCode = new Integer(totalVersion);
		
		Integer  v1 = new Integer (nVersionCode.intValue() >>> 8);
		Integer v2 = nVersionCode;
		
		byte [] arrayReturn = new byte [2];
		// byteValue keeps only the low 8 bits, so v1 carries the high byte and v2 the low byte.
		arrayReturn[0] = v1.byteValue();
		arrayReturn[1] = v2.byteValue();
		
		return arrayReturn;
	}
	
	/**
	 * Reads the whole APK at the package code path into one array and returns its SHA-1 as
	 * uppercase hex; any failure gives "".
	 */
	private String getPackageSHA1 () {
		try {
			MessageDigest md = MessageDigest.getInstance("SHA1");
			
			String packageName = App.getInstance().getPackageCodePath(); 
			File f = new File(packageName);
			int size = (int) f.length();
			
			InputStream is = new BufferedInputStream(new FileInputStream(f));
			
			byte[] data = new byte[size];
			is.read(data);
			is.close();
			
			md.update(data);
			
			byte[] thedigest = md.digest();

	        StringBuffer sb = new StringBuffer();
	        for(int i=0; i<thedigest.length; i++) {
	            sb.append(String.format("%02X", thedigest[i]));
	        }
			
			return sb.toString();
		} catch (IOException e) {
			System.out.println(const_.S5(12291) + e.toString());
		} catch (NoSuchAlgorithmException e) {
			System.out.println(const_.S5(12290)  + e.toString());
		} catch (Exception e) {
			System.out.println(const_.S5(12289) + e.toString());
		}
		
		return "";
	}

	/**
	 * If Play services fails, adInfo stays null and getId throws into the catch, so adid stays "".
	 * onPostExecute acts only on a non-empty ID that differs from mADID: it recomputes the unique
	 * ID and saves the new value.
	 */
	private void getADID()
	{
		new AsyncTask<Void, Void, String>() {
	        @Override
	        public String doInBackground(Void... params) {
	        	AdvertisingIdClient.Info adInfo = null;
	        	try {
	                adInfo = AdvertisingIdClient.getAdvertisingIdInfo(mMainContext);
	            } catch (GooglePlayServicesNotAvailableException e) {
	            	e.printStackTrace();
	            } catch (GooglePlayServicesRepairableException e) {
	            	e.printStackTrace();
	            } catch (Exception e) {
	            	e.printStackTrace();
	            }

	            String adid = "";
	            
	            try {
	            	adid = adInfo.getId();
				} catch (Exception e) {
					e.printStackTrace();
				}
	            
	            return adid;
	        }

	        @Override
	        public void onPostExecute(String adId) {
	            if(adId != null) {
	            	if(adId.length() > 0) {
	            		
	            		if(!mADID.equals(adId)) {
	            			mADID = adId;
	            			mUniqueIDMacAddress = getUniqueIDWifiMac(true);
	            			mGlobalData.setViewPref(const_.S5(12280), adId);
	            			mGlobalData.commitViewPrefs();
	            		}
	            	}
	            }
	        }
	    }.execute();
	}
 	 
	public String getUniqueIDMacAddress() {
		return mUniqueIDMacAddress;
	}
	
	/**
	 * Below API 29, uses the Wi-Fi MAC with colons kept, retrying with Wi-Fi briefly on, and falls
	 * back to the telephony device ID if the MAC is empty or the 02:00:00:00:00:00 placeholder.
	 * From API 29 it uses mADID or a build-derived string. wifimac true hashes the result.
	 */
	public String getUniqueIDWifiMac(boolean wifimac) {

		String androidID = "";

		if(Build.VERSION.SDK_INT < 29) {
			WifiManager mainWifi = (WifiManager) mMainContext.getSystemService(const_.S5(12297));
			androidID = mainWifi.getConnectionInfo().getMacAddress();
			if (androidID == null || androidID.equals("") || androidID.equals("02:00:00:00:00:00")) {
				boolean wasDisabled = mainWifi.getWifiState() == WifiManager.WIFI_STATE_DISABLED;
				toggleWiFi();
				androidID = ((WifiManager)mMainContext.getSystemService(const_.S5(12297))).getConnectionInfo().getMacAddress();
				if (wasDisabled)
					mainWifi.setWifiEnabled(false);
				if (androidID == null || androidID.equals("") || androidID.equals("02:00:00:00:00:00"))
					androidID = getDeviceIdWithSet();
			}
		}
		else {
			if (mADID != null && mADID.length() > 0 ) {
		    	androidID = mADID;
		    }
		    else {
				// pseudo device id built from build properties
				String m_szDevIDShort = "" +
						(Build.BOARD.length()%10)+
						(Build.BRAND.length() %10)+
						(Build.CPU_ABI.length()%10)+
						(Build.DEVICE.length()%10)+
						(Build.MANUFACTURER.length()%10)+
						(Build.PRODUCT.length()%10)+
						(Build.TAGS.length()%10)+
						(Build.TYPE.length()%10)+
						(Build.USER.length()%10) +
						Build.MODEL +
						Build.ID + Build.DISPLAY +
						Build.HOST;

				androidID = m_szDevIDShort;
			}
		}

		if(wifimac)
			androidID = getMacAddressSHA1(androidID);

		return androidID;
	}
}

/*
 * Makes an encrypted license key from an auth key and a password, and gives the current time as a
 * minute-precision string, through one shared, lazily created instance.
 */
package com.telsarix.v3mobileplus.webinterface;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LicenseKeyManager {

	/**
	 * The holder class loads on the first getInstance call, so the instance is created lazily and
	 * only once.
	 */
	private static class LazyHolder {
		private static final LicenseKeyManager INSTANCE = new LicenseKeyManager();
	}

	public static LicenseKeyManager getInstance() {
		return LazyHolder.INSTANCE;
	}

	private LicenseKeyManager()
	{
		
	}
	
	public String getEncLicenseKey(String authKey, String keyPassword) {
		String licenseKey = null;
		try {
			String licenseKeyData = "V3Mobile+ for Transaction AUTHKEY:" + authKey;

			String keyPasswordForStorageKey = keyPassword + "This is keypasswd!";
			TelsaRixSecuritySeed seed = new TelsaRixSecuritySeed(keyPasswordForStorageKey);
			byte[] enc = seed.encrypt(licenseKeyData.getBytes());
			// The cipher bytes are read as a signed big-endian number, so leading zero bytes are
			// lost and a set top bit gives a negative decimal string; any exception leaves null.
			licenseKey = new BigInteger(enc).toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return licenseKey;
	}

	public String getTimeValueForGettingEncLicenseKey() {
		String result = null;
		try {
			// This is the same pattern the manager classes parse, so this value can be passed to
			// them as their time argument.
			SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd-HH:mm", Locale.KOREA);
			Date dt = new Date();
			result = sd.format(dt);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}

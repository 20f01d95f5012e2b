package com.dalleria.ksdevice;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC-SHA1 under a given key, fed with update and closed with doFinal.
 */
class KSDHmacSha {

	private final Mac mac;

	public KSDHmacSha(byte[] key) throws GeneralSecurityException {
		mac = Mac.getInstance("HmacSHA1");
		mac.init(new SecretKeySpec(key, "HmacSHA1"));
	}

	public void update(byte[] data) {
		mac.update(data);
	}

	public byte[] doFinal() {
		return mac.doFinal();
	}
}

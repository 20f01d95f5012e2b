/*
 * Checked exception for configuration failures that carries a code next to its message. getMessage
 * is overridden to return the stored message rather than the one held by Throwable.
 */
package com.ellazo.crypto.config;

import com.cyvinix.StringTable;

public class ConfigException extends Exception {
	/**
	 * The table default is kept only by the constructor that takes just a message; the other
	 * constructors set a code themselves.
	 */
	private String code	   = StringTable.S1(0x2F4);
	private String message = null;

	public ConfigException(String pCode, String pMessage) {
		super(pMessage);
		code = pCode;
		message = pMessage;
	}

	public ConfigException(String pCode, String pMessage, Throwable cause) {
		super(pMessage, cause);
		code = pCode;
		message = pMessage;
	}

	public ConfigException(String pMessage) {
		super(pMessage);
		message = pMessage;
	}

	public ConfigException(String pMessage, Throwable cause) {
		super(pMessage, cause);
		code = "";
		message = pMessage;
	}

	public ConfigException(Throwable cause) {
		super(cause);
		code = "";
		// When only a cause is given, getMessage returns an empty string even though Throwable
		// would otherwise derive a message from the cause.
		message = "";
	}

	public String getCode() {
		return code;
	}

	@Override
	public String getMessage() {
		return message;
	}
}

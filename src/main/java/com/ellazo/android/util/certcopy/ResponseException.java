/*
 * Checked error for relay requests; it carries a numeric code that stays 999 unless the
 * two-argument constructor sets it.
 */
package com.ellazo.android.util.certcopy;

public class ResponseException extends Exception {

	int errorCode = 999;
	public ResponseException(String message) {
		super(message);
	}
	
	public ResponseException(int errorCode, String message) {
		this(message);
		this.errorCode = errorCode;
	}
	
	public int getErrorCode() {
		return errorCode;
	}
}

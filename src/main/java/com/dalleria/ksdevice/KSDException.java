package com.dalleria.ksdevice;

/**
 * Thrown by KSDevice when an identifier cannot be read; the code is one of KSDevice's KSD_* codes.
 */
public class KSDException extends Exception {

	public KSDException(int code) {
		super("KSDevice error " + code);
	}
}

/*
 * Static wrappers that pass a tag and message to android.util.Log only while the public FLAG is
 * true; FLAG starts false, so nothing is logged until a caller sets it. printHex writes a header
 * line and then hands the array to dumpBytes. dumpBytes writes one line per 16 bytes, with
 * colon-separated uppercase hex pairs, padding, and then the same bytes as characters, using dots
 * for non-printables.
 */
package com.selvetra.kslog;

import android.util.Log;

import com.cyvinix.const_;

public class KSLog 
{
	private static KSLog	instance = new KSLog();
	private KSLog()
	{	
	}
	
	public static boolean	FLAG = false;
	
	public static void e(String TAG, String message)
	{
		if(FLAG) Log.e(TAG, message);
	}

	public static void w(String TAG, String message)
	{
		if(FLAG) Log.w(TAG, message);	
	}

	public static void i(String TAG, String message)
	{
		if(FLAG) Log.i(TAG, message);	
	}
	
	public static void d(String TAG, String message)
	{		
		if(FLAG) Log.d(TAG, message);	
	}
	
	public static void v(String TAG, String message)
	{
		if(FLAG) Log.v(TAG, message);		
	}
	
	public static KSLog getInstance()
	{
		return instance;
	}

	public static void printHex(String msg, byte[] data) 
	{
		// The non-short-circuit & evaluates all three operands, but nothing is dereferenced here,
		// so a null msg or data simply skips the dump.
		if( FLAG & (msg != null) & (data != null) )
		{
			String tmp = const_.S2(5309) + msg + const_.S2(5310) + data.length + const_.S2(5311);
			Log.v(const_.S2(5312), tmp);
			dumpBytes(data);
		}	
	}	
	
	private static void dumpBytes(byte[] data) 
	{
		if( FLAG )
		{
			int LINE_LENGTH = 16;
			int value = 0;
			int length = data.length;	
			int lineNo = length / LINE_LENGTH;
			String tag = const_.S2(5304);
			Log.v(tag, const_.S2(5305));
			Log.v(tag, const_.S2(5306));
			// The loop runs lineNo + 1 times, so an exact multiple of 16 adds a row with no bytes:
			// for 32 bytes lineNo is 2, and row 2 has lenToWrite 0 and holds only padding.
			for (int line = 0; line <= lineNo; line++) 
			{
				int offset = line * LINE_LENGTH;
				// hex column followed by the printable characters of the same line
				StringBuffer hexBuf = new StringBuffer(83);
				int lenToWrite = Math.min(LINE_LENGTH, length - offset);			
				for (int i = 0; i < lenToWrite; i++) 
				{
					// The byte is sign-extended before the shift, so the mask is needed: 0xAB
					// (-85) >> 4 gives -6, and -6 & 0xf gives 10, which becomes 'a' and then 'A'.
					value = (data[offset + i] >> 4) & 0xf;
					char highDigit = KSLog.digitChar(value, 16);
					value = data[offset + i] & 0xf;
					char lowDigit = KSLog.digitChar(value, 16);
					hexBuf.append(Character.toUpperCase(highDigit));
					hexBuf.append(Character.toUpperCase(lowDigit));
					hexBuf.append(':');
				}			
				// The loop counts from 16 down to lenToWrite inclusive, so it appends 17 -
				// lenToWrite pads: 1 for a full row and 7 for a 10-byte row.
				for (int i = LINE_LENGTH; i >= lenToWrite; i--) 
				{
					hexBuf.append(const_.S2(5307));
				}			
				for (int i = 0; i < lenToWrite; i++) 
				{
					if (isNonPrintable((char) data[offset + i])) 
					{
						hexBuf.append('.');
					} 
					else 
					{
						hexBuf.append((char) data[offset + i]);
					}
				}			
				Log.v(tag, const_.S2(5308) + hexBuf);
			}
		}
	}

	/**
	 * Maps 0-9 to '0'-'9' and 10-35 to 'a'-'z', returning char 0 when out of range; the callers
	 * here pass only 0-15 and uppercase the result.
	 */
	private static char digitChar(int digit, int radix) {
		if ((digit >= radix) || (digit < 0) || (radix < 2) || (radix > 36)) {
			return (char) 0;
		}
		return (char) ((digit < 10) ? (digit + 48) : (digit + 97 - 10));
	}
	
	/**
	 * Returns true for 0x00-0x1f and 0x7f-0x9f; every char above 0x9f counts as printable,
	 * including the 0xFF80+ values that negative bytes become when cast.
	 */
	private static boolean isNonPrintable(char ch) 
	{
		if (ch <= 0x9f && (ch <= 0x1f || ch >= 0x7f)) 
		{
			return true;
		} 
		else 
		{
			return false;
		}
	}
	
}

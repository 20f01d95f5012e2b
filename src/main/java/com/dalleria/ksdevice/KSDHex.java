package com.dalleria.ksdevice;

import com.cyvinix.const_;

class KSDHex {

	public static byte[] decode(String string) {

		return KSDHex.decode(string.getBytes());
	}

	private static byte[] decode(byte[] bytes) {

		int szBytes = bytes.length;

		if (szBytes % 2 == 1) return null;

		byte[] result = new byte[szBytes/2];

		for (int idx=0 ; idx<szBytes ; idx+=2){

			int num1 = bytes[idx];

			num1 = (num1 >= 97) ? num1-87 : ((num1 < 65) ? num1-48 : num1-55);

			num1 <<= 4;

			int num2 = bytes[idx+1];

			num2 = (num2 >= 97) ? num2-87 : ((num2 >= 65) ? num2-55 : num2-48);

			int idy = num1 + num2;


			result[idx/2] = (byte) idy;
		}

		return result;
	}

	private static String encode(byte[] bytes, int uFlag, int sFlag)
	{
		int i, j = 0;
		int sz = bytes.length;
		int tz;

		StringBuilder wbuffer = new StringBuilder(256);

		for( j=0; j<=sz/16; j++)
		{
			StringBuffer buffer = new StringBuffer(83);
			tz = (sz - 16*j) >= 16 ? 16 : (sz - 16*j) ;

			for( i=0; i<tz; i++)
			{
				char a = forDigit( (bytes[(j*16) + i] >> 4) & 0xF, 16);
				char b = forDigit(  bytes[(j*16) + i] & 0xF, 16);

				if(uFlag == 0) {
					buffer.append(Character.toLowerCase(a));
					buffer.append(Character.toLowerCase(b));
				} else {
					buffer.append(Character.toUpperCase(a));
					buffer.append(Character.toUpperCase(b));
				}
				
				// have space
				if ( (sFlag == 1) && !((j*16) + i == sz - 1)){
					buffer.append(const_.S2(5661));
				}
			}

			wbuffer.append(buffer.toString());
		}

		return wbuffer.toString();
}

	public static String encodeLower(byte[] bytes){
		return encode(bytes, 0, 0);
	}

	public static String encodeLowerSpace(byte[] bytes){
		return encode(bytes, 0, 1);
	}

	static String encodeUpper(byte[] bytes){
		return encode(bytes, 1, 0);
	}

	public static String encodeUpperSpace(byte[] bytes){
		return encode(bytes, 1, 1);
	}

	private static char forDigit(int digit, int radix) {
		char buf = '\u0000';
		if (digit >= radix || digit < 0) {

			return buf;
		}
		if (radix < 2 || radix > 36) {

			return buf;
		}
		if (digit < 10) {
			buf = (char)('0' + digit);
		} else {
			buf = (char)('a' + digit - 10);
		}
		return buf;
	}
}

/*
 * Rewrites a numeric string according to formatOption, a bit set in which each bit switches on one
 * step of formatNumber. The steps run in a fixed order, and each works on the text the earlier
 * ones left. They start with an optional marker insertion driven by pointNum, then handle signs,
 * validate, pad or cut after the marker, group digits and split six- or eight-character values.
 * Every string the steps compare or insert comes from a StringDecryptor call at the point of use.
 * removeCommas, removeDots and extractDigits are independent character filters.
 */
package unnamed;

import java.util.regex.Pattern;

public class NumberFormatter {
	/**
	 * Each flag is a distinct power of two, so options combine with bitwise OR and every step
	 * tests only its own bit; FLAG_NONE makes formatNumber return its input unchanged.
	 */
	public static final int FLAG_NONE = 0; 
	public static final int FLAG_BIT_1 = 1;
	public static final int FLAG_BIT_2 = 2;
	public static final int FLAG_PREFIX_SIGN = 4;
	public static final int FLAG_STRIP_PREFIX = 8;
	public static final int FLAG_DASH_SPLIT_5 = 16;
	public static final int FLAG_DASH_SPLIT_6 = 32;
	public static final int FLAG_DASH_SPLIT_8 = 64;
	public static final int FLAG_BIT_128 = 128;
	public static final int FLAG_BIT_256 = 256;
	public static final int FLAG_STRIP_SIGN = 512;
	public static final int FLAG_EMPTY_TO_ZERO = 1024;
	public  static final int FLAG_TRIM_CHECK = 2048;
	public static final int FLAG_BIT_4096 = 4096;
	public static final int FLAG_DECIMAL_PAD = 8192;
	public static final int FLAG_DECIMAL_PAD_MAX = 16384;
	public static final int FLAG_DECIMAL_TRIM = 32768;
	public static final int FLAG_DECIMAL_POINT = 65536;
	public static final int FLAG_BIT_131072 = 131072;
	public static final int FLAG_TRIM_SPACES = 262144;
	public static final int FLAG_BIT_1048576 = 1048576;
	public static final int FLAG_BIT_2097152 = 2097152;
	public static final int FLAG_BIT_4194304 = 4194304;
	
	/**
	 * Compiled once when the class loads: amountPattern lets grouping be skipped, integerPattern
	 * lets the pointNum step be skipped, and numberPattern gates the FLAG_TRIM_CHECK and
	 * FLAG_BIT_4096 steps.
	 */
	public static Pattern amountPattern = Pattern.compile(StringDecryptor.decodeBytesVariant10(-351035728, -262535748, new byte[]{}, 454743342, -837883981), 0);
	public static Pattern integerPattern = Pattern.compile(StringDecryptor.decodeBytesVariant1( new byte[]{}, 1366768359, 279621437), 0);
	public static Pattern numberPattern = Pattern.compile(StringDecryptor.decodeBytesVariant9(990116552, new byte[]{}, 497201394, 758848562, -649629925), 0);
	
	/**
	 * Terms used below: the pad is the decodeBytesVariant8 result with byte -51, the marker is the
	 * decodeBytesVariant7 result with byte -97, the prefixes are the two strings isSigned tests,
	 * and the start value is the decodeBytesVariant4 result with 2111978189. Moving a step changes
	 * what later steps see. Parsing steps throw NumberFormatException on text that does not parse.
	 */
	public static String formatNumber(CharSequence pszInput, int pointNum, int formatOption) {
		if (pszInput == null)
			return null;

		String pszResult = pszInput.toString();

		// Empty input is returned before any flag is read, so no step sees zero length on entry.
		if (pszInput.length() <= 0)
			return pszResult;

		if (pszResult.equals(StringDecryptor.decodeBytesVariant7(-1781140903, -1102377573, 1813562185, new byte[]{93}))) {
			return pszResult;
		}
		
		if (formatOption == FLAG_NONE)
			return pszResult;

		// Runs only for a positive pointNum on text that integerPattern rejects, and places the
		// marker so that pointNum characters follow it. For five characters and pointNum 2, nFloor
		// is 3 and the marker lands after the third character.
		if (pointNum > 0 && !isInteger(pszResult)) {
			int nFloor = pszResult.length() - pointNum;

			if (nFloor > 0) {
				pszResult = pszResult.substring(0, nFloor) + StringDecryptor.decodeBytesVariant7(36592898, -1327239482, 1288282084, new byte[]{-97}) + pszResult.substring(nFloor, pszResult.length());
				
			}else if (nFloor == 0){
				pszResult = StringDecryptor.decodeBytesVariant11(-1275048909, -1922627715, 44975986, new byte[]{}, 373045203) + pszResult;
				
			}else {
				// When the value is shorter than pointNum, one pad is prepended per missing
				// character, then the same string as in the equal-length case. Length 1 with
				// pointNum 3 gives nFloor -2, so two pads.
				while (nFloor < 0) {
					pszResult = StringDecryptor.decodeBytesVariant8(new byte[]{-51}, 297248567, -3013331, -230787460, 129073634) + pszResult;
					nFloor++;
				}
				
				pszResult = StringDecryptor.decodeBytesVariant11(-1275048909, -1922627715, 44975986, new byte[]{}, 373045203) + pszResult;
			}
		}

		// Adds a prefix only when none leads: the first prefix for a positive parsed value, the
		// second for a negative one, nothing for zero.
		if( (formatOption & FLAG_PREFIX_SIGN) > 0 ){
			if(isSigned(pszResult) == false){
				if( Double.parseDouble(pszResult) > 0){
					pszResult = StringDecryptor.decodeBytesVariant2(-429608174, new byte[]{-86}, -1536959271) + pszResult;
				}else if (Double.parseDouble(pszResult) < 0){
					pszResult = StringDecryptor.decodeBytesVariant10(-461318294, -1323254845, new byte[]{}, 1841060637, -2033289287) + pszResult;
				}
			}

		}
		
		// Removes the leading character only when it is the first prefix; a leading second prefix
		// stays.
		if( (formatOption & FLAG_STRIP_PREFIX ) > 0){
			if( isSigned(pszResult) )
				if( pszResult.substring(0, 1).equals(StringDecryptor.decodeBytesVariant2(-429608174, new byte[]{-86}, -1536959271)) )
					pszResult = pszResult.substring(1, pszResult.length());
		}
		
		// Once isSigned holds, a one-character value becomes empty. Otherwise the first character
		// is dropped if it is the literal '+' or '-', and the second too when it is also '+' or
		// '-'.
		if( (formatOption & FLAG_STRIP_SIGN) > 0 ){
			if (isSigned(pszResult) ){
				if (pszResult.length() > 1 ){
					if (pszResult.charAt(0) == '+') {
						if (pszResult.charAt(1) == '+' || pszResult.charAt(1) == '-') {
							pszResult = pszResult.substring(2,pszResult.length()) ;
						}else {
							pszResult = pszResult.substring(1,pszResult.length()) ;
						}
					}else if (pszResult.charAt(0) == '-') {
						if (pszResult.charAt(1) == '-' || pszResult.charAt(1) == '+') {
							pszResult = pszResult.substring(2,pszResult.length()) ;					
						}else {
							pszResult = pszResult.substring(1,pszResult.length()) ;						
						}
					}
				}else {
					pszResult = pszResult.substring(1,pszResult.length()) ;		
				}
			}
		}
		
		// Needs a non-empty value, and two characters when the first matches, or substring throws.
		// Removes one leading character, or two when the second is the first prefix.
		if( (formatOption & FLAG_BIT_4194304) > 0){
			if( pszResult.substring(0, 1).equals(StringDecryptor.decodeBytesVariant2(-429608174, new byte[]{-86}, -1536959271)) ||
				pszResult.substring(0, 1).equals(StringDecryptor.decodeBytesVariant10(-461318294, -1323254845, new byte[]{}, 1841060637, -2033289287)) ||
				pszResult.substring(0, 1).equals(StringDecryptor.decodeBytesVariant7(-1781140903, -1102377573, 1813562185, new byte[]{93})) 		 ){
				if(pszResult.substring(1, 2).equals(StringDecryptor.decodeBytesVariant2(-429608174, new byte[]{-86}, -1536959271)) ){
					pszResult = pszResult.substring(2, pszResult.length());
				}else{
					pszResult = pszResult.substring(1, pszResult.length());
				}
			}
		}
		
		// An empty value becomes the pad, and a value starting with the marker gets the pad in
		// front.
		if( (formatOption & FLAG_EMPTY_TO_ZERO) > 0 ){
			if (pszResult.length() == 0) {
				pszResult = StringDecryptor.decodeBytesVariant8(new byte[]{-51}, 297248567, -3013331, -230787460, 129073634);
			}else if ( pszResult.substring(0, 1).equals(StringDecryptor.decodeBytesVariant7(36592898, -1327239482, 1288282084, new byte[]{-97})) ){
				pszResult = StringDecryptor.decodeBytesVariant8(new byte[]{-51}, 297248567, -3013331, -230787460, 129073634) + pszResult;
			}
		}

		// eight-character values are reformatted into three parts (4, 2, 2)
		if( (formatOption & FLAG_BIT_131072) > 0){
			// One particular decoded eight-character value maps to the start value instead of
			// being split.
			if( pszResult.length() == 8 ){
				if(pszResult.equals(StringDecryptor.decodeBytesVariant12(-1946888529, -309507815, 936333680, 1517215412, new byte[]{}))){
					pszResult = StringDecryptor.decodeBytesVariant4(new byte[0], 2111978189, 1883283212, 1319146887);
				}else{
					pszResult = String.format(StringDecryptor.decodeBytesVariant6(1836976705, -685848594, new byte[]{}, -1922189731) , pszResult.substring(0, 4), pszResult.substring(4, 6), pszResult.substring(6, 8));
				}
			}		
		}		
		
		// drops leading zero characters, keeping a leading sign
		if( (formatOption & FLAG_TRIM_SPACES) > 0){
			// Scans from the left: a prefix at index 0 is kept, pads are skipped, and at the first
			// other character the rest is copied unchanged, so later pads survive.
			String tmp = StringDecryptor.decodeBytesVariant4(new byte[0], 2111978189, 1883283212, 1319146887);
			String ch ;
			for(int i = 0; i < pszResult.length(); i++) {
				ch = pszResult.substring(i, i + 1);
				if( ( i == 0 && ch.equals( StringDecryptor.decodeBytesVariant2(-429608174, new byte[]{-86}, -1536959271)) ) || (i == 0 && ch.equals(StringDecryptor.decodeBytesVariant10(-461318294, -1323254845, new byte[]{}, 1841060637, -2033289287)) ) ){						
					tmp = tmp + ch;
				}else if( ch.equals(StringDecryptor.decodeBytesVariant8(new byte[]{-51}, 297248567, -3013331, -230787460, 129073634)) ){
					continue;
				}else {							
					tmp = tmp + pszResult.substring(i, pszResult.length());
					break;
				}
			}
			pszResult = tmp;
			if (pszResult.length() == 0) {
				pszResult = StringDecryptor.decodeBytesVariant8(new byte[]{-51}, 297248567, -3013331, -230787460, 129073634);
			}
		}
		
		// After the trim, text that numberPattern rejects, or that equals the start value, becomes
		// the pad. A value that parses to zero then becomes the start value. Whatever reaches
		// Double.valueOf must parse.
		if( (formatOption & FLAG_TRIM_CHECK) > 0 ){
			pszResult = pszResult.trim();
			if ( !numberPattern.matcher(pszResult).matches() || pszResult.equals( StringDecryptor.decodeBytesVariant4(new byte[0], 2111978189, 1883283212, 1319146887)) )
				pszResult = StringDecryptor.decodeBytesVariant8(new byte[]{-51}, 297248567, -3013331, -230787460, 129073634);
			if( Double.valueOf(pszResult) == 0 )
				pszResult = StringDecryptor.decodeBytesVariant4(new byte[0], 2111978189, 1883283212, 1319146887);
		}
		
		if( (formatOption & FLAG_DECIMAL_PAD) > 0 || (formatOption & FLAG_DECIMAL_PAD_MAX) > 0 ||(formatOption & FLAG_DECIMAL_TRIM) > 0){
			int dotPos = 0;
			boolean isDot = false;

			for(int i = 0; i < pszResult.length(); i++) {
				if( pszResult.substring(i, i + 1).equals(StringDecryptor.decodeBytesVariant7(36592898, -1327239482, 1288282084, new byte[]{-97})) ){
					isDot = true;
					// with FLAG_DECIMAL_PAD the cut starts at the separator itself unless it is the first character
					if( (formatOption & FLAG_DECIMAL_PAD) > 0 && i > 0 ){
						dotPos = i;
					}else {
						dotPos = i + 1;
					}
					break;
				}
			}
			// FLAG_DECIMAL_PAD_MAX beats FLAG_DECIMAL_TRIM, which beats FLAG_DECIMAL_PAD; the
			// first keeps exactly dotPos + 2 characters and the second dotPos + 4, padding with
			// pads. With only PAD_MAX, a marker at index 1 gives dotPos 2, so a three-character
			// value gets one pad. With FLAG_DECIMAL_PAD also set, dotPos is the marker index, so
			// the marker counts toward the width.
			if( isDot ){
				if( (formatOption & FLAG_DECIMAL_PAD_MAX) > 0 ){
					if( pszResult.length() < dotPos + 2 ){
						StringBuffer buffer = new StringBuffer(pszResult);
						// The bound reads pszResult, which stays fixed while the buffer grows, so
						// exactly the shortfall is appended.
						for(int i = 0; i < (dotPos+2) - pszResult.length(); i++ ){
							buffer.append(StringDecryptor.decodeBytesVariant8(new byte[]{-51}, 297248567, -3013331, -230787460, 129073634));
						}
						pszResult = buffer.toString();
					}else {
						pszResult = pszResult.substring(0, dotPos+2);
					}
				}else if( (formatOption & FLAG_DECIMAL_TRIM) > 0){
					if( pszResult.length() < dotPos + 4 ){
						StringBuffer buffer = new StringBuffer(pszResult);
						for(int i = 0; i < (dotPos+4) - pszResult.length(); i++ ){
							buffer.append(StringDecryptor.decodeBytesVariant8(new byte[]{-51}, 297248567, -3013331, -230787460, 129073634));
						}
						pszResult = buffer.toString();
					}else {
						pszResult = pszResult.substring(0, dotPos+4);
					}
				}else if( (formatOption & FLAG_DECIMAL_PAD) > 0) {
					pszResult = pszResult.substring(0, dotPos);
				}
			}
		}
		
		// Same validation as FLAG_TRIM_CHECK without the trim, except that a zero value becomes
		// the pad instead of the start value.
		if( (formatOption & FLAG_BIT_4096) > 0 ){
			if ( !numberPattern.matcher(pszResult).matches() || pszResult.equals( StringDecryptor.decodeBytesVariant4(new byte[0], 2111978189, 1883283212, 1319146887)) )
				pszResult = StringDecryptor.decodeBytesVariant8(new byte[]{-51}, 297248567, -3013331, -230787460, 129073634);
			if( Double.valueOf(pszResult) == 0 )
				pszResult = StringDecryptor.decodeBytesVariant8(new byte[]{-51}, 297248567, -3013331, -230787460, 129073634);
		}
		
		// Runs unless FLAG_BIT_1048576 is set. A leading prefix is kept, pads are skipped, a
		// marker gets one pad before it, and a final pad is kept. With P for pad and M for marker,
		// PPM5 becomes PM5, PPP becomes P and PP7 becomes 7.
		if( (formatOption & FLAG_BIT_1048576) == 0 ){
			String tmp = StringDecryptor.decodeBytesVariant4(new byte[0], 2111978189, 1883283212, 1319146887);
			String ch ;
			for(int i = 0; i < pszResult.length(); i++) {
				ch = pszResult.substring(i, i + 1);
				if( ( i == 0 && ch.equals( StringDecryptor.decodeBytesVariant2(-429608174, new byte[]{-86}, -1536959271)) ) || (i == 0 && ch.equals(StringDecryptor.decodeBytesVariant10(-461318294, -1323254845, new byte[]{}, 1841060637, -2033289287)) ) ){						
					tmp = tmp + ch;					
				}else if( ch.equals(StringDecryptor.decodeBytesVariant7(36592898, -1327239482, 1288282084, new byte[]{-97})) ){
					tmp = tmp + StringDecryptor.decodeBytesVariant8(new byte[]{-51}, 297248567, -3013331, -230787460, 129073634) + pszResult.substring(i, pszResult.length());
					break;
				}else if( ch.equals( StringDecryptor.decodeBytesVariant8(new byte[]{-51}, 297248567, -3013331, -230787460, 129073634)) ){
					if( i != pszResult.length() - 1)
						continue;
					tmp = tmp + StringDecryptor.decodeBytesVariant8(new byte[]{-51}, 297248567, -3013331, -230787460, 129073634);
				}else {
					tmp = tmp + pszResult.substring(i, pszResult.length());
					break;
				}
			}
			pszResult = tmp;
		}		
		
		// Values of three or more characters are split before the last two and both parts fill a
		// decoded format string; 12345 gives 123 and 45.
		if( (formatOption & FLAG_DECIMAL_POINT) > 0){
			int decimal = pszResult.length() - 2;
			if( decimal >= 1 ){								
				pszResult = String.format(StringDecryptor.decodeBytesVariant11(-2014172522, 498143925, 2115320359, new byte[]{}, 230764972), pszResult.substring(0, decimal), pszResult.substring(decimal, pszResult.length()));
			}
		}
		
		if( (formatOption & FLAG_BIT_2097152) > 0 ){
			pszResult = pszResult.trim();
		}
		
		
		// inserts a group separator every three digits of the integer part
		if( (formatOption & FLAG_BIT_1) > 0 &&  !isAmount(pszResult) ) {
			pszResult = pszResult.trim();
			int n = pszResult.length();
			if( n > 0 ){
				int  rest = 0;
				if(  pszResult.substring(0, 1).equals(StringDecryptor.decodeBytesVariant2(-429608174, new byte[]{-86}, -1536959271)) || pszResult.substring(0, 1).equals(StringDecryptor.decodeBytesVariant10(-461318294, -1323254845, new byte[]{}, 1841060637, -2033289287)) ){
					rest = 1; 
				}
				if( pszResult.indexOf(StringDecryptor.decodeBytesVariant7(36592898, -1327239482, 1288282084, new byte[]{-97})) >= 0){
					n = pszResult.indexOf(StringDecryptor.decodeBytesVariant7(36592898, -1327239482, 1288282084, new byte[]{-97}));
				}
				while( n-3 > rest ){
					pszResult  = pszResult.substring(0,n-3) + StringDecryptor.decodeBytesVariant12(1775988999, -2019836893, -1352266723, -1455031532, new byte[]{}) + pszResult.substring(n-3, pszResult.length());
					n = n - 3;
				}
			}
		}

		// Six characters split 2-2-2; five characters get a pad in front and split 1-2-2, so the
		// first group is the pad plus one character.
		if( (formatOption & FLAG_DASH_SPLIT_5) > 0) {
			if( pszResult.length() == 6 ){
				pszResult = pszResult.substring(0, 2)+StringDecryptor.decodeBytesVariant5(-524286060, new byte[]{8}, 282285389, -63255503) + pszResult.substring(2, 4) + StringDecryptor.decodeBytesVariant5(-524286060, new byte[]{8}, 282285389, -63255503) + pszResult.substring(4, 6);
			}else if (pszResult.length() == 5){
				pszResult = StringDecryptor.decodeBytesVariant8(new byte[]{-51}, 297248567, -3013331, -230787460, 129073634)+pszResult.substring(0,1) + StringDecryptor.decodeBytesVariant5(-524286060, new byte[]{8}, 282285389, -63255503) + pszResult.substring(1, 3) + StringDecryptor.decodeBytesVariant5(-524286060, new byte[]{8}, 282285389, -63255503) + pszResult.substring(3, 5);
			}
		}

		// Six characters split 2-2-2 and wrapped between two further decoded strings.
		if( (formatOption & FLAG_DASH_SPLIT_6) > 0){
			if( pszResult.length() == 6 ){
				pszResult = StringDecryptor.decodeBytesVariant2(650005684, new byte[]{22}, -1291675870)+pszResult.substring(0, 2) +  StringDecryptor.decodeBytesVariant5(-524286060, new byte[]{8}, 282285389, -63255503) + pszResult.substring(2, 4) + StringDecryptor.decodeBytesVariant5(-524286060, new byte[]{8}, 282285389, -63255503) +  pszResult.substring(4, 6) + StringDecryptor.decodeBytesVariant6(-1455049473, 1457336553, new byte[]{}, 637868652);
			}
		}

		// This step and the next two test the current length, so combined flags each see the text
		// earlier ones produced.
		if( (formatOption & FLAG_DASH_SPLIT_8) > 0){
			if ( pszResult.length() == 8){
				pszResult = pszResult.substring(0, 4) + StringDecryptor.decodeBytesVariant6(-75511797, -1363202505, new byte[]{}, 1046201158) + pszResult.substring(4, 6) + StringDecryptor.decodeBytesVariant6(-75511797, -1363202505, new byte[]{}, 1046201158) + pszResult.substring(6, 8);
			}
		}

		// Drops the first two of eight characters and splits the remaining six 2-2-2.
		if( (formatOption & FLAG_BIT_128) > 0){
			if (pszResult.length() == 8){
				pszResult = pszResult.substring(2, 4) + StringDecryptor.decodeBytesVariant6(-75511797, -1363202505, new byte[]{}, 1046201158) + pszResult.substring(4, 6) + StringDecryptor.decodeBytesVariant6(-75511797, -1363202505, new byte[]{}, 1046201158) + pszResult.substring(6, 8);
			}		
		}

		// Keeps only the last four of eight characters, split 2-2.
		if( (formatOption & FLAG_BIT_256) > 0){
			if (pszResult.length() == 8){
				pszResult = pszResult.substring(4, 6) + StringDecryptor.decodeBytesVariant6(-75511797, -1363202505, new byte[]{}, 1046201158) + pszResult.substring(6, 8);
			}
		}

		// Appends a decoded suffix, except that with FLAG_TRIM_CHECK also set, a value equal to
		// either of two decoded strings becomes the start value.
		if( (formatOption & FLAG_BIT_2) > 0 ){
			if(	(formatOption & FLAG_TRIM_CHECK) > 0 && (pszResult.equals(StringDecryptor.decodeBytesVariant4(new byte[]{}, 998066534, 405140982, -1748643902)) || pszResult.equals(StringDecryptor.decodeBytesVariant4(new byte[0], 2111978189, 1883283212, 1319146887))) ){
				pszResult = StringDecryptor.decodeBytesVariant4(new byte[0], 2111978189, 1883283212, 1319146887);
			}else{				
				pszResult += StringDecryptor.decodeBytesVariant7(-2008495647, 1971112644, -34972476, new byte[]{-118});
			}
		}
				
		return pszResult;
	}

	public static String formatNumber(CharSequence pszInput, int formatOption) {
		return formatNumber(pszInput, 0, formatOption);
	}
	
	private static boolean isInteger(String string) {
		return integerPattern.matcher(string).matches();
	}

	private static boolean isAmount(String string) {
		return amountPattern.matcher(string).matches();
	}
	
	/**
	 * False for empty input; otherwise true when the first character equals either prefix.
	 */
	private static boolean isSigned(String string){
		if (string.length() <= 0)
			return false;
		return ( string.substring(0, 1).equals(StringDecryptor.decodeBytesVariant2(-429608174, new byte[]{-86}, -1536959271)) || string.substring(0, 1).equals(StringDecryptor.decodeBytesVariant10(-461318294, -1323254845, new byte[]{}, 1841060637, -2033289287)) );
	}

	/**
	 * Copies every character except ',' after the start value; a null src throws at src.length().
	 */
	public static String removeCommas(String src) {
		String result = StringDecryptor.decodeBytesVariant4(new byte[0], 2111978189, 1883283212, 1319146887);
		for (int loop = 0; loop < src.length(); loop++) {
			if (src.charAt(loop) == ',') {
				continue;
			}
			result += src.charAt(loop);
		}
		return result;
	}

	public static String removeDots(String src) {
		String result = StringDecryptor.decodeBytesVariant4(new byte[0], 2111978189, 1883283212, 1319146887);
		for (int loop = 0; loop < src.length(); loop++) {
			if (src.charAt(loop) == '.') {
				continue;
			}
			result += src.charAt(loop);
		}
		return result;
	}
	
	/**
	 * Unlike the other helpers this is an instance method. It keeps only ASCII digits 0 to 9 after
	 * the start value, so an input with no digits returns the start value followed by the pad.
	 */
	public String extractDigits(String _data) {
		char t;
		StringBuffer buf = new StringBuffer(StringDecryptor.decodeBytesVariant4(new byte[0], 2111978189, 1883283212, 1319146887));
		
		for (int i = 0; i < _data.length(); ++i) {
			t = _data.charAt(i);
			if (t >= '0' && t<= '9')
				buf.append(t);
		}
		
		if (buf.toString().equals( StringDecryptor.decodeBytesVariant4(new byte[0], 2111978189, 1883283212, 1319146887))){
			buf.append(StringDecryptor.decodeBytesVariant8(new byte[]{-51}, 297248567, -3013331, -230787460, 129073634));
		}
		return buf.toString();
	}
}

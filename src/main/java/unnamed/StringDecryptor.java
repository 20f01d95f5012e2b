/*
 * Turns encoded strings and byte arrays back into text by XOR with a 32-bit key that each variant
 * method computes from its integer arguments. Each decodeStringVariant and decodeBytesVariant
 * method starts from a fixed constant combined with an argument, runs a fixed chain of wrapping
 * add, subtract, XOR and 32-bit rotate steps, and passes the result to xorStringWithKey or
 * xorBytesWithKey. Those two split the key into four bytes, lowest first, XOR data byte i with key
 * byte i % 4, and build a String using a charset name from StringTable. The key depends on the
 * exact argument values, so the caller must pass the same values that produced the encoded data.
 */
package unnamed;

import com.cyvinix.StringTable;

import java.io.UnsupportedEncodingException;

/**
 * Holds only static methods and no fields, so calls share no state, apart from xorBytesWithKey
 * writing into the array it is given.
 */
public class StringDecryptor {

    /**
     * Derives a 32-bit key from the integer arguments and XOR-decodes the string with it.
     * The other variants work the same way, each with its own key derivation.
     */
    public static String decodeStringVariant1(String encrypted, int d, int b) throws UnsupportedEncodingException {
        // Parameter order differs between variants, so a call site must match both the variant and
        // the positions of its ints; swapping d and b here gives a different key.
        int i = d;
        i = 1022719869 + i;
        // (i >>> n) | (i << 32-n) is a 32-bit rotate right by n; here n is 22, which equals a
        // rotate left by 10, so i = 1 becomes 1024.
        i = (i >>> 22) | (i << 10);
        i = i ^ d;
        i = (i >>> 26) | (i << 6);
        i = i ^ d;
        i = ((i << 32) | (i >>> 0));
        // int subtraction wraps modulo 2^32 without an exception, so a negative intermediate is
        // normal and still yields four usable key bytes.
        i = i - b;
        i = ((i >>> 26) | (i << 6));
        i = i - d;
        i = ((i >>> 30) | (i << 2));
        i = i - b;
        i = i - d;
        i = i + d;
        i = i ^ b;
        i = ((i << 23) | (i >>> 9));
        i = ((i >>> 31) | (i << 1));
        i = i - b;
        i = ((i >>> 18) | (i << 14));
        i = i - b;
        i = ((i >>> 18) | (i << 14));
        i = ((i >>> 27) | (i << 5));
        i = i - b;
        i = i + d;
        // The derivation is deterministic, so the same d and b always give the same key and the
        // same decoded text.
        return xorStringWithKey(encrypted, i);
    }

    /**
     * Same scheme with the seed taken from b plus a constant; e and b are then mixed by the chain
     * below.
     */
    public static String decodeStringVariant2(int b, String encrypted, int e) throws UnsupportedEncodingException {
        int v = b;
        v = 1658750493 + v;
        v = v - e;
        v = v ^ b;
        v = ((v >>> 32) | (v << 0));
        v = v - e;
        v = v + e;
        v = v - b;
        v = v - b;
        v = v + e;
        v = v ^ e;
        v = v ^ b;
        v = v + b;
        v = v ^ b;
        v = ((v << 32) | (v >>> 0));
        v = v - e;
        v = ((v >>> 15) | (v << 17));
        // The rotate left by 22 is applied first and b is XORed into its result in the same step.
        v = b ^ ((v << 22) | (v >>> 10));
        v = ((v >>> 25) | (v << 7));
        return xorStringWithKey(encrypted, v);
    }

    /**
     * The seed is d XOR a constant rather than a sum; a then enters through the subtractions and
     * additions.
     */
    public static String decodeStringVariant3(int d, int a, String encrypted) throws UnsupportedEncodingException {
        int i = d;
        i = i ^ 0x41fd5a2d;
        i = i - a;
        i = i - a;
        // With the next two lines, rotations compose: left 27, then right 20, then right 24 nets a
        // rotate left by 27 - 20 - 24 = -17, which is left 15 modulo 32.
        i = ((i << 27) | (i >>> 5));
        i = ((i >>> 20) | (i << 12));
        i = ((i >>> 24) | (i << 8));
        i = i - d;
        i = ((i << 17) | (i >>> 15));
        i = i + a;
        i = i + d;
        i = i - a;
        i = ((i << 17) | (i >>> 15));
        i = i + a;
        i = i ^ d;
        i = i + d;
        i = i + d;
        i = ((i << 18) | (i >>> 14));
        i = ((i >>> 26) | (i << 6));
        i = i - d;
        i = ((i >>> 18) | (i << 14));
        i = i - a;
        i = ((i << 20) | (i >>> 12));
        i = i + d;
        i = i ^ a;
        return xorStringWithKey(encrypted, i);
    }

    /**
     * The seed is 850192694 minus a, so raising a by one lowers the seed by one before the
     * rotations spread the change across all bits.
     */
    public static String decodeStringVariant4(String encrypted, int c, int b, int a) throws UnsupportedEncodingException {
        int i = c;
        i = 850192694 - a;
        i = ((i >>> 29) | (i << 3));
        i = i ^ b;
        i = ((i << 17) | (i >>> 15));
        i = i + b;
        i = i + b;
        i = i ^ c;
        // (i << 31) | (i >>> 1) rotates right by one: bit 0 moves to bit 31, so 1 becomes
        // 0x80000000.
        i = ((i << 31) | (i >>> 1));
        i = i - c;
        i = i - c;
        i = ((i << 22) | (i >>> 10));
        i = i + c;
        i = ((i >>> 29) | (i << 3));
        i = i ^ a;
        i = ((i << 17) | (i >>> 15));
        i = i - c;
        i = ((i << 9) | (i >>> 23));
        i = ((i >>> 28) | (i << 4));
        i = i ^ b;
        i = ((i >>> 31) | (i << 1));
        i = i ^ a;
        i = i ^ b;
        i = i - b;
        i = ((i << 31) | (i >>> 1));
        return xorStringWithKey(encrypted, i);
    }

    /**
     * Seeded from c plus a negative constant; the only rotations are the two near the end, so
     * earlier steps mix d, c and a without moving bits between positions except through carries.
     */
    public static String decodeStringVariant5(int d, String encrypted, int c, int a) throws UnsupportedEncodingException {
        int i = c;
        i = -773613304 + i;
        i = i ^ d;
        i = i ^ d;
        i = i - d;
        i = i - c;
        i = i - d;
        i = i + c;
        i = i - a;
        i = i ^ d;
        i = i ^ a;
        i = i + a;
        i = i - a;
        i = i - a;
        i = ((i >>> 23) | (i << 9));
        i = i + a;
        i = ((i << 29) | (i >>> 3));
        i = i ^ d;
        i = i + a;
        i = i + c;
        return xorStringWithKey(encrypted, i);
    }

    /**
     * The starting value is a negative constant minus c; d and a enter the chain afterwards.
     */
    public static String decodeStringVariant6(int d, int c, String encrypted, int a) throws UnsupportedEncodingException {
        int i = d;
        i = -989491054 - c;
        i = ((i >>> 21) | (i << 11));
        i = i + a;
        i = ((i << 28) | (i >>> 4));
        i = ((i >>> 18) | (i << 14));
        i = i ^ d;
        i = ((i >>> 18) | (i << 14));
        i = i - a;
        i = i - d;
        i = i - c;
        i = ((i >>> 21) | (i << 11));
        i = i ^ c;
        i = i - d;
        i = i + d;
        i = i ^ c;
        i = ((i >>> 28) | (i << 4));
        i = i + c;
        // Rotate right by one, so the lowest bit becomes the sign bit of the key.
        i = ((i << 31) | (i >>> 1));
        i = i - a;
        i = ((i >>> 21) | (i << 11));
        i = i - a;
        i = i - d;
        i = i + c;
        i = i ^ c;
        i = i - a;
        return xorStringWithKey(encrypted, i);
    }

    /**
     * 0x86362167 has its top bit set, so as a Java int literal it is negative; XOR with c still
     * treats all 32 bits alike.
     */
    public static String decodeStringVariant7(int d, int c, int a, String encrypted) throws UnsupportedEncodingException {
        int i = d;
        i = 0x86362167 ^ c;
        i = ((i << 23) | (i >>> 9));
        i = i ^ a;
        i = i ^ c;
        i = i + c;
        i = ((i << 30) | (i >>> 2));
        i = i - a;
        i = ((i << 24) | (i >>> 8));
        i = i - c;
        i = i + d;
        i = i - d;
        i = i - c;
        i = i + c;
        i = ((i >>> 30) | (i << 2));
        i = i ^ a;
        i = i - a;
        i = i ^ a;
        i = i ^ d;
        i = ((i >>> 23) | (i << 9));
        i = ((i >>> 32) | (i << 0));
        // a ^ i equals i ^ a; XOR order does not change the result.
        i = a ^ i;
        i = i - c;
        i = ((i >>> 14) | (i << 18));
        i = d ^ i;
        i = ((i << 22) | (i >>> 10));
        i = ((i << 28) | (i >>> 4));
        return xorStringWithKey(encrypted, i);
    }

    /**
     * Takes the String first and four ints; a, b, c and d all take part in the chain below.
     */
    public static String decodeStringVariant8(String encrypted, int c, int b, int d, int a) throws UnsupportedEncodingException {
        int i = c;
        i = 1888636778 + a;
        i = i - a;
        i = i - d;
        i = ((i >>> 21) | (i << 11));
        i = i ^ b;
        i = ((i << 31) | (i >>> 1));
        i = i + c;
        i = ((i << 29) | (i >>> 3));
        i = i - a;
        i = i ^ d;
        i = i + c;
        i = i - b;
        i = i - b;
        i = ((i >>> 9) | (i << 23));
        i = i ^ a;
        i = i ^ d;
        i = i - a;
        i = ((i << 17) | (i >>> 15));
        i = i - d;
        i = i - d;
        i = i ^ a;
        i = ((i >>> 24) | (i << 8));
        return xorStringWithKey(encrypted, i);
    }

    /**
     * The seed is the constant alone; e, c, b and a enter only after it.
     */
    public static String decodeStringVariant9(int e, String encrypted, int c, int b, int a) throws UnsupportedEncodingException {
        int i = e;
        i = 0x709710f6;
        i = i ^ a;
        i = i ^ a;
        i = ((i >>> 23) | (i << 9));
        i = i + e;
        i = i + a;
        i = i + b;
        i = ((i >>> 12) | (i << 20));
        i = i - e;
        i = i - c;
        i = ((i << 22) | (i >>> 10));
        i = ((i << 25) | (i >>> 7));
        i = i + e;
        i = ((i >>> 30) | (i << 2));
        i = i ^ c;
        i = i + c;
        i = i + e;
        // With the next line, right 7 then right 22 nets right 29, which is left 3.
        i = ((i >>> 7) | (i << 25));
        i = ((i >>> 22) | (i << 10));
        i = i - b;
        return xorStringWithKey(encrypted, i);
    }

    /**
     * Seeded from e plus a constant; the run of rotations that follows mixes the bits before a and
     * b are added.
     */
    public static String decodeStringVariant10(int e, int c, String encrypted, int b, int a) throws UnsupportedEncodingException {
        int i = e;
        i = 734095047 + e;
        i = i ^ e;
        i = i ^ c;
        i = i + c;
        i = i - b;
        i = ((i << 29) | (i >>> 3));
        i = ((i << 21) | (i >>> 11));
        i = i - e;
        i = i - e;
        i = ((i >>> 27) | (i << 5));
        i = i - c;
        // Four rotations in a row: right 30, left 25, right 29, right 21 net right 30 - 25 + 29 +
        // 21 = 55, which is right 23 modulo 32.
        i = ((i >>> 30) | (i << 2));
        i = ((i << 25) | (i >>> 7));
        i = ((i >>> 29) | (i << 3));
        i = ((i >>> 21) | (i << 11));
        i = i + a;
        i = ((i << 26) | (i >>> 6));
        i = ((i >>> 24) | (i << 8));
        i = i + b;
        i = i - e;
        i = i + a;
        i = i - c;
        return xorStringWithKey(encrypted, i);
    }

    /**
     * Seeded from a negative constant minus e, with the String in the fourth position.
     */
    public static String decodeStringVariant11(int e, int c, int b, String encrypted, int a) throws UnsupportedEncodingException {
        int i = e;
        i = -1267648876 - e;
        i = i ^ c;
        // Rotate right by one, as in the other variants using the 31/1 pair.
        i = ((i << 31) | (i >>> 1));
        i = i - b;
        i = i - c;
        i = i + 0;
        i = ((i >>> 18) | (i << 14));
        i = i + c;
        i = ((i << 28) | (i >>> 4));
        i = ((i >>> 30) | (i << 2));
        i = ((i >>> 17) | (i << 15));
        i = i + e;
        i = ((i << 30) | (i >>> 2));
        i = i - c;
        i = i ^ c;
        i = i - a;
        i = i ^ a;
        i = i - c;
        i = ((i >>> 24) | (i << 8));
        i = i ^ b;
        i = ((i << 31) | (i >>> 1));
        i = i ^ e;
        i = i + a;
        i = i - c;
        i = i - c;
        i = ((i << 29) | (i >>> 3));
        return xorStringWithKey(encrypted, i);
    }

    /**
     * The String comes last; the seed is c XOR a constant plus e.
     */
    public static String decodeStringVariant12(int e, int c, int b, int a, String encrypted) throws UnsupportedEncodingException {
        int i = e;
        i = 0x62855763 ^ c;
        i = i + e;
        i = ((i << 18) | (i >>> 14));
        i = i - b;
        i = ((i << 22) | (i >>> 10));
        i = ((i << 31) | (i >>> 1));
        i = i - a;
        i = i + e;
        i = i + e;
        i = i - a;
        i = ((i << 25) | (i >>> 7));
        i = ((i << 27) | (i >>> 5));
        i = i ^ c;
        i = i + e;
        i = ((i >>> 10) | (i << 22));
        i = ((i >>> 31) | (i << 1));
        i = ((i << 19) | (i >>> 13));
        i = i ^ a;
        i = i ^ a;
        i = i - b;
        i = i ^ b;
        i = i - a;
        i = i - b;
        i = ((i >>> 20) | (i << 12));
        i = ((i << 20) | (i >>> 12));
        return xorStringWithKey(encrypted, i);
    }
    /**
     * Byte-array counterpart: the key is built the same way but passed to xorBytesWithKey, which
     * overwrites encrypted with the decoded bytes and declares no checked exception.
     */
    public static String decodeBytesVariant1(byte[] encrypted, int d, int c){
        int i = d;
        i = -1562947866 + d;
        i = i ^ d;
        i = ((i << 31) | (i >>> 1));
        i = ((i >>> 28) | (i << 4));
        i = ((i >>> 22) | (i << 10));
        i = i - c;
        i = ((i << 20) | (i >>> 12));
        i = i ^ c;
        i = ((i >>> 29) | (i << 3));
        i = i - c;
        i = i - d;
        i = i - d;
        // With the next four lines: left 27, right 17, left 27, right 21, right 22 nets left 27 -
        // 17 + 27 - 21 - 22 = -6, that is right 6.
        i = ((i << 27) | (i >>> 5));
        i = ((i >>> 17) | (i << 15));
        i = ((i << 27) | (i >>> 5));
        i = ((i >>> 21) | (i << 11));
        i = ((i >>> 22) | (i << 10));
        i = i ^ d;
        i = ((i << 23) | (i >>> 9));
        i = i + d;
        i = ((i >>> 11) | (i << 21));
        i = i + c;
        return xorBytesWithKey(encrypted, i);
    }

    /**
     * The seed is a constant XOR b, computed in the declaration.
     */
    public static String decodeBytesVariant2(int b, byte[] encrypted, int e){
        int v = 0x4a43a19 ^ b;
        v = ((v >>> 23) | (v << 9));
        v = v - b;
        v = v + e;
        // Six rotations follow: left 22, left 20, right 18, right 24, left 22, left 17 net left
        // 39, which is left 7 modulo 32.
        v = ((v << 22) | (v >>> 10));
        v = ((v << 20) | (v >>> 12));
        v = ((v >>> 18) | (v << 14));
        v = ((v >>> 24) | (v << 8));
        v = ((v << 22) | (v >>> 10));
        v = ((v << 17) | (v >>> 15));
        v = v + b;
        v = ((v << 21) | (v >>> 11));
        v = v + e;
        v = ((v << 29) | (v >>> 3));
        v = v + e;
        v = v ^ b;
        v = v ^ b;
        v = ((v >>> 25) | (v << 7));
        v = v ^ e;
        v = ((v >>> 18) | (v << 14));
        v = v ^ e;
        v = v + b;
        v = v ^ e;
        v = ((v >>> 27) | (v << 5));
        return xorBytesWithKey(encrypted, v);
    }

    /**
     * The seed is a constant minus b; d enters only afterwards.
     */
    public static String decodeBytesVariant3(int d, int b, byte[] encrypted){
        int i = d;
        i = 765705303 - b;
        i = ((i << 22) | (i >>> 10));
        i = i + d;
        i = ((i >>> 17) | (i << 15));
        i = i + d;
        i = i ^ b;
        i = i - d;
        i = ((i >>> 11) | (i << 21));
        i = ((i << 22) | (i >>> 10));
        i = ((i >>> 20) | (i << 12));
        i = ((i >>> 30) | (i << 2));
        i = i + b;
        i = i ^ b;
        i = i + b;
        i = ((i << 28) | (i >>> 4));
        i = ((i >>> 20) | (i << 12));
        i = ((i << 24) | (i >>> 8));
        i = ((i >>> 25) | (i << 7));
        i = ((i >>> 32) | (i << 0));
        i = i - b;
        i = ((i >>> 22) | (i << 10));
        return xorBytesWithKey(encrypted, i);
    }

    /**
     * The seed is a negative constant plus b; a, b and c are then mixed in.
     */
    public static String decodeBytesVariant4(byte[] encrypted, int c, int b, int a){
        int i = c;
        i = -1132005701 + b;
        i = ((i >>> 22) | (i << 10));
        i = i - b;
        i = i - a;
        i = i + c;
        i = ((i << 21) | (i >>> 11));
        i = i + c;
        i = i - b;
        i = ((i >>> 17) | (i << 15));
        i = ((i >>> 31) | (i << 1));
        i = i + a;
        i = i - c;
        i = i ^ a;
        i = i - b;
        i = i ^ b;
        i = i - c;
        i = i ^ c;
        i = i + c;
        i = ((i << 27) | (i >>> 5));
        i = i + a;
        i = i ^ c;
        i = ((i << 31) | (i >>> 1));
        return xorBytesWithKey(encrypted, i);
    }

    /**
     * The seed is a negative constant minus b, then d is added.
     */
    public static String decodeBytesVariant5(int d, byte[] encrypted, int b, int a){
        int i = d;
        i = -778519288 - b;
        i = i + d;
        i = ((i >>> 25) | (i << 7));
        i = ((i << 22) | (i >>> 10));
        i = i - a;
        i = i - b;
        i = i + d;
        i = ((i << 30) | (i >>> 2));
        i = i ^ b;
        i = ((i << 30) | (i >>> 2));
        i = ((i >>> 17) | (i << 15));
        i = i - b;
        i = ((i << 10) | (i >>> 22));
        i = ((i >>> 32) | (i << 0));
        i = ((i << 18) | (i >>> 14));
        i = ((i >>> 24) | (i << 8));
        // XORs d into the value after the rotations, so d affects every bit position it has set.
        i = d ^ i;
        i = i + a;
        i = i - a;
        i = i + d;
        i = i ^ d;
        return xorBytesWithKey(encrypted, i);
    }

    /**
     * The seed comes from a hex constant with its top bit set, which is a negative int in Java.
     */
    public static String decodeBytesVariant6(int d, int b, byte[] encrypted, int a){
        int i = d;
        i = (0xc85244a5 ^ b) ^ b;
        i = i + d;
        i = ((i >>> 18) | (i << 14));
        i = i ^ b;
        i = ((i << 23) | (i >>> 9));
        i = ((i >>> 23) | (i << 9));
        i = i + b;
        i = i ^ b;
        i = i ^ b;
        i = ((i << 26) | (i >>> 6));
        i = ((i << 19) | (i >>> 13));
        i = i ^ d;
        i = ((i >>> 30) | (i << 2));
        i = i + b;
        i = i ^ b;
        i = ((i << 20) | (i >>> 12));
        i = i - b;
        i = ((i >>> 17) | (i << 15));
        i = i - b;
        i = d ^ i;
        return xorBytesWithKey(encrypted, i);
    }

    /**
     * The seed is a constant plus b; e and d enter after the first rotations.
     */
    public static String decodeBytesVariant7(int e, int b, int d, byte[] encrypted){
        int i = e;
        i = 1577269025 + b;
        // With the next four lines: right 23, left 27, right 23, left 22, right 31 nets left -28,
        // which is left 4.
        i = ((i >>> 23) | (i << 9));
        i = ((i << 27) | (i >>> 5));
        i = ((i >>> 23) | (i << 9));
        i = ((i << 22) | (i >>> 10));
        i = ((i >>> 31) | (i << 1));
        i = i ^ d;
        i = ((i >>> 25) | (i << 7));
        i = i - e;
        i = ((i >>> 19) | (i << 13));
        i = i - e;
        i = i + b;
        i = ((i >>> 7) | (i << 25));
        i = ((i << 26) | (i >>> 6));
        i = i + e;
        i = i - e;
        i = ((i << 22) | (i >>> 10));
        i = i ^ e;
        i = ((i >>> 27) | (i << 5));
        i = i ^ d;
        i = i - e;
        return xorBytesWithKey(encrypted, i);
    }

    /**
     * The array comes first, followed by b, a, d and c, each of which appears in the chain below.
     */
    public static String decodeBytesVariant8(byte[] encrypted, int b, int a, int d, int c){
        int i = b;
        i = 0x6b08b7f1 ^ a;
        i = ((i << 26) | (i >>> 6));
        i = i ^ c;
        i = ((i << 17) | (i >>> 15));
        i = i ^ d;
        i = i ^ c;
        i = ((i << 25) | (i >>> 7));
        i = i - d;
        // XORs c into the current value, as at the line before last, so c enters the key twice.
        i = c ^ ((i << 32) | (i >>> 0));
        i = ((i >>> 19) | (i << 13));
        i = ((i >>> 17) | (i << 15));
        i = ((i >>> 30) | (i << 2));
        i = i - a;
        i = ((i << 11) | (i >>> 21));
        i = i - b;
        i = i ^ d;
        i = ((i >>> 25) | (i << 7));
        i = ((i >>> 20) | (i << 12));
        i = ((i << 25) | (i >>> 7));
        i = ((i << 17) | (i >>> 15));
        i = i + d;
        i = i ^ d;
        return xorBytesWithKey(encrypted, i);
    }

    /**
     * Seeded from a negative constant minus b; the chain ends by XORing b and then c into the key.
     */
    public static String decodeBytesVariant9(int c, byte[] encrypted, int b, int a, int d){
        int i = c;
        i = -1656303832 - b;
        i = i ^ b;
        i = i - d;
        i = i + c;
        i = i ^ a;
        i = ((i >>> 29) | (i << 3));
        i = i + a;
        i = i - b;
        i = i ^ d;
        i = i - a;
        i = ((i << 25) | (i >>> 7));
        i = i ^ b;
        i = i + d;
        i = ((i >>> 21) | (i << 11));
        i = ((i << 28) | (i >>> 4));
        i = ((i >>> 26) | (i << 6));
        i = i - d;
        i = i ^ b;
        i = ((i >>> 30) | (i << 2));
        i = i ^ a;
        i = ((i << 19) | (i >>> 13));
        i = b ^ i;
        i = c ^ i;
        return xorBytesWithKey(encrypted, i);
    }

    /**
     * The seed is a constant XOR d; e is XORed in again as the last step.
     */
    public static String decodeBytesVariant10(int e, int b, byte[] encrypted, int d, int c){
        int i = e;
        i = 0x40f1e8d ^ d;
        i = i - c;
        i = i ^ e;
        i = i - c;
        i = ((i << 21) | (i >>> 11));
        i = i + b;
        i = i - c;
        i = i - c;
        i = ((i >>> 30) | (i << 2));
        i = i + b;
        i = i + c;
        i = i ^ c;
        i = i - b;
        i = ((i << 7) | (i >>> 25));
        i = ((i >>> 19) | (i << 13));
        i = ((i >>> 26) | (i << 6));
        i = i - c;
        i = e ^ i;
        return xorBytesWithKey(encrypted, i);
    }

    /**
     * The seed is a constant XOR e; the final steps add d and e twice each and XOR d.
     */
    public static String decodeBytesVariant11(int e, int b, int d, byte[] encrypted, int c){
        int i = e;
        i = 0x7f7de4a ^ e;
        i = i + c;
        i = i ^ d;
        i = ((i >>> 31) | (i << 1));
        i = i + c;
        i = ((i >>> 25) | (i << 7));
        i = i - d;
        i = i - e;
        i = ((i << 21) | (i >>> 11));
        i = ((i >>> 24) | (i << 8));
        i = i + b;
        i = ((i >>> 10) | (i << 22));
        i = ((i >>> 30) | (i << 2));
        i = i - d;
        i = ((i >>> 20) | (i << 12));
        i = i + c;
        i = i + c;
        i = i ^ d;
        i = ((i << 27) | (i >>> 5));
        i = ((i >>> 27) | (i << 5));
        i = i + d;
        i = i + d;
        i = i + e;
        i = i + e;
        i = d ^ i;
        return xorBytesWithKey(encrypted, i);
    }

    /**
     * The array comes last; the seed is a constant minus d.
     */
    public static String decodeBytesVariant12(int e, int b, int d, int c, byte[] encrypted){
        int i = e;
        i = 1603367941 - d;
        i = i ^ e;
        i = i ^ c;
        i = i + d;
        i = b ^ i;
        i = i + e;
        i = i - d;
        i = i - c;
        i = ((i << 26) | (i >>> 6));
        i = i + e;
        i = i + c;
        i = ((i >>> 27) | (i << 5));
        i = i - d;
        i = ((i << 21) | (i >>> 11));
        i = i - e;
        i = i + e;
        i = i + e;
        i = i + d;
        i = ((i >>> 21) | (i << 11));
        i = ((i << 24) | (i >>> 8));
        i = ((i << 23) | (i >>> 9));
        i = i ^ e;
        i = e ^ i;
        i = i ^ c;
        return xorBytesWithKey(encrypted, i);
    }

    /**
     * Trivial xor decoder for strings
     * @param e encoded string
     * @param k key
     * @return decoded string
     */
    public static String xorStringWithKey(String e, int k) throws UnsupportedEncodingException {
        // Splits k into bytes lowest first: k = 0x12345678 gives key = {0x78, 0x56, 0x34, 0x12}.
        byte[] key = new byte[4];
        key[0] = (byte) (k & 0xff);
        // >> binds tighter than &, so this is (k >> 8) & 0xff; the mask drops sign bits the
        // arithmetic shift copies in.
        key[1] = (byte) (k >> 8 & 0xff);
        key[2] = (byte) (k >> 16 & 0xff);
        key[3] = (byte) (k >> 24 & 0xff);

        // Reads e as bytes in the charset named by StringTable.S1(18); a null e throws
        // NullPointerException and an unknown charset name throws UnsupportedEncodingException.
        byte[] enc = e.getBytes(StringTable.S1(18));
        for (int i = 0; i < enc.length; i++) {
            // i % 4 cycles through the key, so with the example key byte 5 is XORed with 0x56; an
            // empty string skips the loop and gives an empty String.
            enc[i] ^= key[i % 4];
        }
        // Decodes the XORed bytes with the charset named by StringTable.S1(19).
        return new String(enc, StringTable.S1(19));
    }

    /**
     * Trivial xor decoder for byte arrays; decodes the array in place
     * @param e encrypted byte array
     * @param k key
     * @return decoded string
     */
    public static String xorBytesWithKey(byte[] e, int k){
        // Any failure below, including an unknown charset name, is caught and rethrown unchanged
        // by sneakyThrow.
        try {
            byte[] key = new byte[4];
            key[0] = (byte) (k & 0xff);
            key[1] = (byte) (k >> 8 & 0xff);
            key[2] = (byte) (k >> 16 & 0xff);
            key[3] = (byte) (k >> 24 & 0xff);

            // Writes into the caller's array, so afterwards e holds the decoded bytes; a second
            // call with the same key restores the encoded bytes.
            for (int i = 0; i < e.length; i++) {
                e[i] ^= key[i % 4];
            }

            // Builds the result with the charset named by StringTable.S1(20).
            return new String(e, StringTable.S1(20));
        } catch (Throwable t) {
            // The throw keyword lets the compiler see the block ends here; sneakyThrow never
            // returns normally.
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast checks nothing at run time and the original throwable, checked
        // or not, propagates unchanged; callers infer T as RuntimeException, so no throws clause
        // is needed.
        throw (T) thrown;
    }

    // Hidden strings asked for by the position of the encoded bytes: handed on to StringDecoder,
    // which decodes nothing.
    public static String decode(byte[] s, int a, int b) { return StringDecoder.decode(s, a, b); }
    /**
     * Each overload keeps its argument order, so Java selects the StringDecoder.decode overload
     * with the same parameter sequence; among overloads with the same count of ints only the
     * array's position tells them apart.
     */
    public static String decode(int a, byte[] s, int b) { return StringDecoder.decode(a, s, b); }
    public static String decode(int a, int b, byte[] s) { return StringDecoder.decode(a, b, s); }
    /**
     * Three ints allow four positions for the array, so four overloads cover them.
     */
    public static String decode(byte[] s, int a, int b, int c) { return StringDecoder.decode(s, a, b, c); }
    public static String decode(int a, byte[] s, int b, int c) { return StringDecoder.decode(a, s, b, c); }
    public static String decode(int a, int b, byte[] s, int c) { return StringDecoder.decode(a, b, s, c); }
    public static String decode(int a, int b, int c, byte[] s) { return StringDecoder.decode(a, b, c, s); }
    /**
     * Four ints allow five positions for the array, giving the five overloads to the end.
     */
    public static String decode(byte[] s, int a, int b, int c, int d) { return StringDecoder.decode(s, a, b, c, d); }
    public static String decode(int a, byte[] s, int b, int c, int d) { return StringDecoder.decode(a, s, b, c, d); }
    public static String decode(int a, int b, byte[] s, int c, int d) { return StringDecoder.decode(a, b, s, c, d); }
    public static String decode(int a, int b, int c, byte[] s, int d) { return StringDecoder.decode(a, b, c, s, d); }
    public static String decode(int a, int b, int c, int d, byte[] s) { return StringDecoder.decode(a, b, c, d, s); }

}

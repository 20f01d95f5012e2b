package unnamed;

import com.cyvinix.const_;

import java.util.Arrays;

/**
 * Accessor of hidden strings, one overload per position of the encoded bytes among the key ints.
 * It decodes nothing: like the other hidden-string accessors it hands the call on to the AppSuit
 * table (const_), whose stand-in gives a placeholder, the same one for the same bytes and keys.
 */
public class StringDecoder {

    public static String decode(byte[] s, int a, int b) { return hidden(s, a, b); }
    public static String decode(int a, byte[] s, int b) { return hidden(s, a, b); }
    public static String decode(int a, int b, byte[] s) { return hidden(s, a, b); }
    public static String decode(byte[] s, int a, int b, int c) { return hidden(s, a, b, c); }
    public static String decode(int a, byte[] s, int b, int c) { return hidden(s, a, b, c); }
    public static String decode(int a, int b, byte[] s, int c) { return hidden(s, a, b, c); }
    public static String decode(int a, int b, int c, byte[] s) { return hidden(s, a, b, c); }
    public static String decode(byte[] s, int a, int b, int c, int d) { return hidden(s, a, b, c, d); }
    public static String decode(int a, byte[] s, int b, int c, int d) { return hidden(s, a, b, c, d); }
    public static String decode(int a, int b, byte[] s, int c, int d) { return hidden(s, a, b, c, d); }
    public static String decode(int a, int b, int c, byte[] s, int d) { return hidden(s, a, b, c, d); }
    public static String decode(int a, int b, int c, int d, byte[] s) { return hidden(s, a, b, c, d); }

    private static String hidden(byte[] s, int... keys) {
        return const_.S1(31 * Arrays.hashCode(keys) + Arrays.hashCode(s));
    }
}

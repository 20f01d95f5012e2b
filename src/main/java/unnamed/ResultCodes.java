/*
 * Holds shared numeric constants: int result and error codes, two long flags, and four fixed int
 * arrays that each group three of those codes, plus an empty array for the case of no codes.
 */
package unnamed;

public class ResultCodes {

    public static final int RESULT_0 = 0;
    public static final int RESULT_1 = 1;
    public static final int RESULT_2 = 2;

    public static final int ERROR_1005 = 1005;
    public static final int ERROR_1006 = 1006;

    public static final long FLAG_1 = 1L;
    public static final long FLAG_2 = 2L;

    public static final int CODE_1000 = 1000;
    public static final int CODE_1001 = 1001;
    public static final int CODE_1002 = 1002;
    public static final int CODE_1003 = 1003;
    public static final int CODE_1004 = 1004;
    public static final int CODE_1007 = 1007;
    public static final int CODE_1008 = 1008;
    public static final int CODE_1009 = 1009;
    public static final int CODE_1010 = 1010;
    public static final int CODE_1011 = 1011;
    public static final int CODE_1012 = 1012;
    public static final int CODE_1013 = 1013;
    public static final int CODE_1014 = 1014;
    public static final int CODE_1015 = 1015;
    public static final int CODE_1016 = 1016;
    public static final int CODE_1017 = 1017;
    public static final int CODE_1018 = 1018;
    public static final int CODE_1019 = 1019;
    public static final int CODE_1020 = 1020;
    public static final int CODE_1021 = 1021;
    public static final int CODE_1022 = 1022;
    public static final int CODE_1023 = 1023;
    public static final int CODE_1024 = 1024;
    public static final int CODE_1025 = 1025;
    public static final int CODE_1026 = 1026;
    public static final int CODE_1027 = 1027;
    public static final int CODE_1028 = 1028;
    public static final int CODE_1029 = 1029;
    public static final int CODE_1030 = 1030;

    /**
     * Empty rather than null, so callers can loop over it without a null check.
     */
    public static final int[] NO_CODES = new int[]{};

    /**
     * Each of the four sets lists three codes and ends with CODE_1009; the field is final but the
     * array elements stay writable, and every holder of the constant sees any write.
     */
    public static final int[] CODES_SET_1 = new int[]{
            ERROR_1006, CODE_1007, CODE_1009
    };

    public static final int[] CODES_SET_2 = new int[]{
            CODE_1011, CODE_1013, CODE_1009
    };

    public static final int[] CODES_SET_3 = new int[]{
            CODE_1012, CODE_1014, CODE_1009
    };

    /**
     * Holds the same three codes in the same order as CODES_SET_2 but is a separate array object,
     * so a comparison by reference tells the two apart.
     */
    public static final int[] CODES_SET_4 = new int[]{
            CODE_1011, CODE_1013, CODE_1009
    };
}

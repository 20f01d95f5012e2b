/*
 * Holds shared constants: a debug switch that is off, a limit of 130, and three strings decoded by
 * StringDecoder when the class is initialized.
 */
package unnamed;

public final class AppConstants {
    public static final boolean debugFlag = false;
    public static final int codeLimit = 130;
    public static final String textOne = StringDecoder.decode(-2053327617, -899740603, 1207697645,
            new byte[]{}, 270810385);
    public static final String textTwo = StringDecoder.decode(871324672, new byte[]{}, 1212936009, -236702773,
            -1304083612);
    public static final String textThree = StringDecoder.decode(954551140, -569253228, new byte[]{}, 1703713382);
}

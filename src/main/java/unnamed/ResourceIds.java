/*
 * Holds thirty-one named int constants with values from 11 to 24. The values are not unique: 14
 * appears nine times, 18 six times, 15 and 16 five times each, and 20 twice. Only 11, 13, 21 and
 * 24 occur once. Because of this, the constants cannot be told apart by value, for example in a
 * switch, and each must be read by its name.
 */
package unnamed;

public class ResourceIds {

	public static final int RES_ITEM_01 = 14;

	public static final int RES_ITEM_02 = 21;

	public static final int RES_ITEM_03 = 14;

	public static final int RES_ITEM_04 = 15;

	public static final int RES_ITEM_05 = 14;

	public static final int RES_ITEM_06 = 20;

	public static final int RES_ITEM_07 = 15;

    public static final int RES_ITEM_08 = 15;

	public static final int RES_ITEM_09 = 15;

    public static final int RES_ITEM_10 = 16;

	public static final int RES_ITEM_11 = 15;

	public static final int RES_ITEM_12 = 13;

	public static final int RES_ITEM_13 = 14;

	public static final int RES_ITEM_14 = 11;

	public static final int RES_ITEM_15 = 14;

	public static final int RES_ITEM_16 = 14;

	public static final int RES_ITEM_17 = 18;

    public static final int RES_ITEM_18 = 14;

	public static final int RES_ITEM_19 = 14;

	public static final int RES_ITEM_20 = 24;

	public static final int RES_ITEM_21 = 18;

	public static final int RES_ITEM_22 = 18;

	public static final int RES_ITEM_23 = 16;

	public static final int RES_ITEM_24 = 16;

	public static final int RES_ITEM_25 = 16;

	public static final int RES_ITEM_26 = 18;

	public static final int RES_ITEM_27 = 14;

	public static final int RES_ITEM_28 = 18;

	public static final int RES_ITEM_29 = 20;

	public static final int RES_ITEM_30 = 18;

	public static final int RES_ITEM_31 = 16;

}

/*
 * Holds thirteen public string constants, each set once during class initialization by passing an
 * empty byte array and several integers to one of the StringDecryptor methods. The fields are
 * built by method calls rather than literals, so they are not compile-time constants and are not
 * inlined into code that reads them.
 */
package unnamed;

/**
 * Static fields initialize in declaration order, so an exception from any StringDecryptor call
 * fails initialization of the whole class, not just that field.
 */
public class TextResources {
	/**
	 * The variants differ in argument count and order; variant4 takes the array first, then three
	 * ints.
	 */
	public static final String text01 = StringDecryptor.decodeBytesVariant4(new byte[]{ }, -1464585353, -1716446638, -1356813533);
	public static final String text02 = StringDecryptor.decodeBytesVariant11(1295078138, -788380230, 1645102027, new byte[]{ }, 671736756);
	public static final String text03 = StringDecryptor.decodeBytesVariant5(1722351003, new byte[]{ }, 1105021642, 448546881);
	public static final String text04 = StringDecryptor.decodeBytesVariant8(new byte[]{ }, -1682503983, -872208639, 209580842, 1542491326);
	public static final String text05 = StringDecryptor.decodeBytesVariant1(new byte[]{ }, 579803116, 1886286602);
	public static final String text06 = StringDecryptor.decodeBytesVariant10(1640271730, -1835508714, new byte[]{ }, -691297415, 1027662700);
	public static final String text07 = StringDecryptor.decodeBytesVariant4(new byte[]{ }, -373044529, 685495985, -1214745819);
	public static final String text08 = StringDecryptor.decodeBytesVariant11(-820194021, -316770956, 1599361757, new byte[]{ }, 1985887977);
	public static final String text09 = StringDecryptor.decodeBytesVariant11(1359755565, -1821448309, -316367916, new byte[]{ }, 484260244);
	public static final String text10 = StringDecryptor.decodeBytesVariant7(-2057126217, 1465128066, -854854540, new byte[]{ });
	public static final String text11 = StringDecryptor.decodeBytesVariant5(770833996, new byte[]{ }, -2016082624, -1303273223);
	public static final String text12 = StringDecryptor.decodeBytesVariant4(new byte[]{ }, 1431600562, 1701202556, 643241161);
	/**
	 * The only call to variant12, which takes four ints before the array.
	 */
	public static final String text13 = StringDecryptor.decodeBytesVariant12(-721036260, -2065941878, 2069372216, 2050288795, new byte[]{ });
}

/*
 * Orders String[] rows by a mapped integer taken from the cell at index. Each cleaned cell is
 * turned into an Integer by a static String method of a decoded class and unwrapped to an int. It
 * is then mapped by a static int method of another decoded class and boxed through the same-named
 * lookup with an int parameter. Finally the first row's result is compared against the second
 * row's.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Comparator;

public class IntValueIntegerComparator implements Comparator<String[]> {
    public final int index;

    public IntValueIntegerComparator(final int index) {
        this.index = index;
    }

    @Override
    public int compare(String[] o1, String[] o2) {
        try {
            String s1 = ReflectiveSorter.cleanValue(o1[this.index]);
            String s2 = ReflectiveSorter.cleanValue(o2[this.index]);
            // All lookups repeat for every comparison. Any failure to parse or reflect leaves
            // compare through rethrow and propagates to whatever sort called compare.
            Class<?> aClass = Class.forName(StringDecoder.decode(-840690764, new byte[0], 2053636154));
            Method toInteger = aClass.getMethod(StringDecoder.decode(1364501942, new byte[0], 1926969053, -1552961969), String.class);
            Integer i1 = (Integer) toInteger.invoke(null, s1);

            Method intValue = i1.getClass().getMethod(StringDecoder.decode(new byte[0], 2061030092, 815302909, -784971630, 896311679));

            int j1 = (Integer) intValue.invoke(i1);

            // Both rows are mapped by this same method before boxing, so the mapped ints decide
            // the order, not the parsed ones directly.
            Class<?> aClass2 = Class.forName(StringDecoder.decode(new byte[0], 73503618, 738716277));
            Method mapInt2 = aClass2.getMethod(StringDecoder.decode(new byte[0], -1257064082, 655668641, -896085419, -964885292), int.class);
            int mapped1 = (Integer) mapInt2.invoke(null, j1);

            Class<?> aClass1 = Class.forName(StringDecoder.decode(-840690764, new byte[0], 2053636154));
            Method toInteger1 = aClass1.getMethod(StringDecoder.decode(1364501942, new byte[0], 1926969053, -1552961969), int.class);
            Integer result1 = (Integer) toInteger1.invoke(null, mapped1);

            Class<?> aClass4 = Class.forName(StringDecoder.decode(-840690764, new byte[0], 2053636154));
            Method toInteger4 = aClass4.getMethod(StringDecoder.decode(1364501942, new byte[0], 1926969053, -1552961969),
                    String.class);
            Integer i2 = (Integer) toInteger4.invoke(null, s2);

            Method intValue1 = i2.getClass().getMethod(StringDecoder.decode(new byte[0], 2061030092, 815302909, -784971630, 896311679));

            int k1 = (Integer) intValue1.invoke(i2);

            Class<?> aClass3 = Class.forName(StringDecoder.decode(new byte[0], 73503618, 738716277));
            Method mapInt3 = aClass3.getMethod(StringDecoder.decode(new byte[0], -1257064082, 655668641, -896085419, -964885292), int.class);
            int mapped2 = (Integer) mapInt3.invoke(null, k1);

            Class<?> aClass5 = Class.forName(StringDecoder.decode(-840690764, new byte[0], 2053636154));
            Method toInteger5 = aClass5.getMethod(StringDecoder.decode(1364501942, new byte[0], 1926969053, -1552961969), int.class);
            Integer result2 = (Integer) toInteger5.invoke(null, mapped2);

            // Unlike IntValueComparator, the receiver here is the first row's result and the
            // argument is the second row's, so the rows keep the order in which they were passed.
            Method compare = result1.getClass().getMethod(StringDecoder.decode(601756280, new byte[0], -1406591282, 90432096), Integer.class);
            Object o = compare.invoke(result1, result2);

            return (Integer) o;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Orders String[] rows by the cell at index read as a Double, with the rows' roles swapped
 * relative to ParsedDoubleComparator. The second row's Double is the receiver of the comparing
 * method and the first row's is its argument. ReflectiveSorter.sortParsedDoubles sorts with this
 * comparator.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Comparator;

public class ParsedDoubleDescComparator implements Comparator<String[]> {
    public final int index;

    public ParsedDoubleDescComparator(final int index) {
        this.index = index;
    }

    @Override
    public int compare(String[] o1, String[] o2) {

        try {
            String s1 = ReflectiveSorter.cleanValue(o1[this.index]);
            String s2 = ReflectiveSorter.cleanValue(o2[this.index]);
            // s2 is parsed before s1, so when both cells are unparsable, the failure reported is
            // the second row's.
            Class<?> aClass = Class.forName(StringDecoder.decode(new byte[0], -1261659786, -1679029523, 1475023957, -1834422914));
            Method toDouble = aClass.getMethod(StringDecoder.decode(new byte[0], -1899618297, 1512192071), String.class);
            Object invoke = toDouble.invoke(null, s2);
            Double d2 = (Double) invoke;


            Class<?> aClass1 = Class.forName(StringDecoder.decode(new byte[0], -1261659786, -1679029523, 1475023957, -1834422914));
            Method toDouble1 = aClass1.getMethod(StringDecoder.decode(new byte[0], -1899618297, 1512192071), String.class);
            Object invoke1 = toDouble1.invoke(null, s1);
            Double d1 = (Double) invoke1;


            Method compare = d2.getClass().getMethod(StringDecoder.decode(1940204074, -2082877144, new byte[0], 270912621, 805081578), Double.class);
            Object o = compare.invoke(d2, d1);


            // The comparing method's Object result is cast straight to Integer and auto-unboxed to
            // the int that compare returns.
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

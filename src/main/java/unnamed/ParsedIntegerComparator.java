/*
 * Orders String[] rows by the cell at index parsed as an Integer. The second row's Integer is the
 * receiver of the comparing method and the first row's is its argument.
 * ReflectiveSorter.sortParsedIntegers sorts with this comparator.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Comparator;

public class ParsedIntegerComparator implements Comparator<String[]> {
    public final int index;

    public ParsedIntegerComparator(final int index) {
        this.index = index;
    }

    @Override
    public int compare(String[] o1, String[] o2) {

        try {
            String value1 = ReflectiveSorter.cleanValue(o1[this.index]);
            String value2 = ReflectiveSorter.cleanValue(o2[this.index]);

            Class<?> aClass = Class.forName(StringDecoder.decode(1085713088, 45597837, new byte[0], 1525171427, -24958340));
            Method parseInt = aClass.getMethod(StringDecoder.decode(1468902473, 1779779429, new byte[0], -1470463700, 310575160), String.class);
            // value2 is parsed first, so if both cells fail to parse, the exception that escapes
            // comes from the second row.
            Integer i2 = (Integer) parseInt.invoke(null, value2);

            Class<?> aClass2 = Class.forName(StringDecoder.decode(1085713088, 45597837, new byte[0], 1525171427, -24958340));
            Method parseInt1 = aClass2.getMethod(StringDecoder.decode(1468902473, 1779779429, new byte[0], -1470463700, 310575160), String.class);
            Integer i1 = (Integer) parseInt1.invoke(null, value1);

            // The Integer.class parameter type selects the overload that takes an Integer object,
            // so i1 is passed exactly as parsed.
            Method compare = i2.getClass().getMethod(StringDecoder.decode(343759615, -435639239, 1793820269, new byte[0]), Integer.class);
            Object o = compare.invoke(i2, i1);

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

/*
 * Orders String[] rows by the cell at index read as a Double. Both cleaned cells are parsed by a
 * static String method of a decoded class, and the first row's Double then compares itself with
 * the second row's. ReflectiveSorter.sortParsedDoubleValues sorts with this comparator.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Comparator;

public class ParsedDoubleComparator implements Comparator<String[]> {
    public final int index;

    public ParsedDoubleComparator(final int index) {
        this.index = index;
    }

    @Override
    public int compare(String[] o1, String[] o2) {

        try {
            String value1 = ReflectiveSorter.cleanValue(o1[this.index]);
            String value2 = ReflectiveSorter.cleanValue(o2[this.index]);

            Class<?> aClass = Class.forName(StringDecoder.decode(new byte[0], 1451727684, 1005946621));
            Method pd = aClass.getMethod(StringDecoder.decode(-336148872, -2030176347, 86131811, -902495834, new byte[0]), String.class);
            Double d1 = (Double) pd.invoke(null, value1);

            Class<?> aClass1 = Class.forName(StringDecoder.decode(new byte[0], 1451727684, 1005946621));
            Method pd1 = aClass1.getMethod(StringDecoder.decode(-336148872, -2030176347, 86131811, -902495834, new byte[0]), String.class);
            Double d2 = (Double) pd1.invoke(null, value2);

            // Double.class as the parameter type selects the overload that takes a Double object,
            // so d2 is passed boxed, just as it was parsed.
            Method compare = d1.getClass().getMethod(StringDecoder.decode(-1867457021, new byte[0], 633178967), Double.class);
            Object o = compare.invoke(d1, d2);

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

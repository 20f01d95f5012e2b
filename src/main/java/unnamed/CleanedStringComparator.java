/*
 * Orders String[] rows by the cell at index. Both cells first go through
 * ReflectiveSorter.cleanValue. A String method found by a decoded name and taking one String is
 * then called on the second row's value, with the first row's value as its argument, and its
 * Integer result is returned as the comparison.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Comparator;

public class CleanedStringComparator implements Comparator<String[]> {
    public final int index;

    public CleanedStringComparator(final int index) {
        this.index = index;
    }

    @Override
    public int compare(String[] o1, String[] o2) {

        try {
            String value1 = ReflectiveSorter.cleanValue(o1[this.index]);
            String value2 = ReflectiveSorter.cleanValue(o2[this.index]);
            Method method = value2.getClass().getMethod(StringDecoder.decode(1108454636, 906254324, new byte[0], -1387792973, -244993140), String.class);

            return (Integer) method.invoke(value2, value1);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Orders String[] rows by the cell at index as text. Both cells are cleaned by
 * ReflectiveSorter.cleanValue. A String method found by a decoded name is then called on the first
 * row's value, with the second row's value as its argument.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Comparator;

public class StringComparator implements Comparator<String[]> {
    public final int index;

    public StringComparator(final int index) {
        this.index = index;
    }

    @Override
    public int compare(String[] o1, String[] o2) {

        try {
            String value1 = ReflectiveSorter.cleanValue(o1[this.index]);
            String value2 = ReflectiveSorter.cleanValue(o2[this.index]);

            Method method = value1.getClass().getMethod(StringDecoder.decode(472651530, -285507911, -1840193040, new byte[0]), String.class);

            Object o = method.invoke(value1, value2);

            // The Object result is cast to Integer and unboxed to the int that compare returns.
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

/*
 * Orders String[] rows by the cell at index read as an integer. Both cells are cleaned and then
 * parsed to Integer by a static method of a decoded class. The first row's Integer then compares
 * itself with the second row's through a method on its runtime class.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Comparator;

public class IntegerComparator implements Comparator<String[]> {
    public final int index;

    public IntegerComparator(final int index) {
        this.index = index;
    }

    @Override
    public int compare(String[] o1, String[] o2) {

        try {
            String value1 = ReflectiveSorter.cleanValue(o1[this.index]);
            String value2 = ReflectiveSorter.cleanValue(o2[this.index]);

            Class<?> aClass = Class.forName(StringDecoder.decode(1078712561, 420676662, 1231302297, new byte[0]));
            Method parseInt = aClass.getMethod(StringDecoder.decode(204034599, 287767585, new byte[0], -618454044, 132955341), String.class);
            Integer i1 = (Integer) parseInt.invoke(null, value1);

            Class<?> aClass1 = Class.forName(StringDecoder.decode(1078712561, 420676662, 1231302297, new byte[0]));
            Method parseInt1 = aClass1.getMethod(StringDecoder.decode(204034599, 287767585, new byte[0], -618454044, 132955341), String.class);
            Integer i2 = (Integer) parseInt1.invoke(null, value2);

            // An unparsable cell makes the parse invoke fail. That failure reaches the caller
            // through rethrow, still wrapped by Method.invoke as an InvocationTargetException.
            Method compare = i1.getClass().getMethod(StringDecoder.decode(-1239013190, new byte[0], 1927861906, -680066892), Integer.class);
            Object o = compare.invoke(i1, i2);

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

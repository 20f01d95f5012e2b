/*
 * Orders String[] rows by an integer derived from the cell at index. Each cleaned cell becomes an
 * Integer through a static method of a decoded class, is unwrapped to an int, is passed through a
 * static int method of a second decoded class, and is boxed again. The second row's result then
 * compares itself against the first row's. Every class and method is looked up again on each
 * compare call.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Comparator;

public class IntValueComparator implements Comparator<String[]> {
    public final int index;

    public IntValueComparator(final int index) {
        this.index = index;
    }

    @Override
    public int compare(String[] o1, String[] o2) {

        try {
            String value1 = ReflectiveSorter.cleanValue(o1[this.index]);
            String value2 = ReflectiveSorter.cleanValue(o2[this.index]);
            // These decode arguments are used here with a String parameter and again at the later
            // lookups with an int parameter, so two overloads of one static method are used: one
            // turns text into an Integer and the other boxes an int.
            Class<?> aClass = Class.forName(StringDecoder.decode(35279869, -2106587484, -1278429764, new byte[0]));
            Method toInteger = aClass.getMethod(StringDecoder.decode(1895642435, 95275062, 1496260202, 1388840873, new byte[0]), String.class);
            Integer i1 = (Integer) toInteger.invoke(null, value1);


            // The Integer is unwrapped through a no-argument method on its own runtime class. The
            // Object that comes back is an Integer, and the cast below unboxes it to an int.
            Method intValue = i1.getClass().getMethod(StringDecoder.decode(-592109237, 632288615, 1847656274, new byte[0], 2122389061));


            Object invoke = intValue.invoke(i1);


            int j1 = (Integer) invoke;


            // mapped1 is whatever this second class's static int method returns for j1. Both rows
            // go through the same method, so the rows are ordered by these mapped values.
            Class<?> aClass1 = Class.forName(StringDecoder.decode(new byte[0], 469253974, -592174425, -1606299920));
            Method mapInt = aClass1.getMethod(StringDecoder.decode(-1957284623, -1663251546, 940442293, new byte[0], -1074913846), int.class);
            int mapped1 = (Integer) mapInt.invoke(null, j1);


            Class<?> aClass2 = Class.forName(StringDecoder.decode(35279869, -2106587484, -1278429764, new byte[0]));
            Method toInteger1 = aClass2.getMethod(StringDecoder.decode(1895642435, 95275062, 1496260202, 1388840873, new byte[0]), int.class);
            Integer result1 = (Integer) toInteger1.invoke(null, mapped1);


            Class<?> aClass3 = Class.forName(StringDecoder.decode(35279869, -2106587484, -1278429764, new byte[0]));
            Method toInteger2 = aClass3.getMethod(StringDecoder.decode(1895642435, 95275062, 1496260202, 1388840873, new byte[0]), String.class);
            Integer i3 = (Integer) toInteger2.invoke(null, value2);


            Method intValue1 = i3.getClass().getMethod(StringDecoder.decode(-592109237, 632288615, 1847656274, new byte[0], 2122389061));


            Object invoke1 = intValue1.invoke(i3);


            int k1 = (Integer) invoke1;


            Class<?> aClass4 = Class.forName(StringDecoder.decode(new byte[0], 469253974, -592174425, -1606299920));
            Method mapInt4 = aClass4.getMethod(StringDecoder.decode(-1957284623, -1663251546, 940442293, new byte[0], -1074913846), int.class);
            int mapped2 = (Integer) mapInt4.invoke(null, k1);


            Class<?> aClass5 = Class.forName(StringDecoder.decode(35279869, -2106587484, -1278429764, new byte[0]));
            Method toInteger3 = aClass5.getMethod(StringDecoder.decode(1895642435, 95275062, 1496260202, 1388840873, new byte[0]), int.class);
            Integer result2 = (Integer) toInteger3.invoke(null, mapped2);


            // The receiver is result2 and the argument is result1, so the second row's value leads
            // the comparison, the reverse of the order in which the rows were passed in.
            Method compare = result2.getClass().getMethod(StringDecoder.decode(1745399193, 150611487, 1073446605, new byte[0]), Integer.class);
            Object o = compare.invoke(result2, result1);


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

/*
 * Orders String[] rows by the cell at index read as an Integer after a text substitution. Each raw
 * cell is passed through a two-CharSequence String method with a decoded pair of strings, cleaned
 * by ReflectiveSorter.cleanValue, and parsed. The first row's Integer then compares itself with
 * the second row's.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Comparator;

public class SubstitutedStringComparator implements Comparator<String[]> {
    public final int index;

    public SubstitutedStringComparator(final int index) {
        this.index = index;
    }

    @Override
    public int compare(String[] o1, String[] o2) {

        try {
            String v1 = o1[this.index];

            String oldString = StringDecoder.decode(684375414, -447443638, -864311977, new byte[]{-14});
            String newString = StringDecoder.decode(456640762, -778105381, new byte[0], 1960186715);

            // The replacing method is found on the cell's runtime class, so a null cell throws
            // NullPointerException here, before any cleaning.
            Method replace1 = v1.getClass().getMethod(StringDecoder.decode(-372171974, new byte[0], -361480118), CharSequence.class, CharSequence.class);

            v1 = ((String) replace1.invoke(v1, oldString, newString));

            // Cleaning follows replacement, so cleanValue's check sees the substituted text. A
            // cell that passes the check becomes cleanValue's constant and is parsed as that
            // constant.
            v1 = ReflectiveSorter.cleanValue(v1);

            String v2 = o2[this.index];

            String oldString1 = StringDecoder.decode(684375414, -447443638, -864311977, new byte[]{-14});
            String newString1 = StringDecoder.decode(456640762, -778105381, new byte[0], 1960186715);

            Method replace2 = v2.getClass().getMethod(StringDecoder.decode(-372171974, new byte[0], -361480118), CharSequence.class, CharSequence.class);

            v2 = ((String) replace2.invoke(v2, oldString1, newString1));

            v2 = ReflectiveSorter.cleanValue(v2);

            Class<?> aClass1 = Class.forName(StringDecoder.decode(new byte[0], 71839323, 581840230, -229822864));
            Method parseInt1 = aClass1.getMethod(StringDecoder.decode(315490089, new byte[0], 744036620, -1561798717), String.class);
            Integer i1 = (Integer) parseInt1.invoke(null, v1);

            Class<?> aClass = Class.forName(StringDecoder.decode(new byte[0], 71839323, 581840230, -229822864));
            Method parseInt = aClass.getMethod(StringDecoder.decode(315490089, new byte[0], 744036620, -1561798717), String.class);
            Integer i2 = (Integer) parseInt.invoke(null, v2);

            // Using i1 as receiver and i2 as argument keeps the rows in call order, the opposite
            // of SubstitutedIntegerComparator.
            Method compare = i1.getClass().getMethod(StringDecoder.decode(-1248993680, 1986959293, new byte[0], 71918131, -1014290021), Integer.class);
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

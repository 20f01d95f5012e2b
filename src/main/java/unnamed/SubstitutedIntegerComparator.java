/*
 * Orders String[] rows by the cell at index read as an Integer after a text substitution. Each raw
 * cell has a two-CharSequence String method applied with a decoded pair of strings, and is then
 * cleaned by ReflectiveSorter.cleanValue and parsed. The second row's Integer then compares itself
 * with the first row's.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Comparator;

public class SubstitutedIntegerComparator implements Comparator<String[]> {
    public final int index;

    public SubstitutedIntegerComparator(final int index) {
        this.index = index;
    }

    @Override
    public int compare(String[] o1, String[] o2) {

        try {
            String v1 = o1[this.index];

            // The pair is decoded again on every compare call, and the same pair is used for both
            // rows.
            String oldString = StringDecoder.decode(889722031, 328672545, new byte[0], 1212236687, -1325422063);
            String newString = StringDecoder.decode(new byte[0], 1505003866, 1670171639, 889777289, 1823831439);

            Method replace1 = v1.getClass().getMethod(StringDecoder.decode(1247967736, new byte[0], -278030264), CharSequence.class, CharSequence.class);

            // Replacement runs on the raw cell before cleanValue, so the substitution sees the
            // cell exactly as it is stored in the row.
            v1 = (String) replace1.invoke(v1, oldString, newString);

            v1 = ReflectiveSorter.cleanValue(v1);

            String v2 = o2[this.index];

            String oldString1 = StringDecoder.decode(889722031, 328672545, new byte[0], 1212236687, -1325422063);
            String newString1 = StringDecoder.decode(new byte[0], 1505003866, 1670171639, 889777289, 1823831439);

            Method replace2 = v2.getClass().getMethod(StringDecoder.decode(1247967736, new byte[0], -278030264), CharSequence.class, CharSequence.class);

            v2 = (String) replace2.invoke(v2, oldString1, newString1);

            v2 = ReflectiveSorter.cleanValue(v2);

            Class<?> aClass1 = Class.forName(StringDecoder.decode(1718470565, -52494587, new byte[0]));
            Method parseInt1 = aClass1.getMethod(StringDecoder.decode(417394684, -1731805898, new byte[0], 1381731523, -1628040004), String.class);
            // v2 is parsed before v1, so if both cells fail to parse, the exception that escapes
            // belongs to the second row.
            Integer i2 = (Integer) parseInt1.invoke(null, v2);

            Class<?> aClass2 = Class.forName(StringDecoder.decode(1718470565, -52494587, new byte[0]));
            Method parseInt2 = aClass2.getMethod(StringDecoder.decode(417394684, -1731805898, new byte[0], 1381731523, -1628040004), String.class);
            Integer i1 = (Integer) parseInt2.invoke(null, v1);

            // The receiver is i2 and the argument is i1, so the second row leads the comparison,
            // as in ParsedIntegerComparator.
            Method compare = i2.getClass().getMethod(StringDecoder.decode(1671635270, new byte[0], 2086132992), Integer.class);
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

/*
 * Sorts a list of String[] rows by one column, with a separate entry point for each comparator
 * type. Each entry point builds its comparator for sortIndex and looks up, by decoded names, a
 * class and a static method on it that takes a List and a Comparator. It then invokes that method
 * with the caller's list and the comparator. cleanValue normalizes cells for every comparator; the
 * two substituting comparators call it only after their text replacement.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ReflectiveSorter {
    public static void sortCleanedStrings(ArrayList<String[]> data, final int sortIndex) {

        try {
            CleanedStringComparator cleanedStringComparator = new CleanedStringComparator(sortIndex);

            Class<?> sortingClass = Class.forName(StringDecoder.decode(-2142753443, -2062888403, 1075570748, new byte[0]));

            Method method = sortingClass.getMethod(StringDecoder.decode(-187877049, -79957156, 719857288, new byte[0]), List.class, Comparator.class);

            // Invoking with a null receiver requires the found method to be static. The caller's
            // list itself is passed, so any reordering happens in that list. An exception that
            // escapes the invoked method comes back wrapped in InvocationTargetException.
            method.invoke(null, data, cleanedStringComparator);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Sorts with ParsedIntegerComparator, so every cell in the sortIndex column has to parse as an
     * Integer after cleaning, or the sort throws.
     */
    public static void sortParsedIntegers(ArrayList<String[]> data, final int sortIndex) {

        try {
            ParsedIntegerComparator parsedIntegerComparator = new ParsedIntegerComparator(sortIndex);

            Class<?> sortingClass = Class.forName(StringDecoder.decode(-2142753443, -2062888403, 1075570748, new byte[0]));

            Method method = sortingClass.getMethod(StringDecoder.decode(-187877049, -79957156, 719857288, new byte[0]), List.class, Comparator.class);

            method.invoke(null, data, parsedIntegerComparator);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * This method has no catch. Lookup and invocation failures surface as the declared checked
     * exceptions, and comparator failures arrive as InvocationTargetException.
     */
    public static void sortSubstitutedIntegers(ArrayList<String[]> data, final int sortIndex) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        SubstitutedIntegerComparator substitutedIntegerComparator = new SubstitutedIntegerComparator(sortIndex);

        Class<?> sortingClass = Class.forName(StringDecoder.decode(-2142753443, -2062888403, 1075570748, new byte[0]));

        Method method = sortingClass.getMethod(StringDecoder.decode(-187877049, -79957156, 719857288, new byte[0]), List.class, Comparator.class);

        method.invoke(null, data, substitutedIntegerComparator);
    }

    /**
     * Uses IntValueComparator, so rows are ordered by each cell's mapped int value, with the
     * second row as receiver.
     */
    public static void sortIntValues(ArrayList<String[]> data, final int sortIndex) {

        try {
            IntValueComparator intValueComparator = new IntValueComparator(sortIndex);
            Class<?> sortingClass = Class.forName(StringDecoder.decode(-2142753443, -2062888403, 1075570748, new byte[0]));

            Method method = sortingClass.getMethod(StringDecoder.decode(-187877049, -79957156, 719857288, new byte[0]), List.class, Comparator.class);

            method.invoke(null, data, intValueComparator);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Uses ParsedDoubleDescComparator, whose row roles are swapped. The similarly named
     * sortParsedDoubleValues uses ParsedDoubleComparator instead.
     */
    public static void sortParsedDoubles(ArrayList<String[]> data, final int sortIndex) {

        try {
            ParsedDoubleDescComparator parsedDoubleDescComparator = new ParsedDoubleDescComparator(sortIndex);

            Class<?> sortingClass = Class.forName(StringDecoder.decode(-2142753443, -2062888403, 1075570748, new byte[0]));

            Method method = sortingClass.getMethod(StringDecoder.decode(-187877049, -79957156, 719857288, new byte[0]), List.class, Comparator.class);

            method.invoke(null, data, parsedDoubleDescComparator);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Uses StringComparator, which compares the cleaned cells as strings without parsing them.
     */
    public static void sortStrings(ArrayList<String[]> data, final int sortIndex) {

        try {
            StringComparator stringComparator = new StringComparator(sortIndex);

            Class<?> sortingClass = Class.forName(StringDecoder.decode(-2142753443, -2062888403, 1075570748, new byte[0]));

            Method method = sortingClass.getMethod(StringDecoder.decode(-187877049, -79957156, 719857288, new byte[0]), List.class, Comparator.class);

            method.invoke(null, data, stringComparator);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Uses IntegerComparator. The lookup is split across a declaration and an assignment but runs
     * the same way as in the other entry points.
     */
    public static void sortIntegers(ArrayList<String[]> data, final int sortIndex) {

        try {
            IntegerComparator integerComparator = new IntegerComparator(sortIndex);

            Class<?> sortingClass;
            sortingClass = Class.forName(StringDecoder.decode(-2142753443, -2062888403, 1075570748, new byte[0]));

            Method method;
            method = sortingClass.getMethod(StringDecoder.decode(-187877049, -79957156, 719857288, new byte[0]), List.class, Comparator.class);

            method.invoke(null, data, integerComparator);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Like sortSubstitutedIntegers, this method has no catch and declares the checked reflection
     * exceptions instead. Its comparator replaces text in each raw cell before cleaning and
     * parsing.
     */
    public static void sortSubstitutedStrings(ArrayList<String[]> data, final int sortIndex) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        SubstitutedStringComparator substitutedStringComparator = new SubstitutedStringComparator(sortIndex);

        Class<?> sortingClass = Class.forName(StringDecoder.decode(-2142753443, -2062888403, 1075570748, new byte[0]));

        Method method = sortingClass.getMethod(StringDecoder.decode(-187877049, -79957156, 719857288, new byte[0]), List.class, Comparator.class);

        method.invoke(null, data, substitutedStringComparator);
    }

    /**
     * Uses IntValueIntegerComparator, which maps parsed values like IntValueComparator does but
     * makes the first row the receiver.
     */
    public static void sortIntValueIntegers(ArrayList<String[]> data, final int sortIndex) {
        try {
            IntValueIntegerComparator intValueIntegerComparator = new IntValueIntegerComparator(sortIndex);
            Class<?> sortingClass = Class.forName(StringDecoder.decode(-2142753443, -2062888403, 1075570748, new byte[0]));

            Method method = sortingClass.getMethod(StringDecoder.decode(-187877049, -79957156, 719857288, new byte[0]), List.class, Comparator.class);

            method.invoke(null, data, intValueIntegerComparator);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Uses ParsedDoubleComparator, the first-row-receiver counterpart of the comparator that
     * sortParsedDoubles uses.
     */
    public static void sortParsedDoubleValues(ArrayList<String[]> data, final int sortIndex) {

        try {
            ParsedDoubleComparator parsedDoubleComparator = new ParsedDoubleComparator(sortIndex);

            Class<?> sortingClass;
            sortingClass = Class.forName(StringDecoder.decode(-2142753443, -2062888403, 1075570748, new byte[0]));

            Method method;
            method = sortingClass.getMethod(StringDecoder.decode(-187877049, -79957156, 719857288, new byte[0]), List.class, Comparator.class);

            method.invoke(null, data, parsedDoubleComparator);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * A null value throws NullPointerException at value.getClass(). Otherwise the value is run
     * through a no-argument String method. The Boolean result of a static CharSequence check on
     * that output decides whether the method returns a fixed decoded string or a String derived
     * from the value.
     */
    public static String cleanValue(String value) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        String cleanedValue = (String) value.getClass().getMethod(StringDecoder.decode(837499821, 1283955775, 1256572232, 542900528, new byte[0])).invoke(value);

        Class<?> checkClass = Class.forName(StringDecoder.decode(new byte[0], -1519366995, -1377088964));

        Method method = checkClass.getMethod(StringDecoder.decode(-1623391973, -575859668, new byte[0], 239321774, 830104149), CharSequence.class);

        Boolean b = (Boolean) method.invoke(null, cleanedValue);

        // When the check passes, every such cell maps to this one constant, so all of those cells
        // reach the comparators as the same string.
        if (b) return StringDecoder.decode(new byte[]{-102}, 214955194, -1628247830, -1764253615, 1490543132);

        // The returned string comes from calling the same no-argument method on the original value
        // again, not from reusing cleanedValue.
        return (String) value.getClass().getMethod(StringDecoder.decode(837499821, 1283955775, 1256572232, 542900528, new byte[0])).invoke(value);
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

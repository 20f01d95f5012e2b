/*
 * Picks a ReflectiveSorter method from a column index and passes that same index on to it. Index 0
 * sorts as strings, 1, 4, 6, 9 and 11 as integers, 2 and 7 as int values, and 5 and 10 as doubles.
 * Any other index, such as 3, 8 or 12, leaves the list unchanged.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class ListDispatcher {
    public static final int kindSingle = 1;
    public static final int kindFour = 4;
    public static final int kindFive = 5;
    public static final int kindSix = 6;
    public static final int kindSeven = 7;
    public static final int kindNine = 9;
    public static final int kindTen = 10;
    public static final int kindEleven = 11;
    public static final int kindZero = 0;
    public static final int kindTwo = 2;

    /**
     * Uses the parsing or cleaning sorter family; for example, index 6 calls
     * sortParsedIntegers(list, 6).
     */
    public static void dispatchPrimary(ArrayList<String[]> list, int index) {
        if (index == kindZero) {
            ReflectiveSorter.sortCleanedStrings(list, index);
        } else if (kindSingle == index || kindSix == index || kindFour == index || kindEleven == index || kindNine == index) {
            ReflectiveSorter.sortParsedIntegers(list, index);
        } else if (kindTwo == index || kindSeven == index) {
            ReflectiveSorter.sortIntValues(list, index);
        } else if (kindFive == index || kindTen == index) {
            ReflectiveSorter.sortParsedDoubles(list, index);
        }
    }

    /**
     * Uses the same index grouping as dispatchPrimary, but calls a second family of sorter
     * methods.
     */
    public static void dispatchSecondary(ArrayList<String[]> list, int index) {
        if (index == kindZero) {
            ReflectiveSorter.sortStrings(list, index);
        } else if (kindSingle == index || kindSix == index || kindFour == index || kindEleven == index || kindNine == index) {
            ReflectiveSorter.sortIntegers(list, index);
        } else if (kindTwo == index || kindSeven == index) {
            ReflectiveSorter.sortIntValueIntegers(list, index);
        } else if (kindFive == index || kindTen == index) {
            ReflectiveSorter.sortParsedDoubleValues(list, index);
        }
    }

    /**
     * With SOURCE retention the annotation is discarded at compile time, so reflection at run time
     * never sees it.
     */
    @Retention(value=RetentionPolicy.SOURCE)
    public static @interface Marker {
    }

}

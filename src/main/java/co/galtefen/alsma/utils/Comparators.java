/*
 * Three-way comparison of longs that returns -1, 0 or 1, plus an Integer comparator built on it.
 */
package co.galtefen.alsma.utils;

import java.util.Comparator;

public final class Comparators {

    private Comparators() {
    }

    /**
     * Ascending order of two long values (ints widen to long).
     */
    public static int compare(long lhs, long rhs) {
        return lhs < rhs ? -1 : (lhs == rhs ? 0 : 1);
    }

    /**
     * Natural ascending order of integers.
     */
    public static Comparator<Integer> intComparator() {
        // Unboxes both sides, so a null Integer throws.
        return (lhs, rhs) -> compare(lhs, rhs);
    }
}

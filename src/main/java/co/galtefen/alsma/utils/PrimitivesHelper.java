/*
 * Turns loosely typed values into a Long, or null.
 */
package co.galtefen.alsma.utils;

import androidx.annotation.Nullable;

public final class PrimitivesHelper {

    private PrimitivesHelper() {
    }

    /**
     * The value as a Long, or null when it is null or not a whole number.
     */
    @Nullable
    public static Long toLongOrNull(@Nullable Object value) {
        if (value == null) return null;
        // Numbers are truncated, so 3.9 becomes 3. Other values go through their trimmed text, so
        // " 42 " gives 42 and "4.2" gives null.
        if (value instanceof Number) return ((Number) value).longValue();
        try {
            return Long.parseLong(value.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}

/*
 * Emptiness checks that accept null, so callers need no separate null test. isNotEmpty is the
 * exact negation and is true only for a non-null, non-empty collection.
 */
package co.galtefen.alsma.utils;

import androidx.annotation.Nullable;

import java.util.Collection;

public final class CollectionsUtil {

    private CollectionsUtil() {
    }

    /**
     * True for a null or empty collection.
     */
    public static boolean isEmpty(@Nullable Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(@Nullable Collection<?> collection) {
        return !isEmpty(collection);
    }
}

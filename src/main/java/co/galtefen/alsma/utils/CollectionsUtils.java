package co.galtefen.alsma.utils;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import java.util.Collection;

public final class CollectionsUtils {

    private CollectionsUtils() {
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

    /**
     * True for a null or empty sparse array.
     */
    public static boolean isEmpty(@Nullable SparseArray<?> array) {
        // SparseArray is not a Collection, so its size() is checked directly.
        return array == null || array.size() == 0;
    }

    public static boolean isNotEmpty(@Nullable SparseArray<?> array) {
        return !isEmpty(array);
    }
}

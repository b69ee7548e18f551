/*
 * Miscellaneous helpers: an exact runtime class-name comparison, a view-id generator that falls
 * back to its own atomic counter where View.generateViewId is missing, and a predicate that
 * accepts everything.
 */
package co.galtefen.alsma.utils;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.annimon.stream.function.Predicate;

import java.util.concurrent.atomic.AtomicInteger;

public class Utils {

    public static boolean isSameClass(Object object, Class clazz) {
        // Names are compared, so a subclass instance does not count as the same class, and null
        // never matches.
        return object != null && TextUtils.equals(object.getClass().getName(), clazz.getName());
    }

    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    public static int generateViewId() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return View.generateViewId();
        } else {
            // The compare-and-set loop retries when another thread moved the counter between get
            // and set, so concurrent callers get distinct ids until the counter wraps.
            for (;;) {
                final int result = sNextGeneratedId.get();
                // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
                int newValue = result + 1;
                if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
                if (sNextGeneratedId.compareAndSet(result, newValue)) {
                    return result;
                }
            }
        }
    }

    public static <T> Predicate<T> truePredicate() {
        return object -> true;
    }
}

/*
 * Reads the display size through the activity's WindowManager.
 */
package co.galtefen.alsma.utils;

import android.app.Activity;
import android.graphics.Point;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * The size in pixels of the area the activity's window can use.
     */
    public static Point getScreenSize(@NonNull Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics on the default display excludes system decorations such as the navigation
        // bar, so the height can be smaller than the physical screen.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}

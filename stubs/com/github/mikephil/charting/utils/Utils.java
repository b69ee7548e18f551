// Stand-in for MPAndroidChart's Utils (not served by any registry here): converts density-independent pixels to pixels with the display
// metrics of the context that the first chart was made with.
package com.github.mikephil.charting.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public final class Utils {

    private static DisplayMetrics sMetrics;

    private Utils() {
    }

    public static void init(Context context) {
        sMetrics = context.getResources().getDisplayMetrics();
    }

    /** Before init, a dp counts as one pixel. */
    public static float convertDpToPixel(float dp) {
        return sMetrics == null ? dp : dp * sMetrics.density;
    }
}

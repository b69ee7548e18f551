/*
 * Answers layout-direction questions for the default locale or for one view. Also turns a Locale
 * into the language code the app passes on.
 */
package co.galtefen.alsma.utils;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import java.util.Locale;

public final class LocaleUtils {

    private LocaleUtils() {
    }

    /**
     * True when the default locale is written right to left.
     */
    public static boolean isRtl() {
        // Based on the default locale alone, so the result can differ from a view whose layout
        // direction is set explicitly.
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * True when the view is laid out right to left.
     */
    public static boolean isRtl(@NonNull View view) {
        return ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    /**
     * The language code the server knows the locale by ("en", "he", "id", "yi"): Java's legacy codes
     * "iw", "in" and "ji" are given their current form.
     */
    @NonNull
    public static String getLocaleId(@NonNull Locale locale) {
        // Locale.getLanguage returns the legacy codes for Hebrew, Indonesian and Yiddish on older
        // Java versions, so they are mapped to the current codes here. Every other code passes
        // through unchanged.
        String language = locale.getLanguage();
        switch (language) {
            case "iw":
                return "he";
            case "in":
                return "id";
            case "ji":
                return "yi";
            default:
                return language;
        }
    }
}

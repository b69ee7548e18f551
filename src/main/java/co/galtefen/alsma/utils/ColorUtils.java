/*
 * Colour arithmetic on packed ARGB ints. darken and lighten scale the HSV value, and
 * setAlphaComponent clamps alpha before delegating to androidx. The light/dark pair parses a
 * server string and mirrors the HSL lightness when dark mode is on. getColorByLightDarkMode reads
 * the dark-mode flag from InstanceManager on every call, while getIntColorByLightDarkMode takes
 * the flag as an argument. setTextViewDrawableColor tints compound drawables in place.
 */
package co.galtefen.alsma.utils;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.utils.SynergyColorParser;

public final class ColorUtils {

    /**
     * darken keeps this fraction of the HSV value; lighten moves the value this fraction closer to
     * white.
     */
    private static final float DARKEN_FACTOR = 0.8f;
    /**
     * Example: a value of 0.5 becomes 0.5 + 0.5 × 0.2 = 0.6 when lightened, and 0.4 when darkened.
     */
    private static final float LIGHTEN_FACTOR = 0.2f;

    private ColorUtils() {
    }

    @ColorInt
    public static int darken(@ColorInt int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // The value only shrinks, so it stays within 0..1. Hue, saturation and alpha are kept.
        hsv[2] *= DARKEN_FACTOR;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    @ColorInt
    public static int lighten(@ColorInt int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = Math.min(1f, hsv[2] + (1f - hsv[2]) * LIGHTEN_FACTOR);
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    @ColorInt
    public static int setAlphaComponent(@ColorInt int color, int alpha) {
        // Alpha outside 0..255 is clamped; for example, 300 becomes 255 and -5 becomes 0.
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, Math.max(0, Math.min(255, alpha)));
    }

    /**
     * The server colour (a "#RRGGBB", "#AARRGGBB" or "rgba(...)" string) for the instance's
     * current light or dark mode.
     */
    @ColorInt
    public static int getColorByLightDarkMode(@Nullable String value) {
        return getIntColorByLightDarkMode(SynergyColorParser.INSTANCE.parseColor(value),
                InstanceManager.isDarkModeEnable());
    }

    /**
     * In dark mode the lightness is mirrored (black text turns white, white turns black) while hue,
     * saturation and alpha stay; in light mode the colour is returned as it is.
     */
    @ColorInt
    public static int getIntColorByLightDarkMode(@ColorInt int color, boolean isDarkModeEnable) {
        if (!isDarkModeEnable) return color;
        float[] hsl = new float[3];
        androidx.core.graphics.ColorUtils.colorToHSL(color, hsl);
        // Example: a lightness of 0.1 (near black) becomes 0.9, while 0.5 stays 0.5.
        hsl[2] = 1f - hsl[2];
        // HSLToColor builds an opaque colour, so the original alpha is put back.
        return setAlphaComponent(androidx.core.graphics.ColorUtils.HSLToColor(hsl), Color.alpha(color));
    }

    /**
     * Tints every compound drawable of the text view with the colour.
     */
    public static void setTextViewDrawableColor(TextView textView, @ColorInt int color) {
        for (Drawable drawable : textView.getCompoundDrawablesRelative()) {
            if (drawable != null) {
                // mutate gives this drawable its own state, so the filter does not reach other
                // users of the same resource.
                drawable.mutate().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            }
        }
        // The absolute set is tinted as well, which covers drawables set as left or right rather
        // than start or end.
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.mutate().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            }
        }
    }
}

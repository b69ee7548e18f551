/*
 * Static helpers for building and tinting drawables: two ways to fill a GradientDrawable
 * corner-radii array, a factory for solid rectangles, and an image tint. The radius helpers only
 * write into the array the caller passes. The caller must supply at least eight floats and then
 * hand the array to setCornerRadii.
 */
package co.galtefen.alsma.utils;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

public final class DrawableUtils {

    private DrawableUtils() {
    }

    /**
     * Fills the eight values of GradientDrawable.cornerRadii: an x and a y radius for the top-left,
     * top-right, bottom-right and bottom-left corners, in that order.
     */
    public static void roundCorners(@NonNull float[] radii, float topLeft, float topRight,
                                    float bottomRight, float bottomLeft) {
        // Each corner gets the same x and y radius, so it is circular; for example, topLeft 8 sets
        // radii[0] and radii[1] to 8.
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
    }

    /**
     * Corner radii from per-side radii: each corner takes its x radius from the top or bottom side
     * and its y radius from the left or right side it joins.
     */
    public static void roundCornersBySides(@NonNull float[] radii, float left, float top,
                                           float right, float bottom) {
        // For example, left 4 and top 10 make the top-left corner 10 wide and 4 tall, which is an
        // elliptical corner.
        radii[0] = top;
        radii[1] = left;
        radii[2] = top;
        radii[3] = right;
        radii[4] = bottom;
        radii[5] = right;
        radii[6] = bottom;
        radii[7] = left;
    }

    /**
     * Widens the int radii to float and delegates, so both overloads fill the array the same way.
     */
    public static void roundCornersBySides(@NonNull float[] radii, int left, int top,
                                           int right, int bottom) {
        roundCornersBySides(radii, (float) left, (float) top, (float) right, (float) bottom);
    }

    /**
     * A plain rectangle of the given size and colour, e.g. a list divider.
     */
    public static Drawable getRect(int width, int height, @ColorInt int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // setSize sets the intrinsic size the drawable reports, so a container that sizes by it
        // gives the rectangle width by height pixels.
        drawable.setSize(width, height);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * Tints the image of the view with the colour resource.
     */
    public static void changeDrawableColor(@NonNull ImageView view, @ColorRes int colorRes) {
        // SRC_IN keeps the image's alpha and replaces its colours with the resolved colour, so the
        // shape stays and only the colour changes.
        view.setColorFilter(ContextCompat.getColor(view.getContext(), colorRes), PorterDuff.Mode.SRC_IN);
    }
}

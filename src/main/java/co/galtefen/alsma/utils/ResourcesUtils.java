/*
 * Wraps Android resource lookups and background setting so callers get the same result across
 * platform levels. The name-and-type lookup resolves identifiers at runtime within the app's own
 * package. The color, color-state-list and background helpers branch on AndroidVersionHelper
 * checks, calling the theme-aware or newer API when it is available and the older one otherwise.
 * The helpers share no state.
 */
package co.galtefen.alsma.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.res.ResourcesCompat;

/**
 * Utils class for simple working with resources
 */
public class ResourcesUtils {

    public static final String LOGIN_LOGO_DARK_RES_NAME = "login_logo_dark";

    /**
     * Constant names are lowercase because toString() passes them straight to getIdentifier as the
     * resource type, so they must match Android's type names such as "drawable" or "string".
     */
    public enum ResourceType {
        string,
        drawable,
        integer,
        dimen,
        bool,
        raw,
        array,
        font
    }

    public static int getResourceId(Context context, ResourceType resourceType, String nameOfResource){
        // getIdentifier returns 0 when no resource of that name and type exists in the package, so
        // callers must check for 0 before using the id.
        return context.getResources().getIdentifier(nameOfResource, resourceType.toString(), context.getPackageName());
    }

    public static Drawable getDrawableCompat(Context context, @DrawableRes int resourceId) {
        return ResourcesCompat.getDrawable(context.getResources(), resourceId, context.getTheme());
    }

    public static @ColorInt int getColorCompat(Context context, @ColorRes int resourceId) {
        // Before Marshmallow the theme-less getColor is used, so theme attributes inside a color
        // resource are not resolved there.
        return AndroidVersionHelper.hasMarshmallow() ? context.getResources().getColor(resourceId, context.getTheme())
                : context.getResources().getColor(resourceId);
    }

    /**
     * The theme argument only takes effect on Marshmallow and later; older devices ignore it.
     */
    public static ColorStateList getColorStateList(Context context, Resources.Theme theme, @ColorRes int resourceId) {
        return AndroidVersionHelper.hasMarshmallow() ? context.getResources().getColorStateList(resourceId, theme)
                : context.getResources().getColorStateList(resourceId);
    }

    public static void setBackgroundCompat(View view, @DrawableRes int resourceId) {
        // Resolves the drawable with the view's own context and theme.
        setBackgroundCompat(view, ResourcesUtils.getDrawableCompat(view.getContext(), resourceId));
    }

    public static void setBackgroundCompat(View view, Drawable drawable) {
        // From Jelly Bean on, setBackground is used; the deprecated setBackgroundDrawable keeps
        // earlier devices working.
        if (AndroidVersionHelper.hasJellyBean()) {
            view.setBackground(drawable);
        } else {
            //noinspection deprecation
            view.setBackgroundDrawable(drawable);
        }
    }
}

/*
 * Builds StateListDrawable backgrounds for buttons, keyed by view state: a darkened entry for the
 * pressed state and a plain tinted entry as the fallback, plus a disabled-color entry in the two
 * login selectors. Colors come from the application's IColorResources, and every method resolves
 * the requested CR, looking up colorPrimary again when that lookup yields null. Two variants tint
 * the login_rounded_button drawables with a SRC_ATOP color filter, while the overload taking a
 * corner radius draws GradientDrawable shapes instead. Entry order matters because a
 * StateListDrawable picks the first state spec that matches.
 */
package co.galtefen.alsma.presentation.other;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.core.content.ContextCompat;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.resources.IColorResources;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.utils.ColorUtils;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.StateListDrawableBuilder;

public class ButtonColorStateListsGenerator {

    /**
     * Corner radius used when the caller passes null; it goes through DeviceUtils.convertDpToPixel
     * before being set on a shape.
     */
    public static final float DEFAULT_CORNER_RADIUS = 6f;

    /**
     * Tints the rounded login drawables: the disabled entry is a flat ColorDrawable, the pressed
     * entry is the pressed drawable tinted with the darkened color, and the empty state spec
     * catches everything else.
     */
    public static StateListDrawable provideLoginRoundedButtonSelector(Context context, CR colorInResource) {

        IColorResources resources = App.getApplication(context).getColorResources();
        @SuppressWarnings("deprecation") StateListDrawable colorStates = new StateListDrawable();


        // mutate() gives this drawable its own state, so the color filter set below does not carry
        // over to other users of the same drawable resource.
        Drawable drawablePressed = ContextCompat.getDrawable(context, R.drawable.login_rounded_button_pressed).mutate();
        Integer primaryColor = resources.getColorInt(CR.color_button_bg_disabled);
        // Added first, so a disabled button shows this color even while pressed; a state spec with
        // a minus sign matches when that state is off.
        colorStates.addState(new int[]{-android.R.attr.state_enabled}, new ColorDrawable(primaryColor));
        // A null colorInResource means colorPrimary; if the chosen resource yields no color,
        // colorPrimary is looked up again below.
        primaryColor = resources.getColorInt(colorInResource != null ? colorInResource : CR.colorPrimary);
        if (primaryColor == null) {
            primaryColor = resources.getColorInt(CR.colorPrimary);
        }
        drawablePressed.setColorFilter(ColorUtils.darken(primaryColor), PorterDuff.Mode.SRC_ATOP);
        colorStates.addState(new int[]{android.R.attr.state_pressed}, drawablePressed);


        Drawable drawableDefault = ContextCompat.getDrawable(context, R.drawable.login_rounded_button_normal);
        primaryColor = resources.getColorInt(colorInResource != null ? colorInResource : CR.colorPrimary);
        if (primaryColor == null) {
            primaryColor = resources.getColorInt(CR.colorPrimary);
        }
        drawableDefault.setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);
        // An empty state array matches every state, so it must be added last or the entries after
        // it would never be reached.
        colorStates.addState(new int[]{}, drawableDefault);


        return colorStates;
    }

    /**
     * Same three states as the two-argument overload, but built with StateListDrawableBuilder from
     * GradientDrawable shapes filled with the color and rounded by cornerRadius, or by
     * DEFAULT_CORNER_RADIUS when it is null.
     */
    public static StateListDrawable provideLoginRoundedButtonSelector(Context context, CR colorInResource, Float cornerRadius) {
        IColorResources resources = App.getApplication(context).getColorResources();
        float radius = DeviceUtils.convertDpToPixel(DEFAULT_CORNER_RADIUS, context);
        if (cornerRadius != null) {
            radius = DeviceUtils.convertDpToPixel(cornerRadius, context);
        }
        Integer primaryColor = resources.getColorInt(CR.color_button_bg_disabled);
        ColorDrawable drawableDisabled = new ColorDrawable(primaryColor);
        GradientDrawable drawablePressed = new GradientDrawable();
        drawablePressed.setCornerRadius(radius);
        primaryColor = resources.getColorInt(colorInResource != null ? colorInResource : CR.colorPrimary);
        if (primaryColor == null) {
            primaryColor = resources.getColorInt(CR.colorPrimary);
        }
        drawablePressed.setColor(ColorUtils.darken(primaryColor));

        GradientDrawable drawableEnabled = new GradientDrawable();
        drawableEnabled.setCornerRadius(radius);
        primaryColor = resources.getColorInt(colorInResource != null ? colorInResource : CR.colorPrimary);
        if (primaryColor == null) {
            primaryColor = resources.getColorInt(CR.colorPrimary);
        }
        drawableEnabled.setColor(primaryColor);

        return StateListDrawableBuilder.newBuilder()
                .addState(new int[]{-android.R.attr.state_enabled}, drawableDisabled)
                .addState(new int[]{android.R.attr.state_pressed}, drawablePressed)
                .addDefaultState(drawableEnabled)
                .build();
    }

    /**
     * Like the rounded login selector but with no disabled entry, so a disabled button falls
     * through to the default tinted drawable.
     */
    public static StateListDrawable provideDarkenedNoRoundButtonSelector(Context context, CR colorInResource) {

        IColorResources resources = App.getApplication(context).getColorResources();
        @SuppressWarnings("deprecation") StateListDrawable colorStates = new StateListDrawable();

        Drawable drawablePressed = ContextCompat.getDrawable(context, R.drawable.login_rounded_button_pressed).mutate();
        Integer primaryColor = resources.getColorInt(colorInResource != null ? colorInResource : CR.colorPrimary);
        if (primaryColor == null) {
            primaryColor = resources.getColorInt(CR.colorPrimary);
        }
        drawablePressed.setColorFilter(ColorUtils.darken(primaryColor), PorterDuff.Mode.SRC_ATOP);
        colorStates.addState(new int[]{android.R.attr.state_pressed}, drawablePressed);


        Drawable drawableDefault = ContextCompat.getDrawable(context, R.drawable.login_rounded_button_normal);
        primaryColor = resources.getColorInt(colorInResource != null ? colorInResource : CR.colorPrimary);
        if (primaryColor == null) {
            primaryColor = resources.getColorInt(CR.colorPrimary);
        }
        drawableDefault.setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);
        colorStates.addState(new int[]{}, drawableDefault);


        return colorStates;
    }

}

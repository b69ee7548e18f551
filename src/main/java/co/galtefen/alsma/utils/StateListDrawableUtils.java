/*
 * Builds rounded-rectangle button backgrounds as StateListDrawables with three looks: pressed,
 * disabled and default. One method takes every color and size from the caller. The other derives
 * its colors from the value App's color resources give for a CR key, drawing a white button
 * bordered in that color. Both add states in the same order, pressed, then disabled, then the
 * empty default, since the list picks the first match.
 */
package co.galtefen.alsma.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.presentation.resources.CR;

public class StateListDrawableUtils {

    public static StateListDrawable generateButtonBackground(
            int strokeColor, int strokeWidth, int pressedColor, int defaultColor, int disabledColor, int cornerRadius) {
        StateListDrawable states = new StateListDrawable();

        // Pressed and default share stroke and radius and differ only in fill color; the disabled
        // look has no stroke.
        GradientDrawable pressedState = new GradientDrawable();
        pressedState.setShape(GradientDrawable.RECTANGLE);
        pressedState.setStroke(strokeWidth, strokeColor);
        pressedState.setCornerRadius(cornerRadius);
        pressedState.setColor(pressedColor);

        GradientDrawable defaultState = new GradientDrawable();
        defaultState.setShape(GradientDrawable.RECTANGLE);
        defaultState.setStroke(strokeWidth, strokeColor);
        defaultState.setCornerRadius(cornerRadius);
        defaultState.setColor(defaultColor);

        GradientDrawable disabledState = new GradientDrawable();
        disabledState.setShape(GradientDrawable.RECTANGLE);
        disabledState.setCornerRadius(cornerRadius);
        disabledState.setColor(disabledColor);

        // Pressed is checked before disabled, so pressed wins if both ever apply.
        states.addState(new int[]{android.R.attr.state_pressed}, pressedState);
        // The negated attribute matches when the view is not enabled.
        states.addState(new int[]{-android.R.attr.state_enabled}, disabledState);
        // The empty set matches anything left, so it must stay last or it would hide the other
        // two.
        states.addState(new int[]{}, defaultState);

        return states;
    }

    public static StateListDrawable generateBorderedButtonBackground(Context context, CR cr, int cornerRadius) {
        final int mainColor = App.getApplication(context).getColorResources().getColorInt(cr);

        // Converts 1.5 dp to whole pixels for the screen density, so the border keeps its visual
        // width across devices.
        final int strokeWidth = DeviceUtils.convertDpToPixel(1.5f, context);
        final int strokeColor = ColorUtils.darken(mainColor);
        // The pressed fill is white darkened by ColorUtils, against the pure white default fill.
        final int pressedColor = ColorUtils.darken(Color.WHITE);

        StateListDrawable states = new StateListDrawable();

        // pressed state uses a darkened border, default state the plain border color
        GradientDrawable pressedState = new GradientDrawable();
        pressedState.setShape(GradientDrawable.RECTANGLE);
        pressedState.setStroke(strokeWidth, strokeColor);
        pressedState.setCornerRadius(cornerRadius);
        pressedState.setColor(pressedColor);

        GradientDrawable defaultState = new GradientDrawable();
        defaultState.setShape(GradientDrawable.RECTANGLE);
        defaultState.setStroke(strokeWidth, mainColor);
        defaultState.setCornerRadius(cornerRadius);
        defaultState.setColor(Color.WHITE);

        GradientDrawable disabledState = new GradientDrawable();
        disabledState.setShape(GradientDrawable.RECTANGLE);
        disabledState.setCornerRadius(cornerRadius);
        // Disabled ignores the main color: a fixed dark gray fill with no border.
        disabledState.setColor(Color.DKGRAY);

        states.addState(new int[]{android.R.attr.state_pressed}, pressedState);
        states.addState(new int[]{-android.R.attr.state_enabled}, disabledState);
        states.addState(new int[]{}, defaultState);

        return states;
    }
}

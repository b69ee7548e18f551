/*
 * Image button whose drawable must be a LayerDrawable with a GradientDrawable layer under
 * colorPickerShape; setColor fills that layer with the given color, and any other drawable fails
 * the casts.
 */
package co.galtefen.alsma.presentation.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

import co.galtefen.R;

public class ColorButton extends ImageButton {

    public ColorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        Drawable drawable = getDrawable();
        GradientDrawable gradientDrawable = (GradientDrawable) ((LayerDrawable) drawable).findDrawableByLayerId(R.id.colorPickerShape);
        gradientDrawable.setColor(color);
    }
}

/*
 * Contract for drawables whose background colour is set from a ColorStateList, with optional
 * animation.
 */
package co.galtefen.alsma.presentation.view.drawable;

import android.content.res.ColorStateList;

public interface ConfigurableColorDrawable {
    void setBackgroundColorRes(ColorStateList colorStateList, boolean animate);
}

/*
 * Background-colorable target that also takes a separate hover color and drawable.
 */
package co.galtefen.alsma.data.model.form.style.inversion

import android.graphics.drawable.Drawable

interface ButtonColorable : BackgroundColorable {

    fun applyBackgroundColorHoverStyle(color: Int, drawable: Drawable?)

}

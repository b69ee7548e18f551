/*
 * Target with separate normal and hover icon colors, each with an optional drawable.
 */
package co.galtefen.alsma.data.model.form.style.inversion

import android.graphics.drawable.Drawable

interface IconColorable : ModularStyles {

    fun applyIconColorStyle(color: Int, drawable: Drawable?)

    fun applyIconColorHoverStyle(color: Int, drawable: Drawable?)
}

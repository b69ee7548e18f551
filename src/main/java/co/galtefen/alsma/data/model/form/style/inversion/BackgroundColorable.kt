/*
 * Target that accepts a background color together with an optional drawable.
 */
package co.galtefen.alsma.data.model.form.style.inversion

import android.graphics.drawable.Drawable

interface BackgroundColorable : ModularStyles {
    fun applyBackgroundColorStyle(color: Int, drawable: Drawable?)
}

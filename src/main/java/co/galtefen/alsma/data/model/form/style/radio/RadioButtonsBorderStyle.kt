/*
 * A border decoration for radio buttons, built from a border string and applied only when the
 * target is also a Drawable.
 */
package co.galtefen.alsma.data.model.form.style.radio

import android.graphics.drawable.Drawable

import co.galtefen.alsma.data.model.form.style.DrawableFormingStyle
import co.galtefen.alsma.data.model.form.style.general.BorderDecoration

class RadioButtonsBorderStyle(borderStyle: String) : BorderDecoration(borderStyle),
    RadioButtonStyle, DrawableFormingStyle {
    /**
     * Adds the Drawable requirement on top of the parent's support check.
     */
    override fun isSupported(obj: Any?): Boolean = super.isSupported(obj) && obj is Drawable
}

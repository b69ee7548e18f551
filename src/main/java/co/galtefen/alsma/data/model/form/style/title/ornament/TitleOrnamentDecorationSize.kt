/*
 * Holds a title ornament size written as width, then 'x', then height, and turns it into an
 * Android Size.
 */
package co.galtefen.alsma.data.model.form.style.title.ornament

import android.util.Size

import co.galtefen.alsma.data.model.form.style.title.ITitleStyle

class TitleOrnamentDecorationSize(val value: String) : ITitleStyle, IOrnamentStyle {
    fun getSize(): Size {
        // For "40x20" this gives Size(40, 20); a value with no 'x' or with non-numeric parts
        // throws.
        return Size(value.split("x")[0].toInt(), value.split("x")[1].toInt())
    }
}

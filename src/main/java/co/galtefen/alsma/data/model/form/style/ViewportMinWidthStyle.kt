/*
 * Returns the value as an integer, or the x of DeviceUtils.getScreenSize when the value is null;
 * non-numeric text throws.
 */
package co.galtefen.alsma.data.model.form.style

import android.content.Context

import co.galtefen.alsma.utils.DeviceUtils

class ViewportMinWidthStyle : IStyle {

    private var value: String? = null

    fun getIntValue(aContext: Context): Int {
        return value?.let { it.toInt() } ?: DeviceUtils.getScreenSize(aContext).x
    }

}

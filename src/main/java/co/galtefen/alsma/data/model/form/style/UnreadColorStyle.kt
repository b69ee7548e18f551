/*
 * Gson fills the raw colour string from the JSON key "value", and getValue turns it into a colour
 * int with SynergyColorParser. getDefaultDarkColor returns a fixed colour constant.
 */
package co.galtefen.alsma.data.model.form.style

import android.graphics.Color

import co.galtefen.alsma.data.utils.SynergyColorParser

import com.google.gson.annotations.SerializedName

open class UnreadColorStyle(@SerializedName("value") private val rawValue: String?) : IStyle, IColorStyle {

    companion object {
        const val NAME = "unread_color"
        const val NAME_DARK = "unread_color_dark"

        @JvmStatic
        fun getDefaultDarkColor(): Int = Color.parseColor("#422805")
    }

    override fun getValue(): Int? {
        return SynergyColorParser.parseColor(rawValue)
    }

}

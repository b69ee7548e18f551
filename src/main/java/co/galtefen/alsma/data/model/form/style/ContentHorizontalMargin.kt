/*
 * Parses an "Npx" string into an integer margin and hands it to HorizontalMarginStyleable targets.
 */
package co.galtefen.alsma.data.model.form.style

import co.galtefen.alsma.data.model.form.style.inversion.HorizontalMarginStyleable
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper

class ContentHorizontalMargin(@SerializedValue private val value: String) : IStyle, StyleApplyHelper<HorizontalMarginStyleable> {

    /**
     * Example: "16px" becomes 16. The string is re-parsed on each call, and "1.5px" throws
     * NumberFormatException.
     */
    fun getValue() = value.replace("px", "").toInt()

    override fun applyStyle(t: HorizontalMarginStyleable?) {
        t?.applyHorizontalMarginStyle(getValue())
    }

    override fun isSupported(obj: Any?) = obj is HorizontalMarginStyleable
}

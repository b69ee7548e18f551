/*
 * Parses an "Npx" string into an integer margin and hands it to VerticalMarginStyleable targets.
 */
package co.galtefen.alsma.data.model.form.style

import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.model.form.style.inversion.VerticalMarginStyleable

class ContentVerticalMargin(@SerializedValue private val value: String) : IStyle, StyleApplyHelper<VerticalMarginStyleable> {

    /**
     * Example: "8px" becomes 8. The string is re-parsed on each call, and "0.5px" throws
     * NumberFormatException.
     */
    fun getValue() = value.replace("px", "").toInt()

    override fun applyStyle(t: VerticalMarginStyleable?) {
        t?.applyVerticalMarginStyle(getValue())
    }

    override fun isSupported(obj: Any?) = obj is VerticalMarginStyleable
}

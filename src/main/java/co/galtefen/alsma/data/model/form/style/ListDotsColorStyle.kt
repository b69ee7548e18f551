/*
 * Exposes its optional string value as a color, parsed on every read, or null.
 */
package co.galtefen.alsma.data.model.form.style

import co.galtefen.alsma.data.utils.SynergyColorParser

class ListDotsColorStyle : IStyle {
    private var value: String? = null

    val color: Int? get() = value?.let {
        SynergyColorParser.parseColor(it)
    }
}

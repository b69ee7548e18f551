/*
 * Exposes its optional string value as a SynergyDimension, parsed anew on each read, or null when
 * no value is stored.
 */
package co.galtefen.alsma.data.model.form.style

import co.galtefen.alsma.data.model.SynergyDimension
import co.galtefen.alsma.data.utils.SynergyDimensionsParser

class ListDotsSizeStyle : IStyle {
    private var value: String? = null

    val dimension: SynergyDimension? get() = value?.let {
        SynergyDimensionsParser.parseDimension(it)
    }
}

/*
 * Keeps the raw margin text and turns it into a SynergyDimension only when asDimension is read.
 */
package co.galtefen.alsma.data.model.form.style

import co.galtefen.alsma.data.model.SynergyDimension
import co.galtefen.alsma.data.utils.SynergyDimensionsParser

/**
 * The top margin of a container, for example "12px"; no value reads as zero pixels, as the parser
 * takes it.
 */
class TopMarginStyle : IStyle {

    @SerializedValue
    private val value: String? = null

    /**
     * The text is parsed again on every read and the result is never stored.
     */
    val asDimension: SynergyDimension
        get() = SynergyDimensionsParser.parseDimension(value)
}

/*
 * Parses a margin spec into ElementSpace entries, one per comma-separated part. The list is cached
 * on the first getMargins call, and setMargins replaces that cache with a copy of the given list.
 */
package co.galtefen.alsma.data.model.form.style

import co.galtefen.alsma.data.utils.SynergyDimensionsParser

class GridItemMargin(private val value: String) : IStyle {

    private var margins: List<ElementSpace>? = null

    private var innerMargins: MutableList<ElementSpace>? = null

    constructor() : this("")

    fun getMargins(): List<ElementSpace>? {
        if (innerMargins == null) {
            innerMargins = ArrayList()
            for (marginStyle in value.split(",")) {

                val elementSpace = ElementSpace()

                // Tokens that Position.isPosition accepts set the side, and all others are parsed
                // as a dimension. A later token therefore overwrites an earlier one of the same
                // kind.
                for (signalStyle in marginStyle.split(":")) {
                    if (Position.isPosition(signalStyle))
                        elementSpace.position = Position.makePosition(signalStyle)
                    else
                        elementSpace.synergyDimension = SynergyDimensionsParser.parseDimension(signalStyle)
                }

                innerMargins?.add(elementSpace)
            }
        }
        return innerMargins
    }

    fun setMargins(margins: List<ElementSpace>) {
        innerMargins = margins.toMutableList()
    }
}

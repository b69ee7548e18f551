/*
 * Sets how many grid columns an item occupies by default, parsed from the serialized string.
 */
package co.galtefen.alsma.data.model.form.style

import co.galtefen.alsma.data.model.IMosaicableItem

class DefaultColumnCountStyle(@SerializedValue private val value: String?) : IGridSizeStyle {
    companion object {
        const val NAME = "grid_view_tile_default_width"
    }

    /**
     * A null value throws NullPointerException and non-numeric text throws NumberFormatException.
     */
    fun getValue(): Int = value!!.toInt()

    override fun apply(mosaicableItem: IMosaicableItem?) {
        mosaicableItem?.setDefaultOccupiedColumns(getValue())
    }
}

/*
 * Parses its value as an integer and sets it as a mosaic item's default occupied rows. A null item
 * is skipped, and a null or non-numeric value throws.
 */
package co.galtefen.alsma.data.model.form.style

import co.galtefen.alsma.data.model.IMosaicableItem

class DefaultRowCountStyle(private val value: String?) : IGridSizeStyle {

    companion object {

        const val NAME = "grid_view_tile_default_height"
    }

    fun getValue(): Int = Integer.parseInt(value!!)

    override fun apply(mosaicableItem: IMosaicableItem?) {
        if (mosaicableItem != null) {
            mosaicableItem.setDefaultOccupiedRows(getValue())
        }
    }
}

/*
 * Parses its value as an integer and passes it to a mosaic item as the horizontal proportion; a
 * null item is skipped.
 */
package co.galtefen.alsma.data.model.form.style

import co.galtefen.alsma.data.model.IMosaicableItem

class HProportionStyle(private val value: String?) : IGridSizeStyle {

    companion object {

        const val NAME = "h_proportion"
    }

    /**
     * Throws if value is null or not an integer.
     */
    fun getValue(): Int = Integer.parseInt(value!!)

    override fun apply(mosaicableItem: IMosaicableItem?) {
        if (mosaicableItem != null) {
            mosaicableItem.setHorizontalProportion(getValue())
        }
    }
}

/*
 * Copies the raw value, parsed as an integer, into a mosaic item's vertical proportion.
 */
package co.galtefen.alsma.data.model.form.style

import co.galtefen.alsma.data.model.IMosaicableItem

class VProportionStyle(private val rawValue: String?): IGridSizeStyle {

    companion object {
        const val NAME = "v_proportion"
    }

    /**
     * A null value or text that is not an integer, such as "2.5", throws.
     */
    fun getValue(): Int {
        return rawValue!!.toInt()
    }

    override fun apply(mosaicableItem: IMosaicableItem?) {
        mosaicableItem!!.verticalProportion = getValue()
    }

}

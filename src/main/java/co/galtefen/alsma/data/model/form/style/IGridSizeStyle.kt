/*
 * Style that sizes a mosaic grid item; apply accepts a nullable item.
 */
package co.galtefen.alsma.data.model.form.style

import co.galtefen.alsma.data.model.IMosaicableItem

interface IGridSizeStyle : IStyle {

    fun apply(mosaicableItem: IMosaicableItem?)

}

/*
 * Size target that adds height setters to the width setter it inherits from ViewWidthStyleable;
 * ImgHeightStyle and ImgWidthStyle call these.
 */
package co.galtefen.alsma.data.model.form.style.inversion

import co.galtefen.alsma.data.model.SynergyDimension

interface IViewSizeStyleable : ViewWidthStyleable {

    fun setViewHeightFromStyle(dimension: SynergyDimension?)

    /**
     * Reports whether a height has been set from a style.
     */
    fun isSetHeightFromStyle(): Boolean

    /**
     * Sets both dimensions in one call, with Int reference width and height passed for relative
     * sizes.
     */
    fun setViewWidthHeightFromStyle(widthDim: SynergyDimension?,
                                    heightDim: SynergyDimension?,
                                    aWidthToCalcRelativeSize: Int,
                                    aHeightToCalcRelativeSize: Int)

}

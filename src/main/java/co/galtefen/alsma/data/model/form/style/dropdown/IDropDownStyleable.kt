/*
 * Receiving side of the drop-down styles: each style class calls one of these setters with its
 * parsed value.
 */
package co.galtefen.alsma.data.model.form.style.dropdown

import android.graphics.drawable.Drawable

import co.galtefen.alsma.data.model.SynergyDimension
import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles

/**
 * A drop-down list that the drop-down styles apply to.
 */
interface IDropDownStyleable : ModularStyles {

    fun applyBackgroundColorStyle(color: Int, drawable: Drawable?)

    fun applyTextColorStyle(color: Int)

    fun applyTextColorActiveStyle(color: Int)

    /**
     * Width and heights may arrive as null when the style carries no value.
     */
    fun setWidthFromStyle(dimension: SynergyDimension?)

    fun setMinHeightFromStyle(dimension: SynergyDimension?)

    fun setMaxHeightFromStyle(dimension: SynergyDimension?)
}

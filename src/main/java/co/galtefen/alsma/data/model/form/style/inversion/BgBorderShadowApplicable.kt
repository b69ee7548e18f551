/*
 * Target that takes a border width as a SynergyDimension and a color.
 */
package co.galtefen.alsma.data.model.form.style.inversion

import co.galtefen.alsma.data.model.SynergyDimension

interface BgBorderShadowApplicable : ModularStyles {
    fun applyBorderWidthAndColor(width: SynergyDimension, color: Int)
}

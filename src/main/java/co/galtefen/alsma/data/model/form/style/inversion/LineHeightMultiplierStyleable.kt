/*
 * Target that takes line height either as a Float multiplier or as a SynergyDimension.
 */
package co.galtefen.alsma.data.model.form.style.inversion

import co.galtefen.alsma.data.model.SynergyDimension

interface LineHeightMultiplierStyleable : ModularStyles {
    fun applyLineHeightMultiplier(aMultiplier: Float)

    fun applyLineHeight(aHeight: SynergyDimension)
}

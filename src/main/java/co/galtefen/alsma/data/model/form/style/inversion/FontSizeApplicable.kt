/*
 * Target that receives a font size as a SynergyDimension.
 */
package co.galtefen.alsma.data.model.form.style.inversion

import co.galtefen.alsma.data.model.SynergyDimension

interface FontSizeApplicable : ModularStyles {

    fun applyFontSize(synergyDimension: SynergyDimension)
}

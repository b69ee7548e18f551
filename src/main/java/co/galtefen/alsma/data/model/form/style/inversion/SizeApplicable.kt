/*
 * Target that receives one size given as a SynergyDimension.
 */
package co.galtefen.alsma.data.model.form.style.inversion

import co.galtefen.alsma.data.model.SynergyDimension

interface SizeApplicable : ModularStyles {

    fun applySize(dimension: SynergyDimension)
}

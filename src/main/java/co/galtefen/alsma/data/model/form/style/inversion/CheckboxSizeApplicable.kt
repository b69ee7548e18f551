/*
 * Takes checkbox width and height; extends ModularStyles directly, not CheckboxStyleable.
 */
package co.galtefen.alsma.data.model.form.style.inversion

import co.galtefen.alsma.data.model.SynergyDimension

interface CheckboxSizeApplicable : ModularStyles {

    fun applyCheckboxSize(width: SynergyDimension, height: SynergyDimension)
}

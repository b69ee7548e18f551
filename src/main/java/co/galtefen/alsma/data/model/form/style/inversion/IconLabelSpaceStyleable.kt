package co.galtefen.alsma.data.model.form.style.inversion

import co.galtefen.alsma.data.model.SynergyDimension

/**
 * Определяем отступ между левитирующим заголовком и иконкой
 */
interface IconLabelSpaceStyleable : ModularStyles {

    /**
     * The gap is a SynergyDimension, not pixels.
     */
    fun applyIconLabelSpace(space: SynergyDimension)

}

/*
 * Target that sets its width from a nullable parsed dimension.
 */
package co.galtefen.alsma.data.model.form.style.inversion

import co.galtefen.alsma.data.model.SynergyDimension

interface ViewWidthStyleable : ModularStyles {
    fun setViewWidthFromStyle(dimension: SynergyDimension?)

}

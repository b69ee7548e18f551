/*
 * Target that receives a FontWeight.Weight value to set its font weight.
 */
package co.galtefen.alsma.data.model.form.style.inversion

import co.galtefen.alsma.data.model.form.style.ad.FontWeight

interface FontWeightStyleable : ModularStyles {

    fun applyFontWeight(weight: FontWeight.Weight)
}

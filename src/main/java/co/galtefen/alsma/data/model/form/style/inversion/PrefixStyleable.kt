/*
 * Target that receives required prefix text plus an optional size, weight and color.
 */
package co.galtefen.alsma.data.model.form.style.inversion

import co.galtefen.alsma.data.model.form.style.ad.FontWeight

interface PrefixStyleable : ModularStyles {

    fun applyPrefix(text: String,
                    size: Float?,
                    weight: FontWeight.Weight?,
                    color: Int?)
}

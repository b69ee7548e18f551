/*
 * Target that receives four nullable ElementSpace paddings, in the order left, top, right and
 * bottom.
 */
package co.galtefen.alsma.data.model.form.style.inversion

import co.galtefen.alsma.data.model.form.style.ElementSpace

interface PaddingStyleable : ModularStyles {
    fun applyPadding(leftSpace: ElementSpace?,
                     topSpace: ElementSpace?,
                     rightSpace: ElementSpace?,
                     bottomSpace: ElementSpace?)
}

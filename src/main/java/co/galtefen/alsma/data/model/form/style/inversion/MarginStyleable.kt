/*
 * Target that receives four nullable margins; applyValueMargins falls back to applyMargins.
 */
package co.galtefen.alsma.data.model.form.style.inversion

import co.galtefen.alsma.data.model.form.style.ElementSpace

interface MarginStyleable : ModularStyles {

    fun applyMargins(left: ElementSpace?,
                  top: ElementSpace?,
                  right: ElementSpace?,
                  bottom: ElementSpace?)

    /**
     * By default forwards the same four values to applyMargins unchanged; implementers may
     * override it to handle them differently.
     */
    fun applyValueMargins(left: ElementSpace?,
                     top: ElementSpace?,
                     right: ElementSpace?,
                     bottom: ElementSpace?) {
        applyMargins(left, top, right, bottom)
    }
}

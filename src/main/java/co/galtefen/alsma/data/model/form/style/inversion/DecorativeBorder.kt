/*
 * Target that receives the whole BorderDecoration object rather than separate values.
 */
package co.galtefen.alsma.data.model.form.style.inversion

import co.galtefen.alsma.data.model.form.style.general.BorderDecoration

interface DecorativeBorder : ModularStyles {

    fun applyBorder(borderDecoration: BorderDecoration)

}

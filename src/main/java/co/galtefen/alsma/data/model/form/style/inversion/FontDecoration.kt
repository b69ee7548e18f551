/*
 * Target that receives a TextDecoration.Decoration value through applyStyle.
 */
package co.galtefen.alsma.data.model.form.style.inversion

import co.galtefen.alsma.data.model.form.style.ad.TextDecoration

interface FontDecoration : ModularStyles {

    fun applyStyle(fontDecoration: TextDecoration.Decoration)
}

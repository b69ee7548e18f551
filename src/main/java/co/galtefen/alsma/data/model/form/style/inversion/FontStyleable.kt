/*
 * Target that takes a FontStyle.Style and, separately, a nullable font name.
 */
package co.galtefen.alsma.data.model.form.style.inversion

import co.galtefen.alsma.data.model.form.style.ad.FontStyle

interface FontStyleable : ModularStyles {

    fun applyStyle(fontStyle: FontStyle.Style)

    fun applyFontStyle(aFontName: String?)
}

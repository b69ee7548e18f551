/*
 * Search bar accent colour: hands out the inherited TitleBgColor value, built from the constructor
 * string.
 */
package co.galtefen.alsma.data.model.form.style.search

import co.galtefen.alsma.data.model.form.style.ad.TitleBgColor

class SearchBarAccentColorStyle(value: String?) : TitleBgColor(value), ISearchBarColorStyle {
    override val color: Int?
        get() {

            return value
        }
}

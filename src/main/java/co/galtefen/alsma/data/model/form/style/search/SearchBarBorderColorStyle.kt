/*
 * Search bar border colour: the string given to BgBorder is stored as value, and each read of
 * color parses it again with SynergyColorParser.
 */
package co.galtefen.alsma.data.model.form.style.search

import co.galtefen.alsma.data.model.form.style.ad.BgBorder
import co.galtefen.alsma.data.utils.SynergyColorParser

class SearchBarBorderColorStyle(fillBgBorderString: String) : BgBorder(fillBgBorderString), ISearchBarColorStyle {
    override val color: Int?
        get() {

            return SynergyColorParser.parseColor(value)
        }
}

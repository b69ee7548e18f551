/*
 * Alternative search bar text colour built on TextColorStyle: its colour comes from running the
 * inherited raw string through SynergyColorParser.
 */
package co.galtefen.alsma.data.model.form.style.search

import co.galtefen.alsma.data.model.form.style.text.TextColorStyle
import co.galtefen.alsma.data.utils.SynergyColorParser

class SearchBarAlternativeTextColorStyle : TextColorStyle(), ISearchBarColorStyle {
    override val color: Int?
        get() {

            // A missing raw value yields no colour, and the parser is never called.
            if(rawValue == null) {
                return null
            }
            return SynergyColorParser.parseColor(rawValue)
        }
}

/*
 * Pressed-state icon colour: the inherited value is parsed and passed to the hover setter in place
 * of the normal one.
 */
package co.galtefen.alsma.data.model.form.style.search

import co.galtefen.alsma.data.model.form.style.inversion.IconColorable
import co.galtefen.alsma.data.utils.SynergyColorParser

class SearchButtonIconHoverColorStyle : SearchButtonIconColorStyle() {

    override fun applyStyle(iconColorable: IconColorable?) {
        iconColorable?.applyIconColorHoverStyle(SynergyColorParser.parseColor(value), null)
    }
}

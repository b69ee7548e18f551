/*
 * Applies a colour string to any IconColorable as its normal icon colour. isSupported accepts only
 * IconColorable targets. applyStyle parses value with SynergyColorParser on each call and does
 * nothing for a null target.
 */
package co.galtefen.alsma.data.model.form.style.search

import co.galtefen.alsma.data.model.form.style.inversion.IconColorable
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.utils.SynergyColorParser

open class SearchButtonIconColorStyle : ISearchButtonStyle, StyleApplyHelper<IconColorable> {

    /**
     * Protected, so the hover subclass parses the same string.
     */
    protected var value : String? = null

        override fun isSupported(iconColorable: Any?) = iconColorable is IconColorable

        override fun applyStyle( iconColorable: IconColorable?) {
            iconColorable?.applyIconColorStyle(SynergyColorParser.parseColor(value), null)
    }
}

/*
 * Sets a view's width from a dimension string. isSupported accepts only targets that are both
 * ViewWidthStyleable and LabelStyleable, while applyStyle checks only for null. It passes the
 * result of SynergyDimensionsParser on value to setViewWidthFromStyle.
 */
package co.galtefen.alsma.data.model.form.style.search

import co.galtefen.alsma.data.model.form.style.inversion.LabelStyleable
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.model.form.style.inversion.ViewWidthStyleable
import co.galtefen.alsma.data.utils.SynergyDimensionsParser

class SearchButtonWidthStyle : ISearchButtonStyle, StyleApplyHelper<ViewWidthStyleable> {

    private var value : String? = null

    override fun applyStyle(t: ViewWidthStyleable?) {
        t?.setViewWidthFromStyle(SynergyDimensionsParser.parseDimension(value))
    }

    override fun isSupported(t: Any?) = t is ViewWidthStyleable && t is LabelStyleable
}

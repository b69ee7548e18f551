/*
 * Label width style that parses its stored text into a dimension and hands it to a width-styleable
 * label target.
 */
package co.galtefen.alsma.data.model.form.style.label

import co.galtefen.alsma.data.model.form.style.inversion.LabelStyleable
import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.model.form.style.inversion.ViewWidthStyleable
import co.galtefen.alsma.data.utils.SynergyDimensionsParser

class LabelWidthStyle : ILabelStyle, StyleApplyHelper<ViewWidthStyleable> {
    private var value : String? = null

    override fun apply(modularStyle: ModularStyles) {
        // Unchecked cast: a target that isn't ViewWidthStyleable throws, so check isSupported
        // first.
        applyStyle(modularStyle as ViewWidthStyleable)
    }

    override fun applyStyle(t: ViewWidthStyleable?) {
        // Parsing runs on each apply, and the target receives a nullable dimension.
        t?.setViewWidthFromStyle(SynergyDimensionsParser.parseDimension(value))
    }

    override fun isSupported(obj: Any?): Boolean {
        return obj is ViewWidthStyleable && obj is LabelStyleable
    }
}

/*
 * Parses a stored width string into a SynergyDimension and hands it to an IViewSizeStyleable
 * target.
 */
package co.galtefen.alsma.data.model.form.style.inversion

import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.utils.SynergyDimensionsParser

class ImgWidthStyle : IStyle, StyleApplyHelper<IViewSizeStyleable> {

    private var value: String? = null

    override fun applyStyle(t: IViewSizeStyleable?) {
        // Parses on every call, and passes a null value to the parser as is.
        t?.setViewWidthFromStyle(SynergyDimensionsParser.parseDimension(value))
    }

    override fun isSupported(obj: Any?): Boolean = obj is IViewSizeStyleable

}

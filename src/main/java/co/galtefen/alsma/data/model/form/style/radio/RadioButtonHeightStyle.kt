/*
 * Parses a pixel-size string and passes the result to radio targets that accept sizes. Both
 * capabilities are checked in isSupported before the style is applied.
 */
package co.galtefen.alsma.data.model.form.style.radio

import co.galtefen.alsma.data.model.form.style.inversion.RadioStyleable
import co.galtefen.alsma.data.model.form.style.inversion.SizeApplicable
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.utils.SynergyDimensionsParser

class RadioButtonHeightStyle: RadioButtonStyle, StyleApplyHelper<SizeApplicable> {
    //Sample value: 20px

    override fun isSupported(obj: Any?): Boolean = obj is SizeApplicable && obj is RadioStyleable

    /**
     * This signature needs only SizeApplicable; the RadioStyleable requirement is enforced in
     * isSupported.
     */
    override fun applyStyle(to: SizeApplicable?) {
        to?.applySize(synergyDimension)
    }

    private var value: String? = null

    /**
     * Recomputed on every read; a missing value falls back to parsing "0px".
     */
    val synergyDimension
        get() = SynergyDimensionsParser.parseDimension(value ?: "0px")
}

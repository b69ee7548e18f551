/*
 * Applies a horizontal alignment to a GravityStyleable target as a gravity value. LEFT and RIGHT
 * are swapped when LocaleUtils reports a right-to-left locale, so alignment follows reading
 * direction.
 */
package co.galtefen.alsma.data.model.form.style.general

import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.ad.TextAlign
import co.galtefen.alsma.data.model.form.style.inversion.GravityStyleable
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.utils.LocaleUtils

/**
 * Style for horizontal text alignment
 */
open class HAlignStyle  : IStyle, StyleApplyHelper<GravityStyleable> {

    /**
     * Leaves value null; applyStyle must not be called until value is assigned.
     */
    constructor() {}

    constructor(aValue: TextAlign.HorAlign) {
        value = aValue
    }

    var value: TextAlign.HorAlign? = null

    override fun applyStyle(t: GravityStyleable?) {
        // Throws NullPointerException if value is still null.
        var correctedVal = value!!
        // Checks the app-wide locale, not a specific view as DirectionStyle does.
        if (LocaleUtils.isRtl()) {
            // In RTL, LEFT becomes RIGHT and RIGHT becomes LEFT; any other alignment passes
            // through unchanged.
            if (correctedVal === TextAlign.HorAlign.LEFT)
                correctedVal = TextAlign.HorAlign.RIGHT
            else if (correctedVal === TextAlign.HorAlign.RIGHT)
                correctedVal = TextAlign.HorAlign.LEFT
        }
        // Gravity comes from the HorAlign constant after mirroring, so LEFT under RTL applies
        // RIGHT's gravity.
        t?.applyGravity(correctedVal.gravity)
    }

    override fun isSupported(obj: Any?): Boolean {
        return obj is GravityStyleable
    }

}

/*
 * Resets margins by passing one newly built default ElementSpace, the same instance, for all four
 * sides of a MarginStyleable target. A null target is ignored.
 */
package co.galtefen.alsma.data.model.form.style

import co.galtefen.alsma.data.model.form.style.inversion.MarginStyleable
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper

class ResetMarginStyle : IStyle, StyleApplyHelper<MarginStyleable> {
    override fun applyStyle(t: MarginStyleable?) {
        val space = ElementSpace()
        t?.applyMargins(space, space, space, space)
    }

    override fun isSupported(obj: Any?): Boolean = obj is MarginStyleable
}

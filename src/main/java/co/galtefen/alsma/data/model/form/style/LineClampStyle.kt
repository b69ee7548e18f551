/*
 * Applies a line clamp to a LineClampStyleable target: value is read with toIntOrNull, so "3"
 * gives 3, while null or non-numeric text passes null.
 */
package co.galtefen.alsma.data.model.form.style

import co.galtefen.alsma.data.model.form.style.inversion.LineClampStyleable
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper

class LineClampStyle(val value: String?) : IStyle, StyleApplyHelper<LineClampStyleable> {
    override fun applyStyle(t: LineClampStyleable?) {
        t?.applyLineClampStyle(value?.toIntOrNull())
    }

    override fun isSupported(obj: Any?): Boolean = obj is LineClampStyleable
}

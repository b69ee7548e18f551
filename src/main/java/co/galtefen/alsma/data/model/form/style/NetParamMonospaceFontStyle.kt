/*
 * Switches a MonoSpaceStyleable target to mono style by calling applyMonoStyle. A null target is
 * skipped, and isSupported checks only that interface.
 */
package co.galtefen.alsma.data.model.form.style

import co.galtefen.alsma.data.model.form.style.inversion.MonoSpaceStyleable
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper

class NetParamMonospaceFontStyle : IStyle, StyleApplyHelper<MonoSpaceStyleable> {
    override fun applyStyle(t: MonoSpaceStyleable?) {
        t?.applyMonoStyle()
    }

    override fun isSupported(obj: Any?): Boolean = obj is MonoSpaceStyleable

}

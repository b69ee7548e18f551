/*
 * Stores fill colour text for radio buttons and applies the parsed colour to targets that pass the
 * Colorable and RadioStyleable check.
 */
package co.galtefen.alsma.data.model.form.style.radio

import co.galtefen.alsma.data.model.form.style.inversion.Colorable
import co.galtefen.alsma.data.model.form.style.inversion.RadioStyleable
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.utils.SynergyColorParser

class RadioButtonsFillStyle : RadioButtonStyle, StyleApplyHelper<Colorable> {
    private lateinit var value: String

    override fun isSupported(obj: Any?): Boolean = obj is Colorable && obj is RadioStyleable

    /**
     * A null target is ignored and Unit is returned.
     */
    override fun applyStyle(to: Colorable?) = to?.setColor(color) ?: Unit

    /**
     * Parsed once and cached; reading it before value is assigned throws under lateinit rules.
     */
    val color by lazy { SynergyColorParser.parseColor(value) }
}

/*
 * Label text color held as a string, parsed to a color on each apply and passed to a FontColorable
 * label target.
 */
package co.galtefen.alsma.data.model.form.style.label

import co.galtefen.alsma.data.model.form.style.inversion.FontColorable
import co.galtefen.alsma.data.model.form.style.inversion.LabelStyleable
import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.utils.SynergyColorParser

class LabelTextColor(value : String) : ILabelStyle, StyleApplyHelper<FontColorable> {
    override fun applyStyle(t: FontColorable?) {
        // Parsing happens at apply time, and only for a non-null target.
        t?.applyStyle(SynergyColorParser.parseColor(value))
    }

    val value = value

    override fun apply(modularStyle: ModularStyles) {
        // Unchecked cast: a target without FontColorable throws, so check isSupported first.
        applyStyle(modularStyle as FontColorable)
    }

    override fun isSupported(obj: Any?): Boolean {
        return obj is FontColorable && obj is LabelStyleable
    }

}

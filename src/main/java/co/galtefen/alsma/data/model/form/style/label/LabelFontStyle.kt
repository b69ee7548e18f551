/*
 * Label font style that applies its stored style to a FontStyleable label target and falls back to
 * NORMAL when none was given.
 */
package co.galtefen.alsma.data.model.form.style.label

import co.galtefen.alsma.data.model.form.style.ad.FontStyle
import co.galtefen.alsma.data.model.form.style.inversion.FontStyleable
import co.galtefen.alsma.data.model.form.style.inversion.LabelStyleable
import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper

class LabelFontStyle(value : FontStyle.Style?) : ILabelStyle, StyleApplyHelper<FontStyleable> {
    override fun apply(modularStyle: ModularStyles) {
        // Unchecked cast: a target without FontStyleable throws, so check isSupported first.
        applyStyle(modularStyle as FontStyleable)
    }

    val value = value

    override fun applyStyle(t: FontStyleable?) {
        if(t != null)
            // A null value means normal: LabelFontStyle(null) applies NORMAL.
            t.applyStyle(value ?: FontStyle.Style.NORMAL)
    }

    override fun isSupported(obj: Any?): Boolean {
        return obj is FontStyleable && obj is LabelStyleable
    }
}

/*
 * Label text decoration: the stored decoration is passed to a target that is both a FontDecoration
 * and a label styleable.
 */
package co.galtefen.alsma.data.model.form.style.label

import co.galtefen.alsma.data.model.form.style.ad.TextDecoration
import co.galtefen.alsma.data.model.form.style.inversion.FontDecoration
import co.galtefen.alsma.data.model.form.style.inversion.LabelStyleable
import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper

class LabelFontDecoration(value : TextDecoration.Decoration) : ILabelStyle, StyleApplyHelper<FontDecoration> {
    val value = value

    override fun applyStyle(t: FontDecoration?) {
        // A null target is ignored.
        t?.applyStyle(value)
    }

    override fun apply(modularStyle: ModularStyles) {
        // Unchecked cast: a target that is not a FontDecoration throws ClassCastException, so
        // callers check isSupported first.
        applyStyle(modularStyle as FontDecoration)
    }

    override fun isSupported(obj: Any?): Boolean {
        return obj is FontDecoration && obj is LabelStyleable
    }
}

/*
 * Case style for labels that reuses the inherited case logic but supports only targets that are
 * also label styleables.
 */
package co.galtefen.alsma.data.model.form.style.label

import co.galtefen.alsma.data.model.form.style.inversion.FontCaseStyleable
import co.galtefen.alsma.data.model.form.style.inversion.LabelStyleable
import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles
import co.galtefen.alsma.data.model.form.style.text.CaseStyle

class LabelFontCase : CaseStyle(), ILabelStyle {
    override fun apply(modularStyle: ModularStyles) {
        // Unchecked cast: a target without FontCaseStyleable throws, so check isSupported first.
        applyStyle(modularStyle as FontCaseStyleable)
    }

    override fun isSupported(obj: Any?): Boolean {
        return super.isSupported(obj) && obj is LabelStyleable
    }
}

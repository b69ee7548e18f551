/*
 * Unlike the colour styles, it passes itself to the applicable, which reads color when it needs
 * it.
 */
package co.galtefen.alsma.data.model.form.style.checkbox

import co.galtefen.alsma.data.model.form.style.inversion.CheckboxMarkApplicable
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.utils.SynergyColorParser

/**
 * The colour of the check mark; null when no value is given.
 */
class CheckboxMark : ICheckboxStyle, StyleApplyHelper<CheckboxMarkApplicable> {

    private var value: String? = null

    /**
     * Parsed on every read, and a null value skips the parser and yields null.
     */
    val color: Int?
        get() = value?.let { SynergyColorParser.parseColor(it) }

    override fun applyStyle(t: CheckboxMarkApplicable?) {
        // The applicable receives the whole style object rather than a parsed colour.
        t?.applyCheckboxMarkStyle(this)
    }

    override fun isSupported(obj: Any?): Boolean = obj is CheckboxMarkApplicable
}

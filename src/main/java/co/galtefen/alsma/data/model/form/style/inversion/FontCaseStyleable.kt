/*
 * Target that receives a text case value from CaseStyle.
 */
package co.galtefen.alsma.data.model.form.style.inversion

import co.galtefen.alsma.data.model.form.style.text.CaseStyle

interface FontCaseStyleable : ModularStyles {

    fun applyFontCaseStyle(fontCase: CaseStyle.Case)

}

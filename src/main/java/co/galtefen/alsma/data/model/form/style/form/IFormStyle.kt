/*
 * Form-level style contract: each implementer gets a ModularStyles to act on.
 */
package co.galtefen.alsma.data.model.form.style.form

import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles

interface IFormStyle : IStyle {
    fun applyFormStyle(style: ModularStyles)
}

/*
 * Label style applied to a generic target, which implementations cast as needed.
 */
package co.galtefen.alsma.data.model.form.style.label

import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles

interface ILabelStyle : IStyle {
    fun apply(modularStyle : ModularStyles)
}

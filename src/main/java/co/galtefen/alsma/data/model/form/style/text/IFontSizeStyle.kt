/*
 * Text-field style contract that adds a font-size check over sibling styles, given a Context.
 */
package co.galtefen.alsma.data.model.form.style.text

import android.content.Context

import co.galtefen.alsma.data.model.form.style.IStyle

interface IFontSizeStyle : ITextFieldStyle {

	fun testCorrectFontSize(aStyles: List<IStyle>, aContext: Context)

}

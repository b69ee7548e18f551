/*
 * Applies an ILabelStyle to an AbsTextView by calling that style's own apply method.
 */
package co.galtefen.alsma.presentation.other

import co.galtefen.alsma.data.model.form.style.label.ILabelStyle
import co.galtefen.alsma.presentation.view.text.AbsTextView

object StylesBinder {
    fun bindLabelStyle(labelStyle: ILabelStyle, textView: AbsTextView) {
        labelStyle.apply(textView)
    }
}

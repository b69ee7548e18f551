/*
 * Declares a styleable view contract that can also take a parent RichTextStyle and apply it.
 */
package co.galtefen.alsma.presentation.fragment.universal.form

import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles
import co.galtefen.alsma.data.model.form.style.text.RichTextStyle

interface RichText : ModularStyles {
    fun applyRichTextStyle(aParentRTStyle: RichTextStyle)
}

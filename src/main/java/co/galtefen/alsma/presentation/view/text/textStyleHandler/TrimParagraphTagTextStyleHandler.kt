/*
 * Swaps paragraph tags for span tags only when the whole text is one paragraph, and returns any
 * other text as an unchanged copy. The switches, reset and view hook do nothing.
 */
package co.galtefen.alsma.presentation.view.text.textStyleHandler

import android.text.SpannableStringBuilder
import android.text.Spanned
import co.galtefen.alsma.presentation.view.text.AbsTextView
import co.galtefen.alsma.utils.spannableReplacement.SpannableStringReplacer

/**
** Search for the case <p>your text</p>.
** When finding it changes to <span>your text</span>.
**
* */

class TrimParagraphTagTextStyleHandler : ITextViewTextStyleHandler {

    private val replacements = listOf(
        SpannableStringReplacer.Replacement("<p", "<span"),
        SpannableStringReplacer.Replacement("</p>", "</span>")
    )

    override fun apply(spanned: CharSequence?): Spanned? {

        if (spanned == null) return null

        val openTagIndex = spanned.indexOf("<p", 0, true)
        val closeTagIndex = spanned.indexOf("</p>", 0, true)

        // Both searches ignore case and find the first match. So "<p>hi</p>" (length 9, close at 5
        // = 9 - 4) is converted, while "<p>a</p><p>b</p>" (first close at 4, not 12) is not.
        return if (openTagIndex == 0 && closeTagIndex == spanned.length - 4) {
            val sb = SpannableStringBuilder(spanned)
            SpannableStringReplacer.replace(sb, replacements)
            sb
        } else {
            SpannableStringBuilder(spanned)
        }
    }

    override fun turnOn() {
        //do nothing
    }

    override fun turnOff() {
        //do nothing
    }

    override fun afterApplyAction(absTextView: AbsTextView, aSpanned: Spanned?) {
        //do nothing
    }

    override fun isOneTimeApply(): Boolean = false

    override fun priority(): Int = -1

    override fun reset() {
        //do nothing
    }
}

/*
 * Rewrites HTML paragraph, div and line-break tags in a copy of the text, turning breaks into
 * newlines and dropping the rest. It does this whether or not turnOn was called, since the
 * switches, reset and view hook do nothing.
 */
package co.galtefen.alsma.presentation.view.text.textStyleHandler

import android.text.SpannableStringBuilder
import android.text.Spanned
import co.galtefen.alsma.presentation.view.text.AbsTextView
import co.galtefen.alsma.utils.spannableReplacement.SpannableStringReplacer

class LazyKolesnikTextStyleHandler : ITextViewTextStyleHandler {

    /**
     * The combined </p><p> entry maps a paragraph boundary to one newline, while lone <p> and </p>
     * tags map to empty text.
     */
    private val replacements = listOf(
        SpannableStringReplacer.Replacement("</p><p>", "\n"),
        SpannableStringReplacer.Replacement("<div>", "\n" ),
        SpannableStringReplacer.Replacement("</div>", ""  ),
        SpannableStringReplacer.Replacement("<br>", "\n"  ),
        SpannableStringReplacer.Replacement("<br/>", "\n"  ),
        SpannableStringReplacer.Replacement("<p>" , ""  ),
        SpannableStringReplacer.Replacement("</p>", ""  )
    )

    override fun apply(spanned: CharSequence?): Spanned? {
        if (spanned == null) return null

        // Works on a copy, so the caller's CharSequence is left unchanged.
        val res = SpannableStringBuilder(spanned)
        SpannableStringReplacer.replace(res, replacements)
        return res
    }

    override fun turnOn() {
        //Nothing to do
    }

    override fun turnOff() {
        //Nothing to do
    }

    override fun afterApplyAction(absTextView: AbsTextView, aSpanned: Spanned?) {
        //Nothing to do
    }

    override fun isOneTimeApply(): Boolean = false

    override fun priority(): Int = 0

    override fun reset() {
        //Nothing to do
    }
}

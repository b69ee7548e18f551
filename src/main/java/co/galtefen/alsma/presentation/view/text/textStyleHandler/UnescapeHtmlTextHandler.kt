/*
 * Unescapes HTML entities in a copy of the text through HtmlUtils.unescape, whether or not turnOn
 * was called. Null stays null, and the other hooks do nothing.
 */
package co.galtefen.alsma.presentation.view.text.textStyleHandler

import android.text.SpannableStringBuilder
import android.text.Spanned
import co.galtefen.alsma.presentation.view.text.AbsTextView
import co.galtefen.alsma.utils.HtmlParser.HtmlUtils

class UnescapeHtmlTextHandler : ITextViewTextStyleHandler {

    override fun apply(spanned: CharSequence?): Spanned? {
        if (spanned == null) return null

        // unescape edits the builder in place, so the copy is what changes and is returned.
        return SpannableStringBuilder(spanned).also { sb ->
            HtmlUtils.unescape(sb)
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

    override fun priority(): Int = 2

    override fun reset() {
        //do nothing
    }
}

/*
 * Lowercases text with the device's default locale once turnOn has been called, and otherwise
 * passes a copy through. The lowercased result is built from toString(), so any spans on the input
 * are lost.
 */
package co.galtefen.alsma.presentation.view.text.textStyleHandler

import android.text.SpannableString
import android.text.Spanned
import co.galtefen.alsma.presentation.view.text.AbsTextView
import java.util.Locale

class LowercaseTextStyleHandler : ITextViewTextStyleHandler {

    private var isEnabled = false

    override fun apply(spanned: CharSequence?): Spanned? {

        if (!isEnabled) return spanned?.let { SpannableString(it) }
        if (spanned == null) return null

        // The default locale matters: under a Turkish locale, for example, "I" becomes a dotless
        // "ı".
        val lowed = spanned.toString().lowercase(Locale.getDefault())
        return SpannableString(lowed)
    }

    override fun turnOn() {
        isEnabled = true
    }

    override fun turnOff() {
        isEnabled = false
    }

    override fun afterApplyAction(absTextView: AbsTextView, aSpanned: Spanned?) {
        //do nothing
    }

    override fun isOneTimeApply(): Boolean = false

    override fun priority(): Int = 5

    override fun reset() {
        //do nothing
    }
}

/*
 * Prepends a fixed prefix to the text once turnOn has been called and styles only the prefix, with
 * optional color, font weight (via FontsHelper and CustomTypeFaceSpan) and relative size. A null
 * style parameter just skips that span. isItalic and textSizeRelative are mutable and read on
 * every apply, so changes show on the next call.
 */
package co.galtefen.alsma.presentation.view.text.textStyleHandler

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import co.galtefen.alsma.data.model.form.style.ad.FontWeight
import co.galtefen.alsma.presentation.view.spans.CustomTypeFaceSpan
import co.galtefen.alsma.presentation.view.text.AbsTextView
import co.galtefen.alsma.presentation.view.text.FontsHelper

class PrefixTextStyleHandler(
    private val prefix: String,
    private val context: Context,
    private val textColor: Int?,
    private val fontWeight: FontWeight.Weight?,
    textSizeRelative: Float?,
    var isItalic: Boolean,
    val realTextSize: Float?
) : ITextViewTextStyleHandler {

    var textSizeRelative: Float? = textSizeRelative

    private var isEnabled = false

    override fun apply(spanned: CharSequence?): Spanned? {

        if (spanned == null) return null
        // When disabled, the result is a copy without the prefix.
        if (!isEnabled) return SpannableString(spanned)

        val sb = SpannableStringBuilder(spanned).apply {
            // Inserting at 0 places the prefix on 0 until prefix.length, the range every span
            // below covers.
            insert(0, prefix)

            textColor?.let {
                // EXCLUSIVE_EXCLUSIVE keeps the style from spreading to text inserted at the
                // prefix's edges.
                setSpan(ForegroundColorSpan(it), 0, prefix.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            }

            fontWeight?.let {
                val spannedFont = FontsHelper.provideFontWeight(context, it, isItalic)
                setSpan(CustomTypeFaceSpan(spannedFont), 0, prefix.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            textSizeRelative?.let {
                setSpan(RelativeSizeSpan(it), 0, prefix.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        return sb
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

    override fun priority(): Int = 3

    override fun reset() {
        //do nothing
    }
}

/*
 * Reformats text that parses as a number through a DecimalFormat pattern, at most once until
 * reset() is called. Setting format installs the pattern. Apply strips spaces and commas, parses a
 * Double, and on success formats it and sets isAlreadyFired, so later calls return plain copies.
 */
package co.galtefen.alsma.presentation.view.text.textStyleHandler

import android.text.SpannableString
import android.text.Spanned
import co.galtefen.alsma.presentation.view.text.AbsTextView
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class NumberFormatTextStyle : ITextViewTextStyleHandler {

    var format: String? = null
        set(format) {
            field = format
            decimalFormat.applyPattern(format)
            // Patterns with two fixed decimals get English symbols, so the decimal separator is a
            // dot whatever the default locale.
            if (format != null && format.contains("0.00")) {
                decimalFormat.decimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.ENGLISH)
            }
        }

    private val decimalFormat = DecimalFormat()

    var isEnabled = false
    var isAlreadyFired = false

    override fun apply(spanned: CharSequence?): Spanned? {

        if (spanned == null) return null

        return if (isEnabled && spanned.isNotEmpty() && !isAlreadyFired) {

            // Example: "1,234.5" becomes "1234.5", parses to 1234.5, and with pattern "#,##0.00"
            // formats as "1,234.50".
            val number = spanned.toString()
                .replace(" ", "")
                .replace(",","")
                .toDoubleOrNull()

            number?.let { // text is converted to digit

                val res = decimalFormat.format(it)

                isAlreadyFired = true

                SpannableString(res)

            } ?: SpannableString(spanned) // text isn't convertible

        } else SpannableString(spanned)
    }

    override fun turnOn() {
        isEnabled = true
    }

    override fun turnOff() {
        isEnabled = false
    }

    override fun reset() {
        isAlreadyFired = false
    }

    override fun afterApplyAction(absTextView: AbsTextView, aSpanned: Spanned?) {
        // do nothing
    }

    override fun isOneTimeApply(): Boolean = true

    override fun priority(): Int = 4
}

/*
 * Replaces occurrences of the given substrings inside a SpannableStringBuilder by editing the
 * builder in place.
 */
package co.galtefen.alsma.utils.spannableReplacement

import android.text.SpannableStringBuilder

object SpannableStringReplacer {

    class Replacement(
                      val value: String,
                      val converted: String
    ){
        fun length(): Int{
            return value.length
        }
    }

    private class ToReplace(val start: Int, val end: Int)

    fun replace(spanned: SpannableStringBuilder, replacements: List<Replacement>) {

        val indexesToReplace = mutableListOf<ToReplace>()

        replacements.forEach { toReplace ->
            var startIndex = 0
            // Search restarts one character after each match, so every start position is found,
            // e.g. ":" in "a:b:" yields ranges 1..2 and 3..4.
            while (spanned.indexOf(toReplace.value, startIndex) != -1) {
                val start = spanned.indexOf(toReplace.value, startIndex)
                val end = start + toReplace.value.length
                indexesToReplace.add(ToReplace(start, end))
                startIndex = (start + 1).coerceAtMost(spanned.length)
            }
        }
        /**
         * Working from the highest end backwards means each replacement only shifts text after it,
         * so ranges still to be handled keep valid indices; ranges beyond the current length are
         * skipped.
         */
        indexesToReplace.sortedByDescending { it.end }.forEach {
            if (it.end > spanned.length) return@forEach
            val s = spanned.substring(it.start, it.end)
            for (replacement in replacements) {
                if (replacement.value == s) {
                    spanned.replace(it.start, it.end, replacement.converted)
                }
            }
        }
    }
}

/*
 * Converts the four HTML entities for <, >, & and " to and from their characters, editing a
 * SpannableStringBuilder in place. Each method makes one pass to collect ranges, then a second
 * pass that replaces them in order of descending end, so an edit never shifts a range still
 * waiting.
 */
package co.galtefen.alsma.utils.HtmlParser

import android.text.SpannableStringBuilder

object HtmlUtils {
    private val symbols = arrayOf(
            SpecialSymbol("&lt;", '<'),
            SpecialSymbol("&gt;", '>'),
            SpecialSymbol("&amp;", '&'),
            SpecialSymbol("&quot;",'\"')
    )

    private class SpecialSymbol(val value:String,val converted:Char) {
        fun length():Int
        {
            return value.length
        }
        fun convertedLength():Int
        {
            return 1
        }
    }

    private class ToReplace(val start:Int,val end:Int)
    /**
     * A range is replaced only when it exactly equals one of the four entity strings, so other
     * text between '&' and ';', such as "&nbsp;", is left unchanged.
     */
    fun unescape(spanned: SpannableStringBuilder) {
        /**
         * Length under 4 returns early because the shortest entity, "&lt;", is four characters.
         */
        if (spanned.length < 4 ) {
            // строка слишком короткая, чтобы иметь в себе такую последовательность символов
            return
        }
        val toReplace = mutableListOf<ToReplace>()
        var startPos = 0
        var endPos = 0
     spanned.forEachIndexed { index, charSequence ->
            if (charSequence=='&') {
                // Each '&' overwrites startPos, so in "&a&lt;" the range starts at the second '&'
                // (index 2) and covers 2..6.
                startPos = index
            }
            if (charSequence==';') {
                if (startPos<endPos)
                    // Range runs from that '&' to the ';' inclusive. For "a&lt;b" it is 1..5.
                    toReplace.add(ToReplace(startPos,index+1))
            }
            endPos =index+1;
        }
        // replacing from the end keeps the earlier positions valid
        toReplace.sortedByDescending {
            it.end
        } .forEach { replace ->
            val sub = spanned.subSequence(replace.start,replace.end).toString()
            symbols.forEach {
                if (it.value == sub) {
                    spanned.replace(replace.start,replace.end,it.converted.toString())
                }
            }
        }

    }

    /**
     * Replaces each of the four characters with its entity, so "a<b" becomes "a&lt;b".
     */
    fun escape(spanned:SpannableStringBuilder) {
        if (spanned.isEmpty()) return
        val toReplace = mutableListOf<ToReplace>()
        var endPos = 0
        spanned.forEachIndexed { index, charSequence ->
            symbols.find {
                it.converted == charSequence
            }.apply {
                if (this!=null) {
                    // Here endPos still equals index, so the range is just this one character,
                    // index..index+1.
                    toReplace.add(ToReplace(endPos,index+1))
                }
            }
            endPos =index+1;
        }
        // For "<<", range 1..2 is replaced before 0..1, giving "&lt;&lt;". Each replacement makes
        // the text longer, which would move any later ranges.
        toReplace.sortedByDescending {
            it.end
        } .forEach { replace ->
            val sub = spanned.subSequence(replace.start,replace.end).toString()
            symbols.forEach {
                if (it.converted.toString() == sub) {
                    spanned.replace(replace.start,replace.end,it.value)
                }
            }
        }
    }
}

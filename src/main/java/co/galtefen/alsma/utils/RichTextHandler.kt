/*
 * Turns text that may hold HTML into a Spanned with clickable web links, and later binds
 * TextView-dependent spans to the view that shows the result. parseRichText sends markup through
 * the shared HtmlParser, styled by the parent RichTextStyle, then passes the builder to
 * HtmlUtils.unescape and Linkify. updateTextViewDependableSpans is then called with that Spanned
 * and its TextView.
 */
package co.galtefen.alsma.utils

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.URLSpan
import android.text.util.Linkify
import android.widget.TextView

import co.galtefen.alsma.data.model.form.style.text.RichTextStyle
import co.galtefen.alsma.presentation.view.spans.TextViewDependableSpan
import co.galtefen.alsma.utils.HtmlParser.HtmlParser
import co.galtefen.alsma.utils.HtmlParser.HtmlUtils

class RichTextHandler() {
    /**
     * Reused across calls; setRichTextStyle runs just before each parse, so a previous call's
     * style does not carry over.
     */
    val parser: HtmlParser = HtmlParser()

    fun parseRichText(htmlText: String?, aParentRTStyle: RichTextStyle?): Spanned? {
        var result: Spanned? = null
        if (htmlText != null) {
            var spannableContentBuilder: SpannableStringBuilder
            // Only text that contains both '<' and '>' is parsed; for example "a < b" stays plain,
            // while "<b>x</b>" goes through the parser.
            if (!TextUtils.isEmpty(htmlText) && htmlText.contains("<") && htmlText.contains(">")) {
                parser.setRichTextStyle(aParentRTStyle)
                spannableContentBuilder = SpannableStringBuilder(parser.parse(htmlText))
            } else {
                spannableContentBuilder = SpannableStringBuilder(htmlText)
            }
            HtmlUtils.unescape(spannableContentBuilder as SpannableStringBuilder)
            val spanned = spannableContentBuilder as Spanned
            // Captured before linkifying so the parser's links can be restored; their offsets in
            // spanned still fit finalStoryBody because the copy has the same text.
            val currentSpans = spanned.getSpans(0, spanned.length, URLSpan::class.java)
            val finalStoryBody = SpannableStringBuilder(spanned)
            Linkify.addLinks(finalStoryBody, Linkify.WEB_URLS)
            // Linkify drops existing URL spans, so restore the original ones
            for (span in currentSpans) {
                finalStoryBody.setSpan(span, spanned.getSpanStart(span), spanned.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            result = finalStoryBody
        }
        return result
    }

    /**
     * Null input does nothing; otherwise every TextViewDependableSpan across the whole text
     * receives the view.
     */
    fun updateTextViewDependableSpans(spannedMessage: Spanned?, tv: TextView) {
        if (spannedMessage != null) {
            for (span in spannedMessage.getSpans(0, spannedMessage.length, TextViewDependableSpan::class.java)) {
                span.updateTextView(tv)
            }
        }
    }
}

/*
 * Turns rich-text markup into styled text once turnOn has been called. RichTextHandler parses it
 * against the parent RichTextStyle, HTML entities are unescaped, and web and e-mail links are
 * added while keeping the URL spans the parser made. Default font size and line height then fill
 * what the parsed text leaves unset. The parent style is read on every apply, so set it with
 * setParentRichTextStyle beforehand. Afterwards, afterApplyAction hands the view's text back to
 * RichTextHandler for spans that depend on the view.
 */
package co.galtefen.alsma.presentation.view.text.textStyleHandler

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.widget.TextView
import co.galtefen.alsma.core.AbsContext
import co.galtefen.alsma.data.model.SynergyDimension
import co.galtefen.alsma.data.model.form.style.text.RichTextStyle
import co.galtefen.alsma.data.utils.SynergyDimensionsParser
import co.galtefen.alsma.presentation.view.spans.line_spans.LineHeightSpan
import co.galtefen.alsma.presentation.view.text.AbsTextView
import co.galtefen.alsma.utils.HtmlParser.HtmlUtils
import co.galtefen.alsma.utils.RichTextHandler

class RichTextStyleHandler : ITextViewTextStyleHandler {

    private var isEnabled = false
    private var _spanResult: Spanned? = null

    private val richTextDelegate = RichTextHandler()

    private var parentRTStyle: RichTextStyle? = null
    private var previousSequence: CharSequence? = null

    override fun apply(spanned: CharSequence?): Spanned? {

        if (!isEnabled) return spanned?.let { SpannableString(it) }
        if (spanned == null) return null

        if (previousSequence == spanned) _spanResult?.let { return it }

        // Input is trimmed first, so leading and trailing whitespace is not passed to the parser.
        val spanResult = richTextDelegate
            .parseRichText(spanned.toString().trim(), parentRTStyle)
            .let { SpannableStringBuilder(it) }

        HtmlUtils.unescape(spanResult)
        // URL spans are read before linkifying because Linkify.addLinks with a nonzero mask
        // removes existing URLSpans from the text it scans.
        val spans = spanResult.getSpans(0, spanResult.length, URLSpan::class.java)
        val res: SpannableStringBuilder = SpannableStringBuilder(spanResult).also {
            Linkify.addLinks(it, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)
        }
        // restore the original URL spans over the linkified copy
        for (span in spans) {
            // Offsets come from spanResult but fit res too, since addLinks adds spans without
            // changing the characters.
            val start = spanResult.getSpanStart(span)
            val end = spanResult.getSpanEnd(span)
            res.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val absoluteSizeSpans = spanResult.getSpans(0, spanResult.length, AbsoluteSizeSpan::class.java)
        val relativeSizeSpans = spanResult.getSpans(0, spanResult.length, RelativeSizeSpan::class.java)

        // A default size is added only when the parsed text has no absolute or relative size span
        // anywhere. An empty or null defaultFontSize falls back to 12pt, and the span covers the
        // whole text in pixels because dip is false.
        if ((absoluteSizeSpans.isEmpty()) && (relativeSizeSpans.isEmpty())) {
            val defaultSize: SynergyDimension = if (!TextUtils.isEmpty(parentRTStyle?.defaultFontSize))
                SynergyDimensionsParser.parseDimension(parentRTStyle?.defaultFontSize)
            else
                SynergyDimensionsParser.parseDimension("12pt")

            val context = AbsContext.getInstance().context
            val defaultSizeInPx = defaultSize.getValue(context, 0, 0)

            res.setSpan(
                AbsoluteSizeSpan(defaultSizeInPx, false),
                0, spanResult.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        testCreateDefaultLineHeightSpans(spanResult, res)

        return res.also { _spanResult = it }
    }

    private fun testCreateDefaultLineHeightSpans(
        aSrcSSB: SpannableStringBuilder,
        aDstSSB: SpannableStringBuilder
    ) {
        // Walks the line height spans, filling each gap before a span and the tail after the last
        // one; text of length 20 with one span on 5..10 gets defaults on 0..5 and 10..20.
        var pos = 0
        val spans = aSrcSSB.getSpans(0, aSrcSSB.length, LineHeightSpan::class.java)
        for (span in spans) {
            val start = aSrcSSB.getSpanStart(span)
            setDefaultLineHeight(pos, start, aDstSSB)
            pos = aSrcSSB.getSpanEnd(span)
        }
        setDefaultLineHeight(pos, aSrcSSB.length, aDstSSB)
    }

    private fun setDefaultLineHeight(
        aStart: Int,
        aEnd: Int,
        aBuffer: SpannableStringBuilder
    ) {
        // Empty ranges are skipped, as when a span starts at 0 or two spans touch.
        if (aStart < aEnd) {
            aBuffer.setSpan(
                LineHeightSpan(null, 1.2f).apply { setSpanPos(aStart, aEnd) },
                aStart, aEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    override fun turnOn() {
        isEnabled = true
    }

    override fun turnOff() {
        isEnabled = false
    }

    fun setParentRichTextStyle(aParentRTStyle: RichTextStyle) {
        parentRTStyle = aParentRTStyle
    }

    override fun afterApplyAction(absTextView: AbsTextView, aSpanned: Spanned?) {
        // The view's editable text is preferred, falling back to the Spanned passed in when the
        // view has none.
        val spanned = absTextView.editableText ?: aSpanned
        richTextDelegate.updateTextViewDependableSpans(spanned, absTextView as TextView)
    }

    override fun isOneTimeApply(): Boolean = false

    override fun priority(): Int = 1

    override fun reset() {
        //do nothing
    }
}

/*
 * Converts an Android Spanned into an HTML string. parseSpanned walks every index of the text and
 * collects the spans that start or end there. It inserts the opening and closing tags chosen by
 * getTagForSpan into a copy of the text at a running offset, HTML-encodes each original character
 * and finally turns newlines into <br>. List containers and list items are kept in their own list
 * so that a container opens before the items that share its start. deleterRedundantBreakTags then
 * drops <br> tags that sit next to block elements.
 */
package co.galtefen.alsma.presentation.fragment.composer.html_factory

import android.graphics.Typeface
import android.text.Layout
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.AlignmentSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan

import co.galtefen.alsma.core.AbsContext
import co.galtefen.alsma.presentation.fragment.composer.BigComposerEditModeType
import co.galtefen.alsma.presentation.view.spans.StyleSpanWithoutTag
import co.galtefen.alsma.presentation.view.spans.bullet_spans.CheckboxSpan
import co.galtefen.alsma.presentation.view.spans.bullet_spans.CustomBulletSpan
import co.galtefen.alsma.presentation.view.spans.bullet_spans.ListSpan
import co.galtefen.alsma.presentation.view.spans.bullet_spans.NumberBulletSpan
import co.galtefen.alsma.presentation.view.spans.line_spans.CodeStyleSpan
import co.galtefen.alsma.presentation.view.spans.line_spans.LineHeightSpan
import co.galtefen.alsma.presentation.view.spans.margin_spans.CustomQuoteSpan
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.HtmlParser.span_factory.span_creator.HeadingSizes

import timber.log.Timber

/**
 * Holds no fields, so each call works only on its own local builder and lists.
 */
class SpannedHtmlFactory : ISpannedHtmlFactory {
    override fun getHtmlFrom(text: Spanned): String {
        // The cleanup must run after parsing, because the <br> tags it removes are the ones
        // parseSpanned creates from newline characters.
        return deleterRedundantBreakTags(parseSpanned(text))
    }

    /**
     * Converts spanned text to HTML formatted string.
     */
    @Suppress("NestedBlockDepth")
    private fun parseSpanned(spanned: Spanned): String {
        // The copy starts as the plain text, and tags are spliced into it in place, so insert
        // positions are tracked by offset rather than by the original indices.
        val spanTextBuilder = StringBuilder(spanned)
        // Get spans
        val spans = spanned.getSpans(0, spanned.length, Any::class.java)
        // Sort spans by start and end index
        val sortedSpans = spans
            .sortedByDescending { spanned.getSpanEnd(it) }
            .sortedBy { spanned.getSpanStart(it) }
            .toMutableList()

        // Both list containers and list items are gathered here so they can be ordered by a rule
        // of their own.
        val allListSpans = sortedSpans.filter({ span ->
            span is ListSpan<*> ||
                    span is CustomBulletSpan ||
                    span is NumberBulletSpan ||
                    span is CheckboxSpan
        })

        // List containers come before their items, then everything is ordered by start index
        val specialSpans =
            allListSpans.sortedWith(object : Comparator<Any?> {
                // Containers weigh 1 and items weigh 2, and the stable sortBy on start that
                // follows keeps this order on ties. A list and its first item that both start at 0
                // therefore produce "<ul><li>", not "<li><ul>".
                override fun compare(o1: Any?, o2: Any?): Int {
                    val weight1 = getWeightForListSpan(o1)
                    val weight2 = getWeightForListSpan(o2)
                    return compareValues(weight1, weight2)
                }
            }).sortedBy { span -> spanned.getSpanStart(span) }
                .toMutableList()

        // Removing these spans from the general list means each span is emitted once. At a shared
        // index their opening tags come after the ordinary spans' tags, and their closing tags
        // come before them.
        specialSpans.forEach { span -> sortedSpans.remove(span) }

        var spanStartsAtIndex = mutableListOf<Any>()
        var spanClosesAtIndex = mutableListOf<Any>()
        var offset = 0
        // The range includes spanned.length so that spans ending at the very end still close; that
        // last pass inserts tags but encodes no character.
        for (i in 0..spanned.length) {
            for (span in sortedSpans) {
                if (i == spanned.getSpanStart(span)) {
                    spanStartsAtIndex.add(span)
                }
            }
            for (span in specialSpans) {
                if (i == spanned.getSpanStart(span)) {
                    spanStartsAtIndex.add(span)
                }
            }
            for (span in sortedSpans) {
                if (i == spanned.getSpanEnd(span)) {
                    spanClosesAtIndex.add(span)
                }
            }
            for (span in specialSpans) {
                if (i == spanned.getSpanEnd(span)) {
                    spanClosesAtIndex.add(span)
                }
            }

            // When spans both end and start at this index, closing tags go first. For example,
            // bold [0,3) and italic [3,5) give "</strong><em>" at index 3 instead of opening the
            // italic tag inside the bold one.
            if (spanStartsAtIndex.isNotEmpty() && spanClosesAtIndex.isNotEmpty()) {
                // Reversing the order in which spans were collected makes the closing tags mirror
                // the opening order, so the last span opened is the first closed.
                spanClosesAtIndex.reverse()
                for (span in spanClosesAtIndex) {
                    // A zero-length span always lands in this branch, because it both starts and
                    // ends at i; it is skipped here so that it is not closed before it opens.
                    if (spanned.getSpanStart(span) == spanned.getSpanEnd(span)) continue
                    val tag: String? = getTagForSpan(span, false)
                    if (tag != null) {
                        val prevLength: Int = spanTextBuilder.length
                        // The offset moves past each inserted tag, so the next tag and the
                        // original character at i land after it.
                        spanTextBuilder.insert(offset, tag)
                        val increase: Int = spanTextBuilder.length - prevLength
                        offset += increase
                    }
                }
                for (span in spanStartsAtIndex) {
                    val tag: String? = if (spanned.getSpanStart(span) == spanned.getSpanEnd(span)) {
                        // A zero-length span gets its opening and closing tags back to back, and
                        // it gets nothing if it has no opening tag.
                        getTagForSpan(span, true)?.let { it + getTagForSpan(span, false).orEmpty() }
                    } else {
                        getTagForSpan(span, true)
                    }
                    if (tag != null) {
                        val prevLength: Int = spanTextBuilder.length
                        spanTextBuilder.insert(offset, tag)
                        val increase: Int = spanTextBuilder.length - prevLength
                        offset += increase
                    }
                }
            } else {
                // Only one of the two lists can be non-empty here, so the order of the two loops
                // makes no difference to the output.
                for (span in spanStartsAtIndex) {
                    val tag: String? = getTagForSpan(span, true)
                    if (tag != null) {
                        val prevLength: Int = spanTextBuilder.length
                        spanTextBuilder.insert(offset, tag)
                        val increase: Int = spanTextBuilder.length - prevLength
                        offset += increase
                    }
                }
                spanClosesAtIndex.reverse()
                for (span in spanClosesAtIndex) {
                    val tag: String? = getTagForSpan(span, false)
                    if (tag != null) {
                        val prevLength: Int = spanTextBuilder.length
                        spanTextBuilder.insert(offset, tag)
                        val increase: Int = spanTextBuilder.length - prevLength
                        offset += increase
                    }
                }
            }
            // Both lists are emptied before the next index so that no span is emitted twice.
            spanStartsAtIndex.clear()
            spanClosesAtIndex.clear()
            // Encode the original character at this index and step past it
            if (i < spanned.length) {
                val encoded = TextUtils.htmlEncode(spanned[i].toString())
                // The builder starts as a copy of the text, so offset always points at the
                // original character i; replacing it with its encoded form keeps the copy and the
                // indices in step. For example, "<" becomes "&lt;" and offset advances by 4, not
                // 1.
                spanTextBuilder.replace(offset, offset + 1, encoded)
                offset += encoded.length
            }
        }
        // TextUtils.htmlEncode leaves newline characters as they are, so they survive encoding and
        // become <br> here.
        return spanTextBuilder.toString().replace("\n", "<br>")
    }

    /**
     * The weight matters only for ordering list spans that share a start index; any other span
     * gets 0.
     */
    private fun getWeightForListSpan(span: Any?): Int {
        return when {
            span is ListSpan<*> -> 1
            span is CustomBulletSpan ||
                    span is NumberBulletSpan ||
                    span is CheckboxSpan -> 2
            else -> 0
        }
    }

    /**
     * Returns the opening or closing tag for one span; null means the span adds no markup.
     */
    private fun getTagForSpan(span: Any, isStart: Boolean): String? {
        when (span) {
            is StyleSpan -> {
                return when (span.style) {
                    Typeface.BOLD -> {
                        // The StyleSpanWithoutTag subclass gives bold text no tag, while a plain
                        // bold StyleSpan gives <strong>.
                        if (span is StyleSpanWithoutTag)
                            null
                        else if (isStart) "<strong>" else "</strong>"
                    }

                    Typeface.ITALIC -> {
                        if (isStart) "<em>" else "</em>"
                    }

                    else -> {
                        // Any other style, including Typeface.BOLD_ITALIC, gives no tag.
                        null
                    }
                }
            }

            is UnderlineSpan -> {
                return if (isStart) "<span style=\"text-decoration: underline;\">" else "</span>"
            }

            is StrikethroughSpan -> {
                return if (isStart) "<span style=\"text-decoration: line-through;\">" else "</span>"
            }

            is ForegroundColorSpan -> {
                return if (isStart) {
                    val color: Int = span.foregroundColor
                    // The mask drops the alpha byte before formatting, so 0xFF336699 becomes
                    // "#336699", and %06X pads smaller values with leading zeros.
                    var hexColor = String.format("#%06X", 0xFFFFFF and color)
                    "<span style=\"color: $hexColor;\">"
                } else {
                    "</span>"
                }
            }

            is LineHeightSpan -> {
                return if (isStart) {
                    "<span style=\"line-height: ${span.multiplier};\">"
                } else {
                    "</span>"
                }
            }

            is AlignmentSpan -> {
                return if (isStart) {
                    // Any alignment not matched by the three named cases falls back to left.
                    when (span.alignment) {
                        Layout.Alignment.ALIGN_NORMAL -> return "<p style=\"text-align: left;\">"
                        Layout.Alignment.ALIGN_CENTER -> return "<p style=\"text-align: center;\">"
                        Layout.Alignment.ALIGN_OPPOSITE -> return "<p style=\"text-align: right;\">"
                        else -> return "<p style=\"text-align: left;\">"
                    }
                } else {
                    "</p>"
                }
            }

            is AbsoluteSizeSpan -> {
                return if(isStart) {
                    // The span size goes through DeviceUtils.convertPixelToDp with the context
                    // from AbsContext, and the result is written as the CSS font-size value.
                    val size = DeviceUtils.convertPixelToDp(span.size, AbsContext.getInstance().context)
                    "<span style=\"font-size: ${size}px;\">"
                } else {
                    "</span>"
                }
            }

            is RelativeSizeSpan -> {
                val size = span.sizeChange
                // The factor is matched by exact equality against the HeadingSizes values, so any
                // other relative size gives no tag and its text stays plain.
                return when(size){
                    HeadingSizes.H1.fontSize -> {
                        if(isStart) "<h1>" else "</h1>"
                    }
                    HeadingSizes.H2.fontSize -> {
                        if(isStart) "<h2>" else "</h2>"
                    }
                    HeadingSizes.H3.fontSize -> {
                        if(isStart) "<h3>" else "</h3>"
                    }
                    HeadingSizes.H4.fontSize -> {
                        if(isStart) "<h4>" else "</h4>"
                    }
                    HeadingSizes.H5.fontSize -> {
                        if(isStart) "<h5>" else "</h5>"
                    }
                    HeadingSizes.H6.fontSize -> {
                        if(isStart) "<h6>" else "</h6>"
                    }
                   else -> null
                }
            }

            is CodeStyleSpan -> {
                return if(isStart) "<pre>" else "</pre>"
            }

            is CustomQuoteSpan -> {
                return if(isStart) "<blockquote>" else "</blockquote>"
            }

            is URLSpan -> {
                // Double quotes in the URL are escaped so they cannot end the href attribute. If
                // url is null, the string template writes the text null.
                return if(isStart) "<a href=\"${span.url?.replace("\"", "&quot;")}\" target=\"_blank\">" else "</a>"
            }

            is ListSpan<*> -> {
                // LIST and CHECK_LIST both become <ul>. Any other type gives null, so the
                // container adds no tag while its items still emit <li>.
                return when(span.type) {
                    BigComposerEditModeType.LIST -> {
                        if(isStart) "<ul>" else "</ul>"
                    }

                    BigComposerEditModeType.NUMBER_LIST -> {
                        if(isStart) "<ol>" else "</ol>"
                    }

                    BigComposerEditModeType.CHECK_LIST -> {
                        if(isStart) "<ul>" else "</ul>"
                    }
                    else -> null
                }
            }

            is CustomBulletSpan, is NumberBulletSpan -> {
                // Both item kinds give a plain <li>; the number of each item comes from the
                // enclosing <ol>.
                return if(isStart) "<li>" else "</li>"
            }

            is CheckboxSpan -> {
                val isChecked = span.isChecked
                return if(isStart){
                    // The checkbox input is written inside the <li> without a closing tag, and the
                    // checked attribute appears only when isChecked is true.
                    if(isChecked) "<li><input type=\"checkbox\" checked=\"yes\">" else "<li><input type=\"checkbox\">"
                } else {
                    "</li>"
                }
            }

            else -> {
                // Spans of any other type are logged at info level and skipped.
                Timber.i("Unknown span - $span")
                return null
            }
        }
    }

    /**
     * Deletes "<br>" redundant tags
     * */
    private fun deleterRedundantBreakTags(htmlString: String): String {
        // The replacements run in the order listed, each over the whole string. For example,
        // "<ul><br><li>a</li><br><li>b</li><br></ul>" becomes "<ul><li>a</li><li>b</li></ul>", and
        // "</ul><br><br>" keeps just one <br> after the list.
        return htmlString.replace("</li><br><li>", "</li><li>")
            .replace("<ul><br><li>", "<ul><li>")
            .replace("<ol><br><li>", "<ol><li>")
            .replace("<br></ul>", "</ul>")
            .replace("<br></ol>", "</ol>")
            .replace("</ul><br><br>", "</ul><br>")
            .replace("</ol><br><br>", "</ol><br>")
            .replace("<br><pre>", "<pre>")
            .replace("<br><blockquote>", "<blockquote>")
            .replace("</p><br>", "</p>")
            .replace("<br><p style", "<p style")
            .replace("</h1><br>", "</h1>")
            .replace("</h2><br>", "</h2>")
            .replace("</h3><br>", "</h3>")
            .replace("</h4><br>", "</h4>")
            .replace("</h5><br>", "</h5>")
            .replace("</h6><br>", "</h6>")
    }

}

/*
 * Builds spans for h1 to h6 elements: a RelativeSizeSpan whose scale comes from HeadingSizes by
 * heading level, and bold through StyleSpanWithoutTag. It asks for a trailing line break, which
 * DocumentSpannedFactory keeps outside the span range.
 */
package co.galtefen.alsma.utils.HtmlParser.span_factory.span_creator;

import android.graphics.Typeface;
import android.text.style.RelativeSizeSpan;

import co.galtefen.alsma.presentation.view.spans.StyleSpanWithoutTag;

import org.jsoup.nodes.Element;

class HeaderSpanCreator implements IElementSpanCreator {
    @Override
    public Object[] createSpanFrom(Element aElement) {
        // The level is the number after the first character, e.g. "h3" gives 3 and selects
        // HeadingSizes.values()[2]; tags not of the form h followed by a number make parseInt
        // throw.
        int headerNumber = Integer.parseInt(aElement.tagName().substring(1));
        return new Object[]{new RelativeSizeSpan(HeadingSizes.values()[headerNumber - 1].getFontSize()),
                new StyleSpanWithoutTag(Typeface.BOLD)};
    }

    @Override
    public boolean shouldBreakStart() {
        return false;
    }

    @Override
    public boolean shouldBreakEnd() {
        return true;
    }
}

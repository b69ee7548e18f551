/*
 * Makes bold spans for strong and b elements and for the STRONG_WITHOUT_TAG pseudo tag. The pseudo
 * tag gets a StyleSpanWithoutTag and every other tag a plain StyleSpan. It never asks for line
 * breaks.
 */
package co.galtefen.alsma.utils.HtmlParser.span_factory.span_creator;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

import co.galtefen.alsma.presentation.view.spans.StyleSpanWithoutTag;

import org.jsoup.nodes.Element;

class StrongSpanCreator implements IElementSpanCreator {
    @Override
    public Object[] createSpanFrom(Element aElement) {
        if (aElement.tagName().equals(STRONG_WITHOUT_TAG)) {
            return new Object[]{new StyleSpanWithoutTag(Typeface.BOLD)};
        } else {
            return new Object[]{new StyleSpan(Typeface.BOLD)};
        }
    }

    @Override
    public boolean shouldBreakStart() {
        return false;
    }

    @Override
    public boolean shouldBreakEnd() {
        return false;
    }
}

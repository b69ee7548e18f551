/*
 * Maps an emphasis element to one italic StyleSpan; because it extends SimpleElementSpanCreator,
 * it adds no line breaks.
 */
package co.galtefen.alsma.utils.HtmlParser.span_factory.span_creator;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

import org.jsoup.nodes.Element;

/**
 * em and i.
 */
class ItalicSpanCreator extends SimpleElementSpanCreator {
    @Override
    public Object[] createSpanFrom(Element aElement) {
        return new Object[]{new StyleSpan(Typeface.ITALIC)};
    }
}

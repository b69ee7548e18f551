/*
 * Maps a blockquote element to a single CustomQuoteSpan built with the context held by AbsContext.
 * A line break is requested after the quoted text only, not before it.
 */
package co.galtefen.alsma.utils.HtmlParser.span_factory.span_creator;

import co.galtefen.alsma.core.AbsContext;
import co.galtefen.alsma.presentation.view.spans.margin_spans.CustomQuoteSpan;

import org.jsoup.nodes.Element;

/**
 * blockquote: a quote on its own lines, marked by the quote stripe.
 */
class BlockQuoteSpanCreator implements IElementSpanCreator {
    @Override
    public Object[] createSpanFrom(Element aElement) {
        return new Object[]{new CustomQuoteSpan(AbsContext.getInstance().getContext())};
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

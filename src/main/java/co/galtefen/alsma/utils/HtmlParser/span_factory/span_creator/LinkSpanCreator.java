/*
 * Maps an anchor to a URLSpan over its text, inline with no line breaks.
 */
package co.galtefen.alsma.utils.HtmlParser.span_factory.span_creator;

import android.text.style.URLSpan;

import org.jsoup.nodes.Element;

/**
 * a: a clickable link to its href; an anchor without href stays plain text.
 */
class LinkSpanCreator extends SimpleElementSpanCreator {
    @Override
    public Object[] createSpanFrom(Element aElement) {
        String href = aElement.attr("href");
        // jsoup's attr returns an empty string for a missing attribute, so the empty check is what
        // catches an anchor without href. Returning null means no span.
        if (href == null || href.isEmpty()) {
            return null;
        }
        return new Object[]{new URLSpan(href)};
    }
}

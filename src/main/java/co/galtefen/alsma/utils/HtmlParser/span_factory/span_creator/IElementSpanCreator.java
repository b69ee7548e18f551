/*
 * Narrows the span creator contract to jsoup Elements and names the pseudo tag that asks for bold
 * without a tag.
 */
package co.galtefen.alsma.utils.HtmlParser.span_factory.span_creator;

import org.jsoup.nodes.Element;

public interface IElementSpanCreator extends ISpanCreator<Element> {

    String STRONG_WITHOUT_TAG = "strong_without_tag";
}

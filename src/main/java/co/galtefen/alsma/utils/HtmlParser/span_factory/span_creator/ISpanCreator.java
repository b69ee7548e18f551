/*
 * Generic over T, the type of element that createSpanFrom reads.
 */
package co.galtefen.alsma.utils.HtmlParser.span_factory.span_creator;

/**
 * Makes the spans that style the text of one element, and tells whether line breaks go before and
 * after that text.
 */
public interface ISpanCreator<T> {

    /**
     * May return null to leave the text unstyled, as LinkSpanCreator does for an anchor without
     * href.
     */
    Object[] createSpanFrom(T aElement);

    boolean shouldBreakStart();

    boolean shouldBreakEnd();
}

/*
 * Looks up the span creator for a node; SpanCreatorFactory returns null for unregistered tags.
 */
package co.galtefen.alsma.utils.HtmlParser.span_factory.span_creator;

public interface ISpanCreatorProvider<T> {
    ISpanCreator<T> provideSpanCreatorFor(T aElement);
}

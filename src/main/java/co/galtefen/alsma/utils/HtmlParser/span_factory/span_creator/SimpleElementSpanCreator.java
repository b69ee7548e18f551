/*
 * Sets both break flags to false, so subclasses only have to implement createSpanFrom.
 */
package co.galtefen.alsma.utils.HtmlParser.span_factory.span_creator;

/**
 * Base for inline elements: no line breaks around their text.
 */
abstract class SimpleElementSpanCreator implements IElementSpanCreator {

    @Override
    public boolean shouldBreakStart() {
        return false;
    }

    @Override
    public boolean shouldBreakEnd() {
        return false;
    }
}

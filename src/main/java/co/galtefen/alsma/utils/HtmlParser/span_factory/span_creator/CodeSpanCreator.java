/*
 * Maps a code element to two spans over the same text: a CodeStyleSpan built with the context held
 * by AbsContext, and a monospace TypefaceSpan. A line break follows the text, but none is
 * requested before it.
 */
package co.galtefen.alsma.utils.HtmlParser.span_factory.span_creator;

import android.graphics.Typeface;
import android.text.style.TypefaceSpan;

import co.galtefen.alsma.core.AbsContext;
import co.galtefen.alsma.presentation.view.spans.line_spans.CodeStyleSpan;

import org.jsoup.nodes.Element;

/**
 * pre and tt: a code block, monospaced on its own lines with the code background.
 */
class CodeSpanCreator implements IElementSpanCreator {
    @Override
    public Object[] createSpanFrom(Element aElement) {
        return new Object[]{new CodeStyleSpan(AbsContext.getInstance().getContext()),
                new TypefaceSpan("monospace")};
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

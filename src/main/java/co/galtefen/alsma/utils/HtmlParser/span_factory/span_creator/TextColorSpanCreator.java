/*
 * Creates a single foreground color span from a color element's value attribute, resolved through
 * ColorUtils for light or dark mode.
 */
package co.galtefen.alsma.utils.HtmlParser.span_factory.span_creator;

import android.text.style.ForegroundColorSpan;

import co.galtefen.alsma.utils.ColorUtils;

import org.jsoup.nodes.Element;

class TextColorSpanCreator implements IElementSpanCreator {
    @Override
    public Object[] createSpanFrom(Element aElement) {
        String value = aElement.attr("value");
        // A leading # is added when absent, so "ff0000" and "#ff0000" give the same color.
        if (!value.startsWith("#")) {
            value = "#" + value;
        }
        return new Object[]{new ForegroundColorSpan(ColorUtils.getColorByLightDarkMode(value))};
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

/*
 * Maps lowercase tag names to the creators that turn an element into spans. The constructor
 * registers every supported tag once. Some tags share one instance: h1 to h6, pre with tt, em with
 * i, and strong, b and STRONG_WITHOUT_TAG. span and p each get their own SpanTagSpanCreator.
 * Lookup lower-cases the tag and returns null for unknown tags after logging them.
 */
package co.galtefen.alsma.utils.HtmlParser.span_factory.span_creator;

import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;

import java.util.HashMap;
import java.util.Map;

import org.jsoup.nodes.Element;

import timber.log.Timber;

public class SpanCreatorFactory implements ISpanCreatorProvider<Element> {
    private Map<String, IElementSpanCreator> mCreators = new HashMap<>();

    public SpanCreatorFactory() {
        HeaderSpanCreator header = new HeaderSpanCreator();
        mCreators.put("color", new TextColorSpanCreator());
        mCreators.put("span", new SpanTagSpanCreator());
        mCreators.put("p", new SpanTagSpanCreator());
        // Registers h1 through h6 to the same HeaderSpanCreator, which reads the level back from
        // the tag name.
        for (int i = 1; i < 7; i++) {
            mCreators.put("h" + i, header);
        }
        CodeSpanCreator code = new CodeSpanCreator();
        mCreators.put("pre", code);
        mCreators.put("tt", code);
        mCreators.put("u", new SimpleElementSpanCreator() {
            @Override
            public Object[] createSpanFrom(Element aElement) {
                return new Object[]{new UnderlineSpan()};
            }
        });
        ItalicSpanCreator italic = new ItalicSpanCreator();
        mCreators.put("em", italic);
        mCreators.put("i", italic);
        StrongSpanCreator strong = new StrongSpanCreator();
        mCreators.put("strong", strong);
        // This pseudo tag shares the strong creator, which checks the tag name to choose between
        // its two span types.
        mCreators.put(IElementSpanCreator.STRONG_WITHOUT_TAG, strong);
        mCreators.put("b", strong);
        mCreators.put("s", new SimpleElementSpanCreator() {
            @Override
            public Object[] createSpanFrom(Element aElement) {
                return new Object[]{new StrikethroughSpan()};
            }
        });
        mCreators.put("a", new LinkSpanCreator());
        mCreators.put("li", new ListSpanCreator());
        mCreators.put("ul", new ListSpanCreator());
        mCreators.put("ol", new ListSpanCreator());
        mCreators.put("blockquote", new BlockQuoteSpanCreator());
    }

    @Override
    public ISpanCreator<Element> provideSpanCreatorFor(Element aElement) {
        // Lower-casing lets "B" or "H1" match their entries. A miss logs the tag and the element's
        // full HTML, and the null tells DocumentSpannedFactory to add no spans.
        IElementSpanCreator creator = mCreators.get(aElement.tagName().toLowerCase());
        if (creator == null) {
            Timber.e("Unknown element type: %s %s", aElement.tagName(), aElement.toString());
        }

        return creator;
    }
}

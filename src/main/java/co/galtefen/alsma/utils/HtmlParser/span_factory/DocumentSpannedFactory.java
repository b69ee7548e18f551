/*
 * Walks a parsed jsoup Document depth first and builds one SpannableStringBuilder. Text nodes are
 * appended as they are. For each element, parseNodes asks SpanCreatorFactory for a creator, adds
 * any leading newline the tag needs, and records where the element's text starts. It then recurses
 * into the children and, once they are done, applies the element's spans over the text they
 * produced. Because children finish first, inner spans are already set when an outer span is
 * applied. That order is what lets the size and color rules below detect nested spans. The parent
 * RichTextStyle is stored here and handed to each SpanTagSpanCreator just before it is used.
 */
package co.galtefen.alsma.utils.HtmlParser.span_factory;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import co.galtefen.alsma.data.model.form.style.text.RichTextStyle;
import co.galtefen.alsma.presentation.view.spans.line_spans.LineHeightSpan;
import co.galtefen.alsma.utils.HtmlParser.span_factory.span_creator.ISpanCreator;
import co.galtefen.alsma.utils.HtmlParser.span_factory.span_creator.ISpanCreatorProvider;
import co.galtefen.alsma.utils.HtmlParser.span_factory.span_creator.SpanCreatorFactory;
import co.galtefen.alsma.utils.HtmlParser.span_factory.span_creator.SpanTagSpanCreator;

import com.google.maps.android.geometry.Point;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

public class DocumentSpannedFactory implements IDocumentSpannedFactory {

    /**
     * Returns null for tags with no registered creator, such as the html, head and body wrappers
     * that jsoup adds; those elements only contribute their children's text.
     */
    private final ISpanCreatorProvider<Element> mSpanProvider = new SpanCreatorFactory();
    /**
     * Stays null until setRichTextStyle is called. The factory reuses one SpanTagSpanCreator per
     * tag, so this value is pushed into it on every use rather than once.
     */
    private RichTextStyle mParentRTStyle = null;

    @Override
    public Spanned getSpannedFrom(Document aDoc) {
        // Turns off pretty printing so any HTML serialized from these nodes, such as the
        // unknown-tag log in SpanCreatorFactory, keeps the source layout.
        Document.OutputSettings settings = new Document.OutputSettings().prettyPrint(false);
        aDoc.outputSettings(settings);
        List<Node> nodes = aDoc.childNodes();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        parseNodes(builder, nodes);
        return builder;
    }


    private void parseNodes(SpannableStringBuilder aBuilder, List<Node> aNodes) {
        for (Node node : aNodes) {
            if (node instanceof TextNode) {
                aBuilder.append(((TextNode) node).text());
            } else if (node instanceof Element) {
                Element element = (Element) node;
                ISpanCreator<Element> spanCreator = mSpanProvider.provideSpanCreatorFor(element);
                if (spanCreator instanceof SpanTagSpanCreator) {
                    ((SpanTagSpanCreator) spanCreator).setRichTextStyle(mParentRTStyle);
                }
                // A newline is added before p, li, br and div content, subject to
                // isSpecialCharAllowed; the newline falls before start and so lies outside the
                // element's spans.
                String specialChar = getSpecialChar(element.tagName());
                if (specialChar != null && isSpecialCharAllowed(aBuilder, element.tagName())) {
                    aBuilder.append(specialChar);
                }
                Object[] spans = null;
                if (spanCreator != null) {
                    spans = spanCreator.createSpanFrom(element);
                    // The "\n\n" is appended before start is read, so the break is never covered
                    // by the element's spans.
                    if (spanCreator.shouldBreakStart()) {
                        aBuilder.append("\n\n");
                    }
                }
                int start = aBuilder.length();
                parseNodes(aBuilder, element.childNodes());
                int end;
                // When a creator returns null, nothing is applied and shouldBreakEnd is never
                // consulted, so that element gets no trailing break either.
                if (spans != null) {
                    if (spanCreator.shouldBreakEnd()) {
                        aBuilder.append("\n");
                    }
                    // The trailing newline is left out of the span range, e.g. "<h1>Hi</h1>"
                    // becomes "Hi\n" with the header spans over [0,2).
                    if (spanCreator.shouldBreakEnd()) {
                        end = aBuilder.length() - 1;
                    } else {
                        end = aBuilder.length();
                    }

                    for (Object span : spans) {
                        ArrayList<Point> positions = null;
                        // If any AbsoluteSizeSpan already overlaps the range, such as a font-size
                        // style inside a heading, the relative scale is swapped for 1.0 so it does
                        // not multiply the explicit size.
                        if (span instanceof RelativeSizeSpan) {
                            AbsoluteSizeSpan[] listSpans = aBuilder.getSpans(start, end, AbsoluteSizeSpan.class);
                            if (listSpans.length > 0) {
                                span = new RelativeSizeSpan(1.0f);
                            }
                        } else if (span instanceof LineHeightSpan) {
                            // A LineHeightSpan is told its own range here, in addition to being
                            // set on the builder below.
                            LineHeightSpan yOffSpan = (LineHeightSpan) span;
                            yOffSpan.setSpanPos(start, end);
                        } else if (span instanceof ForegroundColorSpan) {
                            //Here we try to split the nested span for ForegroundColorSpan, in order to segment the text and apply color from the most recent tag
                            positions = splitSpanPosByNestedSameSpan(aBuilder, start, end, ForegroundColorSpan.class);
                        }

                        // A null from the split means no inner color spans exist, so the color
                        // covers the whole range; a single (-1, -1) point means nothing is
                        // applied.
                        if (positions == null) {
                            aBuilder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (positions.size() > 1 || positions.get(0).x > -1) {
                            //We are not applying the specific color if the text, is not nested
                            for (Point p : positions) {
                                // Each segment gets its own span object; Spannable keeps one
                                // range per object.
                                aBuilder.setSpan(new ForegroundColorSpan(((ForegroundColorSpan) span).getForegroundColor()), (int) p.x, (int) p.y, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }

                    }

                }
                // After p, ul and ol a closing newline is added if the builder holds any text.
                // Example: "<p>A</p><p>B</p>" gives "A\n", then the second p's leading "\n" and
                // "B\n", for a result of "A\n\nB\n".
                if (element.tagName().equals("p")) {
                    if (aBuilder.length() > 0) {
                        aBuilder.append("\n");
                    }
                } else if ((element.tagName().equals("ul") || element.tagName().equals("ol")) && aBuilder.length() > 0) {
                    aBuilder.append("\n");
                }
            }

        }
    }

    /*
    It breaks the style from each nested span into segments.
    Returns null if there is no span of the given kind in [start - end],
    or a single (-1, -1) point if none of them is nested.
    */
    private <T> ArrayList<Point> splitSpanPosByNestedSameSpan(SpannableStringBuilder finalBuilder, int start, int end, Class<T> clazz) {
        // Example: for range [0,10) with inner color spans at [2,4) and [6,8), the cuts are (0,2)
        // and (4,6), and the tail adds (8,10). The outer color then fills only the gaps, and the
        // inner colors keep their own text.
        Object[] spansList = finalBuilder.getSpans(start, end, clazz);
        if (spansList.length == 0) {
            return null;
        }
        ArrayList<Point> splitPos = null;
        int fromTagPos = start;
        // Segments are cut left to right, so the inner spans are taken in text order.
        Arrays.sort(spansList, (a, b) -> finalBuilder.getSpanStart(a) - finalBuilder.getSpanStart(b));
        for (Object spanObj : spansList) {
            final int spanStart = finalBuilder.getSpanStart(spanObj);
            final int spanEnd = finalBuilder.getSpanEnd(spanObj);
            // A span counts only if it starts at or after the previous cut and ends at or before
            // the range end.
            if (fromTagPos <= spanStart
                    && spanEnd <= end) {

                if (splitPos == null) {
                    splitPos = new ArrayList<>();
                }
                splitPos.add(new Point(fromTagPos, spanStart));
                fromTagPos = spanEnd;
            }
        }
        if (splitPos == null) {
            splitPos = new ArrayList<>();
            splitPos.add(new Point(-1, -1));
        } else {
            splitPos.add(new Point(fromTagPos, end));
        }
        return splitPos;
    }

    /**
     * Blocks a leading p newline while the builder is empty, and a br newline until some
     * non-whitespace text exists, so leading breaks, including those made from "\n" in parse, are
     * dropped. li and div newlines are always allowed.
     */
    private boolean isSpecialCharAllowed(SpannableStringBuilder aBuilder, String aTagName) {
        if (aTagName.equals("p")) {
            return aBuilder.length() != 0;
        } else if (aTagName.equals("br")) {
            return aBuilder.toString().trim().length() > 0;
        }
        return true;
    }

    /**
     * Gives the text to put before an element's content: "\n" for p, li, br and div, or null for
     * any other tag.
     */
    private String getSpecialChar(String aTagName) {
        if (aTagName.equals("p")) {
            return "\n";
        } else if (aTagName.equals("li")) {
            return "\n";
        } else if (aTagName.equals("br")) {
            return "\n";
        } else if (aTagName.toLowerCase().equals("div")) {
            return "\n";
        }
        return null;
    }

    @Override
    public void setRichTextStyle(RichTextStyle aParentRTStyle) {
        mParentRTStyle = aParentRTStyle;
    }

    private boolean isSpecialChar(char aChar) {
        return aChar == '\n';
    }

}

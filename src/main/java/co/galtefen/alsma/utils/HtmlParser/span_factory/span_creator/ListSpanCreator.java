/*
 * Creates spans for ul, ol and li elements. A ul or ol gets a single ListSpan recording the list
 * kind. An li gets a bullet, number or checkbox span with its nesting depth, paired with a
 * CustomLineHeightSpan. It asks for no line breaks; DocumentSpannedFactory adds the newlines for
 * these tags itself.
 */
package co.galtefen.alsma.utils.HtmlParser.span_factory.span_creator;

import android.content.Context;
import android.graphics.Color;

import co.galtefen.alsma.core.AbsContext;
import co.galtefen.alsma.presentation.fragment.composer.BigComposerEditModeType;
import co.galtefen.alsma.presentation.view.spans.bullet_spans.CheckboxSpan;
import co.galtefen.alsma.presentation.view.spans.bullet_spans.CustomBulletSpan;
import co.galtefen.alsma.presentation.view.spans.bullet_spans.ListSpan;
import co.galtefen.alsma.presentation.view.spans.bullet_spans.NumberBulletSpan;
import co.galtefen.alsma.presentation.view.spans.line_spans.CustomLineHeightSpan;
import co.galtefen.alsma.utils.DeviceUtils;

import org.jsoup.nodes.Element;

class ListSpanCreator implements IElementSpanCreator {
    @Override
    public Object[] createSpanFrom(Element aElement) {
        Object[] spans;
        // Container tags return here; only li elements go on to the bullet logic.
        spans = checkCreateListTypeTagSpan(aElement);
        if (spans != null) {
            return spans;
        }

        //Check for an input child (e.g. checkbox) inside of LI
        boolean isCheckBoxInputTypePresent = false;
        String inputType = null;
        boolean isInputChecked = false;
        // Only direct children are scanned and the first input wins; its type attribute and the
        // presence of a checked attribute set the checkbox state.
        for (Element li : aElement.children()) {
            if (li.tagName().trim().equals("input")) {
                isCheckBoxInputTypePresent = true;
                inputType = li.attr("type");
                isInputChecked = li.hasAttr("checked");
                break;
            }
        }

        // Depth counting starts at the grandparent, because the parent is the li's own list. Each
        // enclosing li adds one, and the walk stops at the first non-list ancestor. Example: in ul
        // > li > ul > li, the inner li gets indent 2 and a top-level li gets 1.
        Element parentEl = aElement.parent().parent();
        int indent = 1;
        while (parentEl != null && (parentEl.tagName().equals("ul")
                || parentEl.tagName().equals("ol")
                || parentEl.tagName().equals("li"))) {

            if (parentEl.tagName().equals("li")) {
                indent++;
            }
            parentEl = parentEl.parent();
        }

        if (!isCheckBoxInputTypePresent) {
            if (aElement.parent().tagName().equals("ol")) {

                // The number counts li siblings up to and including this one, so other elements
                // between items do not shift numbering; e.g. the third li of an ol gets "3".
                Element el = aElement.firstElementSibling();
                int index = el == null ? 1 : 0;
                while (el != null) {
                    if ("li".equals(el.tagName())) {
                        index++;
                        if (el == aElement) {
                            break;
                        }
                    }
                    el = el.nextElementSibling();
                }

                String num = String.valueOf(index);
                spans = new Object[]{new NumberBulletSpan(indent, num),
                        new CustomLineHeightSpan(16)};
            } else {
                // Bullet geometry is converted from dp to pixels with the app context: 15dp gap,
                // 2dp text leading, 5dp radius, drawn in black.
                Context context = AbsContext.getInstance().getContext();
                int gapWidth = DeviceUtils.convertDpToPixel(15f, context);
                int textLeading = DeviceUtils.convertDpToPixel(2f, context);
                int bulletRadius = DeviceUtils.convertDpToPixel(5f, context);
                spans = new Object[]{new CustomBulletSpan(indent, gapWidth, Color.BLACK, textLeading, bulletRadius),
                        new CustomLineHeightSpan(16)};
            }
        } else {
            // An input of any type other than checkbox gives null, so the li gets no bullet or
            // line height span.
            if (inputType.equals("checkbox")) {
                spans = new Object[]{new CheckboxSpan(indent, isInputChecked), new CustomLineHeightSpan(24)};
            } else {
                spans = null;
            }
        }
        return spans;
    }

    /**
     * Returns null for li, which sends the caller on to the bullet logic.
     */
    private Object[] checkCreateListTypeTagSpan(Element aElement) {
        if (aElement.tagName().equals("ul")) {
            return new Object[]{new ListSpan<>(BigComposerEditModeType.LIST)};
        } else if (aElement.tagName().equals("ol")) {
            return new Object[]{new ListSpan<>(BigComposerEditModeType.NUMBER_LIST)};
        }
        return null;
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

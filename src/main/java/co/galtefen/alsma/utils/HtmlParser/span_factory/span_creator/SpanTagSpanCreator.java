/*
 * Turns an element's inline style attribute into spans, one for each recognised CSS declaration:
 * color, text-decoration, font-size, font-weight, line-height, letter-spacing and text-align.
 * Declarations are split on semicolons and parsed one by one, so unknown or malformed ones are
 * skipped without affecting the rest. The parent RichTextStyle, set by DocumentSpannedFactory
 * before each use, only scales vw font sizes.
 */
package co.galtefen.alsma.utils.HtmlParser.span_factory.span_creator;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;

import co.galtefen.alsma.core.AbsContext;
import co.galtefen.alsma.data.model.MeasuringUnit;
import co.galtefen.alsma.data.model.SynergyDimension;
import co.galtefen.alsma.data.model.form.style.ad.FontWeight;
import co.galtefen.alsma.data.model.form.style.text.RichTextStyle;
import co.galtefen.alsma.data.utils.SynergyDimensionsParser;
import co.galtefen.alsma.presentation.view.spans.CustomTypeFaceSpan;
import co.galtefen.alsma.presentation.view.spans.LetterSpacingSpan;
import co.galtefen.alsma.presentation.view.spans.line_spans.LineHeightSpan;
import co.galtefen.alsma.presentation.view.text.FontsHelper;
import co.galtefen.alsma.utils.ColorUtils;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Element;

public class SpanTagSpanCreator implements IElementSpanCreator {
    private RichTextStyle mParentRTStyle = null;
    @Override
    public Object[] createSpanFrom(Element aElement) {
        // jsoup returns "" for a missing attribute. Splitting "" gives one part with no colon, so
        // the result is null, and DocumentSpannedFactory then applies no spans.
        String style = aElement.attr("style");
        return provideByStyle(style);
    }

    @Override
    public boolean shouldBreakEnd() {
        return false;
    }

    @Override
    public boolean shouldBreakStart() {
        return false;
    }

    private Object[] provideByStyle(String aStyle) {
        String[] styles = aStyle.split(";");
        List<Object> spanList = new ArrayList<>();
        for (String style : styles) {
            Object span = provideForStyleString(style);
            if (span != null) {
                spanList.add(span);
            }
        }
        // Null instead of an empty array tells the caller there is nothing to apply.
        if (spanList.isEmpty()) {
            return null;
        } else {
            Object[] result = new Object[spanList.size()];
            spanList.toArray(result);
            return result;
        }
    }

    private Object provideForStyleString(String aStyleString) {
        // Only the first two colon-separated parts are read, so text after a second colon is
        // ignored; e.g. " color: #ff0000" gives name "color" and value "#ff0000".
        String[] stylePrefix = aStyleString.split(":");
        if (stylePrefix.length < 2) {
            return null;
        }
        String styleName = stylePrefix[0].trim();
        String styleValue = stylePrefix[1].replaceAll(";", "").trim();
        if (styleName.equals("color")) {
            return new ForegroundColorSpan(ColorUtils.getColorByLightDarkMode(styleValue));
        } else if (styleName.equals("text-decoration")) {
            // Any other decoration value falls through and yields no span.
            switch (styleValue) {
                case "underline":
                    return new UnderlineSpan();
                case "line-through":
                    return new StrikethroughSpan();
            }
        } else if (styleName.equals("font-size")) {
            // The size is resolved against the app context. vw sizes are then multiplied by the
            // parent coefficient only when it exceeds 1; e.g. a resolved 14 with coefficient 1.5
            // becomes 21. The result is rounded and passed as pixels, since the dip flag is false.
            SynergyDimension dimension = SynergyDimensionsParser.INSTANCE.parseDimension(styleValue);
            float fontSize = dimension.getValue(AbsContext.getInstance().getContext(), 0, 0);
            //Special parsing, need fit CSS style according to Device Width
            if (dimension.getUnit() == MeasuringUnit.VW && mParentRTStyle != null && mParentRTStyle.getCoefVWSize() > 1) {
                fontSize *= mParentRTStyle.getCoefVWSize();
            }
            return new AbsoluteSizeSpan(Math.round(fontSize), false);
        } else if (styleName.equals("font-weight")) {
            FontWeight.Weight weight;
            if ("bold".equals(styleValue.trim())) {
                weight = FontWeight.Weight.BOLD;
            } else if ("normal".equals(styleValue.trim())) {
                weight = FontWeight.Weight.REGULAR;
            } else {
                int fontWeight;
                try {
                    fontWeight = Integer.parseInt(styleValue.trim());
                } catch (NumberFormatException e) {
                    return null;
                }
                // Numeric weights map to an enum index, e.g. 700 gives 6 and 750 also gives 6
                // through integer division. The value must lie between 100 and 100 times the
                // number of Weight values.
                int position = (fontWeight / 100) - 1;
                weight = FontWeight.Weight.values()[position];
            }
            Typeface tf = FontsHelper.provideFontWeight(AbsContext.getInstance().getContext(), weight, false);
            return new CustomTypeFaceSpan(tf);
        } else if (styleName.equals("line-height")) {
            SynergyDimension lineHeightDimension = null;
            Float lineHeightMultiplier = null;
            // A value with a unit becomes a dimension and a bare number becomes a multiplier, so
            // exactly one of the two reaches LineHeightSpan; anything else yields no span.
            if(SynergyDimensionsParser.INSTANCE.isDimension(styleValue)) {
                lineHeightDimension = SynergyDimensionsParser.INSTANCE.parseDimension(styleValue);
            } else {
                try {
                    lineHeightMultiplier = Float.parseFloat(styleValue);
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            return new LineHeightSpan(lineHeightDimension, lineHeightMultiplier);
        } else if (styleName.equals("letter-spacing")) {
            SynergyDimension dimension = SynergyDimensionsParser.INSTANCE.parseDimension(styleValue);
            return new LetterSpacingSpan(dimension.getValue());
        } else if (styleName.equals("text-align")) {
            // Only center and right are recognised; left, justify and any other value stay
            // ALIGN_NORMAL, and right maps to ALIGN_OPPOSITE.
            String align = styleValue.trim();
            Layout.Alignment layoutAlignment = Layout.Alignment.ALIGN_NORMAL;
            if ("center".equals(align)) {
                layoutAlignment = Layout.Alignment.ALIGN_CENTER;
            } else if ("right".equals(align)) {
                layoutAlignment = Layout.Alignment.ALIGN_OPPOSITE;
            }
            return new AlignmentSpan.Standard(layoutAlignment);
        }
        return null;
    }

    public void setRichTextStyle(RichTextStyle aParentRTStyle) {
        mParentRTStyle = aParentRTStyle;
    }
}

/*
 * Font size style that parses its text into a SynergyDimension and hands it to FontSizeApplicable
 * targets. getDimension parses lazily and caches the result. testCorrectFontSize can later replace
 * that cached value with a density-scaled one for viewport-width sizes, so the order of these
 * calls decides which value applyStyle sends.
 */
package co.galtefen.alsma.data.model.form.style.text;

import android.content.Context;

import co.galtefen.alsma.data.model.SynergyDimension;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.ViewportMinWidthStyle;
import co.galtefen.alsma.data.model.form.style.inversion.FontSizeApplicable;
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper;
import co.galtefen.alsma.data.utils.SynergyDimensionsParser;

import com.annimon.stream.Stream;

import java.util.List;

public class FontSize implements
        IFontSizeStyle,
        StyleApplyHelper<FontSizeApplicable> {

    /**
     * Parsed when a "medium" value yields a zero dimension.
     */
    public static String DEFAULT_MEDIUM_FONT_SIZE = "14px";

    private String value;

    /**
     * Ensures the density scaling runs at most once; without it, each call would multiply the size
     * again.
     */
    private boolean wasCorrectedFontSize = false;

    public FontSize() {
    }

    public FontSize(String value) {
        this.value = value;
    }

    /**
     * Cached parse result, replaced by the scaled dimension after correction.
     */
    private SynergyDimension _dimension;

    @Override
    public void applyStyle(FontSizeApplicable textView) {
        textView.applyFontSize(getDimension());
    }

    @Override
    public boolean isSupported(Object aEntity) {
        return aEntity instanceof FontSizeApplicable;
    }

    public SynergyDimension getDimension() {
        // value must be non-null. The text is lower-cased and "large" is replaced by "20" before
        // parsing, so "Large" is parsed as "20".
        if(_dimension == null)
            _dimension = SynergyDimensionsParser.INSTANCE.parseDimension(value.toLowerCase().replace("large", "20"));

        // "medium" without a parsable dimension falls back to the default medium size
        if(_dimension.getValue() == 0 && value.equalsIgnoreCase("medium"))
            _dimension = SynergyDimensionsParser.INSTANCE.parseDimension(DEFAULT_MEDIUM_FONT_SIZE);

        // Later calls return the cache, including any corrected value.
        return _dimension;
    }

    public String getValue() {
        return value;
    }

    @Override
    public void testCorrectFontSize(List<? extends IStyle> aStyles, Context aContext) {
        // Only sizes whose text contains "vw" are scaled.
        if(value.contains("vw") && !wasCorrectedFontSize) {

            SynergyDimension tDimension = getDimension();

            // Only the presence of a ViewportMinWidthStyle among the sibling styles matters; its
            // fields are not read.
            IStyle viewportStyle = Stream.of(aStyles)
                    .filter(tStyle -> tStyle instanceof ViewportMinWidthStyle)
                    .findFirst().orElse(null);

            // Without a viewport style the flag stays false, so a later call that has one can
            // still apply the correction.
            if (tDimension != null && viewportStyle != null) {
                // Example: 5vw at density 2.0 becomes 10vw, with the unit kept.
                tDimension = new SynergyDimension(tDimension.getValue() * aContext.getResources().getDisplayMetrics().density,
                        tDimension.getUnit());
                _dimension = tDimension;
                wasCorrectedFontSize = true;
            }

        }
    }
}

/*
 * Holds a title font size string. It offers two ways to turn that string into a size, which need
 * not agree. getValue needs an Android Context and uses SynergyTextSizeParser. applyStyle needs no
 * Context and passes the raw string to SynergyDimensionsParser before handing the result to a
 * FontSizeApplicable target.
 */
package co.galtefen.alsma.data.model.form.style.ad;

import android.content.Context;

import co.galtefen.alsma.data.model.form.style.InheritableByChild;
import co.galtefen.alsma.data.model.form.style.inversion.FontSizeApplicable;
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper;
import co.galtefen.alsma.data.model.form.style.title.ITitleStyle;
import co.galtefen.alsma.data.utils.SynergyDimensionsParser;
import co.galtefen.alsma.data.utils.SynergyTextSizeParser;

public class TitleFontSize implements IAdStyle, StyleApplyHelper<FontSizeApplicable>, InheritableByChild, ITitleStyle {

    public static final String NAME         = "title_font_size";

    private String value;

    /**
     * The Context is passed through to the text size parser; the result is boxed, so callers
     * should allow for null.
     */
    public Float getValue(Context aContext) {
        return SynergyTextSizeParser.INSTANCE.parseTextSize(aContext, value);
    }

    @Override
    public void applyStyle(FontSizeApplicable fontSizeApplicable) {
        // The dimension parser is used here, so the size applied can differ from what getValue
        // returns for the same string.
        fontSizeApplicable.applyFontSize(SynergyDimensionsParser.INSTANCE.parseDimension(value));
    }

    @Override
    public boolean isSupported(Object object) {
        return object instanceof FontSizeApplicable;
    }
}

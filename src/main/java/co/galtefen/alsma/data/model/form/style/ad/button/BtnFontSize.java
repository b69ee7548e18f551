/*
 * Stores a button font size string and converts it in two ways: getValue uses the text size parser
 * with a Context, while applyStyle uses the dimension parser with no Context.
 */
package co.galtefen.alsma.data.model.form.style.ad.button;

import android.content.Context;

import co.galtefen.alsma.data.model.form.style.inversion.FontSizeApplicable;
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper;
import co.galtefen.alsma.data.utils.SynergyDimensionsParser;
import co.galtefen.alsma.data.utils.SynergyTextSizeParser;

public class BtnFontSize implements IAdButtonStyle, StyleApplyHelper<FontSizeApplicable> {
    public static final String NAME="btn_font_size";

    private String value;

    /**
     * Needs a Context, which the text size parser takes along with the raw string.
     */
    public Float getValue(Context aContext){
        return SynergyTextSizeParser.INSTANCE.parseTextSize( aContext, value );
    }

    @Override
    public void applyStyle(FontSizeApplicable fontSizeApplicable) {
        // Passes the dimension parser's result, not getValue's, so no Context is needed here.
        fontSizeApplicable.applyFontSize(SynergyDimensionsParser.INSTANCE.parseDimension(value));
    }

    @Override
    public boolean isSupported(Object object) {
        return object instanceof FontSizeApplicable;
    }
}

/*
 * Stores a button border size string and either reads it as a whole number or hands it to
 * SizeApplicable targets as a parsed dimension.
 */
package co.galtefen.alsma.data.model.form.style.ad.button;

import co.galtefen.alsma.data.model.form.style.ad.IAdStyle;
import co.galtefen.alsma.data.model.form.style.inversion.SizeApplicable;
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper;
import co.galtefen.alsma.data.utils.SynergyDimensionsParser;

public class BtnBorderSize implements IAdStyle, IAdButtonStyle, StyleApplyHelper<SizeApplicable> {

    public static final String NAME="btn_border_size";

    private String value;

    /**
     * Strips every "px" and then parses, so "2px" becomes "2" and then 2. A null value throws
     * NullPointerException, and text like "2dp" throws NumberFormatException.
     */
    public int getValue(){
        return Integer.parseInt(value.replaceAll("px", ""));
    }

    @Override
    public void applyStyle(SizeApplicable sizeApplicable) {
        // Uses the dimension parser on the raw string, not the integer from getValue.
        sizeApplicable.applySize(
                SynergyDimensionsParser.INSTANCE.parseDimension(value));
    }

    @Override
    public boolean isSupported(Object object) {
        return object instanceof SizeApplicable;
    }
}

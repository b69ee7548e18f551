/*
 * Stores a top-bar border size string that getValue reads as an integer or that is parsed as a
 * dimension for SizeApplicable targets.
 */
package co.galtefen.alsma.data.model.form.style.ad.top_bar;

import co.galtefen.alsma.data.model.form.style.inversion.SizeApplicable;
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper;
import co.galtefen.alsma.data.utils.SynergyDimensionsParser;

public class TopBarBorderSize implements ITopBarStyle, StyleApplyHelper<SizeApplicable> {

    public static final String NAME="top_bar_border_size";

    private String value;

    public int getValue(){
        // Removes each "px" before parsing, so "1px" gives 1. A null value throws
        // NullPointerException, and non-digit text throws NumberFormatException.
        return Integer.parseInt(value.replaceAll("px", ""));
    }

    @Override
    public boolean isSupported(Object object) {
        return object instanceof SizeApplicable;
    }

    @Override
    public void applyStyle(SizeApplicable sizeApplicable) {
        sizeApplicable.applySize(
                SynergyDimensionsParser.INSTANCE.parseDimension(value));
    }
}

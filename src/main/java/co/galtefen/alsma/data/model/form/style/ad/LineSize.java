/*
 * Holds a line thickness string such as "1px" and applies it to any SizeApplicable target. Like
 * LineColor, it has two keys, NAME and ALIAS.
 */
package co.galtefen.alsma.data.model.form.style.ad;

import co.galtefen.alsma.data.model.form.style.inversion.SizeApplicable;
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper;
import co.galtefen.alsma.data.utils.SynergyDimensionsParser;

public class LineSize implements IAdStyle, StyleApplyHelper<SizeApplicable> {

    public static final String NAME = "line_size";
    public static final String ALIAS = "top_bar_border_size";

    private String value;

    /**
     * Strips every "px" and parses the rest as an int: "3px" gives 3. A decimal or null value
     * throws. applyStyle does not use this; it passes the raw string to SynergyDimensionsParser.
     */
    public int getValue() {
        return Integer.parseInt(value.replaceAll("px", ""));
    }

    @Override
    public void applyStyle(SizeApplicable sizeApplicable) {
        sizeApplicable.applySize(SynergyDimensionsParser.INSTANCE.parseDimension(value));
    }

    @Override
    public boolean isSupported(Object object) {
        return object instanceof SizeApplicable;
    }
}

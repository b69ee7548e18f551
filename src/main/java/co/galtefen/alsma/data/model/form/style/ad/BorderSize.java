/*
 * Holds a border width string such as "2px" and applies it to any SizeApplicable target.
 * applyStyle hands the raw string to SynergyDimensionsParser, while getValue gives a plain
 * integer.
 */
package co.galtefen.alsma.data.model.form.style.ad;

import co.galtefen.alsma.data.model.form.style.inversion.SizeApplicable;
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper;
import co.galtefen.alsma.data.utils.SynergyDimensionsParser;

public class BorderSize implements IAdStyle, IBorderStyle, StyleApplyHelper<SizeApplicable> {

    public static final String NAME         = "border_size";

    private String value;

    /**
     * Strips every "px" and parses what is left: "2px" gives 2. A null, decimal or other unit
     * value throws instead.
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

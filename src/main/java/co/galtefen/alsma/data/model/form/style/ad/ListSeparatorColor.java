/*
 * Holds the colour string for list separators and sets it on any Colorable target, parsing it
 * through SynergyColorParser.
 */
package co.galtefen.alsma.data.model.form.style.ad;

import co.galtefen.alsma.data.model.form.style.IColorStyle;
import co.galtefen.alsma.data.model.form.style.inversion.Colorable;
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper;
import co.galtefen.alsma.data.utils.SynergyColorParser;

public class ListSeparatorColor implements IAdStyle, IColorStyle, StyleApplyHelper<Colorable> {

    public static final String NAME = "list_separator_color";

    private String value;

    @Override
    public Integer getValue() {
        return  SynergyColorParser.INSTANCE.parseColor(value);
    }

    @Override
    public void applyStyle(Colorable iColorable) {
        // The colour is parsed again on every apply.
        iColorable.setColor(getValue());
    }

    @Override
    public boolean isSupported(Object object) {
        return object instanceof Colorable;
    }
}

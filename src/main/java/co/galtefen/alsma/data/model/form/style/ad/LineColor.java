/*
 * Holds a line colour string and sets it on any Colorable target. The string is parsed through
 * SynergyColorParser on each read. The style has two string keys, NAME and ALIAS.
 */
package co.galtefen.alsma.data.model.form.style.ad;

import co.galtefen.alsma.data.model.form.style.IColorStyle;
import co.galtefen.alsma.data.model.form.style.inversion.Colorable;
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper;
import co.galtefen.alsma.data.utils.SynergyColorParser;

public class LineColor implements IAdStyle, IColorStyle, StyleApplyHelper<Colorable> {

    public static final String NAME = "line_color";
    public static final String ALIAS = "top_bar_border_color";

    private String value;

    @Override
    public Integer getValue() {
        return  SynergyColorParser.INSTANCE.parseColor(value);
    }

    @Override
    public void applyStyle(Colorable iColorable) {
        // The target gets the parsed int, not the raw string.
        iColorable.setColor(getValue());
    }

    @Override
    public boolean isSupported(Object object) {
        return object instanceof Colorable;
    }
}

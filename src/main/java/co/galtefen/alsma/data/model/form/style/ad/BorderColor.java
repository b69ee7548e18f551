/*
 * Holds a border colour string and sets it on any Colorable target. The string is parsed through
 * SynergyColorParser on each read, with no light/dark mode lookup.
 */
package co.galtefen.alsma.data.model.form.style.ad;

import co.galtefen.alsma.data.model.form.style.IColorStyle;
import co.galtefen.alsma.data.model.form.style.inversion.Colorable;
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper;
import co.galtefen.alsma.data.utils.SynergyColorParser;

public class BorderColor implements IAdStyle, IColorStyle, IBorderStyle, StyleApplyHelper<Colorable> {

    public static final String NAME         = "border_color";

    private String value;

    @Override
    public Integer getValue() {
        // The parse runs on every call; nothing is cached, so a changed value takes effect at
        // once.
        return SynergyColorParser.INSTANCE.parseColor(value);
    }

    @Override
    public void applyStyle(Colorable iColorable) {
        iColorable.setColor(getValue());
    }

    @Override
    public boolean isSupported(Object object) {
        return object instanceof Colorable;
    }
}

/*
 * Holds a list background colour string, parses it through SynergyColorParser, and applies it to
 * any BackgroundColorable target.
 */
package co.galtefen.alsma.data.model.form.style.ad;

import co.galtefen.alsma.data.model.form.style.IColorStyle;
import co.galtefen.alsma.data.model.form.style.inversion.BackgroundColorable;
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper;
import co.galtefen.alsma.data.utils.SynergyColorParser;

public class ListBackgroundColor implements IAdStyle, IColorStyle, StyleApplyHelper<BackgroundColorable> {

    public static final String NAME = "list_bg_color";

    private String value;

    @Override
    public Integer getValue() {
        return  SynergyColorParser.INSTANCE.parseColor(value);
    }

    @Override
    public void applyStyle(BackgroundColorable backgroundColorable) {
        // The parsed colour comes from SynergyColorParser, not from the light/dark mode lookup
        // that FillBg uses; the second argument is always null.
        backgroundColorable.applyBackgroundColorStyle(getValue(), null);
    }

    @Override
    public boolean isSupported(Object object) {
        return object instanceof BackgroundColorable;
    }
}

/*
 * Holds a fill colour for an ad's background and applies it to a BackgroundColorable target. The
 * colour is resolved through ColorUtils' light/dark mode lookup, and the second argument of that
 * call is always null.
 */
package co.galtefen.alsma.data.model.form.style.ad;

import co.galtefen.alsma.data.model.form.style.DrawableFormingStyle;
import co.galtefen.alsma.data.model.form.style.IColorStyle;
import co.galtefen.alsma.data.model.form.style.inversion.BackgroundColorable;
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper;
import co.galtefen.alsma.utils.ColorUtils;

public class FillBg implements IAdStyle, IColorStyle, DrawableFormingStyle, StyleApplyHelper<BackgroundColorable> {

    public static final String NAME = "fill_bg";

    private String value;

    /**
     * Takes the colour string directly, for building the style in code.
     */
    public FillBg(String fillBg) {
        value = fillBg;
    }

    /**
     * This leaves value null, which is then what getValue passes to ColorUtils.
     */
    public FillBg() { //default value
    }

    @Override
    public Integer getValue() {
        return ColorUtils.getColorByLightDarkMode(value);
    }

    @Override
    public void applyStyle(BackgroundColorable colorable) {
        colorable.applyBackgroundColorStyle(getValue(), null);
    }

    @Override
    public boolean isSupported(Object object) {
        return object instanceof BackgroundColorable;
    }
}

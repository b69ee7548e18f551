/*
 * Holds a background colour string for an ad element. It can return the string, or parse it to an
 * int through SynergyColorParser. When applied to a BackgroundColorable, the same string is
 * resolved through ColorUtils' light/dark mode lookup instead.
 */
package co.galtefen.alsma.data.model.form.style.ad;

import co.galtefen.alsma.data.model.form.style.DrawableFormingStyle;
import co.galtefen.alsma.data.model.form.style.inversion.BackgroundColorable;
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper;
import co.galtefen.alsma.data.utils.SynergyColorParser;
import co.galtefen.alsma.utils.ColorUtils;

public class BackgroundColor implements IAdStyle, StyleApplyHelper<BackgroundColorable>, DrawableFormingStyle {

    public static final String NAME = "bg_color";

    private String value;

    public String getValue() {
        return value;
    }

    /**
     * This path uses SynergyColorParser and ignores light/dark mode, so it can differ from the
     * colour that applyStyle sets.
     */
    public int getColorValue() {
        return  SynergyColorParser.INSTANCE.parseColor(value);
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public void applyStyle(BackgroundColorable iColorable) {
        // The second argument is always null here.
        iColorable.applyBackgroundColorStyle(ColorUtils.getColorByLightDarkMode(value), null);
    }

    @Override
    public boolean isSupported(Object object) {
        return object instanceof BackgroundColorable;
    }
}

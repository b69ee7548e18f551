/*
 * Holds the colour string for an ad's title text and applies it to any FontColorable target. The
 * colour is resolved through ColorUtils' light/dark mode lookup, so the same stored value can give
 * different colours per theme. InheritableByChild and ITitleStyle mark it as a title style that
 * children may inherit.
 */
package co.galtefen.alsma.data.model.form.style.ad;

import co.galtefen.alsma.data.model.form.style.IColorStyle;
import co.galtefen.alsma.data.model.form.style.InheritableByChild;
import co.galtefen.alsma.data.model.form.style.inversion.FontColorable;
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper;
import co.galtefen.alsma.data.model.form.style.title.ITitleStyle;
import co.galtefen.alsma.utils.ColorUtils;

public class AdTitleColor implements IAdStyle, IColorStyle, StyleApplyHelper<FontColorable>, InheritableByChild, ITitleStyle {

    public static final String NAME         = "title_color";

    /**
     * The raw colour string; this class has no setter, so it is only ever filled from outside, for
     * example by deserialization.
     */
    private String value;

    @Override
    public Integer getValue() {
        return ColorUtils.getColorByLightDarkMode(value);
    }

    @Override
    public void applyStyle(FontColorable fontColorable) {
        fontColorable.applyStyle(getValue());
    }

    @Override
    public boolean isSupported(Object object) {
        // This checks the same type that applyStyle takes, so a caller can test a target here
        // before passing it to applyStyle.
        return object instanceof FontColorable;
    }
}

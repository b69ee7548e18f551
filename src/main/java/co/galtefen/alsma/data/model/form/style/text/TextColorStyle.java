/*
 * Text colour style for FontColorable targets. It keeps the raw colour string and resolves it
 * through ColorUtils each time the value is read or applied.
 */
package co.galtefen.alsma.data.model.form.style.text;

import co.galtefen.alsma.data.model.form.style.IColorStyle;
import co.galtefen.alsma.data.model.form.style.inversion.FontColorable;
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper;
import co.galtefen.alsma.utils.ColorUtils;

public class TextColorStyle implements ITextFieldStyle, IColorStyle, StyleApplyHelper<FontColorable> {

    private String value;

    /**
     * The no-argument constructor leaves value null until it is filled from outside.
     */
    public TextColorStyle(){}
    public TextColorStyle(String aColor){
        value = aColor;
    }

    /**
     * Returns the unconverted string, unlike getValue, which resolves it.
     */
    public String getRawValue() {
        return value;
    }

    @Override
    public Integer getValue() {
        // Resolved on every call with no caching, so each read goes through
        // getColorByLightDarkMode again.
        return ColorUtils.getColorByLightDarkMode(value);
    }

    @Override
    public void applyStyle(FontColorable aEntity) {
        // Passes the resolved integer, not the raw string.
        aEntity.applyStyle(getValue());
    }

    @Override
    public boolean isSupported(Object aEntity) {
        return aEntity instanceof FontColorable;
    }

}

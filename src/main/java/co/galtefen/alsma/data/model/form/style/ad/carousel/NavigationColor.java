/*
 * Parses the carousel navigation color string; unlike the other carousel colors, it has no
 * fallback for a null value.
 */
package co.galtefen.alsma.data.model.form.style.ad.carousel;

import co.galtefen.alsma.data.model.form.style.IColorStyle;
import co.galtefen.alsma.data.utils.SynergyColorParser;

public class NavigationColor implements ICarouselStyle, IColorStyle {

    public static final String NAME = "navigation_color";

    private String value;

    @Override
    public Integer getValue() {
        return SynergyColorParser.INSTANCE.parseColor( value );
    }
}

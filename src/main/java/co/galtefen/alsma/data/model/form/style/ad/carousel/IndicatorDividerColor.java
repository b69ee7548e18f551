/*
 * Parses the carousel indicator border color stored under "bar_border_color" and substitutes a
 * fixed color string when the value is null.
 */
package co.galtefen.alsma.data.model.form.style.ad.carousel;

import co.galtefen.alsma.data.model.form.style.IColorStyle;
import co.galtefen.alsma.data.utils.SynergyColorParser;

public class IndicatorDividerColor implements ICarouselStyle, IColorStyle {

    public final static String NAME = "bar_border_color";

    private String value;

    @Override
    public Integer getValue() {
        // Only null is replaced; an empty string is parsed as given.
        return SynergyColorParser.INSTANCE.parseColor(value == null ? "#f0f0f0" : value);
    }
}

/*
 * Parses the carousel indicator bar color stored under "bar_color" and uses a fixed fallback color
 * string when the value is null.
 */
package co.galtefen.alsma.data.model.form.style.ad.carousel;

import co.galtefen.alsma.data.model.form.style.IColorStyle;
import co.galtefen.alsma.data.utils.SynergyColorParser;

public class IndicatorBackgroundColor implements ICarouselStyle, IColorStyle {

    public static final String NAME="bar_color";

    private String value;

    @Override
    public Integer getValue (){
        // A null value yields the fallback; any other string goes to the parser as is.
        return SynergyColorParser.INSTANCE.parseColor(value == null ? "#ffffff" : value);
    }
}

/*
 * Parses the carousel's active navigation color and falls back to a fixed color string when none
 * is stored.
 */
package co.galtefen.alsma.data.model.form.style.ad.carousel;

import co.galtefen.alsma.data.model.form.style.IColorStyle;
import co.galtefen.alsma.data.utils.SynergyColorParser;

public class ActiveNavigationColor implements ICarouselStyle, IColorStyle{

    public static final String NAME="active_navigation_color";

    private String value;

    @Override
    public Integer getValue (){
        // Only null triggers the fallback; an empty string goes to the parser unchanged.
        return SynergyColorParser.INSTANCE.parseColor( value == null ? "#508ce4" : value);
    }
}

/*
 * Holds the top-bar background color string, which the one-argument constructor can set, and
 * applies it as a background color to BackgroundColorable targets.
 */
package co.galtefen.alsma.data.model.form.style.ad.top_bar;

import co.galtefen.alsma.data.model.form.style.IColorStyle;
import co.galtefen.alsma.data.model.form.style.inversion.BackgroundColorable;
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper;
import co.galtefen.alsma.data.utils.SynergyColorParser;

public class BgColor implements ITopBarStyle, IColorStyle, StyleApplyHelper<BackgroundColorable>
{
    public static final String NAME="top_bar_bg_color";

    /**
     * Leaves value null.
     */
    public BgColor() {
    }

    public BgColor(String aValue){
        value = aValue;
    }

    private String value;


    @Override
    public Integer getValue (){
        return SynergyColorParser.INSTANCE.parseColor( value );
    }

    @Override
    public void applyStyle(BackgroundColorable iColorable) {
        // Parses through getValue and passes null as the second argument.
        iColorable.applyBackgroundColorStyle(getValue(), null);
    }

    @Override
    public boolean isSupported(Object object) {
        return object instanceof BackgroundColorable;
    }
}

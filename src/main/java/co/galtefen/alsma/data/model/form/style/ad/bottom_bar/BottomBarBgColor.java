/*
 * Holds the raw bottom-bar background color string and applies it as a background color to a
 * BackgroundColorable target.
 */
package co.galtefen.alsma.data.model.form.style.ad.bottom_bar;

import co.galtefen.alsma.data.model.form.style.IColorStyle;
import co.galtefen.alsma.data.model.form.style.inversion.BackgroundColorable;
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper;
import co.galtefen.alsma.data.utils.SynergyColorParser;

public class BottomBarBgColor implements IBottomBarStyle, IColorStyle, StyleApplyHelper<BackgroundColorable>
{
    public static final String NAME="bottom_bar_bg_color";

    /**
     * Raw color text, parsed again on each getValue call, so nothing is cached.
     */
    private String value;

    @Override
    public Integer getValue (){
        return SynergyColorParser.INSTANCE.parseColor( value );
    }

    @Override
    public void applyStyle(BackgroundColorable iColorable) {
        // Parses through getValue, then passes null as the second argument.
        iColorable.applyBackgroundColorStyle(getValue(), null);
    }

    @Override
    public boolean isSupported(Object object) {
        // Returns false for null, since instanceof never matches null.
        return object instanceof BackgroundColorable;
    }
}

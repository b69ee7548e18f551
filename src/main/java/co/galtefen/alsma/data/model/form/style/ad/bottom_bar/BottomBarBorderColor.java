/*
 * Parses the stored bottom-bar border color string and sets it on a Colorable target through
 * setColor.
 */
package co.galtefen.alsma.data.model.form.style.ad.bottom_bar;

import co.galtefen.alsma.data.model.form.style.IColorStyle;
import co.galtefen.alsma.data.model.form.style.inversion.Colorable;
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper;
import co.galtefen.alsma.data.utils.SynergyColorParser;

public class BottomBarBorderColor implements IBottomBarStyle, IColorStyle, StyleApplyHelper<Colorable>
{
    public static final String NAME = "bottom_bar_border_color";
    /**
     * Raw color text, parsed again on every getValue call.
     */
    private String value;

    @Override
    public Integer getValue (){
        return SynergyColorParser.INSTANCE.parseColor( value );
    }

    @Override
    public void applyStyle(Colorable iColorable) {
        iColorable.setColor(getValue());
    }

    @Override
    public boolean isSupported(Object object) {
        // Returns false for null because instanceof never matches it.
        return object instanceof Colorable;
    }
}

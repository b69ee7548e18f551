/*
 * Parses the stored top-bar border color string and sets it on a Colorable target through
 * setColor.
 */
package co.galtefen.alsma.data.model.form.style.ad.top_bar;

import co.galtefen.alsma.data.model.form.style.IColorStyle;
import co.galtefen.alsma.data.model.form.style.inversion.Colorable;
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper;
import co.galtefen.alsma.data.utils.SynergyColorParser;

public class TopBarBorderColor implements ITopBarStyle, IColorStyle, StyleApplyHelper<Colorable>
{
    public static final String NAME="top_bar_border_color";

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
        return object instanceof Colorable;
    }
}

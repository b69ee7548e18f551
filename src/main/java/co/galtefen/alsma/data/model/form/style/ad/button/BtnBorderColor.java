/*
 * Parses the stored button border color string and sets it through setColor on a Colorable target.
 */
package co.galtefen.alsma.data.model.form.style.ad.button;

import co.galtefen.alsma.data.model.form.style.IColorStyle;
import co.galtefen.alsma.data.model.form.style.inversion.Colorable;
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper;
import co.galtefen.alsma.data.utils.SynergyColorParser;

public class BtnBorderColor implements IAdButtonStyle, IColorStyle, StyleApplyHelper<Colorable> {
    public static final String NAME="btn_border_color";

    /**
     * Raw color text that getValue parses again each time.
     */
    private String value;

    @Override
    public Integer getValue (){
        return SynergyColorParser.INSTANCE.parseColor( value );
    }

    @Override
    public boolean isSupported(Object object) {
        return object instanceof Colorable;
    }

    @Override
    public void applyStyle(Colorable iColorable) {
        iColorable.setColor(getValue());
    }
}

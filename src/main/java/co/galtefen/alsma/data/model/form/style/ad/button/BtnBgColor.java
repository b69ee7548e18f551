/*
 * Parses the stored button background color string and applies it as a background color to a
 * BackgroundColorable target.
 */
package co.galtefen.alsma.data.model.form.style.ad.button;

import co.galtefen.alsma.data.model.form.style.IColorStyle;
import co.galtefen.alsma.data.model.form.style.inversion.BackgroundColorable;
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper;
import co.galtefen.alsma.data.utils.SynergyColorParser;

public class BtnBgColor implements IAdButtonStyle, IColorStyle, StyleApplyHelper<BackgroundColorable> {

    public static final String NAME="btn_bg_color";

    private String value;

    @Override
    public Integer getValue (){
        return  SynergyColorParser.INSTANCE.parseColor( value );
    }

    @Override
    public boolean isSupported(Object object) {
        // A target that passes this check can be given to applyStyle.
        return object instanceof BackgroundColorable;
    }

    @Override
    public void applyStyle(BackgroundColorable iColorable) {
        // Parses through getValue and passes null as the second argument.
        iColorable.applyBackgroundColorStyle(getValue(), null);
    }
}

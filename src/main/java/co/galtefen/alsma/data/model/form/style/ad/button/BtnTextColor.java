/*
 * Parses the stored button text color string and applies it to a FontColorable target through that
 * target's applyStyle method.
 */
package co.galtefen.alsma.data.model.form.style.ad.button;

import co.galtefen.alsma.data.model.form.style.IColorStyle;
import co.galtefen.alsma.data.model.form.style.inversion.FontColorable;
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper;
import co.galtefen.alsma.data.utils.SynergyColorParser;

public class BtnTextColor implements IAdButtonStyle, IColorStyle, StyleApplyHelper<FontColorable> {
    public static final String NAME="btn_text_color";

    private String value;

    @Override
    public Integer getValue (){
        return SynergyColorParser.INSTANCE.parseColor( value );
    }

    @Override
    public void applyStyle(FontColorable fontColorable) {
        // Calls the target's own applyStyle with the parsed color, not this class's method.
        fontColorable.applyStyle(getValue());
    }

    @Override
    public boolean isSupported(Object object) {
        return object instanceof FontColorable;
    }
}

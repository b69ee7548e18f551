/*
 * Holds a corner radius string and hands it as a float to any RadiusApplicable target.
 */
package co.galtefen.alsma.data.model.form.style.ad;

import co.galtefen.alsma.data.model.form.style.InheritableByChild;
import co.galtefen.alsma.data.model.form.style.inversion.RadiusApplicable;
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper;

public class RoundCorners implements IAdStyle, StyleApplyHelper<RadiusApplicable>, InheritableByChild {

    public static final String NAME         = "space_round_corners";

    private String value;

    public float getValue() {
        // A null value gives a default of 0.5f. Otherwise every "px" is stripped before parsing,
        // so "8px" gives 8.0 and "2.5px" gives 2.5. Any other unit text throws
        // NumberFormatException.
        return value == null ? 0.5f : Float.parseFloat(value.replaceAll("px",""));
    }

    @Override
    public void applyStyle(RadiusApplicable radiusApplicable) {
        radiusApplicable.applyCornerRadius(getValue());
    }

    @Override
    public boolean isSupported(Object object) {
        return object instanceof RadiusApplicable;
    }
}

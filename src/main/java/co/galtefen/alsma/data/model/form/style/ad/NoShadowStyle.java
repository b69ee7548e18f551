/*
 * A marker style with no value: applying it just tells any NoShadowApplicable target to remove its
 * shadow.
 */
package co.galtefen.alsma.data.model.form.style.ad;

import co.galtefen.alsma.data.model.form.style.InheritableByChild;
import co.galtefen.alsma.data.model.form.style.inversion.NoShadowApplicable;
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper;

/**
 * It implements InheritableByChild, like the other inheritable styles here.
 */
public class NoShadowStyle implements IAdStyle, InheritableByChild, StyleApplyHelper<NoShadowApplicable> {

    public static final String NAME         = "no_shadow";

    @Override
    public void applyStyle(NoShadowApplicable noShadowApplicable) {
        noShadowApplicable.removeShadow();
    }

    @Override
    public boolean isSupported(Object object) {
        return object instanceof NoShadowApplicable;
    }
}

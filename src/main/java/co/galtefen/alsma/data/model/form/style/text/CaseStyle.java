/*
 * Text case style applied to any target that implements FontCaseStyleable. isSupported checks the
 * target's type, and applyStyle passes the parsed case on only when one is set.
 */
package co.galtefen.alsma.data.model.form.style.text;

import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.inversion.FontCaseStyleable;
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper;

import com.google.gson.annotations.SerializedName;

public class CaseStyle implements IStyle, StyleApplyHelper<FontCaseStyleable> {

    /**
     * Gson maps the JSON strings uppercase, lowercase, capitalize and none to these constants
     * through their SerializedName names.
     */
    public enum Case {
        @SerializedName("uppercase")
        UPPERCASE,
        @SerializedName("lowercase")
        LOWERCASE,
        @SerializedName("capitalize")
        CAPITALIZE,
        @SerializedName("none")
        NONE
    }

    private Case value;

    @Override
    public void applyStyle(FontCaseStyleable fontCaseStyleable) {
        // A missing or unmapped case leaves the target as it is instead of passing it null.
        if (getValue() != null) {
            fontCaseStyleable.applyFontCaseStyle(getValue());
        }
    }

    @Override
    public boolean isSupported(Object aEntity) {
        // Callers use this type check to decide whether applyStyle may be called on the entity.
        return aEntity instanceof FontCaseStyleable;
    }

    public Case getValue() {
        return value;
    }

}

/*
 * Holds a text decoration enum read from JSON, where "underline" and "none" are the only accepted
 * keys.
 */
package co.galtefen.alsma.data.model.form.style.ad;

import com.google.gson.annotations.SerializedName;

public class TextDecoration implements IAdStyle {

    public static final String NAME = "text_decoration";

    private Decoration value;

    public Decoration getValue() {
        return value;
    }

    /**
     * Gson maps each JSON string to a constant through these SerializedName keys.
     */
    public enum Decoration {
        @SerializedName("underline")    UNDERLINE   ("underline"),
        @SerializedName("none")         NONE        ("none");

        Decoration(String style) {}
    }
}

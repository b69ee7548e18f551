/*
 * Holds a font style enum read from JSON through Gson's SerializedName keys.
 */
package co.galtefen.alsma.data.model.form.style.ad;

import com.google.gson.annotations.SerializedName;

public class FontStyle implements IAdStyle {

    public static final String NAME = "font_style";

    private Style value;

    /**
     * Despite its name, this returns the Style enum, not a weight.
     */
    public Style getWeight() {
        return value;
    }

    public enum Style {

        @SerializedName("underline")        UNDERLINE   ("underline"),
        @SerializedName("italic")           ITALIC      ("italic"),
        /**
         * For BOLD, Gson accepts both "Bold" and "bold".
         */
        @SerializedName(value="Bold",
                        alternate = "bold") BOLD        ("bold"),
        @SerializedName("bold_italic")      BOLD_ITALIC ("bold_italic"),
        @SerializedName("normal")           NORMAL      ("normal");


        Style(String style) {}
    }
}

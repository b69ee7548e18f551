/*
 * Stores the value text and parses it each time value() is called; the method has the same name as
 * the field.
 */
package co.galtefen.alsma.data.model.form.style.ad.bottom_bar;

/**
 * The height of the bottom bar of an ad, in dp.
 */
public class BottomBarHeightStyle implements IBottomBarStyle {

    public static final String NAME = "bottom_bar_height";

    private String value;

    /**
     * The height in dp; null when the value is missing or not a number.
     */
    public Integer value() {
        if (value == null) {
            return null;
        }
        try {
            // " 48 " parses to 48 after trimming, while "48dp" throws NumberFormatException and
            // gives null.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}

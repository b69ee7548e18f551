/*
 * Keeps the value text and parses it again on every call to getValue.
 */
package co.galtefen.alsma.data.model.form.style.ad;

/**
 * How many items an ad space shows at once.
 */
public class ItemsPerSpace implements IAdStyle {

    public static final String NAME = "items_per_space";

    private String value;

    /**
     * The number of items; null when the value is missing or not a number.
     */
    public Integer getValue() {
        if (value == null) {
            return null;
        }
        try {
            // Trimming first lets " 4 " parse to 4, while "4.0" or "four" throw
            // NumberFormatException and end as null.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}

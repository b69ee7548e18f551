/*
 * A marker with no value: its presence carries the meaning, and NAME is its key.
 */
package co.galtefen.alsma.data.model.form.style.ad;

/**
 * The ad takes the full width, without side margins and round corners.
 */
public class FullWidthStyle implements IAdStyle {

    public static final String NAME = "full_width";
}

/*
 * A marker without a value, known only by its NAME key.
 */
package co.galtefen.alsma.data.model.form.style.ad;

/**
 * The ad is drawn without the space background.
 */
public class NoSpace implements IAdStyle {

    public static final String NAME = "no_space_bg";
}

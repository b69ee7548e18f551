/*
 * Carries no value, and only its NAME key identifies it.
 */
package co.galtefen.alsma.data.model.form.style.ad;

/**
 * How the background image of an ad repeats.
 */
public class BackgroundRepeat implements IAdStyle {

    public static final String NAME = "bg_repeat";
}

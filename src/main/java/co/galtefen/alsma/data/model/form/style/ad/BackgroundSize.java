/*
 * Holds no value of its own, and the constant NAME is its key.
 */
package co.galtefen.alsma.data.model.form.style.ad;

/**
 * How the background image of an ad is sized.
 */
public class BackgroundSize implements IAdStyle {

    public static final String NAME = "bg_size";
}

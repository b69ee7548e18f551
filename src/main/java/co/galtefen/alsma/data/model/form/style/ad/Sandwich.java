/*
 * Holds no value, and its NAME constant is the key that identifies it.
 */
package co.galtefen.alsma.data.model.form.style.ad;

/**
 * The text of the ad is laid over its image.
 */
public class Sandwich implements IAdStyle {

    public static final String NAME = "sandwich";
}

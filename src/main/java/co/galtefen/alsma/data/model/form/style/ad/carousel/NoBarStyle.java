/*
 * Holds no value, and its NAME constant is the only identifier.
 */
package co.galtefen.alsma.data.model.form.style.ad.carousel;

/**
 * The carousel shows no indicator bar.
 */
public class NoBarStyle implements ICarouselStyle {

    public static final String NAME = "no_bar";
}

/*
 * A marker style with no value, identified only by its NAME key.
 */
package co.galtefen.alsma.data.model.form.style.ad.carousel;

/**
 * The carousel shows solid dots as its page indicator.
 */
public class SolidDotsStyle implements ICarouselStyle {

    public static final String NAME = "solid_dots";
}

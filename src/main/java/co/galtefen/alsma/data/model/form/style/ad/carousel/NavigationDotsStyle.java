/*
 * A marker without a value, known only by the key kept in NAME.
 */
package co.galtefen.alsma.data.model.form.style.ad.carousel;

/**
 * The carousel shows dots as its page indicator.
 */
public class NavigationDotsStyle implements ICarouselStyle {

    public static final String NAME = "navigation_dots";
}

package co.galtefen.alsma.data.model.form.style.ad.carousel;

import co.galtefen.alsma.data.model.form.style.ad.IAdStyle;

/**
 * Marker type grouping the styles of a carousel and its indicators.
 */
public interface ICarouselStyle extends IAdStyle {
}

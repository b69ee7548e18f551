package co.galtefen.alsma.data.model.form.style.ad;

/**
 * Marker type grouping the border styles of an ad.
 */
public interface IBorderStyle extends IAdStyle {
}

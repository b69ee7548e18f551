package co.galtefen.alsma.data.model.form.style.ad.button;

import co.galtefen.alsma.data.model.form.style.ad.IAdStyle;

/**
 * Marker type grouping the styles of the button of an ad.
 */
public interface IAdButtonStyle extends IAdStyle {
}

package co.galtefen.alsma.data.model.form.style.ad.bottom_bar;

import co.galtefen.alsma.data.model.form.style.ad.IAdStyle;

/**
 * Marker type grouping all bottom bar ad styles.
 */
public interface IBottomBarStyle extends IAdStyle {
}

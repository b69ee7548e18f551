package co.galtefen.alsma.data.model.form.style.ad;

import co.galtefen.alsma.data.model.form.style.IStyle;

/**
 * Marker type grouping all ad styles.
 */
public interface IAdStyle extends IStyle {
}

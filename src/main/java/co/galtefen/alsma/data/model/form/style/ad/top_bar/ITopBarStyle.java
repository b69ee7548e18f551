/*
 * Marker interface that groups top-bar styles under IAdStyle.
 */
package co.galtefen.alsma.data.model.form.style.ad.top_bar;

import co.galtefen.alsma.data.model.form.style.ad.IAdStyle;

public interface ITopBarStyle extends IAdStyle {
}

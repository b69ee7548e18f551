/*
 * Casts a style to IStreamStyle, throwing ClassCastException for any other style; filter with
 * IsStreamStyle first.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic.db_widget

import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.stream.IStreamStyle

internal object StreamStyleCast : (IStyle) -> IStreamStyle {
    override fun invoke(style: IStyle): IStreamStyle {
        return style as IStreamStyle
    }
}

/*
 * Predicate that is true when a style implements IStreamStyle; pairs with StreamStyleCast to
 * filter before casting.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic.db_widget

import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.stream.IStreamStyle

internal object IsStreamStyle : (IStyle) -> Boolean {
    override fun invoke(style: IStyle): Boolean {
        return style is IStreamStyle
    }
}

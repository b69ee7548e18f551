/*
 * Appends a stream style to the caller's list in place; ArrayList.add keeps duplicates.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic.db_widget

import co.galtefen.alsma.data.model.form.style.stream.IStreamStyle

internal object AddStreamStyle : (ArrayList<IStreamStyle>, IStreamStyle) -> Unit {
    override fun invoke(list: ArrayList<IStreamStyle>, streamStyle: IStreamStyle) {
        list.add(streamStyle)
    }
}

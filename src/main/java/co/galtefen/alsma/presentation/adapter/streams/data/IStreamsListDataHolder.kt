/*
 * Keeps one holder per list entry: id tells entries apart, update swaps new data in, and
 * compareWith tells whether the content differs.
 */
package co.galtefen.alsma.presentation.adapter.streams.data

/**
 * An entry of the streams list: holds the data a row shows and tells whether another entry shows
 * the same content.
 *
 * @param T the data of the row
 */
interface IStreamsListDataHolder<T : Any> {

    val data: T

    val id: String

    /**
     * Replaces the held data in place.
     */
    fun update(data: T)

    /**
     * True when the other entry shows the same content (used by the list's diff).
     */
    fun compareWith(dataHolder: IStreamsListDataHolder<*>): Boolean
}

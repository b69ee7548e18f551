/*
 * Change notifications for an adapter, ranging from whole-set refreshes to single positions and
 * ranges.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.universal

interface AdapterUpdater {
    /**
     * Notifies any registered observers that the data set has changed.
     */
    fun notifyDataSetChanged()

    /**
     * Receives both the previous and the new list so that an implementation can compute the
     * difference.
     */
    fun update(oldData: List<AdapterDataItem>, newData: List<AdapterDataItem>)

    fun notifyItemRangeInserted(positionStart: Int, itemCount: Int)
    fun notifyItemInserted(position: Int)
    fun notifyItemChanged(position: Int)
    fun notifyItemRemoved(position: Int)
    fun notifyItemRangeRemoved(positionStart: Int, itemCount: Int)
}

/*
 * Wraps a table and its inner-top parameter as an INNER_TOP_TABLE_PARAM adapter item. Its id is
 * the parameter's ad item id, which must be non-null.
 */
package co.galtefen.alsma.presentation.adapter.holder.table

import co.galtefen.alsma.data.model.ad.GridAdIdea
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterDataItem
import co.galtefen.alsma.presentation.model.view.type.table.ITableViewType
import co.galtefen.alsma.presentation.model.view.type.table.TableParameter

class InnerTopViewModel(private val tableViewType: ITableViewType, val innerTop: TableParameter) : AdapterDataItem {

    override fun getItemId(): String = getId()

    override val adapterDataItemType get() = AdapterDataItem.Type.INNER_TOP_TABLE_PARAM

    /**
     * Returns GridAdIdea(innerTop, true) only when the table reports a mosaic inner top; otherwise
     * returns null.
     */
    fun getMosaicItem(): GridAdIdea? =
        if (tableViewType.isMosaicInnerTop())
            GridAdIdea(innerTop, true)
        else null

    override fun getId(): String = innerTop.adItemId!!

    companion object {
        @JvmStatic
        val id: Int = -527621140
    }
}

/*
 * Wraps a table and its inner-bottom parameter as an adapter item of type
 * INNER_BOTTOM_TABLE_PARAM, identified by the parameter's ad item id.
 */
package co.galtefen.alsma.presentation.adapter.holder.table

import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterDataItem
import co.galtefen.alsma.presentation.model.view.type.table.ITableViewType
import co.galtefen.alsma.presentation.model.view.type.table.TableParameter

class InnerBottomViewModel(val table: ITableViewType, val innerBottom: TableParameter) : AdapterDataItem {
    /**
     * Throws NullPointerException when adItemId is null; getItemId returns this same value.
     */
    override fun getId(): String = innerBottom.adItemId!!

    override fun getItemId(): String = getId()

    override val adapterDataItemType: AdapterDataItem.Type get() =
        AdapterDataItem.Type.INNER_BOTTOM_TABLE_PARAM

    companion object {
        @JvmStatic
        val id: Int = 703831092
    }
}

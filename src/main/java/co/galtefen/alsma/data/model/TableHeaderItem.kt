/*
 * A fixed table row whose adapter type is TABLE_HEADER, for the universal list adapter's
 * structured table. Every instance reports the same ID and object type and has no click reaction,
 * so all instances are interchangeable.
 */
package co.galtefen.alsma.data.model

import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterDataItem

class TableHeaderItem : StructuredTableItem(), AdapterDataItem {

    override fun getItemId(): String = ID
    override fun getId(): String = ID
    override fun getSpObjectType(): String = DUMMY_SP_OBJECT_TYPE
    override fun getClickReaction(): IClickable.ClickReaction = IClickable.ClickReaction.none()
    fun getViewType(): Int = 1285447710
    override val adapterDataItemType: AdapterDataItem.Type get() = AdapterDataItem.Type.TABLE_HEADER

    companion object {
        private const val ID = "-2"
        const val DUMMY_SP_OBJECT_TYPE = "table_header"
    }

}

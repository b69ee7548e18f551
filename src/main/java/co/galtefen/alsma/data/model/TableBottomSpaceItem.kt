/*
 * A fixed table row whose adapter type is TABLE_BOTTOM_SPACE, for the universal list adapter's
 * structured table. Every instance reports the same ID and object type and has no click reaction,
 * so all instances are interchangeable.
 */
package co.galtefen.alsma.data.model

import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterDataItem

class TableBottomSpaceItem : StructuredTableItem(), AdapterDataItem {

    override fun getItemId(): String = ID
    override fun getId(): String = ID
    override fun getSpObjectType(): String = DUMMY_SP_OBJECT_TYPE
    override fun getClickReaction(): IClickable.ClickReaction = IClickable.ClickReaction.none()
    fun getViewType(): Int = 516075203
    override val adapterDataItemType: AdapterDataItem.Type get() = AdapterDataItem.Type.TABLE_BOTTOM_SPACE

    companion object {
        private const val ID = "-4"
        const val DUMMY_SP_OBJECT_TYPE = "table_bottom_space"
    }

}

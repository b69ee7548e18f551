package co.galtefen.alsma.presentation.fragment.list.adapter.universal

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.presentation.adapter.holder.base.BindableHolder
import co.galtefen.alsma.presentation.adapter.tree.TreeViewHolder
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.datahandlers.AdapterDataHandler

/**
 * Default implementation of adapter for list of alsma view types
 */
class TreeViewTypesAdapter(listener: AdapterEventsListener,
                           viewType: IViewType<*>,
                           dataHandler: AdapterDataHandler? = null)
    : ViewTypesAdapter(listener, viewType, dataHandler) {

    /**
     * Keeps the nested loading progress while there are no items or none of them are data items.
     */
    override fun needNestedLoadingProgress(): Boolean = dataHandler.getItemsSize() == 0 || dataHandler.hasNotDataItems()

    /**
     * A tree row's icon opens and closes its children through the data handler, as TreeAdapter's rows do.
     */
    override fun createDataViewHolder(parent: ViewGroup, viewType: Int): BindableHolder<AdapterDataItem> {
        val holder = super.createDataViewHolder(parent, viewType)
        val row: RecyclerView.ViewHolder = holder
        val toggle = dataHandler as? TreeViewHolder.ToggleCollapseClickListener
        if (row is TreeViewHolder && toggle != null) row.setCollapseClickListener(toggle)
        return holder
    }
}

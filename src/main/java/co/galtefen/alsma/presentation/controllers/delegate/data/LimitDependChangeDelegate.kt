/*
 * Refreshes the on-screen row for a changed pickable by notifying the adapter at that item's
 * position.
 */
package co.galtefen.alsma.presentation.controllers.delegate.data

import co.galtefen.alsma.data.model.IPickable
import co.galtefen.alsma.presentation.controllers.delegate.BaseDataAdapterDelegate
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.ViewTypesAdapter

class LimitDependChangeDelegate : BaseDataAdapterDelegate() {

    fun onNotifyViewChange(pickable: IPickable) {
        adapter?.let {
            if (it is ViewTypesAdapter) {
                // Only the first item with a matching id is refreshed; no match, or an adapter
                // that is not a ViewTypesAdapter, does nothing.
                it.items.firstOrNull { it.id == pickable.id }?.let { item ->
                    it.notifyItemChanged(it.items.indexOf(item))
                }
            }
        }
    }
}

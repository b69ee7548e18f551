/*
 * Runs after each list load to decide whether an empty-state entry should appear and to pass the
 * response's access item on for the add action. It branches on the type of the presenter's
 * adapter. For ListEndlessAdapter it adds a shared stub item when both the adapter and the
 * response are empty, and removes the stub once a response has items. For ViewTypesAdapter it
 * calls onEmptyData when the response is empty. A response whose only ad idea is a single
 * main-grid idea can suppress the empty state. Load errors are only logged.
 */
package co.galtefen.alsma.presentation.controllers.delegate.listeners

import co.galtefen.alsma.data.model.ad.GridAdIdea
import co.galtefen.alsma.data.model.ad.IAdIdea
import co.galtefen.alsma.data.response.ExploreAccessItem
import co.galtefen.alsma.data.response.base.IExploreResponse
import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter
import co.galtefen.alsma.presentation.adapter.holder.empty.EmptyStateItemViewHolder
import co.galtefen.alsma.presentation.controllers.ListPresenter
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate
import co.galtefen.alsma.presentation.controllers.delegate.IListDataDependableDelegate
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.ViewTypesAdapter
import timber.log.Timber

class OnEmptyListListener : BaseDelegate(), IListDataDependableDelegate {

    override fun onSuccessDataLoad(exploreResponse: IExploreResponse<*>?, loadType: Int) {
        val accessItem: ExploreAccessItem? = exploreResponse?.getExploreAccessItem()

        // If the presenter is not a ListPresenter or the adapter is of another type, nothing
        // happens.
        val adapter = (presenter as? ListPresenter)?.adapter
        when (adapter) {
            is ListEndlessAdapter<*> -> {
                // A null item list or null response counts as empty.
                val isAdapterEmpty = adapter.items?.isEmpty() ?: true
                val isResponseEmpty = exploreResponse?.items?.isEmpty() ?: true
                //update empty state item
                if (isAdapterEmpty && isResponseEmpty) {
                    //do not show empty item if ListFragment shows adIdeaItems
                    val adIdeaOnly =
                        exploreResponse?.adIdeas?.size == 1 && exploreResponse.adIdeas?.first()?.position == IAdIdea.Position.MAIN_GRID
                    // Returning here also skips the toolbar access update below.
                    if (adIdeaOnly) return

                    // The same STUB object is mutated and added each time, so its canAdd reflects
                    // the latest response.
                    val emptyItem = EmptyStateItemViewHolder.STUB
                    val canAddByAccessItem = accessItem != null && accessItem.isCanAdd

                    emptyItem.canAdd = canAddByAccessItem

                    adapter.addExtraItem(Int.MAX_VALUE, emptyItem, true)
                } else{
                    // If the response is empty but the adapter already has items, for example a
                    // later page with no results, the stub is neither added nor removed.
                    if (!isResponseEmpty) {
                        adapter.removeExtraItem(EmptyStateItemViewHolder.STUB, true)
                    }
                }

                //update canAdd in Toolbar
                adapter.accessUpdateListener?.onExploreAccessUpdated(accessItem)


            }
            is ViewTypesAdapter -> {

                val isResponseEmpty = exploreResponse?.items?.isEmpty() ?: true
                if (isResponseEmpty) {
                    //do not show empty item if ListFragment shows adIdeaItems
                    val adIdeaOnly =
                        exploreResponse?.adIdeas?.size == 1 && exploreResponse.adIdeas?.first()?.position == IAdIdea.Position.MAIN_GRID
                    if (adIdeaOnly) {
                        // A lone main-grid idea that is not a GridAdIdea, or one that has
                        // children, suppresses the empty state; a GridAdIdea with no children
                        // still falls through to onEmptyData.
                        val gridAD = exploreResponse?.adIdeas?.first() as? GridAdIdea ?: return
                        if (gridAD.getChildren().isNotEmpty())
                            return
                    }
                    // Unlike the endless branch, the access item reaches this adapter only when
                    // the response is empty.
                    adapter.onEmptyData()
                    //update canAdd in Toolbar
                    adapter.onExploreAccessUpdated(accessItem)

                }
            }
        }
    }

    override fun onErrorDataLoad(throwable: Throwable?, loadType: Int) {
        // The adapter is left unchanged on error.
        Timber.e(throwable)
    }
}

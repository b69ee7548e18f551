/*
 * Table header holder that hooks into event-model handling and media-item tracking when its screen
 * is a ContentPresenter. init is not run automatically and must be called. It looks up the
 * presenter's EventModelDelegate and, if one exists, runs the ON_INITIALIZED event in a coroutine
 * tied to the presenter's fragment. It passes a lambda that maps a media item id and event type to
 * a view in this holder, then registers the holder's mediaItemInfoHolder with the presenter.
 */
package co.galtefen.alsma.presentation.adapter.holder.table

import android.view.View
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.controllers.ContentPresenter
import co.galtefen.alsma.presentation.controllers.delegate.events.EventModelDelegate
import co.galtefen.alsma.presentation.model.view.type.table.prototype.TableElementsContainer
import co.galtefen.databinding.ItemTableContainerBinding

open class TableToolsViewHolder(parentView: View?,
                                binding: ItemTableContainerBinding,
                                container: TableElementsContainer,
                                screenCommunication: ScreenCommunication?
) : TableHeaderViewHolder(parentView, binding, container, screenCommunication) {

    fun init() {
        // With any other ScreenCommunication, or null, init does nothing.
        if (screenCommunication is ContentPresenter) {
            (screenCommunication as ContentPresenter).getSingleDelegate<EventModelDelegate>(EventModelDelegate::class.java).executeIfPresent { delegate: EventModelDelegate ->
                delegate.runWithCoroutine(
                        (screenCommunication as ContentPresenter).getFragment(),
                        EventModelType.Type.ON_INITIALIZED
                ) { mediaItemId: String?, aEMType: EventModelType.Type ->
                    getViewByMediaItemFromViewHolder(
                            mediaItemId,
                            aEMType
                    )
                }
            }
            (screenCommunication as ContentPresenter).addMediaItemInfoHolder(mediaItemInfoHolder)
        }
    }
}

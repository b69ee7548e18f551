/*
 * Creates and binds list view holders for table layout elements, and maps each element's media
 * type to an integer view-type code. provideViewTypeForItem turns an element's mediaType into a
 * code. provideViewHolder takes that code with the same element, picks the matching holder,
 * attaches the click listener and, in most branches, binds the element wrapped in an idea model.
 * The two methods must agree on the codes: a code that no branch matches ends in an
 * IllegalArgumentException.
 */
package co.galtefen.alsma.presentation.adapter.holder

import android.view.ViewGroup

import co.galtefen.alsma.data.model.MediaType
import co.galtefen.alsma.data.model.ad.IMixedAdIdea
import co.galtefen.alsma.data.model.ad.ImageAdIdea
import co.galtefen.alsma.data.model.ad.ObjectAdIdea
import co.galtefen.alsma.data.model.ad.SingleItemAdIdea
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.adapter.holder.carousel.CarouselViewHolder
import co.galtefen.alsma.presentation.adapter.holder.diagram.DiagramItemViewHolder
import co.galtefen.alsma.presentation.adapter.holder.diagram.DiagramsViewModel
import co.galtefen.alsma.presentation.adapter.holder.mosaic.MixedTypeItemViewHolder
import co.galtefen.alsma.presentation.adapter.holder.mosaic.SystemTypeItemViewHolder
import co.galtefen.alsma.presentation.adapter.holder.mosaic.TextTypeItemViewHolder
import co.galtefen.alsma.presentation.adapter.holder.ui_service.UIServiceViewHolder
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener
import co.galtefen.alsma.presentation.model.view.type.table.ITableLayoutElement

class AdIdeasViewHolderFactory {
    fun provideViewHolder(
        parent: ViewGroup,
        viewType: Int?,
        tableLayoutElement: ITableLayoutElement,
        baseViewType: IViewType<*>,
        screenCommunication: ScreenCommunication?,
        clickListener: IClickableClickListener?,
        aParentMediaItemInfoHolder: IMediaItemInfoHolder?
    ): BaseViewHolder<Any> {
        // A null code is rejected at once. provideViewTypeForItem returns null for unmapped media
        // types, so such elements fail here rather than in the when below.
        val type = viewType ?: throw IllegalArgumentException("viewtype is null")
        // The object-ad check runs before the when, so it wins over every code below. The element
        // must then be an ObjectAdIdea, or the cast throws ClassCastException.
        if (AdObjectViewHolder.isViewType(type)) {
            return AdObjectViewHolder.newInstance(
                parent,
                AdObjectViewHolder.getViewType(tableLayoutElement as ObjectAdIdea),
                screenCommunication
            ) as BaseViewHolder<Any>
        }
        // Branches are compared in order and the first equal code wins, so a code shared by two
        // holders would make the later branch unreachable. The UI-service branch computes its code
        // from the element on each call.
        val viewHolder = when (type) {
            CarouselViewHolder.getViewType() -> {
                // The carousel holder is created with false as its third argument and is returned
                // without a bind call here.
                val holder = CarouselViewHolder.newInstance(parent, screenCommunication, false)
                holder.setClickListener(clickListener)
                holder
            }
            ImageAdViewHolder.getViewType() -> {
                val holder = ImageAdViewHolder.newInstance(parent, screenCommunication)
                holder.setClickListener(clickListener)
                holder.bind(ImageAdIdea(tableLayoutElement))
                holder
            }
            MixedTypeItemViewHolder.viewType -> {
                val holder = MixedTypeItemViewHolder.newInstance(parent, screenCommunication)
                holder.setClickListener(clickListener)
                holder.bind(SingleItemAdIdea(tableLayoutElement) as IMixedAdIdea)
                holder
            }
            GridItemAdViewHolder.getViewType() -> {
                // A null innerMargin falls back to 4f; the viewport height is passed through
                // unchanged.
                val holder = GridItemAdViewHolder.newInstance(
                    parent, screenCommunication,
                    baseViewType.innerMargin ?: 4f, baseViewType.svmViewportHeight
                )
                holder.setClickListener(clickListener)
                holder
            }
            SingleItemAdIdeaViewHolder.viewType -> {
                // VIDEO is not mapped by provideViewTypeForItem. This branch therefore only sees a
                // VIDEO element when a caller supplies the single-item code for it, for example an
                // element whose type changed after its code was computed.
                if (tableLayoutElement.mediaType == MediaType.VIDEO) {
                    val holder = VideoViewHolder.newInstance(parent, screenCommunication)
                    holder.setClickListener(clickListener)
                    holder.bind(SingleItemAdIdea(tableLayoutElement))
                    holder
                } else {
                    // Only the non-video single-item holder receives the parent media info holder.
                    val holder = SingleItemAdIdeaViewHolder.newInstance(
                        parent,
                        screenCommunication,
                        aParentMediaItemInfoHolder
                    )
                    holder.setClickListener(clickListener)
                    holder.bind(SingleItemAdIdea(tableLayoutElement))
                    holder
                }
            }
            TextTypeItemViewHolder.viewType -> {
                val holder = TextTypeItemViewHolder.newInstance(parent, screenCommunication)
                holder.setClickListener(clickListener)
                holder.bind(SingleItemAdIdea(tableLayoutElement))
                holder
            }
            UIServiceViewHolder.getViewType(tableLayoutElement) -> {
                // The holder is built from the element's own listUIServices before it is bound to
                // the same element.
                val holder = UIServiceViewHolder.newInstance(
                    tableLayoutElement.listUIServices,
                    parent,
                    screenCommunication
                )
                holder.setClickListener(clickListener)
                holder.bind(SingleItemAdIdea(tableLayoutElement))
                holder
            }
            DiagramsViewModel.getVIEW_TYPE() -> {
                // Like the carousel and grid holders, the diagram holder gets only a click
                // listener here, with no bind.
                val holder = DiagramItemViewHolder.newInstance(parent, screenCommunication )
                holder.setClickListener(clickListener)
                holder
            }
            SystemTypeItemViewHolder.getViewType() -> {
                val holder = SystemTypeItemViewHolder.newInstance(parent, screenCommunication)
                holder.setClickListener(clickListener)
                holder.bind(SingleItemAdIdea(tableLayoutElement))
                holder
            }
            else -> {
                // Reached for any non-null code that matches no branch, including codes from other
                // factories.
                throw IllegalArgumentException("Unknown idea $tableLayoutElement")
            }
        }
        // This cast is unchecked, so a holder's real item type is not verified at this point.
        return viewHolder as BaseViewHolder<Any>
    }

    /**
     * Returns null for media types without a holder mapping; passing that null to
     * provideViewHolder throws.
     */
    fun provideViewTypeForItem(
        tableLayoutElement: ITableLayoutElement
    ): Int? {
        return when (tableLayoutElement.mediaType) {
            MediaType.TEXT -> TextTypeItemViewHolder.viewType
            MediaType.IMAGE -> ImageAdViewHolder.getViewType()
            MediaType.MIXED -> MixedTypeItemViewHolder.viewType
            MediaType.VIEW -> SingleItemAdIdeaViewHolder.viewType
            MediaType.DIAGRAM -> DiagramsViewModel.getVIEW_TYPE()
            MediaType.SYSTEM -> SystemTypeItemViewHolder.getViewType()
            MediaType.UI_SERVICES -> UIServiceViewHolder.getViewType(tableLayoutElement)
            else -> null
        }
    }
}

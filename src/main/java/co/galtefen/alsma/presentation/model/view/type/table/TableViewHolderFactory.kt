/*
 * Maps each item of a structured table screen to an integer view type and builds the matching view
 * holder for that number. getViewType checks the item's runtime class and asks the holder or view
 * model class for its type number; provideViewHolder later receives that number and turns it back
 * into a holder. Any type not handled here goes to containersFactory on both sides, so the two
 * methods must stay in step: a type added to only one of them lands in the containersFactory
 * fallback on the other. Every holder gets the same screenCommunication.
 */
package co.galtefen.alsma.presentation.model.view.type.table

import android.view.ViewGroup

import co.galtefen.alsma.data.model.BannerItem
import co.galtefen.alsma.data.model.LinksItem
import co.galtefen.alsma.data.model.ListItem
import co.galtefen.alsma.data.model.MediaType
import co.galtefen.alsma.data.model.StructuredListItem
import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.data.model.ad.CarouselAdIdea
import co.galtefen.alsma.data.model.ad.GridAdIdea
import co.galtefen.alsma.data.model.ad.ImageAdIdea
import co.galtefen.alsma.data.model.ad.ObjectAdIdea
import co.galtefen.alsma.data.model.ad.SingleItemAdIdea
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.presentation.adapter.holder.AdObjectViewHolder
import co.galtefen.alsma.presentation.adapter.holder.GridItemAdViewHolder
import co.galtefen.alsma.presentation.adapter.holder.ImageAdViewHolder
import co.galtefen.alsma.presentation.adapter.holder.ListItemViewHolder
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.holder.SingleItemAdIdeaViewHolder
import co.galtefen.alsma.presentation.adapter.holder.StructuredListViewHolder
import co.galtefen.alsma.presentation.adapter.holder.VideoViewHolder
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.adapter.holder.base.IViewHolderFactory
import co.galtefen.alsma.presentation.adapter.holder.carousel.CarouselViewHolder
import co.galtefen.alsma.presentation.adapter.holder.diagram.DiagramViewHolder
import co.galtefen.alsma.presentation.adapter.holder.diagram.DiagramsViewModel
import co.galtefen.alsma.presentation.adapter.holder.empty.EmptyStateItemViewHolder
import co.galtefen.alsma.presentation.adapter.holder.filter.FilterContainerViewModel
import co.galtefen.alsma.presentation.adapter.holder.filter.ItemFiltersContainerViewHolder
import co.galtefen.alsma.presentation.adapter.holder.grid.MainGridViewHolder
import co.galtefen.alsma.presentation.adapter.holder.grid.MainGridViewModel
import co.galtefen.alsma.presentation.adapter.holder.mosaic.BannerViewHolder
import co.galtefen.alsma.presentation.adapter.holder.mosaic.MosaicLinksViewHolder
import co.galtefen.alsma.presentation.adapter.holder.table.InnerBottomViewHolder
import co.galtefen.alsma.presentation.adapter.holder.table.InnerBottomViewModel
import co.galtefen.alsma.presentation.adapter.holder.table.InnerTopViewHolder
import co.galtefen.alsma.presentation.adapter.holder.table.InnerTopViewModel
import co.galtefen.alsma.presentation.adapter.holder.top_filter.TopFilterViewHolder
import co.galtefen.alsma.presentation.adapter.holder.top_filter.TopFilterViewModel
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.viewholder.ErrorViewHolder

/**
 * viewType here is the table's configuration (margins, viewport height, fields). It is not the
 * integer viewType parameter of provideViewHolder, which shadows it inside that method, so the
 * property is reached there as this.viewType.
 */
class TableViewHolderFactory constructor(
    private val containersFactory: ContainersFactory,
    private val screenCommunication: ScreenCommunication?,
    private val viewType: StructuredTableViewType,
    private val isPartOfNestedFragment: Boolean,
    private val clickableClickListener: IClickableClickListener?,
    ) : IViewHolderFactory<BaseViewHolder<Any>, Any> {

    /**
     * The first matching branch wins, so the order of the is checks decides the result for an item
     * that matches more than one. An item matching none is cast to StructuredTableItem for
     * containersFactory, and a null or any other class fails that cast with a ClassCastException.
     */
    override fun getViewType(item: Any?): Int = when{
        item is ImageAdIdea -> ImageAdViewHolder.getViewType()
        item is BannerItem -> BannerViewHolder.getViewType()
        item is ListItem -> ListItemViewHolder.getViewType()
        item is LinksItem -> MosaicLinksViewHolder.getViewType()
        // The ad object type is computed from the item itself, so several numbers can belong to
        // this holder; provideViewHolder recognises them with AdObjectViewHolder.isViewType.
        item is ObjectAdIdea -> AdObjectViewHolder.getViewType(item)
        item is CarouselAdIdea -> CarouselViewHolder.getViewType()
        item is GridAdIdea -> GridItemAdViewHolder.getViewType()
        item is FilterContainerViewModel -> ItemFiltersContainerViewHolder.viewType
        // One item class yields two holders: a VIDEO media type gets the video holder, and every
        // other media type gets the single-item ad holder.
        item is SingleItemAdIdea ->
            if (item.mediaType == MediaType.VIDEO) VideoViewHolder.getViewType()
            else SingleItemAdIdeaViewHolder.viewType
        item is TopFilterViewModel -> TopFilterViewHolder.viewType()
        item is DiagramsViewModel -> DiagramsViewModel.getVIEW_TYPE()
        item is MainGridViewModel -> MainGridViewModel.VIEW_TYPE
        item is InnerTopViewModel -> InnerTopViewModel.id
        item is InnerBottomViewModel -> InnerBottomViewModel.id
        item is EmptyStateItemViewHolder.EmptyDataStub -> EmptyStateItemViewHolder.viewType
        item is ErrorViewHolder.ErrorDataItem -> ErrorViewHolder.viewType
        item is StructuredListItem -> StructuredListViewHolder.getViewType()
        else -> containersFactory.getViewType(item as StructuredTableItem)
    }

    @Suppress("UNCHECKED_CAST")
    override fun provideViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<Any> =
        when {
            // This branch is checked first and passes viewType on, because the ad object holder
            // covers item-dependent numbers rather than one constant. Branches using parent!!
            // throw NullPointerException when parent is null, while the others pass the nullable
            // parent on.
            AdObjectViewHolder.isViewType(viewType) ->
                AdObjectViewHolder.newInstance(parent!!, viewType, screenCommunication)
                        as BaseViewHolder<Any>
            viewType == ImageAdViewHolder.getViewType() ->
                ImageAdViewHolder.newInstance(parent!!, screenCommunication)
                        as BaseViewHolder<Any>
            viewType == BannerViewHolder.getViewType() ->
                BannerViewHolder.newInstance(parent, screenCommunication)
                        as BaseViewHolder<Any>
            viewType == ListItemViewHolder.getViewType() ->
                ListItemViewHolder.newInstance(parent, screenCommunication)
                        as BaseViewHolder<Any>
            viewType == MosaicLinksViewHolder.getViewType() ->
                MosaicLinksViewHolder.newInstance(parent, screenCommunication, 2)
                        as BaseViewHolder<Any>
            // Inner margin falls back in order: the margin for the current display type (queried
            // with null when screenCommunication is null), then the table's general margin, then
            // 4f. For example, if both lookups return null the holder gets 4f. The click listener
            // is attached after creation.
            viewType == GridItemAdViewHolder.getViewType() ->
                GridItemAdViewHolder.newInstance(
                    parent!!,
                    screenCommunication,
                    this.viewType.getInnerMargin(screenCommunication?.displayType)
                        ?: this.viewType.getInnerMargin() ?: 4f, this.viewType.svmViewportHeight,
                ).apply { setClickListener(clickableClickListener) }
                        as BaseViewHolder<Any>
            viewType == SingleItemAdIdeaViewHolder.viewType ->
                SingleItemAdIdeaViewHolder.newInstance(parent!!, screenCommunication, null)
                        as BaseViewHolder<Any>
            viewType == CarouselViewHolder.getViewType() ->
                CarouselViewHolder.newInstance(parent, screenCommunication, true)
                        as BaseViewHolder<Any>
            viewType == VideoViewHolder.getViewType() ->
                VideoViewHolder.newInstance(parent, screenCommunication)
                    as BaseViewHolder<Any>
            viewType == ItemFiltersContainerViewHolder.viewType ->
                ItemFiltersContainerViewHolder.newInstance(parent!!, screenCommunication)
                        as BaseViewHolder<Any>
            viewType == TopFilterViewHolder.viewType() ->
                TopFilterViewHolder.newInstance(parent!!, screenCommunication)
                        as BaseViewHolder<Any>
            // The diagram type number is owned by DiagramsViewModel, as in getViewType. The margin
            // fallback is the same as in the grid ad branch.
            viewType == DiagramsViewModel.getVIEW_TYPE() ->
                DiagramViewHolder.newInstance(
                    parent!!,
                    screenCommunication,
                    this.viewType.getInnerMargin(screenCommunication?.displayType)
                        ?: this.viewType.getInnerMargin() ?: 4f, this.viewType.svmViewportHeight,
                ) as BaseViewHolder<Any>
            viewType == MainGridViewModel.VIEW_TYPE ->
                MainGridViewHolder.newInstance(
                    parent!!,
                    screenCommunication,
                    this.viewType.getInnerMargin(screenCommunication?.displayType)
                        ?: this.viewType.getInnerMargin() ?: 4f, this.viewType.svmViewportHeight, clickableClickListener
                ) as BaseViewHolder<Any>
            // The inner top and bottom holders share containersFactory.containerCreator with the
            // fallback path.
            viewType == InnerTopViewModel.id ->
                InnerTopViewHolder.newInstance(
                    parent!!,
                    screenCommunication,
                    containersFactory.containerCreator,
                ) as BaseViewHolder<Any>
            viewType == InnerBottomViewModel.id ->
                InnerBottomViewHolder.newInstance(
                    parent!!,
                    screenCommunication,
                    containersFactory.containerCreator,
                ) as BaseViewHolder<Any>
            // When containersFactory reports an empty-state table parameter, this branch is
            // skipped and the empty-state number falls through to
            // containersFactory.provideViewHolder. Otherwise the holder gets the first field whose
            // type is EMPTY_LABEL and the first whose type is NEWABLE_BUTTON, each null if fields
            // has none.
            viewType == EmptyStateItemViewHolder.viewType && !hasEmptyStateTableParam() ->
                EmptyStateItemViewHolder.newInstance(parent!!,
                    screenCommunication,
                    this.viewType.fields.find { it.typeName == FormFieldModel.TypeName.EMPTY_LABEL },
                    this.viewType.fields.find { it.typeName == FormFieldModel.TypeName.NEWABLE_BUTTON },
                ) as BaseViewHolder<Any>
            // Only the structured list holder receives isPartOfNestedFragment. Any number not
            // matched here or above goes to containersFactory with a non-null parent and null as
            // the last argument.
            viewType == StructuredListViewHolder.getViewType() ->
                StructuredListViewHolder.newInstance(
                    parent,
                    screenCommunication,
                    isPartOfNestedFragment,
                ) as BaseViewHolder<Any>
            else -> containersFactory.provideViewHolder(
                parent!!,
                viewType,
                screenCommunication,
                null
            ) as BaseViewHolder<Any>
        }

    /**
     * Pass-through to containersFactory. provideViewHolder evaluates it each time the requested
     * number equals the empty-state type, which decides which factory builds that holder.
     */
    fun hasEmptyStateTableParam() = containersFactory.hasEmptyStateTableParam()
}

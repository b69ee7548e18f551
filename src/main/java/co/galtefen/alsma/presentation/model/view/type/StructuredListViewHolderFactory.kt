/*
 * Maps each adapter data item to an integer view type, then builds the holder for that type, so an
 * adapter calls getViewType per item and provideViewHolder per type. The factory is configured by
 * a StructuredListViewType. Its styles are scanned once, at construction, for unread-colour and
 * gallery-in-subline styles. Its fields, inner margin, viewport height and selector name feed
 * holder creation. Any view type that no earlier branch matches gets a StructuredListViewHolder
 * that those styles customise.
 */
package co.galtefen.alsma.presentation.model.view.type

import android.view.ViewGroup

import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.data.model.BannerItem
import co.galtefen.alsma.data.model.LinksItem
import co.galtefen.alsma.data.model.ListItem
import co.galtefen.alsma.data.model.MediaType
import co.galtefen.alsma.data.model.StructuredListItem
import co.galtefen.alsma.data.model.ad.CarouselAdIdea
import co.galtefen.alsma.data.model.ad.GridAdIdea
import co.galtefen.alsma.data.model.ad.ImageAdIdea
import co.galtefen.alsma.data.model.ad.ObjectAdIdea
import co.galtefen.alsma.data.model.ad.SingleItemAdIdea
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.data.model.form.style.UnreadColorDarkStyle
import co.galtefen.alsma.data.model.form.style.UnreadColorStyle
import co.galtefen.alsma.data.model.form.style.wow.ImageGalleryToSublineStyle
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
import co.galtefen.alsma.presentation.adapter.holder.empty.EmptyStateItemViewHolder
import co.galtefen.alsma.presentation.adapter.holder.filter.FilterContainerViewModel
import co.galtefen.alsma.presentation.adapter.holder.filter.ItemFiltersContainerViewHolder
import co.galtefen.alsma.presentation.adapter.holder.mosaic.BannerViewHolder
import co.galtefen.alsma.presentation.adapter.holder.mosaic.MosaicLinksViewHolder
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterDataItem

class StructuredListViewHolderFactory(private val viewType: StructuredListViewType, private val screenCommunication: ScreenCommunication?,
                                      private val isPartOfNestedFragment: Boolean) : IViewHolderFactory<BaseViewHolder<AdapterDataItem>, AdapterDataItem> {


    /**
     * Each of these three style fields takes the first matching style, or null if there is none.
     * They are read once when the factory is built, so later changes to viewType.styles are not
     * picked up.
     */
    private val unreadColorStyle: UnreadColorStyle? = viewType.styles.filterIsInstance(UnreadColorStyle::class.java).firstOrNull()

    private val unreadColorDarkStyle: UnreadColorDarkStyle? = viewType.styles.filterIsInstance(UnreadColorDarkStyle::class.java).firstOrNull()

    private val galleryToSublineStyle: ImageGalleryToSublineStyle? = viewType.styles.filterIsInstance(ImageGalleryToSublineStyle::class.java).firstOrNull()

    /**
     * Branches are tested in order, and the first type check that matches wins. An item that is
     * more than one of these types therefore gets the earlier branch's view type. A null item, or
     * any unlisted class, throws IllegalArgumentException; for null the message ends in "null".
     */
    override fun getViewType(item: AdapterDataItem?): Int {
        return when {
            item is ImageAdIdea -> ImageAdViewHolder.getViewType()
            item is BannerItem -> BannerViewHolder.getViewType()
            item is ListItem -> ListItemViewHolder.getViewType()
            item is LinksItem -> MosaicLinksViewHolder.getViewType()
            item is StructuredListItem -> StructuredListViewHolder.getViewType()
            // This type depends on the item itself, so ObjectAdIdea items can produce more than
            // one view type.
            item is ObjectAdIdea -> AdObjectViewHolder.getViewType(item)
            item is CarouselAdIdea -> CarouselViewHolder.getViewType()
            item is GridAdIdea -> GridItemAdViewHolder.getViewType()
            // A SingleItemAdIdea with MediaType.VIDEO gets the video holder's type; every other
            // media type gets the single-item type.
            item is SingleItemAdIdea -> if (item.mediaType == MediaType.VIDEO) VideoViewHolder.getViewType() else SingleItemAdIdeaViewHolder.viewType
            item is FilterContainerViewModel -> ItemFiltersContainerViewHolder.viewType
            item is EmptyStateItemViewHolder.EmptyDataStub -> EmptyStateItemViewHolder.viewType
            else -> throw IllegalArgumentException("Unknown entity " + item?.javaClass?.name)
        }
    }

    /**
     * AdObjectViewHolder is matched with isViewType rather than equality, since its type comes
     * from the item and can vary. Branches that use parent!! throw a NullPointerException on a
     * null parent, while the others pass the nullable parent through. Every result is an unchecked
     * cast to BaseViewHolder<AdapterDataItem>.
     */
    override fun provideViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<AdapterDataItem> {
        when {
            AdObjectViewHolder.isViewType(viewType) -> return AdObjectViewHolder.newInstance(parent!!, viewType, screenCommunication)  as BaseViewHolder<AdapterDataItem>
            viewType == ImageAdViewHolder.getViewType() -> return ImageAdViewHolder.newInstance(parent!!, screenCommunication)  as BaseViewHolder<AdapterDataItem>
            viewType == BannerViewHolder.getViewType() -> return BannerViewHolder.newInstance(parent, screenCommunication)  as BaseViewHolder<AdapterDataItem>
            viewType == ListItemViewHolder.getViewType() -> return ListItemViewHolder.newInstance(parent, screenCommunication) as BaseViewHolder<AdapterDataItem>
            viewType == MosaicLinksViewHolder.getViewType() -> return MosaicLinksViewHolder.newInstance(parent, screenCommunication, 2)  as BaseViewHolder<AdapterDataItem>
            // A null innerMargin falls back to 4f; svmViewportHeight is passed as is.
            viewType == GridItemAdViewHolder.getViewType() -> return GridItemAdViewHolder.newInstance(parent!!, screenCommunication, this.viewType.innerMargin
                    ?: 4f, this.viewType.svmViewportHeight) as BaseViewHolder<AdapterDataItem>
            viewType == SingleItemAdIdeaViewHolder.viewType -> return SingleItemAdIdeaViewHolder.newInstance(parent!!, screenCommunication, null) as BaseViewHolder<AdapterDataItem>
            viewType == CarouselViewHolder.getViewType() -> return CarouselViewHolder.newInstance(parent, screenCommunication, true)  as BaseViewHolder<AdapterDataItem>
            viewType == VideoViewHolder.getViewType() -> return VideoViewHolder.newInstance(parent, screenCommunication)  as BaseViewHolder<AdapterDataItem>
            viewType == ItemFiltersContainerViewHolder.viewType -> return ItemFiltersContainerViewHolder.newInstance(parent!!, screenCommunication)  as BaseViewHolder<AdapterDataItem>
            viewType == EmptyStateItemViewHolder.viewType -> {
                // The empty state uses the first EMPTY_LABEL field and the first NEWABLE_BUTTON
                // field; either may be null if the view type has none.
                val textField = this.viewType.fields.firstOrNull { it.typeName == FormFieldModel.TypeName.EMPTY_LABEL }
                val btnField = this.viewType.fields.firstOrNull { it.typeName == FormFieldModel.TypeName.NEWABLE_BUTTON }
                return EmptyStateItemViewHolder.newInstance(parent!!, screenCommunication, textField, btnField)  as BaseViewHolder<AdapterDataItem>
            }
            else -> {
                // Every view type not matched above ends up here, including
                // StructuredListViewHolder's own type.
                val holder = StructuredListViewHolder.newInstance(parent, screenCommunication, isPartOfNestedFragment)
                holder.setParentSelectorName(this.viewType.selectorName)

                // This step only switches the gallery-in-subline flag on; without the style, the
                // holder keeps its own default.
                if (galleryToSublineStyle != null) holder.setIsGalleryInSubline(true)

                // In dark mode, a dark style's value wins. If only the light style exists,
                // UnreadColorStyle's default dark colour is used instead of the light value. With
                // neither style, the list background dark colour is used. In light mode, only the
                // light style's value is applied; with no style, no unread colour is set.
                if (InstanceManager.isDarkModeEnable()) {
                    if (unreadColorDarkStyle != null) {
                        holder.setUnreadColor(unreadColorDarkStyle.value)
                    } else if (unreadColorStyle != null) {
                        holder.setUnreadColor(UnreadColorStyle.getDefaultDarkColor())
                    } else {
                        holder.setUnreadColor(InstanceManager.listItemBGColorDark)
                    }
                } else
                    unreadColorStyle?.let { holder.setUnreadColor(it.value) }

                return holder as BaseViewHolder<AdapterDataItem>
            }
        }
    }
}

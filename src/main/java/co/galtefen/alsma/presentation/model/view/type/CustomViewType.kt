/*
 * An abstract view type that wraps an existing view type. At construction it assigns the wrapped
 * type's metadata to its own fields, such as ids, names, display flags, filters, fields, margins
 * and paging. The wrapper therefore reports the same settings as realViewType, while subclasses
 * change only the behaviour they override. The assignments run once, so later changes to
 * realViewType's fields are not picked up.
 */
package co.galtefen.alsma.presentation.model.view.type

import co.galtefen.alsma.data.model.view.type.BaseViewType
import co.galtefen.alsma.data.response.base.BaseExploreResponse

abstract class CustomViewType<T : BaseExploreResponse<*>>(val realViewType: BaseViewType<T>) : BaseViewType<T>() {
    init {
        id = realViewType.id
        context = realViewType.context
        default_display_type = realViewType.defaultDisplayType
        default_editable = realViewType.isDefaultEditable
        default_display_type = realViewType.defaultDisplayType
        description = realViewType.description
        editable = realViewType.isEditable
        view_symbolic_name = realViewType.viewSymbolicName
        view_id = realViewType.viewId
        view_name_tr_id = realViewType.viewNameTrId
        selector_id = realViewType.selectorId
        iconic_selector_id = realViewType.iconicSelectorId
        newable_view_id = realViewType.newableViewId
        iconic_selector_name = realViewType.iconicSelectorName
        view_type_sn = realViewType.viewTypeSymbolicName
        selector_name = realViewType.selectorName
        view_name = realViewType.viewName
        name = realViewType.name
        filters = realViewType.filters
        fields = realViewType.fields
        independent_newable = realViewType.isIndependentNewable
        multi_selectable = realViewType.isMultiSelectable
        // The stored flag is the negation of hasPagination(), so a paginated source gives
        // without_pagination = false.
        without_pagination = !realViewType.hasPagination()
        // Copies the value of realNeedAuth() rather than a plain property.
        need_auth = realViewType.realNeedAuth()
        mappable = realViewType.isMappable
        listable = realViewType.isListable
        mosaicable = realViewType.isMosaicable
        search_auth = realViewType.isSearchAuth
        editor_view_id = realViewType.editorViewId
        mosaic_views_columns = realViewType.mosaicViewsColumns
        // Missing margins default to 4f, so a null innerMargin or topMargin becomes 4f.
        inner_margin = realViewType.innerMargin ?: 4f
        top_margin = realViewType.topMargin ?: 4f
        display_type = realViewType.displayType
        search_display_type = realViewType.searchDisplayType
        scrollable = realViewType.isScrollable
        slogan = realViewType.slogan
        styles = realViewType.styles
        items_per_page = realViewType.itemsPerPage
    }
}

/*
 * Builds the fixed table from view type keys to the BaseViewType subclasses that render them,
 * filling a HashMap once in the constructor. ViewTypeFactoryImpl takes the table through
 * provideMap and resolves keys against it, so a key added here becomes resolvable there, and a key
 * missing here makes getViewType throw. provideMap hands out the held map itself rather than a
 * copy, so any change made through the returned reference is seen by every holder of it.
 */
package co.galtefen.alsma.core;

import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.presentation.model.view.type.BottomMenuViewType;
import co.galtefen.alsma.presentation.model.view.type.ChatViewType;
import co.galtefen.alsma.presentation.model.view.type.ConversationListViewType;
import co.galtefen.alsma.presentation.model.view.type.DialogViewViewType;
import co.galtefen.alsma.presentation.model.view.type.DiscussionBoardViewType;
import co.galtefen.alsma.presentation.model.view.type.FormViewViewType;
import co.galtefen.alsma.presentation.model.view.type.GroupViewType;
import co.galtefen.alsma.presentation.model.view.type.IconicSelectionViewType;
import co.galtefen.alsma.presentation.model.view.type.ImageViewType;
import co.galtefen.alsma.presentation.model.view.type.ImagesListViewType;
import co.galtefen.alsma.presentation.model.view.type.ListBrandsViewType;
import co.galtefen.alsma.presentation.model.view.type.ListViewType;
import co.galtefen.alsma.presentation.model.view.type.MapViewType;
import co.galtefen.alsma.presentation.model.view.type.MediaListViewType;
import co.galtefen.alsma.presentation.model.view.type.MeridianMapViewType;
import co.galtefen.alsma.presentation.model.view.type.MultiLevelAgendaViewType;
import co.galtefen.alsma.presentation.model.view.type.ScheduleViewType;
import co.galtefen.alsma.presentation.model.view.type.StructuredListViewType;
import co.galtefen.alsma.presentation.model.view.type.StructuredTreeViewType;
import co.galtefen.alsma.presentation.model.view.type.SubMenuViewType;
import co.galtefen.alsma.presentation.model.view.type.TopMenuViewType;
import co.galtefen.alsma.presentation.model.view.type.TreeViewType;
import co.galtefen.alsma.presentation.model.view.type.TwoLevelsAgendaVsFiltersViewType;
import co.galtefen.alsma.presentation.model.view.type.WebViewViewType;
import co.galtefen.alsma.presentation.model.view.type.ecommerce.ShoppingCartViewType;
import co.galtefen.alsma.presentation.model.view.type.table.CalendarViewType;
import co.galtefen.alsma.presentation.model.view.type.table.StructuredTableViewType;

import java.util.HashMap;
import java.util.Map;

class ViewTypesMapProvider
{
    /**
     * Keys are matched exactly and case-sensitively by HashMap lookup, so each spelling here,
     * including multy_levels_agenda_style_ws_filters, must match the incoming type string
     * character for character.
     */
    private Map<String, Class<? extends BaseViewType<?>>> mViewTypesMap;

    ViewTypesMapProvider()
    {
        mViewTypesMap = new HashMap<>();

        // A put with a key already present would replace the earlier class, so each key must
        // appear once; several keys may still share one class.
        mViewTypesMap.put("tree", TreeViewType.class);
        mViewTypesMap.put("bottom_menu", BottomMenuViewType.class);
        mViewTypesMap.put("chat", ChatViewType.class);
        mViewTypesMap.put("schedule", ScheduleViewType.class);
        mViewTypesMap.put("top_menu", TopMenuViewType.class);
        mViewTypesMap.put("two_levels_agenda_style_ws_filters", TwoLevelsAgendaVsFiltersViewType.class);
        mViewTypesMap.put("list_brands", ListBrandsViewType.class);
        mViewTypesMap.put("structured_list", StructuredListViewType.class);
        // content is an alias that resolves to the same StructuredListViewType as structured_list.
        mViewTypesMap.put("content", StructuredListViewType.class);
        mViewTypesMap.put("discussion_board", DiscussionBoardViewType.class);
        mViewTypesMap.put("form_view", FormViewViewType.class);
        mViewTypesMap.put("list", ListViewType.class);
        mViewTypesMap.put("dialog_view", DialogViewViewType.class);
        mViewTypesMap.put("map", MapViewType.class);
        mViewTypesMap.put("image", ImageViewType.class);
        mViewTypesMap.put("sub_menu", SubMenuViewType.class);
        mViewTypesMap.put("iconic_selection_view", IconicSelectionViewType.class);
        mViewTypesMap.put("web_view", WebViewViewType.class);
        mViewTypesMap.put("multy_levels_agenda_style_ws_filters", MultiLevelAgendaViewType.class);
        mViewTypesMap.put("media_list", MediaListViewType.class);
        mViewTypesMap.put("image_list", ImagesListViewType.class);
        mViewTypesMap.put("meridian_map", MeridianMapViewType.class);
        mViewTypesMap.put("structured_tree", StructuredTreeViewType.class);
        mViewTypesMap.put("structured_table", StructuredTableViewType.class);
        // shopping_cart, order_details and order_group_details all resolve to
        // ShoppingCartViewType, so these three keys share one view type class.
        mViewTypesMap.put("shopping_cart", ShoppingCartViewType.class);
        mViewTypesMap.put("order_details", ShoppingCartViewType.class);
        mViewTypesMap.put("order_group_details", ShoppingCartViewType.class);
        mViewTypesMap.put("group_view", GroupViewType.class);
        mViewTypesMap.put("conversation_list", ConversationListViewType.class);
        mViewTypesMap.put("calendar_view", CalendarViewType.class);
    }

    /**
     * Calling this twice returns the same map instance, so two factories built from one provider
     * share one table.
     */
    Map<String, Class<? extends BaseViewType<?>>> provideMap()
    {
        return mViewTypesMap;
    }
}

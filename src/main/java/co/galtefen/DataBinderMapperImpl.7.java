package co.galtefen;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import co.galtefen.databinding.ItemSheetContentShipmentStatusBindingImpl;
import co.galtefen.databinding.ItemSheetFeesBindingImpl;
import co.galtefen.databinding.ItemSheetSelectMoveToShippingBindingImpl;
import co.galtefen.databinding.ItemSideMenuBindingImpl;
import co.galtefen.databinding.ItemSideMenuTitleBindingImpl;
import co.galtefen.databinding.ItemSmallLoadingViewHolderBindingImpl;
import co.galtefen.databinding.ItemSpeakerBindingImpl;
import co.galtefen.databinding.ItemStatisticFilterBindingImpl;
import co.galtefen.databinding.ItemStructuredListBindingImpl;
import co.galtefen.databinding.ItemStructuredTreeViewHolderBindingImpl;
import co.galtefen.databinding.ItemSubcomponentBindingImpl;
import co.galtefen.databinding.ItemSubproductBrickBindingImpl;
import co.galtefen.databinding.ItemTableContainerBindingImpl;
import co.galtefen.databinding.ItemTimeScaleFilterItemLayoutBindingImpl;
import co.galtefen.databinding.ItemTimeScaleFilterLayoutBindingImpl;
import co.galtefen.databinding.ItemToolbarMenuOverflowBindingImpl;
import co.galtefen.databinding.ItemTopFilterBarBindingImpl;
import co.galtefen.databinding.ItemTopFilterItemBindingImpl;
import co.galtefen.databinding.ItemTopFilterOverflowTextOnlyBindingImpl;
import co.galtefen.databinding.ItemTopMenuBindingImpl;
import co.galtefen.databinding.ItemTwoLevelsAgendaChildBindingImpl;
import co.galtefen.databinding.ItemWizardCardBindingImpl;
import co.galtefen.databinding.LayoutActivityButtonFormViewBindingImpl;
import co.galtefen.databinding.LayoutBottomMenuLayoutManagerBindingImpl;
import co.galtefen.databinding.LayoutDialogCancelButtonBindingImpl;
import co.galtefen.databinding.LayoutEmptyMessageLayoutMessageBindingImpl;
import co.galtefen.databinding.LayoutFileFormViewBindingImpl;
import co.galtefen.databinding.LayoutFiltersLayoutManagerBindingImpl;
import co.galtefen.databinding.LayoutFormToolabrViewBindingImpl;
import co.galtefen.databinding.LayoutImageToolbarViewBindingImpl;
import co.galtefen.databinding.LayoutListLayoutManagerBindingImpl;
import co.galtefen.databinding.LayoutMapLayoutManagerBindingImpl;
import co.galtefen.databinding.LayoutMeridianMapLayoutManagerBindingImpl;
import co.galtefen.databinding.LayoutNoEventsBindingImpl;
import co.galtefen.databinding.LayoutNoEventsSmallBindingImpl;
import co.galtefen.databinding.LayoutQrCodeButtonFormViewBindingImpl;
import co.galtefen.databinding.LayoutRolloutFormViewBindingImpl;
import co.galtefen.databinding.LayoutSearchViewLayoutManagerBindingImpl;
import co.galtefen.databinding.LayoutStatisticFiltersLayoutManagerBindingImpl;
import co.galtefen.databinding.LayoutStatusBarBindingImpl;
import co.galtefen.databinding.LayoutTextToolbarViewBindingImpl;
import co.galtefen.databinding.LayoutTitleToolbarViewBindingImpl;
import co.galtefen.databinding.LayoutToolbarLanguageViewBindingImpl;
import co.galtefen.databinding.LayoutToolbarLayoutManagerBindingImpl;
import co.galtefen.databinding.LayoutTopMenuLayoutManagerBindingImpl;
import co.galtefen.databinding.LayoutWebViewManagerBindingImpl;
import co.galtefen.databinding.LayoutZoomableLayoutManagerBindingImpl;
import co.galtefen.databinding.LocationFormViewBindingImpl;
import co.galtefen.databinding.MixedTypeItemBindingImpl;
import co.galtefen.databinding.MonthFragmentLayoutBindingImpl;

/**
 * Resolves a layout id plus the root view's tag to the one binding class for that layout. Each id
 * stays paired with exactly one tag string and one binding type. If a layout moves to another id
 * without its tag check moving too, every lookup for that layout throws.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps internal layout ids 201 to 250 to their generated bindings after checking the root tag.
  private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Each case owns one id, and Java rejects duplicate case labels, so an id here can never
    // resolve to two layouts. The ids run from 201 to 250 with no gaps, one layout per id.
    switch(internalId) {
      // Within every case the tag check comes before construction. A binding object is only
      // created once the view is confirmed to come from the named layout.
      case  201: {
        // The literal is the receiver of equals, so a null tag or a non-String tag simply fails
        // the match and reaches the throw below instead of raising a NullPointerException.
        if ("layout/item_sheet_content_shipment_status_0".equals(tag)) {
          return new ItemSheetContentShipmentStatusBindingImpl(component, view);
        }
        // A known id with a non-matching tag means the view did not come from this layout. The
        // lookup throws here rather than building a binding over a view hierarchy of a different
        // shape. A null tag shows up in the message as "Received: null".
        throw new IllegalArgumentException("The tag for item_sheet_content_shipment_status is invalid. Received: " + tag);
      }
      case  202: {
        if ("layout/item_sheet_fees_0".equals(tag)) {
          return new ItemSheetFeesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sheet_fees is invalid. Received: " + tag);
      }
      case  203: {
        if ("layout/item_sheet_select_move_to_shipping_0".equals(tag)) {
          return new ItemSheetSelectMoveToShippingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sheet_select_move_to_shipping is invalid. Received: " + tag);
      }
      case  204: {
        if ("layout/item_side_menu_0".equals(tag)) {
          return new ItemSideMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_side_menu is invalid. Received: " + tag);
      }
      case  205: {
        if ("layout/item_side_menu_title_0".equals(tag)) {
          return new ItemSideMenuTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_side_menu_title is invalid. Received: " + tag);
      }
      case  206: {
        if ("layout/item_small_loading_view_holder_0".equals(tag)) {
          return new ItemSmallLoadingViewHolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_small_loading_view_holder is invalid. Received: " + tag);
      }
      case  207: {
        if ("layout/item_speaker_0".equals(tag)) {
          return new ItemSpeakerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_speaker is invalid. Received: " + tag);
      }
      case  208: {
        if ("layout/item_statistic_filter_0".equals(tag)) {
          return new ItemStatisticFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_statistic_filter is invalid. Received: " + tag);
      }
      case  209: {
        if ("layout/item_structured_list_0".equals(tag)) {
          return new ItemStructuredListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_structured_list is invalid. Received: " + tag);
      }
      case  210: {
        if ("layout/item_structured_tree_view_holder_0".equals(tag)) {
          return new ItemStructuredTreeViewHolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_structured_tree_view_holder is invalid. Received: " + tag);
      }
      case  211: {
        if ("layout/item_subcomponent_0".equals(tag)) {
          return new ItemSubcomponentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_subcomponent is invalid. Received: " + tag);
      }
      case  212: {
        if ("layout/item_subproduct_brick_0".equals(tag)) {
          return new ItemSubproductBrickBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_subproduct_brick is invalid. Received: " + tag);
      }
      case  213: {
        if ("layout/item_table_container_0".equals(tag)) {
          return new ItemTableContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_table_container is invalid. Received: " + tag);
      }
      case  214: {
        if ("layout/item_time_scale_filter_item_layout_0".equals(tag)) {
          return new ItemTimeScaleFilterItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_time_scale_filter_item_layout is invalid. Received: " + tag);
      }
      case  215: {
        if ("layout/item_time_scale_filter_layout_0".equals(tag)) {
          return new ItemTimeScaleFilterLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_time_scale_filter_layout is invalid. Received: " + tag);
      }
      case  216: {
        if ("layout/item_toolbar_menu_overflow_0".equals(tag)) {
          return new ItemToolbarMenuOverflowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_toolbar_menu_overflow is invalid. Received: " + tag);
      }
      case  217: {
        if ("layout/item_top_filter_bar_0".equals(tag)) {
          return new ItemTopFilterBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_top_filter_bar is invalid. Received: " + tag);
      }
      case  218: {
        if ("layout/item_top_filter_item_0".equals(tag)) {
          return new ItemTopFilterItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_top_filter_item is invalid. Received: " + tag);
      }
      case  219: {
        if ("layout/item_top_filter_overflow_text_only_0".equals(tag)) {
          return new ItemTopFilterOverflowTextOnlyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_top_filter_overflow_text_only is invalid. Received: " + tag);
      }
      case  220: {
        if ("layout/item_top_menu_0".equals(tag)) {
          return new ItemTopMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_top_menu is invalid. Received: " + tag);
      }
      case  221: {
        if ("layout/item_two_levels_agenda_child_0".equals(tag)) {
          return new ItemTwoLevelsAgendaChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_two_levels_agenda_child is invalid. Received: " + tag);
      }
      case  222: {
        if ("layout/item_wizard_card_0".equals(tag)) {
          return new ItemWizardCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_wizard_card is invalid. Received: " + tag);
      }
      case  223: {
        if ("layout/layout_activity_button_form_view_0".equals(tag)) {
          return new LayoutActivityButtonFormViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_activity_button_form_view is invalid. Received: " + tag);
      }
      case  224: {
        // item_side_menu and item_side_menu_title share a prefix but not a tag. The full string
        // comparison keeps a title row from being bound as a plain side menu item.
        if ("layout/layout_bottom_menu_layout_manager_0".equals(tag)) {
          return new LayoutBottomMenuLayoutManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bottom_menu_layout_manager is invalid. Received: " + tag);
      }
      case  225: {
        if ("layout/layout_dialog_cancel_button_0".equals(tag)) {
          return new LayoutDialogCancelButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_cancel_button is invalid. Received: " + tag);
      }
      case  226: {
        if ("layout/layout_empty_message_layout_message_0".equals(tag)) {
          // The three top-filter layouts under ids 217 to 219 each check their own full tag.
          // Passing a view from one of them under another's id always throws.
          return new LayoutEmptyMessageLayoutMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_empty_message_layout_message is invalid. Received: " + tag);
      }
      case  227: {
        if ("layout/layout_file_form_view_0".equals(tag)) {
          return new LayoutFileFormViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_file_form_view is invalid. Received: " + tag);
      }
      case  228: {
        if ("layout/layout_filters_layout_manager_0".equals(tag)) {
          // The tag and the class name are matched exactly as spelled here, "toolabr" included.
          // Changing the spelling in only one of the layout name, the tag or the class makes this
          // case throw or fail to compile.
          return new LayoutFiltersLayoutManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_filters_layout_manager is invalid. Received: " + tag);
      }
      case  229: {
        // layout_no_events and layout_no_events_small have separate ids and separate tags. A view
        // inflated from the small layout but passed with id 234 is rejected; it is never bound
        // with this binding.
        if ("layout/layout_form_toolabr_view_0".equals(tag)) {
          return new LayoutFormToolabrViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_form_toolabr_view is invalid. Received: " + tag);
      }
      case  230: {
        if ("layout/layout_image_toolbar_view_0".equals(tag)) {
          return new LayoutImageToolbarViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_image_toolbar_view is invalid. Received: " + tag);
      }
      case  231: {
        if ("layout/layout_list_layout_manager_0".equals(tag)) {
          return new LayoutListLayoutManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_layout_manager is invalid. Received: " + tag);
      }
      case  232: {
        if ("layout/layout_map_layout_manager_0".equals(tag)) {
          return new LayoutMapLayoutManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_map_layout_manager is invalid. Received: " + tag);
      }
      case  233: {
        if ("layout/layout_meridian_map_layout_manager_0".equals(tag)) {
          return new LayoutMeridianMapLayoutManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_meridian_map_layout_manager is invalid. Received: " + tag);
      }
      case  234: {
        if ("layout/layout_no_events_0".equals(tag)) {
          return new LayoutNoEventsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_no_events is invalid. Received: " + tag);
      }
      case  235: {
        if ("layout/layout_no_events_small_0".equals(tag)) {
          return new LayoutNoEventsSmallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_no_events_small is invalid. Received: " + tag);
      }
      case  236: {
        if ("layout/layout_qr_code_button_form_view_0".equals(tag)) {
          return new LayoutQrCodeButtonFormViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_qr_code_button_form_view is invalid. Received: " + tag);
      }
      case  237: {
        if ("layout/layout_rollout_form_view_0".equals(tag)) {
          return new LayoutRolloutFormViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_rollout_form_view is invalid. Received: " + tag);
      }
      case  238: {
        if ("layout/layout_search_view_layout_manager_0".equals(tag)) {
          return new LayoutSearchViewLayoutManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_search_view_layout_manager is invalid. Received: " + tag);
      }
      case  239: {
        if ("layout/layout_statistic_filters_layout_manager_0".equals(tag)) {
          return new LayoutStatisticFiltersLayoutManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_statistic_filters_layout_manager is invalid. Received: " + tag);
      }
      case  240: {
        if ("layout/layout_status_bar_0".equals(tag)) {
          return new LayoutStatusBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_status_bar is invalid. Received: " + tag);
      }
      case  241: {
        if ("layout/layout_text_toolbar_view_0".equals(tag)) {
          return new LayoutTextToolbarViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_text_toolbar_view is invalid. Received: " + tag);
      }
      case  242: {
        if ("layout/layout_title_toolbar_view_0".equals(tag)) {
          return new LayoutTitleToolbarViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_title_toolbar_view is invalid. Received: " + tag);
      }
      case  243: {
        if ("layout/layout_toolbar_language_view_0".equals(tag)) {
          return new LayoutToolbarLanguageViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_toolbar_language_view is invalid. Received: " + tag);
      }
      case  244: {
        if ("layout/layout_toolbar_layout_manager_0".equals(tag)) {
          return new LayoutToolbarLayoutManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_toolbar_layout_manager is invalid. Received: " + tag);
      }
      case  245: {
        if ("layout/layout_top_menu_layout_manager_0".equals(tag)) {
          return new LayoutTopMenuLayoutManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_top_menu_layout_manager is invalid. Received: " + tag);
      }
      case  246: {
        if ("layout/layout_web_view_manager_0".equals(tag)) {
          return new LayoutWebViewManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_web_view_manager is invalid. Received: " + tag);
      }
      // layout_zoomable_layout_manager, like the other layout managers here, gets its binding only
      // through this tag check. Keeping the id, tag and class aligned is the whole contract of the
      // case.
      case  247: {
        if ("layout/layout_zoomable_layout_manager_0".equals(tag)) {
          return new LayoutZoomableLayoutManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_zoomable_layout_manager is invalid. Received: " + tag);
      }
      case  248: {
        if ("layout/location_form_view_0".equals(tag)) {
          return new LocationFormViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for location_form_view is invalid. Received: " + tag);
      }
      case  249: {
        if ("layout/mixed_type_item_0".equals(tag)) {
          return new MixedTypeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mixed_type_item is invalid. Received: " + tag);
      }
      case  250: {
        if ("layout/month_fragment_layout_0".equals(tag)) {
          return new MonthFragmentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for month_fragment_layout is invalid. Received: " + tag);
      }
    }
    // Ids outside 201 to 250 fall out of the switch and return null rather than throwing. Callers
    // must read null as "not handled here", unlike a tag mismatch on a known id, which always
    // throws.
    return null;
  }
}

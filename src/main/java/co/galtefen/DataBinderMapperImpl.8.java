package co.galtefen;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import co.galtefen.databinding.OnlyResultFormViewBindingImpl;
import co.galtefen.databinding.OrderItemCouponCodeBindingImpl;
import co.galtefen.databinding.OrderItemShippingGroupBindingImpl;
import co.galtefen.databinding.PhotoEmptyStateBindingImpl;
import co.galtefen.databinding.PickerFilterBindingImpl;
import co.galtefen.databinding.PickerFormViewTextBindingImpl;
import co.galtefen.databinding.RealmatrixDialogSuccessAfterCheckoutBindingImpl;
import co.galtefen.databinding.ScheduleFilterChunkBindingImpl;
import co.galtefen.databinding.ScheduleFilterItemBindingImpl;
import co.galtefen.databinding.ScheduleFilterItemViewHolderBindingImpl;
import co.galtefen.databinding.ScheduleFilterViewHolderBindingImpl;
import co.galtefen.databinding.SearchBarLayoutBindingImpl;
import co.galtefen.databinding.ShareButtonFormViewBindingImpl;
import co.galtefen.databinding.SheetCancelApplyButtonsBindingImpl;
import co.galtefen.databinding.SheetContainerMarketplaceBindingImpl;
import co.galtefen.databinding.SheetContentLinkBindingImpl;
import co.galtefen.databinding.SheetContentPaymentSchemeBindingImpl;
import co.galtefen.databinding.SheetContentShipmentBindingImpl;
import co.galtefen.databinding.SheetEditQuantityBindingImpl;
import co.galtefen.databinding.SheetFilterActionButtonsBindingImpl;
import co.galtefen.databinding.SheetFilterRangeBindingImpl;
import co.galtefen.databinding.SheetFilterTitleBindingImpl;
import co.galtefen.databinding.SheetFiltersBindingImpl;
import co.galtefen.databinding.SheetOptionsBindingImpl;
import co.galtefen.databinding.SheetProductItemFilterBindingImpl;
import co.galtefen.databinding.SheetSelectLayoutBindingImpl;
import co.galtefen.databinding.SideMenuBindingImpl;
import co.galtefen.databinding.StatisticFiltersClearBtnBindingImpl;
import co.galtefen.databinding.StreamSearchBarLayoutBindingImpl;
import co.galtefen.databinding.StreamsTabBindingImpl;
import co.galtefen.databinding.StubFormDateTimeEditModeBindingImpl;
import co.galtefen.databinding.StubFormEditTextBindingImpl;
import co.galtefen.databinding.StubFormEditTextPassBindingImpl;
import co.galtefen.databinding.StubFormLeftLabelBindingImpl;
import co.galtefen.databinding.StubFormTitleBindingImpl;
import co.galtefen.databinding.SystemTypeItemBindingImpl;
import co.galtefen.databinding.TextTypeItemBindingImpl;
import co.galtefen.databinding.UiServiceRouteLayoutBindingImpl;
import co.galtefen.databinding.UiServiceStubLayoutBindingImpl;
import co.galtefen.databinding.UisFragmentBindingImpl;
import co.galtefen.databinding.UisViewCheckboxBindingImpl;
import co.galtefen.databinding.UisViewContainerBindingImpl;
import co.galtefen.databinding.UisViewDateTimeBindingImpl;
import co.galtefen.databinding.UisViewDropdownBindingImpl;
import co.galtefen.databinding.UisViewImageBindingImpl;
import co.galtefen.databinding.UisViewListBindingImpl;
import co.galtefen.databinding.UisViewMenuBindingImpl;
import co.galtefen.databinding.UisViewTextBindingImpl;
import co.galtefen.databinding.ViewMoreListItemBindingImpl;
import co.galtefen.databinding.ViewTypeBottomSheetBindingImpl;

/**
 * Maps numeric layout ids to concrete ViewDataBinding implementations. The method shown covers one
 * contiguous block of ids, 251 to 300, and each id must pair with exactly one tag string and one
 * binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout ids 251 to 300 to their binding implementations after checking the layout tag.
  private final ViewDataBinding internalGetViewDataBinding5(DataBindingComponent component, View view, int internalId, Object tag) {
    // The ids in this block are consecutive, and the layout names they map to run in alphabetical
    // order, from only_result_form_view at 251 to view_type_bottom_sheet at 300. A worked pairing:
    // internalId 277 only accepts the tag "layout/side_menu_0" and returns a SideMenuBindingImpl.
    // Inserting a layout into the middle of the sequence shifts every later id, so the case
    // labels, tag strings and binding classes must move together or views will be rejected.
    switch(internalId) {
        // Each case follows the same rule. The tag must equal "layout/" plus the layout name plus
        // "_0", and only then is the binding built; any other value, null included, throws.
        case 251: {
          // The literal is the receiver of equals, so a null tag does not throw
          // NullPointerException here. It simply fails the match and reaches the
          // IllegalArgumentException below, whose message then reads "Received: null". The match
          // is exact, suffix included: a tag of "layout/only_result_form_view" without "_0" is
          // rejected in the same way.
          if ("layout/only_result_form_view_0".equals(tag)) {
            return new OnlyResultFormViewBindingImpl(component, view);
          }
          // A known id with a mismatched tag is treated as a hard error rather than returning
          // null. This keeps a view from being bound to the wrong binding class. The message names
          // the expected layout and echoes the tag that actually arrived.
          throw new IllegalArgumentException("The tag for only_result_form_view is invalid. Received: " + tag);
        }
        case  252: {
          if ("layout/order_item_coupon_code_0".equals(tag)) {
            return new OrderItemCouponCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_item_coupon_code is invalid. Received: " + tag);
        }
        case  253: {
          if ("layout/order_item_shipping_group_0".equals(tag)) {
            return new OrderItemShippingGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_item_shipping_group is invalid. Received: " + tag);
        }
        case  254: {
          if ("layout/photo_empty_state_0".equals(tag)) {
            return new PhotoEmptyStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for photo_empty_state is invalid. Received: " + tag);
        }
        case  255: {
          if ("layout/picker_filter_0".equals(tag)) {
            return new PickerFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for picker_filter is invalid. Received: " + tag);
        }
        case  256: {
          if ("layout/picker_form_view_text_0".equals(tag)) {
            return new PickerFormViewTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for picker_form_view_text is invalid. Received: " + tag);
        }
        case  257: {
          // The expected tag and the class name share the realmatrix prefix; keep them matched
          // exactly as written when renaming either one.
          if ("layout/realmatrix_dialog_success_after_checkout_0".equals(tag)) {
            return new RealmatrixDialogSuccessAfterCheckoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for realmatrix_dialog_success_after_checkout is invalid. Received: " + tag);
        }
        case  258: {
          if ("layout/schedule_filter_chunk_0".equals(tag)) {
            return new ScheduleFilterChunkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for schedule_filter_chunk is invalid. Received: " + tag);
        }
        case  259: {
          if ("layout/schedule_filter_item_0".equals(tag)) {
            return new ScheduleFilterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for schedule_filter_item is invalid. Received: " + tag);
        }
        case  260: {
          if ("layout/schedule_filter_item_view_holder_0".equals(tag)) {
            return new ScheduleFilterItemViewHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for schedule_filter_item_view_holder is invalid. Received: " + tag);
        }
        case  261: {
          if ("layout/schedule_filter_view_holder_0".equals(tag)) {
            return new ScheduleFilterViewHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for schedule_filter_view_holder is invalid. Received: " + tag);
        }
        case  262: {
          if ("layout/search_bar_layout_0".equals(tag)) {
            // Unlike most cases, this binding is built from an array of root views, so the single
            // view is wrapped in a one-element array. Copying the plain (component, view) form
            // from a neighbouring case would not match how this class is constructed here.
            return new SearchBarLayoutBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for search_bar_layout is invalid. Received: " + tag);
        }
        case  263: {
          if ("layout/share_button_form_view_0".equals(tag)) {
            return new ShareButtonFormViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_button_form_view is invalid. Received: " + tag);
        }
        case  264: {
          if ("layout/sheet_cancel_apply_buttons_0".equals(tag)) {
            return new SheetCancelApplyButtonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sheet_cancel_apply_buttons is invalid. Received: " + tag);
        }
        case  265: {
          if ("layout/sheet_container_marketplace_0".equals(tag)) {
            return new SheetContainerMarketplaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sheet_container_marketplace is invalid. Received: " + tag);
        }
        case  266: {
          if ("layout/sheet_content_link_0".equals(tag)) {
            return new SheetContentLinkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sheet_content_link is invalid. Received: " + tag);
        }
        case  267: {
          if ("layout/sheet_content_payment_scheme_0".equals(tag)) {
            return new SheetContentPaymentSchemeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sheet_content_payment_scheme is invalid. Received: " + tag);
        }
        case  268: {
          if ("layout/sheet_content_shipment_0".equals(tag)) {
            return new SheetContentShipmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sheet_content_shipment is invalid. Received: " + tag);
        }
        case  269: {
          if ("layout/sheet_edit_quantity_0".equals(tag)) {
            return new SheetEditQuantityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sheet_edit_quantity is invalid. Received: " + tag);
        }
        case  270: {
          if ("layout/sheet_filter_action_buttons_0".equals(tag)) {
            return new SheetFilterActionButtonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sheet_filter_action_buttons is invalid. Received: " + tag);
        }
        case  271: {
          if ("layout/sheet_filter_range_0".equals(tag)) {
            return new SheetFilterRangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sheet_filter_range is invalid. Received: " + tag);
        }
        case  272: {
          if ("layout/sheet_filter_title_0".equals(tag)) {
            return new SheetFilterTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sheet_filter_title is invalid. Received: " + tag);
        }
        case  273: {
          if ("layout/sheet_filters_0".equals(tag)) {
            return new SheetFiltersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sheet_filters is invalid. Received: " + tag);
        }
        case  274: {
          if ("layout/sheet_options_0".equals(tag)) {
            return new SheetOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sheet_options is invalid. Received: " + tag);
        }
        case  275: {
          if ("layout/sheet_product_item_filter_0".equals(tag)) {
            return new SheetProductItemFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sheet_product_item_filter is invalid. Received: " + tag);
        }
        case  276: {
          if ("layout/sheet_select_layout_0".equals(tag)) {
            return new SheetSelectLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sheet_select_layout is invalid. Received: " + tag);
        }
        case  277: {
          if ("layout/side_menu_0".equals(tag)) {
            return new SideMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for side_menu is invalid. Received: " + tag);
        }
        case  278: {
          if ("layout/statistic_filters_clear_btn_0".equals(tag)) {
            return new StatisticFiltersClearBtnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for statistic_filters_clear_btn is invalid. Received: " + tag);
        }
        case  279: {
          if ("layout/stream_search_bar_layout_0".equals(tag)) {
            // Same as search_bar_layout: this binding is constructed from an array of root views,
            // so the single view goes in a one-element array. Keep the two array cases in step if
            // either layout changes shape.
            return new StreamSearchBarLayoutBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for stream_search_bar_layout is invalid. Received: " + tag);
        }
        case  280: {
          if ("layout/streams_tab_0".equals(tag)) {
            return new StreamsTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for streams_tab is invalid. Received: " + tag);
        }
        case  281: {
          if ("layout/stub_form_date_time_edit_mode_0".equals(tag)) {
            return new StubFormDateTimeEditModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stub_form_date_time_edit_mode is invalid. Received: " + tag);
        }
        case  282: {
          if ("layout/stub_form_edit_text_0".equals(tag)) {
            return new StubFormEditTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stub_form_edit_text is invalid. Received: " + tag);
        }
        // Ids 281 to 285 are the stub_form_ layouts. Each must receive its own exact tag, because
        // the names overlap as prefixes: stub_form_edit_text_0 and stub_form_edit_text_pass_0 are
        // different tags, and neither is accepted for the other.
        case  283: {
          if ("layout/stub_form_edit_text_pass_0".equals(tag)) {
            return new StubFormEditTextPassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stub_form_edit_text_pass is invalid. Received: " + tag);
        }
        case  284: {
          if ("layout/stub_form_left_label_0".equals(tag)) {
            return new StubFormLeftLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stub_form_left_label is invalid. Received: " + tag);
        }
        case  285: {
          if ("layout/stub_form_title_0".equals(tag)) {
            return new StubFormTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stub_form_title is invalid. Received: " + tag);
        }
        case  286: {
          if ("layout/system_type_item_0".equals(tag)) {
            return new SystemTypeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for system_type_item is invalid. Received: " + tag);
        }
        case  287: {
          if ("layout/text_type_item_0".equals(tag)) {
            return new TextTypeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for text_type_item is invalid. Received: " + tag);
        }
        case  288: {
          if ("layout/ui_service_route_layout_0".equals(tag)) {
            return new UiServiceRouteLayoutBindingImpl(component, view);
          }
          // Ids 290 to 298 are the uis_ layouts. uis_fragment comes first because it sorts before
          // the uis_view_ names; adding another uis_view_ layout would push the ids of the entries
          // after it.
          throw new IllegalArgumentException("The tag for ui_service_route_layout is invalid. Received: " + tag);
        }
        case  289: {
          if ("layout/ui_service_stub_layout_0".equals(tag)) {
            return new UiServiceStubLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ui_service_stub_layout is invalid. Received: " + tag);
        }
        case  290: {
          if ("layout/uis_fragment_0".equals(tag)) {
            return new UisFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uis_fragment is invalid. Received: " + tag);
        }
        case  291: {
          if ("layout/uis_view_checkbox_0".equals(tag)) {
            return new UisViewCheckboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uis_view_checkbox is invalid. Received: " + tag);
        }
        case  292: {
          if ("layout/uis_view_container_0".equals(tag)) {
            return new UisViewContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uis_view_container is invalid. Received: " + tag);
        }
        case  293: {
          if ("layout/uis_view_date_time_0".equals(tag)) {
            return new UisViewDateTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uis_view_date_time is invalid. Received: " + tag);
        }
        case  294: {
          if ("layout/uis_view_dropdown_0".equals(tag)) {
            return new UisViewDropdownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uis_view_dropdown is invalid. Received: " + tag);
        }
        case  295: {
          if ("layout/uis_view_image_0".equals(tag)) {
            return new UisViewImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uis_view_image is invalid. Received: " + tag);
        }
        case  296: {
          if ("layout/uis_view_list_0".equals(tag)) {
            return new UisViewListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uis_view_list is invalid. Received: " + tag);
        }
        case  297: {
          if ("layout/uis_view_menu_0".equals(tag)) {
            return new UisViewMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uis_view_menu is invalid. Received: " + tag);
        }
        case  298: {
          if ("layout/uis_view_text_0".equals(tag)) {
            return new UisViewTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uis_view_text is invalid. Received: " + tag);
        }
        case  299: {
          if ("layout/view_more_list_item_0".equals(tag)) {
            return new ViewMoreListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_more_list_item is invalid. Received: " + tag);
        }
        // Last id in this block. A layout placed after view_type_bottom_sheet would take id 301
        // and would not be handled by this method; it would fall through to the null return.
        case  300: {
          if ("layout/view_type_bottom_sheet_0".equals(tag)) {
            return new ViewTypeBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_type_bottom_sheet is invalid. Received: " + tag);
        }
    }
    // Any internalId outside 251 to 300 falls through to here and yields null instead of an
    // exception. A null result therefore only means the id is not one of this method's cases. An
    // id that is handled here but arrives with the wrong tag never reaches this line, because
    // every case either returns or throws.
    return null;
  }
}

package co.galtefen;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import co.galtefen.databinding.ItemDropdownMenuBindingImpl;
import co.galtefen.databinding.ItemEmbeddedOtherBindingImpl;
import co.galtefen.databinding.ItemEmbeddedSoundcloudBindingImpl;
import co.galtefen.databinding.ItemEmbeddedYoutubeBindingImpl;
import co.galtefen.databinding.ItemEmptyStateBindingImpl;
import co.galtefen.databinding.ItemEndlessDefaultMoreBindingImpl;
import co.galtefen.databinding.ItemEndlessFieldErrorMoreBindingImpl;
import co.galtefen.databinding.ItemFileListBindingImpl;
import co.galtefen.databinding.ItemFilterBindingImpl;
import co.galtefen.databinding.ItemFilterContainerBindingImpl;
import co.galtefen.databinding.ItemFilterDateRangeBindingImpl;
import co.galtefen.databinding.ItemFilterListBindingImpl;
import co.galtefen.databinding.ItemFilterMarketplaceBindingImpl;
import co.galtefen.databinding.ItemFiltersFilterBindingImpl;
import co.galtefen.databinding.ItemFiltersListItemBindingImpl;
import co.galtefen.databinding.ItemFocusedChatAttachmentBindingImpl;
import co.galtefen.databinding.ItemGrandSubtotalsBindingImpl;
import co.galtefen.databinding.ItemGroupContainerBindingImpl;
import co.galtefen.databinding.ItemGroupVideoCallerViewBindingImpl;
import co.galtefen.databinding.ItemHierarchyViewHolderBindingImpl;
import co.galtefen.databinding.ItemIconicSelectionBindingImpl;
import co.galtefen.databinding.ItemImageAdIdeaBindingImpl;
import co.galtefen.databinding.ItemImageVideoBindingImpl;
import co.galtefen.databinding.ItemLargeLoadingViewHolderBindingImpl;
import co.galtefen.databinding.ItemListAgendaCalendarAllBindingImpl;
import co.galtefen.databinding.ItemListAgendaCalendarDayBindingImpl;
import co.galtefen.databinding.ItemListItemBindingImpl;
import co.galtefen.databinding.ItemMediaListBindingImpl;
import co.galtefen.databinding.ItemMediaVideoExoPlayerBindingImpl;
import co.galtefen.databinding.ItemMosaicBannerBindingImpl;
import co.galtefen.databinding.ItemMosaicHorizontalBindingImpl;
import co.galtefen.databinding.ItemMosaicItemBindingImpl;
import co.galtefen.databinding.ItemMosaicLinksItemBindingImpl;
import co.galtefen.databinding.ItemMosaicMenuOverflowItemBindingImpl;
import co.galtefen.databinding.ItemMosaicSimpleItemBindingImpl;
import co.galtefen.databinding.ItemMosaicVerticalBindingImpl;
import co.galtefen.databinding.ItemMultilevelAgendaChildBindingImpl;
import co.galtefen.databinding.ItemOrderBindingImpl;
import co.galtefen.databinding.ItemPageBigComposerAttacmentsBindingImpl;
import co.galtefen.databinding.ItemPageBigComposerBindingImpl;
import co.galtefen.databinding.ItemPageBigComposerSmilesBindingImpl;
import co.galtefen.databinding.ItemPaymentBindingImpl;
import co.galtefen.databinding.ItemPaymentMethodBindingImpl;
import co.galtefen.databinding.ItemPaymentMethodLineBindingImpl;
import co.galtefen.databinding.ItemPlaceOrderButtonBindingImpl;
import co.galtefen.databinding.ItemRadioBrickBindingImpl;
import co.galtefen.databinding.ItemRadioColorSampleBindingImpl;
import co.galtefen.databinding.ItemSelectCountryBindingImpl;
import co.galtefen.databinding.ItemSheetContentRadioOptionBindingImpl;
import co.galtefen.databinding.ItemSheetContentRoadmapBindingImpl;

/**
 * Turns a layout id plus the tag on an inflated root view into the binding class for that layout.
 * The method shown covers one contiguous band of ids. A null result means the id lies outside that
 * band, not that binding failed, so a caller can tell an unknown id apart from a view that does
 * not match its id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for layout ids 151 to 200 after checking the view tag; other ids give null.
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Each case ties one id to exactly one tag string and one binding class, and the three have to
    // change together. If an id is given to another layout but its tag stays the same, every view
    // of that layout reaches the throw instead of being bound. Two cases never share an id, since
    // Java rejects duplicate case labels.
    switch(internalId) {
      case  151: {
        // The literal is the receiver of equals, so a view whose tag is null does not cause a
        // NullPointerException here. It falls through to the IllegalArgumentException instead, and
        // the message then reads "Received: null". The match is exact and case-sensitive, suffix
        // included, so "layout/item_dropdown_menu" without "_0" is rejected too.
        if ("layout/item_dropdown_menu_0".equals(tag)) {
          // A new binding object is built on every call. Nothing in this method caches or reuses a
          // binding for the same view, so calling it twice on one view gives two separate objects.
          return new ItemDropdownMenuBindingImpl(component, view);
        }
        // An id inside this band with the wrong tag is an error rather than a null result. This
        // keeps a view from another layout from being wrapped in a binding class that expects
        // different child views. The tag goes into the message as given, so whatever its toString
        // returns appears there.
        throw new IllegalArgumentException("The tag for item_dropdown_menu is invalid. Received: " + tag);
      }
      case  152: {
        if ("layout/item_embedded_other_0".equals(tag)) {
          return new ItemEmbeddedOtherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_embedded_other is invalid. Received: " + tag);
      }
      case  153: {
        if ("layout/item_embedded_soundcloud_0".equals(tag)) {
          return new ItemEmbeddedSoundcloudBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_embedded_soundcloud is invalid. Received: " + tag);
      }
      case  154: {
        if ("layout/item_embedded_youtube_0".equals(tag)) {
          return new ItemEmbeddedYoutubeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_embedded_youtube is invalid. Received: " + tag);
      }
      case  155: {
        if ("layout/item_empty_state_0".equals(tag)) {
          return new ItemEmptyStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_empty_state is invalid. Received: " + tag);
      }
      case  156: {
        if ("layout/item_endless_default_more_0".equals(tag)) {
          return new ItemEndlessDefaultMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_endless_default_more is invalid. Received: " + tag);
      }
      case  157: {
        if ("layout/item_endless_field_error_more_0".equals(tag)) {
          return new ItemEndlessFieldErrorMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_endless_field_error_more is invalid. Received: " + tag);
      }
      case  158: {
        if ("layout/item_file_list_0".equals(tag)) {
          return new ItemFileListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_file_list is invalid. Received: " + tag);
      }
      case  159: {
        if ("layout/item_filter_0".equals(tag)) {
          return new ItemFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter is invalid. Received: " + tag);
      }
      case  160: {
        if ("layout/item_filter_container_0".equals(tag)) {
          return new ItemFilterContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_container is invalid. Received: " + tag);
      }
      case  161: {
        if ("layout/item_filter_date_range_0".equals(tag)) {
          return new ItemFilterDateRangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_date_range is invalid. Received: " + tag);
      }
      case  162: {
        if ("layout/item_filter_list_0".equals(tag)) {
          return new ItemFilterListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_list is invalid. Received: " + tag);
      }
      case  163: {
        if ("layout/item_filter_marketplace_0".equals(tag)) {
          return new ItemFilterMarketplaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_marketplace is invalid. Received: " + tag);
      }
      case  164: {
        if ("layout/item_filters_filter_0".equals(tag)) {
          return new ItemFiltersFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filters_filter is invalid. Received: " + tag);
      }
      case  165: {
        if ("layout/item_filters_list_item_0".equals(tag)) {
          return new ItemFiltersListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filters_list_item is invalid. Received: " + tag);
      }
      case  166: {
        if ("layout/item_focused_chat_attachment_0".equals(tag)) {
          return new ItemFocusedChatAttachmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_focused_chat_attachment is invalid. Received: " + tag);
      }
      case  167: {
        if ("layout/item_grand_subtotals_0".equals(tag)) {
          return new ItemGrandSubtotalsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_grand_subtotals is invalid. Received: " + tag);
      }
      case  168: {
        if ("layout/item_group_container_0".equals(tag)) {
          return new ItemGroupContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_group_container is invalid. Received: " + tag);
      }
      case  169: {
        if ("layout/item_group_video_caller_view_0".equals(tag)) {
          return new ItemGroupVideoCallerViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_group_video_caller_view is invalid. Received: " + tag);
      }
      case  170: {
        if ("layout/item_hierarchy_view_holder_0".equals(tag)) {
          return new ItemHierarchyViewHolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hierarchy_view_holder is invalid. Received: " + tag);
      }
      case  171: {
        if ("layout/item_iconic_selection_0".equals(tag)) {
          return new ItemIconicSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_iconic_selection is invalid. Received: " + tag);
      }
      case  172: {
        if ("layout/item_image_ad_idea_0".equals(tag)) {
          return new ItemImageAdIdeaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_image_ad_idea is invalid. Received: " + tag);
      }
      case  173: {
        if ("layout/item_image_video_0".equals(tag)) {
          return new ItemImageVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_image_video is invalid. Received: " + tag);
      }
      case  174: {
        if ("layout/item_large_loading_view_holder_0".equals(tag)) {
          return new ItemLargeLoadingViewHolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_large_loading_view_holder is invalid. Received: " + tag);
      }
      case  175: {
        if ("layout/item_list_agenda_calendar_all_0".equals(tag)) {
          return new ItemListAgendaCalendarAllBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_agenda_calendar_all is invalid. Received: " + tag);
      }
      case  176: {
        if ("layout/item_list_agenda_calendar_day_0".equals(tag)) {
          return new ItemListAgendaCalendarDayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_agenda_calendar_day is invalid. Received: " + tag);
      }
      case  177: {
        if ("layout/item_list_item_0".equals(tag)) {
          return new ItemListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_item is invalid. Received: " + tag);
      }
      case  178: {
        if ("layout/item_media_list_0".equals(tag)) {
          return new ItemMediaListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_media_list is invalid. Received: " + tag);
      }
      case  179: {
        if ("layout/item_media_video_exo_player_0".equals(tag)) {
          return new ItemMediaVideoExoPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_media_video_exo_player is invalid. Received: " + tag);
      }
      case  180: {
        if ("layout/item_mosaic_banner_0".equals(tag)) {
          return new ItemMosaicBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mosaic_banner is invalid. Received: " + tag);
      }
      case  181: {
        if ("layout/item_mosaic_horizontal_0".equals(tag)) {
          return new ItemMosaicHorizontalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mosaic_horizontal is invalid. Received: " + tag);
      }
      case  182: {
        if ("layout/item_mosaic_item_0".equals(tag)) {
          return new ItemMosaicItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mosaic_item is invalid. Received: " + tag);
      }
      case  183: {
        if ("layout/item_mosaic_links_item_0".equals(tag)) {
          return new ItemMosaicLinksItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mosaic_links_item is invalid. Received: " + tag);
      }
      case  184: {
        if ("layout/item_mosaic_menu_overflow_item_0".equals(tag)) {
          return new ItemMosaicMenuOverflowItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mosaic_menu_overflow_item is invalid. Received: " + tag);
      }
      case  185: {
        if ("layout/item_mosaic_simple_item_0".equals(tag)) {
          return new ItemMosaicSimpleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mosaic_simple_item is invalid. Received: " + tag);
      }
      case  186: {
        if ("layout/item_mosaic_vertical_0".equals(tag)) {
          return new ItemMosaicVerticalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mosaic_vertical is invalid. Received: " + tag);
      }
      case  187: {
        if ("layout/item_multilevel_agenda_child_0".equals(tag)) {
          return new ItemMultilevelAgendaChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_multilevel_agenda_child is invalid. Received: " + tag);
      }
      case  188: {
        if ("layout/item_order_0".equals(tag)) {
          return new ItemOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_order is invalid. Received: " + tag);
      }
      case  189: {
        if ("layout/item_page_big_composer_0".equals(tag)) {
          return new ItemPageBigComposerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_page_big_composer is invalid. Received: " + tag);
      }
      // The spelling "attacments" is the same in the tag, the binding class and the message. The
      // check compares against this exact text, so changing the spelling in only one place makes
      // every view of this layout hit the exception below.
      case  190: {
        if ("layout/item_page_big_composer_attacments_0".equals(tag)) {
          return new ItemPageBigComposerAttacmentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_page_big_composer_attacments is invalid. Received: " + tag);
      }
      case  191: {
        if ("layout/item_page_big_composer_smiles_0".equals(tag)) {
          return new ItemPageBigComposerSmilesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_page_big_composer_smiles is invalid. Received: " + tag);
      }
      case  192: {
        if ("layout/item_payment_0".equals(tag)) {
          return new ItemPaymentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_payment is invalid. Received: " + tag);
      }
      case  193: {
        if ("layout/item_payment_method_0".equals(tag)) {
          return new ItemPaymentMethodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_payment_method is invalid. Received: " + tag);
      }
      case  194: {
        if ("layout/item_payment_method_line_0".equals(tag)) {
          return new ItemPaymentMethodLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_payment_method_line is invalid. Received: " + tag);
      }
      case  195: {
        if ("layout/item_place_order_button_0".equals(tag)) {
          return new ItemPlaceOrderButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_place_order_button is invalid. Received: " + tag);
      }
      case  196: {
        if ("layout/item_radio_brick_0".equals(tag)) {
          return new ItemRadioBrickBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_radio_brick is invalid. Received: " + tag);
      }
      case  197: {
        if ("layout/item_radio_color_sample_0".equals(tag)) {
          return new ItemRadioColorSampleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_radio_color_sample is invalid. Received: " + tag);
      }
      case  198: {
        if ("layout/item_select_country_0".equals(tag)) {
          return new ItemSelectCountryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_country is invalid. Received: " + tag);
      }
      case  199: {
        if ("layout/item_sheet_content_radio_option_0".equals(tag)) {
          return new ItemSheetContentRadioOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sheet_content_radio_option is invalid. Received: " + tag);
      }
      // Case 200 is the last id here. An id of 201 or more, like one of 150 or less, skips every
      // case and gets null.
      case  200: {
        if ("layout/item_sheet_content_roadmap_0".equals(tag)) {
          return new ItemSheetContentRoadmapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sheet_content_roadmap is invalid. Received: " + tag);
      }
    }
    // This is reached only when no case matched. Every case either returns a new binding or
    // throws, so no case falls through into the next one. The null therefore means "id not in this
    // band", never "tag mismatch".
    return null;
  }

}

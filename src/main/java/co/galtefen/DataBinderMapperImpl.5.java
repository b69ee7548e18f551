package co.galtefen;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import co.galtefen.databinding.GrandTotalBarBindingImpl;
import co.galtefen.databinding.GroupActionButtonBindingImpl;
import co.galtefen.databinding.GroupItemDefaultContainerBindingImpl;
import co.galtefen.databinding.GroupTextFieldBindingImpl;
import co.galtefen.databinding.InnerTopViewHolderBindingImpl;
import co.galtefen.databinding.ItemActionsSheetMultipleSelectBindingImpl;
import co.galtefen.databinding.ItemActionsSheetSingleSelectBindingImpl;
import co.galtefen.databinding.ItemAdHtmlContentBindingImpl;
import co.galtefen.databinding.ItemAdSpaceDiscussionBoardWidgetBindingImpl;
import co.galtefen.databinding.ItemAdStructuredListBindingImpl;
import co.galtefen.databinding.ItemAdStructuredTableBindingImpl;
import co.galtefen.databinding.ItemAddComponentsButtonBindingImpl;
import co.galtefen.databinding.ItemAgendaEventDetailsBindingImpl;
import co.galtefen.databinding.ItemAgendaGoingActionBindingImpl;
import co.galtefen.databinding.ItemAgendaRootBindingImpl;
import co.galtefen.databinding.ItemAgendaScrollingContainerBindingImpl;
import co.galtefen.databinding.ItemAgendaThreadDescriptionBindingImpl;
import co.galtefen.databinding.ItemAgendaThreadTabBindingImpl;
import co.galtefen.databinding.ItemBigComposerColorPickerBindingImpl;
import co.galtefen.databinding.ItemBigComposerEmojiBindingImpl;
import co.galtefen.databinding.ItemBigComposerEmojiGroupTitleBindingImpl;
import co.galtefen.databinding.ItemBigComposerTextStylesBindingImpl;
import co.galtefen.databinding.ItemBottomMenuBindingImpl;
import co.galtefen.databinding.ItemBrandListBindingImpl;
import co.galtefen.databinding.ItemCalendarActionOverflowItemBindingImpl;
import co.galtefen.databinding.ItemCallParticipantBindingImpl;
import co.galtefen.databinding.ItemCarouselBindingImpl;
import co.galtefen.databinding.ItemCarouselDefaultIndicatorBindingImpl;
import co.galtefen.databinding.ItemCarouselDotsIndicatorBindingImpl;
import co.galtefen.databinding.ItemCarouselImageItemBindingImpl;
import co.galtefen.databinding.ItemCarouselTextItemBindingImpl;
import co.galtefen.databinding.ItemChatAttachmentBindingImpl;
import co.galtefen.databinding.ItemChatFilterNetworkAllBindingImpl;
import co.galtefen.databinding.ItemChatFilterNetworkSpecificBindingImpl;
import co.galtefen.databinding.ItemChatMentionBindingImpl;
import co.galtefen.databinding.ItemChatMessageContextMenuBindingImpl;
import co.galtefen.databinding.ItemComponentBindingImpl;
import co.galtefen.databinding.ItemComponentPaymentSchemeBindingImpl;
import co.galtefen.databinding.ItemDataLanguageBindingImpl;
import co.galtefen.databinding.ItemDiagramItemLayoutBindingImpl;
import co.galtefen.databinding.ItemDiscussionBoardFlatFeedChildBindingImpl;
import co.galtefen.databinding.ItemDiscussionBoardFlatFeedChildVideoBindingImpl;
import co.galtefen.databinding.ItemDiscussionBoardFlatFeedRootBindingImpl;
import co.galtefen.databinding.ItemDiscussionBoardFlatFeedRootVideoBindingImpl;
import co.galtefen.databinding.ItemDiscussionBoardFocusedBindingImpl;
import co.galtefen.databinding.ItemDiscussionBoardFocusedRootBindingImpl;
import co.galtefen.databinding.ItemDiscussionBoardStructuredBindingImpl;
import co.galtefen.databinding.ItemDiscussionBoardStructuredRootBindingImpl;
import co.galtefen.databinding.ItemDiscussionBoardStructuredRootVideoBindingImpl;
import co.galtefen.databinding.ItemDiscussionBoardStructuredVideoBindingImpl;

/**
 * Turns an internal layout id and the tag found on an inflated root view into the generated
 * binding class for that layout. Within the range handled here, the id picks the case and the tag
 * confirms it, so a binding is built only when both agree.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps internal layout ids 101 to 150 to their generated binding classes,
   * checking the layout tag of each before creating the binding.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Ids run consecutively from 101 to 150, one case per layout, in layout-name order. The id,
    // the tag literal and the binding class in each case belong together. Changing one without the
    // others makes every view of that layout fail the tag check or get the wrong binding class.
    switch(internalId) {
      // 101 is the lowest id handled here. Lower ids match no case and return null.
      case  101: {
        // The literal is the receiver of equals, so a null or non-String tag just fails the match
        // instead of throwing NullPointerException. The match is exact and case-sensitive,
        // including the "layout/" prefix and the "_0" suffix, so "layout/grand_total_bar" without
        // the suffix is rejected.
        if ("layout/grand_total_bar_0".equals(tag)) {
          // A new binding object is built on every call. Nothing here caches or reuses one for the
          // same view.
          return new GrandTotalBarBindingImpl(component, view);
        }
        // A known id with the wrong tag is treated as a caller error and throws, unlike an unknown
        // id, which returns null. String concatenation renders a null tag as the text "null", so
        // the message reads "Received: null" and building it cannot itself fail.
        throw new IllegalArgumentException("The tag for grand_total_bar is invalid. Received: " + tag);
      }
      case  102: {
        if ("layout/group_action_button_0".equals(tag)) {
          return new GroupActionButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for group_action_button is invalid. Received: " + tag);
      }
      case  103: {
        if ("layout/group_item_default_container_0".equals(tag)) {
          return new GroupItemDefaultContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for group_item_default_container is invalid. Received: " + tag);
      }
      case  104: {
        if ("layout/group_text_field_0".equals(tag)) {
          return new GroupTextFieldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for group_text_field is invalid. Received: " + tag);
      }
      case  105: {
        if ("layout/inner_top_view_holder_0".equals(tag)) {
          return new InnerTopViewHolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for inner_top_view_holder is invalid. Received: " + tag);
      }
      case  106: {
        // The multiple-select and single-select sheet items (106 and 107) are separate layouts
        // with separate tags. A view binds only under the id of the layout it was inflated from.
        if ("layout/item_actions_sheet_multiple_select_0".equals(tag)) {
          return new ItemActionsSheetMultipleSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_actions_sheet_multiple_select is invalid. Received: " + tag);
      }
      case  107: {
        if ("layout/item_actions_sheet_single_select_0".equals(tag)) {
          return new ItemActionsSheetSingleSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_actions_sheet_single_select is invalid. Received: " + tag);
      }
      case  108: {
        if ("layout/item_ad_html_content_0".equals(tag)) {
          return new ItemAdHtmlContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ad_html_content is invalid. Received: " + tag);
      }
      case  109: {
        if ("layout/item_ad_space_discussion_board_widget_0".equals(tag)) {
          return new ItemAdSpaceDiscussionBoardWidgetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ad_space_discussion_board_widget is invalid. Received: " + tag);
      }
      case  110: {
        if ("layout/item_ad_structured_list_0".equals(tag)) {
          return new ItemAdStructuredListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ad_structured_list is invalid. Received: " + tag);
      }
      case  111: {
        if ("layout/item_ad_structured_table_0".equals(tag)) {
          return new ItemAdStructuredTableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ad_structured_table is invalid. Received: " + tag);
      }
      case  112: {
        if ("layout/item_add_components_button_0".equals(tag)) {
          return new ItemAddComponentsButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_add_components_button is invalid. Received: " + tag);
      }
      case  113: {
        if ("layout/item_agenda_event_details_0".equals(tag)) {
          // Each video layout has its own id next to its plain counterpart, here 141 and 142. A
          // view inflated from item_discussion_board_flat_feed_child_video carries its own tag, so
          // passing it with id 141 throws. The reverse pairing also throws.
          return new ItemAgendaEventDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_agenda_event_details is invalid. Received: " + tag);
      }
      case  114: {
        if ("layout/item_agenda_going_action_0".equals(tag)) {
          return new ItemAgendaGoingActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_agenda_going_action is invalid. Received: " + tag);
      }
      case  115: {
        if ("layout/item_agenda_root_0".equals(tag)) {
          return new ItemAgendaRootBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_agenda_root is invalid. Received: " + tag);
      }
      case  116: {
        if ("layout/item_agenda_scrolling_container_0".equals(tag)) {
          return new ItemAgendaScrollingContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_agenda_scrolling_container is invalid. Received: " + tag);
      }
      case  117: {
        if ("layout/item_agenda_thread_description_0".equals(tag)) {
          return new ItemAgendaThreadDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_agenda_thread_description is invalid. Received: " + tag);
      }
      case  118: {
        if ("layout/item_agenda_thread_tab_0".equals(tag)) {
          return new ItemAgendaThreadTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_agenda_thread_tab is invalid. Received: " + tag);
      }
      case  119: {
        if ("layout/item_big_composer_color_picker_0".equals(tag)) {
          return new ItemBigComposerColorPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_big_composer_color_picker is invalid. Received: " + tag);
      }
      case  120: {
        if ("layout/item_big_composer_emoji_0".equals(tag)) {
          return new ItemBigComposerEmojiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_big_composer_emoji is invalid. Received: " + tag);
      }
      case  121: {
        if ("layout/item_big_composer_emoji_group_title_0".equals(tag)) {
          return new ItemBigComposerEmojiGroupTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_big_composer_emoji_group_title is invalid. Received: " + tag);
      }
      case  122: {
        if ("layout/item_big_composer_text_styles_0".equals(tag)) {
          return new ItemBigComposerTextStylesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_big_composer_text_styles is invalid. Received: " + tag);
      }
      case  123: {
        if ("layout/item_bottom_menu_0".equals(tag)) {
          return new ItemBottomMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bottom_menu is invalid. Received: " + tag);
      }
      case  124: {
        if ("layout/item_brand_list_0".equals(tag)) {
          return new ItemBrandListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_brand_list is invalid. Received: " + tag);
      }
      case  125: {
        if ("layout/item_calendar_action_overflow_item_0".equals(tag)) {
          return new ItemCalendarActionOverflowItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_calendar_action_overflow_item is invalid. Received: " + tag);
      }
      case  126: {
        if ("layout/item_call_participant_0".equals(tag)) {
          return new ItemCallParticipantBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_call_participant is invalid. Received: " + tag);
      }
      case  127: {
        if ("layout/item_carousel_0".equals(tag)) {
          return new ItemCarouselBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_carousel is invalid. Received: " + tag);
      }
      case  128: {
        if ("layout/item_carousel_default_indicator_0".equals(tag)) {
          return new ItemCarouselDefaultIndicatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_carousel_default_indicator is invalid. Received: " + tag);
      }
      case  129: {
        if ("layout/item_carousel_dots_indicator_0".equals(tag)) {
          return new ItemCarouselDotsIndicatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_carousel_dots_indicator is invalid. Received: " + tag);
      }
      case  130: {
        if ("layout/item_carousel_image_item_0".equals(tag)) {
          return new ItemCarouselImageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_carousel_image_item is invalid. Received: " + tag);
      }
      case  131: {
        if ("layout/item_carousel_text_item_0".equals(tag)) {
          return new ItemCarouselTextItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_carousel_text_item is invalid. Received: " + tag);
      }
      case  132: {
        if ("layout/item_chat_attachment_0".equals(tag)) {
          return new ItemChatAttachmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_attachment is invalid. Received: " + tag);
      }
      case  133: {
        if ("layout/item_chat_filter_network_all_0".equals(tag)) {
          return new ItemChatFilterNetworkAllBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_filter_network_all is invalid. Received: " + tag);
      }
      case  134: {
        if ("layout/item_chat_filter_network_specific_0".equals(tag)) {
          return new ItemChatFilterNetworkSpecificBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_filter_network_specific is invalid. Received: " + tag);
      }
      case  135: {
        if ("layout/item_chat_mention_0".equals(tag)) {
          return new ItemChatMentionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_mention is invalid. Received: " + tag);
      }
      case  136: {
        if ("layout/item_chat_message_context_menu_0".equals(tag)) {
          return new ItemChatMessageContextMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_message_context_menu is invalid. Received: " + tag);
      }
      case  137: {
        if ("layout/item_component_0".equals(tag)) {
          return new ItemComponentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_component is invalid. Received: " + tag);
      }
      case  138: {
        // Matching uses the whole string, not a prefix. "layout/item_component_0" (id 137) does
        // not satisfy this case even though the layout names share a beginning, and this tag does
        // not satisfy case 137.
        if ("layout/item_component_payment_scheme_0".equals(tag)) {
          return new ItemComponentPaymentSchemeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_component_payment_scheme is invalid. Received: " + tag);
      }
      case  139: {
        if ("layout/item_data_language_0".equals(tag)) {
          return new ItemDataLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_data_language is invalid. Received: " + tag);
      }
      case  140: {
        if ("layout/item_diagram_item_layout_0".equals(tag)) {
          return new ItemDiagramItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_diagram_item_layout is invalid. Received: " + tag);
      }
      case  141: {
        if ("layout/item_discussion_board_flat_feed_child_0".equals(tag)) {
          return new ItemDiscussionBoardFlatFeedChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_discussion_board_flat_feed_child is invalid. Received: " + tag);
      }
      case  142: {
        if ("layout/item_discussion_board_flat_feed_child_video_0".equals(tag)) {
          return new ItemDiscussionBoardFlatFeedChildVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_discussion_board_flat_feed_child_video is invalid. Received: " + tag);
      }
      case  143: {
        if ("layout/item_discussion_board_flat_feed_root_0".equals(tag)) {
          return new ItemDiscussionBoardFlatFeedRootBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_discussion_board_flat_feed_root is invalid. Received: " + tag);
      }
      case  144: {
        if ("layout/item_discussion_board_flat_feed_root_video_0".equals(tag)) {
          return new ItemDiscussionBoardFlatFeedRootVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_discussion_board_flat_feed_root_video is invalid. Received: " + tag);
      }
      case  145: {
        if ("layout/item_discussion_board_focused_0".equals(tag)) {
          return new ItemDiscussionBoardFocusedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_discussion_board_focused is invalid. Received: " + tag);
      }
      case  146: {
        if ("layout/item_discussion_board_focused_root_0".equals(tag)) {
          return new ItemDiscussionBoardFocusedRootBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_discussion_board_focused_root is invalid. Received: " + tag);
      }
      case  147: {
        if ("layout/item_discussion_board_structured_0".equals(tag)) {
          return new ItemDiscussionBoardStructuredBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_discussion_board_structured is invalid. Received: " + tag);
      }
      case  148: {
        if ("layout/item_discussion_board_structured_root_0".equals(tag)) {
          return new ItemDiscussionBoardStructuredRootBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_discussion_board_structured_root is invalid. Received: " + tag);
      }
      case  149: {
        if ("layout/item_discussion_board_structured_root_video_0".equals(tag)) {
          return new ItemDiscussionBoardStructuredRootVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_discussion_board_structured_root_video is invalid. Received: " + tag);
      }
      // 150 is the highest id handled here. Higher ids match no case and return null.
      case  150: {
        if ("layout/item_discussion_board_structured_video_0".equals(tag)) {
          return new ItemDiscussionBoardStructuredVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_discussion_board_structured_video is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 101 to 150, since every case above either returns or throws.
    // Null here means this method has no mapping for the id, not that a tag was wrong, so callers
    // must check for null before using the result.
    return null;
  }
}

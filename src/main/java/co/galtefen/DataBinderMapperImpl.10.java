package co.galtefen;

import androidx.databinding.DataBinderMapper;
import java.util.HashMap;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Holder class for the lookup table. A static nested class is initialized separately from its
   * enclosing class, on the first access to one of its static members. So the 328 puts below, and
   * the R.layout reads they make, run only when sKeys is first read, not when DataBinderMapperImpl
   * is loaded. The JVM runs that initialization once, under its class-init lock. Any thread that
   * reads sKeys therefore sees the table fully populated.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The 328 passed here equals the number of put calls below. HashMap rounds the capacity up to
     * a power of two, giving a 512-slot table. With the default 0.75 load factor, its resize
     * threshold is 512 * 0.75 = 384. All 328 entries fit under that, so filling the map never
     * rehashes. With the default capacity of 16, the same puts would resize five times (16, 32,
     * 64, 128, 256, then 512). The reference is final but the HashMap is mutable and
     * unsynchronized. Any put after class initialization would need its own coordination with
     * concurrent readers.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(328);

    static {
      // Each key is "layout/" plus the layout resource name plus "_0", mapped to that resource's
      // R.layout id. For example, "layout/chat_layout_0" maps to R.layout.chat_layout. Keys are
      // compared with String.equals, so a lookup must match exactly, including case, the prefix
      // and the "_0" suffix. Anything else finds no entry, and HashMap.get returns null for it.
      // Unboxing that null into an int would throw NullPointerException, so a missing key has to
      // be checked before use. The key text must also follow the resource file name exactly as
      // spelled, because the value side is tied to that same name through R.layout.
      sKeys.put("layout/action_sheet_multiple_select_0", R.layout.action_sheet_multiple_select);
      sKeys.put("layout/action_sheet_save_cancel_view_type_0", R.layout.action_sheet_save_cancel_view_type);
      sKeys.put("layout/action_sheet_single_select_0", R.layout.action_sheet_single_select);
      sKeys.put("layout/activity_forgot_password_0", R.layout.activity_forgot_password);
      sKeys.put("layout/activity_media_0", R.layout.activity_media);
      // activity_new_qr_scanner and activity_qr_scanner (two lines down) are separate resources
      // with separate keys. Both entries are kept, and neither replaces the other.
      sKeys.put("layout/activity_new_qr_scanner_0", R.layout.activity_new_qr_scanner);
      sKeys.put("layout/activity_pseudo_live_video_0", R.layout.activity_pseudo_live_video);
      sKeys.put("layout/activity_qr_scanner_0", R.layout.activity_qr_scanner);
      sKeys.put("layout/autocomplete_list_item_0", R.layout.autocomplete_list_item);
      sKeys.put("layout/autocomplete_list_item_button_0", R.layout.autocomplete_list_item_button);
      sKeys.put("layout/bottom_sheet_select_action_photo_0", R.layout.bottom_sheet_select_action_photo);
      sKeys.put("layout/bottom_sheet_select_country_0", R.layout.bottom_sheet_select_country);
      sKeys.put("layout/calendar_filter_view_0", R.layout.calendar_filter_view);
      // call_fragment_new here and fragment_call further down are distinct layout names, so each
      // has its own entry and its own id.
      sKeys.put("layout/call_fragment_new_0", R.layout.call_fragment_new);
      sKeys.put("layout/chat_activity_button_view_0", R.layout.chat_activity_button_view);
      sKeys.put("layout/chat_block_contacts_0", R.layout.chat_block_contacts);
      sKeys.put("layout/chat_bottom_lift_view_0", R.layout.chat_bottom_lift_view);
      sKeys.put("layout/chat_groups_layout_0", R.layout.chat_groups_layout);
      sKeys.put("layout/chat_groups_new_requests_layout_0", R.layout.chat_groups_new_requests_layout);
      sKeys.put("layout/chat_layout_0", R.layout.chat_layout);
      sKeys.put("layout/chat_toolbar_0", R.layout.chat_toolbar);
      sKeys.put("layout/chat_toolbar_title_view_layout_0", R.layout.chat_toolbar_title_view_layout);
      sKeys.put("layout/chat_top_lift_view_0", R.layout.chat_top_lift_view);
      sKeys.put("layout/chat_user_new_request_layout_0", R.layout.chat_user_new_request_layout);
      sKeys.put("layout/countdown_view_layout_manager_0", R.layout.countdown_view_layout_manager);
      sKeys.put("layout/date_selector_layout_0", R.layout.date_selector_layout);
      sKeys.put("layout/day_agenda_fragment_layout_standalone_0", R.layout.day_agenda_fragment_layout_standalone);
      sKeys.put("layout/dialog_add_to_cart_success_0", R.layout.dialog_add_to_cart_success);
      sKeys.put("layout/dialog_autocomplete_filters_0", R.layout.dialog_autocomplete_filters);
      sKeys.put("layout/dialog_chat_lift_tutorial_0", R.layout.dialog_chat_lift_tutorial);
      sKeys.put("layout/dialog_chat_mention_0", R.layout.dialog_chat_mention);
      sKeys.put("layout/dialog_checkout_0", R.layout.dialog_checkout);
      sKeys.put("layout/dialog_color_picker_0", R.layout.dialog_color_picker);
      sKeys.put("layout/dialog_delete_message_alert_0", R.layout.dialog_delete_message_alert);
      sKeys.put("layout/dialog_fragment_meridian_push_0", R.layout.dialog_fragment_meridian_push);
      sKeys.put("layout/dialog_oauth_web_0", R.layout.dialog_oauth_web);
      // The key and the R.layout field must use the same spelling. If the resource file is
      // renamed, both sides of this line change together, or the lookup for the old key silently
      // stops matching.
      sKeys.put("layout/dialog_real_matrix_addd_to_cart_success_0", R.layout.dialog_real_matrix_addd_to_cart_success);
      sKeys.put("layout/dialog_realmatrix_message_0", R.layout.dialog_realmatrix_message);
      sKeys.put("layout/dialog_select_calendar_activity_0", R.layout.dialog_select_calendar_activity);
      sKeys.put("layout/dialog_select_data_language_0", R.layout.dialog_select_data_language);
      sKeys.put("layout/dialog_toolbar_overflow_0", R.layout.dialog_toolbar_overflow);
      sKeys.put("layout/dlg_income_call_0", R.layout.dlg_income_call);
      sKeys.put("layout/entity_filter_view_0", R.layout.entity_filter_view);
      sKeys.put("layout/filter_action_sheet_0", R.layout.filter_action_sheet);
      sKeys.put("layout/filter_entity_view_checkbox_0", R.layout.filter_entity_view_checkbox);
      sKeys.put("layout/filter_stub_view_holder_0", R.layout.filter_stub_view_holder);
      sKeys.put("layout/filters_group_space_0", R.layout.filters_group_space);
      sKeys.put("layout/form_group_item_0", R.layout.form_group_item);
      sKeys.put("layout/form_item_group_item_0", R.layout.form_item_group_item);
      sKeys.put("layout/form_view_button_0", R.layout.form_view_button);
      sKeys.put("layout/form_view_calendar_activity_button_0", R.layout.form_view_calendar_activity_button);
      sKeys.put("layout/form_view_chat_activity_0", R.layout.form_view_chat_activity);
      sKeys.put("layout/form_view_color_sample_0", R.layout.form_view_color_sample);
      sKeys.put("layout/form_view_count_picker_0", R.layout.form_view_count_picker);
      sKeys.put("layout/form_view_date_time_title_0", R.layout.form_view_date_time_title);
      sKeys.put("layout/form_view_drawing_0", R.layout.form_view_drawing);
      sKeys.put("layout/form_view_edit_date_0", R.layout.form_view_edit_date);
      sKeys.put("layout/form_view_html_content_0", R.layout.form_view_html_content);
      sKeys.put("layout/form_view_list_item_0", R.layout.form_view_list_item);
      sKeys.put("layout/form_view_list_item_editable_0", R.layout.form_view_list_item_editable);
      sKeys.put("layout/form_view_list_type_0", R.layout.form_view_list_type);
      sKeys.put("layout/form_view_person_header_0", R.layout.form_view_person_header);
      sKeys.put("layout/form_view_phone_0", R.layout.form_view_phone);
      sKeys.put("layout/form_view_radio_control_0", R.layout.form_view_radio_control);
      sKeys.put("layout/form_view_rating_edit_0", R.layout.form_view_rating_edit);
      sKeys.put("layout/form_view_ratings_display_0", R.layout.form_view_ratings_display);
      sKeys.put("layout/form_view_separate_entry_0", R.layout.form_view_separate_entry);
      sKeys.put("layout/form_view_static_text_0", R.layout.form_view_static_text);
      sKeys.put("layout/form_view_text_0", R.layout.form_view_text);
      sKeys.put("layout/form_view_timeframe_0", R.layout.form_view_timeframe);
      sKeys.put("layout/form_view_title_date_0", R.layout.form_view_title_date);
      sKeys.put("layout/form_view_toggle_0", R.layout.form_view_toggle);
      sKeys.put("layout/fragment_activation_code_0", R.layout.fragment_activation_code);
      sKeys.put("layout/fragment_big_composer_0", R.layout.fragment_big_composer);
      sKeys.put("layout/fragment_big_composer_search_emoji_0", R.layout.fragment_big_composer_search_emoji);
      // fragment_call and its four audio/video, group/private variants below are five separate
      // keys. A lookup for one of them never falls back to another.
      sKeys.put("layout/fragment_call_0", R.layout.fragment_call);
      sKeys.put("layout/fragment_call_audio_group_0", R.layout.fragment_call_audio_group);
      sKeys.put("layout/fragment_call_audio_private_0", R.layout.fragment_call_audio_private);
      sKeys.put("layout/fragment_call_video_group_0", R.layout.fragment_call_video_group);
      sKeys.put("layout/fragment_call_video_private_0", R.layout.fragment_call_video_private);
      sKeys.put("layout/fragment_confirm_sign_up_0", R.layout.fragment_confirm_sign_up);
      sKeys.put("layout/fragment_container_chat_0", R.layout.fragment_container_chat);
      sKeys.put("layout/fragment_create_password_0", R.layout.fragment_create_password);
      sKeys.put("layout/fragment_form_view_0", R.layout.fragment_form_view);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_meridian_map_container_0", R.layout.fragment_meridian_map_container);
      sKeys.put("layout/fragment_offline_holder_0", R.layout.fragment_offline_holder);
      sKeys.put("layout/fragment_password_0", R.layout.fragment_password);
      sKeys.put("layout/fragment_shopping_cart_0", R.layout.fragment_shopping_cart);
      sKeys.put("layout/fragment_signup_0", R.layout.fragment_signup);
      sKeys.put("layout/fragment_signup_confirmation_timeout_0", R.layout.fragment_signup_confirmation_timeout);
      sKeys.put("layout/fragment_table_form_0", R.layout.fragment_table_form);
      sKeys.put("layout/fragment_terms_and_conds_0", R.layout.fragment_terms_and_conds);
      sKeys.put("layout/fragment_terms_close_0", R.layout.fragment_terms_close);
      sKeys.put("layout/fragment_terms_open_0", R.layout.fragment_terms_open);
      sKeys.put("layout/fragment_terms_open_pass_0", R.layout.fragment_terms_open_pass);
      sKeys.put("layout/fragment_top_menu_0", R.layout.fragment_top_menu);
      sKeys.put("layout/fragment_wallet_0", R.layout.fragment_wallet);
      sKeys.put("layout/fragment_years_0", R.layout.fragment_years);
      sKeys.put("layout/from_range_filter_view_0", R.layout.from_range_filter_view);
      sKeys.put("layout/grand_total_bar_0", R.layout.grand_total_bar);
      sKeys.put("layout/group_action_button_0", R.layout.group_action_button);
      sKeys.put("layout/group_item_default_container_0", R.layout.group_item_default_container);
      sKeys.put("layout/group_text_field_0", R.layout.group_text_field);
      sKeys.put("layout/inner_top_view_holder_0", R.layout.inner_top_view_holder);
      sKeys.put("layout/item_actions_sheet_multiple_select_0", R.layout.item_actions_sheet_multiple_select);
      sKeys.put("layout/item_actions_sheet_single_select_0", R.layout.item_actions_sheet_single_select);
      sKeys.put("layout/item_ad_html_content_0", R.layout.item_ad_html_content);
      sKeys.put("layout/item_ad_space_discussion_board_widget_0", R.layout.item_ad_space_discussion_board_widget);
      sKeys.put("layout/item_ad_structured_list_0", R.layout.item_ad_structured_list);
      sKeys.put("layout/item_ad_structured_table_0", R.layout.item_ad_structured_table);
      sKeys.put("layout/item_add_components_button_0", R.layout.item_add_components_button);
      sKeys.put("layout/item_agenda_event_details_0", R.layout.item_agenda_event_details);
      sKeys.put("layout/item_agenda_going_action_0", R.layout.item_agenda_going_action);
      sKeys.put("layout/item_agenda_root_0", R.layout.item_agenda_root);
      sKeys.put("layout/item_agenda_scrolling_container_0", R.layout.item_agenda_scrolling_container);
      sKeys.put("layout/item_agenda_thread_description_0", R.layout.item_agenda_thread_description);
      sKeys.put("layout/item_agenda_thread_tab_0", R.layout.item_agenda_thread_tab);
      sKeys.put("layout/item_big_composer_color_picker_0", R.layout.item_big_composer_color_picker);
      sKeys.put("layout/item_big_composer_emoji_0", R.layout.item_big_composer_emoji);
      sKeys.put("layout/item_big_composer_emoji_group_title_0", R.layout.item_big_composer_emoji_group_title);
      sKeys.put("layout/item_big_composer_text_styles_0", R.layout.item_big_composer_text_styles);
      sKeys.put("layout/item_bottom_menu_0", R.layout.item_bottom_menu);
      sKeys.put("layout/item_brand_list_0", R.layout.item_brand_list);
      sKeys.put("layout/item_calendar_action_overflow_item_0", R.layout.item_calendar_action_overflow_item);
      sKeys.put("layout/item_call_participant_0", R.layout.item_call_participant);
      sKeys.put("layout/item_carousel_0", R.layout.item_carousel);
      sKeys.put("layout/item_carousel_default_indicator_0", R.layout.item_carousel_default_indicator);
      sKeys.put("layout/item_carousel_dots_indicator_0", R.layout.item_carousel_dots_indicator);
      sKeys.put("layout/item_carousel_image_item_0", R.layout.item_carousel_image_item);
      sKeys.put("layout/item_carousel_text_item_0", R.layout.item_carousel_text_item);
      sKeys.put("layout/item_chat_attachment_0", R.layout.item_chat_attachment);
      sKeys.put("layout/item_chat_filter_network_all_0", R.layout.item_chat_filter_network_all);
      sKeys.put("layout/item_chat_filter_network_specific_0", R.layout.item_chat_filter_network_specific);
      sKeys.put("layout/item_chat_mention_0", R.layout.item_chat_mention);
      sKeys.put("layout/item_chat_message_context_menu_0", R.layout.item_chat_message_context_menu);
      sKeys.put("layout/item_component_0", R.layout.item_component);
      sKeys.put("layout/item_component_payment_scheme_0", R.layout.item_component_payment_scheme);
      sKeys.put("layout/item_data_language_0", R.layout.item_data_language);
      sKeys.put("layout/item_diagram_item_layout_0", R.layout.item_diagram_item_layout);
      sKeys.put("layout/item_discussion_board_flat_feed_child_0", R.layout.item_discussion_board_flat_feed_child);
      // Each "_video" layout here is its own key beside the non-video layout of the same base
      // name. Lookups do not strip or add the suffix.
      sKeys.put("layout/item_discussion_board_flat_feed_child_video_0", R.layout.item_discussion_board_flat_feed_child_video);
      sKeys.put("layout/item_discussion_board_flat_feed_root_0", R.layout.item_discussion_board_flat_feed_root);
      sKeys.put("layout/item_discussion_board_flat_feed_root_video_0", R.layout.item_discussion_board_flat_feed_root_video);
      sKeys.put("layout/item_discussion_board_focused_0", R.layout.item_discussion_board_focused);
      sKeys.put("layout/item_discussion_board_focused_root_0", R.layout.item_discussion_board_focused_root);
      sKeys.put("layout/item_discussion_board_structured_0", R.layout.item_discussion_board_structured);
      sKeys.put("layout/item_discussion_board_structured_root_0", R.layout.item_discussion_board_structured_root);
      sKeys.put("layout/item_discussion_board_structured_root_video_0", R.layout.item_discussion_board_structured_root_video);
      sKeys.put("layout/item_discussion_board_structured_video_0", R.layout.item_discussion_board_structured_video);
      sKeys.put("layout/item_dropdown_menu_0", R.layout.item_dropdown_menu);
      sKeys.put("layout/item_embedded_other_0", R.layout.item_embedded_other);
      sKeys.put("layout/item_embedded_soundcloud_0", R.layout.item_embedded_soundcloud);
      sKeys.put("layout/item_embedded_youtube_0", R.layout.item_embedded_youtube);
      sKeys.put("layout/item_empty_state_0", R.layout.item_empty_state);
      sKeys.put("layout/item_endless_default_more_0", R.layout.item_endless_default_more);
      sKeys.put("layout/item_endless_field_error_more_0", R.layout.item_endless_field_error_more);
      sKeys.put("layout/item_file_list_0", R.layout.item_file_list);
      sKeys.put("layout/item_filter_0", R.layout.item_filter);
      sKeys.put("layout/item_filter_container_0", R.layout.item_filter_container);
      sKeys.put("layout/item_filter_date_range_0", R.layout.item_filter_date_range);
      sKeys.put("layout/item_filter_list_0", R.layout.item_filter_list);
      sKeys.put("layout/item_filter_marketplace_0", R.layout.item_filter_marketplace);
      sKeys.put("layout/item_filters_filter_0", R.layout.item_filters_filter);
      sKeys.put("layout/item_filters_list_item_0", R.layout.item_filters_list_item);
      sKeys.put("layout/item_focused_chat_attachment_0", R.layout.item_focused_chat_attachment);
      sKeys.put("layout/item_grand_subtotals_0", R.layout.item_grand_subtotals);
      sKeys.put("layout/item_group_container_0", R.layout.item_group_container);
      sKeys.put("layout/item_group_video_caller_view_0", R.layout.item_group_video_caller_view);
      sKeys.put("layout/item_hierarchy_view_holder_0", R.layout.item_hierarchy_view_holder);
      sKeys.put("layout/item_iconic_selection_0", R.layout.item_iconic_selection);
      sKeys.put("layout/item_image_ad_idea_0", R.layout.item_image_ad_idea);
      sKeys.put("layout/item_image_video_0", R.layout.item_image_video);
      sKeys.put("layout/item_large_loading_view_holder_0", R.layout.item_large_loading_view_holder);
      sKeys.put("layout/item_list_agenda_calendar_all_0", R.layout.item_list_agenda_calendar_all);
      sKeys.put("layout/item_list_agenda_calendar_day_0", R.layout.item_list_agenda_calendar_day);
      sKeys.put("layout/item_list_item_0", R.layout.item_list_item);
      sKeys.put("layout/item_media_list_0", R.layout.item_media_list);
      sKeys.put("layout/item_media_video_exo_player_0", R.layout.item_media_video_exo_player);
      sKeys.put("layout/item_mosaic_banner_0", R.layout.item_mosaic_banner);
      sKeys.put("layout/item_mosaic_horizontal_0", R.layout.item_mosaic_horizontal);
      sKeys.put("layout/item_mosaic_item_0", R.layout.item_mosaic_item);
      sKeys.put("layout/item_mosaic_links_item_0", R.layout.item_mosaic_links_item);
      sKeys.put("layout/item_mosaic_menu_overflow_item_0", R.layout.item_mosaic_menu_overflow_item);
      sKeys.put("layout/item_mosaic_simple_item_0", R.layout.item_mosaic_simple_item);
      sKeys.put("layout/item_mosaic_vertical_0", R.layout.item_mosaic_vertical);
      sKeys.put("layout/item_multilevel_agenda_child_0", R.layout.item_multilevel_agenda_child);
      sKeys.put("layout/item_order_0", R.layout.item_order);
      sKeys.put("layout/item_page_big_composer_0", R.layout.item_page_big_composer);
      sKeys.put("layout/item_page_big_composer_attacments_0", R.layout.item_page_big_composer_attacments);
      sKeys.put("layout/item_page_big_composer_smiles_0", R.layout.item_page_big_composer_smiles);
      sKeys.put("layout/item_payment_0", R.layout.item_payment);
      sKeys.put("layout/item_payment_method_0", R.layout.item_payment_method);
      sKeys.put("layout/item_payment_method_line_0", R.layout.item_payment_method_line);
      sKeys.put("layout/item_place_order_button_0", R.layout.item_place_order_button);
      sKeys.put("layout/item_radio_brick_0", R.layout.item_radio_brick);
      sKeys.put("layout/item_radio_color_sample_0", R.layout.item_radio_color_sample);
      sKeys.put("layout/item_select_country_0", R.layout.item_select_country);
      sKeys.put("layout/item_sheet_content_radio_option_0", R.layout.item_sheet_content_radio_option);
      sKeys.put("layout/item_sheet_content_roadmap_0", R.layout.item_sheet_content_roadmap);
      sKeys.put("layout/item_sheet_content_shipment_status_0", R.layout.item_sheet_content_shipment_status);
      sKeys.put("layout/item_sheet_fees_0", R.layout.item_sheet_fees);
      sKeys.put("layout/item_sheet_select_move_to_shipping_0", R.layout.item_sheet_select_move_to_shipping);
      sKeys.put("layout/item_side_menu_0", R.layout.item_side_menu);
      sKeys.put("layout/item_side_menu_title_0", R.layout.item_side_menu_title);
      sKeys.put("layout/item_small_loading_view_holder_0", R.layout.item_small_loading_view_holder);
      sKeys.put("layout/item_speaker_0", R.layout.item_speaker);
      sKeys.put("layout/item_statistic_filter_0", R.layout.item_statistic_filter);
      sKeys.put("layout/item_structured_list_0", R.layout.item_structured_list);
      sKeys.put("layout/item_structured_tree_view_holder_0", R.layout.item_structured_tree_view_holder);
      sKeys.put("layout/item_subcomponent_0", R.layout.item_subcomponent);
      sKeys.put("layout/item_subproduct_brick_0", R.layout.item_subproduct_brick);
      sKeys.put("layout/item_table_container_0", R.layout.item_table_container);
      sKeys.put("layout/item_time_scale_filter_item_layout_0", R.layout.item_time_scale_filter_item_layout);
      sKeys.put("layout/item_time_scale_filter_layout_0", R.layout.item_time_scale_filter_layout);
      sKeys.put("layout/item_toolbar_menu_overflow_0", R.layout.item_toolbar_menu_overflow);
      sKeys.put("layout/item_top_filter_bar_0", R.layout.item_top_filter_bar);
      sKeys.put("layout/item_top_filter_item_0", R.layout.item_top_filter_item);
      sKeys.put("layout/item_top_filter_overflow_text_only_0", R.layout.item_top_filter_overflow_text_only);
      sKeys.put("layout/item_top_menu_0", R.layout.item_top_menu);
      sKeys.put("layout/item_two_levels_agenda_child_0", R.layout.item_two_levels_agenda_child);
      sKeys.put("layout/item_wizard_card_0", R.layout.item_wizard_card);
      sKeys.put("layout/layout_activity_button_form_view_0", R.layout.layout_activity_button_form_view);
      sKeys.put("layout/layout_bottom_menu_layout_manager_0", R.layout.layout_bottom_menu_layout_manager);
      sKeys.put("layout/layout_dialog_cancel_button_0", R.layout.layout_dialog_cancel_button);
      sKeys.put("layout/layout_empty_message_layout_message_0", R.layout.layout_empty_message_layout_message);
      sKeys.put("layout/layout_file_form_view_0", R.layout.layout_file_form_view);
      sKeys.put("layout/layout_filters_layout_manager_0", R.layout.layout_filters_layout_manager);
      // The key text matches the resource name character for character. A lookup string spelled
      // any other way does not find this entry.
      sKeys.put("layout/layout_form_toolabr_view_0", R.layout.layout_form_toolabr_view);
      sKeys.put("layout/layout_image_toolbar_view_0", R.layout.layout_image_toolbar_view);
      sKeys.put("layout/layout_list_layout_manager_0", R.layout.layout_list_layout_manager);
      sKeys.put("layout/layout_map_layout_manager_0", R.layout.layout_map_layout_manager);
      sKeys.put("layout/layout_meridian_map_layout_manager_0", R.layout.layout_meridian_map_layout_manager);
      // layout_no_events and layout_no_events_small differ only by a suffix, but they are
      // unrelated keys as far as the map is concerned.
      sKeys.put("layout/layout_no_events_0", R.layout.layout_no_events);
      sKeys.put("layout/layout_no_events_small_0", R.layout.layout_no_events_small);
      sKeys.put("layout/layout_qr_code_button_form_view_0", R.layout.layout_qr_code_button_form_view);
      sKeys.put("layout/layout_rollout_form_view_0", R.layout.layout_rollout_form_view);
      sKeys.put("layout/layout_search_view_layout_manager_0", R.layout.layout_search_view_layout_manager);
      sKeys.put("layout/layout_statistic_filters_layout_manager_0", R.layout.layout_statistic_filters_layout_manager);
      sKeys.put("layout/layout_status_bar_0", R.layout.layout_status_bar);
      sKeys.put("layout/layout_text_toolbar_view_0", R.layout.layout_text_toolbar_view);
      sKeys.put("layout/layout_title_toolbar_view_0", R.layout.layout_title_toolbar_view);
      sKeys.put("layout/layout_toolbar_language_view_0", R.layout.layout_toolbar_language_view);
      sKeys.put("layout/layout_toolbar_layout_manager_0", R.layout.layout_toolbar_layout_manager);
      sKeys.put("layout/layout_top_menu_layout_manager_0", R.layout.layout_top_menu_layout_manager);
      sKeys.put("layout/layout_web_view_manager_0", R.layout.layout_web_view_manager);
      sKeys.put("layout/layout_zoomable_layout_manager_0", R.layout.layout_zoomable_layout_manager);
      sKeys.put("layout/location_form_view_0", R.layout.location_form_view);
      sKeys.put("layout/mixed_type_item_0", R.layout.mixed_type_item);
      sKeys.put("layout/month_fragment_layout_0", R.layout.month_fragment_layout);
      sKeys.put("layout/only_result_form_view_0", R.layout.only_result_form_view);
      sKeys.put("layout/order_item_coupon_code_0", R.layout.order_item_coupon_code);
      sKeys.put("layout/order_item_shipping_group_0", R.layout.order_item_shipping_group);
      sKeys.put("layout/photo_empty_state_0", R.layout.photo_empty_state);
      sKeys.put("layout/picker_filter_0", R.layout.picker_filter);
      sKeys.put("layout/picker_form_view_text_0", R.layout.picker_form_view_text);
      sKeys.put("layout/realmatrix_dialog_success_after_checkout_0", R.layout.realmatrix_dialog_success_after_checkout);
      sKeys.put("layout/schedule_filter_chunk_0", R.layout.schedule_filter_chunk);
      sKeys.put("layout/schedule_filter_item_0", R.layout.schedule_filter_item);
      sKeys.put("layout/schedule_filter_item_view_holder_0", R.layout.schedule_filter_item_view_holder);
      sKeys.put("layout/schedule_filter_view_holder_0", R.layout.schedule_filter_view_holder);
      sKeys.put("layout/search_bar_layout_0", R.layout.search_bar_layout);
      sKeys.put("layout/share_button_form_view_0", R.layout.share_button_form_view);
      sKeys.put("layout/sheet_cancel_apply_buttons_0", R.layout.sheet_cancel_apply_buttons);
      sKeys.put("layout/sheet_container_marketplace_0", R.layout.sheet_container_marketplace);
      sKeys.put("layout/sheet_content_link_0", R.layout.sheet_content_link);
      sKeys.put("layout/sheet_content_payment_scheme_0", R.layout.sheet_content_payment_scheme);
      sKeys.put("layout/sheet_content_shipment_0", R.layout.sheet_content_shipment);
      sKeys.put("layout/sheet_edit_quantity_0", R.layout.sheet_edit_quantity);
      sKeys.put("layout/sheet_filter_action_buttons_0", R.layout.sheet_filter_action_buttons);
      sKeys.put("layout/sheet_filter_range_0", R.layout.sheet_filter_range);
      sKeys.put("layout/sheet_filter_title_0", R.layout.sheet_filter_title);
      sKeys.put("layout/sheet_filters_0", R.layout.sheet_filters);
      sKeys.put("layout/sheet_options_0", R.layout.sheet_options);
      sKeys.put("layout/sheet_product_item_filter_0", R.layout.sheet_product_item_filter);
      sKeys.put("layout/sheet_select_layout_0", R.layout.sheet_select_layout);
      // side_menu is a whole key distinct from item_side_menu and item_side_menu_title above.
      // Matching is on the complete string, never by prefix.
      sKeys.put("layout/side_menu_0", R.layout.side_menu);
      sKeys.put("layout/statistic_filters_clear_btn_0", R.layout.statistic_filters_clear_btn);
      sKeys.put("layout/stream_search_bar_layout_0", R.layout.stream_search_bar_layout);
      sKeys.put("layout/streams_tab_0", R.layout.streams_tab);
      sKeys.put("layout/stub_form_date_time_edit_mode_0", R.layout.stub_form_date_time_edit_mode);
      sKeys.put("layout/stub_form_edit_text_0", R.layout.stub_form_edit_text);
      sKeys.put("layout/stub_form_edit_text_pass_0", R.layout.stub_form_edit_text_pass);
      sKeys.put("layout/stub_form_left_label_0", R.layout.stub_form_left_label);
      sKeys.put("layout/stub_form_title_0", R.layout.stub_form_title);
      sKeys.put("layout/system_type_item_0", R.layout.system_type_item);
      sKeys.put("layout/text_type_item_0", R.layout.text_type_item);
      sKeys.put("layout/ui_service_route_layout_0", R.layout.ui_service_route_layout);
      sKeys.put("layout/ui_service_stub_layout_0", R.layout.ui_service_stub_layout);
      sKeys.put("layout/uis_fragment_0", R.layout.uis_fragment);
      sKeys.put("layout/uis_view_checkbox_0", R.layout.uis_view_checkbox);
      sKeys.put("layout/uis_view_container_0", R.layout.uis_view_container);
      sKeys.put("layout/uis_view_date_time_0", R.layout.uis_view_date_time);
      sKeys.put("layout/uis_view_dropdown_0", R.layout.uis_view_dropdown);
      sKeys.put("layout/uis_view_image_0", R.layout.uis_view_image);
      sKeys.put("layout/uis_view_list_0", R.layout.uis_view_list);
      sKeys.put("layout/uis_view_menu_0", R.layout.uis_view_menu);
      sKeys.put("layout/uis_view_text_0", R.layout.uis_view_text);
      sKeys.put("layout/view_more_list_item_0", R.layout.view_more_list_item);
      sKeys.put("layout/view_type_bottom_sheet_0", R.layout.view_type_bottom_sheet);
      // As with every entry, the key is derived from the resource name as written. Correcting the
      // spelling on one side only would break the pairing.
      sKeys.put("layout/view_type_container_bottom_sheer_0", R.layout.view_type_container_bottom_sheer);
      sKeys.put("layout/week_days_layout_0", R.layout.week_days_layout);
      sKeys.put("layout/wizard_address_search_view_holder_0", R.layout.wizard_address_search_view_holder);
      sKeys.put("layout/wizard_card_collapsed_0", R.layout.wizard_card_collapsed);
      sKeys.put("layout/wizard_card_expanded_0", R.layout.wizard_card_expanded);
      sKeys.put("layout/wizard_cards_carousel_0", R.layout.wizard_cards_carousel);
      sKeys.put("layout/wizard_confirm_location_overlay_0", R.layout.wizard_confirm_location_overlay);
      sKeys.put("layout/wizard_confirm_location_toolbar_0", R.layout.wizard_confirm_location_toolbar);
      sKeys.put("layout/wizard_edit_search_field_0", R.layout.wizard_edit_search_field);
      sKeys.put("layout/wizard_field_activity_button_0", R.layout.wizard_field_activity_button);
      sKeys.put("layout/wizard_field_gallery_0", R.layout.wizard_field_gallery);
      // wizard_field_pice_range and wizard_price_range (a few lines down) are two different
      // resources and two different keys.
      sKeys.put("layout/wizard_field_pice_range_0", R.layout.wizard_field_pice_range);
      sKeys.put("layout/wizard_form_fragment_0", R.layout.wizard_form_fragment);
      sKeys.put("layout/wizard_h_reel_control_item_0", R.layout.wizard_h_reel_control_item);
      sKeys.put("layout/wizard_h_reel_input_controls_0", R.layout.wizard_h_reel_input_controls);
      sKeys.put("layout/wizard_numbers_counter_widget_0", R.layout.wizard_numbers_counter_widget);
      sKeys.put("layout/wizard_price_range_0", R.layout.wizard_price_range);
      sKeys.put("layout/wizard_radio_input_controls_0", R.layout.wizard_radio_input_controls);
      sKeys.put("layout/wizard_radio_input_element_0", R.layout.wizard_radio_input_element);
      sKeys.put("layout/wizard_search_address_text_view_0", R.layout.wizard_search_address_text_view);
      sKeys.put("layout/wizard_step_carousel_navigation_wrapper_0", R.layout.wizard_step_carousel_navigation_wrapper);
      sKeys.put("layout/wizard_step_choose_location_0", R.layout.wizard_step_choose_location);
      sKeys.put("layout/wizard_step_get_started_0", R.layout.wizard_step_get_started);
      sKeys.put("layout/wizard_step_navigation_bottom_0", R.layout.wizard_step_navigation_bottom);
      sKeys.put("layout/wizard_step_toolbar_0", R.layout.wizard_step_toolbar);
      sKeys.put("layout/wizard_step_toolbar_wrapper_0", R.layout.wizard_step_toolbar_wrapper);
      sKeys.put("layout/wizard_steps_navigation_bar_0", R.layout.wizard_steps_navigation_bar);
      // This is the last of 328 entries. The lines run in alphabetical order of key, which only
      // aids reading, because HashMap ignores insertion order. Adding entries keeps working past
      // 328, but beyond 384 the table doubles to 1024 during initialization. The constructor
      // argument above should be kept equal to the entry count. A second put with an existing key
      // silently replaces the earlier value instead of failing, so each key must appear only once.
      sKeys.put("layout/wizard_view_fragment_0", R.layout.wizard_view_fragment);
    }
  }
}

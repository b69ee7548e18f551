package co.galtefen;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.databinding.ActionSheetMultipleSelectBindingImpl;
import co.galtefen.databinding.ActionSheetSaveCancelViewTypeBindingImpl;
import co.galtefen.databinding.ActionSheetSingleSelectBindingImpl;
import co.galtefen.databinding.ActivityForgotPasswordBindingImpl;
import co.galtefen.databinding.ActivityMediaBindingImpl;
import co.galtefen.databinding.ActivityNewQrScannerBindingImpl;
import co.galtefen.databinding.ActivityPseudoLiveVideoBindingImpl;
import co.galtefen.databinding.ActivityQrScannerBindingImpl;
import co.galtefen.databinding.AutocompleteListItemBindingImpl;
import co.galtefen.databinding.AutocompleteListItemButtonBindingImpl;
import co.galtefen.databinding.BottomSheetSelectActionPhotoBindingImpl;
import co.galtefen.databinding.BottomSheetSelectCountryBindingImpl;
import co.galtefen.databinding.CalendarFilterViewBindingImpl;
import co.galtefen.databinding.CallFragmentNewBindingImpl;
import co.galtefen.databinding.ChatActivityButtonViewBindingImpl;
import co.galtefen.databinding.ChatBlockContactsBindingImpl;
import co.galtefen.databinding.ChatBottomLiftViewBindingImpl;
import co.galtefen.databinding.ChatGroupsLayoutBindingImpl;
import co.galtefen.databinding.ChatGroupsNewRequestsLayoutBindingImpl;
import co.galtefen.databinding.ChatLayoutBindingImpl;
import co.galtefen.databinding.ChatToolbarBindingImpl;
import co.galtefen.databinding.ChatToolbarTitleViewLayoutBindingImpl;
import co.galtefen.databinding.ChatTopLiftViewBindingImpl;
import co.galtefen.databinding.ChatUserNewRequestLayoutBindingImpl;
import co.galtefen.databinding.CountdownViewLayoutManagerBindingImpl;
import co.galtefen.databinding.DateSelectorLayoutBindingImpl;
import co.galtefen.databinding.DayAgendaFragmentLayoutStandaloneBindingImpl;
import co.galtefen.databinding.DialogAddToCartSuccessBindingImpl;
import co.galtefen.databinding.DialogAutocompleteFiltersBindingImpl;
import co.galtefen.databinding.DialogChatLiftTutorialBindingImpl;
import co.galtefen.databinding.DialogChatMentionBindingImpl;
import co.galtefen.databinding.DialogCheckoutBindingImpl;
import co.galtefen.databinding.DialogColorPickerBindingImpl;
import co.galtefen.databinding.DialogDeleteMessageAlertBindingImpl;
import co.galtefen.databinding.DialogFragmentMeridianPushBindingImpl;
import co.galtefen.databinding.DialogOauthWebBindingImpl;
import co.galtefen.databinding.DialogRealMatrixAdddToCartSuccessBindingImpl;
import co.galtefen.databinding.DialogRealmatrixMessageBindingImpl;
import co.galtefen.databinding.DialogSelectCalendarActivityBindingImpl;
import co.galtefen.databinding.DialogSelectDataLanguageBindingImpl;
import co.galtefen.databinding.DialogToolbarOverflowBindingImpl;
import co.galtefen.databinding.DlgIncomeCallBindingImpl;
import co.galtefen.databinding.EntityFilterViewBindingImpl;
import co.galtefen.databinding.FilterActionSheetBindingImpl;
import co.galtefen.databinding.FilterEntityViewCheckboxBindingImpl;
import co.galtefen.databinding.FilterStubViewHolderBindingImpl;
import co.galtefen.databinding.FiltersGroupSpaceBindingImpl;
import co.galtefen.databinding.FormGroupItemBindingImpl;
import co.galtefen.databinding.FormItemGroupItemBindingImpl;
import co.galtefen.databinding.FormViewButtonBindingImpl;

/**
 * Maps a layout id plus the tag found on the root view to the generated binding class for that
 * layout. Each case either returns a new binding or throws, so no case falls through into the
 * next.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Picks the generated view binding for a layout identifier and checks the tag supplied with the view.
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int internalId, Object tag) {
    // Case numbers follow the layout names in plain character order, with '_' before letters:
    // "dialog_real_matrix_..." comes before "dialog_realmatrix_...", and "filter_stub_..." before
    // "filters_...". Adding a layout in the middle of that order moves every later number by one.
    // The ids passed in as internalId must be kept in step, or a view is checked against the wrong
    // layout's tag and throws.
    switch(internalId) {
      // Each case checks the tag against "layout/<name>_0" for its own layout name only. The
      // trailing "_0" is part of the required value. A tag without it, or with another suffix, is
      // rejected.
      case 1: {
        // The literal is the receiver of equals, so a null tag does not throw NullPointerException
        // here. It fails the match and reaches the IllegalArgumentException below, with "Received:
        // null" in the message. The same holds in every case.
        if ("layout/action_sheet_multiple_select_0".equals(tag)) {
          // The component and view are handed to the binding constructor unchanged. This method
          // adds no checks on them beyond the tag comparison.
          return new ActionSheetMultipleSelectBindingImpl(component, view);
        }
        // A known id with any other tag is treated as an error, not skipped. A view inflated from
        // a different layout therefore fails loudly here instead of being bound by the wrong
        // binding class.
        throw new IllegalArgumentException("The tag for action_sheet_multiple_select is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/action_sheet_save_cancel_view_type_0".equals(tag)) {
          return new ActionSheetSaveCancelViewTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for action_sheet_save_cancel_view_type is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/action_sheet_single_select_0".equals(tag)) {
          return new ActionSheetSingleSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for action_sheet_single_select is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_forgot_password_0".equals(tag)) {
          return new ActivityForgotPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_media_0".equals(tag)) {
          return new ActivityMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_media is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_new_qr_scanner_0".equals(tag)) {
          return new ActivityNewQrScannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_qr_scanner is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_pseudo_live_video_0".equals(tag)) {
          return new ActivityPseudoLiveVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pseudo_live_video is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_qr_scanner_0".equals(tag)) {
          return new ActivityQrScannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qr_scanner is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/autocomplete_list_item_0".equals(tag)) {
          return new AutocompleteListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for autocomplete_list_item is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/autocomplete_list_item_button_0".equals(tag)) {
          return new AutocompleteListItemButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for autocomplete_list_item_button is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/bottom_sheet_select_action_photo_0".equals(tag)) {
          return new BottomSheetSelectActionPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_select_action_photo is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/bottom_sheet_select_country_0".equals(tag)) {
          return new BottomSheetSelectCountryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_select_country is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/calendar_filter_view_0".equals(tag)) {
          return new CalendarFilterViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for calendar_filter_view is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/call_fragment_new_0".equals(tag)) {
          return new CallFragmentNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for call_fragment_new is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/chat_activity_button_view_0".equals(tag)) {
          return new ChatActivityButtonViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_activity_button_view is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/chat_block_contacts_0".equals(tag)) {
          return new ChatBlockContactsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_block_contacts is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/chat_bottom_lift_view_0".equals(tag)) {
          return new ChatBottomLiftViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bottom_lift_view is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/chat_groups_layout_0".equals(tag)) {
          return new ChatGroupsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_groups_layout is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/chat_groups_new_requests_layout_0".equals(tag)) {
          return new ChatGroupsNewRequestsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_groups_new_requests_layout is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/chat_layout_0".equals(tag)) {
          return new ChatLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_layout is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/chat_toolbar_0".equals(tag)) {
          return new ChatToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_toolbar is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/chat_toolbar_title_view_layout_0".equals(tag)) {
          return new ChatToolbarTitleViewLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_toolbar_title_view_layout is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/chat_top_lift_view_0".equals(tag)) {
          return new ChatTopLiftViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_top_lift_view is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/chat_user_new_request_layout_0".equals(tag)) {
          return new ChatUserNewRequestLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_user_new_request_layout is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/countdown_view_layout_manager_0".equals(tag)) {
          return new CountdownViewLayoutManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for countdown_view_layout_manager is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/date_selector_layout_0".equals(tag)) {
          return new DateSelectorLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for date_selector_layout is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/day_agenda_fragment_layout_standalone_0".equals(tag)) {
          return new DayAgendaFragmentLayoutStandaloneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for day_agenda_fragment_layout_standalone is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/dialog_add_to_cart_success_0".equals(tag)) {
          return new DialogAddToCartSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_add_to_cart_success is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/dialog_autocomplete_filters_0".equals(tag)) {
          return new DialogAutocompleteFiltersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_autocomplete_filters is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/dialog_chat_lift_tutorial_0".equals(tag)) {
          return new DialogChatLiftTutorialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_chat_lift_tutorial is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/dialog_chat_mention_0".equals(tag)) {
          return new DialogChatMentionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_chat_mention is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/dialog_checkout_0".equals(tag)) {
          return new DialogCheckoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_checkout is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/dialog_color_picker_0".equals(tag)) {
          return new DialogColorPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_color_picker is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/dialog_delete_message_alert_0".equals(tag)) {
          return new DialogDeleteMessageAlertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_delete_message_alert is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/dialog_fragment_meridian_push_0".equals(tag)) {
          return new DialogFragmentMeridianPushBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_meridian_push is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/dialog_oauth_web_0".equals(tag)) {
          return new DialogOauthWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_oauth_web is invalid. Received: " + tag);
      }
      case 37: {
        // The tag must match this string exactly, including the layout name as spelled here.
        // Renaming the layout resource without updating both the literal and the binding class
        // makes every inflation of it throw.
        if ("layout/dialog_real_matrix_addd_to_cart_success_0".equals(tag)) {
          return new DialogRealMatrixAdddToCartSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_real_matrix_addd_to_cart_success is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/dialog_realmatrix_message_0".equals(tag)) {
          return new DialogRealmatrixMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_realmatrix_message is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/dialog_select_calendar_activity_0".equals(tag)) {
          return new DialogSelectCalendarActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_calendar_activity is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/dialog_select_data_language_0".equals(tag)) {
          return new DialogSelectDataLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_data_language is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/dialog_toolbar_overflow_0".equals(tag)) {
          return new DialogToolbarOverflowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_toolbar_overflow is invalid. Received: " + tag);
      }
      case 42: {
        // The "dlg_" name sorts after all "dialog_" names because 'l' comes after 'i'. That is why
        // it takes 42 rather than sitting beside the other dialogs' numbers.
        if ("layout/dlg_income_call_0".equals(tag)) {
          return new DlgIncomeCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dlg_income_call is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/entity_filter_view_0".equals(tag)) {
          return new EntityFilterViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for entity_filter_view is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/filter_action_sheet_0".equals(tag)) {
          return new FilterActionSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_action_sheet is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/filter_entity_view_checkbox_0".equals(tag)) {
          return new FilterEntityViewCheckboxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_entity_view_checkbox is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/filter_stub_view_holder_0".equals(tag)) {
          return new FilterStubViewHolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_stub_view_holder is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/filters_group_space_0".equals(tag)) {
          return new FiltersGroupSpaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for filters_group_space is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/form_group_item_0".equals(tag)) {
          return new FormGroupItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_group_item is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/form_item_group_item_0".equals(tag)) {
          return new FormItemGroupItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_item_group_item is invalid. Received: " + tag);
      }
      // 50 is the highest id handled by this switch, so every id from 51 upward ends at the null
      // return below.
      case 50: {
        if ("layout/form_view_button_0".equals(tag)) {
          return new FormViewButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_view_button is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId is not one of 1 to 50. Callers get null rather than an
    // exception, so an unknown id is not an error at this level, unlike a known id with a
    // mismatched tag.
    return null;
  }

}

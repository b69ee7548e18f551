package co.galtefen;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import co.galtefen.databinding.FormViewCalendarActivityButtonBindingImpl;
import co.galtefen.databinding.FormViewChatActivityBindingImpl;
import co.galtefen.databinding.FormViewColorSampleBindingImpl;
import co.galtefen.databinding.FormViewCountPickerBindingImpl;
import co.galtefen.databinding.FormViewDateTimeTitleBindingImpl;
import co.galtefen.databinding.FormViewDrawingBindingImpl;
import co.galtefen.databinding.FormViewEditDateBindingImpl;
import co.galtefen.databinding.FormViewHtmlContentBindingImpl;
import co.galtefen.databinding.FormViewListItemBindingImpl;
import co.galtefen.databinding.FormViewListItemEditableBindingImpl;
import co.galtefen.databinding.FormViewListTypeBindingImpl;
import co.galtefen.databinding.FormViewPersonHeaderBindingImpl;
import co.galtefen.databinding.FormViewPhoneBindingImpl;
import co.galtefen.databinding.FormViewRadioControlBindingImpl;
import co.galtefen.databinding.FormViewRatingEditBindingImpl;
import co.galtefen.databinding.FormViewRatingsDisplayBindingImpl;
import co.galtefen.databinding.FormViewSeparateEntryBindingImpl;
import co.galtefen.databinding.FormViewStaticTextBindingImpl;
import co.galtefen.databinding.FormViewTextBindingImpl;
import co.galtefen.databinding.FormViewTimeframeBindingImpl;
import co.galtefen.databinding.FormViewTitleDateBindingImpl;
import co.galtefen.databinding.FormViewToggleBindingImpl;
import co.galtefen.databinding.FragmentActivationCodeBindingImpl;
import co.galtefen.databinding.FragmentBigComposerBindingImpl;
import co.galtefen.databinding.FragmentBigComposerSearchEmojiBindingImpl;
import co.galtefen.databinding.FragmentCallAudioGroupBindingImpl;
import co.galtefen.databinding.FragmentCallAudioPrivateBindingImpl;
import co.galtefen.databinding.FragmentCallBindingImpl;
import co.galtefen.databinding.FragmentCallVideoGroupBindingImpl;
import co.galtefen.databinding.FragmentCallVideoPrivateBindingImpl;
import co.galtefen.databinding.FragmentConfirmSignUpBindingImpl;
import co.galtefen.databinding.FragmentContainerChatBindingImpl;
import co.galtefen.databinding.FragmentCreatePasswordBindingImpl;
import co.galtefen.databinding.FragmentFormViewBindingImpl;
import co.galtefen.databinding.FragmentLoginBindingImpl;
import co.galtefen.databinding.FragmentMeridianMapContainerBindingImpl;
import co.galtefen.databinding.FragmentOfflineHolderBindingImpl;
import co.galtefen.databinding.FragmentPasswordBindingImpl;
import co.galtefen.databinding.FragmentShoppingCartBindingImpl;
import co.galtefen.databinding.FragmentSignupBindingImpl;
import co.galtefen.databinding.FragmentSignupConfirmationTimeoutBindingImpl;
import co.galtefen.databinding.FragmentTableFormBindingImpl;
import co.galtefen.databinding.FragmentTermsAndCondsBindingImpl;
import co.galtefen.databinding.FragmentTermsCloseBindingImpl;
import co.galtefen.databinding.FragmentTermsOpenBindingImpl;
import co.galtefen.databinding.FragmentTermsOpenPassBindingImpl;
import co.galtefen.databinding.FragmentTopMenuBindingImpl;
import co.galtefen.databinding.FragmentWalletBindingImpl;
import co.galtefen.databinding.FragmentYearsBindingImpl;
import co.galtefen.databinding.FromRangeFilterViewBindingImpl;

/**
 * Looks up the binding class for a layout id together with the tag on that layout's root view.
 * Each call builds a new binding object and nothing is cached here, so asking twice for the same
 * view gives two separate bindings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps the layouts with ids 51 to 100 and their tags to the matching binding
  // implementation; returns null for any other id.
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The case ids run without gaps from 51 to 100, and the layout names follow alphabetical order
    // along that run. Keep both the numbering and the order when adding or removing a layout, so
    // each id still lines up with the name it is checked against.
    switch(internalId) {
      // Every case block ends in either a return or a throw, so no case can fall through into the
      // next. A new case that leaves out both would run on into the following layout's tag check
      // and report that layout's error instead.
      case  51: {
        // The tag must equal the whole string exactly, including the "layout/" prefix and the "_0"
        // suffix. The literal is the receiver of equals, so a null tag or a tag that is not a
        // String just fails the match and takes the throw below, with no NullPointerException. For
        // example, id 69 with tag "layout/form_view_text_0" returns a FormViewTextBindingImpl, but
        // the same id with "layout/form_view_text_1" or with a null tag throws.
        if ("layout/form_view_calendar_activity_button_0".equals(tag)) {
          return new FormViewCalendarActivityButtonBindingImpl(component, view);
        }
        // A known id with a tag that does not match is treated as an error rather than a miss.
        // Only an id with no case here returns null. The message appends the tag as received, so a
        // null tag shows up as the text "null".
        throw new IllegalArgumentException("The tag for form_view_calendar_activity_button is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/form_view_chat_activity_0".equals(tag)) {
          return new FormViewChatActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_view_chat_activity is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/form_view_color_sample_0".equals(tag)) {
          return new FormViewColorSampleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_view_color_sample is invalid. Received: " + tag);
      }
      case  54: {
        // The expected tag and the class name are two separate literals in each case. A renamed
        // layout needs both changed together, as well as the layout name quoted in the error
        // message.
        if ("layout/form_view_count_picker_0".equals(tag)) {
          return new FormViewCountPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_view_count_picker is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/form_view_date_time_title_0".equals(tag)) {
          return new FormViewDateTimeTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_view_date_time_title is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/form_view_drawing_0".equals(tag)) {
          return new FormViewDrawingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_view_drawing is invalid. Received: " + tag);
      }
      case  57: {
        if ("layout/form_view_edit_date_0".equals(tag)) {
          return new FormViewEditDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_view_edit_date is invalid. Received: " + tag);
      }
      case  58: {
        if ("layout/form_view_html_content_0".equals(tag)) {
          return new FormViewHtmlContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_view_html_content is invalid. Received: " + tag);
      }
      case  59: {
        if ("layout/form_view_list_item_0".equals(tag)) {
          return new FormViewListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_view_list_item is invalid. Received: " + tag);
      }
      case  60: {
        if ("layout/form_view_list_item_editable_0".equals(tag)) {
          return new FormViewListItemEditableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_view_list_item_editable is invalid. Received: " + tag);
      }
      case  61: {
        if ("layout/form_view_list_type_0".equals(tag)) {
          return new FormViewListTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_view_list_type is invalid. Received: " + tag);
      }
      case  62: {
        if ("layout/form_view_person_header_0".equals(tag)) {
          return new FormViewPersonHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_view_person_header is invalid. Received: " + tag);
      }
      case  63: {
        if ("layout/form_view_phone_0".equals(tag)) {
          return new FormViewPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_view_phone is invalid. Received: " + tag);
      }
      case  64: {
        if ("layout/form_view_radio_control_0".equals(tag)) {
          return new FormViewRadioControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_view_radio_control is invalid. Received: " + tag);
      }
      case  65: {
        if ("layout/form_view_rating_edit_0".equals(tag)) {
          return new FormViewRatingEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_view_rating_edit is invalid. Received: " + tag);
      }
      case  66: {
        if ("layout/form_view_ratings_display_0".equals(tag)) {
          return new FormViewRatingsDisplayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_view_ratings_display is invalid. Received: " + tag);
      }
      case  67: {
        if ("layout/form_view_separate_entry_0".equals(tag)) {
          return new FormViewSeparateEntryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_view_separate_entry is invalid. Received: " + tag);
      }
      case  68: {
        if ("layout/form_view_static_text_0".equals(tag)) {
          return new FormViewStaticTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_view_static_text is invalid. Received: " + tag);
      }
      case  69: {
        if ("layout/form_view_text_0".equals(tag)) {
          return new FormViewTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_view_text is invalid. Received: " + tag);
      }
      case  70: {
        if ("layout/form_view_timeframe_0".equals(tag)) {
          return new FormViewTimeframeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_view_timeframe is invalid. Received: " + tag);
      }
      case  71: {
        if ("layout/form_view_title_date_0".equals(tag)) {
          return new FormViewTitleDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_view_title_date is invalid. Received: " + tag);
      }
      case  72: {
        if ("layout/form_view_toggle_0".equals(tag)) {
          return new FormViewToggleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_view_toggle is invalid. Received: " + tag);
      }
      case  73: {
        if ("layout/fragment_activation_code_0".equals(tag)) {
          return new FragmentActivationCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_activation_code is invalid. Received: " + tag);
      }
      case  74: {
        if ("layout/fragment_big_composer_0".equals(tag)) {
          return new FragmentBigComposerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_big_composer is invalid. Received: " + tag);
      }
      case  75: {
        if ("layout/fragment_big_composer_search_emoji_0".equals(tag)) {
          return new FragmentBigComposerSearchEmojiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_big_composer_search_emoji is invalid. Received: " + tag);
      }
      case  76: {
        if ("layout/fragment_call_0".equals(tag)) {
          return new FragmentCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_call is invalid. Received: " + tag);
      }
      case  77: {
        if ("layout/fragment_call_audio_group_0".equals(tag)) {
          return new FragmentCallAudioGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_call_audio_group is invalid. Received: " + tag);
      }
      case  78: {
        if ("layout/fragment_call_audio_private_0".equals(tag)) {
          return new FragmentCallAudioPrivateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_call_audio_private is invalid. Received: " + tag);
      }
      case  79: {
        if ("layout/fragment_call_video_group_0".equals(tag)) {
          return new FragmentCallVideoGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_call_video_group is invalid. Received: " + tag);
      }
      case  80: {
        if ("layout/fragment_call_video_private_0".equals(tag)) {
          return new FragmentCallVideoPrivateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_call_video_private is invalid. Received: " + tag);
      }
      case  81: {
        if ("layout/fragment_confirm_sign_up_0".equals(tag)) {
          return new FragmentConfirmSignUpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_confirm_sign_up is invalid. Received: " + tag);
      }
      case  82: {
        if ("layout/fragment_container_chat_0".equals(tag)) {
          return new FragmentContainerChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_container_chat is invalid. Received: " + tag);
      }
      case  83: {
        if ("layout/fragment_create_password_0".equals(tag)) {
          return new FragmentCreatePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_password is invalid. Received: " + tag);
      }
      case  84: {
        if ("layout/fragment_form_view_0".equals(tag)) {
          return new FragmentFormViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_form_view is invalid. Received: " + tag);
      }
      case  85: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case  86: {
        if ("layout/fragment_meridian_map_container_0".equals(tag)) {
          return new FragmentMeridianMapContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_meridian_map_container is invalid. Received: " + tag);
      }
      case  87: {
        if ("layout/fragment_offline_holder_0".equals(tag)) {
          return new FragmentOfflineHolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_offline_holder is invalid. Received: " + tag);
      }
      case  88: {
        if ("layout/fragment_password_0".equals(tag)) {
          return new FragmentPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_password is invalid. Received: " + tag);
      }
      case  89: {
        if ("layout/fragment_shopping_cart_0".equals(tag)) {
          return new FragmentShoppingCartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shopping_cart is invalid. Received: " + tag);
      }
      case  90: {
        if ("layout/fragment_signup_0".equals(tag)) {
          return new FragmentSignupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_signup is invalid. Received: " + tag);
      }
      case  91: {
        if ("layout/fragment_signup_confirmation_timeout_0".equals(tag)) {
          return new FragmentSignupConfirmationTimeoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_signup_confirmation_timeout is invalid. Received: " + tag);
      }
      case  92: {
        if ("layout/fragment_table_form_0".equals(tag)) {
          return new FragmentTableFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_table_form is invalid. Received: " + tag);
      }
      case  93: {
        if ("layout/fragment_terms_and_conds_0".equals(tag)) {
          return new FragmentTermsAndCondsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terms_and_conds is invalid. Received: " + tag);
      }
      case  94: {
        if ("layout/fragment_terms_close_0".equals(tag)) {
          return new FragmentTermsCloseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terms_close is invalid. Received: " + tag);
      }
      case  95: {
        if ("layout/fragment_terms_open_0".equals(tag)) {
          return new FragmentTermsOpenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terms_open is invalid. Received: " + tag);
      }
      case  96: {
        if ("layout/fragment_terms_open_pass_0".equals(tag)) {
          return new FragmentTermsOpenPassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terms_open_pass is invalid. Received: " + tag);
      }
      case  97: {
        if ("layout/fragment_top_menu_0".equals(tag)) {
          return new FragmentTopMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_top_menu is invalid. Received: " + tag);
      }
      case  98: {
        if ("layout/fragment_wallet_0".equals(tag)) {
          return new FragmentWalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet is invalid. Received: " + tag);
      }
      case  99: {
        if ("layout/fragment_years_0".equals(tag)) {
          return new FragmentYearsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_years is invalid. Received: " + tag);
      }
      // This is the upper end of the range. Any id above 100 skips every case and reaches the null
      // return below.
      case  100: {
        if ("layout/from_range_filter_view_0".equals(tag)) {
          return new FromRangeFilterViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for from_range_filter_view is invalid. Received: " + tag);
      }
    }
    // This is reached only for ids that have no case, meaning anything below 51 or above 100.
    // Callers must treat null as "not handled here" and not as a failed tag check, because a
    // failed tag check always throws.
    return null;
  }

}

/*
 * Holds one instance's appearance and feature settings as they arrive in JSON, and turns the raw
 * strings into what screens use: parsed color ints, image references, font keys and booleans with
 * defaults. Many getters use a dark variant only when the instance's dark_mode_enable equals 1 and
 * the static switch set through setDarkModeOn is on, and fall back to the light value when the
 * dark one is null. The nested update model carries the same keys: toInstancePreferences builds a
 * fresh object from it, while update merges it into an existing one and mostly skips nulls.
 * requestDevicePermissions filters the classifications list and runs the permission use case, then
 * sets a static flag so that later calls on any instance return early.
 */
package co.galtefen.alsma.data.response;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import co.galtefen.alsma.data.model.SynergyDimension;
import co.galtefen.alsma.data.model.classification.ClassificationValue;
import co.galtefen.alsma.data.utils.SynergyColorParser;
import co.galtefen.alsma.data.utils.SynergyDimensionsParser;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.usecase.event.model.RequestDevicePermissionsUseCase;
import co.galtefen.alsma.utils.CollectionsUtils;

import com.annimon.stream.Stream;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/**
 * Instances are mutable: update writes into them in place, so every holder of a reference sees
 * merged values at once. Getters keep no cache and recompute colors, images and fallbacks on each
 * call, so a change to the static dark-mode switch or to a field shows up on the next read.
 */
public class InstancePreferences {
    /**
     * Static, so every instance shares it. Once requestDevicePermissions has run the use case,
     * calls on any InstancePreferences return at the first line, including objects built later
     * from a new response, for as long as the class stays loaded.
     */
    private static boolean s_WasRequestDevicePermissions = false;
    @SerializedName("3rd_party_auth")
    private String thirdPartyAuth;
    private String title;
    private String logo;
    private String header_background_color;
    private String header_text_color;
    private String header_line_color;
    private String tabs_line_color;
    private String tabs_text_color;
    private String breadcrumbs_text_color;
    private String search_background_color;
    /**
     * Boxed and initialized to true, so a freshly constructed object reports both features as
     * enabled until a value arrives. isLoginFeature and isSignupFeature unbox these fields, so
     * they rely on the fields staying non-null, which update and toInstancePreferences preserve.
     */
    private Boolean login_feature = true;
    private Boolean signup_feature = true;
    /**
     * Primitive, so it reads 0 until it is set. Both update and toInstancePreferences check the
     * incoming Long for null before assigning, because unboxing a null into this field would throw
     * NullPointerException.
     */
    private long current_lang_id;
    private Long default_ui_language_id;
    private Long default_data_language_id;
    private String meridian_map_app_id;
    private String google_analytics_id;
    /**
     * Only the value 1 lets isDarkModeEnable return true; 0 is the initial value, and any other
     * number, such as 2, also counts as off.
     */
    private int dark_mode_enable = 0;
    private String mobile_app_main_color;
    private String mobile_app_main_color_dark;
    private String side_menu_items_actions_text_color;
    private String side_menu_items_icon_tint_color;
    private String side_menu_items_text_color;
    private String side_menu_language_icon_tint_color;
    private String side_menu_language_local_name_text_color;
    private String side_menu_language_name_text_color;
    private String side_menu_logged_label_text_color;
    private String side_menu_hamburger_icon_normal_color;
    private String mobile_toolbar_content_disabled_color;
    private String mobile_toolbar_content_disabled_color_dark;
    private String mobile_toolbar_content_color;
    private String mobile_toolbar_content_color_dark;
    private String main_background_color;
    private String menu_text_color;
    private String side_menu_divider_color;
    private String mobile_splash_image_file_name;
    private String mobile_title_logo_file_name;
    private String mobile_title_logo_file_name_dark;
    private String mobile_menu_image_file_name;
    private String mobile_auth_logo_file_name_dark;
    private String side_menu_bg_color;
    private String pages_bg_color;
    private String pages_bg_color_dark;
    private String bottom_bar_active_menu_item_line_color;
    private String modal_window_button_color;
    private String modal_window_button_text_color;
    private String mobile_navigation_bar_color;
    private String mobile_navigation_bar_color_dark;
    private String mobile_navigation_bar_text_color;
    private String mobile_navigation_bar_text_color_dark;
    private String mobile_navigation_bar_border_color;
    private String mobile_navigation_bar_border_color_dark;
    private String mobile_navigation_bar_language_color;
    private String mobile_navigation_bar_language_text_color;
    private String searchbar_background_color;
    private String searchbar_border_color;
    private String searchbar_font_color;
    private String searchbar_alternative_text_color;
    private String searchbar_alternative_accent_color;
    private String searchbar_accent_color;
    private String accent_color;
    private String border_color;
    private String main_font_color;
    private Boolean streams_hide_all_streams;
    private Boolean streams_hide_people;
    private String font;
    private String mobile_app_main_bg_color;
    private String mobile_app_main_bg_color_dark;
    /**
     * Both heights are stored as raw strings. getFirstLineHeight parses line1_height through
     * SynergyDimensionsParser on every call, while getSecondLineHeight returns line2_height
     * unparsed, so callers handle the two values differently.
     */
    private String line1_height;
    private String line2_height;
    private String side_menu_arrow_color;
    private Boolean no_data_lang_switch;
    private String bottom_menu_bg_color;
    private String bottom_menu_bg_color_dark;
    private String bottom_menu_font_normal_color;
    private String bottom_menu_font_normal_color_dark;
    private String bottom_menu_font_active_color;
    private String bottom_menu_font_active_color_dark;
    private String bottom_menu_font_weight;
    private String bottom_menu_font_size;
    private String bottom_menu_font_type;
    private String bottom_menu_active_font_weight;

    /**
     * Null here reads as true in the getters, so an instance that never received these keys
     * behaves as if activation is not required and is disabled in the registration flow.
     */
    private Boolean account_activation_is_not_required;
    private Boolean disable_activation_account_in_registration_flow;
    private String network_default_timezone;
    /**
     * Null means the key never arrived, and getWebRTCMaxUsersPerCall reports 2 in that case.
     */
    private Integer webrtc_call_max_users;
    /**
     * These two fields are public as well as exposed through getters, so other code can assign
     * them directly. The merge paths in update and toInstancePreferences write to them only when
     * the incoming value is non-null.
     */
    public Integer password_strength;
    public Integer default_filters_compact_layout;
    /**
     * May be null. getClassificationsHierarchy hides that behind an empty list, and update appends
     * to this list instead of replacing it.
     */
    private List<ClassificationValue> classifications_hierarchy;

    /**
     * Static switch for dark mode, shared by every instance. On its own it does not select dark
     * colors, because isDarkModeEnable also requires dark_mode_enable == 1 on the instance being
     * read.
     */
    private static boolean s_dark_mode_on;

    public String getThirdPartyAuth() {
        return thirdPartyAuth;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public String getHeaderBackgroundColor() {
        return header_background_color;
    }

    public String getHeaderTextColor() {
        return header_text_color;
    }

    public String getHeaderLineColor() {
        return header_line_color;
    }

    public String getTabsLineColor() {
        return tabs_line_color;
    }

    public String getTabsTextColor() {
        return tabs_text_color;
    }

    public String getBreadcrumbsTextColor() {
        return breadcrumbs_text_color;
    }

    public String getSearchBackgroundColor() {
        return search_background_color;
    }

    /**
     * Unboxes login_feature, so a null stored there would throw NullPointerException here rather
     * than return a default.
     */
    public boolean isLoginFeature() {
        return login_feature;
    }

    public boolean isSignupFeature() {
        return signup_feature;
    }

    public long getCurrentLangId() {
        return current_lang_id;
    }

    public Long getDefaultUiLanguageId() {
        return default_ui_language_id;
    }

    public Long getDefaultDataLanguageId() {
        return default_data_language_id;
    }

    public String getGoogleAnalyticsId() {
        return google_analytics_id;
    }

    public String getSideMenuDividerColor() {
        return side_menu_divider_color;
    }

    public String getSideMenuArrowColor() {
        return side_menu_arrow_color;
    }

    /**
     * Uses the dark string only when dark mode is enabled and that string is non-null, then parses
     * the chosen value. If the chosen value is null, the method returns null without calling the
     * parser. Example: with dark mode enabled, a null mobile_navigation_bar_color_dark and a light
     * value of "#123456", the result is the parsed light color.
     */
    public Integer getMobileNavigationBarColor() {
        String selectedColor = isDarkModeEnable() && mobile_navigation_bar_color_dark != null 
                ? mobile_navigation_bar_color_dark 
                : mobile_navigation_bar_color;
        return selectedColor == null ? null : SynergyColorParser.INSTANCE.parseColor(selectedColor);
    }

    /**
     * Applies the same dark-over-light rule as getMobileNavigationBarColor, but returns the raw
     * string, so the caller must parse it.
     */
    public String getMobileNavigationBarTextColor() {
        return isDarkModeEnable() && mobile_navigation_bar_text_color_dark != null
                ? mobile_navigation_bar_text_color_dark
                : mobile_navigation_bar_text_color;
    }

    /**
     * Applies the dark-over-light rule, then guards against null before parsing, in the same way
     * as getMobileNavigationBarColor.
     */
    public Integer getMobileNavigationBarBorderColor() {
        String selectedColor = isDarkModeEnable() && mobile_navigation_bar_border_color_dark != null
                ? mobile_navigation_bar_border_color_dark
                : mobile_navigation_bar_border_color;
        return selectedColor == null ? null : SynergyColorParser.INSTANCE.parseColor(selectedColor);
    }

    /**
     * Guards only against null and has no dark variant. An empty string is not caught here and
     * reaches the parser, unlike getSideMenuColor and getPagesBgColor, which check with
     * TextUtils.isEmpty.
     */
    public Integer getSearchBarBGColor() {
        return searchbar_background_color == null ? null : SynergyColorParser.INSTANCE.parseColor(searchbar_background_color);
    }

    public Integer getSearchBarBorderColor() {
        return searchbar_border_color == null ? null : SynergyColorParser.INSTANCE.parseColor(searchbar_border_color);
    }

    /**
     * Reads border_color directly with no dark-mode branch, so the same int is returned in both
     * modes.
     */
    public Integer getBorderColor() {
        return border_color == null ? null : SynergyColorParser.INSTANCE.parseColor(border_color);
    }

    public Integer getSearchBarFontColor() {
        return searchbar_font_color == null ? null : SynergyColorParser.INSTANCE.parseColor(searchbar_font_color);
    }

    public Integer getMainFontColor() {
        return main_font_color == null ? null : SynergyColorParser.INSTANCE.parseColor(main_font_color);
    }

    /**
     * Same null-guarded parse as the other search-bar getters; the result does not depend on dark
     * mode.
     */
    public Integer getSearchBarAlternativeTextColor() {
        return searchbar_alternative_text_color == null
                ? null
                : SynergyColorParser.INSTANCE.parseColor(searchbar_alternative_text_color);
    }

    public Integer getSearchBarAccentColor() {
        return searchbar_accent_color == null ? null : SynergyColorParser.INSTANCE.parseColor(searchbar_accent_color);
    }

    public Integer getAccentColor() {
        return accent_color == null ? null : SynergyColorParser.INSTANCE.parseColor(accent_color);
    }

    /**
     * Same null-guarded parse with no dark variant; the parser runs only when a value was
     * received.
     */
    public Integer getSearchBarAlternativeAccentColor() {
        return searchbar_alternative_accent_color == null
                ? null
                : SynergyColorParser.INSTANCE.parseColor(searchbar_alternative_accent_color);
    }

    /**
     * Returns a raw string. All three bottom-menu color getters share the rule that the dark value
     * wins only when dark mode is enabled and the dark value is non-null.
     */
    public String getBottomMenuBgColor() {
        return isDarkModeEnable() && bottom_menu_bg_color_dark != null ? bottom_menu_bg_color_dark : bottom_menu_bg_color;
    }

    public String getBottomMenuFontNormalColor() {
        return (isDarkModeEnable() && bottom_menu_font_normal_color_dark != null)
                ? bottom_menu_font_normal_color_dark
                : bottom_menu_font_normal_color;
    }

    public String getBottomMenuFontActiveColor() {
        return (isDarkModeEnable() && bottom_menu_font_active_color_dark != null)
                ? bottom_menu_font_active_color_dark
                : bottom_menu_font_active_color;
    }

    public String getBottomMenuFontWeight() {
        return bottom_menu_font_weight;
    }

    public String getBottomMenuFontSize() {
        return bottom_menu_font_size;
    }

    /**
     * Maps the configured name without regard to case: null or roboto gives "Roboto", open_sans
     * gives "OpenSans" and montserrat gives "Montserrat". Any other value, such as "Arial", gives
     * null. Each branch lowercases the field first, so "MONTSERRAT" still maps. The keys differ in
     * casing from those returned by getFont.
     */
    public String getBottomMenuFontType() {
            if (bottom_menu_font_type == null || bottom_menu_font_type.toLowerCase().equals("roboto"))
            return "Roboto";
        if (bottom_menu_font_type.toLowerCase().equals("open_sans"))
            return "OpenSans";
        if (bottom_menu_font_type.toLowerCase().equals("montserrat"))
            return "Montserrat";
        return null;
    }

    /**
     * Returned raw with no default, so null means no weight was configured.
     */
    public String getBottomMenuActiveFontWeight() {
        return bottom_menu_active_font_weight;
    }

    public String getMobileNavigationBarLanguageColor() {
        return mobile_navigation_bar_language_color;
    }

    public String getMobileNavigationBarLanguageTextColor() {
        return mobile_navigation_bar_language_text_color;
    }

    public String getModalWindowButtonColor() {
        return modal_window_button_color;
    }

    public String getModalWindowButtonTextColor() {
        return modal_window_button_text_color;
    }

    /**
     * Returns meridian_map_app_id. The getter and field names differ, so search for both when
     * tracing this value.
     */
    public String getMeridianAppKey() {
        return meridian_map_app_id;
    }

    /**
     * Sets the switch that isDarkModeEnable reads on every instance. Getters recompute on each
     * call, so later reads reflect the new value without rebuilding any object.
     */
    public static void setDarkModeOn(boolean aDarkModeOn) {
        s_dark_mode_on = aDarkModeOn;
    }

    public static boolean isDarkModeOn() {
        return s_dark_mode_on;
    }

    /**
     * Returns true only for dark_mode_enable 1 with the switch on. Any other dark_mode_enable
     * value, or the switch off, gives false, and every dark-variant getter then returns the light
     * value.
     */
    public boolean isDarkModeEnable() {
        return dark_mode_enable == 1 && s_dark_mode_on;
    }

    /**
     * Returns the raw string, dark if enabled and non-null, otherwise light. The light value may
     * itself be null.
     */
    public String getMobileAppMainColor() {
        return isDarkModeEnable() && mobile_app_main_color_dark != null
                ? mobile_app_main_color_dark
                : mobile_app_main_color;
    }

    /**
     * Picks the dark or light string by isDarkModeEnable alone, without the non-null check the
     * other getters use, so in dark mode a missing dark value skips the light one entirely. A null
     * choice falls back to getPagesBgColor, and if that is also null, to
     * Color.parseColor("#eeeeee"). Example: dark mode enabled, dark value null, light value
     * "#ffffff" and both pages colors null gives the #eeeeee int, not white.
     */
    public int getMainAppBgColor() {
        String mainAppBgColorHex =
                isDarkModeEnable() ? mobile_app_main_bg_color_dark : mobile_app_main_bg_color;
        return mainAppBgColorHex == null
                ? (getPagesBgColor() == null ? Color.parseColor("#eeeeee") : getPagesBgColor())
                : SynergyColorParser.INSTANCE.parseColor(mainAppBgColorHex);
    }

    public String getSideMenuItemsActionsTextColor() {
        return side_menu_items_actions_text_color;
    }

    public String getSideMenuItemsIconTintColor() {
        return side_menu_items_icon_tint_color;
    }

    public String getSideMenuItemsTextColor() {
        return side_menu_items_text_color;
    }

    public String getSideMenuLanguageIconTintColor() {
        return side_menu_language_icon_tint_color;
    }

    public String getSideMenuLanguageLocalNameTextColor() {
        return side_menu_language_local_name_text_color;
    }

    public String getSideMenuLanguageNameTextColor() {
        return side_menu_language_name_text_color;
    }

    public String getSideMenuLoggedLabelTextColor() {
        return side_menu_logged_label_text_color;
    }

    /**
     * Returns the raw disabled-content string, preferring the dark value when enabled and
     * non-null.
     */
    public String getMobileToolbarContentDisabledColor() {
        return isDarkModeEnable() && mobile_toolbar_content_disabled_color_dark != null
                ? mobile_toolbar_content_disabled_color_dark
                : mobile_toolbar_content_disabled_color;
    }

    public String getSideMenuHamburgerNormalColor() {
        return side_menu_hamburger_icon_normal_color;
    }

    /**
     * Maps null to false, so callers always get a non-null Boolean even though the declared type
     * is boxed.
     */
    public Boolean isNoDataLanguageSwitch() {
        return no_data_lang_switch == null ? false : no_data_lang_switch;
    }

    /**
     * Same dark-over-light rule as the disabled variant above; only a non-null dark value
     * overrides the light one.
     */
    public String getMobileToolbarContentColor() {
        return isDarkModeEnable() && mobile_toolbar_content_color_dark != null
                ? mobile_toolbar_content_color_dark
                : mobile_toolbar_content_color;
    }

    public String getMainBackgroundColor() {
        return main_background_color;
    }

    public String getMenuTextColor() {
        return menu_text_color;
    }

    public String getBottomBarActiveColor() {
        return bottom_bar_active_menu_item_line_color;
    }

    /**
     * Prefers the dark file name when dark mode is enabled and that name is non-null. An empty
     * chosen name gives null through TextUtils.isEmpty, so an empty dark name hides the logo even
     * when a light name exists.
     */
    public ImageData getTitleLogo() {
        String selectedLogo =
                isDarkModeEnable() && mobile_title_logo_file_name_dark != null ? mobile_title_logo_file_name_dark : mobile_title_logo_file_name;
        return TextUtils.isEmpty(selectedLogo) ? null : ImageData.ofRelativeUrl(selectedLogo);
    }

    /**
     * Returns the raw dark auth-logo file name. There is no light counterpart and no dark-mode
     * check, so the value is the same whichever mode is on.
     */
    public String getAuthLogoDark() {
        return mobile_auth_logo_file_name_dark;
    }

    /**
     * Guards only against null, so an empty file name still produces an ImageData.
     * getSideMenuImage uses TextUtils.isEmpty and returns null for both null and empty.
     */
    public ImageData getSplashImage() {
        return mobile_splash_image_file_name == null ? null : ImageData.ofRelativeUrl(mobile_splash_image_file_name, true);
    }

    public ImageData getSideMenuImage() {
        return TextUtils.isEmpty(mobile_menu_image_file_name) ? null : ImageData.ofRelativeUrl(mobile_menu_image_file_name, true);
    }

    /**
     * TextUtils.isEmpty makes both null and "" return null. There is no dark variant for this
     * color.
     */
    public Integer getSideMenuColor() {
        return TextUtils.isEmpty(side_menu_bg_color) ? null : SynergyColorParser.INSTANCE.parseColor(side_menu_bg_color);
    }

    /**
     * Uses the dark value when dark mode is enabled and it is non-null; a null or empty result
     * then gives null. An empty pages_bg_color_dark is non-null, so it wins over the light value
     * and the method returns null. getMainAppBgColor relies on this method as its fallback.
     */
    public Integer getPagesBgColor() {
        String pagesBgColor =
                isDarkModeEnable() && pages_bg_color_dark != null ? pages_bg_color_dark : pages_bg_color;
        return TextUtils.isEmpty(pagesBgColor) ? null : SynergyColorParser.INSTANCE.parseColor(pagesBgColor);
    }

    /**
     * Parses on every call and returns null when unset, whereas getSecondLineHeight hands back the
     * raw string.
     */
    public SynergyDimension getFirstLineHeight() {
        return line1_height == null ? null : SynergyDimensionsParser.INSTANCE.parseDimension(line1_height);
    }

    /**
     * Returns lowercase keys. roboto and montserrat are matched without regard to case, and null
     * also gives "roboto". open_sans is compared against the field as stored, so "Open_Sans" falls
     * through to null. Unknown names give null.
     */
    public String getFont() {
        if (font == null || font.toLowerCase().equals("roboto"))
            return "roboto";
        if("montserrat".equals(font.toLowerCase()))
            return "montserrat";
        if (font.equals("open_sans"))
            return "opensans";
        return null;
    }

    /**
     * Null reads as false, so the button stays visible unless the key explicitly says true.
     */
    public boolean isHideAllStreamsButton() {
        return streams_hide_all_streams == null ? false : streams_hide_all_streams;
    }

    public boolean isHidePeopleStreamsButton() {
        return streams_hide_people == null ? false : streams_hide_people;
    }

    public String getSecondLineHeight() {
        return line2_height;
    }

    /**
     * Null reads as true: an instance that never received the key behaves as if activation is not
     * required.
     */
    public boolean isAccountActivationNotRequired() {
        return account_activation_is_not_required == null ? true : account_activation_is_not_required;
    }

    /**
     * Also defaults to true on null, so an absent key disables activation in the registration
     * flow.
     */
    public boolean isAccountActivationInRegisterFlowDisabled() {
        return disable_activation_account_in_registration_flow == null
                ? true
                : disable_activation_account_in_registration_flow;
    }

    public String getNetworkDefaultTimezoneId() {
        return network_default_timezone;
    }

    /**
     * Null gives 2. A stored value, including 0 or a negative number, is returned unchanged.
     */
    public int getWebRTCMaxUsersPerCall() {
        return webrtc_call_max_users == null ? 2 : webrtc_call_max_users;
    }

    public Integer getPasswordStrength() {
        return password_strength;
    }

    public Integer getDefaultFiltersCompactLayout() {
        return default_filters_compact_layout;
    }

    /**
     * Returns the stored list itself when one exists, so callers share the list that update
     * appends to. When the field is null it returns Collections.emptyList, which is immutable and
     * throws UnsupportedOperationException if modified.
     */
    public List<ClassificationValue> getClassificationsHierarchy() {
        return classifications_hierarchy == null ? Collections.<ClassificationValue>emptyList() : classifications_hierarchy;
    }

    /**
     * Merges the model into this object in place. Most fields are copied only when the model holds
     * a non-null value, so a sparse update leaves the rest untouched. A group of image, background
     * and dark navigation-bar fields is assigned unconditionally, so a null there clears the
     * current value. The model itself must be non-null, because the first line dereferences it.
     */
    public void update(InstancePreferencesUpdateModel updateModel) {
        if (updateModel.title != null)
            this.title = updateModel.title;
        if (updateModel.logo != null)
            this.logo = updateModel.logo;
        if (updateModel.header_background_color != null)
            this.header_background_color = updateModel.header_background_color;
        if (updateModel.header_text_color != null)
            this.header_text_color = updateModel.header_text_color;
        if (updateModel.header_line_color != null)
            this.header_line_color = updateModel.header_line_color;
        if (updateModel.tabs_line_color != null)
            this.tabs_line_color = updateModel.tabs_line_color;
        if (updateModel.tabs_text_color != null)
            this.tabs_text_color = updateModel.tabs_text_color;
        if (updateModel.breadcrumbs_text_color != null)
            this.breadcrumbs_text_color = updateModel.breadcrumbs_text_color;
        if (updateModel.search_background_color != null)
            this.search_background_color = updateModel.search_background_color;
        // Skipping a null keeps login_feature and signup_feature non-null, which their unboxing
        // getters need.
        if (updateModel.login_feature != null)
            this.login_feature = updateModel.login_feature;
        if (updateModel.signup_feature != null)
            this.signup_feature = updateModel.signup_feature;
        // current_lang_id is a primitive long, so this null check also prevents an unboxing
        // NullPointerException.
        if (updateModel.current_lang_id != null)
            this.current_lang_id = updateModel.current_lang_id;
        if (updateModel.default_ui_language_id != null)
            this.default_ui_language_id = updateModel.default_ui_language_id;
        if (updateModel.default_data_language_id != null)
            this.default_data_language_id = updateModel.default_data_language_id;
        if (updateModel.meridian_map_app_id != null)
            this.meridian_map_app_id = updateModel.meridian_map_app_id;
        if (updateModel.google_analytics_id != null)
            this.google_analytics_id = updateModel.google_analytics_id;
        // The model's field is an int, so 0 cannot be told apart from an absent key and is
        // skipped. Once this object holds 1, an update carrying 0 leaves it at 1. Example: stored
        // 1 with update 0 stays 1, while update 2 stores 2, which isDarkModeEnable treats as off.
        if (updateModel.dark_mode_enable != 0)
            this.dark_mode_enable = updateModel.dark_mode_enable;
        if (updateModel.mobile_app_main_color != null)
            this.mobile_app_main_color = updateModel.mobile_app_main_color;
        if (updateModel.mobile_app_main_color_dark != null)
            this.mobile_app_main_color_dark = updateModel.mobile_app_main_color_dark;
        if (updateModel.side_menu_items_actions_text_color != null)
            this.side_menu_items_actions_text_color = updateModel.side_menu_items_actions_text_color;
        if (updateModel.side_menu_items_icon_tint_color != null)
            this.side_menu_items_icon_tint_color = updateModel.side_menu_items_icon_tint_color;
        if (updateModel.side_menu_items_text_color != null)
            this.side_menu_items_text_color = updateModel.side_menu_items_text_color;
        if (updateModel.side_menu_language_icon_tint_color != null)
            this.side_menu_language_icon_tint_color = updateModel.side_menu_language_icon_tint_color;
        if (updateModel.side_menu_language_local_name_text_color != null)
            this.side_menu_language_local_name_text_color = updateModel.side_menu_language_local_name_text_color;
        if (updateModel.side_menu_language_name_text_color != null)
            this.side_menu_language_name_text_color = updateModel.side_menu_language_name_text_color;
        if (updateModel.side_menu_logged_label_text_color != null)
            this.side_menu_logged_label_text_color = updateModel.side_menu_logged_label_text_color;
        if (updateModel.mobile_toolbar_content_disabled_color != null)
            this.mobile_toolbar_content_disabled_color =
                    updateModel.mobile_toolbar_content_disabled_color;
        if (updateModel.mobile_toolbar_content_disabled_color_dark != null)
            this.mobile_toolbar_content_disabled_color_dark =
                    updateModel.mobile_toolbar_content_disabled_color_dark;
        if (updateModel.mobile_toolbar_content_color != null)
            this.mobile_toolbar_content_color = updateModel.mobile_toolbar_content_color;
        if (updateModel.mobile_toolbar_content_color_dark != null)
            this.mobile_toolbar_content_color_dark = updateModel.mobile_toolbar_content_color_dark;
        if (updateModel.main_background_color != null)
            this.main_background_color = updateModel.main_background_color;
        if (updateModel.menu_text_color != null)
            this.menu_text_color = updateModel.menu_text_color;
        if (updateModel.side_menu_divider_color != null)
            this.side_menu_divider_color = updateModel.side_menu_divider_color;
        // The splash image is guarded, so an update without it keeps the old splash name, while
        // the logo and menu images below are overwritten even with null.
        if (updateModel.mobile_splash_image_file_name != null)
            this.mobile_splash_image_file_name = updateModel.mobile_splash_image_file_name;
        // From here through pages_bg_color_dark the values are copied without a null check. An
        // update that omits side_menu_bg_color, for example, sets it to null, and getSideMenuColor
        // then returns null.
        this.mobile_title_logo_file_name = updateModel.mobile_title_logo_file_name;
        this.mobile_title_logo_file_name_dark = updateModel.mobile_title_logo_file_name_dark;
        this.mobile_auth_logo_file_name_dark = updateModel.mobile_auth_logo_file_name_dark;
        this.mobile_menu_image_file_name = updateModel.mobile_menu_image_file_name;
        this.side_menu_bg_color = updateModel.side_menu_bg_color;
        this.pages_bg_color = updateModel.pages_bg_color;
        this.pages_bg_color_dark = updateModel.pages_bg_color_dark;
        if (updateModel.side_menu_hamburger_icon_normal_color != null) {
            this.side_menu_hamburger_icon_normal_color =
                    updateModel.side_menu_hamburger_icon_normal_color;
        }
        if (updateModel.bottom_bar_active_menu_item_line_color != null) {
            this.bottom_bar_active_menu_item_line_color = updateModel.bottom_bar_active_menu_item_line_color;
        }
        if (updateModel.line1_height != null) {
            this.line1_height = updateModel.line1_height;
        }
        if (updateModel.line2_height != null) {
            this.line2_height = updateModel.line2_height;
        }
        if (updateModel.side_menu_arrow_color != null) {
            this.side_menu_arrow_color = updateModel.side_menu_arrow_color;
        }
        if (updateModel.modal_window_button_color != null) {
            this.modal_window_button_color = updateModel.modal_window_button_color;
        }
        if (updateModel.modal_window_button_text_color != null) {
            this.modal_window_button_text_color = updateModel.modal_window_button_text_color;
        }
        if (updateModel.mobile_navigation_bar_color != null) {
            this.mobile_navigation_bar_color = updateModel.mobile_navigation_bar_color;
        }
        // Each dark navigation-bar value is assigned even when null, while its light counterpart
        // is guarded. A null stored here makes the dark-mode getters fall back to the light value.
        this.mobile_navigation_bar_color_dark = updateModel.mobile_navigation_bar_color_dark;
        if (updateModel.mobile_navigation_bar_text_color != null) {
            this.mobile_navigation_bar_text_color = updateModel.mobile_navigation_bar_text_color;
        }
        this.mobile_navigation_bar_text_color_dark = updateModel.mobile_navigation_bar_text_color_dark;
        if (updateModel.mobile_navigation_bar_border_color != null) {
            this.mobile_navigation_bar_border_color = updateModel.mobile_navigation_bar_border_color;
        }
        this.mobile_navigation_bar_border_color_dark = updateModel.mobile_navigation_bar_border_color_dark;
        if (updateModel.mobile_navigation_bar_language_color != null) {
            this.mobile_navigation_bar_language_color = updateModel.mobile_navigation_bar_language_color;
        }
        if (updateModel.mobile_navigation_bar_language_text_color != null) {
            this.mobile_navigation_bar_language_text_color = updateModel.mobile_navigation_bar_language_text_color;
        }
        if (updateModel.searchbar_background_color != null) {
            this.searchbar_background_color = updateModel.searchbar_background_color;
        }
        if (updateModel.searchbar_border_color != null) {
            this.searchbar_border_color = updateModel.searchbar_border_color;
        }
        if (updateModel.searchbar_font_color != null) {
            this.searchbar_font_color = updateModel.searchbar_font_color;
        }
        if (updateModel.searchbar_alternative_text_color != null) {
            this.searchbar_alternative_text_color = updateModel.searchbar_alternative_text_color;
        }
        if (updateModel.searchbar_alternative_accent_color != null) {
            this.searchbar_alternative_accent_color = updateModel.searchbar_alternative_accent_color;
        }
        if (updateModel.searchbar_accent_color != null) {
            this.searchbar_accent_color = updateModel.searchbar_accent_color;
        }
        if (updateModel.accent_color != null) {
            this.accent_color = updateModel.accent_color;
        }
        if (updateModel.border_color != null) {
            this.border_color = updateModel.border_color;
        }
        if (updateModel.main_font_color != null) {
            this.main_font_color = updateModel.main_font_color;
        }
        // Only a non-null font replaces the stored one, so getFont keeps its previous result when
        // the key is absent.
        if (updateModel.font != null) {
            this.font = updateModel.font;
        }
        if (updateModel.bottom_menu_bg_color != null) {
            this.bottom_menu_bg_color = updateModel.bottom_menu_bg_color;
        }
        if (updateModel.bottom_menu_bg_color_dark != null) {
            this.bottom_menu_bg_color_dark = updateModel.bottom_menu_bg_color_dark;
        }
        if (updateModel.bottom_menu_font_normal_color != null) {
            this.bottom_menu_font_normal_color = updateModel.bottom_menu_font_normal_color;
        }
        if (updateModel.bottom_menu_font_normal_color_dark != null) {
            this.bottom_menu_font_normal_color_dark = updateModel.bottom_menu_font_normal_color_dark;
        }
        if (updateModel.bottom_menu_font_active_color != null) {
            this.bottom_menu_font_active_color = updateModel.bottom_menu_font_active_color;
        }
        if (updateModel.bottom_menu_font_active_color_dark != null) {
            this.bottom_menu_font_active_color_dark = updateModel.bottom_menu_font_active_color_dark;
        }
        if (updateModel.bottom_menu_font_weight != null) {
            this.bottom_menu_font_weight = updateModel.bottom_menu_font_weight;
        }
        if (updateModel.bottom_menu_font_size != null) {
            this.bottom_menu_font_size = updateModel.bottom_menu_font_size;
        }
        if (updateModel.bottom_menu_font_type != null) {
            this.bottom_menu_font_type = updateModel.bottom_menu_font_type;
        }
        if (updateModel.bottom_menu_active_font_weight != null) {
            this.bottom_menu_active_font_weight = updateModel.bottom_menu_active_font_weight;
        }
        if (updateModel.no_data_lang_switch != null) {
            this.no_data_lang_switch = updateModel.no_data_lang_switch;
        }
        if (updateModel.mobile_app_main_bg_color != null) {
            this.mobile_app_main_bg_color = updateModel.mobile_app_main_bg_color;
        }
        if (updateModel.mobile_app_main_bg_color_dark != null) {
            this.mobile_app_main_bg_color_dark = updateModel.mobile_app_main_bg_color_dark;
        }
        // Boxed flags are copied only when sent, so a missing key keeps the earlier value rather
        // than resetting it to false.
        if (updateModel.streams_hide_all_streams != null) {
            this.streams_hide_all_streams = updateModel.streams_hide_all_streams;
        }

        if (updateModel.streams_hide_people != null) {
            this.streams_hide_people = updateModel.streams_hide_people;
        }

        if (updateModel.disable_activation_account_in_registration_flow != null) {
            this.disable_activation_account_in_registration_flow =
                    updateModel.disable_activation_account_in_registration_flow;
        }

        if (updateModel.account_activation_is_not_required != null) {
            this.account_activation_is_not_required = updateModel.account_activation_is_not_required;
        }

        if (updateModel.network_default_timezone != null) {
            this.network_default_timezone = updateModel.network_default_timezone;
        }

        // Guarded like the other optional limits, so getWebRTCMaxUsersPerCall keeps its previous
        // value, or its default of 2, when the update leaves this key out.
        if (updateModel.webrtc_call_max_users != null) {
            this.webrtc_call_max_users = updateModel.webrtc_call_max_users;
        }

        if (updateModel.password_strength != null) {
            this.password_strength = updateModel.password_strength;
        }

        if (updateModel.default_filters_compact_layout != null) {
            this.default_filters_compact_layout = updateModel.default_filters_compact_layout;
        }

        // thirdPartyAuth travels under the key 3rd_party_auth in both classes and is replaced only
        // by a non-null value.
        if (updateModel.thirdPartyAuth != null) {
            this.thirdPartyAuth = updateModel.thirdPartyAuth;
        }

        // Appends instead of replacing, so repeated updates grow the list and keep earlier
        // entries. A stored list of 2 plus an update of 3 gives 5, and sending the same 3 again
        // gives 8. When nothing is stored yet, a new ArrayList receives the entries, so the
        // model's own list object is never stored here.
        if (updateModel.classifications_hierarchy != null) {
            if (this.classifications_hierarchy != null) {
                this.classifications_hierarchy.addAll(updateModel.classifications_hierarchy);
            } else {
                this.classifications_hierarchy = new ArrayList<>();
                this.classifications_hierarchy.addAll(updateModel.classifications_hierarchy);
            }
        }
    }

    /**
     * True when any classification has the symbolic name lang_button_as_mobweb. A missing
     * hierarchy becomes an empty list and gives false. The constant is the receiver of equals, so
     * a null symbolic name simply does not match.
     */
    public Boolean isLangButtonAsMobWeb() {
        return Stream.of(getClassificationsHierarchy())
                .anyMatch(it -> "lang_button_as_mobweb".equals(it.getClassificationSymbolicName()));
    }

    /**
     * Runs the permission use case only once across all instances. The static flag is set after
     * execute returns, and only when the hierarchy passes CollectionsUtils.isNotEmpty, so a call
     * on an instance with no classifications leaves later calls free to try again.
     */
    public void requestDevicePermissions(Context aContext) {
        if (s_WasRequestDevicePermissions) return;

        List<ClassificationValue> instanceClasses = getClassificationsHierarchy();
        if (CollectionsUtils.isNotEmpty(instanceClasses)) {
            // Keeps classifications whose symbolic name is on_entry_permissions_request or
            // device_permission, in list order, and collects them into a new ArrayList. The result
            // can be empty, for example when the hierarchy holds only lang_button_as_mobweb. The
            // use case still runs with the empty list and the flag is still set.
            List<ClassificationValue> classifications =
                    Stream.of(instanceClasses).filter(it -> "on_entry_permissions_request".equals(it.getClassificationSymbolicName()) ||
                            "device_permission".equals(it.getClassificationSymbolicName())).collect(ArrayList::new, ArrayList::add);
            // The callback returns Unit.INSTANCE because the use case takes a Kotlin function; the
            // resource passed to it is ignored.
            new RequestDevicePermissionsUseCase(classifications, aContext).execute(aResource -> Unit.INSTANCE);
            s_WasRequestDevicePermissions = true;
        }
    }

    /**
     * Carries the same keys as the outer class and serves only as a source of values:
     * toInstancePreferences builds a fresh InstancePreferences from it, and update merges it into
     * an existing one. login_feature and signup_feature have no initializers here, so null means
     * the key was not sent.
     */
    public static class InstancePreferencesUpdateModel {
        private Boolean account_activation_is_not_required;
        @SerializedName("3rd_party_auth")
        private String thirdPartyAuth;
        private String title;
        private String logo;
        private String header_background_color;
        private String header_text_color;
        private String header_line_color;
        private String tabs_line_color;
        private String tabs_text_color;
        private String breadcrumbs_text_color;
        private String search_background_color;
        private Boolean login_feature;
        private Boolean signup_feature;
        private Long current_lang_id;
        private Long default_ui_language_id;
        private Long default_data_language_id;
        private String meridian_map_app_id;
        private String google_analytics_id;
        /**
         * Primitive int, so a missing key reads as 0. update treats 0 as no change, while
         * toInstancePreferences copies it as is.
         */
        private int dark_mode_enable;
        private String mobile_app_main_color;
        private String mobile_app_main_color_dark;
        private String side_menu_items_actions_text_color;
        private String side_menu_items_icon_tint_color;
        private String side_menu_items_text_color;
        private String side_menu_language_icon_tint_color;
        private String side_menu_language_local_name_text_color;
        private String side_menu_language_name_text_color;
        private String side_menu_logged_label_text_color;
        private String side_menu_hamburger_icon_normal_color;
        private String mobile_toolbar_content_disabled_color;
        private String mobile_toolbar_content_disabled_color_dark;
        private String mobile_toolbar_content_color;
        private String mobile_toolbar_content_color_dark;
        private String main_background_color;
        private String menu_text_color;
        private String side_menu_divider_color;
        private String mobile_splash_image_file_name;
        private String mobile_title_logo_file_name;
        private String mobile_title_logo_file_name_dark;
        private String mobile_menu_image_file_name;
        private String mobile_auth_logo_file_name_dark;
        private String side_menu_bg_color;
        private String pages_bg_color;
        private String pages_bg_color_dark;
        private String bottom_bar_active_menu_item_line_color;
        private String modal_window_button_color;
        private String modal_window_button_text_color;
        private String mobile_navigation_bar_color;
        private String mobile_navigation_bar_color_dark;
        private String mobile_navigation_bar_text_color;
        private String mobile_navigation_bar_text_color_dark;
        private String mobile_navigation_bar_border_color;
        private String mobile_navigation_bar_border_color_dark;
        private String mobile_navigation_bar_language_color;
        private String mobile_navigation_bar_language_text_color;
        private String searchbar_background_color;
        private String searchbar_border_color;
        private String searchbar_font_color;
        private String searchbar_alternative_text_color;
        private String searchbar_alternative_accent_color;
        private String searchbar_accent_color;
        private String accent_color;
        private String border_color;
        private String main_font_color;
        private Boolean streams_hide_all_streams;
        private Boolean streams_hide_people;
        private String bottom_menu_bg_color;
        private String bottom_menu_bg_color_dark;
        private String bottom_menu_font_normal_color;
        private String bottom_menu_font_normal_color_dark;
        private String bottom_menu_font_active_color;
        private String bottom_menu_font_active_color_dark;
        private String bottom_menu_font_weight;
        private String bottom_menu_font_size;
        private String bottom_menu_font_type;
        private String bottom_menu_active_font_weight;

        private String font;
        private String mobile_app_main_bg_color;
        private String mobile_app_main_bg_color_dark;
        private String line1_height;
        private String line2_height;
        private String side_menu_arrow_color;
        private Boolean no_data_lang_switch;
        private Boolean disable_activation_account_in_registration_flow;
        private String network_default_timezone;
        private Integer webrtc_call_max_users;
        private Integer password_strength;
        private Integer default_filters_compact_layout;
        private List<ClassificationValue> classifications_hierarchy;

        /**
         * Copies each argument into the field of the same name. Several fields are not parameters,
         * among them account_activation_is_not_required, thirdPartyAuth, the bottom_menu_* group,
         * disable_activation_account_in_registration_flow, webrtc_call_max_users,
         * password_strength, default_filters_compact_layout and classifications_hierarchy. A model
         * built through this constructor leaves those null, so the merge paths keep the target's
         * values or the getters' defaults for them.
         */
        public InstancePreferencesUpdateModel(String title, String logo, String header_background_color, String header_text_color, String header_line_color, String tabs_line_color, String tabs_text_color, String breadcrumbs_text_color, String search_background_color, Boolean login_feature, Boolean signup_feature, Long current_lang_id, Long default_ui_language_id, Long default_data_language_id, String meridian_map_app_id, String google_analytics_id, int dark_mode_enable, String mobile_app_main_color, String mobile_app_main_color_dark, String side_menu_items_actions_text_color, String side_menu_items_icon_tint_color, String side_menu_items_text_color, String side_menu_language_icon_tint_color, String side_menu_language_local_name_text_color, String side_menu_language_name_text_color, String side_menu_logged_label_text_color, String side_menu_hamburger_icon_normal_color, String mobile_toolbar_content_disabled_color, String mobile_toolbar_content_disabled_color_dark, String mobile_toolbar_content_color, String mobile_toolbar_content_color_dark, String main_background_color, String menu_text_color, String side_menu_divider_color, String mobile_splash_image_file_name, String mobile_title_logo_file_name, String mobile_title_logo_file_name_dark, String mobile_menu_image_file_name, String mobile_auth_logo_file_name_dark, String side_menu_bg_color, String pages_bg_color, String pages_bg_color_dark, String bottom_bar_active_menu_item_line_color, String modal_window_button_color, String modal_window_button_text_color, String mobile_navigation_bar_color, String mobile_navigation_bar_color_dark, String mobile_navigation_bar_text_color, String mobile_navigation_bar_text_color_dark, String mobile_navigation_bar_border_color, String mobile_navigation_bar_border_color_dark, String mobile_navigation_bar_language_color, String mobile_navigation_bar_language_text_color, String searchbar_background_color, String searchbar_border_color, String searchbar_font_color, String searchbar_alternative_text_color, String searchbar_alternative_accent_color, String searchbar_accent_color, String accent_color, String border_color, String main_font_color, Boolean streams_hide_all_streams, Boolean streams_hide_people, String font, String mobile_app_main_bg_color, String mobile_app_main_bg_color_dark, String line1_height, String line2_height, String side_menu_arrow_color, Boolean no_data_lang_switch, String network_default_timezone) {
            this.title = title;
            this.logo = logo;
            this.header_background_color = header_background_color;
            this.header_text_color = header_text_color;
            this.header_line_color = header_line_color;
            this.tabs_line_color = tabs_line_color;
            this.tabs_text_color = tabs_text_color;
            this.breadcrumbs_text_color = breadcrumbs_text_color;
            this.search_background_color = search_background_color;
            this.login_feature = login_feature;
            this.signup_feature = signup_feature;
            this.current_lang_id = current_lang_id;
            this.default_ui_language_id = default_ui_language_id;
            this.default_data_language_id = default_data_language_id;
            this.meridian_map_app_id = meridian_map_app_id;
            this.google_analytics_id = google_analytics_id;
            this.dark_mode_enable = dark_mode_enable;
            this.mobile_app_main_color = mobile_app_main_color;
            this.mobile_app_main_color_dark = mobile_app_main_color_dark;
            this.side_menu_items_actions_text_color = side_menu_items_actions_text_color;
            this.side_menu_items_icon_tint_color = side_menu_items_icon_tint_color;
            this.side_menu_items_text_color = side_menu_items_text_color;
            this.side_menu_language_icon_tint_color = side_menu_language_icon_tint_color;
            this.side_menu_language_local_name_text_color = side_menu_language_local_name_text_color;
            this.side_menu_language_name_text_color = side_menu_language_name_text_color;
            this.side_menu_logged_label_text_color = side_menu_logged_label_text_color;
            this.side_menu_hamburger_icon_normal_color = side_menu_hamburger_icon_normal_color;
            this.mobile_toolbar_content_disabled_color = mobile_toolbar_content_disabled_color;
            this.mobile_toolbar_content_disabled_color_dark =
                    mobile_toolbar_content_disabled_color_dark;
            this.mobile_toolbar_content_color = mobile_toolbar_content_color;
            this.mobile_toolbar_content_color_dark = mobile_toolbar_content_color_dark;
            this.main_background_color = main_background_color;
            this.menu_text_color = menu_text_color;
            this.side_menu_divider_color = side_menu_divider_color;
            this.mobile_splash_image_file_name = mobile_splash_image_file_name;
            this.mobile_title_logo_file_name = mobile_title_logo_file_name;
            this.mobile_title_logo_file_name_dark = mobile_title_logo_file_name_dark;
            this.mobile_menu_image_file_name = mobile_menu_image_file_name;
            this.mobile_auth_logo_file_name_dark = mobile_auth_logo_file_name_dark;

            this.side_menu_bg_color = side_menu_bg_color;
            this.pages_bg_color = pages_bg_color;
            this.pages_bg_color_dark = pages_bg_color_dark;

            this.bottom_bar_active_menu_item_line_color = bottom_bar_active_menu_item_line_color;
            this.modal_window_button_color = modal_window_button_color;
            this.modal_window_button_text_color = modal_window_button_text_color;
            this.mobile_navigation_bar_color = mobile_navigation_bar_color;
            this.mobile_navigation_bar_color_dark = mobile_navigation_bar_color_dark;
            this.mobile_navigation_bar_text_color = mobile_navigation_bar_text_color;
            this.mobile_navigation_bar_text_color_dark = mobile_navigation_bar_text_color_dark;
            this.mobile_navigation_bar_border_color = mobile_navigation_bar_border_color;
            this.mobile_navigation_bar_border_color_dark = mobile_navigation_bar_border_color_dark;
            this.mobile_navigation_bar_language_color = mobile_navigation_bar_language_color;
            this.mobile_navigation_bar_language_text_color = mobile_navigation_bar_language_text_color;
            this.searchbar_background_color = searchbar_background_color;
            this.searchbar_border_color = searchbar_border_color;
            this.searchbar_font_color = searchbar_font_color;
            this.searchbar_alternative_text_color = searchbar_alternative_text_color;
            this.searchbar_alternative_accent_color = searchbar_alternative_accent_color;
            this.searchbar_accent_color = searchbar_accent_color;
            this.accent_color = accent_color;
            this.border_color = border_color;
            this.main_font_color = main_font_color;
            this.streams_hide_all_streams = streams_hide_all_streams;
            this.streams_hide_people = streams_hide_people;
            this.font = font;
            this.mobile_app_main_bg_color = mobile_app_main_bg_color;
            this.mobile_app_main_bg_color_dark = mobile_app_main_bg_color_dark;
            this.line1_height = line1_height;
            this.line2_height = line2_height;
            this.side_menu_arrow_color = side_menu_arrow_color;
            this.no_data_lang_switch = no_data_lang_switch;
            this.network_default_timezone = network_default_timezone;
        }

        public String getTitle() {
            return title;
        }

        public String getLogo() {
            return logo;
        }

        public String getHeaderBackgroundColor() {
            return header_background_color;
        }

        public String getHeaderTextColor() {
            return header_text_color;
        }

        public String getHeaderLineColor() {
            return header_line_color;
        }

        public String getTabsLineColor() {
            return tabs_line_color;
        }

        public String getTabsTextColor() {
            return tabs_text_color;
        }

        public String getBreadcrumbsTextColor() {
            return breadcrumbs_text_color;
        }

        public String getSearchBackgroundColor() {
            return search_background_color;
        }

        /**
         * Boxed, unlike the outer isLoginFeature, so null here means the value was not sent rather
         * than false.
         */
        public Boolean isLoginFeature() {
            return login_feature;
        }

        public Boolean isSignupFeature() {
            return signup_feature;
        }

        /**
         * Builds a new object from the model. Because the target is freshly constructed, reference
         * fields without initializers already hold null, so the null checks below produce the same
         * result as plain copies. The checks that change the outcome are the true defaults for
         * login_feature and signup_feature and the guard on current_lang_id, whose primitive type
         * cannot take null.
         */
        public InstancePreferences toInstancePreferences() {
            InstancePreferences instancePreferences = new InstancePreferences();
            // Copied without a check, so the new object holds the model's value directly, 0
            // included; isDarkModeEnable still also needs the static switch.
            instancePreferences.dark_mode_enable = dark_mode_enable;
            instancePreferences.mobile_app_main_color = mobile_app_main_color;
            instancePreferences.mobile_app_main_color_dark = mobile_app_main_color_dark;
            instancePreferences.side_menu_items_actions_text_color =
                    side_menu_items_actions_text_color;
            instancePreferences.side_menu_items_icon_tint_color = side_menu_items_icon_tint_color;
            instancePreferences.side_menu_items_text_color = side_menu_items_text_color;
            instancePreferences.side_menu_language_icon_tint_color = side_menu_language_icon_tint_color;
            instancePreferences.side_menu_language_local_name_text_color = side_menu_language_local_name_text_color;
            instancePreferences.side_menu_language_name_text_color = side_menu_language_name_text_color;
            instancePreferences.side_menu_logged_label_text_color = side_menu_logged_label_text_color;
            instancePreferences.side_menu_arrow_color = side_menu_arrow_color;
            instancePreferences.mobile_toolbar_content_disabled_color =
                    mobile_toolbar_content_disabled_color;
            instancePreferences.mobile_toolbar_content_disabled_color_dark =
                    mobile_toolbar_content_disabled_color_dark;
            instancePreferences.mobile_toolbar_content_color = mobile_toolbar_content_color;
            instancePreferences.mobile_toolbar_content_color_dark = mobile_toolbar_content_color_dark;
            instancePreferences.main_background_color = main_background_color;
            instancePreferences.menu_text_color = menu_text_color;
            instancePreferences.side_menu_divider_color = side_menu_divider_color;
            instancePreferences.title = title;
            instancePreferences.logo = logo;
            instancePreferences.header_background_color = header_background_color;
            instancePreferences.header_text_color = header_text_color;
            instancePreferences.header_line_color = header_line_color;
            instancePreferences.tabs_line_color = tabs_line_color;
            instancePreferences.tabs_text_color = tabs_text_color;
            instancePreferences.breadcrumbs_text_color = breadcrumbs_text_color;
            instancePreferences.search_background_color = search_background_color;
            // Null becomes true, matching the outer field initializers, so an absent key leaves
            // login and signup enabled.
            instancePreferences.login_feature = login_feature != null ? login_feature : true;
            instancePreferences.signup_feature = signup_feature != null ? signup_feature : true;
            // Skipped when null to avoid unboxing into the primitive long, which then stays at 0.
            if (current_lang_id != null) {
                instancePreferences.current_lang_id = current_lang_id;
            }
            if (default_ui_language_id != null) {
                instancePreferences.default_ui_language_id = default_ui_language_id;
            }
            if (default_data_language_id != null) {
                instancePreferences.default_data_language_id = default_data_language_id;
            }
            instancePreferences.meridian_map_app_id = meridian_map_app_id;
            instancePreferences.google_analytics_id = google_analytics_id;
            instancePreferences.mobile_title_logo_file_name = mobile_title_logo_file_name;
            instancePreferences.mobile_title_logo_file_name_dark = mobile_title_logo_file_name_dark;
            instancePreferences.mobile_splash_image_file_name = mobile_splash_image_file_name;
            instancePreferences.mobile_auth_logo_file_name_dark = mobile_auth_logo_file_name_dark;
            instancePreferences.side_menu_bg_color = side_menu_bg_color;
            instancePreferences.pages_bg_color = pages_bg_color;
            instancePreferences.pages_bg_color_dark = pages_bg_color_dark;
            instancePreferences.mobile_menu_image_file_name = mobile_menu_image_file_name;
            instancePreferences.bottom_bar_active_menu_item_line_color =
                    bottom_bar_active_menu_item_line_color;
            instancePreferences.line1_height = line1_height;
            instancePreferences.line2_height = line2_height;
            instancePreferences.side_menu_hamburger_icon_normal_color =
                    side_menu_hamburger_icon_normal_color;
            if (this.font != null) {
                instancePreferences.font = this.font;
            }
            if (this.modal_window_button_color != null) {
                instancePreferences.modal_window_button_color = this.modal_window_button_color;
            }
            if (this.modal_window_button_text_color != null) {
                instancePreferences.modal_window_button_text_color =
                        this.modal_window_button_text_color;
            }
            if (this.mobile_navigation_bar_color != null) {
                instancePreferences.mobile_navigation_bar_color = this.mobile_navigation_bar_color;
            }
            // Copied unconditionally here as in update; on a fresh target that matches a guarded
            // copy, and a null lets the dark getters fall back to light.
            instancePreferences.mobile_navigation_bar_color_dark = mobile_navigation_bar_color_dark;
            if (this.mobile_navigation_bar_text_color != null) {
                instancePreferences.mobile_navigation_bar_text_color =
                        this.mobile_navigation_bar_text_color;
            }
            instancePreferences.mobile_navigation_bar_text_color_dark =
                    mobile_navigation_bar_text_color_dark;
            if (this.mobile_navigation_bar_border_color != null) {
                instancePreferences.mobile_navigation_bar_border_color =
                        this.mobile_navigation_bar_border_color;
            }
            instancePreferences.mobile_navigation_bar_border_color_dark =
                    mobile_navigation_bar_border_color_dark;
            if (this.mobile_navigation_bar_language_color != null) {
                instancePreferences.mobile_navigation_bar_language_color =
                        this.mobile_navigation_bar_language_color;
            }
            if (this.mobile_navigation_bar_language_text_color != null) {
                instancePreferences.mobile_navigation_bar_language_text_color =
                        this.mobile_navigation_bar_language_text_color;
            }
            if (this.searchbar_background_color != null) {
                instancePreferences.searchbar_background_color = this.searchbar_background_color;
            }
            if (this.searchbar_border_color != null) {
                instancePreferences.searchbar_border_color = this.searchbar_border_color;
            }
            if (this.searchbar_font_color != null) {
                instancePreferences.searchbar_font_color = this.searchbar_font_color;
            }
            if (this.searchbar_alternative_text_color != null) {
                instancePreferences.searchbar_alternative_text_color = this.searchbar_alternative_text_color;
            }
            if (this.searchbar_alternative_accent_color != null) {
                instancePreferences.searchbar_alternative_accent_color =
                        this.searchbar_alternative_accent_color;
            }
            if (this.searchbar_accent_color != null) {
                instancePreferences.searchbar_accent_color = this.searchbar_accent_color;
            }
            if (this.accent_color != null) {
                instancePreferences.accent_color = this.accent_color;
            }
            if (this.border_color != null) {
                instancePreferences.border_color = this.border_color;
            }
            if (this.main_font_color != null) {
                instancePreferences.main_font_color = this.main_font_color;
            }
            if (this.no_data_lang_switch != null) {
                instancePreferences.no_data_lang_switch = this.no_data_lang_switch;
            }
            if (this.mobile_app_main_bg_color != null) {
                instancePreferences.mobile_app_main_bg_color = this.mobile_app_main_bg_color;
            }

            if (this.mobile_app_main_bg_color_dark != null) {
                instancePreferences.mobile_app_main_bg_color_dark = this.mobile_app_main_bg_color_dark;
            }

            if (this.streams_hide_all_streams != null) {
                instancePreferences.streams_hide_all_streams = this.streams_hide_all_streams;
            }

            if (this.streams_hide_people != null) {
                instancePreferences.streams_hide_people = this.streams_hide_people;
            }

            if (this.bottom_menu_bg_color != null) {
                instancePreferences.bottom_menu_bg_color = this.bottom_menu_bg_color;
            }

            if (this.bottom_menu_bg_color_dark != null) {
                instancePreferences.bottom_menu_bg_color_dark = this.bottom_menu_bg_color_dark;
            }

            if (this.bottom_menu_font_normal_color != null) {
                instancePreferences.bottom_menu_font_normal_color = this.bottom_menu_font_normal_color;
            }

            if (this.bottom_menu_font_normal_color_dark != null) {
                instancePreferences.bottom_menu_font_normal_color_dark =
                        this.bottom_menu_font_normal_color_dark;
            }

            if (this.bottom_menu_font_active_color != null) {
                instancePreferences.bottom_menu_font_active_color = this.bottom_menu_font_active_color;
            }

            if (this.bottom_menu_font_active_color_dark != null) {
                instancePreferences.bottom_menu_font_active_color_dark =
                        this.bottom_menu_font_active_color_dark;
            }

            if (this.bottom_menu_font_weight != null) {
                instancePreferences.bottom_menu_font_weight = this.bottom_menu_font_weight;
            }

            if (this.bottom_menu_font_size != null) {
                instancePreferences.bottom_menu_font_size = this.bottom_menu_font_size;
            }

            if (this.bottom_menu_font_type != null) {
                instancePreferences.bottom_menu_font_type = this.bottom_menu_font_type;
            }

            if (this.bottom_menu_active_font_weight != null) {
                instancePreferences.bottom_menu_active_font_weight =
                        this.bottom_menu_active_font_weight;
            }

            if (this.account_activation_is_not_required != null) {
                instancePreferences.account_activation_is_not_required =
                        this.account_activation_is_not_required;
            }

            if (this.disable_activation_account_in_registration_flow != null) {
                instancePreferences.disable_activation_account_in_registration_flow =
                        this.disable_activation_account_in_registration_flow;
            }

            if (this.network_default_timezone != null) {
                instancePreferences.network_default_timezone = this.network_default_timezone;
            }

            if (this.webrtc_call_max_users != null) {
                instancePreferences.webrtc_call_max_users = this.webrtc_call_max_users;
            }

            if (this.password_strength != null) {
                instancePreferences.password_strength = this.password_strength;
            }

            if (this.default_filters_compact_layout != null) {
                instancePreferences.default_filters_compact_layout = this.default_filters_compact_layout;
            }

            if (this.thirdPartyAuth != null) {
                instancePreferences.thirdPartyAuth = this.thirdPartyAuth;
            }

            // Copies into a new ArrayList so that later update calls, which append to the stored
            // list, do not change the model's list. The ClassificationValue elements themselves
            // are shared, not copied.
            if (classifications_hierarchy != null) {
                instancePreferences.classifications_hierarchy = new ArrayList<>();
                instancePreferences.classifications_hierarchy.addAll(classifications_hierarchy);
            }

            // The built object has not been through requestDevicePermissions; the caller decides
            // when to call it, and the static flag may already be set by an earlier instance.
            return instancePreferences;
        }
    }
}

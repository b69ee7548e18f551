/*
 * Builds color overrides from instance preferences into a map keyed by CR name, all at
 * construction, and answers lookups from that map. The main color is parsed into colorPrimary, and
 * colorPrimaryDark and accent are derived from it by darkening or lightening, with the direction
 * set by dark mode at the time the wrapper is made. Most other colors are parsed from preference
 * strings; a missing string leaves a null entry, so a lookup returns null for it.
 */
package co.galtefen.alsma.data.resources;

import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.response.InstancePreferences;
import co.galtefen.alsma.data.utils.SynergyColorParser;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.utils.ColorUtils;

import java.util.HashMap;

public class ColorResourcesWrapper implements IColorResources {

    private HashMap<String, Integer> mColors = new HashMap<>();

    public ColorResourcesWrapper(InstancePreferences instancePreferences) {
        // Null preferences leave the map empty, so every lookup returns null.
        if (instancePreferences == null) return;

        // The main color goes to the parser directly, unlike most other entries, which pass
        // through color and its null check.
        int mobileAppMainColor = SynergyColorParser.INSTANCE.parseColor(instancePreferences.getMobileAppMainColor());
        boolean isDarkModeEnable = InstanceManager.isDarkModeEnable();
        mColors.put(CR.colorPrimary.name(), mobileAppMainColor);
        // In dark mode the dark variant is lightened and the accent darkened; in light mode it is
        // the reverse. Dark mode is read only here, so a later switch needs a new wrapper before
        // these values change.
        mColors.put(CR.colorPrimaryDark.name(), isDarkModeEnable ? lighten(mobileAppMainColor) : darken(mobileAppMainColor));
        mColors.put(CR.accent.name(), isDarkModeEnable ? darken(mobileAppMainColor) : lighten(mobileAppMainColor));

        mColors.put(CR.toolbar_content_color.name(), color(instancePreferences.getMobileToolbarContentColor()));
        mColors.put(CR.toolbar_content_disabled_color.name(), color(instancePreferences.getMobileToolbarContentDisabledColor()));
        mColors.put(CR.side_menu_divider_color.name(), color(instancePreferences.getSideMenuDividerColor()));
        mColors.put(CR.side_menu_items_text_color.name(), color(instancePreferences.getSideMenuItemsTextColor()));
        mColors.put(CR.side_menu_items_icon_tint_color.name(), color(instancePreferences.getSideMenuItemsIconTintColor()));
        mColors.put(CR.side_menu_items_actions_text_color.name(), color(instancePreferences.getSideMenuItemsActionsTextColor()));
        mColors.put(CR.side_menu_logged_label_text_color.name(), color(instancePreferences.getSideMenuLoggedLabelTextColor()));
        mColors.put(CR.side_menu_language_name_text_color.name(), color(instancePreferences.getSideMenuLanguageNameTextColor()));
        mColors.put(CR.side_menu_language_local_name_text_color.name(), color(instancePreferences.getSideMenuLanguageLocalNameTextColor()));
        mColors.put(CR.side_menu_language_icon_tint_color.name(), color(instancePreferences.getSideMenuLanguageIconTintColor()));
        mColors.put(CR.side_menu_arrow_color.name(), color(instancePreferences.getSideMenuArrowColor()));
        mColors.put(CR.modal_window_button_color.name(), color(instancePreferences.getModalWindowButtonColor()));
        mColors.put(CR.modal_window_button_text_color.name(), color(instancePreferences.getModalWindowButtonTextColor()));

        // The navigation bar color and its border color are stored as the preferences return them,
        // without parsing.
        mColors.put(CR.mobile_navigation_bar_color.name(), instancePreferences.getMobileNavigationBarColor());
        mColors.put(CR.mobile_navigation_bar_text_color.name(), color(instancePreferences.getMobileNavigationBarTextColor()));
        mColors.put(CR.mobile_navigation_bar_border_color.name(), instancePreferences.getMobileNavigationBarBorderColor());
        mColors.put(CR.mobile_navigation_bar_language_color.name(), color(instancePreferences.getMobileNavigationBarLanguageColor()));
        mColors.put(CR.mobile_navigation_bar_language_text_color.name(), color(instancePreferences.getMobileNavigationBarLanguageTextColor()));
    }

    /**
     * Maps a missing preference string to null instead of parsing it.
     */
    private Integer color(String string) {
        return string == null ? null : SynergyColorParser.INSTANCE.parseColor(string);
    }

    @Override
    public Integer getColorInt(CR colorResource) {
        // Returns null for a name never put and for an entry stored as null.
        return mColors.get(colorResource.name());
    }

    private int darken(int color) {
        return ColorUtils.darken(color);
    }

    private int lighten(int color) {
        return ColorUtils.lighten(color);
    }

    @SuppressWarnings("unused")
    private int crimp(int c) {
        return Math.min(Math.max(c, 0), 255);
    }

    @Override
    public void update(IColorResources updatedColorResources) {

    }

}

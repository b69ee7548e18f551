/*
 * Reply to starting a seance. It holds the seance id, network name, settings updates, view cache
 * contexts, current user id and version string. A set of flags reports which stored data have
 * changed: settings, explore menu, UI texts, assembly views and the data and UI language lists.
 */
package co.galtefen.alsma.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StartSeanceResponse extends BaseResponse {
    public int key = 0;
    public String seance_id;
    public boolean settings_updated;
    public String network_name;
    public @SerializedName("explore_menu_items_updated") boolean exploreUpdated;
    @SerializedName(value = "ui_text_updated") public boolean uiTextUpdated;
    public boolean supported_assembly_views_updated;
    public boolean supported_data_langs_updated;
    public boolean supported_ui_langs_updated;
    public InstancePreferences.InstancePreferencesUpdateModel settings;
    public List<ContextModelResponse> view_cache_contexts;
    @SerializedName("current_user_id") public String currentUserId;
    public @SerializedName("AndroidVersion") String androidVersion;
}

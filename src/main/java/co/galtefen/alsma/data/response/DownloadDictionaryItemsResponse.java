/*
 * Reply holding dictionary lists: email entries, message types, alert types, languages, colors and
 * time zones.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.model.TimeZoneDictModel;
import co.galtefen.alsma.data.models.ui_texts.EmlEntity;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.data.models.ui_texts.MsiAlertTypeEntity;
import co.galtefen.alsma.data.models.ui_texts.MsiColorEntity;
import co.galtefen.alsma.data.models.ui_texts.MsiTypeEntity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DownloadDictionaryItemsResponse extends BaseResponse {

    @SerializedName("eml") public List<EmlEntity> emlList;
    @SerializedName("msi_types") public List<MsiTypeEntity> msiTypes;
    @SerializedName("msi_alert_types") public List<MsiAlertTypeEntity> msiAlertTypes;
    @SerializedName("langs_list") public List<LangsEntity> langsList;
    @SerializedName("colors") public List<MsiColorEntity> colorsList;
    @SerializedName("time_zones") public List<TimeZoneDictModel> timeZones;

    /**
     * Returns the first non-null list in the order the fields are declared. For example, a reply
     * with only colors set passes four nulls and returns colorsList, and one with none set returns
     * null. When two lists are present, only the earlier one is ever returned.
     */
    public List<?> getCurrentDict() {
        if (emlList != null) return emlList;
        if (msiTypes != null) return msiTypes;
        if (msiAlertTypes != null) return msiAlertTypes;
        if (langsList != null) return langsList;
        if (colorsList != null) return colorsList;
        if (timeZones != null) return timeZones;
        return null;
    }
}

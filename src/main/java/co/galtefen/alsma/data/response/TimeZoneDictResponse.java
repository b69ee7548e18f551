/*
 * Gson model with one list read from time_zones; it stays null, not empty, when the key is absent.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.model.TimeZoneDictModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of dicts/time_zones: the time zones the user can choose from.
 */
public class TimeZoneDictResponse extends BaseResponse {
    @SerializedName(value = "time_zones") public List<TimeZoneDictModel> timeZones;
}

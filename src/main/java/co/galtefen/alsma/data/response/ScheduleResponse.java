/*
 * Gson model carrying a single schedule object from the schedule key, null when the reply omits
 * it.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.models.schedule.AlsmSchedule;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the schedule calls: the schedule item created, updated or removed.
 */
public class ScheduleResponse extends BaseResponse {
    @SerializedName(value = "schedule") public AlsmSchedule mSchedule;
}

/*
 * SOS event request in which only userId lacks a default, so SosRequestItem(userId = id) fills in
 * the rest.
 */
package co.galtefen.alsma.data.request.models.ap

import com.google.gson.annotations.SerializedName

data class SosRequestItem(

    @SerializedName("sp_object_type_id")
    val spObjectTypeId: String = "2882303765055106739",
    @SerializedName("alpha_event_details_dt")
    val eventDt: String = System.currentTimeMillis().toString(),
    @SerializedName("alpha_event_details_status")
    val eventStatus: String = "2882303765055231338",
    @SerializedName("alpha_event_details_type")
    val eventType: String  = "2882303765117192044",
    @SerializedName("alpha_event_details_category")
    val eventCategory: String  = "2882303765089187216",
    @SerializedName("alpha_event_details_pinoc")
    val userId: String
    ) : ApFieldRequestParam

/*
 * Declares the Retrofit calls for the user's own schedule: loading items over a from-to range,
 * creating, updating and removing an item, and listing one item's participants. Each call returns
 * an RxJava 1 Observable, so the request is only sent when something subscribes. Loading posts
 * form fields and participants use query parameters, while create, update and delete send a
 * request object as the JSON body.
 */
package co.galtefen.alsma.data.request

import co.galtefen.alsma.data.models.schedule.AlsmParticipantsResponse
import co.galtefen.alsma.data.models.schedule.AlsmRequestSchedule
import co.galtefen.alsma.data.response.ScheduleDelete
import co.galtefen.alsma.data.response.ScheduleResponse
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Query
import rx.Observable

interface ScheduleService {

    @FormUrlEncoded
    @POST("/api/user/load_my_schedule")
    fun getMySchedule(
            @Field("session_id") sessionId: String,
            @Field("schedule_from") scheduleFrom: String,
            @Field("schedule_to") scheduleTo: String,
        @Field("seance_id") seanceId: String,
        @Field("context_key") contextKey: String?): Observable<ScheduleResponse>

    @POST("/api/user/add_my_schedule_item")
    fun createSchedule(
            @Body schedule: AlsmRequestSchedule): Observable<ScheduleResponse>

    @HTTP(method = "PUT", path = "/api/user/update_my_schedule_item", hasBody = true)
    fun updateSchedule(
            @Body schedule: AlsmRequestSchedule): Observable<ScheduleResponse>

    @HTTP(method = "DELETE", path = "/api/user/remove_my_schedule_item", hasBody = true)
    fun deleteSchedule(
            @Body body: ScheduleDelete): Observable<ScheduleResponse>

    @GET("/api/user/get_my_schedule_item_participants")
    fun getParticipants(
            @Query("session_id") sessionId: String,
            @Query("id") id: String,
        @Query("seance_id") seanceId: String,
        @Query("context_key") contextKey: String?): Observable<AlsmParticipantsResponse>

}

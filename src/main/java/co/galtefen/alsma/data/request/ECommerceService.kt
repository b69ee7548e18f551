/*
 * Maps order and checkout endpoints onto a Retrofit interface in which every call returns an rx
 * Single. Nothing is sent until subscription, and each call yields one response or one error. The
 * form calls send the order item with the session, seance and context fields. proceed,
 * removeOrderItem and repay instead take a JSON body built by the caller.
 */
package co.galtefen.alsma.data.request

import co.galtefen.alsma.data.response.BaseResponse
import co.galtefen.alsma.data.response.ProceedResponse
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Single

interface ECommerceService {

    /**
     * quantity is sent as a string, so the caller formats the number itself. oi_measure_id and
     * order_item_id are both required.
     */
    @FormUrlEncoded
    @POST("/api/ecommerce/change_quantity")
    fun changeQuantity(
        @Field("quantity") quantity: String,
        @Field("session_id") sessionId: String,
        @Field("seance_id") seanceId: String,
        @Field("oi_measure_id") measureId: String,
        @Field("order_item_id") orderItemId: String,
        @Field("context_key") contextKey: String
    ): Single<BaseResponse>

    /**
     * Takes only the order item and the session, seance and context fields.
     */
    @FormUrlEncoded
    @POST("/api/ecommerce/create_new_sg")
    fun createNewShippingGroup(
        @Field("order_item_id") orderItemId: String,
        @Field("session_id") sessionId: String,
        @Field("seance_id") seanceId: String,
        @Field("context_key") contextKey: String
    ): Single<BaseResponse>

    /**
     * The orderItemId parameter is sent under the order_id field, alongside a required
     * coupon_code.
     */
    @FormUrlEncoded
    @POST("/api/ecommerce/light_coupon_apply")
    fun lightCouponApply(
        @Field("order_id") orderItemId: String,
        @Field("coupon_code") couponCode: String,
        @Field("session_id") sessionId: String,
        @Field("seance_id") seanceId: String,
        @Field("context_key") contextKey: String
    ): Single<BaseResponse>

    /**
     * Accepts any JsonElement as the body and is the only call here whose reply is a
     * ProceedResponse.
     */
    @POST("/api/ecommerce/proceed")
    fun proceed(@Body requestBody: JsonElement): Single<ProceedResponse>

    @POST("/api/ecommerce/remove_order_item")
    fun removeOrderItem(@Body requestBody: JsonObject): Single<BaseResponse>

    @POST("/api/ecommerce/repay")
    fun repay(@Body requestBody: JsonObject): Single<BaseResponse>

    /**
     * Links an order item to a survey session, with every field required.
     */
    @FormUrlEncoded
    @POST("/api/ecommerce/set_survey_session")
    fun setSurveySession(
        @Field("session_id") sessionId: String,
        @Field("seance_id") seanceId: String,
        @Field("oi_id") orderItemId: String,
        @Field("survey_session_id") surveySessionId: String,
        @Field("context_key") contextKey: String
    ): Single<BaseResponse>
}

/*
 * Gson model whose ids list starts empty and whose actual time stays null unless the reply sets
 * actual_dt_ts.
 */
package co.galtefen.alsma.data.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of get_diff_within_streams: the persons of the streams changed since the given time, and
 * the time the diff is actual for.
 */
class PersonsDiffResponse : BaseResponse() {
    @SerializedName("persons_ids")
    val personsIds: List<String> = emptyList()

    @SerializedName("actual_dt_ts")
    val actualDtTs: Long? = null
}

/*
 * Models an API error response as a throwable; Gson fills its fields from the response body, and
 * status is set afterwards from the HTTP code.
 */
package co.galtefen.alsma.data.error

import co.galtefen.alsma.data.error.data.IErrorData

import com.google.gson.annotations.SerializedName

class ApiError : Throwable {
    var status: Int = 0

    var error: String? = null
        private set
    private var data: Map<String, IErrorData>? = null
    var errorMessage: String? = null
        private set

    @SerializedName("error_sn")
    var errorSn: String? = null
        private set

    private var error_id: Long? = null

    val errorId: Long?
        get() {
            // Zero or negative ids count as absent, so an error_id of 0 reads as null.
            return if (error_id != null && error_id!! > 0) error_id else null
        }

    constructor() : super() {}

    constructor(status: Int, message: String) : super() {
        this.status = status
        this.errorMessage = message
    }

    /**
     * Returning this skips stack capture, which makes instances cheap to create but leaves their
     * stack trace empty.
     */
    @Synchronized
    override fun fillInStackTrace(): Throwable {
        return this
    }

    fun getErrorData(key: String): IErrorData? {
        return data?.get(key)
    }

    fun getErrorDataValues(): List<IErrorData> {
        return data?.values?.toList() ?: emptyList()
    }

}

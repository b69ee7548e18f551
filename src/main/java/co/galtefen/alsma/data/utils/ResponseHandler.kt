/*
 * Wraps results into Resource values and turns failures into parsed API errors where the parser
 * can.
 */
package co.galtefen.alsma.data.utils

import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.error.ApiError
import co.galtefen.alsma.data.error.NetworkErrorParser
import com.google.gson.Gson

open class ResponseHandler(private val gson: Gson) {

    protected val networkErrorParser: NetworkErrorParser = NetworkErrorParser(this.gson)

    fun <T> handleSuccess(data: T): Resource<T> =
        Resource.success(data)

    fun <T, E: ApiError> handleException(throwable: Throwable, errorType: Class<E>): Resource<T> {
        // When the parser yields null, the raw throwable itself becomes the error.
        val error = networkErrorParser.parseNetworkError(throwable, errorType)
        return Resource.error(error ?: throwable)
    }
}

/*
 * Turns a failed network call's throwable into a typed error. Connectivity failures become
 * NetworkError, and HTTP failures from either the RxJava Retrofit adapter or Retrofit itself have
 * their error body parsed with Gson into the requested ApiError subtype. Any other throwable, an
 * empty body, or a body that cannot be read or parsed yields null, and read and parse failures are
 * logged.
 */
package co.galtefen.alsma.data.error

import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import retrofit2.adapter.rxjava.HttpException

import timber.log.Timber

class NetworkErrorParser(private val mGson: Gson) {

    /**
     * Unresolved hosts, refused connections and timeouts all count as connectivity failures rather
     * than API errors.
     */
    private fun isNetworkException(throwable: Throwable?): Boolean {
        return throwable != null && (throwable is UnknownHostException
                || throwable is ConnectException
                || throwable is SocketTimeoutException)
    }

    private fun isApiExceptionRx(throwable: Throwable?): Boolean {
        return throwable != null && throwable is HttpException
    }

    private fun isApiException(throwable: Throwable?): Boolean {
        return throwable != null && throwable is retrofit2.HttpException
    }


    /**
     * Both HTTP branches work the same way: the body is read once, parsed into errorType, and
     * given the response code as status, so a 422 response yields an error whose status is 422
     * whatever the body says.
     */
    fun <E : ApiError> parseNetworkError(e: Throwable, errorType: Class<E>): Throwable? {

        if (isNetworkException(e)) {
            // Network error
            return NetworkError(e)
        } else if (isApiExceptionRx(e)) {
            // Api error
            try {
                val response = (e as HttpException).response()
                // string() consumes the OkHttp body, so it cannot be read again after this call.
                val errorBody: String? = response?.errorBody()?.string()
                if (TextUtils.isEmpty(errorBody)) {
                    return null
                }
                val apiError = mGson.fromJson(errorBody, errorType)
                apiError.status = e.code()
                return apiError
            } catch (ex: IOException) {
                Timber.e(ex, "Error during parsing %s response", e.toString())
            } catch (ex: JsonSyntaxException) {
                Timber.e(ex, "Error during parsing %s response", e.toString())
            }

        } else if (isApiException(e)) {

            try {
                val response = (e as retrofit2.HttpException).response()
                val errorBody: String? = response?.errorBody()?.string()
                if (TextUtils.isEmpty(errorBody)) {
                    return null
                }
                val apiError = mGson.fromJson(errorBody, errorType)
                apiError.status = e.code()
                return apiError
            } catch (ex: IOException) {
                Timber.e(ex, "Error during parsing %s response", e.toString())
            } catch (ex: JsonSyntaxException) {
                Timber.e(ex, "Error during parsing %s response", e.toString())
            }

        }

        return null
    }


}

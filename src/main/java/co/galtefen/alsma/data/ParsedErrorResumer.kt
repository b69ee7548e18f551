/*
 * Rx error mapper: any Throwable goes to api.parseOrPassError together with errorType. The result
 * is emitted as a failing Observable, so the stream still ends in an error.
 */
package co.galtefen.alsma.data

import co.galtefen.alsma.data.error.ApiError
import rx.Observable

/**
 * Error mapper that turns any failure into an error Observable, parsed against errorType by the
 * api.
 */
class ParsedErrorResumer(
    private val api: AlsmApi,
    private val errorType: Class<*>
) : (Throwable) -> Observable<*> {
    override fun invoke(error: Throwable): Observable<*> {
        return Observable.error<Any>(api.parseOrPassError(error, errorType as Class<ApiError>))
    }
}

/*
 * Declares one Retrofit call that posts a typed module-call body and returns the module response
 * as an rx Single, sent only on subscription.
 */
package co.galtefen.alsma.data.request

import co.galtefen.alsma.data.request.models.ModuleCallRequestBody
import co.galtefen.alsma.data.response.EventModelModuleResponse
import retrofit2.http.Body
import retrofit2.http.POST
import rx.Single

interface EventModelService {

    @POST("/api/view/em_module_call")
    fun callModule(@Body requestBody: ModuleCallRequestBody): Single<EventModelModuleResponse>
}

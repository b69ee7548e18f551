/*
 * Replaces the screen's whole view stack with a view fetched by id. The id comes from the action's
 * VIEW_ID child, either as its literal value or by running its function child through SynScript.
 * The Rx view-info request is bridged into the coroutine with suspendCoroutine, and the stack is
 * replaced on the Android main thread before the coroutine resumes.
 */
package co.galtefen.alsma.usecase.event.model

import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.synscript.SynScript
import co.galtefen.alsma.usecase.UseCaseCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import rx.android.schedulers.AndroidSchedulers
import timber.log.Timber

class ReplaceViewStackActionUseCase(
    val screenCommunication: ScreenCommunication,
    private val action: EventModelClassification,
) : UseCaseCoroutine<Boolean>() {

    override suspend fun executeOnBackground(): Resource<Boolean> {
        val viewIdCls = action.getFirstChildClassificationWhere { eventModelType?.type == EventModelType.Type.VIEW_ID }
        // The literal value wins; the function child runs only when valueAsString is null, and a
        // non-String script result counts as missing.
        val viewId = viewIdCls?.valueAsString ?: viewIdCls?.getFirstChildClassificationWhere { isFunction }?.let {
            SynScript.checkAndExecute(screenCommunication, it) as? String
        } ?: return Resource.error(NullPointerException("viewId is null"))

        // Each callback resumes the continuation once: true after the stack is replaced, false
        // after the error is logged.
        val result = suspendCoroutine<Boolean> { continuation ->
            SynergySDK.getInstance().getViewInfoById(viewId)
                .toSingle()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ info ->
                    screenCommunication.replaceViewStack(info, Parameters.empty())
                    continuation.resume(true)
                }, { throwable ->
                    Timber.e(throwable)
                    continuation.resume(false)
                })
        }

        return if (result) Resource.success(true) else Resource.error(Exception("Error retrieving view"))
    }

}

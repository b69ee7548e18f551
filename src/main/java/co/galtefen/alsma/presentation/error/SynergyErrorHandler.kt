/*
 * Runs suspending calls that return a Resource and reacts to failed results by retrying them or
 * showing an alert dialog, as chosen by per-call policies. handleCall runs the block and retries
 * any non-API error up to autoRetry times. It then sends API errors to applyApiPolicy and network
 * errors to applyNetworkPolicy, and both switch to the main dispatcher before building a dialog.
 * All messages share one dialog field, so each new message closes the one before it. Error
 * translations are loaded from the cache at construction, and showApiError uses them to word API
 * messages.
 */
package co.galtefen.alsma.presentation.error

import android.content.Context

import androidx.appcompat.app.AlertDialog

import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.Status
import co.galtefen.alsma.data.data_providers.DataStrategy
import co.galtefen.alsma.data.data_providers.entities.SynergyEntitiesInteractor
import co.galtefen.alsma.data.error.ApiError
import co.galtefen.alsma.data.error.NetworkError
import co.galtefen.alsma.data.error.data.StringErrorData
import co.galtefen.alsma.data.models.ui_texts.EmlEntity
import co.galtefen.alsma.data.resources.IStringResources
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.utils.DeviceUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import rx.android.schedulers.AndroidSchedulers

import timber.log.Timber

class SynergyErrorHandler(private val context: Context,
                          entitiesInteractor: SynergyEntitiesInteractor) {
    /**
     * The one dialog currently shown; every new message dismisses it before replacing it.
     */
    private var dialog: AlertDialog? = null
    // Read when a message shows: the splash replaces the app's texts (the instance's, its language) after screens start
    private val stringResources: IStringResources get() = App.getApplication(context).stringResources

    /**
     * Stays null until the cache subscription delivers, and while null showApiError skips straight
     * to its later fallbacks.
     */
    private var errorTranslations: List<EmlEntity>? = null

    init {
        // Reads only cached entities and assigns them on the main thread; a failure is logged and
        // the translations stay null.
        entitiesInteractor.getEmlEntities(DataStrategy.CACHE_ONLY)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    errorTranslations = it
                }) {
                    Timber.e(it)
                }
    }

    /**
     * The result of the last attempt is always returned unchanged, so callers still see the error
     * after any dialog.
     */
    suspend fun <T : Resource<*>> handleCall(autoRetry: Int = 0,
                                             delay: Long = 0,
                                             networkErrorPolicy: NetworkErrorPolicy = NetworkErrorPolicy.NONE,
                                             apiErrorPolicy: ApiErrorPolicy = ApiErrorPolicy.NONE,
                                             block: suspend () -> T): T {
        val result = block()
        if (result.status == Status.ERROR) {
            when {
                autoRetry > 0 -> {

                    // The pause comes before the error type is checked, so an API error also waits
                    // this long before it is reported.
                    if (delay > 0) {
                        kotlinx.coroutines.delay(delay)
                    }

                    // API errors are reported right away, only other errors are retried
                    return if (result.error is ApiError) {
                        applyApiPolicy(apiErrorPolicy, (result.error as ApiError))
                        result
                    } else {
                        // Recursion counts retries down; with autoRetry 2 the block runs up to
                        // three times, and the network policy is applied only after the final
                        // failure, once autoRetry has reached 0.
                        handleCall(autoRetry - 1, delay, networkErrorPolicy, apiErrorPolicy, block)
                    }

                }
                result.error is ApiError -> {
                    applyApiPolicy(apiErrorPolicy, (result.error as ApiError))
                    return result
                }
                // An error that is neither ApiError nor NetworkError is returned without any
                // dialog once retries are used up.
                result.error is NetworkError -> {
                    applyNetworkPolicy(networkErrorPolicy, block)
                    return result
                }
            }
        }
        return result
    }

    private suspend fun <T : Resource<*>> applyNetworkPolicy(networkErrorPolicy: NetworkErrorPolicy,
                                                             retry: suspend () -> T) {
        // Dialogs must be built and shown on the main thread, while handleCall may run on any
        // dispatcher.
        withContext(Dispatchers.Main) {
            when (networkErrorPolicy) {
                NetworkErrorPolicy.NONE -> {
                }
                NetworkErrorPolicy.OK -> {
                    dialog?.dismiss()
                    dialog = DeviceUtils.createAlertDialogBuilder(context)
                            .setMessage(stringResources.getString(SR.connection_failed_text))
                            .setPositiveButton(stringResources.getString(SR.ok_btn_text)) { dialog, _ -> dialog.dismiss() }
                            .setCancelable(true)
                            .create()
                    dialog?.show()
                }
                NetworkErrorPolicy.TRY_AGAIN -> {
                    dialog?.dismiss()
                    // Try again runs the block once more in a new main-thread scope; that result
                    // is not returned to the caller or checked against any policy. The dialog is
                    // not cancelable, so the user must pick one of the buttons.
                    dialog = DeviceUtils.createAlertDialogBuilder(context)
                            .setMessage(stringResources.getString(SR.connection_failed_text))
                            .setPositiveButton(stringResources.getString(SR.try_again_btn)) { _, _ -> CoroutineScope(Dispatchers.Main).launch { retry() } }
                            .setNegativeButton(stringResources.getString(SR.close_text), { dialog, _ -> dialog.dismiss() })
                            .setCancelable(false)
                            .create()
                    dialog?.show()
                }
            }
        }
    }

    private suspend fun applyApiPolicy(apiErrorPolicy: ApiErrorPolicy, apiError: ApiError) {
        withContext(Dispatchers.Main) {
            when (apiErrorPolicy) {
                ApiErrorPolicy.NONE -> {
                }
                ApiErrorPolicy.SHOW_MESSAGE -> {
                    showApiError(apiError)
                }
            }
        }
    }

    /**
     * Public, and it does not switch threads itself, so direct callers must already be on the main
     * thread.
     */
    fun showApiError(apiError: ApiError) {
        // Matches errorId against the cached entity ids and translates that entity's trId.
        val translation = apiError.errorId?.let { errorId ->
            errorTranslations?.firstOrNull { errorId == it.id }?.let {
                stringResources.getStringTranslation(it.trId)
            }
        }
        // Fallback order: the special-case text, then the translation, then strings keyed by
        // errorMessage, error and errorSn, then the generic undefined-error text, and finally that
        // key's own name.
        val message =
                (if ("people_without_login" == apiError.errorSn) {
                    stringResources.getStringNullable(apiError.errorSn)?.let { engMessage ->
                        val names = apiError.getErrorDataValues().filterIsInstance<StringErrorData>().map { it.value }.reduceOrNull { s1, s2 ->
                            "$s1, $s2"
                        }
                        engMessage.toString().replace("{%names%}", names ?: "")
                    } ?: translation
                } else translation)
                        ?: stringResources.getStringNullable(apiError.errorMessage)
                        ?: stringResources.getStringNullable(apiError.error)
                        ?: stringResources.getStringNullable(apiError.errorSn)
                        ?: stringResources.getStringNullable(SR.undefined_error_text)
                        ?: SR.undefined_error_text.name

        // Closes any earlier message so that only one dialog is open at a time.
        dialog?.dismiss()
        dialog = DeviceUtils.createAlertDialogBuilder(context)
                .setMessage(message)
                .setPositiveButton(stringResources.getString(SR.ok_btn_text)) { dialog, _ -> dialog.dismiss() }
                .setCancelable(true)
                .create()
        dialog?.show()
    }

}

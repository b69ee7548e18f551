package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.zoom

import android.content.Context

import co.galtefen.alsma.presentation.fragment.universal.detail.ZoomFormBridge
import co.galtefen.alsma.presentation.fragment.universal.detail.ZoomSubmitBridge

/**
 * Every method body is empty, so calls made through it have no effect and never invoke the
 * progress callbacks.
 */
class ZoomCallsInteraction(private val formBridge: ZoomFormBridge, private val submitBridge: ZoomSubmitBridge) {

    fun checkHandler() {

    }

    /**
     * Callers pass showProgress and cancelProgress, expecting them to bracket the work.
     */
    fun startCall(context: Context, modelDataName: String, showProgress: () -> Unit, cancelProgress: () -> Unit) {

    }

    fun joinCall(context: Context, modelDataName: String, showProgress: () -> Unit, cancelProgress: () -> Unit) {

    }

    fun joinWebinarCallAsHost(context: Context, modelDataName: String, showProgress: () -> Unit, cancelProgress: () -> Unit) {

    }

    fun joinCallAsHost(context: Context, modelDataName: String, showProgress: () -> Unit, cancelProgress: () -> Unit) {

    }

    fun joinWebinarCall(context: Context, modelDataName: String, showProgress: () -> Unit, cancelProgress: () -> Unit) {

    }

    fun startWebinarCall(context: Context, modelDataName: String, showProgress: () -> Unit, cancelProgress: () -> Unit) {

    }

    fun clear() {
    }
}

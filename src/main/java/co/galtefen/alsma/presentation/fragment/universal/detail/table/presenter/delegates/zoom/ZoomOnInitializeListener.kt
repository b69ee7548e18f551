/*
 * Turns the Zoom SDK's initialization result into a callback. An error code of zero runs
 * onSuccess, and any other code runs onError when one was given. Expiry of the auth identity is
 * ignored.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.zoom

import co.galtefen.alsma.zoom.ZoomInitCallbackListener

class ZoomOnInitializeListener : ZoomInitCallbackListener {

    private val onSuccess: () -> Unit
    private val onError: (() -> Unit)?

    constructor(onSuccess: () -> Unit) {
        this.onSuccess = onSuccess
        // With this constructor, a failed initialization runs nothing.
        this.onError = null
    }

    constructor(onSuccess: () -> Unit, onError: (() -> Unit)?) {
        this.onSuccess = onSuccess
        this.onError = onError
    }

    override fun onZoomSDKInitializeResult(errorCode: Int, internalCode:Int) {
        // an error code of 0 means the SDK initialized successfully
        if (errorCode == 0) {
            onSuccess()
        } else {
            onError?.invoke()
        }
    }

    override fun onZoomAuthIdentityExpired() { }
}

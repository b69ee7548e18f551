/*
 * Callback contract for Zoom SDK initialization results and auth identity expiry.
 */
package co.galtefen.alsma.zoom

interface ZoomInitCallbackListener {
    fun onZoomSDKInitializeResult(errorCode: Int, internalErrorCode: Int)
    fun onZoomAuthIdentityExpired()
}

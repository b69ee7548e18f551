/*
 * Reports a LiqPay checkout outcome as an ErrorCode or a success string.
 */
package co.obnedor.liqpaylib

interface LiqPayCallback {
    fun onResponseError(errorCode: ErrorCode?)
    fun onResponseSuccess(code: String)
}
